/*
 * Starts the template-list API call for the activity's checklistTabsModel inside an AsyncTask.
 * onPreExecute shows the progress bar on the UI thread. doInBackground passes the model and a
 * GetTemplateListCallBack bound to this task to APIManager, and that callback handles the result.
 */
package com.raldato.eservice.UI.forms.holder

import android.os.AsyncTask
import com.ralnono.eforms.repository.api.APIManager

class GetTemplateListTask(val activity: FormsBaseHolderActivity) :
    AsyncTask<Void?, Void?, Void?>() {
    override fun onPreExecute() {
        super.onPreExecute()
        activity.progressBarStatus(true)
    }

    override fun doInBackground(vararg params: Void?): Void? {
        try {
            val checklistTabsModel = activity.checklistTabsModel!!
            APIManager.getTemplateList(
                activity,
                checklistTabsModel,
                GetTemplateListCallBack(this)
            )
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        return null
    }

    /**
     * Left empty because the result arrives through the callback, not through the task's return
     * value.
     */
    override fun onPostExecute(result: Void?) {}
}
