/*
 * Keeps a LinearLayout holding a title TextView, a Spinner and four Buttons in step with a
 * DropDownViewModel and the fourteen LiveData values it exposes, which gives fifteen observed
 * slots counting the model. setDropDownViewModel registers the model and marks it dirty.
 * onFieldChange turns each change notification from an observed slot into one bit of mDirtyFlags.
 * executeBindings later takes and clears those bits, re-reads only the affected LiveData,
 * re-registers their observers and pushes the values into the views. mDirtyFlags is the state
 * shared between these paths, every access to it is synchronized on this, and cached listener
 * objects forward button taps to the current model.
 */
package com.ralnono.eforms.databinding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.viewmodel.custom.DropDownViewModel;

/**
 * A slot i registered through updateRegistration or updateLiveDataRegistration maps to dirty bit 1
 * << i. For example slot 5 (layout alpha) maps to 0x20 and slot 14 (answer-docs icon) to 0x4000.
 * Bit 0x8000 means refresh everything.
 */
public class CustomDropDownBindingSw720dpImpl extends CustomDropDownBinding  {

    /**
     * Passed to mapBindings, where both are null. Together with the count of 7 in the public
     * constructor they decide the array of views that the private constructor unpacks.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener;
    /**
     * These listener holders are created on the first binding that has a model and are kept
     * afterwards. Each later binding only repoints them at the current model through setValue
     * instead of allocating new listeners.
     */
    private OnClickListenerImpl1 mDropDownViewModelOnDocsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener;

    /**
     * Lets mapBindings collect the seven views of the layout into an array, then hands that array
     * to the private constructor so the views can be cast and stored.
     */
    public CustomDropDownBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CustomDropDownBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 is the number of observable slots, matching localFieldId 0 to 14 in
        // onFieldChange. The array indices fix which found view becomes the title (1), the spinner
        // (4) and each of the four buttons (2, 3, 5, 6). Index 0 is the root layout, which is kept
        // locally as mboundView0.
        super(bindingComponent, root, 15
            , (Spinner) bindings[4]
            , (Button) bindings[6]
            , (Button) bindings[5]
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tags each view carried from the layout once the views are held in fields.
        this.formDropDown.setTag(null);
        this.formDropDownAnswerComments.setTag(null);
        this.formDropDownAnswerDocs.setTag(null);
        this.formDropDownComments.setTag(null);
        this.formDropDownDocs.setTag(null);
        this.formDropDownTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates the root view with this binding object.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes every view property. If
        // that pass runs before a model is set, the views start from the defaults: the spinner and
        // the docs and comments buttons are disabled, all four buttons are GONE with no
        // background, and the root alpha is 0.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x8000, yet nothing pending is lost. Every mask tested in
     * executeBindings includes 0x8000, so this bit alone reselects every compute and apply block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings. The flags only record what to refresh; no view is touched
        // here.
        requestRebind();
    }

