/*
 * Wraps a lambda as a lifecycle Observer whose equality and hash code follow the wrapped function,
 * so two wrappers around one lambda compare equal.
 */
package com.jalvevex.homekit.ui.alias

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) = function.invoke(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFunctionDelegate = getFunctionDelegate()
        // Any Observer that is also a FunctionAdapter with an equal delegate counts as equal,
        // whatever its class.
        return other is Observer<*> && other is FunctionAdapter && thisFunctionDelegate == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
