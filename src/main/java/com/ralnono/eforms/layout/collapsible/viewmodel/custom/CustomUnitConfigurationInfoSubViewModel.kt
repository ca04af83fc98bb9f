/*
 * Holds one label and its value as LiveData for data binding, with a null label or value shown as
 * an empty string. The label uses the medium typeface and the value the regular one; nothing here
 * changes either after construction.
 */
package com.ralnono.eforms.layout.collapsible.viewmodel.custom

import android.graphics.Typeface
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import com.ralnono.eforms.viewmodel.FormStyle

/** One detail line of a unit configuration (layout custom_unit_config_info_sub_view). */
class CustomUnitConfigurationInfoSubViewModel(label: String?, value: String?) : BaseObservable() {

    val subViewHeaderLabelVal = MutableLiveData(label ?: "")
    val subViewHeaderLabelTypefaceVal = MutableLiveData<Typeface>(FormStyle.medium())
    val subViewHeaderDataVal = MutableLiveData(value ?: "")
    val subViewHeaderDataTypefaceVal = MutableLiveData<Typeface>(FormStyle.regular())
}
