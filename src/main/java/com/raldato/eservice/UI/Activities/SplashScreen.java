/*
 * Shows a splash screen with a non-cancelable progress dialog while a background thread
 * initializes local data and the session. If no culture is stored, the thread also works out a
 * culture ID and saves it. The thread then messages a main-thread handler, which dismisses the
 * dialog, opens Login and closes the splash.
 */
package com.raldato.eservice.UI.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.util.Locale;
import java.util.Map;

public class SplashScreen extends AppCompatActivity {

    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        try {
            // Any failure while building the dialog is caught so startup continues.
            // mProgressDialog may then be null, which the handler checks before dismissing.
            mProgressDialog = ProgressDialog.show(this, null, null, true);
            mProgressDialog.setContentView(R.layout.custom_progress_dialog);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Initialization runs off the main thread. The message is sent whether or not a step
        // throws, so Login always opens.
        Thread timerThread = new Thread() {
            public void run() {
                LanguagePreference pref = LanguagePreference.getInstance(getApplicationContext());
                try {
                    CDHelper.init(SplashScreen.this);
                    SessionHelper.Initialize();
                    String lang = pref.getStringData("culture_lang");
                    int cultureID = 1;
                    // A culture is chosen only when none is stored. The CultureID from the
                    // employee's login data wins. Otherwise the device language maps ja to 4, es
                    // to 5, fr to 2 and anything else to 1.
                    if (lang == null || lang.equalsIgnoreCase("")) {

                        Map<Object, Object> culture = null;
                        try {
                            culture = AppConstants.JSONStringToMap(SessionHelper.getLoginData().getEmployee());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (culture != null && culture.size() > 0) {
                            cultureID = Integer.parseInt(culture.get("CultureID").toString());
                        } else {
                            // Fall back to the device language
                            if (Locale.getDefault().getLanguage().equalsIgnoreCase("ja"))
                                cultureID = 4;
                            else if (Locale.getDefault().getLanguage().equalsIgnoreCase("es"))
                                cultureID = 5;
                            else if (Locale.getDefault().getLanguage().equalsIgnoreCase("fr"))
                                cultureID = 2;
                            else
                                cultureID = 1;
                        }
                        pref.saveStringData("culture_lang", String.valueOf(cultureID));
                    }
                } catch (Exception e) {
                    // Any exception from initialization or culture parsing falls back to storing
                    // culture "1".
                    e.printStackTrace();
                    pref.saveStringData("culture_lang", "1");
                }
                handler.sendEmptyMessage(0);
            }
        };
        timerThread.start();
    }

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may start activities.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            Intent intent = new Intent(SplashScreen.this, Login.class);
            intent.putExtra("caller", AppConstants.SplashScreenCaller);
            intent.putExtra("isFromLogout", false);
            startActivity(intent);
            // finish removes the splash, so pressing back from Login does not return to it.
            finish();
        }
    };

}
