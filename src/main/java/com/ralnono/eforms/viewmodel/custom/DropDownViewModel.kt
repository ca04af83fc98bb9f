/*
 * Adds a second pair of comment and photo buttons to ControlViewModel's question buttons, for the
 * chosen answer. The answer buttons start hidden with an empty-comment icon, and only
 * setAnswerButtons changes them. Clicks on either pair are forwarded to the lambdas given at
 * construction.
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
 * A drop-down question in layout custom_drop_down: the question's comment and photo buttons, and
 * those of the chosen answer (shown once an option is chosen, when the question allows them).
 */
open class DropDownViewModel(
    context: Context,
    title: String?,
    enabled: Boolean,
    commentsVisible: Boolean,
    docsVisible: Boolean,
    hasComment: Boolean,
    commentsAction: (View) -> Unit,
    docsAction: (View) -> Unit,
    private val answerCommentsAction: (View) -> Unit,
    private val answerDocsAction: (View) -> Unit
) : ControlViewModel(context, commentsVisible, docsVisible, hasComment, commentsAction, docsAction) {

    val titleDataVal = MutableLiveData(title ?: "")
    val titleFontDataVal = MutableLiveData<Typeface>(FormStyle.medium())
    val dropDownEnabledVal = MutableLiveData(enabled)
    /**
     * A disabled drop-down uses DateViewModel's DISABLED_ALPHA, so false gives 0.6 and true gives
     * 1.
     */
    val dropDownLayoutAlphaVal = MutableLiveData(if (enabled) 1f else DateViewModel.DISABLED_ALPHA)
    /**
     * Both start true, and nothing in this class changes them.
     */
    val commentsDependentEnabledVal = MutableLiveData(true)
    val docsDependentEnabledVal = MutableLiveData(true)
    val ansCommentsVisibilityVal = MutableLiveData(false)
    val ansCommentsIconVal = MutableLiveData<Drawable>(answerCommentIcon(false))
    val ansDocsVisibilityVal = MutableLiveData(false)
    /**
     * The answer's photo icon is fixed; only its visibility changes.
     */
    val ansDocsIconVal = MutableLiveData<Drawable>(FormStyle.drawable(context, R.drawable.eforms_docs))

    /** Shows the chosen answer's buttons (or hides them while nothing is chosen). */
    fun setAnswerButtons(commentsVisible: Boolean, docsVisible: Boolean, hasComment: Boolean) {
        // The icon is refreshed even when the buttons are hidden, so it is correct when they come
        // back.
        ansCommentsVisibilityVal.value = commentsVisible
        ansDocsVisibilityVal.value = docsVisible
        ansCommentsIconVal.value = answerCommentIcon(hasComment)
    }

    fun onAnswerCommentsClick(view: View) {
        answerCommentsAction(view)
    }

    fun onAnswerDocsClick(view: View) {
        answerDocsAction(view)
    }

    /**
     * Uses the same drawables as the question's comment icon, so both pairs show a written comment
     * the same way.
     */
    private fun answerCommentIcon(hasComment: Boolean): Drawable? =
        FormStyle.drawable(context, if (hasComment) R.drawable.eforms_comment_filled else R.drawable.eforms_comment_empty)
}
