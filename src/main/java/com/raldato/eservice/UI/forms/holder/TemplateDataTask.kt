/*
 * Runs the template-data API call for the activity's checklistTabsModel in an AsyncTask, after
 * showing the progress bar. TemplateDataCallBack handles the Boolean reply and clears the bar.
 */
package com.raldato.eservice.UI.forms.holder

import android.os.AsyncTask
import com.ralnono.eforms.repository.api.APIManager

class TemplateDataTask(val activity: FormsBaseHolderActivity) :
    AsyncTask<Void?, Void?, Void?>() {
    override fun onPreExecute() {
        super.onPreExecute()
        activity.progressBarStatus(true)
    }

    override fun doInBackground(vararg params: Void?): Void? {
        try {
            val checklistTabsModel = activity.checklistTabsModel!!
            APIManager.getTemplate(activity, checklistTabsModel, TemplateDataCallBack(this))
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        return null
    }
}
