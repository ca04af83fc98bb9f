package com.ralnono.eforms.view.fragment

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralnono.eforms.R
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.view.custom.dialog.UIHelper

/**
 * What the forms screens share: the model from their arguments, the local broadcasts by which they
 * ask the hosting activity for the next screen, and their alerts.
 */
internal object FormsScreens {

    private val MODEL_KEY = ChecklistConstants.FormsIntentKeys.checklistTabsModel.toString()

    /** The model the host put into the fragment's arguments. */
    fun model(fragment: Fragment): CheckListTabsModel? =
        fragment.arguments?.getSerializable(MODEL_KEY) as? CheckListTabsModel

    /** Asks the host for a screen (BroadcastIntentType), with the model and the extras that screen reads. */
    fun open(
        context: Context, type: ChecklistConstants.BroadcastIntentType, model: CheckListTabsModel,
        extras: (Intent) -> Unit = {}
    ) {
        val intent = Intent(type.toString())
        intent.putExtra(MODEL_KEY, model)
        extras(intent)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /** Asks the host for a report: FileName, FileUrl, TemplateName, isSingleReport (caller names the asking screen). */
    fun openReport(
        context: Context, model: CheckListTabsModel, fileName: String?, fileUrl: String?, templateName: String?,
        isSingleReport: Boolean, caller: String
    ) {
        open(context, ChecklistConstants.BroadcastIntentType.LoadReportViewer, model) {
            it.putExtra(ChecklistConstants.FormsIntentKeys.FileName.toString(), fileName)
            it.putExtra(ChecklistConstants.FormsIntentKeys.FileUrl.toString(), fileUrl)
            it.putExtra(ChecklistConstants.FormsIntentKeys.TemplateName.toString(), templateName)
            it.putExtra(ChecklistConstants.FormsIntentKeys.FileFound.toString(), false)
            it.putExtra(ChecklistConstants.FormsIntentKeys.isSingleReport.toString(), isSingleReport)
            it.putExtra(ChecklistConstants.FormsIntentKeys.caller.toString(), caller)
        }
    }

    fun alert(context: Context, message: String) {
        UIHelper.showAlertDialog(
            context, UIHelper.localized("Information", context.getString(R.string.eforms_information)), message,
            UIHelper.localized("Ok", context.getString(R.string.eforms_ok)), null
        )
    }

    fun alertServiceDown(context: Context) {
        alert(context, UIHelper.localized("eFormsServiceDown", context.getString(R.string.eforms_service_down)))
    }
}
