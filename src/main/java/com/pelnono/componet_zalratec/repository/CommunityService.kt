/*
 * Declares the Retrofit endpoints for communities, entrance guards and keys, residents and owners,
 * bills and key cards, work orders and monitors. Each method returns an RxJava Observable of
 * HttpResult. With Retrofit's Rx adapter, the request is sent only on subscription, and sent again
 * on every new subscription. Callers pass the auth headers on each call through a header map;
 * scanMonitorRelationCode takes a single Authorization header instead. CommunityViewModel and
 * ZalraTecUtils build that map from the logged-in user's key. A query parameter passed as null is
 * left out of the URL, but Retrofit throws IllegalArgumentException for a null path value.
 */
package com.pelnono.componet_zalratec.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.componet_zalratec.model.entity.CommunityEntity
import com.pelnono.componet_zalratec.model.entity.DelayApplyEntity
import com.pelnono.componet_zalratec.model.entity.GuardEntity
import com.pelnono.componet_zalratec.model.entity.GuardKeyEntity
import com.pelnono.componet_zalratec.model.entity.HouseCellEntity
import com.pelnono.componet_zalratec.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.componet_zalratec.model.entity.WorkOrderEntity
import com.pelnono.monitor.entity.AddMonitorEntity
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface of the community, door access, work order and monitor endpoints;
 * CommunityRemoteService forwards to a proxy of it.
 */
interface CommunityService {

