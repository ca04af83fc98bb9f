/*
 * Pushes four LiveData values from a view model, a background drawable, a typeface, a title string
 * and a text color, onto the one Button inside a LinearLayout root. Each change source owns one
 * bit in mDirtyFlags, set under the object lock by the setter or by onFieldChange, after which a
 * rebind is requested. executeBindings takes and clears the bits, re-reads and re-observes only
 * the LiveData selected by them, then applies the results to the Button. Slot ids 0 to 4 must
 * match across registration calls, onFieldChange cases and the flag masks.
 */
package com.ralnono.eforms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;

/**
 * Keeps the two mapped views and the dirty bits; the view model field it writes is inherited, as
 * it is not declared here.
 */
public class CustomSignatureViewButtonBindingSw600dpImpl extends CustomSignatureViewButtonBinding  {

    /**
     * Null means there are no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null means no further views are fetched by id; only the two bound views are mapped.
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
     * Every data-driven property lands on this Button; the LinearLayout only has its tag cleared.
     */
    @NonNull
    private final android.widget.Button mboundView1;

    public CustomSignatureViewButtonBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array from the tree under root, slot 0 the LinearLayout and
        // slot 1 the Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CustomSignatureViewButtonBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves observer slots 0 to 4, one for the view model and one per LiveData.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already used the tags to find these views, so they are reset.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        // Associates this binding with root for later lookup from the view.
        setRootTag(root);
        // Placed last so the first pass is scheduled only once both views are set.
        invalidateAll();
    }

    /**
     * Overwrites the bits with flag 5 (0x20) alone, replacing the all-ones starting value too;
     * 0x20 sits in each of the masks 0x23, 0x25, 0x29 and 0x31, so the next pass refreshes all
     * four properties.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, such as 0x4 after a typeface change still waiting to be bound.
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
     * Only the customSignatureButtonViewModel id is accepted; other ids return false. A non-null
     * object of the wrong type throws ClassCastException at the cast, and null clears the view
     * model.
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
        // Moves slot 0's observer to the new view model so its whole-object changes arrive at
        // onFieldChange case 0.
        updateRegistration(0, CustomSignatureButtonViewModel);
        this.mCustomSignatureButtonViewModel = CustomSignatureButtonViewModel;
        synchronized(this) {
            // 0x1 appears in all four group masks, so a new view model causes every value to be
            // re-read and slots 1 to 4 to be re-registered.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding, then schedules executeBindings.
        notifyPropertyChanged(BR.customSignatureButtonViewModel);
        super.requestRebind();
    }

    /**
     * Dispatches by slot; a slot outside 0 to 4 returns false, so nothing is marked dirty.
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
        // Only BR._all marks the view model dirty; a specific property id returns false, because
        // only the LiveData getters are read here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomSignatureButtonViewModelSignTabVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomSignatureButtonViewModelSignTabVal, int fieldId) {
        // 0x2 lies only in mask 0x23, so only the background is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomSignatureButtonViewModelSignTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> CustomSignatureButtonViewModelSignTypefaceVal, int fieldId) {
        // 0x4 lies only in mask 0x25, so only the typeface is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomSignatureButtonViewModelSignTitleDetailsVal(androidx.lifecycle.LiveData<java.lang.String> CustomSignatureButtonViewModelSignTitleDetailsVal, int fieldId) {
        // 0x8 lies only in mask 0x29, so only the title text is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomSignatureButtonViewModelSignTextColorVal(androidx.lifecycle.LiveData<java.lang.Integer> CustomSignatureButtonViewModelSignTextColorVal, int fieldId) {
        // 0x10 lies only in mask 0x31, so only the text color is refreshed.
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
            // Taking and zeroing the bits under the lock means a change during the view updates
            // sets new bits and causes another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0 is also the result whenever the view model or the color value is null.
        int signDetailsTextColorVal = 0;
        java.lang.String customSignatureButtonViewModelSignTitleDetailsValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> customSignatureButtonViewModelSignTextColorVal = null;
        androidx.lifecycle.LiveData<java.lang.String> customSignatureButtonViewModelSignTitleDetailsVal = null;
        android.graphics.Typeface customSignatureButtonViewModelSignTypefaceValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> customSignatureButtonViewModelSignTypefaceVal = null;
        com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomSignatureButtonViewModel customSignatureButtonViewModel = mCustomSignatureButtonViewModel;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customSignatureButtonViewModelSignTabVal = null;
        java.lang.Integer customSignatureButtonViewModelSignTextColorValGetValue = null;
        android.graphics.drawable.Drawable customSignatureButtonViewModelSignTabValGetValue = null;

        // 0x3f spans all six bits; with none set, no reads happen and the setters' masks fail as
        // well.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 combines view model (0x1), signTitleDetailsVal (0x8) and invalidate (0x20). The
            // four read blocks are independent, so their order does not affect the result.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (customSignatureButtonViewModel != null) {
                        // read CustomSignatureButtonViewModel.signTitleDetailsVal
                        customSignatureButtonViewModelSignTitleDetailsVal = customSignatureButtonViewModel.getSignTitleDetailsVal();
                    }
                    // Runs with null too, so slot 3 stops observing a LiveData that is no longer
                    // reachable.
                    updateLiveDataRegistration(3, customSignatureButtonViewModelSignTitleDetailsVal);


                    // No LiveData or no value leaves the title null, and setText receives that
                    // null.
                    if (customSignatureButtonViewModelSignTitleDetailsVal != null) {
                        // read CustomSignatureButtonViewModel.signTitleDetailsVal.getValue()
                        customSignatureButtonViewModelSignTitleDetailsValGetValue = customSignatureButtonViewModelSignTitleDetailsVal.getValue();
                    }
            }
            // 0x25 combines the view-model, signTypefaceVal and invalidate bits.
            if ((dirtyFlags & 0x25L) != 0) {



                    if (customSignatureButtonViewModel != null) {
                        // read CustomSignatureButtonViewModel.signTypefaceVal
                        customSignatureButtonViewModelSignTypefaceVal = customSignatureButtonViewModel.getSignTypefaceVal();
                    }
                    // Slot 2 is re-pointed at the current typeface LiveData, or released when it
                    // is null.
                    updateLiveDataRegistration(2, customSignatureButtonViewModelSignTypefaceVal);


                    if (customSignatureButtonViewModelSignTypefaceVal != null) {
                        // read CustomSignatureButtonViewModel.signTypefaceVal.getValue()
                        customSignatureButtonViewModelSignTypefaceValGetValue = customSignatureButtonViewModelSignTypefaceVal.getValue();
                    }
            }
            // 0x31 combines the view-model, signTextColorVal and invalidate bits; with flags 0x2
            // alone this block is skipped, since 0x2 & 0x31 is 0.
            if ((dirtyFlags & 0x31L) != 0) {



                    if (customSignatureButtonViewModel != null) {
                        // read CustomSignatureButtonViewModel.signTextColorVal
                        customSignatureButtonViewModelSignTextColorVal = customSignatureButtonViewModel.getSignTextColorVal();
                    }
                    // Slot 4 follows the current color LiveData, or is released on null.
                    updateLiveDataRegistration(4, customSignatureButtonViewModelSignTextColorVal);


                    // The Integer may still be null here; safeUnbox below maps that to 0 rather
                    // than throwing.
                    if (customSignatureButtonViewModelSignTextColorVal != null) {
                        // read CustomSignatureButtonViewModel.signTextColorVal.getValue()
                        customSignatureButtonViewModelSignTextColorValGetValue = customSignatureButtonViewModelSignTextColorVal.getValue();
                    }


                    // read safeUnbox(CustomSignatureButtonViewModel.signTextColorVal.getValue())
                    signDetailsTextColorVal = androidx.databinding.ViewDataBinding.safeUnbox(customSignatureButtonViewModelSignTextColorValGetValue);
            }
            // 0x23 combines the view-model, signTabVal and invalidate bits.
            if ((dirtyFlags & 0x23L) != 0) {



                    if (customSignatureButtonViewModel != null) {
                        // read CustomSignatureButtonViewModel.signTabVal
                        customSignatureButtonViewModelSignTabVal = customSignatureButtonViewModel.getSignTabVal();
                    }
                    // Slot 1 follows the current drawable LiveData, or is released on null.
                    updateLiveDataRegistration(1, customSignatureButtonViewModelSignTabVal);


                    // Without a LiveData or a value, the drawable stays null and setBackground
                    // receives null.
                    if (customSignatureButtonViewModelSignTabVal != null) {
                        // read CustomSignatureButtonViewModel.signTabVal.getValue()
                        customSignatureButtonViewModelSignTabValGetValue = customSignatureButtonViewModelSignTabVal.getValue();
                    }
            }
        }
        // Each setter shares its read block's mask, so it runs only when its value was re-read in
        // this pass.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, customSignatureButtonViewModelSignTabValGetValue);
        }
        // The title string read above, possibly null, goes to the Button's text.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, customSignatureButtonViewModelSignTitleDetailsValGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A value of 0xFF000000 is applied as is; a null value reaches here as 0, a fully
            // transparent color int.
            this.mboundView1.setTextColor(signDetailsTextColorVal);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // A null typeface is handed directly to setTypeface.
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
