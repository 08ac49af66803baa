/*
 * Supplies the creation extras for building a view model, preferring the supplied producer and
 * otherwise using the activity's defaults.
 */
package com.jalvevex.homekit.ui.alias

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null both fall back to the defaults.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

    }
}
