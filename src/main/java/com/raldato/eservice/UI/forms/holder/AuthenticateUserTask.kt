/*
 * Runs the authenticate-user API call off the UI thread. It passes an AuthenticateUserCallBack
 * that holds this task, so the callback can reach the activity.
 */
package com.raldato.eservice.UI.forms.holder

import android.os.AsyncTask

import com.ralnono.eforms.repository.api.APIManager

class AuthenticateUserTask(internal val activity: FormsBaseHolderActivity) : AsyncTask<Void?, Void?, Void?>() {

    override fun onPreExecute() {
        super.onPreExecute()
        // Turned on here; the callback paths, or a failed call, turn it off.
        activity.progressBarStatus(true)
    }

    override fun doInBackground(vararg params: Void?): Void? {
        try {
            APIManager.authenticateUser(activity, activity.checklistTabsModel!!,
                    AuthenticateUserCallBack(this))

        } catch (ex: Exception) {
            ex.printStackTrace()
            callFailed = true
        }
        return null
    }

    /**
     * Written in doInBackground and read in onPostExecute on the UI thread, hence volatile. Only a
     * call that throws sets it.
     */
    @Volatile
    private var callFailed = false

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        if (callFailed) activity.progressBarStatus(false)
    }
}
