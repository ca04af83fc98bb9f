/*
 * Holds the LiveData the collapsible form binds and forwards taps and search text. The search
 * watcher passes each edit to the current adapter's filter. setBusy records the busy state, shows
 * the progress bar and swaps both button backgrounds, while onSaveNext and onSubmit drop taps
 * while busy, so the host should call setBusy(true) when a save starts and setBusy(false) when it
 * ends. Save and Submit are shown only when the model has question categories.
 */
package com.ralnono.eforms.viewmodel.fragment.collapsible

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.R
import com.ralnono.eforms.adapter.ChecklistCollapsibleAdapter
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.viewmodel.FormStyle

/**
 * The collapsible form (layout fragment_checklist): its sections (checklistAdapterBindingVal), the
 * section search, the note on required answers, and Save and Submit, which are greyed out while a
 * save runs (setBusy).
 */
class ChecklistViewModel(
    private val context: Context,
    model: CheckListTabsModel,
    adapter: ChecklistCollapsibleAdapter,
    hasRequired: Boolean,
    private val saveAction: (Button) -> Unit,
    private val submitAction: (Button) -> Unit
) {

    val checklistAdapterBindingVal = MutableLiveData(adapter)
    val searchHintTextVal = MutableLiveData(context.getString(R.string.eforms_search_hint))
    val searchHintTypefaceVal = MutableLiveData<Typeface>(FormStyle.regular())
    val requiredFieldTextVal = MutableLiveData(context.getString(R.string.eforms_required))
    val requiredFieldTypefaceVal = MutableLiveData<Typeface>(FormStyle.regular())
    /**
     * The required-answers note is shown only when the caller says the form has required
     * questions, and this value is not changed later.
     */
    val requiredFieldVisibilityVal = MutableLiveData(hasRequired)
    val saveNextButtonTextVal = MutableLiveData(context.getString(R.string.eforms_save))
    val saveNextButtonTypefaceVal = MutableLiveData<Typeface>(FormStyle.medium())
    val saveNextTextColorVal = MutableLiveData(FormStyle.color(context, R.color.eforms_white))
    /**
     * Both buttons start with the enabled drawable, matching isBusy starting false.
     */
    val saveNextBackgroundVal = MutableLiveData<Drawable>(background(true))
    /**
     * A null or empty questionCategoryInfo hides Save and Submit, and the check is made once at
     * construction.
     */
    val saveNextVisibilityVal = MutableLiveData(!model.questionCategoryInfo.isNullOrEmpty())
    val submitButtonTextVal = MutableLiveData(context.getString(R.string.eforms_submit))
    val submitButtonTypefaceVal = MutableLiveData<Typeface>(FormStyle.medium())
    val submitTextColorVal = MutableLiveData(FormStyle.color(context, R.color.eforms_white))
    val submitBackgroundVal = MutableLiveData<Drawable>(background(true))
    val submitVisibilityVal = MutableLiveData(!model.questionCategoryInfo.isNullOrEmpty())
    val progressBarVisibilityVal = MutableLiveData(false)

    /** Narrows the sections to the search text. */
    val checklistHeaderSearchContentTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Runs after every edit; null text passes null to filter, and with no adapter set
            // nothing happens.
            checklistAdapterBindingVal.value?.filter(s?.toString())
        }
    }

    /** True while a save or submit runs. */
    var isBusy: Boolean = false
        private set

    /**
     * Only the drawables change, so the buttons still take clicks; the isBusy checks in onSaveNext
     * and onSubmit are what stop a second save.
     */
    fun setBusy(busy: Boolean) {
        isBusy = busy
        progressBarVisibilityVal.value = busy
        saveNextBackgroundVal.value = background(!busy)
        submitBackgroundVal.value = background(!busy)
    }

    fun onSaveNext(view: View) {
        if (!isBusy) {
            // The view bound to this handler must be a Button, or the cast throws.
            saveAction(view as Button)
        }
    }

    fun onSubmit(view: View) {
        if (!isBusy) {
            submitAction(view as Button)
        }
    }

    /**
     * FormStyle.drawable returns a nullable Drawable, so the button LiveData are typed Drawable.
     */
    private fun background(enabled: Boolean): Drawable? =
        FormStyle.drawable(context, if (enabled) R.drawable.eforms_button_enabled else R.drawable.eforms_button_disabled)
}
