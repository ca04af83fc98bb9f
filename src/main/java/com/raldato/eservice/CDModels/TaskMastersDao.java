/*
 * Maps TaskMasters objects to the TASK_MASTERS SQLite table with greenDAO's AbstractDao, keyed by
 * the Long id. createTable and dropTable handle the schema, bindValues writes entity fields into a
 * reused statement, readKey and readEntity rebuild values from a cursor, and updateKeyAfterInsert
 * puts the new row id back into the entity. All four data columns are TEXT, and their positions 1
 * to 4 must stay the same in Properties, the CREATE TABLE text, the bind indices and the cursor
 * offsets.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TASK_MASTERS".
 */
public class TaskMastersDao extends AbstractDao<TaskMasters, Long> {

    public static final String TABLENAME = "TASK_MASTERS";

    /**
     * Properties of entity TaskMasters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by the cursor reads, and the fourth marks
         * Id as the only key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SegmentID = new Property(1, String.class, "segmentID", false, "SEGMENT_ID");
        public final static Property TaskCode = new Property(2, String.class, "taskCode", false, "TASK_CODE");
        public final static Property TaskDescription = new Property(3, String.class, "taskDescription", false, "TASK_DESCRIPTION");
        public final static Property TaskDescriptionView = new Property(4, String.class, "taskDescriptionView", false, "TASK_DESCRIPTION_VIEW");
    };


    public TaskMastersDao(DaoConfig config) {
        super(config);
    }

    public TaskMastersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With false, SQLite rejects the CREATE if TASK_MASTERS already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with a NULL id
        // receives a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_MASTERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SEGMENT_ID\" TEXT," + // 1: segmentID
                "\"TASK_CODE\" TEXT," + // 2: taskCode
                "\"TASK_DESCRIPTION\" TEXT," + // 3: taskDescription
                "\"TASK_DESCRIPTION_VIEW\" TEXT);"); // 4: taskDescriptionView
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_MASTERS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TaskMasters entity) {
        // Clearing the reused statement first ensures any null field skipped below binds as SQL
        // NULL rather than keeping an earlier entity's value.
        stmt.clearBindings();

        // Bind indices are 1-based, the Properties ordinal plus one, e.g. taskCode with ordinal 2
        // binds at 3.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String segmentID = entity.getSegmentID();
        if (segmentID != null) {
            stmt.bindString(2, segmentID);
        }

        String taskCode = entity.getTaskCode();
        if (taskCode != null) {
            stmt.bindString(3, taskCode);
        }

        String taskDescription = entity.getTaskDescription();
        if (taskDescription != null) {
            stmt.bindString(4, taskDescription);
        }

        String taskDescriptionView = entity.getTaskDescriptionView();
        if (taskDescriptionView != null) {
            stmt.bindString(5, taskDescriptionView);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row; the key is at
        // offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TaskMasters readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so SQL NULL arrives as Java null; with offset 0,
        // column 4 fills taskDescriptionView.
        TaskMasters entity = new TaskMasters( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // segmentID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taskDescription
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // taskDescriptionView
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaskMasters entity, int offset) {
        // Overwrites every field of the existing object, nulls included, using the same column
        // mapping as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSegmentID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTaskDescriptionView(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TaskMasters entity, long rowId) {
        // Writes SQLite's row id for the inserted row into the entity so later updates or deletes
        // can use it as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TaskMasters entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true marks these entities as accepted by AbstractDao's update operations.
        return true;
    }

}
