/*
 * Runs a form for registering a new piece of equipment: the user picks a customer and a model from
 * type-ahead lists, the model's details and line of business fill in, and an Add button sends them
 * to the server in the background. Launch arguments read in onCreate decide whether the customer
 * is prefilled, which model search key is used, and where Cancel and success lead. The selection
 * flags and the chosen model and customer maps are shared between the text watchers, the click
 * handlers and the background task. The line-of-business list fetched after start-up is the lookup
 * table for both the spinner position and the code sent. On success a dialog can lead on to a
 * service-order screen, which receives the service-order map rebuilt from the new equipment's
 * details.
 */
package com.raldato.eservice.UI.Fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.EquipmentBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.BaseActivity;
import com.raldato.eservice.UI.Adapters.AutoSuggestAdapter;
import com.raldato.eservice.UI.Adapters.SpinnerAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.ExtendedAutoCompleteTextView;
import com.raldato.eservice.UI.Helper.ExtendedEditText;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener itself, so one onClick switch serves the Add, Cancel and back
 * controls that initViews registers.
 */
public class AddEquipmentFragment extends Fragment implements View.OnClickListener {

    /**
     * Both typefaces are fetched from the shared preloader when each instance is constructed. They
     * are then applied in ApplyStyle and to the spinner's selected label.
     */
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    public Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
    /**
     * Line-of-business records from the server, without the prompt entry. BindData sets it to an
     * empty list, and it is replaced only when the fetch succeeds. Spinner position p maps to
     * index p - 1 here, because the adapter puts the prompt at position 0.
     */
    private  ArrayList<Map<Object, Object>> getlineOfBussinessList;
    private AppCompatTextView txt_header, txtAEModelCode, txtAEEquipmentType, txtAEProductCategory, txtAEManufacturer, txtAEModelDescription, txtAECustomer, txtAESerial, txtAECustomerUnit, txtAELineOfBussiness;
    private ExtendedAutoCompleteTextView edtAEModelCodeValue, edtAECustomerValue;
    private ExtendedEditText edtAEEquipmentTypeValue, edtAEProductCategoryValue, edtAEManufacturerValue, edtAEModelDescriptionValue, edtAESerialValue, edtAECustomerUnitValue;
    private AppCompatButton btnAEAdd, btnCancel;
    private AppCompatImageView btnEQBack;
    private Spinner spnAELineOfBussinessValue;
    /**
     * Raw customer text from the arguments. When present, BindData cuts the customer code out of
     * its last pair of parentheses.
     */
    private String customerDetails;
    private SpinnerAdapter lineOfBussinessAdapter;
    /**
     * Holds whichever of the two suggestion adapters was built last, because the model and
     * customer set-up methods both assign it. Both item-click handlers read the chosen record from
     * this field.
     */
    private AutoSuggestAdapter autoSuggestOthersAdapter;
    /**
     * Record chosen from the model suggestions. The model text watcher compares the field's length
     * against its ModelCode, and doInBackground reads its fields when it builds the request.
     */
    private Map<Object, Object> selectedModel;
    private Map<Object, Object> selectedCustomer;
    /**
     * Both flags must be true before QuickAddEquipment runs. Each flag is set by a suggestion
     * click and cleared when its field's text length stops matching the chosen code.
     */
    private boolean isModelSelected = false;
    private boolean isCustomerSelected = false;
    /**
     * Launch mode, taken from the CALLED_FROM argument. ADDNEWORDER and ADDNEWSEGMENT change the
     * model search key, and ADDNEWSEGMENT also changes how a prefilled customer field is styled.
     * The value is passed on to the next screen.
     */
    public String calledFrom = "";
    private String strCustomerCode = "";
    /**
     * Index into the fetched line-of-business list, where -1 stands for the prompt row. It is kept
     * equal to the spinner position minus one.
     */
    private int lobIndex = 0;
    private int serviceOrderIndex;
    /**
     * Service-order map from the arguments. When launched in add-equipment mode, its emptiness
     * decides what Cancel does. updateValuesInSoObject rewrites it in place before it is handed to
     * the next screen.
     */
    private Map<Object, Object> serviceorder;
    /**
     * Set from the ADDNEWEQUIPMENT argument. It hides the back arrow, changes what Cancel does,
     * and is passed to the success dialog and to the next screen.
     */
    public boolean isFromAddEquipment = false;

