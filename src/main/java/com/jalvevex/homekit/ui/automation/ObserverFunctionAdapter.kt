/*
 * Wraps a plain Kotlin function as a lifecycle Observer and passes each changed value straight to
 * it.
 */
package com.jalvevex.homekit.ui.automation

import androidx.lifecycle.Observer

class ObserverFunctionAdapter<T>(private val function: (T) -> Unit) : Observer<T>,
    kotlin.jvm.internal.FunctionAdapter {

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters are equal when their wrapped functions are equal, and hashCode uses the same
     * function, which keeps equals and hashCode consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
