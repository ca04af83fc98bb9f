package com.raldato.eservice.UI.video_chat.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide holder of the notification bookkeeping, such as the ids of the video-call notices
 * in the tray ("getVideoNotificationNumber", a comma list). Only the first caller's context is
 * used to open the file.
 */
public class NotificationCountPref {
    private static NotificationCountPref instance;
    private final SharedPreferences preferences;
    private static final String NOTIFICATION_COUNT_PREF = "notificationCountPreference";

    public static synchronized NotificationCountPref getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationCountPref(context);
        }
        return instance;
    }

    private NotificationCountPref(Context context) {
        preferences = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(NOTIFICATION_COUNT_PREF, Context.MODE_PRIVATE)
                : context.getSharedPreferences(NOTIFICATION_COUNT_PREF, Context.MODE_PRIVATE);
    }

    /** Saves the value; null removes the key. */
    public void saveStringData(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /** The saved value, "" when there is none. */
    public String getStringData(String key) {
        return preferences.getString(key, "");
    }
}
