/*
 * Holds one option's label, font, enabled flag and the drawable that shows its state. setChecked
 * is the only way to change the state, and it updates isChecked and the drawable together.
 * stateDrawable picks the drawable from isRadio and the checked flag.
 */
package com.ralnono.eforms.viewmodel.custom

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.R
import com.ralnono.eforms.viewmodel.FormStyle

/**
 * One option of a check-box question, or of a radio question (isRadio: the round state drawable),
 * in layout custom_check_box. The option's comment and photo buttons belong to the answer.
 */
class CheckBoxViewModel(
    context: Context,
    label: String?,
    checked: Boolean,
    private val isRadio: Boolean,
    enabled: Boolean,
    commentsVisible: Boolean,
    docsVisible: Boolean,
    hasComment: Boolean,
    commentsAction: (View) -> Unit,
    docsAction: (View) -> Unit
) : ControlViewModel(context, commentsVisible, docsVisible, hasComment, commentsAction, docsAction) {

    val labelDataVal = MutableLiveData(label ?: "")
    val checkViewFontDataVal = MutableLiveData<Typeface>(FormStyle.regular())
    val checkBoxEnabledVal = MutableLiveData(enabled)
    /**
     * isRadio is a constructor property, so it is already set when this initializer calls
     * stateDrawable.
     */
    val checkBoxDrawableVal = MutableLiveData<Drawable>(stateDrawable(checked))

    /**
     * Kept beside the drawable so callers can read the state without the view.
     */
    var isChecked: Boolean = checked
        private set

    fun setChecked(checked: Boolean) {
        isChecked = checked
        checkBoxDrawableVal.value = stateDrawable(checked)
    }

    private fun stateDrawable(checked: Boolean): Drawable? = FormStyle.drawable(
        context,
        when {
            // Radio and checked gives radio_on; a check box that is not checked falls to
            // check_off.
            isRadio && checked -> R.drawable.eforms_radio_on
            isRadio -> R.drawable.eforms_radio_off
            checked -> R.drawable.eforms_check_on
            else -> R.drawable.eforms_check_off
        }
    )
}
