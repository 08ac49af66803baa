/*
 * Formats each input string as one comma-separated record of address, type, running index, the
 * string and then controller.
 */
package com.jalvevex.homekit.ui.alias

import kotlin.jvm.internal.Ref

class DeviceAddressMapper(
    private val deviceAddress: String,
    private val type: String,
    private val index: Ref.IntRef,
    private val controller: String
) :
    (String) -> CharSequence {
    // The shared index advances with every mapped entry
    override fun invoke(it: String): CharSequence {
        // Post-increment means an index of 0 writes 0 and leaves 1 for the next entry.
        return "$deviceAddress,$type,${index.element++},${it},$controller"
    }
}
