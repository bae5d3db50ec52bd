/*
 * Declares the Retrofit endpoints under the im, contacts, account, enterprise and root prefixes,
 * each returning an RxJava Observable of HttpResult. Every call takes the caller's token as an
 * explicit Authorization header. Bodies arrive as prebuilt okhttp RequestBody values, so the
 * caller decides their JSON. Ids named in a path are filled into their placeholder by name.
 */
package com.pelnono.imbase.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import com.pelnono.imbase.model.NameCardDetailModel
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.imbase.model.entity.GetGroupUserApplyEntity
import com.pelnono.imbase.model.entity.GroupAddGroupUserEntity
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

/** Retrofit service of the group, contact, tag, name-card and address-book requests (GroupApi forwards to it). */
interface Service {
    /**
     * The application id here is an Int, unlike the Long group ids; agreeGroupUserApply has the
     * same shape.
     */
    @POST("im/GroupUserApply/{id}/RejectGroupUserApply")
    fun rejectGroupUserApply(@Header("Authorization") authorization:String,@Path("id") id:Int): Observable<HttpResult<Boolean>>

    @HTTP(method = "DELETE",path = "contacts/Sticky/Remove",hasBody = true)
    fun removeSticky( @Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<String?>>

    @POST("contacts/FriendGroup/DistributionGroup")
    fun distributeFriendGroup(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<Boolean>>

    @DELETE("contacts/FriendGroup/DeleteFriendGroup/{id}")
    fun deleteFriendGroup(@Header("Authorization") authorization:String,@Path("id") id:Long): Observable<HttpResult<Boolean>>

    /**
     * Sends no body: the group id in the path is the only input.
     */
    @POST("im/Groups/{groupid}/Type")
    fun setGroupType(@Header("Authorization") authorization:String,@Path("groupid") groupid:Long): Observable<HttpResult<Boolean>>

    @POST("im/GroupPermission/ModifyPermission")
    fun modifyGroupPermission(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<Boolean>>

    @HTTP(method = "DELETE",path = "im/User/ExitGroup",hasBody = true)
    fun exitGroup(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * PUT; the Boolean in the result may be null.
     */
    @PUT("im/User/SetNoteName")
    fun setNoteName( @Header("Authorization") authorization:String, @Body body: RequestBody): Observable<HttpResult<Boolean?>>

    /**
     * The body goes with the group id in the path; the caller builds what it holds.
     */
    @POST("im/Groups/{groupid}/KeepSilence")
    fun setGroupKeepSilence(@Header("Authorization") authorization:String,@Body body: RequestBody, @Path("groupid")groupid : Long): Observable<HttpResult<Boolean>>

    @POST("im/GroupUserApply/{id}/AgreedGroupUserApply")
    fun agreeGroupUserApply(@Header("Authorization") authorization:String,@Path("id")id:Int): Observable<HttpResult<Boolean>>

    /**
     * A GET with no body; the whole alert config comes back.
     */
    @GET("contacts/AlertConfig/Get")
    fun getAlertConfig(@Header("Authorization") authorization:String): Observable<HttpResult<AlertConfigTable>>

    @POST("im/Groups/{groupid}/Name")
    fun renameGroup( @Header("Authorization") authorization:String, @Body body: RequestBody, @Path("groupid")groupid : Long): Observable<HttpResult<Boolean>>

    /**
     * Returns the full GroupTable for one group id.
     */
    @GET("im/Groups/{groupid}/Detail")
    fun getGroupDetail(@Header("Authorization") authorization:String, @Path("groupid")groupid : Long): Observable<HttpResult<GroupTable>>

    @POST("account/NameCard/{id}/DeleteUserNameCard")
    fun deleteUserNameCard( @Header("Authorization") authorization: String, @Path("id") id: Long): Observable<HttpResult<Boolean>>

    @PUT("im/User/SetAdmin")
    fun setAdmin( @Header("Authorization") authorization:String, @Body body:RequestBody): Observable<HttpResult<Boolean>>

    @HTTP(method = "DELETE",path = "im/User/Remove",hasBody = true)
    fun removeUser( @Header("Authorization") authorization:String, @Body body:RequestBody): Observable<HttpResult<Boolean>>

    @POST("contacts/AlertConfig/Modify")
    fun modifyAlertConfig(@Header("Authorization") authorization:String?,@Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST("im/User/TransferGroup")
    fun transferGroup( @Header("Authorization") authorization:String, @Body body:RequestBody): Observable<HttpResult<Boolean>>

    /**
     * No body is sent; the result's data is a String.
     */
    @POST("im/Groups/{groupid}/AddQRCode")
    fun addGroupQRCode(@Header("Authorization") authorization:String, @Path("groupid")groupid : Long): Observable<HttpResult<String>>

    @POST("im/Groups/{groupid}/AllowedInvite")
    fun setGroupAllowedInvite(@Header("Authorization") authorization:String, @Path("groupid")groupid:Long, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST("im/Groups/GetInfoByCode")
    fun getGroupInfoByCode(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<GroupTable>>

    /**
     * PUT like setNoteName and setAdmin; the flag travels in the body.
     */
    @PUT("im/User/SetIsRoaming")
    fun setIsRoaming( @Header("Authorization") authorization:String, @Body body:RequestBody): Observable<HttpResult<Boolean>>

    @POST("contacts/AlertConfig/SetUserDisturbConfig")
    fun setUserDisturbConfig(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<String>>

    /**
     * The result separates the members who were added (success) from those waiting for approval
     * (apply).
     */
    @POST("im/User/AddGroupUser")
    fun addGroupUser(@Header("Authorization") authorization:String, @Body body: RequestBody): Observable<HttpResult<GroupAddGroupUserEntity>>

    /**
     * On success the joined group's GroupTable comes back.
     */
    @POST("im/User/AddUserByCode")
    fun addUserByCode( @Header("Authorization") authorization:String, @Body body:RequestBody): Observable<HttpResult<GroupTable>>

    /**
     * The group sits in the path and the rest goes in the body; this differs from
     * setGroupKeepSilence, which posts under im/Groups.
     */
    @PUT("im/User/{groupId}/SetKeepSilence")
    fun setUserKeepSilence( @Header("Authorization") authorization:String, @Path("groupId")groupId : Long, @Body body:RequestBody): Observable<HttpResult<Boolean>>

    @POST("im/Groups/{groupid}/Avatar")
    fun setGroupAvatar( @Header("Authorization") authorization:String, @Body body: RequestBody, @Path("groupid") groupid:Long): Observable<HttpResult<Boolean>>

    /**
     * The code is a String path segment; Retrofit URL-encodes path values unless they are marked
     * encoded.
     */
    @POST("enterprise/ExternalContact/AddExternalContactByCode/{code}")
    fun addExternalContactByCode( @Header("Authorization") authorization: String, @Path("code") code: String): Observable<HttpResult<Boolean>>

    /**
     * The new card's id comes back as a Long.
     */
    @POST("account/NameCard/AddUserNameCard")
    fun addUserNameCard(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<Long>>

    @GET("account/NameCard/GetUserNameCardList")
    fun getUserNameCardList(@Header("Authorization") authorization: String): Observable<HttpResult<List<NameCardModel>>>

    @POST("contacts/Sticky/Add")
    fun addStickyContact(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<String?>>

    /**
     * The only endpoint in this interface that carries the Timeout annotation, with value 20.
     */
    @Timeout(timeout = 20)
    @GET("im/Groups/GroupList")
    fun getGroupList(@Header("Authorization") authorization:String): Observable<HttpResult<ArrayList<GroupTable>>>

    /**
     * The trailing segment is a fixed 0; the result is a set, so duplicate entries collapse.
     */
    @GET("root/FileWhiteList/List/0")
    fun getFileWhiteList(@Header("Authorization") authorization:String): Observable<HttpResult<MutableSet<String>>>

    /**
     * Like addFriendGroup, the returned FriendGroupTable may be null.
     */
    @POST("contacts/FriendGroup/ModifyFriendGroup")
    fun modifyFriendGroup( @Header("Authorization") authorization:String, @Body body: RequestBody): Observable<HttpResult<FriendGroupTable?>>

    /**
     * The group id goes in the path; the body chooses the page, so one group's applications are
     * paged by the caller.
     */
    @POST("im/GroupUserApply/{groupId}/GetGroupUserApplys")
    fun getGroupUserApplys(@Header("Authorization") authorization:String,@Path("groupId") groupId : Long,@Body body: RequestBody): Observable<HttpResult<GetGroupUserApplyEntity?>>

    @POST("account/NameCard/ModifyUserNameCard")
    fun modifyUserNameCard(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST("contacts/FriendGroup/AddFriendGroup")
    fun addFriendGroup( @Header("Authorization") authorization:String, @Body body: RequestBody): Observable<HttpResult<FriendGroupTable?>>

    @POST("im/Groups/Create")
    fun createGroup(@Header("Authorization") authorization:String,@Body body: RequestBody): Observable<HttpResult<GroupTable>>

    /**
     * Reads one card back by id as a NameCardDetailModel.
     */
    @POST("account/NameCard/{id}/GetUserNameCard")
    fun getUserNameCard(@Header("Authorization") authorization:String,@Path("id") id: Long): Observable<HttpResult<NameCardDetailModel>>

    /**
     * Posts only the group id; leaving as a member goes through exitGroup instead.
     */
    @POST("im/Groups/{groupid}/Dismiss")
    fun dismissGroup(@Header("Authorization") authorization:String, @Path("groupid")groupid:Long): Observable<HttpResult<Boolean>>
}
