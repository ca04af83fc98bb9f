/*
 * Shows the forms filled in on the shared CheckListTabsModel and sends a tapped one to its next
 * screen. onViewCreated takes the model from FormsScreens, builds the history view model around it
 * and starts the load, while list taps go through openForm. openForm asks the adapter whether the
 * form is still open and calls continueForm or openReports. Both write into the same model, raise
 * the view model's busy flag and clear it in their server callback. They then hand the model to
 * FormsScreens with the host activity.
 */
package com.ralnono.eforms.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralnono.eforms.R
import com.ralnono.eforms.databinding.ActivityChecklistTransactionHistoryBinding
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.transaction_history.TransactionHistorySubRes
import com.ralnono.eforms.adapter.ChecklistFormReportListAdapter
import com.ralnono.eforms.repository.api.APIManager
import com.ralnono.eforms.viewmodel.activity.ChecklistTransactionHistoryViewModel

/**
 * The first forms screen: the forms filled in on the order segment. An open form is opened again
 * to go on with it (its saved answers are loaded); a submitted one shows its report, or the list
 * of its reports when it has several. Opened from a push notification about a form
 * (model.transIDReport), it shows that form's report straight away.
 */
class TransactionHistory : Fragment() {

    /**
     * Cleared in onDestroyView, so no view is held once the fragment's view is gone.
     */
    private var binding: ActivityChecklistTransactionHistoryBinding? = null
    /**
     * Nulled with the view, so a callback that returns later turns its setBusy call into a no-op.
     */
    private var historyViewModel: ChecklistTransactionHistoryViewModel? = null
    /**
     * Kept so that list taps, which come after onViewCreated, work on the same model.
     */
    private var checkListTabsModel: CheckListTabsModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivityChecklistTransactionHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val model = FormsScreens.model(this) ?: return
        checkListTabsModel = model
        // Back on this screen goes to the host activity's own back handling.
        val viewModel = ChecklistTransactionHistoryViewModel(requireContext(), model) { activity?.onBackPressed() }
        historyViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.transactionHistoryViewModel = viewModel
        // The position indexes viewModel.forms, which always matches the adapter. getOrNull
        // ignores a tap that falls outside the list.
        binding.lvReportsForms.setOnItemClickListener { _, _, position, _ ->
            viewModel.forms.getOrNull(position)?.let { openForm(it) }
        }
        // The load is asynchronous, so the report below may open while the list is still loading.
        viewModel.loadHistory()

        // The id is reset to 0 before the report opens, so a recreated view does not open it
        // again. For example, 42 becomes "42" and is then cleared.
        if (model.transIDReport > 0) {
            val transactionId = model.transIDReport.toString()
            model.transIDReport = 0
            openReports(model, transactionId, model.templateName)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        historyViewModel = null
    }

    private fun openForm(form: TransactionHistorySubRes) {
        val model = checkListTabsModel ?: return
        // A row without a transaction id cannot be loaded or reported, so the tap does nothing.
        val transactionId = form.transactionId ?: return
        if (ChecklistFormReportListAdapter.isOpen(form)) {
            continueForm(model, form, transactionId)
        } else {
            openReports(model, transactionId, form.templateName)
        }
    }

    /** Loads the open form's answers and asks the host for the form. */
    private fun continueForm(model: CheckListTabsModel, form: TransactionHistorySubRes, transactionId: String) {
        val context = context ?: return
        // All fields for the continued form are written in one block under the model's own lock.
        // Checksum, report name and previous response are emptied so that values from an earlier
        // form do not carry over.
        synchronized(model) {
            model.transactionID = transactionId
            model.templateID = form.templateId ?: ""
            model.templateName = form.templateName ?: ""
            model.transCheckSum = ""
            model.reportName = ""
            model.prevTransactionRes = null
            model.action = ChecklistConstants.FormType.Continue.toString()
            model.isOpenFromTemplateList = false
        }
        historyViewModel?.setBusy(true)
        APIManager.getTransactionData(context, model, object : ICallBackHelper {
            override fun callBack(data: Any?) {
                // Busy is cleared first, whatever the reply, even when no activity is left.
                historyViewModel?.setBusy(false)
                val host = activity ?: return
                // Only a Boolean true with at least one question section opens the form; anything
                // else shows the unavailable alert.
                if (data == true && !model.questionCategoryInfo.isNullOrEmpty()) {
                    FormsScreens.open(host, ChecklistConstants.BroadcastIntentType.LoadTemplateForm, model)
                } else {
                    FormsScreens.alert(host, getString(R.string.eforms_form_unavailable))
                }
            }
        })
    }

    /** Fetches the reports of a submitted form: one is shown, several are listed. */
    private fun openReports(model: CheckListTabsModel, transactionId: String, templateName: String?) {
        val context = context ?: return
        historyViewModel?.setBusy(true)
        APIManager.downloadReport(context, model, transactionId, object : ICallBackHelper {
            override fun callBack(data: Any?) {
                historyViewModel?.setBusy(false)
                val host = activity ?: return
                // Anything other than a map whose status is exactly true counts as a service
                // failure.
                if ((data as? Map<*, *>)?.get(APIManager.STATUS) != true) {
                    FormsScreens.alertServiceDown(host)
                    return
                }
                // The template name is stored only after a successful download, for the next
                // screens.
                model.templateName = templateName ?: ""
                val reports = model.getReportList ?: ArrayList()
                // The count decides the screen: 0 reports shows the no-reports alert, 1 opens that
                // file directly, and 3 open the report list.
                when {
                    reports.size == 1 -> FormsScreens.openReport(
                        host, model, reports[0].filename, reports[0].fileurl, templateName, true, CALLER
                    )
                    reports.size > 1 -> FormsScreens.open(host, ChecklistConstants.BroadcastIntentType.LoadReportList, model)
                    else -> FormsScreens.alert(host, getString(R.string.eforms_no_reports))
                }
            }
        })
    }

    companion object {
        /**
         * Passed to openReport as the caller of the report screen.
         */
        private const val CALLER = "TransactionHistory"
    }
}
