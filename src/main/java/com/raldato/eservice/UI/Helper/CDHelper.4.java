package com.raldato.eservice.UI.Helper;
import android.text.TextUtils;
import com.raldato.eservice.CDModels.AllOrders;
import com.raldato.eservice.CDModels.AllOrdersDao;
import com.raldato.eservice.CDModels.AssignedOrders;
import com.raldato.eservice.CDModels.AssignedOrdersDao;
import com.raldato.eservice.CDModels.Attachments;
import com.raldato.eservice.CDModels.AttachmentsDao;
import com.raldato.eservice.CDModels.Tasks;
import com.raldato.eservice.CDModels.TasksDao;
import com.raldato.eservice.UI.Constants.AppConstants;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Static helpers over the local order, attachment and task tables. Order queries are scoped to the
 * session employee's number in upper case. Every method catches all exceptions, prints them, and
 * returns null, "" or nothing instead of throwing.
 */
public  class CDHelper
{

    /**
     * The DAO fields must be assigned before any method runs. A null DAO throws inside the try,
     * and the method returns its default result.
     */
    private static AssignedOrdersDao assginedOrdersDao;

    private static AllOrdersDao allOrdersDao;

    private static AttachmentsDao attachmentsDao;

    private static TasksDao tasksDao;


    public static ArrayList<Map<Object,Object>> GetServiceOrders(String company, String servicecenter, Date orderDate,
                                                                 Date orderEndDate, String action, Integer pageIndex, Integer pageSize, String orderBy, String searchKey) {
        ArrayList<Map<Object,Object>> orderList = null;
        try
        {

            // pageIndex is 1-based. For example, pageIndex 3 with pageSize 20 gives offset 40. A
            // null pageIndex or pageSize throws on unboxing and the method returns null.
            int startIndex = (pageIndex - 1) * pageSize;

            QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();

            queryBuilder.where(AssignedOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
            queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(company));
            queryBuilder.where(AssignedOrdersDao.Properties.ServiceCenterKey.eq(servicecenter));
            // Rows with empty Details are skipped, since every result is built from that JSON.
            queryBuilder.where(AssignedOrdersDao.Properties.Details.notEq(""));
            if (orderDate != null) {
                queryBuilder.where(AssignedOrdersDao.Properties.EstStartTime.ge(orderDate));
            }
            // With the complete-order flag on, Completed orders are excluded here, and Completed
            // is also removed from any requested action list below.
            if(SessionHelper.isEnabledCompleteOrderFlag() == true) {
                queryBuilder.where(AssignedOrdersDao.Properties.Action.notEq(AppConstants.EmployeeAction.Completed.toString()));
            }
            if (orderEndDate != null) {
                // Include the whole end day (23:59:59)
                Date endOfDay = new Date(orderEndDate.getTime() + 86399000L);
                // 86399000 ms is 23 h 59 min 59 s. An end date at 00:00 therefore admits orders
                // ending up to 23:59:59 that day, while anything later within that last second is
                // excluded.
                queryBuilder.where(AssignedOrdersDao.Properties.EstEndTime.le(endOfDay));
            }
            if (action != null && !action.equals("")) {
                // Map action codes to their action names
                List<String> actionList = new ArrayList<>(Arrays.asList(action.replace("10", "Unactioned").replace("20", "Accepted")
                        .replace("30", "Rejected").replace("40", "Started").replace("50", "Stopped")
                        .replace("60", "Completed").replace("70", "TravelStarted").replace("80", "TravelStopped")
                        .split(",")));
                if (SessionHelper.isEnabledCompleteOrderFlag() && actionList != null && actionList.size() > 0) {
                    Iterator<String> iterator = actionList.iterator();
                    while (iterator.hasNext()) {
                        String actionItem = iterator.next();
                        if (actionItem.equalsIgnoreCase(AppConstants.EmployeeAction.Completed.toString())) {
                            // Breaking right after the removal is what keeps this from failing:
                            // advancing the iterator after the list changed would throw
                            // ConcurrentModificationException. Only the first entry equal to
                            // Completed, ignoring case, is removed.
                            actionList.remove(actionItem);
                            break;
                        }
                    }
                }
                queryBuilder.where(AssignedOrdersDao.Properties.Action.in(actionList));
            }
            if (searchKey != null && !searchKey.equals("")) {
                // searchKey goes into LIKE unescaped, so any % or _ it contains acts as a
                // wildcard.
                String searchKeyString = '%' + searchKey + '%';
                // whereOr adds one grouped condition: any of these columns may match, and the
                // group is ANDed with the filters above.
                queryBuilder.whereOr(AssignedOrdersDao.Properties.ServiceOrder.like(searchKeyString),
                        AssignedOrdersDao.Properties.Customer.like(searchKeyString),
                        AssignedOrdersDao.Properties.ComponentDescription.like(searchKeyString),
                        AssignedOrdersDao.Properties.JobDescription.like(searchKeyString),
                        AssignedOrdersDao.Properties.ModelDescription.like(searchKeyString),
                        AssignedOrdersDao.Properties.ServiceDescription.like(searchKeyString),
                        AssignedOrdersDao.Properties.ModelNo.like(searchKeyString), AssignedOrdersDao.Properties.UnitNo.like(searchKeyString),
                        AssignedOrdersDao.Properties.SerialNo.like(searchKeyString));
            }

            queryBuilder.limit(pageSize);
            queryBuilder.offset(startIndex);
            // Newest estimated start first. The ordering has to be in place before list() so that
            // paging is stable.
            queryBuilder.orderDesc(AssignedOrdersDao.Properties.EstStartTime);

            List<AssignedOrders> assignedOrders = queryBuilder.list();
            // An empty page leaves orderList null, so callers get null both for no matches and
            // after an exception, never an empty list.
            if (assignedOrders != null && assignedOrders.size() > 0) {

                orderList = new ArrayList<>();

                // Reuses the same builder, with every filter and the ordering still in place, to
                // count all matching rows for TotalRecords. It must run after the page query
                // above, because it overwrites that query's limit and offset.
                queryBuilder.limit(Integer.MAX_VALUE);
                queryBuilder.offset(0);

                List<AssignedOrders> assignedOrdersList = queryBuilder.list();
                for (AssignedOrders assignedOrdersItem : assignedOrders) {

                    orderList.add(AppConstants.JSONStringToMap(assignedOrdersItem.getDetails()));
                }
                // Only the first map of the page carries TotalRecords. The value is the total
                // match count across all pages, not the page size.
                orderList.get(0).put("TotalRecords", assignedOrdersList.size());
            }


        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return orderList;

    }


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
            // searchKey is matched exactly against the order number here, not as a LIKE pattern.
            queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(searchKey));
            // Without a segment number, every segment of the order is returned.
            if (!TextUtils.isEmpty(segmentNo)) {
                queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(segmentNo));
            }

            List<AssignedOrders> assignedOrders = queryBuilder.list();
            if (assignedOrders != null && assignedOrders.size() > 0) {

                orderList = new ArrayList<>();

                // Rows pass through AppConstants.removeDuplicates before their Details are mapped.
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


    public static Map<Object,Object> GetServiceOrder(String company, String servicecenter, String SONo, String SOSNo,
                                                     String estStartDate, String estEndDate) {
        Map<Object,Object> order = null;
        try
        {
            // The estimated start date decides which table is searched first. Assigned orders are
            // matched on exact start and on end no later than the given end.
            if (AppConstants.IsAssignedOrder(estStartDate)) {
                QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();

                queryBuilder.where(AssignedOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
                queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(company));
                queryBuilder.where(AssignedOrdersDao.Properties.ServiceCenterKey.eq(servicecenter));
                queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(SONo));
                queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(SOSNo));
                queryBuilder.where(AssignedOrdersDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(estStartDate, AppConstants.ServiceDateFormat)));
                // EstEndTime uses le, not eq, so an order whose end is earlier than the given time
                // still matches.
                queryBuilder.where(AssignedOrdersDao.Properties.EstEndTime.le(AppConstants.StringToDateTime(estEndDate, AppConstants.ServiceDateFormat)));

                List<AssignedOrders> assignedOrders = queryBuilder.list();
                if (assignedOrders != null && assignedOrders.size() > 0) {
                    // If several rows match, only the first row's Details is used.
                    order = AppConstants.JSONStringToMap(assignedOrders.get(0).getDetails());
                }
            } else {
                // The all-orders lookup ignores the dates and matches only on employee, company,
                // center, order and segment.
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


    public static void SaveAllOrders(String company, String servicecenter, ArrayList<Map<Object, Object>> ordersArray)
    {
        try {
            if(ordersArray != null && ordersArray.size() >0)
            {
                // Any exception ends the loop. Items processed before the failing one stay
                // written, and the remaining items are not processed.
                for (Map<Object, Object> ordersItem : ordersArray) {

                    QueryBuilder<AllOrders> queryBuilder = allOrdersDao.queryBuilder();

                    // The upsert key is employee, company, service center, order number, segment
                    // and exact start and end times. A changed time for the same order and segment
                    // lands in the insert branch as a new row.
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

                        // The update branch leaves OldAction untouched, so it keeps the Action
                        // recorded when the row was first inserted. Fields here are read without
                        // null checks, so a missing key throws and ends the whole loop.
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
                        // Missing optional fields are stored as "" rather than null, so the LIKE
                        // search in the list queries compares against text.
                        allOrder.setCustomer(ordersItem.get("Customer") != null ? ordersItem.get("Customer").toString() : "");
                        allOrder.setComponentDescription(ordersItem.get("ComponentDescription") != null ? ordersItem.get("ComponentDescription").toString() : "");
                        allOrder.setJobDescription(ordersItem.get("JobDescription") != null ? ordersItem.get("JobDescription").toString() : "");
                        allOrder.setModelDescription(ordersItem.get("ModelDescription") != null ? ordersItem.get("ModelDescription").toString() : "");
                        allOrder.setServiceDescription(ordersItem.get("ServiceDescription") != null ? ordersItem.get("ServiceDescription").toString() : "");
                        allOrder.setModelNo(ordersItem.get("ModelNo") != null ? ordersItem.get("ModelNo").toString() : "");
                        allOrder.setUnitNo(ordersItem.get("UnitNo") != null ? ordersItem.get("UnitNo").toString() : "");
                        allOrder.setSerialNo(ordersItem.get("SerialNo") != null ? ordersItem.get("SerialNo").toString() : "");

                        // On insert, OldAction starts equal to Action.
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
     * Always inserts and never looks up an existing row, so passing the same orders twice stores
     * them twice. Company, ServiceCenter, ServiceOrderNo, ServiceOrderSegmentNo, EstStartTime,
     * EstEndTime and Action must be present in every map. The other fields default to "".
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
            // With the complete-order flag on, Completed orders are left out of both the page and
            // the total.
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

                // Same counting pass as in GetServiceOrders: it reuses all filters and must follow
                // the page query.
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


    public static String getPreviousEditedFileName(String fileName) {


        String editedpreviousfilename = "";
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();

            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(fileName));

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                // Returns "" when no attachment matches. A matching row whose field is null
                // returns null.
                editedpreviousfilename = attachmentsList.get(0).getEditedPreviousFileName();

            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return editedpreviousfilename;

    }

    public static String getMainFileTitle(String fileName) {


        String mainFileTitle = "";
        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();

            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(fileName));

            List<Attachments> attachmentsList = queryBuilder.list();
            if (attachmentsList != null && attachmentsList.size() > 0) {
                mainFileTitle = attachmentsList.get(0).getMainFileTitle();

            }
            // Null from the stored row is turned into "", so callers always get a string.
            if (mainFileTitle == null) {
                mainFileTitle = "";
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return mainFileTitle;

    }


    public static void updateIsImageEditedStatus(String fileName, boolean isImageEdited) {


        try {
            QueryBuilder<Attachments> queryBuilder = attachmentsDao.queryBuilder();

            queryBuilder.where(AttachmentsDao.Properties.FileName.eq(fileName));

            List<Attachments> attachmentsList = queryBuilder.list();
            // Only the first attachment with this file name is updated. If none exists, nothing is
            // written.
            if (attachmentsList != null && attachmentsList.size() > 0) {
                Attachments attachments = attachmentsList.get(0);
                attachments.setIsImageEdited(isImageEdited);
                attachmentsDao.update(attachments);
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

    }


    public static void SaveServiceOrderTasks(String company, String servicecenter, String orderNo, String segmentNo, String estStartTime, String estEndTime, ArrayList<Map<Object, Object>> array){
        try
        {

            if(array != null && array.size() > 0)
            {
                for(Map<Object, Object> task : array )
                {

                    // Tasks with SegmentID "-1" are skipped and never stored. SegmentID must be
                    // present, or the loop ends.
                    if(task.get("SegmentID").toString().equals("-1")) continue;

                    QueryBuilder<Tasks> queryBuilder = tasksDao.queryBuilder();

                    queryBuilder.where(TasksDao.Properties.Company.eq(company));
                    queryBuilder.where(TasksDao.Properties.ServiceOrder.eq(orderNo));
                    queryBuilder.where(TasksDao.Properties.SegmentNo.eq(segmentNo));
                    // Tasks are keyed by company, order, segment, exact start and end times and
                    // line number. Employee and service center are not part of the key.
                    queryBuilder.where(TasksDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(estStartTime, AppConstants.ServiceDateFormat)));
                    queryBuilder.where(TasksDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(estEndTime, AppConstants.ServiceDateFormat)));
                    queryBuilder.where(TasksDao.Properties.LineNo.eq(task.get("SegmentID")));

                    List<Tasks> existingTasks = queryBuilder.list();

                    if (existingTasks != null && existingTasks.size() > 0) {

                        Tasks tasksModelObj = existingTasks.get( 0 );

                        // An existing task only has its Details JSON replaced. Its key columns
                        // stay as they are.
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

                        // A SegmentID that is not an integer throws NumberFormatException here,
                        // which ends the loop for the remaining tasks.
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



}
