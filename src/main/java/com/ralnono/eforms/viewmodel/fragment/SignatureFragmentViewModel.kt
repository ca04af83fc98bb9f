package com.ralnono.eforms.viewmodel.fragment

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.R
import com.ralnono.eforms.viewmodel.FormStyle

/**
 * The signature pad of a signature question (layout fragment_signature_view): which signature is
 * asked for, Clear All and Done, and the progress while the signature is saved.
 */
class SignatureFragmentViewModel(
    context: Context,
    signatureName: String?,
    private val clearAction: () -> Unit,
    private val submitAction: () -> Unit
) {

    val signLabelTextVal = MutableLiveData(context.getString(R.string.eforms_sign_label, signatureName ?: ""))
    val signLabelTypefaceVal = MutableLiveData<Typeface>(FormStyle.heading())
    val clearAllButtonTextVal = MutableLiveData(context.getString(R.string.eforms_clear_all))
    val clearAllButtonTypefaceVal = MutableLiveData<Typeface>(FormStyle.medium())
    val submitButtonTextVal = MutableLiveData(context.getString(R.string.eforms_done))
    val submitButtonTypefaceVal = MutableLiveData<Typeface>(FormStyle.medium())
    val progressBarVisibilityVal = MutableLiveData(false)

    fun setBusy(busy: Boolean) {
        progressBarVisibilityVal.value = busy
    }

    fun onClearAll(view: View) {
        clearAction()
    }

    fun onSubmit(view: View) {
        submitAction()
    }
}
