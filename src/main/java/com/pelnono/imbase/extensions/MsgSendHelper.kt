/*
 * Turns incoming packets into stored chat messages and keeps the session-list row, unread
 * notifications and an outgoing resend queue in step with them. Incoming packets go through
 * packetToChatMsg and then insert(). Offline messages are parked in MMKV, and the rest are written
 * to the database, followed by notify() and the list-row refresh. Outgoing messages join the
 * module-level chatMsgTableList. A 3-second RxJava interval resends each queued message until
 * onSendAck finds its uniqueKey or its resendCount passes 6. msgStatus 2, 3 and 4 are used as
 * delivered, failed and recalled.
 */
package com.pelnono.imbase.extensions

import com.pelnono.base.App
import com.pelnono.base.ChatSession
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.im.db.mmkv.MKVHelper
import com.pelnono.im.db.mmkv.OfflinePushEndFinishAction
import com.pelnono.im.extensions.encodePacket
import com.pelnono.im.extensions.getChatId
import com.pelnono.im.extensions.getFoot
import com.pelnono.im.extensions.getToIds
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.extensions.insertValue
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.im.utils.CipherUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.model.type.RoleType
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.utils.NotificationUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.BaseChatListItem
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.user.extensions.loadUser
import com.pelnono.user.utils.UserCheckUtils
import io.netty.channel.ChannelFuture
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.icon.ChatMsgIconMapper
import logging.logInfo
import logging.logWarn
import logging.logWtf
import chat.id.ChatIdResolver
import chat.state.ChatMsgDeletion
import chat.state.ChatMsgItem
import events.ChatMsgUpdate
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import unnamed.MainThreadScopes
import io.reactivex.android.schedulers.AndroidSchedulers

/** 需要重发的队列 */
private val chatMsgTableList = arrayListOf<ChatMsgTable>()

/** 循环发送的订阅 */
private var loopDisposable: Disposable? = null

/** 服务器回执中的安全校验字段 */
private val secChkKey = "secchk"

/**
 * 新消息处理
 * @param isNotice     是否通知
 * */
fun ChatMsgTable.notify(isNotice: Boolean = true) {
    val chatMsgTable = this
    chatMsgTable.notifyMsgListToHomeActivity() //消息列表的处理
    MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
        // Any value other than -1 ends the coroutine with no notification, but the list row has
        // already been refreshed by the call above.
        if (YhMessageManager.offLineMessageTotal != -1) return@launch
        // The chat counts as muted if either the alert config or the stored session row says so.
        val disturb = chatMsgTable.chatId.isChatDisturbed() ||
                ImDb.instance().msgListDao().getMsgDisturbByChatId(chatMsgTable.chatId)
        val roleType = ImDb.instance().userRelation().selectUserRelationTypeByUserId(chatMsgTable.chatId)
        withContext(Dispatchers.Main) {
            // type 2 is what packetToChatMsg sets when the sender is the current user, so the
            // user's own messages never notify.
            if (isNotice && !disturb && roleType != RoleType.BLACKLIST.type && chatMsgTable.type != 2) {
                when {
                    // In the background the system notification is shown. In the foreground only
                    // the unread indicator is updated, and nothing happens if this chat is the
                    // open one.
                    App.getInstance().isRunInBackground -> NotificationUtils.getInstance()?.showNotification(chatMsgTable)
                    ChatSession.savedId != chatMsgTable.chatId -> NotificationUtils.getInstance()?.showUnread()
                }
            }
        }
    }
}

/**
 * 通知消息列表更新，创建新的或修改。
 * */
