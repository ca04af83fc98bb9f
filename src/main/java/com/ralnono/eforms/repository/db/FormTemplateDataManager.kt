package com.ralnono.eforms.repository.db

import com.ralnono.eforms.model.base.CheckListTabsModel

/**
 * Reads the form templates stored for offline use. Touches the database, so it must run off the
 * main thread.
 */
class FormTemplateDataManager private constructor() {

    /**
     * The template JSON texts stored for the model's service order segment and activity (each one a
     * template list entry); empty when none are stored.
     */
    fun getTemplateList(checkListTabsModel: CheckListTabsModel): ArrayList<String>? {
        val templates = ActivityListDataManager.database(checkListTabsModel).formTemplateDao()
            .getTemplates(
                checkListTabsModel.serviceOrderNo ?: "",
                checkListTabsModel.serviceOrderSegmentNo ?: "",
                checkListTabsModel.activityTypeId ?: ""
            )
        return ArrayList(templates)
    }

    companion object {
        val instance: FormTemplateDataManager = FormTemplateDataManager()
    }
}
