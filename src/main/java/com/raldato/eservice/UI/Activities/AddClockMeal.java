/*
 * Android screen for adding a manual clock-in/out or meal-break labor record for one technician
 * over a chosen start and end time. onCreate finds the views, sets fonts, applies the technician
 * access right and seeds both times from the intent's "SelectedDate" extra plus the employee's
 * current time of day. The slide pickers report back through one shared listener, which uses a
 * request ID to decide whether startDate or endDate and its text field change. The Add button
 * requires a network connection and a passing ValidateData before AddClockMealData sends the
 * record on a background task. On success the screen finishes with RESULT_OK; when the network
 * comes back, queued offline data is uploaded.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.LaborRecordsBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.DateTimePicker;
import com.raldato.eservice.UI.Custom.slidedatetimepicker.SlideDateTimeListener;
import com.raldato.eservice.UI.Custom.slidedatetimepicker.SlideDateTimePicker;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class AddClockMeal extends BaseActivity {
	TextView txtTitle, txtStartTime, txtEndTime, txtTechnician;
	Button btnBack, btnClockIn, btnMealBreak, btnStartTimeCalender, btnEndTimeCalender, btnAdd;
	EditText txtStartTimeValue, txtEndTimeValue;	

	/**
	 * Parsed once in BindData from the "SelectedDate" extra and used only as the day part of the
	 * starting values.
	 */
	Date selectedDate = null;
	/**
	 * Starts true, so a clock-in record is created unless the user taps the meal-break option
	 * first; AddClockMealData reads it on the background thread.
	 */
	boolean isClockinClicked = true;

	/**
	 * Shared by the picker listener, ValidateData and AddClockMealData; the values present when
	 * the background task runs are the ones that are sent.
	 */
	Date startDate = null;
	Date endDate = null;
	/**
	 * The first technician map from the "SelectedTech" extra, passed unchanged to the
	 * LaborRecordsBO create calls.
	 */
	Map<Object,Object> selectedTech = null;
	
	/**
	 * Sent with each picker and returned to the listener; any ID other than this one updates the
	 * end time.
	 */
	int START_TIME_REQUEST_ID = 1;
	int END_TIME_REQUEST_ID = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// InitializeControls must run before the style, access and binding steps, since they all
		// use the view fields it assigns.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_clock_meal);
		InitializeControls();
		ApplyStyles();
		CheckAccessRights();
		BindData();

		btnBack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				EETLog.trace(AddClockMeal.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddClockMeal --> Back button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
				finish();
			}
		});

		btnClockIn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EETLog.trace(AddClockMeal.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddClockMeal--> ClockIn button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
				// Set the flag before refreshing the icons, because SetOptionSelected reads it to
				// decide which button shows the checked drawable.
				isClockinClicked = true;
				SetOptionSelected();
			}
		});

		btnMealBreak.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EETLog.trace(AddClockMeal.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddClockMeal--> MealBreak button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
				isClockinClicked = false;
				SetOptionSelected();
			}
		});

		btnStartTimeCalender.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EETLog.trace(AddClockMeal.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddClockMeal--> StartTimeCalender button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
				// The picker opens at the current startDate, and its 24-hour mode is the inverse
				// of the app's 12-hour setting.
				new SlideDateTimePicker.Builder(getSupportFragmentManager())
						.setListener(listener)
						.setInitialDate(startDate)
						.setRequestID(START_TIME_REQUEST_ID)
						.setIs24HourTime(!AppConstants.is12HourFormat())
						.build()
						.show();
			}
		});

		btnEndTimeCalender.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EETLog.trace(AddClockMeal.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddClockMeal--> EndTimeCalender button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
				new SlideDateTimePicker.Builder(getSupportFragmentManager())
						.setListener(listener)
						.setInitialDate(endDate)
						.setRequestID(END_TIME_REQUEST_ID)
						.setIs24HourTime(!AppConstants.is12HourFormat())
						.build()
						.show();
			}
		});

		// Tapping the start field opens the same picker as the start calendar button, with the
		// same request ID.
		txtStartTimeValue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EETLog.trace(AddClockMeal.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddClockMeal--> StartTimeValue button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
				new SlideDateTimePicker.Builder(getSupportFragmentManager())
						.setListener(listener)
						.setInitialDate(startDate)
						.setRequestID(START_TIME_REQUEST_ID)
						.setIs24HourTime(!AppConstants.is12HourFormat())
						.build()
						.show();
			}
		});

		txtEndTimeValue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EETLog.trace(AddClockMeal.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddClockMeal--> EndTimeValue button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
				new SlideDateTimePicker.Builder(getSupportFragmentManager())
						.setListener(listener)
						.setInitialDate(endDate)
						.setRequestID(END_TIME_REQUEST_ID)
						.setIs24HourTime(!AppConstants.is12HourFormat())
						.build()
						.show();
			}
		});

		btnAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EETLog.trace(AddClockMeal.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddClockMeal--> Add button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
				// Network is checked first; offline, only an alert is shown and the dates are
				// neither validated nor sent.
				if (haveNetworkConnection()) {
					if (ValidateData()) {
						// AddClockMealData is posted to run 100 ms later on the main thread, and
						// only after validation passes.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								AddClockMealData();
							}
						}, 100);
					}
				} else
					UIHelper.showAlertDialog(AddClockMeal.this, getResources().getString(R.string.nointernet), getResources()
							.getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
			}
		});
	}

	/**
	 * Serves all four picker entry points; the request ID routes the result, and the text uses the
	 * date format from settings plus the hour format, joined by " | ".
	 */
	private SlideDateTimeListener listener = new SlideDateTimeListener() {

		@Override
		public void onDateTimeSet(Date date, int RequestID) {
			if (RequestID == START_TIME_REQUEST_ID) {
				startDate = date;
				txtStartTimeValue.setText(AppConstants.FormatDateTime(startDate, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"), AppConstants.CULTURE_ID) + " | " +
						AppConstants.FormatDateTime(startDate, AppConstants.getHourFormat()));
			} else {
				endDate = date;
				txtEndTimeValue.setText(AppConstants.FormatDateTime(endDate, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"), AppConstants.CULTURE_ID) + " | " +
						AppConstants.FormatDateTime(endDate, AppConstants.getHourFormat()));
			}

		}

		// A cancelled picker leaves both dates and both fields unchanged.
		@Override
		public void onDateTimeCancel(int RequestID) {
		}
	};

	@Override
	public void NetworkStatusChanged() {
		// Syncs only when connected and at least one offline transaction or offline segment text
		// is queued; the null callback means nothing runs after success.
		if (haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0)) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					SyncOfflineTransactions(null);
				}
			}, 100);
		}
	}

	@Override
	protected boolean useToolbar() {
		return false;
	}

	/**
	 * The casts assume these IDs have these widget types in activity_add_clock_meal; a mismatch
	 * throws ClassCastException here.
	 */
	private void InitializeControls() {
		txtTitle = ((TextView) findViewById(R.id.txtTitle));
		txtStartTime = ((TextView) findViewById(R.id.txtStartTime));
		txtEndTime = ((TextView) findViewById(R.id.txtEndTime));
		txtTechnician = ((TextView) findViewById(R.id.txtTechnician));
		btnBack = ((Button) findViewById(R.id.btnBack));
		btnClockIn = ((Button) findViewById(R.id.btnClockIn));
		btnMealBreak = ((Button) findViewById(R.id.btnMealBreak));
		btnStartTimeCalender = ((Button) findViewById(R.id.btnStartTimeCalender));
		btnEndTimeCalender = ((Button) findViewById(R.id.btnEndTimeCalender));
		btnAdd = ((Button) findViewById(R.id.btnAdd));
		txtStartTimeValue = ((EditText) findViewById(R.id.txtStartTimeValue));
		txtEndTimeValue = ((EditText) findViewById(R.id.txtEndTimeValue));
	}

	private void ApplyStyles() {
		txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		txtStartTime.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtEndTime.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtTechnician.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		txtStartTimeValue.setTypeface(tf_HELVETICA_55_ROMAN);
		txtEndTimeValue.setTypeface(tf_HELVETICA_55_ROMAN);
		btnClockIn.setTypeface(tf_HELVETICA_55_ROMAN);
		btnMealBreak.setTypeface(tf_HELVETICA_55_ROMAN);
		btnAdd.setTypeface(tf_HELVETICA_45_LIGHT);
	}
	
	private void BindData() {
		selectedDate = AppConstants.StringToDateTime(getIntent().getStringExtra("SelectedDate"), AppConstants.ServiceDateFormat);
		// Both fields show the same value at first: the selected day in the user's date format
		// with the employee's current time in the app's hour format.
		txtStartTimeValue.setText(AppConstants.FormatDateTime(selectedDate, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"), AppConstants.CULTURE_ID) + " | " +
				AppConstants.FormatDateTime(AppConstants.GetEmployeeCurrentDateTime(), AppConstants.getHourFormat()));
		txtEndTimeValue.setText(AppConstants.FormatDateTime(selectedDate, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"), AppConstants.CULTURE_ID) + " | " +
				AppConstants.FormatDateTime(AppConstants.GetEmployeeCurrentDateTime(), AppConstants.getHourFormat()));
		
		// The string is built with fixed patterns and culture 1, not the user's display format,
		// because it is parsed back with ManageLaborDateTimeFormat; with a current time of 14:30
		// it reads "<selected day> | 14:30".
		startDate = AppConstants.StringDateToDate(AppConstants.FormatDateTime(selectedDate, "dd-MMM-yyyy", 1) + " | " +
				AppConstants.FormatDateTime(AppConstants.GetEmployeeCurrentDateTime(), "HH:mm"), AppConstants.ManageLaborDateTimeFormat);
		// Built the same way as startDate, so start and end begin equal and ValidateData rejects
		// them until the end time is moved later.
		endDate = AppConstants.StringDateToDate(AppConstants.FormatDateTime(selectedDate, "dd-MMM-yyyy", 1) + " | " +
				AppConstants.FormatDateTime(AppConstants.GetEmployeeCurrentDateTime(), "HH:mm"), AppConstants.ManageLaborDateTimeFormat);

		// Only the first list entry is used; a missing extra throws NullPointerException, and an
		// empty list throws IndexOutOfBoundsException.
		selectedTech = ((ArrayList<Map<Object, Object>>)getIntent().getSerializableExtra("SelectedTech")).get(0);
		// Shown as "EmployeeNo - EmployeeName"; a missing key throws NullPointerException from
		// toString.
		txtTechnician.setText(selectedTech.get("EmployeeNo").toString() + " - " + selectedTech.get("EmployeeName").toString());
	}

	/**
	 * Shows the checked icon on the selected option and the unchecked icon on the other, both as
	 * left drawables.
	 */
	private void SetOptionSelected() {
		EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SetOptionSelected method called", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

		Drawable checked = null;
		Drawable unChecked = null;
		// Icon size follows resource flags: a tablet with is600dp uses the 600dp pair, other
		// tablets the 720dp pair, and phones the default pair.
		if (getResources().getBoolean(R.bool.isTablet)) {
			if (getResources().getBoolean(R.bool.is600dp)) {
				checked = getResources().getDrawable(R.drawable.checked_600dp);
				unChecked = getResources().getDrawable(R.drawable.unchecked_600dp);
			} else {
				checked = getResources().getDrawable(R.drawable.checked_720dp);
				unChecked = getResources().getDrawable(R.drawable.unchecked_720dp);
			}
		} else {
			checked = getResources().getDrawable(R.drawable.checked);
			unChecked = getResources().getDrawable(R.drawable.uncheck);
		}

		if (isClockinClicked) {

			btnClockIn.setCompoundDrawablesWithIntrinsicBounds(checked, null, null, null);
			btnMealBreak.setCompoundDrawablesWithIntrinsicBounds(unChecked, null, null, null);
		} else {
			btnClockIn.setCompoundDrawablesWithIntrinsicBounds(unChecked, null, null, null);
			btnMealBreak.setCompoundDrawablesWithIntrinsicBounds(checked, null, null, null);
		}
	}

	/**
	 * Dialog-based picker that seeds itself from startDate or endDate and, on Set, writes both the
	 * parsed date and the raw string back.
	 */
	private void OpenDateTimePicker(final EditText txtDateTime, final boolean isStartDate) {
		final Dialog mDateTimeDialog = new Dialog(this);
		RelativeLayout mDateTimeDialogView = (RelativeLayout) getLayoutInflater().inflate(R.layout.date_time_dialog, null);
		final DateTimePicker mDateTimePicker = (DateTimePicker) mDateTimeDialogView.findViewById(R.id.DateTimePicker);

		if (isStartDate)
			mDateTimePicker.SetTime(startDate);
		else
			mDateTimePicker.SetTime(endDate);

		Button SetDateTime = (Button) mDateTimeDialogView.findViewById(R.id.SetDateTime);
		SetDateTime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDateTimePicker.clearFocus();
				// Day, hour and minute are zero-padded to two digits and the month is inserted as
				// getMonth returns it, so day 5 at 9:07 gives "05-<month>-<year> | 09:07".
				String dateTimeSelected = String.format("%02d", mDateTimePicker.getDay()) + "-" + mDateTimePicker.getMonth() + "-" + String.valueOf(mDateTimePicker.getYear())
						+ " | " + String.format("%02d", mDateTimePicker.getHour()) + ":" + String.format("%02d", mDateTimePicker.getMinute());
				if (isStartDate)
					startDate = AppConstants.StringDateToDate(dateTimeSelected, AppConstants.ManageLaborDateTimeFormat);
				else
					endDate = AppConstants.StringDateToDate(dateTimeSelected, AppConstants.ManageLaborDateTimeFormat);
				
				txtDateTime.setText(dateTimeSelected);
				mDateTimeDialog.dismiss();
			}
		});

		Button CancelDialog = (Button) mDateTimeDialogView.findViewById(R.id.CancelDialog);
		CancelDialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDateTimeDialog.cancel();
			}
		});

		Button ResetDateTime = (Button) mDateTimeDialogView.findViewById(R.id.ResetDateTime);
		ResetDateTime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset only changes the picker widget; the stored dates change only when Set is
				// pressed.
				mDateTimePicker.reset();
			}
		});

		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDateTimeDialog.setContentView(mDateTimeDialogView);
		mDateTimeDialog.show();
	}
	
	
	/****************************************************** SYNC DATA - Start **************************************/
	/* To sync the Offline Transactions */
	public void SyncOfflineTransactions(final ICallBackHelper callback) {
		
		EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SyncOfflineTransactions API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
		
		// The dialog is created on the calling thread, shown in onPreExecute and dismissed in
		// onPostExecute whatever the outcome.
		final Dialog dialog = UIHelper.showSyncDialog(this, getResources().getString(R.string.uploadingdata));
		final SynchronizeBO synchronizeBO = new SynchronizeBO();

		try {
			AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

				@Override
				protected void onPreExecute() {
					dialog.show();
				}

				@Override
				protected Boolean doInBackground(Void... voidParam) {
					// Segment texts are uploaded first and their result is ignored; only the
					// transaction sync result decides success.
					SynchronizeBO.SyncOfflineSegmentText();
					return synchronizeBO.SyncOfflineTransactions();
				}

				@Override
				protected void onPostExecute(Boolean isSuccess) {
					// The callback runs only on success; a failure is logged only when ErrorText
					// is non-empty.
					if (isSuccess) {
						if (callback != null)
							callback.callBack(null);
						EETLog.trace(		AddClockMeal.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SyncOfflineTransactions API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
					}
					else {
						if (synchronizeBO.ErrorText != null && !synchronizeBO.ErrorText.equals("")) {

							String strError = "SyncOfflineTransactions API call failed," + synchronizeBO.ErrorText;
							EETLog.error(AddClockMeal.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), strError, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
						}
					}
					dialog.dismiss();
				}
			};
			// The catch below covers only building and starting the task; exceptions inside
			// doInBackground are not caught here.
			task.execute();
		} catch (Exception e) {
			e.printStackTrace();
			EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
		}
	}
	
	/****************************************************** SYNC DATA - End **************************************/

	boolean ValidateData() {
		// Passes only when both dates are set, the end is strictly after the start and the end is
		// not later than the employee's current time; for example, start 10:00 and end 10:00 fails
		// the first check.
		if (startDate != null && endDate != null) {
			// Equal times are rejected because after() is false for equal dates.
			if (startDate != null && endDate != null && !endDate.after(startDate)) {
				UIHelper.showAlertDialog(this, getString(R.string.warning), getString(R.string.endtimegrtstarttimemsg), getString(R.string.ok), null);
				return false;
			} else if (endDate.after(AppConstants.GetEmployeeCurrentDateTime())) {
				UIHelper.showAlertDialog(this, getString(R.string.warning), getString(R.string.endtimecurrentvalmsg), getString(R.string.ok), null);
				return false;
			} else {
				return true;
			}
		} else {
			// No return here, so this path reaches the final return false after the alert.
			UIHelper.showAlertDialog(this, getString(R.string.warning), getString(R.string.starttimeendtimevalmsg), getString(R.string.ok), null);
		}
		return false;

	}


	/**
	 * Creates the record on a background task; show() and hide() bracket the call, and the BO's
	 * ErrorText, not the task result, decides what happens next.
	 */
	public void AddClockMealData() {
		EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddClockMealData Method called", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
		final LaborRecordsBO objLaborRecordsBO = new LaborRecordsBO();

		try {
			AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

				@Override
				protected void onPreExecute() {
					show();
				}

				@Override
				protected Boolean doInBackground(Void... params) {
					// Chooses the create call by isClockinClicked, reading the shared flag and
					// dates as they are when the task runs.
					if (isClockinClicked){
						String stTraceMsg = "CreateClockInOutTaskManual API Started and Parameters : \n StartDate : "+startDate+"\n EndDate :"+endDate;
						EETLog.info(AddClockMeal.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), stTraceMsg, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);					objLaborRecordsBO.CreateClockInOutTaskManual(selectedTech, startDate, endDate);
					}
					else {
						String stTraceMsg = "CreateMealTaskManual API Started and Parameters : \n StartDate : "+startDate+"\n EndDate :"+endDate;
						EETLog.info(AddClockMeal.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), stTraceMsg, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);					objLaborRecordsBO.CreateMealTaskManual(selectedTech, startDate, endDate);
						
					}
					// Always returns true, so isSuccess is not used; onPostExecute checks
					// ErrorText instead.
					return true;
				}

				@Override
				protected void onPostExecute(Boolean isSuccess) {
					hide();
					// Three known codes are mapped to localized texts and shown as information;
					// any other text goes through convertBDEMessage and is shown as an error.
					if (objLaborRecordsBO.ErrorText != null && !objLaborRecordsBO.ErrorText.equals("")) {
						
						String strError = objLaborRecordsBO.ErrorText;
						boolean isInformation = false;
						
						if(strError.equals("NOTCLOCKEDIN")) {
							strError = getString(R.string.notclockedin);
							isInformation = true;
						} else if(strError.equals("RECORDWITHTIMEFRAMEEXISTS")) {
							strError = getString(R.string.recordwithtimeframeexists);
							isInformation = true;
						} else if(strError.equals("CURRENTLYCLOCKEDIN")) {
							strError = getString(R.string.currentlyclockedin);
							isInformation = true;
						}
						
						if(isInformation) {
							UIHelper.showInformationAlert(AddClockMeal.this, strError, null);
						} else {
							UIHelper.showErrorAlert(AddClockMeal.this, AppConstants.convertBDEMessage(AddClockMeal.this,strError), null);
						}

						
						// Every non-empty ErrorText is logged, including the informational codes.
						String strErrorText = "CreateClockInOutTaskManual/CreateMealTaskManual API call failed, " + objLaborRecordsBO.ErrorText;
						EETLog.error(AddClockMeal.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), strErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
					}
					else {
						EETLog.trace(	AddClockMeal.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "CreateClockInOutTaskManual/CreateMealTaskManual API call Success ", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
						// An empty result intent with RESULT_OK tells the caller a record was
						// added before this screen closes.
						Intent i = new Intent();
						setResult(Activity.RESULT_OK, i);
						finish();
					}
				}
			};
			task.execute();
		} catch (Exception e) {
			e.printStackTrace();
			EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
		}
	}
	
	private void CheckAccessRights() {
		// Reads the "managelaborfortech" right; the technician label is shown only when
		// "Authorize" parses as true.
		Map<Object, Object> accessRightsDetails = AppConstants.GetAccessRightsDetails("managelaborfortech");
		// Boolean.valueOf gives true only for "true" in any case; a missing "Authorize" value
		// throws NullPointerException from toString.
		if (accessRightsDetails != null && Boolean.valueOf(accessRightsDetails.get("Authorize").toString()) ) {
			txtTechnician.setVisibility(View.VISIBLE);
		} else {
			txtTechnician.setVisibility(View.GONE);
		}
	}
}
