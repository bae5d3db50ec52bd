package com.pelnono.imbase.utils

import android.app.Activity
import android.net.Uri
import android.provider.OpenableColumns
import com.pelnono.base.App
import com.pelnono.base.extensions.getFileMime
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.location.model.LocationModel
import com.pelnono.media.model.AlbumEntity
import com.pelnono.user.model.ContactEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds the chat messages of each kind (text 9, image 4, video 2, voice 3, file 11, card 5,
 * location 1, location share 12, system 101) and hands them to the send queue.
 * Media messages carry the local path in the message and remark.fileOldUrl; their file is
 * uploaded first and they are sent with the uploaded file's id in remark.fileId.
 */
class ChatMsgAssembleUtils private constructor() {

    /** A message of this user to chatId, stamped with time (server time when 0) and its key. */
    private fun assemble(chatId: Long, chatType: Int, msgType: Int, message: String?, isFire: Boolean, time: Long = 0L): ChatMsgTable {
        val user = App.instance.getUserInfo
        return ChatMsgTable().also {
            it.chatId = chatId
            it.to = chatId
            it.chatType = chatType
            it.from = user.id
            it.type = 2
            it.msgStatus = 1
            it.msgType = msgType
            it.message = message
            it.isFire = isFire
            it.remark = ImRemarkModel().also { r -> if (isFire) r.realMessage = message }
            it.time = if (time > 0L) time else App.instance.serverTime
            it.uniqueKey = MsgSendHelper.buildUserTimeKey(user, it.time)
        }
    }

    /** Runs action unless this user may not send in the group chat (chatType 5). */
    fun checkAndRun(activity: Activity, chatId: Long, chatType: Int, action: () -> Unit) {
        if (chatType != 5) {
            action()
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val group = ImDb.instance().groupDao().getGroupById(chatId)
            withContext(Dispatchers.Main) {
                if (GroupUtils.getInstance().isSendDisabled(group)) {
                    ToastUtils.warn(R.string.group_send_disabled)
                } else if (!activity.isFinishing) {
                    action()
                }
            }
        }
    }

    /** Sends the message again with its own key and time; a media message whose file never uploaded uploads it first. */
    fun reSendMsg(chatMsgTable: ChatMsgTable) {
        chatMsgTable.msgStatus = 1
        val path = chatMsgTable.remark?.fileOldUrl
        if (chatMsgTable.msgType in listOf(2, 3, 4) && chatMsgTable.remark?.fileId.isNullOrEmpty() && path != null) {
            uploadAndSend(chatMsgTable, path)
        } else {
            MsgSendHelper.addToSendQueue(chatMsgTable)
        }
    }

    /**
     * Keeps the message (shown as sending), uploads the file at [path] to the file server and
     * queues the message once remark.fileId names the uploaded file; a failed upload marks it
     * failed (3).
     */
    private fun uploadAndSend(msg: ChatMsgTable, path: String) {
        MsgSendHelper.insertMsg(msg)
        val failed = {
            DisPatchChatFileUtils.getInstance().endTask(msg)
            msg.msgStatus = 3
            MsgSendHelper.insertMsg(msg)
        }
        val entity = FileForSystemUtils.getInstance().getFileEntity(path) ?: return failed()
        DisPatchChatFileUtils.getInstance().addTask(msg, entity.uploadId)
        UploadFileManager.getInstance().uploadFile(entity, object : CommonCallback<UploadFileEntity> {
            override fun onSuccess(result: UploadFileEntity, method: String?) {
                DisPatchChatFileUtils.getInstance().endTask(msg)
                msg.remark?.fileId = result.id
                MsgSendHelper.addToSendQueue(msg)
            }

            override fun onError(message: String?) = failed()
        })
    }

    fun sendVoiceMsg(chatId: Long, chatType: Int, isFire: Boolean, voicePath: String, duration: Long) {
        val msg = assemble(chatId, chatType, 3, voicePath, isFire)
        msg.remark?.apply {
            fileOldUrl = voicePath
            fileName = voicePath.substringAfterLast('/')
            fileSize = java.io.File(voicePath).length()
            this.duration = duration
        }
        uploadAndSend(msg, voicePath)
    }

    /** A card message of the contact (the caller may turn it into a name card, 502). */
    fun assembleContactMsg(contact: ContactEntity, chatId: Long, chatType: Int, isFire: Boolean, time: Long): ChatMsgTable {
        val msg = assemble(chatId, chatType, 5, contact.showName ?: contact.nickName, isFire, time)
        msg.remark?.apply {
            cardUserId = contact.userId.takeIf { it != 0L } ?: contact.id
            cardNickName = contact.showName ?: contact.nickName
            cardAvatar = contact.avatar
        }
        return msg
    }

    fun assembleNameCardMsg(contact: ContactEntity, chatId: Long, chatType: Int, isFire: Boolean, time: Long): ChatMsgTable =
        assembleContactMsg(contact, chatId, chatType, isFire, time)

    /** One card message per contact, each a step later than the one before. */
    fun sendCardMsg(chatId: Long, chatType: Int, contactList: ArrayList<ContactEntity>, isFire: Boolean) {
        var time = App.instance.serverTime
        contactList.forEach {
            time++
            MsgSendHelper.addToSendQueue(assembleContactMsg(it, chatId, chatType, isFire, time))
        }
    }

