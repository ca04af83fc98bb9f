package com.ralnono.eforms.viewmodel.custom

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.viewmodel.FormStyle

/**
 * A date, time or date-time question in layout custom_date_control. The value is picked through
 * the host (calenderAction opens its picker); the picker writes into the field, and dateTextWatcher
 * keeps currentDateVal in step with it.
 *
 * The layouts bind isDateReadOnlyVal to the field's and the calendar button's enabled state, so it
 * holds true while the date may be picked (false for a read-only question).
 */
class DateViewModel(
    context: Context,
    title: String?,
    value: String?,
    pickable: Boolean,
    commentsVisible: Boolean,
    docsVisible: Boolean,
    hasComment: Boolean,
    private val calenderAction: (View) -> Unit,
    commentsAction: (View) -> Unit,
    docsAction: (View) -> Unit
) : ControlViewModel(context, commentsVisible, docsVisible, hasComment, commentsAction, docsAction) {

    val titleDataVal = MutableLiveData(title ?: "")
    val titleFontDataVal = MutableLiveData<Typeface>(FormStyle.medium())
    val currentDateVal = MutableLiveData(value ?: "")
    val dateFontDataVal = MutableLiveData<Typeface>(FormStyle.regular())
    val isDateReadOnlyVal = MutableLiveData(pickable)
    val dateLayoutAlphaVal = MutableLiveData(if (pickable) 1f else DISABLED_ALPHA)
    val commentsDependentEnabledVal = MutableLiveData(true)
    val docsDependentEnabledVal = MutableLiveData(true)

    /** Keeps currentDateVal in step with the field. */
    val dateTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""
            if (currentDateVal.value != text) {
                currentDateVal.value = text
            }
        }
    }

    fun onCalenderViewClicked(view: View) {
        calenderAction(view)
    }

    companion object {
        const val DISABLED_ALPHA = 0.6f
    }
}
