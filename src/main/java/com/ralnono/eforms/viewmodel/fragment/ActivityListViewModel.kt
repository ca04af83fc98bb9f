package com.ralnono.eforms.viewmodel.fragment

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.R
import com.ralnono.eforms.adapter.ChecklistActivitiesAdapter
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.get_activity.GetActivityRes
import com.ralnono.eforms.viewmodel.FormStyle

/**
 * The checklist activities the host loaded into the model (getActivityList), to pick the one the
 * forms are for (layout fragment_checklist_activity_list).
 */
open class ActivityListViewModel(protected val context: Context, model: CheckListTabsModel) {

    /** The activities shown, in list order. */
    val activities: List<GetActivityRes> = model.getActivityList ?: ArrayList()

    val txtFontVal = MutableLiveData<Typeface>(FormStyle.regular())
    val progressBarVisibilityVal = MutableLiveData(false)
    val listVisibilityVal = MutableLiveData(activities.isNotEmpty())
    val errorMsgVal = MutableLiveData(if (activities.isEmpty()) context.getString(R.string.eforms_no_activities) else "")
    val errorMsgVisibilityVal = MutableLiveData(activities.isEmpty())
    val activitiesAdapterBindingVal = MutableLiveData(ChecklistActivitiesAdapter(context, activities))

    fun setBusy(busy: Boolean) {
        progressBarVisibilityVal.value = busy
    }
}
