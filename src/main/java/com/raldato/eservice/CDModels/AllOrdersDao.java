/*
 * Maps AllOrders objects to and from rows of the ALL_ORDERS SQLite table for greenDAO's
 * AbstractDao, which drives the statements and calls these hooks. On writes, bindValues copies
 * each getter into a 1-based statement parameter. On reads, readEntity and readKey take values
 * from a cursor starting at a caller-given offset. updateKeyAfterInsert and getKey link the
 * entity's id to the SQLite rowid. Nineteen columns share one order across Properties,
 * createTable, bindValues and both readEntity forms, so a new or moved field must change all of
 * them together.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ALL_ORDERS".
 */
public class AllOrdersDao extends AbstractDao<AllOrders, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out again, so the constant and
     * those strings must be kept equal by hand.
     */
    public static final String TABLENAME = "ALL_ORDERS";

    /**
     * Properties of entity AllOrders.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ordinal 0 must stay the _id column that readKey reads at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company = new Property(1, String.class, "company", false, "COMPANY");
        public final static Property ServiceCenterKey = new Property(2, String.class, "serviceCenterKey", false, "SERVICE_CENTER_KEY");
        public final static Property EmployeeNo = new Property(3, String.class, "employeeNo", false, "EMPLOYEE_NO");
        public final static Property ServiceOrder = new Property(4, String.class, "serviceOrder", false, "SERVICE_ORDER");
        public final static Property SegmentNo = new Property(5, String.class, "segmentNo", false, "SEGMENT_NO");
        public final static Property Action = new Property(6, String.class, "action", false, "ACTION");
        public final static Property OldAction = new Property(7, String.class, "oldAction", false, "OLD_ACTION");
        /**
         * Typed as Date at the property level while the column is INTEGER; the conversion to and
         * from milliseconds happens in bindValues and readEntity.
         */
        public final static Property EstStartTime = new Property(8, java.util.Date.class, "estStartTime", false, "EST_START_TIME");
        public final static Property EstEndTime = new Property(9, java.util.Date.class, "estEndTime", false, "EST_END_TIME");
        public final static Property Customer = new Property(10, String.class, "customer", false, "CUSTOMER");
        public final static Property UnitNo = new Property(11, String.class, "unitNo", false, "UNIT_NO");
        public final static Property SerialNo = new Property(12, String.class, "serialNo", false, "SERIAL_NO");
        public final static Property ModelNo = new Property(13, String.class, "modelNo", false, "MODEL_NO");
        public final static Property ModelDescription = new Property(14, String.class, "modelDescription", false, "MODEL_DESCRIPTION");
        public final static Property ComponentDescription = new Property(15, String.class, "componentDescription", false, "COMPONENT_DESCRIPTION");
        public final static Property JobDescription = new Property(16, String.class, "jobDescription", false, "JOB_DESCRIPTION");
        public final static Property ServiceDescription = new Property(17, String.class, "serviceDescription", false, "SERVICE_DESCRIPTION");
        /**
         * Highest ordinal, 18, so the table has 19 columns and the last bind index is 19.
         */
        public final static Property Details = new Property(18, String.class, "details", false, "DETAILS");
    };


    public AllOrdersDao(DaoConfig config) {
        super(config);
    }

    public AllOrdersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table exists; with false, a
        // second call fails because SQLite refuses to create an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two estimate times are INTEGER because they hold epoch milliseconds. No column
        // carries NOT NULL, so nulls from the entity are stored as they are.
        db.execSQL("CREATE TABLE " + constraint + "\"ALL_ORDERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY\" TEXT," + // 1: company
                "\"SERVICE_CENTER_KEY\" TEXT," + // 2: serviceCenterKey
                "\"EMPLOYEE_NO\" TEXT," + // 3: employeeNo
                "\"SERVICE_ORDER\" TEXT," + // 4: serviceOrder
                "\"SEGMENT_NO\" TEXT," + // 5: segmentNo
                "\"ACTION\" TEXT," + // 6: action
                "\"OLD_ACTION\" TEXT," + // 7: oldAction
                "\"EST_START_TIME\" INTEGER," + // 8: estStartTime
                "\"EST_END_TIME\" INTEGER," + // 9: estEndTime
                "\"CUSTOMER\" TEXT," + // 10: customer
                "\"UNIT_NO\" TEXT," + // 11: unitNo
                "\"SERIAL_NO\" TEXT," + // 12: serialNo
                "\"MODEL_NO\" TEXT," + // 13: modelNo
                "\"MODEL_DESCRIPTION\" TEXT," + // 14: modelDescription
                "\"COMPONENT_DESCRIPTION\" TEXT," + // 15: componentDescription
                "\"JOB_DESCRIPTION\" TEXT," + // 16: jobDescription
                "\"SERVICE_DESCRIPTION\" TEXT," + // 17: serviceDescription
                "\"DETAILS\" TEXT);"); // 18: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALL_ORDERS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AllOrders entity) {
        // Must run first: a statement reused for a previous entity still holds its values, and a
        // field skipped below would otherwise keep them.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving the id unbound on insert lets the INTEGER PRIMARY KEY take a new rowid chosen by
        // SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String company = entity.getCompany();
        // A null string is not bound and so stays NULL after clearBindings; the remaining fields
        // follow the same skip-if-null pattern.
        if (company != null) {
            stmt.bindString(2, company);
        }

        String serviceCenterKey = entity.getServiceCenterKey();
        if (serviceCenterKey != null) {
            stmt.bindString(3, serviceCenterKey);
        }

        String employeeNo = entity.getEmployeeNo();
        if (employeeNo != null) {
            stmt.bindString(4, employeeNo);
        }

        String serviceOrder = entity.getServiceOrder();
        if (serviceOrder != null) {
            stmt.bindString(5, serviceOrder);
        }

        String segmentNo = entity.getSegmentNo();
        if (segmentNo != null) {
            stmt.bindString(6, segmentNo);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(7, action);
        }

        String oldAction = entity.getOldAction();
        if (oldAction != null) {
            stmt.bindString(8, oldAction);
        }

        java.util.Date estStartTime = entity.getEstStartTime();
        if (estStartTime != null) {
            // Writes milliseconds since the epoch. For example, a Date 90,000 ms after the epoch
            // binds 90000 to parameter 9, which is the EST_START_TIME column at ordinal 8.
            stmt.bindLong(9, estStartTime.getTime());
        }

        java.util.Date estEndTime = entity.getEstEndTime();
        if (estEndTime != null) {
            stmt.bindLong(10, estEndTime.getTime());
        }

        String customer = entity.getCustomer();
        if (customer != null) {
            stmt.bindString(11, customer);
        }

        String unitNo = entity.getUnitNo();
        if (unitNo != null) {
            stmt.bindString(12, unitNo);
        }

        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(13, serialNo);
        }

        String modelNo = entity.getModelNo();
        if (modelNo != null) {
            stmt.bindString(14, modelNo);
        }

        String modelDescription = entity.getModelDescription();
        if (modelDescription != null) {
            stmt.bindString(15, modelDescription);
        }

        String componentDescription = entity.getComponentDescription();
        if (componentDescription != null) {
            stmt.bindString(16, componentDescription);
        }

        String jobDescription = entity.getJobDescription();
        if (jobDescription != null) {
            stmt.bindString(17, jobDescription);
        }

        String serviceDescription = entity.getServiceDescription();
        if (serviceDescription != null) {
            stmt.bindString(18, serviceDescription);
        }

        String details = entity.getDetails();
        if (details != null) {
            // Parameter 19 for ordinal 18, since SQLite statement parameters count from 1 while
            // the ordinals count from 0.
            stmt.bindString(19, details);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a cursor whose columns for this entity do not start
        // at position 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AllOrders readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the cursor columns starting at offset, in constructor order.
        // Each column is tested with isNull first because getLong returns a primitive and cannot
        // yield null, which would turn a NULL id or date into a number. Date columns are wrapped
        // back into Date objects, so a stored 90000 becomes a Date 90,000 ms after the epoch.
        AllOrders entity = new AllOrders( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // company
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serviceCenterKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // employeeNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serviceOrder
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // segmentNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // action
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // oldAction
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // estStartTime
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // estEndTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // customer
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // unitNo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // serialNo
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // modelNo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // modelDescription
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // componentDescription
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // jobDescription
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // serviceDescription
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // details
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AllOrders entity, int offset) {
        // Overwrites every field of an existing instance from the row, writing null wherever a
        // column is NULL. Values set on the object but not present in the row are therefore lost.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceCenterKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmployeeNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServiceOrder(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSegmentNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAction(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOldAction(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Builds a fresh Date for each load, so the entity never shares a Date object with an
        // earlier load.
        entity.setEstStartTime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setEstEndTime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setCustomer(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUnitNo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSerialNo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setModelNo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setModelDescription(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setComponentDescription(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setJobDescription(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setServiceDescription(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDetails(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AllOrders entity, long rowId) {
        // rowId is the id reported by the insert; it is written into the entity so later updates
        // and deletes of the same object find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AllOrders entity) {
        // Null for a null entity and for an entity never inserted, since both have no id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that these entities may be updated, not only
        // inserted and deleted.
        return true;
    }

}
