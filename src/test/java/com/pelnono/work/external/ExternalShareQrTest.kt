/*
 * Opens the share-QR activity for group 5 and checks that with an EnterpriseTable set, a request
 * carrying GroupId 5 reaches the Backend store and a bitmap is drawn, while with none set no
 * bitmap is drawn. Before each test wireApp assembles the gson, the user info and an HttpManager
 * by hand from ConstantModule and NetworkModule, so the activity's requests go out through a real
 * OkHttp client and Retrofit to the server.
 */
package com.pelnono.work.external

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.hilt.HttpManager
import com.pelnono.base.hilt.NetworkModule
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.external.ui.ExternalAddShareQrActivity
import com.pelnono.work.utils.BusinessUtil
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text

/** The share-QR card asks the server stand-in for a code and draws it, for a user in an enterprise. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ExternalShareQrTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @Before
    fun wireApp() {
        // The module provider methods are called in order: the cookie persistor feeds the jar, the
        // jar feeds the client, and the client feeds Retrofit.
        val app = App.instance
        val constants = ConstantModule()
        app.gson = constants.provideGson()
        app.getUserInfo = constants.provideGetUserInfo()
        val net = NetworkModule()
        val cookies = net.createCookiePersistor(app)
        val jar = net.createCookieJar(cookies)
        val client = net.createOkHttpClient(net.createLoggingInterceptor(), net.createInterceptor(), jar)
        app.httpManager = HttpManager(cookies, jar, client, net.provideRetrofit(client))
    }

    @After
    fun clearApp() {
        // Resetting the table to null means the test that sets none sees none.
        BusinessUtil.getInstance().setEnterpriseTable(null)
        AppSandbox.clearInstance()
    }

    private fun settle(): Unit = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun openCard(): ExternalAddShareQrActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExternalAddShareQrActivity::class.java)
            .putExtra("groupId", 5L)
        // settle lets the code request finish and the image be drawn before the checks.
        return Robolectric.buildActivity(ExternalAddShareQrActivity::class.java, intent).setup().get().also { settle() }
    }

    @Test
    fun theIssuedCodeIsDrawnForAnEnterpriseMember() {
        BusinessUtil.getInstance().setEnterpriseTable(EnterpriseTable())
        val card = openCard()
        // The server must have received GroupId 5 from the intent, and the image view must hold a
        // bitmap.
        assertTrue(Backend.store.all().any { it.ci("GroupId").text() == "5" })
        assertNotNull((card.b.ivShareQr.drawable as? BitmapDrawable)?.bitmap)
    }

    @Test
    fun noCodeIsDrawnOutsideAnEnterprise() {
        // No enterprise table is set here, so no bitmap is expected.
        val card = openCard()
        assertNull((card.b.ivShareQr.drawable as? BitmapDrawable)?.bitmap)
    }
}
