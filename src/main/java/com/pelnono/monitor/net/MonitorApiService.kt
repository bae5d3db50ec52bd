/*
 * Declares the monitor module's HTTP calls for Retrofit. Each method maps one POST path to an
 * RxJava Observable of the shared HttpResult wrapper, typed with what the endpoint answers, and no
 * request is sent until that Observable is subscribed. Every call takes its headers as a map, so
 * the caller supplies them on each request. Most calls post a ready-made RequestBody; a few place
 * a key or id in the path or query instead, and three send headers only. Four calls carry the
 * project's Timeout annotation with 20000; the rest have none. Paths have no leading slash, so
 * Retrofit resolves them under the base URL's path.
 */
package com.pelnono.monitor.net

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import com.pelnono.monitor.entity.AddMonitorEntity
import com.pelnono.monitor.entity.CodeListenerEntity
import com.pelnono.monitor.entity.GaitUser
import com.pelnono.monitor.entity.UserTimeList
import com.pelnono.monitor.entity.VideoProcessEntity
import com.pelnono.monitor.entity.YhPageDto
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface of the monitor endpoints (monitors, NVR channels, gait users, video storage);
 * GaitMonitorApi forwards to a proxy of it.
 */
interface MonitorApiService {

    @POST("deviceservice/monitor/gait/userTime/list")
    fun getUserTimeList(@Body body: RequestBody, @HeaderMap headers:Map<String, String>): Observable<HttpResult<ArrayList<UserTimeList>>>

    @POST("deviceservice/monitor/gait/user/focus")
    fun focusUser(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @Timeout(timeout = 20000)
    @POST("deviceservice/monitor/gait/user/listSimilarGaitUser")
    fun listSimilarGaitUsers(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<GaitUser>>>

    @Timeout(timeout = 20000)
    @POST("deviceservice/monitor/gait/user/listSimilarUser")
    fun listSimilarUsers(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<UserTimeList>>>

    /**
     * Paged call: the body chooses the page, and the answer holds that page's gait users with the
     * total over all pages.
     */
    @POST("deviceservice/monitor/gait/feature/page")
    fun pageGaitFeatures(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<YhPageDto<GaitUser>>>

    /**
     * Retrofit puts the key into the path segment, URL-encoded; nothing but headers goes with this
     * POST.
     */
    @POST("deviceservice/monitor/relation/code/listener/{key}")
    fun getCodeListener(@Path("key") key: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<CodeListenerEntity>>

    /**
     * No body at all, like createRelationCode and listAllMonitors; only the headers are sent.
     */
    @POST("device/videoProcess/list")
    fun listVideoProcesses(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<VideoProcessEntity>>>

    @POST("deviceservice/monitor/gait/dayData/check")
    fun checkDayData(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<HashMap<String, Boolean>>>

    @Timeout(timeout = 20000)
    @POST("deviceservice/gait/earlyWarning/user/update")
    fun updateEarlyWarningUser(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/monitor/relation/code/create")
    fun createRelationCode(@HeaderMap headers: Map<String, String>): Observable<HttpResult<String>>

    @POST("deviceservice/monitor/gait/feature/merge")
    fun mergeGaitFeature(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/monitor/list/all")
    fun listAllMonitors(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<AddMonitorEntity>>>

    @POST("deviceservice/monitor/relation/remove/{monitorId}")
    fun removeRelation(@Path("monitorId") key: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/monitor/gait/userTime/export")
    fun exportUserTime(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<String>>

    @POST("deviceservice/monitor/user/kickOut")
    fun kickOutUser(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/monitor/listByPhone")
    fun listMonitorsByPhone(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<AddMonitorEntity>>>

    @POST("deviceservice/monitor/relation/batch")
    fun batchRelation(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/monitor/add/code/create")
    fun createAddCode(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<String>>

    @POST("deviceservice/monitor/relation")
    fun saveRelation(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Starting a process posts a body and answers the created entity; stopVideoProcess below needs
     * only its id in the path.
     */
    @POST("device/videoProcess/add")
    fun addVideoProcess(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<VideoProcessEntity>>

    @POST("deviceservice/monitor/gait/user/update")
    fun updateGaitUser(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    /**
     * userId is sent as the query parameter userId, and the POST carries no body.
     */
    @POST("deviceservice/monitor/gait/user/delete")
    fun deleteGaitUser(@Query("userId") userId: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @POST("device/videoProcess/stop/{id}")
    fun stopVideoProcess(@Path("id") id: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>>

    @Timeout(timeout = 20000)
    @POST("deviceservice/gait/earlyWarning/user/add")
    fun addEarlyWarningUser(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<GaitUser>>
}
