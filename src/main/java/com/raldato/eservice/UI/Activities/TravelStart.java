/*
 * Lets a user pick a travel start and end on a map, shows the route with its distance and
 * duration, and starts travel time for a service order. onCreate settles the order and requests
 * the map; onMapReady takes the last known location as the start and resolves the end from the
 * worksite or equipment address, and getRoute then draws the route and fetches distance and time,
 * which enables Begin Travel. Begin Travel may clock in and ends any running segment before
 * StartTravel snapshots the map and records the start online or locally. A follow-up chain then
 * picks a notification target for GeofenceDetectService.
 */
package com.raldato.eservice.UI.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.EquipmentBO;
import com.raldato.eservice.BusinessObjects.GoogleMapAPIs;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.TravelBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.AutoSuggestAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.ExtendedAutoCompleteTextView;
import com.raldato.eservice.UI.Custom.drawrouteonmap.DrawMarker;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.CustomTypefaceSpan;
import com.raldato.eservice.UI.Helper.DestinationSMSPreference;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.Services.location_alert.GeofenceDetectService;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.raldato.eservice.weatherInfo.WeatherInfoFragment;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own map callback: onCreate passes this instance to getMapAsync, and onMapReady is
 * where the start and destination lookups begin. Most steps below pass their results through
 * fields rather than return values, so the order in which callbacks fill those fields matters.
 */
