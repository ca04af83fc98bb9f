/*
 * Orders transaction-data options by numeric key.
 */
package com.raldato.eservice.UI.forms.sorting;

import com.raldato.eservice.UI.forms.model.get_transaction_data.get_transaction_data_sub_res.SelectedOption;

import java.util.Comparator;

public class SortByKey_TransData implements Comparator<SelectedOption> {

  @Override public int compare(SelectedOption o1, SelectedOption o2) {
    // A key that is null or not a whole number makes parseInt throw NumberFormatException.
    return Integer.parseInt(o1.getKey()) - Integer.parseInt(o2.getKey());
  }
}
