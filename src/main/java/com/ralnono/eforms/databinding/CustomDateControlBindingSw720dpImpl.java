/*
 * Binds a DateViewModel to a date-entry row made of a title TextView, a date EditText, several
 * buttons and a LinearLayout root. Setting the view model, or a change in any of its twelve
 * LiveData values, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits, re-reads only the values whose bits are set, re-attaches observers to the
 * LiveData it reads, and pushes the results into the views. Bit 0x1 stands for the view model
 * itself, bits 0x2 through 0x1000 for LiveData ids 1 to 12, and 0x2000 for everything. Three
 * reusable listener holders forward clicks to whichever view model is bound.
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
 * View fields come from CustomDateControlBinding; this class adds the dirty bits, the root view
 * and the listener holders that executeBindings keeps between passes.
 */
public class CustomDateControlBindingSw720dpImpl extends CustomDateControlBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views found by id rather than by tag, each with the slot it fills in the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 6 is the one the constructor casts to LinearLayout and passes to the parent after
        // the three buttons' first entry.
        sViewsWithIds.put(R.id.childQueDateTimeViewLayout, 6);
    }
    /**
     * The root layout from slot 0; it is kept here, not in the parent, and only its alpha is
     * bound.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports work even before invalidateAll has
     * run.
     */
    private long mDirtyFlags = -1L;

    public CustomDateControlBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 7 slots, 0 to 6, from the inflated root; the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CustomDateControlBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observed local ids, matching cases 0 to 12 in onFieldChange; each
        // cast fixes the view type its slot must hold, so a layout change that reorders views
        // breaks here.
        super(bindingComponent, root, 13
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags on these views were only needed to find them during mapBindings, so they are
        // cleared; setRootTag then marks the root as owned by this binding.
        this.btnFormDateCalender.setTag(null);
        this.formDateComments.setTag(null);
        this.formDateControl.setTag(null);
        this.formDateDocs.setTag(null);
        this.formDateTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the first pass runs every section, with a null view model until
        // setDateViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because every section mask in executeBindings includes
                // 0x2000, so this forces every view to be refreshed.
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not reached the views yet; executeBindings resets the
            // field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only dateViewModel is known; any other id returns false and changes nothing, and a value
        // that is not a DateViewModel fails the cast.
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
        // Moves observation id 0 from the previous model to this one, so its later notifications
        // reach onChangeDateViewModel; a null model only drops the old observer.
        updateRegistration(0, DateViewModel);
        this.mDateViewModel = DateViewModel;
        synchronized(this) {
            // Bit 0x1 is in every section mask, so the next pass re-reads all twelve LiveData
            // values, the text watcher and the click targets from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dateViewModel);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration or updateLiveDataRegistration in this
        // class; returning true makes the base class schedule a rebind, and ids outside 0 to 12
        // return false.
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
        return false;
    }
    private boolean onChangeDateViewModel(com.ralnono.eforms.viewmodel.custom.DateViewModel DateViewModel, int fieldId) {
        // Only a whole-object change marks the model dirty; a notification for a single property
        // id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelCommentsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CommentsIconVal, int fieldId) {
        // LiveData observers report with BR._all, so each new value sets bit 0x2, which reruns the
        // comments-icon section and the background update.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> DocsVisibilityVal, int fieldId) {
        // Bit 0x4 feeds docs visibility; its section mask is 0x2005, that is 0x2000 | 0x4 | 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelTitleFontDataVal(androidx.lifecycle.LiveData<android.graphics.Typeface> TitleFontDataVal, int fieldId) {
        // Bit 0x8 feeds the title typeface, section mask 0x2009.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelCurrentDateVal(androidx.lifecycle.LiveData<java.lang.String> CurrentDateVal, int fieldId) {
        // Bit 0x10 feeds the date text, section mask 0x2011.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> DocsIconVal, int fieldId) {
        // Bit 0x20 feeds the docs button background, section mask 0x2021.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelTitleDataVal(androidx.lifecycle.LiveData<java.lang.String> TitleDataVal, int fieldId) {
        // Bit 0x40 feeds the title text, section mask 0x2041.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDocsDependentEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> DocsDependentEnabledVal, int fieldId) {
        // Bit 0x80 feeds the docs enabled state, section mask 0x2081.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelIsDateReadOnlyVal(androidx.lifecycle.LiveData<java.lang.Boolean> IsDateReadOnlyVal, int fieldId) {
        // Bit 0x100 feeds the enabled state of the calendar button and date field, section mask
        // 0x2101.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDateLayoutAlphaVal(androidx.lifecycle.LiveData<java.lang.Float> DateLayoutAlphaVal, int fieldId) {
        // Bit 0x200 feeds the root alpha, section mask 0x2201.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelCommentsDependentEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> CommentsDependentEnabledVal, int fieldId) {
        // Bit 0x400 feeds the comments enabled state, section mask 0x2401.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelDateFontDataVal(androidx.lifecycle.LiveData<android.graphics.Typeface> DateFontDataVal, int fieldId) {
        // Bit 0x800 feeds the date typeface, section mask 0x2801.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateViewModelCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CommentsVisibilityVal, int fieldId) {
        // Bit 0x1000 feeds comments visibility, section mask 0x3001.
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
        // Copies and clears the bits under the lock, so a change that arrives while views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works from one model even if setDateViewModel
        // runs meanwhile.
        com.ralnono.eforms.viewmodel.custom.DateViewModel dateViewModel = mDateViewModel;
        // These defaults reach the views whenever the model or a LiveData is null: null text,
        // typeface and background, false for enabled flags, GONE for visibility and 0f for alpha.
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> dateViewModelCommentsIconVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelDocsVisibilityVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> dateViewModelTitleFontDataVal = null;
        androidx.lifecycle.LiveData<java.lang.String> dateViewModelCurrentDateVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> dateViewModelDocsIconVal = null;
        androidx.lifecycle.LiveData<java.lang.String> dateViewModelTitleDataVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelDocsDependentEnabledVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelIsDateReadOnlyVal = null;
        androidx.lifecycle.LiveData<java.lang.Float> dateViewModelDateLayoutAlphaVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelCommentsDependentEnabledVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> dateViewModelDateFontDataVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dateViewModelCommentsVisibilityVal = null;
        boolean safeUnboxDocsDependentEnabledVal = false;
        boolean safeUnboxCommentsDependentEnabledVal = false;
        int dateViewModelDocsVisibilityValVISIBLEGONE = 0;
        android.graphics.drawable.Drawable dateViewModelCommentsIconValGetValue = null;
        android.graphics.Typeface dateViewModelTitleFontDataValGetValue = null;
        java.lang.String dateViewModelCurrentDateValGetValue = null;
        android.view.View.OnClickListener dateViewModelOnCalenderViewClickedJavaLangObject = null;
        android.view.View.OnClickListener dateViewModelOnDocsClickJavaLangObject = null;
        boolean safeUnboxIsDateReadOnlyVal = false;
        android.graphics.drawable.Drawable dateViewModelDocsIconValGetValue = null;
        android.text.TextWatcher dateViewModelDateTextWatcher = null;
        android.view.View.OnClickListener dateViewModelOnCommentsClickJavaLangObject = null;
        int dateViewModelCommentsVisibilityValVISIBLEGONE = 0;
        float safeUnboxDateLayoutAlphaVal = 0f;
        java.lang.String dateViewModelTitleDataValGetValue = null;
        android.graphics.Typeface dateViewModelDateFontDataValGetValue = null;
        boolean safeUnboxDocsVisibilityVal = false;
        boolean safeUnboxCommentsVisibilityVal = false;

        // 0x3fff covers bits 0x1 through 0x2000; if none is set nothing is read, and the view
        // updates below skip too, since their masks lie inside it.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Mask 0x2001: listeners and the text watcher depend only on which model is bound, not
            // on any LiveData value.
            if ((dirtyFlags & 0x2001L) != 0) {

                    // With a null model these locals stay null, which later removes click
                    // handling. Each holder is created on first use and reused on later passes,
                    // with setValue only swapping its target.
                    if (dateViewModel != null) {
                        // read dateViewModel::onDocsClick
                        dateViewModelOnDocsClickJavaLangObject = (((mDocsClickListener == null) ? (mDocsClickListener = new OnClickListenerImpl()) : mDocsClickListener).setValue(dateViewModel));

                        // read dateViewModel::onCalenderViewClicked
                        dateViewModelOnCalenderViewClickedJavaLangObject = (((mCalenderViewClickListener == null) ? (mCalenderViewClickListener = new OnClickListenerImpl1()) : mCalenderViewClickListener).setValue(dateViewModel));

                        // read dateViewModel.dateTextWatcher
                        dateViewModelDateTextWatcher = dateViewModel.getDateTextWatcher();

                        // read dateViewModel::onCommentsClick
                        dateViewModelOnCommentsClickJavaLangObject = (((mCommentsClickListener == null) ? (mCommentsClickListener = new OnClickListenerImpl2()) : mCommentsClickListener).setValue(dateViewModel));
                    }
            }

            // Each section below tests 0x2000 | 0x1 | its own LiveData bit, so it reruns on
            // invalidateAll, on a new model, or on its own LiveData change, and stays idle
            // otherwise.
            if ((dirtyFlags & 0x2003L) != 0) {


                if (dateViewModel != null) {
                    // read dateViewModel.commentsIconVal
                    dateViewModelCommentsIconVal = dateViewModel.getCommentsIconVal();
                }
                // Re-registering on each run keeps the observer on whatever LiveData the current
                // model returns; with null, the old registration for id 1 is dropped.
                updateLiveDataRegistration(1, dateViewModelCommentsIconVal);


                // A LiveData with no value yet yields null, and setBackground then clears the
                // comments button background.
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
                // safeUnbox turns a null Boolean into false, so a missing or unset
                // docsVisibilityVal hides the button: null, then false, then View.GONE.
                updateLiveDataRegistration(2, dateViewModelDocsVisibilityVal);


                // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.docsVisibilityVal.getValue())
                safeUnboxDocsVisibilityVal = androidx.databinding.ViewDataBinding.safeUnbox(dateViewModelDocsVisibilityVal != null ? dateViewModelDocsVisibilityVal.getValue() : null);
                if((dirtyFlags & 0x2005L) != 0) {
                    if(safeUnboxDocsVisibilityVal) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.docsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                dateViewModelDocsVisibilityValVISIBLEGONE = ((safeUnboxDocsVisibilityVal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Same pattern for the title typeface; a null typeface is passed on as is.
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

            // The date string feeds the EditText text further down.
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

            // Docs icon for the docs button background.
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

            // Title string for the title TextView.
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

            // A null value unboxes to false, leaving formDateDocs disabled.
            if ((dirtyFlags & 0x2081L) != 0) {


                if (dateViewModel != null) {
                    // read dateViewModel.docsDependentEnabledVal
                    dateViewModelDocsDependentEnabledVal = dateViewModel.getDocsDependentEnabledVal();
                }
                updateLiveDataRegistration(7, dateViewModelDocsDependentEnabledVal);


                // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.docsDependentEnabledVal.getValue())
                safeUnboxDocsDependentEnabledVal = androidx.databinding.ViewDataBinding.safeUnbox(dateViewModelDocsDependentEnabledVal != null ? dateViewModelDocsDependentEnabledVal.getValue() : null);
            }

            // A null value unboxes to false before it reaches setEnabled.
            if ((dirtyFlags & 0x2101L) != 0) {


                if (dateViewModel != null) {
                    // read dateViewModel.isDateReadOnlyVal
                    dateViewModelIsDateReadOnlyVal = dateViewModel.isDateReadOnlyVal();
                }
                updateLiveDataRegistration(8, dateViewModelIsDateReadOnlyVal);


                // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.isDateReadOnlyVal.getValue())
                safeUnboxIsDateReadOnlyVal = androidx.databinding.ViewDataBinding.safeUnbox(dateViewModelIsDateReadOnlyVal != null ? dateViewModelIsDateReadOnlyVal.getValue() : null);
            }

            // A null Float unboxes to 0f, so the root is fully transparent until
            // dateLayoutAlphaVal holds a value.
            if ((dirtyFlags & 0x2201L) != 0) {


                if (dateViewModel != null) {
                    // read dateViewModel.dateLayoutAlphaVal
                    dateViewModelDateLayoutAlphaVal = dateViewModel.getDateLayoutAlphaVal();
                }
                updateLiveDataRegistration(9, dateViewModelDateLayoutAlphaVal);


                // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.dateLayoutAlphaVal.getValue())
                safeUnboxDateLayoutAlphaVal = androidx.databinding.ViewDataBinding.safeUnbox(dateViewModelDateLayoutAlphaVal != null ? dateViewModelDateLayoutAlphaVal.getValue() : null);
            }

            // A null value unboxes to false, leaving formDateComments disabled.
            if ((dirtyFlags & 0x2401L) != 0) {


                if (dateViewModel != null) {
                    // read dateViewModel.commentsDependentEnabledVal
                    dateViewModelCommentsDependentEnabledVal = dateViewModel.getCommentsDependentEnabledVal();
                }
                updateLiveDataRegistration(10, dateViewModelCommentsDependentEnabledVal);


                // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.commentsDependentEnabledVal.getValue())
                safeUnboxCommentsDependentEnabledVal = androidx.databinding.ViewDataBinding.safeUnbox(dateViewModelCommentsDependentEnabledVal != null ? dateViewModelCommentsDependentEnabledVal.getValue() : null);
            }

            // Typeface for the date EditText.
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

            // Mask 0x3001 is 0x2000 | 0x1000 | 0x1; as with docs, null or false gives View.GONE.
            if ((dirtyFlags & 0x3001L) != 0) {


                if (dateViewModel != null) {
                    // read dateViewModel.commentsVisibilityVal
                    dateViewModelCommentsVisibilityVal = dateViewModel.getCommentsVisibilityVal();
                }
                updateLiveDataRegistration(12, dateViewModelCommentsVisibilityVal);


                // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.commentsVisibilityVal.getValue())
                safeUnboxCommentsVisibilityVal = androidx.databinding.ViewDataBinding.safeUnbox(dateViewModelCommentsVisibilityVal != null ? dateViewModelCommentsVisibilityVal.getValue() : null);
                if((dirtyFlags & 0x3001L) != 0) {
                    if(safeUnboxCommentsVisibilityVal) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(dateViewModel.commentsVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                dateViewModelCommentsVisibilityValVISIBLEGONE = ((safeUnboxCommentsVisibilityVal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each update uses the same mask as its read section, so a view is touched only when its
        // input was recomputed in this pass and otherwise keeps its earlier value.
        if ((dirtyFlags & 0x2101L) != 0) {

            this.btnFormDateCalender.setEnabled(safeUnboxIsDateReadOnlyVal);
            this.formDateControl.setEnabled(safeUnboxIsDateReadOnlyVal);
        }
        if ((dirtyFlags & 0x2001L) != 0) {

            // The calendar listener serves both the button and the date field, so tapping either
            // calls onCalenderViewClicked.
            this.btnFormDateCalender.setOnClickListener(dateViewModelOnCalenderViewClickedJavaLangObject);
            this.formDateComments.setOnClickListener(dateViewModelOnCommentsClickJavaLangObject);
            this.formDateControl.setOnClickListener(dateViewModelOnCalenderViewClickedJavaLangObject);
            // The previous watcher is removed before the new one is added; without this each
            // rebind would stack another watcher, and one edit would fire all of them.
            if (mOldDateViewModelDateTextWatcher != null) {
                this.formDateControl.removeTextChangedListener(mOldDateViewModelDateTextWatcher);
            }
            this.formDateControl.addTextChangedListener(dateViewModelDateTextWatcher);
            // Kept so the next pass can detach it.
            mOldDateViewModelDateTextWatcher = dateViewModelDateTextWatcher;
            this.formDateDocs.setOnClickListener(dateViewModelOnDocsClickJavaLangObject);
        }
        if ((dirtyFlags & 0x2003L) != 0) {

            // setBackground accepts null and then clears the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDateComments, dateViewModelCommentsIconValGetValue);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            this.formDateComments.setEnabled(safeUnboxCommentsDependentEnabledVal);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.formDateComments.setVisibility(dateViewModelCommentsVisibilityValVISIBLEGONE);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            // TextViewBindingAdapter.setText leaves the EditText alone when the text is unchanged,
            // so rebinding the same date neither resets the cursor nor fires the watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formDateControl, dateViewModelCurrentDateValGetValue);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            this.formDateControl.setTypeface(dateViewModelDateFontDataValGetValue);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDateDocs, dateViewModelDocsIconValGetValue);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            this.formDateDocs.setEnabled(safeUnboxDocsDependentEnabledVal);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

            this.formDateDocs.setVisibility(dateViewModelDocsVisibilityValVISIBLEGONE);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formDateTitle, dateViewModelTitleDataValGetValue);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            this.formDateTitle.setTypeface(dateViewModelTitleFontDataValGetValue);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            // View.setAlpha exists from API 11, so on older builds the alpha is not applied.
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(safeUnboxDateLayoutAlphaVal);
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model whose onDocsClick runs on a click; it stays set between passes.
         */
        private com.ralnono.eforms.viewmodel.custom.DateViewModel value;
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.custom.DateViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller hand the result straight to
            // setOnClickListener, which then clears click handling.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only installed after setValue got a non-null model, so value is set when a click
            // arrives.
            this.value.onDocsClick(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks to onCalenderViewClicked for both the calendar button
     * and the date field.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.DateViewModel value;
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.viewmodel.custom.DateViewModel value) {
            this.value = value;
            // Null in, null out, as in the docs holder.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged.
            this.value.onCalenderViewClicked(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks to onCommentsClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.DateViewModel value;
        public OnClickListenerImpl2 setValue(com.ralnono.eforms.viewmodel.custom.DateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged.
            this.value.onCommentsClick(arg0); 
        }
    }
    // Listeners
    private OnClickListenerImpl2 mCommentsClickListener;
    /**
     * Each holder is created lazily in executeBindings and then reused, so binding a new model
     * does not allocate a new listener.
     */
    private OnClickListenerImpl1 mCalenderViewClickListener;
    private OnClickListenerImpl mDocsClickListener;
    /**
     * The watcher added in the last pass, removed before the next one is added.
     */
    private android.text.TextWatcher mOldDateViewModelDateTextWatcher;
}
