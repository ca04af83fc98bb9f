/*
 * Settings screen where the user edits the service URL, company and service center, location
 * update interval, offline mode, transaction (mobile/web) mode and calendar sync, and can reset
 * the app or open change password. onCreate looks up the views, fills them from the session
 * credentials through BindData, wires every listener and finally applies access rights through
 * CheckAccessRights. Picking a company reloads the service center spinner through
 * GetUserServiceCenters, and Save writes the selections back into the shared Credentials object,
 * the local store and SessionHelper. Going offline runs three steps in order,
 * SyncOfflineTransactions, SynchronizeAllOfflineData and downloadFormsDataOffline, each started
 * from the previous step's callback after a 100 ms delay. Background work runs in AsyncTasks
 * wrapped by the inherited show()/hide() or by a sync dialog.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.CalendarEvents;
import com.raldato.eservice.BusinessObjects.EmployeeBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.SettingsBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.BusinessObjects.TravelBO;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.CDModels.UserActiveServiceCenters;
import com.raldato.eservice.CDModels.UserServiceCenters;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.SpinnerAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.Services.GetNotificationCount;
import com.raldato.eservice.UI.forms.holder.handler.AppSync;
import com.raldato.eservice.UI.forms.holder.handler.FormsData;
import com.raldato.eservice.UI.video_chat.pref.UserDetailPref;
import com.raldato.eservice.UI.video_chat.pref.VCPref;
import com.ralnono.eforms.misc.constants.ChecklistConstants;
import com.ralnono.eforms.misc.helper.ChecklistDataHelper;
import com.ralnono.eforms.model.base.CheckListTabsModel;
import com.ralnono.eforms.model.get_offline_template_data.GetOfflineTemplateDataReq;
import com.ralnono.eforms.model.get_trans_history_by_user_or_equip.ListTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extends BaseActivity, from which it inherits fullLayout, show(), hide(),
 * haveNetworkConnection(), checkNetworkConnection(), TransactionModeChanges() and the
 * UpdateBellIcon(boolean, boolean) overload. It overrides NetworkStatusChanged so connectivity
 * changes re-enable or disable the mode switches.
 */
public class Settings extends BaseActivity {

    EditText txtServiceURL;
    TextView txtTitle, txtIntervalLbl, txtIntervalVal, txtVersion, txtGoOffline, txtTransactionMode;
    Spinner ServiceCenterSpinner, CompanySpinner;
    SwitchCompat sbGOOffline, sbTransactionMode;
    SeekBar sbInterval;
    Button btnSave, btnReset, btnBack;
    RelativeLayout loggedinlayout;
    TextView txtOff, txtOn, txtWeb, txtMobile, txtCalendarSync, txtCalendarSyncOff, txtCalendarSyncOn;
    LinearLayout LLInterval, llGoOffline, llTransactionMode, llCalendarSync;
    SwitchCompat sbCalendarSync;

    Button btnChangePassword;

    String caller;
    /**
     * Display names of the service centers for the selected company, in map order. They are filled
     * in the background step of GetUserServiceCenters and bound to ServiceCenterSpinner in
     * onPostExecute. The list is only replaced when a load returns at least one center, so an
     * empty load rebinds the previous list.
     */
    ArrayList<String> SCs;
    /**
     * Service center code mapped to display name for the selected company. The spinner shows only
     * the names, and GetServiceCenterKey searches this map to turn the chosen name back into its
     * code.
     */
    Map<String, String> serviceCenters;
    /**
     * Company names for the logged-in employee, read from the local store in BindData and shown in
     * CompanySpinner.
     */
    ArrayList<String> companies;

    /**
     * Each adapter is told the selected position through setDefaultPostion whenever its spinner's
     * selection changes.
     */
    SpinnerAdapter serviceCenterListadapter, companyListadapter;
    /**
     * Captured from SessionHelper in BindData. SaveSettings edits this same object and stores it
     * back, and GetUserServiceCenters reads the employee number and the last service center from
     * it. It stays null when the screen is opened from login without a session.
     */
    Credentials credentials;

