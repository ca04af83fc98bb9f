/*
 * Maps TimeLog objects to the 17 columns of the SQLite TIME_LOG table for the greenDAO AbstractDao
 * base class. The base class drives these overrides: it binds entity fields into insert and update
 * statements, rebuilds entities or refreshes existing ones from cursor rows, and reads and assigns
 * the key. One column layout, fixed by the Properties ordinals, is repeated in createTable,
 * bindValues and both readEntity methods, so all four must change together. Nulls pass both ways:
 * null fields stay unbound and become NULL, and NULL columns become null fields. Dates travel as
 * epoch milliseconds.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TIME_LOG".
 */
public class TimeLogDao extends AbstractDao<TimeLog, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "TIME_LOG";

    /**
     * Properties of entity TimeLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A property's ordinal is its column position in TIME_LOG, its cursor index relative to
         * offset in readEntity, and, plus one, its bind parameter. For example, Shift at ordinal 8
         * maps to the SHIFT column, cursor index offset + 8 and bind parameter 9. Only Id is
         * flagged as primary key, and it maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Technician = new Property(1, String.class, "technician", false, "TECHNICIAN");
        public final static Property StartedCompany = new Property(2, String.class, "startedCompany", false, "STARTED_COMPANY");
        public final static Property StartedServiceCenter = new Property(3, String.class, "startedServiceCenter", false, "STARTED_SERVICE_CENTER");
        public final static Property ServiceOrder = new Property(4, String.class, "serviceOrder", false, "SERVICE_ORDER");
        public final static Property SegmentNo = new Property(5, String.class, "segmentNo", false, "SEGMENT_NO");
        public final static Property Task = new Property(6, String.class, "task", false, "TASK");
        public final static Property TaskStatus = new Property(7, String.class, "taskStatus", false, "TASK_STATUS");
        public final static Property Shift = new Property(8, String.class, "shift", false, "SHIFT");
        public final static Property ParentTimeLogId = new Property(9, Long.class, "parentTimeLogId", false, "PARENT_TIME_LOG_ID");
        public final static Property RegistrationDate = new Property(10, java.util.Date.class, "registrationDate", false, "REGISTRATION_DATE");
        public final static Property StartTime = new Property(11, java.util.Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(12, java.util.Date.class, "endTime", false, "END_TIME");
        public final static Property EstStartTime = new Property(13, java.util.Date.class, "estStartTime", false, "EST_START_TIME");
        public final static Property EstEndTime = new Property(14, java.util.Date.class, "estEndTime", false, "EST_END_TIME");
        public final static Property UpdateStatus = new Property(15, String.class, "updateStatus", false, "UPDATE_STATUS");
        public final static Property Details = new Property(16, String.class, "details", false, "DETAILS");
    };


    public TimeLogDao(DaoConfig config) {
        super(config);
    }

    public TimeLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With an empty constraint, the statement fails if TIME_LOG already exists. IF NOT EXISTS
        // makes that case a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the row id, so an insert
        // with a null id gets a generated key. The five Date properties use INTEGER columns
        // because they hold milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TECHNICIAN\" TEXT," + // 1: technician
                "\"STARTED_COMPANY\" TEXT," + // 2: startedCompany
                "\"STARTED_SERVICE_CENTER\" TEXT," + // 3: startedServiceCenter
                "\"SERVICE_ORDER\" TEXT," + // 4: serviceOrder
                "\"SEGMENT_NO\" TEXT," + // 5: segmentNo
                "\"TASK\" TEXT," + // 6: task
                "\"TASK_STATUS\" TEXT," + // 7: taskStatus
                "\"SHIFT\" TEXT," + // 8: shift
                "\"PARENT_TIME_LOG_ID\" INTEGER," + // 9: parentTimeLogId
                "\"REGISTRATION_DATE\" INTEGER," + // 10: registrationDate
                "\"START_TIME\" INTEGER," + // 11: startTime
                "\"END_TIME\" INTEGER," + // 12: endTime
                "\"EST_START_TIME\" INTEGER," + // 13: estStartTime
                "\"EST_END_TIME\" INTEGER," + // 14: estEndTime
                "\"UPDATE_STATUS\" TEXT," + // 15: updateStatus
                "\"DETAILS\" TEXT);"); // 16: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_LOG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TimeLog entity) {
        // One compiled statement may be reused across entities, and the null checks below skip
        // binding rather than bind NULL. Clearing first ensures that a null field is written as
        // NULL and not as the previous entity's value.
        stmt.clearBindings();

        // Parameters are 1-based, one past each ordinal, running from id at 1 to details at 17. A
        // gap or shift in these numbers would write values into the wrong columns.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String technician = entity.getTechnician();
        if (technician != null) {
            stmt.bindString(2, technician);
        }

        String startedCompany = entity.getStartedCompany();
        if (startedCompany != null) {
            stmt.bindString(3, startedCompany);
        }

        String startedServiceCenter = entity.getStartedServiceCenter();
        if (startedServiceCenter != null) {
            stmt.bindString(4, startedServiceCenter);
        }

        String serviceOrder = entity.getServiceOrder();
        if (serviceOrder != null) {
            stmt.bindString(5, serviceOrder);
        }

        String segmentNo = entity.getSegmentNo();
        if (segmentNo != null) {
            stmt.bindString(6, segmentNo);
        }

        String task = entity.getTask();
        if (task != null) {
            stmt.bindString(7, task);
        }

        String taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindString(8, taskStatus);
        }

        String shift = entity.getShift();
        if (shift != null) {
            stmt.bindString(9, shift);
        }

        Long parentTimeLogId = entity.getParentTimeLogId();
        if (parentTimeLogId != null) {
            // The parent id is bound as a long exactly as held; no lookup of the referenced row
            // happens here.
            stmt.bindLong(10, parentTimeLogId);
        }

        java.util.Date registrationDate = entity.getRegistrationDate();
        if (registrationDate != null) {
            // Dates occupy parameters 11 to 15 as getTime() milliseconds, matching their INTEGER
            // columns.
            stmt.bindLong(11, registrationDate.getTime());
        }

        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(12, startTime.getTime());
        }

        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(13, endTime.getTime());
        }

        java.util.Date estStartTime = entity.getEstStartTime();
        if (estStartTime != null) {
            stmt.bindLong(14, estStartTime.getTime());
        }

        java.util.Date estEndTime = entity.getEstEndTime();
        if (estEndTime != null) {
            stmt.bindLong(15, estEndTime.getTime());
        }

        String updateStatus = entity.getUpdateStatus();
        if (updateStatus != null) {
            stmt.bindString(16, updateStatus);
        }

        String details = entity.getDetails();
        if (details != null) {
            // details is the last column, ordinal 16, so it binds at parameter 17.
            stmt.bindString(17, details);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of the id column in the cursor, so with offset 2 the key is read
        // from column 2. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TimeLog readEntity(Cursor cursor, int offset) {
        // Builds a new TimeLog by reading column offset + i for ordinal i, checking isNull before
        // each typed read. With offset 0, shift comes from column 8 and registrationDate from
        // column 10, wrapped in new Date(millis).
        TimeLog entity = new TimeLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // technician
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // startedCompany
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startedServiceCenter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serviceOrder
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // segmentNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // task
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taskStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shift
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // parentTimeLogId
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // registrationDate
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // startTime
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // endTime
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // estStartTime
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // estEndTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // updateStatus
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // details
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TimeLog entity, int offset) {
        // Refreshes an existing entity in place with the same layout as the constructing
        // readEntity. Each field is overwritten, and a NULL column clears the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTechnician(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartedCompany(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartedServiceCenter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServiceOrder(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSegmentNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTask(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaskStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShift(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setParentTimeLogId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setRegistrationDate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setStartTime(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setEndTime(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setEstStartTime(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setEstEndTime(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setUpdateStatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDetails(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TimeLog entity, long rowId) {
        // Writes the new row's id into the entity so that later updates find the same row, and
        // returns that id as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TimeLog entity) {
        // Returns null for a null entity instead of throwing.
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
