/*
 * Maps LaborLines objects to and from the LABOR_LINES SQLite table through greenDAO's AbstractDao,
 * keyed by the Long id. The static createTable and dropTable manage the schema. bindValues turns
 * an entity into statement parameters, while readKey and both readEntity overloads turn a cursor
 * row back into an entity. Properties, the CREATE TABLE column list, the bind indexes and the
 * cursor offsets all share one column order, so a change to one must be made to all. After an
 * insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LABOR_LINES".
 */
public class LaborLinesDao extends AbstractDao<LaborLines, Long> {

    public static final String TABLENAME = "LABOR_LINES";

    /**
     * Properties of entity LaborLines.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its position (the column index), Java type, field name, primary-key
         * flag and column name. Only Id is flagged as the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company = new Property(1, String.class, "company", false, "COMPANY");
        public final static Property EmployeeNo = new Property(2, String.class, "employeeNo", false, "EMPLOYEE_NO");
        public final static Property ServiceOrder = new Property(3, String.class, "serviceOrder", false, "SERVICE_ORDER");
        public final static Property SOSegment = new Property(4, String.class, "SOSegment", false, "SOSEGMENT");
        public final static Property SequenceNo = new Property(5, Integer.class, "sequenceNo", false, "SEQUENCE_NO");
        public final static Property TaskCode = new Property(6, String.class, "taskCode", false, "TASK_CODE");
        public final static Property TaskDescription = new Property(7, String.class, "taskDescription", false, "TASK_DESCRIPTION");
        public final static Property WorkDate = new Property(8, String.class, "workDate", false, "WORK_DATE");
        public final static Property DisplayDuration = new Property(9, String.class, "displayDuration", false, "DISPLAY_DURATION");
    };


    public LaborLinesDao(DaoConfig config) {
        super(config);
    }

    public LaborLinesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there. With false, SQLite reports an error for an existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite aliases the row id. Inserting with
        // an unbound (NULL) id therefore lets SQLite pick the key.
        db.execSQL("CREATE TABLE " + constraint + "\"LABOR_LINES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY\" TEXT," + // 1: company
                "\"EMPLOYEE_NO\" TEXT," + // 2: employeeNo
                "\"SERVICE_ORDER\" TEXT," + // 3: serviceOrder
                "\"SOSEGMENT\" TEXT," + // 4: SOSegment
                "\"SEQUENCE_NO\" INTEGER," + // 5: sequenceNo
                "\"TASK_CODE\" TEXT," + // 6: taskCode
                "\"TASK_DESCRIPTION\" TEXT," + // 7: taskDescription
                "\"WORK_DATE\" TEXT," + // 8: workDate
                "\"DISPLAY_DURATION\" TEXT);"); // 9: displayDuration
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABOR_LINES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LaborLines entity) {
        // A prepared statement can be reused for many entities. Clearing first makes a field that
        // is null now stay NULL; otherwise it would keep the value bound for the previous entity.
        stmt.clearBindings();

        // Bind indexes are one-based, so each field's index is its Property ordinal plus one: id
        // (ordinal 0) goes to parameter 1 and displayDuration (ordinal 9) to parameter 10.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(2, company);
        }

        String employeeNo = entity.getEmployeeNo();
        if (employeeNo != null) {
            stmt.bindString(3, employeeNo);
        }

        String serviceOrder = entity.getServiceOrder();
        if (serviceOrder != null) {
            stmt.bindString(4, serviceOrder);
        }

        String SOSegment = entity.getSOSegment();
        if (SOSegment != null) {
            stmt.bindString(5, SOSegment);
        }

        Integer sequenceNo = entity.getSequenceNo();
        if (sequenceNo != null) {
            // The Integer is widened to long for bindLong and read back with getInt in readEntity.
            stmt.bindLong(6, sequenceNo);
        }

        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(7, taskCode);
        }

        String taskDescription = entity.getTaskDescription();
        if (taskDescription != null) {
            stmt.bindString(8, taskDescription);
        }

        String workDate = entity.getWorkDate();
        if (workDate != null) {
            stmt.bindString(9, workDate);
        }

        String displayDuration = entity.getDisplayDuration();
        if (displayDuration != null) {
            stmt.bindString(10, displayDuration);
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
    public LaborLines readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so rows whose LABOR_LINES
        // columns do not start at 0 can be read. With offset 3, id comes from column 3 and
        // displayDuration from column 12. Each column is checked with isNull first, so NULL
        // becomes a null field rather than a default value.
        LaborLines entity = new LaborLines( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // company
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // employeeNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serviceOrder
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SOSegment
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sequenceNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // taskCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taskDescription
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // workDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // displayDuration
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LaborLines entity, int offset) {
        // Fills an existing object instead of creating one, using the same offsets as the
        // constructor form. Every field is overwritten, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmployeeNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServiceOrder(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSOSegment(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSequenceNo(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTaskCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaskDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWorkDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDisplayDuration(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LaborLines entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. Storing it in the entity makes
        // getKey return it from then on.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LaborLines entity) {
        // Returns null both for a null entity and for an entity whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that LaborLines objects may be changed in place, as
        // readEntity with an existing entity and updateKeyAfterInsert do.
        return true;
    }

}
