/*
 * Turns a caught Throwable into user feedback, mostly a toast. catchException dispatches on the
 * exception type. HTTP failures pass through catchHttpException and catchHttpExceptionCode to pick
 * a string resource. Most messages end in the two showToast overloads. Token-related ApiException
 * codes also wipe stored credentials through SpUtils and open LoginActivity.
 */
package com.jalvevex.homekit.net.utils

import android.accounts.NetworkErrorException
import com.jalvevex.homekit.App
import com.jalvevex.homekit.R
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.utils.SpUtils
import com.elvishew.xlog.XLog
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.hjq.toast.ToastUtils
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ExceptionUtil {

    /**
     * ApiException codes treated as a token failure: both clear the session and open login,
     * differing only in toast text.
     */
    const val STATUS_TOKEN_NULL = 11
    const val STATUS_TOKEN_INVALID = 12


    fun catchException(e: Throwable) {
        e.printStackTrace()
        when (e) {
            is HttpException -> {
                catchHttpException(e.code())
            }
            is SocketTimeoutException -> {
                showToast(R.string.common_error_net_time_out)
            }
            is UnknownHostException, is NetworkErrorException -> {
                showToast(R.string.common_error_net)
            }
            is ApiException -> {
                when (e.errorCode) {
                    ExceptionUtil.STATUS_TOKEN_NULL, ExceptionUtil.STATUS_TOKEN_INVALID -> {
                        // drop the stored token of the current device before logging out
                        if (SpUtils.rpiId.isNotEmpty()) {
                            SpUtils.removeTokenFromList(SpUtils.rpiId)
                        }
                        SpUtils.clearToken()
                        SpUtils.clearUser()
                        ToastUtils.show(
                            if (e.errorCode == ExceptionUtil.STATUS_TOKEN_INVALID)
                                "token过期" else "token错误"
                        )
                        LoginActivity.startTop(App.getInstance())
                    }
                    // Same logout path as the codes above, but the per-device token list is left
                    // untouched.
                    911 -> {
                        SpUtils.clearToken()
                        SpUtils.clearUser()
                        ToastUtils.show("user token过期")
                        LoginActivity.startTop(App.getInstance())
                    }
                    else -> {
                        showToast(e.msg, e.errorCode)
                    }
                }
            }

            is MalformedJsonException, is JsonSyntaxException -> {
                ToastUtils.show(App.getInstance().getString(R.string.common_error_server_json))
                // JSON errors are also logged through XLog, unlike the other branches.
                XLog.e(e)
            }
            is ConnectException -> {
                showToast(R.string.error_connect_server)
            }
            is IOException -> {
                showToast(R.string.error_connect_server)
            }
            else -> {
                // Unmatched types append their class name to the generic failure text, e.g.
                // "…：java.lang.IllegalStateException".
                showToast("${App.getInstance().getString(R.string.common_error_do_something_fail)}：${e.javaClass.name}")
            }
        }
    }

    /**
     * A 2xx code shows nothing; a 404 falls to the else branch and shows the request-error string.
     */
    private fun catchHttpException(errorCode: Int) {
        when (errorCode) {
            in 200..299 -> {
                return
            }
            else -> {
                showToast(catchHttpExceptionCode(errorCode), errorCode)
            }
        }
    }

    /**
     * The range is inclusive, so 500 and 600 give the server message while 499 or 601 give the
     * request message.
     */
    private fun catchHttpExceptionCode(errorCode: Int): Int {
        return if (errorCode in 500..600) {
            R.string.common_error_server
        } else {
            R.string.common_error_request
        }
    }

    private fun showToast(errorMsg: Int, errorCode: Int = -1) {
        showToast(App.getInstance().getString(errorMsg), errorCode)
    }

    private fun showToast(errorMsg: String, errorCode: Int = -1) {
        ToastUtils.show(errorMsg)
    }

}
