/*
 * Exercises log in and the per-employee lookups against a stub SOAP server that BehindLogin starts
 * inside the Robolectric application. Each test builds a fresh business object, calls it as the
 * Login or Settings screen does, then checks the returned value, the object's ErrorText and, where
 * the call writes, the rows in the stub server's store. An empty ErrorText, not null, is what
 * these checks take as success. Write checks count the matching rows before the call, so they hold
 * however many rows the store already has.
 */
package com.raldato.eservice.BusinessObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.LogException;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Log in through EmployeeBO.Authenticate (as Login calls it), and the companies, service centers
 * and settings that Login and the Settings screen read through SettingsBO.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInAndSettingsTest {

    /**
     * Robolectric's application context, passed to BehindLogin to start the stub server and to log
     * in.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fixes company TCM, center TC01, the device type, the current time and the licence type
     * "lms", so a test varies only the employee number and password; a refused log in returns null
     * and leaves its reason in bo.ErrorText.
     */
    private static Map<Object, Object> authenticate(EmployeeBO bo, String employeeNo, String password) {
        return bo.Authenticate(employeeNo, password, "TCM", "TC01", AppConstants.Device_Type, new Date(), true, "lms");
    }

    @Test
    public void wrongPasswordAndInactiveEmployeeAreRefused() throws Exception {
        // Only the stub server is started, without the logIn step the other suites run, because
        // Authenticate itself is what is under test.
        BehindLogin.server(context);

        EmployeeBO wrongPassword = new EmployeeBO();
        // 1001 logs in elsewhere with tech1001, so tech1002 is a wrong password here and the
        // reason is the code "invalid".
        assertNull(authenticate(wrongPassword, "1001", "tech1002"));
        assertEquals("invalid", wrongPassword.ErrorText);

        EmployeeBO inactive = new EmployeeBO();
        // 1003 is refused for being inactive, and its reason code differs from the wrong-password
        // one.
        assertNull(authenticate(inactive, "1003", "tech1003"));
        assertEquals("inactiveemployee", inactive.ErrorText);
    }

    @Test
    public void validEmployeeMeetsTheLicenceRefusal() throws Exception {
        StubServer server = BehindLogin.server(context);
        // Counted first, so the check below expects exactly one new request whatever rows the
        // store already holds.
        int before = server.store.where("LicenceRequests", "EmployeeNo", "1002").size();

        EmployeeBO bo = new EmployeeBO();
        // The credentials match, yet Authenticate still returns null because no licence is
        // granted; the refusal is recorded as a licence request.
        assertNull(authenticate(bo, "1002", "tech1002"));

        assertEquals("No license available", bo.ErrorText);
        // The new request is matched by employee and company, and the last matching row is taken
        // as the newest.
        List<Map<String, Object>> requests = server.store.where("LicenceRequests", "EmployeeNo", "1002", "Company", "TCM");
        assertEquals(before + 1, requests.size());
        assertEquals("lms", requests.get(requests.size() - 1).get("LicenseType"));
    }

    @Test
    public void companiesAndServiceCentersOfTheEmployee() throws Exception {
        BehindLogin.server(context);
        SettingsBO bo = new SettingsBO();

        // OQP is mapped to 1001 but inactive; BW09 belongs to 1004 and is closed.
        assertEquals(Arrays.asList("TCM", "200"), bo.getUserCompanies("1001"));
        // Keys are center codes and values their names, for employee 1001 in company TCM.
        Map<String, String> centers = bo.getUserServiceCenters("1001", "TCM");
        assertEquals("Tallow Creek North", centers.get("TC01"));
        assertEquals("Tallow Creek Harbour", centers.get("TC02"));
        assertEquals(2, centers.size());
        // Both lookups succeeded, so ErrorText is left empty.
        assertEquals("", bo.ErrorText);
    }

    @Test
    public void anAdUserThatIsTheEmployeeNumberKeepsItsServiceCenters() throws Exception {
        BehindLogin.logIn(context, "1001", "tech1001", "TCM", "TC01");
        // The session's AD user is set to the employee number itself, so the update below maps
        // 1001 onto 1001.
        SessionHelper.LoggedInEmployee.EmployeeData.put("ADUser", "1001");

        // What Login does with AD log in on: the AD user's rows move to the employee number.
        CDHelper.UpdateEmployeeNoForCompaniesAndServiceCenter("1001", "1001");

        // Read from the local store through CDHelper, not the server; a null map counts as zero so
        // a failure shows as a size mismatch rather than a NullPointerException.
        Map<String, String> centers = CDHelper.getUserServiceCenters("1001", "TCM");
        assertEquals(2, centers == null ? 0 : centers.size());
    }

    @Test
    public void unknownEmployeeGetsNoCompanies() throws Exception {
        BehindLogin.server(context);
        SettingsBO bo = new SettingsBO();

        // Login treats the INVALIDID fault as "no such employee": it is not copied to ErrorText.
        assertNull(bo.getUserCompanies("9999"));
        assertEquals("", bo.ErrorText);

        // Unlike getUserCompanies, getUserServiceCenters does pass the INVALIDID fault through to
        // ErrorText, besides returning null.
        assertNull(bo.getUserServiceCenters("9999", "TCM"));
        assertTrue(bo.ErrorText.contains("INVALIDID"));
    }

    @Test
    public void settingsOfTheCenterOverrideTheCompanysAndTheGlobalOnes() throws Exception {
        BehindLogin.server(context);
        SettingsBO bo = new SettingsBO();

        // Each key below is defined at a different level, so one call shows the center's value
        // beating the company's and the company's beating the global row.
        Map<Object, Object> harbour = bo.getSettings(AppConstants.Device_Type, "TCM", "TC02");
        assertEquals("true", harbour.get("ShowAllServiceCenter"));  // the center's
        assertEquals("TCIDLE", harbour.get("MealIdleServiceCenter"));  // the company's
        assertEquals("true", harbour.get("AutoClockIn"));  // the global row's

        // TC01 has its own ShowAllServiceCenter of "false", so the same key differs between the
        // two centers of one company.
        Map<Object, Object> north = bo.getSettings(AppConstants.Device_Type, "TCM", "TC01");
        assertEquals("false", north.get("ShowAllServiceCenter"));
        assertEquals("", bo.ErrorText);
    }

    /** An exception whose message quotes a CDATA section reaches the exception log whole. */
    @Test
    public void exceptionMessageQuotingCdataIsLoggedWhole() throws Exception {
        StubServer server = BehindLogin.server(context);
        // Every field of the entry is filled, but only Message, which embeds a CDATA section with
        // its own closing "]]>", is checked after the round trip.
        LogException error = new LogException();
        error.setExceptionType("java.lang.IllegalStateException");
        error.setMessage("Unexpected reply <Note><![CDATA[call back]]></Note>");
        error.setSource("Login");
        error.setStackTrace("at Login.onCreate");
        error.setTargetSite("onCreate");

        CommonComponentBO bo = new CommonComponentBO();
        // Sent for company TCM, center TC01 and employee 1001; the employee number is what the
        // stored log is found by below.
        bo.LogException(error, "TCM", "TC01", "1001");

        assertEquals("", bo.ErrorText);
        // The newest ExceptionLogs row for 1001 must hold the message exactly, with the nested
        // CDATA markers intact.
        List<Map<String, Object>> logged = server.store.where("ExceptionLogs", "EmployeeNo", "1001");
        assertEquals("Unexpected reply <Note><![CDATA[call back]]></Note>", logged.get(logged.size() - 1).get("Message"));
    }
}