fun ChatMsgTable.notifyMsgListToHomeActivity() {
    val the = this

    MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
        //cmd=6 不做消息列表的处理
        if (the.chatType == 6) {
            logInfo(YhMessageManager.TAG, "cmd6 解密消息不存储")
            return@launch
        }

        // loadMsgListItem calls its callback synchronously, so the lateinit field is set before
        // emit. Otherwise emit would throw. With a single value, debounce passes it on when the
        // flow completes.
        flow {
            lateinit var msgListTable: MsgListTable
            the.loadMsgListItem { msgListTable = it }
            emit(msgListTable)
        }.debounce(10).collectLatest { msgList ->
            //黑名单中不再驱动消息列表更新
            if (CommonUtils.checkIsIm() && (ImDb.instance().userRelation()
                        .selectUserRelationTypeByUserId(the.chatId) == RoleType.BLACKLIST.type)
            ) return@collectLatest

            // Stored as 1 when the sticky list has any entry for this chat, otherwise 0.
            msgList.top = if (MsgLogUtils.instance().getAlertConfig()?.stickyList?.filter { it.objectId == the.chatId }
                    .isNullOrEmpty().not()) 1 else 0
            msgList.isDisturb = MsgLogUtils.instance().getAlertConfig()?.userDisturbConfigs?.filter { it.objectId == msgList.chatId }
                .isNullOrEmpty().not()
            // Count and preview are re-read from chatMsgDao, replacing what updateMsgListItem
            // copied. The message must already be stored for it to be counted, which is why
            // insertOnAsyn calls notify only after its insert.
            msgList.num = ImDb.instance().chatMsgDao().queryMsgListUnReadNum(msgList.chatId)
            msgList.content = ImDb.instance().chatMsgDao().queryLastContentByChatId(msgList.chatId)
            ImDb.instance().msgListDao().saveOrInsert(msgList)
        }
    }
}

/**
 * 消息撤回 客户端发送的消息撤回
 * */
fun ChatMsgTable.reCallMsg() {
    // The recalled status is set in memory before sending, and it stays set even if the send
    // fails.
    msgStatus = 4

    val userId =
        if (from > 0L) {
            from
        } else {
            App.getInstance().getUserInfo.id
        }

    // Recovers the number after the user-id prefix of uniqueKey. For example, with user id 42 and
    // key "42123456" the result is 123456. A null key or a non-numeric remainder gives 0.
    val id = try {
        uniqueKey?.removePrefix(App.getInstance().getUserInfo.id.toString())?.toLong() ?: 0L
    } catch (e: Exception) {
        0L
    }

    val packet = Packet()
    packet.cmd = chatType
    packet.fromId = userId
    packet.toIds = chatId.getToIds()
    // The true flag is the same recall flag resendMessage passes as msgStatus == 4.
    packet.uk = id.toUkLong(chatType, true, isFire)

    packet.encodePacket(buildPacketExtras()) { future -> onReCallSent(future) }
}

private fun ChatMsgTable.onReCallSent(future: ChannelFuture) {
    // Only a successful write re-stores the row with status 4, and only when uniqueKey is present.
    // A failure shows a toast and stores nothing.
    if (future.isSuccess) {
        uniqueKey?.let { insert() }
    } else {
        ToastUtils.error(R.string.chat_reCall_err)
    }
}

/**
 * 添加重发的消息列表
 * */
fun ChatMsgTable.addToSendQueue() {
    val the = this
    // The row is stored before queuing, so the message exists locally even if it is never
    // acknowledged.
    the.insert()
    chatMsgTableList.add(the) //待发送的消息放入队列
    // 不存在循环处理，则循环处理重发
    if (loopDisposable == null) {
        startResendLoop() //循环处理需要重发的消息
    } else {
        the.resendMessage()
    }
}

fun ArrayList<ChatMsgTable>.addAllToSendQueue() {
    if (this.isEmpty()) return
    // Only the first new item is sent right away when a loop is running. The others wait for the
    // next tick.
    chatMsgTableList.addAll(this)
    if (loopDisposable == null) {
        startResendLoop() //循环处理需要重发的消息
    } else {
        this[0].resendMessage()
    }
}

/**
 * 消息重发
 * */
private fun ChatMsgTable.resendMessage() {
    // Every send counts, including the immediate ones. With loop sends alone, the count runs 1 to
    // 7, and the tick that finds 7 marks the message failed.
    resendCount += 1 //更新重发次数

    val userId =
        if (from > 0L) {
            from
        } else {
            App.getInstance().getUserInfo.id
        }

    // Same prefix stripping as reCallMsg, giving 0 when the key is null or the remainder is not a
    // number.
    val l = try {
        uniqueKey.orEmpty().removePrefix(App.getInstance().getUserInfo.id.toString())
            .toLong()
    } catch (e: Exception) {
        0L
    }

    val packet = Packet()
    packet.cmd = chatType
    packet.fromId = userId
    packet.toIds = chatId.getToIds()
    // A queued recall (status 4) is resent as a recall, not as a new message.
    packet.uk = l.toUkLong(
        packet.cmd,
        msgStatus == 4,
        isFire
    )
    packet.encryKey = CipherUtils.instance().get(chatId)

    // Group messages (cmd 5) with a private @ restrict delivery to the remark's atUserIds, and the
    // foot is rebuilt for that filter.
    if ((packet.cmd == 5) && this.isAtPrivate) {
        packet.filterIds = remark?.atUserIds ?: arrayListOf()
        packet.foot = packet.getFoot(reFilter = true)
    } else {
        packet.foot = packet.getFoot()
    }

    // No completion callback is passed, so the outcome is known only through onSendAck.
    packet.encodePacket(buildPacketExtras())
}

