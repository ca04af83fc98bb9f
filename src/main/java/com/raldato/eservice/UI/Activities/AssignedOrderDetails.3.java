package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.forms.holder.handler.FormsData;
import com.raldato.eservice.UI.video_chat.VideoChatList;
import com.raldato.eservice.UI.video_chat.model.VideoChatHistory;
import com.raldato.eservice.UI.video_chat.model.VideoChatUser;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.ralnono.eforms.misc.constants.ChecklistConstants;
import com.ralnono.eforms.misc.helper.ChecklistDataHelper;
import com.ralnono.eforms.model.base.CheckListTabsModel;
import com.ralnono.eforms.model.get_offline_template_data.GetOfflineTemplateDataReq;
import com.ralnono.eforms.model.get_trans_history_by_user_or_equip.ListTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AssignedOrderDetails extends BaseActivity {

    /**
     * Static, so every instance of this screen shares one index. It is forwarded to the quote
     * request screen as text.
     */
    static int serviceOrderIndex;

    Button btnBack, btnServiceRequestDetails;

    Map<Object, Object> serviceorder;

    VideoChatUser videoChatUser;
    VideoChatHistory videoChatHistory;

    //for ServiceQuoteRequest settings
    private boolean eServiceSendSmS = false;
    /**
     * These start false and are copied into the settings map before every redirect to the quote
     * request screen.
     */
    private boolean SendSMS = false;
    private boolean SendEmail = false;
    private boolean newSendSMS = false;
    private boolean newSendEmail = false;

    /**
     * Requests the checklist template and transaction history for this one order, then clears and
     * resyncs the order's local data. This needs a network connection; without one only an alert
     * is shown and nothing is deleted or downloaded.
     */
    private void syncOfflineData() {
        try {
            //sync only when data connection is available
            if (haveNetworkConnection()) {
                Dialog dialog = UIHelper.showSyncDialog(AssignedOrderDetails.this, getResources().getString(R.string.downloadingdata));
                dialog.show();

                /*Offline Sync Changes starts*/
                FormsData formsData = new FormsData();
                CheckListTabsModel checkListTabsModel = formsData.getChecklistDataModel(AssignedOrderDetails.this);
                ArrayList<GetOfflineTemplateDataReq> tempList = new ArrayList<GetOfflineTemplateDataReq>();
                ArrayList<com.ralnono.eforms.model.get_trans_history_by_user_or_equip.ListTransaction> transactions = new ArrayList<ListTransaction>();
                com.ralnono.eforms.model.get_trans_history_by_user_or_equip.ListTransaction transaction;
                // A missing or empty field falls back to a default. Filter fields become "All",
                // CheckList becomes "0", and Company, order, segment and unit numbers become "".
                // The culture, module, service center and tenant values come from the checklist
                // model, not from the order map.
                GetOfflineTemplateDataReq getOfflineTemplateDataReq = new GetOfflineTemplateDataReq(
                        "0",
                        serviceorder.containsKey("CheckList") && !serviceorder.get("CheckList").equals("") ? serviceorder.get("CheckList").toString() : "0",
                        serviceorder.containsKey("Company") && !serviceorder.get("Company").equals("") ? serviceorder.get("Company").toString() : "",
                        serviceorder.containsKey("JobCode") && !serviceorder.get("JobCode").equals("") ? serviceorder.get("JobCode").toString() : "All",
                        checkListTabsModel.getCultureValue(),
                        serviceorder.containsKey("ManufacturerCode") && !serviceorder.get("ManufacturerCode").equals("") ? serviceorder.get("ManufacturerCode").toString() : "All",
                        checkListTabsModel.getTemplateModuleID(),
                        "All",
                        serviceorder.containsKey("SegmentType") && !serviceorder.get("SegmentType").equals("") ? serviceorder.get("SegmentType").toString() : "All",
                        checkListTabsModel.getServiceCenterKey(),
                        serviceorder.containsKey("ServiceType") && !serviceorder.get("ServiceType").equals("") ? serviceorder.get("ServiceType").toString() : "All",
                        checkListTabsModel.getTenantCode(),
                        serviceorder.containsKey("CustomerCode") && !serviceorder.get("CustomerCode").equals("") ? serviceorder.get("CustomerCode").toString() : "All",
                        serviceorder.containsKey("ModelNo") && !serviceorder.get("ModelNo").equals("") ? serviceorder.get("ModelNo").toString() : "All",
                        serviceorder.containsKey("ServiceOrderNo") && !serviceorder.get("ServiceOrderNo").equals("") ? serviceorder.get("ServiceOrderNo").toString() : "",
                        serviceorder.containsKey("ServiceOrderSegmentNo") && !serviceorder.get("ServiceOrderSegmentNo").equals("") ? serviceorder.get("ServiceOrderSegmentNo").toString() : "",
                        serviceorder.containsKey("UnitNo") && !serviceorder.get("UnitNo").equals("") ? serviceorder.get("UnitNo").toString() : "");
                tempList.add(getOfflineTemplateDataReq);

                ArrayList<String> segments = new ArrayList<String>();
                // The transaction holds a one-element segment list, using the same empty-string
                // fallback as the template request.
                segments.add(serviceorder.containsKey("ServiceOrderSegmentNo") && !serviceorder.get("ServiceOrderSegmentNo").equals("") ? serviceorder.get("ServiceOrderSegmentNo").toString() : "");
                transaction = new ListTransaction(
                        serviceorder.containsKey("ServiceOrderNo") && !serviceorder.get("ServiceOrderNo").equals("") ? serviceorder.get("ServiceOrderNo").toString() : "",
                        segments,
                        "");
                transactions.add(transaction);

                // Clearing before addAll replaces whatever requests the model already held. The
                // download then carries only this order's single template request, and the same
                // applies to the transaction list below.
                if (checkListTabsModel.getOfflineTemplateReq().size() > 0) {
                    checkListTabsModel.getOfflineTemplateReq().clear();
                }
                checkListTabsModel.getOfflineTemplateReq().addAll(tempList);

                Log.e("tempSize", String.valueOf(checkListTabsModel.getOfflineTemplateReq().size()));

                if (checkListTabsModel.getListTransactions().size() > 0) {
                    checkListTabsModel.getListTransactions().clear();
                }
                checkListTabsModel.getListTransactions().addAll(transactions);

                Log.e("tempSize", String.valueOf(checkListTabsModel.getListTransactions().size()));

                // A null or non-numeric offset throws here, before the download starts, and ends
                // in the catch at the bottom of this method.
                ChecklistConstants.INSTANCE.setTimeZoneOffset(Integer.parseInt(Objects.requireNonNull(checkListTabsModel.getTimezoneOffset())));
                ChecklistConstants.INSTANCE.setBASE_URL(Objects.requireNonNull(checkListTabsModel.getBaseURL()));
                ChecklistDataHelper.INSTANCE.downloadDatOfflineHelper(AssignedOrderDetails.this, checkListTabsModel, new com.ralnono.eforms.listener.ICallBackHelper() {
                    @Override
                    public void callBack(Object object) {
                        // The download callback waits 100 ms. The dialog and database work are
                        // then posted to the main thread with runOnUiThread, whichever thread the
                        // runnable runs on.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("offline sync", "done");
                                AssignedOrderDetails.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Local rows for this order are deleted before the full
                                        // resync, and the resync runs only if every delete
                                        // succeeded. Its key joins order and segment with a
                                        // hyphen: ServiceOrderNo "1234" and segment "2" give
                                        // "1234-2". If a delete fails, the dialog is only hidden.
                                        if (DeleteSelectedSOData(serviceorder.get("Company").toString(), serviceorder.get("ServiceOrderNo").toString(), serviceorder.get("ServiceOrderSegmentNo").toString())) {
                                            SynchronizeAllOfflineData(serviceorder.get("ServiceOrderNo").toString() + "-" + serviceorder.get("ServiceOrderSegmentNo").toString(), dialog);
                                        } else {
                                            if (dialog.isShowing())
                                                dialog.hide();
                                        }
                                    }
                                });

                            }
                        }, 100);
                    }
                });
            } else {
                UIHelper.showAlertDialog(
                        AssignedOrderDetails.this,
                        getResources().getString(R.string.nointernet),
                        getResources().getString(R.string.nonetwork),
                        getResources().getString(R.string.ok),
                        null);
            }
            /*Offline Sync Changes end*/
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when all nine deletes finish without throwing. If one throws partway, the
     * tables deleted before it stay cleared and false is returned. Service order info is removed
     * last, after its dependent rows.
     */
    private boolean DeleteSelectedSOData(String company, String SO, String SOS) {
        boolean value = false;
        try {
            CDHelper.DeleteServiceOrderTasks(company, SO, SOS);
            CDHelper.DeleteServiceOrderParts(company, SO, SOS);
            CDHelper.DeleteServiceOrderMeterReading(company, SO, SOS);
            CDHelper.DeleteServiceOrderWarrantyDetails(company, SO, SOS);
            CDHelper.DeleteServiceOrderHistory(company, SO, SOS);
            CDHelper.DeleteServiceOrderServiceHistoryLines(company, SO, SOS);
            CDHelper.DeleteServiceOrderSegmentText(company, SO, SOS);
            CDHelper.DeleteServiceOrderLaborLines(company, SO, SOS);
            CDHelper.DeleteServiceOrderInfo(company, SO, SOS);
            value = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * The message depends on the complete-order flag. Only Yes goes on, calling validateImageCount
     * after 100 ms; No passes null and does nothing.
     */
    public void callReleaseCompleteAllocation() {
        try {

            String confirmationMessage;

            if (SessionHelper.isEnabledCompleteOrderFlag()) {

                confirmationMessage = getResources().getString(R.string.completecnfmmsg_enabledhidecompleteso);

            } else {
                confirmationMessage = getResources().getString(R.string.completecnfmmsg);
            }

            UIHelper.showConfirmationDialog(
                    AssignedOrderDetails.this,
                    getResources().getString(R.string.confirmation),
                    confirmationMessage,
                    getResources().getString(R.string.yes),
                    getResources().getString(R.string.no), new ICallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    validateImageCount();
                                }
                            }, 100);
                        }
                    }, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            //Log Error
            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * The completion release is held back only when isImageCount is "true", ImageCountWarning is
     * non-empty, and the attached file count is below ImageCount. In that case "Restricted" blocks
     * with an alert, "Warning" asks first, and any other text proceeds. Example: ImageCount "3"
     * and NoOfFilesAttached "1" give 1 < 3. "Restricted" then shows the message with $PIC$
     * replaced by 3 and never releases.
     */
    public void validateImageCount() {
        try {
            boolean isImageCount = false;
            try {
                if (SessionHelper.currentSettings.Settings.containsKey("isImageCount")) {
                    String isImageCountStr = SessionHelper.currentSettings.Settings.get("isImageCount").toString().trim();
                    // Boolean.parseBoolean gives true only for "true" in any case; every other
                    // value turns the check off.
                    isImageCount = isImageCountStr == null || isImageCountStr.equalsIgnoreCase("") ? false : Boolean.parseBoolean(isImageCountStr);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                isImageCount = false;
            }

            if (isImageCount) {
                int min_pic = 0;

                try {
                    if (SessionHelper.currentSettings.Settings.containsKey("ImageCount")) {
                        String imgcountstr = SessionHelper.currentSettings.Settings.get("ImageCount").toString().trim();
                        // A non-numeric ImageCount lands in the catch and stays 0. With a minimum
                        // of 0 no count is ever below it, so the release always proceeds.
                        min_pic = imgcountstr == null || imgcountstr.equalsIgnoreCase("") ? 0 : Integer.parseInt(imgcountstr);
                    }
                } catch (Exception e1) {
                    min_pic = 0;
                    e1.printStackTrace();
                    //Log Error
                    EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e1, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }

                String img_warning = "";

                try {
                    if (SessionHelper.currentSettings.Settings.containsKey("ImageCountWarning")) {
                        img_warning = SessionHelper.currentSettings.Settings.get("ImageCountWarning").toString().trim();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    //Log Error
                    EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e1, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }

                if (img_warning == null || img_warning.equalsIgnoreCase("")) {
                    ReleaseCompleteAllocation(true);
                } else {
                    try {
                        int segment_pic_count = 0;
                        //Get total PicCount
                        try {
                            if (serviceorder != null && serviceorder.containsKey("NoOfFilesAttached")) {
                                String segment_pic_count_str = serviceorder.get("NoOfFilesAttached").toString().trim();
                                // If the attached count cannot be parsed it stays 0. With a
                                // positive minimum the restriction or warning then applies.
                                segment_pic_count = segment_pic_count_str == null || segment_pic_count_str.equalsIgnoreCase("") ? 0 : Integer.parseInt(segment_pic_count_str);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            //Log Error
                            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e1, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                        }

                        if (segment_pic_count < min_pic) {
                            // Setting values are compared ignoring case, so "restricted" and
                            // "RESTRICTED" behave alike.
                            if (img_warning.equalsIgnoreCase("Restricted")) {
                                String message = getResources().getString(R.string.restrictedMsg).replace("$PIC$", String.valueOf(min_pic));
                                UIHelper.showAlertDialog(
                                        AssignedOrderDetails.this,
                                        getResources().getString(R.string.information),
                                        message,
                                        getResources().getString(R.string.ok),
                                        null);
                            } else if (img_warning.equalsIgnoreCase("Warning")) {
                                String message = getResources().getString(R.string.warningMsg).replace("$PIC$", String.valueOf(min_pic));
                                UIHelper.showConfirmationDialog(
                                        AssignedOrderDetails.this,
                                        getResources().getString(R.string.warning),
                                        message,
                                        getResources().getString(R.string.yes),
                                        getResources().getString(R.string.no), new ICallBackHelper() {
                                            @Override
                                            public void callBack(Object object) {
                                                ReleaseCompleteAllocation(true);
                                            }
                                        }, null);
                            } else {
                                ReleaseCompleteAllocation(true);
                            }
                        } else {
                            ReleaseCompleteAllocation(true);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        //Log Error
                        EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                    }
                }
            } else {
                ReleaseCompleteAllocation(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            //Log Error
            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * The button is disabled before the request starts, so nothing here lets it be tapped again.
     */
    public void getRFQSettings() {
        btnServiceRequestDetails.setEnabled(false);
        new HitRFQWebService().execute();
    }

    public void getVideoChatUsers() {
        new getVideoChatUsersService().execute();
    }

    public void callVideoChatList() {
        try {
            Intent intent = new Intent(AssignedOrderDetails.this, VideoChatList.class);
            intent.putExtra("Users", videoChatUser);
            intent.putExtra("History", videoChatHistory);
            // Company, order number, segment number and service center must be present in the map.
            // A missing key throws here, the activity is not started, and the error is logged.
            intent.putExtra("Company", serviceorder.get("Company").toString());
            intent.putExtra("SO", serviceorder.get("ServiceOrderNo").toString());
            intent.putExtra("SOS", serviceorder.get("ServiceOrderSegmentNo").toString());
            // When AppConstants.IsAssignedOrder accepts the raw value, it is parsed with
            // ServiceDateFormat, passed through GetTimeInUTC and formatted back in the same
            // pattern. Otherwise the raw string is sent unchanged. The end time follows the same
            // rule.
            intent.putExtra("StartTime", (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString())) ? AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(serviceorder.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat), AssignedOrderDetails.this),
                    AppConstants.ServiceDateFormat) : serviceorder.get("EstimatedStartTime").toString());
            intent.putExtra("EndTime", (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedEndTime").toString())) ? AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(serviceorder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat), AssignedOrderDetails.this),
                    AppConstants.ServiceDateFormat) : serviceorder.get("EstimatedEndTime").toString());
            intent.putExtra("ServiceCenter", serviceorder.get("ServiceCenter").toString());
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            //Log Error
            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    public void redirectToRFQ(boolean isForCurrentSOS, HashMap<String, String> mapResult) {
        try {
            Intent intent = new Intent(AssignedOrderDetails.this, ServiceQuoteRequest.class);
            // The index is sent as a String extra, so the receiver must read it with a string
            // getter.
            intent.putExtra("serviceOrderIndex", String.valueOf(AssignedOrderDetails.serviceOrderIndex));
            intent.putExtra("SettingsMap", mapResult);
            intent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
            intent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
            intent.putExtra("IsForCurrentSOS", isForCurrentSOS);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            //Log Error
            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    public void openServiceQuoteRequest(final HashMap<String, String> mapResult) {
        try {
            String confirmationMessage = getResources().getString(R.string.rfqConfirmMsg)
                    .replace("$SO$", AppConstants.ParseNullEmptyString(serviceorder.get("ServiceOrderNo").toString()))
                    .replace("$SOS$", AppConstants.ParseNullEmptyString(serviceorder.get("ServiceOrderSegmentNo").toString()));

            // A three-button dialog. Yes opens the quote request for the current segment and No
            // opens it with isForCurrentSOS false. Cancel has no callback, so nothing happens.
            UIHelper.showConfirmationDialog(
                    AssignedOrderDetails.this,
                    getResources().getString(R.string.confirmation),
                    confirmationMessage,
                    getResources().getString(R.string.yes),
                    getResources().getString(R.string.no),
                    getResources().getString(R.string.cancel),
                    new ICallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The caller's map is changed in place. The five flags are
                                    // written as "true" or "false" strings with their values at
                                    // the moment the 100 ms delay ends.
                                    mapResult.put("eServiceSendSmS", String.valueOf(eServiceSendSmS));
                                    mapResult.put("SendSMS", String.valueOf(SendSMS));
                                    mapResult.put("SendEmail", String.valueOf(SendEmail));
                                    mapResult.put("newSendSMS", String.valueOf(newSendSMS));
                                    mapResult.put("newSendEmail", String.valueOf(newSendEmail));
                                    redirectToRFQ(true, mapResult);
                                }
                            }, 100);
                        }
                    }, new ICallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mapResult.put("eServiceSendSmS", String.valueOf(eServiceSendSmS));
                                    mapResult.put("SendSMS", String.valueOf(SendSMS));
                                    mapResult.put("SendEmail", String.valueOf(SendEmail));
                                    mapResult.put("newSendSMS", String.valueOf(newSendSMS));
                                    mapResult.put("newSendEmail", String.valueOf(newSendEmail));
                                    redirectToRFQ(false, mapResult);
                                }
                            }, 100);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
            //Log Error
            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored while the on-screen back button is invisible, so both ways of
        // leaving the screen follow the same state.
        if (btnBack.getVisibility() == View.INVISIBLE)
            return;

        BackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //Outside mobile view, clock-in and meal break items are disabled
        if (!SessionHelper.IsMobileView()) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getItemId() == R.id.menuclockin || item.getItemId() == R.id.menumealbreak) {
                    item.setEnabled(false);
                    // An alpha of 130 out of 255 dims the disabled icon to about half opacity.
                    item.getIcon().setAlpha(130);

                    super.onPrepareOptionsMenu(menu);
                }
            }
        }
        // Always returns true, so the menu is shown in both mobile and non-mobile views.
        return true;
    }

}
