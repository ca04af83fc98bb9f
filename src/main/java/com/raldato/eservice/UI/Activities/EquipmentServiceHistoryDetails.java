/*
 * Shows the parts, labor, other-charge and sign-off history of one service order segment, whose
 * order number, segment number and unit number arrive as intent extras. onCreate wires four tab
 * buttons to TabChanged, which shows one panel and highlights its button, then posts LoadData 100
 * ms later to fill the parts, labor and others lists on a background task. The sign-off list is
 * fetched by GetSignOffReportList only the first time its tab is opened, and tapping a report
 * opens SignOffReport with the file's URL, name and whether a local copy exists. Each load asks
 * the server when a network is available and hands the result to CDHelper to store, otherwise it
 * reads CDHelper's stored copy. A local broadcast redraws the sign-off list, and regaining the
 * network uploads pending offline work.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.EquipmentBO;
import com.raldato.eservice.BusinessObjects.FileBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.ServiceHistoryLaborListViewAdapter;
import com.raldato.eservice.UI.Adapters.ServiceHistoryOthersListViewAdapter;
import com.raldato.eservice.UI.Adapters.ServiceHistoryPartsListviewAdapter;
import com.raldato.eservice.UI.Adapters.SignOffReportListAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Extends BaseActivity, from which show, hide, haveNetworkConnection, the typeface field and the
 * overridden hooks useToolbar and NetworkStatusChanged are inherited.
 */
public class EquipmentServiceHistoryDetails extends BaseActivity {

