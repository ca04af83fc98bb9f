/*
 * Exposes the signature button's state as LiveData for data binding. The title text and the tab
 * drawable both come from one signed flag, through titleText and tab, at construction and again in
 * setSigned, so the two stay in step. The typeface and text colour are set once and are not
 * changed here.
 */
package com.ralnono.eforms.layout.collapsible.viewmodel.custom

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.R
import com.ralnono.eforms.viewmodel.FormStyle

/**
 * The button of a signature question of the collapsible form (layout custom_signature_view_button):
 * "Sign here: ..." until it is signed, then "Signed: ..." on a green tab.
 */
class CustomSignatureButtonViewModel(private val context: Context, private val title: String?, signed: Boolean) :
    BaseObservable() {

    val signTitleDetailsVal = MutableLiveData(titleText(signed))
    val signTabVal = MutableLiveData<Drawable>(tab(signed))
    val signTypefaceVal = MutableLiveData<Typeface>(FormStyle.medium())
    val signTextColorVal = MutableLiveData(FormStyle.color(context, R.color.eforms_text))

    /**
     * Sets LiveData.value directly, so it must run on the main thread.
     */
    fun setSigned(signed: Boolean) {
        signTitleDetailsVal.value = titleText(signed)
        signTabVal.value = tab(signed)
    }

    /**
     * A null title goes into the chosen string resource's argument as an empty string.
     */
    private fun titleText(signed: Boolean): String =
        context.getString(if (signed) R.string.eforms_signed else R.string.eforms_sign_here, title ?: "")

    private fun tab(signed: Boolean): Drawable? =
        FormStyle.drawable(context, if (signed) R.drawable.eforms_sign_done else R.drawable.eforms_sign_pending)
}
