/*
 * Turns a list of items into rows of one layout: each subclass maps an item to an Entry through
 * entryOf, and getView fills the row's three text views from it. Rows are reused through
 * convertView, so each bind sets every view again.
 */
package com.ralnono.eforms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.ralnono.eforms.R
import com.ralnono.eforms.viewmodel.FormStyle

/**
 * A list of the forms screens in rows of list_item_checklist_entry: a title, a second line and a
 * status label, each hidden while it has no text.
 */
abstract class ChecklistEntryAdapter<T>(protected val context: Context, items: List<T>?) : BaseAdapter() {

    /**
     * A null list is treated as empty, so getCount returns 0.
     */
    private val items: List<T> = items ?: emptyList()
    private val inflater = LayoutInflater.from(context)

    /** What a row shows. */
    class Entry(val title: String?, val subtitle: String? = null, val status: String? = null, val statusColor: Int = 0)

    protected abstract fun entryOf(item: T): Entry

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row still holds the previous item's text, visibility and background, so each
        // of them is set again below.
        val view = convertView ?: inflater.inflate(R.layout.list_item_checklist_entry, parent, false)
        val entry = entryOf(items[position])
        show(view.findViewById(R.id.checklistEntryTitle), entry.title, FormStyle.medium())
        show(view.findViewById(R.id.checklistEntrySubtitle), entry.subtitle, FormStyle.regular())
        val status = view.findViewById<TextView>(R.id.checklistEntryStatus)
        show(status, entry.status, FormStyle.regular())
        // This runs even with the default statusColor 0, which is transparent and clears a color
        // left on a reused row.
        status.setBackgroundColor(entry.statusColor)
        return view
    }

    private fun show(view: TextView, text: String?, typeface: android.graphics.Typeface) {
        view.text = text ?: ""
        view.typeface = typeface
        // Null and empty text hide the view, but blank text such as a single space stays visible.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
