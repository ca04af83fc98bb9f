package com.raldato.eservice.UI.forms.holder

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager

import com.raldato.eservice.R
import com.raldato.eservice.UI.Activities.BaseActivity
import com.ralnono.commonmobilelib.LogConstants
import com.ralnono.eforms.listener.ChecklistDataListener
import com.ralnono.eforms.listener.SwitchTabListener
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.misc.helper.ChecklistDataHelper
import com.ralnono.eforms.misc.log_trace.LogTraceConstants
import com.ralnono.eforms.misc.log_trace.LogTraceHelper
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.view.activity.ChecklistTabsView
import com.ralnono.eforms.view.custom.signaturepad.views.SignaturePad

import java.io.Serializable

/**
 * Hosts the form screens and receives every answer callback from the form views, writing each
 * answer into checklistTabsModel through ChecklistDataHelper.
 */
class FormsBaseHolderActivity : BaseActivity(), ChecklistDataListener,
    SwitchTabListener {

    companion object{
        /**
         * Held in the companion object, so every instance of this activity shares one value; it is
         * handed to the date-time popup in place of a context.
         */
        private var formBaseHolderFragManager: FragmentManager? = null
    }

    /**
     * Every save callback dereferences this with !!, so it must be set before any form view can
     * report an answer.
     */
    var checklistTabsModel: CheckListTabsModel? = null

    fun navigateToChecklist() {
        try {
            // A missing model throws here and the catch swallows it, so nothing opens.
            if (checklistTabsModel!!.isCollapsibleLayout) {
                loadCollapsibleTemplate()
            } else {
                val i = Intent(this,ChecklistTabsView::class.java)

                // The model is serialized into the intent, so ChecklistTabsView works on its own
                // deserialized instance rather than this field.
                i.putExtra(
                    "checklistTabsModel",
                    checklistTabsModel as Serializable?
                )

                startActivity(i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The View parameter gives this the signature Android needs for a layout onClick handler; the
     * logic matches onBackPressed.
     */
    fun onBackPress(view: View) {
        try {

            // Without the UiCaller extra, the !! throws, the catch swallows it and the click does
            // nothing.
            val uiCaller: String = intent.getStringExtra(ChecklistConstants.FormsIntentKeys.UiCaller.toString())!!
            // When the form was opened from a push notification, back is ignored entirely.
            if (!uiCaller.equals(ChecklistConstants.UICaller.PushNotification.toString())) {
                handleBackClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * super.onBackPressed() is never called, so the activity only closes if handleBackClick closes
     * it.
     */
    override fun onBackPressed() {
        try {

            // A missing UiCaller extra makes back a no-op, because the thrown exception is caught.
            val uiCaller: String = intent.getStringExtra(ChecklistConstants.FormsIntentKeys.UiCaller.toString())!!
            if (!uiCaller.equals(ChecklistConstants.UICaller.PushNotification.toString())) {
                handleBackClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps finish() so an exception during finishing is logged rather than thrown to the caller.
     */
    private fun finishApp() {

        try {
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun progressBarStatus(isVisible: Boolean) {
        try {
            // GONE frees the bar's layout space, unlike INVISIBLE. If the current layout has no
            // such view, the !! throws and the call is ignored.
            findViewById<ProgressBar>(R.id.progressBarLibHolder)!!.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the choice and comment callbacks below, text answers are saved on the calling thread
     * rather than in an AsyncTask.
     */
    override fun getEditTextValue(
        questionNo: Int, tabNo: Int,
        etValue: String?,
        optionsPosition: Int,
        isDependentView: Boolean,
        dependentIndex: Int,
        childViewIndex: Int,
        isChildView: Boolean
    ) {
        try {
            // A null value throws here before anything is saved, and the catch hides it. The same
            // holds for every callback that logs etValue!!.
            Log.e("Edit Text", etValue!!)
            ChecklistDataHelper.callSaveAnswerData(
                questionNo,
                tabNo,
                etValue,
                optionsPosition,
                isDependentView,
                dependentIndex,
                childViewIndex,
                isChildView,
                checklistTabsModel!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updateAutoFilledData(
        questionNo: Int, tabNo: Int,
        etValue: String?,
        optionsPosition: Int,
        isDependentView: Boolean,
        dependentIndex: Int,
        childViewIndex: Int,
        isChildView: Boolean
    ) {
        try {
            Log.e("autofill Text", etValue!!)
            ChecklistDataHelper.callSaveAnswerData(
                questionNo,
                tabNo,
                etValue,
                optionsPosition,
                isDependentView,
                dependentIndex,
                childViewIndex,
                isChildView,
                checklistTabsModel!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun validationRequest(
        context: Context,
        checkListTabsModel: CheckListTabsModel,
        successCallback: com.ralnono.eforms.listener.ICallBackHelper
    ) {
        TODO("Not yet implemented")
    }

    override fun getDateValue(
        questionNo: Int, tabNo: Int,
        etValue: String?, dateEditText: EditText?,
        optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int,
        childViewIndex: Int, isChildView: Boolean
    ) {
        try {
            Log.e("Date Text", etValue!!)
            // The date and time popups take this activity as their host.
            ChecklistDataHelper.displayDatePopUp(
                questionNo, tabNo, etValue, dateEditText, optionsPosition,
                isDependentView, dependentIndex, childViewIndex, isChildView,this,checklistTabsModel!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getTimeValue(
        questionNo: Int, tabNo: Int,
        etValue: String?, dateEditText: EditText?,
        optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int,
        childViewIndex: Int, isChildView: Boolean
    ) {
        try {
            Log.e("Time Text", etValue!!)
            ChecklistDataHelper.displayTimePopUp(
                questionNo, tabNo, etValue, dateEditText, optionsPosition,
                isDependentView, dependentIndex, childViewIndex, isChildView,this,checklistTabsModel!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getDateTimeValue(
        questionNo: Int, tabNo: Int,
        etValue: String?, dateEditText: EditText?,
        optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int,
        childViewIndex: Int, isChildView: Boolean
    ) {
        try {
            Log.e("DateTime Text", etValue!!)
            // The date-time popup gets the shared fragment manager instead of the activity.
            ChecklistDataHelper.displayDateTimePopUp(
                questionNo, tabNo, etValue, dateEditText, optionsPosition,
                isDependentView, dependentIndex, childViewIndex, isChildView,formBaseHolderFragManager,checklistTabsModel!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getCheckBoxValue(
        questionNo: Int, tabNo: Int,
        etValue: String?, isChecked: Boolean,
        optionsValue: Int,
        optionsPosition: Int, isDependentView: Boolean, dependentIndex: Int
    ) {
        try {
            Log.e("Edit Text", etValue!!)
            // AsyncTask.execute() runs tasks one at a time on a single background thread, so saves
            // apply in the order the callbacks arrive.
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        // This runs on the worker thread, so an exception here is not caught by
                        // the surrounding try. The model field and any flags are read when the
                        // task runs, not when the callback fires.
                        ChecklistDataHelper.saveCheckBoxValues(
                            questionNo, tabNo, etValue,
                            isChecked, optionsValue,
                            optionsPosition, isDependentView, dependentIndex,
                            checklistTabsModel!!
                        )
                        // The task has no onPostExecute, so nothing reports back to the UI when
                        // the save finishes.
                        return null
                    }
                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unit configuration answers take no option position or dependent-view indices.
     */
    override fun getUnitConfigValue(
        questionNo: Int, tabNo: Int,
        etValue: String?, isChecked: Boolean,
        optionsValue: Int
    ) {
        try {
            Log.e("Checkbox Text", etValue!!)
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveUnitConfigValues(
                            questionNo, tabNo,
                            etValue,
                            isChecked, optionsValue,
                            checklistTabsModel!!
                        )
                        return null

                    }
                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getRadioBoxValue(
        questionNo: Int, tabNo: Int,
        etValue: String?,
        optionsValue: Int, optionsPosition: Int, isDependentView: Boolean,
        dependentIndex: Int
    ) {
        try {
            Log.e("Radiobox Text", etValue!!)
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveRadioButtonValues(
                            questionNo, tabNo,
                            etValue,
                            optionsValue, optionsPosition, isDependentView, dependentIndex,
                            checklistTabsModel!!
                        )
                        return null
                    }
                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getDropDownValue(
        questionNo: Int, tabNo: Int,
        etValue: String?,
        optionsValue: Int,
        isDynamicDataSelected: Boolean,
        isStaticDataSelected: Boolean,
        optionsPosition: Int,
        isDependentView: Boolean,
        dependentIndex: Int
    ) {
        try {
            Log.e("Dropdown Text", etValue!!)
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveDropDownValues(
                            questionNo, tabNo, etValue, optionsValue,
                            isDynamicDataSelected, isStaticDataSelected, optionsPosition,
                            isDependentView, dependentIndex, checklistTabsModel!!
                        )
                        return null
                    }

                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun saveQuestionCommentsValue(
        questionNo: Int, tabNo: Int,
        etValue: String?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int,
        childViewIndex: Int, isChildView: Boolean
    ) {
        try {
            Log.e("QueComment Text", etValue!!)
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveQuestionComments(
                            questionNo, tabNo, etValue,
                            optionsPosition, isDependentView, dependentIndex,
                            childViewIndex, isChildView, checklistTabsModel!!
                        )
                        return null
                    }

                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This overload has no option position or dependent-view details. The overload below passes
     * them on.
     */
    override fun saveAnswerCommentsValue(questionNo: Int, tabNo: Int, etValue: String?, optionsValue: Int) {
        try {
            Log.e("AnsComment Text", etValue!!)
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveAnswerComments(
                            questionNo, tabNo, etValue,
                            optionsValue, checklistTabsModel!!
                        )
                        return null
                    }

                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun saveAnswerCommentsValue(
        questionNo: Int, tabNo: Int,
        etValue: String?, optionsValue: Int, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int
    ) {
        try {
            Log.e("AnsComment Text", etValue!!)
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveAnswerComments(
                            questionNo, tabNo, etValue,
                            optionsValue, optionsPosition, isDependentView,
                            dependentIndex, checklistTabsModel!!
                        )
                        return null
                    }

                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only position, tab and type are recorded here; the signature image itself is handled by
     * saveSignatureValue.
     */
    override fun insertSignData(position: Int, tabNo: Int, type: String?
    ) {
        try {
            Log.e("insertSignData", "insertSignData")
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.insertSignData(
                            position, tabNo,type,
                            checklistTabsModel!!
                        )
                        return null
                    }

                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The trace is written on the calling thread before the clear is queued, so a failure there,
     * including a null from getUtilityData, stops the clear from running.
     */
    override fun clearSignatureValue(questionNo: Int, tabNo: Int, signaturePad: SignaturePad?) {
        try {
            Log.e("clearSignatureValue", "clearSignatureValue")
            //Trace - Clear Signature Button Selected
            LogTraceHelper.trace(
                this, LogTraceConstants.traceDetails(
                    Thread.currentThread().getStackTrace(),
                    "Clear Signature Button Selected",
                    LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                    LogConstants.LOG_SEVERITY.NORMAL.toString()
                ),
                LogTraceConstants.checklist,
                LogTraceConstants.getUtilityData(this, checklistTabsModel!!)!!
            )
            // isSubmitClicked is read when the task runs, so a submit that happens in between
            // changes what the helper receives.
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.clearSignatureValue(
                            questionNo, tabNo, signaturePad,
                            checklistTabsModel!!, ChecklistConstants.isSubmitClicked
                        )
                        return null
                    }

                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The pad and the clear button are handed to the background task as they are, with no value
     * taken from them first.
     */
    override fun saveSignatureValue(
        questionNo: Int, tabNo: Int, signaturePad: SignaturePad?,
        clearButton: Button?
    ) {
        try {
            Log.e("saveSignatureValue", "saveSignatureValue")
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveSignatureValue(
                            questionNo, tabNo, signaturePad, clearButton,
                            checklistTabsModel!!, ChecklistConstants.isSubmitClicked
                        )
                        return null
                    }
                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The signer's EditText goes to the helper along with the name text, and isSubmitClicked is
     * read when the task runs.
     */
    override fun saveSignatureNameValue(
        questionNo: Int,
        tabNo: Int,
        etValue: String?,
        signerName: EditText?
    ) {
        try {
            Log.e("saveSignatureNameValue", "saveSignatureNameValue")
            val saveDataAT: AsyncTask<Void?, Void?, Void?> =
                object : AsyncTask<Void?, Void?, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        ChecklistDataHelper.saveSignatureName(
                            questionNo, tabNo, etValue, signerName,
                            checklistTabsModel!!, ChecklistConstants.isSubmitClicked
                        )
                        return null
                    }
                }
            saveDataAT.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
