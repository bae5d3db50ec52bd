/*
 * Gives the app one shared entry point for its property-management HTTP calls. It implements
 * PropertyService and hands each call to a Retrofit proxy of that same interface, with the
 * arguments unchanged and in the same order. The proxy is built once, when the object is first
 * touched, from the Retrofit instance held by App.instance.httpManager. Every method returns the
 * proxy's Observable directly and adds no threading, retries or error mapping of its own. Callers
 * supply the header map on each call; nothing here stores, merges or adds headers.
 */
package app.zalratec.property

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import com.pelnono.componet_zalratec.model.entity.BillFormEntity
import com.pelnono.componet_zalratec.model.entity.BillResultEntity
import com.pelnono.componet_zalratec.model.entity.BillUnitEntity
import com.pelnono.componet_zalratec.model.entity.BillVariableEntity
import com.pelnono.componet_zalratec.model.entity.BillVariableGroupEntity
import com.pelnono.componet_zalratec.model.entity.CheckPointMethodEntity
import com.pelnono.componet_zalratec.model.entity.CommunityEntity
import com.pelnono.componet_zalratec.model.entity.DeviceBroadcastEntity
import com.pelnono.componet_zalratec.model.entity.DeviceNoticeEntity
import com.pelnono.componet_zalratec.model.entity.DeviceTypeEntity
import com.pelnono.componet_zalratec.model.entity.ExpireZalraTecCardEntity
import com.pelnono.componet_zalratec.model.entity.FaceFeatureVo
import com.pelnono.componet_zalratec.model.entity.FormulaEntity
import com.pelnono.componet_zalratec.model.entity.GroupCheckInRecordEntity
import com.pelnono.componet_zalratec.model.entity.GuardAccessRecordEntity
import com.pelnono.componet_zalratec.model.entity.GuardCardEntity
import com.pelnono.componet_zalratec.model.entity.GuardEntity
import com.pelnono.componet_zalratec.model.entity.GuardKeyEntity
import com.pelnono.componet_zalratec.model.entity.HouseChargeStateEntity
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity
import com.pelnono.componet_zalratec.model.entity.KeyCardEntity
import com.pelnono.componet_zalratec.model.entity.KeyStatusEntity
import com.pelnono.componet_zalratec.model.entity.LimitResidentEntity
import com.pelnono.componet_zalratec.model.entity.ListBillVariableEntity
import com.pelnono.componet_zalratec.model.entity.OperateLogEntity
import com.pelnono.componet_zalratec.model.entity.OwnerCardEntity
import com.pelnono.componet_zalratec.model.entity.OwnerStructEntity
import com.pelnono.componet_zalratec.model.entity.RecordDetailEntity
import com.pelnono.componet_zalratec.model.entity.RecordListWithStatEntity
import com.pelnono.componet_zalratec.model.entity.ResidentCardEntity
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.componet_zalratec.model.param.UpdateChargeConfigParams
import com.pelnono.device.model.entity.GetShortNumbs
import com.pelnono.device.model.entity.WriteDoorKeyEntity
import com.pelnono.zalratec.property.repository.PropertyService

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Forwards every call to the Retrofit-created [PropertyService]. */
object PropertyApi : PropertyService {

    /**
     * This runs during the object's initialization, so App.instance and its httpManager must
     * already be usable the first time PropertyApi is referenced. If getRetrofit() or create()
     * throws here, the object fails to initialize and later accesses to it fail as well. The val
     * keeps whichever Retrofit getRetrofit() returned at that moment. Retrofit's create() proxies
     * PropertyService and reads the HTTP annotations from that interface's declarations, so those
     * declarations, not the annotations repeated on the overrides below, decide what each call
     * sends.
     */
    private val service: PropertyService = App.instance.httpManager.getRetrofit().create(PropertyService::class.java)

