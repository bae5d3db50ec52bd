package com.pelnono.work.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.hilt.HttpManager
import com.pelnono.base.hilt.NetworkModule
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.user.ui.FaceAuthenticationFailedActivity
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.ui.activity.FaceRecognitionActivity
import com.pelnono.work.utils.BusinessUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend

/** The enterprise face screen: a detected face is registered with the server and kept on the enterprise. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FaceRecognitionScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    /**
     * The setup runs in this order because HttpManager needs the cookie persistor, jar and client
     * built just before it. ModelManager is initialised last, ahead of the activity that uses it.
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
        ModelManager.init()
    }

    @After
    fun clearApp() {
        // The singleton's table is reset so a face kept by one test is not seen by the next.
        BusinessUtil.getInstance().setEnterpriseTable(null)
        AppSandbox.clearInstance()
    }

    /**
     * Both tests open the screen with from = 58, passed as the "from" extra on the intent given to
     * buildActivity.
     */
    private fun screen(from: Int): FaceRecognitionActivity {
        val intent = Intent(App.instance, FaceRecognitionActivity::class.java).putExtra("from", from)
        return Robolectric.buildActivity(FaceRecognitionActivity::class.java, intent).setup().get()
    }

    @Test
    fun aRegisteredFaceIsKeptOnTheEnterprise() {
        // The table with id 31 must be set before the screen starts, because the registered face
        // is written back onto this same table.
        BusinessUtil.getInstance().setEnterpriseTable(EnterpriseTable().apply { id = 31 })
        val screen = screen(58)
        // The image string is set directly on the screen and is expected back unchanged as
        // face.image.
        screen.faceImg = "aW1n"
        // A code and a 4×4 bitmap stand in for a detected face and start the registration request.
        screen.faceResult("face-code-1", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))

        // The loop runs up to 150 rounds of looper idle plus a 20 ms sleep, about 3 s in all.
        // return@repeat ends only the current round, so once the face is set the remaining rounds
        // idle without sleeping.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (BusinessUtil.getInstance().getEnterpriseTable()?.face != null) return@repeat
            Thread.sleep(20)
        }
        // The double !! fails the test if the table or its face is still null after polling.
        val face = BusinessUtil.getInstance().getEnterpriseTable()!!.face!!
        assertEquals("face-code-1", face.feature)
        assertEquals("aW1n", face.image)
    }

    @Test
    fun withoutACapturedFaceTheFailureScreenOpens() {
        val screen = screen(58)
        // An empty code with a null bitmap starts the failure screen synchronously, so no polling
        // is needed before the check.
        screen.faceResult("", null)
        assertEquals(
            FaceAuthenticationFailedActivity::class.java.name,
            shadowOf(screen).nextStartedActivity.component?.className
        )
    }
}
