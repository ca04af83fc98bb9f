/*
 * Binds a checklist report layout, rooted in a RelativeLayout, to a ChecklistViewerViewModel by
 * driving an email button, a back button, a progress bar and a title TextView; the PDF view is
 * looked up but never bound. Setting the view model, or a change in any of its three observed
 * LiveData values, sets bits in mDirtyFlags under a lock and asks for a rebind. executeBindings
 * then takes and clears those bits and re-reads only the values whose bits are set. It
 * re-registers the LiveData observers in slots 0 to 2 and pushes the results into the views. Two
 * small listener classes hold the current view model and forward clicks to it.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

/**
 * Each view update tests its own mask, built as its LiveData bit plus 0x8 (view model) and 0x10
 * (invalidate-all): 0x19 for the progress bar, 0x1a for the title text, 0x1c for the font and 0x18
 * for the listeners.
 */
public class ActivityChecklistReportBindingSw600dpImpl extends ActivityChecklistReportBinding  {

    /**
     * No included layouts, so mapBindings has no sub-bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The PDF view has no binding expression, so it is found by its id and put at slot 5 of
        // the bindings array; slots 0 to 4 come from the views the layout tags for binding.
        sViewsWithIds.put(R.id.wvFormReport, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Listener objects are created once, cached here and reused on later rebinds; only their view
     * model reference changes through setValue.
     */
    private ActivityChecklistReportBindingSw600dpImpl.OnClickListenerImpl mChecklistReportViewModelSendEmailAndroidViewViewOnClickListener;
    private ActivityChecklistReportBindingSw600dpImpl.OnClickListenerImpl1 mChecklistReportViewModelBackButtonClickAndroidViewViewOnClickListener;

