package com.pelnono.imbase.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ActivityCallback
import app.callback.ContextCallback
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.helper.PermissionHelper
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.model.entity.ImViolationRecordParams
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.zalratec.owner.viewmodel.OwnerViewModel
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatAdapter
import com.pelnono.imbase.databinding.ActivityChatBinding
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.internal_line.ui.DialShortNumbRemindActivity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.showCallingToast
import com.pelnono.imbase.model.entity.MenuEntity
import com.pelnono.imbase.ui.activity.select.SelectSendCardActivity
import com.pelnono.imbase.utils.AddFriendTextHelper
import com.pelnono.imbase.utils.ChatMsgAssembleUtils
import com.pelnono.imbase.viewmodel.ChatMsgViewModel
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imbase.viewmodel.PendingNewViewModel
import com.pelnono.imbase.viewmodel.SensitiveViewModel
import com.pelnono.imbase.viewmodel.video.InternalLineRecallVideoChatViewModel
import com.pelnono.imbase.widget.AtEditText
import com.pelnono.imbase.widget.emotion.EmotionUtils
import com.pelnono.imbase.widget.kbview.TabChatKbViewListener
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.AtUserEntity
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.MapShareTable
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.user.viewmodel.SetRoleViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.callback.LatestMessageListener
import app.logging.Logger
import app.platform.PlatformRoleChecker

@SuppressLint("SetTextI18n")
class ChatActivity : Hilt_ChatActivity<ActivityChatBinding>(), LatestMessageListener, TextWatcher {
    companion object {
        const val TAG = "ChatActivity"
    }

    lateinit var iOwnerZalraTec: ContextCallback
    lateinit var iAddCommunity: ActivityCallback

    lateinit var chatAdapter: ChatAdapter

    var isFriend = false
    var chatId = 0L
        /**
         * Only this class can change chatId and chatType. Other code can read them but never
         * reassign them.
         */
        private set
    var chatType = 2  //聊天的类型
        private set
    private var flag = false
    private var name: String? = null  //title
    private var isBottom = false //位于底部
    private var isGetOffLine = false
    private var isAssistantUser = false
    private var isFromSearch = false //是否是从全文查找跳转

    lateinit var unReadHeadEntity: HeadEntity  //新消息的entity
    private var headMenuList = ArrayList<HeadEntity>()

    private var isMultiSelectOperate = false
    var selectMsg = ArrayList<ChatMsgTable>()

    //@
    private var isShowAt = true //是否显示@

    private var isBackHome = true

    var avatar: String? = null  //头像
    private var groupTable: GroupTable? = null  //当前群

    private var userInfo: GetUserInfo = App.instance.getUserInfo

    private val ownerViewModel: OwnerViewModel by lazy {
        ViewModelProvider(this).get(
            OwnerViewModel::class.java
        )
    }
    val chatMsgViewModel: ChatMsgViewModel by viewModels()
    private val videoChatViewModel: InternalLineRecallVideoChatViewModel by viewModels()
    private val groupUpdateVm: GroupUpdateInfoViewModel by viewModels()
    private val behalfVm: PendingNewViewModel by viewModels()
    val roleViewModel: SetRoleViewModel by viewModels()

    private var isMovingPendingMessage = false
    private var moveToPendingMessage: ChatMsgTable? = null

    private var isMyMapSharing = false

    private var isAtAll = false
    private var layoutManager: LinearLayoutManager? = null
    private var dialog: CommonConfirmDialog? = null

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var countDownTimerReceive: CountDownTimer? = null
    private var lastSendStateTime = 0L

    var isFireMsg = false

    private val sensitiveViewModel: SensitiveViewModel by viewModels()
    private val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels()

