/*
 * Runs the sign-in screen. The user enters an employee number and password and picks a company and
 * a service center, and the two spinners are filled from CDHelper storage or from SettingsBO
 * calls. On start, the screen checks Play Services and runtime permissions, then CheckLoginDetails
 * runs GetADSettings and BindCoreData, which can prefill the fields from stored Credentials and
 * press the login button itself. The login button starts a background task that loads settings and
 * authenticates, either online through EmployeeBO or offline against the stored Credentials. It
 * then saves credentials, companies and service centers, reconciles clock-in and started-task
 * records, and opens AssignedOrders with a "caller" extra. The fields companies, SCs,
 * serviceCenters and caller are shared by the listeners and tasks, along with many static
 * SessionHelper fields, so their order of updates matters.
 */
package com.raldato.eservice.UI.Activities;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.raldato.eservice.BusinessObjects.EmployeeBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.SettingsBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.BusinessObjects.TravelBO;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.CDModels.UserActiveServiceCenters;
import com.raldato.eservice.CDModels.UserCompanies;
import com.raldato.eservice.CDModels.UserServiceCenters;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.SpinnerAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.DestinationSMSPreference;
import com.raldato.eservice.UI.Helper.KeyboardHideShowDelegate;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.Services.FileUploadService;
import com.raldato.eservice.UI.Services.LocationService;
import com.raldato.eservice.UI.Services.RegistrationIntentService;
import com.raldato.eservice.UI.video_chat.pref.UserDetailPref;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Implements KeyboardHideShowDelegate only to pass keyboard-hidden events on to
 * calledWhenKeyboardHidden; the keyboard-shown event does nothing here.
 */
public class Login extends BaseActivity implements KeyboardHideShowDelegate {

    ScrollView svLogin;
    EditText txtEmployeeNumber, txtPassword;
    Spinner CompanySpinner, ServiceCenterSpinner;
    Button btnSettings, btnLogin;
    TextView txtVersion;
    /**
     * Display names backing CompanySpinner. Several methods replace this list with a new one
     * instead of changing it, so each of them also builds a new companyListadapter over the
     * replacement.
     */
    ArrayList<String> companies;
    /**
     * Display values backing ServiceCenterSpinner, always built from serviceCenters.values() or
     * set to the single placeholder entry.
     */
    ArrayList<String> SCs;
    /**
     * Service centers for the selected company, mapped from key to display value.
     * GetServiceCenterKey and GetServiceCenterValue both iterate it, so it must be filled before
     * either runs.
     */
    Map<String, String> serviceCenters;
    SpinnerAdapter companyListadapter, serviceCenterListadapter;
    Typeface tf_HELVETICA_45_LIGHT;
    LanguagePreference langPrefrence;
    private RelativeLayout relMainView;
    /**
     * Holds the intent's "caller" extra. The spinner listeners set it to "" once a default service
     * center is applied, which is why the login task reads the extra again instead of trusting
     * this field.
     */
    String caller = "";

    /**
     * Request code handed to getErrorDialog when Play Services reports an error the user can
     * resolve.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Request code sent with requestPermissions and matched in onRequestPermissionsResult; other
     * codes go to the superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * True when the intent carries isFromLogout; onCreate then always initializes CDHelper and
     * SessionHelper.
     */
    boolean isFromLogout = false;

