package com.raldato.eservice.UI.Activities;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.EmployeeBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.Services.LocationService;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.google.android.material.navigation.NavigationView;
import java.util.Date;

public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Static context used to build the LocationService intent.
     */
    public static Context serviceContext;
    private NavigationView navigationView;

    public TextView txtVersion;
    public TextView txtCopyRight;
    public TextView txtMenuTitle;
    public TextView txtTechnicianDetails;
    public TextView txtUnactionedCount;
    public TextView txtNetworkStatus;

    /**
     * Typefaces come from the preloaded font cache once per activity instance, at construction.
     */
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    public Typeface tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
    public Typeface tf_HELVETICA_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);

    /**
     * Tracks this activity's clock-in state, separate from SessionHelper.isClockedIn.
     */
    boolean isDeviceClockedIn = false;


    /**
     * All the TextViews and navigationView must be bound before this runs; each one is
     * dereferenced without a check.
     */
    private void ApplyStyles() {
        txtMenuTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtTechnicianDetails.setTypeface(tf_HELVETICA_65_MEDIUM);
        Menu m = navigationView.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            SpannableString spanString = new SpannableString(mi.getTitle());
            spanString.setSpan(tf_HELVETICA_55_ROMAN, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(AppConstants.FONT_SIZE_18, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(spanString);
        }
        txtCopyRight.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtVersion.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtUnactionedCount.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtNetworkStatus.setTypeface(tf_HELVETICA_65_MEDIUM);
        // CULTURE_ID is read as it stands now; BindData is what assigns it from preferences.
        if (AppConstants.CULTURE_ID == 4){
            setNetworkTextSize();
        }
    }

    /**
     * Size in sp is 7 on tablets flagged is600dp, 9 on other tablets and 5 on phones.
     */
    public void setNetworkTextSize(){
        int textSize;
        if (getResources().getBoolean(R.bool.isTablet))
            if (getResources().getBoolean(R.bool.is600dp))
                textSize = 7;
            else
                textSize = 9;
        else
            textSize = 5;
        txtNetworkStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    private void BindData() {
        // Without employee data, only the transaction-mode changes are applied. Culture, menu
        // titles and counts stay as they were.
        if (SessionHelper.LoggedInEmployee == null || SessionHelper.LoggedInEmployee.EmployeeData == null) {
            TransactionModeChanges();
            return;
        }

        // Shows the employee name with number, then the service center on a second line, as
        // "<EmployeeNameWithNo>\n ( <ServiceCenterValue> )".
        txtTechnicianDetails.setText(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNameWithNo").toString() + "\n ( " + SessionHelper.getCredentials().getServiceCenterValue() + " )");
        BindEmployeeProfileImage();

        // The stored "culture_lang" value must be an integer string; parseInt throws
        // NumberFormatException otherwise. Here 4 maps to "ja", 5 to es-MX, 2 to fr-CA, and
        // anything else to "en".
        AppConstants.CULTURE_ID = Integer.parseInt(LanguagePreference.getInstance(getApplicationContext()).getStringData("culture_lang"));
        if (AppConstants.CULTURE_ID == 4)
            setCultureLanguage("ja");
        else if (AppConstants.CULTURE_ID == 5)
            setCultureLanguage("es","MX");
        else if (AppConstants.CULTURE_ID == 2)
            setCultureLanguage("fr","CA");
        else
            setCultureLanguage("en");

        MenuItem clock = null;
        if (SessionHelper.isClockedIn) {
            isDeviceClockedIn = true;
            // Menu positions are fixed by this code: item 0 is clock in/out, 1 is the meal break,
            // 2 is travel. ClockInClockOut and AutoClockIn rely on index 0 as well.
            clock = navigationView.getMenu().getItem(0);
            clock.setTitle(getResources().getString(R.string.clockout));
            clock.setIcon(getResources().getDrawable(R.drawable.stop));
        } else {
            isDeviceClockedIn = false;
            clock = navigationView.getMenu().getItem(0);
            clock.setTitle(getResources().getString(R.string.clockin));
            clock.setIcon(getResources().getDrawable(R.drawable.start));
        }

        MenuItem meal = null;
        if (SessionHelper.isMealStarted) {
            meal = navigationView.getMenu().getItem(1);
            meal.setTitle(getResources().getString(R.string.stopmealbreak));
            meal.setIcon(getResources().getDrawable(R.drawable.stop));
        } else {
            meal = navigationView.getMenu().getItem(1);
            meal.setTitle(getResources().getString(R.string.startmealbreak));
            meal.setIcon(getResources().getDrawable(R.drawable.start));
        }

        //Travel Time Code
        MenuItem travel = null;
        // The travel item is updated only when travel capture is monthly. Otherwise travel stays
        // null, and the visibility check below skips it.
        if (SessionHelper.isTravelCaptureMonthly() && !SessionHelper.isTravelStarted) {
            travel = navigationView.getMenu().getItem(2);
            travel.setTitle(getResources().getString(R.string.begintravel));
            travel.setIcon(getResources().getDrawable(R.drawable.start));
        } else if (SessionHelper.isTravelCaptureMonthly() && SessionHelper.isTravelStarted) {
            travel = navigationView.getMenu().getItem(2);
            travel.setTitle(getResources().getString(R.string.endtravel));
            travel.setIcon(getResources().getDrawable(R.drawable.stop));
        }

        //Non-Service mechanics should be allowed to clock in/meal break/travel break/clock out
        if (!SessionHelper.allowToStopTask()) {
            // Boolean.valueOf is true only for the text "true", ignoring case. Any other value
            // counts as a service employee.
            if (SessionHelper.isClockedIn || Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsNonService").toString())) {
                clock.setVisible(true);
            } else {
                clock.setVisible(false);
            }

            // For service employees, the meal item is hidden while a meal break is running.
            if (SessionHelper.isMealStarted && !Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsNonService").toString())) {
                meal.setVisible(false);
            }
            //Travel Time Code
            if (travel != null && SessionHelper.isTravelCaptureMonthly() && SessionHelper.isTravelStarted) {
                travel.setVisible(false);
            }
        }

        if (SessionHelper.IsEnableStagingUpload()) {
            // With staging upload enabled, the badge shows unactioned orders plus document
            // notifications. For example, 3 orders and 2 documents show 5.
            int totalStagingNotifications = SessionHelper.UnactionedOrders + SessionHelper.DocumentNotificationCount;
            txtUnactionedCount.setText(String.valueOf(totalStagingNotifications));
        }else {
                txtUnactionedCount.setText(String.valueOf(SessionHelper.UnactionedOrders));
        }
        TransactionModeChanges();
    }

    private void ClockInClockOut() {
        final MenuItem clockin = navigationView.getMenu().getItem(0);
        // The menu title tells whether this is a clock-in or a clock-out action
        if (clockin.getTitle().equals(getResources().getString(R.string.clockin))) {
            EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Menubar CLOCK_IN button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
            // This flag is set before the request starts and cleared only on failure, so a second
            // tap while a clock-in is pending returns here instead of sending a duplicate request.
            if (isDeviceClockedIn) {
                return;
            }

            isDeviceClockedIn = true;
            // The start time is captured at the tap, before any network delay.
            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
            final EmployeeBO employeeBo = new EmployeeBO();
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    boolean clockInSuccess = false;

                    if (haveNetworkConnection()) {
                        String message = "ClockIn API Call started and  Parameters : \n Company : " + SessionHelper.getCredentials().getCompany() + "\n ServiceCenterKey :" + SessionHelper.getCredentials().getServiceCenterKey();
                        EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), message, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                        clockInSuccess = employeeBo.ClockIn(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey());
                        if (clockInSuccess) {
                            EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "ClockIn API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                            // Online, success is decided only by the API call; this local record's
                            // return value is ignored. It uses the "ClockInTime" value from the
                            // logged-in employee data, parsed with ServiceDateFormat.
                            CDHelper.ClockIn(AppConstants.StringToDateTime(SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInTime").toString(), AppConstants.ServiceDateFormat), true);
                            // The location service starts only after an online clock-in succeeds,
                            // and only if it is not already running. serviceContext must be
                            // assigned by then.
                            if (!isMyServiceRunning(LocationService.class)) {
                                Intent intent = new Intent(serviceContext, LocationService.class);
                                startService(intent);
                            }
                        }
                    } else {
                        clockInSuccess = CDHelper.ClockIn(new Date(), false);
                    }
                    return clockInSuccess;
                }

                @Override
                protected void onPostExecute(Boolean isClockInSuccess) {
                    // onPostExecute runs on the UI thread, so the menu item and dialogs are
                    // updated here. The "RefreshLaborList" broadcast lets listening screens reload
                    // labor.
                    if (isClockInSuccess) {
                        UpdateCredentialSettingsData();
                        clockin.setVisible(true);
                        clockin.setTitle(getResources().getString(R.string.clockout));
                        clockin.setIcon(getResources().getDrawable(R.drawable.stop));
                        BaseActivity.this.hide();
                        Intent intent = new Intent("RefreshLaborList");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "RefreshLaborList", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                    } else {
                        BaseActivity.this.hide();
                        isDeviceClockedIn = false;
                        // An alert appears only when ErrorText holds text. An offline failure, or
                        // one without error text, only hides the progress indicator.
                        if(employeeBo.ErrorText != null && !employeeBo.ErrorText.equals("")){
                            UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this, employeeBo.ErrorText), null);
                            EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "ClockIn API call failed :\n" + employeeBo.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                        }
                    }
                }
            }.execute();
        } else {

            EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Menubar CLOCK_OUT button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
            // Each clock-out step is posted 100 ms later on this thread's looper, so it runs on a
            // later pass of the main loop rather than inside the current callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GetStartedTask(new ICallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            // With a task still running, clock-out needs confirmation. The text
                            // switches to the meal-break variant when a meal break is active.
                            if (SessionHelper.isAnyTaskStarted()) {
                                String message = "";
                                message = getResources().getString(R.string.activetaskclockoutmsg);
                                if (SessionHelper.isMealStarted) {
                                    message = getResources().getString(R.string.breakwipclkoutmsg);
                                }

                                UIHelper.showConfirmationDialog(BaseActivity.this, getResources().getString(R.string.activetask), message, getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object object) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The stop time is taken when the user confirms,
                                                // just before the running segment is ended.
                                                SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                EndStartedSegmentTask(new ICallBackHelper() {
                                                    @Override
                                                    public void callBack(Object object) {
                                                        // The callback must pass a Boolean; clock-out
                                                        // follows only when ending the started segment
                                                        // succeeded.
                                                        boolean isSuccess = (boolean) object;
                                                        if (isSuccess) {
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ClockOut();
                                                                }
                                                            }, 100);
                                                        }
                                                    }
                                                });
                                            }
                                        }, 100);

                                    }
                                }, null);
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With no task running, the stop time is taken just before
                                        // clocking out.
                                        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                        ClockOut();
                                    }
                                }, 100);

                            }
                        }
                    });
                }
            }, 100);
        }
    }

    /**
     * Unlike the menu action, this has no pending-request guard. isDeviceClockedIn becomes true
     * only after success, and the location service is never started here.
     */
    public void AutoClockIn(final ICallBackHelper callBackHelper) {
        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AutoClockIn API call Started", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
        final MenuItem clockin = navigationView.getMenu().getItem(0);
        final EmployeeBO employeeBo = new EmployeeBO();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                boolean clockInSuccess = false;

                if (haveNetworkConnection()) {
                    String message = "AutoClockIn API Parameters : \n Company : " + SessionHelper.getCredentials().getCompany() + "\n ServiceCenterKey :" + SessionHelper.getCredentials().getServiceCenterKey();
                    EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), message, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                    clockInSuccess = employeeBo.ClockIn(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey());
                    if (clockInSuccess) {
                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AutoClockIn API call Success", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                        CDHelper.ClockIn(AppConstants.StringToDateTime(SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInTime").toString(), AppConstants.ServiceDateFormat), true);
                    }
                } else {
                    clockInSuccess = CDHelper.ClockIn(new Date(), false);
                }
                return clockInSuccess;
            }

            @Override
            protected void onPostExecute(Boolean isClockInSuccess) {
                if (isClockInSuccess) {
                    isDeviceClockedIn = true;
                    UpdateCredentialSettingsData();
                    clockin.setVisible(true);
                    clockin.setTitle(getResources().getString(R.string.clockout));
                    clockin.setIcon(getResources().getDrawable(R.drawable.stop));
                    BaseActivity.this.hide();
                    // The caller's callback, which may be null, runs before the labor-list refresh
                    // is broadcast.
                    if (callBackHelper != null)
                        callBackHelper.callBack(null);
                    Intent intent = new Intent("RefreshLaborList");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AutoClockIn API call Success --> RefreshLaborList", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                } else {
                    BaseActivity.this.hide();
                    isDeviceClockedIn = false;
                    if(employeeBo.ErrorText != null && !employeeBo.ErrorText.equals("")){
                        UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this, employeeBo.ErrorText), null);
                        EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), employeeBo.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                    }
                }
            }
        }.execute();
    }
}
