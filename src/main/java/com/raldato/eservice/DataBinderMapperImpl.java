/*
 * Data binding mapper for a module that has no binding layouts of its own: both layout tables are
 * empty, so getDataBinder returns null and getLayoutId returns 0, and collectDependencies names
 * the other mappers to consult. It also turns the numeric variable ids defined in BR back into
 * their names through InnerBrLookup, whose entries must match BR's constants one for one.
 */
package com.raldato.eservice;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created empty with no entries ever added, so get returns its default of 0 for every layoutId.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because the lookup yields 0, the tag check is skipped and null comes back; a positive ID
    // would require the root view to carry a tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and tags missing from InnerLayoutIdLookup both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id outside 0 to 40.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralnono.eforms.DataBinderMapperImpl());
    return result;
  }

  /**
   * These holder classes defer building their tables until first use, because a static nested
   * class is initialized only when it is first accessed.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 41 covers the ids 0 through 40 defined in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(41);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cardHolderViewModel");
      sKeys.put(2, "checkBoxHolderViewModel");
      sKeys.put(3, "checkBoxViewModel");
      sKeys.put(4, "checkListTabModel");
      sKeys.put(5, "checklistActivitiesViewModel");
      sKeys.put(6, "checklistCollapsibleViewModel");
      sKeys.put(7, "checklistReportViewModel");
      sKeys.put(8, "checklistTemplateListViewModel");
      sKeys.put(9, "checklistViewModel");
      sKeys.put(10, "collapsibleCustomViewModel");
      sKeys.put(11, "collapsibleViewHolderViewModel");
      sKeys.put(12, "customCheckBoxHolderViewModel");
      sKeys.put(13, "customCheckBoxViewModel");
      sKeys.put(14, "customDateTimeViewModel");
      sKeys.put(15, "customDropDownViewModel");
      sKeys.put(16, "customEditTextViewModel");
      sKeys.put(17, "customLabelViewModel");
      sKeys.put(18, "customMultilineTextViewModel");
      sKeys.put(19, "customRadioButtonHolderViewModel");
      sKeys.put(20, "customRadioButtonViewModel");
      sKeys.put(21, "customSignatureButtonViewModel");
      sKeys.put(22, "customSignatureViewModel");
      sKeys.put(23, "customUnitConfigurationHolderViewModel");
      sKeys.put(24, "customUnitConfigurationInfoSubViewModel");
      sKeys.put(25, "customUnitConfigurationInfoViewModel");
      sKeys.put(26, "customViewHolderViewModel");
      sKeys.put(27, "dateViewModel");
      sKeys.put(28, "dropDownViewModel");
      sKeys.put(29, "editTextViewModel");
      sKeys.put(30, "equipmentHistoryViewModel");
      sKeys.put(31, "labelViewModel");
      sKeys.put(32, "multilineViewModel");
      sKeys.put(33, "radioButtonHolderViewModel");
      sKeys.put(34, "radioButtonViewModel");
      sKeys.put(35, "reportListViewModel");
      sKeys.put(36, "reportViewModel");
      sKeys.put(37, "signatureFragmentViewModel");
      sKeys.put(38, "signatureViewModel");
      sKeys.put(39, "transactionHistoryViewModel");
      sKeys.put(40, "unitConfigViewModel");
    }
  }

  /**
   * Holds no entries, so getLayoutId never finds a tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
