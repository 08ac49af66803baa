/*
 * Returns a Device's id unchanged, typed as a CharSequence.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.Device

object DeviceDataIdMapper : (Device) -> CharSequence {
    override fun invoke(it: Device): CharSequence {
        return it.id
    }
}
