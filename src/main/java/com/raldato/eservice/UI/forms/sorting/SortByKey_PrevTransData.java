/*
 * Orders previous-transaction options by numeric key.
 */
package com.raldato.eservice.UI.forms.sorting;

import com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.SelectedOption;

import java.util.Comparator;

public class SortByKey_PrevTransData implements Comparator<SelectedOption> {

  @Override public int compare(SelectedOption o1, SelectedOption o2) {
    // parseInt throws NumberFormatException for a null or non-numeric key, which stops the sort.
    return Integer.parseInt(o1.getKey()) - Integer.parseInt(o2.getKey());
  }
}
