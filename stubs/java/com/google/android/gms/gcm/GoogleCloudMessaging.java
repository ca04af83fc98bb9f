/*
 * Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging of play-services-gcm, which no
 * registry serves any more (GCM was shut down in favour of Firebase Cloud Messaging). Only the
 * members the app calls are here: INSTANCE_ID_SCOPE, getInstance(Context) and register(String...).
 * register hands back the InstanceID stand-in's token for the sender, so the app's token code runs
 * and reaches its own server; no message is ever delivered through it.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class GoogleCloudMessaging {

    /** The scope of a token that lets a sender send messages to this app. */
    public static final String INSTANCE_ID_SCOPE = "GCM";

    private static GoogleCloudMessaging instance;

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context);
        }
        return instance;
    }

    /** The registration token for the given senders (the first one names the token). */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0 || senderIds[0] == null || senderIds[0].isEmpty()) {
            throw new IllegalArgumentException("No senderIds");
        }
        return InstanceID.getInstance(context).getToken(senderIds[0], INSTANCE_ID_SCOPE);
    }
}
