/*
 * Lists the reports held in the model from the arguments and, on a tap, asks the host through
 * FormsScreens.openReport for the report viewer with that report's file name and address, the
 * model's template name, isSingleReport false and CALLER as the asking screen.
 */
package com.ralnono.eforms.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.ralnono.eforms.R
import com.ralnono.eforms.adapter.ChecklistReportListAdapter

/**
 * The reports of a submitted form (model.getReportList), when there are several; the one picked is
 * shown by the report viewer.
 */
class ReportList : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_checklist_report_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = FormsScreens.model(this) ?: return
        // A null report list becomes an empty one, so the adapter still gets a list and the "no
        // reports" text below is made visible.
        val reports = model.getReportList ?: ArrayList()
        val list = view.findViewById<ListView>(R.id.lvChecklistReports)
        list.adapter = ChecklistReportListAdapter(requireContext(), reports)
        view.findViewById<View>(R.id.txtNoChecklistReports).visibility = if (reports.isEmpty()) View.VISIBLE else View.GONE
        // The adapter and the click share this one list, so a position names the same report that
        // was shown; getOrNull ignores a position outside it.
        list.setOnItemClickListener { _, _, position, _ ->
            val report = reports.getOrNull(position) ?: return@setOnItemClickListener
            FormsScreens.openReport(
                requireContext(), model, report.filename, report.fileurl, model.templateName, false, CALLER
            )
        }
    }

    companion object {
        private const val CALLER = "ReportList"
    }
}
