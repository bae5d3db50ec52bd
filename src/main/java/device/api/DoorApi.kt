/*
 * A Retrofit interface for one POST that opens a door chosen by areaId and number, both sent as
 * query parameters.
 */
package device.api

import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/** 开门接口 */
interface DoorApi {
    @POST("device/device/openByNumber")
    fun openByNumber(
        @Query("areaId") areaId: Int,
        @Query("number") number: Int,
        @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<Boolean>>
}
