/*
 * Drives subscribeBy with canned HttpResult streams and error streams, logging each callback it
 * fires as a tagged string in one shared list, then compares that list with the expected order.
 * Before each test the io and main-thread schedulers are swapped for trampoline, so subscription
 * and delivery run synchronously on the test thread. After each test they are reset along with the
 * app sandbox. The request helper wires all five callbacks, so a test sees both which ones fire
 * and which stay silent.
 */
package com.pelnono.base

import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** How subscribeBy maps a service's HttpResult codes and transport errors onto the caller's callbacks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HttpResultMappingTest {
    /**
     * Shared log of callback hits in firing order; a test that makes several requests either
     * clears it in between or asserts on the combined sequence.
     */
    private val calls = mutableListOf<String>()

    @Before
    fun immediateSchedulers() {
        // With trampoline in place the whole chain finishes inside request(), so an assertion on
        // the next line already sees every callback.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        AppSandbox.clearInstance()
    }

    private fun request(result: Observable<HttpResult<String>>) {
        result.subscribeBy(
            onResponse = { calls += "response:$it" },
            onFailure = { calls += "failure:$it" },
            onFailureCode = { calls += "code:$it" },
            onFailureResult = { calls += "result:${it.code}" },
            onFailureMsg = { code, msg -> calls += "msg:$code:$msg" },
        )
    }

    /**
     * The success flag comes from the code, e.g. 201 gives true and 500 gives false; data defaults
     * to empty and the last HttpResult argument is always 0.
     */
    private fun result(code: Int, message: String?, data: String = "") =
        Observable.just(HttpResult(code, code in 200..299, message, data, 0))

    @Test
    fun anyCodeFrom200To299IsASuccessWithTheData() {
        request(result(201, null, "body"))
        assertEquals(listOf("response:body"), calls)
    }

    @Test
    fun anOtherCodeFailsWithItsMessageOrElseTheCode() {
        request(result(500, null))
        // A failure with no message fires three callbacks in this order: onFailure with the code
        // as text, onFailureCode, then onFailureMsg carrying the null message.
        assertEquals(listOf("failure:500", "code:500", "msg:500:null"), calls)
        calls.clear()
        request(result(40400, "no such group"))
        assertEquals(listOf("failure:no such group", "code:40400", "msg:40400:no such group"), calls)
    }

    @Test
    fun groupMissingAndThreeFailedVerificationsHandTheWholeResultOver() {
        // Both codes are expected only at onFailureResult, which gets the whole result, so none of
        // the other failure callbacks appear in the log.
        request(result(10001, "gone"))
        request(result(20001, "locked"))
        assertEquals(listOf("result:10001", "result:20001"), calls)
    }

    @Test
    fun transportErrorsBecomeTheNetworkHintOthersKeepTheirMessage() {
        // The expected hint is read from resources rather than written out, so the assertion holds
        // under any locale.
        val hint = RuntimeEnvironment.getApplication().getString(R.string.error_net_hint)
        request(Observable.error(ConnectException("refused")))
        request(Observable.error(IllegalStateException("bad json")))
        assertEquals(listOf("failure:$hint", "failure:bad json"), calls)
    }

    @Test
    fun unauthorizedWithTheDefaultTokenLeavesTheSessionAlone() {
        val app = App.instance
        app.getUserInfo = com.pelnono.base.model.GetUserInfo()
        // A 401 is expected to fire no callback at all, and with a freshly built GetUserInfo
        // nothing is written under the userinfo key.
        request(result(401, "expired"))
        assertEquals(emptyList<String>(), calls)
        assertNull(app.mmkv.decodeString("userinfo"))
    }
}
