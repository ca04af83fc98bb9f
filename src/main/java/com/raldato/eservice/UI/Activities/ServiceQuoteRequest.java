/*
 * Builds and sends a request for quote for one piece of equipment, a customer and a set of SMS or
 * email recipients, with optional free text and part and labor lines. onCreate reads
 * IsForCurrentSOS, then initView reads the SettingsMap flags and wires every view, then bindData
 * prefills equipment and customer from SessionHelper.AssginedOrders. Each watched field reports to
 * onTextChanged, which recomputes isAllowAccess to enable or disable the send button. Parts and
 * labors come back from AddPartsRFQ and AddLaborsRFQ through onActivityResult into partsList and
 * laborsList, whose rows addViewTolay draws using 1-based counts. HitWebService sends everything
 * through EquipmentBO on a worker thread and clearNotification resets the form.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.EquipmentBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.AutoSuggestAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.ExtendedAutoCompleteTextView;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.CustomTypefaceSpan;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.TextWatcherAdapter;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance is the click listener for every button, the target of every TextWatcherAdapter, and
 * the ICallBackHelper handed to alerts whose dismissal needs no follow-up, which is why its own
 * callBack is empty.
 */
public class ServiceQuoteRequest extends BaseActivity implements View.OnClickListener, TextWatcherAdapter.TextWatcherListener, ICallBackHelper {