/**
 * 标记消息为发送成功
 */
fun ChatMsgTable.markAsDelivered() {
    // Changes the in-memory object only. Nothing is stored until insert() is called.
    msgStatus = 2
    type = 1
}

/**
 * 给BaseChatListItem附上群或者单聊对象的信息。
 * */
fun BaseChatListItem.setUser(
    chatId: Long,
    idType: Int?,
    onResponse: (() -> Unit)?
) {
    // idType 2 loads a user, and any other value, null included, loads a group. onResponse runs
    // inside the loader's callback, after the field is set.
    idType?.let {
        if (idType == 2) {
            UserCheckUtils.getInstance()
                .loadUserOrDefault(chatId) { info ->
                    user = info
                    onResponse?.invoke()
                }
        } else {
            GroupCheckUtils.getInstance()
                .loadGroupOrDefault(chatId) { info ->
                    group = info
                    onResponse?.invoke()
                }
        }
    } ?: let {
        GroupCheckUtils.getInstance()
            .loadGroupOrDefault(chatId) { info ->
                group = info
                onResponse?.invoke()
            }
    }
}

/**
 * packet 转为 ChatMsgTable
 * */
fun Packet.packetToChatMsg(): ChatMsgTable {
    val item = this

    // Fields come from the packet's map through a JSON round trip, and the lines below then
    // override the routing, time and status fields.
    val it = fromJson(toJson(item.map), ChatMsgTable::class.java)
    it.to = item.toId
    it.from = item.fromId
    val cmd = item.cmd
    val userId = item.fromId
    val selfId = App.getInstance().getUserInfo.id
    it.chatId = getChatId()
    it.time = item.ukTime
    it.chatType = cmd

    //通话时长改为 “无应答”
    it.message = if (isNoAnswerOnCall(it)) {
        App.getInstance().applicationContext.getString(R.string.no_answer_on_call)
    } else {
        it.message
    }

    printWoodyMsg("chatMsgTable message ==> ${it.message}")

    // Message types 2 and 4 are marked with audit result "1" on arrival.
    if ((it.msgType == 2) || (it.msgType == 4)) {
        it.remark?.auditResult = "1"
    }

    it.type = if (userId == selfId) {
        2
    } else {
        1
    }

    it.isFire = item.isFire == 1L
    // A recall keeps the pendingType of the copy already stored under the same uniqueKey, and 0 if
    // none is found.
    if (item.isRecall == 1L) {
        it.msgStatus = 4
        it.pendingType = queryPendingType()
    } else {
        it.msgStatus = 2
    }
    it.uniqueKey = item.getUniqueKey()
    it.offline = item.offline

    //阅后即焚的消息从数据库删除
    if (it.isFire) {
        // Only an earlier stored copy is deleted, asynchronously. insertOnAsyn separately refuses
        // to store keys ending in "Fire".
        it.delFireMsgActionEvent()
    }
    return it
}

