// Stand-in for the app's chat server: a TCP server in this process on 127.0.0.1 and a free port,
// speaking the packet format of com.pelnono.im PacketEncoder/PacketDecoder (":" length cmd uk
// fromId toIds-count filterIds-count toIds filterIds body foot "\n"). It signs a connection in with
// a token the HTTP stand-in issued (cmd 1, answered with status 200, else 201), answers heartbeats
// (cmd 4 and 7) and delivers every other packet to the users it is addressed to, or to the members
// of the group it is addressed to, less the filtered ids; users not connected get it on sign-in, in
// the offline batch (cmd 16: the kept frames one after another in its body, sent after each
// sign-in). A chat packet (2, 5) is answered to its sender with the send ack (cmd 3, its uk); a
// resend of one already delivered is only answered.
package server

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

class ChatSocket(private val store: Store) {
    /** One frame as the app's PacketEncoder writes it. */
    class Frame(val cmd: Int, val uk: Long, val fromId: Long, val toIds: List<Long>, val filterIds: List<Long>, val body: ByteArray, val foot: Int) {
        fun bytes(): ByteArray {
            val len = toIds.size * 8 + filterIds.size * 8 + body.size
            return ByteBuffer.allocate(len + 26).apply {
                put(58); putInt(len); put(cmd.toByte()); putLong(uk); putLong(fromId)
                put(toIds.size.toByte()); put(filterIds.size.toByte())
                toIds.forEach { putLong(it) }; filterIds.forEach { putLong(it) }
                put(body); put(foot.toByte()); put(10)
            }.array()
        }
    }

    private inner class Session(val socket: Socket) {
        val out = DataOutputStream(socket.getOutputStream())
        var userId = 0L
        @Synchronized fun send(b: ByteArray) = try { out.write(b); out.flush() } catch (e: Exception) { close() }
        fun close() { sessions.remove(this); socket.close() }
    }

    private val sessions = CopyOnWriteArrayList<Session>()
    private val waiting = ConcurrentHashMap<Long, MutableList<ByteArray>>()
    private val groupSenders = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val delivered: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private lateinit var server: ServerSocket
    private lateinit var tokens: Map<String, Long>
    val port get() = server.localPort

    fun start(tokens: Map<String, Long>) {
        this.tokens = tokens
        server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        thread(isDaemon = true, name = "chat-stand-in") {
            while (!server.isClosed) {
                val s = try { server.accept() } catch (e: Exception) { break }
                val session = Session(s).also { sessions += it }
                thread(isDaemon = true, name = "chat-stand-in-conn") { serve(session) }
            }
        }
    }

    private fun serve(session: Session) {
        val input = DataInputStream(session.socket.getInputStream())
        try {
            while (true) {
                while (input.readByte() != 58.toByte()) { }
                val len = input.readInt()
                val cmd = input.readByte().toInt()
                val uk = input.readLong()
                val fromId = input.readLong()
                val toCount = input.readUnsignedByte()
                val filterCount = input.readUnsignedByte()
                val toIds = List(toCount) { input.readLong() }
                val filterIds = List(filterCount) { input.readLong() }
                val body = ByteArray(len - 8 * (toCount + filterCount)).also { input.readFully(it) }
                val foot = input.readUnsignedByte()
                input.readByte()
                handle(session, Frame(cmd, uk, fromId, toIds, filterIds, body, foot))
            }
        } catch (e: EOFException) {
        } catch (e: Exception) {
        } finally {
            session.close()
        }
    }

    /** The key of the last system message told: each one's is later, as the app keeps one message per key. */
    private val told = AtomicLong()

    /** A system message (cmd 2, its msgpack map) from the server to [userId]: sent now, or kept till the user signs in. */
    fun tell(userId: Long, map: Map<String, Any>) {
        val uk = told.updateAndGet { maxOf(it + (1L shl 13), System.currentTimeMillis() shl 13) }
        val data = Frame(2, uk, 0, listOf(userId), emptyList(), org.msgpack.MessagePack().write(map), 0).bytes()
        val online = sessions.filter { it.userId == userId }
        if (online.isEmpty()) waiting.getOrPut(userId) { CopyOnWriteArrayList() } += data else online.forEach { it.send(data) }
    }

    private fun handle(session: Session, f: Frame) {
        when (f.cmd) {
            1 -> {
                // sign-in: the body is the token; the answer carries the server time (device info 3)
                val user = tokens[String(f.body)]
                val now = (System.currentTimeMillis() shl 13) or (3L shl 61)
                session.send(Frame(1, now, user ?: f.fromId, emptyList(), emptyList(), byteArrayOf((if (user != null) 200 else 201).toByte()), 0).bytes())
                if (user != null) {
                    session.userId = user
                    val kept = waiting.remove(user).orEmpty().fold(ByteArray(0)) { all, frame -> all + frame }
                    session.send(Frame(16, now, 0, emptyList(), emptyList(), kept, 0).bytes())
                }
            }
            4, 7 -> session.send(Frame(f.cmd, f.uk, f.fromId, emptyList(), emptyList(), ByteArray(0), f.foot).bytes())
            else -> {
                if (session.userId == 0L) return
                if (f.cmd == 2 || f.cmd == 5) {
                    session.send(Frame(3, f.uk, session.userId, emptyList(), emptyList(), ByteArray(0), 0).bytes())
                    if (!delivered.add("${session.userId}:${f.uk}")) return
                }
                val toGroup = f.cmd == 5 || f.uk < 0
                val to = if (toGroup) f.toIds.flatMap { g ->
                    groupSenders.getOrPut(g) { ConcurrentHashMap.newKeySet() } += session.userId
                    store.membersOf(g) + groupSenders[g]!!
                }.toSet() else f.toIds.toSet() + session.userId
                val data = f.bytes()
                for (user in to - f.filterIds.toSet()) {
                    val online = sessions.filter { it.userId == user && it !== session }
                    if (online.isEmpty()) { if (user != session.userId) waiting.getOrPut(user) { CopyOnWriteArrayList() } += data }
                    else online.forEach { it.send(data) }
                }
            }
        }
    }
}
