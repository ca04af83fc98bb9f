/*
 * Gives tests a running server replacement and the app state a successful log in leaves, without
 * driving the Login screen. server starts one StubServer per JVM and on every call re-initialises
 * CDHelper and SessionHelper and saves the server's URL. logIn calls server first, then uses the
 * app's own business objects against it and fills CDHelper storage and SessionHelper fields.
 * assigned reads the session logIn filled, so it must run after logIn. employee reads the employee
 * rows straight from the stub data file.
 */
package com.raldato.eservice;

import android.content.Context;

import com.raldato.eservice.BusinessObjects.EmployeeBO;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.SettingsBO;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.CDModels.UserCompanies;
import com.raldato.eservice.CDModels.UserServiceCenters;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Among the tests: the server replacement, and the state that a successful log in leaves. Every
 * log in meets the licence refusal (the check stays in force), so the jobs after it are tested from
 * here: saved credentials, the settings and access rights fetched through the app's own calls, the
 * employee's data from stubs/data, and SessionHelper filled as Login fills it.
 */
public final class BehindLogin {
    /**
     * Static, so one server serves every test class run in the same JVM.
     */
    private static StubServer server;

    private BehindLogin() {
    }

    /** Starts the server replacement once and points the app's service URL at it. */
    public static StubServer server(Context context) throws IOException {
        // Port 0 lets the system pick a free port; baseUrl reports the one chosen.
        if (server == null)
            server = StubServer.start(0);
        // Done on every call, not only on first start, so each test's context and session get the
        // server's URL again.
        CDHelper.init(context);
        SessionHelper.Initialize();
        CDHelper.saveThisBaseURLString(server.baseUrl());
        return server;
    }

    /** Leaves the app as Login leaves it after the log in of a technician of stubs/data. */
    public static void logIn(Context context, String employeeNo, String password, String company, String serviceCenterKey) throws IOException {
        // The URL must be saved before the settings and rights calls below, which go to the
        // server.
        server(context);
        SettingsBO settingsBO = new SettingsBO();
        // Service center key to name; the chosen key's name is copied into the settings and the
        // credentials.
        Map<String, String> serviceCenters = settingsBO.getUserServiceCenters(employeeNo, company);
        SessionHelper.currentSettings.Settings = settingsBO.getSettings(AppConstants.Device_Type, company, serviceCenterKey);
        // A key missing from the map puts null as the name.
        SessionHelper.currentSettings.Settings.put("ApplicationServiceCenterName", serviceCenters.get(serviceCenterKey));

        Map<Object, Object> employee = employee(employeeNo);
        // Company and ServiceCenter come from the arguments, overwriting any values the data row
        // has.
        employee.put("Company", company);
        employee.put("ServiceCenter", serviceCenterKey);
        SessionHelper.LoggedInEmployee.EmployeeData = employee;
        // The row must have RoleName, or toString throws.
        ArrayList<Map<Object, Object>> rights = new EmployeeBO().GetAccessRightsByRole(employee.get("RoleName").toString(), employeeNo);
        // The rights go through CDHelper and back, so the session holds what storage returns
        // rather than the list fetched.
        CDHelper.saveAccessRights(AppConstants.ArrayListToJSONString(rights));
        SessionHelper.accessrights = AppConstants.JSONStringToArrayList(CDHelper.getAccessRights());

        UserCompanies userCompany = new UserCompanies();
        userCompany.setCompany(company);
        userCompany.setEmployeeNo(employeeNo);
        CDHelper.SaveUserCompanaies(userCompany);
        // One stored row per service center the employee has in that company, not only the chosen
        // one.
        for (Map.Entry<String, String> sc : serviceCenters.entrySet()) {
            UserServiceCenters userServiceCenter = new UserServiceCenters();
            userServiceCenter.setCompany(company);
            userServiceCenter.setEmployeeNo(employeeNo);
            userServiceCenter.setServiceCenterKey(sc.getKey());
            userServiceCenter.setServiceCenterValue(sc.getValue());
            CDHelper.SaveUserServiceCenters(userServiceCenter);
        }

        // A missing IsClockedIn becomes the text "null" and so false; only "true" in any case
        // gives true.
        SessionHelper.isClockedIn = Boolean.valueOf(String.valueOf(employee.get("IsClockedIn")));
        SessionHelper.LoggedInServiceCentre = serviceCenterKey;
        Credentials credentials = new Credentials();
        credentials.setEmployeeNo(employeeNo);
        credentials.setPassword(AppConstants.EncodeString(password));
        credentials.setCompany(company);
        credentials.setServiceCenterKey(serviceCenterKey);
        credentials.setServiceCenterValue(serviceCenters.get(serviceCenterKey));
        // String.valueOf gives "null" when the setting is absent.
        credentials.setTechnicianBool(String.valueOf(SessionHelper.currentSettings.Settings.get("TechnicianAcrossTheCompanies")));
        // Location interval, app mode and calendar sync are fixed values here, not taken from the
        // data.
        credentials.setLocationInterval("15");
        credentials.setSettings(AppConstants.MapToJSONString(SessionHelper.currentSettings.Settings));
        credentials.setEmployee(AppConstants.MapToJSONString(employee));
        credentials.setAppMode("FALSE");
        credentials.setCalendarSync("TRUE");
        credentials.setADUserName(String.valueOf(employee.get("ADUser")));
        credentials.setLoggedInCompany(company);
        credentials.setLoggedInServiceCenterKey(serviceCenterKey);
        credentials.setLoggedInServiceCenterValue(serviceCenters.get(serviceCenterKey));
        CDHelper.SaveCredentialsData(credentials);
        SessionHelper.setCredentials(credentials);
    }

