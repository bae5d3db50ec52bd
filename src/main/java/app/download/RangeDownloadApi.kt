/*
 * Retrofit interface that streams a response body from a caller-given URL, sending the caller's
 * RANGE header value unchanged.
 */
package app.download

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url
import rx.Observable

interface RangeDownloadApi {

    @Streaming
    @GET
    fun downloadRange(@Header("RANGE") start: String, @Url url: String): Observable<ResponseBody>
}
