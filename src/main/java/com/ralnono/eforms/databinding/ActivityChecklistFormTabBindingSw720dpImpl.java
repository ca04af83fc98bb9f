/*
 * Keeps the large-screen checklist tab screen in step with a ChecklistTabViewModel: three text
 * views take text and typefaces, and the ViewPager takes its adapter, current page and offscreen
 * page limit, each from a LiveData on the model. A long bitmask of dirty flags is shared by all
 * methods and guarded by synchronized(this). The setter and the LiveData change callbacks set bits
 * and request a rebind. executeBindings then takes and clears the mask, re-reads only the affected
 * properties, refreshes observer registrations and writes the values to the views. The constructor
 * must end with invalidateAll so the first pass binds everything.
 */
package com.ralnono.eforms.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ralnono.eforms.BR;
import com.ralnono.eforms.R;
import com.ralnono.eforms.adapter.ViewPagerAdapter;
import com.ralnono.eforms.viewmodel.activity.ChecklistTabViewModel;

public class ActivityChecklistFormTabBindingSw720dpImpl extends ActivityChecklistFormTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used. sViewsWithIds places the back button, tab layout and
        // progress bar in slots 5, 6 and 7 of the bindings array; these views are reached by id
        // and have no bound expression, while slots 0 to 4 hold the root and the four bound views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBackForms, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Starts with every bit set so the object reports pending work from the start; the
     * constructor's invalidateAll then replaces this with the single full-refresh bit 0x200. Every
     * read and write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityChecklistFormTabBindingSw720dpImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the length of the bindings array, slots 0 to 7, which must cover the highest slot
        // used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChecklistFormTabBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed to the parent is the count of observed LiveData slots, ids 0 to 7, matching
        // the cases of onFieldChange and the calls to updateLiveDataRegistration.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Tags are cleared on the root and the four bound views now that mapBindings has located
        // them and the views are held in fields.
        this.mboundView0.setTag(null);
        this.txtPageCountForms.setTag(null);
        this.txtServiceOrderForms.setTag(null);
        this.txtTitleFormTabs.setTag(null);
        this.viewpager.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // Schedules the first full bind; until executeBindings runs, the views show only what the
        // layout itself sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment instead of OR is enough because 0x200 is part of every mask tested in
        // executeBindings, e.g. 0x301 and 0x380. That one bit therefore forces every property to
        // be read and every view to be written.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter, change callback or invalidateAll until executeBindings clears
            // the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the checkListTabModel variable belongs here; any other id returns false so the
        // caller knows it was not set. A value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.checkListTabModel == variableId) {
            setCheckListTabModel((ChecklistTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckListTabModel(@Nullable ChecklistTabViewModel CheckListTabModel) {
        // The field is stored before the bit is set so the next executeBindings reads the new
        // model. Bit 0x100 is in every property mask, so a new model, or null, makes all eight
        // LiveData be fetched again and re-registered; with null each slot is registered with null
        // and the views get null or 0.
        this.mCheckListTabModel = CheckListTabModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners on this binding object that the variable changed; the view update itself
        // comes from requestRebind.
        notifyPropertyChanged(BR.checkListTabModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each case sets bit 1
        // shifted left by that slot, e.g. slot 5 (page index text) sets 0x20. A true result asks
        // for a rebind; an unknown slot returns false and nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckListTabModelOffScreenPageLimitVal((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeCheckListTabModelSOFontVal((LiveData<Typeface>) object, fieldId);
            case 2 :
                return onChangeCheckListTabModelTitleDetailsVal((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeCheckListTabModelHeaderFontVal((LiveData<Typeface>) object, fieldId);
            case 4 :
                return onChangeCheckListTabModelOrderDetailsVal((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeCheckListTabModelPageIndexUpdateVal((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeCheckListTabModelCurrentPageVal((LiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeCheckListTabModelViewpagerAdapterVal((LiveData<ViewPagerAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckListTabModelOffScreenPageLimitVal(LiveData<Integer> CheckListTabModelOffScreenPageLimitVal, int fieldId) {
        // Only a whole-value change (BR._all) marks the offscreen limit dirty; any other field id
        // returns false. Bit 0x1 is tested with mask 0x301 in executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckListTabModelSOFontVal(LiveData<Typeface> CheckListTabModelSOFontVal, int fieldId) {
        // Bit 0x2 leads to re-reading the service-order typeface under mask 0x302.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckListTabModelTitleDetailsVal(LiveData<String> CheckListTabModelTitleDetailsVal, int fieldId) {
        // Bit 0x4 refreshes the title text under mask 0x304.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckListTabModelHeaderFontVal(LiveData<Typeface> CheckListTabModelHeaderFontVal, int fieldId) {
        // Bit 0x8 refreshes the title typeface under mask 0x308.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckListTabModelOrderDetailsVal(LiveData<String> CheckListTabModelOrderDetailsVal, int fieldId) {
        // Bit 0x10 refreshes the service-order text under mask 0x310.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckListTabModelPageIndexUpdateVal(LiveData<String> CheckListTabModelPageIndexUpdateVal, int fieldId) {
        // Bit 0x20 refreshes the page-count text under mask 0x320.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckListTabModelCurrentPageVal(LiveData<Integer> CheckListTabModelCurrentPageVal, int fieldId) {
        // Bit 0x40 refreshes the ViewPager's current item under mask 0x340.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckListTabModelViewpagerAdapterVal(LiveData<ViewPagerAdapter> CheckListTabModelViewpagerAdapterVal, int fieldId) {
        // Bit 0x80 swaps the ViewPager adapter under mask 0x380.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step. A change that arrives while views are
        // being written therefore sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or a LiveData is null: null
        // text, typeface and adapter, and 0 for current item and page limit.
        int viewpagerAdapterOffScreenPageLimit = 0;
        int viewpagerCurrentItem = 0;
        androidx.lifecycle.LiveData<com.ralnono.eforms.adapter.ViewPagerAdapter> checkListTabModelViewpagerAdapterVal = null;
        androidx.lifecycle.LiveData<java.lang.Integer> checkListTabModelCurrentPageVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checkListTabModelHeaderFontVal = null;
        androidx.lifecycle.LiveData<java.lang.String> checkListTabModelTitleDetailsVal = null;
        androidx.lifecycle.LiveData<android.graphics.Typeface> checkListTabModelSOFontVal = null;
        androidx.lifecycle.LiveData<java.lang.String> checkListTabModelOrderDetailsVal = null;
        androidx.lifecycle.LiveData<java.lang.String> checkListTabModelPageIndexUpdateVal = null;
        androidx.lifecycle.LiveData<java.lang.Integer> checkListTabModelOffScreenPageLimitVal = null;
        // The model is read once into a local so the whole pass works on one reference even if
        // setCheckListTabModel runs meanwhile.
        com.ralnono.eforms.viewmodel.activity.ChecklistTabViewModel checkListTabModel = mCheckListTabModel;
        com.ralnono.eforms.adapter.ViewPagerAdapter checkListTabModelViewpagerAdapterValGetValue = null;
        android.graphics.Typeface checkListTabModelHeaderFontValGetValue = null;
        java.lang.String checkListTabModelTitleDetailsValGetValue = null;
        android.graphics.Typeface checkListTabModelSOFontValGetValue = null;
        java.lang.String checkListTabModelOrderDetailsValGetValue = null;
        java.lang.String checkListTabModelPageIndexUpdateValGetValue = null;

        // 0x3ff covers all ten flag bits; with none set nothing is read.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each property mask joins its own bit with 0x100 (new model) and 0x200 (full
            // refresh); 0x301 here is bit 0x1 plus those two.
            if ((dirtyFlags & 0x301L) != 0) {
                if (checkListTabModel != null) {
                    // read checkListTabModel.offScreenPageLimitVal
                    checkListTabModelOffScreenPageLimitVal = checkListTabModel.getOffScreenPageLimitVal();
                }
                // Runs even when the LiveData is null, so slot 0 always follows the current
                // model's LiveData and later changes to it arrive at onFieldChange case 0.
                updateLiveDataRegistration(0, checkListTabModelOffScreenPageLimitVal);

                // read androidx.databinding.ViewDataBinding.safeUnbox(checkListTabModel.offScreenPageLimitVal.getValue())
                viewpagerAdapterOffScreenPageLimit = androidx.databinding.ViewDataBinding.safeUnbox(checkListTabModelOffScreenPageLimitVal != null ? checkListTabModelOffScreenPageLimitVal.getValue() : null);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (checkListTabModel != null) {
                    // read checkListTabModel.SOFontVal
                    checkListTabModelSOFontVal = checkListTabModel.getSOFontVal();
                }
                updateLiveDataRegistration(1, checkListTabModelSOFontVal);

                if (checkListTabModelSOFontVal != null) {
                    // read checkListTabModel.SOFontVal.getValue()
                    checkListTabModelSOFontValGetValue = checkListTabModelSOFontVal.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (checkListTabModel != null) {
                    // read checkListTabModel.titleDetailsVal
                    checkListTabModelTitleDetailsVal = checkListTabModel.getTitleDetailsVal();
                }
                updateLiveDataRegistration(2, checkListTabModelTitleDetailsVal);

                if (checkListTabModelTitleDetailsVal != null) {
                    // read checkListTabModel.titleDetailsVal.getValue()
                    checkListTabModelTitleDetailsValGetValue = checkListTabModelTitleDetailsVal.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (checkListTabModel != null) {
                    // read checkListTabModel.headerFontVal
                    checkListTabModelHeaderFontVal = checkListTabModel.getHeaderFontVal();
                }
                updateLiveDataRegistration(3, checkListTabModelHeaderFontVal);

                if (checkListTabModelHeaderFontVal != null) {
                    // read checkListTabModel.headerFontVal.getValue()
                    checkListTabModelHeaderFontValGetValue = checkListTabModelHeaderFontVal.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (checkListTabModel != null) {
                    // read checkListTabModel.orderDetailsVal
                    checkListTabModelOrderDetailsVal = checkListTabModel.getOrderDetailsVal();
                }
                updateLiveDataRegistration(4, checkListTabModelOrderDetailsVal);

                if (checkListTabModelOrderDetailsVal != null) {
                    // read checkListTabModel.orderDetailsVal.getValue()
                    checkListTabModelOrderDetailsValGetValue = checkListTabModelOrderDetailsVal.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (checkListTabModel != null) {
                    // read checkListTabModel.pageIndexUpdateVal
                    checkListTabModelPageIndexUpdateVal = checkListTabModel.getPageIndexUpdateVal();
                }
                updateLiveDataRegistration(5, checkListTabModelPageIndexUpdateVal);

                if (checkListTabModelPageIndexUpdateVal != null) {
                    // read checkListTabModel.pageIndexUpdateVal.getValue()
                    checkListTabModelPageIndexUpdateValGetValue = checkListTabModelPageIndexUpdateVal.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (checkListTabModel != null) {
                    // read checkListTabModel.currentPageVal
                    checkListTabModelCurrentPageVal = checkListTabModel.getCurrentPageVal();
                }
                updateLiveDataRegistration(6, checkListTabModelCurrentPageVal);

                // read androidx.databinding.ViewDataBinding.safeUnbox(checkListTabModel.currentPageVal.getValue())
                viewpagerCurrentItem = androidx.databinding.ViewDataBinding.safeUnbox(checkListTabModelCurrentPageVal != null ? checkListTabModelCurrentPageVal.getValue() : null);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (checkListTabModel != null) {
                    // read checkListTabModel.viewpagerAdapterVal
                    checkListTabModelViewpagerAdapterVal = checkListTabModel.getViewpagerAdapterVal();
                }
                updateLiveDataRegistration(7, checkListTabModelViewpagerAdapterVal);

                if (checkListTabModelViewpagerAdapterVal != null) {
                    // read checkListTabModel.viewpagerAdapterVal.getValue()
                    checkListTabModelViewpagerAdapterValGetValue = checkListTabModelViewpagerAdapterVal.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x320L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPageCountForms, checkListTabModelPageIndexUpdateValGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtServiceOrderForms, checkListTabModelOrderDetailsValGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.txtServiceOrderForms.setTypeface(checkListTabModelSOFontValGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitleFormTabs, checkListTabModelTitleDetailsValGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.txtTitleFormTabs.setTypeface(checkListTabModelHeaderFontValGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // The adapter is set before the current item and page limit. When both change in one
            // pass, the page index is then applied to the new adapter's pages.
            this.viewpager.setAdapter(checkListTabModelViewpagerAdapterValGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.viewpager.setCurrentItem(viewpagerCurrentItem);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // ViewPager raises a limit below 1 to 1, so the 0 from an unset value behaves as one
            // page kept on each side.
            this.viewpager.setOffscreenPageLimit(viewpagerAdapterOffScreenPageLimit);
        }
    }
    /* flag mapping
        flag 0 (0x1L): checkListTabModel.offScreenPageLimitVal
        flag 1 (0x2L): checkListTabModel.SOFontVal
        flag 2 (0x4L): checkListTabModel.titleDetailsVal
        flag 3 (0x8L): checkListTabModel.headerFontVal
        flag 4 (0x10L): checkListTabModel.orderDetailsVal
        flag 5 (0x20L): checkListTabModel.pageIndexUpdateVal
        flag 6 (0x40L): checkListTabModel.currentPageVal
        flag 7 (0x80L): checkListTabModel.viewpagerAdapterVal
        flag 8 (0x100L): checkListTabModel
        flag 9 (0x200L): null
    flag mapping end*/
}
