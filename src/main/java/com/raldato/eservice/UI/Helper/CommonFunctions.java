/*
 * Registers the device for push messages and sends the resulting token to the server for the
 * logged-in employee. GenerateAndSaveToken does the work off the main thread and calls
 * sendRegistrationToServer only when a logged-in employee with data exists.
 */
package com.raldato.eservice.UI.Helper;

import android.content.Context;
import android.os.AsyncTask;

import com.raldato.eservice.BusinessObjects.EmployeeBO;
import com.raldato.eservice.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class CommonFunctions {
    public void GenerateAndSaveToken(final Context context){
        // An AsyncTask keeps the blocking registration calls off the UI thread. An IOException is
        // printed and ends the work, so no token is sent.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                String token = null;
                try {
                    InstanceID instanceID = InstanceID.getInstance(context);
                    String senderId = context.getResources().getString(R.string.gcm_defaultSenderId);
                    if(SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData!= null )  {
                        instanceID.getToken(senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE);
                        token = GoogleCloudMessaging.getInstance(context).register(senderId);
                        sendRegistrationToServer(token);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }
    private void sendRegistrationToServer(String token){
        try{
            EmployeeBO employeeBO = new EmployeeBO();
            // Boolean.valueOf gives true only for the text true in any letter case, so the server
            // receives 1 for technicians and 0 otherwise.
            boolean isTechnician = Boolean.valueOf(SessionHelper.getCredentials().getTechnicianBool());
            SessionHelper.LoggedInEmployee.EmployeeData.get("MappedCompaniesServiceCenters");
            // Any exception, such as a missing EmployeeNo value, is caught and printed, so a
            // failed save does not reach the background task.
            employeeBO.SaveTokenKey(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString(), CDHelper.getUserCompanies(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString()), token, (isTechnician) ? 1 : 0, "", "", "");
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
