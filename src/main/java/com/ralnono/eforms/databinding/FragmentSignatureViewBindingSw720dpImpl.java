/*
 * Binds the signature screen's layout for screens at least 720dp wide to a
 * SignatureFragmentViewModel, copying its LiveData text, typeface and progress-bar values onto the
 * views and routing the two button clicks back to the model. Every change source sets a bit in the
 * shared mDirtyFlags word under a lock, and requestRebind schedules executeBindings. That method
 * takes and clears the bits, then refreshes only the views whose mask they touch. The bit layout
 * is listed in the flag mapping at the end of the class. Setting the view model raises bit 0x80,
 * which re-reads and re-observes every LiveData, while a LiveData change raises only its own bit.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

public class FragmentSignatureViewBindingSw720dpImpl extends FragmentSignatureViewBinding  {

    /**
     * No included layouts are bound here, so this stays null and mapBindings gets nothing to
     * expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of views that carry no binding expression to their fixed slots 5 through 9
     * in the bindings array, so they can be found by id. Slots 0 through 4 are the views that do
     * carry expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.signatureContentLayout, 5);
        sViewsWithIds.put(R.id.signatureButtonLayout, 6);
        sViewsWithIds.put(R.id.signaturePadLayout, 7);
        sViewsWithIds.put(R.id.signature_button_layout, 8);
        sViewsWithIds.put(R.id.signatureCameraIcon, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl1 mSignatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener;
    /**
     * Cached click listeners, created on the first bind that has a non-null view model and reused
     * after that; each rebind only points them at the current model through setValue.
     */
    @Nullable
    private OnClickListenerImpl mSignatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener;

    /**
     * The array size 10 covers slots 0 to 9: the five expression views plus the five id-only views
     * in sViewsWithIds.
     */
    public FragmentSignatureViewBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each bindings slot to its view type and passes the views to the superclass. The 7 is
     * the number of local LiveData observer slots, matching ids 0 to 6 in onFieldChange.
     */
    private FragmentSignatureViewBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            );
        // Clears the tags that were used to find these views during mapping, so no mapping data
        // stays on the views.
        this.btnSignatureClearAll.setTag(null);
        this.btnSignatureSubmit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signLabel.setTag(null);
        this.signatureProgressBar.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. Until it runs, the views keep whatever the layout
        // inflated with.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to 0x100, replacing any pending bits. Every mask tested in executeBindings
     * includes 0x100, so the next pass refreshes every view. For example, 0x100 & 0x181 and 0x100
     * & 0x1c0 are both nonzero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings, and false once a pass
     * has cleared them.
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
     * Accepts only BR.signatureFragmentViewModel and returns true for it. Any other id changes
     * nothing and returns false. A null variable is passed on to the setter and unbinds the model.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.signatureFragmentViewModel == variableId) {
            setSignatureFragmentViewModel((com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising 0x80 so the next executeBindings reads the new reference.
     * Bit 0x80 is in every mask, so each LiveData is read again from this model. If the model is
     * null, each LiveData is unregistered and each view is cleared.
     */
    public void setSignatureFragmentViewModel(@Nullable com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel SignatureFragmentViewModel) {
        this.mSignatureFragmentViewModel = SignatureFragmentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.signatureFragmentViewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passes to updateLiveDataRegistration,
     * and each slot n sets bit 1 << n. Slot 5, for example, sets 0x20. Ids outside 0 to 6 return
     * false and mark nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignatureFragmentViewModelSignLabelTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 1 :
                return onChangeSignatureFragmentViewModelProgressBarVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSignatureFragmentViewModelClearAllButtonTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 3 :
                return onChangeSignatureFragmentViewModelClearAllButtonTextVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSignatureFragmentViewModelSignLabelTextVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSignatureFragmentViewModelSubmitButtonTextVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeSignatureFragmentViewModelSubmitButtonTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for a BR._all notification and returns true so a rebind follows. Any
     * other fieldId returns false. The six methods below follow the same pattern for bits 0x2
     * through 0x40.
     */
    private boolean onChangeSignatureFragmentViewModelSignLabelTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> SignatureFragmentViewModelSignLabelTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignatureFragmentViewModelProgressBarVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> SignatureFragmentViewModelProgressBarVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignatureFragmentViewModelClearAllButtonTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> SignatureFragmentViewModelClearAllButtonTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignatureFragmentViewModelClearAllButtonTextVal(androidx.lifecycle.LiveData<java.lang.String> SignatureFragmentViewModelClearAllButtonTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignatureFragmentViewModelSignLabelTextVal(androidx.lifecycle.LiveData<java.lang.String> SignatureFragmentViewModelSignLabelTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignatureFragmentViewModelSubmitButtonTextVal(androidx.lifecycle.LiveData<java.lang.String> SignatureFragmentViewModelSubmitButtonTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignatureFragmentViewModelSubmitButtonTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> SignatureFragmentViewModelSubmitButtonTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock and then works only from the copy. A LiveData
     * change that arrives during the pass sets fresh bits for another pass and is not lost. Each
     * block tests 0x180 plus its own bit. For example, a submit-text change sets 0x20, so 0x20 &
     * 0x1a0 runs only the submit-text block, and 0x20 & 0x181 leaves the label typeface alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String signatureFragmentViewModelSignLabelTextValGet = null;
        int signatureFragmentViewModelProgressBarVisibilityValViewVISIBLEViewGONE = 0;
        android.graphics.Typeface signatureFragmentViewModelClearAllButtonTypefaceValGet = null;
        OnClickListenerImpl1 signatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener = null;
        com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel signatureFragmentViewModel = mSignatureFragmentViewModel;
        java.lang.String signatureFragmentViewModelSubmitButtonTextValGet = null;
        java.lang.Boolean signatureFragmentViewModelProgressBarVisibilityValGet = null;
        OnClickListenerImpl signatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener = null;
        java.lang.String signatureFragmentViewModelClearAllButtonTextValGet = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> signatureFragmentViewModelSignLabelTypefaceVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> signatureFragmentViewModelSubmitButtonTypefaceVal = null;
        androidx.lifecycle.LiveData<java.lang.String> signatureFragmentViewModelSubmitButtonTextVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> signatureFragmentViewModelClearAllButtonTypefaceVal = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSignatureFragmentViewModelProgressBarVisibilityValGet = false;
        androidx.lifecycle.LiveData<java.lang.String> signatureFragmentViewModelClearAllButtonTextVal = null;
        androidx.lifecycle.LiveData<java.lang.String> signatureFragmentViewModelSignLabelTextVal = null;
        android.graphics.Typeface signatureFragmentViewModelSubmitButtonTypefaceValGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> signatureFragmentViewModelProgressBarVisibilityVal = null;
        android.graphics.Typeface signatureFragmentViewModelSignLabelTypefaceValGet = null;

        // 0x1ff is the union of bits 0 to 8, so any pending reason to rebind enters the read
        // phase.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Runs for a new model or a full invalidate. With a null model both locals stay null,
            // and the buttons below get their click listeners cleared.
            if ((dirtyFlags & 0x180L) != 0) {
                    // read SignatureFragmentViewModel
                    signatureFragmentViewModel = mSignatureFragmentViewModel;
                if ((dirtyFlags & 0x180L) != 0) {
                    if(signatureFragmentViewModel != null) {
                        // reuse or create the submit listener and bind it to the view model
                        signatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener = (((mSignatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener == null) ? (mSignatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSignatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener).setValue(signatureFragmentViewModel));
                        // reuse or create the clear-all listener and bind it to the view model
                        signatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener = (((mSignatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener == null) ? (mSignatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mSignatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener).setValue(signatureFragmentViewModel));
                    }
                }
            }
            // The LiveData local is reset to null first, so a null model passes null to
            // updateLiveDataRegistration. That drops the observer on slot 0 and leaves the
            // typeface value null.
            if ((dirtyFlags & 0x181L) != 0) {

                    signatureFragmentViewModelSignLabelTypefaceVal = null;
                if ((dirtyFlags & 0x181L) != 0) {
                    if(signatureFragmentViewModel != null) {
                        // read SignatureFragmentViewModel.signLabelTypefaceVal
                        signatureFragmentViewModelSignLabelTypefaceVal = signatureFragmentViewModel.getSignLabelTypefaceVal();
                    }
                }
                // Registers slot 0 on this LiveData, replacing any observer on a previous one.
                // Later changes to it come back through onFieldChange with id 0.
                updateLiveDataRegistration(0, signatureFragmentViewModelSignLabelTypefaceVal);


                if (signatureFragmentViewModelSignLabelTypefaceVal != null) {
                    // read SignatureFragmentViewModel.signLabelTypefaceVal.getValue()
                    signatureFragmentViewModelSignLabelTypefaceValGet = signatureFragmentViewModelSignLabelTypefaceVal.getValue();
                }
            }
            // Reads the progress-bar flag from slot 1 and turns it into a visibility value.
            if ((dirtyFlags & 0x182L) != 0) {

                    signatureFragmentViewModelProgressBarVisibilityVal = null;
                if ((dirtyFlags & 0x182L) != 0) {
                    if(signatureFragmentViewModel != null) {
                        // read SignatureFragmentViewModel.progressBarVisibilityVal
                        signatureFragmentViewModelProgressBarVisibilityVal = signatureFragmentViewModel.getProgressBarVisibilityVal();
                    }
                }
                updateLiveDataRegistration(1, signatureFragmentViewModelProgressBarVisibilityVal);


                if (signatureFragmentViewModelProgressBarVisibilityVal != null) {
                    // read SignatureFragmentViewModel.progressBarVisibilityVal.getValue()
                    signatureFragmentViewModelProgressBarVisibilityValGet = signatureFragmentViewModelProgressBarVisibilityVal.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(SignatureFragmentViewModel.progressBarVisibilityVal.getValue())
                androidxDatabindingViewDataBindingSafeUnboxSignatureFragmentViewModelProgressBarVisibilityValGet = androidx.databinding.ViewDataBinding.safeUnbox(signatureFragmentViewModelProgressBarVisibilityValGet);
                // Records the chosen branch in the local copy of the flags only: 0x400 for
                // VISIBLE, 0x200 for GONE. mDirtyFlags is not changed here.
                if((dirtyFlags & 0x182L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxSignatureFragmentViewModelProgressBarVisibilityValGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(SignatureFragmentViewModel.progressBarVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    signatureFragmentViewModelProgressBarVisibilityValViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxSignatureFragmentViewModelProgressBarVisibilityValGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 2 holds the clear-all button typeface. It follows the same reset, register and
            // read steps as slot 0.
            if ((dirtyFlags & 0x184L) != 0) {

                    signatureFragmentViewModelClearAllButtonTypefaceVal = null;
                if ((dirtyFlags & 0x184L) != 0) {
                    if(signatureFragmentViewModel != null) {
                        // read SignatureFragmentViewModel.clearAllButtonTypefaceVal
                        signatureFragmentViewModelClearAllButtonTypefaceVal = signatureFragmentViewModel.getClearAllButtonTypefaceVal();
                    }
                }
                updateLiveDataRegistration(2, signatureFragmentViewModelClearAllButtonTypefaceVal);


                if (signatureFragmentViewModelClearAllButtonTypefaceVal != null) {
                    // read SignatureFragmentViewModel.clearAllButtonTypefaceVal.getValue()
                    signatureFragmentViewModelClearAllButtonTypefaceValGet = signatureFragmentViewModelClearAllButtonTypefaceVal.getValue();
                }
            }
            // Slot 3 holds the clear-all button text. A null model or an unset value leaves the
            // text null.
            if ((dirtyFlags & 0x188L) != 0) {

                    signatureFragmentViewModelClearAllButtonTextVal = null;
                if ((dirtyFlags & 0x188L) != 0) {
                    if(signatureFragmentViewModel != null) {
                        // read SignatureFragmentViewModel.clearAllButtonTextVal
                        signatureFragmentViewModelClearAllButtonTextVal = signatureFragmentViewModel.getClearAllButtonTextVal();
                    }
                }
                updateLiveDataRegistration(3, signatureFragmentViewModelClearAllButtonTextVal);


                if (signatureFragmentViewModelClearAllButtonTextVal != null) {
                    // read SignatureFragmentViewModel.clearAllButtonTextVal.getValue()
                    signatureFragmentViewModelClearAllButtonTextValGet = signatureFragmentViewModelClearAllButtonTextVal.getValue();
                }
            }
            // Slot 4 holds the signature label text.
            if ((dirtyFlags & 0x190L) != 0) {

                    signatureFragmentViewModelSignLabelTextVal = null;
                if ((dirtyFlags & 0x190L) != 0) {
                    if(signatureFragmentViewModel != null) {
                        // read SignatureFragmentViewModel.signLabelTextVal
                        signatureFragmentViewModelSignLabelTextVal = signatureFragmentViewModel.getSignLabelTextVal();
                    }
                }
                updateLiveDataRegistration(4, signatureFragmentViewModelSignLabelTextVal);


                if (signatureFragmentViewModelSignLabelTextVal != null) {
                    // read SignatureFragmentViewModel.signLabelTextVal.getValue()
                    signatureFragmentViewModelSignLabelTextValGet = signatureFragmentViewModelSignLabelTextVal.getValue();
                }
            }
            // Slot 5 holds the submit button text.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    signatureFragmentViewModelSubmitButtonTextVal = null;
                if ((dirtyFlags & 0x1a0L) != 0) {
                    if(signatureFragmentViewModel != null) {
                        // read SignatureFragmentViewModel.submitButtonTextVal
                        signatureFragmentViewModelSubmitButtonTextVal = signatureFragmentViewModel.getSubmitButtonTextVal();
                    }
                }
                updateLiveDataRegistration(5, signatureFragmentViewModelSubmitButtonTextVal);


                if (signatureFragmentViewModelSubmitButtonTextVal != null) {
                    // read SignatureFragmentViewModel.submitButtonTextVal.getValue()
                    signatureFragmentViewModelSubmitButtonTextValGet = signatureFragmentViewModelSubmitButtonTextVal.getValue();
                }
            }
            // Slot 6 holds the submit button typeface.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    signatureFragmentViewModelSubmitButtonTypefaceVal = null;
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if(signatureFragmentViewModel != null) {
                        // read SignatureFragmentViewModel.submitButtonTypefaceVal
                        signatureFragmentViewModelSubmitButtonTypefaceVal = signatureFragmentViewModel.getSubmitButtonTypefaceVal();
                    }
                }
                updateLiveDataRegistration(6, signatureFragmentViewModelSubmitButtonTypefaceVal);


                if (signatureFragmentViewModelSubmitButtonTypefaceVal != null) {
                    // read SignatureFragmentViewModel.submitButtonTypefaceVal.getValue()
                    signatureFragmentViewModelSubmitButtonTypefaceValGet = signatureFragmentViewModelSubmitButtonTypefaceVal.getValue();
                }
            }
        }
        // Applies both listeners in the same pass in which they were computed. When the model is
        // null, both arguments are null, which removes click handling from the two buttons.
        if ((dirtyFlags & 0x180L) != 0) {

            this.btnSignatureClearAll.setOnClickListener(signatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener);
            this.btnSignatureSubmit.setOnClickListener(signatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener);
        }
        // Each write below is guarded by the same mask as the read that produced its value. That
        // way a view is written only when its value was actually read in this pass, and is not
        // overwritten with a default null.
        if ((dirtyFlags & 0x188L) != 0) {

            // TextViewBindingAdapter.setText is used here rather than plain setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSignatureClearAll, signatureFragmentViewModelClearAllButtonTextValGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.btnSignatureClearAll.setTypeface(signatureFragmentViewModelClearAllButtonTypefaceValGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSignatureSubmit, signatureFragmentViewModelSubmitButtonTextValGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.btnSignatureSubmit.setTypeface(signatureFragmentViewModelSubmitButtonTypefaceValGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signLabel, signatureFragmentViewModelSignLabelTextValGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.signLabel.setTypeface(signatureFragmentViewModelSignLabelTypefaceValGet);
        }
        // Writes the VISIBLE or GONE value computed above. Both 0x180 and the progress-bar bit 0x2
        // lead here.
        if ((dirtyFlags & 0x182L) != 0) {

            this.signatureProgressBar.setVisibility(signatureFragmentViewModelProgressBarVisibilityValViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this listener forwards clicks to. It is replaced on each rebind that has a
         * non-null model.
         */
        private com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel value;
        /**
         * Returns null for a null model, so a caller that assigns the result as a click listener
         * installs no handler instead of one that would call into a missing model.
         */
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the model's onSubmit. executeBindings installs this
         * listener only after setValue has received a non-null model.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmit(arg0); 
        }
    }
    /**
     * Same structure as OnClickListenerImpl, but it forwards clicks to the model's clear-all
     * action.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel value;
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the model's onClearAll. As with submit, it is installed
         * only after setValue has received a non-null model.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClearAll(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signatureFragmentViewModel.signLabelTypefaceVal
        flag 1 (0x2L): signatureFragmentViewModel.progressBarVisibilityVal
        flag 2 (0x4L): signatureFragmentViewModel.clearAllButtonTypefaceVal
        flag 3 (0x8L): signatureFragmentViewModel.clearAllButtonTextVal
        flag 4 (0x10L): signatureFragmentViewModel.signLabelTextVal
        flag 5 (0x20L): signatureFragmentViewModel.submitButtonTextVal
        flag 6 (0x40L): signatureFragmentViewModel.submitButtonTypefaceVal
        flag 7 (0x80L): signatureFragmentViewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): signatureFragmentViewModel.progressBarVisibilityVal.getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): signatureFragmentViewModel.progressBarVisibilityVal.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
