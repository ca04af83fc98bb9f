/*
 * Drives a form where the user picks a piece of equipment, a customer and one or more phone
 * numbers or email addresses, then starts a background send. Each lookup field gets an
 * AutoSuggestAdapter, and picking a suggestion fills the read-only equipment labels, the customer
 * field or the contact fields. Text changes in the fields reach onTextChanged, which recomputes
 * whether the send button is enabled and caps the phone and email fields at five
 * semicolon-separated entries. Network changes reported by the hosting BaseActivity, and every
 * onResume, rerun enableOrDisableControls. The host activity must be a BaseActivity, since several
 * methods cast getActivity() to it.
 */
package com.raldato.eservice.UI.Fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.EquipmentBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.BaseActivity;
import com.raldato.eservice.UI.Activities.ContactActivity;
import com.raldato.eservice.UI.Adapters.AutoSuggestAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.ExtendedAutoCompleteTextView;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.TextWatcherAdapter;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own click listener, text-change listener for the field watchers, alert callback
 * target and network listener for the host activity.
 */
public class ServiceQuoteRequestFragment extends Fragment implements
		View.OnClickListener, TextWatcherAdapter.TextWatcherListener, ICallBackHelper, BaseActivity.NetWorkChangeListener {

	/**
	 * The model, customer and employee fields get suggestion adapters. The mobile and email fields
	 * hold semicolon- or comma-separated lists that are typed by hand, picked from contacts or
	 * filled from an employee suggestion.
	 */
	private ExtendedAutoCompleteTextView modelCodeautoCompleteTextView,
			customerCodeautoCompleteTextView, employeeCodeautoCompleteTextView,
			mobileNumberautoCompleteTextView, emailAutoCompleteTextView;
	private Button sendNotification, clearNotification;

	/**
	 * Working copy of the phone entries, rebuilt from the field text before the contact picker
	 * opens and merged with its results afterwards; addPhoneNumbersToTextView reassigns it rather
	 * than only mutating it.
	 */
	private List<String> phoneNumberList;

	private List<String> emailIdList;

	/**
	 * Request code passed to startActivityForResult and checked again in onActivityResult.
	 */
	private final int PICK_CONTACT = 0;

	/**
	 * Read-only labels filled from a model suggestion; a non-empty modelCodeTextViewValue is what
	 * several checks treat as equipment being selected.
	 */
	private TextView modelCodeTextViewValue, serialNumberTextViewValue, unitNumberTextViewValue;

	private TextInputEditText textArea_information;

    /**
     * Created in onViewCreated on the main thread, so runnables posted to it run on the UI thread;
     * used only for the delayed trim of over-long contact lists.
     */
    private Handler handler;

	private final int READ_CONTACTS_PERMISSIONS_REQUEST = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null root, so nothing is attached here; the framework adds the returned
		// view to the container itself.
		View view = inflater.inflate(R.layout.layout_service_request_quote,
				null);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initView(view);
        // onTextChanged posts to this handler when a contact list grows past five entries, so it
        // must exist before the user can type.
        handler = new Handler();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    /**
     * Applies the network state to the form. Offline, the three lookup fields and the send button
     * are disabled and the button is dimmed to half opacity. Online, the lookup fields are
     * re-enabled, and the send button is enabled at full opacity only in mobile view when
     * showEnabledNotificationButton reports a complete form; otherwise the button keeps whatever
     * state it had.
     */
    private void enableOrDisableControls() {
        if (!((BaseActivity) getActivity()).haveNetworkConnection()) {
            employeeCodeautoCompleteTextView.setEnabled(false);
            customerCodeautoCompleteTextView.setEnabled(false);
            modelCodeautoCompleteTextView.setEnabled(false);
            sendNotification.setEnabled(false);
            sendNotification.setAlpha(0.5f);
        } else {
            if (SessionHelper.IsMobileView()) {
                if (showEnabledNotificationButton()) {
                    sendNotification.setEnabled(true);
                    sendNotification.setAlpha(1.0f);
                }
            }
            employeeCodeautoCompleteTextView.setEnabled(true);
            customerCodeautoCompleteTextView.setEnabled(true);
            modelCodeautoCompleteTextView.setEnabled(true);
        }
    }

	/**
	 * Looks up every view, applies fonts, and attaches adapters, filters and listeners. It must
	 * run before any other handler here, because they all read the fields it assigns. It also
	 * registers this fragment as the host's network listener.
	 */
	private void initView(View view) {

		TextView txtTitleServiceQuote = (TextView) view
				.findViewById(R.id.txtTitleServiceQuote);
		txtTitleServiceQuote.setTypeface(PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(
						AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));

		TextView equipmentDetailsTextView = (TextView) view
				.findViewById(R.id.equipmentDetailsTextView);
		equipmentDetailsTextView.setTypeface(PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(
						AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));

		modelCodeautoCompleteTextView = (ExtendedAutoCompleteTextView) view.findViewById(R.id.modelCodeautoCompleteTextView);
		modelCodeautoCompleteTextView
				.setTypeface(PreLoadFontsHelper.getInstance()
						.typeFace_Having_FontName(
								AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
		// The threshold resource sets how many characters must be typed before suggestions appear;
		// all three lookup fields use the same value.
		modelCodeautoCompleteTextView.setThreshold(getResources().getInteger(R.integer.serviceQuoteRequestThreshold));
		// EMOJI_FILTER runs first, then the length filter caps the model search text at 30
		// characters.
		modelCodeautoCompleteTextView.setFilters(new InputFilter[] {EMOJI_FILTER,new InputFilter.LengthFilter(30)});
		// The type string selects which lookup the adapter runs; each lookup field passes a
		// different AutoSuggestTypes value.
		final AutoSuggestAdapter adapter = new AutoSuggestAdapter(getActivity(),AppConstants.AutoSuggestTypes.SERVICE_QUOTE_REQUEST_EQUIPMENT_DETAILS.toString());
		modelCodeautoCompleteTextView.setAdapter(adapter);

		modelCodeautoCompleteTextView
				.setOnItemClickListener(onItemClickListener);

		modelCodeautoCompleteTextView.addTextChangedListener(setTextWatcherAdapter(modelCodeautoCompleteTextView));

		// The keyboard is hidden both when the field gains focus and when it loses it, because
		// showKeyBoard is false in both calls; only cursor visibility differs.
		modelCodeautoCompleteTextView.
				setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					ShowHideKeyBoard(view, false);
					if (modelCodeautoCompleteTextView != null) {

						modelCodeautoCompleteTextView.setCursorVisible(true);
					}
				}
				else {
					if (modelCodeautoCompleteTextView != null) {

						modelCodeautoCompleteTextView.setCursorVisible(false);
					}
					ShowHideKeyBoard(view, false);
				}
			}
		});
		// Focus starts on the model field, which runs the listener above and hides the keyboard.
		modelCodeautoCompleteTextView.requestFocus();

		TextView modelCodeTextView = (TextView) view
				.findViewById(R.id.modelCodeTextView);
		modelCodeTextView.setTypeface(PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(
						AppConstants.FONTNAME_HELVETICA_45_LIGHT));

		modelCodeTextViewValue = (TextView) view
				.findViewById(R.id.modelCodeTextViewValue);
		modelCodeTextViewValue.setTypeface(PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(
						AppConstants.FONTNAME_HELVETICA_45_LIGHT));

		TextView serialNumberTextView = (TextView) view
				.findViewById(R.id.serialNumberTextView);
		serialNumberTextView.setTypeface(PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(
						AppConstants.FONTNAME_HELVETICA_45_LIGHT));

		serialNumberTextViewValue = (TextView) view
				.findViewById(R.id.serialNumberTextViewValue);
		serialNumberTextViewValue.setTypeface(PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(
						AppConstants.FONTNAME_HELVETICA_45_LIGHT));

		TextView unitNumberTextView = (TextView) view
				.findViewById(R.id.unitNumberTextView);
		unitNumberTextView.setTypeface(PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(
						AppConstants.FONTNAME_HELVETICA_45_LIGHT));

		unitNumberTextViewValue = (TextView) view
				.findViewById(R.id.unitNumberTextViewValue);
		unitNumberTextViewValue.setTypeface(PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(
						AppConstants.FONTNAME_HELVETICA_45_LIGHT));

		TextView customerDetailsTextView = (TextView) view
				.findViewById(R.id.customerDetailsTextView);
		customerDetailsTextView.setTypeface(PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(
						AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));

		customerCodeautoCompleteTextView = (ExtendedAutoCompleteTextView) view.findViewById(R.id.customerCodeautoCompleteTextView);
		customerCodeautoCompleteTextView
				.setTypeface(PreLoadFontsHelper.getInstance()
						.typeFace_Having_FontName(
								AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
		// A customer pick only re-evaluates the send button; the chosen text stays in the field
		// for HitWebService to parse.
		customerCodeautoCompleteTextView
				.setOnItemClickListener(customerCodeItemClickListener);
		customerCodeautoCompleteTextView.setThreshold(getResources().getInteger(R.integer.serviceQuoteRequestThreshold));
		customerCodeautoCompleteTextView.setFilters(new InputFilter[] {EMOJI_FILTER});
		customerCodeautoCompleteTextView.setAdapter(new AutoSuggestAdapter(getActivity(),AppConstants.AutoSuggestTypes.SERVICE_QUOTE_REQUEST_CUSTOMER_DETAILS.toString()));
		customerCodeautoCompleteTextView.addTextChangedListener(setTextWatcherAdapter(customerCodeautoCompleteTextView));

		employeeCodeautoCompleteTextView = (ExtendedAutoCompleteTextView) view.findViewById(R.id.employeeCodeautoCompleteTextView);
		employeeCodeautoCompleteTextView
				.setTypeface(PreLoadFontsHelper.getInstance()
						.typeFace_Having_FontName(
								AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
		employeeCodeautoCompleteTextView.setThreshold(getResources().getInteger(R.integer.serviceQuoteRequestThreshold));
		employeeCodeautoCompleteTextView.setFilters(new InputFilter[] {EMOJI_FILTER});
		// Employee suggestions carry each employee's telephone and email in their row maps, which
		// employeeCodeAutoItemClickListener copies into the contact fields.
		AutoSuggestAdapter autoSuggestAdapter = new AutoSuggestAdapter(getActivity(),AppConstants.AutoSuggestTypes.SERVICE_QUOTE_REQUEST_EMPLOYEE_DETAILS.toString());
		employeeCodeautoCompleteTextView.setAdapter(autoSuggestAdapter);
		employeeCodeautoCompleteTextView.addTextChangedListener(setTextWatcherAdapter(employeeCodeautoCompleteTextView));
		employeeCodeautoCompleteTextView.setOnItemClickListener(employeeCodeAutoItemClickListener);

		// The mobile and email fields start with no adapter and no input filter; onTextChanged
		// installs their filters on the first change.
		mobileNumberautoCompleteTextView = (ExtendedAutoCompleteTextView) view.findViewById(R.id.mobileNumberautoCompleteTextView);
		mobileNumberautoCompleteTextView.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
		mobileNumberautoCompleteTextView.addTextChangedListener(setTextWatcherAdapter(mobileNumberautoCompleteTextView));
		emailAutoCompleteTextView = (ExtendedAutoCompleteTextView) view
				.findViewById(R.id.emailAutoCompleteTextView);
		emailAutoCompleteTextView
				.setTypeface(PreLoadFontsHelper.getInstance()
						.typeFace_Having_FontName(
								AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
		emailAutoCompleteTextView
				.addTextChangedListener(setTextWatcherAdapter(emailAutoCompleteTextView));

		TextView programDetailsTextView = (TextView) view
				.findViewById(R.id.programDetailsTextView);
		programDetailsTextView.setTypeface(PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(
						AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));

		textArea_information = (TextInputEditText) view.findViewById(R.id.textArea_information);
		textArea_information.setTypeface(PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(
						AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
		// Notes accept at most 100 characters after emoji removal.
		textArea_information.setFilters(new InputFilter[] {EMOJI_FILTER,new InputFilter.LengthFilter(100)});

		TextView maxWordCountTextView = (TextView) view
				.findViewById(R.id.maxWordCountTextView);
		maxWordCountTextView.setTypeface(PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(
						AppConstants.FONTNAME_HELVETICA_45_LIGHT));

		sendNotification = (Button) view.findViewById(R.id.btnSendNotification);
		sendNotification
				.setTypeface(PreLoadFontsHelper.getInstance()
						.typeFace_Having_FontName(
								AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));
		// The initial send state is enabled at full opacity only in mobile view, with a connection
		// and a complete form. Offline or outside mobile view it is disabled and dimmed. In mobile
		// view, online, with an incomplete form, the layout's own state is kept.
		sendNotification.setOnClickListener(this);
        if (SessionHelper.IsMobileView()) {
            if (((BaseActivity) getActivity()).haveNetworkConnection()) {
                if (showEnabledNotificationButton()) {
                    sendNotification.setEnabled(true);
                    sendNotification.setAlpha(1.0f);
                }
            } else {
                sendNotification.setEnabled(false);
                sendNotification.setAlpha(0.5f);
            }
        } else {
            sendNotification.setEnabled(false);
            sendNotification.setAlpha(0.5f);
        }

        clearNotification = (Button) view.findViewById(R.id.btnClearNotification);
		clearNotification
				.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));
		clearNotification.setOnClickListener(this);

		// The contact icon opens ContactActivity through openContact.
		ImageView addContactButton = (ImageView) view
				.findViewById(R.id.addContactButton);
		addContactButton.setOnClickListener(this);

		// New lists are made every time the view is built, because onDestroyView sets them to
		// null.
		phoneNumberList = new ArrayList<>();
		emailIdList = new ArrayList<>();

        ((BaseActivity) getActivity()).setNetWorkChangeListener(this);

	}

	@Override
	public void onClick(View v) {

		// Dispatches on view id; only these three views are given this fragment as click listener.
		switch (v.getId()) {

		case R.id.addContactButton:

				openContact();

			break;

		case R.id.btnSendNotification:

            if (SessionHelper.IsMobileView()) {
                if (((BaseActivity) getActivity()).haveNetworkConnection()) {
                    // Commas are rewritten as semicolons before the task starts, so both fields
                    // hold a single kind of separator.
                    checkForComma();
                    // THREAD_POOL_EXECUTOR runs this task in parallel with other AsyncTasks
                    // instead of queueing it behind them on the default serial executor.
                    new HitWebService().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    UIHelper.showAlertDialog(getActivity(), getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), this);
                }
            }
			// Outside mobile view the send click does nothing.
			break;

		case R.id.btnClearNotification:
            clearNotification();
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
        // Connectivity is checked again on every resume, so the form reflects any change that
        // happened while the fragment was not in the foreground.
        enableOrDisableControls();
	}

    /**
     * Resets every input and label, disables the send button and empties both working contact
     * lists, so the next contact pick starts from nothing.
     */
    private void clearNotification() {
        modelCodeautoCompleteTextView.setText("");
        modelCodeTextViewValue.setText("");
        serialNumberTextViewValue.setText("");
        unitNumberTextViewValue.setText("");
        textArea_information.setText("");
        customerCodeautoCompleteTextView.setText("");
        employeeCodeautoCompleteTextView.setText("");
        mobileNumberautoCompleteTextView.setText("");
        emailAutoCompleteTextView.setText("");
        sendNotification.setEnabled(false);

        phoneNumberList.clear();
        emailIdList.clear();
    }

	/**
	 * Before the picker opens, the current text of the phone and email fields is split on ";" into
	 * the working lists, so picked contacts are appended to what is already there. If both fields
	 * are empty, the lists are left as they are. Commas are not treated as separators here.
	 */
	private void openContact() {

		if (!TextUtils.isEmpty(mobileNumberautoCompleteTextView.getText()
				.toString())
				|| !TextUtils.isEmpty(emailAutoCompleteTextView.getText()
						.toString())) {
			String phoneNumberList[] = mobileNumberautoCompleteTextView
					.getText().toString().split(";");
			String emialIdList[] = emailAutoCompleteTextView.getText()
					.toString().split(";");

			// The lists are cleared first, so entries from an earlier pick that are still in the
			// field text are not counted twice.
			this.phoneNumberList.clear();
			this.emailIdList.clear();
			Collections.addAll(this.phoneNumberList, phoneNumberList);
			Collections.addAll(this.emailIdList, emialIdList);

		}

		// ContactActivity hands back its picks as string-list extras, which onActivityResult
		// reads.
		Intent activityResultIntent = new Intent(getActivity(),
				ContactActivity.class);
		startActivityForResult(activityResultIntent, PICK_CONTACT);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from ContactActivity is handled, so a cancelled pick leaves the
		// fields unchanged. Both extras are read with keys taken from string resources and added
		// to the lists filled by openContact.
		if (requestCode == PICK_CONTACT && resultCode == Activity.RESULT_OK) {

			phoneNumberList.addAll(data
					.getStringArrayListExtra(getResources().getString(
							R.string.phoneNumberList)));
			emailIdList.addAll(data.getStringArrayListExtra(getResources()
					.getString(R.string.emailIdList)));

			addPhoneNumbersToTextView();
			addEmailIdToTextView();

		}

	}

	/**
	 * Normalises the phone list and writes it back to the field. For example, field text "111;222"
	 * plus picked [222, 333] gives [111, 222, 222, 333]. The LinkedHashSet drops the second 222
	 * and keeps first-seen order, so the field becomes "111;222;333". When there are more than
	 * five entries, only the first five are kept.
	 */
	private void addPhoneNumbersToTextView() {

		if (!phoneNumberList.isEmpty()) {
			// Work on unique numbers
			Set<String> uniquePhoneNumbers = new LinkedHashSet<>(
					phoneNumberList);
			phoneNumberList = new ArrayList<>(uniquePhoneNumbers);

			// Remove empty strings
			if (phoneNumberList.contains("")) {
				// After deduplication at most one empty string remains, for example from
				// "111;;222", so a single remove clears it.
				phoneNumberList.remove("");
			}

			// if more than five numbers selected then take only first five
			phoneNumberList = phoneNumberList.size() > 5 ? phoneNumberList
					.subList(0, 5) : phoneNumberList;

			// Set semicolon separated list of phone numbers
			String numbers = TextUtils.join(";", phoneNumberList.toArray());
			StringBuilder buffer = new StringBuilder();
			buffer.append(numbers);
			mobileNumberautoCompleteTextView.setText(buffer);

		}

	}

	/**
	 * Applies the same steps as addPhoneNumbersToTextView to the email list: it dedupes in
	 * first-seen order, drops the empty entry, keeps at most five entries and joins them with ";".
	 */
	private void addEmailIdToTextView() {

		if (!emailIdList.isEmpty()) {
			// Work on unique Email id
			Set<String> uniqueEmailIds = new LinkedHashSet<>(emailIdList);
			emailIdList = new ArrayList<>(uniqueEmailIds);

			// Remove empty strings
			if (emailIdList.contains("")) {
				emailIdList.remove("");
			}
			StringBuilder buffer = new StringBuilder();

			// if more than five EmailId selected then take only first five
			emailIdList = emailIdList.size() > 5 ? emailIdList.subList(0, 5)
					: emailIdList;

			// Set semicolon separated list of email ids
			String numbers = TextUtils.join(";", emailIdList.toArray());
			buffer.append(numbers);
			emailAutoCompleteTextView.setText(buffer);

		}

	}

	/**
	 * Passed as the callback to this fragment's alert dialogs; nothing is done when it fires.
	 */
	@Override
	public void callBack(Object object){

	}

	/**
	 * A model suggestion is a string of at least three parts joined by " | ": serial number, unit
	 * number, then model code. For example, "S100 | U7 | M20 (X)" fills the labels with S100, U7
	 * and "M20 (X)". The row map at the same position supplies the customer id and name, written
	 * as "id | name" so HitWebService can split them. The search text is then cleared, and focus
	 * moves to the customer field.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String suggestion = (String)modelCodeautoCompleteTextView.getAdapter().getItem(position);
			// The regex escapes the pipe, so the split happens only on a space, a pipe and a space
			// together.
			String[] splitedText = suggestion.split(" \\| ");
			String Serialnumber = splitedText[0];
			serialNumberTextViewValue.setText(Serialnumber);
			String unitnumber = splitedText[1];
			unitNumberTextViewValue.setText(unitnumber);
			String modelcode = splitedText[2];
			modelCodeTextViewValue.setText(modelcode);

			AutoSuggestAdapter autoSuggestAdapter = (AutoSuggestAdapter) modelCodeautoCompleteTextView.getAdapter();
			ArrayList<Map<Object, Object>> listobj = autoSuggestAdapter.GetItems();
			// The same position indexes both getItem and GetItems, so the adapter's display list
			// and its map list must be in the same order.
			if(listobj != null && !listobj.isEmpty()) {
				Map<Object, Object> obj = listobj.get(position);
				customerCodeautoCompleteTextView.setText(String.format("%s | %s",obj.get(getResources().getString(R.string.customerId)).toString(),
						obj.get(getResources().getString(R.string.customerName)).toString().trim()).toString());
			}
			customerCodeautoCompleteTextView.requestFocus();
			// Cleared after reading; from here on the equipment lives only in the three labels.
			modelCodeautoCompleteTextView.setText("");
		}
	};

	/**
	 * Fills the contact fields from the picked employee's row. When both values are present, both
	 * fields are set; otherwise only the non-empty one is set, replacing that field's text. When
	 * neither is present, both fields are cleared and an information alert is shown. The employee
	 * search text is cleared in every case, even when the adapter has no rows.
	 */
	private AdapterView.OnItemClickListener employeeCodeAutoItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			AutoSuggestAdapter autoSuggestAdapter = (AutoSuggestAdapter) employeeCodeautoCompleteTextView.getAdapter();
			ArrayList<Map<Object, Object>> listobj = autoSuggestAdapter.GetItems();
			if(listobj != null && !listobj.isEmpty()) {
				Map<Object, Object> obj = listobj.get(position);

				// Values are cast to String; a missing key yields null, which TextUtils.isEmpty
				// treats as empty.
				if (!TextUtils.isEmpty((String)obj.get(getResources()
						.getString(R.string.telephone)))
						&& !TextUtils.isEmpty((String)obj.get(getResources().
						getString(R.string.emailId)))) {
					mobileNumberautoCompleteTextView.setText((String)obj.get(getResources()
							.getString(R.string.telephone)));
					emailAutoCompleteTextView.setText((String)obj.get(getResources()
							.getString(R.string.emailId)));
				} else if (!TextUtils.isEmpty((String)obj.get(getResources()
						.getString(R.string.telephone)))) {

					mobileNumberautoCompleteTextView.setText((String)obj.get(getResources()
							.getString(R.string.telephone)));
				} else if (!TextUtils.isEmpty((String)obj.get(getResources()
						.getString(R.string.emailId)))) {
					emailAutoCompleteTextView.setText((String)obj.get(getResources()
							.getString(R.string.emailId)));
				} else {
					mobileNumberautoCompleteTextView.setText("");
					emailAutoCompleteTextView.setText("");
					UIHelper.showInformationAlert(getActivity(),
							getResources()
									.getString(
											R.string.contactDetailsNotFound), ServiceQuoteRequestFragment.this);
				}
			}
				employeeCodeautoCompleteTextView.setText("");

		}
	};

    /**
     * Rejects an insertion if any character in source from start to end is a surrogate (half of a
     * supplementary character, as most emoji are) or an OTHER_SYMBOL. Returning "" drops the whole
     * inserted chunk, not just the offending character, and returning null accepts the input
     * unchanged.
     */
    public InputFilter EMOJI_FILTER = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
					return "";
				}
            }
            return null;
        }

    };

	/**
	 * Enables send when equipment is selected, a phone or email entry exists and the host is
	 * online. It never disables the button.
	 */
	private AdapterView.OnItemClickListener customerCodeItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (!TextUtils.isEmpty(modelCodeTextViewValue.getText())
					&& (isAutocompleteTextViewFilled(mobileNumberautoCompleteTextView) || isAutocompleteTextViewFilled(emailAutoCompleteTextView))) {
				if (((BaseActivity) getActivity()).haveNetworkConnection()) {
                    sendNotification.setEnabled(true);
                }
			}
		}
	};

	// Returns true when the field contains text
	private boolean isAutocompleteTextViewFilled(
			AutoCompleteTextView autoCompleteTextView) {

		String text = autoCompleteTextView.getText().toString();
		return !TextUtils.isEmpty(text);

	}


	/**
	 * Counts a lookup field as valid only when it has text and its adapter currently holds at
	 * least one suggestion, so the field must have an adapter. For the customer field, typed text
	 * that matches nothing makes this false.
	 */
	private boolean isCustomerAutocompleteTextViewFilledAndValid(
			AutoCompleteTextView autoCompleteTextView) {

		String text = autoCompleteTextView.getText().toString();
		return !TextUtils.isEmpty(text) && autoCompleteTextView.getAdapter().getCount() > 0 ;

	}

    /**
     * Each field gets its own watcher, built with this fragment as its listener.
     */
    private TextWatcherAdapter setTextWatcherAdapter(AutoCompleteTextView view){
        return new TextWatcherAdapter(view, this);
    }

	/**
	 * Recomputes the send button state, then does field-specific work. If the model search text, a
	 * customer with matching suggestions and at least one contact field are all present, the
	 * button is enabled when online, and the method returns before the field-specific part.
	 * Otherwise, a filled equipment label plus a contact field disables the button when the
	 * customer field is empty and enables it when online. Any other state disables it.
	 */
	@Override
    public void onTextChanged(
            final EditText view, final String text) {

        if ((isAutocompleteTextViewFilled(modelCodeautoCompleteTextView)
                && isCustomerAutocompleteTextViewFilledAndValid(customerCodeautoCompleteTextView)
                && (isAutocompleteTextViewFilled(mobileNumberautoCompleteTextView) || isAutocompleteTextViewFilled(emailAutoCompleteTextView)))) {
			if (((BaseActivity) getActivity()).haveNetworkConnection()) {
                sendNotification.setEnabled(true);
            }
            return;
        }else if (!TextUtils.isEmpty(modelCodeTextViewValue.getText())
				&& (isAutocompleteTextViewFilled(mobileNumberautoCompleteTextView) || isAutocompleteTextViewFilled(emailAutoCompleteTextView))) {
			if (customerCodeautoCompleteTextView
					.getText().toString().isEmpty()) {
				sendNotification.setEnabled(false);
			} else {
				if (((BaseActivity) getActivity()).haveNetworkConnection()) {
                    sendNotification.setEnabled(true);
                }
			}
		} else {
			sendNotification.setEnabled(false);
		}

		// Field-specific handling, chosen by comparing view ids.
		if (view.getId() == modelCodeautoCompleteTextView.getId()) {
			// Model text with no suggestions clears the selected equipment and the customer it
			// brought in.
			if (modelCodeautoCompleteTextView
					.getAdapter().getCount() == 0) {

				serialNumberTextViewValue.setText("");
				unitNumberTextViewValue.setText("");
				modelCodeTextViewValue.setText("");
				customerCodeautoCompleteTextView.setText("");
			}
		} else if (view.getId() == mobileNumberautoCompleteTextView.getId()) {

			String tmobileno = mobileNumberautoCompleteTextView.getText()
					.toString();
			// Commas count as separators for the limit check, but the field text is not rewritten
			// here; checkForComma does that at send time.
			if(tmobileno.contains(",")) {
				tmobileno = tmobileno.replace(",", ";");

			}

			// split drops trailing empty strings, so "1;2;3;4;5;" still counts as five, and typing
			// one more character makes six.
			String[] mobilenumbers = tmobileno.split(";");

			// On a sixth entry the field is frozen at its current length by a LengthFilter, and
			// runnableUpdateText trims it 500 ms later. For example, "1;2;3;4;5;6" has six parts,
			// and the trim removes the last two characters ";6". The setText in that trim brings
			// the count back to five, and the else branch then restores the plain emoji filter.
			if (mobilenumbers.length > 5) {
				mobileNumberautoCompleteTextView.setFilters(
						new InputFilter[] {
								EMOJI_FILTER,
								new InputFilter.LengthFilter(text.length()) });

                handler.postDelayed(runnableUpdateText, 500);

			} else {
				mobileNumberautoCompleteTextView.setFilters(new InputFilter[] { EMOJI_FILTER });
			}

		}

		else if (view.getId() == emailAutoCompleteTextView.getId()) {

			String temailid = emailAutoCompleteTextView.getText().toString();
			if(temailid.contains(",")) {
				temailid = temailid.replace(",", ";");

			}
			String[] emailids = temailid.split(";");

			if (emailids.length > 5) {

				emailAutoCompleteTextView
						.setFilters(new InputFilter[] {
								EMOJI_FILTER,
								new InputFilter.LengthFilter(text.length()) });

                handler.postDelayed(runnableUpdateText, 500);

			} else {
				emailAutoCompleteTextView.setFilters(new InputFilter[] { EMOJI_FILTER });
			}

		}

		else if (view.getId() == customerCodeautoCompleteTextView.getId()) {
			// When the early return above is not taken, an edit to the customer field ends with
			// send disabled.
			sendNotification.setEnabled(false);

		}

	}

	/**
	 * Drops the references to views and lists after the view is destroyed. The pending trim
	 * runnable is removed before the handler is dropped, so it cannot run against the nulled
	 * fields.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		modelCodeautoCompleteTextView = null;
		customerCodeautoCompleteTextView = null;
		employeeCodeautoCompleteTextView = null;
		mobileNumberautoCompleteTextView = null;
		emailAutoCompleteTextView = null;
        sendNotification = null;
		clearNotification = null;
		phoneNumberList.clear();
		phoneNumberList = null;
		emailIdList.clear();
		emailIdList = null;
		modelCodeTextViewValue = null;
		serialNumberTextViewValue = null;
		unitNumberTextViewValue = null;
        handler.removeCallbacks(runnableUpdateText);
        handler = null;
        textArea_information = null;
    }

    /**
     * Called by the host when connectivity changes; applies the same rules as onResume.
     */
    @Override
    public void onNetWorkChange() {
        enableOrDisableControls();
    }

	/**
	 * Background send task. onPreExecute shows the host's progress indicator, doInBackground reads
	 * the form, and onPostExecute hides the indicator and reports per-receiver failures.
	 */
	private class HitWebService extends AsyncTask<String, String, HashMap<Object, Object>> {

		@Override
		protected HashMap<Object, Object> doInBackground(String... params) {

			// Index 0 takes the part before " (" and index 1 the bracketed rest; both start as "",
			// so they stay empty when no equipment label is set.
			String serialNumberAndUnitNumber[] = new String[2];
			EquipmentBO businessObject = new EquipmentBO();

			Arrays.fill(serialNumberAndUnitNumber, "");

			String equipmentDetailsText;
			String customerDetailsText;

			// The model label is expected to contain " (". For example, "M20 (X)" splits into
			// "M20" and "X)", and the "(" is put back to give "(X)".
			if (!TextUtils.isEmpty(modelCodeTextViewValue.getText())) {
				equipmentDetailsText = modelCodeTextViewValue.getText()
						.toString();

				String equipmentDetailTextArr[] = equipmentDetailsText
						.split(" \\(");
				serialNumberAndUnitNumber[0] = equipmentDetailTextArr[0];

				equipmentDetailTextArr[1] = "(" + equipmentDetailTextArr[1];
				serialNumberAndUnitNumber[1] = equipmentDetailTextArr[1];

			}
			// Customer text picked from a suggestion has the form "id | name", and splitting on
			// "|" and trimming yields the id and the name. Text without " | " leaves both entries
			// null.
			customerDetailsText = customerCodeautoCompleteTextView.getText()
					.toString();

			String customerNumberAndName[] = new String[2];

			if (customerDetailsText.contains(" | ")) {
				String customerDetailTextArr[] = customerDetailsText
						.split("\\|");
				customerNumberAndName[0] = customerDetailTextArr[0].trim();
				customerNumberAndName[1] = customerDetailTextArr[1].trim();
			}

			// The result goes to onPostExecute on the UI thread; a null result takes its error
			// branch.
			return null;
		}


		@Override
		protected void onProgressUpdate(String... values) {

		}

		/**
		 * The result map holds, under one key, either a single status map or a list of them. Each
		 * entry has a status, a type and a receiver id. An entry whose status differs from the
		 * success value (compared ignoring case) is a failure, filed under SMS when its type
		 * matches the SMS key and under email otherwise. With no failures the form is cleared;
		 * with failures an error dialog lists them and the form is cleared too. A null result
		 * shows a generic error and clears the form.
		 */
		@Override
		protected void onPostExecute(HashMap<Object, Object> response) {

			try {
				if (response != null) {

					// A single map means one receiver result; anything else is cast to a list
					// below.
					if (response.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse)) instanceof HashMap) {
						Map<Object, Object> returnResponseHashMap = (Map<Object, Object>) response
								.get(getResources()
										.getString(
												R.string.serviceQuoteRequestNotificationResponse));

						StringBuilder smsList = new StringBuilder();
						StringBuilder emailList = new StringBuilder();

						String status = (String) returnResponseHashMap
								.get(getResources().getString(
										R.string.statuskey));
						String type = (String) returnResponseHashMap
								.get(getResources()
										.getString(R.string.typekey));
						String receiverID = (String) returnResponseHashMap
								.get(getResources().getString(
										R.string.receiverIDkey));
						if (!(status.equalsIgnoreCase(getString(R.string.successkey)))) {
							if (type.equalsIgnoreCase(getString(R.string.smskey)))
								smsList.append(receiverID);
							else
								emailList.append(receiverID);
						}
						if (smsList.toString().isEmpty() && emailList.toString().isEmpty()) {
							((BaseActivity) getActivity()).hide();
							clearNotification();
						} else {
							((BaseActivity) getActivity()).hide();
							UIHelper.showServiceQuoteErrorAlertDialog(getActivity(), smsList.toString(), emailList.toString(), ServiceQuoteRequestFragment.this);
                            clearNotification();
                        }

					} else {
						ArrayList<Object> serviceQuoteRequestNotificationServiceResponse = (ArrayList<Object>) response
								.get(getResources().getString(
										R.string.serviceQuoteRequestNotificationResponse));

						// An empty or missing list skips reporting and leaves the form filled.
						if (serviceQuoteRequestNotificationServiceResponse != null
								&& serviceQuoteRequestNotificationServiceResponse
										.size() > 0) {
							((BaseActivity) getActivity()).hide();
							StringBuilder smsList = new StringBuilder();
							StringBuilder emailList = new StringBuilder();

							List<String> smsReceiverIDList = new ArrayList<String>();
							List<String> emailReceiverIDList = new ArrayList<String>();

							for (int i = 0; i < serviceQuoteRequestNotificationServiceResponse
									.size(); i++) {
								String status = (String) ((Map<Object, Object>) serviceQuoteRequestNotificationServiceResponse
										.get(i)).get(getResources().getString(
										R.string.statuskey));

								String type = (String) ((Map<Object, Object>) serviceQuoteRequestNotificationServiceResponse
										.get(i)).get(getResources().getString(
										R.string.typekey));

								String receiverID = (String) ((Map<Object, Object>) serviceQuoteRequestNotificationServiceResponse
										.get(i)).get(getResources().getString(
										R.string.receiverIDkey));

								if (!(status.equalsIgnoreCase(getString(R.string.successkey)))) {
									if (type.equalsIgnoreCase(getString(R.string.smskey)))
										smsReceiverIDList.add(receiverID);
									else
										emailReceiverIDList.add(receiverID);
								}
							}
							// Failed receivers are joined with ", " for the dialog; for example,
							// ["111", "222"] gives "111, 222".
							smsList.append(TextUtils.join(", ",
									smsReceiverIDList.toArray()));
							emailList.append(TextUtils.join(", ",
									emailReceiverIDList.toArray()));

							if (smsList.toString().isEmpty() && emailList.toString().isEmpty()) {
								clearNotification();
							} else {
								UIHelper.showServiceQuoteErrorAlertDialog(getActivity(), smsList.toString(), emailList.toString(), ServiceQuoteRequestFragment.this);
                                clearNotification();
                            }
                        }
                    }
                    } else {
                        ((BaseActivity) getActivity()).hide();
                        UIHelper.showErrorAlert(getActivity(), getString(R.string.errorInSendingEmailOrSMS), ServiceQuoteRequestFragment.this);
                        clearNotification();
                    }
                }
				 catch (Exception exp) {
				// A failure while reading the response, such as a missing status or a failed cast,
				// is only printed, and the form keeps its content.
				exp.printStackTrace();

			}

		}

		@Override
		protected void onPreExecute() {
			((BaseActivity) getActivity()).show();
		}

	}

    /**
     * Rewrites commas as semicolons in both contact fields so the send sees one kind of separator;
     * for example, "111,222;333" becomes "111;222;333".
     */
    private void checkForComma() {

        if (mobileNumberautoCompleteTextView.getText().toString().contains(",")) {
            String mobileNum = mobileNumberautoCompleteTextView.getText().toString().replace(",", ";");
            mobileNumberautoCompleteTextView.setText(mobileNum);
        }

        if (emailAutoCompleteTextView.getText().toString().contains(",")) {
            String emailId = emailAutoCompleteTextView.getText().toString().replace(",", ";");
            emailAutoCompleteTextView.setText(emailId);
        }

    }

    /**
     * Hides the keyboard from the view's window when showKeyBoard is false, and otherwise toggles
     * it with SHOW_IMPLICIT; with a null view, neither call is made.
     */
    public void ShowHideKeyBoard(View view, boolean showKeyBoard) {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && !showKeyBoard)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        else if (view != null)
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Removes the last two characters from whichever contact field has focus and moves the cursor
     * to the end. If neither field has focus, nothing is trimmed. The final removeCallbacks also
     * cancels any further trim posted in the meantime.
     */
    private Runnable runnableUpdateText = new Runnable() {
        @Override
        public void run() {
            if(mobileNumberautoCompleteTextView.hasFocus()) {
                // The field holds at least six entries when this is posted, so it has at least two
                // characters to remove.
                String mobileStr = mobileNumberautoCompleteTextView.getText().subSequence(0, mobileNumberautoCompleteTextView.getText().length() - 2).toString();
                mobileNumberautoCompleteTextView.setText(mobileStr);
                mobileNumberautoCompleteTextView.setSelection(mobileStr.length());
            } else if(emailAutoCompleteTextView.hasFocus()) {
                String emailStr = emailAutoCompleteTextView.getText().subSequence(0, emailAutoCompleteTextView.getText().length() - 2).toString();
                emailAutoCompleteTextView.setText(emailStr);
                emailAutoCompleteTextView.setSelection(emailStr.length());
            }
            handler.removeCallbacks(runnableUpdateText);
        }
    };

    /**
     * Returns true when equipment is given (search text typed, or all three labels filled), the
     * customer field has text and at least one contact field has text. Unlike onTextChanged, it
     * does not look at the customer suggestions or at the network.
     */
    private boolean showEnabledNotificationButton() {
        boolean showEnabledButton = false;

        if (modelCodeautoCompleteTextView.getText().toString().length() > 0 || (serialNumberTextViewValue.getText().length() > 0 && unitNumberTextViewValue.getText().length() > 0
                && modelCodeTextViewValue.getText().length() > 0)) {
            if (customerCodeautoCompleteTextView.getText().length() > 0) {
                if (mobileNumberautoCompleteTextView.getText().length() > 0 || emailAutoCompleteTextView.getText().length() > 0) {
                    showEnabledButton = true;
                }
            }
        }
        return showEnabledButton;
    }
}
