/*
 * Gives callers one shared entry point for the enterprise back-end endpoints: departments,
 * personnel, join applications, permissions, group configs, resignations, login and tokens. Every
 * override hands its arguments, in the same order, to the Retrofit proxy held in api and returns
 * that proxy's Observable untouched. Nothing here adds headers, caches, retries or switches
 * threads, so callers pick schedulers and handle errors themselves. Most methods take an
 * Authorization value from the caller; changeAvatar, addUserApply, getTokenByKey and
 * enterpriseLoginByKey take none. Every result is wrapped in HttpResult.
 */
package app.enterprise

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.work.model.UserApplyModel
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.AddUserApplyByCodeEntity
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.EnterpriseAddModel
import com.pelnono.work.model.entity.EnterpriseInfoBean
import com.pelnono.work.model.entity.EnterpriseLoginBean
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.GetCodeEntity
import com.pelnono.work.model.entity.GetHideListEntity
import com.pelnono.work.model.entity.GroupConfigModel
import com.pelnono.work.model.entity.JoinBusinessModel
import com.pelnono.work.model.entity.PersonnelDto
import com.pelnono.work.model.entity.ResignationListUser

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Each call is forwarded unchanged to a Retrofit proxy of EnterpriseService. The proxy builds
 * requests from EnterpriseService's own annotations, not from the ones repeated on these overrides.
 * The proxy is created when this object is first accessed, so App.getInstance() and its
 * httpManager must be ready by then.
 */
object EnterpriseApi : EnterpriseService {

    // 由 Retrofit 创建的接口实例，所有请求均委托给它
    private val api = App.getInstance().httpManager.retrofit().create(EnterpriseService::class.java)

