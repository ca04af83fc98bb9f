/*
 * Converts Equipments objects to and from rows of the EQUIPMENTS table: an integer _id key plus
 * six nullable TEXT columns. createTable and dropTable are called from DaoMaster's schema helpers,
 * and the other methods are hooks the AbstractDao base class calls while saving and loading.
 * Writes go through bindValues, reads go through readEntity and readKey, and updateKeyAfterInsert
 * copies a new row's id back into the object. The Property ordinals fix each column's place in all
 * of these methods.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EQUIPMENTS".
 */
public class EquipmentsDao extends AbstractDao<Equipments, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "EQUIPMENTS";

    /**
     * Properties of entity Equipments.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bound at index n + 1 and read at offset + n. For example, Latitude has
         * ordinal 4, so it binds at index 5 and reads from offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company = new Property(1, String.class, "company", false, "COMPANY");
        public final static Property UnitNo = new Property(2, String.class, "unitNo", false, "UNIT_NO");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Latitude = new Property(4, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(5, String.class, "longitude", false, "LONGITUDE");
        public final static Property Details = new Property(6, String.class, "details", false, "DETAILS");
    };


    public EquipmentsDao(DaoConfig config) {
        super(config);
    }

    public EquipmentsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL throws if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite treats it as the row id and fills it when an
        // insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EQUIPMENTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY\" TEXT," + // 1: company
                "\"UNIT_NO\" TEXT," + // 2: unitNo
                "\"ADDRESS\" TEXT," + // 3: address
                "\"LATITUDE\" TEXT," + // 4: latitude
                "\"LONGITUDE\" TEXT," + // 5: longitude
                "\"DETAILS\" TEXT);"); // 6: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS turns dropping a missing table into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EQUIPMENTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Equipments entity) {
        // Clears the values left by the previous use of this statement, so every field skipped
        // below binds as SQL NULL.
        stmt.clearBindings();

        // A null id stays unbound, so SQLite assigns the row id and updateKeyAfterInsert copies it
        // back.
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

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(5, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(6, longitude);
        }

        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(7, details);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key at ordinal 0 is at
        // offset + 0; a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Equipments readEntity(Cursor cursor, int offset) {
        // Columns are passed by position, so their order must match the constructor's parameter
        // order and the ordinals.
        Equipments entity = new Equipments( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // company
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unitNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // latitude
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // longitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // details
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Equipments entity, int offset) {
        // Overwrites every field of an existing object, so the object ends up holding exactly what
        // the row holds, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnitNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLongitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetails(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Equipments entity, long rowId) {
        // rowId equals the stored _id because _id is INTEGER PRIMARY KEY; for example, a first
        // insert into an empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Equipments entity) {
        // Returns null for a null entity, and also for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Marks the entity as changeable through its setters, which the refreshing readEntity form
        // needs.
        return true;
    }

}
