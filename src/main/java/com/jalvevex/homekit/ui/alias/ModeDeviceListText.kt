/*
 * Joins the open value of every device in a mode with commas.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.Mode

object ModeDeviceListText : (Mode) -> CharSequence {
    override fun invoke(it: Mode): CharSequence {
        // An empty device list gives empty text.
        return it.deviceList.joinToString(",", transform = DeviceOpenText)
    }
}
