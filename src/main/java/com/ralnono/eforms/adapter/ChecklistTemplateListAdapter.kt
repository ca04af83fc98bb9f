package com.ralnono.eforms.adapter

import android.content.Context
import com.ralnono.eforms.model.get_template_list.GetTemplateListRes

/** The form templates that fit the order: name and description. */
class ChecklistTemplateListAdapter(context: Context, templates: List<GetTemplateListRes>?) :
    ChecklistEntryAdapter<GetTemplateListRes>(context, templates) {

    override fun entryOf(item: GetTemplateListRes): Entry = Entry(item.templateName, item.templateDescription)
}
