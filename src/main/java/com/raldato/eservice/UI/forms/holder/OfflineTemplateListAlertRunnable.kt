/*
 * Shows the template-unavailable alert, built from app string resources, as a Runnable so it can
 * be posted to a Handler; it is the same dialog GetTemplateListCallBack builds inline.
 */
package com.raldato.eservice.UI.forms.holder

import com.raldato.eservice.R
import com.ralnono.eforms.view.custom.dialog.UIHelper

class OfflineTemplateListAlertRunnable(private val activity: FormsBaseHolderActivity) :
    Runnable {
    override fun run() {
        UIHelper.showAlertDialog(
            activity,
            activity.resources.getString(R.string.information),
            activity.resources.getString(R.string.template_unavailable),
            activity.resources.getString(R.string.ok),
            null
        )
    }
}
