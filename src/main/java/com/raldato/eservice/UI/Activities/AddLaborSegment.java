/*
 * Lets a user add a labor or travel segment by hand for one technician, by choosing a service
 * order from a paged server list and a start and end time. onCreate binds the views and applies
 * settings and access rights. BindData then reads the selected date, the technician and any start
 * and end times from the launching intent, and loads the first page through GetServiceOrders.
 * Shared fields connect the steps: ALServiceOrders and selectedIndex hold the current page and the
 * chosen row, isTravelSelected switches between labor and travel mode, and startDate and endDate
 * hold the chosen times. EnableDisableAddButton runs again after each change to gate the Add
 * button, and Add runs ValidateData before AddLaborManual posts the segment and closes the screen
 * with RESULT_OK. In labor mode, tapping an order opens AddLaborTask instead, and a RESULT_OK from
 * there also closes this screen.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.LaborRecordsBO;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.AddLaborServiceOrderListViewAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.DateTimePicker;
import com.raldato.eservice.UI.Custom.slidedatetimepicker.SlideDateTimeListener;
import com.raldato.eservice.UI.Custom.slidedatetimepicker.SlideDateTimePicker;
import com.raldato.eservice.UI.Helper.AddLaborFilter;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.DecimalDigitsInputFilter;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class AddLaborSegment extends BaseActivity {
    TextView txtTitle;
    Button btnBack, btnFilter, btnAdd, btnStartTimeCalender, btnEndTimeCalender, btnLabor, btnTravel;
    TextView txtTechnician, txtRecordsDetails, txtStartTime, txtEndTime,
            txtNoServiceOrderMessage,txtActMiles,txtActDisUnit;
    ListView lvServiceOrders;
    /**
     * Day the segment is for, parsed from the SelectedDate extra in BindData. It also seeds the
     * day filter and is forwarded to AddLaborTask.
     */
    Date selectedDate = null;
    PopupWindow filterpopup = null;
    AddLaborFilter popup;
    LinearLayout llStartTime, llEndTime, llActMiles, llLaborTravelOption;
    AddLaborServiceOrderListViewAdapter adapter;
    /**
     * The technician map taken from the SelectedTech extra. EmployeeNo and EmployeeName fill the
     * header, IsNonService blocks adding, and the whole map goes to each order query and to the
     * add call.
     */
    Map<Object, Object> selectedTech = null;
    EditText txtStartTimeValue, txtEndTimeValue,txtActMilesValue;
    /**
     * True while GetServiceOrders has a request in flight. The list's touch listener checks it so
     * that one long drag requests only one page.
     */
    boolean isLoading = false;
    /**
     * currentPage is 1-based and is sent to the server. firstRecord, lastRecord and totalRecords
     * are the 1-based range shown in txtRecordsDetails. selectedIndex is the chosen row on the
     * current page, or -1 for none, and it is reset to -1 when a new page arrives or the mode
     * switches.
     */
    int firstRecord, lastRecord, totalRecords, currentPage, selectedIndex = -1;
    /**
     * Rows of the page now shown, in list order, and indexed by selectedIndex. TotalRecords is
     * read from the first row only, and Action, ServiceOrderStatus and ServiceCenter are read from
     * the chosen row.
     */
    ArrayList<Map<Object, Object>> ALServiceOrders = null;
    /**
     * Times sent with the segment. BindData sets them and the slide picker listener replaces them.
     * Both must be non-null, with endDate after startDate, before Add goes through.
     */
    Date startDate = null, endDate = null;
    /**
     * Request IDs given to the slide picker so its listener knows which time was set. The listener
     * treats any ID other than START_TIME_REQUEST_ID as the end time.
     */
    int START_TIME_REQUEST_ID = 1;
    int END_TIME_REQUEST_ID = 2;
    /**
     * False for labor mode and true for travel mode. It changes how list taps are handled, the
     * rules for the Add button, the validation, and the flag sent with the new segment.
     */
    boolean isTravelSelected = false;

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_labor_segment);
        // The views must be bound before ApplyStyles and CheckAccessRights use them. currentPage
        // must be 1 before BindData, because the last step of BindData fetches that page.
        InitializeControls();
        ApplyStyles();
        CheckAccessRights();

        currentPage = 1;
        BindData();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddLaborSegment --> Back button clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                finish();
            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddLaborSegment --> Filter button clicked",
                            LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);


                    // A new AddLaborFilter is built on each tap. The popup it returns is kept in
                    // filterpopup so that the callback below can dismiss it.
                    popup = new AddLaborFilter();
                    filterpopup = popup.OpenFilterPopup(AddLaborSegment.this,new ICallBackHelper() {
                        @Override
                        public void callBack(Object data) {
                            // When a filter is applied, the list restarts at page 1 and is fetched
                            // after a 100 ms delay on the main thread. The icon returns to its
                            // plain look only when all three date filters are null and the order
                            // filter text is blank. Any one of them being set keeps the applied
                            // icon.
                            filterpopup.dismiss();
                            currentPage = 1;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    GetServiceOrders();
                                }
                            }, 100);
                            if (SessionHelper.ALDatefilter == null && SessionHelper.ALDateFromfilter == null && SessionHelper.ALDateTofilter == null && SessionHelper.ALSOFilter.toString().trim().equals("")) {
                                btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_icon));
                            }
                            else{
                                btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_applied_icon));
                            }
                        }
                    });
                    filterpopup.setBackgroundDrawable(new BitmapDrawable(getResources(), ""));
                    filterpopup.setOutsideTouchable(true);
                    filterpopup.setFocusable(true);
                    // The popup is shown 10 pixels below the filter button. Touching outside it
                    // closes it, and dimBehind darkens the rest of the screen.
                    filterpopup.showAsDropDown(btnFilter, 0, 10);
                    AppConstants.dimBehind(filterpopup);
                    filterpopup.update();

                    // Rechecks the Add button against the current mode and selection right after
                    // the popup opens.
                    EnableDisableAddButton();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    EETLog.error(AddLaborSegment.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);

                }

            }
        });

        lvServiceOrders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In travel mode the row checkbox keeps its state in its tag as the string form of a drawable
                // ID. An unchecked box selects the row through the adapter. A checked box is
                // cleared on the view itself and selectedIndex is reset to -1.
                if (isTravelSelected && view.getId() == R.id.chkSelect) {

                    if (view.getTag().toString().equals(String.valueOf(R.drawable.uncheck))) {
                        selectedIndex = position;
                        adapter.setSelectedIndex(position);
                        adapter.notifyDataSetChanged();

                    }else {
                        selectedIndex = -1;
                        adapter.setSelectedIndex(-1);
                        view.setTag(String.valueOf(R.drawable.uncheck));
                        view.setBackgroundResource(R.drawable.uncheck);

                    }

                } else {


                    // This branch runs outside travel mode, or when the row is tapped rather than
                    // its checkbox. The checkbox is looked up inside the row view. An unchecked
                    // row becomes the selected one. A row that is already checked stays selected,
                    // because nothing here clears it.
                    if (view.findViewById(R.id.chkSelect).getTag().toString().equals(String.valueOf(R.drawable.uncheck))) {
                        selectedIndex = position;
                        adapter.setSelectedIndex(position);
                       adapter.notifyDataSetChanged();

                     }

                    // Only labor mode navigates away. In travel mode a tap only selects the row.
                    if (!isTravelSelected) {

                        EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Navigation from AddLaborSegment to AddLaborTask",
                                LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                        Intent mIntent = new Intent(AddLaborSegment.this, AddLaborTask.class);
                        // AddLaborTask receives the technician and the order, each wrapped in a
                        // one-item list, which is the same form in which this screen reads
                        // SelectedTech. The date is formatted by FormatDateWTTime. StartTime and
                        // EndTime are forwarded only when both came with this screen's own intent.
                        ArrayList<Map<Object, Object>> ALSelectedOrder = new ArrayList<Map<Object, Object>>();
                        ArrayList<Map<Object, Object>> ALTech = new ArrayList<Map<Object, Object>>();
                        ALTech.add(selectedTech);
                        ALSelectedOrder.add(ALServiceOrders.get(position));

                        mIntent.putExtra("SelectedDate", AppConstants.FormatDateWTTime(selectedDate));
                        mIntent.putExtra("SelectedTech", ALTech);
                        mIntent.putExtra("ServiceOrder", ALSelectedOrder);

                        if (getIntent().getStringExtra("StartTime") != null && getIntent().getStringExtra("EndTime") != null) {

                            mIntent.putExtra("StartTime", getIntent().getStringExtra("StartTime"));
                            mIntent.putExtra("EndTime", getIntent().getStringExtra("EndTime"));

                        }

                        // The request code is 1. Any RESULT_OK that comes back also closes this
                        // screen, through onActivityResult.
                        startActivityForResult(mIntent, 1);
                    }
                }

                // Runs after every tap so the Add button follows the new selectedIndex and mode.
                EnableDisableAddButton();
            }
        });

        // Pages the list by overscroll. Dragging past the top of the first row loads the previous
        // page, and dragging past the bottom of the last row loads the next one. The listener
        // always returns false, so the list still scrolls and handles clicks as usual.
        lvServiceOrders.setOnTouchListener(new View.OnTouchListener() {

            private float downY;
            private static final float OVERSCROLL_THRESHOLD_IN_PIXELS = 150;

            public boolean onTouch(View v, MotionEvent event) {

                final int firstVisibleItem = lvServiceOrders.getFirstVisiblePosition();
                final int totalItemCount = lvServiceOrders.getCount();
                final int visibleItemCount = lvServiceOrders.getChildCount();
                boolean scrollingUp = false, scrollingDown = false;
                // scrollingUp means the list is at its very top: item 0 is the first visible item
                // and its top edge is at 0.
                if (firstVisibleItem == 0) {
                    View firstVisibleChild = lvServiceOrders.getChildAt(0);
                    if (firstVisibleChild != null) {
                        scrollingUp = (firstVisibleChild.getTop() == 0);
                    }
                }
                // scrollingDown means the last item is visible and its bottom edge is flush with
                // the bottom of the list.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleChild = lvServiceOrders.getChildAt(visibleItemCount - 1);
                    scrollingDown = (lastVisibleChild.getBottom() == lvServiceOrders.getHeight());
                }
                if (scrollingUp || scrollingDown) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The drag is measured from the finger position at an edge. Away from
                            // the edges, downY follows the finger on every event, so the distance
                            // counts only from the moment an edge is reached.
                            downY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:

                            if (isLoading) {
                                // deltaY keeps increasing,
                                // so isLoading is used to ignore it after it has
                                // executed once.
                                return false;
                            }

                            float deltaY = event.getY() - downY;

                            // Example: downY of 400 and a move to y 560 give a deltaY of 160,
                            // which is over the 150 threshold, so at the top of page 3 page 2 is
                            // requested. Page 1 has no previous page. The next page is requested
                            // only while lastRecord differs from totalRecords.
                            if (scrollingUp && deltaY > OVERSCROLL_THRESHOLD_IN_PIXELS && currentPage != 1) {
                                currentPage = currentPage - 1;

                                // GetServiceOrders sets isLoading at once, so later move events of
                                // the same drag return early at the check above.
                                GetServiceOrders();
                            }

                            if (scrollingDown && -deltaY > OVERSCROLL_THRESHOLD_IN_PIXELS && lastRecord != totalRecords) {
                                currentPage = currentPage + 1;

                                GetServiceOrders();
                            }
                    }
                } else {
                    downY = event.getY();
                }

                return false;
            }
        });

        btnStartTimeCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddLaborSegment--> StartTimeCalender button clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                // The start picker opens on the current startDate and reports back through
                // listener with START_TIME_REQUEST_ID. Its 24-hour mode follows the app's 12-hour
                // setting, inverted.
                new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(listener)
                        .setInitialDate(startDate).setRequestID(START_TIME_REQUEST_ID).setIs24HourTime(!AppConstants.is12HourFormat())
                        .build()
                        .show();

            }
        });

        btnEndTimeCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddLaborSegment--> EndTimeCalender button clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                // Works like the start picker, but is seeded with endDate and tagged
                // END_TIME_REQUEST_ID.
                new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(listener)
                        .setInitialDate(endDate).setRequestID(END_TIME_REQUEST_ID)
                        .setIs24HourTime(!AppConstants.is12HourFormat()).build()
                        .show();

            }
        });


        // Tapping the start field itself opens the same picker as the start calendar button.
        txtStartTimeValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddLaborSegment--> StartTimeValue button clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(listener)
                        .setInitialDate(startDate).setRequestID(START_TIME_REQUEST_ID)
                        .setIs24HourTime(!AppConstants.is12HourFormat()).build()
                        .show();
            }
        });


        // Tapping the end field opens the same picker as the end calendar button.
        txtEndTimeValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddLaborSegment--> EndTimeValue button clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(listener)
                        .setInitialDate(endDate).setRequestID(END_TIME_REQUEST_ID)
                        .setIs24HourTime(!AppConstants.is12HourFormat()).build()
                        .show();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddLaborSegment--> Add button clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                // Adding needs a network connection. When offline, an alert is shown and
                // ValidateData is not run.
                if (haveNetworkConnection()) {

                    if (ValidateData()) {
                        // Once ValidateData passes, AddLaborManual is posted with a 100 ms delay
                        // instead of running inside the click handler.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AddLaborManual();
                            }
                        }, 100);


                    }

                } else {
                    UIHelper.showAlertDialog(AddLaborSegment.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                }


            }
        });
        btnLabor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddLaborSegment--> Labor button clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                // Leaving travel mode clears any chosen row and passes showNext(true) to the
                // adapter. With no adapter yet, only the flag changes. When CanActivateSegment is
                // "0", the time fields and the Add button are hidden again, as ApplyStyles hides
                // them at start.
                if (isTravelSelected) {

                    if (selectedIndex >= 0) {

                        selectedIndex = -1;
                        adapter.showNext(true);
                        adapter.setSelectedIndex(-1);
                        adapter.notifyDataSetChanged();

                    }else if(adapter != null){

                        adapter.showNext(true);
                        adapter.notifyDataSetChanged();
                    }
                    if(SessionHelper.currentSettings.Settings.get("CanActivateSegment").toString().equals("0")) {
                        llStartTime.setVisibility(View.GONE);
                        llEndTime.setVisibility(View.GONE);
                        btnAdd.setVisibility(View.GONE);
                    }

                }
                // Miles apply only to travel, so each Labor tap empties the field. Setting the
                // text also fires the text watcher below, which reruns the Add button check.
                txtActMilesValue.setText("");
                isTravelSelected = false;
                CheckOptionSelected();

                EnableDisableAddButton();
            }
        });
        btnTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddLaborSegment--> Travel button clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);


                // Taps while travel mode is already on do nothing. Entering travel mode clears any
                // chosen row and passes showNext(false) to the adapter. When CanActivateSegment is
                // "0", the time fields and the Add button are hidden in labor mode and are shown
                // here, so under that setting manual times and Add appear only in travel mode.
                if (!isTravelSelected) {

                    if (selectedIndex >= 0) {

                        selectedIndex = -1;
                        adapter.showNext(false);
                        adapter.setSelectedIndex(-1);
                        adapter.notifyDataSetChanged();

                    }else if(adapter != null){

                        adapter.showNext(false);
                        adapter.notifyDataSetChanged();
                    }
                    if(SessionHelper.currentSettings.Settings.get("CanActivateSegment").toString().equals("0")) {
                        llStartTime.setVisibility(View.VISIBLE);
                        llEndTime.setVisibility(View.VISIBLE);
                        btnAdd.setVisibility(View.VISIBLE );
                    }

                    isTravelSelected = true;
                    CheckOptionSelected();

                    EnableDisableAddButton();
                }
            }
        });

        // Typing miles reruns the Add button check, which needs a value above zero when travel is
        // measured in miles.
        txtActMilesValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EnableDisableAddButton();
            }
        });
    }

    @Override
    public void NetworkStatusChanged()
    {
        // When the connection returns, any queued offline transactions or segment texts are
        // uploaded after a 100 ms delay, with no callback.
        if(haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SyncOfflineTransactions(null);
                }
            }, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK, such as backing out of AddLaborTask, leaves this screen
        // open with its current page.
        if (resultCode == RESULT_OK) {
            // To skip current page.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    private void InitializeControls() {

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnFilter = (Button) findViewById(R.id.btnFilter);
        btnAdd = (Button) findViewById(R.id.btnAdd);
        btnStartTimeCalender = (Button) findViewById(R.id.btnStartTimeCalender);
        btnEndTimeCalender = (Button) findViewById(R.id.btnEndTimeCalender);
        txtTechnician = (TextView) findViewById(R.id.txtTechnician);
        txtRecordsDetails = (TextView) findViewById(R.id.txtRecordsDetails);
        txtStartTime = (TextView) findViewById(R.id.txtStartTime);
        txtEndTime = (TextView) findViewById(R.id.txtEndTime);
        lvServiceOrders = (ListView) findViewById(R.id.lvServiceOrders);
        txtStartTimeValue = (EditText) findViewById(R.id.txtStartTimeValue);
        txtEndTimeValue = (EditText) findViewById(R.id.txtEndTimeValue);
        txtNoServiceOrderMessage = (TextView) findViewById(R.id.txtNoServiceOrderMessage);
        llStartTime = (LinearLayout) findViewById(R.id.llStartTime);
        llEndTime = (LinearLayout) findViewById(R.id.llEndTime);
        llLaborTravelOption = (LinearLayout)  findViewById(R.id.llLaborTravelOption);
        btnLabor = (Button) findViewById(R.id.btnLabor);
        btnTravel = (Button) findViewById(R.id.btnTravel);
        llActMiles = (LinearLayout) findViewById(R.id.llActMiles);
        txtActMiles = (TextView) findViewById(R.id.txtActMiles);
        txtActMilesValue = (EditText) findViewById(R.id.txtActMilesValue);
        txtActDisUnit = (TextView) findViewById(R.id.txtActDisUnit);

    }

    private void ApplyStyles() {

        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtStartTime.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtStartTimeValue.setTypeface(tf_HELVETICA_55_ROMAN);
        txtEndTime.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtEndTimeValue.setTypeface(tf_HELVETICA_55_ROMAN);
        txtTechnician.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtRecordsDetails.setTypeface(tf_HELVETICA_55_ROMAN);
        txtNoServiceOrderMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

        // When CanActivateSegment equals "0", the manual start and end times and the Add button
        // are hidden in the default labor mode. The Travel button shows them again.
        if(SessionHelper.currentSettings.Settings.get("CanActivateSegment").toString().equals("0")) {
            llStartTime.setVisibility(View.GONE);
            llEndTime.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
        }

        txtActMiles.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtActMilesValue.setTypeface(tf_HELVETICA_55_ROMAN);
        // Miles entry passes through DecimalDigitsInputFilter(5, 2), and the unit label comes from
        // getDistanceUnit. The closing EnableDisableAddButton starts the button disabled, because
        // no row is chosen yet and labor mode needs one.
        txtActMilesValue.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});
        txtActDisUnit.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtActDisUnit.setText(AppConstants.getDistanceUnit(this));

        EnableDisableAddButton();

    }

    private void BindData() {

        // SelectedDate is parsed with ServiceDateFormat and first stored as a single-day filter.
        // setToFromDatesAddLaborFilter may replace it with a date range right after.
        selectedDate =  AppConstants.StringToDateTime(getIntent().getStringExtra("SelectedDate"), AppConstants.ServiceDateFormat);
        SessionHelper.ALDatefilter = selectedDate;

        setToFromDatesAddLaborFilter();

        // SelectedTech is read as a serializable list whose first map is the technician.
        selectedTech = ((ArrayList<Map<Object, Object>>) getIntent().getSerializableExtra("SelectedTech")).get(0);
        txtTechnician.setText(selectedTech.get("EmployeeNo").toString() + " - " + selectedTech.get("EmployeeName").toString());

        // When both StartTime and EndTime extras are present, they are used and shown formatted.
        // Otherwise both fields show the selected day with the employee's current clock time. In
        // that case startDate and endDate are built from the same day and HH:mm, so they start out
        // equal and ValidateData rejects them until one is changed. The string used for parsing
        // has a fixed dd-MMM-yyyy pattern and culture 1, not the display format from settings.
        if (getIntent().getStringExtra("StartTime") != null && getIntent().getStringExtra("EndTime") != null) {
            startDate = AppConstants.StringToDateTime(getIntent().getStringExtra("StartTime"), AppConstants.ServiceDateFormat);
            endDate = AppConstants.StringToDateTime(getIntent().getStringExtra("EndTime"), AppConstants.ServiceDateFormat);
            txtStartTimeValue.setText(AppConstants.FormatDateTime(startDate, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"),AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(startDate, AppConstants.getHourFormat()));
            txtEndTimeValue.setText(AppConstants.FormatDateTime(endDate, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"),AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(endDate, AppConstants.getHourFormat()));

        } else {
            txtStartTimeValue.setText(AppConstants.FormatDateTime(selectedDate, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"),AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(AppConstants.GetEmployeeCurrentDateTime(), AppConstants.getHourFormat()));
            txtEndTimeValue.setText(AppConstants.FormatDateTime(selectedDate, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"),AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(AppConstants.GetEmployeeCurrentDateTime(), AppConstants.getHourFormat()));

            startDate = AppConstants.StringDateToDate(AppConstants.FormatDateTime(selectedDate, "dd-MMM-yyyy", 1) + " | " + AppConstants.FormatDateTime(AppConstants.GetEmployeeCurrentDateTime(), "HH:mm"), AppConstants.ManageLaborDateTimeFormat);
            endDate = AppConstants.StringDateToDate(AppConstants.FormatDateTime(selectedDate, "dd-MMM-yyyy", 1) + " | " + AppConstants.FormatDateTime(AppConstants.GetEmployeeCurrentDateTime(), "HH:mm"), AppConstants.ManageLaborDateTimeFormat);
        }

        {
            // The filter icon is set to its applied look here regardless of state. The filter
            // popup callback switches it to the plain icon later, once every filter is cleared.
            btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_applied_icon));
        }

        // The fetch runs last, after the filters it reads from SessionHelper have been set.
        GetServiceOrders();
    }

    private void setToFromDatesAddLaborFilter()
    {
        // DefaultDateRangeSetup holds two whole numbers joined by a pipe, for example "7|3". Here
        // 7 goes to getPreviousDate with selectedDate, and 3 goes to getNextDate with the end of
        // selectedDate's day from GetMaxTimeOfDate. A range replaces the single-day filter, so
        // ALDatefilter is nulled. A missing or blank setting clears the range and keeps the day
        // filter set in BindData.
        if (SessionHelper.currentSettings.Settings.containsKey("DefaultDateRangeSetup")) {

            if (!TextUtils.isEmpty(SessionHelper.currentSettings.Settings.get("DefaultDateRangeSetup").toString().trim()))
            {
                String[] mDates = SessionHelper.currentSettings.Settings.get("DefaultDateRangeSetup").toString().trim().split("\\|");

                String DateFrom = mDates[0], DateTo = mDates[1];
                SessionHelper.ALDateFromfilter = AppConstants.getPreviousDate(Integer.parseInt(DateFrom), selectedDate);
                SessionHelper.ALDateTofilter = AppConstants.getNextDate(Integer.parseInt(DateTo), AppConstants.GetMaxTimeOfDate(selectedDate, 0, 0, 0));
                SessionHelper.ALDatefilter = null;
            }
            else{
                SessionHelper.ALDateFromfilter = null;
                SessionHelper.ALDateTofilter = null;
            }

        } else {
            SessionHelper.ALDateFromfilter = null;
            SessionHelper.ALDateTofilter = null;
        }
    }

    /**
     * Shows an in-app dialog picker seeded with startDate or endDate. Set builds
     * "dd-<month>-<year> | HH:mm", zero-padding the day, hour and minute; for example, day 5 at
     * 9:07 gives "05-…-… | 09:07". It parses that string into the matching field and shows the
     * same text in the given field. Cancel closes without changes, and Reset only resets the
     * picker.
     */
    private void OpenDateTimePicker(final EditText txtDateTime, final boolean isStartDate) {

        final Dialog mDateTimeDialog = new Dialog(this);
        RelativeLayout mDateTimeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.date_time_dialog, null);
        final DateTimePicker mDateTimePicker = (DateTimePicker) mDateTimeLayout.findViewById(R.id.DateTimePicker);
        mDateTimePicker.SetTime(isStartDate ? startDate : endDate);
        Button SetDateTime = (Button) mDateTimeLayout.findViewById(R.id.SetDateTime);
        SetDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateTimePicker.clearFocus();

                String mTime = String.format("%02d", mDateTimePicker.getDay()) + "-" + mDateTimePicker.getMonth() + "-"
                        + String.valueOf(mDateTimePicker.getYear()) + " | "
                        + String.format("%02d", mDateTimePicker.getHour()) + ":" + String.format("%02d", mDateTimePicker.getMinute());
                if (isStartDate)
                    startDate = AppConstants.StringDateToDate(mTime, AppConstants.ManageLaborDateTimeFormat);
                else
                    endDate = AppConstants.StringDateToDate(mTime, AppConstants.ManageLaborDateTimeFormat);

                txtDateTime.setText(mTime);
                mDateTimeDialog.dismiss();

            }
        });

        Button CancelDialog = (Button) mDateTimeLayout.findViewById(R.id.CancelDialog);
        CancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateTimeDialog.cancel();

            }
        });

        Button ResetDateTime = (Button) mDateTimeLayout.findViewById(R.id.ResetDateTime);
        ResetDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDateTimePicker.reset();
            }
        });

        // Window features must be requested before setContentView, so the no-title request comes
        // first.
        mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDateTimeDialog.setContentView(mDateTimeLayout);
        mDateTimeDialog.show();

    }

    /**
     * Runs the checks in order and stops at the first failure, showing that check's alert and
     * returning false. A non-service technician can never add. Both times must exist, with the end
     * after the start. A row is required in labor mode, and in travel mode when travel is captured
     * per work order. The end may not be later than the employee's current time. Travel must be
     * configured, and travel in miles needs more than zero miles.
     */
    boolean ValidateData() {
        if (Boolean.valueOf(selectedTech.get("IsNonService").toString())) {
            UIHelper.showAlertDialog(this, getString(R.string.information), getString(R.string.canaddclkfornonservice), getString(R.string.ok), null);
            return false;
        }

        if (startDate == null || endDate == null) {

            UIHelper.showAlertDialog(this, getString(R.string.information), getString(R.string.starttimeendtimevalmsg), getString(R.string.ok), null);
            return false;

        }

        if (startDate != null && endDate != null) {
            // after is strict, so a start and end that are equal fail here.
            if (!endDate.after(startDate)) {
                UIHelper.showAlertDialog(this, getString(R.string.information), getString(R.string.endtimegrtstarttimemsg), getString(R.string.ok), null);
                return false;
            }
        }
        // Monthly travel capture needs no order, so only these two cases require selectedIndex.
        if ((selectedIndex < 0) && (!isTravelSelected)) {

            UIHelper.showAlertDialog(this, getString(R.string.information), getString(R.string.selectorder), getString(R.string.ok), null);
            return false;

        } else if ((selectedIndex < 0) && (isTravelSelected) && (SessionHelper.isTravelCaptureWorkOrder())) {

            UIHelper.showAlertDialog(this, getString(R.string.information), getString(R.string.selectorder), getString(R.string.ok), null);
            return false;
        }

        if(endDate.after(AppConstants.GetEmployeeCurrentDateTime())){
            UIHelper.showAlertDialog(this, getString(R.string.information), getString(R.string.endtimecurrentvalmsg), getString(R.string.ok), null);
            return false;
        }

        if(isTravelSelected && (!SessionHelper.isTravelConfigured())){
            UIHelper.showAlertDialog(this, getString(R.string.information), getString(R.string.travelsettingwarnmsg), getString(R.string.ok), null);
            return false;

        }

        if(isTravelSelected && (SessionHelper.IsTravelinMiles))
        {
            Double actMiles = Double.valueOf(txtActMilesValue.getText().toString());

            if ( actMiles <= 0) {

                UIHelper.showAlertDialog(this, getString(R.string.information), getString(R.string.actmilesgrtzero), getString(R.string.ok), null);
                return false;

            }
        }

        return true;
    }

    public void AddLaborManual() {
        try {

            EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddLaborManual method started",
                    LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

            // AllowStartOtherServiceCenterOrder is parsed with Boolean.valueOf, so only "true", in
            // any letter case, turns it on. When it is off and the chosen row's trimmed
            // ServiceCenter differs from LoggedInServiceCentre, an alert is shown and nothing is
            // sent. With no row chosen, the add goes ahead.
            Boolean allowStartOtherServiceCenterOrder = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString());
            if(!allowStartOtherServiceCenterOrder && (allowStartOtherServiceCenterOrder || (selectedIndex >= 0 && !SessionHelper.LoggedInServiceCentre.equals(ALServiceOrders.get(selectedIndex).get("ServiceCenter").toString().trim())))){

                UIHelper.showAlertDialog(this, getResources().getString(R.string.cannotstophdr), getResources().getString(R.string.cannotstopmsg),getResources().getString(R.string.ok), null);
            }
            else{

                final LaborRecordsBO objLaborRecordsBO = new LaborRecordsBO();
                EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddLaborManual API call started",
                        LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                try {
                    new AsyncTask<Void, Void, Boolean>() {

                        @Override
                        protected void onPreExecute() {
                            show();

                        }

                        @Override
                        protected Boolean doInBackground(Void... params) {
                            // The chosen order is used only when selectedIndex lies inside the
                            // current page. Otherwise null is sent, as for monthly travel with no
                            // row. The miles text is passed as typed, and it is empty in labor
                            // mode unless typed before switching, because the Labor button clears
                            // it.
                            Map<Object, Object> selectedOrder = (ALServiceOrders != null && ALServiceOrders.size() > 0 && ALServiceOrders.size() > selectedIndex && selectedIndex >= 0) ? ALServiceOrders.get(selectedIndex) : null;
                            objLaborRecordsBO.AddLaborManual(selectedTech, selectedOrder, null, startDate, endDate, isTravelSelected,txtActMilesValue.getText().toString(), "0");
                            return true;
                        }

                        @SuppressWarnings("deprecation")
                        @Override
                        protected void onPostExecute(final Boolean isSuccess) {
                            hide();
                            // Success is decided only by the business object's ErrorText.
                            // NOTCLOCKEDIN and RECORDWITHTIMEFRAMEEXISTS get their own information
                            // alerts, and any other code goes through convertBDEMessage into an
                            // error alert. After any error the screen stays open so the user can
                            // change the input.
                            if (objLaborRecordsBO.ErrorText != null && !objLaborRecordsBO.ErrorText.equals("")) {
                                String error = objLaborRecordsBO.ErrorText;
                                String errorInfo = "AddLaborManual API Failed," + objLaborRecordsBO.ErrorText;
                                EETLog.error(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), errorInfo,
                                        LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                                if (error.equals("NOTCLOCKEDIN")) {
                                    //Display information popup
                                    String infoTitle = getString(R.string.notclockedin);
                                    UIHelper.showInformationAlert(AddLaborSegment.this, infoTitle, null);
                                } else if (error.equals("RECORDWITHTIMEFRAMEEXISTS")) {
                                    //Display information popup
                                    String infoTitle = getString(R.string.recordwithtimeframeexists);
                                    UIHelper.showInformationAlert(AddLaborSegment.this, infoTitle, null);
                                } else {
                                    //Display error popup
                                    UIHelper.showErrorAlert(AddLaborSegment.this, AppConstants.convertBDEMessage(AddLaborSegment.this, error), null);
                                }
                            } else {
                                EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "AddLaborManual API call Success",
                                        LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                                // RESULT_OK tells the caller that a segment was added. The empty
                                // Intent carries no data.
                                final Intent i = new Intent();
                                setResult(RESULT_OK, i);
                                finish();
                            }

                        }
                    }.execute();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    EETLog.error(AddLaborSegment.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);

                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(AddLaborSegment.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);

        }
    }

    private void GetServiceOrders() {

        try {

            EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetServiceOrders Method called",
                    LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

            // Blocks overscroll paging while a page is in flight. It is cleared once the answer
            // is handled, failed or not.
            isLoading = true;
            final ServiceOrderBO objServiceOrderBO = new ServiceOrderBO();
            new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {

                @Override
                protected void onPreExecute() {
                    show();

                }

                @Override
                protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {

                    // When offline, doInBackground returns null without calling the server.
                    // Otherwise the filter picks the query. A single day uses GetAssginedOrders
                    // with no end date, and a from/to range uses it with both dates. With neither,
                    // the paged list of assigned plus all orders is requested, newest order and
                    // segment first. Each query passes currentPage, ListPageSize and the
                    // ALSOFilter text.
                    if (haveNetworkConnection()) {

                        EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetAssginedOrders API call started",
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                        //Get Filter Values
                        if (SessionHelper.ALDatefilter != null)
                            return objServiceOrderBO.GetAssginedOrders(selectedTech, SessionHelper.getCredentials().getCompany(),
                                    SessionHelper.getCredentials().getServiceCenterKey(), SessionHelper.ALDatefilter, null, "", currentPage, AppConstants.ListPageSize, "", SessionHelper.ALSOFilter, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                        else if (SessionHelper.ALDateFromfilter != null && SessionHelper.ALDateTofilter != null)
                            return objServiceOrderBO.GetAssginedOrders(selectedTech, SessionHelper.getCredentials().getCompany(),
                                    SessionHelper.getCredentials().getServiceCenterKey(), SessionHelper.ALDateFromfilter, SessionHelper.ALDateTofilter, "", currentPage, AppConstants.ListPageSize, "", SessionHelper.ALSOFilter, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                        else
                            return objServiceOrderBO.GetPagedAssignedPlusAllOrderDetails(selectedTech, currentPage, AppConstants.ListPageSize, "ServiceOrderNo DESC, ServiceOrderSegmentNo DESC", SessionHelper.ALSOFilter, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                    } else {
                        return null;
                    }

                }

                @Override
                protected void onPostExecute(final ArrayList<Map<Object, Object>> serviceOrders) {


                    // With a non-empty ErrorText, the previous list, adapter, range text and
                    // selection stay as they were. Only currentPage is recomputed, below.
                    if (objServiceOrderBO.ErrorText != null && !objServiceOrderBO.ErrorText.equals("")) {
                        hide();
                        String errorInfo = " GetAssginedOrders API call failed," + objServiceOrderBO.ErrorText;
                        EETLog.error(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), errorInfo,
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                        UIHelper.showErrorAlert(AddLaborSegment.this, AppConstants.convertBDEMessage(AddLaborSegment.this, objServiceOrderBO.ErrorText), null);
                        // The page shown stays, so currentPage goes back to it (page 1 while none
                        // was shown yet).
                        currentPage = ((firstRecord - 1) / AppConstants.ListPageSize) + 1;
                        isLoading = false;
                    } else {
                        // The list is replaced even by a null or empty result, so
                        // EnableDisableAddButton and CheckOptionSelected see an empty page. A row
                        // chosen on the page before is no longer chosen.
                        ALServiceOrders = serviceOrders;
                        selectedIndex = -1;
                        EnableDisableAddButton();

                        if (serviceOrders != null && serviceOrders.size() > 0) {

                            EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetAssginedOrders API call Success",
                                    LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                            // Example: with a page size of 20, page 3 holding 7 rows shows "41 to
                            // 47 of N", where N is the TotalRecords value on the first row.
                            firstRecord = (AppConstants.ListPageSize * (currentPage - 1)) + 1;
                            lastRecord = (AppConstants.ListPageSize * (currentPage - 1)) + serviceOrders.size();
                            totalRecords = Integer.valueOf(serviceOrders.get(0).get("TotalRecords").toString());
                            txtRecordsDetails.setText(String.format("%s %s %s %s %s", firstRecord, getResources().getString(R.string.to), lastRecord,
                                    getResources().getString(R.string.of), totalRecords));
                            // A new adapter is built for every page, so its next-indicator mode
                            // has to be set again here from isTravelSelected.
                            adapter = new AddLaborServiceOrderListViewAdapter(AddLaborSegment.this, R.layout.serviceorder_listitem, serviceOrders);
                            if (isTravelSelected && adapter != null){

                                adapter.showNext(false);
                            }else if(adapter != null){

                                adapter.showNext(true);
                            }
                            lvServiceOrders.setAdapter(adapter);
                            lvServiceOrders.setVisibility(View.VISIBLE);
                            txtRecordsDetails.setVisibility(View.VISIBLE);
                            txtNoServiceOrderMessage.setVisibility(View.GONE);

                        } else {
                            // A null or empty page hides the list and the range text and shows the
                            // no-orders message. The previous page's adapter stays attached but is
                            // hidden.
                            txtRecordsDetails.setText("");
                            lvServiceOrders.setVisibility(View.GONE);
                            txtRecordsDetails.setVisibility(View.GONE);
                            txtNoServiceOrderMessage.setVisibility(View.VISIBLE);
                        }

                        hide();
                        isLoading = false;
                    }
                }

            }.execute();


        } catch (Exception ex) {
            hide();
            ex.printStackTrace();
            EETLog.error(AddLaborSegment.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }

    public void SyncOfflineTransactions(final ICallBackHelper callback) {
        EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SyncOfflineTransactions API call started",
                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
        // The upload dialog is created on the calling thread before the task starts, and it is
        // shown in onPreExecute.
        final Dialog dialog = UIHelper.showSyncDialog(this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {

                    // Segment texts are sent first, through a static call whose outcome is not
                    // checked. Only the Boolean from the transaction sync decides success.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(final Boolean isSuccess) {

                    if (isSuccess) {
                        if (callback != null)
                            callback.callBack(null);
                        EETLog.trace(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SyncOfflineTransactions API call Success",
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    } else {
                        if (synchronizeBO.ErrorText != null && !synchronizeBO.ErrorText.equals("")) {
                            String errorInfo = "SyncOfflineTransactions API failed," + synchronizeBO.ErrorText;
                            EETLog.error(AddLaborSegment.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), errorInfo,
                                    LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                        }
                    }
                    // The dialog is dismissed after both success and failure. The callback runs only
                    // on success.
                    dialog.dismiss();
                }
            }.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(AddLaborSegment.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }

    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date, int RequestID) {
            // The chosen date replaces startDate or endDate as a whole. It is shown with the date
            // format from settings, CULTURE_ID and the app hour format, the same as the display in
            // BindData.
            if(RequestID == START_TIME_REQUEST_ID) {
                startDate = date;
                txtStartTimeValue.setText(AppConstants.FormatDateTime(startDate, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"),AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(startDate, AppConstants.getHourFormat()));

            }
            else {
                endDate = date;
                txtEndTimeValue.setText(AppConstants.FormatDateTime(endDate, SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"),AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(endDate, AppConstants.getHourFormat()));
            }
        }
        // Optional cancel listener
        @Override
        public void onDateTimeCancel(int RequestID) {

        }
    };

    private void EnableDisableAddButton(){

        // In labor mode, Add needs a chosen row on a non-empty page. That row's Action must not be
        // Rejected, its ServiceOrderStatus must not be Open (ignoring case), and the mobile view
        // flag must be set.
        if (!isTravelSelected)  {

            if (selectedIndex >= 0 && (ALServiceOrders != null && ALServiceOrders.size() > 0) && !ALServiceOrders.get(selectedIndex).get("Action").toString().equals(AppConstants.EmployeeAction.Rejected.toString()) && SessionHelper.IsMobileView() && !ALServiceOrders.get(selectedIndex).get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())){
                btnAdd.setEnabled(true);
                btnAdd.setAlpha((float)1.0);

            }
            else {
                btnAdd.setEnabled(false);
                btnAdd.setAlpha((float)0.5);
            }
        }
        else {

            // Travel mode enables Add in either of two setups. Per work order, it needs a chosen
            // row that is neither Rejected nor Open and that passes the miles rule. Monthly, it
            // needs the miles rule and the mobile view flag, with no row. The miles rule requires
            // text above zero when travel is in miles, and always passes otherwise.
            if((SessionHelper.isTravelCaptureWorkOrder() && selectedIndex >= 0 && (ALServiceOrders != null &&
                    ALServiceOrders.size() > 0) && !ALServiceOrders.get(selectedIndex).get("Action").toString().equals(AppConstants.EmployeeAction.Rejected.toString())
                    && !ALServiceOrders.get(selectedIndex).get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())
                    && ((SessionHelper.IsTravelinMiles && txtActMilesValue.getText().length() > 0 && Double.valueOf(txtActMilesValue.getText().toString())>0)
                    || !SessionHelper.IsTravelinMiles))|| (SessionHelper.isTravelCaptureMonthly() && ((SessionHelper.IsTravelinMiles && txtActMilesValue.getText().length() > 0 && Double.valueOf(txtActMilesValue.getText().toString())>0) || !SessionHelper.IsTravelinMiles) && SessionHelper.IsMobileView()))
            {
                btnAdd.setEnabled(true);
                btnAdd.setAlpha((float)1.0);
            }

            else {
                btnAdd.setEnabled(false);
                btnAdd.setAlpha((float)0.5);
            }

        }

    }
    private void CheckOptionSelected(){

        Drawable tickDrawable, unTickDrawable;

        // The tick images depend on the device class. Tablets use the 600dp or 720dp variants
        // according to the is600dp resource flag, and phones use the plain checked and uncheck
        // images.
        if(getResources().getBoolean(R.bool.isTablet)){
            if(getResources().getBoolean(R.bool.is600dp)){
                tickDrawable = getResources().getDrawable(R.drawable.checked_600dp);
                unTickDrawable = getResources().getDrawable(R.drawable.unchecked_600dp);
            }
            else {
                tickDrawable = getResources().getDrawable(R.drawable.checked_720dp);
                unTickDrawable = getResources().getDrawable(R.drawable.unchecked_720dp);
            }
        }
        else {
            tickDrawable = getResources().getDrawable(R.drawable.checked);
            unTickDrawable = getResources().getDrawable(R.drawable.uncheck);
        }

        // The tick goes on the button of the active mode. The miles row appears only in travel
        // mode, and only when travel is measured in miles.
        if(isTravelSelected) {
            btnTravel.setCompoundDrawablesWithIntrinsicBounds(tickDrawable, null, null, null);
            btnLabor.setCompoundDrawablesWithIntrinsicBounds(unTickDrawable, null, null, null);
            if(SessionHelper.IsTravelinMiles){
                llActMiles.setVisibility(View.VISIBLE);
            }
            else {
                llActMiles.setVisibility(View.GONE);
            }

        }

        else {
            btnTravel.setCompoundDrawablesWithIntrinsicBounds(unTickDrawable, null, null, null);
            btnLabor.setCompoundDrawablesWithIntrinsicBounds(tickDrawable, null, null, null);
            llActMiles.setVisibility(View.GONE);

        }

        // Monthly travel needs no order, so the list, the range text, the filter button and the
        // empty message are all hidden. Otherwise visibility follows whether the current page has
        // rows, and the filter button stays visible even when there are none.
        if(isTravelSelected && (SessionHelper.isTravelCaptureMonthly())){
            lvServiceOrders.setVisibility(View.GONE);
            txtRecordsDetails.setVisibility(View.GONE);
            btnFilter.setVisibility(View.GONE);
            txtNoServiceOrderMessage.setVisibility(View.GONE);

        }
        else if(ALServiceOrders != null && ALServiceOrders.size() > 0){
            lvServiceOrders.setVisibility(View.VISIBLE);
            txtRecordsDetails.setVisibility(View.VISIBLE);
            btnFilter.setVisibility(View.VISIBLE);
            txtNoServiceOrderMessage.setVisibility(View.GONE);
        }
        else {
            lvServiceOrders.setVisibility(View.GONE);
            txtRecordsDetails.setVisibility(View.GONE);
            btnFilter.setVisibility(View.VISIBLE);
            txtNoServiceOrderMessage.setVisibility(View.VISIBLE);
        }

    }

    private void CheckAccessRights()
    {
        // Each right is looked up by key and counts as granted only when it is present and its
        // Authorize value parses as true. managelaborfortech controls the technician header, and
        // capturetraveltime controls the Labor/Travel option row.
        Map<Object, Object> LaborAccessRight = AppConstants.GetAccessRightsDetails("managelaborfortech");
        Map<Object, Object> TravelAccessRight = AppConstants.GetAccessRightsDetails("capturetraveltime");
        if(LaborAccessRight != null && Boolean.valueOf(LaborAccessRight.get("Authorize").toString())) {
            this.txtTechnician.setVisibility(View.VISIBLE);
        }
        else {
            this.txtTechnician.setVisibility(View.GONE);
        }
        if(TravelAccessRight != null && Boolean.valueOf(TravelAccessRight.get("Authorize").toString())) {
            this.llLaborTravelOption.setVisibility(View.VISIBLE);
        }
        else {
            this.llLaborTravelOption.setVisibility(View.GONE);
        }
    }
}
