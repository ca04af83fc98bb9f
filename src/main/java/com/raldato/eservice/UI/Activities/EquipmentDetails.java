/*
 * Shows one unit of equipment across four tabs (details, meter readings, warranties and service
 * history) and lets the user edit and submit meter readings. onCreate reads the intent extras,
 * wires every listener and posts the first load for the equipment tab. Each other tab loads only
 * the first time it is selected, guarded by its isXxxLoaded flag. Each Load method runs an
 * AsyncTask that fetches through EquipmentBO and caches through CDHelper when online, or reads the
 * CDHelper cache when offline, then binds on the UI thread. Service history paging is shared by
 * the overscroll listener, the filter popup and LoadServiceHistory through
 * serviceHistoryCurrentPage, the record range fields and isLoading.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.EquipmentBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.EquipmentServiceHistoryListViewAdapter;
import com.raldato.eservice.UI.Adapters.EquipmentWarrantiesListViewAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.DecimalDigitsInputFilter;
import com.raldato.eservice.UI.Helper.EquipmentServiceHistoryFilter;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Relies on inherited members it does not declare here: show, hide, haveNetworkConnection,
 * ShowHideKeyBoard and the tf_ typeface fields. Every view field below is filled by
 * InitializeControls, and nothing touches them before that call in onCreate.
 */
public class EquipmentDetails extends BaseActivity {


    /**
     * The four tab panels plus llEquipmentDetails, the inner block that is swapped with
     * txtNoEquipmentDetailsMessage when the details load.
     */
    LinearLayout llEquipment, llEquipmentDetails, llMeterReading, llWarranty, llServiceHistory;
    Button btnBack, btnEquipment, btnMeterReading, btnWarranty, btnServiceHistory, btnFilter, btnShowOnMap;
    TextView txtTitle, liUnit, liUnitValue, liEquipmentType, liEquipmentTypeValue, liModelCode, liModelCodeValue,
            liProductCategory, liProductCategoryValue, liSerialNo, liSerialNoValue, liManufacturer, liManufacturerValue,
            liModelYear, liModelYearValue, liFleetStatus, liFleetStatusValue, liEquipmentOffice, liEquipmentOfficeValue,
            liPhysicalStatus, liPhysicalStatusValue, liCurrentLocation, liCurrentLocationValue, liCustomerMachineNo, liCustomerMachineNoValue,
            txtNoEquipmentDetailsMessage, txtNoWarrantyMessage;
    /*Meter Reading*/
    TextView txtNoServiceOrderMessage, txtM1SequenceNumber, txtM1SequenceNumberValue, txtM1CMeterReading, txtM1MeterReplaced, txtM1LMeterReading,
            txtM1TotalMeterReading, txtM1TotalMeterReadingValue, txtM1Header;
    /**
     * Editable readings for meter 1. The C field is the current reading and the L field is the
     * last reading. The L field is enabled only while the meter-replaced toggle is checked.
     */
    EditText txtM1CMeterReadingValue, txtM1LMeterReadingValue;
    RelativeLayout rlMeter1;
    /**
     * A plain View used as a checkbox. Its tag holds a drawable id, R.drawable.uncheck or
     * R.drawable.checked, and MeterReplacedClicked and UpdateMeterReading read that tag, not the
     * background, to know the state.
     */
    View rbM1MeterReplaced;

    TextView txtM2SequenceNumber, txtM2SequenceNumberValue, txtM2CMeterReading, txtM2MeterReplaced, txtM2LMeterReading,
            txtM2TotalMeterReading, txtM2TotalMeterReadingValue, txtM2Header;
    /**
     * Meter 2 counterparts of the meter 1 fields, handled by the same methods with the meter 2
     * views passed in.
     */
    EditText txtM2CMeterReadingValue, txtM2LMeterReadingValue;
    RelativeLayout rlMeter2;
    View rbM2MeterReplaced;

    Button btnUpdate;

    /*Service History*/
    TextView txtRcordsDetails;
    /**
     * Rebuilt on every successful history page, over the same list that is stored in
     * serviceHistory.
     */
    EquipmentServiceHistoryListViewAdapter ESHadapter;

    /**
     * The map last returned by a meter reading load that had data. UpdateMeterReading writes the
     * edited values into this same map and sends the whole map, so any other keys from the load go
     * back with the update. If no load has returned data, UpdateMeterReading starts from an empty
     * HashMap.
     */
    private Map<Object, Object> meterReadings;
    TextView txtNoMeterReadingMessage;
    EquipmentServiceHistoryFilter popup;
    ListView lvServiceHistory, lvEquipmentWarranties;
    EquipmentWarrantiesListViewAdapter adapter;
    /**
     * The history page currently in the list. The item click listener indexes it by the clicked
     * position, so it must stay in step with the adapter set in LoadServiceHistory.
     */
    ArrayList<Map<Object, Object>> serviceHistory;
    TextView txtServiceOrder;
    /**
     * Service order and segment numbers from the intent. They label txtServiceOrder and are sent
     * with the equipment details request.
     */
    String SO, SOS;
    /**
     * Lowercase key of the visible tab. The tab click handlers compare against it so that tapping
     * the current tab does nothing.
     */
    String SelectedTab = "";
    /**
     * Each isXxxLoaded flag is set in the matching onPostExecute even when nothing came back, so a
     * revisited tab is not fetched again. isLoading is true only while a service history request
     * is pending, and it blocks overscroll paging during that time.
     */
    boolean isEquipmentDetailsLoaded = false, isMeterReadingLoaded = false, isWarrantyLoaded = false, isServiceHistoryLoaded = false, isLoading = false;
    /**
     * serviceOrderIndex is static and set in every onCreate. The history paging state belongs to
     * this instance, so each unit opened starts on page 1; the filter callback also resets it.
     */
    static int serviceOrderIndex;
    /**
     * A 1-based page number, passed as is to both the server and the cache history queries.
     */
    int serviceHistoryCurrentPage = 1;
    /**
     * Range of the page on screen. For page size 10, page 3 and 7 rows, firstRecord is 21 and
     * lastRecord is 27. totalRecords is parsed from the first row's TotalRecords value.
     */
    int totalRecords, firstRecord, lastRecord;
    /**
     * The popup from the latest filter tap. Its callback dismisses it through this field, which is
     * assigned from OpenFilterPopup's return value before the user can trigger that callback.
     */
    PopupWindow filterpopup = null;
    /**
     * Address sent to the map screen. It stays "NA" until BindEquipmentDetails copies the Address
     * field into it.
     */
    String equipAdd = "NA";

