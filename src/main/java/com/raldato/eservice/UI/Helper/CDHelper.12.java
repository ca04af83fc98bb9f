package com.raldato.eservice.UI.Helper;

import android.text.TextUtils;
import com.raldato.eservice.CDModels.AccessRights;
import com.raldato.eservice.CDModels.AccessRightsDao;
import com.raldato.eservice.CDModels.AllOrders;
import com.raldato.eservice.CDModels.AllOrdersDao;
import com.raldato.eservice.CDModels.DaoSession;
import com.raldato.eservice.CDModels.LaborLines;
import com.raldato.eservice.CDModels.LaborLinesDao;
import com.raldato.eservice.CDModels.MeterReading;
import com.raldato.eservice.CDModels.MeterReadingDao;
import com.raldato.eservice.CDModels.Others;
import com.raldato.eservice.CDModels.OthersDao;
import com.raldato.eservice.CDModels.Parts;
import com.raldato.eservice.CDModels.PartsDao;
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
import com.raldato.eservice.CDModels.SignatureData;
import com.raldato.eservice.CDModels.SignatureDataDao;
import com.raldato.eservice.CDModels.Tasks;
import com.raldato.eservice.CDModels.TasksDao;
import com.raldato.eservice.CDModels.WarrantyDetails;
import com.raldato.eservice.CDModels.WarrantyDetailsDao;

import de.greenrobot.dao.query.QueryBuilder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static wrapper over the greenDAO session and its DAOs. Every method dereferences these static
 * fields, so they must be set before any method here is called. Otherwise the call fails with a
 * NullPointerException, which some methods catch and some do not.
 */
public class CDHelper {
    private static String SETTINGS = "Settings";
    private static String ACCESSRIGHTS = "AccessRights";
    private static DaoSession daoSession;
    private static SignatureDataDao signatureDataDao;
    private static SettingsDao settingsDao;
    private static AccessRightsDao accessRightsDao;
    private static AllOrdersDao allOrdersDao;
    private static ServiceOrderInfoDao serviceOrderInfoDao;
    private static OthersDao othersDao;
    private static TasksDao tasksDao;
    private static PartsDao partsDao;
    private static MeterReadingDao meterReadingDao;
    private static ServiceHistoryDao serviceHistoryDao;
    private static ServiceHistoryLinesDao serviceHistoryLinesDao;
    private static WarrantyDetailsDao warrantyDetailsDao;
    private static SegmentTextDao segmentTextDao;
    private static LaborLinesDao laborlinesDao;

    /**
     * Clears only the downloaded tables. Tasks, AllOrders, Others, time logs, labor records,
     * attachments, file chunks, sign-off reports, signature data, credentials and user tables are
     * kept. Add a new downloaded table here and also in deleteAll.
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
     * Wipes every table, including credentials and users. There is no try/catch, so an exception
     * from one deleteAll propagates and the tables after it in this list are left untouched.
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
     * Unlike DeleteSignatureData, this lets any exception reach the caller.
     */
    public static void deleteSignatureData() {
        daoSession.getSignatureDataDao().deleteAll();
    }

    /**
     * Only updates the first existing Settings row. If no row exists, the environment is not saved
     * and no row is created.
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

    public static String getAppEnvironment() {
        //To get environment to the settings object
        List<Object> settingsDetails = allObjects_From_CD_For_EntityName(SETTINGS);
        if (settingsDetails.size() > 0) {
            Settings settings = (Settings) settingsDetails.get(0);
            return settings.getEnvironment();
        } else {
            // An empty string stands for both "no Settings row" and "no environment stored".
            return "";
        }

    }

    /**
     * Whether to insert or update depends on the stored string, not on whether a row exists. If a
     * row exists but holds an empty or null value, the code still inserts, adding a second row,
     * while getAccessRights reads only the first.
     */
    public static void saveAccessRights(String AccessRights) {
        String strAccessRights = getAccessRights();
        AccessRights accessRightsObj = new AccessRights();
        List<Object> accessRightsDetails = null;

        // TextUtils.isEmpty treats null and "" alike, so both take the insert branch.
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
     * Returns "" when there is no row or when the lookup throws. Otherwise it returns whatever the
     * first row holds.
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
     * Deletes only the rows whose Company, ServiceOrder and SegmentNo all match exactly. Repeated
     * where calls on the QueryBuilder are combined with AND. Rows are loaded and then deleted one
     * by one. If a delete throws, it is logged and swallowed, so rows earlier in the list stay
     * deleted and later ones remain.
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
     * LaborLines stores the segment in SOSegment, so SegmentNo is matched against that column
     * here, not a SegmentNo column.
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
     * Removes only the AllOrders row. Tasks, parts, meter readings and the other per-segment rows
     * are cleared only through their own DeleteServiceOrder* methods.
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
     * A null argument is ignored. This always inserts, never updates, so saving twice for the same
     * company and customer can leave several rows, and GetSignatureData returns only one of them.
     * An insert failure is logged and swallowed.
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
     * Same table clear as deleteSignatureData, but any exception is logged and swallowed here.
     */
    public static void DeleteSignatureData() {
        try {
            daoSession.getSignatureDataDao().deleteAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns an empty map when nothing matches or the query throws. When several rows match, the
     * first row the query returns is used, and no ordering is applied.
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
                    // getIsCustomerSigned and getSignatureDate are dereferenced for toString. If
                    // either is null, the exception is caught and the map comes back holding only
                    // the keys already put. For example, a null SignatureDate leaves seven of the
                    // eight keys, without "SignatureDate".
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