private fun ChatMsgTable.updateMsgListItem(
    item: MsgListTable?,
    onResponse: (MsgListTable) -> Unit
) {
    // Either builds a new row or overwrites the stored one with this message's fields, then adds
    // sender and @ data.
    val m = if (item == null) {
        MsgListTable().apply {
            chatId = this@updateMsgListItem.chatId
            chatType = this@updateMsgListItem.chatType
            time = this@updateMsgListItem.time
            content = this@updateMsgListItem.message
            state = this@updateMsgListItem.msgStatus
            type = this@updateMsgListItem.type
            isFire = this@updateMsgListItem.isFire
            msgType = this@updateMsgListItem.msgType
            uniqueKey = this@updateMsgListItem.uniqueKey
        }
    } else {
        item.apply {
            chatId = this@updateMsgListItem.chatId
            chatType = this@updateMsgListItem.chatType
            time = this@updateMsgListItem.time
            content = this@updateMsgListItem.message
            state = this@updateMsgListItem.msgStatus
            type = this@updateMsgListItem.type
            isFire = this@updateMsgListItem.isFire
            msgType = this@updateMsgListItem.msgType
            uniqueKey = this@updateMsgListItem.uniqueKey
        }
    }

    // The session id is resolved once and kept on later updates.
    if (m.sessionId == null) {
        m.sessionId = ChatIdResolver.resolveChatId(this.chatId)
    }

    //群消息记录发送者
    if (this.chatType == 5) {
        m.fromId = this.from
    }

    //处理 @我 和 @全体
    m.remark = this.remark
    // Only delivered messages add @ marks.
    if (this.msgStatus == 2) {
        val selfId = App.getInstance().getUserInfo.id
        if (remark?.atUserIds.isNullOrEmpty().not()) {
            if (remark?.atUserIds?.contains(selfId) == true) {
                // A missing list is created, while an existing one is appended to, so each @
                // message adds one more self id. A message that @s the user and also @s all adds
                // it twice.
                if (item?.atNum == null) {
                    m.atNum = arrayListOf()
                }
                m.atNum?.add(selfId)
            }
        }

        //消息列表 中@全体
        if ((remark?.atAll) == true) {
            if (item?.atNum == null) {
                m.atNum = arrayListOf()
            }
            m.atNum?.add(selfId)
        }
    }

    //回调更新后的消息列表
    onResponse(m)
}

/**
 * 更新消息列表。
 * onResponse 最终更新的消息列表对象回调
 */
fun ChatMsgTable.loadMsgListItem(onResponse: (MsgListTable) -> Unit) {
    // Reads the database on the calling thread. The caller in this file runs it on Dispatchers.IO.
    updateMsgListItem(ImDb.instance().msgListDao().getMsgByChatId(chatId), onResponse)
}

/**
 * Only recall packets look up the stored pendingType. Every other packet gives 0.
 */
fun Packet.queryPendingType(): Int {
    val uk = getUniqueKey()
    return if (isRecall == 1L) {
        ImDb.instance().chatMsgDao().queryChatByUniqueKey(uk)?.pendingType ?: 0
    } else {
        0
    }
}

/**
 * The receiver is the acknowledged uniqueKey. Every queued entry with that key is stored with its
 * final status and removed.
 */
fun String.onSendAck(data: MutableMap<String, Any>) {
    chatMsgTableList.iterator().run {
        while (hasNext()) {
            next().run {
                if (uniqueKey == this@onSendAck) {//发送成功
                    //根据回执中的安全校验结果设置消息状态
                    msgStatus = if (data.containsKey(secChkKey)) {
                        if (data[secChkKey] != 1 && chatType != 2) 3 else 2
                    } else {
                        2
                    }
                    insert()
                    remove()

                    // Sends the new queue head at once instead of waiting for the next tick.
                    if (chatMsgTableList.isNotEmpty()) {
                        chatMsgTableList[0].resendMessage() //继续处理下一条
                    }
                }
            }
        }
    }
}

fun ChatMsgTable.delFireMsgActionEvent() {
    logWarn("chatLog", "delFireMsg====$this")

    val newUniqueKey = this.uniqueKey
    MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
        // A null uniqueKey is looked up as an empty string. The open chat screen gets a
        // ChatMsgDeletion event only when this chat is the saved session.
        ImDb.instance().chatMsgDao().getChatMsgTableByChatIdAndUniqueKey(chatId, newUniqueKey ?: "")
            ?.let {
                ImDb.instance().chatMsgDao().delete(it)

                if (ChatSession.savedId == chatId) {
                    val event = ChatMsgDeletion(it)
                    EventBus.getDefault().post(event)
                }
            }
    }
}

/**
 * 从重发队列中删除
 * */
fun ChatMsgTable.removeFromSendQueue() {
    // Removes only the first entry with a matching key, then returns.
    chatMsgTableList.iterator().run {
        while (hasNext()) {
            next().run {
                if (uniqueKey == this@removeFromSendQueue.uniqueKey) {
                    remove()
                    logWarn("chatLog", "删除成功===${chatMsgTableList.size}")
                    return
                }
            }
        }
    }
}

