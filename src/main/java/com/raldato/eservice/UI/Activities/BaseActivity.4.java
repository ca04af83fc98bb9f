package com.raldato.eservice.UI.Activities;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.raldato.eservice.BusinessObjects.EmployeeBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.google.android.material.navigation.NavigationView;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * This is a base for drawer screens that handle navigation menu selection. It holds the meal break
 * start and stop flow.
 */
public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * closeDrawer at 363 uses Gravity.END, so the drawer is expected on the end side of this
     * layout.
     */
    public DrawerLayout fullLayout;
    private NavigationView navigationView;
    /**
     * This field holds the task that can be resumed after a break and is shared with the callbacks
     * below. It stays null until GetLastActivateTask returns a map.
     */
    Map<Object, Object> lastActivateTask = null;

    /**
     * This toggles the meal break. The title of menu item 1 is the state: a title equal to
     * startmealbreak starts a break, and any other title ends it. The navigationView must be set
     * and its menu must hold at least two items.
     */
    private void MealBreakStartStop() {
        try {
            if (navigationView.getMenu().getItem(1).getTitle().equals(getResources().getString(R.string.startmealbreak))) {
                // Menu button Start meal break clicked.
                EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Menubar Start Break button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                // Auto clock-in applies only when the AutoClockIn setting reads "true" and the
                // user is not clocked in yet. Any other text counts as false.
                if (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AutoClockIn").toString()) && !SessionHelper.isClockedIn) {
                    // Each postDelayed runs its step 100 ms later, after this method has returned,
                    // on the looper of the thread that created the Handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // startStopTime is refreshed just before each start or stop call.
                            // After auto clock-in, StartMealBreak reuses this same timestamp,
                            // because the path at 48 does not set it again.
                            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                            AutoClockIn(new ICallBackHelper() {
                                @Override
                                public void callBack(Object object) {
                                    // The break starts directly only when no task, segment or
                                    // travel is running. Otherwise the user must first agree to
                                    // end the running one.
                                    if (!SessionHelper.isTaskStarted && !SessionHelper.isSegmentStarted && !SessionHelper.isTravelStarted) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                StartMealBreak();
                                            }
                                        }, 100);
                                    } else {
                                        // Only "Yes" has a callback: it ends the running segment
                                        // and then starts the break. "No" passes null, so the
                                        // dialog just closes.
                                        UIHelper.showConfirmationDialog(BaseActivity.this, getResources().getString(R.string.activetask), getResources().getString(R.string.activetaskmealstartmsg), getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                                            @Override
                                            public void callBack(Object object) {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                        EndStartedSegmentTask(new ICallBackHelper() {
                                                            @Override
                                                            public void callBack(Object object) {
                                                                // The Boolean from EndStartedSegmentTask is unboxed,
                                                                // so a null result throws here. The break starts
                                                                // only when the end succeeded; on false nothing
                                                                // further happens.
                                                                if ((Boolean) object) {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            StartMealBreak();
                                                                        }
                                                                    }, 100);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }, 100);
                                            }
                                        }, null);
                                    }
                                }
                            });
                        }
                    }, 100);
                } else if (SessionHelper.isClockedIn) {
                    // The user is already clocked in, so the same active-work check applies
                    // without clocking in first.
                    if (!SessionHelper.isTaskStarted && !SessionHelper.isSegmentStarted && !SessionHelper.isTravelStarted) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                StartMealBreak();
                            }
                        }, 100);
                    } else {
                        UIHelper.showConfirmationDialog(BaseActivity.this, getResources().getString(R.string.activetask), getResources().getString(R.string.activetaskmealstartmsg), getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                            @Override
                            public void callBack(Object object) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //Call end segment.
                                        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                        EndStartedSegmentTask(new ICallBackHelper() {
                                            @Override
                                            public void callBack(Object object) {
                                                if ((Boolean) object) {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            StartMealBreak();
                                                        }
                                                    }, 100);
                                                }
                                            }
                                        });
                                    }
                                }, 100);
                            }
                        }, null);

                    }
                } else {
                    // Neither auto clock-in nor an existing clock-in applies, so the break cannot
                    // start and the user is told to clock in.
                    UIHelper.showAlertDialog(this, getResources().getString(R.string.clockin), getResources().getString(R.string.mealstartclockinmsg), getResources().getString(R.string.ok), null);
                }
            } else {
                // Menu button End meal break clicked.
                EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Menubar Stop Break button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                // One instance is shared by every later call on this click. Its ErrorText is how
                // both AsyncTasks detect a server failure, so it must be the same instance that
                // made the calls.
                final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GetLastActivateTask(new ICallBackHelper() {
                            @Override
                            public void callBack(Object object) {

                                // The field is replaced only when the callback returns a Map. A
                                // null or non-map result leaves whatever lastActivateTask held
                                // from an earlier call. That held value is what the null check
                                // below then sees.
                                if (object != null && (object instanceof HashMap || object instanceof Map)) {
                                    lastActivateTask = (Map<Object, Object>) object;
                                }

                                // A null task means there is nothing to resume, so the branch at
                                // 416 only ends the running segment.
                                if (lastActivateTask != null) {
                                    // SegmentID must be present in the task map, because a missing
                                    // key throws here. This runs inside a posted callback, so the
                                    // outer catch does not see it. The travel segment goes through
                                    // the travel-specific lookup; any other segment restarts as a
                                    // normal task.
                                    if (lastActivateTask.get("SegmentID").equals(AppConstants.TravelSegmentID)) {
                                        String startTime = AppConstants.DefaultDateString, endTime = AppConstants.DefaultDateString;
                                        String TSO = "", TSOS = "";
                                        String laServiceCenter, estStartTime, estEndTime, SO, SOS;
                                        // Called only when offline, and before the three travel
                                        // flags are read on the next line. The flags then reflect
                                        // stored data rather than whatever was set while online.
                                        if(!AppConstants.haveNetworkConnectionAppMode(BaseActivity.this))
                                            SessionHelper.setTravelData();
                                        // travelinfo is read only when all three travel flags are
                                        // true. Otherwise TSO stays "" and the task's own fields
                                        // are used below.
                                        if (SessionHelper.IsTravelinMiles && SessionHelper.isTravelHoursMOS && SessionHelper.isTravelMilesWOS) {
                                            if (lastActivateTask.get("travelinfo") != null) {
                                                Map<Object, Object> travelinfo = (Map<Object, Object>) lastActivateTask.get("travelinfo");
                                                TSO = travelinfo.get("TravelSONumber").toString();
                                                TSOS = travelinfo.get("TravelSOSNumber").toString();
                                                startTime = travelinfo.get("TravelEstimatedStartTime").toString();
                                                endTime = travelinfo.get("TravelEstimatedEndTime").toString();
                                            }
                                        }
                                        laServiceCenter = lastActivateTask.get("TaskStartedServiceCenter").toString().trim();
                                        // TSO alone chooses where all four values come from. When
                                        // TSO is empty, the start time, end time, SO and SOS all
                                        // come from the task's own fields, even if travelinfo
                                        // supplied a non-empty TSOS. For example, TravelSONumber
                                        // "" with TravelSOSNumber "5" still uses the task's
                                        // SOSNumber.
                                        estStartTime = (TSO.equals("")) ? lastActivateTask.get("EstimatedStartTime").toString().trim() : startTime;
                                        estEndTime = (TSO.equals("")) ? lastActivateTask.get("EstimatedEndTime").toString().trim() : endTime;
                                        SO = (TSO.equals("")) ? lastActivateTask.get("SONumber").toString().trim() : TSO;
                                        SOS = (TSO.equals("")) ? lastActivateTask.get("SOSNumber").toString().trim() : TSOS;

                                        final Map<Object,Object> lstTask = lastActivateTask;
                                        // Restarting is allowed when
                                        // AllowStartOtherServiceCenterOrder is "true", or when the
                                        // task's trimmed service center equals the logged-in one.
                                        // Boolean.valueOf treats any text other than "true"
                                        // (ignoring case) as false. A missing setting key throws.
                                        if (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) || (!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) && SessionHelper.LoggedInServiceCentre.equals(laServiceCenter))) {
                                            final String SO2 = SO;
                                            final String SOS2 = SOS;
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A null message from the callback becomes an empty
                                                    // dialog text rather than an error.
                                                    GetConfirmationMessageForLastActiveTask(SO2, SOS2, lastActivateTask, new ICallBackHelper() {
                                                        // Callback function call for GetConfirmationMessageForLastActiveTask
                                                        @Override
                                                        public void callBack(Object object) {
                                                            // In the dialog below, "Yes" restarts travel and
                                                            // "No" ends the current segment without restarting
                                                            // anything.
                                                            String textMessage = "";

                                                            if (object != null) {
                                                                textMessage = object.toString();
                                                            }
                                                           // Yes Button
                                                            UIHelper.showConfirmationDialog(BaseActivity.this, getResources().getString(R.string.restart), textMessage, getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                                                                @Override
                                                                public void callBack(Object object) {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // Restart travel.
                                                                            EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetServiceOrder API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                            // onPreExecute and onPostExecute run on the UI
                                                                            // thread and doInBackground on a worker thread. show
                                                                            // and hide therefore bracket the server or local
                                                                            // lookup.
                                                                            new AsyncTask<Void, Void, Map<Object, Object> >() {
                                                                                @Override
                                                                                protected void onPreExecute() {
                                                                                    show();
                                                                                }

                                                                                @Override
                                                                                protected Map<Object, Object> doInBackground(Void... voids) {
                                                                                    Map<Object, Object> travelso = null;
                                                                                    // This returns null when travel does not capture a
                                                                                    // work order. It can also return null when the
                                                                                    // lookup finds nothing. Because ErrorText is then
                                                                                    // unchanged, onPostExecute still calls BeginTravel,
                                                                                    // with null.
                                                                                    if (SessionHelper.isTravelCaptureWorkOrder()) {
                                                                                        // Online, the order comes from the server through
                                                                                        // serviceOrderBO. Offline, it comes from the local
                                                                                        // store through CDHelper, which does not touch
                                                                                        // ErrorText.
                                                                                        if (haveNetworkConnection()) {
                                                                                            String apiParams = "GetServiceOrder API Parameters : \n Company : " + SessionHelper.getCredentials().getCompany() + "\n laServiceCenter :" + laServiceCenter + " \n SO :" + SO2 + "\nSOS :" + SOS2 + " \nestStartTime :" + estStartTime + " \n estEndTime :" + estEndTime + "\nLoadImageCount :true\nLoadTPOCount :true";
                                                                                            EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), apiParams, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                            travelso = serviceOrderBO.GetServiceOrder(SessionHelper.getCredentials().getCompany(), laServiceCenter, SO2, SOS2, estStartTime, estEndTime, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                                                                                        } else {
                                                                                            travelso = CDHelper.GetServiceOrder(SessionHelper.getCredentials().getCompany(), laServiceCenter, SO2, SOS2, estStartTime, estEndTime);
                                                                                        }
                                                                                    }
                                                                                    return travelso;
                                                                                }

                                                                                @Override
                                                                                protected void onPostExecute(Map<Object, Object> travelso) {
                                                                                    hide();
                                                                                    // Only serviceOrderBO.ErrorText decides the outcome,
                                                                                    // and the offline CDHelper lookup never sets it. A
                                                                                    // failure is only logged; the user gets no dialog on
                                                                                    // this path.
                                                                                    if (serviceOrderBO.ErrorText == null || serviceOrderBO.ErrorText.equals("")) {
                                                                                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetServiceOrder API call Success TravelSo:" + ((travelso == null) ? "null" : "ok"), LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                        BeginTravel(travelso);
                                                                                    } else {
                                                                                        String failMessage = "GetServiceOrder API Failed,"+ serviceOrderBO.ErrorText;
                                                                                        EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), failMessage, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);

                                                                                    }
                                                                                }
                                                                            }.execute();
                                                                        }
                                                                    }, 100);
                                                                }
                                                            }, new ICallBackHelper() {
                                                                @Override
                                                                public void callBack(Object object) {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // The travel "No" path ends the segment with no
                                                                            // completion callback. Unlike 397, it does not
                                                                            // refresh startStopTime first.
                                                                            EndStartedSegmentTask(null);
                                                                        }
                                                                    }, 100);


                                                                }
                                                            });

                                                        }
                                                    });
                                                }
                                            }, 100);
                                        } else {
                                            UIHelper.showAlertDialog(BaseActivity.this, getResources().getString(R.string.cannotstophdr), getResources().getString(R.string.cannotstopmsg), getResources().getString(R.string.ok), null);
                                        }
                                    } else {
                                        // A non-travel task always uses its own SO, SOS and
                                        // estimated times, with no travelinfo override.
                                        String laServiceCenter, estStartTime, estEndTime, SO, SOS;
                                        laServiceCenter = lastActivateTask.get("TaskStartedServiceCenter").toString().trim();
                                        estStartTime = lastActivateTask.get("EstimatedStartTime").toString().trim();
                                        estEndTime = lastActivateTask.get("EstimatedEndTime").toString().trim();
                                        SO = lastActivateTask.get("SONumber").toString().trim();
                                        SOS = lastActivateTask.get("SOSNumber").toString().trim();
                                        final String SO2 = SO;
                                        final String SOS2 = SOS;
                                        final Map<Object,Object> lstTask = lastActivateTask;
                                        if (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) || (!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) && SessionHelper.LoggedInServiceCentre.equals(laServiceCenter))) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    GetConfirmationMessageForLastActiveTask(SO2, SOS2, lastActivateTask, new ICallBackHelper() {
                                                        // Callback from GetConfirmationMessageForLastActiveTask
                                                        @Override
                                                        public void callBack(Object object) {
                                                            String textMessage = "";

                                                            if (object != null) {
                                                                textMessage = object.toString();
                                                            }
                                                            // Yes button clicked
                                                            UIHelper.showConfirmationDialog(BaseActivity.this, getResources().getString(R.string.restart), textMessage, getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                                                                @Override
                                                                public void callBack(Object object) {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // End the current segment, then restart the last active task.
                                                                            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                                            // The current segment must be ended before the old
                                                                            // task is restarted. The restart runs only when the
                                                                            // end reports true; on false the dialog closes with
                                                                            // nothing restarted.
                                                                            EndStartedSegmentTask(new ICallBackHelper() {
                                                                                @Override
                                                                                public void callBack(Object object) {
                                                                                    if ((Boolean) object) {
                                                                                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetServiceOrder API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                        // The result is an error string; null or empty means
                                                                                        // the task restarted.
                                                                                        new AsyncTask<Void, Void, String>() {
                                                                                            @Override
                                                                                            protected void onPreExecute() {
                                                                                                show();
                                                                                            }

                                                                                            @Override
                                                                                            protected String doInBackground(Void... voids) {
                                                                                                String error = null;
                                                                                                Map<Object, Object> serviceOrder = null;
                                                                                                // The same online and offline split as 194, but
                                                                                                // without the travel capture condition.
                                                                                                if (haveNetworkConnection()) {
                                                                                                    String apiParams = "GetServiceOrder API Parameters : \n Company : " + SessionHelper.getCredentials().getCompany() + "\n laServiceCenter :" + laServiceCenter + " \n SO :" + SO2 + "\nSOS :" + SOS2 + " \nestStartTime :" + estStartTime + " \n estEndTime :" + estEndTime + "\nLoadImageCount :true\nLoadTPOCount :true";
                                                                                                    EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), apiParams, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                    serviceOrder = serviceOrderBO.GetServiceOrder(SessionHelper.getCredentials().getCompany(), laServiceCenter, SO2, SOS2, estStartTime, estEndTime, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                                                                                                } else {
                                                                                                    serviceOrder = CDHelper.GetServiceOrder(SessionHelper.getCredentials().getCompany(), laServiceCenter, SO2, SOS2, estStartTime, estEndTime);
                                                                                                }


                                                                                                // Errors are checked in a fixed order. A server
                                                                                                // ErrorText comes first. Next, a missing order gives
                                                                                                // the sosnotfound text, with its "$SOS$" token
                                                                                                // replaced by "SO - SOS"; for example, SO "1001" and
                                                                                                // SOS "2" give "1001 - 2". Only when neither applies
                                                                                                // does the task get started.
                                                                                                if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                                                                                    error = serviceOrderBO.ErrorText;
                                                                                                } else if (serviceOrder == null) {
                                                                                                    error = getResources().getString(R.string.sosnotfound).replace("$SOS$", SO2 + " - " + SOS2);
                                                                                                } else {
                                                                                                    // StartTask API call
                                                                                                    Map<Object, Object> lstServiceOrder = null;
                                                                                                    // This writes into the same map that
                                                                                                    // lastActivateTask holds, because lstTask is only
                                                                                                    // another reference to it. The TimeLogID of "0"
                                                                                                    // therefore stays in the field after this call, and
                                                                                                    // StartTask and the offline start both receive the
                                                                                                    // changed map.
                                                                                                    lstTask.put("TimeLogID", "0");
                                                                                                    // Clock out Clock in Call
                                                                                                    try
                                                                                                    {
                                                                                                        // The clock-out/clock-in step runs only when the
                                                                                                        // employee's ClockInCompany differs from the company
                                                                                                        // in the current credentials. Online, the local
                                                                                                        // record is updated only if the server call returns
                                                                                                        // true, and it uses the stored ClockInTime parsed
                                                                                                        // with ServiceDateFormat. Offline, it records the
                                                                                                        // current time with the flag false. Any failure here
                                                                                                        // is logged and swallowed, so StartTask below still
                                                                                                        // runs.
                                                                                                        if(!SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInCompany").equals(SessionHelper.getCredentials().getCompany())) {

                                                                                                            if (haveNetworkConnection()) {
                                                                                                                EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "ClockOutClockIn API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                                EmployeeBO employeeBO = new EmployeeBO();
                                                                                                                boolean clockOutResponse = employeeBO.ClockOutClockIn();
                                                                                                                if (clockOutResponse) {
                                                                                                                    CDHelper.ClockOutClockIn(AppConstants.StringToDateTime(SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInTime").toString(), AppConstants.ServiceDateFormat), true);
                                                                                                                }


                                                                                                            } else {
                                                                                                                CDHelper.ClockOutClockIn(new Date(), false);
                                                                                                            }

                                                                                                        }
                                                                                                    }catch (Exception ex)
                                                                                                    {
                                                                                                        ex.printStackTrace();
                                                                                                        EETLog.error(BaseActivity.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
                                                                                                    }

                                                                                                    // Connectivity is checked again rather than reused
                                                                                                    // from 289. If the network drops in between, the
                                                                                                    // order can be fetched from the server and the task
                                                                                                    // then started only locally, or the other way round.
                                                                                                    if (haveNetworkConnection()) {
                                                                                                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "StartTask API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                        lstServiceOrder = serviceOrderBO.StartTask(SessionHelper.getCredentials().getCompany(), serviceOrder, lstTask, SessionHelper.LoadImageCountMobile(),SessionHelper.LoadTPOCountMobile());
                                                                                                        if (lstServiceOrder != null) {
                                                                                                            // The local record mirrors the server start only
                                                                                                            // when the server returned a result, using
                                                                                                            // GetStartTimeOfStartTask as the start time.
                                                                                                            CDHelper.StartSegmentTask(serviceOrder, (Map<Object, Object>) lstServiceOrder.get("Task"), GetStartTimeOfStartTask(), true);
                                                                                                        }
                                                                                                    } else {
                                                                                                        // The offline start uses the current time and the
                                                                                                        // flag false.
                                                                                                        lstServiceOrder = CDHelper.StartSegmentTask(serviceOrder, lstTask, new Date(), false);
                                                                                                    }

                                                                                                    // Success is judged only by
                                                                                                    // serviceOrderBO.ErrorText. The offline path at 338
                                                                                                    // never sets it, so offline always counts as success
                                                                                                    // here. Any null StartTask result must come with a
                                                                                                    // non-empty ErrorText, or the get on lstServiceOrder
                                                                                                    // below throws inside doInBackground.
                                                                                                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                                                                                        error = serviceOrderBO.ErrorText;
                                                                                                        String failText = " StartTask API call failed, " + error;
                                                                                                        EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), failText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                    } else {
                                                                                                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "StartTask API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                        // After success, the returned Task and ServiceOrder
                                                                                                        // are written to the local store.
                                                                                                        Map<Object, Object> task = (Map<Object, Object>) lstServiceOrder.get("Task");
                                                                                                        //Update Service order info.
                                                                                                        CDHelper.UpdateOrder((Map<Object, Object>) lstServiceOrder.get("ServiceOrder"));
                                                                                                        CDHelper.UpdateServiceOrderTask(task);
                                                                                                    }

                                                                                                }
                                                                                                return error;
                                                                                            }

                                                                                            @Override
                                                                                            protected void onPostExecute(String error) {
                                                                                                hide();
                                                                                                // On success the drawer closes, and the started task
                                                                                                // is loaded before going to AssignedOrders.
                                                                                                // StartedTaskCaller tells that screen which flow
                                                                                                // opened it.
                                                                                                if (error == null || error.equals("")) {
                                                                                                    EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetServiceOrder API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                    // show Assigned order page with Timetracker running
                                                                                                    fullLayout.closeDrawer(Gravity.END);
                                                                                                    new Handler().postDelayed(new Runnable() {
                                                                                                        @Override
                                                                                                        public void run() {
                                                                                                            GetStartedTask(new ICallBackHelper() {
                                                                                                                @Override
                                                                                                                public void callBack(Object object) {
                                                                                                                    EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Navigated from BaseActivity to AssignedOrders", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                                    Intent intent = new Intent(BaseActivity.this, AssignedOrders.class);
                                                                                                                    intent.putExtra("caller", AppConstants.StartedTaskCaller);
                                                                                                                    startActivity(intent);
                                                                                                                }
                                                                                                            });
                                                                                                        }
                                                                                                    }, 100);
                                                                                                } else {
                                                                                                    // The message shown comes from error. The log line
                                                                                                    // below reads serviceOrderBO.ErrorText.
                                                                                                    UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this, error), null);
                                                                                                    String failMessage = "GetServiceOrder API Failed ," + serviceOrderBO.ErrorText;
                                                                                                    EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), failMessage, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                }
                                                                                            }
                                                                                        }.execute();
                                                                                    }
                                                                                }
                                                                            });
                                                                        }
                                                                    }, 100);
                                                                }
                                                            }, new ICallBackHelper() {
                                                                @Override
                                                                public void callBack(Object object) {
                                                                    // "No" ends the running segment, refreshing
                                                                    // startStopTime first, and does not restart the old
                                                                    // task.
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                                            EndStartedSegmentTask(null);
                                                                        }
                                                                    }, 100);


                                                                }
                                                            });

                                                        }
                                                    });

                                                }
                                            }, 100);
                                        } else {
                                            // The task belongs to another service center and the
                                            // setting forbids it, so nothing is ended or
                                            // restarted.
                                            UIHelper.showAlertDialog(BaseActivity.this, getResources().getString(R.string.cannotstophdr), getResources().getString(R.string.cannotstopmsg), getResources().getString(R.string.ok), null);
                                        }
                                    }
                                } else {
                                    // With no last task, only the running segment is ended, and
                                    // startStopTime is refreshed first.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                            EndStartedSegmentTask(null);
                                        }
                                    }, 100);
                                }
                            }
                        });
                    }
                }, 100);
            }
        } catch (Exception ex) {
            // This catch only covers the work done before this method returns: the menu title
            // lookup, the settings reads and showing the first dialog. Every postDelayed runnable,
            // dialog callback and AsyncTask runs later, outside this try. An exception thrown
            // there is not caught or logged here.
            ex.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
        }
    }

}
