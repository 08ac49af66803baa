/*
 * Returns a Device's name unchanged, typed as a CharSequence.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.Device

object DeviceNameMapper : (Device) -> CharSequence {
    override fun invoke(it: Device): CharSequence {
        return it.name
    }
}
