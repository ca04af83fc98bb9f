/*
 * Binds a CustomUnitConfigurationInfoSubViewModel to a LinearLayout that holds two TextViews: a
 * header label and its value. The view model sits in observation slot 0, and its four LiveData
 * values (label text, label typeface, value text, value typeface) sit in slots 1 to 4. A change in
 * any slot sets the matching bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, re-reads only the LiveData whose masks intersect them, and writes text or
 * typeface to the matching TextView. Bit 0x20 forces both TextViews to refresh fully.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnono.eforms.BR;

public class CustomUnitConfigInfoSubViewBindingImpl extends CustomUnitConfigInfoSubViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CustomUnitConfigInfoSubViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root layout at index 0 and the two TextViews at indices 1
        // and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CustomUnitConfigInfoSubViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observation slots, ids 0 to 4: the view model and its four
        // LiveData values.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags are cleared on all three captured views before setRootTag ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.unitConfigSubViewHeader.setTag(null);
        this.unitConfigSubViewHeaderValue.setTag(null);
        setRootTag(root);
        // This leaves only the invalidate-all bit set, so the first pass fills both TextViews even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5 and is part of every mask below; for example, 0x23 = 0x20 | 0x2 |
                // 0x1. Assigning it therefore requests a full refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind was requested but executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.customUnitConfigurationInfoSubViewModel is accepted. Any other id returns false
        // and leaves the binding untouched.
        if (BR.customUnitConfigurationInfoSubViewModel == variableId) {
            setCustomUnitConfigurationInfoSubViewModel((com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoSubViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomUnitConfigurationInfoSubViewModel(@Nullable com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoSubViewModel CustomUnitConfigurationInfoSubViewModel) {
        // Slot 0 now observes the new view model. Bit 0x1 is in all four read masks, so the next
        // pass re-reads every LiveData from it.
        updateRegistration(0, CustomUnitConfigurationInfoSubViewModel);
        this.mCustomUnitConfigurationInfoSubViewModel = CustomUnitConfigurationInfoSubViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customUnitConfigurationInfoSubViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot id picks the handler. Returning true marks the binding as changed, and any id
        // outside 0 to 4 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomUnitConfigurationInfoSubViewModel((com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoSubViewModel) object, fieldId);
            case 1 :
                return onChangeCustomUnitConfigurationInfoSubViewModelSubViewHeaderDataTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 2 :
                return onChangeCustomUnitConfigurationInfoSubViewModelSubViewHeaderLabelVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCustomUnitConfigurationInfoSubViewModelSubViewHeaderLabelTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 4 :
                return onChangeCustomUnitConfigurationInfoSubViewModelSubViewHeaderDataVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomUnitConfigurationInfoSubViewModel(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoSubViewModel CustomUnitConfigurationInfoSubViewModel, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1. Any other field id returns false and
        // sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 appears only in mask 0x23, so only the value TextView's typeface is rewritten.
     */
    private boolean onChangeCustomUnitConfigurationInfoSubViewModelSubViewHeaderDataTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> CustomUnitConfigurationInfoSubViewModelSubViewHeaderDataTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 appears only in mask 0x25, which drives the header label's text.
     */
    private boolean onChangeCustomUnitConfigurationInfoSubViewModelSubViewHeaderLabelVal(androidx.lifecycle.LiveData<java.lang.String> CustomUnitConfigurationInfoSubViewModelSubViewHeaderLabelVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 appears only in mask 0x29, which drives the header label's typeface.
     */
    private boolean onChangeCustomUnitConfigurationInfoSubViewModelSubViewHeaderLabelTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> CustomUnitConfigurationInfoSubViewModelSubViewHeaderLabelTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 appears only in mask 0x31, which drives the value TextView's text.
     */
    private boolean onChangeCustomUnitConfigurationInfoSubViewModelSubViewHeaderDataVal(androidx.lifecycle.LiveData<java.lang.String> CustomUnitConfigurationInfoSubViewModelSubViewHeaderDataVal, int fieldId) {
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
        // The bits are copied and cleared under the lock. A change that arrives during binding
        // then sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model every LiveData local stays null, so both texts and both typefaces are
        // written as null.
        androidx.lifecycle.LiveData<java.lang.String> customUnitConfigurationInfoSubViewModelSubViewHeaderDataVal = null;
        com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoSubViewModel customUnitConfigurationInfoSubViewModel = mCustomUnitConfigurationInfoSubViewModel;
        androidx.lifecycle.LiveData<android.graphics.Typeface> customUnitConfigurationInfoSubViewModelSubViewHeaderDataTypefaceVal = null;
        android.graphics.Typeface customUnitConfigurationInfoSubViewModelSubViewHeaderLabelTypefaceValGetValue = null;
        java.lang.String customUnitConfigurationInfoSubViewModelSubViewHeaderLabelValGetValue = null;
        android.graphics.Typeface customUnitConfigurationInfoSubViewModelSubViewHeaderDataTypefaceValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> customUnitConfigurationInfoSubViewModelSubViewHeaderLabelVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> customUnitConfigurationInfoSubViewModelSubViewHeaderLabelTypefaceVal = null;
        java.lang.String customUnitConfigurationInfoSubViewModelSubViewHeaderDataValGetValue = null;

        // 0x3f covers flags 0 to 5. If none is set, nothing is read, and none of the writes below
        // match either.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x23L) != 0) {

                if (customUnitConfigurationInfoSubViewModel != null) {
                    // read CustomUnitConfigurationInfoSubViewModel::subViewHeaderDataTypefaceVal
                    customUnitConfigurationInfoSubViewModelSubViewHeaderDataTypefaceVal = customUnitConfigurationInfoSubViewModel.getSubViewHeaderDataTypefaceVal();
                }
                // Slot 1 is re-pointed at the current LiveData, even when that is null, so only
                // the current view model's typeface LiveData sets bit 0x2.
                updateLiveDataRegistration(1, customUnitConfigurationInfoSubViewModelSubViewHeaderDataTypefaceVal);

                if (customUnitConfigurationInfoSubViewModelSubViewHeaderDataTypefaceVal != null) {
                    // read CustomUnitConfigurationInfoSubViewModel.subViewHeaderDataTypefaceVal.getValue()
                    customUnitConfigurationInfoSubViewModelSubViewHeaderDataTypefaceValGetValue = customUnitConfigurationInfoSubViewModelSubViewHeaderDataTypefaceVal.getValue();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (customUnitConfigurationInfoSubViewModel != null) {
                    // read CustomUnitConfigurationInfoSubViewModel::subViewHeaderLabelVal
                    customUnitConfigurationInfoSubViewModelSubViewHeaderLabelVal = customUnitConfigurationInfoSubViewModel.getSubViewHeaderLabelVal();
                }
                // Slot 2 follows the header label text LiveData. Its value is read only when that
                // LiveData exists.
                updateLiveDataRegistration(2, customUnitConfigurationInfoSubViewModelSubViewHeaderLabelVal);

                if (customUnitConfigurationInfoSubViewModelSubViewHeaderLabelVal != null) {
                    // read CustomUnitConfigurationInfoSubViewModel.subViewHeaderLabelVal.getValue()
                    customUnitConfigurationInfoSubViewModelSubViewHeaderLabelValGetValue = customUnitConfigurationInfoSubViewModelSubViewHeaderLabelVal.getValue();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                if (customUnitConfigurationInfoSubViewModel != null) {
                    // read CustomUnitConfigurationInfoSubViewModel::subViewHeaderLabelTypefaceVal
                    customUnitConfigurationInfoSubViewModelSubViewHeaderLabelTypefaceVal = customUnitConfigurationInfoSubViewModel.getSubViewHeaderLabelTypefaceVal();
                }
                // Slot 3 follows the header label typeface LiveData under mask 0x29.
                updateLiveDataRegistration(3, customUnitConfigurationInfoSubViewModelSubViewHeaderLabelTypefaceVal);

                if (customUnitConfigurationInfoSubViewModelSubViewHeaderLabelTypefaceVal != null) {
                    // read CustomUnitConfigurationInfoSubViewModel.subViewHeaderLabelTypefaceVal.getValue()
                    customUnitConfigurationInfoSubViewModelSubViewHeaderLabelTypefaceValGetValue = customUnitConfigurationInfoSubViewModelSubViewHeaderLabelTypefaceVal.getValue();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (customUnitConfigurationInfoSubViewModel != null) {
                    // read CustomUnitConfigurationInfoSubViewModel::subViewHeaderDataVal
                    customUnitConfigurationInfoSubViewModelSubViewHeaderDataVal = customUnitConfigurationInfoSubViewModel.getSubViewHeaderDataVal();
                }
                // Slot 4 follows the value text LiveData under mask 0x31.
                updateLiveDataRegistration(4, customUnitConfigurationInfoSubViewModelSubViewHeaderDataVal);

                if (customUnitConfigurationInfoSubViewModelSubViewHeaderDataVal != null) {
                    // read CustomUnitConfigurationInfoSubViewModel.subViewHeaderDataVal.getValue()
                    customUnitConfigurationInfoSubViewModelSubViewHeaderDataValGetValue = customUnitConfigurationInfoSubViewModelSubViewHeaderDataVal.getValue();
                }
            }
        }
        // Worked example: a label text emission sets 0x4. Only 0x4 & 0x25 is nonzero, while 0x4 &
        // 0x29, 0x31 and 0x23 are all zero, so only this setText runs.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitConfigSubViewHeader, customUnitConfigurationInfoSubViewModelSubViewHeaderLabelValGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The label's typeface comes from slot 3, and a null value is passed straight to
            // setTypeface.
            this.unitConfigSubViewHeader.setTypeface(customUnitConfigurationInfoSubViewModelSubViewHeaderLabelTypefaceValGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitConfigSubViewHeaderValue, customUnitConfigurationInfoSubViewModelSubViewHeaderDataValGetValue);
        }
        // The value TextView takes its text from slot 4 and its typeface from slot 1, which is why
        // its two writes use the different masks 0x31 and 0x23.
        if ((dirtyFlags & 0x23L) != 0) {

            this.unitConfigSubViewHeaderValue.setTypeface(customUnitConfigurationInfoSubViewModelSubViewHeaderDataTypefaceValGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): CustomUnitConfigurationInfoSubViewModel
        flag 1 (0x2L): CustomUnitConfigurationInfoSubViewModel.subViewHeaderDataTypefaceVal
        flag 2 (0x4L): CustomUnitConfigurationInfoSubViewModel.subViewHeaderLabelVal
        flag 3 (0x8L): CustomUnitConfigurationInfoSubViewModel.subViewHeaderLabelTypefaceVal
        flag 4 (0x10L): CustomUnitConfigurationInfoSubViewModel.subViewHeaderDataVal
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
