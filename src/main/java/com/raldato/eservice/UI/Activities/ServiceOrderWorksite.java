/*
 * Shows a map pin and details for either a service-order worksite or an equipment unit, chosen by
 * the "caller" intent extra. onCreate binds the views and then, 100 ms later, binds the intent
 * data. The equipment path first loads its location in the background (from EquipmentBO when
 * online, from the CDHelper cache when offline) and only then asks for the map. onMapReady finds
 * the coordinates: online it geocodes the address and caches the result through CDHelper, offline
 * it reads cached coordinates. AddMarkerOnMap places the pin, and the directions button hands a
 * source and destination address to ServiceOrderWorksiteDirections. The fields caller, worksite,
 * equpAddress, equipmentLocation, sourceLocation and map are set in one callback and read in later
 * ones.
 */
package com.raldato.eservice.UI.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.raldato.eservice.BusinessObjects.EquipmentBO;
import com.raldato.eservice.BusinessObjects.GoogleMapAPIs;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Implements OnMapReadyCallback so the map fragment reports back through onMapReady, and
 * View.OnClickListener so the two dialer icons share the onClick switch below.
 */
public class ServiceOrderWorksite extends BaseActivity implements OnMapReadyCallback, View.OnClickListener {

    /**
     * Request code passed when asking for CALL_PHONE; onRequestPermissionsResult matches it so
     * these results are not forwarded to the superclass.
     */
    private final int ACTION_DIAL_REQUEST_PERMISSIONS_REQUEST = 0;
    /**
     * Set only in onMapReady. AddMarkerOnMap uses it, and that method is reached only from
     * onMapReady or from a geocoding task that onMapReady starts, so the map exists by then.
     */
    GoogleMap map;
    MapFragment mapFragment;
    Button btnBack, btnDirections;
    TextView txtTitle, txtCustomerName, txtWorksiteAddress, txtServiceOrder, txtLastUpdatedOn, tv_blur_map;
    /**
     * caller picks the path: "worksite" means service order, anything else means equipment.
     * worksite holds the service-order address from the intent. equpAddress holds the equipment
     * address, filled from the loaded location map, from reverse geocoding or from the "equip_add"
     * extra.
     */
    String caller, SONo, SOSNo, worksite, customerName, unitNo, customer, equpAddress;
    View map_disabled;
    /**
     * The last marker whose info window was built, recorded by getInfoWindow and used by
     * getInfoContents to refresh an open window.
     */
    Marker marker;
    /**
     * Last known device position from getSourceLocation. It stays null until the fused client
     * reports a fix, and then the directions button falls back to a text placeholder.
     */
    Location sourceLocation;
    /**
     * Location record for the equipment unit, filled in the background by BindEquipmentData.
     * onMapReady reads the keys "Lastupdatedon", "Address", "Latitude" and "Longitude", and
     * geocoded coordinates are written back into it before it is cached.
     */
    Map<Object, Object> equipmentLocation;
    private TextView textViewContact1;
    private TextView textViewContact2;
    private ImageView dialer1;
    private ImageView dialer2;
    /**
     * Created in onCreate and left null if creation throws, in which case getSourceLocation does
     * nothing.
     */
    private FusedLocationProviderClient mFusedLocationClient;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes any later getSourceLocation call skip the lookup.
        if (mFusedLocationClient != null) {
            mFusedLocationClient = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The whole set-up shares one catch that only prints the error. The map-visibility block
        // after the try still runs.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_service_order_worksite);
            // A failure to get the fused client is caught on its own, so the views and listeners
            // are still set up without it.
            try {
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            InitializeControls();
            ApplyStyles();
            // The same value is tested again in the directions click, onMapReady and
            // AddMarkerOnMap, so all of them follow the same path.
            caller = getIntent().getStringExtra("caller");
            if (caller.equals("worksite")) {
                // Binding is posted 100 ms later on the main thread, so it runs after onCreate has
                // returned and the initial visibility below has been applied.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        BindSOWData();
                    }
                }, 100);

            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        BindEquipmentData();
                    }
                }, 100);
            }

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });

            btnDirections.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View args) {
                    // Directions open only with a connection; otherwise a no-network alert is
                    // shown and nothing starts.
                    if (haveNetworkConnection()) {
                        Intent worksiteDirections = new Intent(ServiceOrderWorksite.this, ServiceOrderWorksiteDirections.class);
                        // Default source used when there is no fix or the lookup throws.
                        // findSourceAddress returns "" when offline or when nothing matches, so
                        // the value passed on can also be empty.
                        String srclocation = "Current+Location";
                        try {
                            // A latitude or longitude of exactly 0 counts as no fix, so the
                            // placeholder is kept.
                            if (sourceLocation != null && sourceLocation.getLatitude() != 0 && sourceLocation.getLongitude() != 0) {
                                srclocation = findSourceAddress(sourceLocation);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        worksiteDirections.putExtra("SourceLocation", srclocation);
                        // The destination is the intent's worksite address on that path and
                        // equpAddress otherwise. equpAddress stays null until the location data or
                        // a geocode fills it.
                        if (caller.equals("worksite")) {
                            worksiteDirections.putExtra("DisplayWorksiteAddress", worksite);
                        } else {
                            worksiteDirections.putExtra("DisplayWorksiteAddress", equpAddress);
                        }
                        startActivity(worksiteDirections);
                    } else {
                        UIHelper.showAlertDialog(ServiceOrderWorksite.this,
                                getResources().getString(R.string.nointernet),
                                getResources().getString(R.string.nonetwork),
                                getResources().getString(R.string.ok),
                                null
                        );
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Applies the worksite hide setting at the end of onCreate. On the equipment path,
        // BindEquipmentData applies its own equipment setting 100 ms later and overrides this one.
        if (SessionHelper.hideMap(SessionHelper.HIDE_WORK_SITE)) {
            mapFragment.getView().setVisibility(View.GONE);
            map_disabled.setVisibility(View.VISIBLE);

        } else {
            mapFragment.getView().setVisibility(View.VISIBLE);
            map_disabled.setVisibility(View.GONE);
        }
    }

    /**
     * Has only a default branch, so every menu item goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Uploads pending work only when there is a connection and at least one offline transaction or
     * segment text is waiting. The upload is posted 100 ms later with no completion callback.
     */
    public void NetworkStatusChanged() {
        // Sync data if it exists in local db
        if (haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().size() > 0
                || CDHelper.GetOfflineSegmentTextForSync().size() > 0)) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    SyncOfflineTransactions(null);
                }
            }, 100);
        }
    }

    /**
     * Must run before ApplyStyles and the bind methods, which all use these references. Both
     * dialer icons use the activity as their listener, and onClick tells them apart by id.
     */
    private void InitializeControls() {
        tv_blur_map = (TextView) findViewById(R.id.tv_blur_map);
        map_disabled = findViewById(R.id.map_disabled);
        mapFragment = ((MapFragment) getFragmentManager().findFragmentById(R.id.map));
        btnBack = (Button) findViewById(R.id.asdwbtnBack);

        txtTitle = (TextView) findViewById(R.id.asdwtxtTitle);
        btnDirections = (Button) findViewById(R.id.asdwbtnDirections);
        txtCustomerName = (TextView) findViewById(R.id.asdwCustomerName);
        txtWorksiteAddress = (TextView) findViewById(R.id.asdwWorksiteAddress);
        txtServiceOrder = (TextView) findViewById(R.id.txtServiceOrder);
        txtLastUpdatedOn = (TextView) findViewById(R.id.txtLastUpdatedOn);
        textViewContact1 = findViewById(R.id.textViewContact1);
        textViewContact2 = findViewById(R.id.textViewContact2);

        dialer1 = findViewById(R.id.dialer1);
        dialer2 = findViewById(R.id.dialer2);
        dialer1.setOnClickListener(this);
        dialer2.setOnClickListener(this);
    }


    /**
     * Applies typefaces held by the base activity: the condensed black face for headings and the
     * light face for address, date and contact text.
     */
    private void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        tv_blur_map.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtCustomerName.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtWorksiteAddress.setTypeface(tf_HELVETICA_45_LIGHT);
        txtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtLastUpdatedOn.setTypeface(tf_HELVETICA_45_LIGHT);
        textViewContact1.setTypeface(tf_HELVETICA_45_LIGHT);
        textViewContact2.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    /**
     * Reads "Customer" twice. customerName gets the customer code added on a new line for display,
     * while customer stays plain for the marker title. For example "ABC" with code "C12" shows as
     * "ABC" then "(C12)".
     */
    private void BindSOWData() {

        customerName = getIntent().getStringExtra("Customer");
        customer = getIntent().getStringExtra("Customer");
        String customerCode = getIntent().getStringExtra("CustomerCode");
        customerName = customerName + "\n(" + customerCode + ")";
        worksite = getIntent().getStringExtra("DisplayWorksiteAddress");
        SONo = getIntent().getStringExtra("ServiceOrderNo");
        SOSNo = getIntent().getStringExtra("ServiceOrderSegmentNo");

        txtCustomerName.setText(customerName);
        // Shows the order and segment joined by " - ", for example "1001 - 2".
        txtServiceOrder.setText(SONo + " - " + SOSNo);
        txtWorksiteAddress.setText(worksite);
        // The map is requested only after worksite is set, because onMapReady geocodes or looks up
        // that address.
        mapFragment.getMapAsync(this);
        txtLastUpdatedOn.setVisibility(View.GONE);
    }

    /**
     * Switches the screen to equipment mode: new title, no customer line, a visible last-updated
     * line, and the unit number in the order field.
     */
    private void BindEquipmentData() {
        txtTitle.setText(getString(R.string.equipmentsite));
        txtCustomerName.setVisibility(View.GONE);
        txtLastUpdatedOn.setVisibility(View.VISIBLE);

        unitNo = getIntent().getStringExtra("UnitNo");
        txtServiceOrder.setText(unitNo);
        // The equipment hide setting decides whether any location is fetched. When it is set,
        // there is no fetch and no map request.
        if (!SessionHelper.hideMap(SessionHelper.HIDE_EQUIPMENT_MAP)) {
            mapFragment.getView().setVisibility(View.VISIBLE);
            map_disabled.setVisibility(View.GONE);
            final EquipmentBO objEquipmentBO = new EquipmentBO();
            // Online, the record comes from EquipmentBO using the unit and employee number;
            // offline it comes from the local cache. The result goes into the field, and
            // onPostExecute ignores its parameter, so onMapReady reads the field.
            new AsyncTask<Void, Void, Map<Object, Object>>() {

                // show() and hide() bracket the fetch, from onPreExecute to onPostExecute.
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Map<Object, Object> doInBackground(Void... voids) {
                    if(haveNetworkConnection()) {
                        equipmentLocation = objEquipmentBO.GetEquipmentLocation(unitNo, SessionHelper.getCredentials().getEmployeeNo());
                    }else{
                        equipmentLocation = CDHelper.GetEquipmentAddress(unitNo);
                    }
                    return equipmentLocation;
                }

                @Override
                protected void onPostExecute(Map<Object, Object> eqLocation) {

                    hide();
                    // The map is requested only after the fetch finishes, so equipmentLocation is
                    // filled (or null) by the time onMapReady reads it.
                    mapFragment.getMapAsync(ServiceOrderWorksite.this);
                }
            }.execute();
        }else {
            // With the map hidden, onMapReady never runs, so no address or date is filled in on
            // this path.
            mapFragment.getView().setVisibility(View.GONE);
            map_disabled.setVisibility(View.VISIBLE);
            txtLastUpdatedOn.setVisibility(View.GONE);
        }
    }

    /**
     * Enables traffic and applies the day or night style first. It then starts the asynchronous
     * source-location lookup, so sourceLocation may still be null for a moment after the pin
     * appears.
     */
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        googleMap.setTrafficEnabled(true);
        AppConstants.setNightORNormalMode(ServiceOrderWorksite.this,map);
        getSourceLocation();
        if (caller.equals("worksite")) {

            // Online, the marker is added when getLocationFromAddress finishes. The callback then
            // caches the coordinates by company, service center, order and segment, so a later
            // offline visit can show them.
            if (haveNetworkConnection()) {
                // Online mode
                getLocationFromAddress(worksite, new ICallBackHelper() {
                    @Override
                    public void callBack(Object response) {
                        // Save worksite data
                        if (response != null) {
                            LatLng latlngResult = (LatLng) response;


                            // Coordinates are stored as strings from String.valueOf on the
                            // doubles, for example "12.5" and "-3.25".
                            CDHelper.SaveWorksiteAddress(SessionHelper.getCredentials().getCompany(),
                                    SessionHelper.getCredentials().getServiceCenterKey(), SONo, SOSNo, worksite,
                                    String.valueOf(latlngResult.latitude), String.valueOf(latlngResult.longitude));
                        }
                    }
                });
            } else {
                // Offline mode
                LatLng latlngResult = CDHelper.GetWorksiteAddress(SessionHelper.getCredentials().getCompany(), SONo, SOSNo);
                // Null means no coordinates were cached for this company, order and segment, so an
                // information alert replaces the marker.
                if (latlngResult != null) {
                    AddMarkerOnMap(latlngResult);
                } else {
                    UIHelper.showInformationAlert(ServiceOrderWorksite.this,
                            getString(R.string.nomapdata), null);
                }
            }
        } else {

            // A null or empty location record goes to the last else branch.
            if (equipmentLocation != null && equipmentLocation.size() > 0) {

                // Starts from "N/A" and replaces it only when a real date is present. A null
                // "Lastupdatedon" leaves "N/A".
                txtLastUpdatedOn.setText(getString(R.string.lastupdatedon) + " : " + "N/A");
                // A date counts as missing when it is empty or equals the default date in
                // ServiceDateFormat.
                if (equipmentLocation.get("Lastupdatedon") != null
                        && (AppConstants.isDefaultDate(equipmentLocation.get("Lastupdatedon").toString(), AppConstants.ServiceDateFormat) ||
                        equipmentLocation.get("Lastupdatedon").toString().equals(""))) {
                    txtLastUpdatedOn.setText(getString(R.string.lastupdatedon) + " : " + "N/A");
                } else if (equipmentLocation.get("Lastupdatedon")!= null) {
                    // The date is converted from ServiceDateFormat to DisplayDateFormat. If the
                    // label is L characters long, characters 0 to L are scaled by FONT_SIZE_16 and
                    // the rest, " : " plus the date, by FONT_SIZE_14, as relative size factors.
                    String strLastUpdatedOn = getString(R.string.lastupdatedon) + " : " +
                            AppConstants.FormatDateTimeDisplay(equipmentLocation.get("Lastupdatedon").toString(),
                                    AppConstants.ServiceDateFormat, AppConstants.DisplayDateFormat);
                    Spannable word = new SpannableStringBuilder(strLastUpdatedOn);
                    word.setSpan(new RelativeSizeSpan(AppConstants.FONT_SIZE_16), 0, getString(R.string.lastupdatedon).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    word.setSpan(new RelativeSizeSpan(AppConstants.FONT_SIZE_14), getString(R.string.lastupdatedon).length(), word.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    txtLastUpdatedOn.setText(word);
                }

                // The address is shown only when non-empty; otherwise equpAddress keeps any
                // earlier value.
                if (equipmentLocation.get("Address") != null && !equipmentLocation.get("Address").toString().equals("")) {
                    equpAddress = equipmentLocation.get("Address").toString();
                    txtWorksiteAddress.setText(equipmentLocation.get("Address").toString());
                }

                // Coordinates count as missing when either is null or an empty string, or when the
                // latitude string is exactly "0". In that case the address is geocoded instead.
                if (equipmentLocation.get("Latitude") == null || equipmentLocation.get("Longitude") == null ||
                        equipmentLocation.get("Latitude").toString().equals("") || equipmentLocation.get("Longitude").toString().equals("") || equipmentLocation.get("Latitude").toString().equals("0") || equipmentLocation.get("Longitude").toString().equals("")) {
                    // Offline with no coordinates, nothing is placed and no alert is shown.
                    if (haveNetworkConnection() && equipmentLocation.get("Address") != null) {
                        equpAddress = equipmentLocation.get("Address").toString();
                        getLocationFromAddress(equipmentLocation.get("Address").toString(), new ICallBackHelper() {
                            @Override
                            public void callBack(Object response) {
                                // Save Equipment data
                                if (response != null) {
                                    LatLng latlngResult = (LatLng) response;

                                    // Geocoded values go into the map as Double, and the whole
                                    // record is then cached by company, service center and unit
                                    // number.
                                    equipmentLocation.put("Latitude", latlngResult.latitude);
                                    equipmentLocation.put("Longitude", latlngResult.longitude);
                                    CDHelper.SaveEquipmentAddress(SessionHelper.getCredentials().getCompany(),
                                            SessionHelper.getCredentials().getServiceCenterKey(), unitNo, equipmentLocation);
                                }
                            }
                        });

                    }
                } else {
                    // Stored coordinates arrive as text, for example "12.5", and are parsed into a
                    // LatLng for the marker.
                    LatLng latlngResult = new LatLng(Double.valueOf(equipmentLocation.get("Latitude").toString()),
                            Double.valueOf(equipmentLocation.get("Longitude").toString()));
                    // Online, the stored coordinates are reverse-geocoded to refresh the address
                    // text. The marker is placed whether or not an address comes back.
                    if (haveNetworkConnection()) {
                        try {
                            // Uses only the first line of the nearest reverse-geocoded result,
                            // which replaces equpAddress and so becomes the marker title. An
                            // IOException is printed and the stored address stays.
                            Geocoder geocoder = new Geocoder(this);
                            List<Address> addresses = geocoder.getFromLocation(Double.valueOf(
                                    equipmentLocation.get("Latitude").toString()), Double.valueOf(equipmentLocation.get("Longitude").toString()), 1);

                            if (addresses != null && addresses.size() > 0) {
                                equpAddress = addresses.get(0).getAddressLine(0);
                                txtWorksiteAddress.setText(equpAddress);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        AddMarkerOnMap(latlngResult);
                    } else {
                        // Offline, the address text is taken from the "equip_add" extra, replacing
                        // any address shown from the record.
                        AddMarkerOnMap(latlngResult);
                        txtWorksiteAddress.setText(getIntent().getStringExtra("equip_add"));
                    }
                }
            } else {
                // With no location record, an alert appears only offline; online the map stays
                // empty without a message.
                if(!haveNetworkConnection()) {
                    UIHelper.showInformationAlert(ServiceOrderWorksite.this,
                            getString(R.string.nomapdata), null);
                }
            }
        }
    }


    /**
     * Either fine or coarse permission is enough. Without either, an alert is shown and no request
     * is made. A null last location is ignored, so sourceLocation keeps its earlier value.
     */
    @SuppressLint("MissingPermission")
    public void getSourceLocation() {
        try {
            if (mFusedLocationClient != null) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ) {
                    mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {

                            if (location != null) {
                                sourceLocation = location;
                            }
                        }
                    });
                } else {
                    UIHelper.showInformationAlert(ServiceOrderWorksite.this, getString(R.string.locationPermissionRequired), null);
                }
            }
        } catch (Exception ect) {
            ect.printStackTrace();
        }
    }

    /**
     * Geocodes in the background through GoogleMapAPIs. The network is checked again there, so the
     * result is null if the connection dropped. On completion it adds the marker (skipped when
     * null), shows the input address, hides progress, then passes the possibly null LatLng to the
     * callback.
     */
    @SuppressLint("StaticFieldLeak")
    private void getLocationFromAddress(final String strAddress, final ICallBackHelper callBackHelper) {

        new AsyncTask<Void, Void, LatLng>() {
            protected void onPreExecute() {
                show();

            }

            @Override
            protected LatLng doInBackground(Void... voids) {
                GoogleMapAPIs googleMapAPIs;
                LatLng latLngAddress = null;
                if (haveNetworkConnection()) {
                    googleMapAPIs = new GoogleMapAPIs(ServiceOrderWorksite.this);
                    latLngAddress = googleMapAPIs.getLocationByAddress(strAddress);
                }
                return latLngAddress;
            }

            @Override
            protected void onPostExecute(LatLng latLngAddress) {
                AddMarkerOnMap(latLngAddress);
                txtWorksiteAddress.setText(strAddress);
                hide();
                if (callBackHelper != null) {
                    callBackHelper.callBack(latLngAddress);
                }
            }
        }.execute();
    }

    /**
     * Does nothing for a null position. The title is the plain customer name for worksites; for
     * equipment it is equpAddress, falling back to the "equip_add" extra, with the equipment icon.
     * The camera then centres on the pin at zoom 16.06, and any exception is only printed.
     */
    private void AddMarkerOnMap(LatLng latlngAddress) {
        if (latlngAddress != null) {
            try {
                Marker worksiteMarker = map.addMarker(new MarkerOptions().position(latlngAddress));
                if (caller.equals("worksite")) {
                    worksiteMarker.setTitle(customer);
                } else {
                    if (equpAddress == null) {
                        equpAddress = getIntent().getStringExtra("equip_add");
                    }
                    worksiteMarker.setTitle(equpAddress);
                    worksiteMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.equipment));
                }
                // The custom info window is installed only when there is some address or customer
                // text; otherwise the map keeps its default window.
                if ((equpAddress != null && !equpAddress.equalsIgnoreCase("")) || (customer != null && !customer.equalsIgnoreCase(""))) {
                    map.setInfoWindowAdapter(new CustomInfoWindowAdapter());

                }
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlngAddress, 16.06f));
                map.getUiSettings().setZoomControlsEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Segment text is uploaded before transactions. The callback runs only on success, and the
     * dialog is dismissed either way.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callbackSync) {
        // The dialog is built before the task and shown in onPreExecute, so it covers the whole
        // upload.
        final Dialog pDialog = UIHelper.showSyncDialog(ServiceOrderWorksite.this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {
                protected void onPreExecute() {
                    pDialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    // The segment-text result is not kept. Only the transaction result decides
                    // whether the callback runs.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean isSuccess) {

                    if (isSuccess) {
                        if (callbackSync != null) {
                            callbackSync.callBack(null);
                        }
                    }
                    pDialog.dismiss();
                }
            }.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL opens the dialer with the number filled in; for example contact text
        // "5551234" becomes "tel:5551234".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Ids other than the two dialer icons fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.dialer1:
                intent.setData(Uri.parse(String.format("%s:%s", "tel", textViewContact1.getText().toString())));
                // When CALL_PHONE is missing, the request is made, but the dial intent starts
                // straight away in the same call without waiting for the answer.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, ACTION_DIAL_REQUEST_PERMISSIONS_REQUEST);
                }
                startActivity(intent);
                break;
            case R.id.dialer2:
                intent.setData(Uri.parse(String.format("%s:%s", "tel", textViewContact2.getText().toString())));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, ACTION_DIAL_REQUEST_PERMISSIONS_REQUEST);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == ACTION_DIAL_REQUEST_PERMISSIONS_REQUEST) {
            // The dial intent is started regardless of the result
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns false for the base activity's toolbar hook; this layout supplies its own back button
     * and title.
     */
    @Override
    protected boolean useToolbar() {
        return false;
    }


    /**
     * Returns the first address line of the nearest match for the given coordinates. It returns ""
     * when offline, when nothing matches, or when the geocoder throws an IOException. The
     * directions click calls it only with non-zero coordinates.
     */
    public String findSourceAddress(Location sourceLocation) {
        String strSourceAddress = "";
        if (haveNetworkConnection()) {
            try {

                Geocoder geocoder = new Geocoder(this);
                List<Address> addresses = geocoder.getFromLocation(sourceLocation.getLatitude(), sourceLocation.getLongitude(), 1);

                if (addresses != null && addresses.size() > 0) {
                    strSourceAddress = addresses.get(0).getAddressLine(0);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return strSourceAddress;
    }

    /**
     * Inflates one view per adapter and fills it again for each marker. AddMarkerOnMap creates a
     * fresh adapter each time it installs one.
     */
    private class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        private View view;

        public CustomInfoWindowAdapter() {

            view = getLayoutInflater().inflate(R.layout.map_info_window, null);
        }

        /**
         * Returns null for the contents. If the remembered marker's window is open, hiding and
         * showing it again forces the window to redraw.
         */
        @Override
        public View getInfoContents(Marker marker) {
            if (ServiceOrderWorksite.this.marker != null
                    && ServiceOrderWorksite.this.marker.isInfoWindowShown()) {
                ServiceOrderWorksite.this.marker.hideInfoWindow();
                ServiceOrderWorksite.this.marker.showInfoWindow();
            }
            return null;
        }


        @Override
        public View getInfoWindow(final Marker marker) {

            ServiceOrderWorksite.this.marker = marker;

            String title = marker.getTitle();
            final TextView txtInfoTitle = ((TextView) view.findViewById(R.id.txtInfoTitle));
            final TextView txtInfoDescription = ((TextView) view.findViewById(R.id.txtInfoDescription));

            if (title != null) {
                txtInfoTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
                txtInfoTitle.setTextSize(AppConstants.FONT_SIZE_16);
                txtInfoTitle.setText(title);
            } else {
                txtInfoTitle.setText("");
            }


            if (worksite != null) {
                txtInfoDescription.setTypeface(tf_HELVETICA_45_LIGHT);
                txtInfoDescription.setTextSize(AppConstants.FONT_SIZE_12);
                txtInfoDescription.setText(worksite);
            } else {
                txtInfoDescription.setText("");
            }

            return view;
        }

    }
}
