package com.pelnono.imbase.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.imdb.db.table.SessionConfig
import io.reactivex.Observable as n_2
import okhttp3.RequestBody as i0_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** Retrofit service of the message session groups (SessionApi forwards to it). */
interface MessageSessionGroupApiService {
    @POST("contacts/UserSession/Move/{sessionId}/{sessionGroupType}/{configId}")
    fun moveSession( @Path("sessionId") sessionId: Long, @Path("configId") configId: Long, @Path("sessionGroupType") sessionGroupType: Int, @Header("Authorization") authorization: String): n_2<HttpResult<List<SessionConfig>>>

    @POST("contacts/UserSession/Move/{configId}")
    fun moveConfig( @Path("configId") configId: Long, @Body body: i0_2, @Header("Authorization") authorization: String): n_2<HttpResult<List<SessionConfig>?>>

    @POST("contacts/UserSession/Update")
    fun updateSession( @Body body: i0_2, @Header("Authorization") authorization: String): n_2<HttpResult<Boolean>>

    @POST("contacts/UserSession/List")
    fun listSessions(@Header("Authorization") authorization: String): n_2<HttpResult<List<SessionConfig>>>

    @POST("contacts/UserSession/Add")
    fun addSession( @Body body: i0_2, @Header("Authorization") authorization: String): n_2<HttpResult<SessionConfig>>

    @POST("contacts/UserSession/Remove/{id}")
    fun removeSession( @Path("id") id: Long, @Header("Authorization") authorization: String): n_2<HttpResult<Boolean>>
}
