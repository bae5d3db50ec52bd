package app.remote

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.imbase.repository.MessageSessionGroupApiService
import com.pelnono.imdb.db.table.SessionConfig
import io.reactivex.Observable as n_2
import okhttp3.RequestBody as i0_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 会话分组相关接口
 */


object SessionApi : MessageSessionGroupApiService {
    /**
     * Created on first access to SessionApi. In every signature here the authorization header
     * comes last, unlike GroupApi where it comes first.
     */
    private val api = App.instance.httpManager.getRetrofit()
        .create(MessageSessionGroupApiService::class.java)

    @POST("contacts/UserSession/Move/{sessionId}/{sessionGroupType}/{configId}")
    override fun moveSession(
        @Path("sessionId") sessionId: Long,
        @Path("configId") configId: Long,
        @Path("sessionGroupType") sessionGroupType: Int,
        @Header("Authorization") authorization: String
    ): n_2<HttpResult<List<SessionConfig>>> {
        return api.moveSession(sessionId, configId, sessionGroupType, authorization)
    }

    /**
     * This uses the same Move prefix as moveSession but has a single path segment plus a body. The
     * returned list may be null.
     */
    @POST("contacts/UserSession/Move/{configId}")
    override fun moveConfig(
        @Path("configId") configId: Long,
        @Body body: i0_2,
        @Header("Authorization") authorization: String
    ): n_2<HttpResult<List<SessionConfig>?>> {
        return api.moveConfig(configId, body, authorization)
    }

    @POST("contacts/UserSession/Update")
    override fun updateSession(
        @Body body: i0_2,
        @Header("Authorization") authorization: String
    ): n_2<HttpResult<Boolean>> {
        return api.updateSession(body, authorization)
    }

    /**
     * This is a POST with no body; only the authorization header is sent.
     */
    @POST("contacts/UserSession/List")
    override fun listSessions(@Header("Authorization") authorization: String): n_2<HttpResult<List<SessionConfig>>> {
        return api.listSessions(authorization)
    }

    @POST("contacts/UserSession/Add")
    override fun addSession(
        @Body body: i0_2,
        @Header("Authorization") authorization: String
    ): n_2<HttpResult<SessionConfig>> {
        return api.addSession(body, authorization)
    }

    @POST("contacts/UserSession/Remove/{id}")
    override fun removeSession(
        @Path("id") id: Long,
        @Header("Authorization") authorization: String
    ): n_2<HttpResult<Boolean>> {
        return api.removeSession(id, authorization)
    }
}
