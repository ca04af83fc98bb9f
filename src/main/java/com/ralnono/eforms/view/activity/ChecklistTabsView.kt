/*
 * Shows a form as one ViewPager page per section. It builds the question views, the pager adapter
 * and the tab view model around the CheckListTabsModel taken from the intent. Answers that the
 * controls report through ChecklistDataListener are written into that model on a single background
 * thread, in the order they arrive. Save, Next, Submit and page refreshes queue their work on that
 * same thread, so they only continue after every earlier answer has been written. They then hop
 * back to the main thread through TaskRunner.onMain. Date and time pickers run directly on the
 * calling thread, because they show dialogs.
 */
package com.ralnono.eforms.view.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.ralnono.eforms.R
import com.ralnono.eforms.adapter.ViewPagerAdapter
import com.ralnono.eforms.databinding.ActivityChecklistFormTabBinding
import com.ralnono.eforms.listener.ChecklistDataListener
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.listener.SwitchTabListener
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.misc.helper.ChecklistDataHelper
import com.ralnono.eforms.misc.helper.TaskRunner
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.common.QuestionInfo
import com.ralnono.eforms.view.custom.QuestionViewFactory
import com.ralnono.eforms.view.custom.extended.ExtendedEditText
import com.ralnono.eforms.view.custom.signaturepad.views.SignaturePad
import com.ralnono.eforms.view.fragment.FormsScreens
import com.ralnono.eforms.viewmodel.activity.ChecklistTabViewModel
import java.util.concurrent.Executors

/**
 * The form with one tab per section (intent extra "checklistTabsModel"), for hosts that do not
 * show the collapsible form. It writes the answers into its model itself (ChecklistDataHelper) and
 * saves through ChecklistDataHelper.callSaveTemplate: Save and Submit close it once done, Next
 * moves to the next tab. Signatures are drawn in a dialog.
 */
class ChecklistTabsView : AppCompatActivity(), ChecklistDataListener, SwitchTabListener {

