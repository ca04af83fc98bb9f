package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.BusinessObjects.TravelBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AssignedOrderDetails extends BaseActivity {
    View asdHorizontalLine3, asdHorizontalLine9, asdHorizontalLine10, asdHorizontalLine11, asdHorizontalLine12;
    Button btnAccept, btnVideoChat, btnReject, btnSignOff, btnForms, btnServiceRequestDetails, btnComplete, btnRelease;
    LinearLayout llTravelButtons;
    FrameLayout flPart, flOthers;
    Map<Object, Object> serviceorder;

    private void CheckAccessRights() {
        Map<Object, Object> partsMap = AppConstants.GetAccessRightsDetails("parts");
        Map<Object, Object> othersMap = AppConstants.GetAccessRightsDetails("othersline");
        Map<Object, Object> timesheetMap = AppConstants.GetAccessRightsDetails("capturetraveltime");

        // Boolean.valueOf is true only for "true" in any case, so any other text hides the view. A
        // null rights map leaves the view as laid out. Each map is expected to carry the key that
        // is read.
        if (partsMap != null && !Boolean.valueOf(partsMap.get("View").toString())) {
            flPart.setVisibility(View.GONE);
            asdHorizontalLine3.setVisibility(View.GONE);
        }
        if (othersMap != null && !Boolean.valueOf(othersMap.get("View").toString())) {
            flOthers.setVisibility(View.GONE);
            asdHorizontalLine10.setVisibility(View.GONE);
        }

        Map<Object, Object> acceptrejectorders = AppConstants.GetAccessRightsDetails("acceptrejectorders");
        if (acceptrejectorders != null && !Boolean.valueOf(acceptrejectorders.get("Authorize").toString())) {
            //both buttons are hidden when accept/reject is not authorized
            btnAccept.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
        }

        Map<Object, Object> segmentstatus = AppConstants.GetAccessRightsDetails("segmentstatus");
        if (segmentstatus != null && !Boolean.valueOf(segmentstatus.get("View").toString())) {
            btnComplete.setVisibility(View.GONE);
            btnRelease.setVisibility(View.GONE);
        }

        // Edit is checked separately from View. With View true and Edit false, Complete and
        // Release stay visible but are disabled and dimmed to half opacity.
        if (segmentstatus != null && !Boolean.valueOf(segmentstatus.get("Edit").toString())) {
            btnComplete.setEnabled(false);
            btnComplete.setAlpha(0.5f);
            btnRelease.setEnabled(false);
            btnRelease.setAlpha(0.5f);
        }

        Map<Object, Object> signoffreport = AppConstants.GetAccessRightsDetails("signoffreport");
        if (signoffreport != null && !Boolean.valueOf(signoffreport.get("View").toString())) {
            btnSignOff.setVisibility(View.GONE);
            asdHorizontalLine9.setVisibility(View.GONE);
        }

        // Unlike the checks above, a missing capturetraveltime right hides the travel buttons.
        // They show only for travel-capture work orders with Authorize true.
        if (SessionHelper.isTravelCaptureWorkOrder() && timesheetMap != null && Boolean.valueOf(timesheetMap.get("Authorize").toString())) {
            llTravelButtons.setVisibility(View.VISIBLE);
        } else {
            llTravelButtons.setVisibility(View.GONE);
        }

        // These run last and set visibility both ways, so their result does not depend on the
        // layout defaults.
        showHideServiceQuoteMenu();
        showHideChecklisFormMenu();
        showHideVideoChatMenu();

    }

    /**
     * The button and its separator show only when the right exists, the order status is not Open
     * (compared ignoring case), and Authorize is "true". Any exception, including a serviceorder
     * without a status, hides both.
     */
    public void showHideServiceQuoteMenu() {
        try {
            Map<Object, Object> notificationforservicequoterequest = AppConstants.GetAccessRightsDetails("notificationforservicequoterequest");
            if (notificationforservicequoterequest != null && !serviceorder.get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
                String authorizeVal = notificationforservicequoterequest.get("Authorize").toString().trim();
                boolean authorize = false;
                // A blank Authorize value counts as not authorized.
                if (authorizeVal != null && !authorizeVal.equalsIgnoreCase("")) {
                    authorize = Boolean.valueOf(authorizeVal);
                }
                if (authorize) {
                    btnServiceRequestDetails.setVisibility(View.VISIBLE);
                    asdHorizontalLine11.setVisibility(View.VISIBLE);
                } else {
                    btnServiceRequestDetails.setVisibility(View.GONE);
                    asdHorizontalLine11.setVisibility(View.GONE);
                }
            } else {
                btnServiceRequestDetails.setVisibility(View.GONE);
                asdHorizontalLine11.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            btnServiceRequestDetails.setVisibility(View.GONE);
            asdHorizontalLine11.setVisibility(View.GONE);
            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Same rule as the service quote menu, applied to the checklistforms right and the Forms
     * button.
     */
    public void showHideChecklisFormMenu() {
        try {
            Map<Object, Object> map = AppConstants.GetAccessRightsDetails("checklistforms");
            if (map != null && !serviceorder.get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
                String authorizeVal = map.get("Authorize").toString().trim();
                boolean authorize = false;
                if (authorizeVal != null && !authorizeVal.equalsIgnoreCase("")) {
                    authorize = Boolean.valueOf(authorizeVal);
                }
                if (authorize) {
                    btnForms.setVisibility(View.VISIBLE);
                    asdHorizontalLine12.setVisibility(View.VISIBLE);
                } else {
                    btnForms.setVisibility(View.GONE);
                    asdHorizontalLine12.setVisibility(View.GONE);
                }
            } else {
                btnForms.setVisibility(View.GONE);
                asdHorizontalLine12.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            btnForms.setVisibility(View.GONE);
            asdHorizontalLine12.setVisibility(View.GONE);
            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Unlike the quote and forms menus, this ignores order status. Outside mobile view, an
     * authorized button stays visible but is disabled and dimmed.
     */
    public void showHideVideoChatMenu() {
        try {
            Map<Object, Object> map = AppConstants.GetAccessRightsDetails("videocall");
            if (map != null) {
                String authorizeVal = map.get("Authorize").toString().trim();
                boolean authorize = false;
                if (authorizeVal != null && !authorizeVal.equalsIgnoreCase("")) {
                    authorize = Boolean.valueOf(authorizeVal);
                }
                if (authorize) {
                    boolean isMobile = SessionHelper.IsMobileView();
                    btnVideoChat.setVisibility(View.VISIBLE);
                    if (!isMobile) {
                        btnVideoChat.setEnabled(false);
                        btnVideoChat.setAlpha(0.5f);
                    }
                } else {
                    btnVideoChat.setVisibility(View.GONE);
                }
            } else {
                btnVideoChat.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            btnVideoChat.setVisibility(View.GONE);
            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * True when at least one of images, videos or documents has View rights.
     */
    private boolean getDocManagementTabVisible() {
        boolean docManagementTabVisible = false;
        int count = 0;
        if (IsDocManagementTabVisible(AppConstants.captureimages)) {
            count++;
        }
        if (IsDocManagementTabVisible(AppConstants.capturevideos)) {
            count++;
        }
        if (IsDocManagementTabVisible(AppConstants.uploaddocuments)) {
            count++;
        }
        if (count > 0) {
            docManagementTabVisible = true;
        }
        return docManagementTabVisible;
    }

    public void orderSegmentDetails(View view) {
        try {
            ArrayList<Object> al = new ArrayList<>();
            al.add(serviceorder);
            // The order travels as a one-element ArrayList under the "ServiceOrder" extra, which
            // selects the Serializable putExtra overload.
            Intent segmentDetails = new Intent(AssignedOrderDetails.this, SegmentDetails.class);
            segmentDetails.putExtra("ServiceOrder", al);
            startActivity(segmentDetails);
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * False unless the ShowSegmentTextPopup setting is present, non-empty and "true".
     */
    private boolean IsShowSegmentTextPopup() {
        boolean IsShowSegmentText = false;
        if (SessionHelper.currentSettings != null && SessionHelper.currentSettings.Settings != null && SessionHelper.currentSettings.Settings.size() > 0) {
            if (SessionHelper.currentSettings.Settings.containsKey("ShowSegmentTextPopup") && (!TextUtils.isEmpty(SessionHelper.currentSettings.Settings.get("ShowSegmentTextPopup").toString()))) {
                IsShowSegmentText = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowSegmentTextPopup").toString());
            }
        }
        return IsShowSegmentText;
    }

    /**
     * Returns false whenever there is no logged-in employee data, even if the right grants View.
     */
    private boolean IsDocManagementTabVisible(String menuItem) {
        boolean IsTabVisible = false;
        Map<Object, Object> docManagement = AppConstants.GetAccessRightsDetails(menuItem);
        if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData != null && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0) {
            if (docManagement != null && docManagement.containsKey("View") && docManagement.get("View") != null) {
                IsTabVisible = Boolean.valueOf(docManagement.get("View").toString());
            }
        }
        return IsTabVisible;

    }

    /**
     * Only on phones, the button's layout params are replaced with wrap_content and margins of 5dp
     * left, 6dp top, 0 right and 3dp bottom. This drops any weight set in XML. At a density of 2.0
     * that is 10, 12, 0 and 6 px, and the int cast truncates fractions. Tablets keep their layout.
     */
    private void setMarginToView(Button view) {
        try {
            Resources resources = getApplicationContext().getResources();
            boolean isTablet = resources.getBoolean(R.bool.isTablet);
            if (!isTablet) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
                view.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Shows the dialog, downloads all offline data for the segment, then either reports a mapped
     * error message or saves the result locally.
     */
    private void SynchronizeAllOfflineData(final String serviceOrderSegment, final Dialog dialog) {
        try {
            final SynchronizeBO synchronizeBO = new SynchronizeBO();
            new AsyncTask<Void, Void, Map<Object, Object>>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Map<Object, Object> doInBackground(Void... params) {
                    // This runs on the background thread, so the culture lookup and the whole
                    // offline download stay off the UI thread.
                    String erpCultureCode= getERPCultureCode();
                    return synchronizeBO.GetAllDataOffline(erpCultureCode, true, serviceOrderSegment);
                }

                @Override
                protected void onPostExecute(Map<Object, Object> resultset) {
                    if (synchronizeBO.ErrorText != null && !synchronizeBO.ErrorText.equals("")) {
                        dialog.hide();
                        Log.d("onPostExecute", "onPostExecute: " + synchronizeBO.ErrorText);
                        // The error is lowercased before the check, so this only matches when the
                        // connectiontimedout resource is itself lowercase.
                        if (synchronizeBO.ErrorText.toLowerCase().contains(getResources().getString(R.string.connectiontimedout))) {
                            synchronizeBO.ErrorText = getResources().getString(R.string.nonetwork);
                        } else if (!TextUtils.isEmpty(AppConstants.convertBDEMessage(AssignedOrderDetails.this, synchronizeBO.ErrorText))) {
                            synchronizeBO.ErrorText = AppConstants.convertBDEMessage(AssignedOrderDetails.this, synchronizeBO.ErrorText);
                        } else {
                            synchronizeBO.ErrorText = getResources().getString(R.string.somethingwrong);
                        }
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, synchronizeBO.ErrorText), null);

                    } else {
                        SaveOfflineData(resultset);
                    }
                    // The dialog is hidden on both the error and the save path.
                    dialog.hide();
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            dialog.hide();
        }
    }

    public String getERPCultureCode() {
        String ERPCultureCode = "";
        try {
            ArrayList<Object> udfcultureList = null;
            // A parse failure here only leaves the list null, which falls through to CULTURE_ID
            // below.
            try {
                com.raldato.eservice.CDModels.Settings settings= CDHelper.GetSegmentTextCultureCode();
                if(settings!=null && settings.getSegmentTextCultureCode()!=null && !settings.getSegmentTextCultureCode().equalsIgnoreCase(""))
                    udfcultureList= AppConstants.JSONStringToArrayList(settings.getSegmentTextCultureCode());
            }catch(Exception ex){
                ex.printStackTrace();
            }

            if (udfcultureList != null && udfcultureList.size() > 0) {
                // Every entry whose CultureID equals CULTURE_ID overwrites the result, so the last
                // match wins. A matching entry with a blank ERPCultureID falls back to CULTURE_ID.
                // A non-empty list with no match leaves "". For example, with CULTURE_ID 7 and
                // [{CultureID:"7", ERPCultureID:"x"}] the result is "x".
                for (int i = 0; i < udfcultureList.size(); i++) {
                    if (((Map) udfcultureList.get(i)).containsKey("CultureID") && !((Map) udfcultureList.get(i)).get("CultureID").toString().trim().equalsIgnoreCase("")) {
                        if (((Map) udfcultureList.get(i)).get("CultureID").toString().trim().equalsIgnoreCase(String.valueOf(AppConstants.CULTURE_ID))) {
                            if (((Map) udfcultureList.get(i)).containsKey("ERPCultureID") && !((Map) udfcultureList.get(i)).get("ERPCultureID").toString().trim().equalsIgnoreCase("")) {
                                ERPCultureCode = ((Map) udfcultureList.get(i)).get("ERPCultureID").toString().trim();
                            } else {
                                ERPCultureCode = String.valueOf(AppConstants.CULTURE_ID);
                            }
                        }
                    }
                }
            } else {
                // With no mapping list at all, the app's own culture id is returned as text.
                ERPCultureCode = String.valueOf((AppConstants.CULTURE_ID));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ERPCultureCode;
    }

    /**
     * The sections are saved in this order, and the first failure stops the rest. Sections saved
     * before the failure are kept, and false is returned. Each value must be an ArrayList, or the
     * cast throws.
     */
    private boolean SaveOfflineData(Map<Object, Object> result) {
        boolean success=true;
        try {
            CDHelper.SaveAllOrders(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), (ArrayList<Object>) result.get("ServiceOrders"));
            CDHelper.SaveServiceOrderTasks((ArrayList<Object>) result.get("Tasks"));
            CDHelper.SaveServiceOrderParts((ArrayList<Object>) result.get("Parts"));
            CDHelper.SaveMeterReading((ArrayList<Object>) result.get("MeterReadingInfo"));
            CDHelper.SaveWarrantyDetails((ArrayList<Object>) result.get("WarrantyDetails"));
            CDHelper.SaveServiceHistory((ArrayList<Object>) result.get("ServiceOrderHistory"));
            CDHelper.SaveServiceHistoryLines((ArrayList<Object>) result.get("ObjServiceOrderHistorySegment"));
            CDHelper.SaveSegmentTexts((ArrayList<Object>) result.get("ServiceTextEntities"), true);
            CDHelper.SaveLaborLines((ArrayList<Object>) result.get("LaborTasks"));
            CDHelper.SaveServiceOrderOthers((ArrayList<Object>) result.get("Others"));
            CDHelper.SaveServiceOrderInfo((ArrayList<Object>) result.get("ServiceOrderInfo"));
            CDHelper.SaveEquipments((ArrayList<Object>) result.get("EquipmentInfoData"));
        }catch(Exception ex){
            success=false;
        }
        return success;
    }

    private void StartTravel(final Map<Object, Object> serviceOrderMap) {
        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "StartTravel method started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);

        final TravelBO objTravelBO = new TravelBO();
        // These are final because the anonymous AsyncTask below reads them; SOMap and SOSMap feed
        // only the offline travel task, while SO and SOS below feed the travel info.
        final String SOMap, SOSMap, unitMap;
        try {
            if (SessionHelper.isTravelCaptureWorkOrder()) {
                SOMap = serviceOrderMap.get("ServiceOrderNo").toString();
                SOSMap = serviceOrderMap.get("ServiceOrderSegmentNo").toString();
                // A blank UnitNo is replaced by the literal "UNITNUMBER" before it reaches the
                // offline service order.
                unitMap = serviceOrderMap.get("UnitNo").toString().equals("") ? "UNITNUMBER" : serviceOrderMap.get("UnitNo").toString();
            } else {
                // The monthly segment string is split on "|": part 0 is the order number and part
                // 1 the segment, so "A|B" gives "A" and "B". The pipe must stay escaped, since an
                // unescaped | is regex alternation and would split between every character.
                SOMap = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                SOSMap = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                unitMap = "";
            }

            new AsyncTask<Void, Void, Map<Object, Object>>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Map<Object, Object> doInBackground(Void... params) {
                    Map<Object, Object> startedSegmentTask;
                    String lastMileEstimatedStartDateTime = AppConstants.DefaultDateString, lastMileEstimatedEndDateTime = AppConstants.DefaultDateString;
                    String SO = "", SOS = "";

                    // For travel-miles orders the numbers come from the order itself, and
                    // estimated times are copied only for assigned orders. Otherwise the monthly
                    // "miles" segment is used. If either lookup throws, SO and SOS stay "".
                    if (SessionHelper.isTravelMilesWOS) {
                        try {
                            SO = ((Map) serviceOrderMap).get("ServiceOrderNo").toString();
                            SOS = ((Map) serviceOrderMap).get("ServiceOrderSegmentNo").toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
                        }

                        if (AppConstants.IsAssignedOrder(((Map) serviceOrderMap).get("EstimatedStartTime").toString())) {
                            lastMileEstimatedStartDateTime = ((Map) serviceOrderMap).get("EstimatedStartTime").toString();
                            lastMileEstimatedEndDateTime = ((Map) serviceOrderMap).get("EstimatedEndTime").toString();
                        }
                    } else {
                        try {
                            SO = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                            SOS = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                        } catch (Exception e) {
                            e.printStackTrace();
                            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
                        }
                    }

                    Map<Object, Object> travelInfo = AppConstants.CreateTravelInfo(0.00, 0.00, 0, 0.00, 0.00, 0, SO, SOS, lastMileEstimatedStartDateTime, lastMileEstimatedEndDateTime);

                    // Online, the server call gets an empty last-travel map. Offline, the same
                    // travel info is stored locally through CDHelper.
                    if (haveNetworkConnection()) {
                        EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "StartTravel API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                        Map<Object, Object> lastTravelInfo = new HashMap<>();
                        startedSegmentTask = objTravelBO.StartTravel(serviceOrderMap, travelInfo, lastTravelInfo, true, true);
                    } else {
                        Map serviceOrderInfoMap = serviceOrderMap;

                        // With no order map, a travel service order is built from the hours
                        // work-order numbers and default dates.
                        if (serviceOrderMap == null) {
                            serviceOrderInfoMap = AppConstants.CreateTravelServiceOrder(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SOMap, SOSMap, AppConstants.DefaultDateString, AppConstants.DefaultDateString, unitMap);
                        }

                        Map<Object, Object> serviceOrderTaskInfo = AppConstants.CreateTravelTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SOMap, SOSMap, AppConstants.DefaultDateString, AppConstants.DefaultDateString, "0", travelInfo);

                        // When the employee is clocked in under another company, clock out and
                        // back in first, so that the offline travel start is recorded after the
                        // switch.
                        if (!SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInCompany").equals((SessionHelper.getCredentials().getCompany()))) {
                            CDHelper.ClockOutClockIn(new Date(), false);
                        }

                        startedSegmentTask = CDHelper.StartTravel(serviceOrderInfoMap, serviceOrderTaskInfo, new Date(), false);
                    }
                    return startedSegmentTask;
                }

                @Override
                protected void onPostExecute(Map<Object, Object> startedSegmentTask) {
                    // The progress indicator is hidden before any alert, so the alert is not left
                    // behind it.
                    hide();
                    if (objTravelBO.ErrorText != null && !objTravelBO.ErrorText.equals("")) {
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, objTravelBO.ErrorText), null);
                        EETLog.error(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), objTravelBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                    } else {
                        RefreshData();
                        // The bell icon is refreshed only for a non-null, assigned order whose
                        // Action is still Unactioned.
                        if (serviceOrderMap != null && AppConstants.IsAssignedOrder(((Map) serviceOrderMap).get("EstimatedStartTime").toString()) && ((Map)serviceOrderMap).get("Action").toString().equals(AppConstants.EmployeeAction.Unactioned.toString())) {
                            UpdateBellIcon(false,false);
                        }
                    }

                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
        }
    }

}
