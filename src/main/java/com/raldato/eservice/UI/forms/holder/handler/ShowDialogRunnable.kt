/*
 * Shows the sync task's dialog, posted to the main looper so it runs on the UI thread.
 */
package com.raldato.eservice.UI.forms.holder.handler

class ShowDialogRunnable(private val callBack: OfflineTxnSizeCallBack) : Runnable {
    override fun run() {
        if (callBack.task.dialog != null) {
            callBack.task.dialog.show()
        }
    }
}
