package com.raldato.eservice.UI.forms.holder

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

import com.raldato.eservice.BusinessObjects.ICallBackHelper
import com.raldato.eservice.BusinessObjects.SynchronizeBO
import com.raldato.eservice.R
import com.raldato.eservice.UI.Activities.BaseActivity
import com.raldato.eservice.UI.Constants.AppConstants
import com.raldato.eservice.UI.Helper.CDHelper
import com.raldato.eservice.UI.Helper.UIHelper
import com.ralnono.commonmobilelib.LogConstants
import com.ralnono.eforms.database.model.ActivityList
import com.ralnono.eforms.listener.ChecklistDataListener
import com.ralnono.eforms.listener.SwitchTabListener
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.misc.log_trace.LogTraceConstants
import com.ralnono.eforms.misc.log_trace.LogTraceHelper
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.get_activity.GetActivityRes
import com.ralnono.eforms.repository.db.ActivityListDataManager
import com.ralnono.eforms.view.fragment.ReportList
import com.ralnono.eforms.view.fragment.ReportViewer
import com.ralnono.eforms.view.fragment.SignatureFragment
import com.ralnono.eforms.view.fragment.TemplateList
import com.ralnono.eforms.view.fragment.collapsible.Checklist

/**
 * Hosts the forms-library screens (templates, checklist, reports, signature) in one container. It
 * also syncs offline transactions when connectivity returns.
 */
class FormsBaseHolderActivity : BaseActivity(), ChecklistDataListener, SwitchTabListener {

    /**
     * This model is passed to every hosted fragment under the "checklistTabsModel" key.
     */
    private var checklistTabsModel: CheckListTabsModel? = null

    //region LoadFragment calls

