/*
 * Binds a UnitConfigurationCardHolderViewModel to a card made of five views: the card itself, a
 * layout, a unit button, a docs button and a comments button. When the view model is set, or when
 * any of its five observed LiveData values emits, the matching bit in mDirtyFlags is set and a
 * rebind is requested. executeBindings later takes and clears those bits, then refreshes only the
 * views whose masks intersect them. Taps on the card, the layout or the unit button reach
 * onUnitConfigSelected, and the docs and comments buttons reach onDocsClick and onCommentsClick,
 * through three reusable listener objects. The bit layout is listed in the flag mapping at the end
 * of the class.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnono.eforms.BR;

/**
 * Each observed value owns one local field id: 0 for the view model and 1 to 5 for its LiveData.
 * That id is both the registration slot and the bit position in mDirtyFlags, so the slot numbers
 * used below must stay in step with the bit values.
 */
public class CustomUnitCardViewHolderBindingSw720dpImpl extends CustomUnitCardViewHolderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    private OnClickListenerImpl mCardHolderViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mCardHolderViewModelOnDocsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mCardHolderViewModelOnCommentsClickAndroidViewViewOnClickListener;

    public CustomUnitCardViewHolderBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped, at indices 0 to 4, which matches the five casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CustomUnitCardViewHolderBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observation slots, local field ids 0 to 5, that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // The tags are cleared on all five captured views before setRootTag ties the root to this
        // binding.
        this.btnMultiUnitBtn.setTag(null);
        this.formMultipleCardViewHolder.setTag(null);
        this.formUnitConfigComments.setTag(null);
        this.formUnitConfigDocs.setTag(null);
        this.unitConfigCardView.setTag(null);
        setRootTag(root);
        // This leaves only the invalidate-all bit set, so the first pass writes every view even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, and every mask in executeBindings includes it, so one pass
                // rewrites all views. Assigning instead of OR-ing is harmless because 0x40 already
                // covers every other bit.
                mDirtyFlags = 0x40L;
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
        // Only BR.cardHolderViewModel is accepted. Any other id returns false and changes nothing,
        // and an object of the wrong type for that id fails the cast.
        boolean variableSet = true;
        if (BR.cardHolderViewModel == variableId) {
            setCardHolderViewModel((com.ralnono.eforms.viewmodel.custom.UnitConfigurationCardHolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardHolderViewModel(@Nullable com.ralnono.eforms.viewmodel.custom.UnitConfigurationCardHolderViewModel CardHolderViewModel) {
        // Slot 0 now observes the new view model. Bit 0x1 is part of every read mask, so the next
        // pass re-reads all five LiveData values and rebuilds the click listeners from it.
        updateRegistration(0, CardHolderViewModel);
        this.mCardHolderViewModel = CardHolderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's own cardHolderViewModel property are notified before the
        // rebind is requested.
        notifyPropertyChanged(BR.cardHolderViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration or
        // updateLiveDataRegistration. Returning true marks the binding as changed, and any id
        // outside 0 to 5 is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeCardHolderViewModel((com.ralnono.eforms.viewmodel.custom.UnitConfigurationCardHolderViewModel) object, fieldId);
            case 1 :
                return onChangeCardHolderViewModelUnitConfigDrawableVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeCardHolderViewModelDocsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeCardHolderViewModelCommentsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCardHolderViewModelDocsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeCardHolderViewModelCommentsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardHolderViewModel(com.ralnono.eforms.viewmodel.custom.UnitConfigurationCardHolderViewModel CardHolderViewModel, int fieldId) {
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
     * A new unitConfigDrawableVal value sets 0x2. Only mask 0x43 contains that bit, so only the
     * unit button's drawables are rebound.
     */
    private boolean onChangeCardHolderViewModelUnitConfigDrawableVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CardHolderViewModelUnitConfigDrawableVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 appears only in mask 0x45, so only docsVisibilityVal is re-read and only the docs
     * button's visibility is rewritten.
     */
    private boolean onChangeCardHolderViewModelDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CardHolderViewModelDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 appears only in mask 0x49, which drives the comments button's visibility.
     */
    private boolean onChangeCardHolderViewModelCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CardHolderViewModelCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 appears only in mask 0x51, which drives the docs button's background.
     */
    private boolean onChangeCardHolderViewModelDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CardHolderViewModelDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 appears only in mask 0x61, which drives the comments button's background.
     */
    private boolean onChangeCardHolderViewModelCommentsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CardHolderViewModelCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during binding
        // then sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or 0. With no view model, each drawable is therefore bound as
        // null and each visibility resolves to GONE.
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> cardHolderViewModelUnitConfigDrawableVal = null;
        android.graphics.drawable.Drawable cardHolderViewModelDocsIconValGetValue = null;
        int cardHolderViewModelDocsVisibilityValViewVISIBLEViewGONE = 0;
        int cardHolderViewModelCommentsVisibilityValViewVISIBLEViewGONE = 0;
        com.ralnono.eforms.viewmodel.custom.UnitConfigurationCardHolderViewModel cardHolderViewModel = mCardHolderViewModel;
        android.graphics.drawable.Drawable cardHolderViewModelCommentsIconValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> cardHolderViewModelCommentsIconVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> cardHolderViewModelCommentsVisibilityVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> cardHolderViewModelDocsIconVal = null;
        java.lang.Boolean cardHolderViewModelCommentsVisibilityValGetValue = null;
        android.graphics.drawable.Drawable cardHolderViewModelUnitConfigDrawableValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> cardHolderViewModelDocsVisibilityVal = null;
        OnClickListenerImpl2 cardHolderViewModelOnCommentsClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 cardHolderViewModelOnDocsClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl cardHolderViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener = null;
        java.lang.Boolean cardHolderViewModelDocsVisibilityValGetValue = null;

        // 0x7f covers flags 0 to 6. If none of them is set, nothing is read, and none of the view
        // writes below match either.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Mask 0x41 is the view model bit plus invalidate-all, because the listeners depend
            // only on the view model and on none of the LiveData.
            if ((dirtyFlags & 0x41L) != 0) {

                if (cardHolderViewModel != null) {
                    // read cardHolderViewModel.onUnitConfigSelected(view) method
                    if (mCardHolderViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener == null) {
                        mCardHolderViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue hands back the shared listener. When cardHolderViewModel is null
                    // this block is skipped and the locals stay null, so all five views receive a
                    // null click listener.
                    cardHolderViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener = mCardHolderViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener.setValue(cardHolderViewModel);
                    // read cardHolderViewModel.onDocsClick(view) method
                    if (mCardHolderViewModelOnDocsClickAndroidViewViewOnClickListener == null) {
                        mCardHolderViewModelOnDocsClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    cardHolderViewModelOnDocsClickAndroidViewViewOnClickListener = mCardHolderViewModelOnDocsClickAndroidViewViewOnClickListener.setValue(cardHolderViewModel);
                    // read cardHolderViewModel.onCommentsClick(view) method
                    if (mCardHolderViewModelOnCommentsClickAndroidViewViewOnClickListener == null) {
                        mCardHolderViewModelOnCommentsClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    cardHolderViewModelOnCommentsClickAndroidViewViewOnClickListener = mCardHolderViewModelOnCommentsClickAndroidViewViewOnClickListener.setValue(cardHolderViewModel);
                }
            }
            // Mask 0x43 is invalidate-all, the view model or unitConfigDrawableVal.
            if ((dirtyFlags & 0x43L) != 0) {

                if (cardHolderViewModel != null) {
                    // read cardHolderViewModel::unitConfigDrawableVal
                    cardHolderViewModelUnitConfigDrawableVal = cardHolderViewModel.getUnitConfigDrawableVal();
                }
                // Slot 1 is re-pointed at the current LiveData, or at none when it is null, so
                // later emissions from it set bit 0x2. This step runs even when there is no view
                // model.
                updateLiveDataRegistration(1, cardHolderViewModelUnitConfigDrawableVal);

                if (cardHolderViewModelUnitConfigDrawableVal != null) {
                    // read cardHolderViewModel.unitConfigDrawableVal.getValue()
                    cardHolderViewModelUnitConfigDrawableValGetValue = cardHolderViewModelUnitConfigDrawableVal.getValue();
                }
            }
            // Worked example: a docs visibility emission leaves dirtyFlags at 0x4. Since 0x4 &
            // 0x45 = 0x4, this block runs, while the drawable, comments and icon blocks all
            // compute zero.
            if ((dirtyFlags & 0x45L) != 0) {

                if (cardHolderViewModel != null) {
                    // read cardHolderViewModel::docsVisibilityVal
                    cardHolderViewModelDocsVisibilityVal = cardHolderViewModel.getDocsVisibilityVal();
                }
                updateLiveDataRegistration(2, cardHolderViewModelDocsVisibilityVal);

                if (cardHolderViewModelDocsVisibilityVal != null) {
                    // read cardHolderViewModel.docsVisibilityVal.getValue()
                    cardHolderViewModelDocsVisibilityValGetValue = cardHolderViewModelDocsVisibilityVal.getValue();
                }

                // read safeUnbox(cardHolderViewModel.docsVisibilityVal.getValue())
                boolean cardHolderViewModelDocsVisibilityValSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(cardHolderViewModelDocsVisibilityValGetValue);
                if ((dirtyFlags & 0x45L) != 0) {
                    if (cardHolderViewModelDocsVisibilityValSafeUnbox) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // docs button is shown only while docsVisibilityVal is true
                cardHolderViewModelDocsVisibilityValViewVISIBLEViewGONE = cardHolderViewModelDocsVisibilityValSafeUnbox ? View.VISIBLE : View.GONE;
            }
            // This mirrors the docs block, using slot 3 and mask 0x49. A null or unset
            // commentsVisibilityVal unboxes to false and hides the comments button.
            if ((dirtyFlags & 0x49L) != 0) {

                if (cardHolderViewModel != null) {
                    // read cardHolderViewModel::commentsVisibilityVal
                    cardHolderViewModelCommentsVisibilityVal = cardHolderViewModel.getCommentsVisibilityVal();
                }
                updateLiveDataRegistration(3, cardHolderViewModelCommentsVisibilityVal);

                if (cardHolderViewModelCommentsVisibilityVal != null) {
                    // read cardHolderViewModel.commentsVisibilityVal.getValue()
                    cardHolderViewModelCommentsVisibilityValGetValue = cardHolderViewModelCommentsVisibilityVal.getValue();
                }

                // read safeUnbox(cardHolderViewModel.commentsVisibilityVal.getValue())
                boolean cardHolderViewModelCommentsVisibilityValSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(cardHolderViewModelCommentsVisibilityValGetValue);
                if ((dirtyFlags & 0x49L) != 0) {
                    if (cardHolderViewModelCommentsVisibilityValSafeUnbox) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // comments button is shown only while commentsVisibilityVal is true
                cardHolderViewModelCommentsVisibilityValViewVISIBLEViewGONE = cardHolderViewModelCommentsVisibilityValSafeUnbox ? View.VISIBLE : View.GONE;
            }
            // Mask 0x51 re-reads docsIconVal and registers it in slot 4.
            if ((dirtyFlags & 0x51L) != 0) {

                if (cardHolderViewModel != null) {
                    // read cardHolderViewModel::docsIconVal
                    cardHolderViewModelDocsIconVal = cardHolderViewModel.getDocsIconVal();
                }
                updateLiveDataRegistration(4, cardHolderViewModelDocsIconVal);

                if (cardHolderViewModelDocsIconVal != null) {
                    // read cardHolderViewModel.docsIconVal.getValue()
                    cardHolderViewModelDocsIconValGetValue = cardHolderViewModelDocsIconVal.getValue();
                }
            }
            // Mask 0x61 re-reads commentsIconVal and registers it in slot 5.
            if ((dirtyFlags & 0x61L) != 0) {

                if (cardHolderViewModel != null) {
                    // read cardHolderViewModel::commentsIconVal
                    cardHolderViewModelCommentsIconVal = cardHolderViewModel.getCommentsIconVal();
                }
                updateLiveDataRegistration(5, cardHolderViewModelCommentsIconVal);

                if (cardHolderViewModelCommentsIconVal != null) {
                    // read cardHolderViewModel.commentsIconVal.getValue()
                    cardHolderViewModelCommentsIconValGetValue = cardHolderViewModelCommentsIconVal.getValue();
                }
            }
        }

        // Each view write uses the same mask as the read that produced its value, so a view is
        // touched only when that value was just recomputed. A missing value is passed through as
        // null.
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.btnMultiUnitBtn, cardHolderViewModelUnitConfigDrawableValGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.btnMultiUnitBtn, cardHolderViewModelUnitConfigDrawableValGetValue);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Three views share the unit-selection listener, so a tap on the card, the layout or
            // the unit button all end in onUnitConfigSelected with the tapped view.
            this.btnMultiUnitBtn.setOnClickListener(cardHolderViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener);
            this.formMultipleCardViewHolder.setOnClickListener(cardHolderViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener);
            this.formUnitConfigComments.setOnClickListener(cardHolderViewModelOnCommentsClickAndroidViewViewOnClickListener);
            this.formUnitConfigDocs.setOnClickListener(cardHolderViewModelOnDocsClickAndroidViewViewOnClickListener);
            this.unitConfigCardView.setOnClickListener(cardHolderViewModelOnUnitConfigSelectedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The comments icon is applied as the button's background, not as a compound drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formUnitConfigComments, cardHolderViewModelCommentsIconValGetValue);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.formUnitConfigComments.setVisibility(cardHolderViewModelCommentsVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formUnitConfigDocs, cardHolderViewModelDocsIconValGetValue);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.formUnitConfigDocs.setVisibility(cardHolderViewModelDocsVisibilityValViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the view model that clicks are forwarded to, and it is replaced on every bind
         * through setValue.
         */
        private com.ralnono.eforms.viewmodel.custom.UnitConfigurationCardHolderViewModel value;
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.custom.UnitConfigurationCardHolderViewModel value) {
            this.value = value;
            // Returning null for a null target means the caller attaches no listener, instead of
            // one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUnitConfigSelected(arg0); 
        }
    }
    /**
     * This follows the same pattern as OnClickListenerImpl but forwards the clicked view to
     * onDocsClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.UnitConfigurationCardHolderViewModel value;
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.viewmodel.custom.UnitConfigurationCardHolderViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDocsClick(arg0); 
        }
    }
    /**
     * This follows the same pattern as OnClickListenerImpl but forwards the clicked view to
     * onCommentsClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.UnitConfigurationCardHolderViewModel value;
        public OnClickListenerImpl2 setValue(com.ralnono.eforms.viewmodel.custom.UnitConfigurationCardHolderViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCommentsClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardHolderViewModel
        flag 1 (0x2L): cardHolderViewModel.unitConfigDrawableVal
        flag 2 (0x4L): cardHolderViewModel.docsVisibilityVal
        flag 3 (0x8L): cardHolderViewModel.commentsVisibilityVal
        flag 4 (0x10L): cardHolderViewModel.docsIconVal
        flag 5 (0x20L): cardHolderViewModel.commentsIconVal
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): commentsVisibilityVal false
        flag 8 (0x100L): commentsVisibilityVal true
        flag 9 (0x200L): docsVisibilityVal false
        flag 10 (0x400L): docsVisibilityVal true
    flag mapping end*/
}
