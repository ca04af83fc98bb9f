/*
 * Shows a full-screen dialog where the user picks one issue type from a fixed list and types
 * comments, then gathers a copy of the app database and a zip of the log files and opens an email
 * chooser with them attached. onCreateView runs initViews, which finds the views and builds the
 * issue list, then ApplyStyle, then BindingData, which wires row taps. Row taps set
 * lastCheckedPosition and strErrorType, which the Send check and getEmailBody both read. Send
 * starts DBFetchFile, which builds the attachments off the UI thread and hands them to
 * sendDiagnosis, which uses getEmailBody for the message text.
 */
package com.raldato.eservice.UI.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.BaseActivity;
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

/** Show Collect Diagnosis form*/
public class CollectDiagnosisDialog  extends DialogFragment implements View.OnClickListener{

    /**
     * Request code passed with the chooser to startActivityForResult in sendDiagnosis.
     */
    public static final  int DIAGNOSE_ERROR_CODE = 1001;
    private AppCompatTextView txtTitle, txtErrorListHeader;
    private AppCompatButton btnBack,btnCancel, btnSend;
    /**
     * Each map holds the row's display text under "issueItem" and, under "lastClickedPosition",
     * the row's own index while selected or -1 otherwise; the adapter is given this same list
     * instance, so edits here appear after notifyDataSetChanged.
     */
    private ArrayList<Map<Object, Object>> collectDiagnosysItems;
    private CollectDiagnosisAdapter collectDiagnosisAdapter;
    private RecyclerView recyclerView;
    private ExtendedEditText edtEnterComments;
    /**
     * Both typefaces are fetched from the shared font cache when the fragment instance is
     * constructed, before any view exists.
     */
    public Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    /**
     * Index of the selected row, or -1 when none is selected; the tap handler keeps at most one
     * row selected.
     */
    public int lastCheckedPosition = -1;
    /**
     * Text of the selected issue, or empty when nothing is selected; Send refuses to continue
     * while this is empty.
     */
    private String strErrorType="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_collect_diagnosis, container, false);
        // Makes the dialog itself non-cancelable, so Dialog's default back handling and outside
        // touches do not dismiss it.
        this.getDialog().setCancelable(false);

