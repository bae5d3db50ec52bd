/*
 * Exposes the community backend's remote calls as one singleton implementing CommunityService.
 * These cover door opening, key cards, bills, work orders, owners and residents, entrance guards,
 * monitors and communities. On first access it takes the app's Retrofit instance from the HTTP
 * manager and builds a proxy of CommunityService. Every override then hands its arguments to the
 * proxy method of the same name, unchanged and in the same order, and returns the Observable it
 * gets back. The object holds no state but that proxy, so callers supply the headers for each
 * request, and nothing here subscribes, retries or maps results.
 */
package zalratec.remote

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.componet_zalratec.model.entity.CommunityEntity
import com.pelnono.componet_zalratec.model.entity.DelayApplyEntity
import com.pelnono.componet_zalratec.model.entity.GuardEntity
import com.pelnono.componet_zalratec.model.entity.GuardKeyEntity
import com.pelnono.componet_zalratec.model.entity.HouseCellEntity
import com.pelnono.componet_zalratec.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.componet_zalratec.model.entity.WorkOrderEntity
import com.pelnono.componet_zalratec.repository.CommunityService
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
 * As a Kotlin object it is created once, on first use, and shared by all callers. That first use
 * must come after App.instance and its httpManager are set up; otherwise the api initializer
 * throws and the object's initialization fails with it.
 */
object CommunityRemoteService : CommunityService {

    /**
     * Requests are built by this proxy from the declarations in CommunityService, so an endpoint
     * path, parameter name or return type change has to be made in that interface to affect what
     * goes over the network.
     */
    private val api = App.instance.httpManager.getRetrofit().create(CommunityService::class.java)

