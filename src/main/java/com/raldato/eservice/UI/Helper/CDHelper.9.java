package com.raldato.eservice.UI.Helper;

import android.os.Environment;
import android.text.TextUtils;

import com.raldato.eservice.CDModels.Attachments;
import com.raldato.eservice.CDModels.AttachmentsDao;
import com.raldato.eservice.CDModels.TimeLog;
import com.raldato.eservice.CDModels.TimeLogDao;
import com.raldato.eservice.Entities.SelectedData;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.google.gson.Gson;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CDHelper {

    /**
     * Every method uses these static DAOs and nothing in this class assigns them, so they must be
     * set before any call. A null DAO throws inside each try block, and the call then only logs
     * the error.
     */
    private static TimeLogDao timeLogDao;

    private static AttachmentsDao attachmentsDao;

    /**
     * Both lists must be in the same order, since entries are matched by index. A responses list
     * longer than timelogs throws on the extra index. The exception is caught, work already done
     * stays, and true is still returned. Trailing timelogs without a response are not touched.
     */
    public static boolean ProcessSyncResponse(ArrayList<TimeLog> timelogs, ArrayList<String> responses) {
        try {
            for (int i = 0; i < responses.size(); i++) {
                String response = responses.get(i);
                String timelog_status = timelogs.get(i).getTaskStatus();
                String task = timelogs.get(i).getTask();

                // Deletion rules, with responses[i] paired to timelogs[i]: APPROVED with "1", WIP
                // with "2", any other status with "1", a task equal to TaskStatusCodeForOffline
                // with "0", or an empty response.
                if ((timelog_status.equals(AppConstants.TimeLogStatus.APPROVED.toString()) && response.equals("1"))
                        || (timelog_status.equals(AppConstants.TimeLogStatus.WIP.toString()) && response.equals("2"))
                        || (!timelog_status.equals(AppConstants.TimeLogStatus.WIP.toString())
                        && !timelog_status.equals(AppConstants.TimeLogStatus.APPROVED.toString()) && response.equals("1"))
                        || (task.equals(AppConstants.TaskStatusCodeForOffline) && response.equals("0"))
                        || response.equals(""))
                    timeLogDao.delete(timelogs.get(i));
                else if (timelog_status.equals(AppConstants.TimeLogStatus.WIP.toString()) && (response.equals("0") || response.equals("1"))) {
                    // A WIP log answered "0" or "1" is kept and flagged with UpdateStatus "1".
                    // Every other combination is left as it is.
                    timelogs.get(i).setUpdateStatus("1");
                    timeLogDao.update(timelogs.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Sets IsOfflineReport to false on each entry whose response is "1" (case ignored). Saving
     * happens only when every response is "1", because cnt can reach responses.size() only at the
     * last index. With "1","","1" cnt ends at 2: two maps are changed in memory but nothing is
     * saved. A null or empty responses list returns true with no change, and an exception returns
     * false.
     */
    public static boolean updateIsOfflineReportStatus(ArrayList<Map<Object, Object>> uploadfilelist, ArrayList<String> responses) {

        if (responses != null) {
            try {
                if (responses.size() > 0) {
                    int cnt = 0;
                    for (int i = 0; i < responses.size(); i++) {
                        if (!TextUtils.isEmpty(responses.get(i)) && responses.get(i).equalsIgnoreCase("1")) {
                            // uploadfilelist must hold at least as many entries as responses. The
                            // value stored is the Boolean false, not a string.
                            uploadfilelist.get(i).remove("IsOfflineReport");
                            uploadfilelist.get(i).put("IsOfflineReport", false);
                            cnt++;
                            if (cnt == responses.size()) {
                                SaveSignOffReportsData(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), "", "", uploadfilelist, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Inserts or updates one Attachments row per SelectedData, found by company, service order and
     * segment plus file identity. An exception stops the remaining items, and rows already written
     * stay.
     */
    public static void SaveAttachmentsDataNew(String company, String serviceCenter, String SONo, String SOSNo, String fileType, ArrayList<SelectedData> AttachmentsData, boolean isUploadClicked) {

        try {
            if (AttachmentsData != null && AttachmentsData.size() > 0) {
                Attachments attachments = null;
                Gson gson = new Gson();

                String status = "";
                for (SelectedData attachment : AttachmentsData) {
                    QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
                    queryBuilder.where(AttachmentsDao.Properties.Company.eq(company));
                    queryBuilder.where(AttachmentsDao.Properties.ServiceOrder.eq(SONo));
                    queryBuilder.where(AttachmentsDao.Properties.SegmentNo.eq(SOSNo));

                    // With FileId "0" the row is matched by file name only, using PreviousFileName
                    // when it is present. Otherwise either FileId or FileName may match, and only
                    // the first hit is used.
                    if (attachment.getFileId().equals("0")) {
                        if (!TextUtils.isEmpty(attachment.getPreviousFileName()))
                            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(attachment.getPreviousFileName().toString()));
                        else queryBuilder.where(AttachmentsDao.Properties.FileName.eq(attachment.getFileName().toString()));
                    } else
                        queryBuilder.whereOr(AttachmentsDao.Properties.FileId.eq(attachment.getFileId().toString()),
                                AttachmentsDao.Properties.FileName.eq(attachment.getFileName().toString()));

                    List<Attachments> list = queryBuilder.list();
                    //Setting file path
                    String directoryPath = Environment.getExternalStorageDirectory().toString();
                    // The local path is the external storage root plus InternalImageDirectory,
                    // with {SO} and {SOS} filled from SONo and SOSNo and the file name appended.
                    // Whether this file exists drives the status above.
                    File directory = new File(directoryPath, AppConstants.InternalImageDirectory.replace("{SO}", AppConstants.ParseNullEmptyString(SONo)).replace("{SOS}", AppConstants.ParseNullEmptyString(SOSNo)));
                    File file = new File(directory, attachment.getFileName());

                    // When getStatus() is null, status keeps the value worked out for the previous
                    // attachment in this loop, or "" for the first one, because the variable is
                    // declared outside the loop.
                    if (attachment.getStatus() != null)
                        status = attachment.getStatus();

                    // Status is derived only when upload was not clicked. A missing local file
                    // gives DownloadPending, and an existing file with status "false" gives
                    // Downloaded. FileId "0" then overrides either result with UploadPending. For
                    // example, FileId "0" with no file on disk ends as UploadPending.
                    if (!isUploadClicked) {
                        if (!file.exists())
                            status = AppConstants.AttachmentStatus.DownloadPending.toString();
                        else if (status.equals("false"))
                            status = AppConstants.AttachmentStatus.Downloaded.toString();

                        if (attachment.getFileId().equalsIgnoreCase("0"))
                            status = AppConstants.AttachmentStatus.UploadPending.toString();
                    }

                    if (list != null && list.size() > 0) {
                        attachments = list.get(0);
                        // A stored row that is still UploadPending is marked edited. The check
                        // below then skips the whole update, so incoming data does not replace a
                        // pending local upload.
                        if (!isUploadClicked && attachments.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.UploadPending.toString()))
                            attachments.setIsImageEdited(true);

                        // Rows with IsImageEdited set are left untouched, including their status,
                        // FileId and Details.
                        if (!attachments.getIsImageEdited()) {
                            attachments.setFileId(attachment.getFileId());
                            attachments.setFileName(attachment.getFileName());
                            attachments.setTitle(attachment.getTitle());
                            attachments.setFileUrl(file.getAbsolutePath());
                            attachments.setThumbnailUrl(attachment.getThumbnailUrl());
                            attachments.setIsImageEdited(attachment.isImageEdited());

                            attachments.setStatus(status);
                            attachment.setStatus(status);

                            // IDM_PID flows from the stored row onto the incoming object, the
                            // reverse of the other fields, so the Details JSON below keeps the
                            // stored value.
                            if (!TextUtils.isEmpty(attachments.getIDM_PID()))
                                attachment.setIDM_PID((attachments.getIDM_PID()));
                            if (!TextUtils.isEmpty(attachment.getEditedPreviousFileName()))
                                attachments.setEditedPreviousFileName((attachment.getEditedPreviousFileName()));
                            else attachments.setEditedPreviousFileName("");

                            if (attachment.getObjAnnotationDetails() != null && attachment.getObjAnnotationDetails().size() > 0)
                                attachments.setObjAnnotationDetails(gson.toJson(attachment.getObjAnnotationDetails()));
                            attachments.setUpdateStatus("1");

                            if (attachment.getDateUploaded() != null && !attachment.getDateUploaded().toString().equals(""))
                                attachments.setDateUploaded(AppConstants.StringToDateTime(attachment.getDateUploaded().toString(), AppConstants.ServiceDateFormat));

                            /*IDM Upload*/
                            if (SessionHelper.IsEnableStagingUpload()) {
                                attachments.setIDMUploadStatus(attachment.isIDMUploaded_From_Server());
                                attachment.setIDMUploadStatus(attachment.isIDMUploaded_From_Server());
                            }

                            // Details is serialized only after status, IDM_PID and IDM upload
                            // status have been copied onto attachment, so the stored JSON carries
                            // them. Serializing earlier would store the old values.
                            attachments.setDetails(AppConstants.CustomObjectToJSONString(attachment));
                            if (!TextUtils.isEmpty(attachment.getMainFileTitle()) && !attachment.getType().equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                                if (!TextUtils.isEmpty(getMainFileTitle(attachment.getMainFileTitle())) && !TextUtils.isEmpty(attachment.getTitle().toString())) {
                                    attachments.setMainFileTitle(attachment.getTitle().toString());
                                }
                            }
                            attachmentsDao.update(attachments);
                        }
                    } else {
                        // A new row takes service order and segment from the attachment itself,
                        // not from the SONo and SOSNo used for the lookup and the path.
                        attachments = new Attachments();
                        attachments.setCompany(company);
                        attachments.setServiceOrder(attachment.getServiceOrderNumber());
                        attachments.setSegmentNo(attachment.getServiceOrderSegment());
                        attachments.setUnitNo(attachment.getUnitNo().toString());
                        attachments.setFileId(attachment.getFileId().toString());
                        attachments.setFileName(attachment.getFileName().toString());
                        attachments.setFileType(fileType);
                        attachments.setFileUrl(file.getAbsolutePath());
                        if (!attachment.getType().equalsIgnoreCase(AppConstants.FileTypes.videos.toString()) && !TextUtils.isEmpty(attachment.getTitle())) {
                            attachments.setMainFileTitle(attachment.getTitle());
                        }
                        attachments.setThumbnailUrl(attachment.getThumbnailUrl().toString());
                        attachments.setTitle(attachment.getTitle().toString());

                        attachments.setStatus(status);
                        attachments.setUpdateStatus("1");
                        attachments.setIsImageEdited(attachment.isImageEdited());

                        attachments.setIDM_PID(attachment.getIDM_PID());

                        /*IDM Upload*/
                        if (SessionHelper.IsEnableStagingUpload()) {
                            attachments.setIDMUploadStatus(attachment.isIDMUploaded_From_Server());
                            attachment.setIDMUploadStatus(attachment.isIDMUploaded_From_Server());
                        }

                        if (!TextUtils.isEmpty(attachment.getEditedPreviousFileName()))
                            attachments.setEditedPreviousFileName((attachment.getEditedPreviousFileName()));
                        else attachments.setEditedPreviousFileName("");
                        // PreviousDateUploaded is set only on insert. The update path leaves it as
                        // it was.
                        if (attachment.getDateUploaded() != null && !attachment.getDateUploaded().toString().equals("")) {
                            attachments.setDateUploaded(AppConstants.StringToDateTime(attachment.getDateUploaded().toString(), AppConstants.ServiceDateFormat));
                            attachments.setPreviousDateUploaded(AppConstants.StringToDateTime(attachment.getDateUploaded().toString(), AppConstants.ServiceDateFormat));
                        }
                        // The derived status is written back onto attachment before Details is
                        // serialized, so the JSON and the Status column agree.
                        attachment.setStatus(status);
                        if (attachment.getObjAnnotationDetails() != null && attachment.getObjAnnotationDetails().size() > 0)
                            attachments.setObjAnnotationDetails(gson.toJson(attachment.getObjAnnotationDetails()));

                        attachments.setDetails(AppConstants.CustomObjectToJSONString(attachment));
                        attachmentsDao.insert(attachments);

                    }
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletes only the first row with this file name, across all companies and orders. Other rows
     * with the same name remain, and no file on disk is removed.
     */
    public static void DeleteSelectedFiles(String fileName) {
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(fileName));

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                Attachments deleteAttach = attachmentsList.get(0);
                attachmentsDao.delete(deleteAttach);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the Details of the first Uploading row as a map, or null when there is none or an
     * error occurs.
     */
    public static Map<Object, Object> getUploadingFiles() {
        Map<Object, Object> mapAttachmentData = null;
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Status.eq(AppConstants.AttachmentStatus.Uploading.toString()));

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                mapAttachmentData = AppConstants.JSONStringToMap(attachmentsList.get(0).getDetails());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mapAttachmentData;
    }

    /**
     * Map-based variant. Status is always derived from the local file here, and the path uses the
     * map's ServiceOrderNumber and ServiceOrderSegment rather than SONo and SOSNo. Any required
     * key that is missing throws on toString() and stops the remaining items.
     */
    public static void SaveAttachmentsData(String company, String serviceCenter, String SONo, String SOSNo, String fileType, ArrayList<Map<Object, Object>> AttachmentsData) {

        try {
            if (AttachmentsData != null && AttachmentsData.size() > 0) {
                Attachments attachments = null;
                String status = "";
                for (Map<Object, Object> attachment : AttachmentsData) {
                    QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
                    queryBuilder.where(AttachmentsDao.Properties.Company.eq(company));
                    queryBuilder.where(AttachmentsDao.Properties.ServiceOrder.eq(SONo));
                    queryBuilder.where(AttachmentsDao.Properties.SegmentNo.eq(SOSNo));
                    if (attachment.get("FileId").toString().equals("0"))
                        queryBuilder.where(AttachmentsDao.Properties.FileName.eq(attachment.get("FileName").toString()));
                    else
                        queryBuilder.whereOr(AttachmentsDao.Properties.FileId.eq(attachment.get("FileId").toString()),
                                AttachmentsDao.Properties.FileName.eq(attachment.get("FileName").toString()));
                    List<Attachments> list = queryBuilder.list();
                    //Setting file path
                    String directoryPath = Environment.getExternalStorageDirectory().toString();
                    File directory = new File(directoryPath, AppConstants.InternalImageDirectory.replace("{SO}", AppConstants.ParseNullEmptyString(attachment.get("ServiceOrderNumber").toString())).replace("{SOS}", AppConstants.ParseNullEmptyString(attachment.get("ServiceOrderSegment").toString())));
                    File file = new File(directory, attachment.get("FileName").toString());

                    if (attachment.get("Status") != null)
                        status = attachment.get("Status").toString();

                    if (!file.exists()) {
                        status = AppConstants.AttachmentStatus.DownloadPending.toString();
                    } else if (status.equals("false")) status = AppConstants.AttachmentStatus.Downloaded.toString();

                    if (list != null && list.size() > 0) {
                        attachments = list.get(0);
                        // Rows in Uploading or UploadPending are skipped, so server data does not
                        // replace a local upload that is in progress or queued.
                        if (!attachments.getStatus().toString().equals(AppConstants.AttachmentStatus.Uploading.toString()) && !attachments.getStatus().toString().equals(AppConstants.AttachmentStatus.UploadPending.toString())) {

                            attachments.setFileId(attachment.get("FileId").toString());
                            attachments.setFileName(attachment.get("FileName").toString());
                            attachments.setTitle(attachment.get("Title").toString());
                            attachments.setFileUrl(attachment.get("FileUrl").toString());
                            attachments.setThumbnailUrl(attachment.get("ThumbnailUrl").toString());
                            attachments.setStatus(status);

                            // IDM_PID is replaced from the map only when the stored row already
                            // has one. The map must then contain the key.
                            if (!TextUtils.isEmpty(attachments.getIDM_PID()))
                                attachments.setIDM_PID(attachment.get("IDM_PID").toString());

                            // The map's Status is overwritten with the derived value before it is
                            // serialized into Details.
                            attachment.put("Status", status);
                            attachments.setUpdateStatus("1");
                            if (attachment.get("DateUploaded") != null && !attachment.get("DateUploaded").toString().equals(""))
                                attachments.setDateUploaded(AppConstants.StringToDateTime(attachment.get("DateUploaded").toString(), AppConstants.ServiceDateFormat));
                            attachments.setDetails(AppConstants.MapToJSONString(attachment));
                            attachmentsDao.update(attachments);
                        }
                    } else {
                        attachments = new Attachments();
                        attachments.setCompany(company);
                        attachments.setServiceOrder(SONo);
                        attachments.setSegmentNo(SOSNo);
                        attachments.setUnitNo(attachment.get("UnitNo").toString());
                        attachments.setFileId(attachment.get("FileId").toString());
                        attachments.setFileName(attachment.get("FileName").toString());
                        attachments.setFileType(fileType);
                        attachments.setFileUrl(attachment.get("FileUrl").toString());
                        attachments.setThumbnailUrl(attachment.get("ThumbnailUrl").toString());
                        attachments.setTitle(attachment.get("Title").toString());
                        attachments.setStatus(status);
                        // On insert, IDM_PID is copied only when the key exists and is non-empty.
                        if (attachment.containsKey("IDM_PID") && !TextUtils.isEmpty(attachment.get("IDM_PID").toString()))
                            attachments.setIDM_PID(attachment.get("IDM_PID").toString());
                        attachment.put("Status", status);
                        attachments.setUpdateStatus("1");

                        if (attachment.get("DateUploaded") != null && !attachment.get("DateUploaded").toString().equals(""))
                            attachments.setDateUploaded(AppConstants.StringToDateTime(attachment.get("DateUploaded").toString(), AppConstants.ServiceDateFormat));
                        attachments.setDetails(AppConstants.MapToJSONString(attachment));
                        attachmentsDao.insert(attachments);

                    }
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Single-item variant. A non-zero FileId matches by FileId alone, with no file-name fallback.
     * Status is taken as given, without checking the local file. A null Status keeps the stored
     * status on update and leaves it unset on insert. FileId is never changed on update.
     */
    public static void SaveAttachmentData(String company, String serviceCenter, String SONo, String SOSNo, String fileType, Map<Object, Object> attachment) {

        try {
            if (attachment != null && attachment.size() > 0) {
                Attachments attachments = null;

                QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
                queryBuilder.where(AttachmentsDao.Properties.Company.eq(company));
                queryBuilder.where(AttachmentsDao.Properties.ServiceOrder.eq(SONo));
                queryBuilder.where(AttachmentsDao.Properties.SegmentNo.eq(SOSNo));
                if (attachment.get("FileId").toString().equals("0"))
                    queryBuilder.where(AttachmentsDao.Properties.FileName.eq(attachment.get("FileName").toString()));
                else queryBuilder.where(AttachmentsDao.Properties.FileId.eq(attachment.get("FileId").toString()));

                List<Attachments> list = queryBuilder.list();
                if (list != null && list.size() > 0) {
                    attachments = list.get(0);

                    attachments.setFileName(attachment.get("FileName").toString());
                    attachments.setTitle(attachment.get("Title").toString());
                    attachments.setFileUrl(attachment.get("FileUrl").toString());
                    attachments.setThumbnailUrl(attachment.get("ThumbnailUrl").toString());
                    attachments.setUpdateStatus("1");

                    if (attachment.get("Status") != null)
                        attachments.setStatus(attachment.get("Status").toString());

                    if (attachment.get("DateUploaded") != null && !attachment.get("DateUploaded").toString().equals(""))
                        attachments.setDateUploaded(AppConstants.StringToDateTime(attachment.get("DateUploaded").toString(), AppConstants.ServiceDateFormat));

                    attachments.setDetails(AppConstants.MapToJSONString(attachment));
                    attachmentsDao.update(attachments);
                } else {
                    attachments = new Attachments();
                    attachments.setCompany(company);
                    attachments.setServiceOrder(SONo);
                    attachments.setSegmentNo(SOSNo);
                    attachments.setUnitNo(attachment.get("UnitNo").toString());
                    attachments.setFileId(attachment.get("FileId").toString());
                    attachments.setFileName(attachment.get("FileName").toString());
                    attachments.setFileType(fileType);
                    attachments.setFileUrl(attachment.get("FileUrl").toString());
                    attachments.setThumbnailUrl(attachment.get("ThumbnailUrl").toString());
                    attachments.setTitle(attachment.get("Title").toString());

                    if (attachment.get("Status") != null)
                        attachments.setStatus(attachment.get("Status").toString());

                    if (attachment.get("DateUploaded") != null && !attachment.get("DateUploaded").toString().equals(""))
                        attachments.setDateUploaded(AppConstants.StringToDateTime(attachment.get("DateUploaded").toString(), AppConstants.ServiceDateFormat));

                    attachments.setUpdateStatus("1");

                    attachments.setDetails(AppConstants.MapToJSONString(attachment));

                    attachmentsDao.insert(attachments);
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Matches only rows whose IDM_PID equals "". Rows whose IDM_PID is null do not match this
     * equality. Results are newest DateUploaded first, and null is returned, not an empty list,
     * when no row matches.
     */
    public static ArrayList<Map<Object, Object>> GetAttachmentsByCompany(String company) {
        ArrayList<Map<Object, Object>> mapAttachmentData = null;
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Company.eq(company));
            queryBuilder.where(AttachmentsDao.Properties.IDM_PID.eq(""));
            queryBuilder.orderDesc(AttachmentsDao.Properties.DateUploaded);

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                mapAttachmentData = new ArrayList<>();
                for (Attachments att : attachmentsList) {
                    mapAttachmentData.add(AppConstants.JSONStringToMap(att.getDetails()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mapAttachmentData;
    }

    public static ArrayList<Map<Object, Object>> GetAttachmentsDataNew(String company, String SONo, String SOSNo, String fileType, String str_date) {
        ArrayList<Map<Object, Object>> mapAttachmentDataList = null;
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Company.eq(company));
            queryBuilder.where(AttachmentsDao.Properties.ServiceOrder.eq(SONo));
            queryBuilder.where(AttachmentsDao.Properties.SegmentNo.eq(SOSNo));
            queryBuilder.where(AttachmentsDao.Properties.FileType.eq(fileType));
            queryBuilder.orderDesc(AttachmentsDao.Properties.DateUploaded);

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                mapAttachmentDataList = new ArrayList<>();
                for (Attachments att : attachmentsList) {
                    // Filters by substring of the DateUploaded toString() text, so str_date must
                    // follow that textual form. A row with null DateUploaded throws, and the list
                    // built so far is returned. If rows exist but none match, an empty list is
                    // returned.
                    if (att.getDateUploaded().toString().contains(str_date)) {
                        mapAttachmentDataList.add(AppConstants.JSONStringToMap(att.getDetails()));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mapAttachmentDataList;
    }

    /**
     * Every row is returned, ordered newest first. Uploaded and Downloaded rows also have
     * deleteFileChunks called with their file name before being added. Returns null when there are
     * no rows, and a partial list after an exception.
     */
    public static ArrayList<Map<Object, Object>> GetAttachmentsDataNew(String company, String SONo, String SOSNo, String fileType) {
        ArrayList<Map<Object, Object>> mapAttachmentDataList = null;
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Company.eq(company));
            queryBuilder.where(AttachmentsDao.Properties.ServiceOrder.eq(SONo));
            queryBuilder.where(AttachmentsDao.Properties.SegmentNo.eq(SOSNo));
            queryBuilder.where(AttachmentsDao.Properties.FileType.eq(fileType));
            queryBuilder.orderDesc(AttachmentsDao.Properties.DateUploaded);

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                mapAttachmentDataList = new ArrayList<>();
                for (Attachments att : attachmentsList) {
                    if (att.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.UploadPending.toString())) {
                        File file = new File(att.getThumbnailUrl());
                        if (file.exists())
                            mapAttachmentDataList.add(AppConstants.JSONStringToMap(att.getDetails()));
                        else
                            mapAttachmentDataList.add(AppConstants.JSONStringToMap(att.getDetails()));
                    } else if (att.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploaded.toString()) || att.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloaded.toString())) {
                        String sFile = att.getFileName();
                        deleteFileChunks(sFile);
                        mapAttachmentDataList.add(AppConstants.JSONStringToMap(att.getDetails()));
                    } else {
                        mapAttachmentDataList.add(AppConstants.JSONStringToMap(att.getDetails()));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mapAttachmentDataList;
    }
}
