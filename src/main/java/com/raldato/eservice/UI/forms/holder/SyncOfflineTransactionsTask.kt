/*
 * Shows a dialog and syncs offline segment text, then offline transactions, in the background.
 * Back on the UI thread, it reports success to the optional callback and then dismisses the
 * dialog.
 */
package com.raldato.eservice.UI.forms.holder

import android.app.Dialog
import android.os.AsyncTask

import com.raldato.eservice.BusinessObjects.ICallBackHelper
import com.raldato.eservice.BusinessObjects.SynchronizeBO

class SyncOfflineTransactionsTask(private val dialog: Dialog, private val synchronizeBO: SynchronizeBO, private val callback: ICallBackHelper?) : AsyncTask<Void, Void, Boolean>() {

    override fun onPreExecute() {
        dialog.show()
    }

    override fun doInBackground(vararg params: Void): Boolean? {
        // The static segment-text sync runs first; only the instance transaction sync decides the
        // result.
        SynchronizeBO.SyncOfflineSegmentText()
        return synchronizeBO.SyncOfflineTransactions()
    }

    override fun onPostExecute(isSuccess: Boolean?) {
        // The callback runs only on success; the dialog is dismissed either way.
        if (isSuccess!!) {
            callback?.callBack(null)
        }
        dialog.dismiss()
    }
}
