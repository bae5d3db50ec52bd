package com.pelnono.imbase.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cache.SenWordCache
import app.callback.ActivityCallback
import app.callback.ContextCallback
import com.pelnono.base.App
import com.pelnono.base.ChatSession
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.setHeadAndFooterStyle
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.im.utils.CipherUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatAdapter
import com.pelnono.imbase.adapter.itemView.ChatDecoration
import com.pelnono.imbase.databinding.ActivityChatBinding
import com.pelnono.imbase.extensions.isNormalGroup
import com.pelnono.imbase.kurento.extensions.isVideoChatShowing
import com.pelnono.imbase.utils.VoicePlayQueueUtils
import com.pelnono.imbase.utils.im.MapUtils
import com.pelnono.imdb.db.table.GroupTable
import dagger.hilt.android.AndroidEntryPoint
import databinding.BR
import chat.state.ChatMsgDeletion
import app.chat.icon.ChatMsgIconMapper
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.callback.LatestMessageListener
import app.logging.Logger
import unnamed.MainThreadScopes

@SuppressLint("SetTextI18n")
@AndroidEntryPoint
open class ChatActivity : Hilt_ChatActivity<ActivityChatBinding>(),
    LatestMessageListener, TextWatcher {

    var index = 0
    var isMultiSelectOperate = false

    lateinit var chatAdapter: ChatAdapter
    var chatType: Int = 2
    var chatId = 0L
    var isFromSearch = false
    var isMyMapSharing = false
    var isMovingPendingMessage = false
    var isBackHome = true
    protected var flag = false
    lateinit var iAddCommunity: ActivityCallback
    lateinit var iOwnerZalraTec: ContextCallback
    private lateinit var name: String                    // 显示名称
    private var groupTable: GroupTable? = null           // 群
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var dialog: CommonConfirmDialog
    private var isAssistantUser: Boolean = false         // 会话id是否是文件/系统助手
    private var isShowAt = true

    private var headMenuList: ArrayList<HeadEntity> = ArrayList()

    private lateinit var userInfo: GetUserInfo

    override fun initToolbar() {
        // The menu is cleared and filled off the main thread. menuMore(false) then adds its
        // entries without clearing, so the entries added by showAddFriendMenus survive.
        if (chatType == 2 && App.getInstance().platform == "Hugou" && !chatId.isAssistantUser()) {
            lifecycleScope.launch(Dispatchers.IO) {
                headMenuList.clear()
                showAddFriendMenus()
                withContext(Dispatchers.Main) {
                    menuMore(false)
                }
            }
        } else {
            menuMore()
        }
    }

    override fun initValue() {
        super.initValue()
        // Loaded once in the global scope so the load outlives this screen. Later screens skip it
        // once isLoaded is true.
        if (!SenWordCache.getInstance().isLoaded) {
            MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
                SenWordCache.getInstance().load()
            }
        }
        b.baseRecyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.isSmoothScrollbarEnabled = true
        // chatAdapter is lateinit and only assigned in initView, so it must have run before this
        // line.
        b.baseRecyclerView.init(chatAdapter, layoutManager)
        chatMsgViewModel.loadMessages(chatId, chatType, isFromSearch, index, layoutManager)
        observeModel()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(name)
        unReadHeadEntity = HeadEntity(getString(R.string.iconfont_new_msg))
        unReadHeadEntity.setTopTXColor(R.color.text_color_red)
        // The screen stays on as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        b.setVariable(BR.behalfVm, behalfVm)
        // Must stay before anything that reads chatAdapter.
        chatAdapter = adapter()
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        // 10 when chatting with one's own account (chatId equals the user's id), otherwise 11.
        val maxImgSize = if (chatId == userInfo.id) {
            10
        } else {
            11
        }
        b.chatTabsKv.setEmojiFuncParam(chatType, maxImgSize)
        b.chatTabsKv.setGroupTable(groupTable)
        b.baseRecyclerView.itemAnimator = null // 取消动画

        b.baseRecyclerView.addItemDecoration(ChatDecoration())
        lifecycle.addObserver(b.chatTabsKv)

        b.refreshLayout.setHeadAndFooterStyle(this)
        b.refreshLayout.J(true)

        dialog = CommonConfirmDialog(this)
        dialog.setTitle(R.string.pop_title_normal)
        dialog.setData(R.string.loaction_tip)
        dialog.setSureResponse {
            Intent().apply {
                action = Settings.ACTION_LOCATION_SOURCE_SETTINGS   // "android.settings.LOCATION_SOURCE_SETTINGS"
            }.let {
                startActivityForResult(it, 1315)
            }
        }

        checkMapShare()

        // 记录当前聊天
        VoicePlayQueueUtils.getInstance().setChatId(chatId)

        // Assistant chats have no input bar. onHideKeyBoard returns early for them for the same
        // reason.
        b.chatTabsKv.visibleOrGone(!isAssistantUser)

        if (chatType == 5) {
            toolbar?.b?.titleText?.viewTreeObserver?.addOnDrawListener {
            }
        }
        if (isBackHome) {
            setbackName()
        }
        b.pendingEntry.root.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                PendingActivity.startActivity(this@ChatActivity, this@ChatActivity.chatId)
            }
        })
        setFriendView()

        ChatSession.setCurrentChatType(chatType)
        noSpeakAction()
        CipherUtils.instance().requestCipher(chatType, chatId, userInfo.id)
    }

    /**
     * 持有地图分享的弹窗提示
     */
    fun isMapSharingTip(): Boolean {
        if (isMyMapSharing) {
            val dialog = CommonConfirmDialog(this)
            dialog.setData(R.string.out_chat_and_map_sharing)
            dialog.setConfirmText(R.string.sure_btn_text, true)
            dialog.setSureResponse {
                MapUtils.getInstance().stopMapSharing()
                finishAll()
            }
            dialog.show()
        }
        return isMyMapSharing
    }

    /**
     * 头部右边菜单列表
     */
    open fun menuMore(clear: Boolean = true) {
        if (clear) {
            headMenuList.clear()
        }
        // 默认是单聊右上角选项
        if (chatType == 5) {
            // 群聊右上角选项
            if (groupTable?.type == 103) {
                // Type 103 groups show only the screen entry, and only with external permission.
                if (hasExternalPermission()) {
                    headMenuList.add(0, HeadEntity(getString(R.string.iconfont_projection_screen), getString(R.string.settings)))
                }
            } else {
                // The member entry needs a known group with total > 0 and isNormalGroup true, and
                // it goes to the front.
                if ((groupTable?.total ?: 0) > 0 && groupTable?.let { isNormalGroup(it) } == true) {
                    headMenuList.add(0, HeadEntity(getString(R.string.iconfont_groupmember), getString(R.string.group_member_title)))
                }
                headMenuList.add(HeadEntity(getString(R.string.iconfont_menu_more), getString(R.string.chatgroup_setting_title)))
            }
        } else {
            val chatSetting = HeadEntity(getString(R.string.iconfont_chat), getString(R.string.chat_setting_title))
            // Skips the entry when an equal one is already listed, so repeated calls with clear =
            // false don't duplicate it.
            if (!headMenuList.contains(chatSetting)) {
                headMenuList.add(chatSetting)
            }
        }
        setRightList()
    }

    override fun moveToLatestMessage() {
        b.baseRecyclerView.scrollToPosition(chatAdapter.itemCount - 1)
        b.baseRecyclerView.scrollBy(0, 0)
        b.tvBtnNewMsg.gone()
        printSUGlMsg("滑动到最新位置")
    }

    /**
     * 多选操作栏界面
     */
    open fun multiMsgFn() {
        setMultiSelect(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are forwarded, and only if sending is not disabled, e.g. the
        // location settings request 1315.
        if (resultCode == Activity.RESULT_OK) {
            checkIsDisableSendMsg {
                ChatActivitys.handleSendResult(requestCode, this@ChatActivity, data)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // An open tab panel consumes the back press.
        if (b.chatTabsKv.isTabViewShow()) {
            return
        }
        // While the user is map sharing, back only shows the confirm dialog. Leaving happens in
        // its sure response, which stops sharing before finishAll.
        if (isMapSharingTip()) {
            return
        }
        // Going home closes the whole stack, except when a video chat is showing, where only this
        // screen closes.
        if (isBackHome) {
            if (isVideoChatShowing()) {
                finish()
            } else {
                finishAll()
            }
        } else {
            finish()
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onConfigurationChangedBase(newConfig)
    }

    /**
     * 监听屏幕横竖屏
     */
    open fun onConfigurationChangedBase(newConfig: Configuration) {
        // Every configuration change, such as rotation, finishes this screen and restarts it with
        // the same intent instead of re-laying out in place.
        AppManager.instance().finishActivity(this)
        startActivity(intent)
    }

    /**
     * A non-null savedInstanceState means the system recreated this screen. The instance is
     * finished and restarted from the same intent, so the chat is always rebuilt from its intent,
     * never from saved state.
     */
    override fun onCreateSuper(savedInstanceState: Bundle?) {
        // 这里判断是否是Activity重建，若是，重新启动当前页面
        if (savedInstanceState != null) {
            val intent = intent
            AppManager.instance().finishActivity(this)
            startActivity(intent)
        }
    }

    open fun onDeleteMsg() {
        Logger.logWarn("ChatActivity", "onDeleteMsg")
    }

    override fun onDestroy() {
        // Runs before super.onDestroy because it still uses the binding.
        releaseOther()
        super.onDestroy()
    }

    fun onHideKeyBoard() {
        Logger.logWarn("sgl", "-----------onHideKeyBoard")
        if (chatId.isAssistantUser()) {
            return
        }
        b.chatTabsKv.hideSoftKeyboard(context)
        b.chatTabsKv.hideLayout(false)
    }

    override fun onPause() {
        // While paused, no chat counts as current. onResume sets chatId back, and the draft is
        // saved on every pause.
        ChatSession.setCurrentChatId(-1L)
        /**保存草稿**/
        setDraftTask()
        super.onPause()
    }

    open fun onPendingMsgOperateSync(beHalfClearEven: ChatMsgDeletion) {

        // Events without a message are ignored. A deletion reloads the symbols from chatId.
        // Otherwise the icon is added once, never twice.
        val item = beHalfClearEven.chatMsg ?: return
        if (beHalfClearEven.isDelete) {
            setBeHalfSymbolData()
        } else {
            val iconResId = ChatMsgIconMapper.iconResFor(item.pendingType)
            if (!behalfVm.pendingTypeList().contains(iconResId)) {
                behalfVm.pendingTypeList().add(iconResId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ChatSession.setCurrentChatId(chatId)

        chatMsgViewModel.onChatResumed(chatId)
    }

    override fun onStop() {
        super.onStop()
        // Voice playback stops whenever the screen is no longer visible.
        VoicePlayQueueUtils.getInstance().stop()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // @ mentions apply to group chats (chatType 5) only.
        if (chatType == 5) {
            // 刚输入的单个字符是 @ 时打开选择@成员
            if (count == 1 && s!![start] == '@' && before < 1 && isShowAt) {
                goSelectAt(false)
            }
        }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        pe.c_2.c().q(this)
    }

    /**
     * 释放资源
     */
    open fun releaseOther(isClearChatId: Boolean = true) {
        VoicePlayQueueUtils.getInstance().release()
        if (isClearChatId()) {
            ChatSession.setCurrentChatId(-1L)
            ChatSession.setCurrentChatType(-1)
        }
        b.chatTabsKv.releaseRecord()
    }

    /**
     * 切换到文字输入并获取焦点
     */
    open fun requestFocusChatTab(isShowVideoToast: Boolean) {
        b.chatTabsKv.switchTabFn(2, isShowVideoToast)
        b.chatTabsKv.editTextView.requestFocus()
        b.chatTabsKv.choseTextFn()
        chatAdapter.notifyDataSetChanged()
    }

    open fun send() {
        Logger.logWarn("ChatActivity", "sendFn")
    }

    open fun setBeHalfSymbolData() {
        behalfVm.loadBeHalfSymbolData(chatId)
    }

    open fun setCurrentHeadTitle(name: String?) {
        setHeadTitle(name)
    }

    /**
     * 保存草稿
     */
    fun setDraftTask() {
        val content = b.chatTabsKv.editTextView.text.toString()
        val atList = b.chatTabsKv.editTextView.atList
        // The input bar's visibility is saved with the draft text and @ list.
        chatMsgViewModel.saveDraft(content, b.chatTabsKv.visibility == View.VISIBLE, chatId, chatType, atList)
    }

}
