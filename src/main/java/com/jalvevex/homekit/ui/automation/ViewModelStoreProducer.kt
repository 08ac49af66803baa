/*
 * Returns the activity's ViewModelStore, which is read on each invocation rather than stored at
 * construction.
 */
package com.jalvevex.homekit.ui.automation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(val activity:ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
