/*
 * Declares the device, charging, scene, video-storage and internal-line endpoints as Retrofit
 * methods. Each path is relative, so it resolves against the base URL of whatever Retrofit
 * instance builds the proxy. Every method takes a header map that the caller fills for each call,
 * and most POSTs take a RequestBody the caller has already serialised; this interface fixes only
 * the route, the verb and the result type. Results come wrapped in HttpResult, mostly as an RxJava
 * Observable that sends nothing until it is subscribed. The two paged listings return a coroutine
 * Deferred instead. Retrofit rejects a null @Path value or a null header entry with an exception
 * before any request is sent, while a null @Query value simply drops that parameter.
 */
package com.pelnono.device.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.device.model.entity.ChargeCardEntity
import com.pelnono.device.model.entity.ChargePayEntity
import com.pelnono.device.model.entity.ChargePileDetailEntity
import com.pelnono.device.model.entity.ChargePileNumEntity
import com.pelnono.device.model.entity.ChargePortEntity
import com.pelnono.device.model.entity.ChargeRecordEntity
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.model.entity.DeviceLogEntity
import com.pelnono.device.model.entity.DeviceShareListEntity
import com.pelnono.device.model.entity.DeviceSimEntity
import com.pelnono.device.model.entity.DeviceTypeEntity
import com.pelnono.device.model.entity.GetShortNumbs
import com.pelnono.device.model.entity.HardwareLibrary
import com.pelnono.device.model.entity.PageChargeRecordEntity
import com.pelnono.device.model.entity.SceneCardEntity
import com.pelnono.device.model.entity.ShortNumberEntity
import com.pelnono.monitor.entity.ListLanEntity
import com.pelnono.monitor.entity.VideoStorageEntity
import io.reactivex.Observable
import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface of the device endpoints; DeviceApiClient forwards to a proxy of it.
 */
interface DeviceService {

