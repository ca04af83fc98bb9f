package com.ralnono.eforms.adapter

import android.content.Context
import com.ralnono.eforms.model.common.ReportDataRes

/** The reports of a submitted form: report name and file. */
class ChecklistReportListAdapter(context: Context, reports: List<ReportDataRes>?) :
    ChecklistEntryAdapter<ReportDataRes>(context, reports) {

    override fun entryOf(item: ReportDataRes): Entry =
        Entry(item.reportName?.takeIf { it.isNotBlank() } ?: item.filename, item.filename)
}
