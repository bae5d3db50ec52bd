/*
 * Declares one Retrofit call that posts a body to corner/corner/shorten and returns the shortened
 * result as an HttpResult String.
 */
package com.pelnono.user.repository

import app.permission.MiniMarketHeaders
import com.pelnono.base.model.HttpResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ShortUrlService {

    /**
     * When omitted, the header map is rebuilt by MiniMarketHeaders.buildHeaders() on each call.
     */
    @POST("corner/corner/shorten")
    fun getShortenUrl(
            @Body body: RequestBody,
            @HeaderMap headers: Map<String, String> = MiniMarketHeaders.buildHeaders()
    ): Observable<HttpResult<String>>
}
