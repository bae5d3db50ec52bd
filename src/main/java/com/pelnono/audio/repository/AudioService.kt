/*
 * Declares the Retrofit calls of the audio library: audios are added, updated, deleted, reordered
 * and listed by group, and groups are added, deleted, updated and listed, either alone or each
 * with its audios. Every call takes the caller's headers as a map and answers an Observable of
 * HttpResult wrapping the server's data. Bodies arrive as prebuilt RequestBody objects, so the
 * caller picks their content type and encoding.
 */
package com.pelnono.audio.repository

import com.pelnono.audio.model.entity.AudioGroupEntity
import com.pelnono.audio.model.entity.AudioGroupListEntity
import com.pelnono.audio.model.entity.AudioGroupListEntity.AudioEntity
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints of the audio library (audios and their groups); audio.api.AudioApi forwards to
 * a proxy of this interface, so these annotations decide each request.
 */
interface AudioService {

    /**
     * Answers the stored audio as an AudioEntity, while update, delete and sort answer only a
     * Boolean.
     */
    @POST("device/audio/add")
    fun addAudio(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<AudioEntity>>

    @POST("device/audio/update")
    fun updateAudio(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>>

    /**
     * The id is put into the path; Retrofit rejects a null path value with an
     * IllegalArgumentException when the request is built.
     */
    @POST("device/audio/delete/{id}")
    fun deleteAudio(@Path("id") id: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/audio/sort")
    fun sortAudios(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>>

    /**
     * Retrofit leaves a null groupId out of the query string rather than sending it empty.
     */
    @GET("device/audio/list")
    fun listAudios(
        @Query("groupId") groupId: String?,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<AudioEntity>>>

    @POST("device/audio/group/add")
    fun addAudioGroup(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<AudioGroupEntity>>

    @GET("device/audio/group/delete/{id}")
    fun deleteAudioGroup(
        @Path("id") id: String?,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>>

    @GET("device/audio/group/list")
    fun listGroups(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<AudioGroupEntity>>>

    @POST("device/audio/group/update")
    fun updateAudioGroup(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>>

    /**
     * Answers every group with its audioList filled in one request, instead of listGroups followed
     * by listAudios for each group.
     */
    @GET("device/audio/groupAndAudio/list")
    fun listGroupsWithAudios(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<AudioGroupListEntity>>>
}
