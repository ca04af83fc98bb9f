package com.raldato.eservice.UI.Helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.raldato.eservice.CDModels.Attachments;
import com.raldato.eservice.CDModels.AttachmentsDao;
import com.raldato.eservice.CDModels.DaoSession;
import com.raldato.eservice.CDModels.FileChunks;
import com.raldato.eservice.CDModels.FileChunksDao;
import com.raldato.eservice.CDModels.LaborRecords;
import com.raldato.eservice.CDModels.LaborRecordsDao;
import com.raldato.eservice.CDModels.Others;
import com.raldato.eservice.CDModels.OthersDao;
import com.raldato.eservice.UI.Constants.AppConstants;

import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Data-access helpers that query, update, and delete attachment, file chunk,
 * labor record, and other service order rows.
 */
public class CDHelper {

    /**
     * Used only to send local broadcasts. When it is null, every broadcast in this class is
     * skipped and the database change still happens.
     */
    private static Context mContext;

   /**
    * These DAOs are static and must be set before any method below runs. Methods with a try block
    * swallow the failure and return their default. Methods without one (chunk handling,
    * GetPendingFilesName) pass the exception on to the caller.
    */
   private static AttachmentsDao attachmentsDao;
   private static FileChunksDao fileChunksDao;
   private static LaborRecordsDao laborRecordsDao;
   private static OthersDao othersDao;
    
