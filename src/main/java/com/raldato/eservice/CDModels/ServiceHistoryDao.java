/*
 * Maps ServiceHistory objects to the SERVICE_HISTORY table through greenDAO's AbstractDao,
 * converting the orderDate Date to an INTEGER column of epoch milliseconds and back. bindValues
 * writes an entity into a prepared statement for insert or update. The two readEntity methods turn
 * a cursor row into a new or an existing entity, and updateKeyAfterInsert stores the assigned row
 * id. Property ordinals, CREATE TABLE order, cursor offsets and bind indices (ordinal plus one)
 * must stay aligned.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SERVICE_HISTORY".
 */
public class ServiceHistoryDao extends AbstractDao<ServiceHistory, Long> {

    public static final String TABLENAME = "SERVICE_HISTORY";

    /**
     * Properties of entity ServiceHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key. Its column is _id, while every other column is
         * the field name in upper case with underscores.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company = new Property(1, String.class, "company", false, "COMPANY");
        public final static Property UnitNo = new Property(2, String.class, "unitNo", false, "UNIT_NO");
        public final static Property ServiceOrder = new Property(3, String.class, "serviceOrder", false, "SERVICE_ORDER");
        public final static Property SegmentNo = new Property(4, String.class, "segmentNo", false, "SEGMENT_NO");
        /**
         * Declared with type java.util.Date while the column itself is INTEGER, which is why
         * bindValues and readEntity convert between them.
         */
        public final static Property OrderDate = new Property(5, java.util.Date.class, "orderDate", false, "ORDER_DATE");
        public final static Property Details = new Property(6, String.class, "details", false, "DETAILS");
    };


    public ServiceHistoryDao(DaoConfig config) {
        super(config);
    }

    public ServiceHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Empty string when ifNotExists is false, so creating the table a second time then throws
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY\" TEXT," + // 1: company
                "\"UNIT_NO\" TEXT," + // 2: unitNo
                "\"SERVICE_ORDER\" TEXT," + // 3: serviceOrder
                "\"SEGMENT_NO\" TEXT," + // 4: segmentNo
                "\"ORDER_DATE\" INTEGER," + // 5: orderDate
                "\"DETAILS\" TEXT);"); // 6: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_HISTORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ServiceHistory entity) {
        // Clearing first matters because the statement is reused. A null field is simply not bound
        // below, and only a cleared binding leaves it as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(2, company);
        }

        String unitNo = entity.getUnitNo();
        if (unitNo != null) {
            stmt.bindString(3, unitNo);
        }

        String serviceOrder = entity.getServiceOrder();
        if (serviceOrder != null) {
            stmt.bindString(4, serviceOrder);
        }

        String segmentNo = entity.getSegmentNo();
        if (segmentNo != null) {
            stmt.bindString(5, segmentNo);
        }

        java.util.Date orderDate = entity.getOrderDate();
        if (orderDate != null) {
            // Stores milliseconds since the epoch. A Date one second past the epoch is written as
            // 1000, and readEntity turns 1000 back into an equal Date.
            stmt.bindLong(6, orderDate.getTime());
        }

        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(7, details);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, returning null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ServiceHistory readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before reading, so NULL values become null fields.
        // Column offset+5 is read as a long and wrapped in a new Date, the reverse of bindValues.
        ServiceHistory entity = new ServiceHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // company
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unitNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serviceOrder
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // segmentNo
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // orderDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // details
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ServiceHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnitNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServiceOrder(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSegmentNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Same conversion as in the other readEntity, but applied to an existing instance,
        // replacing its orderDate with a new Date object.
        entity.setOrderDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setDetails(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ServiceHistory entity, long rowId) {
        // Writes the SQLite row id back into the entity. If an insert with a null id got row 7,
        // getId returns 7 afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ServiceHistory entity) {
        // A null entity yields a null key, and so does an entity whose id has not been set or
        // assigned yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao treat ServiceHistory rows as changeable after insert.
        return true;
    }

}
