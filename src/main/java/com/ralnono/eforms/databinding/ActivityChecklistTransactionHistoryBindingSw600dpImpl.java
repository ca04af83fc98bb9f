/*
 * Keeps the views of a transaction history screen in step with a
 * ChecklistTransactionHistoryViewModel. Twelve LiveData values on the model drive text, typefaces,
 * visibility and a list adapter, and one model method handles the back button. Every change sets a
 * bit in mDirtyFlags under the object's lock: a LiveData change sets its own bit through
 * onFieldChange, a new model sets bit 12, and invalidateAll sets bit 13. executeBindings then
 * takes and clears those bits, re-reads and re-registers only the LiveData whose group mask
 * matches, and writes only the affected views. Callers supply the model through setVariable or
 * setTransactionHistoryViewModel, and the base class runs executeBindings after requestRebind.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

/**
 * Concrete binding over the eight views its parent type holds. It also owns the root
 * RelativeLayout, which the parent never receives, and one reusable back-button listener.
 */
public class ActivityChecklistTransactionHistoryBindingSw600dpImpl extends ActivityChecklistTransactionHistoryBinding  {

    /**
     * Null because the layout has no included sub-layouts to map into child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by
     * binding tag. Only mainHistoryLayout is found this way.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 8 must match the bindings[8] cast to LinearLayout in the private constructor.
        // Changing only one side hands the parent a wrong or null view.
        sViewsWithIds.put(R.id.mainHistoryLayout, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mTransactionHistoryViewModelBackButtonClickAndroidViewViewOnClickListener;

    /**
     * Public entry point: takes the inflated root and resolves every bound view from it before the
     * real constructor runs.
     */
    public ActivityChecklistTransactionHistoryBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8. Slot 0 is the root RelativeLayout, and slots 1 to 8 are the views
        // handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the resolved slot array. Each cast below must agree with the view type at that
     * slot, or construction fails with ClassCastException.
     */
    private ActivityChecklistTransactionHistoryBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observed fields, matching localFieldId 0 to 11 in onFieldChange
        // and updateLiveDataRegistration. The views go in the parent's parameter order, not slot
        // order, so slot 3 comes first and slot 1 second.
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            , (com.ralnono.eforms.view.custom.bouncylistview.BounceListView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Each setTag(null) clears the tag the layout gave the view so mapBindings could find it,
        // which leaves the tag free once binding is set up.
        this.asosrtxtServiceOrderForms.setTag(null);
        this.btnBackForms.setTag(null);
        this.lvReportsForms.setTag(null);
        // The root is kept here rather than in the parent, since no parent parameter takes it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarHistoryPage.setTag(null);
        this.txtFormRcordsDetails.setTag(null);
        this.txtNoFormMessage.setTag(null);
        this.txtTitleForms.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Queues a first full pass, so every view is written even before a model is set. With no
        // model, the LiveData reads yield null and false.
        invalidateAll();
    }

    /**
     * Forces a full rebind. 0x2000 is flag 13, which has no field of its own but sits in every
     * group mask, because each mask includes 0x3000. For example, 0x2000 & 0x3001 is nonzero, so
     * the progress-bar group runs. The assignment also replaces the all-ones start value of
     * mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which LiveData callbacks and setters write and
        // executeBindings reads and clears.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // The rebind is requested outside the lock, once the flag is already in place.
        requestRebind();
    }

    /**
     * Reports pending work while any flag bit is still set, that is, between a change and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.transactionHistoryViewModel; any other id returns false and leaves state
     * unchanged. A non-null value of another type throws ClassCastException from the cast, while
     * null passes through and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.transactionHistoryViewModel == variableId) {
            setTransactionHistoryViewModel((com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, then sets flag 12 (0x1000), which is part of every group mask. The next
     * pass therefore re-reads all twelve LiveData from the new model, moves the observers onto
     * them and rebuilds the back-button listener.
     */
    @Override
    public void setTransactionHistoryViewModel(@Nullable com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel TransactionHistoryViewModel) {
        this.mTransactionHistoryViewModel = TransactionHistoryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding that the variable changed, before the rebind is
        // queued.
        notifyPropertyChanged(BR.transactionHistoryViewModel);
        super.requestRebind();
    }

