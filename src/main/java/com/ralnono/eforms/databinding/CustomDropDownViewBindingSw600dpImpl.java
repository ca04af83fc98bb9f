/*
 * Binds one dropdown form row to a CustomDropDownViewModel: a title TextView, a Spinner, four
 * Buttons (comments, docs, answer comments, answer docs) and the root LinearLayout, whose alpha is
 * bound. Setting the view model or any of its fifteen LiveData properties emitting raises one bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes a snapshot of those bits,
 * clears them, re-reads only the properties whose bits are set, and pushes the results into the
 * views. The flag word is the shared state, guarded by synchronized(this); four click-listener
 * objects are cached across passes. The constructor must finish, and ends by invalidating
 * everything, before any property change can be applied.
 */
package com.ralnono.eforms.databinding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

/**
 * The view fields such as formDropDown and formDropDownTitle, and mCustomDropDownViewModel, are
 * inherited from CustomDropDownViewBinding. This class only assigns them and writes values into
 * them.
 */
public class CustomDropDownViewBindingSw600dpImpl extends CustomDropDownViewBinding  {

    /**
     * No included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that are found by resource id rather than by a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // childQueDropdownViewLayout lands in slot 7 of the bindings array. The constructor passes
        // it to the base as the first LinearLayout, and no property in this class is bound to it.
        sViewsWithIds.put(R.id.childQueDropdownViewLayout, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mCustomDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener;
    /**
     * These three fields and the comments listener above hold one lazily created click-listener
     * object per view-model action. executeBindings creates each one on first use and then only
     * re-points it at the current view model, so rebinding does not allocate new listeners.
     */
    private OnClickListenerImpl1 mCustomDropDownViewModelOnDocsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mCustomDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mCustomDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point. mapBindings walks the inflated root and fills an 8-slot array, one entry
     * per view the private constructor casts below, using sViewsWithIds for slot 7.
     */
    public CustomDropDownViewBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order matters: 7 is the inner layout, 4 the spinner, 6 to 2 the buttons, 1 the title
     * and 0 the root. Changing the layout's view set means changing these indexes together.
     */
    private CustomDropDownViewBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of local observable slots. It matches the ids 0 to 15 used by
        // updateRegistration, updateLiveDataRegistration and the onFieldChange switch.
        super(bindingComponent, root, 16
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Each located view's tag is cleared once the lookup is done, so these views start with no
        // tag.
        this.formDropDown.setTag(null);
        this.formDropDownAnswerComments.setTag(null);
        this.formDropDownAnswerDocs.setTag(null);
        this.formDropDownComments.setTag(null);
        this.formDropDownDocs.setTag(null);
        this.formDropDownTitle.setTag(null);
        // The root LinearLayout from slot 0 is held here because executeBindings sets its alpha
        // from dropDownLayoutAlphaVal.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Comes last so that every view field is assigned before the first full rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag write and every read of mDirtyFlags share this lock, so setters on other
        // threads cannot lose a bit.
        synchronized(this) {
                // Assigns rather than ORs. It replaces the initial all-ones value with the single
                // invalidate-all bit 0x10000, which every mask in executeBindings includes, so the
                // next pass refreshes every view.
                mDirtyFlags = 0x10000L;
        }
        // Schedules executeBindings; the views are not touched here.
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set, including the all-ones start value before the
     * constructor's invalidateAll runs.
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
     * Generic setter used when the caller only knows a variable id. Only
     * BR.customDropDownViewModel is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.customDropDownViewModel == variableId) {
            // A value of any other type throws ClassCastException here, before anything is
            // registered or flagged.
            setCustomDropDownViewModel((com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel) variable);
        }
        else {
            // Unknown ids are refused without side effects, and false tells the caller nothing was
            // stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomDropDownViewModel(@Nullable com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel CustomDropDownViewModel) {
        // Registers the new view model as local slot 7, replacing whatever was observed there. Its
        // own notifications then arrive as onFieldChange case 7; passing null only drops the old
        // registration.
        updateRegistration(7, CustomDropDownViewModel);
        // Stored before the flag is raised, so a pass triggered by the flag always sees the new
        // object.
        this.mCustomDropDownViewModel = CustomDropDownViewModel;
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings. Swapping the view model therefore
            // re-reads all fifteen LiveData properties, moves each LiveData registration, and
            // re-points all four listeners.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the variable itself changed.
        notifyPropertyChanged(BR.customDropDownViewModel);
        super.requestRebind();
    }

