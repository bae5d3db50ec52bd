/*
 * Declares the Retrofit contract for the favorites-ep backend and for a small enterprise
 * permission API, with one method per endpoint, each returning an RxJava Observable of HttpResult.
 * Callers build each payload themselves as an okhttp RequestBody and pass ids as path segments.
 * They normally leave the header map at its default, DriveRequestHeaders.buildHeaders(), which
 * Kotlin evaluates anew at every call that omits it. The endpoints cover resources, private
 * spaces, zone initialization, sharing, participation records, the recycle bin and permissions.
 * The interface holds no state, so any ordering between calls is left to the caller.
 */
package com.pelnono.work.zenrezo.repository

import app.drive.api.DriveRequestHeaders
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.ZenreZoPermissionModel
import com.pelnono.work.zenrezo.model.entity.ZenreZoShareModel
import com.pelnono.work.zenrezo.model.entity.InitCompanyModel
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel
import com.pelnono.work.zenrezo.model.entity.RecycleBinModel
import com.pelnono.work.zenrezo.model.entity.ShareDetailModel
import com.pelnono.work.zenrezo.model.entity.StoreSpaceModel
import com.pelnono.work.zenrezo.model.entity.TrashRecoverModel
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.ArrayList

/**
 * Retrofit generates the implementation from these annotations, so the verb, the relative path and
 * the parameter annotations are the whole request description; paths resolve against the Retrofit
 * base URL. With an RxJava call adapter the Observable is cold: the request goes out on
 * subscription, once per subscriber. Non-2xx replies and transport failures arrive through
 * onError, and only a parsed body reaches onNext as HttpResult. getShareDetail is the one
 * favorites-ep call without a header default, and its header map is its first parameter, so
 * callers must always supply it.
 */
interface Service {

