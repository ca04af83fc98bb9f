/*
 * Binds a layout holding a title TextView, a Spinner and four Buttons inside a LinearLayout to a
 * DropDownViewModel through the data binding library. The view model itself and fourteen of its
 * LiveData properties are each observed under a local field id from 0 to 14. A change to any of
 * them sets bit 1 << id in mDirtyFlags, and bit 0x8000 stands for "everything dirty".
 * executeBindings later takes and clears those bits, re-reads only the properties whose bits are
 * set, moves the observers onto the current LiveData objects and writes the values onto the views.
 * Four small listener classes forward button clicks to the view model's click methods.
 */
package com.ralnono.eforms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnono.eforms.BR;

/**
 * Binding for one configuration of the drop-down layout. The base CustomDropDownBinding holds the
 * six view fields and mDropDownViewModel that this class fills in its constructor and reads in
 * executeBindings.
 */
public class CustomDropDownBindingSw600dpImpl extends CustomDropDownBinding {

    /**
     * Both layout tables are null, so mapBindings resolves no included layouts and no extra
     * id-only views. Every view in the bindings array comes from the layout's own bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener;
    /**
     * Each listener field holds one instance that is created the first time a non-null view model
     * is bound. Later rebinds reuse that instance and only repoint it at the current view model
     * through setValue.
     */
    private OnClickListenerImpl3 mDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mDropDownViewModelOnDocsClickAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 7 passed to mapBindings is the number of bound views, which fill indices 0 to 6 of the
     * bindings array that the private constructor casts to concrete view types.
     */
    public CustomDropDownBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CustomDropDownBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 is the number of local field ids, 0 to 14, that onFieldChange dispatches on and
        // that updateRegistration and updateLiveDataRegistration use. Index 4 is the Spinner, 1
        // the title TextView, and 2, 3, 5 and 6 the Buttons, passed in the order the base
        // constructor expects.
        super(bindingComponent, root, 15
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that let mapBindings locate each view, so the views no longer carry
        // those binding markers.
        this.formDropDown.setTag(null);
        this.formDropDownAnswerComments.setTag(null);
        this.formDropDownAnswerDocs.setTag(null);
        this.formDropDownComments.setTag(null);
        this.formDropDownDocs.setTag(null);
        this.formDropDownTitle.setTag(null);
        // Index 0 is the root LinearLayout, kept here only so executeBindings can set its alpha.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with bit 0x8000 alone and schedules
        // the first pass, so every view gets its first value from executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this object's lock, in every method that
        // touches it.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.dropDownViewModel == variableId) {
            setDropDownViewModel((com.ralnono.eforms.viewmodel.custom.DropDownViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDropDownViewModel(@Nullable com.ralnono.eforms.viewmodel.custom.DropDownViewModel DropDownViewModel) {
        // Local field 3 observes the view model object itself. updateRegistration drops the
        // observer on the previous object and listens to the new one, and a null argument only
        // removes the old registration.
        updateRegistration(3, DropDownViewModel);
        // Stored before the dirty bit is set, so the pass that the bit triggers reads the new
        // object.
        this.mDropDownViewModel = DropDownViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies anything observing this binding's own dropDownViewModel property. This is
        // separate from the view update that requestRebind schedules.
        notifyPropertyChanged(BR.dropDownViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each cast relies on the object registered under the same id in executeBindings,
                // where id 0 is docsDependentEnabledVal, 1 ansCommentsVisibilityVal and so on.
                // Changing an id in one place without the other would break these casts.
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
        return false;
    }
    /**
     * Like every handler below, this reacts only to BR._all, which reports a change of the whole
     * observed object such as a new LiveData value. Any other property id returns false and leaves
     * the flags untouched, so no rebind is scheduled.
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
    private boolean onChangeDropDownViewModelAnsCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelAnsCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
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
     * Bit 0x8 appears in every mask of executeBindings, so a whole-object change on the view model
     * has the same effect as binding it again: all LiveData properties and all four listeners are
     * re-read.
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
    private boolean onChangeDropDownViewModelDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelDropDownLayoutAlphaVal(androidx.lifecycle.LiveData<java.lang.Float> DropDownViewModelDropDownLayoutAlphaVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelDropDownEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelDropDownEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelAnsDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelAnsDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelCommentsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> DropDownViewModelCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> DropDownViewModelDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelTitleFontDataVal(androidx.lifecycle.LiveData<android.graphics.Typeface> DropDownViewModelTitleFontDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelCommentsDependentEnabledVal(androidx.lifecycle.LiveData<java.lang.Boolean> DropDownViewModelCommentsDependentEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelTitleDataVal(androidx.lifecycle.LiveData<java.lang.String> DropDownViewModelTitleDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelAnsDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> DropDownViewModelAnsDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain in force wherever the view model, a LiveData or its value is null:
        // null title, typeface and icons, false for the boolean states and 0.0f for alpha. With no
        // view model bound, the root layout is therefore given alpha 0.0f.
        java.lang.String dropDownViewModelTitleDataValGetValue = null;
        android.graphics.Typeface dropDownViewModelTitleFontDataValGetValue = null;
        float dropDownViewModelDropDownLayoutAlphaValGetValue = 0.0f;
        boolean dropDownViewModelAnsDocsVisibilityValGetValue = false;
        boolean dropDownViewModelCommentsDependentEnabledValGetValue = false;
        android.graphics.drawable.Drawable dropDownViewModelCommentsIconValGetValue = null;
        android.graphics.drawable.Drawable dropDownViewModelAnsCommentsIconValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dropDownViewModelDropDownEnabledVal = null;
        boolean dropDownViewModelDropDownEnabledValGetValue = false;
        android.graphics.drawable.Drawable dropDownViewModelAnsDocsIconValGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Float> dropDownViewModelDropDownLayoutAlphaVal = null;
        androidx.lifecycle.LiveData<java.lang.String> dropDownViewModelTitleDataVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dropDownViewModelAnsDocsVisibilityVal = null;
        android.graphics.drawable.Drawable dropDownViewModelDocsIconValGetValue = null;
        int dropDownViewModelCommentsVisibilityValViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> dropDownViewModelAnsCommentsIconVal = null;
        boolean dropDownViewModelAnsCommentsVisibilityValGetValue = false;
        boolean dropDownViewModelDocsDependentEnabledValGetValue = false;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> dropDownViewModelAnsDocsIconVal = null;
        // The view model is read once into a local, so every property in this pass comes from the
        // same object even if the field is replaced meanwhile.
        com.ralnono.eforms.viewmodel.custom.DropDownViewModel dropDownViewModel = mDropDownViewModel;
        boolean dropDownViewModelDocsVisibilityValGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> dropDownViewModelDocsVisibilityVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> dropDownViewModelTitleFontDataVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> dropDownViewModelDocsIconVal = null;
        boolean dropDownViewModelCommentsVisibilityValGetValue = false;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> dropDownViewModelCommentsIconVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dropDownViewModelAnsCommentsVisibilityVal = null;
        int dropDownViewModelAnsDocsVisibilityValViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> dropDownViewModelCommentsVisibilityVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dropDownViewModelCommentsDependentEnabledVal = null;
        int dropDownViewModelAnsCommentsVisibilityValViewGONEViewVISIBLE = 0;
        int dropDownViewModelDocsVisibilityValViewGONEViewVISIBLE = 0;
        OnClickListenerImpl dropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 dropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 dropDownViewModelOnCommentsClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dropDownViewModelDocsDependentEnabledVal = null;
        OnClickListenerImpl1 dropDownViewModelOnDocsClickAndroidViewViewOnClickListener = null;

        // 0xffff covers the fifteen field bits and 0x8000. Each block below tests 0x8000, 0x8 and
        // the bit of its own field; for example, 0x800a = 0x8000 | 0x8 | 0x2 for the
        // answer-comments visibility, so that block runs on invalidateAll, on a new view model, or
        // when that LiveData changes.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Listeners are prepared only for a non-null view model. When it is null, the four
            // locals stay null and the click listeners are cleared in the apply step below.
            // setValue hands back the cached instance after pointing it at the current view model.
            if (((dirtyFlags & 0x8008L) != 0) && (dropDownViewModel != null)) {
                    // read dropDownViewModel::onAnswerCommentsClick
                dropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener = (((mDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener == null) ? (mDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener).setValue(dropDownViewModel));
                    // read dropDownViewModel::onCommentsClick
                dropDownViewModelOnCommentsClickAndroidViewViewOnClickListener = (((mDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener == null) ? (mDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener).setValue(dropDownViewModel));
                    // read dropDownViewModel::onDocsClick
                dropDownViewModelOnDocsClickAndroidViewViewOnClickListener = (((mDropDownViewModelOnDocsClickAndroidViewViewOnClickListener == null) ? (mDropDownViewModelOnDocsClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDropDownViewModelOnDocsClickAndroidViewViewOnClickListener).setValue(dropDownViewModel));
                    // read dropDownViewModel::onAnswerDocsClick
                dropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener = (((mDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener == null) ? (mDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener).setValue(dropDownViewModel));
            }
            // Calls the getter again on each pass because the view model may now return a
            // different LiveData object than the one observed before.
            if ((dirtyFlags & 0x8009L) != 0) {


                    // read dropDownViewModel.docsDependentEnabledVal
                    dropDownViewModelDocsDependentEnabledVal = (dropDownViewModel != null) ? dropDownViewModel.getDocsDependentEnabledVal() : null;
                    // Moves the observer for field 0 onto the LiveData just read, or removes it
                    // when that is null. Without this, later value changes would never reach
                    // onFieldChange, and the docs button's enabled state would not refresh.
                    updateLiveDataRegistration(0, dropDownViewModelDocsDependentEnabledVal);


                    // read dropDownViewModel.docsDependentEnabledVal.getValue()
                    dropDownViewModelDocsDependentEnabledValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dropDownViewModelDocsDependentEnabledVal != null ? dropDownViewModelDocsDependentEnabledVal.getValue() : null);
            }
            // safeUnbox turns a null LiveData or a null value into false. That false maps to GONE,
            // so the answer-comments button takes no layout space unless the view model holds
            // true.
            if ((dirtyFlags & 0x800aL) != 0) {


                    // read dropDownViewModel.ansCommentsVisibilityVal
                    dropDownViewModelAnsCommentsVisibilityVal = (dropDownViewModel != null) ? dropDownViewModel.getAnsCommentsVisibilityVal() : null;
                    updateLiveDataRegistration(1, dropDownViewModelAnsCommentsVisibilityVal);


                    // read dropDownViewModel.ansCommentsVisibilityVal.getValue()
                    dropDownViewModelAnsCommentsVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dropDownViewModelAnsCommentsVisibilityVal != null ? dropDownViewModelAnsCommentsVisibilityVal.getValue() : null);
                if((dirtyFlags & 0x800aL) != 0) {
                    if(dropDownViewModelAnsCommentsVisibilityValGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read dropDownViewModel.ansCommentsVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                    dropDownViewModelAnsCommentsVisibilityValViewGONEViewVISIBLE = ((dropDownViewModelAnsCommentsVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Drawable values are not unboxed. A missing LiveData or value leaves the icon null,
            // and that null is passed unchanged to setBackground.
            if ((dirtyFlags & 0x800cL) != 0) {


                    // read dropDownViewModel.ansCommentsIconVal
                    dropDownViewModelAnsCommentsIconVal = (dropDownViewModel != null) ? dropDownViewModel.getAnsCommentsIconVal() : null;
                    updateLiveDataRegistration(2, dropDownViewModelAnsCommentsIconVal);


                    // read dropDownViewModel.ansCommentsIconVal.getValue()
                    dropDownViewModelAnsCommentsIconValGetValue = (dropDownViewModelAnsCommentsIconVal != null) ? dropDownViewModelAnsCommentsIconVal.getValue() : null;
            }
            // Same visibility rule as above for the docs button: true gives VISIBLE, while false
            // or a missing value gives GONE.
            if ((dirtyFlags & 0x8018L) != 0) {


                    // read dropDownViewModel.docsVisibilityVal
                    dropDownViewModelDocsVisibilityVal = (dropDownViewModel != null) ? dropDownViewModel.getDocsVisibilityVal() : null;
                    updateLiveDataRegistration(4, dropDownViewModelDocsVisibilityVal);


                    // read dropDownViewModel.docsVisibilityVal.getValue()
                    dropDownViewModelDocsVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dropDownViewModelDocsVisibilityVal != null ? dropDownViewModelDocsVisibilityVal.getValue() : null);
                if((dirtyFlags & 0x8018L) != 0) {
                    if(dropDownViewModelDocsVisibilityValGetValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read dropDownViewModel.docsVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                    dropDownViewModelDocsVisibilityValViewGONEViewVISIBLE = ((dropDownViewModelDocsVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A missing LiveData or value unboxes to 0.0f, not 1.0f, so the root layout becomes
            // fully transparent.
            if ((dirtyFlags & 0x8028L) != 0) {


                    // read dropDownViewModel.dropDownLayoutAlphaVal
                    dropDownViewModelDropDownLayoutAlphaVal = (dropDownViewModel != null) ? dropDownViewModel.getDropDownLayoutAlphaVal() : null;
                    updateLiveDataRegistration(5, dropDownViewModelDropDownLayoutAlphaVal);


                    // read dropDownViewModel.dropDownLayoutAlphaVal.getValue()
                    dropDownViewModelDropDownLayoutAlphaValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dropDownViewModelDropDownLayoutAlphaVal != null ? dropDownViewModelDropDownLayoutAlphaVal.getValue() : null);
            }
            // The Spinner's enabled state follows this LiveData, and a missing value unboxes to
            // false, which disables the Spinner.
            if ((dirtyFlags & 0x8048L) != 0) {


                    // read dropDownViewModel.dropDownEnabledVal
                    dropDownViewModelDropDownEnabledVal = (dropDownViewModel != null) ? dropDownViewModel.getDropDownEnabledVal() : null;
                    updateLiveDataRegistration(6, dropDownViewModelDropDownEnabledVal);


                    // read dropDownViewModel.dropDownEnabledVal.getValue()
                    dropDownViewModelDropDownEnabledValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dropDownViewModelDropDownEnabledVal != null ? dropDownViewModelDropDownEnabledVal.getValue() : null);
            }
            // Visibility of the answer-docs button, using the same true-to-VISIBLE, otherwise-GONE
            // rule.
            if ((dirtyFlags & 0x8088L) != 0) {


                    // read dropDownViewModel.ansDocsVisibilityVal
                    dropDownViewModelAnsDocsVisibilityVal = (dropDownViewModel != null) ? dropDownViewModel.getAnsDocsVisibilityVal() : null;
                    updateLiveDataRegistration(7, dropDownViewModelAnsDocsVisibilityVal);


                    // read dropDownViewModel.ansDocsVisibilityVal.getValue()
                    dropDownViewModelAnsDocsVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dropDownViewModelAnsDocsVisibilityVal != null ? dropDownViewModelAnsDocsVisibilityVal.getValue() : null);
                if((dirtyFlags & 0x8088L) != 0) {
                    if(dropDownViewModelAnsDocsVisibilityValGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read dropDownViewModel.ansDocsVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                    dropDownViewModelAnsDocsVisibilityValViewGONEViewVISIBLE = ((dropDownViewModelAnsDocsVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Background icon of the comments button, read as a nullable Drawable under field id
            // 8.
            if ((dirtyFlags & 0x8108L) != 0) {


                    // read dropDownViewModel.commentsIconVal
                    dropDownViewModelCommentsIconVal = (dropDownViewModel != null) ? dropDownViewModel.getCommentsIconVal() : null;
                    updateLiveDataRegistration(8, dropDownViewModelCommentsIconVal);


                    // read dropDownViewModel.commentsIconVal.getValue()
                    dropDownViewModelCommentsIconValGetValue = (dropDownViewModelCommentsIconVal != null) ? dropDownViewModelCommentsIconVal.getValue() : null;
            }
            // Visibility of the comments button, using the same rule; a null value hides it.
            if ((dirtyFlags & 0x8208L) != 0) {


                    // read dropDownViewModel.commentsVisibilityVal
                    dropDownViewModelCommentsVisibilityVal = (dropDownViewModel != null) ? dropDownViewModel.getCommentsVisibilityVal() : null;
                    updateLiveDataRegistration(9, dropDownViewModelCommentsVisibilityVal);


                    // read dropDownViewModel.commentsVisibilityVal.getValue()
                    dropDownViewModelCommentsVisibilityValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dropDownViewModelCommentsVisibilityVal != null ? dropDownViewModelCommentsVisibilityVal.getValue() : null);
                if((dirtyFlags & 0x8208L) != 0) {
                    if(dropDownViewModelCommentsVisibilityValGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read dropDownViewModel.commentsVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                    dropDownViewModelCommentsVisibilityValViewGONEViewVISIBLE = ((dropDownViewModelCommentsVisibilityValGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Background icon of the docs button, read as a nullable Drawable under field id 10.
            if ((dirtyFlags & 0x8408L) != 0) {


                    // read dropDownViewModel.docsIconVal
                    dropDownViewModelDocsIconVal = (dropDownViewModel != null) ? dropDownViewModel.getDocsIconVal() : null;
                    updateLiveDataRegistration(10, dropDownViewModelDocsIconVal);


                    // read dropDownViewModel.docsIconVal.getValue()
                    dropDownViewModelDocsIconValGetValue = (dropDownViewModelDocsIconVal != null) ? dropDownViewModelDocsIconVal.getValue() : null;
            }
            // The title typeface may come out null when the view model or its value is missing,
            // and that null is passed unchanged to setTypeface.
            if ((dirtyFlags & 0x8808L) != 0) {


                    // read dropDownViewModel.titleFontDataVal
                    dropDownViewModelTitleFontDataVal = (dropDownViewModel != null) ? dropDownViewModel.getTitleFontDataVal() : null;
                    updateLiveDataRegistration(11, dropDownViewModelTitleFontDataVal);


                    // read dropDownViewModel.titleFontDataVal.getValue()
                    dropDownViewModelTitleFontDataValGetValue = (dropDownViewModelTitleFontDataVal != null) ? dropDownViewModelTitleFontDataVal.getValue() : null;
            }
            // Enabled state of the comments button, kept separate from the docs button's state
            // under field id 0.
            if ((dirtyFlags & 0x9008L) != 0) {


                    // read dropDownViewModel.commentsDependentEnabledVal
                    dropDownViewModelCommentsDependentEnabledVal = (dropDownViewModel != null) ? dropDownViewModel.getCommentsDependentEnabledVal() : null;
                    updateLiveDataRegistration(12, dropDownViewModelCommentsDependentEnabledVal);


                    // read dropDownViewModel.commentsDependentEnabledVal.getValue()
                    dropDownViewModelCommentsDependentEnabledValGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dropDownViewModelCommentsDependentEnabledVal != null ? dropDownViewModelCommentsDependentEnabledVal.getValue() : null);
            }
            // Title text is read as-is; a null value reaches the text adapter unchanged.
            if ((dirtyFlags & 0xa008L) != 0) {


                    // read dropDownViewModel.titleDataVal
                    dropDownViewModelTitleDataVal = (dropDownViewModel != null) ? dropDownViewModel.getTitleDataVal() : null;
                    updateLiveDataRegistration(13, dropDownViewModelTitleDataVal);


                    // read dropDownViewModel.titleDataVal.getValue()
                    dropDownViewModelTitleDataValGetValue = (dropDownViewModelTitleDataVal != null) ? dropDownViewModelTitleDataVal.getValue() : null;
            }
            // Background icon of the answer-docs button, field id 14, the highest id and the one
            // whose bit is 0x4000.
            if ((dirtyFlags & 0xc008L) != 0) {


                    // read dropDownViewModel.ansDocsIconVal
                    dropDownViewModelAnsDocsIconVal = (dropDownViewModel != null) ? dropDownViewModel.getAnsDocsIconVal() : null;
                    updateLiveDataRegistration(14, dropDownViewModelAnsDocsIconVal);


                    // read dropDownViewModel.ansDocsIconVal.getValue()
                    dropDownViewModelAnsDocsIconValGetValue = (dropDownViewModelAnsDocsIconVal != null) ? dropDownViewModelAnsDocsIconVal.getValue() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8048L) != 0) {
            // api target 1

            this.formDropDown.setEnabled(dropDownViewModelDropDownEnabledValGetValue);
        }
        // Each view is written only when its mask matched, using the same mask as the read above,
        // so a value is never applied unless it was read in this pass.
        if ((dirtyFlags & 0x800cL) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDropDownAnswerComments, dropDownViewModelAnsCommentsIconValGetValue);
        }
        // Runs whenever the view model is replaced, including replaced by null, so all four
        // buttons lose their click listeners when no view model is bound.
        if ((dirtyFlags & 0x8008L) != 0) {
            // api target 1

            this.formDropDownAnswerComments.setOnClickListener(dropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener);
            this.formDropDownAnswerDocs.setOnClickListener(dropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener);
            this.formDropDownComments.setOnClickListener(dropDownViewModelOnCommentsClickAndroidViewViewOnClickListener);
            this.formDropDownDocs.setOnClickListener(dropDownViewModelOnDocsClickAndroidViewViewOnClickListener);
        }
        // The visibility int was already computed from the boolean in the read block, so only
        // VISIBLE or GONE reaches setVisibility.
        if ((dirtyFlags & 0x800aL) != 0) {
            // api target 1

            this.formDropDownAnswerComments.setVisibility(dropDownViewModelAnsCommentsVisibilityValViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDropDownAnswerDocs, dropDownViewModelAnsDocsIconValGetValue);
        }
        if ((dirtyFlags & 0x8088L) != 0) {
            // api target 1

            this.formDropDownAnswerDocs.setVisibility(dropDownViewModelAnsDocsVisibilityValViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8108L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDropDownComments, dropDownViewModelCommentsIconValGetValue);
        }
        // A missing value disables the comments button, because safeUnbox gave false.
        if ((dirtyFlags & 0x9008L) != 0) {
            // api target 1

            this.formDropDownComments.setEnabled(dropDownViewModelCommentsDependentEnabledValGetValue);
        }
        if ((dirtyFlags & 0x8208L) != 0) {
            // api target 1

            this.formDropDownComments.setVisibility(dropDownViewModelCommentsVisibilityValViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8408L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formDropDownDocs, dropDownViewModelDocsIconValGetValue);
        }
        // The docs button's enabled state, driven by field 0 through mask 0x8009.
        if ((dirtyFlags & 0x8009L) != 0) {
            // api target 1

            this.formDropDownDocs.setEnabled(dropDownViewModelDocsDependentEnabledValGetValue);
        }
        if ((dirtyFlags & 0x8018L) != 0) {
            // api target 1

            this.formDropDownDocs.setVisibility(dropDownViewModelDocsVisibilityValViewGONEViewVISIBLE);
        }
        // Applies the title through the data binding text adapter rather than calling setText on
        // the view directly.
        if ((dirtyFlags & 0xa008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formDropDownTitle, dropDownViewModelTitleDataValGetValue);
        }
        if ((dirtyFlags & 0x8808L) != 0) {
            // api target 1

            this.formDropDownTitle.setTypeface(dropDownViewModelTitleFontDataValGetValue);
        }
        // getBuildSdkInt() >= 11 guards setAlpha, which View provides only from API level 11. On
        // older platforms the alpha LiveData is still observed, but the layout's alpha is never
        // changed.
        if ((dirtyFlags & 0x8028L) != 0) {
            // api target 1

            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(dropDownViewModelDropDownLayoutAlphaValGetValue);
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.DropDownViewModel value;
        /**
         * Returning null for a null view model means setOnClickListener would clear the listener
         * instead of installing one whose onClick dereferences null. Returning this otherwise lets
         * the caller assign and bind in a single expression.
         */
        public OnClickListenerImpl setValue(com.ralnono.eforms.viewmodel.custom.DropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here because this instance reaches a button only when setValue
            // returned it, which happens only for a non-null view model.
            this.value.onAnswerCommentsClick(arg0); 
        }
    }
    /**
     * Installed on the answer-docs button; it works like OnClickListenerImpl but forwards clicks
     * to onAnswerDocsClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.DropDownViewModel value;
        public OnClickListenerImpl3 setValue(com.ralnono.eforms.viewmodel.custom.DropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAnswerDocsClick(arg0); 
        }
    }
    /**
     * Installed on the comments button; it forwards clicks to onCommentsClick, with the same null
     * handling in setValue.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.DropDownViewModel value;
        public OnClickListenerImpl2 setValue(com.ralnono.eforms.viewmodel.custom.DropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCommentsClick(arg0); 
        }
    }
    /**
     * Installed on the docs button; it forwards clicks to onDocsClick, with the same null handling
     * in setValue.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.viewmodel.custom.DropDownViewModel value;
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.viewmodel.custom.DropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDocsClick(arg0); 
        }
    }
}
