/*
 * Binds a drop-down form row to a CustomDropDownViewModel: a title TextView, a Spinner, four
 * Buttons and the root LinearLayout, driven by fifteen LiveData values plus the view model itself.
 * Setting the view model, or a change in any observed LiveData, sets a bit in mDirtyFlags through
 * onFieldChange and requests a rebind. executeBindings then takes and clears the flags, re-reads
 * from the view model only the values whose sections are dirty, and re-registers each LiveData
 * under its local field id. It then pushes those values onto the views in a second phase. Four
 * reusable click-listener stubs forward button clicks to the view model's click handlers.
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

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;
import com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel;

public class CustomDropDownViewBindingSw720dpImpl extends CustomDropDownViewBinding  {

    /**
     * No included layouts, so mapBindings is given null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to a slot in the bindings array for views that are found by id rather than by
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings stores the view with this id at bindings[7], which the constructor passes to
        // the superclass as the row's inner LinearLayout.
        sViewsWithIds.put(R.id.childQueDropdownViewLayout, 7);
    }

    // views
    private final LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl2 answerCommentsClickListener;
    /**
     * Together with the field above, these four stubs are created lazily in executeBindings and
     * kept for the binding's life. Only the view model they point at is replaced on each rebind.
     */
    private OnClickListenerImpl3 answerDocsClickListener;
    private OnClickListenerImpl commentsClickListener;
    private OnClickListenerImpl1 docsClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CustomDropDownViewBindingSw720dpImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills an 8-slot array. Slots 0 to 6 hold
        // tagged views, and slot 7 holds the id-mapped view from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CustomDropDownViewBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable local fields, ids 0 to 15, that onFieldChange and the
        // registration calls in executeBindings use.
        super(bindingComponent, root, 16, (LinearLayout) bindings[7], (Spinner) bindings[4], (Button) bindings[6],
                (Button) bindings[5], (Button) bindings[3], (Button) bindings[2], (TextView) bindings[1]);
        // The tags were needed only so mapBindings could locate these views. Clearing them leaves
        // each view's tag free once the binding holds direct references.
        this.formDropDown.setTag(null);
        this.formDropDownAnswerComments.setTag(null);
        this.formDropDownAnswerDocs.setTag(null);
        this.formDropDownComments.setTag(null);
        this.formDropDownDocs.setTag(null);
        this.formDropDownTitle.setTag(null);
        // views
        mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates the root view with this binding object.
        setRootTag(root);
        // Forces the first executeBindings to compute and apply every value, because no view has
        // been filled yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 16 (0x10000). Every mask tested in executeBindings includes this bit,
            // so each section recomputes. Assigning rather than OR-ing drops any other pending
            // bits, which loses nothing because this bit already covers them all.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some section still has to run, including the 0x10000 bit left by
            // invalidateAll before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only the view model variable is accepted. Any other id leaves the binding unchanged
            // and returns false, so the caller can tell the variable is not part of this layout.
            if (BR.customDropDownViewModel == variableId) {
                setCustomDropDownViewModel((CustomDropDownViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setCustomDropDownViewModel(CustomDropDownViewModel CustomDropDownViewModel) {
        // Observes the view model object under local field id 7. Its change notifications arrive
        // in onFieldChange as case 7.
        updateRegistration(7, CustomDropDownViewModel);
        this.mCustomDropDownViewModel = CustomDropDownViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every section mask in executeBindings (0x10081, 0x10082 and so
            // on). A new view model therefore makes every LiveData be fetched from the new object
            // and registered again, and every click stub be pointed at it.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.customDropDownViewModel);
        // Schedules executeBindings rather than running it now, so several setter calls before the
        // next frame share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id n maps to dirty bit 1 << n. For example, id 11, the title text
        // LiveData, sets 0x800, and id 15, the spinner-enabled LiveData, sets 0x8000. The ids must
        // match those passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomDropDownViewModelTitleDataColorVal((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeCustomDropDownViewModelAnsDocsIconVal((LiveData<Drawable>) object, fieldId);
            case 2 :
                return onChangeCustomDropDownViewModelAnsCommentsIconVal((LiveData<Drawable>) object, fieldId);
            case 3 :
                return onChangeCustomDropDownViewModelCommentsVisibilityVal((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeCustomDropDownViewModelCommentsIconVal((LiveData<Drawable>) object, fieldId);
            case 5 :
                return onChangeCustomDropDownViewModelDropDownLayoutAlphaVal((LiveData<Float>) object, fieldId);
            case 6 :
                return onChangeCustomDropDownViewModelAnsDocsVisibilityVal((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeCustomDropDownViewModel((CustomDropDownViewModel) object, fieldId);
            case 8 :
                return onChangeCustomDropDownViewModelDocsDependentEnabledVal((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeCustomDropDownViewModelDocsIconVal((LiveData<Drawable>) object, fieldId);
            case 10 :
                return onChangeCustomDropDownViewModelTitleFontDataVal((LiveData<Typeface>) object, fieldId);
            case 11 :
                return onChangeCustomDropDownViewModelTitleDataVal((LiveData<String>) object, fieldId);
            case 12 :
                return onChangeCustomDropDownViewModelCommentsDependentEnabledVal((LiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeCustomDropDownViewModelDocsVisibilityVal((LiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeCustomDropDownViewModelAnsCommentsVisibilityVal((LiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeCustomDropDownViewModelDropDownEnabledVal((LiveData<Boolean>) object, fieldId);
        }
        // An unknown field id marks nothing and returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeCustomDropDownViewModelTitleDataColorVal(LiveData<Integer> CustomDropDownViewModelTitleDataColorVal, int fieldId) {
        // A LiveData change is reported with BR._all, which marks this value's bit and returns
        // true so a rebind follows. Any other field id is ignored. Each handler below follows the
        // same pattern with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelAnsDocsIconVal(LiveData<Drawable> CustomDropDownViewModelAnsDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelAnsCommentsIconVal(LiveData<Drawable> CustomDropDownViewModelAnsCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelCommentsVisibilityVal(LiveData<Boolean> CustomDropDownViewModelCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelCommentsIconVal(LiveData<Drawable> CustomDropDownViewModelCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelDropDownLayoutAlphaVal(LiveData<Float> CustomDropDownViewModelDropDownLayoutAlphaVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelAnsDocsVisibilityVal(LiveData<Boolean> CustomDropDownViewModelAnsDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModel(CustomDropDownViewModel CustomDropDownViewModel, int fieldId) {
        // Only a whole-object notification from the view model sets 0x80 and refreshes every
        // section. A notification for one specific property id returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelDocsDependentEnabledVal(LiveData<Boolean> CustomDropDownViewModelDocsDependentEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelDocsIconVal(LiveData<Drawable> CustomDropDownViewModelDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelTitleFontDataVal(LiveData<Typeface> CustomDropDownViewModelTitleFontDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelTitleDataVal(LiveData<String> CustomDropDownViewModelTitleDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelCommentsDependentEnabledVal(LiveData<Boolean> CustomDropDownViewModelCommentsDependentEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelDocsVisibilityVal(LiveData<Boolean> CustomDropDownViewModelDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelAnsCommentsVisibilityVal(LiveData<Boolean> CustomDropDownViewModelAnsCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomDropDownViewModelDropDownEnabledVal(LiveData<Boolean> CustomDropDownViewModelDropDownEnabledVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the same lock the setters use. A notification that
        // arrives while this pass runs sets a fresh bit in mDirtyFlags for a later pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works with one view model even if the setter
        // runs meanwhile.
        CustomDropDownViewModel customDropDownViewModel = mCustomDropDownViewModel;
        OnClickListenerImpl customDropDownViewModelCommentsClickListener = null;
        OnClickListenerImpl1 customDropDownViewModelDocsClickListener = null;
        OnClickListenerImpl2 customDropDownViewModelAnswerCommentsClickListener = null;
        OnClickListenerImpl3 customDropDownViewModelAnswerDocsClickListener = null;
        // These defaults (0, null, false, 0.0f) are what reach the views when the view model, a
        // LiveData, or its current value is null.
        int customDropDownViewModelTitleDataColorValGetValue = 0;
        Drawable customDropDownViewModelAnsDocsIconValGetValue = null;
        Drawable customDropDownViewModelAnsCommentsIconValGetValue = null;
        int customDropDownViewModelCommentsVisibilityVisibilityGone = 0;
        Drawable customDropDownViewModelCommentsIconValGetValue = null;
        float customDropDownViewModelDropDownLayoutAlphaValGetValue = 0.0f;
        int customDropDownViewModelAnsDocsVisibilityVisibilityGone = 0;
        boolean customDropDownViewModelDocsDependentEnabledValGetValue = false;
        Drawable customDropDownViewModelDocsIconValGetValue = null;
        Typeface customDropDownViewModelTitleFontDataValGetValue = null;
        String customDropDownViewModelTitleDataValGetValue = null;
        boolean customDropDownViewModelCommentsDependentEnabledValGetValue = false;
        int customDropDownViewModelDocsVisibilityVisibilityGone = 0;
        int customDropDownViewModelAnsCommentsVisibilityVisibilityGone = 0;
        boolean customDropDownViewModelDropDownEnabledValGetValue = false;

        // 0x1ffff covers bits 0 to 16, that is, every field bit plus the invalidate-all bit. When
        // none is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            // Each section mask combines the invalidate-all bit 0x10000, the view model bit 0x80
            // and the bit of its own LiveData. Here that is 0x10000 + 0x80 + 0x1 = 0x10081, so the
            // title color is re-read on any of those three causes and on no other.
            if ((dirtyFlags & 0x10081L) != 0) {
                LiveData<Integer> customDropDownViewModelTitleDataColorVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelTitleDataColorVal = customDropDownViewModel.getTitleDataColorVal();
                }
                // Registering under id 0 routes later changes of this LiveData to onFieldChange
                // case 0. Passing null, when there is no view model, stops observing whatever was
                // registered under that id before.
                updateLiveDataRegistration(0, customDropDownViewModelTitleDataColorVal);
                // safeUnbox turns a missing Integer into 0, which as a color int is fully
                // transparent.
                customDropDownViewModelTitleDataColorValGetValue = ViewDataBinding.safeUnbox(customDropDownViewModelTitleDataColorVal != null ? customDropDownViewModelTitleDataColorVal.getValue() : null);
            }
            // The click stubs depend only on the view model, so their mask has no LiveData bit.
            // With no view model, the four listener locals stay null, and the apply phase clears
            // the buttons' click listeners.
            if ((dirtyFlags & 0x10080L) != 0 && customDropDownViewModel != null) {
                // listener stubs are created once and rebound to the current view model
                if (this.commentsClickListener == null) {
                    this.commentsClickListener = new OnClickListenerImpl();
                }
                // setValue returns the stub itself for a non-null view model, so the same instance
                // is reattached with its new target.
                customDropDownViewModelCommentsClickListener = this.commentsClickListener.setValue(customDropDownViewModel);
                if (this.docsClickListener == null) {
                    this.docsClickListener = new OnClickListenerImpl1();
                }
                customDropDownViewModelDocsClickListener = this.docsClickListener.setValue(customDropDownViewModel);
                if (this.answerCommentsClickListener == null) {
                    this.answerCommentsClickListener = new OnClickListenerImpl2();
                }
                customDropDownViewModelAnswerCommentsClickListener = this.answerCommentsClickListener.setValue(customDropDownViewModel);
                if (this.answerDocsClickListener == null) {
                    this.answerDocsClickListener = new OnClickListenerImpl3();
                }
                customDropDownViewModelAnswerDocsClickListener = this.answerDocsClickListener.setValue(customDropDownViewModel);
            }
            // A null Drawable stays null here, and the apply phase then sets a null background on
            // the answer-docs button.
            if ((dirtyFlags & 0x10082L) != 0) {
                LiveData<Drawable> customDropDownViewModelAnsDocsIconVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelAnsDocsIconVal = customDropDownViewModel.getAnsDocsIconVal();
                }
                updateLiveDataRegistration(1, customDropDownViewModelAnsDocsIconVal);
                if (customDropDownViewModelAnsDocsIconVal != null) {
                    customDropDownViewModelAnsDocsIconValGetValue = customDropDownViewModelAnsDocsIconVal.getValue();
                }
            }
            if ((dirtyFlags & 0x10084L) != 0) {
                LiveData<Drawable> customDropDownViewModelAnsCommentsIconVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelAnsCommentsIconVal = customDropDownViewModel.getAnsCommentsIconVal();
                }
                updateLiveDataRegistration(2, customDropDownViewModelAnsCommentsIconVal);
                if (customDropDownViewModelAnsCommentsIconVal != null) {
                    customDropDownViewModelAnsCommentsIconValGetValue = customDropDownViewModelAnsCommentsIconVal.getValue();
                }
            }
            if ((dirtyFlags & 0x10088L) != 0) {
                LiveData<Boolean> customDropDownViewModelCommentsVisibilityVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelCommentsVisibilityVal = customDropDownViewModel.getCommentsVisibilityVal();
                }
                updateLiveDataRegistration(3, customDropDownViewModelCommentsVisibilityVal);
                // A null LiveData or null value unboxes to false, so the comments button is hidden
                // when nothing is known.
                boolean commentsVisible = ViewDataBinding.safeUnbox(customDropDownViewModelCommentsVisibilityVal != null ? customDropDownViewModelCommentsVisibilityVal.getValue() : null);
                if (commentsVisible) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                // true gives View.VISIBLE (0) and false gives View.GONE (8), so a hidden button
                // takes no space in the row.
                customDropDownViewModelCommentsVisibilityVisibilityGone = commentsVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x10090L) != 0) {
                LiveData<Drawable> customDropDownViewModelCommentsIconVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelCommentsIconVal = customDropDownViewModel.getCommentsIconVal();
                }
                updateLiveDataRegistration(4, customDropDownViewModelCommentsIconVal);
                if (customDropDownViewModelCommentsIconVal != null) {
                    customDropDownViewModelCommentsIconValGetValue = customDropDownViewModelCommentsIconVal.getValue();
                }
            }
            if ((dirtyFlags & 0x100a0L) != 0) {
                LiveData<Float> customDropDownViewModelDropDownLayoutAlphaVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelDropDownLayoutAlphaVal = customDropDownViewModel.getDropDownLayoutAlphaVal();
                }
                updateLiveDataRegistration(5, customDropDownViewModelDropDownLayoutAlphaVal);
                // With no view model or no value, alpha becomes 0.0f, and the root layout is drawn
                // fully transparent.
                customDropDownViewModelDropDownLayoutAlphaValGetValue = ViewDataBinding.safeUnbox(customDropDownViewModelDropDownLayoutAlphaVal != null ? customDropDownViewModelDropDownLayoutAlphaVal.getValue() : null);
            }
            if ((dirtyFlags & 0x100c0L) != 0) {
                LiveData<Boolean> customDropDownViewModelAnsDocsVisibilityVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelAnsDocsVisibilityVal = customDropDownViewModel.getAnsDocsVisibilityVal();
                }
                updateLiveDataRegistration(6, customDropDownViewModelAnsDocsVisibilityVal);
                boolean ansDocsVisible = ViewDataBinding.safeUnbox(customDropDownViewModelAnsDocsVisibilityVal != null ? customDropDownViewModelAnsDocsVisibilityVal.getValue() : null);
                if (ansDocsVisible) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                customDropDownViewModelAnsDocsVisibilityVisibilityGone = ansDocsVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x10180L) != 0) {
                LiveData<Boolean> customDropDownViewModelDocsDependentEnabledVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelDocsDependentEnabledVal = customDropDownViewModel.getDocsDependentEnabledVal();
                }
                // Id 7 is skipped in this sequence because it belongs to the view model's own
                // registration.
                updateLiveDataRegistration(8, customDropDownViewModelDocsDependentEnabledVal);
                // A missing value unboxes to false, which disables the docs button in the apply
                // phase.
                customDropDownViewModelDocsDependentEnabledValGetValue = ViewDataBinding.safeUnbox(customDropDownViewModelDocsDependentEnabledVal != null ? customDropDownViewModelDocsDependentEnabledVal.getValue() : null);
            }
            if ((dirtyFlags & 0x10280L) != 0) {
                LiveData<Drawable> customDropDownViewModelDocsIconVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelDocsIconVal = customDropDownViewModel.getDocsIconVal();
                }
                updateLiveDataRegistration(9, customDropDownViewModelDocsIconVal);
                if (customDropDownViewModelDocsIconVal != null) {
                    customDropDownViewModelDocsIconValGetValue = customDropDownViewModelDocsIconVal.getValue();
                }
            }
            if ((dirtyFlags & 0x10480L) != 0) {
                LiveData<Typeface> customDropDownViewModelTitleFontDataVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelTitleFontDataVal = customDropDownViewModel.getTitleFontDataVal();
                }
                // A null Typeface is passed on unchanged to setTypeface on the title.
                updateLiveDataRegistration(10, customDropDownViewModelTitleFontDataVal);
                if (customDropDownViewModelTitleFontDataVal != null) {
                    customDropDownViewModelTitleFontDataValGetValue = customDropDownViewModelTitleFontDataVal.getValue();
                }
            }
            if ((dirtyFlags & 0x10880L) != 0) {
                LiveData<String> customDropDownViewModelTitleDataVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelTitleDataVal = customDropDownViewModel.getTitleDataVal();
                }
                // A null title string is passed to the text adapter as is.
                updateLiveDataRegistration(11, customDropDownViewModelTitleDataVal);
                if (customDropDownViewModelTitleDataVal != null) {
                    customDropDownViewModelTitleDataValGetValue = customDropDownViewModelTitleDataVal.getValue();
                }
            }
            if ((dirtyFlags & 0x11080L) != 0) {
                LiveData<Boolean> customDropDownViewModelCommentsDependentEnabledVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelCommentsDependentEnabledVal = customDropDownViewModel.getCommentsDependentEnabledVal();
                }
                updateLiveDataRegistration(12, customDropDownViewModelCommentsDependentEnabledVal);
                // A missing value disables the comments button.
                customDropDownViewModelCommentsDependentEnabledValGetValue = ViewDataBinding.safeUnbox(customDropDownViewModelCommentsDependentEnabledVal != null ? customDropDownViewModelCommentsDependentEnabledVal.getValue() : null);
            }
            if ((dirtyFlags & 0x12080L) != 0) {
                LiveData<Boolean> customDropDownViewModelDocsVisibilityVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelDocsVisibilityVal = customDropDownViewModel.getDocsVisibilityVal();
                }
                updateLiveDataRegistration(13, customDropDownViewModelDocsVisibilityVal);
                // A missing docs-visibility value hides the docs button (GONE).
                boolean docsVisible = ViewDataBinding.safeUnbox(customDropDownViewModelDocsVisibilityVal != null ? customDropDownViewModelDocsVisibilityVal.getValue() : null);
                if (docsVisible) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                customDropDownViewModelDocsVisibilityVisibilityGone = docsVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x14080L) != 0) {
                LiveData<Boolean> customDropDownViewModelAnsCommentsVisibilityVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelAnsCommentsVisibilityVal = customDropDownViewModel.getAnsCommentsVisibilityVal();
                }
                updateLiveDataRegistration(14, customDropDownViewModelAnsCommentsVisibilityVal);
                // A missing answer-comments visibility value hides that button (GONE).
                boolean ansCommentsVisible = ViewDataBinding.safeUnbox(customDropDownViewModelAnsCommentsVisibilityVal != null ? customDropDownViewModelAnsCommentsVisibilityVal.getValue() : null);
                if (ansCommentsVisible) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
                customDropDownViewModelAnsCommentsVisibilityVisibilityGone = ansCommentsVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                LiveData<Boolean> customDropDownViewModelDropDownEnabledVal = null;
                if (customDropDownViewModel != null) {
                    customDropDownViewModelDropDownEnabledVal = customDropDownViewModel.getDropDownEnabledVal();
                }
                updateLiveDataRegistration(15, customDropDownViewModelDropDownEnabledVal);
                // A missing value leaves the spinner disabled.
                customDropDownViewModelDropDownEnabledValGetValue = ViewDataBinding.safeUnbox(customDropDownViewModelDropDownEnabledVal != null ? customDropDownViewModelDropDownEnabledVal.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18080L) != 0) {
            // Apply phase: each view update is guarded by the same mask as the value it uses. A
            // value that was not recomputed in this pass never overwrites what the view already
            // shows.
            this.formDropDown.setEnabled(customDropDownViewModelDropDownEnabledValGetValue);
        }
        if ((dirtyFlags & 0x10084L) != 0) {
            // Sets the answer-comments button's background to the icon Drawable. A null icon
            // removes the background.
            ViewBindingAdapter.setBackground(this.formDropDownAnswerComments, customDropDownViewModelAnsCommentsIconValGetValue);
        }
        if ((dirtyFlags & 0x10080L) != 0) {
            // All four listeners share mask 0x10080. With no view model, each local is null, and
            // every button's click listener is cleared.
            this.formDropDownAnswerComments.setOnClickListener(customDropDownViewModelAnswerCommentsClickListener);
            this.formDropDownAnswerDocs.setOnClickListener(customDropDownViewModelAnswerDocsClickListener);
            this.formDropDownComments.setOnClickListener(customDropDownViewModelCommentsClickListener);
            this.formDropDownDocs.setOnClickListener(customDropDownViewModelDocsClickListener);
        }
        if ((dirtyFlags & 0x14080L) != 0) {
            // The answer-comments button's visibility uses mask 0x14080 (bit 0x4000 plus the view
            // model and invalidate bits).
            this.formDropDownAnswerComments.setVisibility(customDropDownViewModelAnsCommentsVisibilityVisibilityGone);
        }
        if ((dirtyFlags & 0x10082L) != 0) {
            ViewBindingAdapter.setBackground(this.formDropDownAnswerDocs, customDropDownViewModelAnsDocsIconValGetValue);
        }
        if ((dirtyFlags & 0x100c0L) != 0) {
            // Visibility and background of the answer-docs button are driven by separate LiveData
            // values, ids 6 and 1, so each has its own mask.
            this.formDropDownAnswerDocs.setVisibility(customDropDownViewModelAnsDocsVisibilityVisibilityGone);
        }
        if ((dirtyFlags & 0x10090L) != 0) {
            ViewBindingAdapter.setBackground(this.formDropDownComments, customDropDownViewModelCommentsIconValGetValue);
        }
        if ((dirtyFlags & 0x11080L) != 0) {
            // The comments button's enabled state (id 12) is independent of its visibility (id 3)
            // and of its icon (id 4).
            this.formDropDownComments.setEnabled(customDropDownViewModelCommentsDependentEnabledValGetValue);
        }
        if ((dirtyFlags & 0x10088L) != 0) {
            this.formDropDownComments.setVisibility(customDropDownViewModelCommentsVisibilityVisibilityGone);
        }
        if ((dirtyFlags & 0x10280L) != 0) {
            ViewBindingAdapter.setBackground(this.formDropDownDocs, customDropDownViewModelDocsIconValGetValue);
        }
        if ((dirtyFlags & 0x10180L) != 0) {
            // The docs button's enabled state comes from its own LiveData (id 8), apart from its
            // icon (id 9) and visibility (id 13).
            this.formDropDownDocs.setEnabled(customDropDownViewModelDocsDependentEnabledValGetValue);
        }
        if ((dirtyFlags & 0x12080L) != 0) {
            this.formDropDownDocs.setVisibility(customDropDownViewModelDocsVisibilityVisibilityGone);
        }
        if ((dirtyFlags & 0x10880L) != 0) {
            // Sets the title text through the data binding text adapter rather than calling
            // setText directly.
            TextViewBindingAdapter.setText(this.formDropDownTitle, customDropDownViewModelTitleDataValGetValue);
        }
        if ((dirtyFlags & 0x10081L) != 0) {
            // When no color value exists, this applies 0, which makes the title text transparent.
            this.formDropDownTitle.setTextColor(customDropDownViewModelTitleDataColorValGetValue);
        }
        if ((dirtyFlags & 0x10480L) != 0) {
            this.formDropDownTitle.setTypeface(customDropDownViewModelTitleFontDataValGetValue);
        }
        if ((dirtyFlags & 0x100a0L) != 0) {
            // setAlpha needs API 11
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(customDropDownViewModelDropDownLayoutAlphaValGetValue);
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private CustomDropDownViewModel value;
        /**
         * Stores the target and returns this stub, or null when the target is null. The caller can
         * hand the result straight to setOnClickListener, so a null view model clears the listener
         * rather than attaching a stub with no target.
         */
        public OnClickListenerImpl setValue(CustomDropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the view model's comments handler. value is non-null
            // whenever this stub is attached, because setValue returns null otherwise.
            this.value.onCommentsClick(arg0); 
        }
    }
    /**
     * Same pattern as the stub above, but it forwards clicks to the docs handler.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private CustomDropDownViewModel value;
        public OnClickListenerImpl1 setValue(CustomDropDownViewModel value) {
            // Returns null for a null target, so executeBindings attaches no listener in that
            // case.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Invoked for taps on the docs button.
            this.value.onDocsClick(arg0); 
        }
    }
    /**
     * Same pattern as the stubs above, but it forwards clicks to the answer-comments handler.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private CustomDropDownViewModel value;
        public OnClickListenerImpl2 setValue(CustomDropDownViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Invoked for taps on the answer-comments button.
            this.value.onAnswerCommentsClick(arg0); 
        }
    }
    /**
     * Same pattern as the stubs above, but it forwards clicks to the answer-docs handler.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private CustomDropDownViewModel value;
        public OnClickListenerImpl3 setValue(CustomDropDownViewModel value) {
            // The target is replaced on every rebind where the view model bit or the
            // invalidate-all bit is set, so one instance serves successive view models.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Invoked for taps on the answer-docs button.
            this.value.onAnswerDocsClick(arg0); 
        }
    }
}
