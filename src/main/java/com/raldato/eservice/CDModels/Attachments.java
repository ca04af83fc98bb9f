/*
 * Holds one row of the ATTACHMENTS table as a plain mutable object with no logic beyond getters,
 * setters and constructors. AttachmentsDao builds instances through the full constructor when
 * reading a cursor, and reads them back through the getters when binding an insert or update.
 * Every field is a boxed or reference type, so null stands for an SQL NULL column rather than a
 * default such as 0 or false. Dates and Booleans are kept here as objects; AttachmentsDao turns
 * them into epoch milliseconds and 1/0 integers.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "ATTACHMENTS".
 */
public class Attachments {

    /**
     * Primary key, null until the row is inserted; AttachmentsDao.updateKeyAfterInsert then writes
     * the SQLite row id back into this field.
     */
    private Long id;
    private String company;
    private String serviceOrder;
    private String segmentNo;
    private String unitNo;
    private String fileType;
    private String fileId;
    private String fileName;
    private String editedPreviousFileName;
    private String title;
    private String mainFileTitle;
    private String fileUrl;
    private String thumbnailUrl;
    private String status;
    private String updateStatus;
    /**
     * Stored as INTEGER milliseconds via getTime(), so precision below one millisecond is not kept
     * and each read yields a new Date object.
     */
    private java.util.Date dateUploaded;
    private java.util.Date previousDateUploaded;
    /**
     * Tri-state: null, true or false; it is persisted as NULL, 1 or 0, and any nonzero stored
     * value reads back as true.
     */
    private Boolean isImageEdited;
    private String IDM_PID;
    /**
     * Same tri-state NULL/1/0 storage as isImageEdited; note its column is named IDMUPLOAD_STATUS
     * in AttachmentsDao.
     */
    private Boolean IDMUploadStatus;
    private String objAnnotationDetails;
    private String details;

    /**
     * Leaves every field null, including id, so an insert lets SQLite assign the key.
     */
    public Attachments() {
    }

    /**
     * Sets only the key; all other fields stay null and would be written as NULL columns.
     */
    public Attachments(Long id) {
        this.id = id;
    }

    /**
     * Parameter order mirrors column indexes 0 to 21 used by AttachmentsDao.readEntity, which
     * calls this constructor positionally; reordering or inserting a parameter here silently
     * shifts values into the wrong fields there.
     */
    public Attachments(Long id, String company, String serviceOrder, String segmentNo, String unitNo, String fileType, String fileId, String fileName, String editedPreviousFileName, String title, String mainFileTitle, String fileUrl, String thumbnailUrl, String status, String updateStatus, java.util.Date dateUploaded, java.util.Date previousDateUploaded, Boolean isImageEdited, String IDM_PID, Boolean IDMUploadStatus, String objAnnotationDetails, String details) {
        this.id = id;
        this.company = company;
        this.serviceOrder = serviceOrder;
        this.segmentNo = segmentNo;
        this.unitNo = unitNo;
        this.fileType = fileType;
        this.fileId = fileId;
        this.fileName = fileName;
        this.editedPreviousFileName = editedPreviousFileName;
        this.title = title;
        this.mainFileTitle = mainFileTitle;
        this.fileUrl = fileUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.status = status;
        this.updateStatus = updateStatus;
        this.dateUploaded = dateUploaded;
        this.previousDateUploaded = previousDateUploaded;
        this.isImageEdited = isImageEdited;
        this.IDM_PID = IDM_PID;
        this.IDMUploadStatus = IDMUploadStatus;
        this.objAnnotationDetails = objAnnotationDetails;
        this.details = details;
    }

    public Long getId() {
        return id;
    }

    /**
     * Also called by AttachmentsDao after an insert and when an entity is refreshed from a cursor.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getServiceOrder() {
        return serviceOrder;
    }

    public void setServiceOrder(String serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    public String getSegmentNo() {
        return segmentNo;
    }

    public void setSegmentNo(String segmentNo) {
        this.segmentNo = segmentNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getEditedPreviousFileName() {
        return editedPreviousFileName;
    }

    public void setEditedPreviousFileName(String editedPreviousFileName) {
        this.editedPreviousFileName = editedPreviousFileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainFileTitle() {
        return mainFileTitle;
    }

    public void setMainFileTitle(String mainFileTitle) {
        this.mainFileTitle = mainFileTitle;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    /**
     * Returns the stored Date reference itself, so mutating the returned object changes this
     * entity's value too.
     */
    public java.util.Date getDateUploaded() {
        return dateUploaded;
    }

    /**
     * Keeps the caller's Date reference; later changes to that object show up here until the next
     * save.
     */
    public void setDateUploaded(java.util.Date dateUploaded) {
        this.dateUploaded = dateUploaded;
    }

    public java.util.Date getPreviousDateUploaded() {
        return previousDateUploaded;
    }

    public void setPreviousDateUploaded(java.util.Date previousDateUploaded) {
        this.previousDateUploaded = previousDateUploaded;
    }

    /**
     * May return null; unboxing it directly in a condition throws NullPointerException.
     */
    public Boolean getIsImageEdited() {
        return isImageEdited;
    }

    public void setIsImageEdited(Boolean isImageEdited) {
        this.isImageEdited = isImageEdited;
    }

    public String getIDM_PID() {
        return IDM_PID;
    }

    public void setIDM_PID(String IDM_PID) {
        this.IDM_PID = IDM_PID;
    }

    public Boolean getIDMUploadStatus() {
        return IDMUploadStatus;
    }

    public void setIDMUploadStatus(Boolean IDMUploadStatus) {
        this.IDMUploadStatus = IDMUploadStatus;
    }

    public String getObjAnnotationDetails() {
        return objAnnotationDetails;
    }

    public void setObjAnnotationDetails(String objAnnotationDetails) {
        this.objAnnotationDetails = objAnnotationDetails;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}
