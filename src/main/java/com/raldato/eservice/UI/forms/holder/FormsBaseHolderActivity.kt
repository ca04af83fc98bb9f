/*
 * Hosts the eForms library's screens for one service-order segment and drives the moves between
 * them. Launch extras are read in getIntentVariables. initLibData turns them, the session settings
 * and the employee data into the shared CheckListTabsModel, and initApp copies a few of its fields
 * into library-wide statics before the transaction history screen appears. From there, local
 * broadcasts from the hosted screens hand back a model and pick the next screen, while
 * onActivityListLoad starts either network tasks or a chain of database reads that ends on the
 * activity list, the template list or an alert. Answer callbacks from the form views go to
 * ChecklistDataHelper, most of them on queued background tasks, and the companion's static
 * fragment manager lets every load method reach the single fragment container.
 */
package com.raldato.eservice.UI.forms.holder

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.raldato.eservice.BusinessObjects.ICallBackHelper as AppCallBackHelper
import com.raldato.eservice.BusinessObjects.SynchronizeBO
import com.raldato.eservice.R
import com.raldato.eservice.UI.Activities.ApplicationExtended
import com.raldato.eservice.UI.Activities.BaseActivity
import com.raldato.eservice.UI.Constants.AppConstants
import com.raldato.eservice.UI.Helper.CDHelper
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper
import com.raldato.eservice.UI.Helper.SessionHelper
import com.raldato.eservice.UI.Helper.UIHelper as AppUIHelper
import com.ralnono.commonmobilelib.LogConstants
import com.ralnono.eforms.database.model.ActivityList as ActivityListEntity
import com.ralnono.eforms.listener.ChecklistDataListener
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.listener.SwitchTabListener
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.misc.helper.ChecklistDataHelper
import com.ralnono.eforms.misc.log_trace.LogTraceConstants
import com.ralnono.eforms.misc.log_trace.LogTraceHelper
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.get_activity.GetActivityRes
import com.ralnono.eforms.repository.db.ActivityListDataManager
import com.ralnono.eforms.repository.db.FormTemplateDataManager
import com.ralnono.eforms.view.activity.ChecklistTabsView
import com.ralnono.eforms.view.custom.dialog.UIHelper
import com.ralnono.eforms.view.custom.signaturepad.views.SignaturePad
import com.ralnono.eforms.view.fragment.ActivityList
import com.ralnono.eforms.view.fragment.ReportList
import com.ralnono.eforms.view.fragment.ReportViewer
import com.ralnono.eforms.view.fragment.SignatureFragment
import com.ralnono.eforms.view.fragment.TemplateList
import com.ralnono.eforms.view.fragment.TransactionHistory
import com.ralnono.eforms.view.fragment.collapsible.Checklist
import java.io.Serializable
import java.util.ArrayList

/**
 * Container for the eForms screens of one service-order segment. It builds the checklist model for
 * the eForms library from session settings, employee data and the service order fields, and then
 * starts the form UI through initApp.
 *
 * The forms-library screens (transaction history, activities, templates, checklist, reports,
 * signature) are hosted in one container; where back goes is picked by the type of the fragment on
 * screen. It also syncs offline transactions when connectivity returns.
 *
 * It holds one mutable CheckListTabsModel that every step reads and overwrites, so the order in
 * which these methods run decides the caller, action, templateID and transactionID seen next. It
 * receives every answer callback from the form views, writing each answer into checklistTabsModel
 * through ChecklistDataHelper.
 */
class FormsBaseHolderActivity : BaseActivity(), ChecklistDataListener, SwitchTabListener {
    /**
     * These four are copied from intent extras in getIntentVariables and read only in initLibData,
     * which passes them into the model. Each stays null when its extra is missing.
     */
    private var SONo: String? = null
    private var SOSNo: String? = null
    private var UnitNo: String? = null
    private var Company: String? = null
    /**
     * Null until assigned. This model is passed to every hosted fragment under the
     * "checklistTabsModel" key. Every method and every save callback dereferences it with !!, so it
     * must be set before any form view can report an answer; an early call throws inside the try and
     * only prints the trace.
     */
    var checklistTabsModel: CheckListTabsModel? = null
    /**
     * Holds the first element of the "ServiceOrder" list extra, read as a map. initLibData looks
     * up ModelNo, JobCode, ServiceType, SegmentType, CheckList, ManufacturerCode and CustomerCode
     * in it. A missing or blank entry falls back to "All", or to "0" for CheckList.
     */
    private var sOrder: Map<Any?, Any?>? = null
    /**
     * Comes from the "transIDReport" int extra, which defaults to 0 when absent. It is copied onto
     * the model only after the model is built.
     */
    private var transIDReport = 0

