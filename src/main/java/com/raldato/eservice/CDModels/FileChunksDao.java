/*
 * Converts FileChunks objects to and from rows of the FILE_CHUNKS table: an integer _id key, an
 * INTEGER chunk id and five TEXT columns. createTable and dropTable are called from DaoMaster's
 * schema helpers, and the other methods are hooks the AbstractDao base class calls while saving
 * and loading. bindValues writes fields in column order, readEntity and readKey read them back
 * from a cursor, and updateKeyAfterInsert stores a new row's id in the object. The Property
 * ordinals fix each column's place in every one of these methods.
 */
package com.raldato.eservice.CDModels;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FILE_CHUNKS".
 */
public class FileChunksDao extends AbstractDao<FileChunks, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "FILE_CHUNKS";

    /**
     * Properties of entity FileChunks.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bound at index n + 1 and read at offset + n. For example, ChunkID has
         * ordinal 2, so it binds at index 3 and reads from offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        /**
         * The only column besides _id with an integer type, so it is bound and read with the long
         * and int calls rather than the string ones.
         */
        public final static Property ChunkID = new Property(2, Integer.class, "chunkID", false, "CHUNK_ID");
        public final static Property ChunkName = new Property(3, String.class, "chunkName", false, "CHUNK_NAME");
        public final static Property Offset = new Property(4, String.class, "offset", false, "OFFSET");
        public final static Property Uploaded = new Property(5, String.class, "uploaded", false, "UPLOADED");
        public final static Property Details = new Property(6, String.class, "details", false, "DETAILS");
    };


    public FileChunksDao(DaoConfig config) {
        super(config);
    }

    public FileChunksDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL throws if FILE_CHUNKS already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, the SQLite row id, so a NULL id on insert lets SQLite choose
        // the key.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_CHUNKS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"CHUNK_ID\" INTEGER," + // 2: chunkID
                "\"CHUNK_NAME\" TEXT," + // 3: chunkName
                "\"OFFSET\" TEXT," + // 4: offset
                "\"UPLOADED\" TEXT," + // 5: uploaded
                "\"DETAILS\" TEXT);"); // 6: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS turns dropping a missing table into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_CHUNKS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FileChunks entity) {
        // Clears the bindings kept from the last use of the statement, so a skipped null field
        // binds as SQL NULL rather than an old value.
        stmt.clearBindings();

        // A null id stays unbound, so SQLite assigns the row id and updateKeyAfterInsert copies it
        // back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        Integer chunkID = entity.getChunkID();
        if (chunkID != null) {
            // SQLiteStatement has no int binder, so the Integer is unboxed and widened to long;
            // getInt reads it back in readEntity.
            stmt.bindLong(3, chunkID);
        }

        String chunkName = entity.getChunkName();
        if (chunkName != null) {
            stmt.bindString(4, chunkName);
        }

        String offset = entity.getOffset();
        if (offset != null) {
            stmt.bindString(5, offset);
        }

        String uploaded = entity.getUploaded();
        if (uploaded != null) {
            stmt.bindString(6, uploaded);
        }

        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(7, details);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor; a NULL key is returned as
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public FileChunks readEntity(Cursor cursor, int offset) {
        // Columns are passed by position, so the order must match both the constructor's
        // parameters and the ordinals; chunkID is read with getInt to fit the Integer field.
        FileChunks entity = new FileChunks( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // chunkID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chunkName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // offset
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // uploaded
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // details
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FileChunks entity, int offset) {
        // Overwrites every field of an existing object from the row, so NULL columns also clear
        // the matching fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChunkID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setChunkName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOffset(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUploaded(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetails(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FileChunks entity, long rowId) {
        // rowId equals the stored _id because _id is INTEGER PRIMARY KEY; for example, a first
        // insert into an empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(FileChunks entity) {
        // A null entity, or one that has not been inserted yet, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Marks the entity as changeable through its setters, which the refreshing readEntity form
        // relies on.
        return true;
    }

}