fun GroupTable.isNormalGroup(): Boolean {
    // Group types 3, 4, 5 and 201 are not normal.
    return 3 != type &&
            4 != type &&
            5 != type &&
            201 != type
}

/**
 * Uses the message time as the uk base instead of uniqueKey, and never sets the recall flag. It
 * sets no key or foot and does not touch the queue or resendCount.
 */
fun ChatMsgTable.resendWithTime() {
    val userId =
        if (from > 0L) {
            from
        } else {
            App.getInstance().getUserInfo.id
        }

    val packet = Packet()
    packet.cmd = chatType
    packet.fromId = userId
    packet.toIds = chatId.getToIds()
    packet.uk = time.toUkLong(chatType, false, isFire)
    packet.encodePacket(buildPacketExtras())
}

/**
 * Plain concatenation, so id 42 and time 1700 give "421700", and a null time gives "42null". This
 * is the prefix form reCallMsg and resendMessage strip.
 */
fun GetUserInfo.buildUserTimeKey(time: Long?): String = "${id}$time"

/**
 * 构建消息发送所需的额外参数
 */
fun ChatMsgTable.buildPacketExtras(): MutableMap<String, Any> {
    val item = this
    // Side effect: the message's to field is overwritten with chatId.
    item.to = item.chatId

    val map = hashMapOf<String, Any>()
    map.insertValue("iap", item.isAtPrivate)
    item.remark?.let {
        val remarkJSON = RemarkConfigUtils.getInstance().getRemark(item.msgType, it)
        // The rk entry is left out when the remark serialises to an empty string.
        if (remarkJSON.isNotEmpty()) {
            map["rk"] = remarkJSON
        }
    }

    map.insertValue("mt", item.msgType)

    // Message text is sent in the extras only for msgType 9.
    if (item.msgType == 9) {
        map.insertValue("msg", item.message)
    }

    return map
}

fun ChatMsgTable.insert() {
    // In the background the work moves to an IO coroutine. Otherwise it runs on the caller's
    // thread.
    if (App.getInstance().isRunInBackground) {
        MainThreadScopes.getGlobalScope()
            .launch(Dispatchers.IO) {
                insertOnAsyn()
            }
    } else {
        insertOnAsyn()
    }
}

/** The chat messages of the offline batch, kept in MMKV while it ran, stored; OffLineMessageEndFinish tells of them. */
fun storeOfflineMessages() {
    // offline is cleared so insert() writes these rows to the database instead of back into MMKV.
    val list = MKVHelper.takeOfflineMessages().map { fromJson(it, ChatMsgTable::class.java).apply { offline = false } }
    list.insertList()
    OfflinePushEndFinishAction(list)()
}

fun List<ChatMsgTable>.insertList() {
    MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
        // After the bulk save, each item still goes through insert(). That stores it again when
        // isInsert is set and also runs its notification and events.
        ImDb.instance().chatMsgDao().saveOrInsertAll(this@insertList)
        forEach {
            it.insert()
        }
    }
}

fun ChatMsgTable.insertOnAsyn() {
    val item = this

    // 是否需要显示icon
    val chatMsgIcon = ChatMsgIconMapper.resolveIcon(item)
    if (chatMsgIcon != 0) { //存入图标的类型
        item.pendingType = chatMsgIcon
        item.pendingCreateTime = item.time
    }

    if (!item.isInsert) return
    //不插入和更新 阅后即焚的消息
    if (item.uniqueKey.orEmpty().endsWith("Fire")) {
        item.isFire = true
        return
    }

    //发送成功、不在当前会话且为接收的消息才标记未读
    if ((item.msgStatus == 2) &&
        (item.chatId != ChatSession.savedId) &&
        (item.type == 1)
    ) {
        item.isUnRead = true
    }

    if (item.chatId == 103L || item.chatId == 2L) {
        ChatIdResolver.cache.remove(item.chatId)
    }

    val currentMilliseconds = System.currentTimeMillis()
    // 离线消息存入MMKV
    if (item.offline) {
        MKVHelper.saveOfflineMessageToMMkvHelper(toJson(item))
    } else { //插入数据库
        MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
            ImDb.instance().chatMsgDao().insert(item)
            //新消息事件通知: once the row is stored, as the session row re-counts the stored unread messages
            item.notify()
        }

        //发送消息事件
        item.msgSendActionEvent()

        val from = item.from
        synchronized(from as Any) {
            // Only messages with an icon reload the sender and the chat object. chatType is passed
            // as the idType, so 2 loads a user and anything else a group, before a ChatMsgUpdate
            // is posted.
            if (chatMsgIcon != 0) {
                UserCheckUtils.getInstance().loadUserOrDefault(item.from) { info ->
                    item.user = info
                    item.setUser(item.chatId, item.chatType) {
                        EventBus.getDefault().post(ChatMsgUpdate(item, false))
                    }
                }
            }
        }
        logInfo(YhMessageManager.TAG, "uk:${item.uniqueKey}  type:${item.chatType} 消息处理完成")
    }

    logWarn(
        YhMessageManager.TAG,
        "insert====$item cost time:${System.currentTimeMillis() - currentMilliseconds}"
    )
}

