package com.pelnono.work.ui

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.hilt.HttpManager
import com.pelnono.base.hilt.NetworkModule
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity
import com.pelnono.work.ui.activity.WaitApplyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** Waiting to be let in: the screen shows the applicant's code as a QR image and shares it with a Hugou friend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WaitApplyScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @Before
    fun wireApp() {
        // Each factory call takes what the previous one returned: the cookie persistor feeds the
        // jar, and the jar plus both interceptors feed the client. The client then feeds Retrofit,
        // so this order cannot be rearranged.
        val app = App.instance
        val constants = ConstantModule()
        app.gson = constants.provideGson()
        // User id 7 with a bearer key is what later requests run as.
        app.getUserInfo = constants.provideGetUserInfo().apply { id = 7; key = "Bearer t" }
        val net = NetworkModule()
        val cookies = net.createCookiePersistor(app)
        val jar = net.createCookieJar(cookies)
        val client = net.createOkHttpClient(net.createLoggingInterceptor(), net.createInterceptor(), jar)
        // HttpManager receives all four pieces built above.
        app.httpManager = HttpManager(cookies, jar, client, net.provideRetrofit(client))
    }

    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun theCodeIsShownAsQrAndSharedToAFriend() {
        // The two external-storage permissions are granted on the shadow application before the
        // screen starts, so any storage-permission check the screen makes comes back granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // The applicant code travels in the "name" extra.
        val intent = Intent(App.instance, WaitApplyActivity::class.java).putExtra("name", "apply-key-42")
        val screen = Robolectric.buildActivity(WaitApplyActivity::class.java, intent).setup().get()
        // Lets posted work finish before the drawable is read. The cast fails the test if anything
        // other than a BitmapDrawable is set.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull((screen.b.ivQrcode.drawable as BitmapDrawable).bitmap)

        screen.toShare()
        // The popup is read from the application's shadow as the most recent popup window shown.
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(pop.isShowing)
        // The share entry's id comes from the imbase module's resources, where the popup's layout
        // ids live.
        pop.contentView.findViewById<android.view.View>(R.id.moment_share_hugou).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Drains every activity started for a result until the shadow returns null. single then
        // fails if the chooser was started zero times or more than once.
        val started = generateSequence { shadowOf(screen).nextStartedActivityForResult }.toList()
        val chooser = started.single { it.intent.component?.className == ChooseFriendsActivity::class.java.name }
        // The chooser must be started with request code 19.
        assertEquals(19, chooser.requestCode)
        assertTrue(!pop.isShowing)
    }
}
