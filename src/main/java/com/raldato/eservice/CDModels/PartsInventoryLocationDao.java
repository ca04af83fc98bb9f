/*
 * Maps PartsInventoryLocation objects to rows of the SQLite table PARTS_INVENTORY_LOCATION through
 * the greenDAO AbstractDao base class. The six columns are spelled out in four places that must
 * agree: the Properties ordinals, the createTable SQL, the bindValues parameter indices and the
 * offset reads of both readEntity methods. Writes go through bindValues, and updateKeyAfterInsert
 * returns the row id after an insert. Reads go through readKey or readEntity.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PARTS_INVENTORY_LOCATION".
 */
public class PartsInventoryLocationDao extends AbstractDao<PartsInventoryLocation, Long> {

    public static final String TABLENAME = "PARTS_INVENTORY_LOCATION";

    /**
     * Properties of entity PartsInventoryLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, type, field name, primary-key flag and column name, and Id alone
         * is the key. Every other property is a String stored as TEXT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company = new Property(1, String.class, "company", false, "COMPANY");
        public final static Property PartCode = new Property(2, String.class, "partCode", false, "PART_CODE");
        public final static Property WarehouseCode = new Property(3, String.class, "warehouseCode", false, "WAREHOUSE_CODE");
        public final static Property BinLocation = new Property(4, String.class, "binLocation", false, "BIN_LOCATION");
        public final static Property Details = new Property(5, String.class, "details", false, "DETAILS");
    };


    public PartsInventoryLocationDao(DaoConfig config) {
        super(config);
    }

    public PartsInventoryLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true keeps an existing table; false lets execSQL throw when it already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id, being INTEGER PRIMARY KEY, is the SQLite row id and gets a value when inserted as
        // NULL; no other column has a constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"PARTS_INVENTORY_LOCATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY\" TEXT," + // 1: company
                "\"PART_CODE\" TEXT," + // 2: partCode
                "\"WAREHOUSE_CODE\" TEXT," + // 3: warehouseCode
                "\"BIN_LOCATION\" TEXT," + // 4: binLocation
                "\"DETAILS\" TEXT);"); // 5: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // true means a missing table is not an error; dropping removes all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARTS_INVENTORY_LOCATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PartsInventoryLocation entity) {
        // Clearing resets every parameter to NULL, so fields skipped below for being null store
        // NULL instead of a value left from an earlier bind.
        stmt.clearBindings();

        // Parameter index is ordinal plus one; leaving id unbound lets SQLite assign the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(2, company);
        }

        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(3, partCode);
        }

        String warehouseCode = entity.getWarehouseCode();
        if (warehouseCode != null) {
            stmt.bindString(4, warehouseCode);
        }

        String binLocation = entity.getBinLocation();
        if (binLocation != null) {
            stmt.bindString(5, binLocation);
        }

        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(6, details);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, and a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PartsInventoryLocation readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus ordinal: with offset 2, warehouseCode comes from
        // column 5 and binLocation from column 6. NULL columns give null fields.
        PartsInventoryLocation entity = new PartsInventoryLocation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // company
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // warehouseCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // binLocation
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // details
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PartsInventoryLocation entity, int offset) {
        // Refreshes an existing object in place, writing null for NULL columns so no old value is
        // kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWarehouseCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBinLocation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetails(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PartsInventoryLocation entity, long rowId) {
        // Hands the insert's row id to the entity as its key; it equals _id because _id is INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PartsInventoryLocation entity) {
        // Null when the entity is null or has no id yet.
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
