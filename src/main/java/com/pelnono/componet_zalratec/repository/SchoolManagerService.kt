/*
 * Declares the school-side resident and owner endpoints as RxJava Observables of HttpResult. The
 * header map types allow null values, but Retrofit throws IllegalArgumentException when a header
 * map holds one, so callers must pass non-null headers.
 */
package com.pelnono.componet_zalratec.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface of the school resident and owner endpoints; SchoolManagerClient forwards to
 * a proxy of it.
 */
interface SchoolManagerService {

    /**
     * Only this batch add carries the base module's Timeout annotation, with the value 20.
     */
    @Timeout(timeout = 20)
    @POST("deviceservice/school/resident/addBatchByEstate")
    fun addBatchByEstate(@Body body: RequestBody, @HeaderMap headers: Map<String, String?>): Observable<HttpResult<List<ResidentEntity>>>

    @POST("deviceservice/school/resident/update")
    fun updateResident(@Body body: RequestBody, @HeaderMap headers: Map<String, String?>): Observable<HttpResult<Boolean>>

    /**
     * Returns the updated residents; CommunityViewModel.batchUpdateResidents posts them to its
     * LiveData.
     */
    @POST("deviceservice/school/resident/update/batch")
    fun updateResidentBatch(@Body body: RequestBody, @HeaderMap headers: Map<String, String?>): Observable<HttpResult<List<ResidentEntity>>>

    /**
     * Shares the deviceservice/resident/delete path with CommunityService.deleteResident rather
     * than a school path.
     */
    @POST("deviceservice/resident/delete")
    fun deleteResident(@Query("ownerId") ownerId: String?, @HeaderMap headers: Map<String, String?>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/school/owner/add")
    fun addOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String?>): Observable<HttpResult<ResidentEntity>>

    @POST("deviceservice/school/owner/update")
    fun updateOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String?>): Observable<HttpResult<Boolean>>
}
