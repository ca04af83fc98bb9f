/*
 * Maps ReportTemplates objects to rows of the SQLite table REPORT_TEMPLATES through the greenDAO
 * AbstractDao base class. The five columns appear in four places that must stay aligned: the
 * Properties ordinals, the createTable SQL, the bindValues indices and the cursor offsets of both
 * readEntity methods. bindValues carries entities out, and updateKeyAfterInsert sets the key once
 * an insert returns. readKey or readEntity carry cursor rows back in.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "REPORT_TEMPLATES".
 */
public class ReportTemplatesDao extends AbstractDao<ReportTemplates, Long> {

    public static final String TABLENAME = "REPORT_TEMPLATES";

    /**
     * Properties of entity ReportTemplates.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, type, field name, primary-key flag and column name; Id is the
         * only key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company = new Property(1, String.class, "company", false, "COMPANY");
        public final static Property ServiceCenter = new Property(2, String.class, "serviceCenter", false, "SERVICE_CENTER");
        public final static Property TemplateData = new Property(3, String.class, "templateData", false, "TEMPLATE_DATA");
        /**
         * Kept as a String in a TEXT column, so sorting on this column compares text, not dates.
         */
        public final static Property TemplateDateTime = new Property(4, String.class, "templateDateTime", false, "TEMPLATE_DATE_TIME");
    };


    public ReportTemplatesDao(DaoConfig config) {
        super(config);
    }

    public ReportTemplatesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true keeps an existing table; false lets execSQL throw when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As INTEGER PRIMARY KEY, _id is the SQLite row id and is assigned when an insert leaves
        // it NULL; the rest accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_TEMPLATES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY\" TEXT," + // 1: company
                "\"SERVICE_CENTER\" TEXT," + // 2: serviceCenter
                "\"TEMPLATE_DATA\" TEXT," + // 3: templateData
                "\"TEMPLATE_DATE_TIME\" TEXT);"); // 4: templateDateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // true means a missing table is not an error; the drop discards all templates.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_TEMPLATES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReportTemplates entity) {
        // Every parameter returns to NULL first, so a null field skipped below becomes NULL
        // instead of an earlier bound value.
        stmt.clearBindings();

        // Indices are 1-based, one above the ordinal; leaving id unbound lets SQLite assign the
        // row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(2, company);
        }

        String serviceCenter = entity.getServiceCenter();
        if (serviceCenter != null) {
            stmt.bindString(3, serviceCenter);
        }

        String templateData = entity.getTemplateData();
        if (templateData != null) {
            stmt.bindString(4, templateData);
        }

        String templateDateTime = entity.getTemplateDateTime();
        if (templateDateTime != null) {
            stmt.bindString(5, templateDateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ReportTemplates readEntity(Cursor cursor, int offset) {
        // Field columns sit at offset plus ordinal: with offset 1, templateData is column 4 and
        // templateDateTime is column 5. NULL gives null.
        ReportTemplates entity = new ReportTemplates( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // company
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serviceCenter
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // templateData
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // templateDateTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReportTemplates entity, int offset) {
        // Overwrites all five fields in place, nulls included, so nothing from before remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceCenter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTemplateData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTemplateDateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ReportTemplates entity, long rowId) {
        // The entity takes the insert's row id as key, equal to _id since _id is INTEGER PRIMARY
        // KEY.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ReportTemplates entity) {
        // Null for a null entity or one with no id.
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
