/*
 * Wraps employee server operations as SOAP calls made through one SoapClient: device details,
 * location, login, clock in and out, meal break, access mode, password change, lookups and logout.
 * Each request method follows the same path: set the client's service URL and action, build the
 * XML body with String.format, query the server, then turn the response stream into a map, a list
 * of maps, a string or a flag. Every request method catches Exception and records the failure in
 * the public ErrorText field. On failure it returns null, false or nothing. The clock, meal-break
 * and password methods also read and update shared session state in SessionHelper, such as the
 * logged-in employee's data map, startStopTime, isClockedIn, StartedTask and the stored
 * credentials.
 */
package com.raldato.eservice.BusinessObjects;

import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.UI.Activities.ApplicationExtended;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Each instance holds one client and one error field, so a caller checks ErrorText on the same
 * object it just called.
 */
public class EmployeeBO implements IBaseBO {
    /**
     * Every method reuses this client and sets its URL, SOAP action and body before calling
     * queryTheServer, so these settings belong to whichever method configured it last;
     * CancelRequest works on this same client.
     */
    final SoapClient soapClient = new SoapClient();
    /**
     * Methods assign this only on failure: from the client's error text, the common error message,
     * or an exception message. No method here resets it to empty, so a message from an earlier
     * failed call stays until another failure replaces it.
     */
    public String ErrorText = "";
    /**
     * Saves the device details of the employee
     *
     * @param EmployeeNo  - Employee code
     * @param Company     - list of company
     * @param TokenId     - Unique token of the device
     * @param TechAStatus - Technician across companies status
     * @param Model       - Device model
     * @param OS          - Operating System name
     * @param MoreInfo    - Additional device information
     */
    public void SaveTokenKey(String EmployeeNo, List<String> Company, String TokenId, int TechAStatus, String Model, String OS, String MoreInfo) {
        try {

            // Builds the array items for the Company element. For ["A","B"] this gives two
            // d4p1:string items, each value inside a CDATA section. An empty list leaves Company
            // empty, and a null list throws here and is caught by the outer handler.
            String company = "";
            for (String comp : Company) {
                company += "<d4p1:string><![CDATA[" + comp + "]]></d4p1:string>";
            }
            // The URL is the CDHelper base URL plus the authentication service path; SaveLocation,
            // UpdateAccessMode and the lookup methods use the employee service path instead.
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Authentication_Service);
            soapClient.setSoapAction("IAuthentication/SaveDeviceDetails");
            // The body fields in order are token, employee, company items, the constant device
            // type, status, model, OS and extra info. TechAStatus is an int formatted with %s, so
            // 1 is sent as "1".
            String SoapBody = String.format(
                    "<SaveDeviceDetails xmlns=\"http://tempuri.org/\"><DeviceToken><![CDATA[%s]]></DeviceToken><EmployeeId><![CDATA[%s]]></EmployeeId><Company xmlns:d4p1=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</Company><DeviceType><![CDATA[%s]]></DeviceType><status><![CDATA[%s]]></status><Model><![CDATA[%s]]></Model><OS><![CDATA[%s]]></OS><MoreInfo><![CDATA[%s]]></MoreInfo></SaveDeviceDetails>",
                    TokenId, EmployeeNo, company, AppConstants.Device_Type,
                    TechAStatus, Model, OS, MoreInfo);
            soapClient.setSoapBody(SoapBody);
            // The outcome shows up in two places, the returned stream and the client's own
            // ErrorText, and the checks below read both.
            InputStream is = soapClient.queryTheServer();
            // The order of checks used across the class: a non-empty client error wins, then a
            // null stream gets the common message, and only then is the response parsed.
            if (soapClient.ErrorText != null
                    && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                if (is == null) {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                } else {
                    if (is != null) {
                        try {
                            // The parsed map is never read; parsing here only turns a malformed or
                            // failing response into ErrorText.
                            @SuppressWarnings("unused")
                            Map<Object, Object> Auth = ParseEntities
                                    .InputStreamToDictionary(is,
                                            "SaveDeviceDetailsResult");
                        } catch (Exception ex) {
                            ErrorText = ex.getMessage();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Catches anything thrown while building or sending the request, such as a null
            // company list; getMessage can return null, which leaves ErrorText null.
            ErrorText = ex.getMessage();
        }
    }

    /**
     * Saves Location
     *
     * @param EmpCode   - Employee code
     * @param Company   - Company name
     * @param Latitude  - Latitude value
     * @param Longitude - Longitude value
     */

    public void SaveLocation(String EmpCode, String Company, String Latitude,
                             String Longitude) {
        try {
            // Latitude and longitude are passed on as the strings given, with no numeric
            // conversion or range check.
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Employee_Service);
            soapClient.setSoapAction("IEmployee/SaveEmployeeLocation");
            String SoapBody = String
                    .format("<SaveEmployeeLocation xmlns=\"http://tempuri.org/\"><EmployeeCode><![CDATA[%s]]></EmployeeCode><Company><![CDATA[%s]]></Company><Latitude><![CDATA[%s]]></Latitude><Longitude><![CDATA[%s]]></Longitude></SaveEmployeeLocation>",
                            EmpCode, Company, Latitude, Longitude);

            soapClient.setSoapBody(SoapBody);
            InputStream is = soapClient.queryTheServer();
            if (soapClient.ErrorText != null
                    && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                if (is == null) {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                } else {
                    if (is != null) {
                        try {
                            // As in SaveTokenKey, the result is parsed only so that a parse
                            // failure is recorded in ErrorText.
                            @SuppressWarnings("unused")
                            Map<Object, Object> Auth = ParseEntities
                                    .InputStreamToDictionary(is,
                                            "SaveEmployeeLocationResult");
                        } catch (Exception ex) {
                            ErrorText = ex.getMessage();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ErrorText = ex.getMessage();
        }
    }

    /**
     * Login to Server
     *
     * @param UserName               - Service Web username
     * @param Password               - Service Web password
     * @param ServiceCenterLOVKey    - Company
     * @param ServiceCenterLOVOption - Service Center
     * @return Dictionary - Response from Service in form of dictionary
     */
    public Map<Object, Object> Authenticate(String UserName, String Password,
                                            String ServiceCenterLOVKey, String ServiceCenterLOVOption, String ComputerName, Date DateTime, boolean TechnicianacrossTheCompanies, String licenseType) {
        // Stays null on any failure, so a null return together with ErrorText tells the caller
        // that login did not succeed.
        Map<Object, Object> Auth = null;
        try {
            // Start of the timing traced below. The end time is taken only once a response stream
            // exists, so the logged duration covers building the request and the server round
            // trip.
            Date dtStrtDate1 = AppConstants.GetEmployeeUTCDateTimeTest();
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Authentication_Service);
            soapClient.setSoapAction("IAuthentication/Authenticate");
            // DateTime is formatted through AppConstants.FormatDateTime, and the boolean flag is
            // sent as "true" or "false" through %s.
            String SoapBody = String
                    .format("<Authenticate xmlns=\"http://tempuri.org/\"><username><![CDATA[%s]]></username><password><![CDATA[%s]]></password><company><![CDATA[%s]]></company><appServicecenter><![CDATA[%s]]></appServicecenter><computername><![CDATA[%s]]></computername><dateTime><![CDATA[%s]]></dateTime><technicianAcrossTheCompanies><![CDATA[%s]]></technicianAcrossTheCompanies><licenseType><![CDATA[%s]]></licenseType></Authenticate>",
                            UserName, Password, ServiceCenterLOVKey, ServiceCenterLOVOption, ComputerName, AppConstants.FormatDateTime(DateTime), TechnicianacrossTheCompanies, licenseType);

            soapClient.setSoapBody(SoapBody);
            InputStream is = soapClient.queryTheServer();
            if (soapClient.ErrorText != null
                    && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                if (is == null) {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                } else {
                    if (is != null) {
                        try {
                            Date dtEndDate1 = AppConstants.GetEmployeeUTCDateTimeTest();
                            // The trace is written before parsing, so the logged duration does not
                            // include the time spent reading the result.
                            EETLog.trace(ApplicationExtended.getContext(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Authenticate TOTAL DURATION " + AppConstants.calculateTimeDiff(ApplicationExtended.getContext(), dtStrtDate1, dtEndDate1), LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);

                            Auth = ParseEntities.InputStreamToDictionary(is, "AuthenticateResult");

                            // Adds the company and service center chosen at login to the server's
                            // fields, so callers get all of them back in one map.
                            Auth.put("Company", ServiceCenterLOVKey);
                            Auth.put("ServiceCenter", ServiceCenterLOVOption);

                        } catch (Exception ex) {
                            ErrorText = ex.getMessage();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ErrorText = ex.getMessage();
        }
        return Auth;
    }

    /**
     * Clock In Method
     * @param Company       - Company
     * @param ServiceCenter - Service Center
     * @return true when clocked in successfully
     */
    public boolean ClockIn(String Company, String ServiceCenter) {
        // Set to true only after the response is merged and IsClockedIn is read. It reports that
        // the call succeeded, while the actual clock state goes to SessionHelper.isClockedIn.
        boolean clockin = false;
        try {

            // A startStopTime at or before the default date counts as unset and is replaced with
            // the current UTC time. A later value is kept, so a time set beforehand is what the
            // server receives as the start time.
            if (SessionHelper.startStopTime.getTime() <= AppConstants.GetDefaultDate().getTime())
                SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
            soapClient
                    .setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Authentication_Service);
            soapClient.setSoapAction("IAuthentication/ClockIn");
            // The logged-in employee's whole data map is serialized under the d4p1 prefix as the
            // currentuser element, followed by company, service center and the formatted start
            // time.
            String SoapBody = String.format("<ClockIn xmlns=\"http://tempuri.org/\"><currentuser xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</currentuser><company><![CDATA[%s]]></company><appServicecenter><![CDATA[%s]]></appServicecenter><dtUTCStartTime><![CDATA[%s]]></dtUTCStartTime></ClockIn>",
                    ParseEntities
                            .DictionaryToXML(
                                    SessionHelper.LoggedInEmployee.EmployeeData,
                                    "d4p1"), Company, ServiceCenter, AppConstants.FormatDateTime(SessionHelper.startStopTime));

            soapClient.setSoapBody(SoapBody);
            InputStream is = soapClient.queryTheServer();
            if (soapClient.ErrorText != null
                    && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else if (is == null) {
                ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            } else {

                // The result's keys are merged into EmployeeData before IsClockedIn is read, so
                // the Company and ServiceCenter that Authenticate added stay. If IsClockedIn is
                // missing, ErrorText is set and the result stays false.
                SessionHelper.LoggedInEmployee.EmployeeData.putAll(ParseEntities
                        .InputStreamToDictionary(is, "ClockInResult"));

                SessionHelper.isClockedIn = Boolean
                        .valueOf(SessionHelper.LoggedInEmployee.EmployeeData
                                .get("IsClockedIn").toString());
                clockin = true;
            }
        } catch (Exception ex) {
            ErrorText = ex.getMessage();
        }
        return clockin;
    }

    /**
     * Clock Out Method
     *
     * @param ReadClockOutReason - Clock out reason
     * @param Company            - Company
     * @param ServiceCenter      - Service Center
     * @param ComputerName       - Computer Name
     * @param objMealIdle        - Meal/idle service center
     * @return true when clocked out successfully
     */
    public boolean ClockOut(String ReadClockOutReason, String Company,
                            String ServiceCenter, String ComputerName, String objMealIdle) {

        boolean clockout = false;
        try {

            // Same unset check as in ClockIn; here the value is sent as dtUTCEndTime.
            if (SessionHelper.startStopTime.getTime() <= AppConstants.GetDefaultDate().getTime())
                SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();

            soapClient
                    .setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Authentication_Service);
            soapClient.setSoapAction("IAuthentication/ClockOut");
            // createdBy is the employee's name with spaces trimmed. If EmployeeName is missing
            // from the data map, toString throws and is caught, and the method returns false.
            String SoapBody = String
                    .format("<ClockOut xmlns=\"http://tempuri.org/\"><outFrom>%s</outFrom><currentuser xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</currentuser><company><![CDATA[%s]]></company><appServicecenter><![CDATA[%s]]></appServicecenter><computername><![CDATA[%s]]></computername><MealIdleServiceCenter><![CDATA[%s]]></MealIdleServiceCenter><createdBy><![CDATA[%s]]></createdBy><dtUTCEndTime><![CDATA[%s]]></dtUTCEndTime></ClockOut>",
                            ReadClockOutReason, ParseEntities
                                    .DictionaryToXML(
                                            SessionHelper.LoggedInEmployee.EmployeeData,
                                            "d4p1"), Company, ServiceCenter,
                            ComputerName, objMealIdle, SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim(),
                            AppConstants.FormatDateTime(SessionHelper.startStopTime));
            soapClient.setSoapBody(SoapBody);
            InputStream is = soapClient.queryTheServer();
            if (soapClient.ErrorText != null
                    && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                // As in ClockIn, the result is merged into EmployeeData before IsClockedIn is
                // read, and true means only that the call succeeded.
                SessionHelper.LoggedInEmployee.EmployeeData.putAll(ParseEntities
                        .InputStreamToDictionary(is, "ClockOutResult"));

                // Reads the updated flag from the merged data. If IsClockedIn is missing, the
                // exception leaves clockout false.
                SessionHelper.isClockedIn = Boolean
                        .valueOf(SessionHelper.LoggedInEmployee.EmployeeData
                                .get("IsClockedIn").toString());
                clockout = true;
            }
        } catch (Exception ex) {
            ErrorText = ex.getMessage();
        }
        return clockout;
    }


    /**
     * Start Meal time: creates a lunch order and task and starts the task
     *
     * @param Company - Company
     * @return true when the meal break task was started
     */
    public boolean StartMealBreak(String Company) {

        // Becomes true only after all three server steps succeed and the started task is stored in
        // the session.
        boolean mealbreak = false;
        try {
            // Both the lunch order and the lunch task use the idle-time service center from
            // AppConstants; only the company comes from the caller.
            String strServiceCenter = AppConstants.GetIdleTimeServiceCenter();

            soapClient
                    .setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.ServiceOrder_Service);
            soapClient.setSoapAction("IServiceOrder/CreateLunchOrder");
            // The time zone comes from the employee data and the employee number from the session
            // credentials. A missing EmployeeTimeZone key throws and is caught, and the method
            // returns false.
            String SoapBody1 = String
                    .format("<CreateLunchOrder xmlns=\"http://tempuri.org/\"><companyName><![CDATA[%s]]></companyName><ServiceCenter><![CDATA[%s]]></ServiceCenter><TimeZone><![CDATA[%s]]></TimeZone><employeeNo><![CDATA[%s]]></employeeNo></CreateLunchOrder>",
                            Company, strServiceCenter, SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeTimeZone").toString(), SessionHelper.getCredentials().getEmployeeNo());
            soapClient.setSoapBody(SoapBody1);
            InputStream is1 = soapClient.queryTheServer();
            // Each step returns at its first reported failure. A failed order means no task is
            // created, and a failed task means nothing is started.
            if (soapClient.ErrorText != null
                    && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
                return false;
            }

            // The created order, as a map, is serialized into the task request and also passed to
            // StartTask below.
            Map<Object, Object> objServiceOrder = ParseEntities.InputStreamToDictionary(is1, "CreateLunchOrderResult");

            soapClient
                    .setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.ServiceOrder_Service);
            soapClient.setSoapAction("IServiceOrder/CreateLunchTask");
            // The order map is embedded as objServiceOrder under the d4p1 prefix, the same way
            // employee data is embedded in the clock calls.
            String SoapBody2 = String
                    .format("<CreateLunchTask xmlns=\"http://tempuri.org/\"><companyName><![CDATA[%s]]></companyName><ServiceCenter><![CDATA[%s]]></ServiceCenter><objServiceOrder xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</objServiceOrder><TimeZone><![CDATA[%s]]></TimeZone><employeeNo><![CDATA[%s]]></employeeNo></CreateLunchTask>",
                            Company, strServiceCenter, ParseEntities
                                    .DictionaryToXML(objServiceOrder, "d4p1"),
                            SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeTimeZone").toString(), SessionHelper.getCredentials().getEmployeeNo());
            soapClient.setSoapBody(SoapBody2);
            InputStream is2 = soapClient.queryTheServer();
            if (soapClient.ErrorText != null
                    && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
                return false;
            }
            Map<Object, Object> objTask = ParseEntities.InputStreamToDictionary(is2, "CreateLunchTaskResult");
            // A separate business object with its own ErrorText starts the task; its error is
            // copied here so the caller only needs to check this object.
            ServiceOrderBO objServiceOrderBO = new ServiceOrderBO();
            Map<Object, Object> StartedTask = objServiceOrderBO.StartTask(
                    Company, objServiceOrder, objTask,
                    SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());

            if (objServiceOrderBO.ErrorText != null
                    && !objServiceOrderBO.ErrorText.equals("")) {
                ErrorText = objServiceOrderBO.ErrorText;
            } else {
                // The started task is kept in the session only when StartTask reported no error.
                SessionHelper.StartedTask = StartedTask;
                mealbreak = true;
            }
        } catch (Exception ex) {
            ErrorText = ex.getMessage();
        }
        return mealbreak;
    }

    /**
     * Clocks out and clocks in again into the company and service center of the current credentials
     *
     * @return true when successful
     */
    public boolean ClockOutClockIn() {

        // Returns false from the error branch and from the catch, and true otherwise; success is
        // not tracked in a separate flag as in ClockIn.
        try {
            // Same unset check as in ClockIn; the value is sent once, as dtUTCInOutTime.
            if (SessionHelper.startStopTime.getTime() <= AppConstants.GetDefaultDate().getTime())
                SessionHelper.startStopTime= AppConstants.GetCurrentUTCTime();

            soapClient
                    .setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Authentication_Service);

            soapClient.setSoapAction("IAuthentication/ClockOutClockIn");
            // outFrom is sent empty, and computername carries the device type constant.
            // MealIdleServiceCenter comes from the current settings, and the new company and
            // service center come from the session credentials.
            String SoapBody = String
                    .format("<ClockOutClockIn xmlns=\"http://tempuri.org/\"><currentuser xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</currentuser><outFrom><![CDATA[%s]]></outFrom><computername><![CDATA[%s]]></computername><MealIdleServiceCenter><![CDATA[%s]]></MealIdleServiceCenter><newClockInCompany><![CDATA[%s]]></newClockInCompany><newClockInServiceCenter><![CDATA[%s]]></newClockInServiceCenter><createdBy><![CDATA[%s]]></createdBy><dtUTCInOutTime><![CDATA[%s]]></dtUTCInOutTime></ClockOutClockIn>",
                            ParseEntities.DictionaryToXML(
                                    SessionHelper.LoggedInEmployee.EmployeeData, "d4p1"), "",
                            AppConstants.Device_Type, SessionHelper.currentSettings.Settings.get("MealIdleServiceCenter").toString(), SessionHelper.getCredentials().getCompany(),
                            SessionHelper.getCredentials().getServiceCenterKey(),
                            SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName")
                                    .toString()
                                    .trim(), AppConstants.FormatDateTime(SessionHelper.startStopTime));
            soapClient.setSoapBody(SoapBody);
            InputStream is = soapClient.queryTheServer();
            if (soapClient.ErrorText != null
                    && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
                return false;
            }

            // Merged as in ClockIn, so after the switch the session's isClockedIn follows the
            // server's IsClockedIn value.
            SessionHelper.LoggedInEmployee.EmployeeData.putAll(ParseEntities
                    .InputStreamToDictionary(is, "ClockOutClockInResult"));

            SessionHelper.isClockedIn = Boolean
                    .valueOf(SessionHelper.LoggedInEmployee.EmployeeData
                            .get("IsClockedIn").toString());

        } catch (Exception ex) {
            ErrorText = ex.getMessage();
            return false;
        }
        return true;
    }

    /**
     * Update Access Mode
     *
     * @param IsMobileView - Is Mobileview or classic view
     */
    public boolean UpdateAccessMode(boolean IsMobileView) {
        boolean updated = false;
        try {
            soapClient
                    .setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Employee_Service);
            soapClient.setSoapAction("IEmployee/UpdateAccessMode");

            // The mobile-view flag is sent as "true" or "false". Employee number, company and
            // technician flag come from the session credentials, and the license type from
            // SessionHelper.
            String SoapBody = String
                    .format("<UpdateAccessMode xmlns=\"http://tempuri.org/\"><EmployeeNo>%s</EmployeeNo><Company>%s</Company><Technicianaccrosscmpny>%s</Technicianaccrosscmpny><MobileView>%s</MobileView><licenseType>%s</licenseType></UpdateAccessMode>",
                            SessionHelper.getCredentials().getEmployeeNo(), SessionHelper.getCredentials().getCompany(),
                            SessionHelper.getCredentials().getTechnicianBool(), String.valueOf(IsMobileView), SessionHelper.getLisenceType());
            soapClient.setSoapBody(SoapBody);
            // The response stream is not read; success depends only on the client reporting no
            // error.
            soapClient.queryTheServer();

            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                updated = true;
            }

        } catch (Exception ex) {
            ErrorText = ex.getMessage();
        }

        return updated;
    }

    /**
     * This API is used for filter and show corresponding list items of Technician values
     * @param searchText - text to filter by
     */
    public ArrayList<Map<Object, Object>> GetAllTechnicians(String searchText) {
        // Stays null on any failure; otherwise it holds one map for each technician parsed from
        // the result.
        ArrayList<Map<Object, Object>> technicianList = null;
        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Employee_Service);
            soapClient.setSoapAction("IEmployee/GetAllTechician");

            // The request carries the session's company, service center and employee number, the
            // RoleName from the employee data, and the caller's search text.
            String Soapbody = String.format(
                    "<GetAllTechician xmlns=\"http://tempuri.org/\"><company><![CDATA[%s]]></company><serviceCenter><![CDATA[%s]]></serviceCenter>" +
                            "<employeeNo><![CDATA[%s]]></employeeNo><Role><![CDATA[%s]]></Role><searchText><![CDATA[%s]]></searchText></GetAllTechician>",
                    SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(),
                    SessionHelper.getCredentials().getEmployeeNo(), SessionHelper.LoggedInEmployee.EmployeeData.get("RoleName")
                            .toString(), searchText);
            soapClient.setSoapBody(Soapbody);
            InputStream is = soapClient.queryTheServer();

            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                if (is == null) {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                } else {
                    if (is != null) {
                        try {
                            technicianList = ParseEntities.ArrayInputStreamToArrayDictionary(is, "GetAllTechicianResult");

                        } catch (Exception e) {
                            ErrorText = e.getMessage();
                        }
                    }
                }
            }

        } catch (Exception e) {
            ErrorText = e.getMessage();
        }
        return technicianList;
    }

    /**
     * This is used For update the Password
     *
     * @param oldpassword  - PreviousPassword
     * @param NewPaassword - New Password
     * @return true when the password was changed
     */
    public boolean ValidateAndSavePassword(String oldpassword, String NewPaassword) {
        boolean passwordChanged = false;

        try {
            soapClient
                    .setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Authentication_Service);
            soapClient.setSoapAction("IAuthentication/ValidateAndSavePassword");

            // Besides the two passwords, the request sends the session's employee number, company
            // and service center, with the device type constant as the computer name.
            String SoapBody = String
                    .format("<ValidateAndSavePassword xmlns=\"http://tempuri.org/\"><employeeno><![CDATA[%s]]></employeeno><oldpassword><![CDATA[%s]]></oldpassword><newpassword><![CDATA[%s]]></newpassword><company><![CDATA[%s]]></company><applicationServicecenter><![CDATA[%s]]></applicationServicecenter><computername><![CDATA[%s]]></computername></ValidateAndSavePassword>",
                            SessionHelper.getCredentials().getEmployeeNo(), oldpassword,NewPaassword,SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey(), AppConstants.Device_Type);
            soapClient.setSoapBody(SoapBody);

            InputStream is = soapClient.queryTheServer();
            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
                ErrorText = soapClient.ErrorText;
            else {
                // Boolean.valueOf gives true only for "true" in any letter case; any other text,
                // or null, counts as a failed change.
                String strData = ParseEntities.InputStreamToString(is, "ValidateAndSavePasswordResult");
                passwordChanged = Boolean.valueOf(strData);
                // The stored login password, and the session's copy of it, are updated only after
                // the server accepts the change, so saved credentials match the server. It is stored in encoded form, the same as
                // the other saved credentials.
                if (passwordChanged) {
                    // Starts from the stored login data, so only the password field changes before
                    // it is saved back and put into the session.
                    Credentials objCredentials = SessionHelper.getLoginData();
                    objCredentials.setPassword(AppConstants.EncodeString(NewPaassword));
                    CDHelper.UpdateCredentialsData(objCredentials);
                    SessionHelper.setCredentials(objCredentials);
                }
            }
        } catch (Exception ex) {
            ErrorText = ex.getMessage();
        }
        return passwordChanged;

    }

    /**
     * Fetches employee detail maps for a search text within a company. strlimit is sent unchanged
     * as NoofRecords, and the result is null on any failure.
     */
    public ArrayList<Map<Object, Object>> GetEmployeeDetailsAutoSuggest(String strCompanyKey,
                                                                        String strSearchText, String strlimit, String LoginEmployeeNo)
    {
        ArrayList<Map<Object, Object>> EmpList = null;

        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Employee_Service);
            soapClient.setSoapAction("IEmployee/GetEmployeeDetails");

            String Soapbody = String.format(
                    "<GetEmployeeDetails xmlns=\"http://tempuri.org/\"><company><![CDATA[%s]]></company><searchText><![CDATA[%s]]></searchText>" +
                            "<NoofRecords><![CDATA[%s]]></NoofRecords><employeeNo><![CDATA[%s]]></employeeNo></GetEmployeeDetails>",
                    strCompanyKey, strSearchText, strlimit, LoginEmployeeNo);
            soapClient.setSoapBody(Soapbody);
            InputStream is = soapClient.queryTheServer();

            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                if (is == null) {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                } else {
                    if (is != null) {
                        try {
                            EmpList = ParseEntities.ArrayInputStreamToArrayDictionary(is, "GetEmployeeDetailsResult");

                        } catch (Exception e) {
                            ErrorText = e.getMessage();
                        }
                    }
                }
            }

        } catch (Exception e) {
            ErrorText = e.getMessage();
        }
        return EmpList;
    }

