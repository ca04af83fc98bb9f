/*
 * Binds a checklist screen's views to a ChecklistViewModel: seventeen LiveData properties of the
 * model drive button texts, colours, typefaces, backgrounds and visibilities, the required-field
 * label, the search box hint and typeface, and the list adapter, while two click listeners and a
 * text watcher pass user input back to the model. Updates reach the views in two steps:
 * setChecklistViewModel, invalidateAll and the LiveData observers only set bits in mDirtyFlags and
 * request a rebind, and executeBindings later takes and clears those bits and updates only the
 * views whose bits are set. Bits 0x1 through 0x10000 stand for the seventeen LiveData slots in the
 * order onFieldChange numbers them, 0x20000 stands for the view model itself and 0x40000 stands
 * for a full refresh. View references come from the ten-slot array built in the public
 * constructor, and the two listener objects and the last text watcher are kept between passes so
 * they can be reused or detached.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

/**
 * Extends FragmentChecklistBinding, which declares the view fields (btnNext, btnSubmit,
 * checklistProgressBar, collapsibleListView, requiredField, searchChecklistHeaders and the others)
 * and mChecklistViewModel; this class fills those fields and reads the model from them.
 */
public class FragmentChecklistBindingSw720dpImpl extends FragmentChecklistBinding  {

    /**
     * A null value tells mapBindings that no included layouts are to be placed into the bindings
     * array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the three views with these ids fixed slots 7, 8 and 9 in the bindings array;
     * executeBindings never touches them, and they are only handed on to the superclass
     * constructor, while slots 0 to 6 hold the views that executeBindings updates.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mainContentLayout, 7);
        sViewsWithIds.put(R.id.collapsible_button_layout, 8);
        sViewsWithIds.put(R.id.checklistCameraIcon, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mChecklistViewModelOnSaveNextAndroidViewViewOnClickListener;
    /**
     * Created on the first pass that sees a non-null view model and reused on later passes; each
     * pass that has the model bit or the refresh bit set re-points it at the current model through
     * setValue.
     */
    @Nullable
    private OnClickListenerImpl1 mChecklistViewModelOnSubmitAndroidViewViewOnClickListener;
    /**
     * Holds the watcher added to searchChecklistHeaders on the last pass so it can be removed
     * before a new one is added; without it, a model change would leave the old model's watcher
     * still listening.
     */
    @Nullable
    private android.text.TextWatcher mOldChecklistHeaderSearchContentTextWatcher;

