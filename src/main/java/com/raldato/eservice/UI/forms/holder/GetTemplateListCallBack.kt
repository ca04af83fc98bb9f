/*
 * Handles the reply to the template-list request sent by GetTemplateListTask and decides what the
 * activity does next. callBack reads a Status flag from the reply map. It then branches on how
 * many templates the activity's checklistTabsModel holds: with one, that template is selected and
 * its previous transaction is requested; with several, the list is handed to the activity; with
 * none, an alert is shown. Every branch except the single-template online one hides the progress
 * bar that the task turned on, and all alerts are posted to the main looper.
 */
package com.raldato.eservice.UI.forms.holder

import android.os.Handler
import android.os.Looper
import com.raldato.eservice.R
import com.raldato.eservice.UI.Constants.AppConstants
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.repository.db.LocalizationDataManager
import com.ralnono.eforms.view.custom.dialog.UIHelper
import java.util.HashMap

/**
 * Keeps the task only to reach task.activity, whose checklistTabsModel every branch reads or
 * writes.
 */
class GetTemplateListCallBack(private val task: GetTemplateListTask) : ICallBackHelper {
    override fun callBack(data: Any?) {
        try {
            if (data != null) {
                // A reply that is not a HashMap, or that has a missing or non-Boolean Status,
                // throws here or on the next line; the catch block then hides the progress bar and
                // shows no dialog.
                val hMap = data as HashMap<*, *>
                val status = hMap["Status"] as Boolean
                // When Status is false the template list is not examined at all.
                if (status) {
                    // The list is read from the model, not from hMap; a null model makes the !!
                    // throw into the catch block.
                    if (task.activity.checklistTabsModel!!.getTemplateList != null) {
                        // With exactly one template it is picked automatically: for a list [T],
                        // templateID becomes T.templateId with no user choice.
                        if (task.activity.checklistTabsModel!!.getTemplateList!!.size == 1) {
                            task.activity.checklistTabsModel!!.templateID = task.activity
                                .checklistTabsModel!!.getTemplateList!![0].templateId

                            //Get Previous Transaction
                            if (AppConstants.checkNetworkConnection(task.activity)) {
                                // The progress bar is not hidden on this branch.
                                task.activity.getPreviousTransaction()
                            } else {
                                // When offline, the template stays selected but no previous
                                // transaction is fetched; only the progress bar is cleared.
                                task.activity.progressBarStatus(false)
                            }
                        } else if (task.activity.checklistTabsModel!!.getTemplateList!!.size > 1) {
                            // With two or more templates the activity presents the list, so
                            // templateID is left unset here.
                            task.activity.addTemplateList()
                            task.activity.progressBarStatus(false)
                        } else {
                            // An empty list gets the same template-unavailable alert as a null
                            // list. Posting to the main looper puts the dialog on the UI thread,
                            // whatever thread delivered the callback.
                            Handler(Looper.getMainLooper()).post(object : Runnable {
                                override fun run() {
                                    UIHelper.showAlertDialog(
                                        task.activity,
                                        task.activity.resources.getString(R.string.information),
                                        task.activity.resources.getString(R.string.template_unavailable),
                                        task.activity.resources.getString(R.string.ok),
                                        null
                                    )
                                }
                            })
                            task.activity.progressBarStatus(false)
                        }
                    } else {
                        // A null list is treated exactly like an empty one.
                        Handler(Looper.getMainLooper()).post(object : Runnable {
                            override fun run() {
                                UIHelper.showAlertDialog(
                                    task.activity,
                                    task.activity.resources.getString(R.string.information),
                                    task.activity.resources.getString(R.string.template_unavailable),
                                    task.activity.resources.getString(R.string.ok),
                                    null
                                )
                            }
                        })
                        task.activity.progressBarStatus(false)
                    }
                } else {
                    // A failed status uses wording from LocalizationDataManager, not app
                    // resources, unlike the template-unavailable alerts above.
                    Handler(Looper.getMainLooper()).post(object : Runnable {
                        override fun run() {
                            UIHelper.showAlertDialog(
                                task.activity,
                                LocalizationDataManager.getInstance()!!
                                    .getValueByResourceCode("Information"),
                                LocalizationDataManager.getInstance()!!
                                    .getValueByResourceCode("eFormsServiceDown"),
                                LocalizationDataManager.getInstance()!!
                                    .getValueByResourceCode("Ok"),
                                null
                            )
                        }
                    })
                    task.activity.progressBarStatus(false)
                }
            } else {
                // A null reply is reported the same way as a false Status.
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        UIHelper.showAlertDialog(
                            task.activity,
                            LocalizationDataManager.getInstance()!!
                                .getValueByResourceCode("Information"),
                            LocalizationDataManager.getInstance()!!
                                .getValueByResourceCode("eFormsServiceDown"),
                            LocalizationDataManager.getInstance()!!
                                .getValueByResourceCode("Ok"),
                            null
                        )
                    }
                })
                task.activity.progressBarStatus(false)
            }
        } catch (exp: Exception) {
            // The exception is only printed; the user sees no dialog for it.
            exp.printStackTrace()
            task.activity.progressBarStatus(false)
        }
    }

}
