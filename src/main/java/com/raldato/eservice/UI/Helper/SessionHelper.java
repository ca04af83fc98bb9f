/*
 * Holds per-session state in static fields shared by every caller: the logged-in employee,
 * settings maps, cached credentials, task and travel progress flags, list filters and travel
 * setup. Most query methods read one key from currentSettings.Settings and convert its text with
 * Boolean.valueOf or Integer.parseInt, falling back to a fixed default when the map, the key or
 * the conversion is unavailable. Credentials and travel setup are fetched lazily through CDHelper
 * on first use and cached until ClearSession resets them. The travel checks first test the
 * capturetraveltime access right, then copy the setup's flags into static booleans that
 * isTravelConfigured later reads, so isTravelConfigured depends on one of those loaders having run
 * first.
 */
package com.raldato.eservice.UI.Helper;

import android.text.TextUtils;

import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.Entities.Employee;
import com.raldato.eservice.Entities.Settings;
import com.raldato.eservice.UI.Constants.AppConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Every member is static, so one copy of this state is shared by all screens and callers.
 */
public class SessionHelper {
    /**
     * Created empty by Initialize; ClearSession nulls only its EmployeeData map, so the object
     * itself stays non-null after logout and the map checks in IsMobileView and isLisenceGranted
     * fall back to their defaults.
     */
    public static Employee LoggedInEmployee;
    /**
     * Its Settings map backs nearly every feature getter below; ClearSession nulls the map but
     * keeps this holder object.
     */
    public static Settings currentSettings;
    /**
     * Reached only through getCredentials and setCredentials; null means not loaded yet, and
     * ClearSession sets it back to null so the next read fetches again.
     */
    private static Credentials currentCredentials;
    /**
     * A different type from currentSettings despite the same simple name, hence the fully
     * qualified name; ClearSession sets it to null.
     */
    public static com.raldato.eservice.CDModels.Settings currentUserSettings;
    public static String LoggedInServiceCentre;
    /**
     * isClockedIn and the four started flags below are reset to false by ClearSession;
     * isAnyTaskStarted combines only the four started flags.
     */
    public static boolean isClockedIn;
    public static boolean isSegmentStarted;
    public static boolean isTaskStarted;
    public static boolean isMealStarted;
    public static boolean isTravelStarted;
    /**
     * Starts at AppConstants.GetDefaultDate and is not reset by ClearSession, so its value
     * survives logout.
     */
    public static Date startStopTime = AppConstants.GetDefaultDate();
    /**
     * Neither AppEnvironment nor OfflineMessage is touched by ClearSession.
     */
    public static String AppEnvironment = "";
    public static boolean OfflineMessage = false;
    /**
     * isTravelAuthorize declares a local variable with this same name, which hides this field
     * inside that method.
     */
    public static ArrayList<Map<Object, Object>> accessrights;
    /**
     * Null means not loaded; the travel checks fetch it for the credentials' company on demand,
     * and ClearSession nulls it so the next user's company is fetched. It may hold the
     * MonthlyWOHours and MonthlyWOMiles lists read by GetMonthlyWorkOrderSegment.
     */
    public static Map<Object, Object> TravelSetup;
    /**
     * These four flags and IsTravelinMiles are copies of TravelSetup entries, refreshed each time
     * a travel loader runs on a non-empty setup; ClearSession does not reset them, but
     * isTravelConfigured ignores them while TravelSetup is null.
     */
    public static boolean isTravelHoursMOS;
    public static boolean isTravelHoursWOS;
    public static boolean isTravelMilesMOS;
    public static boolean isTravelMilesWOS;
    /**
     * Reset together with StatusFilter, the two date filters and KeywordFilter by ClearFilters.
     */
    public static boolean isFilterApplied;
    public static boolean IsTravelinMiles;//true when travel is captured in miles, false when captured in hours
    public static String StatusFilter = "";
    public static Date FromDatefilter;
    public static Date ToDatefilter;
    public static String KeywordFilter = "";
    /**
     * The AL date filters and ALSOFilter are cleared by none of ClearFilters, ClearSHFilters or
     * ClearSession, so they persist across logout.
     */
    public static Date ALDatefilter; //assign local date filter
    public static Date ALDateFromfilter;
    public static Date ALDateTofilter;
    /**
     * The SH dates, SHSOFilter and isSHFilterApplied are reset as one group by ClearSHFilters.
     */
    public static Date SHFromDatefilter;//Service History  local date filter
    public static Date SHToDatefilter;
    public static String SHSOFilter = "";//Service Order filter
    public static String ALSOFilter = "";//Service Order filter
    /**
     * Set to null by ClearSession.
     */
    public static ArrayList<Map<Object, Object>> AssginedOrders;
    public static boolean isSHFilterApplied;
    /**
     * Set to null by ClearSession alongside the started flags.
     */
    public static Map<Object, Object> StartedTask;
    /**
     * UnactionedOrders, iseVAFilterApplied and DocumentNotificationCount are not reset by
     * ClearSession.
     */
    public static int UnactionedOrders;
    public static boolean iseVAFilterApplied;
    public static int DocumentNotificationCount;
    /**
     * Key names of the kind hideMap looks up in currentSettings.Settings; they are not final, so
     * any assignment changes the key for every later reader.
     */
    public static String HIDE_WORK_SITE = "HideWorkSiteMap";
    public static String HIDE_EQUIPMENT_MAP = "HideEquipmentMap";
    public static String HIDE_TRAVEL_MAP = "HideTravelMap";

