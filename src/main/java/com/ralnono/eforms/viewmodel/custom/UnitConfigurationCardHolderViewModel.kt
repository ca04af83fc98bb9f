package com.ralnono.eforms.viewmodel.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.R
import com.ralnono.eforms.viewmodel.FormStyle

/**
 * One unit configuration (an option of a unit configuration question) as a card of the tabbed
 * form (layout custom_unit_card_view_holder). Tapping it selects or deselects the unit.
 */
open class UnitConfigurationCardHolderViewModel(
    context: Context,
    selected: Boolean,
    commentsVisible: Boolean,
    docsVisible: Boolean,
    hasComment: Boolean,
    private val selectAction: (View) -> Unit,
    commentsAction: (View) -> Unit,
    docsAction: (View) -> Unit
) : ControlViewModel(context, commentsVisible, docsVisible, hasComment, commentsAction, docsAction) {

    val unitConfigDrawableVal = MutableLiveData<Drawable>(stateDrawable(selected))

    var isSelected: Boolean = selected
        private set

    fun setSelected(selected: Boolean) {
        isSelected = selected
        unitConfigDrawableVal.value = stateDrawable(selected)
    }

    fun onUnitConfigSelected(view: View) {
        selectAction(view)
    }

    private fun stateDrawable(selected: Boolean): Drawable? =
        FormStyle.drawable(context, if (selected) R.drawable.eforms_check_on else R.drawable.eforms_check_off)
}
