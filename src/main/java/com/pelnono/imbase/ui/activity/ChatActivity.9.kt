package com.pelnono.imbase.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.chat.callback.LatestMessageListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.Permission
import com.pelnono.componet_zalratec.event.ApplyCommunityEvent
import com.pelnono.componet_zalratec.event.AuditOwnerRegEvent
import com.pelnono.componet_zalratec.event.ResidentRegEvent
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.componet_zalratec.model.msg.CommunityApplyContent
import com.pelnono.componet_zalratec.model.msg.OwnerRegContent
import com.pelnono.device.event.ShareStatusEvent
import com.pelnono.device.model.entity.DeviceShareEntity
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatAdapter
import com.pelnono.imbase.databinding.ActivityChatBinding
import com.pelnono.imbase.internal_line.model.event.UpdateChatMsgTableEvent
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.utils.UserCheckUtils
import dagger.hilt.android.AndroidEntryPoint
import events.BeHalfSymbolEvent
import chat.state.ChatListState
import chat.state.ChatMsgItem
import chat.state.ChatMsgRef
import chat.state.ChatMsgSlot
import events.CloseChatActivityEvent
import chat.state.GroupHolder
import chat.state.GroupRef
import chat.state.LimitConfig
import chat.state.RelationshipHolder
import chat.state.RemarkRef
import chat.state.ToggleState
import kotlinx.coroutines.h1_2
import kotlinx.coroutines.launch
import app.logging.Logger
import org.greenrobot.eventbus.ThreadMode
import pe.m_2
import app.feedback.UserIdHolder

@SuppressLint("SetTextI18n")
@AndroidEntryPoint
open class ChatActivity : BaseBindActivity<ActivityChatBinding>(), TextWatcher, LatestMessageListener{

    var avatar: String? = null
    lateinit var chatAdapter: ChatAdapter
    private var chatId: Long = 0
    private var groupTable: GroupTable? = null
    private var index = 0
    private var isFromSearch = false
    private var isGetOffLine = false
    var name: String? = null
    /**
     * chatType starts at 2 and is changed only from inside this class.
     */
    var chatType = 2
        private set
    private var isBackHome = true

