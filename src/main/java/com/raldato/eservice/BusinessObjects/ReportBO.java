/*
 * Wraps four calls to a SOAP report service behind one reusable client. Each public method points
 * the shared SoapClient at the report endpoint and sets the action. It builds an XML request body
 * with String.format from its arguments plus session data (company, logged-in employee), sends the
 * body with queryTheServer, and reads the named result element out of the response. Failures are
 * caught and their message is copied into ErrorText instead of being thrown, and the method
 * returns null. The client is a single field, so every method sets URL, action and body on it
 * before querying.
 */
package com.raldato.eservice.BusinessObjects;

import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.ralnono.eforms.model.get_checklist.GetChecklist_Res;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public class ReportBO implements IBaseBO {

    /**
     * One client instance serves every method and CancelRequest, so the URL, action and body left
     * by one call are overwritten by the next.
     */
    final SoapClient soapClient = new SoapClient();
    /**
     * Empty means no error has been recorded. It is only assigned on a failure path, so after a
     * successful call it still holds any message from an earlier failed call on this instance.
     */
    public String ErrorText = "";

    @Override
    public void CancelRequest() {
        soapClient.cancelRequest();
    }

    /**
     * Returns the text of the getSignOffReportResult element. It returns null when the client
     * reports an error, when the response stream is null, or when anything throws. A null stream
     * with no client error leaves ErrorText unchanged.
     */
    public String GetSignOffReport(String SONo, String SOSNo){

        InputStream responseStream = null;
        String dbResponse = null;

        try {

            // The endpoint is rebuilt from the current base URL on every call, so a change to the
            // base URL takes effect on the next request.
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()+AppConstants.Report_Service);
            soapClient.setSoapAction("IReportService/getSignOffReport");

            // The employee dictionary is serialized as child elements with the d4p1 prefix, which
            // is declared on currentEmployee. The other three values go inside CDATA sections so
            // characters such as < and & pass through unescaped. For example, SONo "A<1" is sent
            // as <serviceOrder><![CDATA[A<1]]></serviceOrder>.
            String soapBody = String.format( "<getSignOffReport xmlns=\"http://tempuri.org/\">" +
                            "<currentEmployee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">" +
                            "%s" +
                            "</currentEmployee>" +
                            "<companyName><![CDATA[%s]]></companyName>" +
                            "<serviceOrder><![CDATA[%s]]></serviceOrder>" +
                            "<segNo><![CDATA[%s]]></segNo>" +
                            "</getSignOffReport>",
                    ParseEntities.DictionaryToXML(SessionHelper.LoggedInEmployee.EmployeeData,"d4p1"),
                    SessionHelper.getCredentials().getCompany(),
                    SONo,
                    SOSNo
            );

            soapClient.setSoapBody(soapBody);
            responseStream = soapClient.queryTheServer();

            // The client's error text is checked before the stream, so a non-empty error wins even
            // if a stream was also returned.
            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                if (responseStream != null) {
                    try {
                        // Parse failures get their own handler so their message reaches ErrorText
                        // while dbResponse stays null.
                        dbResponse = ParseEntities.InputStreamToString(responseStream, "getSignOffReportResult");
                    }catch(Exception e){
                        ErrorText = e.getMessage();
                    }
                }
            }


        }catch (Exception ex){

            ErrorText = ex.getMessage();
        }

        return dbResponse;
    }


    /**
     * Unlike the other methods, this one escapes its scalar values with escapeXml instead of using
     * CDATA. It sends the checklist file URLs as an array of d4p1:string items in a namespace
     * declared on checklistFileURLs itself.
     */
    public String GetSignOffReportWithSign(String SONo, String SOSNo, String unitNo, String techName, String techSign, String custName, String custSign, String isCustomerSigned,String fileName,ArrayList<GetChecklist_Res> checklistFileURL){
        InputStream responseStream = null;

        String dbResponse = null;

        try {
            StringBuilder checklistFileURLString = new StringBuilder();
            // Each checklist entry adds one CDATA-wrapped string item, so an empty list leaves the
            // builder empty. A null list throws here, and the outer handler catches it.
            for(GetChecklist_Res getChecklistRes : checklistFileURL){

                checklistFileURLString.append("<d4p1:string><![CDATA[" + getChecklistRes.getFileurl() + "]]></d4p1:string>");
            }

            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()+AppConstants.Report_Service);
            soapClient.setSoapAction("IReportService/getSignOffReportWithSign");

            // The nil attribute is "true" when no URLs were appended and "false" otherwise. For
            // example, two checklist entries give "false" followed by two d4p1:string items, while
            // an empty list gives "true" and an empty element.
            String soapBody = String.format( "<getSignOffReportWithSign xmlns=\"http://tempuri.org/\">" +
                            "<currentEmployee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">" +
                            "%s" +
                            "</currentEmployee>" +
                            "<companyName>%s</companyName><serviceOrder>%s</serviceOrder><segNo>%s</segNo><techName>%s</techName><custName>%s</custName><techSign>%s</techSign><custSign>%s</custSign><UnitNo>%s</UnitNo><isCustomerSigned>%s</isCustomerSigned><fileName>%s</fileName><checklistFileURLs xmlns:d4p1=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:nil=\"%s\">%s</checklistFileURLs></getSignOffReportWithSign>",

                    ParseEntities.DictionaryToXML(SessionHelper.LoggedInEmployee.EmployeeData,"d4p1"),
                    escapeXml(SessionHelper.getCredentials().getCompany()),
                    escapeXml(SONo),escapeXml(SOSNo),escapeXml(techName),escapeXml(custName),escapeXml(techSign),escapeXml(custSign),escapeXml(unitNo),escapeXml(isCustomerSigned),escapeXml(fileName),
                    (checklistFileURLString.length()==0|| checklistFileURLString.toString().equalsIgnoreCase(""))?"true":"false",
                    checklistFileURLString.toString()
            );

            soapClient.setSoapBody(soapBody);
            responseStream = soapClient.queryTheServer();

            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                if (responseStream != null) {
                    try {
                        dbResponse = ParseEntities.InputStreamToString(responseStream, "getSignOffReportWithSignResult");
                    }catch(Exception e){
                        ErrorText = e.getMessage();
                    }
                }
            }
        }catch (Exception ex){
            ErrorText = ex.getMessage();
        }
        return dbResponse;

    }

    /**
     * "&" must be replaced first. Otherwise the "&" in entities added by the later replacements
     * would be escaped again. For example, "<" becomes "&lt;", not "&amp;lt;". A null value passes
     * through, and String.format then writes it as "null".
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    /**
     * Sends the session company and employee number as plain Company and Emp elements instead of
     * the serialized employee. It returns the result as a list of maps built by
     * ArrayInputStreamToArrayDictionary, or null on any failure.
     */
    public ArrayList<Map<Object, Object>> GetSignOffReportFilter(String SO, String SOS){

        InputStream responseStream = null;
        ArrayList<Map<Object, Object>> dbResponse = null;

        try {

            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()+AppConstants.Report_Service);
            soapClient.setSoapAction("IReportService/getSignOffReportFilter");
            String soapBody = String.format("<getSignOffReportFilter xmlns=\"http://tempuri.org/\">"+
                            "<SO><![CDATA[%s]]></SO>" +
                            "<SOS><![CDATA[%s]]></SOS>" +
                            "<Company><![CDATA[%s]]></Company>" +
                            "<Emp><![CDATA[%s]]></Emp>" +
                            "</getSignOffReportFilter>",
                    SO,
                    SOS,
                    SessionHelper.getCredentials().getCompany(),
                    SessionHelper.getCredentials().getEmployeeNo()
            );

            soapClient.setSoapBody(soapBody);
            responseStream = soapClient.queryTheServer();

            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                // Unlike the string-returning methods, a null stream here sets the common error
                // message, so an empty response is reported through ErrorText rather than only as
                // a null result.
                if(responseStream == null){
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                } else {
                    if (responseStream != null) {
                        try {
                            dbResponse = ParseEntities.ArrayInputStreamToArrayDictionary(responseStream, "getSignOffReportFilterResult");
                        } catch (Exception e) {
                            ErrorText = e.getMessage();
                        }
                    }
                }
            }

        }catch (Exception ex){

            ErrorText = ex.getMessage();
        }
        return dbResponse;
    }

    /**
     * Builds the same request as GetSignOffReport but under the getSignOffReportWithFilter action.
     * It reads getSignOffReportWithFilterResult and follows the same null and ErrorText rules.
     */
    public String GetSignOffReportWithFilter(String SONo, String SOSNo){

        InputStream responseStream = null;
        String dbResponse = null;

        try {

            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()+AppConstants.Report_Service);
            soapClient.setSoapAction("IReportService/getSignOffReportWithFilter");
            String soapBody = String.format("<getSignOffReportWithFilter xmlns=\"http://tempuri.org/\">" +
                            "<currentEmployee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">" +
                            "%s" +
                            "</currentEmployee>" +
                            "<companyName><![CDATA[%s]]></companyName>" +
                            "<serviceOrder><![CDATA[%s]]></serviceOrder>" +
                            "<segNo><![CDATA[%s]]></segNo>" +
                            "</getSignOffReportWithFilter>",
                    ParseEntities.DictionaryToXML(SessionHelper.LoggedInEmployee.EmployeeData,"d4p1"),
                    SessionHelper.getCredentials().getCompany(),
                    SONo,
                    SOSNo
            );

            soapClient.setSoapBody(soapBody);
            responseStream = soapClient.queryTheServer();

            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                if (responseStream != null) {
                    try {
                        dbResponse = ParseEntities.InputStreamToString(responseStream, "getSignOffReportWithFilterResult");
                    }catch(Exception e){
                        ErrorText = e.getMessage();
                    }
                }
            }


        }catch (Exception ex){

            ErrorText = ex.getMessage();
        }

        return dbResponse;
    }
}
