/*
 * Lets the user look up equipment by up to four fields (model, unit, serial, product category) and
 * opens a result list for the first page of matches. onCreate reads the caller tag and service
 * order map from the arguments. onCreateView then finds the views, styles them, and uses that map
 * to pick the customer filter and which fields to disable. A click on search joins the four fields
 * into one pipe-delimited string, with "%%" for each blank field, and runs a background query;
 * results are pushed as an EquipmentLookupListFragment with paging bounds. Back and cancel pop the
 * parent fragment's child back stack.
 */
package com.raldato.eservice.UI.Fragments;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.raldato.eservice.BusinessObjects.EquipmentBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.BaseActivity;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.ExtendedEditText;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Receives clicks from the back image and both buttons itself, and sends them by view id in
 * onClick.
 */
public class EquipmentLookupFragment extends Fragment implements View.OnClickListener {


    private AppCompatButton btnSearch, btnCancel;
    private AppCompatTextView txtELProductCategory, txtELModel, txtELUnit, txtELSerial, txtELEquipmentLookupNote, txt_header;
    private ExtendedEditText edtELModelValue, edtELUnitValue, edtELSerialValue, edtELProductCategoryValue;
    private int serviceOrderIndex;
    /**
     * Service order map taken from the arguments; BindData reads its CustomerCode and
     * isSearchByModel keys, and onPostExecute passes it on unchanged to the list fragment.
     */
    private Map<Object, Object> serviceorder;
    private AppCompatImageView btnEQBack;


    /**
     * Neither text nor position is stored, so the fragment can only be configured by setting its
     * arguments before onCreate runs.
     */
    public static EquipmentLookupFragment getInstance(String text, int position) {
        return new EquipmentLookupFragment();
    }

