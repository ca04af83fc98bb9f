/*
 * Builds the template list's view model from the model in the arguments and loads the templates; a
 * tap on one runs selectTemplate. That resets the model's template fields. Offline it starts a new
 * form at once; online it asks APIManager.getPreviousTransaction and, from
 * model.prevTransactionRes, lets UIHelper.showFormConfirmation choose Continue, Reuse or Start
 * New. Start New goes through startNewForm, which loads the empty template with
 * APIManager.getTemplate. Every branch that opens a form goes through openForm, which broadcasts
 * LoadTemplateForm only when the model holds question categories.
 */
package com.ralnono.eforms.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralnono.eforms.R
import com.ralnono.eforms.databinding.FragmentChecklistTemplateListBinding
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.get_template_list.GetTemplateListRes
import com.ralnono.eforms.repository.api.APIManager
import com.ralnono.eforms.view.custom.dialog.UIHelper
import com.ralnono.eforms.viewmodel.fragment.TemplateListViewModel

/**
 * The form templates of the order. Picking one looks for its last form on the segment: an open one
 * may be continued, a submitted one reused (its answers copied into a new form), or a new form
 * started; without one (or offline) a new form is started. The host is then asked for the form.
 */
class TemplateList : Fragment() {

    private var binding: FragmentChecklistTemplateListBinding? = null
    private var templateListViewModel: TemplateListViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChecklistTemplateListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val model = FormsScreens.model(this) ?: return
        val viewModel = TemplateListViewModel(requireContext(), model)
        templateListViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.checklistTemplateListViewModel = viewModel
        binding.lvListTemplateList.setOnItemClickListener { _, _, position, _ ->
            viewModel.templates.getOrNull(position)?.let { selectTemplate(model, it) }
        }
        viewModel.loadTemplates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        templateListViewModel = null
    }

    private fun selectTemplate(model: CheckListTabsModel, template: GetTemplateListRes) {
        val context = context ?: return
        // Clears what a template picked earlier left in the model, under the model's lock, the
        // same lock ActivityList takes when it changes the activity.
        synchronized(model) {
            model.templateID = template.templateId ?: ""
            model.templateName = template.templateName ?: ""
            model.transCheckSum = ""
            model.reportName = ""
            model.prevTransactionRes = null
            model.isOpenFromTemplateList = true
        }
        if (!APIManager.isOnline(context)) {
            startNewForm(model)
            return
        }
        model.caller = ChecklistConstants.CallerType.PreviousTransactionData.toString()
        model.transactionID = "0"
        templateListViewModel?.setBusy(true)
        APIManager.getPreviousTransaction(context, model, object : ICallBackHelper {
            override fun callBack(data: Any?) {
                templateListViewModel?.setBusy(false)
                val host = activity ?: return
                // The request counts as failed unless the result is a Map whose STATUS entry is
                // exactly true; a null or non-map result gives the service-down alert.
                if ((data as? Map<*, *>)?.get(APIManager.STATUS) != true) {
                    FormsScreens.alertServiceDown(host)
                    return
                }
                val previous = model.prevTransactionRes
                // With no previous form, or one without a submitted flag, there is nothing to
                // continue or reuse.
                if (previous?.templateInfo == null || previous.isSubmitted == null) {
                    startNewForm(model)
                    return
                }
                // This is the same test as in showFormConfirmation, so the question text and the
                // positive button agree: " 0 " counts as open (Continue), while "1" or any other
                // value counts as submitted (Reuse).
                val open = previous.isSubmitted.trim() == "0"
                UIHelper.showFormConfirmation(
                    host, host.getString(if (open) R.string.eforms_dialog_continue else R.string.eforms_dialog_reuse),
                    object : ICallBackHelper {
                        override fun callBack(data: Any?) {
                            // Continue keeps the previous form's transaction id ("0" when it has
                            // none) and that form's template id when it is known.
                            model.transactionID = previous.transactionID ?: "0"
                            model.templateID = previous.templateID ?: model.templateID
                            model.action = ChecklistConstants.FormType.Continue.toString()
                            openForm(host, model)
                        }
                    },
                    object : ICallBackHelper {
                        override fun callBack(data: Any?) {
                            // Reuse starts a new transaction ("0") with the previous form's
                            // template id when known, and is told apart by its action.
                            model.transactionID = "0"
                            model.templateID = previous.templateID ?: model.templateID
                            model.action = ChecklistConstants.FormType.Reuse.toString()
                            openForm(host, model)
                        }
                    },
                    object : ICallBackHelper {
                        override fun callBack(data: Any?) {
                            startNewForm(model)
                        }
                    },
                    previous.isSubmitted
                )
            }
        })
    }

    /** Loads the empty form of the template (offline the one stored with the list) and opens it. */
    private fun startNewForm(model: CheckListTabsModel) {
        val context = context ?: return
        // Action, caller and transaction id are set before the request. This also holds for Start
        // New after a previous form was found, so the ids and action a Continue or Reuse choice
        // would have set are overwritten.
        model.action = ChecklistConstants.FormType.New.toString()
        model.caller = ChecklistConstants.CallerType.TemplateData.toString()
        model.transactionID = "0"
        templateListViewModel?.setBusy(true)
        APIManager.getTemplate(context, model, object : ICallBackHelper {
            override fun callBack(data: Any?) {
                templateListViewModel?.setBusy(false)
                val host = activity ?: return
                // Only a result equal to true opens the form; false, null or any other value shows
                // the form-unavailable alert.
                if (data == true) {
                    openForm(host, model)
                } else {
                    FormsScreens.alert(host, host.getString(R.string.eforms_form_unavailable))
                }
            }
        })
    }

    private fun openForm(context: Context, model: CheckListTabsModel) {
        // A model without question categories has no form to show, so the alert is shown instead
        // of the broadcast.
        if (model.questionCategoryInfo == null) {
            FormsScreens.alert(context, context.getString(R.string.eforms_form_unavailable))
            return
        }
        FormsScreens.open(context, ChecklistConstants.BroadcastIntentType.LoadTemplateForm, model)
    }
}
