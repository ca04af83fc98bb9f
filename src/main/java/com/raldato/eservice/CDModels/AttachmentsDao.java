/*
 * Maps Attachments objects to the ATTACHMENTS SQLite table using the greenDAO AbstractDao base
 * class, with the Long id as the key. Properties assigns each field an ordinal and column name,
 * createTable declares the columns in that same order, bindValues writes an entity into a
 * statement at parameter ordinal+1, and both readEntity variants read column offset+ordinal. These
 * four places must keep the same order of 22 columns, or values land in the wrong fields. Dates
 * travel as epoch milliseconds and Booleans as 1/0 integers, with null fields left as SQL NULL.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity so later updates and
 * deletes can find it.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ATTACHMENTS".
 */
public class AttachmentsDao extends AbstractDao<Attachments, Long> {

    /**
     * Table name used by greenDAO; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "ATTACHMENTS";

    /**
     * Properties of entity Attachments.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key; its column is "_id" rather than
         * "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company = new Property(1, String.class, "company", false, "COMPANY");
        public final static Property ServiceOrder = new Property(2, String.class, "serviceOrder", false, "SERVICE_ORDER");
        public final static Property SegmentNo = new Property(3, String.class, "segmentNo", false, "SEGMENT_NO");
        public final static Property UnitNo = new Property(4, String.class, "unitNo", false, "UNIT_NO");
        public final static Property FileType = new Property(5, String.class, "fileType", false, "FILE_TYPE");
        public final static Property FileId = new Property(6, String.class, "fileId", false, "FILE_ID");
        public final static Property FileName = new Property(7, String.class, "fileName", false, "FILE_NAME");
        public final static Property EditedPreviousFileName = new Property(8, String.class, "editedPreviousFileName", false, "EDITED_PREVIOUS_FILE_NAME");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property MainFileTitle = new Property(10, String.class, "mainFileTitle", false, "MAIN_FILE_TITLE");
        public final static Property FileUrl = new Property(11, String.class, "fileUrl", false, "FILE_URL");
        public final static Property ThumbnailUrl = new Property(12, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property Status = new Property(13, String.class, "status", false, "STATUS");
        public final static Property UpdateStatus = new Property(14, String.class, "updateStatus", false, "UPDATE_STATUS");
        public final static Property DateUploaded = new Property(15, java.util.Date.class, "dateUploaded", false, "DATE_UPLOADED");
        public final static Property PreviousDateUploaded = new Property(16, java.util.Date.class, "previousDateUploaded", false, "PREVIOUS_DATE_UPLOADED");
        public final static Property IsImageEdited = new Property(17, Boolean.class, "isImageEdited", false, "IS_IMAGE_EDITED");
        public final static Property IDM_PID = new Property(18, String.class, "IDM_PID", false, "IDM_PID");
        /**
         * The column name is IDMUPLOAD_STATUS, with no underscore between IDM and UPLOAD, so
         * hand-written SQL must use this spelling or this Property.
         */
        public final static Property IDMUploadStatus = new Property(19, Boolean.class, "IDMUploadStatus", false, "IDMUPLOAD_STATUS");
        public final static Property ObjAnnotationDetails = new Property(20, String.class, "objAnnotationDetails", false, "OBJ_ANNOTATION_DETAILS");
        public final static Property Details = new Property(21, String.class, "details", false, "DETAILS");
    };


    /**
     * Builds the DAO without a session.
     */
    public AttachmentsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that ties the DAO to a DaoSession.
     */
    public AttachmentsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " is needed so the concatenation still yields valid
        // SQL before the table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Property ordinals; "_id" INTEGER PRIMARY KEY lets SQLite
        // assign a fresh row id when the key is NULL, and both dates and both Booleans are
        // declared INTEGER to hold milliseconds and 1/0.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTACHMENTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY\" TEXT," + // 1: company
                "\"SERVICE_ORDER\" TEXT," + // 2: serviceOrder
                "\"SEGMENT_NO\" TEXT," + // 3: segmentNo
                "\"UNIT_NO\" TEXT," + // 4: unitNo
                "\"FILE_TYPE\" TEXT," + // 5: fileType
                "\"FILE_ID\" TEXT," + // 6: fileId
                "\"FILE_NAME\" TEXT," + // 7: fileName
                "\"EDITED_PREVIOUS_FILE_NAME\" TEXT," + // 8: editedPreviousFileName
                "\"TITLE\" TEXT," + // 9: title
                "\"MAIN_FILE_TITLE\" TEXT," + // 10: mainFileTitle
                "\"FILE_URL\" TEXT," + // 11: fileUrl
                "\"THUMBNAIL_URL\" TEXT," + // 12: thumbnailUrl
                "\"STATUS\" TEXT," + // 13: status
                "\"UPDATE_STATUS\" TEXT," + // 14: updateStatus
                "\"DATE_UPLOADED\" INTEGER," + // 15: dateUploaded
                "\"PREVIOUS_DATE_UPLOADED\" INTEGER," + // 16: previousDateUploaded
                "\"IS_IMAGE_EDITED\" INTEGER," + // 17: isImageEdited
                "\"IDM_PID\" TEXT," + // 18: IDM_PID
                "\"IDMUPLOAD_STATUS\" INTEGER," + // 19: IDMUploadStatus
                "\"OBJ_ANNOTATION_DETAILS\" TEXT," + // 20: objAnnotationDetails
                "\"DETAILS\" TEXT);"); // 21: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTACHMENTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Attachments entity) {
        // Resets every parameter to NULL first, so a null field below, which is skipped rather
        // than bound, ends up as NULL instead of keeping a value bound for an earlier entity on a
        // reused statement.
        stmt.clearBindings();

        // SQLite parameters are 1-based, so each field binds at its Property ordinal plus one: id
        // ordinal 0 binds at 1, company ordinal 1 at 2, and details ordinal 21 at 22.
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite picks the row id, which
        // updateKeyAfterInsert then copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(2, company);
        }

        String serviceOrder = entity.getServiceOrder();
        if (serviceOrder != null) {
            stmt.bindString(3, serviceOrder);
        }

        String segmentNo = entity.getSegmentNo();
        if (segmentNo != null) {
            stmt.bindString(4, segmentNo);
        }

        String unitNo = entity.getUnitNo();
        if (unitNo != null) {
            stmt.bindString(5, unitNo);
        }

        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(6, fileType);
        }

        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(7, fileId);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(8, fileName);
        }

        String editedPreviousFileName = entity.getEditedPreviousFileName();
        if (editedPreviousFileName != null) {
            stmt.bindString(9, editedPreviousFileName);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }

        String mainFileTitle = entity.getMainFileTitle();
        if (mainFileTitle != null) {
            stmt.bindString(11, mainFileTitle);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(12, fileUrl);
        }

        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(13, thumbnailUrl);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(14, status);
        }

        String updateStatus = entity.getUpdateStatus();
        if (updateStatus != null) {
            stmt.bindString(15, updateStatus);
        }

        java.util.Date dateUploaded = entity.getDateUploaded();
        if (dateUploaded != null) {
            // Stores milliseconds since the epoch; for example a Date one second after the epoch
            // is bound as 1000.
            stmt.bindLong(16, dateUploaded.getTime());
        }

        java.util.Date previousDateUploaded = entity.getPreviousDateUploaded();
        if (previousDateUploaded != null) {
            stmt.bindLong(17, previousDateUploaded.getTime());
        }

        Boolean isImageEdited = entity.getIsImageEdited();
        if (isImageEdited != null) {
            // true binds as 1 and false as 0; a null Boolean is skipped and stays NULL.
            stmt.bindLong(18, isImageEdited ? 1L: 0L);
        }

        String IDM_PID = entity.getIDM_PID();
        if (IDM_PID != null) {
            stmt.bindString(19, IDM_PID);
        }

        Boolean IDMUploadStatus = entity.getIDMUploadStatus();
        if (IDMUploadStatus != null) {
            stmt.bindLong(20, IDMUploadStatus ? 1L: 0L);
        }

        String objAnnotationDetails = entity.getObjAnnotationDetails();
        if (objAnnotationDetails != null) {
            stmt.bindString(21, objAnnotationDetails);
        }

        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(22, details);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0; a NULL there yields a null key instead of 0, which getLong
        // would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Attachments readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which lets the columns
        // start later in a wider result; with offset 0, company comes from column 1 and details
        // from column 21. Each column is checked with isNull first so NULL becomes null rather
        // than 0 or an empty value, and Boolean columns read as getShort != 0, so any nonzero
        // value gives true.
        Attachments entity = new Attachments( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // company
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serviceOrder
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // segmentNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // unitNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fileName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // editedPreviousFileName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mainFileTitle
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fileUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // thumbnailUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // status
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // updateStatus
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // dateUploaded
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // previousDateUploaded
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isImageEdited
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // IDM_PID
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // IDMUploadStatus
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // objAnnotationDetails
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // details
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Attachments entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, including setting null
        // where the column is NULL, so no earlier value survives the refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceOrder(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSegmentNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUnitNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEditedPreviousFileName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMainFileTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFileUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setThumbnailUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUpdateStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDateUploaded(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setPreviousDateUploaded(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        // Any nonzero stored value becomes true; NULL stays null rather than false.
        entity.setIsImageEdited(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setIDM_PID(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIDMUploadStatus(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setObjAnnotationDetails(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDetails(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Attachments entity, long rowId) {
        // Puts the row id SQLite assigned into the entity; for example rowId 42 sets id to 42 and
        // returns 42.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Attachments entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks Attachments as updatable through this DAO, which matches the public
        // setters that the in-place readEntity and updateKeyAfterInsert rely on.
        return true;
    }

}
