/*
 * Maps Credentials objects to rows of the CREDENTIALS table: an integer _id key plus fifteen
 * nullable TEXT columns. createTable and dropTable manage the table itself and are called from
 * DaoMaster's schema helpers. The other methods are hooks the AbstractDao base class calls while
 * saving and loading. bindValues writes an object's fields into a prepared statement in column
 * order, the two readEntity forms build or refresh an object from a cursor row, and
 * updateKeyAfterInsert copies the SQLite row id back into the object. The column order fixed by
 * the Property ordinals has to hold in every one of these methods at once.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CREDENTIALS".
 */
public class CredentialsDao extends AbstractDao<Credentials, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out again
     * instead of using this constant.
     */
    public static final String TABLENAME = "CREDENTIALS";

    /**
     * Properties of entity Credentials.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, whether it is the primary key,
         * and the column name. The ordinal is the column's position everywhere: bindValues binds
         * ordinal n at index n + 1 because SQLite bind indices start at 1, and readEntity reads it
         * at offset + n. For example, Password has ordinal 4, so it binds at index 5 and reads
         * from offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EmployeeNo = new Property(1, String.class, "employeeNo", false, "EMPLOYEE_NO");
        public final static Property Employee = new Property(2, String.class, "employee", false, "EMPLOYEE");
        public final static Property ADUserName = new Property(3, String.class, "ADUserName", false, "ADUSER_NAME");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property Company = new Property(5, String.class, "company", false, "COMPANY");
        public final static Property ServiceCenterKey = new Property(6, String.class, "serviceCenterKey", false, "SERVICE_CENTER_KEY");
        public final static Property ServiceCenterValue = new Property(7, String.class, "serviceCenterValue", false, "SERVICE_CENTER_VALUE");
        public final static Property LoggedInCompany = new Property(8, String.class, "loggedInCompany", false, "LOGGED_IN_COMPANY");
        public final static Property LoggedInServiceCenterKey = new Property(9, String.class, "loggedInServiceCenterKey", false, "LOGGED_IN_SERVICE_CENTER_KEY");
        public final static Property LoggedInServiceCenterValue = new Property(10, String.class, "loggedInServiceCenterValue", false, "LOGGED_IN_SERVICE_CENTER_VALUE");
        public final static Property AppMode = new Property(11, String.class, "appMode", false, "APP_MODE");
        public final static Property CalendarSync = new Property(12, String.class, "calendarSync", false, "CALENDAR_SYNC");
        public final static Property LocationInterval = new Property(13, String.class, "locationInterval", false, "LOCATION_INTERVAL");
        public final static Property TechnicianBool = new Property(14, String.class, "technicianBool", false, "TECHNICIAN_BOOL");
        /**
         * Settings is the last column, ordinal 15, so a full row has 16 columns and the last bind
         * index is 16.
         */
        public final static Property Settings = new Property(15, String.class, "settings", false, "SETTINGS");
    };


    /**
     * Builds the DAO from a table config alone, with no owning session.
     */
    public CredentialsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also takes the owning DaoSession and hands it to the base class with the config.
     */
    public CredentialsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table alone; with false, execSQL throws if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the row id, so an insert with a NULL
        // id makes SQLite choose the key.
        db.execSQL("CREATE TABLE " + constraint + "\"CREDENTIALS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EMPLOYEE_NO\" TEXT," + // 1: employeeNo
                "\"EMPLOYEE\" TEXT," + // 2: employee
                "\"ADUSER_NAME\" TEXT," + // 3: ADUserName
                "\"PASSWORD\" TEXT," + // 4: password
                "\"COMPANY\" TEXT," + // 5: company
                "\"SERVICE_CENTER_KEY\" TEXT," + // 6: serviceCenterKey
                "\"SERVICE_CENTER_VALUE\" TEXT," + // 7: serviceCenterValue
                "\"LOGGED_IN_COMPANY\" TEXT," + // 8: loggedInCompany
                "\"LOGGED_IN_SERVICE_CENTER_KEY\" TEXT," + // 9: loggedInServiceCenterKey
                "\"LOGGED_IN_SERVICE_CENTER_VALUE\" TEXT," + // 10: loggedInServiceCenterValue
                "\"APP_MODE\" TEXT," + // 11: appMode
                "\"CALENDAR_SYNC\" TEXT," + // 12: calendarSync
                "\"LOCATION_INTERVAL\" TEXT," + // 13: locationInterval
                "\"TECHNICIAN_BOOL\" TEXT," + // 14: technicianBool
                "\"SETTINGS\" TEXT);"); // 15: settings
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS makes dropping a missing table a no-op; without it, execSQL throws when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREDENTIALS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Credentials entity) {
        // A reused statement keeps the values bound by an earlier call, so clearing first makes
        // every field skipped below bind as SQL NULL instead of a stale value.
        stmt.clearBindings();

        // A null id is left unbound, so the insert stores NULL and SQLite assigns a row id, which
        // updateKeyAfterInsert then copies back into the object.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String employeeNo = entity.getEmployeeNo();
        if (employeeNo != null) {
            stmt.bindString(2, employeeNo);
        }

        String employee = entity.getEmployee();
        if (employee != null) {
            stmt.bindString(3, employee);
        }

        String ADUserName = entity.getADUserName();
        if (ADUserName != null) {
            stmt.bindString(4, ADUserName);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(6, company);
        }

        String serviceCenterKey = entity.getServiceCenterKey();
        if (serviceCenterKey != null) {
            stmt.bindString(7, serviceCenterKey);
        }

        String serviceCenterValue = entity.getServiceCenterValue();
        if (serviceCenterValue != null) {
            stmt.bindString(8, serviceCenterValue);
        }

        String loggedInCompany = entity.getLoggedInCompany();
        if (loggedInCompany != null) {
            stmt.bindString(9, loggedInCompany);
        }

        String loggedInServiceCenterKey = entity.getLoggedInServiceCenterKey();
        if (loggedInServiceCenterKey != null) {
            stmt.bindString(10, loggedInServiceCenterKey);
        }

        String loggedInServiceCenterValue = entity.getLoggedInServiceCenterValue();
        if (loggedInServiceCenterValue != null) {
            stmt.bindString(11, loggedInServiceCenterValue);
        }

        String appMode = entity.getAppMode();
        if (appMode != null) {
            stmt.bindString(12, appMode);
        }

        String calendarSync = entity.getCalendarSync();
        if (calendarSync != null) {
            stmt.bindString(13, calendarSync);
        }

        String locationInterval = entity.getLocationInterval();
        if (locationInterval != null) {
            stmt.bindString(14, locationInterval);
        }

        String technicianBool = entity.getTechnicianBool();
        if (technicianBool != null) {
            stmt.bindString(15, technicianBool);
        }

        String settings = entity.getSettings();
        if (settings != null) {
            stmt.bindString(16, settings);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key, at ordinal
        // 0, sits at offset + 0. Checking isNull first keeps a NULL key as null instead of turning
        // it into a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Credentials readEntity(Cursor cursor, int offset) {
        // The full constructor takes its arguments positionally, so their order must match the
        // ordinals; each column is checked with isNull so that a NULL column becomes a null field.
        Credentials entity = new Credentials( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // employeeNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // employee
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ADUserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // password
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // company
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // serviceCenterKey
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // serviceCenterValue
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // loggedInCompany
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // loggedInServiceCenterKey
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // loggedInServiceCenterValue
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // appMode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // calendarSync
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // locationInterval
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // technicianBool
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // settings
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Credentials entity, int offset) {
        // Overwrites every field of an existing object, using the same offsets as the constructor
        // form, so no field keeps a value that the row no longer holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmployeeNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmployee(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setADUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompany(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServiceCenterKey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setServiceCenterValue(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLoggedInCompany(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLoggedInServiceCenterKey(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLoggedInServiceCenterValue(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAppMode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCalendarSync(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLocationInterval(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTechnicianBool(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSettings(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Credentials entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, rowId equals the stored _id. For example, a first
        // insert with a null id into an empty table gets row id 1, and the object's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Credentials entity) {
        // A null entity yields a null key instead of a NullPointerException; an entity that has
        // not been inserted yet also gives null through getId.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True marks the entity as changeable through its setters, which the refreshing readEntity
        // form relies on.
        return true;
    }

}