    /**
     * Logs out the session credentials' employee for its company and service center. It returns
     * the LogoutResult text as the server sent it, or null on any failure.
     */
    public String Logout()
    {
        String result = null;
        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Authentication_Service);
            soapClient.setSoapAction("IAuthentication/Logout");
            String SoapBody = String.format("<Logout xmlns=\"http://tempuri.org/\"><employeeno><![CDATA[%s]]></employeeno><company><![CDATA[%s]]></company><appServiccenter><![CDATA[%s]]></appServiccenter><Computername><![CDATA[%s]]></Computername></Logout>",
                    SessionHelper.getCredentials().getEmployeeNo(), SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), AppConstants.Device_Type);

            soapClient.setSoapBody(SoapBody);
            InputStream is = soapClient.queryTheServer();
            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
                ErrorText = soapClient.ErrorText;
            else {
                if (is == null) {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                } else {
                    if (is != null) {
                        try {
                            result = ParseEntities.InputStreamToString(is, "LogoutResult");
                        } catch (Exception ex) {
                            ErrorText = ex.getMessage();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ErrorText = ex.getMessage();
        }
        return result;
    }

    /**
     * Delegates to the single client that every request method on this instance uses. It sits
     * outside any try block, so an exception from the client reaches the caller.
     */
    @Override
    public void CancelRequest() {
        soapClient.cancelRequest();
    }

    /**
     * Unlike GetAllTechnicians, the role and employee number come from the arguments rather than
     * the session. The result is a list of maps, or null on any failure.
     */
    public ArrayList<Map<Object, Object>> GetAccessRightsByRole(String RoleName,String EmployeeNumber) {
        ArrayList<Map<Object, Object>> aRights = null;
        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Employee_Service);
            soapClient.setSoapAction("IEmployee/GetAccessRightsByRole");
            String SoapBody = String.format("<GetAccessRightsByRole xmlns=\"http://tempuri.org/\"><role><![CDATA[%s]]></role><employeeNo><![CDATA[%s]]></employeeNo></GetAccessRightsByRole>",
                    RoleName, EmployeeNumber);
            soapClient.setSoapBody(SoapBody);
            InputStream is = soapClient.queryTheServer();
            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;

            } else {
                if (is == null) {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                } else {
                    if (is != null) {
                        try {
                            aRights = ParseEntities.ArrayInputStreamToArrayDictionary(is, "GetAccessRightsByRoleResult");

                        } catch (Exception ex) {
                            ErrorText = ex.getMessage();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ErrorText = ex.getMessage();
        }
        return aRights;
    }
}