    /**
     * Replaces both holders with fresh empty objects; ClearSession dereferences both without a
     * null check, so this must run before the first ClearSession.
     */
    public static void Initialize() {
        LoggedInEmployee = new Employee();
        currentSettings = new Settings();
    }

    /**
     * First call after startup or ClearSession asks CDHelper.getLoginDetails and caches the
     * object; later calls return the same object. If the fetch gives null, the cache stays null
     * and each call fetches again.
     */
    public static Credentials getCredentials() {
        if (currentCredentials == null) {
            currentCredentials = CDHelper.getLoginDetails();
        }
        return currentCredentials;
    }

    /**
     * Overwrites the cache directly; passing null makes the next getCredentials fetch through
     * CDHelper again.
     */
    public static void setCredentials(Credentials credentials) {
        currentCredentials = credentials;
    }

    /**
     * Unlike getCredentials, this fetches through CDHelper on every call and leaves the cache
     * untouched.
     */
    public static Credentials getLoginData() {
        return CDHelper.getLoginDetails();
    }

    /**
     * True when any of the meal, task, segment or travel flags is set; isClockedIn plays no part.
     */
    public static boolean isAnyTaskStarted() {
        return isMealStarted || isTaskStarted || isSegmentStarted || isTravelStarted;
    }

    /**
     * Converts CDHelper.GetADCheck's result with Boolean.valueOf; for a string result only a
     * case-insensitive "true" gives true, and null gives false.
     */
    public static boolean isADEnabled() {
        return Boolean.valueOf(CDHelper.GetADCheck());
    }

    /**
     * Resets logout-scoped state: employee data, the settings map, cached credentials, user
     * settings, orders and travel setup go to null so they are fetched again, and the started
     * flags go to false. The holder objects survive, so Initialize need not run again; both filter
     * groups are then cleared.
     */
    public static void ClearSession() {
        LoggedInEmployee.EmployeeData = null;
        currentSettings.Settings = null;
        currentCredentials = null;
        currentUserSettings = null;
        AssginedOrders = null;
        StartedTask = null;
        isClockedIn = false;
        isSegmentStarted = false;
        isTaskStarted = false;
        isMealStarted = false;
        isTravelStarted = false;
        // Nulling TravelSetup makes the next travel check fetch setup for whichever company the
        // next credentials name.
        TravelSetup = null;
        ClearFilters();
        ClearSHFilters();
    }

    /**
     * Restores the main list filters to empty defaults: blank strings for text and null for dates.
     */
    public static void ClearFilters() {
        isFilterApplied = false;
        StatusFilter = "";
        FromDatefilter = null;
        ToDatefilter = null;
        KeywordFilter = "";
    }

    /**
     * Resets only the service history group; the AL filters stay as they are.
     */
    public static void ClearSHFilters() {
        isSHFilterApplied = false;
        SHFromDatefilter = null;
        SHToDatefilter = null;
        SHSOFilter = "";
    }