    /**
     * This is null until onCreate reads it from the intent. The background writes change it, while
     * save, submit and the pages read it on the main thread.
     */
    private var checkListTabsModel: CheckListTabsModel? = null
    private var binding: ActivityChecklistFormTabBinding? = null
    private var pagerAdapter: ViewPagerAdapter? = null
    /**
     * Having a single thread gives two guarantees: answer writes never overlap, and any task
     * queued after them runs only once they are done. save, submitData and refreshPages depend on
     * the second guarantee.
     */
    private val writer = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast turns a missing extra, or one of another type, into null, and the activity
        // then closes at once.
        val model = intent.getSerializableExtra(ChecklistConstants.FormsIntentKeys.checklistTabsModel.toString())
            as? CheckListTabsModel
        if (model == null) {
            finish()
            return
        }
        checkListTabsModel = model
        val binding: ActivityChecklistFormTabBinding = DataBindingUtil.setContentView(this, R.layout.activity_checklist_form_tab)
        this.binding = binding
        // The last lambda runs when a signature question is tapped, and it opens the signature
        // dialog.
        val factory = QuestionViewFactory(this, this, model, this, false) { tabNo, questionNo, question ->
            showSignaturePad(model, tabNo, questionNo, question)
        }
        val adapter = ViewPagerAdapter(this, model, factory, this)
        pagerAdapter = adapter
        val viewModel = ChecklistTabViewModel(this, model, adapter)
        binding.lifecycleOwner = this
        binding.checkListTabModel = viewModel
        binding.executePendingBindings()
        // Ties the tab strip to the pager, so the tabs follow the adapter's pages.
        binding.tabs.setupWithViewPager(binding.viewpager)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // On every page change, the view model gets both the new position and the page
                // count.
                viewModel.onPageSelected(position, adapter.count)
            }
        })
        binding.btnBackForms.setOnClickListener { finish() }
    }

    /**
     * After shutdown, write and refreshPages drop new work, but tasks already queued still run.
     * Their posts to the main thread can arrive after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Writes already queued still run.
        writer.shutdown()
    }

    // SwitchTabListener ---------------------------------------------------------------------------

    override fun saveData(position: Int, btnSave: Button?) {
        // The activity closes only if the save callback reports true. Otherwise it stays open with
        // the progress bar hidden.
        save(position, true, false, false) { finish() }
    }

    override fun saveDataAndNextTab(position: Int, btnSaveNext: Button?) {
        // On success the pager moves one page forward, for example from page 2 to page 3.
        save(position, false, true, false) {
            binding?.viewpager?.currentItem = position + 1
        }
    }

    /**
     * Required answers are counted on the writer thread, so answers still waiting in the queue are
     * included. If 2 are missing, an alert shows the count 2 and nothing is saved. If 0 are
     * missing, the form is saved as a submit.
     */
    override fun submitData(position: Int, btnSubmit: Button?) {
        val model = checkListTabsModel ?: return
        // Checked once the answers reported before have been written.
        writer.execute {
            val missing = QuestionViewFactory.unansweredRequired(model)
            TaskRunner.onMain {
                // The activity can be destroyed between queueing this task and running it on the
                // main thread. In that case the alert and the save are skipped.
                if (isDestroyed) {
                    return@onMain
                }
                if (missing > 0) {
                    FormsScreens.alert(this, getString(R.string.eforms_required_missing, missing))
                } else {
                    save(position, false, false, true) { finish() }
                }
            }
        }
    }

    /**
     * This goes through write, so it is ordered with the answer writes and with a later save.
     */
    override fun insertSignData(position: Int, tabNo: Int, type: String?) =
        write { ChecklistDataHelper.insertSignData(position, tabNo, type, it) }

    /**
     * Each caller sets exactly one of the three flags. The progress bar appears at once and is
     * hidden in the callback whatever the result. done runs only when data equals Boolean true, so
     * false, null or any other value leaves the screen as it is.
     */
    private fun save(position: Int, isSave: Boolean, isSaveNext: Boolean, isSubmit: Boolean, done: () -> Unit) {
        val model = checkListTabsModel ?: return
        binding?.progressBar?.visibility = View.VISIBLE
        // Saved once the answers reported before have been written.
        writer.execute {
            TaskRunner.onMain {
                ChecklistDataHelper.callSaveTemplate(position, isSave, isSaveNext, isSubmit, this, model, object : ICallBackHelper {
                    override fun callBack(data: Any?) {
                        binding?.progressBar?.visibility = View.GONE
                        if (data == true) {
                            done()
                        }
                    }
                })
            }
        }
    }

    // ChecklistDataListener: the answers go into the model off the main thread ---------------------

    /** Runs the writes one after the other, in the order the controls reported them. */
    private fun write(action: (CheckListTabsModel) -> Unit) {
        // After onDestroy, late reports from the views are dropped here instead of being queued.
        val model = checkListTabsModel ?: return
        if (writer.isShutdown) {
            return
        }
        writer.execute {
            // A failing write is logged and skipped. The writes queued after it still run in
            // order.
            try {
                action(model)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getEditTextValue(
        questionNo: Int, tabNo: Int, etValue: String?, optionsPosition: Int, isDependentView: Boolean,
        dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    ) = write {
        // A null value is passed on as an empty string.
        ChecklistDataHelper.callSaveAnswerData(
            questionNo, tabNo, etValue ?: "", optionsPosition, isDependentView, dependentIndex, childViewIndex,
            isChildView, it
        )
    }

    /**
     * Auto-filled values are stored the same way as typed ones.
     */
    override fun updateAutoFilledData(
        questionNo: Int, tabNo: Int, etValue: String?, optionsPosition: Int, isDependentView: Boolean,
        dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    ) = getEditTextValue(
        questionNo, tabNo, etValue, optionsPosition, isDependentView, dependentIndex, childViewIndex, isChildView
    )

    /**
     * Validation always succeeds, at once and on the caller's thread.
     */
    override fun validationRequest(context: Context, checkListTabsModel: CheckListTabsModel, successCallback: ICallBackHelper) {
        successCallback.callBack(true)
    }

    override fun getDateValue(
        questionNo: Int, tabNo: Int, etValue: String?, dateEditText: EditText?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    ) {
        // Not sent through write, because the picker is a dialog and must be shown from the UI
        // thread.
        val model = checkListTabsModel ?: return
        ChecklistDataHelper.displayDatePopUp(
            questionNo, tabNo, etValue ?: "", dateEditText, optionsPosition, isDependentView, dependentIndex,
            childViewIndex, isChildView, this, model
        )
    }

    override fun getTimeValue(
        questionNo: Int, tabNo: Int, etValue: String?, dateEditText: EditText?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    ) {
        val model = checkListTabsModel ?: return
        ChecklistDataHelper.displayTimePopUp(
            questionNo, tabNo, etValue ?: "", dateEditText, optionsPosition, isDependentView, dependentIndex,
            childViewIndex, isChildView, this, model
        )
    }

    override fun getDateTimeValue(
        questionNo: Int, tabNo: Int, etValue: String?, dateEditText: EditText?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    ) {
        val model = checkListTabsModel ?: return
        // Unlike the date and time pickers, this one takes the fragment manager rather than the
        // activity.
        ChecklistDataHelper.displayDateTimePopUp(
            questionNo, tabNo, etValue ?: "", dateEditText, optionsPosition, isDependentView, dependentIndex,
            childViewIndex, isChildView, supportFragmentManager, model
        )
    }

    override fun getCheckBoxValue(
        questionNo: Int, tabNo: Int, etValue: String?, isChecked: Boolean, optionsValue: Int, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int
    ) = write {
        ChecklistDataHelper.saveCheckBoxValues(
            questionNo, tabNo, etValue ?: "", isChecked, optionsValue, optionsPosition, isDependentView,
            dependentIndex, it
        )
    }

    override fun getUnitConfigValue(questionNo: Int, tabNo: Int, etValue: String?, isChecked: Boolean, optionsValue: Int) =
        write { ChecklistDataHelper.saveUnitConfigValues(questionNo, tabNo, etValue ?: "", isChecked, optionsValue, it) }

    override fun getRadioBoxValue(
        questionNo: Int, tabNo: Int, etValue: String?, optionsValue: Int, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int
    ) = write {
        ChecklistDataHelper.saveRadioButtonValues(
            questionNo, tabNo, etValue ?: "", optionsValue, optionsPosition, isDependentView, dependentIndex, it
        )
    }

    override fun getDropDownValue(
        questionNo: Int, tabNo: Int, etValue: String?, optionsValue: Int, isDynamicDataSelected: Boolean,
        isStaticDataSelected: Boolean, optionsPosition: Int, isDependentView: Boolean, dependentIndex: Int
    ) = write {
        ChecklistDataHelper.saveDropDownValues(
            questionNo, tabNo, etValue ?: "", optionsValue, isDynamicDataSelected, isStaticDataSelected,
            optionsPosition, isDependentView, dependentIndex, it
        )
    }

    override fun saveQuestionCommentsValue(
        questionNo: Int, tabNo: Int, etValue: String?, optionsPosition: Int, isDependentView: Boolean,
        dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    ) = write {
        ChecklistDataHelper.saveQuestionComments(
            questionNo, tabNo, etValue ?: "", optionsPosition, isDependentView, dependentIndex, childViewIndex,
            isChildView, it
        )
    }

    override fun saveAnswerCommentsValue(questionNo: Int, tabNo: Int, etValue: String?, optionsValue: Int) =
        write { ChecklistDataHelper.saveAnswerComments(questionNo, tabNo, etValue ?: "", optionsValue, it) }

    override fun saveAnswerCommentsValue(
        questionNo: Int, tabNo: Int, etValue: String?, optionsValue: Int, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int
    ) = write {
        ChecklistDataHelper.saveAnswerComments(
            questionNo, tabNo, etValue ?: "", optionsValue, optionsPosition, isDependentView, dependentIndex, it
        )
    }

    override fun clearSignatureValue(questionNo: Int, tabNo: Int, signaturePad: SignaturePad?) = write {
        // ChecklistConstants.isSubmitClicked is read when the queued write runs, not when this
        // method is called.
        ChecklistDataHelper.clearSignatureValue(questionNo, tabNo, signaturePad, it, ChecklistConstants.isSubmitClicked)
    }

    override fun saveSignatureValue(questionNo: Int, tabNo: Int, signaturePad: SignaturePad?, clearButton: Button?) =
        write {
            ChecklistDataHelper.saveSignatureValue(
                questionNo, tabNo, signaturePad, clearButton, it, ChecklistConstants.isSubmitClicked
            )
        }

    /**
     * Unlike the other handlers, etValue is passed on as it is, so it may be null.
     */
    override fun saveSignatureNameValue(questionNo: Int, tabNo: Int, etValue: String?, signerName: EditText?) = write {
        ChecklistDataHelper.saveSignatureName(questionNo, tabNo, etValue, signerName, it, ChecklistConstants.isSubmitClicked)
    }

    override fun showProgress() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun clearDependentDisabledValue(
        questionNo: Int, tabNo: Int, optionsPosition: Int, isDependentView: Boolean, dependentIndex: Int
    ) = write {
        ChecklistDataHelper.clearDependentDisabledValue(questionNo, tabNo, optionsPosition, isDependentView, dependentIndex, it)
    }

    override fun captureDocuments(
        questionNo: Int, tabNo: Int, questionID: String?, answerID: String?, isQuestionDoc: Boolean,
        isAnswerDoc: Boolean, isFormDoc: Boolean, btnDocs: Button?, optionsPosition: Int, isDependentView: Boolean,
        dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    ) {
    }

    override fun insertDocuments(isQuestionDoc: Boolean, isAnswerDoc: Boolean, isFormDoc: Boolean, btnDocs: Button) {
    }

    // ---------------------------------------------------------------------------------------------

    /** The signature of a signature question, drawn in a dialog; Save keeps it, Clear removes it. */
    private fun showSignaturePad(model: CheckListTabsModel, tabNo: Int, questionNo: Int, question: QuestionInfo) {
        // Queued before the dialog opens, so it runs before any save or clear that the dialog's
        // buttons queue later.
        insertSignData(questionNo, tabNo, question.questionText)
        val padding = resources.getDimensionPixelSize(R.dimen.eforms_padding)
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(padding, padding, padding, padding)
        val name = ExtendedEditText(this)
        name.setHint(R.string.eforms_signer_name)
        name.setSingleLine()
        // Pre-fills the stored signer name, or an empty field if there is no signature yet.
        name.setText(QuestionViewFactory.signatureOf(model, question)?.signerName ?: "")
        val pad = SignaturePad(this)
        // The pad is as wide as the dialog and four button heights tall.
        pad.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.eforms_button_height) * 4
        )
        content.addView(name)
        content.addView(pad)
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.eforms_sign_label, question.questionText ?: ""))
            .setView(content)
            .setPositiveButton(R.string.eforms_save) { dialog, _ ->
                if (!pad.isEmpty()) {
                    saveSignatureValue(questionNo, tabNo, pad, null)
                    // Queued after the signature itself, so the name is written second.
                    saveSignatureNameValue(questionNo, tabNo, name.text?.toString() ?: "", name)
                }
                dialog.dismiss()
                // Queued after the writes above, so the rebuilt pages show the new signature
                // state.
                refreshPages()
            }
            .setNeutralButton(R.string.eforms_clear_all) { dialog, _ ->
                clearSignatureValue(questionNo, tabNo, pad)
                dialog.dismiss()
                refreshPages()
            }
            .setNegativeButton(R.string.eforms_cancel, null)
            .show()
    }

    /** Rebuilds the pages once the writes queued so far have run (the signature buttons show their state). */
    private fun refreshPages() {
        // Once the activity has shut the writer down, no refresh is queued.
        if (writer.isShutdown) {
            return
        }
        // The task goes through the writer only to wait for the earlier writes. The adapter itself
        // is refreshed on the main thread.
        writer.execute { TaskRunner.onMain { pagerAdapter?.refresh() } }
    }
}
