/*
 * Checks that MiniProgramViewModel lists a workbench app seeded in Backend and removes it again.
 * Backend starts once per class. Before each test, App is wired by hand with Gson, user info and
 * an HTTP stack built from ConstantModule and NetworkModule. After each test the App instance is
 * cleared. Answers come back off the main thread, so each step is followed by settle() before
 * anything is asserted.
 */
package com.pelnono.user.viewmodel

import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.hilt.HttpManager
import com.pelnono.base.hilt.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend

/** The workbench's applications load and are removed through MiniProgramViewModel, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MiniProgramViewModelTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @Before
    fun wireApp() {
        // Builds by hand what the Hilt modules would provide. The one cookie persistor feeds the
        // jar, and the jar and both interceptors feed the client. That same client backs Retrofit,
        // so HttpManager is handed objects that share one cookie store.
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
    fun clearApp() = AppSandbox.clearInstance()

    /**
     * Runs a fixed 50 rounds, each idling the main looper and then sleeping 20 ms, so at least
     * about a second of wall time. This gives background calls time to answer and their posts to
     * the main thread time to run. No condition is checked, so a slower answer is simply missed.
     */
    private fun settle(): Unit = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    @Test
    fun workbenchAppsLoadAndOneIsRemoved() {
        // The record is stored under the same path the assertion at the end lists. The object that
        // add returns is kept so its "id" can be read back for the removal.
        val notes = Backend.store.add("commonservice/minimarket/app", JsonObject().apply {
            addProperty("id", "7"); addProperty("appId", "__UNI__D3499C2"); addProperty("name", "Notes")
            addProperty("appTypeId", 3)
        })
        val viewModel = MiniProgramViewModel()
        viewModel.loadApps()
        settle()
        assertEquals(listOf("Notes"), viewModel.appList().value?.map { it.name })

        var removed = 0
        // The type 3 passed here matches the seeded appTypeId. The callback only counts its calls,
        // so the assertion below proves it ran exactly once.
        viewModel.removeApply(3, notes.get("id").asString) { removed++ }
        settle()
        assertEquals(1, removed)
        // An empty list of any element type equals this one, so the check only asks that nothing
        // is left under the path.
        assertEquals(emptyList<JsonObject>(), Backend.store.list("commonservice/minimarket/app"))
    }
}
