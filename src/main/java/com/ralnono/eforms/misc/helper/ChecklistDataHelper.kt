package com.ralnono.eforms.misc.helper

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.ralnono.eforms.database.db_access.ChecklistDatabase
import com.ralnono.eforms.database.model.FormTemplate
import com.ralnono.eforms.database.model.Localization
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.common.FieldData
import com.ralnono.eforms.model.common.Option
import com.ralnono.eforms.model.common.QuestionInfo
import com.ralnono.eforms.model.common.SelectedOption
import com.ralnono.eforms.model.common.SignatureInfo
import com.ralnono.eforms.model.common.TemplateInfo
import com.ralnono.eforms.model.save_template.AdditionalInfo
import com.ralnono.eforms.model.save_template.SaveTemplateReq
import com.ralnono.eforms.repository.api.APIManager
import com.ralnono.eforms.repository.db.ActivityListDataManager
import com.ralnono.eforms.view.custom.signaturepad.views.SignaturePad
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Writes the answers the form's controls report into the model's questionCategoryInfo, and runs the
 * form's saves, the sign-off report's form list and the offline download.
 *
 * An answer is addressed by section (tabNo) and question (questionNo); with isDependentView the
 * question is dependentIndex of the dependantQuestion list of option optionsPosition; with
 * isChildView, childViewIndex of that question's additionalAnswers. optionsValue indexes the options
 * of the addressed question. An address that does not exist changes nothing. The answer writers may
 * run on any thread; they lock the model while they write.
 */
object ChecklistDataHelper {

    private val gson = Gson()

    // ---------------------------------------------------------------------------------------------
    // Answers
    // ---------------------------------------------------------------------------------------------

    /** A typed answer (text, multiline, date, time); "" removes the answer. */
    fun callSaveAnswerData(
        questionNo: Int, tabNo: Int, etValue: String, optionsPosition: Int, isDependentView: Boolean,
        dependentIndex: Int, childViewIndex: Int, isChildView: Boolean, checkListTabsModel: CheckListTabsModel
    ) = write(checkListTabsModel) {
        val question = question(
            checkListTabsModel, questionNo, tabNo, optionsPosition, isDependentView, dependentIndex,
            childViewIndex, isChildView
        ) ?: return@write
        question.selectedOption =
            if (etValue.isEmpty()) null
            else arrayListOf(SelectedOption(question.options?.firstOrNull()?.answerId ?: "", etValue))
    }

    /** Shows a date picker for a date question; the picked date goes into dateEditText and the answer. */
    fun displayDatePopUp(
        questionNo: Int, tabNo: Int, etValue: String, dateEditText: EditText?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, childViewIndex: Int, isChildView: Boolean,
        context: Context, checkListTabsModel: CheckListTabsModel
    ) {
        val format = ChecklistConstants.getBaseDateFormat()
        val calendar = calendarOf(etValue, format)
        DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day)
            answerPicked(
                formatted(calendar, format), questionNo, tabNo, dateEditText, optionsPosition, isDependentView,
                dependentIndex, childViewIndex, isChildView, checkListTabsModel
            )
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** Shows a time picker for a time question, in 24-hour style when the time pattern is. */
    fun displayTimePopUp(
        questionNo: Int, tabNo: Int, etValue: String, dateEditText: EditText?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, childViewIndex: Int, isChildView: Boolean,
        context: Context, checkListTabsModel: CheckListTabsModel
    ) {
        val format = ChecklistConstants.getBaseTimeFormat()
        val calendar = calendarOf(etValue, format)
        TimePickerDialog(context, { _, hour, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            answerPicked(
                formatted(calendar, format), questionNo, tabNo, dateEditText, optionsPosition, isDependentView,
                dependentIndex, childViewIndex, isChildView, checkListTabsModel
            )
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), format.contains('H')).show()
    }

