/*
 * Builds a fresh, empty AsynAliasAddAdapter on every call, with no shared instance.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.adapter.AsynAliasAddAdapter

object AliasAddAdapterFactory : () -> AsynAliasAddAdapter {
    override fun invoke(): AsynAliasAddAdapter {
        return AsynAliasAddAdapter()
    }
}
