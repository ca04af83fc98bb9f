package com.raldato.eservice.UI.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.Map;

/**
 * Activity showing an assigned service order's details. Views are bound in InitializeControls, and
 * three local broadcasts refresh the whole screen, the part count or the other-items count.
 */
public class AssignedOrderDetails extends BaseActivity {

    /**
     * All view fields stay null until InitializeControls runs, so ApplyStyles and
     * TransactionModeChanges must not be called before it.
     */
    TextView txtTitle,
            txtServiceOrderNo,
            txtServiceOrderStatus,
            txtCustomerName,
            txtWorksiteAddress,
            txtEstimatedStartTime,
            txtEstimatedEndTime,
            txtPromiseDate,
            txtJobDescription,
            txtPercentage,
            txtNoTaskMessage,
            asdServiceStatus,
            txtTaskCount,
            txtPartCount,
            txtSerialNo,
            txtModelDescription,
            txtOtherCount,
            txtComponentDescription,
            txtSegmentDescription;

    ScrollView scrlView;

    Button btnBack,
            btnStart,
            btnStop,
            btnAccept,
            btnReject,
            btnRelease,
            btnComplete,
            btnTasks,
            btnParts,
            btnOthers,
            btnServiceRequestDetails,
            btnForms,
            btnVideoChat,
            btnWorksite,
            btnSegmentText,
            btnSegmentDetails,
            btnEquipmentDetails,
            btnSignOff,
            btnEInspection,
            btnBeginTravel,
            btnEndTravel,
            btnDocumentManagement;

    ProgressBar circularProgressbar;

    RelativeLayout rlUpdateProgress;

    LinearLayout asdllSO, llTravelButtons, llAlarmCodes,llRedAlarmCode, llYellowAlarmCode, llGreenAlarmCode;

    TextView txtRedAlarmCode, txtYelloAlarmCode, txtGreenAlarmCode;

    View asdHorizontalLine3,
            asdHorizontalLine9,
            asdHorizontalLine11,
            asdHorizontalLine12,
            asdHorizontalLine7,
            vGreyCircle,
            asdHorizontalLine10,
            imgTravelIcon;

    FrameLayout flPart, flOthers;

    private AppCompatImageView imgAddSegment, imgDownload;

    /**
     * Read by InitializeControls, so it must be set before that call. Left as the empty string, it
     * never matches AllOrderListCaller and the download icon stays hidden.
     */
    String caller = "";

