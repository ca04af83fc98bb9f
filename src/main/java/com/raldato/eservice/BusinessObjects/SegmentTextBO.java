/*
 * Reads and writes the text stored for a service-order segment through a SOAP service-text
 * endpoint. Both methods build a dictionary holding the session employee number, the language, the
 * order number and the segment number. They serialize it under the d4p1 prefix inside the request,
 * send it with the shared client, and parse the named result element. Errors are caught and copied
 * into ErrorText, so the read returns null and the write returns false.
 */
package com.raldato.eservice.BusinessObjects;

import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SegmentTextBO implements IBaseBO {
    /**
     * Shared by both methods and CancelRequest; each method sets URL, action and body on it before
     * querying.
     */
    final SoapClient soapClient = new SoapClient();
    //Values will be filled once any error occurs.
    public String ErrorText = "";

    @Override
    public void CancelRequest() {
        soapClient.cancelRequest();
    }

    /**
     * Returns the GetTextResult element parsed into a map, or null on any failure. The employeeNo
     * argument fills the outer employeeNo element, while the dictionary's EmployeeNo comes from
     * the session credentials, so the two values can differ.
     */
    public Map<Object, Object> GetSegmentText(String SONo, String SOSNo,String cultureIDERP, String employeeNo){

        InputStream responseStream = null;
        Map<Object, Object> dbResponse = null;

        try {

            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()+AppConstants.ServiceText_Service);
            soapClient.setSoapAction("IServiceText/GetText");


            HashMap serviceTextDictionary = new HashMap();
            serviceTextDictionary.put( "EmployeeNo", SessionHelper.getCredentials().getEmployeeNo() );
            // String.valueOf turns a null culture ID into the text "null" rather than a null
            // value.
            serviceTextDictionary.put( "Language",   String.valueOf(cultureIDERP) );
            serviceTextDictionary.put( "SONo",       SONo  );
            serviceTextDictionary.put( "SOSegmentNo",    SOSNo );

            String soapBody = String.format( "<GetText xmlns=\"http://tempuri.org/\">" +
                            "<order xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceText.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">" +
                            "%s" +
                            "</order>" +
                            "<companyNo><![CDATA[%s]]></companyNo>" +
                            "<employeeNo><![CDATA[%s]]></employeeNo>" +
                            "</GetText>" ,
                    ParseEntities.DictionaryToXML(serviceTextDictionary,"d4p1"),
                    SessionHelper.getCredentials().getCompany(),
                    employeeNo
            );

            soapClient.setSoapBody(soapBody);
            responseStream = soapClient.queryTheServer();

            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {
                // A null stream with no client error is reported with the common error message.
                if( responseStream == null ) {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                } else {
                    if (responseStream != null){
                        try {
                            dbResponse = ParseEntities.InputStreamToDictionary(responseStream,"GetTextResult");
                        }catch(Exception e){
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
     * Returns true only when the SetTextResult text equals "true" in any letter case, because that
     * is all Boolean.valueOf accepts. Any other text, a null stream or an exception gives false,
     * and a null stream leaves ErrorText unchanged.
     */
    public boolean SetSegmentText(String SONo, String SOSNo, String complaintText, String causeText, String correctionText, String coverageText, String generalText,boolean isComplaintEdit,boolean isCauseEdit,boolean isCorrectionEdit,boolean isCoverageEdit,boolean isGeneralEdit,String cultureIDERP,String employeeNo)  //Complaint,Cause,Correction,Coverage,General
    {
        boolean IsSuccess = false;

        try
        {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()+AppConstants.ServiceText_Service);

            soapClient.setSoapAction( "IServiceText/SetText" );

            // The map keeps insertion order: EmployeeNo, Language, SONo and SOSegmentNo first,
            // then the edited texts, then the five flags.
            Map<Object, Object> serviceTextDictionary = new LinkedHashMap<Object, Object>();
            serviceTextDictionary.put( "EmployeeNo", SessionHelper.getCredentials().getEmployeeNo() );
            serviceTextDictionary.put( "Language",   String.valueOf(cultureIDERP)  );
            serviceTextDictionary.put( "SONo",       SONo  );
            serviceTextDictionary.put( "SOSegmentNo",        SOSNo );
            //Will work only if the value is edited:
            if(isCauseEdit)
                serviceTextDictionary.put( "CauseText", causeText  );
            if(isComplaintEdit)
                serviceTextDictionary.put( "ComplaintText", complaintText  );
            if(isCorrectionEdit)
                serviceTextDictionary.put( "CorrectionText", correctionText  );
            if(isCoverageEdit)
                serviceTextDictionary.put( "CoverageText",       coverageText );
            if(isGeneralEdit)
                serviceTextDictionary.put( "GeneralText",    generalText );

            // All five flags are added whether or not their text was edited, as Boolean values
            // rather than strings. A text whose flag is false is left out entirely instead of
            // being sent empty. For example, with only isCauseEdit true, the request carries
            // CauseText plus five flags, four of them false.
            serviceTextDictionary.put("isCauseEdit",isCauseEdit);
            serviceTextDictionary.put("isComplaintEdit",isComplaintEdit);
            serviceTextDictionary.put("isCorrectionEdit",isCorrectionEdit);
            serviceTextDictionary.put("isCoverageEdit",isCoverageEdit);
            serviceTextDictionary.put("isGeneralEdit",isGeneralEdit);


            String soapBody = String.format( "<SetText xmlns=\"http://tempuri.org/\">" +
                            "<text xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceText.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">" +
                            "%s" +
                            "</text>" +
                            "<companyNo><![CDATA[%s]]></companyNo>" +
                            "<employeeNo><![CDATA[%s]]></employeeNo>" +
                            "</SetText>" ,
                    ParseEntities.UnsortedDictionaryToXML(serviceTextDictionary,"d4p1"),
                    SessionHelper.getCredentials().getCompany(),
                    employeeNo);

            soapClient.setSoapBody(soapBody);
            InputStream responseStream = soapClient.queryTheServer();

            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else {

                if ( responseStream != null ) {
                    try {
                        // Boolean.valueOf gives false for null or any text other than "true", so
                        // an unexpected result counts as failure without setting ErrorText.
                        IsSuccess=Boolean.valueOf (ParseEntities.InputStreamToString(responseStream, "SetTextResult"));

                    }catch (Exception ex){
                        ErrorText = ex.getMessage();
                    }
                }

            }

        }  catch(Exception ex) {
            ErrorText = ex.getMessage();
        }

        return IsSuccess;
    }
}
