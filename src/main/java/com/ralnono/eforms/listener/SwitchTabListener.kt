package com.ralnono.eforms.listener

import android.widget.Button

/**
 * The buttons of a form, handled by the screen that hosts it. position is the section (tab) the
 * button belongs to.
 */
interface SwitchTabListener {
    /** Saves the form and stays on it. */
    fun saveData(position: Int, btnSave: Button?)

    /** Saves the form; the form then moves on to the next section. */
    fun saveDataAndNextTab(position: Int, btnSaveNext: Button?)

    /** Submits the form (answers, signatures, then the report). */
    fun submitData(position: Int, btnSubmit: Button?)

    /** Registers the signature asked for by the signature question of a section. */
    fun insertSignData(position: Int, tabNo: Int, type: String?)
}
