/*
 * Shows one page of equipment search results passed in through the fragment arguments, lets the
 * user mark a single row, and copies that row's fields into a service order map. onCreate reads
 * the arguments, and onCreateView then looks up the views, applies fonts and calls BindData, which
 * wires the row-tap and overscroll listeners. Dragging past the top or bottom edge of the list
 * fetches the previous or next page on an AsyncTask, whose result refills the shared equipmentList
 * and the record counters. The Add button hands the updated service order to a new
 * AddNewOrderAndEquipmentBaseFragment, while the back button only pops the parent fragment's child
 * back stack.
 */
package com.raldato.eservice.UI.Fragments;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raldato.eservice.BusinessObjects.EquipmentBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.BaseActivity;
import com.raldato.eservice.UI.Adapters.EquipmentLookupListAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EquipmentLookupListFragment extends Fragment implements View.OnClickListener {

    private AppCompatImageView btnEQListBack;
    private AppCompatButton btnAdd;
    private AppCompatTextView txt_header,txtRcordsDetails;
    private ListView listView;
    /**
     * The three typefaces are fetched from the preload helper when the fragment is constructed and
     * are applied to the button and text views in ApplyStyles.
     */
    public  Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT),
            tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK),
            tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
    private EquipmentLookupListAdapter equipmentLookupListAdapter;
    /**
     * Defaults to an empty string, so when no CALLED_FROM argument is given BindData takes the
     * branch that sets the customer code to "%%".
     */
    public String calledFrom = "";
    /**
     * The service order map from the arguments; it is changed in place by updateValuesInSoObject
     * and onClick and then placed in the next fragment's arguments.
     */
    private Map<Object, Object> serviceorder;
    /**
     * The same list object is given to the adapter, and a page fetch clears and refills it in
     * place, so it must not be swapped for another list while the adapter holds it.
     */
    private ArrayList<Map<Object, Object>> equipmentList;
    /**
     * firstRecord and lastRecord are 1-based positions within the full result set and appear in
     * the header as "first to last of total"; currentPage is 1-based.
     */
    private int firstRecord,lastRecord,totalRecords,currentPage;
    /**
     * index is the zero-based page number passed to the service and moved by one for each
     * overscroll fetch.
     */
    private int serviceOrderIndex,index;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set when a fetch starts and cleared in onPostExecute, so that further ACTION_MOVE events in
     * the same drag do not start a second fetch.
     */
    private boolean isLoading = false;
    private String strCustomerCode = "", strSearchText = "";
    /**
     * Position of the selected row, or -1 when no row is selected; reset to -1 after each page
     * load.
     */
    public int lastCheckedPosition = -1;

    /**
     * Both parameters are ignored, so the caller must attach the arguments with setArguments
     * before onCreate runs.
     */
    public static EquipmentLookupListFragment getInstance(String title, int page) {
        return new EquipmentLookupListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews has to run first, because ApplyStyles and BindData use the views it looks up
        // and the adapter it sets.
        View rootView = inflater.inflate(R.layout.fragment_equipment_list_lookup, container, false);
        initViews(rootView);
        ApplyStyles();
        BindData();
        return rootView;
    }


    /**
     * Picks the customer code used in later page requests, resets the paging position, and
     * installs the tap and touch listeners; an exception at any step is logged and the remaining
     * steps are skipped.
     */
    private void BindData() {
        try{
        // The service order's CustomerCode is used only for ADDNEWSEGMENT and only when that key
        // is present and not empty; in every other case "%%" is used.
        if(calledFrom.equalsIgnoreCase("ADDNEWSEGMENT")) {
            if (serviceorder != null && serviceorder.size() > 0 && serviceorder.containsKey("CustomerCode") && !TextUtils.isEmpty(serviceorder.get("CustomerCode").toString()))
                strCustomerCode = serviceorder.get("CustomerCode").toString();
            else
                strCustomerCode = "%%";
        }
        else
            strCustomerCode = "%%";

        // Paging restarts at page 1 (index 0) regardless of the firstRecord value received in the
        // arguments.
        currentPage = 1;
        index = 0;

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    // A tap toggles the selection. With nothing selected, tapping row 2 sets its
                    // flag to 2 and lastCheckedPosition to 2 and enables Add. Tapping row 2 again
                    // sets its flag to 2, then back to -1, and lastCheckedPosition becomes -1 and
                    // Add is disabled. Tapping row 5 while row 2 is selected sets row 5's flag to
                    // 5, row 2's flag to -1, and lastCheckedPosition to 5.
                    if (equipmentList != null && equipmentList.size() > 0 && position != -1) {
                        btnAdd.setEnabled(true);
                        btnAdd.setAlpha(1f);
                            // The service order is overwritten with this row's fields before the
                            // toggle check runs, so a deselecting tap overwrites it as well.
                            serviceorder = updateValuesInSoObject(equipmentList.get(position));
                            equipmentList.get(position).remove("lastClickedPosition");
                            equipmentList.get(position).put("lastClickedPosition", position);
                            if (lastCheckedPosition != -1) {
                                equipmentList.get(lastCheckedPosition).remove("lastClickedPosition");
                                equipmentList.get(lastCheckedPosition).put("lastClickedPosition", -1);

                                // tapping the selected row again clears the selection
                                if (lastCheckedPosition == position) {
                                    position = -1;
                                    btnAdd.setEnabled(false);
                                    btnAdd.setAlpha(0.5f);
                                }

                            }

                            lastCheckedPosition = position;

                        // Asks the adapter to rebind its rows after the lastClickedPosition flags
                        // in the row maps have changed.
                        equipmentLookupListAdapter.notifyDataSetChanged();
                    }

                }
            });

            // overscrolling past the top or bottom of the list loads the previous or next page
            listView.setOnTouchListener(new View.OnTouchListener() {
                // The Y coordinate from which a drag at the list's edge is measured.
                private float downY;
                private static final float OVERSCROLL_THRESHOLD_IN_PIXELS = 150;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Holds the adapter position of the first visible row, not a count of rows.
                    int visibleItemCount = listView.getFirstVisiblePosition();
                    int totalItemCount = listView.getCount();
                    int listItemPerPage = listView.getChildCount();

                    // The list is at the top when row 0 is visible and its top edge lines up with
                    // the top of the list.
                    boolean isAtTop = visibleItemCount == 0
                            && listView.getChildAt(0) != null
                            && listView.getChildAt(0).getTop() == 0;


                    // The list is at the bottom when the visible rows reach the final adapter
                    // position and the last child's bottom edge equals the list height. For
                    // example, first visible position 12 with 8 children and 20 items gives 12 + 8
                    // = 20.
                    boolean isAtBottom = (visibleItemCount + listItemPerPage) == totalItemCount
                            && listView.getChildAt(listItemPerPage - 1).getBottom() == listView.getHeight();


                    if (isAtTop || isAtBottom) {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // The start point is recorded when the touch begins, and again on
                                // every event while the list is away from an edge. yDiff is
                                // measured from here.
                                downY = event.getY();
                                break;


                            case MotionEvent.ACTION_MOVE:
                                // After the first fetch in a drag sets isLoading, later move
                                // events return here until onPostExecute clears the flag.
                                if (isLoading)
                                    return false;

                                float currentY = event.getY();
                                float yDiff = currentY - downY;

                                // A downward drag at the top loads the previous page. For example,
                                // downY 200 and current Y 360 give yDiff 160, which is above the
                                // 150-pixel threshold.
                                if (isAtTop && yDiff > OVERSCROLL_THRESHOLD_IN_PIXELS) {
                                    // Index 0 is the first page, so there is nothing before it to
                                    // load.
                                    if (index != 0) {
                                        GetCustomerEquipmentDetails(strSearchText, AppConstants.ListPageSize, index - 1);
                                    }
                                }

                                // An upward drag at the bottom gives a negative yDiff. For
                                // example, moving from 600 to 440 gives -yDiff 160, which loads
                                // the next page.
                                if (isAtBottom && -yDiff > OVERSCROLL_THRESHOLD_IN_PIXELS) {
                                    // On the last page lastRecord equals totalRecords, so no
                                    // further page is requested.
                                    if (lastRecord != totalRecords) {
                                        GetCustomerEquipmentDetails(strSearchText, AppConstants.ListPageSize, index + 1);
                                    }

                                }

                                break;
                        }
                    } else {
                        // While the list is away from both edges the start point follows the
                        // finger, so the threshold is counted only from where the edge was
                        // reached.
                        downY = event.getY();
                    }

                    // Returning false leaves the event to the ListView, so normal scrolling and
                    // item clicks still work.
                    return false;
                }

            });
        } catch (Exception ex) {
            EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each argument key is optional, and a missing key leaves the field at its default value.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            try {
                if (bundle.containsKey("serviceOrderIndex"))
                    serviceOrderIndex = bundle.getInt("serviceOrderIndex");
                if (bundle.containsKey("CALLED_FROM"))
                    calledFrom = bundle.getString("CALLED_FROM");
                if (bundle.containsKey("serviceOrderObject"))
                    serviceorder = (Map<Object, Object>) bundle.getSerializable("serviceOrderObject");
                if (bundle.containsKey("searchedEquipmentList"))
                    equipmentList = (ArrayList<Map<Object, Object>>) bundle.getSerializable("searchedEquipmentList");
                if (bundle.containsKey("searchText"))
                    strSearchText = bundle.getString("searchText");
                if (bundle.containsKey("firstRecord"))
                    firstRecord = bundle.getInt("firstRecord");
                if (bundle.containsKey("lastRecord"))
                    lastRecord = bundle.getInt("lastRecord");
                if (bundle.containsKey("totalRecords"))
                    totalRecords = bundle.getInt("totalRecords");
            } catch (Exception ex) {
                EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }

        }
    }


    private void initViews(View rootView) {
        btnEQListBack = (AppCompatImageView) rootView.findViewById(R.id.btnEQListBack);
        btnAdd = (AppCompatButton) rootView.findViewById(R.id.btnAdd);
        txt_header = (AppCompatTextView) rootView.findViewById(R.id.txt_header);
        txtRcordsDetails = (AppCompatTextView) rootView.findViewById(R.id.txtRcordsDetails);
        listView = (ListView) rootView.findViewById(R.id.listView);
        // The adapter receives equipmentList itself, so in-place changes to the row maps show up
        // after notifyDataSetChanged.
        equipmentLookupListAdapter = new EquipmentLookupListAdapter(getActivity(), R.layout.equipment_lookup_list_item, equipmentList);
        listView.setAdapter(equipmentLookupListAdapter);

        // Produces the header text, for example "1 <to> 20 <of> 57", where the two words come from
        // string resources.
        txtRcordsDetails.setText(String.format("%s %s %s %s %s", firstRecord, getResources().getString(R.string.to), lastRecord, getResources().getString(R.string.of), totalRecords));

        btnEQListBack.setOnClickListener(this);
        txtRcordsDetails.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        // Add stays disabled and dimmed until a row is selected.
        btnAdd.setEnabled(false);
        btnAdd.setAlpha(0.5f);

    }

    private void ApplyStyles() {
        btnAdd.setTypeface(tf_HELVETICA_45_LIGHT);
        txt_header.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtRcordsDetails.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);

    }

    @Override
    public void onClick(View v) {
        // txtRcordsDetails is registered as a click target but has no case here, so its clicks do
        // nothing.
        switch (v.getId()) {
            case R.id.btnAdd:

                try {
                    // popBackStack is asynchronous, so this pop and the one after the commit are
                    // both queued and run after the handler returns, removing two entries from the
                    // parent's child back stack.
                    FragmentManager parentFrag= getParentFragment().getChildFragmentManager();
                    parentFrag.popBackStack();
                    // Relies on the static fragmentManager of
                    // AddNewOrderAndEquipmentDialogFragment having been set before Add is pressed.
                    FragmentTransaction ft = AddNewOrderAndEquipmentDialogFragment.fragmentManager.beginTransaction();
                    ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left,
                            R.anim.exit_to_right);
                    AddNewOrderAndEquipmentBaseFragment addNewOrderAndEquipmentBaseFragment = new AddNewOrderAndEquipmentBaseFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("CALLED_FROM", calledFrom);
                    bundle.putInt("serviceOrderIndex", -1);
                    // Marks the service order as having a customer chosen before it is passed on.
                    serviceorder.remove("isCustomerSelected");
                    serviceorder.put("isCustomerSelected", true);

                    // The cast requires the map to be Serializable; a map created by
                    // updateValuesInSoObject is a HashMap, which is Serializable.
                    bundle.putSerializable("serviceOrderObject", (Serializable) serviceorder);
                    addNewOrderAndEquipmentBaseFragment.setArguments(bundle);
                    ft.replace(R.id.fragment_container, addNewOrderAndEquipmentBaseFragment, "DialogFragment").commit();
                    parentFrag= getParentFragment().getChildFragmentManager();
                    parentFrag.popBackStack();
                } catch (Exception e) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                break;
            case R.id.btnEQListBack:
                FragmentManager parentFrag= getParentFragment().getChildFragmentManager();
                parentFrag.popBackStack();
                break;
        }


    }

    /**
     * Replaces the equipment and customer fields of the service order with values from the tapped
     * row, creating a new HashMap if the order is null or empty. Three keys are renamed on the
     * way: UnitNumber becomes UnitNo, Customer becomes CustomerCode, and CustomerName becomes
     * Customer. The method returns the same field object it changes.
     */
    private Map<Object, Object> updateValuesInSoObject(Map<Object, Object> obj) {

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
                serviceorder = new HashMap<Object, Object>();
            }

            serviceorder.put("UnitNo", checkObjectContainsKey(obj, "UnitNumber"));
            serviceorder.put("ModelCode", checkObjectContainsKey(obj, "ModelCode"));
            serviceorder.put("ModelDescription", checkObjectContainsKey(obj, "ModelDescription"));
            serviceorder.put("SerialNo", checkObjectContainsKey(obj, "SerialNo"));
            serviceorder.put("Manufacturer", checkObjectContainsKey(obj, "Manufacturer"));
            serviceorder.put("EquipmentType", checkObjectContainsKey(obj, "EquipmentType"));
            serviceorder.put("ProductCategory", checkObjectContainsKey(obj, "ProductCategory"));
            serviceorder.put("CustomerCode", checkObjectContainsKey(obj, "Customer"));
            serviceorder.put("Customer", checkObjectContainsKey(obj, "CustomerName"));
            serviceorder.put("PhysicalStatus", checkObjectContainsKey(obj, "PhysicalStatus"));
            serviceorder.put("OwnershipStatus", checkObjectContainsKey(obj, "OwnershipStatus"));

        } catch (Exception e) {
            EETLog.error(AppConstants.context, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
        return serviceorder;
    }

    /**
     * Returns "N/A" when the key is absent and the ParseNullEmptyString result otherwise. If the
     * key is present with a null value, toString throws, the exception is logged, and the method
     * returns "".
     */
    private String checkObjectContainsKey(Map<Object, Object> obj, String key) {

        String value = "";
        try {
            value = obj.containsKey(key) ? AppConstants.ParseNullEmptyString(obj.get(key).toString()) : "N/A";
        } catch (Exception e) {
            EETLog.error(AppConstants.context, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }

        return value;
    }

    /* clear all the fragments from the parent fragment's back stack */
    private void clearBackStack() {
        FragmentManager parentFrag= getParentFragment().getChildFragmentManager();

        // The guard is needed because getBackStackEntryAt(0) throws on an empty stack; popping
        // inclusively down to the first entry removes every entry.
        if (parentFrag.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = parentFrag.getBackStackEntryAt(0);
            parentFrag.popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }


    /**
     * Loads one page on a background thread. The index parameter shadows the field, and the field
     * is set only when a non-empty page comes back.
     */
    private void GetCustomerEquipmentDetails(final String constraint, final int pageSize, final int index) {
        isLoading = true;
        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
            final EquipmentBO equipmentBO = new EquipmentBO();
            final BaseActivity baseActivity = (BaseActivity) getActivity();

            @Override
            protected void onPreExecute() {
                // Paired with baseActivity.hide(), which is called at the end of onPostExecute.
                baseActivity.show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... voids) {
                ArrayList<Map<Object, Object>> equipmentDetails = new ArrayList<>();

                try {
                    // With no network connection an empty list goes to onPostExecute, which leaves
                    // the current page unchanged unless ErrorText is set.
                    if (AppConstants.haveNetworkConnection((AppConstants.context))) {
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetCustomerEquipmentDetails API call started ,", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                        equipmentDetails = equipmentBO.GetCustomerEquipmentDetails(SessionHelper.getCredentials().getCompany(), constraint.toString(), strCustomerCode,SessionHelper.getCredentials().getEmployeeNo(), "1", pageSize, index, 0);
                    }
                } catch (Exception e) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                return equipmentDetails;
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> equipmentDetails) {
                super.onPostExecute(equipmentDetails);

                try {
                    // A non-empty ErrorText takes priority over any rows that were returned and
                    // shows an alert instead.
                    if (equipmentBO.ErrorText != null && !equipmentBO.ErrorText.equalsIgnoreCase("")) {
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetCustomerEquipmentDetails API call failed ," + equipmentBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                        UIHelper.showErrorAlert(getActivity(), AppConstants.convertBDEMessage(getActivity(), equipmentBO.ErrorText), null);

                    } else if (equipmentDetails != null && equipmentDetails.size() > 0) {
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetCustomerEquipmentDetails API call success ,", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                        // The list object is refilled rather than replaced, so existing references
                        // to it see the new page.
                        equipmentList.clear();
                        equipmentList.addAll(equipmentDetails);
                        for(int i =0; i< equipmentList.size();i++){
                            // Every row on a new page starts unselected.
                            equipmentList.get(i).put("lastClickedPosition",-1);
                        }

                        EquipmentLookupListFragment.this.index = index;
                        currentPage = index + 1;
                        lastCheckedPosition = -1;

                        // For example, with a page size of 20 and index 2, currentPage is 3,
                        // firstRecord is 41, and lastRecord is 40 plus the number of rows
                        // returned, such as 57 for 17 rows.
                        firstRecord = (AppConstants.ListPageSize * (currentPage - 1)) + 1;
                        lastRecord = (AppConstants.ListPageSize * (currentPage - 1)) + equipmentDetails.size();
                        // The total is read from the first row's TotalCount value; a missing or
                        // non-numeric value throws into the catch below.
                        totalRecords = Integer.valueOf(equipmentDetails.get(0).get("TotalCount").toString());
                        txtRcordsDetails.setText(String.format("%s %s %s %s %s", firstRecord, getResources().getString(R.string.to), lastRecord, getResources().getString(R.string.of), totalRecords));
                        equipmentLookupListAdapter = new EquipmentLookupListAdapter(getActivity(), R.layout.equipment_lookup_list_item, equipmentList);
                        listView.setAdapter(equipmentLookupListAdapter);
                    }
                    // Also cleared after an error or an empty result, so the next overscroll can
                    // try again.
                    isLoading = false;
                } catch (Exception e) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                // Runs outside the try block, so it is called even when processing the result
                // throws.
                baseActivity.hide();

            }
        }.execute();


    }
}
