/*
 * Declares Retrofit endpoints for accounts, login, contacts, groups, devices, feedback and app
 * versions. Retrofit builds each request from a method's annotations, resolved against the base
 * URL of the Retrofit instance that creates the proxy. Many routes take a {segment} path prefix
 * and a raw Authorization header, and bodies arrive as ready-made RequestBody values, so callers
 * encode JSON before calling. Replies are wrapped in HttpResult. getComplaints, getFeedbacks and
 * getDeviceList return a coroutine Deferred and every other method an RxJava Observable, so that
 * instance needs call adapters for both.
 */
package com.pelnono.user.repository

import com.pelnono.base.App
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.entity.DeviceInfo
import com.pelnono.base.model.netType.Timeout
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.GetUserRelationshipEntity
import com.pelnono.user.model.ICDetailModel
import com.pelnono.user.model.OwnerUserConfig
import com.pelnono.user.model.entity.AddressBooksAccount
import com.pelnono.user.model.entity.AuxValidationFriendAvatarEntity
import com.pelnono.user.model.entity.BaseListEntity
import com.pelnono.user.model.entity.DictionaryIncEntity
import com.pelnono.user.model.entity.FeedBackInfoEntity
import com.pelnono.user.model.entity.GetAccountAuthorizationEntity
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.model.entity.GetUserVisitCardNew
import com.pelnono.user.model.entity.LoginCheckEntity
import com.pelnono.user.model.entity.UserAuthEntity
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.model.entity.UserWholeInfoEntity
import com.pelnono.user.model.entity.VersionInfo

import io.reactivex.Observable

import java.util.ArrayList

