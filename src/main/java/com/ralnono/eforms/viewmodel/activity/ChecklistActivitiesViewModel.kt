package com.ralnono.eforms.viewmodel.activity

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.R
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.viewmodel.fragment.ActivityListViewModel

/**
 * The checklist activities with a title bar and the order of their own (layout
 * activity_checklist_activites): as ActivityListViewModel, plus the title, the order line and Back.
 */
class ChecklistActivitiesViewModel(context: Context, model: CheckListTabsModel, private val backAction: () -> Unit) :
    ActivityListViewModel(context, model) {

    val txtActivitiesVal = MutableLiveData(context.getString(R.string.eforms_activities_title))
    val orderDetailsVal = MutableLiveData(ChecklistTransactionHistoryViewModel.orderDetails(context, model))
    val orderDetailsVisibilityVal = MutableLiveData(!model.serviceOrderNo.isNullOrBlank())

    fun backButtonClick(view: View) {
        backAction()
    }
}
