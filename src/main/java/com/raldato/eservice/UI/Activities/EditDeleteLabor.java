/*
 * Shows one technician's labor record, passed in through the launching intent, and lets the user
 * either change its start and end times (plus actual miles for travel segments) or delete it,
 * depending on the "isEdit" extra. onCreate runs InitializeControls, ApplyStyles,
 * CheckAccessRights and BindData in that order, then attaches listeners, because BindData needs
 * the travel flag set by CheckAccessRights and the listeners need the edit/delete mode set by
 * BindData. The fields startDate and endDate are shared state: the slide picker listener writes
 * them, and ValidateData and UpdateLaborRecord read them. Save and Delete check the network,
 * validate, and then post UpdateLaborRecord or DeleteLaborRecord. Those send the record through
 * LaborRecordsBO on an AsyncTask, then either finish with RESULT_OK or show an alert built from
 * the error text.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.LaborRecordsBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.SpinnerAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.DateTimePicker;
import com.raldato.eservice.UI.Custom.slidedatetimepicker.SlideDateTimeListener;
import com.raldato.eservice.UI.Custom.slidedatetimepicker.SlideDateTimePicker;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.DecimalDigitsInputFilter;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Screen state lives in instance fields that the listeners and the background tasks read, so every
 * control lookup and every BindData value must be in place before any listener fires.
 */
