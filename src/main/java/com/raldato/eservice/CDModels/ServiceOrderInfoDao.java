/*
 * Maps ServiceOrderInfo objects to the SERVICE_ORDER_INFO table through greenDAO's AbstractDao,
 * supplying the table DDL, statement binding, cursor reading and key handling that the base class
 * calls. One column sequence (id, company, serviceOrder, segmentNo, customerPO,
 * customerReferenceNo) is repeated in Properties, createTable, bindValues and both readEntity
 * methods. Changing a column therefore requires editing each of them in step.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SERVICE_ORDER_INFO".
 */
public class ServiceOrderInfoDao extends AbstractDao<ServiceOrderInfo, Long> {

    public static final String TABLENAME = "SERVICE_ORDER_INFO";

    /**
     * Properties of entity ServiceOrderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark Id as the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company = new Property(1, String.class, "company", false, "COMPANY");
        public final static Property ServiceOrder = new Property(2, String.class, "serviceOrder", false, "SERVICE_ORDER");
        public final static Property SegmentNo = new Property(3, String.class, "segmentNo", false, "SEGMENT_NO");
        public final static Property CustomerPO = new Property(4, String.class, "customerPO", false, "CUSTOMER_PO");
        /**
         * The column name CUSTOMER_REFERENCE_NO must match the name in createTable exactly, since
         * queries built from this Property refer to the column by that name.
         */
        public final static Property CustomerReferenceNo = new Property(5, String.class, "customerReferenceNo", false, "CUSTOMER_REFERENCE_NO");
    };


    public ServiceOrderInfoDao(DaoConfig config) {
        super(config);
    }

    public ServiceOrderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The space after EXISTS is required because the quoted table name is appended directly
        // after it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_ORDER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY\" TEXT," + // 1: company
                "\"SERVICE_ORDER\" TEXT," + // 2: serviceOrder
                "\"SEGMENT_NO\" TEXT," + // 3: segmentNo
                "\"CUSTOMER_PO\" TEXT," + // 4: customerPO
                "\"CUSTOMER_REFERENCE_NO\" TEXT);"); // 5: customerReferenceNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_ORDER_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ServiceOrderInfo entity) {
        // Needed before the null checks below, so that an unbound parameter reads as NULL rather
        // than as the previous entity's value.
        stmt.clearBindings();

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

        String customerPO = entity.getCustomerPO();
        if (customerPO != null) {
            stmt.bindString(5, customerPO);
        }

        String customerReferenceNo = entity.getCustomerReferenceNo();
        if (customerReferenceNo != null) {
            // customerReferenceNo, at ordinal 5, binds at index 6, the last of the six parameters.
            stmt.bindString(6, customerReferenceNo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL. Otherwise it returns the long at column
        // offset, for example column 3 when offset is 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ServiceOrderInfo readEntity(Cursor cursor, int offset) {
        // Reads six consecutive columns starting at offset into a new entity, mapping each NULL
        // column to a null field.
        ServiceOrderInfo entity = new ServiceOrderInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // company
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serviceOrder
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // segmentNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customerPO
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // customerReferenceNo
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ServiceOrderInfo entity, int offset) {
        // Fills the supplied entity in place with the same column mapping, replacing any values it
        // already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceOrder(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSegmentNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomerPO(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCustomerReferenceNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ServiceOrderInfo entity, long rowId) {
        // Assigns the row id returned by the insert, so an entity inserted with a null id carries
        // its real key afterwards. For example, it becomes 12 if SQLite chose row 12.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ServiceOrderInfo entity) {
        // Returns null for a null entity instead of throwing, and also for an entity not yet
        // inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that ServiceOrderInfo rows may be updated after insert.
        return true;
    }

}