    @m_2(threadMode = ThreadMode.MAIN)
    fun event(goMapShareEvent: LimitConfig) {
        checkPermission(this@ChatActivity, {
            doLocationCallback(62)
        }, Permission.LOCATION)
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun event(chatListState: ChatListState<Boolean>) {
        val chatTable = chatListState.chatMsg
        if (chatTable == null) {
            return
        }
        // Events for any other chat are ignored, because every open ChatActivity receives them.
        if (chatTable.chatId != chatId) {
            return
        }
        // The row is updated only after the location permission check succeeds.
        checkPermission(this@ChatActivity, {
            chatListState.chatMsg?.let { updateChatMsg(it) }
        }, Permission.LOCATION
        )
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun event(msgSendActionEvent: ChatMsgItem) {
        // While isGetOffLine is set, incoming send-action events are dropped rather than added to
        // the list.
        if (isGetOffLine) {
            return
        }
        val chatTable = msgSendActionEvent.chatMsg ?: return
        if (chatTable.chatId != chatId) {
            return
        }
        updateChatMsg(chatTable)
    }

    // 群禁言
    @m_2(threadMode = ThreadMode.MAIN)
    fun event(groupDisableSendMsg: ToggleState) {
        Logger.logWarn("sgl", "群禁言")
        // Group data is loaded again and cached before the send-disabled view is refreshed.
        GroupCheckUtils.getInstance().loadGroup(chatId) {
            groupTable = it
            updateDisableSendMsgView(it, groupDisableSendMsg)
        }
    }

    // 消息重发
    @m_2(threadMode = ThreadMode.MAIN)
    fun event(msgReSendEvent: ChatMsgSlot) {
        // While the tab bar is visible, a resend is matched by uniqueKey against the loaded rows.
        // The first match is deleted, and the message is sent again only by the instance whose
        // hashCode equals the event's position. Other open instances just drop the row.
        val f = b.chatTabsKv
        if (f.visibility == View.VISIBLE) {
            val itemCount: Int = chatAdapter.itemCount
            if (itemCount > 0) {
                var i = 0
                do {
                    val i2 = i + 1
                    if (chatAdapter.datas[i].uniqueKey.equals(msgReSendEvent.chatMsgTable.uniqueKey)) {
                        doReSendDelete(msgReSendEvent)
                        if (hashCode() == msgReSendEvent.position) {
                            checkIsDisableSendMsg {
                                reSendMsg(msgReSendEvent.chatMsgTable)
                            }
                        }
                        // The method returns after the first match. With no match, or an empty
                        // adapter, it also returns, and the chatType branch below never runs.
                        return
                    }
                    i = i2
                } while (i < itemCount)
                return
            }
            return
        }
        // With the tab bar hidden, a resend happens only for chatType 5. It still first passes the
        // disable-send check and runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed.
        checkIsDisableSendMsg {
            if (chatType == 5) {
                lifecycleScope.launch(h1_2.b()) {
                    reSendMsg(msgReSendEvent.chatMsgTable)
                }
            }
        }
    }

    // 关闭全局搜索进来的界面
    @m_2(threadMode = ThreadMode.MAIN)
    fun event(closeChatActivityEvent: CloseChatActivityEvent) {
        // Only an instance opened from global search closes; others ignore this event.
        if (isFromSearch) {
            finish()
        }
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun event(groupUserApply: GroupRef) {
        if (groupUserApply.groupId == chatId) {
            getNotice()
        }
    }

    // 更新group数据
    @m_2(threadMode = ThreadMode.MAIN)
    fun event(updateGroupInfoEvent: GroupHolder) {
        // The replaced group is also pushed into the tab view, so both hold the same GroupTable.
        groupTable = updateGroupInfoEvent.group
        b.chatTabsKv.groupTable = groupTable
    }

    // 用户信息更新，刷新标题名称
    @m_2(threadMode = ThreadMode.MAIN)
    fun event(userUpdateEvent: UserIdHolder) {
        val userId = userUpdateEvent.userId
        // Only a change to the user this chat is with updates the title, which uses the remark
        // name when one is set.
        if (chatId == userId) {
            UserCheckUtils.getInstance().loadUserOrDefault(chatId) {
                name =
                    RemarkConfigUtils.getInstance().getShowName(it.id, it.uiShowName)

                setCurrentHeadTitle(name)
            }
        }
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun event(relationshipHolder: RelationshipHolder) {
        initToolbar()
    }

    /**
     * 此处代表接收到通知，改变业主注册状态
     */
    @m_2(threadMode = ThreadMode.MAIN)
    fun event(ownerRegEvent: AuditOwnerRegEvent) {
        Logger.logWarn("sgl", "业主注册，更新消息气泡")
        val data = chatAdapter.datas
        for (item in data) {
            if (ownerRegEvent.uniqueKey == item.uniqueKey) {
                // If systemRemark is absent or does not parse, userReg is null and systemRemark is
                // written back as null.
                var userReg = item.systemRemark?.fromJson(OwnerRegContent::class.java)
                userReg?.ownerRegister = ownerRegEvent.ownerBody
                userReg?.ownerRegister?.applyStatus = ownerRegEvent.applyStatus
                item.systemRemark = userReg?.toJson()
                lifecycleScope.launch(h1_2.b()) {
                    updateOwnerRegTable(item)
                }
                // Only the first row with this uniqueKey is updated, and its position is found
                // again with indexOf.
                chatAdapter.notifyItemChanged(data.indexOf(item))
                break
            }
        }
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun event(residentRegEvent: ResidentRegEvent) {
        for (item in chatAdapter.datas) {
            if (residentRegEvent.uniqueKey == item.uniqueKey) {
                // A missing publicObjectString yields an empty model, so bottomTitleText is still
                // set and saved.
                val yHChatRichMsgModel = item.remark?.publicObjectString?.let {
                    it.fromJson(YHChatRichMsgModel::class.java)
                } ?: YHChatRichMsgModel()

                var resident = yHChatRichMsgModel.objectString?.let {
                    it.fromJson(ResidentEntity::class.java)
                }
                resident?.applyStatus = residentRegEvent.applyStatus
                // Only status 1 reads as approved; any other value shows as rejected.
                val applyTitleText = if(residentRegEvent.applyStatus == 1){
                    getString(R.string.approved_text)
                }else{
                    getString(R.string.rejected_text)
                }

                yHChatRichMsgModel.bottomTitleText = applyTitleText

                yHChatRichMsgModel.objectString = resident?.toJson()
                // If the row has no remark, the new JSON is not kept on the row, but the table
                // update below still runs.
                item.remark?.publicObjectString = yHChatRichMsgModel.toJson()
                lifecycleScope.launch(h1_2.b()) {
                    updateResidentRegTable(item)
                }
                chatAdapter.updateItem(item)
                break
            }
        }
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun event(applyCommunityEvent: ApplyCommunityEvent) {
        Logger.logWarn("sgl", "物业申请加入小区")
        val data = chatAdapter.datas
        for (item in data) {
            if (applyCommunityEvent.uniqueKey == item.uniqueKey) {
                val applyContent = item.systemRemark?.fromJson(CommunityApplyContent::class.java)
                applyContent?.status = applyCommunityEvent.applyStatus
                item.systemRemark = applyContent?.toJson()
                lifecycleScope.launch(h1_2.b()) {
                    updateCommunityApplyTable(item)
                }
                chatAdapter.notifyItemChanged(data.indexOf(item))
                break
            }
        }
    }

    /**
     * 通知分享状态
     */
    @m_2(threadMode = ThreadMode.MAIN)
    fun event(shareStatusEvent: ShareStatusEvent) {
        val chatMsg =
            chatAdapter.datas.firstOrNull { it.uniqueKey != null && it.uniqueKey == shareStatusEvent.uniqueKey }

        if (chatMsg != null) {
            // 找到对应的消息
            val yHChatRichMsgModel = chatMsg.remark?.publicObjectString?.let {
                it.fromJson(YHChatRichMsgModel::class.java)
            } ?: YHChatRichMsgModel()

            val shareEntity = yHChatRichMsgModel.objectString?.let {
                it.fromJson(DeviceShareEntity::class.java)
            }
            shareEntity?.status = shareStatusEvent.status
            // Only status 1 shows as accepted; every other status shows as expired.
            val applyTitleText = if(shareStatusEvent.status == 1){
                getString(R.string.already_accept_text)
            }else{
                getString(R.string.expired_text)
            }

            yHChatRichMsgModel.bottomTitleText = applyTitleText
            yHChatRichMsgModel.objectString = shareEntity?.toJson()

            chatMsg.remark?.publicObjectString = yHChatRichMsgModel.toJson()

            lifecycleScope.launch(h1_2.b()) {
                updateShareStatusTable(chatMsg)
            }
            chatAdapter.updateItem(chatMsg)
        }
    }

    /**
     * 业主同意或拒绝访客申请后更新对应消息
     */
    @m_2(threadMode = ThreadMode.MAIN)
    fun event(chatMsgRef: ChatMsgRef) {
        Logger.logWarn("sgl", "业主同意或拒绝访客申请更新UI通知")
        val data = chatAdapter.datas
        val chatMsgUnqiueKey = chatMsgRef.chatMsg.uniqueKey
        for (item in data) {
            if (chatMsgUnqiueKey == item.uniqueKey) {
                item.remark = chatMsgRef.chatMsg.remark
                chatAdapter.notifyItemChanged(data.indexOf(item))
                break
            }
        }
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun event(updateEvent: UpdateChatMsgTableEvent) {
        val data = chatAdapter.datas
        val chatMsgUnqiueKey = updateEvent.chatMsgTable.uniqueKey
        for (item in data) {
            if (chatMsgUnqiueKey == item.uniqueKey) {
                item.remark = updateEvent.chatMsgTable.remark
                chatAdapter.notifyItemChanged(data.indexOf(item))
                break
            }
        }
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun event(remarkRef: RemarkRef) {
        // A remark change can alter the name shown on any row, so the whole list is redrawn.
        chatAdapter.notifyDataSetChanged()
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun event(symbolEvent: BeHalfSymbolEvent) {
        setBeHalfSymbolData()
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun isHideSoftInput(): Boolean {
        return false
    }

    /**
     * Subclasses override these hooks; by default the chat id is cleared and external permission
     * is off.
     */
    open fun isClearChatId(): Boolean {
        return true

    }

    open fun gotoExternal() {
    }

    open fun hasExternalPermission(): Boolean {
        return false
    }

    /**
     * This resets the given view's background to transparent when run. It holds the context until
     * then.
     */
    private class SetBackGround(private val view: View, private val context: Context) : Runnable {

        override fun run() {
            this.view.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        }
    }

    companion object {

        /**
         * The extra keys below must match the ones the activity reads back. The chat id goes under
         * "extra_user_id" in every overload.
         */
        fun startActivity(context: Context, chatId: Long, chatType: Int, name: String?, avatar: String?) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("chatType", chatType)
            intent.putExtra("name", name)
            intent.putExtra("avatar", avatar)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, chatId: Long, chatType: Int, name: String?, avatar: String?, isBackHome: Boolean) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("chatType", chatType)
            intent.putExtra("name", name)
            intent.putExtra("avatar", avatar)
            intent.putExtra("isBackHome", isBackHome)
            context.startActivity(intent)
        }

        /**
         * This overload matches the one above except for argument order, so a call with swapped
         * positions still compiles.
         */
        fun startActivity(context: Context, chatId: Long, name: String?, avatar: String?, chatType: Int, isBackHome: Boolean) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("name", name)
            intent.putExtra("avatar", avatar)
            intent.putExtra("chatType", chatType)
            intent.putExtra("isBackHome", isBackHome)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, chatId: Long, name: String?, avatar: String?, chatType: Int) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("name", name)
            intent.putExtra("avatar", avatar)
            intent.putExtra("chatType", chatType)
            context.startActivity(intent)
        }

        /**
         * A search launch records "from_where" and the row index, and always sets isBackHome to
         * false.
         */
        fun startActivity(context: Context, chatId: Long, name: String?, avatar: String?, isFromSearch: Boolean, index: Int, chatType: Int) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("chatType", chatType)
            intent.putExtra("name", name)
            intent.putExtra("avatar", avatar)
            intent.putExtra("from_where", isFromSearch)
            intent.putExtra("index", index)
            intent.putExtra("isBackHome", false)
            context.startActivity(intent)
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
}
