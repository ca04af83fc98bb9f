package com.raldato.eservice.UI.Activities;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.SettingsBO;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Shared base for screens: bell badge, network label, keyboard helper, and background fetches that
 * use the service when haveNetworkConnection() is true and CDHelper's local store otherwise. Each
 * fetch calls show() before the work and hide() after it.
 */
public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

	public interface NetWorkChangeListener {
		void onNetWorkChange();
	}

	/**
	 * With isRefreshRequired true the counter is left alone and only redrawn. Otherwise it moves
	 * by one, and a decrement never takes it below zero.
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

		// When staging upload is enabled the badge shows orders plus document notifications, e.g.
		// 3 + 2 shows 5.
		if(SessionHelper.IsEnableStagingUpload()){
            Log.d("onMessageReceived","Update Bell ICON   SessionHelper.UnactionedOrders  "+SessionHelper.UnactionedOrders +"  SessionHelper.DocumentNotificationCount  "+SessionHelper.DocumentNotificationCount );
			int count=SessionHelper.UnactionedOrders + SessionHelper.DocumentNotificationCount;
			txtUnactionedCount.setText(String.valueOf(count));
		}else {
            Log.d("onMessageReceived","Update Bell ICON   SessionHelper.UnactionedOrders  "+SessionHelper.UnactionedOrders);
            txtUnactionedCount.setText(String.valueOf(SessionHelper.UnactionedOrders));
        }
	}

	public TextView txtNetworkStatus;

	public TextView txtUnactionedCount;
	private NetWorkChangeListener _netWorkChangeListener;

	private NavigationView navigationView;


	public boolean haveNetworkConnection() {
		// App mode in the login data forces offline whatever the device reports. Boolean.valueOf
		// is true only for "true" in any case; null or any other text counts as false.
		if (SessionHelper.getLoginData() != null &&
				Boolean.valueOf(SessionHelper.getLoginData().getAppMode())) {

			return false;
		} else {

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
			// Any other active network type is treated as online
			if ((!isWifi) && (!isMobile)) {
				return true;
			}
			// App mode in the credentials is only checked once Wi-Fi or mobile is confirmed
			// connected.
			if (SessionHelper.getCredentials() != null &&
					Boolean.valueOf(SessionHelper.getCredentials().getAppMode())) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Ignores app mode and reports only real Wi-Fi or mobile links. Any other network type counts
	 * as offline here, unlike haveNetworkConnection().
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

	public void ShowHideKeyBoard(View viewToFocus, boolean isShowKeyboard) {
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// A null view does nothing in either mode.
		if (viewToFocus != null && !isShowKeyboard) {
			mgr.hideSoftInputFromWindow(viewToFocus.getWindowToken(), 0);
		} else if (viewToFocus != null && isShowKeyboard) {
			// This toggles, so calling it while the keyboard is already up hides it.
			mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		}

	}

	public void UpdateBellCounter() {

		ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
		// Credentials are read on the calling thread, before the task starts.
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

				// The first row's TotalRecords becomes the counter. A null or empty result resets
				// it to 0. The badge text itself is not redrawn here.
				if (result != null && result.size() > 0) {
					Map<Object, Object> soData = result.get(0);

					SessionHelper.UnactionedOrders = Integer.valueOf(soData.get("TotalRecords").toString());
				} else {

					int statusCount = 0;
					SessionHelper.UnactionedOrders = statusCount;
				}
				hide();
			}
		};
		task.execute();
	}

	public void DisplayNetworkStatus() {
		if (haveNetworkConnection()) {
			txtNetworkStatus.setText(getResources().getString(R.string.online));
			txtNetworkStatus.setBackgroundColor(getResources().getColor(R.color.completed));
			// Only CULTURE_ID 5 gets the negative left margin on the status label.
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
			// Replaces the view's existing layout params with new WRAP_CONTENT LinearLayout
			// params, so any earlier width, height or margins are dropped.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Converts dp to pixels, e.g. -12 dp at density 2.0 gives a -24 px left margin.
			int valueInDP1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getSpanishDPSize(isOnline), getResources().getDisplayMetrics());
			params.setMargins(valueInDP1, 0, 0, 0);
			layout.setLayoutParams(params);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public int getSpanishDPSize(boolean isOnline) {
		int valueSize = 0;
		// Offline offsets are larger than online ones for each device class. If a resource lookup
		// throws, 0 is returned and the margin is unchanged.
		try {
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

	public void TransactionModeChanges() {

		if (SessionHelper.LoggedInEmployee == null ||
				SessionHelper.LoggedInEmployee.EmployeeData == null) {

			// Session may have been cleared when opened from a push notification; re-initialize it
			if (getIntent().getStringExtra("caller").equalsIgnoreCase(AppConstants.PushNotificationCaller)) {
				CDHelper.init(BaseActivity.this);
				SessionHelper.Initialize();
			}
			// Employee data is restored from the stored login details when those exist.
			Credentials creds = CDHelper.getLoginDetails();
			if (creds != null) {
				SessionHelper.LoggedInEmployee.EmployeeData = AppConstants.JSONStringToMap(creds.getEmployee());
			}
		}

		if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData != null) {
			// Menu item 0 is disabled and dimmed to alpha 110 of 255 outside mobile view. In
			// mobile view it is re-enabled at full opacity.
			MenuItem itemLogout = navigationView.getMenu().getItem(0);
			if (!SessionHelper.IsMobileView()) {
				itemLogout.setEnabled(false);
				itemLogout.getIcon().setAlpha(110);
			} else {
				itemLogout.setEnabled(true);
				itemLogout.getIcon().setAlpha(255);
			}
			// Access rights are applied only when employee data is present.
			CheckAccessRights();
		}

	}

	public void UpdateCredentialSettingsData() {
		Credentials objCredits = SessionHelper.getCredentials();
		// Employee data and settings are stored as JSON strings. The session copy is set before
		// the persisted copy is updated.
		objCredits.setEmployee(AppConstants.MapToJSONString(SessionHelper.LoggedInEmployee.EmployeeData));
		objCredits.setSettings(AppConstants.MapToJSONString(SessionHelper.currentSettings.Settings));
		SessionHelper.setCredentials(objCredits);
		CDHelper.UpdateCredentialsData(objCredits);

	}

	Map<Object, Object> lastActivateTask = null;

	public Date GetStartTimeOfStartTask() {
		// Defaults to the current local time when no task is started or the started task has no
		// "Task" entry.
		Date dttime = AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone(), AppConstants.ServiceDateFormat);
		if (SessionHelper.StartedTask != null && SessionHelper.StartedTask.get("Task") != null) {
			dttime = AppConstants.StringToDateTime(((Map) SessionHelper.StartedTask.get("Task")).get("TaskStart").toString(), AppConstants.ServiceDateFormat);
		}
		return dttime;
	}

	public void setNetWorkChangeListener(NetWorkChangeListener listener) {
		_netWorkChangeListener = listener;
	}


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
					// Missing company or service center is refilled from the stored login details
					// before the call is logged and made.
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
					CDHelper.GetStartedTask();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				hide();
				if (callBackHelper != null) {
					// The callback always receives null and runs before any error is logged, so it
					// also runs after a failed call.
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
					// The result may be null. The callback gets it unchanged, and a non-empty
					// ErrorText is logged in place of the success trace.
					return serviceOrderBO.GetLastActivateTask();
				} else {
					return CDHelper.GetLastActivatedTask();
				}
			}

			@Override
			protected void onPostExecute(Map<Object, Object> result) {
				hide();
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
     * Builds the prompt for the last active task, substituting SO and SOS into the message
     * template.
     */
    private void GetConfirmationMessageForLastActiveTask(final String SO, final String SOS, final Map<Object, Object> lastActivateTask, final ICallBackHelper callBackHelper) {

		final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
		EETLog.trace(BaseActivity.this,LogConstants.traceDetails(Thread.currentThread().getStackTrace(),"GetConfirmationMessageForLastActiveTask Method called",
						LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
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
					Map<Object, Object> companySettings = new SettingsBO().getCompanySettings();
					// Online, the general case is decided by matching TaskCode against the
					// company's GeneralTaskCode.
					if (lastActivateTask.get("TaskCode").toString().trim().equals(companySettings.get("GeneralTaskCode").toString())) {
						message = getResources().getString(R.string.lastactivesegmentstartmsg);
					} else {
						message = getResources().getString(R.string.lastactivetaskstartmsg);
					}
				} else {
					// Offline, the general case is decided by matching SegmentID against
					// AppConstants.GeneralSegmentID.
					if (lastActivateTask.get("SegmentID").toString().trim().equals(AppConstants.GeneralSegmentID)) {
						message = getResources().getString(R.string.lastactivesegmentstartmsg);
					} else {
						message = getResources().getString(R.string.lastactivetaskstartmsg);
					}
				}

				// "$SERVICE_ORDER$" is not contained in "$SERVICE_ORDER_SEGMENT$", so the two
				// replacements don't interfere and their order doesn't matter.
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
}
