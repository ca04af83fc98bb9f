/*
 * Wraps one private SharedPreferences file that stores string values behind a single shared
 * instance, which is created lazily. The Context passed to the first getInstance call opens the
 * file; later calls ignore their argument. Every write uses commit(), so it reaches storage before
 * the method returns.
 */
package com.raldato.eservice.UI.Helper;

import android.content.Context;
import android.content.SharedPreferences;

public class FormAPIKeyPreference
{
    private static final String API_KEY_PREF = "formAPIKeyPreference";
    private SharedPreferences apiPreferences;
    private static FormAPIKeyPreference formAPIKeyPreference = null;


    public static FormAPIKeyPreference getInstance(Context context)
    {
        if (formAPIKeyPreference == null)
        {
            formAPIKeyPreference = new FormAPIKeyPreference(context);
        }

        return formAPIKeyPreference;
    }

    private FormAPIKeyPreference(Context context)
    {
        apiPreferences = context.getSharedPreferences(API_KEY_PREF, Context.MODE_PRIVATE);
    }


    public void saveStringData(String key, String value)
    {
        SharedPreferences.Editor editor = apiPreferences.edit();
        // A null value is stored as "", so a later read cannot tell it apart from an empty string.
        if (value == null)
            value = "";
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns "" for a key that is absent.
     */
    public String getStringData(String key)
    {
        String data = null;

        if (apiPreferences != null)
        {
            data = apiPreferences.getString(key, "");
        }

        return data;
    }

    public boolean checkKey(String key)
    {
        boolean hasKey = false;

        if (apiPreferences != null)
            hasKey = apiPreferences.contains(key);

        return hasKey;
    }

    /**
     * Writes only when the key is present, so removing a missing key costs no commit.
     */
    public void removeKey(String key)
    {
        if (apiPreferences != null
                && this.checkKey(key))
        {
            SharedPreferences.Editor editor = apiPreferences.edit();
            editor.remove(key);
            editor.commit();
        }
    }

    public void clearData()
    {
        if (apiPreferences != null)
        {
            SharedPreferences.Editor editor = apiPreferences.edit();
            editor.clear();
            editor.commit();
        }
    }

}
