package com.ralnono.eforms.viewmodel.activity

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.R
import com.ralnono.eforms.adapter.ViewPagerAdapter
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.viewmodel.FormStyle

/**
 * The tabbed form (layout activity_checklist_form_tab): the template's name, the order, the pages
 * (one per section, all kept alive so that what was typed stays) and "page / pages".
 */
class ChecklistTabViewModel(context: Context, model: CheckListTabsModel, adapter: ViewPagerAdapter) {

    private val pageFormat = context.getString(R.string.eforms_page_index)

    val titleDetailsVal = MutableLiveData(model.templateName ?: "")
    val headerFontVal = MutableLiveData<Typeface>(FormStyle.heading())
    val orderDetailsVal = MutableLiveData(ChecklistTransactionHistoryViewModel.orderDetails(context, model))
    val SOFontVal = MutableLiveData<Typeface>(FormStyle.regular())
    val viewpagerAdapterVal = MutableLiveData(adapter)
    val offScreenPageLimitVal = MutableLiveData(adapter.count.coerceAtLeast(1))
    val currentPageVal = MutableLiveData(0)
    val pageIndexUpdateVal = MutableLiveData(pageText(0, adapter.count))

    /** The pager moved to page position. */
    fun onPageSelected(position: Int, count: Int) {
        pageIndexUpdateVal.value = pageText(position, count)
        if (currentPageVal.value != position) {
            currentPageVal.value = position
        }
    }

    private fun pageText(position: Int, count: Int): String =
        if (count == 0) "" else String.format(pageFormat, position + 1, count)
}
