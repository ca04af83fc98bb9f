package com.raldato.eservice.UI.forms.holder

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.widget.Button
import androidx.fragment.app.FragmentManager
import com.raldato.eservice.UI.Activities.BaseActivity
import com.ralnono.eforms.listener.ChecklistDataListener
import com.ralnono.eforms.listener.SwitchTabListener
import com.ralnono.eforms.misc.helper.ChecklistDataHelper
import com.ralnono.eforms.model.base.CheckListTabsModel

class FormsBaseHolderActivity : BaseActivity(), SwitchTabListener,
    ChecklistDataListener {

    /**
     * Must be set before any save or clear callback arrives; each one unwraps it with !!, and
     * onDestroy sets it back to null.
     */
    var checklistTabsModel: CheckListTabsModel? = null

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun clearDependentDisabledValue(
        questionNo: Int,
        tabNo: Int,
        optionsPosition: Int,
        isDependentView: Boolean,
        dependentIndex: Int
    ) {
        try {
            val `as`: AsyncTask<Void?, Void?, Void?> =
                 @SuppressLint("StaticFieldLeak") object :
                    AsyncTask<Void?, Void?, Void?>() {
                    // Runs off the main thread, and the model is read when the task runs, not when
                    // it is scheduled, so onDestroy may already have cleared it.
                    protected override fun doInBackground(vararg params: Void?): Void? {
                        ChecklistDataHelper.clearDependentDisabledValue(
                            questionNo,
                            tabNo,
                            optionsPosition,
                            isDependentView, dependentIndex, checklistTabsModel!!
                        )
                        return null
                    }


                }
            `as`.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun saveData(position: Int, btnSave: Button?) {
        try {
            // The three flags pick the action. Only the second is true here; saveDataAndNextTab
            // sets the third and submitData the fourth.
            ChecklistDataHelper.callSaveTemplate(
                position,
                true,
                false,
                false,
                this,
                checklistTabsModel!!,
                object : com.ralnono.eforms.listener.ICallBackHelper {
                    // The save result is ignored, and nothing here updates btnSave.
                    override fun callBack(response: Any?) {
                    }
                }
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun saveDataAndNextTab(position: Int, btnSaveNext: Button?) {
        try {
            ChecklistDataHelper.callSaveTemplate(
                position,
                false,
                true,
                false,
                this,
                checklistTabsModel!!,
                object : com.ralnono.eforms.listener.ICallBackHelper {
                    override fun callBack(response: Any?) {
                    }
                }
            )
        } catch (e: java.lang.Exception) {
            // A failed save, including a null model, is only logged, so the caller sees no error.
            try {
                e.printStackTrace()
            } catch (e2: java.lang.Exception) {
                e2.printStackTrace()
            }
        }
    }

    override fun submitData(position: Int, btnSubmit: Button?) {
        try {
            ChecklistDataHelper.callSaveTemplate(
                position,
                false,
                false,
                true,
                this,
                checklistTabsModel!!,
                object : com.ralnono.eforms.listener.ICallBackHelper {
                    override fun callBack(response: Any?) {
                    }
                }
            )
        } catch (e: java.lang.Exception) {
            try {
                e.printStackTrace()
            } catch (e2: java.lang.Exception) {
                e2.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Later callbacks then hit !! and only log the exception.
        checklistTabsModel = null
    }

    override fun captureDocuments(
        questionNo: Int, tabNo: Int, questionID: String?,
        answerID: String?, isQuestionDoc: Boolean, isAnswerDoc: Boolean,
        isFormDoc: Boolean, btnDocs: Button?, optionsPosition: Int,
        isDependentView: Boolean, dependentIndex: Int, childViewIndex: Int, isChildView: Boolean
    ) {

    }

    override fun insertDocuments(
        isQuestionDoc: Boolean,
        isAnswerDoc: Boolean,
        isFormDoc: Boolean,
        btnDocs: Button
    ) {

    }



    override fun useToolbar(): Boolean {
        return false
    }

    companion object {

        /**
         * Held in the companion, so one value is shared by every instance of this activity.
         */
        var formBaseHolderFragManager: FragmentManager? = null

    }
}