    /**
     * Dispatches a LiveData change by the slot it was registered under in executeBindings. Slot
     * numbers 0 to 11 line up with flag bits 0 to 11, so slot n sets bit 1 << n. Any other slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTransactionHistoryViewModelProgressBarVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTransactionHistoryViewModelListVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTransactionHistoryViewModelPageTitleVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTransactionHistoryViewModelErrorMsgVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTransactionHistoryViewModelRecordsDetailsVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeTransactionHistoryViewModelOrderDetailsVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeTransactionHistoryViewModelRecordDetailsFontVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 7 :
                return onChangeTransactionHistoryViewModelOrderDetailsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeTransactionHistoryViewModelErrorMsgVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeTransactionHistoryViewModelTxtFontVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 10 :
                return onChangeTransactionHistoryViewModelChecklistAdapterBindingVal((androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistFormReportListAdapter>) object, fieldId);
            case 11 :
                return onChangeTransactionHistoryViewModelRecordsDetailsTextVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one pattern, here bit 0x1 for slot 0. The bit is set only when
     * fieldId is BR._all, the id a whole-value LiveData change arrives with. Returning true tells
     * the base class a rebind is needed; any other field id is ignored and returns false.
     */
    private boolean onChangeTransactionHistoryViewModelProgressBarVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> TransactionHistoryViewModelProgressBarVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, so only the list visibility group reruns.
     */
    private boolean onChangeTransactionHistoryViewModelListVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> TransactionHistoryViewModelListVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4 for the page title text.
     */
    private boolean onChangeTransactionHistoryViewModelPageTitleVal(androidx.lifecycle.LiveData<java.lang.String> TransactionHistoryViewModelPageTitleVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8 for the no-form message text.
     */
    private boolean onChangeTransactionHistoryViewModelErrorMsgVal(androidx.lifecycle.LiveData<java.lang.String> TransactionHistoryViewModelErrorMsgVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10 for the records details visibility.
     */
    private boolean onChangeTransactionHistoryViewModelRecordsDetailsVal(androidx.lifecycle.LiveData<java.lang.Boolean> TransactionHistoryViewModelRecordsDetailsVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20 for the order details text.
     */
    private boolean onChangeTransactionHistoryViewModelOrderDetailsVal(androidx.lifecycle.LiveData<java.lang.String> TransactionHistoryViewModelOrderDetailsVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40 for the records details typeface.
     */
    private boolean onChangeTransactionHistoryViewModelRecordDetailsFontVal(androidx.lifecycle.LiveData<android.graphics.Typeface> TransactionHistoryViewModelRecordDetailsFontVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80 for the order details visibility, which switches between VISIBLE and
     * INVISIBLE.
     */
    private boolean onChangeTransactionHistoryViewModelOrderDetailsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> TransactionHistoryViewModelOrderDetailsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100 for the no-form message visibility.
     */
    private boolean onChangeTransactionHistoryViewModelErrorMsgVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> TransactionHistoryViewModelErrorMsgVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200 for the typeface shared by three text views.
     */
    private boolean onChangeTransactionHistoryViewModelTxtFontVal(androidx.lifecycle.LiveData<android.graphics.Typeface> TransactionHistoryViewModelTxtFontVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400 for the list adapter.
     */
    private boolean onChangeTransactionHistoryViewModelChecklistAdapterBindingVal(androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistFormReportListAdapter> TransactionHistoryViewModelChecklistAdapterBindingVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800 for the records details text.
     */
    private boolean onChangeTransactionHistoryViewModelRecordsDetailsTextVal(androidx.lifecycle.LiveData<java.lang.String> TransactionHistoryViewModelRecordsDetailsTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. It first reads the values of each dirty group into locals, then writes
     * them to views, so a view is touched only when its group's bits were set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the field under the lock means a change that lands while views are
        // being written sets fresh bits and causes another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults only for groups that do not run. The write phase tests
        // the same masks, so a default never reaches a view.
        int transactionHistoryViewModelProgressBarVisibilityValViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelProgressBarVisibilityVal = null;
        boolean transactionHistoryViewModelProgressBarVisibilityValGetValue = false;
        int transactionHistoryViewModelListVisibilityValViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelListVisibilityVal = null;
        boolean transactionHistoryViewModelListVisibilityValGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> transactionHistoryViewModelPageTitleVal = null;
        java.lang.String transactionHistoryViewModelPageTitleValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> transactionHistoryViewModelErrorMsgVal = null;
        java.lang.String transactionHistoryViewModelErrorMsgValGetValue = null;
        int transactionHistoryViewModelRecordsDetailsValViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelRecordsDetailsVal = null;
        boolean transactionHistoryViewModelRecordsDetailsValGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> transactionHistoryViewModelOrderDetailsVal = null;
        java.lang.String transactionHistoryViewModelOrderDetailsValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> transactionHistoryViewModelRecordDetailsFontVal = null;
        android.graphics.Typeface transactionHistoryViewModelRecordDetailsFontValGetValue = null;
        int transactionHistoryViewModelOrderDetailsVisibilityValViewGONEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelOrderDetailsVisibilityVal = null;
        boolean transactionHistoryViewModelOrderDetailsVisibilityValGetValue = false;
        int transactionHistoryViewModelErrorMsgVisibilityValViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelErrorMsgVisibilityVal = null;
        boolean transactionHistoryViewModelErrorMsgVisibilityValGetValue = false;
        androidx.lifecycle.LiveData<android.graphics.Typeface> transactionHistoryViewModelTxtFontVal = null;
        android.graphics.Typeface transactionHistoryViewModelTxtFontValGetValue = null;
        androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistFormReportListAdapter> transactionHistoryViewModelChecklistAdapterBindingVal = null;
        com.ralnono.eforms.adapter.ChecklistFormReportListAdapter transactionHistoryViewModelChecklistAdapterBindingValGetValue = null;
        android.view.View.OnClickListener transactionHistoryViewModelBackButtonClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.String> transactionHistoryViewModelRecordsDetailsTextVal = null;
        java.lang.String transactionHistoryViewModelRecordsDetailsTextValGetValue = null;
        // Read once, so every group in this pass works from the same model even if
        // setTransactionHistoryViewModel runs meanwhile.
        com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel transactionHistoryViewModel = mTransactionHistoryViewModel;

        // 0x3fff covers flags 0 to 13. Every read and write mask lies inside it, so when none of
        // these bits is set, nothing is read or written.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each group mask is its own bit plus 0x3000, so the group runs on its own LiveData
            // change, a new model (flag 12) or invalidateAll (flag 13). For example, if only the
            // progress-bar LiveData fired, dirtyFlags is 0x1: this group runs and the masks 0x3002
            // through 0x3800 all skip.
            if ((dirtyFlags & 0x3001L) != 0) {

                if (transactionHistoryViewModel != null) {
                    // read transactionHistoryViewModel.progressBarVisibilityVal
                    transactionHistoryViewModelProgressBarVisibilityVal = transactionHistoryViewModel.getProgressBarVisibilityVal();
                }
                // Registers the observer for slot 0 on the LiveData just read, so later changes
                // come back through onFieldChange with localFieldId 0. With a null model this
                // passes null, which drops any observer left on a previous model's LiveData.
                updateLiveDataRegistration(0, transactionHistoryViewModelProgressBarVisibilityVal);


                // read transactionHistoryViewModel.progressBarVisibilityVal.getValue()
                transactionHistoryViewModelProgressBarVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelProgressBarVisibilityVal != null ? transactionHistoryViewModelProgressBarVisibilityVal.getValue() : null);
                // safeUnbox on the line above turns a null Boolean into false, so a missing model
                // or an unset value hides the progress bar. This block repeats the outer mask test
                // and records in the local copy which branch was taken: 0x8000 for true, 0x4000
                // for false.
                if((dirtyFlags & 0x3001L) != 0) {
                    if(transactionHistoryViewModelProgressBarVisibilityValGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // True gives VISIBLE. False gives GONE, so the hidden bar takes no layout space.
                transactionHistoryViewModelProgressBarVisibilityValViewGONEViewVISIBLE = (transactionHistoryViewModelProgressBarVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                if (transactionHistoryViewModel != null) {
                    // read transactionHistoryViewModel.listVisibilityVal
                    transactionHistoryViewModelListVisibilityVal = transactionHistoryViewModel.getListVisibilityVal();
                }
                // Slot 1 registration, for the list visibility LiveData.
                updateLiveDataRegistration(1, transactionHistoryViewModelListVisibilityVal);


                // read transactionHistoryViewModel.listVisibilityVal.getValue()
                transactionHistoryViewModelListVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelListVisibilityVal != null ? transactionHistoryViewModelListVisibilityVal.getValue() : null);
                // Same pattern as the progress bar, with 0x80000 marking true and 0x40000 marking
                // false.
                if((dirtyFlags & 0x3002L) != 0) {
                    if(transactionHistoryViewModelListVisibilityValGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                transactionHistoryViewModelListVisibilityValViewGONEViewVISIBLE = (transactionHistoryViewModelListVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                if (transactionHistoryViewModel != null) {
                    // read transactionHistoryViewModel.pageTitleVal
                    transactionHistoryViewModelPageTitleVal = transactionHistoryViewModel.getPageTitleVal();
                }
                // Text groups keep a null string when the LiveData or its value is null, and the
                // write phase passes that null to the view unchanged.
                updateLiveDataRegistration(2, transactionHistoryViewModelPageTitleVal);


                if (transactionHistoryViewModelPageTitleVal != null) {
                    // read transactionHistoryViewModel.pageTitleVal.getValue()
                    transactionHistoryViewModelPageTitleValGetValue = transactionHistoryViewModelPageTitleVal.getValue();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                if (transactionHistoryViewModel != null) {
                    // read transactionHistoryViewModel.errorMsgVal
                    transactionHistoryViewModelErrorMsgVal = transactionHistoryViewModel.getErrorMsgVal();
                }
                // Slot 3 registration, for the no-form message text.
                updateLiveDataRegistration(3, transactionHistoryViewModelErrorMsgVal);


                if (transactionHistoryViewModelErrorMsgVal != null) {
                    // read transactionHistoryViewModel.errorMsgVal.getValue()
                    transactionHistoryViewModelErrorMsgValGetValue = transactionHistoryViewModelErrorMsgVal.getValue();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                if (transactionHistoryViewModel != null) {
                    // read transactionHistoryViewModel.recordsDetailsVal
                    transactionHistoryViewModelRecordsDetailsVal = transactionHistoryViewModel.getRecordsDetailsVal();
                }
                // Slot 4 registration, for whether the records details view is shown.
                updateLiveDataRegistration(4, transactionHistoryViewModelRecordsDetailsVal);


                // read transactionHistoryViewModel.recordsDetailsVal.getValue()
                transactionHistoryViewModelRecordsDetailsValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelRecordsDetailsVal != null ? transactionHistoryViewModelRecordsDetailsVal.getValue() : null);
                // 0x20000 marks true and 0x10000 marks false; false removes the records details
                // view from the layout.
                if((dirtyFlags & 0x3010L) != 0) {
                    if(transactionHistoryViewModelRecordsDetailsValGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                transactionHistoryViewModelRecordsDetailsValViewGONEViewVISIBLE = (transactionHistoryViewModelRecordsDetailsValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                if (transactionHistoryViewModel != null) {
                    // read transactionHistoryViewModel.orderDetailsVal
                    transactionHistoryViewModelOrderDetailsVal = transactionHistoryViewModel.getOrderDetailsVal();
                }
                // Slot 5 registration, for the order details text.
                updateLiveDataRegistration(5, transactionHistoryViewModelOrderDetailsVal);


                if (transactionHistoryViewModelOrderDetailsVal != null) {
                    // read transactionHistoryViewModel.orderDetailsVal.getValue()
                    transactionHistoryViewModelOrderDetailsValGetValue = transactionHistoryViewModelOrderDetailsVal.getValue();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                if (transactionHistoryViewModel != null) {
                    // read transactionHistoryViewModel.recordDetailsFontVal
                    transactionHistoryViewModelRecordDetailsFontVal = transactionHistoryViewModel.getRecordDetailsFontVal();
                }
                // Typeface groups pass a null Typeface on to the views when no value is set.
                updateLiveDataRegistration(6, transactionHistoryViewModelRecordDetailsFontVal);


                if (transactionHistoryViewModelRecordDetailsFontVal != null) {
                    // read transactionHistoryViewModel.recordDetailsFontVal.getValue()
                    transactionHistoryViewModelRecordDetailsFontValGetValue = transactionHistoryViewModelRecordDetailsFontVal.getValue();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                if (transactionHistoryViewModel != null) {
                    // read transactionHistoryViewModel.orderDetailsVisibilityVal
                    transactionHistoryViewModelOrderDetailsVisibilityVal = transactionHistoryViewModel.getOrderDetailsVisibilityVal();
                }
                // Slot 7 registration, for the order details visibility.
                updateLiveDataRegistration(7, transactionHistoryViewModelOrderDetailsVisibilityVal);


                // read transactionHistoryViewModel.orderDetailsVisibilityVal.getValue()
                transactionHistoryViewModelOrderDetailsVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelOrderDetailsVisibilityVal != null ? transactionHistoryViewModelOrderDetailsVisibilityVal.getValue() : null);
                // 0x800000 marks true and 0x400000 marks false.
                if((dirtyFlags & 0x3080L) != 0) {
                    if(transactionHistoryViewModelOrderDetailsVisibilityValGetValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // Unlike the other visibility values, false here maps to INVISIBLE, so the order
                // details view keeps its layout space while hidden.
                transactionHistoryViewModelOrderDetailsVisibilityValViewGONEViewINVISIBLE = (transactionHistoryViewModelOrderDetailsVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
            // The listener depends only on the model, so its mask is just 0x3000. It is rebuilt
            // after a new model or invalidateAll, never on a LiveData change.
            if ((dirtyFlags & 0x3000L) != 0) {

                // With a null model this is skipped and the local stays null, so the button is
                // left without a listener. Otherwise the single OnClickListenerImpl is created on
                // first use and reused, and setValue points it at the current model and returns
                // it.
                if (transactionHistoryViewModel != null) {
                    // read transactionHistoryViewModel.backButtonClick(android.view.View)
                    transactionHistoryViewModelBackButtonClickAndroidViewViewOnClickListener = (((mTransactionHistoryViewModelBackButtonClickAndroidViewViewOnClickListener == null) ? (mTransactionHistoryViewModelBackButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTransactionHistoryViewModelBackButtonClickAndroidViewViewOnClickListener).setValue(transactionHistoryViewModel));
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                if (transactionHistoryViewModel != null) {
                    // read transactionHistoryViewModel.errorMsgVisibilityVal
                    transactionHistoryViewModelErrorMsgVisibilityVal = transactionHistoryViewModel.getErrorMsgVisibilityVal();
                }
                // Slot 8 registration, for the no-form message visibility.
                updateLiveDataRegistration(8, transactionHistoryViewModelErrorMsgVisibilityVal);


                // read transactionHistoryViewModel.errorMsgVisibilityVal.getValue()
                transactionHistoryViewModelErrorMsgVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelErrorMsgVisibilityVal != null ? transactionHistoryViewModelErrorMsgVisibilityVal.getValue() : null);
                // 0x200000 marks true and 0x100000 marks false.
                if((dirtyFlags & 0x3100L) != 0) {
                    if(transactionHistoryViewModelErrorMsgVisibilityValGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                transactionHistoryViewModelErrorMsgVisibilityValViewGONEViewVISIBLE = (transactionHistoryViewModelErrorMsgVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                if (transactionHistoryViewModel != null) {
                    // read transactionHistoryViewModel.txtFontVal
                    transactionHistoryViewModelTxtFontVal = transactionHistoryViewModel.getTxtFontVal();
                }
                // Slot 9 registration: this one typeface LiveData feeds three views in the write
                // phase.
                updateLiveDataRegistration(9, transactionHistoryViewModelTxtFontVal);


                if (transactionHistoryViewModelTxtFontVal != null) {
                    // read transactionHistoryViewModel.txtFontVal.getValue()
                    transactionHistoryViewModelTxtFontValGetValue = transactionHistoryViewModelTxtFontVal.getValue();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                if (transactionHistoryViewModel != null) {
                    // read transactionHistoryViewModel.checklistAdapterBindingVal
                    transactionHistoryViewModelChecklistAdapterBindingVal = transactionHistoryViewModel.getChecklistAdapterBindingVal();
                }
                // Slot 10 registration. The adapter is taken as it is, and is null when the
                // LiveData or its value is absent.
                updateLiveDataRegistration(10, transactionHistoryViewModelChecklistAdapterBindingVal);


                if (transactionHistoryViewModelChecklistAdapterBindingVal != null) {
                    // read transactionHistoryViewModel.checklistAdapterBindingVal.getValue()
                    transactionHistoryViewModelChecklistAdapterBindingValGetValue = transactionHistoryViewModelChecklistAdapterBindingVal.getValue();
                }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                if (transactionHistoryViewModel != null) {
                    // read transactionHistoryViewModel.recordsDetailsTextVal
                    transactionHistoryViewModelRecordsDetailsTextVal = transactionHistoryViewModel.getRecordsDetailsTextVal();
                }
                // Slot 11 registration, for the records details text.
                updateLiveDataRegistration(11, transactionHistoryViewModelRecordsDetailsTextVal);


                if (transactionHistoryViewModelRecordsDetailsTextVal != null) {
                    // read transactionHistoryViewModel.recordsDetailsTextVal.getValue()
                    transactionHistoryViewModelRecordsDetailsTextValGetValue = transactionHistoryViewModelRecordsDetailsTextVal.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3020L) != 0) {
            // Write phase: each block repeats the mask of its read group.
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.asosrtxtServiceOrderForms, transactionHistoryViewModelOrderDetailsValGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // One typeface value goes to the order details, no-form message and title views
            // together.
            this.asosrtxtServiceOrderForms.setTypeface(transactionHistoryViewModelTxtFontValGetValue);
            this.txtNoFormMessage.setTypeface(transactionHistoryViewModelTxtFontValGetValue);
            this.txtTitleForms.setTypeface(transactionHistoryViewModelTxtFontValGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.asosrtxtServiceOrderForms.setVisibility(transactionHistoryViewModelOrderDetailsVisibilityValViewGONEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // Called even when the listener is null, which removes the previous model's listener
            // from the button.
            this.btnBackForms.setOnClickListener(transactionHistoryViewModelBackButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.lvReportsForms.setVisibility(transactionHistoryViewModelListVisibilityValViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // The adapter is replaced on every change of slot 10 or of the model. A null value
            // detaches the current adapter.
            this.lvReportsForms.setAdapter(transactionHistoryViewModelChecklistAdapterBindingValGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // Progress-bar visibility from slot 0, written only when the 0x3001 group ran.
            this.progressBarHistoryPage.setVisibility(transactionHistoryViewModelProgressBarVisibilityValViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // txtFormRcordsDetails takes its text, typeface and visibility from three separate
            // LiveData (slots 11, 6 and 4). Each is written only when its own group ran.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFormRcordsDetails, transactionHistoryViewModelRecordsDetailsTextValGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            this.txtFormRcordsDetails.setTypeface(transactionHistoryViewModelRecordDetailsFontValGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.txtFormRcordsDetails.setVisibility(transactionHistoryViewModelRecordsDetailsValViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // Text from slot 3 and visibility from slot 8 update this view independently of each
            // other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNoFormMessage, transactionHistoryViewModelErrorMsgValGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.txtNoFormMessage.setVisibility(transactionHistoryViewModelErrorMsgVisibilityValViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // Title text comes from slot 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitleForms, transactionHistoryViewModelPageTitleValGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model whose backButtonClick this listener calls. Each rebind that installs the
         * listener replaces it.
         */
        private com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel value;
        /**
         * Returns null instead of this when the model is null, so the caller gets no listener to
         * install.
         */
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click, with the clicked view, to the model given by the latest setValue.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.backButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transactionHistoryViewModel.progressBarVisibilityVal
        flag 1 (0x2L): transactionHistoryViewModel.listVisibilityVal
        flag 2 (0x4L): transactionHistoryViewModel.pageTitleVal
        flag 3 (0x8L): transactionHistoryViewModel.errorMsgVal
        flag 4 (0x10L): transactionHistoryViewModel.recordsDetailsVal
        flag 5 (0x20L): transactionHistoryViewModel.orderDetailsVal
        flag 6 (0x40L): transactionHistoryViewModel.recordDetailsFontVal
        flag 7 (0x80L): transactionHistoryViewModel.orderDetailsVisibilityVal
        flag 8 (0x100L): transactionHistoryViewModel.errorMsgVisibilityVal
        flag 9 (0x200L): transactionHistoryViewModel.txtFontVal
        flag 10 (0x400L): transactionHistoryViewModel.checklistAdapterBindingVal
        flag 11 (0x800L): transactionHistoryViewModel.recordsDetailsTextVal
        flag 12 (0x1000L): transactionHistoryViewModel
        flag 13 (0x2000L): null
        flag 14 (0x4000L): safeUnbox(transactionHistoryViewModel.progressBarVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): safeUnbox(transactionHistoryViewModel.progressBarVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): safeUnbox(transactionHistoryViewModel.recordsDetailsVal.getValue()) ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): safeUnbox(transactionHistoryViewModel.recordsDetailsVal.getValue()) ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): safeUnbox(transactionHistoryViewModel.listVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): safeUnbox(transactionHistoryViewModel.listVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): safeUnbox(transactionHistoryViewModel.errorMsgVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): safeUnbox(transactionHistoryViewModel.errorMsgVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): safeUnbox(transactionHistoryViewModel.orderDetailsVisibilityVal.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 23 (0x800000L): safeUnbox(transactionHistoryViewModel.orderDetailsVisibilityVal.getValue()) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