    // Broadcast Receivers
    private val onLoadTemplateList: BroadcastReceiver = object : BroadcastReceiver() {
        // Replaces the activity's model field with the object carried in the broadcast, so every
        // later step reads whatever state the sender put on it, and then shows the template list.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // A broadcast without the model extra is ignored. If the extra holds a null or
                // another type, the cast throws, and the catch leaves the screen as it was with
                // only a printed trace.
                if (intent.hasExtra("checklistTabsModel")) {
                    checklistTabsModel =
                        intent.getSerializableExtra("checklistTabsModel") as CheckListTabsModel
                    if (checklistTabsModel != null)
                        addTemplateList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val onLoadTemplateForm: BroadcastReceiver = object : BroadcastReceiver() {
        // Works like the template-list receiver, but opens the collapsible checklist for the
        // template the sender already chose on the model.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.hasExtra("checklistTabsModel")) {
                    checklistTabsModel =
                        intent.getSerializableExtra("checklistTabsModel") as CheckListTabsModel
                    if (checklistTabsModel != null)
                        loadCollapsibleTemplate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private val onDownload: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.hasExtra("checklistTabsModel")) {
                    checklistTabsModel =
                        intent.getSerializableExtra("checklistTabsModel") as CheckListTabsModel
                    if (checklistTabsModel != null) {
                        // Drops the selected template, its cached responses and the signature data
                        // before the history list is rebuilt, so the next form starts with no
                        // template picked. Unlike the back-navigation clears in handleBackClick,
                        // getReportList is left untouched here.
                        checklistTabsModel!!.transCheckSum = ""
                        checklistTabsModel!!.reportName = ""
                        checklistTabsModel!!.templateID = ""
                        checklistTabsModel!!.templateName = ""
                        checklistTabsModel!!.transactionDataRes = null
                        checklistTabsModel!!.templateRes = null
                        checklistTabsModel!!.prevTransactionRes = null
                        checklistTabsModel!!.questionCategoryInfo = null
                        checklistTabsModel!!.dynamicFieldData = null
                        checklistTabsModel!!.staticFieldData = null
                        checklistTabsModel!!.signatureInfoList = null
                        addTransactionHistoryFragment()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private val onLoadReportViewer: BroadcastReceiver = object : BroadcastReceiver() {
        // Hands the whole intent to loadReportViewer, because the file name, URL, caller, template
        // name and the two flags travel as separate extras next to the model.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.hasExtra("checklistTabsModel")) {
                    checklistTabsModel =
                        intent.getSerializableExtra("checklistTabsModel") as CheckListTabsModel
                    if (checklistTabsModel != null)
                        // The null test follows a non-null cast, so by this point the model is
                        // always set; the guard is what the other receivers use as well.
                        loadReportViewer(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private val onLoadReportList: BroadcastReceiver = object : BroadcastReceiver() {
        // Replaces the model and shows the report list; the list itself is read by the ReportList
        // fragment from the model it receives.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.hasExtra("checklistTabsModel")) {
                    checklistTabsModel =
                        intent.getSerializableExtra("checklistTabsModel") as CheckListTabsModel
                    if (checklistTabsModel != null)
                        loadReportList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private val onLoadSignature: BroadcastReceiver = object : BroadcastReceiver() {
        // The presence test uses the literal "checklistTabsModel" key, while the value is read
        // through the FormsIntentKeys constant.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.hasExtra("checklistTabsModel")) {
                    checklistTabsModel =
                        intent.getSerializableExtra(ChecklistConstants.FormsIntentKeys.checklistTabsModel.toString()) as CheckListTabsModel
                    // Position defaults to 0 when the sender leaves it out. The section name may
                    // be null, and it is forwarded unchanged to the signature fragment.
                    val position = intent.getIntExtra(ChecklistConstants.FormsIntentKeys.position.toString(), 0)
                    val typeOfSign = intent.getStringExtra(ChecklistConstants.FormsIntentKeys.sectionName.toString())
                    if (checklistTabsModel != null)
                        loadSignatureFragment(position, typeOfSign)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * This is static, so it always points to the fragment manager of the most recently created
         * instance of this activity, and it lives beyond any single one. It must be set before any
         * load method runs; if it is null, the `!!` throws inside the try block, so the stack trace
         * is printed and no fragment is shown. It is also handed to the date-time popup in place of
         * a context.
         */
        var formBaseHolderFragManager: FragmentManager? = null
    }

    /**
     * Order matters here. The static fragment manager must be set before
     * addTransactionHistoryFragment uses it, and getIntentVariables builds the model that the
     * fragment receives. Each step catches its own exceptions, so a failed model build still
     * reaches the history step, with a null model in its arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forms_base_holder)
        try {
            // Overwritten by every new instance, so the most recently created activity owns the
            // shared manager until onDestroy checks it.
            formBaseHolderFragManager = supportFragmentManager
            // Get intent variables
            getIntentVariables()
            // Set the style
            setStyle()
            // Add the Transaction History Fragment to the Stack
            addTransactionHistoryFragment()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Register Broadcast receivers
     */
    override fun onResume() {
        // Receivers are registered here and removed in onPause, so the six broadcasts drive
        // navigation only while the activity is in the foreground. LocalBroadcastManager does not
        // hold a broadcast for a receiver that is not registered, so one sent while paused is
        // lost.
        super.onResume()
        try {
            // Each filter matches exactly one action string from
            // ChecklistConstants.BroadcastIntentType, so each receiver reacts to one kind of
            // request.
            val lTransactionLoad =
                IntentFilter(ChecklistConstants.BroadcastIntentType.LoadTemplateList.toString())
            LocalBroadcastManager.getInstance(this).registerReceiver(onLoadTemplateList, lTransactionLoad)
            val lTemplateLoad =
                IntentFilter(ChecklistConstants.BroadcastIntentType.LoadTemplateForm.toString())
            LocalBroadcastManager.getInstance(this).registerReceiver(onLoadTemplateForm, lTemplateLoad)
            val lDownload =
                IntentFilter(ChecklistConstants.BroadcastIntentType.DownloadTransactionHistory.toString())
            LocalBroadcastManager.getInstance(this).registerReceiver(onDownload, lDownload)
            val lToReport = IntentFilter(
                ChecklistConstants.BroadcastIntentType.LoadReportList.toString()
            )
            LocalBroadcastManager.getInstance(this).registerReceiver(onLoadReportList, lToReport)
            val lToReportViewer = IntentFilter(
                ChecklistConstants.BroadcastIntentType.LoadReportViewer.toString()
            )
            LocalBroadcastManager.getInstance(this).registerReceiver(
                onLoadReportViewer,
                lToReportViewer
            )
            val lToSignature = IntentFilter(
                ChecklistConstants.BroadcastIntentType.LoadSignature.toString()
            )
            LocalBroadcastManager.getInstance(this).registerReceiver(onLoadSignature, lToSignature)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregister Broadcast receivers
        try {
            // Every receiver is removed through the same field instance it was registered with,
            // which is why they are held as fields rather than built per call. If one unregister
            // throws, the ones after it in this block are skipped.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onLoadTemplateList)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onLoadTemplateForm)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onDownload)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onLoadReportList)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onLoadReportViewer)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onLoadSignature)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Method to get the intent parameters
     * and initialize them
     */
    private fun getIntentVariables() {
        // The four string extras may be null. The ServiceOrder read below throws if that extra is
        // missing, is not a list or is empty; the catch then skips transIDReport and initLibData,
        // which leaves the model null.
        try {
            SONo = intent.getStringExtra("ServiceOrderNo")
            SOSNo = intent.getStringExtra("ServiceOrderSegmentNo")
            UnitNo = intent.getStringExtra("UnitNo")
            Company = intent.getStringExtra("Company")

            // The cast to ArrayList<*> runs before any element is touched, so a null extra fails
            // here rather than at the index.
            val sOrder_FromList =
                intent.getSerializableExtra("ServiceOrder") as ArrayList<*>
            // Only index 0 is used, and any further service orders in the list are ignored. An
            // element that is not a Map makes the cast throw.
            @Suppress("UNCHECKED_CAST")
            sOrder = sOrder_FromList[0] as Map<Any?, Any?>
            // Read after the service order, so an earlier failure leaves transIDReport at 0 as
            // well.
            transIDReport = intent.getIntExtra("transIDReport", 0)

            // Initialize Eforms library data
            initLibData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
      Initialize data from settings
     */
    private fun initLibData(){
        // Builds the model in one pass. The !! on the UiCaller extra means a launch without it
        // throws here and builds nothing.
        try {
            val uiCaller = intent.getStringExtra(ChecklistConstants.FormsIntentKeys.UiCaller.toString())!!


            //If Push notification logged in user details will be null and card details will be referred from the DB.
            if (uiCaller == ChecklistConstants.UICaller.PushNotification.toString()
                && (SessionHelper.currentSettings == null ||
                        SessionHelper.currentSettings.Settings == null)
            ) {
                // Runs only for a push-notification launch with no settings in the session. The
                // stored login record is loaded, and its settings and employee JSON become the
                // session maps. If no record is stored, the session stays as it was, and the
                // Settings lookups below throw, ending the build before the model exists.
                CDHelper.init(this)
                val credentials = CDHelper.getLoginDetails()
                if (credentials != null) {
                    // Initialize runs before the two JSON maps are assigned, so they are written
                    // into a fresh session rather than the empty one found above.
                    SessionHelper.Initialize()
                    SessionHelper.currentSettings.Settings =
                        AppConstants.JSONStringToMap(credentials.getSettings())
                    SessionHelper.LoggedInEmployee.EmployeeData =
                        AppConstants.JSONStringToMap(credentials.getEmployee())
                }
            }

            // These three log calls read the same Settings keys that later fill InternalTenant,
            // ExternalSource and ClientID. A null Settings map fails here first, before any model
            // field is built.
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
            // Local copies of the intent fields. They are passed by position into the
            // CheckListTabsModel constructor below.
            val serviceOrderNo = SONo
            val serviceOrderSegmentNo = SOSNo
            val unitNo = UnitNo
            val SOrg = Company
            val SourceDoc = sOrder
            // The trim is used only to test for blankness, and the value kept is untrimmed. For
            // example, a ModelNo of "  " becomes "All", while "M12 " is passed on as "M12 " with
            // its trailing space.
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
            // An empty string is used when the employee map is null, empty or lacks the key.
            // Unlike ModelCode, the stored value here is trimmed, so " 1024 " becomes "1024".
            val employeeNo =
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
            val employeeForeman =
                if (SessionHelper.LoggedInEmployee.EmployeeData != null && SessionHelper.LoggedInEmployee.EmployeeData.size > 0 && SessionHelper.LoggedInEmployee.EmployeeData.containsKey(
                        "EmployeeForeman"
                    )
                )
                    SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeForeman")
                        .toString().trim { it <= ' ' }
                else
                    ""
            // The offset falls back to "0" both when the key is missing and when its value trims
            // to empty, so " " ends up as "0" rather than "".
            val TimeZoneOffset =
                if (SessionHelper.LoggedInEmployee.EmployeeData != null && SessionHelper.LoggedInEmployee.EmployeeData.size > 0 && SessionHelper.LoggedInEmployee.EmployeeData.containsKey(
                        "TimeZoneOffset"
                    )
                )
                    SessionHelper.LoggedInEmployee.EmployeeData.get("TimeZoneOffset")
                        .toString().trim { it <= ' ' }.ifEmpty { "0" }
                else
                    "0"
            // Both values come from the stored credentials rather than the settings map;
            // getCredentials is called once for each of them.
            val serviceCenterName = SessionHelper.getCredentials().getServiceCenterKey()
            val serviceCenterLocation = SessionHelper.getCredentials().getServiceCenterValue()
            // These repeat the lookups logged above, trimmed the same way, and they become the
            // model's tenant and API URL inputs.
            val InternalTenant = SessionHelper.currentSettings.Settings
                .get("eFormsTenantCode").toString().trim { it <= ' ' }
            val ExternalSource = SessionHelper.currentSettings.Settings
                .get("eFormsAPIURL").toString().trim { it <= ' ' }
            val BaseFolderLocation =
                AppConstants.InternalCheckListFormDirectoryNew
            val SnStatementCheck = "1"
            // JobCode, ServiceType, SegmentType, ManufacturerCode and CustomerCode follow the
            // ModelCode rule: a missing key, a null service order or a blank value gives "All",
            // and anything else is kept untrimmed.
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

            val segmentType =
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

            // CheckList is the one service-order field whose fallback is "0" instead of "All". For
            // example, a missing or blank entry gives formId "0".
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

            val manufacturerCode =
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


            // The !! throws when the credentials have no app mode, which aborts the model build.
            var onlineFlag = SessionHelper.getCredentials().getAppMode()

            val onlineModeValue: String

            // parseBoolean is true only for "true" in any letter case. So "TRUE" gives mode "2",
            // while "false", "yes" or "" all give mode "1".
            if (!java.lang.Boolean.parseBoolean(onlineFlag!!)) {
                onlineModeValue = "1"
            } else {
                onlineModeValue = "2"
            }

            val customerCode =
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
            // Unlike the fields above, the value is not trimmed, and TextUtils.isEmpty tests only
            // for zero length. So a TraceModule of "  " is kept as "  ", while a missing key or an
            // empty string leaves "".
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
            // Same rule as TraceModule: only a missing key or a zero-length value leaves the stamp
            // empty, and spaces are kept as they are.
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

            // Arguments are positional, so adding, removing or reordering a constructor parameter
            // shifts every later value into the wrong field. The first argument is the AD user
            // name when AD is enabled and otherwise the employee number. The date format, time
            // zone, hour format, mobile-view flag and menu flag come last and are read at this
            // moment.
            checklistTabsModel = CheckListTabsModel(if (SessionHelper.isADEnabled()) SessionHelper.getCredentials().getADUserName() else SessionHelper.getCredentials().getEmployeeNo(),AppConstants.DecodeString(SessionHelper.getCredentials().getPassword()),"forms.user@mail.example",serviceOrderNo,serviceOrderSegmentNo,unitNo,SOrg,ModelCode,
                CultureId,CultureCode,employeeNo,CreatedBy,employeeForeman,TimeZoneOffset,
                serviceCenterName,serviceCenterLocation,InternalTenant,ExternalSource,BaseFolderLocation,
                SnStatementCheck,selectedSoCode,selectedSoType,segmentType,formId,DefaultPageSize,manufacturerCode,
                "",onlineModeValue,"",customerCode,FormsActionName,ClientID,ClientSecretKey,TraceModule,EmployeeNameWithNo, resources.getString(R.string.appversion), resources.getString(R.string.app_name),
                AppConstants.LogsDirectory,SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeTimeZone").toString(), AppConstants.getHourFormat(),SessionHelper.IsMobileView(), AppConstants.showHideChecklisFormMenu())
            Log.e("TraceModule", TraceModule)

            // The model is already assigned at this point, so a missing segment number throws here
            // and leaves a model without the segment, the database or the caller set below.
            checklistTabsModel!!.sosList.add(SOSNo!!)
            // Because this flag is set, navigateToChecklist loads the Checklist fragment inside
            // this activity rather than starting ChecklistTabsView.
            checklistTabsModel!!.isCollapsibleLayout = true

            // Every library data manager call in this class receives the model, and the model
            // carries the application's database instance.
            checklistTabsModel!!.dataBaseInstance = ApplicationExtended.checklistDatabase
            // The same extra read at the start of this method. Here it is stored on the model,
            // where setUpTitleData compares it with PushNotification.
            checklistTabsModel!!.uiCaller =intent.getStringExtra(ChecklistConstants.FormsIntentKeys.UiCaller.toString())!!
            checklistTabsModel!!.transIDReport = transIDReport
            checklistTabsModel!!.templateName = intent.getStringExtra("TemplateName") ?: ""
            // These three copy the model's transaction formats into library-wide statics. A null
            // format throws at its !!, which skips the display format and initApp.
            ChecklistConstants.setBaseDateFormat(checklistTabsModel!!.trnDateFormat!!)
            ChecklistConstants.setBaseTimeFormat(checklistTabsModel!!.trnTimeFormat!!)
            ChecklistConstants.setBaseTimeZone(checklistTabsModel!!.trnTimeZone!!)

            // Left empty unless the setting exists and is non-blank after trimming. For example, "
            // dd/MM/yyyy HH:mm " is stored as "dd/MM/yyyy HH:mm".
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

            // Always called, with "" when the setting is missing or blank.
            ChecklistConstants.setDisplayDateTimeFormat(DisplayDateTimeFormat);
            // Called last so that initApp reads a fully built model. Any throw earlier in this
            // method skips it.
            initApp()

        }
        catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Copies a few model fields into ChecklistConstants statics, which any library code can read.
     * Because they are static, the next instance to run this overwrites them.
     */
    private fun initApp() {
        try {
            ChecklistConstants.BASE_URL = checklistTabsModel!!.baseURL!!
            // A null or empty employee number becomes "", so the static is never null after this
            // runs. For example, a null value gives "" and "1024" stays "1024".
            ChecklistConstants.employeeNo = if (checklistTabsModel!!.employeeNo != null
                    && checklistTabsModel!!.employeeNo != "")
                checklistTabsModel!!.employeeNo!!
            else ""
            ChecklistConstants.employeeForeman =
                if (checklistTabsModel!!.employeeForeman != null &&
                    checklistTabsModel!!.employeeForeman != ""
                )
                    checklistTabsModel!!.employeeForeman!!
                else ""

            // The service center value and its key follow the same null-or-empty-to-"" rule,
            // written the other way round for the key.
            ChecklistConstants.saveTemplateServiceCenter =
                if (checklistTabsModel!!.serviceCenter != null &&
                    checklistTabsModel!!.serviceCenter != ""
                )
                    checklistTabsModel!!.serviceCenter!!
                else ""
            ChecklistConstants.saveTemplateServiceCenterKey =
                if (checklistTabsModel!!.serviceCenterKey == null
                    || checklistTabsModel!!.serviceCenterKey == "") ""
                else checklistTabsModel!!.serviceCenterKey!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the title font is set. A missing font or view throws inside the try and leaves the
     * default typeface.
     */
    private fun setStyle() {
        try {
            findViewById<TextView>(R.id.txtFormHolderTitle).typeface = PreLoadFontsHelper.getInstance()
                .typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the header for the screen about to be shown: the title text and the visibility of the
     * GenForms and back buttons. Each load method calls it before its fragment transaction, so the
     * title changes before the fragment appears.
     */
    private fun setUpTitleData(fragmentInstance: String) {
        try {
            AppConstants.setLanguageForPushNotification(this as Context)

            when {
                // The GenForms button is hidden with INVISIBLE, which keeps its space, and the
                // back button is hidden for push-notification launches or when the app is not
                // visible. Nothing in this class sets the back button visible again or re-enables
                // a dimmed GenForms button, so either state lasts for the life of the activity.
                AppConstants.FragmentInstance.ChecklistTransactionHistoryList.toString() == fragmentInstance -> {
                    if (checklistTabsModel!!.uiCaller.equals(ChecklistConstants.UICaller.PushNotification.toString())
                        || !checklistTabsModel!!.setAppVisible
                    ) {
                        findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.INVISIBLE
                        findViewById<Button>(R.id.btnFormHolderBack).visibility = View.INVISIBLE
                    } else {
                        findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.VISIBLE
                        if (!checklistTabsModel!!.isAppEnabled) {
                            findViewById<Button>(R.id.btnFormHolderGenForms).isEnabled = false
                            findViewById<Button>(R.id.btnFormHolderGenForms).alpha = 0.5f
                        }
                    }
                    findViewById<TextView>(R.id.txtFormHolderTitle).text = resources.getString(R.string.forms)
                }

                // The other screens use GONE for the GenForms button, which frees its space, and
                // leave the back button as it was.
                AppConstants.FragmentInstance.ChecklistActivityList.toString() == fragmentInstance -> {
                    findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.GONE
                    findViewById<TextView>(R.id.txtFormHolderTitle).text = resources.getString(R.string.lib_select_action)
                }

                AppConstants.FragmentInstance.ChecklistTemplateList.toString() == fragmentInstance -> {
                    findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.GONE
                    findViewById<TextView>(R.id.txtFormHolderTitle).text = resources.getString(R.string.lib_select_form)
                }

                // The title is taken from the model, so it is blank if templateName was cleared
                // before this screen loaded.
                AppConstants.FragmentInstance.CollapsibleChecklist.toString() == fragmentInstance -> {
                    findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.GONE
                    findViewById<TextView>(R.id.txtFormHolderTitle).text = checklistTabsModel!!.templateName
                }

                ChecklistConstants.FragmentInstance.ReportList.toString() == fragmentInstance -> {
                    findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.GONE
                    findViewById<TextView>(R.id.txtFormHolderTitle).text = resources.getString(R.string.select_report)
                }

                // Builds a title such as "Inspection Report" from the template name and a string
                // resource, joined by one space.
                ChecklistConstants.FragmentInstance.ReportViewer.toString() == fragmentInstance -> {
                    findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.GONE
                    findViewById<TextView>(R.id.txtFormHolderTitle).text =
                        "${checklistTabsModel!!.templateName} ${resources.getString(R.string.eforms_report)}"
                }

                ChecklistConstants.FragmentInstance.Signature.toString() == fragmentInstance -> {
                    findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.GONE
                    findViewById<TextView>(R.id.txtFormHolderTitle).text = checklistTabsModel!!.templateName
                }

                else -> {
                    // Any unknown screen name is treated like the transaction history: the same
                    // button rules apply and the same title is shown.
                    if (checklistTabsModel!!.uiCaller.equals(ChecklistConstants.UICaller.PushNotification.toString())
                        || !checklistTabsModel!!.setAppVisible
                    ) {
                        findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.INVISIBLE
                        findViewById<Button>(R.id.btnFormHolderBack).visibility = View.INVISIBLE
                    } else {
                        findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.VISIBLE
                        if (!checklistTabsModel!!.isAppEnabled) {
                            findViewById<Button>(R.id.btnFormHolderGenForms).isEnabled = false
                            findViewById<Button>(R.id.btnFormHolderGenForms).alpha = 0.5f
                        }
                    }
                    findViewById<TextView>(R.id.txtFormHolderTitle).text = resources.getString(R.string.forms)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Navigates back depending on the fragment currently shown, clearing the selected checklist data where needed.
    private fun handleBackClick() {
        // Back is decided by the type of fragment in the container rather than a back stack,
        // because no transaction here adds to the back stack. A replace committed but not yet
        // executed is not seen by findFragmentById, so the previous screen decides.
        try {
            val currentFrag = formBaseHolderFragManager!!
                .findFragmentById(findViewById<FragmentContainerView>(R.id.formsLibHolderFragment).id)
            // The history is the root screen, so back finishes the activity.
            if (currentFrag is TransactionHistory) {
                finishApp()
            } else if (currentFrag is ActivityList) {
                // The twelve per-form fields are cleared on every back path that ends at the
                // history, including getReportList, so a later Get Forms press starts without a
                // selected template or report.
                checklistTabsModel!!.apply {
                    transCheckSum = ""
                    reportName = ""
                    templateID = ""
                    templateName = ""
                    transactionDataRes = null
                    templateRes = null
                    prevTransactionRes = null
                    questionCategoryInfo = null
                    dynamicFieldData = null
                    staticFieldData = null
                    signatureInfoList = null
                    getReportList = null
                }
                addTransactionHistoryFragment()

            } else if (currentFrag is TemplateList) {
                // With exactly one activity, the offline flow skips the activity list (see
                // setUpOfflineActivityList), so back goes to the history. With a null list or two
                // or more activities, it returns to the activity list and keeps the model as it
                // is.
                if (checklistTabsModel!!.getActivityList != null && checklistTabsModel!!.getActivityList!!.size == 1) {
                    checklistTabsModel!!.apply {
                        transCheckSum = ""
                        reportName = ""
                        templateID = ""
                        templateName = ""
                        transactionDataRes = null
                        templateRes = null
                        prevTransactionRes = null
                        questionCategoryInfo = null
                        dynamicFieldData = null
                        staticFieldData = null
                        signatureInfoList = null
                        getReportList = null
                    }
                    addTransactionHistoryFragment()
                } else {
                    addActivityListFragment()
                }

            } else if (currentFrag is Checklist) {
                // The template selection is cleared before either destination, so returning to the
                // template list means a template must be picked again.
                if (checklistTabsModel != null) {
                    checklistTabsModel!!.apply {
                        transCheckSum = ""
                        reportName = ""
                        templateID = ""
                        templateName = ""
                        transactionDataRes = null
                        templateRes = null
                        prevTransactionRes = null
                        questionCategoryInfo = null
                        dynamicFieldData = null
                        staticFieldData = null
                        signatureInfoList = null
                        getReportList = null
                    }
                }
                // The flag comes from the model, so whichever screen set it decides whether back
                // leads to the template list or the history.
                if (checklistTabsModel!!.isOpenFromTemplateList) {
                    addTemplateList()
                } else {
                    addTransactionHistoryFragment()
                }
            } else if (currentFrag is ReportList) {
                checklistTabsModel!!.apply {
                    transCheckSum = ""
                    reportName = ""
                    templateID = ""
                    templateName = ""
                    transactionDataRes = null
                    templateRes = null
                    prevTransactionRes = null
                    questionCategoryInfo = null
                    dynamicFieldData = null
                    staticFieldData = null
                    signatureInfoList = null
                    getReportList = null
                }
                addTransactionHistoryFragment()
            } else if (currentFrag is ReportViewer) {
                // With two or more reports, back returns to the list and keeps the selection. With
                // one report it clears and goes home. A null report list throws at the !!, so back
                // does nothing.
                if (checklistTabsModel!!.getReportList!!.size > 1) {
                    loadReportList()
                } else {
                    checklistTabsModel!!.apply {
                        transCheckSum = ""
                        reportName = ""
                        templateID = ""
                        templateName = ""
                        transactionDataRes = null
                        templateRes = null
                        prevTransactionRes = null
                        questionCategoryInfo = null
                        dynamicFieldData = null
                        staticFieldData = null
                        signatureInfoList = null
                        getReportList = null
                    }
                    addTransactionHistoryFragment()

                }

            } else if (currentFrag is SignatureFragment) {
                // The model is not cleared, so the checklist reopens with the same template and
                // answers.
                loadCollapsibleTemplate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every load method follows the same pattern. It sets the title, builds a fresh fragment with
     * the current model under "checklistTabsModel", and replaces the container's content under a
     * tag. Nothing is added to the back stack, so handleBackClick alone decides where back goes.
     */
    private fun addTransactionHistoryFragment() {
        try {
            setUpTitleData(AppConstants.FragmentInstance.ChecklistTransactionHistoryList.toString())
            val transactionHistoryInstance = TransactionHistory()
            val b = Bundle()
            b.putSerializable("checklistTabsModel", checklistTabsModel as Serializable?)
            transactionHistoryInstance.arguments = b
            // commit() schedules the replace rather than running it at once, and it throws if the
            // activity state was already saved; that throw is caught below and no screen change
            // happens.
            formBaseHolderFragManager!!.beginTransaction().replace(
                findViewById<FragmentContainerView>(
                    R.id.formsLibHolderFragment
                ).id,
                transactionHistoryInstance,
                AppConstants.FragmentInstance.ChecklistTransactionHistoryList.toString()
            ).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Shows the list of activity types for the user to choose from. It is called when more than
     * one activity type is found, and as the back target from the template list.
     */
    fun addActivityListFragment() {
        try {
            setUpTitleData(AppConstants.FragmentInstance.ChecklistActivityList.toString())

            val activityListInstance = ActivityList()
            val b = Bundle()
            b.putSerializable("checklistTabsModel", checklistTabsModel as Serializable?)
            activityListInstance.arguments = b
            formBaseHolderFragManager!!.beginTransaction().replace(
                findViewById<FragmentContainerView>(R.id.formsLibHolderFragment).id,
                activityListInstance,
                AppConstants.FragmentInstance.ChecklistActivityList.toString()
            ).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //region LoadFragment calls

    fun addTemplateList() {

        try {

            // Public so that other code holding this activity can show the template list; the
            // template-list broadcast also ends here.
            setUpTitleData(AppConstants.FragmentInstance.ChecklistTemplateList.toString())

            //Set values for Template list Activity
            val fragmentArgs = Bundle()

            fragmentArgs.putSerializable("checklistTabsModel", checklistTabsModel)

            val templateListFragment = TemplateList()
            templateListFragment.arguments = fragmentArgs

            formBaseHolderFragManager!!.beginTransaction()
                .replace(
                    findViewById<FragmentContainerView>(R.id.formsLibHolderFragment).id,
                    templateListFragment,
                    AppConstants.FragmentInstance.ChecklistTemplateList.toString()
                )
                .commit()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The title is read from model.templateName, so the template must be chosen on the model
     * before this is called.
     */
    fun loadCollapsibleTemplate() {

        try {

            setUpTitleData(AppConstants.FragmentInstance.CollapsibleChecklist.toString())

            val fragmentArgs = Bundle()

            fragmentArgs.putSerializable("checklistTabsModel", checklistTabsModel)

            val checklist = Checklist()
            checklist.arguments = fragmentArgs

            formBaseHolderFragManager!!.beginTransaction()
                .replace(
                    findViewById<FragmentContainerView>(R.id.formsLibHolderFragment).id,
                    checklist, AppConstants.FragmentInstance.CollapsibleChecklist.toString()
                )
                .commit()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The report list fragment receives only the model, so the report choices must already be
     * stored on it.
     */
    fun loadReportList() {

        try {
            setUpTitleData(ChecklistConstants.FragmentInstance.ReportList.toString())

            val fragmentArgs = Bundle()
            fragmentArgs.putSerializable("checklistTabsModel", checklistTabsModel)
            val reportList = ReportList()
            reportList.arguments = fragmentArgs
            formBaseHolderFragManager!!.beginTransaction()
                .replace(
                    findViewById<FragmentContainerView>(R.id.formsLibHolderFragment).id,
                    reportList,
                    ChecklistConstants.FragmentInstance.ReportList.toString()
                )
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies six extras from the broadcast into the fragment's arguments under the same keys.
     * Missing string extras become null, and the two boolean flags default to false.
     */
    fun loadReportViewer(intent: Intent) {

        try {

            setUpTitleData(ChecklistConstants.FragmentInstance.ReportViewer.toString())

            val reportArgs = Bundle()
            reportArgs.putString(
                ChecklistConstants.FormsIntentKeys.FileName.toString(),
                intent.getStringExtra(ChecklistConstants.FormsIntentKeys.FileName.toString())
            )
            reportArgs.putString(
                ChecklistConstants.FormsIntentKeys.FileUrl.toString(),
                intent.getStringExtra(ChecklistConstants.FormsIntentKeys.FileUrl.toString())
            )
            reportArgs.putString(
                ChecklistConstants.FormsIntentKeys.caller.toString(),
                intent.getStringExtra(ChecklistConstants.FormsIntentKeys.caller.toString())
            )
            reportArgs.putString(
                ChecklistConstants.FormsIntentKeys.TemplateName.toString(),
                intent.getStringExtra(ChecklistConstants.FormsIntentKeys.TemplateName.toString())
            )
            // When FileFound and isSingleReport are absent from the broadcast, the viewer receives
            // false for both.
            reportArgs.putBoolean(
                ChecklistConstants.FormsIntentKeys.FileFound.toString(),
                intent.getBooleanExtra(ChecklistConstants.FormsIntentKeys.FileFound.toString(), false)
            )
            reportArgs.putBoolean(
                ChecklistConstants.FormsIntentKeys.isSingleReport.toString(),
                intent.getBooleanExtra(ChecklistConstants.FormsIntentKeys.isSingleReport.toString(), false)
            )
            reportArgs.putSerializable(
                ChecklistConstants.FormsIntentKeys.checklistTabsModel.toString(),
                checklistTabsModel
            )

            val reportViewer = ReportViewer()
            reportViewer.arguments = reportArgs

            formBaseHolderFragManager!!.beginTransaction()
                .replace(
                    findViewById<FragmentContainerView>(R.id.formsLibHolderFragment).id,
                    reportViewer,
                    ChecklistConstants.FragmentInstance.ReportViewer.toString()
                )
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the signature screen for the given position and section name, both taken from the
     * signature broadcast.
     */
    fun loadSignatureFragment(position: Int, sectionName: String?) {


        try {

            setUpTitleData(ChecklistConstants.FragmentInstance.Signature.toString())

            val args = Bundle()
            args.putSerializable(
                ChecklistConstants.FormsIntentKeys.checklistTabsModel.toString(),
                checklistTabsModel
            )
            args.putInt(ChecklistConstants.FormsIntentKeys.position.toString(), position)
            args.putString(ChecklistConstants.FormsIntentKeys.sectionName.toString(), sectionName)

            val signatureFragment = SignatureFragment()
            signatureFragment.arguments = args

            formBaseHolderFragManager!!.beginTransaction()
                .replace(
                    findViewById<FragmentContainerView>(R.id.formsLibHolderFragment).id,
                    signatureFragment, ChecklistConstants.FragmentInstance.Signature.toString()
                )
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    /**
     * Called by BaseActivity when connectivity changes. A sync is posted only when a network is
     * present and at least one of the two offline queues holds something; both queues are read on
     * the calling thread before the post.
     */
    override fun NetworkStatusChanged() {

        if (haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().isNotEmpty()
                    || CDHelper.GetOfflineSegmentTextForSync().isNotEmpty())
        ) {

            // Handler() binds to the looper of the calling thread, and the sync runs 100 ms later
            // with no callback to report back to.
            val handler = Handler()

            handler.postDelayed({
                SyncOfflineTransactions(null)
            }, 100)
        }
    }

    /**
     * The upload dialog is shown here, before the task starts, and handed to
     * SyncOfflineTransactionsTask with a new SynchronizeBO. The callback may be null, as it is
     * when the sync comes from a network change.
     */
    fun SyncOfflineTransactions(callback: AppCallBackHelper?) {

        val syncDialog = AppUIHelper.showSyncDialog(
            this, resources.getString(R.string.uploadingdata)
        )

        val syncBO = SynchronizeBO()

        try {
            SyncOfflineTransactionsTask(syncDialog, syncBO, callback).execute()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /*******************************  Get Activity List  functionality *****************************************/

    //Activities
    fun onActivityListLoad(view: View) {

        // Takes a View, so it matches an onClick handler in the layout. getUtilityData's !! runs
        // before the network check, so a null model or a null result stops both branches.
        try {

            LogTraceHelper.trace(
                this, LogTraceConstants.traceDetails(
                    Thread.currentThread().stackTrace,
                    "Get Forms Button Selected",
                    LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                    LogConstants.LOG_SEVERITY.NORMAL.toString()
                ),
                LogTraceConstants.getChecklist(),
                LogTraceConstants.getUtilityData(this, checklistTabsModel!!)!!
            )

            // Online, the activities come from GetChecklistActivitiesTask. Offline,
            // getAllOfflineActivities starts a chain of database reads that ends on the activity
            // list, the template list or an alert.
            if (AppConstants.checkNetworkConnection(this)) {
                callGetChecklistActivities()
            }
            else {
                getAllOfflineActivities()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callAuthenticateUser() {
        try {
            AuthenticateUserTask(this).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Internal rather than private so that other classes in this package can start the fetch. The
     * task receives this activity.
     */
    internal fun callGetChecklistActivities() {

        try {
            GetChecklistActivitiesTask(this).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A one-way background write: the model is read when the task runs, nothing is reported back,
     * and a failure is only printed.
     */
    fun insertActivitiesToDB() {

        try {

            object : AsyncTask<Void, Void, Void>() {

                override fun doInBackground(vararg params: Void?): Void? {
                    try {
                        ActivityListDataManager.getInstance()!!
                            .insertActivitiesToDB(checklistTabsModel!!)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    return null
                }

            }.execute()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    //Get All Offline Activities list in AsyncTask
    fun getAllOfflineActivities() {

        // This variable is captured by both callbacks. It is written on the background thread and
        // read in onPostExecute after doInBackground returns. A failed query leaves it null, and
        // the next step then keeps the model's current activity list.
        var offlineActivitiesList: ArrayList<ActivityListEntity>? = null
        try {

            // The progress bar is shown on the main thread before the query and hidden afterwards.
            // The next step shows it again for its own work.
            object : AsyncTask<Void, Void, Void>() {

                override fun onPreExecute() {
                    super.onPreExecute()
                    progressBarStatus(true)
                }

                override fun doInBackground(vararg params: Void?): Void?{

                    try {
                        offlineActivitiesList =
                            ActivityListDataManager.getInstance()!!.getActivitiesList(checklistTabsModel!!)
                        Log.e("offlineActivities size", offlineActivitiesList!!.size.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return null
                }

                override fun onPostExecute(aVoid: Void?) {
                    super.onPostExecute(aVoid)
                    progressBarStatus(false)
                    setUpOfflineActivityList(offlineActivitiesList)
                }
            }.execute()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Turns each database row into a GetActivityRes that holds only the type ID and name. The
     * model's list is replaced only when at least one row converts, so a null or empty input
     * leaves any earlier list in place, and onPostExecute decides from that list.
     */
    fun setUpOfflineActivityList(offlineActivitiesList: ArrayList<ActivityListEntity>?) {

        try {

            object : AsyncTask<Void, Void, Void>() {

                override fun onPreExecute() {
                    super.onPreExecute()
                    progressBarStatus(true)
                }

                override fun doInBackground(vararg params: Void?): Void?{

                    try {

                        if (offlineActivitiesList != null && offlineActivitiesList.size > 0) {
                            val activityListResponse = ArrayList<GetActivityRes>()

                            for (activityListModel in offlineActivitiesList) {
                                val getActivityRes = GetActivityRes()
                                getActivityRes.setActivityTypeId(activityListModel.getActivityType_Id())
                                getActivityRes.setActivityTypeName(activityListModel.getActivityType_Name())

                                activityListResponse.add(getActivityRes)
                            }
                            // The list is stored on the model, so the ActivityList fragment and
                            // handleBackClick read the same entries.
                            if (activityListResponse.size > 0) {
                                if (checklistTabsModel!!.getGetActivityList() != null)
                                    checklistTabsModel!!.setGetActivityList(null)

                                checklistTabsModel!!.setGetActivityList(activityListResponse)

                                Log.e(".getActivityList size", checklistTabsModel!!.getGetActivityList()!!.size.toString())
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return null
                }

                override fun onPostExecute(aVoid: Void?) {
                    super.onPostExecute(aVoid)
                    progressBarStatus(false)

                    // Branches on the list size. For example, one activity copies its type ID and
                    // goes straight to loading templates; three show the activity list; zero or a
                    // null list shows the template-unavailable alert.
                    if (checklistTabsModel!!.getGetActivityList() != null) {

                        if (checklistTabsModel!!.getGetActivityList()!!.size == 1) {

                            checklistTabsModel!!.setActivityTypeId(checklistTabsModel!!.getGetActivityList()!![0].getActivityTypeId())

                            // Connectivity is checked again at this point, because it may have
                            // changed while the database read ran.
                            if (AppConstants.checkNetworkConnection(this@FormsBaseHolderActivity)) {
                                callGetTemplateList()
                            } else {
                                getAllTemplates()
                            }
                        } else {
                            if (checklistTabsModel!!.getGetActivityList()!!.size > 1) {
                                //Success -> Load the Activity List and don't proceed since user needs to select the logged in Activity Id
                                addActivityListFragment()
                                progressBarStatus(false)

                            } else {
                                com.ralnono.eforms.view.custom.dialog.UIHelper.showAlertDialog(
                                    this@FormsBaseHolderActivity,
                                    resources.getString(R.string.information),
                                    resources.getString(R.string.template_unavailable),
                                    resources.getString(R.string.ok), null
                                )
                            }
                        }
                    } else {
                        com.ralnono.eforms.view.custom.dialog.UIHelper.showAlertDialog(
                            this@FormsBaseHolderActivity,
                            resources.getString(R.string.information),
                            resources.getString(R.string.template_unavailable),
                            resources.getString(R.string.ok), null
                        )
                    }

                }
            }.execute()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    //endregion

    internal fun callGetTemplateList() {
        try {
            GetTemplateListTask(this).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the template names for the model from the local database on a background thread. The
     * result, or null after a failure, is passed to setUpOfflineTemplateList.
     */
    fun getAllTemplates() {
        try {
            // Declared outside the task so that onPostExecute can read what doInBackground stored.
            var offlineTemplateList: ArrayList<String>? = null
            object : AsyncTask<Void?, Void?, Void?>() {
                protected override fun onPreExecute() {
                    super.onPreExecute()
                    progressBarStatus(true)
                }

                protected override fun doInBackground(vararg voids: Void?): Void? {
                    try {
                        offlineTemplateList =
                            FormTemplateDataManager.instance!!.getTemplateList(checklistTabsModel!!)
                        Log.e("offlineTemplateList", offlineTemplateList!!.size.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return null
                }

                override fun onPostExecute(aVoid: Void?) {
                    super.onPostExecute(aVoid)
                    progressBarStatus(false)
                    setUpOfflineTemplateList(offlineTemplateList)
                }
            }.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hands the offline template names to OfflineTemplateListTask together with this activity.
     */
    fun setUpOfflineTemplateList(offlineTemplateList: ArrayList<String>?) {
        try {
            OfflineTemplateListTask(this, offlineTemplateList).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The caller type and a transactionID of "0" are set before the task starts, so the task sees
     * a previous-transaction request and not a leftover ID.
     */
    fun getPreviousTransaction() {
        try {
            checklistTabsModel!!.caller =
                ChecklistConstants.CallerType.PreviousTransactionData.toString()
            checklistTabsModel!!.transactionID = "0"
            PreviousTransactionTask(this).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Offers continue, reuse or start new when a previous transaction exists; otherwise starts a new form.
    fun setUpChecklistDataSelection() {
        try {
            // The dialog is offered only when the previous transaction has both a submitted flag
            // and template info. The button label is dialog_continue when isSubmitted is "0" and
            // dialog_reuse otherwise, and the same flag is also passed as the last argument.
            if (checklistTabsModel!!.prevTransactionRes != null && checklistTabsModel!!.prevTransactionRes!!.isSubmitted != null && checklistTabsModel!!.prevTransactionRes!!.templateInfo != null) {
                // The three callbacks are passed in a fixed order: continue, then reuse, then
                // start new.
                UIHelper.showFormConfirmation(
                    this@FormsBaseHolderActivity,
                    if (checklistTabsModel!!.prevTransactionRes!!.isSubmitted.equals(
                            "0"
                        )
                    ) resources.getString(R.string.dialog_continue) else resources.getString(R.string.dialog_reuse),
                    object : ICallBackHelper {
                        override fun callBack(data: Any?) {
                            try {
                                LogTraceHelper.trace(
                                    this@FormsBaseHolderActivity,
                                    LogTraceConstants.traceDetails(
                                        Thread.currentThread().stackTrace,
                                        "Continue Button Selected",
                                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                                        LogConstants.LOG_SEVERITY.NORMAL.toString()
                                    ),
                                    LogTraceConstants.getChecklist(),
                                    LogTraceConstants.getUtilityData(
                                        this@FormsBaseHolderActivity,
                                        checklistTabsModel!!
                                    )!!
                                )
                                // Continue keeps the earlier transaction and template IDs.
                                // Navigation happens only if questionCategoryInfo was already
                                // loaded, otherwise the template-unavailable alert is shown.
                                checklistTabsModel!!.transactionID =
                                    checklistTabsModel!!.prevTransactionRes!!.transactionID
                                checklistTabsModel!!.templateID =
                                    checklistTabsModel!!.prevTransactionRes!!.templateID
                                checklistTabsModel!!.action =
                                    ChecklistConstants.FormType.Continue.toString()
                                if (checklistTabsModel!!.prevTransactionRes != null && checklistTabsModel!!.prevTransactionRes!!.templateInfo != null && checklistTabsModel!!.questionCategoryInfo != null) navigateToChecklist() else UIHelper.showAlertDialog(
                                    this@FormsBaseHolderActivity,
                                    resources.getString(R.string.information),
                                    resources.getString(R.string.template_unavailable),
                                    resources.getString(R.string.ok),
                                    null
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    },
                    object : ICallBackHelper {
                        override fun callBack(data: Any?) {
                            try {
                                LogTraceHelper.trace(
                                    this@FormsBaseHolderActivity,
                                    LogTraceConstants.traceDetails(
                                        Thread.currentThread().stackTrace,
                                        "Reuse Button Selected",
                                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                                        LogConstants.LOG_SEVERITY.NORMAL.toString()
                                    ),
                                    LogTraceConstants.getChecklist(),
                                    LogTraceConstants.getUtilityData(
                                        this@FormsBaseHolderActivity,
                                        checklistTabsModel!!
                                    )!!
                                )
                                // Reuse keeps the earlier template but sets the transaction ID to
                                // "0", with the Reuse action, before the same questionCategoryInfo
                                // check.
                                checklistTabsModel!!.transactionID = "0"
                                checklistTabsModel!!.templateID =
                                    checklistTabsModel!!.prevTransactionRes!!.templateID
                                checklistTabsModel!!.action =
                                    ChecklistConstants.FormType.Reuse.toString()
                                if (checklistTabsModel!!.prevTransactionRes != null && checklistTabsModel!!.prevTransactionRes!!.templateInfo != null && checklistTabsModel!!.questionCategoryInfo != null) navigateToChecklist() else UIHelper.showAlertDialog(
                                    this@FormsBaseHolderActivity,
                                    resources.getString(R.string.information),
                                    resources.getString(R.string.template_unavailable),
                                    resources.getString(R.string.ok),
                                    null
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    },
                    object : ICallBackHelper {
                        override fun callBack(data: Any?) {
                            try {
                                LogTraceHelper.trace(
                                    this@FormsBaseHolderActivity,
                                    LogTraceConstants.traceDetails(
                                        Thread.currentThread().stackTrace,
                                        "Start New Button Selected",
                                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                                        LogConstants.LOG_SEVERITY.NORMAL.toString()
                                    ),
                                    LogTraceConstants.getChecklist(),
                                    LogTraceConstants.getUtilityData(
                                        this@FormsBaseHolderActivity,
                                        checklistTabsModel!!
                                    )!!
                                )
                                // Start New uses the earlier template's ID with the New action and
                                // then fetches the template through getTemplateData.
                                checklistTabsModel!!.action = ChecklistConstants.FormType.New.toString()
                                checklistTabsModel!!.templateID =
                                    checklistTabsModel!!.prevTransactionRes!!.templateID
                                getTemplateData()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    },
                    checklistTabsModel!!.prevTransactionRes!!.isSubmitted!!
                )
            } else {
                try {
                    // With no usable previous transaction, the templateID already on the model is
                    // used as it is.
                    checklistTabsModel!!.action = ChecklistConstants.FormType.New.toString()
                    getTemplateData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The TemplateData caller and a transactionID of "0" are set before the task runs. Only the
     * start-new paths call this, which is why the Continue path can keep its own transaction ID.
     */
    fun getTemplateData() {
        try {
            checklistTabsModel!!.caller = ChecklistConstants.CallerType.TemplateData.toString()
            checklistTabsModel!!.transactionID = "0"
            TemplateDataTask(this).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigateToChecklist() {
        try {
            // initLibData always sets this flag to true, so the ChecklistTabsView branch runs only
            // if the flag was changed afterwards.
            if (checklistTabsModel!!.isCollapsibleLayout) {
                loadCollapsibleTemplate()
            } else {
                val i = Intent(this,ChecklistTabsView::class.java)

                i.putExtra(
                    "checklistTabsModel",
                    checklistTabsModel as Serializable?
                )

                startActivity(i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onBackPress(view: View) {
        try {

            // The layout back button and the system back both go through handleBackClick. For a
            // push-notification launch, neither does anything, and a missing UiCaller extra throws
            // here so back does nothing either.
            val uiCaller: String = intent.getStringExtra(ChecklistConstants.FormsIntentKeys.UiCaller.toString())!!
            if (!uiCaller.equals(ChecklistConstants.UICaller.PushNotification.toString())) {
                handleBackClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        try {

            // super.onBackPressed is never called, so the activity closes only through finishApp
            // when the history screen is showing.
            val uiCaller: String = intent.getStringExtra(ChecklistConstants.FormsIntentKeys.UiCaller.toString())!!
            if (!uiCaller.equals(ChecklistConstants.UICaller.PushNotification.toString())) {
                handleBackClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun finishApp() {

        try {
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared by the offline loading chain. Each stage shows the bar in onPreExecute and hides it
     * in onPostExecute.
     */
    fun progressBarStatus(isVisible: Boolean) {
        try {
            findViewById<ProgressBar>(R.id.progressBarLibHolder)!!.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike most answer callbacks, this saves on the calling thread rather than on a queued
     * AsyncTask, so it is not ordered with saves still waiting in that queue. A null etValue
     * throws at the log call, and nothing is saved.
     */
    override fun getEditTextValue(
        questionNo: Int, tabNo: Int,
        etValue: String?,
        optionsPosition: Int,
        isDependentView: Boolean,
        dependentIndex: Int,
        childViewIndex: Int,
        isChildView: Boolean
    ) {
        try {
            Log.e("Edit Text", etValue!!)
            ChecklistDataHelper.callSaveAnswerData(
                questionNo,
                tabNo,
                etValue,
                optionsPosition,
                isDependentView,
                dependentIndex,
                childViewIndex,
                isChildView,
                checklistTabsModel!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Auto-filled values take the same direct save path as typed text, so they also skip the
     * background queue.
     */
    override fun updateAutoFilledData(
        questionNo: Int, tabNo: Int,
        etValue: String?,
        optionsPosition: Int,
        isDependentView: Boolean,
        dependentIndex: Int,
        childViewIndex: Int,
        isChildView: Boolean
    ) {
        try {
            Log.e("autofill Text", etValue!!)
            ChecklistDataHelper.callSaveAnswerData(
                questionNo,
                tabNo,
                etValue,
                optionsPosition,
                isDependentView,
                dependentIndex,
                childViewIndex,
                isChildView,
                checklistTabsModel!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports success at once without reading the model, so nothing in this class ever rejects a
     * form.
     */
    override fun validationRequest(
        context: Context,
        checkListTabsModel: CheckListTabsModel,
        successCallback: com.ralnono.eforms.listener.ICallBackHelper
    ) {
        successCallback.callBack(true)
    }

    /**
     * The date popup receives this activity as its context, and the time popup below does the
     * same.
     */
    override fun getDateValue(
        questionNo: Int, tabNo: Int,
        etValue: String?, dateEditText: EditText?,
        optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int,
        childViewIndex: Int, isChildView: Boolean
    ) {
        try {
            Log.e("Date Text", etValue!!)
            ChecklistDataHelper.displayDatePopUp(
                questionNo, tabNo, etValue, dateEditText, optionsPosition,
                isDependentView, dependentIndex, childViewIndex, isChildView,this,checklistTabsModel!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getTimeValue(
        questionNo: Int, tabNo: Int,
        etValue: String?, dateEditText: EditText?,
        optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int,
        childViewIndex: Int, isChildView: Boolean
    ) {
        try {
            Log.e("Time Text", etValue!!)
            ChecklistDataHelper.displayTimePopUp(
                questionNo, tabNo, etValue, dateEditText, optionsPosition,
                isDependentView, dependentIndex, childViewIndex, isChildView,this,checklistTabsModel!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The date-time popup receives the static fragment manager instead of this activity. If the
     * manager is null after onDestroy, the popup receives null.
     */
    override fun getDateTimeValue(
        questionNo: Int, tabNo: Int,
        etValue: String?, dateEditText: EditText?,
        optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int,
        childViewIndex: Int, isChildView: Boolean
    ) {
        try {
            Log.e("DateTime Text", etValue!!)
            ChecklistDataHelper.displayDateTimePopUp(
                questionNo, tabNo, etValue, dateEditText, optionsPosition,
                isDependentView, dependentIndex, childViewIndex, isChildView,formBaseHolderFragManager,checklistTabsModel!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * execute() uses AsyncTask's default serial executor, so the saves queued by these callbacks
     * run one at a time, in the order they were submitted, off the main thread. The model is read
     * when each task runs, not when it is queued.
     */
    override fun getCheckBoxValue(
        questionNo: Int, tabNo: Int,
        etValue: String?, isChecked: Boolean,
        optionsValue: Int,
        optionsPosition: Int, isDependentView: Boolean, dependentIndex: Int
    ) {
        try {
            Log.e("Edit Text", etValue!!)
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveCheckBoxValues(
                            questionNo, tabNo, etValue,
                            isChecked, optionsValue,
                            optionsPosition, isDependentView, dependentIndex,
                            checklistTabsModel!!
                        )
                        return null
                    }
                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unit-config choices pass no option position or dependency data, unlike checkbox answers.
     */
    override fun getUnitConfigValue(
        questionNo: Int, tabNo: Int,
        etValue: String?, isChecked: Boolean,
        optionsValue: Int
    ) {
        try {
            Log.e("Checkbox Text", etValue!!)
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveUnitConfigValues(
                            questionNo, tabNo,
                            etValue,
                            isChecked, optionsValue,
                            checklistTabsModel!!
                        )
                        return null

                    }
                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Radio answers are queued on the same serial background path as checkbox answers.
     */
    override fun getRadioBoxValue(
        questionNo: Int, tabNo: Int,
        etValue: String?,
        optionsValue: Int, optionsPosition: Int, isDependentView: Boolean,
        dependentIndex: Int
    ) {
        try {
            Log.e("Radiobox Text", etValue!!)
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveRadioButtonValues(
                            questionNo, tabNo,
                            etValue,
                            optionsValue, optionsPosition, isDependentView, dependentIndex,
                            checklistTabsModel!!
                        )
                        return null
                    }
                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The two flags tell the helper whether the chosen entry came from the dynamic or the static
     * data source.
     */
    override fun getDropDownValue(
        questionNo: Int, tabNo: Int,
        etValue: String?,
        optionsValue: Int,
        isDynamicDataSelected: Boolean,
        isStaticDataSelected: Boolean,
        optionsPosition: Int,
        isDependentView: Boolean,
        dependentIndex: Int
    ) {
        try {
            Log.e("Dropdown Text", etValue!!)
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveDropDownValues(
                            questionNo, tabNo, etValue, optionsValue,
                            isDynamicDataSelected, isStaticDataSelected, optionsPosition,
                            isDependentView, dependentIndex, checklistTabsModel!!
                        )
                        return null
                    }

                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Question comments carry the same child-view indexes as text answers, but are saved on the
     * queue rather than directly.
     */
    override fun saveQuestionCommentsValue(
        questionNo: Int, tabNo: Int,
        etValue: String?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int,
        childViewIndex: Int, isChildView: Boolean
    ) {
        try {
            Log.e("QueComment Text", etValue!!)
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveQuestionComments(
                            questionNo, tabNo, etValue,
                            optionsPosition, isDependentView, dependentIndex,
                            childViewIndex, isChildView, checklistTabsModel!!
                        )
                        return null
                    }

                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This overload has no option position or dependency data; the overload below passes both on
     * to the helper's longer form.
     */
    override fun saveAnswerCommentsValue(questionNo: Int, tabNo: Int, etValue: String?, optionsValue: Int) {
        try {
            Log.e("AnsComment Text", etValue!!)
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveAnswerComments(
                            questionNo, tabNo, etValue,
                            optionsValue, checklistTabsModel!!
                        )
                        return null
                    }

                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun saveAnswerCommentsValue(
        questionNo: Int, tabNo: Int,
        etValue: String?, optionsValue: Int, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int
    ) {
        try {
            Log.e("AnsComment Text", etValue!!)
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveAnswerComments(
                            questionNo, tabNo, etValue,
                            optionsValue, optionsPosition, isDependentView,
                            dependentIndex, checklistTabsModel!!
                        )
                        return null
                    }

                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records the signature entry for a position and tab on the queue. The type string is
     * forwarded as it is.
     */
    override fun insertSignData(position: Int, tabNo: Int, type: String?
    ) {
        try {
            Log.e("insertSignData", "insertSignData")
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.insertSignData(
                            position, tabNo,type,
                            checklistTabsModel!!
                        )
                        return null
                    }

                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The trace is written on the calling thread before the clear is queued. isSubmitClicked is
     * read when the task runs, so a submit pressed in between is seen.
     */
    override fun clearSignatureValue(questionNo: Int, tabNo: Int, signaturePad: SignaturePad?) {
        try {
            Log.e("clearSignatureValue", "clearSignatureValue")
            //Trace - Clear Signature Button Selected
            LogTraceHelper.trace(
                this, LogTraceConstants.traceDetails(
                    Thread.currentThread().getStackTrace(),
                    "Clear Signature Button Selected",
                    LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                    LogConstants.LOG_SEVERITY.NORMAL.toString()
                ),
                LogTraceConstants.checklist,
                LogTraceConstants.getUtilityData(this, checklistTabsModel!!)!!
            )
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.clearSignatureValue(
                            questionNo, tabNo, signaturePad,
                            checklistTabsModel!!, ChecklistConstants.isSubmitClicked
                        )
                        return null
                    }

                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The pad and clear button views are passed as they are to the background task, together with
     * the submit flag read when the task runs.
     */
    override fun saveSignatureValue(
        questionNo: Int, tabNo: Int, signaturePad: SignaturePad?,
        clearButton: Button?
    ) {
        try {
            Log.e("saveSignatureValue", "saveSignatureValue")
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveSignatureValue(
                            questionNo, tabNo, signaturePad, clearButton,
                            checklistTabsModel!!, ChecklistConstants.isSubmitClicked
                        )
                        return null
                    }
                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The signer name and its EditText go to the helper with the same submit flag as the other
     * signature saves.
     */
    override fun saveSignatureNameValue(
        questionNo: Int,
        tabNo: Int,
        etValue: String?,
        signerName: EditText?
    ) {
        try {
            Log.e("saveSignatureNameValue", "saveSignatureNameValue")
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveSignatureName(
                            questionNo, tabNo, etValue, signerName,
                            checklistTabsModel!!, ChecklistConstants.isSubmitClicked
                        )
                        return null
                    }
                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    /**
     * Queued on the same serial executor as the other answer saves, so the clear runs after any
     * save already waiting in the queue.
     */
    override fun clearDependentDisabledValue(
        questionNo: Int,
        tabNo: Int,
        optionsPosition: Int,
        isDependentView: Boolean,
        dependentIndex: Int
    ) {
        try {
            val `as`: AsyncTask<Void?, Void?, Void?> =
                 @SuppressLint("StaticFieldLeak") object :
                    AsyncTask<Void?, Void?, Void?>() {
                    // Runs off the main thread, and the model is read when the task runs, not when
                    // it is scheduled.
                    protected override fun doInBackground(vararg params: Void?): Void? {
                        ChecklistDataHelper.clearDependentDisabledValue(
                            questionNo,
                            tabNo,
                            optionsPosition,
                            isDependentView, dependentIndex, checklistTabsModel!!
                        )
                        return null
                    }


                }
            `as`.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The three flags select the mode: (true, false, false) saves, (false, true, false) saves and
     * moves to the next tab, and (false, false, true) submits. The callback is empty, so nothing
     * happens in this class when the save ends.
     */
    override fun saveData(position: Int, btnSave: Button?) {
        try {
            ChecklistDataHelper.callSaveTemplate(
                position,
                true,
                false,
                false,
                this,
                checklistTabsModel!!,
                object : com.ralnono.eforms.listener.ICallBackHelper {
                    override fun callBack(response: Any?) {
                    }
                }
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same helper call as saveData, with only the save-and-next flag set.
     */
    override fun saveDataAndNextTab(position: Int, btnSaveNext: Button?) {
        try {
            ChecklistDataHelper.callSaveTemplate(
                position,
                false,
                true,
                false,
                this,
                checklistTabsModel!!,
                object : com.ralnono.eforms.listener.ICallBackHelper {
                    override fun callBack(response: Any?) {
                    }
                }
            )
        } catch (e: java.lang.Exception) {
            try {
                e.printStackTrace()
            } catch (e2: java.lang.Exception) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * Submit mode: only the third flag is true, and the completion callback does nothing here.
     */
    override fun submitData(position: Int, btnSubmit: Button?) {
        try {
            ChecklistDataHelper.callSaveTemplate(
                position,
                false,
                false,
                true,
                this,
                checklistTabsModel!!,
                object : com.ralnono.eforms.listener.ICallBackHelper {
                    override fun callBack(response: Any?) {
                    }
                }
            )
        } catch (e: java.lang.Exception) {
            try {
                e.printStackTrace()
            } catch (e2: java.lang.Exception) {
                e2.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // The static is cleared only if it still points to this instance's manager. For example,
        // if instance A is followed by B and A is destroyed later, the static keeps B's manager.
        if (formBaseHolderFragManager === supportFragmentManager) {
            formBaseHolderFragManager = null
        }
        super.onDestroy()
    }

    override fun captureDocuments(
        questionNo: Int, tabNo: Int, questionID: String?,
        answerID: String?, isQuestionDoc: Boolean, isAnswerDoc: Boolean,
        isFormDoc: Boolean, btnDocs: Button?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    ) {

    }

    override fun insertDocuments(
        isQuestionDoc: Boolean,
        isAnswerDoc: Boolean,
        isFormDoc: Boolean,
        btnDocs: Button
    ) {

    }



    /**
     * Answers the BaseActivity hook with false; titles on this screen are set on
     * txtFormHolderTitle by setUpTitleData.
     */
    override fun useToolbar(): Boolean {
        return false
    }
}
