/*
 * Turns the questions of a CheckListTabsModel into Android views, picking the builder by answer
 * type and giving each control a data-binding view model through bind(). Each control carries an
 * Address, and its click, selection, text and comment callbacks pass that Address's fields to the
 * listener, so the host can find the answer in the model. Dependent and child questions go through
 * addQuestion again, into a layout inside their parent control. Their Address flags stop any
 * deeper nesting. The companion reads the same model while holding its lock, to find signatures
 * and count required questions that have no answer.
 */
package com.ralnono.eforms.view.custom

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.ralnono.eforms.R
import com.ralnono.eforms.databinding.CustomCheckBoxBinding
import com.ralnono.eforms.databinding.CustomDateControlBinding
import com.ralnono.eforms.databinding.CustomDropDownBinding
import com.ralnono.eforms.databinding.CustomDropDownViewBinding
import com.ralnono.eforms.databinding.CustomSignatureViewButtonBinding
import com.ralnono.eforms.databinding.CustomUnitCardViewHolderBinding
import com.ralnono.eforms.databinding.CustomUnitConfigInfoSubViewBinding
import com.ralnono.eforms.databinding.CustomUnitConfigInfoViewBinding
import com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomDropDownViewModel
import com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomSignatureButtonViewModel
import com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoSubViewModel
import com.ralnono.eforms.layout.collapsible.viewmodel.custom.CustomUnitConfigurationInfoViewModel
import com.ralnono.eforms.listener.ChecklistDataListener
import com.ralnono.eforms.misc.constants.ChecklistConstants.AnswerType
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.common.Option
import com.ralnono.eforms.model.common.QuestionInfo
import com.ralnono.eforms.model.common.SignatureInfo
import com.ralnono.eforms.view.custom.extended.ExtendedEditText
import com.ralnono.eforms.viewmodel.FormStyle
import com.ralnono.eforms.viewmodel.custom.CheckBoxViewModel
import com.ralnono.eforms.viewmodel.custom.ControlViewModel
import com.ralnono.eforms.viewmodel.custom.DateViewModel
import com.ralnono.eforms.viewmodel.custom.DropDownViewModel
import com.ralnono.eforms.viewmodel.custom.UnitConfigurationCardHolderViewModel

/**
 * Builds the controls of a form's questions, shows the answers the model holds, and reports every
 * change to the host screen's ChecklistDataListener, which writes it into the model.
 *
 * collapsible picks the controls of the collapsible form (drop-down with its dependent questions,
 * unit configurations with details) or of the tabbed form (plain drop-down, unit cards). Options
 * show the questions that depend on them while they are chosen, and date questions their child
 * questions; one level deep, as far as the listener's addresses reach. Signature questions call
 * signatureAction, which opens the host's signature pad.
 */