    ///////////////////////////////////////////////////////////////////////////
    // 聊天菜单操作
    ///////////////////////////////////////////////////////////////////////////
    private val chatKvStateListener = object : TabChatKbViewListener {
        override fun addMyEmoji() {
            Logger.logWarn(
                "ChatActivity",
                "UI\u539f\u578b\u56fe\u4e0a\u6709\u6b64\u529f\u80fd\uff0c\u4f46\u4ee5\u524d\u7684\u4ee3\u7801\u672a\u5b9e\u73b0\uff0c\u7559\u7740\u5f85\u540e\u7eed\u6dfb\u52a0"
            )
        }

        override fun selectedEmoji(emotionName: String) { // 添加表情
            b.chatKbView.setEditEmoji(12, emotionName)
        }

        override fun selectedBackSpace() {
            b.chatKbView.setEditEmoji(13, "")
        }

        override fun onSendVoice(voicePath: String, time: Long) { //语音
            checkIsDisableSendMsg { sendVoice(voicePath, time) }
        }

        override fun send(content: String) { //发送信息
            checkIsDisableSendMsg { sendText(content) }
        }

        override fun txModelFuncClick(pos: Int, entity: MenuEntity) {
            when (entity.menuOperateType) {
                50 -> {
                    Logger.logWarn("videoCallingToast", "========\u89c6\u9891\u4e2d\u4e0d\u53ef\u62cd\u7167")
                    // 视频通话中不可拍照
                    if (VideoChatManager.instance().isCameraBlocked()) return
                    checkIsDisableSendMsg { takePhoto() }
                }
                51 -> PermissionHelper.requestPermissions(this@ChatActivity, mutableListOf(8, 3), 100) {
                    selectMedia()
                }
                // While isFireMsg is true, file selection does nothing. The camera entry below
                // follows the same rule.
                52, 61 -> if (!isFireMsg) {
                    PermissionHelper.requestPermissions(this@ChatActivity, mutableListOf(4, 2), 100) {
                        selectFile()
                    }
                }
                53, 62 -> doLocationCallback(entity.menuOperateType)
                56 -> if (!isFireMsg) {
                    PermissionHelper.requestPermission(this@ChatActivity, 8, 100) {
                        openCamera()
                    }
                }
                57 -> setFire()
                59 -> {
                    if (App.instance.platform == "HugouWork") {
                        AppRouter.openSelectGroup(this@ChatActivity, 0)
                    } else {
                        SelectSendCardActivity.startActivity(this@ChatActivity, 0, 9)
                    }
                }
                151 -> goSelectAt(true)
                155 -> forbiddenSpeech()
                156 -> goTransferGroup()
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 视频聊天单击操作
    ///////////////////////////////////////////////////////////////////////////
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // With no call config for this chat, getDuration() runs instead and the click ends, so
            // toVideoCall below is only ever given a non-null config.
            val config: CallConfigTable? = VideoChatManager.instance().getCallConfig(chatId)
            if (config == null) {
                getDuration()
                return
            }
            // A call already running in another room blocks every button here: the user gets the
            // calling toast and the live call is left untouched.
            if (VideoChatManager.instance().isVideo && VideoChatManager.instance().roomId != chatId) {
                Logger.logWarn("videoCallingToast", "VideoChatManager.instance().isVideo:" + VideoChatManager.instance().isVideo + ", VideoChatManager.instance().roomId:" + VideoChatManager.instance().roomId + ", chatId:" + chatId)
                showCallingToast()
                return
            }
            // Each button first changes the mode of the live call, then opens the call screen with
            // this chat's config.
            when (v.id) {
                R.id.linear_closeMic -> {
                    VideoChatManager.instance().closeMic()
                    toVideoCall(config)
                }
                R.id.linear_voice -> {
                    VideoChatManager.instance().switchToVoice()
                    toVideoCall(config)
                }
                R.id.linear_video -> {
                    VideoChatManager.instance().switchToVideo()
                    toVideoCall(config)
                }
            }
        }
    }

    private var index = 0

    private val maxLength = 100

    private fun addFriendMenu() {
        // Index 0 puts the add-contact entry before any entries already in the head menu.
        headMenuList.add(0, HeadEntity(getString(R.string.iconfont_add_member), getString(R.string.add_contacts)))
    }

    private fun addUserRelationFn() {
        val rStr = getString(R.string.note_friend_msg, userInfo.nickName)
        val param = AddUserRelationshipParam().apply {
            // addWay and the way passed to getAddFriendText are both 5, so the request and its
            // source text describe the same way of adding.
            addWay = 5
            roleType = 0
            friendId =
                this@ChatActivity.chatId
            isNotice = false
            requestNote = rStr
            source = AddFriendTextHelper.getAddFriendText(getContext(), 5, "")
        }
        roleViewModel.addUserRelationship(param)
    }

    private fun checkMapShare() {
        // The database is read off the main thread. The flag is written back on Main, so it only
        // changes on the UI thread and keeps its old value until the query finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            val mapShareModel: MapShareTable? =
                ImDb.instance().mapShareDao().getMapShareModel(chatId, chatType)

            withContext(Dispatchers.Main) {
                isMyMapSharing = mapShareModel != null
            }
        }
    }