    /**
     * Result of the background login task. A null result means nothing is shown. Otherwise
     * onPostExecute shows Header, Message and ButtonText in a dialog, and a Message of
     * "inactiveemployee" triggers the special handling there.
     */
    class LoginError {
        public String Header;
        public String Message;
        public String ButtonText;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // A failure while preloading fonts is only printed, so the typeface lookup below still
            // runs.
            try {
                PreLoadFontsHelper.getInstance().preLoadFonts(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

            langPrefrence = LanguagePreference.getInstance(getApplicationContext());
            // culture_lang is stored as a string. If it is missing or not a number, parseInt
            // throws and the outer catch skips the whole rest of onCreate, including layout setup.
            AppConstants.CULTURE_ID = Integer.parseInt(langPrefrence.getStringData("culture_lang"));

            // Maps the stored culture id to a locale: 4 to "ja", 5 to "es"/"MX", 2 to "fr"/"CA",
            // and anything else to "en". It runs before setContentView, so the layout is inflated
            // after the language is chosen.
            if (AppConstants.CULTURE_ID == 4)
                setCultureLanguage("ja");

            else if (AppConstants.CULTURE_ID == 5)
                setCultureLanguage("es", "MX");

            else if (AppConstants.CULTURE_ID == 2)
                setCultureLanguage("fr", "CA");

            else
                setCultureLanguage("en");

            setContentView(R.layout.activity_login);

            // fullLayout comes from BaseActivity; the drawer stays locked closed on this screen.
            fullLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            isFromLogout = getIntent().getBooleanExtra("isFromLogout", false);
            // When not coming from logout, only a push-notification launch initializes CDHelper
            // and SessionHelper here. The caller extra must be non-null on this path, because a
            // null extra throws and the outer catch then abandons setup.
            if (!isFromLogout)
            {
                if (getIntent().getStringExtra("caller").equalsIgnoreCase(AppConstants.PushNotificationCaller)) {
                    CDHelper.init(this);
                    SessionHelper.Initialize();
                }
            } else {
                CDHelper.init(this);
                SessionHelper.Initialize();
            }

            // Stores this activity in a static field on AppConstants, which later code can read as
            // its context.
            AppConstants.context = this;

            InitializeControls();

            ApplyStyles();

            // Sets the default time zone of the whole process to UTC, so every later Calendar,
            // Date and formatter call in the app works in UTC unless it sets a zone itself.
            TimeZone timeZone = TimeZone.getTimeZone("UTC");
            TimeZone.setDefault(timeZone);

            // If checkPlayServices fails, a dialog is shown whose button closes every activity in
            // the task and ends the process. checkPlayServices may also have opened its own
            // resolution dialog or finished the activity first.
            if (!checkPlayServices()) {
                UIHelper.showAlertDialog(this, getResources().getString(R.string.googleplayservices), getResources().getString(R.string.installgoogleplayservices), getResources().getString(R.string.ok), new ICallBackHelper() {
                    @Override
                    public void callBack(Object result) {
                        try {
                            ActivityCompat.finishAffinity(Login.this);
                        } catch (IllegalStateException e) {
                            Login.this.finish();
                        }
                        System.exit(0);
                    }
                });
            }

            // The listeners below call caller.equals(...), so they depend on this extra being
            // non-null whenever they fire.
            caller = getIntent().getStringExtra("caller");
            companies = new ArrayList<String>();
            SCs = new ArrayList<String>();
            // These first adapters wrap the empty lists and are not attached to the spinners here;
            // the spinners get adapters in CheckLoginDetails, BindCoreData or ClearData.
            companyListadapter = new SpinnerAdapter(this, companies);
            serviceCenterListadapter = new SpinnerAdapter(this, SCs);

            // When the employee number field loses focus with text in it, the company lookup is
            // posted 100 ms later on the main thread rather than run inside the focus callback.
            txtEmployeeNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus && txtEmployeeNumber.getText().toString().length() > 0) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EmployeeNumberEntered();
                            }
                        }, 100);
                    }
                }
            });

            txtEmployeeNumber.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit to the employee number undoes a prior choice. If either spinner
                    // shows a real entry (not its placeholder), the session is cleared and both
                    // lists reset to placeholders; otherwise only the password is blanked. For
                    // example, after BindCoreData has filled the fields, typing one character
                    // wipes the company and service center lists.
                    if ((CompanySpinner.getSelectedItem() != null && !CompanySpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectcompany))) || (ServiceCenterSpinner.getSelectedItem() != null && !ServiceCenterSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectservicecenter)))) {
                        SessionHelper.ClearSession();
                        ClearData();
                    } else {
                        txtPassword.setText("");
                    }
                }
            });

            CompanySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View view, int position, long l) {
                    // Takes the first child of the selected row's LinearLayout as its label, so
                    // this depends on the SpinnerAdapter row layout. A real company shows in black
                    // and the placeholder in white; the adapter is then told the selected
                    // position.
                    TextView selectedText = (TextView) ((LinearLayout) CompanySpinner.getSelectedView()).getChildAt(0);
                    if (selectedText != null) {
                        if (!CompanySpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectcompany)))
                            selectedText.setTextColor(getResources().getColor(R.color.black_color));
                        else
                            selectedText.setTextColor(getResources().getColor(R.color.white_color));
                        selectedText.setBackgroundColor(getResources().getColor(R.color.controls_background));
                        selectedText.setPadding(20, 0, 0, 0);

                        companyListadapter.setDefaultPostion(position);
                    }

                    // For a real company: online, GetUserServiceCenters is posted to run 100 ms
                    // later and fills the spinner on its own, so the code below still sees the
                    // earlier serviceCenters. Offline, the map is read from CDHelper using the
                    // session employee number if there is a session, or the typed text if not.
                    if (!CompanySpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectcompany))) {
                        if (haveNetworkConnection()) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    GetUserServiceCenters();
                                }
                            }, 100);
                        } else {
                            if (SessionHelper.getLoginData() != null) {
                                serviceCenters = CDHelper.getUserServiceCenters(SessionHelper.getLoginData().getEmployeeNo(), CompanySpinner.getSelectedItem().toString());
                            } else {
                                serviceCenters = CDHelper.getUserServiceCenters(txtEmployeeNumber.getText().toString(), CompanySpinner.getSelectedItem().toString());
                            }
                        }

                        // An empty or null map leaves the service center spinner untouched, and in
                        // that case caller is not cleared either.
                        if (serviceCenters != null && serviceCenters.size() > 0) {
                            SCs = new ArrayList<String>();
                            SCs.addAll(serviceCenters.values());

                            // For a logout launch the spinner keeps its current adapter, so the
                            // default selection below looks up positions in that existing adapter
                            // rather than in a new one built from SCs.
                            if (!caller.equals(AppConstants.LogoutCaller)) {
                                serviceCenterListadapter = new SpinnerAdapter(Login.this, SCs);
                                ServiceCenterSpinner.setAdapter(serviceCenterListadapter);
                            }


                            // Default choice: for a push launch, the intent's service center key
                            // is turned into its display value. Otherwise, if login data has a
                            // logged-in value and the same employee number (ignoring case), the
                            // stored value is used when the stored company equals the logged-in
                            // company and SCs contains it. In every other case the logged-in value
                            // is used.
                            String serviceCenterValueforDefaultSelect = "";

                            if (caller.equals(AppConstants.PushNotificationCaller)) {
                                if (getIntent().hasExtra("serviceCenter") && getIntent().getStringExtra("serviceCenter") != null)
                                    serviceCenterValueforDefaultSelect = GetServiceCenterValue(getIntent().getStringExtra("serviceCenter"));
                            } else {
                                if (SessionHelper.getLoginData() != null && SessionHelper.getLoginData().getLoggedInServiceCenterValue() != null && SessionHelper.getLoginData().getEmployeeNo().equalsIgnoreCase(txtEmployeeNumber.getText().toString())) {
                                    if (SessionHelper.getLoginData().getCompany().equalsIgnoreCase(SessionHelper.getLoginData().getLoggedInCompany()) && SCs.contains(SessionHelper.getLoginData().getServiceCenterValue()))
                                        serviceCenterValueforDefaultSelect = SessionHelper.getLoginData().getServiceCenterValue();
                                    else
                                        serviceCenterValueforDefaultSelect = SessionHelper.getLoginData().getLoggedInServiceCenterValue();
                                }
                            }

                            // An empty or null default selects position 0, the first service
                            // center in map order.
                            if (serviceCenterValueforDefaultSelect != null && !serviceCenterValueforDefaultSelect.equalsIgnoreCase(""))
                                ServiceCenterSpinner.setSelection(serviceCenterListadapter.getPosition(serviceCenterValueforDefaultSelect));
                            else
                                ServiceCenterSpinner.setSelection(0);
                            // Cleared so that a later company change does not apply the
                            // push-notification or logout defaults again.
                            caller = "";
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            //End of Companyspinner onItemSelected

            ServiceCenterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View view, int position, long l) {
                    // Unlike the company listener, this one checks the selected view for null
                    // before casting it.
                    if (ServiceCenterSpinner.getSelectedView() != null) {
                        TextView selectedText = (TextView) ((LinearLayout) ServiceCenterSpinner.getSelectedView()).getChildAt(0);
                        if (selectedText != null) {
                            if (!ServiceCenterSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectservicecenter)))
                                selectedText.setTextColor(getResources().getColor(R.color.black_color));
                            else
                                selectedText.setTextColor(getResources().getColor(R.color.white_color));
                            selectedText.setBackgroundColor(getResources().getColor(R.color.controls_background));
                            selectedText.setPadding(20, 0, 0, 0);

                            serviceCenterListadapter.setDefaultPostion(position);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            //End of ServiceCenterspinner onItemSelected

            btnSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens Settings and tags the launch with LoginCaller so that screen can tell
                    // where it came from.
                    Intent intent = new Intent(Login.this, Settings.class);
                    intent.putExtra("caller", AppConstants.LoginCaller);
                    startActivity(intent);
                }
            });
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Validation runs on the main thread before any delay or background work;
                        // a failed check shows its own dialog and stops here.
                        if (ValidateLoginData() == false)
                            return;

                        // Employee number and password are read on the main thread and captured.
                        // The spinner selections, however, are read again inside doInBackground.
                        final EmployeeBO employeeBO = new EmployeeBO();
                        final String empNo = txtEmployeeNumber.getText().toString();
                        final String pass = txtPassword.getText().toString();
                        final Intent intent = new Intent(Login.this, AssignedOrders.class);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // A single background task does all login work. onPreExecute shows
                                // the progress UI, doInBackground returns a LoginError or null,
                                // and onPostExecute hides the progress UI and shows any error.
                                new AsyncTask<Void, Void, LoginError>() {
                                    @Override
                                    protected void onPreExecute() {
                                        show();
                                    }

                                    @Override
                                    protected LoginError doInBackground(Void... params) {
                                        // Read again from the intent because the spinner listeners
                                        // may already have reset the field to "".
                                        caller = getIntent().getStringExtra("caller");

                                        // Settings must load first: authentication needs the
                                        // technician setting, and the rest of the task reads
                                        // SessionHelper.currentSettings.
                                        LoginError error = GetSettings();

                                        if (error != null)
                                            return error;

                                        // When stored credentials belong to the same employee
                                        // (compared ignoring case), employee data and access
                                        // rights are preloaded from storage. If the device is
                                        // online and has offline transactions or segment text
                                        // waiting, they are synced here, on this background
                                        // thread, before authenticating.
                                        if (SessionHelper.getCredentials() != null && SessionHelper.getCredentials().getEmployeeNo() != null && !SessionHelper.getCredentials().getEmployeeNo().equals("") && SessionHelper.getCredentials().getEmployeeNo().toLowerCase().equalsIgnoreCase(empNo.toLowerCase())) {
                                            SessionHelper.LoggedInEmployee.EmployeeData = AppConstants.JSONStringToMap(SessionHelper.getCredentials().getEmployee());


                                            if (!TextUtils.isEmpty(CDHelper.getAccessRights()))
                                                SessionHelper.accessrights = AppConstants.JSONStringToArrayList(CDHelper.getAccessRights());
                                            if (haveNetworkConnection()) {
                                                if (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0) {
                                                    SyncOfflineTransactions(null);
                                                }
                                            }
                                        }

                                        try {
                                            // Starts its own fire-and-forget task; the login does
                                            // not wait for the culture code and ignores any
                                            // failure from it.
                                            getERPCultureCode();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        // The technician flag comes from the stored credentials
                                        // when they belong to this employee, and otherwise from
                                        // the TechnicianAcrossTheCompanies setting.
                                        // Boolean.valueOf gives true only for "true" in any letter
                                        // case. Unlike the check above, this one calls
                                        // getEmployeeNo() without a null test.
                                        boolean isTechanician;

                                        if (SessionHelper.getCredentials() != null && SessionHelper.getCredentials().getEmployeeNo().toLowerCase().equals(empNo.toLowerCase()))
                                            isTechanician = Boolean.valueOf(SessionHelper.getCredentials().getTechnicianBool());
                                        else
                                            isTechanician = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("TechnicianAcrossTheCompanies").toString());

                                        String com = CompanySpinner.getSelectedItem().toString();
                                        String SC = ServiceCenterSpinner.getSelectedItem().toString();
                                        // Online path: authenticates using the key of the chosen
                                        // service center display name, and the returned map
                                        // replaces any preloaded employee data. Access rights are
                                        // fetched only when RoleName is present and non-empty,
                                        // then saved as JSON and read back into SessionHelper.
                                        if (haveNetworkConnection()) {
                                            Map<Object, Object> employee = employeeBO.Authenticate(empNo, pass, com, GetServiceCenterKey(SC), AppConstants.Device_Type, Calendar.getInstance().getTime(), isTechanician, SessionHelper.getLisenceType());
                                            SessionHelper.LoggedInEmployee.EmployeeData = employee;
                                            ArrayList<Map<Object, Object>> accessrights;
                                            if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData != null && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0 && SessionHelper.LoggedInEmployee.EmployeeData.containsKey("RoleName") && !TextUtils.isEmpty(SessionHelper.LoggedInEmployee.EmployeeData.get("RoleName").toString())) {
                                                accessrights = employeeBO.GetAccessRightsByRole(SessionHelper.LoggedInEmployee.EmployeeData.get("RoleName").toString(), SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim());
                                                if (accessrights != null && accessrights.size() > 0) {
                                                    CDHelper.saveAccessRights(AppConstants.ArrayListToJSONString(accessrights));
                                                    SessionHelper.accessrights = AppConstants.JSONStringToArrayList(CDHelper.getAccessRights());
                                                }
                                            }
                                        } else {
                                            // Offline with no stored credentials, sign-in cannot
                                            // be checked, so a no-internet error is returned.
                                            if (SessionHelper.getCredentials() == null) {
                                                LoginError error1 = new LoginError();
                                                error1.Header = getResources().getString(R.string.nointernet);
                                                error1.Message = getResources().getString(R.string.nonetwork);
                                                error1.ButtonText = getResources().getString(R.string.ok);
                                                return error1;
                                            }
                                            // Offline check, both conditions combined: with AD
                                            // enabled, the stored AD user name must equal the
                                            // typed text exactly (case-sensitive); with AD
                                            // disabled, the stored employee number must match
                                            // ignoring case. The decoded stored password must also
                                            // equal the typed one. For example, with AD off, a
                                            // stored "E100" and a typed "e100" pass when the
                                            // passwords match.
                                            if ((SessionHelper.isADEnabled() || SessionHelper.getCredentials().getEmployeeNo().toLowerCase().equals(empNo.toLowerCase())) && (!SessionHelper.isADEnabled() || SessionHelper.getCredentials().getADUserName().equals(empNo)) && AppConstants.DecodeString(SessionHelper.getCredentials().getPassword()).equals(pass)) {
                                                // Even with matching credentials, an empty stored
                                                // employee number is reported as the no-internet
                                                // error.
                                                if (SessionHelper.getCredentials().getEmployeeNo() == null || SessionHelper.getCredentials().getEmployeeNo().equals("")) {
                                                    LoginError error1 = new LoginError();
                                                    error1.Header = getResources().getString(R.string.nointernet);
                                                    error1.Message = getResources().getString(R.string.nonetwork);
                                                    error1.ButtonText = getResources().getString(R.string.ok);
                                                    return error1;
                                                }
                                                SessionHelper.LoggedInEmployee.EmployeeData = AppConstants.JSONStringToMap(SessionHelper.getCredentials().getEmployee());
                                                try {
                                                    if (!TextUtils.isEmpty(CDHelper.getAccessRights()))
                                                        SessionHelper.accessrights = AppConstants.JSONStringToArrayList(CDHelper.getAccessRights());
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            } else {
                                                LoginError error1 = new LoginError();
                                                error1.Header = getResources().getString(R.string.hdrerror);
                                                error1.Message = getResources().getString(R.string.msgauthentication);
                                                error1.ButtonText = getResources().getString(R.string.ok);
                                                return error1;
                                            }
                                        }

                                        // ErrorText is set by EmployeeBO during Authenticate. The
                                        // raw "invalid" is replaced by the localized
                                        // authentication message, and text equal to the no-license
                                        // string (ignoring case) switches the header to
                                        // "information"; any other text is shown as it is.
                                        if (employeeBO.ErrorText != null && !employeeBO.ErrorText.equals("")) {
                                            LoginError error1 = new LoginError();
                                            error1.Header = getResources().getString(R.string.error);
                                            if (employeeBO.ErrorText.toLowerCase().equals("invalid")) {
                                                employeeBO.ErrorText = getString(R.string.msgauthentication);
                                            } else if (employeeBO.ErrorText.toLowerCase().equals(getResources().getString(R.string.NOLICAVAIL).toLowerCase())) {
                                                error1.Header = getResources().getString(R.string.information);
                                            }
                                            error1.Message = employeeBO.ErrorText;
                                            error1.ButtonText = getResources().getString(R.string.ok);
                                            return error1;

                                        } else if (SessionHelper.LoggedInEmployee.EmployeeData != null) {
                                            // A valid employee without a granted license is
                                            // stopped here, before anything is saved.
                                            if (!SessionHelper.isLisenceGranted()) {
                                                LoginError error1 = new LoginError();
                                                error1.Header = getResources().getString(R.string.information);
                                                error1.Message = getResources().getString(R.string.invalid_license_access);
                                                error1.ButtonText = getResources().getString(R.string.ok);
                                                return error1;
                                            }
                                            // With AD, stored company and service center rows are
                                            // moved from the AD user name to the real employee
                                            // number, so later lookups by employee number find
                                            // them.
                                            if (SessionHelper.isADEnabled()) {
                                                CDHelper.UpdateEmployeeNoForCompaniesAndServiceCenter(SessionHelper.LoggedInEmployee.EmployeeData.get("ADUser").toString(), SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString());

                                            }
                                            CDHelper.UpdateUploadStatus();
                                            if (AppConstants.IsShowOldDocumentManagment()){
                                                AppConstants.DeleteTempImageFolder();
                                            }
                                            // Compared with the employee number the server just
                                            // returned. A different earlier user on this device
                                            // triggers a full data wipe, after which the company
                                            // and service center lists shown on screen are saved
                                            // again under the new employee.
                                            Credentials credentials = SessionHelper.getLoginData();

                                            // Another employee logged in before on this device: clean up the stored data
                                            if (credentials != null && !credentials.getEmployeeNo().equalsIgnoreCase(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString())) {
                                                AppConstants.CleanAllData(Login.this);

                                                // A fallback in case the employee data is gone after
                                                // CleanAllData; it is reloaded from the login
                                                // details kept by CDHelper.
                                                if (SessionHelper.LoggedInEmployee == null || SessionHelper.LoggedInEmployee.EmployeeData == null) {
                                                    credentials = CDHelper.getLoginDetails();
                                                    if (credentials != null)
                                                        SessionHelper.LoggedInEmployee.EmployeeData = AppConstants.JSONStringToMap(credentials.getEmployee());
                                                }

                                                SaveUserCompanies(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString(), companies);
                                                SaveUserServiceCenters(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString(), com, serviceCenters);
                                            }
                                            try {
                                                // The setting must be present, non-blank and parse
                                                // to true, so GetActiveUserServiceCenters is only
                                                // ever called with true. It starts its own task and
                                                // does not block this login.
                                                if (SessionHelper.currentSettings.Settings != null && SessionHelper.currentSettings.Settings.containsKey("ShowAllServiceCenter") && SessionHelper.currentSettings.Settings.get("ShowAllServiceCenter") != null && !SessionHelper.currentSettings.Settings.get("ShowAllServiceCenter").toString().trim().equalsIgnoreCase("") && Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowAllServiceCenter").toString().trim()))
                                                    GetActiveUserServiceCenters(Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowAllServiceCenter").toString().trim()));
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            SessionHelper.isClockedIn = Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsClockedIn").toString());

                                            String settingsJSON = AppConstants.MapToJSONString(SessionHelper.currentSettings.Settings);
                                            String employeeJSON = AppConstants.MapToJSONString(SessionHelper.LoggedInEmployee.EmployeeData);
                                            // The service center key is stored in the session and
                                            // also passed to SaveCredentialsData below, while the
                                            // display name SC is stored as the value.
                                            SessionHelper.LoggedInServiceCentre = GetServiceCenterKey(SC);

                                            // Persists this login, including the settings and
                                            // employee JSON, so the next offline login and the
                                            // next BindCoreData can use it; the password is passed
                                            // as typed and encoded inside.
                                            SaveCredentialsData(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString(), pass, com, GetServiceCenterKey(SC), SC, settingsJSON, employeeJSON, SessionHelper.LoggedInEmployee.EmployeeData.get("ADUser").toString());

                                            // Reconciles the local clock-in with the server when
                                            // online and clocked in. The times are compared as
                                            // HH:mm only: a stored start of 08:05 against a server
                                            // ClockInTime of 08:00 deletes the local log and
                                            // clocks in again at the server time. With no local
                                            // clock-in, one is created from the server time.
                                            if (haveNetworkConnection() && Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsClockedIn").toString())) {
                                                if (CDHelper.GetStartedClockIn() != null && !AppConstants.FormatDateTime(CDHelper.GetStartedClockIn().getStartTime(), "HH:mm").equals(AppConstants.FormatDateTime(AppConstants.StringToDateTime(SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInTime").toString(), AppConstants.ServiceDateFormat), "HH:mm"))) {
                                                    CDHelper.DeleteTimelog(CDHelper.GetStartedClockIn());
                                                    CDHelper.ClockIn(AppConstants.StringToDateTime(SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInTime").toString(), AppConstants.ServiceDateFormat), true);
                                                } else if (CDHelper.GetStartedClockIn() == null)
                                                    CDHelper.ClockIn(AppConstants.StringToDateTime(SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInTime").toString(), AppConstants.ServiceDateFormat), true);
                                            }

                                            // runOnUiThread takes the Thread as a plain Runnable,
                                            // so run() executes on the UI thread and no new thread
                                            // starts. RegistrationIntentService and
                                            // LocationService are started only when online; the
                                            // location intent is built from serviceContext.
                                            runOnUiThread(new Thread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    if (haveNetworkConnection()) {
                                                        Intent intent = new Intent(Login.this, RegistrationIntentService.class);
                                                        Login.this.startService(intent);

                                                        Intent locationIntent = new Intent(serviceContext, LocationService.class);
                                                        Login.this.startService(locationIntent);
                                                    }
                                                }
                                            }));

                                            // A push-notification launch forwards every
                                            // notification extra to AssignedOrders, tags it with
                                            // PushNotificationCaller and finishes Login. It skips
                                            // the task, count, geofence, culture and preference
                                            // steps below.
                                            if (caller != null && !caller.equals("") && caller.equals(AppConstants.PushNotificationCaller)) {
                                                final String company = getIntent().getStringExtra("company");
                                                final String serviceCenter = getIntent().getStringExtra("serviceCenter");
                                                final String serviceOrder = getIntent().getStringExtra("SO");
                                                final String serviceSegmentNo = getIntent().getStringExtra("SOSNo");
                                                final String startTime = getIntent().getStringExtra("startTime");
                                                final String endTime = getIntent().getStringExtra("endTime");
                                                final String employeeNumber = getIntent().getStringExtra("employeeid");
                                                intent.putExtra("caller", AppConstants.PushNotificationCaller);
                                                intent.putExtra("company", company);
                                                intent.putExtra("serviceCenter", serviceCenter);
                                                intent.putExtra("SO", serviceOrder);
                                                intent.putExtra("SOSNo", serviceSegmentNo);
                                                intent.putExtra("startTime", startTime);
                                                intent.putExtra("endTime", endTime);
                                                intent.putExtra("employeeid", employeeNumber);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                // Online, the started segment task is requested from
                                                // the server and SessionHelper.StartedTask is
                                                // compared with local storage. Offline,
                                                // CDHelper.GetStartedTask is called and its return
                                                // value is ignored.
                                                ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
                                                ArrayList<Map<Object, Object>> serviceorderlist = null;
                                                if (haveNetworkConnection()) {
                                                    serviceOrderBO.GetStartedSegmentTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                                                    if (SessionHelper.StartedTask != null) {
                                                        if (CDHelper.GetStartedSegmentTask() != null) {
                                                            // Times are compared as HH:mm. A local started task
                                                            // whose start differs from the server's TaskStart is
                                                            // deleted and inserted again from the server copy,
                                                            // and a missing local one is simply inserted.
                                                            if (!AppConstants.FormatDateTime(AppConstants.StringToDateTime(((Map) SessionHelper.StartedTask.get("Task")).get("TaskStart").toString(), AppConstants.ServiceDateFormat), "HH:mm").equals(AppConstants.FormatDateTime(CDHelper.GetStartedSegmentTask().getStartTime(), "HH:mm"))) {
                                                                CDHelper.DeleteTimelog(CDHelper.GetStartedSegmentTask());
                                                                InsertStartedTaskCoreData(SessionHelper.StartedTask);
                                                            }
                                                        } else {
                                                            InsertStartedTaskCoreData(SessionHelper.StartedTask);
                                                        }
                                                    }
                                                } else {
                                                    CDHelper.GetStartedTask();
                                                }

                                                // Picks the next screen's mode. Any started segment
                                                // or task, or a started travel that captures the
                                                // work order, opens in StartedTaskCaller mode.
                                                // Otherwise a DefaultMainScreen of "1" opens the
                                                // all-orders list, and any other value opens
                                                // assigned orders with a date filter.
                                                if (SessionHelper.isSegmentStarted || SessionHelper.isTaskStarted || (SessionHelper.isTravelStarted && SessionHelper.isTravelCaptureWorkOrder())) {
                                                    intent.putExtra("caller", AppConstants.StartedTaskCaller);
                                                } else {
                                                    if (SessionHelper.currentSettings.Settings.get("DefaultMainScreen").equals("1")) {
                                                        intent.putExtra("caller", AppConstants.AllOrderListCaller);
                                                    } else {
                                                        //Now set From and To Date Filter in the Assigned Order Screen filter
                                                        SessionHelper.isFilterApplied = true;
                                                        // FromDatefilter is the employee's current date with
                                                        // the time removed; ToDatefilter is derived from it
                                                        // by GetMaxTimeOfDate with zero offsets.
                                                        SessionHelper.FromDatefilter = AppConstants.removeTime(AppConstants.GetEmployeeCurrentDate());
                                                        SessionHelper.ToDatefilter = AppConstants.GetMaxTimeOfDate(SessionHelper.FromDatefilter, 0, 0, 0);
                                                        // Date filter applied
                                                        intent.putExtra("caller", AppConstants.AssignedOrdersCaller);
                                                    }
                                                }

                                                ArrayList<Map<Object, Object>> SOlist = new ArrayList<>();
                                                // With staging upload on, counts come back as
                                                // Key/Value maps and null entries are dropped first.
                                                // For example, {Key:"UnactionedCount", Value:"7"}
                                                // sets UnactionedOrders to 7, and IdmUploadedCount
                                                // sets DocumentNotificationCount; an empty Value
                                                // leaves the earlier count in place.
                                                if (SessionHelper.IsEnableStagingUpload()) {
                                                    SOlist = serviceOrderBO.GetNotificationCount(SessionHelper.LoggedInEmployee.EmployeeData, SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), "10");

                                                    if (SOlist != null && SOlist.size() > 0) {
                                                        SOlist.removeAll(Collections.singleton(null));
                                                    }

                                                    if (SOlist != null && SOlist.size() > 0) {
                                                        for (int i = 0; i < SOlist.size(); i++) {
                                                            if (SOlist.get(i).get("Key").toString().equalsIgnoreCase("UnactionedCount")) {
                                                                if (!TextUtils.isEmpty(SOlist.get(i).get("Value").toString()))
                                                                    SessionHelper.UnactionedOrders = Integer.parseInt(SOlist.get(i).get("Value").toString());
                                                            } else if (SOlist.get(i).get("Key").toString().equalsIgnoreCase("IdmUploadedCount")) {
                                                                if (!TextUtils.isEmpty(SOlist.get(i).get("Value").toString()))
                                                                    SessionHelper.DocumentNotificationCount = Integer.parseInt(SOlist.get(i).get("Value").toString());
                                                            }
                                                        }

                                                        Log.d("onMessageReceived", "onMessageReceived: FROM Login SessionHelper.UnactionedOrders " + SessionHelper.UnactionedOrders
                                                                + " SessionHelper.DocumentNotificationCount   " + SessionHelper.DocumentNotificationCount);
                                                    }
                                                } else {
                                                    // Without staging upload, the unactioned count is
                                                    // TotalRecords from the first returned row, taken
                                                    // from the server when online or from storage when
                                                    // offline. An empty or null list sets it to 0.
                                                    if (haveNetworkConnection()) {
                                                        serviceorderlist = serviceOrderBO.GetAssginedOrders(SessionHelper.LoggedInEmployee.EmployeeData, SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), null, null, "10", 1, 1, "", "", SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                                                    } else {
                                                        serviceorderlist = CDHelper.GetServiceOrders(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), null, null, "10", 1, 1, "", "");
                                                    }
                                                    if (serviceorderlist != null && serviceorderlist.size() > 0)
                                                        SessionHelper.UnactionedOrders = Integer.valueOf(serviceorderlist.get(0).get("TotalRecords").toString());
                                                    else
                                                        SessionHelper.UnactionedOrders = 0;
                                                }

                                                try {


                                                    // Geofencing resumes only when a travel is started
                                                    // and the saved employeeNo matches this employee. It
                                                    // also needs saved Lat and Long that are both
                                                    // non-empty; the background task is scheduled only
                                                    // if both saved flags are true. In every other case
                                                    // the saved travel data is cleared.
                                                    DestinationSMSPreference pref = DestinationSMSPreference.getInstance(Login.this);
                                                    String empNo = SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim();
                                                    if (SessionHelper.isTravelStarted && empNo.equalsIgnoreCase(pref.getStringData("employeeNo"))) {
                                                        String latitude = pref.getStringData("Lat");
                                                        String longitude = pref.getStringData("Long");
                                                        if (!latitude.equalsIgnoreCase("") && !longitude.equalsIgnoreCase("")) {
                                                            startGeofencingService();

                                                            if (pref.getBoolData("TravelDelayGraceTime") && pref.getBoolData("isTravelCaptureWorkOrder"))
                                                                AppConstants.scheduleBackgroundtask(Login.this, true);
                                                        } else
                                                            pref.clearData();
                                                    } else {
                                                        pref.clearData();
                                                    }

                                                } catch (Exception ex) {
                                                    Log.e("StartGeoFenceEx", ex.toString());
                                                }

                                                // The employee's CultureID from the server overrides
                                                // the stored language preference and is applied
                                                // before the final startActivity. It uses the same
                                                // mapping as onCreate, except that 1 is an explicit
                                                // "en" case.
                                                try {
                                                    if (SessionHelper.LoggedInEmployee.EmployeeData.size() > 0) {
                                                        int cultureID = Integer.parseInt(SessionHelper.LoggedInEmployee.EmployeeData.get("CultureID").toString());
                                                        Log.e("cultureID", String.valueOf(cultureID));
                                                        String cultureLanguageID = String.valueOf(cultureID);
                                                        langPrefrence.saveStringData("culture_lang", cultureLanguageID);
                                                        AppConstants.CULTURE_ID = cultureID;
                                                        switch (AppConstants.CULTURE_ID) {
                                                            case 1:
                                                                setCultureLanguage("en");
                                                                break;
                                                            case 2:
                                                                setCultureLanguage("fr", "CA");
                                                                break;
                                                            case 4:
                                                                setCultureLanguage("ja");
                                                                break;
                                                            case 5:
                                                                setCultureLanguage("es", "MX");
                                                                break;
                                                            default:
                                                                setCultureLanguage("en");
                                                                break;
                                                        }
                                                    }
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }

                                                // Saves the sender code and name, and the time zone
                                                // offset and display format when present, into
                                                // UserDetailPref. A missing EmployeeName throws and
                                                // skips the rest of this block, because the catch
                                                // only prints the error.
                                                try {

                                                    UserDetailPref userDetailPref = UserDetailPref
                                                            .getInstance(Login.this);
                                                    userDetailPref.saveStringData("fromEmpCode",
                                                            SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim());
                                                    userDetailPref.saveStringData("fromEmpName",
                                                            SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim());

                                                    if (SessionHelper.LoggedInEmployee.EmployeeData.containsKey("TimeZoneOffset") && SessionHelper.LoggedInEmployee.EmployeeData.get("TimeZoneOffset") != null) {
                                                        userDetailPref.saveStringData("TimeZoneOffset",
                                                                SessionHelper.LoggedInEmployee.EmployeeData.get("TimeZoneOffset").toString().trim());
                                                    }

                                                    if (SessionHelper.currentSettings.Settings != null && SessionHelper.currentSettings.Settings.containsKey("DisplayDateTimeFormat") && !SessionHelper.currentSettings.Settings.get("DisplayDateTimeFormat").toString().trim().equalsIgnoreCase("")) {
                                                        userDetailPref.saveStringData("DisplayDateTimeFormat",
                                                                SessionHelper.currentSettings.Settings.get("DisplayDateTimeFormat").toString().trim());
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    Login.this.setToFromDatesInAssignOrderFilter(false, "", "");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                // Unlike the push path, Login is not finished here,
                                                // so it stays under AssignedOrders in the back
                                                // stack.
                                                startActivity(intent);
                                            }
                                        } else if (SessionHelper.LoggedInEmployee.EmployeeData == null) {
                                            LoginError error1 = new LoginError();
                                            error1.Header = getResources().getString(R.string.hdrerror);
                                            error1.Message = getResources().getString(R.string.msgauthentication);
                                            error1.ButtonText = getResources().getString(R.string.ok);
                                            return error1;
                                        }
                                        // Null means the login ran through; onPostExecute then
                                        // only hides the progress UI.
                                        return null;
                                    } //End of doInBackground

                                    @Override
                                    protected void onPostExecute(LoginError asyncresult) {
                                        hide();
                                        if (asyncresult != null) {
                                            // The literal message "inactiveemployee" (compared
                                            // ignoring case) shows a warning and wipes all stored
                                            // data. Every other message goes through
                                            // convertBDEMessage before it is shown.
                                            if (asyncresult.Message.toLowerCase().equals("inactiveemployee")) {
                                                UIHelper.showAlertDialog(Login.this, getResources().getString(R.string.warning), getResources().getString(R.string.inactiveemployee), asyncresult.ButtonText, null);
                                                AppConstants.CleanAllData(Login.this);
                                            } else {
                                                UIHelper.showAlertDialog(Login.this, asyncresult.Header, AppConstants.convertBDEMessage(Login.this,asyncresult.Message), asyncresult.ButtonText, null);
                                            }
                                        }
                                    }
                                }.execute();
                            }
                        }, 100);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // While permissions are being requested, onCreate stops here, so the thread-policy
            // change and stopDocumnetUploadingProcess below run only when every permission was
            // already granted. In that case checkAndRequestPermissions has also already called
            // CheckLoginDetails.
            if (!checkAndRequestPermissions()) {
                return;
            }

            // The condition is true on every API level above Gingerbread. permitAll stops
            // StrictMode from flagging disk and network access on this thread.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            AppConstants.stopDocumnetUploadingProcess(this, true);

        } catch (Exception e) {
            hide();
            e.printStackTrace();
        }
    } // End of onCreate

    /**
     * Builds a FileUploadService intent with ACTION_VIEW and uses startTimeDelay as the request
     * code. With FLAG_NO_CREATE, getBroadcast returns a matching PendingIntent that already
     * exists, or null, and never creates one.
     */
    public PendingIntent existAlarm(int startTimeDelay) {
        PendingIntent existAlarm;
        //returns the alarm if it is already set, otherwise null

        //create the alarm intent
        Intent alarmIntent = new Intent(this, FileUploadService.class);
        alarmIntent.setAction(Intent.ACTION_VIEW);

        existAlarm = PendingIntent.getBroadcast(this, startTimeDelay, alarmIntent, PendingIntent.FLAG_NO_CREATE);

        return existAlarm;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of closing the login screen.
        moveTaskToBack(true);
    }

    private void InitializeControls() {
        txtEmployeeNumber = (EditText) findViewById(R.id.txtEmployeeNumber);
        txtPassword = (EditText) findViewById(R.id.txtPassword);
        CompanySpinner = (Spinner) findViewById(R.id.CompanySpinner);
        ServiceCenterSpinner = (Spinner) findViewById(R.id.ServiceCenterSpinner);
        btnSettings = (Button) findViewById(R.id.btnSettings);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        svLogin = (ScrollView) findViewById(R.id.svLogin);
        txtVersion = (TextView) findViewById(R.id.txtVersion);
    }

    /**
     * Only French (culture 2) changes the layout: both buttons get wrap_content height. Both
     * buttons must have LinearLayout.LayoutParams for the casts to succeed.
     */
    private void setLayoutbyCultureID() {
        if (AppConstants.CULTURE_ID == 2) {   // french
            LinearLayout.LayoutParams lpbtn = (LinearLayout.LayoutParams) btnLogin.getLayoutParams();
            lpbtn.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            btnLogin.setLayoutParams(lpbtn);

            lpbtn = (LinearLayout.LayoutParams) btnSettings.getLayoutParams();
            lpbtn.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            btnSettings.setLayoutParams(lpbtn);
        }
    }

    private void ApplyStyles() {
        txtEmployeeNumber.setTypeface(tf_HELVETICA_45_LIGHT);
        txtPassword.setTypeface(tf_HELVETICA_45_LIGHT);
        btnLogin.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSettings.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    /**
     * Companies already stored for the typed employee number are used directly, and the password
     * field and spinners are enabled again. Otherwise they are fetched from SettingsBO, and only
     * when online; offline the result is null and ends in the invalid-employee message.
     */
    private void EmployeeNumberEntered() {
        //Need to check if we have this employee's companies cached on device, if yes use them and bind to Companyspinner

        List<String> companylist = CDHelper.getUserCompanies(txtEmployeeNumber.getText().toString());
        if (companylist != null && companylist.size() > 0) {
            companies = new ArrayList<String>(companylist);
            txtPassword.setEnabled(true);
            CompanySpinner.setEnabled(true);
            ServiceCenterSpinner.setEnabled(true);
            companyListadapter = new SpinnerAdapter(Login.this, companies);
            CompanySpinner.setAdapter(companyListadapter);
        } else {

            final SettingsBO settingsBO = new SettingsBO();
            final String employeeNumber = txtEmployeeNumber.getText().toString().trim();
            new AsyncTask<Void, Void, ArrayList<String>>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected ArrayList<String> doInBackground(Void... params) {
                    ArrayList<String> companyslist = null;
                    if (haveNetworkConnection())
                        companyslist = settingsBO.getUserCompanies(employeeNumber);

                    return companyslist;
                }

                @Override
                protected void onPostExecute(ArrayList<String> companies) {
                    // A server error disables the password field and both spinners; only the
                    // stored-companies branch above enables them again.
                    if (settingsBO.ErrorText != null && !settingsBO.ErrorText.equals("")) {
                        hide();

                        UIHelper.showAlertDialog(Login.this, getResources().getString(R.string.hdrerror), AppConstants.convertBDEMessage(Login.this,settingsBO.ErrorText), getResources().getString(R.string.ok), null);
                        txtPassword.clearFocus();
                        txtPassword.setEnabled(false);
                        CompanySpinner.setEnabled(false);
                        ServiceCenterSpinner.setEnabled(false);
                    } else if (companies != null && companies.size() > 0) {
                        // The onPostExecute parameter hides the field of the same name, so the
                        // fetched list is copied into the field explicitly.
                        Login.this.companies = companies;

                        companyListadapter = new SpinnerAdapter(Login.this, companies);
                        CompanySpinner.setAdapter(companyListadapter);

                        // Saved under the untrimmed field text, while the fetch above used the
                        // trimmed number.
                        SaveUserCompanies(txtEmployeeNumber.getText().toString(), companies);
                        hide();
                    } else {
                        hide();
                        // Reached on an empty result or when offline; the wording depends on
                        // whether AD login is enabled.
                        if (SessionHelper.isADEnabled())
                            UIHelper.showInformationAlert(Login.this, getResources().getString(R.string.msginvalidaduser), null);
                        else
                            UIHelper.showInformationAlert(Login.this, getResources().getString(R.string.msginvalidemployeenumber), null);
                    }
                }
            }.execute();
        }
    }

    /**
     * Online, fetches the service centers for the chosen company and the travel setup. Offline, it
     * only loads the travel setup from storage, so the result is null and ends in the
     * invalid-employee dialog and ClearData.
     */
    private void GetUserServiceCenters() {

        final SettingsBO settingsBO = new SettingsBO();
        final TravelBO travelBO = new TravelBO();
        final String employeeNumber = txtEmployeeNumber.getText().toString().trim();
        final String company = CompanySpinner.getSelectedItem().toString();
        new AsyncTask<Void, Void, Map<String, String>>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Map<String, String> doInBackground(Void... params) {
                Map<String, String> servicecenterslist = null;
                if (haveNetworkConnection()) {
                    servicecenterslist = settingsBO.getUserServiceCenters(employeeNumber, company);
                    travelBO.getTravelSetup(company);
                } else {
                    SessionHelper.TravelSetup = CDHelper.GetTravelSetup(company);
                }
                return servicecenterslist;
            }

            @Override
            protected void onPostExecute(Map<String, String> servicecenters) {
                // A SettingsBO error takes precedence over a TravelBO error, and only one of them
                // is shown.
                String error = "";
                if (settingsBO.ErrorText != null && !settingsBO.ErrorText.equals(""))
                    error = settingsBO.ErrorText;
                else if (travelBO.ErrorText != null && !travelBO.ErrorText.equals(""))
                    error = travelBO.ErrorText;
                if (error != null && !error.equals("")) {
                    UIHelper.showErrorAlert(Login.this, AppConstants.convertBDEMessage(Login.this,error), null);
                    txtPassword.clearFocus();
                    txtPassword.setEnabled(false);
                    CompanySpinner.setEnabled(false);
                    ServiceCenterSpinner.setEnabled(false);
                } else if (servicecenters != null && servicecenters.size() > 0) {

                    // The fresh map replaces serviceCenters, is saved for offline use (which
                    // removes stored keys no longer returned) and is turned into the spinner list.
                    serviceCenters = servicecenters;

                    SaveUserServiceCenters(employeeNumber, company, serviceCenters);

                    SCs = new ArrayList<String>();
                    SCs.addAll(serviceCenters.values());

                    if (!caller.equals(AppConstants.LogoutCaller)) {
                        serviceCenterListadapter = new SpinnerAdapter(Login.this, SCs);
                        ServiceCenterSpinner.setAdapter(serviceCenterListadapter);
                    }

                    String serviceCenterValueforDefaultSelect = "";

                    if (caller.equals(AppConstants.PushNotificationCaller)) {
                        if (getIntent().hasExtra("serviceCenter") && getIntent().getStringExtra("serviceCenter") != null)
                            serviceCenterValueforDefaultSelect = GetServiceCenterValue(getIntent().getStringExtra("serviceCenter"));
                    } else {
                        // Same default rules as the company listener, but AD-aware: with AD
                        // enabled and the stored AD user name matching the typed text (ignoring
                        // case), that record decides; otherwise the stored employee number must
                        // match. In both cases the stored value wins only when the company equals
                        // the logged-in company and SCs contains it.
                        if (SessionHelper.getLoginData() != null && SessionHelper.getLoginData().getLoggedInServiceCenterValue() != null) {
                            if (SessionHelper.isADEnabled() && SessionHelper.getLoginData().getADUserName().equalsIgnoreCase(txtEmployeeNumber.getText().toString()))
                                if (SessionHelper.getLoginData().getCompany().equalsIgnoreCase(SessionHelper.getLoginData().getLoggedInCompany()) && SCs.contains(SessionHelper.getLoginData().getServiceCenterValue()))
                                    serviceCenterValueforDefaultSelect = SessionHelper.getLoginData().getServiceCenterValue();
                                else
                                    serviceCenterValueforDefaultSelect = SessionHelper.getLoginData().getLoggedInServiceCenterValue();
                            else {
                                if (SessionHelper.getLoginData().getEmployeeNo().equalsIgnoreCase(txtEmployeeNumber.getText().toString())) {
                                    if (SessionHelper.getLoginData().getCompany().equalsIgnoreCase(SessionHelper.getLoginData().getLoggedInCompany()) && SCs.contains(SessionHelper.getLoginData().getServiceCenterValue()))
                                        serviceCenterValueforDefaultSelect = SessionHelper.getLoginData().getServiceCenterValue();
                                    else
                                        serviceCenterValueforDefaultSelect = SessionHelper.getLoginData().getLoggedInServiceCenterValue();
                                }
                            }
                        }
                    }

                    if (serviceCenterValueforDefaultSelect != null && !serviceCenterValueforDefaultSelect.equalsIgnoreCase(""))
                        ServiceCenterSpinner.setSelection(serviceCenterListadapter.getPosition(serviceCenterValueforDefaultSelect));
                    else {
                        ServiceCenterSpinner.setSelection(0);
                    }
                    // Here caller is cleared only after a logout launch, so a push caller is kept
                    // for the login task and later selections.
                    if (caller.equals(AppConstants.LogoutCaller))
                        caller = "";
                    hide();
                } else {
                    hide();
                    UIHelper.showAlertDialog(Login.this, getResources().getString(R.string.hdrerror), getResources().getString(R.string.msginvalidemployeenumber), getResources().getString(R.string.ok), null);
                    ClearData();
                }
            }
        }.execute();
    }

    /**
     * Online, settings are fetched for the device type, company and service center key, and the
     * chosen display name is added as ApplicationServiceCenterName. Offline, they are parsed from
     * the stored credentials JSON, and missing settings become a no-internet error. Any exception
     * becomes an error whose message is the exception's message.
     */
    private LoginError GetSettings() {
        LoginError error = null;
        try {
            SettingsBO settingsbo = new SettingsBO();
            String company = CompanySpinner.getSelectedItem().toString();
            String servicecenter = ServiceCenterSpinner.getSelectedItem().toString();
            if (haveNetworkConnection()) {
                SessionHelper.currentSettings.Settings = settingsbo.getSettings(AppConstants.Device_Type, company, GetServiceCenterKey(servicecenter));

                if (SessionHelper.currentSettings.Settings != null) {
                    SessionHelper.currentSettings.Settings.put("ApplicationServiceCenterName", ServiceCenterSpinner.getSelectedItem().toString());
                }

                if (settingsbo.ErrorText != null && !settingsbo.ErrorText.equals("")) {
                    error = new LoginError();
                    error.Header = getResources().getString(R.string.error);
                    error.Message = settingsbo.ErrorText;
                    error.ButtonText = getResources().getString(R.string.ok);
                    return error;
                }
            } else {
                if (SessionHelper.getCredentials() == null || SessionHelper.getCredentials().getSettings() == null || SessionHelper.getCredentials().getSettings().equals("")) {
                    error = new LoginError();
                    error.Header = getResources().getString(R.string.nointernet);
                    error.Message = getResources().getString(R.string.nonetwork);
                    error.ButtonText = getResources().getString(R.string.ok);
                    return error;
                }

                SessionHelper.currentSettings.Settings = AppConstants.JSONStringToMap(SessionHelper.getCredentials().getSettings());
                if (SessionHelper.currentSettings.Settings != null) {
                    SessionHelper.currentSettings.Settings.put("ApplicationServiceCenterName", ServiceCenterSpinner.getSelectedItem().toString());
                }
            }
        } catch (Exception ex) {
            error = new LoginError();
            error.Header = getResources().getString(R.string.error);
            error.Message = ex.getMessage();
            error.ButtonText = getResources().getString(R.string.ok);
        }
        return error;
    }

    /**
     * Reverse lookup from display value to key. It returns the first match in the map's iteration
     * order, or "" when nothing matches, so two centers with the same display name resolve to
     * whichever comes first.
     */
    private String GetServiceCenterKey(String SC) {
        String key = "";
        for (Map.Entry<String, String> sc : serviceCenters.entrySet()) {
            if (sc.getValue().equals(SC)) {
                key = sc.getKey().toString();
                break;
            }
        }
        return key;
    }

    /**
     * Forward lookup from key to display value. Both sides are trimmed first, so " 01 " matches
     * the key "01"; it returns "" when no key matches.
     */
    private String GetServiceCenterValue(String SC) {
        String key = "";
        for (Map.Entry<String, String> sc : serviceCenters.entrySet()) {
            if (sc.getKey().toString().trim().equals(SC.trim())) {
                key = sc.getValue().toString();
                break;
            }
        }
        return key;
    }

    /**
     * Checks run in order and stop at the first failure: employee number (trimmed), then password
     * (trimmed, so "   " is rejected, although the untrimmed password is used later), then the two
     * spinners. A placeholder in either spinner shows the invalid-employee message.
     */
    private boolean ValidateLoginData() {

        if (txtEmployeeNumber.getText().toString().trim().length() == 0) {
            String message = getResources().getString(R.string.msginvalidemployeenumber);

            if (SessionHelper.isADEnabled())
                message = getResources().getString(R.string.msginvalidaduser);
            UIHelper.showAlertDialog(Login.this, getResources().getString(R.string.hdrerror), message, getResources().getString(R.string.ok), null);
            return false;
        }

        if (txtPassword.getText().toString().trim().length() == 0) {
            UIHelper.showAlertDialog(Login.this, getResources().getString(R.string.hdrerror), getResources().getString(R.string.msginvalidpassword), getResources().getString(R.string.ok), null);
            return false;
        }

        if (CompanySpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectcompany)) || ServiceCenterSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectservicecenter))) {
            UIHelper.showAlertDialog(Login.this, getResources().getString(R.string.hdrerror), getResources().getString(R.string.msginvalidemployeenumber), getResources().getString(R.string.ok), null);
            return false;
        }

        return true;
    }

    /**
     * Prefills the screen from stored credentials. An empty AD user name (with AD on) or an empty
     * employee number (with AD off) leaves only the placeholders. The companies are always read by
     * employee number, even in AD mode.
     */
    private void BindCoreData(Credentials creds) {
        try {
            if (SessionHelper.isADEnabled()) {
                if (creds.getADUserName().trim().equals("")) {
                    companies.add(getResources().getString(R.string.selectcompany));
                    companyListadapter = new SpinnerAdapter(Login.this, companies);
                    CompanySpinner.setAdapter(companyListadapter);

                    SCs = new ArrayList<String>();
                    SCs.add(getResources().getString(R.string.selectservicecenter));
                    serviceCenterListadapter = new SpinnerAdapter(Login.this, SCs);
                    ServiceCenterSpinner.setAdapter(serviceCenterListadapter);
                    return;
                }

                // setText fires the TextWatcher. At this point the spinners hold nothing or only a
                // placeholder, so it just blanks the password, which is why the password is filled
                // in afterwards.
                txtEmployeeNumber.setText(creds.getADUserName());
            } else {
                if (creds.getEmployeeNo().trim().equals("")) {
                    companies.add(getResources().getString(R.string.selectcompany));
                    companyListadapter = new SpinnerAdapter(Login.this, companies);
                    CompanySpinner.setAdapter(companyListadapter);

                    SCs = new ArrayList<String>();
                    SCs.add(getResources().getString(R.string.selectservicecenter));
                    serviceCenterListadapter = new SpinnerAdapter(Login.this, SCs);
                    ServiceCenterSpinner.setAdapter(serviceCenterListadapter);
                    return;
                }

                txtEmployeeNumber.setText(creds.getEmployeeNo());
            }

            companies = new ArrayList<String>(CDHelper.getUserCompanies(creds.getEmployeeNo()));

            txtPassword.setText(AppConstants.DecodeString(creds.getPassword()));

            if (companies != null && companies.size() > 0) {
                companyListadapter = new SpinnerAdapter(Login.this, companies);
                CompanySpinner.setAdapter(companyListadapter);
                // Selecting the stored company also fires the company listener, which can fetch or
                // reload the service centers again after this code has set them.
                CompanySpinner.setSelection(companyListadapter.getPosition(creds.getCompany()));

                serviceCenters = CDHelper.getUserServiceCenters(creds.getEmployeeNo(), creds.getCompany());
                if (serviceCenters != null && serviceCenters.size() > 0) {
                    SCs = new ArrayList<String>();
                    SCs.addAll(serviceCenters.values());
                    serviceCenterListadapter = new SpinnerAdapter(Login.this, SCs);
                    ServiceCenterSpinner.setAdapter(serviceCenterListadapter);
                    ServiceCenterSpinner.setSelection(serviceCenterListadapter.getPosition(creds.getServiceCenterValue()));
                }
            }

            // Unless the launch came from logout or Settings, login is started automatically. post
            // defers the click until the current main-thread work, including these spinner
            // updates, has finished.
            caller = getIntent().getStringExtra("caller");

            if (!caller.equals(AppConstants.LogoutCaller) && !caller.equals(AppConstants.SettingsCaller)) {
                btnLogin.post(new Runnable() {
                    @Override
                    public void run() {
                        btnLogin.performClick();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An existing record keeps its technician flag, location interval, app mode and calendar sync
     * and only updates the fields below. A new record gets the defaults "15", "FALSE" and "TRUE"
     * and has AppMode "FALSE" saved to UserDetailPref. Employee numbers are stored in upper case
     * and the password is stored through AppConstants.EncodeString.
     */
    private void SaveCredentialsData(String EmpNo, String Pass, String Com, String SCKey, String SCVal, String settingsData, String employeeData, String adUserName) {
        Credentials credentials = SessionHelper.getLoginData();

        if (credentials != null) {
            credentials.setEmployeeNo(EmpNo.toUpperCase());
            credentials.setPassword(AppConstants.EncodeString(Pass));
            credentials.setCompany(Com);
            credentials.setServiceCenterValue(SCVal);
            credentials.setServiceCenterKey(SCKey);
            credentials.setSettings(settingsData);
            credentials.setEmployee(employeeData);

            credentials.setADUserName(adUserName);
            credentials.setLoggedInCompany(Com);
            credentials.setLoggedInServiceCenterValue(SCVal);
            credentials.setLoggedInServiceCenterKey(SCKey);

            CDHelper.UpdateCredentialsData(credentials);
            SessionHelper.setCredentials(credentials);
        } else {
            credentials = new Credentials();
            credentials.setEmployeeNo(EmpNo.toUpperCase());
            credentials.setPassword(AppConstants.EncodeString(Pass));
            credentials.setCompany(Com);
            credentials.setServiceCenterValue(SCVal);
            credentials.setServiceCenterKey(SCKey);
            credentials.setTechnicianBool(String.valueOf(SessionHelper.currentSettings.Settings.get("TechnicianAcrossTheCompanies")));
            credentials.setLocationInterval("15"); //15 is default value
            credentials.setSettings(settingsData);
            credentials.setEmployee(employeeData);
            credentials.setAppMode("FALSE");
            credentials.setCalendarSync("TRUE");
            credentials.setADUserName(adUserName);
            credentials.setLoggedInCompany(Com);
            credentials.setLoggedInServiceCenterValue(SCVal);
            credentials.setLoggedInServiceCenterKey(SCKey);

            CDHelper.SaveCredentialsData(credentials);
            SessionHelper.setCredentials(credentials);

            UserDetailPref userDetailPref = UserDetailPref.getInstance(this);
            try {
                userDetailPref.saveStringData("AppMode", "FALSE");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Saves one row per company under the upper-cased employee number; companies missing from the
     * new list are not deleted here.
     */
    private void SaveUserCompanies(String employeeNo, ArrayList<String> usercompanies) {
        for (String uc : usercompanies) {
            UserCompanies uComp = new UserCompanies();
            uComp.setCompany(uc);
            uComp.setEmployeeNo(employeeNo.toUpperCase());
            CDHelper.SaveUserCompanaies(uComp);
        }
    }

    /**
     * Saves each entry, then deletes stored keys missing from the new map. For example, stored {A,
     * B} and new {A, C} save A and C and delete B. The stored set is looked up by the typed text
     * and the spinner's company rather than by the parameters.
     */
    private void SaveUserServiceCenters(String EmployeeNo, String company, Map<String, String> userservicecenters) {
        for (Map.Entry<String, String> usc : userservicecenters.entrySet()) {
            UserServiceCenters serviceCenters = new UserServiceCenters();
            serviceCenters.setCompany(company);
            serviceCenters.setEmployeeNo(EmployeeNo.toUpperCase());
            serviceCenters.setServiceCenterKey(usc.getKey());
            serviceCenters.setServiceCenterValue(usc.getValue());
            CDHelper.SaveUserServiceCenters(serviceCenters);
        }

        //Delete unused service centers from DB for the employee
        Map<String, String> removingServiceCenters = CDHelper.getUserServiceCenters(txtEmployeeNumber.getText().toString(), CompanySpinner.getSelectedItem().toString());

        if (removingServiceCenters != null && removingServiceCenters.size() > 0) {
            for (Map.Entry<String, String> usc : removingServiceCenters.entrySet()) {
                if (!userservicecenters.containsKey(usc.getKey()))
                    CDHelper.DeleteUserServiceCenters(EmployeeNo, company, usc.getKey());
            }
        }
    }

    /**
     * Online only; a non-empty result replaces every stored active service center. An empty
     * result, or being offline, leaves the stored rows as they are.
     */
    private void GetActiveUserServiceCenters(final boolean isActiveFlag) {
        final SettingsBO settingsBO = new SettingsBO();
        final String employeeNumber = txtEmployeeNumber.getText().toString().trim();
        final String company = CompanySpinner.getSelectedItem().toString();

        try {

            new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {
                    ArrayList<Map<Object, Object>> servicecenterslist = null;

                    if (haveNetworkConnection()) {
                        servicecenterslist = settingsBO.getActiveUserServiceCenters(company, isActiveFlag);
                    }

                    return servicecenterslist;
                }

                @Override
                protected void onPostExecute(ArrayList<Map<Object, Object>> activeUserServiceCentersList) {
                    try {
                        hide();
                        if (activeUserServiceCentersList != null && activeUserServiceCentersList.size() > 0) {

                            CDHelper.DeleteActiveUserServiceCenters();

                            SaveActiveUserServiceCenters(employeeNumber, company, activeUserServiceCentersList);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }.execute();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A missing ServiceCenterCode or ServiceCenterName is saved as "". The first exception ends
     * the loop, so entries after it are not saved.
     */
    private void SaveActiveUserServiceCenters(String employeeNumber, String company, ArrayList<Map<Object, Object>> activeUserServiceCentersList) {
        try {
            for (int i = 0; i < activeUserServiceCentersList.size(); i++) {
                Map<Object, Object> activeServiceCenter = activeUserServiceCentersList.get(i);
                UserActiveServiceCenters userActiveServiceCenters = new UserActiveServiceCenters();
                userActiveServiceCenters.setCompany(company);
                userActiveServiceCenters.setEmployeeNo(employeeNumber.toUpperCase());
                userActiveServiceCenters.setServiceCenterKey(activeServiceCenter.containsKey("ServiceCenterCode") ? activeServiceCenter.get("ServiceCenterCode").toString().trim() : "");
                userActiveServiceCenters.setServiceCenterValue(activeServiceCenter.containsKey("ServiceCenterName") ? activeServiceCenter.get("ServiceCenterName").toString().trim() : "");

                CDHelper.SaveActiveUserServiceCenters(userActiveServiceCenters);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A result the user can resolve shows the library's dialog; any other failure finishes the
     * activity. Both cases return false, so onCreate also shows its own exit dialog.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }


    /**
     * The start time is read from SessionHelper.StartedTask rather than from the argument, which
     * only matches because both callers pass that same map. Lunch tasks only get the segment
     * start. Other tasks also save their order as assigned or all-order, based on
     * EstimatedStartTime, and save the task under that order.
     */
    private void InsertStartedTaskCoreData(Map<Object, Object> serviceSegmentTask) {
        Map<Object, Object> serviceorder = (Map) serviceSegmentTask.get("ServiceOrder");
        Map<Object, Object> task = (Map) serviceSegmentTask.get("Task");

        CDHelper.StartSegmentTask(serviceorder, task, AppConstants.StringToDateTime(((Map) SessionHelper.StartedTask.get("Task")).get("TaskStart").toString(), AppConstants.ServiceDateFormat), true);
        if (!task.get("SegmentID").equals(AppConstants.LunchSegmentID)) {
            boolean isAssignedOrder = AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString());
            ArrayList<Map<Object, Object>> SOs = new ArrayList<Map<Object, Object>>();
            SOs.add(serviceorder);

            ArrayList<Map<Object, Object>> Tasks = new ArrayList<Map<Object, Object>>();
            Tasks.add(task);

            if (isAssignedOrder)
                CDHelper.SaveAssignedOrders(this, serviceorder.get("Company").toString(), serviceorder.get("ServiceCenter").toString(), SOs);
            else
                CDHelper.SaveAllOrders(serviceorder.get("Company").toString(), serviceorder.get("ServiceCenter").toString(), SOs);

            CDHelper.SaveServiceOrderTasks(serviceorder.get("Company").toString(), serviceorder.get("ServiceCenter").toString(), serviceorder.get("ServiceOrderNo").toString(), serviceorder.get("ServiceOrderSegmentNo").toString(), serviceorder.get("EstimatedStartTime").toString(), serviceorder.get("EstimatedEndTime").toString(), Tasks);
        }
    }

    /**
     * Resets both lists in place to just their placeholder, attaches new adapters, blanks the
     * password and refreshes the network indicator.
     */
    private void ClearData() {
        companies.clear();
        companies.add(getResources().getString(R.string.selectcompany));
        companyListadapter = new SpinnerAdapter(Login.this, companies);
        CompanySpinner.setAdapter(companyListadapter);

        SCs.clear();
        SCs.add(getResources().getString(R.string.selectservicecenter));
        serviceCenterListadapter = new SpinnerAdapter(Login.this, SCs);
        ServiceCenterSpinner.setAdapter(serviceCenterListadapter);

        txtPassword.setText("");

        DisplayNetworkStatus();
    }

    @Override
    public void keyboardHideShowDelegate_KeyboardDidShow() {
    }

    /**
     * Calls the callback that has been set, if any.
     */
    @Override
    public void keyboardHideShowDelegate_KeyboardDidHide() {
        if (calledWhenKeyboardHidden != null)
            calledWhenKeyboardHidden.callBack(null);
    }

    public ICallBackHelper calledWhenKeyboardHidden; //Fired when keyboard is hidden

    /**
     * Runs synchronously on the calling thread: segment text first through the static method, then
     * the other transactions. An exception stops the sequence and is only logged.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callback) {
        SynchronizeBO synchronizeBO = new SynchronizeBO();

        try {

            SynchronizeBO.SyncOfflineSegmentText();
            synchronizeBO.SyncOfflineTransactionsLogin();

        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Err", ex.getMessage());
        }
    }

    /**
     * Checks ten permissions and requests only the missing ones in a single call, returning false
     * so that CheckLoginDetails waits for onRequestPermissionsResult. If none is missing,
     * CheckLoginDetails runs at once.
     */
    private boolean checkAndRequestPermissions() {
        int readPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int networkPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_NETWORK_STATE);
        int fineLocationPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int camaraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int readCalendar = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CALENDAR);
        int writeCalendar = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_CALENDAR);
        int readContacts = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS);
        int recordAudio = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (networkPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (camaraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (readCalendar != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CALENDAR);
        }
        if (writeCalendar != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (readContacts != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }
        if (recordAudio != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_CODE_ASK_PERMISSIONS);
            return false;
        }
        CheckLoginDetails();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                DisableActivity(true);
                //for permission not granted error
                String message = getResources().getString(R.string.apppermissionrequired);

                boolean permissionNotGranted = false;

                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permissionNotGranted = true;
                    }
                }
                if (permissionNotGranted) {
                    DisableActivity(false);
                    String permission_required = getResources().getString(R.string.permissionrequired);
                    UIHelper.showConfirmationDialog(Login.this, permission_required, message, getResources().getString(R.string.yes), getResources().getString(R.string.no),
                            new ICallBackHelper() {
                                @Override
                                public void callBack(Object result) {
                                    checkAndRequestPermissions();
                                }
                            },
                            new ICallBackHelper() {
                                @Override
                                public void callBack(Object result) {
                                    finishAffinity();
                                }
                            }
                    );
                } else {
                    CheckLoginDetails();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * The argument goes straight to setEnabled, so true enables every input and both buttons.
     */
    public void DisableActivity(boolean enable) {
        txtEmployeeNumber.setEnabled(enable);
        txtPassword.setEnabled(enable);
        CompanySpinner.setEnabled(enable);
        ServiceCenterSpinner.setEnabled(enable);
        btnSettings.setEnabled(enable);
        btnLogin.setEnabled(enable);
    }

    /**
     * Waits 100 ms, then loads the AD and environment data, and only after that reads the stored
     * login. Stored credentials prefill the form (and may auto-login); otherwise the placeholders
     * are appended to the existing companies list.
     */
    public void CheckLoginDetails() {
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {

                GetADSettings(new ICallBackHelper() {
                    @Override
                    public void callBack(Object result) {
                        Credentials credentials = SessionHelper.getLoginData();

                        if (credentials != null) {
                            SessionHelper.setCredentials(credentials);
                            BindCoreData(credentials);
                        } else {
                            companies.add(getResources().getString(R.string.selectcompany));
                            companyListadapter = new SpinnerAdapter(Login.this, companies);
                            CompanySpinner.setAdapter(companyListadapter);

                            SCs = new ArrayList<String>();
                            SCs.add(getResources().getString(R.string.selectservicecenter));
                            serviceCenterListadapter = new SpinnerAdapter(Login.this, SCs);
                            ServiceCenterSpinner.setAdapter(serviceCenterListadapter);

                            // A push launch without stored credentials fills in the employee id
                            // from the notification and posts the company lookup 100 ms later.
                            if (caller.equals(AppConstants.PushNotificationCaller)) {
                                final String employeeNumber = getIntent().getStringExtra("employeeid");
                                final String company = getIntent().getStringExtra("company");

                                getIntent().getStringExtra("serviceCenter");

                                txtEmployeeNumber.setText(employeeNumber);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EmployeeNumberEntered();
                                    }
                                }, 100);
                                // Runs before the posted lookup, so the adapter still holds only
                                // the placeholder when the notification's company position is
                                // looked up.
                                CompanySpinner.setSelection(companyListadapter.getPosition(company));
                            }
                        }
                    }
                });
            }
        }, 100);
    }

    /**
     * Online and not after logout, AD data is fetched. Otherwise a stored environment name is
     * shown, through runOnUiThread because this code is on the background thread. onPostExecute
     * saves a non-empty Environment, and the callback is called in every case.
     */
    private void GetADSettings(final ICallBackHelper dataService) {
        final SettingsBO settingsBO = new SettingsBO();

        new AsyncTask<Void, Void, Map<String, String>>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Map<String, String> doInBackground(Void... params) {
                Map<String, String> addata = null;

                if (haveNetworkConnection() && !caller.equals(AppConstants.LogoutCaller)) {
                    addata = settingsBO.GetADData();
                } else {
                    if (!TextUtils.isEmpty(CDHelper.getAppEnvironment())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SessionHelper.AppEnvironment = CDHelper.getAppEnvironment();
                                txtVersion.setText(CDHelper.getAppEnvironment());
                            }
                        });
                    }
                }
                return addata;
            }

            @Override
            protected void onPostExecute(Map<String, String> addata) {
                hide();
                if (SessionHelper.isADEnabled()) {
                    txtEmployeeNumber.setHint(getString(R.string.aduser));
                }
                if (addata != null && addata.size() > 0 && addata.containsKey("Environment")) {
                    SessionHelper.AppEnvironment = addata.get("Environment");

                    if (!TextUtils.isEmpty(addata.get("Environment"))) {
                        txtVersion.setText(addata.get("Environment"));
                        CDHelper.saveAppEnvironment(addata.get("Environment"));
                    }
                }
                if (dataService != null)
                    dataService.callBack(null);
            }
        }.execute();
    }

    /**
     * Runs by itself in the background: online, the ERP culture ids are fetched and saved for
     * segment text. Errors are only printed, and nothing uses the result afterwards.
     */
    public void getERPCultureCode() {
        try {
            final SettingsBO settingsBO = new SettingsBO();

            new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {
                    ArrayList<Map<Object, Object>> getCultureID = null;
                    try {
                        if (haveNetworkConnection()) {
                            getCultureID = settingsBO.getERPCultureID();
                            CDHelper.SaveSegmentTextCultureCode(getCultureID);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return getCultureID;
                }

                @Override
                protected void onPostExecute(ArrayList<Map<Object, Object>> getCultureID) {

                }
            }.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
