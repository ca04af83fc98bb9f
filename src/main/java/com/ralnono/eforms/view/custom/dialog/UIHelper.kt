package com.ralnono.eforms.view.custom.dialog

import android.app.AlertDialog
import android.content.Context
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.misc.helper.TaskRunner
import com.ralnono.eforms.repository.db.LocalizationDataManager

/**
 * The forms library's dialogs. They may be asked for from any thread and are shown on the main
 * thread; context must be an Activity.
 */
object UIHelper {

    /** A message with one button; callback (may be null) is called with null when it is tapped. */
    fun showAlertDialog(context: Context, title: String, message: String, button: String, callback: ICallBackHelper?) {
        TaskRunner.onMain {
            try {
                AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(button) { dialog, _ ->
                        dialog.dismiss()
                        callback?.callBack(null)
                    }
                    .show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Asks how to go on with the previous form of a template: "Continue" it while it is open
     * (isSubmitted "0"), else "Reuse" its answers, or "Start New"; Cancel closes the dialog. message
     * is the question asked. The chosen button's callback is called with null.
     */
    fun showFormConfirmation(
        context: Context, message: String, continueCallBack: ICallBackHelper, reuseCallBack: ICallBackHelper,
        startNewCallBack: ICallBackHelper, isSubmitted: String
    ) {
        TaskRunner.onMain {
            try {
                val isOpen = isSubmitted.trim() == "0"
                AlertDialog.Builder(context)
                    .setTitle(localized("Information", "Information"))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(
                        if (isOpen) localized("Continue", "Continue") else localized("Reuse", "Reuse")
                    ) { dialog, _ ->
                        dialog.dismiss()
                        (if (isOpen) continueCallBack else reuseCallBack).callBack(null)
                    }
                    .setNegativeButton(localized("StartNew", "Start New")) { dialog, _ ->
                        dialog.dismiss()
                        startNewCallBack.callBack(null)
                    }
                    .setNeutralButton(localized("Cancel", "Cancel")) { dialog, _ -> dialog.dismiss() }
                    .show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The text of a resource code in the user's language (LocalizationDataManager), else fallback. */
    internal fun localized(code: String, fallback: String): String {
        val value = try {
            LocalizationDataManager.getInstance()?.getValueByResourceCode(code)
        } catch (e: Exception) {
            null
        }
        return if (value.isNullOrEmpty() || value == code) fallback else value
    }
}