    /**
     * Any bit set by invalidateAll, setDropDownViewModel or onFieldChange and not yet taken by
     * executeBindings makes this return true.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.dropDownViewModel == variableId) {
            setDropDownViewModel((DropDownViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDropDownViewModel(@Nullable DropDownViewModel DropDownViewModel) {
        updateRegistration(3, DropDownViewModel);
        this.mDropDownViewModel = DropDownViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dropDownViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDropDownViewModelDocsDependentEnabledVal((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeDropDownViewModelAnsCommentsVisibilityVal((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeDropDownViewModelAnsCommentsIconVal((LiveData<Drawable>) object, fieldId);
            case 3 :
                return onChangeDropDownViewModel((DropDownViewModel) object, fieldId);
            case 4 :
                return onChangeDropDownViewModelDocsVisibilityVal((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeDropDownViewModelDropDownLayoutAlphaVal((LiveData<Float>) object, fieldId);
            case 6 :
                return onChangeDropDownViewModelDropDownEnabledVal((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeDropDownViewModelAnsDocsVisibilityVal((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeDropDownViewModelCommentsIconVal((LiveData<Drawable>) object, fieldId);
            case 9 :
                return onChangeDropDownViewModelCommentsVisibilityVal((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeDropDownViewModelDocsIconVal((LiveData<Drawable>) object, fieldId);
            case 11 :
                return onChangeDropDownViewModelTitleFontDataVal((LiveData<Typeface>) object, fieldId);
            case 12 :
                return onChangeDropDownViewModelCommentsDependentEnabledVal((LiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeDropDownViewModelTitleDataVal((LiveData<String>) object, fieldId);
            case 14 :
                return onChangeDropDownViewModelAnsDocsIconVal((LiveData<Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 and asks for a rebind only when fieldId is BR._all. Any other field id is
     * ignored and reported as no change. Every handler below follows this pattern with bit 1 <<
     * slot.
     */
    private boolean onChangeDropDownViewModelDocsDependentEnabledVal(LiveData<Boolean> DropDownViewModelDocsDependentEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to 0x2, tested by mask 0x800a for the answer-comments button visibility.
     */
    private boolean onChangeDropDownViewModelAnsCommentsVisibilityVal(LiveData<Boolean> DropDownViewModelAnsCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelAnsCommentsIconVal(LiveData<Drawable> DropDownViewModelAnsCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a notification naming BR._all marks bit 0x8, which re-reads every LiveData just as a
     * new model would. A notification for a single property id returns false and changes nothing
     * here.
     */
    private boolean onChangeDropDownViewModel(DropDownViewModel DropDownViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelDocsVisibilityVal(LiveData<Boolean> DropDownViewModelDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 maps to 1 << 5 = 0x20, the bit executeBindings tests with mask 0x8028 before setting
     * the root layout's alpha.
     */
    private boolean onChangeDropDownViewModelDropDownLayoutAlphaVal(LiveData<Float> DropDownViewModelDropDownLayoutAlphaVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 maps to 0x40, the only slot bit that leads to the spinner's setEnabled call.
     */
    private boolean onChangeDropDownViewModelDropDownEnabledVal(LiveData<Boolean> DropDownViewModelDropDownEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelAnsDocsVisibilityVal(LiveData<Boolean> DropDownViewModelAnsDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelCommentsIconVal(LiveData<Drawable> DropDownViewModelCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelCommentsVisibilityVal(LiveData<Boolean> DropDownViewModelCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelDocsIconVal(LiveData<Drawable> DropDownViewModelDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelTitleFontDataVal(LiveData<Typeface> DropDownViewModelTitleFontDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 maps to 1 << 12 = 0x1000, so its mask 0x9008 is 0x8000 | 0x1000 | 0x8.
     */
    private boolean onChangeDropDownViewModelCommentsDependentEnabledVal(LiveData<Boolean> DropDownViewModelCommentsDependentEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropDownViewModelTitleDataVal(LiveData<String> DropDownViewModelTitleDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 is the highest slot, 1 << 14 = 0x4000, so the full-refresh bit 0x8000 lies just
     * above every slot bit.
     */
    private boolean onChangeDropDownViewModelAnsDocsIconVal(LiveData<Drawable> DropDownViewModelAnsDocsIconVal, int fieldId) {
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
        // Locals start at false, null, 0 or 0f. The same mask guards computing a value and writing
        // it to its view, so a default reaches a view only when the model, its LiveData or that
        // LiveData's value is missing.
        boolean dropDownViewModelDocsDependentEnabledVal = false;
        Drawable dropDownViewModelAnsCommentsIconVal = null;
        DropDownViewModel dropDownViewModel = mDropDownViewModel;
        boolean dropDownViewModelAnsCommentsVisibilityVal = false;
        Typeface dropDownViewModelTitleFontDataVal = null;
        Drawable dropDownViewModelCommentsIconVal = null;
        boolean dropDownViewModelCommentsDependentEnabledVal = false;
        Drawable dropDownViewModelDocsIconVal = null;
        // Holds View.VISIBLE or View.GONE for the answer-comments button, despite its name.
        int dropDownViewModelAnsCommentsVisibilityValGoneDropDownViewModelAnsCommentsVisibilityValVisibilityGoneDropDownViewModelAnsCommentsVisibilityValVisibilityVisible = 0;
        float dropDownViewModelDropDownLayoutAlphaVal = 0f;
        boolean dropDownViewModelAnsDocsVisibilityVal = false;
        boolean dropDownViewModelDocsVisibilityVal = false;
        OnClickListenerImpl3 dropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 dropDownViewModelOnCommentsClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 dropDownViewModelOnDocsClickAndroidViewViewOnClickListener = null;
        String dropDownViewModelTitleDataVal = null;
        Drawable dropDownViewModelAnsDocsIconVal = null;
        boolean dropDownViewModelDropDownEnabledVal = false;
        OnClickListenerImpl dropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener = null;
        boolean dropDownViewModelCommentsVisibilityVal = false;
        // Holds View.VISIBLE or View.GONE for the comments button; the two locals below do the
        // same for the docs and answer-docs buttons.
        int dropDownViewModelCommentsVisibilityValGoneDropDownViewModelCommentsVisibilityValVisibilityGone = 0;
        int dropDownViewModelDocsVisibilityValGoneDropDownViewModelDocsVisibilityValVisibilityGone = 0;
        int dropDownViewModelAnsDocsVisibilityValGone = 0;

        // 0xffff covers the fifteen slot bits plus 0x8000, so any pending change enters the
        // compute phase.
        if ((dirtyFlags & 0xffffL) != 0) {

            // Listeners depend only on the model bit or a full refresh. When the model is null
            // these locals stay null, and the four buttons receive null click listeners in the
            // apply phase.
            if ((dirtyFlags & 0x8008L) != 0) {

                    // Each holder is created once, pointed at the current model by setValue and
                    // returned, so one listener object per kind serves every later model.
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::onAnswerCommentsClick
                        dropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener = ((mDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener == null) ? (mDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener).setValue(dropDownViewModel);
                        // read DropDownViewModel::onDocsClick
                        dropDownViewModelOnDocsClickAndroidViewViewOnClickListener = ((mDropDownViewModelOnDocsClickAndroidViewViewOnClickListener == null) ? (mDropDownViewModelOnDocsClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDropDownViewModelOnDocsClickAndroidViewViewOnClickListener).setValue(dropDownViewModel);
                        // read DropDownViewModel::onCommentsClick
                        dropDownViewModelOnCommentsClickAndroidViewViewOnClickListener = ((mDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener == null) ? (mDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDropDownViewModelOnCommentsClickAndroidViewViewOnClickListener).setValue(dropDownViewModel);
                        // read DropDownViewModel::onAnswerDocsClick
                        dropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener = ((mDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener == null) ? (mDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mDropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener).setValue(dropDownViewModel);
                    }
            }
            // 0x8009 is 0x8000 (refresh) | 0x8 (model) | 0x1 (slot 0). The docs enabled flag is
            // therefore re-read after a full refresh, a model change, or a change of that
            // LiveData.
            if ((dirtyFlags & 0x8009L) != 0) {
                    LiveData<Boolean> docsDependentEnabledLiveData = null;
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::docsDependentEnabledVal
                        docsDependentEnabledLiveData = dropDownViewModel.getDocsDependentEnabledVal();
                    }
                    // Re-registers slot 0 against whichever LiveData the model returns now. Later
                    // value changes then arrive through onFieldChange case 0, even if the model
                    // hands out a different instance.
                    updateLiveDataRegistration(0, docsDependentEnabledLiveData);
                    // safeUnbox turns a null Boolean into false. A missing model, missing LiveData
                    // or unset value therefore leaves the docs button disabled.
                    dropDownViewModelDocsDependentEnabledVal = ViewDataBinding.safeUnbox(docsDependentEnabledLiveData != null ? docsDependentEnabledLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x800aL) != 0) {
                    LiveData<Boolean> ansCommentsVisibilityLiveData = null;
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::ansCommentsVisibilityVal
                        ansCommentsVisibilityLiveData = dropDownViewModel.getAnsCommentsVisibilityVal();
                    }
                    updateLiveDataRegistration(1, ansCommentsVisibilityLiveData);
                    dropDownViewModelAnsCommentsVisibilityVal = ViewDataBinding.safeUnbox(ansCommentsVisibilityLiveData != null ? ansCommentsVisibilityLiveData.getValue() : null);
                if((dirtyFlags & 0x800aL) != 0) {
                    if(dropDownViewModelAnsCommentsVisibilityVal) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read DropDownViewModel::ansCommentsVisibilityVal ? VISIBLE : GONE
                    dropDownViewModelAnsCommentsVisibilityValGoneDropDownViewModelAnsCommentsVisibilityValVisibilityGoneDropDownViewModelAnsCommentsVisibilityValVisibilityVisible = ((dropDownViewModelAnsCommentsVisibilityVal) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x800cL) != 0) {
                    LiveData<Drawable> ansCommentsIconLiveData = null;
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::ansCommentsIconVal
                        ansCommentsIconLiveData = dropDownViewModel.getAnsCommentsIconVal();
                    }
                    updateLiveDataRegistration(2, ansCommentsIconLiveData);
                    // A null LiveData or unset value leaves the drawable null, and setBackground
                    // then receives null for the answer-comments button.
                    if (ansCommentsIconLiveData != null) {
                        dropDownViewModelAnsCommentsIconVal = ansCommentsIconLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x8018L) != 0) {
                    LiveData<Boolean> docsVisibilityLiveData = null;
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::docsVisibilityVal
                        docsVisibilityLiveData = dropDownViewModel.getDocsVisibilityVal();
                    }
                    updateLiveDataRegistration(4, docsVisibilityLiveData);
                    // Unset or false hides the docs button entirely, using GONE rather than
                    // INVISIBLE.
                    dropDownViewModelDocsVisibilityVal = ViewDataBinding.safeUnbox(docsVisibilityLiveData != null ? docsVisibilityLiveData.getValue() : null);
                if((dirtyFlags & 0x8018L) != 0) {
                    if(dropDownViewModelDocsVisibilityVal) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                    // read DropDownViewModel::docsVisibilityVal ? VISIBLE : GONE
                    dropDownViewModelDocsVisibilityValGoneDropDownViewModelDocsVisibilityValVisibilityGone = ((dropDownViewModelDocsVisibilityVal) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x8028L) != 0) {
                    LiveData<Float> dropDownLayoutAlphaLiveData = null;
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::dropDownLayoutAlphaVal
                        dropDownLayoutAlphaLiveData = dropDownViewModel.getDropDownLayoutAlphaVal();
                    }
                    updateLiveDataRegistration(5, dropDownLayoutAlphaLiveData);
                    // An unset alpha unboxes to 0f. Without a model, the whole root layout is
                    // therefore made fully transparent when the alpha is applied.
                    dropDownViewModelDropDownLayoutAlphaVal = ViewDataBinding.safeUnbox(dropDownLayoutAlphaLiveData != null ? dropDownLayoutAlphaLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x8048L) != 0) {
                    LiveData<Boolean> dropDownEnabledLiveData = null;
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::dropDownEnabledVal
                        dropDownEnabledLiveData = dropDownViewModel.getDropDownEnabledVal();
                    }
                    updateLiveDataRegistration(6, dropDownEnabledLiveData);
                    // Defaults to false, so the spinner is disabled until the model supplies true.
                    dropDownViewModelDropDownEnabledVal = ViewDataBinding.safeUnbox(dropDownEnabledLiveData != null ? dropDownEnabledLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x8088L) != 0) {
                    LiveData<Boolean> ansDocsVisibilityLiveData = null;
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::ansDocsVisibilityVal
                        ansDocsVisibilityLiveData = dropDownViewModel.getAnsDocsVisibilityVal();
                    }
                    updateLiveDataRegistration(7, ansDocsVisibilityLiveData);
                    // Same VISIBLE or GONE rule as the other buttons, here for the answer-docs
                    // button, which takes slot 7 and bit 0x80.
                    dropDownViewModelAnsDocsVisibilityVal = ViewDataBinding.safeUnbox(ansDocsVisibilityLiveData != null ? ansDocsVisibilityLiveData.getValue() : null);
                if((dirtyFlags & 0x8088L) != 0) {
                    if(dropDownViewModelAnsDocsVisibilityVal) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                    // read DropDownViewModel::ansDocsVisibilityVal ? VISIBLE : GONE
                    dropDownViewModelAnsDocsVisibilityValGone = ((dropDownViewModelAnsDocsVisibilityVal) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x8108L) != 0) {
                    LiveData<Drawable> commentsIconLiveData = null;
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::commentsIconVal
                        commentsIconLiveData = dropDownViewModel.getCommentsIconVal();
                    }
                    updateLiveDataRegistration(8, commentsIconLiveData);
                    // A null value removes the comments button background when applied.
                    if (commentsIconLiveData != null) {
                        dropDownViewModelCommentsIconVal = commentsIconLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x8208L) != 0) {
                    LiveData<Boolean> commentsVisibilityLiveData = null;
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::commentsVisibilityVal
                        commentsVisibilityLiveData = dropDownViewModel.getCommentsVisibilityVal();
                    }
                    updateLiveDataRegistration(9, commentsVisibilityLiveData);
                    // Slot 9 (bit 0x200) drives the comments button visibility; unset means GONE.
                    dropDownViewModelCommentsVisibilityVal = ViewDataBinding.safeUnbox(commentsVisibilityLiveData != null ? commentsVisibilityLiveData.getValue() : null);
                if((dirtyFlags & 0x8208L) != 0) {
                    if(dropDownViewModelCommentsVisibilityVal) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read DropDownViewModel::commentsVisibilityVal ? VISIBLE : GONE
                    dropDownViewModelCommentsVisibilityValGoneDropDownViewModelCommentsVisibilityValVisibilityGone = ((dropDownViewModelCommentsVisibilityVal) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x8408L) != 0) {
                    LiveData<Drawable> docsIconLiveData = null;
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::docsIconVal
                        docsIconLiveData = dropDownViewModel.getDocsIconVal();
                    }
                    updateLiveDataRegistration(10, docsIconLiveData);
                    if (docsIconLiveData != null) {
                        dropDownViewModelDocsIconVal = docsIconLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x8808L) != 0) {
                    LiveData<Typeface> titleFontDataLiveData = null;
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::titleFontDataVal
                        titleFontDataLiveData = dropDownViewModel.getTitleFontDataVal();
                    }
                    updateLiveDataRegistration(11, titleFontDataLiveData);
                    // The typeface can stay null, and it is passed to setTypeface as is.
                    if (titleFontDataLiveData != null) {
                        dropDownViewModelTitleFontDataVal = titleFontDataLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x9008L) != 0) {
                    LiveData<Boolean> commentsDependentEnabledLiveData = null;
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::commentsDependentEnabledVal
                        commentsDependentEnabledLiveData = dropDownViewModel.getCommentsDependentEnabledVal();
                    }
                    updateLiveDataRegistration(12, commentsDependentEnabledLiveData);
                    // Enables the comments button only when the LiveData holds true; null counts
                    // as false.
                    dropDownViewModelCommentsDependentEnabledVal = ViewDataBinding.safeUnbox(commentsDependentEnabledLiveData != null ? commentsDependentEnabledLiveData.getValue() : null);
            }
            // 0xa008 is 0x8000 | 0x2000 | 0x8; slot 13 is the title text.
            if ((dirtyFlags & 0xa008L) != 0) {
                    LiveData<String> titleDataLiveData = null;
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::titleDataVal
                        titleDataLiveData = dropDownViewModel.getTitleDataVal();
                    }
                    updateLiveDataRegistration(13, titleDataLiveData);
                    if (titleDataLiveData != null) {
                        // An unset title stays null and is handed to
                        // TextViewBindingAdapter.setText unchanged.
                        dropDownViewModelTitleDataVal = titleDataLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                    LiveData<Drawable> ansDocsIconLiveData = null;
                    if (dropDownViewModel != null) {
                        // read DropDownViewModel::ansDocsIconVal
                        ansDocsIconLiveData = dropDownViewModel.getAnsDocsIconVal();
                    }
                    updateLiveDataRegistration(14, ansDocsIconLiveData);
                    if (ansDocsIconLiveData != null) {
                        dropDownViewModelAnsDocsIconVal = ansDocsIconLiveData.getValue();
                    }
            }
        }
        // Each view property is written only under the mask that computed its value, so a change
        // in one LiveData touches only its own property. For example, if only slot 6 changed,
        // dirtyFlags is 0x40. 0x8048 & 0x40 is nonzero, while every other mask ANDs to 0, so only
        // the spinner's setEnabled runs.
        if ((dirtyFlags & 0x8048L) != 0) {
            this.formDropDown.setEnabled(dropDownViewModelDropDownEnabledVal);
        }
        if ((dirtyFlags & 0x800cL) != 0) {
            // Uses ViewBindingAdapter.setBackground so the icon drawable becomes the button
            // background.
            ViewBindingAdapter.setBackground(this.formDropDownAnswerComments, dropDownViewModelAnsCommentsIconVal);
        }
        // All four listeners share the model mask because they depend on nothing but the model.
        if ((dirtyFlags & 0x8008L) != 0) {
            this.formDropDownAnswerComments.setOnClickListener(dropDownViewModelOnAnswerCommentsClickAndroidViewViewOnClickListener);
            this.formDropDownAnswerDocs.setOnClickListener(dropDownViewModelOnAnswerDocsClickAndroidViewViewOnClickListener);
            this.formDropDownComments.setOnClickListener(dropDownViewModelOnCommentsClickAndroidViewViewOnClickListener);
            this.formDropDownDocs.setOnClickListener(dropDownViewModelOnDocsClickAndroidViewViewOnClickListener);
        }
        // Writes the VISIBLE or GONE value computed under the same mask 0x800a.
        if ((dirtyFlags & 0x800aL) != 0) {
            this.formDropDownAnswerComments.setVisibility(dropDownViewModelAnsCommentsVisibilityValGoneDropDownViewModelAnsCommentsVisibilityValVisibilityGoneDropDownViewModelAnsCommentsVisibilityValVisibilityVisible);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            ViewBindingAdapter.setBackground(this.formDropDownAnswerDocs, dropDownViewModelAnsDocsIconVal);
        }
        if ((dirtyFlags & 0x8088L) != 0) {
            this.formDropDownAnswerDocs.setVisibility(dropDownViewModelAnsDocsVisibilityValGone);
        }
        if ((dirtyFlags & 0x8108L) != 0) {
            ViewBindingAdapter.setBackground(this.formDropDownComments, dropDownViewModelCommentsIconVal);
        }
        // Comments enabled state is applied separately from its visibility (0x8208), so toggling
        // one never rewrites the other.
        if ((dirtyFlags & 0x9008L) != 0) {
            this.formDropDownComments.setEnabled(dropDownViewModelCommentsDependentEnabledVal);
        }
        if ((dirtyFlags & 0x8208L) != 0) {
            this.formDropDownComments.setVisibility(dropDownViewModelCommentsVisibilityValGoneDropDownViewModelCommentsVisibilityValVisibilityGone);
        }
        if ((dirtyFlags & 0x8408L) != 0) {
            ViewBindingAdapter.setBackground(this.formDropDownDocs, dropDownViewModelDocsIconVal);
        }
        // Docs enabled state uses slot 0, while docs visibility below uses slot 4, mask 0x8018.
        if ((dirtyFlags & 0x8009L) != 0) {
            this.formDropDownDocs.setEnabled(dropDownViewModelDocsDependentEnabledVal);
        }
        if ((dirtyFlags & 0x8018L) != 0) {
            this.formDropDownDocs.setVisibility(dropDownViewModelDocsVisibilityValGoneDropDownViewModelDocsVisibilityValVisibilityGone);
        }
        if ((dirtyFlags & 0xa008L) != 0) {
            // Title text and typeface come from separate slots, 13 and 11, so a font change does
            // not reset the text.
            TextViewBindingAdapter.setText(this.formDropDownTitle, dropDownViewModelTitleDataVal);
        }
        if ((dirtyFlags & 0x8808L) != 0) {
            this.formDropDownTitle.setTypeface(dropDownViewModelTitleFontDataVal);
        }
        // The alpha is applied only when the build reports API level 11 or higher; otherwise the
        // computed value is left unused.
        if ((dirtyFlags & 0x8028L) != 0) {
            // setAlpha needs API 11
            if (getBuildSdkInt() >= 11) { this.mboundView0.setAlpha(dropDownViewModelDropDownLayoutAlphaVal); }
        }
    }

    /**
     * Forwards a tap to onAnswerCommentsClick of the model it was last pointed at. setValue
     * returns null for a null model, so the caller gets no listener. executeBindings only calls
     * setValue inside a non-null model check, so an installed instance always holds a model.
     */
    public static  class OnClickListenerImpl implements View.OnClickListener{
        private DropDownViewModel value;
        public OnClickListenerImpl setValue(DropDownViewModel value) {
            this.value = value ;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onAnswerCommentsClick(arg0); 
        }
    }
    /**
     * Forwards a tap to onDocsClick; setValue follows the same null rule as the other holders.
     */
    public static  class OnClickListenerImpl1 implements View.OnClickListener{
        private DropDownViewModel value;
        public OnClickListenerImpl1 setValue(DropDownViewModel value) {
            this.value = value ;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onDocsClick(arg0); 
        }
    }
    /**
     * Forwards a tap to onCommentsClick of the stored model, set only through setValue from
     * executeBindings.
     */
    public static  class OnClickListenerImpl2 implements View.OnClickListener{
        private DropDownViewModel value;
        public OnClickListenerImpl2 setValue(DropDownViewModel value) {
            this.value = value ;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCommentsClick(arg0); 
        }
    }
    /**
     * Forwards a tap to onAnswerDocsClick; the holder is reused across models and only its value
     * changes.
     */
    public static  class OnClickListenerImpl3 implements View.OnClickListener{
        private DropDownViewModel value;
        public OnClickListenerImpl3 setValue(DropDownViewModel value) {
            this.value = value ;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onAnswerDocsClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
