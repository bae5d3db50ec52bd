/*
 * Verifies that once the Backend is started before the App, StoragePaths and DriveConfig point at
 * it. It also checks that a request made through the Retrofit stack that NetworkModule builds
 * reaches it. The class-level start has to run before the App is created. The test then posts a
 * violation record and finds it in the Backend's store.
 */
package server

import com.google.gson.Gson
import app.config.DriveConfig
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.StoragePaths
import com.pelnono.base.hilt.NetworkModule
import com.pelnono.base.repository.Service as BaseService
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The setting points the app's server addresses at this machine (the in-process stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ServerSettingTest {
    companion object {
        /** Before the app starts, as the start command does: App's start reads the addresses. */
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun clearApp() = AppSandbox.clearInstance()

    private val url = Backend.url
    private val net = NetworkModule()
    /** The app's own Retrofit stack, as NetworkModule builds it. */
    private val retrofit = net.provideRetrofit(net.createOkHttpClient(net.createLoggingInterceptor(), net.createInterceptor(),
        net.createCookieJar(net.createCookiePersistor(App.instance))))

    @Test
    fun theSettingPointsTheAppsAddressesAtTheStandIn() {
        assertEquals(url, StoragePaths.apiBaseUrl)
        assertEquals(url, StoragePaths.downBaseUrl)
        assertEquals(url, StoragePaths.uploadUrl)
        // The file server host is compared with the bare loopback address, not with the URL, so
        // that setting holds the host with no scheme or port.
        assertEquals("127.0.0.1", DriveConfig.fileServerHost)
        val body = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(mapOf("content" to "spam")))
        // blockingFirst waits for the first emission, so the request has completed before the
        // store is searched. The second argument is passed empty.
        val answer = retrofit.create(BaseService::class.java).addViolationRecord(body, "").blockingFirst()
        assertTrue(answer.data)
        assertTrue(Backend.store.all().any { it.ci("content").text() == "spam" })
    }
}
