/*
 * Maps Settings objects to the seven-column SETTINGS table through greenDAO's AbstractDao. Every
 * value except the key is stored as TEXT, including ADEnabled and PayBreakTaskAvailable.
 * bindValues copies the entity's getters into a reused statement, and the two readEntity methods
 * copy cursor columns back through the constructor or the setters. updateKeyAfterInsert records
 * the assigned row id. The column order (id, serverURLString, ADEnabled, PayBreakTaskAvailable,
 * PayBreakTaskCode, SegmentTextCultureCode, Environment) is shared by all these methods and by
 * createTable.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SETTINGS".
 */
public class SettingsDao extends AbstractDao<Settings, Long> {

    public static final String TABLENAME = "SETTINGS";

    /**
     * Properties of entity Settings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, stored in _id. The other six are plain String properties.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column is SERVER_URLSTRING, with no underscore between URL and STRING, and ADEnabled
         * below maps to ADENABLED. These exact names must match createTable.
         */
        public final static Property ServerURLString = new Property(1, String.class, "serverURLString", false, "SERVER_URLSTRING");
        public final static Property ADEnabled = new Property(2, String.class, "ADEnabled", false, "ADENABLED");
        public final static Property PayBreakTaskAvailable = new Property(3, String.class, "PayBreakTaskAvailable", false, "PAY_BREAK_TASK_AVAILABLE");
        public final static Property PayBreakTaskCode = new Property(4, String.class, "PayBreakTaskCode", false, "PAY_BREAK_TASK_CODE");
        public final static Property SegmentTextCultureCode = new Property(5, String.class, "SegmentTextCultureCode", false, "SEGMENT_TEXT_CULTURE_CODE");
        public final static Property Environment = new Property(6, String.class, "Environment", false, "ENVIRONMENT");
    };


    public SettingsDao(DaoConfig config) {
        super(config);
    }

    public SettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, calling createTable on a database that already has SETTINGS
        // fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SETTINGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVER_URLSTRING\" TEXT," + // 1: serverURLString
                "\"ADENABLED\" TEXT," + // 2: ADEnabled
                "\"PAY_BREAK_TASK_AVAILABLE\" TEXT," + // 3: PayBreakTaskAvailable
                "\"PAY_BREAK_TASK_CODE\" TEXT," + // 4: PayBreakTaskCode
                "\"SEGMENT_TEXT_CULTURE_CODE\" TEXT," + // 5: SegmentTextCultureCode
                "\"ENVIRONMENT\" TEXT);"); // 6: Environment
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SETTINGS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Settings entity) {
        // Cleared before binding because null fields are skipped below. Without it, a reused
        // statement would keep an older entity's string for that parameter.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null, index 1 stays NULL and SQLite assigns the key on insert, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String serverURLString = entity.getServerURLString();
        if (serverURLString != null) {
            stmt.bindString(2, serverURLString);
        }

        String ADEnabled = entity.getADEnabled();
        if (ADEnabled != null) {
            stmt.bindString(3, ADEnabled);
        }

        String PayBreakTaskAvailable = entity.getPayBreakTaskAvailable();
        if (PayBreakTaskAvailable != null) {
            stmt.bindString(4, PayBreakTaskAvailable);
        }

        String PayBreakTaskCode = entity.getPayBreakTaskCode();
        if (PayBreakTaskCode != null) {
            stmt.bindString(5, PayBreakTaskCode);
        }

        String SegmentTextCultureCode = entity.getSegmentTextCultureCode();
        if (SegmentTextCultureCode != null) {
            stmt.bindString(6, SegmentTextCultureCode);
        }

        String Environment = entity.getEnvironment();
        if (Environment != null) {
            // Environment, at ordinal 6, is the last parameter, at index 7.
            stmt.bindString(7, Environment);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key from column offset, or null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Settings readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the column order. All six non-key values are
        // Strings, so a mismatch would still compile. NULL columns become null fields.
        Settings entity = new Settings( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serverURLString
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ADEnabled
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PayBreakTaskAvailable
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PayBreakTaskCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SegmentTextCultureCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // Environment
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Settings entity, int offset) {
        // Updates an existing Settings in place from the row at offset, overwriting every field,
        // id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerURLString(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setADEnabled(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPayBreakTaskAvailable(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPayBreakTaskCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSegmentTextCultureCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnvironment(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Settings entity, long rowId) {
        // Sets the entity's id to the row id from the insert, so the same object can later be
        // updated by key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Settings entity) {
        // Both a null entity and one without an id give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao treat stored Settings rows as updateable.
        return true;
    }

}
