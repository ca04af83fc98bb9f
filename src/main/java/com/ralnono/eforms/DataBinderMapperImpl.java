/*
 * Two tables link the forms layouts to their bindings. getLayoutId turns a root view's tag into
 * the layout's resource id through InnerLayoutIdLookup. getDataBinder turns that resource id into
 * a small case number through INTERNAL_LAYOUT_ID_LOOKUP, then picks the Impl class by comparing
 * the view's tag with each folder's string. InnerBrLookup maps binding variable ids to their names
 * for convertBrIdToString. The tag table and the switch cases must list the same strings: a tag
 * that getLayoutId accepts but its case does not makes getDataBinder throw.
 */
package com.ralnono.eforms;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralnono.eforms.databinding.ActivityChecklistActivitesBindingImpl;
import com.ralnono.eforms.databinding.ActivityChecklistActivitesBindingSw600dpImpl;
import com.ralnono.eforms.databinding.ActivityChecklistActivitesBindingSw720dpImpl;
import com.ralnono.eforms.databinding.ActivityChecklistFormTabBindingSw720dpImpl;
import com.ralnono.eforms.databinding.ActivityChecklistReportBindingImpl;
import com.ralnono.eforms.databinding.ActivityChecklistReportBindingSw600dpImpl;
import com.ralnono.eforms.databinding.ActivityChecklistReportBindingSw720dpImpl;
import com.ralnono.eforms.databinding.ActivityChecklistTransactionHistoryBindingImpl;
import com.ralnono.eforms.databinding.ActivityChecklistTransactionHistoryBindingSw600dpImpl;
import com.ralnono.eforms.databinding.ActivityChecklistTransactionHistoryBindingSw720dpImpl;
import com.ralnono.eforms.databinding.CustomCheckBoxBindingImpl;
import com.ralnono.eforms.databinding.CustomCheckBoxBindingSw600dpImpl;
import com.ralnono.eforms.databinding.CustomCheckBoxBindingSw720dpImpl;
import com.ralnono.eforms.databinding.CustomDateControlBindingImpl;
import com.ralnono.eforms.databinding.CustomDateControlBindingSw600dpImpl;
import com.ralnono.eforms.databinding.CustomDateControlBindingSw720dpImpl;
import com.ralnono.eforms.databinding.CustomDropDownBindingImpl;
import com.ralnono.eforms.databinding.CustomDropDownBindingSw600dpImpl;
import com.ralnono.eforms.databinding.CustomDropDownBindingSw720dpImpl;
import com.ralnono.eforms.databinding.CustomDropDownViewBindingImpl;
import com.ralnono.eforms.databinding.CustomDropDownViewBindingSw600dpImpl;
import com.ralnono.eforms.databinding.CustomDropDownViewBindingSw720dpImpl;
import com.ralnono.eforms.databinding.CustomSignatureViewButtonBindingImpl;
import com.ralnono.eforms.databinding.CustomSignatureViewButtonBindingSw600dpImpl;
import com.ralnono.eforms.databinding.CustomUnitCardViewHolderBindingSw720dpImpl;
import com.ralnono.eforms.databinding.CustomUnitConfigInfoSubViewBindingImpl;
import com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingImpl;
import com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingSw600dpImpl;
import com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBindingSw720dpImpl;
import com.ralnono.eforms.databinding.FragmentChecklistActivityListBindingSw720dpImpl;
import com.ralnono.eforms.databinding.FragmentChecklistBindingImpl;
import com.ralnono.eforms.databinding.FragmentChecklistBindingSw600dpImpl;
import com.ralnono.eforms.databinding.FragmentChecklistBindingSw720dpImpl;
import com.ralnono.eforms.databinding.FragmentChecklistTemplateListBindingImpl;
import com.ralnono.eforms.databinding.FragmentSignatureViewBindingImpl;
import com.ralnono.eforms.databinding.FragmentSignatureViewBindingSw600dpImpl;
import com.ralnono.eforms.databinding.FragmentSignatureViewBindingSw720dpImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Finds the binding of an inflated forms layout: the layout id selects the layout, the root view's
 * tag ("layout/name_0", "layout-sw600dp/name_0", "layout-sw720dp/name_0") the Impl class of the
 * folder the view was inflated from.
 *
 * activity_checklist_form_tab, custom_unit_card_view_holder and fragment_checklist_activity_list
 * have only their layout-sw720dp Impl; their default-folder copies hold the same views and tags, so
 * they are bound with it as well.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout not handled here. Each number needs exactly one put in the
   * static block and one case in the switch.
   */
  private static final int LAYOUT_ACTIVITYCHECKLISTACTIVITES = 1;
  private static final int LAYOUT_ACTIVITYCHECKLISTFORMTAB = 2;
  private static final int LAYOUT_ACTIVITYCHECKLISTREPORT = 3;
  private static final int LAYOUT_ACTIVITYCHECKLISTTRANSACTIONHISTORY = 4;
  private static final int LAYOUT_CUSTOMCHECKBOX = 5;
  private static final int LAYOUT_CUSTOMDATECONTROL = 6;
  private static final int LAYOUT_CUSTOMDROPDOWN = 7;
  private static final int LAYOUT_CUSTOMDROPDOWNVIEW = 8;
  private static final int LAYOUT_CUSTOMSIGNATUREVIEWBUTTON = 9;
  private static final int LAYOUT_CUSTOMUNITCARDVIEWHOLDER = 10;
  private static final int LAYOUT_CUSTOMUNITCONFIGINFOSUBVIEW = 11;
  private static final int LAYOUT_CUSTOMUNITCONFIGINFOVIEW = 12;
  private static final int LAYOUT_FRAGMENTCHECKLIST = 13;
  private static final int LAYOUT_FRAGMENTCHECKLISTACTIVITYLIST = 14;
  private static final int LAYOUT_FRAGMENTCHECKLISTTEMPLATELIST = 15;
  private static final int LAYOUT_FRAGMENTSIGNATUREVIEW = 16;

  /**
   * Sized for its sixteen entries, one per layout, whatever the number of folder copies of that
   * layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Keys are the generated R.layout ids, so the table is filled when this class is first loaded
    // and not at compile time.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.activity_checklist_activites, LAYOUT_ACTIVITYCHECKLISTACTIVITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.activity_checklist_form_tab, LAYOUT_ACTIVITYCHECKLISTFORMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.activity_checklist_report, LAYOUT_ACTIVITYCHECKLISTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.activity_checklist_transaction_history, LAYOUT_ACTIVITYCHECKLISTTRANSACTIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.custom_check_box, LAYOUT_CUSTOMCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.custom_date_control, LAYOUT_CUSTOMDATECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.custom_drop_down, LAYOUT_CUSTOMDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.custom_drop_down_view, LAYOUT_CUSTOMDROPDOWNVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.custom_signature_view_button, LAYOUT_CUSTOMSIGNATUREVIEWBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.custom_unit_card_view_holder, LAYOUT_CUSTOMUNITCARDVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.custom_unit_config_info_sub_view, LAYOUT_CUSTOMUNITCONFIGINFOSUBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.custom_unit_config_info_view, LAYOUT_CUSTOMUNITCONFIGINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.fragment_checklist, LAYOUT_FRAGMENTCHECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.fragment_checklist_activity_list, LAYOUT_FRAGMENTCHECKLISTACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.fragment_checklist_template_list, LAYOUT_FRAGMENTCHECKLISTTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnono.eforms.R.layout.fragment_signature_view, LAYOUT_FRAGMENTSIGNATUREVIEW);
  }

  /**
   * Used for a layout inflated with a single root view; component and view are passed unchanged to
   * the chosen Impl constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.custom_check_box gives 5 and selects the LAYOUT_CUSTOMCHECKBOX case;
    // an id from another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is an Object; each comparison puts the string literal first, so a tag that is not
      // a matching String simply fails every test and reaches the throw of its case.
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout handled here but inflated without its tag is an error, unlike an unknown layout
        // id, which only returns null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // All three folder copies of this layout have their own Impl, and the root tag decides
        // which one binds: "layout-sw600dp/activity_checklist_activites_0" gives the Sw600dp
        // class.
        case  LAYOUT_ACTIVITYCHECKLISTACTIVITES: {
          if ("layout/activity_checklist_activites_0".equals(tag)) {
            return new ActivityChecklistActivitesBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_checklist_activites_0".equals(tag)) {
            return new ActivityChecklistActivitesBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/activity_checklist_activites_0".equals(tag)) {
            return new ActivityChecklistActivitesBindingSw720dpImpl(component, view);
          }
          // Reached when the tag names another layout or a folder with no Impl; the message
          // includes the received tag for tracing.
          throw new IllegalArgumentException("The tag for activity_checklist_activites is invalid. Received: " + tag);
        }
        // Accepts only the default and sw720dp folders; a
        // "layout-sw600dp/activity_checklist_form_tab_0" tag would throw below.
        case  LAYOUT_ACTIVITYCHECKLISTFORMTAB: {
          if ("layout/activity_checklist_form_tab_0".equals(tag)) {
            return new ActivityChecklistFormTabBindingSw720dpImpl(component, view);
          }
          if ("layout-sw720dp/activity_checklist_form_tab_0".equals(tag)) {
            return new ActivityChecklistFormTabBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_checklist_form_tab is invalid. Received: " + tag);
        }
        // Three folders, three Impl classes; the default-folder tag binds
        // ActivityChecklistReportBindingImpl.
        case  LAYOUT_ACTIVITYCHECKLISTREPORT: {
          if ("layout/activity_checklist_report_0".equals(tag)) {
            return new ActivityChecklistReportBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_checklist_report_0".equals(tag)) {
            return new ActivityChecklistReportBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/activity_checklist_report_0".equals(tag)) {
            return new ActivityChecklistReportBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_checklist_report is invalid. Received: " + tag);
        }
        // Same three-folder choice as the other full layouts; the tag string must end in "_0",
        // matching the root tag written for the layout.
        case  LAYOUT_ACTIVITYCHECKLISTTRANSACTIONHISTORY: {
          if ("layout/activity_checklist_transaction_history_0".equals(tag)) {
            return new ActivityChecklistTransactionHistoryBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_checklist_transaction_history_0".equals(tag)) {
            return new ActivityChecklistTransactionHistoryBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/activity_checklist_transaction_history_0".equals(tag)) {
            return new ActivityChecklistTransactionHistoryBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_checklist_transaction_history is invalid. Received: " + tag);
        }
        // A custom_check_box root tagged "layout-sw720dp/custom_check_box_0" binds
        // CustomCheckBoxBindingSw720dpImpl.
        case  LAYOUT_CUSTOMCHECKBOX: {
          if ("layout/custom_check_box_0".equals(tag)) {
            return new CustomCheckBoxBindingImpl(component, view);
          }
          if ("layout-sw600dp/custom_check_box_0".equals(tag)) {
            return new CustomCheckBoxBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/custom_check_box_0".equals(tag)) {
            return new CustomCheckBoxBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_check_box is invalid. Received: " + tag);
        }
        // Three folder copies of the date control, each with its own Impl.
        case  LAYOUT_CUSTOMDATECONTROL: {
          if ("layout/custom_date_control_0".equals(tag)) {
            return new CustomDateControlBindingImpl(component, view);
          }
          if ("layout-sw600dp/custom_date_control_0".equals(tag)) {
            return new CustomDateControlBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/custom_date_control_0".equals(tag)) {
            return new CustomDateControlBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_date_control is invalid. Received: " + tag);
        }
        // custom_drop_down and custom_drop_down_view are separate layouts with separate cases;
        // their tag strings differ only by "_view".
        case  LAYOUT_CUSTOMDROPDOWN: {
          if ("layout/custom_drop_down_0".equals(tag)) {
            return new CustomDropDownBindingImpl(component, view);
          }
          if ("layout-sw600dp/custom_drop_down_0".equals(tag)) {
            return new CustomDropDownBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/custom_drop_down_0".equals(tag)) {
            return new CustomDropDownBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_drop_down is invalid. Received: " + tag);
        }
        // The tag must carry the full name "custom_drop_down_view", so a custom_drop_down tag
        // reaching this case throws.
        case  LAYOUT_CUSTOMDROPDOWNVIEW: {
          if ("layout/custom_drop_down_view_0".equals(tag)) {
            return new CustomDropDownViewBindingImpl(component, view);
          }
          if ("layout-sw600dp/custom_drop_down_view_0".equals(tag)) {
            return new CustomDropDownViewBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/custom_drop_down_view_0".equals(tag)) {
            return new CustomDropDownViewBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_drop_down_view is invalid. Received: " + tag);
        }
        // Only the default and sw600dp folders are accepted here, so a
        // "layout-sw720dp/custom_signature_view_button_0" tag throws.
        case  LAYOUT_CUSTOMSIGNATUREVIEWBUTTON: {
          if ("layout/custom_signature_view_button_0".equals(tag)) {
            return new CustomSignatureViewButtonBindingImpl(component, view);
          }
          if ("layout-sw600dp/custom_signature_view_button_0".equals(tag)) {
            return new CustomSignatureViewButtonBindingSw600dpImpl(component, view);
          }
          // Message format matches the other cases: layout name, then the tag as received.
          throw new IllegalArgumentException("The tag for custom_signature_view_button is invalid. Received: " + tag);
        }
        // Both accepted folders bind the sw720dp Impl; a sw600dp tag has no branch and throws.
        case  LAYOUT_CUSTOMUNITCARDVIEWHOLDER: {
          if ("layout/custom_unit_card_view_holder_0".equals(tag)) {
            return new CustomUnitCardViewHolderBindingSw720dpImpl(component, view);
          }
          if ("layout-sw720dp/custom_unit_card_view_holder_0".equals(tag)) {
            return new CustomUnitCardViewHolderBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_unit_card_view_holder is invalid. Received: " + tag);
        }
        // Only the default folder is accepted; any folder-qualified tag for this layout throws.
        case  LAYOUT_CUSTOMUNITCONFIGINFOSUBVIEW: {
          if ("layout/custom_unit_config_info_sub_view_0".equals(tag)) {
            return new CustomUnitConfigInfoSubViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_unit_config_info_sub_view is invalid. Received: " + tag);
        }
        // The sub view above and this view are separate layouts: this one has three folder copies,
        // while the sub view has one.
        case  LAYOUT_CUSTOMUNITCONFIGINFOVIEW: {
          if ("layout/custom_unit_config_info_view_0".equals(tag)) {
            return new CustomUnitConfigInfoViewBindingImpl(component, view);
          }
          if ("layout-sw600dp/custom_unit_config_info_view_0".equals(tag)) {
            return new CustomUnitConfigInfoViewBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/custom_unit_config_info_view_0".equals(tag)) {
            return new CustomUnitConfigInfoViewBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_unit_config_info_view is invalid. Received: " + tag);
        }
        // Three folders; "layout/fragment_checklist_0" binds FragmentChecklistBindingImpl.
        case  LAYOUT_FRAGMENTCHECKLIST: {
          if ("layout/fragment_checklist_0".equals(tag)) {
            return new FragmentChecklistBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_checklist_0".equals(tag)) {
            return new FragmentChecklistBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/fragment_checklist_0".equals(tag)) {
            return new FragmentChecklistBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checklist is invalid. Received: " + tag);
        }
        // As with the form tab and the card holder, both accepted tags bind
        // FragmentChecklistActivityListBindingSw720dpImpl.
        case  LAYOUT_FRAGMENTCHECKLISTACTIVITYLIST: {
          if ("layout/fragment_checklist_activity_list_0".equals(tag)) {
            return new FragmentChecklistActivityListBindingSw720dpImpl(component, view);
          }
          if ("layout-sw720dp/fragment_checklist_activity_list_0".equals(tag)) {
            return new FragmentChecklistActivityListBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checklist_activity_list is invalid. Received: " + tag);
        }
        // The template list exists only in the default folder, so only
        // "layout/fragment_checklist_template_list_0" binds.
        case  LAYOUT_FRAGMENTCHECKLISTTEMPLATELIST: {
          if ("layout/fragment_checklist_template_list_0".equals(tag)) {
            return new FragmentChecklistTemplateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checklist_template_list is invalid. Received: " + tag);
        }
        // Last case; all three folders of the signature fragment have their own Impl.
        case  LAYOUT_FRAGMENTSIGNATUREVIEW: {
          if ("layout/fragment_signature_view_0".equals(tag)) {
            return new FragmentSignatureViewBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_signature_view_0".equals(tag)) {
            return new FragmentSignatureViewBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/fragment_signature_view_0".equals(tag)) {
            return new FragmentSignatureViewBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signature_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; every known id either
    // returns a binding or throws above.
    return null;
  }

  /**
   * Used for layouts whose root holds several views; only views[0] is looked at.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the lookup so that views[0] below cannot fail on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The first view's tag alone must be present; the other views' tags are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout id with a tagged first view also ends at null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * For example, "layout-sw600dp/custom_check_box_0" gives R.layout.custom_check_box, and every
   * folder copy of a layout gives that same id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag not listed, which becomes 0 rather than a
    // NullPointerException on unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * For example, 3 gives "checkBoxViewModel"; an id outside 0..40 gets null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Sized for one element: the base adapters mapper, returned beside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so its table is built only when convertBrIdToString first uses it. It holds
   * ids 0 to 40, with 0 as "_all"; the other ids follow the names in alphabetical order.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(41);

    static {
      // Each name is only as good as its id: the id and the string must be changed together.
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
   * Built on first use by getLayoutId; its forty entries match its initial capacity.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // One entry per folder copy of a layout, and all copies of a layout map to the same resource
      // id; getDataBinder then tells the copies apart by the tag again.
      sKeys.put("layout/activity_checklist_activites_0", com.ralnono.eforms.R.layout.activity_checklist_activites);
      sKeys.put("layout-sw600dp/activity_checklist_activites_0", com.ralnono.eforms.R.layout.activity_checklist_activites);
      sKeys.put("layout-sw720dp/activity_checklist_activites_0", com.ralnono.eforms.R.layout.activity_checklist_activites);
      sKeys.put("layout/activity_checklist_form_tab_0", com.ralnono.eforms.R.layout.activity_checklist_form_tab);
      sKeys.put("layout-sw720dp/activity_checklist_form_tab_0", com.ralnono.eforms.R.layout.activity_checklist_form_tab);
      sKeys.put("layout/activity_checklist_report_0", com.ralnono.eforms.R.layout.activity_checklist_report);
      sKeys.put("layout-sw600dp/activity_checklist_report_0", com.ralnono.eforms.R.layout.activity_checklist_report);
      sKeys.put("layout-sw720dp/activity_checklist_report_0", com.ralnono.eforms.R.layout.activity_checklist_report);
      sKeys.put("layout/activity_checklist_transaction_history_0", com.ralnono.eforms.R.layout.activity_checklist_transaction_history);
      sKeys.put("layout-sw600dp/activity_checklist_transaction_history_0", com.ralnono.eforms.R.layout.activity_checklist_transaction_history);
      sKeys.put("layout-sw720dp/activity_checklist_transaction_history_0", com.ralnono.eforms.R.layout.activity_checklist_transaction_history);
      sKeys.put("layout/custom_check_box_0", com.ralnono.eforms.R.layout.custom_check_box);
      sKeys.put("layout-sw600dp/custom_check_box_0", com.ralnono.eforms.R.layout.custom_check_box);
      sKeys.put("layout-sw720dp/custom_check_box_0", com.ralnono.eforms.R.layout.custom_check_box);
      sKeys.put("layout/custom_date_control_0", com.ralnono.eforms.R.layout.custom_date_control);
      sKeys.put("layout-sw600dp/custom_date_control_0", com.ralnono.eforms.R.layout.custom_date_control);
      sKeys.put("layout-sw720dp/custom_date_control_0", com.ralnono.eforms.R.layout.custom_date_control);
      sKeys.put("layout/custom_drop_down_0", com.ralnono.eforms.R.layout.custom_drop_down);
      sKeys.put("layout-sw600dp/custom_drop_down_0", com.ralnono.eforms.R.layout.custom_drop_down);
      sKeys.put("layout-sw720dp/custom_drop_down_0", com.ralnono.eforms.R.layout.custom_drop_down);
      sKeys.put("layout/custom_drop_down_view_0", com.ralnono.eforms.R.layout.custom_drop_down_view);
      sKeys.put("layout-sw600dp/custom_drop_down_view_0", com.ralnono.eforms.R.layout.custom_drop_down_view);
      sKeys.put("layout-sw720dp/custom_drop_down_view_0", com.ralnono.eforms.R.layout.custom_drop_down_view);
      sKeys.put("layout/custom_signature_view_button_0", com.ralnono.eforms.R.layout.custom_signature_view_button);
      sKeys.put("layout-sw600dp/custom_signature_view_button_0", com.ralnono.eforms.R.layout.custom_signature_view_button);
      // The card holder is listed for the default and sw720dp folders only, as in its switch case.
      sKeys.put("layout/custom_unit_card_view_holder_0", com.ralnono.eforms.R.layout.custom_unit_card_view_holder);
      sKeys.put("layout-sw720dp/custom_unit_card_view_holder_0", com.ralnono.eforms.R.layout.custom_unit_card_view_holder);
      // One entry only, since the sub view exists in the default folder alone.
      sKeys.put("layout/custom_unit_config_info_sub_view_0", com.ralnono.eforms.R.layout.custom_unit_config_info_sub_view);
      sKeys.put("layout/custom_unit_config_info_view_0", com.ralnono.eforms.R.layout.custom_unit_config_info_view);
      sKeys.put("layout-sw600dp/custom_unit_config_info_view_0", com.ralnono.eforms.R.layout.custom_unit_config_info_view);
      sKeys.put("layout-sw720dp/custom_unit_config_info_view_0", com.ralnono.eforms.R.layout.custom_unit_config_info_view);
      sKeys.put("layout/fragment_checklist_0", com.ralnono.eforms.R.layout.fragment_checklist);
      sKeys.put("layout-sw600dp/fragment_checklist_0", com.ralnono.eforms.R.layout.fragment_checklist);
      sKeys.put("layout-sw720dp/fragment_checklist_0", com.ralnono.eforms.R.layout.fragment_checklist);
      sKeys.put("layout/fragment_checklist_activity_list_0", com.ralnono.eforms.R.layout.fragment_checklist_activity_list);
      sKeys.put("layout-sw720dp/fragment_checklist_activity_list_0", com.ralnono.eforms.R.layout.fragment_checklist_activity_list);
      // Also a single-folder layout, matching its one-branch case in getDataBinder.
      sKeys.put("layout/fragment_checklist_template_list_0", com.ralnono.eforms.R.layout.fragment_checklist_template_list);
      sKeys.put("layout/fragment_signature_view_0", com.ralnono.eforms.R.layout.fragment_signature_view);
      sKeys.put("layout-sw600dp/fragment_signature_view_0", com.ralnono.eforms.R.layout.fragment_signature_view);
      sKeys.put("layout-sw720dp/fragment_signature_view_0", com.ralnono.eforms.R.layout.fragment_signature_view);
    }
  }
}
