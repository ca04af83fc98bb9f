package com.raldato.eservice.UI.Activities;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;

import com.raldato.eservice.BusinessObjects.CommunicationBO;
import com.raldato.eservice.BusinessObjects.EquipmentBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.video_chat.model.VideoChatHistory;
import com.raldato.eservice.UI.video_chat.model.VideoChatHistoryDetails;
import com.raldato.eservice.UI.video_chat.model.VideoChatUser;
import com.raldato.eservice.UI.video_chat.model.VideoChatUserDetails;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AssignedOrderDetails extends BaseActivity{

    /** Declarations **/
    Map<Object,Object> serviceorder;
    Button btnServiceRequestDetails;
    /** VideoChat Related declarations **/
    VideoChatHistory videoChatHistory;
    VideoChatUser videoChatUser;
    /** RFQ flags **/
    private boolean eServiceSendSmS = false;
    private boolean SendSMS = false;
    private boolean SendEmail = false;
    private boolean newSendSMS = false;
    private boolean newSendEmail = false;

    @Override
    protected boolean useToolbar() {
        return false;
    }
    /** To get the Vidochat History Service **/
    private class getVideoChatHistoryService extends AsyncTask<String, String, ArrayList<Map<Object,Object>>> {

        /**
         * Each task owns a fresh BO, so ErrorText reflects only this call.
         */
        final CommunicationBO communicationBO;
        public getVideoChatHistoryService(){
            communicationBO = new CommunicationBO();
        }

        @Override
        protected void onPreExecute() {
            AssignedOrderDetails.this.show();
        }

        @Override
        protected ArrayList<Map<Object,Object>> doInBackground(String... params) {
            ArrayList<Map<Object,Object>> historytMap = null;
            try {
                // Requests the first page of AppConstants.VideoChatPageSize entries for the
                // logged-in employee.
                historytMap = (communicationBO.getHistoryForVideoChat(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim(),1,AppConstants.VideoChatPageSize));
                Log.e("","");
            } catch (Exception e) {
                // A null result tells onPostExecute to skip building the history.
                historytMap = null;
                e.printStackTrace();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
            return historytMap;
        }

        @Override
        protected void onPostExecute(ArrayList<Map<Object,Object>> historytMap) {
            try{
                // Re-enabled first, before anything that can throw, so the button never stays
                // disabled.
                btnServiceRequestDetails.setEnabled(true);
                if ((communicationBO.ErrorText == null || communicationBO.ErrorText.equals("")) && historytMap != null) {
                    // A new object is created on any successful call. Details are attached only
                    // when at least one row came back.
                    videoChatHistory = new VideoChatHistory();
                    if (historytMap != null && historytMap.size() > 0) {
                        ArrayList<VideoChatHistoryDetails> videoChatHistoryListDetails = new ArrayList<VideoChatHistoryDetails>();
                        for (int i = 0; i < historytMap.size(); i++) {
                            VideoChatHistoryDetails vchd = new VideoChatHistoryDetails();
                            Map<Object, Object> one = historytMap.get(i);
                            // Every key must be present in every row; a missing one throws here.
                            // The details are set only after the whole loop, so one bad row drops
                            // the entire list.
                            vchd.setClockedIn(Boolean.valueOf(one.get("IsClockedIn").toString().trim()));
                            vchd.setLoggedIn(Boolean.valueOf(one.get("IsLoggedIn").toString().trim()));
                            vchd.setStatus(one.get("Status").toString().trim());
                            vchd.setCallerEmployeeName(one.get("CallerEmployeeName").toString().trim());
                            vchd.setReceiverEmployeeName(one.get("ReceiverEmployeeName").toString().trim());
                            vchd.setCallerEmployeeCode(one.get("CallerEmployeeCode").toString().trim());
                            vchd.setReceiverEmployeeCode(one.get("ReceiverEmployeeCode").toString().trim());
                            vchd.setNoofRecords(one.get("NoofRecords").toString().trim());
                            vchd.setCompany(one.get("Company").toString().trim());
                            vchd.setStartTime(one.get("StartTime").toString().trim());
                            vchd.setEndTime(one.get("EndTime").toString().trim());
                            vchd.setDuration(one.get("Duration").toString().trim());
                            videoChatHistoryListDetails.add(vchd);
                        }
                        if (videoChatHistoryListDetails.size() > 0) {
                            videoChatHistory.setVideoChatHistoryDetails(videoChatHistoryListDetails);
                        }
                    }
                    Log.e("", "");
                }
                // Pairs with show() in onPreExecute. The catch path below also calls it so the
                // progress indicator never stays up.
                hide();
            }catch(Exception e){
                e.printStackTrace();
                hide();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
            try{
                // Runs whether or not the history loaded. videoChatHistory keeps its earlier
                // value, initially null, when the call failed, and has no details when the list
                // was empty or a row failed to parse.
                callVideoChatList();
            }catch (Exception e){
                e.printStackTrace();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
        }
    }
    /** To get the Vidochat Users Service **/
    private class getVideoChatUsersService extends AsyncTask<String, String, ArrayList<Map<Object,Object>>> {

        final CommunicationBO communicationBO;
        public getVideoChatUsersService(){
            communicationBO = new CommunicationBO();
        }

        @Override
        protected void onPreExecute() {
            AssignedOrderDetails.this.show();
        }

        @Override
        protected ArrayList<Map<Object,Object>> doInBackground(String... params) {
            ArrayList<Map<Object,Object>> userListMap = null;
            try {

                // serviceorder must hold Company, ServiceOrderNo, ServiceOrderSegmentNo and
                // ServiceCenter. A missing one throws, the task returns null, and no user list is
                // built.
                userListMap = (communicationBO.getUsersForVideoChat(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim(), serviceorder.get("Company").toString(),serviceorder.get("ServiceOrderNo").toString(),serviceorder.get("ServiceOrderSegmentNo").toString(),serviceorder.get("ServiceCenter").toString(), SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeForeman").toString().trim()));

                Log.e("","");
            } catch (Exception e) {
                userListMap = null;
                e.printStackTrace();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
            return userListMap;
        }

        @Override
        protected void onPostExecute(ArrayList<Map<Object,Object>> userListMap) {
            try{
                btnServiceRequestDetails.setEnabled(true);
                if ((communicationBO.ErrorText == null || communicationBO.ErrorText.equals("")) && userListMap != null) {
                    videoChatUser = new VideoChatUser();
                    if(userListMap != null && userListMap.size() > 0){
                        ArrayList<VideoChatUserDetails> videoChatUserListDetails = new ArrayList<VideoChatUserDetails>();
                        for(int j = 0;j < userListMap.size(); j++){
                            VideoChatUserDetails vccd = new VideoChatUserDetails();
                            Map<Object,Object> one = userListMap.get(j);
                            vccd.setIsClockedIn(Boolean.valueOf(one.get("IsClockedIn").toString().trim()));
                            vccd.setIsLoggedIn(Boolean.valueOf(one.get("IsLoggedIn").toString().trim()));
                            vccd.setCompany(one.get("Company").toString().trim());
                            vccd.setEmployeeCode(one.get("EmployeeCode").toString().trim());
                            vccd.setEmployeeName(one.get("EmployeeName").toString().trim());
                            videoChatUserListDetails.add(vccd);
                        }
                        if(videoChatUserListDetails.size() > 0){
                            videoChatUser.setVideoChatUserDetails(videoChatUserListDetails);
                        }
                    }
                    Log.e("","");
                }
                hide();
            }catch(Exception e){
                e.printStackTrace();
                hide();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
            try{
                // The tasks run in a chain: users, then history, then callVideoChatList. This call
                // sits in its own try so the chain continues even when the user list failed or
                // threw while parsing.
                new getVideoChatHistoryService().execute();
            }catch (Exception e){
                e.printStackTrace();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
        }
    }
    //Get Service request settings
    /** To get Service Quote Request Service **/
    private class HitRFQWebService extends AsyncTask<String, String, HashMap<Object, Object>> {
        final EquipmentBO equipmentBO;

        public HitRFQWebService() {
            equipmentBO = new EquipmentBO();
        }

        @Override
        protected void onPreExecute() {
            AssignedOrderDetails.this.show();
        }

        @Override
        protected HashMap<Object, Object> doInBackground(String... params) {
            HashMap<Object, Object> result;
            try {
                result = (HashMap<Object, Object>) equipmentBO.getServiceQuoteRequestSettings(SessionHelper.getCredentials().getEmployeeNo());
            } catch (Exception e) {
                result = null;
                e.printStackTrace();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
            return result;
        }

        @Override
        protected void onPostExecute(HashMap<Object, Object> mapResult) {
            try {
                btnServiceRequestDetails.setEnabled(true);
                // A BO error takes precedence over any returned result.
                if (equipmentBO.ErrorText != null && !equipmentBO.ErrorText.equals("")) {
                    UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, equipmentBO.ErrorText), null);
                } else {
                    if (mapResult == null) {
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, getString(R.string.somethingwrong), null);
                    } else {
                        // A missing or empty-string response is treated as a failure.
                        if (mapResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse)) != null && !mapResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse)).equals("")) {
                            HashMap objNotificationResponse;
                            // The notification response comes either as a single map or as a list
                            // of rows. The list form only sets the four flags and leaves
                            // objNotificationResponse empty, so the Error check below finds
                            // nothing and openServiceQuoteRequest receives an empty map.
                            if (mapResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse)) instanceof HashMap<?, ?>) {
                                objNotificationResponse = (HashMap) mapResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse));
                            } else {
                                objNotificationResponse = new HashMap<Object, Object>();
                                ArrayList<Map<Object,Object>> arrayObj = (ArrayList<Map<Object,Object>>) mapResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse));
                                if (arrayObj != null && arrayObj.size() > 0) {
                                    for (int i = 0; i < arrayObj.size(); i++) {
                                        // Each row is matched on type (SendSMS or SendEmail) and
                                        // template type (New or Existing), ignoring case.
                                        // Unmatched rows are skipped, and a later matching row
                                        // overwrites an earlier one. A null or non-String type or
                                        // template value throws and ends in the generic error
                                        // alert.
                                        if (((String) arrayObj.get(i).get(getResources().getString(R.string.typekey))).equalsIgnoreCase("SendSMS") && ((String) arrayObj.get(i).get(getResources().getString(R.string.templateTypekey))).equalsIgnoreCase("New")) {
                                            // Boolean.valueOf is true only for "true" in any case;
                                            // any other text, or null, gives false.
                                            newSendSMS = Boolean.valueOf((String) arrayObj.get(i).get(getResources().getString(R.string.statuskey)));
                                        } else if (((String) arrayObj.get(i).get(getResources().getString(R.string.typekey))).equalsIgnoreCase("SendEmail") && ((String) arrayObj.get(i).get(getResources().getString(R.string.templateTypekey))).equalsIgnoreCase("New")) {
                                            newSendEmail = Boolean.valueOf((String) arrayObj.get(i).get(getResources().getString(R.string.statuskey)));
                                        } else if (((String) arrayObj.get(i).get(getResources().getString(R.string.typekey))).equalsIgnoreCase("SendSMS") && ((String) arrayObj.get(i).get(getResources().getString(R.string.templateTypekey))).equalsIgnoreCase("Existing")) {
                                            SendSMS= Boolean.valueOf((String) arrayObj.get(i).get(getResources().getString(R.string.statuskey)));
                                        } else if (((String) arrayObj.get(i).get(getResources().getString(R.string.typekey))).equalsIgnoreCase("SendEmail") && ((String) arrayObj.get(i).get(getResources().getString(R.string.templateTypekey))).equalsIgnoreCase("Existing")) {
                                            SendEmail = Boolean.valueOf((String) arrayObj.get(i).get(getResources().getString(R.string.statuskey)));
                                        }
                                    }
                                }
                            }
                            // A blank or absent SendSmS setting leaves eServiceSendSmS at its
                            // current value.
                            if (SessionHelper.currentSettings.Settings.containsKey("SendSmS")) {
                                String strSMS = SessionHelper.currentSettings.Settings.get("SendSmS").toString().trim();
                                if (strSMS != null && !strSMS.equalsIgnoreCase("")) {
                                    eServiceSendSmS = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("SendSmS").toString().trim());
                                }
                            }
                            // An Error entry in the map form blocks the request, and its text is
                            // shown as-is.
                            if (objNotificationResponse.containsKey("Error")) {
                                String strError = (String) objNotificationResponse.get("Error");
                                UIHelper.showErrorAlert(AssignedOrderDetails.this, strError, null);
                            } else {
                                EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Service Quote Request Flags \neServiceTech SEND SMS --> " + eServiceSendSmS + "\neScheduler SEND NEW SMS --> " + newSendSMS + "\neScheduler SEND EXISTING SMS --> " + SendSMS + "\neScheduler SEND NEW EMAIL --> " + newSendEmail + "\neScheduler SEND EXISTING EMAIL --> " + SendEmail + "\n", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                                // The app-level SMS setting is checked against the four
                                // notification flags. If it is on and all four are off, the "all"
                                // warning shows. If it is off and both email flags are off, the
                                // email warning shows, even when an SMS flag is on. For example,
                                // eServiceSendSmS=false, SendSMS=true, SendEmail=false,
                                // newSendEmail=false gives the email warning, while
                                // eServiceSendSmS=true with SendSMS=true opens the request.
                                if (eServiceSendSmS && !SendSMS && !SendEmail && !newSendSMS && !newSendEmail) {
                                    UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.warning), getResources().getString(R.string.rfq_alert_all), getResources().getString(R.string.ok), null);
                                } else if (!eServiceSendSmS && !SendEmail && !newSendEmail) {
                                    UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.warning), getResources().getString(R.string.rfq_alert_email), getResources().getString(R.string.ok), null);
                                } else {
                                    openServiceQuoteRequest(objNotificationResponse);
                                }
                            }
                        } else {
                            UIHelper.showErrorAlert(AssignedOrderDetails.this, AssignedOrderDetails.this.getString(R.string.somethingwrong), null);
                        }
                    }
                }
                hide();
            } catch (Exception e) {
                // The alert is shown before hide(), so any throw in the branches above ends here
                // with the generic message.
                UIHelper.showErrorAlert(AssignedOrderDetails.this, AssignedOrderDetails.this.getString(R.string.somethingwrong), null);
                e.printStackTrace();
                hide();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
        }
    }
}
