/*
 * Builds and holds one greenDAO data access object for each of 31 entity types, all working
 * against one SQLite database. The constructor takes a shared map of per-DAO configurations and
 * clones each one so this session gets its own copy. It gives each copy an identity scope of the
 * requested type and creates the DAO from that copy. Finally it registers every DAO under its
 * entity class, so the base session's generic entity calls can find it. Callers reach each DAO
 * through its getter, and clear() drops every cached entity object at once without touching stored
 * rows.
 */
package com.raldato.eservice.CDModels;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, each with its own cloned config and identity scope.
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-local copies of the configurations passed to the constructor. Each holds the
     * identity scope its DAO uses to cache loaded entities, which maps a key to one object so
     * loading the same row twice gives the same instance. clear() reaches those caches through
     * these fields, so they stay as fields even though the DAOs already hold the configs.
     */
    private final DaoConfig usersDaoConfig;
    private final DaoConfig settingsDaoConfig;
    private final DaoConfig credentialsDaoConfig;
    private final DaoConfig userCompaniesDaoConfig;
    private final DaoConfig userServiceCentersDaoConfig;
    private final DaoConfig assignedOrdersDaoConfig;
    private final DaoConfig serviceHistoryDaoConfig;
    private final DaoConfig serviceHistoryLinesDaoConfig;
    private final DaoConfig warrantyDetailsDaoConfig;
    private final DaoConfig meterReadingDaoConfig;
    private final DaoConfig equipmentsDaoConfig;
    private final DaoConfig partsDaoConfig;
    private final DaoConfig partsInventoryLocationDaoConfig;
    private final DaoConfig partsInventoryWarehouseDaoConfig;
    private final DaoConfig segmentTextDaoConfig;
    private final DaoConfig timeLogDaoConfig;
    private final DaoConfig tasksDaoConfig;
    private final DaoConfig worksiteAddressDaoConfig;
    private final DaoConfig signOffReportsDaoConfig;
    private final DaoConfig allOrdersDaoConfig;
    private final DaoConfig attachmentsDaoConfig;
    private final DaoConfig fileChunksDaoConfig;
    private final DaoConfig laborRecordsDaoConfig;
    private final DaoConfig othersDaoConfig;
    private final DaoConfig userActiveServiceCentersDaoConfig;
    private final DaoConfig accessRightsDaoConfig;
    private final DaoConfig laborLinesDaoConfig;
    private final DaoConfig reportTemplatesDaoConfig;
    private final DaoConfig serviceOrderInfoDaoConfig;
    private final DaoConfig taskMastersDaoConfig;
    private final DaoConfig signatureDataDaoConfig;

    /**
     * One DAO per entity, created once in the constructor and never replaced, since every field is
     * final. The getters hand out these same instances to every caller.
     */
    private final UsersDao usersDao;
    private final SettingsDao settingsDao;
    private final CredentialsDao credentialsDao;
    private final UserCompaniesDao userCompaniesDao;
    private final UserServiceCentersDao userServiceCentersDao;
    private final AssignedOrdersDao assignedOrdersDao;
    private final ServiceHistoryDao serviceHistoryDao;
    private final ServiceHistoryLinesDao serviceHistoryLinesDao;
    private final WarrantyDetailsDao warrantyDetailsDao;
    private final MeterReadingDao meterReadingDao;
    private final EquipmentsDao equipmentsDao;
    private final PartsDao partsDao;
    private final PartsInventoryLocationDao partsInventoryLocationDao;
    private final PartsInventoryWarehouseDao partsInventoryWarehouseDao;
    private final SegmentTextDao segmentTextDao;
    private final TimeLogDao timeLogDao;
    private final TasksDao tasksDao;
    private final WorksiteAddressDao worksiteAddressDao;
    private final SignOffReportsDao signOffReportsDao;
    private final AllOrdersDao allOrdersDao;
    private final AttachmentsDao attachmentsDao;
    private final FileChunksDao fileChunksDao;
    private final LaborRecordsDao laborRecordsDao;
    private final OthersDao othersDao;
    private final UserActiveServiceCentersDao userActiveServiceCentersDao;
    private final AccessRightsDao accessRightsDao;
    private final LaborLinesDao laborLinesDao;
    private final ReportTemplatesDao reportTemplatesDao;
    private final ServiceOrderInfoDao serviceOrderInfoDao;
    private final TaskMastersDao taskMastersDao;
    private final SignatureDataDao signatureDataDao;

    /**
     * db is the database the base session runs its own calls on, and type picks the identity scope
     * kind applied to all 31 configs alike. daoConfigMap must hold an entry for every DAO class
     * read below. A missing key makes get return null, so the clone on that line throws a
     * NullPointerException and construction fails partway.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db, so its generic operations and transaction helpers act on this
        // database.
        super(db);

        // Cloning is needed because the map may be shared by several sessions and the identity
        // scope set on the next line lives inside the config. Without the copy, each new session
        // would overwrite the scope on the shared object, and sessions would end up sharing cached
        // entities.
        usersDaoConfig = daoConfigMap.get(UsersDao.class).clone();
        // This must run before the matching DAO is constructed below, since the DAO takes its
        // identity scope from the config when it is built. Every config gets the same scope type,
        // so a session can't cache some entities and not others.
        usersDaoConfig.initIdentityScope(type);

        settingsDaoConfig = daoConfigMap.get(SettingsDao.class).clone();
        settingsDaoConfig.initIdentityScope(type);

        credentialsDaoConfig = daoConfigMap.get(CredentialsDao.class).clone();
        credentialsDaoConfig.initIdentityScope(type);

        userCompaniesDaoConfig = daoConfigMap.get(UserCompaniesDao.class).clone();
        userCompaniesDaoConfig.initIdentityScope(type);

        userServiceCentersDaoConfig = daoConfigMap.get(UserServiceCentersDao.class).clone();
        userServiceCentersDaoConfig.initIdentityScope(type);

        assignedOrdersDaoConfig = daoConfigMap.get(AssignedOrdersDao.class).clone();
        assignedOrdersDaoConfig.initIdentityScope(type);

        serviceHistoryDaoConfig = daoConfigMap.get(ServiceHistoryDao.class).clone();
        serviceHistoryDaoConfig.initIdentityScope(type);

        serviceHistoryLinesDaoConfig = daoConfigMap.get(ServiceHistoryLinesDao.class).clone();
        serviceHistoryLinesDaoConfig.initIdentityScope(type);

        warrantyDetailsDaoConfig = daoConfigMap.get(WarrantyDetailsDao.class).clone();
        warrantyDetailsDaoConfig.initIdentityScope(type);

        meterReadingDaoConfig = daoConfigMap.get(MeterReadingDao.class).clone();
        meterReadingDaoConfig.initIdentityScope(type);

        equipmentsDaoConfig = daoConfigMap.get(EquipmentsDao.class).clone();
        equipmentsDaoConfig.initIdentityScope(type);

        partsDaoConfig = daoConfigMap.get(PartsDao.class).clone();
        partsDaoConfig.initIdentityScope(type);

        partsInventoryLocationDaoConfig = daoConfigMap.get(PartsInventoryLocationDao.class).clone();
        partsInventoryLocationDaoConfig.initIdentityScope(type);

        partsInventoryWarehouseDaoConfig = daoConfigMap.get(PartsInventoryWarehouseDao.class).clone();
        partsInventoryWarehouseDaoConfig.initIdentityScope(type);

        segmentTextDaoConfig = daoConfigMap.get(SegmentTextDao.class).clone();
        segmentTextDaoConfig.initIdentityScope(type);

        timeLogDaoConfig = daoConfigMap.get(TimeLogDao.class).clone();
        timeLogDaoConfig.initIdentityScope(type);

        tasksDaoConfig = daoConfigMap.get(TasksDao.class).clone();
        tasksDaoConfig.initIdentityScope(type);

        worksiteAddressDaoConfig = daoConfigMap.get(WorksiteAddressDao.class).clone();
        worksiteAddressDaoConfig.initIdentityScope(type);

        signOffReportsDaoConfig = daoConfigMap.get(SignOffReportsDao.class).clone();
        signOffReportsDaoConfig.initIdentityScope(type);

        allOrdersDaoConfig = daoConfigMap.get(AllOrdersDao.class).clone();
        allOrdersDaoConfig.initIdentityScope(type);

        attachmentsDaoConfig = daoConfigMap.get(AttachmentsDao.class).clone();
        attachmentsDaoConfig.initIdentityScope(type);

        fileChunksDaoConfig = daoConfigMap.get(FileChunksDao.class).clone();
        fileChunksDaoConfig.initIdentityScope(type);

        laborRecordsDaoConfig = daoConfigMap.get(LaborRecordsDao.class).clone();
        laborRecordsDaoConfig.initIdentityScope(type);

        othersDaoConfig = daoConfigMap.get(OthersDao.class).clone();
        othersDaoConfig.initIdentityScope(type);

        userActiveServiceCentersDaoConfig = daoConfigMap.get(UserActiveServiceCentersDao.class).clone();
        userActiveServiceCentersDaoConfig.initIdentityScope(type);

        accessRightsDaoConfig = daoConfigMap.get(AccessRightsDao.class).clone();
        accessRightsDaoConfig.initIdentityScope(type);

        laborLinesDaoConfig = daoConfigMap.get(LaborLinesDao.class).clone();
        laborLinesDaoConfig.initIdentityScope(type);

        reportTemplatesDaoConfig = daoConfigMap.get(ReportTemplatesDao.class).clone();
        reportTemplatesDaoConfig.initIdentityScope(type);

        serviceOrderInfoDaoConfig = daoConfigMap.get(ServiceOrderInfoDao.class).clone();
        serviceOrderInfoDaoConfig.initIdentityScope(type);

        taskMastersDaoConfig = daoConfigMap.get(TaskMastersDao.class).clone();
        taskMastersDaoConfig.initIdentityScope(type);

        signatureDataDaoConfig = daoConfigMap.get(SignatureDataDao.class).clone();
        signatureDataDaoConfig.initIdentityScope(type);

        // DAO creation comes only after all config setup, so every config passed in already
        // carries its scope. Each DAO also receives this session while the constructor is still
        // running. At that point the later DAO fields are still null and no DAO is registered yet.
        usersDao = new UsersDao(usersDaoConfig, this);
        settingsDao = new SettingsDao(settingsDaoConfig, this);
        credentialsDao = new CredentialsDao(credentialsDaoConfig, this);
        userCompaniesDao = new UserCompaniesDao(userCompaniesDaoConfig, this);
        userServiceCentersDao = new UserServiceCentersDao(userServiceCentersDaoConfig, this);
        assignedOrdersDao = new AssignedOrdersDao(assignedOrdersDaoConfig, this);
        serviceHistoryDao = new ServiceHistoryDao(serviceHistoryDaoConfig, this);
        serviceHistoryLinesDao = new ServiceHistoryLinesDao(serviceHistoryLinesDaoConfig, this);
        warrantyDetailsDao = new WarrantyDetailsDao(warrantyDetailsDaoConfig, this);
        meterReadingDao = new MeterReadingDao(meterReadingDaoConfig, this);
        equipmentsDao = new EquipmentsDao(equipmentsDaoConfig, this);
        partsDao = new PartsDao(partsDaoConfig, this);
        partsInventoryLocationDao = new PartsInventoryLocationDao(partsInventoryLocationDaoConfig, this);
        partsInventoryWarehouseDao = new PartsInventoryWarehouseDao(partsInventoryWarehouseDaoConfig, this);
        segmentTextDao = new SegmentTextDao(segmentTextDaoConfig, this);
        timeLogDao = new TimeLogDao(timeLogDaoConfig, this);
        tasksDao = new TasksDao(tasksDaoConfig, this);
        worksiteAddressDao = new WorksiteAddressDao(worksiteAddressDaoConfig, this);
        signOffReportsDao = new SignOffReportsDao(signOffReportsDaoConfig, this);
        allOrdersDao = new AllOrdersDao(allOrdersDaoConfig, this);
        attachmentsDao = new AttachmentsDao(attachmentsDaoConfig, this);
        fileChunksDao = new FileChunksDao(fileChunksDaoConfig, this);
        laborRecordsDao = new LaborRecordsDao(laborRecordsDaoConfig, this);
        othersDao = new OthersDao(othersDaoConfig, this);
        userActiveServiceCentersDao = new UserActiveServiceCentersDao(userActiveServiceCentersDaoConfig, this);
        accessRightsDao = new AccessRightsDao(accessRightsDaoConfig, this);
        laborLinesDao = new LaborLinesDao(laborLinesDaoConfig, this);
        reportTemplatesDao = new ReportTemplatesDao(reportTemplatesDaoConfig, this);
        serviceOrderInfoDao = new ServiceOrderInfoDao(serviceOrderInfoDaoConfig, this);
        taskMastersDao = new TaskMastersDao(taskMastersDaoConfig, this);
        signatureDataDao = new SignatureDataDao(signatureDataDaoConfig, this);

        // Registration maps each entity class to its DAO inside the base session. This is how the
        // session's generic calls that take an entity object or class, such as insert, update,
        // delete or load, pick the right DAO. An entity class left out here can't be used through
        // those calls. Each key must be the entity type its DAO handles, or the generic calls
        // would route objects to the wrong table.
        registerDao(Users.class, usersDao);
        registerDao(Settings.class, settingsDao);
        registerDao(Credentials.class, credentialsDao);
        registerDao(UserCompanies.class, userCompaniesDao);
        registerDao(UserServiceCenters.class, userServiceCentersDao);
        registerDao(AssignedOrders.class, assignedOrdersDao);
        registerDao(ServiceHistory.class, serviceHistoryDao);
        registerDao(ServiceHistoryLines.class, serviceHistoryLinesDao);
        registerDao(WarrantyDetails.class, warrantyDetailsDao);
        registerDao(MeterReading.class, meterReadingDao);
        registerDao(Equipments.class, equipmentsDao);
        registerDao(Parts.class, partsDao);
        registerDao(PartsInventoryLocation.class, partsInventoryLocationDao);
        registerDao(PartsInventoryWarehouse.class, partsInventoryWarehouseDao);
        registerDao(SegmentText.class, segmentTextDao);
        registerDao(TimeLog.class, timeLogDao);
        registerDao(Tasks.class, tasksDao);
        registerDao(WorksiteAddress.class, worksiteAddressDao);
        registerDao(SignOffReports.class, signOffReportsDao);
        registerDao(AllOrders.class, allOrdersDao);
        registerDao(Attachments.class, attachmentsDao);
        registerDao(FileChunks.class, fileChunksDao);
        registerDao(LaborRecords.class, laborRecordsDao);
        registerDao(Others.class, othersDao);
        registerDao(UserActiveServiceCenters.class, userActiveServiceCentersDao);
        registerDao(AccessRights.class, accessRightsDao);
        registerDao(LaborLines.class, laborLinesDao);
        registerDao(ReportTemplates.class, reportTemplatesDao);
        registerDao(ServiceOrderInfo.class, serviceOrderInfoDao);
        registerDao(TaskMasters.class, taskMastersDao);
        registerDao(SignatureData.class, signatureDataDao);
    }
    
    /**
     * Empties the identity scope of each of the 31 DAOs, so later loads build fresh objects from
     * the database instead of returning previously cached instances. Rows in the database are
     * untouched, and entity objects that callers still hold are not changed or detached. After
     * rows are changed by means other than these DAOs, the cached objects keep showing the old
     * values until this runs.
     */
    public void clear() {
        // Each config here is this session's own clone, so only this session's caches are cleared.
        // Other sessions built from the same config map keep theirs.
        usersDaoConfig.getIdentityScope().clear();
        settingsDaoConfig.getIdentityScope().clear();
        credentialsDaoConfig.getIdentityScope().clear();
        userCompaniesDaoConfig.getIdentityScope().clear();
        userServiceCentersDaoConfig.getIdentityScope().clear();
        assignedOrdersDaoConfig.getIdentityScope().clear();
        serviceHistoryDaoConfig.getIdentityScope().clear();
        serviceHistoryLinesDaoConfig.getIdentityScope().clear();
        warrantyDetailsDaoConfig.getIdentityScope().clear();
        meterReadingDaoConfig.getIdentityScope().clear();
        equipmentsDaoConfig.getIdentityScope().clear();
        partsDaoConfig.getIdentityScope().clear();
        partsInventoryLocationDaoConfig.getIdentityScope().clear();
        partsInventoryWarehouseDaoConfig.getIdentityScope().clear();
        segmentTextDaoConfig.getIdentityScope().clear();
        timeLogDaoConfig.getIdentityScope().clear();
        tasksDaoConfig.getIdentityScope().clear();
        worksiteAddressDaoConfig.getIdentityScope().clear();
        signOffReportsDaoConfig.getIdentityScope().clear();
        allOrdersDaoConfig.getIdentityScope().clear();
        attachmentsDaoConfig.getIdentityScope().clear();
        fileChunksDaoConfig.getIdentityScope().clear();
        laborRecordsDaoConfig.getIdentityScope().clear();
        othersDaoConfig.getIdentityScope().clear();
        userActiveServiceCentersDaoConfig.getIdentityScope().clear();
        accessRightsDaoConfig.getIdentityScope().clear();
        laborLinesDaoConfig.getIdentityScope().clear();
        reportTemplatesDaoConfig.getIdentityScope().clear();
        serviceOrderInfoDaoConfig.getIdentityScope().clear();
        taskMastersDaoConfig.getIdentityScope().clear();
        signatureDataDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the single DAO created in the constructor, so repeated calls and different callers
     * share it and the session's identity scope behind it.
     */
    public UsersDao getUsersDao() {
        return usersDao;
    }

    public SettingsDao getSettingsDao() {
        return settingsDao;
    }

    public CredentialsDao getCredentialsDao() {
        return credentialsDao;
    }

    public UserCompaniesDao getUserCompaniesDao() {
        return userCompaniesDao;
    }

    public UserServiceCentersDao getUserServiceCentersDao() {
        return userServiceCentersDao;
    }

    public AssignedOrdersDao getAssignedOrdersDao() {
        return assignedOrdersDao;
    }

    public ServiceHistoryDao getServiceHistoryDao() {
        return serviceHistoryDao;
    }

    public ServiceHistoryLinesDao getServiceHistoryLinesDao() {
        return serviceHistoryLinesDao;
    }

    public WarrantyDetailsDao getWarrantyDetailsDao() {
        return warrantyDetailsDao;
    }

    public MeterReadingDao getMeterReadingDao() {
        return meterReadingDao;
    }

    public EquipmentsDao getEquipmentsDao() {
        return equipmentsDao;
    }

    public PartsDao getPartsDao() {
        return partsDao;
    }

    public PartsInventoryLocationDao getPartsInventoryLocationDao() {
        return partsInventoryLocationDao;
    }

    public PartsInventoryWarehouseDao getPartsInventoryWarehouseDao() {
        return partsInventoryWarehouseDao;
    }

    public SegmentTextDao getSegmentTextDao() {
        return segmentTextDao;
    }

    public TimeLogDao getTimeLogDao() {
        return timeLogDao;
    }

    public TasksDao getTasksDao() {
        return tasksDao;
    }

    public WorksiteAddressDao getWorksiteAddressDao() {
        return worksiteAddressDao;
    }

    public SignOffReportsDao getSignOffReportsDao() {
        return signOffReportsDao;
    }

    public AllOrdersDao getAllOrdersDao() {
        return allOrdersDao;
    }

    public AttachmentsDao getAttachmentsDao() {
        return attachmentsDao;
    }

    public FileChunksDao getFileChunksDao() {
        return fileChunksDao;
    }

    public LaborRecordsDao getLaborRecordsDao() {
        return laborRecordsDao;
    }

    public OthersDao getOthersDao() {
        return othersDao;
    }

    public UserActiveServiceCentersDao getUserActiveServiceCentersDao() {
        return userActiveServiceCentersDao;
    }

    public AccessRightsDao getAccessRightsDao() {
        return accessRightsDao;
    }

    public LaborLinesDao getLaborLinesDao() {
        return laborLinesDao;
    }

    public ReportTemplatesDao getReportTemplatesDao() {
        return reportTemplatesDao;
    }

    public ServiceOrderInfoDao getServiceOrderInfoDao() {
        return serviceOrderInfoDao;
    }

    public TaskMastersDao getTaskMastersDao() {
        return taskMastersDao;
    }

    /**
     * Adding an entity means keeping these parts in step: a config field and a DAO field, the
     * clone and scope setup, the DAO construction, the registration, the clear call, and a getter
     * like this one.
     */
    public SignatureDataDao getSignatureDataDao() {
        return signatureDataDao;
    }

}
