/*
 * Maps SegmentText objects to the SEGMENT_TEXT SQLite table through greenDAO's AbstractDao, which
 * calls these hooks when it inserts, loads and updates rows. Several places follow one column
 * sequence: the Properties ordinals, the CREATE TABLE order, the cursor offsets in both readEntity
 * methods and the bind indices in bindValues, where each bind index is the ordinal plus one.
 * Adding or moving a column means changing all of them together. createTable has to run before any
 * other use, and dropTable removes the table along with its rows.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SEGMENT_TEXT".
 */
public class SegmentTextDao extends AbstractDao<SegmentText, Long> {

    public static final String TABLENAME = "SEGMENT_TEXT";

    /**
     * Properties of entity SegmentText.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, the Java type, the field name, whether it is the
         * primary key, and the column name. Only Id is marked as the key, and its column is _id
         * rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company = new Property(1, String.class, "company", false, "COMPANY");
        public final static Property ServiceOrder = new Property(2, String.class, "serviceOrder", false, "SERVICE_ORDER");
        public final static Property SegmentNo = new Property(3, String.class, "segmentNo", false, "SEGMENT_NO");
        public final static Property EmployeeNo = new Property(4, String.class, "employeeNo", false, "EMPLOYEE_NO");
        /**
         * The column name is written as ERPCULTURE_ID, with no underscore between ERP and CULTURE,
         * and it must stay identical to the name in createTable.
         */
        public final static Property ERPCultureID = new Property(5, String.class, "ERPCultureID", false, "ERPCULTURE_ID");
        public final static Property UpdateStatus = new Property(6, String.class, "updateStatus", false, "UPDATE_STATUS");
        public final static Property Details = new Property(7, String.class, "details", false, "DETAILS");
    };


    public SegmentTextDao(DaoConfig config) {
        super(config);
    }

    public SegmentTextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name. With ifNotExists
        // false, the statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEGMENT_TEXT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY\" TEXT," + // 1: company
                "\"SERVICE_ORDER\" TEXT," + // 2: serviceOrder
                "\"SEGMENT_NO\" TEXT," + // 3: segmentNo
                "\"EMPLOYEE_NO\" TEXT," + // 4: employeeNo
                "\"ERPCULTURE_ID\" TEXT," + // 5: ERPCultureID
                "\"UPDATE_STATUS\" TEXT," + // 6: updateStatus
                "\"DETAILS\" TEXT);"); // 7: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEGMENT_TEXT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SegmentText entity) {
        // The statement is reused across entities, so the previous call's bindings are cleared
        // first. Without this, a field that is null now would still carry the earlier entity's
        // value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so on insert the INTEGER PRIMARY KEY column receives a row id
        // chosen by SQLite.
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

        String employeeNo = entity.getEmployeeNo();
        if (employeeNo != null) {
            stmt.bindString(5, employeeNo);
        }

        String ERPCultureID = entity.getERPCultureID();
        if (ERPCultureID != null) {
            stmt.bindString(6, ERPCultureID);
        }

        String updateStatus = entity.getUpdateStatus();
        if (updateStatus != null) {
            stmt.bindString(7, updateStatus);
        }

        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(8, details);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so a query that puts
        // other columns first can still be read. With offset 2, the key is read from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SegmentText readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity. Each column is checked with isNull first, so a NULL column
        // becomes a null field rather than whatever getLong or getString would return for it.
        SegmentText entity = new SegmentText( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // company
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serviceOrder
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // segmentNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // employeeNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ERPCultureID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updateStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // details
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SegmentText entity, int offset) {
        // Refills an existing instance instead of allocating a new one. It overwrites every field
        // including id, so any column that is NULL in the row becomes null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceOrder(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSegmentNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmployeeNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setERPCultureID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDetails(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SegmentText entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so later updates and deletes can
        // find the row by key. For example, if SQLite assigned row 42, getId returns 42
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SegmentText entity) {
        // Returns null both for a null entity and for one not yet inserted, so callers cannot tell
        // those two cases apart from the result.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks SegmentText as updateable, matching setters that let every field,
        // id included, be changed.
        return true;
    }

}
