package com.ralnono.eforms.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.ralnono.eforms.R
import com.ralnono.eforms.model.base.CheckListTabsModel
import com.ralnono.eforms.model.common.QuestionCategoryInfo
import com.ralnono.eforms.view.custom.QuestionViewFactory
import com.ralnono.eforms.viewmodel.FormStyle
import java.util.Locale

/**
 * The sections of the collapsible form, one row each: a header that opens and closes the section
 * and its questions, built when the section is first opened (the first section starts open).
 *
 * A row keeps its controls, and so what was typed, for the life of the adapter: rows are not
 * recycled (ITEM_VIEW_TYPE_IGNORE). filter narrows the list to the sections whose name or
 * questions contain a text.
 */
class ChecklistCollapsibleAdapter(
    private val context: Context,
    model: CheckListTabsModel,
    private val factory: QuestionViewFactory
) : BaseAdapter() {

    private val sections: List<QuestionCategoryInfo> = model.questionCategoryInfo ?: ArrayList()
    private val inflater = LayoutInflater.from(context)
    private val rows = SparseArray<View>()
    private val expanded = HashSet<Int>()
    private var shown: List<Int> = sections.indices.toList()

    init {
        if (sections.isNotEmpty()) {
            expanded.add(0)
        }
    }

    /** Shows only the sections whose name or question texts contain query (all for a blank one). */
    fun filter(query: String?) {
        val text = query?.trim()?.lowercase(Locale.getDefault()) ?: ""
        shown = if (text.isEmpty()) {
            sections.indices.toList()
        } else {
            sections.indices.filter { index ->
                val section = sections[index]
                contains(section.questionCategoryName, text) ||
                    section.questionInfo?.any { contains(it.questionText, text) } == true
            }
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = shown.size

    override fun getItem(position: Int): QuestionCategoryInfo = sections[shown[position]]

    override fun getItemId(position: Int): Long = shown[position].toLong()

    override fun getItemViewType(position: Int): Int = AdapterView.ITEM_VIEW_TYPE_IGNORE

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val section = shown[position]
        return rows[section] ?: sectionRow(section, parent).also { rows.put(section, it) }
    }

    private fun sectionRow(section: Int, parent: ViewGroup?): View {
        val row = inflater.inflate(R.layout.checklist_collapsible_section, parent, false)
        val title = row.findViewById<TextView>(R.id.collapsibleSectionTitle)
        val indicator = row.findViewById<TextView>(R.id.collapsibleSectionIndicator)
        val questions = row.findViewById<LinearLayout>(R.id.collapsibleSectionQuestions)
        title.text = sections[section].questionCategoryName ?: ""
        title.typeface = FormStyle.heading()
        val show = { open: Boolean ->
            if (open && questions.childCount == 0) {
                factory.addSection(questions, section)
            }
            questions.visibility = if (open) View.VISIBLE else View.GONE
            indicator.text = context.getString(if (open) R.string.eforms_collapse else R.string.eforms_expand)
        }
        show(expanded.contains(section))
        row.findViewById<View>(R.id.collapsibleSectionHeader).setOnClickListener {
            val open = !expanded.contains(section)
            if (open) expanded.add(section) else expanded.remove(section)
            show(open)
            notifyDataSetChanged()
        }
        return row
    }

    private fun contains(value: String?, text: String): Boolean =
        value?.lowercase(Locale.getDefault())?.contains(text) == true
}