    /**
     * Defaults to false; the guards walk from the employee down to a non-blank "MobileView" value,
     * so a missing employee, empty map, absent key or blank text all leave false. Example: "True"
     * gives true, while "yes" gives false because Boolean.valueOf accepts only "true" in any case.
     */
    public static boolean IsMobileView() {
        boolean mobileview = false;
        if (SessionHelper.LoggedInEmployee != null &&
                SessionHelper.LoggedInEmployee.EmployeeData != null &&
                SessionHelper.LoggedInEmployee.EmployeeData.size() > 0 &&
                SessionHelper.LoggedInEmployee.EmployeeData.containsKey("MobileView") &&
                !TextUtils.isEmpty(SessionHelper.LoggedInEmployee.EmployeeData.get("MobileView").toString())) {
            mobileview = Boolean.valueOf(SessionHelper.LoggedInEmployee.EmployeeData.get("MobileView").toString());
        }
        return mobileview;
    }

    /**
     * Fetches the access rights entry for the menu code first, then returns its "View" flag only
     * while the employee data map is non-empty. The employee data itself is never read beyond its
     * size; a missing entry, key or value gives false.
     */
    public static boolean IsTablayoutVisible(String str_menuCode) {
        boolean isVisible = false;
        Map<Object, Object> accessRights = AppConstants.GetAccessRightsDetails(str_menuCode);
        if (SessionHelper.LoggedInEmployee != null &&
                SessionHelper.LoggedInEmployee.EmployeeData != null &&
                SessionHelper.LoggedInEmployee.EmployeeData.size() > 0 &&
                accessRights != null && accessRights.containsKey("View") &&
                accessRights.get("View") != null) {
            isVisible = Boolean.valueOf(accessRights.get("View").toString());
        }
        return isVisible;
    }

