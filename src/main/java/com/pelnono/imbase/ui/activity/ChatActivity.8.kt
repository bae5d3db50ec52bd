package com.pelnono.imbase.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextWatcher
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.callback.LatestMessageListener
import chat.state.AddMsgEvent
import chat.state.AtUserHolder
import chat.state.ChatMsgBox
import chat.state.ChatMsgDeletion
import chat.state.ChatMsgHolder
import chat.state.ChatMsgLink
import chat.state.ChatMsgWrapper
import chat.state.ChatRefreshEvent
import chat.state.GroupIdHolder
import chat.state.MultiSelectEvent
import com.pelnono.base.App
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.widget.CommonActionPopWindow
import com.pelnono.im.extensions.sendStateMsg
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.model.GetImOfflineMessageEndEvent
import com.pelnono.im.model.ImState
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityChatBinding
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.model.entity.Violation
import com.pelnono.imbase.ui.activity.group.GroupDisableSendMsgActivity
import com.pelnono.imbase.ui.activity.group.GroupInfoNewActivity
import com.pelnono.imbase.ui.activity.group.GroupMemberActivity
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imdb.db.entity.AtUserEntity
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.utils.UserCheckUtils
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger
import org.greenrobot.eventbus.ThreadMode
import pe.m_2
import app.room.RoomHolder
import app.room.RoomKey
import app.room.RoomReference

@SuppressLint("SetTextI18n")
@AndroidEntryPoint
open class ChatActivity : Hilt_ChatActivity<ActivityChatBinding>(), LatestMessageListener, TextWatcher {

    private var isMultiSelectOperate = false
    var chatId: Long = 0 //聊天id
        private set
    private var chatType = 2 // 会话类型
    private var groupTable: GroupTable? = null //群组对象信息
    lateinit var unReadHeadEntity: HeadEntity // 未读消息菜单项
    private var countDownTimerReceive: CountDownTimer? = null
    private var lastSendStateTime: Long = 0 //上次发送输入状态的时间
    private var isAssistantUser: Boolean = false // 是否为系统通知
    private var isGetOffLine = false
    private var isMovingPendingMessage = false
    private var headMenuList = ArrayList<HeadEntity>()
    internal var isAtAll: Boolean = false
    internal var isFireMsg: Boolean = false//是否点选 阅后即焚消息

    var isFromSearch: Boolean = false//是否从搜索进入
        private set

    private var userInfo: GetUserInfo = App.instance.getUserInfo // 当前登录用户信息
    private lateinit var layoutManager: LinearLayoutManager

    val handler = Handler()

    open fun setMultiSelect(showMultiSelect: Boolean) {

        // 显示选择按钮
        b.tvBtnSelectText.visibleOrGone(showMultiSelect)
        // The input bar is shown only outside multi-select and never for the assistant user.
        b.chatTabsKv.visibleOrGone(showMultiSelect.not() && !isAssistantUser) // 是否显示输入框

        isMultiSelectOperate = showMultiSelect
        // 刷新adapter
        chatAdapter.showSelect(showMultiSelect)
        // Every row is redrawn, since each one shows or hides its select control.
        chatAdapter.notifyDataSetChanged()

        // 切换顶部菜单
        if (showMultiSelect) {

            // Entering multi-select starts with a selected count of 0.
            setSelectText(0)
            b.chatTabsKv.hideSoftKeyboard(context)
            // In multi-select the header holds only the cancel entry, which toolBarClick routes to
            // cancelMultiOperate.
            headMenuList.clear()
            headMenuList.add(
                HeadEntity(
                    getString(R.string.iconfont_cancel),
                    getString(R.string.cancel)
                )
            )
            toolbar?.setRightList(headMenuList)
            val contactName = getString(R.string.chat)
            val backChatText = getString(R.string.back_title_format, contactName)
            toolbar?.setHeadTitle(backChatText)

        } else {
            b.chatTabsKv.editTextView.requestFocus()
            b.chatTabsKv.editTextView.isCursorVisible = false
            // Leaving multi-select puts back the single more entry.
            headMenuList.clear()
            headMenuList.add(
                HeadEntity(
                    getString(R.string.iconfont_more),
                    getString(R.string.title_more)
                )
            )
            toolbar?.setRightList(headMenuList)

        }
    }

