/*
 * Maps Others objects to rows of the SQLite table OTHERS through the greenDAO AbstractDao base
 * class. Four places describe the same six columns and must change together: the Property
 * ordinals, the createTable column order, the bind indices in bindValues and the cursor reads in
 * both readEntity methods. Writes pass through bindValues and, after an insert, through
 * updateKeyAfterInsert. Reads pass through readKey or readEntity.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "OTHERS".
 */
public class OthersDao extends AbstractDao<Others, Long> {

    public static final String TABLENAME = "OTHERS";

    /**
     * Properties of entity Others.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, type, field name, primary-key flag and column name, and Id is the
         * only key. Details, at ordinal 5, is read at offset + 5 and bound at parameter 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company = new Property(1, String.class, "company", false, "COMPANY");
        public final static Property ServiceOrder = new Property(2, String.class, "serviceOrder", false, "SERVICE_ORDER");
        public final static Property SegmentNo = new Property(3, String.class, "segmentNo", false, "SEGMENT_NO");
        public final static Property LineNo = new Property(4, Integer.class, "lineNo", false, "LINE_NO");
        public final static Property Details = new Property(5, String.class, "details", false, "DETAILS");
    };


    public OthersDao(DaoConfig config) {
        super(config);
    }

    public OthersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true leaves an existing table alone; false makes execSQL throw if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As INTEGER PRIMARY KEY, _id is the SQLite row id, and SQLite assigns it when an insert
        // leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"OTHERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY\" TEXT," + // 1: company
                "\"SERVICE_ORDER\" TEXT," + // 2: serviceOrder
                "\"SEGMENT_NO\" TEXT," + // 3: segmentNo
                "\"LINE_NO\" INTEGER," + // 4: lineNo
                "\"DETAILS\" TEXT);"); // 5: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // true makes dropping a missing table a no-op; the drop discards every row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OTHERS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Others entity) {
        // Resets every parameter to NULL, so a null field skipped below is stored as NULL and not
        // as a value bound earlier on this statement.
        stmt.clearBindings();

        // Indices are 1-based, one above each ordinal; an unbound id lets SQLite pick the row id.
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

        Integer lineNo = entity.getLineNo();
        if (lineNo != null) {
            stmt.bindLong(5, lineNo);
        }

        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(6, details);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Others readEntity(Cursor cursor, int offset) {
        // offset shifts every column: with offset 3, id comes from column 3 and details from
        // column 8. NULL columns become null fields.
        Others entity = new Others( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // company
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serviceOrder
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // segmentNo
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // lineNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // details
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Others entity, int offset) {
        // Overwrites all six fields in place, nulls included, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceOrder(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSegmentNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLineNo(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDetails(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Others entity, long rowId) {
        // Gives the inserted entity its new key; the row id equals _id because _id is INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Others entity) {
        // A null entity and one without an id both give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
