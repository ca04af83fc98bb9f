/*
 * Part of the server replacement (see StubServer): orders, tasks, labor and travel time, customers
 * and segment texts — the IServiceOrder, ITask, ILaborTimeRecords, ICustomerService and IServiceText
 * operations.
 *
 * Tables (stubs/data/<name>.json):
 * - ServiceOrders: one row per order segment (its order map keys; EstStartTime/EstEndTime are the
 *   segment's own times; ServiceOrderStatus Open = not released, Realesed, Complete).
 * - OrderAssignments: segment to technician, with the assignment's EstimatedStartTime/EndTime and
 *   the technician's Action (AppConstants.EmployeeAction names). The segment row's AssignedEmployees
 *   lists them (kept here, read by the other parts).
 * - Tasks: the estimated tasks of a segment; SegmentID is the task's line (> 0).
 * - TaskMasters: task codes per company; SegmentID -1 general, -2 meal, -3 clock, -5 travel, 0 labor.
 * - TimeLogs: every labor, travel and meal record, and clock records added by hand; IsStarted "true"
 *   while it runs. Clocking in and out (CoreOps) is kept in ClockLogs; those rows take part here as clock
 *   records with TimeLogID CLOCKLOG_ID + ClockLogID. Idle rows are not stored: they are the gaps inside
 *   clock periods.
 * - Customers, Contacts, Addresses, JobCodes, ServiceTypes, LinesOfBusiness, SODefaults, AlarmCodes,
 *   SegmentTexts. Monthly work orders (travel) come from CoreOps' TravelSettings.
 * Seed dates may be relative to the day the server starts: "D+1T08:00:00" is tomorrow at 08:00,
 * "D-2" two days ago at midnight; under PromiseDate they become M/d/yyyy.
 * Dates on the wire are yyyy-MM-dd'T'HH:mm:ss (ServiceDateFormat); an unassigned row carries NO_DATE.
 */
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OrderOps {
    // Task SegmentID values (AppConstants GeneralSegmentID, LunchSegmentID, ClockInOutSegmentID, IdleSegmentID, TravelSegmentID)
    static final String GENERAL = "-1", MEAL = "-2", CLOCK = "-3", IDLE = "-4", TRAVEL = "-5";
    static final String NO_DATE = "1900-01-01T00:00:00";
    static final long CLOCKLOG_ID = 1_000_000;
    static final DateTimeFormatter SDF = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final LocalDateTime FAR = LocalDateTime.of(9999, 1, 1, 0, 0);
    static final String ORDERS = "ServiceOrders", ASSIGN = "OrderAssignments", TASKS = "Tasks", CLOCKLOGS = "ClockLogs",
            MASTERS = "TaskMasters", LOGS = "TimeLogs", CUSTOMERS = "Customers", CONTACTS = "Contacts",
            ADDRESSES = "Addresses", JOBCODES = "JobCodes", SERVICETYPES = "ServiceTypes", LOB = "LinesOfBusiness",
            DEFAULTS = "SODefaults", ALARMS = "AlarmCodes", TEXTS = "SegmentTexts", TRAVELSETUP = "TravelSettings";
    static final List<String> ACTION_CODES = Arrays.asList("10", "Unactioned", "20", "Accepted", "30", "Rejected",
            "40", "Started", "50", "Stopped", "60", "Completed", "70", "TravelStarted", "80", "TravelStopped");
    static final String[] SEARCH_KEYS = {"ServiceOrderNo", "Customer", "ComponentDescription", "JobDescription",
            "ModelDescription", "ServiceDescription", "ModelNo", "UnitNo", "SerialNo"};
    static final String[] TEXT_KEYS = {"ComplaintText", "CauseText", "CorrectionText", "CoverageText", "GeneralText"};
    private static final Pattern RELATIVE = Pattern.compile("D([+-]\\d+)?(?:T(\\d\\d:\\d\\d(?::\\d\\d)?))?");

    private final Store db;

    private OrderOps(Store db) {
        this.db = db;
    }

    static void register(StubServer server) {
        OrderOps o = new OrderOps(server.store);
        o.resolveSeedDates();
        for (Map<String, Object> seg : o.db.table(ORDERS))
            o.syncAssigned(seg);
        String so = "IServiceOrder/";
        server.soap(so + "GetPagedAssignedServiceOrders", o::pagedAssigned);
        server.soap(so + "GetPagedServiceOrdersByServiceCenter", o::pagedAll);
        server.soap(so + "GetPagedAssignedPlusAllOrderDetails", o::pagedAssignedPlusAll);
        server.soap(so + "GetServiceOrder", o::serviceOrder);
        server.soap(so + "GetServiceOrderByUTC", o::serviceOrder);
        server.soap(so + "GetNotificationCount", o::notificationCount);
        server.soap(so + "SaveEmployeeAction", o::saveEmployeeAction);
        server.soap(so + "UpdateSOSStatus", o::updateSOSStatus);
        server.soap(so + "StartSegment", o::startSegment);
        server.soap(so + "StartTask", o::startTask);
        server.soap(so + "EndSegment", r -> o.end(r, false));
        server.soap(so + "EndTask", r -> o.end(r, false));
        server.soap(so + "StartTravel", o::startTravel);
        server.soap(so + "EndTravel", r -> o.end(r, true));
        server.soap(so + "GetStartedSegmentTask", o::startedSegmentTask);
        server.soap(so + "GetCustomerContactDetails", o::customerContacts);
        server.soap(so + "CreateNewServiceOrder", o::createNewServiceOrder);
        server.soap(so + "GetOrdersForSOSRetry", o::ordersForRetry);
        server.soap(so + "ReleaseOrderSegments", o::releaseOrderSegments);
        server.soap(so + "AssignServiceOrderSegment", o::assignServiceOrderSegment);
        server.soap(so + "GetSODefaultParameters", o::soDefaults);
        server.soap(so + "GetAllAddresses", o::addresses);
        server.soap(so + "GetJobGroups", o::jobGroups);
        server.soap(so + "GetJobCodes", r -> Xml.list(o.search(JOBCODES, r.s("company"), r.s("searchText"), "JobCode", "JobDescription"), "JobCode"));
        server.soap(so + "GetServiceTypes", r -> Xml.list(o.search(SERVICETYPES, r.s("company"), r.s("searchText"), "ServiceType", "Description"), "ServiceType"));
        server.soap(so + "GetLineOfBusinesses", r -> Xml.list(o.search(LOB, r.s("company"), r.s("searchText"), "LineOfBusinessCode", "LineOfBusinessDesc"), "LineOfBusiness"));
        server.soap(so + "GetAlarmDetails", r -> Xml.list(o.copies(o.db.where(ALARMS, "ServiceOrderNo", r.s("SO"), "ServiceOrderSegmentNo", r.s("SOS"))), "AlarmCode"));
        server.soap(so + "WorkSiteSMS", o::worksiteSms);
        server.soap(so + "SaveNotification", o::saveNotification);
        server.soap(so + "GetLaborTimeRecordsWithStartedTasks", o::laborRecords);
        server.soap(so + "CreateClockInOutTaskManual", o::createClockManual);
        server.soap(so + "CreateMealTaskManual", o::createMealManual);
        server.soap(so + "AddLaborManual", o::addLaborManual);
        server.soap("ILaborTimeRecords/Update", o::updateLabor);
        server.soap("ILaborTimeRecords/Delete", o::deleteLabor);
        server.soap("ITask/GetEstimatedTasksForSegment", o::estimatedTasks);
        server.soap("ITask/SavePercentageTasks", o::savePercentage);
        server.soap("ITask/GetLastActivatedTask", o::lastActivatedTask);
        server.soap("ITask/GetAllTask", o::allTasks);
        server.soap("ICustomerService/GetCustomers", o::customers);
        server.soap("ICustomerService/GetCustomerDetails", o::customerDetails);
        server.soap("ICustomerService/QuickAddCustomer", o::quickAddCustomer);
        server.soap("IServiceText/GetText", o::getText);
        server.soap("IServiceText/SetText", o::setText);
    }

    // ---------------------------------------------------------------- order lists

    private String pagedAssigned(Req r) {
        String emp = empNo(r.map("employee"));
        LocalDateTime from = t(r.s("orderDate")), to = t(r.s("orderEndDate"));
        Set<String> actions = actionNames(r.s("action"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : db.where(ASSIGN, "EmployeeNo", emp)) {
            Map<String, Object> seg = segment(str(a.get("ServiceOrderNo")), str(a.get("ServiceOrderSegmentNo")));
            if (seg == null || isInternal(seg) || !inScope(seg, r.s("companyName"), r.s("serviceCenter")))
                continue;
            LocalDateTime es = t(a.get("EstimatedStartTime")), ee = t(a.get("EstimatedEndTime"));
            if (from != null && (es == null || es.isBefore(from)))
                continue;
            if (to != null && (ee == null || ee.isAfter(to.toLocalDate().atTime(23, 59, 59))))
                continue;
            if (!actions.isEmpty() && !actions.contains(str(a.get("Action")).toLowerCase(Locale.ROOT)))
                continue;
            Map<String, Object> o = orderMap(seg, a, emp);
            if (found(o, r.s("searchKey"), SEARCH_KEYS))
                rows.add(o);
        }
        rows.sort(by(blank(r.s("orderBy")) ? "EstimatedStartTime DESC" : r.s("orderBy")));
        return page(rows, r.s("pageIndex"), r.s("pageSize"));
    }

    /** All released orders of the service center; the employee's own assignment shows where there is one. */
    private String pagedAll(Req r) {
        String emp = empNo(r.map("employee"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> seg : db.table(ORDERS)) {
            if (!listed(seg) || !inScope(seg, r.s("companyName"), r.s("serviceCenter")))
                continue;
            Map<String, Object> o = orderMap(seg, firstAssignment(seg, emp), emp);
            if (found(o, r.s("searchKey"), SEARCH_KEYS))
                rows.add(o);
        }
        rows.sort(by(blank(r.s("orderBy")) ? "ServiceOrderNo DESC, ServiceOrderSegmentNo DESC" : r.s("orderBy")));
        return page(rows, r.s("pageIndex"), r.s("pageSize"));
    }

    /** Every assignment of the employee, then the released segments of the service center not assigned to him. */
    private String pagedAssignedPlusAll(Req r) {
        String emp = empNo(r.map("employee"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> seg : db.table(ORDERS)) {
            if (!listed(seg) || !inScope(seg, r.s("companyName"), r.s("serviceCenter")))
                continue;
            List<Map<String, Object>> mine = assignments(seg, emp);
            if (mine.isEmpty())
                mine.add(null);
            for (Map<String, Object> a : mine) {
                Map<String, Object> o = orderMap(seg, a, emp);
                if (found(o, r.s("searchKey"), SEARCH_KEYS))
                    rows.add(o);
            }
        }
        rows.sort(Comparator.<Map<String, Object>, Boolean>comparing(o -> !"true".equals(o.get("IsAssignedOrder")))
                .thenComparing(by(blank(r.s("orderBy")) ? "ServiceOrderNo DESC, ServiceOrderSegmentNo DESC" : r.s("orderBy"))));
        return page(rows, r.s("pageIndex"), r.s("pageSize"));
    }

    /** GetServiceOrder / GetServiceOrderByUTC: the segment as the employee sees it (by assignment times when given). */
    private String serviceOrder(Req r) {
        String emp = empNo(r.map("employee"));
        Map<String, Object> seg = segment(r.s("SO"), r.s("SOS"));
        if (seg == null)
            return null;
        String est = r.has("eststarttime") ? r.s("eststarttime") : r.s("estStartTime");
        return Xml.of(orderMap(seg, assignment(seg, emp, est), emp));
    }

    private String notificationCount(Req r) {
        String emp = empNo(r.map("employee"));
        Set<String> actions = actionNames(blank(r.s("action")) ? "10" : r.s("action"));
        int unactioned = 0;
        for (Map<String, Object> a : db.where(ASSIGN, "EmployeeNo", emp)) {
            Map<String, Object> seg = segment(str(a.get("ServiceOrderNo")), str(a.get("ServiceOrderSegmentNo")));
            if (seg != null && inScope(seg, r.s("companyName"), r.s("serviceCenter"))
                    && actions.contains(str(a.get("Action")).toLowerCase(Locale.ROOT)))
                unactioned++;
        }
        int uploaded = 0;
        for (Map<String, Object> f : db.where("Files", "EmployeeNo", emp))
            if ("true".equalsIgnoreCase(str(f.get("IsIDMUpload"))) && (blank(r.s("companyName")) || r.s("companyName").equalsIgnoreCase(str(f.get("Company")))))
                uploaded++;
        List<Map<String, Object>> kv = new ArrayList<>();
        kv.add(m("Key", "UnactionedCount", "Value", String.valueOf(unactioned)));
        kv.add(m("Key", "IdmUploadedCount", "Value", String.valueOf(uploaded)));
        return Xml.list(kv, "KeyValuePair");
    }

    // ---------------------------------------------------------------- order state

    private String saveEmployeeAction(Req r) throws StubServer.Fault {
        String emp = empNo(r.map("employee"));
        Map<String, Object> order = r.map("serviceOrder");
        String action = str(order.get("Action"));
        if (!ACTION_CODES.contains(action))
            throw new StubServer.Fault("Unknown action " + action);
        Map<String, Object> seg = segment(str(order.get("ServiceOrderNo")), str(order.get("ServiceOrderSegmentNo")));
        Map<String, Object> a = seg == null ? null : assignment(seg, emp, str(order.get("EstimatedStartTime")));
        if (a == null)
            throw new StubServer.Fault("The segment is not assigned to " + emp);
        a.put("Action", action);
        return "";
    }

    /** Completes (isComplete true) or releases the segment; refused while anybody has work running on it. */
    private String updateSOSStatus(Req r) {
        Map<String, Object> order = r.map("objSelectedOrder");
        String so = str(order.get("ServiceOrderNo")), sos = str(order.get("ServiceOrderSegmentNo"));
        Map<String, Object> seg = segment(so, sos);
        if (seg == null)
            return Xml.escape("Service order " + so + "/" + sos + " was not found");
        for (Map<String, Object> l : logs("", "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos))
            if (isRunning(l) && !CLOCK.equals(l.get("SegmentID")) && so.equals(l.get("ServiceOrderNo")) && sos.equals(l.get("ServiceOrderSegmentNo")))
                return Xml.escape("_TaskAlreadyStarted_|" + str(l.get("EmployeeNo")) + "|" + str(l.get("EmployeeName")));
        boolean complete = "true".equalsIgnoreCase(r.s("isComplete"));
        seg.put("ServiceOrderStatus", complete ? "Complete" : "Realesed");
        for (Map<String, Object> a : db.where(ASSIGN, "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos))
            a.put("Action", complete ? "Completed" : "Unactioned");
        return "";
    }

    private String startSegment(Req r) throws StubServer.Fault {
        Map<String, Object> order = r.map("objServiceOrder");
        String sc = blank(r.s("applicationServiceCenter")) ? str(order.get("ServiceCenter")) : r.s("applicationServiceCenter");
        return Xml.of(start(r.map("employee"), order, null, GENERAL, r.s("company"), sc, t(r.s("dtUTCStartTime")), null));
    }

    private String startTask(Req r) throws StubServer.Fault {
        Map<String, Object> order = r.map("objServiceOrder"), task = r.map("starttask");
        String segId = str(task.get("SegmentID"));
        return Xml.of(start(r.map("employee"), order, task, blank(segId) ? GENERAL : segId, r.s("company"),
                str(order.get("ServiceCenter")), t(r.s("dtUTCStartTime")), null));
    }

    private String startTravel(Req r) throws StubServer.Fault {
        Map<String, Object> emp = r.map("employee"), order = r.map("objServiceOrder"), info = r.map("Triinfo");
        String company = r.s("company"), sc = r.s("applicationServiceCenter");
        if (str(order.get("ServiceOrderNo")).isEmpty())
            order = monthlyOrder(company, sc, "MonthlyWOHours", empNo(emp));
        Map<String, Object> result = start(emp, order, null, TRAVEL, company, sc, t(r.s("dtUTCStartTime")), info);
        Map<String, Object> map = r.map("map");
        if (!map.isEmpty()) {
            Map<String, Object> log = running(empNo(emp));
            log.put("MapFileName", str(first(map, "FileName", "fileName", "MapFileName")));
        }
        return Xml.of(result);
    }

    private Map<String, Object> start(Map<String, Object> emp, Map<String, Object> order, Map<String, Object> task, String segId,
                                      String company, String sc, LocalDateTime when, Map<String, Object> travelInfo) throws StubServer.Fault {
        String no = empNo(emp);
        if (no.isEmpty())
            throw new StubServer.Fault("invalid");
        if (when == null)
            when = LocalDateTime.now();
        String so = str(order.get("ServiceOrderNo")), sos = str(order.get("ServiceOrderSegmentNo"));
        Map<String, Object> seg = segment(so, sos);
        if (seg != null && "Complete".equals(seg.get("ServiceOrderStatus")) && !TRAVEL.equals(segId))
            throw new StubServer.Fault("Service order " + so + "/" + sos + " is complete");
        Map<String, Object> prev = running(no);
        if (prev != null)
            close(prev, when);
        String code, desc;
        Map<String, Object> taskRow = isTask(segId) ? taskRow(so, sos, segId) : null;
        if (taskRow != null) {
            code = str(taskRow.get("TaskCode"));
            desc = str(taskRow.get("Description"));
        } else if (task != null && !str(task.get("TaskCode")).isEmpty()) {
            code = str(task.get("TaskCode"));
            desc = str(first(task, "Description", "TaskDescription"));
        } else {
            String c = blank(company) ? str(order.get("Company")) : company;
            code = masterCode(c, segId);
            desc = segmentType(segId);
        }
        Map<String, Object> log = newLog(emp, blank(company) ? str(order.get("Company")) : company, sc, segId, code, desc, order, when, null);
        log.put("AddedFrom", "START");
        if (travelInfo != null && !travelInfo.isEmpty()) {
            log.put("travelinfo", travelInfo);
            log.put("EstimatedMiles", num(first(travelInfo, "EstimatedMiles", "Miles", "TotalMiles", "Distance")));
        }
        if (seg == null && !order.isEmpty())
            log.put("OrderSnapshot", Store.copy(order));
        insertLog(log);
        if (!MEAL.equals(segId))
            setAction(log, TRAVEL.equals(segId) ? "TravelStarted" : "Started");
        return result(log, order);
    }

    /** EndTask / EndSegment / EndTravel: closes the employee's running record and writes its time. */
    private String end(Req r, boolean travel) throws StubServer.Fault {
        String no = empNo(r.map("employee"));
        Map<String, Object> log = running(no);
        if (log == null)
            throw new StubServer.Fault(travel ? "Travel is not started" : "No task is started");
        if (travel != TRAVEL.equals(log.get("SegmentID")))
            throw new StubServer.Fault(travel ? "Travel is not started" : "Travel is in progress; end the travel instead");
        LocalDateTime when = t(r.s("dtUTCEndTime"));
        close(log, when == null ? LocalDateTime.now() : when);
        if (travel) {
            if (number(r.s("EstimateMiles")) > 0)
                log.put("EstimatedMiles", num(r.s("EstimateMiles")));
            log.put("ActualMiles", num(r.s("ActualMiles")));
        }
        log.put("ApprovedFrom", r.s("approvedfrom"));
        log.put("SendForApproval", r.s("sendforapproval"));
        return Xml.of(result(log, r.map("objServiceOrder")));
    }

    private String startedSegmentTask(Req r) {
        Map<String, Object> log = running(empNo(r.map("employee")));
        return log == null ? null : Xml.of(result(log, null));
    }

    private String lastActivatedTask(Req r) {
        String emp = empNo(r.map("employee"));
        Map<String, Object> last = null;
        for (Map<String, Object> l : logs(emp)) {
            String seg = str(l.get("SegmentID"));
            if (isRunning(l) || seg.equals(MEAL) || seg.equals(CLOCK) || seg.equals(IDLE))
                continue;
            if (last == null || str(l.get("TaskStart")).compareTo(str(last.get("TaskStart"))) >= 0)
                last = l;
        }
        if (last == null)
            return null;
        Map<String, Object> o = m("SegmentID", last.get("SegmentID"), "TaskCode", last.get("TaskCode"),
                "TaskDescription", last.get("TaskDescription"), "TaskStartedServiceCenter", last.get("TaskStartedServiceCenter"),
                "EstimatedStartTime", last.get("EstimatedStartTime"), "EstimatedEndTime", last.get("EstimatedEndTime"),
                "SONumber", last.get("ServiceOrderNo"), "SOSNumber", last.get("ServiceOrderSegmentNo"),
                "Company", last.get("Company"), "ServiceCenter", last.get("ServiceCenter"),
                "TaskStart", last.get("TaskStart"), "TaskEnd", last.get("TaskEnd"), "EstimatedMiles", last.get("EstimatedMiles"));
        if (TRAVEL.equals(last.get("SegmentID")))
            o.put("travelinfo", travelInfo(last));
        return Xml.of(o);
    }

    // ---------------------------------------------------------------- tasks

    private String estimatedTasks(Req r) {
        String emp = empNo(r.map("employee")), so = r.s("SONumber"), sos = r.s("SOSegmentNo");
        Map<String, Object> seg = segment(so, sos);
        if (seg == null)
            return "";
        String est = f(t(r.s("eststarttime"))), eet = f(t(r.s("estendtime")));
        Map<String, Object> run = running(emp);
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> general = m("SegmentID", GENERAL, "TaskCode", masterCode(str(seg.get("Company")), GENERAL),
                "Description", segmentType(GENERAL), "EstimatedHours", "0", "CompletionPercentage", "0", "TaskStatus", "");
        List<Map<String, Object>> all = new ArrayList<>();
        all.add(general);
        all.addAll(db.where(TASKS, "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos));
        for (Map<String, Object> task : all) {
            Map<String, Object> o = Store.copy(task);
            String segId = str(task.get("SegmentID"));
            boolean on = run != null && so.equals(run.get("ServiceOrderNo")) && sos.equals(run.get("ServiceOrderSegmentNo")) && segId.equals(run.get("SegmentID"));
            double spent = 0;
            String lastStart = NO_DATE;
            for (Map<String, Object> l : logs(emp, "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos, "SegmentID", segId)) {
                if (!isRunning(l))
                    spent += number(l.get("Duration"));
                if (str(l.get("TaskStart")).compareTo(lastStart) > 0)
                    lastStart = str(l.get("TaskStart"));
            }
            o.put("SONumber", so);
            o.put("SOSNumber", sos);
            o.put("ServiceOrderNo", so);
            o.put("ServiceOrderSegmentNo", sos);
            o.put("EstimatedStartTime", est);
            o.put("EstimatedEndTime", eet);
            o.put("IsStarted", String.valueOf(on));
            o.put("TaskStart", lastStart);
            o.put("TaskStartString", lastStart);
            o.put("TimeSpent", round(spent));
            o.put("TaskStatus", on ? "WIP" : blank(str(task.get("TaskStatus"))) ? (spent > 0 ? "Stopped" : "Not Started") : str(task.get("TaskStatus")));
            o.put("TaskStartedServiceCenter", on ? str(run.get("TaskStartedServiceCenter")) : "");
            o.put("EstimatedMiles", "0");
            o.putIfAbsent("TaskComponentCode", str(seg.get("ComponentCode")));
            o.putIfAbsent("TaskComponentDescription", str(seg.get("ComponentDescription")));
            o.putIfAbsent("EstimatedHours", "0");
            o.putIfAbsent("CompletionPercentage", "0");
            rows.add(o);
        }
        return Xml.list(rows, "Task");
    }

    private String savePercentage(Req r) throws StubServer.Fault {
        Map<String, Object> task = r.map("objTask");
        String so = str(first(task, "SONumber", "ServiceOrderNo")), sos = str(first(task, "SOSNumber", "ServiceOrderSegmentNo"));
        Map<String, Object> row = null;
        for (Map<String, Object> t : db.where(TASKS, "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos, "TaskCode", str(task.get("TaskCode"))))
            if (row == null || str(t.get("TaskComponentCode")).equals(str(task.get("TaskComponentCode"))))
                row = t;
        if (row == null)
            throw new StubServer.Fault("Task " + str(task.get("TaskCode")) + " was not found on " + so + "/" + sos);
        double pct = number(task.get("CompletionPercentage"));
        if (pct < 0 || pct > 100)
            throw new StubServer.Fault("The completion percentage must be between 0 and 100");
        row.put("CompletionPercentage", String.valueOf((int) pct));
        if (pct >= 100)
            row.put("TaskStatus", "Completed");
        return "";
    }

    private String allTasks(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : search(MASTERS, r.s("company"), r.s("searchText"), "TaskCode", "TaskDescription"))
            if ("0".equals(str(t.get("SegmentID"))))
                rows.add(t);
        return Xml.list(rows, "Task");
    }

    // ---------------------------------------------------------------- labor records

    private String laborRecords(Req r) {
        Map<String, Object> tech = r.map("employee");
        String emp = empNo(tech);
        LocalDateTime now = t(r.s("currentdateTime"));
        if (now == null)
            now = LocalDateTime.now();
        LocalDateTime day = t(r.s("entereddateTime"));
        LocalDateTime d0 = (day == null ? now : day).toLocalDate().atStartOfDay(), d1 = d0.plusDays(1);
        List<Map<String, Object>> out = new ArrayList<>(), clockRows = new ArrayList<>();
        List<LocalDateTime[]> work = new ArrayList<>(), clocks = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(logs(emp));
        all.addAll(clockLogRows(emp, tech));
        boolean openClock = false;
        for (Map<String, Object> l : all) {
            boolean on = isRunning(l), clock = CLOCK.equals(l.get("SegmentID"));
            openClock |= on && clock;
            LocalDateTime s = t(l.get("StartTime")), e = on ? now : t(l.get("EndTime"));
            if (s == null || e == null || !s.isBefore(d1) || !e.isAfter(d0))
                continue;
            out.add(laborOut(l, now));
            if (clock) {
                clocks.add(new LocalDateTime[]{s, e});
                clockRows.add(l);
            } else {
                work.add(new LocalDateTime[]{s, e});
            }
        }
        LocalDateTime open = openClock ? null : openClock(emp, tech);
        if (open != null && open.isBefore(d1) && now.isAfter(d0) && open.isBefore(now)) {
            String company = blank(str(tech.get("ClockInCompany"))) ? r.s("company") : str(tech.get("ClockInCompany"));
            Map<String, Object> c = newLog(tech, company, r.s("applicationServiceCenter"), CLOCK, masterCode(company, CLOCK),
                    segmentType(CLOCK), null, open, null);
            c.put("TimeLogID", "0");
            c.put("LaborTimeRecordID", "0");
            out.add(laborOut(c, now));
            clocks.add(new LocalDateTime[]{open, now});
            clockRows.add(c);
        }
        work.sort(Comparator.comparing(w -> w[0]));
        for (int i = 0; i < clocks.size(); i++) {
            LocalDateTime from = max(clocks.get(i)[0], d0), until = min(clocks.get(i)[1], min(d1, now));
            for (LocalDateTime[] w : work) {
                if (w[0].isAfter(from))
                    addIdle(out, clockRows.get(i), tech, from, min(w[0], until));
                from = max(from, w[1]);
            }
            addIdle(out, clockRows.get(i), tech, from, until);
        }
        out.sort(Comparator.comparing((Map<String, Object> o) -> str(o.get("StartTime")))
                .thenComparing(o -> CLOCK.equals(o.get("SegmentID")) ? 0 : 1));
        return Xml.list(out, "LaborTimeRecord");
    }

    private void addIdle(List<Map<String, Object>> out, Map<String, Object> clock, Map<String, Object> tech, LocalDateTime s, LocalDateTime e) {
        if (ChronoUnit.MINUTES.between(s, e) < 1)
            return;
        Map<String, Object> idle = newLog(tech, str(clock.get("Company")), str(clock.get("ServiceCenter")), IDLE,
                masterCode(str(clock.get("Company")), IDLE), segmentType(IDLE), null, s, e);
        idle.put("TimeLogID", "0");
        idle.put("LaborTimeRecordID", "0");
        out.add(laborOut(idle, e));
    }

    private String createClockManual(Req r) throws StubServer.Fault {
        Map<String, Object> tech = r.map("objEmployee");
        LocalDateTime s = t(r.s("startTime")), e = t(r.s("endTime"));
        checkSpan(s, e);
        for (LocalDateTime[] c : clocks(empNo(tech), tech, ""))
            if (s.isBefore(c[1]) && e.isAfter(c[0]))
                throw new StubServer.Fault(c[1].equals(FAR) ? "CURRENTLYCLOCKEDIN" : "RECORDWITHTIMEFRAMEEXISTS");
        manualLog(r, tech, CLOCK, masterCode(r.s("companyName"), CLOCK), segmentType(CLOCK), null, s, e);
        return "";
    }

    private String createMealManual(Req r) throws StubServer.Fault {
        Map<String, Object> tech = r.map("objEmployee");
        LocalDateTime s = t(r.s("startTime")), e = t(r.s("endTime"));
        checkLabor(empNo(tech), tech, s, e, "");
        manualLog(r, tech, MEAL, masterCode(r.s("companyName"), MEAL), segmentType(MEAL), null, s, e);
        return "";
    }

    private String addLaborManual(Req r) throws StubServer.Fault {
        Map<String, Object> tech = r.map("objEmployee"), order = r.map("objServiceOrder"), task = r.map("objTask");
        boolean travel = "true".equalsIgnoreCase(r.s("isTravelTask"));
        if (str(order.get("ServiceOrderNo")).isEmpty() && travel)
            order = monthlyOrder(r.s("companyName"), r.s("servicecenter"), "MonthlyWOHours", empNo(tech));
        if (str(order.get("ServiceOrderNo")).isEmpty())
            throw new StubServer.Fault("Select a service order segment");
        LocalDateTime s = t(r.s("startTime")), e = t(r.s("endTime"));
        checkLabor(empNo(tech), tech, s, e, "");
        String so = str(order.get("ServiceOrderNo")), sos = str(order.get("ServiceOrderSegmentNo"));
        String segId = travel ? TRAVEL : str(task.get("SegmentID")).isEmpty() ? GENERAL : str(task.get("SegmentID"));
        Map<String, Object> row = isTask(segId) ? taskRow(so, sos, segId) : null;
        String company = str(order.get("Company")).isEmpty() ? r.s("companyName") : str(order.get("Company"));
        String code = row != null ? str(row.get("TaskCode")) : !str(task.get("TaskCode")).isEmpty() ? str(task.get("TaskCode")) : masterCode(company, segId);
        String desc = row != null ? str(row.get("Description")) : segmentType(segId);
        Map<String, Object> log = manualLog(r, tech, segId, code, desc, order, s, e);
        if (travel)
            log.put("EstimatedMiles", num(r.s("EstimatedMiles")));
        if ("1".equals(r.s("prcChanged")) && row != null && task.containsKey("CompletionPercentage"))
            row.put("CompletionPercentage", String.valueOf((int) number(task.get("CompletionPercentage"))));
        return "";
    }

    private String updateLabor(Req r) throws StubServer.Fault {
        Map<String, Object> tech = r.map("employee"), rec = r.map("objLaborTimeRecord");
        String id = blank(r.s("timeLogID")) ? str(first(rec, "TimeLogID", "LaborTimeRecordID")) : r.s("timeLogID");
        Map<String, Object> log = record(id, empNo(tech));
        if (isRunning(log))
            throw new StubServer.Fault("A running record can't be edited");
        String emp = str(log.get("EmployeeNo"));
        LocalDateTime s = t(rec.get("StartTime")), e = t(rec.get("EndTime"));
        checkSpan(s, e);
        if (CLOCK.equals(log.get("SegmentID"))) {
            for (LocalDateTime[] c : clocks(emp, tech, id))
                if (s.isBefore(c[1]) && e.isAfter(c[0]))
                    throw new StubServer.Fault(c[1].equals(FAR) ? "USERCURRENTLYCLOCKEDIN" : "RECORDWITHTIMEFRAMEEXISTS");
            LocalDateTime os = t(log.get("StartTime")), oe = t(log.get("EndTime"));
            for (Map<String, Object> w : logs(emp)) {
                LocalDateTime ws = t(w.get("StartTime")), we = isRunning(w) ? FAR : t(w.get("EndTime"));
                if (CLOCK.equals(w.get("SegmentID")) || ws == null || we == null || ws.isBefore(os) || we.isAfter(oe))
                    continue;
                if (ws.isBefore(s) || we.isAfter(e))
                    throw new StubServer.Fault("TASKOUTOFBOUNDRY");
            }
        } else {
            if (!blank(r.s("appServicenter")) && !blank(str(log.get("ServiceCenter"))) && !r.s("appServicenter").equalsIgnoreCase(str(log.get("ServiceCenter")))
                    && !"true".equalsIgnoreCase(setting(str(log.get("Company")), r.s("appServicenter"), "AllowStartOtherServiceCenterOrder")))
                throw new StubServer.Fault("CANNOTSTARTANOTHERSC");
            checkLabor(emp, tech, s, e, id);
        }
        Map<String, Object> target = source(log);
        target.put("StartTime", f(s));
        target.put("EndTime", f(e));
        if (target == log) {
            log.put("TaskStart", f(s));
            log.put("TaskEnd", f(e));
            log.put("RegistrationDate", f(s));
            log.put("Duration", hours(s, e));
            if (TRAVEL.equals(log.get("SegmentID")) && rec.containsKey("EstimatedMiles"))
                log.put("EstimatedMiles", num(rec.get("EstimatedMiles")));
        }
        target.put("EditedReason", str(rec.get("EditedReason")));
        target.put("EditedReasonCode", str(rec.get("EditedReasonCode")));
        target.put("EditedFrom", r.s("addedFrom"));
        target.put("EditedBy", r.s("createdBy"));
        return "";
    }

    private String deleteLabor(Req r) throws StubServer.Fault {
        Map<String, Object> rec = r.map("objLaborTimeRecord");
        Map<String, Object> log = record(str(first(rec, "TimeLogID", "LaborTimeRecordID")), empNo(r.map("employee")));
        if (isRunning(log))
            throw new StubServer.Fault("A running record can't be deleted");
        if (CLOCK.equals(log.get("SegmentID"))) {
            LocalDateTime s = t(log.get("StartTime")), e = t(log.get("EndTime"));
            for (Map<String, Object> w : logs(str(log.get("EmployeeNo")))) {
                LocalDateTime ws = t(w.get("StartTime")), we = isRunning(w) ? FAR : t(w.get("EndTime"));
                if (!CLOCK.equals(w.get("SegmentID")) && ws != null && we != null && ws.isBefore(e) && we.isAfter(s))
                    throw new StubServer.Fault("RECORDWITHTIMEFRAMEEXISTS");
            }
        }
        Map<String, Object> target = source(log);
        db.table(target == log ? LOGS : CLOCKLOGS).remove(target);
        return "";
    }

    /** Work, meal or travel between s and e: inside a clock period and over no other record (but the one with id except). */
    private void checkLabor(String emp, Map<String, Object> tech, LocalDateTime s, LocalDateTime e, String except) throws StubServer.Fault {
        checkSpan(s, e);
        boolean clocked = false;
        for (LocalDateTime[] c : clocks(emp, tech, ""))
            clocked |= !s.isBefore(c[0]) && !e.isAfter(c[1]);
        if (!clocked)
            throw new StubServer.Fault("NOTCLOCKEDIN");
        for (Map<String, Object> l : logs(emp)) {
            if (except.equals(l.get("TimeLogID")) || CLOCK.equals(l.get("SegmentID")))
                continue;
            LocalDateTime a = t(l.get("StartTime")), b = isRunning(l) ? FAR : t(l.get("EndTime"));
            if (a != null && b != null && s.isBefore(b) && e.isAfter(a))
                throw new StubServer.Fault("RECORDWITHTIMEFRAMEEXISTS");
        }
    }

    private static void checkSpan(LocalDateTime s, LocalDateTime e) throws StubServer.Fault {
        if (s == null || e == null)
            throw new StubServer.Fault("Start and end times are required");
        if (!e.isAfter(s))
            throw new StubServer.Fault("The end time must be later than the start time");
    }

    /** The employee's clock periods (but the record with id except); the open one (clocked in now) ends at FAR. */
    private List<LocalDateTime[]> clocks(String emp, Map<String, Object> tech, String except) {
        List<LocalDateTime[]> out = new ArrayList<>();
        boolean open = false;
        List<Map<String, Object>> all = new ArrayList<>(clockLogRows(emp, tech));
        all.addAll(logs(emp, "SegmentID", CLOCK));
        for (Map<String, Object> l : all) {
            LocalDateTime s = t(l.get("StartTime")), e = isRunning(l) ? FAR : t(l.get("EndTime"));
            open |= isRunning(l);
            if (s != null && e != null && !except.equals(l.get("TimeLogID")))
                out.add(new LocalDateTime[]{s, e});
        }
        LocalDateTime c = open ? null : openClock(emp, tech);
        if (c != null)
            out.add(new LocalDateTime[]{c, FAR});
        return out;
    }

    /** When the employee clocked in, if he is clocked in now: the Employees table, else the request's employee map. */
    private LocalDateTime openClock(String emp, Map<String, Object> tech) {
        Map<String, Object> row = null;
        for (Map<String, Object> e : db.where("Employees", "EmployeeNo", emp))
            if (e.containsKey("IsClockedIn"))
                row = e;
        if (row == null && emp.equalsIgnoreCase(empNo(tech)))
            row = tech;
        if (row == null || !"true".equalsIgnoreCase(str(row.get("IsClockedIn"))))
            return null;
        LocalDateTime c = t(row.get("ClockInTime"));
        return isNoDate(c) ? LocalDate.now().atStartOfDay() : c;
    }

    /** CoreOps' clock log of the employee as clock records (read-only views; source() gives the row). */
    private List<Map<String, Object>> clockLogRows(String emp, Map<String, Object> tech) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> who = db.first("Employees", "EmployeeNo", emp);
        for (Map<String, Object> c : db.where(CLOCKLOGS, "EmployeeNo", emp)) {
            LocalDateTime s = t(c.get("StartTime")), e = t(c.get("EndTime"));
            if (s == null)
                continue;
            Map<String, Object> l = newLog(who == null ? tech : who, str(c.get("Company")), str(c.get("ServiceCenter")), CLOCK,
                    masterCode(str(c.get("Company")), CLOCK), segmentType(CLOCK), null, s, e);
            String id = String.valueOf(CLOCKLOG_ID + (long) number(c.get("ClockLogID")));
            l.put("TimeLogID", id);
            l.put("LaborTimeRecordID", id);
            l.put("EditedReason", str(c.get("EditedReason")));
            l.put("EditedReasonCode", str(c.get("EditedReasonCode")));
            l.put("ClockLogID", str(c.get("ClockLogID")));
            out.add(l);
        }
        return out;
    }

    /** The row a record lives in: the ClockLogs row of a clock-log view, else the record itself. */
    private Map<String, Object> source(Map<String, Object> record) {
        Object clockLog = record.get("ClockLogID");
        return clockLog == null ? record : db.first(CLOCKLOGS, "ClockLogID", str(clockLog));
    }

    /** A labor or clock record by its TimeLogID. */
    private Map<String, Object> record(String id, String emp) throws StubServer.Fault {
        Map<String, Object> log = null;
        if (number(id) >= CLOCKLOG_ID) {
            Map<String, Object> c = db.first(CLOCKLOGS, "ClockLogID", String.valueOf((long) number(id) - CLOCKLOG_ID));
            if (c != null)
                for (Map<String, Object> l : clockLogRows(str(c.get("EmployeeNo")), new LinkedHashMap<>()))
                    if (id.equals(l.get("TimeLogID")))
                        log = l;
        } else if (!blank(id)) {
            List<Map<String, Object>> found = logs("", "TimeLogID", id);
            log = found.isEmpty() ? null : found.get(0);
        }
        if (log == null)
            throw new StubServer.Fault("The labor record was not found");
        if ("true".equalsIgnoreCase(str(log.get("isapproved"))))
            throw new StubServer.Fault("The labor record is approved and can't be changed");
        return log;
    }

    private Map<String, Object> manualLog(Req r, Map<String, Object> tech, String segId, String code, String desc,
                                          Map<String, Object> order, LocalDateTime s, LocalDateTime e) {
        String company = order != null && !str(order.get("Company")).isEmpty() ? str(order.get("Company")) : r.s("companyName");
        String sc = order != null && !str(order.get("ServiceCenter")).isEmpty() ? str(order.get("ServiceCenter")) : r.s("servicecenter");
        Map<String, Object> log = newLog(tech, company, sc, segId, code, desc, order, s, e);
        log.put("AddedFrom", r.s("addedFrom"));
        log.put("ComputerName", r.s("computerName"));
        log.put("CreatedBy", r.s("createdBy"));
        return insertLog(log);
    }

    private Map<String, Object> laborOut(Map<String, Object> l, LocalDateTime now) {
        Map<String, Object> o = Store.copy(l);
        o.remove("OrderSnapshot");
        o.remove("ClockLogID");
        if (isRunning(l)) {
            o.put("EndTime", f(now));
            o.put("Duration", hours(t(l.get("StartTime")), now));
        }
        o.put("SegID", str(l.get("SegmentID")));
        o.put("ServiceCenterName", scName(str(l.get("ServiceCenter"))));
        o.put("SONumber", str(l.get("ServiceOrderNo")));
        o.put("SOSNumber", str(l.get("ServiceOrderSegmentNo")));
        return o;
    }

    // ---------------------------------------------------------------- time logs

    /** A time-log row (not stored); running when end is null. */
    private Map<String, Object> newLog(Map<String, Object> emp, String company, String sc, String segId, String code, String desc,
                                       Map<String, Object> order, LocalDateTime s, LocalDateTime e) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("TimeLogID", "");
        l.put("LaborTimeRecordID", "");
        l.put("EmployeeNo", empNo(emp));
        l.put("EmployeeName", str(emp.get("EmployeeName")));
        l.put("Company", company);
        l.put("ServiceCenter", sc);
        l.put("ServiceOrderNo", order == null ? "" : str(order.get("ServiceOrderNo")));
        l.put("ServiceOrderSegmentNo", order == null ? "" : str(order.get("ServiceOrderSegmentNo")));
        l.put("EstimatedStartTime", order == null || blank(str(order.get("EstimatedStartTime"))) ? NO_DATE : str(order.get("EstimatedStartTime")));
        l.put("EstimatedEndTime", order == null || blank(str(order.get("EstimatedEndTime"))) ? NO_DATE : str(order.get("EstimatedEndTime")));
        l.put("SegmentID", segId);
        l.put("SegmentType", segmentType(segId));
        l.put("TaskCode", code);
        l.put("TaskDescription", desc);
        l.put("StartTime", f(s));
        l.put("EndTime", e == null ? NO_DATE : f(e));
        l.put("TaskStart", f(s));
        l.put("TaskEnd", e == null ? NO_DATE : f(e));
        l.put("RegistrationDate", f(s));
        l.put("Duration", e == null ? "0" : hours(s, e));
        l.put("IsStarted", String.valueOf(e == null));
        l.put("isapproved", "false");
        l.put("TaskStatus", e == null ? "WIP" : "Completed");
        l.put("TaskStartedServiceCenter", sc);
        l.put("EstimatedMiles", "0");
        l.put("ActualMiles", "0");
        l.put("AddedFrom", "");
        l.put("CreatedBy", str(emp.get("EmployeeName")));
        l.put("EditedReason", "");
        l.put("EditedReasonCode", "");
        return l;
    }

    private Map<String, Object> insertLog(Map<String, Object> log) {
        String id = db.nextNumber(LOGS, "TimeLogID");
        log.put("TimeLogID", id);
        log.put("LaborTimeRecordID", id);
        return db.insert(LOGS, log);
    }

    private void close(Map<String, Object> log, LocalDateTime when) {
        LocalDateTime s = t(log.get("StartTime"));
        LocalDateTime e = s != null && when.isBefore(s) ? s : when;
        log.put("EndTime", f(e));
        log.put("TaskEnd", f(e));
        log.put("Duration", hours(s, e));
        log.put("IsStarted", "false");
        log.put("TaskStatus", "Completed");
        String seg = str(log.get("SegmentID"));
        if (seg.equals(MEAL) || seg.equals(CLOCK))
            return;
        Map<String, Object> order = segment(str(log.get("ServiceOrderNo")), str(log.get("ServiceOrderSegmentNo")));
        boolean complete = order != null && "Complete".equals(order.get("ServiceOrderStatus"));
        setAction(log, complete ? "Completed" : seg.equals(TRAVEL) ? "TravelStopped" : "Stopped");
    }

    private void setAction(Map<String, Object> log, String action) {
        Map<String, Object> seg = segment(str(log.get("ServiceOrderNo")), str(log.get("ServiceOrderSegmentNo")));
        Map<String, Object> a = seg == null ? null : assignment(seg, str(log.get("EmployeeNo")), str(log.get("EstimatedStartTime")));
        if (a != null)
            a.put("Action", action);
    }

    /** TimeLogs rows of the employee ("" = anybody) matching the pairs, completed where the offline sync left keys out. */
    private List<Map<String, Object>> logs(String emp, String... keyValues) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : db.where(LOGS, keyValues))
            if (emp.isEmpty() || emp.equalsIgnoreCase(str(l.get("EmployeeNo"))))
                out.add(complete(l));
        return out;
    }

    private Map<String, Object> complete(Map<String, Object> l) {
        if (l.containsKey("IsStarted"))
            return l;
        boolean on = blank(str(l.get("EndTime"))) && "WIP".equalsIgnoreCase(str(l.get("TaskStatus")));
        String segId = str(l.get("SegmentID")), so = str(l.get("ServiceOrderNo")), sos = str(l.get("ServiceOrderSegmentNo"));
        LocalDateTime s = t(l.get("StartTime")), e = on ? null : t(l.get("EndTime"));
        Map<String, Object> task = isTask(segId) ? taskRow(so, sos, segId) : null;
        Map<String, Object> who = db.first("Employees", "EmployeeNo", str(l.get("EmployeeNo")));
        l.put("IsStarted", String.valueOf(on));
        l.putIfAbsent("LaborTimeRecordID", l.get("TimeLogID"));
        l.putIfAbsent("EmployeeName", who == null ? "" : str(who.get("EmployeeName")));
        l.putIfAbsent("SegmentType", segmentType(segId));
        l.putIfAbsent("TaskCode", task != null ? str(task.get("TaskCode")) : masterCode(str(l.get("Company")), segId));
        l.putIfAbsent("TaskDescription", task != null ? str(task.get("Description")) : segmentType(segId));
        l.putIfAbsent("TaskStart", f(s));
        l.putIfAbsent("TaskEnd", e == null ? NO_DATE : f(e));
        if (!on && e == null)
            l.put("EndTime", f(s));
        l.putIfAbsent("Duration", e == null ? "0" : hours(s, e));
        l.putIfAbsent("isapproved", "false");
        l.putIfAbsent("TaskStartedServiceCenter", str(l.get("ServiceCenter")));
        l.putIfAbsent("EstimatedStartTime", NO_DATE);
        l.putIfAbsent("EstimatedEndTime", NO_DATE);
        l.putIfAbsent("EstimatedMiles", "0");
        l.putIfAbsent("ActualMiles", "0");
        if (l.get("Triinfo") instanceof Map)
            l.putIfAbsent("travelinfo", l.get("Triinfo"));
        return l;
    }

    /** A setting of the company / service center (CoreOps' Settings, most specific row winning). */
    private String setting(String company, String sc, String key) {
        return str(CoreOps.settings(db, company, sc).get(key));
    }

    private Map<String, Object> running(String emp) {
        for (Map<String, Object> l : logs(emp))
            if (isRunning(l) && !CLOCK.equals(l.get("SegmentID")))
                return l;
        return null;
    }

    /** {ServiceOrder, Task} as Start*, End* and GetStartedSegmentTask answer. */
    private Map<String, Object> result(Map<String, Object> log, Map<String, Object> requestOrder) {
        String emp = str(log.get("EmployeeNo"));
        Map<String, Object> seg = segment(str(log.get("ServiceOrderNo")), str(log.get("ServiceOrderSegmentNo")));
        Map<String, Object> order;
        if (seg != null) {
            order = orderMap(seg, assignment(seg, emp, str(log.get("EstimatedStartTime"))), emp);
        } else {
            Object snap = log.get("OrderSnapshot");
            order = snap instanceof Map ? Store.copy(cast(snap)) : requestOrder != null && !requestOrder.isEmpty() ? Store.copy(requestOrder) : new LinkedHashMap<>();
            order.put("ServiceOrderNo", log.get("ServiceOrderNo"));
            order.put("ServiceOrderSegmentNo", log.get("ServiceOrderSegmentNo"));
            order.put("EstimatedStartTime", log.get("EstimatedStartTime"));
            order.put("EstimatedEndTime", log.get("EstimatedEndTime"));
            order.putIfAbsent("Company", log.get("Company"));
            order.putIfAbsent("ServiceCenter", log.get("ServiceCenter"));
        }
        Map<String, Object> task = new LinkedHashMap<>();
        String segId = str(log.get("SegmentID"));
        Map<String, Object> row = isTask(segId) ? taskRow(str(log.get("ServiceOrderNo")), str(log.get("ServiceOrderSegmentNo")), segId) : null;
        if (row != null)
            task.putAll(Store.copy(row));
        boolean on = isRunning(log);
        task.put("SegmentID", segId);
        task.put("TaskCode", log.get("TaskCode"));
        task.put("Description", row != null ? row.get("Description") : log.get("TaskDescription"));
        task.put("SONumber", log.get("ServiceOrderNo"));
        task.put("SOSNumber", log.get("ServiceOrderSegmentNo"));
        task.put("EstimatedStartTime", log.get("EstimatedStartTime"));
        task.put("EstimatedEndTime", log.get("EstimatedEndTime"));
        task.put("TaskStart", log.get("TaskStart"));
        task.put("TaskStartString", log.get("TaskStart"));
        task.put("TaskEnd", log.get("TaskEnd"));
        task.put("IsStarted", String.valueOf(on));
        task.put("IsCompleted", "false");
        task.put("IsApproved", "false");
        task.put("TaskStatus", log.get("TaskStatus"));
        task.put("TimeSpent", on ? "0" : log.get("Duration"));
        task.put("TaskStartedServiceCenter", log.get("TaskStartedServiceCenter"));
        task.put("EstimatedMiles", log.get("EstimatedMiles"));
        task.put("ActualMiles", log.get("ActualMiles"));
        task.putIfAbsent("CompletionPercentage", "0");
        task.putIfAbsent("EstimatedHours", "0");
        task.put("TimeLogID", log.get("TimeLogID"));
        if (TRAVEL.equals(segId))
            task.put("travelinfo", travelInfo(log));
        return m("ServiceOrder", order, "Task", task);
    }

    private Map<String, Object> travelInfo(Map<String, Object> log) {
        Map<String, Object> info = log.get("travelinfo") instanceof Map ? Store.copy(cast(log.get("travelinfo"))) : new LinkedHashMap<>();
        info.putIfAbsent("TravelSONumber", log.get("ServiceOrderNo"));
        info.putIfAbsent("TravelSOSNumber", log.get("ServiceOrderSegmentNo"));
        info.putIfAbsent("TravelEstimatedStartTime", log.get("EstimatedStartTime"));
        info.putIfAbsent("TravelEstimatedEndTime", log.get("EstimatedEndTime"));
        info.putIfAbsent("EstimatedMiles", log.get("EstimatedMiles"));
        return info;
    }

    // ---------------------------------------------------------------- order creation and retry

    private String createNewServiceOrder(Req r) throws StubServer.Fault {
        Map<String, Object> emp = r.map("employee"), in = r.map("serviceOrder");
        boolean header = !"CreateSegment".equalsIgnoreCase(str(in.get("OrderCreationAction")));
        String fail = header ? "HEADERCREATIONFAILED^" : "SEGMENTCREATIONFAILED^";
        String company = str(in.get("Company")).isEmpty() ? str(emp.get("Company")) : str(in.get("Company"));
        Map<String, Object> customer = db.first(CUSTOMERS, "CustomerID", str(in.get("CustomerCode")));
        if (customer == null)
            throw new StubServer.Fault(fail + "Customer " + str(in.get("CustomerCode")) + " was not found");
        Map<String, Object> job = db.first(JOBCODES, "JobCode", str(in.get("JobCode")));
        if (job == null)
            throw new StubServer.Fault(fail + "Job code " + str(in.get("JobCode")) + " was not found");
        String so, sos;
        Map<String, Object> seg;
        if (header) {
            long max = 0;
            for (Map<String, Object> o : db.where(ORDERS, "Company", company))
                max = Math.max(max, (long) number(o.get("ServiceOrderNo")));
            so = String.valueOf(max + 1);
            sos = "1";
            seg = new LinkedHashMap<>();
        } else {
            so = str(in.get("ServiceOrderNo"));
            Map<String, Object> base = db.first(ORDERS, "ServiceOrderNo", so);
            if (base == null)
                throw new StubServer.Fault(fail + "Service order " + so + " was not found");
            seg = Store.copy(base);
            long max = 0;
            for (Map<String, Object> s : db.where(ORDERS, "ServiceOrderNo", so))
                max = Math.max(max, (long) number(s.get("ServiceOrderSegmentNo")));
            sos = String.valueOf(max + 1);
        }
        LocalDateTime start = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(1), endTime = start.plusHours(2);
        Object site = in.get("WorksiteAddress");
        Map<String, Object> address = site instanceof Map ? cast(site) : new LinkedHashMap<>();
        seg.put("ServiceOrderNo", so);
        seg.put("ServiceOrderSegmentNo", sos);
        seg.put("LineNo", sos);
        seg.put("Company", company);
        seg.put("ServiceCenter", str(in.get("ServiceCenter")).isEmpty() ? str(emp.get("ServiceCenter")) : str(in.get("ServiceCenter")));
        seg.put("ServiceCenterName", scName(str(seg.get("ServiceCenter"))));
        seg.put("ServiceOrderStatus", "Realesed");
        seg.put("SegmentStatus", "Released");
        seg.put("CustomerCode", customer.get("CustomerID"));
        seg.put("Customer", customer.get("CustomerName"));
        for (String k : new String[]{"ModelNo", "ManufacturerCode", "UnitNo", "SerialNo", "ServiceType", "JobCodeUniqueID",
                "ServiceOrderDescription", "ComponentCode", "ComponentDescription", "ModelDescription", "ContactName", "CustomerContact"})
            if (!str(in.get(k)).isEmpty() || !seg.containsKey(k))
                seg.put(k, str(in.get(k)));
        // ModelNo is sent as the model code, a space and the manufacturer code, as the seed has it
        if (!str(seg.get("ModelNo")).isEmpty() && !str(seg.get("ModelNo")).contains(" "))
            seg.put("ModelNo", seg.get("ModelNo") + " " + seg.get("ManufacturerCode"));
        seg.put("JobCode", job.get("JobCode"));
        seg.put("JobDescription", job.get("JobDescription"));
        seg.put("JobGroup", str(in.get("JobGroup")).isEmpty() ? str(job.get("JobGroupCode")) : str(in.get("JobGroup")));
        seg.put("DisplayWorksiteAddress", str(first(address, "DisplayWorksiteAddress", "AddressLine", "LongName")).isEmpty()
                ? str(seg.get("DisplayWorksiteAddress")) : str(first(address, "DisplayWorksiteAddress", "AddressLine", "LongName")));
        seg.put("WorksiteAddressCode", str(address.get("AddressCode")));
        seg.put("SegmentType", "Labor");
        seg.put("EstStartTime", f(start));
        seg.put("EstEndTime", f(endTime));
        LocalDate promise = LocalDate.now().plusDays(7);
        seg.put("PromiseDate", promise.getMonthValue() + "/" + promise.getDayOfMonth() + "/" + promise.getYear());
        seg.put("CreatedBy", empNo(emp));
        for (String k : new String[]{"ServiceDescription", "CustomerCurrency", "CheckList", "WarBP", "WarCode", "Priorty", "CustUnit", "Manufacturer"})
            seg.putIfAbsent(k, k.equals("CustomerCurrency") ? "USD" : k.equals("CheckList") || k.equals("Priorty") ? "0" : "");
        db.insert(ORDERS, seg);
        boolean tech = !"true".equalsIgnoreCase(str(emp.get("IsNonService")));
        if (tech)
            db.insert(ASSIGN, m("ServiceOrderNo", so, "ServiceOrderSegmentNo", sos, "EmployeeNo", empNo(emp),
                    "EstimatedStartTime", f(start), "EstimatedEndTime", f(endTime), "Action", "Unactioned"));
        syncAssigned(seg);
        List<Map<String, Object>> kv = creationResult(so, sos, tech, f(start), f(endTime),
                header ? "Service order created" : "Segment created",
                "Service order " + so + "|Segment " + sos + (tech ? "|Assigned to " + str(emp.get("EmployeeName")) : ""));
        return Xml.list(kv, "KeyValuePair");
    }

    private List<Map<String, Object>> creationResult(String so, String sos, boolean assigned, String start, String end, String header, String display) {
        Map<String, Object> all = m("OrderCreationStatus", "Success", "MessageHeader", header, "MessageDisplay", display,
                "InformationMessages", "", "ServiceOrderNo", so, "ServiceSegmentNo", sos,
                "RedirectTo", assigned ? "AssignedOrders" : "AllOrders", "FirstSegStartDate", start, "FirstSegEndDate", end,
                "AssignmentStartDate", assigned ? start : NO_DATE, "AssignmentEndDate", assigned ? end : NO_DATE);
        List<Map<String, Object>> kv = new ArrayList<>();
        for (Map.Entry<String, Object> e : all.entrySet())
            kv.add(m("Key", e.getKey(), "Value", e.getValue()));
        return kv;
    }

    /** Segments the employee created whose release (Open) or assignment to him is still outstanding. */
    private String ordersForRetry(Req r) {
        String emp = empNo(r.map("employee"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> seg : db.table(ORDERS))
            if (emp.equalsIgnoreCase(str(seg.get("CreatedBy"))) && inScope(seg, r.s("company"), r.s("servicecenter"))
                    && ("Open".equals(seg.get("ServiceOrderStatus")) || "Realesed".equals(seg.get("ServiceOrderStatus")) && assignments(seg, emp).isEmpty()))
                rows.add(orderMap(seg, null, emp));
        return Xml.list(rows, "ServiceOrder");
    }

    private String releaseOrderSegments(Req r) throws StubServer.Fault {
        Map<String, Object> in = r.map("serviceOrder");
        Map<String, Object> seg = segment(str(in.get("ServiceOrderNo")), str(in.get("ServiceOrderSegmentNo")));
        if (seg == null)
            throw new StubServer.Fault("SEGMENTRELEASEFAILED^Segment " + str(in.get("ServiceOrderNo")) + "/" + str(in.get("ServiceOrderSegmentNo")) + " was not found");
        if ("Complete".equals(seg.get("ServiceOrderStatus")))
            throw new StubServer.Fault("SEGMENTRELEASEFAILED^The segment is complete");
        seg.put("ServiceOrderStatus", "Realesed");
        seg.put("SegmentStatus", "Released");
        String so = str(seg.get("ServiceOrderNo")), sos = str(seg.get("ServiceOrderSegmentNo"));
        return Xml.list(creationResult(so, sos, false, str(seg.get("EstStartTime")), str(seg.get("EstEndTime")),
                "Segment released", "Service order " + so + "|Segment " + sos + " released"), "KeyValuePair");
    }

    private String assignServiceOrderSegment(Req r) throws StubServer.Fault {
        Map<String, Object> emp = r.map("employee"), in = r.map("serviceOrder");
        Map<String, Object> seg = segment(str(in.get("ServiceOrderNo")), str(in.get("ServiceOrderSegmentNo")));
        if (seg == null || !"Realesed".equals(seg.get("ServiceOrderStatus")))
            throw new StubServer.Fault("The segment is not released and can't be assigned");
        String so = str(seg.get("ServiceOrderNo")), sos = str(seg.get("ServiceOrderSegmentNo"));
        List<Map<String, Object>> mine = assignments(seg, empNo(emp));
        Map<String, Object> a = mine.isEmpty() ? null : mine.get(0);
        if (a == null) {
            LocalDateTime start = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(1);
            a = db.insert(ASSIGN, m("ServiceOrderNo", so, "ServiceOrderSegmentNo", sos, "EmployeeNo", empNo(emp),
                    "EstimatedStartTime", f(start), "EstimatedEndTime", f(start.plusHours(2)), "Action", "Unactioned"));
            syncAssigned(seg);
        }
        return Xml.list(creationResult(so, sos, true, str(a.get("EstimatedStartTime")), str(a.get("EstimatedEndTime")),
                "Segment assigned", "Service order " + so + "|Segment " + sos + "|Assigned to " + str(emp.get("EmployeeName"))), "KeyValuePair");
    }

    private String soDefaults(Req r) throws StubServer.Fault {
        Map<String, Object> row = db.first(DEFAULTS, "Company", r.s("company"), "ServiceCenter", r.s("serviceCenter"));
        if (row == null)
            row = db.first(DEFAULTS, "Company", r.s("company"));
        if (row == null)
            throw new StubServer.Fault("No order defaults for " + r.s("company"));
        Map<String, Object> o = Store.copy(row);
        Map<String, Object> address = db.first(ADDRESSES, "AddressCode", str(row.get("WorksiteAddressCode")));
        o.put("WorksiteAddress", address == null ? new LinkedHashMap<>() : Store.copy(address));
        return Xml.of(o);
    }

    private String addresses(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : search(ADDRESSES, "", r.s("searchText"), "AddressCode", "AddressLine", "Name", "City"))
            if (blank(r.s("businessPartnerID")) || r.s("businessPartnerID").equalsIgnoreCase(str(a.get("BusinessPartnerID"))))
                rows.add(a);
        return Xml.list(rows, "Address");
    }

    private String jobGroups(Req r) {
        boolean byModel = "1".equals(r.s("byModel"));
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> j : search(JOBCODES, r.s("company"), "", "JobCode"))
            if (!byModel || (matchOrAll(r.s("model"), str(j.get("Model"))) && matchOrAll(r.s("manufacturer"), str(j.get("Manufacturer")))))
                if (found(j, r.s("searchText"), "JobGroupCode", "JobGroupDescription"))
                    groups.putIfAbsent(str(j.get("JobGroupCode")), m("JobGroupCode", j.get("JobGroupCode"), "JobGroupDescription", j.get("JobGroupDescription")));
        return Xml.list(new ArrayList<>(groups.values()), "JobGroup");
    }

    private String customerContacts(Req r) {
        String bp = r.s("BPid");
        if (blank(bp)) {
            Map<String, Object> seg = db.first(ORDERS, "ServiceOrderNo", r.s("SO"));
            bp = seg == null ? "" : str(seg.get("CustomerCode"));
        }
        return Xml.list(copies(db.where(CONTACTS, "CustomerID", bp)), "CustomerContact");
    }

    private String worksiteSms(Req r) {
        Map<String, Object> emp = r.map("objEmployee");
        Map<String, Object> seg = segment(r.s("SO"), r.s("SOS"));
        db.insert("WorksiteMessages", m("EmployeeNo", empNo(emp), "ServiceOrderNo", r.s("SO"), "ServiceOrderSegmentNo", r.s("SOS"),
                "SendCustomerMsg", r.s("sendCustomerMsg"), "CustomerCode", seg == null ? "" : seg.get("CustomerCode"), "SentOn", f(LocalDateTime.now())));
        return "true";
    }

    private String saveNotification(Req r) {
        db.insert("TravelNotifications", m("Company", r.s("company"), "ServiceCenter", r.s("serviceCenter"),
                "ServiceOrderNo", r.s("serviceOrder"), "ServiceOrderSegmentNo", r.s("seg"), "EstimatedStartTime", r.s("estStartTime"),
                "EstimatedEndTime", r.s("estEndTime"), "LineNo", r.s("lineNo"), "EmployeeNo", r.s("employeeNo"),
                "EmployeeForeman", r.s("employeeForemen"), "MessageCode", r.s("messageCode"), "SavedOn", f(LocalDateTime.now())));
        return "true";
    }

    // ---------------------------------------------------------------- customers, texts, monthly work orders

    private String customers(Req r) {
        List<Map<String, Object>> rows = search(CUSTOMERS, r.s("company"), r.s("searchText"), "CustomerID", "CustomerName");
        int size = (int) Math.max(1, number(r.s("pageSize"), 20)), index = (int) Math.max(0, number(r.s("index"), 0));
        List<Map<String, Object>> out = new ArrayList<>(rows.subList(Math.min(rows.size(), index * size), Math.min(rows.size(), (index + 1) * size)));
        for (Map<String, Object> c : out)
            c.put("TotalCount", String.valueOf(rows.size()));
        return Xml.list(out, "Customer");
    }

    private String customerDetails(Req r) {
        List<Map<String, Object>> rows = search(CUSTOMERS, r.s("company"), r.s("searchText"), "CustomerID", "CustomerName");
        int n = (int) number(r.s("NoofRecords"), 20);
        return Xml.list(rows.subList(0, Math.min(rows.size(), Math.max(0, n))), "Customer");
    }

    private String quickAddCustomer(Req r) throws StubServer.Fault {
        Map<String, Object> in = r.map("customerDetails");
        if (str(in.get("CustomerName")).trim().isEmpty())
            throw new StubServer.Fault("The customer name is required");
        // The employee's clock-in company, else the first company he works for.
        Map<String, Object> who = db.first("Employees", "EmployeeNo", r.s("employeeNo"));
        Map<String, Object> mapped = db.first("EmployeeServiceCenters", "EmployeeNo", r.s("employeeNo"));
        String company = who != null && !str(who.get("ClockInCompany")).isEmpty() ? str(who.get("ClockInCompany")) : mapped == null ? "" : str(mapped.get("Company"));
        long next = 1;
        for (Map<String, Object> row : db.table(CUSTOMERS))
            next = Math.max(next, (long) number(str(row.get("CustomerID")).replaceAll("\\D", ""), 0) + 1);
        Map<String, Object> c = m("CustomerID", "C" + next, "CustomerCode", "C" + next, "CustomerName", str(in.get("CustomerName")).trim(), "Company", company);
        for (String k : new String[]{"Address1", "Address2", "City", "State", "ZipCode", "Country", "FirstName", "LastName", "LineOfBusiness", "OldBPNumber"})
            c.put(k, str(in.get(k)).trim());
        c.put("CreatedBy", r.s("employeeNo"));
        db.insert(CUSTOMERS, c);
        return Xml.of(Store.copy(c));
    }

    private String getText(Req r) {
        Map<String, Object> key = r.map("order");
        Map<String, Object> row = db.first(TEXTS, "SONo", str(key.get("SONo")), "SOSegmentNo", str(key.get("SOSegmentNo")), "Language", str(key.get("Language")));
        Map<String, Object> o = m("SONo", key.get("SONo"), "SOSegmentNo", key.get("SOSegmentNo"), "Language", key.get("Language"));
        for (String k : TEXT_KEYS)
            o.put(k, row == null ? "" : str(row.get(k)));
        return Xml.of(o);
    }

    private String setText(Req r) {
        Map<String, Object> in = r.map("text");
        String so = str(in.get("SONo")), sos = str(in.get("SOSegmentNo")), lang = str(in.get("Language"));
        if (segment(so, sos) == null)
            return "false";
        Map<String, Object> row = db.first(TEXTS, "SONo", so, "SOSegmentNo", sos, "Language", lang);
        if (row == null) {
            row = db.insert(TEXTS, m("SONo", so, "SOSegmentNo", sos, "Language", lang));
            for (String k : TEXT_KEYS)
                row.put(k, "");
        }
        for (String k : TEXT_KEYS)
            if ("true".equalsIgnoreCase(str(in.get("is" + k.replace("Text", "") + "Edit"))))
                row.put(k, str(in.get(k)));
        row.put("EmployeeNo", str(in.get("EmployeeNo")));
        row.put("UpdatedOn", f(LocalDateTime.now()));
        return "true";
    }

    /** The monthly work order segment that collects travel (kind MonthlyWOHours or MonthlyWOMiles) for a company/service center. */
    private Map<String, Object> monthlyOrder(String company, String sc, String kind, String emp) {
        Map<String, Object> setup = db.first(TRAVELSETUP, "Company", company);
        if (setup != null && setup.get(kind) instanceof List)
            for (Object o : (List<?>) setup.get(kind)) {
                Map<String, Object> mwo = cast(o);
                if (!sc.equalsIgnoreCase(str(mwo.get("ServiceCenter"))))
                    continue;
                Map<String, Object> seg = segment(str(mwo.get("MWONo")), str(mwo.get("MWOSeg")));
                return seg != null ? orderMap(seg, null, emp) : m("ServiceOrderNo", mwo.get("MWONo"), "ServiceOrderSegmentNo", mwo.get("MWOSeg"),
                        "Company", company, "ServiceCenter", sc, "EstimatedStartTime", NO_DATE, "EstimatedEndTime", NO_DATE);
            }
        return new LinkedHashMap<>();
    }

    // ---------------------------------------------------------------- order maps

    private Map<String, Object> segment(String so, String sos) {
        return blank(so) || blank(sos) ? null : db.first(ORDERS, "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos);
    }

    /** Keeps the segment's AssignedEmployees ("1001,1002") in step with OrderAssignments. */
    private void syncAssigned(Map<String, Object> seg) {
        Set<String> emps = new java.util.LinkedHashSet<>();
        for (Map<String, Object> a : db.where(ASSIGN, "ServiceOrderNo", str(seg.get("ServiceOrderNo")), "ServiceOrderSegmentNo", str(seg.get("ServiceOrderSegmentNo"))))
            emps.add(str(a.get("EmployeeNo")));
        if (!emps.isEmpty() || seg.containsKey("AssignedEmployees"))
            seg.put("AssignedEmployees", String.join(",", emps));
    }

    private List<Map<String, Object>> assignments(Map<String, Object> seg, String emp) {
        return db.where(ASSIGN, "ServiceOrderNo", str(seg.get("ServiceOrderNo")), "ServiceOrderSegmentNo", str(seg.get("ServiceOrderSegmentNo")), "EmployeeNo", emp);
    }

    private Map<String, Object> firstAssignment(Map<String, Object> seg, String emp) {
        List<Map<String, Object>> a = assignments(seg, emp);
        return a.isEmpty() ? null : a.get(0);
    }

    /** The employee's assignment on the segment with that estimated start (none for an unassigned start). */
    private Map<String, Object> assignment(Map<String, Object> seg, String emp, String estStart) {
        LocalDateTime es = t(estStart);
        if (isNoDate(es))
            return null;
        for (Map<String, Object> a : assignments(seg, emp))
            if (es.equals(t(a.get("EstimatedStartTime"))))
                return a;
        return null;
    }

    private Map<String, Object> orderMap(Map<String, Object> seg, Map<String, Object> a, String emp) {
        Map<String, Object> o = Store.copy(seg);
        String so = str(seg.get("ServiceOrderNo")), sos = str(seg.get("ServiceOrderSegmentNo"));
        o.put("EstimatedStartTime", a != null ? str(a.get("EstimatedStartTime")) : blank(str(seg.get("EstimatedStartTime"))) ? NO_DATE : str(seg.get("EstimatedStartTime")));
        o.put("EstimatedEndTime", a != null ? str(a.get("EstimatedEndTime")) : blank(str(seg.get("EstimatedEndTime"))) ? NO_DATE : str(seg.get("EstimatedEndTime")));
        o.put("EstimatedStartTimeString", o.get("EstimatedStartTime"));
        o.put("EstimatedEndTimeString", o.get("EstimatedEndTime"));
        o.put("Action", a != null ? str(a.get("Action")) : blank(str(seg.get("Action"))) ? "Unactioned" : str(seg.get("Action")));
        o.put("IsAssignedOrder", String.valueOf(a != null));
        o.put("AssignedDuration", a == null ? "0" : hours(t(a.get("EstimatedStartTime")), t(a.get("EstimatedEndTime"))));
        Map<String, Object> run = running(emp);
        boolean here = run != null && so.equals(run.get("ServiceOrderNo")) && sos.equals(run.get("ServiceOrderSegmentNo"));
        boolean travel = here && TRAVEL.equals(run.get("SegmentID"));
        o.put("IsSegmentStarted", String.valueOf(here && !travel));
        o.put("IsTravelStarted", String.valueOf(travel));
        o.put("IsPending", String.valueOf(here));
        o.put("TaskStartedServiceCenter", here ? str(run.get("TaskStartedServiceCenter")) : "");
        o.put("IsSegmentCompleted", String.valueOf("Complete".equals(seg.get("ServiceOrderStatus"))));
        List<Map<String, Object>> tasks = db.where(TASKS, "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos);
        double hours = 0, done = 0;
        for (Map<String, Object> t : tasks) {
            double h = Math.max(number(t.get("EstimatedHours")), 0.01);
            hours += h;
            done += h * number(t.get("CompletionPercentage"));
        }
        o.put("TaskCount", String.valueOf(tasks.size()));
        o.put("WorkProgress", tasks.isEmpty() ? "0.0" : String.valueOf(Math.round(done / hours * 10) / 10.0));
        List<Map<String, Object>> alarms = db.where(ALARMS, "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos);
        o.put("AlarmCount", String.valueOf(alarms.size()));
        for (String c : new String[]{"Red", "Yellow", "Green", "Grey"}) {
            boolean any = false;
            for (Map<String, Object> al : alarms)
                any |= c.equalsIgnoreCase(str(al.get("AlarmType")));
            o.put("Is" + c + "AlarmCode", String.valueOf(any));
        }
        o.put("PartCount", String.valueOf(count(so, sos, "PartLines")));
        o.put("OthersCount", String.valueOf(count(so, sos, "OtherLines")));
        o.put("NoOfFilesAttached", String.valueOf(count(so, sos, "Files")));
        o.putIfAbsent("CheckList", "0");
        o.putIfAbsent("CustomerCurrency", "USD");
        o.putIfAbsent("EstimatedMiles", "0");
        o.putIfAbsent("Errormessage", "");
        o.putIfAbsent("OverTime", "false");
        o.putIfAbsent("IsSegmentApproved", "false");
        o.putIfAbsent("ServiceCenterName", scName(str(seg.get("ServiceCenter"))));
        return o;
    }

    /** Lines of another part's tables (parts, others, files) on the segment, whatever their key names. */
    private int count(String so, String sos, String... tables) {
        int n = 0;
        for (String table : tables)
            for (Map<String, Object> row : db.table(table))
                if (so.equals(str(first(row, "ServiceOrderNo", "SONumber", "ServiceOrder", "ServiceOrderNumber")))
                        && sos.equals(str(first(row, "ServiceOrderSegmentNo", "SOSNumber", "SOSegment", "ServiceOrderSegment", "SegNo"))))
                    n++;
        return n;
    }

    private Map<String, Object> taskRow(String so, String sos, String segId) {
        return db.first(TASKS, "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos, "SegmentID", segId);
    }

    /** The company's task code for a kind of record (TaskMasters), with the company settings' GeneralTaskCode first. */
    private String masterCode(String company, String segId) {
        if (GENERAL.equals(segId))
            for (String table : new String[]{"companies", "Companies", "CompanySettings", "companySettings", "companysettings"})
                for (Map<String, Object> c : db.table(table))
                    if (company.equalsIgnoreCase(str(first(c, "Company", "CompanyName", "Code"))) && !str(c.get("GeneralTaskCode")).isEmpty())
                        return str(c.get("GeneralTaskCode"));
        Map<String, Object> t = db.first(MASTERS, "Company", company, "SegmentID", segId);
        if (t == null)
            t = db.first(MASTERS, "SegmentID", segId);
        return t == null ? "" : str(t.get("TaskCode"));
    }

    /** A service center's display name from the service-center table, else its code. */
    private String scName(String code) {
        for (String table : new String[]{"serviceCenters", "ServiceCenters", "servicecenters", "service_centers"})
            for (Map<String, Object> s : db.table(table))
                if (code.equalsIgnoreCase(str(first(s, "ServiceCenterCode", "ServiceCenter", "Code", "Key"))))
                    return str(first(s, "ServiceCenterName", "Name", "Value"));
        return code;
    }

    private static String segmentType(String segId) {
        switch (segId) {
            case GENERAL: return "Segment";
            case MEAL: return "Meal Break";
            case CLOCK: return "Clock In/Out";
            case IDLE: return "Idle";
            case TRAVEL: return "Travel";
            default: return "Task";
        }
    }

    // ---------------------------------------------------------------- helpers

    private List<Map<String, Object>> search(String table, String company, String text, String... keys) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : db.table(table))
            if ((blank(company) || !row.containsKey("Company") || company.equalsIgnoreCase(str(row.get("Company")))) && found(row, text, keys))
                rows.add(Store.copy(row));
        return rows;
    }

    private List<Map<String, Object>> copies(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows)
            out.add(Store.copy(row));
        return out;
    }

    private static String page(List<Map<String, Object>> rows, String index, String size) {
        int n = (int) Math.max(1, number(size, 20)), p = (int) Math.max(1, number(index, 1)), total = rows.size();
        List<Map<String, Object>> out = rows.subList(Math.min(total, (p - 1) * n), Math.min(total, p * n));
        for (Map<String, Object> o : out)
            o.put("TotalRecords", String.valueOf(total));
        return Xml.list(out, "ServiceOrder");
    }

    /** An orderBy text such as "ServiceOrderNo DESC, ServiceOrderSegmentNo DESC"; numbers compare as numbers. */
    private static Comparator<Map<String, Object>> by(String orderBy) {
        Comparator<Map<String, Object>> c = (a, b) -> 0;
        for (String part : orderBy.split(",")) {
            String[] w = part.trim().split("\\s+");
            if (w[0].isEmpty())
                continue;
            Comparator<Map<String, Object>> one = (a, b) -> compare(str(a.get(w[0])), str(b.get(w[0])));
            c = c.thenComparing(w.length > 1 && w[1].equalsIgnoreCase("DESC") ? one.reversed() : one);
        }
        return c;
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    private static boolean found(Map<String, Object> row, String text, String... keys) {
        String q = text == null ? "" : text.replace("%", "").trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty() || q.equals("null"))
            return true;
        for (String k : keys)
            if (str(row.get(k)).toLowerCase(Locale.ROOT).contains(q))
                return true;
        return false;
    }

    private static boolean matchOrAll(String wanted, String value) {
        return blank(wanted) || wanted.replace("%", "").isEmpty() || wanted.equalsIgnoreCase(value) || value.isEmpty();
    }

    /** Lunch orders (CoreOps) and monthly work orders (travel) are no orders to work on. */
    private static boolean isInternal(Map<String, Object> seg) {
        return "true".equalsIgnoreCase(str(seg.get("IsLunchOrder"))) || "true".equalsIgnoreCase(str(seg.get("IsMonthlyWorkOrder")));
    }

    /** Shown in the all-orders lists: released or complete, not internal. */
    private static boolean listed(Map<String, Object> seg) {
        return !"Open".equals(seg.get("ServiceOrderStatus")) && !isInternal(seg);
    }

    private static boolean inScope(Map<String, Object> seg, String company, String sc) {
        return (blank(company) || company.equalsIgnoreCase(str(seg.get("Company"))))
                && (blank(sc) || sc.equalsIgnoreCase(str(seg.get("ServiceCenter"))));
    }

    /** Status filter codes ("10,40,70") as lower-case EmployeeAction names. */
    private static Set<String> actionNames(String codes) {
        Set<String> out = new HashSet<>();
        for (String c : codes.split(",")) {
            int i = ACTION_CODES.indexOf(c.trim());
            if (i >= 0 && i % 2 == 0)
                out.add(ACTION_CODES.get(i + 1).toLowerCase(Locale.ROOT));
            else if (!c.trim().isEmpty() && !blank(c.trim()))
                out.add(c.trim().toLowerCase(Locale.ROOT));
        }
        return out;
    }

    private static boolean isRunning(Map<String, Object> log) {
        return "true".equalsIgnoreCase(str(log.get("IsStarted")));
    }

    private static boolean isTask(String segId) {
        return number(segId) > 0;
    }

    private static String empNo(Map<String, Object> emp) {
        return str(emp.get("EmployeeNo")).trim();
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.trim().equals("null");
    }

    private static Object first(Map<String, Object> map, String... keys) {
        for (String k : keys)
            if (map.get(k) != null && !str(map.get(k)).isEmpty())
                return map.get(k);
        return "";
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2)
            map.put(String.valueOf(kv[i]), kv[i + 1]);
        return map;
    }

    private static double number(Object o) {
        return number(o, 0);
    }

    private static double number(Object o, double otherwise) {
        try {
            return Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String num(Object o) {
        return round(number(o));
    }

    private static String round(double d) {
        return String.valueOf(Math.round(d * 100) / 100.0);
    }

    private static String hours(LocalDateTime s, LocalDateTime e) {
        return s == null || e == null ? "0" : round(ChronoUnit.MINUTES.between(s, e) / 60.0);
    }

    private static LocalDateTime max(LocalDateTime a, LocalDateTime b) {
        return a.isAfter(b) ? a : b;
    }

    private static LocalDateTime min(LocalDateTime a, LocalDateTime b) {
        return a.isBefore(b) ? a : b;
    }

    private static boolean isNoDate(LocalDateTime d) {
        return d == null || d.getYear() <= 1971;
    }

    static String f(LocalDateTime d) {
        return d == null ? NO_DATE : d.truncatedTo(ChronoUnit.SECONDS).format(SDF);
    }

    /** Reads yyyy-MM-dd['T'| ]HH:mm[:ss][.fff][zone], yyyy-MM-dd, M/d/yyyy [time] or d-M-yyyy; null when it can't. */
    static LocalDateTime t(Object value) {
        String s = str(value).trim();
        try {
            if (s.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
                String d = s.replace(' ', 'T').replaceAll("(\\.\\d+)?(Z|[+-]\\d\\d:?\\d\\d)?$", "");
                String[] p = d.split("T");
                String[] ymd = p[0].split("-");
                LocalDate date = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
                return p.length < 2 ? date.atStartOfDay() : date.atTime(LocalTime.parse(p[1].length() == 5 ? p[1] + ":00" : p[1]));
            }
            Matcher m = Pattern.compile("(\\d{1,2})([/-])(\\d{1,2})[/-](\\d{4})(?:[ T](\\d{1,2}):(\\d\\d)(?::(\\d\\d))?\\s*([AaPp][Mm])?)?").matcher(s);
            if (m.matches()) {
                int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(3));
                LocalDate date = m.group(2).equals("/") ? LocalDate.of(Integer.parseInt(m.group(4)), a, b) : LocalDate.of(Integer.parseInt(m.group(4)), b, a);
                if (m.group(5) == null)
                    return date.atStartOfDay();
                int h = Integer.parseInt(m.group(5)) % (m.group(8) == null ? 24 : 12) + (m.group(8) != null && m.group(8).equalsIgnoreCase("PM") ? 12 : 0);
                return date.atTime(h, Integer.parseInt(m.group(6)), m.group(7) == null ? 0 : Integer.parseInt(m.group(7)));
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    /** Turns the seed's relative dates ("D+1T08:00:00") into dates around today. */
    private void resolveSeedDates() {
        LocalDate today = LocalDate.now();
        for (String table : new String[]{ORDERS, ASSIGN, TASKS, LOGS, ALARMS, TEXTS, CUSTOMERS, CONTACTS})
            for (Map<String, Object> row : db.table(table))
                for (Map.Entry<String, Object> e : row.entrySet()) {
                    Matcher m = RELATIVE.matcher(str(e.getValue()));
                    if (!(e.getValue() instanceof String) || str(e.getValue()).length() < 2 || !m.matches())
                        continue;
                    LocalDate d = today.plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                    if (e.getKey().equals("PromiseDate"))
                        e.setValue(d.getMonthValue() + "/" + d.getDayOfMonth() + "/" + d.getYear());
                    else
                        e.setValue(f(d.atTime(m.group(2) == null ? LocalTime.MIDNIGHT : LocalTime.parse(m.group(2).length() == 5 ? m.group(2) + ":00" : m.group(2)))));
                }
    }
}
