/*
 * Shows one technician's labor and time records for one day, lets the user switch the day or (with
 * the right access) the technician, and opens other screens to add, edit or delete records.
 * onCreate wires the views, reads access rights, defaults to the logged-in employee and the
 * employee's current date, then loads records, first uploading pending offline data when online.
 * GetLaborRecords is the single load path: it fetches from the server when online, mirrors the
 * result into local storage, and always displays what local storage returns. The fields
 * selectedTech, selectedDate, finalLaborRecords and payBreakTaskCode are shared by the load, the
 * row menus and the hours summary. Results from child screens, date picks, technician picks and a
 * local "RefreshLaborList" broadcast all end in a reload.
 */
package com.raldato.eservice.UI.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.LaborRecordsBO;
import com.raldato.eservice.BusinessObjects.SettingsBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.Entities.Employee;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.AutoSuggestAdapter;
import com.raldato.eservice.UI.Adapters.LaborRecordsListViewAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.ExtendedAutoCompleteTextView;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.LaborRecordListViewSizeModel;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Most loads and server calls are posted to a Handler with a 100 ms delay, so they start after the
 * current UI callback, such as onCreate or a click handler, has returned.
 */
public class ManageLabor extends BaseActivity {

    TextView txtTitle, txtDate, txtNoRecordsMessage;
    Button btnAddLabors, btnDateCalender, btnHourSummary;
    EditText txtDateValue;
    ListView lvLaborRecords;
    /**
     * Suggestion field for picking the technician to view; its text is always shown as "EmployeeNo
     * - EmployeeName" of selectedTech once a selection is made.
     */
    ExtendedAutoCompleteTextView actvTechnician;
    AutoSuggestAdapter autoSuggestPartsAdapter;
    /**
     * Request codes passed to startActivityForResult; onActivityResult does not read them and
     * reloads on any RESULT_OK.
     */
    public static final int ADD_CLOCK_MEAL_REQUEST_CODE = 1;
    public static final int ADD_LABOR_REQUEST_CODE = 2;
    public static final int EDIT_LABOR_REQUEST_CODE = 3;
    public static final int DELETE_LABOR_REQUEST_CODE = 4;
    LaborRecordsListViewAdapter adapter;
    /**
     * The three permission flags start true and are overwritten by CheckAccessRights during
     * onCreate; isCancelClicked is set by the date dialog's Cancel button and read by
     * pickerListener.
     */
    boolean addLaborAllowed = true, editLaborAllowed = true, deleteLaborAllowed = true, isCancelClicked = false;

