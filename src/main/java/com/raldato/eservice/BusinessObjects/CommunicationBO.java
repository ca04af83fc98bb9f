/*
 * Sends video-call requests to a SOAP communication service and turns the replies into maps. Every
 * public method follows the same steps: point the shared soapClient at the base URL plus the
 * communication service path, set the SOAP action, fill a body template with the arguments, query
 * the server, then parse the stream under an element named after the operation plus "Result". Any
 * failure makes a method return null and leaves the reason in ErrorText, so callers test the
 * result for null before reading ErrorText. The two history and user-list operations return an
 * ArrayList of maps; the connect, disconnect, lookup and save operations return a single map.
 */
package com.raldato.eservice.BusinessObjects;

import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;

import java.util.ArrayList;
import java.util.Map;

public class CommunicationBO {

    /**
     * One client serves every method, and each call overwrites its URL, SOAP action and body
     * before querying, so those settings from an earlier call never reach the next request.
     */
    final SoapClient soapClient = new SoapClient();

    /**
     * Set whenever a method returns null: from the client's ErrorText, from the common error
     * message, or from an exception message, which can itself be null when the exception carries
     * none.
     */
    public String ErrorText = "";

    /**
     * Returns the users offered for a video chat for one employee and service order, or null on
     * failure. The six arguments fill the %s placeholders by position, so reordering the template
     * or the format arguments means changing both together.
     */
    public ArrayList<Map<Object, Object>> getUsersForVideoChat(String EmployeeCode, String Company, String ServiceOrder, String Segment, String ServiceCenter
            , String ForemanCode) {
        ArrayList<Map<Object, Object>> result = null;
        try {
            // The address is rebuilt on every call from CDHelper's base URL, so a change to that
            // base URL applies from the next request on.
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Communication_Service);
            soapClient.setSoapAction("ICommunication/GetUsersForVideoChat");
            // Each value sits inside CDATA so characters such as < or & travel as text rather than
            // markup. The element names, including the lowercase employeecode, are sent exactly as
            // written.
            String body = "<GetUsersForVideoChat  xmlns=\"http://tempuri.org/\">" +

                    "<employeecode><![CDATA[%s]]></employeecode>" +
                    "<Company><![CDATA[%s]]></Company>" +
                    "<ServiceOrder><![CDATA[%s]]></ServiceOrder>" +
                    "<Segment><![CDATA[%s]]></Segment>" +
                    "<ServiceCenter><![CDATA[%s]]></ServiceCenter>" +
                    "<ForemanCode><![CDATA[%s]]></ForemanCode>" +

                    "</GetUsersForVideoChat>";

            // String.format writes a null argument as the text "null", so a missing value reaches
            // the service as that word rather than as an empty element.
            soapClient.setSoapBody(String.format(body, EmployeeCode, Company, ServiceOrder, Segment, ServiceCenter
                    , ForemanCode));

            java.io.InputStream soapresult = soapClient.queryTheServer();
            // A non-empty client ErrorText takes precedence even when a stream came back, so an
            // error the client recorded is reported and the stream is not parsed.
            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                this.ErrorText = soapClient.ErrorText;
            } else if (soapresult == null) {
                // A null stream with no client error still counts as failure and is reported with
                // the shared common message.
                this.ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            } else if (soapresult != null) {
                try
                {
                    // A parse exception is caught here, so the caller gets null and the exception
                    // message rather than a partial list.
                    result = ParseEntities.ArrayInputStreamToArrayDictionary(soapresult, "GetUsersForVideoChatResult");
                }
                catch (Exception exc)
                {
                    result = null;
                    this.ErrorText = exc.getMessage();
                }
            }
        } catch (Exception exc2) {
            // The outer catch covers failures before parsing, such as building the URL, formatting
            // the body or the query itself, and ends with the same null result and ErrorText.
            this.ErrorText = exc2.getMessage();
            result = null;
        }
        return result;
    }

    /**
     * Returns one page of video-chat history for an employee, or null on failure. Index and
     * PageSize are ints formatted by %s, so Index 2 and PageSize 20 are sent as the text 2 and 20
     * inside their CDATA sections.
     */
    public ArrayList<Map<Object, Object>> getHistoryForVideoChat(String EmployeeCode, int Index, int PageSize) {
        ArrayList<Map<Object, Object>> result = null;
        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Communication_Service);
            soapClient.setSoapAction("ICommunication/GetHistoryForVideoChat");
            String body = "<GetHistoryForVideoChat  xmlns=\"http://tempuri.org/\">" +

                    "<employeecode><![CDATA[%s]]></employeecode>" +
                    "<index><![CDATA[%s]]></index>" +
                    "<PageSize><![CDATA[%s]]></PageSize>" +

                    "</GetHistoryForVideoChat>";

            soapClient.setSoapBody(String.format(body, EmployeeCode, Index, PageSize));

            java.io.InputStream soapresult = soapClient.queryTheServer();
            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                this.ErrorText = soapClient.ErrorText;
            } else if (soapresult == null) {
                this.ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            } else if (soapresult != null) {
                try
                {
                    // Same flow as getUsersForVideoChat; only the action, body and result element
                    // GetHistoryForVideoChatResult differ.
                    result = ParseEntities.ArrayInputStreamToArrayDictionary(soapresult, "GetHistoryForVideoChatResult");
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
     * Asks the service to connect two employees and returns its single result map, or null. The
     * fifteen strings fill fifteen placeholders by position: for example, the eleventh argument,
     * ServiceOrder, lands in the eleventh element. ServiceOrderSegment is sent under the shorter
     * name ServiceOrderSeg.
     */
    public Map<Object, Object> connectUsers(String FromEmployeeCode,
                                            String ToEmployeeCode,
                                            String FromEmployeeName,
                                            String ToEmployeeName,
                                            String CommunicationType,
                                            String CallerDeviceInfo
            , String ReceiverDeviceInfo
            , String CommunicationID
            , String Status
            , String Company
            , String ServiceOrder
            , String ServiceOrderSegment
            , String EstStartTime
            , String EstEndTime
            , String ServiceCenter) {
        Map<Object, Object> result = null;
        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Communication_Service);
            soapClient.setSoapAction("ICommunication/ConnectUsers");
            // Element names mix a leading lowercase letter (fromEmployeeCode) with a leading
            // capital (CommunicationType). They are sent exactly as written, so changing the case
            // changes the request.
            String body = "<ConnectUsers  xmlns=\"http://tempuri.org/\">" +

                    "<fromEmployeeCode><![CDATA[%s]]></fromEmployeeCode>" +
                    "<toEmployeeCode><![CDATA[%s]]></toEmployeeCode>" +
                    "<fromEmployeeName><![CDATA[%s]]></fromEmployeeName>" +
                    "<toEmployeeName><![CDATA[%s]]></toEmployeeName>" +
                    "<CommunicationType><![CDATA[%s]]></CommunicationType>" +
                    "<CallerDeviceInfo><![CDATA[%s]]></CallerDeviceInfo>" +
                    "<ReceiverDeviceInfo><![CDATA[%s]]></ReceiverDeviceInfo>" +
                    "<CommunicationID><![CDATA[%s]]></CommunicationID>" +
                    "<Status><![CDATA[%s]]></Status>" +
                    "<Company><![CDATA[%s]]></Company>" +
                    "<ServiceOrder><![CDATA[%s]]></ServiceOrder>" +
                    "<ServiceOrderSeg><![CDATA[%s]]></ServiceOrderSeg>" +
                    "<EstStartTime><![CDATA[%s]]></EstStartTime>" +
                    "<EstEndTime><![CDATA[%s]]></EstEndTime>" +
                    "<ServiceCenter><![CDATA[%s]]></ServiceCenter>" +

                    "</ConnectUsers>";

            soapClient.setSoapBody(String.format(body, FromEmployeeCode, ToEmployeeCode, FromEmployeeName,
                    ToEmployeeName, CommunicationType, CallerDeviceInfo, ReceiverDeviceInfo, CommunicationID,
                    Status, Company, ServiceOrder, ServiceOrderSegment, EstStartTime, EstEndTime,
                    ServiceCenter));

            java.io.InputStream soapresult = soapClient.queryTheServer();
            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                this.ErrorText = soapClient.ErrorText;
            } else if (soapresult == null) {
                this.ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            } else if (soapresult != null) {
                try
                {
                    // InputStreamToDictionary yields one map from ConnectUsersResult, not a list.
                    result = ParseEntities.InputStreamToDictionary(soapresult, "ConnectUsersResult");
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
     * Sends both employee codes with the room name, communication ID and status, and returns one
     * result map or null. The nine placeholders take the nine arguments in order.
     */
    public Map<Object, Object> disConnectUsers(String FromEmployeeCode,
                                               String ToEmployeeCode,
                                               String RoomName,
                                               String CommunicationID,
                                               String Status,
                                               String Company,
                                               String ServiceOrder,
                                               String ServiceOrderSegment,
                                               String ServiceCenter) {
        Map<Object, Object> result = null;
        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Communication_Service);
            soapClient.setSoapAction("ICommunication/DisConnectUsers");
            // Unlike connectUsers, this body uses the lowercase element serviceCenter. The exact
            // spelling is part of the request.
            String body = "<DisConnectUsers  xmlns=\"http://tempuri.org/\">" +

                    "<fromEmployeeCode><![CDATA[%s]]></fromEmployeeCode>" +
                    "<toEmployeeCode><![CDATA[%s]]></toEmployeeCode>" +
                    "<RoomName><![CDATA[%s]]></RoomName>" +
                    "<CommunicationID><![CDATA[%s]]></CommunicationID>" +
                    "<Status><![CDATA[%s]]></Status>" +
                    "<Company><![CDATA[%s]]></Company>" +
                    "<ServiceOrder><![CDATA[%s]]></ServiceOrder>" +
                    "<ServiceOrderSeg><![CDATA[%s]]></ServiceOrderSeg>" +
                    "<serviceCenter><![CDATA[%s]]></serviceCenter>" +

                    "</DisConnectUsers>";

            soapClient.setSoapBody(String.format(body, FromEmployeeCode, ToEmployeeCode, RoomName, CommunicationID,
                    Status, Company, ServiceOrder, ServiceOrderSegment, ServiceCenter));

            java.io.InputStream soapresult = soapClient.queryTheServer();
            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                this.ErrorText = soapClient.ErrorText;
            } else if (soapresult == null) {
                this.ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            } else if (soapresult != null) {
                try
                {
                    result = ParseEntities.InputStreamToDictionary(soapresult, "DisConnectUsersResult");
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
     * Sends an employee code and room name and returns one map parsed from GetATForEmployeeResult,
     * or null. The EmployeeCode argument goes into the toEmployeeCode element.
     */
    public Map<Object, Object> getATForEmployee(String EmployeeCode, String RoomName) {
        Map<Object, Object> result = null;
        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Communication_Service);
            soapClient.setSoapAction("ICommunication/GetATForEmployee");
            String body = "<GetATForEmployee  xmlns=\"http://tempuri.org/\">" +

                    "<toEmployeeCode><![CDATA[%s]]></toEmployeeCode>" +
                    "<RoomName><![CDATA[%s]]></RoomName>" +

                    "</GetATForEmployee>";

            soapClient.setSoapBody(String.format(body, EmployeeCode, RoomName));

            java.io.InputStream soapresult = soapClient.queryTheServer();
            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                this.ErrorText = soapClient.ErrorText;
            } else if (soapresult == null) {
                this.ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            } else if (soapresult != null) {
                try
                {
                    result = ParseEntities.InputStreamToDictionary(soapresult, "GetATForEmployeeResult");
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
     * Sends one call-history record and returns the service's single result map, or null.
     * StartTime, EndTime and Duration arrive as strings and are sent unchanged, so their format is
     * whatever the caller passes.
     */
    public Map<Object, Object> saveCallHistory(String Caller, String Receiver, String CommunicationType,
                                               String CallerDeviceInfo, String ReceiverDeviceInfo,
                                               String StartTime, String EndTime, String Duration,
                                               String CommunicationID, String Status) {
        Map<Object, Object> result = null;
        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Communication_Service);
            soapClient.setSoapAction("ICommunication/SaveCallHistory");
            String body = "<SaveCallHistory  xmlns=\"http://tempuri.org/\">" +

                    "<Caller><![CDATA[%s]]></Caller>" +
                    "<Receiver><![CDATA[%s]]></Receiver>" +
                    "<CommunicationType><![CDATA[%s]]></CommunicationType>" +
                    "<CallerDeviceInfo><![CDATA[%s]]></CallerDeviceInfo>" +
                    "<ReceiverDeviceInfo><![CDATA[%s]]></ReceiverDeviceInfo>" +
                    "<StartTime><![CDATA[%s]]></StartTime>" +
                    "<EndTime><![CDATA[%s]]></EndTime>" +
                    "<Duration><![CDATA[%s]]></Duration>" +
                    "<CommunicationID><![CDATA[%s]]></CommunicationID>" +
                    "<Status><![CDATA[%s]]></Status>" +

                    "</SaveCallHistory>";

            // The ten arguments fill the ten placeholders in template order, from Caller through
            // Status.
            soapClient.setSoapBody(String.format(body, Caller, Receiver, CommunicationType, CallerDeviceInfo,
                    ReceiverDeviceInfo, StartTime, EndTime, Duration, CommunicationID, Status));

            java.io.InputStream soapresult = soapClient.queryTheServer();
            if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                this.ErrorText = soapClient.ErrorText;
            } else if (soapresult == null) {
                this.ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            } else if (soapresult != null) {
                try
                {
                    result = ParseEntities.InputStreamToDictionary(soapresult, "SaveCallHistoryResult");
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
