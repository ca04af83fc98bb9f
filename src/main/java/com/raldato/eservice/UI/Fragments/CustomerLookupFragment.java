/*
 * Lets the user search customers by code or name, page through the results and pick one to attach
 * to a service order map, which is then handed to a new AddNewOrderAndEquipmentBaseFragment.
 * onCreate reads the incoming order and caller tag from the arguments, and onCreateView wires the
 * views. Typing enables Search, which calls GetCustomers for page index 0. GetCustomers runs the
 * lookup in an AsyncTask and, on success, refills selectedCustomerDetails (the list the adapter
 * shows) and recomputes the page index, record range and total. Tapping a row toggles a single
 * selection and copies its code and name into serviceorder; Select passes that map on and pops
 * this fragment, while overscrolling at either end of the list requests the neighbouring page,
 * guarded by isLoading.
 */
package com.raldato.eservice.UI.Fragments;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.raldato.eservice.BusinessObjects.CustomerBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.BaseActivity;
import com.raldato.eservice.UI.Adapters.CustomerLookupListAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.ExtendedEditText;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.raldato.eservice.logtrace.LogConstants.LOG_LEVEL;
import com.raldato.eservice.logtrace.LogConstants.LOG_SEVERITY;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles clicks for the back, Search and Select buttons itself through onClick; list taps and
 * touches go to anonymous listeners set in initViews.
 */
public class CustomerLookupFragment extends Fragment implements View.OnClickListener {
    private AppCompatImageView btnEQBack;
    private AppCompatButton btnSelect, btnSearch;
    private AppCompatTextView txt_header, txtRcordsDetails;
    /**
     * Each instance looks up its three typefaces at construction through the PreLoadFontsHelper
     * singleton; ApplyStyle only assigns them to views.
     */
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    public Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
    public Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
    private ExtendedEditText edtCLCustomerCodeName;
    private ListView listView;
    private CustomerLookupListAdapter customerLookupListAdapter;
    /**
     * Backing list for the adapter and the only copy of the current page's rows. It is cleared and
     * refilled in place, and is assigned only in initViews, so adapters built over it see the same
     * rows. Each row map carries a lastClickedPosition entry: the row's own position when
     * selected, -1 otherwise.
     */
    private ArrayList<Map<Object, Object>> selectedCustomerDetails;
    /**
     * Service order being edited. It comes from the serviceOrderObject argument, gains
     * CustomerCode and Customer on a row tap, and is passed on by Select with isCustomerSelected
     * set to true.
     */
    private Map<Object, Object> serviceorder;
    public String calledFrom = "";
    /**
     * Position of the selected row in selectedCustomerDetails, or -1 when none is selected; reset
     * to -1 whenever a page loads.
     */
    public int lastCheckedPosition = -1;
    /**
     * index is the zero-based page shown and currentPage is index + 1. firstRecord, lastRecord and
     * totalRecords are set by a successful load and drive both the range label and the paging
     * limits in the touch listener.
     */
    private int serviceOrderIndex, currentPage, totalRecords, firstRecord, lastRecord, index;
    /**
     * True from the moment GetCustomers starts until onPostExecute finishes its try block; the
     * touch listener checks it so that a drag past the threshold, which fires many ACTION_MOVE
     * events, starts only one request.
     */
    private boolean isLoading = false;

