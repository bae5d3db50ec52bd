/*
 * Declares the pay module's HTTP calls for Retrofit, each mapping a path to an RxJava Observable
 * of HttpResult. Creating a trade and listing orders POST a ready-made RequestBody. Fetching a
 * trade or refunding is a GET with the order id in the path, so only headers go with those.
 */
package com.pelnono.pay.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.pay.model.entity.AlipayTradeAppEntity
import com.pelnono.pay.model.entity.OrderEntity
import com.pelnono.pay.model.entity.WxPayTradeAppEntity
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.ArrayList

/**
 * Retrofit interface of the order and payment endpoints (WeChat and Alipay app trades, refunds,
 * order list); app.pay.PayApi forwards to a proxy of it.
 */
interface PayService {

    /**
     * Retrofit refuses a null path value when it builds the request, so the Long? must hold an id
     * before the call.
     */
    @GET("order/wxpay/v3/refund/{orderId}")
    fun refundWxOrder(@Path("orderId") mOrderId: Long?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Any>>

    @GET("order/wxpay/v3/appPay/{id}")
    fun getWxPayTradeApp(@Path("id") mOrderId: Long?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WxPayTradeAppEntity>>

    /**
     * Creates the trade from the body; getAlipayTradeApp uses the same path plus /{id} to fetch
     * one by order id.
     */
    @POST("order/alipay/appPay")
    fun createAlipayTrade(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<AlipayTradeAppEntity>>

    @GET("order/alipay/refund/{orderId}")
    fun refundAlipayOrder(@Path("orderId") mOrderId: Long?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Any>>

    /**
     * Same pairing as Alipay: POST creates, and the GET with /{id} fetches by order id.
     */
    @POST("order/wxpay/v3/appPay")
    fun createWxPayTrade(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<WxPayTradeAppEntity>>

    @POST("order/order/list")
    fun listOrders(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ArrayList<OrderEntity>>>

    @GET("order/alipay/appPay/{id}")
    fun getAlipayTradeApp(@Path("id") mOrderId: Long?, @HeaderMap headers: Map<String, String>): Observable<HttpResult<AlipayTradeAppEntity>>
}
