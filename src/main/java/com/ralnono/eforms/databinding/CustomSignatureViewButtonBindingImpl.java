/*
 * Binds a view model's four LiveData values, a background drawable, a typeface, a title string and
 * a text color, onto the single Button inside a LinearLayout root. Setting the view model, or
 * receiving a change notification, ORs a bit into mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later snapshots and clears those bits, re-reads only the LiveData whose
 * bit (or the view-model or invalidate bit) is set, re-points the observers at them and pushes the
 * values to the Button. Local field ids 0 to 4 tie each observed object to one dirty bit, so
 * registration slots, onFieldChange cases and flag masks must stay in step.
 */
package com.ralnono.eforms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;

/**
 * Holds the two mapped views and the dirty bits; the view model field it assigns is inherited,
 * since it is not declared here.
 */
public class CustomSignatureViewButtonBindingImpl extends CustomSignatureViewButtonBinding  {

    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null means no extra views are looked up by id; only the two bound views are mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The Button is the only view that receives data; the LinearLayout is kept only so its tag can
     * be cleared.
     */
    @NonNull
    private final android.widget.Button mboundView1;

    public CustomSignatureViewButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an array of 2 slots, index 0 the root
        // LinearLayout and index 1 the Button, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CustomSignatureViewButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves observer slots for local field ids 0 to 4, the same ids used by
        // updateRegistration, updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once mapBindings has used them to place each view into its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        // Links this binding to root so it can be found again from the view.
        setRootTag(root);
        // Runs last so the first binding pass is scheduled only after both views are assigned.
        invalidateAll();
    }

    /**
     * Sets only flag 5 (0x20), replacing any earlier bits, including the all-ones value
     * mDirtyFlags starts with. Because 0x20 is part of every mask in executeBindings (0x23, 0x25,
     * 0x29, 0x31), one pass re-reads and reapplies all four Button properties.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, for example 0x8 after a title change that has not been
     * bound yet.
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
     * Accepts only the customSignatureButtonViewModel id; any other id returns false and changes
     * nothing. A non-null object of another type fails the cast with ClassCastException, while
     * null passes and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.customSignatureButtonViewModel == variableId) {
            setCustomSignatureButtonViewModel((com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomSignatureButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomSignatureButtonViewModel(@Nullable com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomSignatureButtonViewModel CustomSignatureButtonViewModel) {
        // Slot 0 now observes the new view model, so its whole-object notifications reach
        // onFieldChange case 0.
        updateRegistration(0, CustomSignatureButtonViewModel);
        this.mCustomSignatureButtonViewModel = CustomSignatureButtonViewModel;
        synchronized(this) {
            // Bit 0x1 is contained in every group mask, so replacing the view model re-reads all
            // four values and re-registers slots 1 to 4.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.customSignatureButtonViewModel);
        super.requestRebind();
    }

    /**
     * Routes a change from observed slot localFieldId to that slot's handler; an unknown slot
     * returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSignatureButtonViewModel((com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomSignatureButtonViewModel) object, fieldId);
            case 1 :
                return onChangeCustomSignatureButtonViewModelSignTabVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeCustomSignatureButtonViewModelSignTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 3 :
                return onChangeCustomSignatureButtonViewModelSignTitleDetailsVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeCustomSignatureButtonViewModelSignTextColorVal((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomSignatureButtonViewModel(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomSignatureButtonViewModel CustomSignatureButtonViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the view model dirty; a notification for a
        // specific property id returns false, since this binding reads only the LiveData getters.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomSignatureButtonViewModelSignTabVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomSignatureButtonViewModelSignTabVal, int fieldId) {
        // Bit 0x2 falls only inside mask 0x23, so a new drawable refreshes just the background.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomSignatureButtonViewModelSignTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> CustomSignatureButtonViewModelSignTypefaceVal, int fieldId) {
        // Bit 0x4 falls only inside mask 0x25, so only the typeface is reapplied.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomSignatureButtonViewModelSignTitleDetailsVal(androidx.lifecycle.LiveData<java.lang.String> CustomSignatureButtonViewModelSignTitleDetailsVal, int fieldId) {
        // Bit 0x8 falls only inside mask 0x29, so only the title text is reapplied.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomSignatureButtonViewModelSignTextColorVal(androidx.lifecycle.LiveData<java.lang.Integer> CustomSignatureButtonViewModelSignTextColorVal, int fieldId) {
        // Bit 0x10 falls only inside mask 0x31, so only the text color is reapplied.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while views are being
            // updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Starts at 0, which is also what a null view model or null LiveData value yields.
        int signDetailsTextColorVal = 0;
        com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomSignatureButtonViewModel customSignatureButtonViewModel = mCustomSignatureButtonViewModel;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customSignatureButtonViewModelSignTabVal = null;
        java.lang.String customSignatureButtonViewModelSignTitleDetailsValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> customSignatureButtonViewModelSignTypefaceVal = null;
        androidx.lifecycle.LiveData<java.lang.String> customSignatureButtonViewModelSignTitleDetailsVal = null;
        androidx.lifecycle.LiveData<java.lang.Integer> customSignatureButtonViewModelSignTextColorVal = null;
        java.lang.Integer customSignatureButtonViewModelSignTextColorValGetValue = null;
        android.graphics.Typeface customSignatureButtonViewModelSignTypefaceValGetValue = null;
        android.graphics.drawable.Drawable customSignatureButtonViewModelSignTabValGetValue = null;

        // 0x3f covers all six bits; with none set nothing is read and no setter below runs either.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 is view model (0x1) plus signTabVal (0x2) plus invalidate (0x20). With flags
            // 0x10 alone this block is skipped, because 0x10 & 0x23 is 0.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (customSignatureButtonViewModel != null) {
                        // read CustomSignatureButtonViewModel.signTabVal
                        customSignatureButtonViewModelSignTabVal = customSignatureButtonViewModel.getSignTabVal();
                    }
                    // Called even with null, so slot 1 drops its old observer when the view model
                    // or its LiveData is gone; otherwise it re-points at the current LiveData.
                    updateLiveDataRegistration(1, customSignatureButtonViewModelSignTabVal);


                    // A null LiveData, or one holding no value, leaves the drawable null, and that
                    // null is passed on to setBackground.
                    if (customSignatureButtonViewModelSignTabVal != null) {
                        // read CustomSignatureButtonViewModel.signTabVal.getValue()
                        customSignatureButtonViewModelSignTabValGetValue = customSignatureButtonViewModelSignTabVal.getValue();
                    }
            }
            // 0x25 is the view-model, signTypefaceVal and invalidate bits.
            if ((dirtyFlags & 0x25L) != 0) {



                    if (customSignatureButtonViewModel != null) {
                        // read CustomSignatureButtonViewModel.signTypefaceVal
                        customSignatureButtonViewModelSignTypefaceVal = customSignatureButtonViewModel.getSignTypefaceVal();
                    }
                    // Slot 2 follows the current typeface LiveData, or stops observing when it is
                    // null.
                    updateLiveDataRegistration(2, customSignatureButtonViewModelSignTypefaceVal);


                    if (customSignatureButtonViewModelSignTypefaceVal != null) {
                        // read CustomSignatureButtonViewModel.signTypefaceVal.getValue()
                        customSignatureButtonViewModelSignTypefaceValGetValue = customSignatureButtonViewModelSignTypefaceVal.getValue();
                    }
            }
            // 0x29 is the view-model, signTitleDetailsVal and invalidate bits.
            if ((dirtyFlags & 0x29L) != 0) {



                    if (customSignatureButtonViewModel != null) {
                        // read CustomSignatureButtonViewModel.signTitleDetailsVal
                        customSignatureButtonViewModelSignTitleDetailsVal = customSignatureButtonViewModel.getSignTitleDetailsVal();
                    }
                    updateLiveDataRegistration(3, customSignatureButtonViewModelSignTitleDetailsVal);


                    if (customSignatureButtonViewModelSignTitleDetailsVal != null) {
                        // read CustomSignatureButtonViewModel.signTitleDetailsVal.getValue()
                        customSignatureButtonViewModelSignTitleDetailsValGetValue = customSignatureButtonViewModelSignTitleDetailsVal.getValue();
                    }
            }
            // 0x31 is the view-model, signTextColorVal and invalidate bits.
            if ((dirtyFlags & 0x31L) != 0) {



                    if (customSignatureButtonViewModel != null) {
                        // read CustomSignatureButtonViewModel.signTextColorVal
                        customSignatureButtonViewModelSignTextColorVal = customSignatureButtonViewModel.getSignTextColorVal();
                    }
                    updateLiveDataRegistration(4, customSignatureButtonViewModelSignTextColorVal);


                    // A missing value stays a null Integer here; safeUnbox below turns it into 0
                    // instead of throwing on unboxing.
                    if (customSignatureButtonViewModelSignTextColorVal != null) {
                        // read CustomSignatureButtonViewModel.signTextColorVal.getValue()
                        customSignatureButtonViewModelSignTextColorValGetValue = customSignatureButtonViewModelSignTextColorVal.getValue();
                    }


                    // read safeUnbox(CustomSignatureButtonViewModel.signTextColorVal.getValue())
                    signDetailsTextColorVal = androidx.databinding.ViewDataBinding.safeUnbox(customSignatureButtonViewModelSignTextColorValGetValue);
            }
        }
        // Each setter reuses the mask of its read block, so it runs exactly when its value was
        // freshly read in this pass.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, customSignatureButtonViewModelSignTabValGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, customSignatureButtonViewModelSignTitleDetailsValGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A color LiveData holding 0xFF000000 arrives here as that int; a null value arrives
            // as 0, a fully transparent color int.
            this.mboundView1.setTextColor(signDetailsTextColorVal);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // A null typeface is passed straight through to setTypeface.
            this.mboundView1.setTypeface(customSignatureButtonViewModelSignTypefaceValGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customSignatureButtonViewModel
        flag 1 (0x2L): customSignatureButtonViewModel.signTabVal
        flag 2 (0x4L): customSignatureButtonViewModel.signTypefaceVal
        flag 3 (0x8L): customSignatureButtonViewModel.signTitleDetailsVal
        flag 4 (0x10L): customSignatureButtonViewModel.signTextColorVal
        flag 5 (0x20L): null
    flag mapping end*/
}
