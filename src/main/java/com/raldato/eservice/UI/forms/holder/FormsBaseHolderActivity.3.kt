package com.raldato.eservice.UI.forms.holder

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.raldato.eservice.R
import com.raldato.eservice.UI.Activities.BaseActivity
import com.raldato.eservice.UI.Constants.AppConstants
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper
import com.ralnono.eforms.listener.ChecklistDataListener
import com.ralnono.eforms.listener.SwitchTabListener
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.view.fragment.ReportList
import com.ralnono.eforms.view.fragment.ReportViewer

class FormsBaseHolderActivity : BaseActivity(),
                                ChecklistDataListener, SwitchTabListener {

    /**
     * Null until assigned. Every method uses !! on it, so an early call throws inside the try and
     * only prints the trace.
     */
    private var checklistTabsModel: CheckListTabsModel? = null

    /**
     * Copies the model into static ChecklistConstants fields. Optional fields that are null or ""
     * become "", never null.
     */
    private fun initApp() {
        try {
            // BASE_URL is set first and has no fallback. If baseURL or the model is null, the NPE
            // skips every assignment below, so the other ChecklistConstants fields keep their
            // earlier values.
            ChecklistConstants.BASE_URL = checklistTabsModel!!.baseURL!!
            ChecklistConstants.employeeNo = if (checklistTabsModel!!.employeeNo != null
                    && checklistTabsModel!!.employeeNo != "")
                checklistTabsModel!!.employeeNo!!
            else ""
            ChecklistConstants.employeeForeman =
                if (checklistTabsModel!!.employeeForeman != null &&
                    checklistTabsModel!!.employeeForeman != ""
                )
                    checklistTabsModel!!.employeeForeman!!
                else ""

            ChecklistConstants.saveTemplateServiceCenter =
                if (checklistTabsModel!!.serviceCenter != null &&
                    checklistTabsModel!!.serviceCenter != ""
                )
                    checklistTabsModel!!.serviceCenter!!
                else ""
            // Same null-or-empty rule as above, with the condition written the other way round.
            ChecklistConstants.saveTemplateServiceCenterKey =
                if (checklistTabsModel!!.serviceCenterKey == null
                    || checklistTabsModel!!.serviceCenterKey == "") ""
                else checklistTabsModel!!.serviceCenterKey!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setStyle() {
        try {
            // If the font lookup fails, the title keeps its default typeface.
            findViewById<TextView>(R.id.txtFormHolderTitle).typeface = PreLoadFontsHelper.getInstance()
                .typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpTitleData(fragmentInstance: String) {
        try {
            // Runs before any title string below is read from resources.
            AppConstants.setLanguageForPushNotification(this as Context)

            // Matches on the toString() names of the two FragmentInstance enums. The first match
            // wins.
            when {
                AppConstants.FragmentInstance.ChecklistTransactionHistoryList.toString() == fragmentInstance -> {
                    // Opened from a push notification, or with the app hidden, both buttons become
                    // INVISIBLE and still take layout space.
                    if (checklistTabsModel!!.uiCaller.equals(ChecklistConstants.UICaller.PushNotification.toString())
                        || !checklistTabsModel!!.setAppVisible
                    ) {
                        findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.INVISIBLE
                        findViewById<Button>(R.id.btnFormHolderBack).visibility = View.INVISIBLE
                    } else {
                        findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.VISIBLE
                        // This only ever disables. Nothing here re-enables the button or shows the
                        // back button again, so an earlier state carries over to later calls.
                        if (!checklistTabsModel!!.isAppEnabled) {
                            findViewById<Button>(R.id.btnFormHolderGenForms).isEnabled = false
                            findViewById<Button>(R.id.btnFormHolderGenForms).alpha = 0.5f
                        }
                    }
                    findViewById<TextView>(R.id.txtFormHolderTitle).text = resources.getString(R.string.forms)
                }

                AppConstants.FragmentInstance.ChecklistActivityList.toString() == fragmentInstance -> {
                    // GONE drops the button from the layout, unlike INVISIBLE above.
                    findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.GONE
                    findViewById<TextView>(R.id.txtFormHolderTitle).text = resources.getString(R.string.lib_select_action)
                }

                AppConstants.FragmentInstance.ChecklistTemplateList.toString() == fragmentInstance -> {
                    findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.GONE
                    findViewById<TextView>(R.id.txtFormHolderTitle).text = resources.getString(R.string.lib_select_form)
                }

                AppConstants.FragmentInstance.CollapsibleChecklist.toString() == fragmentInstance -> {
                    findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.GONE
                    findViewById<TextView>(R.id.txtFormHolderTitle).text = checklistTabsModel!!.templateName
                }

                ChecklistConstants.FragmentInstance.ReportList.toString() == fragmentInstance -> {
                    findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.GONE
                    findViewById<TextView>(R.id.txtFormHolderTitle).text = resources.getString(R.string.select_report)
                }

                ChecklistConstants.FragmentInstance.ReportViewer.toString() == fragmentInstance -> {
                    findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.GONE
                    // A string template prints a null name as "null". For example, "Pump" with
                    // eforms_report "Report" gives "Pump Report".
                    findViewById<TextView>(R.id.txtFormHolderTitle).text =
                        "${checklistTabsModel!!.templateName} ${resources.getString(R.string.eforms_report)}"
                }

                ChecklistConstants.FragmentInstance.Signature.toString() == fragmentInstance -> {
                    findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.GONE
                    findViewById<TextView>(R.id.txtFormHolderTitle).text = checklistTabsModel!!.templateName
                }

                else -> {
                    if (checklistTabsModel!!.uiCaller.equals(ChecklistConstants.UICaller.PushNotification.toString())
                        || !checklistTabsModel!!.setAppVisible
                    ) {
                        findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.INVISIBLE
                        findViewById<Button>(R.id.btnFormHolderBack).visibility = View.INVISIBLE
                    } else {
                        findViewById<Button>(R.id.btnFormHolderGenForms).visibility = View.VISIBLE
                        if (!checklistTabsModel!!.isAppEnabled) {
                            findViewById<Button>(R.id.btnFormHolderGenForms).isEnabled = false
                            findViewById<Button>(R.id.btnFormHolderGenForms).alpha = 0.5f
                        }
                    }
                    findViewById<TextView>(R.id.txtFormHolderTitle).text = resources.getString(R.string.forms)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
