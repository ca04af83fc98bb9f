/*
 * Builds the checklist data model in the background and asks SyncDataHelper for the pending
 * offline transaction count. It passes itself to the callback so later steps can reach its
 * context, dialog and success callback.
 */
package com.raldato.eservice.UI.forms.holder.handler

import android.app.Dialog
import android.content.Context
import android.os.AsyncTask

import com.raldato.eservice.BusinessObjects.ICallBackHelper
import com.ralnono.eforms.misc.helper.SyncDataHelper

class AppSyncTask
    (
    val context: Context,
    val dialog: Dialog,
    val successICallBackHelper: ICallBackHelper
) : AsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg p0: Void?): Void? {

        SyncDataHelper.getOfflineTxnSize(
            FormsData().getChecklistDataModel(context),
            OfflineTxnSizeCallBack(this)
        )
        return null
    }
}