        // initViews must run first because ApplyStyle and BindingData use the views and the list
        // it creates.
        initViews(rootView);
        ApplyStyle();
        BindingData();
        return rootView;
    }

    /**
     * Builds the adapter over collectDiagnosysItems and handles taps as a single-choice toggle,
     * keeping the per-row flags, lastCheckedPosition and strErrorType in step.
     */
    private void BindingData() {

        collectDiagnosisAdapter = new CollectDiagnosisAdapter(getActivity(), collectDiagnosysItems);
        recyclerView.setAdapter(collectDiagnosisAdapter);

        if (collectDiagnosisAdapter != null) {
            collectDiagnosisAdapter.setOnItemClickListener(new CollectDiagnosisAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Taps are ignored while the list is empty or when the adapter reports
                    // position -1.
                    if (collectDiagnosysItems != null && collectDiagnosysItems.size() > 0) {
                        if (position != -1) {
                            // Drops focus from the comment box so the tap is not taken as editing.
                            edtEnterComments.clearFocus();
                            collectDiagnosysItems.get(position).remove("lastClickedPosition");
                            // Marks the tapped row with its own index; if that row was already
                            // selected, the block below resets it to -1.
                            collectDiagnosysItems.get(position).put("lastClickedPosition", position);
                            if (lastCheckedPosition != -1) {
                                collectDiagnosysItems.get(lastCheckedPosition).remove("lastClickedPosition");
                                collectDiagnosysItems.get(lastCheckedPosition).put("lastClickedPosition", -1);

                                // tapping the selected item again deselects it
                                if (lastCheckedPosition == position) {
                                    position = -1;
                                }
                            }
                            // Example: with nothing selected, tapping row 2 sets last to 2;
                            // tapping row 4 then flags row 4, resets row 2 and sets last to 4;
                            // tapping row 4 again resets it and leaves last at -1 with an empty
                            // strErrorType.
                            lastCheckedPosition = position;
                            if(lastCheckedPosition!=-1)
                            strErrorType=collectDiagnosysItems.get(lastCheckedPosition).get("issueItem").toString();
                            else
                            strErrorType="";
                            // A full refresh is used because up to two rows change at once.
                            collectDiagnosisAdapter.notifyDataSetChanged();
                        }
                    }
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

    /**
     * Finds the views, sends the three button clicks to onClick, sets a vertical list layout and
     * fills the issue list.
     */
    private void initViews(View rootview) {
        txtTitle=(AppCompatTextView) rootview.findViewById(R.id.txtTitle);
        txtErrorListHeader=(AppCompatTextView) rootview.findViewById(R.id.txtErrorListHeader);
        btnBack=(AppCompatButton) rootview.findViewById(R.id.asdbtnBack) ;
        btnBack.setOnClickListener(this);
        btnCancel=(AppCompatButton) rootview.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnSend=(AppCompatButton) rootview.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);
        edtEnterComments=(ExtendedEditText) rootview.findViewById(R.id.edtEnterComments);
        recyclerView = (RecyclerView) rootview.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Row order is fixed here, and the positions reported by the adapter index into it; every
        // row starts unselected with -1.
        collectDiagnosysItems = new ArrayList<>();

        Map<Object, Object> info5 = new HashMap<>();
        // This first row's text is a literal, unlike the rest, which come from string resources.
        info5.put("issueItem", "RECORDEXISTS");
        info5.put("lastClickedPosition", -1);
        collectDiagnosysItems.add(info5);

        Map<Object, Object> info = new HashMap<>();
        info.put("issueItem", getResources().getString(R.string.somethingwrong));
        info.put("lastClickedPosition",-1);
        collectDiagnosysItems.add(info);

        Map<Object, Object> info1 = new HashMap<>();
        info1.put("issueItem", getResources().getString(R.string.IDMDownError_try_later));
        info1.put("lastClickedPosition",-1);
        collectDiagnosysItems.add(info1);

        Map<Object, Object> info2 = new HashMap<>();
        info2.put("issueItem", getResources().getString(R.string.BDEDownMsg));
        info2.put("lastClickedPosition",-1);
        collectDiagnosysItems.add(info2);

        Map<Object, Object> info3 = new HashMap<>();
        info3.put("issueItem", getResources().getString(R.string.app_is_getting_crash));
        info3.put("lastClickedPosition",-1);
        collectDiagnosysItems.add(info3);

        Map<Object, Object> info4 = new HashMap<>();
        info4.put("issueItem", getResources().getString(R.string.app_is_getting_freeze));
        info4.put("lastClickedPosition",-1);
        collectDiagnosysItems.add(info4);

        Map<Object, Object> info6 = new HashMap<>();
        // The catch-all choice is added last, so it appears at the bottom.
        info6.put("issueItem", getResources().getString(R.string.others));
        info6.put("lastClickedPosition",-1);
        collectDiagnosysItems.add(info6);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With ADJUST_NOTHING the keyboard covers the dialog rather than resizing or panning it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Runs after super.onResume, when the dialog window already exists, and stretches it to
        // fill the screen both ways.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses first pop this fragment's own child back stack; only when it is empty does
        // Dialog's default run, which does not dismiss a non-cancelable dialog.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                    super.onBackPressed();
                } else {
                    getChildFragmentManager().popBackStack();
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Only Send and Cancel are handled here; any other view id falls through with no action.
        switch (v.getId()){
            case R.id.btnSend:
            {
                try {
                    // Checks run in order, so a missing issue type is reported before empty
                    // comments; comments that are only whitespace count as empty.
                    if(TextUtils.isEmpty(strErrorType)){
                        Toast.makeText(getActivity(),"Please select error type.",Toast.LENGTH_SHORT).show();
                    }else if(TextUtils.isEmpty(edtEnterComments.getText().toString().trim())){
                        Toast.makeText(getActivity(),"Please enter action details.",Toast.LENGTH_SHORT).show();
                    }else{
                        // Attachment work is started asynchronously; the email is composed later
                        // in onPostExecute.
                        new DBFetchFile().execute();
                    }

                }catch(Exception ex){
                    ex.printStackTrace();
                }

            }break;
            case R.id.btnCancel: {
                // Closes by popping the parent fragment's child back stack, so this dialog has to
                // be on that back stack and hosted under a parent fragment.
                this.getParentFragment().getChildFragmentManager().popBackStack();

            }break;
        }
    }

    /**
     * Builds a multi-attachment send intent and shows the system chooser; any exception is printed
     * and no chooser appears.
     */
    public void sendDiagnosis(ArrayList<Uri> filesToAttach) {
        try {

            String[] arrayMainTO = {"diagnosis@mail.example" };
            String[] arraycc = {"developer@mail.example", "qa@mail.example"};
            // Subject takes the form employee number, app environment and a fixed label, joined by
            // " - ".
            String subject = SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo") + " - " + CDHelper.getAppEnvironment() + " - " + "eServiceTech Diagnosis";

            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setData(Uri.parse("mailto:"));
            intent.setType("vnd.android.cursor.dir/email");

            // URI read and write grants are added only when there are attachments, so the
            // receiving mail app can open the FileProvider URIs.
            if (filesToAttach != null && filesToAttach.size() > 0) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesToAttach);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            intent.putExtra(Intent.EXTRA_EMAIL, arrayMainTO);
            intent.putExtra(Intent.EXTRA_CC, arraycc);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, getEmailBody());
            startActivityForResult(Intent.createChooser(intent, "Send email..."), DIAGNOSE_ERROR_CODE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Assembles the plain-text body one line per field, each prefixed with a bullet, from the
     * selected issue, trimmed comments, session employee and credentials, service URL, app version
     * and device data.
     */
    public String getEmailBody() {
        StringBuilder strBody = new StringBuilder();
        try {
            strBody.append("Hi,");
            strBody.append("\n");
            strBody.append("\n");
            strBody.append("eServiceTech Diagnosis Details :");
            strBody.append("\n");
            strBody.append("\u2022" + " Error Type : " + strErrorType);
            strBody.append("\n");
            strBody.append("\u2022" + " Comments : " + edtEnterComments.getText().toString().trim());
            strBody.append("\n");
            strBody.append("\u2022" + " User : " + SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNameWithNo").toString());
            strBody.append("\n");
            strBody.append("\u2022" + " Company : " + SessionHelper.getCredentials().getCompany());
            strBody.append("\n");
            strBody.append("\u2022" + " Service Center : " + SessionHelper.getCredentials().getServiceCenterKey());
            strBody.append("\n");
            strBody.append("\u2022" + " Service URL : " + CDHelper.whatsTheBaseURLString());
            strBody.append("\n");
            strBody.append("\u2022" + " " + getString(R.string.appversion));
            strBody.append("\n");
            // Device info falls back to "N.A." if reading the Build fields throws, and that
            // failure is also logged.
            String strDeviceInfo = "N.A.";
            try {
                strDeviceInfo = android.os.Build.BRAND + " " + android.os.Build.MODEL + " - Android " + android.os.Build.VERSION.RELEASE + " (" + android.os.Build.VERSION.SDK_INT + ")";
            } catch (Exception ex) {
                ex.printStackTrace();
                EETLog.error(getActivity(), LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
            strBody.append("\u2022" + " Device Info : " + strDeviceInfo);
            strBody.append("\n");
            // Screen size is given in both raw pixels and density-independent units.
            strBody.append("\u2022" + " Device Resolution : " + AppConstants.getScreenResolution(getActivity()) + "(pixels) " + AppConstants.getScreenResolutionDP(getActivity()) + "(logical)");


        } catch (Exception ex) {
            // If a step throws, the lines appended so far are still returned.
            ex.printStackTrace();

        }
        // Without an exception, the body ends after the resolution line with no trailing newline.
        return strBody.toString();
    }

    /**
     * Runs on a background thread and collects up to two attachment URIs: a database copy and a
     * zip of the logs.
     */
    private class DBFetchFile extends AsyncTask<Void, Void, ArrayList<Uri>> {
        @Override
        protected void onPreExecute() {
            ((BaseActivity) getActivity()).show();
            //----- clear existing Diagnosis log files [START]
            File diagnosisDir = new File(AppConstants.DiagnosisDirectory);
            // Deleting the old diagnosis directory first means files left by an earlier run are
            // not attached again.
            if (diagnosisDir.exists()) {
                AppConstants.deleteRecursive(diagnosisDir);
            }
            //----- clear existing Diagnosis log files [END]
        }

        @Override
        protected ArrayList<Uri> doInBackground(Void... voids) {

            // Holds only the attachments that were produced; both steps below can fail
            // independently and leave it shorter or empty.
            ArrayList<Uri> filesToAttach = new ArrayList<Uri>();

            try {
                File diagnosisDir = new File(AppConstants.DiagnosisDirectory);
                // The directory is recreated here because onPreExecute deleted it.
                if (!diagnosisDir.exists()) {
                    diagnosisDir.mkdirs();
                }
                // Source is the app database file in the app's private databases folder.
                File dbFile = new File("/data/data/com.raldato.eservice/databases/eService");

                File targetFile = new File(AppConstants.DiagnosisDirectory, "eService");

                FileInputStream fis = null;
                FileOutputStream fos = null;
                try {
                    // copy the app database into the diagnosis directory
                    if (dbFile.exists()) {
                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                        fis = new FileInputStream(dbFile);
                        fos = new FileOutputStream(targetFile);
                        // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the
                        // loop.
                        byte[] buf = new byte[1024];
                        int i = 0;
                        while ((i = fis.read(buf)) > 0) {
                            fos.write(buf, 0, i);
                        }
                        fos.flush();
                        if (targetFile.exists()) {
                            // The copy is exposed through the app's FileProvider authority,
                            // because a plain file path cannot be shared with another app.
                            filesToAttach.add(FileProvider.getUriForFile(getActivity(), "com.raldato.eservice.provider", targetFile));
                        }
                    }
                } catch (Exception ex) {
                    // A failed copy only skips the database attachment; the streams are still
                    // closed in finally.
                    ex.printStackTrace();
                } finally {
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The zip step has its own try, so it still runs when the database copy fails.
            try {
                File diagnosisDir = new File(AppConstants.DiagnosisDirectory);
                if (!diagnosisDir.exists()) {
                    diagnosisDir.mkdirs();
                }

                File zipFile = new File(AppConstants.DiagnosisDirectory, AppConstants.getZipFileName());

                // The zip is attached only when zip reports success and the file exists.
                if (AppConstants.zip(AppConstants.getAllFiles(AppConstants.LogsDirectory), zipFile.getAbsolutePath())) {
                    if (zipFile.exists()) {
                        filesToAttach.add(FileProvider.getUriForFile(getActivity(), "com.raldato.eservice.provider", zipFile));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return filesToAttach;
        }

        @Override
        protected void onPostExecute(ArrayList<Uri> filesToAttach) {
            ((BaseActivity) getActivity()).hide();
            //------ Compose Email [START]
            try {
                // When neither attachment was produced, no email is composed, and the progress
                // indicator has already been hidden.
                if (filesToAttach != null && filesToAttach.size() > 0) {
                    sendDiagnosis(filesToAttach);
                }
            } catch (Exception ex) {
                ex.printStackTrace();                        }
            //------ Compose Email [END]
        }
    }
}
