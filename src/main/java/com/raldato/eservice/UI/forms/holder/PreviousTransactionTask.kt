/*
 * Runs the previous-transaction API call for the activity's checklistTabsModel in an AsyncTask,
 * after showing the progress bar on the UI thread. PreviousTransactionCallBack receives the reply
 * and hides the bar.
 */
package com.raldato.eservice.UI.forms.holder

import android.os.AsyncTask
import com.ralnono.eforms.repository.api.APIManager

class PreviousTransactionTask(val activity: FormsBaseHolderActivity) :
    AsyncTask<Void?, Void?, Void?>() {
    override fun onPreExecute() {
        super.onPreExecute()
        activity.progressBarStatus(true)
    }

    override fun doInBackground(vararg params: Void?): Void? {
        try {
            // If the model is null this throws; the exception is printed and no request is sent.
            val checklistTabsModel = activity.checklistTabsModel!!
            APIManager.getPreviousTransaction(
                activity, checklistTabsModel,
                PreviousTransactionCallBack(this)
            )
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        return null
    }

    override fun onPostExecute(result: Void?) {}
}
