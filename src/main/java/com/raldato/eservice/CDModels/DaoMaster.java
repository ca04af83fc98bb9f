/*
 * Ties this package's table DAOs into one schema at version 1. Static helpers create or drop every
 * table by calling each DAO's own createTable or dropTable, and the OpenHelper classes call them
 * from SQLiteOpenHelper's create and upgrade callbacks. A DaoMaster wraps an open database,
 * registers each DAO class with its base class, and hands out DaoSession objects built from that
 * database and the resulting config map. A table added to the schema has to appear in the create
 * list, the drop list and the constructor's registrations.
 */
package com.raldato.eservice.CDModels;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version; raising it makes SQLiteOpenHelper call
     * onUpgrade for databases stored under a lower version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Tables are created one by one; with ifNotExists false, the first table that already
        // exists makes execSQL throw, and the tables after it in this list are not created.
        UsersDao.createTable(db, ifNotExists);
        SettingsDao.createTable(db, ifNotExists);
        CredentialsDao.createTable(db, ifNotExists);
        UserCompaniesDao.createTable(db, ifNotExists);
        UserServiceCentersDao.createTable(db, ifNotExists);
        AssignedOrdersDao.createTable(db, ifNotExists);
        ServiceHistoryDao.createTable(db, ifNotExists);
        ServiceHistoryLinesDao.createTable(db, ifNotExists);
        WarrantyDetailsDao.createTable(db, ifNotExists);
        MeterReadingDao.createTable(db, ifNotExists);
        EquipmentsDao.createTable(db, ifNotExists);
        PartsDao.createTable(db, ifNotExists);
        PartsInventoryLocationDao.createTable(db, ifNotExists);
        PartsInventoryWarehouseDao.createTable(db, ifNotExists);
        SegmentTextDao.createTable(db, ifNotExists);
        TimeLogDao.createTable(db, ifNotExists);
        TasksDao.createTable(db, ifNotExists);
        WorksiteAddressDao.createTable(db, ifNotExists);
        SignOffReportsDao.createTable(db, ifNotExists);
        AllOrdersDao.createTable(db, ifNotExists);
        AttachmentsDao.createTable(db, ifNotExists);
        FileChunksDao.createTable(db, ifNotExists);
        LaborRecordsDao.createTable(db, ifNotExists);
        OthersDao.createTable(db, ifNotExists);
        UserActiveServiceCentersDao.createTable(db, ifNotExists);
        AccessRightsDao.createTable(db, ifNotExists);
        LaborLinesDao.createTable(db, ifNotExists);
        ReportTemplatesDao.createTable(db, ifNotExists);
        ServiceOrderInfoDao.createTable(db, ifNotExists);
        TaskMastersDao.createTable(db, ifNotExists);
        SignatureDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // These calls name the same DAOs as createAllTables, so a drop followed by a create
        // rebuilds the whole schema empty. With ifExists true, tables that are missing are skipped
        // rather than causing an error.
        UsersDao.dropTable(db, ifExists);
        SettingsDao.dropTable(db, ifExists);
        CredentialsDao.dropTable(db, ifExists);
        UserCompaniesDao.dropTable(db, ifExists);
        UserServiceCentersDao.dropTable(db, ifExists);
        AssignedOrdersDao.dropTable(db, ifExists);
        ServiceHistoryDao.dropTable(db, ifExists);
        ServiceHistoryLinesDao.dropTable(db, ifExists);
        WarrantyDetailsDao.dropTable(db, ifExists);
        MeterReadingDao.dropTable(db, ifExists);
        EquipmentsDao.dropTable(db, ifExists);
        PartsDao.dropTable(db, ifExists);
        PartsInventoryLocationDao.dropTable(db, ifExists);
        PartsInventoryWarehouseDao.dropTable(db, ifExists);
        SegmentTextDao.dropTable(db, ifExists);
        TimeLogDao.dropTable(db, ifExists);
        TasksDao.dropTable(db, ifExists);
        WorksiteAddressDao.dropTable(db, ifExists);
        SignOffReportsDao.dropTable(db, ifExists);
        AllOrdersDao.dropTable(db, ifExists);
        AttachmentsDao.dropTable(db, ifExists);
        FileChunksDao.dropTable(db, ifExists);
        LaborRecordsDao.dropTable(db, ifExists);
        OthersDao.dropTable(db, ifExists);
        UserActiveServiceCentersDao.dropTable(db, ifExists);
        AccessRightsDao.dropTable(db, ifExists);
        LaborLinesDao.dropTable(db, ifExists);
        ReportTemplatesDao.dropTable(db, ifExists);
        ServiceOrderInfoDao.dropTable(db, ifExists);
        TaskMastersDao.dropTable(db, ifExists);
        SignatureDataDao.dropTable(db, ifExists);
    }

    /**
     * Left abstract because it supplies onCreate only; each subclass has to decide what onUpgrade
     * does.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        /**
         * name is the database file name, handed to SQLiteOpenHelper together with SCHEMA_VERSION.
         */
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * SQLiteOpenHelper calls this on a database that has no version yet, where no tables
         * exist, so creating with ifNotExists false does not clash.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change, for example a stored version 1 opened after SCHEMA_VERSION
            // becomes 2, drops every table and recreates it empty, so all stored rows are lost.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop go through even if some tables were never created.
            dropAllTables(db, true);
            // The tables must be recreated after the drop; onCreate passes ifNotExists false, so
            // running it first would throw on the tables that still exist.
            onCreate(db);
        }
    }

    /**
     * registerDaoClass has the base class build a DaoConfig for each DAO into daoConfigMap, which
     * newSession later reads; a DAO not registered here is missing from every session.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UsersDao.class);
        registerDaoClass(SettingsDao.class);
        registerDaoClass(CredentialsDao.class);
        registerDaoClass(UserCompaniesDao.class);
        registerDaoClass(UserServiceCentersDao.class);
        registerDaoClass(AssignedOrdersDao.class);
        registerDaoClass(ServiceHistoryDao.class);
        registerDaoClass(ServiceHistoryLinesDao.class);
        registerDaoClass(WarrantyDetailsDao.class);
        registerDaoClass(MeterReadingDao.class);
        registerDaoClass(EquipmentsDao.class);
        registerDaoClass(PartsDao.class);
        registerDaoClass(PartsInventoryLocationDao.class);
        registerDaoClass(PartsInventoryWarehouseDao.class);
        registerDaoClass(SegmentTextDao.class);
        registerDaoClass(TimeLogDao.class);
        registerDaoClass(TasksDao.class);
        registerDaoClass(WorksiteAddressDao.class);
        registerDaoClass(SignOffReportsDao.class);
        registerDaoClass(AllOrdersDao.class);
        registerDaoClass(AttachmentsDao.class);
        registerDaoClass(FileChunksDao.class);
        registerDaoClass(LaborRecordsDao.class);
        registerDaoClass(OthersDao.class);
        registerDaoClass(UserActiveServiceCentersDao.class);
        registerDaoClass(AccessRightsDao.class);
        registerDaoClass(LaborLinesDao.class);
        registerDaoClass(ReportTemplatesDao.class);
        registerDaoClass(ServiceOrderInfoDao.class);
        registerDaoClass(TaskMastersDao.class);
        registerDaoClass(SignatureDataDao.class);
    }

    /**
     * The Session identity scope means that, within one session, loading the same key returns the
     * same cached object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick the scope, for example IdentityScopeType.None to get a new object on
     * every load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
