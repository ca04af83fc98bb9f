/*
 * Binds a checklist-activities screen layout to a ChecklistActivitiesViewModel. The constructor
 * locates eight views. setChecklistActivitiesViewModel stores the model and marks it dirty.
 * executeBindings then reads nine LiveData properties from the model and pushes their values into
 * a back button, a bouncing list view, a progress bar and three text views. One long bit set,
 * mDirtyFlags, is read and written under the instance lock and records which inputs changed: bits
 * 0 to 8 track the LiveData fields, bit 9 tracks the model reference and bit 10 forces a full
 * refresh. onFieldChange sets the LiveData bits when an observed value emits, and every setter or
 * invalidation requests a rebind that consumes and clears the flags.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

public class ActivityChecklistActivitesBindingSw600dpImpl extends ActivityChecklistActivitesBinding  {

    /**
     * No included layouts exist, so mapBindings receives null here and builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array for views found by id rather than by a
     * binding tag; slot 7 goes to the LinearLayout handed to the superclass, which no binding
     * expression touches.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainActivitiesLayout, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl backButtonClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view tree and fills an array of eight slots (indices 0 to 7),
     * which the private constructor then casts into typed view fields.
     */
    public ActivityChecklistActivitesBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to the superclass is the number of observable local fields, matching the
     * LiveData slots 0 to 8 used by updateLiveDataRegistration and onFieldChange; the
     * slot-to-parameter order must match the superclass constructor exactly, or a view gets cast
     * to the wrong type.
     */
    private ActivityChecklistActivitesBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[1]
            , (com.ralnono.eforms.view.custom.bouncylistview.BounceListView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tag of each bound view is reset to null after mapping; slot 7 is skipped because it
        // was found by id, not by tag.
        this.btnBackActivities.setTag(null);
        this.lvListActivities.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarActivitiesPage.setTag(null);
        this.txtNoActivitesMessage.setTag(null);
        this.txtServiceOrderActivities.setTag(null);
        this.txtTitleActivities.setTag(null);
        // Links this binding to the root view so code holding only the root can retrieve it later.
        setRootTag(root);
        // Runs last so the first full bind is requested only after every view field has been
        // assigned.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 0x400, the full-refresh bit; every mask tested in
     * executeBindings (for example 0x601, 0x620 and 0x700) includes 0x400, so the next pass
     * re-reads every property and updates every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Asks the base class to schedule executeBindings rather than running it here.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; executeBindings clears all bits at its
     * start, so this turns false as soon as a pass begins.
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
     * Generic entry point keyed by BR id; only the checklistActivitiesViewModel id is accepted,
     * any other id returns false and changes nothing, and an object of the wrong type fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
     * Sets bit 0x200, which every per-property mask includes, so the next pass re-reads each
     * LiveData from the new model and moves the observer registrations off the old model's
     * LiveData; notifyPropertyChanged also tells listeners on this binding that the variable
     * changed.
     */
    @Override
    public void setChecklistActivitiesViewModel(@Nullable com.ralnono.eforms.viewmodel.activity.ChecklistActivitiesViewModel ChecklistActivitiesViewModel) {
        this.mChecklistActivitiesViewModel = ChecklistActivitiesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.checklistActivitiesViewModel);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered under a local slot emits; the slot number is the one given
     * to updateLiveDataRegistration, and a true result tells the base class to rebind. Unknown
     * slots return false.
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
     * A LiveData emission arrives with fieldId BR._all, which is the only case that sets a bit;
     * here it is 0x1, which later selects the typeface block.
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
    /**
     * Sets 0x2, so only the order-details text is read and updated on the next pass.
     */
    private boolean onChangeChecklistActivitiesViewModelOrderDetailsVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelOrderDetailsVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, driving the error-message visibility.
     */
    private boolean onChangeChecklistActivitiesViewModelErrorMsgVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelErrorMsgVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, driving the list visibility.
     */
    private boolean onChangeChecklistActivitiesViewModelListVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelListVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, driving the error-message text.
     */
    private boolean onChangeChecklistActivitiesViewModelErrorMsgVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelErrorMsgVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, driving the order-details visibility.
     */
    private boolean onChangeChecklistActivitiesViewModelOrderDetailsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelOrderDetailsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, driving the progress-bar visibility.
     */
    private boolean onChangeChecklistActivitiesViewModelProgressBarVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelProgressBarVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, driving the title text.
     */
    private boolean onChangeChecklistActivitiesViewModelTxtActivitiesVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelTxtActivitiesVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, driving the list adapter.
     */
    private boolean onChangeChecklistActivitiesViewModelActivitiesAdapterBindingVal(androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistActivitiesAdapter> ChecklistActivitiesViewModelActivitiesAdapterBindingVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies every dirty input to the views in one pass: first it reads the LiveData values
     * selected by the flags, then it writes them to the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during the pass sets fresh bits for a later pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or a LiveData is null: null
        // text, a null typeface, an unset adapter, and hidden visibility through the unboxed false
        // values.
        java.lang.Boolean ChecklistActivitiesViewModelErrorMsgVisibilityValGetValue = false;
        androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistActivitiesViewModelTxtFontVal = null;
        androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistActivitiesAdapter> ChecklistActivitiesViewModelActivitiesAdapterBindingVal = null;
        int ChecklistActivitiesViewModelErrorMsgVisibilityValViewVISIBLEViewGONE = 0;
        java.lang.Boolean ChecklistActivitiesViewModelListVisibilityValGetValue = false;
        android.graphics.Typeface ChecklistActivitiesViewModelTxtFontValGetValue = null;
        com.ralnono.eforms.viewmodel.activity.ChecklistActivitiesViewModel ChecklistActivitiesViewModel = mChecklistActivitiesViewModel;
        int ChecklistActivitiesViewModelListVisibilityValViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelErrorMsgVisibilityVal = null;
        androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelErrorMsgVal = null;
        java.lang.String ChecklistActivitiesViewModelErrorMsgValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelOrderDetailsVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelListVisibilityVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelOrderDetailsVisibilityVal = null;
        androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelTxtActivitiesVal = null;
        java.lang.String ChecklistActivitiesViewModelOrderDetailsValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelProgressBarVisibilityVal = null;
        com.ralnono.eforms.adapter.ChecklistActivitiesAdapter ChecklistActivitiesViewModelActivitiesAdapterBindingValGetValue = null;
        java.lang.String ChecklistActivitiesViewModelTxtActivitiesValGetValue = null;
        int ChecklistActivitiesViewModelOrderDetailsVisibilityValViewVISIBLEViewINVISIBLE = 0;
        int ChecklistActivitiesViewModelProgressBarVisibilityValViewVISIBLEViewGONE = 0;
        OnClickListenerImpl ChecklistActivitiesViewModelOnBackButtonClickEForms = null;
        java.lang.Boolean ChecklistActivitiesViewModelOrderDetailsVisibilityValGetValue = false;
        java.lang.Boolean ChecklistActivitiesViewModelProgressBarVisibilityValGetValue = false;

        // 0x7ff covers all eleven bits, so the whole read phase is skipped when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Example: the font LiveData emits, onFieldChange sets 0x1, and dirtyFlags is 0x1;
            // 0x601 & 0x1 is nonzero, so this block and the matching typeface write run, while
            // masks such as 0x602 give zero and are skipped.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (ChecklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.txtFontVal
                        ChecklistActivitiesViewModelTxtFontVal = ChecklistActivitiesViewModel.getTxtFontVal();
                    }
                    // Points slot 0 at the current LiveData so its later emissions reach
                    // onFieldChange case 0; with a null model, null is passed and the slot's
                    // previous registration is dropped.
                    updateLiveDataRegistration(0, ChecklistActivitiesViewModelTxtFontVal);


                    if (ChecklistActivitiesViewModelTxtFontVal != null) {
                        // read ChecklistActivitiesViewModel.txtFontVal.getValue()
                        ChecklistActivitiesViewModelTxtFontValGetValue = ChecklistActivitiesViewModelTxtFontVal.getValue();
                    }
            }
            // The order-details text is read but not unboxed, so a null value reaches setText as
            // null.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (ChecklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.orderDetailsVal
                        ChecklistActivitiesViewModelOrderDetailsVal = ChecklistActivitiesViewModel.getOrderDetailsVal();
                    }
                    updateLiveDataRegistration(1, ChecklistActivitiesViewModelOrderDetailsVal);


                    if (ChecklistActivitiesViewModelOrderDetailsVal != null) {
                        // read ChecklistActivitiesViewModel.orderDetailsVal.getValue()
                        ChecklistActivitiesViewModelOrderDetailsValGetValue = ChecklistActivitiesViewModelOrderDetailsVal.getValue();
                    }
            }
            // safeUnbox turns a null Boolean into false, so a missing model or value gives
            // View.GONE and the error message takes no layout space.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (ChecklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.errorMsgVisibilityVal
                        ChecklistActivitiesViewModelErrorMsgVisibilityVal = ChecklistActivitiesViewModel.getErrorMsgVisibilityVal();
                    }
                    updateLiveDataRegistration(2, ChecklistActivitiesViewModelErrorMsgVisibilityVal);


                    if (ChecklistActivitiesViewModelErrorMsgVisibilityVal != null) {
                        // read ChecklistActivitiesViewModel.errorMsgVisibilityVal.getValue()
                        ChecklistActivitiesViewModelErrorMsgVisibilityValGetValue = ChecklistActivitiesViewModelErrorMsgVisibilityVal.getValue();
                    }


                    // read ChecklistActivitiesViewModel.errorMsgVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                    ChecklistActivitiesViewModelErrorMsgVisibilityValViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(ChecklistActivitiesViewModelErrorMsgVisibilityValGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The same null-to-false rule applies, so the list is GONE until the model supplies
            // true.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (ChecklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.listVisibilityVal
                        ChecklistActivitiesViewModelListVisibilityVal = ChecklistActivitiesViewModel.getListVisibilityVal();
                    }
                    updateLiveDataRegistration(3, ChecklistActivitiesViewModelListVisibilityVal);


                    if (ChecklistActivitiesViewModelListVisibilityVal != null) {
                        // read ChecklistActivitiesViewModel.listVisibilityVal.getValue()
                        ChecklistActivitiesViewModelListVisibilityValGetValue = ChecklistActivitiesViewModelListVisibilityVal.getValue();
                    }


                    // read ChecklistActivitiesViewModel.listVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                    ChecklistActivitiesViewModelListVisibilityValViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(ChecklistActivitiesViewModelListVisibilityValGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The error text is read on its own bit, separately from its visibility bit 0x4, so
            // changing one does not re-read the other.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (ChecklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.errorMsgVal
                        ChecklistActivitiesViewModelErrorMsgVal = ChecklistActivitiesViewModel.getErrorMsgVal();
                    }
                    updateLiveDataRegistration(4, ChecklistActivitiesViewModelErrorMsgVal);


                    if (ChecklistActivitiesViewModelErrorMsgVal != null) {
                        // read ChecklistActivitiesViewModel.errorMsgVal.getValue()
                        ChecklistActivitiesViewModelErrorMsgValGetValue = ChecklistActivitiesViewModelErrorMsgVal.getValue();
                    }
            }
            // The back-button listener depends only on the model reference, not on any LiveData,
            // so only bits 0x200 and 0x400 select it; one OnClickListenerImpl is created lazily
            // and reused, and it is re-aimed at the current model.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (ChecklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel::backButtonClick
                        ChecklistActivitiesViewModelOnBackButtonClickEForms = (((backButtonClickListener == null) ? (backButtonClickListener = new OnClickListenerImpl()) : backButtonClickListener).setValue(ChecklistActivitiesViewModel));
                    }
            }
            // Unlike the other visibility flags, false maps to View.INVISIBLE, so the
            // order-details text keeps its layout space while hidden.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (ChecklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.orderDetailsVisibilityVal
                        ChecklistActivitiesViewModelOrderDetailsVisibilityVal = ChecklistActivitiesViewModel.getOrderDetailsVisibilityVal();
                    }
                    updateLiveDataRegistration(5, ChecklistActivitiesViewModelOrderDetailsVisibilityVal);


                    if (ChecklistActivitiesViewModelOrderDetailsVisibilityVal != null) {
                        // read ChecklistActivitiesViewModel.orderDetailsVisibilityVal.getValue()
                        ChecklistActivitiesViewModelOrderDetailsVisibilityValGetValue = ChecklistActivitiesViewModelOrderDetailsVisibilityVal.getValue();
                    }


                    // read ChecklistActivitiesViewModel.orderDetailsVisibilityVal.getValue() ? View.VISIBLE : View.INVISIBLE
                    ChecklistActivitiesViewModelOrderDetailsVisibilityValViewVISIBLEViewINVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(ChecklistActivitiesViewModelOrderDetailsVisibilityValGetValue) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // A null or false value hides the progress bar with View.GONE.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (ChecklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.progressBarVisibilityVal
                        ChecklistActivitiesViewModelProgressBarVisibilityVal = ChecklistActivitiesViewModel.getProgressBarVisibilityVal();
                    }
                    updateLiveDataRegistration(6, ChecklistActivitiesViewModelProgressBarVisibilityVal);


                    if (ChecklistActivitiesViewModelProgressBarVisibilityVal != null) {
                        // read ChecklistActivitiesViewModel.progressBarVisibilityVal.getValue()
                        ChecklistActivitiesViewModelProgressBarVisibilityValGetValue = ChecklistActivitiesViewModelProgressBarVisibilityVal.getValue();
                    }


                    // read ChecklistActivitiesViewModel.progressBarVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                    ChecklistActivitiesViewModelProgressBarVisibilityValViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(ChecklistActivitiesViewModelProgressBarVisibilityValGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Title text follows its own bit 0x80 and is read the same way as the other text
            // values.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (ChecklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.txtActivitiesVal
                        ChecklistActivitiesViewModelTxtActivitiesVal = ChecklistActivitiesViewModel.getTxtActivitiesVal();
                    }
                    updateLiveDataRegistration(7, ChecklistActivitiesViewModelTxtActivitiesVal);


                    if (ChecklistActivitiesViewModelTxtActivitiesVal != null) {
                        // read ChecklistActivitiesViewModel.txtActivitiesVal.getValue()
                        ChecklistActivitiesViewModelTxtActivitiesValGetValue = ChecklistActivitiesViewModelTxtActivitiesVal.getValue();
                    }
            }
            // The adapter value may be null, in which case setAdapter below receives null.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (ChecklistActivitiesViewModel != null) {
                        // read ChecklistActivitiesViewModel.activitiesAdapterBindingVal
                        ChecklistActivitiesViewModelActivitiesAdapterBindingVal = ChecklistActivitiesViewModel.getActivitiesAdapterBindingVal();
                    }
                    updateLiveDataRegistration(8, ChecklistActivitiesViewModelActivitiesAdapterBindingVal);


                    if (ChecklistActivitiesViewModelActivitiesAdapterBindingVal != null) {
                        // read ChecklistActivitiesViewModel.activitiesAdapterBindingVal.getValue()
                        ChecklistActivitiesViewModelActivitiesAdapterBindingValGetValue = ChecklistActivitiesViewModelActivitiesAdapterBindingVal.getValue();
                    }
            }
        }
        // The view writes come after all reads and use the same masks as the reads, so each view
        // is touched only when its input changed or a full refresh was requested.
        if ((dirtyFlags & 0x600L) != 0) {
            // read ChecklistActivitiesViewModel::backButtonClick
            this.btnBackActivities.setOnClickListener(ChecklistActivitiesViewModelOnBackButtonClickEForms);
        }
        // The list visibility shares bit 0x8 with the read above; 0x400 or 0x200 alone also
        // reapplies it.
        if ((dirtyFlags & 0x608L) != 0) {

            this.lvListActivities.setVisibility(ChecklistActivitiesViewModelListVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            this.lvListActivities.setAdapter(ChecklistActivitiesViewModelActivitiesAdapterBindingValGetValue);
        }
        // Progress-bar visibility is applied from the value computed under mask 0x640.
        if ((dirtyFlags & 0x640L) != 0) {

            this.progressBarActivitiesPage.setVisibility(ChecklistActivitiesViewModelProgressBarVisibilityValViewVISIBLEViewGONE);
        }
        // TextViewBindingAdapter.setText compares the new text with the current text and skips the
        // update when they match.
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNoActivitesMessage, ChecklistActivitiesViewModelErrorMsgValGetValue);
        }
        // One typeface value is applied to all three text views, so a single font change restyles
        // the message, the order details and the title together.
        if ((dirtyFlags & 0x601L) != 0) {

            this.txtNoActivitesMessage.setTypeface(ChecklistActivitiesViewModelTxtFontValGetValue);
            this.txtServiceOrderActivities.setTypeface(ChecklistActivitiesViewModelTxtFontValGetValue);
            this.txtTitleActivities.setTypeface(ChecklistActivitiesViewModelTxtFontValGetValue);
        }
        // Error-message visibility is applied separately from its text, driven by bit 0x4.
        if ((dirtyFlags & 0x604L) != 0) {

            this.txtNoActivitesMessage.setVisibility(ChecklistActivitiesViewModelErrorMsgVisibilityValViewVISIBLEViewGONE);
        }
        // The order-details text uses bit 0x2, and its visibility is applied in the next block
        // under bit 0x20.
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtServiceOrderActivities, ChecklistActivitiesViewModelOrderDetailsValGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.txtServiceOrderActivities.setVisibility(ChecklistActivitiesViewModelOrderDetailsVisibilityValViewVISIBLEViewINVISIBLE);
        }
        // The title text is written last; the order of these view writes does not depend on one
        // another.
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitleActivities, ChecklistActivitiesViewModelTxtActivitiesValGetValue);
        }
    }
    /**
     * Click adapter that holds the current model and forwards each click on the back button to the
     * model's backButtonClick with the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.activity.ChecklistActivitiesViewModel value;
        /**
         * Stores the model and returns itself, or null when the model is null, so that with no
         * model the back button is given a null listener.
         */
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.activity.ChecklistActivitiesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.backButtonClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): checklistActivitiesViewModel.txtFontVal
        flag 1 (0x2L): checklistActivitiesViewModel.orderDetailsVal
        flag 2 (0x4L): checklistActivitiesViewModel.errorMsgVisibilityVal
        flag 3 (0x8L): checklistActivitiesViewModel.listVisibilityVal
        flag 4 (0x10L): checklistActivitiesViewModel.errorMsgVal
        flag 5 (0x20L): checklistActivitiesViewModel.orderDetailsVisibilityVal
        flag 6 (0x40L): checklistActivitiesViewModel.progressBarVisibilityVal
        flag 7 (0x80L): checklistActivitiesViewModel.txtActivitiesVal
        flag 8 (0x100L): checklistActivitiesViewModel.activitiesAdapterBindingVal
        flag 9 (0x200L): checklistActivitiesViewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
