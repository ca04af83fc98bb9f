/*
 * Binds a date-entry row to a DateViewModel: a title TextView, a date EditText, a calendar button,
 * and comments and docs buttons, all inside a root LinearLayout whose alpha is also bound. Setting
 * the view model, or a change in any of its twelve observed LiveData values, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of the bits and clears
 * them. It re-reads only the values whose groups are dirty, moves the LiveData observers onto the
 * current instances, and pushes the results onto the views. Bit 0 (the view model) and bit 13
 * (invalidate all) are part of every group mask, so replacing the view model or invalidating
 * refreshes every view.
 */
package com.ralnono.eforms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

/**
 * Each view's state is kept in step with one view model property, and each property is tied to one
 * bit of mDirtyFlags as listed in the flag mapping at the end of the class.
 */
public class CustomDateControlBindingImpl extends CustomDateControlBinding {

    /**
     * Stays null because this layout pulls in no included layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views that have an id but no binding expression are listed here; mapBindings finds
        // the other views by their tags.
        sViewsWithIds = new SparseIntArray();
        // Puts the childQueDateTimeViewLayout container in slot 6 of the bindings array, which the
        // private constructor passes to the superclass as a LinearLayout.
        sViewsWithIds.put(R.id.childQueDateTimeViewLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mDateViewModelOnDocsClickAndroidViewViewOnClickListener;
    /**
     * Created once, on the first bind with a non-null view model; later binds only point it at the
     * current view model through setValue.
     */
    private OnClickListenerImpl1 mDateViewModelOnCalenderViewClickedAndroidViewViewOnClickListener;
    /**
     * Cached in the same way, so rebinding the same view model hands the view the same instance
     * instead of a new one each pass.
     */
    private OnClickListenerImpl2 mDateViewModelOnCommentsClickAndroidViewViewOnClickListener;
    /**
     * Holds the watcher most recently added to formDateControl, so the next bind can remove it
     * before adding the new one; without it, watchers would pile up on every view model change.
     */
    private android.text.TextWatcher mOldDateViewModelDateTextWatcher;

