package com.raldato.eservice.UI.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.MenuItem;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.EmployeeBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.SettingsBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.google.android.material.navigation.NavigationView;
import java.util.Date;
import java.util.Map;

public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    ProgressDialog mProgressDialog;
    private NavigationView navigationView;
    boolean isDeviceClockedIn = false;

    private void StartMealBreak() {
        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                "StartMealBreak API call started",LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
        // The meal break entry is found by its position, index 1 in the navigation menu.
        // Reordering the menu would make this code retitle a different item.
        final MenuItem mealbreak = navigationView.getMenu().getItem(1);

        final EmployeeBO employeeBo = new EmployeeBO();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                // This stays true on the offline path, so an offline meal break start is always
                // reported as a success and the menu item switches to the stop state.
                boolean isMealStartSuccess = true;
                if(haveNetworkConnection()) {
                    isMealStartSuccess = employeeBo.StartMealBreak(SessionHelper.getCredentials().getCompany());
                    Date starttime = GetStartTimeOfStartTask();
                    Map<Object,Object> so = AppConstants.CreateLunchOrder();
                    Map<Object,Object> segmentTask = AppConstants.CreateLunchTask(so);
                    // The local lunch segment is started only after the server accepts the meal
                    // break. On the online path it uses the time from GetStartTimeOfStartTask,
                    // while the offline path stamps the current device time.
                    if(isMealStartSuccess)
                        CDHelper.StartSegmentTask(so, segmentTask,starttime, true);
                }
                else{
                    Map<Object,Object> so = AppConstants.CreateLunchOrder();
                    Map<Object,Object> segmentTask = AppConstants.CreateLunchTask(so);
                    CDHelper.StartSegmentTask(so, segmentTask, new Date(), false);
                }
                return isMealStartSuccess;
            }

            @Override
            protected void onPostExecute(Boolean isMealStartSuccess) {
                if(isMealStartSuccess){
                    mealbreak.setTitle(getResources().getString(R.string.stopmealbreak));
                    mealbreak.setIcon(getResources().getDrawable(R.drawable.stop));
                    // The stop entry is hidden when stopping tasks is not allowed, except for
                    // employees whose IsNonService flag is true. That flag must be present in
                    // EmployeeData, because toString is called on it.
                    if(!SessionHelper.allowToStopTask()
                            && !Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsNonService").toString()))
                        mealbreak.setVisible(false);

                    hide();
                    Intent intent  = new Intent("RefreshLaborList");
                    LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getApplicationContext());
                    bm.sendBroadcast(intent);
                    EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            "StartMealBreak API call Sucess",LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                }
                else{
                    hide();

                    // A failure with no error text shows nothing to the user. The dialog is still
                    // dismissed above.
                    if(employeeBo.ErrorText != null && !employeeBo.ErrorText.equals("")) {
                        UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this, employeeBo.ErrorText), null);
                        EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                employeeBo.ErrorText,LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                    }
                }
            }
        }.execute();
    }

    private void EndStartedSegmentTask(final ICallBackHelper callBackHelper) {
        // When no task is running there is nothing to end, so the callback reports success
        // straight away.
        if(SessionHelper.StartedTask != null){
            EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                    "EndStartedSegmentTask Method called",LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
            final Map<Object,Object> serviceOrder = (Map<Object, Object>) SessionHelper.StartedTask.get("ServiceOrder");
            final Map<Object,Object> task = (Map<Object, Object>)SessionHelper.StartedTask.get("Task");
            // Ending a task started at another service center is blocked only when that setting is
            // false. Lunch segments are always exempt. In the blocked case callBackHelper is never
            // invoked.
            if(Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) == false
                    && SessionHelper.LoggedInServiceCentre.equals(task.get("TaskStartedServiceCenter").toString().trim()) == false
                    && !task.get("SegmentID").toString().trim().equals(AppConstants.LunchSegmentID))
                UIHelper.showAlertDialog(BaseActivity.this, getResources().getString(R.string.cannotstophdr), getResources().getString(R.string.cannotstopmsg),
                        getResources().getString(R.string.ok), null);
            else{
                if(task.get("SegmentID").toString().trim().equals(AppConstants.TravelSegmentID)){
                    // Travel tracked in miles asks for the end reading first. The second callback
                    // handles the cancel case and does nothing, so a cancelled prompt also never
                    // reaches callBackHelper.
                    if(SessionHelper.IsTravelinMiles){
                        //show travel end miles
                        UIHelper.showTravelEnd(BaseActivity.this, task.get("EstimatedMiles").toString(),
                                new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object object) {
                                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                                "EndTravel API called",LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                                        EndTravel(callBackHelper, Double.valueOf(object.toString())); //end the travel
                                    }
                                },
                                new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object object) {

                                    }
                                });
                    }
                    else {
                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                "EndTravel API called",LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                        // When travel is not tracked in miles, it is ended with a distance of
                        // zero.
                        EndTravel(callBackHelper, Double.valueOf("0"));
                    }
                }
                else {
                    final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
                    EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            "getServiceCenterSettings API called",LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                    new AsyncTask<Void, Void, Map<Object,Object>>() {
                        @Override
                        protected void onPreExecute() {
                            show();
                        }

                        @Override
                        protected Map<Object, Object> doInBackground(Void... voids) {
                            // Lunch tasks take their TaskCode from the service center settings
                            // before ending. The settings are fetched with the company and service
                            // center key joined into one string. If the fetch fails or returns
                            // null, the task keeps its existing code.
                            if (task != null && task.get("SegmentID").toString().equals(AppConstants.LunchSegmentID)) {
                                if(haveNetworkConnection()){
                                    String paramDetails = "getServiceCenterSettings API Parameters : \n Company : "+
                                            SessionHelper.getCredentials().getCompany() + "\n ServiceCenterKey :"+ SessionHelper.getCredentials().getServiceCenterKey();
                                    EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                            paramDetails,LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                                    SettingsBO settingsBO = new SettingsBO();
                                    Map<Object, Object> settings = settingsBO.getServiceCenterSettings(SessionHelper.getCredentials().getCompany() + SessionHelper.getCredentials().getServiceCenterKey());
                                    if(settings != null){
                                        String lunchTaskCode =  settings.get("LunchTaskCode").toString();
                                        task.put("TaskCode",lunchTaskCode);
                                    }
                                }
                            }
                            Map<Object,Object>  endsegmenttask;
                            if (haveNetworkConnection()) {
                                // Online, the server call runs first and the local segment is then
                                // ended with true. Offline, the local end with false is the only
                                // record, and its result takes the place of the server response.
                                endsegmenttask = serviceOrderBO.EndTask(BaseActivity.this, serviceOrder, task, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                                CDHelper.EndSegmentTask(serviceOrder, task, true);
                            }
                            else {
                                endsegmenttask = CDHelper.EndSegmentTask(serviceOrder, task, false);
                            }

                            return endsegmenttask;
                        }

                        @Override
                        protected void onPostExecute(Map<Object,Object> endsegmenttask) {
                            boolean isSuccess = true;
                            // Success is judged only by ErrorText being empty, not by the returned
                            // map.
                            if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                hide();
                                isSuccess = false;
                                UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this, serviceOrderBO.ErrorText), null);
                                EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                        "getServiceCenterSettings API call failed" + "\n" + serviceOrderBO.ErrorText,LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                        LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                            } else {
                                EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                        "getServiceCenterSettings API call Success",LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                        LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                                // Because && binds tighter than ||, this reads as (lunch task) or
                                // (travel task with monthly travel capture). Both cases just
                                // rebind the screen and skip the per-order updates.
                                if (task != null && task.get("SegmentID").toString().equals(AppConstants.LunchSegmentID) ||
                                        task.get("SegmentID").toString().equals(AppConstants.TravelSegmentID) && SessionHelper.isTravelCaptureMonthly()){
                                    BindData();
                                }
                                else{
                                    // In every other case the returned map must hold ServiceOrder
                                    // and Task entries, because both are used without a null check
                                    // below.
                                    Map<Object, Object> so = (Map<Object, Object>) endsegmenttask.get("ServiceOrder");
                                    Map<Object, Object> serviceOrderTask = (Map<Object, Object>) endsegmenttask.get("Task");

                                    // Passing false marks the matching session order as no longer
                                    // started. Its Action becomes Completed or Stopped depending
                                    // on its status.
                                    UpdateSessionServiceOrdersData(so.get("ServiceOrderNo").toString(),so.get("ServiceOrderSegmentNo").toString(),
                                            so.get("EstimatedStartTime").toString(), so.get("EstimatedEndTime").toString(), false);

                                    //send broadcast to refresh current task list
                                    Intent intent  = new Intent("RefreshCurrentTaskList");
                                    LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getApplicationContext());
                                    bm.sendBroadcast(intent);

                                    //send broadcast to refresh service order list
                                    Intent orderlist  = new Intent("RefreshServiceOrderList");
                                    LocalBroadcastManager orderlistbm = LocalBroadcastManager.getInstance(getApplicationContext());
                                    orderlistbm.sendBroadcast(orderlist);

                                    //send broadcast to refresh order details
                                    Intent orderdetails  = new Intent("RefreshServiceOrderDetails");
                                    LocalBroadcastManager orderdetailsbm = LocalBroadcastManager.getInstance(getApplicationContext());
                                    orderdetailsbm.sendBroadcast(orderdetails);

                                    CDHelper.UpdateOrder(so);
                                    CDHelper.UpdateServiceOrderTask(serviceOrderTask);

                                    if (serviceOrderTask != null) {
                                        // The returned task gets the start time from the task that
                                        // was just ended, before it is shown in the last activity
                                        // popup. Lunch and travel tasks never get the popup.
                                        serviceOrderTask.put("TaskStart", task.get("TaskStart").toString());
                                        if(!(serviceOrderTask.get("SegmentID")).equals(AppConstants.LunchSegmentID) && !(serviceOrderTask.get("SegmentID")).equals(AppConstants.TravelSegmentID))
                                        {
                                            UIHelper.ShowLastActivityPerformedPopup(BaseActivity.this, serviceOrderTask);
                                        }
                                    }
                                }
                                hide();
                                Intent intent = new Intent("RefreshLaborList");
                                LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getApplicationContext());
                                bm.sendBroadcast(intent);
                            }
                            // Runs after both success and failure. The blocked and cancelled paths
                            // above never reach this line.
                            if (callBackHelper != null)
                                callBackHelper.callBack(isSuccess);
                        }
                    }.execute();
                }
            }
        }
        else{
            if(callBackHelper != null)
                callBackHelper.callBack(true);
        }
    }

    private void ClockOut() {
        // The flag is cleared before the background work starts so that a second ClockOut call
        // made while this one is running returns here instead of sending another request. The
        // failure branch sets it back to true.
        if (!isDeviceClockedIn)
            return;
        isDeviceClockedIn = false;
        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                "ClockOut API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
        final EmployeeBO employeeBo = new EmployeeBO();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                boolean isClockOutSuccess;
                if (haveNetworkConnection()) {
                    String paramDetails = "ClockOut API Parameters : \n ClockInCompany : "+
                            SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInCompany").toString() + "\n ClockInServiceCenter :"+
                            SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInServiceCenter").toString()+" \n DeviceType: " +AppConstants.Device_Type
                    +" \n MealIdleServiceCenter :"+SessionHelper.currentSettings.Settings.get("MealIdleServiceCenter").toString();
                    EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            paramDetails,LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                    // Local clock-out is recorded only after the server reports success. Offline,
                    // the local result alone decides the outcome.
                    isClockOutSuccess = employeeBo.ClockOut("", SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInCompany").toString(),
                            SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInServiceCenter").toString(),
                            AppConstants.Device_Type, SessionHelper.currentSettings.Settings.get("MealIdleServiceCenter").toString());
                    if (isClockOutSuccess) {
                        CDHelper.ClockOut(true);
                    }
                } else {
                    isClockOutSuccess = CDHelper.ClockOut(false);
                }
                return isClockOutSuccess;
            }

            @Override
            protected void onPostExecute(Boolean isClockOutSuccess) {
                if (isClockOutSuccess) {
                    // Session credentials are refreshed before BindData so that the rebound screen
                    // reflects the clocked-out state.
                    UpdateCredentialSettingsData();
                    BindData();
                    hide();
                    Intent intent = new Intent("RefreshLaborList");
                    LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getApplicationContext());
                    bm.sendBroadcast(intent);
                    EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            "ClockOut API Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                } else {
                    hide();
                    // Restores the clocked-in flag so that ClockOut can be tried again after a
                    // failed attempt.
                    isDeviceClockedIn = true;
                    if (employeeBo.ErrorText != null && !employeeBo.ErrorText.equals("")) {
                        UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this, employeeBo.ErrorText), null);
                        EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                employeeBo.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                    }
                }
            }
        }.execute();
    }

    /**
     * An order is matched on number, segment number and both estimated times. Every order that
     * matches on all four is updated, and no match leaves the list unchanged. Each of these keys
     * must be present in every order, because toString is called on them.
     */
    private void UpdateSessionServiceOrdersData(String serviceOrderNo, String serviceOrderSegmentNo, String estimatedStartTime, String estimatedEndTime, boolean IsSegmentStarted){
        if(SessionHelper.AssginedOrders != null && SessionHelper.AssginedOrders.size() > 0){
            for (Map<Object,Object> ServiceOrder : SessionHelper.AssginedOrders) {
                if(ServiceOrder.get("ServiceOrderNo").toString().equals(serviceOrderNo)
                        && ServiceOrder.get("ServiceOrderSegmentNo").toString().equals(serviceOrderSegmentNo)
                        && ServiceOrder.get("EstimatedStartTime").toString().equals(estimatedStartTime)
                        && ServiceOrder.get("EstimatedEndTime").toString().equals(estimatedEndTime)){
                    // A started segment only sets Action. The IsSegmentStarted value is written
                    // only when stopping, and it is stored as the string "false", not a Boolean.
                    if(IsSegmentStarted)
                        ServiceOrder.put("Action", AppConstants.EmployeeAction.Started.toString());
                    else{
                        ServiceOrder.put("IsSegmentStarted","false");
                        if(ServiceOrder.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString()))
                            ServiceOrder.put("Action", AppConstants.EmployeeAction.Completed.toString());
                        else
                            ServiceOrder.put("Action", AppConstants.EmployeeAction.Stopped.toString());
                    }
                }
            }
        }
    }

    /**
     * Showing a dialog for an activity that is finishing throws a window token error, so the call
     * is skipped then. It is also skipped when no dialog has been set.
     */
    public void show() {
        if ((mProgressDialog != null) && !isFinishing()) {
            mProgressDialog.show();
        }
    }
    /**
     * Dismiss is called only while the dialog is showing, so calling hide twice or without a
     * dialog does nothing.
     */
    public void hide() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


}