    /**
     * Last date seeded into or picked from the date dialog; month is zero-based, as Calendar and
     * DatePicker use it.
     */
    int year, month, day;
    /**
     * Day whose records are shown; starts at the employee's current date and is replaced only by
     * pickerListener. Child screens receive it as text through AppConstants.FormatDateWTTime.
     */
    public Date selectedDate = null;
    /**
     * Map of the technician being viewed, read by the keys "EmployeeNo", "EmployeeName" and
     * "IsNonService"; starts as the logged-in employee's data and changes on a suggestion pick or
     * in RefreshTechnicianDetails.
     */
    Map<Object, Object> selectedTech = null;
    /**
     * Rows shown in the list in the same order, so a list position indexes straight into it; null
     * until the first load that ends without an error.
     */
    ArrayList<Map<Object, Object>> finalLaborRecords = null;
    /**
     * Task code of lunch rows that count as paid break; while it is empty, every lunch row counts
     * as unpaid in CalculateHours.
     */
    String payBreakTaskCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_labor);
        // Order matters: InitializeControls finds the views and calls NetworkStatusChanged, which
        // already touches actvTechnician; CheckAccessRights then sets the permission flags and the
        // technician field's visibility, which the next lines read.
        InitializeControls();
        ApplyStyles();
        CheckAccessRights();

        if (!addLaborAllowed)
            btnAddLabors.setVisibility(View.INVISIBLE);
        else
            btnAddLabors.setVisibility(View.VISIBLE);

        // The technician field starts on the logged-in employee; a threshold of 1 lets suggestions
        // appear after one typed character.
        selectedTech = SessionHelper.LoggedInEmployee.EmployeeData;
        actvTechnician.setText(selectedTech.get("EmployeeNo").toString() + " - " + selectedTech.get("EmployeeName").toString());
        actvTechnician.setThreshold(1);
        // The adapter's suggestion type selects technicians for this screen; its item list is read
        // back by position when a suggestion is picked.
        autoSuggestPartsAdapter = new AutoSuggestAdapter(this, AppConstants.AutoSuggestTypes.TECHSMANAGELABOR.toString());
        actvTechnician.setAdapter(autoSuggestPartsAdapter);
        // The date is displayed with the format from settings; pickerListener repeats the same
        // formatting when the day changes.
        selectedDate = AppConstants.GetEmployeeCurrentDate();
        txtDateValue.setText(AppConstants.FormatDateTime(selectedDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID));

        try {
            // Three paths, each loading records after a 100 ms post: online with pending offline
            // transactions or segment text uploads those first; online with nothing pending, or
            // offline, loads right away, and GetLaborRecords itself decides whether to call the
            // server.
            if (haveNetworkConnection()) {
                if (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // SyncOfflineTransactions runs this callback only when the upload
                            // returns true with an empty ErrorText, so after a failed upload this
                            // path does not load records.
                            SyncOfflineTransactions(new ICallBackHelper() {
                                @Override
                                public void callBack(Object param) {

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            GetLaborRecords();
                                        }
                                    }, 100);
                                }
                            });
                        }
                    }, 100);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GetLaborRecords();
                        }
                    }, 100);
                }
            } else
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GetLaborRecords();
                    }
                }, 100);

        } catch (Exception ex) {
            // An exception while checking pending data hides the list, shows the no-records
            // message and an error alert, and logs the exception with high severity.
            ex.printStackTrace();
            UIHelper.showErrorAlert(this, getResources().getString(R.string.somethingwrong), null);
            lvLaborRecords.setVisibility(View.GONE);
            txtNoRecordsMessage.setVisibility(View.VISIBLE);

            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }

        // The locally stored pay-break code is used only when its availability flag reads exactly
        // "true"; a missing setting, a null flag or any other value fetches the code from the
        // server instead, after a 100 ms post.
        com.raldato.eservice.CDModels.Settings objSettings = CDHelper.GetPayBreakTaskCode();
        if (objSettings == null || objSettings.getPayBreakTaskAvailable() == null || !objSettings.getPayBreakTaskAvailable().toString().equals("true"))
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GetPayBreakTaskCode();
                }
            }, 100);
        else
            payBreakTaskCode = objSettings.getPayBreakTaskCode();

        // Tapping either the date field or the calendar button opens the same date dialog.
        txtDateValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenFromDatePicker();
            }
        });

        btnDateCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenFromDatePicker();
            }
        });

        btnHourSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalculateHours();
            }
        });

        btnAddLabors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding needs a network; offline the user gets a no-network alert instead of the
                // menu. The first callback opens AddClockMeal and the second AddLaborSegment; both
                // pass the day as text and the technician wrapped in a one-item list under
                // "SelectedTech".
                if (haveNetworkConnection())
                    UIHelper.ShowManageLaborMenus(ManageLabor.this, addLaborAllowed, new ICallBackHelper() {
                        @Override
                        public void callBack(Object param) {
                            EETLog.trace(ManageLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                    "Navigation from ManageLabor to AddClockMeal", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                            ArrayList<Map<Object, Object>> lstSelectedTech = new ArrayList<Map<Object, Object>>();
                            lstSelectedTech.add(selectedTech);
                            Intent intent = new Intent(ManageLabor.this, AddClockMeal.class);
                            intent.putExtra("SelectedDate", AppConstants.FormatDateWTTime(selectedDate));
                            intent.putExtra("SelectedTech", lstSelectedTech);
                            startActivityForResult(intent, ADD_CLOCK_MEAL_REQUEST_CODE);
                        }
                    }, new ICallBackHelper() {
                        @Override
                        public void callBack(Object param) {
                            EETLog.trace(ManageLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                    "Navigation from ManageLabor to AddLaborSegment", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                            ArrayList<Map<Object, Object>> lstSelectedTech = new ArrayList<Map<Object, Object>>();
                            lstSelectedTech.add(selectedTech);
                            Intent intent = new Intent(ManageLabor.this, AddLaborSegment.class);
                            intent.putExtra("SelectedDate", AppConstants.FormatDateWTTime(selectedDate));
                            intent.putExtra("SelectedTech", lstSelectedTech);
                            startActivityForResult(intent, ADD_LABOR_REQUEST_CODE);
                        }
                    });
                else
                    UIHelper.showAlertDialog(ManageLabor.this, getResources().getString(R.string.nointernet),
                            getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
            }
        });

        lvLaborRecords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int pos, long id) {

                // Only rows that are not approved and are either not started or idle react to a
                // tap; an approved row, or a started row that is not idle, ignores the tap with no
                // message. Every row map is expected to carry "isapproved", "IsStarted" and
                // "SegmentID" entries.
                if (!Boolean.valueOf(finalLaborRecords.get(pos).get("isapproved").toString())
                        && (!Boolean.valueOf(finalLaborRecords.get(pos).get("IsStarted").toString())
                        || finalLaborRecords.get(pos).get("SegmentID").equals(AppConstants.IdleSegmentID))) {
                    if (haveNetworkConnection()) {
                        // Idle rows give false here, which hides the delete option for them,
                        // because delete is offered only when deleteLaborAllowed and isEdit are
                        // both true.
                        boolean isEdit = !finalLaborRecords.get(pos).get("SegmentID").equals(AppConstants.IdleSegmentID);
                        // The menu title uses the row's SegmentType by default; a row that is not
                        // idle, not clock in/out and not lunch uses its TaskCode instead. Clock
                        // rows are matched with contains, idle and lunch rows with equals.
                        String status = getString(R.string.labor) + " : " + AppConstants.getStatusCode(ManageLabor.this,
                                AppConstants.ParseNullEmptyString(finalLaborRecords.get(pos).get("SegmentType").toString()));
                        if (!finalLaborRecords.get(pos).get("SegmentID").toString().equals(AppConstants.IdleSegmentID)
                                && !finalLaborRecords.get(pos).get("SegmentID").toString().contains(AppConstants.ClockInOutSegmentID)
                                && !finalLaborRecords.get(pos).get("SegmentID").toString().equals(AppConstants.LunchSegmentID))
                            status = getString(R.string.labor) + " : " + AppConstants.getStatusCode(ManageLabor.this,
                                    AppConstants.ParseNullEmptyString(finalLaborRecords.get(pos).get("TaskCode").toString()));
                        // With neither the edit nor the delete right the tap does nothing. The
                        // first callback below handles edit, the second handles delete.
                        if (editLaborAllowed || deleteLaborAllowed)
                            UIHelper.ShowManageLaborRecordMenus(ManageLabor.this, status, editLaborAllowed, deleteLaborAllowed && isEdit, new ICallBackHelper() {
                                @Override
                                public void callBack(Object param) {
                                    // Editing an idle row opens AddLaborSegment with that row's
                                    // StartTime and EndTime added to the usual day and technician
                                    // extras, instead of opening EditDeleteLabor.
                                    if (finalLaborRecords.get(pos).get("SegmentID").equals(AppConstants.IdleSegmentID)) {
                                        EETLog.trace(ManageLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                                "Navigation from ManageLabor to AddLaborSegment", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                                        ArrayList<Map<Object, Object>> lstSelectedTech = new ArrayList<Map<Object, Object>>();
                                        lstSelectedTech.add(selectedTech);
                                        Intent intent = new Intent(ManageLabor.this, AddLaborSegment.class);
                                        intent.putExtra("SelectedDate", AppConstants.FormatDateWTTime(selectedDate));
                                        intent.putExtra("SelectedTech", lstSelectedTech);
                                        intent.putExtra("StartTime", finalLaborRecords.get(pos).get("StartTime").toString());
                                        intent.putExtra("EndTime", finalLaborRecords.get(pos).get("EndTime").toString());
                                        startActivityForResult(intent, ADD_LABOR_REQUEST_CODE);
                                    } else if (Boolean.valueOf(finalLaborRecords.get(pos).get("IsStarted").toString())) {
                                        UIHelper.showAlertDialog(ManageLabor.this, getString(R.string.warning), getString(R.string.cannoteditstartedtask), getString(R.string.ok), null);
                                    } else if ((finalLaborRecords.get(pos).get("SegmentID").toString().contains(AppConstants.ClockInOutSegmentID)
                                            && Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowClockEdit").toString()))
                                            || (finalLaborRecords.get(pos).get("SegmentID").equals(AppConstants.LunchSegmentID)
                                            && Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowLunchEdit").toString()))
                                            || (!(finalLaborRecords.get(pos).get("SegmentID").toString().contains(AppConstants.ClockInOutSegmentID)
                                            || finalLaborRecords.get(pos).get("SegmentID").equals(AppConstants.LunchSegmentID)))) {
                                        ArrayList<Map<Object, Object>> lstSelectedTech = new ArrayList<Map<Object, Object>>();
                                        lstSelectedTech.add(selectedTech);
                                        ArrayList<Map<Object, Object>> lstSelectedLaborRecord = new ArrayList<Map<Object, Object>>();
                                        lstSelectedLaborRecord.add(finalLaborRecords.get(pos));
                                        EETLog.trace(ManageLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                                "Navigation from ManageLabor to EditDeleteLabor", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                                        Intent intent = new Intent(ManageLabor.this, EditDeleteLabor.class);
                                        intent.putExtra("SelectedTech", lstSelectedTech);
                                        intent.putExtra("SelectedLabor", lstSelectedLaborRecord);
                                        // EditDeleteLabor gets the mode as the string "true" or
                                        // "false" under "isEdit", with the chosen row wrapped in a
                                        // one-item list under "SelectedLabor".
                                        intent.putExtra("isEdit", "true");
                                        startActivityForResult(intent, EDIT_LABOR_REQUEST_CODE);
                                    } else {
                                        UIHelper.showAlertDialog(ManageLabor.this, getString(R.string.warning), getString(R.string.notalloweditclockmeal), getString(R.string.ok), null);
                                    }

                                }
                            }, new ICallBackHelper() {
                                @Override
                                public void callBack(Object param) {
                                    // Delete checks run in order: approved, idle, started, then
                                    // the same clock and lunch setting rule used for editing; only
                                    // a row passing all of them opens EditDeleteLabor in delete
                                    // mode.
                                    if (Boolean.valueOf(finalLaborRecords.get(pos).get("isapproved").toString())) {
                                        UIHelper.showAlertDialog(ManageLabor.this, getString(R.string.warning), getString(R.string.appdelmsg), getString(R.string.ok), null);
                                    } else if (finalLaborRecords.get(pos).get("SegmentID").equals(AppConstants.IdleSegmentID)) {
                                        UIHelper.showAlertDialog(ManageLabor.this, getString(R.string.warning), getString(R.string.idledelmsg), getString(R.string.ok), null);
                                    } else if (Boolean.valueOf(finalLaborRecords.get(pos).get("IsStarted").toString())) {
                                        UIHelper.showAlertDialog(ManageLabor.this, getString(R.string.warning), getString(R.string.cannotdeletestartedtask), getString(R.string.ok), null);
                                    } else if ((finalLaborRecords.get(pos).get("SegmentID").toString().contains(AppConstants.ClockInOutSegmentID)
                                            && Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowClockEdit").toString()))
                                            || (finalLaborRecords.get(pos).get("SegmentID").equals(AppConstants.LunchSegmentID)
                                            && Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowLunchEdit").toString()))
                                            || (!(finalLaborRecords.get(pos).get("SegmentID").toString().contains(AppConstants.ClockInOutSegmentID)
                                            || finalLaborRecords.get(pos).get("SegmentID").equals(AppConstants.LunchSegmentID)))) {
                                        ArrayList<Map<Object, Object>> lstSelectedTech = new ArrayList<Map<Object, Object>>();
                                        lstSelectedTech.add(selectedTech);
                                        ArrayList<Map<Object, Object>> lstSelectedLaborRecord = new ArrayList<Map<Object, Object>>();
                                        lstSelectedLaborRecord.add(finalLaborRecords.get(pos));
                                        EETLog.trace(ManageLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                                "Navigation from ManageLabor to EditDeleteLabor", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                                        Intent intent = new Intent(ManageLabor.this, EditDeleteLabor.class);
                                        intent.putExtra("SelectedTech", lstSelectedTech);
                                        intent.putExtra("SelectedLabor", lstSelectedLaborRecord);
                                        intent.putExtra("isEdit", "false");
                                        startActivityForResult(intent, DELETE_LABOR_REQUEST_CODE);
                                    } else {
                                        UIHelper.showAlertDialog(ManageLabor.this, getString(R.string.warning), getString(R.string.notalloweditclockmeal), getString(R.string.ok), null);
                                    }
                                }
                            });
                    } else {
                        UIHelper.showAlertDialog(ManageLabor.this, getResources().getString(R.string.nointernet),
                                getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                    }
                }
            }
        });

        // Picking a suggestion makes it the viewed technician and reloads that technician's
        // records for the same date. ItemSelected(true) is set before setText and cleared after
        // it, bracketing the text change.
        actvTechnician.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                autoSuggestPartsAdapter.ItemSelected(true);
                selectedTech = autoSuggestPartsAdapter.GetItems().get(position);
                actvTechnician.setText(selectedTech.get("EmployeeNo").toString() + " - " + selectedTech.get("EmployeeName").toString());
                actvTechnician.setTag(null);
                autoSuggestPartsAdapter.ItemSelected(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GetLaborRecords();
                    }
                }, 100);

            }
        });

        actvTechnician.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves an empty field, the current technician's text is restored, so
                // a blank field never stands for a selection; a partly typed name is left as
                // typed.
                if (!hasFocus) {
                    if (actvTechnician.getText().toString().length() == 0)
                        actvTechnician.setText(selectedTech.get("EmployeeNo").toString() + " - " + selectedTech.get("EmployeeName").toString());
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * The empty body replaces the base handling, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    public void NetworkStatusChanged() {
        // Runs from InitializeControls and on network changes. Online with pending offline data,
        // it uploads with a null callback, so no reload follows from here.
        if (haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0)) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SyncOfflineTransactions(null);
                }
            }, 100);
        }

        // When the session has lost the logged-in employee, it is rebuilt from the stored login
        // details by parsing their employee JSON into a map; without stored details the session is
        // left unchanged.
        if (SessionHelper.LoggedInEmployee == null || SessionHelper.LoggedInEmployee.EmployeeData == null) {
            Credentials loginDetails = CDHelper.getLoginDetails();
            if (loginDetails != null) {
                if (SessionHelper.LoggedInEmployee == null)
                    SessionHelper.LoggedInEmployee = new Employee();
                SessionHelper.LoggedInEmployee.EmployeeData = AppConstants.JSONStringToMap(loginDetails.getEmployee());
            }
        }

        // The technician field is enabled only when online and the logged-in employee's
        // IsNonService is not "true"; Boolean.valueOf yields true only for "true" ignoring case,
        // so any other value counts as a service employee.
        if (haveNetworkConnection() && !Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsNonService").toString())) {
            actvTechnician.setEnabled(true);
        } else {
            actvTechnician.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is read: any child returning RESULT_OK triggers a reload, and other
        // results leave the list as it is.
        switch (resultCode) {
            case RESULT_OK:
                try {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GetLaborRecords();
                        }
                    }, 100);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    EETLog.error(ManageLabor.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen moves focus from the technician field to the list.
        actvTechnician.clearFocus();
        lvLaborRecords.requestFocus();

        // The receiver is registered here and unregistered in onPause, so "RefreshLaborList"
        // broadcasts arrive only while the screen is in the foreground.
        IntentFilter intentFilter = new IntentFilter("RefreshLaborList");
        LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, intentFilter);
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        super.onPause();
    }

    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes only when the viewed day equals the employee's current date to the
            // millisecond; a broadcast while another day is shown is ignored.
            if (selectedDate.getTime() == AppConstants.GetEmployeeCurrentDate().getTime()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RefreshTechnicianDetails();
                    }
                }, 100);
            }
        }
    };

    public void RefreshTechnicianDetails() {
        try {
            EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                    "RefreshTechnicianDetails method started", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

            // If the viewed technician is the logged-in employee (employee numbers compared
            // trimmed and ignoring case), selectedTech is swapped for the session's current map
            // before the reload; otherwise it is kept.
            if (SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim()
                    .equalsIgnoreCase(selectedTech.get("EmployeeNo").toString().trim()))
                selectedTech = SessionHelper.LoggedInEmployee.EmployeeData;

            GetLaborRecords();
        } catch (Exception e) {
            e.printStackTrace();

            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }

    }

    private void InitializeControls() {
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        btnAddLabors = (Button) findViewById(R.id.btnAddLabors);
        btnDateCalender = (Button) findViewById(R.id.btnDateCalender);
        txtDate = (TextView) findViewById(R.id.txtDate);
        txtNoRecordsMessage = (TextView) findViewById(R.id.txtNoRecordsMessage);
        txtDateValue = (EditText) findViewById(R.id.txtDateValue);
        lvLaborRecords = (ListView) findViewById(R.id.lvLaborRecords);
        btnHourSummary = (Button) findViewById(R.id.btnHourSummary);
        actvTechnician = (ExtendedAutoCompleteTextView) findViewById(R.id.actvTechnician);

        // NetworkStatusChanged runs once here, before selectedTech is set in onCreate, to restore
        // the session employee and set the technician field's enabled state.
        NetworkStatusChanged();
    }

    private void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtDate.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtDateValue.setTypeface(tf_HELVETICA_55_ROMAN);
        txtNoRecordsMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        actvTechnician.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    private void GetLaborRecords() {
        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                "GetLaborRecords Method called", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

        // A fresh LaborRecordsBO per call means its ErrorText, read in onPostExecute, reflects
        // only this load.
        final LaborRecordsBO objLaborRecordsBO = new LaborRecordsBO();
        final LaborRecordListViewSizeModel sizeModel = new LaborRecordListViewSizeModel(getApplicationContext());
        // A tablet flagged is600dp gets the 600 dp sizes, any other tablet the 720 dp sizes, and
        // everything else the phone sizes; setTextSize is called after the flag is set.
        if (getResources().getBoolean(R.bool.isTablet)) {
            if (getResources().getBoolean(R.bool.is600dp))
                sizeModel.setTablet600dp(true);
            else
                sizeModel.setTablet720dp(true);
        } else
            sizeModel.setPhoneUI(true);

        sizeModel.setTextSize();

        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                "GetLaborTimeRecordsWithCurrentTasks API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

        // The task runs the server call and local storage work off the main thread; onPreExecute
        // and onPostExecute run on the main thread and own all view changes.
        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {

            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... voids) {
                // Online, the server result replaces the day's local copy: a non-empty list is
                // saved, and a null or empty one deletes the local records for that technician and
                // day. Offline nothing is fetched.
                if (haveNetworkConnection()) {
                    String msgApi = "GetLaborTimeRecordsWithCurrentTasks API Parameters : \n SelectedTech : " + selectedTech.toString()
                            + "\n CurrentDateTime :" + AppConstants.GetEmployeeCurrentDateTime() + "\n selectedDate :" + selectedDate;
                    EETLog.info(ManageLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            msgApi, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    ArrayList<Map<Object, Object>> laborRecords = objLaborRecordsBO.GetLaborTimeRecordsWithCurrentTasks(selectedTech,
                            AppConstants.GetEmployeeCurrentDateTime(), selectedDate);
                    if (laborRecords != null && laborRecords.size() > 0)
                        CDHelper.SaveLaborRecords(selectedTech.get("EmployeeNo").toString(), selectedDate, laborRecords);
                    else
                        CDHelper.DeleteLaborRecordsForTheDay(selectedTech.get("EmployeeNo").toString(), selectedDate);
                }
                // The displayed rows always come from local storage, so offline the last saved
                // copy for this technician and day is shown. selectedTech and selectedDate are
                // read on the background thread when it runs.
                return CDHelper.GetLaborRecords(selectedTech.get("EmployeeNo").toString(), selectedDate);
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> LaborRecords) {
                // Assigned only when there is no error, so it matches the rows the list view
                // shows. The row click handler and CalculateHours read from it.
                // A non-empty ErrorText shows the error and leaves the list view as it was.
                if (objLaborRecordsBO.ErrorText != null && !objLaborRecordsBO.ErrorText.equals("")) {
                    // The error text is passed through convertBDEMessage before it is shown, while
                    // the raw text goes into the log.
                    UIHelper.showErrorAlert(ManageLabor.this, AppConstants.convertBDEMessage(ManageLabor.this, objLaborRecordsBO.ErrorText),
                            null);
                    String msg = "GetLaborTimeRecordsWithCurrentTasks API Failed," + objLaborRecordsBO.ErrorText;
                    EETLog.error(ManageLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            msg, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                } else {
                    finalLaborRecords = LaborRecords;
                    // A null or empty result hides the list and shows the no-records message; an
                    // exception while building the adapter is logged and leaves the views as they
                    // were.
                    if (finalLaborRecords != null && finalLaborRecords.size() > 0) {
                        try {
                            EETLog.trace(ManageLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                    "GetLaborTimeRecordsWithCurrentTasks API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                            adapter = new LaborRecordsListViewAdapter(ManageLabor.this,
                                    R.layout.labor_records_list_item, finalLaborRecords, sizeModel);
                            lvLaborRecords.setAdapter(adapter);
                            lvLaborRecords.setVisibility(View.VISIBLE);
                            txtNoRecordsMessage.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                            EETLog.error(ManageLabor.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(),
                                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
                        }
                    } else {
                        //list labor empty msg.
                        lvLaborRecords.setVisibility(View.GONE);
                        txtNoRecordsMessage.setVisibility(View.VISIBLE);
                    }
                }

                // hide runs after both the error branch and the success branch, pairing with show
                // in onPreExecute.
                hide();
            }
        }.execute();
    }

    private void OpenFromDatePicker() {
        Calendar cal = Calendar.getInstance();
        // The dialog opens on the viewed day; isCancelClicked is reset so an earlier cancel does
        // not block this pick.
        cal.setTimeInMillis(selectedDate.getTime());
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        isCancelClicked = false;
        final DatePickerDialog datepicker = new DatePickerDialog(ManageLabor.this,
                pickerListener, year, month, day);
        // The custom Cancel button sets isCancelClicked before dismissing, which makes
        // pickerListener ignore the values if onDateSet is still called afterwards.
        datepicker.setButton(DatePickerDialog.BUTTON_NEGATIVE,
                getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            isCancelClicked = true;
                            datepicker.dismiss();
                        }
                    }
                });

        datepicker.show();
    }

    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedyear,
                              int selectedmonth, int selectedday) {
            // The picked values are kept in year, month and day whether or not Cancel was pressed.
            year = selectedyear;
            month = selectedmonth;
            day = selectedday;

            if (!isCancelClicked) {
                Calendar cal = Calendar.getInstance();
                // clear() drops every field, including the time of day, so the new date is local
                // midnight with zero milliseconds. Month stays zero-based: month 0 is January.
                cal.clear();
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.DAY_OF_MONTH, day);
                selectedDate = cal.getTime();
                txtDateValue.setText(AppConstants.FormatDateTime(selectedDate,
                        SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat),
                        AppConstants.CULTURE_ID));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GetLaborRecords();
                    }
                }, 100);
            }
        }
    };

    /**
     * The sync dialog is shown before the upload and dismissed after it once the task completes.
     * In the background, segment text is synced first through a static call, then transactions
     * through this instance, whose ErrorText decides the outcome.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callback) {
        EETLog.trace(ManageLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                "SyncOfflineTransactions API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

        final Dialog dialog = UIHelper.showSyncDialog(ManageLabor.this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean success) {
                    // A non-empty ErrorText is only logged; the callback, which may be null, runs
                    // only when ErrorText is empty and the result is true.
                    if (synchronizeBO.ErrorText != null && !synchronizeBO.ErrorText.equals("")) {
                        String msg = " SyncOfflineTransactions API call failed, " + synchronizeBO.ErrorText;
                        EETLog.error(ManageLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                msg, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    } else if (success) {
                        EETLog.trace(ManageLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                "SyncOfflineTransactions API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                        if (callback != null)
                            callback.callBack(null);
                    }

                    dialog.dismiss();
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }

    /**
     * Sums Duration values of finalLaborRecords by category, in the order of the branch tests:
     * rows with SegID "-101" count nowhere, clock rows go to clock time, lunch rows go to paid
     * break when their TaskCode equals payBreakTaskCode and to unpaid otherwise, idle rows to
     * idle, and everything else to work. With no records loaded, all totals stay zero.
     */
    void CalculateHours() {

        double ClockTime = 0.0;
        double UnPaidTime = 0.0;
        double WorkTime = 0.0;
        double IdleTime = 0.0;
        double PaidBreakTime = 0.0;
        if (finalLaborRecords != null) {
            for (Map<Object, Object> item : finalLaborRecords) {

                // Clock rows are matched here with equals on SegmentID, while the row menus match
                // them with contains.
                if (item.get("SegID").toString().equals("-101")) {
                } else if (item.get("SegmentID").toString().equals(AppConstants.ClockInOutSegmentID)) {
                    ClockTime += Double.valueOf(item.get("Duration").toString());
                } else if (item.get("SegmentID").equals(AppConstants.LunchSegmentID) && payBreakTaskCode.trim().equals("")) {
                    // With no pay-break code set, every lunch row lands here as unpaid, whatever
                    // its TaskCode.
                    UnPaidTime += Double.valueOf(item.get("Duration").toString());
                } else if (item.get("SegmentID").equals(AppConstants.LunchSegmentID) && !payBreakTaskCode.trim().equals("") &&
                        !item.get("TaskCode").toString().equals(payBreakTaskCode)) {
                    UnPaidTime += Double.valueOf(item.get("Duration").toString());
                } else if (item.get("SegmentID").equals(AppConstants.LunchSegmentID) && !payBreakTaskCode.trim().equals("") &&
                        item.get("TaskCode").toString().equals(payBreakTaskCode)) {
                    PaidBreakTime += Double.valueOf(item.get("Duration").toString());
                } else if (item.get("SegmentID").equals(AppConstants.IdleSegmentID)) {
                    IdleTime += Double.valueOf(item.get("Duration").toString());
                } else {
                    WorkTime += Double.valueOf(item.get("Duration").toString());
                }
            }

            // Idle time is whatever clocked time is not covered by work and breaks
            IdleTime = ClockTime - (WorkTime + UnPaidTime + PaidBreakTime);
            // Negative results are clamped: clock 8.0, work 7.5, unpaid 0.5 and paid 0.25 give
            // -0.25, shown as 0.0; with work 6.0 instead, idle is 1.25.
            if (IdleTime < 0.0)
                IdleTime = 0.0;
        }
        // IsNonService comes from the viewed technician, and the last argument is true only when a
        // pay-break code exists and that technician is a service employee.
        UIHelper.ShowLabourHourSummary(ManageLabor.this, ClockTime, UnPaidTime, WorkTime, IdleTime, PaidBreakTime, Boolean.valueOf(selectedTech.get("IsNonService").toString()),
                !payBreakTaskCode.trim().equals("") && !Boolean.valueOf(selectedTech.get("IsNonService").toString()));
    }

    /**
     * Fetches the pay-break code in the background; show and hide bracket the call.
     */
    void GetPayBreakTaskCode() {
        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                "GetPayBreakTaskCode API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

        final SettingsBO settingsBo = new SettingsBO();
        try {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    return settingsBo.GetPayBreakTaskCode();
                }

                @Override
                protected void onPostExecute(String payBreakTaskCode) {
                    // The returned value is stored in the field before ErrorText is checked; an
                    // error only adds a log entry.
                    ManageLabor.this.payBreakTaskCode = payBreakTaskCode;

                    hide();
                    if (settingsBo.ErrorText != null && !settingsBo.ErrorText.equals("")) {
                        String msg = " GetPayBreakTaskCode API call failed ," + settingsBo.ErrorText;
                        EETLog.error(ManageLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                msg, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    } else {
                        EETLog.trace(ManageLabor.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                "GetPayBreakTaskCode API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();

            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }

    private void CheckAccessRights() {
        Map<Object, Object> managelaborRights = AppConstants.GetAccessRightsDetails("managelabor");
        Map<Object, Object> approvelaborRights = AppConstants.GetAccessRightsDetails("approvelabor");
        Map<Object, Object> managelabourRights = AppConstants.GetAccessRightsDetails("managelaborfortech");

        // Each of add, edit and delete is allowed when either the "managelabor" or the
        // "approvelabor" rights map grants it; for example, Edit "false" in managelabor with
        // "true" in approvelabor still allows editing. A missing map counts as not granting.
        if (managelaborRights != null && Boolean.valueOf(managelaborRights.get("New").toString()))
            addLaborAllowed = true;
        else if (approvelaborRights != null && Boolean.valueOf(approvelaborRights.get("New").toString()))
            addLaborAllowed = true;
        else
            addLaborAllowed = false;

        if (managelaborRights != null && Boolean.valueOf(managelaborRights.get("Edit").toString()))
            editLaborAllowed = true;
        else if (approvelaborRights != null && Boolean.valueOf(approvelaborRights.get("Edit").toString()))
            editLaborAllowed = true;
        else
            editLaborAllowed = false;

        if (managelaborRights != null && Boolean.valueOf(managelaborRights.get("Delete").toString()))
            deleteLaborAllowed = true;
        else if (approvelaborRights != null && Boolean.valueOf(approvelaborRights.get("Delete").toString()))
            deleteLaborAllowed = true;
        else
            deleteLaborAllowed = false;

        // The technician field shows only when "managelaborfortech" grants "Authorize"; otherwise
        // it is GONE and the screen cannot switch away from the logged-in employee through it.
        if (managelabourRights != null && Boolean.valueOf(managelabourRights.get("Authorize").toString()))
            actvTechnician.setVisibility(View.VISIBLE);
        else
            actvTechnician.setVisibility(View.GONE);
    }
}
