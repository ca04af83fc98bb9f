package com.ralnono.eforms.misc.helper

import android.os.Environment
import com.google.gson.Gson
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.get_trans_history_by_user_or_equip.TransHistoryByUserOrEquipRes
import com.ralnono.eforms.model.save_template.SaveTemplateReq
import com.ralnono.eforms.model.transaction_history.TransactionHistoryRes
import java.io.File

/**
 * Files of the forms in the model's form folder under external storage (as the app keeps its
 * files): the report PDFs, and in "Offline" the forms saved without a connection (one JSON
 * SaveTemplate body per form, named by its checksum, so a later save of the same form replaces the
 * queued one) and the form history of the segments downloaded for offline use.
 * Touches files, so it is used off the main thread.
 */
object OfflineDataStore {

    private const val OFFLINE_FOLDER = "Offline"
    private const val PENDING_PREFIX = "pending_"
    private const val HISTORY_PREFIX = "history_"

    private val gson = Gson()

    /** Where the reports of the forms are kept. */
    fun reportsFolder(model: CheckListTabsModel): File =
        File(Environment.getExternalStorageDirectory(), model.formFolder?.trim().orEmpty().ifEmpty { "eForms" })

    /** Queues a save or submit made without a connection. */
    @Synchronized
    fun addPendingSave(model: CheckListTabsModel, request: SaveTemplateReq) {
        val file = File(offlineFolder(model), PENDING_PREFIX + safeName(request.transactionChecksum) + ".json")
        file.parentFile?.mkdirs()
        file.writeText(gson.toJson(request))
    }

    /** The queued forms, oldest first. */
    @Synchronized
    fun pendingSaves(model: CheckListTabsModel): List<File> =
        offlineFolder(model).listFiles { file -> file.name.startsWith(PENDING_PREFIX) }
            ?.sortedBy { it.lastModified() } ?: emptyList()

    /** The queued form of a file, or null when it cannot be read. */
    fun readPendingSave(file: File): SaveTemplateReq? =
        try {
            gson.fromJson(file.readText(), SaveTemplateReq::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /** Keeps the form history of one segment for offline use. */
    @Synchronized
    fun saveHistory(model: CheckListTabsModel, history: TransHistoryByUserOrEquipRes) {
        val file = historyFile(model, history.serviceOrder, history.serviceSegment)
        file.parentFile?.mkdirs()
        val page = TransactionHistoryRes()
        page.transactionHistory = history.transactionHistory ?: ArrayList()
        page.totalTransaction = page.transactionHistory.size.toString()
        file.writeText(gson.toJson(page))
    }

    /** The kept form history of the model's segment, or null when none was downloaded. */
    @Synchronized
    fun readHistory(model: CheckListTabsModel): TransactionHistoryRes? {
        val file = historyFile(model, model.serviceOrderNo, model.serviceOrderSegmentNo)
        return try {
            if (file.exists()) gson.fromJson(file.readText(), TransactionHistoryRes::class.java) else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun offlineFolder(model: CheckListTabsModel) = File(reportsFolder(model), OFFLINE_FOLDER)

    private fun historyFile(model: CheckListTabsModel, serviceOrder: String?, segment: String?) =
        File(offlineFolder(model), HISTORY_PREFIX + safeName(serviceOrder) + "_" + safeName(segment) + ".json")

    /** Only letters, digits, '-' and '.' of a value, so that it cannot leave the folder. */
    private fun safeName(value: String?): String = (value ?: "").replace(Regex("[^A-Za-z0-9.-]"), "-")
}