    /**
     * Shows a date picker and then a time picker for a date-time question. The pickers open on the
     * context of dateEditText, else of the first fragment of fragmentManager.
     */
    fun displayDateTimePopUp(
        questionNo: Int, tabNo: Int, etValue: String, dateEditText: EditText?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, childViewIndex: Int, isChildView: Boolean,
        fragmentManager: FragmentManager?, checkListTabsModel: CheckListTabsModel
    ) {
        val context = dateEditText?.context ?: fragmentManager?.fragments?.firstOrNull { it.context != null }?.context
            ?: return
        val format = ChecklistConstants.getDisplayDateTimeFormat()
        val calendar = calendarOf(etValue, format)
        DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day)
            TimePickerDialog(context, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                answerPicked(
                    formatted(calendar, format), questionNo, tabNo, dateEditText, optionsPosition, isDependentView,
                    dependentIndex, childViewIndex, isChildView, checkListTabsModel
                )
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                ChecklistConstants.getBaseTimeFormat().contains('H')).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** Checks or unchecks option optionsValue; unchecking also drops the answers of its dependent questions. */
    fun saveCheckBoxValues(
        questionNo: Int, tabNo: Int, etValue: String, isChecked: Boolean, optionsValue: Int, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, checkListTabsModel: CheckListTabsModel
    ) = write(checkListTabsModel) {
        val question = question(
            checkListTabsModel, questionNo, tabNo, optionsPosition, isDependentView, dependentIndex, 0, false
        ) ?: return@write
        toggle(question, optionsValue, etValue, isChecked)
    }

    /** Checks or unchecks unit configuration optionsValue of a question. */
    fun saveUnitConfigValues(
        questionNo: Int, tabNo: Int, etValue: String, isChecked: Boolean, optionsValue: Int,
        checkListTabsModel: CheckListTabsModel
    ) = write(checkListTabsModel) {
        val question = question(checkListTabsModel, questionNo, tabNo, 0, false, 0, 0, false) ?: return@write
        toggle(question, optionsValue, etValue, isChecked)
    }

    /** Chooses option optionsValue; the dependent questions of the other options lose their answers. */
    fun saveRadioButtonValues(
        questionNo: Int, tabNo: Int, etValue: String, optionsValue: Int, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, checkListTabsModel: CheckListTabsModel
    ) = write(checkListTabsModel) {
        val question = question(
            checkListTabsModel, questionNo, tabNo, optionsPosition, isDependentView, dependentIndex, 0, false
        ) ?: return@write
        choose(question, optionsValue, etValue)
    }

    /**
     * Chooses entry optionsValue of a drop-down: of its dynamic or static data source (named by the
     * first option's validation) when isDynamicDataSelected or isStaticDataSelected, else of its
     * options. A negative optionsValue (nothing chosen) removes the answer.
     */
    fun saveDropDownValues(
        questionNo: Int, tabNo: Int, etValue: String, optionsValue: Int, isDynamicDataSelected: Boolean,
        isStaticDataSelected: Boolean, optionsPosition: Int, isDependentView: Boolean, dependentIndex: Int,
        checkListTabsModel: CheckListTabsModel
    ) = write(checkListTabsModel) {
        val question = question(
            checkListTabsModel, questionNo, tabNo, optionsPosition, isDependentView, dependentIndex, 0, false
        ) ?: return@write
        if (optionsValue < 0) {
            clearAnswers(question)
            return@write
        }
        val validation = question.options?.firstOrNull()?.validation
        val entry: FieldData? = when {
            isDynamicDataSelected ->
                checkListTabsModel.dynamicFieldData?.get(validation?.autopopulateFiledName)?.getOrNull(optionsValue)
            isStaticDataSelected ->
                checkListTabsModel.staticFieldData?.get(validation?.staticDataSourceName)?.getOrNull(optionsValue)
            else -> null
        }
        if (isDynamicDataSelected || isStaticDataSelected) {
            question.selectedOption = arrayListOf(SelectedOption(entry?.key ?: etValue, entry?.value ?: etValue))
        } else {
            choose(question, optionsValue, etValue)
        }
    }

    /** The comment on a question. */
    fun saveQuestionComments(
        questionNo: Int, tabNo: Int, etValue: String, optionsPosition: Int, isDependentView: Boolean,
        dependentIndex: Int, childViewIndex: Int, isChildView: Boolean, checkListTabsModel: CheckListTabsModel
    ) = write(checkListTabsModel) {
        question(
            checkListTabsModel, questionNo, tabNo, optionsPosition, isDependentView, dependentIndex,
            childViewIndex, isChildView
        )?.comment = etValue
    }

