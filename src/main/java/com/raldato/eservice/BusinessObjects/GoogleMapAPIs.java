/*
 * Wraps five Google Maps web services: place autocomplete, place details, distance matrix,
 * geocoding and directions. Each method builds a request URL from a base endpoint, the shared API
 * key and a language code taken from AppConstants.CULTURE_ID. It hands that URL to the instance's
 * SoapClient and passes the returned stream to a matching ParseEntities parser. Failures are not
 * thrown; they are written to ErrorText, and the method returns null, or an empty list for routes.
 * The constructor fills the static API key that every request uses, so an instance must exist
 * before any call.
 */
package com.raldato.eservice.BusinessObjects;

import android.content.Context;

import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.google.android.gms.maps.model.LatLng;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleMapAPIs {


    /**
     * Static, so every instance shares one key, and each constructor call may overwrite the value
     * set by an earlier one.
     */
    public static String API_KEY = "";
    private static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place/autocomplete/json";
    private static final String PLACES_DETAILS_API_BASE = "https://maps.googleapis.com/maps/api/place/details/json";
    /**
     * Unlike the other bases, this one already carries a query string, so later parameters must
     * start with an ampersand.
     */
    private static final String DISTANCE_DETAILS_API_BASE = "https://maps.googleapis.com/maps/api/distancematrix/json?mode=driving&sensor=false&units=imperial";


    private static final String GET_LOCATION_API_BASE = "https://maps.googleapis.com/maps/api/geocode/json";


    private static final String GET_ROUTE_API_BASE = "https://maps.googleapis.com/maps/api/directions/json";

    /**
     * Holds the last failure message from the client, an exception or COMMON_ERROR_MESSAGE; none
     * of these methods clears it, so an earlier error stays visible after a later successful call.
     */
    public String ErrorText = "";
    /**
     * One client per instance, reused by every method; each call resets its URL before querying,
     * so calls on one instance share its URL and error state.
     */
    final SoapClient soapClient = new SoapClient();

    public GoogleMapAPIs(Context context)
    {
        // Any exception while reading the setting, such as a null APIKeyAndroid value making
        // toString throw, is caught so that the resource fallback below still runs.
        try {
            if (SessionHelper.currentSettings.Settings != null) {
                API_KEY = SessionHelper.currentSettings.Settings.get("APIKeyAndroid").toString().trim();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Fall back to the key bundled in the app resources
        if (API_KEY == null || API_KEY.equalsIgnoreCase("")) {
            API_KEY = context.getResources().getString(R.string.apikey);
        }
    }

    /**
     * Returns autocomplete suggestions parsed into maps, or null when the client reports an error,
     * the stream is null or anything throws. For example, input "12 Main St" is sent as
     * input=12+Main+St.
     */
    public ArrayList<Map<Object, Object>> GetGooglePlaces(String input) {

        ArrayList<Map<Object, Object>> placesList = null;
        try {
            StringBuilder requestUrl = new StringBuilder();
            requestUrl.append(PLACES_API_BASE).append("?key=" + API_KEY);
            // CULTURE_ID 4 selects ja, 5 selects es, 2 selects fr, and any other value selects en;
            // every method here repeats the same choice.
            requestUrl.append("&input=" + URLEncoder.encode(input, "utf8"))
                    .append("&language=" + URLEncoder.encode(AppConstants.CULTURE_ID == 4 ? "ja" : AppConstants.CULTURE_ID == 5 ? "es" : AppConstants.CULTURE_ID == 2 ? "fr" : "en", "utf8"));

            soapClient.setServiceUrl(requestUrl.toString());
            InputStream response = soapClient.queryTheServerForJsonRequest();
            // A client error takes precedence: the response is not parsed, even if it is non-null.
            if (!(soapClient.ErrorText == null) && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {

                // Create a JSON object hierarchy from the results
                if (response != null) {
                    placesList = ParseEntities.ParseGooglePlaceJson(response);
                } else {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                }
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();
            e.printStackTrace();
        }
        return placesList;


    }

    /**
     * Resolves a place id from an autocomplete result to coordinates through the details endpoint;
     * the id is appended as given, without encoding.
     */
    public LatLng getLocationByPlaceId(String placeId) {
        LatLng location = null;
        try {
            StringBuilder requestUrl = new StringBuilder();
            requestUrl.append(PLACES_DETAILS_API_BASE).append("?key=" + API_KEY);
            requestUrl.append("&placeid=" + placeId)
                    .append("&language=" + URLEncoder.encode(AppConstants.CULTURE_ID == 4 ? "ja" : AppConstants.CULTURE_ID == 5 ? "es" : AppConstants.CULTURE_ID == 2 ? "fr" : "en", "utf8"));

            soapClient.setServiceUrl(requestUrl.toString());

            InputStream response = soapClient.queryTheServerForJsonRequest();
            if (!(soapClient.ErrorText == null) && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                // Create a JSON object hierarchy from the results
                if (response != null) {
                    location = ParseEntities.ParseGooglePlaceDetailsJson(response);
                } else {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                }
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();
            e.printStackTrace();
        }
        return location;


    }

    /**
     * Returns the parsed distance and duration for one driving origin and destination pair, or
     * null on any failure.
     */
    public Map<String, String> getDistanceAndTime(LatLng origin, LatLng destination) {
        Map<String, String> DistanceAndTimeMap = null;

        try {

            StringBuilder requestUrl = new StringBuilder();
            requestUrl.append(DISTANCE_DETAILS_API_BASE);
            // The key is joined with an ampersand because the base already ends in a query string;
            // origin (40.5, -73.2) becomes origins=40.5,-73.2.
            requestUrl.append("&key=" + API_KEY)
                    .append("&origins=" + String.valueOf(origin.latitude) + "," + String.valueOf(origin.longitude))
                    .append("&destinations=" + String.valueOf(destination.latitude) + "," + String.valueOf(destination.longitude))
                    .append("&language=" + URLEncoder.encode(AppConstants.CULTURE_ID == 4 ? "ja" : AppConstants.CULTURE_ID == 5 ? "es" : AppConstants.CULTURE_ID == 2 ? "fr" : "en", "utf8"));
            soapClient.setServiceUrl(requestUrl.toString());
            InputStream response = soapClient.queryTheServerForJsonRequest();
            if (!(soapClient.ErrorText == null) && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                // Create a JSON object hierarchy from the results
                if (response != null) {
                    DistanceAndTimeMap = ParseEntities.ParseGoogleDistanceDetailsJson(response);

                } else {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                }
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();
            e.printStackTrace();
        }
        return DistanceAndTimeMap;

    }

    /**
     * Geocodes free text to coordinates, returning null when the lookup fails.
     */
    public LatLng getLocationByAddress(String address) {
        LatLng location = null;
        try {
            StringBuilder requestUrl = new StringBuilder();
            requestUrl.append(GET_LOCATION_API_BASE);
            requestUrl.append("?key=" + API_KEY)
                    .append("&address=" + URLEncoder.encode(address.trim().replaceAll(" +", " "), "UTF-8"))
                    .append("&language=" + URLEncoder.encode(AppConstants.CULTURE_ID == 4 ? "ja" : AppConstants.CULTURE_ID == 5 ? "es" : AppConstants.CULTURE_ID == 2 ? "fr" : "en", "utf8"));
            soapClient.setServiceUrl(requestUrl.toString());
            InputStream response = soapClient.queryTheServerForJsonRequest();
            if (!(soapClient.ErrorText == null) && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                // Create a JSON object hierarchy from the results
                if (response != null) {
                    location = ParseEntities.ParseGoogleLocationByAddressJson(response);

                } else {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                }
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();
            e.printStackTrace();
        }
        return location;


    }

    /**
     * Returns the route data that ParseGoogleRoutes builds, as a list of lists of string maps.
     */
    public List<List<HashMap<String, String>>> getRoute(LatLng origin, LatLng dest) {

        // Starts as an empty list rather than null, so on any failure callers get an empty result
        // that they can iterate.
        List<List<HashMap<String, String>>> routerList = new ArrayList<>();

        try {
            StringBuilder requestUrl = new StringBuilder();
            requestUrl.append(GET_ROUTE_API_BASE);
            requestUrl.append("?key=" + API_KEY)
                    .append("&origin=" + origin.latitude + "," + origin.longitude)
                    .append("&destination=" + dest.latitude + "," + dest.longitude)
                    .append("&sensor=false")
                    .append("&language=" + URLEncoder.encode(AppConstants.CULTURE_ID == 4 ? "ja" : AppConstants.CULTURE_ID == 5 ? "es" : AppConstants.CULTURE_ID == 2 ? "fr" : "en", "utf8"));
            soapClient.setServiceUrl(requestUrl.toString());
            InputStream response = soapClient.queryTheServerForJsonRequest();

            if (!(soapClient.ErrorText == null) && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                // Create a JSON object hierarchy from the results
                if (response != null) {
                    routerList = ParseEntities.ParseGoogleRoutes(response);
                } else {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                }
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();
            e.printStackTrace();
        }
        return routerList;


    }

}