    fun setMultiSelectOperate(isOperate: Boolean) {
        this.isMultiSelectOperate = isOperate
    }

    open fun setRightList() {
        toolbar?.setRightList(headMenuList)
    }

    /**
     * 设置标题
     */
    open fun setbackName() {
        val homeText = getString(R.string.hg_home_title)
        val backText = getString(R.string.back_title_format, homeText)
        this.setSubTitle(backText)
    }

    open fun toolBarClick(headEntity: HeadEntity) {

        // Items are matched by their top text against string resources, and any text not listed
        // falls into else, which opens the group member page.
        when (headEntity.getTopTX()) {

            getString(R.string.iconfont_add_member) -> {
                addUserRelationFn()
            }

            getString(R.string.iconfont_menu_more) -> {

                val datas = arrayListOf<BottomMenuEntity>().apply {

                    //设置页管理
                    add(
                        BottomMenuEntity(
                            R.string.iconfont_remove_list,
                            R.string.chat_setting_title
                        )
                    )

                    //开发环境下显示消息日志
                    if (App.instance.isDevelop) {

                        add(
                            BottomMenuEntity(
                                R.string.iconfont_operate_log,
                                R.string.chat_menu_group_msg_log
                            )
                        )
                    }
                    //群禁言设置
                    groupTable?.let {
                        // The mute entry is added only when the group table is loaded and the
                        // current user is a manager of that group.
                        if (GroupUtils.getInstance().isGroupManager(
                                userInfo.getId(),
                                it
                            )
                        ) {
                            BottomMenuEntity(
                                R.string.iconfont_muted,
                                R.string.forbidden_speech
                            ).apply {
                                add(this)
                            }
                        }
                    }
                }

                CommonActionPopWindow(this, datas).apply {
                    setItemClickListener { _, item, _ ->
                        when (getString(item.text)) {

                            //进入群设置页
                            getString(R.string.chat_setting_title) -> {

                                GroupInfoNewActivity.startActivity(
                                    this@ChatActivity,
                                    chatId,
                                    209,
                                    isFromSearch
                                )
                            }
                            getString(R.string.chat_menu_group_msg_log) -> {
                                Logger.logWtf("消息日志")
                            }

                            getString(R.string.forbidden_speech) -> {
                                groupTable?.let { group ->
                                    GroupDisableSendMsgActivity.startActivity(
                                        this@ChatActivity.context as Activity,
                                        group.id,
                                        23
                                    )
                                }
                            }

                        }
                        // The pop window is dismissed after any item click, whether or not a
                        // branch matched.
                        dismiss()
                    }
                }.also {
                    it.showAtBottom(toolbar!!)
                }
            }

            getString(R.string.iconfont_chat) -> {
                chatSetSingle()
            }

            getString(R.string.iconfont_cancel) -> {
                cancelMultiOperate()
            }

            getString(R.string.iconfont_projection_screen) -> {
                gotoExternal()
            }

            getString(R.string.iconfont_new_msg) -> {
                chatMsgViewModel.loadUnreadMessages()
            }

            // 进入群成员页
            else -> {
                GroupMemberActivity.startActivity(context as Activity, chatId)
            }
        }

    }

    /**
     * 群信息更新
     */
    @m_2(threadMode = ThreadMode.MAIN)
    fun updateGroupInfo(updateGroupInfoViewEvent: GroupIdHolder) {
        // Events for other groups, or when chatType is not 5, are ignored.
        if (updateGroupInfoViewEvent.groupId == chatId && chatType == 5) {
            GroupCheckUtils.getInstance()
                .getGroupTable(updateGroupInfoViewEvent.groupId) {
                    groupTable = it
                    setGroupInfo()
                }
        }
    }

