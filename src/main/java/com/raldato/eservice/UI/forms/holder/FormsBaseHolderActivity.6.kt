package com.raldato.eservice.UI.forms.holder

import android.os.AsyncTask
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.raldato.eservice.R
import com.raldato.eservice.UI.Activities.BaseActivity
import com.ralnono.commonmobilelib.LogConstants
import com.ralnono.eforms.listener.ChecklistDataListener
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.listener.SwitchTabListener
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.misc.log_trace.LogTraceConstants
import com.ralnono.eforms.misc.log_trace.LogTraceHelper
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.repository.db.FormTemplateDataManager
import com.ralnono.eforms.view.custom.dialog.UIHelper
import java.util.ArrayList

/**
 * Holds one mutable CheckListTabsModel that every step reads and overwrites, so the order in which
 * these methods run decides the caller, action, templateID and transactionID seen next.
 */
class FormsBaseHolderActivity : BaseActivity(), ChecklistDataListener, SwitchTabListener {
    var checklistTabsModel: CheckListTabsModel? = null

    internal fun callGetTemplateList() {
        try {
            // A new task instance per call keeps execute from failing on an already-run task. Any
            // exception is only printed, never rethrown to the caller.
            TemplateListTask(this).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getAllTemplates() {
        try {
            var offlineTemplateList: ArrayList<String>? = null
            object : AsyncTask<Void?, Void?, Void?>() {
                protected override fun onPreExecute() {
                    super.onPreExecute()
                    progressBarStatus(true)
                }

                protected override fun doInBackground(vararg voids: Void?): Void? {
                    try {
                        // Written on the background thread and read in onPostExecute. If
                        // getTemplateList throws, the list stays null and null is still passed on.
                        offlineTemplateList =
                            FormTemplateDataManager.instance!!.getTemplateList(checklistTabsModel!!)
                        // With a null list this line throws, and the catch below swallows it.
                        Log.e("offlineTemplateList", offlineTemplateList!!.size.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return null
                }

                override fun onPostExecute(aVoid: Void?) {
                    super.onPostExecute(aVoid)
                    // onPostExecute runs even when the fetch failed, because doInBackground
                    // catches its own exceptions, so the progress bar is always hidden.
                    progressBarStatus(false)
                    setUpOfflineTemplateList(offlineTemplateList)
                }
            }.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setUpOfflineTemplateList(offlineTemplateList: ArrayList<String>?) {
        try {
            OfflineTemplateListTask(this, offlineTemplateList).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getPreviousTransaction() {
        try {
            // Caller and transactionID are written onto the shared model before the task starts.
            checklistTabsModel!!.caller =
                ChecklistConstants.CallerType.PreviousTransactionData.toString()
            checklistTabsModel!!.transactionID = "0"
            PreviousTransactionTask(this).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Offers continue, reuse or start new when a previous transaction exists; otherwise starts a new form.
    fun setUpChecklistDataSelection() {
        try {
            // The choice dialog appears only when the previous transaction, its isSubmitted flag
            // and its templateInfo are all non-null; any missing one falls through to a new form.
            if (checklistTabsModel!!.prevTransactionRes != null && checklistTabsModel!!.prevTransactionRes!!.isSubmitted != null && checklistTabsModel!!.prevTransactionRes!!.templateInfo != null) {
                UIHelper.showFormConfirmation(
                    this@FormsBaseHolderActivity,
                    if (checklistTabsModel!!.prevTransactionRes!!.isSubmitted.equals(
                            "0"
                        )
                    ) resources.getString(R.string.dialog_continue) else resources.getString(R.string.dialog_reuse),
                    object : ICallBackHelper {
                        override fun callBack(data: Any?) {
                            try {
                                // If getUtilityData returns null, the !! throws, the catch
                                // swallows it, and none of the model updates below run, so the tap
                                // does nothing visible.
                                LogTraceHelper.trace(
                                    this@FormsBaseHolderActivity,
                                    LogTraceConstants.traceDetails(
                                        Thread.currentThread().stackTrace,
                                        "Continue Button Selected",
                                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                                        LogConstants.LOG_SEVERITY.NORMAL.toString()
                                    ),
                                    LogTraceConstants.getChecklist(),
                                    LogTraceConstants.getUtilityData(
                                        this@FormsBaseHolderActivity,
                                        checklistTabsModel!!
                                    )!!
                                )
                                // Continue keeps both the previous transactionID and templateID,
                                // so the checklist opens on the existing transaction.
                                checklistTabsModel!!.transactionID =
                                    checklistTabsModel!!.prevTransactionRes!!.transactionID
                                checklistTabsModel!!.templateID =
                                    checklistTabsModel!!.prevTransactionRes!!.templateID
                                checklistTabsModel!!.action =
                                    ChecklistConstants.FormType.Continue.toString()
                                // Navigation also needs questionCategoryInfo; without it the user
                                // only sees the template-unavailable alert and stays here.
                                if (checklistTabsModel!!.prevTransactionRes != null && checklistTabsModel!!.prevTransactionRes!!.templateInfo != null && checklistTabsModel!!.questionCategoryInfo != null) navigateToChecklist() else UIHelper.showAlertDialog(
                                    this@FormsBaseHolderActivity,
                                    resources.getString(R.string.information),
                                    resources.getString(R.string.template_unavailable),
                                    resources.getString(R.string.ok),
                                    null
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    },
                    object : ICallBackHelper {
                        override fun callBack(data: Any?) {
                            try {
                                LogTraceHelper.trace(
                                    this@FormsBaseHolderActivity,
                                    LogTraceConstants.traceDetails(
                                        Thread.currentThread().stackTrace,
                                        "Reuse Button Selected",
                                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                                        LogConstants.LOG_SEVERITY.NORMAL.toString()
                                    ),
                                    LogTraceConstants.getChecklist(),
                                    LogTraceConstants.getUtilityData(
                                        this@FormsBaseHolderActivity,
                                        checklistTabsModel!!
                                    )!!
                                )
                                // Reuse keeps the previous templateID but sets transactionID to
                                // "0", so it does not continue the previous transaction.
                                checklistTabsModel!!.transactionID = "0"
                                checklistTabsModel!!.templateID =
                                    checklistTabsModel!!.prevTransactionRes!!.templateID
                                checklistTabsModel!!.action =
                                    ChecklistConstants.FormType.Reuse.toString()
                                if (checklistTabsModel!!.prevTransactionRes != null && checklistTabsModel!!.prevTransactionRes!!.templateInfo != null && checklistTabsModel!!.questionCategoryInfo != null) navigateToChecklist() else UIHelper.showAlertDialog(
                                    this@FormsBaseHolderActivity,
                                    resources.getString(R.string.information),
                                    resources.getString(R.string.template_unavailable),
                                    resources.getString(R.string.ok),
                                    null
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    },
                    object : ICallBackHelper {
                        override fun callBack(data: Any?) {
                            try {
                                LogTraceHelper.trace(
                                    this@FormsBaseHolderActivity,
                                    LogTraceConstants.traceDetails(
                                        Thread.currentThread().stackTrace,
                                        "Start New Button Selected",
                                        LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                                        LogConstants.LOG_SEVERITY.NORMAL.toString()
                                    ),
                                    LogTraceConstants.getChecklist(),
                                    LogTraceConstants.getUtilityData(
                                        this@FormsBaseHolderActivity,
                                        checklistTabsModel!!
                                    )!!
                                )
                                // Start New keeps the previous templateID; getTemplateData then
                                // sets transactionID to "0".
                                checklistTabsModel!!.action = ChecklistConstants.FormType.New.toString()
                                checklistTabsModel!!.templateID =
                                    checklistTabsModel!!.prevTransactionRes!!.templateID
                                getTemplateData()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    },
                    checklistTabsModel!!.prevTransactionRes!!.isSubmitted!!
                )
            } else {
                try {
                    // With no usable previous transaction, the form always starts as New with
                    // whatever templateID the model already holds.
                    checklistTabsModel!!.action = ChecklistConstants.FormType.New.toString()
                    getTemplateData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getTemplateData() {
        try {
            checklistTabsModel!!.caller = ChecklistConstants.CallerType.TemplateData.toString()
            // Every call resets transactionID, so no transactionID set earlier on the shared model
            // survives a template-data fetch.
            checklistTabsModel!!.transactionID = "0"
            TemplateDataTask(this).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Companion state is shared by every instance of this activity and lives beyond any single
         * one.
         */
        var formBaseHolderFragManager: FragmentManager? = null
    }
}
