package com.raldato.eservice.UI.Activities;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.raldato.eservice.BusinessObjects.EmployeeBO;
import com.raldato.eservice.BusinessObjects.TravelBO;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.Services.GetNotificationCount;
import com.raldato.eservice.UI.Services.LocationService;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Starts travel for the selected task, or for the monthly order when travel is not captured
     * per work order. The order and segment are resolved before the background task runs.
     */
    private void StartTravel(final Map<Object, Object> selectedTask) {

        EETLog.trace(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "StartTravel method started",
                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);

        final TravelBO objTravelBO = new TravelBO();

        try {

            String order = null, segment = null, workOrderUnit = "";
            if (SessionHelper.isTravelCaptureWorkOrder()) {
                order = selectedTask.get("ServiceOrderNo").toString();
                segment = selectedTask.get("ServiceOrderSegmentNo").toString();
                // An empty unit number is replaced with "UNITNUMBER".
                workOrderUnit = selectedTask.get("UnitNo").toString().equals("") ? "UNITNUMBER" : selectedTask.get("UnitNo").toString();
            } else {
                // The session value is split on "|" into order and segment, for example "1234|01"
                // gives order "1234" and segment "01". A value without "|" throws at index 1, the
                // outer catch logs it, and no travel is started.
                order = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                segment = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
            }

            // These final copies let the background task use values resolved before it starts.
            final String finalSegment = segment, finalOrder = order;
            final String finalWorkOrderUnit = workOrderUnit;
            new AsyncTask<Void, Void, Map<Object, Object>>()
            {
                @Override
                protected void onPreExecute()
                {
                    // show() here and hide() in onPostExecute bracket the whole start-travel call.
                    show();
                }

                @Override
                protected Map<Object, Object> doInBackground(Void... voids)
                {
                    String estimatedStartTime = AppConstants.DefaultDateString, estimatedEndTime = AppConstants.DefaultDateString;
                    String serviceOrder = "", serviceOrderSegment = "";
                    // The travel order comes either from the selected task or from the monthly
                    // "miles" order. If reading it fails, the empty strings are kept and travel is
                    // still created with them.
                    if(SessionHelper.isTravelMilesWOS)
                    {
                        try
                        {
                            serviceOrder = selectedTask.get("ServiceOrderNo").toString();
                            serviceOrderSegment = selectedTask.get("ServiceOrderSegmentNo").toString();
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                            EETLog.error(BaseActivity.this,LogConstants.logDetails(ex,LogConstants.LOG_LEVEL.ERROR.toString(),
                                    LogConstants.LOG_SEVERITY.HIGH.toString()),AppConstants.LE);
                        }
                        // Estimated start and end times are copied only for assigned orders.
                        // Otherwise both stay at the default date string.
                        if (AppConstants.IsAssignedOrder( selectedTask.get("EstimatedStartTime").toString()))
                        {
                            estimatedStartTime = selectedTask.get("EstimatedStartTime").toString();
                            estimatedEndTime = selectedTask.get("EstimatedEndTime").toString();
                        }
                    }
                    else
                    {
                        try
                        {
                            serviceOrder = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                            serviceOrderSegment = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                            EETLog.error(BaseActivity.this,LogConstants.logDetails(ex,LogConstants.LOG_LEVEL.ERROR.toString(),
                                    LogConstants.LOG_SEVERITY.HIGH.toString()),AppConstants.LE);
                        }
                    }
                    Map<Object, Object> travelDetails = AppConstants.CreateTravelInfo(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, serviceOrder, serviceOrderSegment, estimatedStartTime, estimatedEndTime);
                    Map<Object, Object> startedTravel;
                    // With a network connection, travel is started through TravelBO, which can set
                    // ErrorText. Without one, it is written locally through CDHelper.
                    if (haveNetworkConnection())
                    {
                        EETLog.trace(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "StartTravel API call started",
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);

                        HashMap<Object, Object> travelParams = new HashMap<Object, Object>();
                        startedTravel = objTravelBO.StartTravel(selectedTask, travelDetails, travelParams, true, true);
                    }
                    else
                    {
                        // Offline: build the service order locally when none was passed in
                        Map travelServiceOrder = selectedTask;
                        // The offline path needs a service order even when no task was passed in,
                        // so one is built from the order, segment and unit captured on the UI
                        // thread.
                        if (travelServiceOrder == null)
                            travelServiceOrder = AppConstants.CreateTravelServiceOrder(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), finalOrder, finalSegment, AppConstants.DefaultDateString, AppConstants.DefaultDateString, finalWorkOrderUnit);
                        Map<Object,Object> travelInfo = AppConstants.CreateTravelTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), finalOrder, finalSegment, AppConstants.DefaultDateString, AppConstants.DefaultDateString, "0", travelDetails);

                        // If the employee is clocked in under a different company than the current
                        // credentials, they are clocked out and back in first, so the offline
                        // travel below is recorded under the current company.
                        if (!SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInCompany").equals(SessionHelper.getCredentials().getCompany()))
                            CDHelper.ClockOutClockIn(new Date(), false);

                        startedTravel = CDHelper.StartTravel(travelServiceOrder, travelInfo, new Date(),false);
                    }
                    return startedTravel;
                }

                @Override
                protected void onPostExecute(Map<Object, Object> parameters)
                {
                    hide();
                    // On an error message the alert is shown, and the screen neither refreshes nor
                    // navigates.
                    if ((objTravelBO.ErrorText != null) && (!objTravelBO.ErrorText.equals("") || !objTravelBO.ErrorText.isEmpty()))
                    {
                        UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this, objTravelBO.ErrorText), null);
                        EETLog.error(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(), objTravelBO.ErrorText,
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);
                    }
                    else
                    {
                        BindData();

                        // The bell icon changes only for an assigned order that is still
                        // unactioned. The null check covers travel started without a task.
                        if ((selectedTask != null) && (AppConstants.IsAssignedOrder( selectedTask.get("EstimatedStartTime").toString())) && (selectedTask.get("Action").toString().equals(AppConstants.EmployeeAction.Unactioned.toString())))
                            UpdateBellIcon(false, false);

                        // Monthly travel capture stays on the current screen. Every other mode
                        // opens AssignedOrders marked as the started-task caller.
                        if (!(SessionHelper.isTravelCaptureMonthly()))
                        {
                            Intent intent = new Intent(BaseActivity.this, AssignedOrders.class);
                            intent.putExtra("caller", AppConstants.StartedTaskCaller);
                            startActivity(intent);
                        }
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(BaseActivity.this,LogConstants.logDetails(e,LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
        }
    }

    /**
     * Empty by default; subclasses override it to react to connectivity changes.
     */
    public void NetworkStatusChanged() {}

    /**
     * Subclasses return false to opt out of the drawer toggle.
     */
    protected boolean useDrawerToggle() {
        return true;
    }

    /**
     * Subclasses return false to opt out of the toolbar.
     */
    protected boolean useToolbar() {
        return true;
    }

    private class logoutUser extends AsyncTask<String, String, String> {

        final EmployeeBO employeeBO = new EmployeeBO();

        @Override
        protected void onPreExecute() {

            BaseActivity.this.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            String errorMessage = null;
            try {
                /** Calling logout methods**/
                errorMessage = employeeBO.Logout();
                Log.e("","");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return errorMessage;
        }

        /**
         * Local cleanup and navigation to Login run whatever Logout returned. The returned message
         * is not checked here.
         */
        @Override
        protected void onPostExecute(String errorMessage) {

            try {
                // This reads the logged-in employee's name, so it has to run before ClearSession
                // below.
                String traceDetails = SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNameWithNo").toString() + " user clicked Logout";
                EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                        traceDetails,LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);


                SessionHelper.ClearSession();
                CDHelper.UpdateUploadStatus();
                CDHelper.deleteSignatureData();

                // LocationService is stopped through the static serviceContext, so that context
                // has to be set by then.
                if (isMyServiceRunning(LocationService.class)) {
                    Intent intent = new Intent(serviceContext, LocationService.class);
                    stopService(intent);
                }
                // Stop the background services on logout
                if(SessionHelper.IsEnableStagingUpload()) {
                    if (isMyServiceRunning(GetNotificationCount.class))
                        AppConstants.scheduleBackgroundtaskDocumetNotifications(BaseActivity.this, false);
                }
                AppConstants.stopDocumnetUploadingProcess(BaseActivity.this, true);

                destroyGeofenceService();
                AppConstants.scheduleBackgroundtask(BaseActivity.this, false);
                Intent intentMyActivity = new Intent(BaseActivity.this, Login.class);
                intentMyActivity.putExtra("caller", AppConstants.LogoutCaller);
                intentMyActivity.putExtra("isFromLogout", true);
                // Clears any activities above Login, so the logged-in screens are not left in the
                // back stack.
                intentMyActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentMyActivity);

                // Ends the whole process after Login has been started.
                Runtime.getRuntime().exit(0);
                BaseActivity.this.finish();

            } catch (Exception e) {
                e.printStackTrace();
                EETLog.error(BaseActivity.this,LogConstants.logDetails(e,LogConstants.LOG_LEVEL.ERROR.toString(),
                        LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }

            BaseActivity.this.hide();
        }
    }

    public interface NetWorkChangeListener {
        void onNetWorkChange();
    }

    private class DBFetchFile extends AsyncTask<Void, Void, ArrayList<Uri>> {
        @Override
        protected void onPreExecute() {

            show();

            // Removes the previous diagnosis folder, so the report holds only the files produced
            // by this run.
            File folder = new File(AppConstants.DiagnosisDirectory);
            if (folder.exists()) {
                AppConstants.deleteRecursive(folder);
            }
        }

        @Override
        protected ArrayList<Uri> doInBackground(Void... voids) {
            ArrayList<Uri> fileList = new ArrayList<>();

            // Copy the local database into the diagnosis folder
            try {

                File folder = new File(AppConstants.DiagnosisDirectory);
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                FileInputStream in = null;
                FileOutputStream out = null;
                // Fixed path to the app's local database file, which is copied as is.
                File currentDB = new File("/data/data/com.raldato.eservice/databases/eService");
                File destFile = new File(AppConstants.DiagnosisDirectory, "eService");

                try {

                    if (currentDB.exists()) {
                        // Any earlier copy is deleted so the new copy starts from an empty file.
                        if (destFile.exists())
                            destFile.delete();

                        in = new FileInputStream(currentDB);
                        out = new FileOutputStream(destFile);

                        byte[] buffer = new byte[1024];
                        int read;
                        // read returns -1 at end of file, so the loop copies in chunks of up to
                        // 1024 bytes until then.
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }

                        out.flush();

                        if (destFile.exists()) {

                            // The authority string must match the FileProvider declared for the
                            // app, or getUriForFile throws.
                            Uri dbFile = FileProvider.getUriForFile(BaseActivity.this, "com.raldato.eservice.provider", destFile);
                            fileList.add(dbFile);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    try {
                        in.close();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Zip the log files into the diagnosis folder
            try {

                File folder = new File(AppConstants.DiagnosisDirectory);
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                File zipFile = new File(AppConstants.DiagnosisDirectory, AppConstants.getZipFileName());

                // The zip URI is added only when zipping reports success and the file exists.
                if (AppConstants.zip(AppConstants.getAllFiles(AppConstants.LogsDirectory), zipFile.getAbsolutePath())) {


                    if (zipFile.exists()) {
                        Uri logFile = FileProvider.getUriForFile(BaseActivity.this, "com.raldato.eservice.provider", zipFile);
                        fileList.add(logFile);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return fileList;
        }

        @Override
        protected void onPostExecute(ArrayList<Uri> fileList) {

            hide();
            try {
                if (fileList != null) {
                    // The diagnosis is sent only when at least one file was collected. An empty
                    // list sends nothing.
                    if (fileList.size() > 0) {
                        sendDiagnosis(fileList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static context used when stopping LocationService on logout.
     */
    public static Context serviceContext;

}
