/*
 * Reports a captured exception to a remote SOAP logging service. LogException wraps each field of
 * the exception, plus the caller's company, service center and employee number, in CDATA sections,
 * then posts that body through a SoapClient. Any failure is recorded in ErrorText instead of being
 * thrown.
 */
package com.raldato.eservice.BusinessObjects;

import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.LogException;

import java.io.InputStream;

public class CommonComponentBO {
    /**
     * Stays empty after a successful call; otherwise it holds the client's error text, a common
     * message when no response came back, or the exception's message.
     */
    public String ErrorText ="";
    /**
     * One client is reused across calls, so its URL, action and body are set again on each call.
     */
    final SoapClient soapClient=new SoapClient();
    /**
     * Splits any "]]>" so a CDATA section cannot end early: "a]]>b" becomes "a]]]]><![CDATA[>b",
     * which reads back as "a]]" followed by ">b". A null value becomes the text "null".
     */
    private static String cdata(Object value) {
        return String.valueOf(value).replace("]]>", "]]]]><![CDATA[>");
    }
    public void LogException(LogException customError, String company, String service_center, String empNo) {
        try{
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()+ AppConstants.CommonComponent_Service);
            soapClient.setSoapAction("ICommonComponents/LogException");
            String bodyStr = "<LogException  xmlns=\"http://tempuri.org/\">" +
                    "<ex xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.CommonComponents.DataContracts\">"+
                    "<d4p1:Data></d4p1:Data>" +
                    "<d4p1:ExceptionType><![CDATA["+cdata(customError.getExceptionType())+"]]></d4p1:ExceptionType>" +
                    "<d4p1:Message><![CDATA["+cdata(customError.getMessage())+"]]></d4p1:Message>" +
                    "<d4p1:Source><![CDATA["+cdata(customError.getSource())+"]]></d4p1:Source>" +
                    "<d4p1:StackTrace><![CDATA["+cdata(customError.getStackTrace())+"]]></d4p1:StackTrace>" +
                    "<d4p1:TargetSite><![CDATA["+cdata(customError.getTargetSite())+"]]></d4p1:TargetSite>" +
                    "</ex>" +
                    "<ApplicationName><![CDATA["+cdata(AppConstants.APP_NAME)+"]]></ApplicationName>" +
                    "<companyName><![CDATA["+cdata(company)+"]]></companyName>" +
                    "<serviceCenter><![CDATA["+cdata(service_center)+"]]></serviceCenter>" +
                    "<employeeNo><![CDATA["+cdata(empNo)+"]]></employeeNo>" +
                    "</LogException>";
            soapClient.setSoapBody(bodyStr);
            final InputStream result = soapClient.queryTheServer();
            if ((soapClient.ErrorText!=null)&&!(soapClient.ErrorText.equals("")))
            {
                ErrorText = soapClient.ErrorText;
            }
            else if (result == null)
            {
                ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            }
        }catch (Exception ex){
            ErrorText=ex.getMessage();
        }
    }
}
