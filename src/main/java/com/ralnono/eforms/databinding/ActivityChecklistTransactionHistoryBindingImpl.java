/*
 * Binds the checklist transaction history screen's views to a view model's LiveData values:
 * titles, messages, typefaces, visibility flags, the list adapter and the back button's click
 * handler. Setting the view model, or a change in any observed LiveData, sets bits in a shared
 * dirty mask under the object's lock and asks for a rebind. executeBindings later takes and clears
 * that mask. It re-reads only the values whose bits are set, moves observers onto the LiveData it
 * reads, and pushes the results into the views. Bit 0x1000 marks a new view model and 0x2000 a
 * full invalidation, and either one makes every value be re-read.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

/**
 * Holds the root RelativeLayout plus the child views passed to the superclass constructor. All
 * state that changes at runtime lives in mDirtyFlags, the view model field and the reused
 * back-button listener.
 */
public class ActivityChecklistTransactionHistoryBindingImpl extends ActivityChecklistTransactionHistoryBinding {

    /**
     * Null here means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A view that has an id but no binding expression is located by id. Here mainHistoryLayout
        // goes to slot 8 of the bindings array, which the constructor passes on as the
        // LinearLayout. The other slots are filled from the binding tags on the views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainHistoryLayout, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mBackButtonClickListener;

    /**
     * Maps the inflated root into a 9-slot array (slots 0 to 8) before the private constructor
     * unpacks it.
     */
    public ActivityChecklistTransactionHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChecklistTransactionHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the count of LiveData fields this binding can observe, matching local field
        // ids 0 to 11 used by updateLiveDataRegistration and onFieldChange. The casts fix which
        // slot holds which view, so moving a view to another slot in the layout means changing
        // these indices too.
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
        // The tags placed on the views for mapBindings are cleared once each view is captured.
        this.asosrtxtServiceOrderForms.setTag(null);
        this.btnBackForms.setTag(null);
        this.lvReportsForms.setTag(null);
        // Slot 0 is the root itself, kept here because the superclass constructor does not receive
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarHistoryPage.setTag(null);
        this.txtFormRcordsDetails.setTag(null);
        this.txtNoFormMessage.setTag(null);
        this.txtTitleForms.setTag(null);
        // Links the root to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Queues the first full bind; the views show no bound values until executeBindings runs.
        invalidateAll();
    }

    /**
     * Marks every value stale and schedules a rebind; the constructor relies on this for the first
     * bind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Any earlier bits, including the all-ones starting
                // value of mDirtyFlags, are replaced by the single 0x2000 bit, and every mask in
                // executeBindings includes that bit, so all values are re-read.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, reading the mask under the same lock the
     * writers use.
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
     * Only BR.transactionHistoryViewModel is accepted. Any other id leaves state untouched and
     * returns false, so the caller knows the variable does not belong to this layout. An object of
     * the wrong type for the accepted id fails at the cast with ClassCastException.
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

    @Override
    public void setTransactionHistoryViewModel(@Nullable com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel TransactionHistoryViewModel) {
        // The field is written before the lock is taken, and the rebind reads it into a local
        // later, so when two calls happen before executeBindings the second one is used.
        this.mTransactionHistoryViewModel = TransactionHistoryViewModel;
        synchronized(this) {
            // 0x1000 is in every block's mask, so a new view model, or null, forces every LiveData
            // to be re-read and re-registered on the next pass.
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding that the variable changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.transactionHistoryViewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData reports a change. localFieldId is the slot that was given
     * to updateLiveDataRegistration, so case n must match registration n in executeBindings.
     * Returning true tells the caller a rebind is needed, and ids outside 0 to 11 return false.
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
     * Each handler below sets bit 1 << id for its field. For example, field 3 (error text) sets
     * 0x8 and field 10 (adapter) sets 0x400. A fieldId other than BR._all is treated as no change.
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
    private boolean onChangeTransactionHistoryViewModelListVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> TransactionHistoryViewModelListVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelPageTitleVal(androidx.lifecycle.LiveData<java.lang.String> TransactionHistoryViewModelPageTitleVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelErrorMsgVal(androidx.lifecycle.LiveData<java.lang.String> TransactionHistoryViewModelErrorMsgVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelRecordsDetailsVal(androidx.lifecycle.LiveData<java.lang.Boolean> TransactionHistoryViewModelRecordsDetailsVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelOrderDetailsVal(androidx.lifecycle.LiveData<java.lang.String> TransactionHistoryViewModelOrderDetailsVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelRecordDetailsFontVal(androidx.lifecycle.LiveData<android.graphics.Typeface> TransactionHistoryViewModelRecordDetailsFontVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelOrderDetailsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> TransactionHistoryViewModelOrderDetailsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelErrorMsgVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> TransactionHistoryViewModelErrorMsgVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionHistoryViewModelTxtFontVal(androidx.lifecycle.LiveData<android.graphics.Typeface> TransactionHistoryViewModelTxtFontVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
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
     * Field 11 maps to 0x800, the highest per-field bit, just below the 0x1000 view model bit.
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
     * Reads every needed value in one phase and writes the views in a second, so each view setter
     * uses values decided from the same snapshot of flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A LiveData that changes while the views
        // are being updated therefore sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int transactionHistoryViewModelProgressBarVisibilityValViewVISIBLEViewGONE = 0;
        int transactionHistoryViewModelListVisibilityValViewVISIBLEViewGONE = 0;
        java.lang.String transactionHistoryViewModelPageTitleValGetValue = null;
        java.lang.String transactionHistoryViewModelErrorMsgValGetValue = null;
        int transactionHistoryViewModelRecordsDetailsValViewVISIBLEViewGONE = 0;
        java.lang.String transactionHistoryViewModelOrderDetailsValGetValue = null;
        android.graphics.Typeface transactionHistoryViewModelRecordDetailsFontValGetValue = null;
        int transactionHistoryViewModelOrderDetailsVisibilityValViewVISIBLEViewINVISIBLE = 0;
        OnClickListenerImpl transactionHistoryViewModelBackButtonClickListener = null;
        int transactionHistoryViewModelErrorMsgVisibilityValViewVISIBLEViewGONE = 0;
        android.graphics.Typeface transactionHistoryViewModelTxtFontValGetValue = null;
        com.ralnono.eforms.adapter.ChecklistFormReportListAdapter transactionHistoryViewModelChecklistAdapterBindingValGetValue = null;
        java.lang.String transactionHistoryViewModelRecordsDetailsTextValGetValue = null;
        // The view model is read once into a local, so every block uses the same instance even if
        // the setter runs during this pass.
        com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel transactionHistoryViewModel = mTransactionHistoryViewModel;

        // 0x3fff covers the twelve field bits plus 0x1000 and 0x2000. Bits above that, set below
        // from visibility results, do not open this section.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // Each block's mask is its own field bit OR 0x3000. For example, if only the error
            // text changed, dirtyFlags is 0x8: 0x8 & 0x3001 is 0, so this block is skipped, while
            // the 0x3008 block runs.
            if ((dirtyFlags & 0x3001L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelProgressBarVisibilityVal = null;
                if (transactionHistoryViewModel != null) {
                    // read TransactionHistoryViewModel.progressBarVisibilityVal
                    transactionHistoryViewModelProgressBarVisibilityVal = transactionHistoryViewModel.getProgressBarVisibilityVal();
                }
                // Registration moves the slot 0 observer to the current LiveData and drops the
                // previous one. With a null view model, null is passed, which stops observation in
                // that slot.
                updateLiveDataRegistration(0, transactionHistoryViewModelProgressBarVisibilityVal);
                // safeUnbox turns a null LiveData or a null value into false, so a missing view
                // model hides the progress bar.
                boolean progressBarVisible = ViewDataBinding.safeUnbox(transactionHistoryViewModelProgressBarVisibilityVal != null ? transactionHistoryViewModelProgressBarVisibilityVal.getValue() : null);
                // Records the branch taken in a bit above 0x3fff: true sets 0x8000, false sets
                // 0x4000.
                dirtyFlags |= progressBarVisible ? 0x8000L : 0x4000L;
                transactionHistoryViewModelProgressBarVisibilityValViewVISIBLEViewGONE = progressBarVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelListVisibilityVal = null;
                if (transactionHistoryViewModel != null) {
                    // read TransactionHistoryViewModel.listVisibilityVal
                    transactionHistoryViewModelListVisibilityVal = transactionHistoryViewModel.getListVisibilityVal();
                }
                updateLiveDataRegistration(1, transactionHistoryViewModelListVisibilityVal);
                boolean listVisible = ViewDataBinding.safeUnbox(transactionHistoryViewModelListVisibilityVal != null ? transactionHistoryViewModelListVisibilityVal.getValue() : null);
                dirtyFlags |= listVisible ? 0x80000L : 0x40000L;
                transactionHistoryViewModelListVisibilityValViewVISIBLEViewGONE = listVisible ? View.VISIBLE : View.GONE;
            }
            // Text fields need no unboxing; the LiveData value is used as it is, and a null
            // LiveData leaves the text null for the write phase.
            if ((dirtyFlags & 0x3004L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> transactionHistoryViewModelPageTitleVal = null;
                if (transactionHistoryViewModel != null) {
                    // read TransactionHistoryViewModel.pageTitleVal
                    transactionHistoryViewModelPageTitleVal = transactionHistoryViewModel.getPageTitleVal();
                }
                updateLiveDataRegistration(2, transactionHistoryViewModelPageTitleVal);
                if (transactionHistoryViewModelPageTitleVal != null) {
                    transactionHistoryViewModelPageTitleValGetValue = transactionHistoryViewModelPageTitleVal.getValue();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> transactionHistoryViewModelErrorMsgVal = null;
                if (transactionHistoryViewModel != null) {
                    // read TransactionHistoryViewModel.errorMsgVal
                    transactionHistoryViewModelErrorMsgVal = transactionHistoryViewModel.getErrorMsgVal();
                }
                updateLiveDataRegistration(3, transactionHistoryViewModelErrorMsgVal);
                if (transactionHistoryViewModelErrorMsgVal != null) {
                    transactionHistoryViewModelErrorMsgValGetValue = transactionHistoryViewModelErrorMsgVal.getValue();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelRecordsDetailsVal = null;
                if (transactionHistoryViewModel != null) {
                    // read TransactionHistoryViewModel.recordsDetailsVal
                    transactionHistoryViewModelRecordsDetailsVal = transactionHistoryViewModel.getRecordsDetailsVal();
                }
                updateLiveDataRegistration(4, transactionHistoryViewModelRecordsDetailsVal);
                boolean recordsDetailsVisible = ViewDataBinding.safeUnbox(transactionHistoryViewModelRecordsDetailsVal != null ? transactionHistoryViewModelRecordsDetailsVal.getValue() : null);
                dirtyFlags |= recordsDetailsVisible ? 0x20000L : 0x10000L;
                transactionHistoryViewModelRecordsDetailsValViewVISIBLEViewGONE = recordsDetailsVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> transactionHistoryViewModelOrderDetailsVal = null;
                if (transactionHistoryViewModel != null) {
                    // read TransactionHistoryViewModel.orderDetailsVal
                    transactionHistoryViewModelOrderDetailsVal = transactionHistoryViewModel.getOrderDetailsVal();
                }
                updateLiveDataRegistration(5, transactionHistoryViewModelOrderDetailsVal);
                if (transactionHistoryViewModelOrderDetailsVal != null) {
                    transactionHistoryViewModelOrderDetailsValGetValue = transactionHistoryViewModelOrderDetailsVal.getValue();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                androidx.lifecycle.LiveData<android.graphics.Typeface> transactionHistoryViewModelRecordDetailsFontVal = null;
                if (transactionHistoryViewModel != null) {
                    // read TransactionHistoryViewModel.recordDetailsFontVal
                    transactionHistoryViewModelRecordDetailsFontVal = transactionHistoryViewModel.getRecordDetailsFontVal();
                }
                updateLiveDataRegistration(6, transactionHistoryViewModelRecordDetailsFontVal);
                if (transactionHistoryViewModelRecordDetailsFontVal != null) {
                    transactionHistoryViewModelRecordDetailsFontValGetValue = transactionHistoryViewModelRecordDetailsFontVal.getValue();
                }
            }
            // Same pattern as the other visibility flags, but with a different hidden state, shown
            // below.
            if ((dirtyFlags & 0x3080L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelOrderDetailsVisibilityVal = null;
                if (transactionHistoryViewModel != null) {
                    // read TransactionHistoryViewModel.orderDetailsVisibilityVal
                    transactionHistoryViewModelOrderDetailsVisibilityVal = transactionHistoryViewModel.getOrderDetailsVisibilityVal();
                }
                updateLiveDataRegistration(7, transactionHistoryViewModelOrderDetailsVisibilityVal);
                boolean orderDetailsVisible = ViewDataBinding.safeUnbox(transactionHistoryViewModelOrderDetailsVisibilityVal != null ? transactionHistoryViewModelOrderDetailsVisibilityVal.getValue() : null);
                dirtyFlags |= orderDetailsVisible ? 0x800000L : 0x400000L;
                // Unlike the other flags, false gives INVISIBLE rather than GONE, so the order
                // details view keeps its space in the layout when hidden.
                transactionHistoryViewModelOrderDetailsVisibilityValViewVISIBLEViewINVISIBLE = orderDetailsVisible ? View.VISIBLE : View.INVISIBLE;
            }
            // The listener depends only on the view model reference, so it is refreshed on a new
            // view model or a full invalidation, not on LiveData changes.
            if ((dirtyFlags & 0x3000L) != 0 && transactionHistoryViewModel != null) {
                // read TransactionHistoryViewModel::backButtonClick
                if (mBackButtonClickListener == null) {
                    // One listener object is created lazily and reused across passes; only its
                    // target is swapped.
                    mBackButtonClickListener = new OnClickListenerImpl();
                }
                // setValue returns the listener itself for a non-null view model. When the view
                // model is null this block is skipped, the local stays null, and the button is
                // given no click listener.
                transactionHistoryViewModelBackButtonClickListener = mBackButtonClickListener.setValue(transactionHistoryViewModel);
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> transactionHistoryViewModelErrorMsgVisibilityVal = null;
                if (transactionHistoryViewModel != null) {
                    // read TransactionHistoryViewModel.errorMsgVisibilityVal
                    transactionHistoryViewModelErrorMsgVisibilityVal = transactionHistoryViewModel.getErrorMsgVisibilityVal();
                }
                updateLiveDataRegistration(8, transactionHistoryViewModelErrorMsgVisibilityVal);
                boolean errorMsgVisible = ViewDataBinding.safeUnbox(transactionHistoryViewModelErrorMsgVisibilityVal != null ? transactionHistoryViewModelErrorMsgVisibilityVal.getValue() : null);
                dirtyFlags |= errorMsgVisible ? 0x200000L : 0x100000L;
                transactionHistoryViewModelErrorMsgVisibilityValViewVISIBLEViewGONE = errorMsgVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                androidx.lifecycle.LiveData<android.graphics.Typeface> transactionHistoryViewModelTxtFontVal = null;
                if (transactionHistoryViewModel != null) {
                    // read TransactionHistoryViewModel.txtFontVal
                    transactionHistoryViewModelTxtFontVal = transactionHistoryViewModel.getTxtFontVal();
                }
                updateLiveDataRegistration(9, transactionHistoryViewModelTxtFontVal);
                if (transactionHistoryViewModelTxtFontVal != null) {
                    transactionHistoryViewModelTxtFontValGetValue = transactionHistoryViewModelTxtFontVal.getValue();
                }
            }
            // The adapter is read like any other value; a null LiveData or null value leaves the
            // local null.
            if ((dirtyFlags & 0x3400L) != 0) {
                androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistFormReportListAdapter> transactionHistoryViewModelChecklistAdapterBindingVal = null;
                if (transactionHistoryViewModel != null) {
                    // read TransactionHistoryViewModel.checklistAdapterBindingVal
                    transactionHistoryViewModelChecklistAdapterBindingVal = transactionHistoryViewModel.getChecklistAdapterBindingVal();
                }
                updateLiveDataRegistration(10, transactionHistoryViewModelChecklistAdapterBindingVal);
                if (transactionHistoryViewModelChecklistAdapterBindingVal != null) {
                    transactionHistoryViewModelChecklistAdapterBindingValGetValue = transactionHistoryViewModelChecklistAdapterBindingVal.getValue();
                }
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> transactionHistoryViewModelRecordsDetailsTextVal = null;
                if (transactionHistoryViewModel != null) {
                    // read TransactionHistoryViewModel.recordsDetailsTextVal
                    transactionHistoryViewModelRecordsDetailsTextVal = transactionHistoryViewModel.getRecordsDetailsTextVal();
                }
                updateLiveDataRegistration(11, transactionHistoryViewModelRecordsDetailsTextVal);
                if (transactionHistoryViewModelRecordsDetailsTextVal != null) {
                    transactionHistoryViewModelRecordsDetailsTextValGetValue = transactionHistoryViewModelRecordsDetailsTextVal.getValue();
                }
            }
        }
        // The write phase uses the same masks as the read phase, so a view is touched only when
        // the value feeding it was re-read in this pass.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.btnBackForms.setOnClickListener(transactionHistoryViewModelBackButtonClickListener);
        }
        // One typeface LiveData drives three text views; the records details view takes its font
        // from a separate field instead.
        if ((dirtyFlags & 0x3200L) != 0) {
            this.asosrtxtServiceOrderForms.setTypeface(transactionHistoryViewModelTxtFontValGetValue);
            this.txtNoFormMessage.setTypeface(transactionHistoryViewModelTxtFontValGetValue);
            this.txtTitleForms.setTypeface(transactionHistoryViewModelTxtFontValGetValue);
        }
        // Visibility and text of the order details view come from separate bits, so each can
        // change without re-applying the other.
        if ((dirtyFlags & 0x3080L) != 0) {
            this.asosrtxtServiceOrderForms.setVisibility(transactionHistoryViewModelOrderDetailsVisibilityValViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.asosrtxtServiceOrderForms, transactionHistoryViewModelOrderDetailsValGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.lvReportsForms.setVisibility(transactionHistoryViewModelListVisibilityValViewVISIBLEViewGONE);
        }
        // Sets the adapter read above, or null when the view model or its value is null, replacing
        // the list's content source.
        if ((dirtyFlags & 0x3400L) != 0) {
            this.lvReportsForms.setAdapter(transactionHistoryViewModelChecklistAdapterBindingValGetValue);
        }
        // With a null view model this hides the progress bar, per the false-from-null rule above.
        if ((dirtyFlags & 0x3001L) != 0) {
            this.progressBarHistoryPage.setVisibility(transactionHistoryViewModelProgressBarVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            this.txtFormRcordsDetails.setTypeface(transactionHistoryViewModelRecordDetailsFontValGetValue);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // The records details view takes font, text and visibility from three separate inputs,
            // each updated by its own bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFormRcordsDetails, transactionHistoryViewModelRecordsDetailsTextValGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.txtFormRcordsDetails.setVisibility(transactionHistoryViewModelRecordsDetailsValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.txtNoFormMessage.setVisibility(transactionHistoryViewModelErrorMsgVisibilityValViewVISIBLEViewGONE);
        }
        // The error view's text and visibility have separate bits; with a null view model both
        // run, hiding it and clearing its text.
        if ((dirtyFlags & 0x3008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNoFormMessage, transactionHistoryViewModelErrorMsgValGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitleForms, transactionHistoryViewModelPageTitleValGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; each setValue call replaces it.
         */
        private com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel value;
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel value) {
            this.value = value;
            // Returning null for a null target lets the caller install no listener at all, rather
            // than one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's backButtonClick, using whatever target
            // was last given to setValue.
            value.backButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags  = 0xffffffffffffffffL ;
}
