package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.ChecklistFormReportListAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.FormAPIKeyPreference;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.forms.ChecklistFormTabActivity;
import com.raldato.eservice.UI.forms.model.common.ReportData_Res;
import com.raldato.eservice.UI.forms.model.download_report.DownloadReport_Req;
import com.raldato.eservice.UI.forms.model.getTemplateList.GetTemplateListReq;
import com.raldato.eservice.UI.forms.model.getTemplateList.GetTemplateListRes;
import com.raldato.eservice.UI.forms.model.get_prev_transaction.GetPreviousTransaction_Req;
import com.raldato.eservice.UI.forms.model.get_prev_transaction.GetPreviousTransaction_Res;
import com.raldato.eservice.UI.forms.model.get_template.GetTemplate_Req;
import com.raldato.eservice.UI.forms.model.get_template.GetTemplate_Res;
import com.raldato.eservice.UI.forms.model.get_transaction_data.GetTransactionData_Req;
import com.raldato.eservice.UI.forms.model.get_transaction_data.GetTransactionData_Res;
import com.raldato.eservice.UI.forms.model.trasaction_history.GetTransactionHistory_Req;
import com.raldato.eservice.UI.forms.model.trasaction_history.TransactionHistory_Res;
import com.raldato.eservice.UI.forms.model.trasaction_history.TransactionHistory_SubRes;
import com.raldato.eservice.UI.forms.model.validate_user.ValidateUser_Req;
import com.raldato.eservice.UI.forms.model.validate_user.ValidateUser_Res;
import com.raldato.eservice.UI.forms.retrofit_api.ApiClient;
import com.raldato.eservice.UI.forms.retrofit_api.ApiInterface;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * show(), hide(), haveNetworkConnection() and tf_HELVETICA_CONEDENSED_BLACK are not declared here,
 * so they come from BaseActivity. In this class each request is started after show(), and hide()
 * is called once its outcome is known, or by the request that replays it after a 401.
 */
public class ChecklistFormsList extends BaseActivity {

    /**
     * Header, empty-state message and the paging range label; getTrasactionHistory switches
     * between the list view and txtNoFormMessage depending on whether rows came back.
     */
    TextView txtTitleForms, txtServiceOrderForms,
            txtNoFormMessage, txtFormRcordsDetails;
    Button btnBackForms, btnGenerateForms;
    ListView lvReportsForms;
    /**
     * SONo, SOSNo, UnitNo and Company come from the launching intent and are sent with almost
     * every request, passed on to each activity started from here, and SONo and SOSNo also fill
     * the local report directory path.
     */
    String SONo;
    String SOSNo;
    String UnitNo;
    String Company;


    /**
     * First map of the "ServiceOrder" list extra; getTemplateList reads its JobCode, ServiceType,
     * SegmentType, ServiceCenter and CheckList keys.
     */
    Map<Object, Object> sOrder;
    /**
     * Shared preference wrapper that holds the token and the ids handed between requests, such as
     * template_id and transactionID.
     */
    FormAPIKeyPreference formAPIKeyPreference = null;
    /**
     * Response for the page now on screen. List positions from clicks, downloadReport and
     * showFilterPopup index into its getTransactionHistory() list, so it must stay the list the
     * adapter was built from.
     */
    TransactionHistory_Res transactionHistory_res = null;
    ChecklistFormReportListAdapter adapter;
    /**
     * Last transaction data fetched for an unsubmitted row; it is also put into the intent that
     * opens the tab activity.
     */
    GetTransactionData_Res getTransactionData_Res = null;
    Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
    /**
     * Index picked in the template or report picker; -1 means nothing picked, and it is reset to
     * -1 before each picker opens and when one is cancelled.
     */
    int selectedChecklistIndex = -1;
    /**
     * Set when the user opens a report from a multi-report picker. onRefresh uses it, together
     * with filterPosition, to reopen that picker after the list is refreshed.
     */
    boolean isFilterDisplayed = false;
    int filterPosition;

    /**
     * These paging fields are static, so every instance of this activity in the process shares
     * them; onCreate resets currentPage to 1, and isLoading blocks a second history request while
     * one is in flight.
     */
    static int currentPage;
    static int firstRecord;
    static int lastRecord;
    static int totalRecords;
    static boolean isLoading;
    /**
     * Last page whose rows were actually shown. The failure handler of getTrasactionHistory rolls
     * currentPage back to this value.
     */
    int shownPage = 1;

