package com.pelnono.imbase.ui.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.chat.callback.LatestMessageListener
import app.logging.Logger
import event.BurnOffEvent
import chat.state.ToggleState
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.isSlideToBottom
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.im.model.ImState
import com.pelnono.im.model.ImStateContent
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatAdapter
import com.pelnono.imbase.databinding.ActivityChatBinding
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.VideoChatUtils
import com.pelnono.imbase.ui.activity.group.GroupUserApplyActivity
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.utils.VoicePlayQueueUtils
import com.pelnono.imbase.widget.emotion.EmotionUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.extensions.withUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pe.c_2
import unnamed.MainThreadScopes

@SuppressLint("SetTextI18n")
open class ChatActivity : Hilt_ChatActivity<ActivityChatBinding>(), LatestMessageListener, TextWatcher {
    private var chatId: Long = 0L

    private var groupTable: GroupTable? = null

    private var flag: Boolean = false

    private var lastSendStateTime = 0L

    var selectMsg = arrayListOf<ChatMsgTable>()

    private var isMultiSelectOperate: Boolean = false

    private var isFromSearch: Boolean = false

    private var chatType: Int = 2

    private var isBackHome: Boolean = true

    private lateinit var userInfo: GetUserInfo

    // Sends the typing state of a single chat, at most every 10 seconds while typing
    private fun setSendInputTask(isInput: Boolean) {
        val state = ImState()
        state.chatType = 2
        state.from = userInfo.id
        state.to = chatId
        state.content = ImStateContent(if (isInput) 1 else 0)
        lifecycleScope.launch(Dispatchers.IO) {
            if (getIsSend()) {
                if (!isInput) {
                    setReceiveInputTask(state)
                    lastSendStateTime = 0L
                } else if ((App.getInstance().getServerTime() - lastSendStateTime) / 1000 > 10L) {
                    setReceiveInputTask(state)
                }
            }
        }
    }

    private fun setUnReadContent() {
        updateEntity(true)
    }

