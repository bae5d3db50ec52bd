package com.pelnono.base

import com.google.gson.Gson
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.repository.Service as UserService
import com.pelnono.work.WorkApp
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import server.Backend
import server.useStandIn

/** The app's HTTP client keeps the sign-in's session cookie, sends it on later calls, and still holds it after a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class CookieJarTest {
    /**
     * The backend starts once for the class, before any test builds a client.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun clearApp() = AppSandbox.clearInstance()

    /**
     * Sends the object as a JSON body built by Gson.
     */
    private fun body(any: Any) = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(any))

    /** The caller the server names from a call that carries no token. */
    private fun tokenlessCaller() = App.instance.httpManager.retrofit().create(UserService::class.java)
        .getUserWholeInfo("account/", null).blockingFirst().data?.id

    @Test
    fun theSessionCookieOfTheSignInIsSentWithLaterCalls() {
        // Each test uses its own phone number, so their sign-ins and codes stay apart on the one
        // backend.
        val users = App.instance.httpManager.retrofit().create(UserService::class.java)
        users.sendSmsCode(body(SendSmsCodeParam("13800000031", 0, 1))).blockingFirst()
        // The SMS code is read back from the backend rather than received, and is then used as the
        // sign-in value.
        val code = Backend.codeFor("13800000031")!!
        val signedIn = users.login("account", body(mapOf("account" to "13800000031", "value" to code))).blockingFirst().data

        // The token argument is null, so the id the server returns comes from the cookie alone.
        assertEquals(signedIn.userId, tokenlessCaller())
        // the next start builds its client anew, from the cookies kept on the device
        App.instance.useStandIn()
        assertEquals(signedIn.userId, tokenlessCaller())
    }

    @Test
    fun theSessionCookieOfTheSignInStaysOutOfTheSystemLog() {
        val users = App.instance.httpManager.retrofit().create(UserService::class.java)
        users.sendSmsCode(body(SendSmsCodeParam("13800000032", 0, 1))).blockingFirst()
        users.login("account", body(mapOf("account" to "13800000032", "value" to Backend.codeFor("13800000032")!!))).blockingFirst()

        // Collects every message Robolectric captured under the client's log tag.
        val logged = ShadowLog.getLogsForTag("NetWorkHTTP").map { it.msg }
        // The header line itself is logged, so the check below is not passed merely because
        // nothing was logged.
        assertTrue(logged.any { it.contains("Set-Cookie:", ignoreCase = true) })
        assertTrue(logged.none { "session=" in it })
    }
}
