/*
 * Connects a CheckBoxViewModel to a layout that has a root LinearLayout, a main Button, two more
 * Buttons and two LinearLayouts found by id. The main Button shows the check drawable, label, font
 * and enabled state, and the two other Buttons carry the comments and docs backgrounds, visibility
 * and clicks. Setting the model registers it in slot 3, and each of its eight LiveData values is
 * observed in its own slot, so any change sets one bit of mDirtyFlags through onFieldChange.
 * executeBindings takes and clears those bits under the lock, re-reads only the LiveData whose
 * masks match, re-registers observers and pushes values into the views. invalidateAll sets bit
 * 0x200, which is part of every mask, so the next pass rebinds everything.
 */
package com.ralnono.eforms.databinding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;
import com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel;

/**
 * Each mask used below combines 0x200 (full invalidate), 0x8 (model replaced) and at most one
 * LiveData bit, so a single LiveData change refreshes only the views fed by that value.
 */
public class CustomCheckBoxBindingSw720dpImpl extends CustomCheckBoxBinding  {

    /**
     * Null means the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views have no bound expressions, so mapBindings finds them by id and puts them
        // at array slots 4 and 5, after the four tagged views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multiRadioHolder, 4);
        sViewsWithIds.put(R.id.dependentQueCheckView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mCheckBoxViewModelOnCommentsClickAndroidViewViewOnClickListener;
    /**
     * One listener object per button is kept and retargeted on each rebind instead of being
     * created every pass.
     */
    @Nullable
    private OnClickListenerImpl1 mCheckBoxViewModelOnDocsClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view into a six-element array, and the private constructor then
     * casts each slot to its view type.
     */
    public CustomCheckBoxBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomCheckBoxBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observed-field slots, matching cases 0 to 8 of onFieldChange and
        // the registration slots used in executeBindings.
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the binding tags the layout used to mark these views, so the tags are free for
        // other use once the views are mapped.
        this.btnMultiRadio.setTag(null);
        this.formMultiRadioAnswerComments.setTag(null);
        this.formMultiRadioAnswerDocs.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from it.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x200, and the first
        // executeBindings then reads and applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 9 (0x200) appears in every mask of executeBindings, so this one bit forces
                // all groups to refresh.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a model change that has not yet been bound, reports
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.checkBoxViewModel is accepted, and every other id returns false so the caller
        // can tell the variable does not belong to this layout.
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
        // Observes the new model in slot 3, in place of the previous one, so its later
        // notifications reach onFieldChange case 3.
        updateRegistration(3, CheckBoxViewModel);
        this.mCheckBoxViewModel = CheckBoxViewModel;
        synchronized(this) {
            // 0x8 is part of all eight masks (0x209, 0x20a, 0x20c, 0x208, 0x218, 0x228, 0x248,
            // 0x288, 0x308), so swapping the model re-reads every LiveData and rebinds both
            // listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.checkBoxViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks both the cast and the dirty bit: for example, slot 7 is
        // labelDataVal and sets 0x80. A true result tells the base class to schedule a rebind, and
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckBoxViewModelDocsIconVal((LiveData<Drawable>) object, fieldId);
            case 1 :
                return onChangeCheckBoxViewModelDocsVisibilityVal((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeCheckBoxViewModelCheckBoxDrawableVal((LiveData<Drawable>) object, fieldId);
            case 3 :
                return onChangeCheckBoxViewModel((com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel) object, fieldId);
            case 4 :
                return onChangeCheckBoxViewModelCheckBoxEnabledVal((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeCheckBoxViewModelCommentsIconVal((LiveData<Drawable>) object, fieldId);
            case 6 :
                return onChangeCheckBoxViewModelCommentsVisibilityVal((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeCheckBoxViewModelLabelDataVal((LiveData<String>) object, fieldId);
            case 8 :
                return onChangeCheckBoxViewModelCheckViewFontDataVal((LiveData<Typeface>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, which is what a LiveData change reports, marks the field dirty,
     * and any other field id returns false so no rebind is scheduled.
     */
    private boolean onChangeCheckBoxViewModelDocsIconVal(LiveData<Drawable> CheckBoxViewModelDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModelDocsVisibilityVal(LiveData<Boolean> CheckBoxViewModelDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModelCheckBoxDrawableVal(LiveData<Drawable> CheckBoxViewModelCheckBoxDrawableVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A model notification for a specific property returns false here, and only BR._all makes the
     * whole model count as replaced.
     */
    private boolean onChangeCheckBoxViewModel(com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel CheckBoxViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModelCheckBoxEnabledVal(LiveData<Boolean> CheckBoxViewModelCheckBoxEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModelCommentsIconVal(LiveData<Drawable> CheckBoxViewModelCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModelCommentsVisibilityVal(LiveData<Boolean> CheckBoxViewModelCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModelLabelDataVal(LiveData<String> CheckBoxViewModelLabelDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxViewModelCheckViewFontDataVal(LiveData<Typeface> CheckBoxViewModelCheckViewFontDataVal, int fieldId) {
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
        // The flags are copied and zeroed inside the lock, so a change arriving while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so every group below works from the same instance
        // even if setCheckBoxViewModel runs meanwhile.
        com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel checkBoxViewModel = mCheckBoxViewModel;
        android.graphics.drawable.Drawable checkBoxViewModelDocsIconValGetValue = null;
        java.lang.String checkBoxViewModelLabelDataValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> checkBoxViewModelCheckBoxEnabledVal = null;
        int checkBoxViewModelCommentsVisibilityValVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable checkBoxViewModelCommentsIconValGetValue = null;
        android.graphics.drawable.Drawable checkBoxViewModelCheckBoxDrawableValGetValue = null;
        int checkBoxViewModelDocsVisibilityValVISIBLEViewGONE = 0;
        OnClickListenerImpl checkBoxViewModelOnCommentsClickAndroidViewViewOnClickListenerSetValueCheckBoxViewModelAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checkBoxViewModelCheckViewFontDataVal = null;
        android.graphics.Typeface checkBoxViewModelCheckViewFontDataValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> checkBoxViewModelDocsIconVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> checkBoxViewModelCheckBoxDrawableVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> checkBoxViewModelCommentsIconVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> checkBoxViewModelDocsVisibilityVal = null;
        java.lang.Boolean checkBoxViewModelDocsVisibilityValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> checkBoxViewModelCommentsVisibilityVal = null;
        java.lang.Boolean checkBoxViewModelCommentsVisibilityValGetValue = null;
        java.lang.Boolean checkBoxViewModelCheckBoxEnabledValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> checkBoxViewModelLabelDataVal = null;
        OnClickListenerImpl1 checkBoxViewModelOnDocsClickAndroidViewViewOnClickListenerSetValueCheckBoxViewModelAndroidViewViewOnClickListener = null;

        // 0x3ff covers bits 0 to 9, the bits that can mean an input changed, so the read stage is
        // skipped when none of them is set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: a docsIcon change sets 0x1, and 0x1 & 0x209 is nonzero, so the icon is
            // re-read. A label change sets 0x80, and 0x80 & 0x209 is 0, so this group is skipped.
            if ((dirtyFlags & 0x209L) != 0) {
                    // read checkBoxViewModel != null ? checkBoxViewModel.getDocsIconVal() : null
                    checkBoxViewModelDocsIconVal = ((checkBoxViewModel != null) ? checkBoxViewModel.getDocsIconVal() : null);
                    // Moves the slot-0 observer to the current LiveData, and when there is no
                    // model the null value leaves the slot without a LiveData to watch.
                    updateLiveDataRegistration(0, checkBoxViewModelDocsIconVal);


                    // With no LiveData the drawable stays null, and the docs button background is
                    // then cleared below.
                    if (checkBoxViewModelDocsIconVal != null) {
                        // read checkBoxViewModel.docsIconVal.getValue()
                        checkBoxViewModelDocsIconValGetValue = checkBoxViewModelDocsIconVal.getValue();
                    }
            }
            if ((dirtyFlags & 0x20aL) != 0) {

                    // read checkBoxViewModel != null ? checkBoxViewModel.getDocsVisibilityVal() : null
                    checkBoxViewModelDocsVisibilityVal = ((checkBoxViewModel != null) ? checkBoxViewModel.getDocsVisibilityVal() : null);
                    updateLiveDataRegistration(1, checkBoxViewModelDocsVisibilityVal);


                    // read checkBoxViewModel.docsVisibilityVal.getValue()
                    checkBoxViewModelDocsVisibilityValGetValue = (checkBoxViewModelDocsVisibilityVal != null) ? checkBoxViewModelDocsVisibilityVal.getValue() : null;
                    // Records which branch the visibility takes, visible as 0x2000 and gone as
                    // 0x1000, matching flags 12 and 13 of the flag mapping.
                    if((dirtyFlags & 0x20aL) != 0) {
                        // safeUnbox turns a null Boolean into false, so a missing model or a
                        // LiveData with no value yet hides the docs button as GONE.
                        if(androidx.databinding.ViewDataBinding.safeUnbox(checkBoxViewModelDocsVisibilityValGetValue)) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }



                    // read androidx.databinding.ViewDataBinding.safeUnbox(checkBoxViewModel.docsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    checkBoxViewModelDocsVisibilityValVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(checkBoxViewModelDocsVisibilityValGetValue))? (View.VISIBLE) : (View.GONE));
            }
            // Both listeners depend only on the model reference, so they are rebound only on a
            // model swap or full invalidate and never on a LiveData change.
            if ((dirtyFlags & 0x208L) != 0) {

                    // Retargets the cached listener at the current model. When the model is null
                    // the local stays null, and the setOnClickListener call below then removes the
                    // click handler.
                    if (checkBoxViewModel != null) {
                        // read (checkBoxViewModel::onCommentsClick).setValue(checkBoxViewModel)
                        checkBoxViewModelOnCommentsClickAndroidViewViewOnClickListenerSetValueCheckBoxViewModelAndroidViewViewOnClickListener = (((mCheckBoxViewModelOnCommentsClickAndroidViewViewOnClickListener == null) ? (mCheckBoxViewModelOnCommentsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCheckBoxViewModelOnCommentsClickAndroidViewViewOnClickListener).setValue(checkBoxViewModel));
                    }
                    if (checkBoxViewModel != null) {
                        // read (checkBoxViewModel::onDocsClick).setValue(checkBoxViewModel)
                        checkBoxViewModelOnDocsClickAndroidViewViewOnClickListenerSetValueCheckBoxViewModelAndroidViewViewOnClickListener = (((mCheckBoxViewModelOnDocsClickAndroidViewViewOnClickListener == null) ? (mCheckBoxViewModelOnDocsClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mCheckBoxViewModelOnDocsClickAndroidViewViewOnClickListener).setValue(checkBoxViewModel));
                    }
            }
            // The check drawable is re-read on a model swap, a full invalidate or its own slot-2
            // change (0x4).
            if ((dirtyFlags & 0x20cL) != 0) {

                    // read checkBoxViewModel != null ? checkBoxViewModel.getCheckBoxDrawableVal() : null
                    checkBoxViewModelCheckBoxDrawableVal = ((checkBoxViewModel != null) ? checkBoxViewModel.getCheckBoxDrawableVal() : null);
                    updateLiveDataRegistration(2, checkBoxViewModelCheckBoxDrawableVal);


                    if (checkBoxViewModelCheckBoxDrawableVal != null) {
                        // read checkBoxViewModel.checkBoxDrawableVal.getValue()
                        checkBoxViewModelCheckBoxDrawableValGetValue = checkBoxViewModelCheckBoxDrawableVal.getValue();
                    }
            }
            // A null or unset enabled value later unboxes to false, which leaves the main button
            // disabled.
            if ((dirtyFlags & 0x218L) != 0) {

                    // read checkBoxViewModel != null ? checkBoxViewModel.getCheckBoxEnabledVal() : null
                    checkBoxViewModelCheckBoxEnabledVal = ((checkBoxViewModel != null) ? checkBoxViewModel.getCheckBoxEnabledVal() : null);
                    updateLiveDataRegistration(4, checkBoxViewModelCheckBoxEnabledVal);


                    // read checkBoxViewModel.checkBoxEnabledVal.getValue()
                    checkBoxViewModelCheckBoxEnabledValGetValue = (checkBoxViewModelCheckBoxEnabledVal != null) ? checkBoxViewModelCheckBoxEnabledVal.getValue() : null;
            }
            // Slot 5 holds the comments icon, whose value becomes the comments button background.
            if ((dirtyFlags & 0x228L) != 0) {

                    // read checkBoxViewModel != null ? checkBoxViewModel.getCommentsIconVal() : null
                    checkBoxViewModelCommentsIconVal = ((checkBoxViewModel != null) ? checkBoxViewModel.getCommentsIconVal() : null);
                    updateLiveDataRegistration(5, checkBoxViewModelCommentsIconVal);


                    if (checkBoxViewModelCommentsIconVal != null) {
                        // read checkBoxViewModel.commentsIconVal.getValue()
                        checkBoxViewModelCommentsIconValGetValue = checkBoxViewModelCommentsIconVal.getValue();
                    }
            }
            // This mirrors the docs visibility group: bit 0x40 or a model swap re-reads it, and a
            // null value yields GONE.
            if ((dirtyFlags & 0x248L) != 0) {

                    // read checkBoxViewModel != null ? checkBoxViewModel.getCommentsVisibilityVal() : null
                    checkBoxViewModelCommentsVisibilityVal = ((checkBoxViewModel != null) ? checkBoxViewModel.getCommentsVisibilityVal() : null);
                    updateLiveDataRegistration(6, checkBoxViewModelCommentsVisibilityVal);


                    // read checkBoxViewModel.commentsVisibilityVal.getValue()
                    checkBoxViewModelCommentsVisibilityValGetValue = (checkBoxViewModelCommentsVisibilityVal != null) ? checkBoxViewModelCommentsVisibilityVal.getValue() : null;
                    // Records the visible branch as 0x800 and the gone branch as 0x400, matching
                    // flags 11 and 10.
                    if((dirtyFlags & 0x248L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(checkBoxViewModelCommentsVisibilityValGetValue)) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(checkBoxViewModel.commentsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    checkBoxViewModelCommentsVisibilityValVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(checkBoxViewModelCommentsVisibilityValGetValue))? (View.VISIBLE) : (View.GONE));
            }
            // Slot 7 holds the label text for the main button, and it stays null when no model or
            // LiveData exists.
            if ((dirtyFlags & 0x288L) != 0) {

                    // read checkBoxViewModel != null ? checkBoxViewModel.getLabelDataVal() : null
                    checkBoxViewModelLabelDataVal = ((checkBoxViewModel != null) ? checkBoxViewModel.getLabelDataVal() : null);
                    updateLiveDataRegistration(7, checkBoxViewModelLabelDataVal);


                    if (checkBoxViewModelLabelDataVal != null) {
                        // read checkBoxViewModel.labelDataVal.getValue()
                        checkBoxViewModelLabelDataValGetValue = checkBoxViewModelLabelDataVal.getValue();
                    }
            }
            // Slot 8 holds the typeface for the main button label.
            if ((dirtyFlags & 0x308L) != 0) {

                    // read checkBoxViewModel != null ? checkBoxViewModel.getCheckViewFontDataVal() : null
                    checkBoxViewModelCheckViewFontDataVal = ((checkBoxViewModel != null) ? checkBoxViewModel.getCheckViewFontDataVal() : null);
                    updateLiveDataRegistration(8, checkBoxViewModelCheckViewFontDataVal);


                    if (checkBoxViewModelCheckViewFontDataVal != null) {
                        // read checkBoxViewModel.checkViewFontDataVal.getValue()
                        checkBoxViewModelCheckViewFontDataValGetValue = checkBoxViewModelCheckViewFontDataVal.getValue();
                    }
            }
        }
        // The apply stage repeats the read-stage masks, so a view is touched only when its value
        // was just re-read, and the null or zero defaults of the locals are never applied by
        // mistake.
        if ((dirtyFlags & 0x20cL) != 0) {

            // The same drawable is set as both the start and the left compound drawable, and a
            // null drawable removes it.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.btnMultiRadio, checkBoxViewModelCheckBoxDrawableValGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.btnMultiRadio, checkBoxViewModelCheckBoxDrawableValGetValue);
        }
        if ((dirtyFlags & 0x218L) != 0) {

            // A null Boolean unboxes to false, so the button is disabled until the LiveData holds
            // true.
            this.btnMultiRadio.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(checkBoxViewModelCheckBoxEnabledValGetValue));
        }
        if ((dirtyFlags & 0x288L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnMultiRadio, checkBoxViewModelLabelDataValGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.btnMultiRadio.setTypeface(checkBoxViewModelCheckViewFontDataValGetValue);
        }
        if ((dirtyFlags & 0x228L) != 0) {

            // The comments icon drawable is used as the whole background of the comments button.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formMultiRadioAnswerComments, checkBoxViewModelCommentsIconValGetValue);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            // Both click listeners are set together because a single mask, 0x208, governs them.
            this.formMultiRadioAnswerComments.setOnClickListener(checkBoxViewModelOnCommentsClickAndroidViewViewOnClickListenerSetValueCheckBoxViewModelAndroidViewViewOnClickListener);
            this.formMultiRadioAnswerDocs.setOnClickListener(checkBoxViewModelOnDocsClickAndroidViewViewOnClickListenerSetValueCheckBoxViewModelAndroidViewViewOnClickListener);
        }
        // The visibility computed from commentsVisibilityVal is applied here, either VISIBLE or
        // GONE.
        if ((dirtyFlags & 0x248L) != 0) {

            this.formMultiRadioAnswerComments.setVisibility(checkBoxViewModelCommentsVisibilityValVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // The docs icon becomes the docs button background, and a null icon clears it.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formMultiRadioAnswerDocs, checkBoxViewModelDocsIconValGetValue);
        }
        if ((dirtyFlags & 0x20aL) != 0) {

            this.formMultiRadioAnswerDocs.setVisibility(checkBoxViewModelDocsVisibilityValVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Holds the model that receives the docs clicks.
         */
        private CheckBoxViewModel value;
        /**
         * Returning null for a null model lets the caller pass the result straight to
         * setOnClickListener, which then clears the handler.
         */
        public OnClickListenerImpl1 setValue(CheckBoxViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's docs handler.
            this.value.onDocsClick(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model that receives the comments clicks.
         */
        private CheckBoxViewModel value;
        public OnClickListenerImpl setValue(CheckBoxViewModel value) {
            // Same contract as the docs listener: a null model yields null so the button ends up
            // with no click handler.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's comments handler.
            this.value.onCommentsClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkBoxViewModel.docsIconVal
        flag 1 (0x2L): checkBoxViewModel.docsVisibilityVal
        flag 2 (0x4L): checkBoxViewModel.checkBoxDrawableVal
        flag 3 (0x8L): checkBoxViewModel
        flag 4 (0x10L): checkBoxViewModel.checkBoxEnabledVal
        flag 5 (0x20L): checkBoxViewModel.commentsIconVal
        flag 6 (0x40L): checkBoxViewModel.commentsVisibilityVal
        flag 7 (0x80L): checkBoxViewModel.labelDataVal
        flag 8 (0x100L): checkBoxViewModel.checkViewFontDataVal
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): checkBoxViewModel.commentsVisibilityVal.getValue()?View.VISIBLE:View.GONE
        flag 11 (0x800L): checkBoxViewModel.commentsVisibilityVal.getValue()?View.VISIBLE:View.GONE
        flag 12 (0x1000L): checkBoxViewModel.docsVisibilityVal.getValue()?View.VISIBLE:View.GONE
        flag 13 (0x2000L): checkBoxViewModel.docsVisibilityVal.getValue()?View.VISIBLE:View.GONE
    flag mapping end*/
}
