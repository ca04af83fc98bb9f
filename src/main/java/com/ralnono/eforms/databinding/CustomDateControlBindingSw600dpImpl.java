/*
 * Binds a DateViewModel to a row of views (a title, a date field, a calendar button, and comments
 * and docs buttons) held in a LinearLayout. Setting the view model, or a change in any of its
 * twelve LiveData values, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * snapshots those bits, re-reads only the affected values, re-registers observers on them and
 * pushes the values into the views. Every mask includes bit 0 (the view model) and bit 13 (set by
 * invalidateAll), so a new view model or a full invalidation refreshes every view. Three small
 * listener classes forward clicks to the view model and are kept and reused between passes. Each
 * access to mDirtyFlags outside its initializer is inside synchronized(this).
 */
package com.ralnono.eforms.databinding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;
import com.ralnono.eforms.viewmodel.custom.DateViewModel;

public class CustomDateControlBindingSw600dpImpl extends CustomDateControlBinding {

    /**
     * No layouts are pulled in with include tags, so mapBindings gets nothing to resolve for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by resource id rather than by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // childQueDateTimeViewLayout lands in slot 6 of the bindings array, which the constructor
        // passes to the superclass as the LinearLayout argument.
        sViewsWithIds.put(R.id.childQueDateTimeViewLayout, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mDocsClickListenerAndroidViewViewOnClickListener;
    /**
     * Listener objects cached across passes. executeBindings creates each one at most once and
     * afterwards only swaps the view model inside it, so the same instance is set on the views
     * every time.
     */
    private OnClickListenerImpl1 mCalenderViewClickListenerAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mCommentsClickListenerAndroidViewViewOnClickListener;
    /**
     * The watcher the last pass attached to formDateControl, kept so the next pass can remove it
     * before adding the new one.
     */
    private TextWatcher mOldDateViewModelDateTextWatcher;

