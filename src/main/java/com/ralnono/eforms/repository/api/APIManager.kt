package com.ralnono.eforms.repository.api

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ralnono.commonmobilelib.LogConstants
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.misc.helper.OfflineDataStore
import com.ralnono.eforms.misc.helper.TaskRunner
import com.ralnono.eforms.misc.log_trace.LogTraceConstants
import com.ralnono.eforms.misc.log_trace.LogTraceHelper
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.common.ReportDataRes
import com.ralnono.eforms.model.common.TemplateInfo
import com.ralnono.eforms.model.download_report.DownloadReportReq
import com.ralnono.eforms.model.generate_report.GenerateReportReq
import com.ralnono.eforms.model.get_activity.GetActivityReq
import com.ralnono.eforms.model.get_offline_template_data.GetOfflineTemplateDataRes
import com.ralnono.eforms.model.get_prev_transaction.GetPreviousTransactionReq
import com.ralnono.eforms.model.get_template.GetTemplateReq
import com.ralnono.eforms.model.get_template.GetTemplateRes
import com.ralnono.eforms.model.get_template_list.GetTemplateListReq
import com.ralnono.eforms.model.get_trans_history_by_user_or_equip.TransHistoryByUserOrEquipReq
import com.ralnono.eforms.model.get_trans_history_by_user_or_equip.TransHistoryByUserOrEquipRes
import com.ralnono.eforms.model.get_transaction_data.GetTransactionDataReq
import com.ralnono.eforms.model.localization.GetLocalizationReq
import com.ralnono.eforms.model.localization.LocalizationRes
import com.ralnono.eforms.model.save_signature.SaveSignaturesReq
import com.ralnono.eforms.model.save_template.SaveTemplateReq
import com.ralnono.eforms.model.save_template.SaveTemplateRes
import com.ralnono.eforms.model.transaction_history.GetTransactionHistoryReq
import com.ralnono.eforms.model.validate_user.ValidateUserReq
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The calls of the forms library to the forms REST API (see FormsApi), against the model's baseURL
 * (else ChecklistConstants.BASE_URL), with the tenant code as the {template} path segment.
 *
 * Every call first logs in with the model's service account (User/ValidateUser) unless a token of
 * that account is held, and logs in again once when a call is refused with 401.
 *
 * The public calls may be made on any thread: the network work runs off the main thread and the
 * reply reaches the callback on the main thread. Most reply a HashMap with "Status" (Boolean),
 * "RespCode" (Int: 200, the service's ErrorCode, or the HTTP code) and "ErrMsg"; null when the
 * service could not be reached at all. What a call received is stored in the model.
 */
object APIManager {

    const val STATUS = "Status"
    const val RESP_CODE = "RespCode"
    const val ERR_MSG = "ErrMsg"
    /** The parsed reply, where a call hands it back instead of storing it in the model. */
    const val RESPONSE = "Response"

    private val gson = Gson()
    private val apis = HashMap<String, FormsApi>()

    @Volatile
    private var token: String? = null

    /** Base URL and user the token belongs to. */
    @Volatile
    private var tokenOwner: String? = null

    /** True when the device has a network connection. */
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** Logs in with the model's service account; replies {"Status"}. */
    fun authenticateUser(context: Context, checkListTabsModel: CheckListTabsModel, callback: ICallBackHelper) {
        replyStatus(context, checkListTabsModel, callback) { status(authenticate(checkListTabsModel)) }
    }

    /** The checklist activities of the module into model.getActivityList; replies {"Status"}. */
    fun getActivities(context: Context, checkListTabsModel: CheckListTabsModel, callback: ICallBackHelper) {
        replyStatus(context, checkListTabsModel, callback) { activities(checkListTabsModel) }
    }

    /**
     * The templates that fit the order's filters and the chosen activity into model.getTemplateList;
     * replies {"Status"}.
     */
    fun getTemplateList(context: Context, checkListTabsModel: CheckListTabsModel, callback: ICallBackHelper) {
        replyStatus(context, checkListTabsModel, callback) {
            val model = checkListTabsModel
            val request = GetTemplateListReq(
                model.company, model.serviceCenterKey, model.templateModuleID, model.jobCode, model.serviceType,
                model.segmentType, model.productCategory, model.manufacturerCode, model.activityTypeId,
                model.cultureValue, model.checkListId, model.modelCode, model.customerCode
            )
            val response = send(model) { api, auth -> api.getTemplateList(auth, request, template(model)) }
            if (response.isSuccessful) {
                model.getTemplateList = response.body() ?: ArrayList()
                status(true)
            } else {
                failure(response)
            }
        }
    }

    /**
     * The last form of model.templateID on the segment into model.prevTransactionRes (null when
     * there is none), its answers into model.questionCategoryInfo; replies {"Status"}, true also
     * when there is no previous form.
     */
    fun getPreviousTransaction(context: Context, checkListTabsModel: CheckListTabsModel, callback: ICallBackHelper) {
        replyStatus(context, checkListTabsModel, callback) {
            val model = checkListTabsModel
            val request = GetPreviousTransactionReq(
                model.templateModuleID, model.templateID, model.transactionID ?: "0", model.company,
                model.activityTypeId, model.serviceOrderNo, model.serviceOrderSegmentNo, model.unitNo
            )
            val response = send(model) { api, auth -> api.getPreviousTransaction(auth, request, template(model)) }
            if (response.isSuccessful) {
                val previous = response.body()
                synchronized(model) {
                    model.prevTransactionRes = previous
                    if (previous?.templateInfo != null) {
                        fillForm(model, previous.templateInfo)
                    }
                }
                status(true)
            } else {
                failure(response)
            }
        }
    }

    /**
     * The empty form of model.templateID into model.templateRes and model.questionCategoryInfo;
     * offline from the template list entry when it carries its template. Replies a Boolean: true
     * when the form can be shown.
     */
    fun getTemplate(context: Context, checkListTabsModel: CheckListTabsModel, callback: ICallBackHelper) {
        TaskRunner.run {
            val model = checkListTabsModel
            val shown = try {
                if (isOnline(context)) {
                    val request = GetTemplateReq(
                        model.templateID, model.company, model.serviceOrderNo, model.serviceOrderSegmentNo,
                        model.templateModuleID, model.unitNo
                    )
                    val response = send(model) { api, auth -> api.getTemplate(auth, request, template(model)) }
                    val body = response.body()
                    if (response.isSuccessful && body?.templateInfo != null) {
                        synchronized(model) {
                            model.templateRes = body
                            fillForm(model, body.templateInfo)
                        }
                        true
                    } else {
                        false
                    }
                } else {
                    offlineTemplate(model)
                }
            } catch (e: Exception) {
                logError(context, model, e)
                false
            }
            TaskRunner.reply(callback, shown)
        }
    }

    /**
     * The saved form model.transactionID into model.transactionDataRes and the form fields of the
     * model (template, checksum, report name, answers); replies a Boolean.
     */
    fun getTransactionData(context: Context, checkListTabsModel: CheckListTabsModel, callback: ICallBackHelper) {
        TaskRunner.run {
            val model = checkListTabsModel
            val loaded = try {
                val request = GetTransactionDataReq(model.transactionID, model.company, model.templateModuleID)
                val response = send(model) { api, auth -> api.getTransactionData(auth, request, template(model)) }
                val body = response.body()
                if (response.isSuccessful && body?.templateInfo != null) {
                    synchronized(model) {
                        model.transactionDataRes = body
                        model.templateID = body.templateId ?: model.templateID
                        model.transCheckSum = body.transactionChecksum ?: ""
                        model.reportName = body.reportName ?: ""
                        fillForm(model, body.templateInfo)
                    }
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                logError(context, model, e)
                false
            }
            TaskRunner.reply(callback, loaded)
        }
    }

    /**
     * One page (pageIndex from 1) of the forms of the segment; offline the copy kept by the offline
     * download. Replies {"Status", "Response": TransactionHistoryRes}.
     */
    fun getTransactionHistory(
        context: Context, checkListTabsModel: CheckListTabsModel, pageIndex: Int, callback: ICallBackHelper
    ) {
        replyStatus(context, checkListTabsModel, callback) {
            val model = checkListTabsModel
            if (!isOnline(context)) {
                val history = OfflineDataStore.readHistory(model)
                if (history != null) status(true).apply { put(RESPONSE, history) } else status(false)
            } else {
                val request = GetTransactionHistoryReq(
                    model.company, model.serviceOrderNo, model.serviceOrderSegmentNo, model.templateModuleID,
                    model.unitNo, model.pageSize?.trim()?.toIntOrNull() ?: 0, pageIndex
                )
                val response = send(model) { api, auth -> api.getTransactionHistory(auth, request, template(model)) }
                val body = response.body()
                if (response.isSuccessful && body != null) status(true).apply { put(RESPONSE, body) } else failure(response)
            }
        }
    }

    /** The reports of a submitted form into model.getReportList; replies {"Status"}. */
    fun downloadReport(
        context: Context, checkListTabsModel: CheckListTabsModel, transactionId: String, callback: ICallBackHelper
    ) {
        replyStatus(context, checkListTabsModel, callback) {
            val model = checkListTabsModel
            val request = DownloadReportReq(
                transactionId, model.unitNo, model.serviceOrderNo, model.serviceOrderSegmentNo, "",
                model.templateModuleID?.trim()?.toIntOrNull() ?: 1, "pdf"
            )
            val response = send(model) { api, auth -> api.downloadReport(auth, request, template(model)) }
            if (response.isSuccessful) {
                model.getReportList = response.body() ?: ArrayList()
                status(true)
            } else {
                failure(response)
            }
        }
    }

    /**
     * Fetches a report file into the forms folder (OfflineDataStore.reportsFolder) as fileName;
     * replies the File, the copy fetched before when offline or on failure, else null.
     */
    fun downloadFile(
        context: Context, checkListTabsModel: CheckListTabsModel, fileUrl: String, fileName: String,
        callback: ICallBackHelper
    ) {
        TaskRunner.run {
            val model = checkListTabsModel
            val target = File(OfflineDataStore.reportsFolder(model), File(fileName).name)
            val part = File(target.path + ".part")
            var result: File? = if (target.exists()) target else null
            try {
                if (isOnline(context)) {
                    val response = send(model) { api, auth -> api.downloadFile(auth, fileUrl) }
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        target.parentFile?.mkdirs()
                        body.byteStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                        if (part.renameTo(target)) result = target else part.delete()
                    }
                }
            } catch (e: Exception) {
                part.delete()
                logError(context, model, e)
            }
            TaskRunner.reply(callback, result)
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Calls of the library's helpers, made on a worker thread.
    // ---------------------------------------------------------------------------------------------

    /** Logs in; true when a token was received. */
    internal fun authenticate(model: CheckListTabsModel): Boolean {
        val request = ValidateUserReq(
            model.userName, model.password, model.tenantCode, model.email, model.clientId, model.clientSecret
        )
        val response = api(model).validateUser(request).execute()
        val jwt = response.body()?.jwtToken
        return if (response.isSuccessful && !jwt.isNullOrBlank()) {
            token = jwt.trim()
            tokenOwner = owner(model)
            true
        } else {
            token = null
            false
        }
    }

    /** The activities into model.getActivityList; the status map. */
    internal fun activities(model: CheckListTabsModel): HashMap<String, Any> {
        val request = GetActivityReq(model.company, model.serviceCenterKey, model.templateModuleID, model.cultureValue)
        val response = send(model) { api, auth -> api.getActivities(auth, request, template(model)) }
        return if (response.isSuccessful) {
            model.getActivityList = response.body() ?: ArrayList()
            status(true)
        } else {
            failure(response)
        }
    }

    /** Saves or submits a form; the reply, or null when the service refused it. */
    internal fun saveTemplate(model: CheckListTabsModel, request: SaveTemplateReq): SaveTemplateRes? {
        val response = send(model) { api, auth -> api.saveTemplate(auth, request, template(model)) }
        return if (response.isSuccessful) response.body() ?: SaveTemplateRes() else null
    }

    internal fun saveSignatures(model: CheckListTabsModel, request: SaveSignaturesReq): Boolean {
        val response = send(model) { api, auth -> api.saveSignatures(auth, request, template(model)) }
        return response.isSuccessful && response.body()?.isSignaturesSaved == true
    }

    /** The reports of a submitted form, or null when none could be made. */
    internal fun generateReport(model: CheckListTabsModel, request: GenerateReportReq): ArrayList<ReportDataRes>? {
        val response = send(model) { api, auth -> api.generateReport(auth, request, template(model)) }
        return if (response.isSuccessful) response.body() ?: ArrayList() else null
    }

    /**
     * The form reports of model.getChecklistReq into model.getChecklistRes; the status map, with
     * the service's ErrorCode (e.g. 888) and ErrorDescription on refusal.
     */
    internal fun checklistReports(model: CheckListTabsModel): HashMap<String, Any> {
        val response = send(model) { api, auth -> api.getChecklist(auth, model.getChecklistReq, template(model)) }
        return if (response.isSuccessful) {
            model.getChecklistRes = response.body() ?: ArrayList()
            status(true)
        } else {
            failure(response)
        }
    }

    /** The templates of model.getOfflineTemplateReq with their whole template; null on refusal. */
    internal fun offlineTemplateData(model: CheckListTabsModel): ArrayList<GetOfflineTemplateDataRes>? {
        val response = send(model) { api, auth ->
            api.getOfflineTemplateData(auth, model.offlineTemplateReq, template(model))
        }
        return if (response.isSuccessful) response.body() ?: ArrayList() else null
    }

    /** The form history of model.getListTransactions; null on refusal. */
    internal fun transHistoryByUserOrEquip(model: CheckListTabsModel): ArrayList<TransHistoryByUserOrEquipRes>? {
        val request = TransHistoryByUserOrEquipReq(
            model.company, model.templateModuleID, model.employeeNo, model.listTransactions
        )
        val response = send(model) { api, auth -> api.getTransHistoryByUserOrEquip(auth, request, template(model)) }
        return if (response.isSuccessful) response.body() ?: ArrayList() else null
    }

    /** The forms texts in the model's language; null on refusal. */
    internal fun localization(model: CheckListTabsModel): ArrayList<LocalizationRes>? {
        val request = GetLocalizationReq(model.cultureValue, model.tenantCode)
        val response = send(model) { api, auth -> api.getLocalization(auth, request, template(model)) }
        return if (response.isSuccessful) response.body() ?: ArrayList() else null
    }

    internal fun logError(context: Context, model: CheckListTabsModel, e: Exception) {
        e.printStackTrace()
        try {
            val utilityData = LogTraceConstants.getUtilityData(context, model) ?: return
            LogTraceHelper.error(
                context,
                LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
                LogTraceConstants.checklist, utilityData
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Runs work off the main thread and replies its map; a failed connection replies null, a reply
     * that cannot be read a false status.
     */
    private fun replyStatus(
        context: Context, model: CheckListTabsModel, callback: ICallBackHelper?, work: () -> HashMap<String, Any>
    ) {
        TaskRunner.run {
            val reply: Any? = try {
                work()
            } catch (e: IOException) {
                logError(context, model, e)
                null
            } catch (e: RuntimeException) {
                logError(context, model, e)
                status(false, 0, e.message ?: "")
            }
            TaskRunner.reply(callback, reply)
        }
    }

    /** Sends a call with the held token; on 401 logs in again and sends it once more. */
    private fun <T> send(model: CheckListTabsModel, call: (FormsApi, String?) -> Call<T>): Response<T> {
        val api = api(model)
        val response = call(api, bearer(model, false)).execute()
        if (response.code() != 401) {
            return response
        }
        response.errorBody()?.close()
        return call(api, bearer(model, true)).execute()
    }

    private fun bearer(model: CheckListTabsModel, renew: Boolean): String? {
        if (renew || token == null || tokenOwner != owner(model)) {
            authenticate(model)
        }
        return token?.let { "Bearer $it" }
    }

    private fun owner(model: CheckListTabsModel) = baseUrl(model) + "|" + model.userName

    private fun baseUrl(model: CheckListTabsModel): String {
        val url = model.baseURL?.trim().orEmpty().ifEmpty { ChecklistConstants.BASE_URL.trim() }
        return if (url.endsWith("/")) url else "$url/"
    }

    private fun template(model: CheckListTabsModel): String = model.tenantCode?.trim() ?: ""

    @Synchronized
    private fun api(model: CheckListTabsModel): FormsApi {
        val url = baseUrl(model)
        return apis.getOrPut(url) {
            val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
            Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(FormsApi::class.java)
        }
    }

    private fun status(ok: Boolean, code: Int = if (ok) 200 else 0, message: String = ""): HashMap<String, Any> =
        hashMapOf(STATUS to ok, RESP_CODE to code, ERR_MSG to message)

    /** A refusal: the service's {"ErrorCode", "ErrorDescription"} when it sent them, else the HTTP status. */
    private fun failure(response: Response<*>): HashMap<String, Any> {
        var code = response.code()
        var message = response.message() ?: ""
        try {
            val text = response.errorBody()?.string()
            if (!text.isNullOrBlank()) {
                val error = gson.fromJson(text, JsonObject::class.java)
                error.get("ErrorCode")?.takeIf { !it.isJsonNull }?.asString?.trim()?.toIntOrNull()?.let { code = it }
                error.get("ErrorDescription")?.takeIf { !it.isJsonNull }?.asString?.let { message = it }
            }
        } catch (e: Exception) {
            // Not the service's error shape: the HTTP status stays.
        }
        return status(false, code, message)
    }

    /** Makes the template the form being filled in: a copy, so the template itself stays empty. */
    private fun fillForm(model: CheckListTabsModel, templateInfo: TemplateInfo) {
        val form = gson.fromJson(gson.toJson(templateInfo), TemplateInfo::class.java)
        model.questionCategoryInfo = form.questionCategoryInfo ?: ArrayList()
        model.dynamicFieldData = form.dynamicFieldData
        model.staticFieldData = form.staticFieldData
        model.signatureInfoList = form.signatureInfo ?: ArrayList()
        if (model.templateName.isNullOrEmpty() && !form.templateName.isNullOrEmpty()) {
            model.templateName = form.templateName
        }
    }

    /** The template of the chosen list entry, as the offline download stored it. */
    private fun offlineTemplate(model: CheckListTabsModel): Boolean {
        val entry = model.getTemplateList?.firstOrNull {
            it.templateId == model.templateID && it.templateInfo != null
        } ?: return false
        synchronized(model) {
            val templateRes = GetTemplateRes()
            templateRes.templateId = entry.templateId
            templateRes.templateInfo = entry.templateInfo
            model.templateRes = templateRes
            if (model.templateName.isNullOrEmpty()) {
                model.templateName = entry.templateName
            }
            fillForm(model, entry.templateInfo)
        }
        return true
    }
}
