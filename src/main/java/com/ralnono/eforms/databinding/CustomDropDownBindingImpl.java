/*
 * Keeps the views of a drop-down form row (a spinner, four buttons, a title text view and a root
 * linear layout) in step with one DropDownViewModel. The model is set through setDropDownViewModel
 * or setVariable, and observable field 3 is registered for it. Each of its fourteen LiveData
 * values gets its own local field id and dirty bit. onFieldChange sets bits as notifications
 * arrive, and executeBindings takes and clears those bits, re-reads only the affected values and
 * pushes them into the views. Four small listener classes pass button clicks back to the model.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnono.eforms.BR;

/**
 * The field ids used here (0 to 14) and their bits (0x1 up to 0x4000, with 0x8000 meaning
 * "everything") must stay matched across onFieldChange, the per-field handlers and
 * executeBindings. If a value is added, each of these places needs a new id, a new bit and updated
 * masks.
 */
public class CustomDropDownBindingImpl extends CustomDropDownBinding {

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Stays null because every view used here is found by binding tags, not by view ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private com.ralnono.eforms.databinding.CustomDropDownBindingImpl.OnClickListenerImpl mAnswerCommentsClickListener;
    /**
     * Each listener is created once, on the first bind that has a non-null model. Later binds
     * reuse it and only repoint it at the current model through setValue.
     */
    private com.ralnono.eforms.databinding.CustomDropDownBindingImpl.OnClickListenerImpl1 mDocsClickListener;
    private com.ralnono.eforms.databinding.CustomDropDownBindingImpl.OnClickListenerImpl2 mCommentsClickListener;
    private com.ralnono.eforms.databinding.CustomDropDownBindingImpl.OnClickListenerImpl3 mAnswerDocsClickListener;

    public CustomDropDownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root and returns an array with seven slots. Slots 0 to 6 hold the
        // root layout, title, the Docs and Comments buttons, the spinner, and the AnswerDocs and
        // AnswerComments buttons, as the casts in the private constructor show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CustomDropDownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 is the number of local field ids this binding can observe. It matches cases 0
        // through 14 in onFieldChange and each updateRegistration or updateLiveDataRegistration
        // slot used below. The casts depend on the slot order filled in by mapBindings.
        super(bindingComponent, root, 15
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find each view, so the views no longer
        // carry them after setup.
        this.formDropDown.setTag(null);
        this.formDropDownAnswerComments.setTag(null);
        this.formDropDownAnswerDocs.setTag(null);
        this.formDropDownComments.setTag(null);
        this.formDropDownDocs.setTag(null);
        this.formDropDownTitle.setTag(null);
        // The root LinearLayout only receives alpha from the model, so it is kept as a private
        // field and not exposed through the base class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding object to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Makes sure the first executeBindings pass writes every view, even before a model is set.
        // With no model, each value resolves to null, false or 0f.
        invalidateAll();
    }

    /**
     * Marks the whole binding stale. Each mask tested in executeBindings includes 0x8000, so the
     * next pass recomputes and writes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any bits already set, not just adds to them. Because
                // 0x8000 is part of every mask, no change that is already pending gets lost.
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings to run later. The views are not updated inside this call.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings to clear it. This
     * includes the all-ones starting value of mDirtyFlags, which the constructor replaces with
     * 0x8000 through invalidateAll.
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
     * Generic entry point by variable id. Only BR.dropDownViewModel is accepted. Any other id
     * leaves the binding as it is and returns false, so callers can tell the variable does not
     * belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.dropDownViewModel == variableId) {
            // The cast throws ClassCastException if a non-null object of another type is passed
            // under this id. Passing null clears the model.
            setDropDownViewModel((com.ralnono.eforms.viewmodel.custom.DropDownViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound model and marks bit 0x8. That bit is part of every mask in
     * executeBindings except the bare 0x8000 test, so the next pass re-reads every LiveData from
     * the new model and reattaches the click listeners.
     */
    public void setDropDownViewModel(@Nullable com.ralnono.eforms.viewmodel.custom.DropDownViewModel DropDownViewModel) {
        // Registering under field id 3 moves observation from the old model to the new one.
        // Property notifications from the model then come back through onFieldChange as case 3.
        updateRegistration(3, DropDownViewModel);
        this.mDropDownViewModel = DropDownViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that its dropDownViewModel property changed.
        notifyPropertyChanged(BR.dropDownViewModel);
        // Queues a pass of executeBindings, which applies the new model to the views.
        super.requestRebind();
    }

