/*
 * Hosts the shared screen frame for the app's activities: a subclass passes its own layout to
 * setContentView, which nests it inside a drawer layout that carries the navigation menu, the
 * technician header, the bell badge and an online/offline strip. The drawer menu drives orders
 * navigation and time tracking (clock in/out, meal break, travel, restarting the last active
 * task). Each time-tracking step runs in an AsyncTask that calls a business object when
 * haveNetworkConnection() is true and the local CDHelper store when it is false, then updates the
 * menu item and sends local "Refresh..." broadcasts. Shared state lives in static SessionHelper
 * fields plus isDeviceClockedIn, and menu items are found by fixed positions 0 to 10. The four
 * local receivers are registered in onResume and unregistered in onPause.
 */
package com.raldato.eservice.UI.Activities;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.CircularImageView;
import com.raldato.eservice.UI.Helper.CustomTypefaceSpan;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Services.NetworkChangeReceiver;
import com.google.android.material.navigation.NavigationView;
import java.util.Map;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.Html;
import android.widget.Toast;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentTransaction;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.UI.Fragments.AddNewOrderAndEquipmentDialogFragment;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.Services.GetNotificationCount;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import java.util.ArrayList;
import java.util.Locale;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Menu;
import com.raldato.eservice.BusinessObjects.EmployeeBO;
import com.raldato.eservice.UI.Services.LocationService;
import java.util.Date;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import java.util.HashMap;
import com.raldato.eservice.BusinessObjects.SettingsBO;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.LinearLayout;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.Entities.Employee;
import com.raldato.eservice.BusinessObjects.TravelBO;
import com.raldato.eservice.UI.Helper.DestinationSMSPreference;
import android.Manifest;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.raldato.eservice.UI.Services.location_alert.GeofenceDetectService;
import java.util.List;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Subclasses must call setContentView before anything touches the drawer, menu or header fields,
 * because InitializeControls, run from there, is what assigns them. The class also handles its own
 * drawer menu clicks through onNavigationItemSelected.
 */
