package com.raldato.eservice;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.raldato.eservice.UI.Activities.Login;
import com.raldato.eservice.UI.Activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start (README): the server replacement on a free port, the launcher screen under
 * Robolectric, then a technician of stubs/data logs in. Prints each screen it reaches. Not a test of
 * its own (not named *Test): run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Steps.network(RuntimeEnvironment.getApplication(), true);
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        System.out.println("Screen: " + splash.get().getClass().getSimpleName());
        BehindLogin.server(splash.get());
        System.out.println("Server replacement at " + BehindLogin.server(splash.get()).baseUrl());
        Intent next = Steps.await(() -> Shadows.shadowOf(splash.get()).getNextStartedActivity());
        Login login = Robolectric.buildActivity(Login.class, next).setup().get();
        System.out.println("Screen: " + login.getClass().getSimpleName());

        ((EditText) login.findViewById(R.id.txtEmployeeNumber)).setText("1001");
        login.findViewById(R.id.txtEmployeeNumber).getOnFocusChangeListener().onFocusChange(login.findViewById(R.id.txtEmployeeNumber), false);
        Steps.await(() -> ((Spinner) login.findViewById(R.id.ServiceCenterSpinner)).getCount() > 0 ? true : null);
        System.out.println("Companies: " + ((Spinner) login.findViewById(R.id.CompanySpinner)).getSelectedItem()
                + ", service centers: " + ((Spinner) login.findViewById(R.id.ServiceCenterSpinner)).getSelectedItem());
        ((EditText) login.findViewById(R.id.txtPassword)).setText("tech1001");
        ((Button) login.findViewById(R.id.btnLogin)).performClick();
        System.out.println("Login says: " + Steps.message());
    }
}
