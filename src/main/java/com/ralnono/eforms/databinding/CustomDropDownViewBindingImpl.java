/*
 * Binds one CustomDropDownViewModel to a row made of a title TextView, a Spinner, four Buttons and
 * two LinearLayouts. It copies title text, colour and typeface, button icons, visibility and
 * enabled state, Spinner enabled state, layout alpha and click handlers from the model's LiveData
 * into those views. Setting the model, or a change reported on one of its LiveData, turns on a bit
 * in mDirtyFlags, and setting the model also requests a rebind. executeBindings then takes and
 * clears those bits, rereads only the properties whose bits are set, and writes them to the
 * matching views. The model uses local id 7, its fifteen LiveData use ids 0 to 6 and 8 to 15 with
 * bit 1<<id each, and bit 0x10000 makes every property stale.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

/**
 * Besides the view fields handed to super, this class holds the LinearLayout from slot 0, four
 * cached click listeners and mDirtyFlags. In mDirtyFlags, bit 1<<id marks local field id as
 * changed, and bit 0x10000 marks everything stale.
 */
public class CustomDropDownViewBindingImpl extends CustomDropDownViewBinding {

    /**
     * There are no included sub-layouts, so mapBindings gets null here and finds only tagged views
     * and the ids listed in sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view resource ids to the slot in the bindings array that mapBindings fills for
        // views found by id rather than by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with this id lands in slot 7, which the private constructor passes to super as
        // its first view argument.
        sViewsWithIds.put(R.id.childQueDropdownViewLayout, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.ralnono.eforms.databinding.CustomDropDownViewBindingImpl.OnClickListenerImpl mCustomDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener;
    @Nullable
    private com.ralnono.eforms.databinding.CustomDropDownViewBindingImpl.OnClickListenerImpl1 mCustomDropDownViewModelOnDocsClickAndroidViewViewOnClickListener;
    @Nullable
    private com.ralnono.eforms.databinding.CustomDropDownViewBindingImpl.OnClickListenerImpl2 mCustomDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener;
    @Nullable
    private com.ralnono.eforms.databinding.CustomDropDownViewBindingImpl.OnClickListenerImpl3 mCustomDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CustomDropDownViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills an array of 8 slots, 0 through 7, which
        // the private constructor then casts into typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CustomDropDownViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 is the count of local field ids, 0 through 15, that updateRegistration and
        // updateLiveDataRegistration may use and onFieldChange switches on. Slots are passed in
        // the order super's parameters require, not index order: slot 7, the Spinner in 4, Buttons
        // in 6, 5, 3 and 2, and the title TextView in 1.
        super(bindingComponent, root, 16
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Once mapBindings has located each view, its tag is set to null so no lookup marker stays
        // on the view.
        this.formDropDown.setTag(null);
        this.formDropDownAnswerComments.setTag(null);
        this.formDropDownAnswerDocs.setTag(null);
        this.formDropDownComments.setTag(null);
        this.formDropDownDocs.setTag(null);
        this.formDropDownTitle.setTag(null);
        // Slot 0 holds the LinearLayout that receives the alpha value in executeBindings; no other
        // binding touches it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks everything stale before any model is set, so the first executeBindings pass writes
        // defaults to every view: a null title, colour 0, GONE buttons, disabled controls, null
        // backgrounds and alpha 0f.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x10000 instead of OR-ing it in. Nothing is lost, because
     * every read and write mask in executeBindings contains 0x10000, so this one bit refreshes
     * every property. The field starts as all ones, and the constructor's call brings it down to
     * this single bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // Schedules executeBindings, which consumes and clears the bit set above.
        requestRebind();
    }

    /**
     * Reports whether any bit is set. This includes the invalidate bit, the model bit and each
     * LiveData bit still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setter, invalidateAll and the change handlers use, so
        // a bit set on another thread just before this check is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.customDropDownViewModel. For any other id nothing is stored and false is
     * returned, so a caller can tell the variable does not belong to this layout. A value of
     * another type for the accepted id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.customDropDownViewModel == variableId) {
            setCustomDropDownViewModel((com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the model under local id 7 first, so changes to the model object come back to
     * onFieldChange case 7. It then stores the model and sets bit 0x80 before requestRebind, so
     * the scheduled pass sees that bit. Storing null makes the next pass write every view's
     * default value.
     */
    @Override
    public void setCustomDropDownViewModel(@Nullable com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel CustomDropDownViewModel) {
        updateRegistration(7, CustomDropDownViewModel);
        this.mCustomDropDownViewModel = CustomDropDownViewModel;
        synchronized(this) {
            // 0x80 is part of every read mask in executeBindings. Swapping the model therefore
            // rereads all fifteen LiveData and repoints all four listeners.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that its customDropDownViewModel property changed.
        notifyPropertyChanged(BR.customDropDownViewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 7 is the
     * model itself, and 0 to 6 and 8 to 15 are its LiveData properties. Each case sets bit
     * 1<<localFieldId; for example, id 11 sets 0x800. A true result reports that the change was
     * recorded. An id outside 0 to 15 falls through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomDropDownViewModelTitleDataColorVal((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeCustomDropDownViewModelAnsDocsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeCustomDropDownViewModelAnsCommentsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeCustomDropDownViewModelCommentsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCustomDropDownViewModelCommentsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeCustomDropDownViewModelDropDownLayoutAlphaVal((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 6 :
                return onChangeCustomDropDownViewModelAnsDocsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeCustomDropDownViewModel((com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel) object, fieldId);
            case 8 :
                return onChangeCustomDropDownViewModelDocsDependentEnabledVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeCustomDropDownViewModelDocsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 10 :
                return onChangeCustomDropDownViewModelTitleFontDataVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 11 :
                return onChangeCustomDropDownViewModelTitleDataVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeCustomDropDownViewModelCommentsDependentEnabledVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeCustomDropDownViewModelDocsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeCustomDropDownViewModelAnsCommentsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeCustomDropDownViewModelDropDownEnabledVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification whose fieldId is BR._all marks the title colour stale by setting bit
     * 0x1. Any other fieldId returns false and leaves the flags unchanged. Every handler below has
     * this same shape, with its own bit.
     */
    private boolean onChangeCustomDropDownViewModelTitleDataColorVal(androidx.lifecycle.LiveData<java.lang.Integer> CustomDropDownViewModelTitleDataColorVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 belongs to the answer-docs icon and is tested only by mask 0x10082.
     */
    private boolean onChangeCustomDropDownViewModelAnsDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomDropDownViewModelAnsDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelAnsCommentsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomDropDownViewModelAnsCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 belongs to the comments button's visibility, read and written under mask 0x10088.
     */
    private boolean onChangeCustomDropDownViewModelCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CustomDropDownViewModelCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelCommentsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomDropDownViewModelCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 affects only the alpha of the slot 0 LinearLayout, through mask 0x100a0.
     */
    private boolean onChangeCustomDropDownViewModelDropDownLayoutAlphaVal(androidx.lifecycle.LiveData<java.lang.Float> CustomDropDownViewModelDropDownLayoutAlphaVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelAnsDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CustomDropDownViewModelAnsDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change on the model object as a whole sets 0x80, the same bit setCustomDropDownViewModel
     * sets, so every property is reread on the next pass.
     */
    private boolean onChangeCustomDropDownViewModel(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel CustomDropDownViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelDocsDependentEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> CustomDropDownViewModelDocsDependentEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is the docs icon, tested by mask 0x10280.
     */
    private boolean onChangeCustomDropDownViewModelDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomDropDownViewModelDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelTitleFontDataVal(androidx.lifecycle.LiveData<android.graphics.Typeface> CustomDropDownViewModelTitleFontDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is tested by mask 0x10880, which drives only the title text.
     */
    private boolean onChangeCustomDropDownViewModelTitleDataVal(androidx.lifecycle.LiveData<java.lang.String> CustomDropDownViewModelTitleDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelCommentsDependentEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> CustomDropDownViewModelCommentsDependentEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 is the docs button's visibility, under mask 0x12080.
     */
    private boolean onChangeCustomDropDownViewModelDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CustomDropDownViewModelDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelAnsCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CustomDropDownViewModelAnsCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 is the highest per-field bit. The next bit up, 0x10000, is the one invalidateAll
     * uses.
     */
    private boolean onChangeCustomDropDownViewModelDropDownEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> CustomDropDownViewModelDropDownEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs a rebind in two phases. First it reads the model and its LiveData for each dirty group
     * and re-registers each LiveData, so later changes return through onFieldChange. Then it
     * writes the values it read to the views. Each group's mask is 0x10000, plus 0x80, plus that
     * property's own bit, so one changed LiveData updates only its own view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change that arrives during
        // this pass sets a fresh bit for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model field once, so the whole pass works from one model even if the setter
        // runs meanwhile.
        com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel customDropDownViewModel = mCustomDropDownViewModel;
        // These defaults apply when the model or a LiveData is null or holds null: numbers 0,
        // booleans false, and drawables, typeface, text and listeners null.
        androidx.lifecycle.LiveData<java.lang.Integer> customDropDownViewModelTitleDataColorVal = null;
        int customDropDownViewModelTitleDataColorValGetValue = 0;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customDropDownViewModelAnsDocsIconVal = null;
        android.graphics.drawable.Drawable customDropDownViewModelAnsDocsIconValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customDropDownViewModelAnsCommentsIconVal = null;
        android.graphics.drawable.Drawable customDropDownViewModelAnsCommentsIconValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> customDropDownViewModelCommentsVisibilityVal = null;
        boolean customDropDownViewModelCommentsVisibilityValGetValue = false;
        int customDropDownViewModelCommentsVisibilityValGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customDropDownViewModelCommentsIconVal = null;
        android.graphics.drawable.Drawable customDropDownViewModelCommentsIconValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Float> customDropDownViewModelDropDownLayoutAlphaVal = null;
        float customDropDownViewModelDropDownLayoutAlphaValGetValue = 0f;
        androidx.lifecycle.LiveData<java.lang.Boolean> customDropDownViewModelAnsDocsVisibilityVal = null;
        boolean customDropDownViewModelAnsDocsVisibilityValGetValue = false;
        int customDropDownViewModelAnsDocsVisibilityValGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> customDropDownViewModelDocsDependentEnabledVal = null;
        boolean customDropDownViewModelDocsDependentEnabledValGetValue = false;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customDropDownViewModelDocsIconVal = null;
        android.graphics.drawable.Drawable customDropDownViewModelDocsIconValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> customDropDownViewModelTitleFontDataVal = null;
        android.graphics.Typeface customDropDownViewModelTitleFontDataValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> customDropDownViewModelTitleDataVal = null;
        java.lang.String customDropDownViewModelTitleDataValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> customDropDownViewModelCommentsDependentEnabledVal = null;
        boolean customDropDownViewModelCommentsDependentEnabledValGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> customDropDownViewModelDocsVisibilityVal = null;
        boolean customDropDownViewModelDocsVisibilityValGetValue = false;
        int customDropDownViewModelDocsVisibilityValGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> customDropDownViewModelAnsCommentsVisibilityVal = null;
        boolean customDropDownViewModelAnsCommentsVisibilityValGetValue = false;
        int customDropDownViewModelAnsCommentsVisibilityValGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> customDropDownViewModelDropDownEnabledVal = null;
        boolean customDropDownViewModelDropDownEnabledValGetValue = false;
        com.ralnono.eforms.databinding.CustomDropDownViewBindingImpl.OnClickListenerImpl customDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener = null;
        com.ralnono.eforms.databinding.CustomDropDownViewBindingImpl.OnClickListenerImpl1 customDropDownViewModelOnDocsClickAndroidViewViewOnClickListener = null;
        com.ralnono.eforms.databinding.CustomDropDownViewBindingImpl.OnClickListenerImpl2 customDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener = null;
        com.ralnono.eforms.databinding.CustomDropDownViewBindingImpl.OnClickListenerImpl3 customDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener = null;

        // 0x1ffff covers bits 0 through 16, which are all the bits the handlers and invalidateAll
        // can set. When none of them is set, the reads are skipped, and no write mask below can
        // match either.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Mask 0x10081 is 0x10000 for invalidateAll, 0x80 for a new model and 0x1 for the
            // title colour LiveData. If the flags hold only 0x1, this block and the setTextColor
            // write are the only work done.
            if ((dirtyFlags & 0x10081L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.titleDataColorVal
                        customDropDownViewModelTitleDataColorVal = customDropDownViewModel.getTitleDataColorVal();
                    }
                    // Slot 0 now follows whichever LiveData was just read, which is null when
                    // there is no model, so changes to the previous LiveData no longer reach case
                    // 0. safeUnbox then turns a missing LiveData or null value into 0, and
                    // setTextColor(0) gives fully transparent text.
                    updateLiveDataRegistration(0, customDropDownViewModelTitleDataColorVal);

                    // read customDropDownViewModel.titleDataColorVal.getValue()
                    customDropDownViewModelTitleDataColorValGetValue = ViewDataBinding.safeUnbox(customDropDownViewModelTitleDataColorVal != null ? customDropDownViewModelTitleDataColorVal.getValue() : null);
            }
            // The listeners depend only on the model reference, so their mask, 0x10080, carries no
            // LiveData bit.
            if ((dirtyFlags & 0x10080L) != 0) {

                    // With a null model this block is skipped and the four listener locals stay
                    // null, so the write phase removes the buttons' click listeners.
                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel::onCommentsClick
                        customDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener = mCustomDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener;

                        // Each listener object is created once per binding and then reused; a
                        // rebind only repoints it at the current model through setValue.
                        if (mCustomDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener == null) {
                            customDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener = new com.ralnono.eforms.databinding.CustomDropDownViewBindingImpl.OnClickListenerImpl();
                            mCustomDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener = customDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener;
                        }
                        // setValue returns the listener itself for a non-null model and null
                        // otherwise, so this local ends up holding exactly what gets attached to
                        // the button.
                        customDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener = customDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener.setValue(customDropDownViewModel);
                            // read customDropDownViewModel::onDocsClick
                            customDropDownViewModelOnDocsClickAndroidViewViewOnClickListener = mCustomDropDownViewModelOnDocsClickAndroidViewViewOnClickListener;

                            if (mCustomDropDownViewModelOnDocsClickAndroidViewViewOnClickListener == null) {
                                customDropDownViewModelOnDocsClickAndroidViewViewOnClickListener = new com.ralnono.eforms.databinding.CustomDropDownViewBindingImpl.OnClickListenerImpl1();
                                mCustomDropDownViewModelOnDocsClickAndroidViewViewOnClickListener = customDropDownViewModelOnDocsClickAndroidViewViewOnClickListener;
                            }
                            // The docs listener is cached and repointed the same way, in the field
                            // that the docs button receives.
                            customDropDownViewModelOnDocsClickAndroidViewViewOnClickListener = customDropDownViewModelOnDocsClickAndroidViewViewOnClickListener.setValue(customDropDownViewModel);
                            // read customDropDownViewModel::onAnswerCommentsClick
                            customDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener = mCustomDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener;

                            if (mCustomDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener == null) {
                                customDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener = new com.ralnono.eforms.databinding.CustomDropDownViewBindingImpl.OnClickListenerImpl2();
                                mCustomDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener = customDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener;
                            }
                            // The answer-comments listener, for the answer-comments button.
                            customDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener = customDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener.setValue(customDropDownViewModel);
                            // read customDropDownViewModel::onAnswerDocsClick
                            customDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener = mCustomDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener;

                            if (mCustomDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener == null) {
                                customDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener = new com.ralnono.eforms.databinding.CustomDropDownViewBindingImpl.OnClickListenerImpl3();
                                mCustomDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener = customDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener;
                            }
                            // The answer-docs listener, for the answer-docs button; after this all
                            // four locals point at the current model.
                            customDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener = customDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener.setValue(customDropDownViewModel);
                    }
            }
            // When the drawable LiveData or its value is null, the value stays null, and
            // setBackground then clears the answer-docs button's background rather than keeping
            // the old one.
            if ((dirtyFlags & 0x10082L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.ansDocsIconVal
                        customDropDownViewModelAnsDocsIconVal = customDropDownViewModel.getAnsDocsIconVal();
                    }
                    updateLiveDataRegistration(1, customDropDownViewModelAnsDocsIconVal);

                    if (customDropDownViewModelAnsDocsIconVal != null) {
                        // read customDropDownViewModel.ansDocsIconVal.getValue()
                        customDropDownViewModelAnsDocsIconValGetValue = customDropDownViewModelAnsDocsIconVal.getValue();
                    }
            }
            // Answer-comments icon, slot 2, bit 0x4. It follows the same pattern, and a null value
            // clears that button's background.
            if ((dirtyFlags & 0x10084L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.ansCommentsIconVal
                        customDropDownViewModelAnsCommentsIconVal = customDropDownViewModel.getAnsCommentsIconVal();
                    }
                    updateLiveDataRegistration(2, customDropDownViewModelAnsCommentsIconVal);

                    if (customDropDownViewModelAnsCommentsIconVal != null) {
                        // read customDropDownViewModel.ansCommentsIconVal.getValue()
                        customDropDownViewModelAnsCommentsIconValGetValue = customDropDownViewModelAnsCommentsIconVal.getValue();
                    }
            }
            // Visibility reads go through safeUnbox, so a missing LiveData or a null Boolean
            // counts as false and hides the comments button with GONE.
            if ((dirtyFlags & 0x10088L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.commentsVisibilityVal
                        customDropDownViewModelCommentsVisibilityVal = customDropDownViewModel.getCommentsVisibilityVal();
                    }
                    updateLiveDataRegistration(3, customDropDownViewModelCommentsVisibilityVal);

                        // read customDropDownViewModel.commentsVisibilityVal.getValue()
                        customDropDownViewModelCommentsVisibilityValGetValue = ViewDataBinding.safeUnbox(customDropDownViewModelCommentsVisibilityVal != null ? customDropDownViewModelCommentsVisibilityVal.getValue() : null);
                // This test repeats the enclosing mask, so it always passes here. It records the
                // branch taken, 0x400000 for true and 0x200000 for false, in the local dirtyFlags
                // copy only; mDirtyFlags is not changed.
                if((dirtyFlags & 0x10088L) != 0) {
                    if(customDropDownViewModelCommentsVisibilityValGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                        // read customDropDownViewModel.commentsVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                        customDropDownViewModelCommentsVisibilityValGetValueViewVISIBLEViewGONE = ((customDropDownViewModelCommentsVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Comments icon, slot 4, bit 0x10; a null value again clears the button background.
            if ((dirtyFlags & 0x10090L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.commentsIconVal
                        customDropDownViewModelCommentsIconVal = customDropDownViewModel.getCommentsIconVal();
                    }
                    updateLiveDataRegistration(4, customDropDownViewModelCommentsIconVal);

                    if (customDropDownViewModelCommentsIconVal != null) {
                        // read customDropDownViewModel.commentsIconVal.getValue()
                        customDropDownViewModelCommentsIconValGetValue = customDropDownViewModelCommentsIconVal.getValue();
                    }
            }
            // The alpha unboxes to 0f when absent, which makes the slot 0 LinearLayout fully
            // transparent. A model whose LiveData holds 1.0f makes it fully opaque.
            if ((dirtyFlags & 0x100a0L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.dropDownLayoutAlphaVal
                        customDropDownViewModelDropDownLayoutAlphaVal = customDropDownViewModel.getDropDownLayoutAlphaVal();
                    }
                    updateLiveDataRegistration(5, customDropDownViewModelDropDownLayoutAlphaVal);

                        // read customDropDownViewModel.dropDownLayoutAlphaVal.getValue()
                        customDropDownViewModelDropDownLayoutAlphaValGetValue = ViewDataBinding.safeUnbox(customDropDownViewModelDropDownLayoutAlphaVal != null ? customDropDownViewModelDropDownLayoutAlphaVal.getValue() : null);
            }
            // Answer-docs visibility, slot 6, bit 0x40. true maps to VISIBLE, false or absent to
            // GONE, and the branch bits are 0x100000 and 0x80000.
            if ((dirtyFlags & 0x100c0L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.ansDocsVisibilityVal
                        customDropDownViewModelAnsDocsVisibilityVal = customDropDownViewModel.getAnsDocsVisibilityVal();
                    }
                    updateLiveDataRegistration(6, customDropDownViewModelAnsDocsVisibilityVal);

                        // read customDropDownViewModel.ansDocsVisibilityVal.getValue()
                        customDropDownViewModelAnsDocsVisibilityValGetValue = ViewDataBinding.safeUnbox(customDropDownViewModelAnsDocsVisibilityVal != null ? customDropDownViewModelAnsDocsVisibilityVal.getValue() : null);
                if((dirtyFlags & 0x100c0L) != 0) {
                    if(customDropDownViewModelAnsDocsVisibilityValGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                        // read customDropDownViewModel.ansDocsVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                        customDropDownViewModelAnsDocsVisibilityValGetValueViewVISIBLEViewGONE = ((customDropDownViewModelAnsDocsVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Docs button enabled state, slot 8, bit 0x100. Slot 7 does not appear among the
            // LiveData because it belongs to the model itself.
            if ((dirtyFlags & 0x10180L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.docsDependentEnabledVal
                        customDropDownViewModelDocsDependentEnabledVal = customDropDownViewModel.getDocsDependentEnabledVal();
                    }
                    updateLiveDataRegistration(8, customDropDownViewModelDocsDependentEnabledVal);

                        // read customDropDownViewModel.docsDependentEnabledVal.getValue()
                        customDropDownViewModelDocsDependentEnabledValGetValue = ViewDataBinding.safeUnbox(customDropDownViewModelDocsDependentEnabledVal != null ? customDropDownViewModelDocsDependentEnabledVal.getValue() : null);
            }
            // Docs icon, slot 9, bit 0x200; the drawable stays null when absent.
            if ((dirtyFlags & 0x10280L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.docsIconVal
                        customDropDownViewModelDocsIconVal = customDropDownViewModel.getDocsIconVal();
                    }
                    updateLiveDataRegistration(9, customDropDownViewModelDocsIconVal);

                    if (customDropDownViewModelDocsIconVal != null) {
                        // read customDropDownViewModel.docsIconVal.getValue()
                        customDropDownViewModelDocsIconValGetValue = customDropDownViewModelDocsIconVal.getValue();
                    }
            }
            // Title typeface, slot 10, bit 0x400. The value read, null included, is passed
            // straight to setTypeface.
            if ((dirtyFlags & 0x10480L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.titleFontDataVal
                        customDropDownViewModelTitleFontDataVal = customDropDownViewModel.getTitleFontDataVal();
                    }
                    updateLiveDataRegistration(10, customDropDownViewModelTitleFontDataVal);

                    if (customDropDownViewModelTitleFontDataVal != null) {
                        // read customDropDownViewModel.titleFontDataVal.getValue()
                        customDropDownViewModelTitleFontDataValGetValue = customDropDownViewModelTitleFontDataVal.getValue();
                    }
            }
            // Title text, slot 11, bit 0x800; the text stays null when absent.
            if ((dirtyFlags & 0x10880L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.titleDataVal
                        customDropDownViewModelTitleDataVal = customDropDownViewModel.getTitleDataVal();
                    }
                    updateLiveDataRegistration(11, customDropDownViewModelTitleDataVal);

                    if (customDropDownViewModelTitleDataVal != null) {
                        // read customDropDownViewModel.titleDataVal.getValue()
                        customDropDownViewModelTitleDataValGetValue = customDropDownViewModelTitleDataVal.getValue();
                    }
            }
            // Comments button enabled state, slot 12, bit 0x1000. An absent value unboxes to false
            // and disables the button.
            if ((dirtyFlags & 0x11080L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.commentsDependentEnabledVal
                        customDropDownViewModelCommentsDependentEnabledVal = customDropDownViewModel.getCommentsDependentEnabledVal();
                    }
                    updateLiveDataRegistration(12, customDropDownViewModelCommentsDependentEnabledVal);

                        // read customDropDownViewModel.commentsDependentEnabledVal.getValue()
                        customDropDownViewModelCommentsDependentEnabledValGetValue = ViewDataBinding.safeUnbox(customDropDownViewModelCommentsDependentEnabledVal != null ? customDropDownViewModelCommentsDependentEnabledVal.getValue() : null);
            }
            // Docs visibility, slot 13, bit 0x2000, with branch bits 0x40000 for true and 0x20000
            // for false.
            if ((dirtyFlags & 0x12080L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.docsVisibilityVal
                        customDropDownViewModelDocsVisibilityVal = customDropDownViewModel.getDocsVisibilityVal();
                    }
                    updateLiveDataRegistration(13, customDropDownViewModelDocsVisibilityVal);

                        // read customDropDownViewModel.docsVisibilityVal.getValue()
                        customDropDownViewModelDocsVisibilityValGetValue = ViewDataBinding.safeUnbox(customDropDownViewModelDocsVisibilityVal != null ? customDropDownViewModelDocsVisibilityVal.getValue() : null);
                if((dirtyFlags & 0x12080L) != 0) {
                    if(customDropDownViewModelDocsVisibilityValGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                        // read customDropDownViewModel.docsVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                        customDropDownViewModelDocsVisibilityValGetValueViewVISIBLEViewGONE = ((customDropDownViewModelDocsVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Answer-comments visibility, slot 14, bit 0x4000, with branch bits 0x1000000 for true
            // and 0x800000 for false.
            if ((dirtyFlags & 0x14080L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.ansCommentsVisibilityVal
                        customDropDownViewModelAnsCommentsVisibilityVal = customDropDownViewModel.getAnsCommentsVisibilityVal();
                    }
                    updateLiveDataRegistration(14, customDropDownViewModelAnsCommentsVisibilityVal);

                        // read customDropDownViewModel.ansCommentsVisibilityVal.getValue()
                        customDropDownViewModelAnsCommentsVisibilityValGetValue = ViewDataBinding.safeUnbox(customDropDownViewModelAnsCommentsVisibilityVal != null ? customDropDownViewModelAnsCommentsVisibilityVal.getValue() : null);
                if((dirtyFlags & 0x14080L) != 0) {
                    if(customDropDownViewModelAnsCommentsVisibilityValGetValue) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                        // read customDropDownViewModel.ansCommentsVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                        customDropDownViewModelAnsCommentsVisibilityValGetValueViewVISIBLEViewGONE = ((customDropDownViewModelAnsCommentsVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Spinner enabled state, slot 15, bit 0x8000. It defaults to false, so with no model
            // the Spinner is disabled.
            if ((dirtyFlags & 0x18080L) != 0) {

                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel.dropDownEnabledVal
                        customDropDownViewModelDropDownEnabledVal = customDropDownViewModel.getDropDownEnabledVal();
                    }
                    updateLiveDataRegistration(15, customDropDownViewModelDropDownEnabledVal);

                        // read customDropDownViewModel.dropDownEnabledVal.getValue()
                        customDropDownViewModelDropDownEnabledValGetValue = ViewDataBinding.safeUnbox(customDropDownViewModelDropDownEnabledVal != null ? customDropDownViewModelDropDownEnabledVal.getValue() : null);
            }
        }

        // The write phase starts here. Each view update repeats the mask of the read block that
        // computed its value, so a value is written only in the pass that read it.
        if ((dirtyFlags & 0x18080L) != 0) {

            this.formDropDown.setEnabled(customDropDownViewModelDropDownEnabledValGetValue);
        }
        if ((dirtyFlags & 0x10084L) != 0) {

            ViewBindingAdapter.setBackground(this.formDropDownAnswerComments, customDropDownViewModelAnsCommentsIconValGetValue);
        }
        // All four buttons get their listeners together under the model-only mask. With a null
        // model each gets null, which removes click handling.
        if ((dirtyFlags & 0x10080L) != 0) {

            this.formDropDownAnswerComments.setOnClickListener(customDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener);
            this.formDropDownAnswerDocs.setOnClickListener(customDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener);
            this.formDropDownComments.setOnClickListener(customDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener);
            this.formDropDownDocs.setOnClickListener(customDropDownViewModelOnDocsClickAndroidViewViewOnClickListener);
        }
        // Visibility of the answer-comments button is written apart from its background, so a
        // visibility-only change leaves the drawable as it is.
        if ((dirtyFlags & 0x14080L) != 0) {

            this.formDropDownAnswerComments.setVisibility(customDropDownViewModelAnsCommentsVisibilityValGetValueViewVISIBLEViewGONE);
        }
        // Answer-docs background, written only when bit 0x2, 0x80 or 0x10000 is set.
        if ((dirtyFlags & 0x10082L) != 0) {

            ViewBindingAdapter.setBackground(this.formDropDownAnswerDocs, customDropDownViewModelAnsDocsIconValGetValue);
        }
        if ((dirtyFlags & 0x100c0L) != 0) {

            this.formDropDownAnswerDocs.setVisibility(customDropDownViewModelAnsDocsVisibilityValGetValueViewVISIBLEViewGONE);
        }
        // Comments button background, mask 0x10090.
        if ((dirtyFlags & 0x10090L) != 0) {

            ViewBindingAdapter.setBackground(this.formDropDownComments, customDropDownViewModelCommentsIconValGetValue);
        }
        // The comments button's enabled state and visibility are separate writes, so the button
        // can be VISIBLE yet disabled.
        if ((dirtyFlags & 0x11080L) != 0) {

            this.formDropDownComments.setEnabled(customDropDownViewModelCommentsDependentEnabledValGetValue);
        }
        if ((dirtyFlags & 0x10088L) != 0) {

            this.formDropDownComments.setVisibility(customDropDownViewModelCommentsVisibilityValGetValueViewVISIBLEViewGONE);
        }
        // Docs button background, mask 0x10280.
        if ((dirtyFlags & 0x10280L) != 0) {

            ViewBindingAdapter.setBackground(this.formDropDownDocs, customDropDownViewModelDocsIconValGetValue);
        }
        // Docs button enabled state, mask 0x10180; false when absent.
        if ((dirtyFlags & 0x10180L) != 0) {

            this.formDropDownDocs.setEnabled(customDropDownViewModelDocsDependentEnabledValGetValue);
        }
        // Docs button visibility, mask 0x12080; GONE when absent.
        if ((dirtyFlags & 0x12080L) != 0) {

            this.formDropDownDocs.setVisibility(customDropDownViewModelDocsVisibilityValGetValueViewVISIBLEViewGONE);
        }
        // Title text is written only when bit 0x800, 0x80 or 0x10000 is set.
        if ((dirtyFlags & 0x10880L) != 0) {

            TextViewBindingAdapter.setText(this.formDropDownTitle, customDropDownViewModelTitleDataValGetValue);
        }
        // The colour int read above goes in unchanged, including 0 when no colour is available.
        if ((dirtyFlags & 0x10081L) != 0) {

            this.formDropDownTitle.setTextColor(customDropDownViewModelTitleDataColorValGetValue);
        }
        // Title typeface, mask 0x10480.
        if ((dirtyFlags & 0x10480L) != 0) {

            this.formDropDownTitle.setTypeface(customDropDownViewModelTitleFontDataValGetValue);
        }
        // The alpha goes to the LinearLayout in slot 0, the one view field this class declares
        // itself.
        if ((dirtyFlags & 0x100a0L) != 0) {
            // setAlpha is only applied from API 11 on
            if(getBuildSdkInt() >= 11) {

                this.mboundView0.setAlpha(customDropDownViewModelDropDownLayoutAlphaValGetValue);
            }
        }
    }
    /**
     * Forwards a click to the model's onCommentsClick, passing the clicked view. onClick calls the
     * stored model directly, so setValue runs before the listener is attached: executeBindings
     * calls setValue first and attaches only what it returns.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value;
        public OnClickListenerImpl setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings remove the button's listener
            // instead of attaching one whose stored model is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCommentsClick(arg0);
        }
    }
    /**
     * Same shape, forwarding to onDocsClick; executeBindings attaches it to the docs button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value;
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDocsClick(arg0);
        }
    }
    /**
     * Same shape, forwarding to onAnswerCommentsClick; attached to the answer-comments button.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value;
        public OnClickListenerImpl2 setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAnswerCommentsClick(arg0);
        }
    }
    /**
     * Same shape, forwarding to onAnswerDocsClick; attached to the answer-docs button.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value;
        public OnClickListenerImpl3 setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAnswerDocsClick(arg0);
        }
    }
}
