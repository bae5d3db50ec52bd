/*
 * Keeps one Netty TCP connection to the IM server and retries it in the background.
 * upNettyTcpClient stores host and port from a "host:port" string, and init() builds the executor
 * and calls resetConnect(). resetConnect() queues a ResetConnectRunnable that rebuilds the
 * Bootstrap and connects until a channel exists or the client is closed. Each state change goes
 * through onConnectStatusCallback, which sends the login packet on success and logs through
 * writeToDb. The isClosed and isReconnecting flags are shared between callers and the retry thread
 * and gate every attempt; because close() sets isClosed, init() clears it again before connecting.
 */
package com.pelnono.im.netty

import android.text.TextUtils
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.isNetworkAvailable
import com.pelnono.base.extensions.printMsg
import com.pelnono.base.listener.BackFrontSwitchListener
import com.pelnono.im.ExecutorServiceFactory
import com.pelnono.im.db.YhImTaskDb
import com.pelnono.im.extensions.encodePacket
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.handle.HeartbeatHandler
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager
import io.netty.bootstrap.Bootstrap
import io.netty.buffer.Unpooled
import io.netty.channel.AdaptiveRecvByteBufAllocator
import io.netty.channel.Channel
import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelOption
import io.netty.channel.DefaultMaxMessagesRecvByteBufAllocator
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.timeout.IdleStateHandler
import io.netty.util.internal.StringUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.MainThreadScopes
import java.util.concurrent.TimeUnit

class NettyTcpClient : NettyClientListener, BackFrontSwitchListener {
    private var bootstrap: Bootstrap? = null
    /**
     * Set inside the synchronized block before the retry task is queued, and cleared in that
     * task's finally block or by close(); while it is true resetConnect returns at once, so at
     * most one retry task is queued.
     */
    private var isReconnecting = false
    /**
     * Read by the retry loops on another thread; once true they stop, and toServer releases any
     * channel it has just obtained.
     */
    @Volatile
    private var isClosed = false
    /**
     * Makes init() run only once until disConnect() clears it.
     */
    private var bInit = false
    var host: String? = null
    var tcpPort: Int? = 0
    /**
     * Holds the last state passed to switchBackFrontState; nothing else reads it.
     */
    private var appStatus = 0
    var loopGroup: ExecutorServiceFactory? = null
    private var channel: Channel? = null
    /**
     * -1 failed, 0 connecting, 1 connected, as written by onConnectStatusCallback; connectServer
     * re-reports 0 only when the stored value is different.
     */
    private var connectStatus = -1               //连接状态

    /* 连接重试配置参数 */
    private val reconnectInterval = 3000    //重连时长
    private val connectTimeout = 10000      //连接时长
    /**
     * Milliseconds; addHeartbeatHandler uses it as the writer idle time and eight times it as the
     * reader idle time, so 20000 gives a 160000 ms reader timeout.
     */
    private var heartbeatInterval = 20000 //心跳周期
    private val foregroundHeartbeatInterval = 20000
    private val backgroundHeartbeatInterval = 30000
    /**
     * Caps connectServer at three attempts, with waits of 3000, 6000 and 9000 ms; after the third
     * wait nextTimes is 4 > 3, so it returns -1.
     */
    private val resendCount = 3             //重连次数
    private val resendInterval = 8000       //重连周期

    /**
     * Sets the companion's static target and registers with YhMessageManager, so the most recently
     * constructed client receives every sendMsgToServer call.
     */
    init {
        nettyTcpClient = this
        YhMessageManager.instance.setNettyTcpClient(this)
    }

    /**
     * Also clears bInit, host and port, so init() can run again; until upNettyTcpClient sets a
     * host, connectServer returns -1 on every pass.
     */
    fun disConnect() {
        close()
        bInit = false
        tcpPort = 0
        host = null
    }

