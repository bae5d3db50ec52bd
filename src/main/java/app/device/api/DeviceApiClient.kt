/*
 * A singleton that implements DeviceService by handing every call to a Retrofit proxy built from
 * the app's shared HTTP manager, so callers can use one object for device, scene, video-storage,
 * intercom and charging endpoints. Each override takes the values it needs, such as a JSON
 * RequestBody, path segments or query values, plus a header map, and passes them unchanged to the
 * proxy in the same order. It returns the proxy's result as is. Most methods return an RxJava
 * Observable of HttpResult. The two paged log and charge-record queries return a coroutine
 * Deferred. The object keeps no state apart from the proxy.
 */
package app.device.api

import com.pelnono.base.App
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
import com.pelnono.device.repository.DeviceService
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

/** Forwards every call to the Retrofit-created [DeviceService]. */
object DeviceApiClient : DeviceService {

    /**
     * Created once, when the object is first used, so App.instance and its httpManager must
     * already be set up before any method here is called. If this line throws, the object's
     * initialization fails and each later access fails as well. Base URL, converters and call
     * adapters all come from that shared Retrofit instance.
     */
    private val api = App.instance.httpManager.getRetrofit().create(DeviceService::class.java)

    /**
     * Body-based calls like this one expect the caller to have already serialized the filter into
     * a RequestBody. Every entry of the headers map becomes a request header, and an empty map
     * adds none.
     */
    @POST("device/device/list")
    override fun listDevices(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceEntity>>> =
        api.listDevices(body, headers)

    /**
     * This call has no body or parameters, so the header map is the only input.
     */
    @GET("device/device/list/status")
    override fun listDeviceStatuses(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceGroupEntity>>> =
        api.listDeviceStatuses(headers)

    @POST("device/device/playStatus")
    override fun updateDevicePlayStatus(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.updateDevicePlayStatus(body, headers)

    /**
     * Both values travel in the query string. For example, deviceId "d1" with volume 5 gives
     * "?deviceId=d1&volume=5". Retrofit leaves out a query parameter whose value is null, so a
     * null deviceId sends only the volume.
     */
    @POST("device/device/volume/audition")
    override fun auditionVolume(
        @Query("deviceId") deviceId: String?,
        @Query("volume") volume: Int,
        @HeaderMap headers: Map<String, String>,
    ): Observable<HttpResult<Boolean>> =
        api.auditionVolume(deviceId, volume, headers)

    /**
     * The Kotlin parameter is guardId, but the query key sent is entranceGuardId.
     */
    @POST("device/device/remoteOpen")
    override fun remoteOpenDevice(@Query("entranceGuardId") guardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.remoteOpenDevice(guardId, headers)

    /**
     * The device id is sent under the query key "id", not "deviceId".
     */
    @POST("device/device/match")
    override fun matchDevice(@Query("id") deviceId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.matchDevice(deviceId, headers)

    @POST("device/deviceType/tree")
    override fun getDeviceTypeTree(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceTypeEntity>>> =
        api.getDeviceTypeTree(body, headers)

    /**
     * The Int is put into the path as text, so type 2 requests "device/device/listDevice/2". The
     * filter still goes in the body.
     */
    @POST("device/device/listDevice/{type}")
    override fun listDevicesByType(
        @Path("type") mAuthType: Int,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>,
    ): Observable<HttpResult<ArrayList<DeviceEntity>>> = api.listDevicesByType(mAuthType, body, headers)

    /**
     * Unlike most add and update calls here, this one returns a list of DeviceEntity instead of a
     * Boolean.
     */
    @POST("device/device/v2/add")
    override fun addDeviceV2(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceEntity>>> =
        api.addDeviceV2(body, headers)

    @POST("device/device/addByShare")
    override fun addDeviceByShare(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.addDeviceByShare(body, headers)

    @POST("device/device/update")
    override fun updateDevice(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.updateDevice(body, headers)

    @POST("device/device/share/permission/update")
    override fun updateSharePermission(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.updateSharePermission(body, headers)

    @POST("device/device/delete")
    override fun deleteDevice(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.deleteDevice(body, headers)

    /**
     * Uses the streamMedia route instead of device/device, and returns the same DeviceEntity list
     * type as the other listing calls.
     */
    @POST("device/streamMedia/listDeviceGB28181")
    override fun listGb28181Devices(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceEntity>>> =
        api.listGb28181Devices(body, headers)

    /**
     * The device is chosen only by the deviceId query value; no body is sent.
     */
    @POST("device/device/reboot")
    override fun rebootDevice(@Query("deviceId") deviceId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.rebootDevice(deviceId, headers)

    /**
     * The result payload is a String, not a Boolean, so callers read the response text from
     * HttpResult.
     */
    @POST("device/device/upgrade")
    override fun upgradeDevice(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<String>> =
        api.upgradeDevice(body, headers)

    /**
     * Returns one ListLanEntity, not a list, even though the route is a list call.
     */
    @POST("device/streamMedia/listLanDevice")
    override fun listLanDevices(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ListLanEntity>> =
        api.listLanDevices(body, headers)

    /**
     * The payload type is Any, so callers that need the data must check or cast it themselves.
     */
    @POST("device/device/group/sort")
    override fun sortDeviceGroups(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Any>> =
        api.sortDeviceGroups(body, headers)

    @POST("device/device/group/delete")
    override fun deleteDeviceGroup(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.deleteDeviceGroup(body, headers)

    @POST("device/device/group/update")
    override fun updateDeviceGroup(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.updateDeviceGroup(body, headers)

    @POST("device/device/group/shield")
    override fun shieldDeviceGroup(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.shieldDeviceGroup(body, headers)

    /**
     * Goes to the im service instead of device. groupId is non-null and is URL-encoded into the
     * path, so a value containing "/" is escaped rather than adding a path segment.
     */
    @GET("im/InternalLine/{groupid}/ShortNumbList")
    override fun getShortNumbers(@Path("groupid") groupId: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<GetShortNumbs>> =
        api.getShortNumbers(groupId, headers)

    @POST("im/InternalLine/Invite")
    override fun inviteInternalLine(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.inviteInternalLine(body, headers)

    @GET("im/InternalLine/GroupList")
    override fun listShortNumberGroups(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<ShortNumberEntity>>> =
        api.listShortNumberGroups(headers)

    /**
     * Retrofit rejects a null path value with IllegalArgumentException, so a null mDeviceId fails
     * before any request is sent.
     */
    @GET("device/device/simInfo/{id}")
    override fun getDeviceSim(@Path("id") mDeviceId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DeviceSimEntity>> =
        api.getDeviceSim(mDeviceId, headers)

    /**
     * Both values are path segments: code "P1" with status 1 gives "device/device/pumping/P1/1". A
     * null code fails in Retrofit, as path values may not be null.
     */
    @POST("device/device/pumping/{code}/{status}")
    override fun setDevicePumping(
        @Path("code") code: String?,
        @Path("status") status: Int,
        @HeaderMap headers: Map<String, String>,
    ): Observable<HttpResult<Boolean>> =
        api.setDevicePumping(code, status, headers)

    /**
     * Uses the root service prefix, and returns a list of HardwareLibrary entries for the versions
     * asked for in the body.
     */
    @POST("root/AppAbout/GetHardwareLastVersion")
    override fun getHardwareLastVersion(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<HardwareLibrary>>> =
        api.getHardwareLastVersion(body, headers)

    /**
     * This returns a Deferred, unlike the Observable methods, so it is awaited from a coroutine.
     * pageNumber and pageSize go in the URL while the filter goes in the body; page 2 of 20 adds
     * "?pageNumber=2&pageSize=20".
     */
    @POST("deviceservice/entranceGuard/detailLog/list")
    override fun listDeviceLogsPage(
        @Body body: RequestBody,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @HeaderMap headers: Map<String, String>,
    ): Deferred<HttpResult<ArrayList<DeviceLogEntity>>> = api.listDeviceLogsPage(body, pageNumber, pageSize, headers)

    @POST("deviceservice/entranceGuard/detailLog/update")
    override fun updateDeviceLog(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.updateDeviceLog(body, headers)

    /**
     * A POST with no body parameter; only the headers go with the request.
     */
    @POST("deviceservice/videoStorage/list")
    override fun listVideoStorages(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<VideoStorageEntity>>> =
        api.listVideoStorages(headers)

    @POST("deviceservice/videoStorage/add")
    override fun addVideoStorage(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<VideoStorageEntity>> =
        api.addVideoStorage(body, headers)

    @POST("deviceservice/videoStorage/update")
    override fun updateVideoStorage(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.updateVideoStorage(body, headers)

    /**
     * id is non-null here, unlike most other path ids in this object.
     */
    @POST("deviceservice/videoStorage/delete/{id}")
    override fun deleteVideoStorage(@Path("id") id: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.deleteVideoStorage(id, headers)

    @POST("device/device/group/tree")
    override fun getDeviceGroupTree(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceGroupEntity>>> =
        api.getDeviceGroupTree(body, headers)

    @POST("device/device/groupAndDevice/tree")
    override fun getDeviceGroupAndDeviceTree(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceGroupEntity>>> =
        api.getDeviceGroupAndDeviceTree(body, headers)

    /**
     * Returns the created DeviceGroupEntity, not just a success flag.
     */
    @POST("device/device/group/add")
    override fun addDeviceGroup(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DeviceGroupEntity>> =
        api.addDeviceGroup(body, headers)

    /**
     * The share status comes back as an Int inside HttpResult.
     */
    @POST("device/device/share/status/{id}")
    override fun getDeviceShareStatus(@Path("id") shareId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Int>> =
        api.getDeviceShareStatus(shareId, headers)

    @POST("device/charging/association")
    override fun associateCharging(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.associateCharging(body, headers)

    @GET("device/scene/list")
    override fun listScenes(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<SceneCardEntity>>> =
        api.listScenes(headers)

    @POST("device/scene/add")
    override fun addScene(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<SceneCardEntity>> =
        api.addScene(body, headers)

    @POST("device/scene/update")
    override fun updateScene(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.updateScene(body, headers)

    @POST("device/scene/status/update")
    override fun updateSceneStatus(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.updateSceneStatus(body, headers)

    /**
     * The scene id goes in the path under the Kotlin name mDeviceId, and a null value fails in
     * Retrofit.
     */
    @POST("device/scene/delete/{id}")
    override fun deleteScene(@Path("id") mDeviceId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.deleteScene(mDeviceId, headers)

    @GET("device/charging/getChargeRecord")
    override fun listChargeRecords(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<ChargeRecordEntity>>> =
        api.listChargeRecords(headers)

    /**
     * A deletion sent as GET, with the record id in the path.
     */
    @GET("device/charging/deleteChargeRecord/{id}")
    override fun deleteChargeRecord(@Path("id") mRecordId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.deleteChargeRecord(mRecordId, headers)

    @GET("device/charging/getCharging/{code}")
    override fun getChargePileDetail(@Path("code") code: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ChargePileDetailEntity>> =
        api.getChargePileDetail(code, headers)

    /**
     * Combines a path code with a query type. For example, code "C7" with type 0 requests
     * "device/charging/getPort/C7?type=0".
     */
    @GET("device/charging/getPort/{code}")
    override fun getChargePort(
        @Path("code") mDeviceCode: String?,
        @Query("type") type: Int,
        @HeaderMap headers: Map<String, String>,
    ): Observable<HttpResult<Boolean>> =
        api.getChargePort(mDeviceCode, type, headers)

    @POST("device/device/share/list")
    override fun listDeviceShares(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DeviceShareListEntity>>> =
        api.listDeviceShares(headers)

    @POST("device/device/share")
    override fun shareDevice(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.shareDevice(body, headers)

    @POST("device/device/share/cancel")
    override fun cancelDeviceShare(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.cancelDeviceShare(body, headers)

    /**
     * Parameter order differs from listDeviceLogsPage: here the page values come before the body.
     * Both page values are Int, so a caller that swaps pageNumber and pageSize still compiles but
     * asks for a different page.
     */
    @POST("device/charging/charging/details")
    override fun getChargeRecordDetailsPage(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>,
    ): Deferred<HttpResult<PageChargeRecordEntity>> = api.getChargeRecordDetailsPage(pageNumber, pageSize, body, headers)

    @GET("device/chargingCard/list")
    override fun listChargeCards(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<ChargeCardEntity>>> =
        api.listChargeCards(headers)

    @POST("device/chargingCard/add")
    override fun addChargeCard(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ChargeCardEntity>> =
        api.addChargeCard(body, headers)

    @POST("device/chargingCard/update")
    override fun updateChargeCard(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ChargeCardEntity>> =
        api.updateChargeCard(body, headers)

    /**
     * The card id goes in the query as "id". A null mChargeCardId makes Retrofit drop the
     * parameter instead of failing.
     */
    @GET("device/chargingCard/deleteById")
    override fun deleteChargeCard(@Query("id") mChargeCardId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.deleteChargeCard(mChargeCardId, headers)

    @GET("device/charging/getByQrCode/{code}")
    override fun getChargeByQrCode(@Path("code") mCode: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<String>> =
        api.getChargeByQrCode(mCode, headers)

    /**
     * The device code goes in the path and type in the query: "D9" with type 1 gives
     * "device/charging/addUserId/D9?type=1".
     */
    @POST("device/charging/addUserId/{code}")
    override fun addChargeUserId(
        @Path("code") mDeviceCode: String?,
        @Query("type") type: Int,
        @HeaderMap headers: Map<String, String>,
    ): Observable<HttpResult<Boolean>> = api.addChargeUserId(mDeviceCode, type, headers)

    @GET("device/charging/getBoundPort/{code}")
    override fun getBoundChargePorts(@Path("code") code: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<ChargePortEntity>>> =
        api.getBoundChargePorts(code, headers)

    @POST("device/charging/unbind/{code}")
    override fun unbindChargePile(@Path("code") code: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.unbindChargePile(code, headers)

    @POST("device/charging/setName")
    override fun setChargingName(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.setChargingName(body, headers)

    @POST("device/charging/payCharge")
    override fun payCharge(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ChargePayEntity>> =
        api.payCharge(body, headers)

    @POST("device/chargingCard/refund")
    override fun refundChargeCard(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.refundChargeCard(body, headers)

    @POST("device/charging/getChargingNum")
    override fun getChargePileNums(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<ChargePileNumEntity>>> =
        api.getChargePileNums(body, headers)

    @POST("device/charging/bindQrCode")
    override fun bindChargeQrCode(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.bindChargeQrCode(body, headers)

    /**
     * Two path segments in order, deviceCode first. For example, "D1" and "5" request
     * "device/charging/getLocation/D1/5", and either being null fails in Retrofit.
     */
    @GET("device/charging/getLocation/{deviceCode}/{code}")
    override fun getChargeLocation(
        @Path("deviceCode") deviceCode: String?,
        @Path("code") code: String?,
        @HeaderMap headers: Map<String, String>,
    ): Observable<HttpResult<Boolean>> = api.getChargeLocation(deviceCode, code, headers)

    /**
     * The writing device's id is required and sent as the writeDeviceId query value.
     */
    @GET("device/chargingCard/writeInfo/stop")
    override fun stopChargeCardWrite(@Query("writeDeviceId") deviceId: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.stopChargeCardWrite(deviceId, headers)

    @POST("device/chargingCard/writeInfo/send")
    override fun sendChargingCardWriteInfo(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.sendChargingCardWriteInfo(body, headers)

    @POST("device/device/configs/update")
    override fun updateDeviceConfigs(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.updateDeviceConfigs(body, headers)

    /**
     * The device id is sent as the "id" query value; when it is null, the parameter is left out.
     */
    @POST("device/device/faceException/push")
    override fun pushFaceException(@Query("id") deviceId: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.pushFaceException(deviceId, headers)

    /**
     * The device code goes in the path and must be non-null when the call is made.
     */
    @POST("device/device/clear/{code}")
    override fun clearDevice(@Path("code") code: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.clearDevice(code, headers)

    /**
     * The button state to switch is carried in the body, and the reply is a Boolean flag.
     */
    @POST("device/device/button/switch")
    override fun switchDeviceButton(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.switchDeviceButton(body, headers)
}
