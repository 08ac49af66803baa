/*
 * Returns the activity's ViewModelStore at call time, so the view models it holds are scoped to
 * that activity.
 */
package com.jalvevex.homekit.ui.alias

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
