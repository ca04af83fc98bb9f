/*
 * Stores WorksiteAddress objects in the WORKSITE_ADDRESS SQLite table for greenDAO's AbstractDao.
 * The schema comes from createTable and dropTable, and bindValues copies fields into statements.
 * readKey and the two readEntity overloads copy them back from cursors, and updateKeyAfterInsert
 * gives a freshly inserted entity its row id. The Properties ordinals, the CREATE TABLE text, the
 * 1-based bind indexes and the cursor offsets share one seven-column order, ending in LATITUDE and
 * LONGITUDE. Any schema change must keep all four aligned.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WORKSITE_ADDRESS".
 */
public class WorksiteAddressDao extends AbstractDao<WorksiteAddress, Long> {

    /**
     * The same table name is spelled out in createTable and dropTable, and a column in this table
     * is also named WORKSITE_ADDRESS.
     */
    public static final String TABLENAME = "WORKSITE_ADDRESS";

    /**
     * Properties of entity WorksiteAddress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company = new Property(1, String.class, "company", false, "COMPANY");
        public final static Property ServiceOrder = new Property(2, String.class, "serviceOrder", false, "SERVICE_ORDER");
        public final static Property SegmentNo = new Property(3, String.class, "segmentNo", false, "SEGMENT_NO");
        /**
         * This property shares its name with the entity class, but inside Properties it refers to
         * the WORKSITE_ADDRESS column at ordinal 4.
         */
        public final static Property WorksiteAddress = new Property(4, String.class, "worksiteAddress", false, "WORKSITE_ADDRESS");
        public final static Property Latitude = new Property(5, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(6, String.class, "longitude", false, "LONGITUDE");
    };


    public WorksiteAddressDao(DaoConfig config) {
        super(config);
    }

    public WorksiteAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, repeated calls on an existing database do nothing; with false, a
        // second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WORKSITE_ADDRESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY\" TEXT," + // 1: company
                "\"SERVICE_ORDER\" TEXT," + // 2: serviceOrder
                "\"SEGMENT_NO\" TEXT," + // 3: segmentNo
                "\"WORKSITE_ADDRESS\" TEXT," + // 4: worksiteAddress
                "\"LATITUDE\" TEXT," + // 5: latitude
                "\"LONGITUDE\" TEXT);"); // 6: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORKSITE_ADDRESS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WorksiteAddress entity) {
        // The statement can carry bindings from the last entity written, so every parameter is
        // reset to NULL before the non-null fields are bound.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound _id stays NULL, which makes SQLite choose the row id on insert.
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

        String worksiteAddress = entity.getWorksiteAddress();
        if (worksiteAddress != null) {
            stmt.bindString(5, worksiteAddress);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            // Latitude and longitude are bound with bindString to match their TEXT columns, and
            // they are never converted to numbers here.
            stmt.bindString(6, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(7, longitude);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at the given offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public WorksiteAddress readEntity(Cursor cursor, int offset) {
        // For example, with offset 2 the id comes from cursor column 2 and the longitude from
        // column 8, since each field sits at offset plus its ordinal.
        WorksiteAddress entity = new WorksiteAddress( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // company
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serviceOrder
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // segmentNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // worksiteAddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // latitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // longitude
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WorksiteAddress entity, int offset) {
        // Overwrites every field of the given object, including id, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceOrder(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSegmentNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWorksiteAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLongitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WorksiteAddress entity, long rowId) {
        // Returns the same rowId that it stores, so AbstractDao receives the key the entity now
        // holds.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(WorksiteAddress entity) {
        // A null entity gives a null key rather than an exception.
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