    fun assembleLocationMsg(chatId: Long, chatType: Int, location: LocationModel, isFire: Boolean): ChatMsgTable {
        val name = location.poiName ?: location.aoiName ?: location.address
        val msg = assemble(chatId, chatType, 1, name, isFire)
        msg.remark?.apply {
            locationName = name
            address = location.address
            latitude = location.latitude
            longitude = location.longitude
        }
        return msg
    }

    /**
     * The notice of a location share (msgType 12) under the given key; pollingId identifies the
     * share. isSelf marks this user as its starter.
     */
    fun assembleNoticeMsg(userId: Long, chatId: Long, msg: String, chatType: Int, isSelf: Boolean, uniqueKey: String, pollingId: Long): ChatMsgTable {
        val table = assemble(chatId, chatType, 12, msg, false)
        table.from = userId
        table.type = if (isSelf) 2 else 1
        table.uniqueKey = uniqueKey
        table.remark?.publicObjectId = pollingId
        return table
    }

    /** A local system message (not sent). */
    fun addSystemMsg(chatId: Long, chatType: Int, msg: String) {
        val table = assemble(chatId, chatType, 101, msg, false)
        table.uniqueKey = "$chatId${table.time}"
        MsgSendHelper.insertMsg(table)
    }

    /** A copy of msg as a new message of this user, keeping its kind and content. */
    fun assembleForwardMsg(msg: ChatMsgTable): ChatMsgTable = forwardCopy(msg, msg.chatId, msg.chatType, App.instance.serverTime)

    private fun forwardCopy(msg: ChatMsgTable, chatId: Long, chatType: Int, time: Long): ChatMsgTable {
        val copy = assemble(chatId, chatType, msg.msgType, if (msg.isFire) msg.remark?.realMessage else msg.message, false, time)
        copy.id = 0
        copy.remark = msg.remark?.let { r ->
            ImRemarkModel().also {
                it.message = r.message; it.fileId = r.fileId; it.fileName = r.fileName; it.fileOldUrl = r.fileOldUrl
                it.fileSize = r.fileSize; it.fileType = r.fileType; it.fileMime = r.fileMime; it.duration = r.duration
                it.locationName = r.locationName; it.address = r.address; it.latitude = r.latitude; it.longitude = r.longitude
                it.cardUserId = r.cardUserId; it.cardReferrerUserId = r.cardReferrerUserId
                it.cardNickName = r.cardNickName; it.cardAvatar = r.cardAvatar
            }
        } ?: ImRemarkModel()
        return copy
    }

    fun forwardMsg(selectList: List<ContactEntity>, msg: ChatMsgTable) = forwardMsgList(arrayListOf(msg), selectList)

    /** Every message to every contact, each a step later than the one before. */
    fun forwardMsgList(list: List<ChatMsgTable>?, selectList: List<ContactEntity>) {
        var time = App.instance.serverTime
        selectList.forEach { contact ->
            list?.forEach {
                time++
                MsgSendHelper.addToSendQueue(forwardCopy(it, contact.id, contact.chatType, time))
            }
        }
    }

    fun sendFileMsg(chatId: Long, chatType: Int, isFire: Boolean, uri: Uri) {
        var name = uri.lastPathSegment ?: ""
        var size = 0L
        App.instance.contentResolver.query(uri, null, null, null, null)?.use {
            if (it.moveToFirst()) {
                it.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { i -> i >= 0 }?.let { i -> name = it.getString(i) ?: name }
                it.getColumnIndex(OpenableColumns.SIZE).takeIf { i -> i >= 0 }?.let { i -> size = it.getLong(i) }
            }
        }
        val msg = assemble(chatId, chatType, 11, name, isFire)
        msg.remark?.apply {
            fileName = name
            fileSize = size
            fileOldUrl = uri.toString()
            fileMime = App.instance.contentResolver.getType(uri)
        }
        MsgSendHelper.addToSendQueue(msg)
    }

    /** One video message per video file (by its MIME type, else its name), an image message per other entry. */
    fun sendMediaMsg(chatId: Long, chatType: Int, list: ArrayList<AlbumEntity>, isFire: Boolean) {
        var time = App.instance.serverTime
        list.forEach {
            time++
            val mime = it.mimeType?.takeIf { m -> m.isNotEmpty() } ?: getFileMime(it.sourcePath)
            val msg = assemble(chatId, chatType, if (mime.isVideoType()) 2 else 4, it.sourcePath, isFire, time)
            msg.remark?.apply {
                fileOldUrl = it.sourcePath
                fileName = it.sourcePath.substringAfterLast('/')
                fileSize = it.size
                fileMime = mime
                duration = it.duration
            }
            uploadAndSend(msg, it.sourcePath)
        }
    }

    fun sendAlbumMessage(chatId: Long, chatType: Int, list: ArrayList<AlbumEntity>, isFire: Boolean) = sendMediaMsg(chatId, chatType, list, isFire)

    companion object {
        @get:JvmName("instanceHolder")
        val instance by lazy { ChatMsgAssembleUtils() }

        @JvmStatic
        fun getInstance(): ChatMsgAssembleUtils = instance
    }
}
