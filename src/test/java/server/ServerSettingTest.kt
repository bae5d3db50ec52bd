package server

import android.content.ContextWrapper
import app.config.DriveConfig
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.hilt.NetworkModule
import com.pelnono.base.repository.Service
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The setting points the app's server addresses, and so its own Retrofit stack, at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServerSettingTest {
    @Test
    fun theAppsRetrofitReachesTheStandInThroughTheSetting() {
        val url = Backend.start()
        val app = object : App() { override fun isDevelop() = false }
        // attached to the test's context without App's own start (that is the start part's)
        ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(app, RuntimeEnvironment.getApplication())
        App.instance = app

        assertEquals(url, StoragePaths.apiBaseUrl)
        assertEquals(url, StoragePaths.downBaseUrl)
        assertEquals(url, StoragePaths.uploadUrl)
        assertEquals("127.0.0.1", DriveConfig.fileServerHost)

        val net = NetworkModule()
        val retrofit = net.provideRetrofit(net.createOkHttpClient(net.createLoggingInterceptor(), net.createInterceptor(),
            net.createCookieJar(net.createCookiePersistor(app))))
        val body = RequestBody.create(MediaType.parse("application/json"), "{\"content\":\"spam\",\"userId\":7}")
        val answer = retrofit.create(Service::class.java).addViolationRecord(body, "").blockingFirst()
        assertEquals(200, answer.code)
        assertTrue(answer.data)
        assertTrue(Backend.store.all().any { it.ci("content").text() == "spam" })
    }
}
