package com.ralnono.eforms.viewmodel.activity

import android.graphics.Typeface
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.viewmodel.FormStyle

/**
 * The PDF report of a form (layout activity_checklist_report): its title, the progress while it
 * is fetched, Back and E-mail.
 */
class ChecklistViewerViewModel(
    title: String?,
    private val backAction: () -> Unit,
    private val emailAction: () -> Unit
) {

    val titleDetailsVal = MutableLiveData(title ?: "")
    val txtTitleFontVal = MutableLiveData<Typeface>(FormStyle.heading())
    val progressBarVisibilityVal = MutableLiveData(false)

    fun setBusy(busy: Boolean) {
        progressBarVisibilityVal.value = busy
    }

    fun backButtonClick(view: View) {
        backAction()
    }

    fun sendEmail(view: View) {
        emailAction()
    }
}