import kotlinx.coroutines.Deferred

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface Service {

    /**
     * 获取授权列表
     */
    @GET("{segment}/Authorization/GetAuthorization")
    fun getAuthorizations(
        @Path("segment") segment: String,
        @Header("Authorization") token: String
    ): Observable<HttpResult<ArrayList<UserAuthEntity>>>

    /**
     * 授权
     */
    @POST("{segment}/Authorization/AddAuthorization")
    fun addAuthorization(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<UserAuthEntity>>

    /**
     * 删除授权(撤销)
     */
    @DELETE("{segment}/Authorization/{id}/DeleteAuthorization")
    fun deleteAuthorization(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    /**
     * 获取消息
     */
    @POST("root/Complaint/Get")
    fun getComplaints(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Deferred<HttpResult<BaseListEntity<FeedBackInfoEntity>>>

    /**
     * Uses a fixed root prefix instead of a segment. Unlike getFeedbacks it returns an Observable,
     * which sends nothing until it is subscribed.
     */
    @POST("root/Feedback/Add")
    fun addFeedback(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    /**
     * 获取消息
     */
    @POST("root/Feedback/Get")
    fun getFeedbacks(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Deferred<HttpResult<BaseListEntity<FeedBackInfoEntity>>>

    /**
     * Reads the AccountAuthorization records that deleteAccountAuthorization removes, under the
     * same segment prefix.
     */
    @GET("{segment}/AccountAuthorization/Get")
    fun getAccountAuthorizations(
        @Path("segment") segment: String,
        @Header("Authorization") token: String
    ): Observable<HttpResult<List<GetAccountAuthorizationEntity>>>


    /**
     * A null token is allowed, and Retrofit skips a header whose value is null, so that request
     * goes out without Authorization. The template has no slash between {segment} and user, so the
     * segment value joins straight onto user.
     */
    @POST("{segment}user/Users/GetUserInfoByQrCode")
    fun getUserInfoByQrCode(
        @Path("segment") segment: String,
        @Header("Authorization") token: String?,
        @Body body: RequestBody?
    ):
            Observable<HttpResult<GetUserInfo>>


    @HTTP(method = "DELETE", path = "{segment}/AccountAuthorization/Delete", hasBody = true)
    fun deleteAccountAuthorization(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    /**
     * The list arrives directly inside HttpResult, without the BaseListEntity wrapper that
     * getComplaints and getFeedbacks use.
     */
    @POST("root/collinfo/GetList")
    fun getCollInfoList(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<ArrayList<ICDetailModel>>>

    /**
     * The argument named phone fills {key}, so whatever string is passed becomes the last URL path
     * segment after GetUserByKey/.
     */
    @GET("{segment}user/Users/GetUserByKey/{key}")
    fun getUserByKey(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Path("key") phone: String
    ): Observable<HttpResult<GetUserByKey>>

    /**
     * Pairs with forgetSecurityPassword: both post a body under the segment's Account route and
     * return a String payload.
     */
    @POST("{segment}/Account/SetSecurityPassword")
    fun setSecurityPassword(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    @POST("{segment}/Account/ForgetSecurityPassword")
    fun forgetSecurityPassword(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    /**
     * 修改群名称
     */
    @POST("{segment}im/Groups/{groupid}/Name")
    fun updateGroupName(
        @Path("segment") imSegment: String,
        @Header("Authorization") token: String,
        @Path("groupid") groupId: Long,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * Same route shape as updateGroupName: the group id goes in the path, and the parameter named
     * imSegment binds to {segment}.
     */
    @POST("{segment}im/Groups/{groupid}/Avatar")
    fun updateGroupAvatar(
        @Path("segment") imSegment: String,
        @Header("Authorization") token: String,
        @Path("groupid") groupId: Long,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * 全量获取好友
     */
    @GET("contacts/Friend/GetUserRelationship")
    fun getUserRelationship(
        @Header("Authorization") token: String
    ): Observable<HttpResult<GetUserRelationshipEntity>>

    @POST("contacts/friend/setotherremark")
    fun setOtherRemark(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    /**
     * The remark id is a String path value here, while getOtherRemarks takes Long ids.
     */
    @POST("contacts/friend/deleteotherremark/{id}")
    fun deleteOtherRemark(
        @Header("Authorization") token: String,
        @Path("id") id: String
    ): Observable<HttpResult<Boolean>>

    /**
     * The friend id goes into the path first and the group id second, ahead of getotherremark. The
     * result type java.util.ArrayList is the same class as the imported ArrayList.
     */
    @GET("contacts/friend/{friendid}/{groupId}/getotherremark")
    fun getOtherRemarks(
        @Header("Authorization") token: String,
        @Path("friendid") id: Long,
        @Path("groupId") groupId: Long
    ): Observable<HttpResult<java.util.ArrayList<OtherRemarkEntity>>>

    /**
     * Both token and body are nullable, and a null token drops the Authorization header because
     * Retrofit skips null header values.
     */
    @POST("contacts/Friend/AddUserRelationship")
    fun addUserRelationship(
        @Header("Authorization") token: String?,
        @Body body: RequestBody?
    ): Observable<HttpResult<Boolean>>

    /**
     * 更新用户信息
     */
    @PUT("{segment}user/Users/UpdateUser")
    fun updateUser(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * 获取扫码二维码
     */
    @POST("{segment}user/Users/{id}/AddQRCode")
    fun addQrCode(
        @Path("segment") segment: String,
        @Header("Authorization") token: String?,
        @Path("id") id: Long
    ):
            Observable<HttpResult<String>>

    /**
     * A GET with no body. As in the other Users routes, the segment joins directly onto user, and
     * a null token omits the header.
     */
    @GET("{segment}user/Users/GetUserWholeInfo")
    fun getUserWholeInfo(
        @Path("segment") segment: String,
        @Header("Authorization") token: String?
    ):
            Observable<HttpResult<GetUserInfoEntity>>

    /**
     *删除好友
     */
    @HTTP(method = "DELETE", path = "contacts/Friend/DeleteUserRelationship/{userId}", hasBody = false)
    fun deleteUserRelationship(
        @Header("Authorization") token: String?,
        @Path("userId") userId: Long
    ): Observable<HttpResult<Any>>

    /**
     * The key is a path value, so it becomes part of the URL after Confirm/. The answer is a
     * Boolean.
     */
    @GET("{segment}/UserScanCode/Confirm/{key}")
    fun confirmScanCode(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Path("key") key: String
    ): Observable<HttpResult<Boolean>>

    /**
     * 获取名片
     */
    @POST("{segment}user/UserVisitCar/GetUserVisitCard/{userId}")
    fun getUserVisitCard(
        @Path("segment") segment: String,
        @Header("Authorization") token: String?,
        @Body body: RequestBody?,
        @Path("userId") id: Long
    ):
            Observable<HttpResult<GetUserVisitCardNew>>

    @POST("{segment}/Account/ChangeAccount")
    fun changeAccount(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ):
            Observable<HttpResult<String>>

    /**
     * 获取Device 列表
     */
    @GET("{segment}/Device/GetDevicedList")
    fun getDeviceList(
        @Path("segment") segment: String,
        @Header("Authorization") token: String
    ): Deferred<HttpResult<ArrayList<DeviceInfo>>>

    /**
     * Deletes by POST rather than DELETE: the device id travels in the path and no body is sent.
     */
    @POST("{segment}/Device/DeleteDevicedById/{id}")
    fun deleteDeviceById(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    /**
     * 登出
     */
    @POST("{segment}/Login/LoginOut")
    fun loginOut(
        @Path("segment") segment: String,
        @Header("Authorization") token: String
    ): Observable<HttpResult<Boolean>>

    /**
     * Despite its name, lang fills {registerPath}, so it chooses the endpoint name under Login. No
     * Authorization header is sent.
     */
    @POST("{segment}/Login/{registerPath}")
    fun loginByRegisterPath(
        @Path("segment") segment: String,
        @Body body: RequestBody,
        @Path("registerPath") lang: String
    ):
            Observable<HttpResult<UserWholeInfoEntity<Any>>>

    /**
     * Sends no Authorization header; only the segment and the body shape the request.
     */
    @POST("{segment}/Account/CheckAccount")
    fun checkAccount(
        @Path("segment") segment: String,
        @Body body: RequestBody
    ):
            Observable<HttpResult<LoginCheckEntity>>

    /**
     * Like checkAccount it carries no token, and the reply is a UserLoginEntity rather than a
     * LoginCheckEntity.
     */
    @POST("{segment}/Login/Login")
    fun login(
        @Path("segment") segment: String,
        @Body body: RequestBody
    ):
            Observable<HttpResult<UserLoginEntity>>

    @POST("{segment}/Account/ApplyCancellation")
    fun applyAccountCancellation(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * Variant of applyAccountCancellation that names the account by a path key instead of an
     * Authorization header.
     */
    @POST("{segment}/Account/ApplyCancellation/{key}")
    fun applyCancellationByKey(
        @Path("segment") segment: String,
        @Path("key") key: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * 扫码
     */
    @POST("{segment}/UserScanCode/ScanCode")
    fun scanCode(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>


    /**
     * 更新用户信息
     */
    @PUT("{segment}user/Users/UpdateVirtualUser")
    fun updateVirtualUser(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ):
            Observable<HttpResult<String>>


    /**
     * 获取字典内容
     */
    @GET("root/Dictionaries/GetList/v2")
    fun getDictionaryList(
        @Query("time") time: Long
    ):
            Observable<HttpResult<DictionaryIncEntity>>

    /**
     * Sends no token or segment; the body is the whole request.
     */
    @POST("root/Sms/VerifySmsCode")
    fun verifySmsCode(
        @Body body: RequestBody
    ):
            Observable<HttpResult<Boolean>>

    /**
     * The token defaults to null, which Retrofit omits, so callers passing only the body send no
     * Authorization header.
     */
    @POST("root/Sms/SendSmsCode")
    fun sendSmsCode(
        @Body body: RequestBody,
        @Header("Authorization") token: String? = null
    ):
            Observable<HttpResult<String>>

    /**
     * Uses a fixed account prefix, not the segment used by the other Account routes.
     */
    @POST("account/UserIdentity/AddAuthorization")
    fun addIdentifyRequest(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ):
            Observable<HttpResult<Boolean>>

    @Timeout(timeout = 20)
    @POST("{segment}user/Users/GetUserByIds")
    fun getUsersByIds(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body body: RequestBody?
    ):
            Observable<HttpResult<ArrayList<User>>>

    /**
     * Writes to the same root/Complaint route family that getComplaints reads, but returns an
     * Observable rather than a Deferred.
     */
    @POST("root/Complaint/Add")
    fun addComplaint(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ):
            Observable<HttpResult<String>>

    /**
     * 邀请用户
     */
    @POST("{segment}/Invite/InviteUser")
    fun inviteUser(
        @Path("segment") segment: String,
        @Header("Authorization") token: String?,
        @Body body: RequestBody?
    ):
            Observable<HttpResult<Long>>

    /**
     * The body parameter is named param, but it binds as the request body like the others.
     */
    @POST("{segment}/Device/ModifyTitle")
    fun modifyDeviceTitle(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body param: RequestBody
    ):
            Observable<HttpResult<String>>

    //根据手机号获取指定帐号与昵称
    @POST("{segment}user/Users/GetUserByMobiles")
    fun getUserByMobiles(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Body params: RequestBody,
            @Header("Platform") platform: String = App.instance.getPlatform()
    ):
            Observable<HttpResult<ArrayList<AddressBooksAccount>>>

    /**
     * Sends neither token nor segment; the body alone selects the avatars returned.
     */
    @POST("contacts/AuxValidation/GetAuxValidationFriendAvatar")
    fun getAuxValidationFriendAvatars(
        @Body body: RequestBody
    ):
            Observable<HttpResult<ArrayList<AuxValidationFriendAvatarEntity>>>

    /**
     * When a caller omits the token, the default reads App.instance.getUserInfo.key at that call.
     * It therefore reflects the user at call time, not when the service was created.
     */
    @POST("root/AppAbout/GetLastVersion")
    fun getLastVersion(
        @Body param: RequestBody?,
        @Header("Authorization") token: String = App.instance.getUserInfo.key
    ):
            Observable<HttpResult<VersionInfo>>

    /**
     * Same as getLastVersion plus a Platform header. Its default, App.instance.getPlatform(), is
     * also evaluated per call.
     */
    @POST("root/AppAbout/GetLastVersionForIOS")
    fun getLastVersionForIos(
        @Body param: RequestBody?,
        @Header("Authorization") token: String = App.instance.getUserInfo.key,
        @Header("Platform") platform: String = App.instance.getPlatform()
    ):
            Observable<HttpResult<VersionInfo>>

    /**
     * 获取hugou号获取account
     */
    @GET("{segment}/Users/GetAccountByHgNum/{hugouNum}")
    fun getAccountByHugouNum(
        @Path("segment") segment: String,
        @Path("hugouNum") hugouNum: String
    ):
            Observable<HttpResult<String>>

    //获取用户配置信息
    @GET("deviceservice/ownerController/config/list")
    fun getOwnerUserConfigList(
        @Header("Authorization") token: String
    ):
            Observable<HttpResult<ArrayList<OwnerUserConfig>>>
}
