package com.raldato.eservice.UI.Helper;

import android.content.Context;
import android.database.Cursor;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.CDModels.DaoSession;
import com.raldato.eservice.CDModels.LaborLines;
import com.raldato.eservice.CDModels.LaborLinesDao;
import com.raldato.eservice.CDModels.SegmentText;
import com.raldato.eservice.CDModels.SegmentTextDao;
import com.raldato.eservice.CDModels.TimeLog;
import com.raldato.eservice.CDModels.TimeLogDao;
import com.raldato.eservice.UI.Constants.AppConstants;

import de.greenrobot.dao.query.QueryBuilder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static data access for time logs, labor lines and segment text. Only segmentTextDao gets a null
 * check, so the other DAO fields must be assigned before any method runs. Otherwise each method
 * catches the exception and returns its default.
 */
public class CDHelper {

    private static DaoSession daoSession;
    private static Context mContext;

    private static TimeLogDao timeLogDao;
    private static LaborLinesDao laborlinesDao;
    private static SegmentTextDao segmentTextDao;

    /**
     * Closes the technician's WIP clock-in row. Returns true only when such a row existed and was
     * handled; no row or an exception gives false. With several matches, only the first is
     * touched.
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
                    // Online, the row is deleted rather than approved, so nothing is left for
                    // GetOfflineTransactionForSync.
                    timeLogDao.delete(timeLog.get(0));
                } else {
                    Date endTime = AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone(), AppConstants.ServiceDateFormat);
                    currentTimeLog = timeLog.get(0);
                    currentTimeLog.setEndTime(endTime);
                    currentTimeLog.setUpdateStatus("0");
                    currentTimeLog.setTaskStatus(AppConstants.TimeLogStatus.APPROVED.toString());

                    timeLogDao.update(currentTimeLog);

                    SessionHelper.LoggedInEmployee.EmployeeData.put("IsClockedIn", "false");
                    SessionHelper.LoggedInEmployee.EmployeeData.put("ClockInTime", AppConstants.FormatDateTime(AppConstants.GetDefaultExtendDate()));
                    SessionHelper.LoggedInEmployee.EmployeeData.put("ClockInServiceCenter", "");
                    SessionHelper.LoggedInEmployee.EmployeeData.put("ClockInCompany", "");

                    // This reads back the value just written, so it is Boolean.valueOf("false"),
                    // which is false.
                    SessionHelper.isClockedIn = Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsClockedIn").toString());
                }
                IsSucceeded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return IsSucceeded;

    }

    public static boolean ClockOutClockIn(Date currClockInTime, boolean isOnline)  {
        boolean IsSucceeded = true;
        try {
            IsSucceeded = ClockOut(isOnline);
            // ClockOut's result is overwritten, so the return value is ClockIn's alone. A failed
            // clock-out does not stop the clock-in.
            IsSucceeded = ClockIn(currClockInTime, isOnline);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return IsSucceeded;

    }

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
            // Online, the caller's start time is used and the row is marked "1", so it is not
            // pending sync. Offline, the device's local now is used and the row is marked "0".
            // Either way end equals start until EndSegmentTask closes the row.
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
                    serviceOrder.put("TaskStartedServiceCenter", SessionHelper.getCredentials().getServiceCenterKey());

                    //Set Task Data
                    task.put("TaskStart", AppConstants.FormatDateTime(startTime));
                    task.put("IsStarted", "true");
                    task.put("IsCompleted", "false");
                    task.put("IsApproved", "false");
                    task.put("EstimatedStartTime", serviceOrder.get("EstimatedStartTime").toString());
                    task.put("EstimatedEndTime", serviceOrder.get("EstimatedEndTime").toString());
                    // This reads the key put at 134. If those two puts are reordered, get returns
                    // null and toString throws. The catch then skips the insert and returns null,
                    // with the maps already partly changed.
                    task.put("TaskStartedServiceCenter", serviceOrder.get("TaskStartedServiceCenter").toString());
                    task.put("TaskStatus", "WIP");
                }

                serviceOrder.put("Action", "Started");
                startTask.put("ServiceOrder", serviceOrder);
                startTask.put("Task", task);

                SessionHelper.StartedTask = startTask;

                // Only the offline branch returns the map. Online callers always get null, as do
                // callers on any exception.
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

            // Details holds the ServiceOrder/Task maps as JSON, in both branches. GetStartedTask
            // and GetLastActivatedTask parse it back.
            startedTask.setDetails(AppConstants.MapToJSONString(startTask));

            timeLogDao.insert(startedTask);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return clockActionData;
    }

    /**
     * Returns null when no segment or task is running. Online, the row is deleted and the maps
     * come back unchanged. Offline, the row is approved, the maps get end data and all started
     * flags are cleared.
     */
    public static Map<Object, Object> EndSegmentTask(Map<Object, Object> serviceOrder, Map<Object, Object> task, boolean isOnline) {
        Map<Object, Object> clockActionData = null;
        try {

            // The row closed is whichever WIP non-clock row the query returns first; it is not
            // matched against the task argument.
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
                    // A zero or negative difference (clock unchanged or moved back) keeps the
                    // stored end time, which StartSegmentTask set equal to the start. For example,
                    // start 10:00 and now 09:58 give TaskEnd 10:00 and TimeSpent 0.0.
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
                        // The row was already committed as APPROVED at 201. If ServiceOrderStatus
                        // is missing, this throws: the session flags below stay set and null is
                        // returned even though the row is closed.
                        if (serviceOrder.get("ServiceOrderStatus").toString().equals("Complete"))
                            serviceOrder.put("Action", "Completed");
                        else
                            serviceOrder.put("Action", "Stopped");
                    }

                    //Set Task Data
                    task.put("TaskStart", AppConstants.FormatDateTime(startTime));
                    task.put("TaskEnd", AppConstants.FormatDateTime(endTime));
                    task.put("TimeSpent", timeSpent);

                    // All four flags are cleared whichever kind of entry ended.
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
     * Meal and travel rows match too, since only the clock-in task is excluded. Returns null when
     * none exists or the query fails.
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
            // When all technicians sign off, rows from every technician on this segment are
            // returned. Null comes back only on an exception.
            if (!SessionHelper.isAllTechInSignoff()) {
                queryBuilder.where(TimeLogDao.Properties.Technician.eq(SessionHelper.getCredentials().getEmployeeNo()));
            }

            timeLog = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return timeLog;
    }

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
            // Without the ascending sort no order is requested, so rows come in the database's
            // order.
            if (isDateSortAsc)
                queryBuilder.orderAsc(LaborLinesDao.Properties.WorkDate);
            list = queryBuilder.list();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    public static double GetSumLaborLinesByTaskCode(String sourceKey, String company, String serviceOrderNo, String serviceOrderSegmentNo) {
        double result = 0.0;
        try {

            // Column names come from the DAO properties but the table name is fixed text. Values
            // are bound through the ? arguments. An exception gives 0.0.
            String sumQuery = "Select Sum(" + LaborLinesDao.Properties.DisplayDuration.columnName + ") as s from LABOR_LINES Where "
                    + LaborLinesDao.Properties.TaskCode.columnName + " = ? AND "
                    + LaborLinesDao.Properties.Company.columnName + " = ? AND "
                    + LaborLinesDao.Properties.ServiceOrder.columnName + " = ?  AND "
                    + LaborLinesDao.Properties.SOSegment.columnName + " = ?";
            String[] args = {sourceKey, company, serviceOrderNo, serviceOrderSegmentNo};
            Cursor cursor = daoSession.getDatabase().rawQuery(sumQuery, args);
            if (cursor.moveToFirst())
                result = cursor.getDouble(cursor.getColumnIndex("s"));


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }


    public static LaborLines GetSumLaborLinesByDate(String sourceKey, String company, String serviceOrderNo, String serviceOrderSegmentNo, String date, LaborLines laborLine) {
        LaborLines result = laborLine;
        try {

            String sumQuery = "Select Sum(" + LaborLinesDao.Properties.DisplayDuration.columnName + ") as s from LABOR_LINES Where "
                    + LaborLinesDao.Properties.TaskCode.columnName + " = ? AND "
                    + LaborLinesDao.Properties.Company.columnName + " = ? AND "
                    + LaborLinesDao.Properties.ServiceOrder.columnName + " = ?  AND "
                    + LaborLinesDao.Properties.SOSegment.columnName + " = ? AND "
                    + LaborLinesDao.Properties.WorkDate.columnName + " LIKE ?";
            // The wildcards on both sides match date anywhere in the stored WorkDate text. A short
            // value such as "12" also matches other parts of that text.
            String[] args = {sourceKey, company, serviceOrderNo, serviceOrderSegmentNo, "%" + date + "%"};
            Cursor cursor = daoSession.getDatabase().rawQuery(sumQuery, args);
            if (cursor.moveToFirst())
                result.setDisplayDuration(String.valueOf(cursor.getDouble(cursor.getColumnIndex("s"))));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike ClockOut, this does not filter on the clock-in order or segment number. Any WIP
     * clock-in row of the technician qualifies.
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

    public static void DeleteTimelog(TimeLog log) {
        try {
            timeLogDao.delete(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the session's started state from the WIP row's Details JSON. Returns an empty map,
     * never null, when nothing is running.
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

                if (!AppConstants.haveNetworkConnectionAppMode(mContext) && taskId.equals(AppConstants.TravelSegmentID)) {
                    SessionHelper.setTravelData();
                }

                // The stored service order is swapped for a fresh lookup only when all three
                // travel flags are set and travel info is present. If the lookup yields null, the
                // stored one is kept and still marked as travel started.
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
                // Classification is by task id. Any id other than the general, lunch and travel
                // ones counts as a service order task.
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

                StartedTaskData.put("ServiceOrder", serviceOrder);
                StartedTaskData.put("Task", task);
                if (serviceOrder != null && task != null) SessionHelper.StartedTask = StartedTaskData;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return StartedTaskData;
    }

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
            // Combined with the descending StartTime order, only the most recently started
            // approved row is returned.
            queryBuilder.limit(1);
            queryBuilder.offset(0);
            queryBuilder.orderDesc(TimeLogDao.Properties.StartTime);
            timeLog = queryBuilder.list();

            if (timeLog != null && timeLog.size() > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                Date d1 = timeLog.get(0).getStartTime();
                Date d2 = new Date();
                // The yyyyMMdd strings are compared in the device's default time zone. A task
                // started at 23:50 the previous day therefore yields null.
                if(sdf.format(d1).equals(sdf.format(d2))) {//check for current Date

                    // A non-numeric task id throws here; the catch turns that into null. Positive
                    // ids are looked up again. Other ids fall back to the stored Details, or
                    // failing that to the row's own fields.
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
     * Always returns a list, empty when nothing is pending or the query fails.
     */
    public static ArrayList<TimeLog> GetOfflineTransactionForSync() {
        ArrayList<TimeLog> timeLog = new ArrayList<TimeLog>();
        try {
            // When the session has no employee number, the one from the last login is used, so the
            // query below still targets that technician's rows.
            if (SessionHelper.getCredentials() == null || SessionHelper.getCredentials().getEmployeeNo() == null) {
                Credentials lastCredentials = getLoginDetails();
                if (lastCredentials != null) {
                    SessionHelper.getCredentials().setEmployeeNo(lastCredentials.getEmployeeNo());
                }
            }
            List<TimeLog> list;
            QueryBuilder queryBuilder = timeLogDao.queryBuilder();
            queryBuilder.where(TimeLogDao.Properties.Technician.eq(SessionHelper.getCredentials().getEmployeeNo()));
            // UpdateStatus "0" marks rows written offline by ClockOut, StartSegmentTask and
            // EndSegmentTask. Online writes use "1" or delete the row, so they never appear here.
            // Ordering by Id returns them in insertion order.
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

    public static ArrayList<SegmentText> GetOfflineSegmentTextForSync() {
        ArrayList<SegmentText> lstSegmentText = new ArrayList<SegmentText>();
        try {

            // The DAO is created on demand here. If no session is obtained it stays null, the
            // query below throws, and an empty list is returned.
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
}
