package com.raldato.eservice.UI.Helper;

import com.raldato.eservice.CDModels.DaoSession;
import com.raldato.eservice.CDModels.Others;
import com.raldato.eservice.CDModels.OthersDao;
import com.raldato.eservice.CDModels.ReportTemplates;
import com.raldato.eservice.CDModels.ReportTemplatesDao;
import com.raldato.eservice.CDModels.TimeLog;
import com.raldato.eservice.CDModels.TimeLogDao;
import com.raldato.eservice.CDModels.UserActiveServiceCenters;
import com.raldato.eservice.CDModels.UserActiveServiceCentersDao;
import com.raldato.eservice.UI.Constants.AppConstants;

import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static greenDAO helpers for report templates, order "others", travel time logs and active
 * service centers. Every method dereferences the static DAO fields, so they must be assigned
 * before first use. Each method catches every exception, prints it and returns its default value.
 */
public class CDHelper {

    private static  DaoSession daoSession;
    private static UserActiveServiceCentersDao userActiveServiceCentersDao;
    private static OthersDao othersDao;
    private static ReportTemplatesDao reportTemplatesDao;
    private static TimeLogDao timeLogDao;

    /**
     * Get Report templates
     * @param company
     * @param serviceCenter
     * */
    public static String GetReportTemplateData(String company,String serviceCenter) {
        // Returns the empty string when no template matches or the query fails. When several rows
        // match, only the first one is used.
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

    public static void  SaveReportTemplateData(ArrayList<String>  ReportData) {
        try {
            // Only the first element of ReportData is stored. A null or empty list writes nothing.
            if(ReportData!=null&&ReportData.size()>0){
                boolean isInsert=true;
                ReportTemplates reportTemplates=null;
                QueryBuilder<ReportTemplates>  qb = reportTemplatesDao.queryBuilder();
                // The template is keyed on the session's company and service center key, not on
                // values passed in.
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
                    // The timestamp is the current UTC time, parsed and then formatted back in
                    // ServiceDateFormat.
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
                // Each map must contain SONumber, SOSNumber and LineNumber. A missing key throws,
                // which ends the whole loop. Entries saved before it stay saved.
                for (Map<Object, Object> serviceOrderOthersDetails:orderOthersDetails) {
                    boolean isInsert=true;
                    Others  serviceOrderOthers=null;
                    QueryBuilder<Others>  qb = othersDao.queryBuilder();
                    qb.where(OthersDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
                    qb.where(OthersDao.Properties.ServiceOrder.eq(serviceOrderOthersDetails.get("SONumber").toString()));
                    qb.where(OthersDao.Properties.SegmentNo.eq(serviceOrderOthersDetails.get("SOSNumber").toString()));
                    // The lookup compares the raw LineNumber value, while the insert stores
                    // Integer.valueOf of its text. LineNumber must therefore be a whole number,
                    // such as 3 or "3".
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
                        // The whole map, including the key fields, is stored as the Details JSON.
                        // An update replaces the previous Details completely.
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
        // Returns null rather than an empty list when no rows match or the query fails.
        ArrayList<Map<Object, Object>> othersDetails =null;
        try {
            QueryBuilder<Others>  qb = othersDao.queryBuilder();
            qb.where(OthersDao.Properties.Company.eq(company));
            qb.where(OthersDao.Properties.ServiceOrder.eq(orderNo));
            qb.where(OthersDao.Properties.SegmentNo.eq(orderSegmentNo));
            // Rows are sorted by LineNo, so the list comes back in line order, reversed when
            // isDESC is true.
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
        try {
            QueryBuilder<Others>  qb = othersDao.queryBuilder();
            qb.where(OthersDao.Properties.Company.eq(company));
            qb.where(OthersDao.Properties.ServiceOrder.eq(orderNo));
            qb.where(OthersDao.Properties.SegmentNo.eq(orderSegmentNo));
            qb.where(OthersDao.Properties.LineNo.eq(othersLineNo));
            List<Others> othersList = (qb).list();
            // Only the first matching row is deleted. The line number is given as text and
            // compared against LineNo.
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
            // When isTime is false, the current local time is used and TaskStartTime is ignored.
            // When it is true, the caller's TaskStartTime is used as given.
            if (!isTime) {
                startTime = AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone(), AppConstants.ServiceDateFormat);
            } else {
                startTime = TaskStartTime;
            }
            TimeLog  timeLog=new TimeLog();
            timeLog.setTechnician(SessionHelper.getCredentials().getEmployeeNo());
            timeLog.setStartedCompany(SessionHelper.getCredentials().getCompany());
            timeLog.setStartedServiceCenter(SessionHelper.getCredentials().getServiceCenterKey());
            // The task map must hold SONumber, SOSNumber, SegmentID, EstimatedStartTime and
            // EstimatedEndTime. If any one is missing, the exception is caught before anything is
            // inserted, and null is returned.
            timeLog.setServiceOrder(task.get("SONumber").toString());
            timeLog.setSegmentNo(task.get("SOSNumber").toString());
            timeLog.setTask(task.get("SegmentID").toString());
            timeLog.setEstStartTime(AppConstants.StringToDateTime(task.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat));
            timeLog.setEstEndTime(AppConstants.StringToDateTime(task.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat));
            // Both branches set registration, start and end to the same instant. A new log
            // therefore has zero duration until EndTravel sets the end time.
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
            // Only the live-start path marks the caller's order map as travel started. The map is
            // changed in place, and that same map is embedded in the stored JSON and in
            // StartedTask.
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
            // The update status is "1" when the caller supplies the start time and "0" otherwise.
            // EndTravel later sets "0" on the record it approves.
            timeLog.setUpdateStatus(isTime ? "1" : "0");
            timeLog.setDetails(AppConstants.MapToJSONString(taskTemp));
            timeLogDao.insert(timeLog);
            // This check runs after the insert, so the row just written is already stored when
            // GetStartedTask reads. In every other case the in-memory map built here becomes the
            // started task.
            if (!isTime&&SessionHelper.IsTravelinMiles&&SessionHelper.isTravelMilesWOS&&SessionHelper.isTravelHoursMOS) {
                SessionHelper.StartedTask = GetStartedTask();
            } else {
                SessionHelper.StartedTask = taskTemp;
            }
            rtnTask = SessionHelper.StartedTask;

            if (!SessionHelper.isTravelStarted) {
                SessionHelper.isTravelStarted=true;
            }
            // The order map is taken back out of StartedTask, because on the GetStartedTask path
            // it may differ from the order map passed in.
            Map<Object, Object> oTemp = (Map<Object, Object>) SessionHelper.StartedTask.get("ServiceOrder");
            UpdateOrderForTravel(oTemp);
            // Mark the matching assigned order as travelling
            if (SessionHelper.AssginedOrders != null && SessionHelper.AssginedOrders.size() > 0) {
                for (Map<Object, Object> asso : SessionHelper.AssginedOrders) {
                    // Two matching rules apply. When both orders have an assigned-style
                    // EstimatedStartTime, the order number, segment and both estimated times must
                    // all be equal. When neither does, the order number and segment are enough. A
                    // mixed pair never matches. Every match is updated, not just the first.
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
        Map<Object, Object> rtnTask = null;
        try {
            // Returns null when no started time log is found. In that case the order, the task and
            // the session flags are all left untouched.
            TimeLog timeLog=GetStartedSegmentTask();
            if (timeLog == null)
                return null;
            if (isTime==false){
                Date endTime = AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone(), AppConstants.ServiceDateFormat);
                Date startTime = timeLog.getStartTime();
                // The result is compared only against zero; its unit comes from GetDateDifference.
                Double timeSpent = AppConstants.GetDateDifference(startTime,endTime);
                // A zero or negative difference leaves the stored end time untouched, which is the
                // start time written by StartTravel. The reported TaskEnd then equals TaskStart
                // and TimeSpent is 0.0.
                if (timeSpent > 0) {
                    timeLog.setEndTime(endTime);
                } else {
                    timeSpent = 0.0;
                    endTime=startTime;
                }
                timeLog.setUpdateStatus("0");
                timeLog.setTaskStatus(AppConstants.TimeLogStatus.APPROVED.toString());
                // The action is Completed only when travel is captured on the work order and
                // ServiceOrderStatus is Complete. In every other case it is TravelStopped.
                if(!SessionHelper.isTravelCaptureWorkOrder()) {
                    order.put("Action", AppConstants.EmployeeAction.TravelStopped.toString());
                } else {
                    if (order.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString()))
                        order.put("Action", AppConstants.EmployeeAction.Completed.toString());
                    else
                        order.put("Action", AppConstants.EmployeeAction.TravelStopped.toString());
                }
                order.put("IsTravelStarted", "false");
                // Start, end and time spent are written into the task map and stored in the log's
                // Details JSON.
                task.put("TaskStart", AppConstants.FormatDateTime(startTime));
                task.put("TaskEnd",AppConstants.FormatDateTime(endTime) );
                task.put("TimeSpent", timeSpent);
                rtnTask = new LinkedHashMap<>();
                rtnTask.put("ServiceOrder", order);
                rtnTask.put("Task", task);
                timeLog.setDetails(AppConstants.MapToJSONString(rtnTask));
                timeLogDao.update(timeLog);
                SessionHelper.StartedTask=null;
                SessionHelper.isTravelStarted=false;
            } else {
                // Online: the local time log is discarded
                timeLogDao.delete(timeLog);
                // This branch leaves StartedTask and isTravelStarted as they are. Only the branch
                // above clears them.
                rtnTask = new LinkedHashMap<>();
                rtnTask.put("ServiceOrder", order);
                rtnTask.put("Task", task);
            }
            UpdateOrderForTravel(order);
            String travelsoNo;
            String travelsosNo;
            String travelstartTime;
            String travelenddTime;
            // With all three travel flags set and a travelinfo map on the task, assigned orders
            // are matched on the travel order's number, segment and times. Otherwise the order's
            // own values are used. The travelinfo map must hold all four Travel keys.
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
            // AssginedOrders must be non-null here. A null list throws only after the time log has
            // already been updated or deleted; the catch swallows it, but rtnTask is still
            // returned.
            for (Map<Object, Object> asso : SessionHelper.AssginedOrders) {
                // Uses the same two matching rules as StartTravel, applied to the travel identity
                // chosen above. If no assigned order matches, the list is left unchanged.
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
        try {
            if(userActiveServiceCentersDetails!=null){

                QueryBuilder<UserActiveServiceCenters>  qb = userActiveServiceCentersDao.queryBuilder();
                // The lookup upper-cases EmployeeNo, but the insert stores the object unchanged. A
                // row inserted with a lower-case EmployeeNo is therefore not found again by later
                // lookups.
                qb.where(UserActiveServiceCentersDao.Properties.EmployeeNo.eq(userActiveServiceCentersDetails.getEmployeeNo().toUpperCase()));
                qb.where(UserActiveServiceCentersDao.Properties.Company.eq(userActiveServiceCentersDetails.getCompany()));
                qb.where(UserActiveServiceCentersDao.Properties.ServiceCenterKey.eq(userActiveServiceCentersDetails.getServiceCenterKey()));
                List<UserActiveServiceCenters> userActiveServiceCentersList = (qb).list();
                if (userActiveServiceCentersList != null && userActiveServiceCentersList.size() > 0) {
                     // Only ServiceCenterValue is copied onto an existing row. Address, contact
                     // and logo data keep their stored values.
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
        try {
            if(userActiveServiceCentersDetails!=null){

                QueryBuilder<UserActiveServiceCenters>  qb = userActiveServiceCentersDao.queryBuilder();
                qb.where(UserActiveServiceCentersDao.Properties.EmployeeNo.eq(userActiveServiceCentersDetails.getEmployeeNo().toUpperCase()));
                qb.where(UserActiveServiceCentersDao.Properties.Company.eq(userActiveServiceCentersDetails.getCompany()));
                qb.where(UserActiveServiceCentersDao.Properties.ServiceCenterKey.eq(userActiveServiceCentersDetails.getServiceCenterKey()));
                List<UserActiveServiceCenters> userActiveServiceCentersList = (qb).list();
                // Updates value, address, contact and logo data on the first matching row. If no
                // row matches, the given object is inserted as it is.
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
        Map<String,String> activeServiceCenters=null;
        try {
            QueryBuilder<UserActiveServiceCenters>  qb = userActiveServiceCentersDao.queryBuilder();
            qb.where(UserActiveServiceCentersDao.Properties.EmployeeNo.eq(employeeNo.toUpperCase()));
            qb.where(UserActiveServiceCentersDao.Properties.Company.eq(company));
            List<UserActiveServiceCenters> activeServiceCenterses = (qb).list();
            // Returns null rather than an empty map when nothing matches. The map follows query
            // order; a repeated ServiceCenterKey keeps the value of the later row.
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
        Map<Object,Object> activeServiceCenterDetails=null;
        try {
            QueryBuilder<UserActiveServiceCenters>  qb = userActiveServiceCentersDao.queryBuilder();
            qb.where(UserActiveServiceCentersDao.Properties.EmployeeNo.eq(employeeNo.toUpperCase()));
            qb.where(UserActiveServiceCentersDao.Properties.Company.eq(company));
            qb.where(UserActiveServiceCentersDao.Properties.ServiceCenterKey.eq(serviceCenter));
            List<UserActiveServiceCenters> activeServiceCenterList = (qb).list();
            if (activeServiceCenterList != null && activeServiceCenterList.size() > 0) {
                activeServiceCenterDetails = new LinkedHashMap<>();
                // Every row writes to the same three keys, so if several rows match, the last
                // row's values are the ones returned.
                for (UserActiveServiceCenters activeServiceCenterss :activeServiceCenterList) {
                    activeServiceCenterDetails.put("Address",activeServiceCenterss.getServiceCenterAddress());
                    activeServiceCenterDetails.put("Contact",activeServiceCenterss.getServiceCenterContact());
                    activeServiceCenterDetails.put("SignOffReportLogoData",activeServiceCenterss.getSignOffReportLogoData());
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
        try
        {
            // Deletes every row in the table, for all employees and companies, not only the
            // current user's rows.
            daoSession.getUserActiveServiceCentersDao().deleteAll();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
