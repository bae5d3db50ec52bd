/*
 * Declares the IM HTTP endpoints as Retrofit calls that return Observables of HttpResult. Each
 * method fills its headers by default through getImApiHeads, so callers normally pass only a body
 * or a path value.
 */
package com.pelnono.im.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.im.model.PushTokenAddOrUpdate
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface Service {

    @GET("imhistory/loadbalance/server")
    fun loadBalanceServer(
        @HeaderMap headers: MutableMap<String, String> = getImApiHeads(true)
    ): Observable<HttpResult<String>>

    @POST("imhistory/userpushapptoken/addorupdate")
    fun setPushToken(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getImApiHeads()
    ): Observable<HttpResult<PushTokenAddOrUpdate?>>

    /**
     * Unlike the other three endpoints, this one is sent without the Authorization header.
     */
    @POST("imhistory/userpushapptoken/cleanAppToken")
    fun cleanAppToken(
        @Body body: RequestBody?,
        @HeaderMap headers: MutableMap<String, String> = getImApiHeads(false)
    ): Observable<HttpResult<Boolean>>

    /**
     * total is placed into the URL path, e.g. 5 gives imhistory/offline/ack/5.
     */
    @POST("imhistory/offline/ack/{total}")
    fun offlineAck(
        @Path("total") total: Int,
        @HeaderMap headers: MutableMap<String, String> = getImApiHeads()
    ): Observable<HttpResult<Boolean>>

}