class QuestionViewFactory(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val model: CheckListTabsModel,
    private val listener: ChecklistDataListener?,
    private val collapsible: Boolean,
    private val signatureAction: (tabNo: Int, questionNo: Int, question: QuestionInfo) -> Unit
) {

    /**
     * Created once from the context and shared by every binding this factory inflates.
     */
    private val inflater = LayoutInflater.from(context)

    /** Where the answers of a control go (see ChecklistDataListener). */
    data class Address(
        val questionNo: Int,
        val tabNo: Int,
        val optionsPosition: Int = 0,
        val isDependentView: Boolean = false,
        val dependentIndex: Int = 0,
        val childViewIndex: Int = 0,
        val isChildView: Boolean = false
    )

    /** Adds the questions of section tabNo to container. */
    fun addSection(container: ViewGroup, tabNo: Int) {
        // Nothing is added when the model has no categories or tabNo is out of range. A question's
        // position in this list becomes its questionNo, so listener addresses follow list order.
        val questions = model.questionCategoryInfo?.getOrNull(tabNo)?.questionInfo ?: return
        for (index in questions.indices) {
            // The defaults make a top-level address: optionsPosition 0, not a dependant and not a
            // child view.
            addQuestion(container, questions[index], Address(index, tabNo))
        }
    }

    /**
     * Used for section questions and also, recursively, for dependants and date children; any
     * answer type not listed here becomes single-line text.
     */
    fun addQuestion(container: ViewGroup, question: QuestionInfo, address: Address) {
        try {
            // The resolved type is kept so addDate can later pick the time, date-time or date
            // listener call.
            when (val type = AnswerType.of(question.answerTypeId)) {
                AnswerType.CheckBox -> addChoices(container, question, address, false)
                AnswerType.RadioButton -> addChoices(container, question, address, true)
                AnswerType.DropDown -> addDropDown(container, question, address)
                AnswerType.Date, AnswerType.Time, AnswerType.DateTime -> addDate(container, question, address, type)
                AnswerType.UnitConfiguration -> addUnitConfigurations(container, question, address)
                AnswerType.Signature -> addSignature(container, question, address)
                // A label is only its title, so it has no listener and nothing to save.
                AnswerType.Label -> container.addView(titleView(question))
                AnswerType.MultilineText -> addText(container, question, address, true)
                else -> addText(container, question, address, false)
            }
        } catch (e: Exception) {
            // A failing question keeps whatever views it had already added (often just its title),
            // and the caller goes on with the next question.
            e.printStackTrace()
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** Check-box (several answers) or radio (one answer) options. */
    private fun addChoices(container: ViewGroup, question: QuestionInfo, address: Address, radio: Boolean) {
        // The title is added first, so a question without options still shows its text.
        container.addView(titleView(question))
        val options = question.options ?: return
        // models and dependants are filled in option order, so index n in each belongs to
        // options[n]; the radio handler relies on this to reset the other options.
        val models = ArrayList<CheckBoxViewModel>()
        val dependants = ArrayList<LinearLayout>()
        for (index in options.indices) {
            val option = options[index]
            val binding = CustomCheckBoxBinding.inflate(inflater, container, false)
            // lateinit because the comment lambda passed to the constructor refers to the view
            // model it creates; it only runs on a click, after the assignment.
            lateinit var viewModel: CheckBoxViewModel
            viewModel = CheckBoxViewModel(
                context, option.key, isChosen(question, option), radio, !readOnly(question),
                allowComment(question), allowPhoto(question), !option.comment.isNullOrEmpty(),
                {
                    // The dialog starts with the option's stored comment; the saved text goes to
                    // the listener with this option's index, and the icon's has-comment state
                    // follows whether the text is empty.
                    editComment(option.comment) { text ->
                        listener?.saveAnswerCommentsValue(
                            address.questionNo, address.tabNo, text, index, address.optionsPosition,
                            address.isDependentView, address.dependentIndex
                        )
                        viewModel.setHasComment(text.isNotEmpty())
                    }
                },
                docsAction(question, option.answerId, address)
            )
            bind(binding) { it.checkBoxViewModel = viewModel }
            models.add(viewModel)
            // This layout holds the questions that depend on this option; hideDependants and
            // showDependants fill and empty it.
            dependants.add(binding.dependentQueCheckView)
            binding.btnMultiRadio.setOnClickListener {
                if (radio) {
                    if (viewModel.isChecked) {
                        // Tapping the radio that is already chosen does nothing, so a radio answer
                        // cannot be cleared by tapping it again.
                        return@setOnClickListener
                    }
                    // Example: with A (index 0) chosen, tapping B unchecks A and clears A's
                    // dependants (clearDependentDisabledValue for index 0) before B is reported at
                    // index 1.
                    for (other in models.indices) {
                        if (other != index && models[other].isChecked) {
                            models[other].setChecked(false)
                            hideDependants(dependants[other], other, address)
                        }
                    }
                    viewModel.setChecked(true)
                    listener?.getRadioBoxValue(
                        address.questionNo, address.tabNo, option.key ?: "", index, address.optionsPosition,
                        address.isDependentView, address.dependentIndex
                    )
                    // Dependants are built after the listener has stored the new answer.
                    showDependants(binding.dependentQueCheckView, option, index, address)
                } else {
                    // A check box toggles on its own; the other options are left as they are.
                    val checked = !viewModel.isChecked
                    viewModel.setChecked(checked)
                    listener?.getCheckBoxValue(
                        address.questionNo, address.tabNo, option.key ?: "", checked, index, address.optionsPosition,
                        address.isDependentView, address.dependentIndex
                    )
                    if (checked) {
                        showDependants(binding.dependentQueCheckView, option, index, address)
                    } else {
                        hideDependants(binding.dependentQueCheckView, index, address)
                    }
                }
            }
            // An option that was already chosen in the model shows its dependants as soon as it is
            // built.
            if (viewModel.isChecked) {
                showDependants(binding.dependentQueCheckView, option, index, address)
            }
            container.addView(binding.root)
        }
    }

    private fun addDropDown(container: ViewGroup, question: QuestionInfo, address: Address) {
        // Without options the spinner only offers the "Select" entry.
        val options = question.options ?: ArrayList()
        // Only the first option's validation decides the data source. A non-empty dynamic list,
        // looked up by autopopulateFiledName, wins. Otherwise a non-empty static list, looked up
        // by staticDataSourceName, is used. Otherwise the options themselves are used. An empty
        // list counts as absent.
        val validation = options.firstOrNull()?.validation
        val dynamic = validation?.autopopulateFiledName
            ?.let { model.dynamicFieldData?.get(it) }?.takeIf { it.isNotEmpty() }
        val static = if (dynamic != null) null else validation?.staticDataSourceName
            ?.let { model.staticFieldData?.get(it) }?.takeIf { it.isNotEmpty() }
        // Answer comments, answer photos and dependants are tied to options, so they apply only
        // when the labels come from the options.
        val fromOptions = dynamic == null && static == null
        val labels: List<String> =
            dynamic?.map { it.value ?: "" } ?: static?.map { it.value ?: "" } ?: options.map { it.key ?: "" }
        // selected indexes labels, with -1 for no answer or no match. Example: options with
        // answerIds "7" and "9" and a selected key "9" give 1, which is spinner position 2.
        val chosen = question.selectedOption?.firstOrNull()
        var selected = when {
            chosen == null -> -1
            dynamic != null -> dynamic.indexOfFirst { it.value == chosen.value }
            static != null -> static.indexOfFirst { it.value == chosen.value }
            else -> options.indexOfFirst { it.answerId == chosen.key }
        }

        // lateinit because the comment closures below refer to the view model that the branch
        // further down creates.
        lateinit var viewModel: DropDownViewModel
        val questionComments = questionCommentsAction(question, address) { viewModel }
        // The closure reads selected when it is clicked, so it follows later spinner changes; with
        // no selection (-1) it does nothing.
        val answerComments: (View) -> Unit = {
            val option = options.getOrNull(selected)
            val optionIndex = selected
            if (option != null) {
                editComment(option.comment) { text ->
                    listener?.saveAnswerCommentsValue(
                        address.questionNo, address.tabNo, text, optionIndex, address.optionsPosition,
                        address.isDependentView, address.dependentIndex
                    )
                    viewModel.setAnswerButtons(allowComment(question), allowPhoto(question), text.isNotEmpty())
                }
            }
        }
        // docsAction is built at each click so that it uses the answerId of the option chosen at
        // that moment.
        val answerDocs: (View) -> Unit = { view -> docsAction(question, options.getOrNull(selected)?.answerId, address)(view) }

        val spinner: Spinner
        val children: LinearLayout?
        val root: View
        // The collapsible view model also gets the required flag and whether an answer exists;
        // only that layout has a container for dependants.
        if (collapsible) {
            val binding = CustomDropDownViewBinding.inflate(inflater, container, false)
            val collapsibleModel = CustomDropDownViewModel(
                context, title(question), !readOnly(question), required(question), selected >= 0,
                allowComment(question), allowPhoto(question), !question.comment.isNullOrEmpty(), questionComments,
                docsAction(question, null, address), answerComments, answerDocs
            )
            viewModel = collapsibleModel
            bind(binding) { it.customDropDownViewModel = collapsibleModel }
            spinner = binding.formDropDown
            children = binding.childQueDropdownViewLayout
            root = binding.root
        } else {
            val binding = CustomDropDownBinding.inflate(inflater, container, false)
            val plainModel = DropDownViewModel(
                context, title(question), !readOnly(question), allowComment(question), allowPhoto(question),
                !question.comment.isNullOrEmpty(), questionComments, docsAction(question, null, address),
                answerComments, answerDocs
            )
            viewModel = plainModel
            bind(binding) { it.dropDownViewModel = plainModel }
            spinner = binding.formDropDown
            children = null
            root = binding.root
        }

        // Answer comment and photo buttons are offered only for a chosen option taken from the
        // options; the has-comment state comes from that option's stored comment.
        val answerButtons = {
            val option = if (fromOptions) options.getOrNull(selected) else null
            viewModel.setAnswerButtons(
                option != null && allowComment(question), option != null && allowPhoto(question),
                !option?.comment.isNullOrEmpty()
            )
        }
        answerButtons()
        // Prepending "Select" shifts every label by one, so spinner position = label index + 1.
        val adapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_item, listOf(context.getString(R.string.eforms_select)) + labels
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        // -1 maps to position 0 ("Select"); false means the change is not animated.
        spinner.setSelection(selected + 1, false)
        // Shows the dependants of an answer already held in the model, as addChoices does.
        if (children != null && fromOptions && selected >= 0) {
            showDependants(children, options[selected], selected, address)
        }
        // Set after setSelection; the first callback repeats the current selection, and the check
        // below drops it.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the "Select" entry; the spinner also reports its first selection,
                // which is the answer already shown.
                val index = position - 1
                // Choosing "Select" again while nothing is answered is dropped the same way.
                if (index == selected) {
                    return
                }
                // The previous index is kept so its dependants can be removed after selected
                // changes.
                val previous = selected
                selected = index
                // "Select" is reported as index -1 with an empty label; the two flags tell the
                // host whether the label came from the dynamic or the static list.
                listener?.getDropDownValue(
                    address.questionNo, address.tabNo, labels.getOrNull(index) ?: "", index, dynamic != null,
                    static != null, address.optionsPosition, address.isDependentView, address.dependentIndex
                )
                (viewModel as? CustomDropDownViewModel)?.setAnswered(index >= 0)
                answerButtons()
                if (children != null && fromOptions) {
                    // Returns early when previous is -1 or showed nothing; then the new option's
                    // dependants are built.
                    hideDependants(children, previous, address)
                    options.getOrNull(index)?.let { showDependants(children, it, index, address) }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        container.addView(root)
    }

    private fun addDate(container: ViewGroup, question: QuestionInfo, address: Address, type: AnswerType) {
        val binding = CustomDateControlBinding.inflate(inflater, container, false)
        // lateinit because questionCommentsAction needs this view model, and it only asks for it
        // later, when clicked.
        lateinit var viewModel: DateViewModel
        viewModel = DateViewModel(
            context, title(question), question.selectedOption?.firstOrNull()?.value, !readOnly(question),
            allowComment(question), allowPhoto(question), !question.comment.isNullOrEmpty(),
            { pickDate(type, address, binding.formDateControl) },
            questionCommentsAction(question, address) { viewModel },
            docsAction(question, null, address)
        )
        bind(binding) { it.dateViewModel = viewModel }
        // Only a top-level date builds its additional answers. Their address keeps the parent's
        // question, tab and option fields and adds childViewIndex and isChildView, so a child date
        // builds no children of its own.
        if (!address.isChildView) {
            question.additionalAnswers?.forEachIndexed { index, child ->
                addQuestion(
                    binding.childQueDateTimeViewLayout, child, address.copy(childViewIndex = index, isChildView = true)
                )
            }
        }
        container.addView(binding.root)
    }

    private fun addUnitConfigurations(container: ViewGroup, question: QuestionInfo, address: Address) {
        container.addView(titleView(question))
        val options = question.options ?: return
        for (index in options.indices) {
            val option = options[index]
            // Typed as the card holder view model, and the collapsible info view model is assigned
            // to it as well, so select and comments work with either layout.
            lateinit var viewModel: UnitConfigurationCardHolderViewModel
            // Read-only questions ignore taps. Each tap flips this option, and the listener gets
            // its key, new state and index, without any dependant fields.
            val select: (View) -> Unit = {
                if (!readOnly(question)) {
                    val selected = !viewModel.isSelected
                    viewModel.setSelected(selected)
                    listener?.getUnitConfigValue(address.questionNo, address.tabNo, option.key ?: "", selected, index)
                }
            }
            val comments: (View) -> Unit = {
                editComment(option.comment) { text ->
                    listener?.saveAnswerCommentsValue(
                        address.questionNo, address.tabNo, text, index, address.optionsPosition,
                        address.isDependentView, address.dependentIndex
                    )
                    viewModel.setHasComment(text.isNotEmpty())
                }
            }
            val docs = docsAction(question, option.answerId, address)
            if (collapsible) {
                val binding = CustomUnitConfigInfoViewBinding.inflate(inflater, container, false)
                // The details panel starts empty; toggleUnitDetails fills it on the first expand.
                val details = binding.unitConfigInfoViewUnitNumberLay
                val infoModel = CustomUnitConfigurationInfoViewModel(
                    context, option.key, isChosen(question, option), allowComment(question), allowPhoto(question),
                    !option.comment.isNullOrEmpty(), select, { toggleUnitDetails(details, option) }, comments, docs
                )
                viewModel = infoModel
                bind(binding) { it.customUnitConfigurationInfoViewModel = infoModel }
                container.addView(binding.root)
            } else {
                val binding = CustomUnitCardViewHolderBinding.inflate(inflater, container, false)
                val cardModel = UnitConfigurationCardHolderViewModel(
                    context, isChosen(question, option), allowComment(question), allowPhoto(question),
                    !option.comment.isNullOrEmpty(), select, comments, docs
                )
                viewModel = cardModel
                bind(binding) { it.cardHolderViewModel = cardModel }
                // The card's label is set on the button directly, not through the view model.
                binding.btnMultiUnitBtn.text = option.key ?: ""
                container.addView(binding.root)
            }
        }
    }

    private fun addSignature(container: ViewGroup, question: QuestionInfo, address: Address) {
        val binding = CustomSignatureViewButtonBinding.inflate(inflater, container, false)
        // Whether the question is signed is read once, when the view is built.
        val viewModel = CustomSignatureButtonViewModel(context, question.questionText, isSigned(model, question))
        bind(binding) { it.customSignatureButtonViewModel = viewModel }
        // A disabled root does not react to clicks, so read-only signatures never reach
        // signatureAction.
        binding.root.isEnabled = !readOnly(question)
        // Only tab and question numbers are passed; the host locates the signature from the
        // question.
        binding.root.setOnClickListener { signatureAction(address.tabNo, address.questionNo, question) }
        container.addView(binding.root)
    }

    /** Text and multiline text; empty fields with an automatic value (e.g. the technician) get it. */
    private fun addText(container: ViewGroup, question: QuestionInfo, address: Address, multiline: Boolean) {
        container.addView(titleView(question))
        val field = ExtendedEditText(context)
        field.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        field.typeface = FormStyle.regular()
        // getDimension returns pixels, hence COMPLEX_UNIT_PX.
        field.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.eforms_text_size))
        field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
            (if (multiline) InputType.TYPE_TEXT_FLAG_MULTI_LINE else 0)
        if (multiline) {
            field.minLines = 3
        }
        field.isEnabled = !readOnly(question)
        // Order of precedence: the stored value, then an automatic value (tried only when the
        // stored value is null or empty), then an empty string.
        val answer = question.selectedOption?.firstOrNull()?.value
        val automatic = if (answer.isNullOrEmpty()) automaticValue(question) else null
        field.setText(answer ?: automatic ?: "")
        // The automatic value is reported at once, so the model holds it even if the user never
        // edits the field; this happens each time the field is built while its answer is still
        // empty.
        if (automatic != null) {
            listener?.updateAutoFilledData(
                address.questionNo, address.tabNo, automatic, address.optionsPosition, address.isDependentView,
                address.dependentIndex, address.childViewIndex, address.isChildView
            )
        }
        // Added after setText, so loading the initial text is not reported as an edit.
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the whole current text, not the change.
                listener?.getEditTextValue(
                    address.questionNo, address.tabNo, s?.toString() ?: "", address.optionsPosition,
                    address.isDependentView, address.dependentIndex, address.childViewIndex, address.isChildView
                )
            }
        })
        container.addView(field)
    }

    // ---------------------------------------------------------------------------------------------

    /** Shows the questions that depend on a chosen option (only for questions that are no dependants themselves). */
    private fun showDependants(target: ViewGroup, option: Option, optionIndex: Int, address: Address) {
        // Clearing first means repeated calls never stack duplicate views; for dependants and
        // child views the target is only cleared.
        target.removeAllViews()
        if (address.isDependentView || address.isChildView) {
            return
        }
        // Dependant address: optionsPosition is the chosen option, isDependentView is true,
        // dependentIndex is its position among that option's dependants, and childViewIndex keeps
        // its default.
        option.dependantQuestion?.forEachIndexed { index, dependant ->
            addQuestion(
                target, dependant, Address(address.questionNo, address.tabNo, optionIndex, true, index)
            )
        }
    }

    /** Hides the questions of a deselected option; their answers go. */
    private fun hideDependants(target: ViewGroup, optionIndex: Int, address: Address) {
        // With nothing shown, or no previous option (-1), the listener is not asked to clear
        // anything.
        if (target.childCount == 0 || optionIndex < 0) {
            return
        }
        target.removeAllViews()
        // Only top-level questions ask the host to clear dependant answers; the last two arguments
        // are passed as false and 0.
        if (!address.isDependentView && !address.isChildView) {
            listener?.clearDependentDisabledValue(address.questionNo, address.tabNo, optionIndex, false, 0)
        }
    }

    private fun toggleUnitDetails(details: LinearLayout, option: Option) {
        // A second tap collapses the panel but keeps its rows for the next expand.
        if (details.visibility == View.VISIBLE) {
            details.visibility = View.GONE
            return
        }
        if (details.childCount == 0) {
            // Lines with a blank value are skipped; when both are blank the panel opens empty.
            val lines = listOf(R.string.eforms_unit to option.key, R.string.eforms_unit_details to option.value)
            for ((label, value) in lines) {
                if (value.isNullOrBlank()) {
                    continue
                }
                val binding = CustomUnitConfigInfoSubViewBinding.inflate(inflater, details, false)
                val line = CustomUnitConfigurationInfoSubViewModel(context.getString(label), value)
                bind(binding) { it.customUnitConfigurationInfoSubViewModel = line }
                details.addView(binding.root)
            }
        }
        details.visibility = View.VISIBLE
    }

    private fun pickDate(type: AnswerType, address: Address, field: EditText) {
        // The field's current text goes to the listener along with the field itself, so the host's
        // picker can start from it.
        val value = field.text?.toString() ?: ""
        when (type) {
            // Time and DateTime have their own calls; Date and any other type use getDateValue.
            AnswerType.Time -> listener?.getTimeValue(
                address.questionNo, address.tabNo, value, field, address.optionsPosition, address.isDependentView,
                address.dependentIndex, address.childViewIndex, address.isChildView
            )
            AnswerType.DateTime -> listener?.getDateTimeValue(
                address.questionNo, address.tabNo, value, field, address.optionsPosition, address.isDependentView,
                address.dependentIndex, address.childViewIndex, address.isChildView
            )
            else -> listener?.getDateValue(
                address.questionNo, address.tabNo, value, field, address.optionsPosition, address.isDependentView,
                address.dependentIndex, address.childViewIndex, address.isChildView
            )
        }
    }

    /**
     * The view model is asked for lazily, because callers create it after this action.
     */
    private fun questionCommentsAction(
        question: QuestionInfo, address: Address, viewModel: () -> ControlViewModel
    ): (View) -> Unit = {
        editComment(question.comment) { text ->
            listener?.saveQuestionCommentsValue(
                address.questionNo, address.tabNo, text, address.optionsPosition, address.isDependentView,
                address.dependentIndex, address.childViewIndex, address.isChildView
            )
            // The has-comment state follows whether the saved text is empty.
            viewModel().setHasComment(text.isNotEmpty())
        }
    }

    /** The photo/document button of a question (answerId null) or of one of its answers. */
    private fun docsAction(question: QuestionInfo, answerId: String?, address: Address): (View) -> Unit = { view ->
        listener?.captureDocuments(
            address.questionNo, address.tabNo, question.questionId.toString(), answerId, answerId == null,
            answerId != null, false, view as? Button, address.optionsPosition, address.isDependentView,
            address.dependentIndex, address.childViewIndex, address.isChildView
        )
    }

    /**
     * Save always calls save, even when the text did not change; Cancel closes the dialog without
     * calling it.
     */
    private fun editComment(current: String?, save: (String) -> Unit) {
        val field = ExtendedEditText(context)
        // A free-text field that allows multiple lines and starts sentences with a capital.
        field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        field.setText(current ?: "")
        AlertDialog.Builder(context)
            .setTitle(R.string.eforms_comment_title)
            .setView(field)
            .setPositiveButton(R.string.eforms_save) { dialog, _ ->
                save(field.text?.toString()?.trim() ?: "")
                // The text reaches save trimmed, so a comment of only spaces is saved as empty.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.eforms_cancel, null)
            .show()
    }

    /**
     * The view model and lifecycle owner are set, then executePendingBindings applies the values
     * at once, so a view already shows its state when it is added.
     */
    private fun <T : ViewDataBinding> bind(binding: T, setModel: (T) -> Unit) {
        setModel(binding)
        binding.lifecycleOwner = lifecycleOwner
        binding.executePendingBindings()
    }

    private fun titleView(question: QuestionInfo): TextView {
        val view = TextView(context)
        val padding = context.resources.getDimensionPixelSize(R.dimen.eforms_small_padding)
        view.text = title(question)
        view.typeface = FormStyle.medium()
        view.setTextColor(FormStyle.color(context, R.color.eforms_text))
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.eforms_text_size))
        // Twice the padding above the title as below it, to separate questions.
        view.setPadding(0, padding * 2, 0, padding)
        return view
    }

    /** The value the form fills in itself, by the first option's Autopopulate name. */
    private fun automaticValue(question: QuestionInfo): String? =
        when (question.options?.firstOrNull()?.validation?.autopopulateFiledName?.trim()?.uppercase()) {
            "TECHNICIAN" -> model.createdBy
            "SERVICECENTER" -> model.serviceCenter
            else -> null
        }?.takeIf { it.isNotBlank() }

    /**
     * Required questions get a marker, e.g. "Pressure" becomes "Pressure *".
     */
    private fun title(question: QuestionInfo): String =
        (question.questionText ?: "") + if (required(question)) " *" else ""

    /**
     * An option counts as chosen when some selected option's key equals its answerId.
     */
    private fun isChosen(question: QuestionInfo, option: Option): Boolean =
        question.selectedOption?.any { it.key == option.answerId } == true

    /**
     * This flag and the three below are false when properties or the flag is null.
     */
    private fun readOnly(question: QuestionInfo) = question.properties?.isReadOnly == true

    private fun allowComment(question: QuestionInfo) = question.properties?.isAllowComment == true

    private fun allowPhoto(question: QuestionInfo) = question.properties?.isAllowPhoto == true

    private fun required(question: QuestionInfo) = question.properties?.isMandateAnswer == true

    companion object {

        /** The signature entry of a signature question: its first option's answerId, else its questionId. */
        fun signatureOf(model: CheckListTabsModel, question: QuestionInfo): SignatureInfo? {
            // The first option's answerId is trimmed and parsed, e.g. " 12 " gives 12; a missing
            // or non-numeric answerId falls back to questionId.
            val id = question.options?.firstOrNull()?.answerId?.trim()?.toIntOrNull() ?: question.questionId
            // Locking on the model keeps the lookup from overlapping other code that locks on it;
            // the first matching entry wins.
            return synchronized(model) { model.signatureInfoList?.firstOrNull { it.templateSignatureId == id } }
        }

        /**
         * No matching entry, or empty signature data, counts as not signed.
         */
        fun isSigned(model: CheckListTabsModel, question: QuestionInfo): Boolean =
            !signatureOf(model, question)?.signatureData.isNullOrEmpty()

        /** The required questions without an answer: of every section, and the dependants of chosen options. */
        fun unansweredRequired(model: CheckListTabsModel): Int = synchronized(model) {
            // Counts the top-level questions of every section; each adds its chosen options'
            // dependants through unanswered.
            var count = 0
            model.questionCategoryInfo?.forEach { section ->
                section.questionInfo?.forEach { count += unanswered(model, it, true) }
            }
            count
        }

        private fun unanswered(model: CheckListTabsModel, question: QuestionInfo, withDependants: Boolean): Int {
            // One for a required question that has no answer, zero otherwise.
            var count = if (question.properties?.isMandateAnswer == true && !isAnswered(model, question)) 1 else 0
            // Dependants are counted only for chosen options, and with withDependants false,
            // matching the one level that showDependants builds.
            if (withDependants) {
                question.options?.forEach { option ->
                    if (question.selectedOption?.any { it.key == option.answerId } == true) {
                        option.dependantQuestion?.forEach { count += unanswered(model, it, false) }
                    }
                }
            }
            return count
        }

        private fun isAnswered(model: CheckListTabsModel, question: QuestionInfo): Boolean =
            when (AnswerType.of(question.answerTypeId)) {
                // A signature is answered once it has signature data, and a label always counts as
                // answered.
                AnswerType.Signature -> isSigned(model, question)
                AnswerType.Label -> true
                else -> question.selectedOption?.any { !it.value.isNullOrBlank() || !it.key.isNullOrBlank() } == true
            }
    }
}
