/*
 * Holds one document's fields and lets them travel between Android components as a Parcel. The
 * plain accessors only read and write fields; the Parcelable part does the real work.
 * writeToParcel writes every field in one fixed order and the Parcel constructor reads them back
 * in that same order, so the two lists must stay in step. Booleans travel as single bytes, the
 * enum by its constant name, the nullable IDMUploadStatus as a three-valued byte, and the
 * annotation list behind a presence byte so that null survives the round trip.
 */
package com.raldato.eservice.Entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

/**
 * One document (picture, video or other file) of a service order segment, as listed in the
 * document tabs, uploaded, edited and cached locally.
 * <p>
 * The local cache stores this object as JSON (Gson, field names as keys) and the tabs read such
 * rows back by key, so the field names below are the keys those readers use: the server's file
 * keys (ServiceOrderNumber, FileName, FileUrl, …) plus "type", "chunkData", "previousDateUploaded",
 * "previousFileName", "isImageEdited", "IDMUploadStatus" and "objAnnotationDetails".
 */
public class SelectedData implements Parcelable {

    private String id;
    /**
     * The tab this document belongs to; it is kept apart from the string type field and is
     * parcelled by enum name, so it can be null.
     */
    private DataType dataType;
    private String type;
    private String url;
    /**
     * Public as well as reachable through isSolved()/setSolved(), so both routes change the same
     * state.
     */
    public boolean isSolved;
    public boolean isChecked;
    private String chunkData;
    private String ServiceOrderNumber;
    private String ServiceOrderSegment;
    private String FileName;
    private String UnitNo;
    private String DateUploaded;
    private String previousDateUploaded;
    private String dateUploadedForComparision;
    private String previousFileName;
    private String editedPreviousFileName;
    private String FileId;
    private String Status;
    private String ThumbnailData;
    private String ThumbnailUrl;
    private String FileUrl;
    private String OriginalData;
    private String OriginalUrl;
    private String Title;
    private String MainFileTitle;
    private String EmployeeNo;
    private String EmployeeName;
    private String Company;
    private String FileData;
    private String ChunkName;
    private String FilePath;
    private String IDM_PID;
    private boolean isImageEdited;
    /**
     * Boxed on purpose so it can be null as well as true or false; the parcel code gives null its
     * own byte value instead of folding it into false.
     */
    private Boolean IDMUploadStatus;
    private boolean IDMUploaded_From_Server;
    private boolean uploadImageVisible;
    /**
     * May stay null; the parcel code writes a presence byte first, so null and an empty list come
     * back as null and empty respectively.
     */
    private ArrayList<Map<Object, Object>> objAnnotationDetails;

    /**
     * Leaves every reference field null and every boolean false, including dataType and
     * IDMUploadStatus, until the setters fill them.
     */
    public SelectedData() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSolved() {
        return isSolved;
    }

