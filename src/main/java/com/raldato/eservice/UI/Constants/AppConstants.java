package com.raldato.eservice.UI.Constants;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.raldato.eservice.CDModels.AllOrders;
import com.raldato.eservice.CDModels.AssignedOrders;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.CDModels.LaborLines;
import com.raldato.eservice.Entities.SelectedData;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.BaseActivity;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.CustomerContactDetails;
import com.raldato.eservice.UI.Helper.DestinationSMSPreference;
import com.raldato.eservice.UI.Helper.FormAPIKeyPreference;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Services.FileUploadService;
import com.raldato.eservice.UI.Services.GetNotificationCount;
import com.raldato.eservice.UI.Services.location_alert.RepeatedAlarm;
import com.raldato.eservice.UI.Services.location_alert.RepeatedAlarmGetNotificationCount;
import com.raldato.eservice.UI.forms.model.validate_user.ValidateUser_Res;
import com.raldato.eservice.UI.video_chat.pref.UserDetailPref;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * App-wide constants, the shared static state the screens hand to each other, and the static
 * helpers every part of the app uses: date formatting and time zones, JSON of the cached maps,
 * network checks, files and folders, alarms and a few view helpers.
 *
 * Dates are held as wall-clock values: a Date prints, in the device time zone, the time it stands
 * for. "UTC" dates print the UTC time, employee-local dates print the time in the employee's time
 * zone (EmployeeData "TimeZoneOffset", minutes east of UTC; the device zone when it is unknown).
 */
public class AppConstants {

    // ---------------------------------------------------------------------------------------------
    // Nested types
    // ---------------------------------------------------------------------------------------------

    /** State of a document attachment; the name is stored in Attachments.Status. */
    public enum AttachmentStatus {
        DownloadPending, Downloaded, Downloading, UploadPending, Uploaded, Uploading
    }

    /** What an AutoSuggestAdapter searches; the name is the adapter's type argument. */
    public enum AutoSuggestTypes {
        ADD_EQUIPMENT_SEARCH_ADDRESS,
        ADD_EQUIPMENT_SEARCH_CUSTOMER,
        ADD_EQUIPMENT_SEARCH_JOBCODE,
        ADD_EQUIPMENT_SEARCH_JOBGROUP,
        ADD_EQUIPMENT_SEARCH_MODEL_ON_EQUIPMENT,
        ADD_EQUIPMENT_SEARCH_MODEL_ORDER_DETAILS,
        ADD_EQUIPMENT_SEARCH_SERVICETYPE,
        OTHERS,
        PARTS,
        PARTSBYDESCRIPTION,
        PLACES,
        RFQ_ADD_LABOR,
        SERVICE_QUOTE_REQUEST_CUSTOMER_DETAILS,
        SERVICE_QUOTE_REQUEST_EMPLOYEE_DETAILS,
        SERVICE_QUOTE_REQUEST_EQUIPMENT_DETAILS,
        TECHSMANAGELABOR
    }

    /** The technician's action on an order segment; the server's "Action" values are these names. */
    public enum EmployeeAction {
        Unactioned, Accepted, Rejected, Released, Started, Stopped, Completed, TravelStarted, TravelStopped
    }

    /** Kind of a document file; the name is the attachment FileType. */
    public enum FileTypes {
        Images, videos, others, SignOff
    }

    /** Fragment tags of the forms screens. */
    public enum FragmentInstance {
        ChecklistActivityList, ChecklistTemplateList, ChecklistTransactionHistoryList, CollapsibleChecklist
    }

    /** The server's "ServiceOrderStatus" values (spelled as the server sends them). */
    public enum ServiceOrderStatus {
        Open, Complete, Realesed
    }

    /** TaskStatus of a local time log: still running (WIP) or closed (APPROVED). */
    public enum TimeLogStatus {
        WIP, APPROVED
    }

    /** Orders labour lines by work date, oldest first (WorkDate is ISO text, so text order is date order). */
    public static final Comparator<LaborLines> byDate = new Comparator<LaborLines>() {
        @Override
        public int compare(LaborLines first, LaborLines second) {
            String firstDate = first.getWorkDate() == null ? "" : first.getWorkDate().trim();
            String secondDate = second.getWorkDate() == null ? "" : second.getWorkDate().trim();
            return firstDate.compareTo(secondDate);
        }
    };

    // ---------------------------------------------------------------------------------------------
    // Shared state
    // ---------------------------------------------------------------------------------------------

    /** Context of the screen shown last (set by Login and the screens after it). */
    public static Context context;
    /** Current UI culture: 1 English, 2 French (Canada), 4 Japanese, 5 Spanish (Mexico). */
    public static int CULTURE_ID = 1;
    /** Culture code of CULTURE_ID, refreshed by getCultureCodeByCultureID(). */
    public static String cultureCodeByCultureID = "en-US";
    /** Base URL of the service-assistance REST API; SegmentText sets it from the settings. */
    public static String eVA_Base_URL = "http://localhost:8080/";
    /** Service center name a checklist is saved under ("" = the logged-in one). */
    public static String SaveTemplateServiceCenter = "";
    /** Service center code a checklist is saved under ("" = the logged-in one). */
    public static String SaveTemplateServiceCenterCode = "";
    /** Comma-separated ids of the video call notifications shown. */
    public static String videoNotificationIds = "";

    // ---------------------------------------------------------------------------------------------
    // Service URLs (the base URL is the default of the Settings screen; the paths are appended
    // to the base URL saved there)
    // ---------------------------------------------------------------------------------------------

    public static final String Base_URL = "http://localhost:8080/";
    public static final String Authentication_Service = "Authentication.svc";
    public static final String Employee_Service = "Employee.svc";
    public static final String Setting_Service = "Settings.svc";
    public static final String Synchronize_Service = "Synchronize.svc";
    public static final String CommonComponent_Service = "CommonComponents.svc";
    public static final String ServiceOrder_Service = "ServiceOrder.svc";
    public static final String Task_Service = "Task.svc";
    public static final String ServiceText_Service = "ServiceText.svc";
    public static final String Part_Service = "PartService.svc";
    public static final String Other_Service = "OthersService.svc";
    public static final String Equipment_Service = "EquipmentService.svc";
    public static final String Customer_Service = "CustomerService.svc";
    public static final String Communication_Service = "Communication.svc";
    public static final String Document_Service = "DocumentService.svc";
    public static final String Report_Service = "ReportService.svc";
    public static final String Labor_Service = "LaborTimeRecords.svc";

    // ---------------------------------------------------------------------------------------------
    // Constants
    // ---------------------------------------------------------------------------------------------

    public static final String APP_NAME = "eService";
    /** Device type / computer name sent with the server calls. */
    public static final String Device_Type = "Android";
    /** ErrorText of a business object when the server sent no answer. */
    public static final String COMMON_ERROR_MESSAGE = "The server did not answer. Please try again.";
    /** sendforapproval of EndTask, EndSegment and EndTravel. */
    public static final boolean SendForApproval = false;
    /** applicationID of UpdateMeterReading. */
    public static final String METER_READING_APPLICATION_ID = "Mobile";

    // Values of "caller" extras
    public static final String SplashScreenCaller = "splashscreen";
    public static final String LoginCaller = "login";
    public static final String LogoutCaller = "logout";
    public static final String SettingsCaller = "settings";
    public static final String BaseActivityCaller = "baseactivity";
    public static final String AssignedOrdersCaller = "assignedorders";
    public static final String AllOrderListCaller = "allorders";
    public static final String StartedTaskCaller = "startedtask";
    public static final String OrderDetailsCaller = "orderdetails";
    public static final String PushNotificationCaller = "pushnotification";
    public static final String PushNotificationListCaller = "pushnotificationlist";

    // Log module codes
    public static final String EX = "EX";
    public static final String ML = "ML";
    public static final String LE = "LE";
    public static final String DM = "DM";
    public static final String OC = "OC";
    public static final String SOR = "SOR";
    public static final String RETURNPARTS = "RETURNPARTS";

    // Access-right menu codes of the document tabs
    public static final String captureimages = "captureimages";
    public static final String capturevideos = "capturevideos";
    public static final String uploaddocuments = "uploaddocuments";