    private fun atPrivate() {
        val editText: AtEditText = b.chatKbView.editTextView
        // With no text and no @ entries there is nothing to mark as private, so the privacy marker
        // is never added to an empty box.
        if (editText.text.isNullOrEmpty() && editText.atList.isEmpty()) {
            return
        }
        // -101 为隐私@的标记
        editText.addAtContent(-101L, getString(R.string.select_privacy))

        // Only the text before the last '#' is kept. It is then placed after the privacy @ prefix.
        val selectAtContent: String = editText.text.toString().let {
            it.substring(0, it.lastIndexOf("#"))
        }
        editText.setText(EmotionUtils.getEmotionContent(this, editText, "${getString(R.string.select_privacy_at)} $selectAtContent"))
        // Each text replacement resets the cursor, so it is moved to the end after both setText
        // and setText1.
        editText.setSelection(editText.text?.length ?: 0)
        editText.setText1(editText.editableText)
        editText.setSelection(editText.editableText.length)
    }

    @Suppress("UNCHECKED_CAST")
    fun atUserOperate(data: Intent?) {
        val list = data!!.getSerializableExtra("data") as ArrayList<AtUserEntity>
        if (TextUtils.isEmpty(list.toString())) {
            return
        }
        // A result without this extra counts as true and takes the private @ path.
        if (data.getBooleanExtra("isBackData", true)) {
            setAtPrivate(list, true)
        } else {
            setSelectAtUserBack(list, true)
        }
    }

    /**
     * The dial-number entry wins over any role check. For every other entry, iOwnerZalraTec or
     * iAddCommunity must already be assigned, or the lateinit access throws.
     */
    private fun bottomBarClick(entity: BottomMenuEntity) {
        if (entity.text == R.string.dial_numb) {
            DialShortNumbRemindActivity.startActivity(this)
        } else if (PlatformRoleChecker.isZalraTecOwner()) {
            iOwnerZalraTec.open(this)
        } else {
            iAddCommunity.open(this)
        }
    }

    fun buildChatMsgTable(content: String): ChatMsgTable {
        return buildChatMsgTable(content, 9, 1)
    }

    /**
     * Send actions are passed as lambdas so they run from inside checkAndRun for this chat and
     * type, not at the call site.
     */
    private fun checkIsDisableSendMsg(action: () -> Unit) {
        ChatMsgAssembleUtils.instance.checkAndRun(this, chatId, chatType, action)
    }

    fun addStgRecord(chatMsgTable: ChatMsgTable, sensitiveWords: String) {
        val param = ImViolationRecordParams()
        param.content = chatMsgTable.message
        param.createTime = chatMsgTable.time
        param.fromId = chatMsgTable.from
        param.toId = chatMsgTable.chatId
        // chatType 2 is recorded as type 7. Any other chat type is recorded as 8.
        param.type = if (chatMsgTable.chatType == 2) 7 else 8
        param.sensitiveWords = sensitiveWords
        sensitiveViewModel.addRecord(param)
    }
}
