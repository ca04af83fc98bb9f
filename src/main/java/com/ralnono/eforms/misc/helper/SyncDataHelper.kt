package com.ralnono.eforms.misc.helper

import android.content.Context
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.repository.api.APIManager
import java.io.IOException

/**
 * Sends the forms saved without a connection (OfflineDataStore) once there is one.
 */
object SyncDataHelper {

    /** callback gets the number (Int) of forms waiting to be sent. */
    fun getOfflineTxnSize(checkListTabsModel: CheckListTabsModel, callback: ICallBackHelper) {
        TaskRunner.run {
            TaskRunner.reply(callback, OfflineDataStore.pendingSaves(checkListTabsModel).size)
        }
    }

    /**
     * Sends the waiting forms, oldest first (a submitted one with its signatures and report); each
     * sent form leaves the queue. callback gets true when none is left; a failed connection stops
     * the run and leaves the rest for the next one.
     */
    fun syncOfflineTransaction(context: Context, checkListTabsModel: CheckListTabsModel, callback: ICallBackHelper) {
        TaskRunner.run {
            var allSent = true
            for (file in OfflineDataStore.pendingSaves(checkListTabsModel)) {
                val request = OfflineDataStore.readPendingSave(file)
                if (request == null) {
                    allSent = false
                    continue
                }
                try {
                    if (SaveTemplateTask.sendForm(checkListTabsModel, request) != null) {
                        file.delete()
                    } else {
                        allSent = false
                    }
                } catch (e: Exception) {
                    APIManager.logError(context, checkListTabsModel, e)
                    allSent = false
                    if (e is IOException) {
                        break
                    }
                }
            }
            TaskRunner.reply(callback, allSent)
        }
    }
}
