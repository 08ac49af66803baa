/*
 * Wraps a plain function as a LiveData Observer that passes each value to that function.
 */
package com.jalvevex.homekit.ui.room

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Adapters wrapping the same function are treated as the same observer
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can match, not only ObserverAdapter, and any
        // other object is never equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the wrapped function so that equal adapters share a hash code.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
