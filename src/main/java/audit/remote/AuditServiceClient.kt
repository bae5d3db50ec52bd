/*
 * Forwards each audit request, with its arguments unchanged, to a Service proxy that Retrofit
 * builds from the app's shared HTTP manager. This lets callers use this object as the single
 * Service instance.
 */
package audit.remote

import com.pelnono.audit.model.entity.MediaFileLibPull
import com.pelnono.audit.repository.Service
import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 审计服务客户端
 */
object AuditServiceClient : Service {
    
    /**
     * Built once, when the object is first accessed, so App.instance and its httpManager must
     * already exist by then.
     */
    private val service: Service = App.instance.httpManager
        .getRetrofit()
        .create(Service::class.java)
    
    @POST("identifyservice/mediafile/add")
    override fun uploadMediaFile(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<Boolean>> {
        return service.uploadMediaFile(body, authorization)
    }
    
    /**
     * Unlike the other two calls, this one takes the Authorization value first and the body
     * second.
     */
    @POST("enterprise/Archive/AddEnterpriseFace")
    override fun addEnterpriseFace(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return service.addEnterpriseFace(authorization, body)
    }
    
    @POST("identifyservice/mediafile/lib/pull")
    override fun pullMediaFileLib(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<List<MediaFileLibPull>>> {
        return service.pullMediaFileLib(body, authorization)
    }
}
