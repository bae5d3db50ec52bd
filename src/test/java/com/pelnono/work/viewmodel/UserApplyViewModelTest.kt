/*
 * Files a join request through EnterpriseApi, then has UserApplyViewModel load it and send both an
 * agree and a reject, checking the loaded account and the outcomes the callbacks report. wireApp
 * builds Gson, the user and the HTTP stack from the module methods before each test, and settle()
 * lets replies reach the main looper.
 */
package com.pelnono.work.viewmodel

import android.os.Looper
import app.enterprise.EnterpriseApi
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.extensions.getBody
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.hilt.HttpManager
import com.pelnono.base.hilt.NetworkModule
import com.pelnono.work.model.param.AddUserApplyByCodeParam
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
import server.ci
import server.text

/** A join request reaches the administrator's screen through UserApplyViewModel, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class UserApplyViewModelTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    /** What Hilt's AppMembersInjector hands App: user, Gson and the HTTP stack NetworkModule builds. */
    @Before
    fun wireApp() {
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
    fun aJoinRequestIsShownThenAgreedOrRejected() {
        val apply = AddUserApplyByCodeParam().apply { account = "13800000009"; nickName = "Lin"; reason = "new hire" }
        // blockingFirst waits for the reply, so the request is in the store before its id is read
        // back.
        EnterpriseApi.addUserApply(apply.getBody(), 42).blockingFirst()
        // The id is parsed as Double first, so both a 42 and a 42.0 text form give 42 after
        // toLong.
        val id = Backend.store.list("enterprise/userapply").last().ci("id").text()!!.toDouble().toLong()

        val viewModel = UserApplyViewModel()
        viewModel.loadUserApply(id)
        settle()
        assertEquals("13800000009", viewModel.getUserApplyData().value?.account)

        // Both calls are sent before a single settle, so their callbacks can come in either order;
        // sorting makes the expected [1, 2] hold whichever arrives first.
        val outcomes = mutableListOf<Int>()
        viewModel.agreeUser(id) { outcomes += it }
        viewModel.rejectUser(id) { outcomes += it }
        settle()
        assertEquals(listOf(1, 2), outcomes.sorted())
    }
}
