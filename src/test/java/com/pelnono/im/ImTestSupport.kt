package com.pelnono.im

import com.google.gson.Gson
import com.pelnono.base.App
import com.pelnono.base.model.GetUserInfo
import server.useStandIn
import java.io.DataInputStream
import java.nio.ByteBuffer

/** The signed-in user the socket tests run as. */
const val SELF_ID = 7L

/**
 * The test's App (Robolectric builds it, @Config(application = App::class)), signed in as user 7
 * with token "tok", its HTTP stack on the server stand-in: a client the test's background work
 * reaches (the crash report, a user lookup) is built against it, not left unbuildable for the
 * tests after. Tests clear it afterwards with AppSandbox.clearInstance().
 */
fun testApp(): App {
    val app = App.instance.useStandIn()
    try { app.gson } catch (e: UninitializedPropertyAccessException) { app.gson = Gson() }
    app.getUserInfo = GetUserInfo().apply { id = SELF_ID; key = "Bearer tok" }
    app.isRunInBackground = false
    return app
}

/** One frame as the server writes it: ':' len cmd uk fromId nTo nFilter toIds filterIds body foot '\n'. */
fun frame(cmd: Int, uk: Long, fromId: Long, body: ByteArray, toIds: List<Long> = emptyList(), foot: Int = 0): ByteArray {
    val len = body.size + toIds.size * 8
    return ByteBuffer.allocate(26 + len).apply {
        put(58); putInt(len); put(cmd.toByte()); putLong(uk); putLong(fromId)
        put(toIds.size.toByte()); put(0)
        toIds.forEach { putLong(it) }
        put(body); put(foot.toByte()); put(10)
    }.array()
}

/** A frame read back as its parts. */
class ReadFrame(val cmd: Int, val uk: Long, val fromId: Long, val toIds: List<Long>, val body: ByteArray, val foot: Int, val end: Int)

fun DataInputStream.readFrame(): ReadFrame {
    check(readByte().toInt() == 58) { "no frame start" }
    val len = readInt()
    val cmd = readByte().toInt()
    val uk = readLong()
    val fromId = readLong()
    val nTo = readByte().toInt()
    val nFilter = readByte().toInt()
    val toIds = (0 until nTo).map { readLong() }
    repeat(nFilter) { readLong() }
    val body = ByteArray(len - nTo * 8 - nFilter * 8).also { readFully(it) }
    return ReadFrame(cmd, uk, fromId, toIds, body, readByte().toInt(), readByte().toInt())
}
