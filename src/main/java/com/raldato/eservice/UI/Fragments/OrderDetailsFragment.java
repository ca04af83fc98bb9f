/*
 * Collects equipment, customer, work details and worksite address for a new service order or a new
 * segment of an assigned order, and submits them through ServiceOrderBO. onCreateView binds the
 * views and sets fonts, then BindData either fetches server defaults with GetSODefaultParameters
 * or replays a carried order map through setDataToViews. The map serviceorder and the selection
 * flags are the shared state: createServiceOrderObject writes screen values and flags into the map
 * before a lookup screen receives it, and setDataToViews reads them back. The create button checks
 * the flags and texts, then CreateNewServiceOrder sends the request and reports the result.
 */
package com.raldato.eservice.UI.Fragments;

import android.content.Intent;
import android.graphics.Typeface;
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
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldato.eservice.BusinessObjects.EquipmentBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.BaseActivity;
import com.raldato.eservice.UI.Adapters.AutoSuggestAdapter;
import com.raldato.eservice.UI.Adapters.InformationErrorLogsListAdapter;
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

import static com.raldato.eservice.UI.Constants.AppConstants.EX;
import static com.raldato.eservice.UI.Constants.AppConstants.OC;
import static com.raldato.eservice.UI.Constants.AppConstants.context;
import static com.raldato.eservice.UI.Fragments.AddNewOrderAndEquipmentDialogFragment.fragmentManager;
import static com.raldato.eservice.logtrace.LogConstants.LOG_LEVEL;
import static com.raldato.eservice.logtrace.LogConstants.LOG_SEVERITY;
import static com.raldato.eservice.logtrace.LogConstants.TRACE_LEVEL;

/**
 * One onClick serves every button and search icon registered in initViews, switching on the view
 * id. The auto-complete fields instead get focus, text and item listeners, which are rebuilt each
 * time a field gains focus.
 */
