/*
 * Sends SOAP requests for labor time records: fetching current records, creating clock-in/out,
 * meal and labor entries, updating or deleting a record, and looking up tasks for auto-suggest.
 * Each method follows the same order on the shared SoapClient: set the service URL (the CDHelper
 * base URL plus a service path), set the SOAP action, format and set an XML body, then call
 * queryTheServer. Company, service center and the creating employee's name come from
 * SessionHelper, except in Delete and Update, which read them from the record itself. Failures
 * never propagate; they land in ErrorText. The Void methods always return null, so callers judge
 * success only by ErrorText.
 */
package com.raldato.eservice.BusinessObjects;

import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class LaborRecordsBO {
    /**
     * Set from the client's error, an exception message or COMMON_ERROR_MESSAGE; it is never reset
     * here, so an instance reused after a failure still reports the old error.
     */
    public String ErrorText = "";

    /**
     * Shared by all methods of an instance; each method sets the URL, action and body before
     * querying, so calls on one instance must not overlap.
     */
    final SoapClient soapClient = new SoapClient();


    /// <summary>
    /// Wrapper method for GetLaborTimeRecordsWithStartedTasks.
    /// </summary>
    public ArrayList<Map<Object, Object>> GetLaborTimeRecordsWithCurrentTasks(Map<Object, Object> selectedtechnician, Date currentDatetime, Date enteredDatetime) {

        // Stays null unless the response parses, so null means the call failed and ErrorText says
        // why.
        ArrayList<Map<Object, Object>> mLaborDraftRecords = null;
        try {

            //Create webservice for GetLaborTimeRecordsWithStartedTasks

            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.ServiceOrder_Service);
            soapClient.setSoapAction("IServiceOrder/GetLaborTimeRecordsWithStartedTasks");

            // The technician map is serialized with the d4p1 prefix that the employee element
            // declares. The current time uses FormatDateTime while the entered time uses
            // FormatDateWTTime. Company and service center are wrapped in CDATA so that characters
            // such as & or < pass without escaping.
            String soapBody = String.format("<GetLaborTimeRecordsWithStartedTasks xmlns=\"http://tempuri.org/\">" +
                            "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>" +
                            "<currentdateTime>%s</currentdateTime>" +
                            "<entereddateTime>%s</entereddateTime>" +
                            "<company><![CDATA[%s]]></company>" +
                            "<applicationServiceCenter><![CDATA[%s]]></applicationServiceCenter>" +
                            "</GetLaborTimeRecordsWithStartedTasks>",
                    ParseEntities.DictionaryToXML(selectedtechnician, "d4p1"),
                    AppConstants.FormatDateTime(currentDatetime),
                    AppConstants.FormatDateWTTime(enteredDatetime),
                    SessionHelper.getCredentials().getCompany(),
                    SessionHelper.getCredentials().getServiceCenterKey());

            soapClient.setSoapBody(soapBody);

            InputStream soapResult = soapClient.queryTheServer();
            // A non-empty client error wins over any result, and nothing is parsed.
            if (!(soapClient.ErrorText == null) && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                if (soapResult == null)
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                else {
                    if (soapResult != null) {
                        try {
                            // Reads the array under the GetLaborTimeRecordsWithStartedTasksResult
                            // element; a parse failure is kept in ErrorText and the result stays
                            // null.
                            mLaborDraftRecords = ParseEntities.ArrayInputStreamToArrayDictionary(soapResult, "GetLaborTimeRecordsWithStartedTasksResult");
                        } catch (Exception e) {
                            ErrorText = e.getMessage();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Covers any exception while building or sending the request, for example a missing
            // credential or session value.
            ErrorText = e.getMessage();;

        }

        return mLaborDraftRecords;
    }


    /**
     * Posts a manual clock-in/out entry marked with LT_ADDCLOCK; the response body is not read,
     * only checked for null.
     */
    public Void CreateClockInOutTaskManual(Map<Object, Object> selectedTechnician, Date startTime, Date endTime) {

        try {


            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.ServiceOrder_Service);
            soapClient.setSoapAction("IServiceOrder/CreateClockInOutTaskManual");

            // createdBy is the logged-in employee's trimmed EmployeeName; if that entry is
            // missing, toString throws, and the outer catch records the exception in ErrorText.
            String soapBody = String.format("<CreateClockInOutTaskManual xmlns=\"http://tempuri.org/\">" +
                            "<objEmployee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</objEmployee>" +
                            "<startTime>%s</startTime>" +
                            "<endTime>%s</endTime>" +
                            "<addedFrom>%s</addedFrom>" +
                            "<servicecenter><![CDATA[%s]]></servicecenter>" +
                            "<companyName><![CDATA[%s]]></companyName>" +
                            "<computerName>%s</computerName>" +
                            "<createdBy>%s</createdBy>" +
                            "</CreateClockInOutTaskManual>",
                    ParseEntities.DictionaryToXML(selectedTechnician, "d4p1"),
                    AppConstants.FormatDateTime(startTime),
                    AppConstants.FormatDateTime(endTime),
                    AppConstants.LT_ADDCLOCK,
                    SessionHelper.getCredentials().getServiceCenterKey(),
                    SessionHelper.getCredentials().getCompany(),
                    AppConstants.Device_Type,
                    SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim());

            soapClient.setSoapBody(soapBody);


            InputStream response = soapClient.queryTheServer();
            if (!(soapClient.ErrorText == null) && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                // Success is left implicit: ErrorText stays as it was and the method returns null.
                if (response == null)
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();
        }

        return null;

    }

    /**
     * Same request shape as the clock-in/out method, but with the CreateMealTaskManual action and
     * LT_ADDBREAK as the source marker.
     */
    public Void CreateMealTaskManual(Map<Object, Object> selectedTechnician, Date startTime, Date endTime) {

        try {

            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.ServiceOrder_Service);
            soapClient.setSoapAction("IServiceOrder/CreateMealTaskManual");

            String soapBody = String.format("<CreateMealTaskManual xmlns=\"http://tempuri.org/\">" +
                            "<objEmployee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</objEmployee>" +
                            "<startTime>%s</startTime>" +
                            "<endTime>%s</endTime>" +
                            "<addedFrom>%s</addedFrom>" +
                            "<servicecenter><![CDATA[%s]]></servicecenter>" +
                            "<companyName><![CDATA[%s]]></companyName>" +
                            "<computerName>%s</computerName>" +
                            "<createdBy>%s</createdBy>" +
                            "</CreateMealTaskManual>",
                    ParseEntities.DictionaryToXML(selectedTechnician, "d4p1"),
                    AppConstants.FormatDateTime(startTime),
                    AppConstants.FormatDateTime(endTime),
                    AppConstants.LT_ADDBREAK,
                    SessionHelper.getCredentials().getServiceCenterKey(),
                    SessionHelper.getCredentials().getCompany(),
                    AppConstants.Device_Type,
                    SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim());

            soapClient.setSoapBody(soapBody);


            InputStream response = soapClient.queryTheServer();
            if (!(soapClient.ErrorText == null) && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                if (response == null)
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();
        }

        return null;


    }


    /**
     * Posts a manual labor entry, which may be a travel task, using the LT_ADD source marker; both
     * the service order and the task are optional.
     */
    public Void AddLaborManual(Map<Object, Object> selectedTechnician, Map<Object, Object> serviceOrder,
                               Map<Object, Object> task, Date startTime, Date endTime, boolean isTravel,
                               String estimatedMiles, String prcChanged) {

        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.ServiceOrder_Service);
            soapClient.setSoapAction("IServiceOrder/AddLaborManual");

            // A missing service order or task is sent as an i:nil element
            String soapBody = String.format("<AddLaborManual xmlns=\"http://tempuri.org/\">" +
                            "<objEmployee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</objEmployee>" +
                            "<objServiceOrder xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" i:nil=\"%s\">%s</objServiceOrder>" +
                            "<objTask xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" i:nil=\"%s\">%s</objTask>" +
                            "<startTime>%s</startTime>" +
                            "<endTime>%s</endTime>" +
                            "<addedFrom>%s</addedFrom>" +
                            "<servicecenter><![CDATA[%s]]></servicecenter>" +
                            "<companyName><![CDATA[%s]]></companyName>" +
                            "<computerName>%s</computerName>" +
                            "<isTravelTask><![CDATA[%s]]></isTravelTask>" +
                            "<EstimatedMiles><![CDATA[%s]]></EstimatedMiles>" +
                            "<createdBy><![CDATA[%s]]></createdBy>" + "<laborData xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xsi:nil=\"true\"></laborData>" +
                            "<prcChanged><![CDATA[%s]]></prcChanged>" +

                            "</AddLaborManual>",
                    ParseEntities.DictionaryToXML(selectedTechnician, "d4p1"),
                    serviceOrder != null ? "false" : "true",
                    serviceOrder != null ? ParseEntities.DictionaryToXML(serviceOrder, "d4p1") : "",
                    task != null ? "false" : "true",
                    task != null ? ParseEntities.DictionaryToXML(task, "d4p1") : "",
                    AppConstants.FormatDateTime(startTime),
                    AppConstants.FormatDateTime(endTime),
                    AppConstants.LT_ADD,
                    SessionHelper.getCredentials().getServiceCenterKey(),
                    SessionHelper.getCredentials().getCompany(),
                    AppConstants.Device_Type,
                    (isTravel ? "true" : "false"),
                    (!estimatedMiles.trim().equals("") ? estimatedMiles : "0"),
                    SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim(),
                    prcChanged);

            soapClient.setSoapBody(soapBody);

            // Only a null stream counts as a failure; the content of the reply is not inspected.
            InputStream response = soapClient.queryTheServer();
            if (!(soapClient.ErrorText == null) && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                if (response == null)
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();
        }

        return null;
    }


    /// <summary>
    /// Wrapper method for DeleteLaborManual.
    /// </summary>
    public Void DeleteLaborManual(Map<Object, Object> selectedTechnician, Map<Object, Object> laborData) {
        // Uses the labor record service rather than the service order service. The company comes
        // from the record's Company entry, not the session, and AddedFrom carries Device_Type.
        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Labor_Service);
            soapClient.setSoapAction("ILaborTimeRecords/Delete");

            // The whole laborData map is serialized as the record to delete; a missing Company
            // entry throws during formatting and ends up in ErrorText.
            String soapBody = String.format("<Delete xmlns=\"http://tempuri.org/\">" +
                            "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>" +
                            "<AddedFrom>%s</AddedFrom>" +
                            "<objLaborTimeRecord xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</objLaborTimeRecord>" +
                            "<company><![CDATA[%s]]></company>" +
                            "<createdBy>%s</createdBy>" +
                            "</Delete>",
                    ParseEntities.DictionaryToXML(selectedTechnician, "d4p1"),
                    AppConstants.Device_Type,
                    ParseEntities.DictionaryToXML(laborData, "d4p1"),
                    laborData.get("Company").toString(),
                    SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim());

            soapClient.setSoapBody(soapBody);

            InputStream response = soapClient.queryTheServer();
            if (!(soapClient.ErrorText == null) && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                if (response == null)
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();
        }

        return null;


    }


    /// <summary>
    /// Wrapper method for UpdateLaborManual.
    /// </summary>
    public Void UpdateLaborManual(Map<Object, Object> selectedTechnician, Map<Object, Object> laborData, String prcChanged) {
        // Company, service center and TimeLogID are all read from the record, and LT_EDIT marks
        // the source; any of those entries being absent aborts the call through the catch.
        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Labor_Service);
            soapClient.setSoapAction("ILaborTimeRecords/Update");

            // Unlike AddLaborManual, prcChanged is placed here without CDATA, so it is inserted as
            // raw element text.
            String soapBody = String.format("<Update xmlns=\"http://tempuri.org/\">" +
                            "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>" +
                            "<addedFrom>%s</addedFrom>" +
                            "<objLaborTimeRecord xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</objLaborTimeRecord>" +
                            "<company><![CDATA[%s]]></company>" +
                            "<appServicenter><![CDATA[%s]]></appServicenter>" +
                            "<computerName>%s</computerName>" +
                            "<timeLogID>%s</timeLogID>" +
                            "<createdBy>%s</createdBy>" +
                            "<laborData xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xsi:nil=\"true\"></laborData>" +
                            "<prcChanged>%s</prcChanged>" +
                            "</Update>",
                    ParseEntities.DictionaryToXML(selectedTechnician, "d4p1"),
                    AppConstants.LT_EDIT,
                    ParseEntities.DictionaryToXML(laborData, "d4p1"),
                    laborData.get("Company").toString(),
                    laborData.get("ServiceCenter").toString(),
                    AppConstants.Device_Type,
                    laborData.get("TimeLogID").toString(),
                    SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim(),
                    prcChanged);

            soapClient.setSoapBody(soapBody);

            InputStream response = soapClient.queryTheServer();
            if (!(soapClient.ErrorText == null) && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                if (response == null)
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();
        }

        return null;


    }


    /// <summary>
    /// Wrapper method for GetAllTask.
    /// </summary>
    public ArrayList<Map<Object, Object>> GetLaborsForAutoSuggest(String searchText, int noOfRecords, String companyName, String serviceCenter, String employeeNo) {

        // Returns matching tasks, or null on failure; only companyName, searchText and employeeNo
        // reach the request.
        ArrayList<Map<Object, Object>> mGetAllTask = null;
        try {

            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Task_Service);
            soapClient.setSoapAction("ITask/GetAllTask");

            // noOfRecords and serviceCenter are not sent to the service
            String soapBody = String.format("<GetAllTask  xmlns=\"http://tempuri.org/\">" +
                            "<company><![CDATA[%s]]></company>" +
                            "<searchText><![CDATA[%s]]></searchText>" +
                            "<employeeNo><![CDATA[%s]]></employeeNo>" +
                            "</GetAllTask>",
                    companyName, searchText, employeeNo);
            soapClient.setSoapBody(soapBody);


            InputStream soapResult = soapClient.queryTheServer();
            if (!(soapClient.ErrorText == null) && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                if (soapResult == null)
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                else {
                    if (soapResult != null) {
                        try {
                            // The task array is read from the GetAllTaskResult element; a parse
                            // failure leaves the result null and keeps its message.
                            mGetAllTask = ParseEntities.ArrayInputStreamToArrayDictionary(soapResult, "GetAllTaskResult");
                        } catch (Exception e) {
                            ErrorText = e.getMessage();
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();
        }

        return mGetAllTask;
    }

}
