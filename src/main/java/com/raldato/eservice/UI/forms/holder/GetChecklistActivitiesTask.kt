/*
 * Runs the get-activities API call off the UI thread. The GetChecklistActivitiesCallBack it passes
 * reaches the activity through this task.
 */
package com.raldato.eservice.UI.forms.holder

import android.os.AsyncTask

import com.ralnono.eforms.repository.api.APIManager

class GetChecklistActivitiesTask(activity: FormsBaseHolderActivity) : AsyncTask<Void?, Void?, Void?>() {

    internal val activity: FormsBaseHolderActivity = activity

    override fun onPreExecute() {
        super.onPreExecute()
        activity.progressBarStatus(true)
    }

    override fun doInBackground(vararg params: Void?): Void? {
        try {
            APIManager.getActivities(activity, activity.checklistTabsModel!!,
                    GetChecklistActivitiesCallBack(this))
        } catch (ex: Exception) {
            // An exception is only logged; nothing in this task turns progress off afterwards.
            ex.printStackTrace()
        }
        return null
    }
}
