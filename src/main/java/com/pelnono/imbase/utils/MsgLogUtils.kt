package com.pelnono.imbase.utils

import com.google.gson.Gson
import com.pelnono.base.App
import com.pelnono.imbase.extensions.loadMsgListItem
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.imdb.db.table.AlertConfigTable
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.imdb.db.table.UserRelationshipTable
import android.os.Handler
import android.os.Looper
import chat.state.RelationshipHolder
import com.pelnono.imdb.model.ApplicationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The session-list side of the chat: this account's alert config (top, do-not-disturb, remarks),
 * kept in memory and in MMKV per user, and the session rows.
 */
class MsgLogUtils private constructor() {
    private var table: AlertConfigTable? = null
    private var tableUserId = 0L

    private fun key() = "${App.instance.getUserInfo.id}_alert_config"

    /** The stored alert config of the current user, or null before any was saved. */
    @Synchronized
    fun getAlertConfigTable(): AlertConfigTable? {
        val userId = App.instance.getUserInfo.id
        if (table == null || tableUserId != userId) {
            table = App.instance.mmkv.decodeString(key())?.let { Gson().fromJson(it, AlertConfigTable::class.java) }
            tableUserId = userId
        }
        return table
    }

    fun getAlertConfig(): AlertConfigTable? = getAlertConfigTable()

    fun alertConfig(): AlertConfigTable? = getAlertConfigTable()

    val alertConfig: AlertConfigTable?
        @JvmName("alertConfigValue") get() = getAlertConfigTable()

    /** The alert config, an empty one when none is stored. */
    fun queryAlertConfig(): AlertConfigTable = getAlertConfigTable() ?: AlertConfigTable()

    @Synchronized
    fun saveAlertConfig(config: AlertConfigTable) {
        table = config
        tableUserId = App.instance.getUserInfo.id
        App.instance.mmkv.encode(key(), Gson().toJson(config))
    }

    /** The stored alert config, as a property. */
    val alertConfigTable: AlertConfigTable?
        @JvmName("alertConfigTableValue") get() = getAlertConfigTable()

    fun saveAlertConfigTable(config: AlertConfigTable) = saveAlertConfig(config)

    /** Tells the screens that the alert config was saved. */
    fun commit() = notifyAlertConfigChanged()

    /** Saves the alert config held in memory (as changed in place by the caller). */
    fun saveAlertConfigTable() {
        getAlertConfigTable()?.let { saveAlertConfig(it) }
    }

    /** Tells the screens that the alert config changed (posts it on the event bus). */
    fun notifyAlertConfigChanged() {
        getAlertConfigTable()?.let { EventBus.getDefault().post(it) }
    }

    /**
     * After the server dropped a relation: its local row goes, and with it the session of that
     * chat (chatType 2, a single chat).
     */
    fun onRelationChanged(relation: UserRelationshipTable, chatType: Int) {
        ImDb.instance().userRelation().deleteByUserId(relation.id)
        if (chatType == 2) ImDb.instance().msgListDao().deleteByChatId(relation.friendId)
    }

    /** The remark this account set on a user, or null. */
    fun getRemarkName(userId: Long): String? =
        getAlertConfigTable()?.remarkList?.findLast { it.userId == userId && it.type == 0 }?.remark

    /** Drops the remark with this id (as the server names it) from the stored alert config. */
    fun removeOtherRemark(id: String) {
        val config = getAlertConfigTable() ?: return
        config.remarkList.removeAll { it.id.toString() == id }
        saveAlertConfig(config)
    }

    /** Keeps remark (a remark name, type 0) as its user's one remark name in the stored alert config; an empty one drops it. */
    fun syncRemarkName(remark: OtherRemarkEntity) {
        val config = getAlertConfigTable() ?: AlertConfigTable()
        config.remarkList.removeAll { it.userId == remark.userId && it.type == 0 }
        if (!remark.remark.isNullOrEmpty()) config.remarkList.add(remark)
        saveAlertConfig(config)
    }

    /** Stores the changed remark name as syncRemarkName does, then runs onDone. */
    fun updateRemarkName(remark: OtherRemarkEntity, onDone: () -> Unit) {
        syncRemarkName(remark)
        onDone()
    }

    /** Stores a session row. */
    fun updateMsgList(msgList: MsgListTable) {
        ImDb.instance().msgListDao().saveOrInsert(msgList)
    }

    /** The session row of chatId (null when there is none) to onResponse. */
    fun queryMsgList(chatId: Long, onResponse: (MsgListTable?) -> Unit) {
        onResponse(ImDb.instance().msgListDao().getMsgByChatId(chatId))
    }

    fun saveMsgList(msgList: MsgListTable) = updateMsgList(msgList)

    /** Stores a friend's changed relationship (its friend group) in the contacts. */
    fun logMsg(friend: UserRelationshipTable) {
        ImDb.instance().userRelation().insert(friend)
    }

    /** Stores the session row again with the given type, so the session list reloads it, then runs onDone on the main thread. */
    fun sendMsg(msgList: MsgListTable, type: Int, onDone: () -> Unit) {
        msgList.type = type
        updateMsgList(msgList)
        Handler(Looper.getMainLooper()).post(onDone)
    }

    /** This account's stored relation to the user [userId]; null when there is none. */
    fun getOtherRelationship(userId: Long): UserRelationshipTable? = ImDb.instance().userRelation().queryEntity(userId)

    /** Stores [relation] with [roleType]; a change received online is also posted to the screens. */
    fun updateRelationship(relation: UserRelationshipTable, roleType: Int, offline: Boolean) {
        relation.roleType = roleType
        ImDb.instance().userRelation().insert(relation)
        if (!offline) EventBus.getDefault().post(RelationshipHolder(relation))
    }

    /**
     * Writes the session row of chatId from its newest stored message (none when it has no
     * message), off the main thread, then runs onDone.
     */
    fun writeLog(chatId: Long, onDone: () -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            ImDb.instance().chatMsgDao().queryChatById(chatId)?.loadMsgListItem { updateMsgList(it) }
            onDone()
        }
    }

    /**
     * Puts a workbench application into the session list as a workbench entry (layoutType 2, its
     * own avatar): its id as chatId, appTypeId as type, appId as uniqueKey, url and version in the
     * remark's fileId and md5, the fields the home tab reads back when the entry is opened. The row
     * is written off the main thread.
     */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun logApplication(info: ApplicationInfo) {
        val chatId = info.id?.toLongOrNull() ?: return
        val row = MsgListTable().apply {
            this.chatId = chatId
            type = info.appTypeId.toInt()
            name = info.name
            avatar = info.avatar
            uniqueKey = info.appId
            layoutType = 2
            msgType = -1
            time = App.instance.getServerTime()
            remark = ImRemarkModel().apply { fileId = info.url; md5 = info.version }
        }
        GlobalScope.launch(Dispatchers.IO) { updateMsgList(row) }
    }

    companion object {
        private val INSTANCE by lazy { MsgLogUtils() }

        @JvmStatic
        fun instance(): MsgLogUtils = INSTANCE

        @JvmStatic
        fun getInstance(): MsgLogUtils = INSTANCE
    }
}
