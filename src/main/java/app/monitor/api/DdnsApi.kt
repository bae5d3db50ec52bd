/*
 * A singleton that implements Service by forwarding generate and lookup, with their arguments
 * unchanged, to a Retrofit proxy of that same interface. Retrofit builds each request from
 * Service's own declarations, so the annotations repeated here do not shape what is sent.
 */
package app.monitor.api

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.monitor.net.Service
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

object DdnsApi : Service {
    /**
     * Created when the object is first touched, so App.instance must be ready then.
     */
    private val service = App.instance.httpManager.getRetrofit().create(Service::class.java)
    @GET("/ddns/generate")
    override fun generate(
        @Query("hostname") hostname: String, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<String>> = service.generate(hostname, headers)

    @GET("/ddns/lookup")
    override fun lookup(
        @Query("hostname") hostname: String, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<String>> = service.lookup(hostname, headers)
}
