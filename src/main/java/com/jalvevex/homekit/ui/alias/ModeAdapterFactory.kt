/*
 * Creates a new AliasModeAdapter seeded with the single Mode.ADD entry, so it starts with one
 * item.
 */
package com.jalvevex.homekit.ui.alias

import com.jalvevex.homekit.adapter.AliasModeAdapter
import com.jalvevex.homekit.bean.Mode

object ModeAdapterFactory : () -> AliasModeAdapter {
    override fun invoke(): AliasModeAdapter {
        return AliasModeAdapter().apply { add(Mode.ADD) }
    }
}
