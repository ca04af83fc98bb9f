package com.ralnono.eforms.viewmodel.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.R
import com.ralnono.eforms.viewmodel.FormStyle

/**
 * What every answer control of a form shows besides its answer: the comment button (its icon tells
 * whether a comment was written) and the photo/document button, each shown only when the
 * question's properties allow them. The controls' bindings observe the model itself as well, so
 * it is an Observable.
 */
open class ControlViewModel(
    protected val context: Context,
    commentsVisible: Boolean,
    docsVisible: Boolean,
    hasComment: Boolean,
    private val commentsAction: (View) -> Unit,
    private val docsAction: (View) -> Unit
) : BaseObservable() {

    val commentsVisibilityVal = MutableLiveData(commentsVisible)
    val commentsIconVal = MutableLiveData<Drawable>(commentIcon(hasComment))
    val docsVisibilityVal = MutableLiveData(docsVisible)
    val docsIconVal = MutableLiveData<Drawable>(FormStyle.drawable(context, R.drawable.eforms_docs))

    /** Shows whether a comment is written. */
    fun setHasComment(hasComment: Boolean) {
        commentsIconVal.value = commentIcon(hasComment)
    }

    fun onCommentsClick(view: View) {
        commentsAction(view)
    }

    fun onDocsClick(view: View) {
        docsAction(view)
    }

    private fun commentIcon(hasComment: Boolean): Drawable? =
        FormStyle.drawable(context, if (hasComment) R.drawable.eforms_comment_filled else R.drawable.eforms_comment_empty)
}
