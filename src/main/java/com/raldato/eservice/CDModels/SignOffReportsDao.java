/*
 * Maps SignOffReports objects to and from the SIGN_OFF_REPORTS SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id. createTable and dropTable manage the schema, bindValues turns
 * an entity into statement parameters for writes, and readKey and both readEntity forms rebuild
 * values from cursor columns. After an insert, updateKeyAfterInsert stores the new row id back
 * into the entity. All of these rely on one fixed column order, id through details at positions 0
 * to 9, which Properties, the CREATE TABLE text, the bind indices and the cursor offsets must keep
 * in step.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SIGN_OFF_REPORTS".
 */
public class SignOffReportsDao extends AbstractDao<SignOffReports, Long> {

    public static final String TABLENAME = "SIGN_OFF_REPORTS";

    /**
     * Properties of entity SignOffReports.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; the
         * ordinal must equal the column's position in createTable, and Id is the only property
         * flagged as key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company = new Property(1, String.class, "company", false, "COMPANY");
        public final static Property ServiceOrder = new Property(2, String.class, "serviceOrder", false, "SERVICE_ORDER");
        public final static Property SegmentNo = new Property(3, String.class, "segmentNo", false, "SEGMENT_NO");
        public final static Property UnitNo = new Property(4, String.class, "unitNo", false, "UNIT_NO");
        public final static Property FileName = new Property(5, String.class, "fileName", false, "FILE_NAME");
        public final static Property DateUploaded = new Property(6, java.util.Date.class, "dateUploaded", false, "DATE_UPLOADED");
        public final static Property IsOfflineReport = new Property(7, Boolean.class, "isOfflineReport", false, "IS_OFFLINE_REPORT");
        public final static Property UpdateStatus = new Property(8, String.class, "updateStatus", false, "UPDATE_STATUS");
        public final static Property Details = new Property(9, String.class, "details", false, "DETAILS");
    };


    public SignOffReportsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument form but also hands a session to AbstractDao.
     */
    public SignOffReportsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name; with false,
        // SQLite rejects the statement if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Strings become TEXT, the Date becomes INTEGER milliseconds and the Boolean INTEGER 0 or
        // 1; "_id" INTEGER PRIMARY KEY aliases SQLite's rowid, so inserting NULL there yields a
        // fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"SIGN_OFF_REPORTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY\" TEXT," + // 1: company
                "\"SERVICE_ORDER\" TEXT," + // 2: serviceOrder
                "\"SEGMENT_NO\" TEXT," + // 3: segmentNo
                "\"UNIT_NO\" TEXT," + // 4: unitNo
                "\"FILE_NAME\" TEXT," + // 5: fileName
                "\"DATE_UPLOADED\" INTEGER," + // 6: dateUploaded
                "\"IS_OFFLINE_REPORT\" INTEGER," + // 7: isOfflineReport
                "\"UPDATE_STATUS\" TEXT," + // 8: updateStatus
                "\"DETAILS\" TEXT);"); // 9: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIGN_OFF_REPORTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SignOffReports entity) {
        // The statement is reused for entity after entity; clearing first makes every null field
        // skipped below bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // Bind indices are 1-based, so each one is its Properties ordinal plus one, e.g. company
        // with ordinal 1 binds at 2.
        Long id = entity.getId();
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

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }

        java.util.Date dateUploaded = entity.getDateUploaded();
        if (dateUploaded != null) {
            // For example, a Date 1000 ms after the epoch binds as the integer 1000.
            stmt.bindLong(7, dateUploaded.getTime());
        }

        Boolean isOfflineReport = entity.getIsOfflineReport();
        if (isOfflineReport != null) {
            stmt.bindLong(8, isOfflineReport ? 1L: 0L);
        }

        String updateStatus = entity.getUpdateStatus();
        if (updateStatus != null) {
            stmt.bindString(9, updateStatus);
        }

        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(10, details);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, 0 for a plain
        // single-table query, and the key sits at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SignOffReports readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so SQL NULL becomes Java null rather than 0 or
        // false; the Boolean column turns stored 1 into true and 0 into false through getShort !=
        // 0.
        SignOffReports entity = new SignOffReports( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // company
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serviceOrder
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // segmentNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // unitNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileName
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // dateUploaded
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isOfflineReport
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updateStatus
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // details
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SignOffReports entity, int offset) {
        // Refills an existing object in place with the same mapping as the constructor form above;
        // every field is overwritten, null columns included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceOrder(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSegmentNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUnitNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDateUploaded(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setIsOfflineReport(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setUpdateStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDetails(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SignOffReports entity, long rowId) {
        // Receives SQLite's row id for the just-inserted row; storing it in the entity lets later
        // updates and deletes locate that row by key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SignOffReports entity) {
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
        // Returning true tells AbstractDao that these entities may be written back by update
        // operations.
        return true;
    }

}
