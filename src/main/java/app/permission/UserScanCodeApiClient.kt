/*
 * Gives the scan-code endpoints their own singleton, built the same way as UserApiClient: on first
 * access it creates a Retrofit proxy of UserScanCodeApiService from App.instance.httpManager. Each
 * override then forwards its arguments, in order, to that proxy. Here key comes before segment in
 * the parameter lists, and since path values bind by name, the order only affects callers.
 */
package app.permission

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.user.model.ListenerCodeEntity
import com.pelnono.user.repository.UserScanCodeApiService
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

object UserScanCodeApiClient : UserScanCodeApiService {

    private val service = App.instance.httpManager.getRetrofit()
        .create(UserScanCodeApiService::class.java)

    @GET("{segment}/UserScanCode/Confirm/{key}")
    override fun confirmScanCode(
        @Path("key") key: String,
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
    ): Observable<HttpResult<Boolean>> {
        return service.confirmScanCode(key, segment, authorization)
    }

    @POST("{segment}/UserScanCode/ScanCode")
    override fun scanCode(
        @Body body: RequestBody,
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
    ): Observable<HttpResult<String>> {
        return service.scanCode(body, segment, authorization)
    }

    /**
     * key fills the last path part, so key "k" gives "{segment}/UserScanCode/ListenerCode/k".
     */
    @GET("{segment}/UserScanCode/ListenerCode/{key}")
    override fun listenCode(
        @Path("key") key: String,
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
    ): Observable<HttpResult<ListenerCodeEntity>> {
        return service.listenCode(key, segment, authorization)
    }

    @GET("{segment}/UserScanCode/CreateCode")
    override fun createCode(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String
    ): Observable<HttpResult<String>> {
        return service.createCode(segment, authorization)
    }
}