    /**
     * Returns the parsed Details JSON of each match, newest upload first. The result is null, not
     * an empty list, when nothing matches or the query throws.
     */
    public static ArrayList<Map<Object, Object>> GetAttachmentsData(String company, String ServiceOrder, String SegmentNo, String fileType ){
        ArrayList<Map<Object, Object>> result = null;
        try
        {
            // Status, FileId and IDM_PID are kept twice, in a column and inside the Details JSON.
            // Queries filter on the columns while readers get the JSON, so every update below
            // writes both.
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Company.eq(company));
            queryBuilder.where(AttachmentsDao.Properties.ServiceOrder.eq(ServiceOrder));
            queryBuilder.where(AttachmentsDao.Properties.SegmentNo.eq(SegmentNo));
            queryBuilder.where(AttachmentsDao.Properties.FileType.eq(fileType));
            queryBuilder.orderDesc(AttachmentsDao.Properties.DateUploaded);
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0){
                result = new ArrayList<>();
                for (Attachments att:details) {
                    result.add(AppConstants.JSONStringToMap(att.getDetails()));
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Despite the name, the status to match is whatever the caller passes.
     */
    public static ArrayList<Map<Object, Object>> GetFilesOfStatusUploading(String status ){
        ArrayList<Map<Object, Object>> result = null;
        try
        {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Status.eq(status));
            queryBuilder.orderDesc(AttachmentsDao.Properties.DateUploaded);
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0){
                result = new ArrayList<>();
                for (Attachments att:details) {
                    result.add(AppConstants.JSONStringToMap(att.getDetails()));
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The query has no ordering, so if several rows share a file name, which one comes first is
     * not fixed here.
     */
    public static Map<Object, Object> GetFileData(String filename ){
        Map<Object, Object> result = null;
        try
        {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0){
                result= AppConstants.JSONStringToMap(details.get(0).getDetails());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns an empty string, never null, when there is no row, no IDM_PID key or a failure.
     */
    public static String GetIDM_PIDbyFileName(String filename){
        String result = "";
        try
        {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0){
                Map<Object, Object>  resultdetails = AppConstants.JSONStringToMap(details.get(0).getDetails());
                if(resultdetails.containsKey("IDM_PID")) {
                    result = resultdetails.get("IDM_PID").toString();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public static boolean GetIDMUploadStatusDbyFileName(String filename){
        boolean result = false;
        try
        {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0){
                Map<Object, Object>  resultdetails = AppConstants.JSONStringToMap(details.get(0).getDetails());
                if(resultdetails.containsKey("IDMUploadStatus")) {
                    // Unboxing a missing-typed value throws, for example a string "true" or a null
                    // entry. The exception is caught, so the method then returns false.
                    result = (boolean) resultdetails.get("IDMUploadStatus");
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same lookup and result as GetFileData.
     */
    public static Map<Object, Object> GetDetailsByFileName(String filename ){
        Map<Object, Object> result = null;
        try
        {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0){
                result= AppConstants.JSONStringToMap(details.get(0).getDetails());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike the map-returning queries, this returns an empty list when nothing matches. Only rows
     * still in Uploading status are included.
     */
    public static List<Attachments> GetDetailsFilesBySOS(String ServiceOrder, String SegmentNo, String fileType ){
        List<Attachments> result = new ArrayList<>();
        try
        {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Status.eq(AppConstants.AttachmentStatus.Uploading.toString()));
            queryBuilder.where(AttachmentsDao.Properties.ServiceOrder.eq(ServiceOrder));
            queryBuilder.where(AttachmentsDao.Properties.SegmentNo.eq(SegmentNo));
            queryBuilder.where(AttachmentsDao.Properties.FileType.eq(fileType));
            queryBuilder.orderDesc(AttachmentsDao.Properties.DateUploaded);
            result = queryBuilder.list();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Marks the first row with this file name as Uploaded and records the server file id and
     * IDM_PID.
     */
    public static void UpdateFileId(String filename, String id,String IDM_PID){
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0) {
                Attachments attachment = details.get(0);
                attachment.setFileId(id);
                Map<Object, Object> details_map = AppConstants.JSONStringToMap(details.get(0).getDetails());
                details_map.put("FileId",id);
                details_map.put("Status", AppConstants.AttachmentStatus.Uploaded.toString());
                details_map.put("IDM_PID",IDM_PID);
                attachment.setIDM_PID(IDM_PID);
                attachment.setFileId(id);
                attachment.setStatus(AppConstants.AttachmentStatus.Uploaded.toString());
                attachment.setDetails(AppConstants.MapToJSONString(details_map));
                attachmentsDao.update(attachment);

                Log.d("SampleFile","UpdateFileId: "+id);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves every Uploading row back to UploadPending and sends no broadcast.
     */
    public static void UpdateUploadStatus(){
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Status.eq(AppConstants.AttachmentStatus.Uploading.toString()));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0) {
                for (Attachments attachment:details) {
                    Map<Object,Object> details_map = AppConstants.JSONStringToMap(attachment.getDetails());
                    details_map.put("Status", AppConstants.AttachmentStatus.UploadPending.toString());
                    attachment.setStatus(AppConstants.AttachmentStatus.UploadPending.toString());
                    attachment.setDetails(AppConstants.MapToJSONString(details_map));
                    attachmentsDao.update(attachment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the DAO is not set yet. Every row with this file name is updated, not only
     * the first.
     */
    public static void UpdateIDM_PIDnIDMUploadStatus(String IDM_PID, String filename, boolean idmUploadStatus){
       if(attachmentsDao!=null ) {
           try {
               QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
               queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
               List<Attachments> details = queryBuilder.list();
               if(details!=null && details.size()>0) {
                   for (Attachments attachment:details) {
                       Map<Object,Object> details_map = AppConstants.JSONStringToMap(attachment.getDetails());
                       details_map.put("IDM_PID",IDM_PID);
                       details_map.put("IDMUploadStatus",idmUploadStatus);
                       attachment.setIDM_PID(IDM_PID);
                       attachment.setIDMUploadStatus(idmUploadStatus);
                       attachment.setDetails(AppConstants.MapToJSONString(details_map));
                       attachmentsDao.update(attachment);
                   }
               }
           } catch (Exception e) {
               e.printStackTrace();
           }
       }
    }

    /**
     * Only rows of this file that are currently Uploading change. The refresh broadcast is sent
     * only when at least one such row existed.
     */
    public static void UpdateUploadStatus(String filename){
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            queryBuilder.where(AttachmentsDao.Properties.Status.eq(AppConstants.AttachmentStatus.Uploading.toString()));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0) {
                for (Attachments attachment:details) {
                    Map<Object,Object> details_map = AppConstants.JSONStringToMap(attachment.getDetails());
                    details_map.put("Status", AppConstants.AttachmentStatus.UploadPending.toString());
                    attachment.setStatus(AppConstants.AttachmentStatus.UploadPending.toString());
                    attachment.setDetails(AppConstants.MapToJSONString(details_map));
                    attachmentsDao.update(attachment);
                }

                if(mContext != null) {
                    Intent intent = new Intent("RefreshCurrentImageList");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all Uploading rows to UploadPending and clears the three upload-tracking preference
     * files.
     */
    public static void UpdateStatusToUploadPending(Context context){
        try {
            // Unlike the other methods, this one tries to create the DAO itself. If no session is
            // returned, the query below throws and the exception is caught.
            if(attachmentsDao == null){
                DaoSession daoSession = initIfDaoIsNull();
                if (daoSession != null) {
                    attachmentsDao = daoSession.getAttachmentsDao();
                }
            }
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Status.eq(AppConstants.AttachmentStatus.Uploading.toString()));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0) {
                for (Attachments attachment:details) {
                    Map<Object,Object> details_map = AppConstants.JSONStringToMap(attachment.getDetails());
                    details_map.put("Status", AppConstants.AttachmentStatus.UploadPending.toString());
                    attachment.setStatus(AppConstants.AttachmentStatus.UploadPending.toString());
                    attachment.setDetails(AppConstants.MapToJSONString(details_map));
                    attachmentsDao.update(attachment);
                }
                 // The preferences are cleared only when some row was Uploading. commit() writes
                 // synchronously, so they are empty before the broadcast goes out.
                 SharedPreferences sp = context.getSharedPreferences("UploadingFileNames", Context.MODE_PRIVATE);
                 sp.edit().clear().commit();

                SharedPreferences spFailedFileNames = context.getSharedPreferences("FailedFileNames", Context.MODE_PRIVATE);
                spFailedFileNames.edit().clear().commit();

                SharedPreferences spSuccessFileNames = context.getSharedPreferences("SuccessFileNames", Context.MODE_PRIVATE);
                spSuccessFileNames.edit().clear().commit();

                // The broadcast uses the stored mContext, not the context argument.
                if(mContext != null) {
                    Intent intent = new Intent("RefreshCurrentImageList");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the first row with this file name.
     */
    public static void UpdateUploadStatusToUploading(String filename){
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0) {
                Attachments attachment = details.get(0);
                Map<Object, Object> details_map = AppConstants.JSONStringToMap(attachment.getDetails());
                details_map.put("Status", AppConstants.AttachmentStatus.Uploading.toString());
                attachment.setStatus(AppConstants.AttachmentStatus.Uploading.toString());
                attachment.setDetails(AppConstants.MapToJSONString(details_map));

                attachmentsDao.update(attachment);

                if(mContext != null) {
                    Intent intent = new Intent("RefreshCurrentImageList");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Marks a retried file as uploading again and clears its edited flag
    public static void UpdateRetryStatusToUploading(String filename){
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0) {
                Attachments attachment = details.get(0);
                Map<Object, Object> details_map = AppConstants.JSONStringToMap(attachment.getDetails());
                details_map.put("Status", AppConstants.AttachmentStatus.Uploading.toString());
                // Also resets previousFileName to an empty string in the JSON.
                details_map.put("previousFileName", "");
                attachment.setStatus(AppConstants.AttachmentStatus.Uploading.toString());
                attachment.setIsImageEdited(false);
                attachment.setDetails(AppConstants.MapToJSONString(details_map));

                attachmentsDao.update(attachment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole chunk list of a file: existing chunks are deleted first, then each map is
     * inserted. Each map needs ChunkID, ChunkName, Offset and Uploaded; a missing key throws to
     * the caller.
     */
    public static void SaveFileChunks(String filename, ArrayList<Map<Object, Object>> chunks){
        //Delete previous records;
        QueryBuilder<FileChunks> qb_delete = fileChunksDao.queryBuilder();
        qb_delete.where(FileChunksDao.Properties.FileName.eq(filename));
        List<FileChunks> details_delete = qb_delete.list();

        if(details_delete!=null && details_delete.size()>0) {
            for (FileChunks detail:details_delete) {
                fileChunksDao.delete(detail);
            }
        }

        for (Map<Object, Object> chunk:chunks) {
            FileChunks fileChunk = new FileChunks();
            // Going through Double accepts numbers written with a fraction, so "3.0" and "3" both
            // give chunk 3.
            fileChunk.setChunkID(Double.valueOf(chunk.get("ChunkID").toString()).intValue());
            fileChunk.setChunkName(chunk.get("ChunkName").toString());
            fileChunk.setFileName(filename);
            fileChunk.setOffset(chunk.get("Offset").toString());
            // Stored as a string. isAllChunksUploaded treats only "0" as not yet uploaded.
            fileChunk.setUploaded(chunk.get("Uploaded").toString());
            fileChunk.setDetails(AppConstants.MapToJSONString(chunk));

            fileChunksDao.insert(fileChunk);
        }
    }

    /**
     * Chunks come back in ascending ChunkID order. The result is null when the file has no chunks.
     */
    public static ArrayList<Map<Object, Object>> GetFileChunks(String filename){
        QueryBuilder<FileChunks> queryBuilder = fileChunksDao.queryBuilder();
        queryBuilder.where(FileChunksDao.Properties.FileName.eq(filename));
        queryBuilder.orderAsc(FileChunksDao.Properties.ChunkID);
        List<FileChunks> details = queryBuilder.list();
        ArrayList<Map<Object,Object>> result = null;
        if(details!=null && details.size()>0){
            result = new ArrayList<>();
            for (FileChunks fileChunk:details) {
                result.add(AppConstants.JSONStringToMap(fileChunk.getDetails()));
            }
        }
        return result;
    }

    /**
     * Returns null, not an empty list, when no file is Uploading.
     */
    public static ArrayList<String> GetPendingFilesName(){
        QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
        queryBuilder.where(AttachmentsDao.Properties.Status.eq(AppConstants.AttachmentStatus.Uploading.toString()));
        List<Attachments> attachmentList = queryBuilder.list();
        ArrayList<String> result = null;
        if(attachmentList!=null && attachmentList.size()>0){
            result = new ArrayList<>();
            for (Attachments at:attachmentList) {
                result.add(at.getFileName());
            }
        }
        return result;
    }


    /**
     * chunkID is parsed the same way as in SaveFileChunks, so "2.0" matches chunk 2. Only the
     * first match changes, and nothing happens when there is none.
     */
    public static void UpdateFileChunkUploaded(String filename, String chunkID, boolean status){
        QueryBuilder<FileChunks> qb_delete = fileChunksDao.queryBuilder();
        qb_delete.where(FileChunksDao.Properties.FileName.eq(filename));
        qb_delete.where(FileChunksDao.Properties.ChunkID.eq(Double.valueOf(chunkID).intValue()));
        List<FileChunks> details = qb_delete.list();

        if(details!=null && details.size()>0) {
            FileChunks fileChunks = details.get(0);
            // The "1"/"0" strings must match the "0" test in isAllChunksUploaded.
            fileChunks.setUploaded(status?"1":"0");
            Map<Object, Object> details_map = AppConstants.JSONStringToMap(details.get(0).getDetails());
            details_map.put("Uploaded",status?"1":"0");
            fileChunks.setDetails(AppConstants.MapToJSONString(details_map));
            fileChunksDao.update(fileChunks);
        }
    }

    /**
     * True when no chunk of the file has Uploaded "0". That includes a file with no chunk rows at
     * all, and values other than "0" count as uploaded.
     */
    public static boolean isAllChunksUploaded(String filename){
        QueryBuilder<FileChunks> qb_select = fileChunksDao.queryBuilder();
        qb_select.where(FileChunksDao.Properties.FileName.eq(filename));
        qb_select.where(FileChunksDao.Properties.Uploaded.eq("0"));
        List<FileChunks> details = qb_select.list();
        return (details==null || details.size()<=0);
    }

    public static void deleteFileChunks(String filename) {
        QueryBuilder<FileChunks> qb_delete = fileChunksDao.queryBuilder();
        qb_delete.where(FileChunksDao.Properties.FileName.eq(filename));
        List<FileChunks> details_delete = qb_delete.list();

        if(details_delete!=null && details_delete.size()>0) {
            for (FileChunks detail:details_delete) {
                fileChunksDao.delete(detail);
            }
        }
    }

    /**
     * Same deletion as above. The three broadcasts go out only when chunks existed and mContext is
     * set; selectedDate is passed along only as an extra.
     */
    public static void deleteFileChunks(String filename,String selectedDate) {
        QueryBuilder<FileChunks> qb_delete = fileChunksDao.queryBuilder();
        qb_delete.where(FileChunksDao.Properties.FileName.eq(filename));
        List<FileChunks> details_delete = qb_delete.list();

        if(details_delete!=null && details_delete.size()>0) {
            for (FileChunks detail:details_delete) {
                fileChunksDao.delete(detail);
                Log.d("SampleFile","deleteFileChunks1111: "+detail.getChunkName());
            }
            try {
                if(mContext != null) {
                    Intent intent = new Intent("RefreshCurrentImageList");
                    intent.putExtra("selectedDate",selectedDate);
                    intent.putExtra("fileName",filename);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    Intent intent1 = new Intent("uploadingQueue");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent1);

                    Intent uploadIntent = new Intent("ServiceUpdateNotification");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(uploadIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the employee's records for the day. A null or empty list returns early and leaves
     * the stored records as they are.
     */
    public static void SaveLaborRecords(String employeeno, Date selectedDate, ArrayList<Map<Object, Object>> laborrecords) {
        try {
            if (laborrecords != null && laborrecords.size() > 0) {
                QueryBuilder<LaborRecords> queryBuilder = laborRecordsDao.queryBuilder();
                // The Date must equal the stored value exactly, so any time part counts in the
                // match.
                queryBuilder.where(LaborRecordsDao.Properties.RegisteredDate.eq(selectedDate));
                queryBuilder.where(LaborRecordsDao.Properties.EmployeeNo.eq(employeeno));
                List<LaborRecords> result = queryBuilder.list();
                // Old rows are deleted before any insert. If an insert throws, the exception is
                // caught and only the rows inserted so far remain.
                laborRecordsDao.deleteInTx(result);
                for (Map<Object, Object> lbr : laborrecords) {
                    LaborRecords labor = new LaborRecords();
                    labor.setLaborTimeRecordID(Long.valueOf(lbr.get("LaborTimeRecordID").toString()));
                    labor.setCompany(lbr.get("Company").toString());
                    labor.setEmployeeNo(employeeno);
                    labor.setServiceCenter(lbr.get("ServiceCenter").toString());
                    labor.setServiceCenterName(lbr.get("ServiceCenterName").toString());
                    labor.setRegisteredDate(selectedDate);
                    labor.setSegmentID(Integer.valueOf(lbr.get("SegmentID").toString()));
                    labor.setStartTime(AppConstants.StringDateToDate(lbr.get("StartTime").toString(), AppConstants.ServiceDateFormat));
                    labor.setEndTime(AppConstants.StringDateToDate(lbr.get("EndTime").toString(), AppConstants.ServiceDateFormat));
                    labor.setDuration(Double.valueOf(lbr.get("Duration").toString()));
                    // The source key is lowercase "isapproved". Boolean.valueOf gives true only
                    // for "true" in any letter case; anything else gives false.
                    labor.setIsApproved(Boolean.valueOf(lbr.get("isapproved").toString()));
                    labor.setDetails(AppConstants.MapToJSONString(lbr));
                    laborRecordsDao.insert(labor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored Details maps, or null when the day has no records or the query fails.
     */
    public static ArrayList<Map<Object, Object>> GetLaborRecords(String employeeno, Date selectedDate) {
        ArrayList<Map<Object, Object>> result = null;
        try
        {
            QueryBuilder<LaborRecords> queryBuilder = laborRecordsDao.queryBuilder();
            queryBuilder.where(LaborRecordsDao.Properties.RegisteredDate.eq(selectedDate));
            queryBuilder.where(LaborRecordsDao.Properties.EmployeeNo.eq(employeeno));
            List<LaborRecords> details = queryBuilder.list();
            if(details!=null && details.size()>0){
                result = new ArrayList<>();
                for (LaborRecords lbr:details) {
                    result.add(AppConstants.JSONStringToMap(lbr.getDetails()));
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public static void DeleteLaborRecordsForTheDay(String employeeno, Date selectedDate) {
        try {
            QueryBuilder<LaborRecords> queryBuilder = laborRecordsDao.queryBuilder();
            queryBuilder.where(LaborRecordsDao.Properties.RegisteredDate.eq(selectedDate));
            queryBuilder.where(LaborRecordsDao.Properties.EmployeeNo.eq(employeeno));
            List<LaborRecords> result = queryBuilder.list();
            if(result!=null && result.size()>0) {
                laborRecordsDao.deleteInTx(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Upserts each line by company, service order, segment and LineNumber. The first match is
     * overwritten; otherwise a new row is inserted. Stored lines that are not in data are kept.
     */
    public static void SaveServiceOrderOthers(String company, String SONo, String SOSNo, ArrayList<Map<Object, Object>> data) {
        try {

            if (data != null && data.size() > 0) {

                for (Map<Object, Object> dt : data) {

                    QueryBuilder<Others> queryBuilder = othersDao.queryBuilder();
                    queryBuilder.where(OthersDao.Properties.Company.eq(company));
                    queryBuilder.where(OthersDao.Properties.ServiceOrder.eq(SONo));
                    queryBuilder.where(OthersDao.Properties.SegmentNo.eq(SOSNo));
                    queryBuilder.where(OthersDao.Properties.LineNo.eq(dt.get("LineNumber")));
                    List<Others> result = queryBuilder.list();
                    if (result != null && result.size() > 0) {
                        Others others = result.get(0);
                        others.setDetails(AppConstants.MapToJSONString(dt));
                        othersDao.update(others);
                    } else {
                        Others others = new Others();
                        others.setCompany(company);
                        others.setServiceOrder(SONo);
                        others.setSegmentNo(SOSNo);
                        // LineNumber must parse as a plain integer here; a value like "2.0" throws
                        // and the caught exception ends the loop.
                        others.setLineNo(Integer.valueOf(dt.get("LineNumber").toString()));
                        others.setDetails(AppConstants.MapToJSONString(dt));
                        othersDao.insert(others);
                    }
                }
            }
        } catch (Exception e) {
             e.printStackTrace();
        }
    }

}
