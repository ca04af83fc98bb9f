/*
 * Handles the reply to the get-activities API call started by GetChecklistActivitiesTask. On a
 * true "Status" it has the activity store the activities, then branches on the size of the
 * checklist model's activity list. One entry selects that activity type and loads templates.
 * Several entries show a fragment to pick from. An empty or null list shows an "activities
 * unavailable" alert. A false status or a null reply shows the localized service-down alert
 * instead. Every branch except the single-activity one turns progress off itself, and so does the
 * catch.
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

class GetChecklistActivitiesCallBack(private val task: GetChecklistActivitiesTask)
    : ICallBackHelper {

    override fun callBack(data: Any?) {
        try {
            if (data != null) {
                if (((data as HashMap<*, *>)["Status"]) as Boolean) {
                    // Activities are stored before the branching, so they are saved whatever the
                    // list size, including when it is empty.
                    task.activity.insertActivitiesToDB()
                    if (task.activity.checklistTabsModel!!.getGetActivityList() != null) {
                        if (task.activity.checklistTabsModel!!.getGetActivityList()!!.size == 1) {
                            // With exactly one activity there is nothing to choose, so its type id
                            // is set on the model before templates are requested. For example, a
                            // list of size 1 takes this path and a list of size 3 takes the
                            // fragment path.
                            task.activity.checklistTabsModel!!.setActivityTypeId(
                                    task.activity.checklistTabsModel!!.getGetActivityList()!![0].getActivityTypeId())
                            // Online, the template list is requested from the server; offline,
                            // getAllTemplates is used instead. This branch does not turn progress
                            // off itself.
                            if (AppConstants.checkNetworkConnection(task.activity)) {
                                task.activity.callGetTemplateList()
                            } else {
                                task.activity.getAllTemplates()
                            }
                        } else if (task.activity.checklistTabsModel!!.getGetActivityList()!!.size > 1) {
                            // With two or more activities, a list fragment is added so the user
                            // can pick one.
                            task.activity.addActivityListFragment()
                            task.activity.progressBarStatus(false)
                        } else {
                            // An empty list is handled like a null list below: the alert uses app
                            // string resources rather than LocalizationDataManager.
                            Handler(Looper.getMainLooper()).post(Runnable {
                                UIHelper.showAlertDialog(
                                        task.activity,
                                        task.activity.resources.getString(R.string.information),
                                        task.activity.resources.getString(R.string.activities_unavailable),
                                        task.activity.resources.getString(R.string.ok),
                                        null)
                            })
                            task.activity.progressBarStatus(false)
                        }
                    } else {
                        Handler(Looper.getMainLooper()).post(Runnable {
                            UIHelper.showAlertDialog(
                                    task.activity,
                                    task.activity.resources.getString(R.string.information),
                                    task.activity.resources.getString(R.string.activities_unavailable),
                                    task.activity.resources.getString(R.string.ok),
                                    null)
                        })
                        task.activity.progressBarStatus(false)
                    }
                } else {
                    // A false status uses the same localized service-down texts as
                    // AuthenticateUserCallBack.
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
        } catch (ex: Exception) {
            // A failed cast or a null checklistTabsModel ends up here. Progress is turned off, but
            // no dialog is shown.
            ex.printStackTrace()
            task.activity.progressBarStatus(false)
        }
    }
}