    /**
     * 查询资源列表
     */
    @GET("favorites-ep/resources/sublist/{ownerid}/{rid}")
    fun getSubList(@Path("ownerid") ownerId: Long,
                   @Path("rid") rid: String,
                   @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ArrayList<ResourceTable>>>

    /**
     * The body is a raw RequestBody, so its media type and serialized fields are fixed entirely by
     * the caller. This addition answers with a ResourceTable row, the same type getSubList lists,
     * rather than only a flag.
     */
    @POST("favorites-ep/resources/add")
    fun addRes(@Body body: RequestBody,
               @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ResourceTable>>

    /**
     * Unlike addRes, the update replies with only a Boolean, so nothing in the reply carries the
     * changed resource; a caller holding ResourceTable rows must apply the change to them itself.
     */
    @POST("favorites-ep/resources/update")
    fun updateRes(@Body body: RequestBody,
                  @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * moveRes posts to the single move endpoint, while batchMoveRes further down posts to
     * batchMove. Both take a caller-built body and reply with a Boolean.
     */
    @POST("favorites-ep/resources/move")
    fun moveRes(@Body body: RequestBody,
                @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * No id appears in the path, so the body alone has to name the resource and carry whatever
     * state the server expects for set/top.
     */
    @POST("favorites-ep/resources/set/top")
    fun setTopRes(@Body body: RequestBody,
                  @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * 删除到回收站
     */
    @POST("favorites-ep/resources/toTrash")
    fun delToTrash(@Body body: RequestBody,
             @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * 批量拷贝
     */
    @POST("favorites-ep/resources/batchcopy")
    fun batchCopyRes(@Body body: RequestBody,
                     @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * 批量移动
     */
    @POST("favorites-ep/resources/batchMove")
    fun batchMoveRes(@Body body: RequestBody,
                     @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * 创建个人空间
     */
    @POST("favorites-ep/privatespace/create")
    fun createPrivateSpace(@Body body: RequestBody,
                           @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<StoreSpaceModel>>

    /**
     * The path variable creatorId is filled from the parameter named ownerId. The reply is a list,
     * so one creator may map to zero, one or several StoreSpaceModel entries, and callers have to
     * cope with an empty list.
     */
    @GET("favorites-ep/privatespace/GetByCreatorId/{creatorId}")
    fun getPrivateSpaceByCreatorId(@Path("creatorId") ownerId: Long,
                                   @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ArrayList<StoreSpaceModel>>>

    /**
     * 创建个人空间+批量移动
     */
    @POST("favorites-ep/privatespace/createbatch")
    fun createPrivateSpaceAndBatchMoveRes(@Body body: RequestBody,
                                          @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<StoreSpaceModel>>

    @Timeout(timeout = 20)
    @POST("favorites-ep/zones/initialize/company")
    fun initCompany(@Body body: RequestBody,
                    @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<InitCompanyModel>>

    /**
     * Staff initialization answers with a list of ResourceTable rows, the element type getSubList
     * returns. initCompany, by contrast, replies with its own InitCompanyModel.
     */
    @POST("favorites-ep/zones/initialize/staff")
    fun initStaff(@Body body: RequestBody,
                  @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ArrayList<ResourceTable>>>

    /**
     * This call is sent as a POST with no body, carrying both ids in the path. ownerId is a Long
     * formatted into its segment. scopeId is a String that Retrofit URL-encodes, so a slash in it
     * becomes %2F rather than an extra path segment.
     */
    @POST("favorites-ep/shared/get/group/{ownerid}/{scopeid}")
    fun getShareFolderList(@Path("ownerid") ownerId: Long,
                     @Path("scopeid") scopeId: String,
                     @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ArrayList<ParticipationPermissionModel>>>

    /**
     * 获取分享记录列表
     */
    @POST("favorites-ep/shared/get/{ownerid}/{prId}")
    fun getShareRecordList(@Path("ownerid") ownerId: Long,
                           @Path("prId") prId: String,
                           @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ArrayList<ZenreZoShareModel>>>

    /**
     * 创建分享
     */
    @POST("favorites-ep/shared/create")
    fun createShare(@Body body: RequestBody,
                    @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ZenreZoShareModel>>

    /**
     * 批量分享
     */
    @POST("favorites-ep/shared/batchcreate")
    fun batchCreateShare(@Body body: RequestBody,
                         @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ZenreZoShareModel>>

    /**
     * Only the owner id travels in the path here. Whatever identifies the group being changed, and
     * its new values, must be encoded in the body.
     */
    @POST("favorites-ep/shared/update/group/{ownerid}")
    fun updateShareFolder(@Path("ownerid") ownerId: Long,
                          @Body body: RequestBody,
                          @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * 设置分享过期
     */
    @POST("favorites-ep/shared/set/expired")
    fun setShareExpired(@Body body: RequestBody,
                        @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * This call posts to shared/delete with the owner in the path and a Boolean reply. The shares
     * to delete can only be named inside the caller-built body.
     */
    @POST("favorites-ep/shared/delete/{ownerid}")
    fun delBatchShare(@Path("ownerid") ownerId: Long,
                      @Body body: RequestBody,
                      @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * This returns a ParticipationPermissionModel, not a ZenreZoShareModel. It is the same
     * element type that getShareFolderList returns, so the new group can be added straight to that
     * list.
     */
    @POST("favorites-ep/shared/create/group")
    fun createShareFolder(@Body body: RequestBody,
                          @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ParticipationPermissionModel>>

    /**
     * 根据签名获取分享详情
     */
    @GET("favorites-ep/shared/access/{signature}")
    fun getShareDetail(@HeaderMap headers: Map<String, String>,
                       @Path("signature") signature: String,
    ): Observable<HttpResult<ShareDetailModel>>

    /**
     * 获取资源的参与权限
     */
    @POST("favorites-ep/participation/get/resouce/permissions/{ownerid}/{resourceid}")
    fun getParticipationListByResId(@Path("ownerid") ownerId: Long,
                                    @Path("resourceid") resourceId: String,
                                    @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ArrayList<ParticipationPermissionModel>>>

    /**
     * This has the same shape as getShareFolderList, but under participation rather than shared.
     * The scopeid segment is filled from a parameter named spaceId, so the space's id is what
     * callers pass there.
     */
    @POST("favorites-ep/participation/get/group/{ownerid}/{scopeid}")
    fun getParticipationListByScopeId(@Path("ownerid") ownerId: Long,
                                      @Path("scopeid") spaceId: String,
                                      @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ArrayList<ParticipationPermissionModel>>>

    /**
     * 增加参与记录
     */
    @POST("favorites-ep/participation/add/record")
    fun addParticipation(@Body body: RequestBody,
                         @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ParticipationPermissionModel>>

    /**
     * 修改参与记录
     */
    @POST("favorites-ep/participation/update/record/{ownerid}")
    fun modifyParticipationByPrId(@Path("ownerid") ownerId: Long,
                                  @Body body: RequestBody,
                                  @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * 获取参与记录
     */
    @POST("favorites-ep/participation/get/records/{ownerid}/{prid}")
    fun getPersonalPrRecords(@Path("ownerid") ownerId: Long,
                             @Path("prid") prId: String?,
                             @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ArrayList<ParticipationPermissionModel>>>

    /**
     * 创建参与分组
     */
    @POST("favorites-ep/participation/create/group")
    fun createParticipationFolder(@Body body: RequestBody,
                                  @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ParticipationPermissionModel>>

    /**
     * 修改图标和名称
     */
    @POST("favorites-ep/participation/set/record/icontitle/{ownerid}")
    fun updateParticipationFolder(@Path("ownerid") ownerId: Long,
                                  @Body body: RequestBody,
                                  @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * 移除参与记录
     */
    @POST("favorites-ep/participation/remove/record/{ownerid}")
    fun delParticipationByPrId(@Path("ownerid") ownerId: Long,
                               @Body body: RequestBody,
                               @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * 查询回收站列表
     */
    @POST("favorites-ep/recyclebin/query")
    fun getRecycleBinList(@Body body: RequestBody,
                          @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<ArrayList<RecycleBinModel>>>

    /**
     * 在回收站中删除资源
     */
    @POST("favorites-ep/recyclebin/delete")
    fun deleteTrash(@Body body: RequestBody,
                    @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>


    /**
     * softdelete sits beside deleteTrash with the same body type and Boolean reply; only the path
     * differs, so the server decides what kind of removal happens. Recycle-bin paths mix casing,
     * such as BatchSoftDelete and CleanByUserId, and are sent exactly as written. Further down,
     * cleanTrash alone replies with a Long. The enterprise permission calls take an explicit
     * Authorization token instead of the default header map.
     */
    @POST("favorites-ep/recyclebin/softdelete")
    fun softDeleteTrash(@Body body: RequestBody,
                        @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * 回收站批量逻辑删除
     */
    @POST("favorites-ep/recyclebin/BatchSoftDelete")
    fun softBatchDeleteTrash(@Body body: RequestBody,
                             @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>


    /**
     * 回收站批量删除
     */
    @POST("favorites-ep/recyclebin/batchdelete")
    fun batchDeleteTrash(@Body body: RequestBody,
                         @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * 回收站恢复
     */
    @POST("favorites-ep/recyclebin/recover")
    fun recoverTrash(@Body body: RequestBody,
                     @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<TrashRecoverModel>>

    /**
     * 回收站批量恢复
     */
    @POST("favorites-ep/recyclebin/batchrecover")
    fun batchRecoverTrash(@Body body: RequestBody,
                          @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * 逻辑清空回收站
     */
    @POST("favorites-ep/recyclebin/CleanByUserId/{userId}")
    fun softCleanTrash(@Path("userId") ownerId: Long,
                       @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * 彻底清空回收站
     */
    @POST("favorites-ep/recyclebin/CleanAndDeleteByUserId/{userId}")
    fun cleanTrash(@Path("userId") ownerId: Long,
                   @HeaderMap headers: Map<String, String> = DriveRequestHeaders.buildHeaders(),
    ): Observable<HttpResult<Long>>

    /**
     * 获取GoudrivePermission列表
     */
    @GET("enterprise/ZenrezoPermission/GetZenrezoPermissions")
    fun getZenreZoPermissions(@Header("Authorization") token: String,)
            : Observable<HttpResult<ArrayList<ZenreZoPermissionModel>>>


    /**
     * 添加GoudrivePermission
     */
    @POST("enterprise/ZenrezoPermission/AddZenrezoPermission")
    fun addZenreZoPermission(@Header("Authorization") token: String,
                              @Body body: RequestBody,
    ): Observable<HttpResult<Boolean>>

    /**
     * 修改GoudrivePermission
     */
    @POST("enterprise/ZenrezoPermission/ModifyZenrezoPermission")
    fun modifyZenreZoPermission(@Header("Authorization") token: String,
                                 @Body body: RequestBody,
    ): Observable<HttpResult<Boolean>>

    /**
     * 根据Id删除GoudrivePermission
     */
    @DELETE("enterprise/ZenrezoPermission/DeleteZenrezoPermission/{id}")
    fun deleteZenreZoPermission(@Header("Authorization") token: String,
                                 @Path("id") id: Long,
    ): Observable<HttpResult<Boolean>>

}
