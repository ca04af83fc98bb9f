/*
 * Lazily builds and caches one CheckListTabsModel per FormsData instance from the session
 * credentials, the logged-in employee's data map, the current settings, AppConstants values and
 * the Context's string resources. getChecklistDataModel collects these values into locals and
 * passes them in order to the model's constructor. It then marks the model as collapsible and
 * attaches the shared checklist database. After the first successful build, every later call
 * returns the same object without reading session state again, so session changes made after that
 * point do not reach the model.
 */
package com.raldato.eservice.UI.forms.holder.handler

import android.content.Context
import android.text.TextUtils

import androidx.databinding.BaseObservable

import com.raldato.eservice.R
import com.raldato.eservice.UI.Activities.ApplicationExtended
import com.raldato.eservice.UI.Constants.AppConstants
import com.raldato.eservice.UI.Helper.SessionHelper
import com.ralnono.eforms.model.base.CheckListTabsModel

class FormsData : BaseObservable() {
    /**
     * Null until the first build assigns it; once set, it is never cleared, and every later call
     * on this instance reuses it.
     */
    private var checklistTabsModel: CheckListTabsModel? = null

    /**
     * The Context is used only to read the app version and app name strings, and it is not stored.
     */
    fun getChecklistDataModel(context: Context): CheckListTabsModel {
        try {
            // The whole gathering step is skipped once a model is cached, so the reads from
            // SessionHelper below happen at most once per successful build.
            if (checklistTabsModel == null) {
                val credentials = SessionHelper.getCredentials()
                val company = credentials.company
                val lCultureId: String = AppConstants.CULTURE_ID.toString()
                val lCultureCode = AppConstants.getCultureCodeByCultureID()
                var lEmplNo = ""
                var empName = ""
                var empForeman = ""
                var timezone = "0"
                // When there is no logged-in employee or its data map is empty, the employee
                // number, name and foreman stay empty and the timezone stays "0". Present values
                // are trimmed with trim { it <= ' ' }, which strips spaces and ASCII control
                // characters from both ends.
                if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee
                        .EmployeeData != null && SessionHelper.LoggedInEmployee
                        .EmployeeData.size > 0
                ) {
                    if (SessionHelper.LoggedInEmployee.EmployeeData
                            .containsKey("EmployeeNo")
                    ) {
                        lEmplNo =
                            SessionHelper.LoggedInEmployee.EmployeeData["EmployeeNo"].toString().trim { it <= ' ' }
                    }
                    if (SessionHelper.LoggedInEmployee.EmployeeData
                            .containsKey("EmployeeName")
                    ) {
                        empName =
                            SessionHelper.LoggedInEmployee.EmployeeData["EmployeeName"].toString().trim { it <= ' ' }
                    }
                    if (SessionHelper.LoggedInEmployee.EmployeeData
                            .containsKey("EmployeeForeman")
                    ) {
                        empForeman =
                            SessionHelper.LoggedInEmployee.EmployeeData["EmployeeForeman"].toString().trim { it <= ' ' }
                    }
                    if (SessionHelper.LoggedInEmployee.EmployeeData
                            .containsKey("TimeZoneOffset")
                    ) {
                        timezone =
                            SessionHelper.LoggedInEmployee.EmployeeData["TimeZoneOffset"].toString().trim { it <= ' ' }
                        // A key that is present but blank still yields a usable offset: "  " trims
                        // to "" and then falls back to "0".
                        if (timezone == "") {
                            timezone = "0"
                        }
                    }
                }
                val ServiceCenterKey =
                    SessionHelper.getCredentials().getServiceCenterKey()
                val ServiceCenterValue =
                    SessionHelper.getCredentials().getServiceCenterValue()
                val eFormsTenantCode: String =
                    SessionHelper.currentSettings.Settings["eFormsTenantCode"].toString().trim { it <= ' ' }
                val eFormsAPIURL: String =
                    SessionHelper.currentSettings.Settings["eFormsAPIURL"].toString().trim { it <= ' ' }
                val InternalCheckListFormDirectory =
                    AppConstants.InternalCheckListFormDirectoryNew
                val SnStatementCheck = "1"
                val JobCode = ""
                val ServiceType = ""
                val SegmentType = ""
                val FormId = "0"
                val DefaultPageSize = "All"
                val modeCredentials = SessionHelper.getCredentials()
                val appMode: String = modeCredentials.getAppMode()
                var AppModuleDeviceTypeString = ""
                // String.toBoolean() is true only for "true" in any letter case, so "TRUE" gives
                // "2", while "yes", "1" or an empty mode gives "1".
                AppModuleDeviceTypeString = if (!appMode
                        .toBoolean()
                ) {
                    "1"
                } else {
                    "2"
                }
                val JobNo = ""
                val eFormsClientId: String =
                    SessionHelper.currentSettings.Settings["eFormsClientId"].toString().trim { it <= ' ' }
                val eFormsClientSecretKey: String =
                    SessionHelper.currentSettings.Settings["eFormsClientSecretKey"].toString()
                        .trim { it <= ' ' }
                var traceModule = ""
                var empName_EmplNo = ""
                // Unlike the employee fields above, TraceModule and EmployeeNameWithNo are copied
                // untrimmed, and only when the key exists and its string form is non-empty.
                if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee
                        .EmployeeData != null && SessionHelper.LoggedInEmployee
                        .EmployeeData.size > 0 && SessionHelper.LoggedInEmployee
                        .EmployeeData
                        .containsKey("TraceModule") && !TextUtils.isEmpty(
                        SessionHelper.LoggedInEmployee.EmployeeData["TraceModule"].toString()
                    )
                ) traceModule =
                    SessionHelper.LoggedInEmployee.EmployeeData["TraceModule"].toString()
                if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee
                        .EmployeeData != null && SessionHelper.LoggedInEmployee
                        .EmployeeData.size > 0 && SessionHelper.LoggedInEmployee
                        .EmployeeData
                        .containsKey("EmployeeNameWithNo") && !TextUtils.isEmpty(
                        SessionHelper.LoggedInEmployee.EmployeeData["EmployeeNameWithNo"].toString()
                    )
                ) empName_EmplNo =
                    SessionHelper.LoggedInEmployee.EmployeeData["EmployeeNameWithNo"].toString()
                val AppVersion = context.resources.getString(R.string.appversion)
                val appName = context.resources.getString(R.string.app_name)
                val DirectoryName = AppConstants.LogsDirectory
                val DateFormat =
                    SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)
                // This read sits outside the null and size checks used above, so it depends on
                // LoggedInEmployee and its EmployeeData being set.
                val EmplyeeTimeZone = SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeTimeZone").toString()
                val ApplicationTimeFormat = AppConstants.getHourFormat()
                val IsMobileView : Boolean = SessionHelper.IsMobileView()
                val isTablet = AppConstants.showHideChecklisFormMenu()
                // Arguments are positional and most are plain Strings, so the order here must
                // match CheckListTabsModel's parameter order exactly; a swap would still compile.
                // The first argument is the AD user name when AD is enabled, otherwise the
                // employee number.
                checklistTabsModel = CheckListTabsModel(if (SessionHelper.isADEnabled()) credentials.getADUserName() else credentials.getEmployeeNo(), AppConstants.DecodeString(credentials.getPassword()),
                    "user@mail.example", "", "", "", company,
                    "", lCultureId, lCultureCode, lEmplNo, empName, empForeman, timezone, ServiceCenterKey,
                    ServiceCenterValue,
                    eFormsTenantCode,
                    eFormsAPIURL, InternalCheckListFormDirectory, SnStatementCheck, JobCode, ServiceType, SegmentType, FormId,
                    DefaultPageSize, "", "", AppModuleDeviceTypeString, JobNo, "", "com.raldato.eservice",
                    eFormsClientId, eFormsClientSecretKey, traceModule, empName_EmplNo, AppVersion, appName,
                    DirectoryName, DateFormat,
                    EmplyeeTimeZone, ApplicationTimeFormat, IsMobileView, isTablet)

                // This flag is set after construction, on the already cached instance.
                checklistTabsModel!!.isCollapsibleLayout = true

                // Select Database
                checklistTabsModel!!.dataBaseInstance = ApplicationExtended.checklistDatabase

            }
        } catch (e: Exception) {
            // If construction succeeded but a later step threw, the field is already non-null. In
            // that case the exception is swallowed, and the partly configured model is kept and
            // returned on this and all later calls.
            e.printStackTrace()
            if (checklistTabsModel == null) throw e
        }

        // An exception during building is printed and rethrown when no model was built, leaving
        // the field null so that the next call tries to build the model again.
        return checklistTabsModel!!
    }
}
