package com.ralnono.eforms.adapter

import android.content.Context
import com.ralnono.eforms.R
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.model.transaction_history.TransactionHistorySubRes
import com.ralnono.eforms.viewmodel.FormStyle
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The forms filled in on a segment: template, when and by whom it was last changed (in the
 * employee's time zone), and whether it is still open or submitted.
 */
class ChecklistFormReportListAdapter(context: Context, forms: List<TransactionHistorySubRes>?) :
    ChecklistEntryAdapter<TransactionHistorySubRes>(context, forms) {

    override fun entryOf(item: TransactionHistorySubRes): Entry {
        val open = isOpen(item)
        val changed = listOf(displayDate(item.lastModifiedDate), item.userName)
            .filter { !it.isNullOrBlank() }.joinToString(" - ")
        return Entry(
            item.templateName, changed,
            context.getString(if (open) R.string.eforms_status_open else R.string.eforms_status_submitted),
            FormStyle.color(context, if (open) R.color.eforms_status_open else R.color.eforms_status_submitted)
        )
    }

    companion object {
        /** isSubmitted "0" = the form is still open. */
        fun isOpen(item: TransactionHistorySubRes): Boolean = item.isSubmitted?.trim() == "0"

        /** A service date (UTC) in the display pattern and the employee's time zone; as sent when it does not parse. */
        fun displayDate(value: String?): String? {
            if (value.isNullOrBlank()) {
                return value
            }
            return try {
                val parser = SimpleDateFormat(ChecklistConstants.SERVICE_DATE_FORMAT, Locale.ENGLISH)
                parser.timeZone = TimeZone.getTimeZone("UTC")
                val date = parser.parse(value.trim()) ?: return value
                val formatter = SimpleDateFormat(ChecklistConstants.getDisplayDateTimeFormat(), Locale.getDefault())
                val zone = ChecklistConstants.getBaseTimeZone()
                formatter.timeZone = if (zone.isEmpty()) TimeZone.getDefault() else TimeZone.getTimeZone(zone)
                formatter.format(date)
            } catch (e: Exception) {
                value
            }
        }
    }
}