    public CustomDateControlBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a seven-slot array. Slot 0 is the root, slots 1 to 5
        // are the tagged child views and slot 6 is the view found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CustomDateControlBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observed-field slots, matching the local field ids 0 to 12 handled
        // in onFieldChange. The casts expect the layout to have Buttons in slots 5, 3 and 2, an
        // EditText in slot 4 and a TextView in slot 1; any other layout would throw
        // ClassCastException here.
        super(bindingComponent, root, 13
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Binding tags are only needed for the lookup in mapBindings, so they are cleared once the
        // views are held in fields.
        this.btnFormDateCalender.setTag(null);
        this.formDateComments.setTag(null);
        this.formDateControl.setTag(null);
        this.formDateDocs.setTag(null);
        this.formDateTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first pass, so the views are filled even before anything else requests a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with bit 13 alone rather than ORing it in. Every mask
                // in executeBindings includes 0x2000, so this one bit is enough to refresh every
                // view.
                mDirtyFlags = 0x2000L;
        }
        // Schedules the pass rather than running it now; executeBindings runs later, or at once if
        // executePendingBindings is called.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 13 after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than dateViewModel, so the caller can tell this
        // binding has no such variable.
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
        // Slot 0 observes the view model itself; registering a new object here drops the observer
        // on the previous one. Changes reported for it arrive in onChangeDateViewModel.
        updateRegistration(0, DateViewModel);
        this.mDateViewModel = DateViewModel;
        synchronized(this) {
            // Bit 0 is in every mask, so setting a new view model (or null) makes the next pass
            // re-read all twelve LiveData values, the listeners and the text watcher.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding object about the new variable; the views themselves
        // are updated only by the rebind requested next.
        notifyPropertyChanged(BR.dateViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration, and
        // each case casts to the type kept in that slot. Returning true makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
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
        // An unknown slot flags nothing and triggers no rebind.
        return false;
    }
    private boolean onChangeDateViewModel(com.ralnono.eforms.viewmodel.custom.DateViewModel DateViewModel, int fieldId) {
        // Only a whole-object change (BR._all) flags the view model. A notification for a single
        // property of it returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelCommentsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> DateViewModelCommentsIconVal, int fieldId) {
        // A LiveData observer reports its changes as field id BR._all, so each handler of this
        // kind sets its own bit. Here that is bit 1 (0x2), read only by the 0x2003 block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> DateViewModelDocsVisibilityVal, int fieldId) {
        // Bit 2 (0x4) for docsVisibilityVal; its block mask is 0x2005 = 0x2000 | 0x4 | 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelTitleFontDataVal(androidx.lifecycle.LiveData<android.graphics.Typeface> DateViewModelTitleFontDataVal, int fieldId) {
        // Bit 3 (0x8); only the title typeface is refreshed when this fires.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelCurrentDateVal(androidx.lifecycle.LiveData<java.lang.String> DateViewModelCurrentDateVal, int fieldId) {
        // Bit 4 (0x10); a new date string re-sets only the text of formDateControl.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> DateViewModelDocsIconVal, int fieldId) {
        // Bit 5 (0x20); refreshes only the docs button background.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelTitleDataVal(androidx.lifecycle.LiveData<java.lang.String> DateViewModelTitleDataVal, int fieldId) {
        // Bit 6 (0x40); refreshes only the title text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDocsDependentEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> DateViewModelDocsDependentEnabledVal, int fieldId) {
        // Bit 7 (0x80); refreshes only the enabled state of the docs button.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelIsDateReadOnlyVal(androidx.lifecycle.LiveData<java.lang.Boolean> DateViewModelIsDateReadOnlyVal, int fieldId) {
        // Bit 8 (0x100); refreshes the enabled state of both the calendar button and the date
        // field.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDateLayoutAlphaVal(androidx.lifecycle.LiveData<java.lang.Float> DateViewModelDateLayoutAlphaVal, int fieldId) {
        // Bit 9 (0x200); refreshes only the alpha of the root layout.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelCommentsDependentEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> DateViewModelCommentsDependentEnabledVal, int fieldId) {
        // Bit 10 (0x400); refreshes only the enabled state of the comments button.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDateFontDataVal(androidx.lifecycle.LiveData<android.graphics.Typeface> DateViewModelDateFontDataVal, int fieldId) {
        // Bit 11 (0x800); refreshes only the typeface of the date field.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> DateViewModelCommentsVisibilityVal, int fieldId) {
        // Bit 12 (0x1000); refreshes only the visibility of the comments button.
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
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. Bits that observers set while this pass
        // runs stay in mDirtyFlags and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into a local once, so the whole pass works on one view model.
        DateViewModel dateViewModel = mDateViewModel;
        // Every local starts at null, false or 0f, so a null view model clears the views: text and
        // backgrounds become null, enabled states false, visibilities GONE and alpha 0f.
        LiveData<Drawable> dateViewModelCommentsIconVal = null;
        Drawable dateViewModelCommentsIconValGetValue = null;
        LiveData<Boolean> dateViewModelDocsVisibilityVal = null;
        boolean dateViewModelDocsVisibilityValGetValueBoolean = false;
        int dateViewModelDocsVisibilityValViewVISIBLEViewGONE = 0;
        LiveData<Typeface> dateViewModelTitleFontDataVal = null;
        Typeface dateViewModelTitleFontDataValGetValue = null;
        LiveData<String> dateViewModelCurrentDateVal = null;
        String dateViewModelCurrentDateValGetValue = null;
        LiveData<Drawable> dateViewModelDocsIconVal = null;
        Drawable dateViewModelDocsIconValGetValue = null;
        LiveData<String> dateViewModelTitleDataVal = null;
        String dateViewModelTitleDataValGetValue = null;
        LiveData<Boolean> dateViewModelDocsDependentEnabledVal = null;
        boolean dateViewModelDocsDependentEnabledValGetValueBoolean = false;
        LiveData<Boolean> dateViewModelIsDateReadOnlyVal = null;
        boolean dateViewModelIsDateReadOnlyValGetValueBoolean = false;
        LiveData<Float> dateViewModelDateLayoutAlphaVal = null;
        float dateViewModelDateLayoutAlphaValGetValueFloat = 0f;
        LiveData<Boolean> dateViewModelCommentsDependentEnabledVal = null;
        boolean dateViewModelCommentsDependentEnabledValGetValueBoolean = false;
        LiveData<Typeface> dateViewModelDateFontDataVal = null;
        Typeface dateViewModelDateFontDataValGetValue = null;
        LiveData<Boolean> dateViewModelCommentsVisibilityVal = null;
        boolean dateViewModelCommentsVisibilityValGetValueBoolean = false;
        int dateViewModelCommentsVisibilityValViewVISIBLEViewGONE = 0;
        OnClickListenerImpl oDateViewModelOnDocsClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 oDateViewModelOnCalenderViewClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 oDateViewModelOnCommentsClickAndroidViewViewOnClickListener = null;
        TextWatcher dateViewModelDateTextWatcher = null;

        // 0x3fff covers bits 0 to 13. If none is set there is nothing to read, and the apply steps
        // below do nothing either, since each of their masks lies within these bits.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // Listeners and the text watcher depend only on the view model object, so only bit 0
            // or bit 13 refreshes them, never a LiveData bit.
            if ((dirtyFlags & 0x2001L) != 0) {
                if (dateViewModel != null) {
                    // read dateViewModel::onDocsClick
                    if (mDocsClickListenerAndroidViewViewOnClickListener == null) {
                        mDocsClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the listener itself for a non-null view model, so the
                    // reused instance now targets the current view model.
                    oDateViewModelOnDocsClickAndroidViewViewOnClickListener = mDocsClickListenerAndroidViewViewOnClickListener.setValue(dateViewModel);
                    // read dateViewModel::onCalenderViewClicked
                    if (mCalenderViewClickListenerAndroidViewViewOnClickListener == null) {
                        mCalenderViewClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    oDateViewModelOnCalenderViewClickedAndroidViewViewOnClickListener = mCalenderViewClickListenerAndroidViewViewOnClickListener.setValue(dateViewModel);
                    // read dateViewModel.dateTextWatcher
                    dateViewModelDateTextWatcher = dateViewModel.getDateTextWatcher();
                    // read dateViewModel::onCommentsClick
                    if (mCommentsClickListenerAndroidViewViewOnClickListener == null) {
                        mCommentsClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    oDateViewModelOnCommentsClickAndroidViewViewOnClickListener = mCommentsClickListenerAndroidViewViewOnClickListener.setValue(dateViewModel);
                }
            }
            // Each block below follows one pattern. Its mask is its own bit plus bits 0 and 13; it
            // fetches the LiveData from the view model, re-registers that slot so later changes
            // reach onFieldChange, then reads the current value. With mask 0x2003, a change to
            // commentsIconVal alone (0x2) re-reads only this value.
            if ((dirtyFlags & 0x2003L) != 0) {

                if (dateViewModel != null) {
                    // read dateViewModel.commentsIconVal
                    dateViewModelCommentsIconVal = dateViewModel.getCommentsIconVal();
                }
                // Runs even when the LiveData is null, which drops the observer left on the
                // previous view model's LiveData in slot 1.
                updateLiveDataRegistration(1, dateViewModelCommentsIconVal);

                // getValue may still be null if nothing has been set yet; the background is then
                // cleared.
                if (dateViewModelCommentsIconVal != null) {
                    // read dateViewModel.commentsIconVal.getValue()
                    dateViewModelCommentsIconValGetValue = dateViewModelCommentsIconVal.getValue();
                }
            }
            if ((dirtyFlags & 0x2005L) != 0) {

                if (dateViewModel != null) {
                    // read dateViewModel.docsVisibilityVal
                    dateViewModelDocsVisibilityVal = dateViewModel.getDocsVisibilityVal();
                }
                // safeUnbox turns a missing LiveData or a null value into false. For example, a
                // view model with no docsVisibilityVal value leaves the docs button GONE rather
                // than visible.
                updateLiveDataRegistration(2, dateViewModelDocsVisibilityVal);

                // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.docsVisibilityVal.getValue())
                dateViewModelDocsVisibilityValGetValueBoolean = ViewDataBinding.safeUnbox(dateViewModelDocsVisibilityVal != null ? dateViewModelDocsVisibilityVal.getValue() : null);
            if((dirtyFlags & 0x2005L) != 0) {
                if(dateViewModelDocsVisibilityValGetValueBoolean) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.docsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                        dateViewModelDocsVisibilityValViewVISIBLEViewGONE = ((dateViewModelDocsVisibilityValGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x2009 = 0x2000 | 0x8 | 0x1, for the title typeface.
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
            // Mask 0x2011 = 0x2000 | 0x10 | 0x1, for the date string shown in formDateControl.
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
            // Mask 0x2021 = 0x2000 | 0x20 | 0x1, for the docs button background.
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
            // Mask 0x2041 = 0x2000 | 0x40 | 0x1, for the title text.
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
            // Mask 0x2081. A null LiveData or value unboxes to false, which disables the docs
            // button.
            if ((dirtyFlags & 0x2081L) != 0) {

                if (dateViewModel != null) {
                    // read dateViewModel.docsDependentEnabledVal
                    dateViewModelDocsDependentEnabledVal = dateViewModel.getDocsDependentEnabledVal();
                }
                updateLiveDataRegistration(7, dateViewModelDocsDependentEnabledVal);

                // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.docsDependentEnabledVal.getValue())
                dateViewModelDocsDependentEnabledValGetValueBoolean = ViewDataBinding.safeUnbox(dateViewModelDocsDependentEnabledVal != null ? dateViewModelDocsDependentEnabledVal.getValue() : null);
            }
            // The value of isDateReadOnlyVal, unboxed with null read as false, is later passed as
            // is to setEnabled on two views.
            if ((dirtyFlags & 0x2101L) != 0) {

                if (dateViewModel != null) {
                    // read dateViewModel.isDateReadOnlyVal
                    dateViewModelIsDateReadOnlyVal = dateViewModel.isDateReadOnlyVal();
                }
                updateLiveDataRegistration(8, dateViewModelIsDateReadOnlyVal);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.isDateReadOnlyVal.getValue())
                        dateViewModelIsDateReadOnlyValGetValueBoolean = ViewDataBinding.safeUnbox(dateViewModelIsDateReadOnlyVal != null ? dateViewModelIsDateReadOnlyVal.getValue() : null);
            }
            // dateLayoutAlphaVal unboxes to 0f when the LiveData or its value is null. For
            // example, a view model whose alpha has not been set gives alpha 0f, so the whole row
            // still takes up space but cannot be seen.
            if ((dirtyFlags & 0x2201L) != 0) {

                if (dateViewModel != null) {
                    // read dateViewModel.dateLayoutAlphaVal
                    dateViewModelDateLayoutAlphaVal = dateViewModel.getDateLayoutAlphaVal();
                }
                updateLiveDataRegistration(9, dateViewModelDateLayoutAlphaVal);

                // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.dateLayoutAlphaVal.getValue())
                dateViewModelDateLayoutAlphaValGetValueFloat = ViewDataBinding.safeUnbox(dateViewModelDateLayoutAlphaVal != null ? dateViewModelDateLayoutAlphaVal.getValue() : null);
            }
            // Mask 0x2401. A null value unboxes to false and disables the comments button.
            if ((dirtyFlags & 0x2401L) != 0) {

                if (dateViewModel != null) {
                    // read dateViewModel.commentsDependentEnabledVal
                    dateViewModelCommentsDependentEnabledVal = dateViewModel.getCommentsDependentEnabledVal();
                }
                updateLiveDataRegistration(10, dateViewModelCommentsDependentEnabledVal);

                // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.commentsDependentEnabledVal.getValue())
                dateViewModelCommentsDependentEnabledValGetValueBoolean = ViewDataBinding.safeUnbox(dateViewModelCommentsDependentEnabledVal != null ? dateViewModelCommentsDependentEnabledVal.getValue() : null);
            }
            // Mask 0x2801 = 0x2000 | 0x800 | 0x1, for the typeface of the date field.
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
            // Mask 0x3001 = 0x2000 | 0x1000 | 0x1. Null is read as false here too, so the comments
            // button becomes GONE.
            if ((dirtyFlags & 0x3001L) != 0) {

                        if (dateViewModel != null) {
                            // read dateViewModel.commentsVisibilityVal
                            dateViewModelCommentsVisibilityVal = dateViewModel.getCommentsVisibilityVal();
                        }
                        updateLiveDataRegistration(12, dateViewModelCommentsVisibilityVal);

                // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.commentsVisibilityVal.getValue())
                dateViewModelCommentsVisibilityValGetValueBoolean = ViewDataBinding.safeUnbox(dateViewModelCommentsVisibilityVal != null ? dateViewModelCommentsVisibilityVal.getValue() : null);
            if((dirtyFlags & 0x3001L) != 0) {
                if(dateViewModelCommentsVisibilityValGetValueBoolean) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.commentsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                        dateViewModelCommentsVisibilityValViewVISIBLEViewGONE = ((dateViewModelCommentsVisibilityValGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // The apply phase uses the same masks as the read phase, so each setter runs only when its
        // value was just read, and unchanged views are left alone.
        if ((dirtyFlags & 0x2001L) != 0) {

            // The calendar button and the date field share one listener, so tapping either calls
            // onCalenderViewClicked. With a null view model both get null and stop responding to
            // clicks.
            this.btnFormDateCalender.setOnClickListener(oDateViewModelOnCalenderViewClickedAndroidViewViewOnClickListener);
            this.formDateComments.setOnClickListener(oDateViewModelOnCommentsClickAndroidViewViewOnClickListener);
            this.formDateControl.setOnClickListener(oDateViewModelOnCalenderViewClickedAndroidViewViewOnClickListener);
            // A TextView keeps every watcher added to it, so the previous one is removed first.
            if (mOldDateViewModelDateTextWatcher != null) {
                this.formDateControl.removeTextChangedListener(mOldDateViewModelDateTextWatcher);
            }
            // The watcher is added before the date text is set further down. When both are dirty
            // in one pass (bit 0 or 13), the new watcher already sees that text change.
            this.formDateControl.addTextChangedListener(dateViewModelDateTextWatcher);
            // Stored even when null, so the next pass removes exactly what this pass added.
            mOldDateViewModelDateTextWatcher = dateViewModelDateTextWatcher;
            this.formDateDocs.setOnClickListener(oDateViewModelOnDocsClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2003L) != 0) {

            // The adapter applies the drawable as the button's background; a null drawable removes
            // it.
            ViewBindingAdapter.setBackground(this.formDateComments, dateViewModelCommentsIconValGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // Holds View.VISIBLE or View.GONE as computed in the read phase, never INVISIBLE.
            this.formDateComments.setVisibility(dateViewModelCommentsVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            // The comments button is enabled only when commentsDependentEnabledVal holds true.
            this.formDateComments.setEnabled(dateViewModelCommentsDependentEnabledValGetValueBoolean);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals what is shown,
            // so an identical date does not fire the watchers again.
            TextViewBindingAdapter.setText(this.formDateControl, dateViewModelCurrentDateValGetValue);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            // Both the calendar button and the date field take the same enabled state, straight
            // from the unboxed isDateReadOnlyVal value.
            this.btnFormDateCalender.setEnabled(dateViewModelIsDateReadOnlyValGetValueBoolean);
            this.formDateControl.setEnabled(dateViewModelIsDateReadOnlyValGetValueBoolean);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            // The date field and the title take their typefaces from separate LiveData values, so
            // they can differ.
            this.formDateControl.setTypeface(dateViewModelDateFontDataValGetValue);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            // Same rule as for the comments button: the drawable becomes the background, and null
            // removes it.
            ViewBindingAdapter.setBackground(this.formDateDocs, dateViewModelDocsIconValGetValue);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            // Enabled only when docsDependentEnabledVal holds true.
            this.formDateDocs.setEnabled(dateViewModelDocsDependentEnabledValGetValueBoolean);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

            // Holds View.VISIBLE or View.GONE from the read phase.
            this.formDateDocs.setVisibility(dateViewModelDocsVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            // setAlpha needs API 11
            if(getBuildSdkInt() >= 11) {

                // mboundView0 is the root LinearLayout, so the alpha fades the whole row, children
                // included.
                this.mboundView0.setAlpha(dateViewModelDateLayoutAlphaValGetValueFloat);
            }
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            // A null title clears the text of formDateTitle.
            TextViewBindingAdapter.setText(this.formDateTitle, dateViewModelTitleDataValGetValue);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            // Applied after the title text; the two are independent and either can change alone.
            this.formDateTitle.setTypeface(dateViewModelTitleFontDataValGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * The view model clicks are forwarded to; it is replaced by setValue on each pass that
         * reads the listeners.
         */
        private DateViewModel value;
        /**
         * Returns null for a null view model, so the view gets no listener at all rather than one
         * that would call through null.
         */
        public OnClickListenerImpl2 setValue(DateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCommentsClick(arg0);
        }
    }
    /**
     * Forwards clicks from both the calendar button and the date field to onCalenderViewClicked,
     * using the view model from the latest pass.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private DateViewModel value;
        public OnClickListenerImpl1 setValue(DateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCalenderViewClicked(arg0);
        }
    }
    /**
     * Forwards clicks on the docs button to onDocsClick, using the view model from the latest
     * pass.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private DateViewModel value;
        public OnClickListenerImpl setValue(DateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is never null here, because setValue is only called with a non-null view
            // model.
            this.value.onDocsClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -0x1L;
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
        flag 13 (0x2000L): null
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.docsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.docsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.commentsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.commentsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
