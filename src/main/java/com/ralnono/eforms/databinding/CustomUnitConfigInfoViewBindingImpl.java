/*
 * Binds a unit-configuration row's views to a CustomUnitConfigurationInfoViewModel: seven LiveData
 * values on the model drive a button drawable, two button backgrounds, two visibilities, a text
 * and its typeface, and four view-model methods receive clicks. Calls to
 * setCustomUnitConfigurationInfoViewModel or LiveData changes reported through onFieldChange only
 * OR a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the instance lock, re-reads just the values whose bits are set, re-registers their
 * observers and applies the results to the views. Bit 0x10 (the view model itself) and bit 0x100
 * (invalidateAll) sit in every mask, so either one refreshes every view. Click handling goes
 * through four small listener classes that are cached on the binding and re-pointed at the current
 * view model on each rebind.
 */
package com.ralnono.eforms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;

public class CustomUnitConfigInfoViewBindingImpl extends CustomUnitConfigInfoViewBinding {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by binding tag; each id maps to the slot of the
     * bindings array that the constructor reads for it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only two views are found this way, landing in slots 8 and 9, which the constructor
        // passes on as the last two views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.unitConfigInfoViewUnitNumberLay, 8);
        sViewsWithIds.put(R.id.unitSubViewLine, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private OnClickListenerImpl3 commentsClickListener;
    /**
     * Like commentsClickListener above, this and the next two fields start null, get an instance
     * the first time executeBindings sees a non-null view model, and are reused on later passes
     * with only their target view model swapped through setValue.
     */
    private OnClickListenerImpl1 docsClickListener;
    private OnClickListenerImpl getUnitDetailsClickListener;
    private OnClickListenerImpl2 unitConfigSelectedListener;

    /**
     * mapBindings walks the inflated root and fills a 10-slot array; slot 0 is the root
     * RelativeLayout, slots 1 to 7 the bound views and slots 8 and 9 the ids listed in
     * sViewsWithIds.
     */
    public CustomUnitConfigInfoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The slot indices cast here must stay in step with the parameter order of the superclass
     * constructor, or a view lands in the wrong field or the cast fails.
     */
    private CustomUnitConfigInfoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable local fields, ids 0 to 7, which are the same ids used
        // by updateRegistration, updateLiveDataRegistration and the onFieldChange switch.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so they
        // carry no leftover tag once bound.
        this.btnMultiUnitBtn.setTag(null);
        this.formMultipleCardViewHolder.setTag(null);
        this.formUnitConfigComments.setTag(null);
        this.formUnitConfigDocs.setTag(null);
        // Slot 0 is the layout root; it is kept here because the superclass constructor does not
        // take it as a separate view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuManageOfflineDataImg.setTag(null);
        this.unitConfigInfoViewLay.setTag(null);
        this.unitConfigInfoViewUnitNumber.setTag(null);
        // setRootTag links the root view to this binding so the binding can later be looked up
        // from the view.
        setRootTag(root);
        // Schedules the first full bind, so the views reflect the view model (or its absence)
        // without any caller action.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, so pending bits are replaced, but 0x100 appears in every mask
     * tested in executeBindings (0x111, 0x110, 0x112, 0x114, 0x118, 0x130, 0x150, 0x190), so the
     * next pass still rebinds every view.
     */
    @Override
    public void invalidateAll() {
        // The lock matches the one in executeBindings, so a flag write cannot interleave with the
        // snapshot-and-clear there.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own flags matter; the layout has no child bindings whose pending state
     * would also need checking.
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
        // Returns false for any variable id other than the single view model, letting a caller
        // that sets variables generically know the id was not used here.
        boolean variableSet = true;
        if (BR.customUnitConfigurationInfoViewModel == variableId) {
            setCustomUnitConfigurationInfoViewModel((com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing the model alone does not touch the views; they change only when the requested rebind
     * runs executeBindings.
     */
    @Override
    public void setCustomUnitConfigurationInfoViewModel(@Nullable com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel CustomUnitConfigurationInfoViewModel) {
        // Registers the model as local field 4 so its own change notifications come back through
        // onFieldChange case 4; a null model removes the old registration.
        updateRegistration(4, CustomUnitConfigurationInfoViewModel);
        this.mCustomUnitConfigurationInfoViewModel = CustomUnitConfigurationInfoViewModel;
        synchronized(this) {
            // ORed so bits already pending survive; 0x10 is part of every mask, so all LiveData
            // are re-read from the new model and all listeners re-pointed.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding itself that its view-model variable changed.
        notifyPropertyChanged(BR.customUnitConfigurationInfoViewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed local field reports a change; localFieldId is the slot given at
     * registration, and a true result tells the caller a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 7 map one to one onto dirty bits 0x1 to 0x80; for example a change to the
        // LiveData in slot 7 sets 0x80, which only mask 0x190 tests, so only the unit text is
        // re-read and set.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal((androidx.lifecycle.LiveData<android.graphics.Typeface>) object, fieldId);
            case 1 :
                return onChangeCustomUnitConfigurationInfoViewModelDocsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeCustomUnitConfigurationInfoViewModelDocsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeCustomUnitConfigurationInfoViewModelCommentsIconVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeCustomUnitConfigurationInfoViewModel((com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel) object, fieldId);
            case 5 :
                return onChangeCustomUnitConfigurationInfoViewModelUnitConfigDrawableVal((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onChangeCustomUnitConfigurationInfoViewModelCommentsVisibilityVal((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeCustomUnitConfigurationInfoViewModelInfoViewUnitDataVal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot marks nothing and triggers no rebind.
        return false;
    }
    /**
     * Slot 0, the typeface LiveData; its bit 0x1 is tested only by mask 0x111.
     */
    private boolean onChangeCustomUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal(androidx.lifecycle.LiveData<android.graphics.Typeface> CustomUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; a change reported for some specific
        // property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, the docs icon LiveData; bit 0x2 feeds mask 0x112, which sets the docs button
     * background.
     */
    private boolean onChangeCustomUnitConfigurationInfoViewModelDocsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomUnitConfigurationInfoViewModelDocsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, the docs visibility LiveData; bit 0x4 feeds mask 0x114.
     */
    private boolean onChangeCustomUnitConfigurationInfoViewModelDocsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CustomUnitConfigurationInfoViewModelDocsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, the comments icon LiveData; bit 0x8 feeds mask 0x118.
     */
    private boolean onChangeCustomUnitConfigurationInfoViewModelCommentsIconVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomUnitConfigurationInfoViewModelCommentsIconVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, the view model itself; bit 0x10 is in every mask, so any whole-model change rebinds
     * everything, including the listeners.
     */
    private boolean onChangeCustomUnitConfigurationInfoViewModel(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel CustomUnitConfigurationInfoViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, the multi-unit button drawable LiveData; bit 0x20 feeds mask 0x130.
     */
    private boolean onChangeCustomUnitConfigurationInfoViewModelUnitConfigDrawableVal(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CustomUnitConfigurationInfoViewModelUnitConfigDrawableVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, the comments visibility LiveData; bit 0x40 feeds mask 0x150.
     */
    private boolean onChangeCustomUnitConfigurationInfoViewModelCommentsVisibilityVal(androidx.lifecycle.LiveData<java.lang.Boolean> CustomUnitConfigurationInfoViewModelCommentsVisibilityVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, the unit text LiveData; bit 0x80 feeds mask 0x190.
     */
    private boolean onChangeCustomUnitConfigurationInfoViewModelInfoViewUnitDataVal(androidx.lifecycle.LiveData<java.lang.String> CustomUnitConfigurationInfoViewModelInfoViewUnitDataVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when a requested rebind fires; it reads values first and only then touches views, each
     * view update guarded by the same mask as the read that fed it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then zeroing under the lock means a change arriving while views are being set
        // lands in mDirtyFlags and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null, false or 0, so with a null view model all reads are skipped and
        // the views get null drawables, null text and typeface, null click listeners and GONE
        // visibility.
        androidx.lifecycle.LiveData<java.lang.Boolean> customUnitConfigurationInfoViewModelDocsVisibilityVal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> customUnitConfigurationInfoViewModelCommentsVisibilityVal = null;
        int customUnitConfigurationInfoViewModelCommentsVisibilityValViewVISIBLEViewGONE = 0;
        // Read once into a local so the whole pass works against one model even if the field is
        // replaced meanwhile.
        com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel customUnitConfigurationInfoViewModel = mCustomUnitConfigurationInfoViewModel;
        androidx.lifecycle.LiveData<android.graphics.Typeface> customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal = null;
        android.graphics.drawable.Drawable customUnitConfigurationInfoViewModelCommentsIconVal = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customUnitConfigurationInfoViewModelUnitConfigDrawableVal = null;
        com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingImpl.OnClickListenerImpl customUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel1 = null;
        com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingImpl.OnClickListenerImpl1 customUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel2 = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customUnitConfigurationInfoViewModelDocsIconVal1 = null;
        androidx.lifecycle.LiveData<java.lang.String> customUnitConfigurationInfoViewModelInfoViewUnitDataVal = null;
        com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingImpl.OnClickListenerImpl2 customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel3 = null;
        com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingImpl.OnClickListenerImpl3 customUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel4 = null;
        java.lang.String customUnitConfigurationInfoViewModelInfoViewUnitDataVal1 = null;
        android.graphics.drawable.Drawable customUnitConfigurationInfoViewModelUnitConfigDrawableValGet = null;
        int customUnitConfigurationInfoViewModelDocsVisibilityValViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable customUnitConfigurationInfoViewModelDocsIconValGet = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> customUnitConfigurationInfoViewModelCommentsIconVal1 = null;
        boolean customUnitConfigurationInfoViewModelCommentsVisibilityValGet = false;
        boolean customUnitConfigurationInfoViewModelDocsVisibilityValGet = false;
        android.graphics.Typeface customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceValGet = null;
        java.lang.Boolean customUnitConfigurationInfoViewModelCommentsVisibilityValGet1 = null;
        java.lang.Boolean customUnitConfigurationInfoViewModelDocsVisibilityValGet1 = null;

        // 0x1ff covers all nine bits 0x1 to 0x100; with none of them set there is nothing to read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x111 is typeface bit 0x1, model bit 0x10 and full-rebind bit 0x100; for
            // example dirtyFlags 0x1 gives 0x1 & 0x111 = 0x1, so this block runs while the
            // listener block (0x110) is skipped.
            if ((dirtyFlags & 0x111L) != 0) {
                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.infoViewUnitDataTypefaceVal
                        customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal = customUnitConfigurationInfoViewModel.getInfoViewUnitDataTypefaceVal();
                    }
                    // Re-registering on each pass moves the observer to whichever LiveData the
                    // current model returns; a null LiveData drops the observer for slot 0.
                    updateLiveDataRegistration(0, customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal);


                    if (customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal != null) {
                        // read customUnitConfigurationInfoViewModel.infoViewUnitDataTypefaceVal.getValue()
                        customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceValGet = customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceVal.getValue();
                    }
            }
            // Listeners depend only on the model, so LiveData bits alone never reach this block.
            if ((dirtyFlags & 0x110L) != 0) {
                    // With a null model the four listener locals stay null and the views later get
                    // null click listeners.
                    if (customUnitConfigurationInfoViewModel != null) {
                        // listeners are cached and rebound to the current view model
                        customUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel1 = this.getUnitDetailsClickListener;
                        if (customUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel1 == null) {
                            customUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel1 = new OnClickListenerImpl();
                                this.getUnitDetailsClickListener = customUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel1;
                        }
                        // setValue returns the same listener while the model is non-null, so the
                        // local still holds the cached instance.
                        customUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel1 = customUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel1.setValue(customUnitConfigurationInfoViewModel);


                        // Same lazy-create-then-retarget steps for the docs listener.
                        customUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel2 = this.docsClickListener;
                        if (customUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel2 == null) {
                            customUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel2 = new OnClickListenerImpl1();
                                this.docsClickListener = customUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel2;
                        }
                        customUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel2 = customUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel2.setValue(customUnitConfigurationInfoViewModel);


                        // Same steps for the unit-config-selected listener, which three views
                        // share below.
                        customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel3 = this.unitConfigSelectedListener;
                        if (customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel3 == null) {
                            customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel3 = new OnClickListenerImpl2();
                                this.unitConfigSelectedListener = customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel3;
                        }
                        customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel3 = customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel3.setValue(customUnitConfigurationInfoViewModel);


                        // Same steps for the comments listener.
                        customUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel4 = this.commentsClickListener;
                        if (customUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel4 == null) {
                            customUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel4 = new OnClickListenerImpl3();
                                this.commentsClickListener = customUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel4;
                        }
                        customUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel4 = customUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel4.setValue(customUnitConfigurationInfoViewModel);
                    }
            }
            // Docs icon: re-registered as slot 1 and its current value read, which stays null if
            // the LiveData has not been given a value.
            if ((dirtyFlags & 0x112L) != 0) {

                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.docsIconVal
                        customUnitConfigurationInfoViewModelDocsIconVal1 = customUnitConfigurationInfoViewModel.getDocsIconVal();
                    }
                    updateLiveDataRegistration(1, customUnitConfigurationInfoViewModelDocsIconVal1);


                    if (customUnitConfigurationInfoViewModelDocsIconVal1 != null) {
                        // read customUnitConfigurationInfoViewModel.docsIconVal.getValue()
                        customUnitConfigurationInfoViewModelDocsIconValGet = customUnitConfigurationInfoViewModelDocsIconVal1.getValue();
                    }
            }
            // Docs visibility: safeUnbox turns a null Boolean into false, so an unset or missing
            // LiveData yields GONE.
            if ((dirtyFlags & 0x114L) != 0) {


                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.docsVisibilityVal
                        customUnitConfigurationInfoViewModelDocsVisibilityVal = customUnitConfigurationInfoViewModel.getDocsVisibilityVal();
                    }
                    updateLiveDataRegistration(2, customUnitConfigurationInfoViewModelDocsVisibilityVal);


                    if (customUnitConfigurationInfoViewModelDocsVisibilityVal != null) {
                        // read customUnitConfigurationInfoViewModel.docsVisibilityVal.getValue()
                        customUnitConfigurationInfoViewModelDocsVisibilityValGet1 = customUnitConfigurationInfoViewModelDocsVisibilityVal.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModel.docsVisibilityVal.getValue())
                    customUnitConfigurationInfoViewModelDocsVisibilityValGet = androidx.databinding.ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModelDocsVisibilityValGet1);
                // The branch bit goes into the local dirtyFlags copy only, never into mDirtyFlags,
                // so it does not carry into later passes.
                if((dirtyFlags & 0x114L) != 0) {
                    if(customUnitConfigurationInfoViewModelDocsVisibilityValGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read customUnitConfigurationInfoViewModel.docsVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                    customUnitConfigurationInfoViewModelDocsVisibilityValViewVISIBLEViewGONE = ((customUnitConfigurationInfoViewModelDocsVisibilityValGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Comments icon: re-registered as slot 3; its value becomes the comments button
            // background.
            if ((dirtyFlags & 0x118L) != 0) {

                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.commentsIconVal
                        customUnitConfigurationInfoViewModelCommentsIconVal1 = customUnitConfigurationInfoViewModel.getCommentsIconVal();
                    }
                    updateLiveDataRegistration(3, customUnitConfigurationInfoViewModelCommentsIconVal1);


                    if (customUnitConfigurationInfoViewModelCommentsIconVal1 != null) {
                        // read customUnitConfigurationInfoViewModel.commentsIconVal.getValue()
                        customUnitConfigurationInfoViewModelCommentsIconVal = customUnitConfigurationInfoViewModelCommentsIconVal1.getValue();
                    }
            }
            // Drawable for the multi-unit button, re-registered as slot 5.
            if ((dirtyFlags & 0x130L) != 0) {

                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.unitConfigDrawableVal
                        customUnitConfigurationInfoViewModelUnitConfigDrawableVal = customUnitConfigurationInfoViewModel.getUnitConfigDrawableVal();
                    }
                    updateLiveDataRegistration(5, customUnitConfigurationInfoViewModelUnitConfigDrawableVal);


                    if (customUnitConfigurationInfoViewModelUnitConfigDrawableVal != null) {
                        // read customUnitConfigurationInfoViewModel.unitConfigDrawableVal.getValue()
                        customUnitConfigurationInfoViewModelUnitConfigDrawableValGet = customUnitConfigurationInfoViewModelUnitConfigDrawableVal.getValue();
                    }
            }
            // Comments visibility follows the same null-to-false, false-to-GONE rule as the docs
            // visibility above.
            if ((dirtyFlags & 0x150L) != 0) {


                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.commentsVisibilityVal
                        customUnitConfigurationInfoViewModelCommentsVisibilityVal = customUnitConfigurationInfoViewModel.getCommentsVisibilityVal();
                    }
                    updateLiveDataRegistration(6, customUnitConfigurationInfoViewModelCommentsVisibilityVal);


                    if (customUnitConfigurationInfoViewModelCommentsVisibilityVal != null) {
                        // read customUnitConfigurationInfoViewModel.commentsVisibilityVal.getValue()
                        customUnitConfigurationInfoViewModelCommentsVisibilityValGet1 = customUnitConfigurationInfoViewModelCommentsVisibilityVal.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModel.commentsVisibilityVal.getValue())
                    customUnitConfigurationInfoViewModelCommentsVisibilityValGet = androidx.databinding.ViewDataBinding.safeUnbox(customUnitConfigurationInfoViewModelCommentsVisibilityValGet1);
                // As with the docs branch, these bits stay in the local copy only.
                if((dirtyFlags & 0x150L) != 0) {
                    if(customUnitConfigurationInfoViewModelCommentsVisibilityValGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read customUnitConfigurationInfoViewModel.commentsVisibilityVal.getValue() ? View.VISIBLE : View.GONE
                    customUnitConfigurationInfoViewModelCommentsVisibilityValViewVISIBLEViewGONE = ((customUnitConfigurationInfoViewModelCommentsVisibilityValGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Unit text, re-registered as slot 7; a null value leaves the text local null.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (customUnitConfigurationInfoViewModel != null) {
                        // read customUnitConfigurationInfoViewModel.infoViewUnitDataVal
                        customUnitConfigurationInfoViewModelInfoViewUnitDataVal = customUnitConfigurationInfoViewModel.getInfoViewUnitDataVal();
                    }
                    updateLiveDataRegistration(7, customUnitConfigurationInfoViewModelInfoViewUnitDataVal);


                    if (customUnitConfigurationInfoViewModelInfoViewUnitDataVal != null) {
                        // read customUnitConfigurationInfoViewModel.infoViewUnitDataVal.getValue()
                        customUnitConfigurationInfoViewModelInfoViewUnitDataVal1 = customUnitConfigurationInfoViewModelInfoViewUnitDataVal.getValue();
                    }
            }
        }
        // The same drawable is applied as both the start and the left compound drawable of the
        // button.
        if ((dirtyFlags & 0x130L) != 0) {

            TextViewBindingAdapter.setDrawableStart(this.btnMultiUnitBtn, customUnitConfigurationInfoViewModelUnitConfigDrawableValGet);
            TextViewBindingAdapter.setDrawableLeft(this.btnMultiUnitBtn, customUnitConfigurationInfoViewModelUnitConfigDrawableValGet);
        }
        // btnMultiUnitBtn, formMultipleCardViewHolder and unitConfigInfoViewLay share one
        // listener, so a tap on any of the three reaches onUnitConfigSelected; the comments, docs
        // and menuManageOfflineDataImg views each get their own.
        if ((dirtyFlags & 0x110L) != 0) {

            this.btnMultiUnitBtn.setOnClickListener(customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel3);
            this.formMultipleCardViewHolder.setOnClickListener(customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel3);
            this.formUnitConfigComments.setOnClickListener(customUnitConfigurationInfoViewModelOnCommentsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel4);
            this.formUnitConfigDocs.setOnClickListener(customUnitConfigurationInfoViewModelOnDocsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel2);
            this.menuManageOfflineDataImg.setOnClickListener(customUnitConfigurationInfoViewModelOnGetUnitDetailsClickAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel1);
            this.unitConfigInfoViewLay.setOnClickListener(customUnitConfigurationInfoViewModelOnUnitConfigSelectedAndroidViewViewBindingLayoutCustomUnitConfigInfoViewCustomUnitConfigurationInfoViewModel3);
        }
        // Icon drawables are applied as the view background, not as a compound drawable.
        if ((dirtyFlags & 0x118L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formUnitConfigComments, customUnitConfigurationInfoViewModelCommentsIconVal);
        }
        // Visibility uses only VISIBLE or GONE, so a hidden comments button takes no space in the
        // layout.
        if ((dirtyFlags & 0x150L) != 0) {

            this.formUnitConfigComments.setVisibility(customUnitConfigurationInfoViewModelCommentsVisibilityValViewVISIBLEViewGONE);
        }
        // Docs background follows the same rule as the comments background above.
        if ((dirtyFlags & 0x112L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formUnitConfigDocs, customUnitConfigurationInfoViewModelDocsIconValGet);
        }
        // Docs visibility, computed from the Boolean read in the 0x114 block.
        if ((dirtyFlags & 0x114L) != 0) {

            this.formUnitConfigDocs.setVisibility(customUnitConfigurationInfoViewModelDocsVisibilityValViewVISIBLEViewGONE);
        }
        // Text and typeface of the same TextView are guarded separately, so a typeface change
        // alone does not reset the text.
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.unitConfigInfoViewUnitNumber, customUnitConfigurationInfoViewModelInfoViewUnitDataVal1);
        }
        // A null typeface passed here comes from a missing model or an unset LiveData.
        if ((dirtyFlags & 0x111L) != 0) {

            this.unitConfigInfoViewUnitNumber.setTypeface(customUnitConfigurationInfoViewModelInfoViewUnitDataTypefaceValGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        /**
         * Target of the forwarded comments click; set through setValue on each rebind that has a
         * model.
         */
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value;
        /**
         * Returning null for a null model makes the caller install no listener instead of one
         * whose target is missing.
         */
        public OnClickListenerImpl3 setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The dereference relies on the caller: executeBindings calls setValue only with a
            // non-null model and installs null listeners otherwise.
            this.value.onCommentsClick(arg0); 
        }
    }
    /**
     * Same forward-on-click pattern, sending docs clicks to onDocsClick of the stored model.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value;
        public OnClickListenerImpl1 setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached from formUnitConfigDocs only.
            this.value.onDocsClick(arg0); 
        }
    }
    /**
     * Same pattern for menuManageOfflineDataImg, forwarding to onGetUnitDetailsClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value;
        public OnClickListenerImpl setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGetUnitDetailsClick(arg0); 
        }
    }
    /**
     * Same pattern for the shared listener of the three row views, forwarding to
     * onUnitConfigSelected.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value;
        public OnClickListenerImpl2 setValue(com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through, so the model can tell which of the three views
            // was tapped.
            this.value.onUnitConfigSelected(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
