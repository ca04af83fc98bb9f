package com.raldato.eservice.UI.Helper;

import com.raldato.eservice.CDModels.Equipments;
import com.raldato.eservice.CDModels.EquipmentsDao;
import com.raldato.eservice.CDModels.Parts;
import com.raldato.eservice.CDModels.PartsDao;
import com.raldato.eservice.CDModels.PartsInventoryLocation;
import com.raldato.eservice.CDModels.PartsInventoryLocationDao;
import com.raldato.eservice.CDModels.PartsInventoryWarehouse;
import com.raldato.eservice.CDModels.PartsInventoryWarehouseDao;
import com.raldato.eservice.CDModels.Tasks;
import com.raldato.eservice.CDModels.TasksDao;
import com.raldato.eservice.UI.Constants.AppConstants;

import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This is a local store for tasks, parts, inventory and equipment. Each row holds a few key
 * columns plus the full record as a JSON string in Details. Every method catches all exceptions
 * and only prints them, so callers see a failure only as a no-op or a null result.
 */
public class CDHelper {

    /**
     * These DAOs are used by every method here and must be assigned before any call. A null DAO
     * throws inside the try, so the call silently does nothing or returns null.
     */
    private static TasksDao tasksDao;
    private static PartsDao partsDao;
    private static PartsInventoryWarehouseDao piwDao;
    private static PartsInventoryLocationDao pilDao;
    private static EquipmentsDao equipmentsDao;

    public static void SaveServiceOrderTasks(ArrayList<Map<Object, Object>> tasks) {
        try {
            if (tasks != null && tasks.size() > 0) {
                for (Map<Object, Object> task : tasks) {
                    ArrayList<Map<Object, Object>> services = new ArrayList<>();
                    services.add(task);
                    // Each task is wrapped in a one-element list, so it is saved under its own
                    // SONumber, SOSNumber and estimate window. Company and service center come
                    // from the current session. A missing key throws on toString and ends the
                    // loop, and tasks already handled stay saved.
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
     * This only rewrites Details of a task that already exists. When no row matches all six key
     * columns, nothing is inserted.
     */
    public static void UpdateServiceOrderTask(Map<Object, Object> task){
        if(task != null){
            try{
                QueryBuilder<Tasks> query = tasksDao.queryBuilder();
                query.where(TasksDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
                query.where(TasksDao.Properties.ServiceOrder.eq(task.get("SONumber").toString()));
                query.where(TasksDao.Properties.SegmentNo.eq(task.get("SOSNumber").toString()));
                // Both time strings must parse with ServiceDateFormat and equal the stored values
                // exactly, or the filter matches no row.
                query.where(TasksDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(task.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat)));
                query.where(TasksDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(task.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat)));
                // SegmentID goes into the filter as the raw map value, so its type has to line up
                // with how LineNo is stored.
                query.where(TasksDao.Properties.LineNo.eq(task.get("SegmentID")));

                List<Tasks> tasks = query.list();
                if(tasks != null && tasks.size() > 0){
                    // Only the first match is updated; any duplicate rows keep their old details.
                    Tasks modelTask = tasks.get(0);
                    // The whole incoming map replaces the stored JSON, so fields missing from it
                    // are dropped from the record.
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
     * This returns the decoded Details of every task in the segment and estimate window. It
     * returns null, not an empty list, when nothing matches or the query fails.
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
     * Same as the overload above, narrowed to one LineNo. It also returns null when nothing
     * matches.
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
     * Each part is updated or inserted, matched on company, order, segment and LineNumber.
     * PartCode is written only on insert, so an update keeps the stored code even when the map
     * carries a different one.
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
                        // LineNumber must parse as an integer. A non-numeric value throws and ends
                        // the loop, and parts already processed stay written.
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
     * Unlike the overload above, PartCode is part of the match here. A line whose part code
     * changed gets a new row beside the old one instead of replacing it. Company comes from the
     * session, not from the map.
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
     * Rows are ordered by LineNo, descending when isLineNoDesc is true and ascending otherwise.
     * The result is null when no part matches.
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
     * At most one row is deleted, the first match; duplicates on the same line remain.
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
     * One row per warehouse is updated or inserted for the given part. Each map must carry
     * WarehouseCode, which is also the match key.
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
     * Part code and warehouse code are read from each map and company from the session. Both codes
     * must be present, or toString throws and the remaining items are skipped.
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
     * This returns null rather than an empty list when the part has no warehouse rows.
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
     * One row per bin location is updated or inserted. Each map needs PartCode, WarehouseCode and
     * BinLocation, and company comes from the session.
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
     * This does the same work as the overload above, but part and warehouse are fixed by the
     * caller and only BinLocation is read from each map.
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
     * This returns null rather than an empty list when no bin location is stored for the part and
     * warehouse.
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
     * An update replaces only Details and keeps the stored latitude, longitude and address. A new
     * row starts with empty strings for those three, so they are never left null.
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
     * Latitude, longitude and address are trimmed copies of the map values, or empty strings when
     * the key is absent. A key that is present with a null value throws. Unlike the
     * single-equipment overload, an update overwrites all three.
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
     * This returns the decoded Details of the first matching unit, or null when there is none or
     * the lookup fails.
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
     * Only the three location columns are written, untrimmed. Details is left as it was on update
     * and is never set on insert. All three keys must be present and non-null, or toString throws
     * before anything is written.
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
    
}