    /**
     * Pure delegation, like each override below. With Retrofit's RxJava adapter, no request is
     * sent until the returned Observable is subscribed, and each new subscription issues the
     * request again.
     */
    @POST("enterprise/Permission/AddManagePermission")
    override fun addManagePermission(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Long>> {
        return api.addManagePermission(authorization, body)
    }

    /**
     * Going by the template shown, id is written into the path as text, so id 42 requests
     * enterprise/UserApply/GetUserApplyById/42. A GET carries no body.
     */
    @GET("enterprise/UserApply/GetUserApplyById/{id}")
    override fun getUserApplyById(@Header("Authorization") authorization: String, @Path("id") id: Long): Observable<HttpResult<UserApplyModel>> {
        return api.getUserApplyById(authorization, id)
    }

    /**
     * The RequestBody, including its media type, goes out exactly as the caller built it. This
     * object never reads or checks it.
     */
    @POST("enterprise/Enterprise/QuitEnterpriseByKey")
    override fun quitEnterpriseByKey(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return api.quitEnterpriseByKey(authorization, body)
    }

    /**
     * Takes no path or body argument, so the only input to this request is the authorization
     * value.
     */
    @GET("enterprise/GroupConfig/GetGroupConfigs")
    override fun getGroupConfigs(@Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<GroupConfigModel>>> {
        return api.getGroupConfigs(authorization)
    }

    /**
     * A POST that carries only a path id and no body. It belongs with getResignationList and
     * assignAccount under ResignationList.
     */
    @POST("enterprise/ResignationList/DeleteAccount/{userId}")
    override fun deleteAccount(@Header("Authorization") authorization: String, @Path("userId") userId: Long): Observable<HttpResult<Boolean>> {
        return api.deleteAccount(authorization, userId)
    }

    @POST("enterprise/Enterprise/ModifyEnterprise")
    override fun modifyEnterprise(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return api.modifyEnterprise(authorization, body)
    }

    /**
     * Unlike the other modify calls, which yield Boolean, this result carries an
     * AddEnterpriseEntity.
     */
    @POST("enterprise/Permission/ModifyManagePermission")
    override fun modifyManagePermission(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<AddEnterpriseEntity>> {
        return api.modifyManagePermission(authorization, body)
    }

    /**
     * The annotation shown declares no body for this POST, so only the authorization header goes
     * with it.
     */
    @POST("enterprise/Identity/IdentVerification")
    override fun verifyIdentity(@Header("Authorization") authorization: String): Observable<HttpResult<Boolean>> {
        return api.verifyIdentity(authorization)
    }

    @POST("enterprise/Enterprise/DimissionPersonnels")
    override fun dimissionPersonnels(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return api.dimissionPersonnels(authorization, body)
    }

    @POST("enterprise/Personnel/SetHide")
    override fun setHide(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<ArrayList<GetHideListEntity>>> {
        return api.setHide(authorization, body)
    }

    @POST("enterprise/Personnel/{departmentId}/SetManage/{userId}")
    override fun setManage(@Header("Authorization") authorization: String, @Path("departmentId") departmentId: Long, @Path("userId") userId: Long): Observable<HttpResult<Boolean>> {
        return api.setManage(authorization, departmentId, userId)
    }

    @POST("enterprise/Department/ModifyDepartments")
    override fun modifyDepartments(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return api.modifyDepartments(authorization, body)
    }

    @GET("enterprise/Personnel/GetPersonnelById/{personnelId}")
    override fun getPersonnelById(@Header("Authorization") authorization: String, @Path("personnelId") personnelId: Long): Observable<HttpResult<PersonnelDto>> {
        return api.getPersonnelById(authorization, personnelId)
    }

    /**
     * Carries both a path id and a body, and the three arguments reach api in the same order.
     */
    @POST("enterprise/UserApply/AgreedUserApplyNew/{id}")
    override fun agreeUserApplyNew(
        @Header("Authorization") authorization: String,
        @Path("id") id: Long,
        @Body body: RequestBody
    ): Observable<HttpResult<PersonnelDto>> {
        return api.agreeUserApplyNew(authorization, id, body)
    }

    @POST("enterprise/Personnel/SetNoSee")
    override fun setNoSee(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<ArrayList<GetHideListEntity>>> {
        return api.setNoSee(authorization, body)
    }

    @POST("enterprise/Login/EnterpriseLogin")
    override fun enterpriseLogin(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<EnterpriseLoginEntity>> {
        return api.enterpriseLogin(authorization, body)
    }

    /**
     * Rejecting takes only the id, with no body, while agreeUserApplyNew also sends a body.
     */
    @POST("enterprise/UserApply/RejectUserApply/{id}")
    override fun rejectUserApply(@Header("Authorization") authorization: String, @Path("id") id: Long): Observable<HttpResult<Boolean>> {
        return api.rejectUserApply(authorization, id)
    }

    @POST("enterprise/Account/ChangeAvatar/{key}")
    override fun changeAvatar(@Path("key") key: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return api.changeAvatar(key, body)
    }

    @POST("enterprise/Personnel/{userid}/ModifyPersonnelInfoNew")
    override fun modifyPersonnelInfo(
        @Header("Authorization") authorization: String,
        @Path("userid") userId: Long,
        @Body body: RequestBody
    ): Observable<HttpResult<ArrayList<Boolean>>> {
        return api.modifyPersonnelInfo(authorization, userId, body)
    }

    /**
     * Here the body comes before enterpriseId, the reverse of most methods in this object, and api
     * receives them in that same order.
     */
    @POST("enterprise/UserApply/{enterpriseId}/AddUserApplyByCode")
    override fun addUserApplyByCode(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
        @Path("enterpriseId") enterpriseId: Long
    ): Observable<HttpResult<AddUserApplyByCodeEntity>> {
        return api.addUserApplyByCode(authorization, body, enterpriseId)
    }

    /**
     * Same resource family as addUserApplyByCode, but with no Authorization header and the same
     * body-then-enterpriseId order.
     */
    @POST("enterprise/UserApply/{enterpriseId}/AddUserApply")
    override fun addUserApply(
        @Body body: RequestBody,
        @Path("enterpriseId") enterpriseId: Long
    ): Observable<HttpResult<AddUserApplyByCodeEntity>> {
        return api.addUserApply(body, enterpriseId)
    }

    @POST("enterprise/Personnel/InvitePersonnelByMobile")
    override fun invitePersonnelByMobile(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<EnterpriseAddModel>> {
        return api.invitePersonnelByMobile(authorization, body)
    }

    @POST("enterprise/Department/TransferPersonnels")
    override fun transferPersonnels(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return api.transferPersonnels(authorization, body)
    }

    @POST("enterprise/Personnel/{userId}/RemoveNoSee")
    override fun removeNoSee(@Header("Authorization") authorization: String, @Path("userId") userId: Long): Observable<HttpResult<Boolean>> {
        return api.removeNoSee(authorization, userId)
    }

    /**
     * Declared as a POST with the id in the path, while deleteDepartments and
     * deleteManagePermission use DELETE.
     */
    @POST("enterprise/GroupConfig/DeleteGroupConfig/{id}")
    override fun deleteGroupConfig(@Header("Authorization") authorization: String, @Path("id") id: Long): Observable<HttpResult<Long>> {
        return api.deleteGroupConfig(authorization, id)
    }

    /**
     * The ByKey variant below takes the same header and body and returns the same Long-typed
     * result.
     */
    @POST("enterprise/Enterprise/ApplyCancellationEnterprise")
    override fun applyCancellationEnterprise(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Long>> {
        return api.applyCancellationEnterprise(authorization, body)
    }

    @HTTP(hasBody = true, method = "PUT", path = "enterprise/Personnel/BindPersonnel")
    override fun bindPersonnel(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<AddEnterpriseEntity>> {
        return api.bindPersonnel(authorization, body)
    }

    /**
     * The only path under root/ rather than enterprise/. Both are relative, so both resolve
     * against the one base URL of the Retrofit instance.
     */
    @GET("root/UserToken/VerifyToken")
    override fun verifyToken(@Header("Authorization") authorization: String): Observable<HttpResult<Boolean>> {
        return api.verifyToken(authorization)
    }

    @POST("enterprise/GroupConfig/ModifyGroupConfig")
    override fun modifyGroupConfig(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<GroupConfigModel>> {
        return api.modifyGroupConfig(authorization, body)
    }

    @POST("enterprise/ResignationList/AssignedAccount")
    override fun assignAccount(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return api.assignAccount(authorization, body)
    }

    @POST("enterprise/GroupConfig/AddGroupConfig")
    override fun addGroupConfig(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<GroupConfigModel>> {
        return api.addGroupConfig(authorization, body)
    }

    /**
     * No header: key alone, percent-encoded, goes into the path. The token comes back as a String
     * inside HttpResult.
     */
    @POST("enterprise/Account/getTokenByKey/{key}")
    override fun getTokenByKey(@Path("key") key: String): Observable<HttpResult<String>> {
        return api.getTokenByKey(key)
    }

    @POST("enterprise/Personnel/ModifyHide")
    override fun modifyHide(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<GetHideListEntity>> {
        return api.modifyHide(authorization, body)
    }

    /**
     * Returns a list of DepartmentsBean rather than a Boolean, so callers can read the server's
     * view of what was added.
     */
    @POST("enterprise/Department/AddDepartments")
    override fun addDepartments(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<ArrayList<DepartmentsBean>>> {
        return api.addDepartments(authorization, body)
    }

    @GET("enterprise/ResignationList/GetResignationList")
    override fun getResignationList(@Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<ResignationListUser>>> {
        return api.getResignationList(authorization)
    }

    /**
     * Unlike enterpriseLoginByKey, this ByKey call still requires the Authorization value.
     */
    @POST("enterprise/Enterprise/ApplyCancellationEnterpriseByKey")
    override fun applyCancellationEnterpriseByKey(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Long>> {
        return api.applyCancellationEnterpriseByKey(authorization, body)
    }

    /**
     * Shares its result type, AddEnterpriseEntity, with bindPersonnel, modifyManagePermission and
     * enterpriseLoginByKey.
     */
    @POST("enterprise/Enterprise/CreateEnterprise")
    override fun createEnterprise(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<AddEnterpriseEntity>> {
        return api.createEnterprise(authorization, body)
    }

    /**
     * code becomes one encoded path segment, so a code of "A B" requests
     * GetEnterpriseBasicInfoByCode/A%20B.
     */
    @GET("enterprise/Enterprise/GetEnterpriseBasicInfoByCode/{code}")
    override fun getEnterpriseBasicInfoByCode(
        @Header("Authorization") authorization: String,
        @Path("code") code: String
    ): Observable<HttpResult<JoinBusinessModel>> {
        return api.getEnterpriseBasicInfoByCode(authorization, code)
    }

    /**
     * A DELETE with the id in the middle of the path: id 7 gives
     * enterprise/Department/7/DeleteDepartments.
     */
    @DELETE("enterprise/Department/{id}/DeleteDepartments")
    override fun deleteDepartments(@Header("Authorization") authorization: String, @Path("id") id: Long): Observable<HttpResult<Boolean>> {
        return api.deleteDepartments(authorization, id)
    }

    @POST("enterprise/Personnel/{userId}/RemoveHide")
    override fun removeHide(@Header("Authorization") authorization: String, @Path("userId") userId: Long): Observable<HttpResult<Boolean>> {
        return api.removeHide(authorization, userId)
    }

    @POST("enterprise/Enterprise/GetCode")
    override fun getCode(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<GetCodeEntity>> {
        return api.getCode(authorization, body)
    }

    /**
     * The other DELETE endpoint, with the id placed last in the path.
     */
    @DELETE("enterprise/Permission/DeleteManagePermission/{id}")
    override fun deleteManagePermission(@Header("Authorization") authorization: String, @Path("id") id: Long): Observable<HttpResult<Boolean>> {
        return api.deleteManagePermission(authorization, id)
    }

    /**
     * The search text is sent as a path segment, not a query parameter, and is percent-encoded. An
     * empty key would leave the final segment empty.
     */
    @GET("enterprise/Enterprise/SearchEnterpriseByKey/{key}")
    override fun searchEnterpriseByKey(
        @Header("Authorization") authorization: String,
        @Path("key") key: String
    ): Observable<HttpResult<ArrayList<JoinBusinessModel>>> {
        return api.searchEnterpriseByKey(authorization, key)
    }

    @POST("enterprise/Department/{departmentId}/BatchAddPersonnels")
    override fun batchAddPersonnels(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
        @Path("departmentId") id: Long
    ): Observable<HttpResult<Boolean>> {
        return api.batchAddPersonnels(authorization, body, id)
    }

    /**
     * Takes only the header. One EnterpriseInfoBean comes back, not a list.
     */
    @GET("enterprise/Enterprise/GetEnterpriseContactsByUser")
    override fun getEnterpriseContactsByUser(@Header("Authorization") authorization: String): Observable<HttpResult<EnterpriseInfoBean>> {
        return api.getEnterpriseContactsByUser(authorization)
    }

    @POST("enterprise/Enterprise/ListEnterpriseIdentities")
    override fun listEnterpriseIdentities(@Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<EnterpriseLoginBean>>> {
        return api.listEnterpriseIdentities(authorization)
    }

    /**
     * Login by key takes no Authorization header at all, only the body.
     */
    @POST("enterprise/Login/EnterpriseLoginByKey")
    override fun enterpriseLoginByKey(@Body body: RequestBody): Observable<HttpResult<AddEnterpriseEntity>> {
        return api.enterpriseLoginByKey(body)
    }

}
