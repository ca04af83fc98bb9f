package com.raldato.eservice.UI.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide holder of the service-assistance preferences (search text, filters, settings JSON).
 * The first non-null context given is used. The file is opened on first use, not in getInstance,
 * because screens ask for the instance in field initialisers, before their context is attached.
 */
public class eVAPreference {
    private static final String EVA_PREF = "eVAPreference";
    private static eVAPreference instance;
    private Context context;
    private SharedPreferences preferences;

    public static synchronized eVAPreference getInstance(Context context) {
        if (instance == null) {
            instance = new eVAPreference(context);
        } else if (instance.preferences == null && instance.context == null) {
            // A caller without a context came first (a field initialiser); take this one.
            instance.context = context;
        }
        return instance;
    }

    private eVAPreference(Context context) {
        this.context = context;
    }

    private synchronized SharedPreferences preferences() {
        if (preferences == null) {
            if (context == null) {
                throw new IllegalStateException("eVAPreference used before a context was given");
            }
            Context app = context.getApplicationContext();
            preferences = (app != null ? app : context).getSharedPreferences(EVA_PREF, Context.MODE_PRIVATE);
            // The file is open; the (possibly activity) context is no longer needed.
            context = null;
        }
        return preferences;
    }

    /** Saves the value; null is stored as "". */
    public void saveStringData(String key, String value) {
        SharedPreferences.Editor editor = preferences().edit();
        editor.putString(key, value == null ? "" : value);
        editor.commit();
    }

    /** The saved value, "" when there is none. */
    public String getStringData(String key) {
        return preferences().getString(key, "");
    }
}
