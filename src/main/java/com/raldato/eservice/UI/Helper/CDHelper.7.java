package com.raldato.eservice.UI.Helper;
import android.text.TextUtils;
import com.raldato.eservice.CDModels.LaborLines;
import com.raldato.eservice.CDModels.LaborLinesDao;
import com.raldato.eservice.CDModels.SegmentText;
import com.raldato.eservice.CDModels.SegmentTextDao;
import com.raldato.eservice.CDModels.ServiceHistoryLines;
import com.raldato.eservice.CDModels.ServiceHistoryLinesDao;
import com.raldato.eservice.CDModels.SignOffReports;
import com.raldato.eservice.CDModels.SignOffReportsDao;
import com.raldato.eservice.CDModels.TimeLog;
import com.raldato.eservice.CDModels.TimeLogDao;
import com.raldato.eservice.CDModels.WorksiteAddress;
import com.raldato.eservice.CDModels.WorksiteAddressDao;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Static helper that keeps server data in local greenDAO tables. Every public method catches every
 * exception and only prints it, so on failure callers just get null, false or nothing written.
 */
public class CDHelper {

    private static TimeLogDao timeLogDao;
    private static SegmentTextDao segmentTextDao;
    private static LaborLinesDao laborlinesDao;
    private static WorksiteAddressDao worksiteAddressDao;
    private static SignOffReportsDao signOffReportsDao;
    private static ServiceHistoryLinesDao serviceHistoryLinesDao;

