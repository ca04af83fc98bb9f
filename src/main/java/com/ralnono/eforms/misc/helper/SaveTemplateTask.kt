package com.ralnono.eforms.misc.helper

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.common.ReportDataRes
import com.ralnono.eforms.model.generate_report.GenerateReportReq
import com.ralnono.eforms.model.save_signature.SaveSignaturesReq
import com.ralnono.eforms.model.save_template.SaveTemplateReq
import com.ralnono.eforms.repository.api.APIManager
import com.ralnono.eforms.view.custom.dialog.UIHelper

/**
 * One save, save-and-next or submit of the open form (ChecklistDataHelper.callSaveTemplate).
 *
 * Online the form goes to SaveTemplate; a submit then sends its signatures and has its report made.
 * Without a connection the form is queued in OfflineDataStore (SyncDataHelper sends it later) and
 * counts as saved. SaveTemplateCallback hands the result to finish, which moves the screens on: a
 * save returns to the form history, a submit opens its report (or the report list), and a failure
 * shows the service-down alert.
 */
internal class SaveTemplateTask(
    val context: Context,
    val model: CheckListTabsModel,
    val position: Int,
    val isSave: Boolean,
    val isSaveNext: Boolean,
    val isSubmit: Boolean,
    val callback: ICallBackHelper?
) {

    /** True when the form was queued for later instead of sent. */
    @Volatile
    private var queued = false

    fun execute() {
        // The host writes the answers on AsyncTask's serial executor; queued behind them, the form
        // is read once the answers given before the save are in the model.
        AsyncTask.SERIAL_EXECUTOR.execute {
            TaskRunner.onMain {
                TaskRunner.run {
                    val saved = try {
                        save()
                    } catch (e: Exception) {
                        APIManager.logError(context, model, e)
                        false
                    }
                    SaveTemplateCallback(this).callBack(saved)
                }
            }
        }
    }

    private fun save(): Boolean {
        val request = ChecklistDataHelper.saveTemplateRequest(model, isSubmit)
        if (!APIManager.isOnline(context)) {
            OfflineDataStore.addPendingSave(model, request)
            queued = true
            return true
        }
        val sent = sendForm(model, request) ?: return false
        synchronized(model) {
            model.transactionID = sent.transactionId
            model.reportName = sent.reportName
            if (isSubmit) {
                model.getReportList = sent.reports
            }
        }
        return true
    }

    /** Runs on the main thread once the save has finished (see SaveTemplateCallback). */
    fun finish(result: Boolean) {
        if (isSubmit) {
            ChecklistConstants.isSubmitClicked = false
        }
        try {
            if (!result) {
                UIHelper.showAlertDialog(
                    context, UIHelper.localized("Information", "Information"),
                    UIHelper.localized("eFormsServiceDown", "The forms service is not available. Please try again later."),
                    UIHelper.localized("Ok", "Ok"), null
                )
            } else if (isSubmit && !queued && (model.getReportList?.size ?: 0) == 1) {
                val report = model.getReportList!![0]
                broadcast(
                    Intent(ChecklistConstants.BroadcastIntentType.LoadReportViewer.toString())
                        .putExtra(ChecklistConstants.FormsIntentKeys.FileName.toString(), report.filename)
                        .putExtra(ChecklistConstants.FormsIntentKeys.FileUrl.toString(), report.fileurl)
                        .putExtra(ChecklistConstants.FormsIntentKeys.TemplateName.toString(), model.templateName)
                        .putExtra(ChecklistConstants.FormsIntentKeys.FileFound.toString(), false)
                        .putExtra(ChecklistConstants.FormsIntentKeys.isSingleReport.toString(), true)
                )
            } else if (isSubmit && !queued && (model.getReportList?.size ?: 0) > 1) {
                broadcast(Intent(ChecklistConstants.BroadcastIntentType.LoadReportList.toString()))
            } else if (isSave || isSubmit) {
                broadcast(Intent(ChecklistConstants.BroadcastIntentType.DownloadTransactionHistory.toString()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback?.callBack(result)
    }

    private fun broadcast(intent: Intent) {
        intent.putExtra(ChecklistConstants.FormsIntentKeys.checklistTabsModel.toString(), model)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /** What the service made of a sent form. */
    class SentForm(val transactionId: String, val reportName: String, val reports: ArrayList<ReportDataRes>)

    companion object {

        /**
         * Sends one form: SaveTemplate, and for a submit (status "1") SaveSignatures with the signed
         * signatures and GenerateReport. Null when the service refused a step; a failed connection
         * throws.
         */
        fun sendForm(model: CheckListTabsModel, request: SaveTemplateReq): SentForm? {
            val saved = APIManager.saveTemplate(model, request) ?: return null
            val transactionId = saved.transactionId?.takeIf { it.isNotBlank() } ?: request.transactionId ?: "0"
            val reportName = saved.reportName?.takeIf { it.isNotBlank() } ?: request.reportName ?: ""
            var reports = ArrayList<ReportDataRes>()
            if (request.status == SUBMIT) {
                val signatures = request.templateInfo?.signatureInfo?.filter { !it.signatureData.isNullOrEmpty() }
                if (!signatures.isNullOrEmpty() && !APIManager.saveSignatures(
                        model, SaveSignaturesReq(transactionId, request.company, request.userID, ArrayList(signatures))
                    )
                ) {
                    return null
                }
                val info = request.additionalInfo
                reports = APIManager.generateReport(
                    model, GenerateReportReq(
                        transactionId, info?.unitNo ?: "", info?.soNumber ?: "", info?.sosNumber ?: "", "",
                        request.moduleId, reportName
                    )
                ) ?: return null
            }
            return SentForm(transactionId, reportName, reports)
        }

        /** SaveTemplateReq.status of a submit ("0" saves). */
        const val SUBMIT = "1"
    }
}
