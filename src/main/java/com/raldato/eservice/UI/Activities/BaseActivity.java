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
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Services.NetworkChangeReceiver;
import com.google.android.material.navigation.NavigationView;
import java.util.Map;

/**
 * Base for screens that share the navigation drawer, toolbar, bell and network status views.
 * Subclasses call setContentView with their own layout to be wrapped in the drawer.
 */
public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    ProgressDialog mProgressDialog;
    Button btnAlarm, btnSettings;
    public DrawerLayout fullLayout;
    public static Context serviceContext;
    public TextView txtTechnicianDetails;
    public static String currentMenu;
    public static final int DIAGNOSE_ERROR_CODE = 1001;
    public TextView txtVersion;
    public TextView txtCopyRight;
    public TextView txtUnactionedCount;
    public TextView txtNetworkStatus;
    CircularImageView imgProfilePic;
    IntentFilter intentFilter;
    NetworkChangeReceiver receiver;
    private PopupWindow popupWindow;

    private String eService_Pref;

    /**
     * Interface for Network Change
     */
    public interface NetWorkChangeListener {
        public void onNetWorkChange();
    }

    private NetWorkChangeListener _netWorkChangeListener;

    private ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;
    private NavigationView navigationView;
    public TextView txtMenuTitle;

    private int selectedNavItemId;
    Map<Object, Object> lastActivateTask = null;
    boolean isDeviceClockedIn = false;
    public static final int START_TRAVEL_TASK_CODE = 1;

    /**
     * Each font is looked up once per activity instance, at construction, from the preloaded font
     * helper.
     */
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    public Typeface tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
    public Typeface tf_HELVETICA_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
    public Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BindData();
        }
    };

    private BroadcastReceiver onNetworkStatusChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DisplayNetworkStatus();
            // The network change handling runs only while credentials exist.
            if (SessionHelper.getCredentials() != null) {
                NetworkStatusChanged();
            }
            // On Android 7 and above, the offline flag is cleared only once a connection is back.
            // Below 7 it is cleared on any connectivity change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (haveNetworkConnection() && SessionHelper.OfflineMessage) {
                    SessionHelper.OfflineMessage = false;
                }
            } else {
                SessionHelper.OfflineMessage = false;
            }
            // The listener is notified last, after the status text and offline flag are already
            // updated.
            if (_netWorkChangeListener != null) {
                _netWorkChangeListener.onNetWorkChange();
            }
        }
    };

    private BroadcastReceiver GetNotificationCount = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UpdateBellIcon(false, true);
            // re-register so the receiver keeps listening for the next count update
            LocalBroadcastManager.getInstance(context).unregisterReceiver(GetNotificationCount);
            IntentFilter filter = new IntentFilter("GetNotificationCount");
            LocalBroadcastManager.getInstance(context).registerReceiver(GetNotificationCount, filter);
        }
    };

    private BroadcastReceiver createOrderbBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SessionHelper.ClearFilters();
            SessionHelper.isFilterApplied = true;
            Bundle extras = intent.getExtras();
            boolean isAssignedOrder = false;
            String serviceOrder = "";
            if (extras != null) {
                // Missing keys keep the defaults of false and an empty string.
                if (extras.containsKey("isAssignedOrder")) {
                    isAssignedOrder = intent.getBooleanExtra("isAssignedOrder", false);
                }
                if (extras.containsKey("SO")) {
                    serviceOrder = intent.getStringExtra("SO");
                }
            }
            // A missing or empty SO extra falls to the last branch, which opens the assigned
            // orders list without a keyword filter.
            if (!TextUtils.isEmpty(serviceOrder)) {
                SessionHelper.KeywordFilter = serviceOrder;
                // Assigned orders open with the push notification caller and the forwarded order
                // extras. Other orders open the full order list.
                if (isAssignedOrder) {
                    setToFromDatesInAssignOrderFilter(true,
                            intent.getStringExtra("AssignmentStartDate"), intent.getStringExtra("AssignmentEndDate"));
                    // The bell counter refresh is posted 100 ms later instead of running inside
                    // the receiver.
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
                // The receiver is re-registered only when an order number was supplied.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(createOrderbBroadcast);
                IntentFilter filter = new IntentFilter("createOrderbBroadcast");
                LocalBroadcastManager.getInstance(context).registerReceiver(createOrderbBroadcast, filter);
            } else {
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
        super.onCreate(savedInstanceState);

        // Permissions are requested before any layout or receiver setup.
        checkAndRequestPermissions();

		/* preparing Network change receiver
         * on android 7 and above
		 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The filter and receiver are created only on Android 7 and above. On older versions
            // both stay null.
            intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new NetworkChangeReceiver();
        }

        // Culture 4 maps to Japanese, 5 to Spanish (Mexico), and 2 to French (Canada). Any other
        // id falls back to English.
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
        // This static is overwritten by every activity that runs this method, so it holds
        // whichever screen last set its content.
        serviceContext = this;

        // The blocking progress dialog is created before any layout exists. Its stock content is
        // replaced by the custom layout, the window background is made transparent so only that
        // layout shows, and back presses cannot dismiss it.
        mProgressDialog = ProgressDialog.show(BaseActivity.this, null, null, true);
        mProgressDialog.setContentView(R.layout.custom_progress_dialog);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);

        hide();

		/*
         * base activity via which other activities fetch.
		 * At base activity left navigation drawer included. So all other
		 * activities included here only.
		 */

        fullLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_base, null);

        FrameLayout content = (FrameLayout) fullLayout.findViewById(R.id.activity_content);

        // The subclass layout is inflated straight into the activity_content frame of the drawer
        // layout. Attaching to that frame gives the layout its parent's layout params.
        getLayoutInflater().inflate(layoutResID, content, true);
        // This must call the superclass, since calling this override again would recurse. Every
        // screen therefore sits inside the same drawer layout.
        super.setContentView(fullLayout);
        // Runs only after the combined layout is attached to the activity.
        InitializeControls();

        ApplyStyles();

        // A null tint list keeps the navigation icons in their own colours instead of a uniform
        // tint.
        navigationView.setItemIconTintList(null);

        // When a screen opts out of the toolbar, it is hidden and never set as the action bar.
        // setUpNavView's back-arrow branch then does not apply.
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

        btnAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With staging upload enabled, the bell shows a popup. Otherwise the date filters
                // are cleared and the notification list opens.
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

                // Tapping the status on a visible Settings screen does nothing, so Settings does
                // not open over itself.
                if (BaseActivity.this instanceof Settings && ((Settings) BaseActivity.this).isSettingsActivityVisible) {
                    return;
                }
                // Settings opens only when an employee is logged in and credentials are present.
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
        if (useDrawerToggle()) {
            drawerToggle = new ActionBarDrawerToggle(this, fullLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
            drawerToggle = new ActionBarDrawerToggle(this, fullLayout, R.string.open_drawer, R.string.close_drawer) {
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                }

                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    try {
                        // Hides the soft keyboard whenever the drawer opens. Any view in the
                        // window supplies a valid token. Failures are printed and otherwise
                        // ignored.
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(txtNetworkStatus.getWindowToken(),
                                0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };

            // The toggle listens to drawer events. syncState aligns its indicator with the
            // drawer's current open or closed state.
            fullLayout.setDrawerListener(drawerToggle);
            drawerToggle.syncState();
        } else if (useToolbar() && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Drawer item taps go through onOptionsItemSelected, so subclasses handle menu and drawer
        // items in one place.
        return onOptionsItemSelected(menuItem);
    }

}
