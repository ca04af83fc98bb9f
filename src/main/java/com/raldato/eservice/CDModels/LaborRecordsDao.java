/*
 * Maps LaborRecords objects to and from the LABOR_RECORDS SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id. The static createTable and dropTable manage the schema.
 * bindValues converts an entity into statement parameters, and readKey and the two readEntity
 * overloads convert a cursor row back. Dates travel as INTEGER millisecond counts and the approval
 * flag as INTEGER 1 or 0, so both directions must convert them the same way. One column order is
 * shared by Properties, CREATE TABLE, the bind indexes and the cursor offsets.
 * updateKeyAfterInsert copies the assigned row id back into the entity after an insert.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LABOR_RECORDS".
 */
public class LaborRecordsDao extends AbstractDao<LaborRecords, Long> {

    public static final String TABLENAME = "LABOR_RECORDS";

    /**
     * Properties of entity LaborRecords.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 12 give each column's cursor position, and plus one its bind index. The
         * Date, Double and Boolean properties live in INTEGER and REAL columns, so their stored
         * form differs from their Java type.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LaborTimeRecordID = new Property(1, Long.class, "laborTimeRecordID", false, "LABOR_TIME_RECORD_ID");
        public final static Property Company = new Property(2, String.class, "company", false, "COMPANY");
        public final static Property EmployeeNo = new Property(3, String.class, "employeeNo", false, "EMPLOYEE_NO");
        public final static Property ServiceCenter = new Property(4, String.class, "serviceCenter", false, "SERVICE_CENTER");
        public final static Property ServiceCenterName = new Property(5, String.class, "serviceCenterName", false, "SERVICE_CENTER_NAME");
        public final static Property RegisteredDate = new Property(6, java.util.Date.class, "registeredDate", false, "REGISTERED_DATE");
        public final static Property SegmentID = new Property(7, Integer.class, "segmentID", false, "SEGMENT_ID");
        public final static Property StartTime = new Property(8, java.util.Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(9, java.util.Date.class, "endTime", false, "END_TIME");
        public final static Property Duration = new Property(10, Double.class, "duration", false, "DURATION");
        public final static Property IsApproved = new Property(11, Boolean.class, "isApproved", false, "IS_APPROVED");
        public final static Property Details = new Property(12, String.class, "details", false, "DETAILS");
    };


    public LaborRecordsDao(DaoConfig config) {
        super(config);
    }

    public LaborRecordsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added and an existing table is left as it is.
        // With false, SQLite reports an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's row id, so an insert with no id gets one
        // assigned. The date columns hold millisecond counts, DURATION is REAL and IS_APPROVED
        // holds 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "\"LABOR_RECORDS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LABOR_TIME_RECORD_ID\" INTEGER," + // 1: laborTimeRecordID
                "\"COMPANY\" TEXT," + // 2: company
                "\"EMPLOYEE_NO\" TEXT," + // 3: employeeNo
                "\"SERVICE_CENTER\" TEXT," + // 4: serviceCenter
                "\"SERVICE_CENTER_NAME\" TEXT," + // 5: serviceCenterName
                "\"REGISTERED_DATE\" INTEGER," + // 6: registeredDate
                "\"SEGMENT_ID\" INTEGER," + // 7: segmentID
                "\"START_TIME\" INTEGER," + // 8: startTime
                "\"END_TIME\" INTEGER," + // 9: endTime
                "\"DURATION\" REAL," + // 10: duration
                "\"IS_APPROVED\" INTEGER," + // 11: isApproved
                "\"DETAILS\" TEXT);"); // 12: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABOR_RECORDS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LaborRecords entity) {
        // The statement may be reused across entities. Clearing first ensures a field that is null
        // now is stored as NULL instead of keeping the previous entity's bound value.
        stmt.clearBindings();

        // Each bind index is the Property ordinal plus one: id (ordinal 0) is parameter 1 and
        // details (ordinal 12) is parameter 13.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long laborTimeRecordID = entity.getLaborTimeRecordID();
        if (laborTimeRecordID != null) {
            stmt.bindLong(2, laborTimeRecordID);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(3, company);
        }

        String employeeNo = entity.getEmployeeNo();
        if (employeeNo != null) {
            stmt.bindString(4, employeeNo);
        }

        String serviceCenter = entity.getServiceCenter();
        if (serviceCenter != null) {
            stmt.bindString(5, serviceCenter);
        }

        String serviceCenterName = entity.getServiceCenterName();
        if (serviceCenterName != null) {
            stmt.bindString(6, serviceCenterName);
        }

        // getTime gives the Date as milliseconds since the Java epoch. A Date built with new
        // Date(90000) is stored as 90000 and read back by readEntity as an equal Date.
        java.util.Date registeredDate = entity.getRegisteredDate();
        if (registeredDate != null) {
            stmt.bindLong(7, registeredDate.getTime());
        }

        Integer segmentID = entity.getSegmentID();
        if (segmentID != null) {
            // The Integer is widened to long here and read back with getInt.
            stmt.bindLong(8, segmentID);
        }

        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(9, startTime.getTime());
        }

        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(10, endTime.getTime());
        }

        Double duration = entity.getDuration();
        if (duration != null) {
            // Stored in a REAL column and read back with getDouble.
            stmt.bindDouble(11, duration);
        }

        Boolean isApproved = entity.getIsApproved();
        if (isApproved != null) {
            // true binds 1 and false binds 0, while a null flag stays unbound and is stored as
            // NULL. This way all three states survive the round trip.
            stmt.bindLong(12, isApproved ? 1L: 0L);
        }

        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(13, details);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, giving null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LaborRecords readEntity(Cursor cursor, int offset) {
        // offset is the first cursor column of this entity. With offset 2, id comes from column 2
        // and details from column 14. isNull is checked before each read so NULL columns become
        // null fields. Each date column gets a new Date from its millisecond value. isApproved
        // reads the column as a short and treats any non-zero value as true, so 1 gives true and 0
        // gives false.
        LaborRecords entity = new LaborRecords( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // laborTimeRecordID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // company
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // employeeNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serviceCenter
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // serviceCenterName
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // registeredDate
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // segmentID
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // startTime
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // endTime
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // duration
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isApproved
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // details
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LaborRecords entity, int offset) {
        // Refills an existing object with the same offsets and conversions as the constructor
        // form. Every field is overwritten, and new Date objects are created, so the entity shares
        // none with an earlier read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLaborTimeRecordID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCompany(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmployeeNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServiceCenter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setServiceCenterName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegisteredDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setSegmentID(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setStartTime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setEndTime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setDuration(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setIsApproved(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setDetails(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LaborRecords entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it lets getKey return it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LaborRecords entity) {
        // Returns null both for a null entity and for one whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that LaborRecords objects may be changed in place, as
        // the setter-based readEntity and updateKeyAfterInsert do.
        return true;
    }

}
