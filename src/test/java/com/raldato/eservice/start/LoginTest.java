/*
 * Drives log in from SplashScreen. The server is attached once the splash exists, and the Login
 * screen is built from the intent the splash starts. The employee number field is then made to
 * lose focus, which loads the service centers, before a password is typed and Log In is tapped.
 * Each test checks the resulting dialog; with the seed data a correct log in ends at a licence
 * refusal. That refusal is recorded as a LicenceRequests row on the server and leaves no login
 * details stored. One test throws on a new thread to check that the app's uncaught exception
 * handler kills the process.
 */
package com.raldato.eservice.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.Login;
import com.raldato.eservice.UI.Activities.SplashScreen;
import com.raldato.eservice.UI.Helper.CDHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Log in from the launcher: the licence refusal that ends every log in, and the log in's error paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** SplashScreen, then the Login screen it opens. */
    private static Login login() throws Exception {
        // The network counts as available for the whole log in.
        Steps.network(RuntimeEnvironment.getApplication(), true);
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        BehindLogin.server(splash.get());
        // Polls until the splash starts its next activity, then builds Login from exactly that
        // intent so its extras carry over.
        Intent next = Steps.await(() -> Shadows.shadowOf(splash.get()).getNextStartedActivity());
        return Robolectric.buildActivity(Login.class, next).setup().get();
    }

    /** Types the employee number and leaves the field, as the user does; the service centers come. */
    private static void employee(Login login, String employeeNo) throws Exception {
        EditText number = login.findViewById(R.id.txtEmployeeNumber);
        number.setText(employeeNo);
        // Calls the focus listener directly, as leaving the field does; losing focus is what
        // starts loading the company and service centers.
        number.getOnFocusChangeListener().onFocusChange(number, false);
        Spinner serviceCenters = login.findViewById(R.id.ServiceCenterSpinner);
        // Waits until a real center is selected, meaning neither null nor the placeholder prompt
        // from R.string.selectservicecenter.
        Steps.await(() -> serviceCenters.getSelectedItem() != null
                && !login.getString(R.string.selectservicecenter).equals(serviceCenters.getSelectedItem()) ? true : null);
    }

    private static String logIn(Login login, String password) throws Exception {
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return Steps.message();
    }

    @Test
    public void logInMeetsTheLicenceRefusal() throws Exception {
        Login login = login();
        employee(login, "1001");
        // The company is selected along with the service centers, before any password is typed.
        assertEquals("TCM", ((Spinner) login.findViewById(R.id.CompanySpinner)).getSelectedItem());

        assertEquals("Information | No license available | OK | ", logIn(login, "tech1001"));
        StubServer server = BehindLogin.server(login);
        // The latest request of 1001 is the last row, and it must name the center selected at log
        // in.
        List<Map<String, Object>> requests = server.store.where("LicenceRequests", "EmployeeNo", "1001");
        assertEquals("TC01", requests.get(requests.size() - 1).get("ServiceCenter"));
        // A refused licence leaves no login details stored on the device.
        assertNull(CDHelper.getLoginDetails());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Login login = login();
        employee(login, "1001");

        // tech1002 is technician 1002's password, so it is wrong for 1001; the message does not
        // say which field was wrong.
        assertEquals("Error | The employee number or password is not correct. | OK | ", logIn(login, "tech1002"));
    }

    @Test
    public void inactiveEmployeeIsWarned() throws Exception {
        Login login = login();
        employee(login, "1003");

        // 1003 is an inactive account in the seed data, and the warning comes with its correct
        // password.
        assertEquals("Warning | Your employee account is inactive. Contact your administrator. | OK | ", logIn(login, "tech1003"));
    }

    /** The app's crash handler (set at its start) ends the process after its report, so the app starts again. */
    @Test
    public void anUncaughtExceptionEndsTheProcess() throws Exception {
        // No screen is needed, since the handler is installed when the app starts and catches any
        // thread's uncaught exception.
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        crash.start();
        // join returns after the thread has ended, so the handler has already run.
        crash.join();

        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void emptyEmployeeNumberIsRefused() throws Exception {
        Login login = login();

        // The employee number field is never filled in before the tap.
        login.findViewById(R.id.btnLogin).performClick();

        assertEquals("Error | Please enter a valid employee number. | OK | ", Steps.message());
    }
}
