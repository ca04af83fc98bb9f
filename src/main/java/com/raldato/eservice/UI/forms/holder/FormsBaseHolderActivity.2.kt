package com.raldato.eservice.UI.forms.holder

import android.text.TextUtils
import android.util.Log
import com.raldato.eservice.R
import com.raldato.eservice.UI.Activities.ApplicationExtended
import com.raldato.eservice.UI.Activities.BaseActivity
import com.raldato.eservice.UI.Constants.AppConstants
import com.raldato.eservice.UI.Helper.CDHelper
import com.raldato.eservice.UI.Helper.SessionHelper
import com.ralnono.eforms.listener.ChecklistDataListener
import com.ralnono.eforms.listener.SwitchTabListener
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.model.base.CheckListTabsModel

/**
 * Builds the checklist model for the eForms library from session settings, employee data and the
 * service order fields, and then starts the form UI through initApp.
 */
class FormsBaseHolderActivity : BaseActivity(), ChecklistDataListener, SwitchTabListener {
    private var checklistTabsModel: CheckListTabsModel? = null

    private var SONo: String? = null
    private var SOSNo: String? = null
    private var Company: String? = null
    private var UnitNo: String? = null
    private var sOrder: Map<Any, Any>? = null
    private var transIDReport: Int = 0

    /*
      Initialize data from settings
     */
    private fun initLibData(){
        // Any exception in this body goes to the catch below, which skips initApp and leaves
        // checklistTabsModel null or half set up.
        try {
            // This extra is required. If it is missing, the !! throws before any setup happens.
            val uiCaller = intent.getStringExtra(ChecklistConstants.FormsIntentKeys.UiCaller.toString())!!


            //If Push notification logged in user details will be null and card details will be referred from the DB.
            if (uiCaller == ChecklistConstants.UICaller.PushNotification.toString()
                && (SessionHelper.currentSettings == null ||
                        SessionHelper.currentSettings.Settings == null)
            ) {
                // A push notification can open this screen with no session loaded, so settings and
                // employee data are restored from the stored login. If there are no stored
                // credentials, Settings stays null and the next Settings.get throws into the
                // catch.
                CDHelper.init(this)
                val credentials = CDHelper.getLoginDetails()
                if (credentials != null) {
                    SessionHelper.Initialize()
                    SessionHelper.currentSettings.Settings =
                        AppConstants.JSONStringToMap(credentials.getSettings())
                    SessionHelper.LoggedInEmployee.EmployeeData =
                        AppConstants.JSONStringToMap(credentials.getEmployee())
                }
            }

            Log.e(
                "eFormsTenantCode",
                SessionHelper.currentSettings.Settings
                    .get("eFormsTenantCode").toString().trim { it <= ' ' }
            )
            Log.e(
                "eFormsAPIURL",
                SessionHelper.currentSettings.Settings
                    .get("eFormsAPIURL").toString().trim { it <= ' ' }
            )
            Log.e(
                "eFormsClientId",
                SessionHelper.currentSettings.Settings
                    .get("eFormsClientId").toString().trim { it <= ' ' }
            )
            val SONotes = SONo
            val SOSNotes = SOSNo
            val UnitNotes = UnitNo
            val SOrg = Company
            val SourceDoc = sOrder
            // Missing or blank ModelNo becomes "All". A non-blank value is passed untrimmed, so "
            // X1 " stays " X1 "; only the blank check trims.
            val ModelCode =
                if (SourceDoc != null && SourceDoc.containsKey("ModelNo")) {
                    if (SourceDoc!!.get("ModelNo").toString().trim { it <= ' ' } != "")
                        SourceDoc!!.get("ModelNo").toString()
                    else
                        "All"
                }
                else {
                    "All"
                }
            val CultureId = AppConstants.CULTURE_ID.toString()
            val CultureCode = AppConstants.getCultureCodeByCultureID()
            // The employee fields below fall back to "" when EmployeeData is null, empty or lacks
            // the key. Present values are trimmed.
            val EmployeeNotes =
                if (SessionHelper.LoggedInEmployee.EmployeeData != null && SessionHelper.LoggedInEmployee.EmployeeData.size > 0 && SessionHelper.LoggedInEmployee.EmployeeData.containsKey(
                        "EmployeeNo"
                    )
                )
                    SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString()
                        .trim { it <= ' ' }
                else
                    ""
            val CreatedBy =
                if (SessionHelper.LoggedInEmployee.EmployeeData != null && SessionHelper.LoggedInEmployee.EmployeeData.size > 0 && SessionHelper.LoggedInEmployee.EmployeeData.containsKey(
                        "EmployeeName"
                    )
                )
                    SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString()
                        .trim { it <= ' ' }
                else
                    ""
            val ModifiedBy =
                if (SessionHelper.LoggedInEmployee.EmployeeData != null && SessionHelper.LoggedInEmployee.EmployeeData.size > 0 && SessionHelper.LoggedInEmployee.EmployeeData.containsKey(
                        "EmployeeForeman"
                    )
                )
                    SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeForeman")
                        .toString().trim { it <= ' ' }
                else
                    ""
            val TimeZoneOffset =
                if (SessionHelper.LoggedInEmployee.EmployeeData != null && SessionHelper.LoggedInEmployee.EmployeeData.size > 0 && SessionHelper.LoggedInEmployee.EmployeeData.containsKey(
                        "TimeZoneOffset"
                    )
                )
                    // A blank offset also becomes "0", so the library always gets a number string.
                    SessionHelper.LoggedInEmployee.EmployeeData.get("TimeZoneOffset")
                        .toString().trim { it <= ' ' }.ifEmpty { "0" }
                else
                    "0"
            val serviceCenterName = SessionHelper.getCredentials().getServiceCenterKey()
            val serviceCenterLocation = SessionHelper.getCredentials().getServiceCenterValue()
            val InternalTenant = SessionHelper.currentSettings.Settings
                .get("eFormsTenantCode").toString().trim { it <= ' ' }
            val ExternalSource = SessionHelper.currentSettings.Settings
                .get("eFormsAPIURL").toString().trim { it <= ' ' }
            val BaseFolderLocation =
                AppConstants.InternalCheckListFormDirectoryNew
            val SnStatementCheck = "1"
            val selectedSoCode =
                    if (SourceDoc != null && SourceDoc!!.containsKey("JobCode")) {
                if (SourceDoc!!.get("JobCode").toString().trim { it <= ' ' } != "")
                    SourceDoc!!.get("JobCode").toString()
                else
                    "All"
            }
            else
            {
                "All"
            }

            val selectedSoType =
            if (SourceDoc != null && SourceDoc!!.containsKey("ServiceType"))
            {
                if (SourceDoc!!.get("ServiceType").toString().trim { it <= ' ' } != "")
                    SourceDoc!!.get("ServiceType").toString()
                else
                    "All"
            }
            else
            {
                "All"
            }

            val selectedJobCode =
            if (SourceDoc != null && SourceDoc!!.containsKey("SegmentType"))
            {
                if (SourceDoc!!.get("SegmentType").toString().trim { it <= ' ' } != "")
                    SourceDoc!!.get("SegmentType").toString()
                else
                    "All"
            }
            else
            {
                "All"
            }

            // Unlike the other source-document fields, a missing form id defaults to "0" rather
            // than "All".
            val formId =
                if (SourceDoc != null && SourceDoc!!.containsKey("CheckList"))
                {
                    if (SourceDoc!!.get("CheckList").toString().trim { it <= ' ' } != "")
                        SourceDoc!!.get("CheckList").toString()
                    else
                        "0"
                }
                else
                {
                    "0"
                }

            val DefaultPageSize = "All"

            val customerName =
                if (SourceDoc != null && SourceDoc!!.containsKey("ManufacturerCode"))
                {
                    if (SourceDoc!!.get("ManufacturerCode").toString().trim { it <= ' ' } != "")
                        SourceDoc!!.get("ManufacturerCode").toString()
                    else
                        "All"
                }
                else
                {
                    "All"
                }


            var onlineFlag = SessionHelper.getCredentials().getAppMode()

            val onlineModeValue: String

            // parseBoolean is true only for "true" in any case. "true" maps to "2"; any other
            // text, such as "1" or "yes", maps to "1". A null app mode throws here.
            if (!java.lang.Boolean.parseBoolean(onlineFlag!!)) {
                onlineModeValue = "1"
            } else {
                onlineModeValue = "2"
            }

            val userName =
                if (SourceDoc != null && SourceDoc!!.containsKey("CustomerCode"))
                {
                    if (SourceDoc!!.get("CustomerCode").toString().trim { it <= ' ' } != "")
                                    SourceDoc!!.get("CustomerCode").toString()
                    else
                        "All"
            }
            else
            {
                "All"
            }

            val FormsActionName = "com.raldato.eservice"

            val ClientID = SessionHelper.currentSettings.Settings
                .get("eFormsClientId").toString().trim { it <= ' ' }
            val ClientSecretKey = SessionHelper.currentSettings.Settings
                .get("eFormsClientSecretKey").toString().trim { it <= ' ' }

            //TraceModule for the eForms trace module, empty when missing
            var TraceModule = ""
            // This check uses TextUtils.isEmpty without trimming, so a whitespace-only TraceModule
            // is passed as is.
            if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData != null && SessionHelper.LoggedInEmployee.EmployeeData.size > 0
                && SessionHelper.LoggedInEmployee.EmployeeData.containsKey("TraceModule") && !TextUtils.isEmpty(
                    SessionHelper.LoggedInEmployee.EmployeeData.get("TraceModule")
                        .toString()
                )
            ) {
                TraceModule =
                    SessionHelper.LoggedInEmployee.EmployeeData.get("TraceModule").toString()
            }

            //EmployeeNameWithNo for the eForms checklist stamp, empty when missing
            var EmployeeNameWithNo = ""
            if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData != null && SessionHelper.LoggedInEmployee.EmployeeData.size > 0
                && SessionHelper.LoggedInEmployee.EmployeeData.containsKey("EmployeeNameWithNo") && !TextUtils.isEmpty(
                    SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNameWithNo")
                        .toString()
                )
            ) {
                EmployeeNameWithNo =
                    SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNameWithNo")
                        .toString()
            }