    /**
     * Runs on the "RefreshServiceOrderDetails" local broadcast and reloads the full screen.
     */
    private final BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshData();
        }
    };

    /**
     * Runs on "RefreshServiceOrderPartsCount" and updates only the part count, not the whole
     * screen.
     */
    private final BroadcastReceiver onPartCountChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshPartsCount();
        }
    };

    /**
     * Runs on "RefreshServiceOrderOthersCount" and updates only the other-items count.
     */
    private final BroadcastReceiver onOtherCountChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshOthersCount();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Senders must use these action strings exactly, since the filter matches on the action
        // only. Registration happens on every resume, so broadcasts are received only while this
        // activity has been resumed at least once.
        IntentFilter filter = new IntentFilter("RefreshServiceOrderDetails");
        LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, filter);
        IntentFilter filter1 = new IntentFilter("RefreshServiceOrderPartsCount");
        LocalBroadcastManager.getInstance(this).registerReceiver(onPartCountChanged, filter1);
        IntentFilter filter2 = new IntentFilter("RefreshServiceOrderOthersCount");
        LocalBroadcastManager.getInstance(this).registerReceiver(onOtherCountChanged, filter2);
    }

    @Override
    public void NetworkStatusChanged() {
        // Sync is attempted only with a connection and at least one pending offline transaction or
        // offline segment text. With nothing queued, a network change does nothing.
        if (haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size()>0)) {
            // The sync is posted 100 ms later on the looper of the thread that called this method,
            // rather than run inline in the status callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SyncOfflineTransactions(null);
                }
            }, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only successful results that carry data are handled; a cancelled or empty result is
            // ignored.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    switch (requestCode) {
                        case 1:
                            // The extra is read as an ArrayList of Maps and only the first entry
                            // is used. An empty list, missing extras or a missing SegmentID
                            // throws, and the catch below logs it without rethrowing.
                            if (data.getExtras().get("lastactivityperformed") != null) {
                                Map mapLastActivity = ((ArrayList<Map>) data.getExtras().get("lastactivityperformed")).get(0);
                                // Lunch and travel segments never show the last-activity popup;
                                // any other segment does.
                                if (!mapLastActivity.get("SegmentID").equals(AppConstants.LunchSegmentID) && !mapLastActivity.get("SegmentID").equals(AppConstants.TravelSegmentID))
                                    UIHelper.ShowLastActivityPerformedPopup(AssignedOrderDetails.this, mapLastActivity);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Every failure while handling the result is logged at ERROR level with HIGH severity
            // and then swallowed, so the activity keeps running.
            String errorMessage = LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString());
            EETLog.error(this, errorMessage, AppConstants.EX);
        }
    }

    private void InitializeControls() {
        // findViewById only finds these views after the content view has been set, otherwise every
        // field here ends up null.
        btnBack = findViewById(R.id.asdbtnBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtServiceOrderNo = findViewById(R.id.asdServiceOrderNo);
        txtServiceOrderStatus = findViewById(R.id.asdServiceOrderStatus);
        txtCustomerName = findViewById(R.id.asdCustomerName);
        txtWorksiteAddress = findViewById(R.id.asdWorksiteAddress);
        txtEstimatedStartTime = findViewById(R.id.asdEstStartTime);
        txtEstimatedEndTime = findViewById(R.id.asdEstEndTime);
        txtPromiseDate = findViewById(R.id.asdPromisedDate);
        txtJobDescription = findViewById(R.id.asdJobDescritption);
        txtComponentDescription = findViewById(R.id.asdComponentDescritption);
        txtModelDescription = findViewById(R.id.asdModelDescritption);
        btnStart = findViewById(R.id.asdbtnStart);
        btnStop = findViewById(R.id.asdbtnStop);
        btnAccept = findViewById(R.id.asdbtnAccept);
        btnReject = findViewById(R.id.asdbtnReject);
        btnRelease = findViewById(R.id.asdbtnRelease);
        btnComplete = findViewById(R.id.asdbtnComplete);
        btnTasks = findViewById(R.id.asdbtnTasks);
        btnParts = findViewById(R.id.asdbtnParts);
        btnOthers = findViewById(R.id.btnOthers);
        btnServiceRequestDetails = findViewById(R.id.asdbtnServiceRequestDetails);
        btnForms = findViewById(R.id.asdbtnForms);
        btnVideoChat = findViewById(R.id.btnVideoChat);
        btnWorksite = findViewById(R.id.asdbtnWorksite);
        btnSegmentText = findViewById(R.id.asdbtnSegmentText);
        btnEquipmentDetails = findViewById(R.id.asdbtnEquipmentDetails);
        btnSignOff = findViewById(R.id.asdbtnSignOff);
        btnEInspection = findViewById(R.id.asdbtnEInspection);
        asdHorizontalLine3 = findViewById(R.id.asdHorizontalLine3);
        asdHorizontalLine9 = findViewById(R.id.asdHorizontalLine9);
        asdHorizontalLine11 = findViewById(R.id.asdHorizontalLine11);
        asdHorizontalLine12 = findViewById(R.id.asdHorizontalLine12);
        asdHorizontalLine7 = findViewById(R.id.asdHorizontalLine7);
        btnDocumentManagement = findViewById(R.id.btnDocumentManagement);
        scrlView = findViewById(R.id.scrlView);
        txtNoTaskMessage = findViewById(R.id.txtNoTaskMessage);
        txtPercentage = findViewById(R.id.txtPercentage);
        circularProgressbar = findViewById(R.id.circularProgressbar);
        rlUpdateProgress = findViewById(R.id.rlUpdateProgress);
        asdllSO = findViewById(R.id.asdllSO);
        asdServiceStatus = findViewById(R.id.asdServiceStatus);
        btnBeginTravel = findViewById(R.id.btnBeginTravel);
        btnEndTravel = findViewById(R.id.btnEndTravel);
        llTravelButtons = findViewById(R.id.llTravelButtons);
        txtTaskCount = findViewById(R.id.txtTaskCount);
        txtPartCount = findViewById(R.id.txtPartCount);
        txtSerialNo = findViewById(R.id.txtSerialNo);
        txtOtherCount = findViewById(R.id.txtOtherCount);
        asdHorizontalLine10 = findViewById(R.id.asdHorizontalLine10);
        flPart = findViewById(R.id.flPart);
        flOthers = findViewById(R.id.flOthers);
        imgTravelIcon = findViewById(R.id.imgTravelIcon);
        txtSegmentDescription = findViewById(R.id.txtSegmentDescription);
        btnSegmentDetails = findViewById(R.id.asdbtnSegmentDetails);
        imgAddSegment = findViewById(R.id.img_add_segment);
        imgDownload = findViewById(R.id.img_download);
        txtRedAlarmCode =  findViewById(R.id.txtRedAlarmCode);
        txtYelloAlarmCode =  findViewById(R.id.txtYelloAlarmCode);
        txtGreenAlarmCode =  findViewById(R.id.txtGreenAlarmCode);
        llAlarmCodes = findViewById(R.id.llAlarmCodes);
        llRedAlarmCode = findViewById(R.id.llRedAlarmCode);
        llYellowAlarmCode = findViewById(R.id.llYellowAlarmCode);
        llGreenAlarmCode = findViewById(R.id.llGreenAlarmCode);

        vGreyCircle = findViewById(R.id.vGreyCircle);

        // The download icon is shown only when opened from the all-order list. Outside mobile view
        // it stays visible but is disabled and dimmed to half opacity.
        if (caller.equalsIgnoreCase(AppConstants.AllOrderListCaller)) {
            imgDownload.setVisibility(View.VISIBLE);
            if (SessionHelper.IsMobileView()) {
                imgDownload.setEnabled(true);
                imgDownload.setAlpha(1f);
            } else {
                imgDownload.setEnabled(false);
                imgDownload.setAlpha(0.5f);
            }
        } else {
            imgDownload.setVisibility(View.GONE);
        }

        // The document management button and its divider line are always shown or hidden together.
        if (getDocManagementTabVisible()) {
            btnDocumentManagement.setVisibility(View.VISIBLE);
            asdHorizontalLine7.setVisibility(View.VISIBLE);
        } else {
            btnDocumentManagement.setVisibility(View.GONE);
            asdHorizontalLine7.setVisibility(View.GONE);
        }

        // Only these five action buttons get the extra margin; btnStop and the travel buttons keep
        // their layout.
        if (AppConstants.CULTURE_ID == 5) {
            setMarginToView(btnStart);
            setMarginToView(btnAccept);
            setMarginToView(btnReject);
            setMarginToView(btnRelease);
            setMarginToView(btnComplete);
        }
    }

    /**
     * Needs the fields bound by InitializeControls. Each action button's background comes from
     * GetColorID for its matching employee action.
     */
    private void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtServiceOrderNo.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtServiceOrderStatus.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtCustomerName.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtWorksiteAddress.setTypeface(tf_HELVETICA_45_LIGHT);
        btnStart.setTypeface(tf_HELVETICA_45_LIGHT);
        ChangeButtonBackgroundColor(btnStart, GetColorID(AppConstants.EmployeeAction.Started.toString()));
        btnStop.setTypeface(tf_HELVETICA_45_LIGHT);
        ChangeButtonBackgroundColor(btnStop, GetColorID(AppConstants.EmployeeAction.Stopped.toString()));
        btnAccept.setTypeface(tf_HELVETICA_45_LIGHT);
        ChangeButtonBackgroundColor(btnAccept, GetColorID(AppConstants.EmployeeAction.Accepted.toString()));
        btnReject.setTypeface(tf_HELVETICA_45_LIGHT);
        ChangeButtonBackgroundColor(btnReject, GetColorID(AppConstants.EmployeeAction.Rejected.toString()));
        btnRelease.setTypeface(tf_HELVETICA_45_LIGHT);
        ChangeButtonBackgroundColor(btnRelease, GetColorID(AppConstants.EmployeeAction.Released.toString()));
        btnComplete.setTypeface(tf_HELVETICA_45_LIGHT);
        ChangeButtonBackgroundColor(btnComplete, GetColorID(AppConstants.EmployeeAction.Completed.toString()));
        btnTasks.setTypeface(tf_HELVETICA_45_LIGHT);
        btnParts.setTypeface(tf_HELVETICA_45_LIGHT);
        btnOthers.setTypeface(tf_HELVETICA_45_LIGHT);
        btnServiceRequestDetails.setTypeface(tf_HELVETICA_45_LIGHT);
        btnForms.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSegmentDetails.setTypeface(tf_HELVETICA_45_LIGHT);
        btnEquipmentDetails.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSegmentText.setTypeface(tf_HELVETICA_45_LIGHT);
        btnWorksite.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSignOff.setTypeface(tf_HELVETICA_45_LIGHT);
        btnEInspection.setTypeface(tf_HELVETICA_45_LIGHT);
        btnDocumentManagement.setTypeface(tf_HELVETICA_45_LIGHT);
        // Enables or disables the transaction and travel buttons according to the current
        // mobile-view state. It is called while styling, so the buttons come out in the right
        // state on first display.
        TransactionModeChanges(SessionHelper.IsMobileView());
        txtNoTaskMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtPercentage.setTypeface(tf_HELVETICA_65_MEDIUM);
        btnBeginTravel.setTypeface(tf_HELVETICA_45_LIGHT);
        // Begin travel reuses the Started colour and end travel the Stopped colour, so travel
        // buttons match the start and stop buttons.
        ChangeButtonBackgroundColor(btnBeginTravel, GetColorID(AppConstants.EmployeeAction.Started.toString()));
        btnEndTravel.setTypeface(tf_HELVETICA_45_LIGHT);
        ChangeButtonBackgroundColor(btnEndTravel, GetColorID(AppConstants.EmployeeAction.Stopped.toString()));
        txtTaskCount.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtPartCount.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtOtherCount.setTypeface(tf_HELVETICA_65_MEDIUM);
        asdServiceStatus.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtRedAlarmCode.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtYelloAlarmCode.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtGreenAlarmCode.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
    }

    /*
     * Dims and disables the transaction buttons when not in mobile view;
     * enables them in mobile view.
     * */
    public void TransactionModeChanges(boolean value) {
        // Dimming is applied only when value is false; the enabled state below is set for all
        // eight buttons in both cases.
        if (!value) {
            btnAccept.setAlpha(0.5f);
            btnReject.setAlpha(0.5f);
            btnStart.setAlpha(0.5f);
            btnStop.setAlpha(0.5f);
            btnComplete.setAlpha(0.5f);
            btnRelease.setAlpha(0.5f);
            btnBeginTravel.setAlpha(0.5f);
            btnEndTravel.setAlpha(0.5f);
        }

        btnAccept.setEnabled(value);
        btnReject.setEnabled(value);
        btnStart.setEnabled(value);
        btnStop.setEnabled(value);
        btnComplete.setEnabled(value);
        btnRelease.setEnabled(value);
        btnBeginTravel.setEnabled(value);
        btnEndTravel.setEnabled(value);
    }

}
