/*
 * Converts SignatureData objects to and from rows of the SIGNATURE_DATA SQLite table by extending
 * greenDAO's AbstractDao with a Long key. The static createTable and dropTable methods manage the
 * schema, bindValues feeds entity fields into a reused insert or update statement, and readKey and
 * the readEntity forms read cursor columns back, while updateKeyAfterInsert copies the assigned
 * row id into the entity. Columns id through signatureDate occupy positions 0 to 8, and
 * Properties, the CREATE TABLE string, bind indices and cursor offsets must all agree on that
 * order.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SIGNATURE_DATA".
 */
public class SignatureDataDao extends AbstractDao<SignatureData, Long> {

    public static final String TABLENAME = "SIGNATURE_DATA";

    /**
     * Properties of entity SignatureData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position and must match createTable; the fourth flags
         * the primary key, true here only for Id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company = new Property(1, String.class, "company", false, "COMPANY");
        public final static Property CustomerCode = new Property(2, String.class, "customerCode", false, "CUSTOMER_CODE");
        public final static Property CustomerName = new Property(3, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property CustomerSignature = new Property(4, String.class, "customerSignature", false, "CUSTOMER_SIGNATURE");
        public final static Property TechnicianName = new Property(5, String.class, "technicianName", false, "TECHNICIAN_NAME");
        public final static Property TechnicianSignature = new Property(6, String.class, "technicianSignature", false, "TECHNICIAN_SIGNATURE");
        public final static Property IsCustomerSigned = new Property(7, Boolean.class, "isCustomerSigned", false, "IS_CUSTOMER_SIGNED");
        public final static Property SignatureDate = new Property(8, String.class, "signatureDate", false, "SIGNATURE_DATE");
    };


    public SignatureDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also passes a session to AbstractDao.
     */
    public SignatureDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, SQLite fails the statement when SIGNATURE_DATA is already
        // present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every field except id and isCustomerSigned is TEXT; "_id" INTEGER PRIMARY KEY is
        // SQLite's rowid alias, so a NULL id on insert gets a new value.
        db.execSQL("CREATE TABLE " + constraint + "\"SIGNATURE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY\" TEXT," + // 1: company
                "\"CUSTOMER_CODE\" TEXT," + // 2: customerCode
                "\"CUSTOMER_NAME\" TEXT," + // 3: customerName
                "\"CUSTOMER_SIGNATURE\" TEXT," + // 4: customerSignature
                "\"TECHNICIAN_NAME\" TEXT," + // 5: technicianName
                "\"TECHNICIAN_SIGNATURE\" TEXT," + // 6: technicianSignature
                "\"IS_CUSTOMER_SIGNED\" INTEGER," + // 7: isCustomerSigned
                "\"SIGNATURE_DATE\" TEXT);"); // 8: signatureDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is missing raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIGNATURE_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SignatureData entity) {
        // Clearing the reused statement first means any null field skipped below is bound as SQL
        // NULL, not left with the value of the last entity bound.
        stmt.clearBindings();

        // Parameters are 1-based, so each index is the Properties ordinal plus one, e.g.
        // signatureDate with ordinal 8 binds at 9.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(2, company);
        }

        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(3, customerCode);
        }

        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(4, customerName);
        }

        String customerSignature = entity.getCustomerSignature();
        if (customerSignature != null) {
            stmt.bindString(5, customerSignature);
        }

        String technicianName = entity.getTechnicianName();
        if (technicianName != null) {
            stmt.bindString(6, technicianName);
        }

        String technicianSignature = entity.getTechnicianSignature();
        if (technicianSignature != null) {
            stmt.bindString(7, technicianSignature);
        }

        Boolean isCustomerSigned = entity.getIsCustomerSigned();
        if (isCustomerSigned != null) {
            // For example, false binds 0 and true binds 1; null leaves the parameter NULL.
            stmt.bindLong(8, isCustomerSigned ? 1L: 0L);
        }

        String signatureDate = entity.getSignatureDate();
        if (signatureDate != null) {
            stmt.bindString(9, signatureDate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset+0 within the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SignatureData readEntity(Cursor cursor, int offset) {
        // isNull checks turn SQL NULL into Java null for every column; for isCustomerSigned,
        // getShort(...) != 0 maps a stored 1 to true and 0 to false.
        SignatureData entity = new SignatureData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // company
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // customerCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customerName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customerSignature
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // technicianName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // technicianSignature
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isCustomerSigned
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // signatureDate
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SignatureData entity, int offset) {
        // Overwrites all fields of the given object from the cursor, nulls included, with the same
        // mapping as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomerSignature(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTechnicianName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTechnicianSignature(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsCustomerSigned(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setSignatureDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SignatureData entity, long rowId) {
        // Stores the row id that SQLite gave the new row, so the entity can afterwards be updated
        // or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SignatureData entity) {
        // Null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao accept these entities in update operations.
        return true;
    }

}
