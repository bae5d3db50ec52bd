/*
 * Forwards each owner request, with its arguments unchanged, to an OwnerService proxy that
 * Retrofit builds from the app's shared HTTP manager, so callers can treat this object as the
 * single OwnerService instance. Every method takes a header map built by the caller. The calls
 * cover house numbers and residents, face records, door passwords, intercom settings and user
 * configuration. Each call returns the proxy's Observable of HttpResult without transforming it.
 */
package zalratec.owner.remote

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.componet_zalratec.model.entity.ZalraTecPswEntity
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.componet_zalratec.model.entity.VideoIntercomEntity
import com.pelnono.componet_zalratec.model.param.UserConfigParam
import com.pelnono.zalratec.owner.repository.OwnerService
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.ArrayList

/**
 * 业主服务客户端
 */
object OwnerServiceClient : OwnerService {
    
    /**
     * Created once, when the object is first accessed, so App.instance and its httpManager must
     * exist before any call here.
     */
    private val api: OwnerService = App.instance.httpManager
        .getRetrofit()
        .create(OwnerService::class.java)
    
    /**
     * Headers come entirely from the caller, and nothing is added here.
     */
    @GET("deviceservice/houseNum/ownerHouseNum/list")
    override fun getOwnerHouseNumList(@HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<ResidentEntity>>> {
        return api.getOwnerHouseNumList(headers)
    }
    
    /**
     * Joining a resident returns the resulting ResidentEntity rather than a success flag.
     */
    @POST("deviceservice/resident/join")
    override fun joinResident(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ResidentEntity>> {
        return api.joinResident(body, headers)
    }
    
    @GET("deviceservice/ownerController/face/list")
    override fun getFaceList(@HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<String>>> {
        return api.getFaceList(headers)
    }
    
    /**
     * Uploading, adding and deleting faces each take a request body and report only a Boolean
     * result.
     */
    @POST("deviceservice/ownerController/face/upload")
    override fun uploadFace(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> {
        return api.uploadFace(body, headers)
    }
    
    @POST("deviceservice/ownerController/face/add")
    override fun addFace(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> {
        return api.addFace(body, headers)
    }
    
    @POST("deviceservice/ownerController/face/del")
    override fun deleteFace(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> {
        return api.deleteFace(body, headers)
    }
    
    /**
     * houseNumId is nullable and reaches the proxy unchanged, including when it is null.
     */
    @GET("deviceservice/resident/noAccount/list")
    override fun getNoAccountResidentList(@Query("houseNumId") houseNumId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<ResidentEntity>>> {
        return api.getNoAccountResidentList(houseNumId, headers)
    }

    @POST("deviceservice/resident/noAccount/add")
    override fun addNoAccountResident(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ResidentEntity>> {
        return api.addNoAccountResident(body, headers)
    }

    /**
     * The password update carries no body. The community and house are sent as query values, and
     * the reply is a ZalraTecPswEntity.
     */
    @POST("deviceservice/ownerController/PassWord/update")
    override fun updatePassword(@Query("communityId") communityId: String?, @Query("houseNumId") houseNumId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ZalraTecPswEntity>> {
        return api.updatePassword(communityId, houseNumId, headers)
    }

    @GET("deviceservice/intercomSetting/ownerHouseIntercomSetting/list")
    override fun getIntercomSettingList(@Query("houseNumId") houseNumId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<VideoIntercomEntity>>> {
        return api.getIntercomSettingList(houseNumId, headers)
    }

    /**
     * Adding an intercom setting returns a list of VideoIntercomEntity rather than a single item
     * or a flag.
     */
    @POST("deviceservice/intercomSetting/add")
    override fun addIntercomSetting(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<VideoIntercomEntity>>> {
        return api.addIntercomSetting(body, headers)
    }

    /**
     * Deletion identifies the setting by an id query value, while sorting sends a request body
     * instead.
     */
    @POST("deviceservice/intercomSetting/delete")
    override fun deleteIntercomSetting(@Query("id") id: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> {
        return api.deleteIntercomSetting(id, headers)
    }

    @POST("deviceservice/intercomSetting/sort")
    override fun sortIntercomSettings(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> {
        return api.sortIntercomSettings(body, headers)
    }
    
    /**
     * Lists password codes as an ArrayList of ZalraTecPswEntity, the same type that the password
     * update returns.
     */
    @GET("deviceservice/ownerController/passWordCode/list")
    override fun getPasswordCodeList(@HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<ZalraTecPswEntity>>> {
        return api.getPasswordCodeList(headers)
    }
    
    @GET("deviceservice/ownerController/config/list")
    override fun getUserConfigList(@HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<UserConfigParam>>> {
        return api.getUserConfigList(headers)
    }
    
    /**
     * Unlike the Boolean update calls, this config update returns a String result.
     */
    @POST("deviceservice/ownerController/config/update")
    override fun updateUserConfig(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<String>> {
        return api.updateUserConfig(body, headers)
    }
}
