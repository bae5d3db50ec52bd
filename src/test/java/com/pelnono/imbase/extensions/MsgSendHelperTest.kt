package com.pelnono.imbase.extensions

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.SELF_ID
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.protocol.Packet
import com.pelnono.im.readFrame
import com.pelnono.im.testApp
import com.pelnono.imbase.handle.ChatSocketHandle
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.pelnono.imdb.db.table.User
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import com.pelnono.user.utils.UserCheckUtils
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Sending through the resend queue with its acks, and receiving a chat packet into the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MsgSendHelperTest {
    private lateinit var server: ServerSocket
    private lateinit var client: NettyTcpClient

    @Before
    fun setUp() {
        testApp()
        server = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        server.soTimeout = 20000
        client = NettyTcpClient()
        client.upNettyTcpClient("127.0.0.1:${server.localPort}")
        client.init()
        // Sender and peer are known users, kept where the user lookup looks first (memory, then the
        // database), so attaching them needs no user service, even when a lookup runs after
        // tearDown has cleared the tables.
        val saved = CountDownLatch(2)
        listOf(SELF_ID, 9L).forEach { UserCheckUtils.instance.saveUser(User().apply { id = it }) { saved.countDown() } }
        assertTrue("the sender and peer were never saved", saved.await(20, TimeUnit.SECONDS))
    }

    @After
    fun tearDown() {
        // the App is let go even when the test failed, or every later test finds it still set
        try {
            client.disConnect()
            server.close()
            offMain { ImDb.instance().clearAllTables() }
            ImDb.instance().exit()
        } finally {
            AppSandbox.clearInstance()
        }
    }

    private val pool = Executors.newSingleThreadExecutor()

    /** Room refuses the main thread, as the app's callers do their work off it. */
    private fun <T> offMain(block: () -> T): T = pool.submit(Callable(block)).get()

    /** Waits for block off the main thread while the main looper runs what the app posts to it. */
    private fun <T> awaitWithMainLooper(block: () -> T?): T? {
        repeat(400) {
            block()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        return null
    }

    /** The stored row of uniqueKey once it has msgStatus status. */
    private fun storedWithStatus(key: String, status: Int): ChatMsgTable =
        awaitWithMainLooper { offMain { ImDb.instance().chatMsgDao().queryChatByUniqueKey(key) }?.takeIf { it.msgStatus == status } }
            ?: throw AssertionError("$key never stored with status $status")

    private fun outgoing(key: String, chatType: Int) = ChatMsgTable().apply {
        chatId = 420; this.chatType = chatType; msgType = 1; message = "hi"; uniqueKey = key
        msgStatus = 1; type = 2; time = 1000; from = SELF_ID
    }

    @Test
    fun aQueuedMessageReachesTheServerAndItsAckMarksItDelivered() {
        val socket = server.accept().apply { soTimeout = 20000 }
        val input = DataInputStream(socket.getInputStream())
        assertEquals(1, input.readFrame().cmd)
        val msg = outgoing("${SELF_ID}1000", 2)
        MsgSendHelper.addToSendQueue(msg)
        val read = Executors.newSingleThreadExecutor().submit(Callable { input.readFrame() })
        val sent = awaitWithMainLooper { if (read.isDone) read.get() else null }!!
        assertEquals(2, sent.cmd)
        assertEquals(SELF_ID, sent.fromId)
        assertEquals(listOf(420L), sent.toIds)
        MsgSendHelper.onSendAck(msg.uniqueKey!!, mutableMapOf())
        storedWithStatus(msg.uniqueKey!!, 2)
        socket.close()
    }

    @Test
    fun aFailedSecurityCheckFailsAGroupMessageButNotAPrivateOne() {
        MsgSendHelper.addToSendQueue(outgoing("${SELF_ID}2000", 5))
        MsgSendHelper.addToSendQueue(outgoing("${SELF_ID}3000", 2))
        MsgSendHelper.onSendAck("${SELF_ID}2000", mutableMapOf("secchk" to 0))
        MsgSendHelper.onSendAck("${SELF_ID}3000", mutableMapOf("secchk" to 0))
        storedWithStatus("${SELF_ID}2000", 3)
        storedWithStatus("${SELF_ID}3000", 2)
    }

    @Test
    fun aChatPacketFromAnotherUserIsStoredAsReceivedAndARecallAsStatus4() {
        fun packet(recall: Long) = Packet().apply {
            cmd = 2; fromId = 9; toId = SELF_ID; uk = 5000L.toUkLong(2, recall == 1L, false)
            map = mutableMapOf("mt" to 1, "msg" to "hello")
        }
        assertTrue(ChatSocketHandle().businessHandle(packet(0)))
        val row = storedWithStatus(packet(0).getUniqueKey(), 2)
        assertEquals(9L, row.chatId)
        assertEquals(1, row.type)
        assertEquals("hello", row.message)
        assertEquals(4, MsgSendHelper.packetToChatMsg(packet(1)).msgStatus)
    }
}
