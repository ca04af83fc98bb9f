/*
 * Reads the file name, address, template name and FileFound from the arguments, builds the viewer
 * model with a Back action and an E-mail action, then loads the file from the model's reports
 * folder or through APIManager.downloadFile. Either way showReport gets a file or null. Null, a
 * page error or a load error clears the busy state and shows the report-unavailable alert, while a
 * finished load only clears busy. Binding and viewerViewModel are nulled in onDestroyView, so a
 * download that finishes later does nothing.
 */
package com.ralnono.eforms.view.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralnono.eforms.R
import com.ralnono.eforms.databinding.ActivityChecklistReportBinding
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.misc.helper.OfflineDataStore
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.repository.api.APIManager
import com.ralnono.eforms.viewmodel.activity.ChecklistViewerViewModel
import java.io.File

/**
 * One report of a form as PDF. The file (arguments FileName, FileUrl) is fetched into the forms
 * folder, or taken from there when it was fetched before (FileFound, or offline). E-mail hands the
 * report's name and address to an e-mail app.
 */
class ReportViewer : Fragment() {

    private var binding: ActivityChecklistReportBinding? = null
    private var viewerViewModel: ChecklistViewerViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivityChecklistReportBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val model = FormsScreens.model(this) ?: return
        val args = arguments ?: Bundle()
        val fileName = args.getString(ChecklistConstants.FormsIntentKeys.FileName.toString()) ?: ""
        val fileUrl = args.getString(ChecklistConstants.FormsIntentKeys.FileUrl.toString()) ?: ""
        val templateName = args.getString(ChecklistConstants.FormsIntentKeys.TemplateName.toString())
        val fileFound = args.getBoolean(ChecklistConstants.FormsIntentKeys.FileFound.toString(), false)
        // The template name is used unless it is null or blank, else the file name: templateName "
        // " with fileName "a.pdf" gives "a.pdf". The result goes to the view model and into the
        // e-mail subject.
        val title = templateName?.takeIf { it.isNotBlank() } ?: fileName

        val viewModel = ChecklistViewerViewModel(title, { activity?.onBackPressed() }) {
            sendEmail(title, fileName, fileUrl)
        }
        viewerViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.checklistReportViewModel = viewModel
        loadReport(model, fileName, fileUrl, fileFound)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // recycle is called while the binding still holds the report view; after the next line the
        // view can no longer be reached from here.
        binding?.wvFormReport?.recycle()
        binding = null
        viewerViewModel = null
    }

    private fun loadReport(model: CheckListTabsModel, fileName: String, fileUrl: String, fileFound: Boolean) {
        val context = context ?: return
        viewerViewModel?.setBusy(true)
        // With no address to fetch from, or when the host set FileFound, only the stored copy is
        // used. It is looked up by the last path segment of fileName, so "x/r.pdf" is looked for
        // as r.pdf in the reports folder.
        if (fileFound || fileUrl.isBlank()) {
            val stored = File(OfflineDataStore.reportsFolder(model), File(fileName).name)
            showReport(if (stored.exists()) stored else null)
            return
        }
        // A blank file name is replaced by REPORT_FILE as the download's name. Any callback result
        // that is not a File reaches showReport as null and ends in the unavailable alert.
        APIManager.downloadFile(context, model, fileUrl, fileName.ifBlank { REPORT_FILE }, object : ICallBackHelper {
            override fun callBack(data: Any?) {
                showReport(data as? File)
            }
        })
    }

    private fun showReport(file: File?) {
        // Returns when the view was destroyed before a download finished.
        val binding = binding ?: return
        val unavailable = {
            viewerViewModel?.setBusy(false)
            context?.let { FormsScreens.alert(it, it.getString(R.string.eforms_report_unavailable)) }
        }
        if (file == null) {
            unavailable()
            return
        }
        binding.wvFormReport.fromUri(Uri.fromFile(file))
            .defaultPage(0)
            .onLoad { viewerViewModel?.setBusy(false) }
            .onPageError { _, _ -> unavailable() }
            .onError { unavailable() }
            .load()
    }

    private fun sendEmail(title: String, fileName: String, fileUrl: String) {
        val context = context ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.eforms_email_subject, title))
        // The body holds the file name and the address on separate lines, with blank ones left
        // out; when both are blank the body is empty.
        intent.putExtra(Intent.EXTRA_TEXT, listOf(fileName, fileUrl).filter { it.isNotBlank() }.joinToString("\n"))
        try {
            startActivity(Intent.createChooser(intent, context.getString(R.string.eforms_send_email)))
        } catch (e: ActivityNotFoundException) {
            FormsScreens.alert(context, context.getString(R.string.eforms_no_email_app))
        }
    }

    companion object {
        private const val REPORT_FILE = "report.pdf"
    }
}
