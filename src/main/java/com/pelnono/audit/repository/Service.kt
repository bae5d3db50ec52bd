/*
 * Declares the audit service's Retrofit POSTs, which report a media file, register an enterprise
 * face and pull the audited media library. Each call takes a prebuilt RequestBody plus the
 * Authorization header as a plain string.
 */
package com.pelnono.audit.repository

import com.pelnono.audit.model.entity.MediaFileLibPull
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** 审计服务: media files reported for audit, enterprise faces, and the audited media library. */
interface Service {

    @POST("identifyservice/mediafile/add")
    fun uploadMediaFile(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<Boolean>>

    /**
     * The header comes before the body here; Retrofit binds by annotation, so only callers must
     * follow this order.
     */
    @POST("enterprise/Archive/AddEnterpriseFace")
    fun addEnterpriseFace(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST("identifyservice/mediafile/lib/pull")
    fun pullMediaFileLib(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<List<MediaFileLibPull>>>
}
