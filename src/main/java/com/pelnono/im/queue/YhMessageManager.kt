package com.pelnono.im.queue

import android.util.LruCache
import app.config.CacheKeys
import com.pelnono.base.App
import com.pelnono.im.db.entity.YhTask
import com.pelnono.im.extensions.decode
import com.pelnono.im.extensions.decodePacket
import com.pelnono.im.extensions.decrypt
import com.pelnono.im.handle.AuthorizeHandle
import com.pelnono.im.handle.HeartHandle
import com.pelnono.im.handle.StateHandle
import com.pelnono.im.handle.base.IMessageHandle
import com.pelnono.im.handle.link.AbsImQueueHandler
import com.pelnono.im.handle.link.RemoveDuplicateUkQueueHandler
import com.pelnono.im.model.GetImOfflineMessageEndEvent
import com.pelnono.im.model.GetImOfflineMessageEvent
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.im.protocol.Packet
import com.pelnono.im.repository.ImApi
import com.pelnono.imbase.handle.ChatSocketHandle
import com.pelnono.imbase.handle.ImMessageSocketHandle
import com.pelnono.imbase.extensions.storeOfflineMessages
import com.pelnono.imbase.handle.NoticeSocketHandle
import com.pelnono.imbase.handle.UserInfoMessageHandle
import io.netty.buffer.Unpooled
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus

/**
 * Receives every packet read from the socket, runs it through the queue links (duplicate check)
 * and hands it to the handle registered for its cmd (a system message, one with a content type, to
 * the system handle); the offline batch (cmd 16) comes once after each sign-in.
 */
class YhMessageManager private constructor() {
    private var nettyTcpClient: NettyTcpClient? = null
    private val handles = HashMap<Int, IMessageHandle>()
    private val links: List<AbsImQueueHandler> = listOf(RemoveDuplicateUkQueueHandler())
    private val queue: ExecutorService = Executors.newSingleThreadExecutor()
    val authorizeHandle = AuthorizeHandle()

    /**
     * Takes every packet whose map carries a content type ("ct"): the system messages. The work app
     * puts its EnterpriseSystemHandler here (WorkApp).
     */
    var systemHandle: IMessageHandle = ImMessageSocketHandle()

    init {
        // After a successful login the heartbeat handlers go on the channel.
        authorizeHandle.authSuccess = { nettyTcpClient?.addHeartbeatHandler() }
        registerHandle(authorizeHandle, 1)
        registerHandle(HeartHandle(), 4, 7)
        registerHandle(StateHandle(), 9)
        // Chat packets: a message's chatType is its cmd (2 private, 5 group); 15 is the other cmd
        // a chat id is read from (getChatId).
        registerHandle(ChatSocketHandle(), 2, 5)
        registerHandle(NoticeSocketHandle(), 15)
        // The send ack: the server's own (system, SocketConfig.IM_SYSTEMTYPE) answer to a chat
        // packet, with its uk, that ends the resends (MsgSendHelper.onSendAck).
        registerHandle(UserInfoMessageHandle(), 3)
        registerHandle(object : IMessageHandle {
            override fun businessHandle(msg: Packet): Boolean = true.also { offlineBatch(msg) }
        }, 16)
    }

    fun setNettyTcpClient(client: NettyTcpClient) {
        nettyTcpClient = client
    }

    @Synchronized
    /** Closes the chat socket; the router calls it by name when the signed-in user changes. */
    fun dissConnectNetty() {
        nettyTcpClient?.disConnect()
    }

    fun registerHandle(handle: IMessageHandle, vararg cmds: Int) {
        cmds.forEach { handles[it] = handle }
    }

    /**
     * inQueue false (the login answer) handles the packet at once on the caller's thread; other
     * packets go through the queue in arrival order.
     */
    fun put(packet: Packet, inQueue: Boolean) {
        unpack(packet)
        val task = YhTask(packet)
        if (!inQueue) {
            dispatch(task)
        } else {
            queue.execute { handle(task) }
        }
    }

    /**
     * Fills packet.map from the body: decrypted with the chat's key when the packet is marked
     * cipher, then read as msgpack. The login answer (1) and key packets (6) carry no map.
     */
    private fun unpack(packet: Packet) {
        val body = packet.body ?: return
        if (packet.cmd == 1 || packet.cmd == 6 || packet.cmd == 16 || body.isEmpty()) return
        try {
            packet.map = decode(packet.decrypt(body)).toMutableMap()
        } catch (e: Exception) {
            packet.decodeError = true
        }
    }

    private fun handle(task: YhTask) {
        for (link in links) {
            if (!link.handle(task)) return
        }
        dispatch(task)
    }

    /**
     * The offline batch (cmd 16): the packets kept for the user while away, one frame after another
     * in its body. They are handled in order as offline ones (their chat messages kept aside),
     * counted down in offLineMessageTotal; then the kept messages are stored, the server is told
     * how many arrived, and the batch's end is posted.
     */
    private fun offlineBatch(batch: Packet) {
        val buf = Unpooled.wrappedBuffer(batch.body ?: ByteArray(0))
        val packets = generateSequence { if (buf.readableBytes() > 24) buf.decodePacket(true) else null }.toList()
        offLineMessageTotal = packets.size
        EventBus.getDefault().post(GetImOfflineMessageEvent())
        packets.forEach {
            unpack(it)
            handle(YhTask(it))
            offLineMessageTotal--
        }
        storeOfflineMessages()
        if (packets.isNotEmpty()) ImApi.offlineAck(packets.size).subscribe({}, {})
        offLineMessageTotal = -1
        EventBus.getDefault().post(GetImOfflineMessageEndEvent())
    }

    private fun dispatch(task: YhTask) {
        val handle = synchronized(this) { if (task.data.map.containsKey("ct")) systemHandle else handles[task.data.cmd] } ?: return
        if (handle.businessHandle(task.data)) task.status = 3
    }

    companion object {
        const val TAG = "YhMessage"

        @JvmStatic
        val instance: YhMessageManager by lazy { YhMessageManager() }

        /** Keys of messages already received (user id + fromId + ukTime), kept across restarts. */
        @JvmStatic
        val uniqueKeyArr: LruCache<String, Int> by lazy {
            LruCache<String, Int>(2000).apply {
                App.instance.mmkv.getStringSet(CacheKeys.getUkArrKey(), null)?.forEach { put(it, 0) }
            }
        }

        /** Offline messages still to handle; -1 when no offline batch is running. */
        @Volatile
        @JvmStatic
        var offLineMessageTotal = -1
    }
}