    public ActivityChecklistReportBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one slot per view indexed 0 to 5, which matches the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChecklistReportBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, the LiveData slots 0, 1 and 2 that
        // onFieldChange handles; bindings[1] to bindings[5] go to the superclass view fields.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[5]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.btnFormEmail.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarHistoryPage.setTag(null);
        this.viewFormBtnBack.setTag(null);
        this.viewFormTxtTitle.setTag(null);
        // Tags the root with this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every view, even before
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x10 alone passes every mask tested in
                // executeBindings (0x1f, 0x19, 0x1a, 0x18, 0x1c), so every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits set by LiveData changes since the last pass, means some
            // view is stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.checklistReportViewModel and leaves any other id unhandled; an
     * object of another type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.checklistReportViewModel == variableId) {
            setChecklistReportViewModel((com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChecklistReportViewModel(@Nullable com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel ChecklistReportViewModel) {
        this.mChecklistReportViewModel = ChecklistReportViewModel;
        synchronized(this) {
            // Bit 0x8 is in every update mask, so a new view model, or null, refreshes the
            // listeners, visibility, text and font and re-registers all three LiveData observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.checklistReportViewModel);
        // The bit is set after the field is written, so if a pass already running misses the new
        // model, the bit left behind causes another pass that sees it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // progress visibility, 1 is the title and 2 is the font. Returning true tells the base
        // class to schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeChecklistReportViewModelProgressBarVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeChecklistReportViewModelTitleDetailsVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeChecklistReportViewModelTxtTitleFontVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChecklistReportViewModelProgressBarVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistReportViewModelProgressBarVisibilityVal, int fieldId) {
        // LiveData changes arrive with fieldId BR._all, so a new value sets bit 0x1, and the 0x19
        // mask then redoes only the progress bar visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistReportViewModelTitleDetailsVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistReportViewModelTitleDetailsVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 causes only the title text to be re-read, through mask 0x1a.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistReportViewModelTxtTitleFontVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistReportViewModelTxtTitleFontVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 causes only the title typeface to be re-read, through mask 0x1c.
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
            // Snapshot and clear under the lock, so changes arriving while views are updated set
            // fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every branch of this pass uses the same view model even if the
        // setter runs meanwhile.
        com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel checklistReportViewModel = mChecklistReportViewModel;
        android.graphics.Typeface checklistReportViewModelTxtTitleFontValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> checklistReportViewModelTitleDetailsVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checklistReportViewModelTxtTitleFontVal = null;
        int coreValuesChecklistReportViewModelProgressBarVisibilityValInt0VISIBLEInt8GONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> checklistReportViewModelProgressBarVisibilityVal = null;
        java.lang.String checklistReportViewModelTitleDetailsValGetValue = null;
        android.graphics.Typeface textViewTxtTitleFontAndroidTextTypefaceNULL = null;
        java.lang.Boolean checklistReportViewModelProgressBarVisibilityValGetValue = null;
        com.ralnono.eforms.databinding.ActivityChecklistReportBindingSw600dpImpl.OnClickListenerImpl checklistReportViewModelAndroidViewViewOnClickListener = null;
        com.ralnono.eforms.databinding.ActivityChecklistReportBindingSw600dpImpl.OnClickListenerImpl1 checklistReportViewModelAndroidViewViewOnClickListener1 = null;

        // 0x1f covers the three LiveData bits, the view model bit and invalidate-all; with none of
        // them set there is nothing to read.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (checklistReportViewModel != null) {
                        checklistReportViewModelProgressBarVisibilityVal = checklistReportViewModel.getProgressBarVisibilityVal();
                    }
                    // Passing null, when the view model or its LiveData is null, drops the
                    // observer in slot 0; otherwise the observer moves to the current LiveData, so
                    // its later changes come back through onFieldChange.
                    updateLiveDataRegistration(0, checklistReportViewModelProgressBarVisibilityVal);


                    if (checklistReportViewModelProgressBarVisibilityVal != null) {
                        checklistReportViewModelProgressBarVisibilityValGetValue = checklistReportViewModelProgressBarVisibilityVal.getValue();
                    }

                        if((dirtyFlags & 0x19L) != 0) {
                            if(androidx.databinding.ViewDataBinding.safeUnbox(checklistReportViewModelProgressBarVisibilityValGetValue)) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }


                        // A null Boolean unboxes to false, so an unset value hides the bar: true
                        // gives 0 (View.VISIBLE), while false or null gives 8 (View.GONE).
                        coreValuesChecklistReportViewModelProgressBarVisibilityValInt0VISIBLEInt8GONE = ((androidx.databinding.ViewDataBinding.safeUnbox(checklistReportViewModelProgressBarVisibilityValGetValue)) ? (0) : (8));
            }
            // 0x1a = 0x10 | 0x8 | 0x2, so the title is re-read on invalidate-all, a new view model
            // or a title LiveData change.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (checklistReportViewModel != null) {
                        checklistReportViewModelTitleDetailsVal = checklistReportViewModel.getTitleDetailsVal();
                    }
                    updateLiveDataRegistration(1, checklistReportViewModelTitleDetailsVal);


                    if (checklistReportViewModelTitleDetailsVal != null) {
                        checklistReportViewModelTitleDetailsValGetValue = checklistReportViewModelTitleDetailsVal.getValue();
                    }
            }
            // The listeners depend only on the view model itself, so their mask 0x18 leaves out
            // every LiveData bit.
            if ((dirtyFlags & 0x18L) != 0) {



                    // With a null view model both locals stay null, so the click listeners of both
                    // buttons are cleared below.
                    if (checklistReportViewModel != null) {
                        // read checklistReportViewModel::sendEmail
                        checklistReportViewModelAndroidViewViewOnClickListener = (((mChecklistReportViewModelSendEmailAndroidViewViewOnClickListener == null) ? (mChecklistReportViewModelSendEmailAndroidViewViewOnClickListener = new ActivityChecklistReportBindingSw600dpImpl.OnClickListenerImpl()) : mChecklistReportViewModelSendEmailAndroidViewViewOnClickListener).setValue(checklistReportViewModel));
                        // read checklistReportViewModel::backButtonClick
                        checklistReportViewModelAndroidViewViewOnClickListener1 = (((mChecklistReportViewModelBackButtonClickAndroidViewViewOnClickListener == null) ? (mChecklistReportViewModelBackButtonClickAndroidViewViewOnClickListener = new ActivityChecklistReportBindingSw600dpImpl.OnClickListenerImpl1()) : mChecklistReportViewModelBackButtonClickAndroidViewViewOnClickListener).setValue(checklistReportViewModel));
                    }
            }
            // 0x1c = 0x10 | 0x8 | 0x4; a null LiveData or a null value leaves the local null, and
            // null is then passed to setTypeface.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (checklistReportViewModel != null) {
                        checklistReportViewModelTxtTitleFontVal = checklistReportViewModel.getTxtTitleFontVal();
                    }
                    updateLiveDataRegistration(2, checklistReportViewModelTxtTitleFontVal);


                    if (checklistReportViewModelTxtTitleFontVal != null) {
                        checklistReportViewModelTxtTitleFontValGetValue = checklistReportViewModelTxtTitleFontVal.getValue();
                    }

                        if((dirtyFlags & 0x1cL) != 0) {
                                textViewTxtTitleFontAndroidTextTypefaceNULL = checklistReportViewModelTxtTitleFontValGetValue;
                        }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.btnFormEmail.setOnClickListener(checklistReportViewModelAndroidViewViewOnClickListener);
            this.viewFormBtnBack.setOnClickListener(checklistReportViewModelAndroidViewViewOnClickListener1);
        }
        // Views are written only after all values are computed, each under the same mask that
        // guarded its read, so a pass touches only views whose inputs changed.
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressBarHistoryPage.setVisibility(coreValuesChecklistReportViewModelProgressBarVisibilityValInt0VISIBLEInt8GONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Goes through TextViewBindingAdapter, which avoids resetting the text when it is
            // unchanged; a null value comes from a null view model or LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewFormTxtTitle, checklistReportViewModelTitleDetailsValGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.viewFormTxtTitle.setTypeface(textViewTxtTitleFontAndroidTextTypefaceNULL);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model from the latest binding pass; the binding reuses one instance of
         * this class.
         */
        private com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel value;
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the button's listener instead
            // of attaching one that has no view model to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to the view model's sendEmail.
            this.value.sendEmail(arg0);
        }
    }

    /**
     * Uses the same forwarding pattern as OnClickListenerImpl, but for the back button, calling
     * backButtonClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel value;
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.backButtonClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checklistReportViewModel.progressBarVisibilityVal
        flag 1 (0x2L): checklistReportViewModel.titleDetailsVal
        flag 2 (0x4L): checklistReportViewModel.txtTitleFontVal
        flag 3 (0x8L): checklistReportViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): progressBarVisibilityVal is false
        flag 6 (0x40L): progressBarVisibilityVal is true
    flag mapping end*/
}