    /**
     * 临时群时清空顶部菜单
     */
    open fun updateHeadMenuByTemporaryGroup() {
        // A group of type 2 gets an empty header menu.
        if (groupTable?.type == 2) {
            headMenuList.clear()
            toolbar?.toolbarAdapter?.notifyDataSetChanged()
        }
    }

    private fun buildChatMsgTable(content: String?, style: Int, status: Int): ChatMsgTable {

        return ChatMsgTable().also {
            it.chatId = chatId
            it.message = content
            // The sender id is read from App at build time, not from the userInfo field cached at
            // construction.
            it.from = App.instance.getUserInfo.getId() //自己的id
            it.chatType = chatType
            it.type = 2
            it.isFire = isFireMsg //是否是阅后即焚消息
            it.msgStatus = status //发送状态
            val imRemarkModel = ImRemarkModel()

            if (isFireMsg) imRemarkModel.realMessage = content
            if (binding.f.editTextView.atList.isNotEmpty()) {

                val atList = ArrayList<Long>()
                for (atEntity in b.chatTabsKv.editTextView.atList) {
                    // isAtAll is a field and is not reset before this loop, so the atAll written
                    // to the remark depends on its earlier value as well as on this list.
                    if (atEntity.userId == -100L) isAtAll = true //公开@所有人

                    // 是否私密@
                    if (atEntity.userId == -101L) {
                        if (content!!.contains(getString(R.string.select_privacy_at))) {
                            it.atPrivate = true
                            isAtAll = false
                            continue
                        }
                    }
                    atList.add(atEntity.userId)
                }
                imRemarkModel.atAll = isAtAll
                imRemarkModel.atUserIds = atList
            }

            it.setRemark(imRemarkModel) //标识符
            it.msgType = style //消息类型
            it.time = App.instance.serverTime//服务器时间

            Logger.logWarn("sgl", "time=========" + it.time)
            // The unique key is built from the same server time just stored in it.time, so the
            // time must be set before this line.
            it.uniqueKey = MsgSendHelper.buildUserTimeKey(App.instance.getUserInfo, it.time)
            it.to = chatId //接收对象id
        }
    }

    /**
     * 发送输入状态
     */
    private fun setReceiveInputTask(imState: ImState) {
        lastSendStateTime = App.instance.serverTime
        // The send time is stored before sending so later input-state sends can compare against
        // it.
        sendStateMsg(imState, lastSendStateTime.toUkLong(9))
    }

