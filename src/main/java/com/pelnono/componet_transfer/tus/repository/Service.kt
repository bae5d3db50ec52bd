/*
 * Declares two Retrofit POST endpoints that return RxJava Observables: one sends a multipart
 * prefix file, and the other posts a check request whose reply is wrapped in HttpResult. When the
 * caller passes no headers, both build them with UploadHeaders.buildHeaders().
 */
package com.pelnono.componet_transfer.tus.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.model.UploadCheckEntity
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import app.upload.UploadHeaders

interface Service {

    @POST("Upload/UploadPrefixFile")
    fun uploadPrefixFile(
        @Body params: MultipartBody,
        @HeaderMap headers: Map<String, String> = UploadHeaders.buildHeaders()
    ): Observable<UploadFileEntity>

    @POST("Upload/Check")
    fun uploadCheck(@Body params: RequestBody,
                    @HeaderMap headers: Map<String, String> = UploadHeaders.buildHeaders(),)
            : Observable<HttpResult<UploadCheckEntity>>
}