    //region Variables
    String SONo, SOSNo, UnitNo;
    Button btnBack, btnParts, btnLabor, btnOthers, btnSignOff;
    TextView txtTitle, txtNoParts, txtNoLabors, txtNoOthers, txtNoSignOff, txtServiceOrder;
    ListView lvServiceHistoryParts, lvServiceHistoryLabors, lvServiceHistoryOthers, lvServiceHistorySignOff;
    /**
     * Holds the list last returned by GetSignOffReportList; the item click handler indexes it by
     * list position, so it has to be the same list the sign-off adapter was built from.
     */
    ArrayList<Map<Object, Object>> signOffReports;
    LinearLayout llParts, llLabor, llOthers, llSignOff;
    /**
     * Sign-off list adapter, null until the first load that returns at least one report;
     * RefreshData does nothing while it is null.
     */
    SignOffReportListAdapter adapter;
    /**
     * Lower-case tag of the visible tab, one of "parts", "labor", "others" or "signoff"; each
     * click handler compares against it so that tapping the current tab again does nothing.
     */
    String SelectedTab = "";
    /**
     * Becomes true as soon as the sign-off fetch is scheduled, so the list is fetched at most once
     * per activity instance and later visits to the tab reuse what is already shown.
     */
    boolean signOffLoaded = false;
    /**
     * Registered in onResume for the "RefreshSignOffReportList" local broadcast; on receipt it
     * only redraws the existing adapter and does not fetch the list again.
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshData();
        }
    };
    //endregion

    //region Override Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_service_history_details);
        // Controls are looked up first because ApplyStyles, TabChanged and the listener setup
        // below all dereference these fields.
        InitializeControls();
        ApplyStyles();
        SelectedTab = "parts";
        try {
            // A legacy record hides the sign-off tab button, so that tab cannot be opened and its
            // list is never fetched for this screen.
            boolean isLegacyRecord = getIntent().getBooleanExtra("isLegacyRecord", false);
            if (isLegacyRecord)
                btnSignOff.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parts panel is shown before any data has arrived; its list fills in once LoadData
        // finishes.
        TabChanged(SelectedTab);
        // These must be read before the delayed LoadData runs, since it uses them; a missing extra
        // leaves null, which string concatenation renders as "null" in the header text.
        SONo = getIntent().getStringExtra("ServiceOrderNo");
        SOSNo = getIntent().getStringExtra("ServiceOrderSegmentNo");
        UnitNo = getIntent().getStringExtra("UnitNo");

        // Runs LoadData on the main thread 100 ms later, after onCreate has returned, instead of
        // starting the task inside onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadData();
            }
        }, 100);

        btnParts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab handler updates SelectedTab before calling TabChanged, keeping the
                // stored tag and the visible panel in step.
                if (!SelectedTab.equals("parts")) {
                    SelectedTab = "parts";
                    TabChanged(SelectedTab);
                }
            }
        });

        btnLabor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SelectedTab.equals("labor")) {
                    SelectedTab = "labor";
                    TabChanged(SelectedTab);
                }
            }
        });

        btnOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SelectedTab.equals("others")) {
                    SelectedTab = "others";
                    TabChanged(SelectedTab);
                }
            }
        });

        btnSignOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SelectedTab.equals("signoff")) {
                    SelectedTab = "signoff";
                    TabChanged(SelectedTab);
                    // The first visit schedules the fetch 100 ms later and sets the flag
                    // immediately, so repeated quick taps on other tabs and back cannot schedule a
                    // second fetch.
                    if (!signOffLoaded) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GetSignOffReportList();
                            }
                        }, 100);
                        signOffLoaded = true;
                    }
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lvServiceHistorySignOff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The expected local path is the external storage root plus
                // AppConstants.InternalSignOffDirectory with {SO} and {SOS} replaced; for order
                // 1001 and segment 2 each placeholder becomes 1001 and 2, and the report's
                // FileName is appended as the file name.
                String PATH = Environment.getExternalStorageDirectory().toString();
                String InternalSignOffDirectory = AppConstants.InternalSignOffDirectory;
                InternalSignOffDirectory = InternalSignOffDirectory.replace("{SO}", SONo);
                InternalSignOffDirectory = InternalSignOffDirectory.replace("{SOS}", SOSNo);
                File l_FileCacheDir = new File(PATH, InternalSignOffDirectory);
                String FileFullName = signOffReports.get(position).get("FileName").toString();
                File file = new File(l_FileCacheDir, FileFullName);

                // Opening is refused only when there is neither a network connection nor a local
                // copy of the file; either one is enough to proceed.
                if (!haveNetworkConnection() && !file.exists()) {
                    UIHelper.showAlertDialog(EquipmentServiceHistoryDetails.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork),
                            getResources().getString(R.string.ok), null);
                } else {
                    Intent signOffReport = new Intent(EquipmentServiceHistoryDetails.this, SignOffReport.class);
                    signOffReport.putExtra("caller", "existing");
                    signOffReport.putExtra("ServiceOrderNo", SONo);
                    signOffReport.putExtra("ServiceOrderSegmentNo", SOSNo);
                    signOffReport.putExtra("FileUrl", signOffReports.get(position).get("FileUrl").toString());
                    signOffReport.putExtra("FileName", signOffReports.get(position).get("FileName").toString());
                    // The local file check is passed on as the string "true" or "false", not as a
                    // boolean extra.
                    signOffReport.putExtra("FileFound", file.exists() ? "true" : "false");
                    startActivity(signOffReport);
                }

            }
        });
    }

    /**
     * Returns false for BaseActivity's useToolbar hook; this screen navigates back with its own
     * btnBack instead.
     */
    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //filters on what to register + watch; unregistered first so a repeated resume does not
        // register it twice, and onDestroy unregisters it for good
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        // The action string must match the one used by whatever sends the refresh broadcast, or
        // the receiver never fires.
        IntentFilter filter1 = new IntentFilter("RefreshSignOffReportList");
        LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, filter1);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the receiver from calling RefreshData on an
        // activity being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        super.onDestroy();
    }

    @Override
    public void NetworkStatusChanged() {
        // Only when connected and CDHelper reports at least one pending offline transaction or
        // segment text is an upload started, 100 ms later and with no callback.
        if (haveNetworkConnection()) {
            if (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SyncOfflineTransactions(null);
                    }
                }, 100);
            }
        }
    }
    //endregion

    //region Methods
    private void InitializeControls() {
        // Every field here is assigned once and the casts assume the layout declares matching view
        // types; the rest of the class reads these fields without null checks.
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        llParts = (LinearLayout) findViewById(R.id.llParts);
        llLabor = (LinearLayout) findViewById(R.id.llLabor);
        llOthers = (LinearLayout) findViewById(R.id.llOthers);
        llSignOff = (LinearLayout) findViewById(R.id.llSignOff);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnParts = (Button) findViewById(R.id.btnParts);
        btnLabor = (Button) findViewById(R.id.btnLabor);
        btnOthers = (Button) findViewById(R.id.btnOthers);
        btnSignOff = (Button) findViewById(R.id.btnSignOff);
        lvServiceHistoryParts = (ListView) findViewById(R.id.lvServiceHistoryParts);
        lvServiceHistoryLabors = (ListView) findViewById(R.id.lvServiceHistoryLabors);
        lvServiceHistoryOthers = (ListView) findViewById(R.id.lvServiceHistoryOthers);
        lvServiceHistorySignOff = (ListView) findViewById(R.id.lvServiceHistorySignOff);
        txtNoParts = (TextView) findViewById(R.id.txtNoParts);
        txtNoLabors = (TextView) findViewById(R.id.txtNoLabors);
        txtNoOthers = (TextView) findViewById(R.id.txtNoOthers);
        txtNoSignOff = (TextView) findViewById(R.id.txtNoSignOff);
        txtServiceOrder = (TextView) findViewById(R.id.txtServiceOrder);


    }


    private void ApplyStyles() {
        // tf_HELVETICA_CONEDENSED_BLACK is the inherited typeface field, applied to the title, the
        // four tab buttons, the empty-list messages and the order header.
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnParts.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnLabor.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnOthers.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnSignOff.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtNoParts.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtNoLabors.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtNoOthers.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtNoSignOff.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
    }

    private void TabChanged(String selectedTabTag) {
        // The tag is lower-cased first, so "Parts" and "parts" behave alike, and an unknown tag
        // falls to default and changes nothing. Each case colors its own button with
        // button_background and the other three white, then shows only its own panel.
        switch (selectedTabTag.toLowerCase()) {
            case "parts":
                ChangeButtonBackgroundColor(btnParts, R.color.button_background);
                ChangeButtonBackgroundColor(btnLabor, R.color.white_color);
                ChangeButtonBackgroundColor(btnOthers, R.color.white_color);
                ChangeButtonBackgroundColor(btnSignOff, R.color.white_color);
                llParts.setVisibility(View.VISIBLE);
                llLabor.setVisibility(View.GONE);
                llOthers.setVisibility(View.GONE);
                llSignOff.setVisibility(View.GONE);
                break;
            case "labor":
                ChangeButtonBackgroundColor(btnParts, R.color.white_color);
                ChangeButtonBackgroundColor(btnLabor, R.color.button_background);
                ChangeButtonBackgroundColor(btnOthers, R.color.white_color);
                ChangeButtonBackgroundColor(btnSignOff, R.color.white_color);
                llParts.setVisibility(View.GONE);
                llLabor.setVisibility(View.VISIBLE);
                llOthers.setVisibility(View.GONE);
                llSignOff.setVisibility(View.GONE);
                break;
            case "others":
                ChangeButtonBackgroundColor(btnParts, R.color.white_color);
                ChangeButtonBackgroundColor(btnLabor, R.color.white_color);
                ChangeButtonBackgroundColor(btnOthers, R.color.button_background);
                ChangeButtonBackgroundColor(btnSignOff, R.color.white_color);
                llParts.setVisibility(View.GONE);
                llLabor.setVisibility(View.GONE);
                llOthers.setVisibility(View.VISIBLE);
                llSignOff.setVisibility(View.GONE);
                break;
            case "signoff":
                ChangeButtonBackgroundColor(btnParts, R.color.white_color);
                ChangeButtonBackgroundColor(btnLabor, R.color.white_color);
                ChangeButtonBackgroundColor(btnOthers, R.color.white_color);
                ChangeButtonBackgroundColor(btnSignOff, R.color.button_background);
                llParts.setVisibility(View.GONE);
                llLabor.setVisibility(View.GONE);
                llOthers.setVisibility(View.GONE);
                llSignOff.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void ChangeButtonBackgroundColor(Button btn, int colorid) {
        // Only ShapeDrawable, GradientDrawable and ColorDrawable backgrounds are recolored; any
        // other background type keeps its look while the text color below still changes.
        Drawable drawable = btn.getBackground();
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(getResources().getColor(colorid));
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(getResources().getColor(colorid));
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(getResources().getColor(colorid));
        }

        // Text color is the inverse of the background: a button given button_background gets white
        // text, and any other color gives button_background text.
        if (colorid == R.color.button_background)
            btn.setTextColor(getResources().getColor(R.color.white_color));
        else
            btn.setTextColor(getResources().getColor(R.color.button_background));
    }

    private void LoadData() {
        final EquipmentBO objEquipmentBO = new EquipmentBO();
        // The header is filled before the task starts, so it shows even while the history is
        // loading.
        txtServiceOrder.setText(SONo + " - " + SOSNo);
        // Suffix appended to each empty-section message; SONo 1001 and SOSNo 2 give " 1001 - 2.".
        final String notFoundFor = " " + SONo + " - " + SOSNo + ".";
        try {
            new AsyncTask<Void, Void, Map<Object, Object>>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Map<Object, Object> doInBackground(Void... args) {
                    Map<Object, Object> equipmentDetails = null;
                    if (haveNetworkConnection()) {
                        // Requests page 1 with up to 1000 lines for the logged-in employee, then
                        // passes the result to CDHelper with company and service center so a later
                        // offline visit can read it back.
                        equipmentDetails = objEquipmentBO.GetServiceOrderHistoryLines(SONo, SOSNo, 1, 1000, SessionHelper.getCredentials().getEmployeeNo());
                        CDHelper.SaveServiceHistoryLines(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SONo, SOSNo, equipmentDetails);
                    } else {
                        equipmentDetails = CDHelper.GetServiceHistoryLines(SessionHelper.getCredentials().getCompany(), SONo, SOSNo);
                    }
                    return equipmentDetails;
                }

                @Override
                protected void onPostExecute(Map<Object, Object> equipmentDetails) {
                    boolean partFound = false, laborFound = false, OtherFound = false;
                    // A section counts as found only when its key exists, is not an empty string
                    // and holds a non-empty ArrayList; the empty-string test comes before the cast
                    // so a "" value never reaches it.
                    if (equipmentDetails != null && equipmentDetails.size() > 0) {
                        if (equipmentDetails.get("PartDetails") != null && !equipmentDetails.get("PartDetails").equals("") && ((ArrayList) equipmentDetails.get("PartDetails")).size() > 0) {
                            partFound = true;
                            ArrayList partDetails = (ArrayList) equipmentDetails.get("PartDetails");
                            ServiceHistoryPartsListviewAdapter adapter = new ServiceHistoryPartsListviewAdapter(EquipmentServiceHistoryDetails.this, R.layout.equipmentservicehistoryparts_listitem, partDetails);
                            lvServiceHistoryParts.setAdapter(adapter);
                        }
                        if (equipmentDetails.get("LaborDetails") != null && !equipmentDetails.get("LaborDetails").equals("") && ((ArrayList) equipmentDetails.get("LaborDetails")).size() > 0) {
                            laborFound = true;
                            ArrayList laborDetails = (ArrayList) equipmentDetails.get("LaborDetails");
                            ServiceHistoryLaborListViewAdapter adapter = new ServiceHistoryLaborListViewAdapter(EquipmentServiceHistoryDetails.this, R.layout.equipmentservicehistorylabor_listitem, laborDetails);
                            lvServiceHistoryLabors.setAdapter(adapter);
                        }
                        if (equipmentDetails.get("Others") != null && !equipmentDetails.get("Others").equals("") && ((ArrayList) equipmentDetails.get("Others")).size() > 0) {
                            OtherFound = true;
                            ArrayList otherDetails = (ArrayList) equipmentDetails.get("Others");
                            ServiceHistoryOthersListViewAdapter adapter = new ServiceHistoryOthersListViewAdapter(EquipmentServiceHistoryDetails.this, R.layout.equipmentservicehistoryothers_listitem, otherDetails);
                            lvServiceHistoryOthers.setAdapter(adapter);
                        }
                    }

                    // Each missing section hides its list and shows its message with the suffix;
                    // found sections keep their layout's visibility.
                    if (partFound == false) {
                        lvServiceHistoryParts.setVisibility(View.GONE);
                        txtNoParts.setVisibility(View.VISIBLE);
                        txtNoParts.setText(getResources().getString(R.string.nopartsfoundmessage) + notFoundFor);
                    }
                    if (laborFound == false) {
                        lvServiceHistoryLabors.setVisibility(View.GONE);
                        txtNoLabors.setVisibility(View.VISIBLE);
                        txtNoLabors.setText(getResources().getString(R.string.nolaborfoundmessage) + notFoundFor);
                    }
                    if (OtherFound == false) {
                        lvServiceHistoryOthers.setVisibility(View.GONE);
                        txtNoOthers.setVisibility(View.VISIBLE);
                        txtNoOthers.setText(getResources().getString(R.string.noothersfoundmessage) + notFoundFor);
                    }

                    // hide pairs with the show in onPreExecute and runs on every path through
                    // onPostExecute.
                    hide();
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public so callers can pass a callback; NetworkStatusChanged passes null, in which case
     * success is not reported anywhere.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callBack) {
        final Dialog dialog = UIHelper.showSyncDialog(EquipmentServiceHistoryDetails.this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... args) {
                    // Segment texts are uploaded first through a static call, then the
                    // transactions; only the transactions' result decides whether the callback
                    // runs.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean status) {
                    // The callback receives null and runs only when the upload returned true.
                    if (status && callBack != null)
                        callBack.callBack(null);
                    // The dialog is dismissed whether or not the sync succeeded.
                    dialog.dismiss();
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetSignOffReportList() {
        final FileBO objFileBO = new FileBO();
        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... args) {
                ArrayList<Map<Object, Object>> soReports = null;
                if (haveNetworkConnection()) {
                    // Requests only files of the SignOff type for this order, segment and unit as
                    // the logged-in employee, and passes them to CDHelper; offline it reads the
                    // stored list for the order and segment.
                    soReports = objFileBO.GetAllFiles(SessionHelper.getCredentials().getCompany(), SONo, SOSNo, UnitNo, AppConstants.FileTypes.SignOff.toString(), SessionHelper.getCredentials().getEmployeeNo());
                    CDHelper.SaveSignOffReportsData(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SONo, SOSNo, soReports, false);
                } else {
                    soReports = CDHelper.GetSignOffReportsData(SessionHelper.getCredentials().getCompany(), SONo, SOSNo, false);
                }
                return soReports;
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> soReports) {
                signOffReports = soReports;
                // A non-empty ErrorText on FileBO takes precedence: the converted error is shown
                // and the list and message visibility are left unchanged even if reports came
                // back.
                if (objFileBO.ErrorText != null && !objFileBO.ErrorText.equals(""))
                    UIHelper.showErrorAlert(EquipmentServiceHistoryDetails.this, AppConstants.convertBDEMessage(EquipmentServiceHistoryDetails.this, objFileBO.ErrorText), null);
                else if (signOffReports != null && signOffReports.size() > 0) {
                    // The adapter is kept in the field so RefreshData can redraw it when the
                    // refresh broadcast arrives.
                    adapter = new SignOffReportListAdapter(EquipmentServiceHistoryDetails.this, R.layout.signoffreport_listitem, signOffReports);
                    lvServiceHistorySignOff.setAdapter(adapter);
                    lvServiceHistorySignOff.setVisibility(View.VISIBLE);
                    txtNoSignOff.setVisibility(View.GONE);
                } else {
                    // A null or empty result shows the no-sign-off message in place of the list.
                    lvServiceHistorySignOff.setVisibility(View.GONE);
                    txtNoSignOff.setVisibility(View.VISIBLE);
                }
                // hide runs after every branch, including the error branch, closing the indicator
                // opened in onPreExecute.
                hide();
            }
        }.execute();
    }

    /**
     * Redraws rows from the list the adapter already holds; nothing is fetched again, and before
     * the first non-empty sign-off load there is no adapter and nothing happens.
     */
    private void RefreshData() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
    //endregion
}
