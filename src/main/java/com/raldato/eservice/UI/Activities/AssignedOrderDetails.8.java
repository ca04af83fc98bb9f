package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.BusinessObjects.TravelBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.DestinationSMSPreference;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import java.util.Date;
import java.util.Map;

public class AssignedOrderDetails extends BaseActivity {
    /**
     * Static, so the index is shared by every instance of this activity and outlives any single
     * one.
     */
    static int serviceOrderIndex;
    Map<Object, Object> serviceorder;
    String caller = "";

    /**
     * Starts the selected order's task, online through the server or offline in the local store.
     * It then marks the order Started and refreshes the list, bell icon and screen.
     */
    private void StartSelectedTask() {
        EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "StartSelectedTask API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
        Log.d("callBack", "callBack: " + caller);
        String oldAction = serviceorder.get("Action").toString();
        try {
            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
            new AsyncTask<Void, Void, Map<Object, Object>>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Map<Object, Object> doInBackground(Void... voids) {
                    Map<Object, Object> startedSegmentTask = null;
                    if (haveNetworkConnection()) {
                        String startSelTaskAPIParams = "StartSelectedTask API Parameters : \n Company : " + SessionHelper.getCredentials().getCompany() + "\n ServiceOrder :" + serviceorder.toString() + " \n task :" + null + " \n loadImageCount :" + true + " \n loadTPOount :" + true;
                        EETLog.info(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), startSelTaskAPIParams, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                        startedSegmentTask = serviceOrderBO.StartTask(SessionHelper.getCredentials().getCompany(), serviceorder, null, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                        String startSelTaskAPISuccess = "StartSelectedTask API Success, Response : \n startedSegmentTask : " + startedSegmentTask.toString();
                        EETLog.info(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), startSelTaskAPISuccess, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                        Map<Object, Object> startedTask = AppConstants.CreateGeneralTask(serviceorder);
                        CDHelper.StartSegmentTask(serviceorder, startedTask, GetStartTimeOfStartTask(), true);
                    } else {
                        Map<Object, Object> startedTask = AppConstants.CreateGeneralTask(serviceorder);
                        // Offline path: only the local store is updated, stamped with the current
                        // device time and the flag false. Its result stands in for the server
                        // response.
                        startedSegmentTask = CDHelper.StartSegmentTask(serviceorder, startedTask, new Date(), false);
                    }
                    return startedSegmentTask;

                }

                @Override
                protected void onPostExecute(Map<Object, Object> startedSegmentTask) {
                    // A non-empty ErrorText is the only failure signal checked here; the returned
                    // map is not inspected on this branch.
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                        hide();
                        EETLog.error(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), serviceOrderBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                        UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.error), AppConstants.convertBDEMessage(AssignedOrderDetails.this, serviceOrderBO.ErrorText),
                                getResources().getString(R.string.ok), new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object result) {
                                        // Only a screen opened from a push notification moves on
                                        // to AssignedOrders after the error; any other caller
                                        // stays on this screen.
                                        if (caller.equals(AppConstants.PushNotificationCaller)) {
                                            Intent intent = new Intent(AssignedOrderDetails.this, AssignedOrders.class);
                                            intent.putExtra("caller", AppConstants.AssignedOrdersCaller);
                                            startActivity(intent);
                                        }
                                    }
                                });
                    } else {
                        // On success the result must hold a "ServiceOrder" map with number,
                        // segment and estimated start and end times. Every one of them is
                        // dereferenced with toString().
                        Map<Object, Object> startedServiceOrder = (Map<Object, Object>) startedSegmentTask.get("ServiceOrder");
                        UpdateSessionServiceOrdersData(startedServiceOrder.get("ServiceOrderNo").toString(), startedServiceOrder.get("ServiceOrderSegmentNo").toString(), startedServiceOrder.get("EstimatedStartTime").toString(), startedServiceOrder.get("EstimatedEndTime").toString(), true);
                        Intent intent = new Intent("RefreshServiceOrderList");
                        LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);
                        startedServiceOrder.put("Action", AppConstants.EmployeeAction.Started.toString());
                        startedServiceOrder.put("IsSegmentStarted", "true");
                        // The local order is saved only after Action and IsSegmentStarted are set,
                        // so the stored copy shows the order as started.
                        CDHelper.UpdateOrder(startedServiceOrder);
                        //Hide Bell Ring immediately after Start
                        if (AppConstants.IsAssignedOrder(startedServiceOrder.get("EstimatedStartTime").toString())) {
                            if (oldAction.equals(AppConstants.EmployeeAction.Unactioned.toString())) {
                                UpdateBellIcon(false, false);
                            }
                        }
                        RefreshData();
                        hide();

                    }


                }
            }.execute();

        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Starts travel for the order at serviceOrderIndex. It either opens the map screen, or ends
     * the running segment task and creates a travel task here, clocking in first when needed.
     */
    private void BeginTravel() {
        serviceorder.get("Action").toString();

        // The map screen is used only when online and the travel map is not hidden. In every other
        // case travel starts directly from this screen.
        if ((haveNetworkConnection() && !SessionHelper.hideMap(SessionHelper.HIDE_TRAVEL_MAP))) {
            EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Navigation From AssignOrderDetails to TravelStart screen", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
            Intent intent = new Intent(AssignedOrderDetails.this, TravelStart.class);
            intent.putExtra("serviceorderindex", String.valueOf(serviceOrderIndex));
            // Request code 1 identifies the travel start result when it returns to this activity.
            startActivityForResult(intent, 1);
        } else {
            // Boolean.valueOf treats any setting other than "true" (any case) as false. Auto
            // clock-in runs only when the user is not already clocked in.
            if (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AutoClockIn").toString()) && !SessionHelper.isClockedIn)
                AutoClockIn(new ICallBackHelper() {
                    @Override
                    public void callBack(Object result) {
                        EndStartedSegmentTask(new ICallBackHelper() {
                            @Override
                            public void callBack(Object result) {
                                // Reads the order from the session list at the static index rather
                                // than the serviceorder field. Both must point at the same order.
                                Map<Object, Object> serviceorder1 = SessionHelper.AssginedOrders.get(serviceOrderIndex);
                                String taskStart = AppConstants.DefaultDateString, taskEnd = AppConstants.DefaultDateString;
                                String serviceorderno = "", serviceorderseg = "";
                                String strehsttime = taskStart;
                                String strehedtime = taskEnd;
                                Map<Object, Object> travelInfo = null;
                                if (SessionHelper.IsTravelinMiles) {
                                    if (SessionHelper.isTravelMilesWOS) {
                                        try {
                                            serviceorderno = serviceorder1.get("ServiceOrderNo").toString();
                                            serviceorderseg = serviceorder1.get("ServiceOrderSegmentNo").toString();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                                        }
                                        // Estimated times are taken only for an assigned order;
                                        // otherwise the default date strings stay in place.
                                        if (AppConstants.IsAssignedOrder(serviceorder1.get("EstimatedStartTime").toString())) {
                                            strehsttime = serviceorder1.get("EstimatedStartTime").toString();
                                            strehedtime = serviceorder1.get("EstimatedEndTime").toString();
                                        }

                                    } else {
                                        try {
                                            // GetMonthlyWorkOrderSegment returns "order|segment",
                                            // so "1234|2" gives "1234" and "2". If there is no
                                            // "|", index 1 throws; here that is caught and logged,
                                            // and the empty strings are kept.
                                            serviceorderno = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                            serviceorderseg = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                                        }
                                    }
                                    // Every distance figure starts at zero when travel begins.
                                    // travelInfo stays null when travel is not tracked in miles.
                                    travelInfo = AppConstants.CreateTravelInfo(0, 0, 0, 0, 0, 0, serviceorderno, serviceorderseg, strehsttime, strehedtime);
                                }

                                // Hours are logged either against this order with its estimated
                                // times, or against the monthly work order segment with default
                                // dates. In the second case serviceorder1 is replaced by a built
                                // travel order, and that order is what StartTravel receives.
                                if (SessionHelper.isTravelHoursWOS) {
                                    serviceorderno = serviceorder1.get("ServiceOrderNo").toString();
                                    serviceorderseg = serviceorder1.get("ServiceOrderSegmentNo").toString();
                                    strehsttime = serviceorder1.get("EstimatedStartTime").toString();
                                    strehedtime = serviceorder1.get("EstimatedEndTime").toString();
                                    AppConstants.CreateTravelTask(serviceorder1.get("Company").toString(),
                                            serviceorder1.get("ServiceCenter").toString(),
                                            serviceorderno,
                                            serviceorderseg, strehsttime
                                            , strehedtime, "0", travelInfo);
                                } else {
                                    // Unlike the miles branch, a result without "|" throws here
                                    // uncaught.
                                    serviceorderno = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                    serviceorderseg = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];

                                    serviceorder1 = AppConstants.CreateTravelServiceOrder(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), serviceorderno,
                                            serviceorderseg, taskStart, taskEnd, "");
                                    AppConstants.CreateTravelTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), serviceorderno, serviceorderseg,
                                            taskStart, taskEnd, "0", travelInfo);
                                }
                                final Map<Object, Object> finalSo = serviceorder1;
                                // StartTravel runs 100 ms later on the looper of the thread that
                                // runs this callback, not inline.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        StartTravel(finalSo);
                                    }
                                }, 100);
                            }
                        });

                    }
                });

            else if (SessionHelper.isClockedIn) {
                // Already clocked in: end the running segment task, then start travel, using the
                // same rules as the auto clock-in branch.
                EndStartedSegmentTask(new ICallBackHelper() {
                    @Override
                    public void callBack(Object result) {
                        Map<Object, Object> serviceorder1 = SessionHelper.AssginedOrders.get(serviceOrderIndex);
                        String taskStart = AppConstants.DefaultDateString, taskEnd = AppConstants.DefaultDateString;
                        String serviceorderno = "", serviceorderseg = "";
                        String strehsttime = taskStart;
                        String strehedtime = taskEnd;
                        Map<Object, Object> travelInfo = null;
                        if (SessionHelper.IsTravelinMiles) {
                            if (SessionHelper.isTravelMilesWOS) {
                                serviceorderno = serviceorder1.get("ServiceOrderNo").toString();
                                serviceorderseg = serviceorder1.get("ServiceOrderSegmentNo").toString();
                                if (AppConstants.IsAssignedOrder(serviceorder1.get("EstimatedStartTime").toString())) {
                                    strehsttime = serviceorder1.get("EstimatedStartTime").toString();
                                    strehedtime = serviceorder1.get("EstimatedEndTime").toString();
                                }
                            } else {
                                // In this branch a monthly segment string without "|" is not
                                // caught, unlike the auto clock-in branch above.
                                serviceorderno = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                serviceorderseg = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                            }

                            travelInfo = AppConstants.CreateTravelInfo(0, 0, 0, 0, 0, 0, serviceorderno, serviceorderseg, strehsttime, strehedtime);
                        }

                        if (SessionHelper.isTravelHoursWOS) {
                            serviceorderno = serviceorder1.get("ServiceOrderNo").toString();
                            serviceorderseg = serviceorder1.get("ServiceOrderSegmentNo").toString();
                            strehsttime = serviceorder1.get("EstimatedStartTime").toString();
                            strehedtime = serviceorder1.get("EstimatedEndTime").toString();
                            AppConstants.CreateTravelTask(serviceorder1.get("Company").toString(),
                                    serviceorder1.get("ServiceCenter").toString(),
                                    serviceorderno,
                                    serviceorderseg, strehsttime
                                    , strehedtime, "0", travelInfo);
                        } else {
                            serviceorderno = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                            serviceorderseg = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];

                            serviceorder1 = AppConstants.CreateTravelServiceOrder(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), serviceorderno,
                                    serviceorderseg, taskStart, taskEnd, "");
                            AppConstants.CreateTravelTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), serviceorderno, serviceorderseg,
                                    taskStart, taskEnd, "0", travelInfo);
                        }
                        final Map<Object, Object> finalSo = serviceorder1;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                StartTravel(finalSo);
                            }
                        }, 100);

                    }
                });
            } else {
                // The user is neither clocked in nor set up for auto clock-in, so travel is
                // refused. The return also skips the list refresh broadcast below.
                UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.clockin), getResources().getString(R.string.segmentstartclockinmsg),
                        getResources().getString(R.string.ok), null);
                return;
            }

            // Sent once AutoClockIn or EndStartedSegmentTask returns, which need not be after
            // their callbacks have started travel.
            Intent intent = new Intent("RefreshServiceOrderList");
            LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);
        }

    }

    /**
     * Ends the current travel, online or offline, then clears geofencing and the background
     * scheduler and refreshes the screens.
     */
    private void EndTravel(final ICallBackHelper callBackHelper, final Double ActualMiles) {
        // Ends whatever is stored in SessionHelper.StartedTask. It must hold both a "ServiceOrder"
        // and a "Task" map, and the task must carry "EstimatedMiles" and "TaskStart".
        final Map<Object, Object> serviceOrder = (Map<Object, Object>) SessionHelper.StartedTask.get("ServiceOrder");
        final Map<Object, Object> task = (Map<Object, Object>) SessionHelper.StartedTask.get("Task");
        final TravelBO travelBO = new TravelBO();
        EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EndTravel API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
        new AsyncTask<Void, Void, Map<Object, Object>>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Map<Object, Object> doInBackground(Void... voids) {
                Map<Object, Object> endsegmenttask = null;
                if (haveNetworkConnection()) {
                    String strActualMiles = ""+String.valueOf(ActualMiles);
                    String strEstimatedMiles =""+Double.valueOf(task.get("EstimatedMiles").toString());
                    String endTravelAPIParams = "EndTravel API call started and Parameters : \n ServiceOrder : " + serviceOrder.toString() + "\n EstimatedMiles :" + strActualMiles + " \n ActualMiles :" + strEstimatedMiles + " \n LoadImageCount :" + true + " \n loadTPOCount :" + true ;
                    EETLog.info(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), endTravelAPIParams, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                    // The estimated miles come from the started task; the actual miles are the
                    // value passed in.
                    endsegmenttask = travelBO.EndTravel(serviceOrder, Double.valueOf(task.get("EstimatedMiles").toString()), ActualMiles, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                    if (endsegmenttask != null && endsegmenttask.size() > 0) {
                        String endTravelAPISuccess = "EndTravel API call Success , Response " + endsegmenttask.toString();
                        EETLog.info(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), endTravelAPISuccess, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                    }

                } else {
                    // Offline, the task's EstimatedMiles is overwritten with the actual miles
                    // before it is ended locally.
                    task.put("EstimatedMiles", String.valueOf(ActualMiles));
                    endsegmenttask = CDHelper.EndTravel(serviceOrder, task, false);
                }

                return endsegmenttask;
            }

            @Override
            protected void onPostExecute(Map<Object, Object> endsegmenttask) {
                boolean result = false;
                // On error nothing is torn down: geofence, scheduler and broadcasts are left as
                // they are, and the callback gets false.
                if (travelBO.ErrorText != null && !travelBO.ErrorText.equals("")) {
                    hide();
                    UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, travelBO.ErrorText), null);
                    EETLog.error(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), travelBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                } else {

                    // Geofencing
                    DestinationSMSPreference.getInstance(getApplicationContext()).clearData();
                    // Geofence data and the background scheduler are stopped only after travel
                    // ended without an error.
                    destroyGeofenceService();

                    // Turn off Background Scheduler
                    AppConstants.scheduleBackgroundtask(AssignedOrderDetails.this, false);
                    // Monthly travel capture refreshes the base activity only; otherwise both the
                    // order list and the details screen are refreshed.
                    if (SessionHelper.isTravelCaptureMonthly()) {
                        Intent intent = new Intent("RefreshBaseActivity");
                        LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);
                    } else {

                        Intent intent = new Intent("RefreshServiceOrderList");
                        LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);
                        Intent intentdetails = new Intent("RefreshServiceOrderDetails");
                        LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intentdetails);
                    }
                    if (endsegmenttask != null && endsegmenttask.size() > 0) {

                        Map<Object, Object> endedtask = (Map<Object, Object>) endsegmenttask.get("Task");
                        if (endedtask != null) {
                            // The ended task gets the TaskStart recorded on the started task, so
                            // the popup uses that start time.
                            endedtask.put("TaskStart", task.get("TaskStart").toString());
                            // No last-activity popup is shown for lunch or travel segments.
                            if (!endedtask.get("SegmentID").equals(AppConstants.LunchSegmentID) && !endedtask.get("SegmentID").equals(AppConstants.TravelSegmentID)) {
                                UIHelper.ShowLastActivityPerformedPopup(AssignedOrderDetails.this, endedtask);
                            }


                        }
                    }

                    RefreshData();
                    hide();
                    result = true;
                }
                // The callback always runs: with true only after the success path, and with false
                // after an error.
                if (callBackHelper != null)
                    callBackHelper.callBack(result);

            }
        }.execute();
    }

    /**
     * Uploads offline data behind a progress dialog.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callback) {
        final Dialog dialog = UIHelper.showSyncDialog(this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {

            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    // Offline segment text is synchronized before the offline transactions. Only
                    // the result of the transaction sync decides success.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean isSynced) {

                    // The callback fires only on a successful sync. On failure the dialog closes
                    // and the caller is not told.
                    if (isSynced && callback != null) {
                        callback.callBack(null);
                    }

                    dialog.hide();
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }
}