    public CustomDateControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a seven-slot array, indices 0
        // through 6, which the private constructor then casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CustomDateControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of observable slots, 0 through 12, that updateRegistration and
        // updateLiveDataRegistration may use; it must match the cases in onFieldChange.
        super(bindingComponent, root, 13
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were only needed by mapBindings to find these views, so they are cleared once
        // the views are held in fields.
        this.btnFormDateCalender.setTag(null);
        this.formDateComments.setTag(null);
        this.formDateControl.setTag(null);
        this.formDateDocs.setTag(null);
        this.formDateTitle.setTag(null);
        // Slot 0 is the root LinearLayout; it is kept here only so its alpha can be bound.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before a view
        // model is set; in that case each view gets the default value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is flag 13, which every group mask in executeBindings includes. For
                // example, 0x2000 & 0x2011 is non-zero, so a full invalidate re-reads and
                // reapplies each group.
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row fold
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that every writer of mDirtyFlags uses, so a bit set on another
        // thread is seen here.
        synchronized(this) {
            // Any bit left over means some view may still be out of date with its source.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the dateViewModel id is accepted; any other id returns false so the caller knows
        // this layout does not declare that variable.
        boolean variableSet = true;
        if (BR.dateViewModel == variableId) {
            setDateViewModel((com.ralnono.eforms.viewmodel.custom.DateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDateViewModel(@Nullable com.ralnono.eforms.viewmodel.custom.DateViewModel DateViewModel) {
        // Slot 0 observes the view model object itself; its change notices come back through
        // onFieldChange case 0 and set bit 0x1.
        updateRegistration(0, DateViewModel);
        // The field is written before the dirty bit is set, so the pass that the bit triggers
        // reads the new view model.
        this.mDateViewModel = DateViewModel;
        synchronized(this) {
            // Bit 0x1 is in every group mask (0x2001, 0x2003, and so on up to 0x3001), so a new
            // view model makes every view re-read its value from it.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its dateViewModel variable changed.
        notifyPropertyChanged(BR.dateViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used at registration; for slots 1 through 12 the handler
        // sets bit 1 << slot, for example slot 4 sets 0x10.
        switch (localFieldId) {
            case 0 :
                // Only BR._all notifications count here, so a change to any single named property
                // of the view model is ignored by this binding.
                return onChangeDateViewModel((com.ralnono.eforms.viewmodel.custom.DateViewModel) object, fieldId);
            case 1 :
                return onChangeDateViewModelCommentsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeDateViewModelDocsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeDateViewModelTitleFontDataVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 4 :
                return onChangeDateViewModelCurrentDateVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDateViewModelDocsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onChangeDateViewModelTitleDataVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeDateViewModelDocsDependentEnabledVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeDateViewModelIsDateReadOnlyVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeDateViewModelDateLayoutAlphaVal((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 10 :
                return onChangeDateViewModelCommentsDependentEnabledVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeDateViewModelDateFontDataVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 12 :
                return onChangeDateViewModelCommentsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot returns false, which tells the caller no rebind was needed.
        return false;
    }
    private boolean onChangeDateViewModel(com.ralnono.eforms.viewmodel.custom.DateViewModel DateViewModel, int fieldId) {
        // Returning true tells the caller a rebind is needed; any other field id returns false and
        // leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2; the handlers below follow the same pattern, each with its own bit,
     * up to slot 12 with 0x1000.
     */
    private boolean onChangeDateViewModelCommentsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> dateViewModelCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelTitleFontDataVal(androidx.lifecycle.LiveData<android.graphics.Typeface> dateViewModelTitleFontDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, is the only input of the date text. A change here dirties just the 0x2011
     * group, which updates formDateControl's text.
     */
    private boolean onChangeDateViewModelCurrentDateVal(androidx.lifecycle.LiveData<java.lang.String> dateViewModelCurrentDateVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> dateViewModelDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelTitleDataVal(androidx.lifecycle.LiveData<java.lang.String> dateViewModelTitleDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDocsDependentEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelDocsDependentEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, drives the enabled state of both the calendar button and the date
     * EditText through the 0x2101 group.
     */
    private boolean onChangeDateViewModelIsDateReadOnlyVal(androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelIsDateReadOnlyVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDateLayoutAlphaVal(androidx.lifecycle.LiveData<java.lang.Float> dateViewModelDateLayoutAlphaVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelCommentsDependentEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelCommentsDependentEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDateFontDataVal(androidx.lifecycle.LiveData<android.graphics.Typeface> dateViewModelDateFontDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy is what the rest of the method checks; bits for the visibility branches
        // are later ORed only into this copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change that arrives while views are being updated
            // sets a fresh bit and causes another pass, rather than being lost.
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0, so a null view model or null LiveData leaves
        // views with empty text, no background, disabled, hidden or at alpha 0.
        android.graphics.drawable.Drawable dateViewModelCommentsIconValGetValue = null;
        OnClickListenerImpl dateViewModelOnDocsClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.String> dateViewModelCurrentDateVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelDocsDependentEnabledVal = null;
        com.ralnono.eforms.viewmodel.custom.DateViewModel dateViewModel = mDateViewModel;
        androidx.lifecycle.LiveData<android.graphics.Typeface> dateViewModelTitleFontDataVal = null;
        java.lang.String dateViewModelCurrentDateValGetValue = null;
        OnClickListenerImpl1 dateViewModelOnCalenderViewClickedAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelCommentsDependentEnabledVal = null;
        java.lang.String dateViewModelTitleDataValGetValue = null;
        boolean dateViewModelDocsDependentEnabledValGetValue = false;
        android.graphics.Typeface dateViewModelDateFontDataValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> dateViewModelDocsIconVal = null;
        android.graphics.Typeface dateViewModelTitleFontDataValGetValue = null;
        boolean dateViewModelCommentsDependentEnabledValGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Float> dateViewModelDateLayoutAlphaVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> dateViewModelDateFontDataVal = null;
        boolean dateViewModelIsDateReadOnlyValGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelIsDateReadOnlyVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> dateViewModelCommentsIconVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelDocsVisibilityVal = null;
        OnClickListenerImpl2 dateViewModelOnCommentsClickAndroidViewViewOnClickListener = null;
        android.text.TextWatcher dateViewModelDateTextWatcher = null;
        java.lang.Float dateViewModelDateLayoutAlphaValGetValue = null;
        float dateViewModelDateLayoutAlphaValGetValue1 = 0f;
        androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelCommentsVisibilityVal = null;
        android.graphics.drawable.Drawable dateViewModelDocsIconValGetValue = null;
        boolean dateViewModelDocsVisibilityValGetValue = false;
        int dateViewModelCommentsVisibilityValGetValue1 = 0;
        androidx.lifecycle.LiveData<java.lang.String> dateViewModelTitleDataVal = null;
        boolean dateViewModelCommentsVisibilityValGetValue = false;
        int dateViewModelDocsVisibilityValGetValue1 = 0;

        // 0x3fff covers bits 0 through 13, the only bits that are set outside this method; if none
        // is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // The click listeners and the text watcher depend only on the view model object, not
            // on any LiveData, so only bits 0 and 13 reach this group.
            if ((dirtyFlags & 0x2001L) != 0) {

                    // With a null view model the three listener locals stay null, and the later
                    // setOnClickListener calls clear the click handling.
                    if (dateViewModel != null) {
                        // read dateViewModel::onDocsClick
                        dateViewModelOnDocsClickAndroidViewViewOnClickListener = (((mDateViewModelOnDocsClickAndroidViewViewOnClickListener == null) ? (mDateViewModelOnDocsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDateViewModelOnDocsClickAndroidViewViewOnClickListener).setValue(dateViewModel));
                        // read dateViewModel::onCalenderViewClicked
                        dateViewModelOnCalenderViewClickedAndroidViewViewOnClickListener = (((mDateViewModelOnCalenderViewClickedAndroidViewViewOnClickListener == null) ? (mDateViewModelOnCalenderViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDateViewModelOnCalenderViewClickedAndroidViewViewOnClickListener).setValue(dateViewModel));
                        // read dateViewModel::dateTextWatcher
                        dateViewModelDateTextWatcher = dateViewModel.getDateTextWatcher();
                        // read dateViewModel::onCommentsClick
                        dateViewModelOnCommentsClickAndroidViewViewOnClickListener = (((mDateViewModelOnCommentsClickAndroidViewViewOnClickListener == null) ? (mDateViewModelOnCommentsClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDateViewModelOnCommentsClickAndroidViewViewOnClickListener).setValue(dateViewModel));
                    }
            }
            // A change to commentsIconVal sets only 0x2. Since 0x2 & 0x2003 is non-zero but 0x2
            // misses every other group mask, only this group runs and only formDateComments'
            // background is set again.
            if ((dirtyFlags & 0x2003L) != 0) {

                    if (dateViewModel != null) {
                        // read dateViewModel.commentsIconVal
                        dateViewModelCommentsIconVal = dateViewModel.getCommentsIconVal();
                    }

                    // Moves the slot 1 observer onto whatever LiveData the view model returns now,
                    // so later value changes come back through onFieldChange case 1.
                    updateLiveDataRegistration(1, dateViewModelCommentsIconVal);


                    if (dateViewModelCommentsIconVal != null) {
                        // read dateViewModel.commentsIconVal.getValue()
                        dateViewModelCommentsIconValGetValue = dateViewModelCommentsIconVal.getValue();
                    }
            }
            // Group for docs visibility: bit 2 (0x4), plus the view model and invalidate bits.
            if ((dirtyFlags & 0x2005L) != 0) {

                    if (dateViewModel
 != null) {
                        // read dateViewModel.docsVisibilityVal
                        dateViewModelDocsVisibilityVal = dateViewModel.getDocsVisibilityVal();
                    }

                    // A new view model may return a different LiveData instance, so the observer
                    // must be re-registered here and not only when the binding is created.
                    updateLiveDataRegistration(2, dateViewModelDocsVisibilityVal);


                    // safeUnbox turns a null Boolean into false, so an unset value hides the docs
                    // button (GONE) instead of throwing.
                    if (dateViewModelDocsVisibilityVal != null) {
                        // read dateViewModel.docsVisibilityVal.getValue()
                        dateViewModelDocsVisibilityValGetValue = ViewDataBinding.safeUnbox(dateViewModelDocsVisibilityVal.getValue());
                    }
                // Records in the local copy which branch of the VISIBLE/GONE choice was taken:
                // 0x8000 when true, 0x4000 when false.
                if((dirtyFlags & 0x2005L) != 0) {
                    if(dateViewModelDocsVisibilityValGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read dateViewModelDocsVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                    dateViewModelDocsVisibilityValGetValue1 = ((dateViewModelDocsVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null Typeface from this LiveData reaches setTypeface on the title as is.
            if ((dirtyFlags & 0x2009L) != 0) {

                    if (dateViewModel != null) {
                        // read dateViewModel.titleFontDataVal
                        dateViewModelTitleFontDataVal = dateViewModel.getTitleFontDataVal();
                    }

                    updateLiveDataRegistration(3, dateViewModelTitleFontDataVal);


                    if (dateViewModelTitleFontDataVal != null) {
                        // read dateViewModel.titleFontDataVal.getValue()
                        dateViewModelTitleFontDataValGetValue = dateViewModelTitleFontDataVal.getValue();
                    }
            }
            // The current date string feeds formDateControl's text in the 0x2011 group further
            // down.
            if ((dirtyFlags & 0x2011L) != 0) {

                    if (dateViewModel != null) {
                        // read dateViewModel.currentDateVal
                        dateViewModelCurrentDateVal = dateViewModel.getCurrentDateVal();
                    }

                    updateLiveDataRegistration(4, dateViewModelCurrentDateVal);


                    if (dateViewModelCurrentDateVal != null) {
                        // read dateViewModel.currentDateVal.getValue()
                        dateViewModelCurrentDateValGetValue = dateViewModelCurrentDateVal.getValue();
                    }
            }
            // Docs icon group; its Drawable becomes the docs button background, and a null value
            // clears it.
            if ((dirtyFlags & 0x2021L) != 0) {

                    if (dateViewModel != null) {
                        // read dateViewModel.docsIconVal
                        dateViewModelDocsIconVal = dateViewModel.getDocsIconVal();
                    }

                    updateLiveDataRegistration(5, dateViewModelDocsIconVal);


                    if (dateViewModelDocsIconVal != null) {
                        // read dateViewModel.docsIconVal.getValue()
                        dateViewModelDocsIconValGetValue = dateViewModelDocsIconVal.getValue();
                    }
            }
            // Title text group; a null value gives the title no text.
            if ((dirtyFlags & 0x2041L) != 0) {

                    if (dateViewModel != null) {
                        // read dateViewModel.titleDataVal
                        dateViewModelTitleDataVal = dateViewModel.getTitleDataVal();
                    }

                    updateLiveDataRegistration(6, dateViewModelTitleDataVal);


                    if (dateViewModelTitleDataVal != null) {
                        // read dateViewModel.titleDataVal.getValue()
                        dateViewModelTitleDataValGetValue = dateViewModelTitleDataVal.getValue();
                    }
            }
            // A null Boolean becomes false through safeUnbox, which leaves the docs button
            // disabled.
            if ((dirtyFlags & 0x2081L) != 0) {

                    if (dateViewModel != null) {
                        // read dateViewModel.docsDependentEnabledVal
                        dateViewModelDocsDependentEnabledVal = dateViewModel.getDocsDependentEnabledVal();
                    }

                    updateLiveDataRegistration(7, dateViewModelDocsDependentEnabledVal);


                    if (dateViewModelDocsDependentEnabledVal != null) {
                        // read dateViewModel.docsDependentEnabledVal.getValue()
                        dateViewModelDocsDependentEnabledValGetValue = ViewDataBinding.safeUnbox(dateViewModelDocsDependentEnabledVal.getValue());
                    }
            }
            // Unlike the other properties, this one is read through isDateReadOnlyVal() and not
            // through a get-prefixed accessor.
            if ((dirtyFlags & 0x2101L) != 0) {

                    if (dateViewModel != null) {
                        // read dateViewModel.isDateReadOnlyVal
                        dateViewModelIsDateReadOnlyVal = dateViewModel.isDateReadOnlyVal();
                    }

                    updateLiveDataRegistration(8, dateViewModelIsDateReadOnlyVal);


                    if (dateViewModelIsDateReadOnlyVal != null) {
                        // read dateViewModel.isDateReadOnlyVal.getValue()
                        dateViewModelIsDateReadOnlyValGetValue = ViewDataBinding.safeUnbox(dateViewModelIsDateReadOnlyVal.getValue());
                    }
            }
            // Alpha is read as a boxed Float first and only unboxed after the null check, so a
            // missing LiveData and a null value both lead to the same fallback.
            if ((dirtyFlags & 0x2201L) != 0) {

                    if (dateViewModel != null) {
                        // read dateViewModel.dateLayoutAlphaVal
                        dateViewModelDateLayoutAlphaVal = dateViewModel.getDateLayoutAlphaVal();
                    }

                    updateLiveDataRegistration(9, dateViewModelDateLayoutAlphaVal);


                    if (dateViewModelDateLayoutAlphaVal != null) {
                        // read dateViewModel.dateLayoutAlphaVal.getValue()
                        dateViewModelDateLayoutAlphaValGetValue = dateViewModelDateLayoutAlphaVal.getValue();
                    }


                    // null alpha falls back to 0
                    dateViewModelDateLayoutAlphaValGetValue1 = ViewDataBinding.safeUnbox(dateViewModelDateLayoutAlphaValGetValue);
            }
            // Enabled state of the comments button; null becomes false, which leaves it disabled.
            if ((dirtyFlags & 0x2401L) != 0) {

                    if (dateViewModel != null) {
                        // read dateViewModel.commentsDependentEnabledVal
                        dateViewModelCommentsDependentEnabledVal = dateViewModel.getCommentsDependentEnabledVal();
                    }

                    updateLiveDataRegistration(10, dateViewModelCommentsDependentEnabledVal);


                    if (dateViewModelCommentsDependentEnabledVal != null) {
                        // read dateViewModel.commentsDependentEnabledVal.getValue()
                        dateViewModelCommentsDependentEnabledValGetValue = ViewDataBinding.safeUnbox(dateViewModelCommentsDependentEnabledVal.getValue());
                    }
            }
            // Typeface for the date EditText; applied in the 0x2801 group below.
            if ((dirtyFlags & 0x2801L) != 0) {

                    if (dateViewModel != null) {
                        // read dateViewModel.dateFontDataVal
                        dateViewModelDateFontDataVal = dateViewModel.getDateFontDataVal();
                    }

                    updateLiveDataRegistration(11, dateViewModelDateFontDataVal);


                    if (dateViewModelDateFontDataVal != null) {
                        // read dateViewModel.dateFontDataVal.getValue()
                        dateViewModelDateFontDataValGetValue = dateViewModelDateFontDataVal.getValue();
                    }
            }
            // 0x3001 is bit 12 (0x1000) plus the view model and invalidate bits. For example, a
            // commentsVisibilityVal change sets 0x1000, which only this mask and the matching view
            // update below include.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (dateViewModel != null) {
                        // read dateViewModel.commentsVisibilityVal
                        dateViewModelCommentsVisibilityVal = dateViewModel.getCommentsVisibilityVal();
                    }

                    // Slot 12 is the highest slot, which is why the superclass was given 13 slots.
                    updateLiveDataRegistration(12, dateViewModelCommentsVisibilityVal);


                    if (dateViewModelCommentsVisibilityVal != null) {
                        // read dateViewModel.commentsVisibilityVal.getValue()
                        dateViewModelCommentsVisibilityValGetValue = ViewDataBinding.safeUnbox(dateViewModelCommentsVisibilityVal.getValue());
                    }
                // Same branch record as the docs visibility, using bits 0x20000 (true) and 0x10000
                // (false) in the local copy.
                if((dirtyFlags & 0x3001L) != 0) {
                    if(dateViewModelCommentsVisibilityValGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read dateViewModelCommentsVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                    dateViewModelCommentsVisibilityValGetValue1 = ((dateViewModelCommentsVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The write phase checks the same masks as the read phase, so a view is only touched when
        // one of its inputs may have changed.
        if ((dirtyFlags & 0x2101L) != 0) {

            // The calendar button and the date EditText take the same enabled value, so the two
            // are always enabled or disabled together.
            this.btnFormDateCalender.setEnabled(dateViewModelIsDateReadOnlyValGetValue);
            this.formDateControl.setEnabled(dateViewModelIsDateReadOnlyValGetValue);
        }
        if ((dirtyFlags & 0x2001L) != 0) {

            // The same calendar listener is attached to both the calendar button and the date
            // EditText, so tapping either one calls onCalenderViewClicked.
            this.btnFormDateCalender.setOnClickListener(dateViewModelOnCalenderViewClickedAndroidViewViewOnClickListener);
            this.formDateComments.setOnClickListener(dateViewModelOnCommentsClickAndroidViewViewOnClickListener);
            this.formDateControl.setOnClickListener(dateViewModelOnCalenderViewClickedAndroidViewViewOnClickListener);
            // The previous watcher is replaced whenever the view model is replaced or everything
            // is invalidated.
            if (mOldDateViewModelDateTextWatcher != null) {
                // The old watcher must be removed before the new one is added; otherwise one edit
                // would reach both the old and the new view model.
                this.formDateControl.removeTextChangedListener(mOldDateViewModelDateTextWatcher);
            }
            this.formDateControl.addTextChangedListener(dateViewModelDateTextWatcher);
            // Remembered for the next pass, where it is removed if the view model changes again.
            mOldDateViewModelDateTextWatcher = dateViewModelDateTextWatcher;
            this.formDateDocs.setOnClickListener(dateViewModelOnDocsClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2003L) != 0) {

            // The Drawable becomes the comments button background; a null value leaves the button
            // with no background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDateComments, dateViewModelCommentsIconValGetValue);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            // Enabled is set separately from visibility, so the button can show as visible but not
            // clickable.
            this.formDateComments.setEnabled(dateViewModelCommentsDependentEnabledValGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // Takes the VISIBLE or GONE value worked out in the read phase; a false or null source
            // removes the button from the layout.
            this.formDateComments.setVisibility(dateViewModelCommentsVisibilityValGetValue1);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            // TextViewBindingAdapter.setText leaves the EditText alone when the new text matches
            // what it already shows, so the date watcher is not fired for an unchanged value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formDateControl, dateViewModelCurrentDateValGetValue);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            // The date font is applied on its own mask, 0x2801, so a font change does not reset
            // the date text.
            this.formDateControl.setTypeface(dateViewModelDateFontDataValGetValue);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDateDocs, dateViewModelDocsIconValGetValue);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            // Null or false from docsDependentEnabledVal leaves the docs button disabled.
            this.formDateDocs.setEnabled(dateViewModelDocsDependentEnabledValGetValue);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

            // Docs visibility uses the same VISIBLE or GONE choice as comments, with its own
            // source value.
            this.formDateDocs.setVisibility(dateViewModelDocsVisibilityValGetValue1);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            // Title text and title font use separate masks, 0x2041 and 0x2009, so each can change
            // without the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formDateTitle, dateViewModelTitleDataValGetValue);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            this.formDateTitle.setTypeface(dateViewModelTitleFontDataValGetValue);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            // View.setAlpha exists only from API level 11, so older platforms skip the alpha
            // binding.
            if (getBuildSdkInt() >= 11) {
                    // Alpha applies to the whole root row, dimming the title, the date field and
                    // all the buttons together.
                    this.mboundView0.setAlpha(dateViewModelDateLayoutAlphaValGetValue1);
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model to forward to; it is replaced on each bind that includes bit 0 or
         * 13.
         */
        private com.ralnono.eforms.viewmodel.custom.DateViewModel value;
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.custom.DateViewModel value) {
            this.value = value;
            // Returning null for a null view model means the view gets no listener at all, rather
            // than one holding nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight through to the view model's docs handler.
            this.value.onDocsClick(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks to onCalenderViewClicked; it is shared by the
     * calendar button and the date field.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.DateViewModel value;
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.viewmodel.custom.DateViewModel value) {
            this.value = value;
            // A null view model gives back null, so both views that use this listener lose their
            // click handling.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The argument is whichever of the two views was clicked, so the view model's handler
            // can tell the calendar button and the date field apart.
            this.value.onCalenderViewClicked(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks on the comments button to onCommentsClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.DateViewModel value;
        public OnClickListenerImpl2 setValue(com.ralnono.eforms.viewmodel.custom.DateViewModel value) {
            this.value = value;
            // As in the other holders, a null view model gives back null, which clears the
            // comments button's listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the comments button view to the view model's handler.
            this.value.onCommentsClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dateViewModel
        flag 1 (0x2L): dateViewModel.commentsIconVal
        flag 2 (0x4L): dateViewModel.docsVisibilityVal
        flag 3 (0x8L): dateViewModel.titleFontDataVal
        flag 4 (0x10L): dateViewModel.currentDateVal
        flag 5 (0x20L): dateViewModel.docsIconVal
        flag 6 (0x40L): dateViewModel.titleDataVal
        flag 7 (0x80L): dateViewModel.docsDependentEnabledVal
        flag 8 (0x100L): dateViewModel.isDateReadOnlyVal
        flag 9 (0x200L): dateViewModel.dateLayoutAlphaVal
        flag 10 (0x400L): dateViewModel.commentsDependentEnabledVal
        flag 11 (0x800L): dateViewModel.dateFontDataVal
        flag 12 (0x1000L): dateViewModel.commentsVisibilityVal
        flag 13 (0x2000L): invalidate all
        flag 14 (0x4000L): dateViewModel.docsVisibilityVal ? View.VISIBLE : View.GONE (false)
        flag 15 (0x8000L): dateViewModel.docsVisibilityVal ? View.VISIBLE : View.GONE (true)
        flag 16 (0x10000L): dateViewModel.commentsVisibilityVal ? View.VISIBLE : View.GONE (false)
        flag 17 (0x20000L): dateViewModel.commentsVisibilityVal ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
