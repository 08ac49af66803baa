/*
 * Renders a ModeDevice's open field as text through toString, giving one entry per device.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.ModeDevice

object SaveCtrModeValuesDeviceMapper : (ModeDevice) -> CharSequence {
    override fun invoke(device: ModeDevice): CharSequence {
        return device.open.toString()
    }
}