    /**
     * Lists devices by the filter the caller serialises into the body; each DeviceEntity carries
     * typeParentValue and typeValue, which DeviceType maps to a family and icon.
     */
    @POST("device/device/list")
    fun listDevices(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceEntity>>>

    /**
     * Has no body or query, so the route and headers alone describe the request; the result groups
     * devices, and each DeviceGroupEntity's devices list may be null.
     */
    @GET("device/device/list/status")
    fun listDeviceStatuses(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceGroupEntity>>>

    @POST("device/device/playStatus")
    fun updateDevicePlayStatus(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * deviceId and volume ride as query parameters on a POST with no body; a null deviceId is left
     * out, so volume 5 alone sends just ?volume=5.
     */
    @POST("device/device/volume/audition")
    fun auditionVolume(@Query("deviceId") deviceId: String?, @Query("volume") volume: Int, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * The door's id goes out under the query name entranceGuardId, not deviceId.
     */
    @POST("device/device/remoteOpen")
    fun remoteOpenDevice(@Query("entranceGuardId") guardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/device/match")
    fun matchDevice(@Query("id") deviceId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Each DeviceTypeEntity node's value and parentValue become the typeValue and typeParentValue
     * of a device added with that type.
     */
    @POST("device/deviceType/tree")
    fun getDeviceTypeTree(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceTypeEntity>>>

    /**
     * The Int is written into the path, so type 10 requests device/device/listDevice/10, while the
     * body carries the rest of the filter.
     */
    @POST("device/device/listDevice/{type}")
    fun listDevicesByType(@Path("type") mAuthType: Int, @Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceEntity>>>

    /**
     * Returns the created devices as a list, so one add request can yield several DeviceEntity
     * rows.
     */
    @POST("device/device/v2/add")
    fun addDeviceV2(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceEntity>>>

    @POST("device/device/addByShare")
    fun addDeviceByShare(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/device/update")
    fun updateDevice(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/device/share/permission/update")
    fun updateSharePermission(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/device/delete")
    fun deleteDevice(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/streamMedia/listDeviceGB28181")
    fun listGb28181Devices(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceEntity>>>

    /**
     * The id rides in the query on a POST with no body; a null deviceId drops the parameter
     * instead of failing.
     */
    @POST("device/device/reboot")
    fun rebootDevice(@Query("deviceId") deviceId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Unlike the other device commands, this returns a String payload inside HttpResult rather
     * than a Boolean.
     */
    @POST("device/device/upgrade")
    fun upgradeDevice(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<String>>

    @POST("device/streamMedia/listLanDevice")
    fun listLanDevices(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ListLanEntity>>

    /**
     * The result type is Any, so callers can rely only on HttpResult's own fields, not on a typed
     * payload.
     */
    @POST("device/device/group/sort")
    fun sortDeviceGroups(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Any>>

    @POST("device/device/group/delete")
    fun deleteDeviceGroup(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/device/group/update")
    fun updateDeviceGroup(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/device/group/shield")
    fun shieldDeviceGroup(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * groupid is a non-null String path segment, so a ShortNumberEntity.groupId of 1024L must
     * become "1024", giving im/InternalLine/1024/ShortNumbList.
     */
    @GET("im/InternalLine/{groupid}/ShortNumbList")
    fun getShortNumbers(@Path("groupid") groupId: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<GetShortNumbs>>

    @POST("im/InternalLine/Invite")
    fun inviteInternalLine(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Returns one ShortNumberEntity per internal line the user holds a number in; its groupId is
     * what getShortNumbers takes.
     */
    @GET("im/InternalLine/GroupList")
    fun listShortNumberGroups(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<ShortNumberEntity>>>

    /**
     * A null mDeviceId makes Retrofit throw before sending, since path values may not be null.
     */
    @GET("device/device/simInfo/{id}")
    fun getDeviceSim(@Path("id") mDeviceId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DeviceSimEntity>>

    /**
     * Both values go into the path: code "P7" with status 1 becomes device/device/pumping/P7/1,
     * and a null code throws before any request.
     */
    @POST("device/device/pumping/{code}/{status}")
    fun setDevicePumping(@Path("code") code: String?, @Path("status") status: Int, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Sits under root/ rather than device/, so the one base URL serves both prefixes.
     */
    @POST("root/AppAbout/GetHardwareLastVersion")
    fun getHardwareLastVersion(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<HardwareLibrary>>>

    /**
     * Paged, with pageNumber and pageSize in the query beside a filter body; it returns Deferred,
     * so the caller awaits it in a coroutine instead of subscribing.
     */
    @POST("deviceservice/entranceGuard/detailLog/list")
    fun listDeviceLogsPage(@Body body: RequestBody, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @HeaderMap headers: Map<String, String>): Deferred<HttpResult<ArrayList<DeviceLogEntity>>>

    @POST("deviceservice/entranceGuard/detailLog/update")
    fun updateDeviceLog(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * A POST with neither body nor query, so the headers alone select which storages come back.
     */
    @POST("deviceservice/videoStorage/list")
    fun listVideoStorages(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<VideoStorageEntity>>>

    @POST("deviceservice/videoStorage/add")
    fun addVideoStorage(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<VideoStorageEntity>>

    @POST("deviceservice/videoStorage/update")
    fun updateVideoStorage(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * id is a non-null String path segment, so the storage's id must be known before calling.
     */
    @POST("deviceservice/videoStorage/delete/{id}")
    fun deleteVideoStorage(@Path("id") id: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/device/group/tree")
    fun getDeviceGroupTree(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceGroupEntity>>>

    @POST("device/device/groupAndDevice/tree")
    fun getDeviceGroupAndDeviceTree(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceGroupEntity>>>

    /**
     * Returns the new DeviceGroupEntity, which is where the caller gets the group's id.
     */
    @POST("device/device/group/add")
    fun addDeviceGroup(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DeviceGroupEntity>>

    /**
     * Returns a bare Int; as DeviceShareEntity reads a status, 1 means accepted and anything else
     * expired, which is the value ShareStatusEvent carries.
     */
    @POST("device/device/share/status/{id}")
    fun getDeviceShareStatus(@Path("id") shareId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Int>>

    @POST("device/charging/association")
    fun associateCharging(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @GET("device/scene/list")
    fun listScenes(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<SceneCardEntity>>>

    @POST("device/scene/add")
    fun addScene(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<SceneCardEntity>>

    @POST("device/scene/update")
    fun updateScene(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/scene/status/update")
    fun updateSceneStatus(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * The path segment is named id while the parameter is mDeviceId; a null value throws before
     * sending.
     */
    @POST("device/scene/delete/{id}")
    fun deleteScene(@Path("id") mDeviceId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @GET("device/charging/getChargeRecord")
    fun listChargeRecords(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<ChargeRecordEntity>>>

    /**
     * A deletion sent as GET with the record id in the path; a null id throws before sending.
     */
    @GET("device/charging/deleteChargeRecord/{id}")
    fun deleteChargeRecord(@Path("id") mRecordId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Returns the pile's code, name and ports, and each ChargePortEntity status is 0 for free or 1
     * for charging.
     */
    @GET("device/charging/getCharging/{code}")
    fun getChargePileDetail(@Path("code") code: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ChargePileDetailEntity>>

    /**
     * Only a Boolean comes back; type is an Int query parameter beside the pile code in the path.
     */
    @GET("device/charging/getPort/{code}")
    fun getChargePort(@Path("code") mDeviceCode: String?, @Query("type") type: Int, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/device/share/list")
    fun listDeviceShares(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceShareListEntity>>>

    @POST("device/device/share")
    fun shareDevice(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/device/share/cancel")
    fun cancelDeviceShare(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Retrofit binds by annotation, so having the query parameters before the body matters only to
     * callers; it returns Deferred like listDeviceLogsPage.
     */
    @POST("device/charging/charging/details")
    fun getChargeRecordDetailsPage(@Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @Body body: RequestBody, @HeaderMap headers: Map<String, String>): Deferred<HttpResult<PageChargeRecordEntity>>

    @GET("device/chargingCard/list")
    fun listChargeCards(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<ChargeCardEntity>>>

    @POST("device/chargingCard/add")
    fun addChargeCard(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ChargeCardEntity>>

    @POST("device/chargingCard/update")
    fun updateChargeCard(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ChargeCardEntity>>

    /**
     * A GET deletion keyed by a query id; with a null mChargeCardId the parameter is dropped and
     * the request still goes out.
     */
    @GET("device/chargingCard/deleteById")
    fun deleteChargeCard(@Query("id") mChargeCardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * The scanned code is a path segment, so Retrofit URL-encodes characters such as '/' in it
     * before sending.
     */
    @GET("device/charging/getByQrCode/{code}")
    fun getChargeByQrCode(@Path("code") mCode: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<String>>

    @POST("device/charging/addUserId/{code}")
    fun addChargeUserId(@Path("code") mDeviceCode: String?, @Query("type") type: Int, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Returns the ports already bound to the pile as ChargePortEntity rows holding a port number
     * and a status.
     */
    @GET("device/charging/getBoundPort/{code}")
    fun getBoundChargePorts(@Path("code") code: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<ChargePortEntity>>>

    @POST("device/charging/unbind/{code}")
    fun unbindChargePile(@Path("code") code: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/charging/setName")
    fun setChargingName(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/charging/payCharge")
    fun payCharge(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ChargePayEntity>>

    @POST("device/chargingCard/refund")
    fun refundChargeCard(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/charging/getChargingNum")
    fun getChargePileNums(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<ChargePileNumEntity>>>

    @POST("device/charging/bindQrCode")
    fun bindChargeQrCode(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Two path segments in order, deviceCode and then code; either one null throws before sending.
     */
    @GET("device/charging/getLocation/{deviceCode}/{code}")
    fun getChargeLocation(@Path("deviceCode") deviceCode: String?, @Path("code") code: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * writeDeviceId is a non-null String query parameter, so it is always sent.
     */
    @GET("device/chargingCard/writeInfo/stop")
    fun stopChargeCardWrite(@Query("writeDeviceId") deviceId: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/chargingCard/writeInfo/send")
    fun sendChargingCardWriteInfo(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/device/configs/update")
    fun updateDeviceConfigs(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/device/faceException/push")
    fun pushFaceException(@Query("id") deviceId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Takes the device's code, not its id, as the path segment.
     */
    @POST("device/device/clear/{code}")
    fun clearDevice(@Path("code") code: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/device/button/switch")
    fun switchDeviceButton(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>
}
