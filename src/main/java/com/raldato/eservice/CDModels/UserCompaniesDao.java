/*
 * Maps UserCompanies objects to and from the USER_COMPANIES SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, and bindValues copies an entity's
 * fields into a prepared statement. readEntity and readKey rebuild objects and keys from a cursor,
 * and updateKeyAfterInsert writes the new row id back. Every path relies on one column order, _id,
 * EMPLOYEE_NO, COMPANY, TRAVEL_DETAILS. The Properties ordinals, the CREATE TABLE text, the bind
 * indexes and the cursor offsets all share that order, so a column change must touch all four.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_COMPANIES".
 */
public class UserCompaniesDao extends AbstractDao<UserCompanies, Long> {

    /**
     * The same name is written as a literal inside createTable and dropTable, so renaming the
     * table means editing those strings too.
     */
    public static final String TABLENAME = "USER_COMPANIES";

    /**
     * Properties of entity UserCompanies.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key. Each ordinal equals the offset that
         * readEntity adds and is one less than the statement index that bindValues uses.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EmployeeNo = new Property(1, String.class, "employeeNo", false, "EMPLOYEE_NO");
        public final static Property Company = new Property(2, String.class, "company", false, "COMPANY");
        public final static Property TravelDetails = new Property(3, String.class, "travelDetails", false, "TRAVEL_DETAILS");
    };


    public UserCompaniesDao(DaoConfig config) {
        super(config);
    }

    public UserCompaniesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_COMPANIES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EMPLOYEE_NO\" TEXT," + // 1: employeeNo
                "\"COMPANY\" TEXT," + // 2: company
                "\"TRAVEL_DETAILS\" TEXT);"); // 3: travelDetails
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_COMPANIES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserCompanies entity) {
        // Statements are reused across entities, so clearing first resets every parameter to NULL.
        // A null field below is then skipped and stored as NULL rather than keeping a value from
        // the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and because _id is INTEGER PRIMARY KEY, SQLite
        // then picks a fresh row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String employeeNo = entity.getEmployeeNo();
        if (employeeNo != null) {
            stmt.bindString(2, employeeNo);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(3, company);
        }

        String travelDetails = entity.getTravelDetails();
        if (travelDetails != null) {
            stmt.bindString(4, travelDetails);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public UserCompanies readEntity(Cursor cursor, int offset) {
        UserCompanies entity = new UserCompanies( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // employeeNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // company
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // travelDetails
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserCompanies entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmployeeNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompany(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTravelDetails(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserCompanies entity, long rowId) {
        // rowId is the value SQLite returned for the insert. For an INTEGER PRIMARY KEY table it
        // equals _id, so the entity now carries its stored key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserCompanies entity) {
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
