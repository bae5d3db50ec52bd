/*
 * Singleton that implements PayService by handing each payment call to a Retrofit proxy of that
 * same interface, built from the app's shared Retrofit instance. Alipay and WeChat Pay trades are
 * created with POST bodies. Existing trades are fetched or refunded by an order id placed in the
 * URL path, and orders are listed with a POST body. Results come back as the raw HttpResult
 * wrapper.
 */
package app.pay

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.pay.model.entity.AlipayTradeAppEntity
import com.pelnono.pay.model.entity.OrderEntity
import com.pelnono.pay.model.entity.WxPayTradeAppEntity
import com.pelnono.pay.repository.PayService
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

object PayApi : PayService {
    /**
     * This is built when PayApi is first accessed, so App.instance must be ready by then.
     */
    private val api = App.instance.httpManager.getRetrofit().create(PayService::class.java)


    @GET("order/wxpay/v3/refund/{orderId}")
    override fun refundWxOrder(
        @Path("orderId") mOrderId: Long?,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Any>> {
        // mOrderId is nullable, but Retrofit throws when a @Path argument is null, so a real id is
        // needed to build the URL.
        return api.refundWxOrder(mOrderId, headers)
    }

    @GET("order/wxpay/v3/appPay/{id}")
    override fun getWxPayTradeApp(
        @Path("id") mOrderId: Long?,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<WxPayTradeAppEntity>> {
        return api.getWxPayTradeApp(mOrderId, headers)
    }

    @POST("order/alipay/appPay")
    override fun createAlipayTrade(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<AlipayTradeAppEntity>> {
        // The returned AlipayTradeAppEntity is the same type getAlipayTradeApp yields for an
        // existing id, so both paths can feed one payment launcher.
        return api.createAlipayTrade(body, headers)
    }

    @GET("order/alipay/refund/{orderId}")
    override fun refundAlipayOrder(
        @Path("orderId") mOrderId: Long?,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Any>> {
        return api.refundAlipayOrder(mOrderId, headers)
    }

    @POST("order/wxpay/v3/appPay")
    override fun createWxPayTrade(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<WxPayTradeAppEntity>> {
        // This is the WeChat Pay counterpart of createAlipayTrade. It returns the
        // WxPayTradeAppEntity type that getWxPayTradeApp fetches by id.
        return api.createWxPayTrade(body, headers)
    }

    @POST("order/order/list")
    override fun listOrders(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<ArrayList<OrderEntity>>> {
        // Filters travel in the body, and all matching orders come back as one ArrayList with no
        // paging wrapper.
        return api.listOrders(body, headers)
    }

    @GET("order/alipay/appPay/{id}")
    override fun getAlipayTradeApp(
        @Path("id") mOrderId: Long?,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<AlipayTradeAppEntity>> {
        return api.getAlipayTradeApp(mOrderId, headers)
    }


}
