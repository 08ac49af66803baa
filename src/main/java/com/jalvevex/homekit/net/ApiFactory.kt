/*
 * Builds Retrofit service proxies over two lazily created, shared OkHttp clients. createService
 * uses the one with 30-second connect, read and write timeouts, and createServiceFrp uses the one
 * with 3-second timeouts. Both clients add MyTimeoutInterceptor and, when App.isDebugMode is true
 * at the moment the client is first built, one shared logging interceptor. That interceptor writes
 * the method, URL, POST form fields and headers through XLog, then the elapsed time and status
 * code. TokenInterceptor adds an RPI-Token header from SpUtils.token when a request lacks one.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.App
import com.jalvevex.homekit.utils.MyTimeoutInterceptor
import com.jalvevex.homekit.utils.SpUtils
import com.elvishew.xlog.XLog

import java.util.concurrent.TimeUnit

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiFactory {

    /**
     * Created once and shared by both clients, so a single instance logs traffic for every
     * service.
     */
    private val mLoggingInterceptor: Interceptor by lazy {
        LoggingInterceptor()
    }

    /**
     * Built on the first createService call and then reused by every service it creates.
     */
    private val mClient: OkHttpClient by lazy {
        newClient()
    }

    private val mClientFrp: OkHttpClient by lazy {
        newClientFrp()
    }

    /**
     * Builds a new Retrofit instance on every call; Retrofit rejects a base URL whose path does
     * not end in '/'.
     */
    fun <T> createService(baseUrl: String, clazz: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(mClient)
        .addConverterFactory(GsonConverterFactory.create(NetworkService.gson))
        .build().create(clazz)

    fun <T> createServiceFrp(baseUrl: String, clazz: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(mClientFrp)
        .addConverterFactory(GsonConverterFactory.create(NetworkService.gson))
        .build().create(clazz)

    private fun newClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
        builder.readTimeout(30000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS)

        // Application interceptors run in the order they are added, so this one wraps the logging
        // interceptor added after it.
        builder.addInterceptor(MyTimeoutInterceptor())

        // Read only when the lazy client is first built, so changing debug mode later does not
        // alter an existing client.
        if (App.isDebugMode) {
            builder.addInterceptor(mLoggingInterceptor)
        }
        return builder.build()
    }

    private fun newClientFrp(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // The 3000 ms limits make calls through this client fail within seconds rather than the 30
        // s of the other client.
        builder.connectTimeout(3000, TimeUnit.MILLISECONDS)
        builder.readTimeout(3000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(3000, TimeUnit.MILLISECONDS)

        builder.addInterceptor(MyTimeoutInterceptor())

        if (App.isDebugMode) {
            builder.addInterceptor(mLoggingInterceptor)
        }
        return builder.build()
    }

    internal class LoggingInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = StringBuilder()
            // Taken before proceed, so the logged time covers the whole rest of the chain,
            // including the network round trip.
            val t1 = System.nanoTime()
            val request = chain.request()
            XLog.i(request.url)
            builder.append(request.method + "\n")
            builder.append("Sending request\n" + request.url)
            // Form fields are printed in query-string style; a POST with a non-form body, such as
            // multipart, logs only the '?'.
            if (request.method == "POST") {
                builder.append("?")
                if (request.body is FormBody) {
                    val fromBody = request.body as FormBody?
                    if (fromBody != null) {
                        // Fields a=1 and b=2 print as "?a=1&b=2"; no '&' follows the last field.
                        for (i in 0 until fromBody.size) {
                            builder.append(fromBody.name(i) + "=" + fromBody.value(i))
                            if (i != fromBody.size - 1)
                                builder.append("&")
                        }
                    }
                }
            }
            builder.append("\n")
            builder.append(request.headers)
            XLog.i(builder.toString())

            val response = chain.proceed(request)
            // Clearing reuses the builder, so the second log line holds only the response summary.
            builder.clear()
            builder
                .append("Received response in " + (System.nanoTime() - t1) / 1e6 + "ms\n")
                .append("code" + response.code + "\n")
            XLog.i(builder.toString())
            return response
        }
    }

    internal class TokenInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            // A header already set by the caller is kept; only a missing token is filled in.
            if (originalRequest.header("RPI-Token") == null) {
                val newRequest = originalRequest.newBuilder()
                    .header("RPI-Token", SpUtils.token)
                    .build()
                return chain.proceed(newRequest)
            }
            return chain.proceed(originalRequest)
        }
    }
}
