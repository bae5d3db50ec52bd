/*
 * Signs in as user 7, installs the Gson the client serialises with, and posts an Alipay app-pay
 * request for order A-77. The test then checks the reply code and the order number the server
 * stored. AppSandbox clears the App after the test.
 */
package app.pay

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.extensions.getBody
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.model.GetUserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text
import server.useStandIn

/** The pay client: an Alipay app trade asked for an order reaches the server with that order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PayApiTest {
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun anAlipayTradeIsOpenedForTheOrder() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        App.instance.gson = ConstantModule().provideGson()
        val result = PayApi.createAlipayTrade(mapOf("orderNo" to "A-77").getBody(), emptyMap()).blockingFirst()
        assertEquals(200, result.code)
        // last() is the record just added under order/alipay/apppay.
        assertEquals("A-77", Backend.store.list("order/alipay/apppay").last().ci("orderNo").text())
    }
}