    private fun showAddFriendMenus() {
        // No friend menu in a chat with oneself.
        if (chatId == App.getInstance().getUserInfo.id) return
        MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
            //如果不是好友，则需要先加好友
            ImDb.instance().userRelation().queryEntity(getChatId()) ?: run {
                //如果不是好友，则需要先加好友
                addFriendMenu()
            }
        }
    }

    private fun showMoreOperate() {
        val data: ArrayList<BottomActionItemModel> = ArrayList()
        data.add(BottomActionItemModel(getString(R.string.chat_pop_menu_forwad), 1, 0))
        data.add(BottomActionItemModel(getString(R.string.delete), 2, 1))
        PopBottomActionDialog(
            this,
            getString(R.string.operate),
            data
        ) { position ->
            if (position == 1) {
                frowardPickList()
            } else if (position == 2) {
                multiDel()
            }

        }.showAtBottom(window.decorView)
    }

    private fun toVideoCall(config: CallConfigTable) {
        VideoChatManager.instance().isStarting = true
        VideoChatManager.instance().startCall(
            config.operationId,
            config.roomId,
            config.chatType,
            config.users,
            config.callType,
            config.scenes
        )
    }

    private fun updateChatMsg(chatMsg: ChatMsgTable) {
        Logger.logWarn("sgl", "更新=======添加" + toJson(chatMsg))
        Logger.logWarn("TAG_ZWT", toJson(chatMsg))
        // Messages of other chats are ignored.
        if (chatMsg.chatId != chatId) return
        withUser(chatMsg, chatMsg.from) {
            // contains and indexOf rely on ChatMsgTable equality; a match is replaced in place and
            // the adapter gets a full copy of the list.
            if (getChatMsgViewModel().msgList.contains(chatMsg)) {
                Logger.logWarn("TAG_ZWT", toJson(chatMsg))
                getChatMsgViewModel().msgList[getChatMsgViewModel().msgList.indexOf(chatMsg)] = chatMsg
                getChatAdapter().mDatas.clear()
                getChatAdapter().mDatas.addAll(getChatMsgViewModel().msgList)
                getChatAdapter().notifyItemChanged(getChatMsgViewModel().msgList.indexOf(chatMsg))
            } else {
                getChatMsgViewModel().msgList.add(chatMsg)
                getChatAdapter().mDatas.clear()
                getChatAdapter().mDatas.addAll(getChatMsgViewModel().msgList)
                getChatAdapter().notifyItemInserted(getChatMsgViewModel().msgList.indexOf(chatMsg))
                // When opened from search, the list is never scrolled and the new-message button
                // stays hidden, so the searched position is kept.
                if (!isFromSearch()) {
                    val recyclerView = b.baseRecyclerView
                    // Only when the user has scrolled up, and the message is not our own with
                    // msgStatus 1, is the button shown instead of scrolling.
                    if (
                        !isSlideToBottom(recyclerView)
                        && !(chatMsg.from == App.getInstance().getUserInfo.id && chatMsg.msgStatus == 1)
                    ) {
                        //底部按钮显示新消息
                        if (chatMsg.type != 2) {
                            visible(b.tvBtnNewMsg)
                        }
                    } else {
                        moveToLatestMessage()
                    }
                }
                VoicePlayQueueUtils.getInstance().clear()
            }
        }
    }

    private fun updateDisableSendMsgView(group: GroupTable, groupDisableSendMsg: ToggleState) {
        // A timed ban or full silence wins over every other rule.
        if (MsgSendHelper.isServerTimeBefore(group.speakTime) || group.isKeepSilence) {
            //如果处于禁言时间段,全员禁言或指定禁言的用户
            Logger.logWarn("sgl", "全员禁言")
            disableMsgFn(true)
            onHideKeyBoard()
        } else {
            Logger.logWarn("sgl", "没有===")
            // With the group-level mute toggled on, its isEnabled value replaces the per-group
            // check.
            val state = if (groupDisableSendMsg.isMuted) {
                //开启群组级别的禁言
                groupDisableSendMsg.isEnabled
            } else {
                GroupUtils.getInstance().isSendDisabled(group)
            }
            Logger.logWarn("sgl", "没有===$state")
            disableMsgFn(state)
            // The keyboard is hidden only when the mute comes from the toggle.
            if (groupDisableSendMsg.isMuted) {
                onHideKeyBoard()
            }
        }
    }


    private fun updateEntity(isAdd: Boolean) {
        if (isAdd) {
            // The unread entry always sits at index 0, so removal takes index 0 and returns early
            // on an empty list.
            toolbar?.rightList?.add(0, getUnReadHeadEntity())
        } else {
            if (toolbar?.rightList.isNullOrEmpty()) {
                return
            }
            toolbar?.rightList?.removeAt(0)
        }

        // The refresh is posted to Main because callers may run on IO.
        lifecycleScope.launch(Dispatchers.Main) { toolbar?.notifyAdapter() }
    }

    private fun updateVideoBottomUi(roomId: Long) {
        // Only a call room matching this chat changes the bottom UI.
        if (roomId == chatId) {
            initByTemporatyGroupUI()
        }
    }

    private fun viewClick() {
        val listener: SingleClickListener = object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                when (view) {
                    b.btnBurnOff -> {
                        //消息阅后即焚
                        c_2.c().m(BurnOffEvent())
                        setFire()
                    }

                    b.tvBtnSelectText -> {
                        // The menu opens only when at least one message is selected.
                        if (selectMsg.size > 0) {
                            showMoreOperate()
                        }
                    }

                    b.tvBtnNewMsg -> {
                        moveToLatestMessage()
                    }

                    b.tvVerify ->//跳转至验证消息页面
                    {
                        closeNoticeBar()
                        GroupUserApplyActivity.startActivity(
                            this@ChatActivity,
                            groupTable?.id ?: 0L, 69
                        )
                    }
                }
            }
        }

        setViews(
            listener,
            b.btnBurnOff,
            b.tvBtnSelectText,
            b.tvBtnNewMsg,
            b.tvVerify
        )
    }


    open fun adapter(): ChatAdapter {
        return ChatAdapter()
    }

    override fun afterTextChanged(s: Editable) {
        // setSpan below changes the Editable and fires afterTextChanged again; the flag stops that
        // recursion and is cleared at the end.
        if (flag) return
        flag = true
        val spannableString =
            EmotionUtils.getEmotionContent(this, b.inputBar.editTextView, b.inputBar.editTextView.text.toString())
        s.setSpan(spannableString, 0, spannableString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // Typing states are sent only for chatType 2.
        if (chatType == 2) {
            setSendInputTask(s.isNotEmpty())
        }

        flag = false
    }

    open fun backClick() {
        setBackFn {
            // Back first leaves multi-select, then is consumed by the map-sharing tip, and only
            // after that closes the screen.
            if (isMultiSelectOperate()) {
                cancelMultiOperate()
                return@setBackFn
            }
            if (isMapSharingTip()) {
                return@setBackFn
            }
            b.inputBar.hideSoftKeyboard(this)
            if (isBackHome()) {
                // While the video chat view is showing, only this screen is finished instead of
                // all.
                if (VideoChatUtils.isVideoChatShowing()) {
                    finish()
                } else {
                    finishAll()
                }

            } else {
                finish()
            }
        }
    }

}