    /**
     * Called with the slot number a LiveData or the view model was registered under. Returning
     * true marks this binding as affected.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case id equals the id given to updateLiveDataRegistration for that property in
        // executeBindings, and case 7 is the view model from setCustomDropDownViewModel. The two
        // numberings must stay in step.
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
        // Slots outside 0 to 15 are ignored.
        return false;
    }
    /**
     * Slot 0, bit 0x1. Through mask 0x10081 it refreshes only the title text colour.
     */
    private boolean onChangeCustomDropDownViewModelTitleDataColorVal(androidx.lifecycle.LiveData<Integer> CustomDropDownViewModelTitleDataColorVal, int fieldId) {
        // Only a whole-value change (BR._all) counts here, which is how LiveData emissions are
        // reported. Any other field id returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2. Through mask 0x10082 it refreshes only the answer-docs button background.
     */
    private boolean onChangeCustomDropDownViewModelAnsDocsIconVal(androidx.lifecycle.LiveData<Drawable> CustomDropDownViewModelAnsDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. Through mask 0x10084 it refreshes only the answer-comments button
     * background.
     */
    private boolean onChangeCustomDropDownViewModelAnsCommentsIconVal(androidx.lifecycle.LiveData<Drawable> CustomDropDownViewModelAnsCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8. Through mask 0x10088 it refreshes the comments button visibility.
     */
    private boolean onChangeCustomDropDownViewModelCommentsVisibilityVal(androidx.lifecycle.LiveData<Boolean> CustomDropDownViewModelCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10. Through mask 0x10090 it refreshes the comments button background.
     */
    private boolean onChangeCustomDropDownViewModelCommentsIconVal(androidx.lifecycle.LiveData<Drawable> CustomDropDownViewModelCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20. Through mask 0x100a0 it refreshes the root layout alpha.
     */
    private boolean onChangeCustomDropDownViewModelDropDownLayoutAlphaVal(androidx.lifecycle.LiveData<Float> CustomDropDownViewModelDropDownLayoutAlphaVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40. Through mask 0x100c0 it refreshes the answer-docs button visibility.
     */
    private boolean onChangeCustomDropDownViewModelAnsDocsVisibilityVal(androidx.lifecycle.LiveData<Boolean> CustomDropDownViewModelAnsDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80. A whole-value notification from the view model itself reruns every block,
     * just like replacing the view model. A notification naming one specific property is ignored.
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
    /**
     * Slot 8, bit 0x100. Through mask 0x10180 it refreshes whether the docs button is enabled.
     */
    private boolean onChangeCustomDropDownViewModelDocsDependentEnabledVal(androidx.lifecycle.LiveData<Boolean> CustomDropDownViewModelDocsDependentEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200. Through mask 0x10280 it refreshes the docs button background.
     */
    private boolean onChangeCustomDropDownViewModelDocsIconVal(androidx.lifecycle.LiveData<Drawable> CustomDropDownViewModelDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400. Through mask 0x10480 it refreshes the title typeface.
     */
    private boolean onChangeCustomDropDownViewModelTitleFontDataVal(androidx.lifecycle.LiveData<Typeface> CustomDropDownViewModelTitleFontDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800. Through mask 0x10880 it refreshes the title text.
     */
    private boolean onChangeCustomDropDownViewModelTitleDataVal(androidx.lifecycle.LiveData<String> CustomDropDownViewModelTitleDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000. Through mask 0x11080 it refreshes whether the comments button is
     * enabled.
     */
    private boolean onChangeCustomDropDownViewModelCommentsDependentEnabledVal(androidx.lifecycle.LiveData<Boolean> CustomDropDownViewModelCommentsDependentEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000. For example, a docsVisibilityVal emission sets 0x2000, and 0x2000 &
     * 0x12080 is non-zero. Only the docs visibility block runs then, while a block such as 0x10081
     * gets 0 and is skipped.
     */
    private boolean onChangeCustomDropDownViewModelDocsVisibilityVal(androidx.lifecycle.LiveData<Boolean> CustomDropDownViewModelDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000. Through mask 0x14080 it refreshes the answer-comments button
     * visibility.
     */
    private boolean onChangeCustomDropDownViewModelAnsCommentsVisibilityVal(androidx.lifecycle.LiveData<Boolean> CustomDropDownViewModelAnsCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000. Through mask 0x18080 it refreshes whether the spinner is enabled.
     */
    private boolean onChangeCustomDropDownViewModelDropDownEnabledVal(androidx.lifecycle.LiveData<Boolean> CustomDropDownViewModelDropDownEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads every dirty property from the view model into locals and
     * re-observes its LiveData. Then it writes the locals into the views, each under the same mask
     * used to read it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A LiveData change arriving mid-pass sets
        // a fresh bit in mDirtyFlags and causes another pass, instead of being wiped out by a
        // later clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (0, 0f, false, null) are what a view receives when the view model or one
        // of its LiveData objects is null.
        java.lang.Integer customDropDownViewModelTitleDataColorValGetValue = 0;
        android.graphics.drawable.Drawable customDropDownViewModelAnsDocsIconValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customDropDownViewModelAnsCommentsIconValJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customDropDownViewModelAnsDocsIconValJavaLangObjectNull = null;
        // Read once, so a concurrent setCustomDropDownViewModel cannot switch objects partway
        // through this pass.
        com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel customDropDownViewModel = mCustomDropDownViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> customDropDownViewModelCommentsVisibilityValJavaLangObjectNull = null;
        boolean customDropDownViewModelCommentsVisibilityValGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> customDropDownViewModelAnsDocsVisibilityValJavaLangObjectNull = null;
        boolean customDropDownViewModelAnsDocsVisibilityValViewVISIBLEViewGONEBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> customDropDownViewModelCommentsDependentEnabledValJavaLangObjectNull = null;
        boolean customDropDownViewModelDocsDependentEnabledValGetValueBoolean = false;
        android.graphics.drawable.Drawable customDropDownViewModelDocsIconValGetValue = null;
        int customDropDownViewModelAnsCommentsVisibilityValViewVISIBLEViewGONE = 0;
        int customDropDownViewModelCommentsVisibilityValViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable customDropDownViewModelCommentsIconValGetValue = null;
        android.graphics.Typeface customDropDownViewModelTitleFontDataValGetValue = null;
        boolean customDropDownViewModelDropDownEnabledValGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Float> customDropDownViewModelDropDownLayoutAlphaValJavaLangObjectNull = null;
        android.graphics.drawable.Drawable customDropDownViewModelAnsCommentsIconValGetValue = null;
        int customDropDownViewModelAnsDocsVisibilityValViewVISIBLEViewGONE = 0;
        int customDropDownViewModelDocsVisibilityValViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> customDropDownViewModelTitleDataColorValJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> customDropDownViewModelTitleFontDataValJavaLangObjectNull = null;
        float customDropDownViewModelDropDownLayoutAlphaValGetValueFloat = 0f;
        int customDropDownViewModelTitleDataColorValGetValueInt = 0;
        java.lang.Float customDropDownViewModelDropDownLayoutAlphaValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> customDropDownViewModelDropDownEnabledValJavaLangObjectNull = null;
        boolean customDropDownViewModelCommentsDependentEnabledValGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> customDropDownViewModelAnsCommentsVisibilityValJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> customDropDownViewModelDocsDependentEnabledValJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> customDropDownViewModelDocsVisibilityValJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customDropDownViewModelCommentsIconValJavaLangObjectNull = null;
        java.lang.Boolean customDropDownViewModelCommentsDependentEnabledValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customDropDownViewModelDocsIconValJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.String> customDropDownViewModelTitleDataValJavaLangObjectNull = null;
        java.lang.Boolean customDropDownViewModelDropDownEnabledValGetValue = null;
        boolean customDropDownViewModelAnsCommentsVisibilityValViewVISIBLEViewGONEBoolean = false;
        java.lang.String customDropDownViewModelTitleDataValGetValue = null;
        java.lang.Boolean customDropDownViewModelAnsCommentsVisibilityValGetValue = null;
        android.view.View.OnClickListener customDropDownViewModelOnAnswerCommentsClickAndroidViewView = null;
        java.lang.Boolean customDropDownViewModelDocsVisibilityValGetValue = null;
        java.lang.Boolean customDropDownViewModelCommentsVisibilityValGetValue = null;
        java.lang.Boolean customDropDownViewModelDocsDependentEnabledValGetValue = null;
        boolean customDropDownViewModelDocsVisibilityValViewVISIBLEViewGONEBoolean = false;
        android.view.View.OnClickListener customDropDownViewModelOnDocsClickAndroidViewView = null;
        android.view.View.OnClickListener customDropDownViewModelOnCommentsClickAndroidViewView = null;
        android.view.View.OnClickListener customDropDownViewModelOnAnswerDocsClickAndroidViewView = null;
        java.lang.Boolean customDropDownViewModelAnsDocsVisibilityValGetValue = null;

        // 0x1ffff covers bits 0x1 to 0x10000: the sixteen slot bits plus invalidate-all. Each
        // inner mask is that property's own bit ORed with 0x80 and 0x10000.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // 0x10081 = 0x10000 | 0x80 | 0x1. The title colour is re-read on a full invalidation,
            // a view model change, or a titleDataColorVal emission.
            if ((dirtyFlags & 0x10081L) != 0) {
                    // read customDropDownViewModel.titleDataColorVal
                    customDropDownViewModelTitleDataColorValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getTitleDataColorVal() : null);
                    // Starts observing whatever LiveData the view model now returns under slot 0
                    // and stops observing the previous one. A null value just removes the
                    // observation.
                    updateLiveDataRegistration(0, customDropDownViewModelTitleDataColorValJavaLangObjectNull);
                    // read customDropDownViewModel.titleDataColorVal.getValue()
                    customDropDownViewModelTitleDataColorValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelTitleDataColorValJavaLangObjectNull != null ? customDropDownViewModelTitleDataColorValJavaLangObjectNull.getValue() : null);
                    // The first safeUnbox turns a null Integer into 0, and the second yields the
                    // primitive for setTextColor. With no value the colour int is 0, which is
                    // fully transparent in ARGB.
                    customDropDownViewModelTitleDataColorValGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelTitleDataColorValGetValue);
            }
            // Listeners depend only on the view model (0x80) and full invalidation, not on any
            // LiveData bit.
            if ((dirtyFlags & 0x10080L) != 0) {

                    // With a null view model nothing is created here. The four listener locals
                    // stay null, and the writes further down remove the buttons' click listeners.
                    if (customDropDownViewModel != null) {
                        // read customDropDownViewModel::onCommentsClick
                        customDropDownViewModelOnCommentsClickAndroidViewView = ((mCustomDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener == null) ? (mCustomDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCustomDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener).setValue(customDropDownViewModel);
                        // read customDropDownViewModel::onDocsClick
                        customDropDownViewModelOnDocsClickAndroidViewView = ((mCustomDropDownViewModelOnDocsClickAndroidViewViewOnClickListener == null) ? (mCustomDropDownViewModelOnDocsClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mCustomDropDownViewModelOnDocsClickAndroidViewViewOnClickListener).setValue(customDropDownViewModel);
                        // read customDropDownViewModel::onAnswerCommentsClick
                        customDropDownViewModelOnAnswerCommentsClickAndroidViewView = ((mCustomDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener == null) ? (mCustomDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mCustomDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener).setValue(customDropDownViewModel);
                        // read customDropDownViewModel::onAnswerDocsClick
                        customDropDownViewModelOnAnswerDocsClickAndroidViewView = ((mCustomDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener == null) ? (mCustomDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mCustomDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener).setValue(customDropDownViewModel);
                    }
            }
            // Drawables are passed through without unboxing, so a missing view model or value
            // gives null.
            if ((dirtyFlags & 0x10082L) != 0) {
                    // read customDropDownViewModel.ansDocsIconVal
                    customDropDownViewModelAnsDocsIconValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getAnsDocsIconVal() : null);
                    updateLiveDataRegistration(1, customDropDownViewModelAnsDocsIconValJavaLangObjectNull);
                    // read customDropDownViewModel.ansDocsIconVal.getValue()
                    customDropDownViewModelAnsDocsIconValGetValue = ((customDropDownViewModelAnsDocsIconValJavaLangObjectNull != null) ? customDropDownViewModelAnsDocsIconValJavaLangObjectNull.getValue() : null);
            }
            // Same pattern for the answer-comments icon, observed under slot 2.
            if ((dirtyFlags & 0x10084L) != 0) {
                    // read customDropDownViewModel.ansCommentsIconVal
                    customDropDownViewModelAnsCommentsIconValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getAnsCommentsIconVal() : null);
                    updateLiveDataRegistration(2, customDropDownViewModelAnsCommentsIconValJavaLangObjectNull);
                    // read customDropDownViewModel.ansCommentsIconVal.getValue()
                    customDropDownViewModelAnsCommentsIconValGetValue = ((customDropDownViewModelAnsCommentsIconValJavaLangObjectNull != null) ? customDropDownViewModelAnsCommentsIconValJavaLangObjectNull.getValue() : null);
            }
            // Same read-and-observe pattern for commentsVisibilityVal under slot 3. The Boolean is
            // turned into a visibility constant a few lines further on.
            if ((dirtyFlags & 0x10088L) != 0) {
                    // read customDropDownViewModel.commentsVisibilityVal
                    customDropDownViewModelCommentsVisibilityValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getCommentsVisibilityVal() : null);
                    updateLiveDataRegistration(3, customDropDownViewModelCommentsVisibilityValJavaLangObjectNull);
                    // read customDropDownViewModel.commentsVisibilityVal.getValue()
                    customDropDownViewModelCommentsVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelCommentsVisibilityValJavaLangObjectNull != null ? customDropDownViewModelCommentsVisibilityValJavaLangObjectNull.getValue() : null);
                if((dirtyFlags & 0x10088L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelCommentsVisibilityValGetValue)) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // A null Boolean becomes false, so the comments button is GONE rather than
                    // left in its previous state.
                    customDropDownViewModelCommentsVisibilityValGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelCommentsVisibilityValGetValue);
                    // visible when true, gone otherwise
                    customDropDownViewModelCommentsVisibilityValViewVISIBLEViewGONE = ((customDropDownViewModelCommentsVisibilityValGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Comments icon, observed under slot 4; null is passed through to the background
            // write.
            if ((dirtyFlags & 0x10090L) != 0) {
                    // read customDropDownViewModel.commentsIconVal
                    customDropDownViewModelCommentsIconValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getCommentsIconVal() : null);
                    updateLiveDataRegistration(4, customDropDownViewModelCommentsIconValJavaLangObjectNull);
                    // read customDropDownViewModel.commentsIconVal.getValue()
                    customDropDownViewModelCommentsIconValGetValue = ((customDropDownViewModelCommentsIconValJavaLangObjectNull != null) ? customDropDownViewModelCommentsIconValJavaLangObjectNull.getValue() : null);
            }
            // Alpha for the root layout, observed under slot 5.
            if ((dirtyFlags & 0x100a0L) != 0) {
                    // read customDropDownViewModel.dropDownLayoutAlphaVal
                    customDropDownViewModelDropDownLayoutAlphaValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getDropDownLayoutAlphaVal() : null);
                    updateLiveDataRegistration(5, customDropDownViewModelDropDownLayoutAlphaValJavaLangObjectNull);
                    // read customDropDownViewModel.dropDownLayoutAlphaVal.getValue()
                    customDropDownViewModelDropDownLayoutAlphaValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelDropDownLayoutAlphaValJavaLangObjectNull != null ? customDropDownViewModelDropDownLayoutAlphaValJavaLangObjectNull.getValue() : null);
                    // A null Float unboxes to 0f, which makes the whole row fully transparent.
                    customDropDownViewModelDropDownLayoutAlphaValGetValueFloat = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelDropDownLayoutAlphaValGetValue);
            }
            // Answer-docs visibility, observed under slot 6.
            if ((dirtyFlags & 0x100c0L) != 0) {
                    // read customDropDownViewModel.ansDocsVisibilityVal
                    customDropDownViewModelAnsDocsVisibilityValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getAnsDocsVisibilityVal() : null);
                    updateLiveDataRegistration(6, customDropDownViewModelAnsDocsVisibilityValJavaLangObjectNull);
                    // read customDropDownViewModel.ansDocsVisibilityVal.getValue()
                    customDropDownViewModelAnsDocsVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelAnsDocsVisibilityValJavaLangObjectNull != null ? customDropDownViewModelAnsDocsVisibilityValJavaLangObjectNull.getValue() : null);
                if((dirtyFlags & 0x100c0L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelAnsDocsVisibilityValGetValue)) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // null or false gives GONE, and only true gives VISIBLE.
                    customDropDownViewModelAnsDocsVisibilityValViewVISIBLEViewGONEBoolean = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelAnsDocsVisibilityValGetValue);
                    // visible when true, gone otherwise
                    customDropDownViewModelAnsDocsVisibilityValViewVISIBLEViewGONE = ((customDropDownViewModelAnsDocsVisibilityValViewVISIBLEViewGONEBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Docs-enabled flag, observed under slot 8.
            if ((dirtyFlags & 0x10180L) != 0) {
                    // read customDropDownViewModel.docsDependentEnabledVal
                    customDropDownViewModelDocsDependentEnabledValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getDocsDependentEnabledVal() : null);
                    updateLiveDataRegistration(8, customDropDownViewModelDocsDependentEnabledValJavaLangObjectNull);
                    // read customDropDownViewModel.docsDependentEnabledVal.getValue()
                    customDropDownViewModelDocsDependentEnabledValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelDocsDependentEnabledValJavaLangObjectNull != null ? customDropDownViewModelDocsDependentEnabledValJavaLangObjectNull.getValue() : null);
                    // Null becomes false, which disables the docs button.
                    customDropDownViewModelDocsDependentEnabledValGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelDocsDependentEnabledValGetValue);
            }
            // Docs icon, observed under slot 9.
            if ((dirtyFlags & 0x10280L) != 0) {
                    // read customDropDownViewModel.docsIconVal
                    customDropDownViewModelDocsIconValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getDocsIconVal() : null);
                    updateLiveDataRegistration(9, customDropDownViewModelDocsIconValJavaLangObjectNull);
                    // read customDropDownViewModel.docsIconVal.getValue()
                    customDropDownViewModelDocsIconValGetValue = ((customDropDownViewModelDocsIconValJavaLangObjectNull != null) ? customDropDownViewModelDocsIconValJavaLangObjectNull.getValue() : null);
            }
            // Title typeface, observed under slot 10. The Typeface object is passed on as is,
            // including null.
            if ((dirtyFlags & 0x10480L) != 0) {
                    // read customDropDownViewModel.titleFontDataVal
                    customDropDownViewModelTitleFontDataValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getTitleFontDataVal() : null);
                    updateLiveDataRegistration(10, customDropDownViewModelTitleFontDataValJavaLangObjectNull);
                    // read customDropDownViewModel.titleFontDataVal.getValue()
                    customDropDownViewModelTitleFontDataValGetValue = ((customDropDownViewModelTitleFontDataValJavaLangObjectNull != null) ? customDropDownViewModelTitleFontDataValJavaLangObjectNull.getValue() : null);
            }
            // Title text, observed under slot 11; a null String is handed to the text adapter
            // unchanged.
            if ((dirtyFlags & 0x10880L) != 0) {
                    // read customDropDownViewModel.titleDataVal
                    customDropDownViewModelTitleDataValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getTitleDataVal() : null);
                    updateLiveDataRegistration(11, customDropDownViewModelTitleDataValJavaLangObjectNull);
                    // read customDropDownViewModel.titleDataVal.getValue()
                    customDropDownViewModelTitleDataValGetValue = ((customDropDownViewModelTitleDataValJavaLangObjectNull != null) ? customDropDownViewModelTitleDataValJavaLangObjectNull.getValue() : null);
            }
            // Comments-enabled flag, observed under slot 12. Null unboxes to false, which disables
            // the comments button.
            if ((dirtyFlags & 0x11080L) != 0) {
                    // read customDropDownViewModel.commentsDependentEnabledVal
                    customDropDownViewModelCommentsDependentEnabledValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getCommentsDependentEnabledVal() : null);
                    updateLiveDataRegistration(12, customDropDownViewModelCommentsDependentEnabledValJavaLangObjectNull);
                    // read customDropDownViewModel.commentsDependentEnabledVal.getValue()
                    customDropDownViewModelCommentsDependentEnabledValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelCommentsDependentEnabledValJavaLangObjectNull != null ? customDropDownViewModelCommentsDependentEnabledValJavaLangObjectNull.getValue() : null);
                    customDropDownViewModelCommentsDependentEnabledValGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelCommentsDependentEnabledValGetValue);
            }
            // Docs visibility, observed under slot 13.
            if ((dirtyFlags & 0x12080L) != 0) {
                    // read customDropDownViewModel.docsVisibilityVal
                    customDropDownViewModelDocsVisibilityValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getDocsVisibilityVal() : null);
                    updateLiveDataRegistration(13, customDropDownViewModelDocsVisibilityValJavaLangObjectNull);
                    // read customDropDownViewModel.docsVisibilityVal.getValue()
                    customDropDownViewModelDocsVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelDocsVisibilityValJavaLangObjectNull != null ? customDropDownViewModelDocsVisibilityValJavaLangObjectNull.getValue() : null);
                if((dirtyFlags & 0x12080L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelDocsVisibilityValGetValue)) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // null or false hides the docs button with GONE.
                    customDropDownViewModelDocsVisibilityValViewVISIBLEViewGONEBoolean = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelDocsVisibilityValGetValue);
                    // visible when true, gone otherwise
                    customDropDownViewModelDocsVisibilityValViewVISIBLEViewGONE = ((customDropDownViewModelDocsVisibilityValViewVISIBLEViewGONEBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Answer-comments visibility, observed under slot 14.
            if ((dirtyFlags & 0x14080L) != 0) {
                    // read customDropDownViewModel.ansCommentsVisibilityVal
                    customDropDownViewModelAnsCommentsVisibilityValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getAnsCommentsVisibilityVal() : null);
                    updateLiveDataRegistration(14, customDropDownViewModelAnsCommentsVisibilityValJavaLangObjectNull);
                    // read customDropDownViewModel.ansCommentsVisibilityVal.getValue()
                    customDropDownViewModelAnsCommentsVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelAnsCommentsVisibilityValJavaLangObjectNull != null ? customDropDownViewModelAnsCommentsVisibilityValJavaLangObjectNull.getValue() : null);
                if((dirtyFlags & 0x14080L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelAnsCommentsVisibilityValGetValue)) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // null or false hides the answer-comments button with GONE.
                    customDropDownViewModelAnsCommentsVisibilityValViewVISIBLEViewGONEBoolean = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelAnsCommentsVisibilityValGetValue);
                    // visible when true, gone otherwise
                    customDropDownViewModelAnsCommentsVisibilityValViewVISIBLEViewGONE = ((customDropDownViewModelAnsCommentsVisibilityValViewVISIBLEViewGONEBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Spinner-enabled flag, observed under slot 15.
            if ((dirtyFlags & 0x18080L) != 0) {
                    // read customDropDownViewModel.dropDownEnabledVal
                    customDropDownViewModelDropDownEnabledValJavaLangObjectNull = ((customDropDownViewModel != null) ? customDropDownViewModel.getDropDownEnabledVal() : null);
                    updateLiveDataRegistration(15, customDropDownViewModelDropDownEnabledValJavaLangObjectNull);
                    // read customDropDownViewModel.dropDownEnabledVal.getValue()
                    customDropDownViewModelDropDownEnabledValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelDropDownEnabledValJavaLangObjectNull != null ? customDropDownViewModelDropDownEnabledValJavaLangObjectNull.getValue() : null);
                    // Null becomes false, so the spinner is disabled when the view model or its
                    // value is missing.
                    customDropDownViewModelDropDownEnabledValGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(customDropDownViewModelDropDownEnabledValGetValue);
            }
        }
        // Write phase. Every mask here repeats the mask of the matching read block, so a local is
        // only written to a view in a pass where it was just read. Editing one mask without the
        // other would push stale defaults.
        if ((dirtyFlags & 0x18080L) != 0) {

            // Enables or disables the Spinner.
            this.formDropDown.setEnabled(customDropDownViewModelDropDownEnabledValGetValueBoolean);
        }
        // The answer-comments icon becomes the button's background, not a compound drawable. A
        // null drawable leaves no background.
        if ((dirtyFlags & 0x10084L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDropDownAnswerComments, customDropDownViewModelAnsCommentsIconValGetValue);
        }
        // All four listeners are written together under the view-model mask. Any of them may be
        // null here, which removes click handling from that button.
        if ((dirtyFlags & 0x10080L) != 0) {

            this.formDropDownAnswerComments.setOnClickListener(customDropDownViewModelOnAnswerCommentsClickAndroidViewView);
            this.formDropDownAnswerDocs.setOnClickListener(customDropDownViewModelOnAnswerDocsClickAndroidViewView);
            this.formDropDownComments.setOnClickListener(customDropDownViewModelOnCommentsClickAndroidViewView);
            this.formDropDownDocs.setOnClickListener(customDropDownViewModelOnDocsClickAndroidViewView);
        }
        // The answer-comments visibility, as the VISIBLE/GONE value worked out above.
        if ((dirtyFlags & 0x14080L) != 0) {

            this.formDropDownAnswerComments.setVisibility(customDropDownViewModelAnsCommentsVisibilityValViewVISIBLEViewGONE);
        }
        // Answer-docs icon as background.
        if ((dirtyFlags & 0x10082L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDropDownAnswerDocs, customDropDownViewModelAnsDocsIconValGetValue);
        }
        // Answer-docs visibility.
        if ((dirtyFlags & 0x100c0L) != 0) {

            this.formDropDownAnswerDocs.setVisibility(customDropDownViewModelAnsDocsVisibilityValViewVISIBLEViewGONE);
        }
        // Comments icon as background.
        if ((dirtyFlags & 0x10090L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDropDownComments, customDropDownViewModelCommentsIconValGetValue);
        }
        // Comments button enabled state, from commentsDependentEnabledVal.
        if ((dirtyFlags & 0x11080L) != 0) {

            this.formDropDownComments.setEnabled(customDropDownViewModelCommentsDependentEnabledValGetValueBoolean);
        }
        // Comments button visibility.
        if ((dirtyFlags & 0x10088L) != 0) {

            this.formDropDownComments.setVisibility(customDropDownViewModelCommentsVisibilityValViewVISIBLEViewGONE);
        }
        // Docs icon as background.
        if ((dirtyFlags & 0x10280L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDropDownDocs, customDropDownViewModelDocsIconValGetValue);
        }
        // Docs button enabled state, from docsDependentEnabledVal.
        if ((dirtyFlags & 0x10180L) != 0) {

            this.formDropDownDocs.setEnabled(customDropDownViewModelDocsDependentEnabledValGetValueBoolean);
        }
        // Docs button visibility.
        if ((dirtyFlags & 0x12080L) != 0) {

            this.formDropDownDocs.setVisibility(customDropDownViewModelDocsVisibilityValViewVISIBLEViewGONE);
        }
        // Title text is written through the library's TextView adapter, not by calling setText
        // directly.
        if ((dirtyFlags & 0x10880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formDropDownTitle, customDropDownViewModelTitleDataValGetValue);
        }
        // Title colour as a packed ARGB int.
        if ((dirtyFlags & 0x10081L) != 0) {

            this.formDropDownTitle.setTextColor(customDropDownViewModelTitleDataColorValGetValueInt);
        }
        // Title typeface.
        if ((dirtyFlags & 0x10480L) != 0) {

            this.formDropDownTitle.setTypeface(customDropDownViewModelTitleFontDataValGetValue);
        }
        // Alpha goes on the root layout, so it fades the title, spinner and every button together.
        if ((dirtyFlags & 0x100a0L) != 0) {

            // View.setAlpha exists only from API level 11, so on older builds the alpha binding
            // has no effect.
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(customDropDownViewModelDropDownLayoutAlphaValGetValueFloat);
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model this listener forwards to, refreshed by setValue on each pass where the
         * view model bit is set.
         */
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the view model's comments handler. The listener is only
            // installed when setValue returned it, which means value was non-null at that time.
            this.value.onCommentsClick(arg0); 
        }

        /**
         * Returns null for a null view model so the caller installs no listener, though the null
         * is still stored in the field. A non-null view model returns this same cached instance.
         */
        public OnClickListenerImpl setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same delegation pattern, forwarding clicks on the docs button to onDocsClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the view model's docs handler.
            this.value.onDocsClick(arg0); 
        }

        public OnClickListenerImpl1 setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same delegation pattern, forwarding clicks on the answer-comments button to
     * onAnswerCommentsClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the view model's answer-comments handler.
            this.value.onAnswerCommentsClick(arg0); 
        }

        public OnClickListenerImpl2 setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same delegation pattern, forwarding clicks on the answer-docs button to onAnswerDocsClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the view model's answer-docs handler.
            this.value.onAnswerDocsClick(arg0); 
        }

        public OnClickListenerImpl3 setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
