/*
 * Handles the reply to the template-data request from TemplateDataTask, where the reply is a
 * Boolean success flag. On success it opens the checklist only when the model holds both
 * templateRes and questionCategoryInfo. If either is missing, or the request failed, it shows the
 * template-unavailable alert instead. The progress bar is hidden afterwards in every case.
 */
package com.raldato.eservice.UI.forms.holder

import com.raldato.eservice.R
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.view.custom.dialog.UIHelper

class TemplateDataCallBack(private val task: TemplateDataTask) : ICallBackHelper {
    override fun callBack(data: Any?) {
        try {
            // A null or non-Boolean reply throws here and is caught, so only the progress bar is
            // hidden.
            if (data as Boolean) {
                if (task.activity.checklistTabsModel!!.templateRes != null
                    && task.activity.checklistTabsModel!!.questionCategoryInfo != null
                ) {
                    task.activity.navigateToChecklist()
                } else {
                    UIHelper.showAlertDialog(
                        task.activity,
                        task.activity.resources.getString(R.string.information),
                        task.activity.resources.getString(R.string.template_unavailable),
                        task.activity.resources.getString(R.string.ok),
                        null
                    )
                }
            } else {
                UIHelper.showAlertDialog(
                    task.activity,
                    task.activity.resources.getString(R.string.information),
                    task.activity.resources.getString(R.string.template_unavailable),
                    task.activity.resources.getString(R.string.ok),
                    null
                )
            }
            task.activity.progressBarStatus(false)
        } catch (exp: Exception) {
            exp.printStackTrace()
            task.activity.progressBarStatus(false)
        }
    }

}
