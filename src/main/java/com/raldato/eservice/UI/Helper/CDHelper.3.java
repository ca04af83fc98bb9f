package com.raldato.eservice.UI.Helper;

import android.content.Context;

import com.raldato.eservice.BusinessObjects.CalendarEvents;
import com.raldato.eservice.CDModels.AllOrders;
import com.raldato.eservice.CDModels.AllOrdersDao;
import com.raldato.eservice.CDModels.AssignedOrders;
import com.raldato.eservice.CDModels.AssignedOrdersDao;
import com.raldato.eservice.UI.Constants.AppConstants;

import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

// Static helpers that save, delete and update assigned and all-order records,
// and keep their part, image and other counts in sync.
public class CDHelper {
    /**
     * Every method here dereferences these DAOs with no null check, so both must be assigned
     * before any method of this class runs.
     */
    private static AssignedOrdersDao assginedOrdersDao;
    private static AllOrdersDao allOrdersDao;

    /**
     * For each incoming order, looks for a stored row that matches on employee, company, service
     * center, order number, segment and both estimated times. If one is found, it adds a calendar
     * event and stores that event's ID on the first match. If none is found, it inserts a new row
     * with its own event. The try wraps the whole loop, so an exception on one entry skips every
     * entry after it, while the rows already saved stay saved.
     */
    public static void SaveAssignedOrdersForNotification(Context context, String company, String serviceCenterKey, String employeeNo, ArrayList<Map<Object, Object>> assignedOrders) {
        try {
            if (assignedOrders != null && assignedOrders.size() > 0) {
                for (Map<Object, Object> order : assignedOrders) {
                    QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();

                    // The employee number is stored upper-cased (see the insert branch), so the
                    // lookup must upper-case it too or the rows never match.
                    queryBuilder.where(AssignedOrdersDao.Properties.EmployeeNo.eq(employeeNo.toUpperCase()));
                    queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(company));
                    queryBuilder.where(AssignedOrdersDao.Properties.ServiceCenterKey.eq(serviceCenterKey));
                    queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(order.get("ServiceOrderNo").toString()));

                    queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(order.get("ServiceOrderSegmentNo")));
                    // The key times use StringToDateTime in ServiceDateFormat, the same conversion
                    // the insert branch stores, so equality holds. The calendar dates below go
                    // through a separate UTC conversion and are never stored.
                    queryBuilder.where(AssignedOrdersDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(order.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat)));
                    queryBuilder.where(AssignedOrdersDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(order.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat)));

                    List<AssignedOrders> lst = queryBuilder.list();

                    if (lst != null && lst.size() > 0) {
                        AssignedOrders orderRecord = lst.get(0);

                        Date startDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(order.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat), context);
                        Date endDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(order.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat), context);

                        // The event title is "order-segment" after trimming, e.g. "1001 " and "2"
                        // give "1001-2". DeleteAssignedOrders rebuilds this title to find the
                        // event, so both places must build it the same way.
                        String eventTitle = order.get("ServiceOrderNo").toString().trim() + "-" + order.get("ServiceOrderSegmentNo").toString().trim();
                        String displayWorkSite = order.get("DisplayWorksiteAddress").toString().trim();

                        CalendarEvents objEvent = new CalendarEvents(context);

                        // Overwrites any earlier event ID on this row with the ID from the newly
                        // added event.
                        orderRecord.setCalendarEventID(String.valueOf(objEvent.AddCalendarEvent(eventTitle, displayWorkSite, startDate, endDate)));
                        assginedOrdersDao.update(orderRecord);
                    } else {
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

                        // A new row's event gets an empty location, while an existing row's event
                        // gets DisplayWorksiteAddress.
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
     * Removes the first stored row that matches each incoming order on the same seven fields used
     * when saving, then removes its calendar event. A missing match is skipped silently, and an
     * exception stops the remaining entries.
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
                        // The row is deleted before the event. If the event removal throws, the
                        // row is already gone.
                        assginedOrdersDao.delete(orderRecord);

                        Date startDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(order.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat), context);
                        Date endDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(order.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat), context);

                        String eventTitle = order.get("ServiceOrderNo").toString().trim() + "-" + order.get("ServiceOrderSegmentNo").toString().trim();
                        CalendarEvents objEvent = new CalendarEvents(context);
                        // The event is found by title and UTC start and end, not by the stored
                        // CalendarEventID. These values must be derived exactly as in
                        // SaveAssignedOrdersForNotification.
                        objEvent.DeleteCalendarEvent(eventTitle, startDate, endDate);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes PartCount into the JSON Details of every matching row in both tables. Rows are
     * matched only on the session company, order and segment, so copies held for other employees
     * or service centers change too. There is no try/catch here, so a query or update failure
     * reaches the caller.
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
                // A row whose Details do not parse to a map keeps its old Details.
                if (order != null) {
                    order.put("PartCount", partCount);

                    assignedOrder.setDetails(AppConstants.MapToJSONString(order));
                    assginedOrdersDao.update(assignedOrder);
                }
            }
        }

        // The same order segment can have rows in both tables, so AllOrders is patched separately
        // with the same filter.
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
     * Same pattern as UpdatePartCount, but for the OthersCount key.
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
     * Same pattern as UpdatePartCount for NoOfFilesAttached, but failures are caught here. If the
     * AllOrders stage throws, the AssignedOrders rows already updated stay changed.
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

            // AllOrders rows get the same NoOfFilesAttached value, so both tables show the same
            // count.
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
     * Picks the table from the order's EstimatedStartTime and replaces the stored Details with the
     * whole incoming map. The employee comes from the session, and company and center come from
     * the "Company" and "ServiceCenter" keys. A missing key throws, is caught, and nothing is
     * updated.
     */
    public static void UpdateOrder(Map<Object, Object> order) {
        try {
            if (order != null && order.size() > 0) {
                // EstimatedStartTime is read even when the AllOrders branch is taken, so the key
                // must be present in every case.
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
                        // Details is replaced outright, so any field missing from the incoming map
                        // is lost. UpdateOrderForTravel merges instead.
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
                    // This branch reads the EstStartTime and EstEndTime keys, not the Estimated...
                    // keys used above. An order routed here must carry those names.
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
     * Copies only Action and IsTravelStarted into the Details already stored, keeping every other
     * stored field. IsTravelStarted is saved as its string form.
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

                        // A null map here makes the put throw, and the catch at the end skips the
                        // update.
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
                    // Unlike the assigned branch, this lookup ignores the estimated times, so it
                    // updates the first row for the order segment whatever its time slot.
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
     * Sets status and Action on every row of this order segment for the session's employee,
     * company and service center, in both tables. Completed gives status "Complete" and Action
     * "Completed". Otherwise the status becomes "Realesed" and the Action "Unactioned", with those
     * spellings exactly as stored.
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

                    // The Details map is used without a null check. Details that do not parse
                    // throw, and the catch stops this and every later update.
                    order.put("ServiceOrderStatus", isCompleted ? "Complete" : "Realesed");
                    order.put("Action", isCompleted ? "Completed" : "Unactioned");

                    assignedOrder.setDetails(AppConstants.MapToJSONString(order));
                    // The Action column is set to the same value as the Details "Action" entry, so
                    // the two never disagree after this call.
                    assignedOrder.setAction(isCompleted ? "Completed" : "Unactioned");
                    assginedOrdersDao.update(assignedOrder);
                }
            }

            // AllOrders rows for the same segment get the identical status, so both tables agree.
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

}
