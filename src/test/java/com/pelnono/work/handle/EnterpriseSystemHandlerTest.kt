package com.pelnono.work.handle

import android.os.Looper
import app.config.CacheKeys
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.extensions.toJson
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.model.GetUserInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnono.im.protocol.Packet
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.external.model.ExternalListUpdateEvent
import com.pelnono.work.utils.BusinessUtil
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.useStandIn

/** Organisation system messages: the handler acts on the codes it knows and leaves the rest to the IM handler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EnterpriseSystemHandlerTest {
    /**
     * Holds each ExternalListUpdateEvent delivered to this instance; it only fills while the
     * instance is registered on the default bus.
     */
    private val seen = ArrayList<Any>()

    @Subscribe
    fun on(event: ExternalListUpdateEvent) { seen.add(event) }

    @After
    fun clearApp() {
        // Unregistering keeps this test instance from receiving events posted by later tests.
        EventBus.getDefault().unregister(this)
        // The table is a process-wide field on the BusinessUtil singleton, so a table set here
        // would otherwise be seen by the next test.
        BusinessUtil.instance.setEnterpriseTable(null)
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    /**
     * Builds a packet that carries only the content type, which is all these two cases need.
     */
    private fun packet(ct: Int) = Packet().apply { map["ct"] = ct }

    @Test
    fun anExternalListUpdateIsAnnouncedAndAnUnknownCodeIsLeftUnhandled() {
        val constants = ConstantModule()
        App.instance.gson = constants.provideGson()
        App.instance.getUserInfo = constants.provideGetUserInfo()
        EventBus.getDefault().register(this)
        val handler = EnterpriseSystemHandler()

        // Code 438 is reported as handled and posts exactly one event, already delivered when the
        // next line checks the count.
        assertTrue(handler.businessHandle(packet(438)))
        assertEquals(1, seen.size)

        // An unknown code returns false so the caller can pass the packet on, and posts nothing,
        // so the count stays at 1.
        assertFalse(handler.businessHandle(packet(1)))
        assertEquals(1, seen.size)
    }

    @Test
    fun aMemberAddedWhileOnlyTheKeptEnterpriseIsAtHandJoinsIt() {
        App.instance.useStandIn()
        App.instance.gson = ConstantModule().provideGson()
        App.instance.getUserInfo = GetUserInfo().apply { id = 100; account = "13900000100"; key = "Bearer t" }
        // the enterprise kept on the phone, as the work login keeps it; none is held in memory yet
        App.instance.mmkv.encode(CacheKeys.getEnterpriseKey(), EnterpriseTable().apply { id = 9; enterprise.owner = 100 }.toJson())
        // The added member travels as a plain map under "p", so the handler must convert it;
        // userId 131 must come out as 131L.
        val added = mapOf("id" to 31, "userId" to 131, "name" to "Ann")

        // handled off the main thread, as the chat connection hands it over
        var handled = false
        // join() blocks until the handler returns, so the result and the table can be read right
        // away without idling the main looper.
        thread { handled = EnterpriseSystemHandler().businessHandle(Packet().apply { map["ct"] = 406; map["oid"] = 100L; map["cont"] = mapOf("p" to added) }) }.join()
        assertTrue(handled)
        // The in-memory table starts null, so this passes only if the handler loads the enterprise
        // kept in MMKV and appends the member to it.
        assertEquals(listOf(131L), BusinessUtil.instance.enterpriseTable?.personnels?.map { it.userId })
    }

    @Test
    fun hidingMeFromOthersReloadsTheEnterprisesContactsFromTheServer() {
        App.instance.useStandIn()
        App.instance.gson = ConstantModule().provideGson()
        App.instance.getUserInfo = GetUserInfo().apply { id = 100; account = "13900000100"; key = "Bearer t" }
        val table = EnterpriseTable().apply { id = 9; enterprise.owner = 100 }
        BusinessUtil.instance.setEnterpriseTable(table)
        // the server's contacts for the user (enterprise/Enterprise/GetEnterpriseContactsByUser)
        Backend.store.add("enterprise/enterprise/enterprisecontact", JsonObject().apply {
            add("personnels", JsonArray().apply { add(JsonObject().apply { addProperty("id", 41); addProperty("userId", 141) }) })
        })
        // The list entry carries this user's own id (100, the same as oid) with isNoSee true.
        val hidden = mapOf("addList" to listOf(mapOf("id" to 100, "isNoSee" to true)))

        thread { EnterpriseSystemHandler().businessHandle(Packet().apply { map["ct"] = 420; map["oid"] = 100L; map["cont"] = hidden }) }.join()
        val deadline = System.currentTimeMillis() + 30_000
        // The reload finishes asynchronously, so the loop idles Robolectric's paused main looper
        // and polls every 20 ms until userId 141 appears or 30 seconds pass.
        while (table.personnels.none { it.userId == 141L } && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // The table's personnel becomes exactly the server's list, a single entry with userId 141.
        assertEquals(listOf(141L), table.personnels.map { it.userId })
    }
}
