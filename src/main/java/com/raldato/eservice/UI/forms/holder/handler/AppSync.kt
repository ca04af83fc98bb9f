/*
 * Starts the offline form sync task only when the app reports a network connection. With no
 * connection, nothing runs and the success callback is never called.
 */
package com.raldato.eservice.UI.forms.holder.handler

import android.app.Dialog
import android.content.Context

import com.raldato.eservice.BusinessObjects.ICallBackHelper
import com.raldato.eservice.UI.Constants.AppConstants

object AppSync {
    fun syncFormData(
        context: Context,
        successICallBackHelper: ICallBackHelper,
        dialog: Dialog
    ): Unit {
        try {
            if (AppConstants.haveNetworkConnectionAppMode(context)) {
                AppSyncTask(context, dialog, successICallBackHelper).execute()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
