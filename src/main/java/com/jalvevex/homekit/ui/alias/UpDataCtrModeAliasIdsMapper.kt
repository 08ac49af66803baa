/*
 * Joins a Mode's device ids with commas in list order, so three devices give three comma-separated
 * ids.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.Mode

object UpDataCtrModeAliasIdsMapper : (Mode) -> CharSequence {
    override fun invoke(it: Mode): CharSequence {
        return it.deviceList.joinToString(separator = ","  ,transform =  UpDataCtrModeDeviceIdMapper)
    }
}
