/*
 * Implements Service as a singleton that forwards each call to a Retrofit-created proxy of
 * Service, obtained from the app's shared HTTP manager. The overrides add no logic: their
 * arguments and the returned Observable pass through unchanged. Two helpers fill in a header for
 * callers: deviceWhiteList passes the signed-in user's key as the Authorization value, and
 * bugReport fixes the report_error header. The instance property returns the object itself, so
 * instance-style callers reach the same forwarding.
 */
package app.identify

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.entity.IconEntity
import com.pelnono.base.model.entity.SensitiveWordEntity
import com.pelnono.base.model.entity.ShortUrlEntity
import com.pelnono.base.model.netType.Timeout
import com.pelnono.base.repository.Service
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

object IdentifyServiceClient : Service {
    /**
     * Created when the object is first accessed, so App.instance and its HTTP manager must already
     * be set up by then; every override shares this one proxy.
     */
    private val api = App.instance.httpManager.retrofit().create(Service::class.java)

    @POST("root/t/get")
    override fun getShortUrl(@Query("code") code: String?, @Header("Authorization") authorization: String): Observable<HttpResult<ShortUrlEntity>> {
        return api.getShortUrl(code, authorization)
    }

    /**
     * page and pageSize select one slice of the word list, and no bounds are checked here before
     * forwarding.
     */
    @GET("identifyservice/stg/api/pull")
    override fun pullSensitiveWords(@Query("number") number: Long, @Query("page") page: Int, @Query("pageSize") pageSize: Int, @Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<SensitiveWordEntity>>> {
        return api.pullSensitiveWords(number, page, pageSize, authorization)
    }

    @POST("identifyservice/stg/imViolationRecord/add")
    override fun addViolationRecord(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<Boolean>> {
        return api.addViolationRecord(body, authorization)
    }

    /** Whether the signed-in user's device is on the white list. */
    fun deviceWhiteList() = checkWhitelist(App.instance.getUserInfo.key)

    @POST("identifyservice/stg/device/checkwhitelist")
    override fun checkWhitelist(@Header("Authorization") authorization: String): Observable<HttpResult<Boolean>> {
        return api.checkWhitelist(authorization)
    }

    @Timeout(timeout = 20)
    @POST("identifyservice/bug/add")
    override fun addBugReport(@Body body: RequestBody, @Header("report_error") authorization: String): Observable<HttpResult<Boolean>> {
        return api.addBugReport(body, authorization)
    }

    /** This object, for callers that reach it through an instance. */
    val instance: IdentifyServiceClient
        get() = this

    /**
     * Sends a bug report. The report_error header "false" keeps a failing report from being
     * reported again by the network interceptor.
     */
    fun bugReport(body: RequestBody): Observable<HttpResult<Boolean>> = addBugReport(body, "false")

    /**
     * updateTime goes into the URL path rather than the query string.
     */
    @GET("identifyservice/stg/iconlibaray/pull/{updateTime}")
    override fun pullIcons(@Path("updateTime") updateTime: Long): Observable<HttpResult<List<IconEntity>>> {
        return api.pullIcons(updateTime)
    }
}
