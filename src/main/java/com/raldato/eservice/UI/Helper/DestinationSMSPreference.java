package com.raldato.eservice.UI.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide holder of the running travel's destination (order, coordinates, employee and the
 * travel-delay data) for the geofence and delay-notification services. Only the first caller's
 * context is used to open the file.
 * <p>
 * Travel start writes "TravelDelayGraceTime" first as a boolean and then, when the setting has a
 * value, as that value's text; both readers therefore accept either kind of stored value.
 */
public class DestinationSMSPreference {
    private static final String DESTINATION_PREF = "destinationSMSPreference";
    private static DestinationSMSPreference instance;
    private final SharedPreferences preferences;

    public static synchronized DestinationSMSPreference getInstance(Context context) {
        if (instance == null) {
            instance = new DestinationSMSPreference(context);
        }
        return instance;
    }

    private DestinationSMSPreference(Context context) {
        preferences = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(DESTINATION_PREF, Context.MODE_PRIVATE)
                : context.getSharedPreferences(DESTINATION_PREF, Context.MODE_PRIVATE);
    }

    /** Saves the value; null is stored as "". */
    public void saveStringData(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value == null ? "" : value);
        editor.commit();
    }

    /** The saved value as text, "" when there is none. */
    public String getStringData(String key) {
        Object value = preferences.getAll().get(key);
        return value == null ? "" : value.toString();
    }

    public void saveBoolData(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * The saved flag, false when there is none. A value saved as text counts as true unless it is
     * empty or "false" (a text value is only written where the flag was set).
     */
    public boolean getBoolData(String key) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value == null) {
            return false;
        }
        String text = value.toString().trim();
        return text.length() > 0 && !text.equalsIgnoreCase("false");
    }

    /** Forgets the destination (travel ended or another employee logged in). */
    public void clearData() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }
}
