/*
 * Binds the views of a checklist screen (two buttons, a progress bar, a list, a required-field
 * label and a search box) to a ChecklistViewModel and keeps them in step with seventeen LiveData
 * values it exposes. Setting the view model, through setChecklistViewModel or setVariable, marks a
 * dirty bit and asks for a rebind. executeBindings then reads each LiveData, registers it under a
 * local id from 0 to 16 and pushes its current value into the matching view. When one of those
 * LiveData changes, onFieldChange turns its id into the single dirty bit 1 << id, so the next pass
 * reruns only the view updates guarded by that bit. The long mDirtyFlags is the state these paths
 * share, and it is only read or written inside synchronized(this); button clicks go through two
 * small listener classes that forward to the view model's onSaveNext and onSubmit.
 */
package com.ralnono.eforms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

/**
 * The view fields used below, such as btnNext, requiredField and searchChecklistHeaders, come from
 * FragmentChecklistBinding, whose constructor receives them; this class fills them and keeps them
 * updated.
 */
public class FragmentChecklistBindingImpl extends FragmentChecklistBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for views that are found by id only; none of these
     * three gets a value bound in executeBindings, they are only handed to the superclass
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7, 8 and 9 follow the tagged views in slots 0 to 6, filling the ten-slot array
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainContentLayout, 7);
        sViewsWithIds.put(R.id.collapsible_button_layout, 8);
        sViewsWithIds.put(R.id.checklistCameraIcon, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mChecklistViewModelOnSaveNextAndroidViewViewOnClickListener;
    /**
     * Cached listener for btnSubmit, created on the first bind that has a view model and reused
     * afterwards; the field above it plays the same role for btnNext. On a new view model only the
     * object's value changes, not the object.
     */
    @Nullable
    private OnClickListenerImpl1 mChecklistViewModelOnSubmitAndroidViewViewOnClickListener;
    /**
     * The watcher last added to searchChecklistHeaders, kept so it can be removed before another
     * is attached; null until a bind supplies one.
     */
    @Nullable
    private android.text.TextWatcher mOldChecklistHeaderSearchContentTextWatcher;

    /**
     * Public entry point: resolves the views under root into a ten-slot array, then hands that
     * array to the private constructor.
     */
    public FragmentChecklistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the array size: slot 0 is the root, slots 1 to 6 are views carrying bound
        // expressions, and slots 7 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the views that are already resolved; the array index of each view is fixed by
     * mapBindings and must match the casts below.
     */
    private FragmentChecklistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observable slots this binding can register, matching the LiveData
        // ids 0 to 16 used by updateLiveDataRegistration and onFieldChange; binding more or fewer
        // LiveData values means changing this count as well.
        super(bindingComponent, root, 17
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ListView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.ralnono.eforms.view.custom.extended.ExtendedEditText) bindings[1]
            );
        // Clears the tag that marked this view for lookup while mapping; the same is done for each
        // bound view in turn, so the views carry no binding marker after construction.
        this.btnNext.setTag(null);
        this.btnSubmit.setTag(null);
        this.checklistProgressBar.setTag(null);
        this.collapsibleListView.setTag(null);
        // The root RelativeLayout is kept only so its tag can be cleared; nothing is bound to it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.requiredField.setTag(null);
        this.searchChecklistHeaders.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings pass writes every bound
        // view; without it the views would keep their layout defaults until some LiveData changed.
        invalidateAll();
    }

    /**
     * Forces a full rebind of every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are dropped; nothing is lost
                // because bit 0x40000 is part of every mask tested in executeBindings, so each
                // view update runs anyway. Called from the constructor, this also replaces the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x40000L;
        }
        // Asks for a rebind pass, which ends in executeBindings, where the bit set above is
        // consumed.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to clear it; there are
     * no child bindings to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including bits set only by invalidateAll or
            // setChecklistViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by a BR id. It returns true only for BR.checklistViewModel, so a caller
     * can tell whether this layout declares the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException if an object of another type is passed under this id;
        // null passes the cast and clears the view model.
        if (BR.checklistViewModel == variableId) {
            setChecklistViewModel((com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel) variable);
        }
        else {
            // Unknown ids are ignored and reported back as false rather than raising an error.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and marks bit 0x20000 (flag 17). That bit is part of every mask in
     * executeBindings, so a new or null view model refreshes every view, rebinds both click
     * listeners and re-registers all seventeen LiveData slots.
     */
    @Override
    public void setChecklistViewModel(@Nullable com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel ChecklistViewModel) {
        // Set before the dirty bit, so the rebind pass reads the new object from
        // mChecklistViewModel.
        this.mChecklistViewModel = ChecklistViewModel;
        synchronized(this) {
            // ORs instead of assigning, so bits already set by LiveData changes survive until the
            // next pass.
            mDirtyFlags |= 0x20000L;
        }
        // Tells observers of this binding that the checklistViewModel property changed.
        notifyPropertyChanged(BR.checklistViewModel);
        // Requests the pass that applies the new view model; the bit set above decides what that
        // pass does.
        super.requestRebind();
    }


    /**
     * Receives change callbacks for registered LiveData. localFieldId is the slot index given to
     * updateLiveDataRegistration, so case i must stay paired with slot i in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the LiveData type registered in that slot and forwards it
        // to a handler that sets bit 1 << localFieldId.
        switch (localFieldId) {
            case 0 :
                return onChangeChecklistViewModelSaveNextButtonTextVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeChecklistViewModelSubmitButtonTextVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeChecklistViewModelSubmitBackgroundVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeChecklistViewModelRequiredFieldTextVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeChecklistViewModelSaveNextTextColorVal((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeChecklistViewModelSubmitVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeChecklistViewModelSaveNextVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeChecklistViewModelRequiredFieldTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 8 :
                return onChangeChecklistViewModelProgressBarVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeChecklistViewModelSubmitTextColorVal((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeChecklistViewModelSubmitButtonTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 11 :
                return onChangeChecklistViewModelSearchHintTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 12 :
                return onChangeChecklistViewModelRequiredFieldVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeChecklistViewModelSearchHintTextVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeChecklistViewModelSaveNextButtonTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 15 :
                return onChangeChecklistViewModelChecklistAdapterBindingVal((androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistCollapsibleAdapter>) object, fieldId);
            case 16 :
                // Slot 16 is the highest id, one below the count of 17 passed to the superclass
                // constructor.
                return onChangeChecklistViewModelSaveNextBackgroundVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        // Ids outside 0 to 16 are not bound here, so they report no change and cause no rebind.
        return false;
    }
    /**
     * Marks flag 0, which drives the btnNext text. The LiveData argument is not read because
     * executeBindings fetches the value itself.
     */
    private boolean onChangeChecklistViewModelSaveNextButtonTextVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelSaveNextButtonTextVal, int fieldId) {
        // Only a whole-object change (BR._all) marks the slot dirty; any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports the change as relevant, which leads to a rebind that runs the
            // 0x60001 branch of executeBindings.
            return true;
        }
        // False means nothing was marked and no rebind follows from this call.
        return false;
    }
    private boolean onChangeChecklistViewModelSubmitButtonTextVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelSubmitButtonTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 2 (0x4) drives the btnSubmit background.
     */
    private boolean onChangeChecklistViewModelSubmitBackgroundVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ChecklistViewModelSubmitBackgroundVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistViewModelRequiredFieldTextVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelRequiredFieldTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 4 is 1 << 4 = 0x10; it reaches btnNext.setTextColor through the 0x60010 branch.
     */
    private boolean onChangeChecklistViewModelSaveNextTextColorVal(androidx.lifecycle.LiveData<java.lang.Integer> ChecklistViewModelSaveNextTextColorVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 5 (0x20) drives btnSubmit visibility.
     */
    private boolean onChangeChecklistViewModelSubmitVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelSubmitVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistViewModelSaveNextVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelSaveNextVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistViewModelRequiredFieldTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelRequiredFieldTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 8 is 1 << 8 = 0x100, so a progress bar change reruns only the 0x60100 branch and leaves
     * the other views alone.
     */
    private boolean onChangeChecklistViewModelProgressBarVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelProgressBarVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 9 is 1 << 9 = 0x200 and feeds btnSubmit.setTextColor.
     */
    private boolean onChangeChecklistViewModelSubmitTextColorVal(androidx.lifecycle.LiveData<java.lang.Integer> ChecklistViewModelSubmitTextColorVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistViewModelSubmitButtonTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelSubmitButtonTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistViewModelSearchHintTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelSearchHintTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistViewModelRequiredFieldVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelRequiredFieldVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 13 (0x2000) updates the hint of searchChecklistHeaders, not its text.
     */
    private boolean onChangeChecklistViewModelSearchHintTextVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelSearchHintTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistViewModelSaveNextButtonTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelSaveNextButtonTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 15 (0x8000) makes the next pass set the list adapter again from the LiveData's current
     * value.
     */
    private boolean onChangeChecklistViewModelChecklistAdapterBindingVal(androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistCollapsibleAdapter> ChecklistViewModelChecklistAdapterBindingVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 16 is 0x10000, the last slot bit; together with bits 17 and 18 it forms the 0x70000
     * mask that guards the btnNext background.
     */
    private boolean onChangeChecklistViewModelSaveNextBackgroundVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ChecklistViewModelSaveNextBackgroundVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. It takes the dirty bits, recomputes only the values
     * whose bits are set, then writes only the affected views; a view whose bit is clear is left
     * untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock: a LiveData change that arrives while views are being
        // written sets a fresh bit in mDirtyFlags and is handled by the next pass instead of being
        // wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null, 0 or false. If the view model is null, these defaults are what
        // reach the views, so texts and hints become null, colors 0 and visibilities GONE.
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ChecklistViewModelSaveNextBackgroundVal = null;
        OnClickListenerImpl ChecklistViewModelOnSaveNextAndroidViewViewOnClickListener = null;
        int ChecklistViewModelSaveNextTextColorValInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelSaveNextVisibilityVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelProgressBarVisibilityVal = null;
        androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelSubmitButtonTextVal = null;
        java.lang.String ChecklistViewModelRequiredFieldTextValGetValue = null;
        OnClickListenerImpl1 ChecklistViewModelOnSubmitAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelSaveNextButtonTypefaceVal = null;
        android.graphics.Typeface ChecklistViewModelSubmitButtonTypefaceValGetValue = null;
        // Read once into a local, so every branch of this pass works on the same view model even
        // if setChecklistViewModel runs in the meantime.
        com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel ChecklistViewModel = mChecklistViewModel;
        java.lang.String ChecklistViewModelSaveNextButtonTextValGetValue = null;
        android.graphics.drawable.Drawable ChecklistViewModelSubmitBackgroundValGetValue = null;
        int ChecklistViewModelSubmitTextColorValInt0 = 0;
        java.lang.String ChecklistViewModelSearchHintTextValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelRequiredFieldTypefaceVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelSubmitButtonTypefaceVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelRequiredFieldVisibilityVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelSearchHintTypefaceVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ChecklistViewModelSubmitBackgroundVal = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ChecklistViewModelSubmitTextColorVal = null;
        java.lang.Integer ChecklistViewModelSubmitTextColorValGetValue = null;
        android.graphics.drawable.Drawable ChecklistViewModelSaveNextBackgroundValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelRequiredFieldTextVal = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ChecklistViewModelSaveNextTextColorVal = null;
        java.lang.Integer ChecklistViewModelSaveNextTextColorValGetValue = null;
        android.graphics.Typeface ChecklistViewModelRequiredFieldTypefaceValGetValue = null;
        java.lang.Boolean ChecklistViewModelSaveNextVisibilityValGetValue = null;
        android.graphics.Typeface ChecklistViewModelSaveNextButtonTypefaceValGetValue = null;
        java.lang.String ChecklistViewModelSubmitButtonTextValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelSaveNextButtonTextVal = null;
        boolean ChecklistViewModelSaveNextVisibilityValGetValue2 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelSubmitVisibilityVal = null;
        java.lang.Boolean ChecklistViewModelSubmitVisibilityValGetValue = null;
        boolean ChecklistViewModelSubmitVisibilityValGetValue2 = false;
        androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelSearchHintTextVal = null;
        int ChecklistViewModelSubmitVisibilityValViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistCollapsibleAdapter> ChecklistViewModelChecklistAdapterBindingVal = null;
        java.lang.Boolean ChecklistViewModelRequiredFieldVisibilityValGetValue = null;
        boolean ChecklistViewModelRequiredFieldVisibilityValGetValue2 = false;
        int ChecklistViewModelRequiredFieldVisibilityValViewVISIBLEViewGONE = 0;
        java.lang.Boolean ChecklistViewModelProgressBarVisibilityValGetValue = null;
        boolean ChecklistViewModelProgressBarVisibilityValGetValue2 = false;
        int ChecklistViewModelProgressBarVisibilityValViewVISIBLEViewGONE = 0;
        com.ralnono.eforms.adapter.ChecklistCollapsibleAdapter ChecklistViewModelChecklistAdapterBindingValGetValue = null;
        int ChecklistViewModelSaveNextVisibilityValViewVISIBLEViewGONE = 0;
        android.graphics.Typeface ChecklistViewModelSearchHintTypefaceValGetValue = null;
        android.text.TextWatcher ChecklistViewModelChecklistHeaderSearchContentTextWatcher = null;

        // 0x7ffff covers flags 0 to 18, which are the seventeen LiveData slots plus the view-model
        // and full-invalidation bits; the write section further down does not depend on this
        // check.
        if ((dirtyFlags & 0x7ffffL) != 0) {


            // Each branch mask is 0x60000 plus one slot bit, so the branch runs when the view
            // model changed, on full invalidation, or when that one LiveData changed; for this
            // slot the mask is 0x40000 | 0x20000 | 0x1.
            if ((dirtyFlags & 0x60001L) != 0) {
                    // With no view model the LiveData local stays null, and slot 0 is then
                    // registered with null below.
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.saveNextButtonTextVal
                        ChecklistViewModelSaveNextButtonTextVal = ChecklistViewModel.getSaveNextButtonTextVal();
                    }
                    // Ties slot 0 to this LiveData so that its later changes arrive in
                    // onFieldChange as localFieldId 0.
                    updateLiveDataRegistration(0, ChecklistViewModelSaveNextButtonTextVal);


                    // A null LiveData, or a null value inside it, leaves the text local null.
                    if (ChecklistViewModelSaveNextButtonTextVal != null) {
                        // read ChecklistViewModel.saveNextButtonTextVal.getValue()
                        ChecklistViewModelSaveNextButtonTextValGetValue = ChecklistViewModelSaveNextButtonTextVal.getValue();
                    }
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.submitButtonTextVal
                        ChecklistViewModelSubmitButtonTextVal = ChecklistViewModel.getSubmitButtonTextVal();
                    }
                    updateLiveDataRegistration(1, ChecklistViewModelSubmitButtonTextVal);


                    if (ChecklistViewModelSubmitButtonTextVal != null) {
                        // read ChecklistViewModel.submitButtonTextVal.getValue()
                        ChecklistViewModelSubmitButtonTextValGetValue = ChecklistViewModelSubmitButtonTextVal.getValue();
                    }
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.submitBackgroundVal
                        ChecklistViewModelSubmitBackgroundVal = ChecklistViewModel.getSubmitBackgroundVal();
                    }
                    updateLiveDataRegistration(2, ChecklistViewModelSubmitBackgroundVal);


                    if (ChecklistViewModelSubmitBackgroundVal != null) {
                        // read ChecklistViewModel.submitBackgroundVal.getValue()
                        ChecklistViewModelSubmitBackgroundValGetValue = ChecklistViewModelSubmitBackgroundVal.getValue();
                    }
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.requiredFieldTextVal
                        ChecklistViewModelRequiredFieldTextVal = ChecklistViewModel.getRequiredFieldTextVal();
                    }
                    updateLiveDataRegistration(3, ChecklistViewModelRequiredFieldTextVal);


                    if (ChecklistViewModelRequiredFieldTextVal != null) {
                        // read ChecklistViewModel.requiredFieldTextVal.getValue()
                        ChecklistViewModelRequiredFieldTextValGetValue = ChecklistViewModelRequiredFieldTextVal.getValue();
                    }
            }
            // Bits 17 and 18 only: the listeners and the search watcher are refreshed when the
            // view model is replaced or everything is invalidated, never on a single LiveData
            // change, since none of them is read from LiveData.
            if ((dirtyFlags & 0x60000L) != 0) {


                    // The listener objects are created once and kept in fields, and setValue
                    // points them at the current view model. For example, a first bind with a view
                    // model creates OnClickListenerImpl and returns it; a later bind with null
                    // sets its value to null and yields null, so the button's listener is cleared.
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel::onSaveNext
                        ChecklistViewModelOnSaveNextAndroidViewViewOnClickListener = (((mChecklistViewModelOnSaveNextAndroidViewViewOnClickListener == null) ? (mChecklistViewModelOnSaveNextAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mChecklistViewModelOnSaveNextAndroidViewViewOnClickListener).setValue(ChecklistViewModel));
                            // read ChecklistViewModel::onSubmit
                        ChecklistViewModelOnSubmitAndroidViewViewOnClickListener = (((mChecklistViewModelOnSubmitAndroidViewViewOnClickListener == null) ? (mChecklistViewModelOnSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mChecklistViewModelOnSubmitAndroidViewViewOnClickListener).setValue(ChecklistViewModel));
                            // read ChecklistViewModel.checklistHeaderSearchContentTextWatcher
                        ChecklistViewModelChecklistHeaderSearchContentTextWatcher = ChecklistViewModel.getChecklistHeaderSearchContentTextWatcher();
                    }
            }
            // Text color comes as a LiveData<Integer>; safeUnbox turns a missing or null value
            // into 0 before setTextColor receives it.
            if ((dirtyFlags & 0x60010L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.saveNextTextColorVal
                        ChecklistViewModelSaveNextTextColorVal = ChecklistViewModel.getSaveNextTextColorVal();
                    }
                    updateLiveDataRegistration(4, ChecklistViewModelSaveNextTextColorVal);


                    if (ChecklistViewModelSaveNextTextColorVal != null) {
                        // read ChecklistViewModel.saveNextTextColorVal.getValue()
                        ChecklistViewModelSaveNextTextColorValGetValue = ChecklistViewModelSaveNextTextColorVal.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.saveNextTextColorVal.getValue())
                    ChecklistViewModelSaveNextTextColorValInt0 = androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModelSaveNextTextColorValGetValue);
            }
            // Visibility is a LiveData<Boolean>; safeUnbox turns null into false, so an unset
            // value hides btnSubmit with GONE rather than leaving it visible.
            if ((dirtyFlags & 0x60020L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.submitVisibilityVal
                        ChecklistViewModelSubmitVisibilityVal = ChecklistViewModel.getSubmitVisibilityVal();
                    }
                    updateLiveDataRegistration(5, ChecklistViewModelSubmitVisibilityVal);


                    if (ChecklistViewModelSubmitVisibilityVal != null) {
                        // read ChecklistViewModel.submitVisibilityVal.getValue()
                        ChecklistViewModelSubmitVisibilityValGetValue = ChecklistViewModelSubmitVisibilityVal.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.submitVisibilityVal.getValue())
                    ChecklistViewModelSubmitVisibilityValGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModelSubmitVisibilityValGetValue);
                if((dirtyFlags & 0x60020L) != 0) {
                    if(ChecklistViewModelSubmitVisibilityValGetValue2) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.submitVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    ChecklistViewModelSubmitVisibilityValViewVISIBLEViewGONE = ((ChecklistViewModelSubmitVisibilityValGetValue2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same visibility rule for btnNext: true maps to VISIBLE, and false or null maps to
            // GONE, never INVISIBLE.
            if ((dirtyFlags & 0x60040L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.saveNextVisibilityVal
                        ChecklistViewModelSaveNextVisibilityVal = ChecklistViewModel.getSaveNextVisibilityVal();
                    }
                    updateLiveDataRegistration(6, ChecklistViewModelSaveNextVisibilityVal);


                    if (ChecklistViewModelSaveNextVisibilityVal != null) {
                        // read ChecklistViewModel.saveNextVisibilityVal.getValue()
                        ChecklistViewModelSaveNextVisibilityValGetValue = ChecklistViewModelSaveNextVisibilityVal.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.saveNextVisibilityVal.getValue())
                    ChecklistViewModelSaveNextVisibilityValGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModelSaveNextVisibilityValGetValue);
                if((dirtyFlags & 0x60040L) != 0) {
                    if(ChecklistViewModelSaveNextVisibilityValGetValue2) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.saveNextVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    ChecklistViewModelSaveNextVisibilityValViewVISIBLEViewGONE = ((ChecklistViewModelSaveNextVisibilityValGetValue2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Typeface values are passed through as read, so a null typeface reaches
            // requiredField.setTypeface unchanged.
            if ((dirtyFlags & 0x60080L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.requiredFieldTypefaceVal
                        ChecklistViewModelRequiredFieldTypefaceVal = ChecklistViewModel.getRequiredFieldTypefaceVal();
                    }
                    updateLiveDataRegistration(7, ChecklistViewModelRequiredFieldTypefaceVal);


                    if (ChecklistViewModelRequiredFieldTypefaceVal != null) {
                        // read ChecklistViewModel.requiredFieldTypefaceVal.getValue()
                        ChecklistViewModelRequiredFieldTypefaceValGetValue = ChecklistViewModelRequiredFieldTypefaceVal.getValue();
                    }
            }
            // The progress bar follows the same Boolean to VISIBLE/GONE rule, so it shows only
            // while the LiveData holds true.
            if ((dirtyFlags & 0x60100L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.progressBarVisibilityVal
                        ChecklistViewModelProgressBarVisibilityVal = ChecklistViewModel.getProgressBarVisibilityVal();
                    }
                    updateLiveDataRegistration(8, ChecklistViewModelProgressBarVisibilityVal);


                    if (ChecklistViewModelProgressBarVisibilityVal != null) {
                        // read ChecklistViewModel.progressBarVisibilityVal.getValue()
                        ChecklistViewModelProgressBarVisibilityValGetValue = ChecklistViewModelProgressBarVisibilityVal.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.progressBarVisibilityVal.getValue())
                    ChecklistViewModelProgressBarVisibilityValGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModelProgressBarVisibilityValGetValue);
                if((dirtyFlags & 0x60100L) != 0) {
                    if(ChecklistViewModelProgressBarVisibilityValGetValue2) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.progressBarVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    ChecklistViewModelProgressBarVisibilityValViewVISIBLEViewGONE = ((ChecklistViewModelProgressBarVisibilityValGetValue2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The submit text color uses slot 9 and flag 0x200, and again defaults to 0 when the
            // value is null.
            if ((dirtyFlags & 0x60200L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.submitTextColorVal
                        ChecklistViewModelSubmitTextColorVal = ChecklistViewModel.getSubmitTextColorVal();
                    }
                    updateLiveDataRegistration(9, ChecklistViewModelSubmitTextColorVal);


                    if (ChecklistViewModelSubmitTextColorVal != null) {
                        // read ChecklistViewModel.submitTextColorVal.getValue()
                        ChecklistViewModelSubmitTextColorValGetValue = ChecklistViewModelSubmitTextColorVal.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.submitTextColorVal.getValue())
                    ChecklistViewModelSubmitTextColorValInt0 = androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModelSubmitTextColorValGetValue);
            }
            // Slot 10 feeds the btnSubmit typeface.
            if ((dirtyFlags & 0x60400L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.submitButtonTypefaceVal
                        ChecklistViewModelSubmitButtonTypefaceVal = ChecklistViewModel.getSubmitButtonTypefaceVal();
                    }
                    updateLiveDataRegistration(10, ChecklistViewModelSubmitButtonTypefaceVal);


                    if (ChecklistViewModelSubmitButtonTypefaceVal != null) {
                        // read ChecklistViewModel.submitButtonTypefaceVal.getValue()
                        ChecklistViewModelSubmitButtonTypefaceValGetValue = ChecklistViewModelSubmitButtonTypefaceVal.getValue();
                    }
            }
            // Slot 11 feeds the typeface of the search box, whose hint text comes separately from
            // slot 13.
            if ((dirtyFlags & 0x60800L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.searchHintTypefaceVal
                        ChecklistViewModelSearchHintTypefaceVal = ChecklistViewModel.getSearchHintTypefaceVal();
                    }
                    updateLiveDataRegistration(11, ChecklistViewModelSearchHintTypefaceVal);


                    if (ChecklistViewModelSearchHintTypefaceVal != null) {
                        // read ChecklistViewModel.searchHintTypefaceVal.getValue()
                        ChecklistViewModelSearchHintTypefaceValGetValue = ChecklistViewModelSearchHintTypefaceVal.getValue();
                    }
            }
            // Mask 0x61000 is slot 12 plus the view-model bits; the required-field label is shown
            // only when the value is true.
            if ((dirtyFlags & 0x61000L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.requiredFieldVisibilityVal
                        ChecklistViewModelRequiredFieldVisibilityVal = ChecklistViewModel.getRequiredFieldVisibilityVal();
                    }
                    updateLiveDataRegistration(12, ChecklistViewModelRequiredFieldVisibilityVal);


                    if (ChecklistViewModelRequiredFieldVisibilityVal != null) {
                        // read ChecklistViewModel.requiredFieldVisibilityVal.getValue()
                        ChecklistViewModelRequiredFieldVisibilityValGetValue = ChecklistViewModelRequiredFieldVisibilityVal.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.requiredFieldVisibilityVal.getValue())
                    ChecklistViewModelRequiredFieldVisibilityValGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModelRequiredFieldVisibilityValGetValue);
                if((dirtyFlags & 0x61000L) != 0) {
                    if(ChecklistViewModelRequiredFieldVisibilityValGetValue2) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.requiredFieldVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    ChecklistViewModelRequiredFieldVisibilityValViewVISIBLEViewGONE = ((ChecklistViewModelRequiredFieldVisibilityValGetValue2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 13 supplies the hint of the search box, not its entered text.
            if ((dirtyFlags & 0x62000L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.searchHintTextVal
                        ChecklistViewModelSearchHintTextVal = ChecklistViewModel.getSearchHintTextVal();
                    }
                    updateLiveDataRegistration(13, ChecklistViewModelSearchHintTextVal);


                    if (ChecklistViewModelSearchHintTextVal != null) {
                        // read ChecklistViewModel.searchHintTextVal.getValue()
                        ChecklistViewModelSearchHintTextValGetValue = ChecklistViewModelSearchHintTextVal.getValue();
                    }
            }
            // Slot 14 feeds the btnNext typeface.
            if ((dirtyFlags & 0x64000L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.saveNextButtonTypefaceVal
                        ChecklistViewModelSaveNextButtonTypefaceVal = ChecklistViewModel.getSaveNextButtonTypefaceVal();
                    }
                    updateLiveDataRegistration(14, ChecklistViewModelSaveNextButtonTypefaceVal);


                    if (ChecklistViewModelSaveNextButtonTypefaceVal != null) {
                        // read ChecklistViewModel.saveNextButtonTypefaceVal.getValue()
                        ChecklistViewModelSaveNextButtonTypefaceValGetValue = ChecklistViewModelSaveNextButtonTypefaceVal.getValue();
                    }
            }
            // Slot 15 carries the ChecklistCollapsibleAdapter; a null LiveData or value leaves the
            // adapter local null.
            if ((dirtyFlags & 0x68000L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.checklistAdapterBindingVal
                        ChecklistViewModelChecklistAdapterBindingVal = ChecklistViewModel.getChecklistAdapterBindingVal();
                    }
                    updateLiveDataRegistration(15, ChecklistViewModelChecklistAdapterBindingVal);


                    if (ChecklistViewModelChecklistAdapterBindingVal != null) {
                        // read ChecklistViewModel.checklistAdapterBindingVal.getValue()
                        ChecklistViewModelChecklistAdapterBindingValGetValue = ChecklistViewModelChecklistAdapterBindingVal.getValue();
                    }
            }
            // Slot 16 supplies the btnNext background drawable and is guarded by 0x70000 (0x10000
            // | 0x60000).
            if ((dirtyFlags & 0x70000L) != 0) {
                    if (ChecklistViewModel != null) {
                        // read ChecklistViewModel.saveNextBackgroundVal
                        ChecklistViewModelSaveNextBackgroundVal = ChecklistViewModel.getSaveNextBackgroundVal();
                    }
                    updateLiveDataRegistration(16, ChecklistViewModelSaveNextBackgroundVal);


                    if (ChecklistViewModelSaveNextBackgroundVal != null) {
                        // read ChecklistViewModel.saveNextBackgroundVal.getValue()
                        ChecklistViewModelSaveNextBackgroundValGetValue = ChecklistViewModelSaveNextBackgroundVal.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x70000L) != 0) {

            // Goes through the data binding background adapter with the drawable as read, so a
            // null drawable is passed through.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnNext, ChecklistViewModelSaveNextBackgroundValGetValue);
        }
        // Uses the same mask as the listener reads above, so the listeners and watcher computed
        // there are applied only in the passes that computed them.
        if ((dirtyFlags & 0x60000L) != 0) {

            // A null listener clears any earlier click handling on the button, which is what
            // happens when the view model is null.
            this.btnNext.setOnClickListener(ChecklistViewModelOnSaveNextAndroidViewViewOnClickListener);
            this.btnSubmit.setOnClickListener(ChecklistViewModelOnSubmitAndroidViewViewOnClickListener);
            // Replaces the watcher each time bit 0x20000 or 0x40000 is set, once for every new view
            // model or full invalidation.
            if (mOldChecklistHeaderSearchContentTextWatcher != null) {
                // Removing first keeps a single watcher on the field; adding without removing
                // would stack watchers across view-model changes, and each one would fire on every
                // edit.
                this.searchChecklistHeaders.removeTextChangedListener(mOldChecklistHeaderSearchContentTextWatcher);
            }
            // A view model that supplies no watcher leaves the field with none after the removal
            // above.
            if (ChecklistViewModelChecklistHeaderSearchContentTextWatcher != null) {
                this.searchChecklistHeaders.addTextChangedListener(ChecklistViewModelChecklistHeaderSearchContentTextWatcher);
            }
            // Remembered even when null, so the next pass removes only what is actually attached.
            mOldChecklistHeaderSearchContentTextWatcher = ChecklistViewModelChecklistHeaderSearchContentTextWatcher;
        }
        // The label goes through TextViewBindingAdapter.setText, and a null string is passed on as
        // is.
        if ((dirtyFlags & 0x60001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, ChecklistViewModelSaveNextButtonTextValGetValue);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            // Receives the unboxed int from slot 4, which is 0 when the LiveData or its value is
            // null.
            this.btnNext.setTextColor(ChecklistViewModelSaveNextTextColorValInt0);
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            this.btnNext.setTypeface(ChecklistViewModelSaveNextButtonTypefaceValGetValue);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            // Receives VISIBLE or GONE computed from slot 6.
            this.btnNext.setVisibility(ChecklistViewModelSaveNextVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSubmit, ChecklistViewModelSubmitBackgroundValGetValue);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            // Label for btnSubmit from slot 1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSubmit, ChecklistViewModelSubmitButtonTextValGetValue);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            this.btnSubmit.setTextColor(ChecklistViewModelSubmitTextColorValInt0);
        }
        if ((dirtyFlags & 0x60400L) != 0) {

            this.btnSubmit.setTypeface(ChecklistViewModelSubmitButtonTypefaceValGetValue);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

            // VISIBLE or GONE computed from slot 5.
            this.btnSubmit.setVisibility(ChecklistViewModelSubmitVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60100L) != 0) {

            // VISIBLE or GONE computed from slot 8.
            this.checklistProgressBar.setVisibility(ChecklistViewModelProgressBarVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68000L) != 0) {

            // A null adapter comes from a null view model, LiveData or value and is passed to
            // setAdapter as is.
            this.collapsibleListView.setAdapter(ChecklistViewModelChecklistAdapterBindingValGetValue);
        }
        if ((dirtyFlags & 0x60008L) != 0) {

            // Required-field text from slot 3; its typeface (slot 7) and visibility (slot 12) are
            // written under their own bits.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requiredField, ChecklistViewModelRequiredFieldTextValGetValue);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            this.requiredField.setTypeface(ChecklistViewModelRequiredFieldTypefaceValGetValue);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            this.requiredField.setVisibility(ChecklistViewModelRequiredFieldVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62000L) != 0) {

            // setHint rather than setText, so whatever the user typed into the field is not
            // overwritten by a rebind.
            this.searchChecklistHeaders.setHint(ChecklistViewModelSearchHintTextValGetValue);
        }
        if ((dirtyFlags & 0x60800L) != 0) {

            // Search box typeface from slot 11.
            this.searchChecklistHeaders.setTypeface(ChecklistViewModelSearchHintTypefaceValGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is reset on every pass with bit 17 or 18
         * set.
         */
        private com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel value;
        /**
         * Returns this for a non-null view model and null otherwise, so the caller installs either
         * a working listener or none.
         */
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onSaveNext; the listener is attached only when setValue
            // returned this, which requires a non-null value.
            this.value.onSaveNext(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks on btnSubmit to onSubmit.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel value;
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel value) {
            this.value = value;
            // Same null rule: a null view model yields no listener, so btnSubmit is left without
            // one.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's onSubmit.
            this.value.onSubmit(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checklistViewModel.saveNextButtonTextVal
        flag 1 (0x2L): checklistViewModel.submitButtonTextVal
        flag 2 (0x4L): checklistViewModel.submitBackgroundVal
        flag 3 (0x8L): checklistViewModel.requiredFieldTextVal
        flag 4 (0x10L): checklistViewModel.saveNextTextColorVal
        flag 5 (0x20L): checklistViewModel.submitVisibilityVal
        flag 6 (0x40L): checklistViewModel.saveNextVisibilityVal
        flag 7 (0x80L): checklistViewModel.requiredFieldTypefaceVal
        flag 8 (0x100L): checklistViewModel.progressBarVisibilityVal
        flag 9 (0x200L): checklistViewModel.submitTextColorVal
        flag 10 (0x400L): checklistViewModel.submitButtonTypefaceVal
        flag 11 (0x800L): checklistViewModel.searchHintTypefaceVal
        flag 12 (0x1000L): checklistViewModel.requiredFieldVisibilityVal
        flag 13 (0x2000L): checklistViewModel.searchHintTextVal
        flag 14 (0x4000L): checklistViewModel.saveNextButtonTypefaceVal
        flag 15 (0x8000L): checklistViewModel.checklistAdapterBindingVal
        flag 16 (0x10000L): checklistViewModel.saveNextBackgroundVal
        flag 17 (0x20000L): checklistViewModel
        flag 18 (0x40000L): null
        flag 19 (0x80000L): checklistViewModel.progressBarVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): checklistViewModel.progressBarVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): checklistViewModel.requiredFieldVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): checklistViewModel.requiredFieldVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): checklistViewModel.saveNextVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): checklistViewModel.saveNextVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): checklistViewModel.submitVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): checklistViewModel.submitVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