    @Override
    protected boolean useToolbar() {
        // This screen opts out of the toolbar and uses its own title and btnBack from the layout.
        return false;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // The layout must be set before InitializeControls, because findViewById searches the
        // current content view.
        setContentView(R.layout.activity_equipment_details);

        // The index arrives as a string extra and is parsed before any load.
        // BindMeterReadingDetails uses it to pick the order from SessionHelper.AssginedOrders, and
        // the segment text intent sends it on.
        serviceOrderIndex = Integer.valueOf(getIntent().getStringExtra("serviceorderindex"));
        // InitializeControls must come first, since ApplyStyles and every listener below
        // dereference the view fields it fills.
        InitializeControls();
        ApplyStyles();

        // Read once here. LoadMeterReading and LoadWarranties read the same extras again from the
        // intent themselves.
        SO = getIntent().getStringExtra("ServiceOrderNo");
        SOS = getIntent().getStringExtra("ServiceOrderSegmentNo");

        SelectedTab = "equipment";
        // The equipment tab is shown first. Its load is posted 100 ms later through a main-thread
        // Handler, so it starts after onCreate has returned.
        TabChanged(SelectedTab);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadEquipmentDetails();
            }
        }, 100);

        // Runs after ApplyStyles, whose TransactionModeChanges call can enable btnUpdate. Calling
        // it later lets missing edit rights or a non-mobile view disable the button and fields
        // afterwards.
        CheckAccessRights();

        /*Keyboard Toggle*/

        txtM1CMeterReadingValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // All four meter fields get this same listener. Gaining focus asks
                // ShowHideKeyBoard to show the keyboard for that view, and losing focus asks it to
                // hide.
                if (hasFocus) {
                    ShowHideKeyBoard(v, true);
                } else
                    ShowHideKeyBoard(v, false);
            }
        });

        txtM1LMeterReadingValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ShowHideKeyBoard(v, true);
                } else
                    ShowHideKeyBoard(v, false);
            }
        });

        txtM2CMeterReadingValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ShowHideKeyBoard(v, true);
                } else
                    ShowHideKeyBoard(v, false);
            }
        });

        txtM2LMeterReadingValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ShowHideKeyBoard(v, true);
                } else
                    ShowHideKeyBoard(v, false);
            }
        });

        btnEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab buttons all follow one pattern: ignore a tap on the selected tab, switch
                // panels through TabChanged, and fetch data only if that tab has not loaded yet.
                // The fetch is posted 100 ms later.
                if (!SelectedTab.equals("equipment")) {
                    SelectedTab = "equipment";
                    TabChanged(SelectedTab);
                    if (!isEquipmentDetailsLoaded)
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadEquipmentDetails();
                            }
                        }, 100);
                }
            }
        });

        btnMeterReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SelectedTab.equals("meterreading")) {
                    SelectedTab = "meterreading";
                    TabChanged(SelectedTab);

                    // This flag only blocks the tab's first-visit load. A successful update in
                    // UpdateMeterReading calls LoadMeterReading again directly.
                    if (!isMeterReadingLoaded)
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadMeterReading();
                            }
                        }, 100);

                }
            }
        });

        btnWarranty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SelectedTab.equals("warranty")) {
                    SelectedTab = "warranty";
                    TabChanged(SelectedTab);
                    if (!isWarrantyLoaded)
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadWarranties();
                            }
                        }, 100);
                }
            }
        });

        btnServiceHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SelectedTab.equals("servicehistory")) {
                    SelectedTab = "servicehistory";
                    TabChanged(SelectedTab);
                    // Once loaded, returning to this tab keeps the page and filter state from
                    // before. Only overscroll or the filter callback fetch another page.
                    if (!isServiceHistoryLoaded)
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadServiceHistory();
                            }
                        }, 100);
                }
            }
        });

        btnShowOnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen opens only when AppConstants reports a Google API key. Otherwise
                // an information alert is shown, and its callback does nothing.
                if (AppConstants.IsGoogleApiKeyAvailable()) {
                    Intent intent = new Intent(EquipmentDetails.this, ServiceOrderWorksite.class);
                    // The caller extra tells ServiceOrderWorksite which flow opened it. UnitNo is
                    // taken from the text shown in liUnitValue and equip_add from equipAdd, so
                    // both reflect the last BindEquipmentDetails call.
                    intent.putExtra("caller", "equipmentaddress");
                    intent.putExtra("UnitNo", liUnitValue.getText());
                    intent.putExtra("equip_add", equipAdd);
                    startActivity(intent);
                } else {
                    UIHelper.showAlertDialog(EquipmentDetails.this, getResources().getString(R.string.information),
                            AppConstants.convertBDEMessage(EquipmentDetails.this, getResources().getString(R.string.GoogleMapApiNotAvailable)), getResources().getString(R.string.ok),
                            new ICallBackHelper() {
                                @Override
                                public void callBack(Object data) {

                                }
                            });
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen. Loads still pending deliver to their onPostExecute on
                // this finished activity.
                finish();
            }
        });

        // A click from the row's segment-text button (btnESHSegmentText, which the adapter passes
        // to performItemClick) opens the segment text screen. Any other click opens the service
        // history details for that row.
        lvServiceHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (view.getId() == R.id.btnESHSegmentText) {
                    ArrayList<Map<Object, Object>> list = new ArrayList<Map<Object, Object>>();
                    list.add(serviceHistory.get(position));
                    Intent intent = new Intent(EquipmentDetails.this, SegmentText.class);
                    // Both keys are read with toString, so each history row needs ServiceOrder and
                    // ServiceOrderSegment present and non-null.
                    intent.putExtra("ServiceOrderNo", serviceHistory.get(position).get("ServiceOrder").toString());
                    intent.putExtra("ServiceOrderSegmentNo", serviceHistory.get(position).get("ServiceOrderSegment").toString());
                    intent.putExtra("serviceorderindex", String.valueOf(serviceOrderIndex));
                    // Whether segment text may be edited is decided per row by
                    // AppConstants.getIsAllowUpdateSegmentText. AlarmCount is sent as the string
                    // "0".
                    intent.putExtra("isAllowUpdate", AppConstants.getIsAllowUpdateSegmentText(serviceHistory.get(position)));
                    intent.putExtra("AlarmCount", "0");
                    startActivity(intent);
                } else {
                    // Non-button clicks open the history details for the row's order and segment,
                    // with the unit number shown on this screen.
                    Intent intent = new Intent(EquipmentDetails.this, EquipmentServiceHistoryDetails.class);
                    intent.putExtra("ServiceOrderNo", serviceHistory.get(position).get("ServiceOrder").toString());
                    intent.putExtra("ServiceOrderSegmentNo", serviceHistory.get(position).get("ServiceOrderSegment").toString());
                    intent.putExtra("UnitNo", liUnitValue.getText());
                    // True only when the row has a non-null LegacyRecord whose trimmed text is Yes
                    // in any case. A missing key, a null value or any other text gives false.
                    intent.putExtra("isLegacyRecord", serviceHistory.get(position).containsKey("LegacyRecord") && serviceHistory.get(position).get("LegacyRecord") != null &&
                            serviceHistory.get(position).get("LegacyRecord").toString().trim().equalsIgnoreCase("Yes"));
                    startActivity(intent);
                }
            }
        });

        // Pages the service history by overscroll instead of a scroll listener. A drag that reaches
        // the list's top or bottom edge and travels more than 150 px further
        // loads the previous or next page. The listener always returns false, so the ListView
        // still handles the touch itself.
        lvServiceHistory.setOnTouchListener(new View.OnTouchListener() {

            // Extra drag distance, measured from downY, that one drag must exceed before a page
            // change fires.
            private static final float OVERSCROLL_THRESHOLD_IN_PIXELS = 150;
            private float downY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int firstVisiblePosition = lvServiceHistory.getFirstVisiblePosition();
                int adapterCount = lvServiceHistory.getCount();
                int listCount = lvServiceHistory.getChildCount();
                // Top means row 0 is the first visible row and its top is exactly at 0. Bottom
                // means the visible rows reach the adapter's last row and that child ends at the
                // list height. For example, with 10 rows, first visible 6 and 4 children, 6 + 4 ==
                // 10, so only the pixel check decides.
                boolean topReached = firstVisiblePosition == 0
                        && lvServiceHistory.getChildAt(0) != null && lvServiceHistory.getChildAt(0).getTop() == 0;
                boolean bottomReached = (firstVisiblePosition + listCount) == adapterCount
                        && lvServiceHistory.getChildAt(listCount - 1) != null
                        && lvServiceHistory.getChildAt(listCount - 1).getBottom() == lvServiceHistory.getHeight();
                if (topReached || bottomReached) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // downY is recorded when the gesture starts at an edge, and kept current
                            // while the list is away from an edge. The MOVE handling compares
                            // against that stored value.
                            downY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // LoadServiceHistory sets isLoading synchronously before its task
                            // starts, so later MOVE events of the same drag return here instead of
                            // starting a second load.
                            if (isLoading) return false;
                            float currentlyTouchedY = event.getY();
                            float diff = currentlyTouchedY - downY;
                            // A downward drag at the top, for example downY 200 and now 400 (diff
                            // 200 > 150), goes back one page. It never goes below page 1.
                            if (topReached && diff > OVERSCROLL_THRESHOLD_IN_PIXELS && serviceHistoryCurrentPage != 1) {
                                serviceHistoryCurrentPage--;
                                LoadServiceHistory();
                            }
                            // An upward drag at the bottom goes forward one page unless the shown
                            // range already ends at the total. For example, records 21 to 27 of 27
                            // stay put. If the request fails, the error branch in
                            // LoadServiceHistory rolls the page number back.
                            if (bottomReached && -diff > OVERSCROLL_THRESHOLD_IN_PIXELS && !(lastRecord == totalRecords)) {
                                serviceHistoryCurrentPage++;
                                LoadServiceHistory();
                            }
                            break;
                    }
                } else {
                    // While the list is away from both edges, each event refreshes downY, so the
                    // threshold counts from where the edge was reached.
                    downY = event.getY();
                }
                return false;
            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A new filter helper and popup are built on every tap. After filtering,
                    // LoadServiceHistory reads the filter values and isSHFilterApplied from
                    // SessionHelper, not from this object.
                    popup = new EquipmentServiceHistoryFilter();
                    filterpopup = popup.OpenFilterPopup(EquipmentDetails.this, new ICallBackHelper() {
                        @Override
                        public void callBack(Object data) {
                            filterpopup.dismiss();
                            // Any filter change restarts at page 1, so an old page number cannot
                            // go past the filtered total. The reload is posted 100 ms later, after
                            // the popup has been dismissed.
                            serviceHistoryCurrentPage = 1;

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LoadServiceHistory();
                                }
                            }, 100);

                            // The icon follows SessionHelper.isSHFilterApplied as it stands when
                            // the callback runs, which is before the posted reload.
                            if (SessionHelper.isSHFilterApplied) {
                                btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_applied_icon));
                            } else {
                                btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_icon));
                            }
                        }
                    });
                    filterpopup.setBackgroundDrawable(new BitmapDrawable(getResources(), ""));
                    // Outside-touchable plus focusable lets the popup take input and close on a
                    // tap outside it. It is anchored 10 px below btnFilter, and the dim and update
                    // calls follow showAsDropDown.
                    filterpopup.setOutsideTouchable(true);
                    filterpopup.setFocusable(true);
                    filterpopup.showAsDropDown(btnFilter, 0, 10);
                    AppConstants.dimBehind(filterpopup);
                    filterpopup.update();
                } catch (Exception ex) {
                    // Any failure while building or showing the popup is only printed, and the
                    // history stays as it was.
                    ex.printStackTrace();
                }
            }
        });

        rbM1MeterReplaced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both toggles share MeterReplacedClicked, each passing its own meter's last and
                // current reading fields.
                MeterReplacedClicked(rbM1MeterReplaced, txtM1LMeterReadingValue, txtM1CMeterReadingValue);
            }
        });

        rbM2MeterReplaced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeterReplacedClicked(rbM2MeterReplaced, txtM2LMeterReadingValue, txtM2CMeterReadingValue);
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked at tap time. Offline, only a no-internet alert with no
                // callback is shown, and nothing is saved for later sync.
                if (haveNetworkConnection()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Only the meter 1 fields are normalised before sending. Empty and
                            // "0.00" values are left as typed; a value that does not parse as a
                            // number is refused and nothing is sent. A comma is turned into a dot before
                            // parsing, so "1234,5" becomes 1234.5 and is written back as "1234.5".
                            // String.valueOf drops trailing zeros.
                            if (!TextUtils.isEmpty(txtM1CMeterReadingValue.getText().toString().trim()) && !txtM1CMeterReadingValue.getText().toString().trim().equalsIgnoreCase("0.00")) {
                                try {
                                    double roundTwoDecimals = AppConstants.roundTwoDecimals(Double.valueOf(AppConstants.replaceCommaWithDot(txtM1CMeterReadingValue.getText().toString().trim())));
                                    txtM1CMeterReadingValue.setText(String.valueOf(roundTwoDecimals));
                                } catch (NumberFormatException ex) {
                                    UIHelper.showInformationAlert(EquipmentDetails.this, getString(R.string.provideValidNumber), null);
                                    return;
                                }
                            }
                            if (!TextUtils.isEmpty(txtM1LMeterReadingValue.getText().toString().trim()) && !txtM1LMeterReadingValue.getText().toString().trim().equalsIgnoreCase("0.00")) {
                                try {
                                    double roundTwoDecimals = AppConstants.roundTwoDecimals(Double.valueOf(AppConstants.replaceCommaWithDot(txtM1LMeterReadingValue.getText().toString().trim())));
                                    txtM1LMeterReadingValue.setText(String.valueOf(roundTwoDecimals));
                                } catch (NumberFormatException ex) {
                                    UIHelper.showInformationAlert(EquipmentDetails.this, getString(R.string.provideValidNumber), null);
                                    return;
                                }
                            }
                            // Reached only when both meter 1 values were empty, "0.00" or
                            // parseable. UpdateMeterReading reads the field texts again, so the
                            // rewritten values are what gets sent.
                            UpdateMeterReading();

                        }
                    }, 100);
                } else {
                    // No callback is passed, so closing the alert leaves the edited values in
                    // place for another attempt.
                    UIHelper.showAlertDialog(EquipmentDetails.this, getResources().getString(R.string.nointernet), getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Adds nothing of its own and defers all menu handling to BaseActivity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void NetworkStatusChanged() {
        if (haveNetworkConnection()) {
            // Runs an upload only with a connection and at least one queued offline transaction or
            // segment text. It passes a null callback, so nothing on this screen reloads after the
            // sync.
            if (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0)
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SyncOfflineTransactions(null);
                    }
                }, 100);
        }
    }

    private void InitializeControls() {

        // Each lookup casts to the widget type the code uses. The meter-replaced toggles stay
        // plain Views, since only background, tag and click handling are needed.
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        llEquipment = (LinearLayout) findViewById(R.id.llEquipment);
        llMeterReading = (LinearLayout) findViewById(R.id.llMeterReading);
        llWarranty = (LinearLayout) findViewById(R.id.llWarranty);
        llServiceHistory = (LinearLayout) findViewById(R.id.llServiceHistory);
        llEquipmentDetails = (LinearLayout) findViewById(R.id.llEquipmentDetails);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnShowOnMap = (Button) findViewById(R.id.btnShowOnMap);
        btnEquipment = (Button) findViewById(R.id.btnEquipment);
        btnMeterReading = (Button) findViewById(R.id.btnMeterReading);
        btnWarranty = (Button) findViewById(R.id.btnWarranty);
        btnServiceHistory = (Button) findViewById(R.id.btnServiceHistory);
        btnFilter = (Button) findViewById(R.id.btnFilter);

        liUnit = (TextView) findViewById(R.id.liUnit);
        liUnitValue = (TextView) findViewById(R.id.liUnitValue);
        liEquipmentType = (TextView) findViewById(R.id.liEquipmentType);
        liEquipmentTypeValue = (TextView) findViewById(R.id.liEquipmentTypeValue);
        liModelCode = (TextView) findViewById(R.id.liModelCode);
        liModelCodeValue = (TextView) findViewById(R.id.liModelCodeValue);
        liProductCategory = (TextView) findViewById(R.id.liProductCategory);
        liProductCategoryValue = (TextView) findViewById(R.id.liProductCategoryValue);
        liSerialNo = (TextView) findViewById(R.id.liSerialNo);
        liSerialNoValue = (TextView) findViewById(R.id.liSerialNoValue);
        liManufacturer = (TextView) findViewById(R.id.liManufacturer);
        liManufacturerValue = (TextView) findViewById(R.id.liManufacturerValue);
        liModelYear = (TextView) findViewById(R.id.liModelYear);
        liModelYearValue = (TextView) findViewById(R.id.liModelYearValue);
        liFleetStatus = (TextView) findViewById(R.id.liFleetStatus);
        liFleetStatusValue = (TextView) findViewById(R.id.liFleetStatusValue);
        liEquipmentOffice = (TextView) findViewById(R.id.liEquipmentOffice);
        liEquipmentOfficeValue = (TextView) findViewById(R.id.liEquipmentOfficeValue);
        liPhysicalStatus = (TextView) findViewById(R.id.liPhysicalStatus);
        liPhysicalStatusValue = (TextView) findViewById(R.id.liPhysicalStatusValue);
        txtNoEquipmentDetailsMessage = (TextView) findViewById(R.id.txtNoEquipmentDetailsMessage);
        liCurrentLocation = (TextView) findViewById(R.id.liCurrentLocation);
        liCurrentLocationValue = (TextView) findViewById(R.id.liCurrentLocationValue);
        liCustomerMachineNo = (TextView) findViewById(R.id.liCustomerMachineNo);
        liCustomerMachineNoValue = (TextView) findViewById(R.id.liCustomerMachineNoValue);

        /*Equipment Warranty*/
        txtNoWarrantyMessage = (TextView) findViewById(R.id.txtNoWarrantyMessage);
        lvEquipmentWarranties = (ListView) findViewById(R.id.lvEquipmentWarranties);

        /*Equipment Service History*/
        lvServiceHistory = (ListView) findViewById(R.id.lvServiceHistory);
        txtRcordsDetails = (TextView) findViewById(R.id.txtRcordsDetails);
        txtNoServiceOrderMessage = (TextView) findViewById(R.id.txtNoServiceOrderMessage);

        /*Meter Reading*/

        txtM1SequenceNumber = (TextView) findViewById(R.id.txtM1SequenceNumber);
        txtM1SequenceNumberValue = (TextView) findViewById(R.id.txtM1SequenceNumberValue);
        txtM1CMeterReading = (TextView) findViewById(R.id.txtM1CMeterReading);
        txtM1MeterReplaced = (TextView) findViewById(R.id.txtM1MeterReplaced);
        txtM1LMeterReading = (TextView) findViewById(R.id.txtM1LMeterReading);
        txtM1TotalMeterReading = (TextView) findViewById(R.id.txtM1TotalMeterReading);
        txtM1TotalMeterReadingValue = (TextView) findViewById(R.id.txtM1TotalMeterReadingValue);
        txtM1Header = (TextView) findViewById(R.id.txtM1Header);
        txtM1CMeterReadingValue = (EditText) findViewById(R.id.txtM1CMeterReadingValue);
        txtM1LMeterReadingValue = (EditText) findViewById(R.id.txtM1LMeterReadingValue);
        rlMeter1 = (RelativeLayout) findViewById(R.id.rlMeter1);
        rbM1MeterReplaced = findViewById(R.id.rbM1MeterReplaced);


        txtM2SequenceNumber = (TextView) findViewById(R.id.txtM2SequenceNumber);
        txtM2SequenceNumberValue = (TextView) findViewById(R.id.txtM2SequenceNumberValue);
        txtM2CMeterReading = (TextView) findViewById(R.id.txtM2CMeterReading);
        txtM2MeterReplaced = (TextView) findViewById(R.id.txtM2MeterReplaced);
        txtM2LMeterReading = (TextView) findViewById(R.id.txtM2LMeterReading);
        txtM2TotalMeterReading = (TextView) findViewById(R.id.txtM2TotalMeterReading);
        txtM2TotalMeterReadingValue = (TextView) findViewById(R.id.txtM2TotalMeterReadingValue);
        txtM2Header = (TextView) findViewById(R.id.txtM2Header);
        txtM2CMeterReadingValue = (EditText) findViewById(R.id.txtM2CMeterReadingValue);
        txtM2LMeterReadingValue = (EditText) findViewById(R.id.txtM2LMeterReadingValue);
        rlMeter2 = (RelativeLayout) findViewById(R.id.rlMeter2);
        rbM2MeterReplaced = findViewById(R.id.rbM2MeterReplaced);

        btnUpdate = (Button) findViewById(R.id.btnUpdate);

        txtNoMeterReadingMessage = (TextView) findViewById(R.id.txtNoMeterReadingMessage);

        // Both toggles start unchecked, with the tag form that MeterReplacedClicked and
        // UpdateMeterReading compare against. The last-reading fields start disabled to match that
        // state.
        rbM1MeterReplaced.setTag(R.drawable.uncheck);
        rbM2MeterReplaced.setTag(R.drawable.uncheck);
        txtM1LMeterReadingValue.setEnabled(false);
        txtM2LMeterReadingValue.setEnabled(false);
        txtServiceOrder = (TextView) findViewById(R.id.txtServiceOrder);

    }

    private void ApplyStyles() {

        // Tab buttons, headers and empty-state messages use the condensed black face, labels and
        // values use 55 roman, and the action buttons use 45 light.
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnEquipment.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnMeterReading.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnWarranty.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnServiceHistory.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        liUnit.setTypeface(tf_HELVETICA_55_ROMAN);
        liUnitValue.setTypeface(tf_HELVETICA_55_ROMAN);
        liEquipmentType.setTypeface(tf_HELVETICA_55_ROMAN);
        liEquipmentTypeValue.setTypeface(tf_HELVETICA_55_ROMAN);
        liModelCode.setTypeface(tf_HELVETICA_55_ROMAN);
        liModelCodeValue.setTypeface(tf_HELVETICA_55_ROMAN);
        liProductCategory.setTypeface(tf_HELVETICA_55_ROMAN);
        liProductCategoryValue.setTypeface(tf_HELVETICA_55_ROMAN);
        liSerialNo.setTypeface(tf_HELVETICA_55_ROMAN);
        liSerialNoValue.setTypeface(tf_HELVETICA_55_ROMAN);
        liManufacturer.setTypeface(tf_HELVETICA_55_ROMAN);
        liManufacturerValue.setTypeface(tf_HELVETICA_55_ROMAN);
        liModelYear.setTypeface(tf_HELVETICA_55_ROMAN);
        liModelYearValue.setTypeface(tf_HELVETICA_55_ROMAN);
        liFleetStatus.setTypeface(tf_HELVETICA_55_ROMAN);
        liFleetStatusValue.setTypeface(tf_HELVETICA_55_ROMAN);
        liEquipmentOffice.setTypeface(tf_HELVETICA_55_ROMAN);
        liEquipmentOfficeValue.setTypeface(tf_HELVETICA_55_ROMAN);
        liPhysicalStatus.setTypeface(tf_HELVETICA_55_ROMAN);
        liPhysicalStatusValue.setTypeface(tf_HELVETICA_55_ROMAN);
        liCurrentLocation.setTypeface(tf_HELVETICA_55_ROMAN);
        liCurrentLocationValue.setTypeface(tf_HELVETICA_55_ROMAN);
        liCustomerMachineNo.setTypeface(tf_HELVETICA_55_ROMAN);
        liCustomerMachineNoValue.setTypeface(tf_HELVETICA_55_ROMAN);
        txtNoWarrantyMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtNoEquipmentDetailsMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

        /*Meter Reading*/
        txtNoMeterReadingMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtNoServiceOrderMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

        txtM1SequenceNumber.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM1SequenceNumberValue.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM1CMeterReading.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM1MeterReplaced.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM1LMeterReading.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM1TotalMeterReading.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM1TotalMeterReadingValue.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM1Header.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtM1CMeterReadingValue.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM1LMeterReadingValue.setTypeface(tf_HELVETICA_55_ROMAN);

        txtM2SequenceNumber.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM2SequenceNumberValue.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM2CMeterReading.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM2MeterReplaced.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM2LMeterReading.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM2TotalMeterReading.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM2TotalMeterReadingValue.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM2Header.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtM2CMeterReadingValue.setTypeface(tf_HELVETICA_55_ROMAN);
        txtM2LMeterReadingValue.setTypeface(tf_HELVETICA_55_ROMAN);

        btnUpdate.setTypeface(tf_HELVETICA_45_LIGHT);

        btnShowOnMap.setTypeface(tf_HELVETICA_45_LIGHT);
        txtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

        // Called with SessionHelper.IsMobileView(), so btnUpdate's enabled state follows that flag
        // from the start. CheckAccessRights may then disable it further.
        TransactionModeChanges(SessionHelper.IsMobileView());

        // Only the meter 2 fields get a decimal input filter (5 digits before the point, 2 after).
        // The meter 1 fields accept any text.
        txtM2LMeterReadingValue.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});
        txtM2CMeterReadingValue.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});
    }

    public void TransactionModeChanges(boolean online) {

        // The button's enabled state always follows online. Only the disabling path also lowers
        // its alpha to 0.5.
        btnUpdate.setEnabled(online);
        if(!online) btnUpdate.setAlpha(0.5f);
    }

    private void TabChanged(String key) {

        // The key is lowercased first. A known key shows exactly one of the four panels and
        // highlights its button. An unknown key matches no case and changes nothing.
        switch (key.toLowerCase()) {
            case "equipment":
                ChangeButtonBackgroundColor(btnEquipment, R.color.button_background);
                ChangeButtonBackgroundColor(btnMeterReading, R.color.white_color);
                ChangeButtonBackgroundColor(btnWarranty, R.color.white_color);
                ChangeButtonBackgroundColor(btnServiceHistory, R.color.white_color);
                llEquipment.setVisibility(View.VISIBLE);
                llMeterReading.setVisibility(View.GONE);
                llWarranty.setVisibility(View.GONE);
                llServiceHistory.setVisibility(View.GONE);
                // The filter button keeps its layout space but is visible only on the service
                // history tab.
                btnFilter.setVisibility(View.INVISIBLE);
                break;
            case "meterreading":
                ChangeButtonBackgroundColor(btnEquipment, R.color.white_color);
                ChangeButtonBackgroundColor(btnMeterReading, R.color.button_background);
                ChangeButtonBackgroundColor(btnWarranty, R.color.white_color);
                ChangeButtonBackgroundColor(btnServiceHistory, R.color.white_color);
                llEquipment.setVisibility(View.GONE);
                llMeterReading.setVisibility(View.VISIBLE);
                llWarranty.setVisibility(View.GONE);
                llServiceHistory.setVisibility(View.GONE);
                btnFilter.setVisibility(View.INVISIBLE);
                break;
            case "warranty":
                ChangeButtonBackgroundColor(btnEquipment, R.color.white_color);
                ChangeButtonBackgroundColor(btnMeterReading, R.color.white_color);
                ChangeButtonBackgroundColor(btnWarranty, R.color.button_background);
                ChangeButtonBackgroundColor(btnServiceHistory, R.color.white_color);
                llEquipment.setVisibility(View.GONE);
                llMeterReading.setVisibility(View.GONE);
                llWarranty.setVisibility(View.VISIBLE);
                llServiceHistory.setVisibility(View.GONE);
                btnFilter.setVisibility(View.INVISIBLE);
                break;
            case "servicehistory":
                ChangeButtonBackgroundColor(btnEquipment, R.color.white_color);
                ChangeButtonBackgroundColor(btnMeterReading, R.color.white_color);
                ChangeButtonBackgroundColor(btnWarranty, R.color.white_color);
                ChangeButtonBackgroundColor(btnServiceHistory, R.color.button_background);
                llEquipment.setVisibility(View.GONE);
                llMeterReading.setVisibility(View.GONE);
                llWarranty.setVisibility(View.GONE);
                llServiceHistory.setVisibility(View.VISIBLE);
                btnFilter.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void ChangeButtonBackgroundColor(Button btn, int color) {

        // Recolours the button's existing background in place for shape, gradient and color
        // drawables. A background of any other type keeps its colour, and only the text colour
        // changes.
        Drawable drawable = btn.getBackground();
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(getResources().getColor(color));
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(getResources().getColor(color));
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(getResources().getColor(color));
        }

        // The text colour is the inverse of the fill: white on the selected button_background
        // fill, and button_background on any other fill.
        if (color == R.color.button_background) {
            btn.setTextColor(getResources().getColor(R.color.white_color));
        } else {
            btn.setTextColor(getResources().getColor(R.color.button_background));
        }

    }

    private void LoadEquipmentDetails() {

        final EquipmentBO objEquipmentBO = new EquipmentBO();
        // The unit number is read from the intent on each call, not from the details shown on
        // screen.
        String UnitNo = getIntent().getStringExtra("UnitNo");
        // The order label is set from SO and SOS before the fetch starts, so it shows even if no
        // details come back.
        txtServiceOrder.setText(SO + " - " + SOS);

        new AsyncTask<Void, Void, Map<Object, Object>>() {
            @Override
            protected void onPreExecute() {
                EquipmentDetails.this.show();
            }

            @Override
            protected Map<Object, Object> doInBackground(Void... params) {

                Map<Object, Object> servicehistorydetails = null;
                if (haveNetworkConnection()) {
                    // Online, the details are fetched for the unit, order, segment and the session
                    // employee number, then saved to the local cache below. Offline, the cached
                    // copy is looked up by company and unit.
                    servicehistorydetails = objEquipmentBO.GetEquipmentDetails(UnitNo, SO, SOS, SessionHelper.getCredentials().getEmployeeNo());

                    // When the session has no company or service center key, both are copied from
                    // the stored login details, if any, so SaveEquipments receives them.
                    if(SessionHelper.getCredentials() == null || SessionHelper.getCredentials().getCompany() == null || SessionHelper.getCredentials().getServiceCenterKey() == null){
                        Credentials credentials = CDHelper.getLoginDetails();
                        if(credentials != null){
                            SessionHelper.getCredentials().setCompany(credentials.getCompany());
                            SessionHelper.getCredentials().setServiceCenterKey(credentials.getServiceCenterKey());
                        }
                    }
                    CDHelper.SaveEquipments(SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey(), UnitNo, servicehistorydetails);
                } else {
                    servicehistorydetails = CDHelper.GetEquipment(SessionHelper.getCredentials().getCompany(), UnitNo);
                }
                return servicehistorydetails;
            }

            @Override
            protected void onPostExecute(Map<Object, Object> result) {
                EquipmentDetails.this.hide();
                // Marked loaded whatever the outcome, so revisiting the tab shows the same result
                // without refetching.
                EquipmentDetails.this.isEquipmentDetailsLoaded = true;
                // A null or empty map shows the no-details message in place of the details block.
                if (result != null && result.size() > 0) {
                    BindEquipmentDetails(result);
                    llEquipmentDetails.setVisibility(View.VISIBLE);
                    txtNoEquipmentDetailsMessage.setVisibility(View.GONE);
                } else {
                    llEquipmentDetails.setVisibility(View.GONE);
                    txtNoEquipmentDetailsMessage.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    private void LoadMeterReading() {

        final EquipmentBO objEquipmentBO = new EquipmentBO();
        // Order and segment are read from the intent again rather than from SO and SOS, with the
        // same extras.
        final String SONo = getIntent().getStringExtra("ServiceOrderNo");
        final String SOSNo = getIntent().getStringExtra("ServiceOrderSegmentNo");

        new AsyncTask<Void, Void, Map<Object, Object>>() {
            @Override
            protected void onPreExecute() {
                EquipmentDetails.this.show();
            }

            @Override
            protected Map<Object, Object> doInBackground(Void... params) {

                Map<Object, Object> meterReading = null;
                if (haveNetworkConnection()) {
                    // Same online and offline split as the other loads. The server reply is cached
                    // under company, service center key, order and segment, and offline it is read
                    // back by company, order and segment.
                    meterReading = objEquipmentBO.GetMeterReading(SONo, SOSNo, SessionHelper.getCredentials().getEmployeeNo());

                    CDHelper.SaveMeterReading(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SONo, SOSNo, meterReading);
                } else {
                    meterReading = CDHelper.GetMeterReading(SessionHelper.getCredentials().getCompany(), SONo, SOSNo);
                }
                return meterReading;
            }

            @Override
            protected void onPostExecute(Map<Object, Object> result) {
                // Set before binding. A failure inside BindMeterReadingDetails would still leave
                // the tab marked as loaded.
                EquipmentDetails.this.isMeterReadingLoaded = true;
                if (result != null && result.size() > 0) {
                    rlMeter1.setVisibility(View.VISIBLE);
                    rlMeter2.setVisibility(View.VISIBLE);
                    txtNoMeterReadingMessage.setVisibility(View.GONE);
                    // Kept so UpdateMeterReading can send this map back with the edited fields
                    // added.
                    meterReadings = result;
                    BindMeterReadingDetails(result);
                } else {
                    rlMeter1.setVisibility(View.GONE);
                    rlMeter2.setVisibility(View.GONE);
                    // With no readings, both meter panels and the update button are hidden and
                    // only the empty message stays.
                    btnUpdate.setVisibility(View.GONE);
                    txtNoMeterReadingMessage.setVisibility(View.VISIBLE);
                }
                EquipmentDetails.this.hide();
            }
        }.execute();
    }

    private void LoadWarranties() {

        final EquipmentBO objEquipmentBO = new EquipmentBO();
        String SONo = getIntent().getStringExtra("ServiceOrderNo");
        String SosNo = getIntent().getStringExtra("ServiceOrderSegmentNo");
        // Warranties are keyed by unit, order and segment together, both on the server call and in
        // the cache.
        String unitNumber = getIntent().getStringExtra("UnitNo");

        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
            @Override
            protected void onPreExecute() {
                EquipmentDetails.this.show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {

                ArrayList<Map<Object, Object>> warrantyinfo = null;
                if (haveNetworkConnection()) {
                    warrantyinfo = objEquipmentBO.GetWarrantyInfo(unitNumber, SONo, SosNo, SessionHelper.getCredentials().getEmployeeNo());

                    CDHelper.SaveWarrantyDetails(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SONo, SosNo, unitNumber, warrantyinfo);
                } else {
                    warrantyinfo = CDHelper.GetWarrantyDetails(SessionHelper.getCredentials().getCompany(), SONo, SosNo, unitNumber);
                }
                return warrantyinfo;
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> result) {
                EquipmentDetails.this.isWarrantyLoaded = true;
                if (result != null && result.size() > 0) {
                    // Warranty rows reuse the serviceorderparts_listitem layout through their own
                    // adapter.
                    adapter = new EquipmentWarrantiesListViewAdapter(EquipmentDetails.this, R.layout.serviceorderparts_listitem, result);
                    lvEquipmentWarranties.setAdapter(adapter);
                    txtNoWarrantyMessage.setVisibility(View.GONE);
                } else {
                    // The empty case hides the list itself, not only its contents, and shows the
                    // no-warranty message.
                    lvEquipmentWarranties.setVisibility(View.GONE);
                    txtNoWarrantyMessage.setVisibility(View.VISIBLE);
                }
                EquipmentDetails.this.hide();
            }
        }.execute();
    }

    private void LoadServiceHistory() {
        try {
            final EquipmentBO objEquipmentBO = new EquipmentBO();
            String UnitNo = getIntent().getStringExtra("UnitNo");
            // Set on the calling thread before the task is created, so the overscroll listener
            // sees it at once.
            isLoading = true;
            new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
                @Override
                protected void onPreExecute() {
                    EquipmentDetails.this.show();
                }

                @Override
                protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {

                    ArrayList<Map<Object, Object>> servicehistorydetails = null;
                    if (haveNetworkConnection()) {

                        if (!SessionHelper.isSHFilterApplied) {
                            // Online, isSHFilterApplied chooses between the plain and the filtered
                            // server query, both for the current page at
                            // AppConstants.ListPageSize. The page returned is then cached by
                            // company, service center key and unit.
                            servicehistorydetails = objEquipmentBO.GetEquipmentLinkedServiceOrder(UnitNo, serviceHistoryCurrentPage,
                                    AppConstants.ListPageSize, SessionHelper.getCredentials().getEmployeeNo());
                        } else {
                            servicehistorydetails = objEquipmentBO.SearchEquipmentLinkedServiceOrders(UnitNo, serviceHistoryCurrentPage,
                                    AppConstants.ListPageSize, SessionHelper.SHSOFilter, SessionHelper.SHFromDatefilter, SessionHelper.SHToDatefilter, SessionHelper.getCredentials().getEmployeeNo());
                        }

                        CDHelper.SaveServiceHistory(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), UnitNo, servicehistorydetails);
                    } else {
                        // Offline, the cache query always receives the SessionHelper filter
                        // values, whatever isSHFilterApplied holds.
                        servicehistorydetails = CDHelper.GetServiceHistory(SessionHelper.getCredentials().getCompany(), UnitNo, serviceHistoryCurrentPage,
                                AppConstants.ListPageSize, SessionHelper.SHSOFilter, SessionHelper.SHFromDatefilter, SessionHelper.SHToDatefilter);
                    }
                    return servicehistorydetails;
                }

                @Override
                protected void onPostExecute(ArrayList<Map<Object, Object>> result) {
                    // When the business object reports an error, nothing else in this method runs.
                    // The previous page and record range stay shown, the page counter is set back
                    // to match them, and isLoading is cleared.
                    if (objEquipmentBO.ErrorText != null && !objEquipmentBO.ErrorText.equals("")) {
                        isLoading = false;
                        if (firstRecord > 0)
                            serviceHistoryCurrentPage = ((firstRecord - 1) / AppConstants.ListPageSize) + 1;
                        EquipmentDetails.this.hide();
                        UIHelper.showErrorAlert(EquipmentDetails.this, AppConstants.convertBDEMessage(EquipmentDetails.this,objEquipmentBO.ErrorText), null);
                        return;
                    }
                    if (result != null && result.size() > 0) {
                        serviceHistory = result;
                        // The range comes from the page number, not from the reply. Page 3 at size
                        // 10 with 7 rows gives 21 and 27. totalRecords is parsed from row 0, so
                        // every page's first row needs a numeric TotalRecords.
                        firstRecord = (AppConstants.ListPageSize * (serviceHistoryCurrentPage - 1)) + 1;
                        lastRecord = (AppConstants.ListPageSize * (serviceHistoryCurrentPage - 1)) + result.size();
                        totalRecords = Integer.valueOf(result.get(0).get("TotalRecords").toString());
                        // Builds a label such as "21 to 27 of 27", with the connecting words taken
                        // from string resources.
                        txtRcordsDetails.setText(String.format("%s %s %s %s %s", firstRecord, getResources().getString(R.string.to), lastRecord, getResources().getString(R.string.of), totalRecords));
                        ESHadapter = new EquipmentServiceHistoryListViewAdapter(EquipmentDetails.this, R.layout.equipmentservicehistory_listitem, result);
                        lvServiceHistory.setAdapter(ESHadapter);
                        lvServiceHistory.setVisibility(View.VISIBLE);
                        txtRcordsDetails.setVisibility(View.VISIBLE);
                        txtNoServiceOrderMessage.setVisibility(View.GONE);
                    } else {
                        // An empty page, such as a filter with no matches, hides the list and
                        // range and shows the no-orders message. firstRecord, lastRecord and
                        // totalRecords keep their earlier values.
                        txtRcordsDetails.setText("");
                        lvServiceHistory.setVisibility(View.GONE);
                        txtRcordsDetails.setVisibility(View.GONE);
                        txtNoServiceOrderMessage.setVisibility(View.VISIBLE);
                    }
                    // Cleared here after a successful response, and in the error branch above,
                    // which lets overscroll paging run again.
                    isLoading = false;
                    // Set only on this path, so after a server error the tab is fetched again on
                    // the next visit.
                    isServiceHistoryLoaded = true;
                    EquipmentDetails.this.hide();
                }
            }.execute();
        } catch (Exception ex) {
            // Covers failures while creating or starting the task, not those inside its callbacks.
            EquipmentDetails.this.hide();
            ex.printStackTrace();
        }
    }

    private void BindEquipmentDetails(Map<Object, Object> servicehistorydetails) {

        // Each value goes through ParseNullEmptyString after toString, so the map must hold every
        // key listed here with a non-null value.
        liUnitValue.setText(AppConstants.ParseNullEmptyString(servicehistorydetails.get("UnitNumber").toString()));
        liEquipmentTypeValue.setText(AppConstants.ParseNullEmptyString(servicehistorydetails.get("EquipmentType").toString()));
        liModelCodeValue.setText(AppConstants.ParseNullEmptyString(servicehistorydetails.get("ModelCode").toString()));
        liProductCategoryValue.setText(AppConstants.ParseNullEmptyString(servicehistorydetails.get("ProductCategory").toString()));
        liSerialNoValue.setText(AppConstants.ParseNullEmptyString(servicehistorydetails.get("SerialNo").toString()));
        liManufacturerValue.setText(AppConstants.ParseNullEmptyString(servicehistorydetails.get("Manufacturer").toString()));
        liModelYearValue.setText(AppConstants.ParseNullEmptyString(servicehistorydetails.get("ModelYear").toString()));
        liFleetStatusValue.setText(AppConstants.ParseNullEmptyString(servicehistorydetails.get("FleetStatus").toString()));
        liEquipmentOfficeValue.setText(AppConstants.ParseNullEmptyString(servicehistorydetails.get("OwnerEquipmentOffice").toString()));
        liPhysicalStatusValue.setText(AppConstants.ParseNullEmptyString(servicehistorydetails.get("PhysicalStatus").toString()));
        liCurrentLocationValue.setText(AppConstants.ParseNullEmptyString(servicehistorydetails.get("Address").toString()));
        liCustomerMachineNoValue.setText(AppConstants.ParseNullEmptyString(servicehistorydetails.get("CustomerMachine").toString()));

        // The same Address value is kept for the map screen's equip_add extra.
        equipAdd = AppConstants.ParseNullEmptyString(servicehistorydetails.get("Address").toString());
    }

    private void BindMeterReadingDetails(Map<Object, Object> objMeterDetails) {

        // Meter 1 is filled only when MeterType1 is present and not empty. Otherwise its panel is
        // hidden even though LoadMeterReading has just made it visible.
        if (objMeterDetails.get("MeterType1") != null && !objMeterDetails.get("MeterType1").toString().equals("")) {

            String MeterType = objMeterDetails.get("MeterType1").toString();
            txtM1Header.setText(getResources().getString(R.string.metertype1) + " : " + MeterType);
            // The sequence number goes through ParseNullEmptyNumeric, while the readings use the
            // string variant.
            txtM1SequenceNumberValue.setText(AppConstants.ParseNullEmptyNumeric(objMeterDetails.get("MeterSeq1").toString()));
            if(AppConstants.ParseNullEmptyString(objMeterDetails.get("CurrentMeterReading1").toString()).matches("^[0-9]*$")){
                // A reading made only of digits gets ".00" appended, so "1500" shows as "1500.00".
                // A value with a decimal point, such as "1500.5", is shown as it is.
                txtM1CMeterReadingValue.setText(AppConstants.ParseNullEmptyString(objMeterDetails.get("CurrentMeterReading1").toString()) + ".00");
            }else{
                txtM1CMeterReadingValue.setText(AppConstants.ParseNullEmptyString(objMeterDetails.get("CurrentMeterReading1").toString()));
            }

            if(AppConstants.ParseNullEmptyString(objMeterDetails.get("TotalMeterReading1").toString()).matches("^[0-9]*$")){
                txtM1TotalMeterReadingValue.setText(AppConstants.ParseNullEmptyString(objMeterDetails.get("TotalMeterReading1").toString()) + ".00");
            }
            else{
                txtM1TotalMeterReadingValue.setText(AppConstants.ParseNullEmptyString(objMeterDetails.get("TotalMeterReading1").toString()));
            }


        } else
            rlMeter1.setVisibility(View.GONE);

        // Meter 2 follows the same rules with the keys ending in 2. Either meter can be hidden
        // while the other is shown.
        if (objMeterDetails.get("MeterType2") != null && !objMeterDetails.get("MeterType2").toString().equals("")) {

            String MeterType = objMeterDetails.get("MeterType2").toString();
            txtM2Header.setText(getResources().getString(R.string.metertype2) + " : " + MeterType);
            txtM2SequenceNumberValue.setText(AppConstants.ParseNullEmptyNumeric(objMeterDetails.get("MeterSeq2").toString()));

            if(AppConstants.ParseNullEmptyString(objMeterDetails.get("CurrentMeterReading2").toString()).matches("^[0-9]*$")){
                txtM2CMeterReadingValue.setText(AppConstants.ParseNullEmptyString(objMeterDetails.get("CurrentMeterReading2").toString()) + ".00");
            }else{
                txtM2CMeterReadingValue.setText(AppConstants.ParseNullEmptyString(objMeterDetails.get("CurrentMeterReading2").toString()));
            }

            if(AppConstants.ParseNullEmptyString(objMeterDetails.get("TotalMeterReading2").toString()).matches("^[0-9]*$")){
                txtM2TotalMeterReadingValue.setText(AppConstants.ParseNullEmptyString(objMeterDetails.get("TotalMeterReading2").toString()) + ".00");
            }
            else{
                txtM2TotalMeterReadingValue.setText(AppConstants.ParseNullEmptyString(objMeterDetails.get("TotalMeterReading2").toString()));
            }

        } else
            rlMeter2.setVisibility(View.GONE);

        // Editability comes from the assigned order at serviceOrderIndex. When its
        // ServiceOrderStatus equals the Open status name in any case, every meter input and toggle
        // is disabled, the fields lose their compound drawables and btnUpdate is hidden.
        Map<Object, Object> so = SessionHelper.AssginedOrders.get(serviceOrderIndex);
        if (so.containsKey("ServiceOrderStatus") && so.get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
            txtM1CMeterReadingValue.setEnabled(false);
            txtM1CMeterReadingValue.setCompoundDrawables(null, null, null, null);
            rbM1MeterReplaced.setEnabled(false);
            txtM1LMeterReadingValue.setEnabled(false);
            txtM1LMeterReadingValue.setCompoundDrawables(null, null, null, null);

            txtM2CMeterReadingValue.setEnabled(false);
            txtM2CMeterReadingValue.setCompoundDrawables(null, null, null, null);
            rbM2MeterReplaced.setEnabled(false);
            txtM2LMeterReadingValue.setEnabled(false);
            txtM2LMeterReadingValue.setCompoundDrawables(null, null, null, null);
            btnUpdate.setVisibility(View.GONE);
        }

    }

    private void MeterReplacedClicked(View buttonView, EditText txtLastMeterReading, EditText txtCurrentMeterReading) {

        // The tag is compared as a string with the drawable id, which is how InitializeControls
        // and this method store it.
        if (buttonView.getTag().toString().equals(String.valueOf(R.drawable.uncheck))) {
            buttonView.setBackground(getResources().getDrawable(R.drawable.checked));
            buttonView.setTag(R.drawable.checked);
            txtLastMeterReading.setEnabled(true);
            txtCurrentMeterReading.setEnabled(false);
            // Checking copies the current reading into the last-reading field, enables that field
            // for editing and locks the current one. For example, a current reading of 980.00
            // becomes the editable last reading.
            txtLastMeterReading.setText(txtCurrentMeterReading.getText());
        } else {
            buttonView.setBackground(getResources().getDrawable(R.drawable.uncheck));
            buttonView.setTag(R.drawable.uncheck);
            // Unchecking clears the last reading and returns editing to the current reading. The
            // value copied earlier is not restored anywhere.
            txtLastMeterReading.setText("");
            txtLastMeterReading.setEnabled(false);
            txtCurrentMeterReading.setEnabled(true);
        }

    }

    private void UpdateMeterReading() {

        // Without an earlier successful load, the update is built from an empty map with only the
        // keys set below.
        if (meterReadings == null)
            meterReadings = new HashMap<Object, Object>();

        // Skipped when the header text compares equal to the empty string. An empty reading field
        // is sent as "0.00".
        if (!txtM1Header.getText().equals("")) {
            String reading = txtM1CMeterReadingValue.getText().toString().equals("") ? "0.00" : txtM1CMeterReadingValue.getText().toString();
            meterReadings.put("CurrentMeterReading1", reading);
        }

        // When meter 1 is marked replaced, IsReplace1 is "1", the typed last reading is sent, and
        // the current reading is overwritten with "0.00". For example, last 980 gives IsReplace1
        // 1, MLastReading1 980, CurrentMeterReading1 0.00. Otherwise IsReplace1 is "0" and
        // MLastReading1 is "0.00".
        if (rbM1MeterReplaced.getTag().toString().equals(String.valueOf(R.drawable.checked))) {
            meterReadings.put("IsReplace1", "1");
            String LReading = txtM1LMeterReadingValue.getText().toString().equals("") ? "0.00" : txtM1LMeterReadingValue.getText().toString();
            meterReadings.put("MLastReading1", LReading);
            meterReadings.put("CurrentMeterReading1", "0.00");
        } else {
            meterReadings.put("IsReplace1", "0");
            meterReadings.put("MLastReading1", "0.00");
        }

        // Meter 2 uses the same rules and keys ending in 2. Its texts are not rewritten before
        // sending as meter 1's are.
        if (!txtM2Header.getText().equals("")) {
            String reading = txtM2CMeterReadingValue.getText().toString().equals("") ? "0.00" : txtM2CMeterReadingValue.getText().toString();
            meterReadings.put("CurrentMeterReading2", reading);
        }

        if (rbM2MeterReplaced.getTag().toString().equals(String.valueOf(R.drawable.checked))) {
            meterReadings.put("IsReplace2", "1");
            String LReading = txtM2LMeterReadingValue.getText().toString().equals("") ? "0.00" : txtM2LMeterReadingValue.getText().toString();
            meterReadings.put("MLastReading2", LReading);
            meterReadings.put("CurrentMeterReading2", "0.00");
        } else {
            meterReadings.put("IsReplace2", "0");
            meterReadings.put("MLastReading2", "0.00");
        }

        // A new business object per update, so ErrorText in onPostExecute comes only from this
        // request.
        final EquipmentBO objEquipmentBO = new EquipmentBO();
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                EquipmentDetails.this.show();
            }

            @Override
            protected String doInBackground(Void... params) {

                // The whole map is sent, including any keys that came from the earlier load.
                return objEquipmentBO.UpdateMeterReading(meterReadings);
            }

            @Override
            protected void onPostExecute(String s) {

                // There are three outcomes. A non-blank ErrorText shows an error alert. A
                // non-blank reply without "success", in any case, is shown as information.
                // Anything else, including a null or blank reply, reloads the readings 100 ms
                // later.
                if (objEquipmentBO.ErrorText != null && !objEquipmentBO.ErrorText.trim().equals("")) {
                    UIHelper.showErrorAlert(EquipmentDetails.this, AppConstants.convertBDEMessage(EquipmentDetails.this,objEquipmentBO.ErrorText), null);
                } else if (s != null && !s.trim().equals("") && !s.toLowerCase().contains("success")) {
                    UIHelper.showInformationAlert(EquipmentDetails.this, s, null);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadMeterReading();
                        }
                    }, 100);
                }
                // Runs on every path, so the progress shown in onPreExecute always ends here,
                // before any posted reload begins.
                EquipmentDetails.this.hide();
            }
        }.execute();
    }

    public void SyncOfflineTransactions(final ICallBackHelper callback) {
        // The dialog is created on the calling thread and shown in onPreExecute, so it appears
        // before the upload starts.
        final Dialog dialog = UIHelper.showSyncDialog(EquipmentDetails.this, getResources().getString(R.string.uploadingdata));

        // Transactions go through this instance, while segment texts use a static SynchronizeBO
        // method.
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    // Segment texts are uploaded before transactions. Only the transaction result
                    // decides success and whether the callback runs. The dialog is dismissed in
                    // every case.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean isSuccess) {
                    // The callback, which may be null as NetworkStatusChanged passes it, runs only
                    // when the transaction upload reports success.
                    if (isSuccess) {
                        if (callback != null) {
                            callback.callBack(null);
                        }
                    }
                    dialog.dismiss();
                }
            }.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void CheckAccessRights() {

        // Each feature's rights map is looked up by name. A null map leaves that feature as laid
        // out. Boolean.valueOf treats any text other than true, in any case, as false, so a View
        // of "1" hides the tab.
        Map<Object, Object> accessRights = AppConstants.GetAccessRightsDetails("meterreading");
        if (accessRights != null && !Boolean.valueOf(accessRights.get("View").toString())) {
            btnMeterReading.setVisibility(View.GONE);
            llMeterReading.setVisibility(View.GONE);
        }

        // Meter editing is locked when the Edit right is false, or when the session is not a
        // mobile view, even with no rights entry. The update button is then disabled and faded.
        if ((accessRights != null && !Boolean.valueOf(accessRights.get("Edit").toString())) || !SessionHelper.IsMobileView()) {
            btnUpdate.setEnabled(false);
            btnUpdate.setAlpha(0.5f);
            txtM1CMeterReadingValue.setEnabled(false);
            txtM1LMeterReadingValue.setEnabled(false);
            txtM2CMeterReadingValue.setEnabled(false);
            txtM2LMeterReadingValue.setEnabled(false);
            rbM1MeterReplaced.setEnabled(false);
            rbM2MeterReplaced.setEnabled(false);
        }

        // The same variable is reused for warranty and then service history, and both check only
        // their View right.
        accessRights = AppConstants.GetAccessRightsDetails("warranty");
        if (accessRights != null && !Boolean.valueOf(accessRights.get("View").toString())) {
            btnWarranty.setVisibility(View.GONE);
            llWarranty.setVisibility(View.GONE);
        }

        accessRights = AppConstants.GetAccessRightsDetails("servicehistory");
        if (accessRights != null && !Boolean.valueOf(accessRights.get("View").toString())) {
            btnServiceHistory.setVisibility(View.GONE);
            llServiceHistory.setVisibility(View.GONE);
        }
    }
}
