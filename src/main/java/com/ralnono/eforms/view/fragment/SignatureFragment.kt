/*
 * Finds the question from the section name and position in the arguments, adds a signer-name field
 * and a SignaturePad to the layout in code, and fills them with what was saved before. The view
 * model's clear action empties the pad and tells the host. Its done action runs submit, which
 * checks the pad, hands pad and name to the host, then queues the broadcast that reopens the form.
 * Pad and name field are kept in fields so that submit can read them, and are nulled with the
 * binding in onDestroyView.
 */
package com.ralnono.eforms.view.fragment

import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.ralnono.eforms.R
import com.ralnono.eforms.databinding.FragmentSignatureViewBinding
import com.ralnono.eforms.listener.ChecklistDataListener
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.misc.helper.TaskRunner
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.common.QuestionInfo
import com.ralnono.eforms.view.custom.QuestionViewFactory
import com.ralnono.eforms.view.custom.extended.ExtendedEditText
import com.ralnono.eforms.view.custom.signaturepad.views.SignaturePad
import com.ralnono.eforms.viewmodel.fragment.SignatureFragmentViewModel

/**
 * The signature pad of a signature question: arguments position (the question in its section) and
 * sectionName (the section's name). Done hands the signature and the signer's name to the host
 * (ChecklistDataListener) and returns to the form; Clear All removes the signature.
 */
class SignatureFragment : Fragment() {

    private var binding: FragmentSignatureViewBinding? = null
    private var signatureViewModel: SignatureFragmentViewModel? = null
    private var signaturePad: SignaturePad? = null
    private var signerName: ExtendedEditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSignatureViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val model = FormsScreens.model(this) ?: return
        val args = arguments ?: Bundle()
        val questionNo = args.getInt(ChecklistConstants.FormsIntentKeys.position.toString(), 0)
        val sectionName = args.getString(ChecklistConstants.FormsIntentKeys.sectionName.toString())
        // An unknown or null section name gives index -1, which is raised to 0, so the first
        // section is used; a null category list also ends at 0.
        val tabNo = (model.questionCategoryInfo?.indexOfFirst { it.questionCategoryName == sectionName } ?: -1)
            .coerceAtLeast(0)
        // question stays null when the section or the position is out of range; the pad then
        // starts empty and the view model gets a null question text.
        val question = model.questionCategoryInfo?.getOrNull(tabNo)?.questionInfo?.getOrNull(questionNo)
        val listener = activity as? ChecklistDataListener

        val name = ExtendedEditText(requireContext())
        name.setHint(R.string.eforms_signer_name)
        name.setSingleLine()
        val pad = SignaturePad(requireContext())
        // Height 0 with weight 1 lets the pad take the space the LinearLayout has left over once
        // the name field is placed.
        pad.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        binding.signaturePadLayout.addView(name)
        binding.signaturePadLayout.addView(pad)
        signerName = name
        signaturePad = pad
        if (question != null) {
            showSaved(model, question, pad, name)
        }

        val viewModel = SignatureFragmentViewModel(requireContext(), question?.questionText, {
            pad.clear()
            listener?.clearSignatureValue(questionNo, tabNo, pad)
        }) {
            submit(model, listener, questionNo, tabNo)
        }
        signatureViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.signatureFragmentViewModel = viewModel
        binding.signatureCameraIcon.setOnClickListener {
            listener?.captureDocuments(
                questionNo, tabNo, question?.questionId?.toString(), null, true, false, false, null, 0, false, 0, 0,
                false
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        signatureViewModel = null
        signaturePad = null
        signerName = null
    }

    private fun submit(model: CheckListTabsModel, listener: ChecklistDataListener?, questionNo: Int, tabNo: Int) {
        val binding = binding ?: return
        val pad = signaturePad ?: return
        // An empty pad is one with nothing drawn on it and no saved signature shown since its last
        // clear; it gets an alert and nothing is handed over.
        if (pad.isEmpty()) {
            FormsScreens.alert(requireContext(), getString(R.string.eforms_sign_first))
            return
        }
        signatureViewModel?.setBusy(true)
        listener?.saveSignatureValue(questionNo, tabNo, pad, binding.btnSignatureClearAll)
        listener?.saveSignatureNameValue(questionNo, tabNo, signerName?.text?.toString() ?: "", signerName)
        // The host saves on AsyncTask's serial executor; queued behind those saves, the form is
        // opened again once the signature is in the model.
        val context = requireContext().applicationContext
        // The application context is taken beforehand because the queued task may run after the
        // fragment is detached, when requireContext would throw.
        AsyncTask.SERIAL_EXECUTOR.execute {
            TaskRunner.onMain {
                FormsScreens.open(context, ChecklistConstants.BroadcastIntentType.LoadTemplateForm, model)
            }
        }
    }

    /** Shows the signature and signer of the question saved before. */
    private fun showSaved(model: CheckListTabsModel, question: QuestionInfo, pad: SignaturePad, name: ExtendedEditText) {
        val saved = QuestionViewFactory.signatureOf(model, question) ?: return
        // The name is filled in before the signature check, so a saved name shows even when no
        // signature image was saved.
        name.setText(saved.signerName ?: "")
        val data = saved.signatureData
        if (data.isNullOrEmpty()) {
            return
        }
        try {
            // Text that is not valid Base64 throws and is only logged. Bytes that are not an image
            // make decodeByteArray return null. In both cases the pad is left empty.
            val bytes = Base64.decode(data, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { pad.setSignatureBitmap(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