public class EditDeleteLabor extends BaseActivity {
    EditText txtStartTimeValue, txtEndTimeValue, txtComments,txtActMilesValue;
    TextView txtTitle, txtStartTime, txtEndTime, txtTechnician,txtReasonCode,txtActMiles,txtActDisUnit;
    Button btnBack, btnStartTimeCalender, btnEndTimeCalender, btnSave, btnDelete;
    Spinner ReasonCodeSpinner;
    /**
     * Each map is the first element of an ArrayList passed as an intent extra. DeleteLaborRecord
     * writes into laborRecord directly, while UpdateLaborRecord works on a shallow copy of it.
     */
    Map<Object, Object> laborRecord = null, selectedTech = null;
    /**
     * The old dates are the values loaded in BindData. ValidateData compares them with the current
     * dates by getTime() to detect an edit that changes nothing.
     */
    Date startDate = null, endDate = null, oldstartDate = null, oldendDate = null;
    /**
     * The default is replaced in BindData from the "isEdit" extra before any listener is attached.
     */
    boolean isEditLabor = true;
    RelativeLayout rlReasonCode;
    /**
     * After BindData, index 0 holds the "select reason code" placeholder and the configured codes
     * follow it.
     */
    ArrayList<String> reasonCodes = new ArrayList<>();
    SpinnerAdapter reasonCodetadapter;
    /**
     * Passed to the slide picker so that onDateTimeSet can tell whether a result belongs to the
     * start field or the end field.
     */
    int START_TIME_REQUEST_ID = 1, END_TIME_REQUEST_ID = 2;
    /**
     * reasonCodeMandatory comes from the "ReasonCodeMandatory" setting; capturetraveltime comes
     * from the access right of the same name in CheckAccessRights.
     */
    boolean reasonCodeMandatory = false,capturetraveltime = false;
    /**
     * Miles loaded from the record, kept for the no-change check. It stays 0 when the miles row is
     * hidden.
     */
    double oldActMiles = 0;
    LinearLayout llActMiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_edit_delete_labor);
        InitializeControls();
        ApplyStyles();
        // Must run before BindData, because BindData reads capturetraveltime to decide whether to
        // show the miles row.
        CheckAccessRights();
        BindData();

        // Keeps the spinner text colour, the border and the enabled state of the active button
        // (Save or Delete) in step with whether a real reason code is chosen.
        ReasonCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Relies on the adapter's item view being a LinearLayout whose first child is the
                // TextView. The null check skips restyling when no child is there.
                TextView t = (TextView) ((LinearLayout) ReasonCodeSpinner.getSelectedView()).getChildAt(0);
                if(t!=null) {
                    // A real code has been chosen: black text and a normal border, and the action
                    // button for the current mode is re-enabled at full opacity.
                    if(!ReasonCodeSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectreasoncode))) {
                        t.setTextColor(getResources().getColor(R.color.black_color));
                        rlReasonCode.setBackground(getResources().getDrawable(R.drawable.edittextstyle));
                        if(isEditLabor) {
                            btnSave.setEnabled(true);
                            btnSave.setAlpha(1);
                        }
                        else {
                            btnDelete.setEnabled(true);
                            btnDelete.setAlpha(1);
                        }
                    } else {
                        // With the placeholder selected, its text is drawn white. Only a mandatory
                        // setting also turns the border red and disables the action button at half
                        // opacity.
                        t.setTextColor(getResources().getColor(R.color.white_color));
                        if(reasonCodeMandatory) {
                            rlReasonCode.setBackground(getResources().getDrawable(R.drawable.red_edit_text));
                            if(isEditLabor) {
                                btnSave.setEnabled(false);
                                btnSave.setAlpha(0.5f);
                            }
                            else {
                                btnDelete.setEnabled(false);
                                btnDelete.setAlpha(0.5f);
                            }
                        }
                        else
                            rlReasonCode.setBackground(getResources().getDrawable(R.drawable.edittextstyle));
                    }
                    t.setBackgroundColor(getResources().getColor(R.color.controls_background));
                    t.setPadding(20, 0,0,0);
                    // Passes the current position back to the adapter after each selection.
                    reasonCodetadapter.setDefaultPostion(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EETLog.trace(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                        "EditDeleteLabor --> Back button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                finish();
            }
        });

        // isEditLabor is already known here because BindData ran above. In delete mode no picker
        // opens and the miles field is disabled, so the times and miles sent with a delete are
        // exactly those loaded.
        if(isEditLabor) {
            btnStartTimeCalender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EETLog.trace(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            "EditDeleteLabor --> StartTimeCalender button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                        // The picker opens on the current startDate. START_TIME_REQUEST_ID sends
                        // the chosen value to the start branch of listener. The clock is set to
                        // 24-hour exactly when AppConstants does not report a 12-hour format.
                        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                                .setListener(listener)
                                .setInitialDate(startDate)
                                .setRequestID(START_TIME_REQUEST_ID)
                                .setIs24HourTime(!AppConstants.is12HourFormat() ? true : false)
                                .build()
                                .show();
                }
            });
            btnEndTimeCalender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EETLog.trace(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            "EditDeleteLabor --> EndTimeCalender button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                        // Same as the start picker, but seeded with endDate and tagged
                        // END_TIME_REQUEST_ID, so the listener writes endDate and the end text
                        // field.
                        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                                .setListener(listener)
                                .setInitialDate(endDate)
                                .setRequestID(END_TIME_REQUEST_ID)
                                .setIs24HourTime(!AppConstants.is12HourFormat() ? true : false)
                                .build()
                                .show();

                }
            });
            // Tapping the start text field opens the same picker as the start calendar button.
            txtStartTimeValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EETLog.trace(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            "EditDeleteLabor --> StartTimeValue button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                                .setListener(listener)
                                .setInitialDate(startDate)
                                .setRequestID(START_TIME_REQUEST_ID)
                                .setIs24HourTime(!AppConstants.is12HourFormat() ? true : false)
                                .build()
                                .show();
                }
            });
            // Tapping the end text field opens the same picker as the end calendar button.
            txtEndTimeValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EETLog.trace(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            "EditDeleteLabor --> EndTimeValue button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                                .setListener(listener)
                                .setInitialDate(endDate)
                                .setRequestID(END_TIME_REQUEST_ID)
                                .setIs24HourTime(!AppConstants.is12HourFormat() ? true : false)
                                .build()
                                .show();
                }
            });
            // The miles field can be typed into only in edit mode. Whether its row is visible at
            // all was decided in BindData.
            txtActMilesValue.setEnabled(true);

        } else {
            txtActMilesValue.setEnabled(false);
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EETLog.trace(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                        "EditDeleteLabor --> Save button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                // Without a connection only an alert is shown; the edit is not queued for later.
                if (haveNetworkConnection()) {
                    if (ValidateData(true)) {
                        // After validation passes, the update is posted through a Handler with a
                        // 100 ms delay. UpdateLaborRecord then starts its own AsyncTask, so the
                        // network call itself runs off the main thread.
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        UpdateLaborRecord();
                                    }
                                },
                                100);
                    }
                }
                else {
                    UIHelper.showAlertDialog(EditDeleteLabor.this, getResources().getString(R.string.nointernet),
                            getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EETLog.trace(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                        "EditDeleteLabor --> Delete button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                if (haveNetworkConnection()) {
                    // Delete validation only checks the reason code, because ValidateData skips
                    // every time and miles rule when isEdit is false.
                    if(ValidateData(false))
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        DeleteLaborRecord();
                                    }
                                },
                                100);
                }
                else {
                    UIHelper.showAlertDialog(EditDeleteLabor.this, getResources().getString(R.string.nointernet),
                            getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                }
            }
        });
    }

    @Override
    public void NetworkStatusChanged() {
        // When connectivity is back and either offline list has entries, they are uploaded after
        // 100 ms. No callback is passed, so nothing runs after the upload succeeds.
        if (haveNetworkConnection()) {
            if ((CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0) ) {
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                SyncOfflineTransactions(null);
                            }
                        },
                        100);
            }
        }
    }

    /**
     * Find Controls using id
     */
    private void InitializeControls() {
        // Every later method uses these references, so this must run first in onCreate.
        txtTitle = findViewById(R.id.txtTitle);
        txtStartTime = findViewById(R.id.txtStartTime);
        txtEndTime = findViewById(R.id.txtEndTime);
        txtTechnician = findViewById(R.id.txtTechnician);
        txtReasonCode = findViewById(R.id.txtReasonCode);
        txtComments = findViewById(R.id.txtComments);
        btnBack= findViewById(R.id.btnBack);
        btnStartTimeCalender = findViewById(R.id.btnStartTimeCalender);
        btnEndTimeCalender = findViewById(R.id.btnEndTimeCalender);
        btnSave = findViewById(R.id.btnSave);
        btnDelete = findViewById(R.id.btnDelete);
        txtStartTimeValue = findViewById(R.id.txtStartTimeValue);
        txtEndTimeValue = findViewById(R.id.txtEndTimeValue);
        ReasonCodeSpinner = findViewById(R.id.ReasonCodeSpinner);
        rlReasonCode = findViewById(R.id.rlReasonCode);
        llActMiles = findViewById(R.id.llActMiles);
        txtActMiles =  findViewById(R.id.txtActMiles);
        txtActMilesValue = findViewById(R.id.txtActMilesValue);
        txtActDisUnit = findViewById(R.id.txtActDisUnit);
    }

    /**
     * Apply styles to controls using Helvetica fonts
     */
    private void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtTechnician.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

        txtStartTime.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtEndTime.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtReasonCode.setTypeface(tf_HELVETICA_65_MEDIUM);

        txtStartTimeValue.setTypeface(tf_HELVETICA_55_ROMAN);
        txtEndTimeValue.setTypeface(tf_HELVETICA_55_ROMAN);
        btnSave.setTypeface(tf_HELVETICA_45_LIGHT);
        btnDelete.setTypeface(tf_HELVETICA_45_LIGHT);

        txtComments.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtActMiles.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtActMilesValue.setTypeface(tf_HELVETICA_55_ROMAN);
        // Limits what can be typed into the miles field through DecimalDigitsInputFilter,
        // replacing any filters already set on that field.
        txtActMilesValue.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});
        txtActDisUnit.setTypeface(tf_HELVETICA_65_MEDIUM);
        // The unit label next to the miles value comes from AppConstants.getDistanceUnit for this
        // context.
        txtActDisUnit.setText(AppConstants.getDistanceUnit(this));
    }

    /**
     * Get selected labor record details and bind the data to controls
     */
    private void BindData() {
        // Both extras must be present as non-empty lists, and only element 0 of each is used. The
        // technician label reads "EmployeeNo - EmployeeName".
        selectedTech = (Map<Object, Object>) ((ArrayList) getIntent().getSerializableExtra("SelectedTech")).get(0);
        laborRecord = (Map<Object, Object>) ((ArrayList) getIntent().getSerializableExtra("SelectedLabor")).get(0);

        txtTechnician.setText(selectedTech.get("EmployeeNo").toString() +" - "+selectedTech.get("EmployeeName").toString());
        // StartTime and EndTime in the record are strings in AppConstants.ServiceDateFormat,
        // parsed into Dates here.
        startDate = AppConstants.StringToDateTime(laborRecord.get("StartTime").toString(), AppConstants.ServiceDateFormat);
        endDate = AppConstants.StringToDateTime(laborRecord.get("EndTime").toString(), AppConstants.ServiceDateFormat);
        // The old dates share the same Date objects as startDate and endDate. The picker listener
        // assigns new Date objects instead of changing these, so the snapshot keeps the loaded
        // values.
        oldstartDate = startDate;
        oldendDate = endDate;
        // Shown as the date in the settings date format (default "dd-MMM-yyyy"), then " | ", then
        // the time in the configured hour format.
        txtStartTimeValue.setText(AppConstants.FormatDateTime(startDate,SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"),AppConstants.CULTURE_ID) + " | " +
                AppConstants.FormatDateTime(startDate, AppConstants.getHourFormat()));
        txtEndTimeValue.setText(AppConstants.FormatDateTime(endDate,SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"),AppConstants.CULTURE_ID) + " | " +
                AppConstants.FormatDateTime(endDate, AppConstants.getHourFormat()));
        // Boolean.valueOf is case-insensitive, so "true" or "TRUE" selects edit mode. A missing
        // extra or any other text selects delete mode.
        isEditLabor = getIntent().getStringExtra("isEdit") != null && Boolean.valueOf(getIntent().getStringExtra("isEdit").toString()) ? true : false;
        if(isEditLabor) {
            txtTitle.setText(getResources().getString(R.string.editlabor));
            btnSave.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
        }
        else {
            txtTitle.setText(getResources().getString(R.string.deletelabor));
            btnSave.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
        }


        // The miles row appears only for travel segments when the user has the capture-travel-time
        // right and SessionHelper.IsTravelinMiles is set. UpdateLaborRecord repeats these same
        // three conditions before sending EstimatedMiles.
        if(laborRecord.get("SegmentID").toString().equals(AppConstants.TravelSegmentID) && capturetraveltime && SessionHelper.IsTravelinMiles) {
            llActMiles.setVisibility(View.VISIBLE);
            txtActMilesValue.setText(laborRecord.get("EstimatedMiles").toString());
            // EstimatedMiles must parse as a double here. For example, "12.5" becomes 12.5, which
            // ValidateData later compares against the typed value.
            oldActMiles = Double.valueOf(laborRecord.get("EstimatedMiles").toString());
        }
        else {
            llActMiles.setVisibility(View.GONE);
        }

        // Each configured entry is a map whose first entry key is the text shown in the spinner.
        // Entries are added in list order, and a missing or empty list leaves only the
        // placeholder.
        if (SessionHelper.currentSettings.Settings.get("EditedReasonCode") != null && ((ArrayList) SessionHelper.currentSettings.Settings.get("EditedReasonCode")).size() > 0) {
            ArrayList<Map<Object, Object>> reasonCodeFromConfig = (ArrayList<Map<Object, Object>>) SessionHelper.currentSettings.Settings.get("EditedReasonCode");
            for (int i = 0; i < reasonCodeFromConfig.size(); i++) {
                reasonCodes.add(reasonCodeFromConfig.get(i).entrySet().iterator().next().getKey().toString());
            }
        }
        // The "ReasonCodeMandatory" setting must be present. Any value other than a
        // case-insensitive "true" makes the reason code optional.
        reasonCodeMandatory = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ReasonCodeMandatory").toString());
        // The placeholder is inserted at index 0, after the configured codes were added, so it is
        // the spinner's first and initially selected item.
        reasonCodes.add(0, getString(R.string.selectreasoncode));
        reasonCodetadapter = new SpinnerAdapter(EditDeleteLabor.this, reasonCodes);
        ReasonCodeSpinner.setAdapter(reasonCodetadapter);

    }

    /**
     * Call DeleteLaborManual API and return a success result to the calling activity
     */
    public void DeleteLaborRecord() {
        // Errors come back through the BO's ErrorText field, which onPostExecute reads after the
        // background call.
        final LaborRecordsBO objLaborRecordsBO = new LaborRecordsBO();
        try {
            EETLog.trace(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                    "DeleteLaborManual API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
            final String comments =txtComments.getText().toString();
            // Sends the first six characters of the selected spinner text, so every configured
            // entry must be at least six characters long. For example, "ABC123 Wrong time" sends
            // "ABC123". The placeholder sends an empty string.
            final String reasonCode = !ReasonCodeSpinner.getSelectedItem().toString().equals(getString(R.string.selectreasoncode)) ? ReasonCodeSpinner.getSelectedItem().toString().substring(0, 6) : "";

            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    EditDeleteLabor.this.show();
                }

                @Override
                protected Boolean doInBackground(Void... objects) {
                    // A SegmentID of "-31" is replaced with AppConstants.ClockInOutSegmentID
                    // before the record is sent.
                    if (laborRecord.get("SegmentID").toString().equals("-31")) {
                        laborRecord.put("SegmentID", AppConstants.ClockInOutSegmentID);
                    }
                    // These values are written into laborRecord itself, so after a failed delete
                    // they stay in the map and a second attempt sends them again.
                    laborRecord.put("EditedReason", comments);
                    laborRecord.put("EditedReasonCode", reasonCode);
                    String requestParameters = "DeleteLaborManual API Parameters : \n selectedTech : " + selectedTech.toString()
                            + "\n laborRecord :" + laborRecord.toString() ;
                    EETLog.info(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            requestParameters, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    // The result is not taken from this call's return value. doInBackground always
                    // returns true, and success or failure is decided only by ErrorText.
                    objLaborRecordsBO.DeleteLaborManual(selectedTech, laborRecord);
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    EditDeleteLabor.this.hide();
                    // A non-empty ErrorText means failure. The loading indicator is hidden first
                    // on both paths.
                    if (objLaborRecordsBO.ErrorText != null && !objLaborRecordsBO.ErrorText.equals("")) {
                        String errorText = objLaborRecordsBO.ErrorText;
                        // Only RECORDWITHTIMEFRAMEEXISTS is mapped to a localized information
                        // alert. Every other code goes through convertBDEMessage and is shown as
                        // an error alert.
                        if (errorText.equals("RECORDWITHTIMEFRAMEEXISTS")) {
                            errorText = getString(R.string.recordwithtimeframeexists);
                            UIHelper.showInformationAlert(EditDeleteLabor.this,errorText,null);
                        }
                        else
                            UIHelper.showErrorAlert(EditDeleteLabor.this, AppConstants.convertBDEMessage(EditDeleteLabor.this, errorText), null);
                        String message = "DeleteLaborManual APi Failed, " + objLaborRecordsBO.ErrorText;
                        EETLog.error(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                message, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    }
                    else {
                        EETLog.trace(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                "DeleteLaborManual API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                        // The caller receives RESULT_OK with an empty intent and can use it to
                        // refresh its list.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        EditDeleteLabor.this.finish();
                    }
                }
            }.execute();
        } catch (Exception e) {
            // This catch covers only building and starting the task. Exceptions thrown inside
            // doInBackground run on the worker thread and are not caught here.
            e.printStackTrace();
            EETLog.error(EditDeleteLabor.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }

    public void UpdateLaborRecord() {
        final LaborRecordsBO objLaborRecordsBO = new LaborRecordsBO();
        try {
            EETLog.trace(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                    "UpdateLaborManual API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
            final String comments =txtComments.getText().toString();
            final String reasonCode = !ReasonCodeSpinner.getSelectedItem().toString().equals(getString(R.string.selectreasoncode)) ? ReasonCodeSpinner.getSelectedItem().toString().substring(0, 6) : "";
            // Working on a shallow copy keeps laborRecord's original times and segment in place if
            // the update fails. Nested values are still shared with the original.
            final Map<Object, Object> finLaborRecord = AppConstants.shallowCopy(laborRecord);
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    EditDeleteLabor.this.show();
                }

                @Override
                protected Boolean doInBackground(Void... objects) {
                    if (finLaborRecord.get("SegmentID").toString().equals("-31")) {
                        finLaborRecord.put("SegmentID", AppConstants.ClockInOutSegmentID);
                    }
                    finLaborRecord.put("EditedReason", comments);
                    finLaborRecord.put("EditedReasonCode", reasonCode);
                    // Start and end times go out through the one-argument FormatDateTime.
                    // TaskStart and TaskEnd mirror them, and RegistrationDate takes the start
                    // time.
                    finLaborRecord.put("StartTime", AppConstants.FormatDateTime(startDate));
                    finLaborRecord.put("EndTime", AppConstants.FormatDateTime(endDate));
                    finLaborRecord.put("TaskStart", AppConstants.FormatDateTime(startDate));
                    finLaborRecord.put("TaskEnd", AppConstants.FormatDateTime(endDate));
                    finLaborRecord.put("RegistrationDate", AppConstants.FormatDateTime(startDate));
                    // The miles field content is sent only under the same three conditions that
                    // made the miles row visible in BindData.
                    if(finLaborRecord.get("SegmentID").toString().equals(AppConstants.TravelSegmentID) && capturetraveltime && SessionHelper.IsTravelinMiles)
                    {
                        finLaborRecord.put("EstimatedMiles", txtActMilesValue.getText());
                    }
                    String requestParameters = "UpdateLaborManual API Parameters : " + "\n selectedTech : " + selectedTech.toString() + "\n finLaborRecord :" + finLaborRecord.toString();
                    EETLog.info(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            requestParameters, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    // The third argument is passed as the literal "1".
                    objLaborRecordsBO.UpdateLaborManual(selectedTech, finLaborRecord, "1");
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    EditDeleteLabor.this.hide();
                    if (objLaborRecordsBO.ErrorText != null && !objLaborRecordsBO.ErrorText.equals("")) {
                        // Five known codes are swapped for localized text and shown as information
                        // alerts. Any other code goes through convertBDEMessage and is shown as an
                        // error alert. In every case the raw code is logged.
                        boolean showAsInfo = false;
                        String errorText = objLaborRecordsBO.ErrorText;
                        if (errorText.equals("NOTCLOCKEDIN")) {
                            errorText = getString(R.string.notclockedin);
                            showAsInfo = true;
                        }
                        else if (errorText.equals("RECORDWITHTIMEFRAMEEXISTS")) {
                            errorText = getString(R.string.recordwithtimeframeexists);
                            showAsInfo = true;
                        }
                        else if (errorText.equals("CANNOTSTARTANOTHERSC")) {
                            errorText = getString(R.string.cannotstartanothersc);
                            showAsInfo = true;
                        }
                        else if (errorText.equals("USERCURRENTLYCLOCKEDIN")) {
                            errorText = getString(R.string.currentlyclockedin);
                            showAsInfo = true;
                        }
                        else if (errorText.equals("TASKOUTOFBOUNDRY")) {
                            errorText = getString(R.string.taskoutofboundary);
                            showAsInfo = true;
                        }

                        if(showAsInfo )
                            UIHelper.showInformationAlert(EditDeleteLabor.this,errorText,null);
                        else
                            UIHelper.showErrorAlert(EditDeleteLabor.this, AppConstants.convertBDEMessage(EditDeleteLabor.this, errorText), null);
                        String message = "UpdateLaborManual API call Failed," + objLaborRecordsBO.ErrorText;
                        EETLog.error(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                message, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    }
                    else {
                        EETLog.trace(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                "UpdateLaborManual API call success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                        // Success returns RESULT_OK to the caller and closes this screen, the same
                        // way a successful delete does.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        EditDeleteLabor.this.finish();
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(EditDeleteLabor.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }

    /**
     * Open Date Time Picker Dialog
     * @param txtDateTime - Edittext for which datetimepicker is initialized
     * @param isStartDate - true if Start Date is selecting , false if End date is selecting
     */
    private void OpenDateTimePicker(final EditText txtDateTime, final boolean isStartDate) {
            // Builds a plain dialog around the DateTimePicker view, seeded from startDate or
            // endDate depending on isStartDate.
            final Dialog mDateTimeDialog = new Dialog(this);
            // Inflate the root layout
            RelativeLayout mDialogView = (RelativeLayout) getLayoutInflater().inflate(R.layout.date_time_dialog, null);
            // Grab widget instance
            final DateTimePicker mDateTimePicker = (DateTimePicker) mDialogView.findViewById(R.id.DateTimePicker);

            if (isStartDate)//selection for start date
                mDateTimePicker.SetTime(startDate);
            else
                mDateTimePicker.SetTime(endDate);

            // Store the picked date and time when the "OK" button is clicked
            mDialogView.findViewById(R.id.SetDateTime).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDateTimePicker.clearFocus();
                    // Day, hour and minute are zero-padded to two digits, and month and year are
                    // used as the picker returns them. For example, day 5, hour 9 and minute 7
                    // give "05-…-… | 09:07". The text must match
                    // AppConstants.ManageLaborDateTimeFormat to be parsed back into a Date.
                    String datetime = String.format("%02d", mDateTimePicker.getDay()) + "-" + mDateTimePicker.getMonth() + "-" + mDateTimePicker.getYear() + " | " + String.format("%02d", mDateTimePicker.getHour()) + ":" + String.format("%02d", mDateTimePicker.getMinute());
                    if(isStartDate)
                        startDate = AppConstants.StringDateToDate(datetime, AppConstants.ManageLaborDateTimeFormat);
                    else
                        endDate = AppConstants.StringDateToDate(datetime, AppConstants.ManageLaborDateTimeFormat);
                    // The field shows the raw picker string, not the settings format used by
                    // BindData and the slide picker.
                    txtDateTime.setText(datetime);
                    mDateTimeDialog.dismiss();
                }
            });
            // Cancel the dialog when the "Cancel" button is clicked
            mDialogView.findViewById(R.id.CancelDialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDateTimeDialog.cancel();
                }
            });

            // Reset only changes the picker's values; startDate and endDate change only when OK is
            // pressed.
            mDialogView.findViewById(R.id.ResetDateTime).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mDateTimePicker.reset();

                }
            });

            mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDateTimeDialog.setContentView(mDialogView);
            mDateTimeDialog.show();
    }


    /**
     * Call the SyncOfflineTransactions API
     */
    public void SyncOfflineTransactions(final ICallBackHelper callback) {
        EETLog.trace(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                        "SyncOfflineTransactions API call started",
                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
        // The sync dialog is created here and shown in onPreExecute. onPostExecute dismisses it
        // whatever the result.
        final Dialog dialog = UIHelper.showSyncDialog(EditDeleteLabor.this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... objects) {
                    // Offline segment text is uploaded first through a static call. Only the
                    // transaction sync result decides success.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // The callback runs only on success. A failure with empty ErrorText is neither
                    // logged nor reported.
                    if (result) {
                        if (callback != null) {
                            callback.callBack(null);
                        }
                        EETLog.trace(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                "SyncOfflineTransactions API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    }
                    else if (synchronizeBO.ErrorText != null && !synchronizeBO.ErrorText.equals("")) {
                        String message = "SyncOfflineTransactions API failed," + synchronizeBO.ErrorText;
                        EETLog.error(EditDeleteLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                message, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    }
                    // The dialog is dismissed on both outcomes, including a failure with an empty
                    // ErrorText.
                    dialog.dismiss();
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(EditDeleteLabor.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }

    /**
     * Validate the data and return true if the conditions are satisfied
     * @param isEdit - true if the labor is selected for editing , false if the labor is select for deleting
     * @return - true if conditions satisfied
     */
    private boolean ValidateData(boolean isEdit) {
        // The edit rules form an else-if chain, so at most one alert is shown, for the first rule
        // that fails. The reason-code rule below is checked separately in both modes.
        boolean isSuccess = true;

        if (isEdit) {
            // Both dates must be present before they can be compared.
            if (startDate == null || endDate == null) {
                isSuccess = false;
                UIHelper.showInformationAlert(EditDeleteLabor.this, getString(R.string.starttimeendtimevalmsg),null);
            }
            else if (startDate != null && endDate != null && endDate.after(startDate) == false) {
                isSuccess = false;
                UIHelper.showInformationAlert(EditDeleteLabor.this, getString(R.string.endtimegrtstarttimemsg),null);
            }
            else if (endDate.after(AppConstants.GetEmployeeUTCDateTime())) {
                isSuccess = false;
                UIHelper.showInformationAlert(EditDeleteLabor.this, getString(R.string.endtimecurrentvalmsg),null);
            }
            else if(((oldstartDate.getTime() == startDate.getTime()) && (oldendDate.getTime() == endDate.getTime())) && llActMiles.getVisibility() == View.GONE) {
                isSuccess = false;
                UIHelper.showInformationAlert(EditDeleteLabor.this, getString(R.string.nodatachange),null);
            }
            else if ((oldstartDate.getTime() == startDate.getTime()) && (oldendDate.getTime() == endDate.getTime()) && llActMiles.getVisibility() == View.VISIBLE
                    && txtActMilesValue.getText().length() > 0 && Double.valueOf(txtActMilesValue.getText().toString()) == oldActMiles) {
                isSuccess = false;
                UIHelper.showInformationAlert(EditDeleteLabor.this, getString(R.string.nodatachange),null);
            }
            else if(llActMiles.getVisibility() == View.VISIBLE && (txtActMilesValue.getText().length() == 0 || Double.valueOf(txtActMilesValue.getText().toString()) <= 0))
            {
                isSuccess = false;
                UIHelper.showAlertDialog(EditDeleteLabor.this,getString(R.string.information),getString(R.string.actmilesgrtzero),getString(R.string.ok),null);
            }
        }

        // A mandatory reason code still on the placeholder fails validation in both modes. Only
        // the red border marks it; no alert is shown.
        if (reasonCodeMandatory == true && ReasonCodeSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectreasoncode))) {
            isSuccess = false;
            if (reasonCodeMandatory)
                rlReasonCode.setBackground(getResources().getDrawable(R.drawable.red_edit_text));
        }

        return isSuccess;
    }

    /**
     * The field is created with the activity, before onCreate, and every picker opened in onCreate
     * shares it. Cancelling leaves both dates unchanged.
     */
    private final SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date, int RequestID) {
            // Any request ID other than the start ID is treated as the end field. Each branch
            // stores the new Date, which leaves the old-date snapshot untouched, and refreshes
            // that field's text in the same format as BindData.
            if(RequestID == START_TIME_REQUEST_ID) {
                startDate = date;
                txtStartTimeValue.setText(AppConstants.FormatDateTime(date,SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"),AppConstants.CULTURE_ID) + " | " +
                        AppConstants.FormatDateTime(date, AppConstants.getHourFormat()));
            }
            else {
                endDate = date;
                txtEndTimeValue.setText(AppConstants.FormatDateTime(date,SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"),AppConstants.CULTURE_ID) + " | " +
                        AppConstants.FormatDateTime(date, AppConstants.getHourFormat()));
            }
        }

        @Override
        public void onDateTimeCancel(int RequestID) {

        }
    };

    /**
     * Both rights are looked up by name. A right counts as granted only if it exists and its
     * "Authorize" value parses as true; otherwise the technician label is hidden and travel miles
     * are not captured.
     */
    private void CheckAccessRights(){

        final Map<Object, Object> lobjmanagelaborfortech = AppConstants.GetAccessRightsDetails("managelaborfortech");
        final Map<Object, Object> lobjcapturetraveltime = AppConstants.GetAccessRightsDetails("capturetraveltime");

        if (lobjmanagelaborfortech != null && Boolean.valueOf(lobjmanagelaborfortech.get("Authorize").toString())) {
            txtTechnician.setVisibility(View.VISIBLE);
        }
        else {
            txtTechnician.setVisibility(View.GONE);
        }

        // capturetraveltime must be set before BindData reads it to decide whether the miles row
        // is shown.
        if (lobjcapturetraveltime != null && Boolean.valueOf(lobjcapturetraveltime.get("Authorize").toString())) {
            capturetraveltime = true;
        }
        else {
            capturetraveltime = false;
        }
    }

    /**
     * Returns false to the BaseActivity hook. This layout carries its own title text and back
     * button.
     */
    @Override
    protected boolean useToolbar() {
        return false;
    }
}
