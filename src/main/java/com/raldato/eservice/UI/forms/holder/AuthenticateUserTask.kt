package com.raldato.eservice.UI.forms.holder

import android.os.AsyncTask

import com.ralnono.eforms.repository.api.APIManager

class AuthenticateUserTask(internal val activity: FormsBaseHolderActivity) : AsyncTask<Void?, Void?, Void?>() {

    override fun onPreExecute() {
        super.onPreExecute()
        // Turned on here; only the callback paths turn it off.
        activity.progressBarStatus(true)
    }

    /**
     * The result arrives through AuthenticateUserCallBack; this always returns null.
     */
    override fun doInBackground(vararg params: Void?): Void? {
        try {
            APIManager.authenticateUser(activity, activity.checklistTabsModel!!,
                    AuthenticateUserCallBack(this))

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }
}
