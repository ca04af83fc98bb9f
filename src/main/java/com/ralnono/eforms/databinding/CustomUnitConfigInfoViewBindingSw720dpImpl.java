/*
 * Binds a tablet-width unit configuration info layout to a CustomUnitConfigurationInfoViewModel
 * with Android data binding. Setting the view model observes it under local field 4, and
 * executeBindings subscribes to the seven LiveData values it exposes (unit number text and
 * typeface, docs and comments icons and visibility, unit config drawable) under local fields 0 to
 * 7, one dirty bit each. Change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, rereads only the affected values and pushes
 * them into the views. Click listeners are reusable wrappers that forward each click to a view
 * model handler.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

public class CustomUnitConfigInfoViewBindingSw720dpImpl extends CustomUnitConfigInfoViewBinding  {

    /**
     * No included sub-layouts, so mapBindings gets null here and creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no binding expressions; each is mapped to a slot in the
     * bindings array so the base class still receives a reference to it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 and 9 come after the eight tagged views in slots 0 to 7, which is why
        // mapBindings below is asked for 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.unitConfigInfoViewUnitNumberLay, 8);
        sViewsWithIds.put(R.id.unitSubViewLine, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private CustomUnitConfigInfoViewBindingSw720dpImpl.OnClickListenerImpl1 mDocsClickListener;
    /**
     * Created lazily on the first bind with a non-null view model, then reused and pointed at each
     * new view model through setValue.
     */
    @Nullable
    private CustomUnitConfigInfoViewBindingSw720dpImpl.OnClickListenerImpl mGetUnitDetailsClickListener;
    /**
     * Shared by three views: the multi-unit button, the card holder and the info layout all
     * trigger the same unit config selection.
     */
    @Nullable
    private CustomUnitConfigInfoViewBindingSw720dpImpl.OnClickListenerImpl2 mUnitConfigSelectedClickListener;
    @Nullable
    private CustomUnitConfigInfoViewBindingSw720dpImpl.OnClickListenerImpl3 mCommentsClickListener;

    /**
     * Public entry point: mapBindings walks the inflated tree and fills a 10-slot array, indexed
     * by tag or by the id table above, before the private constructor reads it.
     */
    public CustomUnitConfigInfoViewBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Expects the array from mapBindings, where slot 0 is the root RelativeLayout and slots 1 to 9
     * are the child views cast below.
     */
    private CustomUnitConfigInfoViewBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable local fields, ids 0 to 7, matching the cases in
        // onFieldChange. The cast order must match the parameter order of the parent constructor.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Tags were only needed so mapBindings could find these views; clearing them leaves the
        // view tags free for other use.
        this.btnMultiUnitBtn.setTag(null);
        this.formMultipleCardViewHolder.setTag(null);
        this.formUnitConfigComments.setTag(null);
        this.formUnitConfigDocs.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menuManageOfflineDataImg.setTag(null);
        this.unitConfigInfoViewLay.setTag(null);
        this.unitConfigInfoViewUnitNumber.setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        setRootTag(root);
        // Must run last, after every view field is assigned, because the first executeBindings
        // touches all of them.
        invalidateAll();
    }

    /**
     * Sets only flag 8 (0x100), not every bit. Every update mask in executeBindings (0x111, 0x112,
     * 0x114, 0x118, 0x130, 0x110, 0x150, 0x190) contains 0x100, so this one bit forces every view
     * update on the next pass.
     */
    @Override
    public void invalidateAll() {
        // Locks on the binding so flag writes here cannot interleave with the take-and-clear at
        // the start of executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports pending work when any dirty bit is set; with no included bindings, there are no
     * child bindings to ask as well.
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
     * Lets generic code set a variable by its BR id. It returns false for any id other than the
     * view model, so the caller can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.customUnitConfigurationInfoViewModel == variableId) {
            // The cast fails if a non-null object of another type is passed under this id.
            setCustomUnitConfigurationInfoViewModel((com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps in a new view model, or null. It sets flag 4 (0x10), which is part of every view model
     * mask, so the next pass rereads all seven LiveData values and rebuilds the listeners.
     */
    @Override
    public void setCustomUnitConfigurationInfoViewModel(@Nullable com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel CustomUnitConfigurationInfoViewModel) {
        // Moves the observer registered under local field 4 from the previous view model to this
        // one, so later whole-object notifications reach onFieldChange case 4.
        updateRegistration(4, CustomUnitConfigurationInfoViewModel);
        this.mCustomUnitConfigurationInfoViewModel = CustomUnitConfigurationInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners on this binding itself that the variable changed, for two-way or
        // chained bindings that watch it.
        notifyPropertyChanged(BR.customUnitConfigurationInfoViewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed object registered under localFieldId reports a change. Returning
     * true tells the base class to schedule a rebind; false means nothing here depends on it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must equal the id passed to updateLiveDataRegistration or
        // updateRegistration for that object in executeBindings, or the change would set the wrong
        // dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 1 :
                return onChangeCustomUnitConfigurationInfoViewModelDocsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeCustomUnitConfigurationInfoViewModelDocsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeCustomUnitConfigurationInfoViewModelCommentsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeCustomUnitConfigurationInfoViewModel((com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel) object, fieldId);
            case 5 :
                return onChangeCustomUnitConfigurationInfoViewModelUnitConfigDrawableVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onChangeCustomUnitConfigurationInfoViewModelCommentsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeCustomUnitConfigurationInfoViewModelInfoViewUnitDataVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // Unknown local field ids cause no rebind.
        return false;
    }
    /**
     * Marks the typeface dirty with bit 0 (0x1). Only the fieldId BR._all counts; a change
     * reported for any other property id is ignored.
     */
    private boolean onChangeCustomUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> CustomUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomUnitConfigurationInfoViewModelDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomUnitConfigurationInfoViewModelDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomUnitConfigurationInfoViewModelDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CustomUnitConfigurationInfoViewModelDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomUnitConfigurationInfoViewModelCommentsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomUnitConfigurationInfoViewModelCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles notifications from the view model itself. Only a whole-object notification (BR._all)
     * sets 0x10 and refreshes everything; a notification for a single named property returns false
     * and changes nothing.
     */
    private boolean onChangeCustomUnitConfigurationInfoViewModel(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel CustomUnitConfigurationInfoViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) feeds the 0x130 mask, which updates only the multi-unit button's start and left
     * drawables.
     */
    private boolean onChangeCustomUnitConfigurationInfoViewModelUnitConfigDrawableVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomUnitConfigurationInfoViewModelUnitConfigDrawableVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomUnitConfigurationInfoViewModelCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CustomUnitConfigurationInfoViewModelCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomUnitConfigurationInfoViewModelInfoViewUnitDataVal(androidx.lifecycle.LiveData<java.lang.String> CustomUnitConfigurationInfoViewModelInfoViewUnitDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending updates. Each view update is guarded by a mask made of its own LiveData
     * bit, the view model bit 0x10 and the invalidate-all bit 0x100. A change to the docs icon
     * alone sets 0x2, and 0x2 & 0x112 is non-zero while the other masks miss it, so only the docs
     * background is reset.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while the views are
        // being updated sets fresh bits and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customUnitConfigurationInfoViewModelDocsIconVal = null;
        // Reads the view model once into a local so the whole pass works with one consistent
        // instance, even if the field is replaced meanwhile.
        com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel customUnitConfigurationInfoViewModel = mCustomUnitConfigurationInfoViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> customUnitConfigurationInfoViewModelDocsVisibilityVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> customUnitConfigurationInfoViewModelCommentsVisibilityVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customUnitConfigurationInfoViewModelUnitConfigDrawableVal = null;
        int customUnitConfigurationInfoViewModelDocsVisibilityValAndroidViewViewVISIBLEViewGONE = 0;
        android.graphics.Typeface customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceValValue = null;
        boolean customUnitConfigurationInfoViewModelDocsVisibilityVal1 = false;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customUnitConfigurationInfoViewModelCommentsIconVal = null;
        java.lang.String customUnitConfigurationInfoViewModelInfoViewUnitDataValAndroidDatabindingInferredStringDefaultValue = null;
        boolean customUnitConfigurationInfoViewModelCommentsVisibilityVal1 = false;
        java.lang.Boolean customUnitConfigurationInfoViewModelDocsVisibilityValValue = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal = null;
        androidx.lifecycle.LiveData<java.lang.String> customUnitConfigurationInfoViewModelInfoViewUnitDataVal = null;
        java.lang.Boolean customUnitConfigurationInfoViewModelCommentsVisibilityValValue = null;
        int customUnitConfigurationInfoViewModelCommentsVisibilityValAndroidViewViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable customUnitConfigurationInfoViewModelDocsIconValValue = null;
        android.graphics.drawable.Drawable customUnitConfigurationInfoViewModelCommentsIconValValue = null;
        android.graphics.drawable.Drawable customUnitConfigurationInfoViewModelUnitConfigDrawableValValue = null;
        com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingSw720dpImpl.OnClickListenerImpl customUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewOnClickListener = null;
        com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingSw720dpImpl.OnClickListenerImpl1 customUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewOnClickListener = null;
        com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingSw720dpImpl.OnClickListenerImpl2 customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener = null;
        com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingSw720dpImpl.OnClickListenerImpl3 customUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewOnClickListener = null;

        // 0x1ff covers bits 0 to 8, every bit the callbacks and invalidateAll can set. If none is
        // set, all reads are skipped and the locals keep their null, false or 0 defaults.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Taken for a typeface change (0x1), a new view model (0x10) or a full invalidate
            // (0x100).
            if ((dirtyFlags & 0x111L) != 0) {

                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.infoViewUnitDataTypefaceVal
                        customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal = customUnitConfigurationInfoViewModel.getInfoViewUnitDataTypefaceVal();
                    }
                    // Re-subscribes local field 0 to whatever LiveData the view model now returns.
                    // If the view model returns a different instance, the old one is dropped; if
                    // the result is null, the observer is removed.
                    updateLiveDataRegistration(0, customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal);


                    // A missing LiveData or a missing value leaves the typeface null, and null is
                    // what gets applied to the text view below.
                    if (customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal != null) {
                        // read customUnitConfigurationInfoViewModel.infoViewUnitDataTypefaceVal.getValue()
                        customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceValValue = customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal.getValue();
                    }
            }
            if ((dirtyFlags & 0x112L) != 0) {

                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.getDocsIconVal()
                        customUnitConfigurationInfoViewModelDocsIconVal = customUnitConfigurationInfoViewModel.getDocsIconVal();
                    }
                    updateLiveDataRegistration(1, customUnitConfigurationInfoViewModelDocsIconVal);


                    if (customUnitConfigurationInfoViewModelDocsIconVal != null) {
                        // read customUnitConfigurationInfoViewModel.docsIconVal.getValue()
                        customUnitConfigurationInfoViewModelDocsIconValValue = customUnitConfigurationInfoViewModelDocsIconVal.getValue();
                    }
            }
            if ((dirtyFlags & 0x114L) != 0) {

                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.getDocsVisibilityVal()
                        customUnitConfigurationInfoViewModelDocsVisibilityVal = customUnitConfigurationInfoViewModel.getDocsVisibilityVal();
                    }
                    // Local field 2 must match case 2 in onFieldChange, so visibility changes for
                    // the docs icon set bit 0x4.
                    updateLiveDataRegistration(2, customUnitConfigurationInfoViewModelDocsVisibilityVal);


                    if (customUnitConfigurationInfoViewModelDocsVisibilityVal != null) {
                        // read customUnitConfigurationInfoViewModel.docsVisibilityVal.getValue()
                        customUnitConfigurationInfoViewModelDocsVisibilityValValue = customUnitConfigurationInfoViewModelDocsVisibilityVal.getValue();
                    }


                    // read safeUnbox(customUnitConfigurationInfoViewModel.docsVisibilityVal.getValue())
                    customUnitConfigurationInfoViewModelDocsVisibilityVal1 = androidx.databinding.ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModelDocsVisibilityValValue);
            // Bits 0x400 and 0x200 are set only in this local copy of the flags and are discarded
            // when the method returns, so they never carry over to the next pass.
            if((dirtyFlags & 0x114L) != 0) {
                // safeUnbox turns a null Boolean into false, so a missing LiveData or an unset
                // value gives View.GONE. Only an explicit true gives VISIBLE.
                if(customUnitConfigurationInfoViewModelDocsVisibilityVal1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                    // read safeUnbox(customUnitConfigurationInfoViewModel.docsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    customUnitConfigurationInfoViewModelDocsVisibilityValAndroidViewViewVISIBLEViewGONE = ((customUnitConfigurationInfoViewModelDocsVisibilityVal1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x118L) != 0) {

                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.getCommentsIconVal()
                        customUnitConfigurationInfoViewModelCommentsIconVal = customUnitConfigurationInfoViewModel.getCommentsIconVal();
                    }
                    updateLiveDataRegistration(3, customUnitConfigurationInfoViewModelCommentsIconVal);


                    if (customUnitConfigurationInfoViewModelCommentsIconVal != null) {
                        // read customUnitConfigurationInfoViewModel.commentsIconVal.getValue()
                        customUnitConfigurationInfoViewModelCommentsIconValValue = customUnitConfigurationInfoViewModelCommentsIconVal.getValue();
                    }
            }
            // 0x130 is bit 5 plus the view model and invalidate bits; the drawable is read only
            // when one of them is set.
            if ((dirtyFlags & 0x130L) != 0) {

                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.getUnitConfigDrawableVal()
                        customUnitConfigurationInfoViewModelUnitConfigDrawableVal = customUnitConfigurationInfoViewModel.getUnitConfigDrawableVal();
                    }
                    updateLiveDataRegistration(5, customUnitConfigurationInfoViewModelUnitConfigDrawableVal);


                    if (customUnitConfigurationInfoViewModelUnitConfigDrawableVal != null) {
                        // read customUnitConfigurationInfoViewModel.unitConfigDrawableVal.getValue()
                        customUnitConfigurationInfoViewModelUnitConfigDrawableValValue = customUnitConfigurationInfoViewModelUnitConfigDrawableVal.getValue();
                    }
            }
            // The listeners depend only on the view model instance, not on any LiveData, so this
            // block runs only for a new view model (0x10) or a full invalidate (0x100).
            if ((dirtyFlags & 0x110L) != 0) {

                    // With a null view model this block is skipped and all four listener locals
                    // stay null, so the setOnClickListener calls below clear the listeners.
                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel::onGetUnitDetailsClick
                        customUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewOnClickListener = ((mGetUnitDetailsClickListener == null) ? (mGetUnitDetailsClickListener = new com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingSw720dpImpl.OnClickListenerImpl()) : mGetUnitDetailsClickListener).setValue(customUnitConfigurationInfoViewModel);
                        // read customUnitConfigurationInfoViewModel::onDocsClick
                        customUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewOnClickListener = ((mDocsClickListener == null) ? (mDocsClickListener = new com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingSw720dpImpl.OnClickListenerImpl1()) : mDocsClickListener).setValue(customUnitConfigurationInfoViewModel);
                        // read customUnitConfigurationInfoViewModel::onUnitConfigSelected
                        customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener = ((mUnitConfigSelectedClickListener == null) ? (mUnitConfigSelectedClickListener = new com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingSw720dpImpl.OnClickListenerImpl2()) : mUnitConfigSelectedClickListener).setValue(customUnitConfigurationInfoViewModel);
                        // read customUnitConfigurationInfoViewModel::onCommentsClick
                        customUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewOnClickListener = ((mCommentsClickListener == null) ? (mCommentsClickListener = new com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingSw720dpImpl.OnClickListenerImpl3()) : mCommentsClickListener).setValue(customUnitConfigurationInfoViewModel);
                    }
            }
            // Handles comments visibility the same way as docs visibility above: null or false
            // gives GONE, and true gives VISIBLE.
            if ((dirtyFlags & 0x150L) != 0) {

                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.getCommentsVisibilityVal()
                        customUnitConfigurationInfoViewModelCommentsVisibilityVal = customUnitConfigurationInfoViewModel.getCommentsVisibilityVal();
                    }
                    updateLiveDataRegistration(6, customUnitConfigurationInfoViewModelCommentsVisibilityVal);


                    if (customUnitConfigurationInfoViewModelCommentsVisibilityVal != null) {
                        // read customUnitConfigurationInfoViewModel.commentsVisibilityVal.getValue()
                        customUnitConfigurationInfoViewModelCommentsVisibilityValValue = customUnitConfigurationInfoViewModelCommentsVisibilityVal.getValue();
                    }


                    // read safeUnbox(customUnitConfigurationInfoViewModel.commentsVisibilityVal.getValue())
                    customUnitConfigurationInfoViewModelCommentsVisibilityVal1 = androidx.databinding.ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModelCommentsVisibilityValValue);
            // As with the docs bits, 0x1000 and 0x800 are written only into the local flag copy
            // and do not survive this call.
            if((dirtyFlags & 0x150L) != 0) {
                if(customUnitConfigurationInfoViewModelCommentsVisibilityVal1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                    // read safeUnbox(customUnitConfigurationInfoViewModel.commentsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    customUnitConfigurationInfoViewModelCommentsVisibilityValAndroidViewViewVISIBLEViewGONE = ((customUnitConfigurationInfoViewModelCommentsVisibilityVal1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x190 is bit 7 (the unit number text) plus the view model and invalidate bits.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.getInfoViewUnitDataVal()
                        customUnitConfigurationInfoViewModelInfoViewUnitDataVal = customUnitConfigurationInfoViewModel.getInfoViewUnitDataVal();
                    }
                    // Local field 7 pairs with case 7 in onFieldChange, so a new string posted to
                    // this LiveData sets bit 0x80 and later reaches the setText call below.
                    updateLiveDataRegistration(7, customUnitConfigurationInfoViewModelInfoViewUnitDataVal);


                    if (customUnitConfigurationInfoViewModelInfoViewUnitDataVal != null) {
                        // read customUnitConfigurationInfoViewModel.infoViewUnitDataVal.getValue()
                        customUnitConfigurationInfoViewModelInfoViewUnitDataValAndroidDatabindingInferredStringDefaultValue = customUnitConfigurationInfoViewModelInfoViewUnitDataVal.getValue();
                    }
            }
        }


        // The view update phase below uses the same masks as the read phase, so each view is
        // touched only when its own value may have changed.
        if ((dirtyFlags & 0x130L) != 0) {

            // The same drawable is set as both the start and the left compound drawable of the
            // button.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.btnMultiUnitBtn, customUnitConfigurationInfoViewModelUnitConfigDrawableValValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.btnMultiUnitBtn, customUnitConfigurationInfoViewModelUnitConfigDrawableValValue);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // The unit-config-selected listener is attached to three views, so a tap on the
            // button, the card holder or the layout all reach the same handler.
            this.btnMultiUnitBtn.setOnClickListener(customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener);
            this.formMultipleCardViewHolder.setOnClickListener(customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener);
            this.formUnitConfigComments.setOnClickListener(customUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewOnClickListener);
            this.formUnitConfigDocs.setOnClickListener(customUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewOnClickListener);
            // The offline-data menu image triggers the get-unit-details handler.
            this.menuManageOfflineDataImg.setOnClickListener(customUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewOnClickListener);
            this.unitConfigInfoViewLay.setOnClickListener(customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener);
        }
        // Comments icon and comments visibility have separate bits (0x8 and 0x40), so either can
        // change without resetting the other.
        if ((dirtyFlags & 0x118L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formUnitConfigComments, customUnitConfigurationInfoViewModelCommentsIconValValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            this.formUnitConfigComments.setVisibility(customUnitConfigurationInfoViewModelCommentsVisibilityValAndroidViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formUnitConfigDocs, customUnitConfigurationInfoViewModelDocsIconValValue);
        }
        if ((dirtyFlags & 0x114L) != 0) {

            this.formUnitConfigDocs.setVisibility(customUnitConfigurationInfoViewModelDocsVisibilityValAndroidViewViewVISIBLEViewGONE);
        }
        // The string goes through TextViewBindingAdapter.setText rather than directly to the
        // TextView.
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitConfigInfoViewUnitNumber, customUnitConfigurationInfoViewModelInfoViewUnitDataValAndroidDatabindingInferredStringDefaultValue);
        }
        // Typeface is applied after the text, both on the unit number view.
        if ((dirtyFlags & 0x111L) != 0) {

            this.unitConfigInfoViewUnitNumber.setTypeface(customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceValValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Holds the view model that clicks are forwarded to. It is replaced on each bind with a
         * non-null view model.
         */
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value;
        /**
         * Returns this listener when given a view model and null when given null, so the caller's
         * result can be passed straight to setOnClickListener to attach or clear it.
         */
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click and the clicked view to the view model's docs handler; it relies on
         * value having been set by a non-null setValue.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDocsClick(arg0); 
        }
    }
    /**
     * Wrapper that sends clicks to the view model's get-unit-details handler; it is reused across
     * binds through mGetUnitDetailsClickListener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value;
        /**
         * Same null-in, null-out rule as the other wrappers, so a null view model removes the
         * click listener from the menu image.
         */
        public OnClickListenerImpl setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGetUnitDetailsClick(arg0); 
        }
    }
    /**
     * Wrapper for the unit config selection handler; one instance serves all three views that
     * share it.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value;
        public OnClickListenerImpl2 setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUnitConfigSelected(arg0); 
        }
    }
    /**
     * Wrapper for the comments handler, attached only to the comments view.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value;
        public OnClickListenerImpl3 setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCommentsClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customUnitConfigurationInfoViewModel.infoViewUnitDataTypefaceVal
        flag 1 (0x2L): customUnitConfigurationInfoViewModel.docsIconVal
        flag 2 (0x4L): customUnitConfigurationInfoViewModel.docsVisibilityVal
        flag 3 (0x8L): customUnitConfigurationInfoViewModel.commentsIconVal
        flag 4 (0x10L): customUnitConfigurationInfoViewModel
        flag 5 (0x20L): customUnitConfigurationInfoViewModel.unitConfigDrawableVal
        flag 6 (0x40L): customUnitConfigurationInfoViewModel.commentsVisibilityVal
        flag 7 (0x80L): customUnitConfigurationInfoViewModel.infoViewUnitDataVal
        flag 8 (0x100L): null
        flag 9 (0x200L): safeUnbox(customUnitConfigurationInfoViewModel.docsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): safeUnbox(customUnitConfigurationInfoViewModel.docsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): safeUnbox(customUnitConfigurationInfoViewModel.commentsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): safeUnbox(customUnitConfigurationInfoViewModel.commentsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
