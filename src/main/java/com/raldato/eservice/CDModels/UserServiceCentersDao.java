/*
 * Persists UserServiceCenters objects in the USER_SERVICE_CENTERS SQLite table through greenDAO's
 * AbstractDao. Schema work goes through createTable and dropTable, and writes pass through
 * bindValues. Reads go through readKey and the two readEntity overloads, one building a new object
 * and one refilling an existing one. Eight columns sit in a fixed order, _id first and
 * SIGN_OFF_REPORT_LOGO_DATA last, and the Properties ordinals, CREATE TABLE text, bind indexes and
 * cursor offsets all depend on it. After an insert, updateKeyAfterInsert copies the new row id
 * into the entity.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_SERVICE_CENTERS".
 */
public class UserServiceCentersDao extends AbstractDao<UserServiceCenters, Long> {

    /**
     * Matches the quoted name in createTable and dropTable, which spell it out rather than use
     * this constant.
     */
    public static final String TABLENAME = "USER_SERVICE_CENTERS";

    /**
     * Properties of entity UserServiceCenters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the column's position in the CREATE TABLE text and its offset from
         * the start index in readEntity. For example, ServiceCenterKey at ordinal 3 is read from
         * offset + 3 and bound as parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EmployeeNo = new Property(1, String.class, "employeeNo", false, "EMPLOYEE_NO");
        public final static Property Company = new Property(2, String.class, "company", false, "COMPANY");
        public final static Property ServiceCenterKey = new Property(3, String.class, "serviceCenterKey", false, "SERVICE_CENTER_KEY");
        public final static Property ServiceCenterValue = new Property(4, String.class, "serviceCenterValue", false, "SERVICE_CENTER_VALUE");
        public final static Property ServiceCenterAddress = new Property(5, String.class, "serviceCenterAddress", false, "SERVICE_CENTER_ADDRESS");
        public final static Property ServiceCenterContact = new Property(6, String.class, "serviceCenterContact", false, "SERVICE_CENTER_CONTACT");
        public final static Property SignOffReportLogoData = new Property(7, String.class, "signOffReportLogoData", false, "SIGN_OFF_REPORT_LOGO_DATA");
    };


    public UserServiceCentersDao(DaoConfig config) {
        super(config);
    }

    public UserServiceCentersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, ifNotExists true gives CREATE TABLE IF NOT EXISTS, which is harmless when
        // the table already exists. With false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_SERVICE_CENTERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EMPLOYEE_NO\" TEXT," + // 1: employeeNo
                "\"COMPANY\" TEXT," + // 2: company
                "\"SERVICE_CENTER_KEY\" TEXT," + // 3: serviceCenterKey
                "\"SERVICE_CENTER_VALUE\" TEXT," + // 4: serviceCenterValue
                "\"SERVICE_CENTER_ADDRESS\" TEXT," + // 5: serviceCenterAddress
                "\"SERVICE_CENTER_CONTACT\" TEXT," + // 6: serviceCenterContact
                "\"SIGN_OFF_REPORT_LOGO_DATA\" TEXT);"); // 7: signOffReportLogoData
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent; with true the call does
        // nothing then.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_SERVICE_CENTERS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserServiceCenters entity) {
        // The statement may still hold values from the previous entity, so it is cleared first.
        // Every field left null below is then written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null the parameter stays NULL, and SQLite assigns a new row id to the INTEGER
        // PRIMARY KEY column.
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

        String serviceCenterKey = entity.getServiceCenterKey();
        if (serviceCenterKey != null) {
            stmt.bindString(4, serviceCenterKey);
        }

        String serviceCenterValue = entity.getServiceCenterValue();
        if (serviceCenterValue != null) {
            stmt.bindString(5, serviceCenterValue);
        }

        String serviceCenterAddress = entity.getServiceCenterAddress();
        if (serviceCenterAddress != null) {
            stmt.bindString(6, serviceCenterAddress);
        }

        String serviceCenterContact = entity.getServiceCenterContact();
        if (serviceCenterContact != null) {
            stmt.bindString(7, serviceCenterContact);
        }

        String signOffReportLogoData = entity.getSignOffReportLogoData();
        if (signOffReportLogoData != null) {
            // Statement parameters are 1-based, so the column at ordinal 7 is bound at index 8.
            stmt.bindString(8, signOffReportLogoData);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor. The offset lets the
        // same code read rows whose columns do not start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public UserServiceCenters readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, so a NULL in the table comes back as a null
        // field rather than whatever the cursor getter would produce.
        UserServiceCenters entity = new UserServiceCenters( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // employeeNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // company
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serviceCenterKey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serviceCenterValue
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // serviceCenterAddress
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // serviceCenterContact
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // signOffReportLogoData
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserServiceCenters entity, int offset) {
        // Overwrites all eight fields in place, including id, so an existing object can be
        // refilled from a row without creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmployeeNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompany(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServiceCenterKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServiceCenterValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setServiceCenterAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServiceCenterContact(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSignOffReportLogoData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserServiceCenters entity, long rowId) {
        // For example, if SQLite returns rowId 42, the entity's id becomes 42 and 42 is returned
        // as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserServiceCenters entity) {
        // A null entity yields a null key instead of a NullPointerException, and an entity that
        // was never inserted also yields null.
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