    /**
     * mapBindings walks the root view and returns an array of ten slots holding the views this
     * binding needs; the private constructor then casts each slot to its view type, so the slot
     * numbers here and in sViewsWithIds must match.
     */
    public FragmentChecklistBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The 17 is the number of LiveData observer slots, matching cases 0 to 16 in onFieldChange and
     * the slot arguments of updateLiveDataRegistration. Slot to field: 5 btnNext, 4 btnSubmit, 9
     * camera icon, 6 checklistProgressBar, 8 collapsible button layout, 3 collapsibleListView, 7
     * main content layout, 2 requiredField, 1 searchChecklistHeaders, and 0 is the root
     * RelativeLayout kept locally as mboundView0.
     */
    private FragmentChecklistBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 17
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ListView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.ralnono.eforms.view.custom.extended.ExtendedEditText) bindings[1]
            );
        // By this point mapBindings has already placed these views in the array, so their tags are
        // set back to null and no longer carry binding markers.
        this.btnNext.setTag(null);
        this.btnSubmit.setTag(null);
        this.checklistProgressBar.setTag(null);
        this.collapsibleListView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.requiredField.setTag(null);
        this.searchChecklistHeaders.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to this
        // instance.
        setRootTag(root);
        // Must come after every view field is assigned, because the full pass it schedules writes
        // to all of the views that executeBindings updates.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with the refresh bit 0x40000 alone. Nothing is lost, because
     * every block mask in executeBindings contains 0x40000, so the next pass re-reads all
     * seventeen properties and rebinds the listeners and the watcher. In the constructor this also
     * replaces the all-ones field initializer, which Java assigns after the superclass constructor
     * returns but before the constructor body runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    /**
     * Reports work pending for any set bit, including the model bit and the refresh bit; the read
     * takes the same lock the writers use, so a bit that is being set is not missed.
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
     * Accepts only BR.checklistViewModel; any other id returns false and changes nothing. Passing
     * an object that is not a ChecklistViewModel for that id throws ClassCastException at the
     * cast, while null is accepted and unbinds the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.checklistViewModel == variableId) {
            setChecklistViewModel((com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20000, which is part of every block mask in executeBindings, so a single model
     * swap makes the next pass call all seventeen getters on the new model, move every LiveData
     * observer to the new objects and rebind both listeners and the search watcher.
     * notifyPropertyChanged lets observers of this binding hear of the change before the rebind
     * runs.
     */
    @Override
    public void setChecklistViewModel(@Nullable com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel ChecklistViewModel) {
        this.mChecklistViewModel = ChecklistViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.checklistViewModel);
        super.requestRebind();
    }

    /**
     * Routes an observer callback by its slot number to the handler that marks that slot's bit;
     * slot numbers are the first argument of updateLiveDataRegistration in executeBindings, so
     * slot 3 here is the requiredFieldTextVal registered with 3 there. An unknown slot returns
     * false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChecklistViewModelSaveNextButtonTextVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeChecklistViewModelSubmitButtonTextVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeChecklistViewModelSubmitBackgroundVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeChecklistViewModelRequiredFieldTextVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeChecklistViewModelSaveNextTextColorVal((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeChecklistViewModelSubmitVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeChecklistViewModelSaveNextVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeChecklistViewModelRequiredFieldTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 8 :
                return onChangeChecklistViewModelProgressBarVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeChecklistViewModelSubmitTextColorVal((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeChecklistViewModelSubmitButtonTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 11 :
                return onChangeChecklistViewModelSearchHintTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 12 :
                return onChangeChecklistViewModelRequiredFieldVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeChecklistViewModelSearchHintTextVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeChecklistViewModelSaveNextButtonTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 15 :
                return onChangeChecklistViewModelChecklistAdapterBindingVal((androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistCollapsibleAdapter>) object, fieldId);
            case 16 :
                return onChangeChecklistViewModelSaveNextBackgroundVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1, drives the text of btnNext. Like all seventeen handlers, it marks its bit
     * only when fieldId is BR._all, meaning the whole observed value changed; any other fieldId
     * returns false and leaves the flags alone. Returning true tells the base class that a rebind
     * is needed.
     */
    private boolean onChangeChecklistViewModelSaveNextButtonTextVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelSaveNextButtonTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2, drives the text of btnSubmit.
     */
    private boolean onChangeChecklistViewModelSubmitButtonTextVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelSubmitButtonTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4, drives the background drawable of btnSubmit.
     */
    private boolean onChangeChecklistViewModelSubmitBackgroundVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ChecklistViewModelSubmitBackgroundVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8, drives the text of requiredField.
     */
    private boolean onChangeChecklistViewModelRequiredFieldTextVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelRequiredFieldTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, drives the text colour of btnNext; a null value is unboxed to 0 before
     * use.
     */
    private boolean onChangeChecklistViewModelSaveNextTextColorVal(androidx.lifecycle.LiveData<java.lang.Integer> ChecklistViewModelSaveNextTextColorVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20, drives whether btnSubmit is VISIBLE or GONE.
     */
    private boolean onChangeChecklistViewModelSubmitVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelSubmitVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40, drives whether btnNext is VISIBLE or GONE.
     */
    private boolean onChangeChecklistViewModelSaveNextVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelSaveNextVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80, drives the typeface of requiredField.
     */
    private boolean onChangeChecklistViewModelRequiredFieldTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelRequiredFieldTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, drives whether checklistProgressBar is VISIBLE or GONE.
     */
    private boolean onChangeChecklistViewModelProgressBarVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelProgressBarVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200, drives the text colour of btnSubmit.
     */
    private boolean onChangeChecklistViewModelSubmitTextColorVal(androidx.lifecycle.LiveData<java.lang.Integer> ChecklistViewModelSubmitTextColorVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400, drives the typeface of btnSubmit.
     */
    private boolean onChangeChecklistViewModelSubmitButtonTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelSubmitButtonTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800, drives the typeface of searchChecklistHeaders.
     */
    private boolean onChangeChecklistViewModelSearchHintTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelSearchHintTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000, drives whether requiredField is VISIBLE or GONE.
     */
    private boolean onChangeChecklistViewModelRequiredFieldVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistViewModelRequiredFieldVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000, drives the hint text of searchChecklistHeaders.
     */
    private boolean onChangeChecklistViewModelSearchHintTextVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistViewModelSearchHintTextVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000, drives the typeface of btnNext.
     */
    private boolean onChangeChecklistViewModelSaveNextButtonTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistViewModelSaveNextButtonTypefaceVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000, drives the adapter of collapsibleListView.
     */
    private boolean onChangeChecklistViewModelChecklistAdapterBindingVal(androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistCollapsibleAdapter> ChecklistViewModelChecklistAdapterBindingVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000, the highest LiveData bit, drives the background drawable of btnNext.
     */
    private boolean onChangeChecklistViewModelSaveNextBackgroundVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ChecklistViewModelSaveNextBackgroundVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: first each dirty property is read from the model, with its observer
     * re-registered, into a local variable; then, after the read phase, each view setter runs only
     * if its mask matches. Each mask is the property's own bit ORed with 0x60000 (model bit plus
     * refresh bit), so a model swap or full refresh updates every view, while a single LiveData
     * change updates only the views that depend on it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears the field under one lock, so a bit set while this
        // pass runs is kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null, 0 or false; when the model is null they keep these values, so
        // the views are given null text, drawables, typefaces and adapter, colour 0 and GONE
        // visibility.
        java.lang.String checklistViewModelSaveNextButtonTextVal = null;
        com.ralnono.eforms.adapter.ChecklistCollapsibleAdapter checklistViewModelChecklistAdapterBindingVal = null;
        java.lang.String checklistViewModelSubmitButtonTextVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> checklistViewModelSubmitBackgroundVal = null;
        android.graphics.Typeface checklistViewModelRequiredFieldTypefaceVal = null;
        java.lang.String checklistViewModelRequiredFieldTextValGetValue = null;
        int checklistViewModelSaveNextTextColorValGetValue = 0;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checklistViewModelRequiredFieldTypefaceVal1 = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checklistViewModelSearchHintTypefaceVal1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> checklistViewModelSaveNextTextColorVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checklistViewModelSubmitButtonTypefaceVal = null;
        int checklistViewModelSubmitVisibilityValViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> checklistViewModelSaveNextButtonTextVal1 = null;
        androidx.lifecycle.LiveData<java.lang.String> checklistViewModelRequiredFieldTextVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> checklistViewModelSubmitVisibilityVal = null;
        java.lang.Boolean checklistViewModelSubmitVisibilityValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> checklistViewModelSearchHintTextVal1 = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> checklistViewModelSaveNextBackgroundVal1 = null;
        com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel checklistViewModel = mChecklistViewModel;
        boolean checklistViewModelSaveNextVisibilityValGetValue = false;
        int checklistViewModelRequiredFieldVisibilityValViewVISIBLEViewGONE = 0;
        int checklistViewModelProgressBarVisibilityValViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checklistViewModelSaveNextButtonTypefaceVal = null;
        android.graphics.Typeface checklistViewModelSaveNextButtonTypefaceVal1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> checklistViewModelSubmitTextColorVal = null;
        androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistCollapsibleAdapter> checklistViewModelChecklistAdapterBindingVal1 = null;
        int checklistViewModelSubmitTextColorValGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> checklistViewModelRequiredFieldVisibilityVal = null;
        java.lang.Boolean checklistViewModelRequiredFieldVisibilityValGetValue = null;
        boolean checklistViewModelRequiredFieldVisibilityValGetValue1 = false;
        androidx.lifecycle.LiveData<java.lang.String> checklistViewModelSubmitButtonTextVal1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> checklistViewModelProgressBarVisibilityVal = null;
        java.lang.Boolean checklistViewModelProgressBarVisibilityValGetValue = null;
        boolean checklistViewModelProgressBarVisibilityValGetValue1 = false;
        java.lang.Integer checklistViewModelSaveNextTextColorVal1 = null;
        android.graphics.drawable.Drawable checklistViewModelSaveNextBackgroundVal2 = null;
        int checklistViewModelSaveNextVisibilityValViewVISIBLEViewGONE = 0;
        java.lang.String checklistViewModelSearchHintTextVal = null;
        android.graphics.drawable.Drawable checklistViewModelSubmitBackgroundVal2 = null;
        android.graphics.Typeface checklistViewModelSearchHintTypefaceVal3 = null;
        boolean checklistViewModelSubmitVisibilityValGetValue1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> checklistViewModelSaveNextVisibilityVal = null;
        java.lang.Boolean checklistViewModelSaveNextVisibilityVal1 = null;
        com.ralnono.eforms.databinding.FragmentChecklistBindingSw720dpImpl.OnClickListenerImpl checklistViewModelOnSaveNextAndroidViewViewOnClickListener = null;
        java.lang.Integer checklistViewModelSubmitTextColorVal1 = null;
        com.ralnono.eforms.databinding.FragmentChecklistBindingSw720dpImpl.OnClickListenerImpl1 checklistViewModelOnSubmitAndroidViewViewOnClickListener = null;
        android.graphics.Typeface checklistViewModelSubmitButtonTypefaceVal2 = null;
        android.text.TextWatcher checklistViewModelChecklistHeaderSearchContentTextWatcher = null;

        // 0x7ffff covers bits 0 to 18, that is, all seventeen LiveData bits plus the model and
        // refresh bits; the higher bits are only set further down in this method.
        if ((dirtyFlags & 0x7ffffL) != 0) {

            // Runs for bit 0x1, the model bit or the refresh bit. Example: when only
            // saveNextButtonTextVal emits, the observer marks 0x1, dirtyFlags is 0x1, this block
            // is the only one that runs, and later only btnNext's text is set.
            if ((dirtyFlags & 0x60001L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.saveNextButtonTextVal
                            checklistViewModelSaveNextButtonTextVal1 = checklistViewModel.getSaveNextButtonTextVal();
                        }
                        // Points observer slot 0 at the LiveData just fetched; if it is a
                        // different object the old one stops being observed, and a null, as with a
                        // null model, leaves the slot with nothing observed.
                        updateLiveDataRegistration(0, checklistViewModelSaveNextButtonTextVal1);


                        if (checklistViewModelSaveNextButtonTextVal1 != null) {
                            // read ChecklistViewModel.saveNextButtonTextVal.getValue()
                            checklistViewModelSaveNextButtonTextVal = checklistViewModelSaveNextButtonTextVal1.getValue();
                        }
                }
            if ((dirtyFlags & 0x60002L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.submitButtonTextVal
                            checklistViewModelSubmitButtonTextVal1 = checklistViewModel.getSubmitButtonTextVal();
                        }
                        updateLiveDataRegistration(1, checklistViewModelSubmitButtonTextVal1);


                        if (checklistViewModelSubmitButtonTextVal1 != null) {
                            // read ChecklistViewModel.submitButtonTextVal.getValue()
                            checklistViewModelSubmitButtonTextVal = checklistViewModelSubmitButtonTextVal1.getValue();
                        }
                }
            if ((dirtyFlags & 0x60004L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.submitBackgroundVal
                            checklistViewModelSubmitBackgroundVal = checklistViewModel.getSubmitBackgroundVal();
                        }
                        updateLiveDataRegistration(2, checklistViewModelSubmitBackgroundVal);


                        if (checklistViewModelSubmitBackgroundVal != null) {
                            // read ChecklistViewModel.submitBackgroundVal.getValue()
                            checklistViewModelSubmitBackgroundVal2 = checklistViewModelSubmitBackgroundVal.getValue();
                        }
                }
            if ((dirtyFlags & 0x60008L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.requiredFieldTextVal
                            checklistViewModelRequiredFieldTextVal = checklistViewModel.getRequiredFieldTextVal();
                        }
                        updateLiveDataRegistration(3, checklistViewModelRequiredFieldTextVal);


                        if (checklistViewModelRequiredFieldTextVal != null) {
                            // read ChecklistViewModel.requiredFieldTextVal.getValue()
                            checklistViewModelRequiredFieldTextValGetValue = checklistViewModelRequiredFieldTextVal.getValue();
                        }
                }
                // Runs only for a model swap or a full refresh, since the listeners and the
                // watcher depend on the model object and on none of its LiveData values.
                if ((dirtyFlags & 0x60000L) != 0) {

                        if (checklistViewModel != null) {
                            // read ChecklistViewModel::onSaveNext
                            checklistViewModelOnSaveNextAndroidViewViewOnClickListener = (mChecklistViewModelOnSaveNextAndroidViewViewOnClickListener == null) ? (mChecklistViewModelOnSaveNextAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mChecklistViewModelOnSaveNextAndroidViewViewOnClickListener;
                            // setValue returns this listener for a non-null model; inside this
                            // null check it always gets one, so the same cached listener object is
                            // reattached to the new model rather than a new one being created.
                            checklistViewModelOnSaveNextAndroidViewViewOnClickListener = checklistViewModelOnSaveNextAndroidViewViewOnClickListener.setValue(checklistViewModel);
                            // read ChecklistViewModel::onSubmit
                            checklistViewModelOnSubmitAndroidViewViewOnClickListener = (mChecklistViewModelOnSubmitAndroidViewViewOnClickListener == null) ? (mChecklistViewModelOnSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mChecklistViewModelOnSubmitAndroidViewViewOnClickListener;
                            checklistViewModelOnSubmitAndroidViewViewOnClickListener = checklistViewModelOnSubmitAndroidViewViewOnClickListener.setValue(checklistViewModel);
                            // read ChecklistViewModel.checklistHeaderSearchContentTextWatcher
                            checklistViewModelChecklistHeaderSearchContentTextWatcher = checklistViewModel.getChecklistHeaderSearchContentTextWatcher();
                        }
                }
            // Text colour uses safeUnbox, so a null or missing Integer becomes 0 and btnNext gets
            // colour int 0, which is fully transparent.
            if ((dirtyFlags & 0x60010L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.saveNextTextColorVal
                            checklistViewModelSaveNextTextColorVal = checklistViewModel.getSaveNextTextColorVal();
                        }
                        updateLiveDataRegistration(4, checklistViewModelSaveNextTextColorVal);


                        if (checklistViewModelSaveNextTextColorVal != null) {
                            // read ChecklistViewModel.saveNextTextColorVal.getValue()
                            checklistViewModelSaveNextTextColorVal1 = checklistViewModelSaveNextTextColorVal.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.saveNextTextColorVal.getValue())
                        checklistViewModelSaveNextTextColorValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(checklistViewModelSaveNextTextColorVal1);
                }
            if ((dirtyFlags & 0x60020L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.submitVisibilityVal
                            checklistViewModelSubmitVisibilityVal = checklistViewModel.getSubmitVisibilityVal();
                        }
                        updateLiveDataRegistration(5, checklistViewModelSubmitVisibilityVal);


                        if (checklistViewModelSubmitVisibilityVal != null) {
                            // read ChecklistViewModel.submitVisibilityVal.getValue()
                            checklistViewModelSubmitVisibilityValGetValue = checklistViewModelSubmitVisibilityVal.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.submitVisibilityVal.getValue())
                        checklistViewModelSubmitVisibilityValGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(checklistViewModelSubmitVisibilityValGetValue);
                    // Records which side of the VISIBLE/GONE choice was taken in a high bit of the
                    // local copy: 0x4000000 for true and 0x2000000 for false.
                    if((dirtyFlags & 0x60020L) != 0) {
                        if(checklistViewModelSubmitVisibilityValGetValue1) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.submitVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                        checklistViewModelSubmitVisibilityValViewVISIBLEViewGONE = checklistViewModelSubmitVisibilityValGetValue1 ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            // Same pattern as the submit button: a null Boolean unboxes to false, so btnNext
            // becomes GONE; true sets local bit 0x1000000 and false sets 0x800000.
            if ((dirtyFlags & 0x60040L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.saveNextVisibilityVal
                            checklistViewModelSaveNextVisibilityVal = checklistViewModel.getSaveNextVisibilityVal();
                        }
                        updateLiveDataRegistration(6, checklistViewModelSaveNextVisibilityVal);


                        if (checklistViewModelSaveNextVisibilityVal != null) {
                            // read ChecklistViewModel.saveNextVisibilityVal.getValue()
                            checklistViewModelSaveNextVisibilityVal1 = checklistViewModelSaveNextVisibilityVal.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.saveNextVisibilityVal.getValue())
                        checklistViewModelSaveNextVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(checklistViewModelSaveNextVisibilityVal1);
                    if((dirtyFlags & 0x60040L) != 0) {
                        if(checklistViewModelSaveNextVisibilityValGetValue) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.saveNextVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                        checklistViewModelSaveNextVisibilityValViewVISIBLEViewGONE = checklistViewModelSaveNextVisibilityValGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            if ((dirtyFlags & 0x60080L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.requiredFieldTypefaceVal
                            checklistViewModelRequiredFieldTypefaceVal1 = checklistViewModel.getRequiredFieldTypefaceVal();
                        }
                        updateLiveDataRegistration(7, checklistViewModelRequiredFieldTypefaceVal1);


                        if (checklistViewModelRequiredFieldTypefaceVal1 != null) {
                            // read ChecklistViewModel.requiredFieldTypefaceVal.getValue()
                            checklistViewModelRequiredFieldTypefaceVal = checklistViewModelRequiredFieldTypefaceVal1.getValue();
                        }
                }
            // A null or false progressBarVisibilityVal hides checklistProgressBar with GONE; the
            // branch bits are 0x100000 for true and 0x80000 for false.
            if ((dirtyFlags & 0x60100L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.progressBarVisibilityVal
                            checklistViewModelProgressBarVisibilityVal = checklistViewModel.getProgressBarVisibilityVal();
                        }
                        updateLiveDataRegistration(8, checklistViewModelProgressBarVisibilityVal);


                        if (checklistViewModelProgressBarVisibilityVal != null) {
                            // read ChecklistViewModel.progressBarVisibilityVal.getValue()
                            checklistViewModelProgressBarVisibilityValGetValue = checklistViewModelProgressBarVisibilityVal.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.progressBarVisibilityVal.getValue())
                        checklistViewModelProgressBarVisibilityValGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(checklistViewModelProgressBarVisibilityValGetValue);
                    if((dirtyFlags & 0x60100L) != 0) {
                        if(checklistViewModelProgressBarVisibilityValGetValue1) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.progressBarVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                        checklistViewModelProgressBarVisibilityValViewVISIBLEViewGONE = checklistViewModelProgressBarVisibilityValGetValue1 ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            // Same unboxing as the Save/Next colour: a null Integer gives btnSubmit colour 0.
            if ((dirtyFlags & 0x60200L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.submitTextColorVal
                            checklistViewModelSubmitTextColorVal = checklistViewModel.getSubmitTextColorVal();
                        }
                        updateLiveDataRegistration(9, checklistViewModelSubmitTextColorVal);


                        if (checklistViewModelSubmitTextColorVal != null) {
                            // read ChecklistViewModel.submitTextColorVal.getValue()
                            checklistViewModelSubmitTextColorVal1 = checklistViewModelSubmitTextColorVal.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.submitTextColorVal.getValue())
                        checklistViewModelSubmitTextColorValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(checklistViewModelSubmitTextColorVal1);
                }
            if ((dirtyFlags & 0x60400L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.submitButtonTypefaceVal
                            checklistViewModelSubmitButtonTypefaceVal = checklistViewModel.getSubmitButtonTypefaceVal();
                        }
                        updateLiveDataRegistration(10, checklistViewModelSubmitButtonTypefaceVal);


                        if (checklistViewModelSubmitButtonTypefaceVal != null) {
                            // read ChecklistViewModel.submitButtonTypefaceVal.getValue()
                            checklistViewModelSubmitButtonTypefaceVal2 = checklistViewModelSubmitButtonTypefaceVal.getValue();
                        }
                }
            if ((dirtyFlags & 0x60800L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.searchHintTypefaceVal
                            checklistViewModelSearchHintTypefaceVal1 = checklistViewModel.getSearchHintTypefaceVal();
                        }
                        updateLiveDataRegistration(11, checklistViewModelSearchHintTypefaceVal1);


                        if (checklistViewModelSearchHintTypefaceVal1 != null) {
                            // read ChecklistViewModel.searchHintTypefaceVal.getValue()
                            checklistViewModelSearchHintTypefaceVal3 = checklistViewModelSearchHintTypefaceVal1.getValue();
                        }
                }
            // A null or false requiredFieldVisibilityVal makes requiredField GONE; the branch bits
            // are 0x400000 for true and 0x200000 for false.
            if ((dirtyFlags & 0x61000L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.requiredFieldVisibilityVal
                            checklistViewModelRequiredFieldVisibilityVal = checklistViewModel.getRequiredFieldVisibilityVal();
                        }
                        updateLiveDataRegistration(12, checklistViewModelRequiredFieldVisibilityVal);


                        if (checklistViewModelRequiredFieldVisibilityVal != null) {
                            // read ChecklistViewModel.requiredFieldVisibilityVal.getValue()
                            checklistViewModelRequiredFieldVisibilityValGetValue = checklistViewModelRequiredFieldVisibilityVal.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.requiredFieldVisibilityVal.getValue())
                        checklistViewModelRequiredFieldVisibilityValGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(checklistViewModelRequiredFieldVisibilityValGetValue);
                    if((dirtyFlags & 0x61000L) != 0) {
                        if(checklistViewModelRequiredFieldVisibilityValGetValue1) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(ChecklistViewModel.requiredFieldVisibilityVal.getValue()) ? View.VISIBLE : View.GONE
                        checklistViewModelRequiredFieldVisibilityValViewVISIBLEViewGONE = checklistViewModelRequiredFieldVisibilityValGetValue1 ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            if ((dirtyFlags & 0x62000L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.searchHintTextVal
                            checklistViewModelSearchHintTextVal1 = checklistViewModel.getSearchHintTextVal();
                        }
                        updateLiveDataRegistration(13, checklistViewModelSearchHintTextVal1);


                        if (checklistViewModelSearchHintTextVal1 != null) {
                            // read ChecklistViewModel.searchHintTextVal.getValue()
                            checklistViewModelSearchHintTextVal = checklistViewModelSearchHintTextVal1.getValue();
                        }
                }
            if ((dirtyFlags & 0x64000L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.saveNextButtonTypefaceVal
                            checklistViewModelSaveNextButtonTypefaceVal = checklistViewModel.getSaveNextButtonTypefaceVal();
                        }
                        updateLiveDataRegistration(14, checklistViewModelSaveNextButtonTypefaceVal);


                        if (checklistViewModelSaveNextButtonTypefaceVal != null) {
                            // read ChecklistViewModel.saveNextButtonTypefaceVal.getValue()
                            checklistViewModelSaveNextButtonTypefaceVal1 = checklistViewModelSaveNextButtonTypefaceVal.getValue();
                        }
                }
            // The adapter LiveData has its own bit, 0x8000, so a new adapter from the model
            // replaces only the list's adapter and leaves the other views alone.
            if ((dirtyFlags & 0x68000L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.checklistAdapterBindingVal
                            checklistViewModelChecklistAdapterBindingVal1 = checklistViewModel.getChecklistAdapterBindingVal();
                        }
                        updateLiveDataRegistration(15, checklistViewModelChecklistAdapterBindingVal1);


                        if (checklistViewModelChecklistAdapterBindingVal1 != null) {
                            // read ChecklistViewModel.checklistAdapterBindingVal.getValue()
                            checklistViewModelChecklistAdapterBindingVal = checklistViewModelChecklistAdapterBindingVal1.getValue();
                        }
                }
            // 0x70000 is the highest LiveData bit 0x10000 combined with 0x60000, following the
            // same mask rule as the blocks above.
            if ((dirtyFlags & 0x70000L) != 0) {
                        if (checklistViewModel != null) {
                            // read ChecklistViewModel.saveNextBackgroundVal
                            checklistViewModelSaveNextBackgroundVal1 = checklistViewModel.getSaveNextBackgroundVal();
                        }
                        updateLiveDataRegistration(16, checklistViewModelSaveNextBackgroundVal1);


                        if (checklistViewModelSaveNextBackgroundVal1 != null) {
                            // read ChecklistViewModel.saveNextBackgroundVal.getValue()
                            checklistViewModelSaveNextBackgroundVal2 = checklistViewModelSaveNextBackgroundVal1.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x70000L) != 0) {
            // View writes start here; each condition repeats the mask of the read block that
            // filled its local, so a setter never runs with a value that was not read in this
            // pass.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnNext, checklistViewModelSaveNextBackgroundVal2);
        }
        // Both click listeners are replaced together; with a null model both locals stay null, so
        // the buttons' listeners are cleared.
        if ((dirtyFlags & 0x60000L) != 0) {
            this.btnNext.setOnClickListener(checklistViewModelOnSaveNextAndroidViewViewOnClickListener);
            this.btnSubmit.setOnClickListener(checklistViewModelOnSubmitAndroidViewViewOnClickListener);
            // The previous watcher is removed before the new one is added; skipping this would
            // leave several watchers on the field, each firing on every edit.
            if (mOldChecklistHeaderSearchContentTextWatcher != null) {
                this.searchChecklistHeaders.removeTextChangedListener(mOldChecklistHeaderSearchContentTextWatcher);
            }
            // A null watcher from the model, or a null model, leaves the field with no watcher,
            // and mOldChecklistHeaderSearchContentTextWatcher is set to null so the next pass has
            // nothing to remove.
            if (checklistViewModelChecklistHeaderSearchContentTextWatcher != null) {
                this.searchChecklistHeaders.addTextChangedListener(checklistViewModelChecklistHeaderSearchContentTextWatcher);
            }
            mOldChecklistHeaderSearchContentTextWatcher = checklistViewModelChecklistHeaderSearchContentTextWatcher;
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            // A null text from the LiveData, or a LiveData that is null itself, is passed through
            // to the text adapter as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, checklistViewModelSaveNextButtonTextVal);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            this.btnNext.setTextColor(checklistViewModelSaveNextTextColorValGetValue);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            this.btnNext.setTypeface(checklistViewModelSaveNextButtonTypefaceVal1);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            this.btnNext.setVisibility(checklistViewModelSaveNextVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSubmit, checklistViewModelSubmitBackgroundVal2);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSubmit, checklistViewModelSubmitButtonTextVal);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            this.btnSubmit.setTextColor(checklistViewModelSubmitTextColorValGetValue);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            this.btnSubmit.setTypeface(checklistViewModelSubmitButtonTypefaceVal2);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            this.btnSubmit.setVisibility(checklistViewModelSubmitVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            this.checklistProgressBar.setVisibility(checklistViewModelProgressBarVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            // A null adapter LiveData or a null value detaches the list's adapter.
            this.collapsibleListView.setAdapter(checklistViewModelChecklistAdapterBindingVal);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requiredField, checklistViewModelRequiredFieldTextValGetValue);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            this.requiredField.setTypeface(checklistViewModelRequiredFieldTypefaceVal);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            this.requiredField.setVisibility(checklistViewModelRequiredFieldVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            // searchChecklistHeaders receives both its hint text and its typeface from the model,
            // each under its own bit.
            this.searchChecklistHeaders.setHint(checklistViewModelSearchHintTextVal);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            this.searchChecklistHeaders.setTypeface(checklistViewModelSearchHintTypefaceVal3);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model whose onSaveNext is called on a click; executeBindings replaces it whenever
         * the model bit or the refresh bit is set.
         */
        private com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel value;
        /**
         * Returns null for a null model so the caller can pass the result straight to
         * setOnClickListener and clear the listener in one step.
         */
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being set; in executeBindings setValue is only called with a
            // non-null model before this listener is attached to btnNext.
            this.value.onSaveNext(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl, but it forwards clicks on btnSubmit to the model's
     * onSubmit.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel value;
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel value) {
            this.value = value;
            // Returns null for a null model, the same contract as OnClickListenerImpl.setValue.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value having been set to a non-null model, just as the Save/Next listener
            // does.
            this.value.onSubmit(arg0); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
