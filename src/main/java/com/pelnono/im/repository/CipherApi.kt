package com.pelnono.im.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CipherService {

    /**
     * Session keys of the given chat ids (a JSON array in the body), in the same order.
     */
    @POST("imhistory/sessionkey/list")
    fun getSessionKeys(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<ArrayList<String>>>
}

object CipherApi : CipherService by App.instance.httpManager.getRetrofit().create(
    CipherService::class.java)
