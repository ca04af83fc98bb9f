/*
 * Orders template options by numeric key.
 */
package com.raldato.eservice.UI.forms.sorting;

import com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.SelectedOption;

import java.util.Comparator;

public class SortByKey_TemplateData implements Comparator<SelectedOption> {

  @Override
  public int compare(SelectedOption o1, SelectedOption o2) {
    // Keys "10" and "9" give 10 - 9 = 1, so "9" sorts first, unlike string order.
    return Integer.parseInt(o1.getKey()) - Integer.parseInt(o2.getKey());
  }
}