    /**
     * Same shape as most getters below: start from a default, guard down from currentSettings to
     * the key, convert once, and let the catch print the trace and keep the default. A key present
     * with a null value throws on toString and so yields false here.
     */
    public static boolean IsEnableStagingUpload(){
        boolean IsStagingUpload = false;
        try {
            if(SessionHelper.currentSettings != null && SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("IsStagingUpload")){
                IsStagingUpload = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("IsStagingUpload").toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return IsStagingUpload;
    }

    /**
     * Reads the "Authorize" flag of the capturetraveltime access right; null or empty rights
     * short-circuit to false before the key is read.
     */
    public static boolean isTravelAuthorize() {
        Map<Object, Object> accessrights = AppConstants.GetAccessRightsDetails("capturetraveltime");
        return accessrights != null && accessrights.size() > 0 && accessrights != null && Boolean.valueOf(accessrights.get("Authorize").toString());
    }

    /**
     * Returns false before fetching anything when travel is not authorized. Otherwise it fetches
     * TravelSetup for the credentials' company if not cached, refreshes the five static flags, and
     * decides from hours MOS, miles and miles MOS.
     */
    public static boolean isTravelCaptureMonthly() {
        if (!isTravelAuthorize()) return false;
        // Calls getCredentials, which may itself fetch through CDHelper, so credentials must be
        // available at this point.
        if (TravelSetup == null) {
            TravelSetup = CDHelper.GetTravelSetup(SessionHelper.getCredentials().getCompany());
        }
        // An empty or null setup leaves the flags at their earlier values and the result is false.
        if (TravelSetup != null && TravelSetup.size() > 0) {
            isTravelHoursMOS = Boolean.valueOf(TravelSetup.get("IsHoursMOS").toString());
            isTravelHoursWOS = Boolean.valueOf(TravelSetup.get("IsHoursWOS").toString());
            IsTravelinMiles = Boolean.valueOf(TravelSetup.get("IsTravelinMiles").toString());
            isTravelMilesMOS = Boolean.valueOf(TravelSetup.get("IsMilesMOS").toString());
            isTravelMilesWOS = Boolean.valueOf(TravelSetup.get("IsMilesWOS").toString());
            // Hours MOS is required; when travel is in miles, miles must be MOS too. Example:
            // IsHoursMOS true, IsTravelinMiles true, IsMilesMOS false gives true && (false ||
            // false), so false.
            if (isTravelHoursMOS && (!IsTravelinMiles || (IsTravelinMiles && isTravelMilesMOS))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same authorization check, fetch and flag refresh as isTravelCaptureMonthly, but true when
     * either hours or miles are WOS, whatever IsTravelinMiles holds.
     */
    public static boolean isTravelCaptureWorkOrder() {
        if (!isTravelAuthorize()) return false;
        if (TravelSetup == null) {
            TravelSetup = CDHelper.GetTravelSetup(SessionHelper.getCredentials().getCompany());
        }
        if (TravelSetup != null && TravelSetup.size() > 0) {
            isTravelHoursMOS = Boolean.valueOf(TravelSetup.get("IsHoursMOS").toString());
            isTravelHoursWOS = Boolean.valueOf(TravelSetup.get("IsHoursWOS").toString());
            IsTravelinMiles = Boolean.valueOf(TravelSetup.get("IsTravelinMiles").toString());
            isTravelMilesMOS = Boolean.valueOf(TravelSetup.get("IsMilesMOS").toString());
            isTravelMilesWOS = Boolean.valueOf(TravelSetup.get("IsMilesWOS").toString());
            // Example: IsHoursWOS false and IsMilesWOS true gives true.
            if (isTravelHoursWOS || isTravelMilesWOS) {
                return true;
            }
        }
        return false;
    }

    //Monthly WorkOrder capture criteria
    //Monthly Work order will hold the mapping of the service center and the work order no and seg
    //if no records are found that means no monthly work order has been made available
    public static String GetMonthlyWorkOrderSegment(String whichWorkType, String whichBillToCompany, String whichBillToServiceCenter) {
        // Returns "MWONo|MWOSeg" of the first matching entry, or "" when nothing matches. Any work
        // type other than exactly "hours" takes the miles branch. Hours entries must match both
        // company and service centre; miles entries match service centre only and ignore the
        // company argument. Example: an hours entry with MWONo "W100" and MWOSeg "02" gives
        // "W100|02".
        String monthlyWorkOrder = "";
        if (whichWorkType.equals("hours")) {
            // The instanceof test guards the unchecked cast; a value of another type, or an empty
            // list, leaves the result "".
            if (TravelSetup != null && TravelSetup.get("MonthlyWOHours") != null && TravelSetup.get("MonthlyWOHours") instanceof ArrayList && ((ArrayList<Map<Object, Object>>) (TravelSetup.get("MonthlyWOHours"))).size() > 0) {
                ArrayList<Map<Object, Object>> jsonArray = (ArrayList<Map<Object, Object>>) TravelSetup.get("MonthlyWOHours");
                if (jsonArray != null) {
                    for (Map<Object, Object> item : jsonArray) {
                        Map<Object, Object> billTo = item;
                        if (billTo.get("ServiceCenter").toString().equals(whichBillToServiceCenter) && billTo.get("Company").toString().equals(whichBillToCompany)) {
                            // Only the miles result is trimmed; this one keeps any spaces present
                            // in the fields.
                            monthlyWorkOrder = (billTo.get("MWONo").toString() + "|" + billTo.get("MWOSeg").toString());
                            // Stopping at the first hit means that when several entries share the
                            // same company and centre, the earliest one wins.
                            break;
                        }
                    }
                }
            }
        } else {
            if (TravelSetup != null && TravelSetup.get("MonthlyWOMiles") != null && TravelSetup.get("MonthlyWOMiles") instanceof ArrayList && ((ArrayList<Map<Object, Object>>) (TravelSetup.get("MonthlyWOMiles"))).size() > 0) {
                ArrayList<Map<Object, Object>> jsonArray = (ArrayList<Map<Object, Object>>) TravelSetup.get("MonthlyWOMiles");
                if (jsonArray != null) {
                    for (Map<Object, Object> item : jsonArray) {
                        Map<Object, Object> billTo = item;
                        // Company is not compared in this branch, so one entry per service centre
                        // serves every company.
                        if (billTo.get("ServiceCenter").toString().equals(whichBillToServiceCenter)) {
                            monthlyWorkOrder = (billTo.get("MWONo").toString() + "|" + billTo.get("MWOSeg").toString()).trim();
                            break;
                        }
                    }
                }
            }

        }

        return monthlyWorkOrder;
    }

    //Travel Configuration
    //returns true if travel is configured, otherwise false
    public static boolean isTravelConfigured() {
        // Reads cached flags and fetches nothing, so it gives false until a travel loader has set
        // TravelSetup, using the flags that loader last copied. A monthly lookup counts as found
        // when its result is longer than one character: "" and a bare "|" from two empty fields
        // both fail, while "W1|0" passes.
        if (TravelSetup != null) {
            // Hours WOS without miles needs no lookup.
            if (isTravelHoursWOS && !IsTravelinMiles) {
                return true;
            }
            // Hours MOS without miles needs an hours entry matching the credentials' company and
            // service centre key.
            if (isTravelHoursMOS && !IsTravelinMiles && GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).length() > 1) {
                return true;
            }
            // When hours and miles are both WOS, IsTravelinMiles is not consulted.
            if (isTravelHoursWOS && isTravelMilesWOS) {
                return true;
            }
            // Mixed cases need a lookup only for the MOS side; here that is the miles list,
            // matched on service centre alone.
            if (isTravelHoursWOS && isTravelMilesMOS && GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).length() > 1) {
                return true;
            }
            if (isTravelMilesWOS && isTravelHoursMOS && GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).length() > 1) {
                return true;
            }
            // Both MOS: both lookups must succeed, and the miles lookup is skipped when the hours
            // one fails.
            if (isTravelHoursMOS && GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).length() > 1 && isTravelMilesMOS && GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).length() > 1) {
                return true;
            }
            // Remaining combinations fail, for example hours MOS with miles in use and miles MOS
            // but no monthly miles entry.
            return false;
        }
        return false;
    }