    /**
     * Report files returned by the last downloadReport call. showFilterPopup reuses this list
     * instead of fetching it again.
     */
    ArrayList<ReportData_Res> downloadReportResp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist_forms_list);
        try {
            SONo = getIntent().getStringExtra("ServiceOrderNo");
            SOSNo = getIntent().getStringExtra("ServiceOrderSegmentNo");
            UnitNo = getIntent().getStringExtra("UnitNo");
            Company=getIntent().getStringExtra("Company");
            // The "ServiceOrder" extra must be an ArrayList of maps with at least one element. If
            // it is missing or empty, the exception skips every later step of this try block,
            // including the listeners and validateUser.
            sOrder=(Map<Object, Object>)((ArrayList<Map>)getIntent().getSerializableExtra("ServiceOrder")).get(0);
            formAPIKeyPreference = FormAPIKeyPreference.getInstance(getApplicationContext());
            // currentPage is static, so it has to be reset here or the list would open on whatever
            // page an earlier instance left it at.
            currentPage = 1;

            // Views must be looked up before ApplyStyles and before listeners are attached,
            // because both use the fields filled here.
            InitializeControls();
            ApplyStyles();

            lvReportsForms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                    // Opening any row needs a request, so when offline only an alert is shown and
                    // nothing is fetched.
                    if (haveNetworkConnection()) {
                        if (transactionHistory_res != null) {
                            // The row's IsSubmitted string chooses the path: "1" downloads the
                            // finished report, "0" reopens the draft answers, and any other value
                            // does nothing. The position is an index into the current page only.
                            if (transactionHistory_res.getTransactionHistory().get(i).getIsSubmitted().equalsIgnoreCase("1")) {
                                show();
                                downloadReport(i);
                            } else if (transactionHistory_res.getTransactionHistory().get(i).getIsSubmitted().equalsIgnoreCase("0")) {
                                show();
                                getTransactionData(i);
                            }
                        }

                    } else {
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.noInternetForm)
                                , getResources().getString(R.string.ok), null);
                    }

                }
            });

            // Overscrolling past the top or bottom of the list loads the previous or next page
            lvReportsForms.setOnTouchListener(new View.OnTouchListener() {
                // Y of the touch from which overscroll distance is measured; it is an instance
                // field of the listener, so it persists across events.
                private float downY;
                // A drag must go more than 150 pixels past the edge before a page change fires.
                private static final float OVERSCROLL_THRESHOLD_IN_PIXELS = 150f;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        final int firstVisibleRow = lvReportsForms.getFirstVisiblePosition();
                        final int itemCount = lvReportsForms.getCount();
                        final int itemsPresentOnScreen = lvReportsForms.getChildCount();
                        // At the top only when the first row is both the first visible one and
                        // flush with the list's top edge. A partly scrolled first row does not
                        // count.
                        final boolean scrolledToTop = firstVisibleRow == 0
                                && lvReportsForms.getChildAt(0) != null
                                && lvReportsForms.getChildAt(0).getTop() == 0;
                        // At the bottom when the last row is visible and its bottom matches the
                        // list height exactly.
                        final boolean scrolledToBottom = firstVisibleRow
                                + itemsPresentOnScreen == itemCount
                                && lvReportsForms.getChildAt(itemsPresentOnScreen - 1).getBottom() == lvReportsForms
                                .getHeight();

                        // downY is recorded when a touch starts, and again on every event while the
                        // list is away from an edge, so a drag that reaches an edge is measured from
                        // where it got there.
                        if (scrolledToTop || scrolledToBottom) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    downY = event.getY();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // ACTION_MOVE arrives many times during one drag; while a page
                                    // request is in flight this stops further page changes from
                                    // being queued.
                                    if (isLoading) return false;
                                    final float currentY = event.getY();
                                    // Positive distance means the finger moved down from downY,
                                    // which is a pull at the top; negative means a push up at the
                                    // bottom.
                                    float distance = currentY - downY;
                                    if (scrolledToTop) {
                                        // Pulling down at the top loads the previous page unless
                                        // page 1 is already shown.
                                        if (distance > OVERSCROLL_THRESHOLD_IN_PIXELS && currentPage != 1) {
                                            currentPage--;
                                            // These range values are provisional. A successful
                                            // getTrasactionHistory recomputes them from the new
                                            // rows, and its failure handler rebuilds them from
                                            // shownPage.
                                            firstRecord = ((currentPage - 1) * AppConstants.FormPageSize) + 1;
                                            lastRecord = ((currentPage - 1) * AppConstants.FormPageSize) + transactionHistory_res.getTransactionHistory().size();
                                            totalRecords = Integer.valueOf(transactionHistory_res.getTotalTransaction().toString());
                                            show();
                                            getTrasactionHistory();
                                        }
                                    }

                                    if (scrolledToBottom) {
                                        // The next page is requested only while rows remain. For
                                        // example, with a page size of 10 and 27 transactions,
                                        // page 3 gives lastRecord = 20 + 7 = 27, which equals
                                        // totalRecords, so a push at the bottom does nothing.
                                        if (-distance > OVERSCROLL_THRESHOLD_IN_PIXELS && lastRecord != totalRecords) {
                                            currentPage++;
                                            show();
                                            getTrasactionHistory();
                                        }
                                    }
                                    break;
                            }
                        } else {
                            downY = event.getY();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Returning false leaves the event to the ListView, so normal scrolling and
                    // item clicks keep working.
                    return false;

                }
            });

            // Runs last so that the controls and listeners exist before any response arrives.
            validateUser();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        try {

            // Both receivers are registered in onResume and removed only in onDestroy. They stay
            // registered while the activity is paused, so broadcasts sent from the screens it
            // opens still reach this list.
            IntentFilter intentFilter = new IntentFilter("DownloadhCecklisReportList");
            LocalBroadcastManager.getInstance(this).registerReceiver(onDownload, intentFilter);

            IntentFilter intentFilterRefresh = new IntentFilter("RefreshChecklisReportList");
            LocalBroadcastManager.getInstance(this).registerReceiver(onRefresh, intentFilterRefresh);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onDownload);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onRefresh);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the page at currentPage when the download broadcast arrives. The adapter and range
     * label are then rebuilt from the response.
     */
    private BroadcastReceiver onDownload = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                show();
                getTrasactionHistory();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Redraws the current rows without a request. If the user had opened a report from a
     * multi-report picker, it shows that picker again for the same row.
     */
    private BroadcastReceiver onRefresh = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (adapter != null && adapter != null)
                    adapter.notifyDataSetChanged();
                try {
                    final Handler handler = new Handler();
                    // The picker is reopened 100 ms later on the main looper, after the adapter
                    // redraw has been queued.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is cleared before the picker opens, and the picker's own
                            // callback sets it again only if a report is chosen.
                            if (isFilterDisplayed) {
                                isFilterDisplayed = false;
                                showFilterPopup(filterPosition);
                            }
                        }
                    }, 100);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Shows the report picker for the row at position, using downloadReportResp from the last
     * downloadReport call. Nothing happens unless that list holds more than one report; the
     * single-report case is handled only in downloadReport.
     */
    public void showFilterPopup(final int position) {
        try {
            if (downloadReportResp != null && downloadReportResp.size() > 0) {
                if (downloadReportResp.size() > 1) {
                    selectedChecklistIndex = -1;
                    UIHelper.ShowReportListFilter(ChecklistFormsList.this, downloadReportResp, selectedChecklistIndex, new ICallBackHelper() {
                        @Override
                        public void callBack(Object op) {
                            if (op != null) {
                                // The picker returns the chosen index as an object whose string
                                // form is parsed; a negative index or a null result leads to the
                                // report-unavailable alert.
                                selectedChecklistIndex = Integer.valueOf(op.toString());
                                if (selectedChecklistIndex >= 0) {
                                    isFilterDisplayed = true;
                                    filterPosition = position;
                                    ReportData_Res obj = downloadReportResp.get(selectedChecklistIndex);
                                    String fileName = obj.getFilename().trim();
                                    String fileURL = obj.getFileurl().trim();

                                    if (fileName != null) {
                                        // When the row has no report names yet, the chosen file
                                        // name is added, so it becomes the first entry;
                                        // getTransactionData saves that first entry as reportName.
                                        if (transactionHistory_res.getTransactionHistory() != null && transactionHistory_res.getTransactionHistory().size() >  0 && (transactionHistory_res.getTransactionHistory().get(position).getReportName() == null || transactionHistory_res.getTransactionHistory().get(position).getReportName().size() <= 0)) {
                                            transactionHistory_res.getTransactionHistory().get(position).getReportName().add(fileName);
                                        }
                                        // The local copy is looked up under external storage in
                                        // AppConstants.InternalCheckListFormDirectory, with {SO}
                                        // and {SOS} replaced by this order's numbers.
                                        String externalRootDir = android.os.Environment.getExternalStorageDirectory().toString();
                                        File dir = new File(externalRootDir, AppConstants.InternalCheckListFormDirectory.replace("{SO}", SONo).replace("{SOS}", SOSNo));

                                        File file = new File(dir, fileName);
                                        // Offline use is allowed only for a file already on the
                                        // device; online, the next screen gets the URL and the
                                        // FileFound flag and can choose between the local copy and
                                        // a download.
                                        if (!haveNetworkConnection() && !file.exists()) {
                                            isFilterDisplayed = false;
                                            UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                                        } else {
                                            Intent intent = new Intent(ChecklistFormsList.this, CheckListForm.class);
                                            intent.putExtra("caller", "existing");
                                            intent.putExtra("ServiceOrderNo", SONo);
                                            intent.putExtra("ServiceOrderSegmentNo", SOSNo);
                                            intent.putExtra("UnitNo", UnitNo);
                                            intent.putExtra("Company", Company);
                                            intent.putExtra("FileUrl", fileURL);
                                            intent.putExtra("FileName", fileName);
                                            intent.putExtra("FileFound", file.exists());
                                            intent.putExtra("TemplateName", transactionHistory_res.getTransactionHistory().get(position).getTemplateName());
                                            // Always false here because this path comes from a
                                            // picker with several reports.
                                            intent.putExtra("isSingleReport", false);
                                            startActivity(intent);
                                        }
                                    }
                                } else {
                                    isFilterDisplayed = false;
                                    UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.information), getResources().getString(R.string.report_unavailable)
                                            , getResources().getString(R.string.ok), null);
                                }
                            } else {
                                isFilterDisplayed = false;
                                UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.information), getResources().getString(R.string.report_unavailable)
                                        , getResources().getString(R.string.ok), null);
                            }
                        }
                    }, new ICallBackHelper() {
                        @Override
                        public void callBack(Object op) {
                            // Cancel handler: it clears the selection and stops onRefresh from
                            // reopening the picker.
                            selectedChecklistIndex = -1;
                            isFilterDisplayed = false;
                        }
                    }, true, SONo, SOSNo);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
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
    public void NetworkStatusChanged() {
        try {
            // Uploads start only when the device is online and CDHelper reports queued offline
            // transactions or segment text. The 100 ms post moves the start out of the current
            // call.
            if (this.haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().size() > 0
                    || CDHelper.GetOfflineSegmentTextForSync().size() > 0)) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SyncOfflineTransactions(null);
                    }

                }, 100);
            }

            // The generate button works only online and in mobile view. ApplyStyles applies the
            // same mobile-view rule when the screen is first built.
            if (this.haveNetworkConnection() && SessionHelper.IsMobileView()) {
                btnGenerateForms.setEnabled(true);
                btnGenerateForms.setAlpha(1f);
            } else {
                btnGenerateForms.setEnabled(false);
                btnGenerateForms.setAlpha(0.5f);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the upload dialog and runs both uploads on an AsyncTask background thread. callBack
     * runs only when the transaction upload reports success and a callback was given;
     * NetworkStatusChanged passes null.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callBack) {
        final Dialog dialog = UIHelper.showSyncDialog(this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();

                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Segment text is uploaded first and its result is not checked; the task's
                    // result comes only from SyncOfflineTransactions.
                    boolean isSuccess = false;
                    synchronizeBO.SyncOfflineSegmentText();
                    isSuccess = synchronizeBO.SyncOfflineTransactions();
                    return isSuccess;
                }

                @Override
                protected void onPostExecute(Boolean isSuccess) {
                    if (isSuccess && callBack != null) {
                        callBack.callBack(null);
                    }
                    // The dialog is dismissed whether or not the upload succeeded.
                    dialog.dismiss();
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void InitializeControls() {
        try {

            txtTitleForms = (TextView) this.findViewById(R.id.txtTitleForms);
            txtServiceOrderForms = (TextView) this.findViewById(R.id.asosrtxtServiceOrderForms);
            txtNoFormMessage = (TextView) this.findViewById(R.id.txtNoFormMessage);
            txtFormRcordsDetails = (TextView) this.findViewById(R.id.txtFormRcordsDetails);

            lvReportsForms = (ListView) this.findViewById(R.id.lvReportsForms);
            btnBackForms = (Button) this.findViewById(R.id.btnBackForms);
            btnGenerateForms = (Button) this.findViewById(R.id.btnGenerateForms);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the condensed typeface from BaseActivity for headings and the button, and the Neue
     * typeface field for the range label. In non-mobile view the button is greyed and disabled.
     */
    private void ApplyStyles() {
        try {

            txtTitleForms.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
            txtServiceOrderForms.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
            // Header reads the trimmed resource text followed by the order and segment, for
            // example "<text> 1234 - 2".
            txtServiceOrderForms.setText(getResources().getString(R.string.existingformreportfor).trim() + " " + SONo + " - " + SOSNo);
            btnGenerateForms.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
            if (!SessionHelper.IsMobileView()) {
                btnGenerateForms.setEnabled(false);
                btnGenerateForms.setAlpha(0.5f);
            }
            txtNoFormMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
            txtFormRcordsDetails.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void backButtonClick(View view) {
        try {
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Click handler for the generate button. The button is disabled until getTemplateList's
     * response or failure enables it again, which blocks a second tap from starting a parallel
     * request chain.
     */
    public void checklistTab(View view) {
        try {
            btnGenerateForms.setEnabled(false);
            btnGenerateForms.setAlpha(0.5f);
            show();
            getTemplateList();
        } catch (Exception ex) {
            ex.printStackTrace();
            btnGenerateForms.setEnabled(true);
            btnGenerateForms.setAlpha(1f);
        }
    }

    /**
     * First step of starting a form: it asks the server which templates fit this order and shows
     * them in a picker. Choosing one saves its id and moves on to getPreviousTransaction.
     */
    public void getTemplateList() {
        try {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

            // Empty JobCode, ServiceType or SegmentType values are sent as "0". A missing or blank
            // CheckList entry is sent as an empty string.
            String jobCode=!TextUtils.isEmpty(sOrder.get("JobCode").toString())?sOrder.get("JobCode").toString():"0";
            String serviceType=!TextUtils.isEmpty(sOrder.get("ServiceType").toString())?sOrder.get("ServiceType").toString():"0";
            String segmentType=!TextUtils.isEmpty(sOrder.get("SegmentType").toString())?sOrder.get("SegmentType").toString():"0";
            String checklist=sOrder!=null && sOrder.containsKey("CheckList") && !sOrder.get("CheckList").toString().trim().equalsIgnoreCase("")?sOrder.get("CheckList").toString().trim():"";

            GetTemplateListReq req = new GetTemplateListReq(Company, sOrder.get("ServiceCenter").toString(), "1", jobCode, serviceType, segmentType,
                    "", "", "1", String.valueOf(AppConstants.CULTURE_ID), checklist);

            // Every form request has this shape: a Bearer header built from the stored jwtToken,
            // the request body, and the trimmed ChecklistFormTemplateName setting from
            // SessionHelper.
            apiService.getTemplateList("Bearer " + formAPIKeyPreference.getStringData("jwtToken"), req,
                    SessionHelper.currentSettings.Settings.get("ChecklistFormTemplateName").toString().trim()).enqueue(new Callback<ArrayList<GetTemplateListRes>>() {

                @Override
                public void onResponse(Call<ArrayList<GetTemplateListRes>> call, Response<ArrayList<GetTemplateListRes>> response) {
                    // The button is enabled again as soon as any response arrives, before the
                    // status code is checked.
                    final int statusCode = response.code();
                    btnGenerateForms.setEnabled(true);
                    btnGenerateForms.setAlpha(1f);
                    if (statusCode == 200) {
                        final ArrayList<GetTemplateListRes> getTemplateListRes = response.body();
                        if (getTemplateListRes != null && getTemplateListRes.size() > 0) {
                            selectedChecklistIndex = -1;
                            UIHelper.ShowTemplateListFilter(ChecklistFormsList.this, getTemplateListRes, selectedChecklistIndex, new ICallBackHelper() {
                                @Override
                                public void callBack(Object op) {
                                    if (op != null) {
                                        selectedChecklistIndex = Integer.valueOf(op.toString());
                                        if (selectedChecklistIndex >= 0) {
                                            if (formAPIKeyPreference != null) {
                                                // template_id is the link between steps:
                                                // getPreviousTransaction and getTemplate both read
                                                // it back from the preference store.
                                                formAPIKeyPreference.saveStringData("template_id", getTemplateListRes.get(selectedChecklistIndex).getTemplateId());
                                            }
                                            show();
                                            getPreviousTransaction();
                                        } else {
                                            UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.information), getResources().getString(R.string.template_unavailable)
                                                    , getResources().getString(R.string.ok), null);
                                        }
                                    } else {
                                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.information), getResources().getString(R.string.template_unavailable)
                                                , getResources().getString(R.string.ok), null);
                                    }
                                }
                            }, new ICallBackHelper() {
                                @Override
                                public void callBack(Object op) {
                                    selectedChecklistIndex = -1;
                                }
                            });


                        } else {
                            UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.information), getResources().getString(R.string.template_unavailable)
                                    , getResources().getString(R.string.ok), null);
                        }
                        // hide() runs right after the picker opens, so the progress is gone while
                        // the user chooses; the picker callback calls show() again before the next
                        // request.
                        hide();
                    } else if (statusCode == 401) {
                        // On 401 no hide() is called here; the token refresh replays this method,
                        // and its response hides the progress.
                        getAccessToken("getTemplateList", 0);
                    } else {
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), response.message()
                                , getResources().getString(R.string.ok), null);
                        hide();
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<GetTemplateListRes>> call, Throwable t) {
                    Log.e("Resp Error", t.toString());
                    hide();
                    btnGenerateForms.setEnabled(true);
                    btnGenerateForms.setAlpha(1f);
                    // An IOException from Retrofit means the request failed at the network or I/O
                    // level, and it gets the fixed network message; any other throwable shows its
                    // own message.
                    if (t instanceof IOException)
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), getResources().getString(R.string.IOExceptionMessage)
                                , getResources().getString(R.string.ok), null);
                    else
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), t.getMessage()
                                , getResources().getString(R.string.ok), null);

                }
            });
        } catch (Exception e) {
            hide();
            e.printStackTrace();
            UIHelper.showAlertDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.somethingwrong)
                    , getResources().getString(R.string.ok), null);
            isLoading = false;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs in to the form service with the session credentials. A successful response replaces
     * everything in FormAPIKeyPreference and then loads the first history page, and any other
     * status leaves the empty-state message on screen.
     */
    public void validateUser() {
        try {
            show();
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

            // The user name is the AD user name when AD is enabled, otherwise the employee number;
            // the stored password is passed through AppConstants.DecodeString before sending.
            ValidateUser_Req req = new ValidateUser_Req(SessionHelper.isADEnabled() ? SessionHelper.getCredentials().getADUserName() : SessionHelper.getCredentials().getEmployeeNo(),
                    AppConstants.DecodeString(SessionHelper.getCredentials().getPassword()),
                    SessionHelper.currentSettings.Settings.get("ChecklistFormTemplateName").toString().trim(), "user@mail.example");


            // This is the only request here that sends no Bearer header, because it is the one
            // that obtains the token.
            apiService.validateUser(req).enqueue(new Callback<ValidateUser_Res>() {
                @Override
                public void onResponse(Call<ValidateUser_Res> call, Response<ValidateUser_Res> response) {
                    int statusCode = response.code();

                    if (statusCode == 200) {

                        ValidateUser_Res validateUser_res = response.body();
                        if (validateUser_res != null) {
                            if (formAPIKeyPreference != null) {
                                // clearData() removes all previously saved values, including
                                // template_id and transactionID, before the new token and profile
                                // fields are stored.
                                formAPIKeyPreference.clearData();
                                formAPIKeyPreference.saveStringData("jwtToken", validateUser_res.getJwtToken());
                                formAPIKeyPreference.saveStringData("userId", validateUser_res.getUserId());
                                formAPIKeyPreference.saveStringData("userName", validateUser_res.getUserName());
                                formAPIKeyPreference.saveStringData("employeeCode", validateUser_res.getEmployeeCode());
                                formAPIKeyPreference.saveStringData("roleId", validateUser_res.getRoleId());
                                formAPIKeyPreference.saveStringData("culture", validateUser_res.getCulture());
                                formAPIKeyPreference.saveStringData("timeZone", validateUser_res.getTimeZone());
                                formAPIKeyPreference.saveStringData("defaultServCenter", validateUser_res.getDefaultServCenter());
                                formAPIKeyPreference.saveStringData("defaultCompany", validateUser_res.getDefaultCompany());
                                formAPIKeyPreference.saveStringData("tenantCode", validateUser_res.getTenantCode());
                                formAPIKeyPreference.saveStringData("utcTime", validateUser_res.getUtcTime());
                                formAPIKeyPreference.saveStringData("count", String.valueOf(validateUser_res.getCount()));
                                formAPIKeyPreference.saveStringData("email", validateUser_res.getEmail());
                            }
                        }
                        // The history load runs on any 200, even when the body was null and no
                        // token was stored.
                        getTrasactionHistory();
                    } else if (statusCode == 401) {
                        // On 401 the screen shows the empty-state message without an alert and
                        // makes no further request.
                        lvReportsForms.setVisibility(View.GONE);
                        txtServiceOrderForms.setVisibility(View.INVISIBLE);
                        txtNoFormMessage.setVisibility(View.VISIBLE);
                        txtNoFormMessage.setText(getResources().getString(R.string.noformreportfound) + " " + SONo + "-" + SOSNo);
                        hide();
                    } else {
                        lvReportsForms.setVisibility(View.GONE);
                        txtServiceOrderForms.setVisibility(View.INVISIBLE);
                        txtNoFormMessage.setVisibility(View.VISIBLE);
                        txtNoFormMessage.setText(getResources().getString(R.string.noformreportfound) + " " + SONo + "-" + SOSNo);
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), response.message()
                                , getResources().getString(R.string.ok), null);
                        hide();
                    }
                }

                @Override
                public void onFailure(Call<ValidateUser_Res> call, Throwable t) {
                    Log.e("Resp Error", t.toString());
                    hide();
                    if (t instanceof IOException)
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), getResources().getString(R.string.IOExceptionMessage)
                                , getResources().getString(R.string.ok), null);
                    else
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), t.getMessage()
                                , getResources().getString(R.string.ok), null);

                }
            });
        } catch (Exception e) {
            hide();
            e.printStackTrace();
            UIHelper.showAlertDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.somethingwrong)
                    , getResources().getString(R.string.ok), null);
        }
    }


    /**
     * Fetches page currentPage of this unit's transaction history and rebuilds the list from it.
     * The overscroll handler, onDownload, validateUser and a token refresh all call it, and
     * isLoading is set for as long as the request is in flight.
     */
    public void getTrasactionHistory() {
        try {
            isLoading = true;
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // The server does the paging: the request carries the page size from AppConstants and
            // the 1-based currentPage.
            GetTransactionHistory_Req req = new GetTransactionHistory_Req(Company, SONo, SOSNo, "1", UnitNo, AppConstants.FormPageSize, currentPage);

            apiService.getTransactionHistory("Bearer " + formAPIKeyPreference.getStringData("jwtToken"), req,
                    SessionHelper.currentSettings.Settings.get("ChecklistFormTemplateName").toString().trim()).enqueue(new Callback<TransactionHistory_Res>() {
                @Override
                public void onResponse(Call<TransactionHistory_Res> call, Response<TransactionHistory_Res> response) {
                    int statusCode = response.code();
                    if (statusCode == 200) {

                        // The field is replaced before the body is checked, so a null body also
                        // clears the rows that clicks would index into.
                        transactionHistory_res = response.body();

                        if (transactionHistory_res == null) {
                            lvReportsForms.setVisibility(View.GONE);
                            txtFormRcordsDetails.setText("");
                            txtFormRcordsDetails.setVisibility(View.GONE);
                            txtServiceOrderForms.setVisibility(View.INVISIBLE);
                            txtNoFormMessage.setVisibility(View.VISIBLE);
                            txtNoFormMessage.setText(getResources().getString(R.string.noformreportfound) + " " + SONo + "-" + SOSNo);
                        } else if (transactionHistory_res.getTransactionHistory() != null && transactionHistory_res.getTransactionHistory().size() > 0) {
                            // A new adapter is built for every page rather than reusing the old
                            // one, so the list always matches transactionHistory_res.
                            adapter = new ChecklistFormReportListAdapter(ChecklistFormsList.this, R.layout.signoffreport_listitem, transactionHistory_res.getTransactionHistory(), SONo, SOSNo);
                            if (txtNoFormMessage.getVisibility() == View.VISIBLE) {
                                txtNoFormMessage.setText("");
                                txtNoFormMessage.setVisibility(View.GONE);
                            }
                            // The header is restored here when an earlier empty result had hidden
                            // it.
                            if (txtServiceOrderForms.getVisibility() != View.VISIBLE) {
                                txtServiceOrderForms.setVisibility(View.VISIBLE);
                                txtServiceOrderForms.setText(getResources().getString(R.string.existingformreportfor).trim() + " " + SONo + " - " + SOSNo);
                            }
                            lvReportsForms.setAdapter(adapter);
                            lvReportsForms.setVisibility(View.VISIBLE);
                            // For example, with a page size of 10, page 3 and 7 rows, firstRecord
                            // = 2 * 10 + 1 = 21 and lastRecord = 2 * 10 + 7 = 27.
                            firstRecord = ((currentPage - 1) * AppConstants.FormPageSize) + 1;
                            lastRecord = ((currentPage - 1) * AppConstants.FormPageSize) + transactionHistory_res.getTransactionHistory().size();
                            // Only a page that actually showed rows becomes shownPage, the value a
                            // later failure rolls back to.
                            shownPage = currentPage;
                            // The total comes from the server as a string and is trimmed and
                            // parsed here; it is the limit the overscroll handler checks before
                            // loading the next page.
                            totalRecords = Integer.parseInt(transactionHistory_res.getTotalTransaction().trim());
                            // The label joins firstRecord, the "to" string, lastRecord, the "of"
                            // string and totalRecords with single spaces.
                            txtFormRcordsDetails.setText(String.format("%s %s %s %s %s", firstRecord, getResources().getString(R.string.to), lastRecord, getResources().getString(R.string.of), totalRecords));
                            txtFormRcordsDetails.setVisibility(View.VISIBLE);

                        } else {
                            lvReportsForms.setVisibility(View.GONE);
                            txtFormRcordsDetails.setText("");
                            txtFormRcordsDetails.setVisibility(View.GONE);
                            txtServiceOrderForms.setVisibility(View.INVISIBLE);
                            txtNoFormMessage.setVisibility(View.VISIBLE);
                            txtNoFormMessage.setText(getResources().getString(R.string.noformreportfound) + " " + SONo + "-" + SOSNo);
                        }
                        hide();
                    } else if (statusCode == 401) {
                        // The token refresh replays this method by name, and the retry sets
                        // isLoading again after the line below clears it.
                        getAccessToken("getTrasactionHistory", 0);
                    } else {
                        lvReportsForms.setVisibility(View.GONE);
                        txtFormRcordsDetails.setText("");
                        txtFormRcordsDetails.setVisibility(View.GONE);
                        txtServiceOrderForms.setVisibility(View.INVISIBLE);
                        txtNoFormMessage.setVisibility(View.VISIBLE);
                        txtNoFormMessage.setText(getResources().getString(R.string.noformreportfound) + " " + SONo + "-" + SOSNo);
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), response.message()
                                , getResources().getString(R.string.ok), null);
                        hide();
                    }
                    isLoading = false;
                }

                @Override
                public void onFailure(Call<TransactionHistory_Res> call, Throwable t) {
                    Log.e("Resp Error", t.toString());
                    hide();
                    // A failed page change leaves the old rows on screen, so the page number and
                    // range go back to the last page actually shown.
                    currentPage = shownPage;
                    if (transactionHistory_res != null && transactionHistory_res.getTransactionHistory() != null && transactionHistory_res.getTransactionHistory().size() > 0) {
                        firstRecord = ((currentPage - 1) * AppConstants.FormPageSize) + 1;
                        lastRecord = ((currentPage - 1) * AppConstants.FormPageSize) + transactionHistory_res.getTransactionHistory().size();
                    }
                    if (t instanceof IOException)
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), getResources().getString(R.string.IOExceptionMessage)
                                , getResources().getString(R.string.ok), null);
                    else
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), t.getMessage()
                                , getResources().getString(R.string.ok), null);
                    isLoading = false;
                }
            });
        } catch (Exception e) {
            hide();
            e.printStackTrace();
            UIHelper.showAlertDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.somethingwrong)
                    , getResources().getString(R.string.ok), null);
            isLoading = false;
        }
    }

    /**
     * Gets a fresh token from genJwtToken, saves the trimmed body as jwtToken, and replays the
     * named request through callParentMethod with the same position. A non-200 answer or a failure
     * only alerts and hides the progress.
     */
    public void getAccessToken(final String methodName, final int position) {
        try {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            apiService.genJwtToken(AppConstants.getTokenRequest(getApplicationContext())).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        String res = response.body();
                        if (formAPIKeyPreference != null) {
                            formAPIKeyPreference.saveStringData("jwtToken", res.trim());
                        }
                        callParentMethod(methodName, position);
                        Log.e("", "");
                    } else {
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), response.message()
                                , getResources().getString(R.string.ok), null);
                        hide();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Resp Error", t.toString());
                    hide();
                    if (t instanceof IOException)
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), getResources().getString(R.string.IOExceptionMessage)
                                , getResources().getString(R.string.ok), null);
                    else
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), t.getMessage()
                                , getResources().getString(R.string.ok), null);
                }
            });
        } catch (Exception e) {
            hide();
            e.printStackTrace();
            UIHelper.showAlertDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.somethingwrong)
                    , getResources().getString(R.string.ok), null);
        }

    }

    /**
     * Matches methodName case-insensitively against six request names. position matters only for
     * downloadReport and getTransactionData, and any other name does nothing.
     */
    public void callParentMethod(String methodName, int position) {
        try {
            if (methodName.equalsIgnoreCase("getTrasactionHistory"))
                getTrasactionHistory();
            else if (methodName.equalsIgnoreCase("downloadReport"))
                downloadReport(position);
            else if (methodName.equalsIgnoreCase("getTransactionData"))
                getTransactionData(position);
            else if (methodName.equalsIgnoreCase("getPreviousTransaction"))
                getPreviousTransaction();
            else if (methodName.equalsIgnoreCase("getTemplate"))
                getTemplate();
            else if (methodName.equalsIgnoreCase("getTemplateList"))
                getTemplateList();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the server for the report files of the submitted transaction at position in the current
     * page. It opens CheckListForm straight away for one file, shows a picker for several, and
     * alerts when there are none.
     */
    public void downloadReport(final int position) {
        try {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

            // The request takes the trimmed transaction id plus the unit, order and segment, with
            // the format fixed to "pdf".
            DownloadReport_Req req = new DownloadReport_Req(transactionHistory_res.getTransactionHistory()
                    .get(position).getTransactionId().trim(), UnitNo, SONo,
                    SOSNo, "", 1, "pdf");

            apiService.downloadReport("Bearer " + formAPIKeyPreference.getStringData("jwtToken"), req,
                    SessionHelper.currentSettings.Settings.get("ChecklistFormTemplateName").toString().trim()).enqueue(new Callback<ArrayList<ReportData_Res>>() {
                @Override
                public void onResponse(Call<ArrayList<ReportData_Res>> call, Response<ArrayList<ReportData_Res>> response) {
                    int statusCode = response.code();
                    if (statusCode == 200) {

                        // Kept in a field so showFilterPopup can reopen the picker later without
                        // asking the server again.
                        downloadReportResp = response.body();

                        if (downloadReportResp != null && downloadReportResp.size() > 0) {
                            if (downloadReportResp.size() > 1) {
                                selectedChecklistIndex = -1;
                                // Same picker flow as showFilterPopup; hide() below runs as soon
                                // as the picker opens, not after a choice.
                                UIHelper.ShowReportListFilter(ChecklistFormsList.this, downloadReportResp, selectedChecklistIndex, new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object op) {
                                        if (op != null) {
                                            selectedChecklistIndex = Integer.valueOf(op.toString());
                                            if (selectedChecklistIndex >= 0) {
                                                isFilterDisplayed = true;
                                                filterPosition = position;
                                                ReportData_Res obj = downloadReportResp.get(selectedChecklistIndex);
                                                String fileName = obj.getFilename().trim();
                                                String fileURL = obj.getFileurl().trim();

                                                if (fileName != null) {
                                                    if (transactionHistory_res.getTransactionHistory() != null && transactionHistory_res.getTransactionHistory().size() > 0 && (transactionHistory_res.getTransactionHistory().get(position).getReportName() == null || transactionHistory_res.getTransactionHistory().get(position).getReportName().size() <= 0)) {
                                                        transactionHistory_res.getTransactionHistory().get(position).getReportName().add(fileName);
                                                    }
                                                    String externalRootDir = android.os.Environment.getExternalStorageDirectory().toString();
                                                    File dir = new File(externalRootDir, AppConstants.InternalCheckListFormDirectory.replace("{SO}",SONo).replace("{SOS}", SOSNo));

                                                    File file = new File(dir, fileName);
                                                    if (!haveNetworkConnection() && !file.exists()) {
                                                        isFilterDisplayed = false;
                                                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                                                    } else {
                                                        Intent intent = new Intent(ChecklistFormsList.this, CheckListForm.class);
                                                        intent.putExtra("caller", "existing");
                                                        intent.putExtra("ServiceOrderNo", SONo);
                                                        intent.putExtra("ServiceOrderSegmentNo", SOSNo);
                                                        intent.putExtra("UnitNo", UnitNo);
                                                        intent.putExtra("Company", Company);
                                                        intent.putExtra("FileUrl", fileURL);
                                                        intent.putExtra("FileName", fileName);
                                                        intent.putExtra("FileFound", file.exists());
                                                        intent.putExtra("TemplateName", transactionHistory_res.getTransactionHistory().get(position).getTemplateName());
                                                        intent.putExtra("isSingleReport", false);
                                                        startActivity(intent);
                                                    }
                                                }
                                            } else {
                                                isFilterDisplayed = false;
                                                UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.information), getResources().getString(R.string.report_unavailable)
                                                        , getResources().getString(R.string.ok), null);
                                            }
                                        } else {
                                            isFilterDisplayed = false;
                                            UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.information), getResources().getString(R.string.report_unavailable)
                                                    , getResources().getString(R.string.ok), null);
                                        }
                                    }
                                }, new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object op) {
                                        selectedChecklistIndex = -1;
                                        isFilterDisplayed = false;
                                    }
                                }, true, SONo, SOSNo);

                            }else{
                                // With exactly one report there is no picker to reopen, so
                                // onRefresh is told not to show one.
                                isFilterDisplayed = false;
                                ReportData_Res obj = downloadReportResp.get(0);
                                String fileName = obj.getFilename().trim();
                                String fileURL = obj.getFileurl().trim();

                                if (fileName != null) {
                                    if (transactionHistory_res.getTransactionHistory() != null && transactionHistory_res.getTransactionHistory().size() > 0 && (transactionHistory_res.getTransactionHistory().get(position).getReportName() == null || transactionHistory_res.getTransactionHistory().get(position).getReportName().size() <= 0)) {
                                        transactionHistory_res.getTransactionHistory().get(position).getReportName().add(fileName);
                                    }
                                    String externalRootDir = android.os.Environment.getExternalStorageDirectory().toString();
                                    File dir = new File(externalRootDir, AppConstants.InternalCheckListFormDirectory.replace("{SO}", SONo).replace("{SOS}", SOSNo));

                                    File file = new File(dir, fileName);
                                    if (!haveNetworkConnection() && !file.exists()) {
                                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                                    } else {
                                        Intent intent = new Intent(ChecklistFormsList.this, CheckListForm.class);
                                        intent.putExtra("caller", "existing");
                                        intent.putExtra("ServiceOrderNo", SONo);
                                        intent.putExtra("ServiceOrderSegmentNo", SOSNo);
                                        intent.putExtra("UnitNo", UnitNo);
                                        intent.putExtra("Company", Company);
                                        intent.putExtra("FileUrl", fileURL);
                                        intent.putExtra("FileName", fileName);
                                        intent.putExtra("FileFound", file.exists());
                                        intent.putExtra("TemplateName", transactionHistory_res.getTransactionHistory().get(position).getTemplateName());
                                        intent.putExtra("isSingleReport", false);
                                        startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.information), getResources().getString(R.string.report_unavailable)
                                    , getResources().getString(R.string.ok), null);
                        }
                        hide();
                        Log.e("", "");
                    } else if (statusCode == 401) {
                        getAccessToken("downloadReport", position);
                    } else {

                        // Error bodies are read as JSON. errorBody().string() can be read only
                        // once, so it is parsed straight away, and a body that is not JSON lands
                        // in the catch blocks with a generic alert.
                        try {
                            JsonParser parser = new JsonParser();
                            try {
                                if (null != response.errorBody()) {
                                    JsonObject errorBodyObj = parser.parse(response.errorBody().string()).getAsJsonObject();
                                    String errorCode = "0", errorDescription = "0";
                                    // JsonElement.toString() returns JSON text, so a string value
                                    // keeps its quotes. Quotes are removed from the description
                                    // but not from the code, which means a numeric ErrorCode of
                                    // 888 matches the check below.
                                    if (errorBodyObj.has("ErrorCode") && errorBodyObj.get("ErrorCode").toString().trim() != null) {
                                        errorCode = errorBodyObj.get("ErrorCode").toString().trim();
                                    }
                                    if (errorBodyObj.has("ErrorDescription") && errorBodyObj.get("ErrorDescription").toString().trim() != null) {
                                        errorDescription = errorBodyObj.get("ErrorDescription").toString().trim().replace("\"","");
                                    }
                                    // Code 888, or a description equal to the IDMDown string,
                                    // shows an information dialog instead of an error.
                                    if (errorCode.equalsIgnoreCase("888") || errorDescription.equalsIgnoreCase(getResources().getString(R.string.IDMDown))) {
                                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.information), AppConstants.convertBDEMessage(ChecklistFormsList.this,
                                                errorDescription), getResources().getString(R.string.ok), null);
                                    } else {
                                        // The message shown is the converted description when it
                                        // is non-empty, otherwise the HTTP reason phrase,
                                        // otherwise the generic something-wrong text.
                                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), errorDescription != null && !errorDescription.equalsIgnoreCase("") ? AppConstants.convertBDEMessage(ChecklistFormsList.this,
                                                errorDescription) : (response.message() != null && !response.message().equalsIgnoreCase("")) ? response.message()
                                                : getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
                                    }


                                } else {
                                    UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), (response.message() != null && !response.message().equalsIgnoreCase("")) ? response.message()
                                            : getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), (response.message() != null && !response.message().equalsIgnoreCase("")) ? response.message()
                                        : getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), (response.message() != null && !response.message().equalsIgnoreCase("")) ? response.message()
                                        : getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), (response.message() != null && !response.message().equalsIgnoreCase("")) ? response.message()
                                    : getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
                        }
                        hide();
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<ReportData_Res>> call, Throwable t) {
                    Log.e("Resp Error", t.toString());
                    hide();
                    if (t instanceof IOException)
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), getResources().getString(R.string.IOExceptionMessage)
                                , getResources().getString(R.string.ok), null);
                    else
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), t.getMessage()
                                , getResources().getString(R.string.ok), null);
                }
            });
        } catch (Exception e) {
            hide();
            e.printStackTrace();
            UIHelper.showAlertDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.somethingwrong)
                    , getResources().getString(R.string.ok), null);
        }
    }

    /**
     * Fetches the saved answers of the unsubmitted transaction at position and opens
     * ChecklistFormTabActivity with them; a null body opens nothing.
     */
    public void getTransactionData(final int position) {
        try {

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

            // The transaction id and first report name go into preferences before the request, so
            // they are already stored when the tab activity starts; a blank id is stored as "0".
            if (transactionHistory_res.getTransactionHistory().get(position).getTransactionId() != null && !transactionHistory_res.getTransactionHistory().get(position).getTransactionId().equalsIgnoreCase("")) {
                formAPIKeyPreference.saveStringData("transactionID", transactionHistory_res.getTransactionHistory().get(position).getTransactionId());
            } else {
                formAPIKeyPreference.saveStringData("transactionID", "0");
            }

            if (transactionHistory_res.getTransactionHistory().get(position).getReportName() != null && transactionHistory_res.getTransactionHistory().get(position).getReportName().size() > 0) {
                formAPIKeyPreference.saveStringData("reportName", transactionHistory_res.getTransactionHistory().get(position).getReportName().get(0));
            }

            GetTransactionData_Req req = new GetTransactionData_Req(transactionHistory_res.getTransactionHistory()
                    .get(position).getTransactionId().trim());

            apiService.getTransactionData("Bearer " + formAPIKeyPreference.getStringData("jwtToken"), req,
                    SessionHelper.currentSettings.Settings.get("ChecklistFormTemplateName").toString().trim()).enqueue(new Callback<GetTransactionData_Res>() {
                @Override
                public void onResponse(Call<GetTransactionData_Res> call, Response<GetTransactionData_Res> response) {
                    int statusCode = response.code();
                    if (statusCode == 200) {

                        getTransactionData_Res = response.body();

                        if (getTransactionData_Res != null) {
                            try {
                                // The response object is put into the intent under QuestionInfo,
                                // and the caller tag names its type, the same pattern
                                // getPreviousTransaction and getTemplate use.
                                Intent intent = new Intent(getApplicationContext(), ChecklistFormTabActivity.class);
                                intent.putExtra("ServiceOrderNo", SONo);
                                intent.putExtra("ServiceOrderSegmentNo", SOSNo);
                                intent.putExtra("UnitNo", UnitNo);
                                intent.putExtra("Company",Company);
                                intent.putExtra("QuestionInfo", getTransactionData_Res);
                                intent.putExtra("caller", "GetTransactionData_Res");
                                startActivity(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        hide();
                        Log.e("", "");
                    } else if (statusCode == 401) {
                        getAccessToken("getTransactionData", position);

                    } else {
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), response.message()
                                , getResources().getString(R.string.ok), null);
                        hide();
                    }
                }

                @Override
                public void onFailure(Call<GetTransactionData_Res> call, Throwable t) {
                    Log.e("Resp Error", t.toString());
                    hide();
                    if (t instanceof IOException)
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), getResources().getString(R.string.IOExceptionMessage)
                                , getResources().getString(R.string.ok), null);
                    else
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), t.getMessage()
                                , getResources().getString(R.string.ok), null);
                }
            });
        } catch (Exception e) {
            hide();
            e.printStackTrace();
            UIHelper.showAlertDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.somethingwrong)
                    , getResources().getString(R.string.ok), null);
        }
    }

    /**
     * Asks whether a transaction already exists for the chosen template on this order. If one
     * does, the user picks continue, reuse or new; otherwise a blank template is loaded through
     * getTemplate.
     */
    public void getPreviousTransaction() {
        try {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // template_id must have been saved by the template picker first; the other arguments
            // are fixed values plus this order's identifiers.
            GetPreviousTransaction_Req req = new GetPreviousTransaction_Req("1", formAPIKeyPreference.getStringData("template_id"), "", "0", Company, "1", "", "", SONo, SOSNo, UnitNo);
            apiService.getPreviousTransaction("Bearer " + formAPIKeyPreference.getStringData("jwtToken"), req,
                    SessionHelper.currentSettings.Settings.get("ChecklistFormTemplateName").toString().trim()).enqueue(new Callback<GetPreviousTransaction_Res>() {
                @Override
                public void onResponse(Call<GetPreviousTransaction_Res> call, Response<GetPreviousTransaction_Res> response) {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        final GetPreviousTransaction_Res getPreviousTransaction_Res = response.body();
                        btnGenerateForms.setEnabled(true);
                        btnGenerateForms.setAlpha(1f);
                        if (getPreviousTransaction_Res != null) {

                            // The dialog appears only when both IsSubmitted and TemplateInfo are
                            // present; otherwise the flow goes straight to a new form, and
                            // progress stays shown until getTemplate hides it.
                            if (getPreviousTransaction_Res.getIsSubmitted() != null && getPreviousTransaction_Res.getTemplateInfo() != null) {
                                // An unsubmitted previous transaction ("0") gets the continue
                                // label, and any other value gets the reuse label.
                                UIHelper.ShowFormConfirmation(ChecklistFormsList.this, getPreviousTransaction_Res.getIsSubmitted().equalsIgnoreCase("0") ?
                                        getResources().getString(R.string.dialog_continue) : getResources().getString(R.string.dialog_reuse), new ICallBackHelper() {
                                    // Continue and reuse open the same activity with the previous
                                    // response and differ only in the action extra.
                                    @Override
                                    public void callBack(Object op) {
                                        try {
                                            Intent intent = new Intent(getApplicationContext(), ChecklistFormTabActivity.class);
                                            intent.putExtra("ServiceOrderNo", SONo);
                                            intent.putExtra("ServiceOrderSegmentNo", SOSNo);
                                            intent.putExtra("UnitNo", UnitNo);
                                            intent.putExtra("Company",Company);
                                            intent.putExtra("QuestionInfo", getPreviousTransaction_Res);
                                            intent.putExtra("caller", "GetPreviousTransaction_Res");
                                            intent.putExtra("action", "Continue");
                                            startActivity(intent);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                }, new ICallBackHelper() {
                                            @Override
                                            public void callBack(Object op) {
                                                try {
                                                    Intent intent = new Intent(getApplicationContext(), ChecklistFormTabActivity.class);
                                                    intent.putExtra("ServiceOrderNo", SONo);
                                                    intent.putExtra("ServiceOrderSegmentNo", SOSNo);
                                                    intent.putExtra("UnitNo", UnitNo);
                                                    intent.putExtra("Company",Company);
                                                    intent.putExtra("QuestionInfo", getPreviousTransaction_Res);
                                                    intent.putExtra("caller", "GetPreviousTransaction_Res");
                                                    intent.putExtra("action", "Reuse");
                                                    startActivity(intent);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        },
                                        new ICallBackHelper() {
                                            // Choosing a new form starts getTemplate; show() is
                                            // needed because progress was hidden once the dialog
                                            // opened.
                                            @Override
                                            public void callBack(Object op) {
                                                show();
                                                getTemplate();
                                            }
                                        }, getPreviousTransaction_Res.getIsSubmitted().toString().trim()
                                );
                                hide();
                            } else {
                                getTemplate();
                            }
                        } else {
                            // A null body ends the flow with nothing opened and no alert.
                            hide();
                        }
                        Log.e("", "");
                    } else if (statusCode == 401) {
                        // After the refresh, template_id is read again from preferences, so the
                        // replay uses the same template.
                        getAccessToken("getPreviousTransaction", 0);
                    } else {
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), response.message()
                                , getResources().getString(R.string.ok), null);
                        hide();
                        btnGenerateForms.setEnabled(true);
                        btnGenerateForms.setAlpha(1f);
                    }
                }

                @Override
                public void onFailure(Call<GetPreviousTransaction_Res> call, Throwable t) {
                    Log.e("Resp Error", t.toString());
                    hide();
                    if (t instanceof IOException)
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), getResources().getString(R.string.IOExceptionMessage)
                                , getResources().getString(R.string.ok), null);
                    else
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), t.getMessage()
                                , getResources().getString(R.string.ok), null);
                    btnGenerateForms.setEnabled(true);
                    btnGenerateForms.setAlpha(1f);
                }
            });
        } catch (Exception e) {
            hide();
            e.printStackTrace();
            UIHelper.showAlertDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.somethingwrong)
                    , getResources().getString(R.string.ok), null);
            btnGenerateForms.setEnabled(true);
            btnGenerateForms.setAlpha(1f);
        }
    }

    /**
     * Loads the blank template for the saved template_id and opens ChecklistFormTabActivity with
     * action "New"; a null body opens nothing.
     */
    public void getTemplate() {
        try {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            GetTemplate_Req req = new GetTemplate_Req(formAPIKeyPreference.getStringData("template_id"), Company, SONo, SOSNo, "1", UnitNo);
            apiService.getTemplate("Bearer " + formAPIKeyPreference.getStringData("jwtToken"), req,
                    SessionHelper.currentSettings.Settings.get("ChecklistFormTemplateName").toString().trim()).enqueue(new Callback<GetTemplate_Res>() {
                @Override
                public void onResponse(Call<GetTemplate_Res> call, Response<GetTemplate_Res> response) {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        GetTemplate_Res getTemplate_Res = response.body();
                        if (getTemplate_Res != null) {
                            try {
                                Intent intent = new Intent(getApplicationContext(), ChecklistFormTabActivity.class);
                                intent.putExtra("ServiceOrderNo", SONo);
                                intent.putExtra("ServiceOrderSegmentNo", SOSNo);
                                intent.putExtra("UnitNo", UnitNo);
                                intent.putExtra("Company",Company);
                                intent.putExtra("QuestionInfo", getTemplate_Res);
                                intent.putExtra("caller", "GetTemplate_Res");
                                intent.putExtra("action", "New");
                                startActivity(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        hide();
                        Log.e("", "");
                    } else if (statusCode == 401) {
                        // The replay reads template_id from preferences again, so it uses the same
                        // template.
                        getAccessToken("getTemplate", 0);
                    } else {
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), response.message()
                                , getResources().getString(R.string.ok), null);
                        hide();
                    }
                }

                @Override
                public void onFailure(Call<GetTemplate_Res> call, Throwable t) {
                    Log.e("Resp Error", t.toString());
                    hide();
                    if (t instanceof IOException)
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), getResources().getString(R.string.IOExceptionMessage)
                                , getResources().getString(R.string.ok), null);
                    else
                        UIHelper.showAlertDialog(ChecklistFormsList.this, getResources().getString(R.string.error), t.getMessage()
                                , getResources().getString(R.string.ok), null);
                }
            });
        } catch (Exception e) {
            hide();
            e.printStackTrace();
            UIHelper.showAlertDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.somethingwrong)
                    , getResources().getString(R.string.ok), null);
        }
    }

}
