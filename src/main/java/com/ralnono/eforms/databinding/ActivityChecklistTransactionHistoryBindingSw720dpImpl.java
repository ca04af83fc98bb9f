/*
 * Binds a transaction history screen's views (a title, a back button, a list, a progress bar and
 * three text views) to LiveData values read from a ChecklistTransactionHistoryViewModel. Setting
 * the view model, or a change in any observed LiveData, sets a bit in mDirtyFlags and asks for a
 * rebind. Each LiveData is observed under a slot number from 0 to 11, and onFieldChange turns a
 * change in slot n into dirty bit 1<<n. executeBindings takes and clears mDirtyFlags in one step,
 * reads only the values whose bits are set (or all of them when the view-model or invalidate bit
 * is set), turns Booleans into visibility constants, and then writes them to the views. Every read
 * and write of mDirtyFlags happens under synchronized(this), so marking and taking the flags never
 * interleave.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

/**
 * Concrete binding that takes the views found in the inflated layout, passes them to the base
 * class and runs the dirty-flag rebind cycle; the base class holds the view fields and
 * mTransactionHistoryViewModel.
 */
public class ActivityChecklistTransactionHistoryBindingSw720dpImpl extends ActivityChecklistTransactionHistoryBinding  {

    /**
     * This layout includes no other layouts, so mapBindings is given null and looks up no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression but still need a field to their slot in
     * the bindings array; here only mainHistoryLayout is mapped, to slot 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 8 is the LinearLayout handed to the super constructor as its fourth view argument.
        sViewsWithIds.put(R.id.mainHistoryLayout, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mTransactionHistoryViewModelBackButtonClickAndroidViewViewOnClickListener;

    /**
     * Public entry point: the caller passes the inflated root, and mapBindings walks the hierarchy
     * to fill an array of 9 slots (0 to 8) with the views it finds.
     */
    public ActivityChecklistTransactionHistoryBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 must be one more than the highest slot used, which is 8 here; a smaller size would put
        // bindings[8] out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the already mapped array, so the mapping runs once before the super call, which
     * Java requires to come first.
     */
    private ActivityChecklistTransactionHistoryBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of LiveData observer slots the base keeps, matching cases 0 to 11 in
        // onFieldChange. The casts fix each slot's view type, so a layout whose view at a slot has
        // another type fails here with ClassCastException.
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
        // The bound views carry tags that mapBindings used to find them; setting each to null
        // after mapping leaves the tag free for other code.
        this.asosrtxtServiceOrderForms.setTag(null);
        this.btnBackForms.setTag(null);
        this.lvReportsForms.setTag(null);
        // Slot 0 is the root RelativeLayout; the base class declares no field for it, so it is
        // kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarHistoryPage.setTag(null);
        this.txtFormRcordsDetails.setTag(null);
        this.txtNoFormMessage.setTag(null);
        this.txtTitleForms.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 (flag 13) is the invalidate-all bit. Every mask tested in executeBindings
                // includes it (0x3001, 0x3002, and so on, up to 0x3fff), so this one bit forces
                // every read and every view write. Assigning rather than OR-ing loses nothing,
                // because this bit already covers every other bit.
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a rebind that was requested but has not run yet,
            // means the views lag behind the data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by its BR id. It returns false for any id this layout does not declare, so
     * the caller can tell that the value was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.transactionHistoryViewModel == variableId) {
            // Passing an object of another type with this id throws ClassCastException here.
            setTransactionHistoryViewModel((com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransactionHistoryViewModel(@Nullable com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel TransactionHistoryViewModel) {
        // The field lives in the base class; it is written before the flag is set so that the next
        // executeBindings picks up the new view model.
        this.mTransactionHistoryViewModel = TransactionHistoryViewModel;
        synchronized(this) {
            // 0x1000 (flag 12) is part of every property mask. A new view model therefore makes
            // executeBindings re-read all twelve LiveData values and move each observer slot to
            // the new model's LiveData.
            mDirtyFlags |= 0x1000L;
        }
        // Lets listeners registered on this binding hear that its variable changed.
        notifyPropertyChanged(BR.transactionHistoryViewModel);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed LiveData emits a value. localFieldId is the slot
     * given to updateLiveDataRegistration, and slot n sets dirty bit 1<<n; for example,
     * errorMsgVal at slot 3 sets 0x8. A true return makes the base request a rebind.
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
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelProgressBarVisibilityVal(androidx.lifecycle.LiveData<Boolean> TransactionHistoryViewModelProgressBarVisibilityVal, int fieldId) {
        // LiveData changes arrive with fieldId BR._all because LiveData has no per-property ids;
        // any other fieldId is ignored and returns false. The same pattern holds for every handler
        // below, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x1, which executeBindings tests with the mask 0x3001 to refresh
                    // the progress bar's visibility.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelListVisibilityVal(androidx.lifecycle.LiveData<Boolean> TransactionHistoryViewModelListVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x2, which drives the list's visibility under the mask 0x3002.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelPageTitleVal(androidx.lifecycle.LiveData<String> TransactionHistoryViewModelPageTitleVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x4, which drives the title text under the mask 0x3004.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelErrorMsgVal(androidx.lifecycle.LiveData<String> TransactionHistoryViewModelErrorMsgVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x8, which drives the text of txtNoFormMessage under the mask
                    // 0x3008.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelRecordsDetailsVal(androidx.lifecycle.LiveData<Boolean> TransactionHistoryViewModelRecordsDetailsVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x10, which drives the visibility of txtFormRcordsDetails under the
                    // mask 0x3010.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelOrderDetailsVal(androidx.lifecycle.LiveData<String> TransactionHistoryViewModelOrderDetailsVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x20, which drives the text of asosrtxtServiceOrderForms under the
                    // mask 0x3020.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelRecordDetailsFontVal(androidx.lifecycle.LiveData<android.graphics.Typeface> TransactionHistoryViewModelRecordDetailsFontVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x40, which drives the typeface of txtFormRcordsDetails under the
                    // mask 0x3040.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelOrderDetailsVisibilityVal(androidx.lifecycle.LiveData<Boolean> TransactionHistoryViewModelOrderDetailsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x80, which drives the visibility of asosrtxtServiceOrderForms
                    // under the mask 0x3080.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelErrorMsgVisibilityVal(androidx.lifecycle.LiveData<Boolean> TransactionHistoryViewModelErrorMsgVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x100, which drives the visibility of txtNoFormMessage under the
                    // mask 0x3100.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelTxtFontVal(androidx.lifecycle.LiveData<android.graphics.Typeface> TransactionHistoryViewModelTxtFontVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x200, which drives the shared typeface of three text views under
                    // the mask 0x3200.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelChecklistAdapterBindingVal(androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistFormReportListAdapter> TransactionHistoryViewModelChecklistAdapterBindingVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x400, which drives the list's adapter under the mask 0x3400.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelRecordsDetailsTextVal(androidx.lifecycle.LiveData<String> TransactionHistoryViewModelRecordsDetailsTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x800, which drives the text of txtFormRcordsDetails under the mask
                    // 0x3800.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Pushes the current view-model values into the views. First it reads and converts only what
     * the dirty bits call for, and then, after the batch, it writes each view property whose mask
     * matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change marked while the views are being
        // updated sets a fresh bit and leads to another pass, instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0. With a null view model or a null LiveData, views
        // therefore receive null text, a null typeface or a null adapter, and Booleans unbox to
        // false, which hides the views.
        java.lang.String transactionHistoryViewModelRecordsDetailsTextValGetValue = null;
        android.graphics.Typeface transactionHistoryViewModelTxtFontValGetValue = null;
        java.lang.Boolean transactionHistoryViewModelErrorMsgVisibilityValGetValue = null;
        boolean transactionHistoryViewModelErrorMsgVisibilityValGetValueInt0 = false;
        // Read once into a local so the whole pass uses one view model, even if the setter runs
        // during the pass.
        com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel transactionHistoryViewModel = mTransactionHistoryViewModel;
        boolean transactionHistoryViewModelProgressBarVisibilityValGetValueInt0 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelOrderDetailsVisibilityVal = null;
        int transactionHistoryViewModelOrderDetailsVisibilityValVisibilityInt4VisibilityInt8 = 0;
        androidx.lifecycle.LiveData<java.lang.String> transactionHistoryViewModelErrorMsgVal = null;
        java.lang.String transactionHistoryViewModelErrorMsgValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelRecordsDetailsVal = null;
        android.view.View.OnClickListener transactionHistoryViewModelBackButtonClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> transactionHistoryViewModelRecordDetailsFontVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelErrorMsgVisibilityVal = null;
        java.lang.String transactionHistoryViewModelOrderDetailsValGetValue = null;
        int transactionHistoryViewModelRecordsDetailsValVisibilityInt8 = 0;
        java.lang.Boolean transactionHistoryViewModelRecordsDetailsValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> transactionHistoryViewModelPageTitleVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelListVisibilityVal = null;
        java.lang.Boolean transactionHistoryViewModelListVisibilityValGetValue = null;
        java.lang.Boolean transactionHistoryViewModelProgressBarVisibilityValGetValue = null;
        android.graphics.Typeface transactionHistoryViewModelRecordDetailsFontValGetValue = null;
        com.ralnono.eforms.adapter.ChecklistFormReportListAdapter transactionHistoryViewModelChecklistAdapterBinding = null;
        boolean transactionHistoryViewModelOrderDetailsVisibilityValGetValueInt4 = false;
        java.lang.Boolean transactionHistoryViewModelOrderDetailsVisibilityValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelProgressBarVisibilityVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> transactionHistoryViewModelTxtFontVal = null;
        androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistFormReportListAdapter> transactionHistoryViewModelChecklistAdapterBindingVal = null;
        int transactionHistoryViewModelListVisibilityValVisibilityInt8 = 0;
        boolean transactionHistoryViewModelRecordsDetailsValGetValueInt8 = false;
        java.lang.String transactionHistoryViewModelPageTitleValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> transactionHistoryViewModelRecordsDetailsTextVal = null;
        androidx.lifecycle.LiveData<java.lang.String> transactionHistoryViewModelOrderDetailsVal = null;
        int transactionHistoryViewModelProgressBarVisibilityValVisibilityInt0VisibilityInt8 = 0;
        int transactionHistoryViewModelErrorMsgVisibilityValGetValueInt8 = 0;
        boolean transactionHistoryViewModelListVisibilityValGetValueInt8 = false;

        // 0x3fff covers flags 0 to 13; when none of them is set, every read is skipped.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each mask combines one property bit with the view-model bit 0x1000 and the
            // invalidate bit 0x2000. For example, 0x3001 matches a progress-bar change, a new view
            // model or invalidateAll.
            if ((dirtyFlags & 0x3001L) != 0) {

                    // With a null view model the LiveData local stays null.
                    if (transactionHistoryViewModel != null) {
                        // read TransactionHistoryViewModel.progressBarVisibilityVal
                        transactionHistoryViewModelProgressBarVisibilityVal = transactionHistoryViewModel.getProgressBarVisibilityVal();
                    }
                    // Moves observer slot 0 to this LiveData. Passing null drops the old
                    // registration, so a LiveData from an earlier view model no longer triggers
                    // rebinds.
                    updateLiveDataRegistration(0, transactionHistoryViewModelProgressBarVisibilityVal);


                    // A null LiveData leaves the value null.
                    if (transactionHistoryViewModelProgressBarVisibilityVal != null) {
                        // read TransactionHistoryViewModel.progressBarVisibilityVal.getValue()
                        transactionHistoryViewModelProgressBarVisibilityValGetValue = transactionHistoryViewModelProgressBarVisibilityVal.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a LiveData with no value yet
                    // hides the progress bar.
                    transactionHistoryViewModelProgressBarVisibilityValGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelProgressBarVisibilityValGetValue);
                if((dirtyFlags & 0x3001L) != 0) {
                    if(transactionHistoryViewModelProgressBarVisibilityValGetValueInt0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(TransactionHistoryViewModel.progressBarVisibilityVal.getValue())
                    transactionHistoryViewModelProgressBarVisibilityValGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelProgressBarVisibilityValGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(TransactionHistoryViewModel.progressBarVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    transactionHistoryViewModelProgressBarVisibilityValVisibilityInt0VisibilityInt8 = ((transactionHistoryViewModelProgressBarVisibilityValGetValueInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // List visibility: true gives VISIBLE; false or a missing value gives GONE, so the
            // hidden list takes no space.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (transactionHistoryViewModel != null) {
                        // read TransactionHistoryViewModel.listVisibilityVal
                        transactionHistoryViewModelListVisibilityVal = transactionHistoryViewModel.getListVisibilityVal();
                    }
                    // Observed in slot 1, which matches case 1 and bit 0x2.
                    updateLiveDataRegistration(1, transactionHistoryViewModelListVisibilityVal);


                    if (transactionHistoryViewModelListVisibilityVal != null) {
                        // read TransactionHistoryViewModel.listVisibilityVal.getValue()
                        transactionHistoryViewModelListVisibilityValGetValue = transactionHistoryViewModelListVisibilityVal.getValue();
                    }


                    transactionHistoryViewModelListVisibilityValGetValueInt8 = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelListVisibilityValGetValue);
                if((dirtyFlags & 0x3002L) != 0) {
                    if(transactionHistoryViewModelListVisibilityValGetValueInt8) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(TransactionHistoryViewModel.listVisibilityVal.getValue())
                    transactionHistoryViewModelListVisibilityValGetValueInt8 = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelListVisibilityValGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(TransactionHistoryViewModel.listVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    transactionHistoryViewModelListVisibilityValVisibilityInt8 = ((transactionHistoryViewModelListVisibilityValGetValueInt8) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Page title: the text may end up null when the view model or its value is missing.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (transactionHistoryViewModel != null) {
                        // read TransactionHistoryViewModel.pageTitleVal
                        transactionHistoryViewModelPageTitleVal = transactionHistoryViewModel.getPageTitleVal();
                    }
                    // Observed in slot 2, which matches bit 0x4.
                    updateLiveDataRegistration(2, transactionHistoryViewModelPageTitleVal);


                    if (transactionHistoryViewModelPageTitleVal != null) {
                        // read TransactionHistoryViewModel.pageTitleVal.getValue()
                        transactionHistoryViewModelPageTitleValGetValue = transactionHistoryViewModelPageTitleVal.getValue();
                    }
            }
            // Error message text for txtNoFormMessage; its visibility is driven separately by slot
            // 8.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (transactionHistoryViewModel != null) {
                        // read TransactionHistoryViewModel.errorMsgVal
                        transactionHistoryViewModelErrorMsgVal = transactionHistoryViewModel.getErrorMsgVal();
                    }
                    // Observed in slot 3, which matches bit 0x8.
                    updateLiveDataRegistration(3, transactionHistoryViewModelErrorMsgVal);


                    if (transactionHistoryViewModelErrorMsgVal != null) {
                        // read TransactionHistoryViewModel.errorMsgVal.getValue()
                        transactionHistoryViewModelErrorMsgValGetValue = transactionHistoryViewModelErrorMsgVal.getValue();
                    }
            }
            // A Boolean that only controls whether txtFormRcordsDetails shows; that view's text
            // comes from slot 11.
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (transactionHistoryViewModel != null) {
                        // read TransactionHistoryViewModel.recordsDetailsVal
                        transactionHistoryViewModelRecordsDetailsVal = transactionHistoryViewModel.getRecordsDetailsVal();
                    }
                    // Observed in slot 4, which matches bit 0x10.
                    updateLiveDataRegistration(4, transactionHistoryViewModelRecordsDetailsVal);


                    if (transactionHistoryViewModelRecordsDetailsVal != null) {
                        // read TransactionHistoryViewModel.recordsDetailsVal.getValue()
                        transactionHistoryViewModelRecordsDetailsValGetValue = transactionHistoryViewModelRecordsDetailsVal.getValue();
                    }


                    transactionHistoryViewModelRecordsDetailsValGetValueInt8 = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelRecordsDetailsValGetValue);
                if((dirtyFlags & 0x3010L) != 0) {
                    if(transactionHistoryViewModelRecordsDetailsValGetValueInt8) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(TransactionHistoryViewModel.recordsDetailsVal.getValue())
                    transactionHistoryViewModelRecordsDetailsValGetValueInt8 = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelRecordsDetailsValGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(TransactionHistoryViewModel.recordsDetailsVal.getValue()) ? View.VISIBLE : View.GONE
                    transactionHistoryViewModelRecordsDetailsValVisibilityInt8 = ((transactionHistoryViewModelRecordsDetailsValGetValueInt8) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Order details text for asosrtxtServiceOrderForms.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (transactionHistoryViewModel != null) {
                        // read TransactionHistoryViewModel.orderDetailsVal
                        transactionHistoryViewModelOrderDetailsVal = transactionHistoryViewModel.getOrderDetailsVal();
                    }
                    // Observed in slot 5, which matches bit 0x20.
                    updateLiveDataRegistration(5, transactionHistoryViewModelOrderDetailsVal);


                    if (transactionHistoryViewModelOrderDetailsVal != null) {
                        // read TransactionHistoryViewModel.orderDetailsVal.getValue()
                        transactionHistoryViewModelOrderDetailsValGetValue = transactionHistoryViewModelOrderDetailsVal.getValue();
                    }
            }
            // Typeface applied only to txtFormRcordsDetails, separate from the shared font in slot
            // 9.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (transactionHistoryViewModel != null) {
                        // read TransactionHistoryViewModel.recordDetailsFontVal
                        transactionHistoryViewModelRecordDetailsFontVal = transactionHistoryViewModel.getRecordDetailsFontVal();
                    }
                    // Observed in slot 6, which matches bit 0x40.
                    updateLiveDataRegistration(6, transactionHistoryViewModelRecordDetailsFontVal);


                    if (transactionHistoryViewModelRecordDetailsFontVal != null) {
                        // read TransactionHistoryViewModel.recordDetailsFontVal.getValue()
                        transactionHistoryViewModelRecordDetailsFontValGetValue = transactionHistoryViewModelRecordDetailsFontVal.getValue();
                    }
            }
            // Unlike the other visibility values, false here gives INVISIBLE rather than GONE, so
            // asosrtxtServiceOrderForms keeps its layout space while hidden.
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (transactionHistoryViewModel != null) {
                        // read TransactionHistoryViewModel.orderDetailsVisibilityVal
                        transactionHistoryViewModelOrderDetailsVisibilityVal = transactionHistoryViewModel.getOrderDetailsVisibilityVal();
                    }
                    // Observed in slot 7, which matches bit 0x80.
                    updateLiveDataRegistration(7, transactionHistoryViewModelOrderDetailsVisibilityVal);


                    if (transactionHistoryViewModelOrderDetailsVisibilityVal != null) {
                        // read TransactionHistoryViewModel.orderDetailsVisibilityVal.getValue()
                        transactionHistoryViewModelOrderDetailsVisibilityValGetValue = transactionHistoryViewModelOrderDetailsVisibilityVal.getValue();
                    }


                    transactionHistoryViewModelOrderDetailsVisibilityValGetValueInt4 = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelOrderDetailsVisibilityValGetValue);
                if((dirtyFlags & 0x3080L) != 0) {
                    if(transactionHistoryViewModelOrderDetailsVisibilityValGetValueInt4) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(TransactionHistoryViewModel.orderDetailsVisibilityVal.getValue())
                    transactionHistoryViewModelOrderDetailsVisibilityValGetValueInt4 = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelOrderDetailsVisibilityValGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(TransactionHistoryViewModel.orderDetailsVisibilityVal.getValue()) ? View.VISIBLE : View.INVISIBLE
                    transactionHistoryViewModelOrderDetailsVisibilityValVisibilityInt4VisibilityInt8 = ((transactionHistoryViewModelOrderDetailsVisibilityValGetValueInt4) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // The click listener depends only on the view model (0x1000) and on invalidateAll
            // (0x2000), never on any LiveData.
            if ((dirtyFlags & 0x3000L) != 0) {

                    // A single OnClickListenerImpl is created on first use and then reused, with
                    // setValue pointing it at the current view model. With a null view model the
                    // local stays null, so the button's listener is cleared.
                    if (transactionHistoryViewModel != null) {
                        // read TransactionHistoryViewModel::backButtonClick
                        transactionHistoryViewModelBackButtonClickAndroidViewViewOnClickListener = (((mTransactionHistoryViewModelBackButtonClickAndroidViewViewOnClickListener == null) ? (mTransactionHistoryViewModelBackButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTransactionHistoryViewModelBackButtonClickAndroidViewViewOnClickListener).setValue(transactionHistoryViewModel));
                    }
            }
            // Error message visibility: false or a missing value gives GONE.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (transactionHistoryViewModel != null) {
                        // read TransactionHistoryViewModel.errorMsgVisibilityVal
                        transactionHistoryViewModelErrorMsgVisibilityVal = transactionHistoryViewModel.getErrorMsgVisibilityVal();
                    }
                    // Observed in slot 8, which matches bit 0x100.
                    updateLiveDataRegistration(8, transactionHistoryViewModelErrorMsgVisibilityVal);


                    if (transactionHistoryViewModelErrorMsgVisibilityVal != null) {
                        // read TransactionHistoryViewModel.errorMsgVisibilityVal.getValue()
                        transactionHistoryViewModelErrorMsgVisibilityValGetValue = transactionHistoryViewModelErrorMsgVisibilityVal.getValue();
                    }


                    transactionHistoryViewModelErrorMsgVisibilityValGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelErrorMsgVisibilityValGetValue);
                if((dirtyFlags & 0x3100L) != 0) {
                    if(transactionHistoryViewModelErrorMsgVisibilityValGetValueInt0) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(TransactionHistoryViewModel.errorMsgVisibilityVal.getValue())
                    transactionHistoryViewModelErrorMsgVisibilityValGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(transactionHistoryViewModelErrorMsgVisibilityValGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(TransactionHistoryViewModel.errorMsgVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    transactionHistoryViewModelErrorMsgVisibilityValGetValueInt8 = ((transactionHistoryViewModelErrorMsgVisibilityValGetValueInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One typeface shared by asosrtxtServiceOrderForms, txtNoFormMessage and
            // txtTitleForms.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (transactionHistoryViewModel != null) {
                        // read TransactionHistoryViewModel.txtFontVal
                        transactionHistoryViewModelTxtFontVal = transactionHistoryViewModel.getTxtFontVal();
                    }
                    // Observed in slot 9, which matches bit 0x200.
                    updateLiveDataRegistration(9, transactionHistoryViewModelTxtFontVal);


                    if (transactionHistoryViewModelTxtFontVal != null) {
                        // read TransactionHistoryViewModel.txtFontVal.getValue()
                        transactionHistoryViewModelTxtFontValGetValue = transactionHistoryViewModelTxtFontVal.getValue();
                    }
            }
            // The adapter object itself comes from LiveData, so emitting a new adapter replaces
            // the list's adapter.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (transactionHistoryViewModel != null) {
                        // read TransactionHistoryViewModel.checklistAdapterBindingVal
                        transactionHistoryViewModelChecklistAdapterBindingVal = transactionHistoryViewModel.getChecklistAdapterBindingVal();
                    }
                    // Observed in slot 10, which matches bit 0x400.
                    updateLiveDataRegistration(10, transactionHistoryViewModelChecklistAdapterBindingVal);


                    if (transactionHistoryViewModelChecklistAdapterBindingVal != null) {
                        // read TransactionHistoryViewModel.checklistAdapterBindingVal.getValue()
                        transactionHistoryViewModelChecklistAdapterBinding = transactionHistoryViewModelChecklistAdapterBindingVal.getValue();
                    }
            }
            // Text for txtFormRcordsDetails.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (transactionHistoryViewModel != null) {
                        // read TransactionHistoryViewModel.recordsDetailsTextVal
                        transactionHistoryViewModelRecordsDetailsTextVal = transactionHistoryViewModel.getRecordsDetailsTextVal();
                    }
                    // Observed in slot 11, which matches bit 0x800.
                    updateLiveDataRegistration(11, transactionHistoryViewModelRecordsDetailsTextVal);


                    if (transactionHistoryViewModelRecordsDetailsTextVal != null) {
                        // read TransactionHistoryViewModel.recordsDetailsTextVal.getValue()
                        transactionHistoryViewModelRecordsDetailsTextValGetValue = transactionHistoryViewModelRecordsDetailsTextVal.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3020L) != 0) {

            // TextViewBindingAdapter.setText compares the new text with the current text and
            // leaves the view alone when they are equal, which avoids needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.asosrtxtServiceOrderForms, transactionHistoryViewModelOrderDetailsValGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // Under one mask, all three views get the same typeface, so they always change
            // together.
            this.asosrtxtServiceOrderForms.setTypeface(transactionHistoryViewModelTxtFontValGetValue);
            this.txtNoFormMessage.setTypeface(transactionHistoryViewModelTxtFontValGetValue);
            this.txtTitleForms.setTypeface(transactionHistoryViewModelTxtFontValGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // VISIBLE or INVISIBLE, as chosen in the 0x3080 block above.
            this.asosrtxtServiceOrderForms.setVisibility(transactionHistoryViewModelOrderDetailsVisibilityValVisibilityInt4VisibilityInt8);
        }
        if ((dirtyFlags & 0x3000L) != 0) {

            // Set under 0x3000, so a null view model removes the click listener instead of keeping
            // one bound to the old model.
            this.btnBackForms.setOnClickListener(transactionHistoryViewModelBackButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // VISIBLE or GONE, taken from listVisibilityVal.
            this.lvReportsForms.setVisibility(transactionHistoryViewModelListVisibilityValVisibilityInt8);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // Written only when the adapter LiveData, the view model or invalidateAll is dirty, so
            // list visibility changes never reset the adapter.
            this.lvReportsForms.setAdapter(transactionHistoryViewModelChecklistAdapterBinding);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // VISIBLE or GONE, taken from progressBarVisibilityVal.
            this.progressBarHistoryPage.setVisibility(transactionHistoryViewModelProgressBarVisibilityValVisibilityInt0VisibilityInt8);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // txtFormRcordsDetails gets its text, typeface and visibility from three separate
            // LiveData values, so each is written only when its own bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFormRcordsDetails, transactionHistoryViewModelRecordsDetailsTextValGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // Uses the record-details font, not the shared text font.
            this.txtFormRcordsDetails.setTypeface(transactionHistoryViewModelRecordDetailsFontValGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // VISIBLE or GONE, taken from recordsDetailsVal.
            this.txtFormRcordsDetails.setVisibility(transactionHistoryViewModelRecordsDetailsValVisibilityInt8);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // Error message text; it is set even while the view is hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNoFormMessage, transactionHistoryViewModelErrorMsgValGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // VISIBLE or GONE, taken from errorMsgVisibilityVal.
            this.txtNoFormMessage.setVisibility(transactionHistoryViewModelErrorMsgVisibilityValGetValueInt8);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // Title text; its typeface comes from the shared font written above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitleForms, transactionHistoryViewModelPageTitleValGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on each rebind that sets the
         * listener.
         */
        private com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel value;
        /**
         * Returns this listener for use, or null when given null, so the binding expression
         * produces no listener rather than one without a target.
         */
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's backButtonClick.
            this.value.backButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TransactionHistoryViewModel.progressBarVisibilityVal
        flag 1 (0x2L): TransactionHistoryViewModel.listVisibilityVal
        flag 2 (0x4L): TransactionHistoryViewModel.pageTitleVal
        flag 3 (0x8L): TransactionHistoryViewModel.errorMsgVal
        flag 4 (0x10L): TransactionHistoryViewModel.recordsDetailsVal
        flag 5 (0x20L): TransactionHistoryViewModel.orderDetailsVal
        flag 6 (0x40L): TransactionHistoryViewModel.recordDetailsFontVal
        flag 7 (0x80L): TransactionHistoryViewModel.orderDetailsVisibilityVal
        flag 8 (0x100L): TransactionHistoryViewModel.errorMsgVisibilityVal
        flag 9 (0x200L): TransactionHistoryViewModel.txtFontVal
        flag 10 (0x400L): TransactionHistoryViewModel.checklistAdapterBindingVal
        flag 11 (0x800L): TransactionHistoryViewModel.recordsDetailsTextVal
        flag 12 (0x1000L): TransactionHistoryViewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}
