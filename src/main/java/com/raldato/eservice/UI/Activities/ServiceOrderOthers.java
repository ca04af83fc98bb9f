/*
 * Shows the "others" lines of one service order segment, identified by intent extras, and lets the
 * user add, edit or delete them. onCreate reads the order's index into
 * SessionHelper.AssginedOrders, wires the views and schedules GetServiceOrderOthers. That load
 * uses OthersBO when online or CDHelper's local store otherwise, and then re-applies access
 * rights. Edits and deletes go through OthersBO on background tasks and refresh the list
 * afterwards; a local "RefreshServiceOrderOthers" broadcast, registered while resumed, also
 * reloads it. When the network comes back, pending offline data is uploaded through SynchronizeBO.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.OthersBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.ServiceOrderOtherListViewAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Uses inherited show and hide for the progress indicator, haveNetworkConnection, the condensed
 * typeface and the NetworkStatusChanged hook, none of which are defined in this class.
 */
public class ServiceOrderOthers extends BaseActivity {

    TextView txtTitle, txtServiceOrder,txtNoOthersFound;
    Button btnAddOther,btnBack;
    String caller="";
    ListView lvServiceOrderOthers;
    ServiceOrderOtherListViewAdapter adapter;
    /**
     * Rows of the list on screen, replaced as a whole on each load; item click positions index
     * into it, so it must match what the adapter shows. It is null when the load returned null.
     */
    ArrayList<Map<Object, Object>> serviceOrderOthers;
    /**
     * Index into SessionHelper.AssginedOrders for the order on screen, parsed from the string
     * extra and handed on as a string to AddOthers. Being static, it is shared by every instance
     * of this activity.
     */
    static int serviceOrderIndex;
    /**
     * The edit and delete flags start true and are only ever cleared by CheckAccessRights, so once
     * denied they stay denied for the activity's life. isOtherAvailable records whether the last
     * load found any rows.
     */
    boolean isEditAccess = true, isDeleteAccess = true, isOtherAvailable=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_others);

        this.caller = getIntent().getStringExtra("caller");
        // The "serviceorderindex" extra must hold an integer string; Integer.valueOf throws
        // NumberFormatException for anything else.
        serviceOrderIndex = Integer.valueOf(getIntent().getStringExtra("serviceorderindex"));

        InitializeControls();

        ApplyStyles();

        // The first load is posted 100 ms later rather than run inline, so it starts after
        // onCreate has returned and the views are set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GetServiceOrderOthers();
            }
        }, 100);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnAddOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding needs a connection; order number, segment, company, index and customer
                // name are passed unchanged to AddOthers.
                if (haveNetworkConnection()){
                    Intent mainIntent = new Intent(ServiceOrderOthers.this, AddOthers.class);
                    mainIntent.putExtra("ServiceOrderNo",getIntent().getStringExtra("ServiceOrderNo"));
                    mainIntent.putExtra("ServiceOrderSegmentNo",getIntent().getStringExtra("ServiceOrderSegmentNo"));
                    mainIntent.putExtra("Company",getIntent().getStringExtra("Company"));
                    mainIntent.putExtra("serviceorderindex",String.valueOf(serviceOrderIndex));
                    mainIntent.putExtra("CustomerName",getIntent().getStringExtra("CustomerName"));
                    ServiceOrderOthers.this.startActivity(mainIntent);
                }
                else {
                    UIHelper.showAlertDialog(ServiceOrderOthers.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                }

            }
        });

        lvServiceOrderOthers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int pos, long id) {

                // Open orders cannot be edited from here
                if (SessionHelper.AssginedOrders.get(serviceOrderIndex).containsKey("ServiceOrderStatus")&& SessionHelper.AssginedOrders.get(serviceOrderIndex).get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {

                }else {
                    // For orders that are not open, ShowOtherMenus gets the row's cost component
                    // parsed as a number plus both access flags; the first callback starts an edit
                    // and the second a delete. Each re-checks the network when chosen, since it
                    // may have dropped after the click.
                    UIHelper.ShowOtherMenus(ServiceOrderOthers.this, AppConstants.ParseNullEmptyNumeric(serviceOrderOthers.get(pos).get("CostComponent").toString()), isEditAccess, isDeleteAccess, new ICallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            if (haveNetworkConnection()) {
                                // The edit dialog is titled "component | description", for example
                                // cost component 12 with description Freight gives "12 | Freight",
                                // and is prefilled with the row's ActualQuantity. Its callback
                                // delivers the new quantity, sent on as its toString.
                                UIHelper.ShowEditOther(ServiceOrderOthers.this, AppConstants.ParseNullEmptyString(serviceOrderOthers.get(pos).get("CostComponent").toString()) + " | " + AppConstants.ParseNullEmptyString(serviceOrderOthers.get(pos).get("Description").toString()), serviceOrderOthers.get(pos).get("ActualQuantity").toString(), new ICallBackHelper() {
                                    @Override
                                    public void callBack(final Object object) {
                                        // pos comes from the original click, so UpdateOther uses
                                        // the row found at that position in serviceOrderOthers
                                        // when the post runs.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                UpdateOther(serviceOrderOthers.get(pos), object.toString());
                                            }
                                        }, 100);
                                    }
                                }, null);
                            } else {
                                UIHelper.showAlertDialog(ServiceOrderOthers.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                            }
                        }
                    }, new ICallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            if (haveNetworkConnection()) {
                                // Deletion follows only the Yes answer; the No button is given no
                                // callback, so it just closes the dialog.
                                UIHelper.showConfirmationDialog(ServiceOrderOthers.this, getResources().getString(R.string.deleteother), getResources().getString(R.string.deleteotherconfirm), getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object object) {
                                        DeleteOther(serviceOrderOthers.get(pos));
                                    }
                                }, null);
                            } else {
                                UIHelper.showAlertDialog(ServiceOrderOthers.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each "RefreshServiceOrderOthers" broadcast reloads the list. Unregistered first so a
        // repeated resume does not register it twice; onDestroy unregisters it for good.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        IntentFilter filter = new IntentFilter("RefreshServiceOrderOthers");
        LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, filter);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        super.onDestroy();
    }

    // Reloads the list when a refresh broadcast arrives
    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // LocalBroadcastManager delivers on the main thread, and the post keeps the reload
            // there, which GetServiceOrderOthers needs because it sets view text before starting
            // its task.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GetServiceOrderOthers();
                }
            }, 100);
        }
    };

    @Override
    public void NetworkStatusChanged() {
        // Upload starts only when the connection is back and either CDHelper's offline transaction
        // queue or its offline segment-text queue is non-empty. No callback is passed, so nothing
        // runs here after the upload.
        if (haveNetworkConnection()) {

            if (CDHelper.GetOfflineTransactionForSync().size()>0||CDHelper.GetOfflineSegmentTextForSync().size()>0) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SyncOfflineTransactions(null);
                    }
                }, 100);
            }
        }
    }

    private void InitializeControls()
    {
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        txtServiceOrder = (TextView)findViewById(R.id.txtServiceOrder);
        lvServiceOrderOthers = (ListView)findViewById(R.id.lvServiceOrderOthers);
        btnBack = (Button)findViewById(R.id.btnBack);
        btnAddOther = (Button)findViewById(R.id.btnAddOther);
        txtNoOthersFound = (TextView)findViewById(R.id.txtNoServiceOrderOthersMessage);
    }

    private void ApplyStyles()
    {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtNoOthersFound.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        // Applies the session's transaction mode right after the views are found and styled.
        TransactionModeChanges(SessionHelper.IsMobileView());
    }

    /**
     * Outside mobile view the add button is disabled and dimmed: view alpha 0.5 and background
     * alpha 130 of 255. For an open order it is hidden whatever the mode; INVISIBLE keeps its
     * layout space.
     */
    public void TransactionModeChanges(boolean IsMobileView)
    {
        btnAddOther.setEnabled(IsMobileView);
        if(!IsMobileView) {
            btnAddOther.setAlpha(.5f);
            btnAddOther.getBackground().setAlpha(130);
        }
        if(SessionHelper.AssginedOrders.get(serviceOrderIndex).containsKey("ServiceOrderStatus")&& SessionHelper.AssginedOrders.get(serviceOrderIndex).get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
            btnAddOther.setVisibility(View.INVISIBLE);
        }
    }

    private void GetServiceOrderOthers() {

        final OthersBO objOthersBO = new OthersBO();
        // The identifiers are read from the intent on every call, so each reload targets the same
        // order and segment.
        final String SONo = getIntent().getStringExtra("ServiceOrderNo");
        final String SOSNo = getIntent().getStringExtra("ServiceOrderSegmentNo");
        final String COM = getIntent().getStringExtra("Company");
        // Header reads order and segment joined by " - ", e.g. "1001 - 20".
        txtServiceOrder.setText(SONo + " - " + SOSNo);

        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {

            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {
                // The network check runs on the background thread when the task executes. Online,
                // lines come from OthersBO for the logged-in employee; offline, from CDHelper's
                // local copy, with true as the last argument.
                return haveNetworkConnection() ? objOthersBO.GetServiceOrderOthers(COM, SONo, SOSNo, SessionHelper.getCredentials().getEmployeeNo()) : CDHelper.GetServiceOrderOthers(COM, SONo, SOSNo, true);
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> soOthers) {
                serviceOrderOthers = soOthers;

                // Null and empty results are handled alike: list and header are hidden and the
                // message names the order, e.g. the no-others text followed by " 1001 - 20.".
                if (serviceOrderOthers != null && serviceOrderOthers.size() > 0) {
                    adapter = new ServiceOrderOtherListViewAdapter(ServiceOrderOthers.this, R.layout.serviceorderothers_listitem, serviceOrderOthers);
                    lvServiceOrderOthers.setAdapter(adapter);
                    lvServiceOrderOthers.setVisibility(View.VISIBLE);
                    txtNoOthersFound.setVisibility(View.GONE);
                    txtServiceOrder.setVisibility(View.VISIBLE);
                    isOtherAvailable=true;
                } else {
                    txtServiceOrder.setVisibility(View.GONE);
                    lvServiceOrderOthers.setVisibility(View.GONE);
                    txtNoOthersFound.setVisibility(View.VISIBLE);
                    txtNoOthersFound.setText(getResources().getString(R.string.noothersfoundmessage) + " " + SONo + " - " + SOSNo + ".");
                    isOtherAvailable=false;
                }

                // Access rights are applied after every load, which can hide the add button again.
                CheckAccessRights();

                // Pairs with show in onPreExecute, so the indicator is cleared on both branches.
                hide();

            }

        }.execute();
    }

    private void DeleteOther(final Map<Object, Object> other) {

        final OthersBO objOthersBO = new OthersBO();
        final String SONo = getIntent().getStringExtra("ServiceOrderNo");
        final String SOSNo = getIntent().getStringExtra("ServiceOrderSegmentNo");
        final String COM = getIntent().getStringExtra("Company");

        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The row is addressed by its LineNumber value for the current company, order and
                // segment.
                return objOthersBO.DeleteOtherline(COM, SONo, SOSNo, other.get("LineNumber").toString(), SessionHelper.getCredentials().getEmployeeNo());
            }

            @Override
            protected void onPostExecute(String result) {
                hide();
                // Checks run in order: a non-blank ErrorText on OthersBO wins and is shown after
                // convertBDEMessage; next, a non-blank reply without "success" in any case is
                // shown as is; anything else, including a null or blank reply, counts as a
                // completed delete.
                if (objOthersBO.ErrorText != null && !objOthersBO.ErrorText.trim().equals("")) {
                    UIHelper.showErrorAlert(ServiceOrderOthers.this, AppConstants.convertBDEMessage(ServiceOrderOthers.this,objOthersBO.ErrorText), null);
                } else if (result != null && !result.trim().equals("") && !result.toLowerCase().contains("success")) {
                    UIHelper.showAlertDialog(ServiceOrderOthers.this, getResources().getString(R.string.information), result, getResources().getString(R.string.ok), null);
                } else {

                    //Decrement the others count by 1 and save it
                    if (serviceOrderIndex >= 0) {
                        Map<Object, Object> objMapAssignedItem = SessionHelper.AssginedOrders.get(serviceOrderIndex);
                        Integer otherCount = Double.valueOf(objMapAssignedItem.get("OthersCount").toString()).intValue();
                        otherCount = otherCount - 1;
                        AppConstants.UpdateServiceOrderOtherCount(objMapAssignedItem.get("ServiceOrderNo").toString(), objMapAssignedItem.get("ServiceOrderSegmentNo").toString(), otherCount);
                        Intent intent = new Intent("RefreshServiceOrderOthersCount");
                        LocalBroadcastManager.getInstance(ServiceOrderOthers.this).sendBroadcast(intent);
                    }

                    // The list is reloaded only after a successful delete; both failure branches
                    // leave it as it was.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GetServiceOrderOthers();
                        }
                    }, 100);

                }
            }

        }.execute();
    }

    private void UpdateOther(final Map<Object, Object> other, final String quantity) {

        final OthersBO objOthersBO = new OthersBO();
        final String SONo = getIntent().getStringExtra("ServiceOrderNo");
        final String SOSNo = getIntent().getStringExtra("ServiceOrderSegmentNo");
        final String COM = getIntent().getStringExtra("Company");

        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // quantity is the edit dialog's text, passed through unchanged; the row is
                // addressed by LineNumber.
                return objOthersBO.UpdateOtherLine(COM, SONo, SOSNo, quantity, other.get("LineNumber").toString(), SessionHelper.getCredentials().getEmployeeNo());
            }

            @Override
            protected void onPostExecute(String result) {
                hide();
                // Same checks as DeleteOther, except that a reply of digits with a non-zero digit
                // after optional leading zeros, such as "5" or "007", also counts as success. "0"
                // or "000" does not match, so it shows the generic could-not-update message rather
                // than the reply text.
                if (objOthersBO.ErrorText != null && !objOthersBO.ErrorText.trim().equals("")) {
                    UIHelper.showErrorAlert(ServiceOrderOthers.this, AppConstants.convertBDEMessage(ServiceOrderOthers.this,objOthersBO.ErrorText), null);
                } else if (result != null && !result.trim().equals("") && !result.toLowerCase().contains("success") && !result.trim().matches("0*[1-9][0-9]*")) {
                    UIHelper.showAlertDialog(ServiceOrderOthers.this, getResources().getString(R.string.information), getResources().getString(R.string.culdntupdateother), getResources().getString(R.string.ok), null);
                }

                // Unlike DeleteOther, the list reloads after every outcome, so a rejected edit
                // shows the stored quantity again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GetServiceOrderOthers();
                    }
                }, 100);
            }

        }.execute();
    }

    /**
     * Segment texts are uploaded before transactions. The callback runs only when the transaction
     * sync returns true, and the dialog is dismissed in every case.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callback) {
        // The dialog is created before the task and shown in onPreExecute, so it is visible for
        // the whole upload.
        final Dialog dialog = UIHelper.showSyncDialog(ServiceOrderOthers.this, getResources().getString(R.string.uploadingdata));

        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {

            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // The segment-text call is static and its result is ignored; only the
                    // transaction sync decides whether the callback runs.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    if (result) {
                        if (callback != null)
                            callback.callBack(null);
                    }
                    dialog.dismiss();
                }

            }.execute();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void CheckAccessRights(){
        // Rights for "othersline" are read from the New, Edit and Delete entries through
        // Boolean.valueOf, so any value other than "true" in some letter case denies. A null map
        // leaves the current rights as they are.
        Map<Object, Object> accessRightsDetails = AppConstants.GetAccessRightsDetails("othersline");
        if (accessRightsDetails != null) {

            if (!Boolean.valueOf(accessRightsDetails.get("New").toString())) {
                btnAddOther.setVisibility(View.INVISIBLE);
            }
            if (!Boolean.valueOf(accessRightsDetails.get("Edit").toString())) {
                isEditAccess = false;
            }
            if (!Boolean.valueOf(accessRightsDetails.get("Delete").toString())) {
                isDeleteAccess = false;
            }
        }

        // Open orders hide the add button here too, since this runs after every load and a load
        // may follow the mode check in ApplyStyles.
        if(SessionHelper.AssginedOrders.get(serviceOrderIndex).containsKey("ServiceOrderStatus")&& SessionHelper.AssginedOrders.get(serviceOrderIndex).get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
            btnAddOther.setVisibility(View.INVISIBLE);
        }

    }

}
