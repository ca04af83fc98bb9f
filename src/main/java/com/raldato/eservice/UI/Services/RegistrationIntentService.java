package com.raldato.eservice.UI.Services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.raldato.eservice.BusinessObjects.EmployeeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

/**
 * Registers this device for push messages: fetches the device token for the app's sender id and
 * saves it for the logged-in employee and his companies (EmployeeBO.SaveTokenKey). Started after
 * log in and on every token refresh; without a logged-in employee it does nothing.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (SessionHelper.LoggedInEmployee == null || SessionHelper.LoggedInEmployee.EmployeeData == null
                    || !AppConstants.haveNetworkConnection(this)) {
                return;
            }
            String senderId = getResources().getString(R.string.gcm_defaultSenderId);
            String token = InstanceID.getInstance(this).getToken(senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE);
            Log.d(TAG, "Device token: " + token);

            String employeeNo = SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString();
            // The technician flag is passed as 1 or 0, as CommonFunctions does.
            boolean isTechnician = Boolean.valueOf(SessionHelper.getCredentials().getTechnicianBool());
            EmployeeBO employeeBO = new EmployeeBO();
            employeeBO.SaveTokenKey(employeeNo, CDHelper.getUserCompanies(employeeNo), token, isTechnician ? 1 : 0,
                    Build.MODEL, "Android " + Build.VERSION.RELEASE, "");
            if (employeeBO.ErrorText != null && !employeeBO.ErrorText.equals("")) {
                Log.e(TAG, "SaveTokenKey: " + employeeBO.ErrorText);
            }
        } catch (Exception e) {
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }
}