            // The arguments are positional and must follow the constructor's parameter order
            // exactly. Swapping two String arguments compiles but sends values to the wrong
            // fields. EmployeeTimeZone is read without a key check.
            checklistTabsModel = CheckListTabsModel("test","test123","forms.user@mail.example",SONotes,SOSNotes,UnitNotes,SOrg,ModelCode,
                CultureId,CultureCode,EmployeeNotes,CreatedBy,ModifiedBy,TimeZoneOffset,
                serviceCenterName,serviceCenterLocation,InternalTenant,ExternalSource,BaseFolderLocation,
                SnStatementCheck,selectedSoCode,selectedSoType,selectedJobCode,formId,DefaultPageSize,customerName,
                "",onlineModeValue,"",userName,FormsActionName,ClientID,ClientSecretKey,TraceModule,EmployeeNameWithNo, resources.getString(R.string.appversion), resources.getString(R.string.app_name),
                AppConstants.LogsDirectory,SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeTimeZone").toString(), AppConstants.getHourFormat(),SessionHelper.IsMobileView(), AppConstants.showHideChecklisFormMenu())
            Log.e("TraceModule", SessionHelper.LoggedInEmployee.EmployeeData.get("TraceModule").toString())

            // The SOS number must be non-null. It is added as the only entry the library starts
            // from.
            checklistTabsModel!!.sosList.add(SOSNo!!)
            checklistTabsModel!!.isCollapsibleLayout = true

            checklistTabsModel!!.dataBaseInstance = ApplicationExtended.checklistDatabase
            // The same extra is read again here, so the model carries the caller that chose the
            // push-notification branch above.
            checklistTabsModel!!.uiCaller =intent.getStringExtra(ChecklistConstants.FormsIntentKeys.UiCaller.toString())!!
            checklistTabsModel!!.transIDReport = transIDReport
            // The library's shared date, time and time-zone formats come from the model built
            // above. They must be set before initApp, and each must be non-null or the !! throws.
            ChecklistConstants.setBaseDateFormat(checklistTabsModel!!.trnDateFormat!!)
            ChecklistConstants.setBaseTimeFormat(checklistTabsModel!!.trnTimeFormat!!)
            ChecklistConstants.setBaseTimeZone(checklistTabsModel!!.trnTimeZone!!)

            // A missing or blank DisplayDateTimeFormat is passed as "". A present value is
            // trimmed.
            var DisplayDateTimeFormat = ""
            if (SessionHelper.currentSettings.Settings != null && SessionHelper.currentSettings.Settings
                    .containsKey("DisplayDateTimeFormat")
            ) {
                val DisplayDateTimeFormatTemp =
                    SessionHelper.currentSettings.Settings.get("DisplayDateTimeFormat")
                        .toString()
                if (DisplayDateTimeFormatTemp.trim { it <= ' ' } != "") {
                    DisplayDateTimeFormat = DisplayDateTimeFormatTemp.trim { it <= ' ' }
                }
            }

            ChecklistConstants.setDisplayDateTimeFormat(DisplayDateTimeFormat);
            // This runs only after the model and every ChecklistConstants value are set. If any
            // earlier step fails, this call never happens.
            initApp()

        }
        catch (ex: Exception) {
            // Failures are only printed. The activity stays open without starting the form UI.
            ex.printStackTrace()
        }
    }
}
