/*
 * Declares the property-management HTTP calls as a Retrofit interface, one method per endpoint
 * under the deviceservice, billing or im path prefixes. Each method describes a single request:
 * @Path values are URL-encoded into the placeholders of the path, @Query values become URL
 * parameters, @Body sends a RequestBody the caller has already built, and @HeaderMap adds the
 * caller's headers to that request only. Results come back as RxJava Observables of HttpResult
 * around the payload type, and callers unwrap them themselves. Four methods also carry a @Timeout
 * annotation with their own value.
 */
package com.pelnono.zalratec.property.repository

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
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface of the property endpoints (bills, check-in, doors, keys, houses); PropertyApi
 * forwards to a proxy of it.
 */
interface PropertyService {

    /**
     * The Kotlin parameter statId goes out under the query key communityId. Non-null Int and Long
     * parameters are always sent, while Retrofit drops a null queryContext. For example,
     * pageNumber 1, pageSize 20 and a null q give communityId, pageNumber=1, pageSize=20,
     * beginTime and endTime, with no q parameter.
     */
    @GET("deviceservice/bill/paid/list")
    fun getPaidBillList(@Query("communityId") statId: String?, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @Query("beginTime") beginTime: Long, @Query("endTime") endTime: Long, @Query("q") queryContext: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseChargeStateEntity>>>

    /**
     * Uses the same parameters and encoding as getPaidBillList, including statId sent as
     * communityId. Only the path differs, so the bill state listed depends on which of the three
     * methods is called.
     */
    @GET("deviceservice/bill/none/list")
    fun getNoBillList(@Query("communityId") statId: String?, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @Query("beginTime") beginTime: Long, @Query("endTime") endTime: Long, @Query("q") queryContext: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseChargeStateEntity>>>

    /**
     * This is the third of the bill lists. Each of the three declares its own query set, so
     * changing the paging or time parameters of one leaves the other two as they were.
     */
    @GET("deviceservice/bill/noPay/list")
    fun getUnpaidBillList(@Query("communityId") statId: String?, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @Query("beginTime") beginTime: Long, @Query("endTime") endTime: Long, @Query("q") queryContext: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseChargeStateEntity>>>

    /**
     * Takes only a body and answers with a Boolean; the data to write is whatever the caller put
     * into that RequestBody.
     */
    @POST("deviceservice/keyCard/writeInfo/send")
    fun sendKeyCardWriteInfo(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * beginTime and endTime are nullable Long here, unlike in the bill lists, so passing null
     * leaves the time window out of the query. exportCheckInRecords takes the same filters plus
     * ownerId.
     */
    @GET("deviceservice/clockPoint/record/list")
    fun getCheckInRecordList(@Query("communityId") communityId: String?, @Query("houseNumId") houseNumId: String?, @Query("beginTime") beginTime: Long?, @Query("endTime") endTime: Long?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<GuardAccessRecordEntity>>>

    /**
     * HttpResult<Any> gives callers no payload type to rely on. They can act on success or failure
     * but must check the payload's type before reading it.
     */
    @POST("deviceservice/entranceGuard/record/add")
    fun addGuardRecord(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Any>>

    @Timeout(timeout = 20)
    @GET("deviceservice/entranceGuard/status/list")
    fun getGuardStatusList(@Query("communityId") communityId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<GuardEntity>>>

    @POST("deviceservice/entranceGuard/update")
    fun updateGuard(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * The Kotlin deviceId is sent as the query key id. A null deviceId sends the POST with no id
     * and no body.
     */
    @POST("deviceservice/entranceGuard/match")
    fun matchGuard(@Query("id") deviceId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/entranceGuard/bind/batch")
    fun bindGuardsBatch(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * This method and stopGuardCardWrite below share the same path, verb and header-only
     * signature, so both send identical requests. Changing the path of one does not carry over to
     * the other.
     */
    @POST("deviceservice/entranceGuardCard/write/stop")
    fun stopCardWrite(@HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/entranceGuardCard/write/stop")
    fun stopGuardCardWrite(@HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Unlike in getPaidBillList, the parameter name statId matches its query key here. sort is a
     * non-null String, so it and both paging ints are always sent.
     */
    @GET("deviceservice/entranceGuard/record/listByStatId")
    fun getRecordListByStatId(@Query("statId") statId: String?, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @Query("sort") sort: String, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<RecordDetailEntity>>>

    /**
     * The phone-based key write answers with a WriteDoorKeyEntity, while writeGuardCardKey returns
     * a list of GuardCardEntity.
     */
    @POST("deviceservice/entranceGuardCard/key/writeByPhone")
    fun writeGuardKeyByPhone(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<WriteDoorKeyEntity>>

    @POST("deviceservice/ownerController/keyStatus/update")
    fun updateKeyStatus(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Paging goes in the query and the filter goes in the POST body, and the answer is a single
     * RecordListWithStatEntity rather than a list. getClockRecordListWithStat returns the same
     * type but takes no paging parameters.
     */
    @POST("deviceservice/entranceGuard/record/listWithStat")
    fun getGuardRecordListWithStat(@Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<RecordListWithStatEntity>>

    @POST("deviceservice/entranceGuard/record/deleteRecover")
    fun recoverDeletedRecords(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/entranceGuard/clockRecord/listWithStat")
    fun getClockRecordListWithStat(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<RecordListWithStatEntity>>

    /**
     * The v2 list mixes query paging with a body filter, as getGuardRecordListWithStat does, but
     * returns a plain list of GuardAccessRecordEntity with no statistics.
     */
    @POST("deviceservice/entranceGuard/v2/record/list")
    fun getGuardRecordList(@Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<GuardAccessRecordEntity>>>

    @POST("deviceservice/houseNum/add")
    fun addHouseNum(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<HouseNumEntity>>

    /**
     * This method and the two update methods below post no body. The house id and the new num or
     * area travel as query parameters, and Retrofit leaves any null value out of the URL.
     */
    @POST("deviceservice/houseNum/delete")
    fun deleteHouseNum(@Query("houseNumId") houseNumId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/houseNum/update")
    fun updateHouseNum(@Query("houseNumId") houseNumId: String?, @Query("num") num: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/houseNum/area/update")
    fun updateHouseNumArea(@Query("houseNumId") houseNumId: String?, @Query("area") area: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/houseNum/defense")
    fun setHouseNumDefense(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * The billing-prefixed methods use a different path prefix from the deviceservice ones but
     * share this interface's base URL. computeBill returns a BillResultEntity for the body it is
     * sent.
     */
    @POST("billing/billingMethod/bill")
    fun computeBill(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<BillResultEntity>>

    @POST("billing/billingVariable/add")
    fun addBillVariable(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<BillVariableEntity>>

    @POST("deviceservice/community/add")
    fun addCommunity(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<CommunityEntity>>

    @POST("billing/billingVariable/edit")
    fun editBillVariable(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("billing/billingVariableGroup/add")
    fun addBillVariableGroup(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<BillVariableGroupEntity>>

    /**
     * The notice to delete is named only by the noticeId query value. addNotice returns a String,
     * and sortNotices takes its order in a body.
     */
    @POST("deviceservice/notice/delete")
    fun deleteNotice(@Query("noticeId") noticeId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/notice/add")
    fun addNotice(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<String>>

    /**
     * Retrofit URL-encodes communityId into {communityId}. It fails the request when the value is
     * null, even though the Kotlin type allows null, because a path placeholder cannot be left
     * unfilled.
     */
    @POST("billing/billingMethod/list/{communityId}")
    fun getBillMethodList(@Path("communityId") communityId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<FormulaEntity>>>

    /**
     * Placeholders are filled by name, not by position: communityId c1 and type 2 give
     * billing/billingVariable/findAll/c1/2, with the Int turned into text.
     */
    @GET("billing/billingVariable/findAll/{communityId}/{type}")
    fun getAllBillVariables(@Path("communityId") communityId: String?, @Path("type") type: Int?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ListBillVariableEntity>>

    /**
     * A null type drops the type filter from the query, unlike getHouseNumListByType, whose Int
     * type is always sent.
     */
    @GET("deviceservice/deviceModel/list")
    fun getDeviceModelList(@Query("type") type: Int?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<DeviceTypeEntity>>>

    /**
     * isValid is a plain Boolean, so it is always sent as true or false alongside the paging and
     * time values. Only a null communityId can be omitted.
     */
    @GET("deviceservice/visitorApply/visitor/list")
    fun getVisitorList(@Query("communityId") communityId: String?, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @Query("isValid") isValid: Boolean, @Query("beginTime") beginTime: Long, @Query("endTime") endTime: Long, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<ResidentEntity>>>

    @Timeout(timeout = 20)
    @POST("deviceservice/resident/addOwnerByExternalContact")
    fun addOwnerByExternalContact(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<ResidentEntity>>>

    @POST("deviceservice/visitorApply/visitor/code/add")
    fun addVisitorCode(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ResidentEntity>>

    @POST("deviceservice/visitorApply/visitor/delete")
    fun deleteVisitor(@Query("id") id: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/visitorApply/visitor/face/add")
    fun addVisitorFace(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ResidentEntity>>

    @POST("deviceservice/entranceGuard/key/allot")
    fun allotGuardKeys(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Shares the entranceGuardCard/list path with getGuardCardListByType. This method sends
     * communityId and ownerId, the other sends communityId and a non-null type, so the two differ
     * only in their query keys.
     */
    @GET("deviceservice/entranceGuardCard/list")
    fun getGuardCardListByOwner(@Query("communityId") communityId: String?, @Query("ownerId") ownerId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<GuardCardEntity>>>

    /**
     * deleteBroadcast, stopBroadcast and sendBroadcast all post a body and answer with a Boolean.
     * Of the broadcast writes, only addBroadcast returns a DeviceBroadcastEntity.
     */
    @POST("deviceservice/notice/broadcast/delete")
    fun deleteBroadcast(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/bill/status/update")
    fun updateBillStatus(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/notice/broadcast/send")
    fun sendBroadcast(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * mHouseNumType is a non-null Int and is always sent; the communityId key carries
     * mCommunityId.
     */
    @GET("deviceservice/houseNum/listByType")
    fun getHouseNumListByType(@Query("communityId") mCommunityId: String?, @Query("type") mHouseNumType: Int, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseNumEntity>>>

    @POST("deviceservice/entranceGuard/add")
    fun addGuard(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<GuardEntity>>

    /**
     * type is a non-null Int and is always sent; this form of the shared path sends no ownerId.
     */
    @GET("deviceservice/entranceGuardCard/list")
    fun getGuardCardListByType(@Query("communityId") communityId: String?, @Query("type") type: Int, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<GuardCardEntity>>>

    @POST("deviceservice/entranceGuard/faceException/push")
    fun pushFaceException(@Query("id") id: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * The im prefix puts this method and getShortNumbList under a different path prefix from the
     * deviceservice and billing calls, on the same base URL.
     */
    @POST("im/InternalLine/Invite")
    fun inviteInternalLine(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/notice/broadcast/add")
    fun addBroadcast(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<DeviceBroadcastEntity>>

    /**
     * Keys are deleted by associatedId in the query; deleteAllGuardKeys deletes by ownerId
     * instead.
     */
    @POST("deviceservice/entranceGuard/key/delete")
    fun deleteGuardKey(@Query("associatedId") associatedId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * {id} takes houseNumId, and the HttpResult<Any> payload leaves the owner data untyped for the
     * caller.
     */
    @GET("deviceservice/houseNum/owner/{id}")
    fun getHouseNumOwner(@Path("id") houseNumId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Any>>

    @POST("deviceservice/entranceGuardCard/key/write")
    fun writeGuardCardKey(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<GuardCardEntity>>>

    @GET("deviceservice/houseNum/top/list")
    fun getTopHouseNumList(@Query("communityId") communityId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseNumEntity>>>

    /**
     * This deleteLogic path, deleteGuardRecords and recoverDeletedRecords all post a body and
     * answer with a Boolean. Only the path tells them apart.
     */
    @POST("deviceservice/entranceGuard/record/deleteLogic")
    fun deleteGuardRecordsLogically(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Combines a parentId query with a POST body and answers with one OwnerStructEntity.
     * getNextHouseNumList takes only parentId and returns a list.
     */
    @POST("deviceservice/houseNum/nextWithResidentAndHgId/list")
    fun getOwnerStruct(@Query("parentId") parentId: String?, @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<OwnerStructEntity>>

    /**
     * Each of these lists takes one id in the query: getBuildingList takes a communityId, this
     * method a buildingId and getRoomList a floorId.
     */
    @GET("deviceservice/houseNum/floor/list")
    fun getFloorList(@Query("buildingId") buildingId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseNumEntity>>>

    @GET("deviceservice/ownerController/limit/list")
    fun getLimitResidentList(@Query("communityId") communityId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<LimitResidentEntity>>>

    /**
     * recoverOwner and stopOwner send only ownerId as a query value and answer with a Boolean.
     */
    @POST("deviceservice/ownerController/recover")
    fun recoverOwner(@Query("ownerId") ownerId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * A card status change returns a ResidentCardEntity, the same type that getResidentCardList
     * returns for an ownerId.
     */
    @POST("deviceservice/ownerController/cardStatus/update")
    fun updateCardStatus(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ResidentCardEntity>>

    @POST("deviceservice/ownerController/stop")
    fun stopOwner(@Query("ownerId") ownerId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Five of its seven query values are primitives and are always sent. A null communityId or a
     * null queryContext (sent under the key q) is dropped.
     */
    @GET("deviceservice/entranceGuardCard/expire/list")
    fun getExpireGuardCardList(@Query("communityId") communityId: String?, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @Query("beginTime") beginTime: Long, @Query("endTime") endTime: Long, @Query("userType") userType: Int, @Query("q") queryContext: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<ExpireZalraTecCardEntity>>>

    @GET("deviceservice/notice/broadcast/list")
    fun getBroadcastList(@Query("communityId") communityId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<DeviceBroadcastEntity>>>

    @POST("deviceservice/notice/broadcast/stop")
    fun stopBroadcast(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/notice/release")
    fun releaseNotice(@Query("deviceId") deviceId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * This POST takes a body and returns a community list, while getCommunityList fetches by a
     * non-null Long enterpriseId with a GET, always sending that id.
     */
    @POST("deviceservice/community/estateCommunity/list")
    fun getEstateCommunityList(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<CommunityEntity>>>

    @POST("billing/billingVariableGroup/list/{communityId}")
    fun getBillVariableGroupList(@Path("communityId") communityId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<BillVariableGroupEntity>>>

    @GET("deviceservice/community/list")
    fun getCommunityList(@Query("enterpriseId") enterpriseId: Long, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<CommunityEntity>>>

    @GET("deviceservice/entranceGuard/writeCard/list")
    fun getWriteCardGuardList(@Query("communityId") communityId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<GuardEntity>>>

    @POST("deviceservice/entranceGuardCard/delete")
    fun deleteGuardCard(@Query("id") guardCardId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("billing/billingMethod/create")
    fun createBillMethod(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<String>>

    /**
     * The card id and ownerId both go in the query, under the keys id and ownerId, and a null in
     * either leaves that key out.
     */
    @POST("deviceservice/entranceGuardCard/allot")
    fun allotGuardCard(@Query("id") cardId: String?, @Query("ownerId") ownerId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/community/delete")
    fun deleteCommunity(@Query("communityId") communityId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @GET("deviceservice/entranceGuardCard/key/list")
    fun getGuardCardKeyList(@Query("cardId") cardId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<GuardKeyEntity>>>

    @POST("deviceservice/keyCard/delete")
    fun deleteKeyCard(@Body body: RequestBody, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * {communityId} is filled from the path parameter, and the config comes back as
     * UpdateChargeConfigParams. updateChargeConfig takes its changes as a prepared body.
     */
    @GET("deviceservice/bill/config/{communityId}")
    fun getChargeConfig(@Path("communityId") communityId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<UpdateChargeConfigParams>>

    @POST("deviceservice/bill/config/update")
    fun updateChargeConfig(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/keyCard/write")
    fun writeKeyCard(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ResidentCardEntity>>

    @GET("deviceservice/ownerController/card/list")
    fun getResidentCardList(@Query("ownerId") ownerId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<ResidentCardEntity>>>

    @POST("deviceservice/entranceGuard/rebootByCommunityId")
    fun rebootGuardsByCommunity(@Query("communityId") communityId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * endTime is a non-null Long and is always sent, while a null houseNumId is dropped, which
     * leaves only endTime in the query.
     */
    @POST("deviceservice/entranceGuardCard/endTime/update")
    fun updateGuardCardEndTime(@Query("houseNumId") houseNumId: String?, @Query("endTime") endTime: Long, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @GET("deviceservice/houseNum/next/list")
    fun getNextHouseNumList(@Query("parentId") parentId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseNumEntity>>>

    @GET("deviceservice/houseNum/building/list")
    fun getBuildingList(@Query("communityId") communityId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseNumEntity>>>

    /**
     * Face features come back as one FaceFeatureVo for the body sent, not as a list.
     */
    @POST("deviceservice/clockPoint/faceFeature/list")
    fun getFaceFeatureList(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<FaceFeatureVo>>

    @POST("deviceservice/clockPoint/groupClockRecord/list")
    fun getGroupCheckInRecordList(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<GroupCheckInRecordEntity>>>

    @GET("deviceservice/houseNum/room/list")
    fun getRoomList(@Query("floorId") floorId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseNumEntity>>>

    /**
     * A GET with the same filters as getCheckInRecordList plus ownerId. The export comes back as a
     * String payload, and each null filter is omitted.
     */
    @GET("deviceservice/clockPoint/record/export")
    fun exportCheckInRecords(@Query("communityId") communityId: String?, @Query("houseNumId") houseNumId: String?, @Query("beginTime") beginTime: Long?, @Query("endTime") endTime: Long?, @Query("ownerId") ownerId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<String>>

    @POST("deviceservice/clockPoint/groupClockRecord/add")
    fun addGroupCheckInRecord(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<GroupCheckInRecordEntity>>

    @POST("deviceservice/clockPoint/groupClockRecord/delete")
    fun deleteGroupCheckInRecord(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/keyCard/delay")
    fun delayKeyCard(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Any>>

    @GET("deviceservice/notice/list")
    fun getNoticeList(@Query("deviceId") deviceId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<DeviceNoticeEntity>>>

    @POST("deviceservice/notice/sort")
    fun sortNotices(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @GET("deviceservice/entranceGuard/key/listByOwner")
    fun getGuardKeyListByOwner(@Query("ownerId") ownerId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<GuardKeyEntity>>>

    @POST("deviceservice/entranceGuard/reboot")
    fun rebootGuard(@Query("entranceGuardId") entranceGuardId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @GET("im/InternalLine/{groupid}/ShortNumbList")
    fun getShortNumbList(@Path("groupid") groupId: String, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<GetShortNumbs>>

    @POST("deviceservice/clockPoint/method/delete")
    fun deleteCheckPointMethod(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/clockPoint/method/batchAdd")
    fun batchAddCheckPointMethods(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<CheckPointMethodEntity>>>

    @POST("deviceservice/community/apply/update")
    fun updateCommunityApply(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/clockPoint/method/list")
    fun getCheckPointMethodList(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<CheckPointMethodEntity>>>

    @POST("deviceservice/entranceGuardCard/UID/writeByPhone")
    fun writeCardUidByPhone(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Any>>

    @POST("billing/billingUnit/list")
    fun getBillUnitList(@HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<BillUnitEntity>>>

    @POST("deviceservice/entranceGuard/record/delete")
    fun deleteGuardRecords(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Revoking a log entry uses a GET with the entry's id in the query, whereas every delete
     * method in this interface uses POST.
     */
    @GET("deviceservice/handleLog/revoke")
    fun revokeOperateLog(@Query("id") id: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @Timeout(timeout = 20000)
    @POST("deviceservice/keyCard/update")
    fun updateKeyCard(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<OwnerCardEntity>>

    @GET("deviceservice/ownerController/keyStatus/list")
    fun getKeyStatusList(@Query("ownerId") ownerId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<KeyStatusEntity>>>

    /**
     * updateBillMethod and createBillMethod both answer with a String, while removeBillMethod
     * deletes by the {id} path value.
     */
    @POST("billing/billingMethod/update")
    fun updateBillMethod(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<String>>

    @POST("deviceservice/community/apply/add")
    fun addCommunityApply(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Any>>

    @POST("billing/billingTable/list/{communityId}")
    fun getBillFormList(@Path("communityId") communityId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<BillFormEntity>>>

    @POST("deviceservice/entranceGuard/key/deleteAll")
    fun deleteAllGuardKeys(@Query("ownerId") ownerId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("billing/billingMethod/remove/{id}")
    fun removeBillMethod(@Path("id") billId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("billing/billingVariable/delete/{id}")
    fun deleteBillVariable(@Path("id") billId: String?, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @Timeout(timeout = 20000)
    @POST("deviceservice/houseNum/add/batch")
    fun addHouseNumBatch(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<HouseNumEntity>>>

    @POST("billing/billingVariable/editSort")
    fun editBillVariableSort(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Both paging ints are always sent, and a null communityId drops the community filter.
     */
    @GET("deviceservice/handleLog/list")
    fun getOperateLogList(@Query("communityId") communityId: String?, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @HeaderMap headers: @JvmSuppressWildcards MutableMap<String, String>): Observable<HttpResult<ArrayList<OperateLogEntity>>>

    @POST("deviceservice/keyCard/list")
    fun getKeyCardList(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<KeyCardEntity>>>

    /**
     * belongPk is nullable and dropped when null, while type is a non-null Int and always sent.
     */
    @GET("deviceservice/entranceGuard/commonKey/list")
    fun getCommonKeyList(@Query("belongPk") belongPk: String?, @Query("type") type: Int, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<GuardKeyEntity>>>

    @POST("deviceservice/entranceGuard/record/update")
    fun updateGuardRecord(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Removes a variable group by filling {id} from groupId. addBillVariableGroup and
     * getBillVariableGroupList use the same billingVariableGroup path prefix for adding and
     * listing.
     */
    @POST("billing/billingVariableGroup/remove/{id}")
    fun removeBillVariableGroup(@Path("id") groupId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>
}
