/*
 * Parses a list of JSON strings into template responses on a background thread and stores them on
 * the activity's checklist tabs model. Then, on the main thread, it either adds them to the
 * activity or posts an alert. The progress bar is turned on before the work and off after it.
 * onPostExecute only reads what doInBackground wrote, and AsyncTask runs it after the background
 * step finishes.
 */
package com.raldato.eservice.UI.forms.holder

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper

import com.ralnono.eforms.model.get_template_list.GetTemplateListRes
import com.google.gson.Gson

import java.util.ArrayList

class OfflineTemplateListTask(
    private val activity: FormsBaseHolderActivity,
    private val offlineTemplateList: ArrayList<String>?
) :
    AsyncTask<Void, Void, Void>() {
    override fun onPreExecute() {
        super.onPreExecute()
        activity.progressBarStatus(true)
    }

    override fun doInBackground(vararg params: Void?): Void? {
        try {
            // A null or empty input clears the stored list, which sends onPostExecute to its final
            // alert branch.
            if (offlineTemplateList != null && offlineTemplateList.size > 0) {
                val templateList: ArrayList<GetTemplateListRes> = ArrayList<GetTemplateListRes>()
                // Each string gets a new Gson instance. If one string fails to parse, the catch
                // below prints the error and the model keeps whatever list it held before.
                for (i in 0..<offlineTemplateList.size) {
                    templateList.add(
                        Gson().fromJson<GetTemplateListRes>(
                            offlineTemplateList.get(
                                i
                            ), GetTemplateListRes::class.java
                        )
                    )
                }
                if (templateList.size > 0) {
                    if (activity.checklistTabsModel!!.getTemplateList != null) {
                        activity.checklistTabsModel!!.getTemplateList = null
                    }
                    activity.checklistTabsModel!!.getTemplateList = templateList
                }
            } else {
                activity.checklistTabsModel!!.getTemplateList = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        // There are three outcomes: a non-empty list is added, an empty list posts the
        // template-unavailable alert, and a null list posts the same alert.
        if (activity.checklistTabsModel!!.getTemplateList != null && activity.checklistTabsModel!!.getTemplateList!!.size >= 1) {
            activity.addTemplateList()
        } else if (activity.checklistTabsModel!!.getTemplateList != null && activity.checklistTabsModel!!.getTemplateList!!.size < 1) {
            Handler(Looper.getMainLooper()).post(OfflineTemplateListAlertRunnable(activity))
        } else {
            Handler(Looper.getMainLooper()).post(OfflineTemplateListAlertRunnable(activity))
            activity.progressBarStatus(false)
        }
        // This runs after every branch, so the progress bar is hidden whatever the outcome.
        activity.progressBarStatus(false)
    }
}
