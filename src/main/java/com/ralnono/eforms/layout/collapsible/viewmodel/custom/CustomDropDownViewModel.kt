package com.ralnono.eforms.layout.collapsible.viewmodel.custom

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.R
import com.ralnono.eforms.viewmodel.FormStyle
import com.ralnono.eforms.viewmodel.custom.DropDownViewModel

/**
 * A drop-down question of the collapsible form (layout custom_drop_down_view): as DropDownViewModel,
 * with the title's colour, which turns to the error colour while a required question is unanswered.
 */
class CustomDropDownViewModel(
    context: Context,
    title: String?,
    enabled: Boolean,
    private val required: Boolean,
    answered: Boolean,
    commentsVisible: Boolean,
    docsVisible: Boolean,
    hasComment: Boolean,
    commentsAction: (View) -> Unit,
    docsAction: (View) -> Unit,
    answerCommentsAction: (View) -> Unit,
    answerDocsAction: (View) -> Unit
) : DropDownViewModel(
    context, title, enabled, commentsVisible, docsVisible, hasComment, commentsAction, docsAction,
    answerCommentsAction, answerDocsAction
) {

    val titleDataColorVal = MutableLiveData(titleColor(answered))

    fun setAnswered(answered: Boolean) {
        titleDataColorVal.value = titleColor(answered)
    }

    private fun titleColor(answered: Boolean): Int =
        FormStyle.color(context, if (required && !answered) R.color.eforms_error else R.color.eforms_text)
}
