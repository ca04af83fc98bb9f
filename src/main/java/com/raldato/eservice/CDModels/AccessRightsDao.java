/*
 * Maps AccessRights objects to and from rows of the ACCESS_RIGHTS SQLite table. The greenDAO base
 * class AbstractDao runs the insert, load and update flow and calls back into these methods.
 * Column order is fixed in three places that must agree: the Properties ordinals, the CREATE TABLE
 * column list, and the cursor offsets read in readEntity. Bind indexes are always the ordinal plus
 * one. The table must exist through createTable before any other method here touches the database.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ACCESS_RIGHTS".
 */
public class AccessRightsDao extends AbstractDao<AccessRights, Long> {

    /**
     * The SQL strings below hard-code the same quoted name, so changing this constant alone does
     * not rename the table they create or drop.
     */
    public static final String TABLENAME = "ACCESS_RIGHTS";

    /**
     * Properties of entity AccessRights.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the column is named _id and declared INTEGER
         * PRIMARY KEY, so it is SQLite's rowid alias.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EmployeeAccessRights = new Property(1, String.class, "employeeAccessRights", false, "EMPLOYEE_ACCESS_RIGHTS");
    };


    public AccessRightsDao(DaoConfig config) {
        super(config);
    }

    public AccessRightsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCESS_RIGHTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EMPLOYEE_ACCESS_RIGHTS\" TEXT);"); // 1: employeeAccessRights
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCESS_RIGHTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AccessRights entity) {
        // Clears values left on a reused statement by the previous entity, so a field skipped
        // below ends up as SQL NULL rather than an old value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so an insert lets SQLite choose the rowid. For example, with
        // ids 1 to 4 already present it usually picks 5, and updateKeyAfterInsert then writes that
        // back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String employeeAccessRights = entity.getEmployeeAccessRights();
        if (employeeAccessRights != null) {
            stmt.bindString(2, employeeAccessRights);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, at offset + 0. The isNull check is needed because getLong
        // returns a primitive and cannot report NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AccessRights readEntity(Cursor cursor, int offset) {
        AccessRights entity = new AccessRights( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // employeeAccessRights
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccessRights entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmployeeAccessRights(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AccessRights entity, long rowId) {
        // rowId is the row id SQLite reported for the insert; storing it makes later updates and
        // deletes of this same object address the right row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AccessRights entity) {
        // A null entity gives a null key rather than throwing, and so does an entity that has
        // never been inserted, since its id is still unset.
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
