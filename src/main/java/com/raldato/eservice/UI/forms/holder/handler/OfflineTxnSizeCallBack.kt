/*
 * Handles the pending offline transaction count. If the count is positive, it posts the dialog to
 * the main thread and starts the upload, whose completion goes to SyncDoneCallBack. If the count
 * is zero or less, it calls the success callback at once.
 */
package com.raldato.eservice.UI.forms.holder.handler

import android.os.Handler
import android.os.Looper

import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.misc.helper.SyncDataHelper

class OfflineTxnSizeCallBack(val task: AppSyncTask) : ICallBackHelper {

    override fun callBack(data: Any?): Unit {
        // data is the number of pending offline transactions
        val txnSize = data as Int
        if (txnSize > 0) {
            Handler(Looper.getMainLooper()).post(ShowDialogRunnable(this))

            SyncDataHelper.syncOfflineTransaction(
                task.context,
                FormsData().getChecklistDataModel(task.context),
                SyncDoneCallBack(this)
            )
        } else {
            if (task.successICallBackHelper != null) {
                task.successICallBackHelper.callBack(null)
            }
        }
    }
}
