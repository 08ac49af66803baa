/*
 * Joins a Mode's device ids with commas in list order, so ids a and b give "a,b".
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.bean.Mode

object SaveCtrModeAliasIdsMapper : (Mode) -> CharSequence {
    override fun invoke(it: Mode): CharSequence {
        return it.deviceList.joinToString(separator = ","  ,transform =  SaveCtrModeDeviceIdMapper)
    }
}