public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Created and immediately dismissed in setContentView, then reused by show() and hide() around
     * every AsyncTask. It is also dismissed in onStop if it is still showing.
     */
    ProgressDialog mProgressDialog;
    /**
     * Both buttons live in the navigation header; their click listeners are attached in
     * setContentView.
     */
    Button btnAlarm, btnSettings;
    /**
     * Root of the inflated base layout. It stays null until setContentView runs, which
     * checkAndRequestPermissions uses to tell whether the screen has already been built.
     */
    public DrawerLayout fullLayout;
    /**
     * Static, so it points at whichever BaseActivity most recently called setContentView. It is
     * the context used to start LocationService and to stop GeofenceDetectService.
     */
    public static Context serviceContext;
    public TextView txtTechnicianDetails;
    /**
     * Passed to Settings as the "currentmenu" extra by the settings button and the network-status
     * click; no code in this class assigns it.
     */
    public static String currentMenu;
    /**
     * Request code for the e-mail chooser started by sendDiagnosis.
     */
    public static final int DIAGNOSE_ERROR_CODE = 1001;
    public TextView txtVersion;
    public TextView txtCopyRight;
    /**
     * Badge text beside the bell button; BindData, UpdateBellIcon write either UnactionedOrders
     * alone or UnactionedOrders plus DocumentNotificationCount when staging upload is enabled.
     */
    public TextView txtUnactionedCount;
    /**
     * The online/offline strip. DisplayNetworkStatus sets its text and colour, and tapping it
     * opens Settings.
     */
    public TextView txtNetworkStatus;
    CircularImageView imgProfilePic;
    /**
     * The filter and receiver are created only on Android 7.0 and above in onCreate, and
     * onResume/onPause register and unregister them under the same version check, so they are
     * never touched while null.
     */
    IntentFilter intentFilter;
    NetworkChangeReceiver receiver;
    /**
     * Rebuilt by every showBellPopup call; the two row click handlers dismiss it before
     * navigating.
     */
    private PopupWindow popupWindow;

    /**
     * Name of the private SharedPreferences file that holds the isAppInBackground flag, written
     * true in onStop and read, then reset to false, in checkAndRequestPermissions.
     */
    private String eService_Pref = "eService_Pref";

    /**
     * Interface for Network Change
     */
    public interface NetWorkChangeListener {
        /**
         * Invoked from onNetworkStatusChanged after the status strip has been redrawn and the
         * offline-message flag updated.
         */
        public void onNetWorkChange();
    }

    /**
     * Holds at most one listener; setNetWorkChangeListener replaces it rather than adding to it.
     */
    private NetWorkChangeListener _netWorkChangeListener;

    /**
     * Assigned in setUpNavView only when useDrawerToggle() returns true; otherwise it stays null
     * and the toolbar shows a back arrow.
     */
    private ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;
    private NavigationView navigationView;
    public TextView txtMenuTitle;

    private int selectedNavItemId;
    /**
     * Filled by the GetLastActivateTask callback in the end-meal-break path; it is a map of the
     * task that ran before the meal, or null when none was found.
     */
    Map<Object, Object> lastActivateTask = null;
    /**
     * Local guard against double submission. ClockInClockOut sets it true before the clock-in
     * request and ClockOut sets it false before the clock-out request, and each restores it when
     * its call fails. BindData re-syncs it from SessionHelper.isClockedIn.
     */
    boolean isDeviceClockedIn = false;
    /**
     * Request code used when BeginTravel opens TravelStart; onActivityResult only inspects results
     * carrying this code.
     */
    public static final int START_TRAVEL_TASK_CODE = 1;

    /**
     * These four typefaces are resolved from the preloaded font cache when the activity object is
     * constructed, before onCreate, so they are ready for ApplyStyles and showBellPopup.
     */
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    public Typeface tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
    public Typeface tf_HELVETICA_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
    public Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    /**
     * Rebinds the drawer data when a "RefreshBaseActivity" local broadcast arrives. It is
     * registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BindData();
        }
    };

    /**
     * Handles the "NetworkStatusChanged" local broadcast: redraws the strip, runs the
     * NetworkStatusChanged() hook only while credentials exist, updates the offline-message flag
     * and then notifies the registered listener.
     */
    private BroadcastReceiver onNetworkStatusChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DisplayNetworkStatus();
            if (SessionHelper.getCredentials() != null) {
                NetworkStatusChanged();
            }
            // On Android 7.0 and above the offline-message flag is cleared only when a connection
            // is present again, so it survives a change that leaves the device offline; below 7.0
            // it is cleared on every change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (haveNetworkConnection() && SessionHelper.OfflineMessage) {
                    SessionHelper.OfflineMessage = false;
                }
            } else {
                SessionHelper.OfflineMessage = false;
            }
            if (_netWorkChangeListener != null) {
                _netWorkChangeListener.onNetWorkChange();
            }
        }
    };

    /**
     * Handles "GetNotificationCount" broadcasts by redrawing the bell badge from the current
     * session counts.
     */
    private BroadcastReceiver notificationCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With isRefreshRequired true the increment/decrement branch in UpdateBellIcon is
            // skipped, so the stored count is only redisplayed, not changed.
            UpdateBellIcon(false, true);
            // re-register so the receiver keeps listening for the next count update
            LocalBroadcastManager.getInstance(context).unregisterReceiver(notificationCountReceiver);
            IntentFilter filter = new IntentFilter("GetNotificationCount");
            LocalBroadcastManager.getInstance(context).registerReceiver(notificationCountReceiver, filter);
        }
    };

    /**
     * Handles "createOrderbBroadcast". Three outcomes: an SO extra with isAssignedOrder true opens
     * AssignedOrders as the push-notification caller with the order details; an SO extra without
     * that flag opens the all-orders list; no SO closes the drawer and opens the assigned-orders
     * list with assignment dates as the filter.
     */
    private BroadcastReceiver createOrderbBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Filters are cleared first so the keyword and date filters set below are the only
            // ones in effect.
            SessionHelper.ClearFilters();
            SessionHelper.isFilterApplied = true;
            Bundle extras = intent.getExtras();
            boolean isAssignedOrder = false;
            String serviceOrder = "";
            // When the intent has no extras, isAssignedOrder stays false and serviceOrder stays
            // empty, so control falls to the final else branch.
            if (extras != null) {
                if (extras.containsKey("isAssignedOrder")) {
                    isAssignedOrder = intent.getBooleanExtra("isAssignedOrder", false);
                }
                if (extras.containsKey("SO")) {
                    serviceOrder = intent.getStringExtra("SO");
                }
            }
            if (!TextUtils.isEmpty(serviceOrder)) {
                // The keyword filter is set to the service order number so the opened list narrows
                // to that order.
                SessionHelper.KeywordFilter = serviceOrder;
                if (isAssignedOrder) {
                    // setToFromDatesInAssignOrderFilter with true only sets the date filters when
                    // both the start and end strings are non-empty; otherwise the filters stay as
                    // ClearFilters left them.
                    setToFromDatesInAssignOrderFilter(true,
                            intent.getStringExtra("AssignmentStartDate"), intent.getStringExtra("AssignmentEndDate"));
                    // The bell refresh is posted to the main looper 100 ms later, so it runs after
                    // this receiver has returned and the orders screen has been requested.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UpdateBellCounter();
                        }
                    }, 100L);
                    Intent ordersIntent = new Intent(BaseActivity.this, AssignedOrders.class);
                    ordersIntent.putExtra("caller", AppConstants.PushNotificationCaller);
                    ordersIntent.putExtra("employeeid", intent.getStringExtra("employeeid"));
                    ordersIntent.putExtra("company", intent.getStringExtra("company"));
                    ordersIntent.putExtra("serviceCenter", intent.getStringExtra("serviceCenter"));
                    ordersIntent.putExtra("SO", intent.getStringExtra("SO"));
                    ordersIntent.putExtra("SOSNo", intent.getStringExtra("SOSNo"));
                    ordersIntent.putExtra("startTime", intent.getStringExtra("startTime"));
                    ordersIntent.putExtra("endTime", intent.getStringExtra("endTime"));
                    // isFromCreateSO is set on all three paths so the opened AssignedOrders screen
                    // can tell this entry apart from menu navigation.
                    ordersIntent.putExtra("isFromCreateSO", true);
                    startActivity(ordersIntent);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UpdateBellCounter();
                        }
                    }, 100L);
                    Intent ordersIntent = new Intent(BaseActivity.this, AssignedOrders.class);
                    ordersIntent.putExtra("isFromCreateSO", true);
                    ordersIntent.putExtra("caller", AppConstants.AllOrderListCaller);
                    startActivity(ordersIntent);
                }
                // Unregistering and registering again with the same "createOrderbBroadcast" filter
                // leaves one registration in place, matching what onResume set up.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(createOrderbBroadcast);
                IntentFilter filter = new IntentFilter("createOrderbBroadcast");
                LocalBroadcastManager.getInstance(context).registerReceiver(createOrderbBroadcast, filter);
            } else {
                // No service order number was supplied, so this path falls back to the
                // assigned-orders list filtered by the assignment date range from the extras.
                fullLayout.closeDrawer(Gravity.END);
                SessionHelper.ClearFilters();
                SessionHelper.isFilterApplied = true;
                setToFromDatesInAssignOrderFilter(true, intent.getStringExtra("AssignmentStartDate"),
                        intent.getStringExtra("AssignmentEndDate"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UpdateBellCounter();
                    }
                }, 100L);
                Intent ordersIntent = new Intent(BaseActivity.this, AssignedOrders.class);
                ordersIntent.putExtra("caller", AppConstants.AssignedOrdersCaller);
                ordersIntent.putExtra("isFromCreateSO", true);
                startActivity(ordersIntent);
            }
        }
    };

    /**
     * Requests permissions, prepares the network change receiver and applies the culture language
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Permissions are checked right after super.onCreate, before setContentView has built
        // fullLayout, so the restart inside checkAndRequestPermissions fires here only when the
        // stored isAppInBackground flag is true.
        super.onCreate(savedInstanceState);

        checkAndRequestPermissions();

		/* preparing Network change receiver
         * on android 7 and above
		 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Only the filter and receiver object are prepared here; onResume registers them with
            // the system.
            intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new NetworkChangeReceiver();
        }

        // CULTURE_ID maps to a locale as 4 to "ja", 5 to "es" with "MX", 2 to "fr" with "CA", and
        // any other value to "en". BindData repeats the same mapping after reloading CULTURE_ID
        // from preferences.
        if(AppConstants.CULTURE_ID==4){
            setCultureLanguage("ja");
        }else if(AppConstants.CULTURE_ID==5){
            setCultureLanguage("es","MX");
        }else if(AppConstants.CULTURE_ID==2){
            setCultureLanguage("fr","CA");
        }else{
            setCultureLanguage("en");
        }
    }

    /**
     * This method will just inflate all views which specified in activity_base.xml and specified to base layout
     */
    @Override
    public void setContentView(int layoutResID) {
        // Overrides the normal content setter so every subclass layout is nested inside the shared
        // drawer frame; it also wires the header buttons and status strip.
        serviceContext = this;

        // ProgressDialog.show both creates and displays the dialog; hide() just below dismisses it
        // straight away, leaving the configured instance for show() to reuse.
        mProgressDialog = ProgressDialog.show(BaseActivity.this, null, null, true);
        mProgressDialog.setContentView(R.layout.custom_progress_dialog);
        // A transparent window background makes only the custom progress layout visible.
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the user cannot dismiss it while an AsyncTask is running; hide() is
        // the only way it closes.
        mProgressDialog.setCancelable(false);

        hide();

		/*
         * base activity via which other activities fetch.
		 * At base activity left navigation drawer included. So all other
		 * activities included here only.
		 */

        fullLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_base, null);

        // The subclass layout goes into the activity_content frame with attachToRoot true, and the
        // whole drawer, not the subclass layout, becomes the activity content.
        FrameLayout content = (FrameLayout) fullLayout.findViewById(R.id.activity_content);

        getLayoutInflater().inflate(layoutResID, content, true);
        super.setContentView(fullLayout);
        // InitializeControls must come before ApplyStyles, setUpNavView and the listeners below,
        // because those all dereference the fields it assigns.
        InitializeControls();

        ApplyStyles();

        // A null tint list keeps the menu icons in their drawable colours; the alpha changes in
        // TransactionModeChanges and CheckAccessRights then act on those original colours.
        navigationView.setItemIconTintList(null);

        // useToolbar() is an overridable hook; when it returns false the toolbar is hidden and no
        // support action bar is set.
        if (useToolbar()) {
            setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        setUpNavView();

        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fullLayout.closeDrawer(Gravity.END);

                Intent intent = new Intent(BaseActivity.this, Settings.class);
                intent.putExtra("caller", AppConstants.BaseActivityCaller);
                intent.putExtra("currentmenu", currentMenu);
                startActivity(intent);
            }
        });

        // With staging upload enabled the bell opens a popup showing both counts; otherwise it
        // clears the date filters and opens the notification list directly.
        btnAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SessionHelper.IsEnableStagingUpload()) {
                    showBellPopup(btnAlarm);
                } else {
                    fullLayout.closeDrawer(Gravity.END);
                    SessionHelper.FromDatefilter = null;
                    SessionHelper.ToDatefilter = null;
                    Intent intent = new Intent(BaseActivity.this, AssignedOrders.class);
                    intent.putExtra("caller", AppConstants.PushNotificationListCaller);
                    startActivity(intent);
                }
            }
        });

		/*
		 * Networkstatus click, will redirected to Settings screen
		 */
        txtNetworkStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the strip while the Settings screen itself is visible does nothing, so
                // Settings is not stacked on top of itself.
                if (BaseActivity.this instanceof Settings && ((Settings) BaseActivity.this).isSettingsActivityVisible) {
                    return;
                }
                // Returns silently when there is no employee data or no credentials, so Settings
                // is not opened before login data exists.
                if (SessionHelper.LoggedInEmployee.EmployeeData == null || SessionHelper.getCredentials() == null) {
                    return;
                }

                fullLayout.closeDrawer(Gravity.END);

                Intent intent = new Intent(BaseActivity.this, Settings.class);
                intent.putExtra("caller", AppConstants.BaseActivityCaller);
                intent.putExtra("currentmenu", currentMenu);

                // when opened from the settings screen itself, the below flag is added
                if (BaseActivity.this instanceof Settings)
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

                startActivity(intent);
            }
        });

    }

    protected void setUpNavView() {
        navigationView.setNavigationItemSelectedListener(this);
        // When useDrawerToggle() is true the drawer gets a toggle; otherwise, with a toolbar
        // present, the action bar shows a back arrow instead.
        if (useDrawerToggle()) {
            drawerToggle = new ActionBarDrawerToggle(this, fullLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
            drawerToggle = new ActionBarDrawerToggle(this, fullLayout, R.string.open_drawer, R.string.close_drawer) {
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                }

                // Opening the drawer hides the soft keyboard; the status strip's window token is
                // used because any view attached to the window identifies it. Failures are only
                // printed.
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(txtNetworkStatus.getWindowToken(),
                                0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };

            fullLayout.setDrawerListener(drawerToggle);
            // syncState sets the toggle indicator to match whether the drawer is currently open.
            drawerToggle.syncState();
        } else if (useToolbar() && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        }
    }

    /**
     * Drawer menu clicks reuse onOptionsItemSelected, so drawer and options menu share one switch;
     * unknown ids fall through to the framework default.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return onOptionsItemSelected(menuItem);
    }

    private void InitializeControls() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navigationView = (NavigationView) findViewById(R.id.navigationView);
        // Header views come from header 0 of the navigation view, while txtCopyRight and
        // txtVersion below are found in the navigation view itself rather than in the header.
        txtMenuTitle = (TextView) navigationView.getHeaderView(0).findViewById(R.id.txtMenuTitle);
        txtTechnicianDetails = (TextView) navigationView.getHeaderView(0).findViewById(R.id.txtTechnicianDetails);
        imgProfilePic = (CircularImageView) navigationView.getHeaderView(0).findViewById(R.id.imgProfilePic);
        btnSettings = (Button) navigationView.getHeaderView(0).findViewById(R.id.btnSettings);
        btnAlarm = (Button) navigationView.getHeaderView(0).findViewById(R.id.btnAlarm);
        txtUnactionedCount = (TextView) navigationView.getHeaderView(0).findViewById(R.id.txtUnactionedCount);
        txtCopyRight = (TextView) navigationView.findViewById(R.id.txtCopyRight);
        txtVersion = (TextView) navigationView.findViewById(R.id.txtVersion);
        txtNetworkStatus = (TextView) findViewById(R.id.txtNetworkStatus);
        // With a non-empty AppEnvironment, the label shows the version text followed by the
        // environment name in bold and in a second colour; otherwise the plain version text is
        // shown.
        if (!TextUtils.isEmpty(SessionHelper.AppEnvironment)) {
            txtVersion.setText(Html.fromHtml("<font color=\'#383838\'>" + getResources().getString(R.string.version) + " </font><font color=\'#6D9346\'><b>" + SessionHelper.AppEnvironment + "</b></font>"));
        } else {
            txtVersion.setText(getResources().getString(R.string.version));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Assigned orders: clears filters, marks the filter as applied, and sets the default
            // date range from the DefaultDateRangeSetup setting before opening the list.
            case R.id.menuassignedorders: {
                fullLayout.closeDrawer(GravityCompat.END);
                SessionHelper.ClearFilters();
                SessionHelper.isFilterApplied = true;
                // Passing false selects the settings-based date range; the two empty strings are
                // not read on that path.
                setToFromDatesInAssignOrderFilter(false, "", "");
                // The bell count refresh is posted 100 ms later so it runs after this click
                // handler returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UpdateBellCounter();
                    }
                }, 100);
                Intent assignedOrdersIntent = new Intent(BaseActivity.this, AssignedOrders.class);
                assignedOrdersIntent.putExtra("caller", AppConstants.AssignedOrdersCaller);
                startActivity(assignedOrdersIntent);
                break;
            }
            // All orders clears the filters but, unlike assigned orders, sets neither
            // isFilterApplied nor a date range.
            case R.id.menuallorders: {
                fullLayout.closeDrawer(GravityCompat.END);
                SessionHelper.ClearFilters();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UpdateBellCounter();
                    }
                }, 100);
                Intent assignedOrdersIntent = new Intent(BaseActivity.this, AssignedOrders.class);
                assignedOrdersIntent.putExtra("caller", AppConstants.AllOrderListCaller);
                startActivity(assignedOrdersIntent);
                break;
            }
            // The meal break toggle runs after 100 ms; MealBreakStartStop decides start or stop
            // from the menu item's current title.
            case R.id.menumealbreak:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MealBreakStartStop();
                    }
                }, 100);
                break;
            case R.id.menuarassist:
                // Works only online: it looks up another installed app's launch intent by package
                // name and passes the employee number, dealer code and company as extras. A
                // missing app gives a toast; no network gives an alert.
                if (haveNetworkConnection()) {
                    fullLayout.closeDrawer(GravityCompat.END);
                    PackageManager managerclock = BaseActivity.this.getPackageManager();
                    Intent i = managerclock.getLaunchIntentForPackage("com.raldato.android.ar");
                    if (i != null) {
                        i.putExtra("userId", SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim());
                        i.putExtra("tenantId", SessionHelper.currentSettings.Settings.get("DealerCode").toString().trim());
                        i.putExtra("companyId", SessionHelper.LoggedInEmployee.EmployeeData.get("Company").toString().trim());
                        startActivity(i);
                    } else {
                        Toast.makeText(this, "AR Assist application is not installed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    UIHelper.showAlertDialog(BaseActivity.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                }

                break;
            // Opens the labor screen and records a UI trace for the click.
            case R.id.menumanagelabor: {
                fullLayout.closeDrawer(GravityCompat.END);
                Intent managedLabor = new Intent(this, ManageLabor.class);
                startActivity(managedLabor);
                EETLog.trace(this, LogConstants.traceDetails(
                        Thread.currentThread().getStackTrace(), "Managed Labor Clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

            }
            break;
            case R.id.menutravel:
                // The travel item is disabled at once so a second tap during the 100 ms wait
                // cannot start another begin/end; BeginEndTravel re-enables it when it finishes.
                item.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BeginEndTravel();
                    }
                }, 100);

                break;
            case R.id.menustartedtask: {
                fullLayout.closeDrawer(GravityCompat.END);
                // Online, the started task is fetched in an AsyncTask and the list opens from its
                // callback; offline, the local store is read synchronously on the main thread
                // before navigating.
                if (haveNetworkConnection()) {
                    GetStartedTask(new ICallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            Intent assignedOrdersIntent = new Intent(BaseActivity.this, AssignedOrders.class);
                            assignedOrdersIntent.putExtra("caller", AppConstants.StartedTaskCaller);
                            BaseActivity.this.startActivity(assignedOrdersIntent);
                        }
                    });
                } else {
                    CDHelper.GetStartedTask();
                    Intent assignedOrdersIntent = new Intent(BaseActivity.this, AssignedOrders.class);
                    assignedOrdersIntent.putExtra("caller", AppConstants.StartedTaskCaller);
                    startActivity(assignedOrdersIntent);
                }
            }
            break;
            case R.id.menulogout:
                fullLayout.closeDrawer(GravityCompat.END);
                selectedNavItemId = item.getItemId();
                // The logout AsyncTask calls the server logout, clears the session and services,
                // and returns to Login.
                new logoutUser().execute();
                break;
            // Diagnosis collection is offered only with a network connection; otherwise the
            // no-internet alert is shown.
            case R.id.menuCollectDiagnosis: {
                if (haveNetworkConnection()) {
                    fullLayout.closeDrawer(GravityCompat.END);
                    Intent intent = new Intent(this, CollectDiagnosisActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.showAlertDialog(BaseActivity.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                }
                break;
            }
            case R.id.menuaddneworder: {

                try {
                    fullLayout.closeDrawer(GravityCompat.END);
                    // Both checks gate the dialog: order creation must be allowed for the session,
                    // then a connection must be present.
                    if (!SessionHelper.isAllowSOCreation()) {
                        UIHelper.showInformationAlert(this, getResources().getString(R.string.createso_disabled_in_erp), null);
                    } else {
                        if (haveNetworkConnection()) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            AddNewOrderAndEquipmentDialogFragment addNewOrderAndEquipmentDialogFragment = new AddNewOrderAndEquipmentDialogFragment();
                            Bundle args1 = new Bundle();
                            // Arguments for the new-order dialog: CALLED_FROM "ADDNEWORDER",
                            // ADDNEWEQUIPMENT false and serviceOrderIndex -1; the add-equipment
                            // case differs only in ADDNEWEQUIPMENT.
                            args1.putString("CALLED_FROM", "ADDNEWORDER");
                            args1.putBoolean("ADDNEWEQUIPMENT", false);
                            args1.putInt("serviceOrderIndex", -1);
                            addNewOrderAndEquipmentDialogFragment.setArguments(args1);
                            addNewOrderAndEquipmentDialogFragment.show(ft, "AddNewOrderAndEquipmentDialogFragment");
                        } else {
                            UIHelper.showAlertDialog(BaseActivity.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case R.id.menuaddequipment: {

                try {
                    fullLayout.closeDrawer(GravityCompat.END);
                    if (!SessionHelper.isAllowSOCreation()) {
                        UIHelper.showInformationAlert(this, getResources().getString(R.string.createso_disabled_in_erp), null);
                    } else {
                        if (haveNetworkConnection()) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            AddNewOrderAndEquipmentDialogFragment addNewOrderAndEquipmentDialogFragment = new AddNewOrderAndEquipmentDialogFragment();
                            Bundle args1 = new Bundle();
                            args1.putString("CALLED_FROM", "ADDNEWORDER");
                            // Same arguments as the new-order case except ADDNEWEQUIPMENT is true.
                            args1.putBoolean("ADDNEWEQUIPMENT", true);
                            args1.putInt("serviceOrderIndex", -1);
                            addNewOrderAndEquipmentDialogFragment.setArguments(args1);
                            addNewOrderAndEquipmentDialogFragment.show(ft, "AddNewOrderAndEquipmentDialogFragment");
                        } else {
                            UIHelper.showAlertDialog(BaseActivity.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            // ClockInClockOut chooses clock-in or clock-out from the current title of menu item 0.
            case R.id.menuclockin: {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClockInClockOut();
                    }
                }, 100);

            }
            break;
            case R.id.menureleasedassignedorder: {
                try {
                    fullLayout.closeDrawer(GravityCompat.END);
                    // Released/assigned orders follows the same order-creation and network gates
                    // as the new-order item before opening its screen.
                    if (!SessionHelper.isAllowSOCreation()) {
                        UIHelper.showInformationAlert(BaseActivity.this, BaseActivity.this.getResources().getString(R.string.createso_disabled_in_erp), null);
                    } else {
                        if (haveNetworkConnection()) {
                            Intent releasedOrdersIntent = new Intent(BaseActivity.this, ReleasedOrAssignedOrders.class);
                            BaseActivity.this.startActivity(releasedOrdersIntent);
                        } else {
                            UIHelper.showAlertDialog(BaseActivity.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            // Any id not listed, including the toolbar home button, goes to the framework handler
            // and returns its result.
            default:
                return super.onOptionsItemSelected(item);
        }
        // Every handled id reports the event as consumed.
        return true;

    }

    // Opens an e-mail chooser with the collected diagnosis files attached
    public void sendDiagnosis(ArrayList<Uri> filesToAttach) {
        try {
            // The recipient and copy lists are fixed in code; the chooser lets the user pick the
            // mail app that sends them.
            String[] to = {"diagnostics@mail.example"};
            String[] cc = {"dev@mail.example", "qa@mail.example"};
            // The subject is the employee number followed by a fixed suffix, for example an
            // employee number "E100" gives "E100 - eServiceTech Diagnosis".
            String subject = SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo") + " - eServiceTech Diagnosis";
            Intent emailIntent = new Intent("android.intent.action.SEND_MULTIPLE");
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.setType("vnd.android.cursor.dir/email");
            // Attachments and the URI read/write grants are added only for a non-empty list; a
            // null or empty list still opens a mail without files.
            if (filesToAttach != null && filesToAttach.size() > 0) {
                emailIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", filesToAttach);
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            emailIntent.putExtra("android.intent.extra.EMAIL", to);
            emailIntent.putExtra("android.intent.extra.CC", cc);
            emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
            emailIntent.putExtra("android.intent.extra.TEXT", getEmailBody());
            // onActivityResult only acts on START_TRAVEL_TASK_CODE, so this result just passes
            // through to super.
            startActivityForResult(Intent.createChooser(emailIntent, "Send email..."), DIAGNOSE_ERROR_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEmailBody() {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("Hi,\n");
            builder.append("\n");
            builder.append("eServiceTech Diagnosis Details :\n");
            // Each detail is a bullet line using the U+2022 character. Any exception in this outer
            // block stops building and the text gathered so far is returned.
            builder.append("\u2022 User : " + SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNameWithNo").toString() + "\n");
            builder.append("\u2022 Company : " + SessionHelper.getCredentials().getCompany() + "\n");
            builder.append("\u2022 Service Center : " + SessionHelper.getCredentials().getServiceCenterKey() + "\n");
            builder.append("\u2022 Service URL : " + CDHelper.whatsTheBaseURLString() + "\n");
            builder.append("\u2022 " + getString(R.string.appversion) + "\n");
            String deviceInfo;
            // Produces a line like "<brand> <model> - Android <release> (<sdk level>)"; if reading
            // Build fields fails, "N.A." is used and the error is logged.
            try {
                deviceInfo = Build.BRAND + " " + Build.MODEL + " - Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
            } catch (Exception e) {
                e.printStackTrace();
                EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                deviceInfo = "N.A.";
            }
            builder.append("\u2022 Device Info : " + deviceInfo + "\n");
            // The last line carries no trailing newline and reports resolution in both pixels and
            // logical units.
            builder.append("\u2022 Device Resolution : " + AppConstants.getScreenResolution(this) + "(pixels) " + AppConstants.getScreenResolutionDP(this) + "(logical)");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Switches the app locale: sets the JVM default, updates the resources configuration in place
     * and saves the language code under the R.string.language key.
     */
    public void setCultureLanguage(String languageToLoad) {
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        // Android 7.0 and above use setLocale; older versions assign the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        // The preference is written before updateConfiguration, so the saved code and the applied
        // locale match even if the update throws.
        LanguagePreference.getInstance(this).saveStringData(getResources().getString(R.string.language), languageToLoad);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    /**
     * Two-part locale variant. Only the language part is saved, so ("es", "MX") stores "es" and
     * ("fr", "CA") stores "fr".
     */
    public void setCultureLanguage(String languageToLoad, String country) {
        Locale locale = new Locale(languageToLoad, country);
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        LanguagePreference.getInstance(this).saveStringData(getResources().getString(R.string.language), languageToLoad);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the connectivity receiver prepared in onCreate; the same version check in
        // onPause keeps register and unregister calls paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(receiver, intentFilter);
        }
        // BindData refreshes the header, locale and menu state from the session each time the
        // screen returns to the foreground, before the status strip is drawn.
        BindData();
        DisplayNetworkStatus();
        // Four local receivers are registered here, matching the four unregister calls in onPause,
        // so each listens only while the activity is resumed.
        IntentFilter filter = new IntentFilter("RefreshBaseActivity");
        LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, filter);
        IntentFilter filter1 = new IntentFilter("NetworkStatusChanged");
        LocalBroadcastManager.getInstance(this).registerReceiver(onNetworkStatusChanged, filter1);
        IntentFilter filter2 = new IntentFilter("GetNotificationCount");
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationCountReceiver, filter2);
        IntentFilter filter3 = new IntentFilter("createOrderbBroadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(createOrderbBroadcast, filter3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering the system receiver here relies on onResume having registered it under the
        // same version condition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(receiver);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNetworkStatusChanged);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationCountReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(createOrderbBroadcast);
    }

    @Override
    protected void onStop() {
        // Releases the profile bitmap while the screen is not visible; BindData reloads it on the
        // next resume.
        imgProfilePic.setImageBitmap(null);
        // Marks the app as gone to the background; checkAndRequestPermissions reads this flag and
        // may restart from the splash screen when permissions are missing.
        SharedPreferences.Editor editor = getSharedPreferences(eService_Pref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(getResources().getString(R.string.isAppInBackground), true);
        editor.apply();
        // Dismissing here keeps a progress dialog from staying attached to a stopped activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK or carry no data skip the travel handling and go straight
        // to super.
        if (resultCode == RESULT_OK && data != null) {
            try {
                // START_TRAVEL_TASK_CODE expects "lastactivityperformed" to hold an ArrayList
                // whose first element is a Map with a "SegmentID" key. An empty list or a missing
                // key throws, and the catch below logs it.
                if (requestCode == START_TRAVEL_TASK_CODE && data.getExtras().get("lastactivityperformed") != null) {
                    Map map = (Map) ((ArrayList) data.getExtras().get("lastactivityperformed")).get(0);
                    // Lunch and travel segments are not shown in the last-activity popup
                    if (!map.get("SegmentID").equals(AppConstants.LunchSegmentID)
                            && !map.get("SegmentID").equals(AppConstants.TravelSegmentID)) {
                        UIHelper.ShowLastActivityPerformedPopup(this, map);
                    }
                } else if (requestCode == START_TRAVEL_TASK_CODE && data.getExtras().get("gotostartask") != null) {
                    // A "gotostartask" extra from the travel screen opens the started-task list
                    // instead of the last-activity popup.
                    Intent assignedOrdersIntent = new Intent(this, AssignedOrders.class);
                    assignedOrdersIntent.putExtra("caller", AppConstants.StartedTaskCaller);
                    startActivity(assignedOrdersIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Applies the preloaded fonts to the header, footer and status views and rewrites each menu
     * title as a styled span.
     */
    private void ApplyStyles() {
        txtMenuTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtTechnicianDetails.setTypeface(tf_HELVETICA_65_MEDIUM);
        Menu m = navigationView.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            SpannableString spanString = new SpannableString(mi.getTitle());
            // Each menu title gets the custom typeface span and an 18-unit size span across its
            // full length; the true flag on AbsoluteSizeSpan makes the size density-independent.
            spanString.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_55_ROMAN), 0, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan((int) AppConstants.FONT_SIZE_18, true), 0, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(spanString);
        }
        txtCopyRight.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtVersion.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtUnactionedCount.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtNetworkStatus.setTypeface(tf_HELVETICA_65_MEDIUM);
        // Japanese culture gets a smaller network-status text size chosen by device class.
        if (AppConstants.CULTURE_ID == 4){
            setNetworkTextSize();
        }
    }

    public void setNetworkTextSize(){
        int textSize;
        // Text size is 7 sp on tablets with the 600dp flag, 9 sp on other tablets, and 5 sp on
        // phones.
        if (getResources().getBoolean(R.bool.isTablet))
            if (getResources().getBoolean(R.bool.is600dp))
                textSize = 7;
            else
                textSize = 9;
        else
            textSize = 5;
        txtNetworkStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    private void BindData() {
        // Without employee data only TransactionModeChanges runs; it may restore the employee from
        // stored credentials and apply menu access, but the header and menu titles are not rebound
        // on this pass.
        if (SessionHelper.LoggedInEmployee == null || SessionHelper.LoggedInEmployee.EmployeeData == null) {
            TransactionModeChanges();
            return;
        }

        // The header shows the name-with-number on the first line and the service-centre value in
        // parentheses on the second.
        txtTechnicianDetails.setText(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNameWithNo").toString() + "\n ( " + SessionHelper.getCredentials().getServiceCenterValue() + " )");
        BindEmployeeProfileImage();

        // CULTURE_ID is reloaded from the "culture_lang" preference on every bind;
        // Integer.parseInt throws if the stored value is missing or not numeric.
        AppConstants.CULTURE_ID = Integer.parseInt(LanguagePreference.getInstance(getApplicationContext()).getStringData("culture_lang"));
        if (AppConstants.CULTURE_ID == 4)
            setCultureLanguage("ja");
        else if (AppConstants.CULTURE_ID == 5)
            setCultureLanguage("es","MX");
        else if (AppConstants.CULTURE_ID == 2)
            setCultureLanguage("fr","CA");
        else
            setCultureLanguage("en");

        // Menu item 0 is the clock item: title and icon follow SessionHelper.isClockedIn, and
        // isDeviceClockedIn is re-synced from it here.
        MenuItem clock = null;
        if (SessionHelper.isClockedIn) {
            isDeviceClockedIn = true;
            clock = navigationView.getMenu().getItem(0);
            clock.setTitle(getResources().getString(R.string.clockout));
            clock.setIcon(getResources().getDrawable(R.drawable.stop));
        } else {
            isDeviceClockedIn = false;
            clock = navigationView.getMenu().getItem(0);
            clock.setTitle(getResources().getString(R.string.clockin));
            clock.setIcon(getResources().getDrawable(R.drawable.start));
        }

        // Menu item 1 is the meal item, showing stop when a meal is running and start otherwise.
        MenuItem meal = null;
        if (SessionHelper.isMealStarted) {
            meal = navigationView.getMenu().getItem(1);
            meal.setTitle(getResources().getString(R.string.stopmealbreak));
            meal.setIcon(getResources().getDrawable(R.drawable.stop));
        } else {
            meal = navigationView.getMenu().getItem(1);
            meal.setTitle(getResources().getString(R.string.startmealbreak));
            meal.setIcon(getResources().getDrawable(R.drawable.start));
        }

        //Travel Time Code
        MenuItem travel = null;
        // Menu item 2 is updated only when travel is captured monthly; otherwise its title and
        // icon are left as they were and travel stays null.
        if (SessionHelper.isTravelCaptureMonthly() && !SessionHelper.isTravelStarted) {
            travel = navigationView.getMenu().getItem(2);
            travel.setTitle(getResources().getString(R.string.begintravel));
            travel.setIcon(getResources().getDrawable(R.drawable.start));
        } else if (SessionHelper.isTravelCaptureMonthly() && SessionHelper.isTravelStarted) {
            travel = navigationView.getMenu().getItem(2);
            travel.setTitle(getResources().getString(R.string.endtravel));
            travel.setIcon(getResources().getDrawable(R.drawable.stop));
        }

        //Non-Service mechanics should be allowed to clock in/meal break/travel break/clock out
        if (!SessionHelper.allowToStopTask()) {
            // Clock item visibility: shown when clocked in or when IsNonService is true, hidden
            // otherwise; for example a service user who is not clocked in cannot see it.
            if (SessionHelper.isClockedIn || Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsNonService").toString())) {
                clock.setVisible(true);
            } else {
                clock.setVisible(false);
            }

            // While a meal is running, service users lose the meal item; non-service users keep it
            // so they can end the break.
            if (SessionHelper.isMealStarted && !Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsNonService").toString())) {
                meal.setVisible(false);
            }
            //Travel Time Code
            if (travel != null && SessionHelper.isTravelCaptureMonthly() && SessionHelper.isTravelStarted) {
                // A started monthly travel hides the travel item for users who may not stop tasks.
                travel.setVisible(false);
            }
        }

        if (SessionHelper.IsEnableStagingUpload()) {
            // With staging upload enabled the badge shows the sum of both counts, for example 3
            // unactioned orders and 2 document notifications give "5".
            int totalStagingNotifications = SessionHelper.UnactionedOrders + SessionHelper.DocumentNotificationCount;
            txtUnactionedCount.setText(String.valueOf(totalStagingNotifications));
        }else {
                txtUnactionedCount.setText(String.valueOf(SessionHelper.UnactionedOrders));
        }
        // Called last, so its clock enable/dim state and the access-rights visibility override
        // what was set above.
        TransactionModeChanges();
    }

    /**
     * Decides between clock-in and clock-out from menu item 0's title; clock-out first checks for
     * a running task and may end it before clocking out.
     */
    private void ClockInClockOut() {
        final MenuItem clockin = navigationView.getMenu().getItem(0);
        // The menu title tells whether this is a clock-in or a clock-out action
        if (clockin.getTitle().equals(getResources().getString(R.string.clockin))) {
            EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Menubar CLOCK_IN button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
            // A clock-in already in progress, or already recorded, returns here, so repeated taps
            // send one request.
            if (isDeviceClockedIn) {
                return;
            }

            // Set before the async call so further taps return early; onPostExecute resets it to
            // false if the call fails.
            isDeviceClockedIn = true;
            // startStopTime is stamped with the current UTC time at the moment of the click,
            // before the request starts.
            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
            final EmployeeBO employeeBo = new EmployeeBO();
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    boolean clockInSuccess = false;

                    // Online, the server clock-in runs first, and the local record uses the
                    // ClockInTime the server wrote back into EmployeeData; offline, the local
                    // record uses the device time.
                    if (haveNetworkConnection()) {
                        String message = "ClockIn API Call started and  Parameters : \n Company : " + SessionHelper.getCredentials().getCompany() + "\n ServiceCenterKey :" + SessionHelper.getCredentials().getServiceCenterKey();
                        EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), message, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                        clockInSuccess = employeeBo.ClockIn(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey());
                        if (clockInSuccess) {
                            EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "ClockIn API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                            CDHelper.ClockIn(AppConstants.StringToDateTime(SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInTime").toString(), AppConstants.ServiceDateFormat), true);
                            // The location service is started only after a successful online
                            // clock-in and only when no instance is already running.
                            if (!isMyServiceRunning(LocationService.class)) {
                                Intent intent = new Intent(serviceContext, LocationService.class);
                                startService(intent);
                            }
                        }
                    } else {
                        clockInSuccess = CDHelper.ClockIn(new Date(), false);
                    }
                    return clockInSuccess;
                }

                @Override
                protected void onPostExecute(Boolean isClockInSuccess) {
                    // On success the credentials snapshot is persisted, the item switches to
                    // clock-out, and "RefreshLaborList" is broadcast.
                    if (isClockInSuccess) {
                        UpdateCredentialSettingsData();
                        clockin.setVisible(true);
                        clockin.setTitle(getResources().getString(R.string.clockout));
                        clockin.setIcon(getResources().getDrawable(R.drawable.stop));
                        BaseActivity.this.hide();
                        Intent intent = new Intent("RefreshLaborList");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "RefreshLaborList", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                    } else {
                        // On failure isDeviceClockedIn is reset so the user can retry; an error
                        // alert appears only when the business object reported error text.
                        BaseActivity.this.hide();
                        isDeviceClockedIn = false;
                        if(employeeBo.ErrorText != null && !employeeBo.ErrorText.equals("")){
                            UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this, employeeBo.ErrorText), null);
                            EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "ClockIn API call failed :\n" + employeeBo.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                        }
                    }
                }
            }.execute();
        } else {

            EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Menubar CLOCK_OUT button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
            // Clock-out first refreshes the started task so isAnyTaskStarted reflects the current
            // server or local state.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GetStartedTask(new ICallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            if (SessionHelper.isAnyTaskStarted()) {
                                String message = "";
                                message = getResources().getString(R.string.activetaskclockoutmsg);
                                // The meal-specific wording replaces the generic one when the
                                // running task is a meal break.
                                if (SessionHelper.isMealStarted) {
                                    message = getResources().getString(R.string.breakwipclkoutmsg);
                                }

                                // Yes ends the running segment and clocks out only if ending
                                // succeeded; No is null, so the user stays clocked in with the
                                // task running.
                                UIHelper.showConfirmationDialog(BaseActivity.this, getResources().getString(R.string.activetask), message, getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object object) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                EndStartedSegmentTask(new ICallBackHelper() {
                                                    @Override
                                                    public void callBack(Object object) {
                                                        boolean isSuccess = (boolean) object;
                                                        if (isSuccess) {
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ClockOut();
                                                                }
                                                            }, 100);
                                                        }
                                                    }
                                                });
                                            }
                                        }, 100);

                                    }
                                }, null);
                            } else {
                                // With nothing running, the clock-out goes ahead after 100 ms with
                                // a fresh startStopTime.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                        ClockOut();
                                    }
                                }, 100);

                            }
                        }
                    });
                }
            }, 100);
        }
    }

    /**
     * Clock-in used by other flows when the AutoClockIn setting applies. Unlike ClockInClockOut it
     * has no double-tap guard and starts no location service, and callBackHelper runs only after a
     * successful clock-in, so callers' follow-up steps are skipped on failure.
     */
    public void AutoClockIn(final ICallBackHelper callBackHelper) {
        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AutoClockIn API call Started", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
        final MenuItem clockin = navigationView.getMenu().getItem(0);
        final EmployeeBO employeeBo = new EmployeeBO();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                boolean clockInSuccess = false;

                // Same online/offline split as manual clock-in: the server call, then a local
                // record using the server's ClockInTime, or a local-only record with the device
                // time.
                if (haveNetworkConnection()) {
                    String message = "AutoClockIn API Parameters : \n Company : " + SessionHelper.getCredentials().getCompany() + "\n ServiceCenterKey :" + SessionHelper.getCredentials().getServiceCenterKey();
                    EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), message, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                    clockInSuccess = employeeBo.ClockIn(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey());
                    if (clockInSuccess) {
                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AutoClockIn API call Success", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                        CDHelper.ClockIn(AppConstants.StringToDateTime(SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInTime").toString(), AppConstants.ServiceDateFormat), true);
                    }
                } else {
                    clockInSuccess = CDHelper.ClockIn(new Date(), false);
                }
                return clockInSuccess;
            }

            @Override
            protected void onPostExecute(Boolean isClockInSuccess) {
                if (isClockInSuccess) {
                    // isDeviceClockedIn is set only after success, which differs from the manual
                    // clock-in that sets it before the request.
                    isDeviceClockedIn = true;
                    UpdateCredentialSettingsData();
                    clockin.setVisible(true);
                    clockin.setTitle(getResources().getString(R.string.clockout));
                    clockin.setIcon(getResources().getDrawable(R.drawable.stop));
                    BaseActivity.this.hide();
                    // The caller's continuation runs before "RefreshLaborList" is broadcast.
                    if (callBackHelper != null)
                        callBackHelper.callBack(null);
                    Intent intent = new Intent("RefreshLaborList");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AutoClockIn API call Success --> RefreshLaborList", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                } else {
                    BaseActivity.this.hide();
                    isDeviceClockedIn = false;
                    if(employeeBo.ErrorText != null && !employeeBo.ErrorText.equals("")){
                        UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this, employeeBo.ErrorText), null);
                        EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), employeeBo.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                    }
                }
            }
        }.execute();
    }

    /**
     * Start or stop the meal break, chosen from the title of menu item 1. Starting may auto clock
     * in and may end a running task first; stopping ends the meal and offers to restart whatever
     * task ran before it.
     */
    private void MealBreakStartStop() {
        try {
            if (navigationView.getMenu().getItem(1).getTitle().equals(getResources().getString(R.string.startmealbreak))) {
                // Menu button Start meal break clicked.
                EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Menubar Start Break button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                // When AutoClockIn is enabled and the user is not clocked in, the app clocks in
                // automatically and then continues the meal-start checks from the AutoClockIn
                // callback.
                if (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AutoClockIn").toString()) && !SessionHelper.isClockedIn) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                            AutoClockIn(new ICallBackHelper() {
                                @Override
                                public void callBack(Object object) {
                                    // A meal starts directly only when no task, segment or travel
                                    // is running; otherwise the user must confirm ending it first.
                                    if (!SessionHelper.isTaskStarted && !SessionHelper.isSegmentStarted && !SessionHelper.isTravelStarted) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                StartMealBreak();
                                            }
                                        }, 100);
                                    } else {
                                        UIHelper.showConfirmationDialog(BaseActivity.this, getResources().getString(R.string.activetask), getResources().getString(R.string.activetaskmealstartmsg), getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                                            @Override
                                            public void callBack(Object object) {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                        EndStartedSegmentTask(new ICallBackHelper() {
                                                            @Override
                                                            public void callBack(Object object) {
                                                                // StartMealBreak runs only when ending the segment
                                                                // reported true; on false the meal is not started
                                                                // and the error alert from EndStartedSegmentTask
                                                                // remains.
                                                                if ((Boolean) object) {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            StartMealBreak();
                                                                        }
                                                                    }, 100);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }, 100);
                                            }
                                        }, null);
                                    }
                                }
                            });
                        }
                    }, 100);
                } else if (SessionHelper.isClockedIn) {
                    // Same decision as the auto clock-in path, for a user who is already clocked
                    // in.
                    if (!SessionHelper.isTaskStarted && !SessionHelper.isSegmentStarted && !SessionHelper.isTravelStarted) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                StartMealBreak();
                            }
                        }, 100);
                    } else {
                        UIHelper.showConfirmationDialog(BaseActivity.this, getResources().getString(R.string.activetask), getResources().getString(R.string.activetaskmealstartmsg), getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                            @Override
                            public void callBack(Object object) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //Call end segment.
                                        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                        EndStartedSegmentTask(new ICallBackHelper() {
                                            @Override
                                            public void callBack(Object object) {
                                                if ((Boolean) object) {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            StartMealBreak();
                                                        }
                                                    }, 100);
                                                }
                                            }
                                        });
                                    }
                                }, 100);
                            }
                        }, null);

                    }
                } else {
                    // Neither auto clock-in nor an existing clock-in applies, so the user is told
                    // to clock in before a meal.
                    UIHelper.showAlertDialog(this, getResources().getString(R.string.clockin), getResources().getString(R.string.mealstartclockinmsg), getResources().getString(R.string.ok), null);
                }
            } else {
                // Menu button End meal break clicked.
                EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Menubar Stop Break button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                // This one business object is shared by the later GetServiceOrder and StartTask
                // calls, so its ErrorText reflects the most recent of them.
                final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The task that ran before the meal decides the next step: a travel
                        // segment, another task, or nothing.
                        GetLastActivateTask(new ICallBackHelper() {
                            @Override
                            public void callBack(Object object) {

                                // The field takes the map the callback returns. A null or
                                // non-map result clears it, so the null check below sees no
                                // task.
                                if (object != null && (object instanceof HashMap || object instanceof Map)) {
                                    lastActivateTask = (Map<Object, Object>) object;
                                } else {
                                    lastActivateTask = null;
                                }

                                if (lastActivateTask != null) {
                                    // Travel branch: the confirmation offers to restart travel;
                                    // Yes begins travel, No just ends the meal segment.
                                    if (lastActivateTask.get("SegmentID").equals(AppConstants.TravelSegmentID)) {
                                        // Defaults used when the travel info map does not override
                                        // the service order; they stay unused when TSO remains
                                        // empty.
                                        String startTime = AppConstants.DefaultDateString, endTime = AppConstants.DefaultDateString;
                                        String TSO = "", TSOS = "";
                                        String laServiceCenter, estStartTime, estEndTime, SO, SOS;
                                        // Offline, travel flags are refreshed from local data
                                        // before they are read below.
                                        if(!AppConstants.haveNetworkConnectionAppMode(BaseActivity.this))
                                            SessionHelper.setTravelData();
                                        // The travel's own order, segment and estimated times
                                        // replace the task's only when all three travel flags are
                                        // true and the task carries a "travelinfo" map.
                                        if (SessionHelper.IsTravelinMiles && SessionHelper.isTravelHoursMOS && SessionHelper.isTravelMilesWOS) {
                                            if (lastActivateTask.get("travelinfo") != null) {
                                                Map<Object, Object> travelinfo = (Map<Object, Object>) lastActivateTask.get("travelinfo");
                                                TSO = travelinfo.get("TravelSONumber").toString();
                                                TSOS = travelinfo.get("TravelSOSNumber").toString();
                                                startTime = travelinfo.get("TravelEstimatedStartTime").toString();
                                                endTime = travelinfo.get("TravelEstimatedEndTime").toString();
                                            }
                                        }
                                        laServiceCenter = lastActivateTask.get("TaskStartedServiceCenter").toString().trim();
                                        // An empty TSO means no travel info was used, so each
                                        // value falls back to the task's own field; for example
                                        // TSO "" keeps SONumber, while TSO "T1" uses "T1".
                                        estStartTime = (TSO.equals("")) ? lastActivateTask.get("EstimatedStartTime").toString().trim() : startTime;
                                        estEndTime = (TSO.equals("")) ? lastActivateTask.get("EstimatedEndTime").toString().trim() : endTime;
                                        SO = (TSO.equals("")) ? lastActivateTask.get("SONumber").toString().trim() : TSO;
                                        SOS = (TSO.equals("")) ? lastActivateTask.get("SOSNumber").toString().trim() : TSOS;

                                        final Map<Object,Object> lstTask = lastActivateTask;
                                        // Restarting is allowed when the setting permits other
                                        // service centres, or when the task started in the
                                        // logged-in service centre; the second half reduces to
                                        // that centre match alone.
                                        if (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) || (!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) && SessionHelper.LoggedInServiceCentre.equals(laServiceCenter))) {
                                            final String SO2 = SO;
                                            final String SOS2 = SOS;
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The message, chosen by
                                                    // GetConfirmationMessageForLastActiveTask, has the
                                                    // order and segment numbers substituted in before it
                                                    // is shown.
                                                    GetConfirmationMessageForLastActiveTask(SO2, SOS2, lastActivateTask, new ICallBackHelper() {
                                                        // Callback function call for GetConfirmationMessageForLastActiveTask
                                                        @Override
                                                        public void callBack(Object object) {
                                                            String textMessage = "";

                                                            if (object != null) {
                                                                textMessage = object.toString();
                                                            }
                                                           // Yes Button
                                                            UIHelper.showConfirmationDialog(BaseActivity.this, getResources().getString(R.string.restart), textMessage, getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                                                                @Override
                                                                public void callBack(Object object) {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // Restart travel.
                                                                            EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetServiceOrder API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                            new AsyncTask<Void, Void, Map<Object, Object> >() {
                                                                                @Override
                                                                                protected void onPreExecute() {
                                                                                    show();
                                                                                }

                                                                                @Override
                                                                                protected Map<Object, Object> doInBackground(Void... voids) {
                                                                                    Map<Object, Object> travelso = null;
                                                                                    // A service order is looked up only for work-order
                                                                                    // travel capture; otherwise travelso stays null and
                                                                                    // BeginTravel falls back to the monthly travel
                                                                                    // segment.
                                                                                    if (SessionHelper.isTravelCaptureWorkOrder()) {
                                                                                        if (haveNetworkConnection()) {
                                                                                            String apiParams = "GetServiceOrder API Parameters : \n Company : " + SessionHelper.getCredentials().getCompany() + "\n laServiceCenter :" + laServiceCenter + " \n SO :" + SO2 + "\nSOS :" + SOS2 + " \nestStartTime :" + estStartTime + " \n estEndTime :" + estEndTime + "\nLoadImageCount :true\nLoadTPOCount :true";
                                                                                            EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), apiParams, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                            travelso = serviceOrderBO.GetServiceOrder(SessionHelper.getCredentials().getCompany(), laServiceCenter, SO2, SOS2, estStartTime, estEndTime, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                                                                                        } else {
                                                                                            travelso = CDHelper.GetServiceOrder(SessionHelper.getCredentials().getCompany(), laServiceCenter, SO2, SOS2, estStartTime, estEndTime);
                                                                                        }
                                                                                    }
                                                                                    return travelso;
                                                                                }

                                                                                @Override
                                                                                protected void onPostExecute(Map<Object, Object> travelso) {
                                                                                    hide();
                                                                                    // BeginTravel runs only when the lookup reported no
                                                                                    // error text; a failure is logged but no alert is
                                                                                    // shown on this path.
                                                                                    if (serviceOrderBO.ErrorText == null || serviceOrderBO.ErrorText.equals("")) {
                                                                                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetServiceOrder API call Success TravelSo:" + ((travelso == null) ? "null" : "ok"), LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                        BeginTravel(travelso);
                                                                                    } else {
                                                                                        String failMessage = "GetServiceOrder API Failed,"+ serviceOrderBO.ErrorText;
                                                                                        EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), failMessage, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);

                                                                                    }
                                                                                }
                                                                            }.execute();
                                                                        }
                                                                    }, 100);
                                                                }
                                                            }, new ICallBackHelper() {
                                                                @Override
                                                                public void callBack(Object object) {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // The travel "No" path refreshes startStopTime and
                                                                            // ends the segment with no completion callback.
                                                                            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                                            EndStartedSegmentTask(null);
                                                                        }
                                                                    }, 100);


                                                                }
                                                            });

                                                        }
                                                    });
                                                }
                                            }, 100);
                                        } else {
                                            // A task from another service centre cannot be
                                            // restarted when that is not allowed, so the user gets
                                            // the cannot-stop alert.
                                            UIHelper.showAlertDialog(BaseActivity.this, getResources().getString(R.string.cannotstophdr), getResources().getString(R.string.cannotstopmsg), getResources().getString(R.string.ok), null);
                                        }
                                    } else {
                                        // Task branch: the last task's own order, segment,
                                        // estimates and service centre are used with no travel
                                        // override.
                                        String laServiceCenter, estStartTime, estEndTime, SO, SOS;
                                        laServiceCenter = lastActivateTask.get("TaskStartedServiceCenter").toString().trim();
                                        estStartTime = lastActivateTask.get("EstimatedStartTime").toString().trim();
                                        estEndTime = lastActivateTask.get("EstimatedEndTime").toString().trim();
                                        SO = lastActivateTask.get("SONumber").toString().trim();
                                        SOS = lastActivateTask.get("SOSNumber").toString().trim();
                                        final String SO2 = SO;
                                        final String SOS2 = SOS;
                                        final Map<Object,Object> lstTask = lastActivateTask;
                                        if (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) || (!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) && SessionHelper.LoggedInServiceCentre.equals(laServiceCenter))) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Yes ends the meal segment first and, only if that
                                                    // succeeds, reloads the order and restarts the task;
                                                    // No just ends the meal segment.
                                                    GetConfirmationMessageForLastActiveTask(SO2, SOS2, lastActivateTask, new ICallBackHelper() {
                                                        // Callback from GetConfirmationMessageForLastActiveTask
                                                        @Override
                                                        public void callBack(Object object) {
                                                            String textMessage = "";

                                                            if (object != null) {
                                                                textMessage = object.toString();
                                                            }
                                                            // Yes button clicked
                                                            UIHelper.showConfirmationDialog(BaseActivity.this, getResources().getString(R.string.restart), textMessage, getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                                                                @Override
                                                                public void callBack(Object object) {
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // End the current segment, then restart the last active task.
                                                                            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                                            EndStartedSegmentTask(new ICallBackHelper() {
                                                                                @Override
                                                                                public void callBack(Object object) {
                                                                                    if ((Boolean) object) {
                                                                                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetServiceOrder API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                        new AsyncTask<Void, Void, String>() {
                                                                                            @Override
                                                                                            protected void onPreExecute() {
                                                                                                show();
                                                                                            }

                                                                                            @Override
                                                                                            protected String doInBackground(Void... voids) {
                                                                                                // error stays null on success; onPostExecute treats
                                                                                                // null or empty as success.
                                                                                                String error = null;
                                                                                                Map<Object, Object> serviceOrder = null;
                                                                                                if (haveNetworkConnection()) {
                                                                                                    String apiParams = "GetServiceOrder API Parameters : \n Company : " + SessionHelper.getCredentials().getCompany() + "\n laServiceCenter :" + laServiceCenter + " \n SO :" + SO2 + "\nSOS :" + SOS2 + " \nestStartTime :" + estStartTime + " \n estEndTime :" + estEndTime + "\nLoadImageCount :true\nLoadTPOCount :true";
                                                                                                    EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), apiParams, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                    serviceOrder = serviceOrderBO.GetServiceOrder(SessionHelper.getCredentials().getCompany(), laServiceCenter, SO2, SOS2, estStartTime, estEndTime, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                                                                                                } else {
                                                                                                    // Offline the service order comes from the local
                                                                                                    // store with the same keys.
                                                                                                    serviceOrder = CDHelper.GetServiceOrder(SessionHelper.getCredentials().getCompany(), laServiceCenter, SO2, SOS2, estStartTime, estEndTime);
                                                                                                }


                                                                                                // Error precedence: business-object error text
                                                                                                // first, then an order-not-found message with
                                                                                                // "$SOS$" replaced, for example SO2 "100" and SOS2
                                                                                                // "02" give "100 - 02".
                                                                                                if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                                                                                    error = serviceOrderBO.ErrorText;
                                                                                                } else if (serviceOrder == null) {
                                                                                                    error = getResources().getString(R.string.sosnotfound).replace("$SOS$", SO2 + " - " + SOS2);
                                                                                                } else {
                                                                                                    // StartTask API call
                                                                                                    Map<Object, Object> lstServiceOrder = null;
                                                                                                    // TimeLogID is set to "0" on the shared map before
                                                                                                    // it is passed to StartTask; lstTask is the same
                                                                                                    // object as lastActivateTask, so the field sees this
                                                                                                    // change too.
                                                                                                    lstTask.put("TimeLogID", "0");
                                                                                                    // Clock out Clock in Call
                                                                                                    try
                                                                                                    {
                                                                                                        // When the clock-in company differs from the current
                                                                                                        // company, the user is clocked out and back in
                                                                                                        // first; a failure there is logged and the start
                                                                                                        // still proceeds.
                                                                                                        if(!SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInCompany").equals(SessionHelper.getCredentials().getCompany())) {

                                                                                                            if (haveNetworkConnection()) {
                                                                                                                EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "ClockOutClockIn API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                                EmployeeBO employeeBO = new EmployeeBO();
                                                                                                                boolean clockOutResponse = employeeBO.ClockOutClockIn();
                                                                                                                if (clockOutResponse) {
                                                                                                                    CDHelper.ClockOutClockIn(AppConstants.StringToDateTime(SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInTime").toString(), AppConstants.ServiceDateFormat), true);
                                                                                                                }


                                                                                                            } else {
                                                                                                                CDHelper.ClockOutClockIn(new Date(), false);
                                                                                                            }

                                                                                                        }
                                                                                                    }catch (Exception ex)
                                                                                                    {
                                                                                                        ex.printStackTrace();
                                                                                                        EETLog.error(BaseActivity.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
                                                                                                    }

                                                                                                    if (haveNetworkConnection()) {
                                                                                                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "StartTask API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                        // Online, the server start comes first and the local
                                                                                                        // record uses GetStartTimeOfStartTask as its start
                                                                                                        // time; offline, only the local record is written,
                                                                                                        // with the device time.
                                                                                                        lstServiceOrder = serviceOrderBO.StartTask(SessionHelper.getCredentials().getCompany(), serviceOrder, lstTask, SessionHelper.LoadImageCountMobile(),SessionHelper.LoadTPOCountMobile());
                                                                                                        if (lstServiceOrder != null) {
                                                                                                            CDHelper.StartSegmentTask(serviceOrder, (Map<Object, Object>) lstServiceOrder.get("Task"), GetStartTimeOfStartTask(), true);
                                                                                                        }
                                                                                                    } else {
                                                                                                        lstServiceOrder = CDHelper.StartSegmentTask(serviceOrder, lstTask, new Date(), false);
                                                                                                    }

                                                                                                    // The start result is judged only by error text. On
                                                                                                    // success the returned order and task overwrite the
                                                                                                    // local copies.
                                                                                                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                                                                                        error = serviceOrderBO.ErrorText;
                                                                                                        String failText = " StartTask API call failed, " + error;
                                                                                                        EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), failText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                    } else {
                                                                                                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "StartTask API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                        Map<Object, Object> task = (Map<Object, Object>) lstServiceOrder.get("Task");
                                                                                                        //Update Service order info.
                                                                                                        CDHelper.UpdateOrder((Map<Object, Object>) lstServiceOrder.get("ServiceOrder"));
                                                                                                        CDHelper.UpdateServiceOrderTask(task);
                                                                                                    }

                                                                                                }
                                                                                                return error;
                                                                                            }

                                                                                            @Override
                                                                                            protected void onPostExecute(String error) {
                                                                                                hide();
                                                                                                // On success the drawer closes, the started task is
                                                                                                // reloaded, and the started-task list opens from
                                                                                                // that callback.
                                                                                                if (error == null || error.equals("")) {
                                                                                                    EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetServiceOrder API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                    // show Assigned order page with Timetracker running
                                                                                                    fullLayout.closeDrawer(Gravity.END);
                                                                                                    new Handler().postDelayed(new Runnable() {
                                                                                                        @Override
                                                                                                        public void run() {
                                                                                                            GetStartedTask(new ICallBackHelper() {
                                                                                                                @Override
                                                                                                                public void callBack(Object object) {
                                                                                                                    EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Navigated from BaseActivity to AssignedOrders", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                                    Intent intent = new Intent(BaseActivity.this, AssignedOrders.class);
                                                                                                                    intent.putExtra("caller", AppConstants.StartedTaskCaller);
                                                                                                                    startActivity(intent);
                                                                                                                }
                                                                                                            });
                                                                                                        }
                                                                                                    }, 100);
                                                                                                } else {
                                                                                                    // The alert shows the error converted for display,
                                                                                                    // while the log uses the business object's raw error
                                                                                                    // text.
                                                                                                    UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this, error), null);
                                                                                                    String failMessage = "GetServiceOrder API Failed ," + serviceOrderBO.ErrorText;
                                                                                                    EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), failMessage, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                                                                                }
                                                                                            }
                                                                                        }.execute();
                                                                                    }
                                                                                }
                                                                            });
                                                                        }
                                                                    }, 100);
                                                                }
                                                            }, new ICallBackHelper() {
                                                                @Override
                                                                public void callBack(Object object) {
                                                                    // No ends only the meal segment and starts nothing.
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                                            EndStartedSegmentTask(null);
                                                                        }
                                                                    }, 100);


                                                                }
                                                            });

                                                        }
                                                    });

                                                }
                                            }, 100);
                                        } else {
                                            UIHelper.showAlertDialog(BaseActivity.this, getResources().getString(R.string.cannotstophdr), getResources().getString(R.string.cannotstopmsg), getResources().getString(R.string.ok), null);
                                        }
                                    }
                                } else {
                                    // Nothing ran before the meal, so stopping it simply ends the
                                    // meal segment with no completion callback.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                            EndStartedSegmentTask(null);
                                        }
                                    }, 100);
                                }
                            }
                        });
                    }
                }, 100);
            }
        } catch (Exception ex) {
            // Only exceptions thrown while setting up the flow are caught here; failures inside
            // the posted runnables and AsyncTasks are not routed to this catch.
            ex.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
        }
    }

    /**
     * Starts a meal break as a locally recorded lunch segment. Online it first asks the server to
     * start the break and records locally only on success; offline it records locally and always
     * reports success.
     */
    private void StartMealBreak() {
        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                "StartMealBreak API call started",LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
        final MenuItem mealbreak = navigationView.getMenu().getItem(1);

        final EmployeeBO employeeBo = new EmployeeBO();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                // Starts as true so the offline branch, which has no server result, reports
                // success.
                boolean isMealStartSuccess = true;
                if(haveNetworkConnection()) {
                    isMealStartSuccess = employeeBo.StartMealBreak(SessionHelper.getCredentials().getCompany());
                    // The local start time is the running task's TaskStart when
                    // SessionHelper.StartedTask has one, otherwise the current local time.
                    Date starttime = GetStartTimeOfStartTask();
                    // A lunch order and a lunch task built from it stand for the break in the
                    // local store.
                    Map<Object,Object> so = AppConstants.CreateLunchOrder();
                    Map<Object,Object> segmentTask = AppConstants.CreateLunchTask(so);
                    if(isMealStartSuccess)
                        CDHelper.StartSegmentTask(so, segmentTask,starttime, true);
                }
                else{
                    Map<Object,Object> so = AppConstants.CreateLunchOrder();
                    Map<Object,Object> segmentTask = AppConstants.CreateLunchTask(so);
                    CDHelper.StartSegmentTask(so, segmentTask, new Date(), false);
                }
                return isMealStartSuccess;
            }

            @Override
            protected void onPostExecute(Boolean isMealStartSuccess) {
                // On success the item flips to stop; it is hidden for service users who may not
                // stop tasks, the same rule BindData applies.
                if(isMealStartSuccess){
                    mealbreak.setTitle(getResources().getString(R.string.stopmealbreak));
                    mealbreak.setIcon(getResources().getDrawable(R.drawable.stop));
                    if(!SessionHelper.allowToStopTask()
                            && !Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsNonService").toString()))
                        mealbreak.setVisible(false);

                    hide();
                    Intent intent  = new Intent("RefreshLaborList");
                    LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getApplicationContext());
                    bm.sendBroadcast(intent);
                    EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            "StartMealBreak API call Sucess",LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                }
                else{
                    hide();

                    // Failure shows an alert only when error text exists; the offline branch never
                    // reaches here because it always returns true.
                    if(employeeBo.ErrorText != null && !employeeBo.ErrorText.equals("")) {
                        UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this, employeeBo.ErrorText), null);
                        EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                employeeBo.ErrorText,LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                    }
                }
            }
        }.execute();
    }

    /**
     * Ends whatever segment SessionHelper.StartedTask holds, then reports true or false through
     * callBackHelper. Travel segments are handed to EndTravel; other segments end here, with a
     * lunch task code fetched first for meal breaks.
     */
    private void EndStartedSegmentTask(final ICallBackHelper callBackHelper) {
        // With no started task there is nothing to end, so the callback immediately receives true.
        if(SessionHelper.StartedTask != null){
            EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                    "EndStartedSegmentTask Method called",LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
            final Map<Object,Object> serviceOrder = (Map<Object, Object>) SessionHelper.StartedTask.get("ServiceOrder");
            final Map<Object,Object> task = (Map<Object, Object>)SessionHelper.StartedTask.get("Task");
            // Blocked when other-centre orders are not allowed, the task started in a different
            // service centre, and it is not a lunch segment; the alert is shown and the callback
            // is never called.
            if(Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) == false
                    && SessionHelper.LoggedInServiceCentre.equals(task.get("TaskStartedServiceCenter").toString().trim()) == false
                    && !task.get("SegmentID").toString().trim().equals(AppConstants.LunchSegmentID))
                UIHelper.showAlertDialog(BaseActivity.this, getResources().getString(R.string.cannotstophdr), getResources().getString(R.string.cannotstopmsg),
                        getResources().getString(R.string.ok), null);
            else{
                if(task.get("SegmentID").toString().trim().equals(AppConstants.TravelSegmentID)){
                    // Travel in miles asks the user for the actual miles and ends travel with that
                    // value; the cancel handler is empty, so cancelling skips both the end and the
                    // callback.
                    if(SessionHelper.IsTravelinMiles){
                        //show travel end miles
                        UIHelper.showTravelEnd(BaseActivity.this, task.get("EstimatedMiles").toString(),
                                new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object object) {
                                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                                "EndTravel API called",LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                                        // The dialog result arrives as an object whose string form
                                        // is parsed as a Double.
                                        EndTravel(callBackHelper, Double.valueOf(object.toString())); //end the travel
                                    }
                                },
                                new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object object) {

                                    }
                                });
                    }
                    else {
                        EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                "EndTravel API called",LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                        // Travel without miles tracking ends with 0.0 actual miles and no prompt.
                        EndTravel(callBackHelper, Double.valueOf("0"));
                    }
                }
                else {
                    final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
                    EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            "getServiceCenterSettings API called",LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                    new AsyncTask<Void, Void, Map<Object,Object>>() {
                        @Override
                        protected void onPreExecute() {
                            show();
                        }

                        @Override
                        protected Map<Object, Object> doInBackground(Void... voids) {
                            // For a lunch segment online, the service-centre settings are read so
                            // the task's TaskCode can be replaced with LunchTaskCode before
                            // ending.
                            if (task != null && task.get("SegmentID").toString().equals(AppConstants.LunchSegmentID)) {
                                if(haveNetworkConnection()){
                                    String paramDetails = "getServiceCenterSettings API Parameters : \n Company : "+
                                            SessionHelper.getCredentials().getCompany() + "\n ServiceCenterKey :"+ SessionHelper.getCredentials().getServiceCenterKey();
                                    EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                            paramDetails,LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                                    SettingsBO settingsBO = new SettingsBO();
                                    // The settings key is the company and service-centre key
                                    // joined with no separator, for example "C1" and "SC2" give
                                    // "C1SC2".
                                    Map<Object, Object> settings = settingsBO.getServiceCenterSettings(SessionHelper.getCredentials().getCompany() + SessionHelper.getCredentials().getServiceCenterKey());
                                    if(settings != null){
                                        String lunchTaskCode =  settings.get("LunchTaskCode").toString();
                                        task.put("TaskCode",lunchTaskCode);
                                    }
                                }
                            }
                            Map<Object,Object>  endsegmenttask;
                            // Online, the server end runs first and the local record is then ended
                            // as well; offline only the local record is ended and its result
                            // returned.
                            if (haveNetworkConnection()) {
                                endsegmenttask = serviceOrderBO.EndTask(BaseActivity.this, serviceOrder, task, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                                CDHelper.EndSegmentTask(serviceOrder, task, true);
                            }
                            else {
                                endsegmenttask = CDHelper.EndSegmentTask(serviceOrder, task, false);
                            }

                            return endsegmenttask;
                        }

                        @Override
                        protected void onPostExecute(Map<Object,Object> endsegmenttask) {
                            boolean isSuccess = true;
                            // Success is judged only by serviceOrderBO.ErrorText, so an offline
                            // end that produced no map still counts as success.
                            if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                hide();
                                isSuccess = false;
                                UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this, serviceOrderBO.ErrorText), null);
                                EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                        "getServiceCenterSettings API call failed" + "\n" + serviceOrderBO.ErrorText,LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                        LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                            } else {
                                EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                        "getServiceCenterSettings API call Success",LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                        LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                                // && binds tighter than ||, so this reads as lunch, or travel with
                                // monthly capture; those cases only rebind the drawer, while any
                                // other segment refreshes order data below.
                                if (task != null && task.get("SegmentID").toString().equals(AppConstants.LunchSegmentID) ||
                                        task.get("SegmentID").toString().equals(AppConstants.TravelSegmentID) && SessionHelper.isTravelCaptureMonthly()){
                                    BindData();
                                }
                                else{
                                    Map<Object, Object> so = (Map<Object, Object>) endsegmenttask.get("ServiceOrder");
                                    Map<Object, Object> serviceOrderTask = (Map<Object, Object>) endsegmenttask.get("Task");

                                    // Marks the matching assigned order as no longer started, with
                                    // Action set to Completed or Stopped.
                                    UpdateSessionServiceOrdersData(so.get("ServiceOrderNo").toString(),so.get("ServiceOrderSegmentNo").toString(),
                                            so.get("EstimatedStartTime").toString(), so.get("EstimatedEndTime").toString(), false);

                                    //send broadcast to refresh current task list
                                    Intent intent  = new Intent("RefreshCurrentTaskList");
                                    LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getApplicationContext());
                                    bm.sendBroadcast(intent);

                                    //send broadcast to refresh service order list
                                    Intent orderlist  = new Intent("RefreshServiceOrderList");
                                    LocalBroadcastManager orderlistbm = LocalBroadcastManager.getInstance(getApplicationContext());
                                    orderlistbm.sendBroadcast(orderlist);

                                    //send broadcast to refresh order details
                                    Intent orderdetails  = new Intent("RefreshServiceOrderDetails");
                                    LocalBroadcastManager orderdetailsbm = LocalBroadcastManager.getInstance(getApplicationContext());
                                    orderdetailsbm.sendBroadcast(orderdetails);

                                    // The ended order and task returned by the end call overwrite
                                    // the local copies before the popup is shown.
                                    CDHelper.UpdateOrder(so);
                                    CDHelper.UpdateServiceOrderTask(serviceOrderTask);

                                    if (serviceOrderTask != null) {
                                        // The original TaskStart is copied onto the returned task
                                        // so the last-activity popup can show when it began.
                                        serviceOrderTask.put("TaskStart", task.get("TaskStart").toString());
                                        if(!(serviceOrderTask.get("SegmentID")).equals(AppConstants.LunchSegmentID) && !(serviceOrderTask.get("SegmentID")).equals(AppConstants.TravelSegmentID))
                                        {
                                            UIHelper.ShowLastActivityPerformedPopup(BaseActivity.this, serviceOrderTask);
                                        }
                                    }
                                }
                                hide();
                                Intent intent = new Intent("RefreshLaborList");
                                LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getApplicationContext());
                                bm.sendBroadcast(intent);
                            }
                            // Called on both success and failure with isSuccess, so callers such
                            // as clock-out and meal start can decide whether to continue.
                            if (callBackHelper != null)
                                callBackHelper.callBack(isSuccess);
                        }
                    }.execute();
                }
            }
        }
        else{
            if(callBackHelper != null)
                callBackHelper.callBack(true);
        }
    }

    private void ClockOut() {
        // Returns when no clock-in is recorded locally, which also stops a second clock-out while
        // one is in flight.
        if (!isDeviceClockedIn)
            return;
        // Cleared before the request so repeated taps return above; onPostExecute sets it back to
        // true if the call fails.
        isDeviceClockedIn = false;
        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                "ClockOut API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
        final EmployeeBO employeeBo = new EmployeeBO();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                boolean isClockOutSuccess;
                // Online, the server clock-out receives the clock-in company and service centre,
                // the device type and the MealIdleServiceCenter setting, and the local record is
                // closed only after it succeeds; offline only the local record is closed.
                if (haveNetworkConnection()) {
                    String paramDetails = "ClockOut API Parameters : \n ClockInCompany : "+
                            SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInCompany").toString() + "\n ClockInServiceCenter :"+
                            SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInServiceCenter").toString()+" \n DeviceType: " +AppConstants.Device_Type
                    +" \n MealIdleServiceCenter :"+SessionHelper.currentSettings.Settings.get("MealIdleServiceCenter").toString();
                    EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            paramDetails,LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                    isClockOutSuccess = employeeBo.ClockOut("", SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInCompany").toString(),
                            SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInServiceCenter").toString(),
                            AppConstants.Device_Type, SessionHelper.currentSettings.Settings.get("MealIdleServiceCenter").toString());
                    if (isClockOutSuccess) {
                        CDHelper.ClockOut(true);
                    }
                } else {
                    isClockOutSuccess = CDHelper.ClockOut(false);
                }
                return isClockOutSuccess;
            }

            @Override
            protected void onPostExecute(Boolean isClockOutSuccess) {
                // On success the credentials snapshot is saved, BindData redraws the clock item
                // from the session state, and "RefreshLaborList" is broadcast.
                if (isClockOutSuccess) {
                    UpdateCredentialSettingsData();
                    BindData();
                    hide();
                    Intent intent = new Intent("RefreshLaborList");
                    LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getApplicationContext());
                    bm.sendBroadcast(intent);
                    EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            "ClockOut API Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                } else {
                    hide();
                    // Restored so the user can try clocking out again.
                    isDeviceClockedIn = true;
                    if (employeeBo.ErrorText != null && !employeeBo.ErrorText.equals("")) {
                        UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this, employeeBo.ErrorText), null);
                        EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                employeeBo.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                    }
                }
            }
        }.execute();
    }

    /**
     * Updates the cached assigned-orders list in place. A row matches only when order number,
     * segment number and both estimated times are equal, and every matching row is updated.
     */
    private void UpdateSessionServiceOrdersData(String serviceOrderNo, String serviceOrderSegmentNo, String estimatedStartTime, String estimatedEndTime, boolean IsSegmentStarted){
        if(SessionHelper.AssginedOrders != null && SessionHelper.AssginedOrders.size() > 0){
            for (Map<Object,Object> ServiceOrder : SessionHelper.AssginedOrders) {
                if(ServiceOrder.get("ServiceOrderNo").toString().equals(serviceOrderNo)
                        && ServiceOrder.get("ServiceOrderSegmentNo").toString().equals(serviceOrderSegmentNo)
                        && ServiceOrder.get("EstimatedStartTime").toString().equals(estimatedStartTime)
                        && ServiceOrder.get("EstimatedEndTime").toString().equals(estimatedEndTime)){
                    // For a started segment only the Action changes; otherwise IsSegmentStarted
                    // becomes "false" and Action becomes Completed for an order with Complete
                    // status and Stopped for any other status.
                    if(IsSegmentStarted)
                        ServiceOrder.put("Action", AppConstants.EmployeeAction.Started.toString());
                    else{
                        ServiceOrder.put("IsSegmentStarted","false");
                        if(ServiceOrder.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString()))
                            ServiceOrder.put("Action", AppConstants.EmployeeAction.Completed.toString());
                        else
                            ServiceOrder.put("Action", AppConstants.EmployeeAction.Stopped.toString());
                    }
                }
            }
        }
    }

    public void show() {
        // Skips showing while the activity is finishing, when no window can host the dialog.
        if ((mProgressDialog != null) && !isFinishing()) {
            mProgressDialog.show();
        }
    }
    public void hide() {
        // Dismisses only a visible dialog; the instance is kept for the next show().
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

	/**
	 * Adjusts and redraws the bell badge. With isRefreshRequired false the count moves by one, up
	 * or down, and a decrement at zero leaves it at 0; with true the count is only redisplayed.
	 */
	public void UpdateBellIcon(boolean bellIconCountIncreased, boolean isRefreshRequired) {
		if (!isRefreshRequired) {
			if(bellIconCountIncreased) {
				SessionHelper.UnactionedOrders += 1;
			}
			else {
				if(SessionHelper.UnactionedOrders > 0)
					SessionHelper.UnactionedOrders -= 1;
			}

		}

		if(SessionHelper.IsEnableStagingUpload()){
            Log.d("onMessageReceived","Update Bell ICON   SessionHelper.UnactionedOrders  "+SessionHelper.UnactionedOrders +"  SessionHelper.DocumentNotificationCount  "+SessionHelper.DocumentNotificationCount );
			// The badge adds document notifications to unactioned orders, for example 4 and 1 show
			// "5".
			int count=SessionHelper.UnactionedOrders + SessionHelper.DocumentNotificationCount;
			txtUnactionedCount.setText(String.valueOf(count));
		}else {
            Log.d("onMessageReceived","Update Bell ICON   SessionHelper.UnactionedOrders  "+SessionHelper.UnactionedOrders);
            txtUnactionedCount.setText(String.valueOf(SessionHelper.UnactionedOrders));
        }
	}


	/**
	 * Connectivity as the app sees it: an offline app mode in the login data or credentials
	 * reports false even when the device has a connection.
	 */
	public boolean haveNetworkConnection() {
		// An app mode of "true" in the login data forces offline before the system connection is
		// consulted.
		if (SessionHelper.getLoginData() != null &&
				Boolean.valueOf(SessionHelper.getLoginData().getAppMode())) {

			return false;
		} else {

			ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
			boolean isWifi = false, isMobile = false;
			// No active network means offline.
			if (netInfo == null) {
				return false;
			}
			if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
				if (netInfo.isConnected())
					isWifi = true;
			if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
				if (netInfo.isConnected())
					isMobile = true;
			// A Wi-Fi or mobile network that is active but not connected counts as offline.
			if ((netInfo.getTypeName().equalsIgnoreCase("WIFI") || netInfo.getTypeName().equalsIgnoreCase("MOBILE")) && !netInfo.isConnected()) {
				return false;
			}
			// Any other active network type is treated as online
			if ((!isWifi) && (!isMobile)) {
				return true;
			}
			// For connected Wi-Fi or mobile, the credentials' app mode can still force offline;
			// for example, a connected Wi-Fi with app mode "true" returns false.
			if (SessionHelper.getCredentials() != null &&
					Boolean.valueOf(SessionHelper.getCredentials().getAppMode())) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Pure device connectivity: true only for a connected Wi-Fi or mobile network. It ignores app
	 * mode and, unlike haveNetworkConnection, reports other network types as false.
	 */
	public boolean checkNetworkConnection() {
		ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
		boolean isWifi = false, isMobile = false;
		if (netInfo == null) {
			return false;
		}
		if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
			if (netInfo.isConnected())
				isWifi = true;
		if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
			if (netInfo.isConnected())
				isMobile = true;
		if ((!isWifi) && (!isMobile)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Hides the keyboard for the given view, or toggles it for the showing case; a null view does
	 * nothing.
	 */
	public void ShowHideKeyBoard(View viewToFocus, boolean isShowKeyboard) {
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (viewToFocus != null && !isShowKeyboard) {
			mgr.hideSoftInputFromWindow(viewToFocus.getWindowToken(), 0);
		} else if (viewToFocus != null && isShowKeyboard) {
			// toggleSoftInput flips the keyboard state, so calling it while the keyboard is
			// already open can close it.
			mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		}

	}

	/**
	 * Reloads the unactioned-order count from the first record of a one-row query. The badge text
	 * itself is not redrawn here; BindData or UpdateBellIcon shows the new count later.
	 */
	public void UpdateBellCounter() {

		ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
		// Company and service centre are read on the main thread before the task starts, so the
		// background query uses the values current at the click.
		final String company = SessionHelper.getCredentials().getCompany();
		final String serviceCenter = SessionHelper.getCredentials().getServiceCenterKey();

		AsyncTask<Void, Void, ArrayList<Map<Object, Object>>> task = new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {

			@Override
			protected void onPreExecute() {
				show();
			}

			@Override
			protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {
				if (haveNetworkConnection()) {
					return serviceOrderBO.GetAssginedOrders(
							SessionHelper.LoggedInEmployee.EmployeeData,
							company,
							serviceCenter,
							null,
							null,
							"10",
							1,
							1,
							"",
							"",
							SessionHelper.LoadImageCountMobile(),
							SessionHelper.LoadTPOCountMobile()

					);
				} else {
					return CDHelper.GetServiceOrders(
							company,
							serviceCenter,
							null,
							null,
							"10",
							1,
							1,
							"",
							""
					);
				}
			}

			@Override
			protected void onPostExecute(ArrayList<Map<Object, Object>> result) {

				// The count comes from TotalRecords on the first row; an empty or null result sets
				// it to 0.
				if (result != null && result.size() > 0) {
					Map<Object, Object> soData = result.get(0);

					SessionHelper.UnactionedOrders = Integer.valueOf(soData.get("TotalRecords").toString());
				} else {

					SessionHelper.UnactionedOrders = 0;
				}
				hide();
			}
		};
		task.execute();
	}

	/**
	 * Shows online or offline text and colour from haveNetworkConnection(), so a forced offline
	 * app mode displays as offline.
	 */
	public void DisplayNetworkStatus() {
		if (haveNetworkConnection()) {
			txtNetworkStatus.setText(getResources().getString(R.string.online));
			txtNetworkStatus.setBackgroundColor(getResources().getColor(R.color.completed));
			// Spanish culture also shifts the strip with a negative left margin that differs for
			// the online and offline texts.
			if (AppConstants.CULTURE_ID == 5) {
				setSpanishMarginNetworkState(true, txtNetworkStatus);
			}
		} else {
			txtNetworkStatus.setText(getResources().getString(R.string.offline));
			txtNetworkStatus.setBackgroundColor(getResources().getColor(R.color.customer_name));
			if (AppConstants.CULTURE_ID == 5) {
				setSpanishMarginNetworkState(false, txtNetworkStatus);
			}
		}
	}

	public void setSpanishMarginNetworkState(boolean isOnline, View layout) {
		try {
			// The view's layout params are replaced by new LinearLayout params that wrap content
			// with only a left margin, so any earlier params on the view are discarded.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The dp value is converted to pixels for the screen density, for example -11 dp at
			// density 2.0 becomes -22 px.
			int valueInDP1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getSpanishDPSize(isOnline), getResources().getDisplayMetrics());
			params.setMargins(valueInDP1, 0, 0, 0);
			layout.setLayoutParams(params);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public int getSpanishDPSize(boolean isOnline) {
		int valueSize = 0;
		try {
			// Offsets in dp: 600dp tablets -12 online and -26 offline, other tablets -15 and -36,
			// phones -11 and -24; a resource lookup failure leaves 0.
			if (getResources().getBoolean(R.bool.isTablet)) {
				if (getResources().getBoolean(R.bool.is600dp)) {
					valueSize = isOnline ? -12 : -26;
				} else {
					valueSize = isOnline ? -15 : -36;
				}
			} else {
				valueSize = isOnline ? -11 : -24;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return valueSize;
	}

	/**
	 * Restores employee data when the session lost it, then applies mobile-view and access-right
	 * rules to the menu.
	 */
	public void TransactionModeChanges() {

		if (SessionHelper.LoggedInEmployee == null ||
				SessionHelper.LoggedInEmployee.EmployeeData == null) {

			// Session may have been cleared when opened from a push notification; re-initialize it
			if (AppConstants.PushNotificationCaller.equalsIgnoreCase(getIntent().getStringExtra("caller"))) {
				CDHelper.init(BaseActivity.this);
				SessionHelper.Initialize();
			}
			// Employee data is rebuilt from the JSON stored with the saved login credentials; if
			// none are stored the session stays empty and the menu is left untouched.
			Credentials creds = CDHelper.getLoginDetails();
			if (creds != null) {
				if (SessionHelper.LoggedInEmployee == null)
					SessionHelper.LoggedInEmployee = new Employee();
				SessionHelper.LoggedInEmployee.EmployeeData = AppConstants.JSONStringToMap(creds.getEmployee());
			}
		}

		if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData != null) {
			MenuItem itemClock = navigationView.getMenu().getItem(0);
			// Outside mobile view the clock item stays visible but is disabled and its icon dimmed
			// to alpha 110 of 255.
			if (!SessionHelper.IsMobileView()) {
				itemClock.setEnabled(false);
				itemClock.getIcon().setAlpha(110);
			} else {
				itemClock.setEnabled(true);
				itemClock.getIcon().setAlpha(255);
			}
			// Access rights are applied only once employee data exists, since CheckAccessRights
			// reads it.
			CheckAccessRights();
		}

	}

	/**
	 * Writes the current employee data and settings back into the credentials as JSON and saves
	 * them in both the session and the local store, so the next restore reflects changes such as
	 * clock-in.
	 */
	public void UpdateCredentialSettingsData() {
		Credentials objCredits = SessionHelper.getCredentials();
		objCredits.setEmployee(AppConstants.MapToJSONString(SessionHelper.LoggedInEmployee.EmployeeData));
		objCredits.setSettings(AppConstants.MapToJSONString(SessionHelper.currentSettings.Settings));
		SessionHelper.setCredentials(objCredits);
		CDHelper.UpdateCredentialsData(objCredits);

	}

	public Date GetStartTimeOfStartTask() {
		// Defaults to the current local time parsed in the service date format; a started task
		// with a TaskStart overrides it.
		Date dttime = AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone(), AppConstants.ServiceDateFormat);
		if (SessionHelper.StartedTask != null && SessionHelper.StartedTask.get("Task") != null) {
			dttime = AppConstants.StringToDateTime(((Map) SessionHelper.StartedTask.get("Task")).get("TaskStart").toString(), AppConstants.ServiceDateFormat);
		}
		return dttime;
	}

	/**
	 * Pass null to detach the current listener.
	 */
	public void setNetWorkChangeListener(NetWorkChangeListener listener) {
		_netWorkChangeListener = listener;
	}


	/**
	 * Refreshes the started task from the server or the local store. Nothing is returned: the
	 * callback receives null and callers read SessionHelper afterwards. The callback runs even
	 * when the call failed, and the error is only logged.
	 */
	public void GetStartedTask(final ICallBackHelper callBackHelper) {
		EETLog.trace(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(),"GetStartedTask API call Started",
				LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);

		final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				show();
			}

			@Override
			protected Void doInBackground(Void... params) {
				if (haveNetworkConnection()) {
					// Missing company or service-centre values in the session credentials are
					// filled from the stored login details before the request.
					if (SessionHelper.getCredentials() == null || SessionHelper.getCredentials().getCompany() == null ||
							SessionHelper.getCredentials().getServiceCenterKey() == null) {
						Credentials creds = CDHelper.getLoginDetails();
						if (creds != null) {
							SessionHelper.getCredentials().setCompany(creds.getCompany());
							SessionHelper.getCredentials().setServiceCenterKey(creds.getServiceCenterKey());
						}
					}
					StringBuilder sb=new StringBuilder();
					sb.append("GetStartedTask API call and Parameters :");
					sb.append("Company : ").append(SessionHelper.getCredentials().getCompany());
					sb.append(" \n ServiceCenterKey : ").append(SessionHelper.getCredentials().getServiceCenterKey());
					sb.append(" \n LoadImageCount: true");
					sb.append(" \n loadTPOCount: true");
							EETLog.info(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(),sb.toString(),
									LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
					if (SessionHelper.getCredentials() == null || SessionHelper.getCredentials().getCompany() == null ||
							SessionHelper.getCredentials().getServiceCenterKey() == null) {
						Credentials creds = CDHelper.getLoginDetails();
						if (creds != null) {
							SessionHelper.getCredentials().setCompany(creds.getCompany());
							SessionHelper.getCredentials().setServiceCenterKey(creds.getServiceCenterKey());
						}
					}
					serviceOrderBO.GetStartedSegmentTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(),
							SessionHelper.LoadImageCountMobile(),
							SessionHelper.LoadTPOCountMobile());
				} else {
					// Offline the local store supplies the started task instead.
					CDHelper.GetStartedTask();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				hide();
				// The callback runs after the dialog is hidden, so a callback that starts another
				// AsyncTask can show it again.
				if (callBackHelper != null) {
					callBackHelper.callBack(null);
				}
				if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
					EETLog.error(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(),serviceOrderBO.ErrorText,
							LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
				}
			}
		};

		task.execute();
	}

	/**
	 * Loads the task that ran before the current one, online from the server and offline from the
	 * local store, and passes the map or null to the callback.
	 */
	private void GetLastActivateTask(final ICallBackHelper callBackHelper) {

		EETLog.trace(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(),"GetLastActivateTask API call started",
						LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
		final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
		AsyncTask<Void, Void, Map<Object, Object>> task = new AsyncTask<Void, Void, Map<Object, Object>>() {

			@Override
			protected void onPreExecute() {
				show();
			}

			@Override
			protected Map<Object, Object> doInBackground(Void... params) {
				if (haveNetworkConnection()) {
					return serviceOrderBO.GetLastActivateTask();
				} else {
					return CDHelper.GetLastActivatedTask();
				}
			}

			@Override
			protected void onPostExecute(Map<Object, Object> result) {
				hide();
				// The callback fires before the error check, so callers get null on failure and
				// cannot see the error text.
				if (callBackHelper != null) {
					callBackHelper.callBack(result);
				}
				if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
					EETLog.error(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
									"GetLastActivateTask API call Failed "+serviceOrderBO.ErrorText,
									LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
				}else if(result != null){
					EETLog.trace(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace()," GetLastActivateTask API call Success",
							LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
				}
			}
		};

		task.execute();
	}

	
    /**
     * Picks the restart confirmation text for the last active task and substitutes the order and
     * segment numbers into it; the result goes to the callback.
     */
    private void GetConfirmationMessageForLastActiveTask(final String SO, final String SOS, final Map<Object, Object> lastActivateTask, final ICallBackHelper callBackHelper) {

		final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
		EETLog.trace(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(),"GetConfirmationMessageForLastActiveTask Method called",
						LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			// Its ErrorText is checked in onPostExecute to log a failed company-settings call.
			final SettingsBO settingsBO = new SettingsBO();

			@Override
			protected void onPreExecute() {
				show();
			}

			@Override
			protected String doInBackground(Void... params) {
				String message = null;
				if (haveNetworkConnection()) {
					EETLog.trace(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(),"getCompanySettings API call started",
									LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
					Map<Object, Object> companySettings = settingsBO.getCompanySettings();
					// Online, the general case is decided by matching TaskCode against the
					// company's GeneralTaskCode. When the settings call fails, the task message is
					// used and onPostExecute logs settingsBO.ErrorText.
					if (companySettings != null && lastActivateTask.get("TaskCode").toString().trim().equals(companySettings.get("GeneralTaskCode").toString())) {
						message = getResources().getString(R.string.lastactivesegmentstartmsg);
					} else {
						message = getResources().getString(R.string.lastactivetaskstartmsg);
					}
				} else {
					// Offline, the segment id is compared with the general segment id instead of
					// comparing task codes.
					if (lastActivateTask.get("SegmentID").toString().trim().equals(AppConstants.GeneralSegmentID)) {
						message = getResources().getString(R.string.lastactivesegmentstartmsg);
					} else {
						message = getResources().getString(R.string.lastactivetaskstartmsg);
					}
				}

				// Placeholders are replaced in order, for example
				// "$SERVICE_ORDER$/$SERVICE_ORDER_SEGMENT$" with SO "100" and SOS "02" becomes
				// "100/02".
				return message.replace("$SERVICE_ORDER$", SO).replace("$SERVICE_ORDER_SEGMENT$", SOS);
			}

			@Override
			protected void onPostExecute(String result) {
				hide();
				if (callBackHelper != null) {
					callBackHelper.callBack(result);
				}
				if (settingsBO.ErrorText != null && !settingsBO.ErrorText.equals("")) {
					EETLog.error(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(),"getCompanySettings API call Failed, "+settingsBO.ErrorText,
									LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
				}else if(!TextUtils.isEmpty(result)){
					EETLog.trace(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(),"getCompanySettings API call Success",
							LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
				}
			}
		};

		task.execute();
	}

    /**
     * Begins or ends monthly travel depending on the title of menu item 2; begin checks
     * configuration and the service-centre rule, end simply ends the started segment.
     */
    private void BeginEndTravel(){
        MenuItem nav_Menu = navigationView.getMenu().getItem(2);
        if (nav_Menu.getTitle().equals((getResources().getString(R.string.begintravel))))
        {
            // Travel must be configured before it can begin; otherwise an information alert
            // explains this.
            if(SessionHelper.isTravelConfigured())
            {
                // This reduces to: the setting disallows other centres and the logged-in centre
                // differs from the credentials' service-centre key, for example "false" with "SC1"
                // against "SC2" shows the alert.
                if ( !Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString())   && (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) || !SessionHelper.LoggedInServiceCentre.equals(SessionHelper.getCredentials().getServiceCenterKey().trim())))
                {
                    //You cannot start the task or travel of a service order of any other service center other than your primary service center .
                    UIHelper.showAlertDialog(BaseActivity.this,getResources().getString(R.string.cannotstophdr),getResources().getString(R.string.cannotstopmsg),getResources().getString(R.string.ok),null);
                }
                else
                {
                    GetStartedTask(new ICallBackHelper() {
                        @Override
                        public void callBack(Object param) {
                            // A running task or meal needs confirmation before travel; Yes
                            // continues and No, passed as null, leaves it running.
                            if (SessionHelper.isAnyTaskStarted()){

                                String message = getResources().getString(R.string.activetasktaskstartmsg);
                                if(SessionHelper.isMealStarted) {
                                    message = getResources().getString(R.string.breakwipmsg);
                                }
                                UIHelper.showConfirmationDialog(BaseActivity.this, getResources().getString(R.string.activetask),
                                        message, getResources().getString(R.string.yes), getResources().getString(R.string.no),
                                        new ICallBackHelper() {
                                            @Override
                                            public void callBack(Object param) {
                                                BeginTravel(null);
                                            }
                                        }, null);
                            } else {
                                BeginTravel(null);
                            }
                        }
                    });
                }
            }
            else
            {
                UIHelper.showInformationAlert(BaseActivity.this,getResources().getString(R.string.travelsettingwarnmsg),null);
            }
        } else {
            // Ending travel stamps startStopTime and ends the started segment with no follow-up
            // callback.
            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
            EndStartedSegmentTask(null);
        }
        // Re-enables the item disabled in onOptionsItemSelected; this runs as soon as the
        // begin/end request is issued, not after its async work finishes.
        nav_Menu.setEnabled(true);
    }


    /**
     * Three routes: online with the travel map shown opens TravelStart; with AutoClockIn enabled
     * and not clocked in it clocks in, ends the running segment and starts travel; when clocked in
     * it ends the running segment and starts travel. Otherwise the user is asked to clock in.
     */
    private void BeginTravel(final Map<Object, Object> lastActivatedOrder) {

        if (haveNetworkConnection() && !SessionHelper.hideMap(SessionHelper.HIDE_TRAVEL_MAP)) {
            String uiTrace ="BeginTravel method called, Navigating to TravelStart Screen";
            EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), uiTrace, LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
            Intent startSegmentIntent = new Intent(BaseActivity.this, TravelStart.class);
            // The chosen order, if any, is passed to TravelStart as a one-element list under
            // "TravelSO".
            if (lastActivatedOrder != null)
            {
                ArrayList<Map<Object,Object>>orderArray=new ArrayList<>();
                orderArray.add(lastActivatedOrder);

                startSegmentIntent.putExtra("TravelSO", orderArray);
            }
            // TravelStart's result returns to onActivityResult with START_TRAVEL_TASK_CODE.
            startActivityForResult(startSegmentIntent, START_TRAVEL_TASK_CODE);

        } else if(Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AutoClockIn").toString()) && !SessionHelper.isClockedIn){

            AutoClockIn(new ICallBackHelper() {
                @Override
                public void callBack(Object param) {
                    EndStartedSegmentTask(new ICallBackHelper() {
                        @Override
                        public void callBack(Object param) {
                            String TravelServiceOrderNumber = "";
                            String TravelSegmentID = "";
                            Map<Object, Object> TravelSOMap = null;
                            String defaultDate = AppConstants.DefaultDateString;
                            String statusComments = AppConstants.DefaultDateString;
                            Map<Object, Object> TravelInfoMap;
                            String TravelMilesServiceOrderNumber = "";
                            String TravelMilesSegmentID = "";
                            // Without a chosen order, the monthly hours segment supplies the
                            // travel order and segment, and a travel service order map is built
                            // from them.
                            if(lastActivatedOrder==null) {
                                // The monthly work order segment comes as "order|segment"
                                TravelServiceOrderNumber = SessionHelper.GetMonthlyWorkOrderSegment("hours",SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                TravelSegmentID = SessionHelper.GetMonthlyWorkOrderSegment("hours",SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                                TravelSOMap = AppConstants.CreateTravelServiceOrder(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), TravelServiceOrderNumber, TravelSegmentID, AppConstants.DefaultDateString, AppConstants.DefaultDateString, "");
                                // Miles tracking uses the monthly miles segment; a missing or
                                // malformed value is logged and leaves both miles fields empty.
                                if (SessionHelper.IsTravelinMiles) {
                                    try {
                                        TravelMilesServiceOrderNumber = SessionHelper.GetMonthlyWorkOrderSegment("miles",SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                        TravelMilesSegmentID = SessionHelper.GetMonthlyWorkOrderSegment("miles",SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                                    } catch ( Exception e) {
                                        e.printStackTrace();
                                        EETLog.error(BaseActivity.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),  AppConstants.LE);
                                    }
                                }
                            }else{
                                // With a chosen order, its own numbers are used, and for
                                // work-order miles tracking the miles are recorded against the
                                // same order.
                                TravelSOMap=lastActivatedOrder;
                                TravelServiceOrderNumber=TravelSOMap.get("ServiceOrderNo").toString().trim();
                                TravelSegmentID=TravelSOMap.get("ServiceOrderSegmentNo").toString().trim();
                                if (SessionHelper.IsTravelinMiles) {
                                    if (SessionHelper.isTravelMilesWOS) {
                                        //check if ServiceOrderID is available
                                        try {
                                            TravelMilesServiceOrderNumber = TravelSOMap.get("ServiceOrderNo").toString().trim();
                                            TravelMilesSegmentID = TravelSOMap.get("ServiceOrderSegmentNo").toString().trim();
                                        } catch ( Exception e) {
                                            e.printStackTrace();
                                            EETLog.error(BaseActivity.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),  AppConstants.LE);
                                        }
                                    } else {
                                        try {
                                            TravelMilesServiceOrderNumber = SessionHelper.GetMonthlyWorkOrderSegment("miles",SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                            TravelMilesSegmentID = SessionHelper.GetMonthlyWorkOrderSegment("miles",SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                                        } catch ( Exception e) {
                                            e.printStackTrace();
                                            EETLog.error(BaseActivity.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),  AppConstants.LE);
                                        }
                                    }
                                }
                            }
                            // The travel info starts with zero miles and coordinates, and the
                            // default date string is used for both the date and the status
                            // comments.
                            TravelInfoMap = AppConstants.CreateTravelInfo(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, TravelMilesServiceOrderNumber, TravelMilesSegmentID, defaultDate, statusComments);
                            AppConstants.CreateTravelTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), TravelServiceOrderNumber, TravelSegmentID, AppConstants.DefaultDateString, AppConstants.DefaultDateString, "0", TravelInfoMap);

                            final Map <Object,Object> finalSo=TravelSOMap;
                            // StartTravel runs 100 ms later with the order chosen above.
                            new Handler().postDelayed(
                                    () -> {
                                        StartTravel(finalSo);
                                    },
                                    100);
                        }
                    });
                }
            });
        } else {
            if (SessionHelper.isClockedIn) {
                // Same travel setup as the auto clock-in branch, but for a user who is already
                // clocked in; here a malformed miles segment is not caught.
                EndStartedSegmentTask(new ICallBackHelper() {
                    @Override
                    public void callBack(Object param) {
                        String TravelServiceOrderNumber = "";
                        String TravelSegmentID = "";
                        Map<Object,Object> TravelSOMap;
                        String defaultDate = AppConstants.DefaultDateString;
                        String statusComments = AppConstants.DefaultDateString;

                        String TravelMilesServiceOrderNumber= "";
                        String TravelMilesSegmentID= "";

                        Map<Object, Object> TravelInfoMap;


                        if(lastActivatedOrder==null) {

                            TravelServiceOrderNumber = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                            TravelSegmentID = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];

                            TravelSOMap = AppConstants.CreateTravelServiceOrder(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), TravelServiceOrderNumber, TravelSegmentID, AppConstants.DefaultDateString, AppConstants.DefaultDateString, "");

                            if (SessionHelper.IsTravelinMiles) {


                                    TravelMilesServiceOrderNumber = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                    TravelMilesSegmentID = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                            }
                        }else
                            {
                                TravelSOMap=lastActivatedOrder;
                                TravelServiceOrderNumber=TravelSOMap.get("ServiceOrderNo").toString().trim();
                                TravelSegmentID=TravelSOMap.get("ServiceOrderSegmentNo").toString().trim();

                                if (SessionHelper.IsTravelinMiles) {
                                    if(SessionHelper.isTravelMilesWOS){
                                    TravelMilesServiceOrderNumber=TravelSOMap.get("ServiceOrderNo").toString().trim();
                                    TravelMilesSegmentID=TravelSOMap.get("ServiceOrderSegmentNo").toString().trim();
                                }else {

                                        TravelMilesServiceOrderNumber = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                        TravelMilesSegmentID = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];

                                }

                                }
                            }
                        TravelInfoMap = AppConstants.CreateTravelInfo(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, TravelMilesServiceOrderNumber, TravelMilesSegmentID, defaultDate, statusComments);
                        AppConstants.CreateTravelTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), TravelServiceOrderNumber, TravelSegmentID, AppConstants.DefaultDateString, AppConstants.DefaultDateString, "0", TravelInfoMap);
                        final Map <Object,Object> finalSo=TravelSOMap;
                        new Handler().postDelayed(
                                () -> {
                                    StartTravel(finalSo);
                                },
                                100);




                    }
                });

            }
            else{
                // Neither clock-in path applies, so travel cannot begin.
                UIHelper.showAlertDialog(BaseActivity.this, getResources().getString(R.string.clockin), getResources().getString(R.string.segmentstartclockinmsg),
                        getResources().getString(R.string.ok), null);

            }
        }
    }


    /**
     * Ends the travel segment held in SessionHelper.StartedTask with the given actual miles;
     * EndStartedSegmentTask only calls it after confirming that StartedTask is not null.
     */
    private void EndTravel(final ICallBackHelper callBackHelper, final Double ActualMiles)
    {
        final Map<Object, Object> ServiceOrder = (Map<Object, Object>) SessionHelper.StartedTask.get("ServiceOrder");
        final Map<Object, Object> Task = (Map<Object, Object>) SessionHelper.StartedTask.get("Task");

        final TravelBO travelBO = new TravelBO();

        new AsyncTask<Void, Void, Map<Object, Object>>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Map<Object, Object> doInBackground(Void...voids) {
                Map<Object, Object> endsegmenttask;
                if(haveNetworkConnection()){
                    // String.valueOf on the Double gives text such as "12.5" for logging; the call
                    // itself receives the numeric values.
                    String actualMiles =""+String.valueOf(ActualMiles);
                    String estimatedMiles =""+Double.valueOf(Task.get("EstimatedMiles").toString());
                    String apiTraceDetail = "EndTravel API call started and Parameters : \n ServiceOrder : "+ServiceOrder.toString()+"\n EstimatedMiles :"+estimatedMiles+" \n ActualMiles :"+actualMiles+" \n LoadImageCount :true \n loadTPOCount :true";
                    EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), apiTraceDetail, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);
                    endsegmenttask = travelBO.EndTravel(ServiceOrder,
                            Double.valueOf(Task.get("EstimatedMiles").toString()),
                            ActualMiles,
                            SessionHelper.LoadImageCountMobile(),
                            SessionHelper.LoadTPOCountMobile()
                            );
                }
                else
                {
                    // Offline, the actual miles overwrite the task's EstimatedMiles before the
                    // local end, for example 12.5 is stored as "12.5".
                    Task.put("EstimatedMiles", String.valueOf(ActualMiles));
                    endsegmenttask = CDHelper.EndTravel(ServiceOrder, Task, false);
                }

                return endsegmenttask;
            }

            @Override
            protected void onPostExecute(Map<Object, Object> endsegmenttask) {
                boolean flag = true;
                // Success is judged by travelBO.ErrorText; on failure the alert is shown and the
                // callback receives false.
                if (travelBO.ErrorText != null && !travelBO.ErrorText.equals("")) {
                    hide();
                    flag = false;
                    UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this,travelBO.ErrorText), null);
                    EETLog.error(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EndTravel API call failed" + "\n" + travelBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);

                } else {
                    String apiTraceDetail = "EndTravel API call Success";
                    EETLog.info(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), apiTraceDetail, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);
                    // Ending travel clears the stored destination data, stops geofence detection
                    // and unschedules the background task.
                    DestinationSMSPreference.getInstance(getApplicationContext()).clearData();
                    destroyGeofenceService();
                    AppConstants.scheduleBackgroundtask(BaseActivity.this,false);
                    // Monthly travel refreshes this drawer through "RefreshBaseActivity";
                    // work-order travel refreshes the task list, order list and order details
                    // instead.
                    if (SessionHelper.isTravelCaptureMonthly()){
                        Intent refreshBaseActivity = new Intent("RefreshBaseActivity");
                        LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(refreshBaseActivity);
                    }
                    else {
                        Intent refreshCurrentTaskList = new Intent("RefreshCurrentTaskList");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(refreshCurrentTaskList);
                        Intent refreshServiceOrderList = new Intent("RefreshServiceOrderList");
                        LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(refreshServiceOrderList);
                        Intent refreshServiceOrderDetails = new Intent("RefreshServiceOrderDetails");
                        LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(refreshServiceOrderDetails);
                    }
                    if (endsegmenttask != null && endsegmenttask.size() > 0) {
                        Map<Object, Object> taskMap = (Map<Object, Object>) endsegmenttask.get("Task");
                        if (taskMap != null) {
                            // TaskStart is copied onto the returned task before the popup, which
                            // is skipped for lunch and travel segments.
                            taskMap.put("TaskStart", Task.get("TaskStart").toString());

                            if ((!taskMap.get("SegmentID").equals(AppConstants.LunchSegmentID) && !taskMap.get("SegmentID").equals(AppConstants.TravelSegmentID))) {
                                UIHelper.ShowLastActivityPerformedPopup(BaseActivity.this, taskMap);
                            }
                        }
                    }
                    hide();
                }

                // Called on both outcomes with flag, matching EndStartedSegmentTask's contract.
                if (callBackHelper != null) {
                    callBackHelper.callBack(flag);
                }
            }
        }.execute();
    }



    /**
     * Applies the per-feature access rights to menu items 1 to 10 by position; item 0, the clock,
     * is handled in BindData and TransactionModeChanges. The menu layout must keep this order.
     */
    private void CheckAccessRights() {
        //Menu access
        if(SessionHelper.LoggedInEmployee == null || SessionHelper.LoggedInEmployee.EmployeeData ==null) {
            // Like TransactionModeChanges, this rebuilds employee data from stored credentials
            // when the session lost it.
            Credentials credentials = CDHelper.getLoginDetails();
            if (credentials != null) {
                if (SessionHelper.LoggedInEmployee == null)
                    SessionHelper.LoggedInEmployee = new Employee();
                SessionHelper.LoggedInEmployee.EmployeeData= AppConstants.JSONStringToMap(credentials.getEmployee());
            }
        }
        if(SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData !=null) {
            // Each lookup returns the access-right map for one feature key, or null when none is
            // defined.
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
            // Meal item: no rights record means visible and enabled; View false hides it;
            // Authorize false or a non-mobile view leaves it visible but disabled and dimmed.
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
            // Travel item is visible only with monthly travel capture and a rights record whose
            // Authorize is true; it is enabled only in mobile view.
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
            // Assigned, all-orders and started-task items follow one rule: a missing rights record
            // or View true shows them.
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
            // The labor item is shown when either the manage-labor or the approve-labor rights
            // allow View.
            if (manageLabor != null && Boolean.valueOf(manageLabor.get("View").toString())) {
                menuItemLabor.setVisible(true);
            } else if (approveLabor != null && Boolean.valueOf(approveLabor.get("View").toString())) {
                menuItemLabor.setVisible(true);
            } else {
                menuItemLabor.setVisible(false);
            }

            // While a meal is running and tasks may not be stopped, the meal item is hidden, except for non-service users
            if (SessionHelper.isMealStarted && SessionHelper.allowToStopTask() == false) {
                if (!Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsNonService").toString()))
                    menuItemStartOrstopmeal.setVisible(false);
            }

            // To hide travel time if do not allow to stop task
            if (SessionHelper.isTravelCaptureMonthly() == true && SessionHelper.isTravelStarted == true && SessionHelper.allowToStopTask() == false) {
                menuItemTravelTime.setVisible(false);
            }

            MenuItem menuItemCreateSO = menu.getItem(7);
            // The null test inside the parentheses can never be true here, so this reads as: the
            // rights record exists and View is true; a missing record hides the item. The same
            // holds for the next two items.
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
            // AR Assist visibility uses Authorize rather than View, and a missing record hides it.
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

        // The stored image is Base64 text decoded into a bitmap; an empty value shows the default
        // profile drawable as the background instead.
        if (!SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeImage").equals("")) {
            byte[] decodedString = Base64.decode(String.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeImage")), Base64.DEFAULT);
            // decodeByteArray returns null for data it cannot decode, which leaves the image view
            // empty.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imgProfilePic.setImageBitmap(decodedByte);
        } else {
            imgProfilePic.setBackground(getResources().getDrawable(R.drawable.profile));
        }

    }

    private void checkAndRequestPermissions() {

        // Nine permissions are checked and every one not granted is added to the list below.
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
        // Nothing happens when all nine are granted.
        if (! listPermissionsNeeded.isEmpty()) {
            // The flag was set by onStop; a restart happens when it is true or when fullLayout
            // already exists.
            Boolean isAppInBackground= getSharedPreferences(eService_Pref, Context.MODE_PRIVATE).getBoolean(getResources().getString(R.string.isAppInBackground), false);

            // a missing permission restarts the app from the splash screen
            if (isAppInBackground==true || fullLayout != null)
            {
                finish();
                Intent intent = new Intent(BaseActivity.this, SplashScreen.class);
                // CLEAR_TOP makes the splash screen replace activities above it in the task when
                // it is already in the stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);


                // The background flag is reset so the next onCreate does not trigger the restart
                // again unless the app is stopped again.
                SharedPreferences.Editor editor = getSharedPreferences(eService_Pref,Context.MODE_PRIVATE).edit();
                editor.putBoolean(getResources().getString(R.string.isAppInBackground), false);
                editor.apply();
            }

        }
    }

    /**
     * Finds a running service by comparing class names with the system's running-service list;
     * from Android 8.0 that list covers only the app's own services, which is what this check
     * needs.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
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
            // Stops geofence detection only when it is running; any exception is logged and not
            // rethrown.
            if (AppConstants.isGeofenceServiceRunning(this, GeofenceDetectService.class)) {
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
            // Starts geofence detection only online and only when it is not already running.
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
     * Sets SessionHelper's from and to date filters. With isFromCreateSO true they come from the
     * two given date strings; otherwise from the DefaultDateRangeSetup setting, or today's range
     * when no settings can be found.
     */
    public void setToFromDatesInAssignOrderFilter(boolean isFromCreateSO, String documentDate, String releaseDate)
    {
        if(isFromCreateSO)
        {
            // Both strings must be non-empty; each is reformatted from the service format to the
            // display format and parsed back, so the filters hold display-format values.
            if (!TextUtils.isEmpty(documentDate) && !TextUtils.isEmpty(releaseDate)) {
                SessionHelper.FromDatefilter = AppConstants.StringToDateTime(AppConstants.FormatDateTimeDisplay(documentDate, AppConstants.ServiceDateFormat, AppConstants.DisplayDateFormat), AppConstants.DisplayDateFormat);
                SessionHelper.ToDatefilter = AppConstants.StringToDateTime(AppConstants.FormatDateTimeDisplay(releaseDate, AppConstants.ServiceDateFormat, AppConstants.DisplayDateFormat), AppConstants.DisplayDateFormat);
            }
        }
        else
        {
            // Missing settings are reloaded from the stored login credentials before the range is
            // read.
            if(SessionHelper.currentSettings == null || SessionHelper.currentSettings.Settings == null)
            {
                Credentials credentials = CDHelper.getLoginDetails();
                if (credentials != null) {
                    SessionHelper.currentSettings.Settings= AppConstants.JSONStringToMap(credentials.getSettings());
                }
            }

            if(SessionHelper.currentSettings != null && SessionHelper.currentSettings.Settings!=null ) {

                if(SessionHelper.currentSettings.Settings.containsKey("DefaultDateRangeSetup") && !TextUtils.isEmpty(SessionHelper.currentSettings.Settings.get("DefaultDateRangeSetup").toString().trim()))
                {
                    String defaultDateRangeSetup = SessionHelper.currentSettings.Settings.get("DefaultDateRangeSetup").toString().trim(); // it should be like 0|2

                    String[] defaultDateRangeSetupArray = defaultDateRangeSetup.split("\\|"); //{0, 2}
                    String startDate=defaultDateRangeSetupArray[0];
                    String endDate  =defaultDateRangeSetupArray[1];

                    // For setup "a|b", from is a days before today and to is the end of today plus
                    // b days; for example "0|2" runs from today through two days ahead.
                    SessionHelper.FromDatefilter = AppConstants.getPreviousDate(Integer.parseInt(startDate),AppConstants.GetEmployeeCurrentDate());
                    SessionHelper.ToDatefilter =AppConstants.getNextDate(Integer.parseInt(endDate),AppConstants.GetMaxTimeOfDate(AppConstants.GetEmployeeCurrentDate(),0, 0, 0));



                }

            }
            else
            {
                // Without any settings the range is today from midnight to the end of the day.
                // When settings exist but have no DefaultDateRangeSetup, the filters are left
                // unchanged.
                SessionHelper.FromDatefilter =AppConstants.removeTime(AppConstants.GetEmployeeCurrentDate());
                SessionHelper.ToDatefilter =AppConstants.GetMaxTimeOfDate(SessionHelper.FromDatefilter,0, 0, 0);
            }
        }
    }
    /**
     * Shows a small popup under the bell with separate counts for assigned orders and document
     * notifications, each row opening its own list.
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
                popupWindow.dismiss();
                fullLayout.closeDrawer(Gravity.END);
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
                // The document row does nothing when the count is 0, so the popup stays open.
                if(SessionHelper.DocumentNotificationCount>0)
                {
                    popupWindow.dismiss();
                    fullLayout.closeDrawer(Gravity.END);
                    Intent intntDocMgnt = new Intent(BaseActivity.this, DocumentManagementNotifications.class);
                    startActivity(intntDocMgnt);
                }
            }
        });
        // The popup is 180 dimension units wide, wraps its height, closes on an outside touch and
        // is anchored below the given view.
        popupWindow = new PopupWindow(popupView, (int) getResources().getDimension(R.dimen.dimen_180), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popupWindow.showAsDropDown(view);
    }

    /**
     * Starts travel for the given order, or for the monthly travel order when selectedTask carries
     * no order. Online it calls the travel business object; offline it builds the order and task
     * locally, clocking out and back in when the company changed.
     */
    private void StartTravel(final Map<Object, Object> selectedTask) {

        EETLog.trace(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "StartTravel method started",
                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);

        final TravelBO objTravelBO = new TravelBO();

        try {

            String order = null, segment = null, workOrderUnit = "";
            // Work-order capture takes the order, segment and unit from selectedTask, using
            // "UNITNUMBER" when UnitNo is blank; monthly capture takes the hours segment from the
            // "order|segment" string.
            if (SessionHelper.isTravelCaptureWorkOrder()) {
                order = selectedTask.get("ServiceOrderNo").toString();
                segment = selectedTask.get("ServiceOrderSegmentNo").toString();
                workOrderUnit = selectedTask.get("UnitNo").toString().equals("") ? "UNITNUMBER" : selectedTask.get("UnitNo").toString();
            } else {
                order = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                segment = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
            }

            final String finalSegment = segment, finalOrder = order;
            final String finalWorkOrderUnit = workOrderUnit;
            new AsyncTask<Void, Void, Map<Object, Object>>()
            {
                @Override
                protected void onPreExecute()
                {
                    show();
                }

                @Override
                protected Map<Object, Object> doInBackground(Void... voids)
                {
                    String estimatedStartTime = AppConstants.DefaultDateString, estimatedEndTime = AppConstants.DefaultDateString;
                    String serviceOrder = "", serviceOrderSegment = "";
                    // Miles tracked on the work order take the selected order's numbers, and its
                    // estimated times only when it is an assigned order; otherwise the monthly
                    // miles segment is used.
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
                        // Estimated times stay at the default string unless the selected order
                        // counts as an assigned order by its EstimatedStartTime.
                        if ((selectedTask != null) && AppConstants.IsAssignedOrder( selectedTask.get("EstimatedStartTime").toString()))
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
                    if (haveNetworkConnection())
                    {
                        EETLog.trace(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "StartTravel API call started",
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);

                        HashMap<Object, Object> travelParams = new HashMap<Object, Object>();
                        // Online, the selected task and travel details go to the server; the empty
                        // map and the two true flags are passed unchanged.
                        startedTravel = objTravelBO.StartTravel(selectedTask, travelDetails, travelParams, true, true);
                    }
                    else
                    {
                        // Offline: build the service order locally when none was passed in
                        Map travelServiceOrder = selectedTask;
                        // Offline with no selected task, a travel service order is built from the
                        // order, segment and unit chosen above.
                        if (travelServiceOrder == null)
                            travelServiceOrder = AppConstants.CreateTravelServiceOrder(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), finalOrder, finalSegment, AppConstants.DefaultDateString, AppConstants.DefaultDateString, finalWorkOrderUnit);
                        Map<Object,Object> travelInfo = AppConstants.CreateTravelTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), finalOrder, finalSegment, AppConstants.DefaultDateString, AppConstants.DefaultDateString, "0", travelDetails);

                        // A change of company since clock-in triggers a local clock-out and
                        // clock-in before the travel is recorded.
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
                    // Any non-empty error text from the travel business object counts as failure
                    // and shows an alert.
                    if ((objTravelBO.ErrorText != null) && (!objTravelBO.ErrorText.equals("") || !objTravelBO.ErrorText.isEmpty()))
                    {
                        UIHelper.showErrorAlert(BaseActivity.this, AppConstants.convertBDEMessage(BaseActivity.this, objTravelBO.ErrorText), null);
                        EETLog.error(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(), objTravelBO.ErrorText,
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);
                    }
                    else
                    {
                        // BindData redraws the menu so the travel item now reads end travel.
                        BindData();

                        // Starting travel on an unactioned assigned order decrements the bell
                        // count by one, for example 4 becomes 3.
                        if ((selectedTask != null) && (AppConstants.IsAssignedOrder( selectedTask.get("EstimatedStartTime").toString())) && (selectedTask.get("Action").toString().equals(AppConstants.EmployeeAction.Unactioned.toString())))
                            UpdateBellIcon(false, false);

                        // Work-order travel opens the started-task list; monthly travel stays on
                        // the current screen.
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
     * Empty hook for subclasses, called from the network receiver only while credentials exist.
     */
    public void NetworkStatusChanged() {}

    /**
     * Subclasses return false to skip the drawer toggle and show a back arrow instead.
     */
    protected boolean useDrawerToggle() {
        return true;
    }

    /**
     * Subclasses return false to hide the toolbar and not set a support action bar.
     */
    protected boolean useToolbar() {
        return true;
    }

    /**
     * Logs out: the server logout runs in the background, then the session, background services
     * and geofencing are cleared and Login is opened with the back stack cleared.
     */
    private class logoutUser extends AsyncTask<String, String, String> {

        final EmployeeBO employeeBO = new EmployeeBO();

        @Override
        protected void onPreExecute() {

            BaseActivity.this.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            // The server's reply is returned but onPostExecute does not read it, so local cleanup
            // runs whatever the server answered.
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

        @Override
        protected void onPostExecute(String errorMessage) {

            try {
                // The trace is built before ClearSession, while the employee name is still in the
                // session.
                String traceDetails = SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNameWithNo").toString() + " user clicked Logout";
                EETLog.trace(BaseActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                        traceDetails,LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);


                // The session is cleared first; the upload status and signature data are then
                // updated in the local store.
                SessionHelper.ClearSession();
                CDHelper.UpdateUploadStatus();
                CDHelper.deleteSignatureData();

                // The location service started at clock-in is stopped if it is running.
                if (isMyServiceRunning(LocationService.class)) {
                    Intent intent = new Intent(serviceContext, LocationService.class);
                    stopService(intent);
                }
                // Stop the background services on logout
                if(SessionHelper.IsEnableStagingUpload()) {
                    if (isMyServiceRunning(GetNotificationCount.class))
                        AppConstants.scheduleBackgroundtaskDocumetNotifications(BaseActivity.this, false);
                }
                // Document uploading, geofencing and the scheduled background task are all stopped
                // before leaving the session.
                AppConstants.stopDocumnetUploadingProcess(BaseActivity.this, true);

                destroyGeofenceService();
                AppConstants.scheduleBackgroundtask(BaseActivity.this, false);
                Intent intentMyActivity = new Intent(BaseActivity.this, Login.class);
                intentMyActivity.putExtra("caller", AppConstants.LogoutCaller);
                intentMyActivity.putExtra("isFromLogout", true);
                // CLEAR_TOP and finish() together keep the previous screens from remaining
                // reachable with Back after logout.
                intentMyActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentMyActivity);

                BaseActivity.this.finish();

            } catch (Exception e) {
                e.printStackTrace();
                EETLog.error(BaseActivity.this,LogConstants.logDetails(e,LogConstants.LOG_LEVEL.ERROR.toString(),
                        LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }

            // Runs whether or not cleanup threw, so the progress dialog never stays up after
            // logout.
            BaseActivity.this.hide();
        }
    }

    /**
     * Gathers diagnosis attachments: a copy of the local database and a zip of the log files, both
     * exposed through FileProvider URIs, then passes them to sendDiagnosis.
     */
    private class DBFetchFile extends AsyncTask<Void, Void, ArrayList<Uri>> {
        @Override
        protected void onPreExecute() {

            show();

            // The diagnosis folder is deleted on the main thread before the background work, so
            // old copies are not attached again.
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
                // The database is read from its absolute app data path and copied as "eService"
                // into the diagnosis folder.
                File currentDB = new File("/data/data/com.raldato.eservice/databases/eService");
                File destFile = new File(AppConstants.DiagnosisDirectory, "eService");

                try {

                    if (currentDB.exists()) {
                        if (destFile.exists())
                            destFile.delete();

                        in = new FileInputStream(currentDB);
                        out = new FileOutputStream(destFile);

                        // Copies in 1024-byte chunks until read returns -1 at end of file.
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }

                        out.flush();

                        if (destFile.exists()) {

                            // The provider authority string must match the FileProvider declared
                            // for the app, or getUriForFile throws and the file is not attached.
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

                // The zip name comes from AppConstants and the archive holds every file in the
                // logs directory; the URI is added only when zipping reports success and the file
                // exists.
                File zipFile = new File(AppConstants.DiagnosisDirectory, AppConstants.getZipFileName());

                if (AppConstants.zip(AppConstants.getAllFiles(AppConstants.LogsDirectory), zipFile.getAbsolutePath())) {


                    if (zipFile.exists()) {
                        Uri logFile = FileProvider.getUriForFile(BaseActivity.this, "com.raldato.eservice.provider", zipFile);
                        fileList.add(logFile);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The list may hold zero, one or two URIs depending on which steps succeeded.
            return fileList;
        }

        @Override
        protected void onPostExecute(ArrayList<Uri> fileList) {

            hide();
            try {
                // sendDiagnosis is called only when at least one file was collected; otherwise the
                // dialog just closes.
                if (fileList != null) {
                    if (fileList.size() > 0) {
                        sendDiagnosis(fileList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
