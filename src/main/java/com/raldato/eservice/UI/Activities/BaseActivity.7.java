package com.raldato.eservice.UI.Activities;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.MenuItem;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.TravelBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.DestinationSMSPreference;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.Map;

/**
 * Base activity that reacts to navigation drawer selections and holds the begin and end travel
 * flow shared by its screens.
 */
public class BaseActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{
    /**
     * This must be set before BeginEndTravel runs.
     */
    private NavigationView navigationView;

    private void BeginEndTravel(){
        // The item at index 2 is taken to be the travel toggle. Its title decides between
        // beginning and ending travel.
        MenuItem nav_Menu = navigationView.getMenu().getItem(2);
        if (nav_Menu.getTitle().equals((getResources().getString(R.string.begintravel))))
        {
            if(SessionHelper.isTravelConfigured())
            {
                // The condition reduces to: AllowStartOtherServiceCenterOrder is false and the
                // logged-in service centre differs from the credentials' service centre.
                // Boolean.valueOf yields true only for "true" in any case, so any other text
                // counts as not allowed. The setting must exist, because toString() is called on
                // it.
                if ( !Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString())   && (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) || !SessionHelper.LoggedInServiceCentre.equals(SessionHelper.getCredentials().getServiceCenterKey().trim())))
                {
                    //You cannot start the task or travel of a service order of any other service center other than your primary service center .
                    UIHelper.showAlertDialog(BaseActivity.this,getResources().getString(R.string.cannotstophdr),getResources().getString(R.string.cannotstopmsg),getResources().getString(R.string.ok),null);
                }
                else
                {
                    GetStartedTask(new ICallBackHelper() {
                        @Override
                        public void callBack(Object param) {
                            // The check runs in the callback, so it sees the state that
                            // GetStartedTask leaves.
                            if (SessionHelper.isAnyTaskStarted()){

                                String message = getResources().getString(R.string.activetasktaskstartmsg);
                                // A running meal break replaces the active task message.
                                if(SessionHelper.isMealStarted) {
                                    message = getResources().getString(R.string.breakwipmsg);
                                }
                                UIHelper.showConfirmationDialog(BaseActivity.this, getResources().getString(R.string.activetask),
                                        message, getResources().getString(R.string.yes), getResources().getString(R.string.no),
                                        new ICallBackHelper() {
                                            @Override
                                            public void callBack(Object param) {
                                                // Only "Yes" begins travel. "No" has no callback, so
                                                // nothing happens.
                                                BeginTravel(null);
                                            }
                                        }, null);
                            } else {
                                BeginTravel(null);
                            }
                        }
                    });
                }
            }
            else
            {
                UIHelper.showInformationAlert(BaseActivity.this,getResources().getString(R.string.travelsettingwarnmsg),null);
            }
        } else {
            // The stop time is recorded before the asynchronous end call.
            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
            EndStartedSegmentTask(null);
        }
        // The item is re-enabled on every branch, including when only an alert or dialog was
        // shown.
        nav_Menu.setEnabled(true);
    }


    private void BeginTravel(final Map<Object, Object> lastActivatedOrder) {

        // With a network connection and the travel map shown, travel begins on the TravelStart
        // screen. Otherwise the travel task is built here.
        if (haveNetworkConnection() && !SessionHelper.hideMap(SessionHelper.HIDE_TRAVEL_MAP)) {
            String uiTrace ="BeginTravel method called, Navigating to TravelStart Screen";
            EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), uiTrace, LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
            Intent startSegmentIntent = new Intent(BaseActivity.this, TravelStart.class);
            if (lastActivatedOrder != null)
            {
                ArrayList<Map<Object,Object>>orderArray=new ArrayList<>();
                orderArray.add(lastActivatedOrder);

                // The order goes as a one-element list. ArrayList is Serializable, so the maps
                // inside must serialize as well.
                startSegmentIntent.putExtra("TravelSO", orderArray);
            }
            // Request code 1 identifies results coming back from TravelStart.
            startActivityForResult(startSegmentIntent, 1);

        } else if(Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AutoClockIn").toString()) && !SessionHelper.isClockedIn){

            // Auto clock-in runs first, then any started task is ended, and only then is travel
            // created.
            AutoClockIn(new ICallBackHelper() {
                @Override
                public void callBack(Object param) {
                    EndStartedSegmentTask(new ICallBackHelper() {
                        @Override
                        public void callBack(Object param) {
                            String TravelServiceOrderNumber = "";
                            String TravelSegmentID = "";
                            Map<Object, Object> TravelSOMap = null;
                            String defaultDate = AppConstants.DefaultDateString;
                            String statusComments = AppConstants.DefaultDateString;
                            Map<Object, Object> TravelInfoMap;
                            String TravelMilesServiceOrderNumber = "";
                            String TravelMilesSegmentID = "";
                            if(lastActivatedOrder==null) {
                                // The monthly work order segment comes as "order|segment"
                                TravelServiceOrderNumber = SessionHelper.GetMonthlyWorkOrderSegment("hours",SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                TravelSegmentID = SessionHelper.GetMonthlyWorkOrderSegment("hours",SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                                TravelSOMap = AppConstants.CreateTravelServiceOrder(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), TravelServiceOrderNumber, TravelSegmentID, AppConstants.DefaultDateString, AppConstants.DefaultDateString, "");
                                if (SessionHelper.IsTravelinMiles) {
                                    // A failed miles lookup is only logged. The miles order and
                                    // segment stay "", and the travel task is still created.
                                    try {
                                        TravelMilesServiceOrderNumber = SessionHelper.GetMonthlyWorkOrderSegment("miles",SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                        TravelMilesSegmentID = SessionHelper.GetMonthlyWorkOrderSegment("miles",SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                                    } catch ( Exception e) {
                                        e.printStackTrace();
                                        EETLog.error(BaseActivity.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),  AppConstants.LE);
                                    }
                                }
                            }else{
                                // A given order becomes the travel service order itself, and its
                                // trimmed numbers are used.
                                TravelSOMap=lastActivatedOrder;
                                TravelServiceOrderNumber=TravelSOMap.get("ServiceOrderNo").toString().trim();
                                TravelSegmentID=TravelSOMap.get("ServiceOrderSegmentNo").toString().trim();
                                if (SessionHelper.IsTravelinMiles) {
                                    // With isTravelMilesWOS set, miles are charged to the same
                                    // order and segment as the travel. Otherwise they go to the
                                    // monthly "miles" segment.
                                    if (SessionHelper.isTravelMilesWOS) {
                                        //check if ServiceOrderID is available
                                        try {
                                            TravelMilesServiceOrderNumber = TravelSOMap.get("ServiceOrderNo").toString().trim();
                                            TravelMilesSegmentID = TravelSOMap.get("ServiceOrderSegmentNo").toString().trim();
                                        } catch ( Exception e) {
                                            e.printStackTrace();
                                            EETLog.error(BaseActivity.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),  AppConstants.LE);
                                        }
                                    } else {
                                        try {
                                            TravelMilesServiceOrderNumber = SessionHelper.GetMonthlyWorkOrderSegment("miles",SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                            TravelMilesSegmentID = SessionHelper.GetMonthlyWorkOrderSegment("miles",SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                                        } catch ( Exception e) {
                                            e.printStackTrace();
                                            EETLog.error(BaseActivity.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),  AppConstants.LE);
                                        }
                                    }
                                }
                            }
                            // The six distance values start at 0.0.
                            TravelInfoMap = AppConstants.CreateTravelInfo(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, TravelMilesServiceOrderNumber, TravelMilesSegmentID, defaultDate, statusComments);
                            AppConstants.CreateTravelTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), TravelServiceOrderNumber, TravelSegmentID, AppConstants.DefaultDateString, AppConstants.DefaultDateString, "0", TravelInfoMap);

                            // TravelSOMap is reassigned above, so it is not effectively final. The
                            // lambda needs this final copy.
                            final Map <Object,Object> finalSo=TravelSOMap;
                            // StartTravel is posted 100 ms later instead of being called directly,
                            // so it runs after this callback has returned and after
                            // CreateTravelTask. new Handler() binds to the looper of the current
                            // thread.
                            new Handler().postDelayed(
                                    () -> {
                                        StartTravel(finalSo);
                                    },
                                    100);
                        }
                    });
                }
            });
        } else {
            // Without auto clock-in, the user must already be clocked in to create travel here.
            // Otherwise the clock-in alert is shown.
            if (SessionHelper.isClockedIn) {
                EndStartedSegmentTask(new ICallBackHelper() {
                    @Override
                    public void callBack(Object param) {
                        String TravelServiceOrderNumber = "";
                        String TravelSegmentID = "";
                        Map<Object,Object> TravelSOMap;
                        String defaultDate = AppConstants.DefaultDateString;
                        String statusComments = AppConstants.DefaultDateString;

                        String TravelMilesServiceOrderNumber= "";
                        String TravelMilesSegmentID= "";

                        Map<Object, Object> TravelInfoMap;


                        if(lastActivatedOrder==null) {

                            TravelServiceOrderNumber = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                            TravelSegmentID = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];

                            TravelSOMap = AppConstants.CreateTravelServiceOrder(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), TravelServiceOrderNumber, TravelSegmentID, AppConstants.DefaultDateString, AppConstants.DefaultDateString, "");

                            if (SessionHelper.IsTravelinMiles) {


                                    // Unlike the auto clock-in path, this miles lookup is not
                                    // wrapped in try, so a value without "|" throws out of the
                                    // callback.
                                    TravelMilesServiceOrderNumber = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                    TravelMilesSegmentID = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                            }
                        }else
                            {
                                TravelSOMap=lastActivatedOrder;
                                TravelServiceOrderNumber=TravelSOMap.get("ServiceOrderNo").toString().trim();
                                TravelSegmentID=TravelSOMap.get("ServiceOrderSegmentNo").toString().trim();

                                if (SessionHelper.IsTravelinMiles) {
                                    if(SessionHelper.isTravelMilesWOS){
                                    TravelMilesServiceOrderNumber=TravelSOMap.get("ServiceOrderNo").toString().trim();
                                    TravelMilesSegmentID=TravelSOMap.get("ServiceOrderSegmentNo").toString().trim();
                                }else {

                                        TravelMilesServiceOrderNumber = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                        TravelMilesSegmentID = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];

                                }

                                }
                            }
                        TravelInfoMap = AppConstants.CreateTravelInfo(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, TravelMilesServiceOrderNumber, TravelMilesSegmentID, defaultDate, statusComments);
                        AppConstants.CreateTravelTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), TravelServiceOrderNumber, TravelSegmentID, AppConstants.DefaultDateString, AppConstants.DefaultDateString, "0", TravelInfoMap);
                        final Map <Object,Object> finalSo=TravelSOMap;
                        new Handler().postDelayed(
                                () -> {
                                    StartTravel(finalSo);
                                },
                                100);




                    }
                });

            }
            else{
                UIHelper.showAlertDialog(BaseActivity.this, getResources().getString(R.string.clockin), getResources().getString(R.string.segmentstartclockinmsg),
                        getResources().getString(R.string.ok), null);

            }
        }
    }


    private void EndTravel(final ICallBackHelper callBackHelper, final Double ActualMiles)
    {
        // SessionHelper.StartedTask must hold "ServiceOrder" and "Task" maps. They are read on the
        // calling thread before the background work starts.
        final Map<Object, Object> ServiceOrder = (Map<Object, Object>) SessionHelper.StartedTask.get("ServiceOrder");
        final Map<Object, Object> Task = (Map<Object, Object>) SessionHelper.StartedTask.get("Task");

        final TravelBO travelBO = new TravelBO();

        new AsyncTask<Void, Void, Map<Object, Object>>() {
            @Override
            protected void onPreExecute() {
                // The progress is shown here and hidden in onPostExecute on both outcomes.
                show();
            }

            @Override
            protected Map<Object, Object> doInBackground(Void...voids) {
                Map<Object, Object> endsegmenttask;
                if(haveNetworkConnection()){
                    String actualMiles =""+String.valueOf(ActualMiles);
                    // EstimatedMiles is parsed and reformatted for the log, so "12" is logged as
                    // "12.0". A missing or non-numeric value throws here.
                    String estimatedMiles =""+Double.valueOf(Task.get("EstimatedMiles").toString());
                    String apiTraceDetail = "EndTravel API call started and Parameters : \n ServiceOrder : "+ServiceOrder.toString()+"\n EstimatedMiles :"+estimatedMiles+" \n ActualMiles :"+actualMiles+" \n LoadImageCount :true \n loadTPOCount :true";
                    EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), apiTraceDetail, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);
                    endsegmenttask = travelBO.EndTravel(ServiceOrder,
                            Double.valueOf(Task.get("EstimatedMiles").toString()),
                            ActualMiles,
                            SessionHelper.LoadImageCountMobile(),
                            SessionHelper.LoadTPOCountMobile()
                            );
                }
                else
                {
                    // Offline, the actual miles overwrite EstimatedMiles in the shared started
                    // task map before the local end. For example, 15.5 is stored as "15.5", and a
                    // null ActualMiles becomes "null".
                    Task.put("EstimatedMiles", String.valueOf(ActualMiles));
                    endsegmenttask = CDHelper.EndTravel(ServiceOrder, Task, false);
                }

                return endsegmenttask;
            }

            @Override
            protected void onPostExecute(Map<Object, Object> endsegmenttask) {
                boolean flag = true;
                // Only the online branch calls travelBO. On error the progress is hidden first,
                // and the callback receives false.
                if (travelBO.ErrorText != null && !travelBO.ErrorText.equals("")) {
                    hide();
                    flag = false;
                    UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this,travelBO.ErrorText), null);
                    EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EndTravel API call failed" + "\n" + travelBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);

                } else {
                    String apiTraceDetail = "EndTravel API call Success";
                    EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), apiTraceDetail, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);
                    // On success, saved destination SMS data is cleared, the geofence service
                    // stopped and the background task rescheduled with false.
                    DestinationSMSPreference.getInstance(getApplicationContext()).clearData();
                    destroyGeofenceService();
                    AppConstants.scheduleBackgroundtask(BaseActivity.this,false);
                    // Monthly travel capture refreshes the whole base activity. Otherwise the task
                    // list, order list and order details are each refreshed.
                    if (SessionHelper.isTravelCaptureMonthly()){
                        Intent refreshBaseActivity = new Intent("RefreshBaseActivity");
                        LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(refreshBaseActivity);
                    }
                    else {
                        Intent refreshCurrentTaskList = new Intent("RefreshCurrentTaskList");
                        // LocalBroadcastManager.getInstance keeps one instance per application
                        // context, so this and the activity-context calls reach the same
                        // receivers.
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(refreshCurrentTaskList);
                        Intent refreshServiceOrderList = new Intent("RefreshServiceOrderList");
                        LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(refreshServiceOrderList);
                        Intent refreshServiceOrderDetails = new Intent("RefreshServiceOrderDetails");
                        LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(refreshServiceOrderDetails);
                    }
                    // The result can be null or empty. Then no popup is shown.
                    if (endsegmenttask != null && endsegmenttask.size() > 0) {
                        Map<Object, Object> taskMap = (Map<Object, Object>) endsegmenttask.get("Task");
                        if (taskMap != null) {
                            // The returned task gets the start time of the task being ended. Task
                            // must hold TaskStart.
                            taskMap.put("TaskStart", Task.get("TaskStart").toString());

                            // Lunch and travel segments never show the last activity popup. The
                            // returned task must hold SegmentID, or equals throws.
                            if ((!taskMap.get("SegmentID").equals(AppConstants.LunchSegmentID) && !taskMap.get("SegmentID").equals(AppConstants.TravelSegmentID))) {
                                UIHelper.ShowLastActivityPerformedPopup(BaseActivity.this, taskMap);
                            }
                        }
                    }
                    hide();
                }

                // The callback receives a Boolean: true after success, false when ErrorText was
                // set. It runs after the progress is hidden on both paths.
                if (callBackHelper != null) {
                    callBackHelper.callBack(flag);
                }
            }
        }.execute();
    }

}
