/*
 * Three load outcomes, each with a message that defaults to empty.
 */
package com.jalvevex.homekit.ui.base

sealed class LoadState(val msg: String) {
    class Success(msg: String = "") : LoadState(msg)
    class Loading(msg: String = "") : LoadState(msg)
    class Fail(msg: String = "") : LoadState(msg)
}