fun Long.isChatDisturbed(): Boolean =
    MsgLogUtils.instance().getAlertConfig()?.userDisturbConfigs?.filter {
        it.objectId == this || it.objectId == ChatIdResolver.resolveChatId(this)
    }
        .isNullOrEmpty().not()

/**
 * 停止循环发消息
 * */
private fun stopResendLoop(): Boolean {
    // Returns true, and tears the loop down, only when the queue is empty.
    if (chatMsgTableList.isEmpty()) {
        loopDisposable?.run {
            dispose()
            //需要再次赋值,否则添加消息进来,不会往下走,因为直接取消下一步订阅了
            loopDisposable = null
        }
        return true
    }
    return false
}

/**
 * 通话时长改为 “无应答”
 * */
private fun isNoAnswerOnCall(chatMsgTable: ChatMsgTable): Boolean {
    // A call message (msgType 22) whose remark has publicType 0.
    return (chatMsgTable.msgType == 22) &&
            (chatMsgTable.remark?.publicType == 0)
}

/**
 * 每3秒开启一轮消息发送。
 * */
private fun startResendLoop() {
    if (loopDisposable == null) {
        // Ticks start at once and repeat every 3000 ms. The map makes the logged tick count start
        // from 1, and each tick is handled on the Android main thread.
        loopDisposable = Observable.interval(0, 3000, TimeUnit.MILLISECONDS)
            .map { it + 1 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    logWtf("$it--loopMsg----socket")
                    if (stopResendLoop()) return@subscribe //停止循环发消息

                    chatMsgTableList.iterator().run {
                        while (hasNext()) {
                            next().run {
                                when {
                                    // After more than 6 sends without an ack, the message is
                                    // stored as failed (3) and dropped from the queue.
                                    resendCount > 6 -> {
                                        msgStatus = 3
                                        insert() //多次重发没有回执，标记为发送失败
                                        remove()
                                        logWarn("chatLog", "删除成功===${chatMsgTableList.size}")
                                    }
                                    else -> {
                                        resendMessage() //重新创建packet,继续发送
                                    }
                                }
                            }
                        }
                    }
                },
                { logWtf("--loopMsg----error=$it") }
            )
    }
}

fun ChatMsgTable.msgSendActionEvent() {
    val from = from
    // The ChatMsgItem event is posted after the sender loads, and only when something subscribes
    // to it.
    loadUser(this, from) {
        with(EventBus.getDefault()) {
            if (hasSubscriberForEvent(ChatMsgItem::class.java)) post(ChatMsgItem(this@msgSendActionEvent))
        }
    }
}

fun checkCreateGroupBan(): Boolean {
    //上次被限制创建群的结束时间
    val nbe = App.getInstance().getUserInfo.NoCreateGroupEndTime;
    // Banned while server time is still before the end time. For example, serverTime 1000 and an
    // end time of 2000 give -1000, which is below 0, so it returns true and shows the end time.
    val processedByServer = App.getInstance().serverTime - nbe < 0
    if (processedByServer) {
        ToastUtils.error("你已被限制创建群聊至" + getFormatTime(SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), nbe))
    }
    return processedByServer
}

/**
 * True when server time is still earlier than the receiver time.
 */
fun Long.isServerTimeBefore() = App.getInstance().serverTime - this < 0
