/*
 * Screen where a manual labor entry is recorded against one task of a service order segment, and
 * where a task's completion percentage can be updated. onCreate runs InitializeControls,
 * ApplyStyles, CheckAccessRights and BindData in that order. BindData reads the order, technician
 * and date from the intent, fills the header and schedules GetServiceOrderTasks, which loads tasks
 * from the API (caching them) when online or from local storage otherwise. Row taps set the shared
 * selectedIndex and the pickers set startDate and endDate. The Add button runs ValidateData before
 * AddLaborManual sends the record and finishes with RESULT_OK. The percentage dialog leads into
 * SavePercentageTasks and then a task reload, while NetworkStatusChanged uploads pending offline
 * data once a connection returns.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.LaborRecordsBO;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.AddLaborTaskListViewAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.DateTimePicker;
import com.raldato.eservice.UI.Custom.slidedatetimepicker.SlideDateTimeListener;
import com.raldato.eservice.UI.Custom.slidedatetimepicker.SlideDateTimePicker;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.CustomTypefaceSpan;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Relies on members inherited from BaseActivity: show() and hide() around each background call,
 * haveNetworkConnection() before network work, and the tf_ typeface fields used for styling.
 */
public class AddLaborTask extends BaseActivity {
	Button btnBack, btnAdd, btnStartTimeCalender, btnEndTimeCalender, btnSegmentText, btnSegmentDetails;
	TextView txtTitle, txtServiceOrderNo, txtServiceOrderStatus, txtCustomerName, txtWorksiteAddress,
			txtEstimatedStartTime, txtEstimatedEndTime, txtPromiseDate, txtJobDescription,
			txtComponentDescription, txtModelDescription, txtStartTime, txtEndTime,
			txtNoTaskMessage, txtTechnician, txtPercentage;
    EditText txtStartTimeValue, txtEndTimeValue;
    
	/**
	 * Position in serviceOrderTasks of the chosen task, or -1 when none is chosen. Row taps set
	 * it. ValidateData refuses to submit while it is negative, and AddLaborManual uses it to pick
	 * the task map it sends. It is static, so it belongs to the class rather than to one screen
	 * instance.
	 */
	static int selectedIndex = -1;
    
	/**
	 * First map of the "ServiceOrder" intent extra. It supplies the header fields, the keys for
	 * loading tasks, and the order passed to the labor and percentage requests.
	 */
	Map<Object,Object> serviceorder = null;
	/**
	 * First map of the "SelectedTech" extra. ValidateData reads its IsNonService flag, and the
	 * header shows its EmployeeNo and EmployeeName.
	 */
	Map<Object,Object> selectedTech = null;
	/**
	 * Day parsed from the "SelectedDate" extra. It is used only to build the default start and end
	 * times when the intent carries no explicit times.
	 */
	Date selectedDate = null;
	/**
	 * Tasks last loaded by GetServiceOrderTasks. Row positions index into it, and
	 * SavePercentageTasks edits its maps in place.
	 */
	ArrayList<Map<Object, Object>> serviceOrderTasks = null;

	ProgressBar circularProgressbar;
	RelativeLayout rlUpdateProgress;
	View imgTravelIcon;
	TextView altServiceStatus, txtSerialNo, txtSegmentDescription;
	LinearLayout llSO,llStartTime,llEndTime;

