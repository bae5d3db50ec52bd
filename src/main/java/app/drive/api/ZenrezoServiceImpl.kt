/*
 * Exposes the cloud-drive and permission endpoints as a singleton that implements Service by
 * handing every call to a Retrofit proxy of the same interface. Each override passes its arguments
 * through unchanged and in the same order, and returns the proxy's Observable untouched. Most
 * calls take a caller-built header map, while the four permission calls at the end take only an
 * Authorization string. The proxy is built once, when the object is first touched, so App.instance
 * and its http manager must be ready by then.
 */
package app.drive.api

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.ZenreZoPermissionModel
import com.pelnono.work.zenrezo.model.entity.ZenreZoShareModel
import com.pelnono.work.zenrezo.model.entity.InitCompanyModel
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel
import com.pelnono.work.zenrezo.model.entity.RecycleBinModel
import com.pelnono.work.zenrezo.model.entity.ShareDetailModel
import com.pelnono.work.zenrezo.model.entity.StoreSpaceModel
import com.pelnono.work.zenrezo.model.entity.TrashRecoverModel
import com.pelnono.work.zenrezo.repository.Service
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

object ZenrezoServiceImpl : Service {

    /**
     * Created in the object's initializer from the shared Retrofit instance, so any failure here
     * surfaces on the first access to ZenrezoServiceImpl rather than at a call site.
     */
    private val service: Service =
        App.instance.httpManager.getRetrofit().create(Service::class.java)

    /**
     * Lists the resources under rid for ownerId. Both ids are path segments and there is no body.
     */
    @GET("favorites-ep/resources/sublist/{ownerid}/{rid}")
    override fun getSubList(
        @Path("ownerid") ownerId: Long,
        @Path("rid") rid: String,
        @HeaderMap headers: Map<String, String>,
    ): Observable<HttpResult<ArrayList<ResourceTable>>> = service.getSubList(ownerId, rid, headers)

