/*
 * Shows a list of uploaded documents fetched from the server, then refreshes the session's
 * unactioned-order and document-notification counters. On creation it wires the views and, if the
 * app reports a network connection, starts a background fetch of uploaded files; with no
 * connection it shows an offline alert instead. The file fetch leads to a second background call
 * for notification counts only when it returns a non-empty list. That second call attaches the
 * list adapter, parses the counts into SessionHelper fields and refreshes the bell icon. The
 * progress indicator shown before the first call is hidden by whichever branch ends the chain.
 */
package com.raldato.eservice.UI.Activities;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldato.eservice.BusinessObjects.FileBO;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.DocumentNotificationListAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class DocumentManagementNotifications extends BaseActivity implements View.OnClickListener {

    private AppCompatButton btnBack;
    private AppCompatTextView txtTitle, txtNoDataAvailable;
    /**
     * Holds the file rows returned by the first call, possibly null; the second call reads it
     * later to build the adapter.
     */
    private ArrayList<Map<Object, Object>> getNotificationList;
    /**
     * Key/value rows returned by the count call, scanned for the two counters it updates.
     */
    private ArrayList<Map<Object, Object>> notificationCount;
    private RecyclerView recyclerView;
    private DocumentNotificationListAdapter documentNotificationListAdapter;

    /**
     * Both typefaces are resolved from the shared font helper when the activity is constructed,
     * before onCreate runs.
     */
    public Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().
            typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().
            typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_management_notification);
        initViews();
        applyStyles();

    }


    private void initViews() {
        txtTitle = findViewById(R.id.txtTitle);

        txtNoDataAvailable = findViewById(R.id.txt_no_data_available);

        btnBack = findViewById(R.id.asdbtnBack);
        btnBack.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DocumentManagementNotifications.this);
        recyclerView.setLayoutManager(mLayoutManager);

        // Offline, no request is made, and the list and the no-data label stay at their layout
        // defaults behind the alert.
        if (AppConstants.haveNetworkConnectionAppMode(DocumentManagementNotifications.this)) {
            EETLog.trace(DocumentManagementNotifications.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetIDMUploadedFiles API call Started",
                    LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
            GetIDMUploadedFiles();
        } else {
            UIHelper.showAlertDialog(this, getResources().getString(R.string.nointernet),
                    getResources().getString(R.string.document_notification_offline_message), getResources().getString(R.string.ok),
                    null);
        }
    }

    private void applyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtNoDataAvailable.setTypeface(tf_HELVETICA_45_LIGHT);
    }


    @Override
    public void onClick(View view) {
        // The back button is the only view registered with this listener.
        if (view.getId() == R.id.asdbtnBack) {
            finish();
        }
    }

    private void GetIDMUploadedFiles() {
        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
            // Created once per task, so onPostExecute reads ErrorText from the same instance the
            // background call used.
            final FileBO fileBO = new FileBO();

            @Override
            protected void onPreExecute() {
                // The indicator stays up across both calls and is hidden only on the paths that
                // end the chain.
                show();
            }


            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {
                // Stays null when the worker-thread network check fails or the call throws;
                // onPostExecute treats null the same as an empty list.
                ArrayList<Map<Object, Object>> getNotificationobj = null;

                try {
                    // Connectivity is checked again on the worker thread using the
                    // application-wide context, since it may have dropped after the check in
                    // initViews.
                    if (AppConstants.haveNetworkConnection(AppConstants.context)) {
                        getNotificationobj = fileBO.GetIDMUploadedFiles(SessionHelper.getCredentials().getCompany());
                    }
                } catch (Exception ex) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
                }

                return getNotificationobj;
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> getNotificationobj) {
                super.onPostExecute(getNotificationobj);
                // The field ends up holding the returned reference itself, which may be null.
                getNotificationList = new ArrayList<>();
                getNotificationList = getNotificationobj;

                // A non-empty ErrorText takes precedence over any returned rows; the message is
                // converted before it is shown.
                if (fileBO.ErrorText != null && !fileBO.ErrorText.equals("")) {
                    hide();
                    UIHelper.showAlertDialog(DocumentManagementNotifications.this,
                            getString(R.string.information),
                            AppConstants.convertBDEMessage(DocumentManagementNotifications.this, fileBO.ErrorText),
                            getString(R.string.ok), null);
                } else {
                    // Here the progress indicator stays visible because the count call that
                    // follows hides it.
                    if (getNotificationobj != null && getNotificationobj.size() > 0) {
                        txtNoDataAvailable.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        EETLog.trace(DocumentManagementNotifications.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetNotificationCount API call Started",
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                        GetNotificationCount();

                    } else {
                        // Covers both a null result and an empty list.
                        txtNoDataAvailable.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        hide();
                    }
                }

            }
        }.execute();
    }

    /**
     * Runs only after the file fetch returned at least one row, so getNotificationList is
     * non-empty when this completes.
     */
    private void GetNotificationCount() {
        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();

            @Override
            protected void onPreExecute() {
            }


            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {
                // Starts empty rather than null, so on failure or when offline the count parsing
                // is skipped but the adapter is still attached below.
                ArrayList<Map<Object, Object>> getNotificationobj = new ArrayList<>();

                try {
                    if (AppConstants.haveNetworkConnection(AppConstants.context)) {
                        getNotificationobj = serviceOrderBO.GetNotificationCount(
                                SessionHelper.LoggedInEmployee.EmployeeData,
                                SessionHelper.getCredentials().getCompany(),
                                SessionHelper.getCredentials().getServiceCenterKey(),
                                "10");
                    }
                } catch (Exception ex) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
                }

                return getNotificationobj;
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> getNotificationobj) {
                super.onPostExecute(getNotificationobj);
                notificationCount = new ArrayList<>();
                notificationCount = getNotificationobj;
                // The adapter is attached here rather than in the first call, so the list appears
                // only once the count request has finished.
                if (getNotificationList != null && getNotificationList.size() > 0) {
                    documentNotificationListAdapter = new DocumentNotificationListAdapter(DocumentManagementNotifications.this, getNotificationList);
                    recyclerView.setAdapter(documentNotificationListAdapter);
                }


                if (notificationCount != null && notificationCount.size() > 0) {
                    // Null rows are removed before scanning; the size is checked again because the
                    // removal can leave the list empty.
                    notificationCount.removeAll(Collections.singleton(null));
                    if (notificationCount != null && notificationCount.size() > 0) {

                        for (int i = 0; i < notificationCount.size(); i++) {

                            // Keys match case-insensitively and other keys are ignored. For
                            // example, a row with Key "unactionedcount" and Value "3" sets
                            // UnactionedOrders to 3, while an empty Value leaves the earlier count
                            // in place.
                            if (notificationCount.get(i).get("Key").toString().equalsIgnoreCase("UnactionedCount")) {
                                if (!TextUtils.isEmpty(notificationCount.get(i).get("Value").toString()))
                                    SessionHelper.UnactionedOrders = Integer.parseInt(notificationCount.get(i).get("Value").toString());
                            } else if (notificationCount.get(i).get("Key").toString().equalsIgnoreCase("IdmUploadedCount")) {
                                if (!TextUtils.isEmpty(notificationCount.get(i).get("Value").toString()))
                                    SessionHelper.DocumentNotificationCount = Integer.parseInt(notificationCount.get(i).get("Value").toString());
                            }
                        }
                    }
                    // The bell is refreshed whenever any count rows came back, even if none of
                    // them matched a known key.
                    UpdateBellIcon(false, true);
                    Log.d("onMessageReceived", "onMessageReceived: FROM After List SessionHelper.UnactionedOrders " + SessionHelper.UnactionedOrders + " SessionHelper.DocumentNotificationCount   " + SessionHelper.DocumentNotificationCount);

                }
                // Runs whether or not counts were returned, which closes the indicator that was
                // opened before the file fetch.
                hide();


            }
        }.execute();
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }
}