    /**
     * The three typefaces are fetched from the preloaded font cache when the activity object is
     * constructed, before onCreate runs, and ApplyStyles assigns them to the views.
     */
    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
    /**
     * Name of the menu that opened this screen, or "" when none was passed. SaveSettings forwards
     * it as the caller of AssignedOrders when it names one of the three order-list screens.
     */
    String currentMenu = "";
    /**
     * True only while the screen is in the foreground. onResume sets it and onPause clears it.
     */
    public boolean isSettingsActivityVisible;
    /**
     * Makes the next NetworkStatusChanged call do nothing except clear the flag. It is set right
     * after offline mode is turned off, where NetworkStatusChanged is called directly and a
     * NetworkStatusChanged broadcast is then sent.
     */
    boolean isWait = false;

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isSettingsActivityVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isSettingsActivityVisible = false;
    }

    /**
     * The whole setup runs inside one try block, so an exception anywhere leaves the screen partly
     * initialised and only prints the stack trace. The order matters: the views must exist before
     * ApplyStyles and BindData, and listeners are attached only after BindData, so the initial
     * setChecked calls there do not trigger them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_settings);

            InitializeControls();
            ApplyStyles();

            // The caller extra chooses between the pre-login layout and the logged-in layout.
            caller = getIntent().getStringExtra("caller");
            // A missing currentmenu extra becomes "", which SaveSettings treats like an unknown
            // menu.
            currentMenu = getIntent().getStringExtra("currentmenu") != null ? getIntent().getStringExtra("currentmenu") : "";

            // When opened from login there is no session yet. The company, service center and mode
            // section is collapsed, back is shown, reset and change password are hidden, and the
            // drawer is locked closed so it cannot be used from this screen.
            if (caller.equals(AppConstants.LoginCaller)) {
                loggedinlayout.setVisibility(View.INVISIBLE);
                // INVISIBLE alone would still reserve space, so the height is also forced to zero
                // to collapse the section.
                loggedinlayout.getLayoutParams().height = 0;
                btnBack.setVisibility(View.VISIBLE);
                btnReset.setVisibility(View.GONE);
                btnChangePassword.setVisibility(View.GONE);
                fullLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // When an environment name is set, the version label becomes HTML: the localized
                // "version" text followed by the environment name in bold, each in its own font
                // colour. Otherwise it shows the plain version text.
                if (!TextUtils.isEmpty(SessionHelper.AppEnvironment)) {
                    txtVersion.setText(Html.fromHtml("<font color='#383838'>" + getResources().getString(R.string.version) + " </font>" + "<font color='#6D9346'><b>" + SessionHelper.AppEnvironment + "</b></font>"));
                } else {
                    txtVersion.setText(getResources().getString(R.string.version));
                }

            } else {
                // Logged-in case: the back button is hidden and onBackPressed does nothing, so the
                // user leaves through Save, Reset or the drawer, which this branch does not lock.
                btnBack.setVisibility(View.INVISIBLE);
                loggedinlayout.setVisibility(View.VISIBLE);
                txtVersion.setVisibility(View.INVISIBLE);
            }

            // BindData runs before the listeners are attached. Spinner selection callbacks are
            // delivered later, during layout, so the company listener still fires for the initial
            // company and loads its service centers.
            BindData();

            sbInterval.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only the label is updated while dragging, with progress 0 shown as 1. For
                    // example, a slider at 0 reads "1 minute" and one at 20 reads "20
                    // minutes"-style text. SaveSettings applies the same 0-to-1 rule when it
                    // stores the value. The range 0..30 is set in InitializeControls.
                    int newTimeLocation = (progress < 1 ? 1 : progress);
                    String timeInterval = String.valueOf(newTimeLocation) + " " +
                            getResources().getString(R.string.minute);
                    txtIntervalVal.setText(timeInterval);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Visible only in the login case, where finishing returns to the screen that opened
            // Settings.
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            CompanySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                    // The "select company" placeholder row is ignored. For a real company, the
                    // first child of the selected row's LinearLayout is restyled with the control
                    // background and a 20 px left padding, and the adapter records the position.
                    if (!CompanySpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectcompany))) {
                        TextView txtcommonsetting = (TextView) ((LinearLayout) CompanySpinner.getSelectedView()).getChildAt(0);
                        if (txtcommonsetting != null) {
                            txtcommonsetting.setBackgroundColor(getResources().getColor(R.color.controls_background));
                            txtcommonsetting.setPadding(20, 0, 0, 0);
                            companyListadapter.setDefaultPostion(position);
                        }


                        // The service center reload is queued on the main thread 100 ms later
                        // rather than run inline. The AsyncTask inside GetUserServiceCenters is
                        // therefore always started from the main thread.
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        GetUserServiceCenters();
                                    }
                                },
                                100);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            ServiceCenterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                    // getSelectedView can be null before the spinner has been laid out, so styling
                    // is skipped in that case.
                    if (ServiceCenterSpinner.getSelectedView() != null) {
                        TextView txtcommonsetting = (TextView) ((LinearLayout) ServiceCenterSpinner.getSelectedView()).getChildAt(0);
                        if (txtcommonsetting != null) {
                            txtcommonsetting.setBackgroundColor(getResources().getColor(R.color.controls_background));
                            txtcommonsetting.setPadding(20, 0, 0, 0);
                            serviceCenterListadapter.setDefaultPostion(position);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Only the positive callback saves. The negative callback is null, so "No" just closes
            // the dialog.
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showConfirmationDialog(Settings.this, getResources().getString(R.string.confirmation),
                            getResources().getString(R.string.savesettingcnfrmmsg),
                            getResources().getString(R.string.yes),
                            getResources().getString(R.string.no),
                            new ICallBackHelper() {
                                @Override
                                public void callBack(Object response) {
                                    SaveSettings();
                                }
                            }, null);
                }
            });
            // Reset wipes everything after confirmation and always ends on the Login screen,
            // whether or not the cleanup threw.
            btnReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showConfirmationDialog(Settings.this, getResources().getString(R.string.confirmation),
                            getResources().getString(R.string.resetsettingcnfrmmsg),
                            getResources().getString(R.string.yes),
                            getResources().getString(R.string.no),
                            new ICallBackHelper() {
                                @Override
                                public void callBack(Object response) {

                                    try {
                                        // Runs the cleanup off the main thread, with the inherited
                                        // show()/hide() blocking the UI around it.
                                        final AsyncTask<Void, Void, Boolean> resetTask = new AsyncTask<Void, Void, Boolean>() {
                                            @Override
                                            protected void onPreExecute() {
                                                show();
                                            }

                                            @Override
                                            protected Boolean doInBackground(Void... params) {
                                                try {
                                                    // The notification schedule is switched off only
                                                    // when staging upload is enabled and the
                                                    // GetNotificationCount service is running. Document
                                                    // uploading is stopped in every case before local
                                                    // data, files and the session are removed.
                                                    if (SessionHelper.IsEnableStagingUpload() && isMyServiceRunning(GetNotificationCount.class))
                                                        AppConstants.scheduleBackgroundtaskDocumetNotifications(Settings.this, false);
                                                    AppConstants.stopDocumnetUploadingProcess(Settings.this, true);
                                                    AppConstants.CleanAllData(Settings.this);
                                                    AppConstants.DeleteMainFileFolder();
                                                    SessionHelper.ClearSession();

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // Always returns true; a failure in the cleanup is
                                                // only printed, and onPostExecute ignores the result
                                                // anyway.
                                                return true;
                                            }

                                            @Override
                                            protected void onPostExecute(Boolean result) {
                                                hide();
                                                try {
                                                    Intent intent = new Intent(Settings.this, Login.class);
                                                    intent.putExtra("caller", AppConstants.SettingsCaller);
                                                    startActivity(intent);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        };
                                        resetTask.execute();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, null);

                }
            });

            // The isPressed check limits this listener to real user taps. The programmatic
            // setChecked calls in BindData, in the "No" callback below and in UpdateAccessMode's
            // revert also reach this listener, and the check makes them do nothing.
            sbTransactionMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean transactioStatus) {
                    if (buttonView.isPressed()) {
                        // Switching to web view needs confirmation. After "Yes" with a network
                        // connection, uploads are stopped and the server is told the new mode.
                        // Without a connection, only an alert is shown.
                        if (!transactioStatus) {
                            UIHelper.showConfirmationDialog(Settings.this, getResources().getString(R.string.confirmation),
                                    getResources().getString(R.string.webviewcnfmmsg),
                                    getResources().getString(R.string.yes),
                                    getResources().getString(R.string.no),
                                    new ICallBackHelper() {
                                        @Override
                                        public void callBack(Object response) {
                                            if (haveNetworkConnection()) {

                                                new android.os.Handler().postDelayed(
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                if (SessionHelper.IsEnableStagingUpload() && isMyServiceRunning(GetNotificationCount.class))
                                                                    AppConstants.scheduleBackgroundtaskDocumetNotifications(Settings.this, false);
                                                                AppConstants.stopDocumnetUploadingProcess(Settings.this, true);

                                                                UpdateAccessMode(transactioStatus);
                                                            }
                                                        },
                                                        100);
                                            } else {
                                                UIHelper.showAlertDialog(Settings.this,
                                                        getResources().getString(R.string.nointernet),
                                                        getResources().getString(R.string.nonetwork),
                                                        getResources().getString(R.string.ok),
                                                        null);
                                            }

                                        }
                                    },
                                    new ICallBackHelper() {
                                        @Override
                                        public void callBack(Object response) {
                                            // "No" puts the switch back to mobile view. The switch
                                            // is not pressed, so this listener ignores the change.
                                            sbTransactionMode.setChecked(true);
                                        }
                                    });
                        } else {
                            // Switching back to mobile view needs no confirmation, only a
                            // connection, and then sends the change to the server.
                            if (haveNetworkConnection()) {
                                new android.os.Handler().postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                UpdateAccessMode(transactioStatus);
                                            }
                                        },
                                        100);
                            } else {
                                UIHelper.showAlertDialog(Settings.this,
                                        getResources().getString(R.string.nointernet),
                                        getResources().getString(R.string.nonetwork),
                                        getResources().getString(R.string.ok),
                                        null);
                            }
                        }
                    }
                }
            });


            // A click listener is used, so isChecked already holds the new position when this
            // runs. The switch is disabled while the click is handled and re-enabled at the end of
            // this method, which returns as soon as the dialog is shown, not when the sync chain
            // finishes.
            sbGOOffline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sbGOOffline.setEnabled(false);
                    try {
                        final boolean status = sbGOOffline.isChecked();
                        if (status) {
                            // The confirmation dialog's positive callback passes a response whose
                            // text is read as a boolean. True runs the full upload-and-download
                            // chain, and false switches to offline mode directly without syncing.
                            UIHelper.showOfflineConfirmationDialog(Settings.this, new ICallBackHelper() {
                                @Override
                                public void callBack(final Object response) {

                                    if (SessionHelper.IsEnableStagingUpload() && isMyServiceRunning(GetNotificationCount.class)) {
                                        AppConstants.scheduleBackgroundtaskDocumetNotifications(Settings.this, false);
                                    }
                                    AppConstants.stopDocumnetUploadingProcess(Settings.this, true);
                                    // The video-chat offline flag is set before any sync starts.
                                    // Each failure path in the chain sets it back to false and
                                    // unchecks the switch.
                                    saveAppModeForVC(true);

                                    if (Boolean.valueOf(response.toString())) {
                                        Log.e("sync", "if");

                                        // Each step starts only from the previous step's callback.
                                        // SyncOfflineTransactions does not call back when an
                                        // upload fails, so the chain stops there.
                                        // SynchronizeAllOfflineData calls back after both success
                                        // and failure, so the forms download runs even when the
                                        // data download failed.
                                        new android.os.Handler().postDelayed(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        SyncOfflineTransactions(new ICallBackHelper() {
                                                            @Override
                                                            public void callBack(Object response) {
                                                                new android.os.Handler().postDelayed(
                                                                        new Runnable() {
                                                                            @Override
                                                                            public void run() {

                                                                                SynchronizeAllOfflineData(new ICallBackHelper() {
                                                                                    @Override
                                                                                    public void callBack(Object response) {
                                                                                        new android.os.Handler().postDelayed(
                                                                                                new Runnable() {
                                                                                                    @Override
                                                                                                    public void run() {

                                                                                                        Log.e("offline", "data sync Started");

                                                                                                        downloadFormsDataOffline();

                                                                                                    }
                                                                                                },
                                                                                                100);

                                                                                    }
                                                                                });
                                                                            }

                                                                        },
                                                                        100);
                                                            }
                                                        });
                                                    }
                                                },
                                                100);

                                    } else {
                                        // Offline without sync: the transaction-mode switch is
                                        // locked, AppMode becomes "TRUE" in the stored
                                        // credentials, travel data is set up when the app-mode
                                        // check reports no connection, and listeners and
                                        // preferences are told about the change.
                                        Log.e("sync", "else");
                                        sbTransactionMode.setEnabled(false);
                                        Credentials cd = SessionHelper.getCredentials();
                                        // String.valueOf(true).toUpperCase() gives "TRUE".
                                        // BindData reads it back with Boolean.valueOf, which
                                        // ignores case.
                                        cd.setAppMode(String.valueOf(status).toUpperCase());
                                        CDHelper.UpdateCredentialsData(cd);
                                        if (!AppConstants.haveNetworkConnectionAppMode(Settings.this)) {
                                            SessionHelper.setTravelData();
                                        }

                                        // The local broadcast reaches any receiver registered for
                                        // the "NetworkStatusChanged" action so it can react to the
                                        // mode change.
                                        Intent intent = new Intent("NetworkStatusChanged");
                                        //send broadcast
                                        LocalBroadcastManager.getInstance(Settings.this).sendBroadcast(intent);
                                        UserDetailPref mDetailPrefs = UserDetailPref.getInstance(Settings.this);
                                        try {
                                            mDetailPrefs.saveStringData("AppMode", String.valueOf(status).toUpperCase());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, new ICallBackHelper() {
                                // Cancelling the offline prompt restores the online state: the
                                // video-chat flag is cleared and the switch is unchecked.
                                @Override
                                public void callBack(Object response) {
                                    saveAppModeForVC(false);
                                    sbGOOffline.setChecked(false);
                                }
                            });
                        } else {
                            // Going back online unlocks transaction mode, stores AppMode "FALSE"
                            // and calls NetworkStatusChanged directly, which may start an upload
                            // of pending transactions. isWait is then set so the next
                            // NetworkStatusChanged call is skipped once.
                            sbTransactionMode.setEnabled(true);
                            Credentials cd = SessionHelper.getCredentials();
                            cd.setAppMode(String.valueOf(status).toUpperCase());
                            CDHelper.UpdateCredentialsData(cd);
                            NetworkStatusChanged();
                            isWait = true;
                            Intent intent = new Intent("NetworkStatusChanged");
                            //send broadcast
                            LocalBroadcastManager.getInstance(Settings.this).sendBroadcast(intent);
                            UserDetailPref mDetailPrefs = UserDetailPref.getInstance(Settings.this);
                            try {
                                mDetailPrefs.saveStringData("AppMode", String.valueOf(status).toUpperCase());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            saveAppModeForVC(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sbGOOffline.setEnabled(true);
                }
            });
            // Consuming ACTION_MOVE stops the switch from being dragged to a new position. Taps
            // still pass through and reach the click listener above.
            sbGOOffline.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE;
                }
            });

            // There is no isPressed check here, so setChecked(true) from the "No" callback runs
            // the else branch again and re-saves "TRUE".
            sbCalendarSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean calendarsynMode) {

                    // Turning calendar sync off writes "FALSE" only after "Yes". "No" re-checks
                    // the switch.
                    if (!calendarsynMode) {
                        UIHelper.showConfirmationDialog(Settings.this, getResources().getString(R.string.confirmation),
                                getResources().getString(R.string.calsynoffcnfrmsg),
                                getResources().getString(R.string.yes),
                                getResources().getString(R.string.no),
                                new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object response) {
                                        Credentials cd = SessionHelper.getCredentials();
                                        cd.setCalendarSync(String.valueOf(calendarsynMode).toUpperCase());
                                        CDHelper.UpdateCredentialsData(cd);
                                    }
                                },
                                new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object response) {
                                        sbCalendarSync.setChecked(true);
                                    }
                                });
                    } else {
                        // If the session has lost its credentials, they are reloaded from the
                        // stored login details first. If none are stored either, the change is not
                        // saved.
                        if (SessionHelper.getCredentials() == null) {
                            Credentials cd = CDHelper.getLoginDetails();
                            if (cd != null) {
                                SessionHelper.setCredentials(cd);
                            }
                        }
                        Credentials sessionCredentials = SessionHelper.getCredentials();
                        if (sessionCredentials != null) {
                            sessionCredentials.setCalendarSync(String.valueOf(calendarsynMode).toUpperCase());
                            CDHelper.UpdateCredentialsData(sessionCredentials);
                        }
                    }
                }
            });

            btnChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Change password needs a network connection. Without one, an information
                    // dialog says the feature is unavailable.
                    if (haveNetworkConnection()) {
                        Intent intent = new Intent(Settings.this, ChangePassword.class);
                        startActivity(intent);
                    } else {
                        UIHelper.showAlertDialog(Settings.this, getResources().getString(R.string.information),
                                getResources().getString(R.string.feature_unavailable),
                                getResources().getString(R.string.ok),
                                null);
                    }

                }
            });
            // Access rights are applied last, so they can hide sections or disable switches that
            // BindData and the network checks enabled.
            CheckAccessRights();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds checklist template requests and transaction lists from the locally stored service
     * orders and hands them to ChecklistDataHelper for offline download. The sync dialog is
     * dismissed on every path: after the library's callback, when no orders exist, or when an
     * exception occurs.
     */
    public void downloadFormsDataOffline() {
        try {
            final Dialog dialog = UIHelper.showSyncDialog(Settings.this, getResources().getString(R.string.downloadingdata));
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        // Only the first page of 50 orders is used, sorted by estimated start time
                        // descending and filtered by the session's date, status and keyword
                        // filters.
                        ArrayList<Map<Object, Object>> serviceOrderList = CDHelper.GetServiceOrders(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SessionHelper.FromDatefilter, SessionHelper.ToDatefilter, SessionHelper.StatusFilter, 1, 50, "EST_START_TIME DESC", SessionHelper.KeywordFilter);
                        if (serviceOrderList != null && serviceOrderList.size() > 0) {


                            CheckListTabsModel checkListTabsModel = new FormsData().getChecklistDataModel(Settings.this);


                            ArrayList<GetOfflineTemplateDataReq> getOfflineTemplateDataReqsList = new ArrayList<>();
                            ArrayList<ListTransaction> listTransactionArrayList = new ArrayList<>();

                            for (int i = 0; i < serviceOrderList.size(); i++) {

                                // Each row is cast to HashMap, so the order rows must be HashMap
                                // instances.
                                HashMap<Object, Object> item = (HashMap<Object, Object>) serviceOrderList.get(i);
                                Log.e("index", String.valueOf(i));
                                // These logs call toString on JobCode, ServiceType, SegmentType
                                // and CheckList. A missing key throws, the outer catch dismisses
                                // the dialog, and the whole download is abandoned.
                                Log.e("JobCode", item.get("JobCode").toString());
                                Log.e("ServiceType", item.get("ServiceType").toString());
                                Log.e("SegmentType", item.get("SegmentType").toString());
                                Log.e("CheckList", item.get("CheckList").toString() + " id");

                                Log.e("serviceOrderList size", String.valueOf(serviceOrderList.size()));

                                // One template request is kept per service-order/segment pair. For
                                // example, rows A/1, A/1 and A/2 give two requests. A row with an
                                // empty order or segment number never matches, so each such row
                                // adds its own request.
                                boolean isFound = false;

                                //GetOfflineTemplateDataReq Object
                                if (getOfflineTemplateDataReqsList.size() > 0) {
                                    for (int j = 0; j < getOfflineTemplateDataReqsList.size(); j++) {
                                        if (item.containsKey("ServiceOrderNo")
                                                && !item.get("ServiceOrderNo").equals("")
                                                && item.get("ServiceOrderNo").toString().equalsIgnoreCase(getOfflineTemplateDataReqsList.get(j).getServiceOrder())
                                                &&
                                                item.containsKey("ServiceOrderSegmentNo")
                                                && !item.get("ServiceOrderSegmentNo").equals("")
                                                && item.get("ServiceOrderSegmentNo").toString().equalsIgnoreCase(getOfflineTemplateDataReqsList.get(j).getServiceSegment())) {
                                            isFound = true;
                                            break;
                                        }
                                    }
                                }

                                if (!isFound) {
                                    // Missing or empty fields fall back to "0" for the checklist,
                                    // "" for company, order, segment and unit, and "All" for the
                                    // other filters. Culture, module, service center and tenant
                                    // come from the checklist model instead of the row.
                                    GetOfflineTemplateDataReq getOfflineTemplateDataReq = new GetOfflineTemplateDataReq(
                                            "0",
                                            item.containsKey("CheckList") && !item.get("CheckList").equals("") ? item.get("CheckList").toString() : "0",
                                            item.containsKey("Company") && !item.get("Company").equals("") ? item.get("Company").toString() : "",
                                            item.containsKey("JobCode") && !item.get("JobCode").equals("") ? item.get("JobCode").toString() : "All",
                                            checkListTabsModel.getCultureValue(),
                                            item.containsKey("ManufacturerCode") && !item.get("ManufacturerCode").equals("") ? item.get("ManufacturerCode").toString() : "All",
                                            checkListTabsModel.getTemplateModuleID(),
                                            "All",
                                            item.containsKey("SegmentType") && !item.get("SegmentType").equals("") ? item.get("SegmentType").toString() : "All",
                                            checkListTabsModel.getServiceCenterKey(),
                                            item.containsKey("ServiceType") && !item.get("ServiceType").equals("") ? item.get("ServiceType").toString() : "All",
                                            checkListTabsModel.getTenantCode(),
                                            item.containsKey("CustomerCode") && !item.get("CustomerCode").equals("") ? item.get("CustomerCode").toString() : "All",
                                            item.containsKey("ModelNo") && !item.get("ModelNo").equals("") ? item.get("ModelNo").toString() : "All",
                                            item.containsKey("ServiceOrderNo") && !item.get("ServiceOrderNo").equals("") ? item.get("ServiceOrderNo").toString() : "",
                                            item.containsKey("ServiceOrderSegmentNo") && !item.get("ServiceOrderSegmentNo").equals("") ? item.get("ServiceOrderSegmentNo").toString() : "",
                                            item.containsKey("UnitNo") && !item.get("UnitNo").equals("") ? item.get("UnitNo").toString() : ""
                                    );
                                    getOfflineTemplateDataReqsList.add(getOfflineTemplateDataReq);
                                }

                                //ListTransaction Object
                                ArrayList<String> serviceOrderSegmentNos = new ArrayList<>();
                                // Unlike the template requests, a transaction entry is added for
                                // every row, with a one-element segment list, so duplicate rows
                                // produce duplicate entries.
                                serviceOrderSegmentNos.add(item.containsKey("ServiceOrderSegmentNo") && !item.get("ServiceOrderSegmentNo").equals("") ? item.get("ServiceOrderSegmentNo").toString() : "");

                                listTransactionArrayList.add(new ListTransaction(
                                        item.containsKey("ServiceOrderNo") && !item.get("ServiceOrderNo").equals("") ? item.get("ServiceOrderNo").toString() : "",
                                        serviceOrderSegmentNos,
                                        ""));
                            }


                            // The model's lists are replaced, not appended to, so requests from an
                            // earlier run are not sent again.
                            if (checkListTabsModel.getOfflineTemplateReq().size() > 0) {
                                checkListTabsModel.getOfflineTemplateReq().clear();
                            }
                            checkListTabsModel.getOfflineTemplateReq().addAll(getOfflineTemplateDataReqsList);
                            Log.e("tempSize", String.valueOf(checkListTabsModel.getOfflineTemplateReq().size()));

                            if (checkListTabsModel.getListTransactions().size() > 0) {
                                checkListTabsModel.getListTransactions().clear();
                            }
                            checkListTabsModel.getListTransactions().addAll(listTransactionArrayList);
                            Log.e("tempSize", String.valueOf(checkListTabsModel.getListTransactions().size()));

                            // The timezone offset must be an integer string. Otherwise parseInt
                            // throws and the catch abandons the download.
                            ChecklistConstants.INSTANCE.setTimeZoneOffset(Integer.parseInt(checkListTabsModel.getTimezoneOffset()));
                            ChecklistConstants.INSTANCE.setBASE_URL(checkListTabsModel.getBaseURL());


                            // The library reports completion through its own callback interface.
                            // Dismissal is delayed 100 ms and then forced onto the UI thread,
                            // because that callback's thread is not fixed by this code.
                            ChecklistDataHelper.INSTANCE.downloadDatOfflineHelper(Settings.this, checkListTabsModel, new com.ralnono.eforms.listener.ICallBackHelper() {
                                @Override
                                public void callBack(final Object response) {
                                    new android.os.Handler().postDelayed(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    Log.e("offline sync", "done");

                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            if (dialog.isShowing()) {
                                                                dialog.dismiss();
                                                            }
                                                        }
                                                    });
                                                }
                                            },
                                            100);
                                }
                            });
                        } else {
                            // doInBackground runs off the main thread, so the dialog is dismissed
                            // through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }

                    return null;
                }
            };

            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Not calling super disables the system back key on this screen. Only the login layout offers
     * btnBack, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    /**
     * Reapplies connectivity to the switches. Go Offline follows checkNetworkConnection and
     * transaction mode follows haveNetworkConnection. When connected, pending offline work is
     * uploaded. Access rights are applied last so they can override the re-enabling. When isWait
     * is set, the call only clears the flag.
     */
    @Override
    public void NetworkStatusChanged() {
        if (!isWait) {
            if (checkNetworkConnection()) {
                sbGOOffline.setEnabled(true);
            } else {
                sbGOOffline.setEnabled(false);
            }

            // The upload runs with a null callback, so a failure only shows an alert and neither
            // touches the offline switch nor chains further work.
            if (haveNetworkConnection()) {
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                SyncOfflineTransactions(null);
                            }
                        },
                        100);
                sbTransactionMode.setEnabled(true);
            } else sbTransactionMode.setEnabled(false);

            CheckAccessRights();
        } else {
            isWait = false;
        }
    }

    /**
     * Looks up every view and must run before ApplyStyles, BindData and the listener setup in
     * onCreate, which all use these fields.
     */
    private void InitializeControls() {
        txtServiceURL = (EditText) findViewById(R.id.txtServiceURL);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtIntervalLbl = (TextView) findViewById(R.id.txtIntervalLbl);
        txtIntervalVal = (TextView) findViewById(R.id.txtIntervalVal);
        txtVersion = (TextView) findViewById(R.id.txtVersion);
        txtGoOffline = (TextView) findViewById(R.id.txtGoOffline);
        txtTransactionMode = (TextView) findViewById(R.id.txtTransactionMode);
        CompanySpinner = (Spinner) findViewById(R.id.CompanySpinner);
        ServiceCenterSpinner = (Spinner) findViewById(R.id.ServiceCenterSpinner);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnReset = (Button) findViewById(R.id.btnReset);
        btnBack = (Button) findViewById(R.id.btnBack);
        sbInterval = (SeekBar) findViewById(R.id.sbInterval);
        loggedinlayout = (RelativeLayout) findViewById(R.id.loggedinlayout);

        // The slider covers 0 to 30 minutes and starts at 15. BindData overwrites this with the
        // stored interval when credentials exist.
        sbInterval.setMax(30);
        sbInterval.setProgress(15);
        sbGOOffline = (SwitchCompat) findViewById(R.id.sbGOOffline);
        sbTransactionMode = (SwitchCompat) findViewById(R.id.sbTransactionMode);
        sbInterval = (SeekBar) findViewById(R.id.sbInterval);
        txtOff = (TextView) findViewById(R.id.txtOff);
        txtOn = (TextView) findViewById(R.id.txtOn);
        txtWeb = (TextView) findViewById(R.id.txtWeb);
        txtMobile = (TextView) findViewById(R.id.txtMobile);
        LLInterval = (LinearLayout) findViewById(R.id.LLInterval);
        llGoOffline = (LinearLayout) findViewById(R.id.llGoOffline);
        llTransactionMode = (LinearLayout) findViewById(R.id.llTransactionMode);
        llCalendarSync = (LinearLayout) findViewById(R.id.llCalendarSync);
        sbCalendarSync = (SwitchCompat) findViewById(R.id.sbCalendarSync);
        txtCalendarSync = (TextView) findViewById(R.id.txtCalendarSync);
        txtCalendarSyncOff = (TextView) findViewById(R.id.txtCalendarSyncOff);
        txtCalendarSyncOn = (TextView) findViewById(R.id.txtCalendarSyncOn);

        btnChangePassword = (Button) findViewById(R.id.btnChangePassword);
    }

    private void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtServiceURL.setTypeface(tf_HELVETICA_45_LIGHT);
        txtIntervalLbl.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        txtIntervalVal.setTypeface(tf_HELVETICA_45_LIGHT);
        txtGoOffline.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        txtTransactionMode.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        txtCalendarSync.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        sbGOOffline.setTypeface(tf_HELVETICA_45_LIGHT);
        sbTransactionMode.setTypeface(tf_HELVETICA_45_LIGHT);
        sbCalendarSync.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSave.setTypeface(tf_HELVETICA_45_LIGHT);
        btnReset.setTypeface(tf_HELVETICA_45_LIGHT);
        btnChangePassword.setTypeface(tf_HELVETICA_45_LIGHT);
        txtVersion.setTypeface(tf_HELVETICA_45_LIGHT);
        txtOff.setTypeface(tf_HELVETICA_45_LIGHT);
        txtOn.setTypeface(tf_HELVETICA_45_LIGHT);
        txtWeb.setTypeface(tf_HELVETICA_45_LIGHT);
        txtMobile.setTypeface(tf_HELVETICA_45_LIGHT);
        txtCalendarSyncOff.setTypeface(tf_HELVETICA_45_LIGHT);
        txtCalendarSyncOn.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    /**
     * Fills the controls from the session credentials. Without credentials (the login case), only
     * the service URL and a default "15" interval label are shown. Any exception, such as an
     * interval that is not a number, is printed and skips the rest of the binding.
     */
    private void BindData() {
        try {
            credentials = SessionHelper.getCredentials();
            if (credentials != null) {

                // Companies come from the local store for the employee number, and the spinner
                // starts on the credentials' company. With no companies the spinner gets no
                // adapter.
                companies = new ArrayList<>(CDHelper.getUserCompanies(credentials.getEmployeeNo()));
                if (companies.size() > 0) {
                    companyListadapter = new SpinnerAdapter(Settings.this, companies);
                    CompanySpinner.setAdapter(companyListadapter);
                    CompanySpinner.setSelection(companyListadapter.getPosition(credentials.getCompany()));
                }

                txtServiceURL.setText(CDHelper.whatsTheBaseURLString());

                // The stored interval is a string. A null or non-numeric value throws here and the
                // remaining controls keep their defaults.
                Integer intervalValue = Integer.parseInt(credentials.getLocationInterval());
                sbInterval.setProgress(intervalValue);
                String timeInterval = String.valueOf(intervalValue) + " " +
                        getResources().getString(R.string.minute);
                txtIntervalVal.setText(String.valueOf(timeInterval));
                sbTransactionMode.setChecked(SessionHelper.IsMobileView());
                // AppMode and CalendarSync are stored as "TRUE"/"FALSE" text. Boolean.valueOf
                // treats anything other than a case-insensitive "true" as false.
                sbGOOffline.setChecked(Boolean.valueOf(SessionHelper.getCredentials().getAppMode()));
                sbCalendarSync.setChecked(Boolean.valueOf(SessionHelper.getCredentials().getCalendarSync()));
                // The two switches use different connectivity checks: Go Offline follows
                // checkNetworkConnection and transaction mode follows haveNetworkConnection.
                if (checkNetworkConnection()) {
                    sbGOOffline.setEnabled(true);
                } else {
                    sbGOOffline.setEnabled(false);
                }
                if (haveNetworkConnection()) {
                    sbTransactionMode.setEnabled(true);
                } else {
                    sbTransactionMode.setEnabled(false);
                }
                // The interval slider is editable only in mobile view. CheckAccessRights later
                // applies the same rule together with the Edit right.
                if (SessionHelper.IsMobileView()) {
                    sbInterval.setEnabled(true);
                } else {
                    sbInterval.setEnabled(false);
                }
            } else {
                txtServiceURL.setText(CDHelper.whatsTheBaseURLString());
                String timeInterval = String.valueOf(15) + " " +
                        getResources().getString(R.string.minute);
                txtIntervalVal.setText(String.valueOf(timeInterval));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Save has three paths. If the URL changed, all data is wiped and the user goes back to Login.
     * If opened from login, only the URL is stored. Otherwise the selected company, service
     * center, interval and calendar sync are written to the credentials, the local store and the
     * session, and AssignedOrders is opened.
     */
    private void SaveSettings() {

        // The URL comparison ignores letter case and surrounding spaces, so a URL that differs
        // only in capitalisation or padding does not count as changed and does not trigger the
        // wipe.
        if (!txtServiceURL.getText().toString().trim().toLowerCase().equals(CDHelper.whatsTheBaseURLString().trim().toLowerCase())) {
            //clean old data....
            try {
                AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected void onPreExecute() {
                        show();
                    }

                    @Override
                    protected Boolean doInBackground(Void... params) {
                        try {
                            AppConstants.CleanAllData(Settings.this);
                            SessionHelper.ClearSession();
                            AppConstants.DeleteMainFileFolder();
                            // The new URL is stored after the data and session are cleared, and is
                            // trimmed before saving.
                            CDHelper.saveThisBaseURLString(txtServiceURL.getText().toString().trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                        hide();
                        try {
                            Intent intent = new Intent(Settings.this, Login.class);
                            intent.putExtra("caller", AppConstants.SettingsCaller);
                            startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                };
                task.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No session exists yet in the login case, so only the URL is kept before returning to
            // Login with the Settings caller.
            if (caller.equals(AppConstants.LoginCaller)) {
                CDHelper.saveThisBaseURLString(txtServiceURL.getText().toString().trim());
                Intent intent = new Intent(this, Login.class);
                intent.putExtra("caller", AppConstants.SettingsCaller);
                startActivity(intent);
            } else {

                // Fills a missing company or service center key on the session credentials from
                // the stored login details, so the change check below can compare them with the
                // selection.
                if (SessionHelper.getCredentials() == null
                        || SessionHelper.getCredentials().getCompany() == null
                        || SessionHelper.getCredentials().getServiceCenterKey() == null) {
                    Credentials loginDetail = CDHelper.getLoginDetails();
                    if (loginDetail != null) {
                        SessionHelper.getCredentials().setCompany(loginDetail.getCompany());
                        SessionHelper.getCredentials().setServiceCenterKey(loginDetail.getServiceCenterKey());
                    }
                }
                // The unactioned-order count is refreshed only when the company or service center
                // actually changes. UpdateBellIcon reads the spinners when it runs, 100 ms later.
                if (!(SessionHelper.getCredentials().getCompany().equals(CompanySpinner.getSelectedItem().toString())
                        && SessionHelper.getCredentials().getServiceCenterKey().equals(GetServiceCenterKey(ServiceCenterSpinner.getSelectedItem().toString())))) {
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Refresh the bell icon count for the new company / service center
                                    UpdateBellIcon();
                                }
                            },
                            100);
                }

                // The service center is stored as both the displayed name and the code found from
                // that name in serviceCenters.
                credentials.setCompany(CompanySpinner.getSelectedItem().toString());
                credentials.setServiceCenterValue(ServiceCenterSpinner.getSelectedItem().toString());
                credentials.setServiceCenterKey(GetServiceCenterKey(ServiceCenterSpinner.getSelectedItem().toString()));
                // A slider at 0 is saved as 1, matching the label shown while dragging. For
                // example, progress 0 is saved as "1" and progress 12 as "12".
                Integer interval = (sbInterval.getProgress() > 0 ? sbInterval.getProgress() : 1);
                credentials.setLocationInterval(String.valueOf(interval));
                // Calendar sync is saved here again from the switch state, alongside the value its
                // listener already wrote.
                credentials.setCalendarSync(String.valueOf(sbCalendarSync.isChecked()).toUpperCase());

                try {
                    // The employee JSON kept in the credentials is refreshed so its Company and
                    // ServiceCenter match the new selection. A failure here is printed and saving
                    // continues.
                    SessionHelper.LoggedInEmployee.EmployeeData.put("Company", credentials.getCompany());
                    SessionHelper.LoggedInEmployee.EmployeeData.put("ServiceCenter", credentials.getServiceCenterKey());
                    credentials.setEmployee(AppConstants.MapToJSONString(SessionHelper.LoggedInEmployee.EmployeeData));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //update and set session
                CDHelper.UpdateCredentialsData(credentials);
                // The credentials are written to the local store before they are made the session
                // value. Travel setup is then reloaded for the newly selected company.
                CDHelper.saveThisBaseURLString(txtServiceURL.getText().toString().trim());
                SessionHelper.setCredentials(credentials);
                SessionHelper.TravelSetup = CDHelper.GetTravelSetup(CompanySpinner.getSelectedItem().toString());
                Intent intent = new Intent(this, AssignedOrders.class);
                // Returning to one of the three order lists keeps that list as the caller. Any
                // other menu gets the Settings caller.
                if (currentMenu.equals(AppConstants.AllOrderListCaller) || currentMenu
                        .equals(AppConstants.AssignedOrdersCaller) || currentMenu.equals
                        (AppConstants.StartedTaskCaller)) {
                    intent.putExtra("caller", currentMenu);
                } else {
                    intent.putExtra("caller", AppConstants.SettingsCaller);
                }

                startActivity(intent);
            }
        }
    }

    /**
     * Loads the service centers for the selected company in the background and rebinds
     * ServiceCenterSpinner. It prefers locally stored lists and asks the server only when the
     * local list is empty and a connection exists. Travel setup for the company is loaded in the
     * same task.
     */
    private void GetUserServiceCenters() {
        final SettingsBO settingsBO = new SettingsBO();
        final TravelBO travelBO = new TravelBO();
        final String company = CompanySpinner.getSelectedItem().toString();
        // The ShowAllServiceCenter setting chooses the active-center tables and calls. A missing,
        // null or blank setting counts as false, and any text other than a case-insensitive "true"
        // also gives false.
        final boolean isActiveServiceCenter= SessionHelper.currentSettings.Settings != null
                && SessionHelper.currentSettings.Settings.containsKey("ShowAllServiceCenter") && SessionHelper.currentSettings.Settings.get("ShowAllServiceCenter") != null && !SessionHelper.currentSettings.Settings.get("ShowAllServiceCenter").toString().trim().equalsIgnoreCase("")
                ? Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowAllServiceCenter").toString().trim())
                :false;

        final AsyncTask<Void, Void, Map<String, String>> serviceCenterTask = new AsyncTask<Void, Void, Map<String, String>>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Map<String, String> doInBackground(Void... params) {
                try {
                    // The local store is tried first: the active-center table when the setting is
                    // on, the regular table otherwise.
                    if(isActiveServiceCenter){

                        serviceCenters = CDHelper.getActiveUserServiceCenters(credentials.getEmployeeNo(), CompanySpinner.getSelectedItem().toString());
                    }else {
                        serviceCenters = CDHelper.getUserServiceCenters(credentials.getEmployeeNo(), CompanySpinner.getSelectedItem().toString());
                    }

                    // The server is used only when nothing was found locally. Offline, the regular
                    // local table is tried once more.
                    if (serviceCenters == null || serviceCenters.size() <= 0) {
                        if (haveNetworkConnection()) {
                            if(isActiveServiceCenter) {

                                ArrayList<Map<Object, Object>> userActiveServiceCentersList = settingsBO.getActiveUserServiceCenters(CompanySpinner.getSelectedItem().toString(), isActiveServiceCenter);
                                if(userActiveServiceCentersList != null && userActiveServiceCentersList.size() > 0){
                                    // A LinkedHashMap keeps the server's order, which becomes the
                                    // spinner's order. A missing code or name is stored as "".
                                    if (serviceCenters == null)
                                        serviceCenters = new LinkedHashMap<>();
                                    for (int i = 0; i < userActiveServiceCentersList.size(); i++) {
                                        serviceCenters.put(userActiveServiceCentersList.get(i).containsKey("ServiceCenterCode") && userActiveServiceCentersList.get(i).get("ServiceCenterCode") != null
                                                   ? userActiveServiceCentersList.get(i).get("ServiceCenterCode").toString().trim() : "",
                                                  userActiveServiceCentersList.get(i).containsKey("ServiceCenterName") && userActiveServiceCentersList.get(i).get("ServiceCenterName") != null
                                                     ? userActiveServiceCentersList.get(i).get("ServiceCenterName").toString().trim() : "");
                                    }

                                  // The active-center table is cleared and then refilled with the
                                  // rows just fetched.
                                  CDHelper.DeleteActiveUserServiceCenters();
                                  SaveActiveUserServiceCenters(credentials.getEmployeeNo(),
                                           CompanySpinner.getSelectedItem().toString(), userActiveServiceCentersList);
                                }else {
                                    // When the server returns no active centers, the regular local
                                    // list is used, then the regular server list, which is saved
                                    // locally.
                                    serviceCenters = CDHelper.getUserServiceCenters(credentials.getEmployeeNo(), CompanySpinner.getSelectedItem().toString());
                                    if (serviceCenters == null || serviceCenters.size() <= 0) {
                                        // With AD enabled, the server is asked by AD user name.
                                        // Otherwise it is asked by employee number. Saving always
                                        // uses the employee number.
                                        serviceCenters = settingsBO.getUserServiceCenters(SessionHelper.isADEnabled() ? SessionHelper.getCredentials().getADUserName() : SessionHelper.getCredentials().getEmployeeNo(), company);
                                        SaveUserServiceCenters(SessionHelper.getCredentials().getEmployeeNo(), CompanySpinner.getSelectedItem().toString(), serviceCenters);
                                    }
                                }
                            }else {
                                serviceCenters = settingsBO.getUserServiceCenters(SessionHelper.isADEnabled() ? SessionHelper.getCredentials().getADUserName() : SessionHelper.getCredentials().getEmployeeNo(), company);
                                SaveUserServiceCenters(SessionHelper.getCredentials().getEmployeeNo(), CompanySpinner.getSelectedItem().toString(), serviceCenters);
                            }

                        }else {
                            serviceCenters = CDHelper.getUserServiceCenters(credentials.getEmployeeNo(), CompanySpinner.getSelectedItem().toString());
                        }
                    }

                    // The spinner shows only the center names, in the same order as the map.
                    if (serviceCenters != null && serviceCenters.size() > 0) {
                        SCs = new ArrayList<>();
                        SCs.addAll(serviceCenters.values());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Travel setup comes from the local store first and is requested from the server
                // only when it is missing and a connection exists. A failure here does not affect
                // the service center list.
                try {
                    SessionHelper.TravelSetup = CDHelper.GetTravelSetup(company);
                    if (SessionHelper.TravelSetup == null) {
                        if (haveNetworkConnection()) {
                            travelBO.getTravelSetup(company);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The task's result is unused. onPostExecute reads the SCs field instead.
                return null;
            }

            @Override
            protected void onPostExecute(Map<String, String> result) {
                hide();
                // With no names loaded, the spinner keeps its current adapter.
                if (SCs != null && SCs.size() > 0) {
                    serviceCenterListadapter = new SpinnerAdapter(Settings.this, SCs);
                    ServiceCenterSpinner.setAdapter(serviceCenterListadapter);

                    // The default is the first center when no service center value is stored. In
                    // active mode, the stored center is kept only if the company is the logged-in
                    // company and the list contains it. For example, switching to another company
                    // selects the first row. In regular mode, the stored value is always used.
                    String defaultSC = (credentials.getServiceCenterValue() != null ?
                            isActiveServiceCenter ? company.equalsIgnoreCase(credentials.getLoggedInCompany()) && SCs.contains(credentials.getServiceCenterValue())
                            ? credentials.getServiceCenterValue() : SCs.get(0) : credentials.getServiceCenterValue() : SCs.get(0));
                    ServiceCenterSpinner.setSelection(serviceCenterListadapter.getPosition(defaultSC));
                }
            }
        };
        serviceCenterTask.execute();
    }

    /**
     * Stores each active center for this employee and company, with the employee number
     * upper-cased. A present key with a null value throws, which stops the loop and leaves the
     * remaining rows unsaved.
     */
    private void SaveActiveUserServiceCenters(String employeeNo, String company, ArrayList<Map<Object, Object>> userActiveServiceCentersList) {
        try {
            for (int i = 0; i < userActiveServiceCentersList.size(); i++) {
                Map<Object, Object> serviceCenter = userActiveServiceCentersList.get(i);
                UserActiveServiceCenters userActiveServiceCenters = new UserActiveServiceCenters();
                userActiveServiceCenters.setCompany(company);
                userActiveServiceCenters.setEmployeeNo(employeeNo.toUpperCase());
                userActiveServiceCenters.setServiceCenterKey(serviceCenter.containsKey("ServiceCenterCode") ? serviceCenter.get("ServiceCenterCode").toString().trim() : "");
                userActiveServiceCenters.setServiceCenterValue(serviceCenter.containsKey("ServiceCenterName") ?serviceCenter.get("ServiceCenterName").toString().trim() : "");

                CDHelper.SaveActiveUserServiceCenters(userActiveServiceCenters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates one active center's details from the downloaded map. This map uses the keys Code,
     * Name, Address, Contact and SignOffReportLogoData, not the
     * ServiceCenterCode/ServiceCenterName keys of the list rows. Absent keys become "", and
     * exceptions are printed.
     */
    private void UpdateActiveUserServiceCentersDetails(String employeeNo, String company, Map<Object, Object> userActiveServiceCentersList) {
        try {
            UserActiveServiceCenters userActiveServiceCenters = new UserActiveServiceCenters();
            userActiveServiceCenters.setCompany(company);
            userActiveServiceCenters.setEmployeeNo(employeeNo.toUpperCase());
            userActiveServiceCenters.setServiceCenterKey(userActiveServiceCentersList.containsKey("Code") ? userActiveServiceCentersList.get("Code").toString().trim() : "");
            userActiveServiceCenters.setServiceCenterValue(userActiveServiceCentersList.containsKey("Name") ? userActiveServiceCentersList.get("Name").toString().trim() : "");
            userActiveServiceCenters.setServiceCenterAddress(userActiveServiceCentersList.containsKey("Address") ? userActiveServiceCentersList.get("Address").toString().trim() : "");
            userActiveServiceCenters.setServiceCenterContact(userActiveServiceCentersList.containsKey("Contact") ? userActiveServiceCentersList.get("Contact").toString().trim() : "");
            userActiveServiceCenters.setSignOffReportLogoData(userActiveServiceCentersList.containsKey("SignOffReportLogoData") ? userActiveServiceCentersList.get("SignOffReportLogoData").toString().trim() : "");

            CDHelper.updateActiveUserServiceCentersDetails(userActiveServiceCenters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse lookup from display name to code. The first entry with an equal name wins, in map
     * order, and a name that is not found gives "".
     */
    private String GetServiceCenterKey(String serviceCenterValue) {
        String key = "";
        for (Map.Entry<String, String> entry : serviceCenters.entrySet()) {
            if (entry.getValue().equals(serviceCenterValue)) {
                key = entry.getKey().toString();

                break;
            }
        }

        return key;
    }

    /**
     * Writes one regular service center row per map entry. Unlike the active-center version, the
     * employee number is saved as given, without upper-casing.
     */
    private void SaveUserServiceCenters(String employeeNo, String company, Map<String, String> userServiceCenters) {
        for (Map.Entry<String, String> entry : userServiceCenters.entrySet()) {
            UserServiceCenters serviceCenter = new UserServiceCenters();
            serviceCenter.setCompany(company);
            serviceCenter.setEmployeeNo(employeeNo);
            serviceCenter.setServiceCenterKey(entry.getKey());
            serviceCenter.setServiceCenterValue(entry.getValue());

            CDHelper.SaveUserServiceCenters(serviceCenter);
        }
    }

    /**
     * Has no try/catch of its own. An exception propagates to SaveOfflineData, which then reports
     * the whole save as failed.
     */
    private void updateUserServiceCentersDetails(String employeeNo, String company, Map<Object, Object> userServiceCentersList) {
        UserServiceCenters userServiceCenters = new UserServiceCenters();
        userServiceCenters.setCompany(company);
        userServiceCenters.setEmployeeNo(employeeNo.toUpperCase());

        userServiceCenters.setServiceCenterKey(userServiceCentersList.containsKey("Code") ? userServiceCentersList.get("Code").toString().trim() : "");
        userServiceCenters.setServiceCenterValue(userServiceCentersList.containsKey("Name") ? userServiceCentersList.get("Name").toString().trim() : "");
        userServiceCenters.setServiceCenterAddress(userServiceCentersList.containsKey("Address") ? userServiceCentersList.get("Address").toString().trim() : "");
        userServiceCenters.setServiceCenterContact(userServiceCentersList.containsKey("Contact") ? userServiceCentersList.get("Contact").toString().trim() : "");
        userServiceCenters.setSignOffReportLogoData(userServiceCentersList.containsKey("SignOffReportLogoData") ? userServiceCentersList.get("SignOffReportLogoData").toString().trim() : "");

        CDHelper.updateUserServiceCentersDetails(userServiceCenters);
    }

    /**
     * Counts the unactioned orders for the selected company and service center and redraws the
     * bell. The count comes from the server when online and from the local store when offline,
     * using the same status filter "10" and a page of one row.
     */
    private void UpdateBellIcon() {
        final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
        final String com = CompanySpinner.getSelectedItem().toString();
        final String sc = GetServiceCenterKey(ServiceCenterSpinner.getSelectedItem().toString());
        final AsyncTask<Void, Void, ArrayList<Map<Object, Object>>> serviceOrdersTask = new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {
                // Only the first row is needed, because it carries the TotalRecords field for the
                // whole query.
                if (haveNetworkConnection())
                    return serviceOrderBO.GetAssginedOrders(SessionHelper.LoggedInEmployee.EmployeeData, com, sc, null, null,
                            "10", 1, 1, "", "", SessionHelper.LoadImageCountMobile(),SessionHelper.LoadTPOCountMobile());
                else
                    return CDHelper.GetServiceOrders(com, sc, null, null, "10", 1, 1, "", "");
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> serviceOrders) {
                if (serviceOrders != null && serviceOrders.size() > 0) {
                    // TotalRecords must be an integer string. No rows, or a null result, gives a
                    // count of 0.
                    SessionHelper.UnactionedOrders = Integer.valueOf(serviceOrders.get(0).get("TotalRecords").toString());
                } else {
                    SessionHelper.UnactionedOrders = 0;
                }

                // The inherited UpdateBellIcon(false, true) overload is called 100 ms later to
                // redraw the badge from the new count.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                UpdateBellIcon(false, true);
                            }
                        },
                        100);

                hide();
            }
        };
        serviceOrdersTask.execute();
    }

    /**
     * Sends the new transaction mode to the server in the background. On error, an alert is shown
     * and the switch is flipped back. On success, the MobileView flag is updated in the employee
     * data, the change is applied, and the session credentials are stored again.
     */
    private void UpdateAccessMode(final boolean isMobileView) {
        final EmployeeBO user = new EmployeeBO();

        final AsyncTask<Void, Void, Boolean> loginTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Boolean doInBackground(Void... params) {

                // The server call returns true or false and may also set ErrorText, which takes
                // precedence in onPostExecute.
                return user.UpdateAccessMode(isMobileView);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // An error text containing "license" is shown as information. Any other error text
                // is shown as an error.
                if (user.ErrorText != null && !user.ErrorText.equals("")) {
                    if (user.ErrorText.contains("license")) {
                        UIHelper.showInformationAlert(Settings.this,
                                AppConstants.convertBDEMessage(Settings.this, user.ErrorText), null);
                    } else {
                        UIHelper.showErrorAlert(Settings.this,
                                AppConstants.convertBDEMessage(Settings.this, user.ErrorText), null);
                    }
                    // The switch is flipped back programmatically. Its listener ignores the change
                    // because the switch is not pressed.
                    if (sbTransactionMode.isChecked()) {
                        sbTransactionMode.setChecked(false);
                    } else {
                        sbTransactionMode.setChecked(true);
                    }

                } else {
                    // A false result without error text leaves the switch in its new position and
                    // changes nothing else.
                    if (result) {
                        SessionHelper.LoggedInEmployee.EmployeeData.put("MobileView", String.valueOf(isMobileView));
                        TransactionModeChanges();
                        Credentials sessionCredentials = SessionHelper.getCredentials();
                        if (sessionCredentials != null) {
                            //Access Rights Changes
                            CheckAccessRights();

                            sessionCredentials.setEmployee(AppConstants.MapToJSONString(SessionHelper.LoggedInEmployee.EmployeeData));
                            CDHelper.UpdateCredentialsData(sessionCredentials);
                            SessionHelper.setCredentials(sessionCredentials);
                        }

                        CheckAccessRights();
                    }
                }
                hide();
            }
        };
        loginTask.execute();
    }

    /**
     * Downloads all offline data from the server and stores it. Success marks the app offline in
     * the credentials, the broadcast and the preferences. Failure resets the switch and the
     * video-chat flag. The callback is called at the end of onPostExecute in both cases, but not
     * when starting the task throws.
     */
    private void SynchronizeAllOfflineData(final ICallBackHelper callBackHelper) {
        try {
            final Dialog dialog = UIHelper.showSyncDialog(Settings.this, getResources().getString(R.string.downloadingdata));
            final SynchronizeBO synchronizeBO = new SynchronizeBO();
            AsyncTask<Void, Void, Map<Object, Object>> task = new AsyncTask<Void, Void, Map<Object, Object>>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Map<Object, Object> doInBackground(Void... params) {
                    // The ERP culture code, a true flag and an empty string are passed through to
                    // the server call.
                    return synchronizeBO.GetAllDataOffline(getERPCultureCode(), true, "");
                }

                @Override
                protected void onPostExecute(Map<Object, Object> result) {
                    // A non-empty ErrorText means failure even if a result map came back.
                    if (synchronizeBO.ErrorText != null && !synchronizeBO.ErrorText.equals("")) {
                        dialog.dismiss();
                        Log.d("onPostExecute", "onPostExecute: " + synchronizeBO.ErrorText);
                        // The error text is normalised: a timeout message becomes the no-network
                        // text, otherwise the converted message is used when non-empty, otherwise
                        // a generic text. The result is passed through convertBDEMessage once more
                        // before it is shown.
                        if(synchronizeBO.ErrorText.toLowerCase().contains(getResources().getString(R.string.connectiontimedout))){
                            synchronizeBO.ErrorText= getResources().getString(R.string.nonetwork);
                        }
                        else if(!TextUtils.isEmpty(AppConstants.convertBDEMessage(Settings.this,
                                synchronizeBO.ErrorText))){
                            synchronizeBO.ErrorText= AppConstants.convertBDEMessage(Settings.this,
                                    synchronizeBO.ErrorText);
                        }else{
                            synchronizeBO.ErrorText= getResources().getString(R.string.somethingwrong);
                        }

                        UIHelper.showErrorAlert(Settings.this,
                                AppConstants.convertBDEMessage(Settings.this, synchronizeBO.ErrorText), null);
                        saveAppModeForVC(false);
                        sbGOOffline.setChecked(false);

                    } else {
                        // SaveOfflineData returns false if any section throws. Sections saved
                        // before the failure remain in the store.
                        boolean isSuccess = SaveOfflineData(result);
                        if (isSuccess) {
                            sbTransactionMode.setEnabled(false);
                            Credentials cd = SessionHelper.getCredentials();
                            cd.setAppMode("TRUE".toUpperCase());
                            CDHelper.UpdateCredentialsData(cd);
                            if (!AppConstants.haveNetworkConnectionAppMode(Settings.this)) {
                                SessionHelper.setTravelData();
                            }
                            Intent intent = new Intent("NetworkStatusChanged");
                            //send broadcast
                            LocalBroadcastManager.getInstance(Settings.this).sendBroadcast(intent);
                            UserDetailPref mDetailPrefs = UserDetailPref.getInstance(Settings.this);
                            try {
                                mDetailPrefs.saveStringData("AppMode", "TRUE");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            saveAppModeForVC(false);
                            sbGOOffline.setChecked(false);
                        }
                        dialog.dismiss();
                    }
                    // This runs after failure as well as success, so the caller's next step always
                    // starts.
                    callBackHelper.callBack(null);
                }
            };
            task.execute();
        } catch (Exception e) {
            // A connection timeout without a network connection gets a no-network alert. Every
            // exception here resets the switch and the video-chat flag, and the callback is not
            // called.
            if(e.getMessage().toLowerCase().contains(getResources().getString(R.string.connectiontimedout))
                && !haveNetworkConnection()){
                UIHelper.showErrorAlert(Settings.this, getResources().getString(R.string.nonetwork), null);
            }
            e.printStackTrace();
            saveAppModeForVC(false);
            sbGOOffline.setChecked(false);
        }
    }


    /**
     * Maps the app culture to the ERP culture using the segment-text settings JSON list. For
     * example, if CULTURE_ID were 2 and the list held entries with CultureID 1 and 2, the
     * ERPCultureID of the second entry would be returned, or "2" if that field were blank. A
     * missing or empty list gives CULTURE_ID. A list with no matching entry gives "".
     */
    public String getERPCultureCode() {
        String code = "";
        try {
            ArrayList<Map<Object, Object>> settingsArrayList = null;

            try {
                com.raldato.eservice.CDModels.Settings settingData = CDHelper.GetSegmentTextCultureCode();
                if (settingData != null && settingData.getSegmentTextCultureCode() != null &&
                        !settingData.getSegmentTextCultureCode().equalsIgnoreCase("")) {
                    settingsArrayList = AppConstants.JSONStringToArrayList(settingData.getSegmentTextCultureCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (settingsArrayList != null && settingsArrayList.size() > 0) {

                    // The loop does not stop at a match, so when several entries share the culture
                    // ID, the last one wins.
                    for (int i = 0; i < settingsArrayList.size(); i++) {
                        if (settingsArrayList.get(i).containsKey("CultureID")
                                && !settingsArrayList.get(i).get("CultureID").toString().trim().equalsIgnoreCase("")
                                && settingsArrayList.get(i).get("CultureID").toString().trim().equalsIgnoreCase(String.valueOf(AppConstants.CULTURE_ID))) {

                            if (settingsArrayList.get(i).containsKey("ERPCultureID")
                                    && !settingsArrayList.get(i).get("ERPCultureID").toString().trim().equalsIgnoreCase("")) {
                                code = settingsArrayList.get(i).get("ERPCultureID").toString().trim();
                            } else {
                                code = String.valueOf(AppConstants.CULTURE_ID);
                            }
                        }
                    }
                } else {
                    code = String.valueOf(AppConstants.CULTURE_ID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Stores every section of the offline download. Calendar events are deleted first, and a
     * failure there is ignored. Any exception in the main block stops the remaining sections and
     * returns false.
     */
    private boolean SaveOfflineData(Map<Object, Object> data) {
        boolean success = true;
        try {
            //Before Adding/Updating, Delete existing entries from Calendar Events.
            try {
                CalendarEvents mCalendarEvents = new CalendarEvents(this);
                mCalendarEvents.DeleteAllCalendarEvents();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            //saving data...
            CDHelper.SaveAssignedOrders(this, SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), (ArrayList<Map<Object, Object>>) data.get("ServiceOrders"));
            CDHelper.SaveServiceOrderTasks((ArrayList<Map<Object, Object>>) data.get("Tasks"));
            CDHelper.SaveServiceOrderParts((ArrayList<Map<Object, Object>>) data.get("Parts"));
            CDHelper.SavePartsInventoryWarehouse((ArrayList<Map<Object, Object>>) data.get("PartsWarehouse"));
            CDHelper.SavePartsInventoryLocation((ArrayList<Map<Object, Object>>) data.get("PartsLocation"));
            CDHelper.SaveEquipments((ArrayList<Map<Object, Object>>) data.get("EquipmentInfoData"));
            CDHelper.SaveMeterReading((ArrayList<Map<Object, Object>>) data.get("MeterReadingInfo"));
            CDHelper.SaveWarrantyDetails((ArrayList<Map<Object, Object>>) data.get("WarrantyDetails"));
            CDHelper.SaveServiceHistory((ArrayList<Map<Object, Object>>) data.get("ServiceOrderHistory"));
            CDHelper.SaveServiceHistoryLines((ArrayList<Map<Object, Object>>) data.get("ObjServiceOrderHistorySegment"));
            CDHelper.SaveSegmentTexts((ArrayList<Map<Object, Object>>) data.get("ServiceTextEntities"), true);
            // Existing labor lines for each downloaded order are deleted just before LaborTasks
            // are saved, so a repeated download replaces the lines instead of adding to them.
            deleteLaborLinesBySO((ArrayList<Map<Object, Object>>) data.get("ServiceOrders"));
            CDHelper.SaveLaborLines((ArrayList<Map<Object, Object>>) data.get("LaborTasks"));
            CDHelper.SaveServiceOrderOthers((ArrayList<Map<Object, Object>>) data.get("Others"));
            CDHelper.SaveServiceOrderInfo((ArrayList<Map<Object, Object>>) data.get("ServiceOrderInfo"));
            CDHelper.SaveTaskMasters((ArrayList<Map<Object, Object>>) data.get("TaskMasters"));

            // Save service center details
            Map<Object, Object> serviceCenterDetails  = data.get("serviceCenterDetails").toString().isEmpty() ? null : (Map<Object, Object>) data.get("serviceCenterDetails");
            // serviceCenterDetails is treated as absent when its text form is empty, and otherwise
            // cast to a map. A missing key throws and makes the whole save fail. The
            // ShowAllServiceCenter setting chooses which table is updated.
            if(serviceCenterDetails != null && serviceCenterDetails.size() > 0){
                if(SessionHelper.ShowAllServiceCenter()) {
                    //update UserActiveServiceCenters details
                    UpdateActiveUserServiceCentersDetails(credentials.getEmployeeNo(), CompanySpinner.getSelectedItem().toString(), serviceCenterDetails);
                }else{
                    updateUserServiceCentersDetails(SessionHelper.getCredentials().getEmployeeNo(), CompanySpinner.getSelectedItem().toString(), serviceCenterDetails);
                }
            }
            // Sign-off report templates are saved last, so they are skipped when any earlier
            // section throws.
            CDHelper.SaveReportTemplateData((ArrayList<String>) data.get("SignoffTemplate"));
        } catch (Exception ex) {
            ex.printStackTrace();

            success = false;
        }
        return success;
    }

    /**
     * Each order row must carry ServiceOrderNo and ServiceOrderSegmentNo. Deletion is scoped to
     * the session company.
     */
    private void deleteLaborLinesBySO(ArrayList<Map<Object, Object>> serviceOrders) {
        if (serviceOrders != null && serviceOrders.size() > 0) {
            for (int i = 0; i < serviceOrders.size(); i++) {
                CDHelper.DeleteServiceOrderLaborLines(SessionHelper.getCredentials().getCompany(),
                        serviceOrders.get(i).get("ServiceOrderNo").toString(),
                        serviceOrders.get(i).get("ServiceOrderSegmentNo").toString());
            }
        }
    }


    /**
     * Uploads pending work in two stages: first form data through AppSync, which gets the first
     * dialog, then offline transactions and segment texts in an AsyncTask if any are pending. A
     * non-null callback is called when nothing is pending, after a successful upload, or when the
     * pending-work check throws. On upload failure it is not called, and the offline switch is
     * reset instead.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callBackHelper) {
        Log.e("sync", "method");
        try {
            // This dialog is handed to AppSync and dismissed in its callback.
            final Dialog dialogsync = UIHelper.showSyncDialog(Settings.this, getResources().getString(R.string.uploadingdata));
            // The form sync is started 100 ms later, from the main thread.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            AppSync.INSTANCE.syncFormData(Settings.this, new ICallBackHelper() {
                                @Override
                                public void callBack(final Object response) {
                                    // The AppSync callback is handed to the UI thread, where the
                                    // dialog is dismissed and the next task is started.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            dialogsync.dismiss();

                                            try {

                                                //Signed Off & Submitted for sync.
                                                ArrayList<Map<Object, Object>> signoffs = CDHelper.GetSignOffReportsData(SessionHelper.getCredentials().getCompany(), "", "", true);

                                                // Pending work is any offline transaction, offline
                                                // segment text or submitted sign-off report for the
                                                // session company. If there is none, the upload
                                                // stage is skipped.
                                                if (CDHelper.GetOfflineTransactionForSync().size() <= 0 && CDHelper.GetOfflineSegmentTextForSync().size() <= 0
                                                        && (signoffs == null || signoffs.size() <= 0)) {
                                                    if (callBackHelper != null) {
                                                        callBackHelper.callBack(null);
                                                    }
                                                } else {
                                                    // A second dialog is used for the transaction upload
                                                    // and dismissed in onPostExecute.
                                                    final Dialog dialog = UIHelper.showSyncDialog(Settings.this, getResources().getString(R.string.uploadingdata));
                                                    // Created outside the task so onPostExecute can read
                                                    // the ErrorText set by the background call.
                                                    final SynchronizeBO synchronizeBO = new SynchronizeBO();
                                                    try {
                                                        final AsyncTask<Void, Void, Boolean> loginTask = new AsyncTask<Void, Void, Boolean>() {
                                                            @Override
                                                            protected void onPreExecute() {
                                                                dialog.show();
                                                            }

                                                            @Override
                                                            protected Boolean doInBackground(Void... params) {
                                                                // Segment texts are uploaded first and their outcome
                                                                // is not checked. Only the transaction upload
                                                                // decides success.
                                                                SynchronizeBO.SyncOfflineSegmentText();
                                                                return synchronizeBO.SyncOfflineTransactions();
                                                            }

                                                            @Override
                                                            protected void onPostExecute(Boolean isSuccess) {

                                                                if (synchronizeBO.ErrorText != null && !synchronizeBO.ErrorText.equals("")) {

                                                                    UIHelper.showErrorAlert(Settings.this,
                                                                            AppConstants.convertBDEMessage(Settings.this, synchronizeBO.ErrorText), null);
                                                                    // A non-null callback means the call came from the
                                                                    // go-offline flow, so a failed upload cancels going
                                                                    // offline. With a null callback, only the alert is
                                                                    // shown.
                                                                    if (callBackHelper != null) {
                                                                        saveAppModeForVC(false);
                                                                        sbGOOffline.setChecked(false);
                                                                    }
                                                                } else {
                                                                    if (isSuccess) {
                                                                        if (callBackHelper != null) {
                                                                            callBackHelper.callBack(null);
                                                                        }
                                                                    } else if (callBackHelper != null) {
                                                                        saveAppModeForVC(false);
                                                                        sbGOOffline.setChecked(false);
                                                                    }
                                                                }
                                                                dialog.dismiss();
                                                            }
                                                        };
                                                        loginTask.execute();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // If the pending-work check throws, the chain
                                                // continues as though nothing were pending.
                                                if (callBackHelper != null) {
                                                    callBackHelper.callBack(null);
                                                }
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }, dialogsync);
                        }
                    },
                    100);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while setting up the sync also lets the chain continue.
            if (callBackHelper != null) {
                callBackHelper.callBack(null);
            }
        }
    }

    /**
     * Applies the user's access rights to the settings controls. Each rights map holds View, Edit
     * and Authorize as boolean text. A null map means no restriction, except for account settings,
     * where null hides change password. The method only hides or disables, apart from the enabled
     * state of the interval slider and the change-password button, which are set both ways.
     */
    private void CheckAccessRights() {
        Map<Object, Object> locationUpdateInterval = AppConstants.GetAccessRightsDetails("locationupdateinterval");
        Map<Object, Object> locationUpdate = AppConstants.GetAccessRightsDetails("capturedevicelocation");

        // Since && binds tighter than ||, the interval row is hidden when its View right is false
        // or when the device-location Authorize right is false.
        if (locationUpdateInterval != null && !Boolean.valueOf(locationUpdateInterval.get("View").toString())
                || locationUpdate != null && !Boolean.valueOf(locationUpdate.get("Authorize").toString())) {
            LLInterval.setVisibility(View.GONE);
            sbInterval.setVisibility(View.GONE);
        }
        // The slider is editable only with the Edit right in mobile view. Missing interval rights
        // leave it disabled.
        if (locationUpdateInterval != null && Boolean.valueOf(locationUpdateInterval.get("Edit").toString()) && SessionHelper.IsMobileView()) {
            sbInterval.setEnabled(true);
        } else {
            sbInterval.setEnabled(false);
        }


        // Hiding the Go Offline row and disabling its switch are separate: View controls
        // visibility and Authorize controls whether it can be toggled.
        Map<Object, Object> goOffline = AppConstants.GetAccessRightsDetails("gooffline");
        if (goOffline != null && !Boolean.valueOf(goOffline.get("View").toString())) {
            llGoOffline.setVisibility(View.GONE);
        }
        if (goOffline != null && !Boolean.valueOf(goOffline.get("Authorize").toString())) {
            sbGOOffline.setEnabled(false);
        }

        Map<Object, Object> transactionMode = AppConstants.GetAccessRightsDetails("transactionmode");
        if (transactionMode != null && !Boolean.valueOf(transactionMode.get("View").toString())) {
            llTransactionMode.setVisibility(View.GONE);
        }
        if (transactionMode != null && !Boolean.valueOf(transactionMode.get("Authorize").toString())) {
            sbTransactionMode.setEnabled(false);
        }


        Map<Object, Object> calendarSync = AppConstants.GetAccessRightsDetails("synccalender");
        if (calendarSync != null && !Boolean.valueOf(calendarSync.get("View").toString())) {
            llCalendarSync.setVisibility(View.GONE);
        }
        if (calendarSync != null && !Boolean.valueOf(calendarSync.get("Authorize").toString())) {
            sbCalendarSync.setEnabled(false);
        }
        Map<Object, Object> accountSettings = AppConstants.GetAccessRightsDetails("accountsettings");
        // Change password is hidden when account-settings rights are missing, when View is false,
        // or when AD login is enabled.
        if (accountSettings == null || !Boolean.valueOf(accountSettings.get("View").toString()) || SessionHelper.isADEnabled()) {
            btnChangePassword.setVisibility(View.GONE);
        }
        // Changing the password needs mobile view and a network connection
        if (SessionHelper.IsMobileView() && haveNetworkConnection()) {
            btnChangePassword.setEnabled(true);
            btnChangePassword.setAlpha(1.0f);
        } else {
            btnChangePassword.setEnabled(false);
            btnChangePassword.setAlpha(0.5f);
        }

    }

    /**
     * Stores the offline flag in VCPref under "isOffline". It is set to true when going offline
     * begins and to false on every path that leaves offline mode or fails to enter it. Write
     * errors are printed and ignored.
     */
    public void saveAppModeForVC(boolean isOffline) {
        try {
            VCPref vcPref = VCPref.getInstance(this);
            vcPref.saveBoolData("isOffline", isOffline);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
