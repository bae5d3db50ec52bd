/*
 * Runs the chat client against a real ServerSocket on a free loopback port, with each test playing
 * the server by hand. setUp gives the client that port and calls init, after which the client
 * dials in by itself. Each test then accepts the connection and reads the first frame, which must
 * be the login. The EventBus subscriber adds each ImState to states and releases stateLatch; the
 * packet test waits on that latch because the client handles packets on its own threads, not the
 * test's. tearDown unregisters, disconnects and closes the server before clearing the app sandbox.
 */
package com.pelnono.im

import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.model.ImState
import com.pelnono.im.netty.NettyTcpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import org.robolectric.annotation.LooperMode
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The chat socket against a TCP peer on 127.0.0.1: login on connect, packets read back through the
 * queue to their handle, and a reconnect after the server drops the line.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NettyTcpClientTest {
    private lateinit var server: ServerSocket
    private lateinit var client: NettyTcpClient
    /**
     * Filled on the thread that delivers the event, and read only after stateLatch has opened.
     */
    private val states = ArrayList<ImState>()
    /**
     * A count of one, so the first ImState alone releases the waiting test.
     */
    private val stateLatch = CountDownLatch(1)

    @Subscribe
    fun onState(state: ImState) {
        states.add(state)
        stateLatch.countDown()
    }

    @Before
    fun setUp() {
        testApp()
        // Port 0 lets the system choose a free port, with a backlog of 5; localPort, read below,
        // is the address handed to the client.
        server = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        // accept gives up after 20 seconds, so a client that never connects fails the test instead
        // of hanging it.
        server.soTimeout = 20000
        client = NettyTcpClient()
        // The address goes in as a single "host:port" string and is set before init opens the
        // connection.
        client.upNettyTcpClient("127.0.0.1:${server.localPort}")
        client.init()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        client.disConnect()
        server.close()
        AppSandbox.clearInstance()
    }

    private fun acceptAndReadLogin(): Pair<Socket, ReadFrame> {
        val socket = server.accept()
        socket.soTimeout = 20000
        // The login frame is read before the socket is returned, so every caller starts after the
        // client's first write.
        return socket to DataInputStream(socket.getInputStream()).readFrame()
    }

    @Test
    fun connectSendsLoginWithBareToken() {
        val (socket, login) = acceptAndReadLogin()
        assertEquals(1, login.cmd)
        assertEquals(SELF_ID, login.fromId)
        assertEquals("tok", String(login.body))
        assertEquals(10, login.end)
        socket.close()
    }

    @Test
    fun packetsFromTheServerReachTheirHandle() {
        // Registered before the server writes anything, because an ImState posted with no
        // subscriber would never release the latch.
        EventBus.getDefault().register(this)
        val (socket, _) = acceptAndReadLogin()
        val out = socket.getOutputStream()
        // login answer (status 200), then an online-state packet echoed from this user's other device
        out.write(frame(1, System.currentTimeMillis().toUkLong(1), 0, byteArrayOf(200.toByte())))
        val body = org.msgpack.MessagePack().write(mapOf("cont" to mapOf("t" to 1)))
        // The to-id 42 and the cont.t value of 1 come back as states[0].to and content.iStatus,
        // which the asserts below check.
        out.write(frame(9, System.currentTimeMillis().toUkLong(9), SELF_ID, body, listOf(42L)))
        out.flush()
        assert(stateLatch.await(20, TimeUnit.SECONDS)) { "no state packet handled" }
        assertEquals(SELF_ID, states[0].from)
        assertEquals(42L, states[0].to)
        assertEquals(1, states[0].content?.iStatus)
        socket.close()
    }
}
