/*
 * Loads retry rows from ServiceOrderBO.GetOrdersForSOSRetry into a ListView, and lets the user act
 * on each row by its ServiceOrderStatus. A row matching Realesed goes straight to
 * AssignServiceOrderSegment. A row matching Open first goes through ReleaseOrderSegments, which on
 * a Success OrderCreationStatus chains into the assign call. Each server call runs in its own
 * AsyncTask with a fresh ServiceOrderBO, whose ErrorText picks between an error dialog and result
 * handling. The click handler, the load task and the release chain share selectedCustomerDetails
 * and serviceOrder, while NetworkStatusChanged separately uploads offline data through
 * SynchronizeBO.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.ReleaseAssignFailedSegmentAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The onClick from View.OnClickListener has an empty body; row actions arrive through the ListView
 * item listener set in initViews instead.
 */
public class ReleasedOrAssignedOrders extends BaseActivity implements
        View.OnClickListener {

    private ListView listView;
    private AppCompatTextView txt_header,txt_no_data_available;
    private int totalRecords = 0;
    private int lastRecord = 0;
    private int index = 0;
    private int currentPage = 0;
    private int firstRecord = 0;
    private boolean isLoading = false;
    /**
     * Backing list for the adapter; click positions index straight into it, so it must hold
     * exactly the rows the adapter shows. Created empty in BindingData and filled by the load
     * task.
     */
    private ArrayList<Map<Object, Object>> selectedCustomerDetails;
    /**
     * Row most recently clicked; ReleaseOrderSegments reads this field, not its own parameter,
     * when it chains into the assign call.
     */
    private  Map<Object, Object> serviceOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_released_assigned_orders);
        // initViews must run before ApplyStyle, which sets typefaces on the views it looks up, and
        // before the delayed load writes into listView and txt_no_data_available.
        this.initViews();
        this.ApplyStyle();
        this.BindingData();
    }

    private void BindingData() {

        // Created before the load is posted, so the load task's addAll and the click handler's get
        // always have a list to work on.
        this.selectedCustomerDetails = new ArrayList<>();
        this.serviceOrder = new HashMap<>();

        // Runs the network check and load 100 ms later on this thread's Handler, so onCreate
        // returns before the progress display and the AsyncTask start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When offline no load starts, so selectedCustomerDetails stays empty and only the
                // alert is shown.
                if (AppConstants.haveNetworkConnectionAppMode(ReleasedOrAssignedOrders.this))
                {
                    GetOrdersForSOSRetry();
                }
                else
                {
                    //No Network Alert
                    UIHelper.showAlertDialog(ReleasedOrAssignedOrders.this,  getString( R.string.nointernet),getString(R.string.nonetwork),getString(R.string.ok),  null);
                }
            }
        }, 100L);


    }

    private void ApplyStyle() {
        txt_header.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txt_no_data_available.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
    }

    private void initViews() {
        listView = findViewById(R.id.listView);
        txt_header = findViewById(R.id.txt_header);
        txt_no_data_available = findViewById(R.id.txt_no_data_available);



        // The listener takes the row at the clicked position from selectedCustomerDetails and
        // picks the action from its ServiceOrderStatus value.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Only a click whose view id is btnRelaseandAssign acts; clicks on any other view id fall
                // through.
                switch (view.getId()) {

                    case R.id.btnRelaseandAssign:
                        // Kept in the field as well as passed on, because the release path later
                        // reads the row from serviceOrder.
                        serviceOrder =selectedCustomerDetails.get(position);
                        // Example: a row whose ServiceOrderStatus equals Realesed, ignoring case,
                        // is assigned at once; one equal to Open is released first. Rows without
                        // that key, or with any other status, do nothing.
                        if(serviceOrder != null && serviceOrder.size() >0
                                &&  serviceOrder.containsKey("ServiceOrderStatus")
                                && serviceOrder.get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Realesed.toString())){
                            AssignServiceOrderSegment(serviceOrder);
                        }else if(serviceOrder != null && serviceOrder.size() >0
                                &&  serviceOrder.containsKey("ServiceOrderStatus")
                                && serviceOrder.get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())){
                            ReleaseOrderSegments(serviceOrder);
                        }
                }
            }
        });


    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Starts an upload only when a connection exists and at least one offline transaction or
     * offline segment text from CDHelper is waiting.
     */
    @Override
    public void NetworkStatusChanged() {


        //Check if there is any Offline  Transactions for Synchronize
        if (haveNetworkConnection() && ((CDHelper.GetOfflineTransactionForSync().size() > 0) || (CDHelper.GetOfflineSegmentTextForSync().size() > 0))) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Passes a null callback, so nothing follows the upload except dismissing its
                    // dialog.
                    SyncOfflineTransactions(null);
                }
            }, 100L);
        }
    }


    /**
     * Shows a sync dialog, uploads offline segment text and then offline transactions on a
     * background thread, and calls icb only when the transactions upload returns true.
     */
    public void SyncOfflineTransactions(final ICallBackHelper icb) {

        // The dialog is built on the calling thread before the task, so onPreExecute and
        // onPostExecute show and dismiss the same instance.
        final Dialog dialog = UIHelper.showSyncDialog(ReleasedOrAssignedOrders.this, getResources().getString(R.string.uploadingdata));

        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {

            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Segment text goes first through the static SyncOfflineSegmentText; nothing
                    // from that call feeds the Boolean handed to onPostExecute.
                    SynchronizeBO.SyncOfflineSegmentText();

                    // This Boolean alone becomes result in onPostExecute.
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // The callback runs only on a true result, but the upload dialog is dismissed
                    // either way.
                    if (result) {
                        if (icb != null) {
                            icb.callBack(null);
                        }
                    }
                    dialog.dismiss();
                }
            }.execute();
        } catch (Exception e) {
            // Only errors while building or starting the task land here; exceptions thrown inside
            // doInBackground run on another thread and are not caught by this block.
            e.printStackTrace();
        }


    }


    /**
     * Fetches rows for the session's logged-in employee data, company and service center key, then
     * fills the list or shows the no-data text.
     */
    private void GetOrdersForSOSRetry() {
        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {

            // One ServiceOrderBO per task, so onPostExecute reads the ErrorText of the same
            // instance that made the call and no other call's error leaks in.
            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Paired with the single hide() at the end of onPostExecute.
                show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {

                // Starts as an empty list, so a missing connection or a caught exception returns
                // empty instead of null and, absent ErrorText, leads to the no-data view.
                ArrayList<Map<Object, Object>> LSO = new ArrayList<>();
                try {

                    // A second connection check on the worker thread, using haveNetworkConnection
                    // rather than the AppMode variant used in BindingData.
                    if (AppConstants.haveNetworkConnection(ReleasedOrAssignedOrders.this)) {


                        EETLog.trace(ReleasedOrAssignedOrders.this, LogConstants.traceDetails(Thread
                                        .currentThread().getStackTrace(), "GetOrdersForSOSRetry API called STARTED",
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);

                        LSO = serviceOrderBO.GetOrdersForSOSRetry(SessionHelper.LoggedInEmployee.EmployeeData, SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey());
                    }

                } catch (Exception ex) {
                    EETLog.error(ReleasedOrAssignedOrders.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }

                return LSO;


            }

            @Override
            protected void onPostExecute(final ArrayList<Map<Object, Object>> LSO) {
                super.onPostExecute(LSO);

                try {
                    // A non-empty ErrorText wins over any returned rows; it is passed through
                    // convertBDEMessage for the alert and the list is left untouched.
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equalsIgnoreCase("")) {
                        EETLog.trace(ReleasedOrAssignedOrders.this, LogConstants.traceDetails(Thread
                                        .currentThread().getStackTrace(), "GetOrdersForSOSRetry API called FAILED, " + serviceOrderBO.ErrorText,
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                        UIHelper.showErrorAlert(ReleasedOrAssignedOrders.this,  AppConstants.convertBDEMessage(ReleasedOrAssignedOrders.this,serviceOrderBO.ErrorText),null);
                    } else {
                        if ((LSO != null && (LSO.size() > 0))) {


                            txt_no_data_available.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            // Appends to the shared list; for the one load started from onCreate
                            // the list begins empty, so it ends up holding exactly the rows of
                            // LSO.
                            selectedCustomerDetails.addAll(LSO);


                            EETLog.trace(ReleasedOrAssignedOrders.this, LogConstants.traceDetails(Thread
                                            .currentThread().getStackTrace(), "GetOrdersForSOSRetry API called SUCESSS, " + serviceOrderBO.ErrorText,
                                    LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);

                            // The adapter receives selectedCustomerDetails itself, which keeps
                            // click positions in step with the displayed rows.
                            ReleaseAssignFailedSegmentAdapter adapter = new ReleaseAssignFailedSegmentAdapter(ReleasedOrAssignedOrders.this, R.layout.release_assign_failed_list_item, selectedCustomerDetails);
                            listView.setAdapter(adapter);

                        } else {
                            txt_no_data_available.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    EETLog.error(ReleasedOrAssignedOrders.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                // Placed after the try/catch, so the progress display is hidden on the error,
                // empty, success and exception paths alike.
                hide();
            }
        }.execute();
    }



    /**
     * Sends one Open row to the release call; the answer either chains into
     * AssignServiceOrderSegment or is shown to the user in a dialog.
     */
    private void ReleaseOrderSegments(final  Map<Object, Object> selectedOrders) {
        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {

            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {

                ArrayList<Map<Object, Object>> LSO = new ArrayList<>();
                try {

                    if (AppConstants.haveNetworkConnection(ReleasedOrAssignedOrders.this)) {

                        EETLog.trace(ReleasedOrAssignedOrders.this, LogConstants.traceDetails(Thread
                                        .currentThread().getStackTrace(), "ReleaseOrderSegments API called STARTED",
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);

                        // Sends the employee number, company and AppConstants.CULTURE_ID as a
                        // string, plus the row map as selectedOrders.
                        LSO = serviceOrderBO.ReleaseOrderSegments(SessionHelper.getCredentials().getEmployeeNo(),
                                SessionHelper.getCredentials().getCompany(), String.valueOf(AppConstants.CULTURE_ID), selectedOrders);
                    }

                } catch (Exception ex) {
                    EETLog.error(ReleasedOrAssignedOrders.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }

                return LSO;


            }

            @Override
            protected void onPostExecute(final ArrayList<Map<Object, Object>> LSO) {
                super.onPostExecute(LSO);

                try {
                    // Unlike the load task, hide() is called branch by branch rather than once at
                    // the end, because the Success branch leaves the progress display to the
                    // assign task.
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equalsIgnoreCase("")) {

                        hide();
                        EETLog.trace(ReleasedOrAssignedOrders.this, LogConstants.traceDetails(Thread
                                        .currentThread().getStackTrace(), "ReleaseOrderSegments API called FAILED, " + serviceOrderBO.ErrorText,
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);
                        // Error texts containing one of four step codes are split into a header
                        // and body; any other text goes through convertBDEMessage into a plain
                        // error alert.
                        if (serviceOrderBO.ErrorText.contains("HEADERCREATIONFAILED") || serviceOrderBO.ErrorText.contains("HEADERRELEASEFAILED")
                                || serviceOrderBO.ErrorText.contains("SEGMENTCREATIONFAILED") || serviceOrderBO.ErrorText.contains("SEGMENTRELEASEFAILED")) {
                            String messageHeaderApi = "";
                            String messageDisplay = "";

                            // Expected shape is CODE^message with '|' between lines. Example:
                            // "SEGMENTCREATIONFAILED^Line A|Line B" gives header SEGMENT CREATION
                            // FAILED and a body of Line A, a line break, Line B. The code must sit
                            // before the first '^', otherwise messageHeaderApi stays empty.
                            String[] messageHeaderData = serviceOrderBO.ErrorText.split("\\^");

                            if (messageHeaderData[0].equalsIgnoreCase("HEADERCREATIONFAILED")) {
                                messageHeaderApi = "ORDER CREATION FAILED";
                            } else if (messageHeaderData[0].equalsIgnoreCase("HEADERRELEASEFAILED")) {
                                messageHeaderApi = "ORDER CREATED BUT RELEASE FAILED";
                            } else if (messageHeaderData[0].equalsIgnoreCase("SEGMENTCREATIONFAILED")) {
                                messageHeaderApi = "SEGMENT CREATION FAILED";
                            } else if (messageHeaderData[0].equalsIgnoreCase("SEGMENTRELEASEFAILED")) {
                                messageHeaderApi = "SEGMENT CREATED BUT RELEASE FAILED";
                            }
                            // Index 1 needs at least one '^' in the text, otherwise the lookup
                            // throws and the catch below logs it; for "A^B^C" only B is shown.
                            messageDisplay = messageHeaderData[1].replaceAll("\\|", "\n");
                            UIHelper.showAlertDialogMessageLeftAligned(ReleasedOrAssignedOrders.this,
                                    messageHeaderApi, messageDisplay, getResources().getString(R.string.ok), "","","", null);
                        }
                        else {
                            UIHelper.showErrorAlert(ReleasedOrAssignedOrders.this, AppConstants.convertBDEMessage(ReleasedOrAssignedOrders.this,serviceOrderBO.ErrorText), null);
                        }
                    } else {
                        if ((LSO != null && (LSO.size() > 0))) {

                            EETLog.trace(ReleasedOrAssignedOrders.this, LogConstants.traceDetails(Thread
                                            .currentThread().getStackTrace(), "ReleaseOrderSegments API called SUCESSS, " + serviceOrderBO.ErrorText,
                                    LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);

                            // The result list is merged into one key-value map by
                            // convertKeyValueListToMap before any keys are checked.
                            Map<Object, Object> createSoMap = AppConstants.convertKeyValueListToMap(LSO);

                            if (createSoMap.containsKey("OrderCreationStatus")
                                    && !TextUtils.isEmpty(createSoMap.get("OrderCreationStatus").toString())) {
                                // No hide() on Success: the assign task's own show() and closing
                                // hide() take over the progress display.
                                if (createSoMap.get("OrderCreationStatus").toString().equalsIgnoreCase("Success")) {
                                    // Call Assign Order Api
                                    if (serviceOrder !=null) {


                                        // Passes the serviceOrder field, the last clicked row,
                                        // rather than selectedOrders; when the call came from the
                                        // click handler both are the same row.
                                        AssignServiceOrderSegment(serviceOrder);

                                    }
                                } else {
                                    // Any non-Success status shows the server's header, display
                                    // text and information messages, each with '|' turned into
                                    // line breaks and left empty when missing or blank.
                                    hide();
                                    String messageHeader = "";
                                    String messageDisplay = "";
                                    String messageDescription = "";
                                    if (createSoMap.containsKey("MessageHeader") && !TextUtils.isEmpty(createSoMap.get("MessageHeader").toString())) {
                                        messageHeader = createSoMap.get("MessageHeader").toString();
                                    }
                                    if (createSoMap.containsKey("MessageDisplay") && !TextUtils.isEmpty(createSoMap.get("MessageDisplay").toString())) {
                                        messageDisplay = createSoMap.get("MessageDisplay").toString();
                                        messageDisplay = messageDisplay.replaceAll("\\|", "\n");
                                    }
                                    if (createSoMap.containsKey("InformationMessages") && !TextUtils.isEmpty(createSoMap.get("InformationMessages").toString())) {
                                        messageDescription = createSoMap.get("InformationMessages").toString();
                                        messageDescription = messageDescription.replaceAll("\\|", "\n");
                                    }
                                    // ServiceOrderNo and ServiceSegmentNo are read without a
                                    // containsKey check, so calling toString on a missing one
                                    // throws into the catch below; this dialog's callback does
                                    // nothing.
                                    UIHelper.showAlertDialogMessageLeftAligned(ReleasedOrAssignedOrders.this,
                                            messageHeader, messageDisplay, getResources().getString(R.string.ok), messageDescription, createSoMap.get("ServiceOrderNo").toString(), createSoMap.get("ServiceSegmentNo").toString(), new ICallBackHelper() {
                                                @Override
                                                public void callBack(Object object) {

                                                }
                                            });
                                }
                            } else {
                                // An empty or missing OrderCreationStatus, like an empty result
                                // list below, just hides the progress display without any message.
                                hide();
                            }
                        } else {
                            hide();
                        }
                    }
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    // Repeated here because the branches above each hide on their own and an
                    // exception can skip that call.
                    hide();
                    EETLog.error(ReleasedOrAssignedOrders.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }

            }
        }.execute();
    }


    /**
     * Assigns one row and shows the server's message; when the dialog callback fires and the
     * status is Success, a local broadcast carries the new order details.
     */
    private void AssignServiceOrderSegment(final  Map<Object, Object> selectedOrders){
        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {

            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {

                ArrayList<Map<Object, Object>> LSO = new ArrayList<>();
                try {

                    if (AppConstants.haveNetworkConnection(ReleasedOrAssignedOrders.this)) {

                        EETLog.trace(ReleasedOrAssignedOrders.this, LogConstants.traceDetails(Thread
                                        .currentThread().getStackTrace(), "AssignServiceOrderSegment API called STARTED" ,
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);

                        // Only the employee data and the row map are sent, unlike the release
                        // call, which also passes company and culture.
                        LSO = serviceOrderBO.AssignServiceOrderSegment(SessionHelper.LoggedInEmployee.EmployeeData, selectedOrders);
                    }

                } catch (Exception ex) {
                    EETLog.error(ReleasedOrAssignedOrders.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }

                return LSO;


            }

            @Override
            protected void onPostExecute(final ArrayList<Map<Object, Object>> LSO) {
                super.onPostExecute(LSO);

                try {
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equalsIgnoreCase("")) {

                        EETLog.trace(ReleasedOrAssignedOrders.this, LogConstants.traceDetails(Thread
                                        .currentThread().getStackTrace(), "AssignServiceOrderSegment API called FAILED, " + serviceOrderBO.ErrorText,
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);

                        // Same CODE^message split and header mapping as in ReleaseOrderSegments,
                        // applied to the assign call's error text.
                        if (serviceOrderBO.ErrorText.contains("HEADERCREATIONFAILED") || serviceOrderBO.ErrorText.contains("HEADERRELEASEFAILED")
                                || serviceOrderBO.ErrorText.contains("SEGMENTCREATIONFAILED")  || serviceOrderBO.ErrorText.contains("SEGMENTRELEASEFAILED")) {
                            String messageHeaderApi = "";
                            String messageDisplay = "";

                            String[] messageHeaderData = serviceOrderBO.ErrorText.split("\\^");

                            if(messageHeaderData[0].equalsIgnoreCase("HEADERCREATIONFAILED")){
                                messageHeaderApi = "ORDER CREATION FAILED";
                            }else if(messageHeaderData[0].equalsIgnoreCase("HEADERRELEASEFAILED")){
                                messageHeaderApi = "ORDER CREATED BUT RELEASE FAILED";
                            }else if(messageHeaderData[0].equalsIgnoreCase("SEGMENTCREATIONFAILED")){
                                messageHeaderApi = "SEGMENT CREATION FAILED";
                            } else if(messageHeaderData[0].equalsIgnoreCase("SEGMENTRELEASEFAILED")) {
                                messageHeaderApi = "SEGMENT CREATED BUT RELEASE FAILED";
                            }
                            messageDisplay = messageHeaderData[1].replaceAll("\\|", "\n");

                            UIHelper.showAlertDialogMessageLeftAligned(ReleasedOrAssignedOrders.this,
                                    messageHeaderApi, messageDisplay, getResources().getString(R.string.ok), "","","", null);
                        }else {
                            UIHelper.showErrorAlert(ReleasedOrAssignedOrders.this, AppConstants.convertBDEMessage(ReleasedOrAssignedOrders.this,serviceOrderBO.ErrorText), null);
                        }
                    } else {
                        // Unlike release, the dialog here is shown whatever OrderCreationStatus
                        // says; the status is checked only inside the dialog callback. An empty
                        // result without an error shows nothing.
                        if (LSO != null && LSO.size() > 0) {

                            EETLog.trace(ReleasedOrAssignedOrders.this, LogConstants.traceDetails(Thread
                                            .currentThread().getStackTrace(), "AssignServiceOrderSegment API called SUCESSS, " + serviceOrderBO.ErrorText,
                                    LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.OC);

                            // Declared final because the anonymous callback below captures it and
                            // may read it after onPostExecute has returned.
                            final Map<Object, Object> createSoMap = AppConstants.convertKeyValueListToMap(LSO);

                            String messageHeader = "";
                            String messageDisplay = "";
                            String messageDescription = "";
                            if (createSoMap.containsKey("MessageHeader") && !TextUtils.isEmpty(createSoMap.get("MessageHeader").toString())) {
                                messageHeader = createSoMap.get("MessageHeader").toString();
                            }
                            if (createSoMap.containsKey("MessageDisplay") && !TextUtils.isEmpty(createSoMap.get("MessageDisplay").toString())) {
                                messageDisplay = createSoMap.get("MessageDisplay").toString();
                                messageDisplay = messageDisplay.replaceAll("\\|", "\n");
                            }
                            if (createSoMap.containsKey("InformationMessages") && !TextUtils.isEmpty(createSoMap.get("InformationMessages").toString())) {
                                messageDescription = createSoMap.get("InformationMessages").toString();
                                messageDescription = messageDescription.replaceAll("\\|","\n");
                            }

                            // The broadcast is sent only when UIHelper invokes this callback, not
                            // at the moment the dialog is created.
                            UIHelper.showAlertDialogMessageLeftAligned(ReleasedOrAssignedOrders.this,
                                    messageHeader, messageDisplay, getResources().getString(R.string.ok), messageDescription, createSoMap.get("ServiceOrderNo").toString(), createSoMap.get("ServiceSegmentNo").toString(), new ICallBackHelper() {
                                        @Override
                                        public void callBack(Object object) {

                                            if (createSoMap.containsKey("OrderCreationStatus")
                                                    && !TextUtils.isEmpty(createSoMap.get("OrderCreationStatus").toString())) {
                                                if (createSoMap.get("OrderCreationStatus").toString().equalsIgnoreCase("Success")) {

                                                    // On Success this intent is sent even when
                                                    // RedirectTo is missing or blank, then carrying no
                                                    // extras at all.
                                                    Intent intent = new Intent("createOrderbBroadcast");

                                                    if (createSoMap.containsKey("RedirectTo")
                                                            && !TextUtils.isEmpty(createSoMap.get("RedirectTo").toString())) {

                                                        // Example: RedirectTo AssignedOrders sets
                                                        // isAssignedOrder true, AllOrders sets it false, and
                                                        // any other value leaves that extra out while the
                                                        // remaining extras are still added.
                                                        if (createSoMap.get("RedirectTo").toString().equalsIgnoreCase("AssignedOrders")) {
                                                            intent.putExtra("isAssignedOrder", true);
                                                        } else if (createSoMap.get("RedirectTo").toString().equalsIgnoreCase("AllOrders")) {
                                                            intent.putExtra("isAssignedOrder", false);
                                                        }

                                                        // Keeps only the first segment number of a
                                                        // comma-separated list. Example: "1001,1002" becomes
                                                        // "1001", while "1001" is kept as it is.
                                                        String serviceSegmentNo = !TextUtils.isEmpty(createSoMap.get("ServiceSegmentNo").toString()) && createSoMap.get("ServiceSegmentNo").toString().contains(",") ? createSoMap.get("ServiceSegmentNo").toString().split(",")[0] : createSoMap.get("ServiceSegmentNo").toString();
                                                        intent.putExtra("employeeid", SessionHelper.getCredentials().getEmployeeNo());
                                                        intent.putExtra("company", SessionHelper.getCredentials().getCompany());
                                                        intent.putExtra("serviceCenter", SessionHelper.getCredentials().getServiceCenterKey());
                                                        // FirstSegStartDate and FirstSegEndDate are read
                                                        // without a containsKey check, so both must be in
                                                        // the map for the intent to be built.
                                                        intent.putExtra("startTime", createSoMap.get("FirstSegStartDate").toString());
                                                        intent.putExtra("endTime", createSoMap.get("FirstSegEndDate").toString());
                                                        intent.putExtra("SO", createSoMap.get("ServiceOrderNo").toString());
                                                        intent.putExtra("SOSNo", serviceSegmentNo);
                                                    }
                                                    // LocalBroadcastManager delivers only to receivers
                                                    // registered inside this app's process.
                                                    LocalBroadcastManager.getInstance(ReleasedOrAssignedOrders.this).sendBroadcast(intent);
                                                }
                                            }

                                        }
                                    });
                        }
                    }
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    EETLog.error(ReleasedOrAssignedOrders.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }

                // Hides the progress display on every path, including the one chained from
                // ReleaseOrderSegments, which left it shown.
                hide();

            }
        }.execute();
    }
}
