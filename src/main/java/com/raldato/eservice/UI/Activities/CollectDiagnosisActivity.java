/*
 * Runs a non-dismissable screen where the user picks one error type from a fixed list and types a
 * comment, then gathers diagnostics and hands them to an email app. Item clicks update the shared
 * selection state (lastCheckedPosition and strErrorType), and the Send button checks that state
 * before starting the background task. The task copies the app database files and zips the log
 * directory on a worker thread, collecting FileProvider URIs. Its result goes to sendDiagnosis,
 * which opens an email chooser. The screen closes when that chooser returns.
 */
package com.raldato.eservice.UI.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.CollectDiagnosisAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.ExtendedEditText;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectDiagnosisActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the email chooser; onActivityResult finishes the screen only when this code
     * comes back.
     */
    public final static int DIAGNOSE_ERROR_CODE = 1001;
    private AppCompatTextView txtTitle, txtErrorListHeader;
    private RecyclerView recyclerView;
    private AppCompatButton btnCancel, btnSend;
    private AppCompatImageView btnClose;
    private CollectDiagnosisAdapter collectDiagnosisAdapter;
    /**
     * One map per list row, holding "issueItem" (the text shown and sent) and
     * "lastClickedPosition" (the row's own index when selected, -1 otherwise). The adapter
     * receives this same list, so changes made here show after notifyDataSetChanged.
     */
    private ArrayList<Map<Object, Object>> collectDiagnosysItems;

    /**
     * Fonts are fetched from the preload helper as fields are initialised, before onCreate runs,
     * so the helper must already be usable by then.
     */
    public Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);

    private ExtendedEditText edtEnterComments;
    /**
     * Index of the selected row, or -1 when none is selected; at most one row is selected at a
     * time.
     */
    public int lastCheckedPosition = -1;
    /**
     * Text of the selected error type; empty means nothing is selected, and the Send check relies
     * on that.
     */
    private String strErrorType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_diagnosis);
        // Touches outside the window do not close the screen, so only Cancel, Close or a returned
        // chooser end it.
        setFinishOnTouchOutside(false);
        // initViews must run first because it finds the views and builds collectDiagnosysItems,
        // which ApplyStyle and BindingData both use.
        initViews();
        ApplyStyle();
        BindingData();
    }

    /**
     * Builds the adapter over the item list and adds a click handler that toggles a single
     * selection.
     */
    private void BindingData() {
        collectDiagnosisAdapter = new CollectDiagnosisAdapter(this, collectDiagnosysItems);
        recyclerView.setAdapter(collectDiagnosisAdapter);

        if (collectDiagnosisAdapter != null) {
            collectDiagnosisAdapter.setOnItemClickListener(new CollectDiagnosisAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {

                    if (collectDiagnosysItems == null || collectDiagnosysItems.size() <= 0) {
                        return;
                    }
                    // A position of -1 is passed when the clicked row has no valid adapter
                    // position, so it is ignored.
                    if (position == -1) {
                        return;
                    }

                    edtEnterComments.clearFocus();

                    // The clicked row is marked first and the earlier selection is cleared
                    // afterwards. When the same row is clicked twice, the clear overwrites the new
                    // mark, and that is how deselection works.
                    collectDiagnosysItems.get(position).remove("lastClickedPosition");
                    collectDiagnosysItems.get(position).put("lastClickedPosition", position);

                    // Clicking the already selected item deselects it
                    if (lastCheckedPosition != -1) {
                        collectDiagnosysItems.get(lastCheckedPosition).remove("lastClickedPosition");
                        collectDiagnosysItems.get(lastCheckedPosition).put("lastClickedPosition", -1);
                        if (lastCheckedPosition == position) {
                            position = -1;
                        }
                    }

                    lastCheckedPosition = position;
                    if (position != -1) {
                        // The stored row text becomes the error type used in the validation check
                        // and in the email body.
                        strErrorType = collectDiagnosysItems.get(position).get("issueItem").toString();
                    } else {
                        strErrorType = "";
                    }

                    // A full refresh is needed because two rows can change state at once: the new
                    // one and the old one.
                    collectDiagnosisAdapter.notifyDataSetChanged();

                }
            });
        }
    }

    private void ApplyStyle() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtErrorListHeader.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnCancel.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSend.setTypeface(tf_HELVETICA_45_LIGHT);
        edtEnterComments.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    private void initViews() {
        txtTitle = findViewById(R.id.txtTitle);
        txtErrorListHeader = findViewById(R.id.txtErrorListHeader);
        btnCancel = findViewById(R.id.btnCancel);
        btnClose = findViewById(R.id.btnClose);
        btnCancel.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);
        edtEnterComments = findViewById(R.id.edtEnterComments);
        recyclerView = findViewById(R.id.recyclerView);
        // Nested scrolling is disabled so the list scrolls along with its parent layout rather
        // than on its own.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Seven fixed rows are added in display order. Only the first uses a literal string; the
        // rest come from string resources, so their text follows the device locale.
        collectDiagnosysItems = new ArrayList<>();

        Map<Object, Object> collectDiagnosisMap = new HashMap<>();
        collectDiagnosisMap.put("issueItem", "RECORDEXISTS");
        collectDiagnosisMap.put("lastClickedPosition", -1);
        collectDiagnosysItems.add(collectDiagnosisMap);

        Map<Object, Object> collectDiagnosisMap1 = new HashMap<>();
        collectDiagnosisMap1.put("issueItem", getResources().getString(R.string.somethingwrong));
        collectDiagnosisMap1.put("lastClickedPosition", -1);
        collectDiagnosysItems.add(collectDiagnosisMap1);

        Map<Object, Object> collectDiagnosisMap2 = new HashMap<>();
        collectDiagnosisMap2.put("issueItem", getResources().getString(R.string.IDMDownError_try_later));
        collectDiagnosisMap2.put("lastClickedPosition", -1);
        collectDiagnosysItems.add(collectDiagnosisMap2);

        Map<Object, Object> collectDiagnosisMap3 = new HashMap<>();
        collectDiagnosisMap3.put("issueItem", getResources().getString(R.string.BDEDownMsg));
        collectDiagnosisMap3.put("lastClickedPosition", -1);
        collectDiagnosysItems.add(collectDiagnosisMap3);

        Map<Object, Object> collectDiagnosisMap4 = new HashMap<>();
        collectDiagnosisMap4.put("issueItem", getResources().getString(R.string.app_is_getting_crash));
        collectDiagnosisMap4.put("lastClickedPosition", -1);
        collectDiagnosysItems.add(collectDiagnosisMap4);

        Map<Object, Object> collectDiagnosisMap5 = new HashMap<>();
        collectDiagnosisMap5.put("issueItem", getResources().getString(R.string.app_is_getting_freeze));
        collectDiagnosisMap5.put("lastClickedPosition", -1);
        collectDiagnosysItems.add(collectDiagnosisMap5);

        Map<Object, Object> collectDiagnosisMap6 = new HashMap<>();
        collectDiagnosisMap6.put("issueItem", getResources().getString(R.string.others));
        collectDiagnosisMap6.put("lastClickedPosition", -1);
        collectDiagnosysItems.add(collectDiagnosisMap6);
    }

    @Override
    public void onClick(View v) {
        // Cancel and Close both only finish the screen, so nothing is sent.
        switch (v.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnSend:
                try {

                    // The checks run in order: error type first, then a trimmed comment. A comment
                    // of only spaces counts as empty. The task starts only when both are present.
                    if (TextUtils.isEmpty(strErrorType)) {
                        Toast.makeText(this, getResources().getString(R.string.please_select_error_type), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(edtEnterComments.getText().toString().trim())) {
                        Toast.makeText(this, getResources().getString(R.string.please_enter_action_details), Toast.LENGTH_SHORT).show();
                    } else {
                        // A new task object is created for each send, because an AsyncTask
                        // instance can be executed only once.
                        new DBFetchFile().execute();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the attachment list off the UI thread. show() and hide() bracket the work on the UI
     * thread, and the result is passed to sendDiagnosis.
     */
    private class DBFetchFile extends AsyncTask<Void, Void, ArrayList<Uri>> {
        @Override
        protected void onPreExecute() {
            show();
            // Clearing the directory here, on the UI thread before the copy starts, stops copies
            // from an earlier run being attached again.
            File diagnosisDir = new File(AppConstants.DiagnosisDirectory);
            if (diagnosisDir.exists()) {
                AppConstants.deleteRecursive(diagnosisDir);
            }
        }

        @Override
        protected ArrayList<Uri> doInBackground(Void... strings) {
            ArrayList<Uri> uris = new ArrayList<>();
            File diagnosisDir = null;
            try {
                diagnosisDir = new File(AppConstants.DiagnosisDirectory);
                if (!diagnosisDir.exists()) {
                    diagnosisDir.mkdirs();
                }
                // The main database plus the WAL-mode side files (-shm, -wal) are copied, so the
                // copy also holds changes not yet written back into eforms.db.
                ArrayList<String> dbFileNames = new ArrayList<>();
                dbFileNames.add("eService");
                dbFileNames.add("eforms.db");
                dbFileNames.add("eforms.db-shm");
                dbFileNames.add("eforms.db-wal");

                // Copy the app databases into the diagnosis directory so they can be attached
                for (String fileName : dbFileNames) {
                    FileInputStream in = null;
                    FileOutputStream out = null;
                    try {
                        // Each file is read from a fixed path under the app's databases folder. A
                        // missing file is skipped, and a failed copy is logged so the loop moves
                        // on to the next file.
                        File dbFile = new File("/data/data/com.raldato.eservice/databases/" + fileName);
                        File copiedDBFile = new File(AppConstants.DiagnosisDirectory, fileName);

                        if (dbFile.exists()) {
                            if (copiedDBFile.exists()) {
                                copiedDBFile.delete();
                            }
                            in = new FileInputStream(dbFile);
                            out = new FileOutputStream(copiedDBFile);
                            byte[] buffer = new byte[1024];
                            int read;
                            // Copies in 1 KB chunks until read returns -1 at end of stream; each
                            // pass writes only the bytes read.
                            while ((read = in.read(buffer)) > 0) {
                                out.write(buffer, 0, read);
                            }
                            out.flush();
                            if (copiedDBFile.exists()) {
                                // The URI uses the app's FileProvider authority, so the email app
                                // can read the file without direct file access.
                                uris.add(FileProvider.getUriForFile(CollectDiagnosisActivity.this, "com.raldato.eservice.provider", copiedDBFile));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Both streams are closed for every file, including when a copy throws
                        // partway through.
                        try {
                            if (in != null) {
                                in.close();
                            }
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The zip step runs in its own try block, so a failure while copying databases does
            // not stop the logs from being attached. The directory is created again in case the
            // copy step failed before making it.
            try {
                diagnosisDir = new File(AppConstants.DiagnosisDirectory);
                if (!diagnosisDir.exists()) {
                    diagnosisDir.mkdirs();
                }

                File zipFile = new File(AppConstants.DiagnosisDirectory, AppConstants.getZipFileName());
                ArrayList<String> filesToBeAddedInZIP = AppConstants.getAllFiles(AppConstants.LogsDirectory);

                // The zip is attached only when zipping reports success and the file exists, so a
                // failed zip leaves only the database URIs.
                if (AppConstants.zip(filesToBeAddedInZIP, zipFile.getAbsolutePath())) {
                    if (zipFile.exists()) {
                        uris.add(FileProvider.getUriForFile(CollectDiagnosisActivity.this, "com.raldato.eservice.provider", zipFile));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return uris;
        }

        @Override
        protected void onPostExecute(ArrayList<Uri> uris) {
            hide();
            try {
                // When no file could be copied or zipped, no email is started and the screen stays
                // open with the progress indicator hidden.
                if (uris != null && uris.size() > 0) {
                    sendDiagnosis(uris);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendDiagnosis(ArrayList<Uri> uris) {
        try {
            String[] emailRecipients = new String[]{"diagnosis@vendor.example"};
            String[] cc = new String[]{"developer@vendor.example", "qa@vendor.example"};

            // Example: with a dealer code "abc", the subject is the employee number, the fixed
            // title, then "ABC" and the environment in parentheses. Without a dealer code, only
            // the parenthesised environment follows the title.
            String subject = "";
            if (!TextUtils.isEmpty(SessionHelper.getDealerCode())) {
                subject = SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo") + " - eServiceTech Diagnosis - " + SessionHelper.getDealerCode().toUpperCase() + "(" + CDHelper.getAppEnvironment() + ")";
            } else {
                subject = SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo") + " - eServiceTech Diagnosis - " + "(" + CDHelper.getAppEnvironment() + ")";
            }

            Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.setType("vnd.android.cursor.dir/email");

            if (uris != null && uris.size() > 0) {
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                // The read and write grant flags let the chosen email app open the content URIs
                // attached in EXTRA_STREAM.
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emailRecipients);
            emailIntent.putExtra(Intent.EXTRA_CC, cc);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, getEmailBody());
            // Started for result so that returning from the chooser, whether sent or cancelled,
            // leads to onActivityResult and closes the screen.
            startActivityForResult(Intent.createChooser(emailIntent, "Send email..."), DIAGNOSE_ERROR_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("onActivityResult", "onActivityResult:  requestCode " + requestCode + " requestCode" + requestCode + " data " + data);
        switch (requestCode) {
            case 0:

                break;
            case DIAGNOSE_ERROR_CODE:
                // Finishes whatever the result code was, since email apps do not reliably report
                // whether a message was sent.
                finish();
                break;
        }
    }

    @Override
    public String getEmailBody() {
        StringBuilder emailContent = new StringBuilder();

        try {
            emailContent.append("Hi," + "\n");
            emailContent.append("\n");
            emailContent.append("eServiceTech Diagnosis Details :" + "\n");
            emailContent.append("• " + "Error Type : " + strErrorType + "\n");
            emailContent.append("• " + "Comments : " + edtEnterComments.getText().toString().trim() + "\n");
            emailContent.append("• " + "User : " + SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNameWithNo").toString() + "\n");
            emailContent.append("• " + "Company : " + SessionHelper.getCredentials().getCompany() + "\n");
            emailContent.append("• " + "Service Center : " + SessionHelper.getCredentials().getServiceCenterKey() + "\n");
            emailContent.append("• " + "Service URL : " + CDHelper.whatsTheBaseURLString() + "\n");
            emailContent.append("• " + getString(R.string.appversion) + "\n");

            String model = "";
            try {
                // If reading device build details throws, the error is logged through the app
                // logger and "N.A." is used so the body is still complete.
                model = Build.BRAND + " " + Build.MODEL + " - " + "Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
            } catch (Exception e) {

                e.printStackTrace();
                EETLog.error(this,
                        LogConstants.logDetails(e,
                                LogConstants.LOG_LEVEL.ERROR.toString(),
                                LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);

                model = "N.A.";
            }
            emailContent.append("• " + "Device Info : " + model + "\n");
            emailContent.append("• " + "Device Resolution : " + AppConstants.getScreenResolution(this) + "(pixels) " + AppConstants.getScreenResolutionDP(this) + "(logical)");
        } catch (Exception e) {
            // On any other failure the body is returned with only the lines appended before the
            // error.
            e.printStackTrace();
        }
        return emailContent.toString();

    }

    @Override
    protected boolean useToolbar() {
        // Returns false so the base activity does not set up a toolbar for this screen.
        return false;
    }

}
