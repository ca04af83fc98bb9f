/*
 * Binds a signature screen's views to a SignatureFragmentViewModel and keeps them current. Setting
 * the model, or a change in any of its seven observed LiveData values, sets bits in the shared
 * mDirtyFlags mask and requests a rebind. executeBindings then copies and clears that mask under
 * the object's lock. For each set bit it re-registers the matching LiveData, reads its current
 * value, and pushes text, typefaces, progress bar visibility and click listeners onto the views.
 * Two small listener classes forward button clicks to the model's onSubmit and onClearAll.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

/**
 * Holds the root layout and the model, and owns the dirty mask that drives the rebinding flow; the
 * bound child views are fields inherited from FragmentSignatureViewBinding.
 */
public class FragmentSignatureViewBindingImpl extends FragmentSignatureViewBinding  {

    /**
     * With no included layouts, mapBindings only finds views by binding tag and by the ids listed
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that have an id but no bound expression to slots 5 to 9 of
     * the bindings array. Slots 0 to 4 hold the tagged views that the private constructor reads
     * and untags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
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
    private com.ralnono.eforms.databinding.FragmentSignatureViewBindingImpl.OnClickListenerImpl mSignatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener;
    /**
     * Both listener fields start null, are created on the first rebind that has a model, and are
     * then reused, so a later model swap only retargets them instead of allocating new ones.
     */
    private com.ralnono.eforms.databinding.FragmentSignatureViewBindingImpl.OnClickListenerImpl1 mSignatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view into an array of 10 slots: five tagged views plus the five
     * ids in sViewsWithIds. It then hands the array to the private constructor.
     */
    public FragmentSignatureViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed up is the number of LiveData observer slots, matching cases 0 to 6 in
     * onFieldChange. Each slot is cast to the view type the superclass parameter expects in that
     * position, so a change in order or in layout view type fails here with a ClassCastException.
     */
    private FragmentSignatureViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tags that were used to locate these views in the layout, once they are stored
        // in fields.
        this.btnSignatureClearAll.setTag(null);
        this.btnSignatureSubmit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signLabel.setTag(null);
        this.signatureProgressBar.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first executeBindings pass can
        // update all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 (0x100) belongs to no property, but every mask tested in executeBindings
                // (0x1ff, 0x180 to 0x1c0) contains it. Setting it alone forces every branch to
                // run, so the mask can be replaced rather than ORed.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings rather than updating the views at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit waits for executeBindings, which zeroes the mask when it
        // takes its snapshot.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.signatureFragmentViewModel is accepted. Any other id leaves the binding unchanged
     * and returns false, and a value of the wrong type throws a ClassCastException at the cast.
     */
    @Override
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

