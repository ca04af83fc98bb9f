/*
 * Binds one checkbox-style answer row to a CheckBoxViewModel using Android data binding: a label
 * button plus comments and docs buttons whose icon, visibility, enabled state, font and click
 * handlers come from the view model. A view model is supplied through setVariable or
 * setCheckBoxViewModel, which registers it as an observed field and marks it dirty. Each of its
 * LiveData properties is observed under its own local field id, and a change sets a matching bit
 * in mDirtyFlags. executeBindings then takes a snapshot of those bits, re-reads only the LiveData
 * covered by them, re-registers observers and pushes the values onto the views.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

/**
 * Bits in mDirtyFlags: 0x1 docs icon, 0x2 docs visibility, 0x4 checkbox drawable, 0x8 view model,
 * 0x10 enabled, 0x20 comments icon, 0x40 comments visibility, 0x80 label, 0x100 font, and 0x200
 * for a full invalidation; local field id N maps to bit 1<<N for ids 0 to 8.
 */
public class CustomCheckBoxBindingImpl extends CustomCheckBoxBinding  {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression; their values 4 and 5 are their slots in the
     * bindings array built by mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multiRadioHolder, 4);
        sViewsWithIds.put(R.id.dependentQueCheckView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private CustomCheckBoxBindingImpl.OnClickListenerImpl mCheckBoxViewModelOnCommentsClickAndroidViewViewOnClickListener;
    /**
     * Both listener fields are created lazily in executeBindings and reused on later passes, so a
     * rebind changes only the view model they forward to.
     */
    private CustomCheckBoxBindingImpl.OnClickListenerImpl1 mCheckBoxViewModelOnDocsClickAndroidViewViewOnClickListener;

    /**
     * Starts at -1 (all bits set) so a binding created before invalidateAll runs still counts as
     * pending; the constructor then replaces this with 0x200.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 6 passed to mapBindings is the size of the bindings array, one slot for each view index
     * 0 to 5 used by the private constructor.
     */
    public CustomCheckBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to super is the number of observable local fields, matching cases 0 to 8 in
     * onFieldChange.
     */
    private CustomCheckBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clearing these tags, and the root's below, removes the markers mapBindings used to find
        // the bound views, so the views' own tags start out null.
        this.btnMultiRadio.setTag(null);
        this.formMultiRadioAnswerComments.setTag(null);
        this.formMultiRadioAnswerDocs.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // Schedules the first full bind. Without it, no view would receive a value until some
        // variable or LiveData changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x200 rather than OR-ing it in, because 0x200 is part of every mask in
        // executeBindings and so already forces every value to be re-read and re-applied.
        synchronized(this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings, which resets the
     * flags to zero.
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
     * Returns false for any variable id other than checkBoxViewModel, so a caller can tell that
     * the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.checkBoxViewModel == variableId) {
            // The cast fails with ClassCastException if a non-null object of another type is
            // passed under this id.
            setCheckBoxViewModel((com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckBoxViewModel(@Nullable com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel CheckBoxViewModel) {
        // Ties local field 3 to the new view model and drops the old one, so change notifications
        // from it arrive in onFieldChange case 3.
        updateRegistration(3, CheckBoxViewModel);
        this.mCheckBoxViewModel = CheckBoxViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask in executeBindings, so a new view model, or a null one,
            // causes every LiveData to be fetched again and every view to be updated.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding itself that its checkBoxViewModel property changed,
        // before the rebind is queued.
        notifyPropertyChanged(BR.checkBoxViewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed field reports a change; localFieldId is the id given to
     * updateRegistration or updateLiveDataRegistration. Returning true makes the base class
     * request a rebind, and an unknown id returns false and is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckBoxViewModelDocsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeCheckBoxViewModelDocsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCheckBoxViewModelCheckBoxDrawableVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeCheckBoxViewModel((com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel) object, fieldId);
            case 4 :
                return onChangeCheckBoxViewModelCheckBoxEnabledVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeCheckBoxViewModelCommentsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onChangeCheckBoxViewModelCommentsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeCheckBoxViewModelLabelDataVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeCheckBoxViewModelCheckViewFontDataVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one pattern: ignore notifications for a specific property id,
     * and on BR._all (the id used for LiveData changes and whole-object changes) set the field's
     * bit and return true.
     */
    private boolean onChangeCheckBoxViewModelDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CheckBoxViewModelDocsIconVal, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        // The lock guards mDirtyFlags because notifications can arrive on a different thread from
        // the one running executeBindings.
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeCheckBoxViewModelDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CheckBoxViewModelDocsVisibilityVal, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeCheckBoxViewModelCheckBoxDrawableVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CheckBoxViewModelCheckBoxDrawableVal, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * A change to the view model object as a whole sets 0x8, which forces every LiveData to be
     * re-read, just as a new view model does.
     */
    private boolean onChangeCheckBoxViewModel(com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel CheckBoxViewModel, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeCheckBoxViewModelCheckBoxEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> CheckBoxViewModelCheckBoxEnabledVal, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeCheckBoxViewModelCommentsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CheckBoxViewModelCommentsIconVal, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeCheckBoxViewModelCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CheckBoxViewModelCommentsVisibilityVal, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        return true;
    }
    private boolean onChangeCheckBoxViewModelLabelDataVal(androidx.lifecycle.LiveData<java.lang.String> CheckBoxViewModelLabelDataVal, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x80L;
        }
        return true;
    }
    private boolean onChangeCheckBoxViewModelCheckViewFontDataVal(androidx.lifecycle.LiveData<android.graphics.Typeface> CheckBoxViewModelCheckViewFontDataVal, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Runs the pending bind and reads only the LiveData whose masks overlap the snapshot. For
     * example, if only comments visibility changed, dirtyFlags is 0x40: of all the masks, only
     * 0x248 overlaps it, so only commentsVisibilityVal is read and only the comments button's
     * visibility is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives while the
        // views are being updated sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int checkBoxViewModelCommentsVisibilityValViewVISIBLEViewGONE = 0;
        int checkBoxViewModelDocsVisibilityValViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> checkBoxViewModelDocsVisibilityVal = null;
        com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel checkBoxViewModel = mCheckBoxViewModel;
        android.graphics.drawable.Drawable checkBoxViewModelDocsIconVal = null;
        boolean checkBoxViewModelCheckBoxEnabledValViewIsEnabledViewSetEnabled = false;
        android.graphics.drawable.Drawable checkBoxViewModelCheckBoxDrawableVal = null;
        boolean checkBoxViewModelDocsVisibilityValGetValueViewVISIBLEViewGONE = false;
        android.graphics.drawable.Drawable checkBoxViewModelCommentsIconVal = null;
        java.lang.String checkBoxViewModelLabelDataValGetValueBtnMultiRadioAndroidStringCustomRadioWidgetLabel = null;
        android.graphics.Typeface checkBoxViewModelCheckViewFontDataVal = null;
        CustomCheckBoxBindingImpl.OnClickListenerImpl checkBoxViewModelOnCommentsClickAndroidViewViewOnClickListener = null;
        CustomCheckBoxBindingImpl.OnClickListenerImpl1 checkBoxViewModelOnDocsClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checkBoxViewModelCheckViewFontDataVal1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> checkBoxViewModelCommentsVisibilityVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> checkBoxViewModelDocsIconVal1 = null;
        androidx.lifecycle.LiveData<java.lang.String> checkBoxViewModelLabelDataVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> checkBoxViewModelCommentsIconVal1 = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> checkBoxViewModelCheckBoxDrawableVal1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> checkBoxViewModelCheckBoxEnabledVal = null;
        boolean checkBoxViewModelCommentsVisibilityValGetValueViewVISIBLEViewGONE = false;

        // 0x3ff covers all the change bits 0x1 through 0x200, so the reading phase is skipped when
        // nothing at all is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask is the field's own bit plus 0x8 for the view model and 0x200 for
            // invalidation, here 0x1 | 0x8 | 0x200 = 0x209.
            if ((dirtyFlags & 0x209L) != 0) {
                    if (checkBoxViewModel != null) {
                        // read checkBoxViewModel.docsIconVal
                        checkBoxViewModelDocsIconVal1 = checkBoxViewModel.getDocsIconVal();
                    }
                // Moves the local field 0 observer onto the current LiveData, or removes it when
                // that LiveData is null, so later changes to the old LiveData stop reaching this
                // binding.
                updateLiveDataRegistration(0, checkBoxViewModelDocsIconVal1);


                if (checkBoxViewModelDocsIconVal1 != null) {
                    // read checkBoxViewModel.docsIconVal.getValue()
                    checkBoxViewModelDocsIconVal = checkBoxViewModelDocsIconVal1.getValue();
                }
            }
            if ((dirtyFlags & 0x20aL) != 0) {
                    if (checkBoxViewModel != null) {
                        // read checkBoxViewModel.docsVisibilityVal
                        checkBoxViewModelDocsVisibilityVal = checkBoxViewModel.getDocsVisibilityVal();
                    }
                updateLiveDataRegistration(1, checkBoxViewModelDocsVisibilityVal);


                // safeUnbox turns a null LiveData value into false, so an unset docs visibility
                // shows as View.GONE.
                if (checkBoxViewModelDocsVisibilityVal != null) {
                    // read checkBoxViewModel.docsVisibilityVal.getValue()
                    checkBoxViewModelDocsVisibilityValGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(checkBoxViewModelDocsVisibilityVal.getValue());
                }
            if((dirtyFlags & 0x20aL) != 0) {
                if(checkBoxViewModelDocsVisibilityValGetValueViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read checkBoxViewModel.docsVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                checkBoxViewModelDocsVisibilityValViewVISIBLEViewGONE = checkBoxViewModelDocsVisibilityValGetValueViewVISIBLEViewGONE ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        // When the view model is null this block is skipped, both listener locals stay null, and
        // the click handlers are later removed with setOnClickListener(null).
        if (((dirtyFlags & 0x208L) != 0) && (checkBoxViewModel != null)) {
                // read (checkBoxViewModel::onCommentsClick)
                checkBoxViewModelOnCommentsClickAndroidViewViewOnClickListener = ((mCheckBoxViewModelOnCommentsClickAndroidViewViewOnClickListener == null) ? (mCheckBoxViewModelOnCommentsClickAndroidViewViewOnClickListener = new CustomCheckBoxBindingImpl.OnClickListenerImpl()) : mCheckBoxViewModelOnCommentsClickAndroidViewViewOnClickListener).setValue(checkBoxViewModel);

                // read (checkBoxViewModel::onDocsClick)
                checkBoxViewModelOnDocsClickAndroidViewViewOnClickListener = ((mCheckBoxViewModelOnDocsClickAndroidViewViewOnClickListener == null) ? (mCheckBoxViewModelOnDocsClickAndroidViewViewOnClickListener = new CustomCheckBoxBindingImpl.OnClickListenerImpl1()) : mCheckBoxViewModelOnDocsClickAndroidViewViewOnClickListener).setValue(checkBoxViewModel);
        }
        // With no view model, or with a LiveData holding null, the drawable stays null, so both
        // drawable setters below clear the icon.
        if ((dirtyFlags & 0x20cL) != 0) {
                if (checkBoxViewModel != null) {
                    // read checkBoxViewModel.checkBoxDrawableVal
                    checkBoxViewModelCheckBoxDrawableVal1 = checkBoxViewModel.getCheckBoxDrawableVal();
                }
            // Local field 2 follows the same register-or-remove rule as field 0 above.
            updateLiveDataRegistration(2, checkBoxViewModelCheckBoxDrawableVal1);


                if (checkBoxViewModelCheckBoxDrawableVal1 != null) {
                    // read checkBoxViewModel.checkBoxDrawableVal.getValue()
                    checkBoxViewModelCheckBoxDrawableVal = checkBoxViewModelCheckBoxDrawableVal1.getValue();
                }
            }
        // A null LiveData or a null value leaves the enabled flag at false, so the button is
        // disabled until a true value arrives.
        if ((dirtyFlags & 0x218L) != 0) {
                if (checkBoxViewModel != null) {
                    // read checkBoxViewModel.checkBoxEnabledVal
                    checkBoxViewModelCheckBoxEnabledVal = checkBoxViewModel.getCheckBoxEnabledVal();
                }
            updateLiveDataRegistration(4, checkBoxViewModelCheckBoxEnabledVal);


                if (checkBoxViewModelCheckBoxEnabledVal != null) {
                    // read checkBoxViewModel.checkBoxEnabledVal.getValue()
                    checkBoxViewModelCheckBoxEnabledValViewIsEnabledViewSetEnabled = androidx.databinding.ViewDataBinding.safeUnbox(checkBoxViewModelCheckBoxEnabledVal.getValue());
                }
            }
        if ((dirtyFlags & 0x228L) != 0) {
                if (checkBoxViewModel != null) {
                    // read checkBoxViewModel.commentsIconVal
                    checkBoxViewModelCommentsIconVal1 = checkBoxViewModel.getCommentsIconVal();
                }
            updateLiveDataRegistration(5, checkBoxViewModelCommentsIconVal1);


                if (checkBoxViewModelCommentsIconVal1 != null) {
                    // read checkBoxViewModel.commentsIconVal.getValue()
                    checkBoxViewModelCommentsIconVal = checkBoxViewModelCommentsIconVal1.getValue();
                }
            }
        // Comments visibility works like docs visibility: its value comes from safeUnbox, and
        // false or null gives View.GONE.
        if ((dirtyFlags & 0x248L) != 0) {
                if (checkBoxViewModel != null) {
                    // read checkBoxViewModel.commentsVisibilityVal
                    checkBoxViewModelCommentsVisibilityVal = checkBoxViewModel.getCommentsVisibilityVal();
                }
            updateLiveDataRegistration(6, checkBoxViewModelCommentsVisibilityVal);


                if (checkBoxViewModelCommentsVisibilityVal != null) {
                    // read checkBoxViewModel.commentsVisibilityVal.getValue()
                    checkBoxViewModelCommentsVisibilityValGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(checkBoxViewModelCommentsVisibilityVal.getValue());
                }
            if((dirtyFlags & 0x248L) != 0) {
                if(checkBoxViewModelCommentsVisibilityValGetValueViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read checkBoxViewModel.commentsVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                checkBoxViewModelCommentsVisibilityValViewVISIBLEViewGONE = checkBoxViewModelCommentsVisibilityValGetValueViewVISIBLEViewGONE ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        // The label may end up null when the view model or its value is absent; it is passed as-is
        // to setText below.
        if ((dirtyFlags & 0x288L) != 0) {
                if (checkBoxViewModel != null) {
                    // read checkBoxViewModel.labelDataVal
                    checkBoxViewModelLabelDataVal = checkBoxViewModel.getLabelDataVal();
                }
            updateLiveDataRegistration(7, checkBoxViewModelLabelDataVal);


                if (checkBoxViewModelLabelDataVal != null) {
                    // read checkBoxViewModel.labelDataVal.getValue()
                    checkBoxViewModelLabelDataValGetValueBtnMultiRadioAndroidStringCustomRadioWidgetLabel = checkBoxViewModelLabelDataVal.getValue();
                }
            }
        // A null typeface is passed on to setTypeface unchanged.
        if ((dirtyFlags & 0x308L) != 0) {
                if (checkBoxViewModel != null) {
                    // read checkBoxViewModel.checkViewFontDataVal
                    checkBoxViewModelCheckViewFontDataVal1 = checkBoxViewModel.getCheckViewFontDataVal();
                }
            updateLiveDataRegistration(8, checkBoxViewModelCheckViewFontDataVal1);


                if (checkBoxViewModelCheckViewFontDataVal1 != null) {
                    // read checkBoxViewModel.checkViewFontDataVal.getValue()
                    checkBoxViewModelCheckViewFontDataVal = checkBoxViewModelCheckViewFontDataVal1.getValue();
                }
            }
        }
        // Every apply block uses the same mask as the read block that filled its local, so no view
        // is given a default value that was never actually read.
        if ((dirtyFlags & 0x20cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.btnMultiRadio, checkBoxViewModelCheckBoxDrawableVal);
            // The checkbox drawable is applied as both the start and the left drawable of the same
            // button.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.btnMultiRadio, checkBoxViewModelCheckBoxDrawableVal);
        }
        // setEnabled affects only the label button; the comments and docs buttons are not enabled
        // or disabled here.
        if ((dirtyFlags & 0x218L) != 0) {

            this.btnMultiRadio.setEnabled(checkBoxViewModelCheckBoxEnabledValViewIsEnabledViewSetEnabled);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnMultiRadio, checkBoxViewModelLabelDataValGetValueBtnMultiRadioAndroidStringCustomRadioWidgetLabel);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.btnMultiRadio.setTypeface(checkBoxViewModelCheckViewFontDataVal);
        }
        if ((dirtyFlags & 0x228L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formMultiRadioAnswerComments, checkBoxViewModelCommentsIconVal);
        }
        // Both listeners share mask 0x208 because they depend only on the view model object, not
        // on any of its LiveData.
        if ((dirtyFlags & 0x208L) != 0) {

            this.formMultiRadioAnswerComments.setOnClickListener(checkBoxViewModelOnCommentsClickAndroidViewViewOnClickListener);
            this.formMultiRadioAnswerDocs.setOnClickListener(checkBoxViewModelOnDocsClickAndroidViewViewOnClickListener);
        }
        // Only comments visibility is set from its LiveData here; the docs button's visibility is
        // handled separately under 0x20a at the end.
        if ((dirtyFlags & 0x248L) != 0) {

            this.formMultiRadioAnswerComments.setVisibility(checkBoxViewModelCommentsVisibilityValViewVISIBLEViewGONE);
        }
        // The icon LiveData values are applied as view backgrounds rather than as text drawables.
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formMultiRadioAnswerDocs, checkBoxViewModelDocsIconVal);
        }
        if ((dirtyFlags & 0x20aL) != 0) {

            this.formMultiRadioAnswerDocs.setVisibility(checkBoxViewModelDocsVisibilityValViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that receives the click; it is replaced on each rebind whose flags
         * include 0x208.
         */
        private com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel value;
        /**
         * Returns null when given a null view model, so the caller's expression yields no listener
         * and the view's click handler is cleared instead of pointing at nothing.
         */
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the view model's onCommentsClick; value is non-null
         * whenever this listener is attached, because setValue returns null otherwise.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCommentsClick(arg0); 
        }
    }
    /**
     * Same holder pattern as OnClickListenerImpl, but it forwards clicks to onDocsClick and serves
     * the docs button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel value;
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDocsClick(arg0); 
        }
    }
}
