/*
 * Applies a status chosen in the light dialog to one list item, then has the activity's adapter
 * redraw that item's row.
 */
package com.jalvevex.homekit.ui.automation

import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.dialog.LightScrDialog
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle

class LightClickHandler(
    val item: AutomationSelectEntity,
    val activity: AutomationSettingActivity
) : LightScrDialog.OnLightClickListener {
    override fun onLightClick(status: String) {
        item.status = status
        // The row is found by indexOf after the status is set, and indexOf yields -1 when the item
        // is absent.
        activity.mAdapter.notifyItemChangedEmptyBundle(activity.mAdapter.items.indexOf(item))
    }

}
