package com.raldato.eservice.UI.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide holder for the language SharedPreferences file. Only the first caller's context is
 * used to open the file; contexts passed to later calls are ignored.
 */
public class LanguagePreference {
    private static LanguagePreference langInstance;
    private SharedPreferences langPreferences;
    private static final String LANGUAGE_PREF = "languagePreference";

    public static LanguagePreference getInstance(Context context) {
        if (langInstance == null) {
            langInstance = new LanguagePreference(context);
        }
        return langInstance;
    }

    private LanguagePreference(Context context) {
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        langPreferences = context.getSharedPreferences(LANGUAGE_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Save the string data in shared preferences
     */
    public void saveStringData(String key, String value) {
        SharedPreferences.Editor editor = langPreferences.edit();
        editor.putString(key, value);
        // commit writes to disk synchronously on the calling thread. Its success result is not
        // checked.
        editor.commit();
    }

    /**
     * Get the saved string data from shared preferences
     */
    public String getStringData(String key) {
        // A missing key returns an empty string, not null.
        if (langPreferences != null)
            return langPreferences.getString(key, "");
        return null;
    }

    /**
     * Save the int data in shared preferences
     */
    public void saveIntData(String key, int value) {
        SharedPreferences.Editor editor = langPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Get the saved int data from shared preferences, 1 by default.
     */
    public int getIntData(String key) {
        if (langPreferences != null) {
            // A missing key returns 1, so a stored 1 cannot be told apart from no value.
            return langPreferences.getInt(key, 1);
        }
        return 1;
    }

    /**
     * It will clear all data from shared preferences
     */
    public void clearData() {
        if (langPreferences != null) {
            SharedPreferences.Editor editor = langPreferences.edit();
            editor.clear();
            editor.commit();
        }
    }
}
