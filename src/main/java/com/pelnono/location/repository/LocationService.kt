/*
 * Retrofit declarations for two groups of endpoints. The address-book calls return RxJava
 * Observables wrapping HttpResult and take the Authorization header as a parameter. The map search
 * and geocoder calls return coroutine Deferred values, take a postStr and a tk query, and default
 * their headers to Container.commonHeader. Retrofit only builds these methods when call adapters
 * for Observable and Deferred are registered on the instance that creates this service.
 */
package com.pelnono.location.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.ListPaged
import com.pelnono.location.db.table.LocationTable
import com.pelnono.location.model.UserAddresss
import com.pelnono.location.model.tdt.LocationResult
import com.pelnono.location.model.tdt.PoiResult
import com.pelnono.location.model.tdt.TdtResult
import com.pelnono.location.model.tdt.TdtSuggests
import common.Container
import io.reactivex.Observable
import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * searchPoi, searchGbCode and searchSuggests send the same GET to v2/search with the same
 * parameters and differ only in the declared result type, so what comes back depends on the
 * postStr sent. The defaults for type and headers apply only to Kotlin callers. In the
 * user/UserAddress paths, segment is put straight in front of "user/" with no separator added. The
 * two delete calls differ: one puts the id in the path with DELETE, the other sends locationId as
 * a query on POST. listAddresses pages with page and limit and parses rows as LocationTable.
 */
interface LocationService {
    /**
     * 增加用户地址
     */
    @POST("{segment}user/UserAddress/AddUserAddress")
    fun addUserAddress(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<UserAddresss>>

    /**
     * 删除用户地址
     */
    @DELETE("{segment}user/UserAddress/DeleteUserAddress/{id}")
    fun deleteUserAddress(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    /**
     * 地址搜索
     */
    @GET("v2/search")
    fun searchPoi(
        @Query("postStr") postStr: String,
        @Query("type") type: String = "query",
        @Query("tk") tk: String,
        @HeaderMap headers: Map<String, String> = Container.commonHeader
    ): Deferred<TdtResult<PoiResult>>

    /**
     * 地址搜索
     */
    @GET("v2/search")
    fun searchGbCode(
        @Query("postStr") postStr: String,
        @Query("type") type: String = "query",
        @Query("tk") tk: String,
        @HeaderMap headers: Map<String, String> = Container.commonHeader
    ): Deferred<TdtResult<PoiResult>>

    /**
     * 地址搜索匹配
     */
    @GET("v2/search")
    fun searchSuggests(
        @Query("postStr") postStr: String,
        @Query("type") type: String = "query",
        @Query("tk") tk: String,
        @HeaderMap headers: Map<String, String> = Container.commonHeader
    ): Deferred<TdtSuggests>

    /**
     * 地址根据经纬度转码
     */
    @GET("geocoder")
    fun geoCoder(
        @Query("postStr") postStr: String,
        @Query("type") type: String = "geocode",
        @Query("tk") tk: String,
        @HeaderMap headers: Map<String, String> = Container.commonHeader
    ): Deferred<TdtResult<LocationResult>>

    /**
     * 地址保存
     */
    @POST("ativityservice/colladdress/save")
    fun saveAddress(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Long>>

    /**
     * 删除用户地址
     */
    @POST("ativityservice/colladdress/delete")
    fun deleteAddress(
        @Header("Authorization") token: String,
        @Query("locationId") id: Long
    ): Observable<HttpResult<String>>

    /**
     * 获取常用地址列表
     */
    @POST("ativityservice/colladdress/list")
    fun listAddresses(
        @Header("Authorization") token: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<HttpResult<ListPaged<LocationTable>>>
}