public class OrderDetailsFragment extends Fragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ScrollView scrollview;
    private ConstraintLayout constraintSeacrhBy;
    private ConstraintLayout constraint_main;
    private AppCompatTextView txtEqipment;
    private AppCompatTextView txtMeterReading;
    private AppCompatTextView txtCustomer;
    private AppCompatTextView txtWorkDetails;
    private AppCompatTextView txtErrorLogs;
    private AppCompatTextView txtUnitNumber;
    private AppCompatTextView txtUnitNumberValue;
    private AppCompatTextView txtModelCode;
    private AppCompatTextView txtModelCodeValue;
    private AppCompatTextView txtSerialNo;
    private AppCompatTextView txtSerialNoValue;
    private AppCompatTextView txtManufacturer;
    private AppCompatTextView txtManufacturerValue;
    private AppCompatTextView txtEquipmentType;
    private AppCompatTextView txtEquipmentTypeValue;
    private AppCompatTextView txtProductCat;
    private AppCompatTextView txtProductCatValue;
    private AppCompatTextView txtCurrentReading;
    private AppCompatTextView txtLastReading;
    private AppCompatTextView txtSequence;
    private AppCompatTextView txtSequenceValue;
    private AppCompatTextView txtMeterReplaced;
    private AppCompatTextView txtTotalReading;
    private AppCompatTextView txtTotalReadingValue;
    private AppCompatTextView txtCustomerAddress;
    private AppCompatTextView txtJobCode;
    private ExtendedAutoCompleteTextView edtJobCodeValue;
    private AppCompatTextView txtJobGroup;
    private ExtendedAutoCompleteTextView edtJobGroupValue;
    private AppCompatTextView txtServiceType;
    private ExtendedAutoCompleteTextView edtServiceTypeValue;
    private AppCompatTextView txtWorkLocation;
    private AppCompatTextView txtSendErrorText;
    private AppCompatButton btnCreateServiceOrder;
    private AppCompatButton btnCancel;
    private AppCompatTextView txtTypeHour;
    private AppCompatTextView txtWorksiteAddress;
    private AppCompatImageView imgSearchJobCodeValue;
    private AppCompatImageView imgSearchJobGroupValue;
    private AppCompatImageView imgSearchServiceTypeValue;
    private SwitchCompat switchWorkLocation;
    private SwitchCompat switchSearchJobGroupBy;
    private AppCompatImageView img_crane;
    private AppCompatTextView txtOnField;
    private AppCompatTextView txtOnShop;
    private AppCompatTextView txtPhysicalStatus;
    private AppCompatTextView txtOwnershipStatus;
    private AppCompatTextView txtOwnershipStatusValue;
    private AppCompatTextView txtPhysicalStatusValue;
    private AppCompatImageView img_search;
    private AppCompatImageView imgAddCustomer;
    private AppCompatTextView txtSearchBy;
    private ExtendedEditText edtCurrentReading;
    private ExtendedEditText edtLastReading;
    private ExtendedAutoCompleteTextView edtCustomerLookup;
    private ExtendedAutoCompleteTextView edtEquipmentLookup;
    private ExtendedAutoCompleteTextView edtWorksiteAddress;
    private AppCompatImageView imgCustomerLookupSearch;
    private AppCompatTextView txtSearchByModel;
    private AppCompatTextView txtSearchEquipmentByModel;
    private SwitchCompat switchSearchByModel;
    private AppCompatTextView txtSearchByModelYes;
    private AppCompatTextView txtSearchByModelNo;
    /**
     * Row in SessionHelper.AssginedOrders to copy in ADDNEWSEGMENT mode, also forwarded unchanged
     * to every lookup screen. It stays 0 when the arguments lack it.
     */
    private int serviceOrderIndex;
    private AppCompatTextView txtSearchByJobgroup;

    /**
     * Both typefaces are fetched once per instance, at construction, from the preloaded font
     * helper. ApplyStyles uses the first for section headings and the second for every other
     * label, field and button.
     */
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    public Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    /**
     * Mode string, matched ignoring case against "ADDNEWORDER" and "ADDNEWSEGMENT". It picks the
     * load path in BindData and GetSODefaultParameters, the required fields on create and the
     * request shape in CreateNewServiceOrder, and it is forwarded to each lookup screen.
     */
    public String calledFrom = "";
    /**
     * Working copy of the order being built. Switch listeners, default loading, picks and
     * createServiceOrderObject write into it, and lookup screens receive it serialized.
     * CreateNewServiceOrder reads WorksiteAddress and JobCodeUniqueID from it, and WorksiteAddress
     * holds a nested map with at least AddressLine and AddressCode.
     */
    private Map<Object, Object> serviceorder = new HashMap<>();
    /**
     * Mirrors switchSearchByModel. When true, a picked suggestion sets only model code and
     * manufacturer; when false, it fills every equipment label and the customer.
     */
    private boolean isSearchByModel = false;
    /**
     * Set when the screen is reopened after adding equipment. In ADDNEWORDER it still triggers a
     * defaults fetch, but it stops the defaults from overwriting the equipment labels and it
     * forces equipment search mode.
     */
    private boolean isFromAddEquipment = false;

    /**
     * Single adapter shared by all six auto-complete fields. Each focus gain builds a new one for
     * the focused field, and every item-click handler reads GetItems from this field, so a click
     * reads the rows of the adapter built last.
     */
    private AutoSuggestAdapter autoSuggestOthersAdapter;
    /**
     * Last rows picked from the suggestions. The text watchers compare the field text with a key
     * of the picked row to decide whether the pick still holds.
     */
    private Map<Object, Object> selectedCustomer;
    private Map<Object, Object> selectedModel;
    private Map<Object, Object> selectedJobGroup;
    private Map<Object, Object> selectedJobCode;
    private Map<Object, Object> selectedServiceType;
    private Map<Object, Object> selectedAddress;
    /**
     * Selection flags checked by the create button. A pick or loaded defaults set them, and edits
     * that no longer match the pick clear them. createServiceOrderObject saves them into
     * serviceorder and setDataToViews restores them, so they survive a round trip through a lookup
     * screen.
     */
    private boolean isCustomerSelected = false;
    private boolean isJobGroupSelected = false;
    private boolean isJobCodeSelected = false;
    private boolean isServiceTypeSelected = false;
    private boolean isModelSelected = false;
    private boolean isAddressSelected = false;


    /**
     * Builds the fragment from the caller's bundle, copying only four keys into a new one. A key
     * absent from the caller's bundle is still written, holding the Bundle getter's default of 0,
     * null or false.
     */
    public static OrderDetailsFragment getInstance(String name, int position,
                                                   Bundle bundle) {
        OrderDetailsFragment orderDetailsFragment = new OrderDetailsFragment();
        Bundle b = new Bundle();
        b.putInt("serviceOrderIndex", bundle.getInt("serviceOrderIndex"));
        b.putString("CALLED_FROM", bundle.getString("CALLED_FROM"));
        b.putBoolean("ADDNEWEQUIPMENT", bundle.getBoolean("ADDNEWEQUIPMENT"));
        b.putSerializable("serviceOrderObject", bundle.getSerializable("serviceOrderObject"));
        orderDetailsFragment.setArguments(b);
        return orderDetailsFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each argument is applied only when its key is present, so absent keys leave the field
        // defaults: index 0, an empty mode string, an empty map and false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("serviceOrderIndex")) {
                serviceOrderIndex = bundle.getInt("serviceOrderIndex");
            }
            if (bundle.containsKey("CALLED_FROM")) {
                calledFrom = bundle.getString("CALLED_FROM");
            }
            if (bundle.containsKey("serviceOrderObject")) {
                // Unchecked cast: the serialized value is taken to be the order map that
                // getInstance or a lookup screen stored. A null stored here reaches BindData,
                // whose ADDNEWORDER branch then only loads defaults, and GetSODefaultParameters
                // makes a new map.
                serviceorder = (Map<Object, Object>) bundle.getSerializable("serviceOrderObject");
            }
            if (bundle.containsKey("ADDNEWEQUIPMENT")) {
                isFromAddEquipment = bundle.getBoolean("ADDNEWEQUIPMENT");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initViews must run first, because ApplyStyles and BindData use the view fields it
        // assigns.
        View view = inflater.inflate(R.layout.fragment_order_details, container, false);

        initViews(view);
        ApplyStyles();
        BindData();

        return view;
    }

    /**
     * Fills the form for the current mode and wires the two switches that write their state into
     * serviceorder. Any exception is logged and the form is left as far as it got.
     */
    private void BindData() {
        try {
            // New order: a carried, non-empty map is shown at once, and when coming back from add
            // equipment the defaults are fetched as well. With no carried map only the defaults
            // fill the form, equipment labels included.
            if (calledFrom.equalsIgnoreCase("ADDNEWORDER")) {
                if (serviceorder != null && serviceorder.size() > 0) {
                    if (isFromAddEquipment) {
                        // GetSODefaultParameters returns before its request finishes, so
                        // setDataToViews below paints the carried map first and the defaults land
                        // later, overwriting job code, service type, job group and the worksite
                        // address.
                        GetSODefaultParameters();
                    }
                    setDataToViews(serviceorder);
                } else {
                    GetSODefaultParameters();
                }

                // The main button's label depends on the mode: create order here, create segment
                // in the branch below.
                btnCreateServiceOrder.setText(getActivity().getResources().getString(R.string.createserviceorder));
                txtJobGroup.setVisibility(View.VISIBLE);
                edtJobGroupValue.setVisibility(View.VISIBLE);
                constraintSeacrhBy.setVisibility(View.VISIBLE);
                txtSearchBy.setVisibility(View.VISIBLE);

            } else if (calledFrom.equalsIgnoreCase("ADDNEWSEGMENT")) {
                // Segment: any carried map is replaced by a fresh map holding the top-level
                // entries of the chosen assigned order, so edits to serviceorder do not reach the
                // session list's own map; nested maps such as WorksiteAddress are still the same
                // objects. An index past the list end throws and lands in the catch below.
                if (serviceOrderIndex >= 0 && SessionHelper.AssginedOrders != null && SessionHelper.AssginedOrders.size() > 0) {
                    serviceorder = new HashMap<>();
                    Map<Object, Object> ServiceOrderObject = SessionHelper.AssginedOrders.get(serviceOrderIndex);
                    serviceorder.putAll(ServiceOrderObject);
                    GetSODefaultParameters();
                }

                // Shows the copied order right away; the defaults request started above updates
                // the form again when it returns.
                if (serviceorder != null && serviceorder.size() > 0) {
                    setDataToViews(serviceorder);
                }

                // Segments hide the job group and its search-by toggle; CreateNewServiceOrder
                // always sends an empty JobGroup for them.
                txtJobGroup.setVisibility(View.GONE);
                edtJobGroupValue.setVisibility(View.GONE);
                constraintSeacrhBy.setVisibility(View.GONE);
                txtSearchBy.setVisibility(View.GONE);

                btnCreateServiceOrder.setText(getActivity().getResources().getString(R.string.create_new_segment_btn));

            }

            // Every switch listener here acts only when buttonView.isPressed(), that is, on a user
            // tap. Code that calls setChecked, such as setDataToViews and the defaults loader,
            // does not run these bodies and updates the map and views itself.
            switchWorkLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed()) {
                        // Switched on: the typed-address field is passed to
                        // AppConstants.disableEdittext with the rounded-corner background, and the
                        // shown address and its flag are cleared, so create is blocked until a new
                        // address is picked from the suggestions.
                        if (isChecked) {
                            AppConstants.disableEdittext(edtWorksiteAddress, true, getActivity().getResources().getDrawable(R.drawable.rounded_corner_layout));
                            if (serviceorder != null) {
                                serviceorder.remove("isWorkLocation");
                                serviceorder.put("isWorkLocation", true);
                            }

                            txtWorksiteAddress.setText("");
                            isAddressSelected = false;

                        } else {
                            // Switched off: the address carried in serviceorder is shown again and
                            // counts as selected. With no stored address the label stays empty and
                            // create is blocked.
                            AppConstants.disableEdittext(edtWorksiteAddress, false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));
                            edtWorksiteAddress.getText().clear();

                            if (serviceorder != null) {
                                serviceorder.remove("isWorkLocation");
                                serviceorder.put("isWorkLocation", false);
                                if (serviceorder.get("WorksiteAddress") != null) {
                                    // The label is AddressLine, a space, then AddressCode in
                                    // parentheses and a trailing space: line "Yard" and code "A7"
                                    // give "Yard (A7) ".
                                    txtWorksiteAddress.setText(AppConstants.ParseNullEmptyString(((Map<Object, Object>) serviceorder.get("WorksiteAddress")).get("AddressLine").toString() + " (" + AppConstants.ParseNullEmptyString(((Map<Object, Object>) serviceorder.get("WorksiteAddress")).get("AddressCode").toString())) + ") ");
                                    isAddressSelected = true;
                                } else {
                                    txtWorksiteAddress.setText("");
                                    isAddressSelected = false;
                                }
                            }

                        }
                    }
                }
            });

            // The adapter is rebuilt first because the switch state is one field of the job group
            // query, 1 when on and 0 when off.
            switchSearchJobGroupBy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed()) {
                        setAutocompleteJobGroup();
                        if (isChecked) {
                            // On: the text is cleared so a group must be searched again. The
                            // watcher added just above then clears isJobGroupSelected when a group
                            // had been picked earlier, because "" no longer matches its code.
                            edtJobGroupValue.getText().clear();
                            if (serviceorder != null) {
                                serviceorder.remove("isSearchByJobGroup");
                                serviceorder.put("isSearchByJobGroup", true);
                            }
                        } else {
                            // Off: the order's stored JobGroup is put back, with "N/A" shown as
                            // empty.
                            if (serviceorder != null && serviceorder.containsKey("JobGroup")) {
                                edtJobGroupValue.setText(checkValueNA(checkObjectContainsKey(serviceorder, "JobGroup")));
                            }
                            if (serviceorder != null) {
                                serviceorder.remove("isSearchByJobGroup");
                                serviceorder.put("isSearchByJobGroup", false);
                            }
                        }
                    }
                }
            });

            // Sets the customer lookup field to match the switch as it stands after
            // setDataToViews; GetSODefaultParameters may move the switch again when its result
            // arrives. The typed customer text is cleared in both branches.
            if (switchSearchByModel.isChecked()) {
                edtCustomerLookup.getText().clear();
                AppConstants.disableEdittext(edtCustomerLookup, true, getActivity().getResources().getDrawable(R.drawable.rounded_corner_layout));
                imgCustomerLookupSearch.setVisibility(View.VISIBLE);
            } else {
                edtCustomerLookup.getText().clear();
                AppConstants.disableEdittext(edtCustomerLookup, false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));
                imgCustomerLookupSearch.setVisibility(View.INVISIBLE);
            }

            // Model search switch. Turning it on keeps only model-level data: in ADDNEWORDER the
            // customer is cleared, and in ADDNEWSEGMENT the order's own customer is shown and kept
            // as selected.
            switchSearchByModel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed()) {

                        if (isChecked) {
                            if (serviceorder != null) {
                                serviceorder.remove("isSearchByModel");
                                serviceorder.put("isSearchByModel", true);
                            }

                            isSearchByModel = true;
                            edtEquipmentLookup.setHint(getActivity().getResources().getString(R.string.modelcode));

                            if (calledFrom.equalsIgnoreCase("ADDNEWORDER")) {
                                edtCustomerLookup.getText().clear();
                                AppConstants.disableEdittext(edtCustomerLookup, true, getActivity().getResources().getDrawable(R.drawable.rounded_corner_layout));
                                imgCustomerLookupSearch.setVisibility(View.VISIBLE);
                                txtCustomerAddress.setText("");
                                isCustomerSelected = false;

                            } else if (calledFrom.equalsIgnoreCase("ADDNEWSEGMENT")) {
                                if ((serviceorder.containsKey("Customer") && serviceorder.containsKey("CustomerCode")
                                        &&
                                        !TextUtils.isEmpty(serviceorder.get("Customer").toString()) && !TextUtils.isEmpty(serviceorder.get("CustomerCode").toString()))) {

                                    txtCustomerAddress.setText(checkObjectContainsKey(serviceorder, "Customer") + " (" + checkObjectContainsKey(serviceorder, "CustomerCode") + ")");
                                    isCustomerSelected = true;
                                }
                            }

                            // Unit-level labels read "N/A" in model mode; checkValueNA turns them
                            // into empty strings when the request is built.
                            txtUnitNumberValue.setText("N/A");
                            txtSerialNoValue.setText("N/A");
                            txtEquipmentTypeValue.setText("N/A");
                            txtProductCatValue.setText("N/A");
                            txtPhysicalStatusValue.setText("N/A");
                            txtOwnershipStatusValue.setText("N/A");
                        } else {

                            // Turning it off goes back to equipment search. A new order clears the
                            // equipment labels and the customer, while a segment redraws from
                            // serviceorder, whose isSearchByModel was just set to false, so
                            // setDataToViews takes its equipment branch.
                            isSearchByModel = false;
                            if (serviceorder != null) {
                                serviceorder.remove("isSearchByModel");
                                serviceorder.put("isSearchByModel", false);
                            }
                            edtEquipmentLookup.setHint(getActivity().getResources().getString(R.string.equipment_search_hint));
                            edtCustomerLookup.getText().clear();
                            AppConstants.disableEdittext(edtCustomerLookup, false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));
                            imgCustomerLookupSearch.setVisibility(View.INVISIBLE);

                            if (calledFrom.equalsIgnoreCase("ADDNEWORDER")) {
                                txtUnitNumberValue.setText("N/A");
                                txtSerialNoValue.setText("N/A");
                                txtEquipmentTypeValue.setText("N/A");
                                txtProductCatValue.setText("N/A");
                                txtPhysicalStatusValue.setText("N/A");
                                txtOwnershipStatusValue.setText("N/A");
                                txtCustomerAddress.setText("");
                                isCustomerSelected = false;

                            } else if (calledFrom.equalsIgnoreCase("ADDNEWSEGMENT")) {
                                setDataToViews(serviceorder);
                            }

                        }
                    }
                }
            });

        } catch (Exception exception) {
            exception.printStackTrace();
            EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
        }

    }

    /**
     * Paints the form from an order map in two passes: equipment and customer labels by search
     * mode, then work details, address, the work-location switch and the stored selection flags.
     * Later steps can override earlier ones, so the stored flags at the end win.
     */
    private void setDataToViews(Map<Object, Object> serviceOrder) {
        try {
            if (serviceOrder.containsKey("isSearchByModel")) {
                // The switch is restored first because the branch below reads it. The local
                // variable shadows the field, hence the qualified assignment.
                boolean isSearchByModel = Boolean.valueOf(serviceOrder.get("isSearchByModel").toString());
                switchSearchByModel.setChecked(isSearchByModel);
                OrderDetailsFragment.this.isSearchByModel = isSearchByModel;
            }
            if (switchSearchByModel.isChecked()) {
                txtUnitNumberValue.setText("N/A");
                txtSerialNoValue.setText("N/A");
                txtEquipmentTypeValue.setText("N/A");
                txtProductCatValue.setText("N/A");
                txtPhysicalStatusValue.setText("N/A");
                txtOwnershipStatusValue.setText("N/A");

                // ModelCode wins over ModelNo. From ModelNo the last space-separated word is
                // dropped: "M100 EU" shows "M100", and a value with no space shows whole.
                if (serviceOrder.containsKey("ModelCode")) {
                    txtModelCodeValue.setText(serviceOrder.get("ModelCode").toString().trim());
                } else if (serviceOrder.containsKey("ModelNo") && !TextUtils.isEmpty(serviceOrder.get("ModelNo").toString().trim())) {
                    String modelNo = AppConstants.ParseNullEmptyString(serviceOrder.get("ModelNo").toString());
                    int lastIndex = modelNo.lastIndexOf(" ");
                    txtModelCodeValue.setText(lastIndex >= 0 ? modelNo.substring(0, lastIndex) : modelNo);
                }

                txtManufacturerValue.setText(checkObjectContainsKey(serviceOrder, "Manufacturer"));

                // In model mode the customer is drawn only when the stored flag says one was
                // chosen; otherwise the label keeps whatever it had.
                if (serviceOrder.containsKey("isCustomerSelected")) {
                    isCustomerSelected = Boolean.valueOf(serviceOrder.get("isCustomerSelected").toString());
                }

                if (isCustomerSelected) {
                    if ((serviceOrder.containsKey("Customer") && serviceOrder.containsKey("CustomerCode")
                            &&
                            !TextUtils.isEmpty(serviceOrder.get("Customer").toString()) && !TextUtils.isEmpty(serviceOrder.get("CustomerCode").toString()))) {
                        txtCustomerAddress.setText(checkObjectContainsKey(serviceOrder, "Customer") + " (" + checkObjectContainsKey(serviceOrder, "CustomerCode") + ")");
                        isCustomerSelected = true;
                    } else {
                        txtCustomerAddress.setText("");
                        isCustomerSelected = false;
                    }

                }

            } else {
                // Equipment mode: each label comes from its key and shows "N/A" when the key is
                // missing.
                txtUnitNumberValue.setText(checkObjectContainsKey(serviceOrder, "UnitNo"));

                if (serviceOrder.containsKey("ModelCode")) {
                    txtModelCodeValue.setText(serviceOrder.get("ModelCode").toString().trim());
                } else if (serviceOrder.containsKey("ModelNo") && !TextUtils.isEmpty(serviceOrder.get("ModelNo").toString().trim())) {
                    String modelNo = AppConstants.ParseNullEmptyString(serviceOrder.get("ModelNo").toString());
                    int lastIndex = modelNo.lastIndexOf(" ");
                    txtModelCodeValue.setText(lastIndex >= 0 ? modelNo.substring(0, lastIndex) : modelNo);
                }

                txtSerialNoValue.setText(checkObjectContainsKey(serviceOrder, "SerialNo"));
                txtManufacturerValue.setText(checkObjectContainsKey(serviceOrder, "Manufacturer"));
                txtEquipmentTypeValue.setText(checkObjectContainsKey(serviceOrder, "EquipmentType"));
                txtProductCatValue.setText(checkObjectContainsKey(serviceOrder, "ProductCategory"));
                // The customer counts as selected when both name and code are non-empty, and the
                // label becomes "Name (Code)", the shape that the create request and the query
                // builders parse. The stored isCustomerSelected read further down can still
                // override this flag.
                if ((serviceOrder.containsKey("Customer") && serviceOrder.containsKey("CustomerCode")
                        &&
                        !TextUtils.isEmpty(serviceOrder.get("Customer").toString()) && !TextUtils.isEmpty(serviceOrder.get("CustomerCode").toString()))) {
                    txtCustomerAddress.setText(checkObjectContainsKey(serviceOrder, "Customer") + " (" + checkObjectContainsKey(serviceOrder, "CustomerCode") + ")");
                    isCustomerSelected = true;
                } else {
                    txtCustomerAddress.setText("");
                    isCustomerSelected = false;
                }

                txtPhysicalStatusValue.setText(checkObjectContainsKey(serviceOrder, "PhysicalStatus"));
                txtOwnershipStatusValue.setText(checkObjectContainsKey(serviceOrder, "OwnershipStatus"));

            }

            // checkValueNA keeps missing keys from showing "N/A" in the editable work-detail
            // fields.
            edtJobCodeValue.setText(checkValueNA(checkObjectContainsKey(serviceOrder, "JobCode")));
            edtJobGroupValue.setText(checkValueNA(checkObjectContainsKey(serviceOrder, "JobGroup")));
            edtServiceTypeValue.setText(checkValueNA(checkObjectContainsKey(serviceOrder, "ServiceType")));

            // On mobile view the stored address is not shown and is marked unselected; on other
            // views it is shown as "Line (Code) ". A stored isAddressSelected read below overrides
            // this flag.
            if (serviceOrder.containsKey("WorksiteAddress")) {
                if (!SessionHelper.IsMobileView()) {
                    txtWorksiteAddress.setText(AppConstants.ParseNullEmptyString(((Map<Object, Object>) serviceOrder.get("WorksiteAddress")).get("AddressLine").toString() + " (" + AppConstants.ParseNullEmptyString(((Map<Object, Object>) serviceOrder.get("WorksiteAddress")).get("AddressCode").toString())) + ") ");
                    isAddressSelected = true;
                } else {
                    txtWorksiteAddress.setText("");
                    isAddressSelected = false;
                }

            }
            if (serviceOrder.containsKey("isWorkLocation")) {
                boolean isWorkLocation = Boolean.valueOf(serviceOrder.get("isWorkLocation").toString());
                // setChecked from code does not pass the isPressed test in the switch listener, so
                // only the switch position changes here.
                switchWorkLocation.setChecked(isWorkLocation);
            }

            // Flags saved by createServiceOrderObject are applied last and override what was
            // derived above.
            if (serviceOrder.containsKey("isCustomerSelected")) {
                isCustomerSelected = Boolean.valueOf(serviceOrder.get("isCustomerSelected").toString());
            }

            if (serviceOrder.containsKey("isAddressSelected")) {
                isAddressSelected = Boolean.valueOf(serviceOrder.get("isAddressSelected").toString());
            }

            if (serviceOrder.containsKey("isJobGroupSelected")) {
                isJobGroupSelected = Boolean.valueOf(serviceOrder.get("isJobGroupSelected").toString());
            }

            if (serviceOrder.containsKey("isJobCodeSelected")) {
                isJobCodeSelected = Boolean.valueOf(serviceOrder.get("isJobCodeSelected").toString());
            }

            if (serviceOrder.containsKey("isServiceTypeSelected")) {
                isServiceTypeSelected = Boolean.valueOf(serviceOrder.get("isServiceTypeSelected").toString());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
        }
    }

    /**
     * Binds every view field, routes button and icon taps to onClick, sets up the error log list
     * and the six auto-complete focus listeners, then gates the add-equipment icon by access
     * right.
     */
    public void initViews(View view) {
        constraintSeacrhBy = (ConstraintLayout) view.findViewById(R.id.constraintSeacrhBy);
        constraint_main = (ConstraintLayout) view.findViewById(R.id.constraint_main);
        img_search = (AppCompatImageView) view.findViewById(R.id.img_search);
        imgCustomerLookupSearch = (AppCompatImageView) view.findViewById(R.id.imgCustomerLookupSearch);
        img_crane = (AppCompatImageView) view.findViewById(R.id.img_crane);
        txtEqipment = (AppCompatTextView) view.findViewById(R.id.txtEqipment);
        txtMeterReading = (AppCompatTextView) view.findViewById(R.id.txtMeterReading);
        txtCustomer = (AppCompatTextView) view.findViewById(R.id.txtCustomer);
        txtWorkDetails = (AppCompatTextView) view.findViewById(R.id.txtWorkDetails);
        txtUnitNumber = (AppCompatTextView) view.findViewById(R.id.txtUnitNumber);
        txtUnitNumberValue = (AppCompatTextView) view.findViewById(R.id.txtUnitNumberValue);
        txtModelCode = (AppCompatTextView) view.findViewById(R.id.txtModelCode);
        txtModelCodeValue = (AppCompatTextView) view.findViewById(R.id.txtModelCodeValue);
        txtSerialNo = (AppCompatTextView) view.findViewById(R.id.txtSerialNo);
        txtSerialNoValue = (AppCompatTextView) view.findViewById(R.id.txtSerialNoValue);
        txtManufacturer = (AppCompatTextView) view.findViewById(R.id.txtManufacturer);
        txtManufacturerValue = (AppCompatTextView) view.findViewById(R.id.txtManufacturerValue);
        txtEquipmentType = (AppCompatTextView) view.findViewById(R.id.txtEquipmentType);
        txtEquipmentTypeValue = (AppCompatTextView) view.findViewById(R.id.txtEquipmentTypeValue);
        txtProductCat = (AppCompatTextView) view.findViewById(R.id.txtProductCat);
        txtProductCatValue = (AppCompatTextView) view.findViewById(R.id.txtProductCatValue);
        txtCurrentReading = (AppCompatTextView) view.findViewById(R.id.txtCurrentReading);
        txtLastReading = (AppCompatTextView) view.findViewById(R.id.txtLastReading);
        txtSequence = (AppCompatTextView) view.findViewById(R.id.txtSequence);
        txtSequenceValue = (AppCompatTextView) view.findViewById(R.id.txtSequenceValue);
        txtMeterReplaced = (AppCompatTextView) view.findViewById(R.id.txtMeterReplaced);
        txtTotalReading = (AppCompatTextView) view.findViewById(R.id.txtTotalReading);
        txtTotalReadingValue = (AppCompatTextView) view.findViewById(R.id.txtTotalReadingValue);
        // Despite the field name, this label shows the chosen customer as "Name (Code)"; the
        // create request and the model and address queries read the code back out of it.
        txtCustomerAddress = (AppCompatTextView) view.findViewById(R.id.txtCustomerAddress1);
        txtJobCode = (AppCompatTextView) view.findViewById(R.id.txtJobCode);
        edtJobCodeValue = (ExtendedAutoCompleteTextView) view.findViewById(R.id.edtJobCodeValue);
        txtJobGroup = (AppCompatTextView) view.findViewById(R.id.txtJobGroup);
        edtJobGroupValue = (ExtendedAutoCompleteTextView) view.findViewById(R.id.edtJobGroupValue);
        txtServiceType = (AppCompatTextView) view.findViewById(R.id.txtServiceType);
        edtServiceTypeValue = (ExtendedAutoCompleteTextView) view.findViewById(R.id.edtServiceTypeValue);
        txtWorkLocation = (AppCompatTextView) view.findViewById(R.id.txtWorkLocation);
        txtSendErrorText = (AppCompatTextView) view.findViewById(R.id.txtSendErrorText);
        txtErrorLogs = (AppCompatTextView) view.findViewById(R.id.txtErrorLogs);
        txtTypeHour = (AppCompatTextView) view.findViewById(R.id.txtTypeHour);
        txtWorksiteAddress = (AppCompatTextView) view.findViewById(R.id.txtWorksiteAddress);
        scrollview = (ScrollView) view.findViewById(R.id.scrollview);
        imgSearchJobCodeValue = (AppCompatImageView) view.findViewById(R.id.imgSearchJobCodeValue);
        imgSearchJobGroupValue = (AppCompatImageView) view.findViewById(R.id.imgSearchJobGroupValue);
        imgSearchServiceTypeValue = (AppCompatImageView) view.findViewById(R.id.imgSearchServiceTypeValue);
        switchWorkLocation = (SwitchCompat) view.findViewById(R.id.switchWorkLocation);
        // The job group toggle sits on view id switchSearchBy and the model toggle on
        // switchSearchEquipment.
        switchSearchJobGroupBy = (SwitchCompat) view.findViewById(R.id.switchSearchBy);
        switchSearchByModel = (SwitchCompat) view.findViewById(R.id.switchSearchEquipment);
        txtOnField = (AppCompatTextView) view.findViewById(R.id.txtOnField);
        txtOnShop = (AppCompatTextView) view.findViewById(R.id.txtOnShop);
        txtPhysicalStatus = (AppCompatTextView) view.findViewById(R.id.txtPhysicalStatus);
        txtOwnershipStatus = (AppCompatTextView) view.findViewById(R.id.txtOwnershipStatus);
        txtPhysicalStatusValue = (AppCompatTextView) view.findViewById(R.id.txtPhysicalStatusValue);
        txtOwnershipStatusValue = (AppCompatTextView) view.findViewById(R.id.txtOwnershipStatusValue);
        edtEquipmentLookup = (ExtendedAutoCompleteTextView) view.findViewById(R.id.edtEquipmentLookup);
        edtCurrentReading = (ExtendedEditText) view.findViewById(R.id.edtCurrentReading);
        edtLastReading = (ExtendedEditText) view.findViewById(R.id.edtLastReading);
        edtCustomerLookup = (ExtendedAutoCompleteTextView) view.findViewById(R.id.edtCustomerLookup);
        edtWorksiteAddress = (ExtendedAutoCompleteTextView) view.findViewById(R.id.edtAddress);
        txtSearchBy = (AppCompatTextView) view.findViewById(R.id.txtSearchBy);
        txtSearchByJobgroup = (AppCompatTextView) view.findViewById(R.id.txtSearchByJobgroup);
        txtSearchByModel = (AppCompatTextView) view.findViewById(R.id.txtSearchByModel);
        txtSearchEquipmentByModel = (AppCompatTextView) view.findViewById(R.id.txtSearchEquipmentByModel);
        txtSearchByModelYes = (AppCompatTextView) view.findViewById(R.id.txtSearchByModelYes);
        txtSearchByModelNo = (AppCompatTextView) view.findViewById(R.id.txtSearchByModelNo);
        btnCreateServiceOrder = (AppCompatButton) view.findViewById(R.id.btnCreateServiceOrder);
        btnCancel = (AppCompatButton) view.findViewById(R.id.btnCancel);
        imgAddCustomer = (AppCompatImageView) view.findViewById(R.id.imgAddCustomer);
        img_search.setOnClickListener(this);
        btnCreateServiceOrder.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        img_crane.setOnClickListener(this);
        imgAddCustomer.setOnClickListener(this);
        imgSearchJobCodeValue.setOnClickListener(this);
        imgSearchJobGroupValue.setOnClickListener(this);
        imgSearchServiceTypeValue.setOnClickListener(this);
        imgCustomerLookupSearch.setOnClickListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Nested scrolling is off so the list scrolls with the enclosing ScrollView.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // Starts with no rows: an empty list, as the adapter reads its size.
        InformationErrorLogsListAdapter adapter = new InformationErrorLogsListAdapter(getActivity(), new ArrayList<String>());
        recyclerView.setAdapter(adapter);

        // Suggestion adapters and listeners are built when a field gains focus, not here, so
        // queries that depend on other fields use those fields' values at that moment.
        edtEquipmentLookup.setOnFocusChangeListener(focusListenerModel);
        edtCustomerLookup.setOnFocusChangeListener(focusListenerCustomer);
        edtJobCodeValue.setOnFocusChangeListener(focusListenerJobCode);
        edtJobGroupValue.setOnFocusChangeListener(focusListenerJobGroup);
        edtServiceTypeValue.setOnFocusChangeListener(focusListenerServiceType);
        edtWorksiteAddress.setOnFocusChangeListener(focusListenerAddress);


        // The add-equipment icon is enabled at full opacity only when the "addequipment" access
        // right exists, its Authorize value parses as true (Boolean.valueOf ignores case, so
        // "True" counts) and the app is in mobile view. Every other case disables it at half
        // opacity.
        Map<Object, Object> accessRightByName = AppConstants.GetAccessRightsDetails("addequipment");
        if (accessRightByName != null && SessionHelper.IsMobileView()) {
            boolean canAddEquipment = Boolean.valueOf(accessRightByName.get("Authorize").toString());
            if (canAddEquipment) {
                img_crane.setEnabled(true);
                img_crane.setAlpha((float) 1);
            } else {
                img_crane.setEnabled(false);
                img_crane.setAlpha((float) 0.5);
            }

        } else {
            img_crane.setEnabled(false);
            img_crane.setAlpha((float) 0.5);
        }
    }

    /**
     * Each focus listener rebuilds its field's adapter on focus gain only; losing focus does
     * nothing.
     */
    private View.OnFocusChangeListener focusListenerModel = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                setAutocompleteModel();
            }
        }
    };

    private View.OnFocusChangeListener focusListenerCustomer = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                setAutocompleteCustomer();
            }
        }
    };

    private View.OnFocusChangeListener focusListenerJobCode = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                setAutocompleteJobCode();
            }
        }
    };

    private View.OnFocusChangeListener focusListenerJobGroup = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                setAutocompleteJobGroup();
            }
        }
    };

    private View.OnFocusChangeListener focusListenerServiceType = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                setAutocompleteServiceType();
            }
        }
    };

    private View.OnFocusChangeListener focusListenerAddress = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                setAutocompleteWorksiteAddress();
            }
        }
    };

    /**
     * Section headings get the condensed black face; labels, values, inputs and buttons get the
     * light face.
     */
    public void ApplyStyles() {
        txtEqipment.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtMeterReading.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtCustomer.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtWorkDetails.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtErrorLogs.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

        txtUnitNumber.setTypeface(tf_HELVETICA_45_LIGHT);
        txtUnitNumberValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txtModelCode.setTypeface(tf_HELVETICA_45_LIGHT);
        txtModelCodeValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSerialNo.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSerialNoValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txtManufacturer.setTypeface(tf_HELVETICA_45_LIGHT);
        txtManufacturerValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txtEquipmentType.setTypeface(tf_HELVETICA_45_LIGHT);
        txtEquipmentTypeValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txtProductCat.setTypeface(tf_HELVETICA_45_LIGHT);
        txtProductCatValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txtCurrentReading.setTypeface(tf_HELVETICA_45_LIGHT);
        txtLastReading.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSequence.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSequenceValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txtMeterReplaced.setTypeface(tf_HELVETICA_45_LIGHT);
        txtTotalReading.setTypeface(tf_HELVETICA_45_LIGHT);
        txtTotalReadingValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txtCustomerAddress.setTypeface(tf_HELVETICA_45_LIGHT);
        txtJobCode.setTypeface(tf_HELVETICA_45_LIGHT);
        edtJobCodeValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txtJobGroup.setTypeface(tf_HELVETICA_45_LIGHT);
        edtJobGroupValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txtServiceType.setTypeface(tf_HELVETICA_45_LIGHT);
        edtServiceTypeValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txtWorkLocation.setTypeface(tf_HELVETICA_45_LIGHT);
        txtTypeHour.setTypeface(tf_HELVETICA_45_LIGHT);
        txtWorksiteAddress.setTypeface(tf_HELVETICA_45_LIGHT);
        txtOnField.setTypeface(tf_HELVETICA_45_LIGHT);
        txtOnShop.setTypeface(tf_HELVETICA_45_LIGHT);
        txtPhysicalStatus.setTypeface(tf_HELVETICA_45_LIGHT);
        txtOwnershipStatus.setTypeface(tf_HELVETICA_45_LIGHT);
        txtOwnershipStatusValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txtPhysicalStatusValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSearchBy.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSearchByJobgroup.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSearchByModel.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSearchEquipmentByModel.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSearchByModelYes.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSearchByModelNo.setTypeface(tf_HELVETICA_45_LIGHT);

        edtCurrentReading.setTypeface(tf_HELVETICA_45_LIGHT);
        edtCustomerLookup.setTypeface(tf_HELVETICA_45_LIGHT);
        edtEquipmentLookup.setTypeface(tf_HELVETICA_45_LIGHT);
        edtLastReading.setTypeface(tf_HELVETICA_45_LIGHT);
        edtWorksiteAddress.setTypeface(tf_HELVETICA_45_LIGHT);

        btnCreateServiceOrder.setTypeface(tf_HELVETICA_45_LIGHT);
        btnCancel.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSendErrorText.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    /**
     * Routes taps by view id. Each branch has its own try, so a failure is logged and the tap ends
     * there.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finds the host dialog fragment by its tag on the activity's fragment manager and
            // closes its dialog.
            case R.id.btnCancel:
                try {
                    AddNewOrderAndEquipmentDialogFragment addNewOrderAndEquipmentDialogFragment = (AddNewOrderAndEquipmentDialogFragment)
                            getActivity().getSupportFragmentManager().findFragmentByTag("AddNewOrderAndEquipmentDialogFragment");
                    addNewOrderAndEquipmentDialogFragment.getDialog().dismiss();

                } catch (Exception exception) {
                    exception.printStackTrace();
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }
                break;

            case R.id.btnCreateServiceOrder:
                try {
                    // The tap is traced before validation, so a trace is written even when the
                    // checks stop the order.
                    EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "CreateServiceOrder button clicked ", TRACE_LEVEL.API_TRACE.toString(), LOG_SEVERITY.NORMAL.toString()), OC);
                    // Validation runs 100 ms later on a Handler tied to the thread that handled
                    // the tap, the main thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Without a network connection only an alert is shown; nothing is
                            // checked or sent.
                            if (AppConstants.haveNetworkConnectionAppMode(getActivity())) {

                                // Model mode needs a unit number or a model code. "N/A" counts as
                                // empty, so both labels reading "N/A" stop here with the
                                // valid-model message.
                                if (switchSearchByModel.isChecked()) {
                                    if (TextUtils.isEmpty(checkValueNA(txtUnitNumberValue.getText().toString().trim())) &&
                                            TextUtils.isEmpty(checkValueNA(txtModelCodeValue.getText().toString().trim()))) {
                                        Toast.makeText(getActivity(), getResources().getString(R.string.select_valid_model), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                // The first failing check wins and shows one toast. In equipment
                                // mode the customer comes from the picked equipment row, so a
                                // missing customer is reported as an invalid equipment; in model
                                // mode it is reported as an invalid customer.
                                if (!switchSearchByModel.isChecked() && !isCustomerSelected) {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.select_valid_equipment), Toast.LENGTH_SHORT).show();
                                } else if (!isCustomerSelected) {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.select_valid_customer), Toast.LENGTH_SHORT).show();
                                } else if (calledFrom.equalsIgnoreCase("ADDNEWORDER") && (edtJobGroupValue.getText().toString().trim().equalsIgnoreCase("") && edtJobCodeValue.getText().toString().trim().equalsIgnoreCase("") && edtServiceTypeValue.getText().toString().trim().equalsIgnoreCase(""))) {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.enter_service_type), Toast.LENGTH_SHORT).show();
                                } else if (calledFrom.equalsIgnoreCase("ADDNEWSEGMENT") && (edtJobCodeValue.getText().toString().trim().equalsIgnoreCase("") && edtServiceTypeValue.getText().toString().trim().equalsIgnoreCase(""))) {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.enter_service_type), Toast.LENGTH_SHORT).show();
                                } else if (edtJobGroupValue.getText().toString().trim().length() > 0 && !isJobGroupSelected) {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.select_valid_job_group), Toast.LENGTH_SHORT).show();
                                } else if (edtJobCodeValue.getText().toString().trim().length() > 0 && !isJobCodeSelected) {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.select_valid_job_code), Toast.LENGTH_SHORT).show();
                                } else if (edtServiceTypeValue.getText().toString().trim().length() > 0 && !isServiceTypeSelected) {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.select_valid_service_type), Toast.LENGTH_SHORT).show();
                                } else if (!isAddressSelected) {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.select_valid_worksite_address), Toast.LENGTH_SHORT).show();
                                } else {
                                    CreateNewServiceOrder();
                                }
                            } else {
                                UIHelper.showAlertDialog(getActivity(), getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                            }
                        }
                    }, 100);

                } catch (Exception exception) {
                    exception.printStackTrace();
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }


                break;

            // Pushes the add-customer screen on the fragment manager held by
            // AddNewOrderAndEquipmentDialogFragment, into its fragment_container and onto the back
            // stack, so Back returns to this form.
            case R.id.imgAddCustomer:
                try {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    fragmentTransaction.add(R.id.fragment_container, new AddCustomerFragment());
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }
                break;
            // Before the customer lookup opens, createServiceOrderObject writes the current
            // labels, field texts and flags into serviceorder in place. That same map is then
            // passed, so the lookup sees the form as it is now.
            case R.id.imgCustomerLookupSearch:
                try {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    CustomerLookupFragment customerLookupFragment = new CustomerLookupFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("serviceOrderIndex", serviceOrderIndex);
                    createServiceOrderObject(serviceorder);
                    bundle.putSerializable("serviceOrderObject", (Serializable) serviceorder);
                    bundle.putString("CALLED_FROM", calledFrom);
                    customerLookupFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fragment_container, customerLookupFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }
                break;
            case R.id.imgSearchJobCodeValue:
                try {
                    // Opens a text popup preset with the current job code; a non-null result
                    // replaces the field text. If the field has been focused before, its watcher
                    // runs on that setText and clears isJobCodeSelected unless the text equals the
                    // last picked JobCode, and create then refuses the typed code.
                    UIHelper.ShowAnnotationTextPopup(getActivity(), edtJobCodeValue.getText().toString().trim(), getActivity().getResources().getString(R.string.save), getActivity().getResources().getString(R.string.jobcode), getActivity().getResources().getString(R.string.jobcode), new ICallBackHelper() {
                        @Override
                        public void callBack(Object obj) {
                            if (obj != null) {
                                edtJobCodeValue.setText(obj.toString());
                            }
                        }
                    },null);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }

                break;
            case R.id.imgSearchJobGroupValue:
                try {
                    // Same popup for the job group; the group watcher, if registered, compares the
                    // new text with the last picked JobGroupCode.
                    UIHelper.ShowAnnotationTextPopup(getActivity(), edtJobGroupValue.getText().toString().trim(), getActivity().getResources().getString(R.string.save), getActivity().getResources().getString(R.string.jobgroup), getActivity().getResources().getString(R.string.jobgroup), new ICallBackHelper() {
                        @Override
                        public void callBack(Object obj) {
                            if (obj != null) {
                                edtJobGroupValue.setText(obj.toString());
                            }
                        }
                    },null);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }

                break;
            case R.id.imgSearchServiceTypeValue:
                try {
                    // Same popup for the service type, which its watcher, if registered, compares
                    // with the last picked ServiceType.
                    UIHelper.ShowAnnotationTextPopup(getActivity(), edtServiceTypeValue.getText().toString().trim(), getActivity().getResources().getString(R.string.save), getActivity().getResources().getString(R.string.servicetype), getActivity().getResources().getString(R.string.servicetype), new ICallBackHelper() {
                        @Override
                        public void callBack(Object obj) {
                            if (obj != null) {
                                edtServiceTypeValue.setText(obj.toString());
                            }
                        }
                    },null);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }
                break;
            // Opens the add-equipment screen with the same snapshot of serviceorder as the
            // lookups, plus the customer label text under customerDetails.
            case R.id.img_crane:
                try {
                    EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddEquipment button clicked ", TRACE_LEVEL.API_TRACE.toString(), LOG_SEVERITY.NORMAL.toString()), OC);

                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    AddEquipmentFragment equipmentFragment = new AddEquipmentFragment();
                    Bundle bundle = new Bundle();
                    createServiceOrderObject(serviceorder);
                    bundle.putInt("serviceOrderIndex", serviceOrderIndex);
                    bundle.putSerializable("serviceOrderObject", (Serializable) serviceorder);
                    bundle.putString("customerDetails", txtCustomerAddress.getText().toString().trim());
                    bundle.putString("CALLED_FROM", calledFrom);
                    equipmentFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fragment_container, equipmentFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }

                break;
            // Opens the equipment lookup, passing the snapshot taken just before, the order index
            // and the mode.
            case R.id.img_search:

                try {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    EquipmentLookupFragment equipmentLookupFragment = new EquipmentLookupFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("serviceOrderIndex", serviceOrderIndex);
                    createServiceOrderObject(serviceorder);
                    bundle.putSerializable("serviceOrderObject", (Serializable) serviceorder);
                    bundle.putString("CALLED_FROM", calledFrom);
                    equipmentLookupFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fragment_container, equipmentLookupFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                } catch (Exception exception) {
                    exception.printStackTrace();
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }
                break;
        }
    }

    /**
     * Builds the create request on a background thread and shows the result. The ServiceOrderBO
     * lives in the task, so onPostExecute can read the ErrorText the call left behind.
     * BaseActivity.show() here is paired with hide() at the end of onPostExecute.
     */
    private void CreateNewServiceOrder() {
        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
            ServiceOrderBO serviceOrderBO = new ServiceOrderBO();

            @Override
            protected void onPreExecute() {
                ((BaseActivity) getActivity()).show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {
                // Returned empty when there is no network or the request throws; onPostExecute
                // then shows no result dialog unless ErrorText was set.
                ArrayList<Map<Object, Object>> createSoObj = new ArrayList<Map<Object, Object>>();
                try {
                    if (AppConstants.haveNetworkConnection(context)) {
                        Map<Object, Object> serviceOrder = new HashMap<>();

                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "CreateServiceOrder API called started ", TRACE_LEVEL.API_TRACE.toString(), LOG_SEVERITY.NORMAL.toString()), OC);

                        // New order: a fixed set of header values with the session's company and
                        // service center, and JobGroup taken from the form.
                        if (calledFrom.equalsIgnoreCase("ADDNEWORDER")) {
                            // CreateHeader here and CreateSegment below pick the request type; the
                            // failure codes handled in onPostExecute likewise name header and
                            // segment steps.
                            serviceOrder.put("OrderCreationAction", "CreateHeader");
                            serviceOrder.put("Company", SessionHelper.getCredentials().getCompany());
                            serviceOrder.put("OverTime", false);
                            serviceOrder.put("Customer", "");
                            serviceOrder.put("IsAssignedOrder", false);
                            serviceOrder.put("ServiceOrderNo", "");
                            serviceOrder.put("CustomerContact", "");
                            serviceOrder.put("CompanyName", "");
                            serviceOrder.put("IsSegmentStarted", false);
                            serviceOrder.put("JobDescription", "");
                            serviceOrder.put("CheckList", 0);
                            serviceOrder.put("Manufacturer", "");
                            serviceOrder.put("TotalRecords", "0");
                            serviceOrder.put("JobWar", "");
                            serviceOrder.put("ServiceCenter", SessionHelper.getCredentials().getServiceCenterKey());
                            serviceOrder.put("EstimatedEndTime", "1970-01-01T05:30:00");
                            serviceOrder.put("Status", "");
                            serviceOrder.put("IsSegmentApproved", false);
                            serviceOrder.put("SerialNo", "");
                            serviceOrder.put("TaskStartedServiceCenter", "");
                            serviceOrder.put("ServiceOrderDescription", "");
                            serviceOrder.put("ServiceOrderSegmentNo", "");
                            serviceOrder.put("ComponentCode", "");
                            serviceOrder.put("AssignedDuration", 0);
                            serviceOrder.put("IsTravelStarted", false);
                            serviceOrder.put("PartCount", 0);
                            serviceOrder.put("EstimatedStartTime", "1970-01-01T05:30:00");
                            serviceOrder.put("ServiceCenterName", "");
                            serviceOrder.put("EstimatedStartTimeString", "");
                            serviceOrder.put("ServiceOrderStatus", "");
                            serviceOrder.put("Action", "");
                            serviceOrder.put("ComponentDescription", "");
                            serviceOrder.put("SegmentStatus", "");
                            serviceOrder.put("TaskCount", 0);
                            serviceOrder.put("DisplayWorksiteAddress", "");
                            serviceOrder.put("EstimatedMiles", 0);
                            serviceOrder.put("Errormessage", "");
                            serviceOrder.put("Priorty", 0);
                            serviceOrder.put("CustomerCurrency", "");
                            serviceOrder.put("PromiseDate", "1/1/1970");
                            serviceOrder.put("ModelDescription", "");
                            serviceOrder.put("IsPending", false);
                            serviceOrder.put("LineNo", 0);
                            serviceOrder.put("WarBP", "");
                            serviceOrder.put("OrderForeman", 0);
                            serviceOrder.put("EstStartTime", "2020-06-17T20:50:21");
                            serviceOrder.put("ServiceDescription", "");
                            serviceOrder.put("CustUnit", "");
                            serviceOrder.put("EstimatedEndTimeString", "");
                            serviceOrder.put("OthersCount", 0);
                            serviceOrder.put("NoOfFilesAttached", 0);
                            serviceOrder.put("SegmentType", "");
                            serviceOrder.put("WorkProgress", 0.0);
                            serviceOrder.put("ContactName", "");
                            serviceOrder.put("IsSegmentCompleted", false);
                            serviceOrder.put("EstEndTime", "2020-06-17T20:50:21");
                            serviceOrder.put("WarCode", "");

                            serviceOrder.remove("JobGroup");
                            serviceOrder.put("JobGroup", checkValueNA(edtJobGroupValue.getText().toString().trim()));
                        } else if (calledFrom.equalsIgnoreCase("ADDNEWSEGMENT")) {
                            // Segment: starts from every top-level entry of serviceorder, so keys
                            // the form wrote, such as the search and selection flags, travel with
                            // the request. The action becomes CreateSegment and JobGroup is sent
                            // empty.
                            serviceOrder.putAll(serviceorder);
                            serviceOrder.remove("OrderCreationAction");
                            serviceOrder.put("OrderCreationAction", "CreateSegment");
                            serviceOrder.remove("JobGroup");
                            serviceOrder.put("JobGroup", "");
                        }

                        // Whatever the mode, these eight keys are then rewritten from the screen
                        // or from serviceorder below.
                        serviceOrder.remove("CustomerCode");
                        serviceOrder.remove("ModelNo");
                        serviceOrder.remove("ManufacturerCode");
                        serviceOrder.remove("WorksiteAddress");
                        serviceOrder.remove("JobCode");
                        serviceOrder.remove("ServiceType");
                        serviceOrder.remove("JobCodeUniqueID");
                        serviceOrder.remove("UnitNo");


                        // The customer code is read back from the label text. For "Name (C100)"
                        // the substring runs from after the last "(" up to the last ")", giving
                        // "C100". Every place that sets txtCustomerAddress must keep the "Name
                        // (Code)" shape.
                        serviceOrder.put("CustomerCode", checkValueNA(txtCustomerAddress.getText().toString().trim().substring(txtCustomerAddress.getText().toString().trim().lastIndexOf("(") + 1, txtCustomerAddress.getText().toString().trim().lastIndexOf(")"))));
                        // Equipment values go from the labels, with "N/A" sent as an empty string.
                        serviceOrder.put("ModelNo", checkValueNA(txtModelCodeValue.getText().toString().trim()));
                        serviceOrder.put("SerialNo", checkValueNA(txtSerialNoValue.getText().toString().trim()));
                        serviceOrder.put("ManufacturerCode", checkValueNA(txtManufacturerValue.getText().toString().trim()));
                        // WorksiteAddress and JobCodeUniqueID come from serviceorder, not the
                        // screen: the nested map set by an address pick or the defaults, and the
                        // ID set by a job code pick or the defaults. An absent key puts null.
                        serviceOrder.put("WorksiteAddress", serviceorder.get("WorksiteAddress"));
                        serviceOrder.put("JobCode", checkValueNA(edtJobCodeValue.getText().toString().trim()));
                        serviceOrder.put("ServiceType", checkValueNA(edtServiceTypeValue.getText().toString().trim()));
                        serviceOrder.put("JobCodeUniqueID", serviceorder.get("JobCodeUniqueID"));
                        serviceOrder.put("UnitNo", checkValueNA(txtUnitNumberValue.getText().toString().trim()));

                        // The result is a list of key/value rows that onPostExecute folds into one
                        // map.
                        createSoObj = serviceOrderBO.CreateNewServiceOrder(SessionHelper.LoggedInEmployee.EmployeeData, serviceOrder);


                    }
                } catch (Exception exception) {
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }

                return createSoObj;

            }

            @Override
            protected void onPostExecute(final ArrayList<Map<Object, Object>> serviceOrderObj) {
                super.onPostExecute(serviceOrderObj);
                try {
                    // ErrorText takes priority over any result rows.
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equalsIgnoreCase("")) {
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "CREATE ORDER OR SEGMENT API FAILED ," + calledFrom + " :" + serviceOrderBO.ErrorText, TRACE_LEVEL.API_TRACE.toString(), LOG_SEVERITY.NORMAL.toString()), OC);
                        if (serviceOrderBO.ErrorText.contains("HEADERCREATIONFAILED") || serviceOrderBO.ErrorText.contains("HEADERRELEASEFAILED") || serviceOrderBO.ErrorText.contains("SEGMENTCREATIONFAILED") || serviceOrderBO.ErrorText.contains("SEGMENTRELEASEFAILED")) {
                            // Known failure codes come as "CODE^details" with "|" between detail
                            // lines. For "SEGMENTRELEASEFAILED^Step A|Step B" the title is the
                            // segment-created-but-release-failed string and the body holds "Step
                            // A" and "Step B" on two lines. A first part matching none of the four
                            // codes gives an empty title.
                            String[] errTxtArr = serviceOrderBO.ErrorText.split("\\^");
                            String msg1 = errTxtArr[0].equalsIgnoreCase("HEADERCREATIONFAILED") ? getResources().getString(R.string.order_creation_failed) :
                                    errTxtArr[0].equalsIgnoreCase("HEADERRELEASEFAILED") ? getResources().getString(R.string.order_created_but_release_failed) :
                                            errTxtArr[0].equalsIgnoreCase("SEGMENTCREATIONFAILED") ? getResources().getString(R.string.segment_creation_failed) :
                                                    errTxtArr[0].equalsIgnoreCase("SEGMENTRELEASEFAILED") ? getResources().getString(R.string.segment_created_but_release_failed) : "";
                            String msg2 = errTxtArr[1].replaceAll("\\|", "\n");
                            UIHelper.showAlertDialogMessageLeftAligned(getActivity(), msg1, msg2, getActivity().getResources().getString(R.string.ok), "", "", "", null);
                        } else {
                            // Any other error text goes through AppConstants.convertBDEMessage
                            // into a plain error alert.
                            UIHelper.showErrorAlert(getActivity(), AppConstants.convertBDEMessage(getActivity(), serviceOrderBO.ErrorText), null);
                        }
                    } else if (serviceOrderObj != null && serviceOrderObj.size() > 0) {
                        // Success: the rows become one map, and header, display text and
                        // information messages are read from it, each empty when missing, with "|"
                        // turned into line breaks.
                        final Map<Object, Object> createSoMap = AppConstants.convertKeyValueListToMap(serviceOrderObj);
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "CREATE ORDER OR SEGMENT API SUCCESS ," + calledFrom + " :" + createSoMap.toString(), TRACE_LEVEL.API_TRACE.toString(), LOG_SEVERITY.NORMAL.toString()), OC);
                        if (createSoMap != null && createSoMap.size() > 0) {
                            String msgHeader = (createSoMap.containsKey("MessageHeader") && !TextUtils.isEmpty(createSoMap.get("MessageHeader").toString())) ? createSoMap.get("MessageHeader").toString() : "";
                            String msgDisplay = (createSoMap.containsKey("MessageDisplay") && !TextUtils.isEmpty(createSoMap.get("MessageDisplay").toString())) ? createSoMap.get("MessageDisplay").toString().replaceAll("\\|", "\n") : "";
                            String infoMsg = (createSoMap.containsKey("InformationMessages") && !TextUtils.isEmpty(createSoMap.get("InformationMessages").toString())) ? createSoMap.get("InformationMessages").toString().replaceAll("\\|", "\n") : "";

                            // The result dialog also shows the order and segment numbers. Its
                            // callback acts only when OrderCreationStatus equals "Success"
                            // ignoring case: it closes the host dialog and sends a local
                            // "createOrderbBroadcast".
                            UIHelper.showAlertDialogMessageLeftAligned(getActivity(), msgHeader, msgDisplay, getActivity().getResources().getString(R.string.ok), infoMsg, createSoMap.get("ServiceOrderNo").toString(), createSoMap.get("ServiceSegmentNo").toString(), new ICallBackHelper() {
                                @Override
                                public void callBack(Object obj) {
                                    if (createSoMap.containsKey("OrderCreationStatus") && !TextUtils.isEmpty(createSoMap.get("OrderCreationStatus").toString()) && createSoMap.get("OrderCreationStatus").toString().equalsIgnoreCase("Success")) {
                                        AddNewOrderAndEquipmentDialogFragment addNewOrderAndEquipmentDialogFragment = (AddNewOrderAndEquipmentDialogFragment)
                                                getActivity().getSupportFragmentManager().findFragmentByTag("AddNewOrderAndEquipmentDialogFragment");
                                        addNewOrderAndEquipmentDialogFragment.getDialog().dismiss();

                                        Intent intent = new Intent("createOrderbBroadcast");
                                        // Navigation extras are added only when RedirectTo is
                                        // non-empty; otherwise the broadcast goes out with no
                                        // extras. isAssignedOrder is true for AssignedOrders,
                                        // false for AllOrders and left out for any other value.
                                        if (createSoMap.containsKey("RedirectTo") && !TextUtils.isEmpty(createSoMap.get("RedirectTo").toString())) {
                                            if (createSoMap.get("RedirectTo").toString().equalsIgnoreCase("AssignedOrders")) {
                                                intent.putExtra("isAssignedOrder", true);
                                            } else if (createSoMap.get("RedirectTo").toString().equalsIgnoreCase("AllOrders")) {
                                                intent.putExtra("isAssignedOrder", false);
                                            }

                                            // Only the first of a comma-separated segment list is
                                            // passed on: "0010,0020" gives "0010".
                                            String soSecNo = (!TextUtils.isEmpty(createSoMap.get("ServiceSegmentNo").toString()) && createSoMap.get("ServiceSegmentNo").toString().contains(",")) ? createSoMap.get("ServiceSegmentNo").toString().split(",")[0] : createSoMap.get("ServiceSegmentNo").toString();
                                            intent.putExtra("employeeid", SessionHelper.getCredentials().getEmployeeNo());
                                            intent.putExtra("company", SessionHelper.getCredentials().getCompany());
                                            intent.putExtra("serviceCenter", SessionHelper.getCredentials().getServiceCenterKey());
                                            intent.putExtra("startTime", createSoMap.get("FirstSegStartDate").toString());
                                            intent.putExtra("endTime", createSoMap.get("FirstSegEndDate").toString());
                                            intent.putExtra("AssignmentStartDate", createSoMap.get("AssignmentStartDate").toString());
                                            intent.putExtra("AssignmentEndDate", createSoMap.get("AssignmentEndDate").toString());
                                            intent.putExtra("SO", createSoMap.get("ServiceOrderNo").toString());
                                            intent.putExtra("SOSNo", soSecNo);
                                        }
                                        // Sent through LocalBroadcastManager, so only receivers
                                        // registered in this app for that action get it.
                                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                                    }

                                }
                            });
                        }
                    }
                    ((BaseActivity) getActivity()).hide();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }

            }
        }.execute();
    }


    /**
     * Reads a map value as display text. A missing key gives "N/A", a present value goes through
     * ParseNullEmptyString, and a key mapped to null throws on toString, which is logged and
     * yields "". The parameter shadows the field of the same name.
     */
    private String checkObjectContainsKey(Map<Object, Object> serviceorder, String key) {
        String value = "";
        try {
            value = serviceorder.containsKey(key) ? AppConstants.ParseNullEmptyString(serviceorder.get(key).toString()) : "N/A";
        } catch (Exception exception) {
            exception.printStackTrace();
            EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
        }
        return value;
    }

    /**
     * Maps "N/A" in any case to "" and passes other text through; a null argument is logged and
     * yields "". Paired with checkObjectContainsKey it turns missing keys into empty strings.
     */
    private String checkValueNA(String value) {
        String result = "";
        try {
            result = (value.equalsIgnoreCase("N/A")) ? "" : value;
        } catch (Exception exception) {
            exception.printStackTrace();
            EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
        }
        return result;
    }

    /**
     * Equipment or model suggestions, filtered by the chosen customer. The query is the type name
     * and six more "|" fields: for the label "Name (C100)" the type name is followed by
     * "|C100|0||||0", and with no customer "%%" takes the code's place.
     */
    private void setAutocompleteModel() {
        try {
            // Suggestions start after two typed characters.
            edtEquipmentLookup.setThreshold(2);
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(AppConstants.AutoSuggestTypes.ADD_EQUIPMENT_SEARCH_MODEL_ORDER_DETAILS.toString());
            strBuilder.append("|");
            if (!TextUtils.isEmpty(txtCustomerAddress.getText().toString().trim())) {
                strBuilder.append(checkValueNA(txtCustomerAddress.getText().toString().trim().substring(txtCustomerAddress.getText().toString().trim().lastIndexOf("(") + 1, txtCustomerAddress.getText().toString().trim().lastIndexOf(")"))));
            } else {
                strBuilder.append("%%");
            }
            strBuilder.append("|").append(0);
            strBuilder.append("|").append("");
            strBuilder.append("|").append("");
            strBuilder.append("|").append("");
            strBuilder.append("|").append(0);

            autoSuggestOthersAdapter = new AutoSuggestAdapter(getActivity(), strBuilder.toString());
            edtEquipmentLookup.setAdapter(autoSuggestOthersAdapter);

            if (autoSuggestOthersAdapter != null) {
                // Touching a suggestion hides the keyboard.
                autoSuggestOthersAdapter.setOnItemTouchClickListener(new AutoSuggestAdapter.TouchListener() {
                    @Override
                    public void onItemTouch(int position, View v) {
                        AppConstants.ShowHideKeyBoard(getActivity(), edtEquipmentLookup, false);
                    }
                });
            }

            // Clears isModelSelected when the field is emptied.
            edtEquipmentLookup.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = "";

                    if (selectedModel != null) {
                        text = selectedModel.get("ModelCode").toString();
                    } else {
                        selectedModel = null;
                    }
                    if (TextUtils.isEmpty(edtEquipmentLookup.getText().toString().trim())) {
                        isModelSelected = false;
                    }
                }
            });

            edtEquipmentLookup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The typed text is cleared and the pick is shown in the labels instead. Model
                    // mode takes model code and manufacturer; equipment mode takes every equipment
                    // label and the equipment's customer.
                    isModelSelected = true;
                    // Position indexes the rows of the shared adapter, which was rebuilt for this
                    // field when it gained focus.
                    selectedModel = autoSuggestOthersAdapter.GetItems().get(position);
                    edtEquipmentLookup.getText().clear();

                    if (isSearchByModel) {
                        txtModelCodeValue.setText(AppConstants.ParseNullEmptyString(selectedModel.get("ModelCode").toString()));
                        txtManufacturerValue.setText(AppConstants.ParseNullEmptyString(selectedModel.get("Manufacturer").toString()));
                    } else {
                        txtModelCodeValue.setText(AppConstants.ParseNullEmptyString(selectedModel.get("ModelCode").toString()));
                        txtProductCatValue.setText(AppConstants.ParseNullEmptyString(selectedModel.get("ProductCategory").toString()));
                        txtManufacturerValue.setText(AppConstants.ParseNullEmptyString(selectedModel.get("Manufacturer").toString()));
                        txtEquipmentTypeValue.setText(AppConstants.ParseNullEmptyString(selectedModel.get("EquipmentType").toString()));
                        txtSerialNoValue.setText(AppConstants.ParseNullEmptyString(selectedModel.get("SerialNo").toString()));
                        txtUnitNumberValue.setText(AppConstants.ParseNullEmptyString(selectedModel.get("UnitNumber").toString()));
                        txtPhysicalStatusValue.setText(AppConstants.ParseNullEmptyString(selectedModel.get("PhysicalStatus").toString()));
                        txtOwnershipStatusValue.setText(AppConstants.ParseNullEmptyString(selectedModel.get("OwnershipStatus").toString()));

                        // The customer comes from the equipment row's CustomerName and Customer
                        // and is also written into serviceorder, so it survives a lookup round
                        // trip. Without them the customer label is cleared and create stops with
                        // the invalid-equipment message.
                        if ((selectedModel.containsKey("CustomerName") && selectedModel.containsKey("Customer")
                                &&
                                !TextUtils.isEmpty(checkObjectContainsKey(selectedModel, "CustomerName")) && !TextUtils.isEmpty(checkObjectContainsKey(selectedModel, "Customer")))) {

                            txtCustomerAddress.setText(checkObjectContainsKey(selectedModel, "CustomerName") + " (" + checkObjectContainsKey(selectedModel, "Customer") + ")");
                            isCustomerSelected = true;

                            if (serviceorder != null) {
                                serviceorder.remove("Customer");
                                serviceorder.put("Customer", AppConstants.ParseNullEmptyString(selectedModel.get("CustomerName").toString()));

                                serviceorder.remove("CustomerCode");
                                serviceorder.put("CustomerCode", AppConstants.ParseNullEmptyString(selectedModel.get("Customer").toString()));
                            }
                        } else {
                            txtCustomerAddress.setText("");
                            isCustomerSelected = false;
                        }

                    }

                }
            });

        } catch (Exception exception) {
            exception.printStackTrace();
            EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
        }
    }

    /**
     * Customer suggestions; the query is only the type name, so nothing else on the form filters
     * it.
     */
    private void setAutocompleteCustomer() {
        try {
            edtCustomerLookup.setThreshold(2);
            autoSuggestOthersAdapter = new AutoSuggestAdapter(getActivity(), AppConstants.AutoSuggestTypes.ADD_EQUIPMENT_SEARCH_CUSTOMER.toString());
            edtCustomerLookup.setAdapter(autoSuggestOthersAdapter);

            if (autoSuggestOthersAdapter != null) {
                autoSuggestOthersAdapter.setOnItemTouchClickListener(new AutoSuggestAdapter.TouchListener() {
                    @Override
                    public void onItemTouch(int position, View v) {
                        AppConstants.ShowHideKeyBoard(getActivity(), edtCustomerLookup, false);
                    }
                });
            }

            edtCustomerLookup.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = "";

                    if (selectedCustomer != null) {
                        text = selectedCustomer.get("CustomerID").toString();
                    } else {
                        selectedCustomer = null;
                    }
                    // A pick stays valid only while the typed text has the same length as the
                    // picked CustomerID: with "C100" picked, typing "C10" clears
                    // isCustomerSelected. With nothing picked, any non-empty text clears it.
                    if (text.length() != edtCustomerLookup.getText().length()) {
                        isCustomerSelected = false;
                    }
                }
            });

            edtCustomerLookup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    isCustomerSelected = true;
                    selectedCustomer = autoSuggestOthersAdapter.GetItems().get(position);
                    // This clear runs the watcher, which compares 0 characters with a non-empty
                    // CustomerID length and drops the flag; the flag is set true again once the
                    // label is drawn below.
                    edtCustomerLookup.getText().clear();

                    if ((selectedCustomer.containsKey("CustomerName") && selectedCustomer.containsKey("CustomerID")
                            &&
                            !TextUtils.isEmpty(selectedCustomer.get("CustomerName").toString()) && !TextUtils.isEmpty(selectedCustomer.get("CustomerID").toString()))) {
                        txtCustomerAddress.setText(checkObjectContainsKey(selectedCustomer, "CustomerName") + " (" + checkObjectContainsKey(selectedCustomer, "CustomerID") + ")");
                        isCustomerSelected = true;

                        // Name and code are stored in serviceorder so setDataToViews can redraw
                        // them after a lookup screen.
                        if (serviceorder != null) {
                            serviceorder.remove("Customer");
                            serviceorder.put("Customer", AppConstants.ParseNullEmptyString(selectedCustomer.get("CustomerName").toString()));

                            serviceorder.remove("CustomerCode");
                            serviceorder.put("CustomerCode", AppConstants.ParseNullEmptyString(selectedCustomer.get("CustomerID").toString()));
                        }
                    } else {
                        txtCustomerAddress.setText("");
                        isCustomerSelected = false;
                    }
                }
            });

        } catch (Exception exception) {
            exception.printStackTrace();
            EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
        }
    }


    /**
     * Job code suggestions; a pick also brings its service type.
     */
    private void setAutocompleteJobCode() {
        try {
            edtJobCodeValue.setThreshold(2);
            autoSuggestOthersAdapter = new AutoSuggestAdapter(getActivity(), AppConstants.AutoSuggestTypes.ADD_EQUIPMENT_SEARCH_JOBCODE.toString());
            edtJobCodeValue.setAdapter(autoSuggestOthersAdapter);

            if (autoSuggestOthersAdapter != null) {
                autoSuggestOthersAdapter.setOnItemTouchClickListener(new AutoSuggestAdapter.TouchListener() {
                    @Override
                    public void onItemTouch(int position, View v) {
                        AppConstants.ShowHideKeyBoard(getActivity(), edtJobCodeValue, false);
                    }
                });
            }

            edtJobCodeValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = "";

                    // The picked JobCode is the reference text; with no pick it is "", so any
                    // non-empty text clears the flag.
                    if (selectedJobCode != null) {
                        text = selectedJobCode.get("JobCode").toString();
                    } else {
                        selectedJobCode = null;
                    }
                    // When the text no longer matches the picked job code, the pick is
                    // dropped. Service type then falls back to serviceorder's ServiceType, or
                    // blank, so a type carried in by the old job code does not stay.
                    if (!text.equals(edtJobCodeValue.getText().toString())) {
                        isJobCodeSelected = false;

                        if (serviceorder != null && serviceorder.size() > 0 && (serviceorder.containsKey("ServiceType") && !TextUtils.isEmpty(serviceorder.get("ServiceType").toString()))) {
                            edtServiceTypeValue.setText(serviceorder.get("ServiceType").toString());
                        } else {
                            edtServiceTypeValue.setText("");
                        }

                    }
                }
            });

            edtJobCodeValue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    isJobCodeSelected = true;
                    selectedJobCode = autoSuggestOthersAdapter.GetItems().get(position);
                    edtJobCodeValue.setText(checkValueNA(checkObjectContainsKey(selectedJobCode, "JobCode")));
                    // Setting the service type text may run the service type watcher and clear
                    // isServiceTypeSelected, so that flag is set true only afterwards. The row's
                    // JobCodeUniqueID then goes into serviceorder for the create request.
                    edtServiceTypeValue.setText(checkValueNA(checkObjectContainsKey(selectedJobCode, "ServiceType")));
                    isServiceTypeSelected = true;
                    if (serviceorder != null) {
                        serviceorder.put("JobCodeUniqueID", checkValueNA(checkObjectContainsKey(selectedJobCode, "JobCodeUniqueID")));
                    }
                }
            });

        } catch (Exception exception) {
            exception.printStackTrace();
            EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
        }
    }

    /**
     * Job group suggestions, filtered by the manufacturer and model labels and the search-by
     * switch as they are when the field gains focus or the switch is tapped. With no manufacturer
     * ("N/A"), model "M1" and the switch off, the query is the type name followed by "||||M1|0|0".
     */
    private void setAutocompleteJobGroup() {
        try {
            edtJobGroupValue.setThreshold(2);

            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(AppConstants.AutoSuggestTypes.ADD_EQUIPMENT_SEARCH_JOBGROUP.toString());

            strBuilder.append("|");
            strBuilder.append("");
            strBuilder.append("|");
            strBuilder.append("");
            strBuilder.append("|");
            // checkValueNA sends "N/A" labels as empty fields.
            strBuilder.append(checkValueNA(txtManufacturerValue.getText().toString().trim()));
            strBuilder.append("|");
            strBuilder.append(checkValueNA(txtModelCodeValue.getText().toString().trim()));
            strBuilder.append("|");
            if (switchSearchJobGroupBy.isChecked()) {
                strBuilder.append(1);
            } else {
                strBuilder.append(0);
            }
            strBuilder.append("|");
            strBuilder.append(0);

            autoSuggestOthersAdapter = new AutoSuggestAdapter(getActivity(), strBuilder.toString());
            edtJobGroupValue.setAdapter(autoSuggestOthersAdapter);

            if (autoSuggestOthersAdapter != null) {
                autoSuggestOthersAdapter.setOnItemTouchClickListener(new AutoSuggestAdapter.TouchListener() {
                    @Override
                    public void onItemTouch(int position, View v) {
                        AppConstants.ShowHideKeyBoard(getActivity(), edtJobGroupValue, false);
                    }
                });
            }

            edtJobGroupValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = "";

                    if (selectedJobGroup != null) {
                        text = selectedJobGroup.get("JobGroupCode").toString();
                    } else {
                        selectedJobGroup = null;
                    }
                    // Same text test as the job code, against JobGroupCode.
                    if (!text.equals(edtJobGroupValue.getText().toString())) {
                        isJobGroupSelected = false;
                    }
                }
            });

            edtJobGroupValue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    isJobGroupSelected = true;
                    selectedJobGroup = autoSuggestOthersAdapter.GetItems().get(position);
                    // The field is set to exactly the picked code, so the watcher's text test
                    // still matches and the flag stays true.
                    edtJobGroupValue.setText(checkObjectContainsKey(selectedJobGroup, "JobGroupCode"));

                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
        }
    }


    /**
     * Service type suggestions; like the customer query, it carries only the type name.
     */
    private void setAutocompleteServiceType() {
        try {
            edtServiceTypeValue.setThreshold(2);
            autoSuggestOthersAdapter = new AutoSuggestAdapter(getActivity(), AppConstants.AutoSuggestTypes.ADD_EQUIPMENT_SEARCH_SERVICETYPE.toString());
            edtServiceTypeValue.setAdapter(autoSuggestOthersAdapter);

            if (autoSuggestOthersAdapter != null) {
                autoSuggestOthersAdapter.setOnItemTouchClickListener(new AutoSuggestAdapter.TouchListener() {
                    @Override
                    public void onItemTouch(int position, View v) {
                        AppConstants.ShowHideKeyBoard(getActivity(), edtServiceTypeValue, false);
                    }
                });
            }

            edtServiceTypeValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = "";

                    if (selectedServiceType != null) {
                        text = selectedServiceType.get("ServiceType").toString();
                    } else {
                        selectedServiceType = null;
                    }
                    // Same text test, against the picked ServiceType.
                    if (!text.equals(edtServiceTypeValue.getText().toString())) {
                        isServiceTypeSelected = false;
                    }
                }
            });

            edtServiceTypeValue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    isServiceTypeSelected = true;
                    selectedServiceType = autoSuggestOthersAdapter.GetItems().get(position);
                    // The field is set to the picked value, so the watcher's text test matches
                    // and the flag stays true.
                    edtServiceTypeValue.setText(checkObjectContainsKey(selectedServiceType, "ServiceType"));

                }
            });

        } catch (Exception exception) {
            exception.printStackTrace();
            EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
        }
    }

    /**
     * Worksite address suggestions for the chosen customer: the type name, the customer code taken
     * out of "Name (Code)" (or "%%" with no customer) and a final 0.
     */
    private void setAutocompleteWorksiteAddress() {
        try {
            edtWorksiteAddress.setThreshold(2);
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(AppConstants.AutoSuggestTypes.ADD_EQUIPMENT_SEARCH_ADDRESS.toString());
            strBuilder.append("|");
            if (!TextUtils.isEmpty(txtCustomerAddress.getText().toString().trim())) {
                strBuilder.append(checkValueNA(txtCustomerAddress.getText().toString().trim().substring(txtCustomerAddress.getText().toString().trim().lastIndexOf("(") + 1, txtCustomerAddress.getText().toString().trim().lastIndexOf(")"))));
            } else {
                strBuilder.append("%%");
            }


            strBuilder.append("|").append(0);
            autoSuggestOthersAdapter = new AutoSuggestAdapter(getActivity(), strBuilder.toString());
            edtWorksiteAddress.setAdapter(autoSuggestOthersAdapter);

            if (autoSuggestOthersAdapter != null) {
                autoSuggestOthersAdapter.setOnItemTouchClickListener(new AutoSuggestAdapter.TouchListener() {
                    @Override
                    public void onItemTouch(int position, View v) {
                        AppConstants.ShowHideKeyBoard(getActivity(), edtWorksiteAddress, false);
                    }
                });
            }

            // This watcher only reads the picked row; typing does not clear isAddressSelected,
            // since the chosen address is held in the label and in serviceorder, not in this
            // field.
            edtWorksiteAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = "";

                    if (selectedAddress != null) {
                        text = selectedAddress.get("AddressCode").toString();
                    } else {
                        selectedAddress = null;
                    }
                }
            });

            edtWorksiteAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The pick is shown as "Line (Code)" without the trailing space the other
                    // address paths add, and it marks the address selected.
                    isAddressSelected = true;
                    selectedAddress = autoSuggestOthersAdapter.GetItems().get(position);
                    edtWorksiteAddress.getText().clear();
                    txtWorksiteAddress.setText(checkObjectContainsKey(selectedAddress, "AddressLine") + " (" + checkObjectContainsKey(selectedAddress, "AddressCode") + ")");

                    isAddressSelected = true;

                    // A new nested map with ten address keys, "N/A" stored as "", replaces
                    // serviceorder's WorksiteAddress; CreateNewServiceOrder sends that map as is.
                    if (serviceorder != null) {
                        Map<Object, Object> OrderDetailsResultMap = new HashMap<Object, Object>();
                        Map<Object, Object> worksiteAddress = new HashMap<>();
                        OrderDetailsResultMap.put("BusinessPartnerID", checkValueNA(checkObjectContainsKey(selectedAddress, "BusinessPartnerID")));
                        OrderDetailsResultMap.put("LongName", checkValueNA(checkObjectContainsKey(selectedAddress, "LongName")));
                        OrderDetailsResultMap.put("AddressLine", checkValueNA(checkObjectContainsKey(selectedAddress, "AddressLine")));
                        OrderDetailsResultMap.put("State", checkValueNA(checkObjectContainsKey(selectedAddress, "State")));
                        OrderDetailsResultMap.put("ZipCode", checkValueNA(checkObjectContainsKey(selectedAddress, "ZipCode")));
                        OrderDetailsResultMap.put("Country", checkValueNA(checkObjectContainsKey(selectedAddress, "Country")));
                        OrderDetailsResultMap.put("AddressCode", checkValueNA(checkObjectContainsKey(selectedAddress, "AddressCode")));
                        OrderDetailsResultMap.put("City", checkValueNA(checkObjectContainsKey(selectedAddress, "City")));
                        OrderDetailsResultMap.put("DisplayWorksiteAddress", checkValueNA(checkObjectContainsKey(selectedAddress, "DisplayWorksiteAddress")));
                        OrderDetailsResultMap.put("Name", checkValueNA(checkObjectContainsKey(selectedAddress, "Name")));
                        worksiteAddress.putAll(OrderDetailsResultMap);

                        serviceorder.remove("WorksiteAddress");
                        serviceorder.put("WorksiteAddress", worksiteAddress);
                    }

                }
            });


        } catch (Exception exception) {
            exception.printStackTrace();
            EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
        }
    }


    /**
     * Fetches default work details for the employee, company and service center, then fills the
     * form and serviceorder. The loader it shows is hidden here, or by GetEquipmentDetails when a
     * segment's equipment is fetched next.
     */
    private void GetSODefaultParameters() {
        new AsyncTask<Void, Void, Map<Object, Object>>() {
            ServiceOrderBO serviceOrderBO = new ServiceOrderBO();

            @Override
            protected void onPreExecute() {
                ((BaseActivity) getActivity()).show();
            }

            @Override
            protected Map<Object, Object> doInBackground(Void... params) {
                Map<Object, Object> getSODefaultParameterMap = new HashMap<>();
                EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetSODefaultParameters API call Started ", TRACE_LEVEL.API_TRACE.toString(), LOG_SEVERITY.NORMAL.toString()), EX);
                try {
                    if (AppConstants.haveNetworkConnection(context)) {
                        // No network leaves the map empty, so onPostExecute changes nothing but
                        // the loader.
                        getSODefaultParameterMap = serviceOrderBO.GetSODefaultParameters(SessionHelper.getCredentials().getEmployeeNo(), SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey());
                    }
                } catch (Exception exception) {
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }

                return getSODefaultParameterMap;


            }

            @Override
            protected void onPostExecute(Map<Object, Object> getSODefaultParameterObj) {
                super.onPostExecute(getSODefaultParameterObj);
                try {
                    // ErrorText wins: an error alert is shown and nothing is filled.
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equalsIgnoreCase("")) {
                        UIHelper.showErrorAlert(getActivity(), AppConstants.convertBDEMessage(getActivity(), serviceOrderBO.ErrorText), null);

                    } else if (getSODefaultParameterObj != null && getSODefaultParameterObj.size() > 0) {
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetSODefaultParameters API call success " + getSODefaultParameterObj.toString(), TRACE_LEVEL.API_TRACE.toString(), LOG_SEVERITY.NORMAL.toString()), EX);

                        // Job code, service type and job group (read from ActivityGroup) are set
                        // and all three marked selected. The flags are set after the texts because
                        // those setText calls run any watchers already registered, which could
                        // clear them.
                        edtJobCodeValue.setText(checkValueNA(checkObjectContainsKey(getSODefaultParameterObj, "JobCode")));
                        edtServiceTypeValue.setText(checkValueNA(checkObjectContainsKey(getSODefaultParameterObj, "ServiceType")));
                        edtJobGroupValue.setText(checkValueNA(checkObjectContainsKey(getSODefaultParameterObj, "ActivityGroup")));

                        isJobCodeSelected = true;
                        isJobGroupSelected = true;
                        isServiceTypeSelected = true;


                        // Equipment labels come from the defaults only for a fresh new order;
                        // coming back from add equipment keeps the carried equipment. Manufacturer
                        // and ModelCode are stored too, so setDataToViews below redraws the same
                        // values.
                        if (calledFrom.equalsIgnoreCase("ADDNEWORDER") && !isFromAddEquipment) {
                            txtManufacturerValue.setText(checkObjectContainsKey(getSODefaultParameterObj, "Manufacturer"));
                            txtModelCodeValue.setText(checkObjectContainsKey(getSODefaultParameterObj, "Model"));
                            txtUnitNumberValue.setText(checkObjectContainsKey(getSODefaultParameterObj, "UnitNo"));
                            txtSerialNoValue.setText(checkObjectContainsKey(getSODefaultParameterObj, "SerialNo"));
                            txtEquipmentTypeValue.setText(checkObjectContainsKey(getSODefaultParameterObj, "EquipmentType"));
                            txtProductCatValue.setText(checkObjectContainsKey(getSODefaultParameterObj, "ProductCategory"));
                            txtPhysicalStatusValue.setText(checkObjectContainsKey(getSODefaultParameterObj, "PhysicalStatus"));
                            txtOwnershipStatusValue.setText(checkObjectContainsKey(getSODefaultParameterObj, "OwnershipStatus"));

                            // serviceorder can be null when the arguments carried a null map, so a
                            // new map is made before writing.
                            if (serviceorder == null) {
                                serviceorder = new HashMap<>();
                            }

                            serviceorder.put("Manufacturer", checkObjectContainsKey(getSODefaultParameterObj, "Manufacturer"));
                            serviceorder.put("ModelCode", checkObjectContainsKey(getSODefaultParameterObj, "Model"));
                        }


                        if (serviceorder == null) {
                            serviceorder = new HashMap<>();
                        }

                        // Stored even when the defaults lack WorksiteAddress, leaving a null value
                        // that CreateNewServiceOrder sends on. Missing text keys are stored as
                        // "N/A".
                        serviceorder.put("WorksiteAddress", getSODefaultParameterObj.get("WorksiteAddress"));
                        serviceorder.put("JobCode", checkObjectContainsKey(getSODefaultParameterObj, "JobCode"));
                        serviceorder.put("ServiceType", checkObjectContainsKey(getSODefaultParameterObj, "ServiceType"));
                        serviceorder.put("JobGroup", checkObjectContainsKey(getSODefaultParameterObj, "ActivityGroup"));
                        serviceorder.put("JobCodeUniqueID", checkObjectContainsKey(getSODefaultParameterObj, "JobCodeUniqueID"));

                        // Mobile view starts with the work-location switch on and no address
                        // selected, so the user picks one; other views show the default address as
                        // selected. setChecked does not reach the listener's body, so the map,
                        // field and label are set here by hand.
                        if (getSODefaultParameterObj.containsKey("WorksiteAddress")) {
                            if (SessionHelper.IsMobileView()) {
                                switchWorkLocation.setChecked(true);
                                if (serviceorder != null) {
                                    serviceorder.remove("isWorkLocation");
                                    serviceorder.put("isWorkLocation", true);
                                }
                                AppConstants.disableEdittext(edtWorksiteAddress, true, getActivity().getResources().getDrawable(R.drawable.rounded_corner_layout));
                                txtWorksiteAddress.setText("");
                                isAddressSelected = false;

                            } else {
                                switchWorkLocation.setChecked(false);

                                if (serviceorder != null) {
                                    serviceorder.remove("isWorkLocation");
                                    serviceorder.put("isWorkLocation", false);
                                }
                                AppConstants.disableEdittext(edtWorksiteAddress, false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));
                                txtWorksiteAddress.setText(AppConstants.ParseNullEmptyString(((Map<Object, Object>) getSODefaultParameterObj.get("WorksiteAddress")).get("AddressLine").toString() + " (" + AppConstants.ParseNullEmptyString(((Map<Object, Object>) getSODefaultParameterObj.get("WorksiteAddress")).get("AddressCode").toString())) + ") ");
                                isAddressSelected = true;
                            }
                        }


                        // Chooses the search mode. New order: equipment mode after add equipment,
                        // model mode when the defaults carry a non-empty Model, equipment mode
                        // otherwise. Segment: equipment mode when the order has a UnitNo, model
                        // mode when not.
                        if (calledFrom.equalsIgnoreCase("ADDNEWORDER")) {
                            if (isFromAddEquipment) {
                                edtEquipmentLookup.setHint(getActivity().getResources().getString(R.string.equipment_search_hint));
                                switchSearchByModel.setChecked(false);
                                edtCustomerLookup.getText().clear();
                                AppConstants.disableEdittext(edtCustomerLookup, false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));
                                imgCustomerLookupSearch.setVisibility(View.INVISIBLE);

                            } else {
                                if (getSODefaultParameterObj.containsKey("Model") && !TextUtils.isEmpty(getSODefaultParameterObj.get("Model").toString())) {
                                    switchSearchByModel.setChecked(true);
                                    edtEquipmentLookup.setHint(getActivity().getResources().getString(R.string.modelcode));
                                    edtCustomerLookup.getText().clear();
                                    AppConstants.disableEdittext(edtCustomerLookup, true, getActivity().getResources().getDrawable(R.drawable.rounded_corner_layout));
                                    imgCustomerLookupSearch.setVisibility(View.VISIBLE);
                                } else {
                                    edtEquipmentLookup.setHint(getActivity().getResources().getString(R.string.equipment_search_hint));
                                    switchSearchByModel.setChecked(false);
                                    edtCustomerLookup.getText().clear();
                                    AppConstants.disableEdittext(edtCustomerLookup, false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));
                                    imgCustomerLookupSearch.setVisibility(View.INVISIBLE);
                                }
                            }

                            // Runs before the sync below, so a stored isSearchByModel in the map
                            // can still move the switch; the sync then records wherever the switch
                            // ends up.
                            if (serviceorder != null && serviceorder.size() > 0) {
                                setDataToViews(serviceorder);
                            }
                        } else if (calledFrom.equalsIgnoreCase("ADDNEWSEGMENT")) {
                            if (serviceorder != null && serviceorder.containsKey("UnitNo") && !TextUtils.isEmpty(serviceorder.get("UnitNo").toString())) {
                                edtEquipmentLookup.setHint(getActivity().getResources().getString(R.string.equipment_search_hint));
                                switchSearchByModel.setChecked(false);
                                edtCustomerLookup.getText().clear();
                                AppConstants.disableEdittext(edtCustomerLookup, false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));
                                imgCustomerLookupSearch.setVisibility(View.INVISIBLE);
                            } else {
                                switchSearchByModel.setChecked(true);
                                edtEquipmentLookup.setHint(getActivity().getResources().getString(R.string.modelcode));
                                edtCustomerLookup.getText().clear();
                                AppConstants.disableEdittext(edtCustomerLookup, false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));
                                imgCustomerLookupSearch.setVisibility(View.INVISIBLE);
                            }
                        }

                        // Writes the final switch positions into serviceorder and the field, so
                        // lookup screens and later redraws see the same mode.
                        if (switchSearchByModel.isChecked()) {
                            if (serviceorder != null) {
                                isSearchByModel = true;
                                serviceorder.remove("isSearchByModel");
                                serviceorder.put("isSearchByModel", true);
                            }
                        } else {
                            if (serviceorder != null) {
                                isSearchByModel = false;
                                serviceorder.remove("isSearchByModel");
                                serviceorder.put("isSearchByModel", false);
                            }
                        }

                        if (switchSearchJobGroupBy.isChecked()) {
                            if (serviceorder != null) {
                                serviceorder.remove("isSearchByJobGroup");
                                serviceorder.put("isSearchByJobGroup", true);
                            }
                        } else {
                            if (serviceorder != null) {
                                serviceorder.remove("isSearchByJobGroup");
                                serviceorder.put("isSearchByJobGroup", false);
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }


                // A segment with a unit number then fetches that equipment, and
                // GetEquipmentDetails hides the loader when it finishes. Every other path hides it
                // here.
                if (calledFrom.equalsIgnoreCase("ADDNEWSEGMENT")) {
                    if (serviceorder != null && serviceorder.containsKey("UnitNo") && !TextUtils.isEmpty(serviceorder.get("UnitNo").toString())) {
                        GetEquipmentDetails(serviceorder.get("UnitNo").toString());
                    } else {
                        ((BaseActivity) getActivity()).hide();
                    }
                } else {
                    ((BaseActivity) getActivity()).hide();
                }
            }
        }.execute();

    }

    /**
     * Saves the selection flags and the current label and field texts into the given map in place
     * and returns the same map; null is returned unchanged. Equipment labels keep "N/A", which
     * setDataToViews shows again as is, while the work-detail fields go through checkValueNA
     * there.
     */
    public Map<Object, Object> createServiceOrderObject(Map<Object, Object> serviceOrder) {
        if (serviceOrder != null) {

            serviceOrder.remove("isCustomerSelected");
            serviceOrder.put("isCustomerSelected", isCustomerSelected);

            serviceOrder.remove("isAddressSelected");
            serviceOrder.put("isAddressSelected", isAddressSelected);

            serviceOrder.remove("isJobGroupSelected");
            serviceOrder.put("isJobGroupSelected", isJobGroupSelected);

            serviceOrder.remove("isJobCodeSelected");
            serviceOrder.put("isJobCodeSelected", isJobCodeSelected);

            serviceOrder.remove("isServiceTypeSelected");
            serviceOrder.put("isServiceTypeSelected", isServiceTypeSelected);

            // Values come from the views, not from serviceorder, so what a lookup screen receives
            // is what the user currently sees.
            serviceOrder.remove("ModelCode");
            serviceOrder.put("ModelCode", txtModelCodeValue.getText().toString().trim());

            serviceOrder.remove("Manufacturer");
            serviceOrder.put("Manufacturer", txtManufacturerValue.getText().toString().trim());

            serviceOrder.remove("UnitNo");
            serviceOrder.put("UnitNo", txtUnitNumberValue.getText().toString().trim());

            serviceOrder.remove("SerialNo");
            serviceOrder.put("SerialNo", txtSerialNoValue.getText().toString().trim());

            serviceOrder.remove("EquipmentType");
            serviceOrder.put("EquipmentType", txtEquipmentTypeValue.getText().toString().trim());

            serviceOrder.remove("ProductCategory");
            serviceOrder.put("ProductCategory", txtProductCatValue.getText().toString().trim());

            serviceOrder.remove("PhysicalStatus");
            serviceOrder.put("PhysicalStatus", txtPhysicalStatusValue.getText().toString().trim());

            serviceOrder.remove("OwnershipStatus");
            serviceOrder.put("OwnershipStatus", txtOwnershipStatusValue.getText().toString().trim());


            serviceOrder.remove("JobCode");
            serviceOrder.put("JobCode", edtJobCodeValue.getText().toString().trim());

            serviceOrder.remove("JobGroup");
            serviceOrder.put("JobGroup", edtJobGroupValue.getText().toString().trim());

            serviceOrder.remove("ServiceType");
            serviceOrder.put("ServiceType", edtServiceTypeValue.getText().toString().trim());
        }

        return serviceOrder;
    }

    /**
     * Fetches one equipment record by unit number, company and employee and fills the equipment
     * labels, "N/A" for missing keys. It shows no loader of its own and hides the one
     * GetSODefaultParameters left up.
     */
    private void GetEquipmentDetails(final String unitNumber) {
        new AsyncTask<Void, Void, Map<Object, Object>>() {
            EquipmentBO equipmentBO = new EquipmentBO();

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Map<Object, Object> doInBackground(Void... params) {
                Map<Object, Object> getEquipment = new HashMap<Object, Object>();
                try {
                    if (AppConstants.haveNetworkConnection(AppConstants.context)) {
                        getEquipment = equipmentBO.GetEquipmentDetails(unitNumber, SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getEmployeeNo());
                    }
                } catch (Exception exception) {
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }
                return getEquipment;
            }

            @Override
            protected void onPostExecute(final Map<Object, Object> getEquipmentInfo) {
                super.onPostExecute(getEquipmentInfo);
                try {

                    // An error shows an alert instead of data; either way the loader is hidden
                    // afterwards.
                    if (equipmentBO.ErrorText != null && !equipmentBO.ErrorText.equalsIgnoreCase("")) {
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetEquipmentDetails API FAILED ," + equipmentBO.ErrorText, TRACE_LEVEL.API_TRACE.toString(), LOG_SEVERITY.NORMAL.toString()), OC);
                        UIHelper.showErrorAlert(getActivity(), AppConstants.convertBDEMessage(getActivity(), equipmentBO.ErrorText), null);
                    } else if (getEquipmentInfo != null && getEquipmentInfo.size() > 0) {

                        txtManufacturerValue.setText(checkObjectContainsKey(getEquipmentInfo, "Manufacturer"));
                        txtModelCodeValue.setText(checkObjectContainsKey(getEquipmentInfo, "ModelCode"));
                        txtUnitNumberValue.setText(checkObjectContainsKey(getEquipmentInfo, "UnitNumber"));
                        txtSerialNoValue.setText(checkObjectContainsKey(getEquipmentInfo, "SerialNo"));
                        txtEquipmentTypeValue.setText(checkObjectContainsKey(getEquipmentInfo, "EquipmentType"));
                        txtProductCatValue.setText(checkObjectContainsKey(getEquipmentInfo, "ProductCategory"));

                        txtPhysicalStatusValue.setText(checkObjectContainsKey(getEquipmentInfo, "PhysicalStatus"));
                        txtOwnershipStatusValue.setText(checkObjectContainsKey(getEquipmentInfo, "OwnershipStatus"));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    EETLog.error(context, LogConstants.logDetails(exception, LOG_LEVEL.ERROR.toString(), LOG_SEVERITY.HIGH.toString()), EX);
                }

                ((BaseActivity) getActivity()).hide();
            }

        }.execute();
    }


}
