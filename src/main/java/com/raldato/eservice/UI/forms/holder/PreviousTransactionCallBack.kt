/*
 * Handles the reply to the previous-transaction request started by PreviousTransactionTask. For a
 * non-null reply, the Status flag picks the next step: true sets up checklist data selection,
 * false falls back to the template list, and both then hide the progress bar. A null reply posts a
 * localized service-down alert to the main looper. Any exception, including a bad cast of the
 * reply, only hides the bar.
 */
package com.raldato.eservice.UI.forms.holder

import android.os.Handler
import android.os.Looper
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.repository.db.LocalizationDataManager
import com.ralnono.eforms.view.custom.dialog.UIHelper
import java.util.HashMap

class PreviousTransactionCallBack(private val task: PreviousTransactionTask) : ICallBackHelper {
    override fun callBack(data: Any?) {
        try {
            if (data != null) {
                val hMap = data as HashMap<*, *>
                val status = hMap["Status"] as Boolean
                if (status) {
                    task.activity.setUpChecklistDataSelection()
                } else {
                    // A false Status shows no alert; the activity falls back to its template list
                    // instead.
                    task.activity.addTemplateList()
                }
                task.activity.progressBarStatus(false)
            } else {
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
            exp.printStackTrace()
            task.activity.progressBarStatus(false)
        }
    }

}
