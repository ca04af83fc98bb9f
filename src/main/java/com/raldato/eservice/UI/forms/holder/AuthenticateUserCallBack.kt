/*
 * Handles the reply to the authenticate-user API call started by AuthenticateUserTask. A HashMap
 * reply whose "Status" entry is true moves the activity on to fetching checklist activities. A
 * false status or a null reply shows a localized service-down alert and turns progress off. Any
 * exception here, such as a reply that is not a HashMap, only turns progress off and shows no
 * dialog.
 */
package com.raldato.eservice.UI.forms.holder

import android.os.Handler
import android.os.Looper

import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.repository.db.LocalizationDataManager
import com.ralnono.eforms.view.custom.dialog.UIHelper

import java.util.HashMap

class AuthenticateUserCallBack(private val task: AuthenticateUserTask)
    : ICallBackHelper {
    override fun callBack(data: Any?) {
        try {
            if (data != null) {
                // A missing or non-Boolean "Status" value makes this cast throw, so control falls
                // to the catch below.
                if (((data as HashMap<*, *>)["Status"]) as Boolean) {
                    task.activity.callGetChecklistActivities()
                } else {
                    // Posting to the main looper shows the dialog on the UI thread, whichever
                    // thread delivers the callback.
                    Handler(Looper.getMainLooper()).post(Runnable {
                        UIHelper.showAlertDialog(
                                task.activity,
                                LocalizationDataManager.getInstance()!!.getValueByResourceCode("Information"),
                                LocalizationDataManager.getInstance()!!.getValueByResourceCode("eFormsServiceDown"),
                                LocalizationDataManager.getInstance()!!.getValueByResourceCode("Ok"),
                                null)
                    })
                    task.activity.progressBarStatus(false)
                }
            } else {
                Handler(Looper.getMainLooper()).post(Runnable {
                    UIHelper.showAlertDialog(
                            task.activity,
                            LocalizationDataManager.getInstance()!!.getValueByResourceCode("Information"),
                            LocalizationDataManager.getInstance()!!.getValueByResourceCode("eFormsServiceDown"),
                            LocalizationDataManager.getInstance()!!.getValueByResourceCode("Ok"),
                            null)
                })
                task.activity.progressBarStatus(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            task.activity.progressBarStatus(false)
        }
    }
}
