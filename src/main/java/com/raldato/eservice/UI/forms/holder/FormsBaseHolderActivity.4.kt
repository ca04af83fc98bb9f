package com.raldato.eservice.UI.forms.holder

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.raldato.eservice.R
import com.raldato.eservice.UI.Activities.BaseActivity
import com.raldato.eservice.UI.Constants.AppConstants
import com.ralnono.eforms.listener.ChecklistDataListener
import com.ralnono.eforms.listener.SwitchTabListener
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.view.fragment.ActivityList
import com.ralnono.eforms.view.fragment.ReportList
import com.ralnono.eforms.view.fragment.ReportViewer
import com.ralnono.eforms.view.fragment.SignatureFragment
import com.ralnono.eforms.view.fragment.TemplateList
import com.ralnono.eforms.view.fragment.TransactionHistory
import com.ralnono.eforms.view.fragment.collapsible.Checklist
import java.io.Serializable

/**
 * Hosts the forms screens in one container and picks where back goes by the type of the fragment
 * on screen.
 */
class FormsBaseHolderActivity : BaseActivity(), ChecklistDataListener, SwitchTabListener {
    private var checklistTabsModel: CheckListTabsModel? = null

    companion object {
        private var formBaseHolderFragManager: FragmentManager? = null
    }

    // Navigates back depending on the fragment currently shown, clearing the selected checklist data where needed.
    private fun handleBackClick() {
        try {
            // The fragment type in the holder container decides the back target. A null manager or
            // model throws here and is only printed below, leaving the current screen as is.
            val currentFrag = formBaseHolderFragManager!!
                .findFragmentById(findViewById<FragmentContainerView>(R.id.formsLibHolderFragment).id)
            if (currentFrag is TransactionHistory) {
                // History is the last screen back can reach, so back here calls finishApp instead
                // of showing another fragment.
                finishApp()
            } else if (currentFrag is ActivityList) {
                // Clears the chosen transaction, template and report data so the next screen
                // starts with no stale selection.
                checklistTabsModel!!.apply {
                    transCheckSum = ""
                    reportName = ""
                    templateID = ""
                    templateName = ""
                    transactionDataRes = null
                    templateRes = null
                    prevTransactionRes = null
                    questionCategoryInfo = null
                    dynamicFieldData = null
                    staticFieldData = null
                    signatureInfoList = null
                    getReportList = null
                }
                addTransactionHistoryFragment()

            } else if (currentFrag is TemplateList) {
                // With exactly one activity, back skips the activity list and clears the selection
                // before showing history. A null list or several activities show the activity
                // list.
                if (checklistTabsModel!!.getActivityList != null && checklistTabsModel!!.getActivityList!!.size == 1) {
                    checklistTabsModel!!.apply {
                        transCheckSum = ""
                        reportName = ""
                        templateID = ""
                        templateName = ""
                        transactionDataRes = null
                        templateRes = null
                        prevTransactionRes = null
                        questionCategoryInfo = null
                        dynamicFieldData = null
                        staticFieldData = null
                        signatureInfoList = null
                        getReportList = null
                    }
                    addTransactionHistoryFragment()
                } else {
                    addActivityListFragment()
                }

            } else if (currentFrag is Checklist) {
                if (checklistTabsModel != null) {
                    checklistTabsModel!!.apply {
                        transCheckSum = ""
                        reportName = ""
                        templateID = ""
                        templateName = ""
                        transactionDataRes = null
                        templateRes = null
                        prevTransactionRes = null
                        questionCategoryInfo = null
                        dynamicFieldData = null
                        staticFieldData = null
                        signatureInfoList = null
                        getReportList = null
                    }
                }
                // Back goes to whichever screen opened the checklist: the template list or
                // history.
                if (checklistTabsModel!!.isOpenFromTemplateList) {
                    addTemplateList()
                } else {
                    addTransactionHistoryFragment()
                }
            } else if (currentFrag is ReportList) {
                checklistTabsModel!!.apply {
                    transCheckSum = ""
                    reportName = ""
                    templateID = ""
                    templateName = ""
                    transactionDataRes = null
                    templateRes = null
                    prevTransactionRes = null
                    questionCategoryInfo = null
                    dynamicFieldData = null
                    staticFieldData = null
                    signatureInfoList = null
                    getReportList = null
                }
                addTransactionHistoryFragment()
            } else if (currentFrag is ReportViewer) {
                // More than one report returns to the report list. With one or zero reports the
                // selection is cleared and history is shown. A null report list throws and is
                // caught below.
                if (checklistTabsModel!!.getReportList!!.size > 1) {
                    loadReportList()
                } else {
                    checklistTabsModel!!.apply {
                        transCheckSum = ""
                        reportName = ""
                        templateID = ""
                        templateName = ""
                        transactionDataRes = null
                        templateRes = null
                        prevTransactionRes = null
                        questionCategoryInfo = null
                        dynamicFieldData = null
                        staticFieldData = null
                        signatureInfoList = null
                        getReportList = null
                    }
                    addTransactionHistoryFragment()

                }

            } else if (currentFrag is SignatureFragment) {
                // Back from the signature screen reloads the checklist.
                loadCollapsibleTemplate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addTransactionHistoryFragment() {
        try {
            setUpTitleData(AppConstants.FragmentInstance.ChecklistTransactionHistoryList.toString())
            val transactionHistoryInstance = TransactionHistory()
            val b = Bundle()
            // The fragment reads the shared model from its arguments under this key. The cast
            // requires the model to be Serializable.
            b.putSerializable("checklistTabsModel", checklistTabsModel as Serializable?)
            transactionHistoryInstance.arguments = b
            // Replace drops the current fragment from the container. Commit runs asynchronously,
            // so the new fragment is not found by id until the transaction executes.
            formBaseHolderFragManager!!.beginTransaction().replace(
                findViewById<FragmentContainerView>(
                    R.id.formsLibHolderFragment
                ).id,
                transactionHistoryInstance,
                AppConstants.FragmentInstance.ChecklistTransactionHistoryList.toString()
            ).commit()
            formBaseHolderFragManager!!.beginTransaction()
                .addToBackStack(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun addActivityListFragment() {
        try {
            setUpTitleData(AppConstants.FragmentInstance.ChecklistActivityList.toString())

            val activityListInstance = ActivityList()
            val b = Bundle()
            b.putSerializable("checklistTabsModel", checklistTabsModel as Serializable?)
            activityListInstance.arguments = b
            formBaseHolderFragManager!!.beginTransaction().replace(
                findViewById<FragmentContainerView>(R.id.formsLibHolderFragment).id,
                activityListInstance,
                AppConstants.FragmentInstance.ChecklistActivityList.toString()
            ).commit()
            formBaseHolderFragManager!!.beginTransaction()
                .addToBackStack(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
