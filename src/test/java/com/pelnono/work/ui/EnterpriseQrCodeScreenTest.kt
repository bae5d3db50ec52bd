package com.pelnono.work.ui

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.hilt.HttpManager
import com.pelnono.base.hilt.NetworkModule
import com.pelnono.work.WorkApp
import com.pelnono.work.ui.activity.EnterpriseQrCodeActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend

/** The enterprise invite QR: the screen asks the server for the department's invite code and draws it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class EnterpriseQrCodeScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    /**
     * The network objects are built in dependency order: cookie persistor, then cookie jar, then
     * OkHttp client, then Retrofit. HttpManager takes all four, so they share one client and one
     * cookie store.
     */
    @Before
    fun wireApp() {
        val app = App.instance
        val constants = ConstantModule()
        app.gson = constants.provideGson()
        app.getUserInfo = constants.provideGetUserInfo().apply { id = 7; key = "Bearer t" }
        val net = NetworkModule()
        val cookies = net.createCookiePersistor(app)
        val jar = net.createCookieJar(cookies)
        val client = net.createOkHttpClient(net.createLoggingInterceptor(), net.createInterceptor(), jar)
        app.httpManager = HttpManager(cookies, jar, client, net.provideRetrofit(client))
    }

    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun theInviteCodeComesFromTheServerAndIsDrawn() {
        // The stored record's id 3 matches the DEPARTMENT_ID extra below; with a different id the
        // screen would find no code.
        Backend.store.add("enterprise/enterprise/code", JsonObject().apply { addProperty("id", 3); addProperty("code", "ABC") })
        val controller = Robolectric.buildActivity(EnterpriseQrCodeActivity::class.java)
        // The extra goes onto the activity's intent before setup(), so onCreate already reads it.
        // Adding it after setup would be too late.
        controller.get().intent.putExtra(EnterpriseQrCodeActivity.DEPARTMENT_ID, 3L)
        val screen = controller.setup().get()
        // The test polls for up to 10 s, idling the main looper every 20 ms, until the response
        // has been turned into a drawable.
        val end = System.currentTimeMillis() + 10_000
        while (screen.b.ivQrcode.drawable == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The cast fails unless a BitmapDrawable was set, and a width above zero shows a real
        // bitmap was drawn.
        assertTrue((screen.b.ivQrcode.drawable as BitmapDrawable).bitmap.width > 0)
        // the code replaces the placeholder background
        assertNull(screen.b.ivQrcode.background)
    }
}
