package com.ralnono.eforms.listener

import android.content.Context
import android.widget.Button
import android.widget.EditText
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.view.custom.signaturepad.views.SignaturePad

/**
 * What the controls of a form report to the screen that hosts it. Every answer is addressed by
 * section (tabNo) and question (questionNo) of CheckListTabsModel.questionCategoryInfo; a question
 * shown under a chosen option has isDependentView, the option (optionsPosition) and its index there
 * (dependentIndex); a child question has isChildView and its index in additionalAnswers
 * (childViewIndex). optionsValue is the index of an option of the addressed question.
 */
interface ChecklistDataListener {
    fun getEditTextValue(
        questionNo: Int, tabNo: Int, etValue: String?, optionsPosition: Int, isDependentView: Boolean,
        dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    )

    /** A value the form filled in itself (e.g. the technician's name). */
    fun updateAutoFilledData(
        questionNo: Int, tabNo: Int, etValue: String?, optionsPosition: Int, isDependentView: Boolean,
        dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    )

    /**
     * Asked before a submit; the host replies through successCallback, callBack(true) when the form
     * may be submitted.
     */
    fun validationRequest(context: Context, checkListTabsModel: CheckListTabsModel, successCallback: ICallBackHelper)

    /** The date field was tapped: the host shows a date picker that writes into dateEditText. */
    fun getDateValue(
        questionNo: Int, tabNo: Int, etValue: String?, dateEditText: EditText?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    )

    fun getTimeValue(
        questionNo: Int, tabNo: Int, etValue: String?, dateEditText: EditText?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    )

    fun getDateTimeValue(
        questionNo: Int, tabNo: Int, etValue: String?, dateEditText: EditText?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    )

    fun getCheckBoxValue(
        questionNo: Int, tabNo: Int, etValue: String?, isChecked: Boolean, optionsValue: Int,
        optionsPosition: Int, isDependentView: Boolean, dependentIndex: Int
    )

    fun getUnitConfigValue(questionNo: Int, tabNo: Int, etValue: String?, isChecked: Boolean, optionsValue: Int)

    fun getRadioBoxValue(
        questionNo: Int, tabNo: Int, etValue: String?, optionsValue: Int, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int
    )

    /**
     * optionsValue indexes the question's options, or the entries of its dynamic or static data
     * source when isDynamicDataSelected or isStaticDataSelected.
     */
    fun getDropDownValue(
        questionNo: Int, tabNo: Int, etValue: String?, optionsValue: Int, isDynamicDataSelected: Boolean,
        isStaticDataSelected: Boolean, optionsPosition: Int, isDependentView: Boolean, dependentIndex: Int
    )

    fun saveQuestionCommentsValue(
        questionNo: Int, tabNo: Int, etValue: String?, optionsPosition: Int, isDependentView: Boolean,
        dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    )

    fun saveAnswerCommentsValue(questionNo: Int, tabNo: Int, etValue: String?, optionsValue: Int)

    fun saveAnswerCommentsValue(
        questionNo: Int, tabNo: Int, etValue: String?, optionsValue: Int, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int
    )

    fun clearSignatureValue(questionNo: Int, tabNo: Int, signaturePad: SignaturePad?)

    fun saveSignatureValue(questionNo: Int, tabNo: Int, signaturePad: SignaturePad?, clearButton: Button?)

    fun saveSignatureNameValue(questionNo: Int, tabNo: Int, etValue: String?, signerName: EditText?)

    fun showProgress()

    fun hideProgress()

    /** A dependent question was hidden because its option was deselected: its answers go. */
    fun clearDependentDisabledValue(
        questionNo: Int, tabNo: Int, optionsPosition: Int, isDependentView: Boolean, dependentIndex: Int
    )

    /** The documents button of a question, answer or the form was tapped. */
    fun captureDocuments(
        questionNo: Int, tabNo: Int, questionID: String?, answerID: String?, isQuestionDoc: Boolean,
        isAnswerDoc: Boolean, isFormDoc: Boolean, btnDocs: Button?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    )

    fun insertDocuments(isQuestionDoc: Boolean, isAnswerDoc: Boolean, isFormDoc: Boolean, btnDocs: Button)
}