    /**
     * Neither argument is used: the fragment is returned without an arguments bundle, so onCreate
     * leaves serviceOrderIndex at 0, calledFrom empty and serviceorder null.
     */
    public static CustomerLookupFragment getInstance(String msg, int index) {
        return new CustomerLookupFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_customer_lookup, container, false);
        initViews(rootView);
        // ApplyStyle must follow initViews, since it sets typefaces on the views that initViews
        // looks up.
        ApplyStyle();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is read only if present, so a missing one keeps the field default; these are
        // the same three keys the Select handler writes for the next fragment.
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
                    // If the stored object is not a Map the cast throws; the catch below logs it
                    // and serviceorder stays unset.
                    serviceorder = (Map) bundle.getSerializable("serviceOrderObject");
                }
            } catch (Exception ex) {
                EETLog.error(AppConstants.context, LogConstants.logDetails(ex,
                        LOG_LEVEL.ERROR.toString(),
                        LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
        }
    }

    private void ApplyStyle() {
        btnSearch.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSelect.setTypeface(tf_HELVETICA_45_LIGHT);
        edtCLCustomerCodeName.setTypeface(tf_HELVETICA_45_LIGHT);
        txt_header.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtRcordsDetails.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
    }

    /**
     * Looks up the views, binds the adapter to selectedCustomerDetails and installs the text,
     * item-click and touch listeners. Any exception is logged and leaves the rest of the setup
     * undone.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View rootView) {
        try {
            selectedCustomerDetails = new ArrayList<>();
            btnEQBack = rootView.findViewById(R.id.btnEQBack);
            btnSelect = rootView.findViewById(R.id.btnSelect);
            btnSearch = rootView.findViewById(R.id.btnSearch);
            listView = rootView.findViewById(R.id.listView);
            txtRcordsDetails = rootView.findViewById(R.id.txtRcordsDetails);
            customerLookupListAdapter = new CustomerLookupListAdapter(getActivity(), R.layout.customer_lookup_list_item, selectedCustomerDetails);
            listView.setAdapter(customerLookupListAdapter);
            txt_header = rootView.findViewById(R.id.txt_header);
            edtCLCustomerCodeName = rootView.findViewById(R.id.edtCLCustomerCodeName);
            btnEQBack.setOnClickListener(this);
            btnSelect.setOnClickListener(this);
            btnSearch.setOnClickListener(this);
            // Both buttons start disabled and half transparent; the text watcher enables Search,
            // and a row tap enables Select.
            btnSearch.setEnabled(false);
            btnSearch.setAlpha((float) 0.5);
            btnSelect.setEnabled(false);
            btnSelect.setAlpha((float) 0.5);
            if (AppConstants.CULTURE_ID == 2) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) btnSearch.getLayoutParams();
                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                btnSearch.setLayoutParams(layoutParams);
            }
            // Start on the first page, which is also the index a button search requests.
            currentPage = 1;
            index = 0;
            edtCLCustomerCodeName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Blank or whitespace-only input counts as empty, matching the trimmed term
                    // that GetCustomers is sent.
                    if (edtCLCustomerCodeName.getText().toString().trim().length() > 0) {
                        btnSearch.setEnabled(true);
                        btnSearch.setAlpha((float) 1);
                    } else {
                        // Clearing the field empties the list: a new adapter with no list is set,
                        // the shared rows are cleared, and both buttons are disabled.
                        customerLookupListAdapter = new CustomerLookupListAdapter(getActivity(), R.layout.customer_lookup_list_item, null);
                        listView.setAdapter(customerLookupListAdapter);
                        if (customerLookupListAdapter != null) {
                            selectedCustomerDetails.clear();
                            customerLookupListAdapter.notifyDataSetChanged();
                        }
                        btnSearch.setEnabled(false);
                        btnSearch.setAlpha((float) 0.5);
                        btnSelect.setEnabled(false);
                        btnSelect.setAlpha((float) 0.5);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Taps are ignored while no rows are loaded.
                    if (selectedCustomerDetails != null && selectedCustomerDetails.size() > 0) {
                        if (i != -1) {
                            btnSelect.setEnabled(true);
                            btnSelect.setAlpha((float) 1);
                            // The tapped customer's code and name are copied into serviceorder
                            // before the toggle check below runs.
                            serviceorder = updateValuesInSoObject(selectedCustomerDetails.get(i));
                            // The tapped row's map records its own position under
                            // lastClickedPosition.
                            selectedCustomerDetails.get(i).remove("lastClickedPosition");
                            selectedCustomerDetails.get(i).put("lastClickedPosition", i);

                            // Unmark the previously selected row. If it is the row just tapped,
                            // the mark set above is overwritten with -1, Select is disabled and i
                            // becomes -1, so tapping a selected row deselects it. Example: tapping
                            // row 2 twice gives lastCheckedPosition 2 then -1; tapping row 2 then
                            // row 5 leaves only row 5 marked.
                            if (lastCheckedPosition != -1) {
                                selectedCustomerDetails.get(lastCheckedPosition).remove("lastClickedPosition");
                                selectedCustomerDetails.get(lastCheckedPosition).put("lastClickedPosition", -1);

                                if (lastCheckedPosition == i) {
                                    btnSelect.setEnabled(false);
                                    btnSelect.setAlpha((float) 0.5);
                                    i = -1;
                                }
                            }

                            lastCheckedPosition = i;
                            // Redraw the rows so the changed lastClickedPosition values show.
                            customerLookupListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            // Overscrolling past the top or bottom of the list loads the previous or next page
            listView.setOnTouchListener(new View.OnTouchListener() {
                // Set on ACTION_DOWN, and again on every event while the list is away from an
                // edge. A move is measured from that point.
                private float downY;
                // A drag must travel more than this many pixels past an edge before a page load
                // starts.
                private static final float OVERSCROLL_THRESHOLD_IN_PIXELS = 150f;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (selectedCustomerDetails != null && selectedCustomerDetails.size() > 0) {
                        // lastVisibleItem holds the adapter's total row count, not a position.
                        int firstVisibleItem = listView.getFirstVisiblePosition();
                        int lastVisibleItem = listView.getCount();
                        int visibleItemCount = listView.getChildCount();
                        // At the top means row 0 is the first visible child and its top edge sits
                        // exactly at the list's top.
                        boolean isScrolledToTop = firstVisibleItem == 0 && (listView.getChildAt(0) != null && listView.getChildAt(0).getTop() == 0);
                        // At the bottom means the last adapter row is visible and its bottom edge
                        // meets the list's height; a page that fits entirely on screen is at both
                        // edges at once.
                        boolean isScrolledToBottom = firstVisibleItem + visibleItemCount == lastVisibleItem &&
                                listView.getChildAt(visibleItemCount - 1).getBottom() == listView.getHeight();

                        if (isScrolledToTop || isScrolledToBottom) {
                            switch (event.getAction()) {
                                // Record where the drag starts when it begins at an edge.
                                case MotionEvent.ACTION_DOWN:
                                    downY = event.getY();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // A request is already running. GetCustomers sets isLoading
                                    // before its task starts, so further move events of the same
                                    // drag stop here.
                                    if (isLoading) {
                                        return false;
                                    }
                                    float y = event.getY();
                                    // A downward drag gives a positive top delta and an upward
                                    // drag a positive bottom delta, so at most one of the two
                                    // loads below can fire per event. Example: downY 300 and y 480
                                    // give a top delta of 180, past the 150 threshold.
                                    float topOverscrollDelta = (y - downY);
                                    float bottomOverscrollDelta = -(y - downY);
                                    // Index 0 has no earlier page.
                                    if (isScrolledToTop && topOverscrollDelta > OVERSCROLL_THRESHOLD_IN_PIXELS && index != 0) {
                                        // The page size here is AppConstants.ListPageSize, the
                                        // same size the range label in onPostExecute uses.
                                        GetCustomers(edtCLCustomerCodeName.getText().toString().trim(), AppConstants.ListPageSize, index - 1);
                                    }
                                    // No next page once the last row shown is the last record; for
                                    // example, lastRecord 55 with totalRecords 55 stops paging.
                                    if (isScrolledToBottom && bottomOverscrollDelta > OVERSCROLL_THRESHOLD_IN_PIXELS && lastRecord != totalRecords) {
                                        GetCustomers(edtCLCustomerCodeName.getText().toString().trim(), AppConstants.ListPageSize, index + 1);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // Away from an edge the start point follows the finger, so the
                            // overscroll distance counts only from where the list reached the
                            // edge.
                            downY = event.getY();
                        }
                    }
                    // Returning false leaves the event to the ListView, so normal scrolling keeps
                    // working.
                    return false;
                }
            });
        } catch (Exception ex) {
            EETLog.error(AppConstants.context, LogConstants.logDetails(ex,
                    LOG_LEVEL.ERROR.toString(),
                    LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEQBack:
                try {
                    edtCLCustomerCodeName.clearFocus();
                    AppConstants.ShowHideKeyBoard(getActivity(), edtCLCustomerCodeName, false);
                    // Back hides the keyboard and then removes this fragment from the parent's
                    // child back stack.
                    getParentFragment().getChildFragmentManager().popBackStack();
                } catch (Exception ex) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(ex,
                            LOG_LEVEL.ERROR.toString(),
                            LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                break;
            case R.id.btnSearch:
                try {
                    // The search runs 100 ms later on the main thread through a Handler. Network
                    // state is checked at that point, and with no connection only an alert is
                    // shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppConstants.haveNetworkConnectionAppMode(getActivity())) {
                                AppConstants.ShowHideKeyBoard(getActivity(), btnSearch, false);
                                // A button search always asks for index 0 and page size
                                // AppConstants.ListPageSize.
                                GetCustomers(edtCLCustomerCodeName.getText().toString().trim(), AppConstants.ListPageSize, 0);
                            } else
                                UIHelper.showAlertDialog(getActivity(), getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                        }
                    }, 100);

                } catch (Exception ex) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(ex,
                            LOG_LEVEL.ERROR.toString(),
                            LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                break;
            case R.id.btnSelect:
                try {
                    // Select is enabled only by a row tap, which has set serviceorder. The next
                    // fragment is built through the static fragmentManager of
                    // AddNewOrderAndEquipmentDialogFragment and replaces whatever is in
                    // fragment_container.
                    FragmentTransaction fragmentTransaction = AddNewOrderAndEquipmentDialogFragment.fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    AddNewOrderAndEquipmentBaseFragment addNewOrderAndEquipmentBaseFragment = new AddNewOrderAndEquipmentBaseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("CALLED_FROM", calledFrom);
                    // The next fragment always gets serviceOrderIndex -1, whatever this one
                    // received.
                    bundle.putInt("serviceOrderIndex", -1);
                    serviceorder.remove("isCustomerSelected");
                    serviceorder.put("isCustomerSelected", true);
                    bundle.putSerializable("serviceOrderObject", (Serializable) serviceorder);
                    addNewOrderAndEquipmentBaseFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.fragment_container, addNewOrderAndEquipmentBaseFragment, "DialogFragment").commit();
                    // This lookup fragment is then popped from the parent's child back stack, as
                    // Back does.
                    getParentFragment().getChildFragmentManager().popBackStack();
                } catch (Exception ex) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(ex,
                            LOG_LEVEL.ERROR.toString(),
                            LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
        }
    }

    /**
     * Loads one page of customers for the given term. isLoading is raised before the task starts.
     * The task shows the activity's progress UI, calls CustomerBO.GetCustomers off the main
     * thread, and then, on the main thread, either alerts or replaces the page shown. Callers pass
     * pageSize as AppConstants.ListPageSize, the size onPostExecute uses for the range label.
     */
    private void GetCustomers(final String customerNameOrCode, final int pageSize, final int index) {
        isLoading = true;
        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
            // One CustomerBO per request, so onPostExecute reads the ErrorText left by this
            // request's call.
            final CustomerBO customerBO = new CustomerBO();
            BaseActivity baseActivity;

            @Override
            protected void onPreExecute() {
                // The host activity is cast to BaseActivity; its show and hide calls bracket the
                // request.
                baseActivity = (BaseActivity) getActivity();
                baseActivity.show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... voids) {
                // Starts empty, so with no connection or on an exception the result is an empty
                // list, and onPostExecute shows the not-found alert unless ErrorText is set.
                ArrayList<Map<Object, Object>> getCustomerDetails = new ArrayList<>();
                try {
                    if (AppConstants.haveNetworkConnection(AppConstants.context)) {
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                "GetCustomerDetails API call started ,",
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                        getCustomerDetails = customerBO.GetCustomers(SessionHelper.getCredentials().getEmployeeNo(), SessionHelper.getCredentials().getCompany(), customerNameOrCode, 1, pageSize, index);
                    }
                } catch (Exception ex) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(ex,
                            LOG_LEVEL.ERROR.toString(),
                            LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                return getCustomerDetails;
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onPostExecute(final ArrayList<Map<Object, Object>> getCustomerDetails) {
                super.onPostExecute(getCustomerDetails);
                try {
                    // A non-empty ErrorText takes precedence over any rows returned and shows an
                    // error alert. In this branch and the empty-result branch, the current page,
                    // index and counts stay as they were.
                    if (customerBO.ErrorText != null && !customerBO.ErrorText.equalsIgnoreCase("")) {
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                "GetCustomerDetails API call failed ," + customerBO.ErrorText,
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                        UIHelper.showErrorAlert(getActivity(), AppConstants.convertBDEMessage(getActivity(), customerBO.ErrorText), null);
                    } else if (getCustomerDetails == null || getCustomerDetails.size() <= 0) {
                        UIHelper.showInformationAlert(getActivity(), getResources().getString(R.string.data_not_found_search_criteria), null);

                    } else {
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                "GetCustomerDetails API call success ," + customerBO.ErrorText,
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                        // Refill in place so that the list object the adapter reads is kept, then
                        // mark every row unselected.
                        selectedCustomerDetails.clear();
                        selectedCustomerDetails.addAll(getCustomerDetails);
                        for (int i = 0; i < selectedCustomerDetails.size(); i++) {
                            selectedCustomerDetails.get(i).put("lastClickedPosition", -1);
                        }
                        // A new page drops the row selection.
                        lastCheckedPosition = -1;
                        // The field is qualified because the parameter index shadows it.
                        CustomerLookupFragment.this.index = index;
                        currentPage = index + 1;

                        // Range math uses AppConstants.ListPageSize. Example with a page size of
                        // 20: index 2 gives currentPage 3 and firstRecord 41, and a page of 15
                        // rows gives lastRecord 55.
                        firstRecord = (AppConstants.ListPageSize * (currentPage - 1)) + 1;
                        lastRecord = (AppConstants.ListPageSize * (currentPage - 1)) + selectedCustomerDetails.size();
                        // The total is read from the TotalCount entry of the first row. It throws
                        // if that entry is absent or not an integer, and the catch logs it before
                        // the label and adapter are set.
                        totalRecords = Integer.valueOf(selectedCustomerDetails.get(0).get("TotalCount").toString());
                        txtRcordsDetails.setText(firstRecord + " " + (getResources().getString(R.string.to)) + " " + lastRecord + " " + (getResources().getString(R.string.of)) + " " + totalRecords);
                        // A new adapter over the refilled list is set on the ListView.
                        customerLookupListAdapter = new CustomerLookupListAdapter(getActivity(), R.layout.customer_lookup_list_item, selectedCustomerDetails);
                        listView.setAdapter(customerLookupListAdapter);
                    }
                    // Reached by the error, empty and success branches alike.
                    isLoading = false;
                } catch (Exception ex) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(ex,
                            LOG_LEVEL.ERROR.toString(),
                            LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                // Outside the try, so the progress UI is hidden even when handling the result
                // throws.
                baseActivity.hide();
            }
        }.execute();
    }

    /**
     * Writes the chosen customer's CustomerID and CustomerName into serviceorder as CustomerCode
     * and Customer. It creates a new HashMap when there is no order or the order is empty, and
     * returns that same map, which the caller stores back into serviceorder.
     */
    private Map<Object, Object> updateValuesInSoObject(Map<Object, Object> customerObject) {
        try {
            if (serviceorder != null && serviceorder.size() > 0) {
                serviceorder.remove("CustomerCode");
                serviceorder.remove("Customer");
            } else {
                serviceorder = new HashMap<>();
            }
            serviceorder.put("CustomerCode", checkObjectContainsKey(customerObject, "CustomerID"));
            serviceorder.put("Customer", checkObjectContainsKey(customerObject, "CustomerName"));
        } catch (Exception ex) {
            EETLog.error(AppConstants.context, LogConstants.logDetails(ex,
                    LOG_LEVEL.ERROR.toString(),
                    LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
        return serviceorder;
    }

    /**
     * Returns the value for key as a string through ParseNullEmptyString, or N/A when the key is
     * absent. A key that is present with a null value makes toString throw; that is logged and the
     * empty string is returned.
     */
    private String checkObjectContainsKey(Map<Object, Object> object, String key) {
        String result = "";
        try {
            result = object.containsKey(key) ? AppConstants.ParseNullEmptyString(object.get(key).toString()) : "N/A";
        } catch (Exception ex) {
            EETLog.error(AppConstants.context, LogConstants.logDetails(ex,
                    LOG_LEVEL.ERROR.toString(),
                    LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
        return result;
    }
}