    /** The comment on answer optionsValue of a question. */
    fun saveAnswerComments(
        questionNo: Int, tabNo: Int, etValue: String, optionsValue: Int, checkListTabsModel: CheckListTabsModel
    ) = write(checkListTabsModel) {
        question(checkListTabsModel, questionNo, tabNo, 0, false, 0, 0, false)
            ?.options?.getOrNull(optionsValue)?.comment = etValue
    }

    /** The comment on answer optionsValue of a (dependent) question. */
    fun saveAnswerComments(
        questionNo: Int, tabNo: Int, etValue: String, optionsValue: Int, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, checkListTabsModel: CheckListTabsModel
    ) = write(checkListTabsModel) {
        question(checkListTabsModel, questionNo, tabNo, optionsPosition, isDependentView, dependentIndex, 0, false)
            ?.options?.getOrNull(optionsValue)?.comment = etValue
    }

    /**
     * Makes sure the form has a signature entry for the signature question position of section
     * tabNo (matched by its first option's answerId, the template signature id); type names it.
     */
    fun insertSignData(position: Int, tabNo: Int, type: String?, checkListTabsModel: CheckListTabsModel) =
        write(checkListTabsModel) {
            val signature = signature(checkListTabsModel, position, tabNo) ?: return@write
            if (!type.isNullOrBlank()) {
                signature.signatureType = type
            }
        }

    /**
     * Removes the signature of a signature question (not once the submit has started); the pad
     * itself is cleared by its screen.
     */
    @Suppress("UNUSED_PARAMETER")
    fun clearSignatureValue(
        questionNo: Int, tabNo: Int, signaturePad: SignaturePad?, checkListTabsModel: CheckListTabsModel,
        isSubmitClicked: Boolean
    ) {
        if (isSubmitClicked) {
            return
        }
        write(checkListTabsModel) {
            signature(checkListTabsModel, questionNo, tabNo)?.apply {
                signatureData = null
                signatureDate = null
            }
        }
    }

    /**
     * Takes the signature drawn on signaturePad (a PNG in Base64, dated now in UTC) and enables
     * clearButton; an empty pad removes the signature. Ignored once the submit has started.
     */
    fun saveSignatureValue(
        questionNo: Int, tabNo: Int, signaturePad: SignaturePad?, clearButton: Button?,
        checkListTabsModel: CheckListTabsModel, isSubmitClicked: Boolean
    ) {
        if (isSubmitClicked || signaturePad == null) {
            return
        }
        val image = if (signaturePad.isEmpty()) null else encode(signaturePad.getTransparentSignatureBitmap())
        write(checkListTabsModel) {
            signature(checkListTabsModel, questionNo, tabNo)?.apply {
                signatureData = image
                signatureDate = if (image == null) null else utcNow()
            }
        }
        if (image != null && clearButton != null) {
            TaskRunner.onMain { clearButton.isEnabled = true }
        }
    }

    /** The signer's name of a signature question (etValue, else the text of signerName). */
    fun saveSignatureName(
        questionNo: Int, tabNo: Int, etValue: String?, signerName: EditText?, checkListTabsModel: CheckListTabsModel,
        isSubmitClicked: Boolean
    ) {
        if (isSubmitClicked) {
            return
        }
        val name = (etValue ?: signerName?.text?.toString() ?: "").trim()
        write(checkListTabsModel) {
            signature(checkListTabsModel, questionNo, tabNo)?.signerName = name
        }
    }