    /** The assigned orders' first page in the session, as AssignedOrders keeps it; the order's place in it. */
    public static int assigned(String so, String sos) {
        // Page 1 of AppConstants.ListPageSize orders, using the session's current date, status and
        // keyword filters.
        ArrayList<Map<Object, Object>> orders = new ServiceOrderBO().GetAssginedOrders(SessionHelper.LoggedInEmployee.EmployeeData,
                SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(),
                SessionHelper.FromDatefilter, SessionHelper.ToDatefilter, SessionHelper.StatusFilter, 1, AppConstants.ListPageSize, "",
                SessionHelper.KeywordFilter, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
        // The page is stored in the session before searching, so a caller finds it there whether
        // or not the order is found.
        SessionHelper.AssginedOrders = orders;
        // An order matches only when both its number and its segment equal the arguments as
        // strings; the first match gives the index.
        for (int i = 0; i < orders.size(); i++)
            if (so.equals(orders.get(i).get("ServiceOrderNo")) && sos.equals(orders.get(i).get("ServiceOrderSegmentNo")))
                return i;
        // The failure message lists each order on the page as number-segment, separated by spaces.
        StringBuilder listed = new StringBuilder();
        for (Map<Object, Object> o : orders)
            listed.append(o.get("ServiceOrderNo")).append('-').append(o.get("ServiceOrderSegmentNo")).append(' ');
        throw new AssertionError("Order " + so + " - " + sos + " is not assigned to the technician: " + listed);
    }

    /** The employee's row of stubs/data, without the password and the active flag, as Authenticate gives it. */
    private static Map<Object, Object> employee(String employeeNo) throws IOException {
        // A relative path, resolved against the directory the tests run from.
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/Employees.json")), StandardCharsets.UTF_8);
        // Gson reads JSON numbers in an Object map as Double, so EmployeeNo must be a JSON string
        // for String.valueOf to give an exact match such as "1002".
        List<Map<String, Object>> rows = new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
        for (Map<String, Object> row : rows) {
            if (employeeNo.equals(String.valueOf(row.get("EmployeeNo")))) {
                // A copy, so removing the two fields leaves the parsed rows unchanged;
                // LinkedHashMap keeps the row's field order.
                Map<Object, Object> employee = new LinkedHashMap<>(row);
                employee.remove("Password");
                employee.remove("Active");
                return employee;
            }
        }
        // Thrown when no row matches.
        throw new IllegalArgumentException("No employee " + employeeNo + " in stubs/data");
    }
}
