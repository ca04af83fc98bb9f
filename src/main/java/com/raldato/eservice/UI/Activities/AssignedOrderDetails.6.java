package com.raldato.eservice.UI.Activities;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import java.util.Map;

/**
 * Details screen for one assigned service order. Button visibility follows the employee action on
 * the order, the order status and session settings, and is recomputed after each accept or reject.
 */
public class AssignedOrderDetails extends BaseActivity {
    Button btnAccept;
    Button btnBeginTravel;
    Button btnComplete;
    Button btnEndTravel;
    Button btnReject;
    Button btnRelease;
    Button btnStart;
    Button btnStop;
    LinearLayout llTravelButtons;
    Map<Object, Object> serviceorder;
    TextView txtServiceOrderStatus;
    /**
     * Starts as an empty string so the caller.equals(...) checks never run on null.
     */
    String caller = "";

    /**
     * Later steps override earlier ones, so their order matters. The status switch runs first,
     * then the CanActivateSegment rule, CheckAccessRights, the assigned-order check, the "Open"
     * status rule and finally the stop permission.
     */
    private void ChangeStyleByStatus(String status, String ordersatatus) {
        // Stays black for any action without a case below.
        int statusid = R.color.black_color;
        if (ordersatatus.equals(AppConstants.ServiceOrderStatus.Complete.toString())) {
            btnRelease.setVisibility(View.VISIBLE);
            btnComplete.setVisibility(View.GONE);
        } else {
            btnComplete.setVisibility(View.VISIBLE);
            btnRelease.setVisibility(View.GONE);
        }

        // valueOf needs the exact, case-sensitive constant name and throws on anything else,
        // unlike the equalsIgnoreCase checks further down.
        switch (AppConstants.EmployeeAction.valueOf(status)) {
            case Unactioned:
                statusid = R.color.unactioned;
                btnStart.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);
                btnAccept.setVisibility(View.VISIBLE);
                btnReject.setVisibility(View.VISIBLE);
                // Travel buttons change only when travel capture is on. Otherwise they keep
                // whatever visibility they already had.
                if (SessionHelper.isTravelCaptureWorkOrder()){
                    btnBeginTravel.setVisibility(View.VISIBLE);
                    btnEndTravel.setVisibility(View.GONE);
                }
                break;

            case Accepted:
                statusid = R.color.accepted;
                btnStart.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.VISIBLE);
                if (SessionHelper.isTravelCaptureWorkOrder()){
                    btnBeginTravel.setVisibility(View.VISIBLE);
                    btnEndTravel.setVisibility(View.GONE);
                }
                break;

            // A rejected order hides both Release and Complete, overriding the choice made from
            // the order status above.
            case Rejected:
                statusid = R.color.rejected;
                btnStart.setVisibility(View.GONE);
                btnStop.setVisibility(View.GONE);
                btnAccept.setVisibility(View.VISIBLE);
                btnReject.setVisibility(View.GONE);
                btnRelease.setVisibility(View.GONE);
                btnComplete.setVisibility(View.GONE);
                if (SessionHelper.isTravelCaptureWorkOrder()){
                    btnBeginTravel.setVisibility(View.GONE);
                    btnEndTravel.setVisibility(View.GONE);
                }
                break;

            case Started:
                // Boolean.valueOf gives true only for "true" in any case. The "IsSegmentStarted"
                // key must be present, because toString() is called on the value.
                if (Boolean.valueOf(serviceorder.get("IsSegmentStarted").toString())) {
                    btnStart.setVisibility(View.GONE);
                    btnStop.setVisibility(View.VISIBLE);
                } else {
                    btnStart.setVisibility(View.VISIBLE);
                    btnStop.setVisibility(View.GONE);
                }
                btnRelease.setVisibility(View.GONE);
                btnComplete.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                if (SessionHelper.isTravelCaptureWorkOrder()){
                    btnBeginTravel.setVisibility(View.VISIBLE);
                    btnEndTravel.setVisibility(View.GONE);
                }
                statusid = R.color.started;
                break;

            case Stopped:
                btnStart.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                if (SessionHelper.isTravelCaptureWorkOrder()){
                    btnBeginTravel.setVisibility(View.VISIBLE);
                    btnEndTravel.setVisibility(View.GONE);
                }
                statusid = R.color.stopped;
                break;

