package com.raldato.eservice.services;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Services.FirebaseMessageService;
import com.raldato.eservice.UI.video_chat.pref.UserDetailPref;
import com.raldato.eservice.UI.video_chat.pref.VCPref;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.Map;

import stubserver.StubServer;

/**
 * Among this folder's tests: technician 1001 of TCM/TC01 behind log in, on Wi-Fi, with what Login
 * keeps for the background services besides (its context, the language and the user details that
 * they read while the app is in the background), and no call going on.
 */
final class Technician {
    private Technician() {
    }

    /**
     * FCM's delivery of a push to FirebaseMessageService.onMessageReceived: the data keys of the
     * push (as the server sends them; the server replacement records its video pushes with the
     * recipient under "To") arrive as the message bundle, beside FCM's own keys.
     */
    static void push(Context context, Map<String, ?> data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> e : data.entrySet())
            if (!e.getKey().equals("To"))
                bundle.putString(e.getKey(), String.valueOf(e.getValue()));
        bundle.putString("from", "409182736455");
        bundle.putString("google.message_id", "0:" + System.nanoTime());
        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    static StubServer loggedIn(Context context) throws IOException {
        Steps.network(context, true);
        // Login's onCreate keeps a context for code that has none of its own (GetNotificationCount)
        AppConstants.context = context;
        StubServer server = BehindLogin.server(context);
        BehindLogin.logIn(context, "1001", "tech1001", "TCM", "TC01");
        LanguagePreference.getInstance(context).saveStringData("culture_lang", "1");
        UserDetailPref.getInstance(context).saveStringData("fromEmpCode", "1001");
        UserDetailPref.getInstance(context).saveStringData("fromEmpName", "Aino Varga");
        UserDetailPref.getInstance(context).saveStringData("TimeZoneOffset", "0");
        UserDetailPref.getInstance(context).saveStringData("AppMode", "FALSE");
        VCPref.getInstance(context).clearData();
        return server;
    }
}
