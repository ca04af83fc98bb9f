package com.raldato.eservice.UI.Activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AssignedOrderDetails extends BaseActivity {

    ////region globaldeclarations
    String caller = "";
    Button btnEndTravel;
    Map<Object, Object> serviceorder;
    TextView txtServiceOrderStatus;
    TextView asdServiceStatus;
    /**
     * Static, so the value is shared by every instance of this activity. It is passed to
     * SegmentText as a string.
     */
    static int serviceOrderIndex;
    ////endregion

    ////region private methods


    private void ReleaseCompleteAllocation(final boolean isCompleted) {

        if (isCompleted) {
            // Captured before onPostExecute overwrites "Action" with Completed, so the bell check
            // below compares against the action the order had before completion.
            final String oldAction = serviceorder.get("Action").toString();
            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
            AsyncTask<Void, Void, Boolean> serviceOrders = new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Online, the flag goes to the server as the string "true" or "false".
                    // Offline, only the local store is updated.
                    Boolean statusstatus = haveNetworkConnection() ? serviceOrderBO.UpdateSOSStatus(SessionHelper.getCredentials().getCompany(), String.valueOf(isCompleted), serviceorder) : CDHelper.UpdateSOSStatus(serviceorder, isCompleted);
                    return statusstatus;
                }

                protected void onPostExecute(final Boolean status) {
                    // Errors carrying "_TaskAlreadyStarted_" are not shown here; they fall
                    // through, and if status is false the else branch shows them as an information
                    // dialog.
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("") && !serviceOrderBO.ErrorText.contains("_TaskAlreadyStarted_")) {
                        hide();
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, serviceOrderBO.ErrorText), null);
                    } else {
                        if (status) {

                            // The segment text screen is opened before local state is updated. A
                            // missing key throws here and is only logged, so completion still goes
                            // on.
                            if (IsShowSegmentTextPopup()) {
                                try {
                                    List<Map<Object, Object>> serviceOrderList = new ArrayList<>();
                                    serviceOrderList.add(serviceorder);

                                    Intent segmenttextintent = new Intent(AssignedOrderDetails.this, SegmentText.class);
                                    segmenttextintent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
                                    segmenttextintent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
                                    segmenttextintent.putExtra("serviceorderindex", String.valueOf(serviceOrderIndex));
                                    segmenttextintent.putExtra("isAllowUpdate", AppConstants.getIsAllowUpdateSegmentText(serviceorder));
                                    segmenttextintent.putExtra("AlarmCount", serviceorder.get("AlarmCount").toString());
                                    startActivity(segmenttextintent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                                }
                            }
                            // The map is updated before ChangeStyleByStatus, because that call
                            // reads "Action" and "ServiceOrderStatus" back from it.
                            txtServiceOrderStatus.setText(AppConstants.getStatusCode(AssignedOrderDetails.this, AppConstants.EmployeeAction.Completed.toString()));
                            serviceorder.put("ServiceOrderStatus", AppConstants.ServiceOrderStatus.Complete.toString());
                            asdServiceStatus.setText("C");
                            serviceorder.put("Action", AppConstants.EmployeeAction.Completed.toString());
                            CDHelper.UpdateOrders(serviceorder.get("ServiceOrderNo").toString(), serviceorder.get("ServiceOrderSegmentNo").toString(), isCompleted);
                            ChangeStyleByStatus(serviceorder.get("Action").toString(), serviceorder.get("ServiceOrderStatus").toString());
                            // The bell is updated only when the order counts as assigned and was
                            // still Unactioned before this completion. The release path always
                            // calls UpdateBellIcon(true, false).
                            if (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString()) && oldAction.equals(AppConstants.EmployeeAction.Unactioned.toString())) {
                                UpdateBellIcon(false, false);
                            }
                            UpdateSessionServiceOrdersData(serviceorder.get("ServiceOrderNo").toString(), serviceorder.get("ServiceOrderSegmentNo").toString(), AppConstants.ServiceOrderStatus.Complete.toString(), AppConstants.EmployeeAction.Completed.toString());
                            RefreshData();
                            // With the flag set, this screen closes and the order list reopens
                            // with the same caller. Otherwise a broadcast refreshes an open list
                            // and this screen stays.
                            if (SessionHelper.isEnabledCompleteOrderFlag()) {
                                finish();
                                Intent intent = new Intent(AssignedOrderDetails.this, AssignedOrders.class);
                                intent.putExtra("caller", caller);
                                startActivity(intent);
                            } else {
                                Intent refreshactivityintent = new Intent("RefreshServiceOrderList");
                                LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(refreshactivityintent);
                            }
                            hide();
                        } else {
                            hide();
                            String message = getResources().getString(R.string.commonerror);
                            String title = getResources().getString(R.string.error);
                            if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("") && serviceOrderBO.ErrorText.contains("_TaskAlreadyStarted_")) {
                                // ErrorText must hold at least three '|'-separated parts here,
                                // because parts 1 and 2 are joined as the technician. For example,
                                // "_TaskAlreadyStarted_|A|B" gives "A - B".
                                String[] msgDetails = serviceOrderBO.ErrorText.split("\\|");
                                message = getResources().getString(R.string.updatesosstatuserrmsg).replace("$Status$", AppConstants.EmployeeAction.Completed.toString()).replace("$Technician$", msgDetails[1] + " - " + msgDetails[2]);
                                title = getResources().getString(R.string.information);
                            } else if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                message = serviceOrderBO.ErrorText;
                            }
                            UIHelper.showAlertDialog(AssignedOrderDetails.this, title, message, getResources().getString(R.string.ok), null);
                        }
                    }

                }
            };
            serviceOrders.execute();
        } else {
            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
            AsyncTask<Void, Void, Boolean> serviceOrders = new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    Boolean statusstatus = haveNetworkConnection() ? serviceOrderBO.UpdateSOSStatus(SessionHelper.getCredentials().getCompany(), String.valueOf(isCompleted), serviceorder) : CDHelper.UpdateSOSStatus(serviceorder, isCompleted);

                    return statusstatus;
                }

                protected void onPostExecute(final Boolean status) {
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("") && !serviceOrderBO.ErrorText.contains("_TaskAlreadyStarted_")) {
                        hide();
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, serviceOrderBO.ErrorText), null);
                    } else {
                        if (status) {
                            txtServiceOrderStatus.setText(AppConstants.getStatusCode(AssignedOrderDetails.this, AppConstants.EmployeeAction.Unactioned.toString()));
                            // The release mirrors the complete branch: Action goes back to
                            // Unactioned, the status becomes Realesed and the label shows "R".
                            serviceorder.put("Action", AppConstants.EmployeeAction.Unactioned.toString());
                            serviceorder.put("ServiceOrderStatus", AppConstants.ServiceOrderStatus.Realesed.toString());
                            asdServiceStatus.setText("R");
                            CDHelper.UpdateOrders(serviceorder.get("ServiceOrderNo").toString(), serviceorder.get("ServiceOrderSegmentNo").toString(), isCompleted);
                            ChangeStyleByStatus(serviceorder.get("Action").toString(), serviceorder.get("ServiceOrderStatus").toString());
                            UpdateSessionServiceOrdersData(serviceorder.get("ServiceOrderNo").toString(), serviceorder.get("ServiceOrderSegmentNo").toString(), AppConstants.ServiceOrderStatus.Realesed.toString(), AppConstants.EmployeeAction.Unactioned.toString());
                            RefreshData();
                            Intent intent = new Intent("RefreshServiceOrderList");
                            LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);

                            UpdateBellIcon(true, false);
                            hide();
                        } else {
                            hide();
                            String message = getResources().getString(R.string.commonerror);
                            String title = getResources().getString(R.string.error);
                            if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("") && serviceOrderBO.ErrorText.contains("_TaskAlreadyStarted_")) {
                                String[] msgDetails = serviceOrderBO.ErrorText.split("\\|");
                                // The message names Released, while the stored action becomes
                                // Unactioned and the status Realesed.
                                message = getResources().getString(R.string.updatesosstatuserrmsg).replace("$Status$", AppConstants.EmployeeAction.Released.toString()).replace("$Technician$", msgDetails[1] + " - " + msgDetails[2]);
                                title = getResources().getString(R.string.information);
                            } else if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                message = serviceOrderBO.ErrorText;
                            }
                            UIHelper.showAlertDialog(AssignedOrderDetails.this, title, message, getResources().getString(R.string.ok), null);
                        }
                    }

                }
            };
            serviceOrders.execute();
        }
    }

    /**
     * Updates status and action on every session entry whose order and segment numbers match. It
     * does nothing for a null or empty list, and every entry must have both keys.
     */
    private void UpdateSessionServiceOrdersData(String serviceorderNo, String serviceordersegementNO, String serviceorderstatus, String action) {
        if (SessionHelper.AssginedOrders != null && SessionHelper.AssginedOrders.size() > 0) {
            for (Map<Object, Object> item : SessionHelper.AssginedOrders) {
                if (item.get("ServiceOrderNo").toString().equals(serviceorderNo) && item.get("ServiceOrderSegmentNo").toString().equals(serviceordersegementNO)) {
                    item.put("ServiceOrderStatus", serviceorderstatus);
                    item.put("Action", action);
                }
            }
        }
    }

    /**
     * Ends the task held in SessionHelper.StartedTask. The callback gets true when no task is
     * started or the end succeeded, and false when ending is refused or the call reports an error.
     * Travel hands the callback to EndTravel.
     */
    private void EndStartedSegmentTask(final ICallBackHelper callBackHelper) {
        // The button is re-enabled on entry, whatever the outcome below.
        btnEndTravel.setEnabled(true);
        EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EndStartedSegmentTask Method called ", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
        if (SessionHelper.StartedTask != null) {
            // This local shadows the field, so ending works on the order stored with the started
            // task, not necessarily the order shown on this screen.
            final Map<Object, Object> serviceorder = (Map<Object, Object>) SessionHelper.StartedTask.get("ServiceOrder");
            final Map<Object, Object> task = (Map<Object, Object>) SessionHelper.StartedTask.get("Task");
            // Ending is allowed when the setting permits other service centers, when the logged-in
            // center equals the one the task was started at, or when the segment is lunch. The
            // setting value must be non-null.
            if (Boolean.valueOf((SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()))
                    || (Boolean.valueOf((SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString())) || SessionHelper.LoggedInServiceCentre.equals((task.get("TaskStartedServiceCenter").toString().trim())))
                    || (task.get("SegmentID").toString().trim().equals(AppConstants.LunchSegmentID))) {

                if (task.get("SegmentID").toString().trim().equals(AppConstants.TravelSegmentID)) {
                    // With miles enabled, the user confirms the distance, starting from the
                    // estimated miles, and the entered text is parsed as a Double. Otherwise 0 is
                    // sent.
                    if (SessionHelper.IsTravelinMiles)
                    {
                        UIHelper.showTravelEnd(AssignedOrderDetails.this, task.get("EstimatedMiles").toString(), new ICallBackHelper() {

                            @Override
                            public void callBack(Object object) {
                                EndTravel(callBackHelper, Double.valueOf(object.toString()));
                            }
                        }, new ICallBackHelper() {
                            // Cancelling the miles prompt does nothing, so callBackHelper is never
                            // called on that path.
                            @Override
                            public void callBack(Object object) {
                            }
                        });
                    }
                    else
                    {
                        EndTravel(callBackHelper, Double.valueOf("0"));
                    }
                } else {
                    final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
                    EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EndTask API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);

                    AsyncTask<Void, Void, Map<Object, Object>> serviceOrders = new AsyncTask<Void, Void, Map<Object, Object>>() {

                        @Override
                        protected void onPreExecute() {
                            show();
                        }

                        @Override
                        protected Map<Object, Object> doInBackground(Void... params) {

                            Map<Object, Object> ObjectsToupdate;
                            // Online, the server ends the task and the local store is updated too;
                            // its result is ignored. Offline, only the local store is updated and
                            // its result is used.
                            if (haveNetworkConnection()) {
                                ObjectsToupdate = serviceOrderBO.EndTask(AssignedOrderDetails.this, serviceorder, task, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                                CDHelper.EndSegmentTask(serviceorder, task, true);
                            } else {
                                ObjectsToupdate = CDHelper.EndSegmentTask(serviceorder, task, false);
                            }

                            return ObjectsToupdate;
                        }

                        @Override
                        protected void onPostExecute(final Map<Object, Object> response) {
                            boolean result = false;
                            // Any non-empty ErrorText counts as failure and result stays false.
                            if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                hide();
                                result = false;
                                UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, serviceOrderBO.ErrorText), null);
                                EETLog.error(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), serviceOrderBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                            } else {
                                EETLog.info(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EndTask API Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                Map<Object, Object> taskResponse = (Map<Object, Object>) response.get("Task");
                                Map<Object, Object> serviceOrderResponse = (Map<Object, Object>) response.get("ServiceOrder");
                                // Lunch, and travel when travel is captured monthly, only refresh
                                // the base activity. No order or task record is updated for them.
                                if (taskResponse.get("SegmentID").toString().equals(AppConstants.LunchSegmentID) || (taskResponse.get("SegmentID").toString().equals(AppConstants.TravelSegmentID) && SessionHelper.isTravelCaptureMonthly())) {
                                    result = true;
                                    Intent intent = new Intent("RefreshBaseActivity");
                                    LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);
                                } else {
                                    result = true;
                                    // This five-argument overload matches on the estimated start
                                    // and end times as well, and marks the segment as not started.
                                    UpdateSessionServiceOrdersData(serviceOrderResponse.get("ServiceOrderNo").toString(), serviceOrderResponse.get("ServiceOrderSegmentNo").toString(), serviceOrderResponse.get("EstimatedStartTime").toString(), serviceOrderResponse.get("EstimatedEndTime").toString(), false);
                                    Intent intent = new Intent("RefreshServiceOrderList");
                                    LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);
                                    Intent refresh = new Intent("RefreshServiceOrderDetails");
                                    LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(refresh);
                                    CDHelper.UpdateOrder(serviceOrderResponse);
                                    CDHelper.UpdateServiceOrderTask(taskResponse);
                                    if (taskResponse != null) {
                                        // TaskStart is copied from the task that was started, so
                                        // the popup has a start time to show.
                                        taskResponse.put("TaskStart", task.get("TaskStart").toString());
                                        // Travel reaches this branch when travel is not captured
                                        // monthly; it gets no last-activity popup.
                                        if (!taskResponse.get("SegmentID").equals(AppConstants.LunchSegmentID) && !taskResponse.get("SegmentID").equals(AppConstants.TravelSegmentID)) {
                                            UIHelper.ShowLastActivityPerformedPopup(AssignedOrderDetails.this, taskResponse);
                                        }
                                    }

                                }
                                RefreshData();
                                hide();
                            }
                            // The callback runs after both the error and the success paths,
                            // carrying result.
                            if (callBackHelper != null) {
                                callBackHelper.callBack(result);
                            }

                        }
                    };
                    serviceOrders.execute();
                }
            } else {
                // the task was started at another service center and cannot be stopped here
                UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.cannotstophdr), getResources().getString(R.string.cannotstopmsg), getResources().getString(R.string.ok), null);
                if (callBackHelper != null) {
                    callBackHelper.callBack(false);
                }

            }
        } else {
            // No started task means there is nothing to end, so the caller may go ahead.
            if (callBackHelper != null) {
                callBackHelper.callBack(true);
            }
        }

    }

    /**
     * An entry matches only when order number, segment number and both estimated times are all
     * equal, so another visit to the same segment with different times is left unchanged. Flags
     * are stored as the strings "true" and "false".
     */
    private void UpdateSessionServiceOrdersData(String serviceorderNo, String serviceordersegementNO, String estimatedstarttime, String estimatedendttime, boolean isStarted) {
        if (SessionHelper.AssginedOrders != null && SessionHelper.AssginedOrders.size() > 0) {
            for (Map<Object, Object> item : SessionHelper.AssginedOrders) {
                if ((item.get("ServiceOrderNo").toString().equals(serviceorderNo) && item.get("ServiceOrderSegmentNo").toString().equals(serviceordersegementNO)) && (item.get("EstimatedStartTime").toString().equals(estimatedstarttime) && item.get("EstimatedEndTime").toString().equals(estimatedendttime))) {
                    if (isStarted) {
                        item.put("IsSegmentStarted", "true");
                        item.put("Action", AppConstants.EmployeeAction.Started.toString());
                    } else {
                        item.put("IsSegmentStarted", "false");
                        // A stopped segment on an order already Complete keeps the action
                        // Completed instead of Stopped.
                        if (item.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString())) {
                            item.put("Action", AppConstants.EmployeeAction.Completed.toString());
                        } else {
                            item.put("Action", AppConstants.EmployeeAction.Stopped.toString());
                        }
                    }
                }
            }
        }
    }


    ////endregion
}
