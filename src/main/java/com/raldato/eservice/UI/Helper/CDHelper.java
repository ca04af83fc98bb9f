package com.raldato.eservice.UI.Helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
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
import com.raldato.eservice.UI.Constants.AppConstants;
import java.util.List;

/**
 * Static helper around one greenDAO database named "eService". It creates, lists and deletes
 * entities by string name or by runtime type, and keeps one Settings row for the server URL. Every
 * DAO field is static and filled by init, so init must run before most other calls.
 */
public class CDHelper {

    /**
     * The only public DAO. allObjects_From_CD_For_EntityName may also reassign it from a separate
     * session when it is still null.
     */
    public static CredentialsDao credentialsDao;
    /**
     * Kept so initIfDaoIsNull can open the database again later. It stays null until init runs,
     * and while it is null the lazy path returns no session.
     */
    private static Context mContext;

    private static SQLiteDatabase sqliteDatabase;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    /**
     * The entity-name keys that callers pass in. Matching uses String.equals, so it is exact and
     * case-sensitive. Most keys equal the model class name, with two exceptions noted below.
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
     * The key is plural, but the mapped class is SegmentText.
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
     * The key is singular, but the mapped class is ReportTemplates.
     */
    private static String REPORTTEMPLATE="ReportTemplate";
    private static String SERVICEORDERINFO="ServiceOrderInfo";
    private static String TASKMASTERS="TaskMasters";
    private static String SIGNATUREDATA="SignatureData";

    /**
     * All of these come from the single daoSession built in init, so they share that session's
     * identity scope.
     */
    private static SettingsDao settingsDao;
    private static UserCompaniesDao userCompaniesDao;
    private static UsersDao usersDao;
    private static UserServiceCentersDao userServiceCentersDao;
    private static AssignedOrdersDao assginedOrdersDao;
    private static TasksDao tasksDao;
    private static PartsDao partsDao;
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

        // The name must stay "eService", as in init, or this opens a different database file. Each
        // call builds a new helper and a new session, separate from daoSession, so entities loaded
        // here are not the same instances as those held by the init session.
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
        // Assigned first so that initIfDaoIsNull can work after this point.
        mContext = context;

        // DevOpenHelper, from greenDAO, drops and recreates every table when the schema version
        // changes, so locally stored rows do not survive a schema upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "eService",  null);
        sqliteDatabase = helper.getWritableDatabase();
        daoMaster = new DaoMaster(sqliteDatabase);
        daoSession = daoMaster.newSession();
        // Getting the DAOs runs no SQL, so it is fine that this happens before createAllTables.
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

        // The true flag means "if not exists": existing tables and their rows are kept. This makes
        // repeated calls to init harmless for the schema.
        DaoMaster.createAllTables(sqliteDatabase, true);

        // Must follow table creation and the settingsDao assignment, because it queries and may
        // insert into Settings.
        makeAndSaveSettings_IfNotDone();
    }

    /**
     * Creates an empty entity for the given key and inserts it at once, so a row exists before the
     * caller sets any field. Fields set later are not written to the row until the caller updates
     * it through the DAO. An unknown key inserts nothing and returns null. A null entityName
     * throws NullPointerException. This method has no lazy fallback, so a null DAO (before init)
     * also throws.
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

        // Null exactly when no key matched. Otherwise this is the inserted instance, with its key
        // filled by the insert.
        return requiredCDObject;
    }

    /**
     * Deletes through the DAO that matches the object's runtime type. A null argument, or a type
     * not listed here, does nothing. Each delete goes through the init session, so the object
     * needs a key for the row to be found.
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
     * Returns every row of the named entity as a raw List whose elements are that entity's class.
     * It returns null for an unknown key, or when the query throws, for example when the DAO is
     * still null.
     */
    public static List allObjects_From_CD_For_EntityName(String entityName) {
        List allObjects = null;

        try {
            if (entityName.equals(CREDENTIALS) == true) {

                // Only Credentials and Settings fall back to a freshly opened session when their
                // DAO is null. If mContext is also null, no session comes back, the DAO stays
                // null, the query throws, and the catch below makes the result null.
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
                // From here on, each branch assumes init has already assigned the DAO.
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
            // Any exception, including a NullPointerException from an unset DAO, is printed and
            // swallowed. Callers see it only as a null return.
            e.printStackTrace();
        }

        return allObjects;
    }

    public static void  makeAndSaveSettings_IfNotDone() {
        // Calls size() directly, so this relies on the Settings lookup returning a list, which
        // holds once init has created the tables and assigned settingsDao.
        int settingsCount = allObjects_From_CD_For_EntityName(SETTINGS).size();
        // Creates the Settings row only when none exists. This keeps repeated init calls from
        // adding more rows.
        if (settingsCount == 0) {
            // The returned Settings instance is not used here. saveThisBaseURLString runs right
            // after and is given AppConstants.Base_URL as the initial server URL.
            makeObject_WRT_CD_For_EntityName(SETTINGS);
            saveThisBaseURLString(AppConstants.Base_URL);
        }
    }

    /**
     * Reads the server URL from the first Settings row only. With more than one row, the others
     * are ignored.
     */
    public static String whatsTheBaseURLString() {
        List settingsArray = allObjects_From_CD_For_EntityName(SETTINGS);
        // Throws if the list is empty or null, so this needs init (through
        // makeAndSaveSettings_IfNotDone) to have created the Settings row first.
        return ((Settings)settingsArray.get(0)).getServerURLString();
    }
}
