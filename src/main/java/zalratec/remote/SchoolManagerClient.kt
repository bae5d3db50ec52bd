/*
 * Singleton that implements SchoolManagerService by forwarding each call to a Retrofit-created
 * SchoolManagerService. Every method passes its body or query and headers through unchanged and
 * returns that service's Observable. Retrofit builds requests from the interface's annotations,
 * not from the copies repeated here.
 */
package zalratec.remote

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.componet_zalratec.repository.SchoolManagerService
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

object SchoolManagerClient : SchoolManagerService {

    /**
     * Built on first access to the object, so App.instance and its httpManager must be ready
     * before any call.
     */
    private val service = App.instance.httpManager.getRetrofit().create(SchoolManagerService::class.java)


    /**
     * Only this batch add carries the app's Timeout annotation, set to 20.
     */
    @Timeout(timeout = 20)
    @POST("deviceservice/school/resident/addBatchByEstate")
    override fun addBatchByEstate(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String?>
    ): Observable<HttpResult<List<ResidentEntity>>> {
        return service.addBatchByEstate(body, headers)
    }


    @POST("deviceservice/school/resident/update")
    override fun updateResident(@Body body: RequestBody, @HeaderMap headers: Map<String, String?>): Observable<HttpResult<Boolean>> {
        return service.updateResident(body, headers)
    }


    @POST("deviceservice/school/resident/update/batch")
    override fun updateResidentBatch(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String?>
    ): Observable<HttpResult<List<ResidentEntity>>> {
        return service.updateResidentBatch(body, headers)
    }


    /**
     * ownerId goes as a query parameter instead of a body and is nullable as typed.
     */
    @POST("deviceservice/resident/delete")
    override fun deleteResident(
        @Query("ownerId") ownerId: String?,
        @HeaderMap headers: Map<String, String?>
    ): Observable<HttpResult<Boolean>> {
        return service.deleteResident(ownerId, headers)
    }


    @POST("deviceservice/school/owner/add")
    override fun addOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String?>): Observable<HttpResult<ResidentEntity>> {
        return service.addOwner(body, headers)
    }


    @POST("deviceservice/school/owner/update")
    override fun updateOwner(@Body body: RequestBody, @HeaderMap headers: Map<String, String?>): Observable<HttpResult<Boolean>> {
        return service.updateOwner(body, headers)
    }
}