    fun addTemplateList() {

        try {

            // The title is updated before the fragment is replaced. If the replace throws, the
            // title has already changed.
            setUpTitleData(AppConstants.FragmentInstance.ChecklistTemplateList.toString())

            //Set values for Template list Activity
            val fragmentArgs = Bundle()

            // This may be null, because the serializable argument is passed as it stands.
            fragmentArgs.putSerializable("checklistTabsModel", checklistTabsModel)

            val templateListFragment = TemplateList()
            templateListFragment.arguments = fragmentArgs

            // replace removes whatever fragment is currently in formsLibHolderFragment, so only
            // one forms screen is shown at a time.
            formBaseHolderFragManager!!.beginTransaction()
                .replace(
                    findViewById<FragmentContainerView>(R.id.formsLibHolderFragment).id,
                    templateListFragment,
                    AppConstants.FragmentInstance.ChecklistTemplateList.toString()
                )
                .commit()

            formBaseHolderFragManager!!.beginTransaction().addToBackStack(null)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadCollapsibleTemplate() {

        try {

            setUpTitleData(AppConstants.FragmentInstance.CollapsibleChecklist.toString())

            val fragmentArgs = Bundle()

            fragmentArgs.putSerializable("checklistTabsModel", checklistTabsModel)

            val checklist = Checklist()
            checklist.arguments = fragmentArgs

            formBaseHolderFragManager!!.beginTransaction()
                .replace(
                    findViewById<FragmentContainerView>(R.id.formsLibHolderFragment).id,
                    checklist, AppConstants.FragmentInstance.CollapsibleChecklist.toString()
                )
                .commit()

            formBaseHolderFragManager!!.beginTransaction().addToBackStack(null)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadReportList() {

        try {
            setUpTitleData(ChecklistConstants.FragmentInstance.ReportList.toString())

            val fragmentArgs = Bundle()
            fragmentArgs.putSerializable("checklistTabsModel", checklistTabsModel)
            val reportList = ReportList()
            reportList.arguments = fragmentArgs
            formBaseHolderFragManager!!.beginTransaction()
                .replace(
                    findViewById<FragmentContainerView>(R.id.formsLibHolderFragment).id,
                    reportList,
                    ChecklistConstants.FragmentInstance.ReportList.toString()
                )
                .commit()

            formBaseHolderFragManager!!.beginTransaction().addToBackStack(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the report details from the intent into the fragment arguments, along with the
     * current checklistTabsModel.
     */
    fun loadReportViewer(intent: Intent) {

        try {

            setUpTitleData(ChecklistConstants.FragmentInstance.ReportViewer.toString())

            val reportArgs = Bundle()
            // A missing string extra is stored as null, so ReportViewer receives null for that
            // key.
            reportArgs.putString(
                ChecklistConstants.FormsIntentKeys.FileName.toString(),
                intent.getStringExtra(ChecklistConstants.FormsIntentKeys.FileName.toString())
            )
            reportArgs.putString(
                ChecklistConstants.FormsIntentKeys.FileUrl.toString(),
                intent.getStringExtra(ChecklistConstants.FormsIntentKeys.FileUrl.toString())
            )
            reportArgs.putString(
                ChecklistConstants.FormsIntentKeys.caller.toString(),
                intent.getStringExtra(ChecklistConstants.FormsIntentKeys.caller.toString())
            )
            reportArgs.putString(
                ChecklistConstants.FormsIntentKeys.TemplateName.toString(),
                intent.getStringExtra(ChecklistConstants.FormsIntentKeys.TemplateName.toString())
            )
            // FileFound and isSingleReport default to false when the intent lacks them.
            reportArgs.putBoolean(
                ChecklistConstants.FormsIntentKeys.FileFound.toString(),
                intent.getBooleanExtra(ChecklistConstants.FormsIntentKeys.FileFound.toString(), false)
            )
            reportArgs.putBoolean(
                ChecklistConstants.FormsIntentKeys.isSingleReport.toString(),
                intent.getBooleanExtra(ChecklistConstants.FormsIntentKeys.isSingleReport.toString(), false)
            )
            reportArgs.putSerializable(
                ChecklistConstants.FormsIntentKeys.checklistTabsModel.toString(),
                checklistTabsModel
            )

            val reportViewer = ReportViewer()
            reportViewer.arguments = reportArgs

            formBaseHolderFragManager!!.beginTransaction()
                .replace(
                    findViewById<FragmentContainerView>(R.id.formsLibHolderFragment).id,
                    reportViewer,
                    ChecklistConstants.FragmentInstance.ReportViewer.toString()
                )
                .commit()

            formBaseHolderFragManager!!.beginTransaction().addToBackStack(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadSignatureFragment(position: Int, sectionName: String?) {


        try {

            setUpTitleData(ChecklistConstants.FragmentInstance.Signature.toString())

            val args = Bundle()
            args.putSerializable(
                ChecklistConstants.FormsIntentKeys.checklistTabsModel.toString(),
                checklistTabsModel
            )
            // The position and sectionName are forwarded unchanged to SignatureFragment.
            args.putInt(ChecklistConstants.FormsIntentKeys.position.toString(), position)
            args.putString(ChecklistConstants.FormsIntentKeys.sectionName.toString(), sectionName)

            val signatureFragment = SignatureFragment()
            signatureFragment.arguments = args

            formBaseHolderFragManager!!.beginTransaction()
                .replace(
                    findViewById<FragmentContainerView>(R.id.formsLibHolderFragment).id,
                    signatureFragment, ChecklistConstants.FragmentInstance.Signature.toString()
                )
                .commit()

            formBaseHolderFragManager!!.beginTransaction().addToBackStack(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    override fun NetworkStatusChanged() {

        // Sync runs only when the network is back and there is at least one pending offline
        // transaction or segment text.
        if (haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().isNotEmpty()
                    || CDHelper.GetOfflineSegmentTextForSync().isNotEmpty())
        ) {

            // A no-argument Handler posts to the looper of the calling thread. The sync then
            // starts 100 ms later, not inside the network-change callback.
            val handler = Handler()

            handler.postDelayed({
                SyncOfflineTransactions(null)
            }, 100)
        }
    }

    /**
     * The callback is null when the sync is triggered by a network change.
     */
    fun SyncOfflineTransactions(callback: ICallBackHelper?) {

        // The dialog is created on the calling thread before the task starts, and the task
        // receives it.
        val syncDialog = UIHelper.showSyncDialog(
            this, resources.getString(R.string.uploadingdata)
        )

        val syncBO = SynchronizeBO()

        try {
            SyncOfflineTransactionsTask(syncDialog, syncBO, callback).execute()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /*******************************  Get Activity List  functionality *****************************************/

    //Activities
    fun onActivityListLoad(view: View) {

        try {

            LogTraceHelper.trace(
                this, LogTraceConstants.traceDetails(
                    Thread.currentThread().stackTrace,
                    "Get Forms Button Selected",
                    LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                    LogConstants.LOG_SEVERITY.NORMAL.toString()
                ),
                LogTraceConstants.getChecklist(),
                LogTraceConstants.getUtilityData(this, checklistTabsModel!!)!!
            )

            // When online, activities are fetched from the server. When offline, they are read
            // from the local activity table.
            if (AppConstants.checkNetworkConnection(this)) {
                callGetChecklistActivities()
            }
            else {
                getAllOfflineActivities()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callAuthenticateUser() {
        try {
            AuthenticateUserTask(this).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun callGetChecklistActivities() {

        try {
            GetChecklistActivitiesTask(this).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun insertActivitiesToDB() {

        try {

            object : AsyncTask<Void, Void, Void>() {

                /**
                 * The database write runs off the main thread. A failure is only printed, and
                 * nothing is reported back to the UI.
                 */
                override fun doInBackground(vararg params: Void?): Void? {
                    try {
                        ActivityListDataManager.getInstance()!!
                            .insertActivitiesToDB(getChecklistTabsModel()!!)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    return null
                }

            }.execute()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    //Get All Offline Activities list in AsyncTask
    fun getAllOfflineActivities() {

        // This is written in doInBackground on the worker thread and read in onPostExecute, which
        // runs only after doInBackground returns.
        var offlineActivitiesList: ArrayList<ActivityList>? = null
        try {

            object : AsyncTask<Void, Void, Void>() {

                override fun onPreExecute() {
                    super.onPreExecute()
                    progressBarStatus(true)
                }

                override fun doInBackground(vararg params: Void?): Void?{

                    try {
                        offlineActivitiesList =
                            ActivityListDataManager.getInstance()!!.getActivitiesList(getChecklistTabsModel()!!)
                        // If the query result is null, the `!!` throws here and the exception is
                        // caught. The list then stays null, and setUpOfflineActivityList receives
                        // null.
                        Log.e("offlineActivities size", offlineActivitiesList!!.size.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return null
                }

                override fun onPostExecute(aVoid: Void?) {
                    super.onPostExecute(aVoid)
                    progressBarStatus(false)
                    // This starts a second AsyncTask, which turns the progress bar on again until
                    // the mapping step finishes.
                    setUpOfflineActivityList(offlineActivitiesList)
                }
            }.execute()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    fun setUpOfflineActivityList(offlineActivitiesList: ArrayList<ActivityList>?) {

        try {

            object : AsyncTask<Void, Void, Void>() {

                override fun onPreExecute() {
                    super.onPreExecute()
                    progressBarStatus(true)
                }

                override fun doInBackground(vararg params: Void?): Void?{

                    try {

                        // Each ActivityList row keeps only its activity type id and name. For
                        // example, three rows become three GetActivityRes entries.
                        if (offlineActivitiesList != null && offlineActivitiesList.size > 0) {
                            val activityListResponse = ArrayList<GetActivityRes>()

                            for (activityListModel in offlineActivitiesList) {
                                val getActivityRes = GetActivityRes()
                                getActivityRes.setActivityTypeId(activityListModel.getActivityType_Id())
                                getActivityRes.setActivityTypeName(activityListModel.getActivityType_Name())

                                activityListResponse.add(getActivityRes)
                            }
                            if (activityListResponse.size > 0) {
                                if (getChecklistTabsModel()!!.getGetActivityList() != null)
                                    getChecklistTabsModel()!!.setGetActivityList(null)

                                getChecklistTabsModel()!!.setGetActivityList(activityListResponse)

                                Log.e(".getActivityList size", getChecklistTabsModel()!!.getGetActivityList()!!.size.toString())
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return null
                }

                override fun onPostExecute(aVoid: Void?) {
                    super.onPostExecute(aVoid)
                    progressBarStatus(false)

                    // A null or empty offline list in the worker step leaves this list unchanged,
                    // so this branch can act on an activity list stored earlier rather than on the
                    // database rows just read.
                    if (getChecklistTabsModel()!!.getGetActivityList() != null) {

                        // Exactly one activity is selected automatically and templates are loaded:
                        // from the server when online, otherwise from local storage. With more
                        // than one, the user has to pick from the list. With none, or a null list,
                        // the "template unavailable" alert is shown.
                        if (getChecklistTabsModel()!!.getGetActivityList()!!.size == 1) {

                            getChecklistTabsModel()!!.setActivityTypeId(getChecklistTabsModel()!!.getGetActivityList()!![0].getActivityTypeId())

                            if (AppConstants.checkNetworkConnection(this@FormsBaseHolderActivity)) {
                                callGetTemplateList()
                            } else {
                                getAllTemplates()
                            }
                        } else {
                            if (getChecklistTabsModel()!!.getGetActivityList()!!.size > 1) {
                                //Success -> Load the Activity List and don't proceed since user needs to select the logged in Activity Id
                                addActivityListFragment()
                                progressBarStatus(false)

                            } else {
                                com.ralnono.eforms.view.custom.dialog.UIHelper.showAlertDialog(
                                    this@FormsBaseHolderActivity,
                                    resources.getString(R.string.information),
                                    resources.getString(R.string.template_unavailable),
                                    resources.getString(R.string.ok), null
                                )
                            }
                        }
                    } else {
                        com.ralnono.eforms.view.custom.dialog.UIHelper.showAlertDialog(
                            this@FormsBaseHolderActivity,
                            resources.getString(R.string.information),
                            resources.getString(R.string.template_unavailable),
                            resources.getString(R.string.ok), null
                        )
                    }

                }
            }.execute()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    //endregion


    companion object {

        /**
         * Shared by every instance and must be set before any load method runs. If it is null, the
         * `!!` throws inside the try block, so the stack trace is printed and no fragment is
         * shown.
         */
        var formBaseHolderFragManager: FragmentManager? = null

    }
}
