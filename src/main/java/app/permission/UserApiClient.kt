/*
 * Gives the app one shared client for its user, contacts, account, device and root endpoints by
 * wrapping a Retrofit-generated implementation of Service in a Kotlin object. On first access the
 * object gets its Retrofit from App.instance.httpManager and builds the proxy. After that, each
 * override forwards its arguments unchanged and in the same order to the proxy, and returns the
 * proxy's Observable or Deferred as is. Retrofit builds each request from the annotations on the
 * interface handed to create(), so the annotations repeated here document the request but are not
 * what the proxy reads. Any path, header or method change has to be made on Service for it to take
 * effect.
 */
package app.permission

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
import com.pelnono.user.repository.Service
import io.reactivex.Observable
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

object UserApiClient : Service {

    /**
     * Built once, on the first touch of UserApiClient, so App.instance and its httpManager must be
     * ready by then. If getRetrofit() throws here, the object's initialization fails and every
     * later access to UserApiClient fails as well.
     */
    private val service = App.instance.httpManager.getRetrofit()
        .create(Service::class.java)

    /** Callers reach the client as UserApiClient.instance as well. */
    val instance: UserApiClient get() = this

    /**
     * Fixed path with no segment. Only the Authorization header changes from call to call.
     */
    @GET("contacts/Friend/GetUserRelationship")
    override fun getUserRelationship(@Header("Authorization") authorization: String): Observable<HttpResult<GetUserRelationshipEntity>> {
        return service.getUserRelationship(authorization)
    }

    /**
     * The segment value fills the first path part and is followed by a slash, so segment "a" gives
     * "a/Login/Login". No Authorization header is taken.
     */
    @POST("{segment}/Login/Login")
    override fun login(@Path("segment") segment: String, @Body body: RequestBody): Observable<HttpResult<UserLoginEntity>> {
        return service.login(segment, body)
    }

    /**
     * Fixed path and no Authorization header. Only the body varies, and the reply is a list of
     * avatar entities.
     */
    @POST("contacts/AuxValidation/GetAuxValidationFriendAvatar")
    override fun getAuxValidationFriendAvatars(@Body body: RequestBody): Observable<HttpResult<ArrayList<AuxValidationFriendAvatarEntity>>> {
        return service.getAuxValidationFriendAvatars(body)
    }

    @GET("{segment}user/Users/GetUserWholeInfo")
    override fun getUserWholeInfo(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String?,
    ): Observable<HttpResult<GetUserInfoEntity>> {
        return service.getUserWholeInfo(segment, authorization)
    }

    /**
     * Both path values are filled by name, so their place in the parameter list does not matter:
     * userId 12 gives ".../GetUserVisitCard/12". The header and the body are both nullable in this
     * signature.
     */
    @POST("{segment}user/UserVisitCar/GetUserVisitCard/{userId}")
    override fun getUserVisitCard(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String?,
        @Body body: RequestBody?,
        @Path("userId") userId: Long,
    ): Observable<HttpResult<GetUserVisitCardNew>> {
        return service.getUserVisitCard(segment, authorization, body, userId)
    }

