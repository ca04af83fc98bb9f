/*
 * String keys for the local broadcast action and the destination geofence's request ID.
 */
package com.raldato.eservice.UI.Services.location_alert;

public class Constants {

    public static final String PENDING_INTENT = "eet_pending_intent";
    public static final String GEOFENCE_DEST_ID = "EET_DEST";
}
