/*
 * Returns a ModeDevice's id and serves as the per-device transform when ids are joined.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.ModeDevice

object SaveCtrModeDeviceIdMapper : (ModeDevice) -> CharSequence {
    override fun invoke(device: ModeDevice): CharSequence {
        return device.id
    }
}