    @Override
    public void setSignatureFragmentViewModel(@Nullable com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel SignatureFragmentViewModel) {
        this.mSignatureFragmentViewModel = SignatureFragmentViewModel;
        synchronized(this) {
            // Bit 7 (0x80) is part of every mask in executeBindings, so a new model refreshes all
            // views and moves all seven LiveData registrations to the new model's instances.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding object that the variable changed; the views
        // themselves are updated by the rebind requested next.
        notifyPropertyChanged(BR.signatureFragmentViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        // Slot n sets dirty bit 1<<n, so slot 3 sets 0x8 for the clear-all text. Unknown ids
        // return false and request nothing.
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
     * A LiveData change arrives with fieldId BR._all. Only then is the bit set and true returned,
     * which lets the base class schedule a rebind; other field ids are ignored.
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
    /**
     * Bit 0x2 drives both the read of the Boolean and the progress bar visibility update.
     */
    private boolean onChangeSignatureFragmentViewModelProgressBarVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> SignatureFragmentViewModelProgressBarVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 covers only the clear-all typeface; the clear-all text has its own bit 0x8.
     */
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
    /**
     * Bit 0x10 refreshes the label text only; the label typeface uses bit 0x1.
     */
    private boolean onChangeSignatureFragmentViewModelSignLabelTextVal(androidx.lifecycle.LiveData<java.lang.String> SignatureFragmentViewModelSignLabelTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 for the submit text and bit 0x40 for the submit typeface, set in the same way.
     */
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when the model or a LiveData is null, or when a
        // LiveData has no value yet.
        java.lang.String signatureFragmentViewModelSignLabelTextValGetValue = null;
        android.graphics.Typeface signatureFragmentViewModelSubmitButtonTypefaceValGetValue = null;
        android.graphics.Typeface signatureFragmentViewModelClearAllButtonTypefaceValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> signatureFragmentViewModelClearAllButtonTextVal = null;
        java.lang.String signatureFragmentViewModelClearAllButtonTextValGetValue = null;
        int signatureFragmentViewModelProgressBarVisibilityValGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<android.graphics.Typeface> signatureFragmentViewModelSignLabelTypefaceVal = null;
        java.lang.String signatureFragmentViewModelSubmitButtonTextValGetValue = null;
        android.graphics.Typeface signatureFragmentViewModelSignLabelTypefaceValGetValue = null;
        // The model is read once into a local, so the whole pass uses one model even if the setter
        // runs on another thread meanwhile.
        com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel signatureFragmentViewModel = mSignatureFragmentViewModel;
        androidx.lifecycle.LiveData<java.lang.String> signatureFragmentViewModelSignLabelTextVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> signatureFragmentViewModelClearAllButtonTypefaceVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> signatureFragmentViewModelSubmitButtonTypefaceVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> signatureFragmentViewModelProgressBarVisibilityVal = null;
        java.lang.Boolean signatureFragmentViewModelProgressBarVisibilityValGetValue = null;
        boolean signatureFragmentViewModelProgressBarVisibilityValGetValueViewVISIBLEViewGONEJavaLangBooleanFalse = false;
        androidx.lifecycle.LiveData<java.lang.String> signatureFragmentViewModelSubmitButtonTextVal = null;
        com.ralnono.eforms.databinding.FragmentSignatureViewBindingImpl.OnClickListenerImpl signatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener = null;
        com.ralnono.eforms.databinding.FragmentSignatureViewBindingImpl.OnClickListenerImpl1 signatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener = null;

        // 0x1ff covers bits 0 to 8, the only bits set from outside. Bits 9 and 10 exist only in
        // the local copy made during this pass.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Listeners are re-resolved only when the model changed (0x80) or all was invalidated
            // (0x100), because LiveData changes cannot affect them.
            if ((dirtyFlags & 0x180L) != 0) {
                if (signatureFragmentViewModel != null) {
                    // read signatureFragmentViewModel::onSubmit
                    if (mSignatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener == null) {
                        mSignatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue points the cached listener at the current model and returns it,
                    // because the model is non-null here.
                    signatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener = mSignatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener.setValue(signatureFragmentViewModel);
                    // read signatureFragmentViewModel::onClearAll
                    if (mSignatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener == null) {
                        mSignatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    signatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener = mSignatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener.setValue(signatureFragmentViewModel);
                }
            }
                // 0x181 is the label typeface bit plus the model and invalidate-all bits. The same
                // shape repeats for each LiveData below, with its own low bit.
                if ((dirtyFlags & 0x181L) != 0) {

                        if (signatureFragmentViewModel != null) {
                            // read signatureFragmentViewModel.signLabelTypefaceVal
                            signatureFragmentViewModelSignLabelTypefaceVal = signatureFragmentViewModel.getSignLabelTypefaceVal();
                        }
                    // Moves the observer in slot 0 to this LiveData, which may be null when the
                    // model is null, so later changes reach onFieldChange case 0.
                    updateLiveDataRegistration(0, signatureFragmentViewModelSignLabelTypefaceVal);


                    // getValue may still return null when nothing has been posted, which leaves
                    // the typeface null.
                    if (signatureFragmentViewModelSignLabelTypefaceVal != null) {
                        // read signatureFragmentViewModel.signLabelTypefaceVal.getValue()
                        signatureFragmentViewModelSignLabelTypefaceValGetValue = signatureFragmentViewModelSignLabelTypefaceVal.getValue();
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {

                        if (signatureFragmentViewModel != null) {
                            // read signatureFragmentViewModel.progressBarVisibilityVal
                            signatureFragmentViewModelProgressBarVisibilityVal = signatureFragmentViewModel.getProgressBarVisibilityVal();
                        }
                    // Slot 1 must match case 1 in onFieldChange, which sets bit 0x2.
                    updateLiveDataRegistration(1, signatureFragmentViewModelProgressBarVisibilityVal);


                    if (signatureFragmentViewModelProgressBarVisibilityVal != null) {
                        // read signatureFragmentViewModel.progressBarVisibilityVal.getValue()
                        signatureFragmentViewModelProgressBarVisibilityValGetValue = signatureFragmentViewModelProgressBarVisibilityVal.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(signatureFragmentViewModel.progressBarVisibilityVal.getValue())
                    signatureFragmentViewModelProgressBarVisibilityValGetValueViewVISIBLEViewGONEJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(signatureFragmentViewModelProgressBarVisibilityValGetValue);
                    // In the local mask, bit 10 records a true value and bit 9 records false.
                    if((dirtyFlags & 0x182L) != 0) {
                        // Worked cases: TRUE gives View.VISIBLE; FALSE or null, which safeUnbox
                        // turns into false, gives View.GONE, so the bar takes no space.
                        if(signatureFragmentViewModelProgressBarVisibilityValGetValueViewVISIBLEViewGONEJavaLangBooleanFalse) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(signatureFragmentViewModel.progressBarVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                    signatureFragmentViewModelProgressBarVisibilityValGetValueViewVISIBLEViewGONE = ((signatureFragmentViewModelProgressBarVisibilityValGetValueViewVISIBLEViewGONEJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x184 is the clear-all typeface bit 0x4 plus bits 7 and 8.
                if ((dirtyFlags & 0x184L) != 0) {

                        if (signatureFragmentViewModel != null) {
                            // read signatureFragmentViewModel.clearAllButtonTypefaceVal
                            signatureFragmentViewModelClearAllButtonTypefaceVal = signatureFragmentViewModel.getClearAllButtonTypefaceVal();
                        }
                    // Slot 2 pairs with onFieldChange case 2.
                    updateLiveDataRegistration(2, signatureFragmentViewModelClearAllButtonTypefaceVal);


                    if (signatureFragmentViewModelClearAllButtonTypefaceVal != null) {
                        // read signatureFragmentViewModel.clearAllButtonTypefaceVal.getValue()
                        signatureFragmentViewModelClearAllButtonTypefaceValGetValue = signatureFragmentViewModelClearAllButtonTypefaceVal.getValue();
                    }
                }
                // 0x188 is the clear-all text bit 0x8 plus bits 7 and 8.
                if ((dirtyFlags & 0x188L) != 0) {

                        if (signatureFragmentViewModel != null) {
                            // read signatureFragmentViewModel.clearAllButtonTextVal
                            signatureFragmentViewModelClearAllButtonTextVal = signatureFragmentViewModel.getClearAllButtonTextVal();
                        }
                    // Slot 3 pairs with case 3.
                    updateLiveDataRegistration(3, signatureFragmentViewModelClearAllButtonTextVal);


                    if (signatureFragmentViewModelClearAllButtonTextVal != null) {
                        // read signatureFragmentViewModel.clearAllButtonTextVal.getValue()
                        signatureFragmentViewModelClearAllButtonTextValGetValue = signatureFragmentViewModelClearAllButtonTextVal.getValue();
                    }
                }
                // 0x190 is the label text bit 0x10 plus bits 7 and 8.
                if ((dirtyFlags & 0x190L) != 0) {

                        if (signatureFragmentViewModel != null) {
                            // read signatureFragmentViewModel.signLabelTextVal
                            signatureFragmentViewModelSignLabelTextVal = signatureFragmentViewModel.getSignLabelTextVal();
                        }
                    // Slot 4 pairs with case 4.
                    updateLiveDataRegistration(4, signatureFragmentViewModelSignLabelTextVal);


                    if (signatureFragmentViewModelSignLabelTextVal != null) {
                        // read signatureFragmentViewModel.signLabelTextVal.getValue()
                        signatureFragmentViewModelSignLabelTextValGetValue = signatureFragmentViewModelSignLabelTextVal.getValue();
                    }
                }
                // 0x1a0 is the submit text bit 0x20 plus bits 7 and 8.
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (signatureFragmentViewModel != null) {
                            // read signatureFragmentViewModel.submitButtonTextVal
                            signatureFragmentViewModelSubmitButtonTextVal = signatureFragmentViewModel.getSubmitButtonTextVal();
                        }
                    // Slot 5 pairs with case 5.
                    updateLiveDataRegistration(5, signatureFragmentViewModelSubmitButtonTextVal);


                    if (signatureFragmentViewModelSubmitButtonTextVal != null) {
                        // read signatureFragmentViewModel.submitButtonTextVal.getValue()
                        signatureFragmentViewModelSubmitButtonTextValGetValue = signatureFragmentViewModelSubmitButtonTextVal.getValue();
                    }
                }
                // 0x1c0 is the submit typeface bit 0x40 plus bits 7 and 8.
                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (signatureFragmentViewModel != null) {
                            // read signatureFragmentViewModel.submitButtonTypefaceVal
                            signatureFragmentViewModelSubmitButtonTypefaceVal = signatureFragmentViewModel.getSubmitButtonTypefaceVal();
                        }
                    // Slot 6 pairs with case 6, the last of the seven slots declared in the
                    // constructor.
                    updateLiveDataRegistration(6, signatureFragmentViewModelSubmitButtonTypefaceVal);


                    if (signatureFragmentViewModelSubmitButtonTypefaceVal != null) {
                        // read signatureFragmentViewModel.submitButtonTypefaceVal.getValue()
                        signatureFragmentViewModelSubmitButtonTypefaceValGetValue = signatureFragmentViewModelSubmitButtonTypefaceVal.getValue();
                    }
                }
        }
        // From here each view write uses the same mask as its read above, so a view is touched
        // only when its source was marked dirty.
        if ((dirtyFlags & 0x180L) != 0) {

            // With a null model both locals are still null, so any earlier click listeners are
            // removed from the buttons.
            this.btnSignatureClearAll.setOnClickListener(signatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener);
            this.btnSignatureSubmit.setOnClickListener(signatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Text is set through the library's TextViewBindingAdapter rather than directly on the
            // view; null text is passed through as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSignatureClearAll, signatureFragmentViewModelClearAllButtonTextValGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // A null typeface is passed straight to setTypeface when the LiveData or its value is
            // missing.
            this.btnSignatureClearAll.setTypeface(signatureFragmentViewModelClearAllButtonTypefaceValGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Guarded by 0x1a0, so a change in submit text alone does not touch the clear-all
            // button.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSignatureSubmit, signatureFragmentViewModelSubmitButtonTextValGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The submit typeface uses mask 0x1c0, independent of the submit text mask.
            this.btnSignatureSubmit.setTypeface(signatureFragmentViewModelSubmitButtonTypefaceValGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Updates the label text from bit 0x10 or a model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signLabel, signatureFragmentViewModelSignLabelTextValGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Updates the label typeface from bit 0x1 or a model change.
            this.signLabel.setTypeface(signatureFragmentViewModelSignLabelTypefaceValGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The value is View.VISIBLE or View.GONE, as computed above.
            this.signatureProgressBar.setVisibility(signatureFragmentViewModelProgressBarVisibilityValGetValueViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The current model. It is replaced by setValue on each rebind in which the model or all
         * bindings were marked dirty.
         */
        private com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel value;
        /**
         * Returns null for a null model, so the caller installs no listener instead of one that
         * would call into a missing model.
         */
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onClearAll. The listener is only attached
            // after setValue was given a non-null model.
            this.value.onClearAll(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl1, but forwards clicks to onSubmit. It is attached to the
     * submit button, while the other class goes on the clear-all button.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel value;
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses the model most recently passed to setValue, so after a model swap, clicks reach
            // the new model.
            this.value.onSubmit(arg0); 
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
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(signatureFragmentViewModel.progressBarVisibilityVal.getValue())
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(signatureFragmentViewModel.progressBarVisibilityVal.getValue())
    flag mapping end*/
}
