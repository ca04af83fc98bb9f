/*
 * Keeps a check-box row's views in step with a CheckBoxViewModel: the btnMultiRadio button gets
 * its label, typeface, enabled state and compound drawable, and the comments and docs views get
 * their backgrounds, visibility and click handlers. The view model is observed under local id 3,
 * and its eight LiveData values under ids 0 to 2 and 4 to 8. Each change sets a matching bit in
 * mDirtyFlags, and bit 0x200 stands for invalidate-all. Setters and change callbacks only set bits
 * and request a rebind. executeBindings later takes and clears the bits, re-reads only the values
 * whose bits are set, re-registers their observers and pushes the results onto the views. All
 * access to mDirtyFlags is synchronized on the binding itself.
 */
package com.ralnono.eforms.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

public class CustomCheckBoxBindingSw600dpImpl extends CustomCheckBoxBinding  {

    /**
     * Null because this layout pulls in no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to fixed slots in the bindings array
     * built by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are the two LinearLayouts handed to the super constructor. Slots 0 to 3
        // are the tagged root and buttons, found through their binding tags instead.
        sViewsWithIds.put(R.id.multiRadioHolder, 4);
        sViewsWithIds.put(R.id.dependentQueCheckView, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mCommentsClickListener;
    /**
     * Both listener holders are created lazily on the first bind with a non-null view model. They
     * are then reused, getting a new target through setValue instead of being replaced.
     */
    private OnClickListenerImpl1 mDocsClickListener;
    // status bag
    private long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for 6 view slots (indices 0 to 5), which must match the highest index used
     * in sViewsWithIds and in the casts of the private constructor.
     */
    public CustomCheckBoxBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomCheckBoxBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed here is the number of local observable ids, 0 to 8, that onFieldChange and
        // updateLiveDataRegistration use.
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clearing the binding tags once the views are found stops them from being matched again.
        // The root keeps its binding reference through setRootTag.
        this.btnMultiRadio.setTag(null);
        this.formMultiRadioAnswerComments.setTag(null);
        this.formMultiRadioAnswerDocs.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with only the invalidate-all bit, so the first
        // executeBindings rebinds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. That is harmless because 0x200 is part of every
                // mask in executeBindings, so every read-and-apply block runs. For example,
                // dirtyFlags 0x200 & 0x228 is non-zero, so the comments background is reapplied.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.checkBoxViewModel == variableId) {
            setCheckBoxViewModel((com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckBoxViewModel(@Nullable com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel CheckBoxViewModel) {
        // Moves observation of local id 3 from the previous view model to this one, so
        // onFieldChange case 3 later reacts to its notifications. Passing null just stops
        // observing.
        updateRegistration(3, CheckBoxViewModel);
        this.mCheckBoxViewModel = CheckBoxViewModel;
        synchronized(this) {
            // Bit 0x8 is included in every mask in executeBindings. A new view model therefore
            // causes all its LiveData to be re-read and re-observed and all views to be set again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.checkBoxViewModel);
        super.requestRebind();
    }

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
    private boolean onChangeCheckBoxViewModelDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CheckBoxViewModelDocsIconVal, int fieldId) {
        // Only a whole-object change, BR._all, marks bit 0x1. Any other property id returns false
        // and leaves the docs background alone. The seven handlers below follow the same pattern,
        // each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModelDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CheckBoxViewModelDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModelCheckBoxDrawableVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CheckBoxViewModelCheckBoxDrawableVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModel(com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel CheckBoxViewModel, int fieldId) {
        // A notifyPropertyChanged for one specific property of the view model has an id other than
        // BR._all, so it returns false here and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModelCheckBoxEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> CheckBoxViewModelCheckBoxEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModelCommentsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CheckBoxViewModelCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModelCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CheckBoxViewModelCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModelLabelDataVal(androidx.lifecycle.LiveData<java.lang.String> CheckBoxViewModelLabelDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModelCheckViewFontDataVal(androidx.lifecycle.LiveData<android.graphics.Typeface> CheckBoxViewModelCheckViewFontDataVal, int fieldId) {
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
        // Copying and clearing the flags in one synchronized step means a change arriving mid-bind
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CheckBoxViewModelDocsIconVal = null;
        android.graphics.drawable.Drawable CheckBoxViewModelDocsIconValGetValue = null;
        android.graphics.drawable.Drawable CheckBoxViewModelCommentsIconValGetValue = null;
        java.lang.String CheckBoxViewModelLabelDataValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> CheckBoxViewModelCheckBoxEnabledVal = null;
        // Reading the field once means a concurrent setCheckBoxViewModel cannot swap the model
        // halfway through this pass. If it is null, every LiveData below stays null, every value
        // is null or false, and both visibilities become GONE.
        com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel CheckBoxViewModel = mCheckBoxViewModel;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CheckBoxViewModelCommentsIconVal = null;
        int CheckBoxViewModelDocsVisibilityValViewVISIBLEViewGONE = 0;
        java.lang.Boolean CheckBoxViewModelCommentsVisibilityValGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxCheckBoxViewModelCommentsVisibilityValGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> CheckBoxViewModelCommentsVisibilityVal = null;
        androidx.lifecycle.LiveData<java.lang.String> CheckBoxViewModelLabelDataVal = null;
        android.graphics.Typeface CheckBoxViewModelCheckViewFontDataValGetValue = null;
        int CheckBoxViewModelCommentsVisibilityValViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> CheckBoxViewModelDocsVisibilityVal = null;
        OnClickListenerImpl CheckBoxViewModelOnCommentsClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> CheckBoxViewModelCheckViewFontDataVal = null;
        java.lang.Boolean CheckBoxViewModelDocsVisibilityValGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxCheckBoxViewModelDocsVisibilityValGetValue = false;
        OnClickListenerImpl1 CheckBoxViewModelOnDocsClickAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable CheckBoxViewModelCheckBoxDrawableValGetValue = null;
        java.lang.Boolean CheckBoxViewModelCheckBoxEnabledValGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxCheckBoxViewModelCheckBoxEnabledValGetValue = false;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CheckBoxViewModelCheckBoxDrawableVal = null;

        // 0x3ff covers bits 0x1 through 0x200, so any pending change enters this block. Each inner
        // mask combines one LiveData's bit with 0x8 (new view model) and 0x200 (invalidate-all).
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: when the docs icon LiveData alone changes, dirtyFlags is 0x1. 0x1 & 0x209
            // is non-zero, so only this read runs, and at the end only the docs background is
            // reapplied.
            if ((dirtyFlags & 0x209L) != 0) {

                    if (CheckBoxViewModel != null) {
                        // read CheckBoxViewModel.docsIconVal
                        CheckBoxViewModelDocsIconVal = CheckBoxViewModel.getDocsIconVal();
                    }
                    // Re-registering on every pass follows the view model's current LiveData. A
                    // null LiveData drops the observer for id 0 and leaves the icon value null.
                    updateLiveDataRegistration(0, CheckBoxViewModelDocsIconVal);


                    if (CheckBoxViewModelDocsIconVal != null) {
                        // read CheckBoxViewModel.docsIconVal.getValue()
                        CheckBoxViewModelDocsIconValGetValue = CheckBoxViewModelDocsIconVal.getValue();
                    }
            }
            if ((dirtyFlags & 0x20aL) != 0) {

                    if (CheckBoxViewModel != null) {
                        // read CheckBoxViewModel.docsVisibilityVal
                        CheckBoxViewModelDocsVisibilityVal = CheckBoxViewModel.getDocsVisibilityVal();
                    }
                    // The same rule applies to the docs visibility LiveData under id 1. Without
                    // this, a model that supplies a different LiveData instance would leave the
                    // old one still driving the view.
                    updateLiveDataRegistration(1, CheckBoxViewModelDocsVisibilityVal);


                    if (CheckBoxViewModelDocsVisibilityVal != null) {
                        // read CheckBoxViewModel.docsVisibilityVal.getValue()
                        CheckBoxViewModelDocsVisibilityValGetValue = CheckBoxViewModelDocsVisibilityVal.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(CheckBoxViewModel.docsVisibilityVal.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxCheckBoxViewModelDocsVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(CheckBoxViewModelDocsVisibilityValGetValue);
                    // The extra bits 0x2000 and 0x1000 are set only on the local copy of the flags
                    // and are not read by any later check in this method.
                    if((dirtyFlags & 0x20aL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxCheckBoxViewModelDocsVisibilityValGetValue) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                // Example: a Boolean of true gives View.VISIBLE. A Boolean false, or a null value
                // that safeUnbox turns into false, gives View.GONE, which also frees the view's
                // layout space.
                CheckBoxViewModelDocsVisibilityValViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxCheckBoxViewModelDocsVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x208L) != 0) {



                    // Click listeners depend only on the view model, so they are rebuilt only for
                    // bits 0x8 or 0x200. A null model leaves both locals null, which removes the
                    // handlers below.
                    if (CheckBoxViewModel != null) {
                        // read (CheckBoxViewModel)::onCommentsClick
                        CheckBoxViewModelOnCommentsClickAndroidViewViewOnClickListener = (((mCommentsClickListener == null) ? (mCommentsClickListener = new OnClickListenerImpl()) : mCommentsClickListener).setValue(CheckBoxViewModel));
                        // read (CheckBoxViewModel)::onDocsClick
                        CheckBoxViewModelOnDocsClickAndroidViewViewOnClickListener = (((mDocsClickListener == null) ? (mDocsClickListener = new OnClickListenerImpl1()) : mDocsClickListener).setValue(CheckBoxViewModel));
                    }
            }
            // Reads the drawable shown on the check-box button under id 2. Its mask 0x20c joins
            // its own bit 0x4 with the view-model and invalidate-all bits.
            if ((dirtyFlags & 0x20cL) != 0) {

                    if (CheckBoxViewModel != null) {
                        // read CheckBoxViewModel.checkBoxDrawableVal
                        CheckBoxViewModelCheckBoxDrawableVal = CheckBoxViewModel.getCheckBoxDrawableVal();
                    }
                    updateLiveDataRegistration(2, CheckBoxViewModelCheckBoxDrawableVal);


                    if (CheckBoxViewModelCheckBoxDrawableVal != null) {
                        // read CheckBoxViewModel.checkBoxDrawableVal.getValue()
                        CheckBoxViewModelCheckBoxDrawableValGetValue = CheckBoxViewModelCheckBoxDrawableVal.getValue();
                    }
            }
            // Runs for 0x10 | 0x8 | 0x200. safeUnbox turns a missing or null Boolean into false,
            // so the button is disabled until the LiveData holds true.
            if ((dirtyFlags & 0x218L) != 0) {

                    if (CheckBoxViewModel != null) {
                        // read CheckBoxViewModel.checkBoxEnabledVal
                        CheckBoxViewModelCheckBoxEnabledVal = CheckBoxViewModel.getCheckBoxEnabledVal();
                    }
                    updateLiveDataRegistration(4, CheckBoxViewModelCheckBoxEnabledVal);


                    if (CheckBoxViewModelCheckBoxEnabledVal != null) {
                        // read CheckBoxViewModel.checkBoxEnabledVal.getValue()
                        CheckBoxViewModelCheckBoxEnabledValGetValue = CheckBoxViewModelCheckBoxEnabledVal.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(CheckBoxViewModel.checkBoxEnabledVal.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxCheckBoxViewModelCheckBoxEnabledValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(CheckBoxViewModelCheckBoxEnabledValGetValue);
            }
            // Reads the comments background drawable under id 5. A null LiveData or a null value
            // leaves the drawable null.
            if ((dirtyFlags & 0x228L) != 0) {

                    if (CheckBoxViewModel != null) {
                        // read CheckBoxViewModel.commentsIconVal
                        CheckBoxViewModelCommentsIconVal = CheckBoxViewModel.getCommentsIconVal();
                    }
                    updateLiveDataRegistration(5, CheckBoxViewModelCommentsIconVal);


                    if (CheckBoxViewModelCommentsIconVal != null) {
                        // read CheckBoxViewModel.commentsIconVal.getValue()
                        CheckBoxViewModelCommentsIconValGetValue = CheckBoxViewModelCommentsIconVal.getValue();
                    }
            }
            // Works like the docs visibility block under id 6. Example: dirtyFlags 0x40 & 0x248 is
            // non-zero, so comments visibility is recomputed while the docs visibility is left
            // untouched.
            if ((dirtyFlags & 0x248L) != 0) {

                    if (CheckBoxViewModel != null) {
                        // read CheckBoxViewModel.commentsVisibilityVal
                        CheckBoxViewModelCommentsVisibilityVal = CheckBoxViewModel.getCommentsVisibilityVal();
                    }
                    updateLiveDataRegistration(6, CheckBoxViewModelCommentsVisibilityVal);


                    if (CheckBoxViewModelCommentsVisibilityVal != null) {
                        // read CheckBoxViewModel.commentsVisibilityVal.getValue()
                        CheckBoxViewModelCommentsVisibilityValGetValue = CheckBoxViewModelCommentsVisibilityVal.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(CheckBoxViewModel.commentsVisibilityVal.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxCheckBoxViewModelCommentsVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(CheckBoxViewModelCommentsVisibilityValGetValue);
                    // As with the docs flag, the bits 0x800 and 0x400 go only into the local copy
                    // and are not tested further down.
                    if((dirtyFlags & 0x248L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxCheckBoxViewModelCommentsVisibilityValGetValue) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                CheckBoxViewModelCommentsVisibilityValViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxCheckBoxViewModelCommentsVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The label string is read under id 7. A null value is passed to setText as is.
            if ((dirtyFlags & 0x288L) != 0) {

                    if (CheckBoxViewModel != null) {
                        // read CheckBoxViewModel.labelDataVal
                        CheckBoxViewModelLabelDataVal = CheckBoxViewModel.getLabelDataVal();
                    }
                    updateLiveDataRegistration(7, CheckBoxViewModelLabelDataVal);


                    if (CheckBoxViewModelLabelDataVal != null) {
                        // read CheckBoxViewModel.labelDataVal.getValue()
                        CheckBoxViewModelLabelDataValGetValue = CheckBoxViewModelLabelDataVal.getValue();
                    }
            }
            // The font under id 8 is read with mask 0x308. A null Typeface reaches setTypeface
            // unchanged.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (CheckBoxViewModel != null) {
                        // read CheckBoxViewModel.checkViewFontDataVal
                        CheckBoxViewModelCheckViewFontDataVal = CheckBoxViewModel.getCheckViewFontDataVal();
                    }
                    updateLiveDataRegistration(8, CheckBoxViewModelCheckViewFontDataVal);


                    if (CheckBoxViewModelCheckViewFontDataVal != null) {
                        // read CheckBoxViewModel.checkViewFontDataVal.getValue()
                        CheckBoxViewModelCheckViewFontDataValGetValue = CheckBoxViewModelCheckViewFontDataVal.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20cL) != 0) {

            // The same drawable goes into both the start and the left compound slot of the button.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.btnMultiRadio, CheckBoxViewModelCheckBoxDrawableValGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.btnMultiRadio, CheckBoxViewModelCheckBoxDrawableValGetValue);
        }
        if ((dirtyFlags & 0x218L) != 0) {

            // Uses the unboxed value computed under mask 0x218, so it is false whenever the view
            // model or its enabled LiveData is null.
            this.btnMultiRadio.setEnabled(androidxDatabindingViewDataBindingSafeUnboxCheckBoxViewModelCheckBoxEnabledValGetValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnMultiRadio, CheckBoxViewModelLabelDataValGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.btnMultiRadio.setTypeface(CheckBoxViewModelCheckViewFontDataValGetValue);
        }
        if ((dirtyFlags & 0x228L) != 0) {

            // The view-applying checks reuse the exact masks of the reading blocks. A view is
            // touched only when its value was actually recomputed in this pass.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formMultiRadioAnswerComments, CheckBoxViewModelCommentsIconValGetValue);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            // Both handlers are set together because both come from the same view-model bit.
            // Passing null clears any handler attached by a previous model.
            this.formMultiRadioAnswerComments.setOnClickListener(CheckBoxViewModelOnCommentsClickAndroidViewViewOnClickListener);
            this.formMultiRadioAnswerDocs.setOnClickListener(CheckBoxViewModelOnDocsClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            this.formMultiRadioAnswerComments.setVisibility(CheckBoxViewModelCommentsVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // The docs background is replaced whenever bit 0x1, 0x8 or 0x200 was pending,
            // including with null when no icon is available.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formMultiRadioAnswerDocs, CheckBoxViewModelDocsIconValGetValue);
        }
        if ((dirtyFlags & 0x20aL) != 0) {

            this.formMultiRadioAnswerDocs.setVisibility(CheckBoxViewModelDocsVisibilityValViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel value;
        /**
         * Returns null for a null model, so the caller attaches no listener at all rather than one
         * whose onClick would hit a null target. Otherwise it returns this same reused instance.
         */
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to whichever view model the last setValue
            // stored.
            this.value.onCommentsClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel value;
        /**
         * Same contract as OnClickListenerImpl.setValue: null in gives null out, otherwise it
         * returns the reused instance now pointing at the new model.
         */
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the docs click to the stored view model's onDocsClick with the clicked
            // view.
            this.value.onDocsClick(arg0); 
        }
    }

}
