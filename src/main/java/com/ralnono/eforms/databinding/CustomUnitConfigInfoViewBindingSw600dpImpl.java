/*
 * Connects a CustomUnitConfigurationInfoViewModel to a layout of buttons, containers and a text
 * view. It pushes seven LiveData values (a typeface, a text, three drawables and two visibility
 * booleans) into views, and routes clicks on six views to four view-model handlers. State is
 * shared through the bit mask mDirtyFlags: the setter and the change callbacks set bits under a
 * lock, and requestRebind schedules a pass. executeBindings then takes and clears the mask, reads
 * only the LiveData whose bits are set, re-registers observers and writes only the affected views.
 * Bit 0x100, set by invalidateAll, is part of every branch mask, so it forces a full bind; the
 * constructor uses it for the first pass.
 */
package com.ralnono.eforms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;
import com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel;

/**
 * Each bound view is refreshed only when its dirty bit, the view-model bit 0x10 or the
 * full-invalidation bit 0x100 is set, so unrelated LiveData changes never touch other views.
 */
public class CustomUnitConfigInfoViewBindingSw600dpImpl extends CustomUnitConfigInfoViewBinding  {

    /**
     * No included sub-layouts exist, so mapBindings has nothing to resolve through this table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for views that carry no binding expression but still
     * need a field on the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 8 is found by id only; it gets no value from the view model and is simply handed to
        // the superclass constructor.
        sViewsWithIds.put(R.id.unitConfigInfoViewUnitNumberLay, 8);
        // Slot 9 is the last of the ten slots requested from mapBindings, so the array size and
        // these indices must change together.
        sViewsWithIds.put(R.id.unitSubViewLine, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These four listener objects are created lazily in executeBindings and reused on every later
     * pass; a new view model only replaces the target inside them, so rebinding does not allocate
     * new listeners.
     */
    private OnClickListenerImpl mCustomUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mCustomUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mCustomUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mCustomUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree under root into a ten-entry array; views absent from
     * sViewsWithIds are located by their binding tags, and those two are located by id.
     */
    public CustomUnitConfigInfoViewBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and passes each slot, cast to its widget type, to the superclass
     * fields in a fixed order that must match the layout indices.
     */
    private CustomUnitConfigInfoViewBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observer slots, matching onFieldChange cases 0 to 7 and the slot
        // numbers passed to updateRegistration and updateLiveDataRegistration.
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
        // Tags used by mapBindings to find views are cleared so the views' tags are free once the
        // binding holds direct references.
        this.btnMultiUnitBtn.setTag(null);
        this.formMultipleCardViewHolder.setTag(null);
        this.formUnitConfigComments.setTag(null);
        this.formUnitConfigDocs.setTag(null);
        // Slot 0 is the root RelativeLayout; it has no bound value, but its tag is still cleared
        // like the others.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menuManageOfflineDataImg.setTag(null);
        this.unitConfigInfoViewLay.setTag(null);
        this.unitConfigInfoViewUnitNumber.setTag(null);
        // Associates the root view with this binding so later lookups on that view return this
        // instance.
        setRootTag(root);
        // Schedules the first pass before any view model is set, so every view starts from the
        // null defaults: visibilities GONE, no listeners, null text and drawables.
        invalidateAll();
    }

    /**
     * Forces a full rebind on the next pass regardless of which observables changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough because 0x100 is contained in every
                // branch mask in executeBindings, so any pending partial bits would be redundant
                // anyway.
                mDirtyFlags = 0x100L;
        }
        // Rebinding is requested outside the lock so the scheduling call never runs while holding
        // the monitor.
        requestRebind();
    }

    /**
     * Reports true while any bit is set, meaning a setter or observer has recorded a change that
     * executeBindings has not yet applied.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the writers keeps the check consistent with concurrent
        // flag updates.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only one variable id is recognised; a false result tells the caller that this layout has no
     * variable with that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast relies on the caller passing a CustomUnitConfigurationInfoViewModel or null for
        // this id.
        if (BR.customUnitConfigurationInfoViewModel == variableId) {
            setCustomUnitConfigurationInfoViewModel((CustomUnitConfigurationInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the observed view model, marks bit 0x10 and schedules a pass; because every LiveData
     * branch mask includes 0x10, a new view model refreshes all seven LiveData bindings and all
     * listeners.
     */
    public void setCustomUnitConfigurationInfoViewModel(@Nullable CustomUnitConfigurationInfoViewModel CustomUnitConfigurationInfoViewModel) {
        // Slot 4 moves the property-change observer from the old view model to the new one, or
        // drops it when null is passed.
        updateRegistration(4, CustomUnitConfigurationInfoViewModel);
        this.mCustomUnitConfigurationInfoViewModel = CustomUnitConfigurationInfoViewModel;
        synchronized(this) {
            // Bit 0x10 is ORed in so changes already pending from LiveData observers are kept for
            // the same pass.
            mDirtyFlags |= 0x10L;
        }
        // Notifies anyone observing this binding's own properties that the view-model variable
        // changed.
        notifyPropertyChanged(BR.customUnitConfigurationInfoViewModel);
        super.requestRebind();
    }

    /**
     * Dispatches a change notification by observer slot; a true result marks the binding dirty and
     * leads to a rebind, false leaves the views untouched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match those used in executeBindings, for example slot 2 is registered
        // on docsVisibilityVal and handled by the docs visibility method here.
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
                return onChangeCustomUnitConfigurationInfoViewModel((CustomUnitConfigurationInfoViewModel) object, fieldId);
            case 5 :
                return onChangeCustomUnitConfigurationInfoViewModelUnitConfigDrawableVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onChangeCustomUnitConfigurationInfoViewModelCommentsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeCustomUnitConfigurationInfoViewModelInfoViewUnitDataVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot is ignored and causes no rebind.
        return false;
    }
    /**
     * LiveData observers report every change with BR._all, so each LiveData handler only needs
     * that case; any other id is ignored.
     */
    private boolean onChangeCustomUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> CustomUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 selects the typeface branch, mask 0x111, in executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomUnitConfigurationInfoViewModelDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomUnitConfigurationInfoViewModelDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 drives the docs icon branch, mask 0x112.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomUnitConfigurationInfoViewModelDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CustomUnitConfigurationInfoViewModelDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 drives the docs visibility branch, mask 0x114.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomUnitConfigurationInfoViewModelCommentsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomUnitConfigurationInfoViewModelCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 drives the comments icon branch, mask 0x118.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object notification from the view model counts; a change notice for a single
     * property carries another id and is ignored, since this layout binds LiveData fields rather
     * than observable properties.
     */
    private boolean onChangeCustomUnitConfigurationInfoViewModel(CustomUnitConfigurationInfoViewModel CustomUnitConfigurationInfoViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 reruns every branch that reads the view model, the same as calling
                    // the setter again.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomUnitConfigurationInfoViewModelUnitConfigDrawableVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomUnitConfigurationInfoViewModelUnitConfigDrawableVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x20 drives the unit-config drawable branch, mask 0x130.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomUnitConfigurationInfoViewModelCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CustomUnitConfigurationInfoViewModelCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x40 drives the comments visibility branch, mask 0x150.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomUnitConfigurationInfoViewModelInfoViewUnitDataVal(androidx.lifecycle.LiveData<java.lang.String> CustomUnitConfigurationInfoViewModelInfoViewUnitDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x80 drives the unit text branch, mask 0x190.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it reads LiveData values and re-registers observers for each dirty
     * branch, then it writes to views under the same masks, so a view is touched only when one of
     * its inputs changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<android.graphics.Typeface> customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customUnitConfigurationInfoViewModelDocsIconVal = null;
        boolean customUnitConfigurationInfoViewModelDocsVisibilityVal = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> customUnitConfigurationInfoViewModelDocsVisibilityVal1 = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customUnitConfigurationInfoViewModelCommentsIconVal = null;
        OnClickListenerImpl mCustomUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewOnClickListener = null;
        java.lang.String customUnitConfigurationInfoViewModelInfoViewUnitDataValGetValue = null;
        android.graphics.drawable.Drawable customUnitConfigurationInfoViewModelUnitConfigDrawableValGetValue = null;
        boolean customUnitConfigurationInfoViewModelCommentsVisibilityVal = false;
        android.graphics.drawable.Drawable customUnitConfigurationInfoViewModelDocsIconValGetValue = null;
        android.graphics.Typeface customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceValGetValue = null;
        java.lang.Boolean customUnitConfigurationInfoViewModelDocsVisibilityValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> customUnitConfigurationInfoViewModelCommentsVisibilityVal1 = null;
        OnClickListenerImpl1 mCustomUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customUnitConfigurationInfoViewModelUnitConfigDrawableVal = null;
        OnClickListenerImpl2 mCustomUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable customUnitConfigurationInfoViewModelCommentsIconValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> customUnitConfigurationInfoViewModelInfoViewUnitDataVal = null;
        java.lang.Boolean customUnitConfigurationInfoViewModelCommentsVisibilityValGetValue = null;
        OnClickListenerImpl3 mCustomUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewOnClickListener = null;
        // The field is read once into a local, so the whole pass sees one view model even if the
        // setter runs meanwhile.
        CustomUnitConfigurationInfoViewModel customUnitConfigurationInfoViewModel = mCustomUnitConfigurationInfoViewModel;
        int customUnitConfigurationInfoViewModelDocsVisibilityValViewVISIBLEViewGONE = 0;
        int customUnitConfigurationInfoViewModelCommentsVisibilityValViewVISIBLEViewGONE = 0;

        // 0x1ff covers bits 0 to 8, every bit the setters and callbacks can set; if none is set,
        // no value is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x111 is typeface bit 0x1, view-model bit 0x10 and full bit 0x100; for example,
            // if only the docs icon changed (0x2), this branch is skipped and the typeface is left
            // as is.
            if ((dirtyFlags & 0x111L) != 0) {
                    // read customUnitConfigurationInfoViewModel != null ? customUnitConfigurationInfoViewModel.infoViewUnitDataTypefaceVal : null
                    customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal = ((customUnitConfigurationInfoViewModel) != null) ? customUnitConfigurationInfoViewModel.getInfoViewUnitDataTypefaceVal() : null;
                    // Re-registering slot 0 moves the observer to the LiveData of the current view
                    // model; passing null drops the old observer. LiveData updates arrive only if
                    // the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal);


                    // With a null view model or null LiveData the value stays null, and a null
                    // typeface is then applied to the text view.
                    if (customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal != null) {
                        // read customUnitConfigurationInfoViewModel.infoViewUnitDataTypefaceVal.getValue()
                        customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceValGetValue = customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal.getValue();
                    }
            }
            // Listeners depend only on the view model itself, so mask 0x110 excludes every
            // LiveData bit.
            if ((dirtyFlags & 0x110L) != 0) {



                    // When the view model is null the local listeners stay null, and the write
                    // phase removes the click listeners from all six views.
                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel::onGetUnitDetailsClick
                        mCustomUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewOnClickListener = (this.mCustomUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewOnClickListener == null) ? (this.mCustomUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mCustomUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewOnClickListener;
                        // setValue points the cached listener at the current view model and
                        // returns it; it returns null for a null model, so no listener with a null
                        // target is attached.
                        mCustomUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewOnClickListener = mCustomUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewOnClickListener.setValue(customUnitConfigurationInfoViewModel);
                        // read customUnitConfigurationInfoViewModel::onDocsClick
                        mCustomUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewOnClickListener = (this.mCustomUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewOnClickListener == null) ? (this.mCustomUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : this.mCustomUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewOnClickListener;
                        mCustomUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewOnClickListener = mCustomUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewOnClickListener.setValue(customUnitConfigurationInfoViewModel);
                        // read customUnitConfigurationInfoViewModel::onUnitConfigSelected
                        mCustomUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener = (this.mCustomUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener == null) ? (this.mCustomUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : this.mCustomUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener;
                        mCustomUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener = mCustomUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener.setValue(customUnitConfigurationInfoViewModel);
                        // read customUnitConfigurationInfoViewModel::onCommentsClick
                        mCustomUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewOnClickListener = (this.mCustomUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewOnClickListener == null) ? (this.mCustomUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : this.mCustomUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewOnClickListener;
                        mCustomUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewOnClickListener = mCustomUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewOnClickListener.setValue(customUnitConfigurationInfoViewModel);
                    }
            }
            // Mask 0x112 reacts to the docs icon LiveData, a new view model or full invalidation;
            // the drawable becomes the background of the docs view.
            if ((dirtyFlags & 0x112L) != 0) {


                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.docsIconVal
                        customUnitConfigurationInfoViewModelDocsIconVal = customUnitConfigurationInfoViewModel.getDocsIconVal();
                    }
                    // Registration happens even when the LiveData is null, so the old docs icon
                    // observer is released.
                    updateLiveDataRegistration(1, customUnitConfigurationInfoViewModelDocsIconVal);


                    if (customUnitConfigurationInfoViewModelDocsIconVal != null) {
                        // read customUnitConfigurationInfoViewModel.docsIconVal.getValue()
                        customUnitConfigurationInfoViewModelDocsIconValGetValue = customUnitConfigurationInfoViewModelDocsIconVal.getValue();
                    }
            }
            // Mask 0x114 covers the docs visibility LiveData; a null LiveData or null value
            // unboxes to false, so the docs view becomes GONE, while true gives VISIBLE.
            if ((dirtyFlags & 0x114L) != 0) {


                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.docsVisibilityVal
                        customUnitConfigurationInfoViewModelDocsVisibilityVal1 = customUnitConfigurationInfoViewModel.getDocsVisibilityVal();
                    }
                    updateLiveDataRegistration(2, customUnitConfigurationInfoViewModelDocsVisibilityVal1);


                    if (customUnitConfigurationInfoViewModelDocsVisibilityVal1 != null) {
                        // read customUnitConfigurationInfoViewModel.docsVisibilityVal.getValue()
                        customUnitConfigurationInfoViewModelDocsVisibilityValGetValue = customUnitConfigurationInfoViewModelDocsVisibilityVal1.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModel.docsVisibilityVal.getValue())
                    customUnitConfigurationInfoViewModelDocsVisibilityVal = ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModelDocsVisibilityValGetValue);
                // Records the chosen branch in the local mask only: 0x400 for VISIBLE and 0x200
                // for GONE, matching flags 10 and 9 in the flag mapping; mDirtyFlags is not
                // changed.
                if((dirtyFlags & 0x114L) != 0) {
                    if(customUnitConfigurationInfoViewModelDocsVisibilityVal) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModel.docsVisibilityVal.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                customUnitConfigurationInfoViewModelDocsVisibilityValViewVISIBLEViewGONE = ((customUnitConfigurationInfoViewModelDocsVisibilityVal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x118 covers the comments icon LiveData, registered in slot 3; its value
            // becomes the background of the comments view.
            if ((dirtyFlags & 0x118L) != 0) {


                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.commentsIconVal
                        customUnitConfigurationInfoViewModelCommentsIconVal = customUnitConfigurationInfoViewModel.getCommentsIconVal();
                    }
                    updateLiveDataRegistration(3, customUnitConfigurationInfoViewModelCommentsIconVal);


                    if (customUnitConfigurationInfoViewModelCommentsIconVal != null) {
                        // read customUnitConfigurationInfoViewModel.commentsIconVal.getValue()
                        customUnitConfigurationInfoViewModelCommentsIconValGetValue = customUnitConfigurationInfoViewModelCommentsIconVal.getValue();
                    }
            }
            // Mask 0x130 covers the unit-config drawable, registered in slot 5 and used as the
            // compound drawable of btnMultiUnitBtn.
            if ((dirtyFlags & 0x130L) != 0) {


                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.unitConfigDrawableVal
                        customUnitConfigurationInfoViewModelUnitConfigDrawableVal = customUnitConfigurationInfoViewModel.getUnitConfigDrawableVal();
                    }
                    updateLiveDataRegistration(5, customUnitConfigurationInfoViewModelUnitConfigDrawableVal);


                    if (customUnitConfigurationInfoViewModelUnitConfigDrawableVal != null) {
                        // read customUnitConfigurationInfoViewModel.unitConfigDrawableVal.getValue()
                        customUnitConfigurationInfoViewModelUnitConfigDrawableValGetValue = customUnitConfigurationInfoViewModelUnitConfigDrawableVal.getValue();
                    }
            }
            // Same rule as docs visibility: a missing LiveData or a null value counts as false and
            // hides the comments view with GONE.
            if ((dirtyFlags & 0x150L) != 0) {


                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.commentsVisibilityVal
                        customUnitConfigurationInfoViewModelCommentsVisibilityVal1 = customUnitConfigurationInfoViewModel.getCommentsVisibilityVal();
                    }
                    updateLiveDataRegistration(6, customUnitConfigurationInfoViewModelCommentsVisibilityVal1);


                    if (customUnitConfigurationInfoViewModelCommentsVisibilityVal1 != null) {
                        // read customUnitConfigurationInfoViewModel.commentsVisibilityVal.getValue()
                        customUnitConfigurationInfoViewModelCommentsVisibilityValGetValue = customUnitConfigurationInfoViewModelCommentsVisibilityVal1.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModel.commentsVisibilityVal.getValue())
                    customUnitConfigurationInfoViewModelCommentsVisibilityVal = ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModelCommentsVisibilityValGetValue);
                // 0x1000 marks the VISIBLE choice and 0x800 the GONE choice in the local mask,
                // matching flags 12 and 11.
                if((dirtyFlags & 0x150L) != 0) {
                    if(customUnitConfigurationInfoViewModelCommentsVisibilityVal) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModel.commentsVisibilityVal.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                customUnitConfigurationInfoViewModelCommentsVisibilityValViewVISIBLEViewGONE = ((customUnitConfigurationInfoViewModelCommentsVisibilityVal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x190 covers the unit text LiveData in slot 7; a null value is passed through
            // as null text.
            if ((dirtyFlags & 0x190L) != 0) {


                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.infoViewUnitDataVal
                        customUnitConfigurationInfoViewModelInfoViewUnitDataVal = customUnitConfigurationInfoViewModel.getInfoViewUnitDataVal();
                    }
                    updateLiveDataRegistration(7, customUnitConfigurationInfoViewModelInfoViewUnitDataVal);


                    if (customUnitConfigurationInfoViewModelInfoViewUnitDataVal != null) {
                        // read customUnitConfigurationInfoViewModel.infoViewUnitDataVal.getValue()
                        customUnitConfigurationInfoViewModelInfoViewUnitDataValGetValue = customUnitConfigurationInfoViewModelInfoViewUnitDataVal.getValue();
                    }
            }
        }
        // The write phase reuses the read-phase masks, so each view update runs only when its
        // value was just recomputed above.
        if ((dirtyFlags & 0x130L) != 0) {

            android.widget.Button button = this.btnMultiUnitBtn;
            // The same drawable is applied as both the start and the left compound drawable of the
            // button.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(button, customUnitConfigurationInfoViewModelUnitConfigDrawableValGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(button, customUnitConfigurationInfoViewModelUnitConfigDrawableValGetValue);
        }
        // Three views share the unit-config-selected listener, so clicking the button, the card
        // holder or the info layout all call onUnitConfigSelected.
        if ((dirtyFlags & 0x110L) != 0) {

            this.btnMultiUnitBtn.setOnClickListener(mCustomUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener);
            this.formMultipleCardViewHolder.setOnClickListener(mCustomUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener);
            this.formUnitConfigComments.setOnClickListener(mCustomUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewOnClickListener);
            this.formUnitConfigDocs.setOnClickListener(mCustomUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewOnClickListener);
            // menuManageOfflineDataImg forwards to onGetUnitDetailsClick, not to an offline-data
            // handler.
            this.menuManageOfflineDataImg.setOnClickListener(mCustomUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewOnClickListener);
            this.unitConfigInfoViewLay.setOnClickListener(mCustomUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener);
        }
        // Uses the icon as a background rather than an image source, so a null drawable clears the
        // background.
        if ((dirtyFlags & 0x118L) != 0) {

            android.view.View view = this.formUnitConfigComments;
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(view, customUnitConfigurationInfoViewModelCommentsIconValGetValue);
        }
        // The visibility int was computed in the read phase under the same 0x150 mask, so it is
        // never the default 0 here.
        if ((dirtyFlags & 0x150L) != 0) {

            this.formUnitConfigComments.setVisibility(customUnitConfigurationInfoViewModelCommentsVisibilityValViewVISIBLEViewGONE);
        }
        // Docs background follows the same rule as the comments background above.
        if ((dirtyFlags & 0x112L) != 0) {

            android.view.View view = this.formUnitConfigDocs;
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(view, customUnitConfigurationInfoViewModelDocsIconValGetValue);
        }
        // The docs visibility int comes from the 0x114 branch and is always VISIBLE or GONE by
        // this point.
        if ((dirtyFlags & 0x114L) != 0) {

            this.formUnitConfigDocs.setVisibility(customUnitConfigurationInfoViewModelDocsVisibilityValViewVISIBLEViewGONE);
        }
        // Text and typeface of the unit number are set in separate branches, so a text change does
        // not reapply the typeface.
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitConfigInfoViewUnitNumber, customUnitConfigurationInfoViewModelInfoViewUnitDataValGetValue);
        }
        // Runs for 0x111; when the typeface LiveData holds null, null is passed to setTypeface.
        if ((dirtyFlags & 0x111L) != 0) {

            this.unitConfigInfoViewUnitNumber.setTypeface(customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceValGetValue);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that receives this listener's clicks; executeBindings replaces it
         * on each pass where the view model bit is set.
         */
        private CustomUnitConfigurationInfoViewModel value;
        /**
         * Returning null for a null model lets the caller attach no listener at all instead of one
         * whose target is missing.
         */
        public OnClickListenerImpl setValue(CustomUnitConfigurationInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click view is passed through unchanged to the view model handler.
            this.value.onGetUnitDetailsClick(arg0); 
        }
    }
    /**
     * Same pattern as the first listener, forwarding clicks on the docs view to onDocsClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private CustomUnitConfigurationInfoViewModel value;
        public OnClickListenerImpl1 setValue(CustomUnitConfigurationInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDocsClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks on the button, card holder and info layout to
     * onUnitConfigSelected.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private CustomUnitConfigurationInfoViewModel value;
        public OnClickListenerImpl2 setValue(CustomUnitConfigurationInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUnitConfigSelected(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks on the comments view to onCommentsClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private CustomUnitConfigurationInfoViewModel value;
        public OnClickListenerImpl3 setValue(CustomUnitConfigurationInfoViewModel value) {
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
        flag 9 (0x200L): ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModel.docsVisibilityVal.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
        flag 10 (0x400L): ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModel.docsVisibilityVal.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
        flag 11 (0x800L): ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModel.commentsVisibilityVal.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
        flag 12 (0x1000L): ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModel.commentsVisibilityVal.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}