    /**
     * This is one of two calls under the device/device prefix rather than deviceservice; the other
     * is remoteOpenDevice. The url travels as a query value, so Retrofit percent-encodes its
     * characters into the query string, and a null url leaves the parameter out.
     */
    @POST("device/device/openByUrl")
    override fun openDoorByUrl(@Query("url") url: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.openDoorByUrl(url, headers)

    /**
     * Key card calls identify the card only by the cardId query value. Here and in reapplyKeyCard
     * and getKeyCardDelayApply, a null cardId sends the request with no cardId at all.
     */
    @POST("deviceservice/keyCard/paid")
    override fun markKeyCardPaid(@Query("cardId") cardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.markKeyCardPaid(cardId, headers)

    /**
     * The RequestBody is forwarded exactly as the caller built it, media type included. This
     * object never serializes, validates or reads the body, so its shape is the caller's
     * responsibility.
     */
    @POST("deviceservice/bill/reapply")
    override fun reapplyBill(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.reapplyBill(body, headers)

    @POST("deviceservice/workOrder/add")
    override fun addWorkOrder(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>> = api.addWorkOrder(body, headers)

    @POST("deviceservice/ownerController/join")
    override fun joinOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ResidentEntity>> = api.joinOwner(body, headers)

    @POST("deviceservice/workOrder/feedback/delete")
    override fun deleteWorkOrderFeedback(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>> = api.deleteWorkOrderFeedback(body, headers)

    /**
     * A null communityId leaves the query parameter out, so the server receives an unfiltered
     * request rather than an empty id.
     */
    @GET("deviceservice/entranceGuard/communityKey/list")
    override fun listCommunityKeys(@Query("communityId") communityId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GuardKeyEntity>>> = api.listCommunityKeys(communityId, headers)

    /**
     * This uses the same paid path segment as markKeyCardPaid, but under bill and as a GET that
     * reads a Boolean keyed by billId.
     */
    @GET("deviceservice/bill/paid")
    override fun getBillPaymentStatus(@Query("billId") billId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.getBillPaymentStatus(billId, headers)

    /**
     * Unlike most ids in this object, code is non-null, so Kotlin rejects null at the call site.
     * The result is HttpResult<Any>, so callers receive untyped data and must cast it themselves.
     */
    @POST("deviceservice/resident/joinByCode")
    override fun joinResidentByCode(@Query("code") code: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Any>> = api.joinResidentByCode(code, headers)

    @POST("deviceservice/ownerController/register")
    override fun registerOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ResidentEntity>> = api.registerOwner(body, headers)

    @POST("deviceservice/resident/addByEstate")
    override fun addResidentByEstate(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ResidentEntity>> = api.addResidentByEstate(body, headers)

    @POST("deviceservice/workOrder/feedback")
    override fun submitWorkOrderFeedback(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>> = api.submitWorkOrderFeedback(body, headers)

    /**
     * guardId fills the {id} path segment. For example, guardId "g7" yields the relative path
     * deviceservice/entranceGuard/g7, which is resolved against the Retrofit base URL.
     */
    @GET("deviceservice/entranceGuard/{id}")
    override fun getEntranceGuard(@Path("id") guardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<GuardEntity>> = api.getEntranceGuard(guardId, headers)

    /**
     * withNexLevel is a non-null Boolean, so it is always sent. For example, ("o1", false)
     * produces ?ownerId=o1&withNexLevel=false.
     */
    @POST("deviceservice/ownerController/delete")
    override fun deleteOwner(@Query("ownerId") ownerId: String?, @Query("withNexLevel") withNexLevel: Boolean, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.deleteOwner(ownerId, withNexLevel, headers)

    /**
     * Each of the two filters is independent. When either one is null it is dropped from the
     * query, and the other is still sent.
     */
    @GET("deviceservice/entranceGuard/list")
    override fun listEntranceGuards(@Query("communityId") communityId: String?, @Query("houseNumId") houseNumId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GuardEntity>>> = api.listEntranceGuards(communityId, houseNumId, headers)

    @POST("deviceservice/workOrder/urgent")
    override fun markWorkOrderUrgent(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>> = api.markWorkOrderUrgent(body, headers)

    @GET("deviceservice/entranceGuard/broadcast/list")
    override fun listBroadcastGuards(@Query("communityId") communityId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GuardEntity>>> = api.listBroadcastGuards(communityId, headers)

    /**
     * The list is keyed by houseId in the path, under resident/ownerResident.
     * listHouseNumResidents instead reads residents by houseNumId under houseNum/residents.
     */
    @GET("deviceservice/resident/ownerResident/list/{houseId}")
    override fun listHouseResidents(@Path("houseId") houseId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<ResidentEntity>>> = api.listHouseResidents(houseId, headers)

    @GET("deviceservice/entranceGuard/writeCard/list")
    override fun listWriteCardGuards(@Query("communityId") communityId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GuardEntity>>> = api.listWriteCardGuards(communityId, headers)

    /**
     * ownerId goes out under the query name id, not ownerId. status, residentType and endTime are
     * primitives and are always written as decimals. For example, ("r1", 1, 0, 0L) produces
     * ?id=r1&status=1&residentType=0&endTime=0.
     */
    @POST("deviceservice/resident/audit")
    override fun auditResident(@Query("id") ownerId: String?, @Query("status") status: Int, @Query("residentType") residentType: Int, @Query("endTime") endTime: Long, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Any>> = api.auditResident(ownerId, status, residentType, endTime, headers)

    /**
     * isClear is the only nullable Boolean in the object. When it is null it is omitted, while
     * withNexLevel is always sent. The response type is OwnerHouseNumEntity rather than the
     * ResidentEntity or Boolean returned by the other owner calls.
     */
    @POST("deviceservice/ownerController/audit")
    override fun auditOwner(@Query("id") ownerId: String?, @Query("status") status: Int, @Query("residentType") residentType: Int, @Query("isClear") isClear: Boolean?, @Query("withNexLevel") withNexLevel: Boolean, @HeaderMap headers: Map<String, String>): Observable<HttpResult<OwnerHouseNumEntity>> = api.auditOwner(ownerId, status, residentType, isClear, withNexLevel, headers)

    @GET("deviceservice/houseNum/residents/{id}")
    override fun listHouseNumResidents(@Path("id") houseNumId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<ResidentEntity>>> = api.listHouseNumResidents(houseNumId, headers)

    /**
     * Reapplying a key card is keyed by cardId in the query, whereas reapplyBill sends its data in
     * a RequestBody.
     */
    @POST("deviceservice/keyCard/reapply")
    override fun reapplyKeyCard(@Query("cardId") cardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.reapplyKeyCard(cardId, headers)

    @POST("deviceservice/workOrder/allot")
    override fun allotWorkOrder(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>> = api.allotWorkOrder(body, headers)

    @GET("deviceservice/keyCard/delayApply/detail")
    override fun getKeyCardDelayApply(@Query("cardId") cardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DelayApplyEntity>> = api.getKeyCardDelayApply(cardId, headers)

    /**
     * houseNumType is an Int and is always sent. For example, communityId "c1" with houseNumType 2
     * produces ?communityId=c1&houseNumType=2, and a null communityId leaves only houseNumType in
     * the query.
     */
    @GET("deviceservice/houseNum/tree")
    override fun getHouseNumTree(@Query("communityId") communityId: String?, @Query("houseNumType") houseNumType: Int, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<HouseCellEntity>>> = api.getHouseNumTree(communityId, houseNumType, headers)

    /**
     * This is the only method whose result is a List rather than an ArrayList, so callers cannot
     * assume the batch result is an ArrayList.
     */
    @POST("deviceservice/resident/addBatchByEstate")
    override fun addResidentsBatchByEstate(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<List<ResidentEntity>>> = api.addResidentsBatchByEstate(body, headers)

    @GET("deviceservice/workOrder/{id}")
    override fun getWorkOrder(@Path("id") id: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>> = api.getWorkOrder(id, headers)

    @POST("deviceservice/resident/update")
    override fun updateResident(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.updateResident(body, headers)

    /**
     * Listing is done with a POST so that the filter criteria travel in the body. listMonitors and
     * listGuardsByType follow the same pattern.
     */
    @POST("deviceservice/workOrder/list")
    override fun listWorkOrders(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<WorkOrderEntity>>> = api.listWorkOrders(body, headers)

    @POST("device/device/remoteOpen")
    override fun remoteOpenDevice(@Query("entranceGuardId") entranceGuardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.remoteOpenDevice(entranceGuardId, headers)

    @GET("deviceservice/entranceGuard/view/list")
    override fun listViewGuards(@Query("communityId") communityId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GuardEntity>>> = api.listViewGuards(communityId, headers)

    @POST("deviceservice/monitor/partition/clear")
    override fun clearMonitorPartition(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.clearMonitorPartition(body, headers)

    @POST("deviceservice/workOrder/open")
    override fun openWorkOrder(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>> = api.openWorkOrder(body, headers)

    @POST("deviceservice/resident/delete")
    override fun deleteResident(@Query("ownerId") ownerId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.deleteResident(ownerId, headers)

    @POST("deviceservice/resident/add")
    override fun addResident(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ResidentEntity>> = api.addResident(body, headers)

    @POST("deviceservice/visitorApply/authorization")
    override fun authorizeVisitorApply(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.authorizeVisitorApply(body, headers)

    @POST("deviceservice/ownerController/exit")
    override fun exitOwner(@Query("id") id: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.exitOwner(id, headers)

    @POST("deviceservice/visitorApply/refuse")
    override fun refuseVisitorApply(@Query("visitorApplyId") visitorApplyId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.refuseVisitorApply(visitorApplyId, headers)

    /**
     * This is the only method that combines a query parameter with a body: communityId goes into
     * the URL and the type criteria go in the RequestBody.
     */
    @POST("deviceservice/entranceGuard/listByType")
    override fun listGuardsByType(@Query("communityId") communityId: String?, @Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GuardEntity>>> = api.listGuardsByType(communityId, body, headers)

    @POST("deviceservice/monitor/list")
    override fun listMonitors(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<AddMonitorEntity>>> = api.listMonitors(body, headers)

    @GET("deviceservice/bill/delayApply/detail")
    override fun getBillDelayApply(@Query("billId") billId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DelayApplyEntity>> = api.getBillDelayApply(billId, headers)

    @POST("deviceservice/monitor/batch/add")
    override fun addMonitorsBatch(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<AddMonitorEntity>>> = api.addMonitorsBatch(body, headers)

    @POST("deviceservice/entranceGuard/delete")
    override fun deleteEntranceGuard(@Query("entranceGuardId") guardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.deleteEntranceGuard(guardId, headers)

    @POST("deviceservice/monitor/channel/update/batch")
    override fun updateMonitorChannelsBatch(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.updateMonitorChannelsBatch(body, headers)

    /**
     * The key fills the {key} segment and is non-null. The same key is used by
     * scanMonitorRelationCode, which targets the scan path rather than confirm.
     */
    @POST("deviceservice/monitor/relation/code/confirm/{key}")
    override fun confirmMonitorRelationCode(@Path("key") key: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.confirmMonitorRelationCode(key, headers)

    /**
     * The channel is an Int and is always sent alongside the id. For example, ("m1", 3) produces
     * ?id=m1&channel=3.
     */
    @POST("deviceservice/monitor/channel/relate/clear")
    override fun clearMonitorChannelRelation(@Query("id") id: String?, @Query("channel") channel: Int, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.clearMonitorChannelRelation(id, channel, headers)

    /**
     * This is the only method that takes a single Authorization header string instead of a header
     * map. The caller must pass the complete header value, and this object adds no other headers
     * to the request.
     */
    @POST("deviceservice/monitor/relation/code/scan/{key}")
    override fun scanMonitorRelationCode(@Path("key") key: String, @Header("Authorization") authorization: String): Observable<HttpResult<Boolean>> = api.scanMonitorRelationCode(key, authorization)

    /**
     * This call takes no identifier, only the per-request headers.
     */
    @GET("deviceservice/community/list")
    override fun listCommunities(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<CommunityEntity>>> = api.listCommunities(headers)

    @GET("deviceservice/entranceGuard/ownerKey/list")
    override fun listOwnerKeys(@Query("ownerId") ownerId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GuardKeyEntity>>> = api.listOwnerKeys(ownerId, headers)

    @POST("deviceservice/ownerController/add")
    override fun addOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ResidentEntity>> = api.addOwner(body, headers)

    @POST("deviceservice/ownerController/update")
    override fun updateOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.updateOwner(body, headers)

    @POST("deviceservice/monitor/update")
    override fun updateMonitor(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.updateMonitor(body, headers)

    @POST("deviceservice/monitor/channel/update")
    override fun updateMonitorChannel(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.updateMonitorChannel(body, headers)

    @POST("deviceservice/monitor/add")
    override fun addMonitor(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<AddMonitorEntity>> = api.addMonitor(body, headers)

    /**
     * The monitor id is sent as the id query value, and a null id omits it.
     */
    @POST("deviceservice/monitor/delete")
    override fun deleteMonitor(@Query("id") id: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.deleteMonitor(id, headers)

    /**
     * The face update payload is a caller-built RequestBody and is forwarded untouched.
     */
    @POST("deviceservice/entranceGuard/face/update")
    override fun updateEntranceGuardFace(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> = api.updateEntranceGuardFace(body, headers)

    /**
     * Closing, opening, allotting, marking urgent and feedback calls on work orders all return the
     * WorkOrderEntity that the server sends back.
     */
    @POST("deviceservice/workOrder/close")
    override fun closeWorkOrder(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WorkOrderEntity>> = api.closeWorkOrder(body, headers)

    /**
     * communityId fills the {id} segment. For example, "c1" yields deviceservice/community/c1.
     */
    @GET("deviceservice/community/{id}")
    override fun getCommunity(@Path("id") communityId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<CommunityEntity>> = api.getCommunity(communityId, headers)

    /**
     * The lookup id goes out as the id query value on a GET, so a null id sends the request
     * without it.
     */
    @GET("deviceservice/ownerController/registerInfo/get")
    override fun getOwnerRegisterInfo(@Query("id") id: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ResidentEntity>> = api.getOwnerRegisterInfo(id, headers)

    /**
     * The member data travels in the caller's RequestBody, and the created or updated resident
     * comes back as a ResidentEntity.
     */
    @POST("deviceservice/resident/member/add")
    override fun addResidentMember(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ResidentEntity>> = api.addResidentMember(body, headers)
}
