/*
 * Searches, lists and adds customers through a SOAP customer service. It follows the same steps
 * for each call: set the service URL and action on one shared soapClient, fill a body template,
 * query, then parse under the operation name plus "Result". Any failure returns null and leaves
 * the reason in ErrorText. CancelRequest hands cancellation to the same client that the three
 * requests use.
 */
package com.raldato.eservice.BusinessObjects;

import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;

import java.util.ArrayList;
import java.util.Map;

public class CustomerBO implements IBaseBO {

    /**
     * Each request overwrites this client's URL, action and body before querying. CancelRequest
     * acts on this same instance.
     */
    final SoapClient soapClient = new SoapClient();

    /**
     * Set from the client's ErrorText, the common error message or an exception message whenever a
     * method returns null.
     */
    public String ErrorText = "";

    public void CancelRequest() {
        soapClient.cancelRequest();
    }

    /**
     * Returns matching customer details as a list of maps, or null. The arguments fill the
     * placeholders in the order company, searchText, noOfRecords, employeeNo, and noOfRecords goes
     * into the element spelled NoofRecords.
     */
    public ArrayList<Map<Object, Object>> GetCustomerDetails(String company, String searchText, String noOfRecords, String employeeNo) {
        ArrayList<Map<Object, Object>> result = null;
        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Customer_Service);
            soapClient.setSoapAction("ICustomerService/GetCustomerDetails");
            String body = "<GetCustomerDetails xmlns=\"http://tempuri.org/\">" +
                    "<company><![CDATA[%s]]></company>" +
                    "<searchText><![CDATA[%s]]></searchText>" +
                    "<NoofRecords><![CDATA[%s]]></NoofRecords>" +
                    "<employeeNo><![CDATA[%s]]></employeeNo>" +
                    "</GetCustomerDetails>";

            soapClient.setSoapBody(String.format(body, company, searchText, noOfRecords, employeeNo));

            java.io.InputStream soapresult = soapClient.queryTheServer();
            // A recorded client error is reported before the stream is considered. A null stream
            // falls back to the common message.
            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                this.ErrorText = soapClient.ErrorText;
            } else if (soapresult == null) {
                this.ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            } else if (soapresult != null) {
                try
                {
                    result = ParseEntities.ArrayInputStreamToArrayDictionary(soapresult, "GetCustomerDetailsResult");
                }
                catch (Exception exc)
                {
                    result = null;
                    this.ErrorText = exc.getMessage();
                }
            }
        } catch (Exception exc2) {
            this.ErrorText = exc2.getMessage();
            result = null;
        }
        return result;
    }


    /**
     * Returns a page of customers, or null. The three ints are formatted by %s, so isLookup 1,
     * pagesize 25 and index 0 are sent as the text 1, 25 and 0. The pagesize argument fills the
     * pageSize element.
     */
    public ArrayList<Map<Object, Object>> GetCustomers(String employeeNo, String company, String searchText, int isLookup, int pagesize, int index) {
        ArrayList<Map<Object, Object>> result = null;
        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Customer_Service);
            soapClient.setSoapAction("ICustomerService/GetCustomers");
            String body = "<GetCustomers xmlns=\"http://tempuri.org/\">" +
                    "<employeeNo><![CDATA[%s]]></employeeNo>" +
                    "<company><![CDATA[%s]]></company>" +
                    "<searchText><![CDATA[%s]]></searchText>" +
                    "<isLookup><![CDATA[%s]]></isLookup>" +
                    "<pageSize><![CDATA[%s]]></pageSize>" +
                    "<index><![CDATA[%s]]></index>" +
                    "</GetCustomers>";

            soapClient.setSoapBody(String.format(body, employeeNo, company, searchText, isLookup, pagesize, index));

            java.io.InputStream soapresult = soapClient.queryTheServer();
            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                this.ErrorText = soapClient.ErrorText;
            } else if (soapresult == null) {
                this.ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            } else if (soapresult != null) {
                try
                {
                    result = ParseEntities.ArrayInputStreamToArrayDictionary(soapresult, "GetCustomersResult");
                }
                catch (Exception exc)
                {
                    result = null;
                    this.ErrorText = exc.getMessage();
                }
            }
        } catch (Exception exc2) {
            this.ErrorText = exc2.getMessage();
            result = null;
        }
        return result;
    }

    /**
     * Adds one customer described by a map and returns the single result map, or null. Unlike the
     * other calls, the details are not wrapped in CDATA: DictionaryToXML's output is inserted as
     * raw XML inside customerDetails.
     */
    public Map<Object, Object> QuickAddCustomer(String emplopyeeNo, Map<Object, Object> customerDetails) {
        Map<Object, Object> result = null;
        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Customer_Service);
            soapClient.setSoapAction("ICustomerService/QuickAddCustomer");
            String body = "<QuickAddCustomer xmlns=\"http://tempuri.org/\">" +
                    "<employeeNo><![CDATA[%s]]></employeeNo>" +
                    "<customerDetails xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">" +
                    "%s</customerDetails>" +
                    "</QuickAddCustomer>";

            // The "d4p1" prefix handed to DictionaryToXML is the same prefix declared on the
            // customerDetails element, so the two must be changed together.
            soapClient.setSoapBody(String.format(body, emplopyeeNo, ParseEntities.DictionaryToXML(customerDetails, "d4p1")));

            java.io.InputStream soapresult = soapClient.queryTheServer();
            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                this.ErrorText = soapClient.ErrorText;
            } else if (soapresult == null) {
                this.ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            } else if (soapresult != null) {
                try
                {
                    result = ParseEntities.InputStreamToDictionary(soapresult, "QuickAddCustomerResult");
                }
                catch (Exception exc)
                {
                    result = null;
                    this.ErrorText = exc.getMessage();
                }
            }
        } catch (Exception exc2) {
            this.ErrorText = exc2.getMessage();
            result = null;
        }
        return result;
    }
}