            case Completed:
                statusid = R.color.completed;
                btnStart.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                if (SessionHelper.isTravelCaptureWorkOrder()){
                    btnBeginTravel.setVisibility(View.VISIBLE);
                    btnEndTravel.setVisibility(View.GONE);
                }
                break;
            case TravelStarted:
                btnStart.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                // End Travel appears only while the order itself reports travel as started.
                // Otherwise this case behaves like the other travel-capture cases. Both branches
                // use the started colour.
                if (SessionHelper.isTravelCaptureWorkOrder() && Boolean.valueOf(serviceorder.get("IsTravelStarted").toString())){
                    btnBeginTravel.setVisibility(View.GONE);
                    btnEndTravel.setVisibility(View.VISIBLE);
                    btnRelease.setVisibility(View.GONE);
                    btnComplete.setVisibility(View.GONE);
                    statusid= R.color.started;
                }else {
                    if (SessionHelper.isTravelCaptureWorkOrder()){
                        btnBeginTravel.setVisibility(View.VISIBLE);
                        btnEndTravel.setVisibility(View.GONE);
                    }
                    statusid = R.color.started;
                }
                break;
            case TravelStopped:
                btnStart.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                if (SessionHelper.isTravelCaptureWorkOrder()){
                    btnBeginTravel.setVisibility(View.VISIBLE);
                    btnEndTravel.setVisibility(View.GONE);
                }
                statusid = R.color.stopped;
                break;
            default:
                break;
        }
        // CanActivateSegment "0" always hides Start, and "2" hides it once TaskCount is above 0.
        // For example, "2" with TaskCount 3 hides Start, and "2" with TaskCount 0 keeps it.
        // TaskCount must parse as an integer. Stop stays only while a segment is started in this
        // session.
        if (SessionHelper.currentSettings.Settings.get("CanActivateSegment").toString().equals("0") || (SessionHelper.currentSettings.Settings.get("CanActivateSegment").toString().equals("2") && Integer.valueOf(serviceorder.get("TaskCount").toString()) > 0)) {
            btnStart.setVisibility(View.GONE);
            if (!SessionHelper.isSegmentStarted) {
                btnStop.setVisibility(View.GONE);
            }
        }

        // Only shape, gradient and plain colour backgrounds are recoloured. Any other drawable
        // keeps its colour.
        Drawable background = txtServiceOrderStatus.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(getResources().getColor(statusid));
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(getResources().getColor(statusid));
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(getResources().getColor(statusid));
        }

        // Runs after the status and setting rules, so the steps below can still override what it
        // sets.
        CheckAccessRights();
        // Accept and Reject apply only to orders that count as assigned by their estimated start
        // time.
        if (!AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString())) {
            btnAccept.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
        }

        // An open order allows only Accept and Reject. The travel row is hidden as a whole, and
        // nothing in this method shows it again.
        if (ordersatatus.equalsIgnoreCase("Open")) {
            btnStart.setVisibility(View.GONE);
            btnStop.setVisibility(View.GONE);
            btnRelease.setVisibility(View.GONE);
            btnComplete.setVisibility(View.GONE);
            btnBeginTravel.setVisibility(View.GONE);
            btnEndTravel.setVisibility(View.GONE);
            llTravelButtons.setVisibility(View.GONE);

            if (status.equalsIgnoreCase(AppConstants.EmployeeAction.Accepted.toString())) {
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.VISIBLE);
            } else if (status.equalsIgnoreCase(AppConstants.EmployeeAction.Rejected.toString())) {
                btnAccept.setVisibility(View.VISIBLE);
                btnReject.setVisibility(View.GONE);
            } else {
                btnAccept.setVisibility(View.VISIBLE);
                btnReject.setVisibility(View.VISIBLE);
            }
        }

        // Runs last, so without this permission Stop and End Travel stay hidden whatever the steps
        // above chose.
        if(!(SessionHelper.allowToStopTask())){
            btnStop.setVisibility(View.GONE);
            btnEndTravel.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the new action into the order map before saving, because both save paths take the whole
     * map.
     */
    private void AcceptRejectAllocation(boolean isaccepted) {
        // Read before the map changes, so the bell icon check below can see whether the order was
        // still unactioned.
        String oldaction = serviceorder.get("Action").toString();
        if (isaccepted) {
            serviceorder.put("Action", AppConstants.EmployeeAction.Accepted.toString());
            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Save online when connected, otherwise store locally
                    if (haveNetworkConnection()) {
                        return serviceOrderBO.SaveEmployeeAction(serviceorder);
                    } else {
                        return CDHelper.SaveEmployeeAction(serviceorder);
                    }
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // A non-empty ErrorText wins over the returned result and is shown after
                    // conversion.
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                        hide();
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, serviceOrderBO.ErrorText), null);
                    } else {
                        if (result) {

                            // On success the order is stored locally, the label and buttons are
                            // redrawn, and "RefreshServiceOrderList" is broadcast so list screens
                            // reload.
                            CDHelper.UpdateOrder(serviceorder);
                            txtServiceOrderStatus.setText(AppConstants.getStatusCode(AssignedOrderDetails.this, AppConstants.EmployeeAction.Accepted.toString()));
                            ChangeStyleByStatus(AppConstants.EmployeeAction.Accepted.toString(), serviceorder.get("ServiceOrderStatus").toString());
                            Intent intent = new Intent("RefreshServiceOrderList");
                            LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);

                            // The bell icon changes only when an assigned order leaves the
                            // unactioned state, not when an accept or reject is repeated.
                            if (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString()) && oldaction.equals(AppConstants.EmployeeAction.Unactioned.toString()))
                                UpdateBellIcon(false, false);
                            hide();
                        } else {
                            hide();
                            String errormessage = getResources().getString(R.string.commonerror);
                            if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                errormessage = serviceOrderBO.ErrorText;
                            }

                            UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.error), errormessage, getResources().getString(R.string.ok), new ICallBackHelper() {
                                @Override
                                public void callBack(Object object) {
                                    // When opened from a push notification, dismissing the error
                                    // goes to the assigned orders list instead of staying on this
                                    // screen.
                                    if (caller.equals(AppConstants.PushNotificationCaller)) {
                                        Intent intent = new Intent(AssignedOrderDetails.this, AssignedOrders.class);
                                        intent.putExtra("caller", AppConstants.AssignedOrdersCaller);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                }

            }.execute();
        } else {
            // Mirrors the accept branch, but failure is reported through showErrorAlert without a
            // separate title.
            serviceorder.put("Action", AppConstants.EmployeeAction.Rejected.toString());
            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Save online when connected, otherwise store locally
                    if (haveNetworkConnection()) {
                        return serviceOrderBO.SaveEmployeeAction(serviceorder);
                    } else {
                        return CDHelper.SaveEmployeeAction(serviceorder);
                    }
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                        hide();
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, serviceOrderBO.ErrorText), null);
                    } else {
                        if (result) {
                            CDHelper.UpdateOrder(serviceorder);
                            txtServiceOrderStatus.setText(AppConstants.getStatusCode(AssignedOrderDetails.this, AppConstants.EmployeeAction.Rejected.toString()));
                            ChangeStyleByStatus(AppConstants.EmployeeAction.Rejected.toString(), serviceorder.get("ServiceOrderStatus").toString());
                            Intent intent = new Intent("RefreshServiceOrderList");
                            LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);


                            // Same bell icon rule as for accept: only a first action on an
                            // unactioned assigned order changes it.
                            if (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString()) && oldaction.equals(AppConstants.EmployeeAction.Unactioned.toString()))
                                UpdateBellIcon(false, false);

                            hide();
                        } else {
                            hide();
                            String errormessage = getResources().getString(R.string.commonerror);
                            if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                errormessage = serviceOrderBO.ErrorText;
                            }

                            UIHelper.showErrorAlert(AssignedOrderDetails.this, errormessage, new ICallBackHelper() {
                                @Override
                                public void callBack(Object object) {
                                    if (caller.equals(AppConstants.PushNotificationCaller)) {
                                        Intent intent = new Intent(AssignedOrderDetails.this, AssignedOrders.class);
                                        intent.putExtra("caller", AppConstants.AssignedOrdersCaller);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                }

            }.execute();
        }
    }

}
