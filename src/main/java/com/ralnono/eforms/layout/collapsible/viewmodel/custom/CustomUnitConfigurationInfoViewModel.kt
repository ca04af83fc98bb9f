package com.ralnono.eforms.layout.collapsible.viewmodel.custom

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.viewmodel.FormStyle
import com.ralnono.eforms.viewmodel.custom.UnitConfigurationCardHolderViewModel

/**
 * One unit configuration of the collapsible form (layout custom_unit_config_info_view): the unit,
 * its selection state, and a details button that shows or hides its detail lines.
 */
class CustomUnitConfigurationInfoViewModel(
    context: Context,
    unit: String?,
    selected: Boolean,
    commentsVisible: Boolean,
    docsVisible: Boolean,
    hasComment: Boolean,
    selectAction: (View) -> Unit,
    private val detailsAction: (View) -> Unit,
    commentsAction: (View) -> Unit,
    docsAction: (View) -> Unit
) : UnitConfigurationCardHolderViewModel(
    context, selected, commentsVisible, docsVisible, hasComment, selectAction, commentsAction, docsAction
) {

    val infoViewUnitDataVal = MutableLiveData(unit ?: "")
    val infoViewUnitDataTypefaceVal = MutableLiveData<Typeface>(FormStyle.regular())

    fun onGetUnitDetailsClick(view: View) {
        detailsAction(view)
    }
}
