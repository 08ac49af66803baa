/*
 * Returns the activity's default ViewModel factory, which is read on each call rather than stored
 * when this object is built.
 */
package com.jalvevex.homekit.ui.automation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(val activity:ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
