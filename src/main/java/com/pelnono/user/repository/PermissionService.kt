/*
 * Declares the enterprise permission calls for Retrofit. Roles are added, listed and deleted per
 * enterprise and permission type, and permissions are added, modified, deleted and read. Each call
 * puts the body or query values first and the Authorization header value last, and returns an
 * Observable that sends nothing until subscribed.
 */
package com.pelnono.user.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.model.auth.AppRoleAddEntity
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The enterprise's app and client permissions and the roles (permission groups) they are given to. */
interface PermissionService {

    @POST("enterprise/appPermission/role/delete")
    fun deleteRole(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<Boolean>>

    @POST("enterprise/appPermission/role/add")
    fun addRole(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<AppRoleAddEntity>>

    /**
     * Answers with a list of permission records rather than a Boolean.
     */
    @POST("enterprise/appPermission/add")
    fun addPermission(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<AppPermissionEntity>>>

    @POST("enterprise/appPermission/modify")
    fun modifyPermission(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<Boolean>>

    /**
     * enterpriseId 12 with permissionType 801 requests roles/12?permissionType=801.
     */
    @GET("enterprise/appPermission/roles/{enterpriseId}")
    fun getRolesByEnterprise(@Path("enterpriseId") enterpriseId: Long, @Query("permissionType") permissionType: Int, @Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<AppRoleAddEntity>>>

    /**
     * A POST with no body: the permission type and the record's id go as query values.
     */
    @POST("enterprise/appPermission/delete")
    fun deletePermission(@Query("permissionType") permissionType: Int, @Query("id") id: String, @Header("Authorization") authorization: String): Observable<HttpResult<Boolean>>

    /**
     * Returns a single record, where getPermissions below returns a list for the same type.
     */
    @GET("enterprise/appPermission/person/get")
    fun getPersonPermission(@Query("permissionType") permissionType: Int, @Header("Authorization") authorization: String): Observable<HttpResult<AppPermissionEntity>>

    @GET("enterprise/appPermission/get")
    fun getPermissions(@Query("permissionType") permissionType: Int, @Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<AppPermissionEntity>>>
}
