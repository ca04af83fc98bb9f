/*
 * Sends SOAP requests to the document service to list a job's files, upload files one chunk at a
 * time, download a file by URL and list files uploaded to IDM, and turns each reply into maps.
 * Every request goes through the one SoapClient this object owns: a method sets the URL, and for
 * SOAP calls the action and a hand-built XML body, then queries the server. It checks the client's
 * ErrorText first, then a null stream, and only then parses the reply with ParseEntities. Request
 * failures are caught rather than thrown; they leave the result null and put a message in the
 * public ErrorText field. The upload methods also keep local records through CDHelper, keyed by
 * file name: each parsed reply marks its chunk, and any failure resets the file's upload status.
 */
package com.raldato.eservice.BusinessObjects;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Services.GetNotificationCount;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public class FileBO {

    /**
     * One client serves every request from this object, and each method sets the client's URL
     * again before it queries.
     */
    final SoapClient soapClient;
    /**
     * Holds the last failure message. This is the client's own error text,
     * AppConstants.COMMON_ERROR_MESSAGE when no stream came back, or an exception's message, which
     * Java allows to be null. Methods here only assign it on failure paths and none resets it to
     * empty, so the value stays from one call to the next on the same instance.
     */
    public String ErrorText = "";

    /**
     * Each FileBO builds its own SoapClient, so separate instances don't share request settings.
     */
    public FileBO() {
        soapClient = new SoapClient();
    }


    /**
     * Fetches the file list for one service order, segment and unit, filtered by file type.
     * Returns one map per file, or null when any step fails.
     */
    public ArrayList<Map<Object, Object>> GetAllFiles(String Company, String ServiceOrderNumber, String ServiceOrderSegment, String UnitNo, String FileType, String EmployeeNo)
    {
        ArrayList<Map<Object, Object>> fileData = null;
        try {
            // The request goes to the base URL from CDHelper joined with the document service path
            // from AppConstants.
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()+ AppConstants.Document_Service);
            soapClient.setSoapAction("IDocumentService/GetAllFiles");
            // IsDataRequired is always sent as 0. Only Company and employeeNo are wrapped in
            // CDATA; the order number, segment, unit and file type go in as raw element text, so
            // characters such as < or & in them would break the XML.
            String RequestBody = String.format("<GetAllFiles xmlns=\"http://tempuri.org/\"><Company><![CDATA[%s]]></Company><ServiceOrderNumber>%s</ServiceOrderNumber><ServiceOrderSegment>%s</ServiceOrderSegment><UnitNo>%s</UnitNo><IsDataRequired>0</IsDataRequired><FileType>%s</FileType><employeeNo><![CDATA[%s]]></employeeNo></GetAllFiles>", Company, ServiceOrderNumber,ServiceOrderSegment, UnitNo, FileType, EmployeeNo);

            soapClient.setSoapBody(RequestBody);
            InputStream is = soapClient.queryTheServer();
            // The client's error text is checked first, so a transport error wins over a null
            // stream. Parsing runs only when there is no error and a stream came back.
            if (soapClient.ErrorText!=null && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else if (is == null) {
                ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            } else if (is != null) {
                try {
                    // The parser gets the result element name and the nested annotation element
                    // name to build the list. Its exceptions are caught here, which leaves
                    // fileData null.
                    fileData = ParseEntities.ArrayInputStreamToArrayDictionary(is, "GetAllFilesResult", "objAnnotationDetails");
                } catch (Exception ex) {
                    ErrorText = ex.getMessage();
                }
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();

        }
        // Null on every failure path, so callers must check it and read ErrorText.
        return fileData;
    }

    /**
     * Uploads one chunk of fileName without a Source element and returns the parsed reply map, or
     * null. It takes the employee name and number from the live session rather than from stored
     * login details.
     */
    public Map<Object, Object> SaveChunkFilesOld(String fileName, Map<Object, Object> Files)
    {
        Map<Object, Object> fileData = null;
        try {
            // Builds the annotation block that fills the final placeholder, which sits outside
            // CDATA so the block is sent as markup.
            StringBuilder builder = new StringBuilder();

            // An absent value, or one whose text is empty, gives a self-closing element. Any other
            // value is cast to a list of maps, so a value of another type throws
            // ClassCastException into the outer catch and sets ErrorText.
            if (Files.get("objAnnotationDetails") != null && !Files.get("objAnnotationDetails").toString().equals("")) {
                ArrayList<Map<String, Object>> annotationDetails = (ArrayList<Map<String, Object>>) Files.get("objAnnotationDetails");
                if (annotationDetails.size() > 0) {
                    builder.append("<d4p1:objAnnotationDetails>");
                    for (Map<String, Object> Item : annotationDetails) {
                        builder.append("<d4p1:AnnotationDetails>");
                        // The id goes through Double, so a numeric text such as "12.0" is sent as
                        // 12. Text that is not a number throws NumberFormatException.
                        builder.append(String.format("<d4p1:AnnotationsDetailId><![CDATA[%s]]></d4p1:AnnotationsDetailId>", Double.valueOf(Item.get("AnnotationsDetailId").toString()).intValue()));
                        // Comments go inside CDATA, so markup characters in them pass through as
                        // text. A missing Comments entry makes toString throw.
                        builder.append(String.format("<d4p1:Comments><![CDATA[%s]]></d4p1:Comments>", Item.get("Comments").toString()));
                        builder.append("</d4p1:AnnotationDetails>");
                    }
                    builder.append("</d4p1:objAnnotationDetails>");
                } else {
                    builder.append("<d4p1:objAnnotationDetails/>");
                }
            } else {
                builder.append("<d4p1:objAnnotationDetails/>");
            }

            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()+ AppConstants.Document_Service);
            soapClient.setSoapAction("IDocumentService/SaveChunkFiles");
            // Fifteen positional %s here, with no Source element. The fileName parameter fills
            // FileName, and the annotation XML fills the last, non-CDATA slot.
            String RequestBody = String.format("<SaveChunkFiles xmlns=\"http://tempuri.org/\"><Files xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><d4p1:FilesUserData><d4p1:ChunkName><![CDATA[%s]]></d4p1:ChunkName><d4p1:Company><![CDATA[%s]]></d4p1:Company><d4p1:DateUploaded><![CDATA[%s]]></d4p1:DateUploaded><d4p1:EmployeeName><![CDATA[%s]]></d4p1:EmployeeName><d4p1:EmployeeNo><![CDATA[%s]]></d4p1:EmployeeNo><d4p1:FileData></d4p1:FileData><d4p1:FileId><![CDATA[%s]]></d4p1:FileId><d4p1:FileName><![CDATA[%s]]></d4p1:FileName><d4p1:FileType><![CDATA[%s]]></d4p1:FileType><d4p1:FileUrl i:nil=\"true\"></d4p1:FileUrl><d4p1:IDM_PID><![CDATA[%s]]></d4p1:IDM_PID><d4p1:OriginalData></d4p1:OriginalData><d4p1:OriginalUrl i:nil=\"true\"></d4p1:OriginalUrl><d4p1:ServiceOrderNumber><![CDATA[%s]]></d4p1:ServiceOrderNumber><d4p1:ServiceOrderSegment><![CDATA[%s]]></d4p1:ServiceOrderSegment><d4p1:ThumbnailData></d4p1:ThumbnailData><d4p1:ThumbnailUrl i:nil=\"true\"></d4p1:ThumbnailUrl><d4p1:Title><![CDATA[%s]]></d4p1:Title><d4p1:UnitNo><![CDATA[%s]]></d4p1:UnitNo><d4p1:chunkData><![CDATA[%s]]></d4p1:chunkData>%s</d4p1:FilesUserData></Files></SaveChunkFiles>",
                    Files.get("ChunkName").toString(),
                    Files.get("Company").toString(),
                    Files.get("DateUploaded").toString(),
                    SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString(),
                    SessionHelper.getCredentials().getEmployeeNo(),
                    Files.get("FileId").toString(),
                    fileName,
                    Files.get("FileType").toString(),
                    CDHelper.GetIDM_PIDbyFileName(fileName),
                    Files.get("ServiceOrderNumber").toString(),
                    Files.get("ServiceOrderSegment").toString(),
                    Files.get("Title").toString(),
                    Files.get("UnitNo").toString(),
                    Files.get("ChunkData").toString(),
                    builder.toString());

            // The body replaces whatever an earlier call left on the shared client before the
            // query runs.
            soapClient.setSoapBody(RequestBody);
            InputStream is = soapClient.queryTheServer();
            if (soapClient.ErrorText!=null && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else if (is == null) {
                ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            } else if (is != null) {
                try {
                    // The reply is read as a single map from the SaveChunkFilesResult element.
                    fileData = ParseEntities.InputStreamToDictionary(is, "SaveChunkFilesResult");
                    if(fileData!=null && fileData.size()>0){
                        
                        // Marks this chunk, found by ChunkID, with the server's Status.
                        // Boolean.valueOf gives true only for the text "true" in any letter case,
                        // so "1" or "yes" records the chunk as not uploaded. A missing Status
                        // makes toString throw, which lands in the catch below.
                        CDHelper.UpdateFileChunkUploaded(fileName, Files.get("ChunkID").toString(), Boolean.valueOf(fileData.get("Status").toString()));

                        
                        // The id and cleanup steps below run only when Status is true. A false
                        // Status leaves just the chunk mark.
                        if(
                                fileData.get("Status")!=null &&  Boolean.valueOf(fileData.get("Status").toString())) {

                            // FileId must be integer text: "42" stores the id, "0" skips the
                            // update, and "42.0" throws NumberFormatException into the catch
                            // below, which sets ErrorText.
                            if (fileData.get("FileId") != null && Integer.valueOf(fileData.get("FileId").toString())>0) {
                                // IDM_PID stays empty when the reply has no such key, and the
                                // empty value is still passed to UpdateFileId.
                                String IDM_PID = "";
                                if (fileData.containsKey("IDM_PID"))
                                    IDM_PID = fileData.get("IDM_PID").toString();
                                CDHelper.UpdateFileId(fileName, fileData.get("FileId").toString(), IDM_PID);
                            }
                            // Stored chunks are deleted only once CDHelper reports every chunk of
                            // the file as uploaded. The second argument is passed as an empty
                            // string.
                            if (CDHelper.isAllChunksUploaded(fileName))
                                CDHelper.deleteFileChunks(fileName, "");

                            // The count update has its own try, so a failure there is only
                            // printed. It does not set ErrorText or mark the upload as failed.
                            try {
                                // If last chunk uploaded then update the image count
                                if(CDHelper.isAllChunksUploaded(fileName)){
                                    AppConstants.UpdateServiceOrderImageCount(Files.get("ServiceOrderNumber").toString(), Files.get("ServiceOrderSegment").toString());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                      
                    }
                } catch (Exception ex) {
                    ErrorText = ex.getMessage();
                }
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();

        }
        finally {
            // Runs after both success and failure. A non-empty ErrorText resets the file's upload
            // status through CDHelper.
            if(ErrorText!=null && !ErrorText.equals("")){
                CDHelper.UpdateUploadStatus(fileName);
            }
        }
        return fileData;
    }


    /**
     * Uploads one chunk of an image with its annotation block and a fixed Source value, then
     * records the file's success or failure. Nothing is sent unless there is a network connection
     * and the session is in mobile view.
     */
    public Map<Object, Object> SaveChunkFiles(String fileName, Map<Object, Object> Files, Context mContext)
    {
        Map<Object, Object> fileData = null;

        // The network check uses the shared AppConstants.context, not the mContext argument. When
        // either check fails, the else branch at the end runs and the method returns null without
        // setting ErrorText.
        if (AppConstants.haveNetworkConnectionAppMode(AppConstants.context) && SessionHelper.IsMobileView()) {
            try {

                // The call is traced before any work, so it shows in the log even when a later
                // step throws.
                EETLog.trace(mContext, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SaveChunkFiles API method called", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                StringBuilder builder = new StringBuilder();

                // Same annotation rules as the session-based upload: an absent value, empty text
                // or an empty list gives a self-closing element.
                if (Files.get("objAnnotationDetails") != null && !Files.get("objAnnotationDetails").toString().equals("")) {
                    ArrayList<Map<String, Object>> annotationDetails = (ArrayList<Map<String, Object>>) Files.get("objAnnotationDetails");
                    if (annotationDetails.size() > 0) {
                        builder.append("<d4p1:objAnnotationDetails>");
                        for (int i = 0; i < annotationDetails.size(); ++i) {
                            builder.append("<d4p1:AnnotationDetails>");
                            // Each id is cut to an int through Double, so "7.0" and "7.9" both
                            // send 7. A missing id or Comments entry throws into the outer catch.
                            builder.append(String.format("<d4p1:AnnotationsDetailId><![CDATA[%s]]></d4p1:AnnotationsDetailId>", Double.valueOf(annotationDetails.get(i).get("AnnotationsDetailId").toString()).intValue()));
                            builder.append(String.format("<d4p1:Comments><![CDATA[%s]]></d4p1:Comments>", annotationDetails.get(i).get("Comments").toString()));
                            builder.append("</d4p1:AnnotationDetails>");
                        }
                        builder.append("</d4p1:objAnnotationDetails>");
                    } else {
                        builder.append("<d4p1:objAnnotationDetails/>");
                    }
                } else {
                    builder.append("<d4p1:objAnnotationDetails/>");
                }
                // FileType prefers the FileType key and falls back to type. The String cast throws
                // ClassCastException if the stored value is another type. A missing type key
                // leaves null, which String.format writes as the text null.
                String FileType = "";
                if(Files.containsKey("FileType")){
                    FileType = (String) Files.get("FileType");
                }else{
                    FileType = (String) Files.get("type");
                }

                // Employee number and name come from the stored login JSON. With no stored
                // credentials or an empty map, both go out as empty strings; a map that lacks
                // either key throws on toString.
                Map<Object, Object> EmployeeData = null;
                String empNo = "", empName = "";
                Credentials credentials = CDHelper.getLoginDetails();
                if (credentials != null) {
                    EmployeeData = AppConstants.JSONStringToMap(credentials.getEmployee());
                    if (EmployeeData != null && EmployeeData.size() > 0) {
                        empNo = EmployeeData.get("EmployeeNo").toString();
                        empName = EmployeeData.get("EmployeeName").toString();
                    }
                }

                soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Document_Service);
                soapClient.setSoapAction("IDocumentService/SaveChunkFiles");
                // Placeholders are filled strictly by position: sixteen %s, with the last one
                // outside any CDATA so the annotation XML goes in as markup. The fileName parameter
                // fills FileName, while the Company element takes the "Company" value from Files.
                // The same parameter is the key for every CDHelper chunk and status call below.
                // Only chunkData carries content: FileData, OriginalData and ThumbnailData go
                // empty, and the three Url elements go as nil.
                String RequestBody = String.format("<SaveChunkFiles xmlns=\"http://tempuri.org/\"><Files xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><d4p1:FilesUserData><d4p1:ChunkName><![CDATA[%s]]></d4p1:ChunkName><d4p1:Company><![CDATA[%s]]></d4p1:Company><d4p1:DateUploaded><![CDATA[%s]]></d4p1:DateUploaded><d4p1:EmployeeName><![CDATA[%s]]></d4p1:EmployeeName><d4p1:EmployeeNo><![CDATA[%s]]></d4p1:EmployeeNo><d4p1:FileData></d4p1:FileData><d4p1:FileId><![CDATA[%s]]></d4p1:FileId><d4p1:FileName><![CDATA[%s]]></d4p1:FileName><d4p1:FileType><![CDATA[%s]]></d4p1:FileType><d4p1:FileUrl i:nil=\"true\"></d4p1:FileUrl><d4p1:IDM_PID><![CDATA[%s]]></d4p1:IDM_PID><d4p1:OriginalData></d4p1:OriginalData><d4p1:OriginalUrl i:nil=\"true\"></d4p1:OriginalUrl><d4p1:ServiceOrderNumber><![CDATA[%s]]></d4p1:ServiceOrderNumber><d4p1:ServiceOrderSegment><![CDATA[%s]]></d4p1:ServiceOrderSegment><d4p1:ThumbnailData></d4p1:ThumbnailData><d4p1:ThumbnailUrl i:nil=\"true\"></d4p1:ThumbnailUrl><d4p1:Title><![CDATA[%s]]></d4p1:Title><d4p1:UnitNo><![CDATA[%s]]></d4p1:UnitNo><d4p1:Source><![CDATA[%s]]></d4p1:Source><d4p1:chunkData><![CDATA[%s]]></d4p1:chunkData>%s</d4p1:FilesUserData></Files></SaveChunkFiles>",
                        Files.get("ChunkName").toString(),
                        Files.get("Company").toString(),
                        Files.get("DateUploaded").toString(),
                        empName, empNo,
                        Files.get("FileId").toString(),
                        fileName,
                        FileType,
                        CDHelper.GetIDM_PIDbyFileName(fileName),
                        Files.get("ServiceOrderNumber").toString(),
                        Files.get("ServiceOrderSegment").toString(),
                        Files.get("Title").toString(),
                        Files.get("UnitNo").toString(),
                        "eServiceTechAndroid",
                        Files.get("ChunkData").toString(),
                        builder.toString());

                soapClient.setSoapBody(RequestBody);
                soapClient.setConnectionTimeOut(180000);
                InputStream is = soapClient.queryTheServer();
                // Each failure branch sets ErrorText and logs it. The finally block below then
                // does the failure bookkeeping.
                if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                    ErrorText = soapClient.ErrorText;
                    String msg = "SaveChunkFilesImage API Failed," + ErrorText;
                    EETLog.error(mContext, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), msg, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

                } else if (is == null) {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                    String msg = "SaveChunkFilesImage API Failed," + ErrorText;
                    EETLog.error(mContext, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), msg, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

                } else if (is != null) {
                    try {
                        // Parsed the same way as the session-based upload; the map is returned
                        // even when its Status is false.
                        fileData = ParseEntities.InputStreamToDictionary(is, "SaveChunkFilesResult");
                        if (fileData != null && fileData.size() > 0) {

                            Log.d("SaveVideoChunkFiles", "SaveVideoChunkFiles: IN RESULT Images "+Files.get("ChunkID").toString());

                            // Every parsed reply marks this chunk by ChunkID, true or false,
                            // before the Status check below.
                            CDHelper.UpdateFileChunkUploaded(fileName, Files.get("ChunkID").toString(), Boolean.valueOf(fileData.get("Status").toString()));

                            if (
                                    fileData.get("Status") != null && Boolean.valueOf(fileData.get("Status").toString())) {

                                // A true Status with a FileId of 0 or less only leaves the chunk
                                // marked. The success steps below wait for a reply that carries a
                                // positive FileId.
                                if (fileData.get("FileId") != null && Integer.valueOf(fileData.get("FileId").toString()) > 0) {

                                    EETLog.trace(mContext, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SaveChunkFiles API call success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

                                    String IDM_PID = "";
                                    if (fileData.containsKey("IDM_PID"))
                                        IDM_PID = fileData.get("IDM_PID").toString();

                                    // Reset the IDM upload status when staging upload is enabled
                                    if (SessionHelper.IsEnableStagingUpload()) {
                                        CDHelper.UpdateIDM_PIDnIDMUploadStatus(CDHelper.GetIDM_PIDbyFileName(fileName), fileName, false);
                                    }

                                    // The file is recorded as a success through AppConstants
                                    // before its local records change.
                                    ArrayList<String> successFiles = new ArrayList<>();
                                    successFiles.add(fileName);
                                    AppConstants.storeSuccessFileNames(mContext, successFiles);

                                    // Stores the server FileId and the reply's IDM_PID, or an
                                    // empty string, against the local file.
                                    CDHelper.UpdateFileId(fileName, fileData.get("FileId").toString(), IDM_PID);

                                    // Chunks are deleted before the all-uploaded check below, with
                                    // DateUploaded as the second argument, so the count update
                                    // depends on what CDHelper reports after the delete.
                                    CDHelper.deleteFileChunks(fileName, Files.get("DateUploaded").toString());
                                    try {
                                        // If last chunk uploaded then update the image count
                                        if (CDHelper.isAllChunksUploaded(fileName)) {
                                            AppConstants.UpdateServiceOrderImageCount(Files.get("ServiceOrderNumber").toString(), Files.get("ServiceOrderSegment").toString());
                                        }
                                    } catch (Exception ex) {
                                        // Count-update errors are printed and logged, but they
                                        // don't set ErrorText, so the chunk is not treated as
                                        // failed.
                                        ex.printStackTrace();
                                        EETLog.error(mContext, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);

                                    }

                                    if (SessionHelper.IsEnableStagingUpload()) {
                                        // Schedule the document notification job if it isn't running
                                        if (!AppConstants.isMyServiceRunning(GetNotificationCount.class, AppConstants.context))
                                            AppConstants.scheduleBackgroundtaskDocumetNotifications(AppConstants.context, true);
                                    }

                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Parse and bookkeeping exceptions end up here and turn this chunk into a
                        // failure in the finally block.
                        ErrorText = ex.getMessage();
                        EETLog.error(mContext, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
                    }
                }
            } catch (Exception e) {
                // Catches errors from building the request, such as a missing Files key making
                // toString throw before anything is sent.
                ErrorText = e.getMessage();
                EETLog.error(mContext, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);

            } finally {
                // On failure the file's status is reset and it is recorded as failed. Then
                // uploadingQueue and after it ServiceUpdateNotification are sent by local
                // broadcast. The whole block is guarded, so a problem here is only printed.
                if (ErrorText != null && !ErrorText.equals("")) {
                    try {
                        Log.d("SaveChunkFiles", "SaveChunkFiles:5555 " + ErrorText);
                        CDHelper.UpdateUploadStatus(fileName);

                        ArrayList<String> failedFiles = new ArrayList<>();
                        failedFiles.add(fileName);
                        AppConstants.storeFailedFileNames(mContext, failedFiles);

                        Intent i = new Intent("uploadingQueue");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);

                        Intent j = new Intent("ServiceUpdateNotification");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(j);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Without a connection or outside mobile view, the file's status is reset and the
            // upload process is stopped. ErrorText is left as it was and null is returned.
            try {
                CDHelper.UpdateUploadStatus(fileName);
                AppConstants.stopDocumnetUploadingProcess(mContext, false);
            } catch (Exception e) {
                e.printStackTrace();
                EETLog.error(mContext, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
            }
        }

        // Null unless a reply was parsed; a parsed reply comes back whatever its Status.
        return fileData;
    }



    /**
     * Downloads raw bytes through the shared client, returning null and setting ErrorText on
     * failure.
     */
    public byte[] GetFileFromUrl(String FileUrl)
    {
        byte[] imageData = null;
        try {
            // The given URL replaces the document service address, and no SOAP action or body is
            // set here.
            soapClient.setServiceUrl(FileUrl);
            imageData = soapClient.queryTheServerForFile();
            // A client error takes precedence; a null result with no client error gets the common
            // message.
            if (soapClient.ErrorText!=null && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else if (imageData == null) {
                ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();
        }
        return imageData;
    }


    /**
     * Uploads one chunk of a document. It builds the same request as the image upload but leaves
     * the annotation slot empty, reads FileType only from the FileType key, and has no image-count
     * step.
     */
    public Map<Object, Object> SaveDocumentChunkFiles(String fileName, Map<Object, Object> Files, Context mContext) {
        Map<Object, Object> fileData = null;

        // Unlike the image upload, the network check uses the mContext argument.
        if (AppConstants.haveNetworkConnectionAppMode(mContext) && SessionHelper.IsMobileView()) {
            try {

                EETLog.trace(mContext, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SaveDocumentChunkFiles method called", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

                Map<Object, Object> EmployeeData = null;
                String empNo = "", empName = "";
                Credentials credentials = CDHelper.getLoginDetails();
                if (credentials != null) {
                    EmployeeData = AppConstants.JSONStringToMap(credentials.getEmployee());
                    if (EmployeeData != null && EmployeeData.size() > 0) {
                        empNo = EmployeeData.get("EmployeeNo").toString();
                        empName = EmployeeData.get("EmployeeName").toString();
                    }
                }

                soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Document_Service);
                soapClient.setSoapAction("IDocumentService/SaveChunkFiles");
                // The final placeholder gets an empty string, so no objAnnotationDetails element
                // is sent at all. A missing FileType key makes toString throw into the outer
                // catch.
                String RequestBody = String.format("<SaveChunkFiles xmlns=\"http://tempuri.org/\"><Files xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><d4p1:FilesUserData><d4p1:ChunkName><![CDATA[%s]]></d4p1:ChunkName><d4p1:Company><![CDATA[%s]]></d4p1:Company><d4p1:DateUploaded><![CDATA[%s]]></d4p1:DateUploaded><d4p1:EmployeeName><![CDATA[%s]]></d4p1:EmployeeName><d4p1:EmployeeNo><![CDATA[%s]]></d4p1:EmployeeNo><d4p1:FileData></d4p1:FileData><d4p1:FileId><![CDATA[%s]]></d4p1:FileId><d4p1:FileName><![CDATA[%s]]></d4p1:FileName><d4p1:FileType><![CDATA[%s]]></d4p1:FileType><d4p1:FileUrl i:nil=\"true\"></d4p1:FileUrl><d4p1:IDM_PID><![CDATA[%s]]></d4p1:IDM_PID><d4p1:OriginalData></d4p1:OriginalData><d4p1:OriginalUrl i:nil=\"true\"></d4p1:OriginalUrl><d4p1:ServiceOrderNumber><![CDATA[%s]]></d4p1:ServiceOrderNumber><d4p1:ServiceOrderSegment><![CDATA[%s]]></d4p1:ServiceOrderSegment><d4p1:ThumbnailData></d4p1:ThumbnailData><d4p1:ThumbnailUrl i:nil=\"true\"></d4p1:ThumbnailUrl><d4p1:Title><![CDATA[%s]]></d4p1:Title><d4p1:UnitNo><![CDATA[%s]]></d4p1:UnitNo><d4p1:Source><![CDATA[%s]]></d4p1:Source><d4p1:chunkData><![CDATA[%s]]></d4p1:chunkData>%s</d4p1:FilesUserData></Files></SaveChunkFiles>",
                        Files.get("ChunkName").toString(),
                        Files.get("Company").toString(),
                        Files.get("DateUploaded").toString(),
                        empName, empNo,
                        Files.get("FileId").toString(),
                        fileName,
                        Files.get("FileType").toString(),
                        CDHelper.GetIDM_PIDbyFileName(fileName),
                        Files.get("ServiceOrderNumber").toString(),
                        Files.get("ServiceOrderSegment").toString(),
                        Files.get("Title").toString(),
                        Files.get("UnitNo").toString(),
                        "eServiceTechAndroid",
                        Files.get("ChunkData").toString(),
                        "");

                soapClient.setSoapBody(RequestBody);
                soapClient.setConnectionTimeOut(180000);
                InputStream is = soapClient.queryTheServer();
                // The branches check the client's error text, then a null stream, as in the other
                // uploads, and each failure is logged under this method's name.
                if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                    ErrorText = soapClient.ErrorText;
                    String msg = "SaveDocumentChunkFiles API Failed," + ErrorText;
                    EETLog.error(mContext, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), msg, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

                } else if (is == null) {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                    String msg = "SaveDocumentChunkFiles API Failed," + ErrorText;
                    EETLog.error(mContext, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), msg, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                    Log.d("SaveVideoChunkFiles1", "SaveVideoChunkFiles: IN onFailure");

                } else if (is != null) {
                    try {
                        // Parsed as a single map from SaveChunkFilesResult.
                        fileData = ParseEntities.InputStreamToDictionary(is, "SaveChunkFilesResult");
                        if (fileData != null && fileData.size() > 0) {

                            Log.d("SaveVideoChunkFiles", "SaveVideoChunkFiles: IN RESULT Documents "+Files.get("ChunkID").toString());

                            // Marks this chunk by ChunkID with the reply's Status, before any
                            // decision on success.
                            CDHelper.UpdateFileChunkUploaded(fileName, Files.get("ChunkID").toString(), Boolean.valueOf(fileData.get("Status").toString()));

                            
                            if (
                                    fileData.get("Status") != null && Boolean.valueOf(fileData.get("Status").toString())) {

                                // Only a true Status with a positive FileId records the file as a
                                // success and clears its chunks; otherwise only the chunk mark
                                // remains.
                                if (fileData.get("FileId") != null && Integer.valueOf(fileData.get("FileId").toString()) > 0) {

                                    EETLog.trace(mContext, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SaveDocumentChunkFiles call success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

                                    String IDM_PID = "";
                                    if (fileData.containsKey("IDM_PID"))
                                        IDM_PID = fileData.get("IDM_PID").toString();

                                    // Reset the IDM upload status when staging upload is enabled
                                    if (SessionHelper.IsEnableStagingUpload()) {
                                        CDHelper.UpdateIDM_PIDnIDMUploadStatus(CDHelper.GetIDM_PIDbyFileName(fileName), fileName, false);
                                    }

                                    ArrayList<String> successFiles = new ArrayList<>();
                                    successFiles.add(fileName);
                                    AppConstants.storeSuccessFileNames(mContext, successFiles);

                                    // Stores the server id and IDM_PID locally before the chunks
                                    // are deleted.
                                    CDHelper.UpdateFileId(fileName, fileData.get("FileId").toString(), IDM_PID);
                                    Log.d("SaveVideoChunkFiles", "SaveVideoChunkFiles:"+fileData.get("FileId").toString());

                                    // Clears the stored chunks with DateUploaded as the second
                                    // argument. Nothing here checks first that all chunks are
                                    // uploaded.
                                    CDHelper.deleteFileChunks(fileName, Files.get("DateUploaded").toString());

                                    if (SessionHelper.IsEnableStagingUpload()) {
                                        // Schedule the document notification job if it isn't running
                                        if (!AppConstants.isMyServiceRunning(GetNotificationCount.class, AppConstants.context))
                                            AppConstants.scheduleBackgroundtaskDocumetNotifications(AppConstants.context, true);
                                    }

                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.d("SaveDocumentChunkFiles", "SaveDocumentChunkFiles: Catch inside" + ErrorText);
                        ErrorText = ex.getMessage();
                        EETLog.error(mContext, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
                    }
                }

            } catch (Exception e) {
                // Errors from building or sending the request are logged as a trace with this
                // method's failure message.
                ErrorText = e.getMessage();
                String msg = "SaveDocumentChunkFiles API Failed," + ErrorText;
                EETLog.error(mContext, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), msg, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

            } finally {
                // This finally has no try of its own, so an exception from the bookkeeping or the
                // broadcasts leaves the method. Here ServiceUpdateNotification is broadcast before
                // uploadingQueue.
                if (ErrorText != null && !ErrorText.equals("")) {

                    Log.d("SaveDocumentChunkFiles", "SaveDocumentChunkFiles: Finally" + ErrorText);

                    CDHelper.UpdateUploadStatus(fileName);

                    ArrayList<String> failedFiles = new ArrayList<>();
                    failedFiles.add(fileName);
                    AppConstants.storeFailedFileNames(mContext, failedFiles);

                    Intent j = new Intent("ServiceUpdateNotification");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(j);

                    Intent i = new Intent("uploadingQueue");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);

                }
            }
        } else {
            // Without a connection or outside mobile view, the file's status is reset and the
            // upload process is stopped, and null is returned.
            Log.d("SaveDocumentChunkFiles", "SaveDocumentChunkFiles: No internet");
            try {
                CDHelper.UpdateUploadStatus(fileName);
                AppConstants.stopDocumnetUploadingProcess(mContext, false);
            } catch (Exception e) {
                e.printStackTrace();
                EETLog.error(mContext, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
            }
        }

        return fileData;
    }

    /**
     * Uploads one chunk of a video with the same request, reply handling and cleanup as the
     * document upload. On failure, its uploadingQueue broadcast also carries the file name.
     */
    public Map<Object, Object> SaveVideoChunkFiles(String fileName, Map<Object, Object> Files, Context mContext)
    {
        Map<Object, Object> fileData = null;

        // Checked against the mContext argument; when this fails, only the status reset and the
        // process stop below run.
        if (AppConstants.haveNetworkConnectionAppMode(mContext) && SessionHelper.IsMobileView()) {
            try {

                EETLog.trace(mContext, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SaveVideoChunkFiles method called", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

                Map<Object, Object> EmployeeData = null;
                String empNo = "", empName = "";
                Credentials credentials = CDHelper.getLoginDetails();
                if (credentials != null) {
                    EmployeeData = AppConstants.JSONStringToMap(credentials.getEmployee());
                    if (EmployeeData != null && EmployeeData.size() > 0) {
                        empNo = EmployeeData.get("EmployeeNo").toString();
                        empName = EmployeeData.get("EmployeeName").toString();
                    }
                }

                soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Document_Service);
                soapClient.setSoapAction("IDocumentService/SaveChunkFiles");
                // The empty final argument leaves out the annotation block. Source is always sent
                // as the same fixed value.
                String RequestBody = String.format("<SaveChunkFiles xmlns=\"http://tempuri.org/\"><Files xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><d4p1:FilesUserData><d4p1:ChunkName><![CDATA[%s]]></d4p1:ChunkName><d4p1:Company><![CDATA[%s]]></d4p1:Company><d4p1:DateUploaded><![CDATA[%s]]></d4p1:DateUploaded><d4p1:EmployeeName><![CDATA[%s]]></d4p1:EmployeeName><d4p1:EmployeeNo><![CDATA[%s]]></d4p1:EmployeeNo><d4p1:FileData></d4p1:FileData><d4p1:FileId><![CDATA[%s]]></d4p1:FileId><d4p1:FileName><![CDATA[%s]]></d4p1:FileName><d4p1:FileType><![CDATA[%s]]></d4p1:FileType><d4p1:FileUrl i:nil=\"true\"></d4p1:FileUrl><d4p1:IDM_PID><![CDATA[%s]]></d4p1:IDM_PID><d4p1:OriginalData></d4p1:OriginalData><d4p1:OriginalUrl i:nil=\"true\"></d4p1:OriginalUrl><d4p1:ServiceOrderNumber><![CDATA[%s]]></d4p1:ServiceOrderNumber><d4p1:ServiceOrderSegment><![CDATA[%s]]></d4p1:ServiceOrderSegment><d4p1:ThumbnailData></d4p1:ThumbnailData><d4p1:ThumbnailUrl i:nil=\"true\"></d4p1:ThumbnailUrl><d4p1:Title><![CDATA[%s]]></d4p1:Title><d4p1:UnitNo><![CDATA[%s]]></d4p1:UnitNo><d4p1:Source><![CDATA[%s]]></d4p1:Source><d4p1:chunkData><![CDATA[%s]]></d4p1:chunkData>%s</d4p1:FilesUserData></Files></SaveChunkFiles>",
                        Files.get("ChunkName").toString(),
                        Files.get("Company").toString(),
                        Files.get("DateUploaded").toString(),
                        empName, empNo,
                        Files.get("FileId").toString(),
                        fileName,
                        Files.get("FileType").toString(),
                        CDHelper.GetIDM_PIDbyFileName(fileName),
                        Files.get("ServiceOrderNumber").toString(),
                        Files.get("ServiceOrderSegment").toString(),
                        Files.get("Title").toString(),
                        Files.get("UnitNo").toString(),
                        "eServiceTechAndroid",
                        Files.get("ChunkData").toString(),
                        "");

                soapClient.setSoapBody(RequestBody);
                soapClient.setConnectionTimeOut(180000);
                InputStream is = soapClient.queryTheServer();
                if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
                    ErrorText = soapClient.ErrorText;
                    String msg = "SaveVideoChunkFiles API Failed," + ErrorText;
                    EETLog.error(mContext, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), msg, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

                } else if (is == null) {
                    ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
                    String msg = "SaveVideoChunkFiles API Failed," + ErrorText;
                    EETLog.error(mContext, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), msg, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

                } else if (is != null) {
                    try {
                        // The reply map is returned to the caller even when the checks below find
                        // its Status false.
                        fileData = ParseEntities.InputStreamToDictionary(is, "SaveChunkFilesResult");
                        if (fileData != null && fileData.size() > 0) {

                            Log.d("SaveVideoChunkFiles", "SaveVideoChunkFiles: IN RESULT Videos "+Files.get("ChunkID").toString());

                            // Marks the chunk by ChunkID with the reply's Status, whatever its
                            // value.
                            CDHelper.UpdateFileChunkUploaded(fileName, Files.get("ChunkID").toString(), Boolean.valueOf(fileData.get("Status").toString()));

                            if (
                                    fileData.get("Status") != null && Boolean.valueOf(fileData.get("Status").toString())) {

                                // A positive FileId is needed before the file counts as uploaded;
                                // "0" or a missing FileId leaves only the chunk mark.
                                if (fileData.get("FileId") != null && Integer.valueOf(fileData.get("FileId").toString()) > 0) {

                                    EETLog.trace(mContext, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SaveVideoChunkFiles method call success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

                                    String IDM_PID = "";
                                    if (fileData.containsKey("IDM_PID"))
                                        IDM_PID = fileData.get("IDM_PID").toString();

                                    if (SessionHelper.IsEnableStagingUpload()) {
                                        CDHelper.UpdateIDM_PIDnIDMUploadStatus(CDHelper.GetIDM_PIDbyFileName(fileName), fileName, false);
                                    }

                                    ArrayList<String> successFiles = new ArrayList<>();
                                    successFiles.add(fileName);
                                    AppConstants.storeSuccessFileNames(mContext, successFiles);


                                    CDHelper.UpdateFileId(fileName, fileData.get("FileId").toString(), IDM_PID);
                                    Log.d("SaveVideoChunkFiles", "SaveVideoChunkFiles:"+fileData.get("FileId").toString());

                                    // Deletes the stored chunks once the server id is saved, with
                                    // DateUploaded as the second argument.
                                    CDHelper.deleteFileChunks(fileName, Files.get("DateUploaded").toString());

                                    if (SessionHelper.IsEnableStagingUpload()) {
                                        // Schedule the document notification job if it isn't running
                                        if (!AppConstants.isMyServiceRunning(GetNotificationCount.class, AppConstants.context))
                                            AppConstants.scheduleBackgroundtaskDocumetNotifications(AppConstants.context, true);
                                    }

                                }
                            }
                        }
                    } catch (Exception ex) {
                        ErrorText = ex.getMessage();
                        EETLog.error(mContext, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
                    }
                }

            } catch (Exception e) {
                ErrorText = e.getMessage();
                String msg = "SaveVideoChunkFiles API Failed," + ErrorText;
                EETLog.error(mContext, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), msg, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

            } finally {
                // This finally is also unguarded, so an exception from the status reset, the
                // failed-file record or the broadcasts leaves the method.
                if (ErrorText != null && !ErrorText.equals("")) {

                    CDHelper.UpdateUploadStatus(fileName);

                    ArrayList<String> failedFiles = new ArrayList<>();
                    failedFiles.add(fileName);
                    Log.d("Check", "SaveVideoChunkFiles: in finally");
                    AppConstants.storeFailedFileNames(mContext, failedFiles);

                    Intent j = new Intent("ServiceUpdateNotification");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(j);

                    Intent i = new Intent("uploadingQueue");
                    // The uploadingQueue intent carries the failed file's name under the extra key
                    // fileName, which the other upload methods don't add.
                    i.putExtra("fileName", fileName);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);

                }
            }
        } else {
            // Without a connection or outside mobile view, the file's status is reset and the
            // upload process is stopped, and null is returned.
            Log.d("SaveVideoChunkFiles3", "SaveVideoChunkFiles: No Internet");
            try {
                CDHelper.UpdateUploadStatus(fileName);
                AppConstants.stopDocumnetUploadingProcess(mContext, false);
            } catch (Exception e) {
                e.printStackTrace();
                EETLog.error(mContext, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
            }
        }

        return fileData;
    }


    /**
     * Lists files uploaded to IDM for the logged-in employee in the given company, sending the
     * employee's time zone. Returns null with ErrorText set on failure.
     */
    public ArrayList<Map<Object, Object>> GetIDMUploadedFiles(String Company) {
        ArrayList<Map<Object, Object>> fileData = null;
        try {
            soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Document_Service);
            soapClient.setSoapAction("IDocumentService/GetIDMUploadedFiles");

            //get time zone
            String timeZone = SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeTimeZone").toString();
            // EmpNo comes from the session credentials and the time zone from the logged-in
            // employee's data. A missing EmployeeTimeZone makes toString throw, and the outer
            // catch keeps its message.
            String RequestBody = String.format("<GetIDMUploadedFiles xmlns=\"http://tempuri.org/\"><EmpNo><![CDATA[%s]]></EmpNo><Company><![CDATA[%s]]></Company><EmployeeTimeZone><![CDATA[%s]]></EmployeeTimeZone></GetIDMUploadedFiles>", SessionHelper.getCredentials().getEmployeeNo(),Company,timeZone);

            soapClient.setSoapBody(RequestBody);
            InputStream is = soapClient.queryTheServer();
            if (soapClient.ErrorText!=null && !soapClient.ErrorText.equals("")) {
                ErrorText = soapClient.ErrorText;
            } else if (is == null) {
                ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
            } else if (is != null) {
                try {
                    // Only the result element name goes to the parser here, unlike GetAllFiles,
                    // which also names a nested element.
                    fileData = ParseEntities.ArrayInputStreamToArrayDictionary(is, "GetIDMUploadedFilesResult");
                } catch (Exception ex) {
                    ErrorText = ex.getMessage();
                }
            }
        } catch (Exception e) {
            ErrorText = e.getMessage();

        }
        // Null on every failure path; callers must check it before using the list.
        return fileData;
    }

}
