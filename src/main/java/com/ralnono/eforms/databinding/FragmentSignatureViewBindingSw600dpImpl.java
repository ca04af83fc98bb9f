/*
 * Binds the sw600dp (smallest width 600dp) signature layout to a signature view model. Its seven
 * LiveData values drive the text and typeface of two buttons and a label, plus a progress bar's
 * visibility, and its clear-all and submit handlers become the button click listeners. Setters and
 * LiveData change callbacks only set bits in a shared dirty-flag word under the object's lock,
 * then request a rebind. executeBindings later takes and clears that word in one locked step, then
 * re-reads and applies just the values whose bits are set. Bits 0x1 to 0x40 track LiveData slots 0
 * to 6, 0x80 the view model and 0x100 a full refresh.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

/**
 * Fills in the abstract binding type with the concrete view lookups, LiveData observation and
 * dirty-bit bookkeeping for this layout variant.
 */
public class FragmentSignatureViewBindingSw600dpImpl extends FragmentSignatureViewBinding  {

    /**
     * No included sub-layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are reached by id only and carry
     * no bound expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 9 go to the id-only views; slot 0 is the root and slots 1 to 4 are the
        // expression-bound views found by their tags.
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
    private OnClickListenerImpl1 mSignatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created lazily on the first bind with a view model and then
     * reused, with only their target view model swapped.
     */
    private OnClickListenerImpl mSignatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll immediately narrows this to
     * 0x100, so the first executeBindings refreshes everything.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: resolves the views of root into a 10-slot array, one slot per index 0 to
     * 9 used below, before delegating.
     */
    public FragmentSignatureViewBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the already-resolved view array and hands each typed view to the parent in the
     * order the parent's fields expect.
     */
    private FragmentSignatureViewBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching local field ids 0 to 6 used by
        // updateLiveDataRegistration and onFieldChange.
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
        // Clearing the binding tags on the bound views keeps them from being matched again later.
        this.btnSignatureClearAll.setTag(null);
        this.btnSignatureSubmit.setTag(null);
        // The root RelativeLayout is kept locally because the parent type has no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signLabel.setTag(null);
        this.signatureProgressBar.setTag(null);
        // Tags the root so the binding can be looked up from the view afterwards.
        setRootTag(root);
        // Must run last, once every view field is assigned, because the rebind it requests touches
        // those views.
        invalidateAll();
    }

    /**
     * Forces a full refresh: 0x100 is part of every mask checked in executeBindings, so every
     * value is re-read and every view is updated.
     */
    @Override
    public void invalidateAll() {
        // Plain assignment, not OR, discards any finer-grained bits since 0x100 already covers
        // them.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Requested outside the lock so the rebind scheduling never runs while holding this
        // object's monitor.
        requestRebind();
    }

    /**
     * Reports true whenever any dirty bit is still set, that is, between a change and the next
     * executeBindings.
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
     * Returns true only for the view model variable id; any other id is ignored and reported as
     * not set.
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

    /**
     * Swapping the view model marks bit 0x80, which is part of every per-value mask, so the next
     * pass re-reads all seven LiveData and rebuilds both listeners.
     */
    @Override
    public void setSignatureFragmentViewModel(@Nullable com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel SignatureFragmentViewModel) {
        // Written to the inherited field before the dirty bit is raised, so a rebind triggered by
        // this call always sees the new view model.
        this.mSignatureFragmentViewModel = SignatureFragmentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Lets observers of this binding itself learn that the variable changed.
        notifyPropertyChanged(BR.signatureFragmentViewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData in slot localFieldId changes; routes it to the handler that
     * marks that slot's bit. Returns true when a rebind is needed and false for an unknown slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must agree with the first argument of each updateLiveDataRegistration call
        // in executeBindings, or a change would set the wrong bit.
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
     * Slot 0, the label typeface: marks 0x1 so only the label typeface block runs, unless other
     * bits are also set.
     */
    private boolean onChangeSignatureFragmentViewModelSignLabelTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> SignatureFragmentViewModelSignLabelTypefaceVal, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other field id is reported as not
        // needing a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, progress bar visibility: marks 0x2.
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
     * Slot 2, clear-all button typeface: marks 0x4.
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
    /**
     * Slot 3, clear-all button text: marks 0x8.
     */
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
     * Slot 4, label text: marks 0x10.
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
     * Slot 5, submit button text: marks 0x20.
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
    /**
     * Slot 6, submit button typeface: marks 0x40.
     */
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
     * Applies pending changes. Values are read first into locals under their masks, then written
     * to the views under the same masks. A mask that is not hit leaves both its read and its write
     * skipped, so untouched views keep their state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        android.graphics.Typeface signLabelTypefaceValSignatureFragmentViewModel = null;
        java.lang.String signatureFragmentViewModelClearAllButtonTextValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> signatureFragmentViewModelClearAllButtonTypefaceVal = null;
        android.graphics.Typeface signatureFragmentViewModelClearAllButtonTypefaceValGetValue = null;
        java.lang.String signatureFragmentViewModelSubmitButtonTextValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> signatureFragmentViewModelSubmitButtonTypefaceVal = null;
        android.graphics.Typeface signatureFragmentViewModelSubmitButtonTypefaceValGetValue = null;
        OnClickListenerImpl1 signatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener = null;
        com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel signatureFragmentViewModel = mSignatureFragmentViewModel;
        androidx.lifecycle.LiveData<java.lang.String> signatureFragmentViewModelSignLabelTextVal = null;
        int progressBarVisibilitySignatureFragmentViewModelValViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> signatureFragmentViewModelProgressBarVisibilityVal = null;
        java.lang.Boolean signatureFragmentViewModelProgressBarVisibilityValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> signatureFragmentViewModelSignLabelTypefaceVal = null;
        androidx.lifecycle.LiveData<java.lang.String> signatureFragmentViewModelClearAllButtonTextVal = null;
        boolean progressBarVisibilitySignatureFragmentViewModelValViewVISIBLE = false;
        OnClickListenerImpl signatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener = null;
        java.lang.String signatureFragmentViewModelSignLabelTextValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> signatureFragmentViewModelSubmitButtonTextVal = null;

        // Snapshot and clear in one locked step: a change arriving while this method runs sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1ff is the union of all nine tracked bits; if none is set there is nothing to read.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // Listeners depend only on the view model, so only bits 0x100 or 0x80 rebuild
                // them.
                if ((dirtyFlags & 0x180L) != 0) {
                        // With no view model the listener locals stay null, and the later
                        // setOnClickListener calls detach any previous listeners.
                        if (signatureFragmentViewModel != null) {
                            // read signatureFragmentViewModel::onClearAll
                    if (mSignatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener == null) {
                        mSignatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    // Retargets the reused listener; setValue returns null for a null view model,
                    // else the listener itself.
                    signatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener = mSignatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener.setValue(signatureFragmentViewModel);
                    // read signatureFragmentViewModel::onSubmit
                    if (mSignatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener == null) {
                        mSignatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    signatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener = mSignatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener.setValue(signatureFragmentViewModel);
                }
            }
            // Each value block is gated by 0x180 plus its own slot bit. For example, if only the
            // clear-all text changed, dirtyFlags is 0x8: 0x188 & 0x8 is nonzero, so that block
            // runs, while 0x184 & 0x8 is 0 and the typeface block is skipped.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (signatureFragmentViewModel != null) {
                        // read signatureFragmentViewModel.getSignLabelTypefaceVal()
                        signatureFragmentViewModelSignLabelTypefaceVal = signatureFragmentViewModel.getSignLabelTypefaceVal();
                    }
                    // Re-points slot 0's observer at the current LiveData, or at nothing when the
                    // view model or getter gives null, so later changes reach onFieldChange case
                    // 0.
                    updateLiveDataRegistration(0, signatureFragmentViewModelSignLabelTypefaceVal);


                    // A missing LiveData or an unset value leaves the typeface null, and that null
                    // is applied to the label below.
                    if (signatureFragmentViewModelSignLabelTypefaceVal != null) {
                        // read signatureFragmentViewModel.getSignLabelTypefaceVal().getValue()
                        signLabelTypefaceValSignatureFragmentViewModel = signatureFragmentViewModelSignLabelTypefaceVal.getValue();
                    }
            }
            // The visibility block unboxes the Boolean: a null view model, null LiveData or null
            // value all give false and so View.GONE; only true gives View.VISIBLE.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (signatureFragmentViewModel != null) {
                        // read signatureFragmentViewModel.getProgressBarVisibilityVal()
                        signatureFragmentViewModelProgressBarVisibilityVal = signatureFragmentViewModel.getProgressBarVisibilityVal();
                    }
                    // Observing slot 1 is what lets later show or hide changes set bit 0x2.
                    updateLiveDataRegistration(1, signatureFragmentViewModelProgressBarVisibilityVal);


                    if (signatureFragmentViewModelProgressBarVisibilityVal != null) {
                        // read signatureFragmentViewModel.getProgressBarVisibilityVal().getValue()
                        signatureFragmentViewModelProgressBarVisibilityValGetValue = signatureFragmentViewModelProgressBarVisibilityVal.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(signatureFragmentViewModel.getProgressBarVisibilityVal().getValue())
                    progressBarVisibilitySignatureFragmentViewModelValViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(signatureFragmentViewModelProgressBarVisibilityValGetValue);
                if((dirtyFlags & 0x182L) != 0) {
                    if(progressBarVisibilitySignatureFragmentViewModelValViewVISIBLE) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(signatureFragmentViewModel.getProgressBarVisibilityVal().getValue()) ? View.VISIBLE : View.GONE
                    progressBarVisibilitySignatureFragmentViewModelValViewVISIBLEViewGONE = ((progressBarVisibilitySignatureFragmentViewModelValViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Clear-all typeface, slot 2: read under 0x184 and applied under the same mask.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (signatureFragmentViewModel != null) {
                        // read signatureFragmentViewModel.getClearAllButtonTypefaceVal()
                        signatureFragmentViewModelClearAllButtonTypefaceVal = signatureFragmentViewModel.getClearAllButtonTypefaceVal();
                    }
                    updateLiveDataRegistration(2, signatureFragmentViewModelClearAllButtonTypefaceVal);


                    if (signatureFragmentViewModelClearAllButtonTypefaceVal != null) {
                        // read signatureFragmentViewModel.getClearAllButtonTypefaceVal().getValue()
                        signatureFragmentViewModelClearAllButtonTypefaceValGetValue = signatureFragmentViewModelClearAllButtonTypefaceVal.getValue();
                    }
            }
            // Clear-all text, slot 3: a null string here is passed on to setText as is.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (signatureFragmentViewModel != null) {
                        // read signatureFragmentViewModel.getClearAllButtonTextVal()
                        signatureFragmentViewModelClearAllButtonTextVal = signatureFragmentViewModel.getClearAllButtonTextVal();
                    }
                    updateLiveDataRegistration(3, signatureFragmentViewModelClearAllButtonTextVal);


                    if (signatureFragmentViewModelClearAllButtonTextVal != null) {
                        // read signatureFragmentViewModel.getClearAllButtonTextVal().getValue()
                        signatureFragmentViewModelClearAllButtonTextValGetValue = signatureFragmentViewModelClearAllButtonTextVal.getValue();
                    }
            }
            // Label text, slot 4, gated by 0x190.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (signatureFragmentViewModel != null) {
                        // read signatureFragmentViewModel.getSignLabelTextVal()
                        signatureFragmentViewModelSignLabelTextVal = signatureFragmentViewModel.getSignLabelTextVal();
                    }
                    updateLiveDataRegistration(4, signatureFragmentViewModelSignLabelTextVal);


                    if (signatureFragmentViewModelSignLabelTextVal != null) {
                        // read signatureFragmentViewModel.getSignLabelTextVal().getValue()
                        signatureFragmentViewModelSignLabelTextValGetValue = signatureFragmentViewModelSignLabelTextVal.getValue();
                    }
            }
            // Submit text, slot 5, gated by 0x1a0.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (signatureFragmentViewModel != null) {
                        // read signatureFragmentViewModel.getSubmitButtonTextVal()
                        signatureFragmentViewModelSubmitButtonTextVal = signatureFragmentViewModel.getSubmitButtonTextVal();
                    }
                    updateLiveDataRegistration(5, signatureFragmentViewModelSubmitButtonTextVal);


                    if (signatureFragmentViewModelSubmitButtonTextVal != null) {
                        // read signatureFragmentViewModel.getSubmitButtonTextVal().getValue()
                        signatureFragmentViewModelSubmitButtonTextValGetValue = signatureFragmentViewModelSubmitButtonTextVal.getValue();
                    }
            }
            // Submit typeface, slot 6, gated by 0x1c0.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (signatureFragmentViewModel != null) {
                        // read signatureFragmentViewModel.getSubmitButtonTypefaceVal()
                        signatureFragmentViewModelSubmitButtonTypefaceVal = signatureFragmentViewModel.getSubmitButtonTypefaceVal();
                    }
                    updateLiveDataRegistration(6, signatureFragmentViewModelSubmitButtonTypefaceVal);


                    if (signatureFragmentViewModelSubmitButtonTypefaceVal != null) {
                        // read signatureFragmentViewModel.getSubmitButtonTypefaceVal().getValue()
                        signatureFragmentViewModelSubmitButtonTypefaceValGetValue = signatureFragmentViewModelSubmitButtonTypefaceVal.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {

            // Both buttons are set together because they share the 0x180 condition; null listeners
            // here clear earlier ones.
            this.btnSignatureClearAll.setOnClickListener(signatureFragmentViewModelOnClearAllAndroidViewViewOnClickListener);
            this.btnSignatureSubmit.setOnClickListener(signatureFragmentViewModelOnSubmitAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Goes through TextViewBindingAdapter rather than calling setText directly, so the
            // text is routed through the binding adapter's handling.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSignatureClearAll, signatureFragmentViewModelClearAllButtonTextValGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // May apply a null typeface when the LiveData holds none.
            this.btnSignatureClearAll.setTypeface(signatureFragmentViewModelClearAllButtonTypefaceValGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Same mask as the submit text read, so the local is only used after it has been
            // filled.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSignatureSubmit, signatureFragmentViewModelSubmitButtonTextValGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Same mask as the submit typeface read.
            this.btnSignatureSubmit.setTypeface(signatureFragmentViewModelSubmitButtonTypefaceValGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Label text write, paired with the 0x190 read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signLabel, signatureFragmentViewModelSignLabelTextValGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Label typeface write, paired with the 0x181 read.
            this.signLabel.setTypeface(signLabelTypefaceValSignatureFragmentViewModel);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Uses the VISIBLE or GONE value worked out above; GONE also removes the bar from
            // layout, unlike INVISIBLE.
            this.signatureProgressBar.setVisibility(progressBarVisibilitySignatureFragmentViewModelValViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Target view model for the clear-all click; replaced on each bind rather than allocating
         * a new listener.
         */
        private com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel value;
        /**
         * Returns null for a null view model, so callers can pass the result straight to
         * setOnClickListener and detach the button.
         */
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue hands out the
            // listener only for a non-null view model.
            this.value.onClearAll(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl1, but forwards clicks to the submit handler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel value;
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's submit handler.
            this.value.onSubmit(arg0);
        }
    }
}