    /**
     * Upserts one row per map, keyed by session company, SONo, SOSegmentNo, session employee and
     * trimmed Language. A map missing any of these keys throws on toString and ends the whole
     * batch, but rows already written for earlier maps stay.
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
                    queryBuilder.where(SegmentTextDao.Properties.ERPCultureID.eq(txt.get("Language").toString().trim()));
                    // Only the first match is used; any further rows with the same key are left as
                    // they are.
                    List<SegmentText> list = queryBuilder.list();
                    if (list != null && list.size() > 0) {
                        SegmentText seg = list.get(0);
                        seg.setDetails(AppConstants.MapToJSONString(txt));
                        // UpdateStatus "1" or "0" comes only from isUpdated and overwrites
                        // whatever the row held before.
                        if (isUpdated) {
                            seg.setUpdateStatus("1");
                        } else {
                            seg.setUpdateStatus("0");
                        }
                        // Stores the trimmed Language so the value saved matches the value this
                        // lookup filters on.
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
     * Single-map upsert with the same key as the batch version, but company and culture come from
     * the arguments, not from the map or the session. mCulture is not trimmed here, so a padded
     * culture will not match a row saved by the batch version.
     */
    public static void SaveSegmentTexts(String company, String serviceCenter, String SONo, String SOSNo, Map<Object, Object> segmentTexts,boolean isOnline,String mCulture) {
        try {
            // A null or empty map writes nothing; an existing row is never cleared by an empty
            // save.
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
     * Returns the stored map for this key and culture, or null when there is no row or the lookup
     * fails. Only the first matching row is read.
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
     * Upserts history by session company, ServiceOrderNo and SegNo. There is no employee or
     * culture in the key, so a later save for the same segment replaces the earlier details.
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
     * Returns null when no row matches or the stored text cannot be read back.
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
     * Insert only: there is no lookup, so saving the same lines twice stores them twice. Company
     * comes from the session, not from the map.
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
                	// A SequenceNo that is not an integer, for example "1.0" or "", throws
                	// NumberFormatException and skips this line and all later ones.
                	l.setSequenceNo(Integer.parseInt(lab.get("SequenceNo").toString().trim()));
                    laborlinesDao.insert(l);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Marks a row as uploaded ("1"). The key has no culture, so when texts exist in several
     * cultures only the first row returned is marked.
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

    /**
     * Saves nothing unless both latitude and longitude are non-null and non-empty, so a blank
     * position never overwrites a stored one. The address alone may be empty.
     */
    public static void SaveWorksiteAddress(String company, String serviceCenter, String SONo, String SOSNo, String address, String latitude, String longitude) {
        try {
            if (latitude != null && !latitude.equals("") && longitude != null && !longitude.equals("")) {

                QueryBuilder<WorksiteAddress> queryBuilder = worksiteAddressDao.queryBuilder();
                queryBuilder.where(WorksiteAddressDao.Properties.Company.eq(company));
                queryBuilder.where(WorksiteAddressDao.Properties.ServiceOrder.eq(SONo));
                queryBuilder.where(WorksiteAddressDao.Properties.SegmentNo.eq(SOSNo));

                List<WorksiteAddress> list = queryBuilder.list();
                // Updating keeps the row's key fields and replaces only the address and
                // coordinates.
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
     * Returns null when no row exists or either stored coordinate is not a number. For example,
     * "12.5" and "-3.25" give LatLng(12.5, -3.25).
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
     * Insert only, always with UpdateStatus "1". DateUploaded and IsOfflineReport are not set
     * here, so these rows sort by whatever default DateUploaded gets in GetSignOffReportsData.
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
     * Upserts each report keyed by company, order, segment and FileName, so two files on one
     * segment are separate rows.
     */
    public static void SaveSignOffReportsData(String company, String serviceCenter, String SONo, String SOSNo, ArrayList<Map<Object, Object>> signOffReports, boolean isOfflineReport) {
        try {
            if (signOffReports != null && signOffReports.size() > 0) {
                for (Map<Object, Object> report : signOffReports) {

                    QueryBuilder<SignOffReports> queryBuilder = signOffReportsDao.queryBuilder();
                    queryBuilder.where(SignOffReportsDao.Properties.Company.eq(company));
                    // An empty SONo or SOSNo makes the lookup use the ServiceOrderNumber or
                    // ServiceOrderSegment from the report map instead.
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
                    // The update branch leaves DateUploaded, UnitNo and UpdateStatus unchanged;
                    // only the details and the offline flag are replaced.
                    if (list != null && list.size() > 0) {
                        SignOffReports rep = list.get(0);
                        rep.setDetails(AppConstants.MapToJSONString(report));
                        rep.setIsOfflineReport(isOfflineReport);
                        signOffReportsDao.update(rep);
                    } else {
                        SignOffReports rep = new SignOffReports();
                        rep.setCompany(company);
                        rep.setServiceOrder(SONo);
                        rep.setSegmentNo(SOSNo);
                        rep.setUnitNo(report.get("UnitNo").toString());
                        rep.setFileName(report.get("FileName").toString());
                        // DateUploaded is parsed with ServiceFullDateFormat, not
                        // ServiceDateFormat. A value in another format throws and ends the batch.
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
     * With isOfflineReport true, SONo and SOSNo are ignored and every offline report of the
     * company is returned. Returns null, not an empty list, when nothing matches.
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
            // Newest upload first.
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
     * Records a technician action as a new TimeLog row. Nothing is updated in place, so each call
     * adds one row. Returns true only when the insert completed.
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
        	// The current time comes as text and is parsed with ServiceDateFormat, the same format
        	// used for the estimated times. Registration, start and end all get this one value.
        	Date currentTime = AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone(), AppConstants.ServiceDateFormat);
        	t.setRegistrationDate(currentTime);
        	t.setStartTime(currentTime);
        	t.setEndTime(currentTime);
        	
            // "0" is the same status ClockIn writes for entries made while offline.
            t.setUpdateStatus("0");
            timeLogDao.insert(t);
            status = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return status;
    }

    /**
     * Same row shape as SaveEmployeeAction, but the status is fixed: "Completed" when isCompleted,
     * otherwise "Unactioned".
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
     * Writes a clock-in TimeLog row under the ClockInOrder and ClockInSegmentNo constants. Online,
     * every time field uses the given clockInTime and the row is marked "1". Offline, clockInTime
     * is ignored, device time is used and the row is marked "0".
     */
    public static boolean ClockIn(Date clockInTime, boolean isOnline)
    {
        boolean status = false;
        try {
        	// Computed before the insert so the row and the session's ClockInTime hold the same
        	// instant.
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
            // status is set before the session update below, so the method still returns true if
            // that update throws after the row is saved.
            status = true;

            // Only offline clock-ins update the session here, and only after the insert succeeded,
            // so a failed insert leaves the session unchanged.
            if(!isOnline)
            {
                SessionHelper.LoggedInEmployee.EmployeeData.put("IsClockedIn", "true");
                SessionHelper.LoggedInEmployee.EmployeeData.put("ClockInTime", AppConstants.FormatDateTime(currentTime));
                SessionHelper.LoggedInEmployee.EmployeeData.put("ClockInServiceCenter", SessionHelper.getCredentials().getServiceCenterKey());
                SessionHelper.LoggedInEmployee.EmployeeData.put("ClockInCompany", SessionHelper.getCredentials().getCompany());
                // Read back from the map just written, so isClockedIn always matches the stored
                // "IsClockedIn" text.
                SessionHelper.isClockedIn = Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("IsClockedIn").toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return status;
    }

}
