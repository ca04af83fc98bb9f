/*
 * Keeps the checklist report screen in step with a ChecklistViewerViewModel: a Boolean LiveData
 * shows or hides the progress bar, two more set the title text and typeface, and the email and
 * back buttons forward clicks to the model's sendEmail and backButtonClick. A dirty-flag long
 * guarded by synchronized(this) collects changes from the setter, the three LiveData callbacks and
 * invalidateAll. executeBindings consumes that mask to refresh only the affected views. The two
 * listener objects are created on first need and then repointed at whichever model is current on
 * each rebind.
 */
package com.ralnono.eforms.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;
import com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel;

public class ActivityChecklistReportBindingImpl extends ActivityChecklistReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The PDF view sits in slot 5 and is found by id only; nothing in executeBindings writes
        // to it. Slots 0 to 4 hold the root and the four bound views.
        sViewsWithIds.put(R.id.wvFormReport, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // values
    @Nullable
    private OnClickListenerImpl1 mBackButtonClickListener;
    @Nullable
    private OnClickListenerImpl mSendEmailClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActivityChecklistReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the bindings array length, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChecklistReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed LiveData slots, 0 to 2, matching the cases of onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[5]
            );
        // Tags are cleared on the bound views and root now that the views are held in fields.
        this.btnFormEmail.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarHistoryPage.setTag(null);
        this.viewFormBtnBack.setTag(null);
        this.viewFormTxtTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x18, 0x19, 0x1a, 0x1c),
                // so this one bit refreshes all views and listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only checklistReportViewModel is accepted; other ids return false, and a value of
        // another type fails the cast.
        if (BR.checklistReportViewModel == variableId) {
            setChecklistReportViewModel((ChecklistViewerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecklistReportViewModel(@Nullable ChecklistViewerViewModel ChecklistReportViewModel) {
        // Bit 0x8 is in every mask as well, so a new or null model re-reads all three LiveData and
        // rebuilds both click listeners. With null, the listeners are cleared and the bar is
        // hidden.
        this.mChecklistReportViewModel = ChecklistReportViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.checklistReportViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to bit 1 shifted left by the slot: slot 0 is the progress flag (0x1), slot 1
        // the title text (0x2) and slot 2 the title typeface (0x4). Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeChecklistReportViewModelProgressBarVisibilityVal((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeChecklistReportViewModelTitleDetailsVal((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeChecklistReportViewModelTxtTitleFontVal((LiveData<Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChecklistReportViewModelProgressBarVisibilityVal(LiveData<Boolean> ChecklistReportViewModelProgressBarVisibilityVal, int fieldId) {
        // Only a whole-value change counts; bit 0x1 is tested with mask 0x19 to recompute the
        // bar's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistReportViewModelTitleDetailsVal(LiveData<String> ChecklistReportViewModelTitleDetailsVal, int fieldId) {
        // Bit 0x2 refreshes the title text under mask 0x1a.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistReportViewModelTxtTitleFontVal(LiveData<Typeface> ChecklistReportViewModelTxtTitleFontVal, int fieldId) {
        // Bit 0x4 refreshes the title typeface under mask 0x1c.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so changes during the pass set new bits and
            // trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> checklistReportViewModelProgressBarVisibilityVal = null;
        // Stays 0 unless the visibility block runs; that block always assigns VISIBLE or GONE
        // before the view is written under the same mask.
        int checklistReportViewModelProgressBarVisibilityValViewVISIBLEViewGONE = 0;
        java.lang.String checklistReportViewModelTitleDetailsValGetValue = null;
        // A single snapshot of the model is used for the whole pass.
        com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel checklistReportViewModel = mChecklistReportViewModel;
        androidx.lifecycle.LiveData<java.lang.String> checklistReportViewModelTitleDetailsVal = null;
        android.graphics.Typeface checklistReportViewModelTxtTitleFontValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checklistReportViewModelTxtTitleFontVal = null;
        OnClickListenerImpl checklistReportViewModelSendEmailAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 checklistReportViewModelBackButtonAndroidViewViewOnClickListener = null;
        java.lang.Boolean checklistReportViewModelProgressBarVisibilityValGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is the progress bit 0x1 plus the model bit 0x8 and the full-refresh bit 0x10.
            if ((dirtyFlags & 0x19L) != 0) {
                if (checklistReportViewModel != null) {
                    // read checklistReportViewModel.progressBarVisibilityVal
                    checklistReportViewModelProgressBarVisibilityVal = checklistReportViewModel.getProgressBarVisibilityVal();
                }
                // Registers slot 0 to the current LiveData, or null, so its later changes reach
                // onFieldChange case 0.
                updateLiveDataRegistration(0, checklistReportViewModelProgressBarVisibilityVal);

                if (checklistReportViewModelProgressBarVisibilityVal != null) {
                    // read checklistReportViewModel.progressBarVisibilityVal.getValue()
                    checklistReportViewModelProgressBarVisibilityValGetValue = checklistReportViewModelProgressBarVisibilityVal.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(checklistReportViewModel.progressBarVisibilityVal.getValue())
                boolean checklistReportViewModelProgressBarVisibilityValGetValueAndroidxDatabindingViewDataBindingSafeUnboxChecklistReportViewModelProgressBarVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(checklistReportViewModelProgressBarVisibilityValGetValue);

                if(checklistReportViewModelProgressBarVisibilityValGetValueAndroidxDatabindingViewDataBindingSafeUnboxChecklistReportViewModelProgressBarVisibilityValGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(checklistReportViewModel.progressBarVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                checklistReportViewModelProgressBarVisibilityValViewVISIBLEViewGONE = ((checklistReportViewModelProgressBarVisibilityValGetValueAndroidxDatabindingViewDataBindingSafeUnboxChecklistReportViewModelProgressBarVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (checklistReportViewModel != null) {
                    // read checklistReportViewModel.titleDetailsVal
                    checklistReportViewModelTitleDetailsVal = checklistReportViewModel.getTitleDetailsVal();
                }
                updateLiveDataRegistration(1, checklistReportViewModelTitleDetailsVal);

                if (checklistReportViewModelTitleDetailsVal != null) {
                    // read checklistReportViewModel.titleDetailsVal.getValue()
                    checklistReportViewModelTitleDetailsValGetValue = checklistReportViewModelTitleDetailsVal.getValue();
                }
            }
            // Listeners depend only on the model reference, so mask 0x18 holds just the model and
            // full-refresh bits and no LiveData bit.
            if ((dirtyFlags & 0x18L) != 0) {

                    // With a null model both listener locals stay null, and the buttons below get
                    // null listeners, which removes their click handling.
                    if (checklistReportViewModel != null) {
                        // read (checklistReportViewModel::sendEmail)
                        checklistReportViewModelSendEmailAndroidViewViewOnClickListener = (((mSendEmailClickListener == null) ? (mSendEmailClickListener = new OnClickListenerImpl()) : mSendEmailClickListener).setValue(checklistReportViewModel));
                        // read (checklistReportViewModel::backButtonClick)
                        checklistReportViewModelBackButtonAndroidViewViewOnClickListener = (((mBackButtonClickListener == null) ? (mBackButtonClickListener = new OnClickListenerImpl1()) : mBackButtonClickListener).setValue(checklistReportViewModel));
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (checklistReportViewModel != null) {
                    // read checklistReportViewModel.txtTitleFontVal
                    checklistReportViewModelTxtTitleFontVal = checklistReportViewModel.getTxtTitleFontVal();
                }
                updateLiveDataRegistration(2, checklistReportViewModelTxtTitleFontVal);

                if (checklistReportViewModelTxtTitleFontVal != null) {
                    // read checklistReportViewModel.txtTitleFontVal.getValue()
                    checklistReportViewModelTxtTitleFontValGetValue = checklistReportViewModelTxtTitleFontVal.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // Both buttons are rewired together because their listeners come from the same model
            // under the same mask.
            this.btnFormEmail.setOnClickListener(checklistReportViewModelSendEmailAndroidViewViewOnClickListener);
            this.viewFormBtnBack.setOnClickListener(checklistReportViewModelBackButtonAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressBarHistoryPage.setVisibility(checklistReportViewModelProgressBarVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewFormTxtTitle, checklistReportViewModelTitleDetailsValGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.viewFormTxtTitle.setTypeface(checklistReportViewModelTxtTitleFontValGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The model that clicks go to. onClick calls it without a null check, so an instance is
         * only installed while this is non-null.
         */
        private com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel value;
        /**
         * Returns this so creation and assignment fit in one expression, or null when the model is
         * null so no listener is installed for it.
         */
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's backButtonClick.
            this.value.backButtonClick(arg0); 
        }
    }
    /**
     * Forwards email-button clicks to the model's sendEmail, with the same setValue contract as
     * OnClickListenerImpl1.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel value;
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.sendEmail(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): checklistReportViewModel.progressBarVisibilityVal
        flag 1 (0x2L): checklistReportViewModel.titleDetailsVal
        flag 2 (0x4L): checklistReportViewModel.txtTitleFontVal
        flag 3 (0x8L): checklistReportViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(checklistReportViewModel.progressBarVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(checklistReportViewModel.progressBarVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
