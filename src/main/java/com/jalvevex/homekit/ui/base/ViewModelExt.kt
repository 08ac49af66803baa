/*
 * Starts coroutines in the view model's scope, sending any failure to a CoroutineExceptionHandler
 * that either prints it or passes it to checkError, then calls onError. The loading variant also
 * moves loadState through Loading to Success or Fail unless update is true.
 */
package com.jalvevex.homekit.ui.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun BaseViewModel.launchSilent(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit = {},
                  onComplete: () -> Unit = {}, justPrint: Boolean = false, reLoad: () -> Unit = {}) {
    val handler = CoroutineExceptionHandler { _, e ->
        if (justPrint) {
            e.printStackTrace()
        } else {
            checkError(e, reLoad)
        }
        onError(e)
    }
    viewModelScope.launch(handler) {
        try {
            block()
        } finally {
            // Runs on both success and failure; on failure it runs before onError, since the
            // handler only sees the exception after the coroutine finishes.
            onComplete()
        }
    }
}

fun BaseViewModel.launchWithLoading(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit = {},
                                    onComplete: () -> Unit = {}, update: Boolean = false, justPrint: Boolean = false,
                                    reLoad: () -> Unit = {}) {
    val handler = CoroutineExceptionHandler { _, e ->
        if (!update) {
            // Fail is set here because the Success line below is skipped when block throws.
            loadState.value = LoadState.Fail()
        }
        if (justPrint) {
            e.printStackTrace()
        } else {
            checkError(e, reLoad)
        }
        onError(e)
    }
    viewModelScope.launch(handler) {
        try {
            // When update is true, loadState is never touched.
            if (!update) {
                loadState.value = LoadState.Loading()
            }
            block()
            // Success is only reported when the block finished without throwing
            if (!update) {
                loadState.value = LoadState.Success()
            }
        } finally {
            onComplete()
        }
    }
}
