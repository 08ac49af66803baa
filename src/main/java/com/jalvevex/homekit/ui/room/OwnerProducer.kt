/*
 * Casts whatever the wrapped producer returns to ViewModelStoreOwner, so a null or non-owner
 * result throws.
 */
package com.jalvevex.homekit.ui.room

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
