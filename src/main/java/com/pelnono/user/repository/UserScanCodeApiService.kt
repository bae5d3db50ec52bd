/*
 * Retrofit calls for the login QR code, each returning an RxJava Observable of HttpResult. All
 * four take the segment as the first path part and pass the Authorization header as given, so the
 * caller builds both.
 */
package com.pelnono.user.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.user.model.ListenerCodeEntity
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** The login QR code of a new device: create it, poll its state, scan it and confirm it. */
interface UserScanCodeApiService {

    /**
     * Confirmation is a GET, not a POST: the key goes in the path and no body is sent.
     */
    @GET("{segment}/UserScanCode/Confirm/{key}")
    fun confirmScanCode(
        @Path("key") key: String,
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
    ): Observable<HttpResult<Boolean>>

    /**
     * The only call with a body; the caller builds the RequestBody.
     */
    @POST("{segment}/UserScanCode/ScanCode")
    fun scanCode(
        @Body body: RequestBody,
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
    ): Observable<HttpResult<String>>

    @GET("{segment}/UserScanCode/ListenerCode/{key}")
    fun listenCode(
        @Path("key") key: String,
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
    ): Observable<HttpResult<ListenerCodeEntity>>

    /**
     * Needs no key, only the segment and the header.
     */
    @GET("{segment}/UserScanCode/CreateCode")
    fun createCode(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String
    ): Observable<HttpResult<String>>
}
