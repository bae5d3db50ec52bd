package app.enterprise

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
 * 公司相关
 */
interface EnterpriseService {

    /**
     * 修改某个员工的信息
     */
    @POST("enterprise/Personnel/{userid}/ModifyPersonnelInfoNew")
    fun modifyPersonnelInfo(
        @Header("Authorization") authorization: String,
        @Path("userid") userId: Long,
        @Body body: RequestBody,
    ): Observable<HttpResult<ArrayList<Boolean>>>

    /**
     * Checks the token given in the Authorization header. It is a GET with no body and no path
     * value, so the header is the only input. Retrofit sends the header string exactly as passed,
     * so the caller must supply any scheme prefix the server expects. The result is a single
     * HttpResult<Boolean> wrapped in Observable.
     */
    @GET("root/UserToken/VerifyToken")
    fun verifyToken(
        @Header("Authorization") authorization: String,
    ): Observable<HttpResult<Boolean>>

    /**
     * 绑定员工登录方式
     */
    @HTTP(method = "PUT", path = "enterprise/Personnel/BindPersonnel", hasBody = true)
    fun bindPersonnel(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<AddEnterpriseEntity>>

    /**
     * 设置隐藏员工
     */
    @POST("enterprise/Personnel/SetHide")
    fun setHide(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<java.util.ArrayList<GetHideListEntity>>>

    /**
     * 设置为不接收
     */
    @POST("enterprise/Personnel/SetNoSee")
    fun setNoSee(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<java.util.ArrayList<GetHideListEntity>>>

    /**
     * 移除隐藏员工列表
     */
    @POST("enterprise/Personnel/{userId}/RemoveHide")
    fun removeHide(
        @Header("Authorization") authorization: String,
        @Path("userId") userId: Long,
    ): Observable<HttpResult<Boolean>>

    /**
     * 移除接收员工列表
     */
    @POST("enterprise/Personnel/{userId}/RemoveNoSee")
    fun removeNoSee(
        @Header("Authorization") authorization: String,
        @Path("userId") userId: Long,
    ): Observable<HttpResult<Boolean>>

    /**
     * 绑定数据权限
     */
    @POST("enterprise/Permission/AddManagePermission")
    fun addManagePermission(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<Long>>

    /**
     * 删除数据权限
     */
    @DELETE("enterprise/Permission/DeleteManagePermission/{id}")
    fun deleteManagePermission(
        @Header("Authorization") authorization: String,
        @Path("id") id: Long,
    ): Observable<HttpResult<Boolean>>

    /**
     * 修改数据权限
     */
    @POST("enterprise/Permission/ModifyManagePermission")
    fun modifyManagePermission(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<AddEnterpriseEntity>>

    /**
     * 身份认证
     */
    @POST("enterprise/Identity/IdentVerification")
    fun verifyIdentity(
        @Header("Authorization") authorization: String,
    ): Observable<HttpResult<Boolean>>

    /**
     * 离职员工
     */
    @POST("enterprise/Enterprise/DimissionPersonnels")
    fun dimissionPersonnels(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<Boolean>>

    /**
     * 设置为管理员
     */
    @POST("enterprise/Personnel/{departmentId}/SetManage/{userId}")
    fun setManage(
        @Header("Authorization") authorization: String,
        @Path("departmentId") departmentId: Long,
        @Path("userId") userId: Long,
    ): Observable<HttpResult<Boolean>>

    /**
     * 编辑组信息
     */
    @POST("enterprise/Department/ModifyDepartments")
    fun modifyDepartments(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<Boolean>>

    /**
     * 设置隐藏成员
     */
    @POST("enterprise/Personnel/ModifyHide")
    fun modifyHide(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<GetHideListEntity>>

    /**
     * 获取用户信息接口
     */
    @GET("enterprise/Personnel/GetPersonnelById/{personnelId}")
    fun getPersonnelById(
        @Header("Authorization") authorization: String,
        @Path("personnelId") personnelId: Long,
    ): Observable<HttpResult<PersonnelDto>>

    /**
     * 同意申请
     */
    @POST("enterprise/UserApply/AgreedUserApplyNew/{id}")
    fun agreeUserApplyNew(
        @Header("Authorization") authorization: String,
        @Path("id") id: Long,
        @Body body: RequestBody,
    ): Observable<HttpResult<PersonnelDto>>

    /**
     * 拒绝申请
     */
    @POST("enterprise/UserApply/RejectUserApply/{id}")
    fun rejectUserApply(
        @Header("Authorization") authorization: String,
        @Path("id") id: Long,
    ): Observable<HttpResult<Boolean>>

    /**
     * 登录-公司登录
     */
    @POST("enterprise/Login/EnterpriseLogin")
    fun enterpriseLogin(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<EnterpriseLoginEntity>>

    /**
     * 登录-公司列表
     */
    @POST("enterprise/Enterprise/ListEnterpriseIdentities")
    fun listEnterpriseIdentities(
        @Header("Authorization") authorization: String,
    ): Observable<HttpResult<ArrayList<EnterpriseLoginBean>>>

    /**
     * 修改头像
     */
    @POST("enterprise/Account/ChangeAvatar/{key}")
    fun changeAvatar(
        @Path("key") key: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<Boolean>>

    /**
     * 创建新公司
     */
    @POST("enterprise/Enterprise/CreateEnterprise")
    fun createEnterprise(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<AddEnterpriseEntity>>

    /**
     * 搜索公司
     */
    @GET("enterprise/Enterprise/GetEnterpriseBasicInfoByCode/{code}")
    fun getEnterpriseBasicInfoByCode(
        @Header("Authorization") authorization: String,
        @Path("code") code: String,
    ): Observable<HttpResult<JoinBusinessModel>>

    /**
     * 创建二维码
     */
    @POST("enterprise/Enterprise/GetCode")
    fun getCode(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<GetCodeEntity>>

    /**
     * 解绑公司
     */
    @POST("enterprise/Enterprise/QuitEnterpriseByKey")
    fun quitEnterpriseByKey(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<Boolean>>

    /**
     * 新增部门
     */
    @POST("enterprise/Department/AddDepartments")
    fun addDepartments(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<ArrayList<DepartmentsBean>>>

    /**
     * 删除部门
     */
    @DELETE("enterprise/Department/{id}/DeleteDepartments")
    fun deleteDepartments(
        @Header("Authorization") authorization: String,
        @Path("id") id: Long,
    ): Observable<HttpResult<Boolean>>

    /**
     * 新增公司成员
     */
    @POST("enterprise/Personnel/InvitePersonnelByMobile")
    fun invitePersonnelByMobile(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<EnterpriseAddModel>>

    /**
     * 移动成员组织
     */
    @POST("enterprise/Department/TransferPersonnels")
    fun transferPersonnels(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<Boolean>>

    /**
     * 公司组信息
     */
    @GET("enterprise/Enterprise/GetEnterpriseContactsByUser")
    fun getEnterpriseContactsByUser(
        @Header("Authorization") authorization: String,
    ): Observable<HttpResult<EnterpriseInfoBean>>

    /**
     * 加入公司-搜索公司列表
     */
    @GET("enterprise/Enterprise/SearchEnterpriseByKey/{key}")
    fun searchEnterpriseByKey(
        @Header("Authorization") authorization: String,
        @Path("key") key: String,
    ): Observable<HttpResult<ArrayList<JoinBusinessModel>>>

    /**
     * 加入公司
     */
    @POST("enterprise/UserApply/{enterpriseId}/AddUserApplyByCode")
    fun addUserApplyByCode(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
        @Path("enterpriseId") enterpriseId: Long,
    ): Observable<HttpResult<AddUserApplyByCodeEntity>>

    /**
     * 离职员工列表
     */
    @GET("enterprise/ResignationList/GetResignationList")
    fun getResignationList(
        @Header("Authorization") authorization: String,
    ): Observable<HttpResult<ArrayList<ResignationListUser>>>

    /**
     * 分配
     */
    @POST("enterprise/ResignationList/AssignedAccount")
    fun assignAccount(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<Boolean>>

    /**
     * 移除
     */
    @POST("enterprise/ResignationList/DeleteAccount/{userId}")
    fun deleteAccount(
        @Header("Authorization") authorization: String,
        @Path("userId") userId: Long,
    ): Observable<HttpResult<Boolean>>

    /**
     * 公司经营范围分类清单
     */
    @GET("enterprise/GroupConfig/GetGroupConfigs")
    fun getGroupConfigs(
        @Header("Authorization") authorization: String,
    ): Observable<HttpResult<ArrayList<GroupConfigModel>>>

    /**
     * 申请解绑定
     */
    @POST("enterprise/Enterprise/ApplyCancellationEnterprise")
    fun applyCancellationEnterprise(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<Long>>

    /**
     * 申请解绑定(根据key)
     */
    @POST("enterprise/Enterprise/ApplyCancellationEnterpriseByKey")
    fun applyCancellationEnterpriseByKey(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<Long>>

    /**
     * 申请加入
     */
    @POST("enterprise/UserApply/{enterpriseId}/AddUserApply")
    fun addUserApply(
        @Body body: RequestBody,
        @Path("enterpriseId") enterpriseId: Long,
    ): Observable<HttpResult<AddUserApplyByCodeEntity>>

    /**
     * 修改企业
     */
    @POST("enterprise/Enterprise/ModifyEnterprise")
    fun modifyEnterprise(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<Boolean>>

    /**
     * 申请人
     */
    @GET("enterprise/UserApply/GetUserApplyById/{id}")
    fun getUserApplyById(
        @Header("Authorization") authorization: String,
        @Path("id") id: Long,
    ): Observable<HttpResult<UserApplyModel>>

    /**
     * 创建经营范围
     */
    @POST("enterprise/GroupConfig/AddGroupConfig")
    fun addGroupConfig(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<GroupConfigModel>>

    /**
     * 删除经营范围
     */
    @POST("enterprise/GroupConfig/DeleteGroupConfig/{id}")
    fun deleteGroupConfig(
        @Header("Authorization") authorization: String,
        @Path("id") id: Long,
    ): Observable<HttpResult<Long>>

    /**
     * 编辑经营范围
     */
    @POST("enterprise/GroupConfig/ModifyGroupConfig")
    fun modifyGroupConfig(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<GroupConfigModel>>

    /**
     * 组批量新增公司员工
     */
    @POST("enterprise/Department/{departmentId}/BatchAddPersonnels")
    fun batchAddPersonnels(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
        @Path("departmentId") id: Long,
    ): Observable<HttpResult<Boolean>>

    /**
     * 根据key获取token
     */
    @POST("enterprise/Account/getTokenByKey/{key}")
    fun getTokenByKey(
        @Path("key") key: String,
    ): Observable<HttpResult<String>>

    /**
     * 通过key登录公司
     */
    @POST("enterprise/Login/EnterpriseLoginByKey")
    fun enterpriseLoginByKey(
        @Body body: RequestBody,
    ): Observable<HttpResult<AddEnterpriseEntity>>

}