    // Segment ids of the special tasks (a positive id is an order task)
    public static final String GeneralSegmentID = "-1";
    public static final String LunchSegmentID = "-2";
    public static final String ClockInOutSegmentID = "-3";
    public static final String IdleSegmentID = "-4";
    public static final String TravelSegmentID = "-5";
    /** Task of the local time log that records an order status change made offline. */
    public static final String TaskStatusCodeForOffline = "-6";
    /** Order and segment number of local clock-in (and meal) time logs. */
    public static final String ClockInOrder = "0";
    public static final String ClockInSegmentNo = "0";

    // addedFrom of the manual labour calls
    public static final String LT_ADD = "LT_ADD";
    public static final String LT_ADDBREAK = "LT_ADDBREAK";
    public static final String LT_ADDCLOCK = "LT_ADDCLOCK";
    public static final String LT_EDIT = "LT_EDIT";

    // Date and time patterns
    /** Dates exchanged with the server. */
    public static final String ServiceDateFormat = "yyyy-MM-dd'T'HH:mm:ss";
    /** Upload dates of sign-off reports; also reads ServiceDateFormat text. */
    public static final String ServiceFullDateFormat = "yyyy-MM-dd'T'HH:mm:ss";
    /** "No date" in ServiceDateFormat (the server's empty date). */
    public static final String DefaultDateString = "0001-01-01T00:00:00";
    public static final String DisplayDateFormat = "dd-MMM-yyyy";
    public static final String DisplaySighOffDateFormat = "dd-MMM-yyyy";
    /** The 12-hour time pattern of getHourFormat(). */
    public static final String DisplayTimeFormat1224 = "hh:mm a";
    public static final String ManageLaborDateTimeFormat = "dd-MMM-yyyy | HH:mm";

    // Fonts (asset paths, keys of PreLoadFontsHelper)
    public static final String FONTNAME_HELVETICA_35_THIN = "fonts/Helvetica35Thin.ttf";
    public static final String FONTNAME_HELVETICA_45_LIGHT = "fonts/Helvetica45Light.ttf";
    public static final String FONTNAME_HELVETICA_CONEDENSED_BLACK = "fonts/HelveticaCondensedBlack.ttf";
    public static final String FONTNAME_HELVETICA_NEUE_55_ROMAN = "fonts/HelveticaNeue55Roman.ttf";
    public static final String FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM = "fonts/HelveticaNeueLTStd65Medium.ttf";
    public static final float FONT_SIZE_12 = 12f;
    public static final float FONT_SIZE_14 = 14f;
    public static final float FONT_SIZE_16 = 16f;
    public static final float FONT_SIZE_18 = 18f;

    // Paging
    public static final int ListPageSize = 20;
    public static final int FormPageSize = 10;
    public static final int VideoChatPageSize = 10;

    // Upload chunk sizes in bytes
    public static final int ImageFileChunkSize = 512 * 1024;
    public static final int ImageFileChunkSizeOld = 256 * 1024;
    public static final int VideoFileChunkSize = 1024 * 1024;
    public static final int DocumentFileChunkSize = 512 * 1024;

    // File picker: intent extra and the keys of getCustomPickerParameters
    public static final String FilePickerMode = "FilePickerMode";
    public static final String MaxImageSelection = "MaxImageSelection";
    public static final String MaxVideoSelection = "MaxVideoSelection";
    public static final String MaxDocumentSelection = "MaxDocumentSelection";
    public static final String MaxSizeOfImage = "MaxSizeOfImage";
    public static final String MaxSizeOfVideo = "MaxSizeOfVideo";
    public static final String MaxSizeOfDocument = "MaxSizeOfDocument";
    public static final String MaxTimeForVideo = "MaxTimeForVideo";

    // Folders: relative to the external storage root ({SO} and {SOS} are replaced by the order
    // and segment), or absolute
    public static final String InternalImageDirectory = "eService/Files/{SO}/{SOS}/Images";
    public static final String InternalCheckListFormDirectory = "eService/Files/{SO}/{SOS}/Forms";
    public static final String InternalSignOffDirectory = "eService/Files/{SO}/{SOS}/SignOff";
    public static final String InternalCheckListFormDirectoryNew = "eService/Files/Checklists";
    public static final String InternalTempImageDirectory = "eService/Temp/{SO}/{SOS}";
    public static final String InternalEditedImageDirectory = "eService/Temp";
    public static final String LogsDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/eService/Logs";
    public static final String DiagnosisDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/eService/Diagnosis";

    private static final Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
            .create();

    // ---------------------------------------------------------------------------------------------
    // Text and numbers
    // ---------------------------------------------------------------------------------------------

    /** null or "null" gives "", any other text is returned as it is. */
    public static String ParseNullEmptyString(String value) {
        if (value == null || value.trim().equalsIgnoreCase("null")) {
            return "";
        }
        return value;
    }

    /** null, "" or "null" gives "0", any other text is returned as it is. */
    public static String ParseNullEmptyNumeric(String value) {
        if (value == null || value.trim().equals("") || value.trim().equalsIgnoreCase("null")) {
            return "0";
        }
        return value;
    }

    public static String replaceCommaWithDot(String value) {
        return value == null ? "" : value.replace(",", ".");
    }

