/*
 * Singleton that implements the Service interface by handing each call to a Retrofit proxy of that
 * same interface, built from the app's shared Retrofit instance. Every override passes its body or
 * query value and header map through unchanged and returns the proxy's result as is. No call adds
 * headers, retries or maps errors, so callers receive the raw HttpResult wrapper and must check it
 * themselves. One method returns a coroutine Deferred; all the others return RxJava Observables.
 */
package app.moments2

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DetailSessionModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.basemoments.model.DicussDynamicModel
import com.pelnono.basemoments.model.DiscussModelList
import com.pelnono.basemoments.model.PersonPageModel
import com.pelnono.basemoments.model.base.ListPagedMoment
import com.pelnono.basemoments.repository.Service
import io.reactivex.Observable
import java.util.ArrayList
import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

object MomentsApi : Service {
    /**
     * Kotlin objects initialize on first access, so App.instance and its httpManager must be
     * available the first time MomentsApi is touched.
     */
    private val api = App.instance.httpManager.getRetrofit().create(Service::class.java)


    /**
     * The proxy builds requests from the annotations declared on the Service interface methods,
     * not from the copies repeated on these overrides, so a path edited only here has no effect.
     */
    @POST("ativityservice/dynamic/batchsave")
    override fun batchSaveDynamic(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<String>> {
        // Each header map entry becomes one request header. Retrofit rejects a null key or value
        // with an exception when the request is built.
        return api.batchSaveDynamic(body, headers)
    }

    @POST("ativityservice/discuss/getReply")
    override fun getDiscussReplies(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Deferred<HttpResult<ArrayList<DiscussModel>>> {
        // This is the only method that returns a Deferred, so callers await it instead of
        // subscribing.
        return api.getDiscussReplies(body, headers)
    }

    @POST("ativityservice/discuss/delete")
    override fun deleteDiscuss(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Any>> {
        return api.deleteDiscuss(body, headers)
    }

    @POST("ativityservice/api/userrtnship/findByUserId")
    override fun findUserRelation(
        @Query("userId") userId: Long,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<PersonPageModel>> {
        // userId is marked as a query parameter on a POST with no body. For example, 42 would be
        // sent as userId=42 in the URL.
        return api.findUserRelation(userId, headers)
    }

    @POST("ativityservice/calendarPlanSession/getplanno")
    override fun getPlanNo(
        @Query("dynamicNo") dynamicNo: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<DetailSessionModel>> {
        return api.getPlanNo(dynamicNo, headers)
    }

    @POST("ativityservice/api/momdissetup/save")
    override fun saveMomDissetup(
        @Query("dynamicNo") dynamicNo: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<String>> {
        // saveMomDissetup pairs with removeMomDissetup below: both take only a dynamicNo and
        // return a String payload.
        return api.saveMomDissetup(dynamicNo, headers)
    }

    @POST("ativityservice/discuss/save")
    override fun saveDiscuss(
        @Body body: RequestBody?,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<DiscussModel>> {
        // body is nullable in the signature, but Retrofit throws IllegalArgumentException for a
        // null @Body argument, so callers must pass a real body.
        return api.saveDiscuss(body, headers)
    }

    @POST("ativityservice/api/share/save")
    override fun saveShare(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DiscussModel>> {
        return api.saveShare(body, headers)
    }

    @POST("ativityservice/dynamic/get")
    override fun getDynamic(
        @Query("dynamicNo") dynamicNo: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ContentModel>> {
        return api.getDynamic(dynamicNo, headers)
    }

    @POST("ativityservice/dynamic/search")
    override fun searchDynamic(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ListPagedMoment<ContentModel, DiscussModel>>> {
        // searchDynamic, searchDynamicKey and findDynamicUser share the
        // ListPagedMoment<ContentModel, DiscussModel> result type, so one paging handler can
        // consume all three.
        return api.searchDynamic(body, headers)
    }

    @POST("ativityservice/calendarPlanMember/play")
    override fun playPlanMember(
        @Body body: RequestBody?,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<DetailSessionModel>> {
        return api.playPlanMember(body, headers)
    }

    @POST("ativityservice/dynamic/edit")
    override fun editDynamic(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<String>> {
        return api.editDynamic(body, headers)
    }

    @POST("ativityservice/dynamic/searchkey")
    override fun searchDynamicKey(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ListPagedMoment<ContentModel, DiscussModel>>> {
        return api.searchDynamicKey(body, headers)
    }

    /**
     * This is the same endpoint as getDiscussReplies, returned through Observable instead of Deferred.
     */
    @POST("ativityservice/discuss/getReply")
    override fun getDiscussRepliesPage(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DiscussModel>>> {
        return api.getDiscussRepliesPage(body, headers)
    }

    @POST("ativityservice/dynamic/getList")
    override fun getDynamicList(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DicussDynamicModel>> {
        // Unlike the other list calls, this returns a DicussDynamicModel rather than a paged or
        // plain list.
        return api.getDynamicList(body, headers)
    }

    @POST("ativityservice/api/momdissetup/remove")
    override fun removeMomDissetup(
        @Query("dynamicNo") dynamicNo: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<String>> {
        // This undoes saveMomDissetup for the same dynamicNo, using a different path.
        return api.removeMomDissetup(dynamicNo, headers)
    }

    @POST("ativityservice/discuss/search")
    override fun searchDiscuss(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DiscussModelList>> {
        return api.searchDiscuss(body, headers)
    }

    @POST("ativityservice/dynamic/getshare")
    override fun getShare(
        @Query("dynamicNo") dynamicNo: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ContentModel>> {
        // getShare has the same dynamicNo-in, ContentModel-out shape as getDynamic, so the two are
        // told apart only by path.
        return api.getShare(dynamicNo, headers)
    }

    @POST("ativityservice/dynamic/findUser")
    override fun findDynamicUser(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ListPagedMoment<ContentModel, DiscussModel>>> {
        return api.findDynamicUser(body, headers)
    }

    @POST("ativityservice/dyTr/search")
    override fun searchDyTr(
        @Query("dynamicNo") dynamicNo: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<UploadDyTable>>> {
        // Returns every UploadDyTable row for one dynamicNo as an ArrayList in a single response.
        return api.searchDyTr(dynamicNo, headers)
    }

    @POST("ativityservice/dynamic/delete")
    override fun deleteDynamic(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<String>> {
        // Deletion sends its identifiers in a non-null request body rather than as a dynamicNo
        // query parameter.
        return api.deleteDynamic(body, headers)
    }


}
