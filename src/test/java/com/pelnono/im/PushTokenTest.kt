package com.pelnono.im

import android.os.Looper
import app.config.CacheKeys
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.model.GetPushTokenEvent
import com.pelnono.im.push.mipush.MiPushRevicer
import com.pelnono.im.viewModel.ImViewModel
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text

/**
 * Push registration: the Xiaomi receiver posts a successful registration's id as the token event;
 * the view model registers that token for the signed-in user and keeps the app token the server
 * answers. Nothing in the app hands the event to the view model (see the report), so the test does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PushTokenTest {
    private val events = ArrayList<GetPushTokenEvent>()

    @Subscribe
    fun onToken(event: GetPushTokenEvent) { events.add(event) }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        AppSandbox.clearInstance()
    }

    @Test
    fun aRegisteredIdIsPostedThenRegisteredForTheUserAndItsAppTokenKept() {
        val app = testApp()
        EventBus.getDefault().register(this)
        val receiver = MiPushRevicer()
        receiver.onCommandResult(app, MiPushCommandMessage("register", listOf("mi-reg-1"), 70000003L))
        receiver.onCommandResult(app, MiPushCommandMessage("register", listOf("mi-reg-2"), 0L))
        assertEquals(listOf("mi-reg-2"), events.map { it.apptoken })
        assertEquals(3, events[0].type)

        ImViewModel().setPushToken(events[0].apptoken, events[0].type)
        val end = System.currentTimeMillis() + 10_000
        while (app.mmkv.decodeString(CacheKeys.getAppTokenKey()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("mi-reg-2", app.mmkv.decodeString(CacheKeys.getAppTokenKey()))
        val held = Backend.store.all().single { it.ci("apptoken").text() == "mi-reg-2" }
        assertEquals("tok", held.ci("token").text())
        assertEquals("3", held.ci("type").text())
        assertEquals("[7]", held.ci("userids").toString())
    }
}
