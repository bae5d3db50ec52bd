/*
 * Declares the Retrofit calls to the identify service; each returns an RxJava Observable of an
 * HttpResult wrapper. Most calls carry an Authorization header passed in by the caller; the icon
 * pull takes none, and the bug report sends its value under report_error instead.
 */
package com.pelnono.base.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.entity.IconEntity
import com.pelnono.base.model.entity.SensitiveWordEntity
import com.pelnono.base.model.entity.ShortUrlEntity
import com.pelnono.base.model.netType.Timeout
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The identify service (short links, sensitive words, violation records, bug reports, icons). */
interface Service {
    @POST("root/t/get")
    fun getShortUrl(@Query("code") code: String?, @Header("Authorization") authorization: String): Observable<HttpResult<ShortUrlEntity>>

    @GET("identifyservice/stg/api/pull")
    fun pullSensitiveWords(@Query("number") number: Long, @Query("page") page: Int, @Query("pageSize") pageSize: Int, @Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<SensitiveWordEntity>>>

    @POST("identifyservice/stg/imViolationRecord/add")
    fun addViolationRecord(@Body body: RequestBody, @Header("Authorization") authorization: String): Observable<HttpResult<Boolean>>

    @POST("identifyservice/stg/device/checkwhitelist")
    fun checkWhitelist(@Header("Authorization") authorization: String): Observable<HttpResult<Boolean>>

    /**
     * The only call with a Timeout annotation, giving it 20 seconds, since the unit defaults to
     * seconds.
     */
    @Timeout(timeout = 20)
    @POST("identifyservice/bug/add")
    fun addBugReport(@Body body: RequestBody, @Header("report_error") authorization: String): Observable<HttpResult<Boolean>>

    /**
     * updateTime goes into the URL path rather than the query, and no Authorization header is
     * sent.
     */
    @GET("identifyservice/stg/iconlibaray/pull/{updateTime}")
    fun pullIcons(@Path("updateTime") updateTime: Long): Observable<HttpResult<List<IconEntity>>>
}