public class TravelStart extends BaseActivity implements
        OnMapReadyCallback {

    /**
     * Views looked up once in InitializeControls; txtDistance and txtDuration only receive styled
     * text from DisplayDistanceAndTime after a distance lookup returns data.
     */
    TextView txtServiceOrder, txtTitle, txtDistance, txtDuration;
    Button btnGetRoute, btnBeginTravel, btnEquipmentLocation,
            btnWorksiteAddress;
    String SONo, SOSNo;
    /**
     * llDistanceAndTime becomes visible only when a distance lookup returns data, and is hidden
     * again when the route is cleared or the lookup fails. llDestinationOptions, holding the
     * worksite and equipment choices, is shown only when BindData finds an order with an "Action"
     * key.
     */
    LinearLayout llDistanceAndTime, llDestinationOptions;
    /**
     * Null until onMapReady assigns it, and null again after onDestroy; getDistanceAndTime and
     * drawPolyLine check for null because their results arrive on background-task callbacks that
     * can outlive the screen.
     */
    private GoogleMap mMap;

    /**
     * Both fields share one AutoSuggestAdapter, so the clicked position from either field indexes
     * the same list returned by GetItems.
     */
    ExtendedAutoCompleteTextView txtSource, txtDestination;
    ImageView btnClose;
    AutoSuggestAdapter autoSuggestPlacesAdapter;
    /**
     * Start point of the route. Filled from the last known device location or from a place chosen
     * in txtSource, and set back to null when the field is edited by hand. getRoute, StartTravel
     * and the Get Route enable checks all read it.
     */
    Location sourceLocation;
    /**
     * End point of the route, filled by geocoding the worksite or equipment address, from
     * equipment coordinates, or from a chosen place. StartTravel reads its coordinates, and
     * startGeofenceService falls back to it when smsDestinationLocation is null.
     */
    Location destinationLocation;
    /**
     * Found in InitializeControls through the platform fragment manager, not the support manager
     * used for the weather dialog.
     */
    MapFragment mapFragment;
    /**
     * Created in onCreate and used only by getSourceLocation to ask for the last known location.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Estimated travel time in hours, parsed from the "durationinhours" entry of a distance lookup
     * and handed to CreateTravelInfo when travel starts.
     */
    Double estduration;

    /**
     * The three typefaces are fetched from PreLoadFontsHelper when the activity object is
     * constructed, before onCreate runs; ApplyStyles and the spans in DisplayDistanceAndTime use
     * them.
     */
    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance()
            .typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance()
            .typeFace_Having_FontName(
                    AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Typeface tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance()
            .typeFace_Having_FontName(
                    AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);

    /**
     * Estimated distance: the "distanceinmiles" lookup value passed through
     * AppConstants.getDistanceValue. The number shown in txtDistance and the one later stored in
     * the travel info come from this single value.
     */
    Double estmiles;

    /**
     * serviceOrder is the order travel is started for and is read throughout; mapImage holds the
     * map-snapshot record built in StartTravel; lastactivityperformed keeps the ended task map of
     * an ordinary segment, neither lunch nor travel, so StartTravel can hand it back as the
     * activity result.
     */
    Map<Object, Object> serviceOrder = null, mapImage = null,
            lastactivityperformed = null;
    /**
     * Stays -1 unless the "serviceorderindex" extra is present, in which case it is the position
     * in SessionHelper.AssginedOrders that serviceOrder was taken from.
     */
    int serviceOrderIndex = -1;
    /**
     * Guards for the text watchers. A text change clears the matching Location unless the flag is
     * true, and any change that starts from non-empty text first sets the flag back to false. So
     * only text written into an empty field after the flag was set keeps the location: the
     * worksite path, for example, empties txtDestination, later sets destinationSelected, then
     * writes the geocoded address, and destinationLocation survives.
     */
    boolean sourceSelected = false, destinationSelected = false;
    /**
     * True only when the order arrived in the "TravelSO" extra; after a successful start it makes
     * StartTravel open AssignedOrders instead of simply finishing, and it is cleared there.
     */
    boolean gotoStartedTask = false;

    /**
     * The order's "Action" value captured in BindData before travel starts; StartTravel compares
     * it with Unactioned to decide whether to call UpdateBellIcon.
     */
    String oldAction = "";

    // Google maps
    LatLng origin = null;
    /**
     * LatLng copies of the two Location fields, rebuilt in getRoute. destination is also read by
     * the weather button and, in the geofence chain, is the point all candidate distances are
     * measured from.
     */
    LatLng destination = null;
    /**
     * Set by drawRoute; when a later distance lookup fails, Get Route is disabled only if this is
     * false as well.
     */
    boolean isRouteFound = false;

    /**
     * Result of the notification-distance check in the four-argument getDistanceAndTime: true when
     * the candidate geofence point is within the NotificationMiles setting of the route's end. It
     * also decides whether an "ea" pass moves on to the worksite, and is saved as "Flag" for the
     * service.
     */
    boolean sendSMSFlag = false;
    /**
     * Geofence target, kept apart from destinationLocation so the route on screen is not changed
     * by the chain. Reset at the start of each one-argument getDestinationLocation pass.
     */
    Location smsDestinationLocation;
    /**
     * Last equipment record fetched by getEquipmentAddress; written on the background thread and
     * read after its callback. Its "Latitude", "Longitude" and "Address" entries are read as
     * strings.
     */
    Map<Object, Object> equipmentLocation = null;
    /**
     * Read from SessionHelper.TravelSetup in onMapReady; true makes the first destination the
     * equipment location instead of the worksite address.
     */
    boolean isDefaultEquipmentAddress = false;

    /**
     * Weather button. Its alpha doubles as its state: EnableDisableBeginTravelButton sets 1.0 when
     * enabled and 0.1 when not, and the click handler compares against exactly those values.
     */
    private ImageView weatherInfo;

    /**
     * Check marks for the two destination options. The selection itself lives as the string "true"
     * or "false" in each button's tag, set by setAddressOption and read with Boolean.valueOf in
     * the click handlers.
     */
    Drawable checkedimg;
    Drawable uncheckedimg;

    @Override
    protected boolean useToolbar() {
        return false;
    }

    /**
     * super.onDestroy runs first. The map, the map fragment and the location client references
     * are then dropped. The map library takes no null callback, and has no call that removes one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clear GoogleMap
        if (mMap != null) {
            mMap.clear();
            mMap = null;
        }

        if (mapFragment != null) {
            mapFragment = null;
        }

        if (mFusedLocationClient != null) {
            mFusedLocationClient = null;
        }
        // Only a request to the runtime, which may or may not run a collection at this point.
        Runtime.getRuntime().gc();
    }
    /**
     * Setup order matters here: InitializeControls must run before any view or mapFragment is
     * touched, and serviceOrder must be settled before BindData reads it. The listeners registered
     * afterwards act only later, on user input or once the map callback has filled the location
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_start);
        InitializeControls();
        ApplyStyles();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        checkedimg=getResources().getDrawable(R.drawable.checked);
        uncheckedimg=getResources().getDrawable(R.drawable.uncheck);
        // The worksite option starts ticked, matching the destination onMapReady picks unless
        // IsDefaultEquipmentAddress is set; setAddressOption later writes opposite values into the
        // two tags.
        btnWorksiteAddress.setTag("true");
        btnWorksiteAddress.setCompoundDrawablesWithIntrinsicBounds( checkedimg, null, null, null);
        btnEquipmentLocation.setTag("false");
        btnEquipmentLocation.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);

        // Both start disabled: Get Route is enabled only once both Location fields are known, and
        // Begin Travel only after a distance lookup returns data.
        EnableDisableGetRouteButton(false);
        EnableDisableBeginTravelButton(false);

        // The extra is a numeric string parsed with Integer.valueOf; "2", for example, picks the
        // third entry of SessionHelper.AssginedOrders as the order.
        if (getIntent().getStringExtra("serviceorderindex") != null) {
            serviceOrderIndex = Integer.valueOf(getIntent().getStringExtra(
                    "serviceorderindex"));
            serviceOrder = SessionHelper.AssginedOrders.get(serviceOrderIndex); // current service order
        } else if (getIntent().getExtras() != null
                && getIntent().getExtras().get("TravelSO") != null) {
            // The "TravelSO" extra is a list of order maps and only its first entry is used.
            serviceOrder = ((ArrayList<Map<Object, Object>>) getIntent()
                    .getExtras().get("TravelSO")).get(0);
            gotoStartedTask = true;
        } else {
            // No order was passed, so a travel order is built for the monthly work-order segment.
            // GetMonthlyWorkOrderSegment returns two numbers joined by a pipe; the pipe is escaped
            // because split takes a regular expression, where a bare pipe is an empty alternative
            // that splits between every character. A value of the form "X|Y" gives "X" and "Y".
            // These locals shadow the fields of the same names.
            try {
                // Create a static travel service order
                String SONo = SessionHelper.GetMonthlyWorkOrderSegment(
                        "hours",
                        SessionHelper.getCredentials().getCompany(),
                        SessionHelper.getCredentials().getServiceCenterKey())
                        .split("\\|")[0];
                String SOSNo = SessionHelper.GetMonthlyWorkOrderSegment(
                        "hours",
                        SessionHelper.getCredentials().getCompany(),
                        SessionHelper.getCredentials().getServiceCenterKey())
                        .split("\\|")[1];
                serviceOrder = AppConstants.CreateTravelServiceOrder(
                        SessionHelper.getCredentials().getCompany(),
                        SessionHelper.getCredentials().getServiceCenterKey(),
                        SONo, SOSNo, AppConstants.DefaultDateString,
                        AppConstants.DefaultDateString, "");
            } catch (Exception e) {
                // On failure serviceOrder stays null, and BindData then hides the order line and
                // the destination options and keeps both buttons disabled.
                e.printStackTrace();
            }
        }
        //Load map
        mapFragment.getMapAsync(this);
        // Bind data
        BindData();
        // Auto complete adapter
        autoSuggestPlacesAdapter = new AutoSuggestAdapter(TravelStart.this,
                AppConstants.AutoSuggestTypes.PLACES.toString());
        // One place-suggestion adapter backs both fields; its items are maps whose "id" is the
        // place id and whose "description" is the text put into the field.
        txtSource.setAdapter(autoSuggestPlacesAdapter);
        txtDestination.setAdapter(autoSuggestPlacesAdapter);

        // close activity
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //autocomplete suggestion onselected from source
        txtSource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                try {
                    // The flag only survives the setText below if the field is empty at that
                    // moment; otherwise the watcher clears sourceLocation and disables Get Route,
                    // and GetLocationFromPlace sets the location and re-checks the button when the
                    // place lookup returns.
                    sourceSelected = true;
                    // The clicked position indexes the adapter's current items, which are maps
                    // with "id" and "description" entries.
                    String placeid = ((Map) autoSuggestPlacesAdapter.GetItems()
                            .get(position)).get("id").toString();
                    txtSource.setText(((Map) autoSuggestPlacesAdapter.GetItems()
                            .get(position)).get("description").toString());
                    EETLog.trace(
                            TravelStart.this, LogConstants.traceDetails(
                                    Thread.currentThread().getStackTrace(),
                                    "GetLocationFromPlace API call started",
                                    LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()),
                            AppConstants.LE);
                    // The literal "s" makes GetLocationFromPlace write sourceLocation; the lookup
                    // runs in the background and afterwards decides whether Get Route can be
                    // enabled.
                    GetLocationFromPlace("s", placeid);

                    /***** Hide keyboard ********/
                    // for auto complete adapter close keyboard after selection
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the keyboard for this field's window once a suggestion has been taken.
                    inputManager.hideSoftInputFromWindow(txtSource.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    EETLog.error(TravelStart.this,
                            LogConstants.logDetails(
                                    e, LogConstants.LOG_LEVEL.ERROR.toString(),
                                    LogConstants.LOG_SEVERITY.HIGH.toString()),
                            AppConstants.LE);
                }
            }

        });

        //autocomplete suggestion onselected from destination
        txtDestination
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView,
                                            View view, int position, long id) {
                        try{
                            // Same steps as for the start field; the literal "d" below makes
                            // GetLocationFromPlace fill destinationLocation instead.
                            destinationSelected = true;
                            String placeid = ((Map) autoSuggestPlacesAdapter.GetItems()
                                    .get(position)).get("id").toString();
                            txtDestination.setText(((Map) autoSuggestPlacesAdapter.GetItems()
                                    .get(position)).get("description").toString());

                            EETLog.trace(
                                    TravelStart.this, LogConstants.traceDetails(
                                            Thread.currentThread().getStackTrace(),
                                            "GetLocationFromPlace API call started",
                                            LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                            LogConstants.LOG_SEVERITY.NORMAL.toString()),
                                    AppConstants.LE);
                            GetLocationFromPlace("d", placeid);

                            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(
                                    txtDestination.getWindowToken(), 0);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            EETLog.error(TravelStart.this,
                                    LogConstants.logDetails(
                                            e, LogConstants.LOG_LEVEL.ERROR.toString(),
                                            LogConstants.LOG_SEVERITY.HIGH.toString()),
                                    AppConstants.LE);
                        }
                    }
                });

        //Ontext changed from source
        txtSource.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {

                // A hand edit invalidates the chosen start point, so the location is dropped and
                // Get Route disabled, which through EnableDisableGetRouteButton also disables
                // Begin Travel and dims the weather icon.
                if (!sourceSelected) {
                    sourceLocation = null;
                    // Only when a route was ready is there anything on screen to undo: the
                    // distance panel is hidden and the map loses its route line and markers.
                    if (btnGetRoute.isEnabled()) {
                        llDistanceAndTime.setVisibility(View.GONE);
                        mMap.clear();
                    }
                    EnableDisableGetRouteButton(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
                // beforeTextChanged runs before onTextChanged for the same edit, so clearing the
                // flag here makes any change to non-empty text count as a hand edit.
                if (!txtSource.getText().toString().trim().equals("")) {
                    sourceSelected = false;
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        //ontext changed from destination
        txtDestination.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {

                // Same as the source watcher, plus both destination options are unticked because
                // the typed text no longer matches either; an unticked option can then be tapped
                // again, since each click handler returns early only when its own tag is "true".
                if (!destinationSelected) {
                    destinationLocation = null;
                    if (btnGetRoute.isEnabled()) {
                        llDistanceAndTime.setVisibility(View.GONE);
                        mMap.clear();
                    }
                    EnableDisableGetRouteButton(false);
                    btnEquipmentLocation.setTag("false");
                    btnEquipmentLocation.setCompoundDrawablesWithIntrinsicBounds( uncheckedimg, null, null, null);
                    btnWorksiteAddress.setTag("false");
                    btnWorksiteAddress.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
                if (!txtDestination.getText().toString().trim().equals("")) {
                    destinationSelected = false;
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        //btnGetRoute
        btnGetRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EETLog.trace(TravelStart.this, LogConstants.traceDetails(
                        Thread.currentThread().getStackTrace(),
                        "TravelStart getRoute button clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()),
                        AppConstants.LE);
                // The route and distance lookups need the network; offline, both buttons are
                // disabled instead, so a route has to be fetched again once connected.
                if (haveNetworkConnection()){
                    getRoute();
                }else{
                    EnableDisableGetRouteButton(false);
                    EnableDisableBeginTravelButton(false);
                    Toast.makeText(TravelStart.this, getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                }
            }
        });

        //btnBeginTravel
        btnBeginTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EETLog.trace(TravelStart.this, LogConstants.traceDetails(
                        Thread.currentThread().getStackTrace(),
                        "TravelSart BeginTravel button clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()),
                        AppConstants.LE);
                // Disabled at once to block a second tap while travel starts. Each way that ends
                // without starting travel enables it again.
                btnBeginTravel.setEnabled(false);
                // Three paths follow: auto clock-in first when the AutoClockIn setting is true and
                // the user is not clocked in; otherwise a refusal if not clocked in; otherwise
                // straight on. The two paths that go on end any running segment before
                // StartTravel, and start it only when that succeeded.
                if (haveNetworkConnection()) {
                    // The setting is stored as text; Boolean.valueOf gives true only for "true" in
                    // any letter case, so any other text counts as off.
                    if (Boolean.valueOf(SessionHelper.currentSettings.Settings
                            .get("AutoClockIn").toString())
                            && !SessionHelper.isClockedIn) // auto clockin enabled and not clocked in
                    {
                        //AutoClockIn
                        SessionHelper.startStopTime = AppConstants
                                .GetCurrentUTCTime();
                        AutoClockIn(new ICallBackHelper() {
                            @Override
                            public void callBack(Object objReturn) {
                                // Clocked in: Begin Travel stays disabled while travel starts.
                                btnBeginTravel.setEnabled(false);
                                // The segment check and the start are posted to this thread's
                                // looper 100 ms later, after the clock-in callback has returned.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // check for any segment is
                                        // started or not
                                        if (SessionHelper.isAnyTaskStarted()) {
                                            // stop if any previous
                                            // segment started
                                            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                            //EndStartedSegmentTask
                                            EndStartedSegmentTask(new ICallBackHelper() {
                                                @Override
                                                public void callBack(
                                                        Object objReturn) {
                                                    // EndStartedSegmentTask reports true once the
                                                    // segment has ended and false when it was refused or
                                                    // failed; only true goes on to StartTravel.
                                                    if (objReturn != null) {
                                                        if ((boolean) objReturn) {
                                                            new Handler()
                                                                    .postDelayed(
                                                                            new Runnable() {

                                                                                @Override
                                                                                public void run() {
                                                                                    StartTravel();
                                                                                }
                                                                            }, 100);
                                                        } else {
                                                            btnBeginTravel.setEnabled(true);
                                                        }
                                                    }
                                                }
                                            });
                                        } else {
                                            // Start
                                            // directly
                                            // if no
                                            // segment
                                            // started
                                            new Handler().postDelayed(
                                                    new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            StartTravel();
                                                        }
                                                    }, 100);
                                        }
                                    }
                                }, 100);

                            }
                        });
                        // A failed clock-in calls nothing back, so Begin Travel is usable again.
                        // Its progress dialog blocks taps while it runs.
                        btnBeginTravel.setEnabled(true);
                    }
                    //if auto clock-in not enabled
                    else {
                        // Without auto clock-in, travel can only start for a clocked-in user;
                        // otherwise an alert explains it and nothing further happens.
                        if (!SessionHelper.isClockedIn) {
                            // show alert if not clocked in
                            UIHelper.showAlertDialog(TravelStart.this,
                                    getResources().getString(
                                            R.string.clockin),
                                    getResources()
                                            .getString(
                                                    R.string.segmentstartclockinmsg),
                                    getResources().getString(R.string.ok),
                                    null);
                            return;
                        } else {
                            // check for any segment started or not
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Same sequence as after auto clock-in: end the running
                                    // segment first, and start travel only if that reported
                                    // success.
                                    if (SessionHelper.isAnyTaskStarted()) // stop if any
                                    // previous
                                    // segment started
                                    {
                                        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                        //EndStartedSegmentTask
                                        EndStartedSegmentTask(new ICallBackHelper() {

                                            @Override
                                            public void callBack(Object objReturn) {
                                                if (objReturn != null) {
                                                    if ((boolean) objReturn) {
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //StartTravel
                                                                StartTravel();
                                                            }
                                                        }, 100);
                                                    } else {
                                                        btnBeginTravel.setEnabled(true);
                                                    }

                                                }
                                            }
                                        });
                                    } else {
                                        // Start directly if no segment started
                                        SessionHelper.startStopTime = AppConstants
                                                .GetCurrentUTCTime();
                                        new Handler()
                                                .postDelayed(
                                                        new Runnable() {

                                                            @Override
                                                            public void run() {
                                                                StartTravel();
                                                            }
                                                        }, 100);
                                    }

                                }
                            }, 100);

                        }

                    }
                } else {
                    // The enable here is overridden by the next two calls, which disable and dim
                    // both buttons; offline, Begin Travel stays unusable until a new route has
                    // been fetched.
                    btnBeginTravel.setEnabled(true);
                    EnableDisableGetRouteButton(false);
                    EnableDisableBeginTravelButton(false);
                    Toast.makeText(TravelStart.this,
                            getResources().getString(R.string.nonetwork),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        //btnWorksiteAddress
        btnWorksiteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EETLog.trace(TravelStart.this, LogConstants.traceDetails(
                        Thread.currentThread().getStackTrace(),
                        "TravelStart Worksite Address Clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()),
                        AppConstants.LE);
                if (haveNetworkConnection()) {
                    // A tag of "true" means the worksite is already the chosen destination, so a
                    // second tap does nothing.
                    if(Boolean.valueOf(btnWorksiteAddress.getTag().toString())){
                        return;
                    }
                    // Emptying the field first means the geocoded address is later written into an
                    // empty field, which lets destinationSelected keep the new location; it also
                    // makes the watcher untick both options until setAddressOption below ticks one
                    // again.
                    txtDestination.setText("");
                    destinationLocation = null;
                    destinationSelected = false;
                    // Removes the old route line and markers at once, before the new destination
                    // is known.
                    mMap.clear();
                    // getDestinationForWorksiteAddress
                    getDestinationLocation("wa", new ICallBackHelper() {
                        @Override
                        public void callBack(Object objReturn) {
                            // getDestinationLocation calls back after geocoding whether or not a
                            // match was found; getRoute then sees a null destination on a miss and
                            // disables Get Route.
                            getRoute();
                        }
                    }, false);
                    // Ticks the worksite option immediately; the geocoding started above is still
                    // running at this point.
                    setAddressOption(false);
                }
                else{
                    EnableDisableGetRouteButton(false);
                    EnableDisableBeginTravelButton(false);
                    Toast.makeText(TravelStart.this,getResources().getString(R.string.nonetwork),Toast.LENGTH_SHORT).show();
                }
            }
        });

        //btnEquipmentLocation
        btnEquipmentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EETLog.trace(TravelStart.this, LogConstants.traceDetails(
                        Thread.currentThread().getStackTrace(),
                        "TravelStart EquipmentLocation Clicked",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()),
                        AppConstants.LE);
                if (haveNetworkConnection()) {
                    // As for the worksite button, a tap on the option that is already chosen is
                    // ignored.
                    if(Boolean.valueOf(btnEquipmentLocation.getTag().toString())){
                        return;
                    }
                    txtDestination.setText("");
                    destinationLocation = null;
                    destinationSelected = false;
                    mMap.clear();
                    // get equipment address
                    if (serviceOrder.containsKey("UnitNo") && !TextUtils.isEmpty(serviceOrder.get("UnitNo").toString().trim())) {
                        //get EquipmentAddress
                        getEquipmentAddress(serviceOrder.get("UnitNo").toString().trim(),new ICallBackHelper() {
                            @Override
                            public void callBack(Object objReturn) {
                                // getEquipmentAddress calls back after an error as well, with
                                // equipmentLocation holding whatever the call returned;
                                // getDestinationLocation then chooses between coordinates, an
                                // address to geocode, or an alert.
                                getDestinationLocation("ea", new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object objReturn) {
                                        getRoute();
                                    }
                                }, true);
                            }
                        });
                    } else {
                        // Without a unit number the "ea" lookup fails its unit check, so it only
                        // shows the unit-not-found alert and ticks the equipment option.
                        getDestinationLocation("ea", new ICallBackHelper() {
                            @Override
                            public void callBack(Object objReturn) {
                                getRoute();
                            }
                        }, true);
                    }
                    // Ticks the equipment option at once; getDestinationLocation sets the same
                    // option again when it finishes its checks.
                    setAddressOption(true);
                }
                else{
                    EnableDisableGetRouteButton(false);
                    EnableDisableBeginTravelButton(false);
                    Toast.makeText(TravelStart.this,getResources().getString(R.string.nonetwork),Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Weather info
        weatherInfo = (ImageView) findViewById(R.id.getWeatherInfo);
        weatherInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if(haveNetworkConnection()){
                        // The dialog opens only when the icon's alpha is exactly 1, which
                        // EnableDisableBeginTravelButton sets after a successful distance lookup.
                        // The outer test also turns away a dimmed icon paired with a missing
                        // destination or one at 0,0.
                        if (
                                (destination != null || weatherInfo.getAlpha() != 0.1f) &&
                                        (destination.latitude != 0 || destination.longitude != 0 ||
                                                weatherInfo.getAlpha() != 0.1f)
                        ) {
                            if (weatherInfo.getAlpha() == 1f) {
                                WeatherInfoFragment weatherInfoFragment = new WeatherInfoFragment();
                                final Bundle bundle = new Bundle();

                                // Coordinates travel as strings under "lat" and "long"; a latitude
                                // of 40.5 becomes "40.5".
                                bundle.putString("lat", String.valueOf(destination.latitude));
                                bundle.putString("long", String.valueOf(destination.longitude));
                                weatherInfoFragment.setArguments(bundle);
                                weatherInfoFragment.show(getSupportFragmentManager().beginTransaction(), "");
                            }

                        }
                    }
                    else{
                        EnableDisableGetRouteButton(false);
                        EnableDisableBeginTravelButton(false);
                        Toast.makeText(TravelStart.this,getResources().getString(R.string.nonetwork),Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    EETLog.error(TravelStart.this,
                            LogConstants.logDetails(
                                    e, LogConstants.LOG_LEVEL.ERROR.toString(),
                                    LogConstants.LOG_SEVERITY.HIGH.toString()),
                            AppConstants.LE);
                }
            }
        });

    }
    // Get equipment location
    public void getEquipmentAddress(final String unitno, final ICallBackHelper callBackHelper) {
        try {
            EETLog.trace(
                    TravelStart.this, LogConstants.traceDetails(
                            Thread.currentThread().getStackTrace(),
                            "getEquipmentAddress API call started",
                            LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()),
                    AppConstants.LE);
            // Created outside the task so onPostExecute can read the ErrorText that
            // GetEquipmentLocation leaves on it.
            final EquipmentBO objEquipmentBO = new EquipmentBO();
            new AsyncTask<Void, Void, Map<Object, Object>>() {

                @Override
                protected void onPreExecute() {
                    TravelStart.this.show();
                }

                @Override
                protected Map<Object, Object> doInBackground(Void... arg0) {
                    if (haveNetworkConnection()) {
                        EETLog.info(
                                TravelStart.this, LogConstants
                                        .traceDetails(
                                                Thread.currentThread()
                                                        .getStackTrace(),
                                                "GetEquipmentLocation API Parameters : \n unitNo : "
                                                        + unitno,
                                                LogConstants.TRACE_LEVEL.API_TRACE
                                                        .toString(),
                                                LogConstants.LOG_SEVERITY.NORMAL
                                                        .toString()),
                                AppConstants.LE);

                        equipmentLocation = objEquipmentBO
                                .GetEquipmentLocation(
                                        unitno,
                                        SessionHelper.getCredentials()
                                                .getEmployeeNo());
                    } else {
                        equipmentLocation = CDHelper
                                .GetEquipmentAddress(unitno);
                    }
                    return equipmentLocation;
                }

                @Override
                protected void onPostExecute(
                        final Map<Object, Object> objEquipment) {
                    TravelStart.this.hide();
                    if (callBackHelper != null) {
                        callBackHelper.callBack(null);
                    }
                    // A non-empty ErrorText is only logged; no alert is shown here, and
                    // equipmentLocation keeps whatever the call returned.
                    if (objEquipmentBO.ErrorText != null
                            && !objEquipmentBO.ErrorText.equals("")) {
                        EETLog.error(
                                TravelStart.this,
                                LogConstants
                                        .traceDetails(
                                                Thread.currentThread()
                                                        .getStackTrace(),
                                                objEquipmentBO.ErrorText,
                                                LogConstants.TRACE_LEVEL.API_TRACE
                                                        .toString(),
                                                LogConstants.LOG_SEVERITY.NORMAL
                                                        .toString()),
                                AppConstants.LE);
                    } else {
                        EETLog.trace(
                                TravelStart.this,
                                LogConstants
                                        .traceDetails(
                                                Thread.currentThread()
                                                        .getStackTrace(),
                                                "GetEquipmentLocation API call Success",
                                                LogConstants.TRACE_LEVEL.API_TRACE
                                                        .toString(),
                                                LogConstants.LOG_SEVERITY.NORMAL
                                                        .toString()),
                                AppConstants.LE);
                    }

                }
            }.execute();
        } catch (Exception e) {
            this.hide();
            e.printStackTrace();
            EETLog.error(TravelStart.this, LogConstants.logDetails(e,
                    LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
        }
    }

    /**
     * Runs once the map is ready and drives the initial setup. Traffic and the day or night map
     * style are applied in separate try blocks so a failure in either still lets the lookups run.
     * Then the default destination kind is read, the last known location becomes the start, and
     * the worksite or equipment destination is resolved, each step chained through callbacks that
     * end in getRoute.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        try {
            mMap.setTrafficEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(
                    TravelStart.this, LogConstants.logDetails(ex,
                            LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()),
                    AppConstants.LE);
        }

        try {
            AppConstants.setNightORNormalMode(this, mMap);
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(
                    TravelStart.this, LogConstants.logDetails(e,
                            LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()),
                    AppConstants.LE);
        }

        try {
            // IsDefaultEquipmentAddress must be present in a non-empty TravelSetup. The trimmed
            // value goes through parseBoolean, which is true only for "true" in any letter case; a
            // missing key, another value, or a value that throws while being read leaves the
            // worksite as default.
            if(SessionHelper.TravelSetup != null && SessionHelper.TravelSetup.size() > 0
                    && SessionHelper.TravelSetup.containsKey("IsDefaultEquipmentAddress")) {
                try {
                    isDefaultEquipmentAddress = Boolean.parseBoolean(SessionHelper.TravelSetup.get("IsDefaultEquipmentAddress").toString().trim());
                } catch (Exception e) {
                    isDefaultEquipmentAddress = false;
                    EETLog.error(TravelStart.this, LogConstants.logDetails(e,
                            LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()),AppConstants.LE);
                }
            }
            else{
                isDefaultEquipmentAddress = false;
            }
            // If neither location permission is granted, getSourceLocation shows an alert and
            // returns without calling back, so no destination lookup starts. A null last location
            // still calls back, with the start left unset.
            this.getSourceLocation(new ICallBackHelper() {
                @Override
                public void callBack(Object objReturn) {
                    // Default to equipment: the unit's record must be fetched before "ea" can use
                    // it. Without an order nothing is looked up; the destination-not-found alert
                    // is shown and the equipment option ticked.
                    if(isDefaultEquipmentAddress){
                        if(serviceOrder != null && serviceOrder.size() > 0)
                            getEquipmentAddress(serviceOrder.get("UnitNo").toString().trim(),new ICallBackHelper() {
                                @Override
                                public void callBack(Object objReturn) {
                                    getDestinationLocation("ea", new ICallBackHelper() {
                                        @Override
                                        public void callBack(Object objReturn) {
                                            getRoute();
                                        }
                                    }, isDefaultEquipmentAddress);
                                }
                            });
                        else{
                            UIHelper.showInformationAlert(TravelStart.this, getString(
                                    R.string.destaddrnotfound), null);
                            setAddressOption(isDefaultEquipmentAddress);
                        }
                    }
                    else{
                        // Default to worksite: isDefaultEquipmentAddress is false on this path, so
                        // the worksite option ends up ticked.
                        getDestinationLocation("wa", new ICallBackHelper() {
                            @Override
                            public void callBack(Object objReturn) {
                                getRoute();
                            }
                        }, isDefaultEquipmentAddress);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(TravelStart.this, LogConstants.logDetails(e,
                    LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
        }
    }

    /**
     * initialize controls
     */
    private void InitializeControls() {
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        // A platform MapFragment, so it is found through getFragmentManager rather than the
        // support fragment manager.
        mapFragment = (MapFragment) getFragmentManager().
                findFragmentById(R.id.travelmap);
        txtServiceOrder = (TextView) findViewById(R.id.txtServiceOrder);
        btnGetRoute = (Button) findViewById(R.id.btnGetRoute);
        btnBeginTravel = (Button) findViewById(R.id.btnBeginTravel);
        txtSource = (ExtendedAutoCompleteTextView) findViewById(R.id.txtSource);
        txtDestination = (ExtendedAutoCompleteTextView) findViewById(R.id.txtDestination);
        btnClose = (ImageView) findViewById(R.id.btnClose);
        llDistanceAndTime = (LinearLayout) findViewById(R.id.llDistanceAndTime);
        txtDistance = (TextView) findViewById(R.id.txtDistance);
        txtDuration = (TextView) findViewById(R.id.txtDuration);
        btnEquipmentLocation = (Button) findViewById(R.id.btnEquipmentLocation);
        btnWorksiteAddress = (Button) findViewById(R.id.btnWorksiteAddress);
        llDestinationOptions = (LinearLayout) findViewById(R.id.llDestinationOptions);
    }

    /**
     * set fonts
     */
    public void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnGetRoute.setTypeface(tf_HELVETICA_45_LIGHT);
        btnBeginTravel.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSource.setTypeface(tf_HELVETICA_45_LIGHT);
        txtDestination.setTypeface(tf_HELVETICA_45_LIGHT);
        txtDistance.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtDuration.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnEquipmentLocation.setTypeface(tf_HELVETICA_65_MEDIUM);
        btnWorksiteAddress.setTypeface(tf_HELVETICA_65_MEDIUM);
    }

    /**
     * Bind order data
     */
    private void BindData() {
        // Only an order carrying an "Action" key is shown with its numbers and the destination
        // choices. A null order, or one without that key, gets neither, and both buttons stay
        // disabled. The label reads "<order> - <segment>".
        if (serviceOrder != null && serviceOrder.containsKey("Action")) {
            txtServiceOrder.setVisibility(View.VISIBLE);
            txtServiceOrder.setText(serviceOrder.get("ServiceOrderNo")
                    .toString()
                    + " - "
                    + serviceOrder.get("ServiceOrderSegmentNo").toString());
            llDestinationOptions.setVisibility(View.VISIBLE);
            oldAction = serviceOrder.containsKey("Action") ? serviceOrder
                    .get("Action").toString() : "";
        }
        else {
            txtServiceOrder.setVisibility(View.GONE);
            llDestinationOptions.setVisibility(View.GONE);
            EnableDisableGetRouteButton(false);
            EnableDisableBeginTravelButton(false);
        }
    }

    /**
     * get the source location
     */
    private void getSourceLocation(final ICallBackHelper callBackHelper) {
        //get source location using fused location client
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Either fine or coarse location permission is enough; the alert only informs, and no
            // permission request is made here.
            UIHelper.showInformationAlert(this,
                    getString(
                            R.string.locationPermissionRequired),
                    null);
            return;
        }
        // getLastLocation returns the cached fix and may deliver null when there is none. The
        // listener is tied to this activity, so it is removed when the activity stops.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // The flag is set before the text is written, so as long as txtSource is
                        // still empty the watcher keeps sourceLocation.
                        if (location != null) {
                            // Logic to handle location object
                            sourceSelected = true;
                            sourceLocation = location;
                            // getAddressFromLocation geocodes synchronously and writes the
                            // resulting address into txtSource.
                            getAddressFromLocation(txtSource, sourceLocation);

                        }
                        // The callback runs whether or not a location was found.
                        if (callBackHelper != null) {
                            callBackHelper.callBack(null);
                        }
                    }
                });
    }

    /**
     * Get Destination location from given address
     */
    private void getDestinationLocation(String source, final ICallBackHelper callBackHelper, boolean boolAddressOption) {

        EETLog.trace(
                TravelStart.this, LogConstants.traceDetails(Thread
                        .currentThread().getStackTrace(),
                        "getDestinationLocation method called",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()),
                AppConstants.LE);
        // Resolves the route end for "wa" (worksite) or "ea" (equipment) and ticks the option
        // named by boolAddressOption. Three markers track the outcome: index set means an address
        // has to be geocoded, index1 means the order has a unit number, index2 means the equipment
        // record gave coordinates or an address. A null order makes the method do nothing.
        if (serviceOrder != null) {
            int index = 0, index1 = 0, index2 = 0;

            String address = "";
            if (source.equals("wa")) {
                if (serviceOrder.containsKey("DisplayWorksiteAddress")
                ) {
                    index = 1;
                    address = serviceOrder.get(
                            "DisplayWorksiteAddress").toString();
                }

            } else {
                // Any source other than "wa" takes this branch; a unit number is required before
                // any equipment data is used.
                if (serviceOrder.get("UnitNo") != null
                        && !serviceOrder.get("UnitNo").toString().equals("")) {
                    index1 = 1;

                    // Without a fetched record there is nothing to use, and the method returns
                    // before any alert or option change.
                    if (equipmentLocation == null)
                        return;

                    if (equipmentLocation.size() <= 0)
                        return;

                    // Coordinates are used only when neither is the string "0"; values such as
                    // "41.2" and "-87.6" set destinationLocation directly, with no geocoding.
                    if (!equipmentLocation.get("Longitude").toString().equals("0")
                            && !equipmentLocation.get("Latitude").toString().equals("0")) {
                        destinationLocation = new Location("");
                        destinationLocation.setLatitude(Double
                                .valueOf(equipmentLocation.get("Latitude").toString()));
                        destinationLocation.setLongitude(Double
                                .valueOf(equipmentLocation.get("Longitude").toString()));
                        index2 = 1;
                        // When the record carries no address text, the coordinates are
                        // reverse-geocoded into txtDestination instead.
                        if (equipmentLocation.get("Address") == null
                                || equipmentLocation.get("Address").toString()
                                .equals("")) {
                            getAddressFromLocation(txtDestination, destinationLocation);


                        }
                    } else {
                        // No usable coordinates: a non-empty address is geocoded instead, the same
                        // way as a worksite address.
                        if (equipmentLocation.get("Address") != null
                                && !equipmentLocation.get("Address").toString()
                                .equals("")) {
                            index = 1;
                            index2 = 1;
                            address = equipmentLocation.get("Address").toString();}
                    }

                } else {
                    //DefaultAddress
                    if (source.equals("default")) {
                        // The "default" source falls back to the worksite address when the order
                        // has no unit number.
                        if (serviceOrder.containsKey("DisplayWorksiteAddress")
                        ) {
                            index = 1;
                            address = serviceOrder.get("DisplayWorksiteAddress").toString();}
                    }
                }
            }

            // For "ea", a missing unit number and a record with neither position nor address each
            // end here with an alert; the first alert's order label reads "<order> - <segment>".
            if (source.equals("ea") && index1 == 0) {
                UIHelper
                        .showInformationAlert(
                                TravelStart.this,
                                getResources().getString(
                                        R.string.unitnotfound)
                                        + " "
                                        + serviceOrder.get(
                                        "ServiceOrderNo").toString()
                                        + " - "
                                        + serviceOrder.get(
                                        "ServiceOrderSegmentNo")
                                        .toString(),
                                null);
                setAddressOption(boolAddressOption);
                return;
            } else if (source.equals("ea") && index2 == 0) {
                UIHelper.showInformationAlert(TravelStart.this, getString(
                        R.string.destaddrnotfound), null);
                setAddressOption(boolAddressOption);
                return;
            }

            // Every path that reaches this point ticks the requested option, before any geocoding
            // result is in.
            setAddressOption(boolAddressOption); //set the which address option was selected
            if (index == 1) {
                // The Geocoder is used inside the background task, asks for up to five matches and
                // keeps the first.
                final Geocoder coder = new Geocoder(this);

                EETLog.trace(
                        TravelStart.this, LogConstants.traceDetails(Thread
                                .currentThread().getStackTrace(),
                                "getFromLocationName API call started",
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()),
                        AppConstants.LE);
                final String displayWorksiteAddress = address;
                new AsyncTask<Void, Void, List<Address>>() {

                    @Override
                    protected void onPreExecute() {
                        TravelStart.this.show();
                    }

                    @Override
                    protected List<Address> doInBackground(Void... params) {
                        List<Address> address = null;
                        try {
                            EETLog.info(TravelStart.this, LogConstants.traceDetails(Thread
                                            .currentThread().getStackTrace(),
                                    "getFromLocationName API Parameters : \n DisplayWorksiteAddress : "
                                            + displayWorksiteAddress
                                            + "\n maxResult :5",
                                    LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()),
                                    AppConstants.LE);
                            address = coder.getFromLocationName(displayWorksiteAddress, 5);
                        }catch (Exception e) {
                            e.printStackTrace();
                            EETLog.error(TravelStart.this, LogConstants.logDetails(e,
                                    LogConstants.LOG_LEVEL.ERROR.toString(),
                                    LogConstants.LOG_SEVERITY.HIGH.toString()),AppConstants.LE);
                        }

                        return address;
                    }

                    @Override
                    protected void onPostExecute(List<Address> address) {
                        TravelStart.this.hide();
                        if (address != null && address.size() > 0) {
                            EETLog.trace(
                                    TravelStart.this, LogConstants.traceDetails(Thread
                                            .currentThread().getStackTrace(),
                                            "getFromLocationName API call success",
                                            LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                            LogConstants.LOG_SEVERITY.NORMAL.toString()),
                                    AppConstants.LE);
                            Address location = address.get(0);
                            destinationLocation = new Location("");
                            destinationLocation.setLatitude(location.getLatitude());
                            destinationLocation.setLongitude(location.getLongitude());
                            // Set before writing the text so the destination watcher keeps
                            // destinationLocation, provided the field is empty at that moment, as
                            // it is after the click handlers clear it.
                            destinationSelected = true;
                            txtDestination.setText(displayWorksiteAddress);
                        } else {
                            UIHelper.showInformationAlert(TravelStart.this, getString(
                                    R.string.destaddrnotfound), null);
                        }

                        // Get Route depends on both ends, so a failed lookup disables it and,
                        // through it, Begin Travel.
                        if (sourceLocation != null && destinationLocation != null) {
                            EnableDisableGetRouteButton(true);
                        } else {
                            EnableDisableGetRouteButton(false);
                        }
                        // The callback runs on a match and on a miss alike; the callers pass
                        // getRoute, which disables Get Route when the destination is still null.
                        if (callBackHelper != null) {
                            callBackHelper.callBack(null);
                        }
                    }
                }.execute();
            }
        }
    }

    /**
     * get address line from location
     */
    private void getAddressFromLocation(
            ExtendedAutoCompleteTextView autoCompleteTextView, Location location) {
        EETLog.trace(
                TravelStart.this, LogConstants.traceDetails(Thread
                        .currentThread().getStackTrace(),
                        "getAddressFromLocation method called",
                        LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()),
                AppConstants.LE);



        // A null location leaves the field untouched.
        if (location != null) {
            Geocoder geocoder = new Geocoder(this);
            List<Address> addresses;
            try {
                // Asks for one result on the calling thread; an empty list makes get(0) throw,
                // which the catch below logs, leaving the field as it was.
                addresses = geocoder.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);

                if (addresses != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // When the first address line exists it alone is shown; otherwise the lines
                    // are joined with commas and followed by locality, postal code and country.
                    if (addresses.get(0).getAddressLine(0) != null) {
                        stringBuilder.append(addresses.get(0).getAddressLine(0));
                    } else {
                        for (int i = 0; i < addresses.get(0)
                                .getMaxAddressLineIndex(); i++) {
                            stringBuilder.append(addresses.get(0).getAddressLine(
                                    i));
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(addresses.get(0).getLocality());
                        stringBuilder.append(",");
                        stringBuilder.append(addresses.get(0).getPostalCode());
                        stringBuilder.append(",");
                        stringBuilder
                                .append(addresses.get(0).getCountryName());
                    }
                    autoCompleteTextView.setText(stringBuilder.toString());
                }
            } catch (Exception e) {
                // Catch network or other I/O problems.
                e.printStackTrace();
                EETLog.error(
                        TravelStart.this, LogConstants.logDetails(e,
                                LogConstants.LOG_LEVEL.ERROR.toString(),
                                LogConstants.LOG_SEVERITY.HIGH.toString()),
                        AppConstants.LE);
            }
        }
    }

    /**
     * get the route along with distance and time
     */
    private void getRoute() {
        EETLog.trace(
                TravelStart.this, LogConstants.traceDetails(Thread
                        .currentThread().getStackTrace(),
                        "getRoute method called",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()),
                AppConstants.LE);
        // Each LatLng is rebuilt only when its Location exists; a null Location leaves the field's
        // earlier value, but no route is requested in that case.
        if (sourceLocation != null) {
            origin = new LatLng(sourceLocation.getLatitude(), sourceLocation.getLongitude());

        }

        if (destinationLocation != null) {
            destination = new LatLng(destinationLocation.getLatitude(), destinationLocation.getLongitude());
        }
        //draw route
        if (sourceLocation != null && destinationLocation != null) {
            // The distance request starts once the route request returns, whatever its outcome;
            // the route flag matters only later, if the distance request fails.
            drawRoute(origin, destination, new ICallBackHelper() {
                @Override
                public void callBack(Object objReturn) {
                    //getDistanceAndTime
                    EETLog.trace(TravelStart.this, LogConstants
                                    .traceDetails(
                                            Thread.currentThread()
                                                    .getStackTrace(),
                                            "getDistanceAndTime API call started",
                                            LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                            LogConstants.LOG_SEVERITY.NORMAL.toString()),
                            AppConstants.LE);
                    // No callback is passed, so nothing waits on the distance result; its handler
                    // updates the screen itself.
                    getDistanceAndTime(origin, destination, null);

                }
            });
        } else {
            EnableDisableGetRouteButton(false);
        }
    }

    /**
     * get the location from place-id
     */
    private void GetLocationFromPlace(final String loc, final String placeid) {
        // Turns a chosen suggestion's place id into coordinates via GoogleMapAPIs in the
        // background. "s" fills sourceLocation and any other value fills destinationLocation; a
        // failed lookup leaves both as they were. Either way the Get Route state is then
        // recomputed from the two fields.
        try {
            new AsyncTask<Void, Void, LatLng>() {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected LatLng doInBackground(Void... arg0) {
                    LatLng location = null;
                    try {

                        GoogleMapAPIs objGoogleMapAPIs = new GoogleMapAPIs(
                                TravelStart.this);
                        location = objGoogleMapAPIs.getLocationByPlaceId(placeid);
                    } catch (Exception e) {
                        e.printStackTrace();
                        EETLog.error(
                                TravelStart.this, LogConstants.logDetails(e,
                                        LogConstants.LOG_LEVEL.ERROR.toString(),
                                        LogConstants.LOG_SEVERITY.HIGH.toString()),
                                AppConstants.LE);

                    }

                    return location;
                }

                @Override
                protected void onPostExecute(LatLng location) {
                    try {
                        if (location != null) {
                            EETLog.trace(
                                    TravelStart.this, LogConstants.traceDetails(Thread
                                                    .currentThread().getStackTrace(),
                                            "GetLocationFromPlace API call Success",
                                            LogConstants.TRACE_LEVEL.API_TRACE
                                                    .toString(),
                                            LogConstants.LOG_SEVERITY.NORMAL
                                                    .toString()),
                                    AppConstants.LE);
                            // The test compares references, so it matches only a string that is
                            // the same object as the literal "s"; the item-click handlers pass
                            // that literal, and Java interns equal literals.
                            if (loc == "s") {
                                sourceLocation = new Location("");
                                sourceLocation.setLatitude(location.latitude);
                                sourceLocation.setLongitude(location.longitude);
                            } else {
                                destinationLocation = new Location("");
                                destinationLocation
                                        .setLatitude(location.latitude);
                                destinationLocation
                                        .setLongitude(location.longitude);
                            }
                        }

                        if (sourceLocation != null && destinationLocation != null) {
                            EnableDisableGetRouteButton(true);
                        } else {
                            EnableDisableGetRouteButton(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        EETLog.error(
                                TravelStart.this, LogConstants.logDetails(e,
                                        LogConstants.LOG_LEVEL.ERROR.toString(),
                                        LogConstants.LOG_SEVERITY.HIGH.toString()),
                                AppConstants.LE);
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(
                    TravelStart.this, LogConstants.logDetails(e,
                            LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()),
                    AppConstants.LE);
        }
    }

    /**
     * Disabling also disables Begin Travel and dims the weather icon, but enabling leaves Begin
     * Travel alone; only a distance lookup that returns data turns it on.
     */
    private void EnableDisableGetRouteButton(boolean enabled) {
        if (enabled) {
            btnGetRoute.setEnabled(true);
            btnGetRoute.setAlpha(1.0f);
        } else {
            btnGetRoute.setEnabled(false);
            btnGetRoute.setAlpha(0.5f);

            EnableDisableBeginTravelButton(false);
        }
    }

    /**
     * The weather icon follows Begin Travel. The null check matters because onCreate disables the
     * buttons before weatherInfo has been looked up.
     */
    private void EnableDisableBeginTravelButton(boolean enabled) {
        if (enabled) {
            btnBeginTravel.setEnabled(true);
            btnBeginTravel.setAlpha(1.0f);
            if (weatherInfo != null) {
                weatherInfo.setAlpha(1.0f);
                weatherInfo.setClickable(true);
            }
        } else {
            btnBeginTravel.setEnabled(false);
            btnBeginTravel.setAlpha(0.5f);
            if (weatherInfo != null) {
                weatherInfo.setAlpha(0.1f);
                weatherInfo.setClickable(false);
            }
        }
    }

    /**
     * bind distance and time text boxes
     */
    private void DisplayDistanceAndTime(Double distance, String duration) {
        // Replacements run longest word first: "hours" before "hour" and "mins" before "min". In
        // the other order, "2 hours" would have its "hour" part replaced first, leaving the
        // resource text followed by a stray "s". For "1 hour 5 mins" each unit is swapped once for
        // its resource text.
        duration = duration.replace("hours",
                getResources().getString(R.string.hours));
        duration = duration.replace("hour",
                getResources().getString(R.string.hour));
        duration = duration.replace("mins",
                getResources().getString(R.string.mins));
        duration = duration.replace("min",
                getResources().getString(R.string.min));
        // Label, line break, then the value and the unit from AppConstants.getDistanceUnit; for a
        // distance of 12.5 the text is the label, a new line, and "12.5" followed by a space and
        // the unit.
        String finalString1 = getResources().getString(
                R.string.distance)
                + "\n" + distance + " " + AppConstants.getDistanceUnit(this);
        Spannable spannable1 = new SpannableStringBuilder(finalString1);
        // Each text is styled in two halves split at the label's length: the label gets
        // tf_HELVETICA_CONEDENSED_BLACK, the customer_name color and the smaller size; the rest
        // gets tf_HELVETICA_45_LIGHT, the customer_address color and the larger size. The line
        // break belongs to the second half.
        spannable1.setSpan(new CustomTypefaceSpan("",
                        tf_HELVETICA_CONEDENSED_BLACK), 0,
                getResources().getString(R.string.distance).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannable1.setSpan(
                new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT),
                getResources().getString(R.string.distance).length(),
                finalString1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannable1.setSpan(
                new ForegroundColorSpan(getResources().getColor(
                        R.color.customer_name)), 0, getResources()
                        .getString(R.string.distance).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable1.setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.customer_address)), getResources()
                        .getString(R.string.distance).length(),
                finalString1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // getDimension returns pixels as a float, which goes through a string and a Double to an
        // int, so 18.75 becomes 18. The false flag makes AbsoluteSizeSpan read the number as
        // pixels.
        spannable1.setSpan(
                new AbsoluteSizeSpan(Double.valueOf(
                        String.valueOf(getResources().getDimension(
                                R.dimen.text_medium_small_dp))).intValue(),
                        false), 0, getResources()
                        .getString(R.string.distance).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable1.setSpan(
                new AbsoluteSizeSpan(Double.valueOf(
                        String.valueOf(getResources().getDimension(
                                R.dimen.text_medium_large_dp))).intValue(),
                        false), getResources()
                        .getString(R.string.distance).length(),
                finalString1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txtDistance.setText(spannable1);

        // duration
        String finalString2 = getResources().getString(
                R.string.duration)
                + "\n" + duration;
        // Same layout as the distance text: label, line break, then the translated duration.
        Spannable spannable2 = new SpannableStringBuilder(finalString2);
        spannable2.setSpan(new CustomTypefaceSpan("",
                        tf_HELVETICA_CONEDENSED_BLACK), 0,
                getResources().getString(R.string.duration).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannable2.setSpan(
                new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT),
                getResources().getString(R.string.duration).length(),
                finalString2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannable2.setSpan(
                new ForegroundColorSpan(getResources().getColor(
                        R.color.customer_name)), 0, getResources()
                        .getString(R.string.duration).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable2.setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.customer_address)), getResources()
                        .getString(R.string.duration).length(),
                finalString2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannable2.setSpan(
                new AbsoluteSizeSpan(Double.valueOf(
                        String.valueOf(getResources().getDimension(
                                R.dimen.text_medium_small_dp))).intValue(),
                        false), 0, getResources()
                        .getString(R.string.duration).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable2.setSpan(
                new AbsoluteSizeSpan(Double.valueOf(
                        String.valueOf(getResources().getDimension(
                                R.dimen.text_medium_large_dp))).intValue(),
                        false), getResources()
                        .getString(R.string.duration).length(),
                finalString2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txtDuration.setText(spannable2);
    }

    /**
     * set address options
     */
    private void setAddressOption(boolean isEquipmentAddress){
        // Writes opposite values into the two tags and check marks: the chosen option gets "true"
        // and the check mark, the other "false" and the empty box.
        if(isEquipmentAddress){
            btnEquipmentLocation.setTag("true");
            btnEquipmentLocation.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
            btnWorksiteAddress.setTag("false");
            btnWorksiteAddress.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
        }
        else{
            btnWorksiteAddress.setTag("true");
            btnWorksiteAddress.setCompoundDrawablesWithIntrinsicBounds(checkedimg, null, null, null);
            btnEquipmentLocation.setTag("false");
            btnEquipmentLocation.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null, null, null);
        }
    }

    /**
     * Capture image using snapshot readycallback
     */
    public void CaptureMapScreen(final ICallBackHelper callBackHelper) {
        EETLog.trace(
                TravelStart.this, LogConstants.traceDetails(Thread.currentThread()
                        .getStackTrace(), "CaptureMapScreen method called",
                        LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()),
                AppConstants.LE);

        // Captures the current map as a PNG and hands it to the callback as Base64 text. The
        // snapshot arrives later through its own callback, so callers continue inside the helper
        // rather than after this method returns. mMap must already be set when this is called.
        final GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                try {
                    if (callBackHelper != null) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();

                        // PNG is lossless, so the quality argument of 100 is ignored by the
                        // encoder.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        byte[] bytesArray = bos.toByteArray();
                        // The bitmap is recycled as soon as its bytes are taken and must not be
                        // used afterwards.
                        bitmap.recycle();
                        // Base64.DEFAULT wraps the output with line breaks, and those breaks are
                        // part of the string the callback receives.
                        callBackHelper.callBack(Base64.encodeToString(
                                bytesArray, Base64.DEFAULT));
                    }
                }catch (Exception e) {
                    // Travel is not started: Begin Travel is usable again.
                    btnBeginTravel.setEnabled(true);
                    e.printStackTrace();
                    EETLog.error(
                            TravelStart.this, LogConstants.logDetails(e,
                                    LogConstants.LOG_LEVEL.ERROR.toString(),
                                    LogConstants.LOG_SEVERITY.HIGH.toString()),
                            AppConstants.LE);
                }
            }
        };
        mMap.snapshot(callback);
    }

    /**
     * End started segment before start travel
     */
    private void EndStartedSegmentTask(final ICallBackHelper callBackHelper) {
        // Ends whatever segment is running so travel can start. A travel segment goes to
        // EndTravel; any other segment goes to EndTask online or to local storage offline. The
        // callback receives true or false, except that nothing happens at all when no started task
        // is recorded.
        EETLog.trace(
                TravelStart.this, LogConstants.traceDetails(Thread.currentThread()
                        .getStackTrace(), "EndStartedSegmentTask Method started",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()),
                AppConstants.LE);
        if (SessionHelper.StartedTask != null) {

            // The order and the task come from the session's started-task record; this local
            // serviceOrder shadows the activity's field inside this method.
            final Map serviceOrder = (Map) SessionHelper.StartedTask
                    .get("ServiceOrder");
            final Map task = (Map) SessionHelper.StartedTask.get("Task");
            // The three-part test reduces to: other service centers allowed, or the task was
            // started at the logged-in service center, or the task is lunch. Example: setting
            // "false", centers differ, segment not lunch, so the refusal alert further down is
            // shown and false is passed back.
            if (Boolean
                    .valueOf(SessionHelper.currentSettings.Settings
                            .get(
                                    "AllowStartOtherServiceCenterOrder")
                            .toString())
                    || (!Boolean
                    .valueOf(SessionHelper.currentSettings.Settings
                            .get(
                                    "AllowStartOtherServiceCenterOrder")
                            .toString())
                    && SessionHelper.LoggedInServiceCentre
                    .equals(task.get("TaskStartedServiceCenter")
                            .toString().trim()))
                    || task.get("SegmentID").toString().trim()
                    .equals(AppConstants.LunchSegmentID)) {
                // A running travel segment is ended through EndTravel, with user-entered miles
                // when IsTravelinMiles is set and 0 otherwise.
                if (task.get("SegmentID").toString().trim()
                        .equals(AppConstants.TravelSegmentID)) {
                    if (SessionHelper.IsTravelinMiles) // ask user actual milage if
                    // IsTravelinMiles is
                    // true
                    {
                        // Show TravelDialog to get Actual miles from user
                        UIHelper.showTravelEnd(this,
                                task.get("EstimatedMiles").toString(),
                                new ICallBackHelper() {

                                    // The entered miles arrive as an object and go through
                                    // toString and Double.valueOf, so "12.5" becomes 12.5.
                                    @Override
                                    public void callBack(
                                            final Object dActualmiles) {
                                        // Saved: Begin Travel stays disabled while travel starts.
                                        btnBeginTravel.setEnabled(false);
                                        // EndTravel
                                        EndTravel(
                                                callBackHelper,
                                                Double.valueOf(dActualmiles
                                                        .toString()));
                                    }

                                }, new ICallBackHelper() {

                                    @Override
                                    public void callBack(Object objReturn) {

                                    }
                                });
                        // Cancelled or closed, the dialog calls nothing back, so Begin Travel is
                        // usable again. The dialog blocks taps while it shows.
                        btnBeginTravel.setEnabled(true);
                    } else {
                        // EndTravel
                        EndTravel(callBackHelper, Double.valueOf("0"));
                    }
                } else {
                    EETLog.trace(
                            TravelStart.this, LogConstants.traceDetails(Thread
                                            .currentThread().getStackTrace(),
                                    "EndTask API call started",
                                    LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()),
                            AppConstants.LE);

                    // Any other segment is ended through EndTask; the ErrorText left on this
                    // object tells onPostExecute whether it failed.
                    final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
                    new AsyncTask<Void, Void, Map<Object, Object>>() {

                        @Override
                        protected void onPreExecute() {
                            TravelStart.this.show();
                        }

                        @Override
                        protected Map<Object, Object> doInBackground(
                                Void... params) {
                            Map<Object, Object> endsegmenttask;
                            // Online, the server end is followed by a local end with the flag
                            // true; offline only the local end runs, with the flag false, and its
                            // result is what onPostExecute reads.
                            if (haveNetworkConnection()) {
                                // if online
                                endsegmenttask = serviceOrderBO.EndTask(TravelStart.this, serviceOrder, task, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());

                                CDHelper.EndSegmentTask(serviceOrder, task, true);
                            } else {
                                // if offline
                                endsegmenttask = CDHelper.EndSegmentTask(
                                        serviceOrder, task, false);
                            }
                            return endsegmenttask;
                        }

                        @Override
                        protected void onPostExecute(
                                Map<Object, Object> endsegmenttask) {
                            // Starts as success and turns false only when ErrorText is non-empty;
                            // this value is what the callback receives.
                            boolean isSucess = true;
                            if (serviceOrderBO.ErrorText != null
                                    && !serviceOrderBO.ErrorText.equals("")) {
                                TravelStart.this.hide();
                                isSucess = false;
                                UIHelper
                                        .showErrorAlert(
                                                TravelStart.this,
                                                AppConstants
                                                        .convertBDEMessage(
                                                                TravelStart.this,
                                                                serviceOrderBO.ErrorText),
                                                null);
                                EETLog.error(
                                        TravelStart.this, LogConstants
                                                .traceDetails(
                                                        Thread.currentThread()
                                                                .getStackTrace(),
                                                        serviceOrderBO.ErrorText,
                                                        LogConstants.TRACE_LEVEL.API_TRACE
                                                                .toString(),
                                                        LogConstants.LOG_SEVERITY.NORMAL
                                                                .toString()),
                                        AppConstants.LE);
                            } else {
                                EETLog.info(
                                        TravelStart.this, LogConstants
                                                .traceDetails(
                                                        Thread.currentThread()
                                                                .getStackTrace(),
                                                        "EndTask API Success",
                                                        LogConstants.TRACE_LEVEL.API_TRACE
                                                                .toString(),
                                                        LogConstants.LOG_SEVERITY.NORMAL
                                                                .toString()),
                                        AppConstants.LE);

                                Map ETask = (Map) endsegmenttask.get("Task");
                                Map ESO = (Map) endsegmenttask.get("ServiceOrder");
                                // Session data and list refreshes happen for ordinary segments,
                                // and for travel when travel is not captured monthly; lunch, or
                                // travel under monthly capture, only triggers the base-activity
                                // refresh. A travel segment under work-order capture, for example,
                                // updates the order and sends three refreshes.
                                if (!ETask.get("SegmentID").toString()
                                        .equals(AppConstants.LunchSegmentID) && (!ETask.get("SegmentID").toString()
                                        .equals(AppConstants.TravelSegmentID) || !SessionHelper.isTravelCaptureMonthly())) {
                                        // Finds the assigned order by number, segment and both
                                        // estimated times and marks it stopped or completed.
                                        UpdateSessionServiceOrdersData(
                                                ESO.get("ServiceOrderNo").toString(),
                                                ESO.get(
                                                        "ServiceOrderSegmentNo")
                                                        .toString(),
                                                ESO.get("EstimatedStartTime").toString(),
                                                ESO.get("EstimatedEndTime").toString(),
                                                false);
                                        Intent myIntent = new Intent(
                                                "RefreshCurrentTaskList");
                                        LocalBroadcastManager.getInstance(TravelStart.this).sendBroadcast(
                                                myIntent);
                                        Intent myIntent2 = new Intent(
                                                "RefreshServiceOrderList");
                                        LocalBroadcastManager.getInstance(TravelStart.this).sendBroadcast(
                                                myIntent2);
                                        Intent myIntent3 = new Intent(
                                                "RefreshServiceOrderDetails");
                                        LocalBroadcastManager.getInstance(TravelStart.this).sendBroadcast(
                                                myIntent3);

                                        // The ended order and task are also written to local
                                        // storage.
                                        CDHelper.UpdateOrder(ESO);
                                        CDHelper.UpdateServiceOrderTask(ETask);
                                        if (ETask != null) {
                                            // TaskStart is copied from the started task onto the
                                            // ended one before the ended task may be kept for the
                                            // activity result.
                                            ETask.put("TaskStart", task.get("TaskStart").toString());
                                            // save last activity performed
                                            if ((!ETask.get("SegmentID").equals(AppConstants.LunchSegmentID))
                                                    && (!ETask.get("SegmentID").equals(AppConstants.TravelSegmentID))) {
                                                lastactivityperformed = ETask;
                                            }
                                        }
                                }

                                else {
                                    Intent myIntent5 = new Intent(
                                            "RefreshBaseActivity");
                                    LocalBroadcastManager.getInstance(TravelStart.this).sendBroadcast(
                                            myIntent5);
                                }
                                TravelStart.this.hide();
                            }
                            // On the error path this is false, so the Begin Travel handler makes
                            // the button usable again.
                            if (callBackHelper != null) {
                                callBackHelper.callBack(isSucess);
                            }
                        }
                    }.execute();
                }
            } else {
                // Refusal case: the user is told the running segment cannot be stopped, and the
                // caller receives false.
                UIHelper
                        .showAlertDialog(
                                this,
                                getResources().getString(
                                        R.string.cannotstophdr),
                                getResources().getString(
                                        R.string.cannotstopmsg), getResources()
                                        .getString(R.string.ok), null);
                if (callBackHelper != null) {
                    callBackHelper.callBack(false);
                }
            }

        }
    }

    /**
     * Start travel
     */
    private void StartTravel() {
        // Picks the order numbers, captures the map, then builds the travel record in a background
        // task and starts travel online or offline. On success it sets up the geofence, refreshes
        // other screens and leaves this screen. Callers end any running segment before calling it.
        EETLog.trace(
                TravelStart.this, LogConstants.traceDetails(Thread.currentThread()
                        .getStackTrace(), "StartTravel method started",
                        LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()),
                AppConstants.LE);
        // Created up front so the final onPostExecute can read the ErrorText that StartTravel
        // leaves on it.
        final TravelBO objTravelBO = new TravelBO();
        try {
            String SONo = "", SOSNo = "", unitno = "";
            // Work-order capture uses the order's own numbers and unit, with the literal
            // "UNITNUMBER" when the unit is blank; otherwise the monthly "hours" segment supplies
            // the numbers and the unit stays empty.
            if (SessionHelper.isTravelCaptureWorkOrder()) {
                SONo = serviceOrder.get("ServiceOrderNo").toString();
                SOSNo = serviceOrder.get("ServiceOrderSegmentNo").toString();
                unitno = serviceOrder.get("UnitNo").toString().equals("") ? "UNITNUMBER"
                        : serviceOrder.get("UnitNo").toString();
            } else {
                SONo = SessionHelper
                        .GetMonthlyWorkOrderSegment(
                                "hours",
                                SessionHelper.getCredentials().getCompany(),
                                SessionHelper.getCredentials()
                                        .getServiceCenterKey()).split("\\|")[0];
                SOSNo = SessionHelper.GetMonthlyWorkOrderSegment(
                        "hours",
                        SessionHelper.getCredentials().getCompany(),
                        SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
            }

            // Image name pattern: order, segment, employee name, employee number and a timestamp
            // joined by underscores, ending in ".png"; the timestamp is the current UTC time
            // formatted as ddMMyyyy_HHmmssSSS.
            final String fileName = SONo
                    + "_"
                    + SOSNo
                    + "_"
                    + SessionHelper.LoggedInEmployee.EmployeeData.get(
                    "EmployeeName").toString()
                    + "_"
                    + SessionHelper.getCredentials().getEmployeeNo()
                    + "_"
                    + AppConstants
                    .FormatDateTimeVariable(
                            AppConstants.GetCurrentUTCTime(),
                            "ddMMyyyy_HHmmssSSS") + ".png";
            // Final copies so the snapshot callback and the background task inside it can read
            // them.
            final String SOMap = SONo, SOSMap = SOSNo, unitMap = unitno;
            // Everything after the capture happens inside this callback, because the snapshot is
            // delivered asynchronously.
            CaptureMapScreen(new ICallBackHelper() {
                @Override
                public void callBack(final Object base64) {
                    // The map record bundles company, local time, employee name and number, the
                    // Base64 image, the file name and the order, segment and unit numbers.
                    mapImage = AppConstants
                            .CreateMapInfo(
                                    SessionHelper.getCredentials()
                                            .getCompany(),
                                    AppConstants
                                            .GetCurrentTimeInLocalTimezone(),
                                    SessionHelper.LoggedInEmployee.EmployeeData
                                            .get("EmployeeName").toString(),
                                    SessionHelper.getCredentials()
                                            .getEmployeeNo(), base64.toString(),
                                    fileName, SOMap, SOSMap, unitMap);
                    new AsyncTask<Void, Void, Map<Object, Object>>() {
                        @Override
                        protected void onPreExecute() {
                            TravelStart.this.show();
                        }

                        @Override
                        protected Map<Object, Object> doInBackground(
                                Void... params) {
                            Map<Object, Object> StartSegmentTask = null;
                            // mapImage is assigned just before this task starts, so the two-second
                            // wait runs only if CreateMapInfo returned null.
                            if (mapImage == null) {
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    EETLog.error(
                                            TravelStart.this,
                                            LogConstants
                                                    .logDetails(
                                                            e,
                                                            LogConstants.LOG_LEVEL.ERROR
                                                                    .toString(),
                                                            LogConstants.LOG_SEVERITY.HIGH
                                                                    .toString()),
                                            AppConstants.LE);
                                }
                            }

                            Map<Object, Object> StartTravelInfo;
                            String SONo = "", SOSNo = "";
                            String estST = AppConstants.DefaultDateString, estET = AppConstants.DefaultDateString;
                            // With isTravelMilesWOS the order's own numbers go into the travel
                            // info, and its estimated times only when IsAssignedOrder accepts its
                            // start time; otherwise the monthly "miles" segment numbers are used
                            // and both times stay at the default date string.
                            if (SessionHelper.isTravelMilesWOS) {
                                try {
                                    SONo = serviceOrder.get("ServiceOrderNo")
                                            .toString();
                                    SOSNo = serviceOrder.get(
                                            "ServiceOrderSegmentNo")
                                            .toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    EETLog.error(
                                            TravelStart.this,
                                            LogConstants
                                                    .logDetails(
                                                            e,
                                                            LogConstants.LOG_LEVEL.ERROR
                                                                    .toString(),
                                                            LogConstants.LOG_SEVERITY.HIGH
                                                                    .toString()),
                                            AppConstants.LE);
                                }
                                if (AppConstants
                                        .IsAssignedOrder(serviceOrder.get(
                                                "EstimatedStartTime")
                                                .toString())) {
                                    estST = serviceOrder
                                            .get("EstimatedStartTime")
                                            .toString();
                                    estET = serviceOrder.get("EstimatedEndTime")
                                            .toString();
                                }

                            } else {
                                try {
                                    SONo = SessionHelper.GetMonthlyWorkOrderSegment(
                                            "miles",
                                            SessionHelper.getCredentials().getCompany(),
                                            SessionHelper.getCredentials().getServiceCenterKey())
                                            .split("\\|")[0];
                                    SOSNo = SessionHelper.GetMonthlyWorkOrderSegment(
                                            "miles",
                                            SessionHelper.getCredentials()
                                                    .getCompany(),
                                            SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    EETLog.error(
                                            TravelStart.this,
                                            LogConstants
                                                    .logDetails(
                                                            e,
                                                            LogConstants.LOG_LEVEL.ERROR
                                                                    .toString(),
                                                            LogConstants.LOG_SEVERITY.HIGH
                                                                    .toString()),
                                            AppConstants.LE);
                                }
                            }

                            // Both Location fields must be set here; they come from the route that
                            // enabled Begin Travel.
                            StartTravelInfo = AppConstants
                                    .CreateTravelInfo(
                                            sourceLocation.getLatitude(),
                                            sourceLocation.getLongitude(),
                                            destinationLocation.getLatitude(),
                                            destinationLocation.getLongitude(),
                                            estmiles,
                                            estduration,
                                            SONo,
                                            SOSNo,
                                            estST,
                                            estET);

                            if (haveNetworkConnection()) {
                                EETLog.trace(
                                        TravelStart.this, LogConstants
                                                .traceDetails(Thread
                                                                .currentThread().getStackTrace(),
                                                        "StartTravel API call started",
                                                        LogConstants.TRACE_LEVEL.API_TRACE
                                                                .toString(),
                                                        LogConstants.LOG_SEVERITY.NORMAL
                                                                .toString()),
                                        AppConstants.LE);
                                // Online, the order, travel info, map record and the two count
                                // flags go to TravelBO.StartTravel, whose ErrorText decides
                                // success below.
                                StartSegmentTask = objTravelBO.StartTravel(serviceOrder, StartTravelInfo, mapImage, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                            } else {
                                // if offline
                                Map<Object, Object> taskinfo = null;
                                Map<Object, Object> s;
                                // Offline, an existing order is passed with a null task record;
                                // only when there is no order are both a travel order and a travel
                                // task built from the saved numbers.
                                if (serviceOrder != null) {
                                    s = serviceOrder;
                                } else {
                                    s = AppConstants.CreateTravelServiceOrder(
                                            SessionHelper.getCredentials()
                                                    .getCompany(),
                                            SessionHelper.getCredentials()
                                                    .getServiceCenterKey(),
                                            SOMap, SOSMap,
                                            AppConstants.DefaultDateString,
                                            AppConstants.DefaultDateString,
                                            unitMap);

                                    taskinfo = AppConstants.CreateTravelTask(
                                            SessionHelper.getCredentials()
                                                    .getCompany(),
                                            SessionHelper.getCredentials()
                                                    .getServiceCenterKey(),
                                            SOMap, SOSMap,
                                            AppConstants.DefaultDateString,
                                            AppConstants.DefaultDateString, "0",
                                            StartTravelInfo);
                                }
                                StartSegmentTask = CDHelper.StartTravel(s,
                                        taskinfo, new Date(), false);
                            }
                            return StartSegmentTask;
                        }

                        @Override
                        protected void onPostExecute(
                                Map<Object, Object> startedSegmentTask) {
                            TravelStart.this.hide();
                            // On failure the button becomes usable again and the error is shown;
                            // the screen stays open.
                            if (objTravelBO.ErrorText != null
                                    && !objTravelBO.ErrorText.equals("")) {
                                btnBeginTravel.setEnabled(true);
                                UIHelper
                                        .showErrorAlert(
                                                TravelStart.this,
                                                AppConstants
                                                        .convertBDEMessage(
                                                                TravelStart.this,
                                                                objTravelBO.ErrorText),
                                                null);
                                EETLog.error(
                                        TravelStart.this, LogConstants
                                                .traceDetails(
                                                        Thread.currentThread()
                                                                .getStackTrace(),
                                                        objTravelBO.ErrorText,
                                                        LogConstants.TRACE_LEVEL.API_TRACE
                                                                .toString(),
                                                        LogConstants.LOG_SEVERITY.NORMAL
                                                                .toString()),
                                        AppConstants.LE);
                            } else {
                                EETLog.trace(
                                        TravelStart.this,
                                        LogConstants
                                                .traceDetails(
                                                        Thread.currentThread()
                                                                .getStackTrace(),
                                                        "StartTravel API call success",
                                                        LogConstants.TRACE_LEVEL.API_TRACE
                                                                .toString(),
                                                        LogConstants.LOG_SEVERITY.NORMAL
                                                                .toString()),
                                        AppConstants.LE);

                                try {
                                    // Geofence setup runs only online and only when
                                    // GeofenceDetectService is not already running. Monthly
                                    // capture saves the current target straight away; otherwise
                                    // startFencing first works out the notification target from
                                    // the equipment or worksite address.
                                    if (haveNetworkConnection()) {
                                        if (!AppConstants
                                                .isGeofenceServiceRunning(
                                                        TravelStart.this,
                                                        GeofenceDetectService.class)) {

                                            if (SessionHelper
                                                    .isTravelCaptureMonthly()) {
                                                startGeofenceService();
                                            } else {
                                                startFencing();
                                            }
                                        }

                                    }

                                } catch (Exception ex) {
                                    Log.e("StartTravl", ex.toString());
                                    EETLog.error(
                                            TravelStart.this,
                                            LogConstants
                                                    .logDetails(
                                                            ex,
                                                            LogConstants.LOG_LEVEL.ERROR
                                                                    .toString(),
                                                            LogConstants.LOG_SEVERITY.HIGH
                                                                    .toString()),
                                            AppConstants.LE);

                                }

                                // UpdateBellIcon runs only for an assigned order that was
                                // Unactioned before travel, going by oldAction.
                                if (serviceOrder != null
                                        && AppConstants
                                        .IsAssignedOrder(serviceOrder.get("EstimatedStartTime")
                                                .toString())
                                        && oldAction
                                        .equals(AppConstants.EmployeeAction.Unactioned
                                                .toString())) {
                                    UpdateBellIcon(false, false);
                                }

                                // Monthly capture refreshes the base activity; otherwise the task
                                // list, the order list and the order details are told to refresh.
                                if (SessionHelper.isTravelCaptureMonthly()) {
                                    Intent myIntent5 = new Intent(
                                            "RefreshBaseActivity");
                                    LocalBroadcastManager.getInstance(TravelStart.this).sendBroadcast(
                                            myIntent5);
                                } else {
                                    Intent myIntent = new Intent(
                                            "RefreshCurrentTaskList");
                                    LocalBroadcastManager
                                            .getInstance(
                                                    getApplicationContext())
                                            .sendBroadcast(myIntent);
                                    Intent myIntent2 = new Intent(
                                            "RefreshServiceOrderList");
                                    LocalBroadcastManager.getInstance(TravelStart.this).sendBroadcast(
                                            myIntent2);
                                    Intent myIntent4 = new Intent(
                                            "RefreshServiceOrderDetails");
                                    LocalBroadcastManager.getInstance(TravelStart.this).sendBroadcast(
                                            myIntent4);
                                }
                                // Exit depends on what happened: an ended ordinary segment goes
                                // back as a one-item list under "lastactivityperformed" with
                                // RESULT_OK; an order passed as "TravelSO" opens AssignedOrders,
                                // and this screen is not finished on that path; otherwise the
                                // screen just closes.
                                Intent resultIntent = new Intent();
                                if (lastactivityperformed != null) { // if a started segment was ended
                                    ArrayList<Map<Object, Object>> lastactivity = new ArrayList<Map<Object, Object>>();
                                    lastactivity.add(lastactivityperformed);
                                    resultIntent.putExtra(
                                            "lastactivityperformed", lastactivity);
                                    setResult(RESULT_OK, resultIntent);
                                    finish();
                                } else if (gotoStartedTask) {
                                    EETLog.trace(
                                            TravelStart.this, LogConstants
                                                    .traceDetails(
                                                            Thread.currentThread()
                                                                    .getStackTrace(),
                                                            "Navigate from TravelStart to AssignOrder",
                                                            LogConstants.TRACE_LEVEL.API_TRACE
                                                                    .toString(),
                                                            LogConstants.LOG_SEVERITY.NORMAL
                                                                    .toString()),
                                            AppConstants.LE);
                                    gotoStartedTask = false;
                                    Intent intent = new Intent(TravelStart.this,
                                            AssignedOrders.class);
                                    intent.putExtra("caller",
                                            AppConstants.StartedTaskCaller);
                                    startActivity(intent);
                                } else {
                                    finish();
                                }
                            }
                        }
                    }.execute();

                }
            });
        } catch (Exception e) {
            // Reached when anything before the snapshot request throws, such as a missing order
            // entry; the button becomes usable again.
            btnBeginTravel.setEnabled(true);
            e.printStackTrace();
            EETLog.error(
                    TravelStart.this, LogConstants.logDetails(e,
                            LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()),
                    AppConstants.LE);
        }
    }

    /**
     * End travel
     */
    private void EndTravel(final ICallBackHelper callBackHelper,
                           final Double actualMiles) {
        // START - Calling EndTravel
        EETLog.trace(
                TravelStart.this,
                LogConstants.traceDetails(Thread.currentThread()
                                .getStackTrace(), "EndTravel Api call started",
                        LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()),
                AppConstants.LE);

        // The started task exists here, since EndStartedSegmentTask only calls this inside its own
        // check for it.
        final Map serviceOrder = (Map) SessionHelper.StartedTask
                .get("ServiceOrder");
        final Map task = (Map) SessionHelper.StartedTask.get("Task");
        final TravelBO objTravelBO = new TravelBO();
        new AsyncTask<Void, Void, Map<Object, Object>>() {

            @Override
            protected void onPreExecute() {
                TravelStart.this.show();
            }

            @Override
            protected Map<Object, Object> doInBackground(Void... params) {
                Map<Object, Object> endsegmenttask = null;
                // Online, the task's stored estimated miles and the entered actual miles go to
                // TravelBO.EndTravel. Offline, the entered miles overwrite the task's
                // "EstimatedMiles" entry before the local end, so 12.0 is stored as "12.0".
                if (haveNetworkConnection()) {
                    EETLog.info(
                            TravelStart.this,
                            LogConstants.traceDetails(
                                    Thread.currentThread().getStackTrace(),
                                    "EndTravel API call started and Parameters : \n ServiceOrder : "
                                            + serviceOrder.toString()
                                            + "\n EstimatedMiles :"
                                            + String.valueOf(actualMiles)
                                            + " \n ActualMiles :"
                                            + Double.valueOf(task.get("EstimatedMiles")
                                            .toString())
                                            + " \n LoadImageCount :true \n loadTPOCount :true",
                                    LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()),
                            AppConstants.LE);

                    endsegmenttask = objTravelBO.EndTravel(serviceOrder, Double
                            .valueOf(task.get("EstimatedMiles").toString()), actualMiles, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                } else {
                    task.put("EstimatedMiles", String.valueOf(actualMiles));
                    endsegmenttask = CDHelper.EndTravel(serviceOrder, task, false);
                }
                return endsegmenttask;
            }

            @Override
            protected void onPostExecute(Map<Object, Object> endsegmenttask) {
                // Success unless ErrorText is set; the callback receives this value, and only true
                // leads on to StartTravel.
                boolean isSucess = true;
                if (objTravelBO.ErrorText != null
                        && !objTravelBO.ErrorText.equals("")) {
                    TravelStart.this.hide();
                    isSucess = false;
                    UIHelper.showErrorAlert(
                            TravelStart.this,
                            AppConstants.convertBDEMessage(
                                    TravelStart.this, objTravelBO.ErrorText),
                            null);
                    EETLog.error(
                            TravelStart.this, LogConstants
                                    .traceDetails(
                                            Thread.currentThread()
                                                    .getStackTrace(),
                                            objTravelBO.ErrorText,
                                            LogConstants.TRACE_LEVEL.API_TRACE
                                                    .toString(),
                                            LogConstants.LOG_SEVERITY.NORMAL
                                                    .toString()),
                            AppConstants.LE);
                }

                else {
                    EETLog.trace(
                            TravelStart.this, LogConstants
                                    .traceDetails(
                                            Thread.currentThread()
                                                    .getStackTrace(),
                                            "EndTravel API call Success",
                                            LogConstants.TRACE_LEVEL.API_TRACE
                                                    .toString(),
                                            LogConstants.LOG_SEVERITY.NORMAL
                                                    .toString()),
                            AppConstants.LE);

                    if (SessionHelper.isTravelCaptureMonthly()) {
                        Intent myIntent5 = new Intent(
                                "RefreshBaseActivity");
                        LocalBroadcastManager.getInstance(TravelStart.this).sendBroadcast(
                                myIntent5);
                    } else {
                        Intent myIntent = new Intent(
                                "RefreshCurrentTaskList");
                        LocalBroadcastManager.getInstance(
                                        TravelStart.this.getApplicationContext())
                                .sendBroadcast(myIntent);
                        Intent myIntent2 = new Intent(
                                "RefreshServiceOrderList");
                        LocalBroadcastManager.getInstance(
                                        TravelStart.this)
                                .sendBroadcast(myIntent2);
                        Intent myIntent4 = new Intent(
                                "RefreshServiceOrderDetails");
                        LocalBroadcastManager.getInstance(
                                        TravelStart.this)
                                .sendBroadcast(myIntent4);
                    }

                    // As for other segments, TaskStart is carried over, and the ended task is kept
                    // for the activity result only when its SegmentID is neither lunch nor travel.
                    Map ETask = (Map) endsegmenttask.get("Task");
                    if (ETask != null) {
                        ETask.put("TaskStart",
                                task.get("TaskStart").toString());
                        // save last activity performed
                        if ((!ETask.get("SegmentID").equals(
                                AppConstants.LunchSegmentID))
                                && (!ETask.get("SegmentID").equals(
                                AppConstants.TravelSegmentID))) {
                            lastactivityperformed = ETask;

                        }
                    }
                    TravelStart.this.hide();
                }
                if (callBackHelper != null) {
                    callBackHelper.callBack(isSucess);
                }
            }
        }.execute();
    }

    /**
     * update local storage orders
     */
    private void UpdateSessionServiceOrdersData(String SO_No,
                                                String SOS_No, String EST, String EET,
                                                boolean isTravelStarted) {
        // Every assigned order matching all four values is updated; the loop has no early exit, so
        // duplicates all change.
        if (SessionHelper.AssginedOrders != null
                && SessionHelper.AssginedOrders.size() > 0) {
            for (Map<Object, Object> s : SessionHelper.AssginedOrders) {
                if (s.get("ServiceOrderNo").toString().equals(SO_No)
                        && s.get("ServiceOrderSegmentNo").toString().equals(SOS_No)
                        && s.get("EstimatedStartTime").toString().equals(EST)
                        && s.get("EstimatedEndTime").toString().equals(EET)) {
                    // true marks the order Started. false clears IsSegmentStarted and sets
                    // Completed when ServiceOrderStatus is "Complete", Stopped otherwise. Within
                    // this class it is called only with false.
                    if (isTravelStarted) {
                        s.put("Action",
                                AppConstants.EmployeeAction.Started.toString());
                    }
                    else {
                        s.put("IsSegmentStarted", "false");
                        if(s.get("ServiceOrderStatus").toString().equals("Complete")){
                            s.put("Action",
                                    AppConstants.EmployeeAction.Completed.toString());
                        }else{
                            s.put("Action",
                                    AppConstants.EmployeeAction.Stopped.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Draw optimized route on map
     */
    private void drawRoute(final LatLng origin, final LatLng destination, final ICallBackHelper callBackHelper) {
        // Get route
        EETLog.trace(
                TravelStart.this, LogConstants.traceDetails(Thread.currentThread()
                        .getStackTrace(), "drawRoute API call started",
                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()),
                AppConstants.LE);
        // Requests the route between the two points in the background, draws it, and passes
        // whether any path came back to the callback. If starting the task throws, the callback is
        // not run.
        final GoogleMapAPIs objGoogleMapAPIs = new GoogleMapAPIs(this);
        try{
            new AsyncTask<Void, Void, List<List<HashMap<String, String>>>>() {

                @Override
                protected void onPreExecute() {
                    TravelStart.this.show();
                }

                @Override
                protected List<List<HashMap<String, String>>> doInBackground(
                        Void... params) {
                    EETLog.info(
                            TravelStart.this,
                            LogConstants.traceDetails(
                                    Thread.currentThread().getStackTrace(),
                                    "drawRoute API Parameters : \n Origin : "
                                            + origin.toString()
                                            + "\n Destination :"
                                            + destination.toString(),
                                    LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()),
                            AppConstants.LE);
                    // Each path is a list of points, and each point a map holding "lat" and "lng"
                    // strings.
                    return objGoogleMapAPIs
                            .getRoute(origin, destination);
                }

                @Override
                protected void onPostExecute(
                        List<List<HashMap<String, String>>> routes) {
                    if (routes != null && routes.size() > 0) {
                        EETLog.trace(
                                TravelStart.this,
                                LogConstants.traceDetails(
                                        Thread.currentThread().getStackTrace(),
                                        "drawRoute API call Success",
                                        LogConstants.TRACE_LEVEL.API_TRACE
                                                .toString(),
                                        LogConstants.LOG_SEVERITY.NORMAL
                                                .toString()),
                                AppConstants.LE);
                        // Kept in a field because the distance handler checks it after its own
                        // lookup fails.
                        isRouteFound = true;
                        drawPolyLine(routes);

                    } else {
                        isRouteFound = false;
                    }
                    TravelStart.this.hide();
                    if(callBackHelper != null) {
                        callBackHelper.callBack(isRouteFound);
                    }
                }
            }.execute();
        }
        catch (Exception e){
            e.printStackTrace();
            EETLog.error(
                    TravelStart.this, LogConstants.logDetails(e,
                            LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()),
                    AppConstants.LE);
        }
    }

    /**
     * Get Distance and time among two locations
     */
    private void getDistanceAndTime(final LatLng origin, final LatLng destination, final ICallBackHelper callBackHelper) {
        // Fetches distance and duration in the background, fits the camera to both points, then
        // applies a zoom picked from the distance. Data enables Begin Travel, fills the distance
        // panel, stores estmiles and estduration and adds the two markers; no data hides the panel
        // and shows a no-results alert.
        final GoogleMapAPIs objGoogleMapAPIs = new GoogleMapAPIs(this);
        try{
            new AsyncTask<Void, Void, Map<String, String>>() {

                @Override
                protected void onPreExecute() {
                    TravelStart.this.show();
                }

                @Override
                protected Map<String, String> doInBackground(Void... params) {
                    EETLog.info(
                            TravelStart.this,
                            LogConstants.traceDetails(
                                    Thread.currentThread().getStackTrace(),
                                    "getDistanceAndTime API Parameters : \n origin : "
                                            + origin.toString()
                                            + "\n Destination :"
                                            + destination.toString(),
                                    LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()),
                            AppConstants.LE);
                    return objGoogleMapAPIs.getDistanceAndTime(origin, destination);
                }

                @Override
                protected void onPostExecute(Map<String, String> dAndT) {
                    TravelStart.this.hide();
                    // The screen was closed during the lookup: onDestroy dropped the map.
                    if (mMap == null) {
                        return;
                    }
                    // The bounds include both ends, with 200 pixels of padding, before any zoom
                    // change is applied.
                    LatLngBounds bounds = new LatLngBounds.Builder().include(origin).include(destination)
                            .build();

                    //Change the padding as per needed
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 200);
                    mMap.moveCamera(cu);
                    if (dAndT != null && dAndT.size() > 0) {
                        EETLog.trace(
                                TravelStart.this,
                                LogConstants.traceDetails(
                                        Thread.currentThread().getStackTrace(),
                                        "getDistanceAndTime API call Success",
                                        LogConstants.TRACE_LEVEL.API_TRACE
                                                .toString(),
                                        LogConstants.LOG_SEVERITY.NORMAL
                                                .toString()),
                                AppConstants.LE);
                        llDistanceAndTime.setVisibility(View.VISIBLE);
                        // The displayed and stored distance goes through getDistanceValue; the raw
                        // miles value is parsed again below for the zoom choice.
                        estmiles = AppConstants.getDistanceValue(TravelStart.this,
                                Double.valueOf(dAndT.get("distanceinmiles")));
                        DisplayDistanceAndTime(estmiles,
                                dAndT.get("duration"));
                        // durationinhours is a number as text, so "1.5" becomes 1.5 in
                        // estduration.
                        estduration = Double.valueOf(dAndT
                                .get("durationinhours"));
                        Double distanceinmiles = Double.valueOf(dAndT.get("distanceinmiles"));

                        // The zoom comes from the raw miles: 7.5 miles lies between 5 and 10 and
                        // gives zoom 12, 150 miles gives 8. Up to 2 miles no branch applies and
                        // the bounds-fitted view stays. zoomTo keeps the center set by the bounds.
                        if((distanceinmiles > 2.0) && (distanceinmiles <= 5.0)) {
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(13));
                        }
                        else if((distanceinmiles > 5.0) && (distanceinmiles <= 10.0)) {
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(12));
                        }
                        else if((distanceinmiles > 10.0) && (distanceinmiles <= 20.0)) {
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(11));
                        }
                        else if((distanceinmiles > 20.0) && (distanceinmiles <= 40.0)) {
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(10));
                        }
                        else if((distanceinmiles > 40.0) && (distanceinmiles < 100.0)) {
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(9));
                        }
                        else if((distanceinmiles > 100.0) && (distanceinmiles < 200.0)) {
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(8));
                        }
                        else if((distanceinmiles > 200.0) && (distanceinmiles < 400.0)) {
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(7));
                        }
                        else if((distanceinmiles > 400.0) && (distanceinmiles < 700.0)) {
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(6));
                        }
                        else if((distanceinmiles > 700.0) && (distanceinmiles < 1000.0)) {
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(5));
                        }
                        else if(distanceinmiles > 1000.0) {
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(4));
                        }
                        // Begin Travel and the weather icon come on only here, after data came
                        // back.
                        EnableDisableBeginTravelButton(true);

                        // draw source/destination pointer
                        if (sourceLocation != null) {
                            // Markers take the field texts as titles, so they show whatever
                            // txtSource and txtDestination hold at this moment.
                            DrawMarker.getInstance(TravelStart.this).draw(mMap,
                                    origin, R.drawable.source, txtSource.getText().toString());
                        }

                        if (destinationLocation != null) {
                            DrawMarker.getInstance(TravelStart.this).draw(mMap,
                                    destination, R.drawable.destination, txtDestination.getText().toString());
                        }
                    } else {
                        llDistanceAndTime.setVisibility(View.GONE);
                        // disable get route if no route for get route button
                        if (!isRouteFound) {
                            // Get Route stays enabled when the route itself was found, so the
                            // lookup can be tried again.
                            EnableDisableGetRouteButton(false);
                        }
                        EnableDisableBeginTravelButton(false);
                        UIHelper
                                .showInformationAlert(
                                        TravelStart.this,
                                        getString(R.string.noresults),
                                        null);
                    }
                    if(callBackHelper != null){
                        callBackHelper.callBack(null);
                    }
                }

            }.execute();
        }catch (Exception e) {
            e.printStackTrace();
            EETLog.error(
                    TravelStart.this, LogConstants.logDetails(e,
                            LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()),
                    AppConstants.LE);
        }
    }

    /**
     * Turns parsed route paths into a map polyline. Points are read in order from each path's
     * "lat" and "lng" strings. The options object is replaced for every path, so the single
     * addPolyline at the end draws the last path in the list; with one path that is the whole
     * route.
     */
    private void drawPolyLine(List<List<HashMap<String, String>>> result) {
        ArrayList<LatLng> points;
        PolylineOptions polyLineOptions = null;
        for (int i = 0; i < result.size(); i++) {
            points = new ArrayList<LatLng>();
            polyLineOptions = new PolylineOptions();
            List<HashMap<String, String>> path = result.get(i);

            for (int j = 0; j < path.size(); j++) {
                HashMap<String, String> point = path.get(j);

                double lat = Double.parseDouble(point.get("lat"));
                double lng = Double.parseDouble(point.get("lng"));

                LatLng position = new LatLng(lat, lng);

                points.add(position);

            }

            polyLineOptions.addAll(points);
            // Width is in screen pixels.
            polyLineOptions.width(15);
            int color = getResources().getColor(
                    R.color.enable_thumb_green);
            // When the resource color comes back as 0, the fixed color value is used instead.
            if (color == 0) {
                polyLineOptions.color(0xff0a8f08);
            } else {
                polyLineOptions.color(color);
            }

        }

        // Drawing polyline in the Google Map
        if (polyLineOptions != null && mMap != null)
        {
            // Nothing is drawn when the list was empty or the map has already been released.
            mMap.addPolyline(polyLineOptions);
        }

    }

    /**
     * check geofence enabled or not
     */
    public void startFencing() {
        try {
            // Entry point of the geofence chain; the equipment location is the first candidate
            // target.
            EETLog.trace(
                    TravelStart.this, LogConstants.traceDetails(Thread.currentThread()
                            .getStackTrace(), "StartFencing method called",
                            LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()),
                    AppConstants.LE);
            // destination address or equipment address to geo fence
            getDestinationLocation("ea");
        } catch (Exception ex) {
            Log.e("startFencing", ex.toString());
            EETLog.error(TravelStart.this, LogConstants.logDetails(ex,
                    LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);

        }

    }


    /**
     * Get Destination location from given address
     */
    private void getDestinationLocation(final String source) {
        // Picks the notification target for the geofence service without touching the route. "ea"
        // uses the equipment record; "wa" geocodes the worksite address. Each outcome goes to the
        // four-argument getDistanceAndTime, which measures from the route's end, destination, to
        // the candidate, then starts the service or retries with "wa".
        try {
            EETLog.trace(
                    TravelStart.this, LogConstants.traceDetails(Thread
                            .currentThread().getStackTrace(),
                            "getDestinationLocation method called",
                            LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()),
                    AppConstants.LE);
            int index = 0, index1 = 0, index2 = 0;
            String address = "";
            // Each pass starts without a target, so a candidate from an earlier pass does not
            // carry over.
            if (smsDestinationLocation != null) {
                smsDestinationLocation = null;
            }
            if (serviceOrder != null) {

                if (source.equals("wa")) {
                    if (serviceOrder.containsKey("DisplayWorksiteAddress")
                            ) {
                        index = 1;
                        address = serviceOrder
                                .get("DisplayWorksiteAddress")
                                .toString();
                    }

                } else {

                    if (serviceOrder.get("UnitNo") != null
                            && !serviceOrder.get("UnitNo").toString().equals("")) {
                        index1 = 1;

                        // The equipment location is fetched only for an equipment destination.
                        // Without it, the chain goes on to the worksite address.
                        if (equipmentLocation == null || equipmentLocation.size() <= 0) {
                            getDistanceAndTime(null, null, source, source);
                            return;
                        }

                        if (!equipmentLocation.get("Longitude").toString().equals("0")
                                && !equipmentLocation.get("Latitude").toString().equals("0")) {
                            // Equipment coordinates need no geocoding and become the candidate
                            // straight away.
                            smsDestinationLocation = new Location("");
                            smsDestinationLocation
                                    .setLatitude(Double
                                            .valueOf(equipmentLocation.get("Latitude").toString()));
                            smsDestinationLocation
                                    .setLongitude(Double
                                            .valueOf(equipmentLocation.get("Longitude").toString()));
                            index2 = 1;
                        } else {
                            if (equipmentLocation.get("Address") != null
                                    && !equipmentLocation.get("Address")
                                    .toString().equals("")) {

                                index = 1;
                                index2 = 1;
                                address = equipmentLocation.get("Address")
                                        .toString();
                            }
                        }

                    } else {
                        if (source.equals("default")) {
                            if (serviceOrder
                                    .containsKey("DisplayWorksiteAddress")
                                    ) {
                                index = 1;
                                address = serviceOrder.get("DisplayWorksiteAddress").toString();
                            }
                        }
                    }
                }

                // With "ea", a missing unit number or an equipment record with neither coordinates
                // nor an address goes on with null points, which tries the worksite address. A
                // worksite pass without an address then starts the service on the route's end.
                if (index == 0 && index2 == 0) {
                    getDistanceAndTime(null, null, source, source);
                    return;
                }

                // Only the geocoding path geocodes first. An equipment location that already has
                // coordinates goes straight to the distance check with smsDestinationLocation.
                if (index == 1) {
                    EETLog.trace(
                            TravelStart.this, LogConstants.traceDetails(Thread
                                    .currentThread().getStackTrace(),
                                    "getFromLocationName API call started",
                                    LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()),
                            AppConstants.LE);
                    final Geocoder coder = new Geocoder(this);
                    final String displayWorksiteAddress = address;
                    new AsyncTask<Void, Void, List<Address>>() {

                        @Override
                        protected void onPreExecute() {
                            TravelStart.this.show();
                        }

                        @Override
                        protected List<Address> doInBackground(Void... params) {
                            List<Address> address = null;
                            try {
                                // Geocoding is skipped offline; the null list then continues the
                                // chain with null points.
                                if(haveNetworkConnection()) {
                                    EETLog.info(
                                            TravelStart.this,
                                            LogConstants.traceDetails(Thread
                                                            .currentThread().getStackTrace(),
                                                    "getFromLocationName API Parameters : \n DisplayWorksiteAddress : "
                                                            + displayWorksiteAddress
                                                            + "\n maxResult :5",
                                                    LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                                    LogConstants.LOG_SEVERITY.NORMAL.toString()),
                                            AppConstants.LE);
                                    address = coder.getFromLocationName(displayWorksiteAddress,
                                            5);
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                EETLog.error(
                                        TravelStart.this,
                                        LogConstants.logDetails(ex,
                                                LogConstants.LOG_LEVEL.ERROR
                                                        .toString(),
                                                LogConstants.LOG_SEVERITY.HIGH
                                                        .toString()),
                                        AppConstants.LE);
                            }
                            return address;
                        }

                        @Override
                        protected void onPostExecute(List<Address> address) {

                            TravelStart.this.hide();
                            EETLog.trace(
                                    TravelStart.this, LogConstants.traceDetails(Thread
                                                    .currentThread().getStackTrace(),
                                            "getFromLocationName API call Success",
                                            LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                            LogConstants.LOG_SEVERITY.NORMAL
                                                    .toString()),
                                    AppConstants.LE);
                            // The first of up to five matches becomes the candidate and is
                            // measured from the route's end.
                            if (address != null && address.size() > 0) {
                                Address location = address.get(0);
                                smsDestinationLocation = new Location("");
                                smsDestinationLocation.setLatitude(location
                                        .getLatitude());
                                smsDestinationLocation.setLongitude(location
                                        .getLongitude());

                                // getDistanceAndTime
                                if(smsDestinationLocation != null) {
                                    LatLng destination = new LatLng(smsDestinationLocation.getLatitude(), smsDestinationLocation.getLongitude());
                                    // TravelStart.this.destination is the route-end field; the
                                    // local destination is the candidate point.
                                    getDistanceAndTime(TravelStart.this.destination, destination, source, source);
                                }
                                else{
                                    getDistanceAndTime(null,null,source, source);
                                }
                            } else {
                                // getDistanceAndTime
                                getDistanceAndTime(null,null,source, source);
                            }


                        }

                    }.execute();
                } else if (index2 == 1) {
                    // Equipment coordinates go straight to the distance check, measured from the
                    // route end.
                    getDistanceAndTime(destination, new LatLng(smsDestinationLocation.getLatitude(), smsDestinationLocation.getLongitude()), source, source);
                }

            }
        } catch (Exception e) {
            Log.e("getDestinationLocation", e.toString());
            // Even after an error the chain goes on with null points, so the service can still be
            // started.
            getDistanceAndTime(null,null,source, source);
            EETLog.error(
                    TravelStart.this, LogConstants.logDetails(e,
                            LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()),
                    AppConstants.LE);
        }
    }

    /**
     * Get Distance and time among two locations
     */
    private void getDistanceAndTime(final LatLng origin, final LatLng destination, final String source, final String tag) {
        // Decides whether the candidate is near enough to notify. With both points, the distance
        // is looked up in the background online; at or under NotificationMiles sets sendSMSFlag
        // and starts the service, further away with "ea" tries the worksite. With a missing point,
        // the current sendSMSFlag decides the same way. A "wa" pass never calls
        // getDestinationLocation again, so the chain has at most one "ea" pass and then one "wa"
        // pass.
        try {

            if(origin !=null && destination!=null) {
                EETLog.trace(
                        TravelStart.this, LogConstants.traceDetails(Thread
                                .currentThread().getStackTrace(),
                                "getDistanceAndTime API call started",
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()),
                        AppConstants.LE);

                final GoogleMapAPIs objGoogleMapAPIs = new GoogleMapAPIs(this);
                new AsyncTask<Void, Void, Map<String, String>>() {

                    @Override
                    protected void onPreExecute() {
                        TravelStart.this.show();
                    }

                    @Override
                    protected Map<String, String> doInBackground(Void... params) {
                        Map<String, String> dAndT = null;
                        try {
                            // Offline the result stays null, and onPostExecute then takes no
                            // action.
                            if (haveNetworkConnection()) {

                                EETLog.info(
                                        TravelStart.this,
                                        LogConstants.traceDetails(
                                                Thread.currentThread().getStackTrace(),
                                                "getDistanceAndTime API Parameters : \n Origin : "
                                                        + origin.toString()
                                                        + "\n Destination :"
                                                        + destination.toString(),
                                                LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                                LogConstants.LOG_SEVERITY.NORMAL.toString()),
                                        AppConstants.LE);

                                dAndT = objGoogleMapAPIs.getDistanceAndTime(origin, destination);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            EETLog.error(
                                    TravelStart.this,
                                    LogConstants.logDetails(ex,
                                            LogConstants.LOG_LEVEL.ERROR
                                                    .toString(),
                                            LogConstants.LOG_SEVERITY.HIGH
                                                    .toString()),
                                    AppConstants.LE);
                        }

                        return dAndT;
                    }

                    @Override
                    protected void onPostExecute(Map<String, String> dAndT) {
                        TravelStart.this.hide();
                        if (dAndT != null && dAndT.size() > 0) {
                            EETLog.trace(
                                    TravelStart.this,
                                    LogConstants
                                            .traceDetails(
                                                    Thread.currentThread()
                                                            .getStackTrace(),
                                                    "getDistanceAndTime API call Success",
                                                    LogConstants.TRACE_LEVEL.API_TRACE
                                                            .toString(),
                                                    LogConstants.LOG_SEVERITY.NORMAL
                                                            .toString()),
                                    AppConstants.LE);
                            Double distance = Double.valueOf(dAndT.get("distanceinmiles"));

                            // NotificationMiles is read as trimmed text; an empty value leaves the
                            // threshold at 0.0, so any positive distance counts as greater.
                            String notificationMiles = SessionHelper.currentSettings.Settings.get("NotificationMiles").toString().trim();
                            Double n = 0.0;
                            if (notificationMiles != null && !notificationMiles.equalsIgnoreCase("")) {
                                n = Double.valueOf(notificationMiles);
                            }
                            Log.e("notificationMiles", n + " Miles");

                            // Double.compare is positive only when the distance is greater. With
                            // threshold 5, a distance of 3.2 gives a negative result and
                            // sendSMSFlag true; 8.0 gives a positive result and false.
                            int IsMilesGreaterthan = Double.compare(distance, n);
                            if (IsMilesGreaterthan > 0) {
                                sendSMSFlag = false; // distance is greater than notification miles

                            } else if (IsMilesGreaterthan < 0) {
                                sendSMSFlag = true; // distance is less than notification miles

                            } else {
                                sendSMSFlag = true; // distance equals notification miles

                            }

                            // A distant equipment point gives way to the worksite address; every
                            // other case starts the service with the current candidate.
                            if (!sendSMSFlag && source.equalsIgnoreCase("ea")) {
                                // get Worksite address if available
                                getDestinationLocation("wa");
                            }else {
                                startGeofenceService();
                            }

                        }

                    }

                }.execute();

            }else{
                // With no points, the flag left by an earlier check, false if none has set it,
                // makes an "ea" pass move on to the worksite.
                if (!sendSMSFlag && source.equalsIgnoreCase("ea")) {
                    // get Worksite address if available
                    getDestinationLocation("wa");
                }else {
                    startGeofenceService();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getDistanceAndTime", e.toString());
            EETLog.error(
                    TravelStart.this, LogConstants.logDetails(e,
                            LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()),
                    AppConstants.LE);

            if (!sendSMSFlag && source.equalsIgnoreCase("ea")) {
                // get Worksite address if available
                getDestinationLocation("wa");
            }else {
                startGeofenceService();
            }
        }
    }

    /**
     * init Background service
     */
    public void startGeofenceService() {
        // Persists the order, the SMS flag, the geofence target and the employee number in
        // DestinationSMSPreference, then starts GeofenceDetectService online if it is not running.
        // The saved coordinates come from smsDestinationLocation, else from destinationLocation.
        try {
            EETLog.trace(
                    TravelStart.this, LogConstants.traceDetails(Thread.currentThread()
                            .getStackTrace(), "startGeofenceService method called",
                            LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()),
                    AppConstants.LE);

            DestinationSMSPreference obj = DestinationSMSPreference.getInstance(this);
            String SO, SOS;
            // Monthly capture stores the monthly "miles" segment numbers; otherwise the order's
            // trimmed numbers are stored.
            if (SessionHelper.isTravelCaptureMonthly()) {
                SO = SessionHelper
                        .GetMonthlyWorkOrderSegment(
                                "miles",
                                SessionHelper.getCredentials().getCompany(),
                                SessionHelper.getCredentials()
                                        .getServiceCenterKey()).split("\\|")[0];
                SOS = SessionHelper.GetMonthlyWorkOrderSegment(
                        "miles",
                        SessionHelper.getCredentials().getCompany(),
                        SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
            } else {
                SO = serviceOrder.get("ServiceOrderNo").toString().trim();
                SOS = serviceOrder.get("ServiceOrderSegmentNo").toString().trim();
            }

            obj.saveStringData("SO", SO);
            obj.saveStringData("SOS", SOS);
            obj.saveBoolData("Flag", sendSMSFlag);
            // smsDestinationLocation wins when set; otherwise the route end is saved, as after a
            // worksite pass that found no match.
            obj.saveStringData("Lat", String.valueOf((smsDestinationLocation != null ? smsDestinationLocation : destinationLocation).getLatitude()));
            obj.saveStringData("Long", String.valueOf((smsDestinationLocation != null ? smsDestinationLocation : destinationLocation).getLongitude()));
            obj.saveStringData("employeeNo", SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim());

            if (haveNetworkConnection()) {
                if (!AppConstants
                        .isGeofenceServiceRunning(TravelStart.this,
                                GeofenceDetectService.class)) {
                    startService(new Intent(getApplicationContext(),
                            GeofenceDetectService.class));
                }
            }

            // Delay settings are saved in their own try block, so a failure here is only logged,
            // after the service has already been started.
            try{
                boolean delayGraceTime = false;

                // TravelDelayEnabled must be present and non-empty to be read; Boolean.valueOf
                // makes anything but "true" in any letter case false.
                if(SessionHelper.currentSettings.Settings.containsKey("TravelDelayEnabled") &&
                        SessionHelper.currentSettings.Settings.get("TravelDelayEnabled") != null &&
                        !SessionHelper.currentSettings.Settings.get("TravelDelayEnabled").toString()
                                .equalsIgnoreCase("")){
                    delayGraceTime = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("TravelDelayEnabled").toString().trim());
                    obj.saveBoolData("TravelDelayGraceTime", delayGraceTime);
                }


                // With delays on, the order's company, service center, estimated times and line
                // number and the employee's foreman are saved as well.
                if(delayGraceTime) {
                    obj.saveStringData("company", serviceOrder.get("Company").toString().trim());
                    obj.saveStringData("serviceCenter", serviceOrder.get("ServiceCenter").toString().trim());
                    // When IsAssignedOrder accepts EstimatedStartTime, the EstimatedStartTime and
                    // EstimatedEndTime pair is saved; otherwise EstStartTime and EstEndTime are
                    // used.
                    String estStartTime = AppConstants
                            .IsAssignedOrder(serviceOrder.get("EstimatedStartTime").toString().trim())
                            ? serviceOrder.get("EstimatedStartTime").toString()
                            : serviceOrder.get("EstStartTime").toString();
                    obj.saveStringData("estStartTime", estStartTime.trim());
                    String estEndTime = AppConstants
                            .IsAssignedOrder(serviceOrder.get("EstimatedStartTime").toString().trim())
                            ? serviceOrder.get("EstimatedEndTime").toString()
                            : serviceOrder.get("EstEndTime").toString();
                    obj.saveStringData("estEndTime", estEndTime.trim());
                    obj.saveStringData("lineNo", serviceOrder.get("LineNo").toString().trim());
                    obj.saveStringData("employeeForemen", SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeForeman").toString().trim());

                    if (SessionHelper.currentSettings.Settings.containsKey("TravelDelayGraceTime") &&
                            SessionHelper.currentSettings.Settings.get("TravelDelayGraceTime") != null &&
                            !SessionHelper.currentSettings.Settings.get("TravelDelayGraceTime").toString().
                                    equalsIgnoreCase("")) {

                        String travelDelayGraceTime = SessionHelper.currentSettings.Settings.get("TravelDelayGraceTime").toString().trim();
                        obj.saveStringData("TravelDelayGraceTime", travelDelayGraceTime);
                    }

                    boolean isTravelCaptureWorkOrder = false;

                    if(delayGraceTime) {
                        isTravelCaptureWorkOrder = SessionHelper.isTravelCaptureWorkOrder();
                        obj.saveBoolData("isTravelCaptureWorkOrder", isTravelCaptureWorkOrder);
                    }

                    // The background task is scheduled only when delays are enabled and travel is
                    // captured per work order.
                    if(delayGraceTime && isTravelCaptureWorkOrder) {
                        AppConstants.scheduleBackgroundtask(this, true);
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
                EETLog.error(TravelStart.this, LogConstants.logDetails(ex,
                        LogConstants.LOG_LEVEL.ERROR.toString(),
                        LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
            }
        } catch (Exception ex) {
            Log.e("startGeofenceServicec", ex.toString());
            EETLog.error(TravelStart.this, LogConstants.logDetails(ex,
                    LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
        }

    }


}
