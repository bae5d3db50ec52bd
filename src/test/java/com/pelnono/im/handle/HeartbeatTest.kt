/*
 * Checks heartbeat timing on a signed-in connection. The test plays the server: it accepts the
 * client, reads the login, and answers with a cmd 1 frame whose one-byte body is 200, the sign-in
 * acceptance. It then reads frames until one with cmd 4 arrives, and requires at least 19 seconds
 * between the answer and that frame.
 */
package com.pelnono.im.handle

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.SELF_ID
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.frame
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.im.readFrame
import com.pelnono.im.testApp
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

/** Heartbeats: once the chat server accepts the sign-in, the socket sends one each time it has written nothing for the interval. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HeartbeatTest {
    private val server = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")).apply { soTimeout = 20000 }
    private val client = NettyTcpClient()

    @After
    fun tearDown() {
        client.disConnect()
        server.close()
        AppSandbox.clearInstance()
    }

    @Test
    fun aSignedInSocketBeatsOnItsInterval() {
        testApp()
        client.upNettyTcpClient("127.0.0.1:${server.localPort}")
        client.init()
        // A 40-second read timeout, so waiting for the beat does not time out before the beat is
        // due.
        val socket = server.accept().apply { soTimeout = 40000 }
        val input = DataInputStream(socket.getInputStream())
        assertEquals(1, input.readFrame().cmd)
        socket.getOutputStream().apply { write(frame(1, System.currentTimeMillis().toUkLong(1), SELF_ID, byteArrayOf(200.toByte()))); flush() }
        val signedIn = System.currentTimeMillis()

        // Frames with any other cmd are skipped. If no cmd 4 frame arrives, readFrame hits the
        // socket timeout and the test fails.
        generateSequence { input.readFrame() }.first { it.cmd == 4 }
        // The beat may not come earlier than 19 seconds after the acceptance was sent.
        assertTrue(System.currentTimeMillis() - signedIn >= 19_000)
        socket.close()
    }
}
