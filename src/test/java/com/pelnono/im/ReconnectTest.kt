/*
 * Checks that the client reconnects after the server closes the first connection. The test accepts
 * the first connection, reads its login frame and closes the socket by leaving use, then records
 * the time of the drop. A second accept waits for the client to dial in again. That connection
 * must open with a full login for the same user and token, arriving no sooner than three seconds
 * after the drop.
 */
package com.pelnono.im

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.netty.NettyTcpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket

/** Reconnects: when the chat server drops the line, the socket connects again after its interval and signs in anew. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReconnectTest {
    /**
     * Built at construction with a 30-second accept timeout, enough to wait out the reconnect
     * interval.
     */
    private val server = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")).apply { soTimeout = 30000 }
    private val client = NettyTcpClient()

    @After
    fun tearDown() {
        client.disConnect()
        server.close()
        AppSandbox.clearInstance()
    }

    @Test
    fun aDroppedLineIsConnectedAgainAndSignedIn() {
        testApp()
        client.upNettyTcpClient("127.0.0.1:${server.localPort}")
        client.init()
        // use closes the accepted socket on return, and that close is the dropped line.
        server.accept().use { first -> assertEquals(1, DataInputStream(first.getInputStream()).readFrame().cmd) }
        val dropped = System.currentTimeMillis()

        val again = server.accept().apply { soTimeout = 20000 }
        val login = DataInputStream(again.getInputStream()).readFrame()
        assertEquals(1, login.cmd)
        assertEquals(SELF_ID, login.fromId)
        assertEquals("tok", String(login.body))
        // At least 3000 ms must pass between the drop and reading the second login.
        assertTrue(System.currentTimeMillis() - dropped >= 3000)
        again.close()
    }
}