    /**
     * Sits under the device/device prefix, unlike most endpoints here, which sit under
     * deviceservice. A null url omits the query parameter, and the answer is only a Boolean.
     */
    @POST("device/device/openByUrl")
    fun openDoorByUrl(@Query("url") url: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/keyCard/paid")
    fun markKeyCardPaid(@Query("cardId") cardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * The bill reapplication data travels in a RequestBody that the caller builds; the answer is
     * only a Boolean.
     */
    @POST("deviceservice/bill/reapply")
    fun reapplyBill(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Returns a WorkOrderEntity, as do the feedback, feedback delete, urgent, allot, open and
     * close calls below.
     */
    @POST("deviceservice/workOrder/add")
    fun addWorkOrder(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>>

    @POST("deviceservice/ownerController/join")
    fun joinOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ResidentEntity>>

    /**
     * Deleting feedback is declared as a POST with a body rather than an HTTP DELETE.
     */
    @POST("deviceservice/workOrder/feedback/delete")
    fun deleteWorkOrderFeedback(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>>

    /**
     * A null communityId sends the request without that filter.
     */
    @GET("deviceservice/entranceGuard/communityKey/list")
    fun listCommunityKeys(@Query("communityId") communityId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GuardKeyEntity>>>

    /**
     * A GET read keyed by billId, unlike the POST under the same paid segment for key cards.
     */
    @GET("deviceservice/bill/paid")
    fun getBillPaymentStatus(@Query("billId") billId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * code is a non-null String, so Kotlin callers must supply it; the response type is Any, so no
     * structure is declared for the answer.
     */
    @POST("deviceservice/resident/joinByCode")
    fun joinResidentByCode(@Query("code") code: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Any>>

    @POST("deviceservice/ownerController/register")
    fun registerOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ResidentEntity>>

    /**
     * The single-resident counterpart of addResidentsBatchByEstate; it returns one ResidentEntity.
     */
    @POST("deviceservice/resident/addByEstate")
    fun addResidentByEstate(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ResidentEntity>>

    @POST("deviceservice/workOrder/feedback")
    fun submitWorkOrderFeedback(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>>

    /**
     * guardId fills the {id} path segment, so a null value makes Retrofit throw instead of
     * sending.
     */
    @GET("deviceservice/entranceGuard/{id}")
    fun getEntranceGuard(@Path("id") guardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<GuardEntity>>

    /**
     * withNexLevel is a primitive Boolean, so it is always sent; ownerId is dropped when null.
     */
    @POST("deviceservice/ownerController/delete")
    fun deleteOwner(@Query("ownerId") ownerId: String?, @Query("withNexLevel") withNexLevel: Boolean, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Both filters are nullable, and each null one is left out of the query.
     */
    @GET("deviceservice/entranceGuard/list")
    fun listEntranceGuards(@Query("communityId") communityId: String?, @Query("houseNumId") houseNumId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GuardEntity>>>

    @POST("deviceservice/workOrder/urgent")
    fun markWorkOrderUrgent(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>>

    /**
     * This, listWriteCardGuards and listViewGuards differ only by path; each filters on an
     * optional communityId.
     */
    @GET("deviceservice/entranceGuard/broadcast/list")
    fun listBroadcastGuards(@Query("communityId") communityId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GuardEntity>>>

    /**
     * Backs CommunityViewModel.getResidentList through CommunityRemoteService; a null houseId in
     * the path makes Retrofit throw.
     */
    @GET("deviceservice/resident/ownerResident/list/{houseId}")
    fun listHouseResidents(@Path("houseId") houseId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<ResidentEntity>>>

    @GET("deviceservice/entranceGuard/writeCard/list")
    fun listWriteCardGuards(@Query("communityId") communityId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GuardEntity>>>

    /**
     * status, residentType and endTime are primitives, so all three are always sent. By the
     * ResidentEntity convention, an endTime of 0 means no end. The answer is untyped.
     */
    @POST("deviceservice/resident/audit")
    fun auditResident(@Query("id") ownerId: String?, @Query("status") status: Int, @Query("residentType") residentType: Int, @Query("endTime") endTime: Long, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Any>>

    /**
     * isClear is a nullable Boolean, so null omits it, while withNexLevel is always present.
     * Unlike the resident audit, this returns the owner's house record.
     */
    @POST("deviceservice/ownerController/audit")
    fun auditOwner(@Query("id") ownerId: String?, @Query("status") status: Int, @Query("residentType") residentType: Int, @Query("isClear") isClear: Boolean?, @Query("withNexLevel") withNexLevel: Boolean, @HeaderMap headers: Map<String, String>): Observable<HttpResult<OwnerHouseNumEntity>>

    /**
     * Another resident listing, keyed by the house number id in the path rather than in a query.
     */
    @GET("deviceservice/houseNum/residents/{id}")
    fun listHouseNumResidents(@Path("id") houseNumId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<ResidentEntity>>>

    @POST("deviceservice/keyCard/reapply")
    fun reapplyKeyCard(@Query("cardId") cardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/workOrder/allot")
    fun allotWorkOrder(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>>

    /**
     * The key card counterpart of getBillDelayApply; both return a DelayApplyEntity.
     */
    @GET("deviceservice/keyCard/delayApply/detail")
    fun getKeyCardDelayApply(@Query("cardId") cardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DelayApplyEntity>>

    /**
     * houseNumType is a non-null Int and is always sent. Per HouseNumEntity, it is a level index
     * into the community's structList.
     */
    @GET("deviceservice/houseNum/tree")
    fun getHouseNumTree(@Query("communityId") communityId: String?, @Query("houseNumType") houseNumType: Int, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<HouseCellEntity>>>

    /**
     * Returns a List rather than an ArrayList. CommunityViewModel.addResidents ignores it and
     * reloads the house instead.
     */
    @POST("deviceservice/resident/addBatchByEstate")
    fun addResidentsBatchByEstate(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<List<ResidentEntity>>>

    @GET("deviceservice/workOrder/{id}")
    fun getWorkOrder(@Path("id") id: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>>

    /**
     * CommunityViewModel's batch update goes through SchoolManagerClient, not through this single
     * update.
     */
    @POST("deviceservice/resident/update")
    fun updateResident(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Takes its filter in a POST body rather than in query parameters.
     */
    @POST("deviceservice/workOrder/list")
    fun listWorkOrders(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<WorkOrderEntity>>>

    /**
     * The second endpoint under the device/device prefix; it addresses the guard by
     * entranceGuardId in the query.
     */
    @POST("device/device/remoteOpen")
    fun remoteOpenDevice(@Query("entranceGuardId") entranceGuardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @GET("deviceservice/entranceGuard/view/list")
    fun listViewGuards(@Query("communityId") communityId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GuardEntity>>>

    @POST("deviceservice/monitor/partition/clear")
    fun clearMonitorPartition(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/workOrder/open")
    fun openWorkOrder(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>>

    /**
     * Backs CommunityViewModel.deleteResident; the id travels as ownerId. SchoolManagerService
     * declares the same path.
     */
    @POST("deviceservice/resident/delete")
    fun deleteResident(@Query("ownerId") ownerId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/resident/add")
    fun addResident(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ResidentEntity>>

    /**
     * Authorization takes a body, while refuseVisitorApply below takes only the visitorApplyId
     * query.
     */
    @POST("deviceservice/visitorApply/authorization")
    fun authorizeVisitorApply(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/ownerController/exit")
    fun exitOwner(@Query("id") id: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/visitorApply/refuse")
    fun refuseVisitorApply(@Query("visitorApplyId") visitorApplyId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Combines an optional communityId query with a caller-built body in a single POST.
     */
    @POST("deviceservice/entranceGuard/listByType")
    fun listGuardsByType(@Query("communityId") communityId: String?, @Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GuardEntity>>>

    @POST("deviceservice/monitor/list")
    fun listMonitors(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<AddMonitorEntity>>>

    @GET("deviceservice/bill/delayApply/detail")
    fun getBillDelayApply(@Query("billId") billId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DelayApplyEntity>>

    /**
     * Returns the added monitors as an ArrayList of AddMonitorEntity, the same type listMonitors
     * yields.
     */
    @POST("deviceservice/monitor/batch/add")
    fun addMonitorsBatch(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<AddMonitorEntity>>>

    @POST("deviceservice/entranceGuard/delete")
    fun deleteEntranceGuard(@Query("entranceGuardId") guardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/monitor/channel/update/batch")
    fun updateMonitorChannelsBatch(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * CommunityViewModel.correlateNvr calls this with its key; key is non-null because it fills
     * the path.
     */
    @POST("deviceservice/monitor/relation/code/confirm/{key}")
    fun confirmMonitorRelationCode(@Path("key") key: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * channel is a primitive Int and is always sent, alongside the optional id.
     */
    @POST("deviceservice/monitor/channel/relate/clear")
    fun clearMonitorChannelRelation(@Query("id") id: String?, @Query("channel") channel: Int, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * The only method here that takes one Authorization header instead of a header map.
     */
    @POST("deviceservice/monitor/relation/code/scan/{key}")
    fun scanMonitorRelationCode(@Path("key") key: String, @Header("Authorization") authorization: String): Observable<HttpResult<Boolean>>

    /**
     * Apart from headers, the only call here with no parameters.
     */
    @GET("deviceservice/community/list")
    fun listCommunities(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<CommunityEntity>>>

    @GET("deviceservice/entranceGuard/ownerKey/list")
    fun listOwnerKeys(@Query("ownerId") ownerId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GuardKeyEntity>>>

    @POST("deviceservice/ownerController/add")
    fun addOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ResidentEntity>>

    /**
     * Returns only a Boolean, unlike addOwner, which returns a ResidentEntity.
     */
    @POST("deviceservice/ownerController/update")
    fun updateOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/monitor/update")
    fun updateMonitor(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/monitor/channel/update")
    fun updateMonitorChannel(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/monitor/add")
    fun addMonitor(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<AddMonitorEntity>>

    @POST("deviceservice/monitor/delete")
    fun deleteMonitor(@Query("id") id: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/entranceGuard/face/update")
    fun updateEntranceGuardFace(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/workOrder/close")
    fun closeWorkOrder(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>>

    /**
     * communityId fills the path, so it must not be null.
     */
    @GET("deviceservice/community/{id}")
    fun getCommunity(@Path("id") communityId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<CommunityEntity>>

    /**
     * Backs ZalraTecUtils.getResidentInfo. The id is a query parameter here, so a null id is
     * dropped rather than rejected.
     */
    @GET("deviceservice/ownerController/registerInfo/get")
    fun getOwnerRegisterInfo(@Query("id") id: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ResidentEntity>>

    @POST("deviceservice/resident/member/add")
    fun addResidentMember(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ResidentEntity>>
}
