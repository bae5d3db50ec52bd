/*
 * Runs OnvifTask against a one-shot HTTP server on the loopback address. The task's callback
 * arrives on the main looper, which run() idles until it fires or 10 seconds pass. A 200 answer
 * must fill the device's fields, and the request must carry the user name but not the plain
 * password. A 401 answer must report failure, with the status in the message, and leave the
 * device's fields unset.
 */
package com.pelnono.componet_onvif

import android.os.Looper
import device.entity.DeviceEntity2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import task.OnvifTask
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class OnvifTaskTest {

    /** A one-request HTTP server on 127.0.0.1 that answers with [status] and [body]; returns the port and the request it got. */
    private fun camera(status: String, body: String): Pair<Int, StringBuilder> {
        // Port 0 lets the system pick a free port, and the backlog of 1 suits the single
        // connection.
        val server = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))
        val request = StringBuilder()
        // Serves on another thread, so the port is returned at once and the test can go on to
        // start the task.
        thread {
            server.use { s ->
                s.accept().use { socket ->
                    val input = socket.getInputStream().bufferedReader()
                    var length = 0
                    // Reads header lines up to the blank line. Content-Length is matched without
                    // regard to case.
                    while (true) {
                        val line = input.readLine() ?: break
                        if (line.startsWith("Content-Length:", true)) length = line.substringAfter(':').trim().toInt()
                        if (line.isEmpty()) break
                    }
                    val chars = CharArray(length)
                    var read = 0
                    // read may return fewer characters than asked, so the loop reads until the
                    // whole body is in.
                    while (read < length) read += input.read(chars, read, length - read)
                    request.append(chars)
                    val bytes = body.toByteArray()
                    // Connection: close and an exact Content-Length let the client know where the
                    // answer ends.
                    socket.getOutputStream().write("HTTP/1.1 $status\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray() + bytes)
                }
            }
        }
        // The builder stays empty until the server thread has read the request.
        return Pair(server.localPort, request)
    }

    private fun run(device: DeviceEntity2): Triple<Boolean, DeviceEntity2, String> {
        var result: Triple<Boolean, DeviceEntity2, String>? = null
        // The callback only saves the outcome. Whether it is set is what the loop below checks.
        OnvifTask(device, RuntimeEnvironment.getApplication()) { ok, d, msg -> result = Triple(ok, d, msg) }.start()
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            // Idling the main looper lets a callback the task posted there run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If 10 seconds pass with no callback, result is still null and the !! fails the test.
        return result!!
    }

    @Test
    fun deviceInformationFillsTheDeviceAndTheRequestCarriesTheDigest() {
        val (port, request) = camera("200 OK", "<s:Envelope><s:Body><tds:GetDeviceInformationResponse>" +
            "<tds:Manufacturer>Acme</tds:Manufacturer><tds:Model>C1</tds:Model>" +
            "<tds:FirmwareVersion>2.1</tds:FirmwareVersion><tds:SerialNumber>SN9</tds:SerialNumber>" +
            "</tds:GetDeviceInformationResponse></s:Body></s:Envelope>")
        // serviceUrl sends the task to the local server instead of the device's address.
        val device = DeviceEntity2("127.0.0.1", "admin", "pw").apply {
            serviceUrl = "http://127.0.0.1:$port/onvif/device_service"
        }
        val (ok, d, _) = run(device)
        assertTrue(ok)
        assertEquals("Acme", d.manufacturer)
        assertEquals("C1", d.model)
        assertEquals("2.1", d.firmwareVersion)
        assertEquals("SN9", d.serialNumber)
        // The user name is sent in the request, while the password appears only as a digest: no
        // element holds it as plain text.
        assertTrue(request.contains("<Username>admin</Username>"))
        assertTrue(request.contains("GetDeviceInformation"))
        assertFalse(request.contains(">pw<"))
    }

    @Test
    fun aRefusedRequestReportsFailureAndLeavesTheDeviceUnchanged() {
        // The body is irrelevant; only the status matters for this path.
        val (port, _) = camera("401 Unauthorized", "denied")
        val device = DeviceEntity2("127.0.0.1", "admin", "wrong").apply {
            serviceUrl = "http://127.0.0.1:$port/onvif/device_service"
        }
        val (ok, d, msg) = run(device)
        assertFalse(ok)
        // The failed call must leave the device's fields unset.
        assertEquals(null, d.manufacturer)
        // The message carries the HTTP status.
        assertTrue(msg.contains("401"))
    }
}