    public static double round(double value, int places) {
        if (places < 0 || Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Double.toString(value)).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundTwoDecimals(double value) {
        return round(value, 2);
    }

    /** A quantity with a decimal part: at most 5 digits before and 2 after the point. */
    public static boolean isValidNumberDecimals(String value) {
        return value != null && value.trim().matches("\\d{1,5}(\\.\\d{0,2})?|\\.\\d{1,2}");
    }

    /** Kelvin to degrees Celsius, one decimal. */
    public static double kelvinToCelsius(double kelvin) {
        return round(kelvin - 273.15, 1);
    }

    /** Kelvin to degrees Fahrenheit, one decimal. */
    public static double kelvinToFahrenheit(double kelvin) {
        return round((kelvin - 273.15) * 9 / 5 + 32, 1);
    }

    /** Metres per second to kilometres per hour. */
    public static double convertIntoKms(double metersPerSecond) {
        return metersPerSecond * 3.6;
    }

    public static double milesToMeter(double miles) {
        return miles * 1609.344;
    }

    /** Hours to whole minutes, rounded. */
    public static int getMinFromHour(double hours) {
        return (int) Math.round(hours * 60);
    }

    /** First letters of the first two words, upper case: "Lena Marsh" gives "LM". */
    public static String getInitials(String fullName) {
        if (fullName == null || fullName.trim().equals("")) {
            return "";
        }
        String[] words = fullName.trim().split("\\s+");
        StringBuilder initials = new StringBuilder();
        for (int i = 0; i < words.length && initials.length() < 2; i++) {
            if (words[i].length() > 0) {
                initials.append(words[i].charAt(0));
            }
        }
        return initials.toString().toUpperCase(Locale.getDefault());
    }

    /** An opaque mid-tone colour (for contact initials). */
    public static int getRandomColor() {
        Random random = new Random();
        return Color.argb(255, 40 + random.nextInt(160), 40 + random.nextInt(160), 40 + random.nextInt(160));
    }

    public static int getRandomNotificationId() {
        return new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
    }

    /** Reversible encoding of a saved password (Base64 of its UTF-8 bytes). */
    public static String EncodeString(String plain) {
        if (plain == null) {
            return "";
        }
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Inverse of EncodeString; text that is not such an encoding gives "". */
    public static String DecodeString(String encoded) {
        if (encoded == null || encoded.equals("")) {
            return "";
        }
        try {
            return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /** Hours as "2 hours 5 mins" in the current language. */
    public static String DurationToHoursMins(Context ctx, double hours) {
        long totalMinutes = Math.round(hours * 60);
        if (totalMinutes < 0) {
            totalMinutes = 0;
        }
        long wholeHours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        return wholeHours + " " + ctx.getResources().getString(wholeHours == 1 ? R.string.hour : R.string.hours)
                + " " + minutes + " " + ctx.getResources().getString(minutes == 1 ? R.string.min : R.string.mins);
    }

    /** Elapsed time between two instants, for trace texts: "1.234 sec". */
    public static String calculateTimeDiff(Context ctx, Date start, Date end) {
        if (start == null || end == null) {
            return "";
        }
        return String.format(Locale.US, "%.3f sec", (end.getTime() - start.getTime()) / 1000.0);
    }

    /** Distance unit of the travel screens (distances are kept in miles, as the server has them). */
    public static String getDistanceUnit(Context ctx) {
        return "miles";
    }

    /** A distance in miles in the unit of getDistanceUnit, two decimals. */
    public static Double getDistanceValue(Context ctx, Double miles) {
        return miles == null ? 0.0 : round(miles, 2);
    }

    // ---------------------------------------------------------------------------------------------
    // JSON of the cached maps
    // ---------------------------------------------------------------------------------------------

    public static String MapToJSONString(Map<Object, Object> map) {
        if (map == null) {
            return "";
        }
        return gson.toJson(map);
    }

    /** Inverse of MapToJSONString: nested objects come back as maps, arrays as ArrayLists. */
    public static Map<Object, Object> JSONStringToMap(String json) {
        if (json == null || json.trim().equals("")) {
            return null;
        }
        try {
            return gson.fromJson(json, new TypeToken<LinkedHashMap<Object, Object>>() {
            }.getType());
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String ArrayListToJSONString(ArrayList<Map<Object, Object>> list) {
        if (list == null) {
            return "";
        }
        return gson.toJson(list);
    }

    /** Inverse of ArrayListToJSONString; the elements are maps. */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> JSONStringToArrayList(String json) {
        if (json == null || json.trim().equals("")) {
            return null;
        }
        try {
            return (ArrayList<T>) gson.fromJson(json, new TypeToken<ArrayList<Object>>() {
            }.getType());
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String CustomObjectToJSONString(Object object) {
        if (object == null) {
            return "";
        }
        return gson.toJson(object);
    }

    /** A list of {Key, Value} rows as one map. */
    public static Map<Object, Object> convertKeyValueListToMap(ArrayList<Map<Object, Object>> keyValueList) {
        Map<Object, Object> map = new LinkedHashMap<Object, Object>();
        if (keyValueList != null) {
            for (Map<Object, Object> row : keyValueList) {
                if (row != null && row.get("Key") != null) {
                    map.put(row.get("Key").toString(), row.get("Value"));
                }
            }
        }
        return map;
    }

    public static Map<Object, Object> shallowCopy(Map<Object, Object> map) {
        return map == null ? null : new LinkedHashMap<Object, Object>(map);
    }

    /** The trimmed value of a contact key; a missing key, null or "null" gives "". */
    public static String getNullEmptyContactMapValue(Map<Object, Object> map, String key) {
        if (map == null || !map.containsKey(key) || map.get(key) == null) {
            return "";
        }
        return ParseNullEmptyString(map.get(key).toString().trim());
    }

    /** The number a contact is reached on: the cell number, else the telephone, else the e-mail. */
    public static String getContactNumber(CustomerContactDetails row) {
        if (!TextUtils.isEmpty(row.getCellnumber())) {
            return row.getCellnumber();
        }
        if (!TextUtils.isEmpty(row.getTelephone())) {
            return row.getTelephone();
        }
        return TextUtils.isEmpty(row.getEmailID()) ? "" : row.getEmailID();
    }

    /** One row per order and segment, the first one kept. */
    public static ArrayList<AssignedOrders> removeDuplicates(ArrayList<AssignedOrders> list) {
        ArrayList<AssignedOrders> unique = new ArrayList<AssignedOrders>();
        Set<String> keys = new LinkedHashSet<String>();
        if (list != null) {
            for (AssignedOrders order : list) {
                if (keys.add(order.getServiceOrder() + "|" + order.getSegmentNo())) {
                    unique.add(order);
                }
            }
        }
        return unique;
    }

    /** One row per order and segment, the first one kept. */
    public static ArrayList<AllOrders> removeDuplicatesAllOrders(ArrayList<AllOrders> list) {
        ArrayList<AllOrders> unique = new ArrayList<AllOrders>();
        Set<String> keys = new LinkedHashSet<String>();
        if (list != null) {
            for (AllOrders order : list) {
                if (keys.add(order.getServiceOrder() + "|" + order.getSegmentNo())) {
                    unique.add(order);
                }
            }
        }
        return unique;
    }

    /** One segment map per ServiceOrderNo and ServiceOrderSegmentNo, the first one kept. */
    public static ArrayList<Map<Object, Object>> removeDuplicatesFromList(ArrayList<Map<Object, Object>> list) {
        ArrayList<Map<Object, Object>> unique = new ArrayList<Map<Object, Object>>();
        Set<String> keys = new LinkedHashSet<String>();
        if (list != null) {
            for (Map<Object, Object> segment : list) {
                if (segment == null) {
                    continue;
                }
                if (keys.add(String.valueOf(segment.get("ServiceOrderNo")).trim() + "|"
                        + String.valueOf(segment.get("ServiceOrderSegmentNo")).trim())) {
                    unique.add(segment);
                }
            }
        }
        return unique;
    }

    /** One labour line per task code and work date, the first one kept. */
    public static Collection<LaborLines> removeDuplicatesLaborLines(List<LaborLines> list) {
        ArrayList<LaborLines> unique = new ArrayList<LaborLines>();
        Set<String> keys = new LinkedHashSet<String>();
        if (list != null) {
            for (LaborLines line : list) {
                if (keys.add(line.getTaskCode() + "|" + line.getWorkDate())) {
                    unique.add(line);
                }
            }
        }
        return unique;
    }

    // ---------------------------------------------------------------------------------------------
    // Dates
    // ---------------------------------------------------------------------------------------------

    /** A date in ServiceDateFormat. */
    public static String FormatDateTime(Date date) {
        return FormatDateTime(date, ServiceDateFormat);
    }

    /** A date in a pattern, English names; null gives "". */
    public static String FormatDateTime(Date date, String pattern) {
        if (date == null || pattern == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /** A date in a pattern, with the month and day names of a culture (see CULTURE_ID). */
    public static String FormatDateTime(Date date, String pattern, int cultureId) {
        if (date == null || pattern == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, getLocaleByCultureID(cultureId)).format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /** The date part of a pattern (up to " |") in a culture; the caller adds the time. */
    public static String FormatDateTimeFull(Date date, String pattern, int cultureId) {
        String datePattern = pattern;
        if (datePattern != null && datePattern.contains(" |")) {
            datePattern = datePattern.substring(0, datePattern.indexOf(" |"));
        }
        return FormatDateTime(date, datePattern, cultureId);
    }

    /** A date in a pattern for file names, e.g. "ddMMyyyy_HHmmssSSS". */
    public static String FormatDateTimeVariable(Date date, String pattern) {
        return FormatDateTime(date, pattern);
    }

    /** A date in ServiceDateFormat without the seconds. */
    public static String FormatDateTimeWTSec(Date date) {
        return FormatDateTime(date, "yyyy-MM-dd'T'HH:mm");
    }

    /** The day of a date in ServiceDateFormat, at midnight. */
    public static String FormatDateWTTime(Date date) {
        return FormatDateTime(date, "yyyy-MM-dd'T'00:00:00");
    }

    /** Text in one pattern re-written in another; text that does not parse gives "". */
    public static String FormatDateTimeDisplay(String date, String fromPattern, String toPattern) {
        Date parsed = StringToDateTime(date, fromPattern);
        return parsed == null ? "" : FormatDateTime(parsed, toPattern);
    }

    /** Text in a pattern (English names) as a Date; null when it does not parse. */
    public static Date StringToDateTime(String date, String pattern) {
        if (date == null || pattern == null || date.trim().equals("")) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date.trim());
        } catch (Exception ex) {
            return null;
        }
    }

    /** Same as StringToDateTime. */
    public static Date StringDateToDate(String date, String pattern) {
        return StringToDateTime(date, pattern);
    }

    /** The "no date" value (DefaultDateString). */
    public static Date GetDefaultDate() {
        return StringToDateTime(DefaultDateString, ServiceDateFormat);
    }

    /** The "no date" value of dates the server keeps in a database column: 1900-01-01. */
    public static Date GetDefaultExtendDate() {
        return StringToDateTime("1900-01-01T00:00:00", ServiceDateFormat);
    }

    /** True for text that does not parse or is a "no date" value (on or before 1900-01-01). */
    public static boolean isDefaultDate(String date, String pattern) {
        Date parsed = StringToDateTime(date, pattern);
        return parsed == null || !parsed.after(GetDefaultExtendDate());
    }

    /** True when an order has a real estimated start, i.e. it is assigned to the technician. */
    public static boolean IsAssignedOrder(String estimatedStartTime) {
        return !isDefaultDate(estimatedStartTime, ServiceDateFormat);
    }

    /** The current UTC time. */
    public static Date GetCurrentUTCTime() {
        long now = System.currentTimeMillis();
        return new Date(now - TimeZone.getDefault().getOffset(now));
    }

    /** The current UTC time in ServiceDateFormat. */
    public static String GetUTCdatetimeAsString() {
        return FormatDateTime(GetCurrentUTCTime());
    }

    /** An employee-local time as UTC. */
    public static Date GetTimeInUTC(Date localTime) {
        if (localTime == null) {
            return null;
        }
        return new Date(localTime.getTime() - getEmployeeOffsetMillis(null));
    }

    /** An employee-local time as UTC; the offset may come from the saved user details. */
    public static Date GetTimeInUTC(Date localTime, Context ctx) {
        if (localTime == null) {
            return null;
        }
        return new Date(localTime.getTime() - getEmployeeOffsetMillis(ctx));
    }

    /** A UTC time in the employee's time zone. */
    public static Date GetEmployeeLocalTime(Date utcTime) {
        if (utcTime == null) {
            return null;
        }
        return new Date(utcTime.getTime() + getEmployeeOffsetMillis(null));
    }

    /** A UTC time in the employee's time zone, from a service (the saved user details first). */
    public static Date GetEmployeeLocalTimeNotification(Date utcTime, Context ctx) {
        if (utcTime == null) {
            return null;
        }
        return new Date(utcTime.getTime() + getEmployeeOffsetMillis(ctx));
    }

    /** The employee's current date and time. */
    public static Date GetEmployeeCurrentDateTime() {
        return GetEmployeeLocalTime(GetCurrentUTCTime());
    }

    /** The employee's current date and time plus some minutes. */
    public static Date GetEmployeeCurrentDateTime(int minutesToAdd) {
        return new Date(GetEmployeeCurrentDateTime().getTime() + minutesToAdd * 60000L);
    }

    /** The employee's current date at midnight. */
    public static Date GetEmployeeCurrentDate() {
        return removeTime(GetEmployeeCurrentDateTime());
    }

    /** The employee's current date and time, computed from UTC. */
    public static Date GetEmployeeUTCDateTime() {
        return GetEmployeeCurrentDateTime();
    }

    /** The device's current time (to time server calls). */
    public static Date GetEmployeeUTCDateTimeTest() {
        return new Date();
    }

    /** The employee's current date and time in ServiceDateFormat. */
    public static String GetCurrentTimeInLocalTimezone() {
        return FormatDateTime(GetEmployeeCurrentDateTime());
    }

    /** The employee's current date in DisplayDateFormat. */
    public static String GetCurrentDateInLocalTimezone() {
        return FormatDateTime(GetEmployeeCurrentDate(), DisplayDateFormat);
    }

    /** The latest arrival that is not late: the estimated start plus the grace minutes. */
    public static Date GetEmployeeLocalGraceTime(Date estimatedStartTime, int graceMinutes) {
        if (estimatedStartTime == null) {
            return null;
        }
        return new Date(estimatedStartTime.getTime() + graceMinutes * 60000L);
    }

    /** Hours from start to end, two decimals. */
    public static double GetDateDifference(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        return round((end.getTime() - start.getTime()) / 3600000.0, 2);
    }

    public static Date removeTime(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** The end of a date's day (23:59:59) less the given hours, minutes and seconds. */
    public static Date GetMaxTimeOfDate(Date date, int hours, int minutes, int seconds) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.HOUR_OF_DAY, -hours);
        calendar.add(Calendar.MINUTE, -minutes);
        calendar.add(Calendar.SECOND, -seconds);
        return calendar.getTime();
    }

    public static Date getNextDate(int days, Date from) {
        if (from == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date getPreviousDate(int days, Date from) {
        return getNextDate(-days, from);
    }

    /** True when a date lies in the last rangeDays days up to today (1 = today only). */
    public static boolean isDateInBetweenIncludingEndPoints(Date date, int rangeDays, Date today) {
        if (date == null || today == null || rangeDays <= 0) {
            return false;
        }
        Date first = getPreviousDate(rangeDays - 1, removeTime(today));
        Date last = GetMaxTimeOfDate(today, 0, 0, 0);
        return !date.before(first) && !date.after(last);
    }

    /** True when the DisplayDateTimeFormat setting shows a 12-hour clock. */
    public static boolean is12HourFormat() {
        String displayFormat = "";
        try {
            if (SessionHelper.currentSettings != null && SessionHelper.currentSettings.Settings != null
                    && SessionHelper.currentSettings.Settings.get("DisplayDateTimeFormat") != null) {
                displayFormat = SessionHelper.currentSettings.Settings.get("DisplayDateTimeFormat").toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return is12HourPattern(displayFormat);
    }

    /** "hh:mm a" or "HH:mm" after the 12/24-hour setting. */
    public static String getHourFormat() {
        return is12HourFormat() ? DisplayTimeFormat1224 : "HH:mm";
    }

    /** The hour format of the labour screens (the same setting). */
    public static String getHourFormatManageLabor() {
        return getHourFormat();
    }

    /** The hour format for notifications: the setting saved at log in, else the session's. */
    public static String getHourFormatPushNotification(Context ctx) {
        String displayFormat = "";
        try {
            displayFormat = UserDetailPref.getInstance(ctx).getStringData("DisplayDateTimeFormat");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (TextUtils.isEmpty(displayFormat)) {
            return getHourFormat();
        }
        return is12HourPattern(displayFormat) ? DisplayTimeFormat1224 : "HH:mm";
    }

    /** "<date> <time> - <employee name>", stamped into segment texts. */
    public static String getTimeStampWithEmployeeName() {
        String employeeName = "";
        if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData != null
                && SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName") != null) {
            employeeName = SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim();
        }
        return FormatDateTime(GetEmployeeCurrentDateTime(),
                SessionHelper.getDateFormatFromSettings(DisplayDateFormat) + " " + getHourFormat(), CULTURE_ID)
                + " - " + employeeName;
    }

    /** Today's date for an offline sign-off report. */
    public static String getOfflineSignoffCurrentDate() {
        return FormatDateTime(GetEmployeeCurrentDate(), SessionHelper.getDateFormatFromSettings(DisplaySighOffDateFormat), CULTURE_ID);
    }

    // ---------------------------------------------------------------------------------------------
    // Culture
    // ---------------------------------------------------------------------------------------------

    /** The culture code of CULTURE_ID ("en-US", "fr-CA", "ja-JP", "es-MX"). */
    public static String getCultureCodeByCultureID() {
        switch (CULTURE_ID) {
            case 2:
                cultureCodeByCultureID = "fr-CA";
                break;
            case 4:
                cultureCodeByCultureID = "ja-JP";
                break;
            case 5:
                cultureCodeByCultureID = "es-MX";
                break;
            default:
                cultureCodeByCultureID = "en-US";
                break;
        }
        return cultureCodeByCultureID;
    }

    /** Loads a language into the resources of a context (not saved as the app language). */
    public static void setCultureLanguageNotificion(Context ctx, String language) {
        applyLocale(ctx, new Locale(language));
    }

    public static void setCultureLanguageNotificion(Context ctx, String language, String country) {
        applyLocale(ctx, new Locale(language, country));
    }

    /** Loads the saved app language (pref "culture_lang") into the resources of a context. */
    public static void setLanguageForPushNotification(Context ctx) {
        String cultureLang = LanguagePreference.getInstance(ctx).getStringData("culture_lang");
        if ("4".equals(cultureLang)) {
            setCultureLanguageNotificion(ctx, "ja");
        } else if ("5".equals(cultureLang)) {
            setCultureLanguageNotificion(ctx, "es", "MX");
        } else if ("2".equals(cultureLang)) {
            setCultureLanguageNotificion(ctx, "fr", "CA");
        } else {
            setCultureLanguageNotificion(ctx, "en");
        }
    }

    /** The label of an order Action or Status value in the current language. */
    public static String getStatusCode(Context ctx, String action) {
        if (action == null) {
            return "";
        }
        int label;
        String value = action.trim();
        if (value.equalsIgnoreCase(EmployeeAction.Unactioned.toString())) {
            label = R.string.unactioned;
        } else if (value.equalsIgnoreCase(EmployeeAction.Accepted.toString())) {
            label = R.string.accepted;
        } else if (value.equalsIgnoreCase(EmployeeAction.Rejected.toString())) {
            label = R.string.rejected;
        } else if (value.equalsIgnoreCase(EmployeeAction.Released.toString())
                || value.equalsIgnoreCase(ServiceOrderStatus.Realesed.toString())) {
            label = R.string.released;
        } else if (value.equalsIgnoreCase(EmployeeAction.Started.toString())) {
            label = R.string.started;
        } else if (value.equalsIgnoreCase(EmployeeAction.Stopped.toString())) {
            label = R.string.stopped;
        } else if (value.equalsIgnoreCase(EmployeeAction.Completed.toString())
                || value.equalsIgnoreCase(ServiceOrderStatus.Complete.toString())) {
            label = R.string.completed;
        } else if (value.equalsIgnoreCase(EmployeeAction.TravelStarted.toString())) {
            label = R.string.travelstarted;
        } else if (value.equalsIgnoreCase(EmployeeAction.TravelStopped.toString())) {
            label = R.string.travelstopped;
        } else if (value.equalsIgnoreCase(ServiceOrderStatus.Open.toString())) {
            label = R.string.open;
        } else {
            return action;
        }
        return ctx.getResources().getString(label);
    }

    /**
     * A server error text as the message shown: the codes NOTCLOCKEDIN, CURRENTLYCLOCKEDIN,
     * RECORDWITHTIMEFRAMEEXISTS, BDEDOWN (back end down) and IDMDOWN (document store down), a lost
     * connection and COMMON_ERROR_MESSAGE become texts of the current language; any other text is
     * shown as it is. No text gives "".
     */
    public static String convertBDEMessage(Context ctx, String serverError) {
        if (serverError == null || serverError.trim().equals("")) {
            return "";
        }
        String error = serverError.trim();
        String lower = error.toLowerCase(Locale.US);
        if (lower.equals("notclockedin")) {
            return ctx.getResources().getString(R.string.notclockedin);
        } else if (lower.equals("currentlyclockedin")) {
            return ctx.getResources().getString(R.string.currentlyclockedin);
        } else if (lower.equals("recordwithtimeframeexists")) {
            return ctx.getResources().getString(R.string.recordwithtimeframeexists);
        } else if (lower.contains("bdedown")) {
            return ctx.getResources().getString(R.string.BDEDownMsg);
        } else if (lower.contains("idmdown")) {
            return ctx.getResources().getString(R.string.IDMDownError);
        } else if (error.equals(COMMON_ERROR_MESSAGE)) {
            return ctx.getResources().getString(R.string.commonerror);
        } else if (lower.contains("unable to resolve host") || lower.contains("failed to connect")
                || lower.contains("connection refused") || lower.contains("timed out") || lower.contains("timeout")
                || lower.contains("network is unreachable") || lower.contains("connection reset")
                || lower.contains("unexpected end of stream")) {
            return ctx.getResources().getString(R.string.IOExceptionMessage);
        }
        return error;
    }

    /** The English name (FileTypes) of a document tab title. */
    public static String convertCurrentTabTextToEnglish(Context ctx, String tabText) {
        if (tabText == null) {
            return "";
        }
        if (tabText.equalsIgnoreCase(ctx.getResources().getString(R.string.images))) {
            return FileTypes.Images.toString();
        } else if (tabText.equalsIgnoreCase(ctx.getResources().getString(R.string.videos))) {
            return FileTypes.videos.toString();
        } else if (tabText.equalsIgnoreCase(ctx.getResources().getString(R.string.documents))) {
            return FileTypes.others.toString();
        }
        return tabText;
    }

    /** The tab title, in the current language, of a FileTypes name. */
    public static String convertCurrentTabTextToJapaneseOrEnglish(Context ctx, String tabText) {
        if (tabText == null) {
            return "";
        }
        if (tabText.equalsIgnoreCase(FileTypes.Images.toString())) {
            return ctx.getResources().getString(R.string.images);
        } else if (tabText.equalsIgnoreCase(FileTypes.videos.toString())) {
            return ctx.getResources().getString(R.string.videos);
        } else if (tabText.equalsIgnoreCase(FileTypes.others.toString())) {
            return ctx.getResources().getString(R.string.documents);
        }
        return tabText;
    }

    // ---------------------------------------------------------------------------------------------
    // Session and settings
    // ---------------------------------------------------------------------------------------------

    /** The access-right row of a menu code (keys View, New, Edit, Delete, Authorize), or null. */
    public static Map<Object, Object> GetAccessRightsDetails(String menuCode) {
        if (menuCode == null || SessionHelper.accessrights == null) {
            return null;
        }
        for (Map<Object, Object> accessRight : SessionHelper.accessrights) {
            if (accessRight != null && accessRight.get("MenuCode") != null
                    && accessRight.get("MenuCode").toString().trim().equalsIgnoreCase(menuCode.trim())) {
                return accessRight;
            }
        }
        return null;
    }

    /** True when a Google API key is set (setting APIKeyAndroid, else the app's key). */
    public static boolean IsGoogleApiKeyAvailable() {
        try {
            if (SessionHelper.currentSettings != null && SessionHelper.currentSettings.Settings != null
                    && SessionHelper.currentSettings.Settings.get("APIKeyAndroid") != null
                    && !SessionHelper.currentSettings.Settings.get("APIKeyAndroid").toString().trim().equals("")) {
                return true;
            }
            return context != null && !TextUtils.isEmpty(context.getResources().getString(R.string.apikey).trim());
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /** Documents open in the older gallery screen instead of the tabbed one: off. */
    public static boolean IsShowOldDocumentManagment() {
        return false;
    }

    /** The segment text of an order can be changed until the order or segment is completed. */
    public static boolean getIsAllowUpdateSegmentText(Map<Object, Object> serviceOrder) {
        if (serviceOrder == null) {
            return false;
        }
        Object status = serviceOrder.containsKey("ServiceOrderStatus") ? serviceOrder.get("ServiceOrderStatus") : serviceOrder.get("Status");
        if (status != null && status.toString().trim().equalsIgnoreCase(ServiceOrderStatus.Complete.toString())) {
            return false;
        }
        Object action = serviceOrder.get("Action");
        return action == null || !action.toString().trim().equalsIgnoreCase(EmployeeAction.Completed.toString());
    }

    /** Service center of meal and idle time: setting MealIdleServiceCenter, else the logged-in one. */
    public static String GetIdleTimeServiceCenter() {
        try {
            if (SessionHelper.currentSettings != null && SessionHelper.currentSettings.Settings != null
                    && SessionHelper.currentSettings.Settings.get("MealIdleServiceCenter") != null
                    && !SessionHelper.currentSettings.Settings.get("MealIdleServiceCenter").toString().trim().equals("")) {
                return SessionHelper.currentSettings.Settings.get("MealIdleServiceCenter").toString().trim();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return SessionHelper.getCredentials().getServiceCenterKey();
    }

    /** Picker limits: the setting of that name when numeric, else a default. */
    public static String getCustomPickerParameters(String key) {
        try {
            if (SessionHelper.currentSettings != null && SessionHelper.currentSettings.Settings != null
                    && SessionHelper.currentSettings.Settings.get(key) != null) {
                String value = SessionHelper.currentSettings.Settings.get(key).toString().trim();
                if (value.matches("\\d+")) {
                    return value;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (MaxImageSelection.equals(key) || MaxDocumentSelection.equals(key)) {
            return "10";
        } else if (MaxVideoSelection.equals(key)) {
            return "5";
        } else if (MaxSizeOfImage.equals(key) || MaxSizeOfDocument.equals(key)) {
            return "10";
        } else if (MaxSizeOfVideo.equals(key)) {
            return "50";
        } else if (MaxTimeForVideo.equals(key)) {
            return "60";
        }
        return "0";
    }

    /** The body of the forms API token request, from the values saved at its log in. */
    public static ValidateUser_Res getTokenRequest(Context ctx) {
        FormAPIKeyPreference preference = FormAPIKeyPreference.getInstance(ctx);
        ValidateUser_Res request = new ValidateUser_Res();
        request.setJwtToken(preference.getStringData("jwtToken"));
        request.setUserId(preference.getStringData("userId"));
        request.setUserName(preference.getStringData("userName"));
        request.setEmployeeCode(preference.getStringData("employeeCode"));
        request.setRoleId(preference.getStringData("roleId"));
        request.setCulture(preference.getStringData("culture"));
        request.setTimeZone(preference.getStringData("timeZone"));
        request.setDefaultServCenter(preference.getStringData("defaultServCenter"));
        request.setDefaultCompany(preference.getStringData("defaultCompany"));
        request.setTenantCode(preference.getStringData("tenantCode"));
        request.setUtcTime(preference.getStringData("utcTime"));
        request.setEmail(preference.getStringData("email"));
        return request;
    }

    /** Sets the PartCount of an order segment in the session lists and the local store. */
    public static void UpdateServiceOrderPartCount(String SO, String SOS, int partCount) {
        updateOrderValue(SO, SOS, "PartCount", partCount);
        try {
            CDHelper.UpdatePartCount(SO, SOS, partCount);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Sets the OthersCount of an order segment in the session lists and the local store. */
    public static void UpdateServiceOrderOtherCount(String SO, String SOS, int otherCount) {
        updateOrderValue(SO, SOS, "OthersCount", otherCount);
        try {
            CDHelper.UpdateOtherCount(SO, SOS, otherCount);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Counts one more uploaded file (NoOfFilesAttached) on an order segment. */
    public static void UpdateServiceOrderImageCount(String SO, String SOS) {
        int imageCount = 1;
        if (SessionHelper.AssginedOrders != null) {
            for (Map<Object, Object> order : SessionHelper.AssginedOrders) {
                if (isSameSegment(order, SO, SOS) && order.get("NoOfFilesAttached") != null) {
                    try {
                        imageCount = Double.valueOf(order.get("NoOfFilesAttached").toString()).intValue() + 1;
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                    break;
                }
            }
        }
        updateOrderValue(SO, SOS, "NoOfFilesAttached", imageCount);
        CDHelper.UpdateImageCount(SO, SOS, imageCount);
    }

    // ---------------------------------------------------------------------------------------------
    // Local records (maps in the shape of the server's orders and tasks)
    // ---------------------------------------------------------------------------------------------

    /** The order a meal break is booked on. */
    public static Map<Object, Object> CreateLunchOrder() {
        Map<Object, Object> order = new LinkedHashMap<Object, Object>();
        order.put("Company", SessionHelper.getCredentials().getCompany());
        order.put("ServiceCenter", GetIdleTimeServiceCenter());
        order.put("ServiceOrderNo", ClockInOrder);
        order.put("ServiceOrderSegmentNo", ClockInSegmentNo);
        order.put("EstimatedStartTime", DefaultDateString);
        order.put("EstimatedEndTime", DefaultDateString);
        order.put("Action", EmployeeAction.Unactioned.toString());
        order.put("ServiceOrderStatus", ServiceOrderStatus.Open.toString());
        return order;
    }

    /** The meal task of a lunch order. */
    public static Map<Object, Object> CreateLunchTask(Map<Object, Object> lunchOrder) {
        return createTask(lunchOrder, LunchSegmentID);
    }

    /** The segment (general) task of an order, started when the whole segment is started. */
    public static Map<Object, Object> CreateGeneralTask(Map<Object, Object> serviceOrder) {
        return createTask(serviceOrder, GeneralSegmentID);
    }

    /** The "travelinfo" of a travel task. */
    public static Map<Object, Object> CreateTravelInfo(double sourceLatitude, double sourceLongitude, double destinationLatitude,
                                                       double destinationLongitude, double estimatedMiles, double estimatedDuration,
                                                       String SO, String SOS, String estimatedStartTime, String estimatedEndTime) {
        Map<Object, Object> travelInfo = new LinkedHashMap<Object, Object>();
        travelInfo.put("TravelSONumber", ParseNullEmptyString(SO));
        travelInfo.put("TravelSOSNumber", ParseNullEmptyString(SOS));
        travelInfo.put("TravelEstimatedStartTime", TextUtils.isEmpty(estimatedStartTime) ? DefaultDateString : estimatedStartTime);
        travelInfo.put("TravelEstimatedEndTime", TextUtils.isEmpty(estimatedEndTime) ? DefaultDateString : estimatedEndTime);
        travelInfo.put("SourceLatitude", String.valueOf(sourceLatitude));
        travelInfo.put("SourceLongitude", String.valueOf(sourceLongitude));
        travelInfo.put("DestinationLatitude", String.valueOf(destinationLatitude));
        travelInfo.put("DestinationLongitude", String.valueOf(destinationLongitude));
        travelInfo.put("EstimatedMiles", String.valueOf(estimatedMiles));
        travelInfo.put("EstimatedDuration", String.valueOf(estimatedDuration));
        travelInfo.put("ActualMiles", "0");
        return travelInfo;
    }

    /** The order travel is booked on when no order of the technician is given. */
    public static Map<Object, Object> CreateTravelServiceOrder(String company, String serviceCenter, String SO, String SOS,
                                                               String estimatedStartTime, String estimatedEndTime, String unitNo) {
        Map<Object, Object> order = new LinkedHashMap<Object, Object>();
        order.put("Company", company);
        order.put("ServiceCenter", serviceCenter);
        order.put("ServiceOrderNo", ParseNullEmptyString(SO));
        order.put("ServiceOrderSegmentNo", ParseNullEmptyString(SOS));
        order.put("EstimatedStartTime", TextUtils.isEmpty(estimatedStartTime) ? DefaultDateString : estimatedStartTime);
        order.put("EstimatedEndTime", TextUtils.isEmpty(estimatedEndTime) ? DefaultDateString : estimatedEndTime);
        order.put("UnitNo", ParseNullEmptyString(unitNo));
        order.put("Action", EmployeeAction.Unactioned.toString());
        order.put("ServiceOrderStatus", ServiceOrderStatus.Open.toString());
        order.put("IsSegmentStarted", "false");
        order.put("IsTravelStarted", "false");
        return order;
    }

    /** A travel task; travelInfo (may be null) becomes its "travelinfo". */
    public static Map<Object, Object> CreateTravelTask(String company, String serviceCenter, String SO, String SOS,
                                                       String estimatedStartTime, String estimatedEndTime, String timeLogId,
                                                       Map<Object, Object> travelInfo) {
        Map<Object, Object> task = new LinkedHashMap<Object, Object>();
        task.put("Company", company);
        task.put("SONumber", ParseNullEmptyString(SO));
        task.put("SOSNumber", ParseNullEmptyString(SOS));
        task.put("SegmentID", TravelSegmentID);
        task.put("TaskCode", "");
        task.put("Description", "");
        task.put("EstimatedStartTime", TextUtils.isEmpty(estimatedStartTime) ? DefaultDateString : estimatedStartTime);
        task.put("EstimatedEndTime", TextUtils.isEmpty(estimatedEndTime) ? DefaultDateString : estimatedEndTime);
        task.put("TaskStartedServiceCenter", serviceCenter);
        task.put("TimeLogID", TextUtils.isEmpty(timeLogId) ? "0" : timeLogId);
        task.put("EstimatedMiles", travelInfo != null && travelInfo.get("EstimatedMiles") != null
                ? travelInfo.get("EstimatedMiles").toString() : "0");
        if (travelInfo != null) {
            task.put("travelinfo", travelInfo);
        }
        return task;
    }

    /** The map snapshot sent with StartTravel: a PNG (Base64) in the shape of an uploaded file. */
    public static Map<Object, Object> CreateMapInfo(String company, String localTime, String employeeName, String employeeNo,
                                                    String base64Png, String fileName, String SO, String SOS, String unitNo) {
        try {
            Map<Object, Object> mapInfo = new LinkedHashMap<Object, Object>();
            mapInfo.put("Company", company);
            mapInfo.put("DateUploaded", localTime);
            mapInfo.put("EmployeeName", employeeName);
            mapInfo.put("EmployeeNo", employeeNo);
            mapInfo.put("FileData", base64Png);
            mapInfo.put("FileName", fileName);
            mapInfo.put("FileType", FileTypes.Images.toString());
            mapInfo.put("ServiceOrderNumber", SO);
            mapInfo.put("ServiceOrderSegment", SOS);
            mapInfo.put("UnitNo", ParseNullEmptyString(unitNo));
            return mapInfo;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Files and folders
    // ---------------------------------------------------------------------------------------------

    /** The folder of a template (placeholders {SO} and {SOS}) under the external storage, made if missing; null on failure. */
    public static File createFolder(String baseDirectory, String SO, String SOS) {
        try {
            File folder = new File(Environment.getExternalStorageDirectory(),
                    baseDirectory.replace("{SO}", ParseNullEmptyString(SO)).replace("{SOS}", ParseNullEmptyString(SOS)));
            if (!folder.exists() && !folder.mkdirs()) {
                return null;
            }
            return folder;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /** File name of the sign-off (and checklist) report of a segment. */
    public static String getChecklist_FormName(String SO, String SOS) {
        return "SignOff_" + ParseNullEmptyString(SO) + "_" + ParseNullEmptyString(SOS) + "_"
                + FormatDateTimeVariable(GetCurrentUTCTime(), "yyyyMMddHHmmss") + ".pdf";
    }

    /** Where a downloaded image of an order segment is kept. */
    public static String GetImageFilePath(Context ctx, String fileName, String SO, String SOS) {
        return Environment.getExternalStorageDirectory().toString() + "/"
                + InternalImageDirectory.replace("{SO}", ParseNullEmptyString(SO)).replace("{SOS}", ParseNullEmptyString(SOS))
                + "/" + fileName;
    }

    /** A file name without the characters file systems refuse. */
    public static String ValidFileName(String name) {
        if (name == null) {
            return "";
        }
        return name.trim().replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    /** The extension of a file name or path, without the dot ("" when there is none). */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static void CopyFile(File source, File destination) {
        try {
            File parent = destination.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static byte[] getBytes(String path) throws IOException {
        try (InputStream in = new FileInputStream(path); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return out.toByteArray();
        }
    }

    /** The paths of all files in a folder and its sub-folders. */
    public static ArrayList<String> getAllFiles(String directory) {
        ArrayList<String> files = new ArrayList<String>();
        File[] entries = directory == null ? null : new File(directory).listFiles();
        if (entries != null) {
            for (File entry : entries) {
                if (entry.isDirectory()) {
                    files.addAll(getAllFiles(entry.getAbsolutePath()));
                } else {
                    files.add(entry.getAbsolutePath());
                }
            }
        }
        return files;
    }

    /** Zips files (by their names) into one archive; true when it was written. */
    public static boolean zip(ArrayList<String> files, String zipPath) {
        if (files == null || zipPath == null) {
            return false;
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            for (String path : files) {
                File file = new File(path);
                if (!file.isFile()) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int length;
                    while ((length = in.read(buffer)) > 0) {
                        out.write(buffer, 0, length);
                    }
                }
                out.closeEntry();
            }
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /** File name of the diagnosis archive. */
    public static String getZipFileName() {
        return APP_NAME + "_Diagnosis_" + FormatDateTimeVariable(new Date(), "ddMMyyyy_HHmmss") + ".zip";
    }

    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
        }
        fileOrDirectory.delete();
    }

    /** Deletes the downloaded and captured files of all orders. */
    public static void DeleteMainFileFolder() {
        deleteRecursive(new File(Environment.getExternalStorageDirectory(), "eService/Files"));
        DeleteTempImageFolder();
    }

    /** Deletes the temporary (captured, not yet saved) images. */
    public static void DeleteTempImageFolder() {
        deleteRecursive(new File(Environment.getExternalStorageDirectory(), "eService/Temp"));
    }

    /** Wipes the local data of the employee: the database tables and the saved preferences. */
    public static void CleanAllData(Context ctx) {
        try {
            CDHelper.deleteAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            FormAPIKeyPreference.getInstance(ctx).clearData();
            DestinationSMSPreference.getInstance(ctx).clearData();
            ctx.getSharedPreferences("UploadingFileNames", Context.MODE_PRIVATE).edit().clear().commit();
            ctx.getSharedPreferences("SuccessFileNames", Context.MODE_PRIVATE).edit().clear().commit();
            ctx.getSharedPreferences("FailedFileNames", Context.MODE_PRIVATE).edit().clear().commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Document upload bookkeeping
    // ---------------------------------------------------------------------------------------------

    /** Adds files to the upload queue of the running upload service (file name to file type). */
    public static void storeUploadingFileNames(ArrayList<SelectedData> files, Context ctx) {
        if (files == null || ctx == null) {
            return;
        }
        SharedPreferences.Editor editor = ctx.getSharedPreferences("UploadingFileNames", Context.MODE_PRIVATE).edit();
        for (SelectedData file : files) {
            if (file != null && file.getFileName() != null) {
                editor.putString(file.getFileName(), ParseNullEmptyString(file.getType()));
            }
        }
        editor.commit();
    }

    /** Records files as uploaded (and takes them off the queue). */
    public static void storeSuccessFileNames(Context ctx, ArrayList<String> fileNames) {
        moveFileNames(ctx, fileNames, "SuccessFileNames");
    }

    /** Records files whose upload failed (and takes them off the queue). */
    public static void storeFailedFileNames(Context ctx, ArrayList<String> fileNames) {
        moveFileNames(ctx, fileNames, "FailedFileNames");
    }

    /**
     * Stops document uploads: files still uploading go back to UploadPending. With stopService
     * (crash, log out, reset) the upload service is stopped as well; without it (connection lost)
     * the service ends by itself with nothing left to send.
     */
    public static void stopDocumnetUploadingProcess(Context ctx, boolean stopService) {
        if (ctx == null) {
            return;
        }
        try {
            CDHelper.UpdateStatusToUploadPending(ctx);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (stopService) {
            try {
                ctx.stopService(new Intent(ctx, FileUploadService.class));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Network, services and alarms
    // ---------------------------------------------------------------------------------------------

    /** True when the device has a connected network. */
    public static boolean checkNetworkConnection(Context ctx) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivity == null ? null : connectivity.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnected();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /** True when the device is connected and the saved log in is not in offline mode. */
    public static boolean haveNetworkConnection(Context ctx) {
        try {
            Credentials loginData = SessionHelper.getLoginData();
            if (loginData != null && Boolean.valueOf(loginData.getAppMode())) {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return checkNetworkConnection(ctx);
    }

    /** haveNetworkConnection, and the session is not in offline mode. */
    public static boolean haveNetworkConnectionAppMode(Context ctx) {
        if (!haveNetworkConnection(ctx)) {
            return false;
        }
        try {
            Credentials credentials = SessionHelper.getCredentials();
            return credentials == null || !Boolean.valueOf(credentials.getAppMode());
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context ctx) {
        return isServiceRunning(ctx, serviceClass);
    }

    public static boolean isGeofenceServiceRunning(Context ctx, Class<?> serviceClass) {
        return isServiceRunning(ctx, serviceClass);
    }

    /** Starts (every 5 minutes) or cancels the travel-delay check (RepeatedAlarm). */
    public static void scheduleBackgroundtask(Context ctx, boolean start) {
        Intent intent = new Intent(ctx, RepeatedAlarm.class);
        intent.setAction(RepeatedAlarm.ACTION_ALARM);
        scheduleAlarm(ctx, intent, 1001, 5 * 60 * 1000L, start);
    }

    /** Starts (every 2 minutes) or cancels the bell count refresh (GetNotificationCount). */
    public static void scheduleBackgroundtaskDocumetNotifications(Context ctx, boolean start) {
        Intent intent = new Intent(ctx, RepeatedAlarmGetNotificationCount.class);
        intent.setAction(RepeatedAlarmGetNotificationCount.ACTION_ALARM);
        scheduleAlarm(ctx, intent, 1002, 2 * 60 * 1000L, start);
        if (!start) {
            try {
                ctx.stopService(new Intent(ctx, GetNotificationCount.class));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /** Small icon of the app's notifications. */
    public static int getNotificationIcon() {
        return R.drawable.ic_notification;
    }

    // ---------------------------------------------------------------------------------------------
    // Views
    // ---------------------------------------------------------------------------------------------

    public static int DptoPix(Context ctx, int dp) {
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }

    /** "width * height" in pixels. */
    public static String getScreenResolution(Context ctx) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        return metrics.widthPixels + " * " + metrics.heightPixels;
    }

    /** "width * height" in dp. */
    public static String getScreenResolutionDP(Context ctx) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        return Math.round(metrics.widthPixels / metrics.density) + " * " + Math.round(metrics.heightPixels / metrics.density);
    }

    /** True on a tablet (resource bool isTablet), where the forms show their menu. */
    public static boolean showHideChecklisFormMenu() {
        try {
            return context != null && context.getResources().getBoolean(R.bool.isTablet);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static boolean isImagePortrait(Bitmap bitmap) {
        return bitmap != null && bitmap.getHeight() >= bitmap.getWidth();
    }

    public static boolean isImageLandscape(Bitmap bitmap) {
        return bitmap != null && bitmap.getWidth() > bitmap.getHeight();
    }

    public static void ShowHideKeyBoard(Context ctx, View view, boolean show) {
        if (ctx == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        if (show) {
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows or hides the progress overlay of a screen. */
    public static void showProgress(Context ctx, boolean show) {
        if (ctx instanceof BaseActivity) {
            if (show) {
                ((BaseActivity) ctx).show();
            } else {
                ((BaseActivity) ctx).hide();
            }
        }
    }

    /** Enables or disables a text field and gives it the matching background. */
    public static void disableEdittext(EditText editText, boolean enable, Drawable background) {
        if (editText == null) {
            return;
        }
        editText.setEnabled(enable);
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setCursorVisible(enable);
        if (background != null) {
            editText.setBackground(background);
        }
    }

    /** Dims the screen behind a shown popup. */
    public static void dimBehind(PopupWindow popupWindow) {
        try {
            View container = popupWindow.getContentView().getRootView();
            Context popupContext = popupWindow.getContentView().getContext();
            WindowManager windowManager = (WindowManager) popupContext.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.4f;
            windowManager.updateViewLayout(container, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /** Unfolds a view to its natural height. */
    public static void expand(final View view) {
        int parentWidth = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        view.measure(parentWidth > 0 ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(Math.max(150, (int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density)));
        view.startAnimation(animation);
    }

    /** Folds a view away. */
    public static void collapse(final View view) {
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(Math.max(150, (int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density)));
        view.startAnimation(animation);
    }

    /** A dark map between 19:00 and 06:00 (employee time), the normal map otherwise. */
    public static void setNightORNormalMode(Context ctx, GoogleMap map) {
        if (map == null) {
            return;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(GetEmployeeCurrentDateTime());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour >= 19 || hour < 6) {
                map.setMapStyle(new MapStyleOptions("["
                        + "{\"elementType\":\"geometry\",\"stylers\":[{\"color\":\"#242f3e\"}]},"
                        + "{\"elementType\":\"labels.text.fill\",\"stylers\":[{\"color\":\"#b0a48f\"}]},"
                        + "{\"elementType\":\"labels.text.stroke\",\"stylers\":[{\"color\":\"#242f3e\"}]},"
                        + "{\"featureType\":\"road\",\"elementType\":\"geometry\",\"stylers\":[{\"color\":\"#38414e\"}]},"
                        + "{\"featureType\":\"water\",\"elementType\":\"geometry\",\"stylers\":[{\"color\":\"#17263c\"}]}"
                        + "]"));
            } else {
                map.setMapStyle(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Opens an e-mail with the given lines (e.g. the messages of an order creation). */
    public static void SendEmail(ArrayList<String> lines, String SO, String SOS, Activity activity) {
        StringBuilder body = new StringBuilder();
        if (lines != null) {
            for (String line : lines) {
                body.append(line).append("\n");
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name) + " - "
                + ParseNullEmptyString(SO) + (TextUtils.isEmpty(SOS) ? "" : "-" + SOS));
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, activity.getResources().getString(R.string.emailclienterror), Toast.LENGTH_SHORT).show();
        }
    }

    /** Shares the files of a document tab; web addresses go into the text. */
    public static void shareMultipleFiles(Activity activity, ArrayList<String> paths, String tabText, String SO, String SOS) {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        StringBuilder links = new StringBuilder();
        if (paths != null) {
            for (String path : paths) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                if (path.startsWith("http://") || path.startsWith("https://")) {
                    links.append(path).append("\n");
                } else if (path.startsWith("content://")) {
                    uris.add(Uri.parse(path));
                } else {
                    File file = new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
                    if (file.exists()) {
                        uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
                    }
                }
            }
        }
        String type = "*/*";
        if (FileTypes.Images.toString().equalsIgnoreCase(tabText)) {
            type = "image/*";
        } else if (FileTypes.videos.toString().equalsIgnoreCase(tabText)) {
            type = "video/*";
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_SUBJECT, ParseNullEmptyString(SO) + (TextUtils.isEmpty(SOS) ? "" : "-" + SOS));
        if (links.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, links.toString());
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Private helpers
    // ---------------------------------------------------------------------------------------------

    private static Locale getLocaleByCultureID(int cultureId) {
        switch (cultureId) {
            case 2:
                return Locale.CANADA_FRENCH;
            case 4:
                return Locale.JAPAN;
            case 5:
                return new Locale("es", "MX");
            default:
                return Locale.US;
        }
    }

    /** A 12-hour display pattern ("hh:mm a", "h:mm a", or just "12"). */
    private static boolean is12HourPattern(String pattern) {
        if (pattern == null) {
            return false;
        }
        String value = pattern.trim();
        return value.equals("12") || value.contains("h") || value.contains("a");
    }

    /**
     * The employee's offset from UTC in milliseconds: EmployeeData "TimeZoneOffset" (minutes), else
     * the offset saved at log in (when a context is given), else the device's.
     */
    private static long getEmployeeOffsetMillis(Context ctx) {
        String offset = null;
        try {
            if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData != null
                    && SessionHelper.LoggedInEmployee.EmployeeData.get("TimeZoneOffset") != null) {
                offset = SessionHelper.LoggedInEmployee.EmployeeData.get("TimeZoneOffset").toString().trim();
            }
            if (TextUtils.isEmpty(offset) && ctx != null) {
                offset = UserDetailPref.getInstance(ctx).getStringData("TimeZoneOffset");
            }
            if (!TextUtils.isEmpty(offset)) {
                return Math.round(Double.parseDouble(offset.trim()) * 60000L);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    private static void applyLocale(Context ctx, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = ctx.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        ctx.getResources().updateConfiguration(configuration, ctx.getResources().getDisplayMetrics());
    }

    private static Map<Object, Object> createTask(Map<Object, Object> serviceOrder, String segmentId) {
        Map<Object, Object> task = new LinkedHashMap<Object, Object>();
        task.put("Company", serviceOrder.get("Company"));
        task.put("SONumber", serviceOrder.get("ServiceOrderNo"));
        task.put("SOSNumber", serviceOrder.get("ServiceOrderSegmentNo"));
        task.put("SegmentID", segmentId);
        task.put("TaskCode", "");
        task.put("Description", "");
        task.put("EstimatedStartTime", serviceOrder.get("EstimatedStartTime"));
        task.put("EstimatedEndTime", serviceOrder.get("EstimatedEndTime"));
        task.put("TaskStartedServiceCenter", serviceOrder.get("ServiceCenter"));
        return task;
    }

    private static boolean isSameSegment(Map<Object, Object> order, String SO, String SOS) {
        return order != null && order.get("ServiceOrderNo") != null && order.get("ServiceOrderSegmentNo") != null
                && order.get("ServiceOrderNo").toString().trim().equals(ParseNullEmptyString(SO).trim())
                && order.get("ServiceOrderSegmentNo").toString().trim().equals(ParseNullEmptyString(SOS).trim());
    }

    /** Sets a value on the matching order of the session lists (assigned orders and the started task). */
    @SuppressWarnings("unchecked")
    private static void updateOrderValue(String SO, String SOS, String key, Object value) {
        if (SessionHelper.AssginedOrders != null) {
            for (Map<Object, Object> order : SessionHelper.AssginedOrders) {
                if (isSameSegment(order, SO, SOS)) {
                    order.put(key, value);
                }
            }
        }
        if (SessionHelper.StartedTask != null && SessionHelper.StartedTask.get("ServiceOrder") instanceof Map) {
            Map<Object, Object> startedOrder = (Map<Object, Object>) SessionHelper.StartedTask.get("ServiceOrder");
            if (isSameSegment(startedOrder, SO, SOS)) {
                startedOrder.put(key, value);
            }
        }
    }

    private static void moveFileNames(Context ctx, ArrayList<String> fileNames, String listName) {
        if (ctx == null || fileNames == null) {
            return;
        }
        SharedPreferences.Editor uploading = ctx.getSharedPreferences("UploadingFileNames", Context.MODE_PRIVATE).edit();
        SharedPreferences.Editor target = ctx.getSharedPreferences(listName, Context.MODE_PRIVATE).edit();
        for (String fileName : fileNames) {
            uploading.remove(fileName);
            target.putString(fileName, GetUTCdatetimeAsString());
        }
        uploading.commit();
        target.commit();
    }

    private static boolean isServiceRunning(Context ctx, Class<?> serviceClass) {
        if (ctx == null || serviceClass == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static void scheduleAlarm(Context ctx, Intent intent, int requestCode, long intervalMillis, boolean start) {
        if (ctx == null) {
            return;
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, requestCode, intent, flags);
        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.cancel(pendingIntent);
        if (start) {
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + intervalMillis, intervalMillis, pendingIntent);
        } else {
            pendingIntent.cancel();
        }
    }
}
