/*
 * Binds a TemplateListViewModel to a layout made of a list view, a progress bar and a message
 * TextView, following six LiveData values for visibility, text, font and the list adapter.
 * mDirtyFlags holds one bit per LiveData slot (0 to 5), bit 6 for a new view model and bit 7 for
 * invalidateAll. Setters and LiveData callbacks only set bits and request a rebind.
 * executeBindings then recomputes and applies only the dirty groups. The slot order here differs
 * from similar bindings (slot 0 is error visibility and slot 5 is the font), so handler bits,
 * registration slots and masks must be changed together.
 */
package com.ralnono.eforms.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.adapter.ChecklistTemplateListAdapter;
import com.ralnono.eforms.view.custom.bouncylistview.BounceListView;
import com.ralnono.eforms.viewmodel.fragment.TemplateListViewModel;

/**
 * The three views and mChecklistTemplateListViewModel are superclass fields; this class assigns
 * the views and keeps their state tied to the view model.
 */
public class FragmentChecklistTemplateListBindingImpl extends FragmentChecklistTemplateListBinding  {

    /**
     * No included layouts and no views reached by id alone, so mapBindings locates all four views
     * through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * mapBindings returns an array of 4 views taken from the root's tree, with index 0 being the
     * root RelativeLayout itself.
     */
    public FragmentChecklistTemplateListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentChecklistTemplateListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observable slots, the same numbers used by onFieldChange and
        // updateLiveDataRegistration. Indices 1, 3 and 2 give the list, progress bar and message
        // view in the order the superclass expects.
        super(bindingComponent, root, 6
            , (BounceListView) bindings[1]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[2]
            );
        // The binding tags have done their job once mapBindings has found the views, so they are
        // removed.
        this.lvListTemplateList.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarTemplateList.setTag(null);
        this.txtNoTemplateListMessage.setTag(null);
        // Stores this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        // Makes the first pass fill every view even with no view model yet. All LiveData then read
        // as null, so the list, progress bar and message are GONE, with a null adapter, text and
        // font.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment, not an OR. That is enough because 0x80 sits in all six group
                // masks, so every group recomputes regardless of the bits it replaced.
                mDirtyFlags = 0x80L;
        }
        // The rebind is scheduled, so bursts of invalidations and changes collapse into a single
        // executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the lock shared with every bit-setting path, so a bit set from another thread is
        // visible here.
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
        // Only BR.checklistTemplateListViewModel is handled. Other ids return false to tell the
        // caller the variable is not used here, and a value of another type fails the cast with
        // ClassCastException.
        if (BR.checklistTemplateListViewModel == variableId) {
            setChecklistTemplateListViewModel((TemplateListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecklistTemplateListViewModel(@Nullable TemplateListViewModel ChecklistTemplateListViewModel) {
        // executeBindings copies this field into a local once, so all groups in one pass read from
        // the same view model even if it is replaced during the pass.
        this.mChecklistTemplateListViewModel = ChecklistTemplateListViewModel;
        synchronized(this) {
            // Because 0x40 is in every mask, swapping the view model re-reads all six LiveData and
            // re-points every observer at the new instance.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.checklistTemplateListViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps an observed slot to its handler. For example, slot 1 (progress bar visibility) sets
        // 0x2 and slot 5 (font) sets 0x20. Any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeChecklistTemplateListViewModelErrorMsgVisibilityVal((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeChecklistTemplateListViewModelProgressBarVisibilityVal((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeChecklistTemplateListViewModelErrorMsgVal((LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeChecklistTemplateListViewModelListVisibilityVal((LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeChecklistTemplateListViewModelTemplateListAdapterBindingVal((LiveData<ChecklistTemplateListAdapter>) object, fieldId);
            case 5 :
                return onChangeChecklistTemplateListViewModelTxtFontVal((LiveData<Typeface>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler accepts only BR._all, the id used for LiveData changes, then sets its bit and
     * returns true so the base class schedules a rebind. Any other id leaves the flags alone.
     */
    private boolean onChangeChecklistTemplateListViewModelErrorMsgVisibilityVal(LiveData<java.lang.Boolean> ChecklistTemplateListViewModelErrorMsgVisibilityVal, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeChecklistTemplateListViewModelProgressBarVisibilityVal(LiveData<java.lang.Boolean> ChecklistTemplateListViewModelProgressBarVisibilityVal, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeChecklistTemplateListViewModelErrorMsgVal(LiveData<java.lang.String> ChecklistTemplateListViewModelErrorMsgVal, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeChecklistTemplateListViewModelListVisibilityVal(LiveData<java.lang.Boolean> ChecklistTemplateListViewModelListVisibilityVal, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeChecklistTemplateListViewModelTemplateListAdapterBindingVal(LiveData<ChecklistTemplateListAdapter> ChecklistTemplateListViewModelTemplateListAdapterBindingVal, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeChecklistTemplateListViewModelTxtFontVal(LiveData<Typeface> ChecklistTemplateListViewModelTxtFontVal, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives mid-pass keeps its
            // bit in mDirtyFlags and triggers another pass, rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults of null, false and 0 are only applied to views when the matching group ran,
        // since reads and writes use identical masks.
        java.lang.Boolean checklistTemplateListViewModelErrorMsgVisibilityVal = null;
        int checklistTemplateListViewModelErrorMsgVisibilityValAndroidVisibleChecklistTemplateListViewModelErrorMsgVisibilityValViewGONE = 0;
        ChecklistTemplateListAdapter checklistTemplateListViewModelTemplateListAdapterBindingVal = null;
        boolean checklistTemplateListViewModelErrorMsgVisibilityVald = false;
        Typeface checklistTemplateListViewModelTxtFontVal = null;
        java.lang.Boolean checklistTemplateListViewModelListVisibilityVal = null;
        java.lang.Boolean checklistTemplateListViewModelProgressBarVisibilityVal = null;
        boolean checklistTemplateListViewModelProgressBarVisibilityVald = false;
        java.lang.String checklistTemplateListViewModelErrorMsgVal = null;
        int checklistTemplateListViewModelListVisibilityValAndroidVisibleChecklistTemplateListViewModelListVisibilityValViewGONE = 0;
        int checklistTemplateListViewModelProgressBarVisibilityValAndroidVisibleChecklistTemplateListViewModelProgressBarVisibilityValViewGONE = 0;
        TemplateListViewModel checklistTemplateListViewModel = mChecklistTemplateListViewModel;

        // Skips all reads when none of bits 0 to 7 is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1: invalidateAll, a new view model, or an emission from the
            // error-visibility LiveData in slot 0.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read ChecklistTemplateListViewModel.errorMsgVisibilityVal
                    checklistTemplateListViewModelErrorMsgVisibilityVal = null;
                    // read ChecklistTemplateListViewModel.getErrorMsgVisibilityVal()
                    LiveData<java.lang.Boolean> ChecklistTemplateListViewModelErrorMsgVisibilityVal = null;
                // A null view model leaves the LiveData null, which in the end hides the message.
                if (checklistTemplateListViewModel != null) {
                    // read ChecklistTemplateListViewModel.getErrorMsgVisibilityVal()
                    ChecklistTemplateListViewModelErrorMsgVisibilityVal = checklistTemplateListViewModel.getErrorMsgVisibilityVal();
                }

                // Registers slot 0 on this LiveData and unregisters the previous one. With null,
                // the old observer is simply removed, so an old view model no longer reaches these
                // views.
                updateLiveDataRegistration(0, ChecklistTemplateListViewModelErrorMsgVisibilityVal);

                if (ChecklistTemplateListViewModelErrorMsgVisibilityVal != null) {
                    // read ChecklistTemplateListViewModel.errorMsgVisibilityVal.getValue()
                    checklistTemplateListViewModelErrorMsgVisibilityVal = ChecklistTemplateListViewModelErrorMsgVisibilityVal.getValue();
                }


                // safeUnbox maps a null Boolean to false, which covers both a missing view model
                // and a LiveData that has not been given a value yet.
                checklistTemplateListViewModelErrorMsgVisibilityVald = ViewDataBinding.safeUnbox(checklistTemplateListViewModelErrorMsgVisibilityVal);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(checklistTemplateListViewModelErrorMsgVisibilityVald) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read (ChecklistTemplateListViewModel.errorMsgVisibilityVal.getValue()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                    checklistTemplateListViewModelErrorMsgVisibilityValAndroidVisibleChecklistTemplateListViewModelErrorMsgVisibilityValViewGONE = ((checklistTemplateListViewModelErrorMsgVisibilityVald) ? ((android.view.View.VISIBLE)) : (android.view.View.GONE));
            }
            // Progress bar group, 0xc2: slot 1's bit 0x2 plus the shared 0xc0 bits.
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read ChecklistTemplateListViewModel.progressBarVisibilityVal
                    checklistTemplateListViewModelProgressBarVisibilityVal = null;
                    // read ChecklistTemplateListViewModel.getProgressBarVisibilityVal()
                    LiveData<java.lang.Boolean> ChecklistTemplateListViewModelProgressBarVisibilityVal = null;
                if (checklistTemplateListViewModel != null) {
                    // read ChecklistTemplateListViewModel.getProgressBarVisibilityVal()
                    ChecklistTemplateListViewModelProgressBarVisibilityVal = checklistTemplateListViewModel.getProgressBarVisibilityVal();
                }

                updateLiveDataRegistration(1, ChecklistTemplateListViewModelProgressBarVisibilityVal);

                if (ChecklistTemplateListViewModelProgressBarVisibilityVal != null) {
                    // read ChecklistTemplateListViewModel.progressBarVisibilityVal.getValue()
                    checklistTemplateListViewModelProgressBarVisibilityVal = ChecklistTemplateListViewModelProgressBarVisibilityVal.getValue();
                }


                // Example: the LiveData posts false, so onFieldChange(1) sets 0x2, this group
                // yields GONE, and only the progress bar's visibility is written below.
                checklistTemplateListViewModelProgressBarVisibilityVald = ViewDataBinding.safeUnbox(checklistTemplateListViewModelProgressBarVisibilityVal);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(checklistTemplateListViewModelProgressBarVisibilityVald) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read (ChecklistTemplateListViewModel.progressBarVisibilityVal.getValue()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                    checklistTemplateListViewModelProgressBarVisibilityValAndroidVisibleChecklistTemplateListViewModelProgressBarVisibilityValViewGONE = ((checklistTemplateListViewModelProgressBarVisibilityVald) ? ((android.view.View.VISIBLE)) : (android.view.View.GONE));
            }
            // Error text group, 0xc4 (slot 2). The String goes to the view as is, so null clears
            // the message.
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read ChecklistTemplateListViewModel.errorMsgVal
                    checklistTemplateListViewModelErrorMsgVal = null;
                    // read ChecklistTemplateListViewModel.getErrorMsgVal()
                    LiveData<java.lang.String> ChecklistTemplateListViewModelErrorMsgVal = null;
                if (checklistTemplateListViewModel != null) {
                    // read ChecklistTemplateListViewModel.getErrorMsgVal()
                    ChecklistTemplateListViewModelErrorMsgVal = checklistTemplateListViewModel.getErrorMsgVal();
                }

                updateLiveDataRegistration(2, ChecklistTemplateListViewModelErrorMsgVal);

                if (ChecklistTemplateListViewModelErrorMsgVal != null) {
                    // read ChecklistTemplateListViewModel.errorMsgVal.getValue()
                    checklistTemplateListViewModelErrorMsgVal = ChecklistTemplateListViewModelErrorMsgVal.getValue();
                }
            }
            // List visibility group, 0xc8 (slot 3), mapped to VISIBLE or GONE with the same
            // null-as-false rule.
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read ChecklistTemplateListViewModel.listVisibilityVal
                    checklistTemplateListViewModelListVisibilityVal = null;
                    // read ChecklistTemplateListViewModel.getListVisibilityVal()
                    LiveData<java.lang.Boolean> ChecklistTemplateListViewModelListVisibilityVal = null;
                if (checklistTemplateListViewModel != null) {
                    // read ChecklistTemplateListViewModel.getListVisibilityVal()
                    ChecklistTemplateListViewModelListVisibilityVal = checklistTemplateListViewModel.getListVisibilityVal();
                }

                updateLiveDataRegistration(3, ChecklistTemplateListViewModelListVisibilityVal);

                if (ChecklistTemplateListViewModelListVisibilityVal != null) {
                    // read ChecklistTemplateListViewModel.listVisibilityVal.getValue()
                    checklistTemplateListViewModelListVisibilityVal = ChecklistTemplateListViewModelListVisibilityVal.getValue();
                }


                boolean checklistTemplateListViewModelListVisibilityValboolean311 = false;
                checklistTemplateListViewModelListVisibilityValboolean311 = ViewDataBinding.safeUnbox(checklistTemplateListViewModelListVisibilityVal);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(checklistTemplateListViewModelListVisibilityValboolean311) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read (ChecklistTemplateListViewModel.listVisibilityVal.getValue()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                    checklistTemplateListViewModelListVisibilityValAndroidVisibleChecklistTemplateListViewModelListVisibilityValViewGONE = ((checklistTemplateListViewModelListVisibilityValboolean311) ? ((android.view.View.VISIBLE)) : (android.view.View.GONE));
            }
            // Adapter group, 0xd0 (slot 4). A missing view model or value ends up as a null
            // adapter.
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read ChecklistTemplateListViewModel.templateListAdapterBindingVal
                    checklistTemplateListViewModelTemplateListAdapterBindingVal = null;
                    // read ChecklistTemplateListViewModel.getTemplateListAdapterBindingVal()
                    LiveData<ChecklistTemplateListAdapter> ChecklistTemplateListViewModelTemplateListAdapterBindingVal = null;
                if (checklistTemplateListViewModel != null) {
                    // read ChecklistTemplateListViewModel.getTemplateListAdapterBindingVal()
                    ChecklistTemplateListViewModelTemplateListAdapterBindingVal = checklistTemplateListViewModel.getTemplateListAdapterBindingVal();
                }

                updateLiveDataRegistration(4, ChecklistTemplateListViewModelTemplateListAdapterBindingVal);

                if (ChecklistTemplateListViewModelTemplateListAdapterBindingVal != null) {
                    // read ChecklistTemplateListViewModel.templateListAdapterBindingVal.getValue()
                    checklistTemplateListViewModelTemplateListAdapterBindingVal = ChecklistTemplateListViewModelTemplateListAdapterBindingVal.getValue();
                }
            }
            // Font group, 0xe0 (slot 5). The typeface is read but not converted.
            if ((dirtyFlags & 0xe0L) != 0) {
                    // read ChecklistTemplateListViewModel.txtFontVal
                    checklistTemplateListViewModelTxtFontVal = null;
                    // read ChecklistTemplateListViewModel.getTxtFontVal()
                    LiveData<Typeface> ChecklistTemplateListViewModelTxtFontVal = null;
                if (checklistTemplateListViewModel != null) {
                    // read ChecklistTemplateListViewModel.getTxtFontVal()
                    ChecklistTemplateListViewModelTxtFontVal = checklistTemplateListViewModel.getTxtFontVal();
                }

                updateLiveDataRegistration(5, ChecklistTemplateListViewModelTxtFontVal);

                if (ChecklistTemplateListViewModelTxtFontVal != null) {
                    // read ChecklistTemplateListViewModel.txtFontVal.getValue()
                    checklistTemplateListViewModelTxtFontVal = ChecklistTemplateListViewModelTxtFontVal.getValue();
                }
            }
        }
        // Each write is guarded by the mask of the group that computed its value, so views whose
        // inputs did not change are not touched.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.lvListTemplateList.setVisibility(checklistTemplateListViewModelListVisibilityValAndroidVisibleChecklistTemplateListViewModelListVisibilityValViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // A null adapter here detaches whatever adapter the list had before.
            this.lvListTemplateList.setAdapter(checklistTemplateListViewModelTemplateListAdapterBindingVal);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.progressBarTemplateList.setVisibility(checklistTemplateListViewModelProgressBarVisibilityValAndroidVisibleChecklistTemplateListViewModelProgressBarVisibilityValViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The adapter returns early when the text content is unchanged, so identical emissions
            // do not rewrite the view.
            TextViewBindingAdapter.setText(this.txtNoTemplateListMessage, checklistTemplateListViewModelErrorMsgVal);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The font is applied only to the message view.
            this.txtNoTemplateListMessage.setTypeface(checklistTemplateListViewModelTxtFontVal);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The message visibility comes from slot 0. Hiding it with GONE also frees its space
            // in the RelativeLayout.
            this.txtNoTemplateListMessage.setVisibility(checklistTemplateListViewModelErrorMsgVisibilityValAndroidVisibleChecklistTemplateListViewModelErrorMsgVisibilityValViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checklistTemplateListViewModel.errorMsgVisibilityVal
        flag 1 (0x2L): checklistTemplateListViewModel.progressBarVisibilityVal
        flag 2 (0x4L): checklistTemplateListViewModel.errorMsgVal
        flag 3 (0x8L): checklistTemplateListViewModel.listVisibilityVal
        flag 4 (0x10L): checklistTemplateListViewModel.templateListAdapterBindingVal
        flag 5 (0x20L): checklistTemplateListViewModel.txtFontVal
        flag 6 (0x40L): checklistTemplateListViewModel
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): checklistTemplateListViewModel.progressBarVisibilityVal.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 9 (0x200L): checklistTemplateListViewModel.progressBarVisibilityVal.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 10 (0x400L): checklistTemplateListViewModel.errorMsgVisibilityVal.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 11 (0x800L): checklistTemplateListViewModel.errorMsgVisibilityVal.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 12 (0x1000L): checklistTemplateListViewModel.listVisibilityVal.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 13 (0x2000L): checklistTemplateListViewModel.listVisibilityVal.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}
