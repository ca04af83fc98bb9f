/*
 * Gives each bindable variable a fixed int id from 1 to 40, and reserves 0 for _all. A binding's
 * setVariable compares the id it receives with these constants to pick the setter to call, and
 * notifyPropertyChanged passes the same id on to observers. The shown code only compares these ids
 * for equality, so only their distinctness matters to it.
 */
package com.ralnono.eforms;

/**
 * Ids of the variables bound in the layouts. Using the ids as keys, the binding classes are able
 * to bind data to the Views/components in the layouts.
 */
public class BR {
	/**
	 * Id 0 stands for a change to the whole observed object rather than to one named property. The
	 * binding's LiveData change handlers mark their field dirty only when they receive this id.
	 */
	public static final int _all = 0;

	/**
	 * Each remaining constant names one layout variable. A binding that does not declare a given
	 * variable rejects its id in setVariable by returning false.
	 */
	public static final int cardHolderViewModel = 1;

	public static final int checkBoxHolderViewModel = 2;

	public static final int checkBoxViewModel = 3;

	public static final int checkListTabModel = 4;

	public static final int checklistActivitiesViewModel = 5;

	public static final int checklistCollapsibleViewModel = 6;

	public static final int checklistReportViewModel = 7;

	public static final int checklistTemplateListViewModel = 8;

	public static final int checklistViewModel = 9;

	public static final int collapsibleCustomViewModel = 10;

	public static final int collapsibleViewHolderViewModel = 11;

	public static final int customCheckBoxHolderViewModel = 12;

	public static final int customCheckBoxViewModel = 13;

	public static final int customDateTimeViewModel = 14;

	public static final int customDropDownViewModel = 15;

	public static final int customEditTextViewModel = 16;

	public static final int customLabelViewModel = 17;

	public static final int customMultilineTextViewModel = 18;

	public static final int customRadioButtonHolderViewModel = 19;

	public static final int customRadioButtonViewModel = 20;

	public static final int customSignatureButtonViewModel = 21;

	public static final int customSignatureViewModel = 22;

	public static final int customUnitConfigurationHolderViewModel = 23;

	public static final int customUnitConfigurationInfoSubViewModel = 24;

	public static final int customUnitConfigurationInfoViewModel = 25;

	public static final int customViewHolderViewModel = 26;

	public static final int dateViewModel = 27;

	public static final int dropDownViewModel = 28;

	public static final int editTextViewModel = 29;

	public static final int equipmentHistoryViewModel = 30;

	public static final int labelViewModel = 31;

	public static final int multilineViewModel = 32;

	public static final int radioButtonHolderViewModel = 33;

	public static final int radioButtonViewModel = 34;

	public static final int reportListViewModel = 35;

	public static final int reportViewModel = 36;

	public static final int signatureFragmentViewModel = 37;

	public static final int signatureViewModel = 38;

	public static final int transactionHistoryViewModel = 39;

	public static final int unitConfigViewModel = 40;
}
