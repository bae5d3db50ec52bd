/*
 * A singleton that implements DoorApi by passing each call to a Retrofit-generated DoorApi, built
 * from App's httpManager.
 */
package device.api

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/** 开门 API 实现 */
object DoorApiImpl : DoorApi {
    /**
     * Created once, on first access to the object.
     */
    private val api: DoorApi = App.instance.httpManager.getRetrofit().create(DoorApi::class.java)

    @POST("device/device/openByNumber")
    override fun openByNumber(@Query("areaId") areaId: Int, @Query("number") number: Int, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> {
        // Callers may leave out headers, since the override inherits the interface's default and
        // defaultHeaders() fills it in.
        return api.openByNumber(areaId, number, headers)
    }
}