    /**
     * Both typefaces are looked up once per instance, when the fragment is constructed. ApplyStyle
     * uses this condensed one only for the header and the light one for everything else.
     */
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    public Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    /**
     * Starts as an empty string so the equalsIgnoreCase call in BindData works when the arguments
     * carry no CALLED_FROM; the value is also forwarded to the list fragment.
     */
    public String calledFrom = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_equipment_lookup, container, false);
        // initViews must run first, because ApplyStyle and BindData both use the view fields it
        // assigns.
        initViews(v);
        ApplyStyle();
        BindData();
        return v;
    }

    /**
     * Sets the customer filter and the state of the non-model fields from the service order map;
     * onCreate must already have filled calledFrom and serviceorder.
     */
    private void BindData() {

        try {

            // The search is tied to one customer only when the caller tag is ADDNEWSEGMENT (case
            // ignored) and the map holds a non-empty CustomerCode. Otherwise "%%" is used, the
            // same marker that onClick writes for a blank search field.
            if (calledFrom.equalsIgnoreCase("ADDNEWSEGMENT")) {
                if (serviceorder != null && serviceorder.size() > 0 && serviceorder.containsKey("CustomerCode") && !TextUtils.isEmpty(serviceorder.get("CustomerCode").toString())) {
                    strCustomerCode = serviceorder.get("CustomerCode").toString();
                } else {
                    strCustomerCode = "%%";
                }
            } else {
                strCustomerCode = "%%";
            }

            // Always page 1 here, so onPostExecute computes firstRecord as 1 for every search
            // started from this screen.
            currentPage = 1;

            // When the key is missing or empty, none of the disable calls below run and the fields
            // keep their layout state.
            if (serviceorder != null && serviceorder.size() > 0 && serviceorder.containsKey("isSearchByModel") && !TextUtils.isEmpty(serviceorder.get("isSearchByModel").toString())) {
                // Boolean.valueOf gives true only for the text "true" in any letter case; "yes" or
                // "1" gives false and takes the else branch.
                Boolean isSearchByModel = Boolean.valueOf(serviceorder.get("isSearchByModel").toString());

                // Model-only search: serial, unit and category go through disableEdittext with
                // false and the edittextstyle drawable, and their hints turn grey, so only the
                // model field stays as laid out.
                if (isSearchByModel) {

                    AppConstants.disableEdittext(edtELSerialValue, false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));
                    AppConstants.disableEdittext(edtELUnitValue, false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));
                    AppConstants.disableEdittext(edtELProductCategoryValue, false, getActivity().getResources().getDrawable(R.drawable.edittextstyle));
                    edtELSerialValue.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.disable_menu_color));
                    edtELUnitValue.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.disable_menu_color));
                    edtELProductCategoryValue.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.disable_menu_color));

                } else {
                    // Passes true with the rounded-corner drawable and leaves the hint colours
                    // unchanged.
                    AppConstants.disableEdittext(edtELSerialValue, true, getActivity().getResources().getDrawable(R.drawable.rounded_corner_layout));
                    AppConstants.disableEdittext(edtELUnitValue, true, getActivity().getResources().getDrawable(R.drawable.rounded_corner_layout));
                    AppConstants.disableEdittext(edtELProductCategoryValue, true, getActivity().getResources().getDrawable(R.drawable.rounded_corner_layout));
                }

            }

        } catch (Exception e) {
            // The error is logged and not rethrown, so onCreateView still returns the view.
            EETLog.error(AppConstants.context, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Runs before onCreateView, so the fields read here are set by the time BindData uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                if (bundle.containsKey("serviceOrderIndex")) {
                    serviceOrderIndex = bundle.getInt("serviceOrderIndex");
                }
                if (bundle.containsKey("CALLED_FROM")) {
                    calledFrom = bundle.getString("CALLED_FROM");
                }
                if (bundle.containsKey("serviceOrderObject")) {
                    // The cast is unchecked. If the value is not a map, the ClassCastException is
                    // logged below and serviceorder stays null, while earlier assignments in this
                    // block are kept.
                    serviceorder = (Map<Object, Object>) bundle.getSerializable("serviceOrderObject");
                }

            } catch (Exception e) {
                EETLog.error(AppConstants.context, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }

        }
    }

    /**
     * Runs outside any try block, so every view field used here must have been found by initViews.
     */
    private void ApplyStyle() {

        btnSearch.setTypeface(tf_HELVETICA_45_LIGHT);
        btnCancel.setTypeface(tf_HELVETICA_45_LIGHT);
        txtELModel.setTypeface(tf_HELVETICA_45_LIGHT);
        txtELUnit.setTypeface(tf_HELVETICA_45_LIGHT);
        txtELSerial.setTypeface(tf_HELVETICA_45_LIGHT);
        txtELProductCategory.setTypeface(tf_HELVETICA_45_LIGHT);
        txtELEquipmentLookupNote.setTypeface(tf_HELVETICA_45_LIGHT);
        edtELSerialValue.setTypeface(tf_HELVETICA_45_LIGHT);
        edtELUnitValue.setTypeface(tf_HELVETICA_45_LIGHT);
        edtELModelValue.setTypeface(tf_HELVETICA_45_LIGHT);
        edtELProductCategoryValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txt_header.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

    }

    /**
     * Finds the views, registers this fragment as click listener, and adds one watcher per input
     * field that turns the search button on or off.
     */
    private void initViews(View v) {

        try {
            this.btnEQBack = (AppCompatImageView) v.findViewById(R.id.btnEQBack);
            this.btnCancel = (AppCompatButton) v.findViewById(R.id.btnCancel);
            this.btnSearch = (AppCompatButton) v.findViewById(R.id.btnSearch);
            this.txtELModel = (AppCompatTextView) v.findViewById(R.id.txtELModel);
            this.txtELUnit = (AppCompatTextView) v.findViewById(R.id.txtELUnit);
            this.txtELSerial = (AppCompatTextView) v.findViewById(R.id.txtELSerial);
            this.txtELEquipmentLookupNote = (AppCompatTextView) v.findViewById(R.id.txtELEquipmentLookupNote);
            this.edtELModelValue = (ExtendedEditText) v.findViewById(R.id.edtELModelValue);
            this.edtELSerialValue = (ExtendedEditText) v.findViewById(R.id.edtELSerialValue);
            this.edtELUnitValue = (ExtendedEditText) v.findViewById(R.id.edtELUnitValue);
            this.edtELProductCategoryValue = (ExtendedEditText) v.findViewById(R.id.edtELProductCategoryValue);
            this.txt_header = (AppCompatTextView) v.findViewById(R.id.txt_header);
            this.txtELProductCategory = (AppCompatTextView) v.findViewById(R.id.txtELProductCategory);
            this.btnEQBack.setOnClickListener(this);
            this.btnCancel.setOnClickListener(this);
            this.btnSearch.setOnClickListener(this);
            // Search starts disabled and half transparent. Only a text change that one of the
            // watchers below sees can enable it.
            this.btnSearch.setEnabled(false);
            this.btnSearch.setAlpha(0.5f);

            // Every watcher tests all four fields, not just its own, so the button follows the
            // combined state. Clearing the model while serial still holds "A1" keeps search
            // enabled. Input made only of spaces counts as empty because of trim.
            edtELModelValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (edtELModelValue.getText().toString().trim().length() > 0 || edtELSerialValue.getText().toString().trim().length() > 0 || edtELUnitValue.getText().toString().trim().length() > 0 || edtELProductCategoryValue.getText().toString().trim().length() > 0) {
                        btnSearch.setEnabled(true);
                        btnSearch.setAlpha(1f);
                    } else {
                        btnSearch.setEnabled(false);
                        btnSearch.setAlpha(0.5f);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Same four-field check as the model watcher, fired by changes to the serial field.
            edtELSerialValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (edtELModelValue.getText().toString().trim().length() > 0 || edtELSerialValue.getText().toString().trim().length() > 0 || edtELUnitValue.getText().toString().trim().length() > 0 || edtELProductCategoryValue.getText().toString().trim().length() > 0) {
                        btnSearch.setEnabled(true);
                        btnSearch.setAlpha(1f);
                    } else {
                        btnSearch.setEnabled(false);
                        btnSearch.setAlpha(0.5f);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Same four-field check, fired by changes to the unit field.
            edtELUnitValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (edtELModelValue.getText().toString().trim().length() > 0 || edtELSerialValue.getText().toString().trim().length() > 0 || edtELUnitValue.getText().toString().trim().length() > 0 || edtELProductCategoryValue.getText().toString().trim().length() > 0) {
                        btnSearch.setEnabled(true);
                        btnSearch.setAlpha(1f);
                    } else {
                        btnSearch.setEnabled(false);
                        btnSearch.setAlpha(0.5f);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Same four-field check, fired by changes to the product category field.
            edtELProductCategoryValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (edtELModelValue.getText().toString().trim().length() > 0 || edtELSerialValue.getText().toString().trim().length() > 0 || edtELUnitValue.getText().toString().trim().length() > 0 || edtELProductCategoryValue.getText().toString().trim().length() > 0) {
                        btnSearch.setEnabled(true);
                        btnSearch.setAlpha(1f);
                    } else {
                        btnSearch.setEnabled(false);
                        btnSearch.setAlpha(0.5f);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        } catch (Exception e) {
            // Unlike the other handlers in this class, a failure here is only printed and not sent
            // to EETLog.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Connectivity is checked before the query is built. Without a connection, only the
        // no-network alert is shown and no task starts.
        if (id == R.id.btnSearch) {
            try {
                if (AppConstants.haveNetworkConnection(AppConstants.context)) {
                    // Segments always come in the order model, unit, serial, category, separated
                    // by "|". For example, model "X200" and serial "S9" give "X200|%%|S9|%%".
                    StringBuilder EquipmentSearchString=new StringBuilder();
                    if (!TextUtils.isEmpty(edtELModelValue.getText().toString().trim())){
                        EquipmentSearchString.append(edtELModelValue.getText().toString().trim());
                    }else {
                        EquipmentSearchString.append("%%");
                    }
                    EquipmentSearchString.append("|");
                    if (!TextUtils.isEmpty(edtELUnitValue.getText().toString().trim())){
                        EquipmentSearchString.append(edtELUnitValue.getText().toString().trim());
                    }else {
                        EquipmentSearchString.append("%%");
                    }
                    EquipmentSearchString.append("|");
                    if (!TextUtils.isEmpty(edtELSerialValue.getText().toString().trim())){
                        EquipmentSearchString.append(edtELSerialValue.getText().toString().trim());
                    }else {
                        EquipmentSearchString.append("%%");
                    }
                    EquipmentSearchString.append("|");
                    if (!TextUtils.isEmpty(edtELProductCategoryValue.getText().toString().trim())){
                        EquipmentSearchString.append(edtELProductCategoryValue.getText().toString().trim());
                    }else {
                        EquipmentSearchString.append("%%");
                    }
                    // The keyboard is hidden before the task shows its progress indicator.
                    AppConstants.ShowHideKeyBoard(getActivity(), btnSearch, false);
                    // Requests the first page: AppConstants.ListPageSize rows from index 0, the
                    // same size onPostExecute uses for the range shown afterwards.
                    GetCustomerEquipmentDetails(EquipmentSearchString.toString(),AppConstants.ListPageSize,0);

                } else {
                    UIHelper.showAlertDialog(getActivity(), getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                }
            } catch (Exception e) {
                EETLog.error(AppConstants.context, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
        } else if (id == R.id.btnEQBack || id == R.id.btnCancel) {
            try {

                // Focus is cleared and the keyboard hidden for each field in turn, whichever one
                // was being edited.
                edtELModelValue.clearFocus();
                edtELUnitValue.clearFocus();
                edtELProductCategoryValue.clearFocus();
                edtELSerialValue.clearFocus();

                AppConstants.ShowHideKeyBoard(getActivity(), edtELModelValue, false);
                AppConstants.ShowHideKeyBoard(getActivity(), edtELUnitValue, false);
                AppConstants.ShowHideKeyBoard(getActivity(), edtELProductCategoryValue, false);
                AppConstants.ShowHideKeyBoard(getActivity(), edtELSerialValue, false);


                // Works only while this fragment is a child fragment. A null parent throws, and
                // the exception is caught and logged, so the screen stays open.
                getParentFragment().getChildFragmentManager().popBackStack();
            } catch (Exception e) {
                EETLog.error(AppConstants.context, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
        }

    }

    //Customer equipment search API call
    private int firstRecord;
    /**
     * firstRecord, lastRecord and totalRecords are filled in onPostExecute and only used to fill
     * the list fragment's arguments.
     */
    private int lastRecord;
    private int totalRecords;
    /**
     * Set to 1 by BindData and not changed anywhere else in this class.
     */
    private int currentPage;
    /**
     * Set by BindData before the search button can be pressed, and read by the background task as
     * the customer filter.
     */
    private String strCustomerCode = "";

    /**
     * Runs one search on an AsyncTask. onPreExecute shows progress, doInBackground queries
     * EquipmentBO, and onPostExecute on the main thread shows an error, opens the list, or reports
     * no data. pagSize and index go to the query unchanged, next to the fixed "1" and 0 arguments.
     */
    private void GetCustomerEquipmentDetails(final String searchText, final int pagSize, final int index) {

        class mAsyncTask extends AsyncTask<Void, Void, ArrayList<Map<Object, Object>>> {
            /**
             * A new business object for each task, so the ErrorText checked in onPostExecute
             * belongs to this call only.
             */
            final EquipmentBO mEquipmentBO = new EquipmentBO();

            /**
             * The host activity must be a BaseActivity, or this cast throws before the task
             * starts.
             */
            @Override
            protected void onPreExecute() {
                ((BaseActivity) getActivity()).show();

            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... arg0) {
                // Starts as an empty list, so lost connectivity or an exception returns no rows.
                // That leads to the no-data alert unless ErrorText was set.
                ArrayList<Map<Object, Object>> equipmentDetails = new ArrayList<>();

                try {
                    // Connectivity is checked again on the worker thread, because it can change
                    // between the click and the moment the task runs.
                    if (AppConstants.haveNetworkConnection(AppConstants.context)) {
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetCustomerEquipmentDetails API call started ,", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);

                        // Company and employee number come from the session credentials; the
                        // customer filter comes from BindData.
                        equipmentDetails=mEquipmentBO.GetCustomerEquipmentDetails(SessionHelper.getCredentials().getCompany(),searchText.toString(),strCustomerCode,SessionHelper.getCredentials().getEmployeeNo(),"1",pagSize,index,0);

                    }
                } catch (Exception e) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                return equipmentDetails;
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> equipmentList) {
                super.onPostExecute(equipmentList);
                try {
                    // Error text is checked first, so a non-empty ErrorText shows the error alert
                    // even when rows came back.
                    if (mEquipmentBO.ErrorText != null && !mEquipmentBO.ErrorText.equalsIgnoreCase("")) {
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetCustomerEquipmentDetails API call failed ," + mEquipmentBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                        UIHelper.showErrorAlert(getActivity(), AppConstants.convertBDEMessage(getActivity(), mEquipmentBO.ErrorText), null);
                    } else if (equipmentList != null && equipmentList.size() > 0) {
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetCustomerEquipmentDetails API call success ,", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);


                        // Each returned row gets lastClickedPosition -1 before it is handed to the
                        // list fragment.
                        for (int i = 0; i < equipmentList.size(); i++) {
                            equipmentList.get(i).put("lastClickedPosition", -1);
                        }

                        // 1-based bounds of the shown rows. With ListPageSize 20, currentPage 1
                        // and 7 rows, firstRecord is 1 and lastRecord is 7.
                        firstRecord = ((AppConstants.ListPageSize * (currentPage - 1)) + 1);
                        lastRecord = ((AppConstants.ListPageSize * (currentPage - 1)) + equipmentList.size());
                        // The overall count is read from the first row only. A missing or
                        // non-numeric TotalCount throws, the exception is logged below, and no
                        // list opens.
                        totalRecords = Integer.valueOf(equipmentList.get(0).get("TotalCount").toString());

                        // The transaction uses the static fragment manager held by
                        // AddNewOrderAndEquipmentDialogFragment, not this fragment's own manager.
                        FragmentTransaction transaction = AddNewOrderAndEquipmentDialogFragment.fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        EquipmentLookupListFragment equipmentListFragment = new EquipmentLookupListFragment();

                        Bundle bi = new Bundle();
                        bi.putString("CALLED_FROM", calledFrom);
                        // The list fragment gets -1 rather than the serviceOrderIndex this
                        // fragment received.
                        bi.putInt("serviceOrderIndex", -1);
                        bi.putString("searchText", searchText.trim());
                        bi.putInt("firstRecord", firstRecord);
                        bi.putInt("lastRecord", lastRecord);
                        bi.putInt("totalRecords", totalRecords);
                        // Passed as is and may be null when no serviceOrderObject argument was
                        // given.
                        bi.putSerializable("serviceOrderObject", (Serializable) serviceorder);
                        bi.putSerializable("searchedEquipmentList", equipmentList);

                        equipmentListFragment.setArguments(bi);
                        // add, not replace, keeps this search form underneath. The back-stack
                        // entry lets back return to it with its inputs intact.
                        transaction.add(R.id.fragment_container, equipmentListFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else {
                        // Shown when the query succeeded without error text but returned no rows.
                        UIHelper.showInformationAlert(getActivity(),getResources().getString(R.string.data_not_found_search_criteria),null);
                    }
                } catch (Exception e) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                // Outside the try so the progress indicator is hidden after a failure too. The
                // null check skips the call when the fragment is no longer attached to an
                // activity.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hide();
                }
            }
        }

        // Starts the task right away; each click on search starts a new one.
        new mAsyncTask().execute();
    }
}
