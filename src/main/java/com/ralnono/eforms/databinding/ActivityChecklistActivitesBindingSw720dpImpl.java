/*
 * Binds a checklist-activities view model to a layout with a back button, a bouncing list, a
 * progress bar and three text views, keeping each view in step with nine LiveData values the view
 * model exposes. Pending work is kept as bits in one shared dirty-flag mask. The LiveData
 * observers, the view-model setter and invalidateAll set those bits while holding this object's
 * lock, then request a rebind. executeBindings takes and clears the mask in one step, re-reads
 * only the LiveData whose own bit or a whole-refresh bit is set, and re-registers observers on
 * them. It then pushes the values into the views, and a reusable listener holder forwards
 * back-button clicks to the view model.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;
import com.ralnono.eforms.viewmodel.activity.ChecklistActivitiesViewModel;

/**
 * Fills the view fields declared by ActivityChecklistActivitesBinding from a view array and tracks
 * changes for them. Observed LiveData slots 0 to 8 map to dirty bits 0x1 to 0x100. Bit 0x200 marks
 * a new view model and 0x400 marks a full refresh.
 */
public class ActivityChecklistActivitesBindingSw720dpImpl extends ActivityChecklistActivitesBinding {

    /**
     * Null means no included sub-layouts are passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers a view that is found by its id rather than bound to any expression.
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 7 is where mapBindings puts this view in the array; the constructor passes it to
        // the superclass as the LinearLayout.
        sViewsWithIds.put(R.id.mainActivitiesLayout, 7);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl backButtonClickListener;

    public ActivityChecklistActivitesBindingSw720dpImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Eight is the number of view slots mapBindings fills, indices 0 to 7, matching the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChecklistActivitesBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine is the number of observable local fields, matching cases 0 to 8 in onFieldChange.
        // The array indices that follow must line up with the view types they are cast to, or the
        // constructor throws ClassCastException.
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[1]
            , (com.ralnono.eforms.view.custom.bouncylistview.BounceListView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Resets each bound view's tag to null once mapBindings has located the views, so the
        // layout's tags don't linger on them.
        this.btnBackActivities.setTag(null);
        this.lvListActivities.setTag(null);
        // The root RelativeLayout sits at index 0 and is held only here; no binding expression
        // writes to it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarActivitiesPage.setTag(null);
        this.txtNoActivitesMessage.setTag(null);
        this.txtServiceOrderActivities.setTag(null);
        this.txtTitleActivities.setTag(null);
        // Associates the root view with this binding before the first rebind is requested.
        setRootTag(root);
        // Schedules the first full binding, so the views get values even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than an OR is enough here. Every mask tested in
                // executeBindings includes 0x400, so this one bit forces every read-and-apply
                // block to run. For example, 0x400 & 0x608 is nonzero, so the list's visibility is
                // recomputed.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a full-refresh or view-model bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the checklistActivitiesViewModel id is accepted. Any other id is ignored and
        // reported as not set by returning false.
        if (BR.checklistActivitiesViewModel == variableId) {
            setChecklistActivitiesViewModel((com.ralnono.eforms.viewmodel.activity.ChecklistActivitiesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecklistActivitiesViewModel(@androidx.annotation.Nullable com.ralnono.eforms.viewmodel.activity.ChecklistActivitiesViewModel ChecklistActivitiesViewModel) {
        // The field is written before the flag is raised, so the next executeBindings reads the
        // new model.
        this.mChecklistActivitiesViewModel = ChecklistActivitiesViewModel;
        synchronized(this) {
            // Bit 0x200 is part of every mask in executeBindings, so a new model, or null,
            // re-reads all nine LiveData and rebuilds the click listener.
            mDirtyFlags |= 0x200L;
        }
        // Tells anything observing this binding that the variable changed. The rebind request then
        // schedules executeBindings to apply it.
        notifyPropertyChanged(BR.checklistActivitiesViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so slot 0 is the font and slot 8 is the adapter. An unknown slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeChecklistActivitiesViewModelTxtFontVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 1 :
                return onChangeChecklistActivitiesViewModelOrderDetailsVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeChecklistActivitiesViewModelErrorMsgVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeChecklistActivitiesViewModelListVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeChecklistActivitiesViewModelErrorMsgVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeChecklistActivitiesViewModelOrderDetailsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeChecklistActivitiesViewModelProgressBarVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeChecklistActivitiesViewModelTxtActivitiesVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeChecklistActivitiesViewModelActivitiesAdapterBindingVal((androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistActivitiesAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelTxtFontVal(androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistActivitiesViewModelTxtFontVal, int fieldId) {
        // Only a BR._all notification marks the slot dirty. Any other fieldId leaves the flags
        // unchanged and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Each of the nine handlers ORs in the one bit for its own slot, so a change
                    // in one LiveData re-runs only the blocks whose mask includes that bit.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelOrderDetailsVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelOrderDetailsVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelErrorMsgVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelErrorMsgVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelListVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelListVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelErrorMsgVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelErrorMsgVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelOrderDetailsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelOrderDetailsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelProgressBarVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelProgressBarVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelTxtActivitiesVal(androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelTxtActivitiesVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecklistActivitiesViewModelActivitiesAdapterBindingVal(androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistActivitiesAdapter> ChecklistActivitiesViewModelActivitiesAdapterBindingVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step. Changes that arrive while views are
        // updated set fresh bits and trigger a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once into a local so every block in this pass sees the same instance.
        com.ralnono.eforms.viewmodel.activity.ChecklistActivitiesViewModel ChecklistActivitiesViewModel = mChecklistActivitiesViewModel;
        int ChecklistActivitiesViewModelErrorMsgVisibilityValViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelOrderDetailsVal = null;
        android.graphics.Typeface ChecklistActivitiesViewModelTxtFontValAndroidGraphicsTypefaceLiveDataGetValue = null;
        java.lang.String ChecklistActivitiesViewModelOrderDetailsValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelListVisibilityVal = null;
        android.view.View.OnClickListener ChecklistActivitiesViewModelBacKActivitiesButtonClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelOrderDetailsVisibilityVal = null;
        boolean ChecklistActivitiesViewModelOrderDetailsVisibilityValGetValue = false;
        com.ralnono.eforms.adapter.ChecklistActivitiesAdapter ChecklistActivitiesViewModelActivitiesAdapterBindingValGetValue = null;
        int ChecklistActivitiesViewModelOrderDetailsVisibilityValViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<android.graphics.Typeface> ChecklistActivitiesViewModelTxtFontVal = null;
        androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelTxtActivitiesVal = null;
        androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ChecklistActivitiesAdapter> ChecklistActivitiesViewModelActivitiesAdapterBindingVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelErrorMsgVisibilityVal = null;
        androidx.lifecycle.LiveData<java.lang.String> ChecklistActivitiesViewModelErrorMsgVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ChecklistActivitiesViewModelProgressBarVisibilityVal = null;
        java.lang.String ChecklistActivitiesViewModelErrorMsgValGetValue = null;
        boolean ChecklistActivitiesViewModelErrorMsgVisibilityValGetValue = false;
        boolean ChecklistActivitiesViewModelListVisibilityValGetValue = false;
        int ChecklistActivitiesViewModelListVisibilityValViewVISIBLEViewGONE = 0;
        boolean ChecklistActivitiesViewModelProgressBarVisibilityValGetValue = false;
        java.lang.String ChecklistActivitiesViewModelTxtActivitiesValGetValue = null;
        int ChecklistActivitiesViewModelProgressBarVisibilityValViewVISIBLEViewGONE = 0;

        // 0x7ff covers all eleven bits (0x1 through 0x400), so this skips every read when nothing
        // at all is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // The mask 0x601 is the font bit plus the view-model and full-refresh bits. A change
            // to the font LiveData alone (dirtyFlags 0x1) runs this block and none of the other
            // LiveData blocks.
            if ((dirtyFlags & 0x601L) != 0) {
                    // read ChecklistActivitiesViewModel.txtFontVal
                    ChecklistActivitiesViewModelTxtFontVal = null;
                if (ChecklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getTxtFontVal()
                    ChecklistActivitiesViewModelTxtFontVal = ChecklistActivitiesViewModel.getTxtFontVal();
                }
                // Swaps the observer in slot 0 to the LiveData just read. A null model yields a
                // null LiveData, which leaves slot 0 with nothing observed.
                updateLiveDataRegistration(0, ChecklistActivitiesViewModelTxtFontVal);


                // If the LiveData is null the typeface stays null, and the null typeface is still
                // applied to the three text views below.
                if (ChecklistActivitiesViewModelTxtFontVal != null) {
                    // read ChecklistActivitiesViewModel.txtFontVal.getValue()
                    ChecklistActivitiesViewModelTxtFontValAndroidGraphicsTypefaceLiveDataGetValue = ChecklistActivitiesViewModelTxtFontVal.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    // read ChecklistActivitiesViewModel.orderDetailsVal
                    ChecklistActivitiesViewModelOrderDetailsVal = null;
                if (ChecklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getOrderDetailsVal()
                    ChecklistActivitiesViewModelOrderDetailsVal = ChecklistActivitiesViewModel.getOrderDetailsVal();
                }
                updateLiveDataRegistration(1, ChecklistActivitiesViewModelOrderDetailsVal);


                if (ChecklistActivitiesViewModelOrderDetailsVal != null) {
                    // read ChecklistActivitiesViewModel.orderDetailsVal.getValue()
                    ChecklistActivitiesViewModelOrderDetailsValGetValue = ChecklistActivitiesViewModelOrderDetailsVal.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    // read ChecklistActivitiesViewModel.errorMsgVisibilityVal
                    ChecklistActivitiesViewModelErrorMsgVisibilityVal = null;
                if (ChecklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getErrorMsgVisibilityVal()
                    ChecklistActivitiesViewModelErrorMsgVisibilityVal = ChecklistActivitiesViewModel.getErrorMsgVisibilityVal();
                }
                updateLiveDataRegistration(2, ChecklistActivitiesViewModelErrorMsgVisibilityVal);


                // safeUnbox turns a null Boolean into false. A missing or null value therefore
                // hides the error message with View.GONE, and true shows it with View.VISIBLE.
                if (ChecklistActivitiesViewModelErrorMsgVisibilityVal != null) {
                    // read ChecklistActivitiesViewModel.errorMsgVisibilityVal.getValue()
                    ChecklistActivitiesViewModelErrorMsgVisibilityValGetValue = ViewDataBinding.safeUnbox(ChecklistActivitiesViewModelErrorMsgVisibilityVal.getValue());
                }


                // read ChecklistActivitiesViewModel.errorMsgVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                ChecklistActivitiesViewModelErrorMsgVisibilityValViewVISIBLEViewGONE = (ChecklistActivitiesViewModelErrorMsgVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    // read ChecklistActivitiesViewModel.listVisibilityVal
                    ChecklistActivitiesViewModelListVisibilityVal = null;
                if (ChecklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getListVisibilityVal()
                    ChecklistActivitiesViewModelListVisibilityVal = ChecklistActivitiesViewModel.getListVisibilityVal();
                }
                updateLiveDataRegistration(3, ChecklistActivitiesViewModelListVisibilityVal);


                // Same rule as the error message: a null Boolean unboxes to false, so the list is
                // GONE until the LiveData holds true.
                if (ChecklistActivitiesViewModelListVisibilityVal != null) {
                    // read ChecklistActivitiesViewModel.listVisibilityVal.getValue()
                    ChecklistActivitiesViewModelListVisibilityValGetValue = ViewDataBinding.safeUnbox(ChecklistActivitiesViewModelListVisibilityVal.getValue());
                }


                // read ChecklistActivitiesViewModel.listVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                ChecklistActivitiesViewModelListVisibilityValViewVISIBLEViewGONE = (ChecklistActivitiesViewModelListVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    // read ChecklistActivitiesViewModel.errorMsgVal
                    ChecklistActivitiesViewModelErrorMsgVal = null;
                if (ChecklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getErrorMsgVal()
                    ChecklistActivitiesViewModelErrorMsgVal = ChecklistActivitiesViewModel.getErrorMsgVal();
                }
                updateLiveDataRegistration(4, ChecklistActivitiesViewModelErrorMsgVal);


                if (ChecklistActivitiesViewModelErrorMsgVal != null) {
                    // read ChecklistActivitiesViewModel.errorMsgVal.getValue()
                    ChecklistActivitiesViewModelErrorMsgValGetValue = ChecklistActivitiesViewModelErrorMsgVal.getValue();
                }
            }
            // The listener depends only on which model is set, so only the view-model and
            // full-refresh bits (0x600) rebuild it. LiveData changes don't.
            if ((dirtyFlags & 0x600L) != 0) {
                    // read ChecklistActivitiesViewModel.backButtonClick(android.view.View)
                    if (ChecklistActivitiesViewModel != null) {

                    // The holder is created once and reused across rebinds, with only its target
                    // model replaced.
                    if (backButtonClickListener == null) {
                        backButtonClickListener = new OnClickListenerImpl();
                    }
                    // With a non-null model, setValue returns the holder itself. With a null model
                    // this line is skipped and the local stays null, so the button's listener is
                    // cleared below.
                    ChecklistActivitiesViewModelBacKActivitiesButtonClickAndroidViewViewOnClickListener = backButtonClickListener.setValue(ChecklistActivitiesViewModel);
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    // read ChecklistActivitiesViewModel.orderDetailsVisibilityVal
                    ChecklistActivitiesViewModelOrderDetailsVisibilityVal = null;
                if (ChecklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getOrderDetailsVisibilityVal()
                    ChecklistActivitiesViewModelOrderDetailsVisibilityVal = ChecklistActivitiesViewModel.getOrderDetailsVisibilityVal();
                }
                updateLiveDataRegistration(5, ChecklistActivitiesViewModelOrderDetailsVisibilityVal);


                // Unlike the other flags, a false or null value maps to View.INVISIBLE here. The
                // order-details text keeps its layout space instead of collapsing.
                if (ChecklistActivitiesViewModelOrderDetailsVisibilityVal != null) {
                    // read ChecklistActivitiesViewModel.orderDetailsVisibilityVal.getValue()
                    ChecklistActivitiesViewModelOrderDetailsVisibilityValGetValue = ViewDataBinding.safeUnbox(ChecklistActivitiesViewModelOrderDetailsVisibilityVal.getValue());
                }


                // read ChecklistActivitiesViewModel.orderDetailsVisibilityVal.getValue() ? View.VISIBLE : View.INVISIBLE
                ChecklistActivitiesViewModelOrderDetailsVisibilityValViewVISIBLEViewINVISIBLE = (ChecklistActivitiesViewModelOrderDetailsVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    // read ChecklistActivitiesViewModel.progressBarVisibilityVal
                    ChecklistActivitiesViewModelProgressBarVisibilityVal = null;
                if (ChecklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getProgressBarVisibilityVal()
                    ChecklistActivitiesViewModelProgressBarVisibilityVal = ChecklistActivitiesViewModel.getProgressBarVisibilityVal();
                }
                updateLiveDataRegistration(6, ChecklistActivitiesViewModelProgressBarVisibilityVal);


                // A null Boolean again unboxes to false, so the progress bar is GONE unless the
                // LiveData holds true.
                if (ChecklistActivitiesViewModelProgressBarVisibilityVal != null) {
                    // read ChecklistActivitiesViewModel.progressBarVisibilityVal.getValue()
                    ChecklistActivitiesViewModelProgressBarVisibilityValGetValue = ViewDataBinding.safeUnbox(ChecklistActivitiesViewModelProgressBarVisibilityVal.getValue());
                }


                // read ChecklistActivitiesViewModel.progressBarVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                ChecklistActivitiesViewModelProgressBarVisibilityValViewVISIBLEViewGONE = (ChecklistActivitiesViewModelProgressBarVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    // read ChecklistActivitiesViewModel.txtActivitiesVal
                    ChecklistActivitiesViewModelTxtActivitiesVal = null;
                if (ChecklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getTxtActivitiesVal()
                    ChecklistActivitiesViewModelTxtActivitiesVal = ChecklistActivitiesViewModel.getTxtActivitiesVal();
                }
                updateLiveDataRegistration(7, ChecklistActivitiesViewModelTxtActivitiesVal);


                if (ChecklistActivitiesViewModelTxtActivitiesVal != null) {
                    // read ChecklistActivitiesViewModel.txtActivitiesVal.getValue()
                    ChecklistActivitiesViewModelTxtActivitiesValGetValue = ChecklistActivitiesViewModelTxtActivitiesVal.getValue();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    // read ChecklistActivitiesViewModel.activitiesAdapterBindingVal
                    ChecklistActivitiesViewModelActivitiesAdapterBindingVal = null;
                if (ChecklistActivitiesViewModel != null) {
                    // read ChecklistActivitiesViewModel.getActivitiesAdapterBindingVal()
                    ChecklistActivitiesViewModelActivitiesAdapterBindingVal = ChecklistActivitiesViewModel.getActivitiesAdapterBindingVal();
                }
                updateLiveDataRegistration(8, ChecklistActivitiesViewModelActivitiesAdapterBindingVal);


                // The adapter stays null when the LiveData or its value is null, and that null is
                // handed to setAdapter below.
                if (ChecklistActivitiesViewModelActivitiesAdapterBindingVal != null) {
                    // read ChecklistActivitiesViewModel.activitiesAdapterBindingVal.getValue()
                    ChecklistActivitiesViewModelActivitiesAdapterBindingValGetValue = ChecklistActivitiesViewModelActivitiesAdapterBindingVal.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x600L) != 0) {

            // All reads finish before any view is touched, and each view update runs only under
            // the same mask that computed its value. Locals not recomputed are never applied.
            this.btnBackActivities.setOnClickListener(ChecklistActivitiesViewModelBacKActivitiesButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // Runs for mask 0x608, the same bits that recomputed the list visibility above.
            this.lvListActivities.setVisibility(ChecklistActivitiesViewModelListVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Replacing the adapter happens only for the adapter's own bit or a model or full
            // refresh, not when the list's visibility changes.
            this.lvListActivities.setAdapter(ChecklistActivitiesViewModelActivitiesAdapterBindingValGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Applies the GONE or VISIBLE value computed from the progress-bar LiveData.
            this.progressBarActivitiesPage.setVisibility(ChecklistActivitiesViewModelProgressBarVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Text is applied through the library's TextViewBindingAdapter, with a null message
            // passed as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNoActivitesMessage, ChecklistActivitiesViewModelErrorMsgValGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // One font value drives three views. A change to the single font LiveData re-styles
            // all three text views together.
            this.txtNoActivitesMessage.setTypeface(ChecklistActivitiesViewModelTxtFontValAndroidGraphicsTypefaceLiveDataGetValue);
            this.txtServiceOrderActivities.setTypeface(ChecklistActivitiesViewModelTxtFontValAndroidGraphicsTypefaceLiveDataGetValue);
            this.txtTitleActivities.setTypeface(ChecklistActivitiesViewModelTxtFontValAndroidGraphicsTypefaceLiveDataGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The error text view gets both its text (bit 0x10) and its visibility (bit 0x4), but
            // each is applied only when its own bit or a model or full-refresh bit is set.
            this.txtNoActivitesMessage.setVisibility(ChecklistActivitiesViewModelErrorMsgVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Sets the order-details text. Its visibility is handled separately under bit 0x20
            // below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtServiceOrderActivities, ChecklistActivitiesViewModelOrderDetailsValGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Applies VISIBLE or INVISIBLE to the order-details text, as computed above.
            this.txtServiceOrderActivities.setVisibility(ChecklistActivitiesViewModelOrderDetailsVisibilityValViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // The title text comes from the activities-text LiveData, slot 7, bit 0x80.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitleActivities, ChecklistActivitiesViewModelTxtActivitiesValGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that receives the click. It is replaced on each rebind that has a non-null
         * model.
         */
        private ChecklistActivitiesViewModel value;
        /**
         * Returns this holder only when the model is non-null. The caller can assign the result
         * straight to the button, and a null model then yields a null listener.
         */
        public OnClickListenerImpl setValue(ChecklistActivitiesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's backButtonClick. The button holds this
            // listener only when setValue returned the holder, which requires a non-null value at
            // that time.
            this.value.backButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
