/*
 * Declares the owner-side HTTP calls as a Retrofit interface, every one under the deviceservice
 * path prefix. Each method describes one request: @Query values become URL parameters, @Body sends
 * a RequestBody the caller has already built, and @HeaderMap adds the caller's headers to that
 * request alone. Results come back as RxJava Observables of HttpResult around the payload, and
 * callers unwrap them themselves. OwnerViewModel, for one, passes a map holding Authorization set
 * to the stored user key.
 */
package com.pelnono.zalratec.owner.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.componet_zalratec.model.entity.VideoIntercomEntity
import com.pelnono.componet_zalratec.model.entity.ZalraTecPswEntity
import com.pelnono.componet_zalratec.model.param.UserConfigParam
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface of the owner endpoints (houses, faces, residents, passwords, intercom,
 * config); OwnerServiceClient forwards to a proxy of it.
 */
interface OwnerService {

    /**
     * Paths have no leading slash, so Retrofit resolves them against the path of the configured
     * base URL rather than the host root.
     */
    @GET("deviceservice/houseNum/ownerHouseNum/list")
    fun getOwnerHouseNumList(@HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<ResidentEntity>>>

    @POST("deviceservice/resident/join")
    fun joinResident(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ResidentEntity>>

    @GET("deviceservice/ownerController/face/list")
    fun getFaceList(@HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<String>>>

    /**
     * OwnerViewModel.faceRecognition posts a FaceRecognitParam body here and hands the Boolean?
     * answer to its onResponse callback. A failure only shows a toast, and none of that view
     * model's LiveData is touched.
     */
    @POST("deviceservice/ownerController/face/upload")
    fun uploadFace(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * OwnerViewModel.submitFaceInfo sets uploadFaceLoading to true and then posts its map here. It
     * clears that flag on both outcomes and stores the Boolean answer in
     * faceRecognitResultLiveData.
     */
    @POST("deviceservice/ownerController/face/add")
    fun addFace(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/ownerController/face/del")
    fun deleteFace(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    /**
     * Retrofit leaves a null houseNumId out of the query, so the request then carries no house
     * filter at all.
     */
    @GET("deviceservice/resident/noAccount/list")
    fun getNoAccountResidentList(@Query("houseNumId") houseNumId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<ResidentEntity>>>

    @POST("deviceservice/resident/noAccount/add")
    fun addNoAccountResident(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ResidentEntity>>

    /**
     * Sends no body: the community and house ids travel as query parameters on a POST, and the
     * updated password comes back as a ZalraTecPswEntity.
     */
    @POST("deviceservice/ownerController/PassWord/update")
    fun updatePassword(@Query("communityId") communityId: String?, @Query("houseNumId") houseNumId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ZalraTecPswEntity>>

    @GET("deviceservice/intercomSetting/ownerHouseIntercomSetting/list")
    fun getIntercomSettingList(@Query("houseNumId") houseNumId: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<VideoIntercomEntity>>>

    @POST("deviceservice/intercomSetting/add")
    fun addIntercomSetting(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<VideoIntercomEntity>>>

    @POST("deviceservice/intercomSetting/delete")
    fun deleteIntercomSetting(@Query("id") id: String?, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @POST("deviceservice/intercomSetting/sort")
    fun sortIntercomSettings(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<Boolean>>

    @GET("deviceservice/ownerController/passWordCode/list")
    fun getPasswordCodeList(@HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<ZalraTecPswEntity>>>

    @GET("deviceservice/ownerController/config/list")
    fun getUserConfigList(@HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<UserConfigParam>>>

    @POST("deviceservice/ownerController/config/update")
    fun updateUserConfig(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<String>>
}
