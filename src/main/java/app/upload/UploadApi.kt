/*
 * Sends upload calls to a Retrofit proxy of the transfer Service, built from the app's shared
 * Retrofit instance when the object first loads. Both calls take their headers from the caller as
 * a map, which UploadHeaders.buildHeaders can supply, and pass them through unchanged.
 */
package app.upload

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.model.UploadCheckEntity
import com.pelnono.componet_transfer.tus.repository.Service
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

object UploadApi : Service {
    private val service: Service = App.instance.httpManager.getRetrofit()
        .create(Service::class.java)

    @POST("Upload/UploadPrefixFile")
    override fun uploadPrefixFile(@Body body: MultipartBody, @HeaderMap headers : Map<String, String>): Observable<UploadFileEntity> =
        service.uploadPrefixFile(body, headers)

    @POST("Upload/Check")
    override fun uploadCheck(@Body body: RequestBody, @HeaderMap headers : Map<String, String>): Observable<HttpResult<UploadCheckEntity>> =
        service.uploadCheck(body, headers)
}
