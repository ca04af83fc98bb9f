/*
 * Loads the first page of form history for the model and turns the reply into bindable visibility
 * flags and texts. loadHistory shows the progress bar and hides the old error. Its callback then
 * routes to show, which replaces forms and the adapter, or to showError. setBusy shares the same
 * progress flag, so the fragment's own requests and the load both drive one spinner.
 */
package com.ralnono.eforms.viewmodel.activity

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.R
import com.ralnono.eforms.adapter.ChecklistFormReportListAdapter
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.transaction_history.TransactionHistoryRes
import com.ralnono.eforms.model.transaction_history.TransactionHistorySubRes
import com.ralnono.eforms.repository.api.APIManager
import com.ralnono.eforms.view.custom.dialog.UIHelper
import com.ralnono.eforms.viewmodel.FormStyle

/**
 * The forms filled in on the model's segment (layout activity_checklist_transaction_history): loads
 * them (first page; offline the copy kept by the offline download), and shows the list, how many
 * there are, or why there are none.
 */
class ChecklistTransactionHistoryViewModel(
    private val context: Context,
    private val model: CheckListTabsModel,
    private val backAction: () -> Unit
) {

    val pageTitleVal = MutableLiveData(context.getString(R.string.eforms_history_title))
    val txtFontVal = MutableLiveData<Typeface>(FormStyle.regular())
    val orderDetailsVal = MutableLiveData(orderDetails(context, model))
    val orderDetailsVisibilityVal = MutableLiveData(!model.serviceOrderNo.isNullOrBlank())
    val recordDetailsFontVal = MutableLiveData<Typeface>(FormStyle.medium())
    /**
     * Visibility of the count line; its text is recordsDetailsTextVal.
     */
    val recordsDetailsVal = MutableLiveData(false)
    val recordsDetailsTextVal = MutableLiveData("")
    val progressBarVisibilityVal = MutableLiveData(false)
    val listVisibilityVal = MutableLiveData(false)
    val errorMsgVal = MutableLiveData("")
    val errorMsgVisibilityVal = MutableLiveData(false)
    /**
     * Has no value until the first reply; show sets a new adapter on each reply.
     */
    val checklistAdapterBindingVal = MutableLiveData<ChecklistFormReportListAdapter>()

    /** The forms shown, in list order. */
    var forms: List<TransactionHistorySubRes> = emptyList()
        /**
         * Only show replaces it, together with the adapter, so a row's position always finds its
         * form here.
         */
        private set

    fun loadHistory() {
        progressBarVisibilityVal.value = true
        errorMsgVisibilityVal.value = false
        APIManager.getTransactionHistory(context, model, 1, object : ICallBackHelper {
            override fun callBack(data: Any?) {
                progressBarVisibilityVal.value = false
                val reply = data as? Map<*, *>
                // A reply that is not a map, or whose status is not exactly true, shows the
                // localized service-down text, with the string resource as the fallback.
                if (reply == null || reply[APIManager.STATUS] != true) {
                    showError(UIHelper.localized("eFormsServiceDown", context.getString(R.string.eforms_service_down)))
                    return
                }
                val history = reply[APIManager.RESPONSE] as? TransactionHistoryRes
                // A missing response or list is treated as empty and ends in the no-forms message.
                show(history?.transactionHistory ?: ArrayList(), history?.totalTransaction)
            }
        })
    }

    /**
     * The callback of loadHistory also clears this flag, so either one can hide the spinner.
     */
    fun setBusy(busy: Boolean) {
        progressBarVisibilityVal.value = busy
    }

    fun backButtonClick(view: View) {
        backAction()
    }

    private fun show(list: List<TransactionHistorySubRes>, total: String?) {
        forms = list
        // The adapter is set even for an empty list, so rows from an earlier load disappear.
        checklistAdapterBindingVal.value = ChecklistFormReportListAdapter(context, list)
        if (list.isEmpty()) {
            recordsDetailsVal.value = false
            listVisibilityVal.value = false
            showError(context.getString(R.string.eforms_no_forms))
            return
        }
        // The total never drops below the rows shown. For example, with 10 rows, " 25 " gives 25,
        // "5" gives 10, and null or "abc" gives 10.
        val count = total?.trim()?.toIntOrNull()?.coerceAtLeast(list.size) ?: list.size
        recordsDetailsTextVal.value = context.getString(R.string.eforms_records_count, list.size, count)
        recordsDetailsVal.value = true
        listVisibilityVal.value = true
        errorMsgVisibilityVal.value = false
    }

    /**
     * Hides the list and count so that only the message is visible.
     */
    private fun showError(message: String) {
        errorMsgVal.value = message
        errorMsgVisibilityVal.value = true
        listVisibilityVal.value = false
        recordsDetailsVal.value = false
    }

    /**
     * Also used by the tab and activities view models for their order line.
     */
    companion object {
        /** "Order SO - segment SOS" of the model, "" without an order. */
        fun orderDetails(context: Context, model: CheckListTabsModel): String =
            if (model.serviceOrderNo.isNullOrBlank()) ""
            else context.getString(R.string.eforms_order_details, model.serviceOrderNo, model.serviceOrderSegmentNo ?: "")
    }
}
