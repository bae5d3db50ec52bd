package com.pelnono.componet_transfer.tus.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.model.UploadCheckEntity
import io.reactivex.Observable
import okhttp3.MultipartBody as d0_2
import okhttp3.RequestBody as i0_2
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import app.upload.UploadHeaders

interface Service {

    /**
     * Kotlin evaluates default arguments at each call, so callers that omit headers get a fresh
     * map from UploadHeaders.buildHeaders() every request.
     */
    @POST("Upload/UploadPrefixFile")
    fun uploadPrefixFile(
        @Body params: d0_2,
        @HeaderMap headers: Map<String, String> = UploadHeaders.buildHeaders()
    ): Observable<UploadFileEntity>

    @POST("Upload/Check")
    fun uploadCheck(@Body params: i0_2,
                    @HeaderMap headers: Map<String, String> = UploadHeaders.buildHeaders(),)
            : Observable<HttpResult<UploadCheckEntity>>
}
