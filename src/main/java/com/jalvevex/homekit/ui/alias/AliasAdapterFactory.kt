/*
 * Creates a new AsynAliasEditAdapter that already holds one default Device, so the edit list
 * starts with one item.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.adapter.AsynAliasEditAdapter
import com.jalvevex.homekit.bean.Device

object AliasAdapterFactory : () -> AsynAliasEditAdapter {
    override fun invoke(): AsynAliasEditAdapter {
        return AsynAliasEditAdapter().apply { add(Device()) }
    }
}
