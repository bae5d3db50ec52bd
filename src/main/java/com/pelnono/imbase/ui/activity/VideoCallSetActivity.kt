package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.buildCreateGroupDao
import com.pelnono.imbase.kurento.extensions.joinGroupCall
import com.pelnono.imbase.kurento.model.entity.CreateRoomEntity
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.imbase.kurento.utils.VideoRingUtil
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import landelor.LandeLorApi

/**
 * Call set-up screen. Opened for a chat, it offers a voice call (callType 10002, camera closed) or
 * a video call (10001) and creates the call room; opened for a call offered in a chat message, it
 * answers the call (joining its room) or refuses it. The call itself then runs in the call screen.
 */
class VideoCallSetActivity : BaseActivity() {

    companion object {
        /**
         * Creates the room of a call of [callType] in a chat between this user and [peers], then
         * starts it (the call screen opens) and runs [onStarted].
         */
        fun createRoom(chatId: Long, chatType: Int, callType: Int, peers: List<Long>, onStarted: () -> Unit) {
            val me = App.instance.getUserInfo
            val config = CallConfigTable().create(0L, chatId, chatType, 0L, callType, System.currentTimeMillis())
            config.createUserId = me.id
            val users = arrayListOf(ImGroupUser().apply { userId = me.id })
            peers.filter { it != me.id }.forEach { peer -> users.add(ImGroupUser().apply { userId = peer }) }
            LandeLorApi.instance.createRoom(me.key, buildCreateGroupDao(users, config).getBody(), config.scenes)
                .io_main()
                .subscribeBy({ data: CreateRoomEntity? ->
                    if (data != null) {
                        config.roomId = data.id
                        config.roomNum = data.roomNum
                        data.groupUsers?.let { config.users = it }
                        VideoChatManager.instance().saveCallConfig(config)
                        VideoChatManager.instance().isStarting = true
                        VideoChatManager.instance().startCall(0L, data.id, chatType, data.groupUsers, callType, config.scenes)
                        onStarted()
                    }
                }, { error: String -> ToastUtils.error(error) }, true)
        }

        fun startActivity(context: Context, chatId: Long, chatType: Int, name: String?, avatar: String?) {
            context.startActivity(
                Intent(context, VideoCallSetActivity::class.java).putExtra("chatId", chatId)
                    .putExtra("chatType", chatType).putExtra("name", name).putExtra("avatar", avatar)
            )
        }

        fun startActivity(context: Context, config: CallConfigTable, message: ChatMsgTable) {
            context.startActivity(
                Intent(context, VideoCallSetActivity::class.java).putExtra("config", config)
                    .putExtra("message", message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_video_call_set

    override fun initValue() {
        val config: CallConfigTable? = intent.getParcelableExtra("config")
        val name = f<TextView>(R.id.tv_call_name)!!
        if (config == null) {
            name.text = intent.getStringExtra("name")
            f<TextView>(R.id.tv_call_refuse)!!.gone()
            f<TextView>(R.id.tv_call_voice)!!.setOnClickListener { createCall(10002) }
            f<TextView>(R.id.tv_call_video)!!.setOnClickListener { createCall(10001) }
        } else {
            val message = intent.getSerializableExtra("message") as ChatMsgTable
            name.text = config.callTitle
            f<TextView>(R.id.tv_call_voice)!!.setOnClickListener { answer(config, message, false) }
            f<TextView>(R.id.tv_call_video)!!.setOnClickListener { answer(config, message, true) }
            f<TextView>(R.id.tv_call_refuse)!!.setOnClickListener {
                VideoRingUtil.instance().stop()
                finish()
            }
        }
    }

    /** Creates the room of this chat's call with this user and the chat's peer (a group: its members), then starts it. */
    private fun createCall(callType: Int) {
        val chatId = intent.getLongExtra("chatId", 0L)
        val chatType = intent.getIntExtra("chatType", 2)
        roomIoMain({ if (chatType == 5) ImDb.instance().groupDao().getGroupById(chatId)?.imGroupUsers?.map { it.userId }.orEmpty() else listOf(chatId) }) { peers ->
            createRoom(chatId, chatType, callType, peers) { finish() }
        }
    }

    /** Joins the offered call's room, with the camera on or off, and opens the call. */
    private fun answer(config: CallConfigTable, message: ChatMsgTable, video: Boolean) {
        config.closeCamera = !video
        VideoChatManager.instance().saveCallConfig(config)
        joinGroupCall(config.roomId, config.chatType, config.scenes) { users ->
            if (users != null) {
                VideoChatManager.instance().startVideoCall(
                    config.operationId, config.roomId, config.chatType, users, config.callType, config.scenes, message
                )
            }
            finish()
        }
    }
}
