package com.pelnono.imbase.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo

/** Opens the image or video of a chat message in the big-media screen. */
class ChatPopUtils private constructor() {

    /** A video message: opened playing when isPlay. */
    fun showChatPop(context: Context, chatMsg: ChatMsgTable, isPlay: Boolean) = previewMessage(context, chatMsg, isPlay)

    /**
     * Shows the message's image (msgType 4) or video in ShowBigMediaActivity; a burn message is
     * shown as such. Needs an Activity context, else nothing opens.
     */
    fun previewMessage(context: Context, chatMsg: ChatMsgTable, isPlay: Boolean) {
        val activity = context as? Activity ?: return
        val remark = chatMsg.remark
        val path = remark?.fileOldUrl ?: chatMsg.message ?: return
        val album = AlbumEntity(path, if (chatMsg.msgType == 4) 1 else 2, remark?.fileMime, remark?.duration ?: 0L, remark?.fileSize ?: 0L, 0, 0)
        val mediaInfo = MediaInfo().also {
            it.isFire = chatMsg.isFire
            it.mediaInfoBeans.add(album)
        }
        // The extras of ShowBigMediaActivity.startActivity, which lives with the chat screens.
        val intent = Intent().setClassName(activity, "com.pelnono.imbase.ui.activity.ShowBigMediaActivity")
            .putExtra("extra_data_model", mediaInfo)
            .putExtra("isPlay", isPlay)
            .putExtra("timer_time", 0L)
            .putExtra("isShowHistory", true)
            .putExtra("scopeType", 0)
        activity.startActivityForResult(intent, 90)
    }

    companion object {
        @get:JvmName("instanceHolder")
        val instance by lazy { ChatPopUtils() }

        @JvmStatic
        fun getInstance(): ChatPopUtils = instance
    }
}
