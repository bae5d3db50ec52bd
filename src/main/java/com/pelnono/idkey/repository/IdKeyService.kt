/*
 * Declares the POST endpoints for listing, adding and deleting identity keys and for verifying an
 * SMS code. Each one returns an RxJava Observable of an HttpResult wrapper, and each uses
 * DefaultHeaders.create() for its headers unless the caller passes its own map.
 */
package com.pelnono.idkey.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.idkey.model.entity.IdentityKeyEntity
import io.reactivex.Observable
import app.device.api.DefaultHeaders
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Kotlin evaluates the default header argument on every call that omits it, so each such request
 * gets the map from a new DefaultHeaders.create() call.
 */
interface IdKeyService {

    /**
     * 获取身份密钥列表
     */
    @POST("deviceservice/identityKeyController/getIdentityKeys")
    fun getIdentityKeyList(@Query("type") mType: Int,
                           @HeaderMap headers: Map<String, String> = DefaultHeaders.create()): Observable<HttpResult<ArrayList<IdentityKeyEntity>>>

    /**
     * 删除身份密钥
     */
    @POST("deviceservice/identityKeyController/identityKeys/delete")
    fun deleteIdentityKey(@Query("id") mIdKeyId: String?,
                          @HeaderMap headers: Map<String, String> = DefaultHeaders.create()): Observable<HttpResult<Boolean>>

    /**
     * 添加身份密钥
     */
    @POST("deviceservice/identityKeyController/identityKeys/add")
    fun addIdentityKey(@Body body: RequestBody,
                       @HeaderMap headers: Map<String, String> = DefaultHeaders.create()): Observable<HttpResult<IdentityKeyEntity>>

    /**
     * 验证短信验证码
     */
    @POST("deviceservice/identityKeyController/verifySmsCode")
    fun verifySmsCode(@Body body: RequestBody,
                      @HeaderMap headers: Map<String, String> = DefaultHeaders.create()): Observable<HttpResult<Boolean>>
}