    public AddEquipmentFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a new fragment with no arguments bundle, so onCreate leaves every launch field at
     * its default unless the caller sets arguments afterwards.
     */
    public static AddEquipmentFragment getInstance(String task, int num) {
        return new AddEquipmentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: initViews binds every view field and starts BindData before
        // ApplyStyle runs, and ApplyStyle dereferences those same fields.
        View rootView = inflater.inflate(R.layout.fragment_add_equipment, container, false);
        initViews(rootView);
        ApplyStyle();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android calls onCreate before onCreateView, so these launch values are already set when
        // initViews and BindData read them. Each key is read only if present, so a missing key
        // leaves its field default. A serviceOrderObject that is not a Map fails the cast; the
        // catch logs it, and the keys after it are skipped.
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                if (bundle.containsKey("serviceOrderIndex")) {
                    serviceOrderIndex = bundle.getInt("serviceOrderIndex");
                }
                if (bundle.containsKey("CALLED_FROM")) {
                    calledFrom = bundle.getString("CALLED_FROM");
                }
                if (bundle.containsKey("customerDetails")) {
                    customerDetails = bundle.getString("customerDetails");
                }
                if (bundle.containsKey("serviceOrderObject")) {
                    serviceorder = (Map<Object, Object>) bundle.getSerializable("serviceOrderObject");
                }
                if (bundle.containsKey("ADDNEWEQUIPMENT")) {
                    isFromAddEquipment = bundle.getBoolean("ADDNEWEQUIPMENT");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }

        }
    }

    /**
     * Runs after initViews, so every field it styles must already have been found in the layout.
     * The header uses the condensed black face, and all other labels, fields and buttons use the
     * light face.
     */
    private void ApplyStyle() {
        txt_header.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtAEModelCode.setTypeface(tf_HELVETICA_45_LIGHT);
        txtAEEquipmentType.setTypeface(tf_HELVETICA_45_LIGHT);
        txtAEProductCategory.setTypeface(tf_HELVETICA_45_LIGHT);
        txtAEManufacturer.setTypeface(tf_HELVETICA_45_LIGHT);
        txtAEModelDescription.setTypeface(tf_HELVETICA_45_LIGHT);
        txtAECustomer.setTypeface(tf_HELVETICA_45_LIGHT);
        txtAESerial.setTypeface(tf_HELVETICA_45_LIGHT);
        txtAECustomerUnit.setTypeface(tf_HELVETICA_45_LIGHT);
        txtAELineOfBussiness.setTypeface(tf_HELVETICA_45_LIGHT);

        edtAEModelCodeValue.setTypeface(tf_HELVETICA_45_LIGHT);
        edtAEEquipmentTypeValue.setTypeface(tf_HELVETICA_45_LIGHT);
        edtAEProductCategoryValue.setTypeface(tf_HELVETICA_45_LIGHT);
        edtAEManufacturerValue.setTypeface(tf_HELVETICA_45_LIGHT);
        edtAEModelDescriptionValue.setTypeface(tf_HELVETICA_45_LIGHT);
        edtAECustomerValue.setTypeface(tf_HELVETICA_45_LIGHT);
        edtAESerialValue.setTypeface(tf_HELVETICA_45_LIGHT);
        edtAECustomerUnitValue.setTypeface(tf_HELVETICA_45_LIGHT);
        btnAEAdd.setTypeface(tf_HELVETICA_45_LIGHT);
        btnCancel.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    /**
     * Sets the form's starting state. Add is disabled and dimmed, focus listeners attach the
     * suggestion adapters only when a field gains focus, the customer field is either prefilled or
     * left open for search, and the line-of-business fetch is scheduled.
     */
    private void BindData() {
        try {
            btnAEAdd.setEnabled(false);
            btnAEAdd.setAlpha((float) 0.5);
            getlineOfBussinessList = new ArrayList<>();
            // The adapters are attached on focus gain rather than here; setAutocompleteModel
            // explains why the model adapter is rebuilt each time.
            edtAEModelCodeValue.setOnFocusChangeListener(focusListener);
            edtAECustomerValue.setOnFocusChangeListener(focusListenerCustomer);
            if (!TextUtils.isEmpty(customerDetails)) {
                // Takes the text between the last "(" and the last ")", so "Sample (C100)" gives
                // "C100". customerDetails is expected to carry the code in that form.
                strCustomerCode = customerDetails.substring(customerDetails.lastIndexOf("(") + 1, customerDetails.lastIndexOf(")"));
                edtAECustomerValue.setText(strCustomerCode);
                // A prefilled customer counts as already selected, so Add waits only for a model.
                isCustomerSelected = true;
                // ADDNEWSEGMENT gets the false flag with the edittextstyle drawable, the same pair
                // that EnableDisableView passes for the model detail fields. Other modes, and the
                // case with no customer, use true with the rounded-corner drawable.
                if (calledFrom.equalsIgnoreCase("ADDNEWSEGMENT"))
                    AppConstants.disableEdittext(edtAECustomerValue, false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));
                else
                    AppConstants.disableEdittext(edtAECustomerValue, true, getActivity().getResources().getDrawable(R.drawable.rounded_corner_layout));
            } else {
                AppConstants.disableEdittext(edtAECustomerValue, true, getActivity().getResources().getDrawable(R.drawable.rounded_corner_layout));
                edtAECustomerValue.setHint(getActivity().getResources().getString(R.string.customer_search_hint));
            }

            spnAELineOfBussinessValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                    // Position 0 is the prompt row, so position 3 gives lobIndex 2. The prompt
                    // itself gives -1, which matches getLOBIndex's not-found value.
                    lobIndex = (position - 1);
                    // The selected view is expected to be a LinearLayout whose first child is the
                    // label, and its second child is hidden on every selection. The prompt text is
                    // shown white and a real choice black, both on the controls background with 20
                    // px of left padding.
                    TextView selectedText = (TextView) ((LinearLayout) spnAELineOfBussinessValue.getSelectedView()).getChildAt(0);
                    ((LinearLayout) spnAELineOfBussinessValue.getSelectedView()).getChildAt(1).setVisibility(View.INVISIBLE);
                    if (selectedText != null) {
                        if (!spnAELineOfBussinessValue.getSelectedItem().toString().equals(getResources().getString(R.string.selectlob)))
                            selectedText.setTextColor(getResources().getColor(R.color.black_color));
                        else
                            selectedText.setTextColor(getResources().getColor(R.color.white_color));
                        selectedText.setTypeface(tf_HELVETICA_45_LIGHT);
                        selectedText.setBackgroundColor(getResources().getColor(R.color.controls_background));
                        selectedText.setPadding(20, 0, 0, 0);
                        lineOfBussinessAdapter.setDefaultPostion(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // The Handler is created on the main thread during onCreateView, so the runnable runs
            // there about 100 ms later. Without a network connection an alert is shown instead,
            // and the spinner gets no adapter.
            final Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                public void run() {
                    if (AppConstants.haveNetworkConnectionAppMode(AddEquipmentFragment.this.getActivity())) {
                        GetLineOfBusinesses();
                    } else {
                        UIHelper.showAlertDialog(AddEquipmentFragment.this.getActivity(), AddEquipmentFragment.this.getResources().getString(R.string.nointernet), AddEquipmentFragment.this.getResources().getString(R.string.nonetwork), AddEquipmentFragment.this.getResources().getString(R.string.ok), null);

                    }
                }
            }, 100);
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Sets up customer search. Suggestions start after two typed characters, and choosing one puts
     * its CustomerID in the field and marks the customer as selected.
     */
    private void setAutocompleteCustomer() {
        try {
            edtAECustomerValue.setThreshold(2);
            autoSuggestOthersAdapter = new AutoSuggestAdapter(getActivity(), AppConstants.AutoSuggestTypes.ADD_EQUIPMENT_SEARCH_CUSTOMER.toString());
            edtAECustomerValue.setAdapter(autoSuggestOthersAdapter);
            if (autoSuggestOthersAdapter != null) {
                autoSuggestOthersAdapter.setOnItemTouchClickListener(new AutoSuggestAdapter.TouchListener() {
                    @Override
                    public void onItemTouch(int index, View view) {
                        AppConstants.ShowHideKeyBoard(getActivity(), edtAECustomerValue, false);
                    }
                });

            }
            edtAECustomerValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String strContent = "";
                    // Typed text whose length differs from the chosen CustomerID clears
                    // isCustomerSelected, so Add then shows the invalid-customer message. For
                    // example, choosing C100 and then typing C1005 compares 4 against 5. With no
                    // chosen customer strContent stays empty, so any non-empty text clears the
                    // flag.
                    if (selectedCustomer != null) {
                        strContent = selectedCustomer.get("CustomerID").toString();
                    } else {
                        selectedCustomer = null;
                    }
                    int lenModel = strContent.length();
                    if (lenModel != edtAECustomerValue.getText().length()) {
                        isCustomerSelected = false;
                    }
                }
            });
            edtAECustomerValue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // selectedCustomer is assigned before setText, so the watcher fired by setText
                    // compares against the new CustomerID and leaves the flag set.
                    isCustomerSelected = true;
                    selectedCustomer = autoSuggestOthersAdapter.GetItems().get(i);
                    edtAECustomerValue.setText(AppConstants.ParseNullEmptyString(selectedCustomer.get("CustomerID").toString()));
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Builds a search key and a fresh model adapter each time the model field gains focus, so the
     * customer filter reflects the customer text at that moment. Choosing a suggestion fills the
     * detail fields and enables Add. Editing the text away from the chosen code clears them again.
     */
    private void setAutocompleteModel() {
        try {
            edtAEModelCodeValue.setThreshold(2);
            // "|"-separated search key: type, customer filter and fixed parameters
            StringBuilder searchType = new StringBuilder();
            searchType.append(AppConstants.AutoSuggestTypes.ADD_EQUIPMENT_SEARCH_MODEL_ON_EQUIPMENT.toString()).append("|");
            // With ADDNEWSEGMENT and customer C100 the key becomes type|C100|0||||1. ADDNEWORDER,
            // or ADDNEWSEGMENT with an empty customer, puts %% in the second slot. Any other mode
            // leaves that slot empty, giving type||0||||1.
            if (calledFrom.equalsIgnoreCase("ADDNEWORDER"))
                searchType.append("%%");
            else if (calledFrom.equalsIgnoreCase("ADDNEWSEGMENT")) {
                if (!TextUtils.isEmpty(edtAECustomerValue.getText().toString()))
                    searchType.append(edtAECustomerValue.getText().toString());
                else
                    searchType.append("%%");
            }
            searchType.append("|").append(0).append("|").append("").append("|").append("").append("|").append("").append("|").append(1);
            autoSuggestOthersAdapter = new AutoSuggestAdapter(getActivity(), searchType.toString());
            edtAEModelCodeValue.setAdapter(autoSuggestOthersAdapter);
            if (autoSuggestOthersAdapter != null) {
                autoSuggestOthersAdapter.setOnItemTouchClickListener(new AutoSuggestAdapter.TouchListener() {
                    @Override
                    public void onItemTouch(int index, View view) {
                        AppConstants.ShowHideKeyBoard(getActivity(), edtAEModelCodeValue, false);
                    }
                });

            }
            edtAEModelCodeValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Only lengths are compared. With chosen code AB12, typing AB123 compares 4
                    // against 5 and resets every derived field, the spinner (back to the prompt),
                    // the flag and the Add button. When no model is chosen, any non-empty text
                    // resets them. selectedModel itself is kept.
                    String strContent = "";
                    if (selectedModel != null) {
                        strContent = selectedModel.get("ModelCode").toString();
                    } else {
                        selectedModel = null;
                    }
                    int lenModel = AppConstants.ParseNullEmptyString(strContent).length();
                    if (lenModel != edtAEModelCodeValue.getText().length()) {
                        edtAEProductCategoryValue.setText("");
                        edtAEManufacturerValue.setText("");
                        edtAEEquipmentTypeValue.setText("");
                        edtAEModelDescriptionValue.setText("");
                        edtAESerialValue.setText("");
                        edtAECustomerUnitValue.setText("");
                        spnAELineOfBussinessValue.setSelection(0);
                        isModelSelected = false;
                        btnAEAdd.setEnabled(false);
                        btnAEAdd.setAlpha((float) 0.5);
                        EnableDisableView(false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));
                    }
                }
            });
            edtAEModelCodeValue.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // selectedModel is assigned before the code is written back, so the watcher
                    // triggered by setText sees matching lengths and keeps the form filled. Both
                    // sides of that comparison pass through ParseNullEmptyString.
                    try {
                        EETLog.info(AppConstants.context, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Add New Equipment screen model is selected from Auto suggestion list", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), "ADDNEWEQUIPMENT");
                        isModelSelected = true;
                        btnAEAdd.setEnabled(true);
                        btnAEAdd.setAlpha(1.0f);
                        selectedModel = autoSuggestOthersAdapter.GetItems().get(i);
                        edtAEModelCodeValue.setText(checkObjectContainsKey(selectedModel, "ModelCode"));
                        edtAEProductCategoryValue.setText(checkObjectContainsKey(selectedModel, "ProductCategory"));
                        // The manufacturer shows as the description followed by the code in
                        // parentheses, for example Maker(MK1). A missing key shows N/A in its
                        // place.
                        String manufacturer = checkObjectContainsKey(selectedModel, "ManufacturerDescription") + "(" + checkObjectContainsKey(selectedModel, "ManufacturerCode") + ")";
                        edtAEManufacturerValue.setText(manufacturer);
                        edtAEEquipmentTypeValue.setText(checkObjectContainsKey(selectedModel, "EquipmentType"));
                        edtAEModelDescriptionValue.setText(checkObjectContainsKey(selectedModel, "ModelDescription"));
                        edtAESerialValue.setText(checkObjectContainsKey(selectedModel, "SerialNo"));
                        edtAECustomerUnitValue.setText(checkObjectContainsKey(selectedModel, "UnitNumber"));
                        // The model's LOBDescription is looked up in the fetched list. Index 2
                        // selects spinner row 3, while an unmatched description or an empty list
                        // gives -1 and the prompt row. When the position changes, the spinner
                        // listener recomputes lobIndex from it.
                        lobIndex = getLOBIndex(selectedModel.get("LOBDescription").toString().trim());
                        spnAELineOfBussinessValue.setSelection(lobIndex + 1);
                        EnableDisableView(false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                    }

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                setAutocompleteModel();
            }
        }
    };

    private View.OnFocusChangeListener focusListenerCustomer = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                setAutocompleteCustomer();
            }
        }
    };

    /**
     * Finds every view, wires the three click targets and then calls BindData. BindData needs
     * btnAEAdd, the spinner and both search fields already bound, so that call must stay last. The
     * four model detail fields get their initial state before any model is chosen.
     */
    private void initViews(View rootView) {

        txtAEModelCode = (AppCompatTextView) rootView.findViewById(R.id.txtAEModelCode);
        txtAEEquipmentType = (AppCompatTextView) rootView.findViewById(R.id.txtAEEquipmentType);
        txtAEProductCategory = (AppCompatTextView) rootView.findViewById(R.id.txtAEProductCategory);
        txtAEManufacturer = (AppCompatTextView) rootView.findViewById(R.id.txtAEManufacturer);
        txtAEModelDescription = (AppCompatTextView) rootView.findViewById(R.id.txtAEModelDescription);
        txtAECustomer = (AppCompatTextView) rootView.findViewById(R.id.txtAECustomer);
        txtAESerial = (AppCompatTextView) rootView.findViewById(R.id.txtAESerial);
        txtAECustomerUnit = (AppCompatTextView) rootView.findViewById(R.id.txtAECustomerUnit);
        txt_header = (AppCompatTextView) rootView.findViewById(R.id.txt_header);
        txtAELineOfBussiness = (AppCompatTextView) rootView.findViewById(R.id.txtAELineOfBussiness);


        spnAELineOfBussinessValue = (Spinner) rootView.findViewById(R.id.spnAELineOfBussinessValue);

        edtAEModelCodeValue = (ExtendedAutoCompleteTextView) rootView.findViewById(R.id.edtAEModelCodeValue);
        edtAEEquipmentTypeValue = (ExtendedEditText) rootView.findViewById(R.id.edtAEEquipmentTypeValue);
        edtAEProductCategoryValue = (ExtendedEditText) rootView.findViewById(R.id.edtAEProductCategoryValue);
        edtAEManufacturerValue = (ExtendedEditText) rootView.findViewById(R.id.edtAEManufacturerValue);
        edtAEModelDescriptionValue = (ExtendedEditText) rootView.findViewById(R.id.edtAEModelDescriptionValue);
        edtAECustomerValue = (ExtendedAutoCompleteTextView) rootView.findViewById(R.id.edtAECustomerValue);
        edtAESerialValue = (ExtendedEditText) rootView.findViewById(R.id.edtAESerialValue);
        edtAECustomerUnitValue = (ExtendedEditText) rootView.findViewById(R.id.edtAECustomerUnitValue);
        EnableDisableView(false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));

        btnAEAdd = (AppCompatButton) rootView.findViewById(R.id.btnAEAdd);
        btnCancel = (AppCompatButton) rootView.findViewById(R.id.btnCancel);
        btnEQBack = (AppCompatImageView) rootView.findViewById(R.id.btnEQBack);
        btnAEAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnEQBack.setOnClickListener(this);
        // In add-equipment mode the back arrow is hidden, which leaves Cancel as the only close
        // control on the form.
        if (isFromAddEquipment) {
            btnEQBack.setVisibility(View.GONE);
        } else {
            btnEQBack.setVisibility(View.VISIBLE);
        }

        BindData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Validation runs on the main thread after a 100 ms delay. Without a network
            // connection an alert is shown. Otherwise the customer is checked before the model, so
            // when both are missing only the customer message appears.
            case R.id.btnAEAdd:
                try {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (AppConstants.haveNetworkConnectionAppMode(AddEquipmentFragment.this.getActivity())) {
                                if (!isCustomerSelected) {
                                    Toast.makeText(AddEquipmentFragment.this.getActivity(), getResources().getString(R.string.please_select_valid_customer), Toast.LENGTH_SHORT).show();
                                } else if (!isModelSelected) {
                                    Toast.makeText(AddEquipmentFragment.this.getActivity(), getResources().getString(R.string.please_select_valid_model), Toast.LENGTH_SHORT).show();
                                } else {
                                    QuickAddEquipment();
                                }
                            } else {
                                UIHelper.showAlertDialog(AddEquipmentFragment.this.getActivity(), AddEquipmentFragment.this.getResources().getString(R.string.nointernet), AddEquipmentFragment.this.getResources().getString(R.string.nonetwork), AddEquipmentFragment.this.getResources().getString(R.string.ok), null);
                            }
                        }
                    }, 100);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }

                break;
            case R.id.btnEQBack:
            case R.id.btnCancel:

                try {
                    // In add-equipment mode with an empty service order, the host dialog found by
                    // tag is dismissed. In every other case focus is cleared and the keyboard
                    // hidden for the three typed fields, then the parent fragment's child back
                    // stack is popped. The size check expects serviceOrderObject to be supplied
                    // whenever ADDNEWEQUIPMENT is true.
                    if (isFromAddEquipment && serviceorder.size() == 0) {
                        AddNewOrderAndEquipmentDialogFragment addNewOrderAndEquipmentDialogFragment = (AddNewOrderAndEquipmentDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("AddNewOrderAndEquipmentDialogFragment");
                        addNewOrderAndEquipmentDialogFragment.getDialog().dismiss();
                    } else {
                        edtAECustomerValue.clearFocus();
                        edtAEModelCodeValue.clearFocus();
                        edtAESerialValue.clearFocus();
                        AppConstants.ShowHideKeyBoard(getActivity(), edtAECustomerValue, false);
                        AppConstants.ShowHideKeyBoard(getActivity(), edtAEModelCodeValue, false);
                        AppConstants.ShowHideKeyBoard(getActivity(), edtAESerialValue, false);
                        getParentFragment().getChildFragmentManager().popBackStack();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }

                break;
        }
    }

    /**
     * Sends the form to the server off the main thread. The BaseActivity progress indicator is
     * shown in onPreExecute and hidden at the end of onPostExecute, including after a caught
     * exception.
     */
    private void QuickAddEquipment() {
        AsyncTask<Void, Void, Map<Object, Object>> task = new AsyncTask<Void, Void, Map<Object, Object>>() {
            // Created with the task, so onPostExecute reads ErrorText from the same object that
            // doInBackground used.
            final EquipmentBO equipmentBO = new EquipmentBO();
            String customer, serialNo, lobCode, customerMachine;

            @Override
            protected void onPreExecute() {
                ((BaseActivity) AddEquipmentFragment.this.getActivity()).show();
                // View values are read here, on the main thread, so doInBackground works only from
                // these copies and from the chosen model. The spinner's selected text is turned
                // into its code by matching descriptions. The prompt row matches no record and
                // gives an empty code.
                customer = edtAECustomerValue.getText().toString();
                serialNo = edtAESerialValue.getText().toString().trim();
                Object lobItem = spnAELineOfBussinessValue.getSelectedItem();
                lobCode = lobItem != null ? getLOBCode(lobItem.toString()) : "";
                customerMachine = edtAECustomerUnitValue.getText().toString().trim();
            }

            @Override
            protected Map<Object, Object> doInBackground(Void... params) {
                Map<Object, Object> getEquipmentInfo = new HashMap<>();
                EETLog.trace(AddEquipmentFragment.this.getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "QuickAddEquipment API called started ", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                try {
                    // The network is checked again at send time. Without a connection, or when the
                    // request throws, the empty map is returned, and onPostExecute then shows
                    // nothing unless ErrorText is set.
                    if (AppConstants.haveNetworkConnection(AppConstants.context)) {
                        Map<Object, Object> equipInfo = new HashMap<>();
                        // Model fields come straight from the chosen suggestion, while the serial
                        // and customer unit come from the editable fields. A serial of N/A, in any
                        // letter case, is sent as an empty string. Manufacturer sends only the
                        // code, not the displayed description.
                        equipInfo.put("ModelCode", selectedModel.get("ModelCode").toString());
                        equipInfo.put("Customer", customer);
                        equipInfo.put("EquipmentType", selectedModel.get("EquipmentType").toString());
                        equipInfo.put("ProductCategory", selectedModel.get("ProductCategory").toString());
                        equipInfo.put("SerialNo", checkValueNA(serialNo));
                        equipInfo.put("ModelDescription", selectedModel.get("ModelDescription").toString());
                        equipInfo.put("Manufacturer", selectedModel.get("ManufacturerCode").toString());
                        // Company and employee number come from the stored session credentials.
                        equipInfo.put("Company", SessionHelper.getCredentials().getCompany());
                        equipInfo.put("LineOfBusinessCode", lobCode);
                        equipInfo.put("CustomerMachine", customerMachine);
                        getEquipmentInfo = equipmentBO.QuickAddEquipment(SessionHelper.getCredentials().getEmployeeNo(), equipInfo);
                    }
                } catch (Exception ex) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                return getEquipmentInfo;
            }

            @Override
            protected void onPostExecute(final Map<Object, Object> getEquipmentInfo) {
                super.onPostExecute(getEquipmentInfo);
                try {
                    // A non-empty ErrorText takes precedence over any returned map. A text
                    // containing AddEquipmentFailed is treated as code^message, with pipes marking
                    // line breaks. For example, AddEquipmentFailed^Bad model|Bad serial gives the
                    // header ADD EQUIPMENT FAILED and a two-line message. Any other first token
                    // leaves the header empty, and all other errors go to the generic error alert.
                    if (equipmentBO.ErrorText != null && !equipmentBO.ErrorText.equalsIgnoreCase("")) {
                        EETLog.trace(AddEquipmentFragment.this.getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "QuickAddEquipment API called FAILED,  " + equipmentBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                        if (equipmentBO.ErrorText.contains("AddEquipmentFailed")) {
                            String tempString[] = equipmentBO.ErrorText.split("\\^");
                            String header = "";
                            if (tempString[0].equalsIgnoreCase("AddEquipmentFailed")) {
                                header = "ADD EQUIPMENT FAILED";
                            }
                            String message = tempString[1];
                            message = message.replaceAll("\\|", "\n");
                            UIHelper.showAlertDialog(AddEquipmentFragment.this.getActivity(), header, AppConstants.convertBDEMessage(AddEquipmentFragment.this.getActivity(), message), AddEquipmentFragment.this.getActivity().getResources().getString(R.string.ok), null);
                        } else
                            UIHelper.showErrorAlert(AddEquipmentFragment.this.getActivity(), AppConstants.convertBDEMessage(AddEquipmentFragment.this.getActivity(), equipmentBO.ErrorText), null);
                    } else if (getEquipmentInfo != null && getEquipmentInfo.size() > 0) {
                        EETLog.trace(AddEquipmentFragment.this.getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "QuickAddEquipment API called success ", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                        UIHelper.showAlertDialogAddEuipment(AddEquipmentFragment.this.getActivity(), AddEquipmentFragment.this.getResources().getString(R.string.equipment_added), AddEquipmentFragment.this.getActivity().getResources().getString(R.string.ok), AddEquipmentFragment.this.getActivity().getResources().getString(R.string.yes), AddEquipmentFragment.this.getActivity().getResources().getString(R.string.no), checkObjectContainsKey(getEquipmentInfo, "UnitNumber"), edtAECustomerUnitValue.getText().toString().trim(), isFromAddEquipment, new ICallBackHelper() {
                            @Override
                            public void callBack(Object res) {

                                // This callback opens the service-order screen only when three
                                // things hold: the session allows SO creation, the createSO access
                                // right exists with Authorize equal to true in any letter case,
                                // and the session is in mobile view. Otherwise it closes the host
                                // dialog and sends createOrderbBroadcast locally. Boolean.valueOf
                                // gives false for any text other than true.
                                Map<Object, Object> so = AppConstants.GetAccessRightsDetails("createSO");
                                if (SessionHelper.isAllowSOCreation() && so != null && SessionHelper.IsMobileView() && Boolean.valueOf(so.get("Authorize").toString())) {
                                    // The next screen replaces the fragment_container content
                                    // through the host dialog's static fragment manager. It
                                    // carries serviceOrderIndex -1 and the service-order map
                                    // rewritten with the new equipment. This fragment's parent
                                    // back stack is popped after the commit is queued.
                                    FragmentTransaction mFragmentTransaction = AddNewOrderAndEquipmentDialogFragment.fragmentManager.beginTransaction();
                                    mFragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                    AddNewOrderAndEquipmentBaseFragment fragment = new AddNewOrderAndEquipmentBaseFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("CALLED_FROM", calledFrom);
                                    bundle.putBoolean("ADDNEWEQUIPMENT", isFromAddEquipment);
                                    bundle.putInt("serviceOrderIndex", -1);
                                    bundle.putSerializable("serviceOrderObject", (Serializable) updateValuesInSoObject(getEquipmentInfo));
                                    fragment.setArguments(bundle);
                                    mFragmentTransaction.replace(R.id.fragment_container, fragment, "DialogFragment").commit();
                                    getParentFragment().getChildFragmentManager().popBackStack();

                                } else {
                                    AddNewOrderAndEquipmentDialogFragment addNewOrderAndEquipmentDialogFragment = (AddNewOrderAndEquipmentDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("AddNewOrderAndEquipmentDialogFragment");
                                    addNewOrderAndEquipmentDialogFragment.getDialog().dismiss();
                                    Intent registrationComplete = new Intent("createOrderbBroadcast");
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(registrationComplete);
                                }
                            }
                        }, new ICallBackHelper() {
                            @Override
                            public void callBack(Object res) {

                                // Opens the service-order screen unconditionally, with the same
                                // arguments as the authorized path of the first callback.
                                FragmentTransaction mFragmentTransaction = AddNewOrderAndEquipmentDialogFragment.fragmentManager.beginTransaction();
                                mFragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                AddNewOrderAndEquipmentBaseFragment fragment = new AddNewOrderAndEquipmentBaseFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("CALLED_FROM", calledFrom);
                                bundle.putBoolean("ADDNEWEQUIPMENT", isFromAddEquipment);
                                bundle.putInt("serviceOrderIndex", -1);
                                bundle.putSerializable("serviceOrderObject", (Serializable) updateValuesInSoObject(getEquipmentInfo));
                                fragment.setArguments(bundle);
                                mFragmentTransaction.replace(R.id.fragment_container, fragment, "DialogFragment").commit();
                                getParentFragment().getChildFragmentManager().popBackStack();

                            }
                        }, new ICallBackHelper() {
                            @Override
                            public void callBack(Object res) {
                                // Closes the host dialog and notifies local receivers through
                                // createOrderbBroadcast, without opening the next screen.
                                AddNewOrderAndEquipmentDialogFragment addNewOrderAndEquipmentDialogFragment = (AddNewOrderAndEquipmentDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("AddNewOrderAndEquipmentDialogFragment");
                                addNewOrderAndEquipmentDialogFragment.getDialog().dismiss();
                                Intent registrationComplete = new Intent("createOrderbBroadcast");
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(registrationComplete);
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                ((BaseActivity) AddEquipmentFragment.this.getActivity()).hide();
            }
        };
        task.execute();
    }

    /**
     * Fetches the line-of-business list for the session's employee and company in the background
     * and fills the spinner. Progress is shown before the fetch and hidden afterwards, as in
     * QuickAddEquipment.
     */
    private void GetLineOfBusinesses() {
        AsyncTask<Void, Void, ArrayList<Map<Object, Object>>> task = new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {

            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();

            @Override
            protected void onPreExecute() {
                ((BaseActivity) AddEquipmentFragment.this.getActivity()).show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {
                ArrayList<Map<Object, Object>> LOBList = new ArrayList<>();
                try {
                    if (AppConstants.haveNetworkConnection(AppConstants.context)) {
                        EETLog.trace(AddEquipmentFragment.this.getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetLineOfBusinesses API called STARTED", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                        LOBList = serviceOrderBO.GetLineOfBusinesses(SessionHelper.getCredentials().getEmployeeNo(), SessionHelper.getCredentials().getCompany(), "");
                    }
                } catch (Exception ex) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                return LOBList;
            }

            @Override
            protected void onPostExecute(final ArrayList<Map<Object, Object>> getLineOfBussinessList) {
                super.onPostExecute(getLineOfBussinessList);
                try {
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equalsIgnoreCase("")) {
                        EETLog.trace(AddEquipmentFragment.this.getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetLineOfBusinesses API called FAILED, " + serviceOrderBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                        UIHelper.showErrorAlert(AddEquipmentFragment.this.getActivity(), AppConstants.convertBDEMessage(AddEquipmentFragment.this.getActivity(), serviceOrderBO.ErrorText), null);
                    } else if (getLineOfBussinessList != null && getLineOfBussinessList.size() > 0) {
                        EETLog.trace(AddEquipmentFragment.this.getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetLineOfBusinesses API called SUCCESS ", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                        getlineOfBussinessList = getLineOfBussinessList;
                        String strLOBDesc;
                        ArrayList<String> list1 = new ArrayList<>();
                        for (Map<Object, Object> lobType : getLineOfBussinessList) {
                            strLOBDesc = lobType.get("LineOfBusinessDesc").toString();
                            list1.add(strLOBDesc);
                        }
                        // The prompt is inserted at position 0 after the descriptions are
                        // collected, so a record's spinner position is its list index plus one.
                        // For example, three records give four rows, and record 0 sits at row 1.
                        list1.add(0, getResources().getString(R.string.selectlob));
                        lineOfBussinessAdapter = new SpinnerAdapter(AddEquipmentFragment.this.getActivity(), list1);
                        spnAELineOfBussinessValue.setAdapter(lineOfBussinessAdapter);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                ((BaseActivity) AddEquipmentFragment.this.getActivity()).hide();
            }
        };
        task.execute();
    }

    /**
     * Applies one state to the four fields that are filled from the chosen model. The serial and
     * customer unit fields are not touched here.
     */
    private void EnableDisableView(boolean isEnabled, Drawable background) {
        AppConstants.disableEdittext(edtAEProductCategoryValue, isEnabled, background);
        AppConstants.disableEdittext(edtAEManufacturerValue, isEnabled, background);
        AppConstants.disableEdittext(edtAEEquipmentTypeValue, isEnabled, background);
        AppConstants.disableEdittext(edtAEModelDescriptionValue, isEnabled, background);
    }

    /**
     * Writes the new equipment's details into the launch service-order map, or into a new map when
     * that one is null or empty, and returns that same object. The field itself is updated, so
     * repeated calls keep rewriting one map. Keys are renamed on the way: UnitNumber becomes
     * UnitNo, Customer becomes CustomerCode, and CustomerName becomes Customer.
     */
    private Map<Object, Object> updateValuesInSoObject(Map<Object, Object> equipmentDetails) {

        try {
            if (serviceorder != null && serviceorder.size() > 0) {
                serviceorder.remove("UnitNo");
                serviceorder.remove("ModelCode");
                serviceorder.remove("ModelDescription");
                serviceorder.remove("SerialNo");
                serviceorder.remove("Manufacturer");
                serviceorder.remove("EquipmentType");
                serviceorder.remove("ProductCategory");
                serviceorder.remove("CustomerCode");
                serviceorder.remove("Customer");
                serviceorder.remove("PhysicalStatus");
                serviceorder.remove("OwnershipStatus");
            } else {
                serviceorder = new HashMap<>();
            }
            // A key missing from the server reply is stored as N/A, except SerialNo, which
            // checkValueNA turns into an empty string. Other entries of an existing service order
            // are kept unchanged.
            serviceorder.put("UnitNo", checkObjectContainsKey(equipmentDetails, "UnitNumber"));
            serviceorder.put("ModelCode", checkObjectContainsKey(equipmentDetails, "ModelCode"));
            serviceorder.put("ModelDescription", checkObjectContainsKey(equipmentDetails, "ModelDescription"));
            serviceorder.put("SerialNo", checkValueNA(checkObjectContainsKey(equipmentDetails, "SerialNo")));
            serviceorder.put("Manufacturer", checkObjectContainsKey(equipmentDetails, "Manufacturer"));
            serviceorder.put("EquipmentType", checkObjectContainsKey(equipmentDetails, "EquipmentType"));
            serviceorder.put("ProductCategory", checkObjectContainsKey(equipmentDetails, "ProductCategory"));
            serviceorder.put("CustomerCode", checkObjectContainsKey(equipmentDetails, "Customer"));
            serviceorder.put("Customer", checkObjectContainsKey(equipmentDetails, "CustomerName"));
            serviceorder.put("PhysicalStatus", checkObjectContainsKey(equipmentDetails, "PhysicalStatus"));
            serviceorder.put("OwnershipStatus", checkObjectContainsKey(equipmentDetails, "OwnershipStatus"));
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
        return serviceorder;
    }

    /**
     * A present key's value goes through ParseNullEmptyString, and an absent key gives N/A.
     * Callers that send data back turn that N/A into an empty string with checkValueNA. The map
     * argument must not be null.
     */
    private String checkObjectContainsKey(Map<Object, Object> so, String key) {
        String value = "";
        if (so.containsKey(key))
            value = AppConstants.ParseNullEmptyString(so.get(key).toString());
        else
            value = "N/A";
        return value;
    }

    /**
     * Returns the position of the first record whose trimmed LineOfBusinessDesc equals the trimmed
     * argument, case-sensitively, so duplicates resolve to the earliest record. It returns -1 when
     * the list is empty, when nothing matches, or when a record without the key throws and the
     * exception is caught.
     */
    private int getLOBIndex(String strLOBDesc) {
        int index = -1;
        try {
            if (getlineOfBussinessList != null && getlineOfBussinessList.size() > 0) {
                for (int i = 0; i < getlineOfBussinessList.size(); i++) {
                    if (getlineOfBussinessList.get(i).get("LineOfBusinessDesc").toString().trim().equals(strLOBDesc.trim())) {
                        return i;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }

        return index;
    }

    /**
     * Uses the same matching rule as getLOBIndex but returns the trimmed LineOfBusinessCode, or an
     * empty string when nothing matches. The spinner prompt text therefore yields an empty code.
     */
    private String getLOBCode(String strLOBDesc) {
        String lobCode = "";
        try {
            if (getlineOfBussinessList != null && getlineOfBussinessList.size() > 0) {
                for (int i = 0; i < getlineOfBussinessList.size(); i++) {
                    Map<Object, Object> LOB = getlineOfBussinessList.get(i);
                    if (LOB.get("LineOfBusinessDesc").toString().trim().equals(strLOBDesc.trim())) {
                        return LOB.get("LineOfBusinessCode").toString().trim();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }

        return lobCode;
    }

    /**
     * Maps N/A in any letter case to an empty string and passes every other value through. A null
     * argument throws inside the try, and the method then returns an empty string.
     */
    private String checkValueNA(String strValue) {
        String strResult = "";
        try {
            if (strValue.equalsIgnoreCase("N/A")) {
                strResult = "";
            } else {
                strResult = strValue;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
        return strResult;
    }
}
