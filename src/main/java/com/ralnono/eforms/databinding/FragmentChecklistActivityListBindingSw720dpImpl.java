/*
 * Keeps a list view, a progress bar and a message TextView in step with six LiveData values
 * exposed by an ActivityListViewModel. Pending work is tracked as bits in mDirtyFlags: bits 0 to 5
 * stand for the six LiveData slots, bit 6 for a new view model and bit 7 for invalidateAll.
 * Setters and LiveData callbacks only set bits and ask for a rebind. executeBindings later takes
 * and clears the bits under the object lock, re-reads and re-observes only the dirty LiveData
 * groups, and writes just those values onto the views. The slot numbers used by onFieldChange and
 * updateLiveDataRegistration must match the bit each handler sets.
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
import com.ralnono.eforms.adapter.ChecklistActivitiesAdapter;
import com.ralnono.eforms.view.custom.bouncylistview.BounceListView;
import com.ralnono.eforms.viewmodel.fragment.ActivityListViewModel;

/**
 * The bound views and mChecklistActivitiesViewModel are fields of the superclass; this class fills
 * them in through its constructor and keeps them current.
 */
public class FragmentChecklistActivityListBindingSw720dpImpl extends FragmentChecklistActivityListBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views looked up by id
     * alone, so mapBindings finds every view through its binding tag.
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
     * mapBindings walks the root's view tree and returns an array of 4 views indexed by binding
     * tag, where index 0 is the root RelativeLayout.
     */
    public FragmentChecklistActivityListBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentChecklistActivityListBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching localFieldId 0 to 5 below. The array
        // indices map to the list (1), the progress bar (3) and the text view (2), in the order
        // the superclass constructor takes them.
        super(bindingComponent, root, 6
            , (BounceListView) bindings[1]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[2]
            );
        // The tags were only needed so mapBindings could find these views, so they are cleared
        // once the views are stored.
        this.lvListActivityList.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarActivityList.setTag(null);
        this.txtNoActivityListMessage.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first full bind even before any view model is set. With a null view model every
        // LiveData reads as null, so the list, progress bar and message are all GONE, and the
        // adapter and text are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are dropped, but 0x80 is in every
                // group mask (0xc1 to 0xe0), so all six groups are recomputed anyway.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row are
        // merged into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setters and LiveData callbacks use when they set bits, so
        // a bit set on another thread is seen.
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
        // Only the view model id is accepted. Any other id returns false so the caller can tell
        // the variable is not part of this layout, and an object of the wrong type throws
        // ClassCastException at the cast.
        if (BR.checklistActivitiesViewModel == variableId) {
            setChecklistActivitiesViewModel((ActivityListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecklistActivitiesViewModel(@Nullable ActivityListViewModel ChecklistActivitiesViewModel) {
        // The field is written before the bit is set. executeBindings copies it into a local once,
        // so every group in a pass sees the same view model.
        this.mChecklistActivitiesViewModel = ChecklistActivitiesViewModel;
        synchronized(this) {
            // 0x40 is part of every group mask, so a new view model re-reads all six LiveData and
            // moves each observer off the old view model's LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.checklistActivitiesViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChecklistActivitiesViewModelTxtFontVal((LiveData<Typeface>) object, fieldId);
            case 1 :
                return onChangeChecklistActivitiesViewModelErrorMsgVisibilityVal((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeChecklistActivitiesViewModelListVisibilityVal((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeChecklistActivitiesViewModelErrorMsgVal((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeChecklistActivitiesViewModelProgressBarVisibilityVal((LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeChecklistActivitiesViewModelActivitiesAdapterBindingVal((LiveData<ChecklistActivitiesAdapter>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, which is the id LiveData changes arrive with. Returning
     * true lets the base class request a rebind, so a value emitted by the view model reaches the
     * views on the next pass.
     */
    private boolean onChangeChecklistActivitiesViewModelTxtFontVal(LiveData<Typeface> ChecklistActivitiesViewModelTxtFontVal, int fieldId) {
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
    private boolean onChangeChecklistActivitiesViewModelErrorMsgVisibilityVal(LiveData<java.lang.Boolean> ChecklistActivitiesViewModelErrorMsgVisibilityVal, int fieldId) {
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
    private boolean onChangeChecklistActivitiesViewModelListVisibilityVal(LiveData<java.lang.Boolean> ChecklistActivitiesViewModelListVisibilityVal, int fieldId) {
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
    private boolean onChangeChecklistActivitiesViewModelErrorMsgVal(LiveData<java.lang.String> ChecklistActivitiesViewModelErrorMsgVal, int fieldId) {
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
    private boolean onChangeChecklistActivitiesViewModelProgressBarVisibilityVal(LiveData<java.lang.Boolean> ChecklistActivitiesViewModelProgressBarVisibilityVal, int fieldId) {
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
    private boolean onChangeChecklistActivitiesViewModelActivitiesAdapterBindingVal(LiveData<ChecklistActivitiesAdapter> ChecklistActivitiesViewModelActivitiesAdapterBindingVal, int fieldId) {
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
            // The flags are copied and cleared in one locked step. A change that arrives while
            // this pass runs sets its bit again and is picked up by the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at false, null or 0. A group that is not dirty leaves its local unused,
        // because each view write below uses the same mask as the read that fills it.
        boolean checklistActivitiesViewModelErrorMsgVisibilityVald = false;
        Typeface checklistActivitiesViewModelTxtFontVal = null;
        int checklistActivitiesViewModelListVisibilityValAndroidVisibleChecklistActivitiesViewModelListVisibilityValViewGONE = 0;
        ChecklistActivitiesAdapter checklistActivitiesViewModelActivitiesAdapterBindingVal = null;
        java.lang.Boolean checklistActivitiesViewModelErrorMsgVisibilityVal = null;
        java.lang.String checklistActivitiesViewModelErrorMsgVal = null;
        ActivityListViewModel checklistActivitiesViewModel = mChecklistActivitiesViewModel;
        int checklistActivitiesViewModelErrorMsgVisibilityValAndroidVisibleChecklistActivitiesViewModelErrorMsgVisibilityValViewGONE = 0;
        int checklistActivitiesViewModelProgressBarVisibilityValAndroidVisibleChecklistActivitiesViewModelProgressBarVisibilityValViewGONE = 0;
        java.lang.Boolean checklistActivitiesViewModelProgressBarVisibilityVal = null;
        java.lang.Boolean checklistActivitiesViewModelListVisibilityVal = null;

        // 0xff covers bits 0 to 7, so nothing is read when no slot, view model or invalidate bit
        // is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1, so this group runs on invalidateAll, on a new view model,
            // or when the font LiveData emits.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read ChecklistActivitiesViewModel.txtFontVal
                    checklistActivitiesViewModelTxtFontVal = null;
                    // read ChecklistActivitiesViewModel.getTxtFontVal()
                    LiveData<Typeface> ChecklistActivitiesViewModelTxtFontVal = null;
                // With no view model the LiveData stays null, which leads to a null typeface
                // further down.
                if (checklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getTxtFontVal()
                    ChecklistActivitiesViewModelTxtFontVal = checklistActivitiesViewModel.getTxtFontVal();
                }

                // Observes this LiveData in slot 0 and drops whatever slot 0 watched before.
                // Passing null only removes the old observer, so a cleared view model stops
                // driving the views.
                updateLiveDataRegistration(0, ChecklistActivitiesViewModelTxtFontVal);

                // getValue returns null until the LiveData holds a value, so the font stays null
                // in that case too.
                if (ChecklistActivitiesViewModelTxtFontVal != null) {
                    // read ChecklistActivitiesViewModel.txtFontVal.getValue()
                    checklistActivitiesViewModelTxtFontVal = ChecklistActivitiesViewModelTxtFontVal.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read ChecklistActivitiesViewModel.errorMsgVisibilityVal
                    checklistActivitiesViewModelErrorMsgVisibilityVal = null;
                    // read ChecklistActivitiesViewModel.getErrorMsgVisibilityVal()
                    LiveData<java.lang.Boolean> ChecklistActivitiesViewModelErrorMsgVisibilityVal = null;
                if (checklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getErrorMsgVisibilityVal()
                    ChecklistActivitiesViewModelErrorMsgVisibilityVal = checklistActivitiesViewModel.getErrorMsgVisibilityVal();
                }

                updateLiveDataRegistration(1, ChecklistActivitiesViewModelErrorMsgVisibilityVal);

                if (ChecklistActivitiesViewModelErrorMsgVisibilityVal != null) {
                    // read ChecklistActivitiesViewModel.errorMsgVisibilityVal.getValue()
                    checklistActivitiesViewModelErrorMsgVisibilityVal = ChecklistActivitiesViewModelErrorMsgVisibilityVal.getValue();
                }


                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // LiveData hides the message.
                checklistActivitiesViewModelErrorMsgVisibilityVald = ViewDataBinding.safeUnbox(checklistActivitiesViewModelErrorMsgVisibilityVal);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(checklistActivitiesViewModelErrorMsgVisibilityVald) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // For example, true becomes VISIBLE and false becomes GONE, which also removes the
                // view from the layout pass.
                checklistActivitiesViewModelErrorMsgVisibilityValAndroidVisibleChecklistActivitiesViewModelErrorMsgVisibilityValViewGONE = ((checklistActivitiesViewModelErrorMsgVisibilityVald) ? ((android.view.View.VISIBLE)) : (android.view.View.GONE));
            }
            // 0xc4 adds the list-visibility bit (0x4) to the shared 0xc0 bits. The same null and
            // false rules as above lead to GONE.
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read ChecklistActivitiesViewModel.listVisibilityVal
                    checklistActivitiesViewModelListVisibilityVal = null;
                    // read ChecklistActivitiesViewModel.getListVisibilityVal()
                    LiveData<java.lang.Boolean> ChecklistActivitiesViewModelListVisibilityVal = null;
                if (checklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getListVisibilityVal()
                    ChecklistActivitiesViewModelListVisibilityVal = checklistActivitiesViewModel.getListVisibilityVal();
                }

                updateLiveDataRegistration(2, ChecklistActivitiesViewModelListVisibilityVal);

                if (ChecklistActivitiesViewModelListVisibilityVal != null) {
                    // read ChecklistActivitiesViewModel.listVisibilityVal.getValue()
                    checklistActivitiesViewModelListVisibilityVal = ChecklistActivitiesViewModelListVisibilityVal.getValue();
                }


                boolean checklistActivitiesViewModelListVisibilityValboolean365 = false;
                checklistActivitiesViewModelListVisibilityValboolean365 = ViewDataBinding.safeUnbox(checklistActivitiesViewModelListVisibilityVal);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(checklistActivitiesViewModelListVisibilityValboolean365) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read (ChecklistActivitiesViewModel.listVisibilityVal.getValue()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                    checklistActivitiesViewModelListVisibilityValAndroidVisibleChecklistActivitiesViewModelListVisibilityValViewGONE = ((checklistActivitiesViewModelListVisibilityValboolean365) ? ((android.view.View.VISIBLE)) : (android.view.View.GONE));
            }
            // The error text is passed on without conversion, so a null value clears the message
            // text.
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read ChecklistActivitiesViewModel.errorMsgVal
                    checklistActivitiesViewModelErrorMsgVal = null;
                    // read ChecklistActivitiesViewModel.getErrorMsgVal()
                    LiveData<java.lang.String> ChecklistActivitiesViewModelErrorMsgVal = null;
                if (checklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getErrorMsgVal()
                    ChecklistActivitiesViewModelErrorMsgVal = checklistActivitiesViewModel.getErrorMsgVal();
                }

                updateLiveDataRegistration(3, ChecklistActivitiesViewModelErrorMsgVal);

                if (ChecklistActivitiesViewModelErrorMsgVal != null) {
                    // read ChecklistActivitiesViewModel.errorMsgVal.getValue()
                    checklistActivitiesViewModelErrorMsgVal = ChecklistActivitiesViewModelErrorMsgVal.getValue();
                }
            }
            // Progress bar group (bit 0x10). The value is unboxed and mapped to VISIBLE or GONE
            // like the other flags.
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read ChecklistActivitiesViewModel.progressBarVisibilityVal
                    checklistActivitiesViewModelProgressBarVisibilityVal = null;
                    // read ChecklistActivitiesViewModel.getProgressBarVisibilityVal()
                    LiveData<java.lang.Boolean> ChecklistActivitiesViewModelProgressBarVisibilityVal = null;
                if (checklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getProgressBarVisibilityVal()
                    ChecklistActivitiesViewModelProgressBarVisibilityVal = checklistActivitiesViewModel.getProgressBarVisibilityVal();
                }

                updateLiveDataRegistration(4, ChecklistActivitiesViewModelProgressBarVisibilityVal);

                if (ChecklistActivitiesViewModelProgressBarVisibilityVal != null) {
                    // read ChecklistActivitiesViewModel.progressBarVisibilityVal.getValue()
                    checklistActivitiesViewModelProgressBarVisibilityVal = ChecklistActivitiesViewModelProgressBarVisibilityVal.getValue();
                }


                boolean checklistActivitiesViewModelProgressBarVisibilityValboolean348 = false;
                checklistActivitiesViewModelProgressBarVisibilityValboolean348 = ViewDataBinding.safeUnbox(checklistActivitiesViewModelProgressBarVisibilityVal);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(checklistActivitiesViewModelProgressBarVisibilityValboolean348) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read (ChecklistActivitiesViewModel.progressBarVisibilityVal.getValue()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                    checklistActivitiesViewModelProgressBarVisibilityValAndroidVisibleChecklistActivitiesViewModelProgressBarVisibilityValViewGONE = ((checklistActivitiesViewModelProgressBarVisibilityValboolean348) ? ((android.view.View.VISIBLE)) : (android.view.View.GONE));
            }
            // Adapter group (bit 0x20). Its null checks let a missing view model or adapter reach
            // setAdapter as null.
            if ((dirtyFlags & 0xe0L) != 0) {
                    // read ChecklistActivitiesViewModel.activitiesAdapterBindingVal
                    checklistActivitiesViewModelActivitiesAdapterBindingVal = null;
                    // read ChecklistActivitiesViewModel.getActivitiesAdapterBindingVal()
                    LiveData<ChecklistActivitiesAdapter> ChecklistActivitiesViewModelActivitiesAdapterBindingVal = null;
                if (checklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getActivitiesAdapterBindingVal()
                    ChecklistActivitiesViewModelActivitiesAdapterBindingVal = checklistActivitiesViewModel.getActivitiesAdapterBindingVal();
                }

                updateLiveDataRegistration(5, ChecklistActivitiesViewModelActivitiesAdapterBindingVal);

                if (ChecklistActivitiesViewModelActivitiesAdapterBindingVal != null) {
                    // read ChecklistActivitiesViewModel.activitiesAdapterBindingVal.getValue()
                    checklistActivitiesViewModelActivitiesAdapterBindingVal = ChecklistActivitiesViewModelActivitiesAdapterBindingVal.getValue();
                }
            }
        }
        // Each view property is written only when its group is dirty. For example, if only the
        // error message LiveData emits, dirtyFlags is 0x8, only the 0xc8 test passes, and only
        // setText runs.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.lvListActivityList.setVisibility(checklistActivitiesViewModelListVisibilityValAndroidVisibleChecklistActivitiesViewModelListVisibilityValViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // A null adapter detaches any list adapter that was set before.
            this.lvListActivityList.setAdapter(checklistActivitiesViewModelActivitiesAdapterBindingVal);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.progressBarActivityList.setVisibility(checklistActivitiesViewModelProgressBarVisibilityValAndroidVisibleChecklistActivitiesViewModelProgressBarVisibilityValViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The adapter skips the write when the text content has not changed, so repeated
            // emissions of the same message do not reset the view.
            TextViewBindingAdapter.setText(this.txtNoActivityListMessage, checklistActivitiesViewModelErrorMsgVal);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.txtNoActivityListMessage.setTypeface(checklistActivitiesViewModelTxtFontVal);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.txtNoActivityListMessage.setVisibility(checklistActivitiesViewModelErrorMsgVisibilityValAndroidVisibleChecklistActivitiesViewModelErrorMsgVisibilityValViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checklistActivitiesViewModel.txtFontVal
        flag 1 (0x2L): checklistActivitiesViewModel.errorMsgVisibilityVal
        flag 2 (0x4L): checklistActivitiesViewModel.listVisibilityVal
        flag 3 (0x8L): checklistActivitiesViewModel.errorMsgVal
        flag 4 (0x10L): checklistActivitiesViewModel.progressBarVisibilityVal
        flag 5 (0x20L): checklistActivitiesViewModel.activitiesAdapterBindingVal
        flag 6 (0x40L): checklistActivitiesViewModel
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): checklistActivitiesViewModel.errorMsgVisibilityVal.getValue()?android.view.View.VISIBLE:android.view.View.GONE
        flag 9 (0x200L): checklistActivitiesViewModel.errorMsgVisibilityVal.getValue()?android.view.View.VISIBLE:android.view.View.GONE
        flag 10 (0x400L): checklistActivitiesViewModel.listVisibilityVal.getValue()?android.view.View.VISIBLE:android.view.View.GONE
        flag 11 (0x800L): checklistActivitiesViewModel.listVisibilityVal.getValue()?android.view.View.VISIBLE:android.view.View.GONE
        flag 12 (0x1000L): checklistActivitiesViewModel.progressBarVisibilityVal.getValue()?android.view.View.VISIBLE:android.view.View.GONE
        flag 13 (0x2000L): checklistActivitiesViewModel.progressBarVisibilityVal.getValue()?android.view.View.VISIBLE:android.view.View.GONE
    flag mapping end*/
}
