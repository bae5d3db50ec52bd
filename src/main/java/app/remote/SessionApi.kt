/*
 * Handles listing, adding, updating, moving and removing user-session groupings by passing each
 * MessageSessionGroupApiService method on to a Retrofit proxy of that interface. The overrides
 * take authorization from the caller and return the raw Observable. The userSession* wrappers sit
 * in front of them: each reads the signed-in user's key at call time, calls the matching override
 * and applies io_main. Callers that need their own key or threading use the overrides directly.
 */
package app.remote

import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.model.HttpResult
import com.pelnono.imbase.repository.MessageSessionGroupApiService
import com.pelnono.imdb.db.table.SessionConfig
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 会话分组相关接口
 */


object SessionApi : MessageSessionGroupApiService {
    /**
     * The proxy follows the annotations Retrofit finds on MessageSessionGroupApiService. It is
     * created when SessionApi is first touched, so App.instance and its httpManager must already
     * be usable at that point.
     */
    private val api = App.instance.httpManager.getRetrofit()
        .create(MessageSessionGroupApiService::class.java)

    /**
     * The forms the session-group view model calls: the signed-in user's key as authorization,
     * requests on the io scheduler and answers on the main thread.
     */
    val instance get() = this
    /**
     * Moves a batch described by the body under configId. Unlike userSessionMove, it puts no
     * session id or type in the path.
     */
    fun userSessionMoveBatch(configId: Long, body: RequestBody) = moveConfig(configId, body, App.instance.getUserInfo.key).io_main()
    fun userSessionAdd(body: RequestBody) = addSession(body, App.instance.getUserInfo.key).io_main()
    fun userSessionUpdate(body: RequestBody) = updateSession(body, App.instance.getUserInfo.key).io_main()
    /**
     * Arguments go to moveSession in its own order, and path values bind by name rather than
     * position. Under the template on moveSession, sessionId 5, configId 9 and type 2 request
     * contacts/UserSession/Move/5/2/9.
     */
    fun userSessionMove(sessionId: Long, configId: Long, type: Int) = moveSession(sessionId, configId, type, App.instance.getUserInfo.key).io_main()
    fun userSessionList() = listSessions(App.instance.getUserInfo.key).io_main()
    fun userSessionRemove(id: Long) = removeSession(id, App.instance.getUserInfo.key).io_main()

    @POST("contacts/UserSession/Move/{sessionId}/{sessionGroupType}/{configId}")
    override fun moveSession(
        @Path("sessionId") sessionId: Long,
        @Path("configId") configId: Long,
        @Path("sessionGroupType") sessionGroupType: Int,
        @Header("Authorization") authorization: String
    ): Observable<HttpResult<List<SessionConfig>>> {
        return api.moveSession(sessionId, configId, sessionGroupType, authorization)
    }

    /**
     * The list in the result is nullable here, unlike moveSession's, so batch-move callers must
     * handle a missing list.
     */
    @POST("contacts/UserSession/Move/{configId}")
    override fun moveConfig(
        @Path("configId") configId: Long,
        @Body body: RequestBody,
        @Header("Authorization") authorization: String
    ): Observable<HttpResult<List<SessionConfig>?>> {
        return api.moveConfig(configId, body, authorization)
    }

    @POST("contacts/UserSession/Update")
    override fun updateSession(
        @Body body: RequestBody,
        @Header("Authorization") authorization: String
    ): Observable<HttpResult<Boolean>> {
        return api.updateSession(body, authorization)
    }

    @POST("contacts/UserSession/List")
    override fun listSessions(@Header("Authorization") authorization: String): Observable<HttpResult<List<SessionConfig>>> {
        return api.listSessions(authorization)
    }

    @POST("contacts/UserSession/Add")
    override fun addSession(
        @Body body: RequestBody,
        @Header("Authorization") authorization: String
    ): Observable<HttpResult<SessionConfig>> {
        return api.addSession(body, authorization)
    }

    @POST("contacts/UserSession/Remove/{id}")
    override fun removeSession(
        @Path("id") id: Long,
        @Header("Authorization") authorization: String
    ): Observable<HttpResult<Boolean>> {
        return api.removeSession(id, authorization)
    }
}
