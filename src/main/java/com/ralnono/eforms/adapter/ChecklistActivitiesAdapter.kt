/*
 * Shows each activity as a checklist entry row titled with its activity type name.
 */
package com.ralnono.eforms.adapter

import android.content.Context
import com.ralnono.eforms.model.get_activity.GetActivityRes

/** The checklist activities of the forms module. */
class ChecklistActivitiesAdapter(context: Context, activities: List<GetActivityRes>?) :
    ChecklistEntryAdapter<GetActivityRes>(context, activities) {

    /**
     * Subtitle and status stay null, so both lines are hidden.
     */
    override fun entryOf(item: GetActivityRes): Entry = Entry(item.activityTypeName)
}
