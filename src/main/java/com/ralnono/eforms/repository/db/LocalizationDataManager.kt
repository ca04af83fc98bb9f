package com.ralnono.eforms.repository.db

import android.os.Looper
import com.ralnono.eforms.database.db_access.ChecklistDatabase
import java.util.concurrent.FutureTask

/**
 * The forms library's texts in the user's language, read from the Localization table by resource
 * code. Callers use it on the main thread (alert texts), so the read is handed to Room's query
 * executor there.
 */
class LocalizationDataManager private constructor() {

    /**
     * The stored text of the code; when there is none (no database yet, nothing downloaded), a
     * built-in English text for the codes the app uses, else the code itself.
     */
    fun getValueByResourceCode(resourceCode: String): String {
        val value = try {
            readValue(resourceCode)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return if (value.isNullOrEmpty()) DEFAULT_VALUES[resourceCode] ?: resourceCode else value
    }

    private fun readValue(resourceCode: String): String? {
        val database = ChecklistDatabase.getInstance() ?: return null
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            return database.localizationDao().getValue(resourceCode)
        }
        val read = FutureTask<String?> { database.localizationDao().getValue(resourceCode) }
        database.queryExecutor.execute(read)
        return read.get()
    }

    companion object {
        private val DEFAULT_VALUES = mapOf(
            "Information" to "Information",
            "eFormsServiceDown" to "The forms service is not available. Please try again later.",
            "Ok" to "Ok"
        )

        private var instance: LocalizationDataManager? = null

        @Synchronized
        fun getInstance(): LocalizationDataManager? {
            if (instance == null) {
                instance = LocalizationDataManager()
            }
            return instance
        }
    }
}
