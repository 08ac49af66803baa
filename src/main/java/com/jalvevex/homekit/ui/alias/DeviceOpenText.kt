/*
 * Turns a device's open value into display text for a mode's device list.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.ModeDevice

object DeviceOpenText : (ModeDevice) -> CharSequence {
    override fun invoke(device: ModeDevice): CharSequence {
        // The template converts open with toString, whatever its type.
        return "${device.open}"
    }
}
