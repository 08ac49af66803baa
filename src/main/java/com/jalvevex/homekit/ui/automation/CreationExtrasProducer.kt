/*
 * Supplies ViewModel creation extras to whoever asks for them.
 */
package com.jalvevex.homekit.ui.automation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(val extrasProducer: (() -> CreationExtras)?, val activity:ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The caller's producer is used when one is given; when it is null, the activity's default
        // extras are returned.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
