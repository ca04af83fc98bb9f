package com.ralnono.eforms.misc.constants

/**
 * Values the forms library shares between its screens and helpers for the running session, set by
 * the app before it opens the forms (FormsBaseHolderActivity.initLibData/initApp, or before an
 * offline download or sign-off report call), and the names of intents, screens and answer types.
 */
object ChecklistConstants {

    /** The forms REST API; used when a model carries none. */
    var BASE_URL: String = ""
    var employeeNo: String = ""
    var employeeForeman: String = ""
    /** The service center a form is saved under (name and key). */
    var saveTemplateServiceCenter: String = ""
    var saveTemplateServiceCenterKey: String = ""
    /** True once the submit of the open form has started; signature edits are ignored from then. */
    var isSubmitClicked: Boolean = false
    /** The employee's offset from UTC in minutes. */
    var timeZoneOffset: Int = 0

    /** Dates and times the forms service sends and takes (UTC). */
    const val SERVICE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    private var baseDateFormat = "MM/dd/yyyy"
    private var baseTimeFormat = "HH:mm"
    private var baseTimeZone = ""
    private var displayDateTimeFormat = ""

    /** The date pattern of date answers, e.g. "MM/dd/yyyy"; a blank one is ignored. */
    fun setBaseDateFormat(format: String) {
        if (format.isNotBlank()) baseDateFormat = format.trim()
    }

    fun getBaseDateFormat(): String = baseDateFormat

    /** The time pattern of time answers, e.g. "HH:mm" or "hh:mm a"; a blank one is ignored. */
    fun setBaseTimeFormat(format: String) {
        if (format.isNotBlank()) baseTimeFormat = format.trim()
    }

    fun getBaseTimeFormat(): String = baseTimeFormat

    /** The employee's time zone id ("" = the device's). */
    fun setBaseTimeZone(timeZone: String) {
        baseTimeZone = timeZone.trim()
    }

    fun getBaseTimeZone(): String = baseTimeZone

    /** The app's date-time display pattern ("" = date pattern + " " + time pattern). */
    fun setDisplayDateTimeFormat(format: String) {
        displayDateTimeFormat = format.trim()
    }

    /** The pattern of date-time answers. */
    fun getDisplayDateTimeFormat(): String =
        displayDateTimeFormat.ifEmpty { "$baseDateFormat $baseTimeFormat" }

    /** Keys of intent extras and fragment arguments (the enum name is the key). */
    enum class FormsIntentKeys {
        checklistTabsModel, position, sectionName, UiCaller, FileName, FileUrl, caller, TemplateName,
        FileFound, isSingleReport
    }

    /** The app screen that opened the forms. */
    enum class UICaller {
        PushNotification, OrderDetails
    }

    /** Local broadcast actions the library's screens send to the hosting activity. */
    enum class BroadcastIntentType {
        LoadTemplateList, LoadTemplateForm, DownloadTransactionHistory, LoadReportList, LoadReportViewer,
        LoadSignature
    }

    /** Tags of the library's report and signature screens. */
    enum class FragmentInstance {
        ReportList, ReportViewer, Signature
    }

    /** Which data request filled the model last. */
    enum class CallerType {
        PreviousTransactionData, TemplateData
    }

    /** How a form was opened: the open previous form, a copy of a submitted one, or an empty one. */
    enum class FormType {
        Continue, Reuse, New
    }

    /** QuestionInfo.answerTypeId values. */
    enum class AnswerType(val id: String) {
        RadioButton("1"), Text("2"), DropDown("3"), CheckBox("4"), MultilineText("9"), Date("10"),
        Time("12"), DateTime("13"), Label("14"), UnitConfiguration("15"), Signature("16");

        companion object {
            fun of(id: String?): AnswerType? = values().firstOrNull { it.id == id?.trim() }
        }
    }
}
