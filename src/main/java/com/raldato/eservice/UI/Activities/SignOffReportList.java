/*
 * Lists the sign-off reports of one service order segment, opens an existing report, and starts a
 * new one. onCreate reads the order identifiers from the launching intent, binds the views, and
 * applies access rights. It then posts GetSignOffReportList, which fetches the list from the
 * server when online, saving a copy locally, and reads that local copy when offline. The generate
 * button goes through a confirmation, a segment filter and a limit of 20 segments, then starts
 * SignOffReport for a new report. Segments come from the server when online and from local storage
 * when offline, and the list reloads when SignOffReport returns RESULT_OK. A local broadcast
 * redraws the list, and regaining the network uploads pending offline data.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.FileBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ReportBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.SignOffReportListAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class SignOffReportList extends BaseActivity {

    /**
     * All five come from the launching intent. SONo and SOSNo also build the local sign-off folder
     * path and the header text.
     */
    String SONo, SOSNo, UnitNo;
    String CustomerCode, Customer;
    TextView txtServiceOrder, txtNoSignOffMessage, txtTitle;
    Button btnGenerateSignOff, btnBack;
    /**
     * Rows shown in the list. A tapped row is read for its "FileName" and "FileUrl" entries. The
     * field is replaced only when a load finishes with no error text, so a failed load keeps the
     * previous rows.
     */
    ArrayList<Map<Object, Object>> signOffReports;
    ListView lvSignOffReports;
    SignOffReportListAdapter adapter;

    /**
     * Matched in onActivityResult so that only a SignOffReport started from this screen triggers a
     * reload.
     */
    int RequestCode = 123;
    /**
     * Listens for the "RefreshSignOffReportList" local broadcast. It only redraws the current
     * adapter and does not fetch the list again.
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshData();
        }
    };

    /**
     * Static, so every instance shares it. CheckAccessRights uses it as an index into
     * SessionHelper.AssginedOrders.
     */
    static int soIndex = 0;

    @Override
    protected boolean useToolbar() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_off_report_list);
        SONo = getIntent().getStringExtra("ServiceOrderNo");
        SOSNo = getIntent().getStringExtra("ServiceOrderSegmentNo");
        UnitNo = getIntent().getStringExtra("UnitNo");
        // Integer.valueOf throws NumberFormatException when the "serviceorderindex" extra is
        // missing or not numeric, so callers must always supply it.
        soIndex = Integer.valueOf(getIntent().getStringExtra("serviceorderindex"));
        CustomerCode = getIntent().getStringExtra("CustomerCode");
        Customer = getIntent().getStringExtra("Customer");
        // InitializeControls must run first because ApplyStyles and CheckAccessRights use the
        // views it binds. ApplyStyles also needs SONo and SOSNo, which are read above.
        InitializeControls();
        ApplyStyles();
        CheckAccessRights();

        // The load is posted to the main thread to start 100 ms after onCreate returns.
        // GetSignOffReportList then runs its own background task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GetSignOffReportList();
            }
        }, 100);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lvSignOffReports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The local copy is looked for under the external storage root, in
                // InternalSignOffDirectory with {SO} and {SOS} replaced by the current order and
                // segment numbers.
                String root = Environment.getExternalStorageDirectory().toString();
                String filepath = AppConstants.InternalSignOffDirectory.replace("{SO}", SONo).replace("{SOS}", SOSNo);
                File myDir = new File(root, filepath);
                String filename = signOffReports.get(i).get("FileName").toString();
                File fileToOpen = new File(myDir, filename);
                // A report opens when the device is online or a local copy exists. FileFound tells
                // SignOffReport which case applies. Offline with no local file, only a no-network
                // alert is shown.
                if (haveNetworkConnection() || fileToOpen.exists())
				{
					Intent intent = new Intent(SignOffReportList.this,SignOffReport.class);
					intent.putExtra("caller", "existing");
					intent.putExtra("ServiceOrderNo", SONo);
					intent.putExtra("ServiceOrderSegmentNo", SOSNo);
					intent.putExtra("FileUrl", signOffReports.get(i).get("FileUrl").toString());
					intent.putExtra("FileName", signOffReports.get(i).get("FileName").toString());
					intent.putExtra("FileFound", fileToOpen.exists() ? "true" : "false");
					startActivity(intent);
				}
                else{
                    UIHelper.showAlertDialog(SignOffReportList.this, SignOffReportList.this.getResources().getString(R.string.nointernet),
                            SignOffReportList.this.getResources().getString(R.string.nonetwork),
                            SignOffReportList.this.getResources().getString(R.string.ok), null);
                }
            }
        });

        btnGenerateSignOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Online path: the segments offered in the filter are fetched from the server by
                // GetSignOffReportFilterParams.
                if (haveNetworkConnection()) {

                    UIHelper.showConfirmationDialog(SignOffReportList.this, SignOffReportList.this.getResources().getString(R.string.confirmation),
                            SignOffReportList.this.getResources().getString(R.string.signoffconfmmsg),
                            SignOffReportList.this.getResources().getString(R.string.yes),
                            SignOffReportList.this.getResources().getString(R.string.no), new ICallBackHelper() {
                                @Override
                                public void callBack(Object objects) {
                                    // Runs when the confirmation dialog invokes its callback. It
                                    // first shows the busy indicator while the segments load.
                                    GetSignOffReportFilterParams(new ICallBackHelper() {
                                        @Override
                                        public void callBack(Object objects) {
                                            // soparams is null when the connection dropped before
                                            // the fetch, because GetSignOffReportFilterParams then
                                            // skips the server. In that case nothing further
                                            // happens.
                                            if (objects != null) {
                                                final ArrayList<Map<Object, Object>> serviceOrderSegments = (ArrayList<Map<Object, Object>>) objects;
                                                UIHelper.ShowSignOffReportFilter(SignOffReportList.this, serviceOrderSegments, SONo, SOSNo, new ICallBackHelper() {
                                                    @Override
                                                    public void callBack(Object objects) {
                                                        // The filter returns the indexes of the chosen rows
                                                        // in serviceOrderSegments. A null result ends the
                                                        // flow without starting a report.
                                                        if (objects != null) {

                                                            ArrayList<Integer> soselectedIndex = (ArrayList<Integer>) objects;
                                                            // A selection of more than 20 segments is refused
                                                            // with the max20segs alert. SignOffReport is not
                                                            // started.
                                                            if (soselectedIndex.size() <= 20) {
                                                                // Joins the selected segment numbers with
                                                                // underscores. For example, indexes 0 and 2 holding
                                                                // segments "1" and "3" give "1_3_", which the trim
                                                                // below turns into "1_3". An empty selection stays
                                                                // "".
                                                                String seperatedsegments = "";

                                                                for (Integer soselectedIndex1 : soselectedIndex) {
                                                                    seperatedsegments += serviceOrderSegments.get(soselectedIndex1).get("ServiceOrderSegmentNo").toString() + "_";
                                                                }

                                                                if (seperatedsegments.length() > 0) {

                                                                    seperatedsegments = seperatedsegments.substring(0, seperatedsegments.length() - 1);
                                                                }

                                                                Intent intent = new Intent(SignOffReportList.this, SignOffReport.class);
                                                                intent.putExtra("caller", "new");
                                                                intent.putExtra("ServiceOrderNo", SONo);
                                                                intent.putExtra("ServiceOrderSegmentNo", seperatedsegments);
                                                                intent.putExtra("UnitNo", UnitNo);
                                                                intent.putExtra("CustomerCode", CustomerCode);
                                                                intent.putExtra("Customer", Customer);
                                                                intent.putExtra("isOfflineSignoff", false);
                                                                // Only the online path passes the full segment list
                                                                // to SignOffReport. The offline path omits this
                                                                // extra and sets isOfflineSignoff to true instead.
                                                                intent.putExtra("ServiceOrderSegments", serviceOrderSegments);
                                                                intent.putExtra("FileFound", "false");
                                                                // Started for a result so that onActivityResult can
                                                                // reload the list after a report is saved.
                                                                startActivityForResult(intent, RequestCode);


                                                            } else {
                                                                UIHelper.showInformationAlert(SignOffReportList.this, getString(R.string.max20segs), null);
                                                            }


                                                        }
                                                    }
                                                }, null);
                                            }

                                        }
                                    });
                                }
                            }, null);
                } else {

                    // Offline path: a report template must already be stored locally. If it is
                    // empty, the signoff_template_not_availabl alert is shown instead of the
                    // confirmation.
                    String report = CDHelper.GetReportTemplateData(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey());

                    if (!TextUtils.isEmpty(report)) {
                        UIHelper.showConfirmationDialog(SignOffReportList.this, SignOffReportList.this.getResources().getString(R.string.confirmation),
                                SignOffReportList.this.getResources().getString(R.string.signoffconfmmsg),
                                SignOffReportList.this.getResources().getString(R.string.yes),
                                SignOffReportList.this.getResources().getString(R.string.no), new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object objects) {

                                        ArrayList<Map<Object, Object>> segmentsList = new ArrayList<>();
                                        ArrayList<Map<Object, Object>> allOrderSegments = new ArrayList<>();
                                        ArrayList<Map<Object, Object>> orderSegments = new ArrayList<>();

                                        // Segments are gathered from two local sources, both
                                        // queried with an empty final argument. Their results are
                                        // appended into segmentsList, and a null or empty result
                                        // is skipped.
                                        allOrderSegments = CDHelper.GetSegmentsOfServiceAllOrders(SessionHelper.getCredentials().getCompany(),
                                                SessionHelper.getCredentials().getServiceCenterKey(), SONo, "");
                                        if (allOrderSegments != null && allOrderSegments.size() > 0) {
                                            segmentsList.addAll(allOrderSegments);
                                        }
                                        orderSegments = CDHelper.GetSegmentsOfServiceOrder(SessionHelper.getCredentials().getCompany(),
                                                SessionHelper.getCredentials().getServiceCenterKey(), SONo, "");

                                        if (orderSegments != null && orderSegments.size() > 0) {
                                            segmentsList.addAll(orderSegments);
                                        }

                                        // Duplicates are removed by
                                        // AppConstants.removeDuplicatesFromList, and the list kept
                                        // is the result of the third call. When that result is
                                        // empty or null, the confirmation leads nowhere.
                                        if (AppConstants.removeDuplicatesFromList(segmentsList) != null && AppConstants.removeDuplicatesFromList(segmentsList).size() > 0) {
                                            final ArrayList<Map<Object, Object>> finalSegmentsList = AppConstants.removeDuplicatesFromList(segmentsList);

                                            // Sort segments by segment number
                                            int n = finalSegmentsList.size();
                                            // Selection sort in ascending numeric order: each pass
                                            // finds the smallest remaining segment number and
                                            // swaps it into position i. For example, "10", "2",
                                            // "7" become "2", "7", "10". A string sort would put
                                            // "10" first. A non-numeric segment number throws
                                            // NumberFormatException.
                                            for (int i = 0; i < n - 1; i++) {
                                                int min_idx = i;
                                                for (int j = i + 1; j < n; j++)
                                                    if (Integer.parseInt(finalSegmentsList.get(min_idx).get("ServiceOrderSegmentNo").toString()) >
                                                            Integer.parseInt(finalSegmentsList.get(j).get("ServiceOrderSegmentNo").toString()))
                                                        min_idx = j;

                                                Map<Object, Object> temp = finalSegmentsList.get(i);
                                                finalSegmentsList.set(i, finalSegmentsList.get(min_idx));
                                                finalSegmentsList.set(min_idx, temp);
                                            }


                                            // The indexes the filter returns refer to the sorted
                                            // finalSegmentsList, which is why the sort must finish
                                            // before the filter is shown.
                                            UIHelper.ShowSignOffReportFilter(SignOffReportList.this, finalSegmentsList, SONo, SOSNo, new ICallBackHelper() {
                                                @Override
                                                public void callBack(Object objects) {
                                                    if (objects != null) {

                                                        ArrayList<Integer> soselectedIndex = (ArrayList<Integer>) objects;
                                                        // The same 20-segment limit and underscore join
                                                        // apply as on the online path.
                                                        if (soselectedIndex.size() <= 20) {
                                                            String seperatedsegments = "";

                                                            for (Integer soselectedIndex1 : soselectedIndex) {
                                                                seperatedsegments += finalSegmentsList.get(soselectedIndex1).get("ServiceOrderSegmentNo").toString() + "_";
                                                            }

                                                            if (seperatedsegments.length() > 0) {

                                                                seperatedsegments = seperatedsegments.substring(0, seperatedsegments.length() - 1);
                                                            }

                                                            Intent intent = new Intent(SignOffReportList.this, SignOffReport.class);
                                                            intent.putExtra("caller", "new");
                                                            intent.putExtra("ServiceOrderNo", SONo);
                                                            intent.putExtra("ServiceOrderSegmentNo", seperatedsegments);
                                                            intent.putExtra("UnitNo", UnitNo);
                                                            intent.putExtra("CustomerCode", CustomerCode);
                                                            intent.putExtra("Customer", Customer);
                                                            // Marks the report as created offline and sends no
                                                            // ServiceOrderSegments extra.
                                                            intent.putExtra("isOfflineSignoff", true);
                                                            intent.putExtra("FileFound", "false");
                                                            startActivityForResult(intent, RequestCode);


                                                        } else {
                                                            UIHelper.showInformationAlert(SignOffReportList.this, getString(R.string.max20segs), null);
                                                        }


                                                    }
                                                }
                                            }, null);

                                        }


                                    }
                                }, null);
                    } else {
                        UIHelper.showInformationAlert(SignOffReportList.this, getString(R.string.signoff_template_not_availabl), null);
                    }

                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when SignOffReport reports RESULT_OK for this request code.
        // Cancelled results leave the current list as it is.
        if (requestCode == RequestCode && resultCode == RESULT_OK) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GetSignOffReportList();
                }
            }, 100);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered each time the activity resumes, unregistered first so it is
        // never held twice, and onDestroy unregisters it for good.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        IntentFilter filter = new IntentFilter("RefreshSignOffReportList");
        LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, filter);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        super.onDestroy();
    }

    private void InitializeControls() {
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtNoSignOffMessage = (TextView) findViewById(R.id.txtNoSignOffMessage);
        txtServiceOrder = (TextView) findViewById(R.id.asosrtxtServiceOrder);
        lvSignOffReports = (ListView) findViewById(R.id.lvSignOffReports);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnGenerateSignOff = (Button) findViewById(R.id.btnGenerateSignOff);

    }
    private void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        // With culture ID 5, the order numbers go on a new line with 5 dp of extra line spacing.
        // Every other culture appends them on the same line. Both append to the text already in
        // the layout.
        if (AppConstants.CULTURE_ID == 5) {
            txtServiceOrder.setText(txtServiceOrder.getText() + "\n " + SONo + " - " + SOSNo);
            txtServiceOrder.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, getResources().getDisplayMetrics()),
                    1f);
        } else {
            txtServiceOrder.setText(txtServiceOrder.getText() + " " + SONo + " - " + SOSNo);
        }
        btnGenerateSignOff.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtNoSignOffMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
    }

    @Override
    public void NetworkStatusChanged() {

        // Syncs only when online and at least one offline transaction or offline segment text is
        // waiting. It passes no callback, so nothing runs after the upload.
        if (haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SyncOfflineTransactions(null);
                }
            }, 100);
        }
    }

    /**
     * Online, the list comes from FileBO.GetAllFiles filtered by the SignOff file type and the
     * employee number. It is then saved locally so that an offline load later shows the last
     * fetched list. Offline, that saved copy is read instead. A fresh FileBO is created for each
     * call, so ErrorText reflects only this load.
     */
    private void GetSignOffReportList() {
        final FileBO objFileBO = new FileBO();

        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
            @Override
            protected void onPreExecute() {
                // show() and hide() bracket the load: onPreExecute shows the indicator and
                // onPostExecute always hides it, whichever branch runs.
                show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... voids) {

                ArrayList<Map<Object, Object>> params = null;
                if (haveNetworkConnection()) {
                    params = objFileBO.GetAllFiles(SessionHelper.getCredentials().getCompany(), SONo, SOSNo, UnitNo, AppConstants.FileTypes.SignOff.toString(), SessionHelper.getCredentials().getEmployeeNo());
                    CDHelper.SaveSignOffReportsData(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SONo, SOSNo, params, false);
                } else
                    params = CDHelper.GetSignOffReportsData(SessionHelper.getCredentials().getCompany(), SONo, SOSNo, false);

                return params;
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> signOffReports1) {
                // With error text, the previous rows stay and only an error alert appears. With no
                // error and a null or empty result, the list is hidden and the no-report message
                // names the order and segment. The header text is set INVISIBLE rather than GONE,
                // so it keeps its space.
                if (objFileBO.ErrorText == null || objFileBO.ErrorText.equals(""))
                    signOffReports = signOffReports1;
                if (objFileBO.ErrorText != null && !objFileBO.ErrorText.equals("")) {
                    UIHelper.showErrorAlert(SignOffReportList.this, AppConstants.convertBDEMessage(SignOffReportList.this, objFileBO.ErrorText), null);
                } else if (signOffReports != null && signOffReports.size() > 0) {
                    // A new adapter is built on every successful load, so RefreshData only redraws
                    // the adapter from the latest load.
                    adapter = new SignOffReportListAdapter(SignOffReportList.this, R.layout.signoffreport_listitem, signOffReports);
                    lvSignOffReports.setAdapter(adapter);
                    lvSignOffReports.setVisibility(View.VISIBLE);
                    txtServiceOrder.setVisibility(View.VISIBLE);
                    txtNoSignOffMessage.setVisibility(View.GONE);
                } else {
                    lvSignOffReports.setVisibility(View.GONE);
                    txtServiceOrder.setVisibility(View.INVISIBLE);
                    txtNoSignOffMessage.setVisibility(View.VISIBLE);
                    txtNoSignOffMessage.setText(getResources().getString(R.string.nosignsignoffreportfound) + " " + SONo + " - " + SOSNo);
                }
                hide();
            }

        }.execute();
    }

    /**
     * When offline, the server is not called and the callback receives null. The callback always
     * runs on the main thread, after the busy indicator is hidden.
     */
    private void GetSignOffReportFilterParams(final ICallBackHelper callBackHelper) {
        ReportBO objReportBO = new ReportBO();

        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... voids) {

                if (haveNetworkConnection())
                    return objReportBO.GetSignOffReportFilter(SONo, SOSNo);
                else
                    return null;

            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> soparams) {

                hide();
                if (callBackHelper != null)
                    callBackHelper.callBack(soparams);
            }

        }.execute();
    }

    /**
     * Does nothing until the first successful load has created an adapter.
     */
    private void RefreshData() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Segment text is synced before transactions. The callback runs only when the transaction sync
     * reports completion. The dialog is dismissed either way.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callback) {
        // The dialog is built on the main thread before the task starts and is shown in
        // onPreExecute.
        final Dialog dialog = UIHelper.showSyncDialog(SignOffReportList.this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();

        try {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... aVoid) {

                    // Segment text is uploaded through a static call, while transactions use the
                    // SynchronizeBO instance created above.
                    SynchronizeBO.SyncOfflineSegmentText();

                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean isSyncCompleted) {
                    if (isSyncCompleted) {


                        if (callback != null)
                            callback.callBack(null);
                    }
                    dialog.dismiss();
                }

            }.execute();

        } catch (Exception e) {
            // Only errors raised while creating or starting the task are caught here. Work in
            // doInBackground runs on another thread, outside this try.
            e.printStackTrace();
        }
    }

    /**
     * The generate button is disabled and dimmed to half opacity when the access rights say "New"
     * is false, or when the session is not in mobile view. A null rights map leaves only the
     * mobile view check. Separately, the button is hidden entirely when the assigned order at
     * soIndex has status Open. That status check needs soIndex to be a valid index whenever
     * AssginedOrders is non-empty.
     */
    private void CheckAccessRights() {
        Map<Object, Object> objMap = AppConstants.GetAccessRightsDetails("signoffreport");
        if ((objMap != null && !Boolean.valueOf(objMap.get("New").toString())) || !SessionHelper.IsMobileView()) {

            btnGenerateSignOff.setEnabled(false);
            btnGenerateSignOff.setAlpha(0.5f);
        }
        if (SessionHelper.AssginedOrders != null && SessionHelper.AssginedOrders.size() > 0) {
            if (SessionHelper.AssginedOrders.get(soIndex).containsKey("ServiceOrderStatus") && SessionHelper.AssginedOrders.get(soIndex).get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
                btnGenerateSignOff.setVisibility(View.GONE);
            }
        }
    }

}
