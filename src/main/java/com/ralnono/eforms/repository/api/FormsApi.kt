/*
 * A Retrofit interface with one method per forms-service call. Each method only builds a Call,
 * which the caller must execute or enqueue to send the request. ValidateUser comes first: its
 * response carries the jwtToken that the other calls send as their Authorization header. Every
 * other POST puts the tenant code in the last path segment and sends its request object as the
 * JSON body. downloadFile is the only GET, and it returns the raw response body instead of a
 * decoded model.
 */
package com.ralnono.eforms.repository.api

import com.ralnono.eforms.model.common.ReportDataRes
import com.ralnono.eforms.model.download_report.DownloadReportReq
import com.ralnono.eforms.model.generate_report.GenerateReportReq
import com.ralnono.eforms.model.get_activity.GetActivityReq
import com.ralnono.eforms.model.get_activity.GetActivityRes
import com.ralnono.eforms.model.get_checklist.GetChecklist_Req
import com.ralnono.eforms.model.get_checklist.GetChecklist_Res
import com.ralnono.eforms.model.get_offline_template_data.GetOfflineTemplateDataReq
import com.ralnono.eforms.model.get_offline_template_data.GetOfflineTemplateDataRes
import com.ralnono.eforms.model.get_prev_transaction.GetPreviousTransactionReq
import com.ralnono.eforms.model.get_prev_transaction.GetPreviousTransactionRes
import com.ralnono.eforms.model.get_template.GetTemplateReq
import com.ralnono.eforms.model.get_template.GetTemplateRes
import com.ralnono.eforms.model.get_template_list.GetTemplateListReq
import com.ralnono.eforms.model.get_template_list.GetTemplateListRes
import com.ralnono.eforms.model.get_trans_history_by_user_or_equip.TransHistoryByUserOrEquipReq
import com.ralnono.eforms.model.get_trans_history_by_user_or_equip.TransHistoryByUserOrEquipRes
import com.ralnono.eforms.model.get_transaction_data.GetTransactionDataReq
import com.ralnono.eforms.model.get_transaction_data.GetTransactionDataRes
import com.ralnono.eforms.model.localization.GetLocalizationReq
import com.ralnono.eforms.model.localization.LocalizationRes
import com.ralnono.eforms.model.save_signature.SaveSignaturesReq
import com.ralnono.eforms.model.save_signature.SaveSignaturesRes
import com.ralnono.eforms.model.save_template.SaveTemplateReq
import com.ralnono.eforms.model.save_template.SaveTemplateRes
import com.ralnono.eforms.model.transaction_history.GetTransactionHistoryReq
import com.ralnono.eforms.model.transaction_history.TransactionHistoryRes
import com.ralnono.eforms.model.validate_user.ValidateUserReq
import com.ralnono.eforms.model.validate_user.ValidateUserRes
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * The forms REST API (the paths and JSON keys of the app's own forms client). Paths are relative,
 * so the base URL ends in '/'. {template} is the tenant code. token is "Bearer <jwtToken>" of
 * ValidateUser; a null token leaves the header out.
 */
internal interface FormsApi {

    /**
     * Takes no Authorization header and no tenant segment, so it can be called before any token
     * exists. Its response supplies the token that every later call sends.
     */
    @POST("User/ValidateUser")
    fun validateUser(@Body body: ValidateUserReq): Call<ValidateUserRes>

    /**
     * The response is a JSON array, decoded into an ArrayList of GetActivityRes. The stored
     * activity list used offline is filled from the result of this call.
     */
    @POST("FormTransaction/GetActivities/{template}")
    fun getActivities(
        @Header("Authorization") token: String?, @Body body: GetActivityReq, @Path("template") template: String
    ): Call<ArrayList<GetActivityRes>>

    /**
     * Like getActivities, this answers with a JSON array rather than a single object.
     */
    @POST("FormTransaction/GetTemplateList/{template}")
    fun getTemplateList(
        @Header("Authorization") token: String?, @Body body: GetTemplateListReq, @Path("template") template: String
    ): Call<ArrayList<GetTemplateListRes>>

    /** 204 (no body) when the segment has no form of the template yet. */
    @POST("FormTransaction/GetPreviousTransaction/{template}")
    fun getPreviousTransaction(
        @Header("Authorization") token: String?, @Body body: GetPreviousTransactionReq,
        @Path("template") template: String
    ): Call<GetPreviousTransactionRes>

    /**
     * Returns one GetTemplateRes object for the template named in the request body, not a list.
     */
    @POST("FormTransaction/GetTemplate/{template}")
    fun getTemplate(
        @Header("Authorization") token: String?, @Body body: GetTemplateReq, @Path("template") template: String
    ): Call<GetTemplateRes>

    /**
     * Returns a single GetTransactionDataRes for the transaction named in the request.
     */
    @POST("FormTransaction/GetTransactionData/{template}")
    fun getTransactionData(
        @Header("Authorization") token: String?, @Body body: GetTransactionDataReq, @Path("template") template: String
    ): Call<GetTransactionDataRes>

    /**
     * Returns one TransactionHistoryRes object. getTransHistoryByUserOrEquip returns a list
     * instead.
     */
    @POST("FormTransaction/GetTransactionHistory/{template}")
    fun getTransactionHistory(
        @Header("Authorization") token: String?, @Body body: GetTransactionHistoryReq,
        @Path("template") template: String
    ): Call<TransactionHistoryRes>

    /**
     * Sends the answered form as the request body. The result comes back as one SaveTemplateRes
     * object.
     */
    @POST("FormTransaction/SaveTemplate/{template}")
    fun saveTemplate(
        @Header("Authorization") token: String?, @Body body: SaveTemplateReq, @Path("template") template: String
    ): Call<SaveTemplateRes>

    /**
     * Signatures are saved by their own call, separate from saveTemplate, and get their own
     * response type.
     */
    @POST("FormTransaction/SaveSignatures/{template}")
    fun saveSignatures(
        @Header("Authorization") token: String?, @Body body: SaveSignaturesReq, @Path("template") template: String
    ): Call<SaveSignaturesRes>

    /**
     * Returns the same ArrayList of ReportDataRes as downloadReport. Only the path and the request
     * type differ.
     */
    @POST("FormTransaction/GenerateReport/{template}")
    fun generateReport(
        @Header("Authorization") token: String?, @Body body: GenerateReportReq, @Path("template") template: String
    ): Call<ArrayList<ReportDataRes>>

    /**
     * The response type matches generateReport, so callers can handle both results the same way.
     */
    @POST("FormTransaction/DownloadReport/{template}")
    fun downloadReport(
        @Header("Authorization") token: String?, @Body body: DownloadReportReq, @Path("template") template: String
    ): Call<ArrayList<ReportDataRes>>

    @POST("FormTransaction/GetChecklist/{template}")
    fun getChecklist(
        @Header("Authorization") token: String?, @Body body: GetChecklist_Req, @Path("template") template: String
    ): Call<ArrayList<GetChecklist_Res>>

    /**
     * The only call whose body is a JSON array of requests rather than one object. Its response is
     * a list as well.
     */
    @POST("FormTransaction/GetOfflineTemplateData/{template}")
    fun getOfflineTemplateData(
        @Header("Authorization") token: String?, @Body body: ArrayList<GetOfflineTemplateDataReq>,
        @Path("template") template: String
    ): Call<ArrayList<GetOfflineTemplateDataRes>>

    /**
     * Its list response takes the history request for a user or a piece of equipment.
     */
    @POST("FormTransaction/GetTransHistoryByUserOrEquip/{template}")
    fun getTransHistoryByUserOrEquip(
        @Header("Authorization") token: String?, @Body body: TransHistoryByUserOrEquipReq,
        @Path("template") template: String
    ): Call<ArrayList<TransHistoryByUserOrEquipRes>>

    /**
     * Returns the localized texts as a list of LocalizationRes entries.
     */
    @POST("FormTransaction/GetLocalization/{template}")
    fun getLocalization(
        @Header("Authorization") token: String?, @Body body: GetLocalizationReq, @Path("template") template: String
    ): Call<ArrayList<LocalizationRes>>

    /** A report file, fetched from the URL the service gave (absolute, or relative to the base URL). */
    @GET
    fun downloadFile(@Header("Authorization") token: String?, @Url url: String): Call<ResponseBody>
}
