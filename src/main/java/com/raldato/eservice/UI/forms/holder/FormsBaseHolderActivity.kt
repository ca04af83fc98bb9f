package com.raldato.eservice.UI.forms.holder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.raldato.eservice.R
import com.raldato.eservice.UI.Activities.BaseActivity
import com.ralnono.eforms.listener.ChecklistDataListener
import com.ralnono.eforms.listener.SwitchTabListener
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.model.base.CheckListTabsModel

class FormsBaseHolderActivity : BaseActivity(), ChecklistDataListener, SwitchTabListener {
    var SONo: String? = null
    var SOSNo: String? = null
    var UnitNo: String? = null
    var Company: String? = null
    var checklistTabsModel: CheckListTabsModel? = null
    /**
     * Holds only the first element of the "ServiceOrder" list extra. The rest of the list is
     * ignored.
     */
    var sOrder: Map<Any?, Any?>? = null
    var transIDReport = 0
    // Broadcast Receivers
    private val onLoadTemplateList: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Unlike the other receivers, this one does not store the received model.
                // checklistTabsModel keeps whatever value it already held.
                if (intent.hasExtra("checklistTabsModel")) {
                    // If the extra is null or of another type, the cast throws. The catch below
                    // swallows the exception, and nothing is loaded.
                    val tempChecklistTabsModel =
                        intent.getSerializableExtra("checklistTabsModel") as CheckListTabsModel
                    if (tempChecklistTabsModel != null)
                        addTemplateList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val onLoadTemplateForm: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.hasExtra("checklistTabsModel")) {
                    checklistTabsModel =
                        intent.getSerializableExtra("checklistTabsModel") as CheckListTabsModel
                    if (checklistTabsModel != null)
                        loadCollapsibleTemplate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private val onDownload: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.hasExtra("checklistTabsModel")) {
                    checklistTabsModel =
                        intent.getSerializableExtra("checklistTabsModel") as CheckListTabsModel
                    if (checklistTabsModel != null) {
                        // Clears the template and transaction data from the received model before
                        // the history fragment is added. Fields not listed here keep the values
                        // that arrived in the broadcast.
                        checklistTabsModel!!.transCheckSum = ""
                        checklistTabsModel!!.reportName = ""
                        checklistTabsModel!!.templateID = ""
                        checklistTabsModel!!.templateName = ""
                        checklistTabsModel!!.transactionDataRes = null
                        checklistTabsModel!!.templateRes = null
                        checklistTabsModel!!.prevTransactionRes = null
                        checklistTabsModel!!.questionCategoryInfo = null
                        checklistTabsModel!!.dynamicFieldData = null
                        checklistTabsModel!!.staticFieldData = null
                        checklistTabsModel!!.signatureInfoList = null
                        addTransactionHistoryFragment()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private val onLoadReportViewer: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.hasExtra("checklistTabsModel")) {
                    checklistTabsModel =
                        intent.getSerializableExtra("checklistTabsModel") as CheckListTabsModel
                    if (checklistTabsModel != null)
                        loadReportViewer(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private val onLoadReportList: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.hasExtra("checklistTabsModel")) {
                    checklistTabsModel =
                        intent.getSerializableExtra("checklistTabsModel") as CheckListTabsModel
                    if (checklistTabsModel != null)
                        loadReportList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private val onLoadSignature: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // The presence check uses the literal "checklistTabsModel", but the read uses the
                // FormsIntentKeys constant. Both must name the same key, or the model is never
                // read.
                if (intent.hasExtra("checklistTabsModel")) {
                    checklistTabsModel =
                        intent.getSerializableExtra(ChecklistConstants.FormsIntentKeys.checklistTabsModel.toString()) as CheckListTabsModel
                    // If the position extra is absent, it defaults to 0.
                    val position = intent.getIntExtra(ChecklistConstants.FormsIntentKeys.position.toString(), 0)
                    val typeOfSign = intent.getStringExtra(ChecklistConstants.FormsIntentKeys.sectionName.toString())
                    if (checklistTabsModel != null)
                        loadSignatureFragment(position, typeOfSign)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * This is static, so it always points to the fragment manager of the most recently created
         * instance of this activity.
         */
        var formBaseHolderFragManager: FragmentManager? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forms_base_holder)
        try {
            formBaseHolderFragManager = supportFragmentManager
            // Get intent variables
            getIntentVariables()
            // Set the style
            setStyle()
            // Add the Transaction History Fragment to the Stack
            addTransactionHistoryFragment()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Register Broadcast receivers
     */
    override fun onResume() {
        super.onResume()
        try {
            // Registration happens on every resume and is paired with unregistration on every
            // pause, so each receiver is registered at most once at a time. LocalBroadcastManager
            // does not queue broadcasts sent while the activity is paused, so they are lost.
            val lTransactionLoad =
                IntentFilter(ChecklistConstants.BroadcastIntentType.LoadTemplateList.toString())
            LocalBroadcastManager.getInstance(this).registerReceiver(onLoadTemplateList, lTransactionLoad)
            val lTemplateLoad =
                IntentFilter(ChecklistConstants.BroadcastIntentType.LoadTemplateForm.toString())
            LocalBroadcastManager.getInstance(this).registerReceiver(onLoadTemplateForm, lTemplateLoad)
            val lDownload =
                IntentFilter(ChecklistConstants.BroadcastIntentType.DownloadTransactionHistory.toString())
            LocalBroadcastManager.getInstance(this).registerReceiver(onDownload, lDownload)
            val lToReport = IntentFilter(
                ChecklistConstants.BroadcastIntentType.LoadReportList.toString()
            )
            LocalBroadcastManager.getInstance(this).registerReceiver(onLoadReportList, lToReport)
            val lToReportViewer = IntentFilter(
                ChecklistConstants.BroadcastIntentType.LoadReportViewer.toString()
            )
            LocalBroadcastManager.getInstance(this).registerReceiver(
                onLoadReportViewer,
                lToReportViewer
            )
            val lToSignature = IntentFilter(
                ChecklistConstants.BroadcastIntentType.LoadSignature.toString()
            )
            LocalBroadcastManager.getInstance(this).registerReceiver(onLoadSignature, lToSignature)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregister Broadcast receivers
        try {
            // All six receivers registered in onResume must be listed here. Any receiver left out
            // would stay registered after pause and be registered a second time on the next
            // resume.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onLoadTemplateList)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onLoadTemplateForm)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onDownload)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onLoadReportList)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onLoadReportViewer)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onLoadSignature)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Method to get the intent parameters
     * and initialize them
     */
    private fun getIntentVariables() {
        try {
            SONo = intent.getStringExtra("ServiceOrderNo")
            SOSNo = intent.getStringExtra("ServiceOrderSegmentNo")
            UnitNo = intent.getStringExtra("UnitNo")
            Company = intent.getStringExtra("Company")

            val sOrder_FromList =
                intent.getSerializableExtra("ServiceOrder") as ArrayList<*>
            // An empty or absent list throws here. The catch then skips transIDReport and
            // initLibData, so transIDReport stays 0.
            @Suppress("UNCHECKED_CAST")
            sOrder = sOrder_FromList[0] as Map<Any?, Any?>
            // If the extra is absent, this defaults to 0, the same as the field's initial value.
            transIDReport = intent.getIntExtra("transIDReport", 0)

            // Initialize Eforms library data
            initLibData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
