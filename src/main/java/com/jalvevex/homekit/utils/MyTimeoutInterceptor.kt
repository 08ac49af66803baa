/*
 * OkHttp interceptor that sets connect, read and write timeouts for each request from its URL,
 * then passes the request down the chain. URLs containing "frpHeart" get 3-second limits, and
 * every other request gets 30 seconds.
 */
package com.jalvevex.homekit.utils

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MyTimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest: Request = chain.request()
        // The whole URL string is searched, so the marker matches whether it appears in the host,
        // the path or the query.
        val originalUrl: String = originalRequest.url.toString()
        var response: Response
        //frpHeart 请求使用较短的超时时间
        if (originalUrl.contains("frpHeart")) {
            // Each withXTimeout call returns a new chain, so these limits apply only to this
            // proceed call and leave the client's own defaults unchanged.
            val tempChain = chain.withConnectTimeout(3000, TimeUnit.MILLISECONDS)
                .withReadTimeout(3000, TimeUnit.MILLISECONDS)
                .withWriteTimeout(3000, TimeUnit.MILLISECONDS)
            response = tempChain.proceed(originalRequest)
        } else {
            val tempChain = chain.withConnectTimeout(30000, TimeUnit.MILLISECONDS)
                .withReadTimeout(30000, TimeUnit.MILLISECONDS)
                .withWriteTimeout(30000, TimeUnit.MILLISECONDS)
            response = tempChain.proceed(originalRequest)
        }

        return response
    }

    companion object {
        const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        const val READ_TIMEOUT = "READ_TIMEOUT"
        const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }
}
