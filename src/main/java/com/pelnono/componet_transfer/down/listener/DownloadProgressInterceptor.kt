/*
 * OkHttp interceptor that lets the request proceed unchanged and replaces the response body with a
 * DownloadResponseBody. Reading that body then reports byte progress to the given listener.
 */
package com.pelnono.componet_transfer.down.listener

import app.progress.ProgressListener
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class DownloadProgressInterceptor(private val listener: ProgressListener) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        return originalResponse.newBuilder().body(originalResponse.body()?.let { DownloadResponseBody(it, listener) }).build()
    }
}
