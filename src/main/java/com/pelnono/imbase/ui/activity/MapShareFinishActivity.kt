/*
 * Screen shown after a chat location share has ended, letting the user start sharing again.
 * startActivity opens it for a result with request code 40, and getIntentData reads the chat id,
 * chat type and message. A tap on the bottom button runs openMapShare. It stops when there is no
 * network; for chat type 5 it asks GroupUtils about the group's state before deciding, and for
 * other types it restarts at once. A restart goes through MapUtils and a LimitConfig posted on
 * EventBus, while the group branches that do not restart add a system message to the chat and
 * close this screen.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityMapFinishBinding
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.utils.ChatMsgAssembleUtils
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.utils.im.MapUtils
import com.pelnono.imdb.db.table.ChatMsgTable
import chat.state.LimitConfig
import org.greenrobot.eventbus.EventBus

/**
 * 聊天地图共享-结束Act
 */
class MapShareFinishActivity : BaseBindActivity<ActivityMapFinishBinding>() {

    /**
     * Becomes -1 when the intent lacks "chatId"; the 0 here is only the value before getIntentData
     * runs.
     */
    private var chatId: Long = 0
    private var chatType: Int = 2
    private var chatMsg: ChatMsgTable? = null

    override fun bindEventListener() {
        super.bindEventListener()

        val onClick = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Views are compared by identity; llBottomBtn is the only view registered in
                // setViews.
                when (v) {
                    b.llBottomBtn -> {
                        openMapShare()
                    }
                }
            }
        }
        setViews(onClick, b.llBottomBtn)
    }

    override fun getIntentData() {
        super.getIntentData()
        chatId = intent.getLongExtra("chatId", -1)
        chatType = intent.getIntExtra("chatType", 2)
        chatMsg = intent.getSerializableExtra("data") as ChatMsgTable?
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_map_finish
    }

    override fun showToolbar(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.share_location)
    }

    companion object {
        fun startActivity(context: Activity, chatId: Long, chatType: Int, chatMsg: ChatMsgTable) {
            val intent = Intent(context, MapShareFinishActivity::class.java)
            intent.putExtra("chatType", chatType)
            intent.putExtra("chatId", chatId)
            intent.putExtra("data", chatMsg)
            // Needs an Activity because the screen is opened for a result.
            context.startActivityForResult(intent, 40)
        }
    }

    private fun openMapShare() {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.error(getString(R.string.error_net_hint))
            return
        }
        // In the callback, resultCode 2 adds the disbanded message only when VideoChatManager has
        // nothing for chatId, and otherwise does nothing. For any other code, isSuccess true adds
        // the callback's msg and finishes, while false restarts the share.
        if (chatType == 5) {
            GroupUtils.getInstance().checkGroupState(context, chatId) { isSuccess: Boolean, msg: String, resultCode: Int ->
                if (resultCode == 2) {
                    if (VideoChatManager.instance().findByChatId(chatId) == null) {
                        val msg = getString(R.string.group_has_disbanded)
                        addGroupMsgForSystemByMyAction(msg)
                    }
                } else {
                    if (isSuccess) {
                        addGroupMsgForSystemByMyAction(msg)
                    } else {
                        postRestartShare()
                    }
                }
            }
        } else {
            postRestartShare()
        }
    }

    /**
     * post 新的分享定位
     */
    private fun postRestartShare() {
        MapUtils.getInstance().restartShare()
        // A fresh default LimitConfig is posted, so subscribers receive it with its default
        // values.
        val limitConfig = LimitConfig()
        EventBus.getDefault().post(limitConfig)
    }

    private fun addGroupMsgForSystemByMyAction(msg: String) {
        // The system message is added to this chat before AppManager finishes the screen.
        ChatMsgAssembleUtils.getInstance().addSystemMsg(chatId, chatType, msg)
        AppManager.instance().finishActivity(this@MapShareFinishActivity)
    }
}
