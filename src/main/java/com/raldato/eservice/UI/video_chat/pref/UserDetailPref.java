package com.raldato.eservice.UI.video_chat.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide holder of the logged-in user's details for the video chat screens (keys such as
 * AppMode "TRUE"/"FALSE", fromEmpCode, fromEmpName, TimeZoneOffset, DisplayDateTimeFormat). The
 * first context given opens the file (through its application context); later ones are ignored.
 */
public class UserDetailPref {
    private static final String USER_DETAIL_PREF = "userDetailPreference";
    private static UserDetailPref instance;
    private final SharedPreferences preferences;

    public static synchronized UserDetailPref getInstance(Context context) {
        if (instance == null) {
            instance = new UserDetailPref(context);
        }
        return instance;
    }

    private UserDetailPref(Context context) {
        Context app = context.getApplicationContext();
        preferences = (app != null ? app : context).getSharedPreferences(USER_DETAIL_PREF, Context.MODE_PRIVATE);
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
}
