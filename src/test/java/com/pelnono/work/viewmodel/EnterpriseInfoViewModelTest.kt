/*
 * Builds the app's HTTP stack by hand from ConstantModule and NetworkModule before each test, then
 * checks that a department edit reaches the Backend, which is started once for the class. settle()
 * pumps the main looper so the result the view model posts after the reply can be read.
 */
package com.pelnono.work.viewmodel

import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.hilt.HttpManager
import com.pelnono.base.hilt.NetworkModule
import com.pelnono.work.model.entity.DepartmentsBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text

/** The enterprise management screens edit departments through EnterpriseInfoViewModel, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EnterpriseInfoViewModelTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @Before
    fun wireApp() {
        // The order follows the dependencies: the cookie persistor feeds the jar, the jar feeds
        // the client, and the client feeds Retrofit; HttpManager takes all four.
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

    private fun settle(): Unit = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    @Test
    fun aDepartmentEditReachesTheServerAndTheScreenHearsOfIt() {
        val viewModel = EnterpriseInfoViewModel()
        // Department 5 named Ops is sent; the last department record in the store must carry that
        // name.
        viewModel.modifyDepartment(DepartmentsBean().apply { id = 5; name = "Ops"; path = "/1/5/" })
        settle()
        // Compared with == true, so a null value, meaning no reply was posted, fails the check.
        assertTrue(viewModel.editSuccess.value == true)
        assertEquals("Ops", Backend.store.list("enterprise/department").last().ci("name").text())
    }
}
