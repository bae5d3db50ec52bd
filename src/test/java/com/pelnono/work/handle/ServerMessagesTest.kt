package com.pelnono.work.handle

import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.frame
import com.pelnono.im.readFrame
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.work.WorkApp
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.ui.activity.EnterpriseJoinResultActivity
import com.pelnono.work.utils.BusinessUtil
import java.io.DataInputStream
import java.net.InetAddress
import java.net.Socket
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.msgpack.MessagePack
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.Backend
import start.StartHomeTest

/**
 * What another user sends through the server reaches the signed-in work app over the chat client
 * the app starts (the join-result screen connects it): a chat message lands in the conversation
 * list, a friend deletion (content type 304) takes it off, an enterprise update (414, a department
 * added) changes the stored enterprise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ServerMessagesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    private lateinit var screen: ActivityController<EnterpriseJoinResultActivity>
    private lateinit var other: Socket
    private var me = 0L
    private var otherId = 0L

    private fun account(phone: String) = ChatWalk.account(phone)

    @Before
    fun signInAndConnect() {
        val (id, key) = account("13900000091")
        me = id
        val entity = AddEnterpriseEntity().apply {
            loginRsp.userId = id; loginRsp.key = key; loginRsp.account = "13900000091"
            enterpriseInfo.enterprise.apply { this.id = 3; owner = id; name = "Acme" }
        }
        StartHomeTest.enterpriseSignIn(entity)
        screen = Robolectric.buildActivity(EnterpriseJoinResultActivity::class.java).setup()

        val (oid, otherKey) = account("13900000092")
        otherId = oid
        other = Socket(InetAddress.getLoopbackAddress(), Backend.chat.port).apply { soTimeout = 20000 }
        other.getOutputStream().write(frame(1, System.currentTimeMillis().toUkLong(1), oid, otherKey.toByteArray()))
        assertEquals(200, DataInputStream(other.getInputStream()).readFrame().body[0].toInt() and 0xFF)
    }

    @After
    fun clearApp() {
        other.close()
        screen.get().nettyTcpClient.disConnect()
        screen.destroy()
        ImDb.instance().exit()
        BusinessUtil.instance.setEnterpriseTable(null)
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /** The other user sends [map] to this app's user as a private (cmd 2) packet; gives its time. */
    private fun send(map: Map<String, Any>): Long {
        val time = System.currentTimeMillis()
        other.getOutputStream().write(frame(2, time.toUkLong(2), otherId, MessagePack().write(map), listOf(me)))
        return time
    }

    /** Waits off the main thread for [what] while the main looper runs what the app posts to it. */
    private fun <T> until(what: () -> T?): T? {
        val pool = Executors.newSingleThreadExecutor()
        repeat(400) {
            pool.submit(Callable(what)).get()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        return null
    }

    @Test
    fun aChatMessageFromAnotherUserShowsInTheConversationList() {
        val time = send(mapOf("mt" to 1, "msg" to "hello"))
        val row = until { ImDb.instance().chatMsgDao().queryChatByUniqueKey("$otherId$time") }
        assertEquals("hello", row?.message)
        assertEquals(1, row!!.type)
        // the row's preview is read back from the stored messages, whose insert may still be running
        assertEquals(2, until { ImDb.instance().msgListDao().getMsgByChatId(otherId) }?.chatType)
    }

    @Test
    fun aFriendDeletedOnAnotherDeviceLeavesTheConversationList() {
        until { ImDb.instance().msgListDao().saveOrInsert(MsgListTable().apply { chatId = otherId; chatType = 2; content = "hi" }) }
        send(mapOf("ct" to 304, "oid" to me, "cid" to otherId))
        assertEquals(true, until { (ImDb.instance().msgListDao().getMsgByChatId(otherId) == null).takeIf { it } })
    }

    @Test
    fun anEnterpriseUpdateChangesTheStoredEnterprise() {
        send(mapOf("ct" to 414, "oid" to otherId, "cont" to mapOf("al" to listOf(mapOf("id" to 50, "n" to "Sales")))))
        val added = until { BusinessUtil.instance.getEnterpriseTable()?.departments?.firstOrNull { it.id == 50L } }
        assertEquals("Sales", added?.name)
    }
}