    /**
     * Sends the staff setup body and gets back a resource list, unlike initCompany, which returns
     * one InitCompanyModel.
     */
    @POST("favorites-ep/zones/initialize/staff")
    override fun initStaff(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<ResourceTable>>> = service.initStaff(body, headers)

    @Timeout(timeout = 20)
    @POST("favorites-ep/zones/initialize/company")
    override fun initCompany(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<InitCompanyModel>> = service.initCompany(body, headers)

    /**
     * Creates one private space from the body and returns the created StoreSpaceModel.
     */
    @POST("favorites-ep/privatespace/create")
    override fun createPrivateSpace(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<StoreSpaceModel>> = service.createPrivateSpace(body, headers)

    /**
     * The creator id goes in the path, and a list comes back rather than one model, so zero or
     * many spaces can be returned.
     */
    @GET("favorites-ep/privatespace/GetByCreatorId/{creatorId}")
    override fun getPrivateSpaceByCreatorId(
        @Path("creatorId") creatorId: Long,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<StoreSpaceModel>>> =
        service.getPrivateSpaceByCreatorId(creatorId, headers)

    /**
     * Returns a single StoreSpaceModel like createPrivateSpace, but posts to the createbatch
     * route.
     */
    @POST("favorites-ep/privatespace/createbatch")
    override fun createPrivateSpaceAndBatchMoveRes(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<StoreSpaceModel>> = service.createPrivateSpaceAndBatchMoveRes(body, headers)

    /**
     * Single-item move. batchMoveRes below is the batch route, and both report only success as a
     * Boolean.
     */
    @POST("favorites-ep/resources/move")
    override fun moveRes(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.moveRes(body, headers)

    @POST("favorites-ep/resources/batchMove")
    override fun batchMoveRes(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.batchMoveRes(body, headers)

    /**
     * Copies in batch and reports only a Boolean, not the new resources.
     */
    @POST("favorites-ep/resources/batchcopy")
    override fun batchCopyRes(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.batchCopyRes(body, headers)

    /**
     * Unlike move and copy, add returns the created ResourceTable row.
     */
    @POST("favorites-ep/resources/add")
    override fun addRes(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ResourceTable>> = service.addRes(body, headers)

    /**
     * Posts to the toTrash route under resources, which is separate from the recyclebin routes
     * below.
     */
    @POST("favorites-ep/resources/toTrash")
    override fun delToTrash(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.delToTrash(body, headers)

    /**
     * Returns a Boolean, not the updated row.
     */
    @POST("favorites-ep/resources/update")
    override fun updateRes(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.updateRes(body, headers)

    /**
     * Parameter order differs here: headers come before signature, which is a path segment.
     */
    @GET("favorites-ep/shared/access/{signature}")
    override fun getShareDetail(
        @HeaderMap headers: Map<String, String>,
        @Path("signature") signature: String
    ): Observable<HttpResult<ShareDetailModel>> = service.getShareDetail(headers, signature)

    /**
     * Only the body identifies the target; nothing goes in the path.
     */
    @POST("favorites-ep/shared/set/expired")
    override fun setShareExpired(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.setShareExpired(body, headers)

    /**
     * Declared POST though it carries no body. The owner and prId are path segments, and a list of
     * shares comes back.
     */
    @POST("favorites-ep/shared/get/{ownerid}/{prId}")
    override fun getShareRecordList(
        @Path("ownerid") ownerId: Long,
        @Path("prId") prId: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<ZenreZoShareModel>>> =
        service.getShareRecordList(ownerId, prId, headers)

    /**
     * Creates one share and returns it.
     */
    @POST("favorites-ep/shared/create")
    override fun createShare(
        @Body body: RequestBody, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ZenreZoShareModel>> = service.createShare(body, headers)

    /**
     * Batch creation still yields a single ZenreZoShareModel, not a list.
     */
    @POST("favorites-ep/shared/batchcreate")
    override fun batchCreateShare(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ZenreZoShareModel>> = service.batchCreateShare(body, headers)

    /**
     * The owner goes in the path and the rest in the body; only a Boolean comes back.
     */
    @POST("favorites-ep/shared/delete/{ownerid}")
    override fun delBatchShare(
        @Path("ownerid") ownerId: Long,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.delBatchShare(ownerId, body, headers)

    /**
     * A POST with no body that returns the participation records for a scope.
     */
    @POST("favorites-ep/participation/get/group/{ownerid}/{scopeid}")
    override fun getParticipationListByScopeId(
        @Path("ownerid") ownerId: Long,
        @Path("scopeid") scopeId: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<ParticipationPermissionModel>>> =
        service.getParticipationListByScopeId(ownerId, scopeId, headers)

    /**
     * Same result shape as the scope lookup above, but keyed by resource id.
     */
    @POST("favorites-ep/participation/get/resouce/permissions/{ownerid}/{resourceid}")
    override fun getParticipationListByResId(
        @Path("ownerid") ownerId: Long,
        @Path("resourceid") resourceId: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<ParticipationPermissionModel>>> =
        service.getParticipationListByResId(ownerId, resourceId, headers)

    /**
     * Creates a participation folder and returns the created record.
     */
    @POST("favorites-ep/participation/create/group")
    override fun createParticipationFolder(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ParticipationPermissionModel>> =
        service.createParticipationFolder(body, headers)

    /**
     * Owner in the path, changes in the body; the result is a Boolean.
     */
    @POST("favorites-ep/participation/set/record/icontitle/{ownerid}")
    override fun updateParticipationFolder(
        @Path("ownerid") ownerId: Long,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.updateParticipationFolder(ownerId, body, headers)

    /**
     * Same owner-in-path, body-for-the-rest shape as the update above, with a Boolean result.
     */
    @POST("favorites-ep/participation/remove/record/{ownerid}")
    override fun delParticipationByPrId(
        @Path("ownerid") ownerId: Long,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.delParticipationByPrId(ownerId, body, headers)

    /**
     * The only method whose path id is nullable; the value is handed to the proxy as received.
     */
    @POST("favorites-ep/participation/get/records/{ownerid}/{prid}")
    override fun getPersonalPrRecords(
        @Path("ownerid") ownerId: Long,
        @Path("prid") prId: String?,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<ParticipationPermissionModel>>> =
        service.getPersonalPrRecords(ownerId, prId, headers)

    /**
     * Adds one participation record and returns it.
     */
    @POST("favorites-ep/participation/add/record")
    override fun addParticipation(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ParticipationPermissionModel>> = service.addParticipation(body, headers)

    /**
     * Sits under the shared route yet returns ParticipationPermissionModel lists, the same type as
     * the participation lookups.
     */
    @POST("favorites-ep/shared/get/group/{ownerid}/{scopeid}")
    override fun getShareFolderList(
        @Path("ownerid") ownerId: Long,
        @Path("scopeid") scopeId: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<ParticipationPermissionModel>>> =
        service.getShareFolderList(ownerId, scopeId, headers)

    /**
     * Owner in the path, changes in the body; the result is a Boolean.
     */
    @POST("favorites-ep/shared/update/group/{ownerid}")
    override fun updateShareFolder(
        @Path("ownerid") ownerId: Long,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.updateShareFolder(ownerId, body, headers)

    /**
     * Returns the new folder as a ParticipationPermissionModel, like createParticipationFolder.
     */
    @POST("favorites-ep/shared/create/group")
    override fun createShareFolder(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ParticipationPermissionModel>> = service.createShareFolder(body, headers)

    /**
     * Shares its shape with delParticipationByPrId: owner in the path, record in the body.
     */
    @POST("favorites-ep/participation/update/record/{ownerid}")
    override fun modifyParticipationByPrId(
        @Path("ownerid") ownerId: Long,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.modifyParticipationByPrId(ownerId, body, headers)

    /**
     * Posts to the set/top route and returns a Boolean.
     */
    @POST("favorites-ep/resources/set/top")
    override fun setTopRes(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.setTopRes(body, headers)

    /**
     * Hard delete of one recycle bin entry. batchDeleteTrash below is the batch form, and the soft
     * deletes use their own routes.
     */
    @POST("favorites-ep/recyclebin/delete")
    override fun deleteTrash(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.deleteTrash(body, headers)

    @POST("favorites-ep/recyclebin/batchdelete")
    override fun batchDeleteTrash(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.batchDeleteTrash(body, headers)

    /**
     * The soft delete routes are separate from the hard ones. The batch route is spelled with
     * capitals, BatchSoftDelete.
     */
    @POST("favorites-ep/recyclebin/softdelete")
    override fun softDeleteTrash(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.softDeleteTrash(body, headers)

    @POST("favorites-ep/recyclebin/BatchSoftDelete")
    override fun softBatchDeleteTrash(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.softBatchDeleteTrash(body, headers)

    /**
     * Returns a Long, while softCleanTrash on the CleanByUserId route returns only a Boolean.
     */
    @POST("favorites-ep/recyclebin/CleanAndDeleteByUserId/{userId}")
    override fun cleanTrash(
        @Path("userId") userId: Long,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Long>> = service.cleanTrash(userId, headers)

    /**
     * The query criteria travel in the body, so this read is a POST.
     */
    @POST("favorites-ep/recyclebin/query")
    override fun getRecycleBinList(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<RecycleBinModel>>> = service.getRecycleBinList(body, headers)

    /**
     * Single recover returns a TrashRecoverModel, while batchRecoverTrash returns only a Boolean.
     */
    @POST("favorites-ep/recyclebin/recover")
    override fun recoverTrash(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<TrashRecoverModel>> = service.recoverTrash(body, headers)

    @POST("favorites-ep/recyclebin/batchrecover")
    override fun batchRecoverTrash(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.batchRecoverTrash(body, headers)

    /**
     * Soft counterpart of cleanTrash: no body, with the user id in the path.
     */
    @POST("favorites-ep/recyclebin/CleanByUserId/{userId}")
    override fun softCleanTrash(
        @Path("userId") userId: Long, @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> = service.softCleanTrash(userId, headers)

    /**
     * From here on the routes sit under enterprise, and calls take an Authorization string instead
     * of a header map.
     */
    @GET("enterprise/ZenrezoPermission/GetZenrezoPermissions")
    override fun getZenreZoPermissions(
        @Header("Authorization") authorization: String
    ): Observable<HttpResult<ArrayList<ZenreZoPermissionModel>>> = service.getZenreZoPermissions(authorization)

    /**
     * Authorization comes first, then the body.
     */
    @POST("enterprise/ZenrezoPermission/AddZenrezoPermission")
    override fun addZenreZoPermission(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>> = service.addZenreZoPermission(authorization, body)

    @POST("enterprise/ZenrezoPermission/ModifyZenrezoPermission")
    override fun modifyZenreZoPermission(
        @Header("Authorization") authorization: String, @Body body: RequestBody
    ): Observable<HttpResult<Boolean>> = service.modifyZenreZoPermission(authorization, body)

    /**
     * The only DELETE here; the permission id is a path segment.
     */
    @DELETE("enterprise/ZenrezoPermission/DeleteZenrezoPermission/{id}")
    override fun deleteZenreZoPermission(
        @Header("Authorization") authorization: String, @Path("id") permissionId: Long
    ): Observable<HttpResult<Boolean>> = service.deleteZenreZoPermission(authorization, permissionId)
}
