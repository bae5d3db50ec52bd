package com.pelnono.work.handle

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.im.protocol.Packet
import com.pelnono.work.external.model.ExternalListUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Organisation system messages: the handler acts on the codes it knows and leaves the rest to the IM handler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EnterpriseSystemHandlerTest {
    private val seen = ArrayList<Any>()

    @Subscribe
    fun on(event: ExternalListUpdateEvent) { seen.add(event) }

    @After
    fun clearApp() {
        EventBus.getDefault().unregister(this)
        AppSandbox.clearInstance()
    }

    private fun packet(ct: Int) = Packet().apply { map["ct"] = ct }

    @Test
    fun anExternalListUpdateIsAnnouncedAndAnUnknownCodeIsLeftUnhandled() {
        val constants = ConstantModule()
        App.instance.gson = constants.provideGson()
        App.instance.getUserInfo = constants.provideGetUserInfo()
        EventBus.getDefault().register(this)
        val handler = EnterpriseSystemHandler()

        assertTrue(handler.businessHandle(packet(438)))
        assertEquals(1, seen.size)

        assertFalse(handler.businessHandle(packet(1)))
        assertEquals(1, seen.size)
    }
}
