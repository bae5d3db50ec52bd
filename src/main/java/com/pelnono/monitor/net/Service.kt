package com.pelnono.monitor.net

import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

/**
 * Retrofit interface of the DDNS endpoints; DdnsApi forwards to a proxy of it.
 */
interface Service {

    @GET("/ddns/generate")
    fun generate(@Query("hostname") hostname: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<String>>

    @GET("/ddns/lookup")
    fun lookup(@Query("hostname") hostname: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<String>>
}
