/*
 * Declares the POST endpoints that list, add, update, move and remove session configs. Each
 * returns an RxJava Observable of HttpResult and takes the user's token as its Authorization
 * header.
 */
package com.pelnono.imbase.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.imdb.db.table.SessionConfig
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit endpoints of the user's session groups; app.remote.SessionApi forwards to a proxy of this interface.
 */
interface MessageSessionGroupApiService {

    /**
     * Retrofit fills the placeholders by name, so the parameter order (configId before
     * sessionGroupType) need not match their order in the URL.
     */
    @POST("contacts/UserSession/Move/{sessionId}/{sessionGroupType}/{configId}")
    fun moveSession(@Path("sessionId") sessionId: Long, @Path("configId") configId: Long, @Path("sessionGroupType") sessionGroupType: Int, @Header("Authorization") authorization: String): Observable<HttpResult<List<SessionConfig>>>

    /**
     * Shares the Move prefix, but only configId is in the path and the rest travels in the body;
     * the returned list may be null.
     */
    @POST("contacts/UserSession/Move/{configId}")
    fun moveConfig(@Path("configId") configId: Long, @Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<List<SessionConfig>?>>

    /**
     * The whole change travels in the body; only a Boolean comes back.
     */
    @POST("contacts/UserSession/Update")
    fun updateSession(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<Boolean>>

    @POST("contacts/UserSession/List")
    fun listSessions(@Header("Authorization") authorization: String): Observable<HttpResult<List<SessionConfig>>>

    @POST("contacts/UserSession/Add")
    fun addSession(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<SessionConfig>>

    /**
     * id is placed in the path; the answer is only a Boolean.
     */
    @POST("contacts/UserSession/Remove/{id}")
    fun removeSession(@Path("id") id: Long, @Header("Authorization") authorization: String): Observable<HttpResult<Boolean>>
}
