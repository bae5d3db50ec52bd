/*
 * Sends enterprise app-permission requests to a Retrofit proxy of PermissionService, built from
 * the app's shared Retrofit instance when the object first loads. Unlike MiniMarketClient, it
 * offers no helpers that fill in the key. Every call expects the caller to pass the authorization
 * value, which comes last in each parameter list. Retrofit reads its request mapping from the
 * PermissionService interface, and each override here forwards its arguments in the same order it
 * received them.
 */
package app.permission

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.model.auth.AppRoleAddEntity
import com.pelnono.user.repository.PermissionService
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

object PermissionClient : PermissionService {
    /**
     * Created at object initialization, so App.instance and its httpManager must exist before
     * PermissionClient is first used.
     */
    private val service = App.instance.httpManager.getRetrofit()
        .create(PermissionService::class.java)

    @POST("enterprise/appPermission/role/delete")
    override fun deleteRole(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<Boolean>> {
        return service.deleteRole(body, authorization)
    }

    @POST("enterprise/appPermission/role/add")
    override fun addRole(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<AppRoleAddEntity>> {
        return service.addRole(body, authorization)
    }

    @POST("enterprise/appPermission/add")
    override fun addPermission(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<AppPermissionEntity>>> {
        return service.addPermission(body, authorization)
    }

    @POST("enterprise/appPermission/modify")
    override fun modifyPermission(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<Boolean>> {
        return service.modifyPermission(body, authorization)
    }

    @GET("enterprise/appPermission/roles/{enterpriseId}")
    override fun getRolesByEnterprise(@Path("enterpriseId") enterpriseId: Long, @Query("permissionType") permissionType: Int, @Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<AppRoleAddEntity>>> {
        return service.getRolesByEnterprise(enterpriseId, permissionType, authorization)
    }

    @POST("enterprise/appPermission/delete")
    override fun deletePermission(@Query("permissionType") permissionType: Int, @Query("id") id: String, @Header("Authorization") authorization: String): Observable<HttpResult<Boolean>> {
        return service.deletePermission(permissionType, id, authorization)
    }

    @GET("enterprise/appPermission/person/get")
    override fun getPersonPermission(@Query("permissionType") permissionType: Int, @Header("Authorization") authorization: String): Observable<HttpResult<AppPermissionEntity>> {
        return service.getPersonPermission(permissionType, authorization)
    }

    @GET("enterprise/appPermission/get")
    override fun getPermissions(@Query("permissionType") permissionType: Int, @Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<AppPermissionEntity>>> {
        return service.getPermissions(permissionType, authorization)
    }
}
