/*
 * A singleton that implements MonitorApiService by passing every call, with its arguments
 * unchanged, to a Retrofit proxy of that same interface. Each method returns whatever Observable
 * of HttpResult the proxy gives back. Retrofit builds requests from the interface's declarations,
 * not from the annotations repeated on these overrides, so editing a path or @Timeout here changes
 * nothing that is sent. Callers supply the header map on every call.
 */
package app.monitor.api

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import com.pelnono.monitor.entity.AddMonitorEntity
import com.pelnono.monitor.entity.CodeListenerEntity
import com.pelnono.monitor.entity.GaitUser
import com.pelnono.monitor.entity.UserTimeList
import com.pelnono.monitor.entity.VideoProcessEntity
import com.pelnono.monitor.entity.YhPageDto
import com.pelnono.monitor.net.MonitorApiService
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

object GaitMonitorApi : MonitorApiService {
    /**
     * Created on first access of the object, so App.instance and its http manager must already be
     * set up at that point.
     */
    private val api = App.instance.httpManager.getRetrofit().create(MonitorApiService::class.java)
    /**
     * Forwards the body as is, so the body's format is entirely up to the caller.
     */
    @POST("deviceservice/monitor/gait/userTime/list")
    override fun getUserTimeList(
        @Body body: RequestBody, @HeaderMap headers:Map<String, String>
    ): Observable<HttpResult<ArrayList<UserTimeList>>> = api.getUserTimeList(body, headers)
    /**
     * The result is a single Boolean wrapped in HttpResult.
     */
    @POST("deviceservice/monitor/gait/user/focus")
    override fun focusUser(
        @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = api.focusUser(body, headers)
    @Timeout(timeout = 20000)
    @POST("deviceservice/monitor/gait/user/listSimilarGaitUser")
    override fun listSimilarGaitUsers(
        @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<GaitUser>>> = api.listSimilarGaitUsers(body, headers)
    /**
     * It has the same body-and-headers shape as listSimilarGaitUsers but is typed to UserTimeList
     * rows.
     */
    @Timeout(timeout = 20000)
    @POST("deviceservice/monitor/gait/user/listSimilarUser")
    override fun listSimilarUsers(
        @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<UserTimeList>>> = api.listSimilarUsers(body, headers)

    /**
     * Returns one page wrapped in YhPageDto rather than a plain list.
     */
    @POST("deviceservice/monitor/gait/feature/page")
    override fun pageGaitFeatures(
        @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<YhPageDto<GaitUser>>> = api.pageGaitFeatures(body, headers)

    /**
     * The key is declared as a path value, and no request body is declared.
     */
    @POST("deviceservice/monitor/relation/code/listener/{key}")
    override fun getCodeListener(
        @Path("key") key: String, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<CodeListenerEntity>> = api.getCodeListener(key, headers)

    /**
     * A header-only call with no body or other parameters.
     */
    @POST("device/videoProcess/list")
    override fun listVideoProcesses(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<VideoProcessEntity>>> =
        api.listVideoProcesses(headers)

    /**
     * The result is a String-to-Boolean map, passed through without inspection.
     */
    @POST("deviceservice/monitor/gait/dayData/check")
    override fun checkDayData(
        @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<HashMap<String, Boolean>>> =
        api.checkDayData(body, headers)

    @Timeout(timeout = 20000)
    @POST("deviceservice/gait/earlyWarning/user/update")
    override fun updateEarlyWarningUser(
        @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> =
        api.updateEarlyWarningUser(body, headers)

    /**
     * A header-only call whose created code comes back as a String.
     */
    @POST("deviceservice/monitor/relation/code/create")
    override fun createRelationCode(@HeaderMap headers: Map<String, String>): Observable<HttpResult<String>> =
        api.createRelationCode(headers)

    /**
     * Only a Boolean outcome comes back, and the merge details travel in the caller's body.
     */
    @POST("deviceservice/monitor/gait/feature/merge")
    override fun mergeGaitFeature(
        @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> =
        api.mergeGaitFeature(body, headers)

    /**
     * A header-only listing of AddMonitorEntity records.
     */
    @POST("deviceservice/monitor/list/all")
    override fun listAllMonitors(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<AddMonitorEntity>>> =
        api.listAllMonitors(headers)

    /**
     * The Kotlin parameter is named key, but it binds to the monitorId path segment.
     */
    @POST("deviceservice/monitor/relation/remove/{monitorId}")
    override fun removeRelation(
        @Path("monitorId") key: String, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> =
        api.removeRelation(key, headers)

    /**
     * Returns a String rather than bytes, and its meaning is left to the caller.
     */
    @POST("deviceservice/monitor/gait/userTime/export")
    override fun exportUserTime(
        @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<String>> =
        api.exportUserTime(body, headers)

    /**
     * Returns a Boolean, and the user is identified only through the body.
     */
    @POST("deviceservice/monitor/user/kickOut")
    override fun kickOutUser(
        @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> =
        api.kickOutUser(body, headers)

    /**
     * It has the same result type as listAllMonitors but also sends a caller-built body.
     */
    @POST("deviceservice/monitor/listByPhone")
    override fun listMonitorsByPhone(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<AddMonitorEntity>>> =
        api.listMonitorsByPhone(body, headers)

    /**
     * A single Boolean comes back for the whole call, not one per item.
     */
    @POST("deviceservice/monitor/relation/batch")
    override fun batchRelation(
        @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> =
        api.batchRelation(body, headers)

    /**
     * Unlike createRelationCode this takes a body, and both return a String.
     */
    @POST("deviceservice/monitor/add/code/create")
    override fun createAddCode(
        @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<String>> =
        api.createAddCode(body, headers)

    /**
     * Returns a Boolean, and the relation content is entirely in the body.
     */
    @POST("deviceservice/monitor/relation")
    override fun saveRelation(
        @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> =
        api.saveRelation(body, headers)

    /**
     * Returns a single VideoProcessEntity, whereas listVideoProcesses returns a list.
     */
    @POST("device/videoProcess/add")
    override fun addVideoProcess(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<VideoProcessEntity>> =
        api.addVideoProcess(body, headers)

    /**
     * Returns a Boolean outcome, with no identifier passed beyond what the body holds.
     */
    @POST("deviceservice/monitor/gait/user/update")
    override fun updateGaitUser(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.updateGaitUser(body, headers)

    /**
     * The userId goes in the query string, and no body is declared.
     */
    @POST("deviceservice/monitor/gait/user/delete")
    override fun deleteGaitUser(@Query("userId") userId: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        api.deleteGaitUser(userId, headers)

    /**
     * The id fills the {id} path segment, as declared on this override.
     */
    @POST("device/videoProcess/stop/{id}")
    override fun stopVideoProcess(
        @Path("id") id: String, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> =
        api.stopVideoProcess(id, headers)

    @Timeout(timeout = 20000)
    @POST("deviceservice/gait/earlyWarning/user/add")
    override fun addEarlyWarningUser(
        @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<GaitUser>> =
        api.addEarlyWarningUser(body, headers)
}
