package com.raldato.eservice.UI.Activities;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.CircularImageView;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Services.location_alert.GeofenceDetectService;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private PopupWindow popupWindow;
    public DrawerLayout fullLayout;
    /**
     * The typeface is resolved when the activity object is created, so PreLoadFontsHelper must
     * have its fonts loaded before any subclass is instantiated.
     */
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    CircularImageView imgProfilePic;
    /**
     * destroyGeofenceService builds its stop intent with this context, so it must be assigned
     * before that method runs.
     */
    public static Context serviceContext;

    private String eService_Pref;
    private NavigationView navigationView;



    /**
     * Menu items are addressed by position, so indexes 1 to 10 must match the order of the
     * navigation menu layout, and reordering that menu moves every rule below onto a different
     * item. A null rights map counts as allowed for meal, assigned orders, all orders and started
     * task, but hides labor, travel time, create SO, add equipment, release/assign segment and AR
     * assist.
     */
    private void CheckAccessRights() {
        //Menu access
        if(SessionHelper.LoggedInEmployee == null || SessionHelper.LoggedInEmployee.EmployeeData ==null) {
            Credentials credentials = CDHelper.getLoginDetails();
            if (credentials != null) {
                SessionHelper.LoggedInEmployee.EmployeeData= AppConstants.JSONStringToMap(credentials.getEmployee());
            }
        }
        if(SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData !=null) {
            // The keys are looked up as written, and their casing is mixed. "createSO" and
            // "releaseAssignSegment" are camel case while the others are lower case.
            Map<Object, Object> startstopmeal = AppConstants.GetAccessRightsDetails("startstopmeal");
            Map<Object, Object> assignOrders = AppConstants.GetAccessRightsDetails("assignedorders");
            Map<Object, Object> allOrders = AppConstants.GetAccessRightsDetails("allorders");
            Map<Object, Object> startedTask = AppConstants.GetAccessRightsDetails("startedtask");
            Map<Object, Object> manageLabor = AppConstants.GetAccessRightsDetails("managelabor");
            Map<Object, Object> travelTimecapture = AppConstants.GetAccessRightsDetails("capturetraveltime");
            Map<Object, Object> approveLabor = AppConstants.GetAccessRightsDetails("approvelabor");
            Map<Object, Object> createSO = AppConstants.GetAccessRightsDetails("createSO");
            Map<Object, Object> addEquipment = AppConstants.GetAccessRightsDetails("addequipment");
            Map<Object, Object> releaseAssignSegment = AppConstants.GetAccessRightsDetails("releaseAssignSegment");
            Map<Object, Object> ArAssist = AppConstants.GetAccessRightsDetails("arassist");

            Menu menu = navigationView.getMenu();
            MenuItem menuItemStartOrstopmeal = menu.getItem(1);
            // A rights map that is present must hold "View" and "Authorize" entries, because a
            // missing entry makes toString throw. Boolean.valueOf is true only for the text "true"
            // in any letter case, so "1" or "yes" counts as denied.
            if (startstopmeal == null || Boolean.valueOf(startstopmeal.get("View").toString())) {
                menuItemStartOrstopmeal.setVisible(true);
                if (startstopmeal == null || (Boolean.valueOf(startstopmeal.get("Authorize").toString()) && SessionHelper.IsMobileView())) {
                    menuItemStartOrstopmeal.setEnabled(true);
                    menuItemStartOrstopmeal.getIcon().setAlpha(255);
                } else {
                    menuItemStartOrstopmeal.setEnabled(false);
                    menuItemStartOrstopmeal.getIcon().setAlpha(110); // dimmed icon for a disabled item
                }
            } else {
                menuItemStartOrstopmeal.setVisible(false);
            }

            MenuItem menuItemTravelTime = menu.getItem(2);
            // Travel time appears only when travel capture is monthly and the rights grant
            // "Authorize". A null rights map hides it.
            if (SessionHelper.isTravelCaptureMonthly() == true && travelTimecapture != null && (Boolean.valueOf(travelTimecapture.get("Authorize").toString()))) {
                menuItemTravelTime.setVisible(true);
                if (SessionHelper.IsMobileView() == true) {
                    menuItemTravelTime.setEnabled(true);
                    menuItemTravelTime.getIcon().setAlpha(255);
                } else {
                    menuItemTravelTime.setEnabled(false);
                    menuItemTravelTime.getIcon().setAlpha(110); // dimmed icon for a disabled item
                }
            } else {
                menuItemTravelTime.setVisible(false);
            }

            MenuItem menuItemAssignedOrders = menu.getItem(3);
            if (assignOrders == null || Boolean.valueOf(assignOrders.get("View").toString())) {
                menuItemAssignedOrders.setVisible(true);
            } else {
                menuItemAssignedOrders.setVisible(false);
            }
            MenuItem menuItemAllOrders = menu.getItem(4);
            if (allOrders == null || Boolean.valueOf(allOrders.get("View").toString())) {
                menuItemAllOrders.setVisible(true);
            } else {
                menuItemAllOrders.setVisible(false);
                menuItemAllOrders.getIcon().setAlpha(255);
            }

            MenuItem menuItemStartedTask = menu.getItem(5);
            if (startedTask == null || Boolean.valueOf(startedTask.get("View").toString())) {
                menuItemStartedTask.setVisible(true);
            } else {
                menuItemStartedTask.setVisible(false);
            }

            MenuItem menuItemLabor = menu.getItem(6);
            // The labor item is shown if either the manage labor rights or the approve labor
            // rights grant "View".
            if (manageLabor != null && Boolean.valueOf(manageLabor.get("View").toString())) {
                menuItemLabor.setVisible(true);
            } else if (approveLabor != null && Boolean.valueOf(approveLabor.get("View").toString())) {
                menuItemLabor.setVisible(true);
            } else {
                menuItemLabor.setVisible(false);
            }

            // While a meal is running and tasks may not be stopped, the meal item is hidden, except for non-service users
            if (SessionHelper.isMealStarted && SessionHelper.allowToStopTask() == false) {
                // EmployeeData must contain "IsNonService", otherwise toString throws here.
                if (!Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsNonService").toString()))
                    menuItemStartOrstopmeal.setVisible(false);
            }

            // To hide travel time if do not allow to stop task
            if (SessionHelper.isTravelCaptureMonthly() == true && SessionHelper.isTravelStarted == true && SessionHelper.allowToStopTask() == false) {
                menuItemTravelTime.setVisible(false);
            }

            MenuItem menuItemCreateSO = menu.getItem(7);
            if (createSO != null && (createSO == null || Boolean.valueOf(createSO.get("View").toString()))) {
                menuItemCreateSO.setVisible(true);
                if (createSO == null || (Boolean.valueOf(createSO.get("Authorize").toString()) && SessionHelper.IsMobileView())) {
                    menuItemCreateSO.setEnabled(true);
                    menuItemCreateSO.getIcon().setAlpha(255);
                } else {
                    menuItemCreateSO.setEnabled(false);
                    menuItemCreateSO.getIcon().setAlpha(110); // dimmed icon for a disabled item
                }
            } else {
                menuItemCreateSO.setVisible(false);
            }

            MenuItem menuItemAddEquipment = menu.getItem(8);
            if (addEquipment != null && (addEquipment == null || Boolean.valueOf(addEquipment.get("View").toString()))) {
                menuItemAddEquipment.setVisible(true);
                if (addEquipment == null || (Boolean.valueOf(addEquipment.get("Authorize").toString()) && SessionHelper.IsMobileView())) {
                    menuItemAddEquipment.setEnabled(true);
                    menuItemAddEquipment.getIcon().setAlpha(255);
                } else {
                    menuItemAddEquipment.setEnabled(false);
                    menuItemAddEquipment.getIcon().setAlpha(110); // dimmed icon for a disabled item
                }
            } else {
                menuItemAddEquipment.setVisible(false);
            }

            MenuItem menuItemReleaseAssignSegment = menu.getItem(9);
            if (releaseAssignSegment != null && (releaseAssignSegment == null || Boolean.valueOf(releaseAssignSegment.get("View").toString()))) {
                menuItemReleaseAssignSegment.setVisible(true);
                if (releaseAssignSegment == null || (Boolean.valueOf(releaseAssignSegment.get("Authorize").toString()) && SessionHelper.IsMobileView())) {
                    menuItemReleaseAssignSegment.setEnabled(true);
                    menuItemReleaseAssignSegment.getIcon().setAlpha(255);
                } else {
                    menuItemReleaseAssignSegment.setEnabled(false);
                    menuItemReleaseAssignSegment.getIcon().setAlpha(110); // dimmed icon for a disabled item
                }
            } else {
                menuItemReleaseAssignSegment.setVisible(false);
            }


            MenuItem menuItemArAssist = menu.getItem(10);
            // Visibility of this item depends on "Authorize", not on "View" as with the other
            // items.
            if (ArAssist != null && Boolean.valueOf(ArAssist.get("Authorize").toString())) {
                menuItemArAssist.setVisible(true);
                if (ArAssist == null || (Boolean.valueOf(ArAssist.get("Authorize").toString()) && SessionHelper.IsMobileView())) {
                    menuItemArAssist.setEnabled(true);
                    menuItemArAssist.getIcon().setAlpha(255);
                } else {
                    menuItemArAssist.setEnabled(false);
                    menuItemArAssist.getIcon().setAlpha(110); // dimmed icon for a disabled item
                }
            } else {
                menuItemArAssist.setVisible(false);
            }
        }
    }

    // loads Employee Profile  image
    void BindEmployeeProfileImage() {

        // EmployeeData must contain "EmployeeImage", whose value is Base64 image data, and an
        // empty string shows the default profile drawable. Base64.decode throws on malformed
        // input, and BitmapFactory returns null for bytes it cannot decode.
        if (!SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeImage").equals("")) {
            byte[] decodedString = Base64.decode(String.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeImage")), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imgProfilePic.setImageBitmap(decodedByte);
        } else {
            imgProfilePic.setBackground(getResources().getDrawable(R.drawable.profile));
        }

    }

    /**
     * Collects every listed permission that is not yet granted. An empty list leaves the activity
     * running.
     */
    private void checkAndRequestPermissions() {

        int READ_EXTERNAL_STORAGE = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE_EXTERNAL_STORAGE=ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int READ_NETWORK_STATE=ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_NETWORK_STATE);
        int ACCESS_FINE_LOCATION=ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int ACCESS_COARSE_LOCATION=ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int CAMERA=ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int READ_CALENDAR=ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CALENDAR);
        int WRITE_CALENDAR=ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_CALENDAR);
        int READ_CONTACTS=ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (READ_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (WRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (READ_NETWORK_STATE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (ACCESS_FINE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ACCESS_COARSE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (CAMERA != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (READ_CALENDAR != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CALENDAR);
        }
        if (WRITE_CALENDAR != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (READ_CONTACTS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }
        if (! listPermissionsNeeded.isEmpty()) {
            // The flag is read from the key isAppInBackground and defaults to false when it was
            // never written.
            Boolean isApplicationInForgroundMode= getSharedPreferences(eService_Pref, Context.MODE_PRIVATE).getBoolean(getResources().getString(R.string.isAppInBackground), false);

            // a missing permission restarts the app from the splash screen
            if (isApplicationInForgroundMode==true || fullLayout != null)
            {
                finish();
                Intent intent = new Intent(BaseActivity.this, SplashScreen.class);
                // If SplashScreen is already in the task, the activities above it are cleared
                // instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);


                // Resetting the flag to false means a later check restarts the app only when
                // fullLayout is set.
                SharedPreferences.Editor editor = getSharedPreferences(eService_Pref,Context.MODE_PRIVATE).edit();
                editor.putBoolean(getResources().getString(R.string.isAppInBackground), false);
                editor.apply();
            }

        }
    }

    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes any limit on the list length. Matching is by fully qualified
        // class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    // to destroy geofence service
    public void destroyGeofenceService()
    {
        try
        {
            if (AppConstants.isGeofenceServiceRunning(this, GeofenceDetectService.class)) {
                // Any exception, including one caused by an unset serviceContext, is only logged,
                // and the service keeps running.
                stopService(new Intent(serviceContext, GeofenceDetectService.class));
            }
        }
        catch (Exception ex)
        {
            Log.e("StopGeofenceService",ex.toString());
        }
    }
    // to start geofence service
    public void startGeofencingService()
    {
        try {
            // The service is started only when a network connection exists and it is not already
            // running, so repeated calls do not start it twice. Failures are only logged.
            if (haveNetworkConnection() && !AppConstants.isGeofenceServiceRunning(this, GeofenceDetectService.class)) {
                startService(new Intent(getApplicationContext(), GeofenceDetectService.class));
            }
        }
        catch (Exception ex)
        {
            Log.e("startGeofenceService",ex.toString());
        }
    }
    /**
     * In the create SO case both dates are converted from the service format to the display format
     * and then parsed back. If either date is empty, both filters stay unchanged.
     */
    public void setToFromDatesInAssignOrderFilter(boolean isFromCreateSO, String documentDate, String releaseDate)
    {
        if(isFromCreateSO)
        {
            if (!TextUtils.isEmpty(documentDate) && !TextUtils.isEmpty(releaseDate)) {
                SessionHelper.FromDatefilter = AppConstants.StringToDateTime(AppConstants.FormatDateTimeDisplay(documentDate, AppConstants.ServiceDateFormat, AppConstants.DisplayDateFormat), AppConstants.DisplayDateFormat);
                SessionHelper.ToDatefilter = AppConstants.StringToDateTime(AppConstants.FormatDateTimeDisplay(releaseDate, AppConstants.ServiceDateFormat, AppConstants.DisplayDateFormat), AppConstants.DisplayDateFormat);
            }
        }
        else
        {
            if(SessionHelper.currentSettings == null || SessionHelper.currentSettings.Settings == null)
            {
                Credentials credentials = CDHelper.getLoginDetails();
                if (credentials != null) {
                    SessionHelper.currentSettings.Settings= AppConstants.JSONStringToMap(credentials.getSettings());
                }
            }

            if(SessionHelper.currentSettings != null && SessionHelper.currentSettings.Settings!=null ) {

                // When settings exist but have no usable "DefaultDateRangeSetup", both filters
                // keep their current values. Only missing settings fall back to today below.
                if(SessionHelper.currentSettings.Settings.containsKey("DefaultDateRangeSetup") && !TextUtils.isEmpty(SessionHelper.currentSettings.Settings.get("DefaultDateRangeSetup").toString().trim()))
                {
                    String defaultDateRangeSetup = SessionHelper.currentSettings.Settings.get("DefaultDateRangeSetup").toString().trim(); // it should be like 0|2

                    // The value must contain a "|" with a number on each side. "5" alone throws on
                    // the second index, and "a|2" throws in parseInt.
                    String[] defaultDateRangeSetupArray = defaultDateRangeSetup.split("\\|"); //{0, 2}
                    String startDate=defaultDateRangeSetupArray[0];
                    String endDate  =defaultDateRangeSetupArray[1];

                    // Take "3|2" as an example. The start is 3 days before the employee's current
                    // date, and the end is 2 days after the maximum time of that date.
                    SessionHelper.FromDatefilter = AppConstants.getPreviousDate(Integer.parseInt(startDate),AppConstants.GetEmployeeCurrentDate());
                    SessionHelper.ToDatefilter =AppConstants.getNextDate(Integer.parseInt(endDate),AppConstants.GetMaxTimeOfDate(AppConstants.GetEmployeeCurrentDate(),0, 0, 0));



                }

            }
            else
            {
                // With no settings, the range covers the employee's current day, from its start
                // with the time removed to its maximum time.
                SessionHelper.FromDatefilter =AppConstants.removeTime(AppConstants.GetEmployeeCurrentDate());
                SessionHelper.ToDatefilter =AppConstants.GetMaxTimeOfDate(SessionHelper.FromDatefilter,0, 0, 0);
            }
        }
    }
    /**
     * The counts are read once, when the popup opens, and are not refreshed while it is showing.
     * fullLayout must be set because both click handlers close the drawer.
     */
    public void showBellPopup(final View view) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popupmenu_layout, null);
        ConstraintLayout constraintAssignedOrders = popupView.findViewById(R.id.constraint_assigned_notification);
        ConstraintLayout constraintDocNotification = popupView.findViewById(R.id.constraint_document_notification);
        AppCompatTextView txtAssignedOrders = popupView.findViewById(R.id.txt_assigned_notification);
        AppCompatTextView txtAssignedOrders_Value = popupView.findViewById(R.id.txt_assigned_notification_value);
        AppCompatTextView txtDocNotification = popupView.findViewById(R.id.txt_document_notification);
        AppCompatTextView txtDocNotification_Value = popupView.findViewById(R.id.txt_document_notification_value);
        txtAssignedOrders.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtDocNotification.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtAssignedOrders_Value.setText(String.valueOf(SessionHelper.UnactionedOrders));
        txtDocNotification_Value.setText(String.valueOf(SessionHelper.DocumentNotificationCount));
        constraintAssignedOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupWindow holds the popup that was created last, so this dismisses the most
                // recent one.
                popupWindow.dismiss();
                fullLayout.closeDrawer(Gravity.END);
                // Clearing the date filters keeps AssignedOrders from reusing a range chosen
                // earlier.
                SessionHelper.FromDatefilter = null;
                SessionHelper.ToDatefilter = null;
                Intent intntAssignedOrder = new Intent(BaseActivity.this, AssignedOrders.class);
                intntAssignedOrder.putExtra("caller", AppConstants.PushNotificationListCaller);
                startActivity(intntAssignedOrder);
            }
        });
        constraintDocNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of zero makes this click do nothing, and the popup stays open.
                if(SessionHelper.DocumentNotificationCount>0)
                {
                    popupWindow.dismiss();
                    fullLayout.closeDrawer(Gravity.END);
                    Intent intntDocMgnt = new Intent(BaseActivity.this, DocumentManagementNotifications.class);
                    startActivity(intntDocMgnt);
                }
            }
        });
        // The width is taken from dimen_180, and the height follows the content.
        popupWindow = new PopupWindow(popupView, (int) getResources().getDimension(R.dimen.dimen_180), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popupWindow.showAsDropDown(view);
    }
}
