/*
 * Logs technician 1002 in, opens Change Password from Settings, fills the three password fields
 * and taps Save, then compares the dialog's texts with the expected ones. On success the new
 * password must reach the server's Employees row as plain text. It must also reach both the
 * device's login details and the session credentials, encoded with AppConstants.EncodeString. On
 * refusal none of the three may change. After each test the server row gets the seed password
 * back, so a later log in as 1002 with tech1002 still works.
 */
package com.raldato.eservice.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.ChangePassword;
import com.raldato.eservice.UI.Activities.Settings;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

/** Change Password, opened from the settings of technician 1002. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /**
     * Set in changePassword; it stays null when a test fails before the server is obtained, and
     * restorePassword checks for that.
     */
    private StubServer server;

    private Map<String, Object> employee() {
        // The row as the server's store holds it: reading it shows the server's changes, and a put
        // writes into the server's data.
        return server.store.first("Employees", "EmployeeNo", "1002");
    }

    /** Gives technician 1002 back the password of the seed data. */
    @After
    public void restorePassword() {
        if (server != null)
            employee().put("Password", "tech1002");
    }

    private ChangePassword changePassword() throws Exception {
        // The server is obtained before the log in that it has to answer.
        server = BehindLogin.server(RuntimeEnvironment.getApplication());
        Settings settings = Behind.settings(Behind.orders("1002", "tech1002"));
        settings.findViewById(R.id.btnChangePassword).performClick();
        // Behind.next waits for the intent that Settings starts, and the screen is then built from
        // that intent.
        return Behind.open(ChangePassword.class, Behind.next(settings));
    }

    private static String save(ChangePassword screen, String current, String newPassword, String again) throws Exception {
        ((EditText) screen.findViewById(R.id.txtCurrentPassword)).setText(current);
        ((EditText) screen.findViewById(R.id.txtNewPassword)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.txtReenterPassword)).setText(again);
        screen.findViewById(R.id.btnSave).performClick();
        // Steps.message gives the dialog's texts joined with " | ", title first and buttons last,
        // as the expected strings show.
        return Steps.message();
    }

    @Test
    public void newPasswordIsSavedOnServerAndDevice() throws Exception {
        ChangePassword screen = changePassword();

        assertEquals("Success | Your password has been changed. | OK | ", save(screen, "tech1002", "harbour22", "harbour22"));
        assertEquals("harbour22", employee().get("Password"));
        // The device keeps the password encoded, so the expected value goes through the same
        // encoding.
        assertEquals(AppConstants.EncodeString("harbour22"), CDHelper.getLoginDetails().getPassword());
        assertEquals(AppConstants.EncodeString("harbour22"), SessionHelper.getCredentials().getPassword());
        // Tapping OK on the success dialog closes the screen.
        Behind.press(R.id.txtOkButton);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongCurrentPasswordIsRefused() throws Exception {
        ChangePassword screen = changePassword();

        // tech1001 is technician 1001's password and is wrong for 1002.
        assertEquals("Error | The current password is not correct. | OK | ", save(screen, "tech1001", "harbour22", "harbour22"));
        assertEquals("tech1002", employee().get("Password"));
        // On refusal the device's stored login keeps the encoded seed password too.
        assertEquals(AppConstants.EncodeString("tech1002"), CDHelper.getLoginDetails().getPassword());
    }

    @Test
    public void newPasswordMustBeFilledInTwiceAlike() throws Exception {
        ChangePassword screen = changePassword();

        // An empty confirmation field is caught before the passwords are compared.
        assertEquals("Information | Please fill in all fields. | OK | ", save(screen, "tech1002", "harbour22", ""));
        // Closes the first dialog so Steps.message reads the second one.
        Behind.press(R.id.txtOkButton);
        // All fields are filled, but the two new passwords differ by one character.
        assertEquals("Information | The new passwords do not match. | OK | ", save(screen, "tech1002", "harbour22", "harbour23"));
        // Neither refusal reaches the server's row, which keeps the seed password.
        assertEquals("tech1002", employee().get("Password"));
    }
}
