package com.raldato.eservice.UI.Activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.CircularImageView;
import com.raldato.eservice.UI.Fragments.AddNewOrderAndEquipmentDialogFragment;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.Services.GetNotificationCount;
import com.raldato.eservice.UI.Services.NetworkChangeReceiver;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

 /**
  * Base activity for screens with the navigation drawer. It handles drawer menu actions, the
  * diagnosis e-mail, locale changes and broadcast receiver registration across resume and pause.
  */
 public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar toolbar;
    private NavigationView navigationView;
    private int selectedNavItemId;
    private String eService_Pref;
    public TextView txtNetworkStatus, txtMenuTitle, txtTechnicianDetails, txtUnactionedCount, txtCopyRight, txtVersion;

    ProgressDialog mProgressDialog;
    CircularImageView imgProfilePic;
    public DrawerLayout fullLayout;
    Button btnSettings, btnAlarm;
    NetworkChangeReceiver receiver;
    IntentFilter intentFilter;

    /**
     * Rebinds the drawer data when a "RefreshBaseActivity" local broadcast arrives. It is
     * registered in onResume.
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BindData();
        }
    };

    private void InitializeControls() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navigationView = (NavigationView) findViewById(R.id.navigationView);
        txtMenuTitle = (TextView) navigationView.getHeaderView(0).findViewById(R.id.txtMenuTitle);
        txtTechnicianDetails = (TextView) navigationView.getHeaderView(0).findViewById(R.id.txtTechnicianDetails);
        imgProfilePic = (CircularImageView) navigationView.getHeaderView(0).findViewById(R.id.imgProfilePic);
        btnSettings = (Button) navigationView.getHeaderView(0).findViewById(R.id.btnSettings);
        btnAlarm = (Button) navigationView.getHeaderView(0).findViewById(R.id.btnAlarm);
        txtUnactionedCount = (TextView) navigationView.getHeaderView(0).findViewById(R.id.txtUnactionedCount);
        txtCopyRight = (TextView) navigationView.findViewById(R.id.txtCopyRight);
        txtVersion = (TextView) navigationView.findViewById(R.id.txtVersion);
        txtNetworkStatus = (TextView) findViewById(R.id.txtNetworkStatus);
        // A non-empty AppEnvironment is appended to the version label in bold green. Otherwise the
        // plain version string is shown.
        if (!TextUtils.isEmpty(SessionHelper.AppEnvironment)) {
            txtVersion.setText(Html.fromHtml("<font color=\'#383838\'>" + getResources().getString(R.string.version) + " </font><font color=\'#6D9346\'><b>" + SessionHelper.AppEnvironment + "</b></font>"));
        } else {
            txtVersion.setText(getResources().getString(R.string.version));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles drawer menu items and returns true for every id listed here. Unknown ids go to
        // super.
        switch (item.getItemId()) {
            case R.id.menuassignedorders: {
                fullLayout.closeDrawer(GravityCompat.END);
                SessionHelper.ClearFilters();
                // Filters are cleared first, then marked as applied and the date range is reset
                // with empty values, before the assigned-orders list is opened.
                SessionHelper.isFilterApplied = true;
                setToFromDatesInAssignOrderFilter(false, "", "");
                // The bell counter update is posted 100 ms later on this thread's looper, so it
                // runs after this menu handling and the activity start below have been issued.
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
            case R.id.menumealbreak:
                // The drawer is not closed for meal break. The action itself runs 100 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MealBreakStartStop();
                    }
                }, 100);
                break;
            case R.id.menuarassist:
                if (haveNetworkConnection()) {
                    fullLayout.closeDrawer(GravityCompat.END);
                    PackageManager managerclock = BaseActivity.this.getPackageManager();
                    // This returns null when no app with that package is installed, which the else
                    // branch reports. The extras require EmployeeNo, DealerCode and Company to be
                    // present; a missing key throws here.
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
                // The item is disabled before the delayed call, so further taps on it are ignored
                // while it stays disabled.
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
                // Online, the list opens only from the callback, after GetStartedTask completes.
                // Offline, CDHelper.GetStartedTask is called and the list opens straight away.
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
                // The selected id is stored before the logout task starts.
                selectedNavItemId = item.getItemId();
                new logoutUser().execute();
                break;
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
                    // Order creation is gated first by the SO-creation setting and then by
                    // connectivity. Any exception is only printed, and the item still counts as
                    // handled.
                    if (!SessionHelper.isAllowSOCreation()) {
                        UIHelper.showInformationAlert(this, getResources().getString(R.string.createso_disabled_in_erp), null);
                    } else {
                        if (haveNetworkConnection()) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            AddNewOrderAndEquipmentDialogFragment addNewOrderAndEquipmentDialogFragment = new AddNewOrderAndEquipmentDialogFragment();
                            Bundle args1 = new Bundle();
                            args1.putString("CALLED_FROM", "ADDNEWORDER");
                            args1.putBoolean("ADDNEWEQUIPMENT", false);
                            // An index of -1 with ADDNEWEQUIPMENT false opens the dialog for a new
                            // order. The equipment item below differs only in ADDNEWEQUIPMENT
                            // being true.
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
            case R.id.menuclockin: {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClockInClockOut();
                    }
                }, 100);

            }
            break;
            // Released orders are gated by the same SO-creation setting and connectivity as order
            // creation.
            case R.id.menureleasedassignedorder: {
                try {
                    fullLayout.closeDrawer(GravityCompat.END);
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

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;

    }

    // Opens an e-mail chooser with the collected diagnosis files attached
    public void sendDiagnosis(ArrayList<Uri> filesToAttach) {
        try {
            String[] to = {"diagnostics@mail.example"};
            String[] cc = {"dev@mail.example", "qa@mail.example"};
            String subject = SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo") + " - eServiceTech Diagnosis";
            // SEND_MULTIPLE lets the STREAM extra carry a list of URIs rather than one.
            Intent emailIntent = new Intent("android.intent.action.SEND_MULTIPLE");
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.setType("vnd.android.cursor.dir/email");
            // Attachments and URI read/write grants are added only for a non-empty list. With null
            // or an empty list the mail is sent without attachments.
            if (filesToAttach != null && filesToAttach.size() > 0) {
                emailIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", filesToAttach);
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            emailIntent.putExtra("android.intent.extra.EMAIL", to);
            emailIntent.putExtra("android.intent.extra.CC", cc);
            emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
            emailIntent.putExtra("android.intent.extra.TEXT", getEmailBody());
            // The chooser uses request code 1001. onActivityResult only acts on code 1, so this
            // result just passes through to super.
            startActivityForResult(Intent.createChooser(emailIntent, "Send email..."), 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the plain-text diagnosis body. If any line throws, the body ends at that point and
     * the text built so far is returned.
     */
    public String getEmailBody() {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("Hi,\n");
            builder.append("\n");
            builder.append("eServiceTech Diagnosis Details :\n");
            builder.append("\u2022 User : " + SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNameWithNo").toString() + "\n");
            builder.append("\u2022 Company : " + SessionHelper.getCredentials().getCompany() + "\n");
            builder.append("\u2022 Service Center : " + SessionHelper.getCredentials().getServiceCenterKey() + "\n");
            builder.append("\u2022 Service URL : " + CDHelper.whatsTheBaseURLString() + "\n");
            builder.append("\u2022 " + getString(R.string.appversion) + "\n");
            String deviceInfo;
            // Device info falls back to "N.A." so a failure here does not cut off the resolution
            // line that follows.
            try {
                deviceInfo = Build.BRAND + " " + Build.MODEL + " - Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
            } catch (Exception e) {
                e.printStackTrace();
                EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                deviceInfo = "N.A.";
            }
            builder.append("\u2022 Device Info : " + deviceInfo + "\n");
            builder.append("\u2022 Device Resolution : " + AppConstants.getScreenResolution(this) + "(pixels) " + AppConstants.getScreenResolutionDP(this) + "(logical)");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Sets the process default locale, saves the language code and pushes the new locale into the
     * resource configuration. setLocale is used from API 24, and the locale field below that.
     */
    public void setCultureLanguage(String languageToLoad) {
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= 24) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        LanguagePreference.getInstance(this).saveStringData(getResources().getString(R.string.language), languageToLoad);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    /**
     * Only the language code is saved to preferences. The country applies to the current
     * configuration only.
     */
    public void setCultureLanguage(String languageToLoad, String country) {
        Locale locale = new Locale(languageToLoad, country);
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= 24) {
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
        // The external receiver is registered only on API 24 and above. onPause unregisters it
        // under the same check. Both conditions must stay identical, because unregisterReceiver
        // throws IllegalArgumentException for a receiver that was never registered.
        if (Build.VERSION.SDK_INT >= 24) {
            registerReceiver(receiver, intentFilter);
        }
        BindData();
        DisplayNetworkStatus();
        // These action strings must match the ones used by the senders of the local broadcasts.
        IntentFilter filter = new IntentFilter("RefreshBaseActivity");
        LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, filter);
        IntentFilter filter1 = new IntentFilter("NetworkStatusChanged");
        LocalBroadcastManager.getInstance(this).registerReceiver(onNetworkStatusChanged, filter1);
        IntentFilter filter2 = new IntentFilter("GetNotificationCount");
        LocalBroadcastManager.getInstance(this).registerReceiver(GetNotificationCount, filter2);
        IntentFilter filter3 = new IntentFilter("createOrderbBroadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(createOrderbBroadcast, filter3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must keep the same version check as the registration in onResume. Otherwise it
        // unregisters a receiver that was never registered.
        if (Build.VERSION.SDK_INT >= 24) {
            unregisterReceiver(receiver);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNetworkStatusChanged);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(GetNotificationCount);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(createOrderbBroadcast);
    }

    @Override
    protected void onStop() {
        // Clears the profile bitmap, flags the app as in background and dismisses any showing
        // progress dialog before the activity stops.
        imgProfilePic.setImageBitmap(null);
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences.Editor editor = getSharedPreferences(eService_Pref, 0).edit();
        editor.putBoolean(getResources().getString(R.string.isAppInBackground), true);
        editor.apply();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results with non-null data are handled. super.onActivityResult is still
        // called for every result.
        if (resultCode == RESULT_OK && data != null) {
            try {
                // Request code 1 expects "lastactivityperformed" to hold an ArrayList whose first
                // element is a Map with a "SegmentID" key. An empty list or a missing key throws,
                // and the catch below logs it.
                if (requestCode == 1 && data.getExtras().get("lastactivityperformed") != null) {
                    Map map = (Map) ((ArrayList) data.getExtras().get("lastactivityperformed")).get(0);
                    // Lunch and travel segments are not shown in the last-activity popup
                    if (!map.get("SegmentID").equals(AppConstants.LunchSegmentID)
                            && !map.get("SegmentID").equals(AppConstants.TravelSegmentID)) {
                        UIHelper.ShowLastActivityPerformedPopup(this, map);
                    }
                } else if (requestCode == 1 && data.getExtras().get("gotostartask") != null) {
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
}