    /**
     * Paging and the time window travel as query parameters. pageNumber, pageSize, beginTime and
     * endTime are non-null primitives, so they go out on every call, while a null statId or
     * queryContext is left out of the URL by Retrofit's Query handling. The Kotlin name statId is
     * sent under the key communityId.
     */
    @GET("deviceservice/bill/paid/list")
    override fun getPaidBillList(
        @Query("communityId") statId: String?, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int,
        @Query("beginTime") beginTime: Long, @Query("endTime") endTime: Long, @Query("q") queryContext: String?,
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<HouseChargeStateEntity>>> = service.getPaidBillList(statId, pageNumber, pageSize, beginTime, endTime, queryContext, headers)

    /**
     * Takes the same parameters and returns the same HouseChargeStateEntity list as
     * getPaidBillList; only the endpoint differs. Callers can therefore switch among the three
     * bill lists without changing their arguments.
     */
    @GET("deviceservice/bill/none/list")
    override fun getNoBillList(
        @Query("communityId") statId: String?, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int,
        @Query("beginTime") beginTime: Long, @Query("endTime") endTime: Long, @Query("q") queryContext: String?,
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<HouseChargeStateEntity>>> = service.getNoBillList(statId, pageNumber, pageSize, beginTime, endTime, queryContext, headers)

    /**
     * Arguments are forwarded in the same positional order as getPaidBillList. Keep that order
     * intact: swapping beginTime and endTime, or pageNumber and pageSize, would still compile
     * because the types match.
     */
    @GET("deviceservice/bill/noPay/list")
    override fun getUnpaidBillList(
        @Query("communityId") statId: String?, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int,
        @Query("beginTime") beginTime: Long, @Query("endTime") endTime: Long, @Query("q") queryContext: String?,
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<HouseChargeStateEntity>>> = service.getUnpaidBillList(statId, pageNumber, pageSize, beginTime, endTime, queryContext, headers)

    /**
     * The whole card write payload goes in the body, which the caller must build and encode. Only
     * a Boolean inside HttpResult comes back.
     */
    @POST("deviceservice/keyCard/writeInfo/send")
    override fun sendKeyCardWriteInfo(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.sendKeyCardWriteInfo(body, headers)

    /**
     * Unlike the paged bill lists, beginTime and endTime are Long? here, so passing null leaves
     * that bound off the query instead of forcing a value. A null houseNumId is dropped the same
     * way, and no paging parameters are sent.
     */
    @GET("deviceservice/clockPoint/record/list")
    override fun getCheckInRecordList(
        @Query("communityId") communityId: String?, @Query("houseNumId") houseNumId: String?,
        @Query("beginTime") beginTime: Long?, @Query("endTime") endTime: Long?,
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<GuardAccessRecordEntity>>> = service.getCheckInRecordList(communityId, houseNumId, beginTime, endTime, headers)

    /**
     * The result is typed HttpResult<Any>, so any payload the server returns has to be cast by the
     * caller.
     */
    @POST("deviceservice/entranceGuard/record/add")
    override fun addGuardRecord(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Any>> = service.addGuardRecord(body, headers)

    /**
     * Carries a Timeout value of 20, while updateKeyCard and addHouseNumBatch carry 20000. The
     * unit comes from whatever code reads the Timeout annotation, so check that reader before
     * copying either figure.
     */
    @Timeout(timeout = 20)
    @GET("deviceservice/entranceGuard/status/list")
    override fun getGuardStatusList(
        @Query("communityId") communityId: String?, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<GuardEntity>>> = service.getGuardStatusList(communityId, headers)

    /**
     * The guard's changed fields go in the body, and the Boolean result is the only
     * acknowledgement returned.
     */
    @POST("deviceservice/entranceGuard/update")
    override fun updateGuard(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.updateGuard(body, headers)

    /**
     * This POST sends no body: the device id goes out as the query parameter id, and a null
     * deviceId omits it.
     */
    @POST("deviceservice/entranceGuard/match")
    override fun matchGuard(
        @Query("id") deviceId: String?, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.matchGuard(deviceId, headers)

    /**
     * The body alone describes which guards to bind. The headers map is passed through as given.
     */
    @POST("deviceservice/entranceGuard/bind/batch")
    override fun bindGuardsBatch(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.bindGuardsBatch(body, headers)

    /**
     * Uses the same POST path as stopGuardCardWrite but forwards to service.stopCardWrite, so each
     * of the two reaches its own declaration in PropertyService. Only headers are sent.
     */
    @POST("deviceservice/entranceGuardCard/write/stop")
    override fun stopCardWrite(
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.stopCardWrite(headers)

    /**
     * Has the same path and no-argument shape as stopCardWrite, but delegates to
     * service.stopGuardCardWrite instead.
     */
    @POST("deviceservice/entranceGuardCard/write/stop")
    override fun stopGuardCardWrite(
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.stopGuardCardWrite(headers)

    /**
     * sort is a non-null String and is always sent, whereas a null statId is dropped. Results come
     * back as RecordDetailEntity rather than the GuardAccessRecordEntity used by the other record
     * lists.
     */
    @GET("deviceservice/entranceGuard/record/listByStatId")
    override fun getRecordListByStatId(
        @Query("statId") statId: String?, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int,
        @Query("sort") sort: String, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<RecordDetailEntity>>> = service.getRecordListByStatId(statId, pageNumber, pageSize, sort, headers)

    /**
     * Returns a WriteDoorKeyEntity from the com.pelnono.device model package rather than a
     * Boolean, so callers receive structured data from the write.
     */
    @POST("deviceservice/entranceGuardCard/key/writeByPhone")
    override fun writeGuardKeyByPhone(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<WriteDoorKeyEntity>> = service.writeGuardKeyByPhone(body, headers)

    /**
     * The status change travels in the body, and the response is a bare Boolean.
     */
    @POST("deviceservice/ownerController/keyStatus/update")
    override fun updateKeyStatus(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.updateKeyStatus(body, headers)

    /**
     * Splits its inputs: paging goes in the query string and the filter goes in the body. The
     * response type, RecordListWithStatEntity, is shared with getClockRecordListWithStat.
     */
    @POST("deviceservice/entranceGuard/record/listWithStat")
    override fun getGuardRecordListWithStat(
        @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<RecordListWithStatEntity>> = service.getGuardRecordListWithStat(pageNumber, pageSize, body, headers)

    /**
     * The records to restore are identified in the body, and the call reports success only as a
     * Boolean.
     */
    @POST("deviceservice/entranceGuard/record/deleteRecover")
    override fun recoverDeletedRecords(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.recoverDeletedRecords(body, headers)

    /**
     * Unlike getGuardRecordListWithStat, this sends no paging query parameters, so any paging must
     * be carried in the body.
     */
    @POST("deviceservice/entranceGuard/clockRecord/listWithStat")
    override fun getClockRecordListWithStat(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<RecordListWithStatEntity>> = service.getClockRecordListWithStat(body, headers)

    /**
     * Posts to the v2 record-list path with paging in the query and filters in the body. It
     * returns the same GuardAccessRecordEntity list type as getCheckInRecordList.
     */
    @POST("deviceservice/entranceGuard/v2/record/list")
    override fun getGuardRecordList(
        @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<GuardAccessRecordEntity>>> = service.getGuardRecordList(pageNumber, pageSize, body, headers)

    /**
     * Returns the created HouseNumEntity, so the caller gets the new entry back rather than a
     * flag.
     */
    @POST("deviceservice/houseNum/add")
    override fun addHouseNum(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<HouseNumEntity>> = service.addHouseNum(body, headers)

    /**
     * Deletion is keyed only by the houseNumId query parameter. A null id is omitted, and the POST
     * then goes out without any key.
     */
    @POST("deviceservice/houseNum/delete")
    override fun deleteHouseNum(
        @Query("houseNumId") houseNumId: String?, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.deleteHouseNum(houseNumId, headers)

    /**
     * Both the id and the new num go as query parameters on a POST with no body; either one being
     * null leaves that parameter out.
     */
    @POST("deviceservice/houseNum/update")
    override fun updateHouseNum(
        @Query("houseNumId") houseNumId: String?, @Query("num") num: String?, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.updateHouseNum(houseNumId, num, headers)

    /**
     * Has the same shape as updateHouseNum but carries area instead of num. Because area is a
     * String, the caller decides its formatting, for example "89.5".
     */
    @POST("deviceservice/houseNum/area/update")
    override fun updateHouseNumArea(
        @Query("houseNumId") houseNumId: String?, @Query("area") area: String?, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.updateHouseNumArea(houseNumId, area, headers)

    /**
     * Defense settings are sent as a body, unlike the neighbouring house-number updates, which use
     * only query parameters.
     */
    @POST("deviceservice/houseNum/defense")
    override fun setHouseNumDefense(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.setHouseNumDefense(body, headers)

    /**
     * Posts the bill inputs and returns a BillResultEntity. This call uses the billing/ path
     * prefix rather than deviceservice/; both resolve against the same Retrofit base URL.
     */
    @POST("billing/billingMethod/bill")
    override fun computeBill(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<BillResultEntity>> = service.computeBill(body, headers)

    /**
     * Returns the created BillVariableEntity, whereas editBillVariable returns only a Boolean.
     */
    @POST("billing/billingVariable/add")
    override fun addBillVariable(
        @Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<BillVariableEntity>> = service.addBillVariable(body, headers)

    /**
     * The created community comes back as a CommunityEntity.
     */
    @POST("deviceservice/community/add")
    override fun addCommunity(
        @Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<CommunityEntity>> = service.addCommunity(body, headers)

    /**
     * The edited variable is posted in the body, and only success or failure returns.
     */
    @POST("billing/billingVariable/edit")
    override fun editBillVariable(
        @Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.editBillVariable(body, headers)

    /**
     * Returns the created BillVariableGroupEntity. removeBillVariableGroup, by contrast, takes the
     * group id as a path segment.
     */
    @POST("billing/billingVariableGroup/add")
    override fun addBillVariableGroup(
        @Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<BillVariableGroupEntity>> = service.addBillVariableGroup(body, headers)

    /**
     * The notice id travels as a query parameter rather than in a body.
     */
    @POST("deviceservice/notice/delete")
    override fun deleteNotice(
        @Query("noticeId") noticeId: String?, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.deleteNotice(noticeId, headers)

    /**
     * The reply payload is a String rather than an entity.
     */
    @POST("deviceservice/notice/add")
    override fun addNotice(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<String>> = service.addNotice(body, headers)

    /**
     * communityId is substituted into the path. Retrofit fails the request with an
     * IllegalArgumentException when a path value is null, so callers must supply an id despite the
     * String? type.
     */
    @POST("billing/billingMethod/list/{communityId}")
    override fun getBillMethodList(
        @Path("communityId") communityId: String?, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<FormulaEntity>>> = service.getBillMethodList(communityId, headers)

    /**
     * Both communityId and type fill path segments; for example, community c1 with type 2 builds
     * billing/billingVariable/findAll/c1/2. Either value being null fails the request as a null
     * Retrofit path value.
     */
    @GET("billing/billingVariable/findAll/{communityId}/{type}")
    override fun getAllBillVariables(
        @Path("communityId") communityId: String?, @Path("type") type: Int?, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ListBillVariableEntity>> = service.getAllBillVariables(communityId, type, headers)

    /**
     * A null type leaves the filter off the query string.
     */
    @GET("deviceservice/deviceModel/list")
    override fun getDeviceModelList(
        @Query("type") type: Int?, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<DeviceTypeEntity>>> = service.getDeviceModelList(type, headers)

    /**
     * isValid is a non-null Boolean, so it is always sent as true or false and this method cannot
     * omit it. Paging and both time bounds are likewise always sent, while a null communityId is
     * dropped.
     */
    @GET("deviceservice/visitorApply/visitor/list")
    override fun getVisitorList(
        @Query("communityId") communityId: String?, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int,
        @Query("isValid") isValid: Boolean, @Query("beginTime") beginTime: Long, @Query("endTime") endTime: Long,
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<ResidentEntity>>> = service.getVisitorList(communityId, pageNumber, pageSize, isValid, beginTime, endTime, headers)

    /**
     * Carries the same Timeout value of 20 as getGuardStatusList. It returns a list of
     * ResidentEntity rather than a single one, so one request can yield several entries.
     */
    @Timeout(timeout = 20)
    @POST("deviceservice/resident/addOwnerByExternalContact")
    override fun addOwnerByExternalContact(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<ResidentEntity>>> = service.addOwnerByExternalContact(body, headers)

    /**
     * Returns the ResidentEntity built from the posted visitor-code body.
     */
    @POST("deviceservice/visitorApply/visitor/code/add")
    override fun addVisitorCode(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ResidentEntity>> = service.addVisitorCode(body, headers)

    /**
     * Deletion is keyed by the id query parameter; null leaves it off.
     */
    @POST("deviceservice/visitorApply/visitor/delete")
    override fun deleteVisitor(
        @Query("id") id: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.deleteVisitor(id, headers)

    /**
     * The face data goes in the body. The response type matches addVisitorCode's ResidentEntity.
     */
    @POST("deviceservice/visitorApply/visitor/face/add")
    override fun addVisitorFace(
        @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ResidentEntity>> = service.addVisitorFace(body, headers)

    /**
     * The body fully describes which keys go to whom, and the call returns only a Boolean.
     */
    @POST("deviceservice/entranceGuard/key/allot")
    override fun allotGuardKeys(
        @Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.allotGuardKeys(body, headers)

    /**
     * Shares the entranceGuardCard/list path with getGuardCardListByType. This variant sends
     * ownerId where the other sends type, and a null ownerId is dropped from the query.
     */
    @GET("deviceservice/entranceGuardCard/list")
    override fun getGuardCardListByOwner(
        @Query("communityId") communityId: String?, @Query("ownerId") ownerId: String?,
        @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<GuardCardEntity>>> = service.getGuardCardListByOwner(communityId, ownerId, headers)

    /**
     * The broadcasts to delete are identified in the body, unlike deleteNotice, which uses a query
     * id.
     */
    @POST("deviceservice/notice/broadcast/delete")
    override fun deleteBroadcast(
        @Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.deleteBroadcast(body, headers)

    /**
     * The status change travels in the body, and only a Boolean comes back.
     */
    @POST("deviceservice/bill/status/update")
    override fun updateBillStatus(
        @Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.updateBillStatus(body, headers)

    /**
     * The body drives the send. addBroadcast, stopBroadcast and deleteBroadcast also take bodies
     * rather than query ids.
     */
    @POST("deviceservice/notice/broadcast/send")
    override fun sendBroadcast(
        @Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.sendBroadcast(body, headers)

    /**
     * type is a non-null Int and is always sent. The m-prefixed parameter names are only Kotlin
     * names; the query keys are communityId and type.
     */
    @GET("deviceservice/houseNum/listByType")
    override fun getHouseNumListByType(
        @Query("communityId") mCommunityId: String?, @Query("type") mHouseNumType: Int,
        @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<HouseNumEntity>>> = service.getHouseNumListByType(mCommunityId, mHouseNumType, headers)

    /**
     * Returns the created GuardEntity built from the posted body.
     */
    @POST("deviceservice/entranceGuard/add")
    override fun addGuard(
        @Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<GuardEntity>> = service.addGuard(body, headers)

    /**
     * Uses the same path as getGuardCardListByOwner, but here the non-null Int type is always sent
     * in place of ownerId.
     */
    @GET("deviceservice/entranceGuardCard/list")
    override fun getGuardCardListByType(
        @Query("communityId") communityId: String?, @Query("type") type: Int,
        @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<GuardCardEntity>>> = service.getGuardCardListByType(communityId, type, headers)

    /**
     * This POST has no body and is keyed by the id query parameter.
     */
    @POST("deviceservice/entranceGuard/faceException/push")
    override fun pushFaceException(
        @Query("id") id: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.pushFaceException(id, headers)

    /**
     * Uses the im/ path prefix instead of deviceservice/ or billing/, and is still resolved
     * against the same Retrofit base URL.
     */
    @POST("im/InternalLine/Invite")
    override fun inviteInternalLine(
        @Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.inviteInternalLine(body, headers)

    /**
     * Returns the created DeviceBroadcastEntity, the same type that getBroadcastList returns in a
     * list.
     */
    @POST("deviceservice/notice/broadcast/add")
    override fun addBroadcast(
        @Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<DeviceBroadcastEntity>> = service.addBroadcast(body, headers)

    /**
     * Keys are deleted by associatedId in the query, whereas deleteAllGuardKeys keys on ownerId.
     */
    @POST("deviceservice/entranceGuard/key/delete")
    override fun deleteGuardKey(
        @Query("associatedId") associatedId: String?,
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.deleteGuardKey(associatedId, headers)

    /**
     * houseNumId fills the {id} path segment, so a null fails the request. The result is untyped
     * Any.
     */
    @GET("deviceservice/houseNum/owner/{id}")
    override fun getHouseNumOwner(
        @Path("id") houseNumId: String?,
        @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<Any>> = service.getHouseNumOwner(houseNumId, headers)

    /**
     * Returns a list of GuardCardEntity from the write rather than a Boolean.
     */
    @POST("deviceservice/entranceGuardCard/key/write")
    override fun writeGuardCardKey(
        @Body body: RequestBody,
        @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<GuardCardEntity>>> = service.writeGuardCardKey(body, headers)

    /**
     * Only communityId is sent, as a query parameter; a null drops it.
     */
    @GET("deviceservice/houseNum/top/list")
    override fun getTopHouseNumList(@Query("communityId") communityId: String?,
                    @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseNumEntity>>> = service.getTopHouseNumList(communityId, headers)

    /**
     * Posts to the deleteLogic path with a body. recoverDeletedRecords and deleteGuardRecords post
     * to deleteRecover and record/delete respectively.
     */
    @POST("deviceservice/entranceGuard/record/deleteLogic")
    override fun deleteGuardRecordsLogically(@Body body: RequestBody,
                    @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.deleteGuardRecordsLogically(body, headers)

    /**
     * parentId goes in the query and further filters go in the body. The reply is one
     * OwnerStructEntity, not a list.
     */
    @POST("deviceservice/houseNum/nextWithResidentAndHgId/list")
    override fun getOwnerStruct(
        @Query("parentId") parentId: String?, @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<OwnerStructEntity>> = service.getOwnerStruct(parentId, body, headers)

    /**
     * Floors are listed per buildingId. getRoomList takes floorId and getBuildingList takes
     * communityId in the same way.
     */
    @GET("deviceservice/houseNum/floor/list")
    override fun getFloorList(
        @Query("buildingId") buildingId: String?,
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<HouseNumEntity>>> = service.getFloorList(buildingId, headers)

    /**
     * Only communityId is sent; the reply is a LimitResidentEntity list.
     */
    @GET("deviceservice/ownerController/limit/list")
    override fun getLimitResidentList(@Query("communityId") communityId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<LimitResidentEntity>>> = service.getLimitResidentList(communityId, headers)

    /**
     * This POST has no body and is keyed by ownerId in the query, the same shape stopOwner uses.
     */
    @POST("deviceservice/ownerController/recover")
    override fun recoverOwner(@Query("ownerId") ownerId: String?,
                   @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.recoverOwner(ownerId, headers)

    /**
     * Returns a ResidentCardEntity, the same type writeKeyCard returns.
     */
    @POST("deviceservice/ownerController/cardStatus/update")
    override fun updateCardStatus(@Body body: RequestBody,
                    @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ResidentCardEntity>> = service.updateCardStatus(body, headers)

    /**
     * This POST has no body and is keyed by ownerId; a null id is dropped from the query.
     */
    @POST("deviceservice/ownerController/stop")
    override fun stopOwner(@Query("ownerId") ownerId: String?,
                    @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.stopOwner(ownerId, headers)

    /**
     * This has the widest parameter list in the object. userType is a non-null Int and is always
     * sent alongside paging and the time window, while a null communityId or queryContext is
     * dropped. Because arguments are passed positionally, keep this order in step with
     * PropertyService when adding one.
     */
    @GET("deviceservice/entranceGuardCard/expire/list")
    override fun getExpireGuardCardList(
        @Query("communityId") communityId: String?, @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int, @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long, @Query("userType") userType: Int,
        @Query("q") queryContext: String?,
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<ExpireZalraTecCardEntity>>> = service.getExpireGuardCardList(communityId, pageNumber, pageSize, beginTime, endTime, userType, queryContext, headers)

    /**
     * communityId is the only filter, and the reply is a DeviceBroadcastEntity list.
     */
    @GET("deviceservice/notice/broadcast/list")
    override fun getBroadcastList(@Query("communityId") communityId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<DeviceBroadcastEntity>>> = service.getBroadcastList(communityId, headers)

    /**
     * The broadcast to stop is identified in the body.
     */
    @POST("deviceservice/notice/broadcast/stop")
    override fun stopBroadcast(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.stopBroadcast(body, headers)

    /**
     * Keyed by deviceId in the query, the same key that getNoticeList uses.
     */
    @POST("deviceservice/notice/release")
    override fun releaseNotice(@Query("deviceId") deviceId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.releaseNotice(deviceId, headers)

    /**
     * Listing is done by POST so that the filter can be carried in the body.
     */
    @POST("deviceservice/community/estateCommunity/list")
    override fun getEstateCommunityList(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<CommunityEntity>>> = service.getEstateCommunityList(body, headers)

    /**
     * communityId fills the path, so null fails the request. This listing is sent as a POST.
     */
    @POST("billing/billingVariableGroup/list/{communityId}")
    override fun getBillVariableGroupList(@Path("communityId") communityId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<BillVariableGroupEntity>>> = service.getBillVariableGroupList(communityId, headers)

    /**
     * enterpriseId is a non-null Long, so it is always sent, unlike the String? community ids
     * elsewhere.
     */
    @GET("deviceservice/community/list")
    override fun getCommunityList(@Query("enterpriseId") enterpriseId: Long, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<CommunityEntity>>> = service.getCommunityList(enterpriseId, headers)

    /**
     * Returns the same GuardEntity list type as getGuardStatusList, but without its Timeout
     * annotation.
     */
    @GET("deviceservice/entranceGuard/writeCard/list")
    override fun getWriteCardGuardList(@Query("communityId") communityId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<GuardEntity>>> = service.getWriteCardGuardList(communityId, headers)

    /**
     * The Kotlin name guardCardId is sent under the query key id.
     */
    @POST("deviceservice/entranceGuardCard/delete")
    override fun deleteGuardCard(@Query("id") guardCardId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.deleteGuardCard(guardCardId, headers)

    /**
     * The reply is a String, the same as updateBillMethod's.
     */
    @POST("billing/billingMethod/create")
    override fun createBillMethod(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<String>> = service.createBillMethod(body, headers)

    /**
     * Two query parameters, id and ownerId, go on a POST with no body; a null in either drops that
     * parameter.
     */
    @POST("deviceservice/entranceGuardCard/allot")
    override fun allotGuardCard(@Query("id") cardId: String?, @Query("ownerId") ownerId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.allotGuardCard(cardId, ownerId, headers)

    /**
     * The community to delete is named only by the communityId query parameter.
     */
    @POST("deviceservice/community/delete")
    override fun deleteCommunity(@Query("communityId") communityId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.deleteCommunity(communityId, headers)

    /**
     * Keyed by cardId. It returns the same GuardKeyEntity list type as getGuardKeyListByOwner and
     * getCommonKeyList.
     */
    @GET("deviceservice/entranceGuardCard/key/list")
    override fun getGuardCardKeyList(@Query("cardId") cardId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<GuardKeyEntity>>> = service.getGuardCardKeyList(cardId, headers)

    /**
     * The key cards to delete are identified in the body.
     */
    @POST("deviceservice/keyCard/delete")
    override fun deleteKeyCard(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.deleteKeyCard(body, headers)

    /**
     * The response is typed as UpdateChargeConfigParams, a class from the model.param package
     * rather than an entity. communityId fills the path, so null fails the request.
     */
    @GET("deviceservice/bill/config/{communityId}")
    override fun getChargeConfig(@Path("communityId") communityId: String?,
                   @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<UpdateChargeConfigParams>> = service.getChargeConfig(communityId, headers)

    /**
     * The configuration is sent as a body the caller has already encoded.
     */
    @POST("deviceservice/bill/config/update")
    override fun updateChargeConfig(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.updateChargeConfig(body, headers)

    /**
     * Returns the written card as a ResidentCardEntity.
     */
    @POST("deviceservice/keyCard/write")
    override fun writeKeyCard(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ResidentCardEntity>> = service.writeKeyCard(body, headers)

    /**
     * Keyed by ownerId in the query; the reply is a ResidentCardEntity list.
     */
    @GET("deviceservice/ownerController/card/list")
    override fun getResidentCardList(@Query("ownerId") ownerId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<ResidentCardEntity>>> = service.getResidentCardList(ownerId, headers)

    /**
     * Reboots by community through the communityId query parameter, whereas rebootGuard targets
     * one device by entranceGuardId.
     */
    @POST("deviceservice/entranceGuard/rebootByCommunityId")
    override fun rebootGuardsByCommunity(@Query("communityId") communityId: String?,
                    @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.rebootGuardsByCommunity(communityId, headers)

    /**
     * endTime is a non-null Long and is always sent, while a null houseNumId is dropped.
     */
    @POST("deviceservice/entranceGuardCard/endTime/update")
    override fun updateGuardCardEndTime(
        @Query("houseNumId") houseNumId: String?, @Query("endTime") endTime: Long,
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<Boolean>> = service.updateGuardCardEndTime(houseNumId, endTime, headers)

    /**
     * Keyed by parentId in the query; a null parentId is omitted.
     */
    @GET("deviceservice/houseNum/next/list")
    override fun getNextHouseNumList(@Query("parentId") parentId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseNumEntity>>> = service.getNextHouseNumList(parentId, headers)

    /**
     * Keyed by communityId in the query; the reply is a HouseNumEntity list.
     */
    @GET("deviceservice/houseNum/building/list")
    override fun getBuildingList(@Query("communityId") communityId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseNumEntity>>> = service.getBuildingList(communityId, headers)

    /**
     * The filter goes in the body, and the reply is a single FaceFeatureVo.
     */
    @POST("deviceservice/clockPoint/faceFeature/list")
    override fun getFaceFeatureList(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<FaceFeatureVo>> = service.getFaceFeatureList(body, headers)
    /**
     * The filter goes in the body, and the reply is a GroupCheckInRecordEntity list.
     */
    @POST("deviceservice/clockPoint/groupClockRecord/list")
    override fun getGroupCheckInRecordList(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<GroupCheckInRecordEntity>>> = service.getGroupCheckInRecordList(body, headers)
    /**
     * Keyed by floorId in the query.
     */
    @GET("deviceservice/houseNum/room/list")
    override fun getRoomList(@Query("floorId") floorId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseNumEntity>>> = service.getRoomList(floorId, headers)
    /**
     * Adds ownerId to getCheckInRecordList's filters and keeps both time bounds nullable. It
     * returns a String rather than records.
     */
    @GET("deviceservice/clockPoint/record/export")
    override fun exportCheckInRecords(
        @Query("communityId") communityId: String?,
        @Query("houseNumId") houseNumId: String?,
        @Query("beginTime") beginTime: Long?,
        @Query("endTime") endTime: Long?,
        @Query("ownerId") ownerId: String?,
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<String>> = service.exportCheckInRecords(communityId, houseNumId, beginTime, endTime, ownerId, headers)

    /**
     * Returns the created GroupCheckInRecordEntity.
     */
    @POST("deviceservice/clockPoint/groupClockRecord/add")
    override fun addGroupCheckInRecord(@Body body: RequestBody,
                    @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<GroupCheckInRecordEntity>> = service.addGroupCheckInRecord(body, headers)

    /**
     * The records to delete are identified in the body, and a Boolean comes back.
     */
    @POST("deviceservice/clockPoint/groupClockRecord/delete")
    override fun deleteGroupCheckInRecord(@Body body: RequestBody,
                    @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.deleteGroupCheckInRecord(body, headers)

    /**
     * The reply is untyped Any, so callers must cast any payload.
     */
    @POST("deviceservice/keyCard/delay")
    override fun delayKeyCard(@Body body: RequestBody,
                    @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Any>> = service.delayKeyCard(body, headers)

    /**
     * Keyed by deviceId; the reply is a DeviceNoticeEntity list.
     */
    @GET("deviceservice/notice/list")
    override fun getNoticeList(@Query("deviceId") deviceId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<DeviceNoticeEntity>>> = service.getNoticeList(deviceId, headers)

    /**
     * The new order is carried entirely in the body.
     */
    @POST("deviceservice/notice/sort")
    override fun sortNotices(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.sortNotices(body, headers)

    /**
     * Keyed by ownerId in the query.
     */
    @GET("deviceservice/entranceGuard/key/listByOwner")
    override fun getGuardKeyListByOwner(@Query("ownerId") ownerId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<GuardKeyEntity>>> = service.getGuardKeyListByOwner(ownerId, headers)

    /**
     * Reboots a single guard identified by the entranceGuardId query parameter.
     */
    @POST("deviceservice/entranceGuard/reboot")
    override fun rebootGuard(@Query("entranceGuardId") entranceGuardId: String?,
                   @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.rebootGuard(entranceGuardId, headers)

    /**
     * groupId is a non-null String, the only path value whose Kotlin type refuses null. A null
     * passed from Java therefore fails the parameter check before Retrofit is reached.
     */
    @GET("im/InternalLine/{groupid}/ShortNumbList")
    override fun getShortNumbList(@Path("groupid") groupId: String,
                   @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<GetShortNumbs>> = service.getShortNumbList(groupId, headers)

    /**
     * The method to delete is identified in the body.
     */
    @POST("deviceservice/clockPoint/method/delete")
    override fun deleteCheckPointMethod(@Body body: RequestBody,
                   @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.deleteCheckPointMethod(body, headers)

    /**
     * Returns the created CheckPointMethodEntity list, the same type that getCheckPointMethodList
     * returns.
     */
    @POST("deviceservice/clockPoint/method/batchAdd")
    override fun batchAddCheckPointMethods(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<CheckPointMethodEntity>>> = service.batchAddCheckPointMethods(body, headers)

    /**
     * The updated application is sent in the body, and a Boolean comes back.
     */
    @POST("deviceservice/community/apply/update")
    override fun updateCommunityApply(@Body body: RequestBody,
                    @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.updateCommunityApply(body, headers)

    /**
     * Listing is done by POST, with the filter in the body.
     */
    @POST("deviceservice/clockPoint/method/list")
    override fun getCheckPointMethodList(@Body body: RequestBody,
                    @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<CheckPointMethodEntity>>> = service.getCheckPointMethodList(body, headers)

    /**
     * The reply is untyped Any.
     */
    @POST("deviceservice/entranceGuardCard/UID/writeByPhone")
    override fun writeCardUidByPhone(@Body body: RequestBody,
                    @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Any>> = service.writeCardUidByPhone(body, headers)

    /**
     * Sends no parameters besides the headers: a POST with no body.
     */
    @POST("billing/billingUnit/list")
    override fun getBillUnitList(@HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<BillUnitEntity>>> = service.getBillUnitList(headers)

    /**
     * The records to delete are listed in the body.
     */
    @POST("deviceservice/entranceGuard/record/delete")
    override fun deleteGuardRecords(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.deleteGuardRecords(body, headers)

    /**
     * Uses GET with the id as a query parameter and returns a Boolean.
     */
    @GET("deviceservice/handleLog/revoke")
    override fun revokeOperateLog(@Query("id") id: String?,
                   @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.revokeOperateLog(id, headers)

    /**
     * Carries a Timeout value of 20000, the same as addHouseNumBatch. It returns an
     * OwnerCardEntity.
     */
    @Timeout(timeout = 20000)
    @POST("deviceservice/keyCard/update")
    override fun updateKeyCard(@Body body: RequestBody,
                    @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<OwnerCardEntity>> = service.updateKeyCard(body, headers)

    /**
     * Keyed by ownerId; the reply is a KeyStatusEntity list.
     */
    @GET("deviceservice/ownerController/keyStatus/list")
    override fun getKeyStatusList(
        @Query("ownerId") ownerId: String?,
        @HeaderMap headers: MutableMap<String, String>
    ): Observable<HttpResult<ArrayList<KeyStatusEntity>>> = service.getKeyStatusList(ownerId, headers)

    /**
     * The reply is a String, the same as createBillMethod's.
     */
    @POST("billing/billingMethod/update")
    override fun updateBillMethod(@Body body: RequestBody,
                    @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<String>> = service.updateBillMethod(body, headers)

    /**
     * The reply is untyped Any.
     */
    @POST("deviceservice/community/apply/add")
    override fun addCommunityApply(@Body body: RequestBody,
                    @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Any>> = service.addCommunityApply(body, headers)

    /**
     * communityId fills the path, so null fails the request. This listing is sent as a POST.
     */
    @POST("billing/billingTable/list/{communityId}")
    override fun getBillFormList(@Path("communityId") communityId: String?,
                    @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<BillFormEntity>>> = service.getBillFormList(communityId, headers)

    /**
     * Keyed by ownerId in the query, whereas deleteGuardKey uses associatedId.
     */
    @POST("deviceservice/entranceGuard/key/deleteAll")
    override fun deleteAllGuardKeys(@Query("ownerId") ownerId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.deleteAllGuardKeys(ownerId, headers)
    /**
     * billId fills the {id} path segment, so null fails the request.
     */
    @POST("billing/billingMethod/remove/{id}")
    override fun removeBillMethod(@Path("id") billId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.removeBillMethod(billId, headers)
    /**
     * billId fills the {id} path segment here too, on the billingVariable delete path.
     */
    @POST("billing/billingVariable/delete/{id}")
    override fun deleteBillVariable(@Path("id") billId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.deleteBillVariable(billId, headers)

    /**
     * Carries a Timeout value of 20000. It returns the list of HouseNumEntity produced by the
     * batch body.
     */
    @Timeout(timeout = 20000)
    @POST("deviceservice/houseNum/add/batch")
    override fun addHouseNumBatch(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseNumEntity>>> = service.addHouseNumBatch(body, headers)
    /**
     * The new ordering is carried in the body.
     */
    @POST("billing/billingVariable/editSort")
    override fun editBillVariableSort(@Body body: RequestBody,
                     @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.editBillVariableSort(body, headers)

    /**
     * pageNumber and pageSize are always sent, while a null communityId is dropped.
     */
    @GET("deviceservice/handleLog/list")
    override fun getOperateLogList(@Query("communityId") communityId: String?, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int,
                   @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<OperateLogEntity>>> = service.getOperateLogList(communityId, pageNumber, pageSize, headers)

    /**
     * Listing is done by POST, with the filter in the body.
     */
    @POST("deviceservice/keyCard/list")
    override fun getKeyCardList(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<KeyCardEntity>>> = service.getKeyCardList(body, headers)

    /**
     * belongPk may be null and is then dropped, while the non-null Int type is always sent.
     */
    @GET("deviceservice/entranceGuard/commonKey/list")
    override fun getCommonKeyList(@Query("belongPk") belongPk: String?, @Query("type") type: Int,
                   @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<GuardKeyEntity>>> = service.getCommonKeyList(belongPk, type, headers)

    /**
     * The changed record is sent in the body.
     */
    @POST("deviceservice/entranceGuard/record/update")
    override fun updateGuardRecord(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.updateGuardRecord(body, headers)

    /**
     * groupId fills the {id} path segment, so null fails the request.
     */
    @POST("billing/billingVariableGroup/remove/{id}")
    override fun removeBillVariableGroup(@Path("id") groupId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = service.removeBillVariableGroup(groupId, headers)
}
