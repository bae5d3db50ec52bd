/*
 * Sends each mini-market request to a Retrofit proxy of MiniMarketService, which is built once
 * from the app's shared Retrofit instance when the object first loads. Retrofit takes its request
 * mapping from the MiniMarketService interface, not from the annotations repeated on these
 * overrides, and each override passes its arguments through unchanged. The miniMarket* helpers
 * fetch the current user's key on every call and supply it as the authorization argument. The
 * plain overrides instead expect the caller to pass that value. Results come back as RxJava
 * Observables that wrap HttpResult.
 */
package app.permission

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.model.UserBingingSessionModel
import com.pelnono.user.model.entity.ApplicationTypeVo
import com.pelnono.user.model.entity.ChatAddSubApplicationVo
import com.pelnono.user.repository.MiniMarketService
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

object MiniMarketClient : MiniMarketService{
    /**
     * Built during object initialization, so App.instance and its httpManager must be ready before
     * any code touches MiniMarketClient.
     */
    private val service = App.instance.httpManager.getRetrofit()
        .create(MiniMarketService::class.java)

    /**
     * The forms the home-tab setting and add-application screens call, with the signed-in user's
     * key as authorization.
     */
    val instance get() = this
    /**
     * A getter, not a stored value: the key is read from the user info each time it is used, so a
     * key change affects the next request built through the helpers.
     */
    private val key get() = App.instance.getUserInfo.key
    /**
     * Each helper pairs one override with the current key, so calling miniMarketAddList(3) is the
     * same as calling getAddList(key, 3).
     */
    fun miniMarketHomeIndicatorApplist() = getHomeIndicatorAppList(key)
    fun miniMarketAddOrdelUserHomeIndicator(body: RequestBody) = addOrDelUserHomeIndicator(key, body)
    fun miniMarketAppTypeFindPd() = findAppTypes(key)
    fun miniMarketAddList(type: Int) = getAddList(key, type)
    /**
     * The caller prepares the RequestBody; nothing here checks or builds its content.
     */
    fun miniMarketAddOrDel(body: RequestBody) = addOrDelApp(key, body)

    @POST("commonservice/minimarket/addOrdelUserBingingSession")
    override fun addOrDelUserBingingSession(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return service.addOrDelUserBingingSession(authorization, body)
    }

    @GET("commonservice/minimarket/userBingingSession/list")
    override fun getUserBingingSessionList(@Header("Authorization") authorization: String): Observable<HttpResult<UserBingingSessionModel>> {
        return service.getUserBingingSessionList(authorization)
    }

    @GET("commonservice/minimarket/addlist/{type}")
    override fun getAddList(@Header("Authorization") authorization: String, @Path("type") type: Int): Observable<HttpResult<ChatAddSubApplicationVo?>> {
        return service.getAddList(authorization, type)
    }

    @GET("commonservice/minimarket/homeIndicatorApplist")
    override fun getHomeIndicatorAppList(@Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<ApplicationInfo>>> {
        return service.getHomeIndicatorAppList(authorization)
    }

    @POST("commonservice/minimarket/addordel")
    override fun addOrDelApp(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        return service.addOrDelApp(authorization, body)
    }

    @POST("commonservice/minimarket/isadd")
    override fun isAdded(@Header("Authorization") authorization: String): Observable<HttpResult<Boolean>> {
        return service.isAdded(authorization)
    }

    @GET("commonservice/minimarket/applist")
    override fun getAppList(@Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<ApplicationInfo>>> {
        return service.getAppList(authorization)
    }

    @POST("commonservice/minimarket/apptype/findpf")
    override fun findAppTypes(@Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<ApplicationTypeVo>>> {
        return service.findAppTypes(authorization)
    }

    @POST("commonservice/minimarket/addOrdelUserHomeIndicator")
    override fun addOrDelUserHomeIndicator(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<List<ApplicationInfo>>> {
        return service.addOrDelUserHomeIndicator(authorization, body)
    }
}