    /**
     * The isClosed check makes repeated calls no-ops. Each teardown step has its own try, so one
     * failure does not skip the rest, and the finally block always drops the references and the
     * reconnect flag.
     */
    private fun close() {
        println("ims断开中...")
        if (isClosed) return
        isClosed = true
        try {
            closeChannel()
        } catch (e: Exception) {
            Logger.logWtfTagged(getStringTag(this), e.message)
        }
        try {
            // Shuts down the NioEventLoopGroup that initBootstrap created.
            bootstrap?.group()?.shutdownGracefully()
        } catch (e: Exception) {
            Logger.logWtfTagged(getStringTag(this), e.message)
        }
        try {
            loopGroup?.destroy()
        } catch (e: Exception) {
            Logger.logWtfTagged(getStringTag(this), e.message)
        } finally {
            isReconnecting = false
            channel = null
            bootstrap = null
        }
    }

    /**
     * Closing is attempted even if removing a handler throws. Channel is nulled in the finally
     * block, so connectServer and addHeartbeatHandler treat the client as disconnected afterwards.
     */
    private fun closeChannel() {
        try {
            if (channel != null) {
                try {
                    // Handler names are the classes' simple names, the same names
                    // addHeartbeatHandler uses when it adds them.
                    removeHandler(HeartbeatHandler::class.java.simpleName)
                    removeHandler(NettyClientHandler::class.java.simpleName)
                    removeHandler(IdleStateHandler::class.java.simpleName)
                } finally {
                    try {
                        channel!!.close()
                    } catch (e: Exception) {
                        Logger.logWtfTagged(getStringTag(this), e.message)
                    }
                    try {
                        channel!!.eventLoop().shutdownGracefully()
                    } catch (e: Exception) {
                        Logger.logWtfTagged(getStringTag(this), e.message)
                    }
                    channel = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            var remark = "关闭channel出错，reason:" + e.message
            println(remark)
        }
    }

    /**
     * Checks for the handler first, because Netty's remove by name throws NoSuchElementException
     * when no handler has that name.
     */
    private fun removeHandler(handlerName: String) {
        try {
            if (channel!!.pipeline().get(handlerName) != null) {
                channel!!.pipeline().remove(handlerName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            System.err.println("移除handler失败，handlerName=$handlerName")
        }
    }

    /**
     * 发送消息到服务端
     *
     * @param data 待发送的数据
     * @param listener 发送结果回调
     * @return 是否已提交发送
     */
    private fun sendMsg(data: ByteArray, listener: ChannelFutureListener): Boolean {
        // Copies the bytes into a new buffer, so the caller's array is not shared with the pending
        // write.
        val buf = Unpooled.copiedBuffer(data)
        return try {
            // True only means the write was queued; the real outcome reaches the listener later. A
            // null channel throws here and the method returns false.
            channel!!.writeAndFlush(buf).addListener(listener)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Only stores the address and does not connect: "h:9000" gives host "h" and port 9000. An
     * empty host or a port of 0 leaves the previous values unchanged.
     */
    fun upNettyTcpClient(url: String) {
        var result = url.split(":".toRegex(), limit = 0).toTypedArray()
        var host = result[0] ?: ""
        var port = result[1]?.toInt() ?: 0
        if (TextUtils.isEmpty(host) || port == 0) {
            return
        }

        this.host = host
        this.tcpPort = port

        nettyTcpClient = this
    }

    /**
     * close() releases anything left from an earlier session first; isClosed is then cleared
     * because close() sets it, and resetConnect(true) skips the initial delay.
     */
    fun init() {
        if (bInit) return
        bInit = true
        close()
        isClosed = false
        loopGroup = ExecutorServiceFactory()
        loopGroup!!.initBossLoopGroup()
        resetConnect(true)
    }

    /**
     * These listener callbacks only log; onConnecting and onConnected are called from
     * onConnectStatusCallback.
     */
    override fun onConnecting() {
        Logger.logWtf("${NettyTcpClient::class.java.name}---onConnecting=")
    }

    override fun onConnected() {
        Logger.logWtf("${NettyTcpClient::class.java.name}---onConnected=")
    }

    override fun onMessageResponseClient(msg: Any) {
        Logger.logWtf("${NettyTcpClient::class.java.name}---msg=${msg}")
    }

    override fun onClientStatusConnectChanged(statusCode: Int) {
        Logger.logWtf("${NettyTcpClient::class.java.name}---statusCode=${statusCode}")
    }

    private fun initBootstrap() {
        // Each call makes a new four-thread group, which is why reConnect shuts down the previous
        // bootstrap's group before calling this.
        val loopGroup = NioEventLoopGroup(4)
        bootstrap = Bootstrap()
        bootstrap!!.group(loopGroup)
            ?.channel(NioSocketChannel::class.java)
        bootstrap?.option(ChannelOption.SO_KEEPALIVE, true)
        bootstrap?.option(ChannelOption.TCP_NODELAY, true)
        bootstrap?.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5 * 1000) //设置超时时长
        // handler:不需要特殊的处理器，调用一次处理器；childHandler:每个请求都需要调用处理器来处理请求
        // 根据实际情况来设置处理器，内存分配器等
        val allocator: DefaultMaxMessagesRecvByteBufAllocator =
            AdaptiveRecvByteBufAllocator(65536, 131072, 256 * 1024)
        allocator.maxMessagesPerRead(16)
        bootstrap?.option(ChannelOption.RCVBUF_ALLOCATOR, allocator)
        bootstrap?.handler(TcpChannelInitializerHandler(this))
    }

    @JvmOverloads
    fun resetConnect(isFirst: Boolean = false) {
        if (App.instance.isRunInBackground) {
            return
        }

        if (isClosed || isReconnecting) {
            return
        }
        if (!isFirst) {
            //重连间隔
            try {
                Thread.sleep(reconnectInterval.toLong())
            } catch (e: Exception) {
                Logger.logWtfTagged(getStringTag(this), e.message)
            }
        }
        if (isClosed || isReconnecting) {
            return
        }
        synchronized(this@NettyTcpClient) {
            if (isClosed || isReconnecting) {
                return
            }
            isReconnecting = true

            onConnectStatusCallback(0)

            //重连前首先关闭之前的连接
            closeChannel()
            // Creates the executor when resetConnect runs before init() has made one.
            if (this@NettyTcpClient.loopGroup == null) {
                this@NettyTcpClient.loopGroup = ExecutorServiceFactory()
                this@NettyTcpClient.loopGroup?.initBossLoopGroup()
            }

            this@NettyTcpClient.loopGroup?.execBossTask(ResetConnectRunnable())
        }
    }

    /**
     * Runs on the boss executor. Without network it polls every 2 s. A result of 1 reports
     * connected and exits; -1 reports failure and waits 3000 ms before another round. The finally
     * block clears isReconnecting so a later resetConnect can queue again.
     */
    private inner class ResetConnectRunnable : Runnable {
        override fun run() {
            try {
                this@NettyTcpClient.loopGroup?.destroyWorkLoopGroup()
                while (!isClosed) {
                    if (!App.instance.isNetworkAvailable()) {
                        try {
                            Thread.sleep(2 * 1000.toLong())
                        } catch (e: Exception) {
                            Logger.logWtfTagged(getStringTag(this), e.message)
                        }
                        continue
                    }
                    var result = reConnect()
                    if (result == 1) {
                        onConnectStatusCallback(result)
                        return
                    } else if (result == -1) {
                        onConnectStatusCallback(result)

                        //网络不良时无序忙等待，增加间隔
                        try {
                            Thread.sleep(reconnectInterval.toLong())
                        } catch (e: Exception) {
                            Logger.logWtfTagged(getStringTag(this), e.message)
                        }
                    }
                }
            } catch (e: Exception) {
                writeToDb("ims ResetConnectRunnable " + e.message)
            } finally {
                isReconnecting = false
            }
        }

        /**
         * The old bootstrap is dropped even if its shutdown throws; a fresh one is built before
         * each round.
         */
        private fun reConnect(): Int {
            if (!isClosed) {
                try {
                    if (bootstrap != null) {
                        bootstrap?.group()?.shutdownGracefully()
                    }
                } finally {
                    bootstrap = null
                }
                initBootstrap()
                return connectServer()
            }
            return -1
        }

        /**
         * Tries up to resendCount times, with a delay that grows by reconnectInterval per attempt.
         * Any exception escaping toServer or the sleep, such as an interrupt, closes the whole
         * client, which also ends the outer loop.
         */
        private fun connectServer(): Int {
            var remark: String
            if (isClosed) {
                return -1
            }
            if (StringUtil.isNullOrEmpty(host)) {
                return -1
            }
            var times = 1
            while (true) {
                val nextTimes = times + 1
                if (isClosed || !App.instance.isNetworkAvailable()) {
                    return -1
                }
                if (connectStatus != 0) {
                    onConnectStatusCallback(0)
                }
                remark = String.format(
                    "正在进行『%s』的第『%d』次连接，当前重连延时时长为『%dms』",
                    host,
                    times,
                    (reconnectInterval).times(times)
                )
                writeToDb(remark)
                //再次调用连接服务器的方式，向服务器发送连接请求 同步方式
                try {
                    toServer()

                    // toServer leaves channel set only when connect succeeded and the client was
                    // not closed meanwhile.
                    if (channel != null) {
                        //channel有值时表明服务器连接成功
                        return 1
                    }
                    Thread.sleep((reconnectInterval).times(times).toLong())
                    if (nextTimes > resendCount) {
                        return -1
                    }
                    times = nextTimes
                } catch (e: Exception) {
                    close()
                    Logger.logWtfTagged(getStringTag(this), e.message)
                    return -1
                }
            }
        }
    }

    /**
     * Stores the status, then picks a log line. On 1 it builds the login packet: cmd 1, the user
     * id, and "tk" taken from the user key with "Bearer " removed; encodePacket's callback logs
     * whether the write succeeded. Codes other than -1, 0 and 1 log nothing.
     */
    private fun onConnectStatusCallback(connectStatus: Int) {
        this.connectStatus = connectStatus
        var msg = when (connectStatus) {
            -1 -> {
                "连接IM失败"
            }
            0 -> {
                onConnecting()
                "ims连接中..."
            }
            1 -> {
                onConnected()

                //登录指令参数
                val packet = Packet()
                val configMap = mutableMapOf<String, String>()
                configMap["tk"] = App.instance.getUserInfo.key.replace("Bearer ", "")
                packet.cmd = 1
                packet.fromId = App.instance.getUserInfo.id
                packet.uk = App.instance.serverTime.toUkLong(packet.cmd)

                //发送消息
                packet.encodePacket(configMap) { future: ChannelFuture ->
                    writeToDb("im登陆指令发送 channelFuture=>" + future.isSuccess)
                }

                String.format(
                    "ims连接成功，host『%s』, port『%s』",
                    this@NettyTcpClient.host,
                    this@NettyTcpClient.tcpPort
                )
            }
            else -> {
                null
            }
        }
        if (msg != null) {
            writeToDb(msg)
        }
    }

    @Throws(InterruptedException::class)
    private fun toServer() {
        // runBlocking holds the retry thread while connect().sync() runs on the IO dispatcher. A
        // failed connect is caught, waits 500 ms, is logged, and yields null.
        val result = runBlocking {
            withContext(MainThreadScopes.globalScope.coroutineContext + Dispatchers.IO) {
                var connected: Channel? = null
                try {
                    connected = bootstrap?.connect(
                        this@NettyTcpClient.host ?: "",
                        this@NettyTcpClient.tcpPort ?: 0
                    )?.sync()?.channel()
                } catch (e: Exception) {
                    Thread.sleep(500)
                    val msg = String.format(
                        "连接Server(ip[%s], port[%s])失败 ${e.message}",
                        this@NettyTcpClient.host, this@NettyTcpClient.tcpPort
                    )
                    writeToDb(msg)
                }
                connected
            }
        }
        channel = result
        // A close() that ran while connect was blocked has already cleared state; release the new channel.
        if (isClosed && result != null) {
            try {
                result.close()
                // Shuts down the parent group of the channel's event loop, which is the group
                // initBootstrap created.
                result.eventLoop().parent().shutdownGracefully()
            } catch (e: Exception) {
                Logger.logWtfTagged(getStringTag(this), e.message)
            }
            channel = null
        }
    }
    /**
     * State 0 selects 20000 ms and -1 selects 30000 ms; any other value keeps the current
     * interval. The heartbeat handlers are then rebuilt on a live channel.
     */
    override fun switchBackFrontState(state: Int) {
        appStatus = state

        if (state == 0) {
            heartbeatInterval = foregroundHeartbeatInterval
        } else if (state == -1) {
            heartbeatInterval = backgroundHeartbeatInterval
        }

        addHeartbeatHandler()
    }

    /**
     * Does nothing unless the channel is active. Existing handlers are removed before adding,
     * because Netty rejects a duplicate name with IllegalArgumentException. In the background this
     * gives a 240000 ms reader idle, a 30000 ms writer idle and no all-idle check.
     * HeartbeatHandler is re-added only when NettyClientHandler is in the pipeline.
     */
    fun addHeartbeatHandler() {
        channel?.let {
            if (!it.isActive) {
                return
            }

            if (channel?.pipeline() != null) {
                try {
                    //把空闲检测handler移除
                    if (channel!!.pipeline()
                            .get(IdleStateHandler::class.java.simpleName) != null
                    ) {
                        channel!!.pipeline().remove(IdleStateHandler::class.java.simpleName)
                    }
                    //把心跳处理handler放到第一个位置，要不然收不到空闲事件
                    channel!!.pipeline().addFirst(
                        IdleStateHandler::class.java.simpleName, IdleStateHandler(
                            heartbeatInterval * 8L, heartbeatInterval.toLong(), 0, TimeUnit
                                .MILLISECONDS
                        )
                    )

                    //把心跳handler移除
                    if (channel!!.pipeline()
                            .get(HeartbeatHandler::class.java.simpleName) != null
                    ) {
                        channel!!.pipeline().remove(HeartbeatHandler::class.java.simpleName)
                    }
                    //在NettyClientHandler之前添加心跳handler
                    if (channel!!.pipeline()
                            .get(NettyClientHandler::class.java.simpleName) != null
                    ) {
                        channel!!.pipeline().addBefore(
                            NettyClientHandler::class.java.simpleName,
                            HeartbeatHandler::class.java.simpleName, HeartbeatHandler(
                                this@NettyTcpClient
                            )
                        )
                    }
                } catch (e: Exception) {
                    Logger.logWtfTagged(getStringTag(this), e.message)
                }
            }
        }
    }

    /**
     * Prints the text at once, then inserts it as a Packet row on the IO dispatcher without
     * waiting, so callers on any thread return immediately.
     */
    fun writeToDb(s: String) {
        s.printMsg(YhMessageManager.TAG, level = 3)
        MainThreadScopes.globalScope.launch(Dispatchers.IO) {
            YhImTaskDb.instance().imLogDao().insert(
                Packet().apply {
                    map["msg"] = s
                    fromId = App.instance.getUserInfo.id
                    uk = App.instance.serverTime.toUkLong(0)
                }
            )
        }
    }

    companion object {
        /**
         * Set by whichever instance was constructed last; a sendMsgToServer call before any
         * instance exists throws UninitializedPropertyAccessException.
         */
        private lateinit var nettyTcpClient: NettyTcpClient

        /**
         * 发送消息
         */
        fun sendMsgToServer(
            data: ByteArray,
            listener: ChannelFutureListener?
        ): Boolean {
            // Without a listener, a default one logs only whether the write future succeeded.
            return nettyTcpClient.sendMsg(data, listener
                ?: ChannelFutureListener { future: ChannelFuture ->
                    Logger.logWtf("发送状态 === ${future.isSuccess}")
                })
        }
    }
}
