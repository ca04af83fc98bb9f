/*
 * Stand-in for com.google.android.gms.iid.InstanceID of play-services-iid (pulled in by
 * play-services-gcm), which no registry serves any more. Only the members the app calls are here:
 * getInstance(Context) and getToken(String authorizedEntity, String scope). Without Google's
 * servers the token is made here: a random id kept in the app's own preferences (stable until the
 * app data is cleared, as an instance id is) joined with the sender and the scope.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String PREFS = "com.google.android.gms.iid.stand_in";
    private static final String KEY_ID = "id";

    private static InstanceID instance;

    private final Context context;

    private InstanceID(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID(context);
        }
        return instance;
    }

    /** The token that lets authorizedEntity (the sender id) act on this app within scope. */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty() || scope == null || scope.isEmpty()) {
            throw new IOException("INVALID_PARAMETERS");
        }
        return id() + ":" + scope + ":" + authorizedEntity;
    }

    private synchronized String id() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).commit();
        }
        return id;
    }
}
