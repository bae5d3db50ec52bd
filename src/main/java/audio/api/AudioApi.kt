/*
 * Singleton for the audio and audio-group endpoints. Every override passes its arguments unchanged
 * to a Retrofit proxy of AudioService and returns that proxy's Observable, so the interface shapes
 * each request. Callers supply the header map on every call; nothing here adds or caches headers.
 * Bodies arrive as prebuilt okhttp RequestBody objects, so the caller chooses their encoding.
 */
package audio.api

import com.pelnono.audio.model.entity.AudioGroupEntity
import com.pelnono.audio.model.entity.AudioGroupListEntity
import com.pelnono.audio.model.entity.AudioGroupListEntity.AudioEntity
import com.pelnono.audio.repository.AudioService
import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

object AudioApi : AudioService {

    /**
     * Created on first access of AudioApi, so App.getInstance() and its httpManager must already
     * be set up. A failure there fails the object's initialization, and every method below shares
     * this one proxy.
     */
    private val api: AudioService =
        App.getInstance().httpManager.retrofit().create(AudioService::class.java)

    @POST("device/audio/add")
    override fun addAudio(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<AudioEntity>> {
        return api.addAudio(body, headers)
    }

    @POST("device/audio/update")
    override fun updateAudio(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> {
        return api.updateAudio(body, headers)
    }

    /**
     * Retrofit fails a request whose path parameter is null instead of sending it, so a null id
     * never reaches the server. Non-null values are URL-encoded; for example, id "a b" becomes
     * a%20b in the path.
     */
    @POST("device/audio/delete/{id}")
    override fun deleteAudio(@Path("id") id: String?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> {
        return api.deleteAudio(id, headers)
    }

    @POST("device/audio/sort")
    override fun sortAudios(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> {
        return api.sortAudios(body, headers)
    }

    @GET("device/audio/list")
    override fun listAudios(
        @Query("groupId") groupId: String?,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<AudioEntity>>> {
        return api.listAudios(groupId, headers)
    }

    @POST("device/audio/group/add")
    override fun addAudioGroup(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<AudioGroupEntity>> {
        return api.addAudioGroup(body, headers)
    }

    /**
     * Unlike deleteAudio, this delete is annotated as a GET; the id still fills {id} in the path.
     */
    @GET("device/audio/group/delete/{id}")
    override fun deleteAudioGroup(
        @Path("id") id: String?,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> {
        return api.deleteAudioGroup(id, headers)
    }

    @GET("device/audio/group/list")
    override fun listGroups(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<AudioGroupEntity>>> {
        return api.listGroups(headers)
    }

    @POST("device/audio/group/update")
    override fun updateAudioGroup(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> {
        return api.updateAudioGroup(body, headers)
    }

    /**
     * AudioGroupListEntity nests AudioEntity, the item type listAudios returns, so this single
     * call yields groups together with their audio entries.
     */
    @GET("device/audio/groupAndAudio/list")
    override fun listGroupsWithAudios(@HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<AudioGroupListEntity>>> {
        return api.listGroupsWithAudios(headers)
    }
}
