/*
 * Binds a ChecklistActivitiesViewModel to the checklist activities screen: nine of its LiveData
 * fields drive the text, typeface, visibility and adapter of six views, and its backButtonClick
 * handles the back button. Changes are recorded as bits in mDirtyFlags: a LiveData change sets
 * that field's own bit through onFieldChange, setting the view model sets bit 9, and invalidateAll
 * sets bit 10. A rebind request then leads to executeBindings, which takes and clears the bits
 * under the lock, re-reads and re-registers each LiveData whose group mask matches, and writes
 * only the affected views.
 */
package com.ralnono.eforms.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;
import com.ralnono.eforms.view.custom.bouncylistview.BounceListView;

public class ActivityChecklistActivitesBindingImpl extends ActivityChecklistActivitesBinding {

    /**
     * Null because the layout has no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only mainActivitiesLayout is located by its id, into slot 7 of the bindings array; slots
        // 0 to 6 hold the root and the views that carry bound expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainActivitiesLayout, 7);
    }
    // views
    private final android.widget.RelativeLayout rootView;

    /**
     * Created on the first bind with a non-null view model and reused afterwards; setValue only
     * swaps the view model it calls into.
     */
    private OnClickListenerImpl mBackButtonClickListener;

    public ActivityChecklistActivitesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array: slot 0 is the root, slots 1 to 6 are the bound
        // views and slot 7 is mainActivitiesLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChecklistActivitesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots and matches the LiveData registration ids 0 to 8
        // used in executeBindings and onFieldChange. Each cast must agree with the view
        // mapBindings stored in that slot, or it throws ClassCastException here.
        super(bindingComponent, root, 9
            , (Button) bindings[1]
            , (BounceListView) bindings[4]
            , (LinearLayout) bindings[7]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Tags are cleared once mapping is done, so the views no longer carry the markers
        // mapBindings used to find them.
        this.btnBackActivities.setTag(null);
        this.lvListActivities.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.progressBarActivitiesPage.setTag(null);
        this.txtNoActivitesMessage.setTag(null);
        this.txtServiceOrderActivities.setTag(null);
        this.txtTitleActivities.setTag(null);
        // Stores this binding on the root view so it can be found again from that view. This
        // happens before invalidateAll, so the first rebind starts from a fully built binding.
        setRootTag(root);
        // Marks every binding dirty, so the first executeBindings fills all views even before a
        // view model is set. In that case the views get null text, a null typeface, a null
        // adapter, hidden (false) visibilities and no click listener.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 10 (1024 = 0x400) instead of OR-ing it in. Every block in
     * executeBindings tests a mask containing 0x400, so this alone forces a full pass. It also
     * overwrites the all-ones initial value of mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    /**
     * Checks only this binding's own dirty bits, since no layouts are included. It turns false
     * once executeBindings has taken and cleared the flags.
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
     * Returns false for any id other than BR.checklistActivitiesViewModel and sets nothing, so the
     * caller can tell the variable does not belong to this layout. Passing an object of the wrong
     * type for the matching id throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.checklistActivitiesViewModel == variableId) {
            setChecklistActivitiesViewModel((com.ralnono.eforms.viewmodel.activity.ChecklistActivitiesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 9 (0x200), which every group mask in executeBindings includes, so all LiveData
     * fields are read again from the new view model and re-registered. Passing null is allowed and
     * leaves every bound view in its empty or hidden state.
     */
    @Override
    public void setChecklistActivitiesViewModel(com.ralnono.eforms.viewmodel.activity.ChecklistActivitiesViewModel ChecklistActivitiesViewModel) {
        this.mChecklistActivitiesViewModel = ChecklistActivitiesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.checklistActivitiesViewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration, so case n corresponds
     * to dirty bit 1 << n. Returning true asks the base class to schedule a rebind; an unknown
     * slot returns false and the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChecklistActivitiesViewModelTxtFontVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 1 :
                return onChangeChecklistActivitiesViewModelOrderDetailsVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeChecklistActivitiesViewModelErrorMsgVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeChecklistActivitiesViewModelListVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeChecklistActivitiesViewModelErrorMsgVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeChecklistActivitiesViewModelOrderDetailsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeChecklistActivitiesViewModelProgressBarVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeChecklistActivitiesViewModelTxtActivitiesVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeChecklistActivitiesViewModelActivitiesAdapterBindingVal((androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistActivitiesAdapter>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with the whole-value id BR._all; any other field id is ignored and
     * no rebind is requested. The handlers below repeat this pattern with bits 0x2 through 0x100
     * for slots 1 to 8.
     */
    private boolean onChangeChecklistActivitiesViewModelTxtFontVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistActivitiesViewModelTxtFontVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelOrderDetailsVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelOrderDetailsVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelErrorMsgVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelErrorMsgVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelListVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelListVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelErrorMsgVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelErrorMsgVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelOrderDetailsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelOrderDetailsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelProgressBarVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelProgressBarVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelTxtActivitiesVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelTxtActivitiesVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelActivitiesAdapterBindingVal(androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistActivitiesAdapter> ChecklistActivitiesViewModelActivitiesAdapterBindingVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives while the
        // views are being written therefore sets fresh bits and triggers another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a concurrent setChecklistActivitiesViewModel cannot switch
        // view models partway through this pass.
        com.ralnono.eforms.viewmodel.activity.ChecklistActivitiesViewModel checklistActivitiesViewModel = mChecklistActivitiesViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> checklistActivitiesViewModelErrorMsgVisibilityVal = null;
        androidx.lifecycle.LiveData<java.lang.String> checklistActivitiesViewModelErrorMsgVal = null;
        java.lang.String checklistActivitiesViewModelErrorMsgValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checklistActivitiesViewModelTxtFontVal = null;
        androidx.lifecycle.LiveData<java.lang.String> checklistActivitiesViewModelTxtActivitiesVal = null;
        java.lang.String checklistActivitiesViewModelTxtActivitiesValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> checklistActivitiesViewModelProgressBarVisibilityVal = null;
        androidx.lifecycle.LiveData<java.lang.String> checklistActivitiesViewModelOrderDetailsVal = null;
        java.lang.String checklistActivitiesViewModelOrderDetailsValGetValue = null;
        android.graphics.Typeface checklistActivitiesViewModelTxtFontValGetValue = null;
        // These visibility locals default to 0, which equals View.VISIBLE, but each one is only
        // written to a view under the same mask that computes it.
        int errorMsgVisibilityViewVISIBLEViewGONE = 0;
        int listVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistActivitiesAdapter> checklistActivitiesViewModelActivitiesAdapterBindingVal = null;
        int orderDetailsVisibilityViewVISIBLEViewINVISIBLE = 0;
        com.ralnono.eforms.adapter.ChecklistActivitiesAdapter checklistActivitiesViewModelActivitiesAdapterBindingValGetValue = null;
        OnClickListenerImpl checklistActivitiesViewModelBackButtonClickListener = null;
        int progressBarVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> checklistActivitiesViewModelListVisibilityVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> checklistActivitiesViewModelOrderDetailsVisibilityVal = null;

        // 0x7ff covers bits 0 to 10. With no dirty bit set, nothing is read here, and every write
        // below is skipped too, because each write mask is a subset of this one.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each group mask is 0x600 plus one field bit. For 0x601, a txtFontVal change (0x1), a
            // new view model (0x200) or invalidateAll (0x400) re-reads the typeface; a change to
            // any other LiveData skips this block.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (checklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.txtFontVal
                        checklistActivitiesViewModelTxtFontVal = checklistActivitiesViewModel.getTxtFontVal();
                    }
                    // Called even with null, so the slot drops whatever LiveData the previous view
                    // model supplied and observes the current one. This keeps onFieldChange in
                    // step with the bound view model.
                    updateLiveDataRegistration(0, checklistActivitiesViewModelTxtFontVal);


                    // A null LiveData or an unset value leaves the typeface null, and null is then
                    // passed to setTypeface.
                    if (checklistActivitiesViewModelTxtFontVal != null) {
                        // read ChecklistActivitiesViewModel.txtFontVal.getValue()
                        checklistActivitiesViewModelTxtFontValGetValue = checklistActivitiesViewModelTxtFontVal.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (checklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.orderDetailsVal
                        checklistActivitiesViewModelOrderDetailsVal = checklistActivitiesViewModel.getOrderDetailsVal();
                    }
                    updateLiveDataRegistration(1, checklistActivitiesViewModelOrderDetailsVal);


                    if (checklistActivitiesViewModelOrderDetailsVal != null) {
                        // read ChecklistActivitiesViewModel.orderDetailsVal.getValue()
                        checklistActivitiesViewModelOrderDetailsValGetValue = checklistActivitiesViewModelOrderDetailsVal.getValue();
                    }
            }
            // safeUnbox turns a missing LiveData or a null value into false, so the message shows
            // only when the value is true. For example, getValue() returning null gives View.GONE.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (checklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.errorMsgVisibilityVal
                        checklistActivitiesViewModelErrorMsgVisibilityVal = checklistActivitiesViewModel.getErrorMsgVisibilityVal();
                    }
                    updateLiveDataRegistration(2, checklistActivitiesViewModelErrorMsgVisibilityVal);


                    // read ChecklistActivitiesViewModel.errorMsgVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                    errorMsgVisibilityViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(checklistActivitiesViewModelErrorMsgVisibilityVal != null ? checklistActivitiesViewModelErrorMsgVisibilityVal.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (checklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.listVisibilityVal
                        checklistActivitiesViewModelListVisibilityVal = checklistActivitiesViewModel.getListVisibilityVal();
                    }
                    updateLiveDataRegistration(3, checklistActivitiesViewModelListVisibilityVal);


                    // read ChecklistActivitiesViewModel.listVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                    listVisibilityViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(checklistActivitiesViewModelListVisibilityVal != null ? checklistActivitiesViewModelListVisibilityVal.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (checklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.errorMsgVal
                        checklistActivitiesViewModelErrorMsgVal = checklistActivitiesViewModel.getErrorMsgVal();
                    }
                    updateLiveDataRegistration(4, checklistActivitiesViewModelErrorMsgVal);


                    if (checklistActivitiesViewModelErrorMsgVal != null) {
                        // read ChecklistActivitiesViewModel.errorMsgVal.getValue()
                        checklistActivitiesViewModelErrorMsgValGetValue = checklistActivitiesViewModelErrorMsgVal.getValue();
                    }
            }
            // The listener depends only on the view model itself, so it needs no LiveData slot and
            // is refreshed only for bits 9 and 10.
            if ((dirtyFlags & 0x600L) != 0) {



                    // With a null view model this branch is skipped, the local stays null, and the
                    // button's listener is removed in the write phase below.
                    if (checklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel::backButtonClick
                        checklistActivitiesViewModelBackButtonClickListener = (((mBackButtonClickListener == null) ? (mBackButtonClickListener = new OnClickListenerImpl()) : mBackButtonClickListener).setValue(checklistActivitiesViewModel));
                    }
            }
            // Unlike the other visibility values, false here maps to View.INVISIBLE, so the order
            // details text keeps its space in the layout when hidden.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (checklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.orderDetailsVisibilityVal
                        checklistActivitiesViewModelOrderDetailsVisibilityVal = checklistActivitiesViewModel.getOrderDetailsVisibilityVal();
                    }
                    updateLiveDataRegistration(5, checklistActivitiesViewModelOrderDetailsVisibilityVal);


                    // read ChecklistActivitiesViewModel.orderDetailsVisibilityVal.getValue() ? View.VISIBLE : View.INVISIBLE
                    orderDetailsVisibilityViewVISIBLEViewINVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(checklistActivitiesViewModelOrderDetailsVisibilityVal != null ? checklistActivitiesViewModelOrderDetailsVisibilityVal.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (checklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.progressBarVisibilityVal
                        checklistActivitiesViewModelProgressBarVisibilityVal = checklistActivitiesViewModel.getProgressBarVisibilityVal();
                    }
                    updateLiveDataRegistration(6, checklistActivitiesViewModelProgressBarVisibilityVal);


                    // read ChecklistActivitiesViewModel.progressBarVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                    progressBarVisibilityViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(checklistActivitiesViewModelProgressBarVisibilityVal != null ? checklistActivitiesViewModelProgressBarVisibilityVal.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (checklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.txtActivitiesVal
                        checklistActivitiesViewModelTxtActivitiesVal = checklistActivitiesViewModel.getTxtActivitiesVal();
                    }
                    updateLiveDataRegistration(7, checklistActivitiesViewModelTxtActivitiesVal);


                    if (checklistActivitiesViewModelTxtActivitiesVal != null) {
                        // read ChecklistActivitiesViewModel.txtActivitiesVal.getValue()
                        checklistActivitiesViewModelTxtActivitiesValGetValue = checklistActivitiesViewModelTxtActivitiesVal.getValue();
                    }
            }
            // The adapter arrives wrapped in LiveData, so when the view model posts a new adapter
            // (bit 0x100), the list's adapter is swapped on the next pass.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (checklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.activitiesAdapterBindingVal
                        checklistActivitiesViewModelActivitiesAdapterBindingVal = checklistActivitiesViewModel.getActivitiesAdapterBindingVal();
                    }
                    updateLiveDataRegistration(8, checklistActivitiesViewModelActivitiesAdapterBindingVal);


                    if (checklistActivitiesViewModelActivitiesAdapterBindingVal != null) {
                        // read ChecklistActivitiesViewModel.activitiesAdapterBindingVal.getValue()
                        checklistActivitiesViewModelActivitiesAdapterBindingValGetValue = checklistActivitiesViewModelActivitiesAdapterBindingVal.getValue();
                    }
            }
        }
        // All writes come after all reads, and each write is guarded by the same mask as the read
        // that produced its value. A view is therefore only touched when its source could have
        // changed.
        if ((dirtyFlags & 0x600L) != 0) {

            this.btnBackActivities.setOnClickListener(checklistActivitiesViewModelBackButtonClickListener);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.lvListActivities.setVisibility(listVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // A null value, from a missing LiveData or an unset one, clears the list's adapter.
            this.lvListActivities.setAdapter(checklistActivitiesViewModelActivitiesAdapterBindingValGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.progressBarActivitiesPage.setVisibility(progressBarVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNoActivitesMessage, checklistActivitiesViewModelErrorMsgValGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // One typeface value is applied to all three text views, so a single txtFontVal change
            // restyles them together.
            this.txtNoActivitesMessage.setTypeface(checklistActivitiesViewModelTxtFontValGetValue);
            this.txtServiceOrderActivities.setTypeface(checklistActivitiesViewModelTxtFontValGetValue);
            this.txtTitleActivities.setTypeface(checklistActivitiesViewModelTxtFontValGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.txtNoActivitesMessage.setVisibility(errorMsgVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtServiceOrderActivities, checklistActivitiesViewModelOrderDetailsValGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Order details take both text (bit 0x2) and visibility (bit 0x20) from separate
            // LiveData, so either one can change without rewriting the other.
            this.txtServiceOrderActivities.setVisibility(orderDetailsVisibilityViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitleActivities, checklistActivitiesViewModelTxtActivitiesValGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on each bind instead of a
         * new listener being allocated.
         */
        private com.ralnono.eforms.viewmodel.activity.ChecklistActivitiesViewModel value;
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.activity.ChecklistActivitiesViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the result can be passed straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because it is only attached
            // after setValue with a non-null view model, and a later null view model detaches it.
            this.value.backButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // flag mapping
    // 0: checklistActivitiesViewModel.txtFontVal
    // 1: checklistActivitiesViewModel.orderDetailsVal
    // 2: checklistActivitiesViewModel.errorMsgVisibilityVal
    // 3: checklistActivitiesViewModel.listVisibilityVal
    // 4: checklistActivitiesViewModel.errorMsgVal
    // 5: checklistActivitiesViewModel.orderDetailsVisibilityVal
    // 6: checklistActivitiesViewModel.progressBarVisibilityVal
    // 7: checklistActivitiesViewModel.txtActivitiesVal
    // 8: checklistActivitiesViewModel.activitiesAdapterBindingVal
    // 9: checklistActivitiesViewModel
    // 10: all bindings (set by invalidateAll)
}
