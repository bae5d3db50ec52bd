package api

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.imbase.internal_line.model.entity.GetInfoByCodeEntity
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The internal-line (customer-service line) calls the chat rows make. */
interface InternalLineService {
    /** The internal line an invite code stands for (body: {"code": …}). */
    @POST("im/InternalLine/GetInfoByCode")
    fun getInfoByCode(@Header("Authorization") token: String, @Body body: RequestBody): Observable<HttpResult<GetInfoByCodeEntity>>
}

/** Forwards each call to a Retrofit proxy of InternalLineService, built when first used. */
object InternalLineApi : InternalLineService by App.instance.httpManager.retrofit().create(InternalLineService::class.java)

/** The signed-in user's token, as the internal-line calls send it. */
object FfmpegSegmenter {
    fun getToken(): String = App.instance.getUserInfo.key
}
