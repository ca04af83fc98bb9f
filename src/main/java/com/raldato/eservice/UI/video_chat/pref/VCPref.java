package com.raldato.eservice.UI.video_chat.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide holder of the video call state (room, order, call flags such as isOffline,
 * isCallInitiated, isInComingCall). The first context given opens the file (through its
 * application context); later ones are ignored.
 */
public class VCPref {
    private static final String VC_PREF = "vcPreference";
    private static VCPref instance;
    private final SharedPreferences preferences;

    public static synchronized VCPref getInstance(Context context) {
        if (instance == null) {
            instance = new VCPref(context);
        }
        return instance;
    }

    private VCPref(Context context) {
        Context app = context.getApplicationContext();
        preferences = (app != null ? app : context).getSharedPreferences(VC_PREF, Context.MODE_PRIVATE);
    }

    /** Saves the value; null is stored as "". */
    public void saveStringData(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value == null ? "" : value);
        editor.commit();
    }

    /** The saved value, "" when there is none. */
    public String getStringData(String key) {
        return preferences.getString(key, "");
    }

    public void saveBoolData(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /** The saved flag, false when there is none. */
    public boolean getBoolData(String key) {
        return preferences.getBoolean(key, false);
    }

    /** Removes every saved value. */
    public void clearData() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }
}