    /**
     * Uses PUT rather than POST. It shares the "{segment}user/Users" prefix with updateUser but
     * replies with a String instead of a Boolean.
     */
    @PUT("{segment}user/Users/UpdateVirtualUser")
    override fun updateVirtualUser(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<String>> {
        return service.updateVirtualUser(segment, authorization, body)
    }

    @PUT("{segment}user/Users/UpdateUser")
    override fun updateUser(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<Boolean>> {
        return service.updateUser(segment, authorization, body)
    }

    /**
     * No Authorization header is taken, so the account check depends only on segment and body.
     */
    @POST("{segment}/Account/CheckAccount")
    override fun checkAccount(@Path("segment") segment: String, @Body body: RequestBody): Observable<HttpResult<LoginCheckEntity>> {
        return service.checkAccount(segment, body)
    }

    /**
     * registerPath fills the last path part, so this one method reaches any Login action:
     * registerPath "X" calls "{segment}/Login/X". The payload type is left as Any, so callers must
     * read it themselves.
     */
    @POST("{segment}/Login/{registerPath}")
    override fun loginByRegisterPath(
        @Path("segment") segment: String,
        @Body body: RequestBody,
        @Path("registerPath") registerPath: String
    ): Observable<HttpResult<UserWholeInfoEntity<Any>>> {
        return service.loginByRegisterPath(segment, body, registerPath)
    }

    @HTTP(hasBody = false, method = "DELETE", path = "contacts/Friend/DeleteUserRelationship/{userId}")
    override fun deleteUserRelationship(
        @Header("Authorization") authorization: String?,
        @Path("userId") userId: Long
    ): Observable<HttpResult<Any>> {
        return service.deleteUserRelationship(authorization, userId)
    }

    @POST("contacts/friend/deleteotherremark/{id}")
    override fun deleteOtherRemark(@Header("Authorization") authorization: String, @Path("id") id: String): Observable<HttpResult<Boolean>> {
        return service.deleteOtherRemark(authorization, id)
    }

    /**
     * Both the header and the body are nullable in this signature.
     */
    @POST("contacts/Friend/AddUserRelationship")
    override fun addUserRelationship(
        @Header("Authorization") authorization: String?,
        @Body body: RequestBody?
    ): Observable<HttpResult<Boolean>> {
        return service.addUserRelationship(authorization, body)
    }

    /**
     * Sends only the path and the Authorization header, with no body.
     */
    @POST("{segment}/Login/LoginOut")
    override fun loginOut(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
    ): Observable<HttpResult<Boolean>> {
        return service.loginOut(segment, authorization)
    }

    @POST("root/Complaint/Add")
    override fun addComplaint(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<String>> {
        return service.addComplaint(authorization, body)
    }

    /**
     * The Authorization header is optional here, and the body comes first in the parameter list.
     */
    @POST("root/Sms/SendSmsCode")
    override fun sendSmsCode(@Body body: RequestBody, @Header("Authorization") authorization: String?): Observable<HttpResult<String>> {
        return service.sendSmsCode(body, authorization)
    }

    @POST("{segment}/Authorization/AddAuthorization")
    override fun addAuthorization(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<UserAuthEntity>> {
        return service.addAuthorization(segment, authorization, body)
    }

    @GET("root/Dictionaries/GetList/v2")
    override fun getDictionaryList(@Query("time") time: Long): Observable<HttpResult<DictionaryIncEntity>> {
        return service.getDictionaryList(time)
    }

    @HTTP(hasBody = true, method = "DELETE", path = "{segment}/AccountAuthorization/Delete")
    override fun deleteAccountAuthorization(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<String>> {
        return service.deleteAccountAuthorization(segment, authorization, body)
    }

    @GET("{segment}/Authorization/GetAuthorization")
    override fun getAuthorizations(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
    ): Observable<HttpResult<ArrayList<UserAuthEntity>>> {
        return service.getAuthorizations(segment, authorization)
    }

    @POST("root/collinfo/GetList")
    override fun getCollInfoList(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<ArrayList<ICDetailModel>>> {
        return service.getCollInfoList(authorization, body)
    }

    /**
     * Path names must match the template exactly, case included: friendid 5 and groupId 9 give
     * "contacts/friend/5/9/getotherremark".
     */
    @GET("contacts/friend/{friendid}/{groupId}/getotherremark")
    override fun getOtherRemarks(
        @Header("Authorization") authorization: String,
        @Path("friendid") friendid: Long,
        @Path("groupId") groupId: Long,
    ): Observable<HttpResult<ArrayList<OtherRemarkEntity>>> {
        return service.getOtherRemarks(authorization, friendid, groupId)
    }

    /**
     * Same route as UserScanCodeApiClient.confirmScanCode, with segment first instead of key.
     */
    @GET("{segment}/UserScanCode/Confirm/{key}")
    override fun confirmScanCode(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("key") key: String
    ): Observable<HttpResult<Boolean>> {
        return service.confirmScanCode(segment, authorization, key)
    }

    /**
     * groupid fills the middle path part, so groupid 3 gives "{segment}im/Groups/3/Name". segment
     * is again joined onto "im" with no slash.
     */
    @POST("{segment}im/Groups/{groupid}/Name")
    override fun updateGroupName(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("groupid") groupid: Long,
        @Body body: RequestBody,
    ): Observable<HttpResult<Boolean>> {
        return service.updateGroupName(segment, authorization, groupid, body)
    }

    @Timeout(timeout = 20)
    @POST("{segment}user/Users/GetUserByIds")
    override fun getUsersByIds(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody?,
    ): Observable<HttpResult<ArrayList<User>>> {
        return service.getUsersByIds(segment, authorization, body)
    }

    @POST("contacts/friend/setotherremark")
    override fun setOtherRemark(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>> {
        return service.setOtherRemark(authorization, body)
    }

    /**
     * Sends two headers, Authorization and Platform, alongside the body. The platform string is
     * passed through exactly as given.
     */
    @POST("{segment}user/Users/GetUserByMobiles")
    override fun getUserByMobiles(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
        @Header("Platform") platform: String,
    ): Observable<HttpResult<ArrayList<AddressBooksAccount>>> {
        return service.getUserByMobiles(segment, authorization, body, platform)
    }

    @POST("{segment}/Device/ModifyTitle")
    override fun modifyDeviceTitle(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<String>> {
        return service.modifyDeviceTitle(segment, authorization, body)
    }

    @DELETE("{segment}/Authorization/{id}/DeleteAuthorization")
    override fun deleteAuthorization(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>> {
        return service.deleteAuthorization(segment, authorization, id)
    }

    @POST("{segment}user/Users/GetUserInfoByQrCode")
    override fun getUserInfoByQrCode(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String?,
        @Body body: RequestBody?
    ): Observable<HttpResult<GetUserInfo>> {
        return service.getUserInfoByQrCode(segment, authorization, body)
    }

    /**
     * Unlike getLastVersion, which takes no Platform header, this variant sends one along with an
     * optional body.
     */
    @POST("root/AppAbout/GetLastVersionForIOS")
    override fun getLastVersionForIos(
        @Body body: RequestBody?,
        @Header("Authorization") authorization: String,
        @Header("Platform") platform: String,
    ): Observable<HttpResult<VersionInfo>> {
        return service.getLastVersionForIos(body, authorization, platform)
    }

    /**
     * Returns a Deferred instead of Observable, so the result comes from await() in a coroutine rather
     * than from a subscription.
     */
    @GET("{segment}/Device/GetDevicedList")
    override fun getDeviceList(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String
    ): Deferred<HttpResult<ArrayList<DeviceInfo>>> {
        return service.getDeviceList(segment, authorization)
    }

    /**
     * Shares the "{segment}/Account" prefix and argument set with setSecurityPassword, and differs
     * only in the action name.
     */
    @POST("{segment}/Account/ForgetSecurityPassword")
    override fun forgetSecurityPassword(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<String>> {
        return service.forgetSecurityPassword(segment, authorization, body)
    }

    @POST("root/Feedback/Add")
    override fun addFeedback(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<String>> {
        return service.addFeedback(authorization, body)
    }

    @POST("account/UserIdentity/AddAuthorization")
    override fun addIdentifyRequest(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return service.addIdentifyRequest(authorization, body)
    }

    /**
     * Typed HttpResult<Boolean>, while UserScanCodeApiClient.scanCode posts to the same route and
     * is typed HttpResult<String>. Callers get the type of whichever client they call.
     */
    @POST("{segment}/UserScanCode/ScanCode")
    override fun scanCode(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>> {
        return service.scanCode(segment, authorization, body)
    }

    @POST("{segment}/Account/SetSecurityPassword")
    override fun setSecurityPassword(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Observable<HttpResult<String>> {
        return service.setSecurityPassword(segment, authorization, body)
    }

    /**
     * Returns a List rather than the ArrayList used by the other list endpoints here.
     */
    @GET("{segment}/AccountAuthorization/Get")
    override fun getAccountAuthorizations(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String
    ): Observable<HttpResult<List<GetAccountAuthorizationEntity>>> {
        return service.getAccountAuthorizations(segment, authorization)
    }

    @POST("{segment}/Account/ApplyCancellation")
    override fun applyAccountCancellation(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>> {
        return service.applyAccountCancellation(segment, authorization, body)
    }

    @POST("{segment}/Account/ChangeAccount")
    override fun changeAccount(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>> {
        return service.changeAccount(segment, authorization, body)
    }

    /**
     * The reply carries a Long, and both the header and the body may be null.
     */
    @POST("{segment}/Invite/InviteUser")
    override fun inviteUser(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String?,
        @Body body: RequestBody?
    ): Observable<HttpResult<Long>> {
        return service.inviteUser(segment, authorization, body)
    }

    /**
     * key fills the last path part, so key "k" gives "{segment}user/Users/GetUserByKey/k".
     */
    @GET("{segment}user/Users/GetUserByKey/{key}")
    override fun getUserByKey(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("key") key: String
    ): Observable<HttpResult<GetUserByKey>> {
        return service.getUserByKey(segment, authorization, key)
    }

    @POST("{segment}im/Groups/{groupid}/Avatar")
    override fun updateGroupAvatar(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("groupid") groupid: Long,
        @Body body: RequestBody,
    ): Observable<HttpResult<Boolean>> {
        return service.updateGroupAvatar(segment,authorization, groupid, body)
    }

    @POST("root/AppAbout/GetLastVersion")
    override fun getLastVersion(@Body body: RequestBody?, @Header("Authorization") authorization: String): Observable<HttpResult<VersionInfo>> {
        return service.getLastVersion(body, authorization)
    }

    /**
     * Takes no Authorization header at all, so the caller needs no token; hugouNum fills the last
     * path part.
     */
    @GET("{segment}/Users/GetAccountByHgNum/{hugouNum}")
    override fun getAccountByHugouNum(
        @Path("segment") segment: String,
        @Path("hugouNum") hugouNum: String,
    ): Observable<HttpResult<String>> {
        return service.getAccountByHugouNum(segment, hugouNum)
    }

    /**
     * Takes no Authorization header. Apart from the body, the key in the path is the only
     * caller-specific value.
     */
    @POST("{segment}/Account/ApplyCancellation/{key}")
    override fun applyCancellationByKey(
        @Path("segment") segment: String,
        @Path("key") key: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>> {
        return service.applyCancellationByKey(segment, key, body)
    }

    /**
     * Only the body is sent, with no segment and no Authorization header, unlike sendSmsCode,
     * which accepts an optional token.
     */
    @POST("root/Sms/VerifySmsCode")
    override fun verifySmsCode(
       @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>{
        return service.verifySmsCode(body)
    }

    /**
     * Despite deleting, this uses POST; the id fills the last path part.
     */
    @POST("{segment}/Device/DeleteDevicedById/{id}")
    override fun deleteDeviceById(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>> {
        return service.deleteDeviceById(segment, authorization, id)
    }

    /**
     * Fixed path with no segment, so only the token changes between calls.
     */
    @GET("deviceservice/ownerController/config/list")
    override fun getOwnerUserConfigList(@Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<OwnerUserConfig>>> {
        return service.getOwnerUserConfigList(authorization)
    }

    /**
     * Like getDeviceList and getFeedbacks, this returns a Deferred. It shares its result type with
     * getFeedbacks, so both replies parse into BaseListEntity<FeedBackInfoEntity>.
     */
    @POST("root/Complaint/Get")
    override fun getComplaints(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Deferred<HttpResult<BaseListEntity<FeedBackInfoEntity>>> {
        return service.getComplaints(authorization, body)
    }

    /**
     * id fills the path between "Users/" and "/AddQRCode", so id 7 gives
     * "{segment}user/Users/7/AddQRCode". No body is sent, and the header may be null.
     */
    @POST("{segment}user/Users/{id}/AddQRCode")
    override fun addQrCode(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String?,
        @Path("id") id: Long,
    ): Observable<HttpResult<String>> {
        return service.addQrCode(segment, authorization, id)
    }

    @POST("root/Feedback/Get")
    override fun getFeedbacks(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Deferred<HttpResult<BaseListEntity<FeedBackInfoEntity>>> {
        return service.getFeedbacks(authorization, body)
    }
}