    /**
     * A dependent question was hidden: its answers go (isDependentView), or those of all dependent
     * questions of option optionsPosition.
     */
    fun clearDependentDisabledValue(
        questionNo: Int, tabNo: Int, optionsPosition: Int, isDependentView: Boolean, dependentIndex: Int,
        checkListTabsModel: CheckListTabsModel
    ) = write(checkListTabsModel) {
        val question = question(checkListTabsModel, questionNo, tabNo, 0, false, 0, 0, false) ?: return@write
        val option = question.options?.getOrNull(optionsPosition) ?: return@write
        if (isDependentView) {
            option.dependantQuestion?.getOrNull(dependentIndex)?.let { clearAnswers(it) }
        } else {
            clearDependants(option)
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Save, sign-off report, offline download
    // ---------------------------------------------------------------------------------------------

    /**
     * Saves (isSave, isSaveNext) or submits (isSubmit) the open form; see SaveTemplateTask. cb gets
     * true when the form was saved (or queued while offline), on the main thread after 3 seconds.
     */
    fun callSaveTemplate(
        position: Int, isSave: Boolean, isSaveNext: Boolean, isSubmit: Boolean, context: Context,
        checkListTabsModel: CheckListTabsModel, cb: ICallBackHelper
    ) {
        if (isSubmit) {
            ChecklistConstants.isSubmitClicked = true
        }
        SaveTemplateTask(context, checkListTabsModel, position, isSave, isSaveNext, isSubmit, cb).execute()
    }

    /**
     * The form reports of checkListTabsModel.getChecklistReq into getChecklistRes. cb gets a map
     * {"Status", "RespCode", "ErrMsg"} (RespCode 200 when read, else the service's ErrorCode such
     * as 888 or the HTTP status), or false when the service could not be reached.
     */
    fun getChecklistPDFData(context: Context, checkListTabsModel: CheckListTabsModel, cb: ICallBackHelper) {
        TaskRunner.run {
            val reply: Any = try {
                APIManager.checklistReports(checkListTabsModel)
            } catch (e: Exception) {
                APIManager.logError(context, checkListTabsModel, e)
                false
            }
            TaskRunner.reply(cb, reply)
        }
    }

    /**
     * Downloads what the forms need offline into the forms tables: the activities (ActivityList),
     * the templates of each segment of getOfflineTemplateReq with their whole template
     * (FormTemplate, replacing the segment's earlier ones) and the texts in the user's language
     * (Localization); and the form history of getListTransactions (OfflineDataStore). cb gets true
     * when every part was downloaded.
     */
    fun downloadDatOfflineHelper(context: Context, checkListTabsModel: CheckListTabsModel, cb: ICallBackHelper) {
        TaskRunner.run {
            val model = checkListTabsModel
            var complete = true
            val parts = listOf(
                { downloadActivities(model) }, { downloadTemplates(model) }, { downloadTexts(model) },
                { downloadHistory(model) }
            )
            for (part in parts) {
                try {
                    complete = part() && complete
                } catch (e: Exception) {
                    APIManager.logError(context, model, e)
                    complete = false
                    if (e is IOException) {
                        break
                    }
                }
            }
            TaskRunner.reply(cb, complete)
        }
    }

    /**
     * The SaveTemplate body of the open form: status "1" to submit, else "0"; a copy, so the form
     * can be edited while it is sent. Gives the form its checksum on the first save.
     */
    internal fun saveTemplateRequest(model: CheckListTabsModel, isSubmit: Boolean): SaveTemplateReq =
        synchronized(model) {
            val previous = model.prevTransactionRes
            val continued = model.action == ChecklistConstants.FormType.Continue.toString() && previous != null
            if (model.transCheckSum.isNullOrEmpty()) {
                model.transCheckSum = previous?.transactionChecksum?.takeIf { continued && it.isNotBlank() }
                    ?: UUID.randomUUID().toString().replace("-", "")
            }
            if (model.reportName.isNullOrEmpty()) {
                model.reportName = previous?.reportName?.takeIf { continued && it.isNotBlank() }
                    ?: listOf(model.serviceOrderNo, model.serviceOrderSegmentNo, model.templateName)
                        .filter { !it.isNullOrBlank() }.joinToString("_")
            }
            val form = TemplateInfo()
            form.templateId = model.templateID
            form.templateName = model.templateName
            form.questionCategoryInfo = model.questionCategoryInfo ?: ArrayList()
            form.signatureInfo = model.signatureInfoList ?: ArrayList()
            val request = SaveTemplateReq()
            request.status = if (isSubmit) SaveTemplateTask.SUBMIT else "0"
            request.moduleId = model.templateModuleID
            request.userID = model.employeeNo?.takeIf { it.isNotBlank() } ?: ChecklistConstants.employeeNo
            request.transactionId = model.transactionID?.takeIf { it.isNotBlank() } ?: "0"
            request.company = model.company
            request.activityTypeId = model.activityTypeId
            request.reportName = model.reportName
            request.templateInfo = form
            request.additionalInfo = AdditionalInfo(
                model.serviceOrderNo, model.serviceOrderSegmentNo, model.timezoneOffset, model.createdBy, model.unitNo
            )
            request.transactionChecksum = model.transCheckSum
            request.serviceCenter = ChecklistConstants.saveTemplateServiceCenter.ifEmpty { model.serviceCenter ?: "" }
            request.serviceCenterCode =
                ChecklistConstants.saveTemplateServiceCenterKey.ifEmpty { model.serviceCenterKey ?: "" }
            gson.fromJson(gson.toJson(request), SaveTemplateReq::class.java)
        }

    // ---------------------------------------------------------------------------------------------

    private inline fun write(model: CheckListTabsModel, block: () -> Unit) {
        try {
            synchronized(model) { block() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun question(
        model: CheckListTabsModel, questionNo: Int, tabNo: Int, optionsPosition: Int, isDependentView: Boolean,
        dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    ): QuestionInfo? {
        var question = model.questionCategoryInfo?.getOrNull(tabNo)?.questionInfo?.getOrNull(questionNo) ?: return null
        if (isDependentView) {
            question = question.options?.getOrNull(optionsPosition)?.dependantQuestion?.getOrNull(dependentIndex)
                ?: return null
        }
        if (isChildView) {
            question = question.additionalAnswers?.getOrNull(childViewIndex) ?: return null
        }
        return question
    }

    private fun toggle(question: QuestionInfo, optionsValue: Int, etValue: String, isChecked: Boolean) {
        val option = question.options?.getOrNull(optionsValue) ?: return
        val answers = question.selectedOption ?: ArrayList()
        answers.removeAll { it.key == option.answerId }
        if (isChecked) {
            answers.add(SelectedOption(option.answerId, option.key ?: etValue))
        } else {
            clearDependants(option)
        }
        question.selectedOption = if (answers.isEmpty()) null else answers
    }

    private fun choose(question: QuestionInfo, optionsValue: Int, etValue: String) {
        val option = question.options?.getOrNull(optionsValue) ?: return
        question.selectedOption = arrayListOf(SelectedOption(option.answerId, option.key ?: etValue))
        question.options?.filter { it !== option }?.forEach { clearDependants(it) }
    }

    private fun clearDependants(option: Option) {
        option.dependantQuestion?.forEach { clearAnswers(it) }
    }

    /** Drops the answers and comments of a question and of the questions under it. */
    private fun clearAnswers(question: QuestionInfo) {
        question.selectedOption = null
        question.comment = null
        question.options?.forEach {
            it.comment = null
            clearDependants(it)
        }
        question.additionalAnswers?.forEach { clearAnswers(it) }
    }

    /** The signature entry of signature question questionNo of section tabNo, added when missing. */
    private fun signature(model: CheckListTabsModel, questionNo: Int, tabNo: Int): SignatureInfo? {
        val question = question(model, questionNo, tabNo, 0, false, 0, 0, false) ?: return null
        val id = question.options?.firstOrNull()?.answerId?.trim()?.toIntOrNull() ?: question.questionId
        val signatures = model.signatureInfoList ?: ArrayList<SignatureInfo>().also { model.signatureInfoList = it }
        return signatures.firstOrNull { it.templateSignatureId == id } ?: SignatureInfo().also {
            it.templateSignatureId = id
            it.signatureType = question.questionText
            it.displayName = question.questionText
            signatures.add(it)
        }
    }

    private fun answerPicked(
        value: String, questionNo: Int, tabNo: Int, dateEditText: EditText?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, childViewIndex: Int, isChildView: Boolean,
        model: CheckListTabsModel
    ) {
        dateEditText?.setText(value)
        callSaveAnswerData(
            questionNo, tabNo, value, optionsPosition, isDependentView, dependentIndex, childViewIndex, isChildView,
            model
        )
    }

    private fun timeZone(): TimeZone =
        ChecklistConstants.getBaseTimeZone().takeIf { it.isNotEmpty() }?.let { TimeZone.getTimeZone(it) }
            ?: TimeZone.getDefault()

    /** The calendar of a shown value, or now in the employee's time zone when it does not parse. */
    private fun calendarOf(value: String, format: String): Calendar {
        val calendar = Calendar.getInstance(timeZone())
        try {
            if (value.isNotBlank()) {
                val parser = SimpleDateFormat(format, Locale.getDefault())
                parser.timeZone = calendar.timeZone
                parser.parse(value.trim())?.let { calendar.time = it }
            }
        } catch (e: Exception) {
            // Not a value of this pattern: the picker opens on now.
        }
        return calendar
    }

    private fun formatted(calendar: Calendar, format: String): String {
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        formatter.timeZone = calendar.timeZone
        return formatter.format(calendar.time)
    }

    private fun utcNow(): String {
        val formatter = SimpleDateFormat(ChecklistConstants.SERVICE_DATE_FORMAT, Locale.ENGLISH)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(Date())
    }

    /** A signature as PNG in Base64, scaled down to at most 600 pixels wide. */
    private fun encode(bitmap: Bitmap): String {
        val scaled = if (bitmap.width > 600) {
            Bitmap.createScaledBitmap(bitmap, 600, (bitmap.height * 600f / bitmap.width).toInt().coerceAtLeast(1), true)
        } else {
            bitmap
        }
        val bytes = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.PNG, 100, bytes)
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    private fun database(model: CheckListTabsModel): ChecklistDatabase =
        model.dataBaseInstance ?: ChecklistDatabase.getInstance()
        ?: throw IllegalStateException("The checklist database has not been built")

    private fun downloadActivities(model: CheckListTabsModel): Boolean {
        if (APIManager.activities(model)[APIManager.STATUS] != true) {
            return false
        }
        ActivityListDataManager.getInstance().insertActivitiesToDB(model)
        return true
    }

    private fun downloadTemplates(model: CheckListTabsModel): Boolean {
        if (model.offlineTemplateReq.isEmpty()) {
            return true
        }
        val segments = APIManager.offlineTemplateData(model) ?: return false
        val rows = ArrayList<FormTemplate>()
        for (segment in segments) {
            for (template in segment.templates ?: ArrayList()) {
                val row = FormTemplate()
                row.serviceOrderNo = segment.serviceOrder ?: ""
                row.segmentNo = segment.serviceSegment ?: ""
                row.activityTypeId = template.activityTypeId ?: ""
                row.templateJson = gson.toJson(template)
                rows.add(row)
            }
        }
        val database = database(model)
        val dao = database.formTemplateDao()
        val requested = model.offlineTemplateReq.map { Pair(it.serviceOrder ?: "", it.serviceSegment ?: "") } +
            segments.map { Pair(it.serviceOrder ?: "", it.serviceSegment ?: "") }
        database.runInTransaction {
            requested.distinct().forEach { dao.deleteTemplates(it.first, it.second) }
            dao.insertAll(rows)
        }
        return true
    }

    private fun downloadTexts(model: CheckListTabsModel): Boolean {
        val texts = APIManager.localization(model) ?: return false
        val rows = texts.filter { !it.resourceCode.isNullOrBlank() }.map {
            val row = Localization()
            row.resourceCode = it.resourceCode.trim()
            row.resourceValue = it.resourceValue
            row
        }
        if (rows.isNotEmpty()) {
            database(model).localizationDao().insertAll(rows)
        }
        return true
    }

    private fun downloadHistory(model: CheckListTabsModel): Boolean {
        if (model.listTransactions.isEmpty()) {
            return true
        }
        val histories = APIManager.transHistoryByUserOrEquip(model) ?: return false
        histories.forEach { OfflineDataStore.saveHistory(model, it) }
        return true
    }
}