    /**
     * Request code for ContactActivity; onActivityResult uses it to tell contact picks apart from
     * the two RFQ request codes below.
     */
    private final int PICK_CONTACT = 0;
    private ExtendedAutoCompleteTextView modelCodeautoCompleteTextView;
    private ExtendedAutoCompleteTextView customerCodeautoCompleteTextView;
    private ExtendedAutoCompleteTextView employeeCodeautoCompleteTextView;
    private ExtendedAutoCompleteTextView mobileNumberautoCompleteTextView;
    private ExtendedAutoCompleteTextView emailAutoCompleteTextView;
    private Button sendNotification;
    private Button clearNotification, btnAddPart, btnAddLabors;
    TextView txtRFQServiceOrder;
    private List<String> phoneNumberList, emailIdList;
    private TextView unitNumberTextViewValue, serialNumberTextViewValue, modelCodeTextViewValue;
    private Handler handler;
    private TextInputEditText textArea_information;
    /**
     * 1-based position the next added part will take; addPartsToList reads row partsCount - 1, so
     * it must stay equal to partsList.size() + 1 across adds, deletes and clears.
     */
    int partsCount = 1;
    int laborsCount = 1;
    /**
     * Each entry is the map returned by AddPartsRFQ with a "PartQuantity" key added in
     * onActivityResult; the whole list is passed to saveServiceQuoteRequest.
     */
    ArrayList<HashMap<Object, Object>> partsList = new ArrayList<HashMap<Object, Object>>();
    ArrayList<HashMap<Object, Object>> laborsList = new ArrayList<HashMap<Object, Object>>();
    private LinearLayout partsListLayout, laborsListLayout;
    private TextView parts_show_more_less, labors_show_more_less;
    /**
     * True while all parts are drawn; false limits the parts area to the first two rows once there
     * are more than two.
     */
    boolean isPartsShowMoreEnable = false;
    boolean isLaborsShowMoreEnable = false;
    /**
     * Required by isAllowAccess; set when a customer comes from a suggestion, from the model
     * suggestion row, or from the prefilled order value.
     */
    boolean isCustomerSelected = false;
    /**
     * Set when bindData writes the customer field itself, so onTextChanged can accept the field as
     * selected while its text still equals customerCodeVal.
     */
    boolean isDataSetManually = false;
    private final int READ_CONTACTS_PERMISSIONS_REQUEST = 1;
    /**
     * Request codes for AddPartsRFQ and AddLaborsRFQ; they must differ from PICK_CONTACT and from
     * each other for onActivityResult to route results.
     */
    private final int PARTS_RFQ_REQUEST_CODE = 1001;
    private final int LABORS_RFQ_REQUEST_CODE = 1002;
    /**
     * Gates the mobile-number field: initView shows it only when this is true, and contact numbers
     * are added only when this and SendSMS are both true.
     */
    boolean eServiceSendSmS = false;
    /**
     * Current SMS and email permissions; they are loaded from "SendSMS"/"SendEmail" for existing
     * equipment and replaced by the newSendSMS/newSendEmail values when the model typed matches no
     * suggestion.
     */
    boolean SendSMS = false;
    boolean SendEmail = false;
    boolean newSendSMS = false;
    boolean newSendEmail = false;
    /**
     * Holds the "code | name" text that bindData wrote into the customer field, compared in
     * onTextChanged to keep the prefilled customer counted as selected.
     */
    String customerCodeVal = "";
    /**
     * Manufacturer code and description sent with the request; filled by bindData or by a model
     * suggestion and cleared when the typed model matches nothing.
     */
    String manfCode = "", manfDesc = "";
    /**
     * True when the quote belongs to the current service order: the order number is shown and the
     * model and customer fields are locked in enableOrDisableControls and clearNotification.
     */
    boolean isForCurrentSOS = true;
    boolean isExisting=true;
    private Button rfqBtnBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_quote_request);
        // A missing extra defaults to true, so the screen opens in current-service-order mode
        // unless the caller passes false.
        isForCurrentSOS = getIntent().getBooleanExtra("IsForCurrentSOS", true);
        // initView must run first, since bindData writes into the views it looks up and reads the
        // flags it loads.
        initView();
        bindData();
        // The handler is used by onTextChanged to post runnableUpdateText and by onDestroy to
        // cancel it.
        handler = new Handler();

    }

    public void bindData() {
        try {
            Map<Object, Object> assignedOrderInfo = null;
            // The extra is an index into SessionHelper.AssginedOrders held as a string; a value
            // that is not a number throws in parseInt and lands in the catch, leaving the views
            // unfilled.
            String serviceOrderIndex = getIntent().getStringExtra("serviceOrderIndex");
            if (serviceOrderIndex != null && !serviceOrderIndex.equalsIgnoreCase("")) {
                int assignedOrderCount = Integer.parseInt(serviceOrderIndex.trim());
                // A negative index skips the lookup; an index past the end of the list throws and
                // is caught below, so nothing is prefilled.
                if (assignedOrderCount >= 0)
                    assignedOrderInfo = SessionHelper.AssginedOrders.get(assignedOrderCount);
                if (assignedOrderInfo != null && assignedOrderInfo.size() > 0) {
                    if (assignedOrderInfo.containsKey("SerialNo")) {
                        String serialNo = AppConstants.ParseNullEmptyString(assignedOrderInfo.get("SerialNo").toString().trim());
                        serialNumberTextViewValue.setText(serialNo);
                    }
                    if (assignedOrderInfo.containsKey("UnitNo")) {
                        String unitNo = AppConstants.ParseNullEmptyString(assignedOrderInfo.get("UnitNo").toString().trim());
                        unitNumberTextViewValue.setText(unitNo);
                    }
                    // The model label is built as "description ( number )", the format
                    // HitWebService splits back on " (". For description "Loader" and number "950"
                    // the label reads "Loader ( 950 )".
                    String modelNo = assignedOrderInfo.containsKey("ModelNo") ? AppConstants.ParseNullEmptyString(assignedOrderInfo.get("ModelNo").toString().trim()) : "";
                    String modelDesc = assignedOrderInfo.containsKey("ModelDescription") ? AppConstants.ParseNullEmptyString(assignedOrderInfo.get("ModelDescription").toString().trim()) : "";
                    modelCodeTextViewValue.setText(modelDesc.trim() + " ( " + modelNo.trim() + " )");
                    if (assignedOrderInfo.containsKey("ManufacturerCode"))
                        manfCode = AppConstants.ParseNullEmptyString(assignedOrderInfo.get("ManufacturerCode").toString().trim());
                    if (assignedOrderInfo.containsKey("Manufacturer"))
                        manfDesc = AppConstants.ParseNullEmptyString(assignedOrderInfo.get("Manufacturer").toString().trim());
                    String customerCode = assignedOrderInfo.containsKey("CustomerCode") ? AppConstants.ParseNullEmptyString(assignedOrderInfo.get("CustomerCode").toString().trim()) : "";
                    String customerDesc = assignedOrderInfo.containsKey("Customer") ? AppConstants.ParseNullEmptyString(assignedOrderInfo.get("Customer").toString().trim()) : "";
                    // Set before the customer text is written so onTextChanged, comparing the
                    // field with customerCodeVal, treats the prefilled customer as selected.
                    isDataSetManually = true;
                    // Stored as "code | name"; HitWebService later splits this on "|" into
                    // customer code and contact name.
                    customerCodeVal = customerCode + " | " + customerDesc;
                    customerCodeautoCompleteTextView.setText(customerCodeVal);
                    isExisting=true;
                    // Re-reading the existing-equipment flags here restores SendSMS and SendEmail
                    // in case onTextChanged had switched them to the new-equipment values.
                    HashMap<String, String> settingCollection = (HashMap<String, String>) getIntent().getSerializableExtra("SettingsMap");
                    if (settingCollection != null) {
                        if (settingCollection.containsKey("SendSMS")) {
                            String sendSMS = settingCollection.get("SendSMS");
                            if (sendSMS != null || sendSMS.equalsIgnoreCase(""))
                                SendSMS = Boolean.parseBoolean(sendSMS);
                        }
                        if (settingCollection.containsKey("SendEmail")) {
                            String sendEmail = settingCollection.get("SendEmail");
                            if (sendEmail != null || sendEmail.equalsIgnoreCase(""))
                                SendEmail = Boolean.parseBoolean(sendEmail);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableOrDisableControls() {
        // With no network every lookup field and the send button are disabled, since suggestions
        // and sending both need a connection.
        if (!haveNetworkConnection()) {
            employeeCodeautoCompleteTextView.setEnabled(false);
            customerCodeautoCompleteTextView.setEnabled(false);
            modelCodeautoCompleteTextView.setEnabled(false);
            btnEnableDisable(false);
        } else {
            // Online, the button is only ever enabled here, never disabled, so a button disabled
            // elsewhere stays so until the form is complete.
            if (SessionHelper.IsMobileView() && showEnabledNotificationButton()) {
                btnEnableDisable(true);
            }
            employeeCodeautoCompleteTextView.setEnabled(true);
            // For the current service order the equipment and customer come from the order, so
            // both fields are locked and the customer field loses its compound drawables.
            if (isForCurrentSOS) {
                modelCodeautoCompleteTextView.setEnabled(false);
                customerCodeautoCompleteTextView.setEnabled(false);
                customerCodeautoCompleteTextView.setCompoundDrawables(null, null, null, null);
            } else {
                modelCodeautoCompleteTextView.setEnabled(true);
                customerCodeautoCompleteTextView.setEnabled(true);
            }
        }
    }
    private void initView() {

        try {
            // Unchecked cast of the intent's SettingsMap; any failure is printed and every flag
            // keeps its false default.
            HashMap<String, String> settingCollection = (HashMap<String, String>) getIntent().getSerializableExtra("SettingsMap");
            if (settingCollection != null) {
                if (settingCollection.containsKey("eServiceSendSmS")) {
                    String eServiceSendSms = settingCollection.get("eServiceSendSmS");
                    // Boolean.parseBoolean is true only for "true" in any letter case, so any
                    // other stored text leaves the flag false.
                    if (eServiceSendSms != null || eServiceSendSms.equalsIgnoreCase(""))
                        eServiceSendSmS = Boolean.parseBoolean(eServiceSendSms);
                }
                if (settingCollection.containsKey("SendSMS")) {
                    String sendSMS = settingCollection.get("SendSMS");
                    if (sendSMS != null || sendSMS.equalsIgnoreCase(""))
                        SendSMS = Boolean.parseBoolean(sendSMS);
                }
                if (settingCollection.containsKey("SendEmail")) {
                    String sendEmail = settingCollection.get("SendEmail");
                    if (sendEmail != null || sendEmail.equalsIgnoreCase(""))
                        SendEmail = Boolean.parseBoolean(sendEmail);
                }
                if (settingCollection.containsKey("newSendSMS")) {
                    String newSendSMS = settingCollection.get("newSendSMS");
                    if (newSendSMS != null || newSendSMS.equalsIgnoreCase(""))
                        this.newSendSMS = Boolean.parseBoolean(newSendSMS);
                }
                if (settingCollection.containsKey("newSendEmail")) {
                    String newSendEmail = settingCollection.get("newSendEmail");
                    if (newSendEmail != null || newSendEmail.equalsIgnoreCase(""))
                        this.newSendEmail = Boolean.parseBoolean(newSendEmail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtRFQServiceOrder = findViewById(R.id.txtRFQServiceOrder);
        // Current-order mode shows "orderNo - segmentNo" in bold; otherwise the label is removed
        // from the layout entirely.
        if (isForCurrentSOS) {
            txtRFQServiceOrder.setTypeface(null, Typeface.BOLD);
            try {
                String serviceOrderNo = getIntent().getStringExtra("ServiceOrderNo");
                String segmentOrderNo = getIntent().getStringExtra("ServiceOrderSegmentNo");
                txtRFQServiceOrder.setText(serviceOrderNo + " - " + segmentOrderNo);
            } catch (Exception e) {
                e.printStackTrace();
                txtRFQServiceOrder.setText("N/A");
            }
        } else txtRFQServiceOrder.setVisibility(View.GONE);
        TextView txtTitleServiceQuote = (TextView) findViewById(R.id.txtTitleServiceQuote);
        txtTitleServiceQuote.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));

        TextView equipmentDetailsTextView = (TextView) findViewById(R.id.equipmentDetailsTextView);
        equipmentDetailsTextView.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));
        equipmentDetailsTextView.setText(getResources().getString(R.string.equipmentdetails) + " :");
        modelCodeautoCompleteTextView = (ExtendedAutoCompleteTextView) findViewById(R.id.modelCodeautoCompleteTextView);
        modelCodeautoCompleteTextView.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
        // The suggestion threshold comes from an integer resource shared by the model, customer
        // and employee fields.
        modelCodeautoCompleteTextView.setThreshold(getResources().getInteger(R.integer.serviceQuoteRequestThreshold));
        // Allow only 30 characters in Model Field
        modelCodeautoCompleteTextView.setFilters(new InputFilter[]{EMOJI_FILTER, new InputFilter.LengthFilter(30)});
        AutoSuggestAdapter autoSuggestAdapter = new AutoSuggestAdapter(ServiceQuoteRequest.this, AppConstants.AutoSuggestTypes.SERVICE_QUOTE_REQUEST_EQUIPMENT_DETAILS.toString());
        modelCodeautoCompleteTextView.setAdapter(autoSuggestAdapter);
        modelCodeautoCompleteTextView.setOnItemClickListener(onItemClickListener);
        modelCodeautoCompleteTextView.addTextChangedListener(setTextWatcherAdapter(modelCodeautoCompleteTextView));
        // Both focus branches hide the soft keyboard; focus only changes whether the cursor is
        // drawn.
        modelCodeautoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ShowHideKeyBoard(v, false);
                    if (modelCodeautoCompleteTextView != null) {
                        modelCodeautoCompleteTextView.setCursorVisible(true);
                    }

                } else {
                    if (modelCodeautoCompleteTextView != null) {
                        modelCodeautoCompleteTextView.setCursorVisible(false);
                    }
                    ShowHideKeyBoard(v, false);

                }
            }
        });
        modelCodeautoCompleteTextView.requestFocus();

        TextView modelCodeTextView = (TextView) findViewById(R.id.modelCodeTextView);
        modelCodeTextView.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT));
        modelCodeTextView.setText(getResources().getString(R.string.model) + " :");

        modelCodeTextViewValue = (TextView) findViewById(R.id.modelCodeTextViewValue);
        modelCodeTextViewValue.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT));

        TextView serialNumberTextView = (TextView) findViewById(R.id.serialNumberTextView);
        serialNumberTextView.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT));
        serialNumberTextView.setText(getResources().getString(R.string.serialno) + " :");
        serialNumberTextViewValue = (TextView) findViewById(R.id.serialNumberTextViewValue);
        serialNumberTextViewValue.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT));
        TextView unitNumberTextView = (TextView) findViewById(R.id.unitNumberTextView);
        unitNumberTextView.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT));
        unitNumberTextView.setText(getResources().getString(R.string.unit) + " :");
        unitNumberTextViewValue = (TextView) findViewById(R.id.unitNumberTextViewValue);
        unitNumberTextViewValue.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT));

        TextView customerDetailsTextView = (TextView) findViewById(R.id.customerDetailsTextView);
        customerDetailsTextView.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));
        customerDetailsTextView.setText(getResources().getString(R.string.customerdetails) + " :");
        customerCodeautoCompleteTextView = (ExtendedAutoCompleteTextView) findViewById(R.id.customerCodeautoCompleteTextView);
        customerCodeautoCompleteTextView.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
        customerCodeautoCompleteTextView.setOnItemClickListener(customerCodeItemClickListener);
        customerCodeautoCompleteTextView.setThreshold(getResources().getInteger(R.integer.serviceQuoteRequestThreshold));
        // The customer field gets the emoji filter only when AppConstants.CULTURE_ID is 1;
        // otherwise no input filter is set on it here.
        if (AppConstants.CULTURE_ID == 1)
            customerCodeautoCompleteTextView.setFilters(new InputFilter[]{EMOJI_FILTER});
        AutoSuggestAdapter autoSuggestAdapter2 = new AutoSuggestAdapter(ServiceQuoteRequest.this, AppConstants.AutoSuggestTypes.SERVICE_QUOTE_REQUEST_CUSTOMER_DETAILS.toString());
        customerCodeautoCompleteTextView.setAdapter(autoSuggestAdapter2);
        customerCodeautoCompleteTextView.addTextChangedListener(setTextWatcherAdapter(customerCodeautoCompleteTextView));

        employeeCodeautoCompleteTextView = (ExtendedAutoCompleteTextView) findViewById(R.id.employeeCodeautoCompleteTextView);
        employeeCodeautoCompleteTextView.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
        employeeCodeautoCompleteTextView.setThreshold(getResources().getInteger(R.integer.serviceQuoteRequestThreshold));
        employeeCodeautoCompleteTextView.setFilters(new InputFilter[]{EMOJI_FILTER});
        AutoSuggestAdapter autoSuggestAdapter3 = new AutoSuggestAdapter(ServiceQuoteRequest.this, AppConstants.AutoSuggestTypes.SERVICE_QUOTE_REQUEST_EMPLOYEE_DETAILS.toString());
        employeeCodeautoCompleteTextView.setAdapter(autoSuggestAdapter3);
        employeeCodeautoCompleteTextView.addTextChangedListener(setTextWatcherAdapter(employeeCodeautoCompleteTextView));
        employeeCodeautoCompleteTextView.setOnItemClickListener(employeeCodeAutoItemClickListener);

        mobileNumberautoCompleteTextView = (ExtendedAutoCompleteTextView) findViewById(R.id.mobileNumberautoCompleteTextView);
        mobileNumberautoCompleteTextView.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
        mobileNumberautoCompleteTextView.addTextChangedListener(setTextWatcherAdapter(mobileNumberautoCompleteTextView));
        // Visibility here also steers isAllowAccess, which requires a mobile number only while
        // this field is shown.
        if (eServiceSendSmS) {
            mobileNumberautoCompleteTextView.setVisibility(View.VISIBLE);
        } else {
            mobileNumberautoCompleteTextView.setVisibility(View.GONE);
        }

        emailAutoCompleteTextView = (ExtendedAutoCompleteTextView) findViewById(R.id.emailAutoCompleteTextView);
        emailAutoCompleteTextView.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
        emailAutoCompleteTextView.addTextChangedListener(setTextWatcherAdapter(emailAutoCompleteTextView));

        TextView programDetailsTextView = (TextView) findViewById(R.id.programDetailsTextView);
        programDetailsTextView.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));
        programDetailsTextView.setText(getResources().getString(R.string.programDetails) + " :");
        textArea_information = (TextInputEditText) findViewById(R.id.textArea_information);
        textArea_information.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
        // Program details accept at most 500 characters and reject emoji through EMOJI_FILTER.
        textArea_information.setFilters(new InputFilter[]{EMOJI_FILTER, new InputFilter.LengthFilter(500)});
        TextView maxWordCountTextView = (TextView) findViewById(R.id.maxWordCountTextView);
        maxWordCountTextView.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT));

        TextView addPartsTxt = (TextView) findViewById(R.id.addPartsTxt);
        addPartsTxt.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));
        addPartsTxt.setText(getResources().getString(R.string.parts) + " :");

        TextView addLaborsTxt = (TextView) findViewById(R.id.addLaborsTxt);
        addLaborsTxt.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));
        addLaborsTxt.setText(getResources().getString(R.string.labor) + " :");
        btnAddPart = (Button) findViewById(R.id.btnAddPart);
        btnAddPart.setOnClickListener(this);
        btnAddLabors = (Button) findViewById(R.id.btnAddLabors);
        btnAddLabors.setOnClickListener(this);
        rfqBtnBack = (Button) findViewById(R.id.rfqBtnBack);
        rfqBtnBack.setOnClickListener(this);
        partsListLayout = (LinearLayout) findViewById(R.id.partsListLayout);
        laborsListLayout = (LinearLayout) findViewById(R.id.laborsListLayout);
        parts_show_more_less = (TextView) findViewById(R.id.parts_show_more_less);
        parts_show_more_less.setOnClickListener(this);
        labors_show_more_less = (TextView) findViewById(R.id.labors_show_more_less);
        labors_show_more_less.setOnClickListener(this);


        sendNotification = (Button) findViewById(R.id.btnSendNotification);
        sendNotification.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));
        sendNotification.setOnClickListener(this);
        // Outside mobile view or without network the button starts disabled; otherwise it is
        // enabled only if the form is already complete.
        if (SessionHelper.IsMobileView() && haveNetworkConnection()) {
            if (showEnabledNotificationButton())
                btnEnableDisable(true);
        } else btnEnableDisable(false);
        clearNotification = (Button) findViewById(R.id.btnClearNotification);
        clearNotification.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));
        clearNotification.setOnClickListener(this);

        ImageView addContactButton = (ImageView) findViewById(R.id.addContactButton);
        addContactButton.setOnClickListener(this);

        // Created after every view is wired and before bindData runs; onTextChanged, the contact
        // result and the employee picker all read and replace them.
        phoneNumberList = new ArrayList<String>();
        emailIdList = new ArrayList<String>();

    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                long arg) {


            // Each suggestion string carries five " | "-separated fields: serial, unit, model,
            // manufacturer code and manufacturer description, read by index below.
            String selectionValue = (String) modelCodeautoCompleteTextView.getAdapter().getItem(position);

            String[] selectionValues = selectionValue.split(" \\| ");//Split with " | " as delimiter
            serialNumberTextViewValue.setText(selectionValues[0]);
            unitNumberTextViewValue.setText(selectionValues[1]);
            modelCodeTextViewValue.setText(selectionValues[2]);
            manfCode = selectionValues[3];
            manfDesc = selectionValues[4];
            // The adapter's raw rows line up with its suggestion strings, so the row at the same
            // position supplies the equipment's customer id and name.
            @SuppressWarnings("unchecked")
            ArrayList<Map<Object, Object>> modelCodeAutoComplete = ((AutoSuggestAdapter) modelCodeautoCompleteTextView.getAdapter()).GetItems();
            if (modelCodeAutoComplete != null && !modelCodeAutoComplete.isEmpty()) {
                isCustomerSelected = true;
                isDataSetManually = false;
                isExisting=true;
                // Picking existing equipment restores the SendSMS/SendEmail settings that typing
                // an unknown model may have replaced with the new-equipment ones.
                HashMap<String, String> settingCollection = (HashMap<String, String>) getIntent().getSerializableExtra("SettingsMap");
                if (settingCollection != null) {
                    if (settingCollection.containsKey("SendSMS")) {
                        String sendSMS = settingCollection.get("SendSMS");
                        if (sendSMS != null || sendSMS.equalsIgnoreCase(""))
                            SendSMS = Boolean.parseBoolean(sendSMS);
                    }
                    if (settingCollection.containsKey("SendEmail")) {
                        String sendEmail = settingCollection.get("SendEmail");
                        if (sendEmail != null || sendEmail.equalsIgnoreCase(""))
                            SendEmail = Boolean.parseBoolean(sendEmail);
                    }
                }
                Map<Object, Object> row = modelCodeAutoComplete.get(position);
                customerCodeautoCompleteTextView.setText(String.format("%s | %s", row.get(getResources().getString(R.string.customerId)).toString(), row.get(getResources().getString(R.string.customerName)).toString().trim()));
            }
            // Focus moves to the customer field and the model field is emptied; the chosen
            // equipment now lives in the three labels, which isAllowAccess reads first.
            customerCodeautoCompleteTextView.requestFocus();
            modelCodeautoCompleteTextView.setText("");
        }
    };


    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden for every click before dispatching on the view id.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(textArea_information.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        switch (v.getId()) {
            case R.id.btnSendNotification:
                // Sending only happens in mobile view; btnEnableDisable also keeps the button
                // disabled outside it.
                if (SessionHelper.IsMobileView()) {
                    // Disabled at once so a second tap cannot start another send; it is re-enabled
                    // when offline, by doInBackground on bad input and in onPostExecute.
                    btnEnableDisable(false);
                    if (!haveNetworkConnection()) {
                        btnEnableDisable(true);
                        UIHelper.showAlertDialog(ServiceQuoteRequest.this, getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), ServiceQuoteRequest.this);
                        return;
                    }
                    // Commas become ";" before the SMS and email checks and before HitWebService
                    // reads the fields.
                    checkForComma();
                    // If numbers are present but SMS is not allowed, or emails present but email
                    // not allowed, a warning appears and the request is sent after OK, 100 ms
                    // later on the main thread. Only the SMS warning shows when both apply.
                    if (!SendSMS && mobileNumberautoCompleteTextView.getText().toString().trim().length() > 0) {
                        UIHelper.showAlertDialog(ServiceQuoteRequest.this, getResources().getString(R.string.warning), getResources().getString(R.string.rfq_alert), getResources().getString(R.string.ok), new ICallBackHelper() {
                            @Override
                            public void callBack(Object result) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        new HitWebService().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                }, 100L);
                            }
                        });
                    } else if (!SendEmail && (emailAutoCompleteTextView.getText().toString().trim().length() > 0)) {
                        UIHelper.showAlertDialog(ServiceQuoteRequest.this, getResources().getString(R.string.warning), getResources().getString(R.string.rfq_alert_email), getResources().getString(R.string.ok), new ICallBackHelper() {
                            @Override
                            public void callBack(Object result) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        new HitWebService().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                }, 100L);
                            }
                        });
                    } else new HitWebService().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                break;

            case R.id.btnClearNotification:
                clearNotification();
                break;

            case R.id.addContactButton:
                openContact();
                break;
            case R.id.btnAddPart:
                addRFQParts();
                break;
            case R.id.btnAddLabors:
                addRFQLabors();
                break;
            case R.id.parts_show_more_less:
                // Flips the expanded state, then partsShowMoreLess redraws the rows to match.
                if (!isPartsShowMoreEnable) {
                    isPartsShowMoreEnable = true;
                } else {
                    isPartsShowMoreEnable = false;
                }
                partsShowMoreLess();
                break;
            case R.id.rfqBtnBack:
                finish();
                break;
            case R.id.labors_show_more_less:
                if (!isLaborsShowMoreEnable) {
                    isLaborsShowMoreEnable = true;
                } else {
                    isLaborsShowMoreEnable = false;
                }
                laborsShowMoreLess();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including from the contact and RFQ pickers, so
        // control states follow the current network and mode.
        enableOrDisableControls();
    }


    private void clearNotification() {
        // Clearing the model and both flags before bindData lets bindData prefill equipment and
        // customer again from the assigned order, if the intent has one.
        modelCodeautoCompleteTextView.setText("");
        isCustomerSelected = false;
        isDataSetManually = false;
        bindData();
        textArea_information.setText("");
        employeeCodeautoCompleteTextView.setText("");
        mobileNumberautoCompleteTextView.setText("");
        emailAutoCompleteTextView.setText("");
        // The button is disabled here; it comes back only through onTextChanged or the customer
        // picker once the form is complete again.
        btnEnableDisable(false);
        phoneNumberList.clear();
        emailIdList.clear();
        // Lists are emptied, their views rebuilt empty and hidden, and the counters reset to 1 so
        // the next added row reads index 0.
        if (partsList != null && partsList.size() > 0)
            partsList.clear();
        updatePartsListView();
        partsCount = 1;
        if (laborsList != null && laborsList.size() > 0)
            laborsList.clear();
        updateLaborsListView();
        laborsCount = 1;
        // bindData's setText leaves the customer field as is, so current-order mode locks it again
        // here.
        if (isForCurrentSOS) {
            customerCodeautoCompleteTextView.setEnabled(false);
            customerCodeautoCompleteTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    private void openContact() {
        // The fields' current text is split on ";" into the lists so entries from ContactActivity
        // are merged with what was typed. With mobile empty and email "a@x;b@y", phoneNumberList
        // becomes [""] and emailIdList [a@x, b@y]; the empty entry is dropped when the numbers are
        // shown.
        String mobileNumbers = mobileNumberautoCompleteTextView.getText().toString();
        String emailAds = emailAutoCompleteTextView.getText().toString();
        if (!(TextUtils.isEmpty(mobileNumbers) && TextUtils.isEmpty(emailAds))) {
            String[] mobileNumber = mobileNumbers.split(";");
            String[] emailAddress = emailAds.split(";");
            phoneNumberList.clear();
            emailIdList.clear();
            Collections.addAll(phoneNumberList, mobileNumber);
            Collections.addAll(emailIdList, emailAddress);
        }
        Intent in = new Intent(this, ContactActivity.class);
        // using start Activity for Result to get selected contacts to show in editText
        startActivityForResult(in, PICK_CONTACT);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case (PICK_CONTACT):
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        ArrayList<String> phoneNumber = data.getStringArrayListExtra(getResources().getString(R.string.phoneNumberList));
                        ArrayList<String> emailId = data.getStringArrayListExtra(getResources().getString(R.string.emailIdList));
                        // Missing list extras make addAll throw, which the catch prints without
                        // changing the fields.
                        phoneNumberList.addAll(phoneNumber);
                        emailIdList.addAll(emailId);
                        // Numbers are shown only when both SMS flags allow them and emails only
                        // when SendEmail does; otherwise the picks stay in the lists only.
                        if (eServiceSendSmS && SendSMS)
                            addPhoneNumbersToTextView();
                        if (SendEmail)
                            addEmailIdToTextView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case PARTS_RFQ_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        // The local partsList shadows the field; this.partsList below is the
                        // activity's list.
                        HashMap<Object, Object> partsList = (HashMap<Object, Object>) data.getSerializableExtra("PartsList");
                        String partsQuantity = data.getStringExtra("PartsQuantity");
                        if (partsList != null && partsList.size() > 0) {
                            // A missing quantity is stored as "", so every part map carries a
                            // "PartQuantity" key for addViewTolay to read.
                            if (partsQuantity != null)
                                partsList.put("PartQuantity", partsQuantity);
                            else
                                partsList.put("PartQuantity", "");
                            Log.e("Data", partsList.toString());
                        }
                        if (partsList != null && partsList.size() > 0)
                            this.partsList.add(partsList);
                        addPartsToList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case LABORS_RFQ_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        // Same flow as parts, with the quantity stored under "LaborsQuantity" and
                        // rows drawn from laborsList.
                        HashMap<Object, Object> labors = (HashMap<Object, Object>) data.getSerializableExtra("LaborsList");
                        String laborsQuantity = data.getStringExtra("LaborsQuantity");
                        if (labors != null && labors.size() > 0) {
                            if (laborsQuantity != null)
                                labors.put("LaborsQuantity", laborsQuantity);
                            else
                                labors.put("LaborsQuantity", "");
                            Log.e("Data", labors.toString());
                        }
                        if (labors != null && labors.size() > 0)
                            laborsList.add(labors);
                        addLaborsToList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void addPhoneNumbersToTextView() {
        if (!phoneNumberList.isEmpty()) {
            // Removing Duplicate Values
            Set<String> set = new HashSet<String>(phoneNumberList);
            phoneNumberList = new ArrayList<String>(set);
            if (phoneNumberList.contains(""))
                phoneNumberList.remove("");
            // Allowed only 5 contacts in SMS
            phoneNumberList = phoneNumberList.size() > 5 ? phoneNumberList.subList(0, 5) : phoneNumberList;
            StringBuilder str = new StringBuilder();
            str.append(TextUtils.join(";", phoneNumberList.toArray()));
            mobileNumberautoCompleteTextView.setText(str);
        }
    }

    private void addEmailIdToTextView() {
        if (!emailIdList.isEmpty()) {
            // Removing Duplicate Values
            Set<String> set = new HashSet<String>(emailIdList);
            emailIdList = new ArrayList<String>(set);
            if (emailIdList.contains(""))
                emailIdList.remove("");
            // Emails follow the same rule as numbers: duplicates and empty entries removed, then
            // at most five joined by ";".
            emailIdList = emailIdList.size() > 5 ? emailIdList.subList(0, 5) : emailIdList;
            StringBuilder str = new StringBuilder();
            str.append(TextUtils.join(";", emailIdList.toArray()));
            emailAutoCompleteTextView.setText(str);
        }
    }

    private boolean isAutocompleteTextViewFilled(AutoCompleteTextView autoCompleteTextView) {
        boolean isFilled = false;
        if (!TextUtils.isEmpty(autoCompleteTextView.getText().toString())) {
            isFilled = true;
        }
        return isFilled;
    }

    private boolean isCustomerAutocompleteTextViewFilledAndValid(AutoCompleteTextView autoCompleteTextView) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(autoCompleteTextView.getText().toString()) && autoCompleteTextView.getAdapter().getCount() > 0) {
            isValid = true;
        }
        return isValid;
    }

    private TextWatcherAdapter setTextWatcherAdapter(AutoCompleteTextView autoCompleteTextView) {
        // Each field gets its own adapter that calls back into onTextChanged with that field as
        // the view.
        return new TextWatcherAdapter(autoCompleteTextView, this);
    }

    private AdapterView.OnItemClickListener employeeCodeAutoItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view,
                                int position, long arg) {
            try {
                // The typed numbers and emails are read back into the lists first so the
                // employee's contact is merged with them, as in openContact.
                String mobileNumbers = mobileNumberautoCompleteTextView.getText().toString();
                String emailAds = emailAutoCompleteTextView.getText().toString();
                if (!(TextUtils.isEmpty(mobileNumbers) && TextUtils.isEmpty(emailAds))) {
                    String[] mobileNumber = mobileNumbers.split(";");
                    String[] emailAddress = emailAds.split(";");
                    phoneNumberList.clear();
                    emailIdList.clear();
                    Collections.addAll(phoneNumberList, mobileNumber);
                    Collections.addAll(emailIdList, emailAddress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            @SuppressWarnings("unchecked")
            ArrayList<Map<Object, Object>> employeeCodeAutoComplete = ((AutoSuggestAdapter) employeeCodeautoCompleteTextView.getAdapter()).GetItems();
            if (employeeCodeAutoComplete != null && !employeeCodeAutoComplete.isEmpty()) {
                Map<Object, Object> row = employeeCodeAutoComplete.get(position);

                // The row's telephone and email are read with resource strings as keys; with both,
                // each is added only if its flags allow; with one, just that one; with neither,
                // both fields are cleared and an information alert is shown.
                if (!TextUtils.isEmpty((String) row.get(getResources().getString(R.string.telephone))) &&
                        !TextUtils.isEmpty((String) row.get(getResources().getString(R.string.emailId)))) {
                    if (eServiceSendSmS && SendSMS) {
                        phoneNumberList.add((String) row.get(getResources().getString(R.string.telephone)));
                        addPhoneNumbersToTextView();
                    }
                    if (SendEmail) {
                        emailIdList.add((String) row.get(getResources().getString(R.string.emailId)));
                        addEmailIdToTextView();
                    }
                } else if (!TextUtils.isEmpty((String) row.get(getResources().getString(R.string.telephone)))) {
                    if (eServiceSendSmS && SendSMS) {
                        phoneNumberList.add((String) row.get(getResources().getString(R.string.telephone)));
                        addPhoneNumbersToTextView();
                    }
                } else if (!TextUtils.isEmpty((String) row.get(getResources().getString(R.string.emailId)))) {
                    if (SendEmail) {
                        emailIdList.add((String) row.get(getResources().getString(R.string.emailId)));
                        addEmailIdToTextView();
                    }
                } else {
                    mobileNumberautoCompleteTextView.setText("");
                    emailAutoCompleteTextView.setText("");
                    UIHelper.showInformationAlert(ServiceQuoteRequest.this, getResources().getString(R.string.contactDetailsNotFound), ServiceQuoteRequest.this);

                }
            }
            // The employee field is emptied after every pick; it only feeds contacts and is not
            // sent with the request.
            employeeCodeautoCompleteTextView.setText("");
        }
    };

    /**
     * Rejects the whole inserted text when any character is a surrogate or OTHER_SYMBOL: returning
     * "" drops the insertion and null keeps it. Pasting "ab" followed by an emoji inserts nothing,
     * because the emoji is a surrogate pair.
     */
    public InputFilter EMOJI_FILTER = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));

                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }

            return null;
        }
    };


    /*
    * TextWatcher Listener
    * */
    @Override
    public void onTextChanged(EditText view, final String s) {
        // A model typed with no matching suggestions counts as new equipment: labels and
        // manufacturer are cleared, SendSMS/SendEmail switch to the newSendSMS/newSendEmail
        // settings, and the customer field is cleared.
        if (view.getId() == modelCodeautoCompleteTextView.getId() && modelCodeautoCompleteTextView.getAdapter().getCount() == 0) {
            serialNumberTextViewValue.setText("");unitNumberTextViewValue.setText("");modelCodeTextViewValue.setText("");manfCode ="";manfDesc="";
            isExisting=false;
            HashMap<String, String> settingCollection = (HashMap<String, String>) getIntent().getSerializableExtra("SettingsMap");
            if (settingCollection != null) {
                if (settingCollection.containsKey("newSendSMS")) {
                    String newSendSMS = settingCollection.get("newSendSMS");
                    if (newSendSMS != null || newSendSMS.equalsIgnoreCase(""))
                        SendSMS = Boolean.parseBoolean(newSendSMS);
                }
                if (settingCollection.containsKey("newSendEmail")) {
                    String newSendEmail = settingCollection.get("newSendEmail");
                    if (newSendEmail != null || newSendEmail.equalsIgnoreCase(""))
                        SendEmail = Boolean.parseBoolean(newSendEmail);
                }
            }
            customerCodeautoCompleteTextView.setText("");
            // Once the model field is empty again, bindData restores the assigned order's
            // equipment and customer and their settings.
            if(modelCodeautoCompleteTextView.getText().toString().equalsIgnoreCase("")){
                bindData();
            }
        }
        else if (view.getId() == mobileNumberautoCompleteTextView.getId()) {
            String mobileNumbers = mobileNumberautoCompleteTextView.getText().toString();
            // Commas count as separators when counting entries, though the field text itself is
            // changed only in checkForComma.
            if (mobileNumbers.contains(","))
                mobileNumbers = mobileNumbers.replace(",", ";");
            String[] mobileNumber = mobileNumbers.split(";");
            int length = mobileNumber.length;
            // Over five entries the length filter freezes the text at its current length and
            // runnableUpdateText drops the last two characters after 500 ms. "1;2;3;4;5;6" splits
            // into six, so it is trimmed to "1;2;3;4;5". A trailing ";" alone is fine, since split
            // drops trailing empty parts.
            if (length > 5) {
                // Allowed only 5 contacts in SMS
                mobileNumberautoCompleteTextView.setFilters(new InputFilter[]{EMOJI_FILTER, new InputFilter.LengthFilter(s.length())});
                handler.postDelayed(runnableUpdateText, 500);
            } else {
                // Allowed 5 contacts in SMS
                mobileNumberautoCompleteTextView.setFilters(new InputFilter[]{EMOJI_FILTER});
                // At five or fewer entries the length cap is removed; an emptied field also
                // empties the list so later merges start clean.
                if (mobileNumbers.equalsIgnoreCase("") && phoneNumberList.size() > 0)
                    phoneNumberList.clear();
            }
        } else if (view.getId() == emailAutoCompleteTextView.getId()) {
            String emailIds = emailAutoCompleteTextView.getText().toString();
            if (emailIds.contains(",")) {
                emailIds = emailIds.replace(",", ";");
            }
            String[] emails = emailIds.split(";");
            int length = emails.length;
            if (length > 5) {
                emailAutoCompleteTextView.setFilters(new InputFilter[]{EMOJI_FILTER, new InputFilter.LengthFilter(s.length())});
                handler.postDelayed(runnableUpdateText, 500);
            } else {
                emailAutoCompleteTextView.setFilters(new InputFilter[]{EMOJI_FILTER});
                if (emailIds.equalsIgnoreCase("") && emailIdList.size() > 0)
                    emailIdList.clear();
            }
        } else if (view.getId() == customerCodeautoCompleteTextView.getId()) {
            // The customer counts as selected when its text still equals the prefilled value, or
            // when the customer or model adapter currently has suggestions; otherwise selection
            // and the prefilled mark are both dropped.
            if (isDataSetManually && customerCodeautoCompleteTextView.getText().toString().trim().equalsIgnoreCase(customerCodeVal)) {
                isCustomerSelected = true;
            } else if (customerCodeautoCompleteTextView.getAdapter().getCount() > 0) {
                isCustomerSelected = true;
                isDataSetManually = false;
            } else if (modelCodeautoCompleteTextView.getAdapter().getCount() > 0) {
                isCustomerSelected = true;
                isDataSetManually = false;
            } else {
                isCustomerSelected = false;
                isDataSetManually = false;
            }
        }
        // Whichever field changed, the send button is recomputed from isAllowAccess.
        if (isAllowAccess()) btnEnableDisable(true);
        else btnEnableDisable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views, lists and listeners are released here; the lists are cleared and nulled only when
        // they hold items.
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
        // A trim still pending would run on the views nulled here
        handler.removeCallbacks(runnableUpdateText);
        runnableUpdateText = null;
        handler = null;
        textArea_information = null;
        customerCodeItemClickListener = null;
        EMOJI_FILTER = null;
        if (partsList != null && partsList.size() > 0) {
            partsList.clear();
            partsList = null;
        }
        partsCount = 1;
        if (laborsList != null && laborsList.size() > 0) {
            laborsList.clear();
            laborsList = null;
        }
        laborsCount = 1;
        isCustomerSelected = false;
        isDataSetManually = false;
    }

    // Drops the last two characters of the focused field once more than five entries were typed
    private Runnable runnableUpdateText = new Runnable() {
        @Override
        public void run() {
            //trim last 2 characters
            if (mobileNumberautoCompleteTextView.hasFocus()) {
                // Cuts the last two characters of whichever recipient field has focus and puts the
                // cursor at the end; with neither focused nothing changes.
                String mobileString = mobileNumberautoCompleteTextView.getText().subSequence(0, mobileNumberautoCompleteTextView.getText().length() - 2).toString();
                mobileNumberautoCompleteTextView.setText(mobileString);
                mobileNumberautoCompleteTextView.setSelection(mobileString.length());
            } else if (emailAutoCompleteTextView.hasFocus()) {
                String emailString = emailAutoCompleteTextView.getText().subSequence(0, emailAutoCompleteTextView.getText().length() - 2).toString();
                emailAutoCompleteTextView.setText(emailString);
                emailAutoCompleteTextView.setSelection(emailString.length());
            }
            // Removes any other pending posts of this runnable so one trim happens per burst.
            handler.removeCallbacks(runnableUpdateText);

        }
    };

    @Override
    public void NetworkStatusChanged() {
        // Control states follow the network first; then, when online with pending offline
        // transactions or segment texts, an upload starts 100 ms later with no callback.
        enableOrDisableControls();
        if (haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().size() > 0
                || CDHelper.GetOfflineSegmentTextForSync().size() > 0)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SyncOfflineTransactions(null);
                }
            }, 100L);
        }

    }

    private void checkForComma() {
        // Both recipient fields have commas replaced by ";", the separator used by the splitting,
        // joining and server-bound text.
        if (mobileNumberautoCompleteTextView.getText().toString().contains(",")) {
            String replacedMobileNumbers = mobileNumberautoCompleteTextView.getText().toString().replace(",", ";");
            mobileNumberautoCompleteTextView.setText(replacedMobileNumbers);
        }
        if (emailAutoCompleteTextView.getText().toString().contains(",")) {
            String replacedEmailAds = emailAutoCompleteTextView.getText().toString().replace(",", ";");
            emailAutoCompleteTextView.setText(replacedEmailAds);
        }
    }

    /**
     * Handle Keyboard on and off
     */
    @Override
    public void ShowHideKeyBoard(View edittext, boolean isEnable) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // isEnable false hides the keyboard for the view's window; true toggles it with
        // SHOW_IMPLICIT; a null view does nothing.
        if (edittext != null && !isEnable) {
            imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        } else if (edittext != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

    }

    private boolean showEnabledNotificationButton() {
        // True only with equipment (a typed model or all three equipment labels), a customer, at
        // least one recipient and isAllowAccess passing.
        return (modelCodeautoCompleteTextView.getText().toString().length() > 0 || (serialNumberTextViewValue.getText().length() > 0 && unitNumberTextViewValue.getText().length() > 0 && modelCodeTextViewValue.getText().length() > 0)) &&
                customerCodeautoCompleteTextView.getText().length() > 0 && (mobileNumberautoCompleteTextView.getText().length() > 0 || emailAutoCompleteTextView.getText().length() > 0) && isAllowAccess();
    }

    /*
     * Sync Triggers*/
    public void SyncOfflineTransactions(final ICallBackHelper callBackHelper) {
        // The dialog is dismissed when the upload ends.
        final Dialog dialog = UIHelper.showSyncDialog(ServiceQuoteRequest.this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
                // Show Loading
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                // Run in background
                @Override
                protected Boolean doInBackground(Void... voids) {
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                // On Complete
                @Override
                protected void onPostExecute(Boolean status) {
                    // The callback runs only on success and when one was given; the dialog closes
                    // in every case.
                    if (status == true && callBackHelper != null) {
                        callBackHelper.callBack(null);
                    }
                    dialog.dismiss();
                }
            };
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the description, quantity and details views of one inflated row, set as the row's tag.
     */
    static class CustomViewHolderRFQ {
        TextView liPartsLaborsDescritption, rfqQuantity;
        LinearLayout parts_labors_Details;
    }

    /**
     * Multiple Parts Start
     */
    public View addViewTolay(final ArrayList<HashMap<Object, Object>> partsList, final int count, final String partsOrLaborTitle) {
        // Builds the row for item count, a 1-based position read at index count - 1. "Parts"
        // selects Description/PartCode/PartQuantity; any other title selects
        // TaskDescription/TaskCode/LaborsQuantity. Any failure is printed and null is returned.
        CustomViewHolderRFQ holder = new CustomViewHolderRFQ();
        LayoutInflater layoutinflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View partsDynamicLayout = layoutinflater.inflate(R.layout.activity_rfq_add_parts_labors, null, false);
        try {
            holder.liPartsLaborsDescritption = (TextView) partsDynamicLayout.findViewById(R.id.liPartsLaborsDescritption);
            holder.rfqQuantity = (TextView) partsDynamicLayout.findViewById(R.id.rfqQuantity);
            holder.parts_labors_Details = (LinearLayout) partsDynamicLayout.findViewById(R.id.parts_labors_Details);
            partsDynamicLayout.setTag(holder);
            Map<Object, Object> row = partsList.get(count - 1);
            String descriptionTitle = "", codeTitle = "", quantityTitle = "";
            if (partsOrLaborTitle.equalsIgnoreCase("Parts")) {
                descriptionTitle = "Description";
                codeTitle = "PartCode";
                quantityTitle = "PartQuantity";
            } else {
                descriptionTitle = "TaskDescription";
                codeTitle = "TaskCode";
                quantityTitle = "LaborsQuantity";
            }
            final String description = AppConstants.ParseNullEmptyString(row.get(descriptionTitle).toString());
            final String code = AppConstants.ParseNullEmptyString(row.get(codeTitle).toString());
            final String quantity;
            String partsQty = AppConstants.ParseNullEmptyString(row.get(quantityTitle).toString());
            // Quantities other than "N/A" go through Integer.parseInt, so "007" shows as "7"; text
            // that is not a number throws and the row is not built.
            if (!partsQty.equalsIgnoreCase("N/A"))
                quantity = "" + Integer.parseInt(partsQty);
            else
                quantity = partsQty;
            // Description in bold on the first line, code in light font below
            SpannableStringBuilder descriptionText = new SpannableStringBuilder(description + "\n" + code);
            // The first description.length() characters get the bold font and one color; the
            // newline and code get the light font and another. For "Filter" and code "F12", 0 to 6
            // is bold and 6 to 10 light.
            descriptionText.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), 0, description.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            descriptionText.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), description.length(), descriptionText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            descriptionText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), 0, description.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            descriptionText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), description.length(), descriptionText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.liPartsLaborsDescritption.setText(descriptionText);

            holder.rfqQuantity.setTypeface(null, Typeface.NORMAL);
            holder.rfqQuantity.setText(getResources().getString(R.string.qty) + " " + quantity);
            holder.parts_labors_Details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click captures count, so edit and delete act on the list entry at count
                    // - 1 when the row was built; every rebuild captures fresh counts.
                    if (partsOrLaborTitle.equalsIgnoreCase("Parts"))
                        showPartsOptions(description, code, quantity, count);
                    else
                        showLaborsOptions(description, code, quantity, count);
                }
            });
            // The row id is its 1-based position.
            partsDynamicLayout.setId(count);
            return partsDynamicLayout;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void addRFQParts() {
        try {
            // The chosen part comes back in onActivityResult under PARTS_RFQ_REQUEST_CODE.
            Intent intent = new Intent(this, AddPartsRFQ.class);
            startActivityForResult(intent, PARTS_RFQ_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addPartsToList() {
        try {
            // Runs after a part is appended: up to two parts, the new row is added and the toggle
            // hidden; past two it is added only when expanded, else just the toggle is shown.
            if (!partsListLayout.isShown())
                partsListLayout.setVisibility(View.VISIBLE);
            if (partsList.size() <= 2) {
                if (parts_show_more_less.isShown()) {
                    parts_show_more_less.setVisibility(View.GONE);
                }
                partsListLayout.addView(addViewTolay(partsList, partsCount, "Parts"));
            } else if (isPartsShowMoreEnable) {
                partsListLayout.addView(addViewTolay(partsList, partsCount, "Parts"));
            } else {
                if (!parts_show_more_less.isShown())
                    parts_show_more_less.setVisibility(View.VISIBLE);
            }
            // Advanced for every call, keeping partsCount one past the last index. Adding a third
            // part while collapsed adds no row, shows the toggle and sets partsCount to 4.
            partsCount += 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void partsShowMoreLess() {
        try {
            // Redraws from scratch: all parts when expanded, else the first two. The toggle is
            // only visible once more than two parts exist, so size 2 stays inside the list.
            partsListLayout.removeAllViewsInLayout();
            int size = 0;
            if (isPartsShowMoreEnable) {
                size = partsList.size();
                parts_show_more_less.setText(getString(R.string.rfq_showless));
            } else {
                size = 2;
                parts_show_more_less.setText(getString(R.string.rfq_showmore));
            }
            for (int partCount = 1; partCount <= size; partCount++) {
                partsListLayout.addView(addViewTolay(partsList, partCount, "Parts"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full redraw after clearing, editing or deleting: no parts hides the area and resets the
     * toggle; up to two draws them all and collapses; more draws two or all by the expanded flag.
     * Five parts collapsed gives rows 1 and 2 with "show more".
     */
    public void updatePartsListView() {
        try {
            boolean flag = false;
            partsListLayout.removeAllViewsInLayout();
            int partsSize = partsList.size();
            if (partsSize == 0) {
                partsListLayout.setVisibility(View.GONE);
                isPartsShowMoreEnable = false;
                parts_show_more_less.setText(getString(R.string.rfq_showmore));
                parts_show_more_less.setVisibility(View.GONE);
            } else {
                if (partsSize <= 2) {
                    isPartsShowMoreEnable = false;
                    parts_show_more_less.setText(getString(R.string.rfq_showmore));
                    parts_show_more_less.setVisibility(View.GONE);
                    flag = true;
                } else {
                    // default view
                    if (!isPartsShowMoreEnable) {
                        parts_show_more_less.setText(getString(R.string.rfq_showmore));
                        partsSize = 2;
                    } else {
                        parts_show_more_less.setText(getString(R.string.rfq_showless));
                    }
                    flag = true;
                }
            }
            if (flag) {
                for (int partCount = 1; partCount <= partsSize; partCount++) {
                    partsListLayout.addView(addViewTolay(partsList, partCount, "Parts"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPartsOptions(final String partDescription, final String partCode, final String quantity, final int position) {
        try {
            // The menu offers edit and delete for the part at the 1-based position; both rewrite
            // partsList and then redraw everything.
            UIHelper.ShowMenusRFQ(ServiceQuoteRequest.this, partCode, new ICallBackHelper() {
                @Override
                public void callBack(Object result) {
                    // Edit Functionality
                    UIHelper.ShowEditPart(ServiceQuoteRequest.this, partCode, quantity, new ICallBackHelper() {
                        @Override
                        public void callBack(final Object result) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty or positive quantity replaces "PartQuantity" and
                                    // redraws; zero or negative gets a warning and leaves the
                                    // entry as it was.
                                    if (result.toString().equalsIgnoreCase("") || Integer.parseInt(result.toString()) > 0)
                                    {
                                        partsList.get(position - 1).put("PartQuantity", result.toString());
                                        updatePartsListView();
                                    }
                                    else
                                    {
                                        UIHelper.showAlertDialog(ServiceQuoteRequest.this, getResources().getString(R.string.warning), getResources().getString(R.string.partqtygtzero), getResources().getString(R.string.ok), null);
                                    }
                                }
                            }, 100L);

                        }
                    }, null);
                }
            }, new ICallBackHelper() {
                @Override
                public void callBack(Object result) {
                    // Delete Functionality
                    UIHelper.showConfirmationDialog(ServiceQuoteRequest.this, getResources().getString(R.string.deletepart), getResources().getString(R.string.deletepartconfirm),
                            getResources().getString(R.string.yes), getResources().getString(R.string.no),
                            new ICallBackHelper() {
                                @Override
                                public void callBack(Object result) {
                                    // Removing index position - 1 shifts later parts down one;
                                    // partsCount drops by one to stay size + 1, and the redraw
                                    // gives every row its new position.
                                    partsList.remove(position - 1);
                                    partsCount -= 1;
                                    updatePartsListView();
                                }
                            }, null
                    );
                }
            }, getResources().getString(R.string.part));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiple Parts End
     * Multiple Labors Start
     */

    public void addRFQLabors() {
        try {
            // The chosen labor comes back in onActivityResult under LABORS_RFQ_REQUEST_CODE.
            Intent intent = new Intent(this, AddLaborsRFQ.class);
            startActivityForResult(intent, LABORS_RFQ_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same display rules as addPartsToList: up to two labors always drawn, past two only when
     * expanded, else only the toggle is shown.
     */
    public void addLaborsToList() {
        try {
            if (!laborsListLayout.isShown())
                laborsListLayout.setVisibility(View.VISIBLE);
            if (laborsList.size() <= 2) {
                if (labors_show_more_less.isShown()) {
                    labors_show_more_less.setVisibility(View.GONE);
                }
                laborsListLayout.addView(addViewTolay(laborsList, laborsCount, "Labors"));
            } else if (isLaborsShowMoreEnable) {
                laborsListLayout.addView(addViewTolay(laborsList, laborsCount, "Labors"));
            } else {
                if (!labors_show_more_less.isShown())
                    labors_show_more_less.setVisibility(View.VISIBLE);
            }
            // Kept at laborsList.size() + 1 so the next added labor is read from the newest index.
            laborsCount += 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void laborsShowMoreLess() {
        try {
            // Redraws all labors when expanded or the first two when collapsed, switching the
            // toggle text to match.
            laborsListLayout.removeAllViewsInLayout();
            int size = 0;
            if (isLaborsShowMoreEnable) {
                size = laborsList.size();
                labors_show_more_less.setText(getString(R.string.rfq_showless));
            } else {
                size = 2;
                labors_show_more_less.setText(getString(R.string.rfq_showmore));
            }
            for (int laborCount = 1; laborCount <= size; laborCount++) {
                laborsListLayout.addView(addViewTolay(laborsList, laborCount, "Labors"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Labor version of updatePartsListView, with the same empty, up-to-two and past-two cases
     * driven by isLaborsShowMoreEnable.
     */
    public void updateLaborsListView() {
        try {
            boolean flag = false;
            laborsListLayout.removeAllViewsInLayout();
            int laborsSize = laborsList.size();
            if (laborsSize == 0) {
                laborsListLayout.setVisibility(View.GONE);
                isLaborsShowMoreEnable = false;
                labors_show_more_less.setText(getString(R.string.rfq_showmore));
                labors_show_more_less.setVisibility(View.GONE);
            } else {
                if (laborsSize <= 2) {
                    isLaborsShowMoreEnable = false;
                    labors_show_more_less.setText(getString(R.string.rfq_showmore));
                    labors_show_more_less.setVisibility(View.GONE);
                    flag = true;
                } else {
                    if (!isLaborsShowMoreEnable) {
                        labors_show_more_less.setText(getString(R.string.rfq_showmore));
                        laborsSize = 2;
                    } else {
                        labors_show_more_less.setText(getString(R.string.rfq_showless));
                    }
                    flag = true;
                }
            }
            if (flag) {
                for (int laborCount = 1; laborCount <= laborsSize; laborCount++) {
                    laborsListLayout.addView(addViewTolay(laborsList, laborCount, "Labors"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLaborsOptions(final String laborDescription, final String laborCode, final String quantity, final int position) {
        try {
            // Edit stores an empty or positive quantity under "LaborsQuantity"; delete removes the
            // entry at position - 1 and lowers laborsCount, then the list is redrawn.
            UIHelper.ShowMenusRFQ(ServiceQuoteRequest.this, laborCode, new ICallBackHelper() {
                @Override
                public void callBack(Object result) {
                    // Edit Functionality
                    UIHelper.ShowEditPart(ServiceQuoteRequest.this, laborCode, quantity, new ICallBackHelper() {
                        @Override
                        public void callBack(final Object result) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (result.toString().equalsIgnoreCase("") || Integer.parseInt(result.toString()) > 0)
                                    {
                                        laborsList.get(position - 1).put("LaborsQuantity", result.toString());
                                        updateLaborsListView();
                                    }
                                    else
                                    {
                                        UIHelper.showAlertDialog(ServiceQuoteRequest.this, getResources().getString(R.string.warning), getResources().getString(R.string.partqtygtzero), getResources().getString(R.string.ok), null);
                                    }

                                }
                            }, 100L);

                        }
                    }, null);
                }
            }, new ICallBackHelper() {
                @Override
                public void callBack(Object result) {
                    // Delete Functionality
                    UIHelper.showConfirmationDialog(ServiceQuoteRequest.this, getResources().getString(R.string.deletelabor), getResources().getString(R.string.deletelaborconfirm),
                            getResources().getString(R.string.yes), getResources().getString(R.string.no),
                            new ICallBackHelper() {
                                @Override
                                public void callBack(Object result) {
                                    // Later labors shift down one; the redraw re-numbers the rows
                                    // so their captured positions match the list again.
                                    laborsList.remove(position - 1);
                                    laborsCount -= 1;
                                    updateLaborsListView();
                                }
                            }, null
                    );
                }
            }, getResources().getString(R.string.labor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing; this instance is passed to alerts whose dismissal needs no follow-up.
     */
    @Override
    public void callBack(Object result) {

    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    /**
     * Sends the request off the main thread: show() before, saveServiceQuoteRequest in
     * doInBackground, and result handling, form reset and hide() in onPostExecute.
     */
    private class HitWebService extends AsyncTask<String, String, HashMap<Object, Object>> {

        @Override
        protected void onPreExecute() {
            show();
        }

        @Override
        protected void onProgressUpdate(String... text) {
        }

        @SuppressWarnings("unchecked")
        @Override
        protected HashMap<Object, Object> doInBackground(String... params) {
            Object rfqResult = null;
            EquipmentBO equipmentBO;
            String contactName;
            String[] matrixArray;
            String customer;
            try {
                equipmentBO = new EquipmentBO();
                // matrixArray holds model description at 0 and model code at 1; both stay "" when
                // the model label is empty.
                matrixArray = new String[2];
                Arrays.fill(matrixArray, "");
                // "Loader ( 950 )" gives description "Loader" and model code "950"; a model picked
                // from the suggestions is shown as the bare model code.
                if (!TextUtils.isEmpty(modelCodeTextViewValue.getText())) {
                    // The limit of 2 keeps any later " (" inside the model code part; the ")" is
                    // then stripped.
                    String[] model = modelCodeTextViewValue.getText().toString().split(" \\(", 2);//Split with " (" as delimiter
                    matrixArray = model.length > 1 ? new String[]{model[0].trim(), model[1].replace(")", "").trim()} : new String[]{"", model[0].trim()};
                }
                // "C100 | North Yard" splits into customer "C100" and contact "North Yard"; text
                // without " | " is sent whole, with contact " ".
                customer = customerCodeautoCompleteTextView.getText().toString();
                if (customer.contains(" | ")) {
                    //Split with "|" as delimiter
                    String[] customerArray = customer.split("\\|");
                    customer = customerArray[0].trim();
                    contactName = customerArray[1].trim();
                } else
                    contactName = " ";
            } catch (Exception e) {
                // Re-enable the button in case of invalid values, on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnEnableDisable(true);
                    }
                });
                e.printStackTrace();
                return null;
            }
            String serialNo = "", assrtNo = "";
            Map<Object, Object> assignedOrderInfo = null;
            try {
                // The assigned order is looked up again from the intent index; any failure sends
                // the request with no order map.
                serialNo = getIntent().getStringExtra("serviceOrderIndex");
                if (serialNo != null && !serialNo.equalsIgnoreCase(""))
                    assrtNo = "" + Integer.parseInt(serialNo.trim());
                if ((assrtNo != null && !assrtNo.trim().equalsIgnoreCase("")) && Integer.parseInt(assrtNo) >= 0)
                    assignedOrderInfo = SessionHelper.AssginedOrders.get(Integer.parseInt(assrtNo));
            } catch (Exception e) {
                e.printStackTrace();
                assignedOrderInfo = null;
            }
            try {
                rfqResult = equipmentBO.saveServiceQuoteRequest(
                        matrixArray[0],
                        matrixArray[1],
                        serialNumberTextViewValue.getText().toString(),
                        unitNumberTextViewValue.getText().toString().isEmpty() ? modelCodeautoCompleteTextView.getText().toString() : unitNumberTextViewValue.getText().toString(),
                        manfDesc, manfCode,
                        customer,
                        contactName,
                        mobileNumberautoCompleteTextView.getText().toString(),
                        emailAutoCompleteTextView.getText().toString(),
                        textArea_information.getText().toString(), partsList, laborsList, assignedOrderInfo, isForCurrentSOS
                );
                return (HashMap<Object, Object>) rfqResult;
            } catch (Exception e) {
                // The error is shown and the form cleared on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            btnEnableDisable(true);
                            UIHelper.showErrorAlert(ServiceQuoteRequest.this, equipmentBO.ErrorText, ServiceQuoteRequest.this);
                            clearNotification();
                            hide();
                            e.printStackTrace();
                        } catch (Exception ex) {
                            btnEnableDisable(true);
                            ex.printStackTrace();
                        }
                    }
                });
                return null;
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(HashMap<Object, Object> rfqResult) {
            try {
                // The button is re-enabled before the response is read, whatever the outcome.
                btnEnableDisable(true);
                if (rfqResult != null) {
                    // The notification response is either one map or a list of maps, each with
                    // status, type and receiver id; a missing or empty response just clears the
                    // form.
                    if (rfqResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse)) != null &&
                            !rfqResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse)).equals("")) {
                        if (rfqResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse)) instanceof HashMap) {
                            HashMap<Object, Object> result = (HashMap<Object, Object>) rfqResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse));
                            StringBuilder SMSreceivers = new StringBuilder();
                            StringBuilder Emailreceivers = new StringBuilder();
                            String status = (String) result.get(getResources().getString(R.string.statuskey));
                            String type = (String) result.get(getResources().getString(R.string.typekey));
                            String receiverID = (String) result.get(getResources().getString(R.string.receiverIDkey));
                            // A non-success entry is filed under SMS when its type matches the SMS
                            // key, otherwise under email.
                            if (!status.equalsIgnoreCase(getString(R.string.successkey))) {
                                if (type.equalsIgnoreCase(getString(R.string.smskey))) {
                                    //SMS - type
                                    SMSreceivers.append(receiverID);
                                } else {
                                    //EMAIL - type
                                    Emailreceivers.append(receiverID);
                                }
                            }
                            // With no failures the form is cleared; otherwise the failed receivers
                            // are shown first and then the form is cleared.
                            if (SMSreceivers.toString().isEmpty() && Emailreceivers.toString().isEmpty()) {
                                clearNotification();
                            } else {
                                UIHelper.showServiceQuoteErrorAlertDialog(ServiceQuoteRequest.this, SMSreceivers.toString(), Emailreceivers.toString(), ServiceQuoteRequest.this);
                                clearNotification();
                            }
                        } else {
                            // Display the Error or Warning Messages
                            ArrayList<HashMap<Object, Object>> rfqNotificationResult = (ArrayList<HashMap<Object, Object>>) rfqResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse));
                            if (rfqNotificationResult != null && rfqNotificationResult.size() > 0) {
                                StringBuilder SMSreceivers = new StringBuilder();
                                StringBuilder Emailreceivers = new StringBuilder();
                                ArrayList<String> smsReceivers = new ArrayList<String>();
                                ArrayList<String> emailReceivers = new ArrayList<String>();
                                // Every failed entry's receiver goes to the SMS or email list. For
                                // one success and one failed SMS to "555", the SMS text is "555"
                                // and the email text is empty.
                                for (int i = 0; i < rfqNotificationResult.size(); i++) {
                                    // Prepare the String for SMS and Email Receives
                                    String status = (String) rfqNotificationResult.get(i).get(getResources().getString(R.string.statuskey));
                                    String type = (String) rfqNotificationResult.get(i).get(getResources().getString(R.string.typekey));
                                    String receiverID = (String) rfqNotificationResult.get(i).get(getResources().getString(R.string.receiverIDkey));
                                    if (!status.equalsIgnoreCase(getString(R.string.successkey))) {
                                        if (type.equalsIgnoreCase(getString(R.string.smskey))) {
                                            //SMS - type
                                            smsReceivers.add(receiverID);
                                        } else {
                                            //EMAIL - type
                                            emailReceivers.add(receiverID);
                                        }
                                    }
                                }
                                // Failed receivers are joined with ", " for the error dialog.
                                SMSreceivers.append(TextUtils.join(", ", smsReceivers.toArray()));
                                Emailreceivers.append(TextUtils.join(", ", emailReceivers.toArray()));

                                if (SMSreceivers.toString().isEmpty() && Emailreceivers.toString().isEmpty())
                                    clearNotification();
                                else {
                                    UIHelper.showServiceQuoteErrorAlertDialog(ServiceQuoteRequest.this, SMSreceivers.toString(), Emailreceivers.toString(), ServiceQuoteRequest.this);
                                    clearNotification();
                                }
                            }
                        }
                    } else
                        clearNotification();
                } else {
                    // A null result, from a failed save or a failed form read, shows a generic
                    // send error and clears the form.
                    UIHelper.showErrorAlert(ServiceQuoteRequest.this, getString(R.string.errorInSendingEmailOrSMS), ServiceQuoteRequest.this);
                    clearNotification();
                }
                // hide() runs on every path, including a failure while reading the response.
                hide();
            } catch (Exception e) {
                e.printStackTrace();
                hide();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly.
        finish();
    }

    public void btnEnableDisable(boolean isEnabled) {
        // Outside mobile view the button is always disabled, whatever the caller asked for.
        if (!SessionHelper.IsMobileView()) {
            isEnabled = false;
        }
        // An enabled button is fully opaque and a disabled one drawn at half alpha.
        if (isEnabled) {
            sendNotification.setEnabled(isEnabled);
            sendNotification.setAlpha(1.0F);
        } else {
            sendNotification.setEnabled(isEnabled);
            sendNotification.setAlpha(0.5F);
        }
    }

    public boolean isAllowAccess() {
        // The equipment is the unit label, or the typed model when no unit label is set; it must
        // be non-empty, followed by a customer text and a selected customer.
        String equipmentNo = "";
        boolean result = true;
        if (unitNumberTextViewValue.getText().toString().isEmpty())
            equipmentNo = modelCodeautoCompleteTextView.getText().toString();
        else
            equipmentNo = unitNumberTextViewValue.getText().toString().trim();
        if (equipmentNo.equalsIgnoreCase("")) result = false;
        else if (customerCodeautoCompleteTextView.getText().toString().equalsIgnoreCase("")) result = false;
        else if (!isCustomerSelected) result = false;
        else if (mobileNumberautoCompleteTextView.isShown()) {
            if ((mobileNumberautoCompleteTextView.isEnabled() && mobileNumberautoCompleteTextView.getText().toString().equalsIgnoreCase("")) ||
                    ((emailAutoCompleteTextView.isEnabled() && emailAutoCompleteTextView.getText().toString().equalsIgnoreCase("")))) {
                result = false;
            } else if (!haveNetworkConnection()) result = false;
        } else if ((emailAutoCompleteTextView.isEnabled() && emailAutoCompleteTextView.getText().toString().equalsIgnoreCase(""))) {
            result = false;
        } else if (!haveNetworkConnection()) result = false;
        else result = true;
        return result;
    }

    private AdapterView.OnItemClickListener customerCodeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
            // Picking a customer enables send only with a model label, at least one recipient and
            // a connection; otherwise nothing changes here and onTextChanged still decides the
            // button.
            if (!TextUtils.isEmpty(modelCodeTextViewValue.getText()) && (isAutocompleteTextViewFilled(mobileNumberautoCompleteTextView) || isAutocompleteTextViewFilled(emailAutoCompleteTextView))) {
                if (haveNetworkConnection()) {
                    btnEnableDisable(true);
                    isCustomerSelected = true;
                    isDataSetManually = false;
                }
            }
        }
    };
}