	ListView lvServiceOrderTasks = null;
	AddLaborTaskListViewAdapter adapter;
	/**
	 * Chosen labor interval. It is set from the intent or from defaults in BindData, then replaced
	 * by the picker callback. ValidateData compares both values, and AddLaborManual sends both.
	 */
	Date startDate = null, endDate = null;
	/**
	 * Request ids tell the shared picker listener which field a result belongs to. Start uses 1
	 * and end uses 2.
	 */
	int START_TIME_REQUEST_ID =1;
	int END_TIME_REQUEST_ID =2;
	/**
	 * One listener serves all four picker launches. The request id passed to the builder comes
	 * back here and decides whether the start or the end value is updated.
	 */
	private SlideDateTimeListener listener = new SlideDateTimeListener() {

		@Override
		public void onDateTimeSet(Date date, int RequestID) {
			// Any id other than START_TIME_REQUEST_ID is treated as the end time, so a new request
			// id would land on endDate unless it gets its own branch.
			if(RequestID == START_TIME_REQUEST_ID){
				startDate = date;
				// The field text is the date in the settings' date format (default "dd-MMM-yyyy",
				// localised by CULTURE_ID), then " | ", then the time in the current hour format.
				// The Date itself is kept in startDate for validation.
				txtStartTimeValue.setText(AppConstants.FormatDateTime(date, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"), AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(date, AppConstants.getHourFormat()));
			}
			else {
				endDate = date;
				txtEndTimeValue.setText(AppConstants.FormatDateTime(date, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"), AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(date, AppConstants.getHourFormat()));

			}
		}

		// Cancelling leaves both the stored dates and the field text unchanged.
		@Override
		public void onDateTimeCancel(int RequestID) {
		}
	};


	/**
	 * This screen draws its own title bar (txtTitle, btnBack), so the base toolbar is turned off.
	 */
	@Override
	protected boolean useToolbar() {
		return false;
	}


	/**
	 * Called on connectivity changes. It uploads queued offline work only when a connection is
	 * present and at least one of the two offline queues is non-empty.
	 */
	@Override
	public void NetworkStatusChanged() {
		if(haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().size() > 0
				|| CDHelper.GetOfflineSegmentTextForSync().size() > 0)) {
			// The upload is posted to the calling thread's Looper and runs after 100 ms, not
			// inline in this callback.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// No callback is passed, so nothing on this screen is refreshed after the
					// upload finishes.
					SyncOfflineTransactions(null);
				}
			}, 100);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters. Controls must be looked up before styles, access rights and data
		// binding touch them, and BindData must run before the listeners below can read
		// serviceorder or serviceOrderTasks.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_labor_task);
		InitializeControls();
		ApplyStyles();
		CheckAccessRights();
		BindData();
		
		
        btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            "AddLaborTask --> Back button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), 
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
				// Finishing without setResult gives the caller RESULT_CANCELED, which separates a
				// plain back press from a saved record (RESULT_OK in AddLaborManual).
				finish();
			}
		});
        
        /**
		 * Method to add list adapter & SelectedIndex 
		 *
		 */
        lvServiceOrderTasks.setOnItemClickListener(new OnItemClickListener() {
			// The adapter's rows forward the update-progress button click here with that button as
			// the view, so the view id is used to tell it apart from a plain row tap.
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
				
				// A click forwarded by the row's update-progress button opens the
				// completion-percentage dialog, which needs a network connection. Any other row
				// tap toggles the task selection instead.
				if(arg1.getId() == R.id.btnUpdateProgress){
					// Updating the percentage goes through the API, so it is blocked offline with
					// an alert; row selection below works offline.
					if(haveNetworkConnection()) {
                        EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                "ServiceOrderTasks list Item clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
						// The dialog is given the task description and its current
						// CompletionPercentage as text. Its callback returns the chosen value,
						// which is parsed with Integer.valueOf, so it must be an integer string.
						UIHelper.ShowUpdatePercentage(
								AddLaborTask.this,
								AppConstants.ParseNullEmptyString(serviceOrderTasks.get(position).get("Description").toString()),
								serviceOrderTasks.get(position).get("CompletionPercentage").toString(),
								new ICallBackHelper() {
									
									@Override
									public void callBack(final Object object) {
										// Each step is posted with a 100 ms delay, so the save
										// starts after the dialog callback returns, and the reload
										// starts after the save callback returns.
										new Handler().postDelayed(new Runnable() {
											
											@Override
											public void run() {
												// position is the tapped row, so the save edits the
												// same map in serviceOrderTasks that the dialog was
												// opened for.
												SavePercentageTasks(position, Integer.valueOf(object.toString()), new ICallBackHelper() {
													
													@Override
													public void callBack(Object object) {
														new Handler().postDelayed(new Runnable() {
															@Override
															public void run() {
																// The whole list is fetched again after a successful
																// save, which builds a new adapter with the saved
																// value.
																GetServiceOrderTasks();
															}
														}, 100);
													}
												});
											}
										}, 100);
									}
								},
								null);
					} else {
						// The alert uses the no-internet title and message with a single OK button
						// and no callback.
						UIHelper.showAlertDialog(
								AddLaborTask.this,
								AddLaborTask.this.getResources().getString(R.string.nointernet),
								AddLaborTask.this.getResources().getString(R.string.nonetwork),
								AddLaborTask.this.getResources().getString(R.string.ok), null);
					}
				} else {
					// The row's checkbox view keeps its state in its tag, as the string form of a
					// drawable resource id.
					View view = arg1.findViewById(R.id.chkSelect);
					Boolean isSelected;
					// Only a tag equal to the uncheck drawable id means "not selected"; any other
					// tag value counts as selected.
					if(view.getTag().toString().equals(String.valueOf(R.drawable.uncheck)))
						isSelected = false;
					else
						isSelected = true;
					// Selecting a row hands the index to the adapter and redraws the list, so a
					// previously checked row is drawn unchecked and only one task stays selected.
					if(!isSelected){
					    selectedIndex = position;
						adapter.setSelectedIndex(selectedIndex);
						adapter.notifyDataSetChanged();
						// The request may still be overridden to disabled by the order-status
						// rules in EnableDisableAddButton.
						EnableDisableAddButton(true);
						
					} else {
                        // Tapping the checked row clears the selection, so ValidateData reports
                        // "select task" until another row is chosen.
                        selectedIndex = -1;
						// Deselection changes only this row's tag and background directly; the
						// list is not redrawn.
						view.setTag(String.valueOf(R.drawable.uncheck));
						view.setBackgroundResource(R.drawable.uncheck);
						EnableDisableAddButton(false);
					}	
				}
			}
		});
        
        /**
		 * Method to click to segment text option
		 *
		 */
        btnSegmentText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                        "AddLaborTask-->SegmentText button clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                // The list holds only the current order.
                ArrayList<Map<Object,Object>> serviceorderlista = new ArrayList<Map<Object,Object>>();
                serviceorderlista.add(serviceorder);
                EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                        "Navigation from AddLaborTask to SegmentText",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    
				// SegmentText receives the order and segment numbers as strings, a fixed index "0"
				// for the single order, the update permission worked out from the order, and its
				// AlarmCount. Each get(...).toString() needs the key to be present with a non-null
				// value.
				Intent segmentTextIntent = new Intent(AddLaborTask.this,
						SegmentText.class);
				segmentTextIntent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
				segmentTextIntent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
				segmentTextIntent.putExtra("serviceorderindex", String.valueOf(0));
				segmentTextIntent.putExtra("isAllowUpdate",
						AppConstants.getIsAllowUpdateSegmentText(serviceorder));
				segmentTextIntent.putExtra("AlarmCount", serviceorder.get("AlarmCount").toString());
				startActivity(segmentTextIntent);
			}
		});
        
        /**
		 * Method to click to segment details option
		 *
		 */
        btnSegmentDetails.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                        "AddLaborTask-->SegmentDetails button clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                ArrayList<Map<Object,Object>> serviceorderlista = new ArrayList<Map<Object,Object>>();
                serviceorderlista.add(serviceorder);
				// The single-order list goes as a serializable extra under "ServiceOrder", the
				// same key and shape that BindData reads on this screen.
				Intent mapIntenet = new Intent(AddLaborTask.this,
						SegmentDetails.class);
				mapIntenet.putExtra("ServiceOrder",serviceorderlista);
				startActivity(mapIntenet);
			}
		});
        
        /**
		 * Method to activate start time on click of calendar icon for segment start time
		 *
		 */
        btnStartTimeCalender.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                        "AddLaborTask-->StartTimeCalender button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                // The picker opens on the current startDate and reports back through the shared
                // listener with the start request id.
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(startDate)
                        .setRequestID(START_TIME_REQUEST_ID)
                        .setIs24HourTime(!AppConstants.is12HourFormat())
                        .build()
                        .show();
			}
		});
        
      /**
		 * Method to activate end time on click of calendar icon for segment end time
		 *
		 */
        btnEndTimeCalender.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                        "AddLaborTask-->EndTimeCalender button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                // Same as the start picker, but seeded with endDate and tagged with the end
                // request id, so the listener writes the end field.
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(endDate)
                        .setRequestID(END_TIME_REQUEST_ID)
                    	.setIs24HourTime(!AppConstants.is12HourFormat())
                        .build()
                        .show();
			}
		});

        /**
		 * Method to activate start time on click of the start time value
		 *
		 */
		txtStartTimeValue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
						"AddLaborTask-->StartTimeValue button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
						LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

				// Tapping the start value opens the same picker as the start calendar button.
				new SlideDateTimePicker.Builder(getSupportFragmentManager())
						.setListener(listener)
						.setInitialDate(startDate)
						.setRequestID(START_TIME_REQUEST_ID)
						.setIs24HourTime(!AppConstants.is12HourFormat())
						.build()
						.show();
			}
		});

		/**
		 * Method to activate end time on click of the end time value
		 *
		 */
		txtEndTimeValue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
						"AddLaborTask-->EndTimeValue button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
						LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

				// Tapping the end value opens the same picker as the end calendar button.
				new SlideDateTimePicker.Builder(getSupportFragmentManager())
						.setListener(listener)
						.setInitialDate(endDate)
						.setRequestID(END_TIME_REQUEST_ID)
						.setIs24HourTime(!AppConstants.is12HourFormat())
						.build()
						.show();
			}
		});
        
        /**
		 * onclick of add button
		 * Validates the input and adds a manual labor record for the selected task.
		 */
        btnAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                        "AddLaborTask-->Add button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
				// Adding a labor record needs a network connection. Offline, only the no-internet
				// alert is shown and nothing is validated.
				if(haveNetworkConnection()) {
					// ValidateData shows its own warning on failure, so nothing more is needed
					// here when it returns false.
					if(ValidateData()){
						// Validation runs at once, but the submission itself is posted 100 ms
						// later.
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								AddLaborManual();//to insert a new record of manage labor.
							}
						}, 100);
					}
				} else {
					UIHelper.showAlertDialog(AddLaborTask.this,
							AddLaborTask.this.getResources().getString(R.string.nointernet),
							AddLaborTask.this.getResources().getString(R.string.nonetwork),
							AddLaborTask.this.getResources().getString(R.string.ok), null);
				}
			}
		});
	}
	
	/**
	 * Looks up every view used by the screen. Each later method assumes these fields are set, so
	 * this must run first.
	 */
	private void InitializeControls() {
		btnBack = (Button) findViewById(R.id.btnBack);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtServiceOrderNo = (TextView) findViewById(R.id.txtServiceOrderNo);
		txtServiceOrderStatus = (TextView) findViewById(R.id.txtServiceOrderStatus);
		txtCustomerName = (TextView) findViewById(R.id.txtCustomerName);
		txtWorksiteAddress = (TextView) findViewById(R.id.txtWorksiteAddress);
		txtEstimatedStartTime = (TextView) findViewById(R.id.txtEstStartTime);
		txtEstimatedEndTime = (TextView) findViewById(R.id.txtEstEndTime);
		txtPromiseDate = (TextView) findViewById(R.id.txtPromisedDate);
		txtJobDescription = (TextView) findViewById(R.id.txtJobDescritption);
		txtComponentDescription = (TextView) findViewById(R.id.txtComponentDescritption);
		txtModelDescription = (TextView) findViewById(R.id.txtModelDescritption);
		btnAdd = (Button) findViewById(R.id.btnAdd);
		btnStartTimeCalender = (Button) findViewById(R.id.btnStartTimeCalender);
		btnEndTimeCalender = (Button) findViewById(R.id.btnEndTimeCalender);
		btnSegmentText = (Button) findViewById(R.id.btnSegmentText);
		btnSegmentDetails = (Button) findViewById(R.id.btnSegmentDetails);
		txtStartTime = (TextView) findViewById(R.id.txtStartTime);
		txtEndTime = (TextView) findViewById(R.id.txtEndTime);
		// These two are assigned without a cast; the generic findViewById infers EditText from the
		// field type.
		txtStartTimeValue = findViewById(R.id.txtStartTimeValue);
		txtEndTimeValue = findViewById(R.id.txtEndTimeValue);
		txtNoTaskMessage = (TextView) findViewById(R.id.txtNoTaskMessage);
		txtTechnician = (TextView) findViewById(R.id.txtTechnician);
		lvServiceOrderTasks = (ListView) findViewById(R.id.lvServiceOrderTasks);
		llStartTime = (LinearLayout) findViewById(R.id.llStartTime);
		llEndTime = (LinearLayout) findViewById(R.id.llEndTime);
		txtPercentage = (TextView) findViewById(R.id.txtPercentage);
		circularProgressbar = (ProgressBar) findViewById(R.id.circularProgressbar);
		rlUpdateProgress = (RelativeLayout) findViewById(R.id.rlUpdateProgress);
		llSO = (LinearLayout) findViewById(R.id.llSO);
		txtSerialNo = (TextView) findViewById(R.id.txtSerialNo);
		imgTravelIcon = findViewById(R.id.imgTravelIcon);
		altServiceStatus = (TextView) findViewById(R.id.altServiceStatus);
		txtSegmentDescription = (TextView) findViewById(R.id.txtSegmentDescription);

		// With CULTURE_ID 5 on a non-tablet, both segment buttons drop to 12sp text.
		if (AppConstants.CULTURE_ID == 5 && !getResources().getBoolean(R.bool.isTablet)) {
			btnSegmentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			btnSegmentDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}
		// With CULTURE_ID 2, both segment buttons get a fixed height of dimen_50. The params are
		// cast to LinearLayout.LayoutParams, so the buttons must sit in a LinearLayout.
		if (AppConstants.CULTURE_ID == 2) {
			LinearLayout.LayoutParams	segmentTextParams = (LinearLayout.LayoutParams) btnSegmentText.getLayoutParams();
			segmentTextParams.height = (int) getResources().getDimension(R.dimen.dimen_50);
			btnSegmentText.setLayoutParams(segmentTextParams);
			LinearLayout.LayoutParams segmentDetails = (LinearLayout.LayoutParams) btnSegmentDetails.getLayoutParams();
			segmentDetails.height = (int) getResources().getDimension(R.dimen.dimen_50);
			btnSegmentDetails.setLayoutParams(segmentDetails);
		}
	}
	
	/**
	 * Applies typefaces to header and value texts, then hides manual entry when the session
	 * settings say so.
	 */
	private void ApplyStyles(){
		txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		txtServiceOrderNo.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		txtServiceOrderStatus.setTypeface(tf_HELVETICA_65_MEDIUM );
		txtCustomerName.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		txtWorksiteAddress.setTypeface(tf_HELVETICA_45_LIGHT);
		txtStartTime.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtStartTimeValue.setTypeface(tf_HELVETICA_55_ROMAN);
		txtEndTime.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtEndTimeValue.setTypeface(tf_HELVETICA_55_ROMAN);
		txtTechnician.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		txtPercentage.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtNoTaskMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		altServiceStatus.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		// When CanActivateSegment is "1", the time rows and the Add button are hidden, so this
		// screen only shows details and task progress.
		if (SessionHelper.currentSettings.Settings.containsKey("CanActivateSegment")
				&& SessionHelper.currentSettings.Settings.get("CanActivateSegment").toString().equals("1")) {
			llStartTime.setVisibility(View.GONE);
			llEndTime.setVisibility(View.GONE);
			btnAdd.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fills the screen from the intent extras. "ServiceOrder" and "SelectedTech" must each be a
	 * non-empty list of maps, and "SelectedDate" must parse with ServiceDateFormat.
	 */
	private void BindData(){
		selectedDate = AppConstants.StringToDateTime(getIntent().getStringExtra("SelectedDate"), AppConstants.ServiceDateFormat);
		// Only element 0 is used. A missing or empty extra throws here before anything is shown.
		selectedTech = ((ArrayList<Map<Object,Object>>) getIntent().getSerializableExtra("SelectedTech")).get(0);
		serviceorder = ((ArrayList<Map<Object,Object>>) getIntent().getSerializableExtra("ServiceOrder")).get(0);
		// Add starts disabled because no task is selected yet; a row tap enables it.
		EnableDisableAddButton(false);

        // Complete, Realesed and Open map to the letters C, R and O, compared without regard to
        // case. Any other status leaves the badge text as the layout has it.
        if(serviceorder.containsKey("ServiceOrderStatus")) {
			if(serviceorder.get("ServiceOrderStatus").toString()
					.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Complete.toString())){
				altServiceStatus.setText("C");
			} else if(serviceorder.get("ServiceOrderStatus").toString()
					.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Realesed.toString())){
				altServiceStatus.setText("R");
			} else if(serviceorder.get("ServiceOrderStatus").toString()
					.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())){
				altServiceStatus.setText("O");
			}
		}

		txtTechnician.setText(selectedTech.get("EmployeeNo").toString() + " - " + selectedTech.get("EmployeeName").toString());
		// Explicit times are used only when both extras are present. If only one is given, both
		// fall back to the defaults below.
		if(getIntent().getStringExtra("StartTime") != null && getIntent().getStringExtra("EndTime") != null){
			startDate = AppConstants.StringToDateTime(getIntent().getStringExtra("StartTime"), AppConstants.ServiceDateFormat);
			endDate = AppConstants.StringToDateTime(getIntent().getStringExtra("EndTime"), AppConstants.ServiceDateFormat);
			txtStartTimeValue.setText(AppConstants.FormatDateTime(startDate, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"), AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(startDate, AppConstants.getHourFormat()));
			txtEndTimeValue.setText(AppConstants.FormatDateTime(endDate, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"), AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(endDate, AppConstants.getHourFormat()));
		}
		else {
			// By default both fields show the selected day with the employee's current time of
			// day, so start and end begin equal.
			txtStartTimeValue.setText(AppConstants.FormatDateTime(selectedDate, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"), AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(AppConstants.GetEmployeeCurrentDateTime(), AppConstants.getHourFormat()));
			txtEndTimeValue.setText(AppConstants.FormatDateTime(selectedDate, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"), AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(AppConstants.GetEmployeeCurrentDateTime(), AppConstants.getHourFormat()));
			// The stored Date is rebuilt from text: the day as "dd-MMM-yyyy" with culture 1, then
			// " | ", then the current time as "HH:mm", parsed with ManageLaborDateTimeFormat. For
			// a current time of 14:30 both startDate and endDate fall at 14:30 on the selected
			// day, so ValidateData rejects the entry until the end time is moved later.
			startDate = AppConstants.StringDateToDate(AppConstants.FormatDateTime(selectedDate, "dd-MMM-yyyy", 1) + " | " + AppConstants.FormatDateTime(AppConstants.GetEmployeeCurrentDateTime(), "HH:mm"), AppConstants.ManageLaborDateTimeFormat);
			endDate = AppConstants.StringDateToDate(AppConstants.FormatDateTime(selectedDate, "dd-MMM-yyyy", 1) + " | " + AppConstants.FormatDateTime(AppConstants.GetEmployeeCurrentDateTime(), "HH:mm"), AppConstants.ManageLaborDateTimeFormat);
		}
		if(serviceorder != null) {
			txtServiceOrderNo.setText(AppConstants.ParseNullEmptyString(serviceorder.get("ServiceOrderNo").toString())
					+ " - " + AppConstants.ParseNullEmptyString(serviceorder.get("ServiceOrderSegmentNo").toString()));
			// Travel actions get fixed "started" or "stopped" texts and show the travel icon.
			// Every other action is turned into a status label by getStatusCode and hides the
			// icon.
			if (serviceorder.get("Action").toString().equals(AppConstants.EmployeeAction.TravelStarted.toString())) {
				txtServiceOrderStatus.setText(AppConstants.ParseNullEmptyString(getResources().getString(R.string.started)));
				imgTravelIcon.setVisibility(View.VISIBLE);
			} else if (serviceorder.get("Action").toString().equals(AppConstants.EmployeeAction.TravelStopped.toString())) {
				txtServiceOrderStatus.setText(AppConstants.ParseNullEmptyString(getResources().getString(R.string.stopped)));
				imgTravelIcon.setVisibility(View.VISIBLE);
			} else {
				txtServiceOrderStatus.setText(AppConstants.getStatusCode(this, AppConstants.ParseNullEmptyString(serviceorder.get("Action").toString())));
				imgTravelIcon.setVisibility(View.GONE);
			}
			// Colours the status badge from the raw Action text. This needs Action to name an
			// EmployeeAction constant.
			ChangeStyleByStatus(serviceorder.get("Action").toString());

			// A rejected order, or a session outside the mobile view, greys out Add at once.
			// EnableDisableAddButton applies the same rules again whenever selection changes.
			if (serviceorder.get("Action").toString().equals(AppConstants.EmployeeAction.Rejected.toString())
					|| !SessionHelper.IsMobileView()) {
				btnAdd.setEnabled(false);
				btnAdd.setAlpha(0.5f);
			}

			txtCustomerName.setText(AppConstants.ParseNullEmptyString(serviceorder.get("Customer").toString()) + " (" +
					AppConstants.ParseNullEmptyString(serviceorder.get("CustomerCode").toString()) + ")");
			txtWorksiteAddress.setText(AppConstants.ParseNullEmptyString(serviceorder.get("DisplayWorksiteAddress").toString()));
			String estimatedStartDate = "";
			String estimatedEndDate = "";
			String estimatedStartTime = "";
			String estimatedEndTime = "";
			// The estimated times come from the EstimatedStartTime and EstimatedEndTime keys when
			// IsAssignedOrder accepts EstimatedStartTime, and from EstStartTime and EstEndTime
			// otherwise. Only the first case can show the progress ring.
			if (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString())) {
				estimatedStartDate = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstimatedStartTime").toString(),
						AppConstants.ServiceDateFormat,
						SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
				estimatedStartTime = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());
				estimatedEndDate = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat,
						SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
				estimatedEndTime = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());

				rlUpdateProgress.setVisibility(View.VISIBLE);
				// A Complete order always shows 100%, whatever its WorkProgress holds.
				if (serviceorder.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString())) {
					txtPercentage.setText("100%");
					circularProgressbar.setProgress(100);
				} else {
					// WorkProgress may be decimal text and is truncated, so "42.7" shows as 42%
					// and sets the ring to 42.
					txtPercentage.setText(AppConstants.ParseNullEmptyString(Double.valueOf(serviceorder.get("WorkProgress").toString()).intValue() + "%"));
					circularProgressbar.setProgress(Double.valueOf(serviceorder.get("WorkProgress").toString()).intValue());
				}
				// With IsWorkProgress "1" the ring stays visible, and the order block gets zero
				// margins because applyDimension of 0 dip yields 0 px. Otherwise the ring is
				// hidden and the block gets 5dp top and right margins.
				if (SessionHelper.currentSettings.Settings.containsKey("IsWorkProgress")
						&& SessionHelper.currentSettings.Settings.get("IsWorkProgress").toString().equals("1")) {

					int margin_5 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
							getResources().getDisplayMetrics()));

					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llSO.getLayoutParams();

					params.setMargins(margin_5, margin_5, margin_5, margin_5);
					llSO.setLayoutParams(params);
				} else {
					rlUpdateProgress.setVisibility(View.GONE);

					int margin_5 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
							getResources().getDisplayMetrics()));
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llSO.getLayoutParams();

					params.setMargins(0, margin_5, margin_5, 0);
					llSO.setLayoutParams(params);
				}
			} else {
				// These orders never show the progress ring. They take the same 5dp top and right
				// margins as the hidden-ring case above.
				estimatedStartDate = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstStartTime").toString(),
						AppConstants.ServiceDateFormat,
						SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
				estimatedStartTime = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstStartTime").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());
				estimatedEndDate = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstEndTime").toString(), AppConstants.ServiceDateFormat,
						SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
				estimatedEndTime = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstEndTime").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());

				rlUpdateProgress.setVisibility(View.GONE);

				int margin_5 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
						getResources().getDisplayMetrics()));
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llSO.getLayoutParams();

				params.setMargins(0, margin_5, margin_5, 0);
				llSO.setLayoutParams(params);
			}

			// The display date is parsed back with the display format and then reformatted with
			// CULTURE_ID, so the shown date follows the culture while the time text is kept as
			// formatted above.
			String estimatedStartDateText = AppConstants.FormatDateTime(AppConstants.StringToDateTime(estimatedStartDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)), SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID);
			String estimatedStartDateTime = estimatedStartDateText + " | " + estimatedStartTime;
			SpannableStringBuilder estimatedStartDateBuilder = new SpannableStringBuilder(estimatedStartDateTime);
			// The light face covers the date text. The bold face starts at
			// the separator and spans " | " (3 characters) plus the time. For example, an
			// 11-character date and "14:30" give light over 0-11 and bold over 11-19 of a
			// 19-character string.
			estimatedStartDateBuilder.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT),
					0, estimatedStartDateText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			estimatedStartDateBuilder.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK),
					estimatedStartDateText.length(), estimatedStartDateText.length() + estimatedStartTime.length() + 3,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			txtEstimatedStartTime.setText(estimatedStartDateBuilder);

			// Same layout as the start line: light face over the date, bold face over " | " and
			// the time.
			String estimatedEndDateText = AppConstants.FormatDateTime(AppConstants.StringToDateTime(estimatedEndDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)), SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID);
			String estimatedEndDateTime = estimatedEndDateText + " | " + estimatedEndTime;
			SpannableStringBuilder estimatedEndDateBuilder = new SpannableStringBuilder(estimatedEndDateTime);
			estimatedEndDateBuilder.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT),
					0, estimatedEndDateText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			estimatedEndDateBuilder.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK),
					estimatedEndDateText.length(), estimatedEndDateText.length() + estimatedEndTime.length() + 3,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			txtEstimatedEndTime.setText(estimatedEndDateBuilder);

			// The promise date is read in "M/d/yyyy" format, and only the date after the "label :
			// " prefix gets the end_date colour.
			String promiseText = getResources().getString(R.string.promisedate) + " : ";
			String promisedate = AppConstants.FormatDateTimeDisplay(serviceorder.get("PromiseDate").toString(), "M/d/yyyy", SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
			SpannableStringBuilder promiseDateTime = new SpannableStringBuilder(promiseText + promisedate);
			promiseDateTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.end_date)),
					promiseText.length(), promiseDateTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			txtPromiseDate.setText(promiseDateTime);

			// Each description line joins a name with a code in brackets. The name is bold in the
			// customer_name colour and the bracketed code is light in the customer_address colour.
			// For example, "Pump" with code "P1" gives bold over 0-4 and light over 4-9 of "Pump
			// (P1)".
			String jobDescription = AppConstants.ParseNullEmptyString(serviceorder.get("JobDescription").toString());
			String jobCode = " (" + AppConstants.ParseNullEmptyString(serviceorder.get("JobCode").toString()) + ")";

			SpannableStringBuilder spannableJobDesc = new SpannableStringBuilder(jobDescription + jobCode);
			spannableJobDesc.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK),
					0, jobDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spannableJobDesc.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT),
					jobDescription.length(), spannableJobDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spannableJobDesc.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)),
					0, jobDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spannableJobDesc.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)),
					jobDescription.length(), spannableJobDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			txtJobDescription.setText(spannableJobDesc);

			// Component line, with the same spans as the job line.
			String componentDescription = AppConstants.ParseNullEmptyString(serviceorder.get("ComponentDescription").toString());
			String componentCode = " (" + AppConstants.ParseNullEmptyString(serviceorder.get("ComponentCode").toString()) + ")";

			SpannableStringBuilder sb = new SpannableStringBuilder(componentDescription + componentCode);
			sb.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK),
					0, componentDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sb.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT),
					componentDescription.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)),
					0, componentDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)),
					componentDescription.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			txtComponentDescription.setText(sb);

			// Model line, with the same spans as the job line.
			String modelDescription = AppConstants.ParseNullEmptyString(serviceorder.get("ModelDescription").toString());
			String modelNo = " (" + AppConstants.ParseNullEmptyString(serviceorder.get("ModelNo").toString()) + ")";

			SpannableStringBuilder sb3 = new SpannableStringBuilder(modelDescription + modelNo);
			sb3.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK),
					0, modelDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sb3.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT),
					modelDescription.length(), sb3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sb3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)),
					0, modelDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sb3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)),
					modelDescription.length(), sb3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			txtModelDescription.setText(sb3);

			// Here the bold part is the localised "serial no" label and the light part is the
			// bracketed SerialNo value.
			String labelText = getString(R.string.serialno);
			String SerialNo = " (" + AppConstants.ParseNullEmptyString(serviceorder.get("SerialNo").toString()) + ")";
			SpannableStringBuilder spanSerialNo = new SpannableStringBuilder(labelText + SerialNo);
			spanSerialNo.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK),
					0, labelText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spanSerialNo.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT),
					labelText.length(), spanSerialNo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spanSerialNo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)),
					0 , labelText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spanSerialNo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)),
					labelText.length(), spanSerialNo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			txtSerialNo.setText(spanSerialNo);

			String sglDesc = "";
			// A missing ServiceOrderDescription key gives an empty description. A present one is
			// trimmed before display.
			if (serviceorder != null && serviceorder.size() > 0 && serviceorder.containsKey("ServiceOrderDescription")) {
				sglDesc = AppConstants.ParseNullEmptyString(serviceorder.get("ServiceOrderDescription").toString().trim());
			} else {
				sglDesc = AppConstants.ParseNullEmptyString("");
			}
			SpannableStringBuilder spanSegDesc = new SpannableStringBuilder(sglDesc);
			spanSegDesc.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT),
					0, spanSegDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spanSegDesc.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)),
					0, spanSegDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			txtSegmentDescription.setText(spanSegDesc);
			// The task list is loaded 100 ms later, after the header has been bound.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					GetServiceOrderTasks();
				}
			}, 100);
		}
	}
	
    /**
	 * Fetches the tasks of the selected service order segment, from the API when online
	 * or from local storage otherwise.
     */
    
	private void GetServiceOrderTasks() {
        // Loads the segment's tasks into serviceOrderTasks and binds them to the list. An empty
        // result shows the no-task message, and an API error shows an alert.
        EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                "GetServiceOrderTasks method called", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
		ServiceOrderBO objServiceOrderBO = new ServiceOrderBO();
		// The keys are read on the UI thread and captured as finals for the background call. Each
		// must be present with a non-null value, or toString throws before the task starts.
		final String SONo = serviceorder.get("ServiceOrderNo").toString();
		final String SOSNo = serviceorder.get("ServiceOrderSegmentNo").toString();
		final String EstStartTime = serviceorder.get("EstimatedStartTime").toString();
		final String EstEndTime = serviceorder.get("EstimatedEndTime").toString();
		final String COM = serviceorder.get("Company").toString();
		final String SC = serviceorder.get("ServiceCenter").toString();
		try {
            EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                    "GetServiceOrderSegmentTasks API call started", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
			// Runs as an AsyncTask. The fetch happens off the UI thread, and the adapter is bound
			// in onPostExecute on the UI thread.
			new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {

				@Override
				protected void onPreExecute() {
					// show() and hide() bracket the load; hide() runs in onPostExecute whether or
					// not the load failed.
					show();
				}

				@Override
				protected ArrayList<Map<Object, Object>> doInBackground(Void... arg0) {
					// Connectivity is checked again in the background, so the source is chosen
					// when the task runs, not when the user acted.
					if (haveNetworkConnection()) {
						/*
						 * Method for To fetch all the SegmentTasks associated
						 * to a ServiceOrder from API
						 */
                        
                        String parameters = "GetServiceOrderSegmentTasks API Parameters : " + "\n" + " SONo : " + SONo + "\n"
                                + " SOSNo :" + SOSNo + "\n" + " EstStartTime :" + EstStartTime + "\n" + " EstEndTime :"
                                + EstEndTime  + "\n" + " COM :" + COM +  "\n" + " SC :" + SC;
                        EETLog.info(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), parameters,
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),
                                AppConstants.ML);
                        
						// This local list is only returned here; the field of the same name is
						// assigned in onPostExecute.
						ArrayList<Map<Object, Object>> serviceOrderTasks = objServiceOrderBO
								.GetServiceOrderSegmentTasks(SONo, SOSNo,
										EstStartTime, EstEndTime, COM, SC);
						// The fresh result is saved under the order's company, service centre,
						// numbers and estimated times, so a later offline load with the same keys
						// can find it.
						CDHelper.SaveServiceOrderTasks(COM, SC, SONo, SOSNo,
								EstStartTime, EstEndTime, serviceOrderTasks);
						return serviceOrderTasks;
					} else {
						/*
						 * Method for To fetch all the SegementTasks associated
						 * to a ServiceOrder from internal storage
						 */
						return CDHelper.GetServiceOrderTasks(COM, SONo, SOSNo,
								EstStartTime, EstEndTime);
					}
				}

				@Override
				protected void onPostExecute(
						ArrayList<Map<Object, Object>> svOrderSegmentTasks) {
					// The field is replaced even when an error is reported, so it may hold
					// whatever the failed call returned.
					serviceOrderTasks = svOrderSegmentTasks;
					String message = "";
					// A non-empty ErrorText on the business object counts as failure, and the
					// error is converted for display.
					if (objServiceOrderBO.ErrorText != null
							&& !objServiceOrderBO.ErrorText.equals("")) {
						UIHelper.showErrorAlert(AddLaborTask.this, AppConstants.convertBDEMessage(AddLaborTask.this, objServiceOrderBO.ErrorText), null);
						message = "GetServiceOrderSegmentTasks API failed," + objServiceOrderBO.ErrorText;
                        EETLog.error(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), message,
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),
                                AppConstants.ML);
					} else {
						/*
						 * Bind the service order tasks to the list adapter
						 */
						
						if(serviceOrderTasks != null && serviceOrderTasks.size() > 0){
                            EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                    "GetServiceOrderSegmentTasks API call success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
							// Each load builds a fresh adapter over the new list and attaches it,
							// replacing the previous one.
							adapter = new AddLaborTaskListViewAdapter(AddLaborTask.this, R.layout.addlabor_task_listitem, serviceorder, serviceOrderTasks);
							lvServiceOrderTasks.setAdapter(adapter);
						} else {
							// With no tasks, the list is hidden and the no-task message is shown
							// in its place.
							lvServiceOrderTasks.setVisibility(View.GONE);
							txtNoTaskMessage.setVisibility(View.VISIBLE);
						}
					}
					hide();
				}

			}.execute();
		} catch (Exception e) {
			// An exception thrown while starting the task is printed and logged. No alert is
			// shown.
			e.printStackTrace();
            EETLog.error(AddLaborTask.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), 
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
		}
	}

    /**
     * Colors the status badge according to the employee action
     */
	
   private void ChangeStyleByStatus(String action) {
    	
        // valueOf throws IllegalArgumentException when the text names no EmployeeAction constant.
        // Names without a case below, such as the travel actions, keep the black default.
        AppConstants.EmployeeAction eAction = AppConstants.EmployeeAction.valueOf(action);
        int color = R.color.black_color;
        switch (eAction) {
        case Unactioned:
            color = R.color.unactioned;
            break;
        case Rejected:
            color = R.color.rejected;

            break;
        case Accepted:
            color = R.color.accepted;
            break;
        case Started:
            color = R.color.started;
            break;
        case Stopped:
            color = R.color.stopped;
            break;
        case Completed:
            color = R.color.completed;
            break;
        default:
            break;
        }

        // The badge background may be a shape, gradient or plain colour drawable, and each type is
        // recoloured through its own setter. Any other type keeps its current colour.
        Drawable d = txtServiceOrderStatus.getBackground();
        if (d instanceof ShapeDrawable) {
            ((ShapeDrawable) d).getPaint().setColor(getResources().getColor(color));
        } else if (d instanceof GradientDrawable) {
            ((GradientDrawable) d).setColor(getResources().getColor(color));
        } else if (d instanceof ColorDrawable) {
            ((ColorDrawable) d).setColor(getResources().getColor(color));
        }
    }

    
	/**
	 * Opens the DateTimePicker dialog for the start or end field. OK writes both the matching Date
	 * field and the given EditText; Cancel changes nothing.
	 */
	private void OpenDateTimePicker(final EditText txtDateTime, final boolean isStartDate){
		final Dialog mDateTimeDialog = new Dialog(this);
        // Inflate the root layout	
        final RelativeLayout mDateTimeDialogView = (RelativeLayout) getLayoutInflater().inflate(R.layout.date_time_dialog,null);
        // Grab widget instance
        final DateTimePicker mDateTimePicker = (DateTimePicker) mDateTimeDialogView.findViewById(R.id.DateTimePicker);
        
        // The picker starts at the current value of the field being edited.
        if(isStartDate)
        	mDateTimePicker.SetTime(startDate);
        else
        	mDateTimePicker.SetTime(endDate);
        // Apply the chosen date and time when the "OK" button is clicked
        ((Button) mDateTimeDialogView.findViewById(R.id.SetDateTime)).setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		// Clearing focus before reading the values commits any text still being typed into
        		// the picker's inputs.
        		mDateTimePicker.clearFocus();
        		// Day, hour and minute are padded to two digits, while getMonth() and the year are
        		// inserted as returned. For example, day 5, hour 9 and minute 7 give "05-…-… |
        		// 09:07". The text must match ManageLaborDateTimeFormat to parse.
        		String dateTime = String.format("%02d", mDateTimePicker.getDay()) + "-" + mDateTimePicker.getMonth() +	"-" + String.valueOf(mDateTimePicker.getYear()) + " | " + 
        				String.format("%02d", mDateTimePicker.getHour()) + ":" + String.format("%02d", mDateTimePicker.getMinute());
        		if(isStartDate)
        			startDate = AppConstants.StringDateToDate(dateTime, AppConstants.ManageLaborDateTimeFormat);
        			else
        				endDate = AppConstants.StringDateToDate(dateTime, AppConstants.ManageLaborDateTimeFormat);
        		// The field shows the raw dialog text, not the settings-formatted text that the
        		// slide picker listener writes.
        		txtDateTime.setText(dateTime);
        			mDateTimeDialog.dismiss();
        	}
        });
        
        // Cancel the dialog when the "Cancel" button is clicked
        ((Button) mDateTimeDialogView.findViewById(R.id.CancelDialog)).setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		mDateTimeDialog.cancel();
        	}
        });
        
        // Reset Date and Time pickers when the "Reset" button is clicked
        ((Button) mDateTimeDialogView.findViewById(R.id.ResetDateTime)).setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		// Reset acts only on the picker; the stored dates and the field stay unchanged
        		// until OK is pressed.
        		mDateTimePicker.reset();
        	}
        });

        // No title on the dialog window
        mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set the dialog content view
        mDateTimeDialog.setContentView(mDateTimeDialogView);
        // Display the dialog
        mDateTimeDialog.show();        
	}
    
	
	/**
	 * Checks run in a fixed order and each failure shows one warning and returns false, so the
	 * user sees only the first problem.
	 */
	boolean ValidateData(){
		 // Non-service technicians cannot get manual labor; IsNonService holds boolean text such
		 // as "true".
		 if(Boolean.valueOf(selectedTech.get("IsNonService").toString())){
				UIHelper.showAlertDialog(AddLaborTask.this, getString(R.string.warning), getString(R.string.canaddclkfornonservice), getString(R.string.ok), null);
				return false;
			}

			// A missing start or end stops here, before the comparisons below dereference them.
			if(startDate == null || endDate == null){
				UIHelper.showAlertDialog(AddLaborTask.this, getString(R.string.warning), getString(R.string.starttimeendtimevalmsg), getString(R.string.ok), null);
				return false;
			}
			
			
			if(startDate != null && endDate != null){
				// The end must be strictly later. Equal times, such as both at 14:30, are
				// rejected.
				if(!endDate.after(startDate)){
					UIHelper.showAlertDialog(AddLaborTask.this, getString(R.string.warning), getString(R.string.endtimegrtstarttimemsg), getString(R.string.ok), null);
					return false;
				}
			}
			
            // A task must be selected, because AddLaborManual reads serviceOrderTasks at
            // selectedIndex.
            if(selectedIndex < 0){
                UIHelper.showAlertDialog(AddLaborTask.this, getString(R.string.warning), getString(R.string.selecttask), getString(R.string.ok), null);
                return false;
            }
			
			// The end may not lie after the employee's current time, so labor cannot be entered
			// for the future.
			if(endDate.after(AppConstants.GetEmployeeCurrentDateTime())){
				UIHelper.showAlertDialog(AddLaborTask.this, getString(R.string.warning), getString(R.string.endtimecurrentvalmsg), getString(R.string.ok), null);
				return false;
			}
			
			return true;
	}
	
	/**
	 * Uploads the offline transactions and segment text to the server
	 */
	public void SyncOfflineTransactions(final ICallBackHelper callback){
        // Uploads offline segment text and then offline transactions in the background behind a
        // sync dialog. The callback runs only after a successful transaction sync.
        EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), 
                 "SyncOfflineTransactions API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), 
                 LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);                                                          
		// The dialog is created on the UI thread before the task starts, shown in onPreExecute and
		// dismissed in onPostExecute.
		final Dialog dialog = UIHelper.showSyncDialog(this, getResources().getString(R.string.uploadingdata));
		final SynchronizeBO synchronizeBO = new SynchronizeBO();
		try {

			new AsyncTask<Void, Void, Boolean>() {

				@Override
				protected void onPreExecute() {
					dialog.show();
				}

				@Override
				protected Boolean doInBackground(Void... arg0) {
					// Segment text goes first through a static call, and its result is ignored;
					// only the transaction sync decides success.
					SynchronizeBO.SyncOfflineSegmentText();
					return synchronizeBO.SyncOfflineTransactions();
				}

				@Override
				protected void onPostExecute(Boolean status) {
					String message="";
					// The callback runs only on success. A failure with empty ErrorText is neither
					// logged nor shown. The dialog is dismissed in every case.
					if (status) {
						
						if(callback != null)
							callback.callBack(null);
                        EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), 
                                 "SyncOfflineTransactions API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), 
                                 LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);                                                          
						
					}else if (synchronizeBO.ErrorText != null
							&& !synchronizeBO.ErrorText.equals("")) {
						message="SyncOfflineTransactions API call failed,"+synchronizeBO.ErrorText;
                        EETLog.error(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), message, 
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);                                                          
						
					} 
					
					// Dismissed on success and on failure alike.
					dialog.dismiss();
				}

			}.execute();
		} catch (Exception e) {
			e.printStackTrace();
            EETLog.error(AddLaborTask.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), 
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);                                                          
			
		}
	}
	
	
    /**
	 * Adds a manual labor record for the selected task and closes the screen on success
     */
	public void AddLaborManual(){

        // Sends the manual labor record for the selected task and the chosen interval. On success
        // it returns RESULT_OK and closes the screen; on failure it shows an alert and stays open.
        EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                "AddLaborManual API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
		// The condition reduces to: AllowStartOtherServiceCenterOrder reads false and the
		// logged-in service centre differs from the order's trimmed ServiceCenter. In that case
		// only the alert is shown and no request is made.
		if (!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString())
				&&
				(Boolean.valueOf(
						SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) ||
						!SessionHelper.LoggedInServiceCentre.equals(serviceorder.get("ServiceCenter").toString().trim()))) {
			UIHelper.showAlertDialog(AddLaborTask.this,
					getResources().getString(R.string.cannotstophdr),
					getResources().getString(R.string.cannotstopmsg),
					getResources().getString(R.string.ok), null);
		}
		else {
			// The business object is shared with the task so onPostExecute can read the ErrorText
			// set by the call.
			final LaborRecordsBO objLaborRecordsBO = new LaborRecordsBO();
			try {
				new AsyncTask<Void, Void, Boolean>() {

					@Override
					protected void onPreExecute() {
						show();
					}

					@Override
					protected Boolean doInBackground(Void... arg0) {
                        // selectedIndex must still index serviceOrderTasks; ValidateData only
                        // ensures it is not negative.
                        String parameters = "AddLaborManual API Parameters : " + "\n" + " selectedTech : "
                        		+ selectedTech.toString() + "\n" + " serviceorder :" + serviceorder.toString() + "\n" 
                        		+ " serviceOrderTasks :" + serviceOrderTasks.get(selectedIndex).toString();
                        EETLog.info(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), parameters, 
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);                                                          
                        
						// The selected task map and both Dates go with the technician and order
						// maps. The trailing false, "0" and "0" are fixed for every entry made
						// here.
						objLaborRecordsBO.AddLaborManual(selectedTech, serviceorder,
								serviceOrderTasks.get(selectedIndex), startDate, endDate,
								false,"0","0");

						// true is returned in every case. Success is judged in onPostExecute from
						// ErrorText alone.
						return true;
					}

					@Override
					protected void onPostExecute(Boolean newRecordAdded) {
						hide();
						if (objLaborRecordsBO.ErrorText != null
								&& !objLaborRecordsBO.ErrorText.equals("")) {

							String errorMessage = objLaborRecordsBO.ErrorText;
							// Two known error codes map to localised information alerts. Any other
							// text is converted and shown as an error alert.
							if (errorMessage.equals("NOTCLOCKEDIN")) {
								errorMessage = getString(R.string.notclockedin);
								UIHelper.showInformationAlert(AddLaborTask.this, errorMessage, null);
							} else if (errorMessage.equals("RECORDWITHTIMEFRAMEEXISTS")) {
								errorMessage = getString(R.string.recordwithtimeframeexists);
								UIHelper.showInformationAlert(AddLaborTask.this, errorMessage, null);
							} else {
								UIHelper.showErrorAlert(AddLaborTask.this, AppConstants.convertBDEMessage(AddLaborTask.this, errorMessage), null);
							}
                            String failMessage = "AddLaborManual API call failed," + objLaborRecordsBO.ErrorText;
                            EETLog.error(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), failMessage,
                                    LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

						}else{
                            EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                    "AddLaborManual API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

							// An empty result intent with RESULT_OK tells the caller a record was
							// added, as opposed to the RESULT_CANCELED of the back button.
							Intent i = new Intent();
							setResult(RESULT_OK, i);
							finish();
						}

					}

				}.execute();
			} catch (Exception e) {
				e.printStackTrace();
                EETLog.error(AddLaborTask.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), 
                        LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
			}
		}
	}
    /**
     * Saves the completion percentage of a task and updates the locally stored copy
     *
     */
	public void SavePercentageTasks(final int position,int percentage, final ICallBackHelper callback) {
        // Saves a new completion percentage for the task at position. On failure the old
        // percentage is put back; on success the callback runs, which triggers the list reload.
        EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                "SavePercentageTasks API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
		// The task map is changed in place, so the adapter and any other holder of this map see
		// the new values straight away. CompletionPercentage may be decimal text and is truncated;
		// SegmentID must hold integer text, or Integer.valueOf throws before any request is made.
		final Map<Object,Object> task = serviceOrderTasks.get(position);

		// The old values are captured before the map is changed, so they can be restored after the
		// request.
		final int oldPercentage = Double.valueOf(task.get("CompletionPercentage").toString()).intValue();
		final int oldSegmentID = Integer.valueOf(task.get("SegmentID").toString());
		// The new value is stored as an Integer, replacing the text form the map held before.
		task.put("CompletionPercentage", percentage);
		// For the request only, SegmentID is replaced with the order's LineNo; the original ID is
		// put back right after the call.
		task.put("SegmentID", serviceorder.get("LineNo").toString());
		final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
		try {
			new AsyncTask<Void, Void, Boolean>() {

				@Override
				protected void onPreExecute() {
					show();
				}

				@Override
				protected Boolean doInBackground(Void... arg0) {
					String parameters = "SavePercentageTasks API Parameters : " + "\n" + " Task : " + task.toString();
					EETLog.info(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), parameters, 
                            LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                                                                      
					// The request runs in the background with the modified map.
					Boolean status = serviceOrderBO.SavePercentageTasks(task);
					// SegmentID is restored whatever the status, so the in-memory task keeps its
					// own ID.
					task.put("SegmentID", oldSegmentID);
					if(status){
				        ArrayList<Map<Object,Object>> allSegementTasksList = new ArrayList<Map<Object,Object>>();
				        allSegementTasksList.add(task);
						// Only this one task is written to local storage, under the session
						// credentials' company and service-centre key and the order's numbers and
						// estimated times.
						CDHelper.SaveServiceOrderTasks(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), serviceorder.get("ServiceOrderNo").toString(), serviceorder.get("ServiceOrderSegmentNo").toString(), serviceorder.get("EstimatedStartTime").toString(), serviceorder.get("EstimatedEndTime").toString(), allSegementTasksList);
						/**
						 * this is to synchronize CurrentTask for Service order
						 * (update CurrentTask when it is updated in this activity)
						 */
						if (Boolean.parseBoolean(task.get(
								"IsStarted").toString())) {
							// If this task is marked started and a task is running in the session,
							// the session's "Task" entry is pointed at this updated map.
							if (SessionHelper.isTaskStarted) {
								SessionHelper.StartedTask.put("Task", task);
							}
						}
					}
					else
						task.put("CompletionPercentage", oldPercentage);
					// On failure CompletionPercentage has already been reset to its old
					// whole-number value.
					return status;
				}

				@Override
				protected void onPostExecute(Boolean status) {
					// hide() runs before the outcome is handled, so the callback's reload starts
					// with the indicator cleared.
					hide();
					if (status) {
						if(callback != null)
							callback.callBack(null);
                        EETLog.trace(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                "SavePercentageTasks API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
					} else {
						// The failure text is shown as an information alert as it comes from the
						// business object, without conversion.
						UIHelper.showInformationAlert(AddLaborTask.this, serviceOrderBO.ErrorText, null);
                        EETLog.error(AddLaborTask.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), serviceOrderBO.ErrorText,
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
					}
				}

			}.execute();
		} catch (Exception e) {
			e.printStackTrace();
            EETLog.error(AddLaborTask.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
		}
		

	}
	/*
	 * EnableDisableAddButton method to disable add button when Task is not selected or
	 * Service order status is open or Action is Rejected
	 */
	private void EnableDisableAddButton(boolean isEnable){
		// Sets the Add button's enabled state and alpha from the caller's request, after the order
		// rules have had their say. Any exception is printed and logged and the button stays as it
		// was.
		try {
			// An Open order, a Rejected action or a screen outside the mobile view forces the button off, whatever the caller asked.
			// Status is matched ignoring case, and Action is matched exactly.
			if(serviceorder != null &&
					((serviceorder.containsKey("ServiceOrderStatus") && serviceorder.get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString()))
					||
					(serviceorder.containsKey("Action") && serviceorder.get("Action").toString().equals(AppConstants.EmployeeAction.Rejected.toString()))
					|| !SessionHelper.IsMobileView())){
				// For example, a row selection on an Open order still leaves Add disabled at alpha
				// 0.5.
				isEnable = false;
			}

			if(isEnable){
				btnAdd.setEnabled(true);
				btnAdd.setAlpha(1.0f);
			} else {
				btnAdd.setEnabled(false);
				btnAdd.setAlpha(0.5f);
			}
		} catch (Exception e){
			e.printStackTrace();
            EETLog.error(AddLaborTask.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
		}
	}

	/**
	 * The technician line is shown only when the "managelaborfortech" access entry exists and its
	 * Authorize value parses as true.
	 */
	private void CheckAccessRights(){
		Map<Object, Object> accessMethod = AppConstants.GetAccessRightsDetails("managelaborfortech");
		// A null entry, or an Authorize value other than "true" (ignoring case), hides the
		// technician line.
		if(accessMethod != null && Boolean.valueOf(accessMethod.get("Authorize").toString())){
			txtTechnician.setVisibility(View.VISIBLE);
		} else {
			txtTechnician.setVisibility(View.GONE);
		}
	}
}
