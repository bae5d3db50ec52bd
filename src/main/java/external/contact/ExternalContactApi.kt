/*
 * Singleton that implements ExternalService for the external-contact, contact-group,
 * identity-verification and QR-code endpoints. Each override forwards its arguments, including the
 * caller's header map, straight to a Retrofit proxy created from ExternalService and hands back
 * that proxy's Observable. No state besides the proxy is kept. Paths with {…} placeholders are
 * filled from the annotated arguments, and all other input travels as a caller-built RequestBody.
 */
package external.contact

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo
import com.pelnono.work.external.model.AddExternalModel
import com.pelnono.work.external.model.BatchAddExternalModel
import com.pelnono.work.external.model.ExternalListModel
import com.pelnono.work.external.repository.ExternalService
import app.model.entity.EnterpriseGroup
import app.model.entity.UserInfo
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

object ExternalContactApi : ExternalService {

    /**
     * Built on first access of the object, so App.getInstance().httpManager must be ready by then;
     * every call below shares this one proxy.
     */
    private val api: ExternalService =
        App.getInstance().httpManager.retrofit().create(ExternalService::class.java)

    /** Callers reach the object as ExternalContactApi.instance. */
    val instance get() = this

    @GET("enterprise/ExternalContact/GetExternalContactList")
    override fun getExternalContactList(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ExternalListModel>> {
        return api.getExternalContactList(headers)
    }

    /**
     * The id is URL-encoded into {id}. For example, id 15 requests
     * enterprise/ExternalContact/GetExternalContactById/15 relative to the Retrofit base URL.
     */
    @GET("enterprise/ExternalContact/GetExternalContactById/{id}")
    override fun getExternalContactById(
        @Path("id") id: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<EnterpriseCustomerInfo>> {
        return api.getExternalContactById(id, headers)
    }

    @POST("enterprise/ExternalContact/AddExternalContact")
    override fun addExternalContact(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<AddExternalModel>> {
        return api.addExternalContact(body, headers)
    }

    @POST("enterprise/ExternalContact/AddExternalContactByHand")
    override fun addExternalContactByHand(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<EnterpriseCustomerInfo>> {
        return api.addExternalContactByHand(body, headers)
    }

    /**
     * This removal is a POST with no body; only the path id and the headers are sent.
     */
    @POST("enterprise/ExternalContact/RemoveExternalContact/{id}")
    override fun removeExternalContact(
        @Path("id") id: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<AddExternalModel>> {
        return api.removeExternalContact(id, headers)
    }

    /**
     * The argument named code fills the {id} placeholder, so whatever is passed as code becomes
     * the last path segment.
     */
    @POST("enterprise/ExternalContact/ExternalContactToEnterpriseUser/{id}")
    override fun externalContactToEnterpriseUser(
        @Path("id") code: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> {
        return api.externalContactToEnterpriseUser(code, headers)
    }

    @GET("enterprise/ExternalContact/ListExternalGroup")
    override fun getListExternalGroup(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<EnterpriseGroup>>> {
        return api.getListExternalGroup(headers)
    }

    @POST("enterprise/ExternalContact/AddExternalGroup")
    override fun addExternalGroup(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<EnterpriseGroup>> {
        return api.addExternalGroup(body, headers)
    }

    @POST("enterprise/ExternalContact/RemoveExternalGroup/{id}")
    override fun removeExternalGroup(
        @Path("id") id: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> {
        return api.removeExternalGroup(id, headers)
    }

    @POST("enterprise/ExternalContact/ModifyExternalGroup")
    override fun modifyExternalGroup(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> {
        return api.modifyExternalGroup(body, headers)
    }

    @GET("enterprise/ExternalContact/GetAddExternalContactExcelTemplate")
    override fun getAddExternalContactExcelTemplate(@HeaderMap headers: Map<String, String>): Observable<HttpResult<String>> {
        return api.getAddExternalContactExcelTemplate(headers)
    }

    /**
     * The Long groupId is turned into text for the path, so 42 gives
     * .../BatchAddExternalContactByExcel/42. The upload itself travels in body.
     */
    @POST("enterprise/ExternalContact/BatchAddExternalContactByExcel/{groupId}")
    override fun batchAddExternalContactByExcel(
        @Path("groupId") groupId: Long,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> {
        return api.batchAddExternalContactByExcel(groupId, body, headers)
    }

    @POST("enterprise/ExternalContact/BatchAddExternalContact")
    override fun batchAddExternalContact(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<BatchAddExternalModel>> {
        return api.batchAddExternalContact(body, headers)
    }

    /**
     * Here code fills {customerId} in the middle of the path, and the reply is a list of UserInfo
     * entries rather than a success flag.
     */
    @POST("enterprise/ExternalContact/{customerId}/SetCustomerManage")
    override fun setCustomerManage(
        @Path("customerId") code: String,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<UserInfo>>> {
        return api.setCustomerManage(code, body, headers)
    }

    /**
     * This path starts with im/ instead of enterprise/, so it resolves to a different segment
     * under the same base URL. The group list arrives as a raw String.
     */
    @GET("im/EnterpriseExternalContact/ListInternalGroups")
    override fun listInternalGroups(@HeaderMap headers: Map<String, String>): Observable<HttpResult<String>> {
        return api.listInternalGroups(headers)
    }

    /**
     * A POST with neither body nor path argument, so the request carries only the caller's
     * headers.
     */
    @POST("enterprise/Identity/ApplyIdentVerification")
    override fun applyIdentVerification(@HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> {
        return api.applyIdentVerification(headers)
    }

    /**
     * Lives under enterprise/QRCode rather than ExternalContact, and the returned String is passed
     * through as-is.
     */
    @POST("enterprise/QRCode/GenerateCode")
    override fun generateCode(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<String>> {
        return api.generateCode(body, headers)
    }
}