    /**
     * Same fetch and flag refresh as the two capture checks, without a result. Unlike them, any
     * exception is caught and printed; flags copied before the failing key keep their new values,
     * later ones keep their old values.
     */
    public static void setTravelData() {
        try {
            if (!isTravelAuthorize()) return;
            if (TravelSetup == null) {
                TravelSetup = CDHelper.GetTravelSetup(SessionHelper.getCredentials().getCompany());
            }
            if (TravelSetup != null && TravelSetup.size() > 0) {
                isTravelHoursMOS = Boolean.valueOf(TravelSetup.get("IsHoursMOS").toString());
                isTravelHoursWOS = Boolean.valueOf(TravelSetup.get("IsHoursWOS").toString());
                IsTravelinMiles = Boolean.valueOf(TravelSetup.get("IsTravelinMiles").toString());
                isTravelMilesMOS = Boolean.valueOf(TravelSetup.get("IsMilesMOS").toString());
                isTravelMilesWOS = Boolean.valueOf(TravelSetup.get("IsMilesWOS").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backed by the "ShowStopButton" key; false when settings are missing or the value is not
     * "true".
     */
    public static boolean allowToStopTask() {
        boolean allowToStopTask = false;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("ShowStopButton")) {
                allowToStopTask = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowStopButton").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allowToStopTask;
    }

    /**
     * Denies access only when the company licence type is quicklms or lms in any case and the
     * employee's LicenseType is Web, Inactive, or Lite with a role other than "Non Service
     * Employee". Every other case, including missing employee data, returns true. Example: company
     * "LMS", employee "Lite" and role " Non Service Employee " match after trimming, so true.
     */
    public static boolean isLisenceGranted() {
        /*For quicklms/lms licence types, the employee's own licence type decides whether access is granted*/

        if (!TextUtils.isEmpty(SessionHelper.getLisenceType()) &&
                ((SessionHelper.getLisenceType().equalsIgnoreCase("quicklms")) ||
                        (SessionHelper.getLisenceType().equalsIgnoreCase("lms")))) {

            if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData != null
                    && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0
                    && SessionHelper.LoggedInEmployee.EmployeeData.containsKey("LicenseType")
                    && !TextUtils.isEmpty(SessionHelper.LoggedInEmployee.EmployeeData.get("LicenseType").toString())) {
                // RoleName is read only in the Lite case and is trimmed; LicenseType itself is
                // compared untrimmed.
                if ((SessionHelper.LoggedInEmployee.EmployeeData.get("LicenseType").toString().equalsIgnoreCase("Web")) ||
                        (SessionHelper.LoggedInEmployee.EmployeeData.get("LicenseType").toString().equalsIgnoreCase("Inactive")) ||
                        (SessionHelper.LoggedInEmployee.EmployeeData.get("LicenseType").toString().equalsIgnoreCase("Lite") &&
                                !SessionHelper.LoggedInEmployee.EmployeeData.get("RoleName").toString().trim().equalsIgnoreCase("Non Service Employee"))) {

                    return false;

                }
            }
        }
        return true;
    }

    /**
     * Reads its own QuickLMSEnabled key; it does not look at getLisenceType.
     */
    public static boolean isQuickLMSEnabled() {
        boolean isQuickLMSEnabled = false;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("QuickLMSEnabled")) {

                isQuickLMSEnabled = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("QuickLMSEnabled").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isQuickLMSEnabled;
    }

    /**
     * Backed by "AllowSOCreation"; default false.
     */
    public static boolean isAllowSOCreation() {
        boolean isAllowSOCreation = false;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("AllowSOCreation")) {

                isAllowSOCreation = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowSOCreation").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAllowSOCreation;
    }

    /**
     * Returns the raw, untrimmed text under "Dealer", or "" when unavailable.
     */
    public static String getDealerCode() {
        String DealerCode = "";
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("Dealer")) {

                DealerCode = (SessionHelper.currentSettings.Settings.get("Dealer").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DealerCode;
    }

    /**
     * The key is "ShowPartCode", not the method's name, which matters when tracing where the
     * setting comes from.
     */
    public static boolean showPartsCodeColumn() {
        boolean showPartsCodeColumn = false;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("ShowPartCode")) {

                showPartsCodeColumn = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowPartCode").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showPartsCodeColumn;
    }

    /**
     * Backed by the "ShowLaborSummary" key.
     */
    public static boolean showTaskDetailsTable() {
        boolean showTaskDetailsTable = false;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("ShowLaborSummary")) {

                showTaskDetailsTable = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowLaborSummary").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showTaskDetailsTable;
    }

    /**
     * Backed by the "ShowLaborDetails" key.
     */
    public static boolean showWorkDetailsTable() {
        boolean showWorkDetailsTable = false;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("ShowLaborDetails")) {

                showWorkDetailsTable = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowLaborDetails").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showWorkDetailsTable;
    }

    /**
     * Backed by the "ShowOtherDetails" key.
     */
    public static boolean showOtherDetailsTable() {
        boolean showWorkDetailsTable = false;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("ShowOtherDetails")) {

                showWorkDetailsTable = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowOtherDetails").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showWorkDetailsTable;
    }

    /**
     * Returns the raw text under "SegmentTextSetup", or "" when unavailable.
     */
    public static String getSegmentTextSetup() {
        String SegmentTextSetup = "";
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("SegmentTextSetup")) {

                SegmentTextSetup = (SessionHelper.currentSettings.Settings.get("SegmentTextSetup").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SegmentTextSetup;
    }

    /**
     * Backed by "AllTechInSignoff"; default false.
     */
    public static boolean isAllTechInSignoff() {
        boolean isAllTechInSignoff = false;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("AllTechInSignoff")) {

                isAllTechInSignoff = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllTechInSignoff").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAllTechInSignoff;
    }

    /**
     * Has no explicit null check on currentSettings; a null holder throws inside the try and the
     * catch returns false, the same outcome the guards give elsewhere. Blank values are skipped
     * and the text is trimmed first, so " true " gives true.
     */
    public static boolean ShowAllServiceCenter() {
        boolean ShowAllServiceCenter = false;
        try {
            if (SessionHelper.currentSettings.Settings != null && SessionHelper.currentSettings.Settings.containsKey("ShowAllServiceCenter") && SessionHelper.currentSettings.Settings.get("ShowAllServiceCenter") != null && !SessionHelper.currentSettings.Settings.get("ShowAllServiceCenter").toString().trim().equalsIgnoreCase("")) {
                ShowAllServiceCenter = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowAllServiceCenter").toString().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ShowAllServiceCenter;
    }

    /**
     * Backed by the "HideCompletedOrders" key, so true means that setting is on.
     */
    public static boolean isEnabledCompleteOrderFlag() {
        boolean isEnabledCompleteOrderFlag = false;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("HideCompletedOrders")) {

                isEnabledCompleteOrderFlag = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("HideCompletedOrders").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnabledCompleteOrderFlag;
    }

    /**
     * Backed by the key of the same name; default false.
     */
    public static boolean ShowDateEmpInSegmentText() {
        boolean ShowDateEmpInSegmentText = false;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("ShowDateEmpInSegmentText")) {

                ShowDateEmpInSegmentText = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowDateEmpInSegmentText").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ShowDateEmpInSegmentText;
    }

    /**
     * Constant true; no setting is consulted.
     */
    public static boolean isEnabledSeperateSearchParts() {
        return true;
    }

    /**
     * Company-level licence text, untrimmed; isLisenceGranted compares it case-insensitively, so
     * surrounding spaces stop a match with "lms".
     */
    public static String getLisenceType() {
        String LisenceType = "";
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("LicenseType")) {

                LisenceType = (SessionHelper.currentSettings.Settings.get("LicenseType").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LisenceType;
    }

    /**
     * Returns the configured "DateFormat" when non-empty; otherwise the caller's existingDate is
     * handed back unchanged as the fallback. Example: a missing key returns existingDate as
     * passed.
     */
    public static String getDateFormatFromSettings(String existingDate) {
        String DateFormat = "";
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("DateFormat")) {

                DateFormat = (SessionHelper.currentSettings.Settings.get("DateFormat").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(DateFormat)) {
            return DateFormat;
        } else {
            return existingDate;
        }
    }

    /**
     * Backed by "StoreSignatureOnMobile"; default false.
     */
    public static boolean isStoreSignatureOnMobile() {
        boolean isStoreSignatureOnMobile = false;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("StoreSignatureOnMobile")) {

                isStoreSignatureOnMobile = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("StoreSignatureOnMobile").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isStoreSignatureOnMobile;
    }

    /**
     * Default is true, meaning hide, so a missing map, key or a null value keeps the map hidden.
     * Only a present value other than "true" shows it. Example: "False" gives false (shown), "abc"
     * also gives false, and an absent key gives true.
     */
    public static boolean hideMap(String WhereToHide) {
        boolean hideMap = true;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey(WhereToHide)) {

                hideMap = Boolean.valueOf(SessionHelper.currentSettings.Settings.get(WhereToHide).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hideMap;
    }

    /**
     * Backed by "LoadTPOCountMobile"; default false.
     */
    public static boolean LoadTPOCountMobile() {
        boolean LoadTPOCountMobile = false;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("LoadTPOCountMobile")) {

                LoadTPOCountMobile = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("LoadTPOCountMobile").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LoadTPOCountMobile;
    }

    /**
     * Backed by "LoadImageCountMobile"; default false.
     */
    public static boolean LoadImageCountMobile() {
        boolean LoadImageCountMobile = false;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("LoadImageCountMobile")) {

                LoadImageCountMobile = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("LoadImageCountMobile").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LoadImageCountMobile;
    }

    /**
     * The setting is a whole-number percentage turned into a fraction: "75" gives 0.75f. Text such
     * as "75.5" makes Integer.parseInt throw, so the result stays 0, the same as a missing key.
     */
    public static float getImgScalingFactor() {
        float ImgScalingFactor = 0;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("ImgScalingFactor")) {

                ImgScalingFactor = (float) Integer.parseInt(SessionHelper.currentSettings.Settings.get("ImgScalingFactor").toString()) / 100f;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ImgScalingFactor;
    }

    /**
     * Parsed as an integer; a missing key or unparsable text gives 0.
     */
    public static int getMinResolutionEdge() {
        int MinResolutionEdge = 0;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("MinResolutionEdge")) {

                MinResolutionEdge = Integer.parseInt(SessionHelper.currentSettings.Settings.get("MinResolutionEdge").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MinResolutionEdge;
    }

    /**
     * Backed by "SignOffSignDays". A missing key, bad number or explicit 0 all yield 1, so 0 is
     * never returned; other values pass through. Example: "0" gives 1, "7" gives 7, "-3" gives -3.
     */
    public static int SignoffReportSignatureDateRange() {
        int SignoffReportSignatureDateRange = 1;
        try {
            if (SessionHelper.currentSettings != null &&
                    SessionHelper.currentSettings.Settings != null &&
                    SessionHelper.currentSettings.Settings.size() > 0 &&
                    SessionHelper.currentSettings.Settings.containsKey("SignOffSignDays")) {

                SignoffReportSignatureDateRange = Integer.parseInt(SessionHelper.currentSettings.Settings.get("SignOffSignDays").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SignoffReportSignatureDateRange != 0) {
            return SignoffReportSignatureDateRange;
        } else {
            return 1;
        }
    }

}
