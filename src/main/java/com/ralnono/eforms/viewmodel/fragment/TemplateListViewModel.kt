/*
 * Shows the form templates through LiveData the layout binds, and nothing appears until
 * loadTemplates runs. loadTemplates takes one of three paths: a list already in the model is shown
 * at once; online, the forms service is called and the list is read back from the model; offline,
 * stored JSON is parsed on a background thread and handed to the main thread. Every path ends in
 * show or showError, which keep the list and the error message mutually exclusive. A list loaded
 * offline is written into the model, so later calls take the first path.
 */
package com.ralnono.eforms.viewmodel.fragment

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ralnono.eforms.R
import com.ralnono.eforms.adapter.ChecklistTemplateListAdapter
import com.ralnono.eforms.listener.ICallBackHelper
import com.ralnono.eforms.misc.helper.TaskRunner
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.get_template_list.GetTemplateListRes
import com.ralnono.eforms.repository.api.APIManager
import com.ralnono.eforms.repository.db.FormTemplateDataManager
import com.ralnono.eforms.view.custom.dialog.UIHelper
import com.ralnono.eforms.viewmodel.FormStyle

/**
 * The form templates that fit the order and the chosen activity (layout
 * fragment_checklist_template_list). The list the host loaded (getTemplateList) is shown as it is;
 * without one it is loaded: from the forms service, or offline from the templates the offline
 * download stored for the segment and the chosen activity.
 */
class TemplateListViewModel(private val context: Context, private val model: CheckListTabsModel) {

    val txtFontVal = MutableLiveData<Typeface>(FormStyle.regular())
    val progressBarVisibilityVal = MutableLiveData(false)
    /**
     * The list and the error start hidden, so the screen stays blank except for the progress bar
     * until a load finishes.
     */
    val listVisibilityVal = MutableLiveData(false)
    val errorMsgVal = MutableLiveData("")
    val errorMsgVisibilityVal = MutableLiveData(false)
    val templateListAdapterBindingVal = MutableLiveData<ChecklistTemplateListAdapter>()

    /** The templates shown, in list order. */
    var templates: List<GetTemplateListRes> = emptyList()
        private set

    fun loadTemplates() {
        val loaded = model.getTemplateList
        // A list already in the model is shown even when empty, so an empty one brings the
        // no-templates message and no load is attempted.
        if (loaded != null) {
            show(loaded)
            return
        }
        progressBarVisibilityVal.value = true
        if (APIManager.isOnline(context)) {
            APIManager.getTemplateList(context, model, object : ICallBackHelper {
                override fun callBack(data: Any?) {
                    progressBarVisibilityVal.value = false
                    // Success needs data to be a Map whose STATUS entry is exactly Boolean true;
                    // null, any other type, or false shows the service-down message. On success
                    // the list comes from the model, not from data, and a model still without one
                    // shows as empty.
                    if ((data as? Map<*, *>)?.get(APIManager.STATUS) == true) {
                        show(model.getTemplateList ?: ArrayList())
                    } else {
                        showError(UIHelper.localized("eFormsServiceDown", context.getString(R.string.eforms_service_down)))
                    }
                }
            })
        } else {
            // The stored templates are read off the main thread; the LiveData writes wait for
            // onMain because LiveData.setValue must run on the main thread.
            TaskRunner.run {
                val stored = ArrayList<GetTemplateListRes>()
                try {
                    val gson = Gson()
                    // Each stored entry is one JSON string; entries Gson parses to null are
                    // skipped, and a null list leaves stored empty.
                    FormTemplateDataManager.instance.getTemplateList(model)?.forEach { json ->
                        gson.fromJson(json, GetTemplateListRes::class.java)?.let { stored.add(it) }
                    }
                } catch (e: Exception) {
                    // An exception stops the loop but keeps the entries parsed before it, so a
                    // partly readable store still shows those.
                    e.printStackTrace()
                }
                TaskRunner.onMain {
                    progressBarVisibilityVal.value = false
                    // Storing even an empty result means the next loadTemplates shows it without
                    // reading the store again.
                    model.getTemplateList = stored
                    show(stored)
                }
            }
        }
    }

    fun setBusy(busy: Boolean) {
        progressBarVisibilityVal.value = busy
    }

    /**
     * A new adapter is built on every call. An empty list goes through showError, so templates is
     * empty while the list view is hidden.
     */
    private fun show(list: List<GetTemplateListRes>) {
        templates = list
        templateListAdapterBindingVal.value = ChecklistTemplateListAdapter(context, list)
        if (list.isEmpty()) {
            showError(context.getString(R.string.eforms_no_templates))
        } else {
            listVisibilityVal.value = true
            errorMsgVisibilityVal.value = false
        }
    }

    /**
     * Hiding the list keeps it and the message from showing together; templates keeps whatever the
     * last show set.
     */
    private fun showError(message: String) {
        errorMsgVal.value = message
        errorMsgVisibilityVal.value = true
        listVisibilityVal.value = false
    }
}
