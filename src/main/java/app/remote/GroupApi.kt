/*
 * Sends the group, contact, friend-group, alert-config, sticky, name-card and file white-list HTTP
 * calls of the Service interface through a Retrofit proxy built from the shared http manager. Each
 * override passes its arguments unchanged to that proxy and returns its Observable, so the object
 * adds no logic of its own. Because the object implements Service itself, it can be handed to any
 * code that expects a Service. Callers supply the authorization value on every call, except
 * through fileWhiteList, which reads it from the signed-in user.
 */
package app.remote

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import com.pelnono.imbase.model.NameCardDetailModel
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.imbase.model.entity.GetGroupUserApplyEntity
import com.pelnono.imbase.model.entity.GroupAddGroupUserEntity
import com.pelnono.imbase.repository.Service
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.AlertConfigTable
import com.pelnono.imdb.db.table.GroupTable
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * 群相关+联系人+标签+名片+通讯录
 */


object GroupApi : Service {
    /**
     * Retrofit builds this proxy from Service::class.java, so the method, path, headers and body
     * of each request follow the annotations declared on Service's own methods. The initializer
     * runs the first time GroupApi is touched, so App.instance and its httpManager must already be
     * usable by then, or that first access fails.
     */
    private val api = App.instance.httpManager.getRetrofit().create(Service::class.java)

    /** Callers reach the object also as GroupApi.instance, and ask the white list for the signed-in user. */
    val instance get() = this
    /**
     * The key is read anew on every call rather than stored, so after the signed-in user changes,
     * the next call sends the new user's key.
     */
    fun fileWhiteList() = getFileWhiteList(App.instance.getUserInfo.key)

    /**
     * Apply ids are Int here and in agreeGroupUserApply, while group, friend-group and name-card
     * ids are Long. The value fills the {id} segment, so 42 gives
     * im/GroupUserApply/42/RejectGroupUserApply.
     */
    @POST("im/GroupUserApply/{id}/RejectGroupUserApply")
    override fun rejectGroupUserApply(@Header("Authorization") authorization:String,@Path("id") id:Int): Observable<HttpResult<Boolean>> {
        return api.rejectGroupUserApply(authorization,id)
    }

