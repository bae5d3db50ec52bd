/*
 * Declares the Retrofit endpoints for external contacts, customer groups, QR codes, identity
 * verification and Excel import. Each one returns an RxJava Observable of HttpResult wrapping the
 * response payload. Retrofit turns the interface into a proxy, and Observables from the Rx call
 * adapter are cold, so no request is sent until a caller subscribes. Every method ends with a
 * header map that defaults to HeaderHelper.getHeaders(), which is evaluated again on each call, so
 * callers normally leave it out. Body endpoints take a prebuilt okhttp3 RequestBody, which leaves
 * serialization and content type to the caller.
 */
package com.pelnono.work.external.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo
import com.pelnono.work.external.model.AddExternalModel
import com.pelnono.work.external.model.BatchAddExternalModel
import com.pelnono.work.external.model.ExternalListModel
import app.model.entity.EnterpriseGroup
import app.model.entity.UserInfo
import header.HeaderHelper
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths have no leading slash, so Retrofit resolves them against the path of the base URL rather
 * than the root of its host. Placeholders such as {id} are replaced by the string form of the
 * argument, URL-encoded by default; batchAddExternalContactByExcel passes a Long, which Retrofit
 * converts with toString.
 */
interface ExternalService {

    /**
     * Kotlin compiles the header default into a helper that calls HeaderHelper.getHeaders() and
     * then this method, so the proxy always receives an explicit map. If a caller passes its own
     * map, getHeaders() is not called at all. The converter configured on the Retrofit instance
     * decodes the payload into AddExternalModel.
     */
    @POST("enterprise/ExternalContact/AddExternalContact")
    fun addExternalContact(@Body body: RequestBody, @HeaderMap headers: Map<String, String>
                           = HeaderHelper.getHeaders()): Observable<HttpResult<AddExternalModel>>


    /**
     * 获取外部联系人列表
     */
    @GET("enterprise/ExternalContact/GetExternalContactList")
    fun getExternalContactList(@HeaderMap headers: Map<String, String>
                               = HeaderHelper.getHeaders()): Observable<HttpResult<ExternalListModel>>


    /**
     * 获取联系人详情
     */
    @GET("enterprise/ExternalContact/GetExternalContactById/{id}")
    fun getExternalContactById(@Path("id")id:String,
                               @HeaderMap headers: Map<String, String>
                               = HeaderHelper.getHeaders()): Observable<HttpResult<EnterpriseCustomerInfo>>

    /**
     * 获取群列表
     */
    @GET("im/EnterpriseExternalContact/ListInternalGroups")
    fun listInternalGroups(@HeaderMap headers: Map<String, String>
                           = HeaderHelper.getHeaders()): Observable<HttpResult<String>>


    /**
     * 生成二维码
     */
    @POST("enterprise/QRCode/GenerateCode")
    fun generateCode(@Body body: RequestBody, @HeaderMap headers: Map<String, String>
                     = HeaderHelper.getHeaders()): Observable<HttpResult<String>>


    /**
     * 创建组
     */
    @POST("enterprise/ExternalContact/AddExternalGroup")
    fun addExternalGroup(@Body body: RequestBody, @HeaderMap headers: Map<String, String>
                         = HeaderHelper.getHeaders()): Observable<HttpResult<EnterpriseGroup>>

    /**
     * 转为成员
     */
    @POST("enterprise/ExternalContact/ExternalContactToEnterpriseUser/{id}")
    fun externalContactToEnterpriseUser(@Path("id") code:String,
                                        @HeaderMap headers: Map<String, String>
                                        = HeaderHelper.getHeaders()): Observable<HttpResult<Boolean>>


    /**
     * 删除组
     */
    @POST("enterprise/ExternalContact/RemoveExternalGroup/{id}")
    fun removeExternalGroup(@Path("id") id:String,
                            @HeaderMap headers: Map<String, String>
                            = HeaderHelper.getHeaders()): Observable<HttpResult<Boolean>>


    /**
     * 删除联系人
     */
    @POST("enterprise/ExternalContact/RemoveExternalContact/{id}")
    fun removeExternalContact(@Path("id") id:String,
                              @HeaderMap headers: Map<String, String>
                              = HeaderHelper.getHeaders()): Observable<HttpResult<AddExternalModel>>


    /**
     * 手动添加
     */
    @POST("enterprise/ExternalContact/AddExternalContactByHand")
    fun addExternalContactByHand(@Body body: RequestBody, @HeaderMap headers: Map<String, String>
                                 = HeaderHelper.getHeaders()): Observable<HttpResult<EnterpriseCustomerInfo>>


    @POST("enterprise/Identity/ApplyIdentVerification")
    fun applyIdentVerification(@HeaderMap headers: Map<String, String>
                               = HeaderHelper.getHeaders()): Observable<HttpResult<Boolean>>


    /**
     * 设置负责人
     */
    @POST("enterprise/ExternalContact/{customerId}/SetCustomerManage")
    fun setCustomerManage(@Path("customerId") code: String,
                          @Body body: RequestBody,
                          @HeaderMap headers: Map<String, String>
                          = HeaderHelper.getHeaders()): Observable<HttpResult<ArrayList<UserInfo>>>


    /**
     * 获取文件路径
     */
    @GET("enterprise/ExternalContact/GetAddExternalContactExcelTemplate")
    fun getAddExternalContactExcelTemplate(@HeaderMap headers: Map<String, String>
                                           = HeaderHelper.getHeaders()): Observable<HttpResult<String>>


    /**
     * 根据文件批量添加客户
     */
    @POST("enterprise/ExternalContact/BatchAddExternalContactByExcel/{groupId}")
    fun batchAddExternalContactByExcel(@Path("groupId")groupId:Long,
                                       @Body body: RequestBody,
                                       @HeaderMap headers: Map<String, String>
                                       = HeaderHelper.getHeaders()): Observable<HttpResult<Boolean>>


    /**
     * 获取外部联系人分组
     */
    @GET("enterprise/ExternalContact/ListExternalGroup")
    fun getListExternalGroup(@HeaderMap headers: Map<String, String>
                             = HeaderHelper.getHeaders()): Observable<HttpResult<ArrayList<EnterpriseGroup>>>


    /**
     * 更改组
     */
    @POST("enterprise/ExternalContact/ModifyExternalGroup")
    fun modifyExternalGroup(@Body body: RequestBody, @HeaderMap headers: Map<String, String>
                            = HeaderHelper.getHeaders()): Observable<HttpResult<Boolean>>


    /**
     * 批量邀请添加
     */
    @POST("enterprise/ExternalContact/BatchAddExternalContact")
    fun batchAddExternalContact(@Body body: RequestBody, @HeaderMap headers: Map<String, String>
                                = HeaderHelper.getHeaders()): Observable<HttpResult<BatchAddExternalModel>>



}