    /**
     * Writes the public isSolved field, so a direct field write and this setter are
     * interchangeable.
     */
    public void setSolved(boolean solved) {
        isSolved = solved;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setChunkData(String chunkData) {
        this.chunkData = chunkData;
    }

    public String getServiceOrderNumber() {
        return ServiceOrderNumber;
    }

    public void setServiceOrderNumber(String serviceOrderNumber) {
        ServiceOrderNumber = serviceOrderNumber;
    }

    public String getServiceOrderSegment() {
        return ServiceOrderSegment;
    }

    public void setServiceOrderSegment(String serviceOrderSegment) {
        ServiceOrderSegment = serviceOrderSegment;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getUnitNo() {
        return UnitNo;
    }

    public void setUnitNo(String unitNo) {
        UnitNo = unitNo;
    }

    public String getDateUploaded() {
        return DateUploaded;
    }

    public void setDateUploaded(String dateUploaded) {
        DateUploaded = dateUploaded;
    }

    public String getPreviousDateUploaded() {
        return previousDateUploaded;
    }

    public void setPreviousDateUploaded(String previousDateUploaded) {
        this.previousDateUploaded = previousDateUploaded;
    }

    /** The group header ("weekday, date") the tab files this document under. */
    public String getDateUploadedForComparision() {
        return dateUploadedForComparision;
    }

    public void setDateUploadedForComparision(String dateUploadedForComparision) {
        this.dateUploadedForComparision = dateUploadedForComparision;
    }

    public String getPreviousFileName() {
        return previousFileName;
    }

    public void setPreviousFileName(String previousFileName) {
        this.previousFileName = previousFileName;
    }

    public String getEditedPreviousFileName() {
        return editedPreviousFileName;
    }

    public void setEditedPreviousFileName(String editedPreviousFileName) {
        this.editedPreviousFileName = editedPreviousFileName;
    }

    public String getFileId() {
        return FileId;
    }

    public void setFileId(String fileId) {
        FileId = fileId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setThumbnailData(String thumbnailData) {
        ThumbnailData = thumbnailData;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public void setOriginalData(String originalData) {
        OriginalData = originalData;
    }

    public void setOriginalUrl(String originalUrl) {
        OriginalUrl = originalUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMainFileTitle() {
        return MainFileTitle;
    }

    public void setMainFileTitle(String mainFileTitle) {
        MainFileTitle = mainFileTitle;
    }

    public void setEmployeeNo(String employeeNo) {
        EmployeeNo = employeeNo;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public void setFileData(String fileData) {
        FileData = fileData;
    }

    public void setChunkName(String chunkName) {
        ChunkName = chunkName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getIDM_PID() {
        return IDM_PID;
    }

    public void setIDM_PID(String IDM_PID) {
        this.IDM_PID = IDM_PID;
    }

    public boolean isImageEdited() {
        return isImageEdited;
    }

    public void setImageEdited(boolean imageEdited) {
        isImageEdited = imageEdited;
    }

    /** Whether the file has been sent on to the document store; null while unknown. */
    public void setIDMUploadStatus(Boolean IDMUploadStatus) {
        this.IDMUploadStatus = IDMUploadStatus;
    }

    /** The server's IsIDMUpload flag of the file. */
    public boolean isIDMUploaded_From_Server() {
        return IDMUploaded_From_Server;
    }

    public void setIDMUploaded_From_Server(boolean IDMUploaded_From_Server) {
        this.IDMUploaded_From_Server = IDMUploaded_From_Server;
    }

    public boolean isUploadImageVisible() {
        return uploadImageVisible;
    }

    public void setUploadImageVisible(boolean uploadImageVisible) {
        this.uploadImageVisible = uploadImageVisible;
    }

    public ArrayList<Map<Object, Object>> getObjAnnotationDetails() {
        return objAnnotationDetails;
    }

    public void setObjAnnotationDetails(ArrayList<Map<Object, Object>> objAnnotationDetails) {
        this.objAnnotationDetails = objAnnotationDetails;
    }

    // ------------------------------------------------------------------------------------------
    // Parcelable

    protected SelectedData(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them; a Parcel has no field
        // names, so a field added, removed or moved on one side only shifts every later value onto
        // the wrong field.
        id = in.readString();
        String dataTypeName = in.readString();
        // A null name restores null; any other name must match a DataType constant, or valueOf
        // throws IllegalArgumentException and the object is not rebuilt.
        dataType = dataTypeName == null ? null : DataType.valueOf(dataTypeName);
        type = in.readString();
        url = in.readString();
        // Any non-zero byte reads as true, matching the 1 that writeToParcel writes for true.
        isSolved = in.readByte() != 0;
        isChecked = in.readByte() != 0;
        chunkData = in.readString();
        ServiceOrderNumber = in.readString();
        ServiceOrderSegment = in.readString();
        FileName = in.readString();
        UnitNo = in.readString();
        DateUploaded = in.readString();
        previousDateUploaded = in.readString();
        dateUploadedForComparision = in.readString();
        previousFileName = in.readString();
        editedPreviousFileName = in.readString();
        FileId = in.readString();
        Status = in.readString();
        ThumbnailData = in.readString();
        ThumbnailUrl = in.readString();
        FileUrl = in.readString();
        OriginalData = in.readString();
        OriginalUrl = in.readString();
        Title = in.readString();
        MainFileTitle = in.readString();
        EmployeeNo = in.readString();
        EmployeeName = in.readString();
        Company = in.readString();
        FileData = in.readString();
        ChunkName = in.readString();
        FilePath = in.readString();
        IDM_PID = in.readString();
        isImageEdited = in.readByte() != 0;
        // The IDMUploadStatus byte has three values: 0 gives false, 1 gives true and 2 gives null,
        // so a parcelled unknown status stays unknown instead of turning into false.
        byte idmStatus = in.readByte();
        IDMUploadStatus = idmStatus == 2 ? null : idmStatus != 0;
        IDMUploaded_From_Server = in.readByte() != 0;
        uploadImageVisible = in.readByte() != 0;
        // A zero presence byte means the list was null and nothing more was written for it, so the
        // field stays null; otherwise a fresh list is filled.
        if (in.readByte() != 0) {
            objAnnotationDetails = new ArrayList<Map<Object, Object>>();
            // readList rebuilds each map with this class's class loader; every key and value in
            // the maps must be of a type the Parcel can write and read back.
            in.readList(objAnnotationDetails, getClass().getClassLoader());
        }
    }

    /**
     * Field order here is the contract with the Parcel constructor: change both together, field by
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Writes the enum's name rather than its ordinal, so reordering DataType constants leaves
        // parcelled values unchanged, while renaming one does not.
        dest.writeString(dataType == null ? null : dataType.name());
        dest.writeString(type);
        dest.writeString(url);
        // True is written as 1 and false as 0, one byte each, which the reader maps back with a
        // non-zero test.
        dest.writeByte((byte) (isSolved ? 1 : 0));
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(chunkData);
        dest.writeString(ServiceOrderNumber);
        dest.writeString(ServiceOrderSegment);
        dest.writeString(FileName);
        dest.writeString(UnitNo);
        dest.writeString(DateUploaded);
        dest.writeString(previousDateUploaded);
        dest.writeString(dateUploadedForComparision);
        dest.writeString(previousFileName);
        dest.writeString(editedPreviousFileName);
        dest.writeString(FileId);
        dest.writeString(Status);
        dest.writeString(ThumbnailData);
        dest.writeString(ThumbnailUrl);
        dest.writeString(FileUrl);
        dest.writeString(OriginalData);
        dest.writeString(OriginalUrl);
        dest.writeString(Title);
        dest.writeString(MainFileTitle);
        dest.writeString(EmployeeNo);
        dest.writeString(EmployeeName);
        dest.writeString(Company);
        dest.writeString(FileData);
        dest.writeString(ChunkName);
        dest.writeString(FilePath);
        dest.writeString(IDM_PID);
        dest.writeByte((byte) (isImageEdited ? 1 : 0));
        // Maps null to 2, true to 1 and false to 0; for example a status that was never set writes
        // 2 and reads back as null.
        dest.writeByte((byte) (IDMUploadStatus == null ? 2 : IDMUploadStatus ? 1 : 0));
        dest.writeByte((byte) (IDMUploaded_From_Server ? 1 : 0));
        dest.writeByte((byte) (uploadImageVisible ? 1 : 0));
        // Presence flag for the annotation list, so the reader knows whether a list follows;
        // without it a null list could not be told apart on reading.
        dest.writeByte((byte) (objAnnotationDetails == null ? 0 : 1));
        if (objAnnotationDetails != null) {
            // writeList writes each map element by element, so a key or value of a type the Parcel
            // cannot write makes this call throw.
            dest.writeList(objAnnotationDetails);
        }
    }

    /**
     * Returns 0 because none of the written fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild SelectedData
     * objects from a Parcel; createFromParcel goes through the Parcel constructor above.
     */
    public static final Creator<SelectedData> CREATOR = new Creator<SelectedData>() {
        @Override
        public SelectedData createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes exactly the bytes
            // writeToParcel produced.
            return new SelectedData(in);
        }

        @Override
        public SelectedData[] newArray(int size) {
            // Gives a typed array of the requested size with every slot null, for Parcel code that
            // reads arrays of this type.
            return new SelectedData[size];
        }
    };
}
