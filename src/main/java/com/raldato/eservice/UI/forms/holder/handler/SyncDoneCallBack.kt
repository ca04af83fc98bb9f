/*
 * Runs when the offline upload finishes. It logs completion and calls the original success
 * callback with null, as happens when nothing was pending.
 */
package com.raldato.eservice.UI.forms.holder.handler

import android.util.Log

import com.ralnono.eforms.listener.ICallBackHelper

class SyncDoneCallBack(private val callBack: OfflineTxnSizeCallBack) : ICallBackHelper {
    override fun callBack(data: Any?) {
        Log.e("offline sync upload", "done")
        if (callBack.task.successICallBackHelper != null) {
            callBack.task.successICallBackHelper.callBack(null)
        }
    }
}
