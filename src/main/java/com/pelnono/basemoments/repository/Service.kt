/*
 * Every call is a POST relative to the base URL of the Retrofit instance that builds the proxy,
 * and sends the caller's header map as that request's headers. A call either posts a RequestBody
 * that the caller has already encoded or puts one value in the URL query string. Replies are
 * decoded into HttpResult; most calls return an RxJava Observable, which sends nothing until
 * subscribed, and getDiscussReplies returns a coroutine Deferred instead.
 */
package com.pelnono.basemoments.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DetailSessionModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.basemoments.model.DicussDynamicModel
import com.pelnono.basemoments.model.DiscussModelList
import com.pelnono.basemoments.model.PersonPageModel
import com.pelnono.basemoments.model.base.ListPagedMoment
import io.reactivex.Observable
import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.ArrayList

/**
 * Retrofit interface of the moments endpoints (moments, comments, shares, play plans, user
 * relations); app.moments2.MomentsApi forwards to a proxy of it.
 */
interface Service {

    @POST("ativityservice/dynamic/batchsave")
    fun batchSaveDynamic(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<String>>

    /**
     * Same path as getDiscussRepliesPage with the same reply type; this one suits coroutine
     * callers, the other Rx callers.
     */
    @POST("ativityservice/discuss/getReply")
    fun getDiscussReplies(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Deferred<HttpResult<ArrayList<DiscussModel>>>

    @POST("ativityservice/discuss/delete")
    fun deleteDiscuss(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Any>>

    /**
     * The id goes in the query string, so userId 42 posts to findByUserId?userId=42.
     */
    @POST("ativityservice/api/userrtnship/findByUserId")
    fun findUserRelation(@Query("userId") userId: Long, @HeaderMap headers: Map<String, String>): Observable<HttpResult<PersonPageModel>>

    /**
     * Retrofit URL-encodes the dynamicNo into the query string; the other dynamicNo calls do the
     * same.
     */
    @POST("ativityservice/calendarPlanSession/getplanno")
    fun getPlanNo(@Query("dynamicNo") dynamicNo: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DetailSessionModel>>

    /**
     * Paired with removeMomDissetup: both take only the moment's number, and both replies are
     * strings.
     */
    @POST("ativityservice/api/momdissetup/save")
    fun saveMomDissetup(@Query("dynamicNo") dynamicNo: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<String>>

    @POST("ativityservice/discuss/save")
    fun saveDiscuss(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DiscussModel>>

    /**
     * The share reply is decoded as a DiscussModel, the same type as saveDiscuss's reply.
     */
    @POST("ativityservice/api/share/save")
    fun saveShare(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DiscussModel>>

    @POST("ativityservice/dynamic/get")
    fun getDynamic(@Query("dynamicNo") dynamicNo: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ContentModel>>

    /**
     * searchDynamic, searchDynamicKey and findDynamicUser all post a body and decode the same
     * paged moment reply; only the path differs.
     */
    @POST("ativityservice/dynamic/search")
    fun searchDynamic(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ListPagedMoment<ContentModel, DiscussModel>>>

    @POST("ativityservice/calendarPlanMember/play")
    fun playPlanMember(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DetailSessionModel>>

    @POST("ativityservice/dynamic/edit")
    fun editDynamic(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<String>>

    @POST("ativityservice/dynamic/searchkey")
    fun searchDynamicKey(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ListPagedMoment<ContentModel, DiscussModel>>>

    /**
     * Same path as getDiscussReplies, returned as an Observable for Rx callers.
     */
    @POST("ativityservice/discuss/getReply")
    fun getDiscussRepliesPage(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<DiscussModel>>>

    @POST("ativityservice/dynamic/getList")
    fun getDynamicList(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DicussDynamicModel>>

    @POST("ativityservice/api/momdissetup/remove")
    fun removeMomDissetup(@Query("dynamicNo") dynamicNo: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<String>>

    @POST("ativityservice/discuss/search")
    fun searchDiscuss(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<DiscussModelList>>

    @POST("ativityservice/dynamic/getshare")
    fun getShare(@Query("dynamicNo") dynamicNo: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ContentModel>>

    @POST("ativityservice/dynamic/findUser")
    fun findDynamicUser(@Body body: RequestBody?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ListPagedMoment<ContentModel, DiscussModel>>>

    /**
     * Returns the moment's files, each decoded as an UploadDyTable.
     */
    @POST("ativityservice/dyTr/search")
    fun searchDyTr(@Query("dynamicNo") dynamicNo: String, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<UploadDyTable>>>

    /**
     * Deleting takes an encoded body, whereas getDynamic and getShare pass the moment's number in
     * the query string.
     */
    @POST("ativityservice/dynamic/delete")
    fun deleteDynamic(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<String>>
}