    @HTTP(method = "DELETE",path = "contacts/Sticky/Remove",hasBody = true)
    override fun removeSticky(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String?>> {
        return api.removeSticky(authorization,body)
    }

    @POST("contacts/FriendGroup/DistributionGroup")
    override fun distributeFriendGroup(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return api.distributeFriendGroup(authorization,body)
    }

    @DELETE("contacts/FriendGroup/DeleteFriendGroup/{id}")
    override fun deleteFriendGroup(@Header("Authorization") authorization:String,@Path("id") id:Long): Observable<HttpResult<Boolean>> {
        return api.deleteFriendGroup(authorization,id)
    }

    /**
     * Like addGroupQRCode and dismissGroup, this POST sends no body. The group id in the path is
     * its only input besides authorization.
     */
    @POST("im/Groups/{groupid}/Type")
    override fun setGroupType(@Header("Authorization") authorization:String,@Path("groupid") groupid:Long): Observable<HttpResult<Boolean>> {
       return api.setGroupType(authorization,groupid)
    }

    @POST("im/GroupPermission/ModifyPermission")
    override fun modifyGroupPermission(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return api.modifyGroupPermission(authorization,body)
    }

    /**
     * Same DELETE-with-body form as removeSticky, so the exit details travel in the body, not the
     * path.
     */
    @HTTP(method = "DELETE",path = "im/User/ExitGroup",hasBody = true)
    override fun exitGroup(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return api.exitGroup(authorization,body)
    }

    @PUT("im/User/SetNoteName")
    override fun setNoteName(
        @Header("Authorization") authorization:String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean?>> {
        return  api.setNoteName(authorization,body)
    }

    @POST("im/Groups/{groupid}/KeepSilence")
    override fun setGroupKeepSilence(@Header("Authorization") authorization:String,@Body body: RequestBody,
                                     @Path("groupid")groupid : Long): Observable<HttpResult<Boolean>> {
        return api.setGroupKeepSilence(authorization,body,groupid)
    }

    @POST("im/GroupUserApply/{id}/AgreedGroupUserApply")
    override fun agreeGroupUserApply(@Header("Authorization") authorization:String,@Path("id")id:Int): Observable<HttpResult<Boolean>> {
       return api.agreeGroupUserApply(authorization,id)
    }

    /**
     * The response type is the AlertConfigTable entity itself, the same class used for local
     * storage.
     */
    @GET("contacts/AlertConfig/Get")
    override fun getAlertConfig(@Header("Authorization") authorization:String): Observable<HttpResult<AlertConfigTable>> {
       return api.getAlertConfig(authorization)
    }

    @POST("im/Groups/{groupid}/Name")
    override fun renameGroup(
        @Header("Authorization") authorization:String,
        @Body body: RequestBody,
        @Path("groupid")groupid : Long
    ): Observable<HttpResult<Boolean>> {
        return api.renameGroup(authorization,body,groupid)
    }

    @GET("im/Groups/{groupid}/Detail")
    override fun getGroupDetail(@Header("Authorization") authorization:String, @Path("groupid")groupid : Long): Observable<HttpResult<GroupTable>> {
        return api.getGroupDetail(authorization,groupid)
    }


    @POST("account/NameCard/{id}/DeleteUserNameCard")
    override fun deleteUserNameCard(
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>> {
        return api.deleteUserNameCard(authorization,id)
    }

    @PUT("im/User/SetAdmin")
    override fun setAdmin(
        @Header("Authorization") authorization:String,
        @Body body:RequestBody
    ): Observable<HttpResult<Boolean>> {
       return api.setAdmin(authorization,body)
    }

    /**
     * Same DELETE-with-body form as removeSticky and exitGroup.
     */
    @HTTP(method = "DELETE",path = "im/User/Remove",hasBody = true)
    override fun removeUser(
        @Header("Authorization") authorization:String,
        @Body body:RequestBody
    ): Observable<HttpResult<Boolean>> {
        return api.removeUser(authorization,body)
    }

    @POST("contacts/AlertConfig/Modify")
    override fun modifyAlertConfig(@Header("Authorization") authorization:String?,@Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return api.modifyAlertConfig(authorization,body)
    }

    @POST("im/User/TransferGroup")
    override fun transferGroup(
        @Header("Authorization") authorization:String,
        @Body body:RequestBody
    ): Observable<HttpResult<Boolean>> {
       return api.transferGroup(authorization,body)
    }

    @POST("im/Groups/{groupid}/AddQRCode")
    override fun addGroupQRCode(@Header("Authorization") authorization:String, @Path("groupid")groupid : Long): Observable<HttpResult<String>> {
       return api.addGroupQRCode(authorization,groupid)
    }

    @POST("im/Groups/{groupid}/AllowedInvite")
    override fun setGroupAllowedInvite(@Header("Authorization") authorization:String, @Path("groupid")groupid:Long, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return api.setGroupAllowedInvite(authorization,groupid,body)
    }

    /**
     * Returns the same GroupTable type as getGroupDetail, but finds the group from a code in the
     * body instead of an id in the path.
     */
    @POST("im/Groups/GetInfoByCode")
    override fun getGroupInfoByCode(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<GroupTable>> {
       return api.getGroupInfoByCode(authorization,body)
    }

    @PUT("im/User/SetIsRoaming")
    override fun setIsRoaming(
        @Header("Authorization") authorization:String,
        @Body body:RequestBody
    ): Observable<HttpResult<Boolean>> {
        return api.setIsRoaming(authorization,body)
    }

    @POST("contacts/AlertConfig/SetUserDisturbConfig")
    override fun setUserDisturbConfig(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<String>> {
        return api.setUserDisturbConfig(authorization,body)
    }

    @POST("im/User/AddGroupUser")
    override fun addGroupUser(@Header("Authorization") authorization:String, @Body body: RequestBody): Observable<HttpResult<GroupAddGroupUserEntity>> {
       return api.addGroupUser(authorization,body)
    }

    @POST("im/User/AddUserByCode")
    override fun addUserByCode(
        @Header("Authorization") authorization:String,
        @Body body:RequestBody
    ): Observable<HttpResult<GroupTable>> {
        return api.addUserByCode(authorization,body)
    }

    @PUT("im/User/{groupId}/SetKeepSilence")
    override fun setUserKeepSilence(
        @Header("Authorization") authorization:String,
        @Path("groupId")groupId : Long,
        @Body body:RequestBody
    ): Observable<HttpResult<Boolean>> {
        return api.setUserKeepSilence(authorization,groupId,body)
    }

    @POST("im/Groups/{groupid}/Avatar")
    override fun setGroupAvatar(
        @Header("Authorization") authorization:String,
        @Body body: RequestBody,
        @Path("groupid") groupid:Long): Observable<HttpResult<Boolean>> {
       return api.setGroupAvatar(authorization,body,groupid)
    }

    @POST("enterprise/ExternalContact/AddExternalContactByCode/{code}")
    override fun addExternalContactByCode(
        @Header("Authorization") authorization: String,
        @Path("code") code: String
    ): Observable<HttpResult<Boolean>> {
      return api.addExternalContactByCode(authorization,code)
    }

    @POST("account/NameCard/AddUserNameCard")
    override fun addUserNameCard(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<Long>> {
       return api.addUserNameCard(authorization,body)
    }

    @GET("account/NameCard/GetUserNameCardList")
    override fun getUserNameCardList(@Header("Authorization") authorization: String): Observable<HttpResult<List<NameCardModel>>> {
        return api.getUserNameCardList(authorization)
    }

    @POST("contacts/Sticky/Add")
    override fun addStickyContact(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<String?>> {
        return api.addStickyContact(authorization,body)
    }

    /**
     * This is the only call in the object marked with the Timeout annotation. The group list comes
     * back as an ArrayList of GroupTable rows.
     */
    @Timeout(timeout = 20)
    @GET("im/Groups/GroupList")
    override fun getGroupList(@Header("Authorization") authorization:String): Observable<HttpResult<ArrayList<GroupTable>>> {
        return api.getGroupList(authorization)
    }

    /**
     * The trailing 0 is fixed in the path, so every call asks for the same list. Since the entries
     * are held in a set, any repeated string ends up only once.
     */
    @GET("root/FileWhiteList/List/0")
    override fun getFileWhiteList(@Header("Authorization") authorization:String): Observable<HttpResult<MutableSet<String>>> {
        return api.getFileWhiteList(authorization)
    }

    /**
     * The FriendGroupTable in the result is typed nullable here and in addFriendGroup, so callers
     * must handle a result without one.
     */
    @POST("contacts/FriendGroup/ModifyFriendGroup")
    override fun modifyFriendGroup(
        @Header("Authorization") authorization:String,
        @Body body: RequestBody
    ): Observable<HttpResult<FriendGroupTable?>> {
       return api.modifyFriendGroup(authorization,body)
    }

    /**
     * Fills {groupId} and also sends a body. The entity in the result is nullable, so callers must
     * handle its absence.
     */
    @POST("im/GroupUserApply/{groupId}/GetGroupUserApplys")
    override fun getGroupUserApplys(@Header("Authorization") authorization:String,@Path("groupId") groupId : Long,@Body body: RequestBody): Observable<HttpResult<GetGroupUserApplyEntity?>> {
        return api.getGroupUserApplys(authorization,groupId,body)
    }

    @POST("account/NameCard/ModifyUserNameCard")
    override fun modifyUserNameCard(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return api.modifyUserNameCard(authorization,body)
    }

    @POST("contacts/FriendGroup/AddFriendGroup")
    override fun addFriendGroup(
        @Header("Authorization") authorization:String,
        @Body body: RequestBody
    ): Observable<HttpResult<FriendGroupTable?>> {
        return api.addFriendGroup(authorization,body)
    }

    @POST("im/Groups/Create")
    override fun createGroup(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<GroupTable>> {
        return api.createGroup(authorization,body)
    }

    @POST("account/NameCard/{id}/GetUserNameCard")
    override fun getUserNameCard(@Header("Authorization") authorization:String,@Path("id") id: Long): Observable<HttpResult<NameCardDetailModel>> {
        return api.getUserNameCard(authorization,id)
    }

    @POST("im/Groups/{groupid}/Dismiss")
    override fun dismissGroup(@Header("Authorization") authorization:String, @Path("groupid")groupid:Long): Observable<HttpResult<Boolean>> {
        return api.dismissGroup(authorization,groupid)
    }


}
