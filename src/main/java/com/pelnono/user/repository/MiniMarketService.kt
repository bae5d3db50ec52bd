/*
 * Declares the market's calls for Retrofit. Each takes the caller's Authorization value as a
 * header and returns an Observable that wraps the reply in HttpResult, and no request is made
 * until it is subscribed. The POST calls that change data take a RequestBody the caller has
 * already encoded.
 */
package com.pelnono.user.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.model.UserBingingSessionModel
import com.pelnono.user.model.entity.ApplicationTypeVo
import com.pelnono.user.model.entity.ChatAddSubApplicationVo
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit endpoints of the mini-app market (applications, types, home-tab indicators, session
 * bindings); app.permission.MiniMarketClient forwards to a proxy of this interface.
 */
interface MiniMarketService {

    /**
     * Path strings are sent exactly as written, including the case of addOrdel here and addordel
     * below.
     */
    @POST("commonservice/minimarket/addOrdelUserBingingSession")
    fun addOrDelUserBingingSession(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @GET("commonservice/minimarket/userBingingSession/list")
    fun getUserBingingSessionList(@Header("Authorization") authorization: String): Observable<HttpResult<UserBingingSessionModel>>

    /**
     * type fills the {type} segment, so type 3 requests addlist/3; the result itself may be null.
     */
    @GET("commonservice/minimarket/addlist/{type}")
    fun getAddList(@Header("Authorization") authorization: String, @Path("type") type: Int): Observable<HttpResult<ChatAddSubApplicationVo?>>

    @GET("commonservice/minimarket/homeIndicatorApplist")
    fun getHomeIndicatorAppList(@Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<ApplicationInfo>>>

    @POST("commonservice/minimarket/addordel")
    fun addOrDelApp(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * A POST with no body; only the header goes with it.
     */
    @POST("commonservice/minimarket/isadd")
    fun isAdded(@Header("Authorization") authorization: String): Observable<HttpResult<Boolean>>

    @GET("commonservice/minimarket/applist")
    fun getAppList(@Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<ApplicationInfo>>>

    @POST("commonservice/minimarket/apptype/findpf")
    fun findAppTypes(@Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<ApplicationTypeVo>>>

    /**
     * Unlike addOrDelApp, this answers with a list of applications rather than a Boolean.
     */
    @POST("commonservice/minimarket/addOrdelUserHomeIndicator")
    fun addOrDelUserHomeIndicator(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<List<ApplicationInfo>>>
}
