/*
 * Keeps one greenDAO session open over the on-device SQLite database "eService" and wraps it in
 * static helpers that save, read and delete every stored entity, from settings and credentials to
 * orders, tasks, parts, time logs, attachments and file chunks. init must run first. It opens the
 * database, caches one DAO per table in static fields, creates any missing tables and seeds a
 * Settings row. Most rows keep their lookup keys in columns and the full server payload as JSON in
 * a Details column, so saves upsert by key and reads return decoded maps. Most failures are
 * printed and swallowed, so callers get null, false or an unchanged row instead of an exception.
 */
package com.raldato.eservice.UI.Helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.raldato.eservice.BusinessObjects.CalendarEvents;
import com.raldato.eservice.CDModels.AccessRights;
import com.raldato.eservice.CDModels.AccessRightsDao;
import com.raldato.eservice.CDModels.AllOrders;
import com.raldato.eservice.CDModels.AllOrdersDao;
import com.raldato.eservice.CDModels.AssignedOrders;
import com.raldato.eservice.CDModels.AssignedOrdersDao;
import com.raldato.eservice.CDModels.Attachments;
import com.raldato.eservice.CDModels.AttachmentsDao;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.CDModels.CredentialsDao;
import com.raldato.eservice.CDModels.DaoMaster;
import com.raldato.eservice.CDModels.DaoSession;
import com.raldato.eservice.CDModels.Equipments;
import com.raldato.eservice.CDModels.EquipmentsDao;
import com.raldato.eservice.CDModels.FileChunks;
import com.raldato.eservice.CDModels.FileChunksDao;
import com.raldato.eservice.CDModels.LaborLines;
import com.raldato.eservice.CDModels.LaborLinesDao;
import com.raldato.eservice.CDModels.LaborRecords;
import com.raldato.eservice.CDModels.LaborRecordsDao;
import com.raldato.eservice.CDModels.MeterReading;
import com.raldato.eservice.CDModels.MeterReadingDao;
import com.raldato.eservice.CDModels.Others;
import com.raldato.eservice.CDModels.OthersDao;
import com.raldato.eservice.CDModels.Parts;
import com.raldato.eservice.CDModels.PartsDao;
import com.raldato.eservice.CDModels.PartsInventoryLocation;
import com.raldato.eservice.CDModels.PartsInventoryLocationDao;
import com.raldato.eservice.CDModels.PartsInventoryWarehouse;
import com.raldato.eservice.CDModels.PartsInventoryWarehouseDao;
import com.raldato.eservice.CDModels.ReportTemplates;
import com.raldato.eservice.CDModels.ReportTemplatesDao;
import com.raldato.eservice.CDModels.SegmentText;
import com.raldato.eservice.CDModels.SegmentTextDao;
import com.raldato.eservice.CDModels.ServiceHistory;
import com.raldato.eservice.CDModels.ServiceHistoryDao;
import com.raldato.eservice.CDModels.ServiceHistoryLines;
import com.raldato.eservice.CDModels.ServiceHistoryLinesDao;
import com.raldato.eservice.CDModels.ServiceOrderInfo;
import com.raldato.eservice.CDModels.ServiceOrderInfoDao;
import com.raldato.eservice.CDModels.Settings;
import com.raldato.eservice.CDModels.SettingsDao;
import com.raldato.eservice.CDModels.SignOffReports;
import com.raldato.eservice.CDModels.SignOffReportsDao;
import com.raldato.eservice.CDModels.SignatureData;
import com.raldato.eservice.CDModels.SignatureDataDao;
import com.raldato.eservice.CDModels.TaskMasters;
import com.raldato.eservice.CDModels.TaskMastersDao;
import com.raldato.eservice.CDModels.Tasks;
import com.raldato.eservice.CDModels.TasksDao;
import com.raldato.eservice.CDModels.TimeLog;
import com.raldato.eservice.CDModels.TimeLogDao;
import com.raldato.eservice.CDModels.UserActiveServiceCenters;
import com.raldato.eservice.CDModels.UserActiveServiceCentersDao;
import com.raldato.eservice.CDModels.UserCompanies;
import com.raldato.eservice.CDModels.UserCompaniesDao;
import com.raldato.eservice.CDModels.UserServiceCenters;
import com.raldato.eservice.CDModels.UserServiceCentersDao;
import com.raldato.eservice.CDModels.Users;
import com.raldato.eservice.CDModels.UsersDao;
import com.raldato.eservice.CDModels.WarrantyDetails;
import com.raldato.eservice.CDModels.WarrantyDetailsDao;
import com.raldato.eservice.CDModels.WorksiteAddress;
import com.raldato.eservice.CDModels.WorksiteAddressDao;
import com.raldato.eservice.Entities.SelectedData;
import com.raldato.eservice.UI.Constants.AppConstants;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CDHelper {

    /**
     * Public, so other classes can use the credentials DAO directly. init sets it, and
     * allObjects_From_CD_For_EntityName refills it from a fresh session when it is still null and
     * a context is stored.
     */
    public static CredentialsDao credentialsDao;
    /**
     * Context saved by init. initIfDaoIsNull needs it to open a new session, and the attachment
     * and chunk helpers send their local broadcasts only while it is set.
     */
    private static Context mContext;

    private static SQLiteDatabase sqliteDatabase;
    private static DaoMaster daoMaster;
    /**
     * Session created once by init. The raw SQL sums, the bulk deleteAll helpers and the signature
     * and active-center deletes reach their tables through it, so each of them throws if init has
     * not run.
     */
    private static DaoSession daoSession;

    /**
     * Entity names accepted by makeObject_WRT_CD_For_EntityName and
     * allObjects_From_CD_For_EntityName. Callers must pass one of these exact strings; the
     * comparison is case-sensitive, and any other name makes both methods return null.
     */
    private static String CREDENTIALS = "Credentials";
    private static String SETTINGS = "Settings";
    private static String USERCOMPANIES = "UserCompanies";
    private static String USERS = "Users";
    private static String USERSERVICECENTERS = "UserServiceCenters";
    private static String ASSIGNEDORDERS = "AssignedOrders";
    private static String TASKS = "Tasks";
    private static String PARTS = "Parts";
    private static String PARTSINVENTORYWAREHOUSE = "PartsInventoryWarehouse";
    private static String PARTSINVENTORYLOCATION = "PartsInventoryLocation";
    private static String EQUIPMENTS = "Equipments";
    private static String METERREADING = "MeterReading";
    private static String WARRANTYDETAILS = "WarrantyDetails";
    private static String SERVICEHISTORY = "ServiceHistory";
    private static String SERVICEHISTORYLINES = "ServiceHistoryLines";
    /**
     * This key is plural, "SegmentTexts", while the entity class is SegmentText. Callers asking
     * for that table by name must use the plural spelling.
     */
    private static String SEGMENTTEXTS = "SegmentTexts";
    private static String WORKSITEADDRESS = "WorksiteAddress";
    private static String TIMELOG = "TimeLog";
    private static String SIGNOFFREPORTS = "SignOffReports";
    private static String ALLORDERS = "AllOrders";
    private static String ATTACHMENTS = "Attachments";
    private static String FILECHUNKS = "FileChunks";
    private static String LABORRECORDS="LaborRecords";
    private static String OTHERS="Others";
    private static String USERACTIVESERVICECENTERS="UserActiveServiceCenters";
    private static String ACCESSRIGHTS="AccessRights";
    private static String LABORLINES="LaborLines";
    /**
     * This key is singular, "ReportTemplate", while the entity class is ReportTemplates. The name
     * lookups only match the singular form.
     */
    private static String REPORTTEMPLATE="ReportTemplate";
    private static String SERVICEORDERINFO="ServiceOrderInfo";
    private static String TASKMASTERS="TaskMasters";
    private static String SIGNATUREDATA="SignatureData";

    /**
     * One DAO per table, all taken from the single session in init. They stay null until then, and
     * most helpers below use them without a null check, so calling those helpers before init
     * throws or is caught and printed.
     */
    private static SettingsDao settingsDao;
    private static UserCompaniesDao userCompaniesDao;
    private static UsersDao usersDao;
    private static UserServiceCentersDao userServiceCentersDao;
    private static AssignedOrdersDao assginedOrdersDao;
    private static TasksDao tasksDao;
    private static PartsDao partsDao;
    /**
     * piwDao serves PartsInventoryWarehouse rows and pilDao serves PartsInventoryLocation rows.
     * init assigns both from the shared session.
     */
    private static PartsInventoryWarehouseDao piwDao;
    private static PartsInventoryLocationDao pilDao;
    private static EquipmentsDao equipmentsDao;
    private static MeterReadingDao meterReadingDao;
    private static WarrantyDetailsDao warrantyDetailsDao;
    private static ServiceHistoryDao serviceHistoryDao;
    private static ServiceHistoryLinesDao serviceHistoryLinesDao;
    private static SegmentTextDao segmentTextDao;
    private static WorksiteAddressDao worksiteAddressDao;
    private static TimeLogDao timeLogDao;
    private static SignOffReportsDao signOffReportsDao;
    private static AllOrdersDao allOrdersDao;
    private static AttachmentsDao attachmentsDao;
    private static FileChunksDao fileChunksDao;
    private static LaborRecordsDao laborRecordsDao;
    private static OthersDao othersDao;
    private static UserActiveServiceCentersDao userActiveServiceCentersDao;
    private static AccessRightsDao accessRightsDao;
    private static LaborLinesDao laborlinesDao;
    private static ReportTemplatesDao reportTemplatesDao;
    private static ServiceOrderInfoDao serviceOrderInfoDao;
    private static TaskMastersDao taskMastersDao;
    private static SignatureDataDao signatureDataDao;

    // Opens a new session on the stored context; returns null when no context has been set yet.
    public static DaoSession initIfDaoIsNull() {
        DaoSession session = null;

        if (mContext == null) {
            return session;
        }

        // Each call builds a new open helper and a new session on the same "eService" database
        // rather than reusing the cached session. A DAO taken from the result is therefore bound
        // to a separate session, though it reads and writes the same tables.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mContext, "eService",  null);
        SQLiteDatabase db = helper.getWritableDatabase();
        session = new DaoMaster(db).newSession();

        return session;
    }

    /**
     * Initialises all objects of this class with required values.
     *
     * @param context Android application context, for which this initialisation should happen.
     */
    public static void init(Context context) {
        // The context is stored before anything else so that later lazy recovery through
        // initIfDaoIsNull and the broadcast helpers can use it.
        mContext = context;

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "eService",  null);
        // getWritableDatabase opens the database file, or creates it on first use. Every DAO below
        // depends on the connection it returns.
        sqliteDatabase = helper.getWritableDatabase();
        daoMaster = new DaoMaster(sqliteDatabase);
        daoSession = daoMaster.newSession();
        // Every DAO is pulled from the one session created just above. Helpers that later call
        // initIfDaoIsNull replace a single field with a DAO from a different session.
        credentialsDao = daoSession.getCredentialsDao();
        usersDao = daoSession.getUsersDao();
        accessRightsDao =daoSession.getAccessRightsDao();
        settingsDao = daoSession.getSettingsDao();
        userCompaniesDao = daoSession.getUserCompaniesDao();
        userServiceCentersDao = daoSession.getUserServiceCentersDao();
        assginedOrdersDao = daoSession.getAssignedOrdersDao();
        tasksDao = daoSession.getTasksDao();
        partsDao = daoSession.getPartsDao();
        piwDao = daoSession.getPartsInventoryWarehouseDao();
        pilDao = daoSession.getPartsInventoryLocationDao();
        equipmentsDao = daoSession.getEquipmentsDao();
        meterReadingDao = daoSession.getMeterReadingDao();
        warrantyDetailsDao = daoSession.getWarrantyDetailsDao();
        serviceHistoryDao = daoSession.getServiceHistoryDao();
        serviceHistoryLinesDao = daoSession.getServiceHistoryLinesDao();
        segmentTextDao = daoSession.getSegmentTextDao();
        worksiteAddressDao = daoSession.getWorksiteAddressDao();
        timeLogDao = daoSession.getTimeLogDao();
        signOffReportsDao = daoSession.getSignOffReportsDao();
        allOrdersDao = daoSession.getAllOrdersDao();
        attachmentsDao = daoSession.getAttachmentsDao();
        fileChunksDao = daoSession.getFileChunksDao();
        laborRecordsDao=daoSession.getLaborRecordsDao();
        othersDao=daoSession.getOthersDao();
        userActiveServiceCentersDao=daoSession.getUserActiveServiceCentersDao();
        laborlinesDao=daoSession.getLaborLinesDao();
        reportTemplatesDao=daoSession.getReportTemplatesDao();
        serviceOrderInfoDao=daoSession.getServiceOrderInfoDao();
        taskMastersDao=daoSession.getTaskMastersDao();
        signatureDataDao=daoSession.getSignatureDataDao();

        // createAllTables with ifNotExists set to true only creates tables that are missing, so
        // existing rows survive repeated init calls.
        DaoMaster.createAllTables(sqliteDatabase, true);

        // Runs last because it reads and may insert into Settings, which needs both the Settings
        // DAO and its table to exist already.
        makeAndSaveSettings_IfNotDone();
    }

    /**
     * Creates an empty entity of the named kind and inserts it at once, so the returned object is
     * already stored and can be filled and updated by the caller, who must cast it to the matching
     * entity type. An unknown name inserts nothing and returns null, and a null name throws
     * because equals is called on it.
     */
    public static Object makeObject_WRT_CD_For_EntityName(String entityName) {
        Object requiredCDObject = null;
        if (entityName.equals(CREDENTIALS)==true) {
            requiredCDObject = new Credentials();
            credentialsDao.insert((Credentials)requiredCDObject);
        }
        else if (entityName.equals(SETTINGS)==true) {
            requiredCDObject = new Settings();
            settingsDao.insert((Settings)requiredCDObject);
        }
        else if (entityName.equals(USERCOMPANIES)==true) {
            requiredCDObject = new UserCompanies();
            userCompaniesDao.insert((UserCompanies)requiredCDObject);
        }
        else if (entityName.equals(USERS)==true) {
            requiredCDObject = new Users();
            usersDao.insert((Users)requiredCDObject);
        }
        else if (entityName.equals(USERSERVICECENTERS)==true) {
            requiredCDObject = new UserServiceCenters();
            userServiceCentersDao.insert((UserServiceCenters)requiredCDObject);
        }
        else if (entityName.equals(ASSIGNEDORDERS)==true) {
            requiredCDObject = new AssignedOrders();
            assginedOrdersDao.insert((AssignedOrders)requiredCDObject);
        }
        else if (entityName.equals(TASKS)==true) {
            requiredCDObject = new Tasks();
            tasksDao.insert((Tasks)requiredCDObject);
        }
        else if (entityName.equals(PARTS)==true) {
            requiredCDObject = new Parts();
            partsDao.insert((Parts)requiredCDObject);
        }
        else if (entityName.equals(PARTSINVENTORYWAREHOUSE)==true) {
            requiredCDObject = new PartsInventoryWarehouse();
            piwDao.insert((PartsInventoryWarehouse)requiredCDObject);
        }
        else if (entityName.equals(PARTSINVENTORYLOCATION)==true) {
            requiredCDObject = new PartsInventoryLocation();
            pilDao.insert((PartsInventoryLocation)requiredCDObject);
        }
        else if (entityName.equals(EQUIPMENTS)==true) {
            requiredCDObject = new Equipments();
            equipmentsDao.insert((Equipments)requiredCDObject);
        }
        else if (entityName.equals(METERREADING)==true) {
            requiredCDObject = new MeterReading();
            meterReadingDao.insert((MeterReading)requiredCDObject);
        }
        else if (entityName.equals(WARRANTYDETAILS)==true) {
            requiredCDObject = new WarrantyDetails();
            warrantyDetailsDao.insert((WarrantyDetails)requiredCDObject);
        }
        else if (entityName.equals(SERVICEHISTORY)==true) {
            requiredCDObject = new ServiceHistory();
            serviceHistoryDao.insert((ServiceHistory)requiredCDObject);
        }
        else if (entityName.equals(SERVICEHISTORYLINES)==true) {
            requiredCDObject = new ServiceHistoryLines();
            serviceHistoryLinesDao.insert((ServiceHistoryLines)requiredCDObject);
        }
        else if (entityName.equals(SEGMENTTEXTS)==true) {
            requiredCDObject = new SegmentText();
            segmentTextDao.insert((SegmentText)requiredCDObject);
        }
        else if (entityName.equals(WORKSITEADDRESS)==true) {
            requiredCDObject = new WorksiteAddress();
            worksiteAddressDao.insert((WorksiteAddress)requiredCDObject);
        }
        else if (entityName.equals(TIMELOG)==true) {
            requiredCDObject = new TimeLog();
            timeLogDao.insert((TimeLog)requiredCDObject);
        }
        else if (entityName.equals(SIGNOFFREPORTS)==true) {
            requiredCDObject = new SignOffReports();
            signOffReportsDao.insert((SignOffReports)requiredCDObject);
        }
        else if (entityName.equals(ALLORDERS)==true) {
            requiredCDObject = new AllOrders();
            allOrdersDao.insert((AllOrders)requiredCDObject);
        }
        else if (entityName.equals(ATTACHMENTS)==true) {
            requiredCDObject = new Attachments();
            attachmentsDao.insert((Attachments)requiredCDObject);
        }
        else if (entityName.equals(FILECHUNKS)==true) {
            requiredCDObject = new FileChunks();
            fileChunksDao.insert((FileChunks)requiredCDObject);
        }
        else if (entityName.equals(LABORRECORDS) == true) {
            requiredCDObject = new LaborRecords();
            laborRecordsDao.insert((LaborRecords) requiredCDObject);
        }
        else if (entityName.equals(OTHERS) == true) {
            requiredCDObject = new Others();
            othersDao.insert((Others) requiredCDObject);
        }
        else if (entityName.equals(USERACTIVESERVICECENTERS) == true) {
            requiredCDObject = new UserActiveServiceCenters();
            userActiveServiceCentersDao.insert((UserActiveServiceCenters) requiredCDObject);
        }
        else if (entityName.equals(ACCESSRIGHTS) == true) {
            requiredCDObject = new AccessRights();
            accessRightsDao.insert((AccessRights) requiredCDObject);
        }
        else if (entityName.equals(LABORLINES) == true) {
            requiredCDObject = new LaborLines();
            laborlinesDao.insert((LaborLines) requiredCDObject);
        }
        else if (entityName.equals(REPORTTEMPLATE) == true) {
            requiredCDObject = new ReportTemplates();
            reportTemplatesDao.insert((ReportTemplates) requiredCDObject);
        }
        else if (entityName.equals(SERVICEORDERINFO) == true) {
            requiredCDObject = new ServiceOrderInfo();
            serviceOrderInfoDao.insert((ServiceOrderInfo) requiredCDObject);
        }
        else if (entityName.equals(TASKMASTERS) == true) {
            requiredCDObject = new TaskMasters();
            taskMastersDao.insert((TaskMasters) requiredCDObject);
        }
        else if (entityName.equals(SIGNATUREDATA) == true) {
            requiredCDObject = new SignatureData();
            signatureDataDao.insert((SignatureData) requiredCDObject);
        }

        return requiredCDObject;
    }

    /**
     * Picks the DAO by the runtime class of the argument and deletes through it. An object of any
     * other type, or null, passes every instanceof test as false and nothing is deleted, with no
     * error.
     */
    public static void deleteCDObject(Object cdObjectToDelete) {
        if (cdObjectToDelete instanceof Credentials) {
            credentialsDao.delete((Credentials)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof Settings) {
            settingsDao.delete((Settings)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof UserCompanies) {
            userCompaniesDao.delete((UserCompanies)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof Users) {
            usersDao.delete((Users)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof UserServiceCenters) {
            userServiceCentersDao.delete((UserServiceCenters)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof AssignedOrders) {
            assginedOrdersDao.delete((AssignedOrders)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof Tasks) {
            tasksDao.delete((Tasks)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof Parts) {
            partsDao.delete((Parts)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof PartsInventoryWarehouse) {
            piwDao.delete((PartsInventoryWarehouse)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof PartsInventoryLocation) {
            pilDao.delete((PartsInventoryLocation)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof Equipments) {
            equipmentsDao.delete((Equipments)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof MeterReading) {
            meterReadingDao.delete((MeterReading)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof WarrantyDetails) {
            warrantyDetailsDao.delete((WarrantyDetails)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof ServiceHistory) {
            serviceHistoryDao.delete((ServiceHistory)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof ServiceHistoryLines) {
            serviceHistoryLinesDao.delete((ServiceHistoryLines)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof SegmentText) {
            segmentTextDao.delete((SegmentText)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof WorksiteAddress) {
            worksiteAddressDao.delete((WorksiteAddress)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof TimeLog) {
            timeLogDao.delete((TimeLog)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof SignOffReports) {
            signOffReportsDao.delete((SignOffReports)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof AllOrders) {
            allOrdersDao.delete((AllOrders)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof Attachments) {
            attachmentsDao.delete((Attachments)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof FileChunks) {
            fileChunksDao.delete((FileChunks)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof LaborRecords) {
            laborRecordsDao.delete((LaborRecords)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof Others) {
            othersDao.delete((Others)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof UserActiveServiceCenters) {
            userActiveServiceCentersDao.delete((UserActiveServiceCenters)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof AccessRights) {
            accessRightsDao.delete((AccessRights)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof LaborLines) {
            laborlinesDao.delete((LaborLines)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof ReportTemplates) {
            reportTemplatesDao.delete((ReportTemplates)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof ServiceOrderInfo) {
            serviceOrderInfoDao.delete((ServiceOrderInfo)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof TaskMasters) {
            taskMastersDao.delete((TaskMasters)cdObjectToDelete);
        }
        else if (cdObjectToDelete instanceof SignatureData) {
            signatureDataDao.delete((SignatureData)cdObjectToDelete);
        }
    }

    /**
     * Returns every row of the named table, unfiltered and in the DAO's default order. Only the
     * Credentials and Settings branches try to recover a null DAO; the others rely on init. An
     * unknown name, or any exception such as a null DAO, leaves the result null, so callers that
     * call size() on it need a valid name and an initialised helper.
     */
    public static List allObjects_From_CD_For_EntityName(String entityName) {
        List allObjects = null;

        try {
            if (entityName.equals(CREDENTIALS) == true) {

                // Recovery only works when mContext is already stored. Otherwise the DAO stays
                // null, the query on the next line throws, and the catch below makes the method
                // return null.
                if (credentialsDao == null) {
                    DaoSession session = initIfDaoIsNull();
                    if (session != null) {
                        credentialsDao = session.getCredentialsDao();
                    }
                }

                allObjects = credentialsDao.queryBuilder().list();
            } else if (entityName.equals(SETTINGS) == true) {

                if (settingsDao == null) {
                    DaoSession session = initIfDaoIsNull();
                    if (session != null) {
                        settingsDao = session.getSettingsDao();
                    }
                }
                allObjects = settingsDao.queryBuilder().list();
            } else if (entityName.equals(USERCOMPANIES) == true) {
                allObjects = userCompaniesDao.queryBuilder().list();
            } else if (entityName.equals(USERS) == true) {
                allObjects = usersDao.queryBuilder().list();
            } else if (entityName.equals(USERSERVICECENTERS) == true) {
                allObjects = userServiceCentersDao.queryBuilder().list();
            } else if (entityName.equals(ASSIGNEDORDERS) == true) {
                allObjects = assginedOrdersDao.queryBuilder().list();
            } else if (entityName.equals(TASKS) == true) {
                allObjects = tasksDao.queryBuilder().list();
            } else if (entityName.equals(PARTS) == true) {
                allObjects = partsDao.queryBuilder().list();
            } else if (entityName.equals(PARTSINVENTORYWAREHOUSE) == true) {
                allObjects = piwDao.queryBuilder().list();
            } else if (entityName.equals(PARTSINVENTORYLOCATION) == true) {
                allObjects = pilDao.queryBuilder().list();
            } else if (entityName.equals(EQUIPMENTS) == true) {
                allObjects = equipmentsDao.queryBuilder().list();
            } else if (entityName.equals(METERREADING) == true) {
                allObjects = meterReadingDao.queryBuilder().list();
            } else if (entityName.equals(WARRANTYDETAILS) == true) {
                allObjects = warrantyDetailsDao.queryBuilder().list();
            } else if (entityName.equals(SERVICEHISTORY) == true) {
                allObjects = serviceHistoryDao.queryBuilder().list();
            } else if (entityName.equals(SERVICEHISTORYLINES) == true) {
                allObjects = serviceHistoryLinesDao.queryBuilder().list();
            } else if (entityName.equals(SEGMENTTEXTS) == true) {
                allObjects = segmentTextDao.queryBuilder().list();
            } else if (entityName.equals(WORKSITEADDRESS) == true) {
                allObjects = worksiteAddressDao.queryBuilder().list();
            } else if (entityName.equals(TIMELOG) == true) {
                allObjects = timeLogDao.queryBuilder().list();
            } else if (entityName.equals(SIGNOFFREPORTS) == true) {
                allObjects = signOffReportsDao.queryBuilder().list();
            } else if (entityName.equals(ALLORDERS) == true) {
                allObjects = allOrdersDao.queryBuilder().list();
            } else if (entityName.equals(ATTACHMENTS) == true) {
                allObjects = attachmentsDao.queryBuilder().list();
            } else if (entityName.equals(FILECHUNKS) == true) {
                allObjects = fileChunksDao.queryBuilder().list();
            } else if (entityName.equals(LABORRECORDS) == true) {
                allObjects = laborRecordsDao.queryBuilder().list();
            } else if (entityName.equals(OTHERS) == true) {
                allObjects = othersDao.queryBuilder().list();
            } else if (entityName.equals(USERACTIVESERVICECENTERS) == true) {
                allObjects = userActiveServiceCentersDao.queryBuilder().list();
            } else if (entityName.equals(ACCESSRIGHTS) == true) {
                allObjects = accessRightsDao.queryBuilder().list();
            } else if (entityName.equals(LABORLINES) == true) {
                allObjects = laborlinesDao.queryBuilder().list();
            } else if (entityName.equals(REPORTTEMPLATE) == true) {
                allObjects = reportTemplatesDao.queryBuilder().list();
            } else if (entityName.equals(SERVICEORDERINFO) == true) {
                allObjects = serviceOrderInfoDao.queryBuilder().list();
            } else if (entityName.equals(TASKMASTERS) == true) {
                allObjects = taskMastersDao.queryBuilder().list();
            } else if (entityName.equals(SIGNATUREDATA) == true) {
                allObjects = signatureDataDao.queryBuilder().list();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return allObjects;
    }

    public static void  makeAndSaveSettings_IfNotDone() {
        // Seeds the Settings table when it is empty: one blank row is inserted and
        // AppConstants.Base_URL is written into it. After this call at least one Settings row
        // exists, which the getters below assume when they read row 0.
        int settingsCount = allObjects_From_CD_For_EntityName(SETTINGS).size();
        if (settingsCount == 0) {
            makeObject_WRT_CD_For_EntityName(SETTINGS);
            saveThisBaseURLString(AppConstants.Base_URL);
        }
    }

    /**
     * Reads the server URL from the first Settings row. An empty table makes get(0) throw, so this
     * relies on init having seeded the row.
     */
    public static String whatsTheBaseURLString() {
        List settingsArray = allObjects_From_CD_For_EntityName(SETTINGS);
        return ((Settings)settingsArray.get(0)).getServerURLString();
    }

  /**
   * Updates the first Settings row. With no row, it inserts one and calls itself again; the second
   * call finds the new row and takes the update branch, so the recursion goes at most one level
   * deep.
   */
  public static void saveThisBaseURLString(String newBaseURLString)
  {
    List settingsObject = allObjects_From_CD_For_EntityName(SETTINGS);
    if (settingsObject.size() > 0)
    {
      Settings settings = (Settings)settingsObject.get(0);
      settings.setServerURLString(newBaseURLString);
      settingsDao.update(settings);
    }
    else
    {
      makeObject_WRT_CD_For_EntityName(SETTINGS);
      saveThisBaseURLString(newBaseURLString);
    }
  }

  /**
   * Stores the AD flag string on the first Settings row. With no row, it first seeds one with the
   * default base URL, reads the table again and then writes the flag, so the new row always
   * carries a URL as well.
   */
  public static void SaveADSettings(String ADCheck)
  {
    List settingsData = allObjects_From_CD_For_EntityName(SETTINGS);
    if (settingsData != null && settingsData.size() > 0)
    {
      Settings settings = (Settings) settingsData.get(0);
      settings.setADEnabled(ADCheck);
      settingsDao.update(settings);
    }
    else
    {
      makeObject_WRT_CD_For_EntityName(SETTINGS);
      saveThisBaseURLString(AppConstants.Base_URL);
      settingsData = allObjects_From_CD_For_EntityName(SETTINGS);
      Settings settings = (Settings) settingsData.get(0);
      settings.setADEnabled(ADCheck);
      settingsDao.update(settings);
    }

  }

  /**
   * Returns the AD flag from the first Settings row. The value is null when SaveADSettings has
   * never run, and an empty table throws.
   */
  public static String GetADCheck()
  {
    List settingsData = allObjects_From_CD_For_EntityName(SETTINGS);
    Settings settings = (Settings)settingsData.get(0);
    return settings.getADEnabled();
  }

  /**
   * Saving a code always marks the pay break task as available with the string "true". With no
   * Settings row, nothing is stored and no row is created.
   */
  public static void SavePayBreakTaskCode(String PayBreakTaskCode)
  {
    List settingsObject = allObjects_From_CD_For_EntityName(SETTINGS);
    if (settingsObject.size() > 0)
    {

      Settings settings = (Settings)settingsObject.get(0);
      settings.setPayBreakTaskAvailable("true");
      settings.setPayBreakTaskCode(PayBreakTaskCode);
      settingsDao.update(settings);
    }
  }

  /**
   * Returns the whole first Settings row rather than the code alone, so callers can read both the
   * availability flag and the code from it. An empty table throws.
   */
  public static Settings GetPayBreakTaskCode()
  {
    List settingsObject = allObjects_From_CD_For_EntityName(SETTINGS);
    return (Settings)settingsObject.get(0);
  }

  /**
   * Serialises the list of culture maps into one JSON string on the first Settings row.
   * GetSegmentTextCultureCode returns that row so callers can decode the string again. Nothing is
   * stored when the table is empty.
   */
  public static void SaveSegmentTextCultureCode(ArrayList<Map<Object,Object>> getCultureID){
    try {
      List settingsObject = allObjects_From_CD_For_EntityName(SETTINGS);
      if (settingsObject.size() > 0) {
        Settings settings = (Settings) settingsObject.get(0);
        settings.setSegmentTextCultureCode(AppConstants.ArrayListToJSONString(getCultureID));
        settingsDao.update(settings);
      }
    }catch (Exception e)
    {e.printStackTrace();}
  }

  /**
   * Any failure, including an empty Settings table, is caught here and gives null, so callers must
   * check the result before use.
   */
  public static Settings GetSegmentTextCultureCode(){
    try
    {
      List settingsObject = allObjects_From_CD_For_EntityName(SETTINGS);
      return (Settings)settingsObject.get(0);
    }
    catch (Exception e) {e.printStackTrace();
    return  null;}
  }

  /**
   * Credentials are used as a single logical row. This returns the first row, or null when the
   * table is empty or the read failed.
   */
  public static Credentials getLoginDetails()
  {
    List credentialsObject = allObjects_From_CD_For_EntityName(CREDENTIALS);
    if(credentialsObject != null &&  credentialsObject.size() > 0) {
      return (Credentials) credentialsObject.get(0);
    }else {
      return null;
    }
  }

  /**
   * SaveUserCompanaies stores employee numbers upper-cased, so the lookup upper-cases its argument
   * to match whatever case the caller used. Company names come back in query order in a
   * LinkedList. No rows, a null argument or any error all give null.
   */
  public static List<String> getUserCompanies(String employeeNo)
  {
    try
    {
      QueryBuilder<UserCompanies> queryBuilder = userCompaniesDao.queryBuilder();
      queryBuilder.where(UserCompaniesDao.Properties.EmployeeNo.eq(employeeNo.toUpperCase()));
      List<UserCompanies> userCompaniesList = queryBuilder.list();
      if (userCompaniesList != null && userCompaniesList.size() > 0) {
        List<String> companiesList = new LinkedList<String>();
        for (UserCompanies companies : userCompaniesList) {
          companiesList.add(companies.getCompany());
        }
        return companiesList;
      } else {
        return null;
      }
    }catch (Exception e){e.printStackTrace();return null;}
  }



  /**
   * Builds a key-to-display-value map of the employee's service centers within one company.
   * LinkedHashMap keeps query order, and a repeated key keeps the value read last. There is no
   * try/catch here, so a null employeeNo throws to the caller; no rows gives null.
   */
  public static Map<String, String> getUserServiceCenters(String employeeNo,String company)
  {
    QueryBuilder<UserServiceCenters> queryBuilder = userServiceCentersDao.queryBuilder();
    queryBuilder.where(UserServiceCentersDao.Properties.EmployeeNo.eq(employeeNo.toUpperCase()));
    queryBuilder.where(UserServiceCentersDao.Properties.Company.eq(company));
    List<UserServiceCenters> userServiceCentersList = queryBuilder.list();
    if(userServiceCentersList != null && userServiceCentersList.size() > 0)
    {
      Map<String,String> companyServiceCenterMap = new LinkedHashMap<String, String>();
      for(UserServiceCenters serviceCenter : userServiceCentersList)
      {
        companyServiceCenterMap.put(serviceCenter.getServiceCenterKey(), serviceCenter.getServiceCenterValue());
      }
      return companyServiceCenterMap;
    }else
    {
      return null;
    }
  }

  /**
   * Each loop pass writes the same three keys, so when several rows match, the map holds the
   * address, contact and logo data of the last row read. Returns null when the center is unknown.
   */
  public static Map<Object,Object> getUserServiceCenterDetails(String employeeNo,String company,String serviceCenter){
    QueryBuilder<UserServiceCenters> queryBuilder = userServiceCentersDao.queryBuilder();
    queryBuilder.where(UserServiceCentersDao.Properties.EmployeeNo.eq(employeeNo.toUpperCase()));
    queryBuilder.where(UserServiceCentersDao.Properties.Company.eq(company));
    queryBuilder.where(UserServiceCentersDao.Properties.ServiceCenterKey.eq(serviceCenter));
    List<UserServiceCenters> userServiceCentersList = queryBuilder.list();
    if(userServiceCentersList != null && userServiceCentersList.size() > 0)
    {
      Map<Object,Object> serviceCenterDetails=new LinkedHashMap<Object, Object>();
      for(UserServiceCenters serviceCenterObject : userServiceCentersList)
      {
        serviceCenterDetails.put("Address",serviceCenterObject.getServiceCenterAddress());
        serviceCenterDetails.put("Contact",serviceCenterObject.getServiceCenterContact());
        serviceCenterDetails.put("SignOffReportLogoData",serviceCenterObject.getSignOffReportLogoData());
      }
      return serviceCenterDetails;
    }else
    {
      return null;
    }
  }

  /**
   * Inserts without looking for an existing row. getLoginDetails reads only the first credentials
   * row, so any extra row is not returned by it.
   */
  public static void SaveCredentialsData(Credentials credentials) {

    try {
      credentialsDao.insert(credentials);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The passed entity must carry the key of a stored row for the update to reach it. Failures are
   * only printed.
   */
  public static void UpdateCredentialsData(Credentials credentials) {
    try {
      credentialsDao.update(credentials);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void SaveUserCompanaies(UserCompanies companies)
  {
    try
    {
      // The employee number is upper-cased before the insert so that getUserCompanies and the
      // other upper-casing lookups find the row. No duplicate check is made.
      companies.setEmployeeNo(companies.getEmployeeNo().toUpperCase());
      userCompaniesDao.insert(companies);
    }catch (Exception e){e.printStackTrace();}
  }

  /**
   * Stores the travel map as JSON on the first UserCompanies row of the company, whichever
   * employee that row belongs to. Nothing happens when the company has no row.
   */
  public static void SaveTravelSetup(String company,Map<Object,Object> travelSetup)
  {
    try{
      QueryBuilder<UserCompanies> queryBuilder = userCompaniesDao.queryBuilder();
      queryBuilder.where(UserCompaniesDao.Properties.Company.eq(company));
      List< UserCompanies> userCompaniesList = queryBuilder.list();
      if (userCompaniesList!= null && userCompaniesList.size() >0)
      {
        UserCompanies userCompanies = userCompaniesList.get(0);
        userCompanies.setTravelDetails(AppConstants.MapToJSONString(travelSetup));
        userCompaniesDao.update(userCompanies);
      }
    }catch (Exception e){e.printStackTrace();}
  }

  /**
   * Reads the same first row that SaveTravelSetup writes. A null or empty stored string, an
   * unknown company and any error all give null.
   */
  public static Map<Object,Object> GetTravelSetup(String company)
  {
    try{
      QueryBuilder<UserCompanies> queryBuilder = userCompaniesDao.queryBuilder();
      queryBuilder.where(UserCompaniesDao.Properties.Company.eq(company));
      List< UserCompanies> userCompaniesList = queryBuilder.list();
      if (userCompaniesList!= null && userCompaniesList.size() >0)
      {
        if(userCompaniesList.get(0).getTravelDetails() != null && !userCompaniesList.get(0).getTravelDetails().equals(""))
        return AppConstants.JSONStringToMap(userCompaniesList.get(0).getTravelDetails());
        else return null;
      }
      else return null;
    }catch (Exception e){e.printStackTrace();}
    return null;
  }


  // Moves companies and service centers saved under the AD user to the employee number,
  // deleting entries that already exist for the employee number.
  public static void UpdateEmployeeNoForCompaniesAndServiceCenter(String ADUser,String EmployeeNo)
  {
    // This method has no try/catch, so a null ADUser or EmployeeNo throws to the caller. Both
    // names are upper-cased in every query to match how the save methods store them.
    QueryBuilder<UserCompanies> queryBuilder = userCompaniesDao.queryBuilder();
    queryBuilder.where(UserCompaniesDao.Properties.EmployeeNo.eq(ADUser.toUpperCase()));
    List<UserCompanies> userComapniesList = queryBuilder.list();
    if(userComapniesList != null && userComapniesList.size() > 0)
    {
      // For each company held under the AD user, a second query checks whether the employee number
      // already holds the same company. If it does not, the AD user's row is re-keyed to the
      // upper-cased employee number; if it does, the AD user's row is the candidate for deletion.
      for(UserCompanies searchCompany : userComapniesList)
      {
        QueryBuilder<UserCompanies> queryBuilder1 = userCompaniesDao.queryBuilder();
        queryBuilder1.where(UserCompaniesDao.Properties.EmployeeNo.eq(EmployeeNo.toUpperCase()));
        queryBuilder1.where(UserCompaniesDao.Properties.Company.eq(searchCompany.getCompany()));
        List<UserCompanies> userCompanyList = queryBuilder1.list();
        if(userCompanyList != null && userCompanyList.size() > 0)
        {
          // When both names are the same value ignoring case, the query just above finds the very
          // row being examined, so deleting it would drop the company entirely. This check reads
          // the ADUser and EmployeeNo of the logged-in employee from SessionHelper's EmployeeData.
          if(!SessionHelper.LoggedInEmployee.EmployeeData.get("ADUser").toString().equalsIgnoreCase(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString())){
            userCompaniesDao.delete(searchCompany);
          }

        }else
        {
          searchCompany.setEmployeeNo(EmployeeNo.toUpperCase());
          userCompaniesDao.update(searchCompany);
        }
      }
    }

    // The same move is applied to service centers, where a duplicate also has to match on company
    // and service center key.
    QueryBuilder<UserServiceCenters> serviceCenterQueryBuilder = userServiceCentersDao.queryBuilder();
    serviceCenterQueryBuilder.where(UserServiceCentersDao.Properties.EmployeeNo.eq(ADUser.toUpperCase()));
    List<UserServiceCenters> userServiceCentersList = serviceCenterQueryBuilder.list();
    if(userServiceCentersList != null && userServiceCentersList.size() > 0)
    {
      for(UserServiceCenters searchServiceCenter : userServiceCentersList)
      {
        QueryBuilder<UserServiceCenters> userServiceCenterQueryBuilder = userServiceCentersDao.queryBuilder();
        userServiceCenterQueryBuilder.where(UserServiceCentersDao.Properties.EmployeeNo.eq(EmployeeNo.toUpperCase()));
        userServiceCenterQueryBuilder.where(UserServiceCentersDao.Properties.Company.eq(searchServiceCenter.getCompany()));
        userServiceCenterQueryBuilder.where(UserServiceCentersDao.Properties.ServiceCenterKey.eq(searchServiceCenter.getServiceCenterKey()));
        List<UserServiceCenters> employeeServiceCenters = userServiceCenterQueryBuilder.list();
        if(employeeServiceCenters != null && employeeServiceCenters.size() > 0)
        {
          // A service center already held by the employee number is deleted from the AD user
          // only when the AD user and the employee number differ, ignoring case.
          if(!ADUser.equalsIgnoreCase(EmployeeNo)) {
            userServiceCentersDao.delete(searchServiceCenter);
          }
        }else
        {
          searchServiceCenter.setEmployeeNo(EmployeeNo.toUpperCase());
          userServiceCentersDao.update(searchServiceCenter);
        }
      }
    }
  }

  /**
   * The employee number is used as given here, not upper-cased, so the caller must pass it in the
   * stored upper-case form to match. Only the first matching row is deleted.
   */
  public static void DeleteUserServiceCenters(String employeeNo,String company,String serviceCenters)
  {
    try{
      QueryBuilder<UserServiceCenters> userServiceCentersQueryBuilder = userServiceCentersDao.queryBuilder();
      userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.EmployeeNo.eq(employeeNo));
      userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.Company.eq(company));
      userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.ServiceCenterKey.eq(serviceCenters));
      List< UserServiceCenters> userServiceCentersList = userServiceCentersQueryBuilder.list();
      if(userServiceCentersList != null && userServiceCentersList.size() > 0)
      {
        userServiceCentersDao.delete(userServiceCentersList.get(0));
      }
    }catch (Exception e)
    {e.printStackTrace();}
  }

  public static void SaveUserServiceCenters(UserServiceCenters userServiceCenters)
  {
    // This if guards the whole try block, so a null argument does nothing at all.
    if(userServiceCenters != null)
    try{

      // Upsert keyed on upper-cased employee number, company and service center key. An existing
      // row only has its display value refreshed. A new entity is inserted exactly as passed, so
      // its employee number keeps the caller's case.
      QueryBuilder<UserServiceCenters> userServiceCentersQueryBuilder = userServiceCentersDao.queryBuilder();
      userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.EmployeeNo.eq(userServiceCenters.getEmployeeNo().toUpperCase()));
      userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.Company.eq(userServiceCenters.getCompany()));
      userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.ServiceCenterKey.eq(userServiceCenters.getServiceCenterKey()));
      List< UserServiceCenters> userServiceCentersList = userServiceCentersQueryBuilder.list();
      if(userServiceCentersList != null && userServiceCentersList.size() > 0){
        UserServiceCenters userServiceCenter = userServiceCentersList.get(0);
        userServiceCenter.setServiceCenterValue(userServiceCenters.getServiceCenterValue());
        userServiceCentersDao.update(userServiceCenter);
      }else{
        userServiceCentersDao.insert(userServiceCenters);
      }
    }catch (Exception e){e.printStackTrace();}
  }

  public static void updateUserServiceCentersDetails(UserServiceCenters userServiceCenters)
  {
    if(userServiceCenters != null)
      try{

        // Uses the same key as SaveUserServiceCenters, but an existing row also takes the address,
        // contact and logo data, which the plain save leaves alone.
        QueryBuilder<UserServiceCenters> userServiceCentersQueryBuilder = userServiceCentersDao.queryBuilder();
        userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.EmployeeNo.eq(userServiceCenters.getEmployeeNo().toUpperCase()));
        userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.Company.eq(userServiceCenters.getCompany()));
        userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.ServiceCenterKey.eq(userServiceCenters.getServiceCenterKey()));
        List< UserServiceCenters> userServiceCentersList = userServiceCentersQueryBuilder.list();
        if(userServiceCentersList != null && userServiceCentersList.size() > 0){
          UserServiceCenters userServiceCenter = userServiceCentersList.get(0);
          userServiceCenter.setServiceCenterValue(userServiceCenters.getServiceCenterValue());
          userServiceCenter.setServiceCenterAddress(userServiceCenters.getServiceCenterAddress());
          userServiceCenter.setServiceCenterContact(userServiceCenters.getServiceCenterContact());
          userServiceCenter.setSignOffReportLogoData(userServiceCenters.getSignOffReportLogoData());
          userServiceCentersDao.update(userServiceCenter);
        }else{
          userServiceCentersDao.insert(userServiceCenters);
        }
      }catch (Exception e){e.printStackTrace();}
  }


  /**
   * Upserts orders of the logged-in employee for one company and service center. The match key is
   * employee, company, center, order number, segment number and both estimated times parsed with
   * ServiceDateFormat. An order moved to new times is therefore inserted as a new row. Both
   * branches add a device calendar event and store the event ID it returns. The whole map is also
   * kept as JSON in Details.
   */
  public static void SaveAssignedOrders(Context context ,String company,String serviceCenter,ArrayList<Map<Object,Object>> AssignedOrders)
  {
    try
    {
      if(AssignedOrders != null && AssignedOrders.size() > 0)
      {
        for(Map<Object,Object> assignedOrder : AssignedOrders){
          QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();
          queryBuilder.where(AssignedOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
          queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(company));
          queryBuilder.where(AssignedOrdersDao.Properties.ServiceCenterKey.eq(serviceCenter));
          queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(assignedOrder.get("ServiceOrderNo").toString()));
          queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(assignedOrder.get("ServiceOrderSegmentNo")));
          queryBuilder.where(AssignedOrdersDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(assignedOrder.get("EstimatedStartTime").toString(),AppConstants.ServiceDateFormat)));
          queryBuilder.where(AssignedOrdersDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(assignedOrder.get("EstimatedEndTime").toString(),AppConstants.ServiceDateFormat)));
          List<AssignedOrders> orders = queryBuilder.list();

          if (orders != null && orders.size() > 0)
          {
            // In this update branch the descriptive fields are read without null checks, so each
            // must be present in the map. A missing one throws, and the catch ends processing for
            // the rest of the list.
            AssignedOrders ordersDAO = orders.get(0);
            ordersDAO.setAction(assignedOrder.get("Action").toString());
            ordersDAO.setCustomer(assignedOrder.get("Customer").toString());
            ordersDAO.setComponentDescription(assignedOrder.get("ComponentDescription").toString());
            ordersDAO.setJobDescription(assignedOrder.get("JobDescription").toString());
            ordersDAO.setModelDescription(assignedOrder.get("ModelDescription").toString());
            ordersDAO.setServiceDescription(assignedOrder.get("ServiceDescription").toString());
            ordersDAO.setModelNo(assignedOrder.get("ModelNo").toString());
            ordersDAO.setServiceDescription(assignedOrder.get("ServiceDescription").toString());
            ordersDAO.setUnitNo(assignedOrder.get("UnitNo").toString());
            ordersDAO.setSerialNo(assignedOrder.get("SerialNo").toString());
            ordersDAO.setDetails(AppConstants.MapToJSONString(assignedOrder));
            // Times for the calendar event are converted with GetTimeInUTC. The EstStartTime and
            // EstEndTime columns keep the values as parsed.
            Date startDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(assignedOrder.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat));
            Date endDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(assignedOrder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat));
            // The event title is the trimmed order number, a hyphen and the trimmed segment
            // number; for example, order "1001 " and segment "2" give "1001-2". The event ID
            // returned by CalendarEvents is stored as a string.
            String calenderEventID =  String.valueOf( new CalendarEvents(context).AddCalendarEvent(assignedOrder.get("ServiceOrderNo").toString().trim()
                + "-" +assignedOrder.get("ServiceOrderSegmentNo").toString().trim(), assignedOrder.get("DisplayWorksiteAddress").toString().trim(), startDate, endDate));
            ordersDAO.setCalendarEventID(calenderEventID);
            assginedOrdersDao.update(ordersDAO);

          }else
          {
            // New rows default each missing descriptive field to an empty string. OldAction starts
            // equal to Action.
            AssignedOrders assignedOrdersObj = new AssignedOrders();
            assignedOrdersObj.setCompany(company);
            assignedOrdersObj.setServiceCenterKey(serviceCenter);
            assignedOrdersObj.setServiceOrder(assignedOrder.get("ServiceOrderNo").toString());
            assignedOrdersObj.setSegmentNo(assignedOrder.get("ServiceOrderSegmentNo").toString());
            assignedOrdersObj.setEstStartTime(AppConstants.StringToDateTime(assignedOrder.get("EstimatedStartTime").toString(),AppConstants.ServiceDateFormat));
            assignedOrdersObj.setEstEndTime(AppConstants.StringToDateTime(assignedOrder.get("EstimatedEndTime").toString(),AppConstants.ServiceDateFormat));
            assignedOrdersObj.setEmployeeNo(SessionHelper.getCredentials().getEmployeeNo());
            assignedOrdersObj.setAction(assignedOrder.get("Action").toString());
            assignedOrdersObj.setCustomer(assignedOrder.get("Customer") != null ? assignedOrder.get("Customer").toString():"");
            assignedOrdersObj.setComponentDescription(assignedOrder.get("ComponentDescription") != null ? assignedOrder.get("ComponentDescription").toString():"");
            assignedOrdersObj.setJobDescription(assignedOrder.get("JobDescription") != null ? assignedOrder.get("JobDescription").toString():"");
            assignedOrdersObj.setModelDescription(assignedOrder.get("ModelDescription") != null ? assignedOrder.get("ModelDescription").toString():"");
            assignedOrdersObj.setServiceDescription(assignedOrder.get("ServiceDescription") != null ? assignedOrder.get("ServiceDescription").toString():"");
            assignedOrdersObj.setModelNo(assignedOrder.get("ModelNo") != null ? assignedOrder.get("ModelNo").toString():"");
            assignedOrdersObj.setUnitNo(assignedOrder.get("UnitNo") != null ? assignedOrder.get("UnitNo").toString():"");
            assignedOrdersObj.setSerialNo(assignedOrder.get("SerialNo") != null ? assignedOrder.get("SerialNo").toString():"");
            assignedOrdersObj.setOldAction(assignedOrder.get("Action").toString());
            Date startDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(assignedOrder.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat));
            Date endDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(assignedOrder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat));
            String calenderEventID =  String.valueOf(new CalendarEvents(context).AddCalendarEvent(assignedOrder.get("ServiceOrderNo").toString().trim()
                + "-" +assignedOrder.get("ServiceOrderSegmentNo").toString().trim(), assignedOrder.get("DisplayWorksiteAddress").toString().trim(), startDate, endDate));
            assignedOrdersObj.setCalendarEventID(calenderEventID);
            assignedOrdersObj.setDetails(AppConstants.MapToJSONString(assignedOrder));
            assginedOrdersDao.insert(assignedOrdersObj);
          }
        }
      }
    }catch (Exception e)
    {e.printStackTrace();}
  }



  /**
   * Bulk variant that inserts every map without looking for an existing row. Company and service
   * center are taken from each map. Calling it twice with the same orders stores each order twice,
   * along with a second calendar event. Calendar times here are passed as parsed, without the UTC
   * conversion the other overload applies.
   */
  public static void SaveAssignedOrders(Context context ,ArrayList<Map<Object,Object>> AssignedOrders)
  {
    try   {
      if(AssignedOrders != null && AssignedOrders.size() > 0)
      {
        for(Map<Object,Object> assignedOrder : AssignedOrders){

          AssignedOrders assignedOrdersObj = new AssignedOrders();
          assignedOrdersObj.setCompany(assignedOrder.get("Company").toString());
          assignedOrdersObj.setServiceCenterKey(assignedOrder.get("ServiceCenter").toString());
          assignedOrdersObj.setServiceOrder(assignedOrder.get("ServiceOrderNo").toString());
          assignedOrdersObj.setSegmentNo(assignedOrder.get("ServiceOrderSegmentNo").toString());
          assignedOrdersObj.setEstStartTime(AppConstants.StringToDateTime(assignedOrder.get("EstimatedStartTime").toString(),AppConstants.ServiceDateFormat));
          assignedOrdersObj.setEstEndTime(AppConstants.StringToDateTime(assignedOrder.get("EstimatedEndTime").toString(),AppConstants.ServiceDateFormat));
          assignedOrdersObj.setEmployeeNo(SessionHelper.getCredentials().getEmployeeNo());
          assignedOrdersObj.setAction(assignedOrder.get("Action").toString());
          assignedOrdersObj.setCustomer(assignedOrder.get("Customer") != null ? assignedOrder.get("Customer").toString():"");
          assignedOrdersObj.setComponentDescription(assignedOrder.get("ComponentDescription") != null ? assignedOrder.get("ComponentDescription").toString():"");
          assignedOrdersObj.setJobDescription(assignedOrder.get("JobDescription") != null ? assignedOrder.get("JobDescription").toString():"");
          assignedOrdersObj.setModelDescription(assignedOrder.get("ModelDescription") != null ? assignedOrder.get("ModelDescription").toString():"");
          assignedOrdersObj.setServiceDescription(assignedOrder.get("ServiceDescription") != null ? assignedOrder.get("ServiceDescription").toString():"");
          assignedOrdersObj.setModelNo(assignedOrder.get("ModelNo") != null ? assignedOrder.get("ModelNo").toString():"");
          assignedOrdersObj.setUnitNo(assignedOrder.get("UnitNo") != null ? assignedOrder.get("UnitNo").toString():"");
          assignedOrdersObj.setSerialNo(assignedOrder.get("SerialNo") != null ? assignedOrder.get("SerialNo").toString():"");
          assignedOrdersObj.setOldAction(assignedOrder.get("Action").toString());
          String calenderEventID =  String.valueOf(new CalendarEvents(context).AddCalendarEvent(assignedOrder.get("ServiceOrderNo").toString().trim()
              + "-" +assignedOrder.get("ServiceOrderSegmentNo").toString().trim(), assignedOrder.get("DisplayWorksiteAddress").toString().trim(),
              AppConstants.StringToDateTime(assignedOrder.get("EstimatedStartTime").toString(),AppConstants.ServiceDateFormat),
              AppConstants.StringToDateTime(assignedOrder.get("EstimatedEndTime").toString(),AppConstants.ServiceDateFormat)));
          assignedOrdersObj.setCalendarEventID(calenderEventID);
          assignedOrdersObj.setDetails(AppConstants.MapToJSONString(assignedOrder));
          assginedOrdersDao.insert(assignedOrdersObj);
        }
      }
    }catch (Exception e)
    {e.printStackTrace();}
  }

    // Static helpers that save, delete and update assigned and all-order records,
    // and keep their part, image and other counts in sync.
    public static void SaveAssignedOrdersForNotification(Context context, String company, String serviceCenterKey, String employeeNo, ArrayList<Map<Object, Object>> assignedOrders) {
        // The employee number comes from the argument, not the session, and both the query and the
        // insert upper-case it. For an existing row, only a new calendar event ID is written; its
        // Details and descriptive columns stay as they were.
        try {
            if (assignedOrders != null && assignedOrders.size() > 0) {
                for (Map<Object, Object> order : assignedOrders) {
                    QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();

                    queryBuilder.where(AssignedOrdersDao.Properties.EmployeeNo.eq(employeeNo.toUpperCase()));
                    queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(company));
                    queryBuilder.where(AssignedOrdersDao.Properties.ServiceCenterKey.eq(serviceCenterKey));
                    queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(order.get("ServiceOrderNo").toString()));

                    queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(order.get("ServiceOrderSegmentNo")));
                    queryBuilder.where(AssignedOrdersDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(order.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat)));
                    queryBuilder.where(AssignedOrdersDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(order.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat)));

                    List<AssignedOrders> lst = queryBuilder.list();

                    if (lst != null && lst.size() > 0) {
                        AssignedOrders orderRecord = lst.get(0);

                        // This overload of GetTimeInUTC also receives the context.
                        Date startDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(order.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat), context);
                        Date endDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(order.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat), context);

                        String eventTitle = order.get("ServiceOrderNo").toString().trim() + "-" + order.get("ServiceOrderSegmentNo").toString().trim();
                        String displayWorkSite = order.get("DisplayWorksiteAddress").toString().trim();

                        CalendarEvents objEvent = new CalendarEvents(context);

                        orderRecord.setCalendarEventID(String.valueOf(objEvent.AddCalendarEvent(eventTitle, displayWorkSite, startDate, endDate)));
                        assginedOrdersDao.update(orderRecord);
                    } else {
                        // New rows are inserted with the key columns and times only, without
                        // Details or Action. Their calendar event gets an empty location.
                        AssignedOrders orderRecord = new AssignedOrders();

                        orderRecord.setCompany(company);
                        orderRecord.setServiceCenterKey(serviceCenterKey);
                        orderRecord.setEmployeeNo(employeeNo.toUpperCase());

                        orderRecord.setServiceOrder(order.get("ServiceOrderNo").toString());
                        orderRecord.setSegmentNo(order.get("ServiceOrderSegmentNo").toString());
                        orderRecord.setEstStartTime(AppConstants.StringToDateTime(order.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat));
                        orderRecord.setEstEndTime(AppConstants.StringToDateTime(order.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat));

                        Date startDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(order.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat), context);
                        Date endDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(order.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat), context);

                        String eventTitle = order.get("ServiceOrderNo").toString().trim() + "-" + order.get("ServiceOrderSegmentNo").toString().trim();

                        CalendarEvents objEvent = new CalendarEvents(context);

                        orderRecord.setCalendarEventID(String.valueOf(objEvent.AddCalendarEvent(eventTitle, "", startDate, endDate)));
                        assginedOrdersDao.insert(orderRecord);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Matches each map on the same seven fields used when saving. It deletes the first matching
     * row and then removes the calendar event found by title and UTC-converted times. A map with
     * no stored row is skipped, and any event for it is left in place.
     */
    public static void DeleteAssignedOrders(Context context, String company, String serviceCenterKey, String employeeNo, ArrayList<Map<Object, Object>> assignedOrders) {
        try {
            if (assignedOrders != null && assignedOrders.size() > 0) {
                for (Map<Object, Object> order : assignedOrders) {
                    QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();

                    queryBuilder.where(AssignedOrdersDao.Properties.EmployeeNo.eq(employeeNo.toUpperCase()));
                    queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(company));
                    queryBuilder.where(AssignedOrdersDao.Properties.ServiceCenterKey.eq(serviceCenterKey));
                    queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(order.get("ServiceOrderNo").toString()));

                    queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(order.get("ServiceOrderSegmentNo")));
                    queryBuilder.where(AssignedOrdersDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(order.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat)));
                    queryBuilder.where(AssignedOrdersDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(order.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat)));

                    List<AssignedOrders> lst = queryBuilder.list();

                    if (lst != null && lst.size() > 0) {
                        AssignedOrders orderRecord = lst.get(0);
                        // The row is deleted before the calendar call. If the calendar removal
                        // throws, the row is already gone, and the catch stops the rest of the
                        // list.
                        assginedOrdersDao.delete(orderRecord);

                        Date startDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(order.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat), context);
                        Date endDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(order.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat), context);

                        String eventTitle = order.get("ServiceOrderNo").toString().trim() + "-" + order.get("ServiceOrderSegmentNo").toString().trim();
                        CalendarEvents objEvent = new CalendarEvents(context);
                        objEvent.DeleteCalendarEvent(eventTitle, startDate, endDate);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes PartCount into the Details JSON of every matching row in both AssignedOrders and
     * AllOrders, so whichever list a screen reads shows the new count. Rows are matched by session
     * company, order and segment only, across all employees and schedule times. Rows whose Details
     * fail to decode are skipped. There is no try/catch, so missing session credentials throw to
     * the caller.
     */
    public static void UpdatePartCount(String serviceOrderNo, String serviceOrderSegmentNo, Integer partCount) {
        QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();
        queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
        queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(serviceOrderNo));
        queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(serviceOrderSegmentNo));
        List<AssignedOrders> ordersList = queryBuilder.list();

        if (ordersList != null && ordersList.size() > 0) {
            for (AssignedOrders assignedOrder : ordersList) {
                Map<Object, Object> order = AppConstants.JSONStringToMap(assignedOrder.getDetails());
                if (order != null) {
                    order.put("PartCount", partCount);

                    assignedOrder.setDetails(AppConstants.MapToJSONString(order));
                    assginedOrdersDao.update(assignedOrder);
                }
            }
        }

        QueryBuilder<AllOrders> allordersbuilder = allOrdersDao.queryBuilder();

        allordersbuilder.where(AllOrdersDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
        allordersbuilder.where(AllOrdersDao.Properties.ServiceOrder.eq(serviceOrderNo));
        allordersbuilder.where(AllOrdersDao.Properties.SegmentNo.eq(serviceOrderSegmentNo));

        List<AllOrders> allOrdersList = allordersbuilder.list();

        if (allOrdersList != null && allOrdersList.size() > 0) {
            for (AllOrders assignedOrder : allOrdersList) {
                Map<Object, Object> order = AppConstants.JSONStringToMap(assignedOrder.getDetails());
                if (order != null) {
                    order.put("PartCount", partCount);

                    assignedOrder.setDetails(AppConstants.MapToJSONString(order));
                    allOrdersDao.update(assignedOrder);
                }
            }
        }
    }

    /**
     * Same pattern as UpdatePartCount, but it writes OthersCount into both order tables.
     */
    public static void UpdateOtherCount(String serviceOrderNo, String serviceOrderSegmentNo, Integer otherCount) {
        QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();
        queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
        queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(serviceOrderNo));
        queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(serviceOrderSegmentNo));
        List<AssignedOrders> ordersList = queryBuilder.list();

        if (ordersList != null && ordersList.size() > 0) {
            for (AssignedOrders assignedOrder : ordersList) {
                Map<Object, Object> order = AppConstants.JSONStringToMap(assignedOrder.getDetails());
                if (order != null) {
                    order.put("OthersCount", otherCount);

                    assignedOrder.setDetails(AppConstants.MapToJSONString(order));
                    assginedOrdersDao.update(assignedOrder);
                }
            }
        }

        QueryBuilder<AllOrders> allordersbuilder = allOrdersDao.queryBuilder();

        allordersbuilder.where(AllOrdersDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
        allordersbuilder.where(AllOrdersDao.Properties.ServiceOrder.eq(serviceOrderNo));
        allordersbuilder.where(AllOrdersDao.Properties.SegmentNo.eq(serviceOrderSegmentNo));

        List<AllOrders> allOrdersList = allordersbuilder.list();

        if (allOrdersList != null && allOrdersList.size() > 0) {
            for (AllOrders assignedOrder : allOrdersList) {
                Map<Object, Object> order = AppConstants.JSONStringToMap(assignedOrder.getDetails());
                if (order != null) {
                    order.put("OthersCount", otherCount);

                    assignedOrder.setDetails(AppConstants.MapToJSONString(order));
                    allOrdersDao.update(assignedOrder);
                }
            }
        }
    }

    /**
     * Same pattern again, writing NoOfFilesAttached. Here the work is wrapped in a try, so
     * failures are only printed.
     */
    public static void UpdateImageCount(String serviceOrderNo, String serviceOrderSegmentNo, Integer imageCount) {
        try {
            QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();
            queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
            queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(serviceOrderNo));
            queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(serviceOrderSegmentNo));
            List<AssignedOrders> ordersList = queryBuilder.list();

            if (ordersList != null && ordersList.size() > 0) {
                for (AssignedOrders assignedOrder : ordersList) {
                    Map<Object, Object> order = AppConstants.JSONStringToMap(assignedOrder.getDetails());
                    if (order != null) {
                        order.put("NoOfFilesAttached", imageCount);

                        assignedOrder.setDetails(AppConstants.MapToJSONString(order));
                        assginedOrdersDao.update(assignedOrder);
                    }
                }
            }

            QueryBuilder<AllOrders> allordersbuilder = allOrdersDao.queryBuilder();

            allordersbuilder.where(AllOrdersDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
            allordersbuilder.where(AllOrdersDao.Properties.ServiceOrder.eq(serviceOrderNo));
            allordersbuilder.where(AllOrdersDao.Properties.SegmentNo.eq(serviceOrderSegmentNo));

            List<AllOrders> allOrdersList = allordersbuilder.list();

            if (allOrdersList != null && allOrdersList.size() > 0) {
                for (AllOrders assignedOrder : allOrdersList) {
                    Map<Object, Object> order = AppConstants.JSONStringToMap(assignedOrder.getDetails());
                    if (order != null) {
                        order.put("NoOfFilesAttached", imageCount);

                        assignedOrder.setDetails(AppConstants.MapToJSONString(order));
                        allOrdersDao.update(assignedOrder);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * IsAssignedOrder, applied to the estimated start time, decides which table holds the order.
     * Assigned rows are matched with the EstimatedStartTime and EstimatedEndTime keys. All-order
     * maps are matched with EstStartTime and EstEndTime, which SaveAllOrders fills in. The matched
     * row takes the map's Action and the whole map as Details. Nothing is inserted when no row
     * matches.
     */
    public static void UpdateOrder(Map<Object, Object> order) {
        try {
            if (order != null && order.size() > 0) {
                if (AppConstants.IsAssignedOrder(order.get("EstimatedStartTime").toString())) {
                    QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();

                    queryBuilder.where(AssignedOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
                    queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(order.get("Company").toString()));
                    queryBuilder.where(AssignedOrdersDao.Properties.ServiceCenterKey.eq(order.get("ServiceCenter").toString()));
                    queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(order.get("ServiceOrderNo").toString()));

                    queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(order.get("ServiceOrderSegmentNo")));
                    queryBuilder.where(AssignedOrdersDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(order.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat)));
                    queryBuilder.where(AssignedOrdersDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(order.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat)));

                    List<AssignedOrders> lst = queryBuilder.list();

                    if (lst != null && lst.size() > 0) {
                        AssignedOrders orderRecord = lst.get(0);
                        orderRecord.setAction(order.get("Action").toString());
                        orderRecord.setDetails(AppConstants.MapToJSONString(order));
                        assginedOrdersDao.update(orderRecord);
                    }
                } else {
                    QueryBuilder<AllOrders> queryBuilder = allOrdersDao.queryBuilder();

                    queryBuilder.where(AllOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
                    queryBuilder.where(AllOrdersDao.Properties.Company.eq(order.get("Company").toString()));
                    queryBuilder.where(AllOrdersDao.Properties.ServiceCenterKey.eq(order.get("ServiceCenter").toString()));
                    queryBuilder.where(AllOrdersDao.Properties.ServiceOrder.eq(order.get("ServiceOrderNo").toString()));

                    queryBuilder.where(AllOrdersDao.Properties.SegmentNo.eq(order.get("ServiceOrderSegmentNo")));
                    queryBuilder.where(AllOrdersDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(order.get("EstStartTime").toString(), AppConstants.ServiceDateFormat)));
                    queryBuilder.where(AllOrdersDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(order.get("EstEndTime").toString(), AppConstants.ServiceDateFormat)));

                    List<AllOrders> lst = queryBuilder.list();

                    if (lst != null && lst.size() > 0) {
                        AllOrders orderRecord = lst.get(0);
                        orderRecord.setAction(order.get("Action").toString());
                        orderRecord.setDetails(AppConstants.MapToJSONString(order));
                        allOrdersDao.update(orderRecord);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike UpdateOrder, only Action and IsTravelStarted are merged into the stored Details, so
     * other stored fields survive. In the all-orders branch the times are not part of the key, so
     * the first row for that order and segment is updated. The map must hold IsTravelStarted, or
     * toString throws and nothing is saved.
     */
    public static void UpdateOrderForTravel(Map<Object, Object> order) {
        try {
            if (order != null && order.size() > 0) {
                if (AppConstants.IsAssignedOrder(order.get("EstimatedStartTime").toString())) {
                    QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();

                    queryBuilder.where(AssignedOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
                    queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(order.get("Company").toString()));
                    queryBuilder.where(AssignedOrdersDao.Properties.ServiceCenterKey.eq(order.get("ServiceCenter").toString()));
                    queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(order.get("ServiceOrderNo").toString()));

                    queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(order.get("ServiceOrderSegmentNo")));
                    queryBuilder.where(AssignedOrdersDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(order.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat)));
                    queryBuilder.where(AssignedOrdersDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(order.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat)));

                    List<AssignedOrders> lst = queryBuilder.list();

                    if (lst != null && lst.size() > 0) {
                        AssignedOrders orderRecord = lst.get(0);
                        orderRecord.setAction(order.get("Action").toString());

                        // Details are decoded from the stored row, not taken from the argument, so
                        // values held only in the caller's map are not written back.
                        Map<Object, Object> details = AppConstants.JSONStringToMap(orderRecord.getDetails());
                        details.put("Action", order.get("Action").toString());
                        details.put("IsTravelStarted", order.get("IsTravelStarted").toString());

                        orderRecord.setDetails(AppConstants.MapToJSONString(details));
                        assginedOrdersDao.update(orderRecord);
                    }
                } else {
                    QueryBuilder<AllOrders> queryBuilder = allOrdersDao.queryBuilder();

                    queryBuilder.where(AllOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
                    queryBuilder.where(AllOrdersDao.Properties.Company.eq(order.get("Company").toString()));
                    queryBuilder.where(AllOrdersDao.Properties.ServiceCenterKey.eq(order.get("ServiceCenter").toString()));
                    queryBuilder.where(AllOrdersDao.Properties.ServiceOrder.eq(order.get("ServiceOrderNo").toString()));
                    queryBuilder.where(AllOrdersDao.Properties.SegmentNo.eq(order.get("ServiceOrderSegmentNo")));

                    List<AllOrders> lst = queryBuilder.list();

                    if (lst != null && lst.size() > 0) {
                        AllOrders orderRecord = lst.get(0);
                        orderRecord.setAction(order.get("Action").toString());

                        Map<Object, Object> details = AppConstants.JSONStringToMap(orderRecord.getDetails());
                        details.put("Action", order.get("Action").toString());
                        details.put("IsTravelStarted", order.get("IsTravelStarted").toString());

                        orderRecord.setDetails(AppConstants.MapToJSONString(details));
                        allOrdersDao.update(orderRecord);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets every matching assigned and all-order row of the session employee, company and service
     * center to completed, or back to unactioned. Both the Details JSON and the Action column
     * change; for example, isCompleted true gives status "Complete" and action "Completed". A row
     * whose Details fail to decode throws inside the try and stops the remaining updates.
     */
    public static void UpdateOrders(String serviceOrderNo, String serviceOrderSegmentNo, boolean isCompleted) {
        try {
            QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();

            queryBuilder.where(AssignedOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
            queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
            queryBuilder.where(AssignedOrdersDao.Properties.ServiceCenterKey.eq(SessionHelper.getCredentials().getServiceCenterKey()));
            queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(serviceOrderNo));

            queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(serviceOrderSegmentNo));

            List<AssignedOrders> lst = queryBuilder.list();

            if (lst != null && lst.size() > 0) {
                for (AssignedOrders assignedOrder : lst) {
                    Map<Object, Object> order = AppConstants.JSONStringToMap(assignedOrder.getDetails());

                    order.put("ServiceOrderStatus", isCompleted ? "Complete" : "Realesed");
                    order.put("Action", isCompleted ? "Completed" : "Unactioned");

                    assignedOrder.setDetails(AppConstants.MapToJSONString(order));
                    assignedOrder.setAction(isCompleted ? "Completed" : "Unactioned");
                    assginedOrdersDao.update(assignedOrder);
                }
            }

            QueryBuilder<AllOrders> allordersbuilder = allOrdersDao.queryBuilder();

            allordersbuilder.where(AllOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
            allordersbuilder.where(AllOrdersDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
            allordersbuilder.where(AllOrdersDao.Properties.ServiceCenterKey.eq(SessionHelper.getCredentials().getServiceCenterKey()));
            allordersbuilder.where(AllOrdersDao.Properties.ServiceOrder.eq(serviceOrderNo));

            allordersbuilder.where(AllOrdersDao.Properties.SegmentNo.eq(serviceOrderSegmentNo));

            List<AllOrders> allOrdersList = allordersbuilder.list();

            if (allOrdersList != null && allOrdersList.size() > 0) {
                for (AllOrders order : allOrdersList) {
                    Map<Object, Object> details = AppConstants.JSONStringToMap(order.getDetails());

                    details.put("ServiceOrderStatus", isCompleted ? "Complete" : "Realesed");
                    details.put("Action", isCompleted ? "Completed" : "Unactioned");

                    order.setDetails(AppConstants.MapToJSONString(details));
                    order.setAction(isCompleted ? "Completed" : "Unactioned");
                    allOrdersDao.update(order);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns one page of the employee's assigned orders for a company and service center, decoded
     * from Details, newest estimated start first. pageIndex starts at 1: page 3 with size 20 gives
     * offset 40. After a non-empty page, the same query runs again without a limit, and the count
     * of all matches is stored as TotalRecords on the first map only. An empty page or any error
     * gives null.
     */
    public static ArrayList<Map<Object,Object>> GetServiceOrders(String company, String servicecenter, Date orderDate,
                                                                 Date orderEndDate, String action, Integer pageIndex, Integer pageSize, String orderBy, String searchKey) {
        ArrayList<Map<Object,Object>> orderList = null;
        try
        {

            int startIndex = (pageIndex - 1) * pageSize;

            QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();

            queryBuilder.where(AssignedOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
            queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(company));
            queryBuilder.where(AssignedOrdersDao.Properties.ServiceCenterKey.eq(servicecenter));
            // Rows without Details are left out, since the result is built by decoding that
            // column.
            queryBuilder.where(AssignedOrdersDao.Properties.Details.notEq(""));
            if (orderDate != null) {
                queryBuilder.where(AssignedOrdersDao.Properties.EstStartTime.ge(orderDate));
            }
            // With the complete-order flag on, completed orders are hidden here, and below,
            // Completed is also removed from any requested action list.
            if(SessionHelper.isEnabledCompleteOrderFlag() == true) {
                queryBuilder.where(AssignedOrdersDao.Properties.Action.notEq(AppConstants.EmployeeAction.Completed.toString()));
            }
            if (orderEndDate != null) {
                // Include the whole end day (23:59:59)
                Date endOfDay = new Date(orderEndDate.getTime() + 86399000L);
                // For example, an end date at midnight becomes 23:59:59 of the same day, because
                // 86,399,000 ms is 23 h 59 min 59 s.
                queryBuilder.where(AssignedOrdersDao.Properties.EstEndTime.le(endOfDay));
            }
            if (action != null && !action.equals("")) {
                // Map action codes to their action names
                List<String> actionList = new ArrayList<>(Arrays.asList(action.replace("10", "Unactioned").replace("20", "Accepted")
                        .replace("30", "Rejected").replace("40", "Started").replace("50", "Stopped")
                        .replace("60", "Completed").replace("70", "TravelStarted").replace("80", "TravelStopped")
                        .split(",")));
                // For example, action "20,60" becomes the list Accepted, Completed; with the flag
                // on, the Completed entry is removed, leaving Accepted. The loop breaks right
                // after remove because the iterator must not be advanced again once the list has
                // changed.
                if (SessionHelper.isEnabledCompleteOrderFlag() && actionList != null && actionList.size() > 0) {
                    Iterator<String> iterator = actionList.iterator();
                    while (iterator.hasNext()) {
                        String actionItem = iterator.next();
                        if (actionItem.equalsIgnoreCase(AppConstants.EmployeeAction.Completed.toString())) {
                            actionList.remove(actionItem);
                            break;
                        }
                    }
                }
                // The remaining action names are combined with IN, so an order is kept when its
                // Action column equals any of them.
                queryBuilder.where(AssignedOrdersDao.Properties.Action.in(actionList));
            }
            if (searchKey != null && !searchKey.equals("")) {
                // The key is wrapped in % so that LIKE matches it anywhere in a field. whereOr
                // joins the nine field tests with OR, and the group is combined with AND against
                // the earlier conditions.
                String searchKeyString = '%' + searchKey + '%';
                queryBuilder.whereOr(AssignedOrdersDao.Properties.ServiceOrder.like(searchKeyString),
                        AssignedOrdersDao.Properties.Customer.like(searchKeyString),
                        AssignedOrdersDao.Properties.ComponentDescription.like(searchKeyString),
                        AssignedOrdersDao.Properties.JobDescription.like(searchKeyString),
                        AssignedOrdersDao.Properties.ModelDescription.like(searchKeyString),
                        AssignedOrdersDao.Properties.ServiceDescription.like(searchKeyString),
                        AssignedOrdersDao.Properties.ModelNo.like(searchKeyString), AssignedOrdersDao.Properties.UnitNo.like(searchKeyString),
                        AssignedOrdersDao.Properties.SerialNo.like(searchKeyString));
            }

            // limit and offset select one page. The descending start-time order applies to both
            // the page and the count query that follows.
            queryBuilder.limit(pageSize);
            queryBuilder.offset(startIndex);
            queryBuilder.orderDesc(AssignedOrdersDao.Properties.EstStartTime);

            List<AssignedOrders> assignedOrders = queryBuilder.list();
            if (assignedOrders != null && assignedOrders.size() > 0) {

                orderList = new ArrayList<>();

                // The same builder is reused with Integer.MAX_VALUE as the limit and offset 0, so
                // the second list holds every match and its size is the total for the pager.
                queryBuilder.limit(Integer.MAX_VALUE);
                queryBuilder.offset(0);

                List<AssignedOrders> assignedOrdersList = queryBuilder.list();
                for (AssignedOrders assignedOrdersItem : assignedOrders) {

                    orderList.add(AppConstants.JSONStringToMap(assignedOrdersItem.getDetails()));
                }
                orderList.get(0).put("TotalRecords", assignedOrdersList.size());
            }


        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return orderList;

    }


    /**
     * searchKey is matched exactly against the order number, and segmentNo narrows the result to
     * one segment when it is not empty. Repeated rows are removed by AppConstants.removeDuplicates
     * before decoding. Null means nothing matched or an error occurred.
     */
    public static ArrayList<Map<Object,Object>> GetSegmentsOfServiceOrder(String company, String servicecenter,
                                                                          String searchKey, String segmentNo) {
        ArrayList<Map<Object,Object>> orderList = null;
        try
        {
            QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();

            WhereCondition employeeCondition = AssignedOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase());
            queryBuilder.where(employeeCondition);
            queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(company));
            queryBuilder.where(AssignedOrdersDao.Properties.ServiceCenterKey.eq(servicecenter));
            queryBuilder.where(AssignedOrdersDao.Properties.Details.notEq(""));
            queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(searchKey));
            if (!TextUtils.isEmpty(segmentNo)) {
                queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(segmentNo));
            }

            List<AssignedOrders> assignedOrders = queryBuilder.list();
            if (assignedOrders != null && assignedOrders.size() > 0) {

                orderList = new ArrayList<>();

                ArrayList<AssignedOrders> uniqueOrders = AppConstants.removeDuplicates((ArrayList) assignedOrders);
                for (int i = 0; i < uniqueOrders.size(); i++) {
                    orderList.add(AppConstants.JSONStringToMap(uniqueOrders.get(i).getDetails()));
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return orderList;

    }


    /**
     * Same lookup against AllOrders, using removeDuplicatesAllOrders for the rows of that table.
     */
    public static ArrayList<Map<Object,Object>> GetSegmentsOfServiceAllOrders(String company, String servicecenter,
                                                                              String searchKey, String segmentNo) {
        ArrayList<Map<Object,Object>> orderList = null;
        try
        {
            QueryBuilder<AllOrders> queryBuilder = allOrdersDao.queryBuilder();

            WhereCondition employeeCondition = AllOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase());
            queryBuilder.where(employeeCondition);
            queryBuilder.where(AllOrdersDao.Properties.Company.eq(company));
            queryBuilder.where(AllOrdersDao.Properties.ServiceCenterKey.eq(servicecenter));
            queryBuilder.where(AllOrdersDao.Properties.Details.notEq(""));
            queryBuilder.where(AllOrdersDao.Properties.ServiceOrder.eq(searchKey));
            if (!TextUtils.isEmpty(segmentNo)) {
                queryBuilder.where(AllOrdersDao.Properties.SegmentNo.eq(segmentNo));
            }

            List<AllOrders> allOrders = queryBuilder.list();
            if (allOrders != null && allOrders.size() > 0) {

                orderList = new ArrayList<>();

                ArrayList<AllOrders> uniqueOrders = AppConstants.removeDuplicatesAllOrders((ArrayList) allOrders);
                for (int i = 0; i < uniqueOrders.size(); i++) {
                    orderList.add(AppConstants.JSONStringToMap(uniqueOrders.get(i).getDetails()));
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return orderList;

    }


    /**
     * Returns one order's Details for the session employee. An assigned start time needs the exact
     * start and an end no later than estEndDate. Otherwise AllOrders is searched by order and
     * segment alone, and when that finds nothing, AssignedOrders is searched with the same looser
     * key. Returns the first match, or null.
     */
    public static Map<Object,Object> GetServiceOrder(String company, String servicecenter, String SONo, String SOSNo,
                                                     String estStartDate, String estEndDate) {
        Map<Object,Object> order = null;
        try
        {
            if (AppConstants.IsAssignedOrder(estStartDate)) {
                QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();

                queryBuilder.where(AssignedOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
                queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(company));
                queryBuilder.where(AssignedOrdersDao.Properties.ServiceCenterKey.eq(servicecenter));
                queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(SONo));
                queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(SOSNo));
                queryBuilder.where(AssignedOrdersDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(estStartDate, AppConstants.ServiceDateFormat)));
                queryBuilder.where(AssignedOrdersDao.Properties.EstEndTime.le(AppConstants.StringToDateTime(estEndDate, AppConstants.ServiceDateFormat)));

                List<AssignedOrders> assignedOrders = queryBuilder.list();
                if (assignedOrders != null && assignedOrders.size() > 0) {
                    order = AppConstants.JSONStringToMap(assignedOrders.get(0).getDetails());
                }
            } else {
                QueryBuilder<AllOrders> queryBuilder = allOrdersDao.queryBuilder();

                queryBuilder.where(AllOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
                queryBuilder.where(AllOrdersDao.Properties.Company.eq(company));
                queryBuilder.where(AllOrdersDao.Properties.ServiceCenterKey.eq(servicecenter));
                queryBuilder.where(AllOrdersDao.Properties.ServiceOrder.eq(SONo));
                queryBuilder.where(AllOrdersDao.Properties.SegmentNo.eq(SOSNo));

                List<AllOrders> allOrders = queryBuilder.list();
                if (allOrders != null && allOrders.size() > 0) {
                    order = AppConstants.JSONStringToMap(allOrders.get(0).getDetails());
                } else {
                    // Fall back to the assigned orders
                    QueryBuilder<AssignedOrders> assignedQueryBuilder = assginedOrdersDao.queryBuilder();

                    assignedQueryBuilder.where(AssignedOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
                    assignedQueryBuilder.where(AssignedOrdersDao.Properties.Company.eq(company));
                    assignedQueryBuilder.where(AssignedOrdersDao.Properties.ServiceCenterKey.eq(servicecenter));
                    assignedQueryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(SONo));
                    assignedQueryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(SOSNo));

                    List<AssignedOrders> assignedOrders = assignedQueryBuilder.list();
                    if (assignedOrders != null && assignedOrders.size() > 0) {
                        order = AppConstants.JSONStringToMap(assignedOrders.get(0).getDetails());
                    }
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return order;

    }


    /**
     * Upserts all-order maps keyed on employee, company, center, order, segment and the
     * EstStartTime and EstEndTime values. The first two lines change the caller's map itself, so
     * both the stored Details and the caller see the copied keys. In the update branch the
     * descriptive fields must be present. New rows default missing descriptions to empty strings.
     */
    public static void SaveAllOrders(String company, String servicecenter, ArrayList<Map<Object, Object>> ordersArray)
    {
        try {
            if(ordersArray != null && ordersArray.size() >0)
            {
                for (Map<Object, Object> ordersItem : ordersArray) {
                    if (ordersItem.get("EstStartTime") == null) ordersItem.put("EstStartTime", ordersItem.get("EstimatedStartTime")); // started-task order maps carry only the Estimated* keys
                    if (ordersItem.get("EstEndTime") == null) ordersItem.put("EstEndTime", ordersItem.get("EstimatedEndTime"));

                    QueryBuilder<AllOrders> queryBuilder = allOrdersDao.queryBuilder();

                    // The query upper-cases the session employee number, matching the upper-cased
                    // form used by the other order lookups.
                    queryBuilder.where(AllOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
                    queryBuilder.where(AllOrdersDao.Properties.Company.eq(company));
                    queryBuilder.where(AllOrdersDao.Properties.ServiceCenterKey.eq(servicecenter));
                    queryBuilder.where(AllOrdersDao.Properties.ServiceOrder.eq(ordersItem.get("ServiceOrderNo").toString()));
                    queryBuilder.where(AllOrdersDao.Properties.SegmentNo.eq(ordersItem.get("ServiceOrderSegmentNo")));
                    queryBuilder.where(AllOrdersDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(ordersItem.get("EstStartTime").toString(), AppConstants.ServiceDateFormat)));
                    queryBuilder.where(AllOrdersDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(ordersItem.get("EstEndTime").toString(), AppConstants.ServiceDateFormat)));

                    List<AllOrders> allOrders = queryBuilder.list();
                    if (allOrders != null && allOrders.size() > 0) {
                        AllOrders allOrder = allOrders.get(0);

                        allOrder.setAction(ordersItem.get("Action").toString());
                        allOrder.setCustomer(ordersItem.get("Customer").toString());
                        allOrder.setComponentDescription(ordersItem.get("ComponentDescription").toString());
                        allOrder.setJobDescription(ordersItem.get("JobDescription").toString());
                        allOrder.setModelDescription(ordersItem.get("ModelDescription").toString());
                        allOrder.setServiceDescription(ordersItem.get("ServiceDescription").toString());
                        allOrder.setModelNo(ordersItem.get("ModelNo").toString());
                        allOrder.setServiceDescription(ordersItem.get("ServiceDescription").toString());
                        allOrder.setUnitNo(ordersItem.get("UnitNo").toString());
                        allOrder.setSerialNo(ordersItem.get("SerialNo").toString());
                        allOrder.setDetails(AppConstants.MapToJSONString(ordersItem));

                        allOrdersDao.update(allOrder);
                    } else {
                        AllOrders allOrder = new AllOrders();

                        allOrder.setCompany(company);
                        allOrder.setServiceCenterKey(servicecenter);
                        allOrder.setServiceOrder(ordersItem.get("ServiceOrderNo").toString());
                        allOrder.setSegmentNo(ordersItem.get("ServiceOrderSegmentNo").toString());
                        allOrder.setEstStartTime(AppConstants.StringToDateTime(ordersItem.get("EstStartTime").toString(), AppConstants.ServiceDateFormat));
                        allOrder.setEstEndTime(AppConstants.StringToDateTime(ordersItem.get("EstEndTime").toString(), AppConstants.ServiceDateFormat));
                        allOrder.setEmployeeNo(SessionHelper.getCredentials().getEmployeeNo());
                        allOrder.setAction(ordersItem.get("Action").toString());
                        allOrder.setCustomer(ordersItem.get("Customer") != null ? ordersItem.get("Customer").toString() : "");
                        allOrder.setComponentDescription(ordersItem.get("ComponentDescription") != null ? ordersItem.get("ComponentDescription").toString() : "");
                        allOrder.setJobDescription(ordersItem.get("JobDescription") != null ? ordersItem.get("JobDescription").toString() : "");
                        allOrder.setModelDescription(ordersItem.get("ModelDescription") != null ? ordersItem.get("ModelDescription").toString() : "");
                        allOrder.setServiceDescription(ordersItem.get("ServiceDescription") != null ? ordersItem.get("ServiceDescription").toString() : "");
                        allOrder.setModelNo(ordersItem.get("ModelNo") != null ? ordersItem.get("ModelNo").toString() : "");
                        allOrder.setUnitNo(ordersItem.get("UnitNo") != null ? ordersItem.get("UnitNo").toString() : "");
                        allOrder.setSerialNo(ordersItem.get("SerialNo") != null ? ordersItem.get("SerialNo").toString() : "");

                        allOrder.setOldAction(ordersItem.get("Action").toString());
                        allOrder.setDetails(AppConstants.MapToJSONString(ordersItem));

                        allOrdersDao.insert(allOrder);
                    }
                }
            }
        }catch (Exception ex){

            ex.printStackTrace();

        }

    }


    /**
     * Bulk insert without any lookup, taking company and center from each map. Unlike the keyed
     * overload, it does not copy the Estimated* times into EstStartTime and EstEndTime, so each
     * map must already carry those keys or toString throws.
     */
    public static void SaveAllOrders(ArrayList<Map<Object, Object>> ordersArray)
    {
        try {
            if(ordersArray != null && ordersArray.size() >0)
            {
                for (Map<Object, Object> ordersItem : ordersArray) {

                    AllOrders allOrder = new AllOrders();

                    allOrder.setCompany(ordersItem.get("Company").toString());
                    allOrder.setServiceCenterKey(ordersItem.get("ServiceCenter").toString());
                    allOrder.setServiceOrder(ordersItem.get("ServiceOrderNo").toString());
                    allOrder.setSegmentNo(ordersItem.get("ServiceOrderSegmentNo").toString());
                    allOrder.setEstStartTime(AppConstants.StringToDateTime(ordersItem.get("EstStartTime").toString(), AppConstants.ServiceDateFormat));
                    allOrder.setEstEndTime(AppConstants.StringToDateTime(ordersItem.get("EstEndTime").toString(), AppConstants.ServiceDateFormat));
                    allOrder.setEmployeeNo(SessionHelper.getCredentials().getEmployeeNo());
                    allOrder.setAction(ordersItem.get("Action").toString());
                    allOrder.setCustomer(ordersItem.get("Customer") != null ? ordersItem.get("Customer").toString() : "");
                    allOrder.setComponentDescription(ordersItem.get("ComponentDescription") != null ? ordersItem.get("ComponentDescription").toString() : "");
                    allOrder.setJobDescription(ordersItem.get("JobDescription") != null ? ordersItem.get("JobDescription").toString() : "");
                    allOrder.setModelDescription(ordersItem.get("ModelDescription") != null ? ordersItem.get("ModelDescription").toString() : "");
                    allOrder.setServiceDescription(ordersItem.get("ServiceDescription") != null ? ordersItem.get("ServiceDescription").toString() : "");
                    allOrder.setModelNo(ordersItem.get("ModelNo") != null ? ordersItem.get("ModelNo").toString() : "");
                    allOrder.setUnitNo(ordersItem.get("UnitNo") != null ? ordersItem.get("UnitNo").toString() : "");
                    allOrder.setSerialNo(ordersItem.get("SerialNo") != null ? ordersItem.get("SerialNo").toString() : "");

                    allOrder.setOldAction(ordersItem.get("Action").toString());
                    allOrder.setDetails(AppConstants.MapToJSONString(ordersItem));

                    allOrdersDao.insert(allOrder);

                }
            }
        }catch (Exception ex){

            ex.printStackTrace();

        }

    }


    /**
     * Paged like GetServiceOrders, but over AllOrders, with no date or action filters and no
     * explicit ordering, so page contents follow the database's default order. TotalRecords on the
     * first map comes from a second run of the query without a limit.
     */
    public static ArrayList<Map<Object,Object>> GetAllServiceOrders(String company, String servicecenter,
                                                                    Integer pageIndex, Integer pageSize, String orderBy, String searchKey) {
        ArrayList<Map<Object,Object>> orderList = null;
        try
        {

            int startIndex = (pageIndex - 1) * pageSize;

            QueryBuilder<AllOrders> queryBuilder = allOrdersDao.queryBuilder();

            queryBuilder.where(AllOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
            queryBuilder.where(AllOrdersDao.Properties.Company.eq(company));
            queryBuilder.where(AllOrdersDao.Properties.ServiceCenterKey.eq(servicecenter));
            if(SessionHelper.isEnabledCompleteOrderFlag() == true) {
                queryBuilder.where(AllOrdersDao.Properties.Action.notEq(AppConstants.EmployeeAction.Completed.toString()));
            }
            if (searchKey != null && !searchKey.equals("")) {
                String searchKeyString = '%' + searchKey + '%';
                queryBuilder.whereOr(AllOrdersDao.Properties.ServiceOrder.like(searchKeyString),AllOrdersDao.Properties.Customer.like(searchKeyString),
                        AllOrdersDao.Properties.ComponentDescription.like(searchKeyString),
                        AllOrdersDao.Properties.JobDescription.like(searchKeyString),AllOrdersDao.Properties.ModelDescription.like(searchKeyString),
                        AllOrdersDao.Properties.ServiceDescription.like(searchKeyString),
                        AllOrdersDao.Properties.ModelNo.like(searchKeyString),AllOrdersDao.Properties.UnitNo.like(searchKeyString), AllOrdersDao.Properties.SerialNo.like(searchKeyString));


            }

            queryBuilder.limit(pageSize);
            queryBuilder.offset(startIndex);

            List<AllOrders> allOrders = queryBuilder.list();
            if (allOrders != null && allOrders.size() > 0) {

                orderList = new ArrayList<>();

                queryBuilder.limit(Integer.MAX_VALUE);
                queryBuilder.offset(0);

                List<AllOrders> allOrdersList = queryBuilder.list();
                for (AllOrders allOrdersItem : allOrders) {

                    orderList.add(AppConstants.JSONStringToMap(allOrdersItem.getDetails()));
                }
                orderList.get(0).put("TotalRecords", allOrdersList.size());
            }


        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return orderList;

    }


    /**
     * Returns the stored edited-previous file name of the first attachment with this file name. It
     * is empty when no row is found, but a found row can still give null.
     */
    public static String getPreviousEditedFileName(String fileName) {


        String editedpreviousfilename = "";
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();

            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(fileName));

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                editedpreviousfilename = attachmentsList.get(0).getEditedPreviousFileName();

            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return editedpreviousfilename;

    }

    /**
     * Same lookup for the main title, except that a null title becomes an empty string, so
     * TextUtils.isEmpty checks on the result work either way.
     */
    public static String getMainFileTitle(String fileName) {


        String mainFileTitle = "";
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();

            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(fileName));

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                mainFileTitle = attachmentsList.get(0).getMainFileTitle();

            }
            if (mainFileTitle == null) {
                mainFileTitle = "";
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return mainFileTitle;

    }


    /**
     * Sets the edited flag on the first attachment row with this file name. While the flag is
     * true, SaveAttachmentsDataNew leaves that row untouched when server data arrives.
     */
    public static void updateIsImageEditedStatus(String fileName, boolean isImageEdited) {


        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();

            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(fileName));

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                Attachments attachments = attachmentsList.get(0);
                attachments.setIsImageEdited(isImageEdited);
                attachmentsDao.update(attachments);
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

    }


    /**
     * Upserts the task maps of one order schedule, keyed on company, order, segment, both
     * estimated times and the task's SegmentID used as the line number. A SegmentID of "-1" marks
     * the segment itself, which StartSegmentTask treats separately, so it is never stored as a
     * task. New rows store LineNo as the parsed integer.
     */
    public static void SaveServiceOrderTasks(String company, String servicecenter, String orderNo, String segmentNo, String estStartTime, String estEndTime, ArrayList<Map<Object, Object>> array){
        try
        {

            if(array != null && array.size() > 0)
            {
                for(Map<Object, Object> task : array )
                {

                    if(task.get("SegmentID").toString().equals("-1")) continue;

                    QueryBuilder<Tasks> queryBuilder = tasksDao.queryBuilder();

                    queryBuilder.where(TasksDao.Properties.Company.eq(company));
                    queryBuilder.where(TasksDao.Properties.ServiceOrder.eq(orderNo));
                    queryBuilder.where(TasksDao.Properties.SegmentNo.eq(segmentNo));
                    queryBuilder.where(TasksDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(estStartTime, AppConstants.ServiceDateFormat)));
                    queryBuilder.where(TasksDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(estEndTime, AppConstants.ServiceDateFormat)));
                    // The SegmentID is passed as it sits in the map; a value that is not a plain
                    // number makes the insert branch's Integer.valueOf throw, which ends the whole
                    // list.
                    queryBuilder.where(TasksDao.Properties.LineNo.eq(task.get("SegmentID")));

                    List<Tasks> existingTasks = queryBuilder.list();

                    if (existingTasks != null && existingTasks.size() > 0) {

                        Tasks tasksModelObj = existingTasks.get( 0 );

                        tasksModelObj.setDetails(AppConstants.MapToJSONString(task));

                        //Update record
                        tasksDao.update( tasksModelObj );

                    }else{

                        Tasks tasksModelObj = new Tasks();
                        tasksModelObj.setCompany(company);
                        tasksModelObj.setServiceOrder(orderNo);
                        tasksModelObj.setSegmentNo(segmentNo);
                        tasksModelObj.setEstStartTime(AppConstants.StringToDateTime(estStartTime, AppConstants.ServiceDateFormat));
                        tasksModelObj.setEstEndTime(AppConstants.StringToDateTime(estEndTime, AppConstants.ServiceDateFormat));

                        tasksModelObj.setLineNo(Integer.valueOf(task.get("SegmentID").toString()));
                        tasksModelObj.setDetails(AppConstants.MapToJSONString(task));

                        tasksDao.insert(tasksModelObj);

                    }
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Routes each task through the keyed overload one at a time. Order, segment and times come
     * from the task map, and company and service center come from the session.
     */
    public static void SaveServiceOrderTasks(ArrayList<Map<Object, Object>> tasks) {
        try {
            if (tasks != null && tasks.size() > 0) {
                for (Map<Object, Object> task : tasks) {
                    ArrayList<Map<Object, Object>> services = new ArrayList<>();
                    services.add(task);
                    CDHelper.SaveServiceOrderTasks(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(),
                            task.get("SONumber").toString(), task.get("SOSNumber").toString(), task.get("EstimatedStartTime").toString(), task.get("EstimatedEndTime").toString(),
                            services);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the Details of an existing task only. It never inserts, so a task with no stored
     * row is ignored without any error.
     */
    public static void UpdateServiceOrderTask(Map<Object, Object> task){
        if(task != null){
            try{
                QueryBuilder<Tasks> query = tasksDao.queryBuilder();
                query.where(TasksDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
                query.where(TasksDao.Properties.ServiceOrder.eq(task.get("SONumber").toString()));
                query.where(TasksDao.Properties.SegmentNo.eq(task.get("SOSNumber").toString()));
                query.where(TasksDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(task.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat)));
                query.where(TasksDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(task.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat)));
                query.where(TasksDao.Properties.LineNo.eq(task.get("SegmentID")));

                List<Tasks> tasks = query.list();
                if(tasks != null && tasks.size() > 0){
                    Tasks modelTask = tasks.get(0);
                    modelTask.setDetails(AppConstants.MapToJSONString(task));
                    tasksDao.update(modelTask);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the decoded Details of every task of one order schedule, in default order, or null
     * when there are none. The time strings are parsed with ServiceDateFormat, so they must be
     * formatted the same way as when the tasks were saved.
     */
    public static ArrayList<Map<Object, Object>> GetServiceOrderTasks(String company, String SONo, String SOSNo, String EstStartTime, String EstEndTime) {
        ArrayList<Map<Object, Object>> tasks = null;
        try {
            QueryBuilder<Tasks> query = tasksDao.queryBuilder();
            query.where(TasksDao.Properties.Company.eq(company));
            query.where(TasksDao.Properties.ServiceOrder.eq(SONo));
            query.where(TasksDao.Properties.SegmentNo.eq(SOSNo));
            query.where(TasksDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(EstStartTime, AppConstants.ServiceDateFormat)));
            query.where(TasksDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(EstEndTime, AppConstants.ServiceDateFormat)));
            List<Tasks> list = query.list();
            if (list != null && list.size() > 0) {
                tasks = new ArrayList<Map<Object, Object>>();
                for (Tasks modelTasks : list) {
                    tasks.add(AppConstants.JSONStringToMap(modelTasks.getDetails()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tasks;
    }

    /**
     * Narrows the lookup to one line number. GetLastActivatedTask calls it with a time log's task
     * ID as the line number.
     */
    public static ArrayList<Map<Object, Object>> GetServiceOrderTasks(String company, String SONo, String SOSNo, String EstStartTime, String EstEndTime, String LineNo){
        ArrayList<Map<Object, Object>> tasks = null;
        try{
            QueryBuilder<Tasks> query = tasksDao.queryBuilder();
            query.where(TasksDao.Properties.Company.eq(company));
            query.where(TasksDao.Properties.ServiceOrder.eq(SONo));
            query.where(TasksDao.Properties.SegmentNo.eq(SOSNo));
            query.where(TasksDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(EstStartTime, AppConstants.ServiceDateFormat)));
            query.where(TasksDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(EstEndTime, AppConstants.ServiceDateFormat)));
            query.where(TasksDao.Properties.LineNo.eq(LineNo));
            List<Tasks> list = query.list();
            if (list != null && list.size() > 0) {
                tasks = new ArrayList<Map<Object, Object>>();
                for (Tasks modelTasks : list) {
                    tasks.add(AppConstants.JSONStringToMap(modelTasks.getDetails()));
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return tasks;
    }

    /**
     * Upserts parts keyed on company, order, segment and LineNumber. The part code is set only on
     * insert, so an existing line keeps its first code even when the map brings another.
     */
    public static void SaveServiceOrderParts(String company, String serviceCenter, String SONo, String SOSNo, ArrayList<Map<Object, Object>> parts) {
        try {
            if (parts != null && parts.size() > 0) {
                for (Map<Object, Object> partObj : parts) {
                    QueryBuilder<Parts> query = partsDao.queryBuilder();
                    query.where(PartsDao.Properties.Company.eq(company));
                    query.where(PartsDao.Properties.ServiceOrder.eq(SONo));
                    query.where(PartsDao.Properties.SegmentNo.eq(SOSNo));
                    query.where(PartsDao.Properties.LineNo.eq(partObj.get("LineNumber")));
                    List<Parts> existParts = query.list();
                    if (existParts != null && existParts.size() > 0) {
                        Parts modelParts = existParts.get(0);
                        modelParts.setDetails(AppConstants.MapToJSONString(partObj));
                        partsDao.update(modelParts);
                    } else {
                        Parts partPojo = new Parts();
                        partPojo.setCompany(company);
                        partPojo.setServiceOrder(SONo);
                        partPojo.setSegmentNo(SOSNo);
                        partPojo.setPartCode(partObj.get("PartCode").toString());
                        partPojo.setLineNo(Integer.valueOf(partObj.get("LineNumber").toString()));
                        partPojo.setDetails(AppConstants.MapToJSONString(partObj));
                        partsDao.insert(partPojo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Session-company variant. Here PartCode is part of the key, so the same line number with a
     * different code inserts another row instead of updating the first.
     */
    public static void SaveServiceOrderParts(ArrayList<Map<Object, Object>> parts){
        try{
            if(parts != null && parts.size() > 0){
                for(Map<Object, Object> partObj : parts){
                    QueryBuilder<Parts> query = partsDao.queryBuilder();
                    query.where(PartsDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
                    query.where(PartsDao.Properties.ServiceOrder.eq(partObj.get("SONumber").toString()));
                    query.where(PartsDao.Properties.SegmentNo.eq(partObj.get("SOSNumber").toString()));
                    query.where(PartsDao.Properties.LineNo.eq(partObj.get("LineNumber").toString()));
                    query.where(PartsDao.Properties.PartCode.eq(partObj.get("PartCode").toString()));
                    List<Parts> existParts = query.list();
                    if(existParts != null && existParts.size() > 0){
                        Parts modelPart = existParts.get(0);
                        modelPart.setDetails(AppConstants.MapToJSONString(partObj));
                        partsDao.update(modelPart);
                    }
                    else{

                        Parts modelPart = new Parts();
                        modelPart.setCompany(SessionHelper.getCredentials().getCompany());
                        modelPart.setServiceOrder(partObj.get("SONumber").toString());
                        modelPart.setSegmentNo(partObj.get("SOSNumber").toString());
                        modelPart.setPartCode(partObj.get("PartCode").toString());
                        modelPart.setLineNo(Integer.valueOf(partObj.get("LineNumber").toString()));
                        modelPart.setDetails(AppConstants.MapToJSONString(partObj));
                        partsDao.insert(modelPart);
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Orders the parts by LineNo, descending or ascending as asked. Returns null when the order
     * segment has no parts.
     */
    public static ArrayList<Map<Object, Object>> GetServiceOrderParts(String company, String SONo, String SOSNo, boolean isLineNoDesc) {
        ArrayList<Map<Object, Object>> parts = null;
        try {
            QueryBuilder<Parts> query = partsDao.queryBuilder();
            query.where(PartsDao.Properties.Company.eq(company));
            query.where(PartsDao.Properties.ServiceOrder.eq(SONo));
            query.where(PartsDao.Properties.SegmentNo.eq(SOSNo));
            if (isLineNoDesc) {
                query.orderDesc(PartsDao.Properties.LineNo);
            } else {
                query.orderAsc(PartsDao.Properties.LineNo);
            }
            List<Parts> list = query.list();
            if (list != null && list.size() > 0) {
                parts = new ArrayList<Map<Object, Object>>();
                for (Parts modelParts : list) {
                    parts.add(AppConstants.JSONStringToMap(modelParts.getDetails()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parts;
    }

    /**
     * Deletes only the first row with this line number, so any further rows sharing that key
     * remain.
     */
    public static void DeleteServiceOrderParts(String company, String SONo, String SOSNo, String lineNo) {
        try {
            QueryBuilder<Parts> query = partsDao.queryBuilder();
            query.where(PartsDao.Properties.Company.eq(company));
            query.where(PartsDao.Properties.ServiceOrder.eq(SONo));
            query.where(PartsDao.Properties.SegmentNo.eq(SOSNo));
            query.where(PartsDao.Properties.LineNo.eq(lineNo));
            List<Parts> listParts = query.list();
            if (listParts != null && listParts.size() > 0) {
                partsDao.delete(listParts.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts warehouse stock rows keyed on company, part code and warehouse code, storing each
     * map as Details. The warehouse code must be present in each map, because the insert branch
     * calls toString on it.
     */
    public static void SavePartsInventoryWarehouse(String company, String serviceCenter, String partCode,
                                            ArrayList<Map<Object, Object>> partsinventorywarehouse){
        try{
            if (partsinventorywarehouse != null && partsinventorywarehouse.size() > 0) {
                for(Map<Object, Object> obj : partsinventorywarehouse){
                    QueryBuilder<PartsInventoryWarehouse> query = piwDao.queryBuilder();
                    query.where(PartsInventoryWarehouseDao.Properties.Company.eq(company));
                    query.where(PartsInventoryWarehouseDao.Properties.PartCode.eq(partCode));
                    query.where(PartsInventoryWarehouseDao.Properties.WarehouseCode.eq(obj.get("WarehouseCode")));
                    List<PartsInventoryWarehouse> listPiw = query.list();
                    if(listPiw != null && listPiw.size() > 0){
                        PartsInventoryWarehouse modelPiw = listPiw.get(0);
                        modelPiw.setDetails(AppConstants.MapToJSONString(obj));
                        piwDao.update(modelPiw);
                    }
                    else{
                        PartsInventoryWarehouse piw = new PartsInventoryWarehouse();
                        piw.setCompany(company);
                        piw.setPartCode(partCode);
                        piw.setWarehouseCode(obj.get("WarehouseCode").toString());
                        piw.setDetails(AppConstants.MapToJSONString(obj));
                        piwDao.insert(piw);
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes the part code from each map and the company from the session; otherwise it behaves
     * like the keyed overload.
     */
    public static void SavePartsInventoryWarehouse(ArrayList<Map<Object, Object>> partsinventorywarehouse){
        try{
            if (partsinventorywarehouse != null && partsinventorywarehouse.size() > 0) {
                for(Map<Object, Object> obj : partsinventorywarehouse){
                    QueryBuilder<PartsInventoryWarehouse> query = piwDao.queryBuilder();
                    query.where(PartsInventoryWarehouseDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
                    query.where(PartsInventoryWarehouseDao.Properties.PartCode.eq(obj.get("PartCode").toString()));
                    query.where(PartsInventoryWarehouseDao.Properties.WarehouseCode.eq(obj.get("WarehouseCode").toString()));
                    List<PartsInventoryWarehouse> listPiw = query.list();
                    if(listPiw != null && listPiw.size() > 0){
                        PartsInventoryWarehouse modelPiw = listPiw.get(0);
                        modelPiw.setDetails(AppConstants.MapToJSONString(obj));
                        piwDao.update(modelPiw);
                    }
                    else{
                        PartsInventoryWarehouse piw = new PartsInventoryWarehouse();
                        piw.setCompany(SessionHelper.getCredentials().getCompany());
                        piw.setPartCode(obj.get("PartCode").toString());
                        piw.setWarehouseCode(obj.get("WarehouseCode").toString());
                        piw.setDetails(AppConstants.MapToJSONString(obj));
                        piwDao.insert(piw);
                    }
                }

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns every warehouse row stored for the part, or null when there are none.
     */
    public static ArrayList<Map<Object, Object>> GetPartsInvetoryWarehouse(String company, String partCode){
        ArrayList<Map<Object, Object>> partsInventoryWarehouse = null;
        try {
            QueryBuilder<PartsInventoryWarehouse> query = piwDao.queryBuilder();
            query.where(PartsInventoryWarehouseDao.Properties.Company.eq(company));
            query.where(PartsInventoryWarehouseDao.Properties.PartCode.eq(partCode));
            List<PartsInventoryWarehouse> list = query.list();
            if (list != null && list.size() > 0) {
                partsInventoryWarehouse = new ArrayList<Map<Object, Object>>();
                for(PartsInventoryWarehouse partsInvWH : list){
                    partsInventoryWarehouse.add(AppConstants.JSONStringToMap(partsInvWH.getDetails()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return partsInventoryWarehouse;
    }

    /**
     * Bin-level upsert keyed on session company, part code, warehouse code and bin location. The
     * list check sits outside the try, so a null or empty list simply does nothing.
     */
    public static void SavePartsInventoryLocation(ArrayList<Map<Object, Object>> partsInventoryLocation){
        if(partsInventoryLocation != null && partsInventoryLocation.size() > 0){
            try {
                for(Map<Object, Object> map : partsInventoryLocation){
                    QueryBuilder<PartsInventoryLocation> query = pilDao.queryBuilder();
                    query.where(PartsInventoryLocationDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
                    query.where(PartsInventoryLocationDao.Properties.PartCode.eq(map.get("PartCode").toString()));
                    query.where(PartsInventoryLocationDao.Properties.WarehouseCode.eq(map.get("WarehouseCode").toString()));
                    query.where(PartsInventoryLocationDao.Properties.BinLocation.eq(map.get("BinLocation")));
                    List<PartsInventoryLocation> list = query.list();
                    if(list != null && list.size() > 0){
                        PartsInventoryLocation modelPil = list.get(0);
                        modelPil.setDetails(AppConstants.MapToJSONString(map));
                        pilDao.update(modelPil);
                    }
                    else{
                        PartsInventoryLocation modelPil = new PartsInventoryLocation();
                        modelPil.setCompany(SessionHelper.getCredentials().getCompany());
                        modelPil.setPartCode(map.get("PartCode").toString());
                        modelPil.setWarehouseCode(map.get("WarehouseCode").toString());
                        modelPil.setBinLocation(map.get("BinLocation").toString());
                        modelPil.setDetails(AppConstants.MapToJSONString(map));
                        pilDao.insert(modelPil);
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same bin-level upsert with company, part and warehouse passed in; only the bin location
     * comes from each map.
     */
    public static void SavePartsInventoryLocation(String company, String serviceCenter, String partCode,
                                                  String warehouseCode, ArrayList<Map<Object, Object>> partsInventoryLocation){
        try{
            if(partsInventoryLocation != null && partsInventoryLocation.size() > 0){
                for(Map<Object, Object> piLObj : partsInventoryLocation){
                    QueryBuilder<PartsInventoryLocation> query = pilDao.queryBuilder();
                    query.where(PartsInventoryLocationDao.Properties.Company.eq(company));
                    query.where(PartsInventoryLocationDao.Properties.PartCode.eq(partCode));
                    query.where(PartsInventoryLocationDao.Properties.WarehouseCode.eq(warehouseCode));
                    query.where(PartsInventoryLocationDao.Properties.BinLocation.eq(piLObj.get("BinLocation")));
                    List<PartsInventoryLocation> list = query.list();
                    if(list != null && list.size() > 0){
                        PartsInventoryLocation modelPil = list.get(0);
                        modelPil.setDetails(AppConstants.MapToJSONString(piLObj));
                        pilDao.update(modelPil);
                    }
                    else{
                        PartsInventoryLocation pil = new PartsInventoryLocation();
                        pil.setCompany(company);
                        pil.setPartCode(partCode);
                        pil.setWarehouseCode(warehouseCode);
                        pil.setBinLocation(piLObj.get("BinLocation").toString());
                        pil.setDetails(AppConstants.MapToJSONString(piLObj));
                        pilDao.insert(pil);
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the bin rows of one part in one warehouse, or null when there are none.
     */
    public static ArrayList<Map<Object, Object>> GetPartsInvetoryLocation(String company, String partCode, String warehouseCode){
        ArrayList<Map<Object, Object>> partsInventoryLocation = null;
        try {
            QueryBuilder<PartsInventoryLocation> query = pilDao.queryBuilder();
            query.where(PartsInventoryLocationDao.Properties.Company.eq(company));
            query.where(PartsInventoryLocationDao.Properties.PartCode.eq(partCode));
            query.where(PartsInventoryLocationDao.Properties.WarehouseCode.eq(warehouseCode));
            List<PartsInventoryLocation> list = query.list();
            if (list != null && list.size() > 0) {
                partsInventoryLocation = new ArrayList<Map<Object, Object>>();
                for(PartsInventoryLocation modePil : list){
                    partsInventoryLocation.add(AppConstants.JSONStringToMap(modePil.getDetails()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return partsInventoryLocation;
    }

    /**
     * Upserts one unit by company and unit number. A new row starts with empty latitude, longitude
     * and address. An existing row keeps its stored location, because only Details is replaced.
     */
    public static void SaveEquipments(String company, String serviceCenter, String unitNo,
                                      Map<Object, Object> equipment){
        try{
            if(equipment != null && equipment.size() >0){
                QueryBuilder<Equipments> query = equipmentsDao.queryBuilder();
                query.where(EquipmentsDao.Properties.Company.eq(company));
                query.where(EquipmentsDao.Properties.UnitNo.eq(unitNo));
                List<Equipments> existEquipments = query.list();
                if(existEquipments != null && existEquipments.size() > 0 ){
                    Equipments e = existEquipments.get(0);
                    e.setDetails(AppConstants.MapToJSONString(equipment));
                    equipmentsDao.update(e);
                }
                else{
                    Equipments eq = new Equipments();
                    eq.setCompany(company);
                    eq.setUnitNo(unitNo);
                    eq.setLatitude("");
                    eq.setLongitude("");
                    eq.setAddress("");
                    eq.setDetails(AppConstants.MapToJSONString(equipment));
                    equipmentsDao.insert(eq);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Session-company list variant. The location columns are taken, trimmed, from Latitude,
     * Longitude and Address when present and set to empty strings when absent, on both insert and
     * update.
     */
    public static void SaveEquipments(ArrayList<Map<Object, Object>> equipments){
        try{
            if(equipments != null && equipments.size() > 0){
                for(Map<Object, Object> item : equipments){
                    QueryBuilder<Equipments> query = equipmentsDao.queryBuilder();
                    query.where(EquipmentsDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
                    query.where(EquipmentsDao.Properties.UnitNo.eq(item.get("UnitNumber").toString()));
                    List<Equipments> existEquipments = query.list();
                    if(existEquipments != null && existEquipments.size() > 0 ){
                        Equipments e = existEquipments.get(0);
                        e.setLatitude((item.containsKey("Latitude") ? item.get("Latitude").toString().trim() : ""));
                        e.setLongitude((item.containsKey("Longitude") ? item.get("Longitude").toString().trim() : ""));
                        e.setAddress((item.containsKey("Address") ? item.get("Address").toString().trim() : ""));
                        e.setDetails(AppConstants.MapToJSONString(item));
                        equipmentsDao.update(e);
                    }
                    else{
                        Equipments eq = new Equipments();
                        eq.setCompany(SessionHelper.getCredentials().getCompany());
                        eq.setUnitNo(item.get("UnitNumber").toString());
                        eq.setLatitude((item.containsKey("Latitude") ? item.get("Latitude").toString().trim() : ""));
                        eq.setLongitude((item.containsKey("Longitude") ? item.get("Longitude").toString().trim() : ""));
                        eq.setAddress((item.containsKey("Address") ? item.get("Address").toString().trim() : ""));
                        eq.setDetails(AppConstants.MapToJSONString(item));
                        equipmentsDao.insert(eq);
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the decoded Details of the unit, or null when the unit is unknown or decoding
     * throws.
     */
    public static Map<Object, Object> GetEquipment(String company, String unitNo){
        Map<Object, Object> equipment = null;
        try{
            QueryBuilder<Equipments> query = equipmentsDao.queryBuilder();
            query.where(EquipmentsDao.Properties.Company.eq(company));
            query.where(EquipmentsDao.Properties.UnitNo.eq(unitNo));
            List<Equipments> list = query.list();
            if(list != null && list.size() > 0){
                equipment = AppConstants.JSONStringToMap(list.get(0).getDetails());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return equipment;
    }

    /**
     * Writes only the location columns, so Latitude, Longitude and Address must all be present in
     * the map or toString throws. A row created here has no Details.
     */
    public static void SaveEquipmentAddress(String company, String serviceCenter, String unitNo, Map<Object, Object> equipmentAddress){
        try{
            if(equipmentAddress != null && equipmentAddress.size() > 0){
                QueryBuilder<Equipments> query = equipmentsDao.queryBuilder();
                query.where(EquipmentsDao.Properties.Company.eq(company));
                query.where(EquipmentsDao.Properties.UnitNo.eq(unitNo));
                List<Equipments> list = query.list();
                if(list != null && list.size() > 0){
                    Equipments equipment = list.get(0);
                    equipment.setLatitude(equipmentAddress.get("Latitude").toString());
                    equipment.setLongitude(equipmentAddress.get("Longitude").toString());
                    equipment.setAddress(equipmentAddress.get("Address").toString());
                    equipmentsDao.update(equipment);
                }
                else{
                    Equipments equipment = new Equipments();
                    equipment.setCompany(company);
                    equipment.setUnitNo(unitNo);
                    equipment.setLatitude(equipmentAddress.get("Latitude").toString());
                    equipment.setLongitude(equipmentAddress.get("Longitude").toString());
                    equipment.setAddress(equipmentAddress.get("Address").toString());
                    equipmentsDao.insert(equipment);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

	/**
	 * Reads the three location columns for the session company. Returns null when the unit is
	 * unknown.
	 */
	public static Map<Object, Object> GetEquipmentAddress(String unitNo) {
		Map<Object, Object> address = null;
		try {
			QueryBuilder<Equipments> qb = equipmentsDao.queryBuilder();
			qb.where(EquipmentsDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
			qb.where(EquipmentsDao.Properties.UnitNo.eq(unitNo));	
			
			List<Equipments> equipment = qb.list();
			if(equipment != null && equipment.size() > 0) {
				address = new HashMap<Object, Object>();
				address.put("Latitude", equipment.get(0).getLatitude());
				address.put("Longitude", equipment.get(0).getLongitude());
				address.put("Address", equipment.get(0).getAddress());
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return address;
	}
	
	/**
	 * Keeps one meter reading per company, order and segment. An existing row only has its Details
	 * replaced.
	 */
	public static void SaveMeterReading(String company, String serviceCenter, String SONo, String SOSNo, Map<Object, Object> meterReadingDetails) {
		try {
			
			if(meterReadingDetails != null && meterReadingDetails.size() > 0) {
				QueryBuilder<MeterReading> qb = meterReadingDao.queryBuilder();
				qb.where(MeterReadingDao.Properties.Company.eq(company));
				qb.where(MeterReadingDao.Properties.ServiceOrder.eq(SONo));
				qb.where(MeterReadingDao.Properties.SegmentNo.eq(SOSNo));
				List<MeterReading>  meterReading = qb.list();
				
				if(meterReading != null && meterReading.size() > 0) {
					meterReading.get(0).setDetails(AppConstants.MapToJSONString(meterReadingDetails));
					meterReadingDao.update(meterReading.get(0));
				} else {
					MeterReading reading = new MeterReading();
					reading.setCompany(company);
					reading.setServiceOrder(SONo);
					reading.setSegmentNo(SOSNo);
					reading.setDetails(AppConstants.MapToJSONString(meterReadingDetails));
					meterReadingDao.insert(reading);
				}
			}
							
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * List variant using the session company and the ServiceOrderNo and SegNo keys of each map.
	 */
	public static void SaveMeterReading(ArrayList<Map<Object, Object>> meterReadingDetailsList) {
		try {
			
			if(meterReadingDetailsList != null && meterReadingDetailsList.size() > 0) {
				for(Map<Object, Object> meterReadingDetails: meterReadingDetailsList) {
					QueryBuilder<MeterReading> qb = meterReadingDao.queryBuilder();
					qb.where(MeterReadingDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
					qb.where(MeterReadingDao.Properties.ServiceOrder.eq(meterReadingDetails.get("ServiceOrderNo").toString()));
					qb.where(MeterReadingDao.Properties.SegmentNo.eq(meterReadingDetails.get("SegNo").toString()));
					List<MeterReading>  meterReading = qb.list();
					
					if(meterReading != null && meterReading.size() > 0) {
						MeterReading reading = meterReading.get(0);
						reading.setDetails(AppConstants.MapToJSONString(meterReadingDetails));
						meterReadingDao.update(reading);
						
					} else {
						MeterReading reading = new MeterReading();
						reading.setCompany(SessionHelper.getCredentials().getCompany());
						reading.setServiceOrder(meterReadingDetails.get("ServiceOrderNo").toString());
						reading.setSegmentNo(meterReadingDetails.get("SegNo").toString());
						reading.setDetails(AppConstants.MapToJSONString(meterReadingDetails));
						meterReadingDao.insert(reading);
					}
				}				
			}
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}		
	}
	
	/**
	 * Returns the decoded reading of the order segment, or null.
	 */
	public static Map<Object, Object> GetMeterReading(String company, String SONo, String SOSNo) {
		Map<Object, Object> meterReading = null;
		try {
			QueryBuilder<MeterReading> qb = meterReadingDao.queryBuilder();
			qb.where(MeterReadingDao.Properties.Company.eq(company));
			qb.where(MeterReadingDao.Properties.ServiceOrder.eq(SONo));
			qb.where(MeterReadingDao.Properties.SegmentNo.eq(SOSNo));
			List<MeterReading>  meterReadingList = qb.list();
			
			if(meterReadingList != null && meterReadingList.size() > 0) {
				meterReading = AppConstants.JSONStringToMap(meterReadingList.get(0).getDetails());
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return meterReading;
	}
	
	/**
	 * Keyed on company, order, segment, warranty code and unit number, so one unit can hold
	 * several warranty rows per order.
	 */
	public static void SaveWarrantyDetails(String company, String serviceCenter, String SONo, String SOSNo, String unitNo, ArrayList<Map<Object, Object>> warrantyDetailsList) {
		try {
			
			if(warrantyDetailsList != null && warrantyDetailsList.size() > 0) {
				for(Map<Object, Object> warrantyDetails: warrantyDetailsList) {
					QueryBuilder<WarrantyDetails> qb = warrantyDetailsDao.queryBuilder();
					qb.where(WarrantyDetailsDao.Properties.Company.eq(company));
					qb.where(WarrantyDetailsDao.Properties.ServiceOrder.eq(SONo));
					qb.where(WarrantyDetailsDao.Properties.SegmentNo.eq(SOSNo));
					qb.where(WarrantyDetailsDao.Properties.WarrantyCode.eq(warrantyDetails.get("WarrantyCode").toString()));
					qb.where(WarrantyDetailsDao.Properties.UnitNo.eq(unitNo));
					List<WarrantyDetails> warranty = qb.list();
					if(warranty != null && warranty.size() > 0) {
						warranty.get(0).setDetails(AppConstants.MapToJSONString(warrantyDetails));
						warrantyDetailsDao.update(warranty.get(0));
					}
					else {
						WarrantyDetails warrntyDtl = new WarrantyDetails();
						warrntyDtl.setCompany(company);
						warrntyDtl.setServiceOrder(SONo);
						warrntyDtl.setSegmentNo(SOSNo);
						warrntyDtl.setUnitNo(unitNo);
						warrntyDtl.setWarrantyCode(warrantyDetails.get("WarrantyCode").toString());
						warrntyDtl.setDetails(AppConstants.MapToJSONString(warrantyDetails));
						warrantyDetailsDao.insert(warrntyDtl);
					}
				}
			}
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * List variant whose maps must carry SONumber, SOSNumber, UnitNo and WarrantyCode.
	 */
	public static void SaveWarrantyDetails(ArrayList<Map<Object, Object>> warrantyDetailsList) {
		try {
			
			if(warrantyDetailsList != null && warrantyDetailsList.size() > 0) {
				for(Map<Object, Object> warrantyDetails: warrantyDetailsList) {
					QueryBuilder<WarrantyDetails> qb = warrantyDetailsDao.queryBuilder();
					qb.where(WarrantyDetailsDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
					qb.where(WarrantyDetailsDao.Properties.ServiceOrder.eq(warrantyDetails.get("SONumber").toString()));
					qb.where(WarrantyDetailsDao.Properties.SegmentNo.eq(warrantyDetails.get("SOSNumber").toString()));
					qb.where(WarrantyDetailsDao.Properties.UnitNo.eq(warrantyDetails.get("UnitNo").toString()));
					qb.where(WarrantyDetailsDao.Properties.WarrantyCode.eq(warrantyDetails.get("WarrantyCode").toString()));
					List<WarrantyDetails> warranty = qb.list();
					if(warranty != null && warranty.size() > 0) {
						WarrantyDetails warrntyDtl = warranty.get(0);
						warrntyDtl.setDetails(AppConstants.MapToJSONString(warrantyDetails));
						warrantyDetailsDao.update(warrntyDtl);
					}
					else {
						WarrantyDetails warrntyDtl = new WarrantyDetails();
						warrntyDtl.setCompany(SessionHelper.getCredentials().getCompany());
						warrntyDtl.setServiceOrder(warrantyDetails.get("SONumber").toString());
						warrntyDtl.setSegmentNo(warrantyDetails.get("SOSNumber").toString());
						warrntyDtl.setUnitNo(warrantyDetails.get("UnitNo").toString());
						warrntyDtl.setWarrantyCode(warrantyDetails.get("WarrantyCode").toString());
						warrntyDtl.setDetails(AppConstants.MapToJSONString(warrantyDetails));
						warrantyDetailsDao.insert(warrntyDtl);
					}
				}
			}
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Returns every warranty row of the unit on that order segment, or null.
	 */
	public static ArrayList<Map<Object, Object>> GetWarrantyDetails(String company, String SONo, String SOSNo, String unitNo) {
		ArrayList<Map<Object, Object>> warrantyDetailsList = null;
		try {
			QueryBuilder<WarrantyDetails> qb = warrantyDetailsDao.queryBuilder();
			qb.where(WarrantyDetailsDao.Properties.Company.eq(company));
			qb.where(WarrantyDetailsDao.Properties.ServiceOrder.eq(SONo));
			qb.where(WarrantyDetailsDao.Properties.SegmentNo.eq(SOSNo));
			qb.where(WarrantyDetailsDao.Properties.UnitNo.eq(unitNo));
			List<WarrantyDetails> warrantyDtl = qb.list();
			if(warrantyDtl != null && warrantyDtl.size() > 0) {
				warrantyDetailsList = new ArrayList<Map<Object, Object>>();
				for (WarrantyDetails warranty: warrantyDtl) {
					warrantyDetailsList.add(AppConstants.JSONStringToMap(warranty.getDetails()));				
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return warrantyDetailsList;
	}
	
	/**
	 * Keyed on company, order, segment and unit. OrderDate is set only on insert, and
	 * GetServiceHistory filters and sorts by it. There is no null check on the list, so a null
	 * list throws inside the try and is only printed.
	 */
	public static void SaveServiceHistory(String company, String serviceCenter, String unitNo, ArrayList<Map<Object, Object>> serviceHistoryDetails) {
		try {
			for (Map<Object, Object> serviceHistoryDtl: serviceHistoryDetails) {
				QueryBuilder<ServiceHistory> qb = serviceHistoryDao.queryBuilder();
				qb.where(ServiceHistoryDao.Properties.Company.eq(company));
				qb.where(ServiceHistoryDao.Properties.ServiceOrder.eq(serviceHistoryDtl.get("ServiceOrder").toString()));
				qb.where(ServiceHistoryDao.Properties.SegmentNo.eq(serviceHistoryDtl.get("ServiceOrderSegment").toString()));
				qb.where(ServiceHistoryDao.Properties.UnitNo.eq(unitNo));
				List<ServiceHistory> serviceHistories = qb.list();
				if (serviceHistories != null && serviceHistories.size() > 0) {
					serviceHistories.get(0).setDetails(AppConstants.MapToJSONString(serviceHistoryDtl));
					serviceHistoryDao.update(serviceHistories.get(0));
				} else {
					ServiceHistory serviceHistory = new ServiceHistory();
					serviceHistory.setCompany(company);
					serviceHistory.setServiceOrder(serviceHistoryDtl.get("ServiceOrder").toString());
					serviceHistory.setSegmentNo(serviceHistoryDtl.get("ServiceOrderSegment").toString());
					serviceHistory.setOrderDate(AppConstants.StringToDateTime(serviceHistoryDtl.get("OrderDate").toString(), AppConstants.ServiceDateFormat));
					serviceHistory.setUnitNo(unitNo);
					serviceHistory.setDetails(AppConstants.MapToJSONString(serviceHistoryDtl));
					serviceHistoryDao.insert(serviceHistory);
				}
			}		
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * List variant that also takes the unit number from each map.
	 */
	public static void SaveServiceHistory(ArrayList<Map<Object, Object>> serviceHistoryDetails) {
		try {
			if(serviceHistoryDetails != null && serviceHistoryDetails.size() > 0) {
				for (Map<Object, Object> serviceHistoryDtl: serviceHistoryDetails) {
					QueryBuilder<ServiceHistory> qb = serviceHistoryDao.queryBuilder();
					qb.where(ServiceHistoryDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
					qb.where(ServiceHistoryDao.Properties.ServiceOrder.eq(serviceHistoryDtl.get("ServiceOrder").toString()));
					qb.where(ServiceHistoryDao.Properties.SegmentNo.eq(serviceHistoryDtl.get("ServiceOrderSegment").toString()));
					qb.where(ServiceHistoryDao.Properties.UnitNo.eq(serviceHistoryDtl.get("UnitNo").toString()));
					List<ServiceHistory> serviceHistories = qb.list();
					if (serviceHistories != null && serviceHistories.size() > 0) {
						serviceHistories.get(0).setDetails(AppConstants.MapToJSONString(serviceHistoryDtl));
						serviceHistoryDao.update(serviceHistories.get(0));
					} else {
						ServiceHistory serviceHistory = new ServiceHistory();
						serviceHistory.setCompany(SessionHelper.getCredentials().getCompany());
						serviceHistory.setServiceOrder(serviceHistoryDtl.get("ServiceOrder").toString());
						serviceHistory.setSegmentNo(serviceHistoryDtl.get("ServiceOrderSegment").toString());
						serviceHistory.setOrderDate(AppConstants.StringToDateTime(serviceHistoryDtl.get("OrderDate").toString(), AppConstants.ServiceDateFormat));
						serviceHistory.setUnitNo(serviceHistoryDtl.get("UnitNo").toString());
						serviceHistory.setDetails(AppConstants.MapToJSONString(serviceHistoryDtl));
						serviceHistoryDao.insert(serviceHistory);
					}
				}
			}				
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns one page of a unit's history, newest OrderDate first. pageIndex starts at 1, so page
	 * 1 has offset 0. SONo matches anywhere in the order number. TotalRecords is added to the
	 * first map, as in GetServiceOrders.
	 */
	public static  ArrayList<Map<Object, Object>> GetServiceHistory(String company, String unitNo,  Integer pageIndex, Integer pageSize,
			String SONo, Date orderDate, Date orderEndDate) {
		ArrayList<Map<Object, Object>> serviceHistoryList = null;
		
		try
		{			
			int offSet = (pageIndex - 1) * pageSize;
			
			QueryBuilder<ServiceHistory> qb = serviceHistoryDao.queryBuilder();
			qb.where(ServiceHistoryDao.Properties.Company.eq(company));
			qb.where(ServiceHistoryDao.Properties.UnitNo.eq(unitNo));
			if(SONo != null && !SONo.equals(""))
				qb.where(ServiceHistoryDao.Properties.ServiceOrder.like("%" + SONo + "%"));
			if(orderDate != null)
				qb.where(ServiceHistoryDao.Properties.OrderDate.ge(orderDate));
			if(orderEndDate != null) {
				// up to 23:59:59 of the end date
				Date date = new Date(orderEndDate.getTime() + (60 * 60 * 24 * 1000) - 1000); 
				// 60 * 60 * 24 * 1000 is 86,400,000 ms. Taking off 1,000 ms gives 86,399,000 ms,
				// so an end date at midnight reaches 23:59:59 of that day.
				qb.where(ServiceHistoryDao.Properties.OrderDate.le(date));
			}
			qb.limit(pageSize);
			qb.offset(offSet);
			qb.orderDesc(ServiceHistoryDao.Properties.OrderDate);
			List<ServiceHistory> serviceHistories = qb.list();
			if (serviceHistories != null && serviceHistories.size() > 0) 
			{
				serviceHistoryList = new ArrayList<Map<Object, Object>>();
				qb.limit(Integer.MAX_VALUE);
				qb.offset(0);
				List<ServiceHistory> serviceHistorisTotal = qb.list();
				for(ServiceHistory serviceHistory: serviceHistories) {
					serviceHistoryList.add(AppConstants.JSONStringToMap(serviceHistory.getDetails()));
				}
				serviceHistoryList.get(0).put("TotalRecords",serviceHistorisTotal.size());
			}	
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}
	
		return serviceHistoryList;
		
	}
	/**
	 * Keeps CustomerPO and CustomerReferenceNo per session company, order and segment. Both keys
	 * must be present in each map, or toString throws and the rest of the list is skipped.
	 */
	public static void SaveServiceOrderInfo(ArrayList<Map<Object, Object>> serviceOrderInfoDetails) {
		try {
			
			if(serviceOrderInfoDetails != null && serviceOrderInfoDetails.size() > 0) {
				for(Map<Object, Object> serviceOrderInfo: serviceOrderInfoDetails) {
					QueryBuilder<ServiceOrderInfo> qb = serviceOrderInfoDao.queryBuilder();
					qb.where(ServiceOrderInfoDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
					qb.where(ServiceOrderInfoDao.Properties.ServiceOrder.eq(serviceOrderInfo.get("SONumber").toString()));
					qb.where(ServiceOrderInfoDao.Properties.SegmentNo.eq(serviceOrderInfo.get("SOSNumber").toString()));
					
					List<ServiceOrderInfo> serviceOrderInfoList = qb.list();
					if (serviceOrderInfoList != null && serviceOrderInfoList.size() > 0) {
						serviceOrderInfoList.get(0).setCustomerPO(serviceOrderInfo.get("CustomerPO").toString());
						serviceOrderInfoList.get(0).setCustomerReferenceNo(serviceOrderInfo.get("CustomerReferenceNo").toString());
						serviceOrderInfoDao.update(serviceOrderInfoList.get(0));
					} else {
						ServiceOrderInfo serviceOrdInfo = new ServiceOrderInfo();
						serviceOrdInfo.setCompany(SessionHelper.getCredentials().getCompany());
						serviceOrdInfo.setServiceOrder(serviceOrderInfo.get("SONumber").toString());
						serviceOrdInfo.setSegmentNo(serviceOrderInfo.get("SOSNumber").toString());
						serviceOrdInfo.setCustomerPO(serviceOrderInfo.get("CustomerPO").toString());
						serviceOrdInfo.setCustomerReferenceNo(serviceOrderInfo.get("CustomerReferenceNo").toString());
						serviceOrderInfoDao.insert(serviceOrdInfo);
					}
				}				
			}			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}	
	
	/**
	 * Task masters are keyed only by SegmentID, with no company column, so a later save for the
	 * same ID overwrites the code and both descriptions.
	 */
	public static void SaveTaskMasters(ArrayList<Map<Object, Object>> taskMasterDetails) {
		try {
			
			if(taskMasterDetails != null && taskMasterDetails.size() > 0) {
				for(Map<Object, Object> taskMaster: taskMasterDetails) {
					 QueryBuilder<TaskMasters> qb = taskMastersDao.queryBuilder();
					 qb.where(TaskMastersDao.Properties.SegmentID.eq(taskMaster.get("SegmentID").toString()));
					 List<TaskMasters> taskMasterList = qb.list();
					 if(taskMasterList != null && taskMasterList.size() > 0) {
						 taskMasterList.get(0).setTaskCode(taskMaster.get("TaskCode").toString());
						 taskMasterList.get(0).setTaskDescription(taskMaster.get("TaskDescription").toString());
						 taskMasterList.get(0).setTaskDescriptionView(taskMaster.get("TaskDescriptionView").toString());
						 taskMastersDao.update(taskMasterList.get(0));
					 } else {
						 TaskMasters task = new TaskMasters();
						 task.setTaskDescription(taskMaster.get("TaskDescription").toString());
						 task.setTaskDescriptionView(taskMaster.get("TaskDescriptionView").toString());
						 task.setTaskCode(taskMaster.get("TaskCode").toString());
						 task.setSegmentID(taskMaster.get("SegmentID").toString());
						 taskMastersDao.insert(task);
					 }
				}
			}	
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns an object that is not stored: either a copy of the first match, or one with empty
	 * strings when nothing matches. Only an exception before it is created leaves null.
	 */
	public static TaskMasters GetTaskMasters(String segmentId) { 
		TaskMasters taskMasters = null;
		try {
			QueryBuilder<TaskMasters> qb = taskMastersDao.queryBuilder();
			qb.where(TaskMastersDao.Properties.SegmentID.eq(segmentId));
			List<TaskMasters> taskMasterList = qb.list();
			taskMasters = new TaskMasters();
			if(taskMasterList != null && taskMasterList.size() > 0) {
				taskMasters.setTaskCode(taskMasterList.get(0).getTaskCode());
				taskMasters.setTaskDescription(taskMasterList.get(0).getTaskDescription());
				taskMasters.setTaskDescriptionView(taskMasterList.get(0).getTaskDescriptionView());
				taskMasters.setSegmentID(taskMasterList.get(0).getSegmentID());
			} else {
				taskMasters.setTaskCode("");
				taskMasters.setTaskDescription("");
				taskMasters.setTaskDescriptionView("");
				taskMasters.setSegmentID("");
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return taskMasters;
	}

	/**
	 * Returns a copy of the stored fields, so changing it does not touch the database row. Null
	 * when there is no row.
	 */
	public static ServiceOrderInfo GetServiceOrderInfo(String company, String serviceOrder, String segmentNo) {
		ServiceOrderInfo serviceOrderInfo = null;
		try {
			QueryBuilder<ServiceOrderInfo> qb = serviceOrderInfoDao.queryBuilder();
			qb.where(ServiceOrderInfoDao.Properties.Company.eq(company));
			qb.where(ServiceOrderInfoDao.Properties.ServiceOrder.eq(serviceOrder));
			qb.where(ServiceOrderInfoDao.Properties.SegmentNo.eq(segmentNo));
			List<ServiceOrderInfo> serviceOrderInfoList = qb.list();
			
			if(serviceOrderInfoList != null  && serviceOrderInfoList.size() > 0) {
				serviceOrderInfo = new ServiceOrderInfo();
				serviceOrderInfo.setCompany(serviceOrderInfoList.get(0).getCompany());
				serviceOrderInfo.setSegmentNo(serviceOrderInfoList.get(0).getSegmentNo());
				serviceOrderInfo.setServiceOrder(serviceOrderInfoList.get(0).getServiceOrder());
				serviceOrderInfo.setCustomerReferenceNo(serviceOrderInfoList.get(0).getCustomerReferenceNo());
				serviceOrderInfo.setCustomerPO(serviceOrderInfoList.get(0).getCustomerPO());
			}	
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return serviceOrderInfo;
	}
	
	/**
	 * Keeps one history-lines record per company, order and segment. An existing record only has
	 * its Details replaced.
	 */
	public static void SaveServiceHistoryLines(String company, String serviceCenter, String SONo, String SOSNo, Map<Object,Object> serviceHistoryLineDetails) {
		try {
			
			if(serviceHistoryLineDetails != null && serviceHistoryLineDetails.size() > 0) {
				QueryBuilder<ServiceHistoryLines> qb = serviceHistoryLinesDao.queryBuilder();
				qb.where(ServiceHistoryLinesDao.Properties.Company.eq(company));
				qb.where(ServiceHistoryLinesDao.Properties.ServiceOrder.eq(SONo));
				qb.where(ServiceHistoryLinesDao.Properties.SegmentNo.eq(SOSNo));
				List<ServiceHistoryLines>  serviceHistoryLines = qb.list();
				
				if(serviceHistoryLines != null && serviceHistoryLines.size() > 0) {
					serviceHistoryLines.get(0).setDetails(AppConstants.MapToJSONString(serviceHistoryLineDetails));
					serviceHistoryLinesDao.update(serviceHistoryLines.get(0));
				} else {
					ServiceHistoryLines serviceHistoryLine = new ServiceHistoryLines();
					serviceHistoryLine.setCompany(company);
					serviceHistoryLine.setServiceOrder(SONo);
					serviceHistoryLine.setSegmentNo(SOSNo);
					serviceHistoryLine.setDetails(AppConstants.MapToJSONString(serviceHistoryLineDetails));
					serviceHistoryLinesDao.insert(serviceHistoryLine);
				}
			}
							
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Returns the attachments with this file name whose status is Uploading, possibly an empty
	 * list. There is no try/catch, so a null DAO throws to the caller.
	 */
	public static List<Attachments> GetPendingFilesDetails(String fileName) {
		
		QueryBuilder<Attachments> qb = attachmentsDao.queryBuilder();
		qb.where(AttachmentsDao.Properties.Status.eq(AppConstants.AttachmentStatus.Uploading.toString()));
		qb.where(AttachmentsDao.Properties.FileName.eq(fileName));
		List<Attachments> attchments = qb.list();
		if(attchments != null) {
			attchments.size();
		}
		return attchments;
	}
	
	/**
	 * Same lookup without the status filter, so rows in any upload state are returned.
	 */
	public static List<Attachments> GetFileDetailsbyFileName(String fileName) {
		
		QueryBuilder<Attachments> qb = attachmentsDao.queryBuilder();
		qb.where(AttachmentsDao.Properties.FileName.eq(fileName));
		List<Attachments> attchments = qb.list();
		if(attchments != null) {
			attchments.size();
		}
		return attchments;
	}

    /**
     * Upserts segment text maps keyed on session company and employee, order, segment and the
     * trimmed Language used as ERP culture ID. UpdateStatus is "1" when isUpdated is true and "0"
     * otherwise. GetOfflineSegmentTextForSync later collects the rows still at "0".
     */
    public static void SaveSegmentTexts(ArrayList<Map<Object, Object>> segmentTexts, boolean isUpdated) {
        try {
            if (segmentTexts != null && segmentTexts.size() > 0) {

                for (Map<Object, Object> txt : segmentTexts) {
                    QueryBuilder<SegmentText> queryBuilder = segmentTextDao.queryBuilder();
                    queryBuilder.where(SegmentTextDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
                    queryBuilder.where(SegmentTextDao.Properties.ServiceOrder.eq(txt.get("SONo").toString()));
                    queryBuilder.where(SegmentTextDao.Properties.SegmentNo.eq(txt.get("SOSegmentNo").toString()));
                    queryBuilder.where(SegmentTextDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo()));
                    // The language is trimmed both here and when stored, so " en" and "en" find
                    // the same row.
                    queryBuilder.where(SegmentTextDao.Properties.ERPCultureID.eq(txt.get("Language").toString().trim()));
                    List<SegmentText> list = queryBuilder.list();
                    if (list != null && list.size() > 0) {
                        SegmentText seg = list.get(0);
                        seg.setDetails(AppConstants.MapToJSONString(txt));
                        if (isUpdated) {
                            seg.setUpdateStatus("1");
                        } else {
                            seg.setUpdateStatus("0");
                        }
                        seg.setERPCultureID(String.valueOf(txt.get("Language").toString().trim()));
                        segmentTextDao.update(seg);
                    } else {
                        SegmentText seg = new SegmentText();

                        seg.setCompany(SessionHelper.getCredentials().getCompany());
                        seg.setServiceOrder(txt.get("SONo").toString());
                        seg.setSegmentNo(txt.get("SOSegmentNo").toString());
                        seg.setEmployeeNo(SessionHelper.getCredentials().getEmployeeNo());
                        seg.setDetails(AppConstants.MapToJSONString(txt));
                        if (isUpdated) {
                            seg.setUpdateStatus("1");
                        } else {
                            seg.setUpdateStatus("0");
                        }
                        seg.setERPCultureID(String.valueOf(txt.get("Language").toString().trim()));
                        segmentTextDao.insert(seg);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same upsert with the culture passed in. isOnline true stores "1", which
     * GetOfflineSegmentTextForSync skips; false stores "0", so the next sync collects it.
     */
    public static void SaveSegmentTexts(String company, String serviceCenter, String SONo, String SOSNo, Map<Object, Object> segmentTexts,boolean isOnline,String mCulture) {
        try {
            if (segmentTexts != null && segmentTexts.size() > 0) {

                QueryBuilder<SegmentText> queryBuilder = segmentTextDao.queryBuilder();
                queryBuilder.where(SegmentTextDao.Properties.Company.eq(company));
                queryBuilder.where(SegmentTextDao.Properties.ServiceOrder.eq(SONo));
                queryBuilder.where(SegmentTextDao.Properties.SegmentNo.eq(SOSNo));
                queryBuilder.where(SegmentTextDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo()));
                queryBuilder.where(SegmentTextDao.Properties.ERPCultureID.eq(mCulture));
                List<SegmentText> list = queryBuilder.list();
                if (list != null && list.size() > 0) {
                    SegmentText seg = list.get(0);
                    seg.setDetails(AppConstants.MapToJSONString(segmentTexts));
                    if (isOnline){
                        seg.setUpdateStatus("1");
                    }
                    else{
                        seg.setUpdateStatus("0");
                    }
                    seg.setERPCultureID(String.valueOf(mCulture));
                    segmentTextDao.update(seg);
                } else {
                    SegmentText seg = new SegmentText();

                    seg.setCompany(company);
                    seg.setServiceOrder(SONo);
                    seg.setSegmentNo(SOSNo);
                    seg.setEmployeeNo(SessionHelper.getCredentials().getEmployeeNo());
                    seg.setDetails(AppConstants.MapToJSONString(segmentTexts));
                    if (isOnline){
                        seg.setUpdateStatus("1");
                    }
                    else{
                        seg.setUpdateStatus("0");
                    }
                    seg.setERPCultureID(String.valueOf(mCulture));
                    segmentTextDao.insert(seg);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the decoded text of one culture for the session employee, or null.
     */
    public static Map<Object, Object> GetSegmentTexts(String company, String SONo, String SOSNo,String mCulture) {
        Map<Object, Object> segmentTexts = null;
        try {
            QueryBuilder<SegmentText> queryBuilder = segmentTextDao.queryBuilder();
            queryBuilder.where(SegmentTextDao.Properties.Company.eq(company));
            queryBuilder.where(SegmentTextDao.Properties.ServiceOrder.eq(SONo));
            queryBuilder.where(SegmentTextDao.Properties.SegmentNo.eq(SOSNo));
            queryBuilder.where(SegmentTextDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo()));
            queryBuilder.where(SegmentTextDao.Properties.ERPCultureID.eq(mCulture));
            List<SegmentText> list = queryBuilder.list();
            if (list != null && list.size() > 0) {
                segmentTexts = AppConstants.JSONStringToMap(list.get(0).getDetails());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return segmentTexts;
    }

    /**
     * List variant keyed on session company and the ServiceOrderNo and SegNo values of each map.
     */
    public static void SaveServiceHistoryLines(ArrayList<Map<Object, Object>> serviceHistoryLines) {
        try {
            if (serviceHistoryLines != null && serviceHistoryLines.size() > 0) {

                for (Map<Object, Object> sh : serviceHistoryLines) {
                    QueryBuilder<ServiceHistoryLines> queryBuilder = serviceHistoryLinesDao.queryBuilder();
                    queryBuilder.where(ServiceHistoryLinesDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
                    queryBuilder.where(ServiceHistoryLinesDao.Properties.ServiceOrder.eq(sh.get("ServiceOrderNo").toString()));
                    queryBuilder.where(ServiceHistoryLinesDao.Properties.SegmentNo.eq(sh.get("SegNo").toString()));
                    List<ServiceHistoryLines> list = queryBuilder.list();
                    if (list != null && list.size() > 0) {
                        ServiceHistoryLines s = list.get(0);
                        s.setDetails(AppConstants.MapToJSONString(sh));
                        serviceHistoryLinesDao.update(s);
                    } else {
                        ServiceHistoryLines s = new ServiceHistoryLines();

                        s.setCompany(SessionHelper.getCredentials().getCompany());
                        s.setServiceOrder(sh.get("ServiceOrderNo").toString());
                        s.setSegmentNo(sh.get("SegNo").toString());
                        s.setDetails(AppConstants.MapToJSONString(sh));
                        serviceHistoryLinesDao.insert(s);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the decoded lines record of an order segment, or null.
     */
    public static Map<Object, Object> GetServiceHistoryLines(String company, String SONo, String SOSNo) {
        Map<Object, Object> serviceHistoryLines = null;
        try {
            QueryBuilder<ServiceHistoryLines> queryBuilder = serviceHistoryLinesDao.queryBuilder();
            queryBuilder.where(ServiceHistoryLinesDao.Properties.Company.eq(company));
            queryBuilder.where(ServiceHistoryLinesDao.Properties.ServiceOrder.eq(SONo));
            queryBuilder.where(ServiceHistoryLinesDao.Properties.SegmentNo.eq(SOSNo));
            List<ServiceHistoryLines> list = queryBuilder.list();
            if (list != null && list.size() > 0) {
                serviceHistoryLines = AppConstants.JSONStringToMap(list.get(0).getDetails());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return serviceHistoryLines;
    }

    /**
     * Every call inserts new rows without a duplicate check, so saving the same lines twice
     * doubles the totals of GetSumLaborLinesByTaskCode. SequenceNo must parse as an int, or the
     * insert loop stops at that line.
     */
    public static void SaveLaborLines(ArrayList<Map<Object, Object>> laborLines) {
        try {
            if (laborLines != null && laborLines.size() > 0) {
                for (Map<Object, Object> lab : laborLines) {
                	LaborLines l = new LaborLines();
                	l.setServiceOrder(lab.get("ServiceOrder").toString());
                	l.setSOSegment(lab.get("SOSegment").toString());
                	l.setEmployeeNo(lab.get("EmployeeNo").toString());
                	l.setDisplayDuration(lab.get("DisplayDuration").toString());
                	l.setTaskCode(lab.get("TaskCode").toString());
                	l.setTaskDescription(lab.get("TaskDescription").toString().trim()); 
                	l.setWorkDate(lab.get("WorkDate").toString().trim());   
                	l.setCompany(SessionHelper.getCredentials().getCompany()); 
                	l.setSequenceNo(Integer.parseInt(lab.get("SequenceNo").toString().trim()));
                    laborlinesDao.insert(l);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Marks the first segment text of the order for the session employee as "1", whatever its
     * culture. Other culture rows of the same order keep their status.
     */
    public static void UpdateSegmentTexts(String company, String SONo, String SOSNo) {
        try {
            QueryBuilder<SegmentText> queryBuilder = segmentTextDao.queryBuilder();
            queryBuilder.where(SegmentTextDao.Properties.Company.eq(company));
            queryBuilder.where(SegmentTextDao.Properties.ServiceOrder.eq(SONo));
            queryBuilder.where(SegmentTextDao.Properties.SegmentNo.eq(SOSNo));
            queryBuilder.where(SegmentTextDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo()));
            List<SegmentText> list = queryBuilder.list();
            if (list != null && list.size() > 0) {
                SegmentText seg = list.get(0);
                seg.setUpdateStatus("1");
                segmentTextDao.update(seg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void SaveWorksiteAddress(String company, String serviceCenter, String SONo, String SOSNo, String address, String latitude, String longitude) {
        try {
            // Nothing is saved unless both coordinates are non-empty, so blank input never clears
            // a stored location.
            if (latitude != null && !latitude.equals("") && longitude != null && !longitude.equals("")) {

                // Upsert per company, order and segment. Address, latitude and longitude are all
                // replaced together.
                QueryBuilder<WorksiteAddress> queryBuilder = worksiteAddressDao.queryBuilder();
                queryBuilder.where(WorksiteAddressDao.Properties.Company.eq(company));
                queryBuilder.where(WorksiteAddressDao.Properties.ServiceOrder.eq(SONo));
                queryBuilder.where(WorksiteAddressDao.Properties.SegmentNo.eq(SOSNo));

                List<WorksiteAddress> list = queryBuilder.list();
                if (list != null && list.size() > 0) {
                    WorksiteAddress w = list.get(0);
                    w.setWorksiteAddress(address);
                    w.setLatitude(latitude);
                    w.setLongitude(longitude);
                    worksiteAddressDao.update(w);
                } else {
                    WorksiteAddress w = new WorksiteAddress();
                    w.setCompany(company);
                    w.setServiceOrder(SONo);
                    w.setSegmentNo(SOSNo);
                    w.setWorksiteAddress(address);
                    w.setLatitude(latitude);
                    w.setLongitude(longitude);
                    worksiteAddressDao.insert(w);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses the stored strings into a LatLng. A missing or non-numeric coordinate throws inside
     * the try and gives null.
     */
    public static LatLng GetWorksiteAddress(String company, String SONo, String SOSNo) {
        LatLng latlng = null;
        try {
            QueryBuilder<WorksiteAddress> queryBuilder = worksiteAddressDao.queryBuilder();
            queryBuilder.where(WorksiteAddressDao.Properties.Company.eq(company));
            queryBuilder.where(WorksiteAddressDao.Properties.ServiceOrder.eq(SONo));
            queryBuilder.where(WorksiteAddressDao.Properties.SegmentNo.eq(SOSNo));

            List<WorksiteAddress> list = queryBuilder.list();
            if (list != null && list.size() > 0) {
                latlng = new LatLng(Double.valueOf(list.get(0).getLatitude()), Double.valueOf(list.get(0).getLongitude()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return latlng;
    }

    /**
     * Inserts each report under the session company without any lookup, with UpdateStatus "1".
     * DateUploaded and the offline flag are not set here.
     */
    public static void SaveSignOffReportsData(ArrayList<Map<Object, Object>> signOffReports) {
        try {
            if (signOffReports != null && signOffReports.size() > 0) {
                for (Map<Object, Object> report : signOffReports) {
                    SignOffReports rep = new SignOffReports();

                    rep.setCompany(SessionHelper.getCredentials().getCompany());
                    rep.setServiceOrder(report.get("ServiceOrderNumber").toString());
                    rep.setSegmentNo(report.get("ServiceOrderSegment").toString());
                    rep.setUnitNo(report.get("UnitNo").toString());
                    rep.setFileName(report.get("FileName").toString());
                    rep.setUpdateStatus("1");
                    rep.setDetails(AppConstants.MapToJSONString(report));

                    signOffReportsDao.insert(rep);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Upsert keyed on company, order, segment and file name. An empty SONo or SOSNo means each map
     * supplies its own ServiceOrderNumber and ServiceOrderSegment, which is how
     * updateIsOfflineReportStatus saves a mixed list. Updates refresh Details and the offline
     * flag. Inserts also parse DateUploaded with ServiceFullDateFormat.
     */
    public static void SaveSignOffReportsData(String company, String serviceCenter, String SONo, String SOSNo, ArrayList<Map<Object, Object>> signOffReports, boolean isOfflineReport) {
        try {
            if (signOffReports != null && signOffReports.size() > 0) {
                for (Map<Object, Object> report : signOffReports) {

                    QueryBuilder<SignOffReports> queryBuilder = signOffReportsDao.queryBuilder();
                    queryBuilder.where(SignOffReportsDao.Properties.Company.eq(company));
                    if (!TextUtils.isEmpty(SONo)) {
                        queryBuilder.where(SignOffReportsDao.Properties.ServiceOrder.eq(SONo));
                    } else {
                        queryBuilder.where(SignOffReportsDao.Properties.ServiceOrder.eq(report.get("ServiceOrderNumber").toString()));
                    }

                    if (!TextUtils.isEmpty(SOSNo)) {
                        queryBuilder.where(SignOffReportsDao.Properties.SegmentNo.eq(SOSNo));
                    } else {
                        queryBuilder.where(SignOffReportsDao.Properties.SegmentNo.eq(report.get("ServiceOrderSegment").toString()));
                    }
                    queryBuilder.where(SignOffReportsDao.Properties.FileName.eq(report.get("FileName").toString()));

                    List<SignOffReports> list = queryBuilder.list();
                    if (list != null && list.size() > 0) {
                        SignOffReports rep = list.get(0);
                        rep.setDetails(AppConstants.MapToJSONString(report));
                        rep.setIsOfflineReport(isOfflineReport);
                        signOffReportsDao.update(rep);
                    } else {
                        SignOffReports rep = new SignOffReports();
                        rep.setCompany(company);
                        rep.setServiceOrder(!TextUtils.isEmpty(SONo) ? SONo : report.get("ServiceOrderNumber").toString());
                        rep.setSegmentNo(!TextUtils.isEmpty(SOSNo) ? SOSNo : report.get("ServiceOrderSegment").toString());
                        rep.setUnitNo(report.get("UnitNo").toString());
                        rep.setFileName(report.get("FileName").toString());
                        rep.setDateUploaded(AppConstants.StringToDateTime(report.get("DateUploaded").toString(), AppConstants.ServiceFullDateFormat));
                        rep.setUpdateStatus("1");
                        rep.setIsOfflineReport(isOfflineReport);
                        rep.setDetails(AppConstants.MapToJSONString(report));
                        signOffReportsDao.insert(rep);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With isOfflineReport true, order and segment are ignored and every offline report of the
     * company is returned. Otherwise only that order segment's reports are returned. Both are
     * sorted newest DateUploaded first.
     */
    public static ArrayList<Map<Object, Object>> GetSignOffReportsData(String company, String SONo, String SOSNo, boolean isOfflineReport) {
        ArrayList<Map<Object, Object>> signOffReports = null;
        try {
            QueryBuilder<SignOffReports> queryBuilder = signOffReportsDao.queryBuilder();
            queryBuilder.where(SignOffReportsDao.Properties.Company.eq(company));
            if (isOfflineReport) {
                queryBuilder.where(SignOffReportsDao.Properties.IsOfflineReport.eq(true));
            } else {
                queryBuilder.where(SignOffReportsDao.Properties.ServiceOrder.eq(SONo));
                queryBuilder.where(SignOffReportsDao.Properties.SegmentNo.eq(SOSNo));
            }
            queryBuilder.orderDesc(SignOffReportsDao.Properties.DateUploaded);

            List<SignOffReports> list = queryBuilder.list();
            if (list != null && list.size() > 0) {
                signOffReports = new ArrayList<>();

                for (SignOffReports sr : list) {
                    signOffReports.add(AppConstants.JSONStringToMap(sr.getDetails()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return signOffReports;
    }

    /**
     * Records an offline action as a zero-length TimeLog: the task is TaskStatusCodeForOffline,
     * TaskStatus is the order's Action, and registration, start and end all hold the current local
     * time. UpdateStatus "0" queues it for GetOfflineTransactionForSync. Returns true only when
     * the insert succeeded.
     */
    public static boolean SaveEmployeeAction(Map<Object, Object> sos) {
        boolean status = false;
        try {
        	TimeLog t = new TimeLog();
        	t.setServiceOrder(sos.get("ServiceOrderNo").toString());
        	t.setSegmentNo(sos.get("ServiceOrderSegmentNo").toString());
        	t.setTechnician(SessionHelper.getCredentials().getEmployeeNo());   
        	t.setStartedCompany(SessionHelper.getCredentials().getCompany());
        	t.setStartedServiceCenter(SessionHelper.getCredentials().getServiceCenterKey());
        	t.setEstStartTime(AppConstants.StringToDateTime(sos.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat));
        	t.setEstEndTime(AppConstants.StringToDateTime(sos.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat));
        	t.setTask(AppConstants.TaskStatusCodeForOffline);
        	t.setTaskStatus(sos.get("Action").toString());
        	// The current time is formatted as a string and parsed back with ServiceDateFormat, so
        	// it keeps only that format's precision, like the other times stored in this table.
        	Date currentTime = AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone(), AppConstants.ServiceDateFormat);
        	t.setRegistrationDate(currentTime);
        	t.setStartTime(currentTime);
        	t.setEndTime(currentTime);
        	
            t.setUpdateStatus("0");
            timeLogDao.insert(t);
            status = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return status;
    }

    /**
     * Same queued offline entry, except that TaskStatus is "Completed" or "Unactioned" depending
     * on isCompleted instead of the map's action.
     */
    public static boolean UpdateSOSStatus(Map<Object, Object> sos, boolean isCompleted) {
        boolean status = false;
        try {
        	TimeLog t = new TimeLog();
        	t.setServiceOrder(sos.get("ServiceOrderNo").toString());
        	t.setSegmentNo(sos.get("ServiceOrderSegmentNo").toString());
        	t.setTechnician(SessionHelper.getCredentials().getEmployeeNo());   
        	t.setStartedCompany(SessionHelper.getCredentials().getCompany());
        	t.setStartedServiceCenter(SessionHelper.getCredentials().getServiceCenterKey());
        	t.setEstStartTime(AppConstants.StringToDateTime(sos.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat));
        	t.setEstEndTime(AppConstants.StringToDateTime(sos.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat));
        	t.setTask(AppConstants.TaskStatusCodeForOffline);
        	if(isCompleted)
        		t.setTaskStatus("Completed");
        	else
        		t.setTaskStatus("Unactioned");
        	Date currentTime = AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone(), AppConstants.ServiceDateFormat);
        	t.setRegistrationDate(currentTime);
        	t.setStartTime(currentTime);
        	t.setEndTime(currentTime);
        	
            t.setUpdateStatus("0");
            timeLogDao.insert(t);
            status = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return status;
    }
    
    /**
     * Opens a clock-in TimeLog with the clock-in order, segment and segment ID constants and
     * status WIP. Online, every time field is the given clockInTime, and UpdateStatus "1" keeps
     * the row out of the offline sync. Offline, the current local time is used, "0" queues the
     * row, and the session's clock-in fields are set. The result is true once the insert succeeds,
     * even if the session update after it throws.
     */
    public static boolean ClockIn(Date clockInTime, boolean isOnline)
    {
        boolean status = false;
        try {
        	Date currentTime = AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone(), AppConstants.ServiceDateFormat);
        	
        	TimeLog t = new TimeLog();
        	t.setTechnician(SessionHelper.getCredentials().getEmployeeNo());   
        	t.setStartedCompany(SessionHelper.getCredentials().getCompany());
        	t.setStartedServiceCenter(SessionHelper.getCredentials().getServiceCenterKey());
        	t.setServiceOrder(AppConstants.ClockInOrder);
        	t.setSegmentNo(AppConstants.ClockInSegmentNo);
        	t.setTask(AppConstants.ClockInOutSegmentID);
        	if(isOnline)
        	{
	        	t.setEstStartTime(clockInTime);
	        	t.setEstEndTime(clockInTime);
	        	t.setRegistrationDate(clockInTime);
	        	t.setStartTime(clockInTime);
	        	t.setEndTime(clockInTime);
        	}
        	else
        	{
        		t.setEstStartTime(currentTime);
	        	t.setEstEndTime(currentTime);
	        	t.setRegistrationDate(currentTime);
	        	t.setStartTime(currentTime);
	        	t.setEndTime(currentTime);
        	}
        	t.setTaskStatus(AppConstants.TimeLogStatus.WIP.toString());
            t.setUpdateStatus(isOnline?"1":"0"); 
            timeLogDao.insert(t);
            status = true;

            // Only offline clock-ins update session state here. SessionHelper.isClockedIn is
            // parsed from the string just stored, so the two stay in step.
            if(!isOnline)
            {
                SessionHelper.LoggedInEmployee.EmployeeData.put("IsClockedIn", "true");
                SessionHelper.LoggedInEmployee.EmployeeData.put("ClockInTime", AppConstants.FormatDateTime(currentTime));
                SessionHelper.LoggedInEmployee.EmployeeData.put("ClockInServiceCenter", SessionHelper.getCredentials().getServiceCenterKey());
                SessionHelper.LoggedInEmployee.EmployeeData.put("ClockInCompany", SessionHelper.getCredentials().getCompany());
                SessionHelper.isClockedIn = Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsClockedIn").toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return status;
    }

    /**
     * Finds the employee's open (WIP) clock-in log. Online, the local row is deleted and session
     * fields are left as they are. Offline, the row is closed at the current local time, marked
     * APPROVED and queued with "0", and the session clock-in fields are reset. Returns true only
     * when an open log was found.
     */
    public static boolean ClockOut(boolean isOnline)  {
        boolean IsSucceeded = false;
        try {
            List<TimeLog> timeLog;
            QueryBuilder queryBuilder = timeLogDao.queryBuilder();
            queryBuilder.where(TimeLogDao.Properties.Technician.eq(SessionHelper.getCredentials().getEmployeeNo()));
            queryBuilder.where(TimeLogDao.Properties.ServiceOrder.eq(AppConstants.ClockInOrder));
            queryBuilder.where(TimeLogDao.Properties.SegmentNo.eq(AppConstants.ClockInSegmentNo));
            queryBuilder.where(TimeLogDao.Properties.Task.eq(AppConstants.ClockInOutSegmentID));
            queryBuilder.where(TimeLogDao.Properties.TaskStatus.eq(AppConstants.TimeLogStatus.WIP.toString()));
            timeLog = queryBuilder.list();
            TimeLog currentTimeLog;

            if (timeLog != null && timeLog.size() > 0) {
                if (isOnline == true) {
                    timeLogDao.delete(timeLog.get(0));
                } else {
                    Date endTime = AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone(), AppConstants.ServiceDateFormat);
                    currentTimeLog = timeLog.get(0);
                    currentTimeLog.setEndTime(endTime);
                    currentTimeLog.setUpdateStatus("0");
                    currentTimeLog.setTaskStatus(AppConstants.TimeLogStatus.APPROVED.toString());

                    timeLogDao.update(currentTimeLog);

                    // The session fields are cleared to their not-clocked-in values, and
                    // isClockedIn is parsed from the stored "false" just below.
                    SessionHelper.LoggedInEmployee.EmployeeData.put("IsClockedIn", "false");
                    SessionHelper.LoggedInEmployee.EmployeeData.put("ClockInTime", AppConstants.FormatDateTime(AppConstants.GetDefaultExtendDate()));
                    SessionHelper.LoggedInEmployee.EmployeeData.put("ClockInServiceCenter", "");
                    SessionHelper.LoggedInEmployee.EmployeeData.put("ClockInCompany", "");

                    SessionHelper.isClockedIn = Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsClockedIn").toString());
                }
                IsSucceeded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return IsSucceeded;

    }

    /**
     * Runs ClockOut and then ClockIn. The returned value comes from ClockIn alone, because
     * ClockOut's result is overwritten.
     */
    public static boolean ClockOutClockIn(Date currClockInTime, boolean isOnline)  {
        boolean IsSucceeded = true;
        try {
            IsSucceeded = ClockOut(isOnline);
            IsSucceeded = ClockIn(currClockInTime, isOnline);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return IsSucceeded;

    }

    /**
     * Creates a WIP TimeLog for starting a segment, meal or task, and stores the updated order and
     * task maps as JSON Details so GetStartedTask can rebuild them later. Offline, the start is
     * the current local time, session flags and StartedTask are set, and the returned map holds
     * ServiceOrder and Task. Online, currStartTime is used, session state is untouched and null is
     * returned. Both paths set the caller's order map Action to Started.
     */
    public static Map<Object, Object> StartSegmentTask(Map<Object, Object> serviceOrder, Map<Object, Object> task, Date currStartTime, boolean isOnline) {
        Map<Object, Object> clockActionData = null;
        Map<Object, Object> startTask = new LinkedHashMap<Object, Object>();
        try {
            Date startTime;
            Date nowTime = AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone(), AppConstants.ServiceDateFormat);

            TimeLog startedTask = new TimeLog();
            startedTask.setTechnician(SessionHelper.getCredentials().getEmployeeNo());
            startedTask.setStartedCompany(SessionHelper.getCredentials().getCompany());
            startedTask.setStartedServiceCenter(SessionHelper.getCredentials().getServiceCenterKey());
            startedTask.setServiceOrder(serviceOrder.get("ServiceOrderNo").toString());
            startedTask.setSegmentNo(serviceOrder.get("ServiceOrderSegmentNo").toString());
            startedTask.setTask(task.get("SegmentID").toString());
            startedTask.setEstStartTime(AppConstants.StringToDateTime(serviceOrder.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat));
            startedTask.setEstEndTime(AppConstants.StringToDateTime(serviceOrder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat));
            if (isOnline == true) {
                startTime = currStartTime;
                startedTask.setRegistrationDate(currStartTime);
                startedTask.setStartTime(startTime);
                startedTask.setEndTime(startTime);
            } else {
                startTime = nowTime;
                startedTask.setRegistrationDate(nowTime);
                startedTask.setStartTime(startTime);
                startedTask.setEndTime(nowTime);
            }
            startedTask.setTaskStatus(AppConstants.TimeLogStatus.WIP.toString());
            startedTask.setUpdateStatus(isOnline == true ? "1" : "0");

            // -1: segment, -2: meal, positive: service order task
            int TaskSegmentID = Integer.valueOf(task.get("SegmentID").toString());
            // The SegmentID must parse as an int, or the method throws before inserting and
            // returns null.
            if (!isOnline) {

                if (TaskSegmentID == -1) {
                    serviceOrder.put("IsSegmentStarted", "true");
                    SessionHelper.isSegmentStarted = true;
                } else if (TaskSegmentID == -2) {
                    SessionHelper.isMealStarted = true;
                    task.put("TaskStart", AppConstants.FormatDateTime(startTime));
                } else if (TaskSegmentID > 0) {
                    //Set Task Data
                    SessionHelper.isTaskStarted = true;
                    //Set SO Data
                    serviceOrder.put("IsPending", "true");
                    // TaskStartedServiceCenter is set on the order first because the task copy a
                    // few lines below reads it from the order map.
                    serviceOrder.put("TaskStartedServiceCenter", SessionHelper.getCredentials().getServiceCenterKey());

                    //Set Task Data
                    task.put("TaskStart", AppConstants.FormatDateTime(startTime));
                    task.put("IsStarted", "true");
                    task.put("IsCompleted", "false");
                    task.put("IsApproved", "false");
                    // The task keeps the order's estimated times because UpdateServiceOrderTask
                    // and the list SaveServiceOrderTasks look up stored tasks by these task keys.
                    task.put("EstimatedStartTime", serviceOrder.get("EstimatedStartTime").toString());
                    task.put("EstimatedEndTime", serviceOrder.get("EstimatedEndTime").toString());
                    task.put("TaskStartedServiceCenter", serviceOrder.get("TaskStartedServiceCenter").toString());
                    task.put("TaskStatus", "WIP");
                }

                serviceOrder.put("Action", "Started");
                startTask.put("ServiceOrder", serviceOrder);
                startTask.put("Task", task);

                SessionHelper.StartedTask = startTask;

                clockActionData = startTask;

            } else {
                if (TaskSegmentID == -1) {
                    serviceOrder.put("IsSegmentStarted", "true");
                } else if (TaskSegmentID > 0) {
                    task.put("IsStarted", "true");
                }

                serviceOrder.put("Action", "Started");
                startTask.put("ServiceOrder", serviceOrder);
                startTask.put("Task", task);
                clockActionData = null;
            }

            // Details is written after both maps were updated, so the stored JSON holds the
            // started state.
            startedTask.setDetails(AppConstants.MapToJSONString(startTask));

            // The insert comes last. An exception earlier leaves no log, and the method returns
            // null.
            timeLogDao.insert(startedTask);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return clockActionData;
    }

    /**
     * Closes the open non-clock log found by GetStartedSegmentTask. Online, that row is deleted
     * and the maps come back unchanged. Offline, it is ended at the current local time, marked
     * APPROVED and queued with "0"; the maps get end flags, Action and timings, and the session
     * task flags are cleared. Returns null when no log is open.
     */
    public static Map<Object, Object> EndSegmentTask(Map<Object, Object> serviceOrder, Map<Object, Object> task, boolean isOnline) {
        Map<Object, Object> clockActionData = null;
        try {

            TimeLog currentTimeLog = GetStartedSegmentTask();
            if (currentTimeLog != null) {
                Date startTime, endTime;
                double timeSpent = 0.0;
                if (isOnline) {
                    timeLogDao.delete(currentTimeLog);
                } else {
                    endTime = AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone(), AppConstants.ServiceDateFormat);
                    startTime = currentTimeLog.getStartTime();
                    timeSpent = AppConstants.GetDateDifference(startTime, endTime);
                    // A non-positive difference, for example after the device clock moved back,
                    // keeps the end equal to the start and records zero time spent.
                    if (timeSpent > 0) {
                        currentTimeLog.setEndTime(endTime);
                    } else {
                        endTime = startTime;
                        timeSpent = 0.0;
                    }
                    currentTimeLog.setUpdateStatus("0");
                    currentTimeLog.setTaskStatus(AppConstants.TimeLogStatus.APPROVED.toString());

                    timeLogDao.update(currentTimeLog);

                    int taskSegmentID = Integer.valueOf(task.get("SegmentID").toString());

                    //Set SO and Task Data
                    if (taskSegmentID == -1) {
                        serviceOrder.put("IsSegmentStarted", "false");
                        serviceOrder.put("IsPending", "false");
                        serviceOrder.put("issegmentcompleted", "false");
                        serviceOrder.put("IsApproved", "true");
                    } else if (taskSegmentID > 0) {
                        task.put("IsCompleted", "false");
                        task.put("IsApproved", "true");
                        task.put("IsStarted", "false");
                    }

                    // meal (-2) carries no service order action
                    if (taskSegmentID != -2) {
                        // Requires ServiceOrderStatus in the order map: "Complete" turns the
                        // action to Completed, and any other value to Stopped.
                        if (serviceOrder.get("ServiceOrderStatus").toString().equals("Complete"))
                            serviceOrder.put("Action", "Completed");
                        else
                            serviceOrder.put("Action", "Stopped");
                    }

                    //Set Task Data
                    task.put("TaskStart", AppConstants.FormatDateTime(startTime));
                    // Start and end are formatted from the log and the current time, so TimeSpent
                    // matches the difference used above.
                    task.put("TaskEnd", AppConstants.FormatDateTime(endTime));
                    task.put("TimeSpent", timeSpent);

                    SessionHelper.StartedTask = null;
                    SessionHelper.isSegmentStarted = false;
                    SessionHelper.isTaskStarted = false;
                    SessionHelper.isMealStarted = false;
                }
                Map<Object, Object> startTask = new LinkedHashMap<Object, Object>();
                startTask.put("ServiceOrder", serviceOrder);
                startTask.put("Task", task);
                clockActionData = startTask;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return clockActionData;
    }

    /**
     * Returns the employee's first WIP log that is not the clock-in log, that is, the segment,
     * meal, travel or task currently running. Only the first row is used, so at most one such log
     * is expected to be open.
     */
    public static TimeLog GetStartedSegmentTask() {
        TimeLog currentTimeLog = null;
        try {
            List<TimeLog> timeLog;
            QueryBuilder queryBuilder = timeLogDao.queryBuilder();
            queryBuilder.where(TimeLogDao.Properties.Technician.eq(SessionHelper.getCredentials().getEmployeeNo()));
            queryBuilder.where(TimeLogDao.Properties.Task.notEq(AppConstants.ClockInOutSegmentID));
            queryBuilder.where(TimeLogDao.Properties.TaskStatus.eq(AppConstants.TimeLogStatus.WIP.toString()));
            timeLog = queryBuilder.list();

            if (timeLog != null && timeLog.size() > 0) {
                currentTimeLog = timeLog.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return currentTimeLog;
    }

    /**
     * Lists the approved work logs of an order segment, excluding clock, lunch and idle entries.
     * All technicians' logs are included when the all-tech sign-off setting is on; otherwise only
     * the session employee's are returned.
     */
    public static List<TimeLog> GetOfflineWorkedSegmentTasksList(String serviceOrderNo, String serviceOrderSegmentNo) {
        List<TimeLog> timeLog = null;
        try {
            QueryBuilder queryBuilder = timeLogDao.queryBuilder();
            queryBuilder.where(TimeLogDao.Properties.Task.notEq(AppConstants.ClockInOutSegmentID));
            queryBuilder.where(TimeLogDao.Properties.Task.notEq(AppConstants.LunchSegmentID));
            queryBuilder.where(TimeLogDao.Properties.Task.notEq(AppConstants.IdleSegmentID));
            queryBuilder.where(TimeLogDao.Properties.TaskStatus.eq(AppConstants.TimeLogStatus.APPROVED.toString()));
            queryBuilder.where(TimeLogDao.Properties.ServiceOrder.eq(serviceOrderNo));
            queryBuilder.where(TimeLogDao.Properties.SegmentNo.eq(serviceOrderSegmentNo));
            if (!SessionHelper.isAllTechInSignoff()) {
                queryBuilder.where(TimeLogDao.Properties.Technician.eq(SessionHelper.getCredentials().getEmployeeNo()));
            }

            timeLog = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return timeLog;
    }

    /**
     * Uses the same technician rule as the work-log list. Lines are sorted by WorkDate ascending
     * only when asked, otherwise they come in default order.
     */
    public static List<LaborLines> GetLaborLines(String company, String serviceOrderNo, String serviceOrderSegmentNo, boolean isDateSortAsc) {
        List<LaborLines> list = null;
        try {
            QueryBuilder queryBuilder = laborlinesDao.queryBuilder();
            queryBuilder.where(LaborLinesDao.Properties.ServiceOrder.eq(serviceOrderNo));
            queryBuilder.where(LaborLinesDao.Properties.SOSegment.eq(serviceOrderSegmentNo));
            queryBuilder.where(LaborLinesDao.Properties.Company.eq(company));
            if (!SessionHelper.isAllTechInSignoff()) {
                queryBuilder.where(LaborLinesDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo()));
            }
            if (isDateSortAsc)
                queryBuilder.orderAsc(LaborLinesDao.Properties.WorkDate);
            list = queryBuilder.list();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Sums DisplayDuration with raw SQL because the query builder has no aggregate function.
     * Column names come from the generated Properties, but the table name LABOR_LINES is written
     * out. The four values are bound as ? arguments. For example, stored durations "1.5" and "2"
     * sum to 3.5.
     */
    public static double GetSumLaborLinesByTaskCode(String sourceKey, String company, String serviceOrderNo, String serviceOrderSegmentNo) {
        double result = 0.0;
        try {

            String sumQuery = "Select Sum(" + LaborLinesDao.Properties.DisplayDuration.columnName + ") as s from LABOR_LINES Where "
                    + LaborLinesDao.Properties.TaskCode.columnName + " = ? AND "
                    + LaborLinesDao.Properties.Company.columnName + " = ? AND "
                    + LaborLinesDao.Properties.ServiceOrder.columnName + " = ?  AND "
                    + LaborLinesDao.Properties.SOSegment.columnName + " = ?";
            String[] args = {sourceKey, company, serviceOrderNo, serviceOrderSegmentNo};
            Cursor cursor = daoSession.getDatabase().rawQuery(sumQuery, args);
            try {
                if (cursor.moveToFirst())
                    result = cursor.getDouble(cursor.getColumnIndex("s"));
            } finally {
                // finally closes the cursor even when reading throws, so it is never left open.
                cursor.close();
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }


    /**
     * Same sum, limited to rows whose WorkDate contains the date text through LIKE '%date%'. The
     * total is written into DisplayDuration of the passed line, which is returned itself, not a
     * copy. String.valueOf gives "3.5" for 3.5 and "4.0" for 4. On failure the line comes back
     * unchanged.
     */
    public static LaborLines GetSumLaborLinesByDate(String sourceKey, String company, String serviceOrderNo, String serviceOrderSegmentNo, String date, LaborLines laborLine) {
        LaborLines result = laborLine;
        try {

            String sumQuery = "Select Sum(" + LaborLinesDao.Properties.DisplayDuration.columnName + ") as s from LABOR_LINES Where "
                    + LaborLinesDao.Properties.TaskCode.columnName + " = ? AND "
                    + LaborLinesDao.Properties.Company.columnName + " = ? AND "
                    + LaborLinesDao.Properties.ServiceOrder.columnName + " = ?  AND "
                    + LaborLinesDao.Properties.SOSegment.columnName + " = ? AND "
                    + LaborLinesDao.Properties.WorkDate.columnName + " LIKE ?";
            String[] args = {sourceKey, company, serviceOrderNo, serviceOrderSegmentNo, "%" + date + "%"};
            Cursor cursor = daoSession.getDatabase().rawQuery(sumQuery, args);
            try {
                if (cursor.moveToFirst())
                    result.setDisplayDuration(String.valueOf(cursor.getDouble(cursor.getColumnIndex("s"))));
            } finally {
                cursor.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the employee's open clock-in log, or null when the employee is not clocked in or the
     * query fails.
     */
    public static TimeLog GetStartedClockIn() {
        TimeLog currentTimeLog = null;
        try {
            List<TimeLog> timeLog;
            QueryBuilder queryBuilder = timeLogDao.queryBuilder();
            queryBuilder.where(TimeLogDao.Properties.Technician.eq(SessionHelper.getCredentials().getEmployeeNo()));
            queryBuilder.where(TimeLogDao.Properties.Task.eq(AppConstants.ClockInOutSegmentID));
            queryBuilder.where(TimeLogDao.Properties.TaskStatus.eq(AppConstants.TimeLogStatus.WIP.toString()));
            timeLog = queryBuilder.list();

            if (timeLog != null && timeLog.size() > 0) {
                currentTimeLog = timeLog.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return currentTimeLog;
    }

    /**
     * Deletes the given log directly. The entity must have been loaded from this table for the
     * delete to find its row.
     */
    public static void DeleteTimelog(TimeLog log) {
        try {
            timeLogDao.delete(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the running task from the Details JSON of the first open non-clock log, sets the
     * matching SessionHelper flag from the task ID, and returns a map holding ServiceOrder and
     * Task. The map is empty, never null, when nothing is running.
     */
    public static Map<Object, Object> GetStartedTask() {

        Map<Object, Object> StartedTaskData = new LinkedHashMap<Object, Object>();
        try {

            List<TimeLog> timeLog;
            QueryBuilder queryBuilder = timeLogDao.queryBuilder();
            queryBuilder.where(TimeLogDao.Properties.Technician.eq(SessionHelper.getCredentials().getEmployeeNo()));
            queryBuilder.where(TimeLogDao.Properties.Task.notEq(AppConstants.ClockInOutSegmentID));
            queryBuilder.where(TimeLogDao.Properties.TaskStatus.eq(AppConstants.TimeLogStatus.WIP.toString()));
            timeLog = queryBuilder.list();

            if (timeLog != null && timeLog.size() > 0) {
                String taskId = timeLog.get(0).getTask();
                Map<Object, Object> startTaskData = AppConstants.JSONStringToMap(timeLog.get(0).getDetails());

                Map<Object, Object> serviceOrder = (Map<Object, Object>) startTaskData.get("ServiceOrder");
                Map<Object, Object> task = (Map<Object, Object>) startTaskData.get("Task");

                // Offline travel restores the travel settings through SessionHelper.setTravelData.
                // The network check uses mContext, which init stores.
                if (!AppConstants.haveNetworkConnectionAppMode(mContext) && taskId.equals(AppConstants.TravelSegmentID)) {
                    SessionHelper.setTravelData();
                }

                // For miles-based travel with all three travel flags on and travel info present,
                // the order is replaced by the linked travel order from GetServiceOrder when it is
                // found, and marked as travelling.
                if (taskId.equals(AppConstants.TravelSegmentID) && SessionHelper.IsTravelinMiles && SessionHelper.isTravelMilesWOS && SessionHelper.isTravelHoursMOS && task.get("travelinfo") != null) {
                    Map<Object, Object> travelInfo = (Map<Object, Object>) task.get("travelinfo");
                    String tSONo = travelInfo.get("TravelSONumber").toString();
                    String tSOSegNo = travelInfo.get("TravelSOSNumber").toString();
                    String tSOESTDate = travelInfo.get("TravelEstimatedStartTime").toString();
                    String tSOEEDDate = travelInfo.get("TravelEstimatedEndTime").toString();
                    Map<Object, Object> tSO = CDHelper.GetServiceOrder(serviceOrder.get("Company").toString(), serviceOrder.get("ServiceCenter").toString(), tSONo,
                            tSOSegNo, tSOESTDate, tSOEEDDate);
                    if (tSO != null) {
                        serviceOrder = tSO;
                    }
                    serviceOrder.put("IsTravelStarted", "true");
                    serviceOrder.put("Action", AppConstants.EmployeeAction.TravelStarted.toString());

                }
                // The started-state flag is chosen by task ID: general segment, lunch, travel, and
                // any other ID counts as a task.
                if (taskId.equals(AppConstants.GeneralSegmentID)) {
                    SessionHelper.isSegmentStarted = true;
                } else if (taskId.equals(AppConstants.LunchSegmentID)) {
                    SessionHelper.isMealStarted = true;
                } else if (taskId.equals(AppConstants.TravelSegmentID)) {
                    SessionHelper.isTravelStarted = true;
                } else {
                    SessionHelper.isTaskStarted = true;
                }

                //Set Task Data
                task.put("TaskStart", AppConstants.FormatDateTime(timeLog.get(0).getStartTime()));

                // The task's TaskStart has just been overwritten with the log's stored start time,
                // so it does not depend on any value in the JSON.
                StartedTaskData.put("ServiceOrder", serviceOrder);
                StartedTaskData.put("Task", task);
                // StartedTask is replaced only when both parts decoded. The returned map is filled
                // either way.
                if (serviceOrder != null && task != null) SessionHelper.StartedTask = StartedTaskData;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return StartedTaskData;
    }

    /**
     * Finds the employee's most recent approved log in the session company, ignoring clock and
     * lunch entries, and returns it only if it started today. A positive task ID is looked up as a
     * stored task line. Other IDs use the Task saved in Details, and a log without Details is
     * turned into a task-like map. Null when nothing qualifies.
     */
    public static Map<Object, Object> GetLastActivatedTask() {
        Map<Object, Object> lastActivatedTask = null;
        try {


            List<TimeLog> timeLog;
            ArrayList<String> excludeTasks = new ArrayList<String>();
            excludeTasks.add(AppConstants.ClockInOutSegmentID);
            excludeTasks.add(AppConstants.LunchSegmentID);

            QueryBuilder queryBuilder = timeLogDao.queryBuilder();
            queryBuilder.where(TimeLogDao.Properties.StartedCompany.eq(SessionHelper.getCredentials().getCompany()));
            queryBuilder.where(TimeLogDao.Properties.Technician.eq(SessionHelper.getCredentials().getEmployeeNo()));
            queryBuilder.where(TimeLogDao.Properties.Task.notIn(excludeTasks));
            queryBuilder.where(TimeLogDao.Properties.TaskStatus.eq(AppConstants.TimeLogStatus.APPROVED.toString()));
            queryBuilder.limit(1);
            queryBuilder.offset(0);
            // Descending StartTime with limit 1 selects the latest start.
            queryBuilder.orderDesc(TimeLogDao.Properties.StartTime);
            timeLog = queryBuilder.list();

            if (timeLog != null && timeLog.size() > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                Date d1 = timeLog.get(0).getStartTime();
                Date d2 = new Date();
                // Comparing yyyyMMdd strings compares calendar days in the device time zone, so
                // 23:50 one day and 00:10 the next do not match.
                if(sdf.format(d1).equals(sdf.format(d2))) {//check for current Date

                    // Integer.valueOf throws on a non-numeric task ID, and the catch then returns
                    // null.
                    if (Integer.valueOf(timeLog.get(0).getTask()) > 0) {
                        String sourceKey = timeLog.get(0).getTask();
                        ArrayList<Map<Object, Object>> missTasks = CDHelper.GetServiceOrderTasks(timeLog.get(0).getStartedCompany(), timeLog.get(0).getServiceOrder(),
                                timeLog.get(0).getSegmentNo(), AppConstants.FormatDateTime(timeLog.get(0).getEstStartTime()),
                                AppConstants.FormatDateTime(timeLog.get(0).getEstEndTime()), sourceKey);

                        if (missTasks != null && missTasks.size() > 0) {
                            lastActivatedTask = missTasks.get(0);
                            lastActivatedTask.put("TaskStartedServiceCenter", timeLog.get(0).getStartedServiceCenter());
                        }

                    } else if (timeLog.get(0).getDetails() != null && !timeLog.get(0).getDetails().equals("")) {
                        Map<Object, Object> startTaskData = AppConstants.JSONStringToMap(timeLog.get(0).getDetails());
                        if (startTaskData != null && startTaskData.get("Task") != null) {
                            lastActivatedTask = (Map<Object, Object>) startTaskData.get("Task");
                        }
                    } else {
                        lastActivatedTask = new LinkedHashMap<Object, Object>();
                        lastActivatedTask.put("SONumber", timeLog.get(0).getServiceOrder());
                        lastActivatedTask.put("SOSNumber", timeLog.get(0).getSegmentNo());
                        lastActivatedTask.put("SegmentID", timeLog.get(0).getTask());
                        lastActivatedTask.put("TaskShift", timeLog.get(0).getShift());
                        lastActivatedTask.put("EstimatedStartTime", AppConstants.FormatDateTime(timeLog.get(0).getEstStartTime()));
                        lastActivatedTask.put("EstimatedEndTime", AppConstants.FormatDateTime(timeLog.get(0).getEstEndTime()));
                        lastActivatedTask.put("TaskStart", AppConstants.FormatDateTime(timeLog.get(0).getStartTime()));
                        lastActivatedTask.put("TaskEnd", AppConstants.FormatDateTime(timeLog.get(0).getEndTime()));
                        lastActivatedTask.put("TaskStartedServiceCenter", timeLog.get(0).getStartedServiceCenter());
                        // TimeSpent is computed from the log's own start and end times with the
                        // same helper used when tasks are ended.
                        lastActivatedTask.put("TimeSpent", AppConstants.GetDateDifference(timeLog.get(0).getStartTime(), timeLog.get(0).getEndTime()));
                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastActivatedTask;
    }

    /**
     * Collects the employee's queued logs (UpdateStatus "0") sorted by Id, which is the order they
     * were inserted. When the session lacks an employee number, it is first taken from the stored
     * credentials.
     */
    public static ArrayList<TimeLog> GetOfflineTransactionForSync() {
        ArrayList<TimeLog> timeLog = new ArrayList<TimeLog>();
        try {
            if (SessionHelper.getCredentials() == null || SessionHelper.getCredentials().getEmployeeNo() == null) {
                Credentials lastCredentials = getLoginDetails();
                if (lastCredentials != null) {
                    SessionHelper.getCredentials().setEmployeeNo(lastCredentials.getEmployeeNo());
                }
            }
            List<TimeLog> list;
            QueryBuilder queryBuilder = timeLogDao.queryBuilder();
            queryBuilder.where(TimeLogDao.Properties.Technician.eq(SessionHelper.getCredentials().getEmployeeNo()));
            queryBuilder.where(TimeLogDao.Properties.UpdateStatus.eq("0"));
            queryBuilder.orderAsc(TimeLogDao.Properties.Id);
            list = queryBuilder.list();
            if (list != null && list.size() > 0) {
                for (TimeLog currLog : list) {
                    timeLog.add(currLog);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return timeLog;
    }

    /**
     * Returns the employee's queued segment texts (UpdateStatus "0"). A null DAO is recovered
     * through initIfDaoIsNull before the query.
     */
    public static ArrayList<SegmentText> GetOfflineSegmentTextForSync() {
        ArrayList<SegmentText> lstSegmentText = new ArrayList<SegmentText>();
        try {

            if (segmentTextDao == null) {
                DaoSession mDaoSession = CDHelper.initIfDaoIsNull();
                if (mDaoSession != null) {
                    segmentTextDao = mDaoSession.getSegmentTextDao();
                }

            }
            List<SegmentText> list;

            QueryBuilder queryBuilder = segmentTextDao.queryBuilder();
            queryBuilder.where(SegmentTextDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo()));
            queryBuilder.where(SegmentTextDao.Properties.UpdateStatus.eq("0"));

            list = queryBuilder.list();
            if (list != null && list.size() > 0) {
                for (SegmentText currLog : list) {
                    lstSegmentText.add(currLog);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lstSegmentText;
    }

    /**
     * Pairs each response with the log at the same index, so the lists must line up and timelogs
     * must be at least as long. A log is deleted for APPROVED with "1", WIP with "2", any other
     * status with "1", an offline-status entry with "0", or an empty answer. A WIP log answered
     * "0" or "1" stays but is marked "1", so it is not sent again. Any other combination stays
     * queued. Always returns true.
     */
    public static boolean ProcessSyncResponse(ArrayList<TimeLog> timelogs, ArrayList<String> responses) {
        try {
            for (int i = 0; i < responses.size(); i++) {
                String response = responses.get(i);
                String timelog_status = timelogs.get(i).getTaskStatus();
                String task = timelogs.get(i).getTask();

                if ((timelog_status.equals(AppConstants.TimeLogStatus.APPROVED.toString()) && response.equals("1"))
                        || (timelog_status.equals(AppConstants.TimeLogStatus.WIP.toString()) && response.equals("2"))
                        || (!timelog_status.equals(AppConstants.TimeLogStatus.WIP.toString())
                        && !timelog_status.equals(AppConstants.TimeLogStatus.APPROVED.toString()) && response.equals("1"))
                        || (task.equals(AppConstants.TaskStatusCodeForOffline) && response.equals("0"))
                        || response.equals(""))
                    timeLogDao.delete(timelogs.get(i));
                else if (timelog_status.equals(AppConstants.TimeLogStatus.WIP.toString()) && (response.equals("0") || response.equals("1"))) {
                    // For example, a WIP clock-in answered "1" misses every delete test above and
                    // lands here, so it is kept but no longer queued.
                    timelogs.get(i).setUpdateStatus("1");
                    timeLogDao.update(timelogs.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Counts answers equal to "1", ignoring case, and changes each such map in memory. Only when
     * every answer is "1" is the whole list saved through SaveSignOffReportsData with empty order
     * and segment, so each map supplies its own keys. For example, answers "1", "1", "0" reach a
     * count of 2 of 3, and nothing is saved. Returns false only on an exception.
     */
    public static boolean updateIsOfflineReportStatus(ArrayList<Map<Object, Object>> uploadfilelist, ArrayList<String> responses) {

        if (responses != null) {
            try {
                if (responses.size() > 0) {
                    int cnt = 0;
                    for (int i = 0; i < responses.size(); i++) {
                        if (!TextUtils.isEmpty(responses.get(i)) && responses.get(i).equalsIgnoreCase("1")) {
                            uploadfilelist.get(i).remove("IsOfflineReport");
                            uploadfilelist.get(i).put("IsOfflineReport", false);
                            cnt++;
                            if (cnt == responses.size()) {
                                SaveSignOffReportsData(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), "", "", uploadfilelist, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Upserts attachments from SelectedData objects for one order segment. A FileId of "0" marks a
     * file still to be uploaded: it is matched by its previous file name when one is set,
     * otherwise by file name. Any other file matches by FileId or by file name. A local path is
     * worked out for each file.
     */
    public static void SaveAttachmentsDataNew(String company, String serviceCenter, String SONo, String SOSNo, String fileType, ArrayList<SelectedData> AttachmentsData, boolean isUploadClicked) {

        try {
            if (AttachmentsData != null && AttachmentsData.size() > 0) {
                Attachments attachments = null;
                Gson gson = new Gson();

                String status = "";
                for (SelectedData attachment : AttachmentsData) {
                    QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
                    queryBuilder.where(AttachmentsDao.Properties.Company.eq(company));
                    queryBuilder.where(AttachmentsDao.Properties.ServiceOrder.eq(SONo));
                    queryBuilder.where(AttachmentsDao.Properties.SegmentNo.eq(SOSNo));

                    if (attachment.getFileId().equals("0")) {
                        if (!TextUtils.isEmpty(attachment.getPreviousFileName()))
                            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(attachment.getPreviousFileName().toString()));
                        else queryBuilder.where(AttachmentsDao.Properties.FileName.eq(attachment.getFileName().toString()));
                    } else
                        queryBuilder.whereOr(AttachmentsDao.Properties.FileId.eq(attachment.getFileId().toString()),
                                AttachmentsDao.Properties.FileName.eq(attachment.getFileName().toString()));

                    List<Attachments> list = queryBuilder.list();
                    //Setting file path
                    String directoryPath = Environment.getExternalStorageDirectory().toString();
                    // The folder is InternalImageDirectory under external storage, with {SO} and
                    // {SOS} replaced by the order and segment after ParseNullEmptyString.
                    File directory = new File(directoryPath, AppConstants.InternalImageDirectory.replace("{SO}", AppConstants.ParseNullEmptyString(SONo)).replace("{SOS}", AppConstants.ParseNullEmptyString(SOSNo)));
                    File file = new File(directory, attachment.getFileName());

                    if (attachment.getStatus() != null)
                        status = attachment.getStatus();

                    // When the call is not from an upload click, the status is set from the disk:
                    // a missing local file becomes DownloadPending, an existing file with status
                    // "false" becomes Downloaded, and FileId "0" overrides both with
                    // UploadPending. For example, a server file on disk with status "false" ends
                    // as Downloaded.
                    if (!isUploadClicked) {
                        if (!file.exists())
                            status = AppConstants.AttachmentStatus.DownloadPending.toString();
                        else if (status.equals("false"))
                            status = AppConstants.AttachmentStatus.Downloaded.toString();

                        if (attachment.getFileId().equalsIgnoreCase("0"))
                            status = AppConstants.AttachmentStatus.UploadPending.toString();
                    }

                    if (list != null && list.size() > 0) {
                        attachments = list.get(0);
                        // An existing row still UploadPending is marked edited on a refresh, so
                        // the check below leaves it untouched and pending local changes are not
                        // overwritten by server data.
                        if (!isUploadClicked && attachments.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.UploadPending.toString()))
                            attachments.setIsImageEdited(true);

                        // Only rows not marked edited are refreshed. Edited rows keep all their
                        // stored values, including status and title.
                        if (!attachments.getIsImageEdited()) {
                            attachments.setFileId(attachment.getFileId());
                            attachments.setFileName(attachment.getFileName());
                            attachments.setTitle(attachment.getTitle());
                            attachments.setFileUrl(file.getAbsolutePath());
                            attachments.setThumbnailUrl(attachment.getThumbnailUrl());
                            attachments.setIsImageEdited(attachment.isImageEdited());

                            attachments.setStatus(status);
                            attachment.setStatus(status);

                            // The IDM_PID moves from the stored row into the incoming object, so
                            // the Details JSON written below keeps it.
                            if (!TextUtils.isEmpty(attachments.getIDM_PID()))
                                attachment.setIDM_PID((attachments.getIDM_PID()));
                            if (!TextUtils.isEmpty(attachment.getEditedPreviousFileName()))
                                attachments.setEditedPreviousFileName((attachment.getEditedPreviousFileName()));
                            else attachments.setEditedPreviousFileName("");

                            if (attachment.getObjAnnotationDetails() != null && attachment.getObjAnnotationDetails().size() > 0)
                                attachments.setObjAnnotationDetails(gson.toJson(attachment.getObjAnnotationDetails()));
                            attachments.setUpdateStatus("1");

                            if (attachment.getDateUploaded() != null && !attachment.getDateUploaded().toString().equals(""))
                                attachments.setDateUploaded(AppConstants.StringToDateTime(attachment.getDateUploaded().toString(), AppConstants.ServiceDateFormat));

                            /*IDM Upload*/
                            if (SessionHelper.IsEnableStagingUpload()) {
                                // With staging upload enabled, both the row and the object take
                                // the server's IDM upload flag.
                                attachments.setIDMUploadStatus(attachment.isIDMUploaded_From_Server());
                                attachment.setIDMUploadStatus(attachment.isIDMUploaded_From_Server());
                            }

                            // Details is serialised from the object after its status, IDs and IDM
                            // flag were set, so the JSON agrees with the columns.
                            attachments.setDetails(AppConstants.CustomObjectToJSONString(attachment));
                            if (!TextUtils.isEmpty(attachment.getMainFileTitle()) && !attachment.getType().equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                                if (!TextUtils.isEmpty(getMainFileTitle(attachment.getMainFileTitle())) && !TextUtils.isEmpty(attachment.getTitle().toString())) {
                                    attachments.setMainFileTitle(attachment.getTitle().toString());
                                }
                            }
                            attachmentsDao.update(attachments);
                        }
                    } else {
                        // New rows take order and segment from the object rather than the
                        // arguments, and store DateUploaded twice, as both the current and the
                        // previous upload date.
                        attachments = new Attachments();
                        attachments.setCompany(company);
                        attachments.setServiceOrder(attachment.getServiceOrderNumber());
                        attachments.setSegmentNo(attachment.getServiceOrderSegment());
                        attachments.setUnitNo(attachment.getUnitNo().toString());
                        attachments.setFileId(attachment.getFileId().toString());
                        attachments.setFileName(attachment.getFileName().toString());
                        attachments.setFileType(fileType);
                        attachments.setFileUrl(file.getAbsolutePath());
                        if (!attachment.getType().equalsIgnoreCase(AppConstants.FileTypes.videos.toString()) && !TextUtils.isEmpty(attachment.getTitle())) {
                            attachments.setMainFileTitle(attachment.getTitle());
                        }
                        attachments.setThumbnailUrl(attachment.getThumbnailUrl().toString());
                        attachments.setTitle(attachment.getTitle().toString());

                        attachments.setStatus(status);
                        attachments.setUpdateStatus("1");
                        attachments.setIsImageEdited(attachment.isImageEdited());

                        attachments.setIDM_PID(attachment.getIDM_PID());

                        /*IDM Upload*/
                        if (SessionHelper.IsEnableStagingUpload()) {
                            attachments.setIDMUploadStatus(attachment.isIDMUploaded_From_Server());
                            attachment.setIDMUploadStatus(attachment.isIDMUploaded_From_Server());
                        }

                        if (!TextUtils.isEmpty(attachment.getEditedPreviousFileName()))
                            attachments.setEditedPreviousFileName((attachment.getEditedPreviousFileName()));
                        else attachments.setEditedPreviousFileName("");
                        if (attachment.getDateUploaded() != null && !attachment.getDateUploaded().toString().equals("")) {
                            attachments.setDateUploaded(AppConstants.StringToDateTime(attachment.getDateUploaded().toString(), AppConstants.ServiceDateFormat));
                            attachments.setPreviousDateUploaded(AppConstants.StringToDateTime(attachment.getDateUploaded().toString(), AppConstants.ServiceDateFormat));
                        }
                        attachment.setStatus(status);
                        if (attachment.getObjAnnotationDetails() != null && attachment.getObjAnnotationDetails().size() > 0)
                            attachments.setObjAnnotationDetails(gson.toJson(attachment.getObjAnnotationDetails()));

                        attachments.setDetails(AppConstants.CustomObjectToJSONString(attachment));
                        attachmentsDao.insert(attachments);

                    }
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the first attachment row with this name. The file on disk and its chunk rows are
     * left alone.
     */
    public static void DeleteSelectedFiles(String fileName) {
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(fileName));

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                Attachments deleteAttach = attachmentsList.get(0);
                attachmentsDao.delete(deleteAttach);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the decoded Details of the first attachment whose status is Uploading, or null when
     * none is uploading.
     */
    public static Map<Object, Object> getUploadingFiles() {
        Map<Object, Object> mapAttachmentData = null;
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Status.eq(AppConstants.AttachmentStatus.Uploading.toString()));

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                mapAttachmentData = AppConstants.JSONStringToMap(attachmentsList.get(0).getDetails());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mapAttachmentData;
    }

    /**
     * Map-based variant. Rows that are Uploading or UploadPending are skipped, so a file waiting
     * for or in upload keeps its local values. Status follows the same disk check as
     * SaveAttachmentsDataNew, without the upload-pending rule. The computed status is written back
     * into the map before the map is stored as Details.
     */
    public static void SaveAttachmentsData(String company, String serviceCenter, String SONo, String SOSNo, String fileType, ArrayList<Map<Object, Object>> AttachmentsData) {

        try {
            if (AttachmentsData != null && AttachmentsData.size() > 0) {
                Attachments attachments = null;
                String status = "";
                for (Map<Object, Object> attachment : AttachmentsData) {
                    QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
                    queryBuilder.where(AttachmentsDao.Properties.Company.eq(company));
                    queryBuilder.where(AttachmentsDao.Properties.ServiceOrder.eq(SONo));
                    queryBuilder.where(AttachmentsDao.Properties.SegmentNo.eq(SOSNo));
                    if (attachment.get("FileId").toString().equals("0"))
                        queryBuilder.where(AttachmentsDao.Properties.FileName.eq(attachment.get("FileName").toString()));
                    else
                        queryBuilder.whereOr(AttachmentsDao.Properties.FileId.eq(attachment.get("FileId").toString()),
                                AttachmentsDao.Properties.FileName.eq(attachment.get("FileName").toString()));
                    List<Attachments> list = queryBuilder.list();
                    //Setting file path
                    String directoryPath = Environment.getExternalStorageDirectory().toString();
                    // The folder path uses the order and segment carried by the map, while the row
                    // keys use the SONo and SOSNo arguments.
                    File directory = new File(directoryPath, AppConstants.InternalImageDirectory.replace("{SO}", AppConstants.ParseNullEmptyString(attachment.get("ServiceOrderNumber").toString())).replace("{SOS}", AppConstants.ParseNullEmptyString(attachment.get("ServiceOrderSegment").toString())));
                    File file = new File(directory, attachment.get("FileName").toString());

                    if (attachment.get("Status") != null)
                        status = attachment.get("Status").toString();

                    if (!file.exists()) {
                        status = AppConstants.AttachmentStatus.DownloadPending.toString();
                    } else if (status.equals("false")) status = AppConstants.AttachmentStatus.Downloaded.toString();

                    if (list != null && list.size() > 0) {
                        attachments = list.get(0);
                        if (!attachments.getStatus().toString().equals(AppConstants.AttachmentStatus.Uploading.toString()) && !attachments.getStatus().toString().equals(AppConstants.AttachmentStatus.UploadPending.toString())) {

                            attachments.setFileId(attachment.get("FileId").toString());
                            attachments.setFileName(attachment.get("FileName").toString());
                            attachments.setTitle(attachment.get("Title").toString());
                            attachments.setFileUrl(attachment.get("FileUrl").toString());
                            attachments.setThumbnailUrl(attachment.get("ThumbnailUrl").toString());
                            attachments.setStatus(status);

                            // IDM_PID is replaced only when the row already has one, and the map
                            // must then contain IDM_PID.
                            if (!TextUtils.isEmpty(attachments.getIDM_PID()))
                                attachments.setIDM_PID(attachment.get("IDM_PID").toString());

                            attachment.put("Status", status);
                            attachments.setUpdateStatus("1");
                            if (attachment.get("DateUploaded") != null && !attachment.get("DateUploaded").toString().equals(""))
                                attachments.setDateUploaded(AppConstants.StringToDateTime(attachment.get("DateUploaded").toString(), AppConstants.ServiceDateFormat));
                            attachments.setDetails(AppConstants.MapToJSONString(attachment));
                            attachmentsDao.update(attachments);
                        }
                    } else {
                        attachments = new Attachments();
                        attachments.setCompany(company);
                        attachments.setServiceOrder(SONo);
                        attachments.setSegmentNo(SOSNo);
                        attachments.setUnitNo(attachment.get("UnitNo").toString());
                        attachments.setFileId(attachment.get("FileId").toString());
                        attachments.setFileName(attachment.get("FileName").toString());
                        attachments.setFileType(fileType);
                        attachments.setFileUrl(attachment.get("FileUrl").toString());
                        attachments.setThumbnailUrl(attachment.get("ThumbnailUrl").toString());
                        attachments.setTitle(attachment.get("Title").toString());
                        attachments.setStatus(status);
                        if (attachment.containsKey("IDM_PID") && !TextUtils.isEmpty(attachment.get("IDM_PID").toString()))
                            attachments.setIDM_PID(attachment.get("IDM_PID").toString());
                        attachment.put("Status", status);
                        attachments.setUpdateStatus("1");

                        if (attachment.get("DateUploaded") != null && !attachment.get("DateUploaded").toString().equals(""))
                            attachments.setDateUploaded(AppConstants.StringToDateTime(attachment.get("DateUploaded").toString(), AppConstants.ServiceDateFormat));
                        attachments.setDetails(AppConstants.MapToJSONString(attachment));
                        attachmentsDao.insert(attachments);

                    }
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Single-map upsert matched by file name when FileId is "0" and by FileId alone otherwise.
     * Unlike the list variants, Status is copied from the map as given, with no disk check, and
     * FileId is never changed on update.
     */
    public static void SaveAttachmentData(String company, String serviceCenter, String SONo, String SOSNo, String fileType, Map<Object, Object> attachment) {

        try {
            if (attachment != null && attachment.size() > 0) {
                Attachments attachments = null;

                QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
                queryBuilder.where(AttachmentsDao.Properties.Company.eq(company));
                queryBuilder.where(AttachmentsDao.Properties.ServiceOrder.eq(SONo));
                queryBuilder.where(AttachmentsDao.Properties.SegmentNo.eq(SOSNo));
                if (attachment.get("FileId").toString().equals("0"))
                    queryBuilder.where(AttachmentsDao.Properties.FileName.eq(attachment.get("FileName").toString()));
                else queryBuilder.where(AttachmentsDao.Properties.FileId.eq(attachment.get("FileId").toString()));

                List<Attachments> list = queryBuilder.list();
                if (list != null && list.size() > 0) {
                    attachments = list.get(0);

                    attachments.setFileName(attachment.get("FileName").toString());
                    attachments.setTitle(attachment.get("Title").toString());
                    attachments.setFileUrl(attachment.get("FileUrl").toString());
                    attachments.setThumbnailUrl(attachment.get("ThumbnailUrl").toString());
                    attachments.setUpdateStatus("1");

                    if (attachment.get("Status") != null)
                        attachments.setStatus(attachment.get("Status").toString());

                    if (attachment.get("DateUploaded") != null && !attachment.get("DateUploaded").toString().equals(""))
                        attachments.setDateUploaded(AppConstants.StringToDateTime(attachment.get("DateUploaded").toString(), AppConstants.ServiceDateFormat));

                    attachments.setDetails(AppConstants.MapToJSONString(attachment));
                    attachmentsDao.update(attachments);
                } else {
                    attachments = new Attachments();
                    attachments.setCompany(company);
                    attachments.setServiceOrder(SONo);
                    attachments.setSegmentNo(SOSNo);
                    attachments.setUnitNo(attachment.get("UnitNo").toString());
                    attachments.setFileId(attachment.get("FileId").toString());
                    attachments.setFileName(attachment.get("FileName").toString());
                    attachments.setFileType(fileType);
                    attachments.setFileUrl(attachment.get("FileUrl").toString());
                    attachments.setThumbnailUrl(attachment.get("ThumbnailUrl").toString());
                    attachments.setTitle(attachment.get("Title").toString());

                    if (attachment.get("Status") != null)
                        attachments.setStatus(attachment.get("Status").toString());

                    if (attachment.get("DateUploaded") != null && !attachment.get("DateUploaded").toString().equals(""))
                        attachments.setDateUploaded(AppConstants.StringToDateTime(attachment.get("DateUploaded").toString(), AppConstants.ServiceDateFormat));

                    attachments.setUpdateStatus("1");

                    attachments.setDetails(AppConstants.MapToJSONString(attachment));

                    attachmentsDao.insert(attachments);
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the attachments of a company whose IDM_PID is an empty string, newest upload first.
     * Rows with a NULL IDM_PID are not returned, because NULL never equals an empty string in SQL.
     */
    public static ArrayList<Map<Object, Object>> GetAttachmentsByCompany(String company) {
        ArrayList<Map<Object, Object>> mapAttachmentData = null;
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Company.eq(company));
            queryBuilder.where(AttachmentsDao.Properties.IDM_PID.eq(""));
            queryBuilder.orderDesc(AttachmentsDao.Properties.DateUploaded);

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                mapAttachmentData = new ArrayList<>();
                for (Attachments att : attachmentsList) {
                    mapAttachmentData.add(AppConstants.JSONStringToMap(att.getDetails()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mapAttachmentData;
    }

    /**
     * Filters in memory, keeping rows whose DateUploaded, turned into text by Date.toString,
     * contains str_date, so str_date must follow that format. A row without DateUploaded throws,
     * and the catch returns whatever had been collected up to that point.
     */
    public static ArrayList<Map<Object, Object>> GetAttachmentsDataNew(String company, String SONo, String SOSNo, String fileType, String str_date) {
        ArrayList<Map<Object, Object>> mapAttachmentDataList = null;
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Company.eq(company));
            queryBuilder.where(AttachmentsDao.Properties.ServiceOrder.eq(SONo));
            queryBuilder.where(AttachmentsDao.Properties.SegmentNo.eq(SOSNo));
            queryBuilder.where(AttachmentsDao.Properties.FileType.eq(fileType));
            queryBuilder.orderDesc(AttachmentsDao.Properties.DateUploaded);

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                mapAttachmentDataList = new ArrayList<>();
                for (Attachments att : attachmentsList) {
                    if (att.getDateUploaded().toString().contains(str_date)) {
                        mapAttachmentDataList.add(AppConstants.JSONStringToMap(att.getDetails()));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mapAttachmentDataList;
    }

    /**
     * Returns every attachment of the type, newest first. Reading the list also deletes the file
     * chunks of rows that are Uploaded or Downloaded, so this getter changes the database.
     */
    public static ArrayList<Map<Object, Object>> GetAttachmentsDataNew(String company, String SONo, String SOSNo, String fileType) {
        ArrayList<Map<Object, Object>> mapAttachmentDataList = null;
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Company.eq(company));
            queryBuilder.where(AttachmentsDao.Properties.ServiceOrder.eq(SONo));
            queryBuilder.where(AttachmentsDao.Properties.SegmentNo.eq(SOSNo));
            queryBuilder.where(AttachmentsDao.Properties.FileType.eq(fileType));
            queryBuilder.orderDesc(AttachmentsDao.Properties.DateUploaded);

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                mapAttachmentDataList = new ArrayList<>();
                for (Attachments att : attachmentsList) {
                    if (att.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.UploadPending.toString())) {
                        File file = new File(att.getThumbnailUrl());
                        if (file.exists())
                            mapAttachmentDataList.add(AppConstants.JSONStringToMap(att.getDetails()));
                        else
                            mapAttachmentDataList.add(AppConstants.JSONStringToMap(att.getDetails()));
                    } else if (att.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploaded.toString()) || att.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloaded.toString())) {
                        String sFile = att.getFileName();
                        deleteFileChunks(sFile);
                        mapAttachmentDataList.add(AppConstants.JSONStringToMap(att.getDetails()));
                    } else {
                        mapAttachmentDataList.add(AppConstants.JSONStringToMap(att.getDetails()));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mapAttachmentDataList;
    }

    /*
     * Data-access helpers that query, update, and delete attachment, file chunk,
     * labor record, and other service order rows.
     */
    public static ArrayList<Map<Object, Object>> GetAttachmentsData(String company, String ServiceOrder, String SegmentNo, String fileType ){
        // Same query without the chunk clean-up or status handling, so it only reads.
        ArrayList<Map<Object, Object>> result = null;
        try
        {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Company.eq(company));
            queryBuilder.where(AttachmentsDao.Properties.ServiceOrder.eq(ServiceOrder));
            queryBuilder.where(AttachmentsDao.Properties.SegmentNo.eq(SegmentNo));
            queryBuilder.where(AttachmentsDao.Properties.FileType.eq(fileType));
            queryBuilder.orderDesc(AttachmentsDao.Properties.DateUploaded);
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0){
                result = new ArrayList<>();
                for (Attachments att:details) {
                    result.add(AppConstants.JSONStringToMap(att.getDetails()));
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the attachments whose status equals the given value exactly, newest upload first, or
     * null when none match.
     */
    public static ArrayList<Map<Object, Object>> GetFilesOfStatusUploading(String status ){
        ArrayList<Map<Object, Object>> result = null;
        try
        {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Status.eq(status));
            queryBuilder.orderDesc(AttachmentsDao.Properties.DateUploaded);
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0){
                result = new ArrayList<>();
                for (Attachments att:details) {
                    result.add(AppConstants.JSONStringToMap(att.getDetails()));
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the decoded Details of the first attachment with this file name, or null.
     */
    public static Map<Object, Object> GetFileData(String filename ){
        Map<Object, Object> result = null;
        try
        {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0){
                result= AppConstants.JSONStringToMap(details.get(0).getDetails());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads IDM_PID from the Details JSON rather than from the column. Returns an empty string
     * when the key is absent or the row is missing.
     */
    public static String GetIDM_PIDbyFileName(String filename){
        String result = "";
        try
        {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0){
                Map<Object, Object>  resultdetails = AppConstants.JSONStringToMap(details.get(0).getDetails());
                if(resultdetails.containsKey("IDM_PID")) {
                    result = resultdetails.get("IDM_PID").toString();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The cast needs the decoded value to be a Boolean. Any other type throws ClassCastException,
     * and the method returns false.
     */
    public static boolean GetIDMUploadStatusDbyFileName(String filename){
        boolean result = false;
        try
        {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0){
                Map<Object, Object>  resultdetails = AppConstants.JSONStringToMap(details.get(0).getDetails());
                if(resultdetails.containsKey("IDMUploadStatus")) {
                    result = (boolean) resultdetails.get("IDMUploadStatus");
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same lookup as GetFileData, returning the first row's decoded Details or null.
     */
    public static Map<Object, Object> GetDetailsByFileName(String filename ){
        Map<Object, Object> result = null;
        try
        {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0){
                result= AppConstants.JSONStringToMap(details.get(0).getDetails());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the Uploading attachments of one order segment and file type, newest first. On
     * failure it returns an empty list rather than null.
     */
    public static List<Attachments> GetDetailsFilesBySOS(String ServiceOrder, String SegmentNo, String fileType ){
        List<Attachments> result = new ArrayList<>();
        try
        {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Status.eq(AppConstants.AttachmentStatus.Uploading.toString()));
            queryBuilder.where(AttachmentsDao.Properties.ServiceOrder.eq(ServiceOrder));
            queryBuilder.where(AttachmentsDao.Properties.SegmentNo.eq(SegmentNo));
            queryBuilder.where(AttachmentsDao.Properties.FileType.eq(fileType));
            queryBuilder.orderDesc(AttachmentsDao.Properties.DateUploaded);
            result = queryBuilder.list();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Marks the file Uploaded, stores the server file ID and IDM_PID, and mirrors all three values
     * into the Details JSON so that readers of either the columns or the JSON see the same values.
     */
    public static void UpdateFileId(String filename, String id,String IDM_PID){
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0) {
                Attachments attachment = details.get(0);
                attachment.setFileId(id);
                Map<Object, Object> details_map = AppConstants.JSONStringToMap(details.get(0).getDetails());
                details_map.put("FileId",id);
                details_map.put("Status", AppConstants.AttachmentStatus.Uploaded.toString());
                details_map.put("IDM_PID",IDM_PID);
                attachment.setIDM_PID(IDM_PID);
                attachment.setFileId(id);
                attachment.setStatus(AppConstants.AttachmentStatus.Uploaded.toString());
                attachment.setDetails(AppConstants.MapToJSONString(details_map));
                attachmentsDao.update(attachment);

                Log.d("SampleFile","UpdateFileId: "+id);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every Uploading attachment to UploadPending in both the column and the JSON, so
     * afterwards no row is left marked as uploading.
     */
    public static void UpdateUploadStatus(){
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Status.eq(AppConstants.AttachmentStatus.Uploading.toString()));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0) {
                for (Attachments attachment:details) {
                    Map<Object,Object> details_map = AppConstants.JSONStringToMap(attachment.getDetails());
                    details_map.put("Status", AppConstants.AttachmentStatus.UploadPending.toString());
                    attachment.setStatus(AppConstants.AttachmentStatus.UploadPending.toString());
                    attachment.setDetails(AppConstants.MapToJSONString(details_map));
                    attachmentsDao.update(attachment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void UpdateIDM_PIDnIDMUploadStatus(String IDM_PID, String filename, boolean idmUploadStatus){
       // Does nothing while init has not set the DAO. Otherwise it writes the ID and flag to the
       // column and JSON of every row with that name.
       if(attachmentsDao!=null ) {
           try {
               QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
               queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
               List<Attachments> details = queryBuilder.list();
               if(details!=null && details.size()>0) {
                   for (Attachments attachment:details) {
                       Map<Object,Object> details_map = AppConstants.JSONStringToMap(attachment.getDetails());
                       details_map.put("IDM_PID",IDM_PID);
                       details_map.put("IDMUploadStatus",idmUploadStatus);
                       attachment.setIDM_PID(IDM_PID);
                       attachment.setIDMUploadStatus(idmUploadStatus);
                       attachment.setDetails(AppConstants.MapToJSONString(details_map));
                       attachmentsDao.update(attachment);
                   }
               }
           } catch (Exception e) {
               e.printStackTrace();
           }
       }
    }

    /**
     * Resets one file from Uploading to UploadPending and broadcasts RefreshCurrentImageList so
     * open lists redraw. The broadcast goes out only when a matching row existed and mContext is
     * set.
     */
    public static void UpdateUploadStatus(String filename){
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            queryBuilder.where(AttachmentsDao.Properties.Status.eq(AppConstants.AttachmentStatus.Uploading.toString()));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0) {
                for (Attachments attachment:details) {
                    Map<Object,Object> details_map = AppConstants.JSONStringToMap(attachment.getDetails());
                    details_map.put("Status", AppConstants.AttachmentStatus.UploadPending.toString());
                    attachment.setStatus(AppConstants.AttachmentStatus.UploadPending.toString());
                    attachment.setDetails(AppConstants.MapToJSONString(details_map));
                    attachmentsDao.update(attachment);
                }

                if(mContext != null) {
                    Intent intent = new Intent("RefreshCurrentImageList");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves every Uploading file back to UploadPending, clears the three SharedPreferences files
     * that track uploading, failed and successful names, and broadcasts a refresh. The preferences
     * are cleared only when at least one row was Uploading. commit writes them to disk before the
     * broadcast is sent.
     */
    public static void UpdateStatusToUploadPending(Context context){
        try {
            if(attachmentsDao == null){
                DaoSession daoSession = initIfDaoIsNull();
                if (daoSession != null) {
                    attachmentsDao = daoSession.getAttachmentsDao();
                }
            }
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.Status.eq(AppConstants.AttachmentStatus.Uploading.toString()));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0) {
                for (Attachments attachment:details) {
                    Map<Object,Object> details_map = AppConstants.JSONStringToMap(attachment.getDetails());
                    details_map.put("Status", AppConstants.AttachmentStatus.UploadPending.toString());
                    attachment.setStatus(AppConstants.AttachmentStatus.UploadPending.toString());
                    attachment.setDetails(AppConstants.MapToJSONString(details_map));
                    attachmentsDao.update(attachment);
                }
                 SharedPreferences sp = context.getSharedPreferences("UploadingFileNames", Context.MODE_PRIVATE);
                 sp.edit().clear().commit();

                SharedPreferences spFailedFileNames = context.getSharedPreferences("FailedFileNames", Context.MODE_PRIVATE);
                spFailedFileNames.edit().clear().commit();

                SharedPreferences spSuccessFileNames = context.getSharedPreferences("SuccessFileNames", Context.MODE_PRIVATE);
                spSuccessFileNames.edit().clear().commit();

                if(mContext != null) {
                    Intent intent = new Intent("RefreshCurrentImageList");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the first row with this name as Uploading in the column and the JSON, then broadcasts
     * RefreshCurrentImageList when mContext is set.
     */
    public static void UpdateUploadStatusToUploading(String filename){
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0) {
                Attachments attachment = details.get(0);
                Map<Object, Object> details_map = AppConstants.JSONStringToMap(attachment.getDetails());
                details_map.put("Status", AppConstants.AttachmentStatus.Uploading.toString());
                attachment.setStatus(AppConstants.AttachmentStatus.Uploading.toString());
                attachment.setDetails(AppConstants.MapToJSONString(details_map));

                attachmentsDao.update(attachment);

                if(mContext != null) {
                    Intent intent = new Intent("RefreshCurrentImageList");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Marks a retried file as uploading again and clears its edited flag
    public static void UpdateRetryStatusToUploading(String filename){
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(filename));
            List<Attachments> details = queryBuilder.list();
            if(details!=null && details.size()>0) {
                Attachments attachment = details.get(0);
                Map<Object, Object> details_map = AppConstants.JSONStringToMap(attachment.getDetails());
                details_map.put("Status", AppConstants.AttachmentStatus.Uploading.toString());
                // The previous file name kept in the JSON is cleared, and the edited flag is
                // reset, so the row no longer counts as a local edit when SaveAttachmentsDataNew
                // runs next.
                details_map.put("previousFileName", "");
                attachment.setStatus(AppConstants.AttachmentStatus.Uploading.toString());
                attachment.setIsImageEdited(false);
                attachment.setDetails(AppConstants.MapToJSONString(details_map));

                attachmentsDao.update(attachment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void SaveFileChunks(String filename, ArrayList<Map<Object, Object>> chunks){
        //Delete previous records;
        QueryBuilder<FileChunks> qb_delete = fileChunksDao.queryBuilder();
        // Deleting all old rows first means a file split again never mixes old and new chunks. The
        // deletes and the inserts are not wrapped in a transaction.
        qb_delete.where(FileChunksDao.Properties.FileName.eq(filename));
        List<FileChunks> details_delete = qb_delete.list();

        if(details_delete!=null && details_delete.size()>0) {
            for (FileChunks detail:details_delete) {
                fileChunksDao.delete(detail);
            }
        }

        for (Map<Object, Object> chunk:chunks) {
            FileChunks fileChunk = new FileChunks();
            // Parsing through Double accepts both "3" and "3.0", so a decoded number like 3.0 is
            // stored as the int 3.
            fileChunk.setChunkID(Double.valueOf(chunk.get("ChunkID").toString()).intValue());
            fileChunk.setChunkName(chunk.get("ChunkName").toString());
            fileChunk.setFileName(filename);
            fileChunk.setOffset(chunk.get("Offset").toString());
            fileChunk.setUploaded(chunk.get("Uploaded").toString());
            fileChunk.setDetails(AppConstants.MapToJSONString(chunk));

            fileChunksDao.insert(fileChunk);
        }
    }

    /**
     * Returns the chunk maps of a file in ascending ChunkID order, or null when the file has no
     * chunks.
     */
    public static ArrayList<Map<Object, Object>> GetFileChunks(String filename){
        QueryBuilder<FileChunks> queryBuilder = fileChunksDao.queryBuilder();
        queryBuilder.where(FileChunksDao.Properties.FileName.eq(filename));
        queryBuilder.orderAsc(FileChunksDao.Properties.ChunkID);
        List<FileChunks> details = queryBuilder.list();
        ArrayList<Map<Object,Object>> result = null;
        if(details!=null && details.size()>0){
            result = new ArrayList<>();
            for (FileChunks fileChunk:details) {
                result.add(AppConstants.JSONStringToMap(fileChunk.getDetails()));
            }
        }
        return result;
    }

    /**
     * Returns the names of all files whose status is Uploading, or null when there are none.
     */
    public static ArrayList<String> GetPendingFilesName(){
        QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();
        queryBuilder.where(AttachmentsDao.Properties.Status.eq(AppConstants.AttachmentStatus.Uploading.toString()));
        List<Attachments> attachmentList = queryBuilder.list();
        ArrayList<String> result = null;
        if(attachmentList!=null && attachmentList.size()>0){
            result = new ArrayList<>();
            for (Attachments at:attachmentList) {
                result.add(at.getFileName());
            }
        }
        return result;
    }


    /**
     * Flags one chunk "1" or "0" in both the column and the JSON. chunkID is parsed through Double
     * to match the int stored by SaveFileChunks, so "2.0" finds chunk 2. isAllChunksUploaded reads
     * these flags.
     */
    public static void UpdateFileChunkUploaded(String filename, String chunkID, boolean status){
        QueryBuilder<FileChunks> qb_delete = fileChunksDao.queryBuilder();
        qb_delete.where(FileChunksDao.Properties.FileName.eq(filename));
        qb_delete.where(FileChunksDao.Properties.ChunkID.eq(Double.valueOf(chunkID).intValue()));
        List<FileChunks> details = qb_delete.list();

        if(details!=null && details.size()>0) {
            FileChunks fileChunks = details.get(0);
            fileChunks.setUploaded(status?"1":"0");
            Map<Object, Object> details_map = AppConstants.JSONStringToMap(details.get(0).getDetails());
            details_map.put("Uploaded",status?"1":"0");
            fileChunks.setDetails(AppConstants.MapToJSONString(details_map));
            fileChunksDao.update(fileChunks);
        }
    }

    /**
     * True when no chunk of the file is still "0". A file with no chunk rows at all also counts as
     * fully uploaded.
     */
    public static boolean isAllChunksUploaded(String filename){
        QueryBuilder<FileChunks> qb_select = fileChunksDao.queryBuilder();
        qb_select.where(FileChunksDao.Properties.FileName.eq(filename));
        qb_select.where(FileChunksDao.Properties.Uploaded.eq("0"));
        List<FileChunks> details = qb_select.list();
        return (details==null || details.size()<=0);
    }

    /**
     * Deletes every chunk row of the file one by one. It has no try/catch, so a null DAO throws to
     * the caller.
     */
    public static void deleteFileChunks(String filename) {
        QueryBuilder<FileChunks> qb_delete = fileChunksDao.queryBuilder();
        qb_delete.where(FileChunksDao.Properties.FileName.eq(filename));
        List<FileChunks> details_delete = qb_delete.list();

        if(details_delete!=null && details_delete.size()>0) {
            for (FileChunks detail:details_delete) {
                fileChunksDao.delete(detail);
            }
        }
    }

    /**
     * Deletes the file's chunks, then broadcasts RefreshCurrentImageList carrying the date and
     * file name, followed by uploadingQueue and ServiceUpdateNotification. The broadcasts are sent
     * only when chunks existed and mContext is set.
     */
    public static void deleteFileChunks(String filename,String selectedDate) {
        QueryBuilder<FileChunks> qb_delete = fileChunksDao.queryBuilder();
        qb_delete.where(FileChunksDao.Properties.FileName.eq(filename));
        List<FileChunks> details_delete = qb_delete.list();

        if(details_delete!=null && details_delete.size()>0) {
            for (FileChunks detail:details_delete) {
                fileChunksDao.delete(detail);
                Log.d("SampleFile","deleteFileChunks1111: "+detail.getChunkName());
            }
            try {
                if(mContext != null) {
                    Intent intent = new Intent("RefreshCurrentImageList");
                    intent.putExtra("selectedDate",selectedDate);
                    intent.putExtra("fileName",filename);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    Intent intent1 = new Intent("uploadingQueue");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent1);

                    Intent uploadIntent = new Intent("ServiceUpdateNotification");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(uploadIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces one employee's labor records for a registered date. deleteInTx removes the old rows
     * in a single transaction, then each map is inserted with the same date. The date is compared
     * exactly, so callers must pass the same instant each time. Nothing is deleted when the new
     * list is empty.
     */
    public static void SaveLaborRecords(String employeeno, Date selectedDate, ArrayList<Map<Object, Object>> laborrecords) {
        try {
            if (laborrecords != null && laborrecords.size() > 0) {
                QueryBuilder<LaborRecords> queryBuilder = laborRecordsDao.queryBuilder();
                queryBuilder.where(LaborRecordsDao.Properties.RegisteredDate.eq(selectedDate));
                queryBuilder.where(LaborRecordsDao.Properties.EmployeeNo.eq(employeeno));
                List<LaborRecords> result = queryBuilder.list();
                laborRecordsDao.deleteInTx(result);
                for (Map<Object, Object> lbr : laborrecords) {
                    LaborRecords labor = new LaborRecords();
                    labor.setLaborTimeRecordID(Long.valueOf(lbr.get("LaborTimeRecordID").toString()));
                    labor.setCompany(lbr.get("Company").toString());
                    labor.setEmployeeNo(employeeno);
                    labor.setServiceCenter(lbr.get("ServiceCenter").toString());
                    labor.setServiceCenterName(lbr.get("ServiceCenterName").toString());
                    labor.setRegisteredDate(selectedDate);
                    labor.setSegmentID(Integer.valueOf(lbr.get("SegmentID").toString()));
                    labor.setStartTime(AppConstants.StringDateToDate(lbr.get("StartTime").toString(), AppConstants.ServiceDateFormat));
                    labor.setEndTime(AppConstants.StringDateToDate(lbr.get("EndTime").toString(), AppConstants.ServiceDateFormat));
                    labor.setDuration(Double.valueOf(lbr.get("Duration").toString()));
                    labor.setIsApproved(Boolean.valueOf(lbr.get("isapproved").toString()));
                    labor.setDetails(AppConstants.MapToJSONString(lbr));
                    laborRecordsDao.insert(labor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the decoded records stored for exactly this employee and date, or null.
     */
    public static ArrayList<Map<Object, Object>> GetLaborRecords(String employeeno, Date selectedDate) {
        ArrayList<Map<Object, Object>> result = null;
        try
        {
            QueryBuilder<LaborRecords> queryBuilder = laborRecordsDao.queryBuilder();
            queryBuilder.where(LaborRecordsDao.Properties.RegisteredDate.eq(selectedDate));
            queryBuilder.where(LaborRecordsDao.Properties.EmployeeNo.eq(employeeno));
            List<LaborRecords> details = queryBuilder.list();
            if(details!=null && details.size()>0){
                result = new ArrayList<>();
                for (LaborRecords lbr:details) {
                    result.add(AppConstants.JSONStringToMap(lbr.getDetails()));
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Removes that employee's records for the date in one transaction, using the same exact date
     * match as the save.
     */
    public static void DeleteLaborRecordsForTheDay(String employeeno, Date selectedDate) {
        try {
            QueryBuilder<LaborRecords> queryBuilder = laborRecordsDao.queryBuilder();
            queryBuilder.where(LaborRecordsDao.Properties.RegisteredDate.eq(selectedDate));
            queryBuilder.where(LaborRecordsDao.Properties.EmployeeNo.eq(employeeno));
            List<LaborRecords> result = queryBuilder.list();
            if(result!=null && result.size()>0) {
                laborRecordsDao.deleteInTx(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Upserts other-charge lines keyed on company, order, segment and LineNumber. An existing line
     * only has its Details replaced.
     */
    public static void SaveServiceOrderOthers(String company, String SONo, String SOSNo, ArrayList<Map<Object, Object>> data) {
        try {

            if (data != null && data.size() > 0) {

                for (Map<Object, Object> dt : data) {

                    QueryBuilder<Others> queryBuilder = othersDao.queryBuilder();
                    queryBuilder.where(OthersDao.Properties.Company.eq(company));
                    queryBuilder.where(OthersDao.Properties.ServiceOrder.eq(SONo));
                    queryBuilder.where(OthersDao.Properties.SegmentNo.eq(SOSNo));
                    queryBuilder.where(OthersDao.Properties.LineNo.eq(dt.get("LineNumber")));
                    List<Others> result = queryBuilder.list();
                    if (result != null && result.size() > 0) {
                        Others others = result.get(0);
                        others.setDetails(AppConstants.MapToJSONString(dt));
                        othersDao.update(others);
                    } else {
                        Others others = new Others();
                        others.setCompany(company);
                        others.setServiceOrder(SONo);
                        others.setSegmentNo(SOSNo);
                        others.setLineNo(Integer.valueOf(dt.get("LineNumber").toString()));
                        others.setDetails(AppConstants.MapToJSONString(dt));
                        othersDao.insert(others);
                    }
                }
            }
        } catch (Exception e) {
             e.printStackTrace();
        }
    }

    /**
     * Get Report templates
     * @param company
     * @param serviceCenter
     * */
    public static String GetReportTemplateData(String company,String serviceCenter) {
        // Returns an empty string, not null, when no template exists for the company and service
        // center.
        String templateData="";
        try {
            QueryBuilder<ReportTemplates>  qb = reportTemplatesDao.queryBuilder();
            qb.where(ReportTemplatesDao.Properties.Company.eq(company));
            qb.where(ReportTemplatesDao.Properties.ServiceCenter.eq(serviceCenter));
            List<ReportTemplates> reportTemplates = (qb).list();
            if (reportTemplates != null && reportTemplates.size() > 0) {
                templateData=reportTemplates.get(0).getTemplateData();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return templateData;
    }

    /**
     * Keeps one template per session company and service center, using only the first string of
     * the list. Later strings are ignored.
     */
    public static void  SaveReportTemplateData(ArrayList<String>  ReportData) {
        try {
            if(ReportData!=null&&ReportData.size()>0){
                boolean isInsert=true;
                ReportTemplates reportTemplates=null;
                QueryBuilder<ReportTemplates>  qb = reportTemplatesDao.queryBuilder();
                qb.where(ReportTemplatesDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
                qb.where(ReportTemplatesDao.Properties.ServiceCenter.eq(SessionHelper.getCredentials().getServiceCenterKey()));
                List<ReportTemplates> reportTemplatesList = (qb).list();
                if (reportTemplatesList != null && reportTemplatesList.size() > 0) {
                    isInsert=false;
                    reportTemplates=reportTemplatesList.get(0);
                }
                if (isInsert){
                    reportTemplates=new ReportTemplates();
                    reportTemplates.setCompany(SessionHelper.getCredentials().getCompany());
                    reportTemplates.setServiceCenter(SessionHelper.getCredentials().getServiceCenterKey());
                    reportTemplates.setTemplateData(ReportData.get(0));
                    // The timestamp is the current UTC time, parsed and then formatted again with
                    // ServiceDateFormat, so it is stored as text in that format.
                    reportTemplates.setTemplateDateTime(AppConstants.FormatDateTime(AppConstants.StringToDateTime(AppConstants.GetUTCdatetimeAsString(), AppConstants.ServiceDateFormat), AppConstants.ServiceDateFormat));
                    reportTemplatesDao.insert(reportTemplates);
                } else {
                    reportTemplates.setTemplateData(ReportData.get(0));
                    reportTemplates.setTemplateDateTime(AppConstants.FormatDateTime(AppConstants.StringToDateTime(AppConstants.GetUTCdatetimeAsString(), AppConstants.ServiceDateFormat), AppConstants.ServiceDateFormat));
                    reportTemplatesDao.update(reportTemplates);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Save Service Order Other Details
     * @param orderOthersDetails
     * */
    public static void  SaveServiceOrderOthers(ArrayList<Map<Object, Object>>  orderOthersDetails) {
        try {
            if(orderOthersDetails!=null&&orderOthersDetails.size()>0){
                for (Map<Object, Object> serviceOrderOthersDetails:orderOthersDetails) {
                    // Keyed on session company, SONumber, SOSNumber and LineNumber. It behaves
                    // like the keyed overload above, deciding insert or update through isInsert.
                    boolean isInsert=true;
                    Others  serviceOrderOthers=null;
                    QueryBuilder<Others>  qb = othersDao.queryBuilder();
                    qb.where(OthersDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
                    qb.where(OthersDao.Properties.ServiceOrder.eq(serviceOrderOthersDetails.get("SONumber").toString()));
                    qb.where(OthersDao.Properties.SegmentNo.eq(serviceOrderOthersDetails.get("SOSNumber").toString()));
                    qb.where(OthersDao.Properties.LineNo.eq(serviceOrderOthersDetails.get("LineNumber")));
                    List<Others> othersList = (qb).list();
                    if (othersList != null && othersList.size() > 0) {
                        isInsert=false;
                        serviceOrderOthers=othersList.get(0);
                    }
                    if (isInsert){
                        serviceOrderOthers=new Others();
                        serviceOrderOthers.setCompany(SessionHelper.getCredentials().getCompany());
                        serviceOrderOthers.setServiceOrder(serviceOrderOthersDetails.get("SONumber").toString());
                        serviceOrderOthers.setSegmentNo(serviceOrderOthersDetails.get("SOSNumber").toString());
                        serviceOrderOthers.setLineNo(Integer.valueOf(serviceOrderOthersDetails.get("LineNumber").toString()));
                        serviceOrderOthers.setDetails(AppConstants.MapToJSONString(serviceOrderOthersDetails));
                        othersDao.insert(serviceOrderOthers);
                    } else {
                        serviceOrderOthers.setDetails(AppConstants.MapToJSONString(serviceOrderOthersDetails));
                        othersDao.update(serviceOrderOthers);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Get Service Order Others Details
     * @param company
     * @param orderNo
     * @param orderSegmentNo
     * */
    public static    ArrayList<Map<Object, Object>>GetServiceOrderOthers(String company,String orderNo,String orderSegmentNo,boolean isDESC) {
        // Sorts other-charge lines by LineNo, descending when isDESC is set, and returns null when
        // there are none.
        ArrayList<Map<Object, Object>> othersDetails =null;
        try {
            QueryBuilder<Others>  qb = othersDao.queryBuilder();
            qb.where(OthersDao.Properties.Company.eq(company));
            qb.where(OthersDao.Properties.ServiceOrder.eq(orderNo));
            qb.where(OthersDao.Properties.SegmentNo.eq(orderSegmentNo));
            if(isDESC) {
                qb.orderDesc(OthersDao.Properties.LineNo);
            } else {
                qb.orderAsc(OthersDao.Properties.LineNo);
            }
            List<Others> othersList = (qb).list();
            if (othersList != null && othersList.size() > 0) {
                othersDetails=new ArrayList<>();
                for (Others others:othersList) {
                    othersDetails.add(AppConstants.JSONStringToMap(others.getDetails()));
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return othersDetails;
    }

    /**
     * Delete Service Order other Details
     * @param company
     * @param orderNo
     * @param orderSegmentNo
     * @param othersLineNo
     * */
    public static void  DeleteServiceOrderOthers(String company,String orderNo,String orderSegmentNo,String othersLineNo) {
        // Deletes only the first line that matches the given line number.
        try {
            QueryBuilder<Others>  qb = othersDao.queryBuilder();
            qb.where(OthersDao.Properties.Company.eq(company));
            qb.where(OthersDao.Properties.ServiceOrder.eq(orderNo));
            qb.where(OthersDao.Properties.SegmentNo.eq(orderSegmentNo));
            qb.where(OthersDao.Properties.LineNo.eq(othersLineNo));
            List<Others> othersList = (qb).list();
            if (othersList != null && othersList.size() > 0) {
                Others others=othersList.get(0);
                othersDao.delete(others);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     *Start Task for travel
     * @param order
     * @param task
     * @param TaskStartTime
     * @param isTime
     * */
    public static Map<Object, Object> StartTravel(Map<Object, Object> order,
                                                  Map<Object, Object> task,
                                                  Date TaskStartTime,
                                                  boolean isTime) {
        Map<Object, Object> rtnTask = null;
        try {
            Date startTime = null;
            // isTime true means the caller supplies TaskStartTime and the log is stored as already
            // synced ("1"). False uses the current local time and queues the log ("0").
            if (!isTime) {
                startTime = AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone(), AppConstants.ServiceDateFormat);
            } else {
                startTime = TaskStartTime;
            }
            TimeLog  timeLog=new TimeLog();
            timeLog.setTechnician(SessionHelper.getCredentials().getEmployeeNo());
            timeLog.setStartedCompany(SessionHelper.getCredentials().getCompany());
            timeLog.setStartedServiceCenter(SessionHelper.getCredentials().getServiceCenterKey());
            timeLog.setServiceOrder(task.get("SONumber").toString());
            timeLog.setSegmentNo(task.get("SOSNumber").toString());
            timeLog.setTask(task.get("SegmentID").toString());
            timeLog.setEstStartTime(AppConstants.StringToDateTime(task.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat));
            timeLog.setEstEndTime(AppConstants.StringToDateTime(task.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat));
            if (isTime) {
                timeLog.setRegistrationDate(startTime);
                timeLog.setStartTime(startTime);
                timeLog.setEndTime(startTime);
            } else {
                timeLog.setRegistrationDate(startTime);
                timeLog.setStartTime(startTime);
                timeLog.setEndTime(startTime);
            }
            Map<Object, Object> taskTemp = new LinkedHashMap<>();
            // Only the local-time path marks the order map as travelling before it is stored. The
            // other path stores the maps as passed.
            if (!isTime) {
                order.put("Action", AppConstants.EmployeeAction.TravelStarted.toString());
                order.put("IsSegmentStarted", "false");
                order.put("IsTravelStarted", "true");
                taskTemp.put("ServiceOrder", order);
                taskTemp.put("Task", task);
            } else {
                taskTemp.put("ServiceOrder", order);
                taskTemp.put("Task", task);
            }
            timeLog.setTaskStatus(AppConstants.TimeLogStatus.WIP.toString());
            timeLog.setUpdateStatus(isTime ? "1" : "0");
            timeLog.setDetails(AppConstants.MapToJSONString(taskTemp));
            timeLogDao.insert(timeLog);
            // With miles-based travel and the three travel flags on, StartedTask is rebuilt
            // through GetStartedTask from the log just inserted, which can swap in the linked
            // travel order. Otherwise the map built here is used directly.
            if (!isTime&&SessionHelper.IsTravelinMiles&&SessionHelper.isTravelMilesWOS&&SessionHelper.isTravelHoursMOS) {
                SessionHelper.StartedTask = GetStartedTask();
            } else {
                SessionHelper.StartedTask = taskTemp;
            }
            rtnTask = SessionHelper.StartedTask;

            if (!SessionHelper.isTravelStarted) {
                SessionHelper.isTravelStarted=true;
            }
            // The order taken from StartedTask is written back to its table through
            // UpdateOrderForTravel, and then matched against the session's order list.
            Map<Object, Object> oTemp = (Map<Object, Object>) SessionHelper.StartedTask.get("ServiceOrder");
            UpdateOrderForTravel(oTemp);
            // Mark the matching assigned order as travelling
            if (SessionHelper.AssginedOrders != null && SessionHelper.AssginedOrders.size() > 0) {
                for (Map<Object, Object> asso : SessionHelper.AssginedOrders) {
                    // Assigned orders must match on number, segment and both estimated times.
                    // Other orders match on number and segment alone, the same keys
                    // UpdateOrderForTravel uses.
                    if (AppConstants.IsAssignedOrder(oTemp.get("EstimatedStartTime").toString()) &&
                            AppConstants.IsAssignedOrder(asso.get("EstimatedStartTime").toString()) &&
                            asso.get("ServiceOrderNo").toString().equals(oTemp.get("ServiceOrderNo").toString()) &&
                            asso.get("ServiceOrderSegmentNo").toString().equals(oTemp.get("ServiceOrderSegmentNo").toString()) &&
                            asso.get("EstimatedStartTime").toString().equals(oTemp.get("EstimatedStartTime").toString()) &&
                            asso.get("EstimatedEndTime").toString().equals(oTemp.get("EstimatedEndTime").toString())) {
                        asso.put("IsTravelStarted", "true");
                        asso.put("Action", AppConstants.EmployeeAction.TravelStarted.toString());
                    } else if (!AppConstants.IsAssignedOrder(oTemp.get("EstimatedStartTime").toString()) &&
                            !AppConstants.IsAssignedOrder(asso.get("EstimatedStartTime").toString()) &&
                            asso.get("ServiceOrderNo").toString().equals(oTemp.get("ServiceOrderNo").toString()) &&
                            asso.get("ServiceOrderSegmentNo").toString().equals(oTemp.get("ServiceOrderSegmentNo").toString())) {
                        asso.put("IsTravelStarted", "true");
                        asso.put("Action", AppConstants.EmployeeAction.TravelStarted.toString());
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return rtnTask;
    }

    /**
     * Stop Task for travel
     * @param order
     * @param task
     * @param isTime
     * */
    public static  Map<Object, Object> EndTravel(Map<Object, Object> order, Map<Object, Object> task, boolean isTime) {
        // Ends the open travel log and returns the order and task maps, or null when no log was
        // open or an exception came before the maps were built.
        Map<Object, Object> rtnTask = null;
        try {
            TimeLog timeLog=GetStartedSegmentTask();
            // With no open log there is nothing to end, so null is returned before any order or
            // session state changes.
            if (timeLog == null)
                return null;
            if (isTime==false){
                Date endTime = AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone(), AppConstants.ServiceDateFormat);
                Date startTime = timeLog.getStartTime();
                Double timeSpent = AppConstants.GetDateDifference(startTime,endTime);
                if (timeSpent > 0) {
                    timeLog.setEndTime(endTime);
                } else {
                    timeSpent = 0.0;
                    endTime=startTime;
                }
                timeLog.setUpdateStatus("0");
                timeLog.setTaskStatus(AppConstants.TimeLogStatus.APPROVED.toString());
                // When travel captures the work order, stopping travel on a completed order
                // reports Completed instead of TravelStopped.
                if(!SessionHelper.isTravelCaptureWorkOrder()) {
                    order.put("Action", AppConstants.EmployeeAction.TravelStopped.toString());
                } else {
                    if (order.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString()))
                        order.put("Action", AppConstants.EmployeeAction.Completed.toString());
                    else
                        order.put("Action", AppConstants.EmployeeAction.TravelStopped.toString());
                }
                order.put("IsTravelStarted", "false");
                task.put("TaskStart", AppConstants.FormatDateTime(startTime));
                task.put("TaskEnd",AppConstants.FormatDateTime(endTime) );
                task.put("TimeSpent", timeSpent);
                rtnTask = new LinkedHashMap<>();
                rtnTask.put("ServiceOrder", order);
                rtnTask.put("Task", task);
                // The final maps are stored in the log's Details before the update queues it with
                // "0".
                timeLog.setDetails(AppConstants.MapToJSONString(rtnTask));
                timeLogDao.update(timeLog);
                SessionHelper.StartedTask=null;
                SessionHelper.isTravelStarted=false;
            } else {
                // Online: the local time log is discarded
                timeLogDao.delete(timeLog);
                rtnTask = new LinkedHashMap<>();
                rtnTask.put("ServiceOrder", order);
                rtnTask.put("Task", task);
            }
            // Runs on both paths, so the stored order always gets the new action and travel flag.
            UpdateOrderForTravel(order);
            String travelsoNo;
            String travelsosNo;
            String travelstartTime;
            String travelenddTime;
            // With miles travel and travel info present, the session list is matched against the
            // linked travel order rather than the order passed in.
            if(SessionHelper.IsTravelinMiles&&SessionHelper.isTravelMilesWOS&&SessionHelper.isTravelHoursMOS&&task.get("travelinfo") != null) {
                Map<Object, Object> tinfo = (Map<Object, Object>) task.get("travelinfo");
                travelsoNo = tinfo.get("TravelSONumber").toString();
                travelsosNo = tinfo.get("TravelSOSNumber").toString();
                travelstartTime = tinfo.get("TravelEstimatedStartTime").toString();
                travelenddTime = tinfo.get("TravelEstimatedEndTime").toString();
            } else {
                travelsoNo = order.get("ServiceOrderNo").toString();
                travelsosNo = order.get("ServiceOrderSegmentNo").toString();
                travelstartTime = order.get("EstimatedStartTime").toString();
                travelenddTime = order.get("EstimatedEndTime").toString();
            }
            // This loop has no null check on SessionHelper.AssginedOrders. A null list throws, and
            // the catch still returns rtnTask as already built.
            for (Map<Object, Object> asso : SessionHelper.AssginedOrders) {
                if (AppConstants.IsAssignedOrder(travelstartTime) &&
                        AppConstants.IsAssignedOrder(asso.get("EstimatedStartTime").toString()) &&
                        asso.get("ServiceOrderNo").toString().equals(travelsoNo) &&
                        asso.get("ServiceOrderSegmentNo").toString().equals(travelsosNo) &&
                        asso.get("EstimatedStartTime").toString().equals(travelstartTime) &&
                        asso.get("EstimatedEndTime").toString().equals(travelenddTime)) {
                    asso.put("IsTravelStarted", "false");
                    if(SessionHelper.isTravelCaptureWorkOrder()) {
                        if (asso.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString()))
                            asso.put("Action", AppConstants.EmployeeAction.Completed.toString());
                        else
                            asso.put("Action", AppConstants.EmployeeAction.TravelStopped.toString());
                    } else {
                        asso.put("Action", AppConstants.EmployeeAction.TravelStopped.toString());
                    }
                } else if (!AppConstants.IsAssignedOrder(travelstartTime) &&
                        !AppConstants.IsAssignedOrder(asso.get("EstimatedStartTime").toString()) &&
                        asso.get("ServiceOrderNo").toString().equals(travelsoNo) &&
                        asso.get("ServiceOrderSegmentNo").toString().equals(travelsosNo)) {
                    asso.put("IsTravelStarted", "false");
                    if(SessionHelper.isTravelCaptureWorkOrder()) {
                        if (asso.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString()))
                            asso.put("Action", AppConstants.EmployeeAction.Completed.toString());
                        else
                            asso.put("Action", AppConstants.EmployeeAction.TravelStopped.toString());
                    } else {
                        asso.put("Action", AppConstants.EmployeeAction.TravelStopped.toString());
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return rtnTask;
    }
    /**
     * Save Active User Service Center
     * @param userActiveServiceCentersDetails
     * */
    public static void  SaveActiveUserServiceCenters(UserActiveServiceCenters userActiveServiceCentersDetails) {
        // Upsert keyed on upper-cased employee number, company and center key. An update refreshes
        // only the display value, and a new entity is inserted as passed.
        try {
            if(userActiveServiceCentersDetails!=null){

                QueryBuilder<UserActiveServiceCenters>  qb = userActiveServiceCentersDao.queryBuilder();
                qb.where(UserActiveServiceCentersDao.Properties.EmployeeNo.eq(userActiveServiceCentersDetails.getEmployeeNo().toUpperCase()));
                qb.where(UserActiveServiceCentersDao.Properties.Company.eq(userActiveServiceCentersDetails.getCompany()));
                qb.where(UserActiveServiceCentersDao.Properties.ServiceCenterKey.eq(userActiveServiceCentersDetails.getServiceCenterKey()));
                List<UserActiveServiceCenters> userActiveServiceCentersList = (qb).list();
                if (userActiveServiceCentersList != null && userActiveServiceCentersList.size() > 0) {
                     UserActiveServiceCenters userActiveServiceCenters=userActiveServiceCentersList.get(0);
                    userActiveServiceCenters.setServiceCenterValue(userActiveServiceCentersDetails.getServiceCenterValue());
                    userActiveServiceCentersDao.update(userActiveServiceCenters);
                } else {
                    userActiveServiceCentersDao.insert(userActiveServiceCentersDetails);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Save Active User Service Center Details
     * @param userActiveServiceCentersDetails
     * */
    public static void  SaveActiveUserServiceCentersDetails(UserActiveServiceCenters userActiveServiceCentersDetails) {
        // Same upsert as SaveActiveUserServiceCenters. An update here also refreshes only the
        // display value.
        try {
            if(userActiveServiceCentersDetails!=null){

                QueryBuilder<UserActiveServiceCenters>  qb = userActiveServiceCentersDao.queryBuilder();
                qb.where(UserActiveServiceCentersDao.Properties.EmployeeNo.eq(userActiveServiceCentersDetails.getEmployeeNo().toUpperCase()));
                qb.where(UserActiveServiceCentersDao.Properties.Company.eq(userActiveServiceCentersDetails.getCompany()));
                qb.where(UserActiveServiceCentersDao.Properties.ServiceCenterKey.eq(userActiveServiceCentersDetails.getServiceCenterKey()));
                List<UserActiveServiceCenters> userActiveServiceCentersList = (qb).list();
                if (userActiveServiceCentersList != null && userActiveServiceCentersList.size() > 0) {
                    UserActiveServiceCenters userActiveServiceCenters=userActiveServiceCentersList.get(0);
                    userActiveServiceCenters.setServiceCenterValue(userActiveServiceCentersDetails.getServiceCenterValue());
                    userActiveServiceCentersDao.update(userActiveServiceCenters);
                } else {
                    userActiveServiceCentersDao.insert(userActiveServiceCentersDetails);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * update Active User Service Center
     * @param userActiveServiceCentersDetails
     * */
    public static void  updateActiveUserServiceCentersDetails(UserActiveServiceCenters userActiveServiceCentersDetails) {
        // Unlike the two saves above, an update here also copies the address, contact and logo
        // data.
        try {
            if(userActiveServiceCentersDetails!=null){

                QueryBuilder<UserActiveServiceCenters>  qb = userActiveServiceCentersDao.queryBuilder();
                qb.where(UserActiveServiceCentersDao.Properties.EmployeeNo.eq(userActiveServiceCentersDetails.getEmployeeNo().toUpperCase()));
                qb.where(UserActiveServiceCentersDao.Properties.Company.eq(userActiveServiceCentersDetails.getCompany()));
                qb.where(UserActiveServiceCentersDao.Properties.ServiceCenterKey.eq(userActiveServiceCentersDetails.getServiceCenterKey()));
                List<UserActiveServiceCenters> userActiveServiceCentersList = (qb).list();
                if (userActiveServiceCentersList != null && userActiveServiceCentersList.size() > 0) {
                    UserActiveServiceCenters userActiveServiceCenters=userActiveServiceCentersList.get(0);
                    userActiveServiceCenters.setServiceCenterValue(userActiveServiceCentersDetails.getServiceCenterValue());
                    userActiveServiceCenters.setServiceCenterAddress(userActiveServiceCentersDetails.getServiceCenterAddress());
                    userActiveServiceCenters.setServiceCenterContact(userActiveServiceCentersDetails.getServiceCenterContact());
                    userActiveServiceCenters.setSignOffReportLogoData(userActiveServiceCentersDetails.getSignOffReportLogoData());
                    userActiveServiceCentersDao.update(userActiveServiceCenters);
                } else {
                    userActiveServiceCentersDao.insert(userActiveServiceCentersDetails);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Get Active User Service Centers
     * @param employeeNo
     * @param  company
     * */
    public static Map<String,String>  getActiveUserServiceCenters(String employeeNo,String company) {
        // Builds a key-to-display-value map of the employee's active centers in one company, in
        // query order, or null when there are none.
        Map<String,String> activeServiceCenters=null;
        try {
            QueryBuilder<UserActiveServiceCenters>  qb = userActiveServiceCentersDao.queryBuilder();
            qb.where(UserActiveServiceCentersDao.Properties.EmployeeNo.eq(employeeNo.toUpperCase()));
            qb.where(UserActiveServiceCentersDao.Properties.Company.eq(company));
            List<UserActiveServiceCenters> activeServiceCenterses = (qb).list();
            if (activeServiceCenterses != null && activeServiceCenterses.size() > 0) {
                activeServiceCenters = new LinkedHashMap<>();
                for (UserActiveServiceCenters activeServiceCenter:activeServiceCenterses) {
                    activeServiceCenters.put(activeServiceCenter.getServiceCenterKey(),activeServiceCenter.getServiceCenterValue());
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return  activeServiceCenters;
    }

    /**
     * Get Active User Service Center details
     * @param employeeNo
     * @param  company
     * @param  serviceCenter
     * */
    public static Map<Object,Object>  getActiveUserServiceCenterDetails(String employeeNo,String company,String serviceCenter) {
        // When several rows match, each loop pass overwrites the three keys, so the last row wins.
        Map<Object,Object> activeServiceCenterDetails=null;
        try {
            QueryBuilder<UserActiveServiceCenters>  qb = userActiveServiceCentersDao.queryBuilder();
            qb.where(UserActiveServiceCentersDao.Properties.EmployeeNo.eq(employeeNo.toUpperCase()));
            qb.where(UserActiveServiceCentersDao.Properties.Company.eq(company));
            qb.where(UserActiveServiceCentersDao.Properties.ServiceCenterKey.eq(serviceCenter));
            List<UserActiveServiceCenters> activeServiceCenterList = (qb).list();
            if (activeServiceCenterList != null && activeServiceCenterList.size() > 0) {
                activeServiceCenterDetails = new LinkedHashMap<>();
                for (UserActiveServiceCenters activeServiceCenter :activeServiceCenterList) {
                    activeServiceCenterDetails.put("Address",activeServiceCenter.getServiceCenterAddress());
                    activeServiceCenterDetails.put("Contact",activeServiceCenter.getServiceCenterContact());
                    activeServiceCenterDetails.put("SignOffReportLogoData",activeServiceCenter.getSignOffReportLogoData());
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return  activeServiceCenterDetails;
    }
    /**
     * DeleteActiveUserServiceCenters
     */
    public static void DeleteActiveUserServiceCenters()
    {
        // Clears the table through the shared session, which returns the same DAO that init
        // cached.
        try
        {
            daoSession.getUserActiveServiceCentersDao().deleteAll();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Empties fifteen tables: assigned orders, parts, both inventory tables, equipment, meter
     * readings, warranties, history, history lines, segment texts, worksite addresses, labor
     * lines, report templates, order info and task masters. Time logs, tasks, attachments, file
     * chunks, all orders and login data are kept, so queued logs and pending uploads survive.
     */
    public static void DeleteDownloadTables(){
        daoSession.getAssignedOrdersDao().deleteAll();
        daoSession.getPartsDao().deleteAll();
        daoSession.getPartsInventoryWarehouseDao().deleteAll();
        daoSession.getPartsInventoryLocationDao().deleteAll();
        daoSession.getEquipmentsDao().deleteAll();
        daoSession.getMeterReadingDao().deleteAll();
        daoSession.getWarrantyDetailsDao().deleteAll();
        daoSession.getServiceHistoryDao().deleteAll();
        daoSession.getServiceHistoryLinesDao().deleteAll();
        daoSession.getSegmentTextDao().deleteAll();
        daoSession.getWorksiteAddressDao().deleteAll();
        daoSession.getLaborLinesDao().deleteAll();
        daoSession.getReportTemplatesDao().deleteAll();
        daoSession.getServiceOrderInfoDao().deleteAll();
        daoSession.getTaskMastersDao().deleteAll();
    }

    /**
     * Empties every table except Settings and AccessRights, so the server URL, AD flag,
     * environment and access rights stay stored. Settings is never cleared, so
     * makeAndSaveSettings_IfNotDone does not have to seed it again.
     */
    public static void deleteAll() {
        daoSession.getCredentialsDao().deleteAll();
        daoSession.getUsersDao().deleteAll();
        daoSession.getUserCompaniesDao().deleteAll();
        daoSession.getUserServiceCentersDao().deleteAll();
        daoSession.getAssignedOrdersDao().deleteAll();
        daoSession.getTasksDao().deleteAll();
        daoSession.getPartsDao().deleteAll();
        daoSession.getPartsInventoryWarehouseDao().deleteAll();
        daoSession.getPartsInventoryLocationDao().deleteAll();
        daoSession.getEquipmentsDao().deleteAll();
        daoSession.getMeterReadingDao().deleteAll();
        daoSession.getWarrantyDetailsDao().deleteAll();
        daoSession.getServiceHistoryDao().deleteAll();
        daoSession.getServiceHistoryLinesDao().deleteAll();
        daoSession.getSegmentTextDao().deleteAll();
        daoSession.getWorksiteAddressDao().deleteAll();
        daoSession.getTimeLogDao().deleteAll();
        daoSession.getSignOffReportsDao().deleteAll();
        daoSession.getAllOrdersDao().deleteAll();
        daoSession.getAttachmentsDao().deleteAll();
        daoSession.getFileChunksDao().deleteAll();
        daoSession.getLaborRecordsDao().deleteAll();
        daoSession.getOthersDao().deleteAll();
        daoSession.getUserActiveServiceCentersDao().deleteAll();
        daoSession.getLaborLinesDao().deleteAll();
        daoSession.getReportTemplatesDao().deleteAll();
        daoSession.getServiceOrderInfoDao().deleteAll();
        daoSession.getTaskMastersDao().deleteAll();
        daoSession.getSignatureDataDao().deleteAll();
    }

    /**
     * Removes every stored signature through the shared session.
     */
    public static void deleteSignatureData() {
        daoSession.getSignatureDataDao().deleteAll();
    }

    /**
     * Does nothing when no Settings row exists; getAppEnvironment then returns an empty string.
     */
    public static void saveAppEnvironment(String environment) {
        //To save environment to the settings object
        List<Object> settingsDetails = allObjects_From_CD_For_EntityName(SETTINGS);

        if (settingsDetails.size() > 0) {
            Settings settings = (Settings) settingsDetails.get(0);
            settings.setEnvironment(environment);
            settingsDao.update(settings);

        }

    }

    /**
     * Returns the environment of the first Settings row, which can be null if it was never saved,
     * or an empty string when the table is empty.
     */
    public static String getAppEnvironment() {
        //To get environment to the settings object
        List<Object> settingsDetails = allObjects_From_CD_For_EntityName(SETTINGS);
        if (settingsDetails.size() > 0) {
            Settings settings = (Settings) settingsDetails.get(0);
            return settings.getEnvironment();
        } else {
            return "";
        }

    }

    /**
     * The parameter has the same name as the entity class; Java still resolves AccessRights as the
     * type in declarations and new expressions. With no stored rights a new row is inserted,
     * otherwise the first row is updated.
     */
    public static void saveAccessRights(String AccessRights) {
        String strAccessRights = getAccessRights();
        AccessRights accessRightsObj = new AccessRights();
        List<Object> accessRightsDetails = null;

        if (TextUtils.isEmpty(strAccessRights)) {
            accessRightsObj.setEmployeeAccessRights(AccessRights);
            accessRightsDao.insert(accessRightsObj);
        } else {
            accessRightsDetails = allObjects_From_CD_For_EntityName(ACCESSRIGHTS);

            if (accessRightsDetails.size() > 0) {
                AccessRights accessRights = (AccessRights) accessRightsDetails.get(0);
                accessRights.setEmployeeAccessRights(AccessRights);
                accessRightsDao.update(accessRights);
            }

        }

    }

    /**
     * Returns the rights string of the first row, or an empty string when no row exists or the
     * read fails.
     */
    public static String getAccessRights() {
        String response = "";
        try {
            List<Object> accessRightsDetails = allObjects_From_CD_For_EntityName(ACCESSRIGHTS);
            if (accessRightsDetails != null) {
                if (accessRightsDetails.size() > 0) {
                    AccessRights accessRights = (AccessRights) accessRightsDetails.get(0);
                    response = accessRights.getEmployeeAccessRights();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * Removes every task row of an order segment, across all schedule times and line numbers.
     */
    public static void DeleteServiceOrderTasks(String Company, String ServiceOrder, String SegmentNo) {
        try {
            QueryBuilder<Tasks> wppQB = tasksDao.queryBuilder();
            wppQB.where(TasksDao.Properties.Company.eq(Company));
            wppQB.where(TasksDao.Properties.ServiceOrder.eq(ServiceOrder));
            wppQB.where(TasksDao.Properties.SegmentNo.eq(SegmentNo));
            List<Tasks> itemList = wppQB.list();
            if (itemList != null) {
                if (itemList.size() > 0) {

                    for (int i = 0; i < itemList.size(); i++) {
                        tasksDao.delete(itemList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes every part line of an order segment, whatever its line number or part code.
     */
    public static void DeleteServiceOrderParts(String Company, String ServiceOrder, String SegmentNo) {
        try {
            QueryBuilder<Parts> wppQB = partsDao.queryBuilder();
            wppQB.where(PartsDao.Properties.Company.eq(Company));
            wppQB.where(PartsDao.Properties.ServiceOrder.eq(ServiceOrder));
            wppQB.where(PartsDao.Properties.SegmentNo.eq(SegmentNo));
            List<Parts> itemList = wppQB.list();
            if (itemList != null) {
                if (itemList.size() > 0) {

                    for (int i = 0; i < itemList.size(); i++) {
                        partsDao.delete(itemList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the meter reading rows of an order segment.
     */
    public static void DeleteServiceOrderMeterReading(String Company, String ServiceOrder, String SegmentNo) {
        try {
            QueryBuilder<MeterReading> wppQB = meterReadingDao.queryBuilder();
            wppQB.where(MeterReadingDao.Properties.Company.eq(Company));
            wppQB.where(MeterReadingDao.Properties.ServiceOrder.eq(ServiceOrder));
            wppQB.where(MeterReadingDao.Properties.SegmentNo.eq(SegmentNo));
            List<MeterReading> itemList = wppQB.list();
            if (itemList != null) {
                if (itemList.size() > 0) {

                    for (int i = 0; i < itemList.size(); i++) {
                        meterReadingDao.delete(itemList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the history rows stored for this order segment, for any unit.
     */
    public static void DeleteServiceOrderHistory(String Company, String ServiceOrder, String SegmentNo) {
        try {
            QueryBuilder<ServiceHistory> wppQB = serviceHistoryDao.queryBuilder();
            wppQB.where(ServiceHistoryDao.Properties.Company.eq(Company));
            wppQB.where(ServiceHistoryDao.Properties.ServiceOrder.eq(ServiceOrder));
            wppQB.where(ServiceHistoryDao.Properties.SegmentNo.eq(SegmentNo));
            List<ServiceHistory> itemList = wppQB.list();
            if (itemList != null) {
                if (itemList.size() > 0) {

                    for (int i = 0; i < itemList.size(); i++) {
                        serviceHistoryDao.delete(itemList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes all warranty rows of the order segment, for every unit and warranty code.
     */
    public static void DeleteServiceOrderWarrantyDetails(String Company, String ServiceOrder, String SegmentNo) {
        try {
            QueryBuilder<WarrantyDetails> wppQB = warrantyDetailsDao.queryBuilder();
            wppQB.where(WarrantyDetailsDao.Properties.Company.eq(Company));
            wppQB.where(WarrantyDetailsDao.Properties.ServiceOrder.eq(ServiceOrder));
            wppQB.where(WarrantyDetailsDao.Properties.SegmentNo.eq(SegmentNo));
            List<WarrantyDetails> itemList = wppQB.list();
            if (itemList != null) {
                if (itemList.size() > 0) {

                    for (int i = 0; i < itemList.size(); i++) {
                        warrantyDetailsDao.delete(itemList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the history lines of the order segment.
     */
    public static void DeleteServiceOrderServiceHistoryLines(String Company, String ServiceOrder, String SegmentNo) {
        try {
            QueryBuilder<ServiceHistoryLines> wppQB = serviceHistoryLinesDao.queryBuilder();
            wppQB.where(ServiceHistoryLinesDao.Properties.Company.eq(Company));
            wppQB.where(ServiceHistoryLinesDao.Properties.ServiceOrder.eq(ServiceOrder));
            wppQB.where(ServiceHistoryLinesDao.Properties.SegmentNo.eq(SegmentNo));
            List<ServiceHistoryLines> itemList = wppQB.list();
            if (itemList != null) {
                if (itemList.size() > 0) {

                    for (int i = 0; i < itemList.size(); i++) {
                        serviceHistoryLinesDao.delete(itemList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the segment texts of the order for every employee and culture, including ones still
     * queued for sync.
     */
    public static void DeleteServiceOrderSegmentText(String Company, String ServiceOrder, String SegmentNo) {
        try {
            QueryBuilder<SegmentText> wppQB = segmentTextDao.queryBuilder();
            wppQB.where(SegmentTextDao.Properties.Company.eq(Company));
            wppQB.where(SegmentTextDao.Properties.ServiceOrder.eq(ServiceOrder));
            wppQB.where(SegmentTextDao.Properties.SegmentNo.eq(SegmentNo));
            List<SegmentText> itemList = wppQB.list();
            if (itemList != null) {
                if (itemList.size() > 0) {

                    for (int i = 0; i < itemList.size(); i++) {
                        segmentTextDao.delete(itemList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Labor lines store the segment in SOSegment, so that column is the one matched here.
     */
    public static void DeleteServiceOrderLaborLines(String Company, String ServiceOrder, String SegmentNo) {
        try {
            QueryBuilder<LaborLines> wppQB = laborlinesDao.queryBuilder();
            wppQB.where(LaborLinesDao.Properties.Company.eq(Company));
            wppQB.where(LaborLinesDao.Properties.ServiceOrder.eq(ServiceOrder));
            wppQB.where(LaborLinesDao.Properties.SOSegment.eq(SegmentNo));
            List<LaborLines> itemList = wppQB.list();
            if (itemList != null) {
                if (itemList.size() > 0) {

                    for (int i = 0; i < itemList.size(); i++) {
                        laborlinesDao.delete(itemList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes every other-charge line of an order segment.
     */
    public static void DeleteServiceOrderOthers(String Company, String ServiceOrder, String SegmentNo) {
        try {
            QueryBuilder<Others> wppQB = othersDao.queryBuilder();
            wppQB.where(OthersDao.Properties.Company.eq(Company));
            wppQB.where(OthersDao.Properties.ServiceOrder.eq(ServiceOrder));
            wppQB.where(OthersDao.Properties.SegmentNo.eq(SegmentNo));
            List<Others> itemList = wppQB.list();
            if (itemList != null) {
                if (itemList.size() > 0) {

                    for (int i = 0; i < itemList.size(); i++) {
                        othersDao.delete(itemList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the PO and customer reference row of the order segment.
     */
    public static void DeleteServiceOrderInfo(String Company, String ServiceOrder, String SegmentNo) {
        try {
            QueryBuilder<ServiceOrderInfo> wppQB = serviceOrderInfoDao.queryBuilder();
            wppQB.where(ServiceOrderInfoDao.Properties.Company.eq(Company));
            wppQB.where(ServiceOrderInfoDao.Properties.ServiceOrder.eq(ServiceOrder));
            wppQB.where(ServiceOrderInfoDao.Properties.SegmentNo.eq(SegmentNo));
            List<ServiceOrderInfo> itemList = wppQB.list();
            if (itemList != null) {
                if (itemList.size() > 0) {

                    for (int i = 0; i < itemList.size(); i++) {
                        serviceOrderInfoDao.delete(itemList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletes from AllOrders only; rows for the same order in AssignedOrders are kept.
     */
    public static void DeleteServiceOrder(String Company, String ServiceOrder, String SegmentNo) {
        try {
            QueryBuilder<AllOrders> allOrdersQB = allOrdersDao.queryBuilder();
            allOrdersQB.where(AllOrdersDao.Properties.Company.eq(Company));
            allOrdersQB.where(AllOrdersDao.Properties.ServiceOrder.eq(ServiceOrder));
            allOrdersQB.where(AllOrdersDao.Properties.SegmentNo.eq(SegmentNo));
            List<AllOrders> allOrdersQBList = allOrdersQB.list();
            if (allOrdersQBList != null) {
                if (allOrdersQBList.size() > 0) {

                    for (int i = 0; i < allOrdersQBList.size(); i++) {
                        allOrdersDao.delete(allOrdersQBList.get(i));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Plain insert with no lookup, so saving twice for one customer stores two rows and
     * GetSignatureData returns the first.
     */
    public static void SaveSignatureData(SignatureData objSignatureData) {
        try {
            if(objSignatureData!=null){
                signatureDataDao.insert(objSignatureData);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same clearing as deleteSignatureData, but exceptions are caught and printed.
     */
    public static void DeleteSignatureData() {
        try {
            daoSession.getSignatureDataDao().deleteAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the first signature of a customer as strings, or an empty map, never null, when none
     * is stored. The toString calls on the flag and date throw if either is null, and the map is
     * then returned only partly filled.
     */
    public static Map<String, String> GetSignatureData(String Company, String CustomerCode) {
        Map<String, String> response = new HashMap<>();
        try {
            QueryBuilder<SignatureData> wppQB = signatureDataDao.queryBuilder();
            wppQB.where(SignatureDataDao.Properties.Company.eq(Company));
            wppQB.where(SignatureDataDao.Properties.CustomerCode.eq(CustomerCode));
            List<SignatureData> itemList = wppQB.list();
            if (itemList != null) {
                if (itemList.size() > 0) {
                    response.put("Company",itemList.get(0).getCompany());
                    response.put("CustomerCode",itemList.get(0).getCustomerCode());
                    response.put("CustomerName",itemList.get(0).getCustomerName());
                    response.put("CustomerSignature",itemList.get(0).getCustomerSignature());
                    response.put("TechnicianName",itemList.get(0).getTechnicianName());
                    response.put("TechnicianSignature",itemList.get(0).getTechnicianSignature());
                    response.put("isCustomerSigned",itemList.get(0).getIsCustomerSigned().toString());
                    response.put("SignatureDate",itemList.get(0).getSignatureDate().toString());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }
}
