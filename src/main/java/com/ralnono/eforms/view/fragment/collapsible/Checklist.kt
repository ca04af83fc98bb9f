package com.ralnono.eforms.view.fragment.collapsible

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.ralnono.eforms.R
import com.ralnono.eforms.adapter.ChecklistCollapsibleAdapter
import com.ralnono.eforms.databinding.FragmentChecklistBinding
import com.ralnono.eforms.listener.ChecklistDataListener
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.listener.SwitchTabListener
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.common.QuestionInfo
import com.ralnono.eforms.view.custom.QuestionViewFactory
import com.ralnono.eforms.view.fragment.FormsScreens
import com.ralnono.eforms.viewmodel.fragment.collapsible.ChecklistViewModel

/**
 * The form as one list of collapsible sections. Every answer goes to the hosting activity
 * (ChecklistDataListener), Save and Submit to its SwitchTabListener; the host moves on to the form
 * history once the save is done. Submit first checks that every required question is answered and
 * asks the host (validationRequest). Signature questions open the host's signature screen.
 */
class Checklist : Fragment() {

    private var binding: FragmentChecklistBinding? = null
    private var checklistViewModel: ChecklistViewModel? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChecklistBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val model = FormsScreens.model(this) ?: return
        val listener = activity as? ChecklistDataListener
        val factory = QuestionViewFactory(requireContext(), viewLifecycleOwner, model, listener, true) { tabNo, questionNo, question ->
            openSignature(model, tabNo, questionNo, question)
        }
        val adapter = ChecklistCollapsibleAdapter(requireContext(), model, factory)
        val hasRequired = model.questionCategoryInfo?.any { section ->
            section.questionInfo?.any { it.properties?.isMandateAnswer == true } == true
        } == true
        val viewModel = ChecklistViewModel(requireContext(), model, adapter, hasRequired, { save(it) }) {
            submit(model, listener, it)
        }
        checklistViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.checklistViewModel = viewModel
        binding.checklistCameraIcon.setOnClickListener {
            listener?.captureDocuments(0, 0, null, null, false, false, true, null, 0, false, 0, 0, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        binding = null
        checklistViewModel = null
    }

    private fun save(button: Button) {
        val host = activity as? SwitchTabListener ?: return
        setBusy()
        host.saveData(0, button)
    }

    private fun submit(model: CheckListTabsModel, listener: ChecklistDataListener?, button: Button) {
        val context = context ?: return
        val missing = QuestionViewFactory.unansweredRequired(model)
        if (missing > 0) {
            FormsScreens.alert(context, context.getString(R.string.eforms_required_missing, missing))
            return
        }
        val host = activity as? SwitchTabListener ?: return
        val submit = {
            setBusy()
            host.submitData(0, button)
        }
        if (listener == null) {
            submit()
            return
        }
        listener.validationRequest(context, model, object : ICallBackHelper {
            override fun callBack(data: Any?) {
                if (data == true && binding != null) {
                    submit()
                }
            }
        })
    }

    /**
     * Greys out Save and Submit while the host saves. The host replaces this screen when the save
     * is done and only shows an alert when it failed, so the buttons come back after SAVE_WAIT_MS.
     */
    private fun setBusy() {
        checklistViewModel?.setBusy(true)
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ checklistViewModel?.setBusy(false) }, SAVE_WAIT_MS)
    }

    private fun openSignature(model: CheckListTabsModel, tabNo: Int, questionNo: Int, question: QuestionInfo) {
        val context = context ?: return
        (activity as? SwitchTabListener)?.insertSignData(questionNo, tabNo, question.questionText)
        val sectionName = model.questionCategoryInfo?.getOrNull(tabNo)?.questionCategoryName
        FormsScreens.open(context, ChecklistConstants.BroadcastIntentType.LoadSignature, model) {
            it.putExtra(ChecklistConstants.FormsIntentKeys.position.toString(), questionNo)
            it.putExtra(ChecklistConstants.FormsIntentKeys.sectionName.toString(), sectionName)
        }
    }

    companion object {
        /** Longer than a save takes to report (SaveTemplateCallback waits 3 s after the reply). */
        private const val SAVE_WAIT_MS = 15_000L
    }
}
