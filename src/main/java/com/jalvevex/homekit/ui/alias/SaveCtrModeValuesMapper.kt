/*
 * Joins every device's open text with commas in deviceList order, giving one entry per device.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.Mode

object SaveCtrModeValuesMapper: (Mode) -> CharSequence {
    override fun invoke(it: Mode): CharSequence {
        return it.deviceList.joinToString(separator = ","  ,transform = SaveCtrModeValuesDeviceMapper)
    }
}
