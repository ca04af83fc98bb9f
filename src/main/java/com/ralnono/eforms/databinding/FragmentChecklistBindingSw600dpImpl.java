/*
 * Binds a ChecklistViewModel's LiveData properties, click handlers and search text watcher onto
 * the views of a checklist layout. The constructor maps views from the root into a slot array,
 * hands them to the superclass and calls invalidateAll to schedule the first full bind.
 * Afterwards, setChecklistViewModel or a LiveData change (routed through onFieldChange) ORs a bit
 * into mDirtyFlags and a rebind is requested. executeBindings takes and clears that mask under the
 * object lock, re-reads and re-observes only the properties whose bits are set, then pushes their
 * values onto the views. mDirtyFlags is the one piece of shared state, and every read or write of
 * it holds the lock on this.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;
import com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel;

public class FragmentChecklistBindingSw600dpImpl extends FragmentChecklistBinding  {

    /**
     * Null because this layout pulls in no included layouts that would need their own bindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to fixed slots in the array filled by mapBindings, so views with an
     * id but no binding expression still land in a known slot.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 7, 8 and 9 are registered here; slots 0 to 6 are found by mapBindings from
        // the layout's bound views and are read by index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainContentLayout, 7);
        sViewsWithIds.put(R.id.collapsible_button_layout, 8);
        sViewsWithIds.put(R.id.checklistCameraIcon, 9);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private OnClickListenerImpl mChecklistViewModelOnSaveNextAndroidViewViewOnClickListener;
    /**
     * Same reuse rule as the save/next listener, but this instance calls onSubmit.
     */
    private OnClickListenerImpl1 mChecklistViewModelOnSubmitAndroidViewViewOnClickListener;
    /**
     * Watcher attached during the last bind, kept so it can be removed before a new one is added;
     * without it each model change would stack another watcher on the search field.
     */
    private android.text.TextWatcher mOldChecklistHeaderSearchContentTextWatcher;

    /**
     * 10 is the size of the slot array, covering slots 0 to 9 that the private constructor reads.
     */
    public FragmentChecklistBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and casts each slot to its view type, so a layout whose views
     * do not match these slots fails here with a ClassCastException.
     */
    private FragmentChecklistBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observable local fields, matching the ids 0 to 16 handled by
        // onFieldChange; slot 5 becomes btnNext, 4 btnSubmit, 6 the progress bar, 3 the list view,
        // 2 requiredField and 1 searchChecklistHeaders.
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
        // Each bound view's tag is cleared once the view has been located, so the views start with
        // no tag set.
        this.btnNext.setTag(null);
        this.btnSubmit.setTag(null);
        this.checklistProgressBar.setTag(null);
        this.collapsibleListView.setTag(null);
        // Slot 0 is the layout root, matching the root passed to mapBindings.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.requiredField.setTag(null);
        this.searchChecklistHeaders.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind; until it runs no view shows model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Taken under the lock because LiveData callbacks and executeBindings also touch
        // mDirtyFlags.
        synchronized(this) {
                // Assigns rather than ORs bit 18; every property test in executeBindings includes
                // 0x60000 (bits 17 and 18), so this single bit makes all blocks run and replaces
                // the all-ones start value set by the field initializer.
                mDirtyFlags = 0x40000L;
        }
        // Queues executeBindings rather than running it, so several invalidations before the next
        // frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a change has been recorded that executeBindings has not yet consumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the one variable this layout declares, so callers can tell an unknown
     * id was ignored; a variable of the wrong type throws ClassCastException on the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.checklistViewModel is the only variable id this layout accepts.
        if (BR.checklistViewModel == variableId) {
            setChecklistViewModel((ChecklistViewModel) variable);
        }
        else {
            // Any other id leaves the binding untouched and is reported back as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecklistViewModel(ChecklistViewModel ChecklistViewModel) {
        // Stored in the field inherited from the superclass, which executeBindings copies once per
        // pass.
        this.mChecklistViewModel = ChecklistViewModel;
        synchronized(this) {
            // Bit 17 appears in every property mask, so a new model forces every LiveData to be
            // re-read and re-observed from the new object. Example: 0x20000 & 0x60001 is 0x20000,
            // so the button text block runs.
            mDirtyFlags |= 0x20000L;
        }
        // Tells observers of this binding object that its variable changed, separate from updating
        // the views.
        notifyPropertyChanged(BR.checklistViewModel);
        // Schedules the pass that applies the new model; the dirty bit must already be set when it
        // runs.
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes; localFieldId is the id passed to
     * updateLiveDataRegistration in executeBindings and selects the handler that sets bit 1 << id.
     * Example: id 5 leads to bit 0x20, the submit visibility property.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids and bits must stay in step with the updateLiveDataRegistration calls and with the
        // flag mapping; a mismatch would refresh the wrong view.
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
                return onChangeChecklistViewModelSaveNextBackgroundVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        // An unknown id marks nothing dirty and, by returning false, asks for no rebind.
        return false;
    }
    /**
     * Returns true only for BR._all, the id a LiveData change is reported with; true makes the
     * base class request a rebind, which then runs the bit 0 block for the save/next text.
     */
    private boolean onChangeChecklistViewModelSaveNextButtonTextVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelSaveNextButtonTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0 selects the blocks masked with 0x60001: reading the save/next text and
                    // setting btnNext's text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the submit button text at local id 1.
     */
    private boolean onChangeChecklistViewModelSubmitButtonTextVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelSubmitButtonTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 1 drives the 0x60002 blocks that read and apply btnSubmit's text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 2, the submit button background drawable.
     */
    private boolean onChangeChecklistViewModelSubmitBackgroundVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ChecklistViewModelSubmitBackgroundVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 2 drives the 0x60004 blocks for btnSubmit's background.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 3, the required-field label text.
     */
    private boolean onChangeChecklistViewModelRequiredFieldTextVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelRequiredFieldTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 3 drives the 0x60008 blocks that set requiredField's text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 4, the save/next text color.
     */
    private boolean onChangeChecklistViewModelSaveNextTextColorVal(androidx.lifecycle.LiveData<java.lang.Integer> ChecklistViewModelSaveNextTextColorVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 4 drives the 0x60010 blocks that set btnNext's text color.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 5, whether the submit button is shown.
     */
    private boolean onChangeChecklistViewModelSubmitVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelSubmitVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 5 drives the 0x60020 blocks that compute VISIBLE or GONE for btnSubmit.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 6, whether the save/next button is shown.
     */
    private boolean onChangeChecklistViewModelSaveNextVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelSaveNextVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 6 drives the 0x60040 blocks for btnNext's visibility.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 7, the required-field typeface.
     */
    private boolean onChangeChecklistViewModelRequiredFieldTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelRequiredFieldTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 7 drives the 0x60080 blocks that set requiredField's typeface.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 8, whether the progress bar is shown.
     */
    private boolean onChangeChecklistViewModelProgressBarVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelProgressBarVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 8 drives the 0x60100 blocks for the progress bar's visibility.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 9, the submit text color.
     */
    private boolean onChangeChecklistViewModelSubmitTextColorVal(androidx.lifecycle.LiveData<java.lang.Integer> ChecklistViewModelSubmitTextColorVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 9 drives the 0x60200 blocks that set btnSubmit's text color.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 10, the submit button typeface.
     */
    private boolean onChangeChecklistViewModelSubmitButtonTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelSubmitButtonTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 10 drives the 0x60400 blocks for btnSubmit's typeface.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 11, the search field typeface.
     */
    private boolean onChangeChecklistViewModelSearchHintTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelSearchHintTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 11 drives the 0x60800 blocks that set the search field's typeface.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 12, whether the required-field label is shown.
     */
    private boolean onChangeChecklistViewModelRequiredFieldVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelRequiredFieldVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 12 drives the 0x61000 blocks for requiredField's visibility.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 13, the search field hint text.
     */
    private boolean onChangeChecklistViewModelSearchHintTextVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelSearchHintTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 13 drives the 0x62000 blocks that set the search hint.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 14, the save/next button typeface.
     */
    private boolean onChangeChecklistViewModelSaveNextButtonTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelSaveNextButtonTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 14 drives the 0x64000 blocks for btnNext's typeface.
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 15, the adapter for the collapsible list.
     */
    private boolean onChangeChecklistViewModelChecklistAdapterBindingVal(androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistCollapsibleAdapter> ChecklistViewModelChecklistAdapterBindingVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 15 drives the 0x68000 blocks that set the list view's adapter.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 16, the save/next background drawable.
     */
    private boolean onChangeChecklistViewModelSaveNextBackgroundVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ChecklistViewModelSaveNextBackgroundVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 16 drives the 0x70000 blocks for btnNext's background.
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it reads every dirty property from the model and re-registers its
     * LiveData, then it writes the collected values to the views. A view is touched only when its
     * own bit, bit 17 (new model) or bit 18 (full invalidate) is set.
     */
    @Override
    protected void executeBindings() {
        // Local copy of the mask; the visibility blocks below OR extra branch bits into it without
        // touching the shared field.
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear together under the lock, so a change that arrives during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> checklistViewModelSaveNextButtonTextVal = null;
        java.lang.String checklistViewModelSaveNextButtonTextValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> checklistViewModelSubmitButtonTextVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> checklistViewModelSubmitBackgroundVal = null;
        android.graphics.drawable.Drawable checklistViewModelSubmitBackgroundValGetValue = null;
        java.lang.String checklistViewModelSubmitButtonTextValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> checklistViewModelRequiredFieldTextVal = null;
        java.lang.String checklistViewModelRequiredFieldTextValGetValue = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerChecklistViewModelOnSaveNext1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> checklistViewModelSaveNextTextColorVal = null;
        java.lang.Integer checklistViewModelSaveNextTextColorValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> checklistViewModelSubmitVisibilityVal = null;
        java.lang.Boolean checklistViewModelSubmitVisibilityValGetValue = false;
        int checklistViewModelSubmitVisibilityValViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> checklistViewModelSaveNextVisibilityVal = null;
        java.lang.Boolean checklistViewModelSaveNextVisibilityValGetValue = false;
        int checklistViewModelSaveNextVisibilityValViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checklistViewModelRequiredFieldTypefaceVal = null;
        android.graphics.Typeface checklistViewModelRequiredFieldTypefaceValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> checklistViewModelProgressBarVisibilityVal = null;
        java.lang.Boolean checklistViewModelProgressBarVisibilityValGetValue = false;
        int checklistViewModelProgressBarVisibilityValViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener androidViewViewOnClickListenerChecklistViewModelOnSubmit = null;
        androidx.lifecycle.LiveData<java.lang.Integer> checklistViewModelSubmitTextColorVal = null;
        java.lang.Integer checklistViewModelSubmitTextColorValGetValue = null;
        android.text.TextWatcher checklistViewModelChecklistHeaderSearchContentTextWatcher = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checklistViewModelSubmitButtonTypefaceVal = null;
        android.graphics.Typeface checklistViewModelSubmitButtonTypefaceValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checklistViewModelSearchHintTypefaceVal = null;
        android.graphics.Typeface checklistViewModelSearchHintTypefaceValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> checklistViewModelRequiredFieldVisibilityVal = null;
        java.lang.Boolean checklistViewModelRequiredFieldVisibilityValGetValue = false;
        int checklistViewModelRequiredFieldVisibilityValViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> checklistViewModelSearchHintTextVal = null;
        java.lang.String checklistViewModelSearchHintTextValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checklistViewModelSaveNextButtonTypefaceVal = null;
        android.graphics.Typeface checklistViewModelSaveNextButtonTypefaceValGetValue = null;
        androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistCollapsibleAdapter> checklistViewModelChecklistAdapterBindingVal = null;
        com.ralnono.eforms.adapter.ChecklistCollapsibleAdapter checklistViewModelChecklistAdapterBindingValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> checklistViewModelSaveNextBackgroundVal = null;
        android.graphics.drawable.Drawable checklistViewModelSaveNextBackgroundValGetValue = null;
        // One read of the model so the whole pass works against the same object, even if
        // setChecklistViewModel runs meanwhile.
        ChecklistViewModel checklistViewModel = mChecklistViewModel;

        // 0x7ffff covers bits 0 to 18; when none is set every local stays at its default and none
        // of the view-writing blocks below match either.
        if ((dirtyFlags & 0x7ffffL) != 0) {


            // Example: after setChecklistViewModel the mask is 0x20000, and 0x20000 & 0x60001 is
            // non-zero, so this block runs even though bit 0 is clear.
            if ((dirtyFlags & 0x60001L) != 0) {

                    // A null model leaves the LiveData null, which in turn leaves the text null.
                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.saveNextButtonTextVal
                        checklistViewModelSaveNextButtonTextVal = checklistViewModel.getSaveNextButtonTextVal();
                    }
                    // Runs even when the LiveData is null, so the observer at local id 0 is moved
                    // to the current LiveData or dropped, and a LiveData from a replaced model
                    // stops driving this binding.
                    updateLiveDataRegistration(0, checklistViewModelSaveNextButtonTextVal);


                    // getValue may itself be null before anything is posted; the text is then set
                    // to null.
                    if (checklistViewModelSaveNextButtonTextVal != null) {
                        // read ChecklistViewModel.saveNextButtonTextVal.getValue()
                        checklistViewModelSaveNextButtonTextValGetValue = checklistViewModelSaveNextButtonTextVal.getValue();
                    }
            }
            // Same read, observe and get sequence for the submit text at local id 1.
            if ((dirtyFlags & 0x60002L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.submitButtonTextVal
                        checklistViewModelSubmitButtonTextVal = checklistViewModel.getSubmitButtonTextVal();
                    }
                    // Keeps local id 1 observing only the current model's submit text LiveData.
                    updateLiveDataRegistration(1, checklistViewModelSubmitButtonTextVal);


                    if (checklistViewModelSubmitButtonTextVal != null) {
                        // read ChecklistViewModel.submitButtonTextVal.getValue()
                        checklistViewModelSubmitButtonTextValGetValue = checklistViewModelSubmitButtonTextVal.getValue();
                    }
            }
            // Reads the submit background drawable when bit 2, 17 or 18 is set.
            if ((dirtyFlags & 0x60004L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.submitBackgroundVal
                        checklistViewModelSubmitBackgroundVal = checklistViewModel.getSubmitBackgroundVal();
                    }
                    // Re-observes local id 2; a null LiveData clears the observer.
                    updateLiveDataRegistration(2, checklistViewModelSubmitBackgroundVal);


                    if (checklistViewModelSubmitBackgroundVal != null) {
                        // read ChecklistViewModel.submitBackgroundVal.getValue()
                        checklistViewModelSubmitBackgroundValGetValue = checklistViewModelSubmitBackgroundVal.getValue();
                    }
            }
            // Reads the required-field text when bit 3, 17 or 18 is set.
            if ((dirtyFlags & 0x60008L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.requiredFieldTextVal
                        checklistViewModelRequiredFieldTextVal = checklistViewModel.getRequiredFieldTextVal();
                    }
                    // Re-observes local id 3.
                    updateLiveDataRegistration(3, checklistViewModelRequiredFieldTextVal);


                    if (checklistViewModelRequiredFieldTextVal != null) {
                        // read ChecklistViewModel.requiredFieldTextVal.getValue()
                        checklistViewModelRequiredFieldTextValGetValue = checklistViewModelRequiredFieldTextVal.getValue();
                    }
            }
            // Mask 0x60000 has no property bit because the listeners and text watcher are plain
            // getters, not LiveData; they are refreshed only on a new model or a full invalidate.
            if ((dirtyFlags & 0x60000L) != 0) {

                    // The cached listener is created once and retargeted; setValue returns null
                    // for a null model, which later clears the click listener.
                    if (checklistViewModel != null) {
                        // read ChecklistViewModel::onSaveNext
                        androidViewViewOnClickListenerChecklistViewModelOnSaveNext1 = (((mChecklistViewModelOnSaveNextAndroidViewViewOnClickListener == null) ? (mChecklistViewModelOnSaveNextAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mChecklistViewModelOnSaveNextAndroidViewViewOnClickListener).setValue(checklistViewModel));
                        // read ChecklistViewModel::onSubmit
                        androidViewViewOnClickListenerChecklistViewModelOnSubmit = (((mChecklistViewModelOnSubmitAndroidViewViewOnClickListener == null) ? (mChecklistViewModelOnSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mChecklistViewModelOnSubmitAndroidViewViewOnClickListener).setValue(checklistViewModel));
                    }


                    // The watcher is read directly from the model; a null model leaves it null, so
                    // the old watcher is removed and none is added.
                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.ChecklistHeaderSearchContentTextWatcher
                        checklistViewModelChecklistHeaderSearchContentTextWatcher = checklistViewModel.getChecklistHeaderSearchContentTextWatcher();
                    }
            }
            // Reads the save/next text color when bit 4, 17 or 18 is set.
            if ((dirtyFlags & 0x60010L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.saveNextTextColorVal
                        checklistViewModelSaveNextTextColorVal = checklistViewModel.getSaveNextTextColorVal();
                    }
                    // Re-observes local id 4.
                    updateLiveDataRegistration(4, checklistViewModelSaveNextTextColorVal);


                    if (checklistViewModelSaveNextTextColorVal != null) {
                        // read ChecklistViewModel.saveNextTextColorVal.getValue()
                        checklistViewModelSaveNextTextColorValGetValue = checklistViewModelSaveNextTextColorVal.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.saveNextTextColorVal.getValue())
                    androidx.databinding.ViewDataBinding.safeUnbox(checklistViewModelSaveNextTextColorValGetValue);
            }
            // Reads the submit visibility flag when bit 5, 17 or 18 is set.
            if ((dirtyFlags & 0x60020L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.submitVisibilityVal
                        checklistViewModelSubmitVisibilityVal = checklistViewModel.getSubmitVisibilityVal();
                    }
                    // Re-observes local id 5.
                    updateLiveDataRegistration(5, checklistViewModelSubmitVisibilityVal);


                    // The Boolean may be null here and is unboxed two lines down.
                    if (checklistViewModelSubmitVisibilityVal != null) {
                        // read ChecklistViewModel.submitVisibilityVal.getValue()
                        checklistViewModelSubmitVisibilityValGetValue = checklistViewModelSubmitVisibilityVal.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.submitVisibilityVal.getValue())
                    checklistViewModelSubmitVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(checklistViewModelSubmitVisibilityValGetValue);
                // Records the chosen branch in the local mask: bit 26 for visible, bit 25 for
                // gone, per the flag mapping.
                if((dirtyFlags & 0x60020L) != 0) {
                    if(checklistViewModelSubmitVisibilityValGetValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.submitVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    checklistViewModelSubmitVisibilityValViewVISIBLEViewGONE = ((checklistViewModelSubmitVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads the save/next visibility flag; a null model, null LiveData or null value
            // unboxes to false and the button becomes GONE.
            if ((dirtyFlags & 0x60040L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.saveNextVisibilityVal
                        checklistViewModelSaveNextVisibilityVal = checklistViewModel.getSaveNextVisibilityVal();
                    }
                    // Re-observes local id 6.
                    updateLiveDataRegistration(6, checklistViewModelSaveNextVisibilityVal);


                    if (checklistViewModelSaveNextVisibilityVal != null) {
                        // read ChecklistViewModel.saveNextVisibilityVal.getValue()
                        checklistViewModelSaveNextVisibilityValGetValue = checklistViewModelSaveNextVisibilityVal.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.saveNextVisibilityVal.getValue())
                    checklistViewModelSaveNextVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(checklistViewModelSaveNextVisibilityValGetValue);
                // Bit 24 marks the visible branch and bit 23 the gone branch, in the local copy
                // only.
                if((dirtyFlags & 0x60040L) != 0) {
                    if(checklistViewModelSaveNextVisibilityValGetValue) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.saveNextVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    checklistViewModelSaveNextVisibilityValViewVISIBLEViewGONE = ((checklistViewModelSaveNextVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads the required-field typeface when bit 7, 17 or 18 is set.
            if ((dirtyFlags & 0x60080L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.requiredFieldTypefaceVal
                        checklistViewModelRequiredFieldTypefaceVal = checklistViewModel.getRequiredFieldTypefaceVal();
                    }
                    // Re-observes local id 7.
                    updateLiveDataRegistration(7, checklistViewModelRequiredFieldTypefaceVal);


                    if (checklistViewModelRequiredFieldTypefaceVal != null) {
                        // read ChecklistViewModel.requiredFieldTypefaceVal.getValue()
                        checklistViewModelRequiredFieldTypefaceValGetValue = checklistViewModelRequiredFieldTypefaceVal.getValue();
                    }
            }
            // Reads the progress bar visibility flag; as with the buttons, a missing value hides
            // the bar.
            if ((dirtyFlags & 0x60100L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.progressBarVisibilityVal
                        checklistViewModelProgressBarVisibilityVal = checklistViewModel.getProgressBarVisibilityVal();
                    }
                    // Re-observes local id 8.
                    updateLiveDataRegistration(8, checklistViewModelProgressBarVisibilityVal);


                    if (checklistViewModelProgressBarVisibilityVal != null) {
                        // read ChecklistViewModel.progressBarVisibilityVal.getValue()
                        checklistViewModelProgressBarVisibilityValGetValue = checklistViewModelProgressBarVisibilityVal.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.progressBarVisibilityVal.getValue())
                    checklistViewModelProgressBarVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(checklistViewModelProgressBarVisibilityValGetValue);
                // Bit 20 marks the visible branch and bit 19 the gone branch.
                if((dirtyFlags & 0x60100L) != 0) {
                    if(checklistViewModelProgressBarVisibilityValGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.progressBarVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    checklistViewModelProgressBarVisibilityValViewVISIBLEViewGONE = ((checklistViewModelProgressBarVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads the submit text color when bit 9, 17 or 18 is set; the unbox that matters is
            // the one applied to the view.
            if ((dirtyFlags & 0x60200L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.submitTextColorVal
                        checklistViewModelSubmitTextColorVal = checklistViewModel.getSubmitTextColorVal();
                    }
                    // Re-observes local id 9.
                    updateLiveDataRegistration(9, checklistViewModelSubmitTextColorVal);


                    if (checklistViewModelSubmitTextColorVal != null) {
                        // read ChecklistViewModel.submitTextColorVal.getValue()
                        checklistViewModelSubmitTextColorValGetValue = checklistViewModelSubmitTextColorVal.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.submitTextColorVal.getValue())
                    androidx.databinding.ViewDataBinding.safeUnbox(checklistViewModelSubmitTextColorValGetValue);
            }
            // Reads the submit button typeface when bit 10, 17 or 18 is set.
            if ((dirtyFlags & 0x60400L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.submitButtonTypefaceVal
                        checklistViewModelSubmitButtonTypefaceVal = checklistViewModel.getSubmitButtonTypefaceVal();
                    }
                    // Re-observes local id 10.
                    updateLiveDataRegistration(10, checklistViewModelSubmitButtonTypefaceVal);


                    if (checklistViewModelSubmitButtonTypefaceVal != null) {
                        // read ChecklistViewModel.submitButtonTypefaceVal.getValue()
                        checklistViewModelSubmitButtonTypefaceValGetValue = checklistViewModelSubmitButtonTypefaceVal.getValue();
                    }
            }
            // Reads the search field typeface when bit 11, 17 or 18 is set.
            if ((dirtyFlags & 0x60800L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.searchHintTypefaceVal
                        checklistViewModelSearchHintTypefaceVal = checklistViewModel.getSearchHintTypefaceVal();
                    }
                    // Re-observes local id 11.
                    updateLiveDataRegistration(11, checklistViewModelSearchHintTypefaceVal);


                    if (checklistViewModelSearchHintTypefaceVal != null) {
                        // read ChecklistViewModel.searchHintTypefaceVal.getValue()
                        checklistViewModelSearchHintTypefaceValGetValue = checklistViewModelSearchHintTypefaceVal.getValue();
                    }
            }
            // Reads the required-field visibility flag when bit 12, 17 or 18 is set.
            if ((dirtyFlags & 0x61000L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.requiredFieldVisibilityVal
                        checklistViewModelRequiredFieldVisibilityVal = checklistViewModel.getRequiredFieldVisibilityVal();
                    }
                    // Re-observes local id 12.
                    updateLiveDataRegistration(12, checklistViewModelRequiredFieldVisibilityVal);


                    if (checklistViewModelRequiredFieldVisibilityVal != null) {
                        // read ChecklistViewModel.requiredFieldVisibilityVal.getValue()
                        checklistViewModelRequiredFieldVisibilityValGetValue = checklistViewModelRequiredFieldVisibilityVal.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.requiredFieldVisibilityVal.getValue())
                    checklistViewModelRequiredFieldVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(checklistViewModelRequiredFieldVisibilityValGetValue);
                // Bit 22 marks the visible branch and bit 21 the gone branch.
                if((dirtyFlags & 0x61000L) != 0) {
                    if(checklistViewModelRequiredFieldVisibilityValGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.requiredFieldVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    checklistViewModelRequiredFieldVisibilityValViewVISIBLEViewGONE = ((checklistViewModelRequiredFieldVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads the search hint text when bit 13, 17 or 18 is set.
            if ((dirtyFlags & 0x62000L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.searchHintTextVal
                        checklistViewModelSearchHintTextVal = checklistViewModel.getSearchHintTextVal();
                    }
                    // Re-observes local id 13.
                    updateLiveDataRegistration(13, checklistViewModelSearchHintTextVal);


                    if (checklistViewModelSearchHintTextVal != null) {
                        // read ChecklistViewModel.searchHintTextVal.getValue()
                        checklistViewModelSearchHintTextValGetValue = checklistViewModelSearchHintTextVal.getValue();
                    }
            }
            // Reads the save/next button typeface when bit 14, 17 or 18 is set.
            if ((dirtyFlags & 0x64000L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.saveNextButtonTypefaceVal
                        checklistViewModelSaveNextButtonTypefaceVal = checklistViewModel.getSaveNextButtonTypefaceVal();
                    }
                    // Re-observes local id 14.
                    updateLiveDataRegistration(14, checklistViewModelSaveNextButtonTypefaceVal);


                    if (checklistViewModelSaveNextButtonTypefaceVal != null) {
                        // read ChecklistViewModel.saveNextButtonTypefaceVal.getValue()
                        checklistViewModelSaveNextButtonTypefaceValGetValue = checklistViewModelSaveNextButtonTypefaceVal.getValue();
                    }
            }
            // Reads the list adapter when bit 15, 17 or 18 is set.
            if ((dirtyFlags & 0x68000L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.checklistAdapterBindingVal
                        checklistViewModelChecklistAdapterBindingVal = checklistViewModel.getChecklistAdapterBindingVal();
                    }
                    // Re-observes local id 15, so a new adapter posted to the LiveData replaces
                    // the list's adapter.
                    updateLiveDataRegistration(15, checklistViewModelChecklistAdapterBindingVal);


                    if (checklistViewModelChecklistAdapterBindingVal != null) {
                        // read ChecklistViewModel.checklistAdapterBindingVal.getValue()
                        checklistViewModelChecklistAdapterBindingValGetValue = checklistViewModelChecklistAdapterBindingVal.getValue();
                    }
            }
            // Reads the save/next background when bit 16, 17 or 18 is set.
            if ((dirtyFlags & 0x70000L) != 0) {

                    if (checklistViewModel != null) {
                        // read ChecklistViewModel.saveNextBackgroundVal
                        checklistViewModelSaveNextBackgroundVal = checklistViewModel.getSaveNextBackgroundVal();
                    }
                    // Re-observes local id 16, the last of the 17 local fields.
                    updateLiveDataRegistration(16, checklistViewModelSaveNextBackgroundVal);


                    if (checklistViewModelSaveNextBackgroundVal != null) {
                        // read ChecklistViewModel.saveNextBackgroundVal.getValue()
                        checklistViewModelSaveNextBackgroundValGetValue = checklistViewModelSaveNextBackgroundVal.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x70000L) != 0) {

            // Applies the background through the binding adapter; a null drawable removes the
            // button's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnNext, checklistViewModelSaveNextBackgroundValGetValue);
        }
        // Both click listeners and the search watcher are swapped here, only on a new model or
        // full invalidate.
        if ((dirtyFlags & 0x60000L) != 0) {

            // A null listener, from a null model, clears the click handler, so a tap no longer
            // reaches any model.
            this.btnNext.setOnClickListener(androidViewViewOnClickListenerChecklistViewModelOnSaveNext1);
            this.btnSubmit.setOnClickListener(androidViewViewOnClickListenerChecklistViewModelOnSubmit);
            // The previous watcher must come off first; otherwise each model change would add
            // another one to the search field and the old model would keep receiving text.
            if (mOldChecklistHeaderSearchContentTextWatcher != null) {
                this.searchChecklistHeaders.removeTextChangedListener(mOldChecklistHeaderSearchContentTextWatcher);
            }
            // When the new model offers no watcher, the field is left with none.
            if (checklistViewModelChecklistHeaderSearchContentTextWatcher != null) {
                this.searchChecklistHeaders.addTextChangedListener(checklistViewModelChecklistHeaderSearchContentTextWatcher);
            }
            // Remembered even when null, so the next swap removes exactly what was added.
            mOldChecklistHeaderSearchContentTextWatcher = checklistViewModelChecklistHeaderSearchContentTextWatcher;
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            // A null string from a missing model or value is passed through to the text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, checklistViewModelSaveNextButtonTextValGetValue);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            // safeUnbox turns a null Integer into 0, so without a value the text color becomes 0,
            // which as an ARGB color is fully transparent.
            this.btnNext.setTextColor(androidx.databinding.ViewDataBinding.safeUnbox(checklistViewModelSaveNextTextColorValGetValue));
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            // A null typeface is passed straight to setTypeface.
            this.btnNext.setTypeface(checklistViewModelSaveNextButtonTypefaceValGetValue);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            // Holds View.VISIBLE or View.GONE as computed in the read phase; GONE also frees the
            // button's layout space.
            this.btnNext.setVisibility(checklistViewModelSaveNextVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            // Same background rule as btnNext: a null drawable clears it.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSubmit, checklistViewModelSubmitBackgroundValGetValue);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            // Applies the submit text read from local id 1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSubmit, checklistViewModelSubmitButtonTextValGetValue);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            // Same null-to-0 unboxing as btnNext's text color.
            this.btnSubmit.setTextColor(androidx.databinding.ViewDataBinding.safeUnbox(checklistViewModelSubmitTextColorValGetValue));
        }
        if ((dirtyFlags & 0x60400L) != 0) {

            // Applies the submit typeface, null included.
            this.btnSubmit.setTypeface(checklistViewModelSubmitButtonTypefaceValGetValue);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

            // Applies the value from the submit visibility flag, GONE when the flag is false or
            // missing.
            this.btnSubmit.setVisibility(checklistViewModelSubmitVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60100L) != 0) {

            // The progress bar is shown only while its LiveData holds true.
            this.checklistProgressBar.setVisibility(checklistViewModelProgressBarVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68000L) != 0) {

            // A null adapter empties the collapsible list.
            this.collapsibleListView.setAdapter(checklistViewModelChecklistAdapterBindingValGetValue);
        }
        if ((dirtyFlags & 0x60008L) != 0) {

            // Applies the required-field text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requiredField, checklistViewModelRequiredFieldTextValGetValue);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            // Applies the required-field typeface.
            this.requiredField.setTypeface(checklistViewModelRequiredFieldTypefaceValGetValue);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            // The required-field label is hidden unless its LiveData holds true.
            this.requiredField.setVisibility(checklistViewModelRequiredFieldVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62000L) != 0) {

            // Applies the hint text to the search field.
            this.searchChecklistHeaders.setHint(checklistViewModelSearchHintTextValGetValue);
        }
        if ((dirtyFlags & 0x60800L) != 0) {

            // Applies the typeface to the search field, which also affects the hint text.
            this.searchChecklistHeaders.setTypeface(checklistViewModelSearchHintTypefaceValGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model this listener forwards to; non-null whenever this instance is attached, because
         * setValue returns null for a null model and that null is what gets set on the button.
         */
        private ChecklistViewModel value;
        /**
         * Returns this for a model and null otherwise, so the caller's result can be passed
         * straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(ChecklistViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model's save/next handler.
            this.value.onSaveNext(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same retargeting rule as the save/next listener, for the submit button.
         */
        private ChecklistViewModel value;
        /**
         * Null for a null model, so btnSubmit gets no listener rather than one pointing at
         * nothing.
         */
        public OnClickListenerImpl1 setValue(ChecklistViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model's submit handler.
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
        flag 19 (0x80000L): checklistViewModelProgressBarVisibilityValViewVISIBLEViewGONE
        flag 20 (0x100000L): checklistViewModelProgressBarVisibilityValViewVISIBLEViewGONE
        flag 21 (0x200000L): checklistViewModelRequiredFieldVisibilityValViewVISIBLEViewGONE
        flag 22 (0x400000L): checklistViewModelRequiredFieldVisibilityValViewVISIBLEViewGONE
        flag 23 (0x800000L): checklistViewModelSaveNextVisibilityValViewVISIBLEViewGONE
        flag 24 (0x1000000L): checklistViewModelSaveNextVisibilityValViewVISIBLEViewGONE
        flag 25 (0x2000000L): checklistViewModelSubmitVisibilityValViewVISIBLEViewGONE
        flag 26 (0x4000000L): checklistViewModelSubmitVisibilityValViewVISIBLEViewGONE
    flag mapping end*/
}