    /**
     * Called when one of the registered observables changes. localFieldId is the slot number given
     * at registration, and it selects the handler that sets the matching dirty bit. A true result
     * tells the base class that a rebind is needed. An id outside 0 to 14 returns false and
     * changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDropDownViewModelDocsDependentEnabledVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDropDownViewModelAnsCommentsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeDropDownViewModelAnsCommentsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeDropDownViewModel((com.ralnono.eforms.viewmodel.custom.DropDownViewModel) object, fieldId);
            case 4 :
                return onChangeDropDownViewModelDocsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeDropDownViewModelDropDownLayoutAlphaVal((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 6 :
                return onChangeDropDownViewModelDropDownEnabledVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeDropDownViewModelAnsDocsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeDropDownViewModelCommentsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 9 :
                return onChangeDropDownViewModelCommentsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeDropDownViewModelDocsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 11 :
                return onChangeDropDownViewModelTitleFontDataVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 12 :
                return onChangeDropDownViewModelCommentsDependentEnabledVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeDropDownViewModelTitleDataVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeDropDownViewModelAnsDocsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        // Reached only for a field id that was never registered here, so no rebind is requested.
        return false;
    }
    /**
     * LiveData slot 0. Only a change reported as BR._all marks bit 0x1, which the 0x8009 mask uses
     * to re-enable or disable the Docs button. Any other fieldId returns false and leaves the
     * flags unchanged.
     */
    private boolean onChangeDropDownViewModelDocsDependentEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelDocsDependentEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1. An _all change marks 0x2, so the next pass recomputes AnswerComments visibility
     * through the 0x800a mask.
     */
    private boolean onChangeDropDownViewModelAnsCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelAnsCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2. An _all change marks 0x4, so the next pass reloads the AnswerComments background
     * through the 0x800c mask.
     */
    private boolean onChangeDropDownViewModelAnsCommentsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> DropDownViewModelAnsCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the model itself. A whole-object notification marks 0x8, the same bit
     * setDropDownViewModel sets, so everything derived from the model is re-read. Notifications
     * about a single property of the model are ignored here.
     */
    private boolean onChangeDropDownViewModel(com.ralnono.eforms.viewmodel.custom.DropDownViewModel DropDownViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4. An _all change marks 0x10, which the 0x8018 mask uses for Docs button visibility.
     */
    private boolean onChangeDropDownViewModelDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5. An _all change marks 0x20, which the 0x8028 mask uses for root layout alpha.
     */
    private boolean onChangeDropDownViewModelDropDownLayoutAlphaVal(androidx.lifecycle.LiveData<java.lang.Float> DropDownViewModelDropDownLayoutAlphaVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6. An _all change marks 0x40, which the 0x8048 mask uses for the spinner's enabled
     * state.
     */
    private boolean onChangeDropDownViewModelDropDownEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelDropDownEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7. An _all change marks 0x80, which the 0x8088 mask uses for AnswerDocs visibility.
     */
    private boolean onChangeDropDownViewModelAnsDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelAnsDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8. An _all change marks 0x100, which the 0x8108 mask uses for the Comments background.
     */
    private boolean onChangeDropDownViewModelCommentsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> DropDownViewModelCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9. An _all change marks 0x200, which the 0x8208 mask uses for Comments visibility.
     */
    private boolean onChangeDropDownViewModelCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10. An _all change marks 0x400, which the 0x8408 mask uses for the Docs background.
     */
    private boolean onChangeDropDownViewModelDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> DropDownViewModelDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11. An _all change marks 0x800, which the 0x8808 mask uses for the title typeface.
     */
    private boolean onChangeDropDownViewModelTitleFontDataVal(androidx.lifecycle.LiveData<android.graphics.Typeface> DropDownViewModelTitleFontDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12. An _all change marks 0x1000, which the 0x9008 mask uses for the Comments button's
     * enabled state.
     */
    private boolean onChangeDropDownViewModelCommentsDependentEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelCommentsDependentEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13. An _all change marks 0x2000, which the 0xa008 mask uses for the title text.
     */
    private boolean onChangeDropDownViewModelTitleDataVal(androidx.lifecycle.LiveData<java.lang.String> DropDownViewModelTitleDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14. An _all change marks 0x4000, which the 0xc008 mask uses for the AnswerDocs
     * background.
     */
    private boolean onChangeDropDownViewModelAnsDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> DropDownViewModelAnsDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First, for each dirty value, it fetches the LiveData from the model,
     * re-registers it under its slot and unboxes its current value into a local. Then it writes to
     * the views only where a mask matches. Each mask is 0x8000 (full refresh) plus 0x8 (model
     * changed) plus the value's own bit. For example, 0x8048 means the spinner's enabled state is
     * rewritten on a full refresh, a new model, or a change to slot 6.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them under the same lock the setters use. Changes
            // that arrive while this pass runs then set fresh bits and trigger another pass rather
            // than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> DropDownViewModelAnsCommentsIconVal = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelDropDownEnabledVal = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelDocsDependentEnabledVal = false;
        float androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelDropDownLayoutAlphaVal = 0f;
        java.lang.Boolean DropDownViewModelCommentsVisibilityValGetValue = null;
        // The model is read once into a local, so the whole pass works against the same instance
        // even if setDropDownViewModel is called meanwhile. If it is null, every LiveData local
        // below stays null.
        com.ralnono.eforms.viewmodel.custom.DropDownViewModel dropDownViewModel = mDropDownViewModel;
        java.lang.Boolean DropDownViewModelDocsVisibilityValGetValue = null;
        android.graphics.drawable.Drawable DropDownViewModelCommentsIconValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelDocsVisibilityVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelAnsCommentsVisibilityVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> DropDownViewModelDocsIconVal = null;
        java.lang.Boolean DropDownViewModelAnsCommentsVisibilityValGetValue = null;
        com.ralnono.eforms.databinding.CustomDropDownBindingImpl.OnClickListenerImpl DropDownViewModelAnswerCommentsClickAndroidxDatabindingViewDataBindingSafeUnboxDropDownViewModelAnsCommentsVisibilityValMDropDownViewModel = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> DropDownViewModelAnsDocsIconVal = null;
        androidx.lifecycle.LiveData<java.lang.Float> DropDownViewModelDropDownLayoutAlphaVal = null;
        java.lang.Float DropDownViewModelDropDownLayoutAlphaValGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelCommentsDependentEnabledVal = false;
        java.lang.Boolean DropDownViewModelDocsDependentEnabledValGetValue = null;
        java.lang.Boolean DropDownViewModelAnsDocsVisibilityValGetValue2 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelDropDownEnabledVal = null;
        com.ralnono.eforms.databinding.CustomDropDownBindingImpl.OnClickListenerImpl1 DropDownViewModelDocsClickDropDownViewModel = null;
        java.lang.Boolean DropDownViewModelCommentsDependentEnabledValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelCommentsDependentEnabledVal = null;
        int DropDownViewModelAnsDocsVisibilityValViewVISIBLEViewGONE = 0;
        java.lang.String DropDownViewModelTitleDataValGetValue = null;
        int DropDownViewModelDocsVisibilityValViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> DropDownViewModelTitleDataVal = null;
        com.ralnono.eforms.databinding.CustomDropDownBindingImpl.OnClickListenerImpl3 DropDownViewModelAnswerDocsClickAndroidxDatabindingViewDataBindingSafeUnboxDropDownViewModelAnsDocsVisibilityValMDropDownViewModel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelAnsDocsVisibilityVal = null;
        android.graphics.Typeface DropDownViewModelTitleFontDataValGetValue = null;
        java.lang.Boolean DropDownViewModelDropDownEnabledValGetValue = null;
        com.ralnono.eforms.databinding.CustomDropDownBindingImpl.OnClickListenerImpl2 DropDownViewModelCommentsClickDropDownViewModel = null;
        android.graphics.drawable.Drawable DropDownViewModelDocsIconValGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> DropDownViewModelCommentsIconVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelCommentsVisibilityVal = null;
        int DropDownViewModelCommentsVisibilityValViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable DropDownViewModelAnsDocsIconValGetValue = null;
        int DropDownViewModelAnsCommentsVisibilityValViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<android.graphics.Typeface> DropDownViewModelTitleFontDataVal = null;
        android.graphics.drawable.Drawable DropDownViewModelAnsCommentsIconValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelDocsDependentEnabledVal = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelAnsCommentsVisibilityVal = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelDocsVisibilityVal = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelAnsDocsVisibilityVal = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelCommentsVisibilityVal = false;

        // 0xffff covers all sixteen bits defined for this binding (fifteen field slots plus the
        // full-refresh bit). If none is set, the reads are skipped and only the view writes run,
        // and every one of those is masked as well.
        if ((dirtyFlags & 0xffffL) != 0) {


            // The listeners depend only on the model, so they are refreshed only on a full refresh
            // or a new model (0x8008). With a null model this block is skipped and all four
            // listener locals stay null.
            if (((dirtyFlags & 0x8008L) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::answerCommentsClick
                if (this.mAnswerCommentsClickListener == null) {
                    mAnswerCommentsClickListener = new com.ralnono.eforms.databinding.CustomDropDownBindingImpl.OnClickListenerImpl();
                }
                // setValue points the shared listener at the current model and returns the
                // listener itself, which is then attached to the button below.
                DropDownViewModelAnswerCommentsClickAndroidxDatabindingViewDataBindingSafeUnboxDropDownViewModelAnsCommentsVisibilityValMDropDownViewModel = this.mAnswerCommentsClickListener.setValue(dropDownViewModel);

                // read DropDownViewModel::docsClick
                if (this.mDocsClickListener == null) {
                    mDocsClickListener = new com.ralnono.eforms.databinding.CustomDropDownBindingImpl.OnClickListenerImpl1();
                }
                DropDownViewModelDocsClickDropDownViewModel = this.mDocsClickListener.setValue(dropDownViewModel);

                // read DropDownViewModel::commentsClick
                if (this.mCommentsClickListener == null) {
                    mCommentsClickListener = new com.ralnono.eforms.databinding.CustomDropDownBindingImpl.OnClickListenerImpl2();
                }
                DropDownViewModelCommentsClickDropDownViewModel = this.mCommentsClickListener.setValue(dropDownViewModel);

                // read DropDownViewModel::answerDocsClick
                if (this.mAnswerDocsClickListener == null) {
                    mAnswerDocsClickListener = new com.ralnono.eforms.databinding.CustomDropDownBindingImpl.OnClickListenerImpl3();
                }
                DropDownViewModelAnswerDocsClickAndroidxDatabindingViewDataBindingSafeUnboxDropDownViewModelAnsDocsVisibilityValMDropDownViewModel = this.mAnswerDocsClickListener.setValue(dropDownViewModel);
            }
            // Every getter call below needs both a matching mask and a non-null model. Skipping a
            // call leaves the local null, and updateLiveDataRegistration with null then stops
            // observing whatever that slot held before.
            if (((dirtyFlags & 0x8009L) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::docsDependentEnabledVal
                DropDownViewModelDocsDependentEnabledVal = dropDownViewModel.getDocsDependentEnabledVal();
            }
            if (((dirtyFlags & 0x800aL) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::ansCommentsVisibilityVal
                DropDownViewModelAnsCommentsVisibilityVal = dropDownViewModel.getAnsCommentsVisibilityVal();
            }
            if (((dirtyFlags & 0x800cL) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::ansCommentsIconVal
                DropDownViewModelAnsCommentsIconVal = dropDownViewModel.getAnsCommentsIconVal();
            }
            if (((dirtyFlags & 0x8018L) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::docsVisibilityVal
                DropDownViewModelDocsVisibilityVal = dropDownViewModel.getDocsVisibilityVal();
            }
            if (((dirtyFlags & 0x8028L) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::dropDownLayoutAlphaVal
                DropDownViewModelDropDownLayoutAlphaVal = dropDownViewModel.getDropDownLayoutAlphaVal();
            }
            if (((dirtyFlags & 0x8048L) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::dropDownEnabledVal
                DropDownViewModelDropDownEnabledVal = dropDownViewModel.getDropDownEnabledVal();
            }
            if (((dirtyFlags & 0x8088L) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::ansDocsVisibilityVal
                DropDownViewModelAnsDocsVisibilityVal = dropDownViewModel.getAnsDocsVisibilityVal();
            }
            if (((dirtyFlags & 0x8108L) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::commentsIconVal
                DropDownViewModelCommentsIconVal = dropDownViewModel.getCommentsIconVal();
            }
            if (((dirtyFlags & 0x8208L) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::commentsVisibilityVal
                DropDownViewModelCommentsVisibilityVal = dropDownViewModel.getCommentsVisibilityVal();
            }
            if (((dirtyFlags & 0x8408L) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::docsIconVal
                DropDownViewModelDocsIconVal = dropDownViewModel.getDocsIconVal();
            }
            if (((dirtyFlags & 0x8808L) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::titleFontDataVal
                DropDownViewModelTitleFontDataVal = dropDownViewModel.getTitleFontDataVal();
            }
            if (((dirtyFlags & 0x9008L) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::commentsDependentEnabledVal
                DropDownViewModelCommentsDependentEnabledVal = dropDownViewModel.getCommentsDependentEnabledVal();
            }
            if (((dirtyFlags & 0xa008L) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::titleDataVal
                DropDownViewModelTitleDataVal = dropDownViewModel.getTitleDataVal();
            }
            if (((dirtyFlags & 0xc008L) != 0) && (dropDownViewModel != null)) {
                // read DropDownViewModel::ansDocsIconVal
                DropDownViewModelAnsDocsIconVal = dropDownViewModel.getAnsDocsIconVal();
            }




            // Registering on each pass is what makes later value changes in this LiveData reach
            // onFieldChange case 0. If a different LiveData instance is returned, it replaces the
            // old one in slot 0.
            if ((dirtyFlags & 0x8009L) != 0) {

                        // read DropDownViewModel::docsDependentEnabledVal.getValue()
                updateLiveDataRegistration(0, DropDownViewModelDocsDependentEnabledVal);
                // Unboxing through safeUnbox gives false for a missing or null value. The Docs
                // button is then disabled, not left in its previous state.
                DropDownViewModelDocsDependentEnabledValGetValue = DropDownViewModelDocsDependentEnabledVal != null ? DropDownViewModelDocsDependentEnabledVal.getValue() : null;
                androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelDocsDependentEnabledVal = androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModelDocsDependentEnabledValGetValue);
            }
            // The visibility values turn a Boolean into a View constant. For example, true gives
            // VISIBLE, while false or null both give GONE, so a button whose LiveData has no value
            // yet is hidden and takes no space.
            if ((dirtyFlags & 0x800aL) != 0) {

                                // read androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModel.ansCommentsVisibilityVal)
                updateLiveDataRegistration(1, DropDownViewModelAnsCommentsVisibilityVal);
                DropDownViewModelAnsCommentsVisibilityValGetValue = DropDownViewModelAnsCommentsVisibilityVal != null ? DropDownViewModelAnsCommentsVisibilityVal.getValue() : null;
                androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelAnsCommentsVisibilityVal = androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModelAnsCommentsVisibilityValGetValue);

                if((dirtyFlags & 0x800aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelAnsCommentsVisibilityVal) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModel.ansCommentsVisibilityVal) ? View.VISIBLE : View.GONE
                DropDownViewModelAnsCommentsVisibilityValViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelAnsCommentsVisibilityVal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Drawables are passed through without unboxing. A null value clears the button's
            // background.
            if ((dirtyFlags & 0x800cL) != 0) {

                        // read DropDownViewModel::ansCommentsIconVal.getValue()
                updateLiveDataRegistration(2, DropDownViewModelAnsCommentsIconVal);
                DropDownViewModelAnsCommentsIconValGetValue = DropDownViewModelAnsCommentsIconVal != null ? DropDownViewModelAnsCommentsIconVal.getValue() : null;
            }
            if ((dirtyFlags & 0x8018L) != 0) {

                                // read androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModel.docsVisibilityVal)
                updateLiveDataRegistration(4, DropDownViewModelDocsVisibilityVal);
                DropDownViewModelDocsVisibilityValGetValue = DropDownViewModelDocsVisibilityVal != null ? DropDownViewModelDocsVisibilityVal.getValue() : null;
                androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelDocsVisibilityVal = androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModelDocsVisibilityValGetValue);

                if((dirtyFlags & 0x8018L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelDocsVisibilityVal) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModel.docsVisibilityVal) ? View.VISIBLE : View.GONE
                DropDownViewModelDocsVisibilityValViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelDocsVisibilityVal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A missing or null alpha unboxes to 0f. With no model or no value, the root layout is
            // drawn fully transparent, but it still takes up its space.
            if ((dirtyFlags & 0x8028L) != 0) {

                        // read DropDownViewModel::dropDownLayoutAlphaVal.getValue()
                updateLiveDataRegistration(5, DropDownViewModelDropDownLayoutAlphaVal);
                DropDownViewModelDropDownLayoutAlphaValGetValue = DropDownViewModelDropDownLayoutAlphaVal != null ? DropDownViewModelDropDownLayoutAlphaVal.getValue() : null;
                androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelDropDownLayoutAlphaVal = androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModelDropDownLayoutAlphaValGetValue);
            }
            // Slot 6 drives the spinner's enabled state. A null value unboxes to false, which
            // disables it.
            if ((dirtyFlags & 0x8048L) != 0) {

                        // read DropDownViewModel::dropDownEnabledVal.getValue()
                updateLiveDataRegistration(6, DropDownViewModelDropDownEnabledVal);
                DropDownViewModelDropDownEnabledValGetValue = DropDownViewModelDropDownEnabledVal != null ? DropDownViewModelDropDownEnabledVal.getValue() : null;
                androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelDropDownEnabledVal = androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModelDropDownEnabledValGetValue);
            }
            if ((dirtyFlags & 0x8088L) != 0) {

                                // read androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModel.ansDocsVisibilityVal)
                updateLiveDataRegistration(7, DropDownViewModelAnsDocsVisibilityVal);
                DropDownViewModelAnsDocsVisibilityValGetValue2 = DropDownViewModelAnsDocsVisibilityVal != null ? DropDownViewModelAnsDocsVisibilityVal.getValue() : null;
                androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelAnsDocsVisibilityVal = androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModelAnsDocsVisibilityValGetValue2);

                if((dirtyFlags & 0x8088L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelAnsDocsVisibilityVal) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModel.ansDocsVisibilityVal) ? View.VISIBLE : View.GONE
                DropDownViewModelAnsDocsVisibilityValViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelAnsDocsVisibilityVal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 8 holds the Comments button background. A null value clears that background.
            if ((dirtyFlags & 0x8108L) != 0) {

                        // read DropDownViewModel::commentsIconVal.getValue()
                updateLiveDataRegistration(8, DropDownViewModelCommentsIconVal);
                DropDownViewModelCommentsIconValGetValue = DropDownViewModelCommentsIconVal != null ? DropDownViewModelCommentsIconVal.getValue() : null;
            }
            if ((dirtyFlags & 0x8208L) != 0) {

                                // read androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModel.commentsVisibilityVal)
                updateLiveDataRegistration(9, DropDownViewModelCommentsVisibilityVal);
                DropDownViewModelCommentsVisibilityValGetValue = DropDownViewModelCommentsVisibilityVal != null ? DropDownViewModelCommentsVisibilityVal.getValue() : null;
                androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelCommentsVisibilityVal = androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModelCommentsVisibilityValGetValue);

                if((dirtyFlags & 0x8208L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelCommentsVisibilityVal) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModel.commentsVisibilityVal) ? View.VISIBLE : View.GONE
                DropDownViewModelCommentsVisibilityValViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelCommentsVisibilityVal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8408L) != 0) {

                        // read DropDownViewModel::docsIconVal.getValue()
                updateLiveDataRegistration(10, DropDownViewModelDocsIconVal);
                DropDownViewModelDocsIconValGetValue = DropDownViewModelDocsIconVal != null ? DropDownViewModelDocsIconVal.getValue() : null;
            }
            // A null Typeface passed to setTypeface makes the title fall back to the default
            // typeface.
            if ((dirtyFlags & 0x8808L) != 0) {

                        // read DropDownViewModel::titleFontDataVal.getValue()
                updateLiveDataRegistration(11, DropDownViewModelTitleFontDataVal);
                DropDownViewModelTitleFontDataValGetValue = DropDownViewModelTitleFontDataVal != null ? DropDownViewModelTitleFontDataVal.getValue() : null;
            }
            if ((dirtyFlags & 0x9008L) != 0) {

                        // read DropDownViewModel::commentsDependentEnabledVal.getValue()
                updateLiveDataRegistration(12, DropDownViewModelCommentsDependentEnabledVal);
                DropDownViewModelCommentsDependentEnabledValGetValue = DropDownViewModelCommentsDependentEnabledVal != null ? DropDownViewModelCommentsDependentEnabledVal.getValue() : null;
                androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelCommentsDependentEnabledVal = androidx.databinding.ViewDataBinding.safeUnbox(DropDownViewModelCommentsDependentEnabledValGetValue);
            }
            // The title text reads from slot 13. A null value shows as empty text once set below.
            if ((dirtyFlags & 0xa008L) != 0) {

                        // read DropDownViewModel::titleDataVal.getValue()
                updateLiveDataRegistration(13, DropDownViewModelTitleDataVal);
                DropDownViewModelTitleDataValGetValue = DropDownViewModelTitleDataVal != null ? DropDownViewModelTitleDataVal.getValue() : null;
            }
            if ((dirtyFlags & 0xc008L) != 0) {

                        // read DropDownViewModel::ansDocsIconVal.getValue()
                updateLiveDataRegistration(14, DropDownViewModelAnsDocsIconVal);
                DropDownViewModelAnsDocsIconValGetValue = DropDownViewModelAnsDocsIconVal != null ? DropDownViewModelAnsDocsIconVal.getValue() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8048L) != 0) {

            // Write phase: each view property is written only when its own mask matched, so
            // unrelated views are not touched on a partial rebind.
            this.formDropDown.setEnabled(androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelDropDownEnabledVal);
        }
        if ((dirtyFlags & 0x800cL) != 0) {

            // The background goes through the binding library's adapter, not View.setBackground
            // directly.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDropDownAnswerComments, DropDownViewModelAnsCommentsIconValGetValue);
        }
        if ((dirtyFlags & 0x8008L) != 0) {

            // On a full refresh or a new model, all four buttons get their listeners in one place.
            // When the model is null the locals are null, so this removes the click handlers, and
            // a click can never reach a listener whose model is null.
            this.formDropDownAnswerComments.setOnClickListener(DropDownViewModelAnswerCommentsClickAndroidxDatabindingViewDataBindingSafeUnboxDropDownViewModelAnsCommentsVisibilityValMDropDownViewModel);
            this.formDropDownAnswerDocs.setOnClickListener(DropDownViewModelAnswerDocsClickAndroidxDatabindingViewDataBindingSafeUnboxDropDownViewModelAnsDocsVisibilityValMDropDownViewModel);
            this.formDropDownComments.setOnClickListener(DropDownViewModelCommentsClickDropDownViewModel);
            this.formDropDownDocs.setOnClickListener(DropDownViewModelDocsClickDropDownViewModel);
        }
        if ((dirtyFlags & 0x800aL) != 0) {

            // Visibility is written in a separate block from the background so that a change to
            // slot 1 alone does not reload the drawable.
            this.formDropDownAnswerComments.setVisibility(DropDownViewModelAnsCommentsVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDropDownAnswerDocs, DropDownViewModelAnsDocsIconValGetValue);
        }
        if ((dirtyFlags & 0x8088L) != 0) {

            this.formDropDownAnswerDocs.setVisibility(DropDownViewModelAnsDocsVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8108L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDropDownComments, DropDownViewModelCommentsIconValGetValue);
        }
        if ((dirtyFlags & 0x9008L) != 0) {

            // The Comments button's enabled state comes from slot 12, not from any of its
            // visibility or icon values.
            this.formDropDownComments.setEnabled(androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelCommentsDependentEnabledVal);
        }
        if ((dirtyFlags & 0x8208L) != 0) {

            this.formDropDownComments.setVisibility(DropDownViewModelCommentsVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8408L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDropDownDocs, DropDownViewModelDocsIconValGetValue);
        }
        if ((dirtyFlags & 0x8009L) != 0) {

            this.formDropDownDocs.setEnabled(androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelDocsDependentEnabledVal);
        }
        if ((dirtyFlags & 0x8018L) != 0) {

            this.formDropDownDocs.setVisibility(DropDownViewModelDocsVisibilityValViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa008L) != 0) {

            // Writes the title text through the text adapter and not with a direct setText call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formDropDownTitle, DropDownViewModelTitleDataValGetValue);
        }
        if ((dirtyFlags & 0x8808L) != 0) {

            this.formDropDownTitle.setTypeface(DropDownViewModelTitleFontDataValGetValue);
        }
        // setAlpha is not available before API 11, so this guard skips the alpha write on older
        // platforms, and the root's alpha is then never set from the model.
        if (((dirtyFlags & 0x8028L) != 0) && (getBuildSdkInt() >= 11)) {

            this.mboundView0.setAlpha(androidxDatabindingViewDataBindingSafeUnboxDropDownViewModelDropDownLayoutAlphaVal);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this listener currently forwards clicks to. setValue replaces it on each bind
         * that has a non-null model.
         */
        private com.ralnono.eforms.viewmodel.custom.DropDownViewModel value;
        /**
         * Returning null for a null model lets the caller pass the result straight to
         * setOnClickListener and remove the handler in that case.
         */
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.custom.DropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model's answer-comments handler. value is always
            // non-null here, because this listener is only attached to a view after setValue
            // returned it for a non-null model.
            this.value.onAnswerCommentsClick(arg0); 
        }
    }
    /**
     * Same pattern as the first listener, but bound to the Docs button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.DropDownViewModel value;
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.viewmodel.custom.DropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a Docs button click to the model's onDocsClick.
            this.value.onDocsClick(arg0); 
        }
    }
    /**
     * Bound to the AnswerDocs button through the answer-docs listener field.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.DropDownViewModel value;
        public OnClickListenerImpl3 setValue(com.ralnono.eforms.viewmodel.custom.DropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards an AnswerDocs click to the model's onAnswerDocsClick.
            this.value.onAnswerDocsClick(arg0); 
        }
    }
    /**
     * Bound to the Comments button. The class numbering here does not follow the order of the
     * buttons.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.DropDownViewModel value;
        public OnClickListenerImpl2 setValue(com.ralnono.eforms.viewmodel.custom.DropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a Comments click to the model's onCommentsClick.
            this.value.onCommentsClick(arg0); 
        }
    }
}