    /**
     * 多选消息
     */
    @m_2(threadMode = ThreadMode.MAIN)
    open fun event(multiSelect: MultiSelectEvent) {
        multiMsgFn()
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun event(event: ChatMsgWrapper) {
        videoChatViewModel.handleChatMsgEvent(event)
    }

    /**
     * 离线消息获取完成后重新加载消息
     */
    @m_2(threadMode = ThreadMode.MAIN)
    fun event(event: GetImOfflineMessageEndEvent) {

        Logger.logWarn("sgl", "--------------------GetImOfflineMessageEndEvent")
        // isGetOffLine is true only while these calls run. The list is cleared and paging reset to
        // page 0 with hasLoadedAll false before loadMessages, so loading starts again from the
        // first page.
        isGetOffLine = true
        chatMsgViewModel.getMsgList().clear()
        chatMsgViewModel.setHasLoadedAll(false)
        chatMsgViewModel.setPageIndex(0)
        chatMsgViewModel.loadMessages()
        moveToLatestMessage()
        isGetOffLine = false
    }

    /**选择@返回*/
    @m_2(threadMode = ThreadMode.MAIN)
    fun event(atUserEvent: AtUserHolder) {
        if (chatType == 5) {
            setSelectAtUserBack(atUserEvent.atUsers, true)
        }
    }

    /**
     * 群禁言时对群内成员禁言
     */
    @m_2(threadMode = ThreadMode.MAIN)
    fun event(v: Violation) {
        noSpeakAction()
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun event(addMsgEvent: AddMsgEvent) {
        if (!isFromSearch) throw NullPointerException()
    }

    /**
     * 定位到指定消息并点击
     */
    @m_2(threadMode = ThreadMode.MAIN)
    fun event(addMsgEvent: ChatMsgLink) {
        this.isMovingPendingMessage = true
        chatMsgViewModel.locateMessage(addMsgEvent.chatMsgTable) { index ->
            handler.postDelayed({
                layoutManager.findViewByPosition(index)
                    ?.findViewById<RelativeLayout>(R.id.rl_item_chat_style_container)
                    ?.performClick()
            }, 500)
        }
    }

    /**
     * 挂起消息操作同步
     */
    @m_2(threadMode = ThreadMode.MAIN)
    open fun event(beHalfClearEven: ChatMsgDeletion) {
        onPendingMsgOperateSync(beHalfClearEven)
    }

    @m_2(threadMode = ThreadMode.MAIN)
    open fun event(event: RoomHolder) {
        updateVideoBottomUi(event.roomId)
    }

    @m_2(threadMode = ThreadMode.MAIN)
    open fun event(event: RoomKey) {
        updateVideoBottomUi(event.roomId)
    }

    @m_2(threadMode = ThreadMode.MAIN)
    open fun event(event: RoomReference) {
        updateVideoBottomUi(event.roomId)
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun event(delFireEvent: ChatMsgBox) {
        // Removal depends on the event's chatMsg matching an entry in the list, and the whole list
        // is then handed back to the adapter.
        chatMsgViewModel.getMsgList().remove(delFireEvent.chatMsg)
        chatAdapter.setDatas(chatMsgViewModel.getMsgList())
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun event(chatReEditEvent: ChatMsgHolder) {
        // Re-editing is ignored while messages are being multi-selected.
        if (isMultiSelectOperate) return
        var content: String = if (chatReEditEvent.chatMsg?.isFire == true) {
            chatReEditEvent.chatMsg?.remark?.realMessage.orEmpty()
        } else {
            chatReEditEvent.chatMsg?.message.orEmpty()
        }
        // The @ ids are resolved to users before the input is filled. A message without a remark
        // resolves an empty list, so the text is restored with no @ entries.
        UserCheckUtils.getInstance()
            .loadUsersSequentially(
                0,
                ArrayList(),
                chatReEditEvent.chatMsg?.remark?.atUserIds ?: ArrayList()
            ) { atUser ->
                val atTemp = ArrayList<AtUserEntity>()
                atUser.forEach {
                    val atUserEntity = AtUserEntity()
                    atUserEntity.userId = it.id
                    atUserEntity.nickName = it.nickName
                    atTemp.add(atUserEntity)
                }
                setChatReEditListener(content, true, atTemp)
            }
    }

    /**
     * 对方输入状态
     */
    @m_2(threadMode = ThreadMode.MAIN)
    fun event(socketStateEvent: ImState?) {

        if (socketStateEvent == null) return

        // This reacts only to a state addressed to the current user, sent by this chat's peer,
        // while chatType is 2.
        if (socketStateEvent.to == userInfo.getId() &&
            chatType == 2 &&
            chatId == socketStateEvent.from
        ) {

            // Only iStatus 1 shows the typing indicator. Any other value, including a null
            // content, cancels the receive timer and restores the back title.
            if (socketStateEvent.content?.iStatus == 1) {

                run {
                    setReceiveInputTask()
                    val content = getString(R.string.chat_input)
                    setSupportElipsis(content, true)
                    setShowLoadingElipsisView(true)
                    // This return leaves the whole event handler, not just the run block, so a
                    // typing state never reaches the timer cancel and subtitle reset below.
                    return
                }

            }

            countDownTimerReceive?.cancel()
            setSubTitle(getString(R.string.back_title_format, preTitle))
            setShowLoadingElipsisView(false)
        }
    }

    /**隐藏键盘*/
    @m_2(threadMode = ThreadMode.MAIN)
    fun event(hideKeyboardEvent: ChatRefreshEvent) {
        onHideKeyBoard()
    }
}
