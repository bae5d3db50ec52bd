/*
 * Runs one chat screen, either a single chat (chatType 2) or a group chat (chatType 5 in the
 * checks here), and ties the message list, the input panel, the toolbar menus, and the call and
 * map-share bars to one chatId. getIntentData fills chatId, chatType and the other launch fields,
 * and every later step keys on them. initView creates chatAdapter, then initValue builds the
 * layout manager, hands both to ChatMsgViewModel.setupChat and starts observeModel, which copies
 * the view model's msgList into the adapter each time a LiveData fires. Sent, received, resent,
 * deleted and updated messages arrive as main-thread EventBus events that patch msgList and the
 * adapter in place, while database writes go to Dispatchers.IO. Sends from the input panel and
 * from activity results pass through checkIsDisableSendMsg, which decides whether they run.
 */
package com.pelnono.imbase.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import landelor.LandeLorApi
import app.callback.ActivityCallback
import app.callback.ContextCallback
import app.chat.callback.LatestMessageListener
import app.chat.icon.ChatMsgIconMapper
import app.feedback.UserIdHolder
import app.logging.Logger
import app.platform.PlatformRoleChecker
import app.room.RoomHolder
import app.room.RoomKey
import app.room.RoomReference
import sensitive.SenWordCache
import chat.state.AddMsgEvent
import chat.state.AtUserHolder
import chat.state.ChatListState
import chat.state.ChatMsgBox
import chat.state.ChatMsgCursor
import chat.state.ChatMsgDeletion
import chat.state.ChatMsgHolder
import chat.state.ChatMsgItem
import chat.state.ChatMsgLink
import chat.state.ChatMsgRef
import chat.state.ChatMsgSlot
import chat.state.ChatMsgWrapper
import chat.state.ChatRefreshEvent
import chat.state.GroupHolder
import chat.state.GroupIdHolder
import chat.state.GroupRef
import chat.state.LimitConfig
import chat.state.MultiSelectEvent
import chat.state.RelationshipHolder
import chat.state.RemarkRef
import chat.state.ToggleState
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.ChatSession
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.isImageType
import com.pelnono.base.extensions.isSlideToBottom
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.setHeadAndFooterStyle
import com.pelnono.base.extensions.setRefreshModel
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.helper.PermissionHelper
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.model.entity.ImViolationRecordParams
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.CommonActionPopWindow
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.componet_zalratec.activity.CommunityListActivity
import com.pelnono.componet_zalratec.event.ApplyCommunityEvent
import com.pelnono.componet_zalratec.event.AuditOwnerRegEvent
import com.pelnono.componet_zalratec.event.ResidentRegEvent
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.componet_zalratec.model.msg.CommunityApplyContent
import com.pelnono.componet_zalratec.model.msg.OwnerRegContent
import com.pelnono.device.event.ShareStatusEvent
import com.pelnono.device.model.entity.DeviceShareEntity
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.im.extensions.getToIds
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.im.extensions.sendStateMsg
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.model.GetImOfflineMessageEndEvent
import com.pelnono.im.model.ImState
import com.pelnono.im.model.ImStateContent
import com.pelnono.im.utils.CipherUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatAdapter
import com.pelnono.imbase.adapter.itemView.ChatDecoration
import com.pelnono.imbase.databinding.ActivityChatBinding
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.extensions.isNormalGroup
import com.pelnono.imbase.internal_line.model.event.UpdateChatMsgTableEvent
import com.pelnono.imbase.internal_line.ui.DialShortNumbRemindActivity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.isVideoChatShowing
import com.pelnono.imbase.kurento.extensions.showCallingToast
import com.pelnono.imbase.kurento.utils.MediaSoundUtil
import com.pelnono.imbase.kurento.utils.VideoChatMsgTableUtil
import com.pelnono.imbase.model.entity.MenuEntity
import com.pelnono.imbase.model.entity.Violation
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.ui.activity.group.GroupDisableSendMsgActivity
import com.pelnono.imbase.ui.activity.group.GroupInfoNewActivity
import com.pelnono.imbase.ui.activity.group.GroupMemberActivity
import com.pelnono.imbase.ui.activity.group.GroupUserApplyActivity
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity
import com.pelnono.imbase.ui.activity.select.SelectAtUserActivity
import com.pelnono.imbase.ui.activity.select.SelectSendCardActivity
import com.pelnono.imbase.ui.activity.select.SelectTransferGroupActivity
import com.pelnono.imbase.utils.AddFriendTextHelper
import com.pelnono.imbase.utils.ChatMsgAssembleUtils
import com.pelnono.imbase.utils.DisPatchChatFileUtils
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.utils.MMKVHelp
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imbase.utils.VoicePlayQueueUtils
import com.pelnono.imbase.utils.im.MapUtils
import com.pelnono.imbase.viewmodel.ChatMsgViewModel
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imbase.viewmodel.PendingNewViewModel
import com.pelnono.imbase.viewmodel.SensitiveViewModel
import com.pelnono.imbase.viewmodel.video.InternalLineRecallVideoChatViewModel
import com.pelnono.imbase.widget.AtEditText
import com.pelnono.imbase.widget.emotion.EmotionUtils
import com.pelnono.imbase.widget.kbview.ChatKvStateListener
import com.pelnono.imbase.widget.kbview.TabChatKbViewListener
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.AtUserEntity
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.model.MapShare
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.MapShareTable
import com.pelnono.location.model.LocationModel
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.ui.CameraActivity
import com.pelnono.user.extensions.loadUser
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.SetRoleViewModel
import com.pelnono.zalratec.owner.model.FaceRecognitParam
import com.pelnono.zalratec.owner.viewmodel.OwnerViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.pelnono.im.BR
import event.BurnOffEvent
import events.BeHalfSymbolEvent
import events.CloseChatActivityEvent
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.MainThreadScopes

/**
 * The class is open so a subclass can swap in its own adapter, menu, title and release behaviour
 * through the open hooks, such as adapter, menuMore, isClearChatId, gotoExternal and
 * hasExternalPermission.
 */
@SuppressLint("SetTextI18n")
@AndroidEntryPoint
open class ChatActivity : Hilt_ChatActivity<ActivityChatBinding>(), LatestMessageListener, TextWatcher {

    companion object {
        const val TAG = "ChatActivity"

        /**
         * Each overload stores chatId under "extra_user_id" and the other arguments under the keys
         * that getIntentData reads. An extra that is left out takes getIntentData's default:
         * chatType 2, isBackHome true, from_where false, index 0.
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
         * This overload matches the one above except for argument order: name and avatar come
         * before chatType.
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
         * This overload is used when a search result opens the chat. from_where marks a search
         * launch, index is the position getIntentData later passes to setupChat, and isBackHome is
         * forced to false, so back finishes only this screen and not everything above home.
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

    lateinit var iOwnerZalraTec: ContextCallback

    lateinit var iAddCommunity: ActivityCallback

    lateinit var chatAdapter: ChatAdapter

    /**
     * setFriendView sets this. For a single chat it becomes true only once an IO query finds a
     * userRelation row, so it is false until that query returns. For a group it is always false.
     * chatKvStateListener reads it live through a getter.
     */
    var isFriend = false

    //聊天ID
    var chatId = 0L
        /**
         * Only this class and its subclasses (the call screen) can change chatId and chatType.
         * Other code can read them but never reassign them.
         */
        protected set

    /**
     * chatType starts at 2 and is changed only from inside this class or a subclass.
     */
    var chatType = 2  //聊天的类型
        /**
         * getIntentData assigns chatType from the intent. The default 2 is also what a launch
         * without a "chatType" extra ends up with.
         */
        protected set

    /**
     * Re-entry guard for afterTextChanged. It is set for the whole body, so a nested call made
     * while the spans are being applied returns at once.
     */
    private var flag = false

    var name: String? = null  //title

    //是否是最底部的
    private var isBottom = false //位于底部

    /**
     * True only inside the offline-message-end handler while it reloads the list. A ChatMsgItem
     * event that sees it set is ignored.
     */
    private var isGetOffLine = false

    //是否是我的助手
    private var isAssistantUser = false

    //是否来自搜索界面
    protected var isFromSearch = false //是否是从全文查找跳转

    /**
     * Built in initView with the new-message icon in red. updateEntity inserts it at the front of
     * the toolbar's right list, and toolBarClick matches its icon text to call applyHiddenRows.
     */
    lateinit var unReadHeadEntity: HeadEntity  //新消息的entity

    /**
     * The toolbar's right-hand entries. menuMore, addFriendMenu, setMultiSelect and
     * updateHeadMenuByTemporaryGroup edit this list, and setRightList pushes it to the toolbar.
     */
    private var headMenuList = ArrayList<HeadEntity>()

    /**
     * True while the list is in multi-select mode. backClick leaves that mode before anything
     * else, and a re-edit event is ignored while it is set.
     */
    protected var isMultiSelectOperate = false

    //选中的消息
    var selectMsg = ArrayList<ChatMsgTable>()

    //@
    private var isShowAt: Boolean = true

    /**
     * Defaults to true. When true, leaving the chat finishes every activity except home, unless a
     * video-chat view is showing. When false, leaving only finishes this screen.
     */
    private var isBackHome = true

    var avatar: String? = null  //头像

    //群聊对象
    private var groupTable: GroupTable? = null  //当前群

    /**
     * Captured once when the activity is constructed and never reassigned here. Several methods
     * read App.instance.getUserInfo directly instead.
     */
    private var userInfo: GetUserInfo = App.instance.getUserInfo

    /**
     * Lazily fetched from ViewModelProvider on first use. doInputFaceFn, onUploadFaceState's
     * caller and getData go through it.
     */
    internal val ownerViewModel: OwnerViewModel by lazy {
        ViewModelProvider(this).get(
            OwnerViewModel::class.java
        )
    }

    val chatMsgViewModel: ChatMsgViewModel by viewModels()

    private val videoChatViewModel: InternalLineRecallVideoChatViewModel by viewModels()

    private val groupUpdateVm: GroupUpdateInfoViewModel by viewModels()

    private val behalfVm: PendingNewViewModel by viewModels()

    val roleViewModel: SetRoleViewModel by viewModels()

    /**
     * The ChatMsgLink handler sets this and the next moveTopPosition consumes it. That call clears
     * the flag and briefly highlights the row it scrolled to, so only a located message flashes
     * and ordinary page loads do not.
     */
    private var isMovingPendingMessage = false

    //跳转到指定消息
    private var moveToPendingMessage: ChatMsgTable? = null

    // 是否在发位置共享
    internal var isMyMapSharing = false

    /**
     * buildChatMsgTable recomputes this for every message that carries @ entries. After a send it
     * holds the value of the last such build.
     */
    var isAtAll = false

    /**
     * Built in initValue. bindEventListener's scroll callbacks and the position helpers use it, so
     * they need initValue to have run first.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * A location-settings prompt prepared in initView. Its confirm opens the system location
     * settings with request code 1315.
     */
    private lateinit var dialog: CommonConfirmDialog

    /**
     * The main-looper handler shared by the delayed scroll, highlight and click jobs. It is only
     * readable from outside.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
        private set
    //文件下载

    private var countDownTimerReceive: CountDownTimer? = null

    /**
     * Server time of the last typing-state send. It is reset to 0 after a "stopped" state, so the
     * next keystroke passes the 10-second gap check at once.
     */
    private var lastSendStateTime = 0L

    /**
     * Burn-after-reading toggle, flipped by setFire. Each send path here passes it on.
     * buildChatMsgTable also copies the text into the remark's realMessage while it is on.
     */
    var isFireMsg = false

    private val sensitiveViewModel: SensitiveViewModel by viewModels()

    private val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels()

    ///////////////////////////////////////////////////////////////////////////
    // 聊天菜单操作
    ///////////////////////////////////////////////////////////////////////////
    private val chatKvStateListener = object : ChatKvStateListener {
        // The panel reads isFriend and isMyself through getters, so they follow this activity's
        // isFriend and the current user id without registering again.
        override val containerId: Int = R.id.fl_chat_container
        override val parentView: View
            get() = b.baseRecyclerView
        override val isFriend get() = this@ChatActivity.isFriend
        override val isMyself get() = chatId == App.instance.getUserInfo.id
    }

    /** The input panel's sends, each checked against the chat's send ban first. */
    private val kbListener = object : TabChatKbViewListener {
        override fun addMyEmoji() {
            Logger.logWarn(
                "ChatActivity",
                "UI\u539f\u578b\u56fe\u4e0a\u6709\u6b64\u529f\u80fd\uff0c\u4f46\u4ee5\u524d\u7684\u4ee3\u7801\u672a\u5b9e\u73b0\uff0c\u7559\u7740\u5f85\u540e\u7eed\u6dfb\u52a0"
            )
        }

        override fun selectedEmoji(emotionName: String) { // 添加表情
            // setEditEmoji takes code 12 together with the emoji name to insert it. Backspace
            // below uses code 13 with an empty name.
            b.chatKbView.setEditEmoji(12, emotionName)
        }

        override fun selectedBackSpace() {
            b.chatKbView.setEditEmoji(13, "")
        }

        // Dispatches on the entry's menuOperateType, and unknown types do nothing. Cases 52/61 and
        // 56 do nothing at all while burn-after-reading is on. Case 50 returns early while
        // VideoChatManager reports the camera blocked, and otherwise runs behind the send-ban
        // check.
        override fun txModelFuncClick(pos: Int, entity: MenuEntity) {
            when (entity.menuOperateType) {
                50 -> {
                    Logger.logWarn("videoCallingToast", "========\u89c6\u9891\u4e2d\u4e0d\u53ef\u62cd\u7167")
                    // 视频通话中不可拍照
                    if (VideoChatManager.instance().isCameraBlocked()) return
                    checkIsDisableSendMsg { takePhoto() }
                }
                // The permission codes are PermissionHelper's own. Request code 100 is shared by
                // every permission request in this menu.
                51 -> PermissionHelper.requestPermissions(this@ChatActivity, mutableListOf(8, 3), 100, OpenAlbumAction(this@ChatActivity))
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
                // On the "HugouWork" platform the card choice goes through
                // AppRouter.openSelectGroup. On every other platform SelectSendCardActivity opens
                // with arguments 0 and 9.
                59 -> if (App.instance.platform == "HugouWork") AppRouter.openSelectGroup(this@ChatActivity, 0) else SelectSendCardActivity.startActivity(this@ChatActivity, 0, 9)
                151 -> goSelectAt(true)
                155 -> forbiddenSpeech()
                156 -> goTransferGroup()
            }
        }

        // Text and voice sends are wrapped as action objects, so the ban check can run them or
        // drop them.
        override fun send(text: String) = checkIsDisableSendMsg(SendTextAction(this@ChatActivity, text))

        override fun onSendVoice(voicePath: String, duration: Long) =
            checkIsDisableSendMsg(SendVoiceAction(this@ChatActivity, voicePath, duration))
    }

    /** The input panel under the name the emoji handlers use. */
    private val ActivityChatBinding.chatKbView get() = chatTabsKv

    // The function menu's entries by the names its cases call: 50 (photo) takes a photo, 52 and 61
    // (video and voice call) open this chat's call set-up, 56 (file) opens the system file picker.
    private fun takePhoto() = GoToCameraAction(this)()

    private fun selectFile() = OpenVideoCallSetAction(this)()

    private fun openCamera() = IntentSystemFileAction(this)()

    ///////////////////////////////////////////////////////////////////////////
    // 视频聊天单击操作
    ///////////////////////////////////////////////////////////////////////////
    private val singleClickListener = object : SingleClickListener() {
        // Handles the three buttons of the call-invite bar that initByTemporatyGroupUI wires up.
        // With no call config for this chat, the bar is swapped for the duration view. While a
        // video call in another room is active, only a calling toast shows. Otherwise the chosen
        // mode (mic off, voice or video) is set on VideoChatManager before toVideoCall joins with
        // the stored config.
        override fun onSingleClick(v: View) {
            val config: CallConfigTable? = VideoChatManager.instance().getCallConfig(chatId)
            if (config == null) {
                getDuration()
                return
            }
            if (VideoChatManager.instance().isVideo && VideoChatManager.instance().roomId != chatId) {
                Logger.logWarn("videoCallingToast", "VideoChatManager.instance().isVideo:" + VideoChatManager.instance().isVideo + ", VideoChatManager.instance().roomId:" + VideoChatManager.instance().roomId + ", chatId:" + chatId)
                showCallingToast()
                return
            }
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

    /**
     * Position handed to setupChat. It comes from the intent's "index" extra, 0 by default.
     */
    private var index = 0

    /**
     * Most messages one forward may carry. frowardPickList asks before cutting a larger selection
     * down to this many.
     */
    private val maxLength = 100

    /**
     * Inserting at index 0 places the add-friend entry before any chat-settings entry already in
     * the list.
     */
    private fun addFriendMenu() {
        headMenuList.add(0, HeadEntity(getString(R.string.iconfont_add_member), getString(R.string.add_contacts)))
    }

    /**
     * Builds a friend request to chatId. The note carries the current user's nickname, and the
     * source text comes from AddFriendTextHelper for way 5. roleViewModel sends it.
     */
    private fun addUserRelationFn() {
        val rStr = getString(R.string.note_friend_msg, userInfo.nickName)
        val param = AddUserRelationshipParam().apply {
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

    /**
     * Reads this chat's map-share row on IO and sets isMyMapSharing on Main. Any row at all counts
     * as sharing, not only one marked isMySharing. Until the query returns, the flag keeps its
     * earlier value, which is false on a fresh screen.
     */
    private fun checkMapShare() {
        lifecycleScope.launch(Dispatchers.IO) {
            val mapShareModel: MapShareTable? =
                ImDb.instance().mapShareDao().getMapShareModel(chatId, chatType)

            withContext(Dispatchers.Main) {
                isMyMapSharing = mapShareModel != null
            }
        }
    }

    /**
     * Turns the typed @ entries into a private @. It returns when both the text and the @ list are
     * empty. Otherwise addAtContent appends the private marker (id -101), the text is cut at its
     * last '#', and the remainder is set again with the select_privacy_at string in front. The cut
     * needs a '#' in the text, because lastIndexOf returning -1 makes substring throw.
     */
    private fun atPrivate() {
        val editText: AtEditText = b.chatKbView.editTextView
        if (editText.text.isNullOrEmpty() && editText.atList.isEmpty()) {
            return
        }
        // -101 为隐私@的标记
        editText.addAtContent(-101L, getString(R.string.select_privacy))

        val selectAtContent: String = editText.text.toString().let {
            it.substring(0, it.lastIndexOf("#"))
        }
        // The first setText and setSelection place the cursor in the emoji-converted text.
        // setText1 then hands the editable to AtEditText's own setter, and the cursor is moved to
        // the end again.
        editText.setText(EmotionUtils.getEmotionContent(this, editText, "${getString(R.string.select_privacy_at)} $selectAtContent"))
        editText.setSelection(editText.text?.length ?: 0)
        editText.setText1(editText.editableText)
        editText.setSelection(editText.editableText.length)
    }

    /**
     * Handles the @ picker's result, so data and its "data" extra must be present. An empty list
     * passes the toString check because it prints "[]", and it is then stopped by the isEmpty
     * check in either callee. A missing isBackData extra counts as true and takes the private-@
     * path.
     */
    @Suppress("UNCHECKED_CAST")
    fun atUserOperate(data: Intent?) {
        val list = data!!.getSerializableExtra("data") as ArrayList<AtUserEntity>
        if (TextUtils.isEmpty(list.toString())) {
            return
        }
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
            iOwnerZalraTec.execute(this)
        } else {
            iAddCommunity.onActivityReady(this)
        }
    }

    /**
     * Public shortcut for a text message: msgType 9 and msgStatus 1 are passed to the private
     * builder.
     */
    fun buildChatMsgTable(content: String): ChatMsgTable {
        return buildChatMsgTable(content, 9, 1)
    }

    /**
     * Each send path goes through here. ChatMsgAssembleUtils.checkAndRun decides, from chatId and
     * chatType, whether the action runs.
     */
    private fun checkIsDisableSendMsg(action: () -> Unit) {
        ChatMsgAssembleUtils.instance.checkAndRun(this, chatId, chatType, action)
    }

    /**
     * Reports a message that contained sensitive words. It copies content, time, sender and chat
     * id, and uses type 7 for a single chat (chatType 2) and 8 for any other chat type.
     */
    fun addStgRecord(chatMsgTable: ChatMsgTable, sensitiveWords: String) {
        val param = ImViolationRecordParams()
        param.content = chatMsgTable.message
        param.createTime = chatMsgTable.time
        param.fromId = chatMsgTable.from
        param.toId = chatMsgTable.chatId
        param.type = if (chatMsgTable.chatType == 2) 7 else 8
        param.sensitiveWords = sensitiveWords
        sensitiveViewModel.addRecord(param)
    }

    /**
     * Loads this chat's map-share entity on IO and passes it, which may be null, to
     * checkTaskAction on Main.
     */
    fun checkTaskFn() {
        lifecycleScope.launch(Dispatchers.IO) {
            val mapShareTable = ImDb.instance().mapShareDao().getMapShareEntity(
                chatId, chatType
            )
            withContext(Dispatchers.Main) {
                checkTaskAction(mapShareTable)
            }
        }
    }

    /**
     * isCreate chooses between starting a new share and joining one. Both return at once while
     * isMyMapSharing is already true.
     */
    fun checkTasking(isCreate: Boolean, isMapSharing: Boolean) {
        if (isCreate) {
            createMapShare(isMapSharing)
        } else {
            joinMapShare(isMapSharing)
        }
    }

    /**
     * Clears the @ list as well as the text. Clearing only the text would leave @ ids that
     * buildChatMsgTable would put into the next message's remark.
     */
    private fun clearEditText() {
        b.chatTabsKv.editTextView.clearList()
        b.chatTabsKv.editTextView.text?.clear()
    }

    /**
     * Resets the application count stored under the user id followed by the group id, which is the
     * key getNotice reads. For user 7 in group 42 the key is "742", and "7null" while no group is
     * loaded. The clear in the conversation list runs on the global scope, so it is not tied to
     * this screen's lifecycle.
     */
    private fun closeNoticeBar() {
        App.instance.mmkv.encode(
            "${App.instance.getUserInfo.id}${groupTable?.id}", 0
        )
        b.tvVerify.gone()
        MainThreadScopes.globalScope.launch(Dispatchers.IO) {
            ImDb.instance().msgListDao().clearNoticeNumberByChatId(chatId)
        }
    }

    /**
     * Starts a new share unless one is already running. It sends a create share with subCmd 1 to
     * the chat's recipients. Its callback, which may run off the main thread, records the share
     * through setApiSuccessFn on the UI thread and inserts a notice message of type 2 whose unique
     * key is the user id followed by the polling id.
     */
    fun createMapShare(isFromFinish: Boolean) {
        // 共享正在进行中
        if (isMyMapSharing) {
            return
        }
        val mapShareEntity = MapShare()
        mapShareEntity.chatType = chatType
        mapShareEntity.userId = userInfo.id
        mapShareEntity.subCmd = 1
        mapShareEntity.isFromFinish = isFromFinish
        mapShareEntity.isCreate = true
        MapUtils.getInstance().sendMapShare(chatId.getToIds(), mapShareEntity) {
            pollingId ->
            runOnUiThread {
                setApiSuccessFn(isFromFinish)
            }
            val assembleChatTable = ChatMsgAssembleUtils.getInstance().assembleNoticeMsg(
                userInfo.id, chatId, "[\u4f4d\u7f6e\u5171\u4eab]", mapShareEntity.chatType,
                mapShareEntity.userId == userInfo.id, "${userInfo.id}${pollingId}", pollingId
            ).apply {
                this.type = 2
            }
            MsgSendHelper.insertMsg(assembleChatTable)
        }
    }

    /**
     * Copies the album selection and drops each image of 52428800 bytes (50 × 1024 × 1024) or
     * more, with one warning toast per dropped image. Everything else, including videos of any
     * size, goes out as one media batch. A 60 MiB image is dropped, while a 60 MiB video is sent.
     */
    fun dealAlbumData() {
        val albumEntityList = ArrayList<AlbumEntity>()
        albumEntityList.addAll(AlbumSelectionConfig.getInstance().selectedAlbums())
        val videoUrl = ArrayList<AlbumEntity>()
        albumEntityList.forEach {
            val type = it.mimeType ?: ""
            if (type.isImageType() && it.size >= 52428800L) {
                ToastUtils.warn(R.string.exceed_image_max)
            } else {
                videoUrl.add(it)
            }
        }
        sendMedias(videoUrl)
    }

    /**
     * Sends the camera result's "data" list as it is, without the image size filter used for album
     * picks.
     */
    fun dealCameraData(data: Intent?) {
        sendMedias(data?.getSerializableExtra("data") as List<AlbumEntity>)
    }

    /**
     * data must carry the contact list under "data". Each contact is sent as a card message with
     * the current burn flag.
     */
    fun dealCardData(data: Intent?) {
        val contactList = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>
        ChatMsgAssembleUtils.getInstance().
        sendCardMsg(chatId, chatType, contactList, isFireMsg)
    }

    /**
     * data must carry the picked location under "extra_data_model". It is assembled into one
     * location message and queued for sending.
     */
    fun dealLocation(data: Intent?) {
        val locationResult = data!!.getSerializableExtra("extra_data_model") as LocationModel
        MsgSendHelper.addToSendQueue(
            ChatMsgAssembleUtils.getInstance().assembleLocationMsg(chatId, chatType, locationResult, isFireMsg)
        )
    }

    /**
     * A picked file whose MIME type is image or video goes out as a one-item media batch built
     * from its path with albumType 1. Any other type, including a missing one (treated as empty),
     * is sent as a plain file from the uri. When the uri resolves to no entity, nothing is sent.
     */
    fun dealSystemFileData(data: Intent?) {
        val uri = data!!.data
        val entity = uri?.let { FileForSystemUtils.getInstance().getFileByUri(it) }
        entity?.let {
            val fileMime = it.fileMime ?: ""
            if (fileMime.isVideoType() || fileMime.isImageType()) {
                val albumEntity = AlbumEntity()
                albumEntity.sourcePath = it.filePath ?: ""
                albumEntity.albumType = 1
                val videos = arrayListOf<AlbumEntity>()
                videos.add(albumEntity)
                sendMedias(videos)
            } else {
                if (uri != null) sendFile(uri)
            }
        }
    }

    /**
     * The mute tip shows exactly when input is disabled. The input panel stays hidden in the
     * assistant chat whatever the mute state.
     */
    private fun disableMsgFn(isDisable: Boolean) {
        b.chatTabsKv.visibleOrGone(!isAssistantUser && !isDisable)
        b.iconMuteTip.visibleOrGone(isDisable)
        b.chatTabsKv.groupMuteFn(isDisable)
    }

    /**
     * Handles the face capture result, and only face_result 1 goes on. The stored image, phone and
     * code are read from MMKV, the upload progress shows, and the image is uploaded. On success,
     * face recognition runs with the returned URL, and its callback publishes the response and
     * marks the user certified (userCertified 1). The progress is cleared right after recognition
     * starts, not when it answers, and also on upload failure.
     */
    fun doInputFaceFn(data: Intent?) {
        val faceData = App.instance.mmkv.decodeString("face_data")
        val facePhone = App.instance.mmkv.decodeString("face_data2")
        val faceCode = App.instance.mmkv.decodeString("face_code")
        val faceResult = data?.getIntExtra("face_result", 0)
        if (faceResult == 1) {
            ownerViewModel.uploadFaceLoading().postValue(true)
            faceData?.let {
                val imageFacePath = it
                val mobile = facePhone
                val imageFacePathKey = faceCode
                UploadFileManager.getInstance().uploadFaceBase64(imageFacePath, object :
                    UploadFileManager.UploadFaceCallback {
                    override fun onSuccess(fileUrl: String?) {
                        val faceRecognitParam = FaceRecognitParam(
                            mobile, fileUrl ?: "", imageFacePathKey
                        )
                        ownerViewModel.faceRecognition(faceRecognitParam, this@ChatActivity) {
                            responseRsp ->
                            ownerViewModel.faceRecognitResultLiveData.value = responseRsp
                            val user = App.instance.getUserInfo
                            user.userCertified = 1L
                            App.instance.setUserInfo(user)
                        }
                        ownerViewModel.uploadFaceLoading().postValue(false)
                    }

                    override fun onFailure() {
                        ownerViewModel.uploadFaceLoading().postValue(false)
                    }
                })
            }
        }
    }

    /**
     * Order matters: location permission first, then the send-ban check, then
     * LocationPermissionAction with the menu type (53 or 62, where 62 also comes from the
     * LimitConfig event).
     */
    private fun doLocationCallback(menuType: Int) {
        checkPermission(this, {
            checkIsDisableSendMsg {
                LocationPermissionAction(this, menuType)()
            }
        }, Permission.LOCATION)
    }

    /**
     * In a group, the old copy is removed only when isNormalGroup accepts the group, so groupTable
     * must be loaded by then or the !! throws. In a single chat it is always removed. The copy
     * leaves msgList and the adapter at once, and the database by unique key on IO through the
     * Long overload.
     */
    private fun doReSendDelete(msgReSendEvent: ChatMsgSlot) {
        val canSend = if (chatType == 5)
            MsgSendHelper.isNormalGroup(groupTable!!) else true
        if (canSend) {
            chatMsgViewModel.msgList.remove(msgReSendEvent.chatMsgTable)
            chatAdapter.setDatas(chatMsgViewModel.msgList)
            val uniqueKey = msgReSendEvent.chatMsgTable.uniqueKey
            lifecycleScope.launch(Dispatchers.IO) {
                doReSendDelete(uniqueKey)
            }
        }
    }

    /**
     * Finishes every activity except the app's home page.
     */
    private fun finishAll() {
        AppManager.instance().finishOthersByName(App.instance.homePage)
    }

    /**
     * Works only once groupTable is loaded. An uncertified user (userCertified 0) first downloads
     * the face model and is then sent to face verification. A certified user mutes the group
     * directly when its type is 0, setting the local type to 1 on success, and otherwise opens the
     * send-ban screen with code 23.
     */
    private fun forbiddenSpeech() {
        groupTable?.let {
            if (App.instance.getUserInfo.userCertified == 0L) {
                mediaFileDownLoadViewModel.downloadModels(
                    this, App.instance.getString(com.pelnono.audit.R.string.face_module),
                    arrayListOf(ModelManager.face_module)
                ) {
                    GroupUtils.getInstance().toFaceVerify(context as Activity)
                }
            } else {
                if (it.type == 0) {
                    GroupUtils.getInstance().setGroupMute(context as Activity, it.id, groupUpdateVm) {
                        groupTable?.type = 1
                    }
                } else {
                    GroupDisableSendMsgActivity.startActivity(context as Activity, it.id, 23)
                }
            }
        }
    }

    /**
     * Forwards the ticked messages. msgType 5 items are reassembled as forward messages, and the
     * list is sorted by id, so the forward follows id order rather than tick order. Above
     * maxLength, a confirm dialog offers only the last maxLength by id. With 130 ticked,
     * subList(30, 130) keeps the 100 highest ids.
     */
    private fun frowardPickList() {
        val selectMsgs = ArrayList<ChatMsgTable>()
        val oldSelectMsgSize = selectMsg.size
        selectMsg.forEach {
            if (it.msgType == 5) {
                selectMsgs.add(
                    ChatMsgAssembleUtils.getInstance().assembleForwardMsg(it)
                )
            } else {
                selectMsgs.add(it)
            }
        }
        selectMsgs.sortWith { p0: ChatMsgTable?, p1: ChatMsgTable? ->
            p0!!.id.compareTo(p1!!.id)
        }
        if (oldSelectMsgSize > maxLength) {
            val dialog = CommonConfirmDialog(this)
            dialog.setData(getString(R.string.forward_num_tip, maxLength))
            dialog.setSureResponse {
                ChooseFriendsActivity.startActivity(
                    this, 9,
                    ArrayList(selectMsgs.subList(oldSelectMsgSize - maxLength, oldSelectMsgSize))
                )
            }
            dialog.show()
        } else {
            ChooseFriendsActivity.startActivity(
                this, 9, selectMsgs
            )
        }
    }

    /**
     * menuMore rebuilds the menu from a cleared list, so the add-friend entry disappears after a
     * successful request.
     */
    private fun onAddFriendSuccess(activity: ChatActivity, param: AddUserRelationshipParam) {
        ToastUtils.success(activity.getString(R.string.add_friend_success))
        activity.menuMore()
    }

    /**
     * true shows a non-cancellable progress dialog with the upload text. false, or a null state,
     * dismisses it.
     */
    private fun onUploadFaceState(activity: ChatActivity, state: Boolean?) {
        if (state == true) {
            activity.showDialog(
                false, false,
                activity.getString(com.pelnono.componet_zalratec.R.string.upload_face_ing_text)
            )
        } else {
            activity.dismissDialog()
        }
    }

    /**
     * Switches the bottom area to the call-duration view: the input panel is hidden with its text
     * and @ list cleared, and the invite bar is hidden. The label shows an empty duration first,
     * then the server duration formatted by ms2HMS. A null result counts as 0, and the same value
     * is written to this chat's call record.
     */
    private fun getDuration() {
        clearEditText()
        b.chatTabsKv.gone()
        b.linearCallDuration.visible()
        b.itemVideoInvite.gone()
        b.tvCallDuration.text = getString(R.string.chat_call_duration, "")
        LandeLorApi.instance.getDuration(App.instance.getUserInfo.key, chatId).io_main()
            .subscribeBy({
                b.tvCallDuration.text = getString(R.string.chat_call_duration, TimeUtil.getInstance().ms2HMS(it ?: 0L))
                VideoChatMsgTableUtil.instance().updateCallDuration(chatId, it ?: 0L, ChatActivityGetDuration)
            })
    }

    /**
     * When isAddContent is true, each entity's name is added as an @ in list order, with a null
     * nickname added as "". When it is false, no entry is added.
     */
    private fun getIsAtStateFlag(listEntity: ArrayList<AtUserEntity>, isAddContent: Boolean) {
        for (i in 0..<listEntity.size) {
            if (isAddContent) {
                b.chatTabsKv.editTextView.addAtContent(listEntity[i].userId, listEntity[i].nickName ?: "")
            }
        }
    }

    // true when the last received message is less than three minutes old
    private fun getIsSend(): Boolean {
        // A receive time at or after server time also gives false. With server − last = 179999 ms,
        // integer division gives 2 minutes and the result is true. 180000 ms gives 3 and the
        // result is false. With no received message, last is 0 and the gap is far over 3 minutes,
        // so the result is false.
        val lastReceiveTime = getLastReceiveTime()
        val serverTime = App.instance.getServerTime()
        if (serverTime <= lastReceiveTime) {
            return false
        } else if ((serverTime - lastReceiveTime) / 1000 / 60 >= 3) {
            return false
        }
        return true
    }

    /**
     * Runs the database query on the calling thread. Its only caller, getIsSend, runs inside
     * setSendInputTask's IO coroutine.
     */
    private fun getLastReceiveTime(): Long {
        val longTime = ImDb.instance().chatMsgDao().getLastReceiveTime(chatId, 2)
        return if (longTime == null) {
            0
        } else {
            longTime.time
        }
    }

    /**
     * Returns the first entry in the config's users whose userId is the current user. It returns
     * null when the config, its list or a match is missing.
     */
    private fun getMyRoomJoinEntity(config: CallConfigTable?): RoomJoinEntity? {
        var me: RoomJoinEntity? = null
        val users = config?.users
        if (users != null) {
            for (item in users) {
                if (item.userId == App.instance.getUserInfo.id) {
                    me = item
                    return me
                }
            }
        }

        return me
    }

    /**
     * Posted 3 seconds after moveTopPosition highlights a row, to set that view's background back
     * to transparent.
     */
    internal class SetBackGround(private val view: View, private val context: Context) : Runnable {

        override fun run() {
            this.view.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        }
    }

    // the subtitle is only shown while the title fits on one line
    private fun refreshToolbarSubTitle(activity: ChatActivity) {
        val subTitle = activity.toolbar?.b?.h ?: return
        subTitle.visibleOrGone(
                (activity.toolbar?.b?.i?.lineCount ?: 0) < 2
        )
    }

    /**
     * Opens the @ picker for this group. The third argument is true only when the user's role in
     * groupTable is 2.
     */
    private fun goSelectAt(isAtPrivate: Boolean) {
        SelectAtUserActivity.startActivity(this, chatId, groupTable?.role == 2, isAtPrivate)
    }

    // 拍摄照片
    internal fun goToCameraActFn() {
        // Once permissions 8, 2 and 4 are granted, AlbumSelectionConfig's selectedList is emptied
        // and the camera starts with request code 0x2A (42).
        PermissionHelper.requestPermissions(
                this, mutableListOf(8, 2, 4),
                100) {
            AlbumSelectionConfig.instance.selectedList.clear()
            CameraActivity.startActivity(this, 0x2A)
        }
    }

    /**
     * Does nothing until groupTable is loaded. Otherwise it fetches the member list first and then
     * opens the transfer picker with request code 0x15 (21).
     */
    private fun goTransferGroup() {
        if (groupTable != null) {
            GroupUtils.instance
                    .getGroupMembers(groupTable!!) { dataList: ArrayList<ContactEntity> -> SelectTransferGroupActivity.startActivity(this@ChatActivity, chatId, dataList, 0x15) }
        }
    }

    /**
     * Builds at most one entry. Business type 112 gets the community entry, worded as door ban on
     * the default platform. Type 113 gets the dial-number entry, and other types get an empty bar.
     * bottomBarClick tells the entries apart by their text.
     */
    private fun initBottomBarMenuText(mBusinessType: Int) {
        val bottomMenus: ArrayList<BottomMenuEntity> = ArrayList()
        if (mBusinessType == 112) {
            bottomMenus.add(BottomMenuEntity(R.string.iconfont_add_community, if (PlatformRoleChecker.isDefaultPlatform()) R.string.door_ban else R.string.add_community))
        } else if (mBusinessType == 113) {
            bottomMenus.add(BottomMenuEntity(R.string.iconfont_dial_short_numb, R.string.dial_numb))
        }
        bottomToolBar?.setBottomMenus(bottomMenus)
    }

    /**
     * MMKV's decodeInt returns 0 for a missing key, so the verify bar shows only after a positive
     * count has been stored under the same user-plus-group key that closeNoticeBar resets.
     */
    private fun getNotice(){
        val mmkv = App.instance.mmkv
        val str = App.instance.getUserInfo.id.toString() + groupTable?.id
        val newCount: Int = mmkv.decodeInt(str)
        b.tvVerify.visibleOrGone(newCount > 0)
    }

    /**
     * Like createMapShare, but it sets no isCreate flag and inserts no notice message. It sends
     * the subCmd 1 share and records success through setApiSuccessFn.
     */
    internal fun joinMapShare(isFromFinish: Boolean) {
        if (isMyMapSharing) {
            return
        }
        val instance = MapUtils.instance
        val toIds = chatId.getToIds()
        val share = MapShare()
        share.chatType = chatType
        share.userId = userInfo.id
        share.subCmd = 1
        share.isFromFinish = isFromFinish
        instance.sendMapShare(toIds, share) {
            runOnUiThread {
                setApiSuccessFn(isFromFinish);
            }
        }
    }

    /**
     * Result of the share screen. Sharing stays on only when an intent came back with isOut
     * explicitly false. A null intent or a missing isOut turns it off.
     */
    internal fun mapShareOperate(data: Intent?) {
        isMyMapSharing = !(data == null || data.getBooleanExtra("isOut", true))
    }

    /**
     * A target at or above the first visible row, or below the last one, goes through
     * scrollToPosition. A target inside the visible range is scrolled by its child's top offset so
     * it lands at the top. With first visible 20 and target 23, child 3's top is used.
     */
    private fun moveToPosition(i: Int) {
        val findFirstVisibleItemPostion: Int = layoutManager.findFirstVisibleItemPosition()
        val findLastVisibleItemPostion: Int = layoutManager.findLastVisibleItemPosition()
        Logger.logWarn("woody", "firsetItem:$findFirstVisibleItemPostion lastItem:$findLastVisibleItemPostion")
        if (i <= findFirstVisibleItemPostion) {
            b.baseRecyclerView.scrollToPosition(i)
        } else if (i <= findLastVisibleItemPostion) {
            val top: Int = b.baseRecyclerView.getChildAt(i - findFirstVisibleItemPostion).top
            b.baseRecyclerView.scrollBy(0, top)
        } else {
            b.baseRecyclerView.scrollToPosition(i)
        }
    }

    /**
     * Puts the row at position with offset pixels below the top edge. The highlight part runs only
     * when a ChatMsgLink jump has set isMovingPendingMessage.
     */
    private fun moveTopPosition(postion: Int, offset: Int) {
        Logger.logWarn("woody", "postion:$postion offset:$offset")
        val manager: LinearLayoutManager = layoutManager
        manager.scrollToPositionWithOffset(postion, offset)
        if (isMovingPendingMessage) {
            isMovingPendingMessage = false
            // briefly highlight the message that was scrolled to
            val function: () -> Unit = {
                val view: View? = b.baseRecyclerView.layoutManager?.findViewByPosition(postion)
                if (view != null) {
                    view.setBackgroundColor(
                            ContextCompat.getColor(this, R.color.color_white_10)
                    );
                    // The 100 ms delay gives the scroll a frame to lay out before
                    // findViewByPosition looks for the row. If the row still has no view, nothing
                    // is highlighted.
                    handler.postDelayed(SetBackGround(view, this), 3000)
                }
            }
            handler.removeCallbacks(Runnable { function() })
            handler.postDelayed(Runnable { function() }, 100)
        }
    }

    /**
     * After confirmation, the ticked messages leave msgList and the adapter. A copy is deleted on
     * IO, because selectMsg is cleared right after. The screen then leaves multi-select, marks the
     * remaining last message isTop and saves it, and calls the onDeleteMsg hook. The size used for
     * the last message is taken before that coroutine starts.
     */
    private fun multiDel() {
        val dialog: CommonConfirmDialog = CommonConfirmDialog(this)
        dialog.setData(R.string.muil_del_tip)
        dialog.setConfirmText(R.string.sure_btn_text, true)
        dialog.setSureResponse {
            chatMsgViewModel.msgList
                    .removeAll(selectMsg);
            chatAdapter.setDatas(chatMsgViewModel.msgList)
            val deletedMsgs = ArrayList(selectMsg)
            lifecycleScope.launch(Dispatchers.IO) {
                deletedMsgs.forEach {
                    ImDb.instance().chatMsgDao().deleteBy(it)
                }
            }
            selectMsg.clear()
            setMultiSelect(false)
            val size: Int = chatMsgViewModel.msgList.size;
            if (size > 0) {
                MainThreadScopes.getScope()
                        .launch(Dispatchers.IO) {
                            val msg: ChatMsgTable? = chatMsgViewModel.msgList.get(size - 1)
                            msg?.isTop = true
                            if (msg != null) {
                                ImDb.instance().chatMsgDao().update(msg)
                            }
                        }
            }
            onDeleteMsg()
        }
        dialog.show()
    }

    /**
     * Disables input while MsgSendHelper.isServerTimeBefore holds for the user's own
     * NoSpeakingEndTime, and enables it otherwise.
     */
    private fun noSpeakAction() {
        val silent = MsgSendHelper.isServerTimeBefore(
                App.instance.getUserInfo.NoSpeakingEndTime
        )
        disableMsgFn(silent)
    }

    /**
     * Each observer copies msgList into the adapter (getRefreshMsgList uses the list it carries)
     * and sets the refresh layout's state: 6 after a refresh or previous page, 7 after older or
     * newer pages. The observers are tied to this activity's lifecycle. The draft is loaded last,
     * so it fills the input after the observers are in place.
     */
    private fun observeModel() {
        chatMsgViewModel.loadStateLive.observe(this) {
            b.refreshLayout.setRefreshModel(it);
        }
        chatMsgViewModel.refreshedMsgsLive.observe(this) {
            b.refreshLayout.setRefreshModel(6)
            chatAdapter.isPreloading = false;
            // On the first load, the whole list is set, the view jumps to the bottom, and then a
            // pending jump target is posted as ChatMsgLink and cleared. Later refreshes replace
            // mDatas and report it.size rows inserted at the top.
            if (chatMsgViewModel.getFirstLoadFlag()) {
                chatAdapter.setDatas(chatMsgViewModel.msgList)
                moveToLatestMessage()
                moveToPendingMessage?.let { msg ->
                    EventBus.getDefault()
                            .post(ChatMsgLink(msg));
                    moveToPendingMessage = null;
                }
            } else {
                chatAdapter.mDatas.clear()
                chatAdapter.mDatas.addAll(chatMsgViewModel.msgList);
                chatAdapter.notifyItemRangeInserted(0, it.size);
            }
        }
        chatMsgViewModel.prevMsgsLive.observe(this) {
            b.refreshLayout.setRefreshModel(6);
            chatAdapter.setDatas(chatMsgViewModel.msgList);
            // On the first load, scrollToMiddle gets initialIndex capped at 10, so 25 becomes 10
            // and 4 stays 4. A later previous page puts row it.size − 1 at 10 px from the top.
            if (chatMsgViewModel.getFirstLoadFlag()) {
                scrollToMiddle(if (chatMsgViewModel.initialIndex > 10) 10 else chatMsgViewModel.initialIndex)
            } else {
                moveTopPosition(it.size - 1, 10)
            }
        }
        chatMsgViewModel.getOlderMsgsLive().observe(this) {
            b.refreshLayout.setRefreshModel(7);
            chatAdapter.setDatas(chatMsgViewModel.msgList);
        }
        chatMsgViewModel.getNewerMsgsLive().observe(this) {
            b.refreshLayout.setRefreshModel(7);
            chatAdapter.setDatas(chatMsgViewModel.msgList);
        }
        chatMsgViewModel.msgNumLiveData.observe(this) {
            setUnReadContent();
        }
        chatMsgViewModel.showUnreadTipLive.observe(this) {
            updateEntity(it);
        }
        chatMsgViewModel.getScrollPositionLive().observe(this) {
            moveTopPosition(it, 0);
        }
        chatMsgViewModel.locateIndexLive.observe(this) {
            chatAdapter.setDatas(chatMsgViewModel.msgList);
            moveTopPosition(it, 0);
        }
        chatMsgViewModel.getRefreshMsgList().observe(this) {
            chatAdapter.setDatas(it);
            b.refreshLayout.L(false);
        }
        setMsgReEditAction(false)
    }

    /**
     * After 50 ms it scrolls to position − 1. After a further 20 ms it shifts that row's view by
     * its centre minus half the visible window height. With a window from 0 to 2000, half is 1000.
     * A row with top 1300 and height 200 has centre 1400, so scrollBy(0, 400) brings it to the
     * middle. If the row has no view yet, nothing more happens.
     */
    private fun scrollToMiddle(position: Int) {
        Logger.logWarn("sgl", "scrollToPosition==========$position")

        val rect = Rect()
        var changeDy = 0f
        var childHeigt = 0
        var position = position
        var childAt: View? = null
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val runnable = Runnable {
            val height = rect.bottom - rect.top
            val half = height / 2
            position--
            b.baseRecyclerView.scrollToPosition(position)

            // 将目标条目滚动到可见区域的中间
            fun scrollToMid() {
                childAt = b.baseRecyclerView.layoutManager?.findViewByPosition(position)
                val child = childAt ?: return
                childHeigt = child.height
                changeDy = child.top + childHeigt / 2f - half
                b.baseRecyclerView.scrollBy(0, changeDy.toInt())
            }
            handler.removeCallbacks { scrollToMid() }
            handler.postDelayed({ scrollToMid() }, 20)
        }

        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 50)
    }

    /**
     * 发送普通文件-  都是单独一条消息，不能带文字
     */
    private fun sendFile(uri: Uri) {
        // Each call sends a single file message from the uri with the current burn flag.
        ChatMsgAssembleUtils.getInstance()
            .sendFileMsg(chatId, chatType, isFireMsg, uri)
    }

    /**
     * 发送一批媒体（视频、图片）
     */
    private fun sendMedias(videoUrl: List<AlbumEntity>) {
        // The list is cast to ArrayList before it is passed on as one batch.
        ChatMsgAssembleUtils.getInstance()
            .sendMediaMsg(chatId, chatType, videoUrl as ArrayList<AlbumEntity>, isFireMsg)
    }

    /**
     * Sets isMyMapSharing at once, before the database write. It then loads or creates this chat's
     * map-share row on IO (a new row starts with an empty share list), marks it isMySharing and
     * inserts it.
     */
    private fun setApiSuccessFn(isFromFinish: Boolean) {
        isMyMapSharing = true
        lifecycleScope.launch(Dispatchers.IO) {
            //add to db
            var mapShareEntity =
                ImDb.instance().mapShareDao().getMapShareEntity(chatId, chatType)

            if (mapShareEntity == null) {
                mapShareEntity = MapShareTable().apply {
                    this.chatId = this@ChatActivity.chatId
                    this.chatType = this@ChatActivity.chatType
                    this.shareArrayList = arrayListOf()
                }
            }
            mapShareEntity.isMySharing = true
            ImDb.instance().mapShareDao().insert(mapShareEntity)


            // The share's screen opens on the main thread, after the insert (closing the finish
            // screen when the share came from it).
            withContext(Dispatchers.Main) {
                openMapShareLocation(isFromFinish)
            }
        }
    }

    // 回复信息@信息 单独处理
    private fun setAtPrivate(listEntity: ArrayList<AtUserEntity>, isAddContent: Boolean) {
        // An empty list changes nothing. Otherwise the names are added, turned into a private @,
        // and the panel switches to tab 2 and its text input.
        if (listEntity.isEmpty()) {
            return
        }
        getIsAtStateFlag(listEntity, isAddContent)
        atPrivate()
        b.chatTabsKv.switchTabFn(2)
        b.chatTabsKv.choseTextFn()

    }

    // 回复信息 重新编辑
    internal fun setChatReEditListener(
        content: String,
        isShowAt: Boolean,
        atTemp: ArrayList<AtUserEntity>
    ) {
        // isShowAt keeps the passed value only while the text is set, so a '@' inside the restored
        // text can skip the picker. It is set back to true afterwards. atList takes atTemp as
        // given, and the soft keyboard is requested for the field.
        this.isShowAt = isShowAt

        val mEtMsg = b.chatTabsKv.getEditTextView()
        mEtMsg.setText(EmotionUtils.getEmotionContent(this, mEtMsg, content))
        val position = content.length
        mEtMsg.setSelection(position)

        mEtMsg.isFocusable = true
        mEtMsg.isFocusableInTouchMode = true
        mEtMsg.requestFocus()
        mEtMsg.atList = atTemp
        val imm: InputMethodManager =
            this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEtMsg, 0)
        this.isShowAt = true

        // 300 ms later, the @ entries are passed to setSelectAtUserBack with isAddContent false.
        // That adds no text and only shows the keyboard and cursor. setText1 then refreshes the
        // field and the cursor moves to the end.
        if (atTemp.isNotEmpty()) {
            val atList = ArrayList<AtUserEntity>()
            atTemp.forEach {
                val atUserEntity = AtUserEntity()
                atUserEntity.userId = it.userId
                atUserEntity.nickName = it.nickName ?: ""
                atList.add(atUserEntity)
            }

            Handler(Looper.getMainLooper()).postDelayed({
                setSelectAtUserBack(atList, false)
                mEtMsg.setText1(mEtMsg.editableText)
                mEtMsg.setSelection(mEtMsg.editableText.length)
            }, 300)
        }

    }

    /**
     * 阅后即焚模式处理
     */
    private fun setFire() {
        // The burn-off button shows exactly while burn mode is on. Entering burn mode also jumps
        // to the latest message when the list is already at the bottom.
        isFireMsg = !isFireMsg
        b.btnBurnOff.visibleOrGone(isFireMsg)
        if (isFireMsg) {
            if (b.baseRecyclerView.isSlideToBottom()) {
                moveToLatestMessage()
            }
        }
    }

    /**
     * 更新单聊好友状态或群聊信息
     */
    private fun setFriendView() {
        // The single-chat branch only updates isFriend. The header and menu for a group come from
        // setGroupInfo once the group is loaded.
        if (chatType == 2) {
            //单聊：本地是好友
            lifecycleScope.launch(Dispatchers.IO) {
                val userRelation =
                    ImDb.instance().userRelation().queryEntity(chatId)
                withContext(Dispatchers.Main) {
                    isFriend = userRelation != null
                }
            }
        } else {
            isFriend = false
            GroupCheckUtils.getInstance().checkGroupInfo(chatId) {
                groupTable = it


                this@ChatActivity.setGroupInfo()
            }
        }
    }

    /**
     * Input panel: hidden in the assistant chat. Group types 3, 4, 5 and 201 disable and hide it.
     * Type 2 keeps it only while the top activity is VideoChatActivity. Other types show it. For a
     * group with members (total > 0) that isNormalGroup accepts, input is muted while the user's
     * or the group's speaking end is still ahead, or for role below 1 under keep-silence or
     * isMsgDisabled. Otherwise isMsgDisabled alone decides.
     */
    private fun setGroupInfo() {
        b.chatTabsKv.let {
            val isGroupChat = if (!isAssistantUser) {
                when (groupTable?.type) {
                    3, 4, 5, 201 -> {
                        b.chatTabsKv.groupEnable(false)
                        false
                    }

                    2 -> {
                        val topActivity = AppManager.instance().topActivity
                        val equals = topActivity?.javaClass?.name
                            ?.equals("com.pelnono.imbase.kurento.VideoChatActivity")
                        if (equals == true) {
                            true
                        } else {
                            b.chatTabsKv.groupEnable(false)
                            false
                        }
                    }

                    else -> true
                }
            } else {
                false
            }
            it.visibleOrGone(isGroupChat)
        }
        b.chatTabsKv.setGroupTable(groupTable)
        updateHeadMenuByTemporaryGroup()


        if (groupTable != null) {
            val item = groupTable!!

            if (item.total > 0 && MsgSendHelper.isNormalGroup(item)) {
                val msgDisabled = GroupUtils.getInstance().isMsgDisabled(item)

                if (MsgSendHelper.isServerTimeBefore(App.getInstance().getUserInfo.NoSpeakingEndTime)
                    || MsgSendHelper.isServerTimeBefore(item.speakTime)
                    || (item.role < 1
                            && (item.isKeepSilence || msgDisabled))
                ) {
                    disableMsgFn(true)
                } else {
                    disableMsgFn(msgDisabled)
                }
                name = item.name
                setCurrentHeadTitle(name)
                /* 公告*/setNoticeView()
                menuMore()

                // An empty member list triggers a server fetch whose callback stores the fresh
                // table and runs setGroupInfo again.
                if (item.imGroupUsers.isEmpty()) {
                    GroupUtils.getInstance().requestGroupInfo(item.id) {
                        groupTable = it
                        this@ChatActivity.setGroupInfo()
                    }
                }
            }
        }
        initByTemporatyGroupUI()
    }

    /**
     * The draft query runs on the global scope rather than lifecycleScope. A missing or empty
     * draft changes nothing. A draft's @ list is not restored, because an empty list is passed.
     */
    private fun setMsgReEditAction(isShowAt :Boolean) {
        //查询草稿
        MainThreadScopes.globalScope.launch(Dispatchers.IO) {
            val msgDraftVo =
                ImDb.instance().msgListDao()
                    .queryDraftContentByMsgList(chatId) ?: return@launch

            if (msgDraftVo.draftContent.isNullOrEmpty()) {
                return@launch
            }

            withContext(Dispatchers.Main) {
                setChatReEditListener(msgDraftVo.draftContent.toString(), isShowAt, ArrayList())

            }
        }
    }

    /**
     * 处理群公告的展示逻辑
     */
    private fun setNoticeView() {
        // Role 2 always sees the verify bar check. Role 1 sees it only when groupPermissions has
        // an entry for the current user. Any other role never calls getNotice.
        var isAdminEdit = groupTable?.role == 2
        if (!isAdminEdit) {
            //有操作权限的也能看到群公告
            isAdminEdit = groupTable?.role == 1 &&
                    groupTable?.groupPermissions?.any {
                        it.userId == App.getInstance().getUserInfo.id
                    } ?: false
        }

        if (isAdminEdit) {
            getNotice()
        }
    }

    /**
     * Shows the peer's typing indicator for 12 seconds. With the interval equal to the total,
     * onTick runs once at start and shows the typing text, and onFinish restores the back title
     * after 12000 ms. Each new typing event cancels the old timer first and starts again.
     */
    private fun setReceiveInputTask() {
        countDownTimerReceive?.cancel()
        countDownTimerReceive = object : CountDownTimer(12000, 12000) {

            override fun onTick(millisUntilFinished: Long) {
                setSubTitle(R.string.chat_input)
            }

            override fun onFinish() {
                setSubTitle(getString(R.string.back_title_format, preTitle))
            }
        }.start()
    }

    /**
     * An empty list changes nothing. Otherwise the names may be added, and the soft keyboard and
     * text cursor are made visible.
     */
    private fun setSelectAtUserBack(listEntity: ArrayList<AtUserEntity>, isAddContent: Boolean) {
        if (listEntity.isEmpty()) {
            return
        }

        getIsAtStateFlag(listEntity, isAddContent)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        b.chatTabsKv.setEditCursorVisible(true)
    }

    private fun setSelectText(num: Int) {
        b.tvBtnSelectText.text = getString(R.string.btn_sure_select, num)
    }

    // Sends the typing state of a single chat, at most every 10 seconds while typing
    private fun setSendInputTask(isInput: Boolean) {
        // The state is always built for a single chat (type 2). afterTextChanged calls this only
        // when chatType is 2.
        val state = ImState()
        state.chatType = 2
        state.from = userInfo.id
        state.to = chatId
        state.content = ImStateContent(if (isInput) 1 else 0)
        lifecycleScope.launch(Dispatchers.IO) {
            // Nothing is sent unless the peer sent something within the last 3 minutes. A stop
            // state always goes out and resets the clock to 0. A typing state goes out only after
            // more than 10 seconds: 10999 ms gives 10 after integer division and is skipped, while
            // 11000 ms gives 11 and is sent.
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

    /**
     * Called on every message-count change. Each call inserts the new-message entry at the front
     * again.
     */
    private fun setUnReadContent() {
        updateEntity(true)
    }

    /**
     * Returns at once in one's own chat. When no relation row exists, the add-friend entry is
     * inserted and the menu is pushed. For an existing friend, the menu is left as it is.
     */
    private fun showAddFriendMenus() {
        if (chatId == App.getInstance().getUserInfo.id) return
        MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
            //如果不是好友，则需要先加好友
            ImDb.instance().userRelation().queryEntity(chatId) ?: withContext(Dispatchers.Main) {
                //如果不是好友，则需要先加好友
                addFriendMenu()
                setRightList()
            }
        }
    }

    /**
     * The sheet's callback gets 1 for forward and 2 for delete, the second values given to the
     * models. Any other value is ignored.
     */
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

    /**
     * isStarting is set before startCall, which joins using the room, users, call type and scenes
     * stored in the config.
     */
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

    /**
     * Merges a message for this chat after loadUser fills in its sender. Whether msgList already
     * contains an equal entry decides between replacing it and appending. An appended message
     * scrolls to the bottom when the list is already there, or when it is the user's own with
     * msgStatus 1. Otherwise the new-message button shows, except for type 2. A chat opened from
     * search never scrolls here, and each append clears the voice queue.
     */
    private fun updateChatMsg(chatMsg: ChatMsgTable) {
        Logger.logWarn("sgl", "更新=======添加" + toJson(chatMsg))
        Logger.logWarn("TAG_ZWT", toJson(chatMsg))
        if (chatMsg.chatId != chatId) return
        loadUser(chatMsg, chatMsg.from) {
            if (chatMsgViewModel.msgList.contains(chatMsg)) {
                Logger.logWarn("TAG_ZWT", toJson(chatMsg))
                chatMsgViewModel.msgList[chatMsgViewModel.msgList.indexOf(chatMsg)] = chatMsg
                chatAdapter.mDatas.clear()
                chatAdapter.mDatas.addAll(chatMsgViewModel.msgList)
                chatAdapter.notifyItemChanged(chatMsgViewModel.msgList.indexOf(chatMsg))
            } else {
                chatMsgViewModel.msgList.add(chatMsg)
                chatAdapter.mDatas.clear()
                chatAdapter.mDatas.addAll(chatMsgViewModel.msgList)
                chatAdapter.notifyItemInserted(chatMsgViewModel.msgList.indexOf(chatMsg))
                if (!isFromSearch) {
                    val recyclerView = b.baseRecyclerView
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

    /**
     * When speakTime is still ahead or keep-silence is on, input is muted and the keyboard is
     * hidden. Otherwise the event's enabled value decides when muted is set, and isSendDisabled on
     * the group decides when it is not. The keyboard is hidden only in the muted case.
     */
    private fun updateDisableSendMsgView(group: GroupTable, groupDisableSendMsg: ToggleState) {
        if (MsgSendHelper.isServerTimeBefore(group.speakTime) || group.isKeepSilence) {
            //如果处于禁言时间段,全员禁言或指定禁言的用户
            Logger.logWarn("sgl", "全员禁言")
            disableMsgFn(true)
            onHideKeyBoard()
        } else {
            Logger.logWarn("sgl", "没有===")
            val state = if (groupDisableSendMsg.muted) {
                //开启群组级别的禁言
                groupDisableSendMsg.enabled
            } else {
                GroupUtils.getInstance().isSendDisabled(group)
            }
            Logger.logWarn("sgl", "没有===$state")
            disableMsgFn(state)
            if (groupDisableSendMsg.muted) {
                onHideKeyBoard()
            }
        }
    }

    /**
     * true inserts unReadHeadEntity at index 0. false removes whatever sits at index 0, and does
     * nothing on an empty list. The toolbar redraw is launched on Main either way.
     */
    private fun updateEntity(isAdd: Boolean) {
        if (isAdd) {
            toolbar?.rightList?.add(0, unReadHeadEntity)
        } else {
            if (toolbar?.rightList.isNullOrEmpty()) {
                return
            }
            toolbar?.rightList?.removeAt(0)
        }

        lifecycleScope.launch(Dispatchers.Main) { toolbar?.notifyAdapter() }
    }

    /**
     * Only an event for this chat's room rebuilds the temporary-group bottom area.
     */
    private fun updateVideoBottomUi(roomId: Long) {
        if (roomId == chatId) {
            initByTemporatyGroupUI()
        }
    }

    /**
     * One click listener covers four views. The new-message button jumps to the bottom. The verify
     * bar clears its count and opens the applications screen with the group id, or 0 when no group
     * is loaded, and code 69.
     */
    private fun viewClick() {
        val listener: SingleClickListener = object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                when (view) {
                    b.btnBurnOff -> {
                        //消息阅后即焚
                        EventBus.getDefault().post(BurnOffEvent())
                        setFire()
                    }

                    b.tvBtnSelectText -> {
                        // The operation sheet opens only when at least one message is ticked.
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

    /**
     * Subclasses override this to supply their own adapter. initView stores the result in
     * chatAdapter before initValue and bindEventListener use it.
     */
    open fun adapter(): ChatAdapter {
        return ChatAdapter()
    }

    /**
     * Re-applies emoji spans: the spannable built from the field's whole text is set as one span
     * across s. For a single chat, the typing state is then sent, as typing for non-empty text and
     * as stopped for empty text.
     */
    override fun afterTextChanged(s: Editable) {
        if (flag) return
        flag = true
        val spannableString =
            EmotionUtils.getEmotionContent(this, b.chatTabsKv.editTextView, b.chatTabsKv.editTextView.text.toString())
        s.setSpan(spannableString, 0, spannableString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        if (chatType == 2) {
            setSendInputTask(s.isNotEmpty())
        }

        flag = false
    }

    /**
     * Registers the toolbar's back action. It first leaves multi-select, then stops on an active
     * map-share prompt, and only then hides the keyboard and leaves. With isBackHome it finishes
     * only this screen while a video-chat view shows, and finishes everything but home otherwise.
     */
    open fun backClick() {
        setBackFn {
            if (isMultiSelectOperate) {
                cancelMultiOperate()
                return@setBackFn
            }
            if (isMapSharingTip()) {
                return@setBackFn
            }
            b.chatTabsKv.hideSoftKeyboard(this)
            if (isBackHome) {
                if (isVideoChatShowing()) {
                    finish()
                } else {
                    finishAll()
                }

            } else {
                finish()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindEventListener() {
        // Wires the notice buttons to screens chosen by the saved notice flags, the input panel's
        // listeners, this text watcher, paging and scroll callbacks, and toolbar, bottom bar, back
        // and view clicks. It uses chatAdapter and layoutManager, so initView and initValue must
        // have run. Touches on the list hide the keyboard but return false, so scrolling still
        // works.
        super.bindEventListener()
        b.tvAddFriend.setOnClickListener {
            if (MMKVHelp.getNoticeResult().isAgreeToFriendApplication) {
                NewPeopleListActivity.startActivity(this)
            } else {
                FriendVerifyActivity.startActivity(this)
            }

        }
        b.tvTrendsNotice.setOnClickListener {
            if (MMKVHelp.getNoticeResult().isOpenCommunityAuth) {
                CommunityListActivity.startActivity(this)
            } else {
                AddCommunityActivity.startActivity(this)
            }
        }

        b.chatTabsKv.setNeedListenerCallback(chatKvStateListener, kbListener)
        b.chatTabsKv.getEditTextView().addTextChangedListener(this)
        b.baseRecyclerView.setOnTouchListener { _, _ ->
            hideSoftInput()
            false
        }
        /*** 上下滑动监听**/
        chatAdapter.run {
            onPreload = {
                chatMsgViewModel.preloadPrevPage()
            }

            onScrollStateChanged = { _, newState ->
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        Logger.logWarn("sgl", "\u505c\u6b62\u6ed1\u52a8")
                        // When scrolling stops with the first fully visible row at 0, or at -1
                        // when no row is fully visible, the previous page is preloaded.
                        val findPos = layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (findPos <= 0) {
                            //向上滑动加载更多
                            chatMsgViewModel.preloadPrevPage()
                        }
                    }

                    else -> {}
                }
            }

            // The next page is preloaded once the last visible row is within 3 of the end: with 50
            // items, last visible 47 gives 50 ≥ 50. At the bottom, the new-message button hides
            // and the new-message flag resets. An upward or loading scroll only clears the
            // scroll-up flag, and any other scroll hides the unread tip.
            onLoadMore = { _, _, _ ->
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition() + 3
                if (lastVisiblePosition >= layoutManager.itemCount) {
                    chatMsgViewModel.preloadNextPage()
                }
                isBottom = b.baseRecyclerView.isSlideToBottom()
                //是否是底部，是的话隐藏"未读消息"
                if (isBottom) {
                    b.tvBtnNewMsg.gone()
                    chatMsgViewModel.setHasNewMsg(false)
                }
                if (chatMsgViewModel.isScrollUp() || chatMsgViewModel.isLoading()) {
                    chatMsgViewModel.setScrollUp(false)
                } else {
                    chatMsgViewModel.hideUnreadTip()
                }
            }

            onAttatchToRecylerView(b.baseRecyclerView)
        }

        toolbar?.run {
            setItemClickListener { action, headEntity, _ ->
                toolBarClick(headEntity)
            }
        }

        bottomToolBar?.run {
            setItemClickListener { action, entity, _ ->
                bottomBarClick(entity)
            }
        }


        backClick()
        viewClick()

    }

    /**
     * Unticks every message, redraws all rows, leaves multi-select (which rebuilds the menu
     * through initToolbar) and empties selectMsg. For a temporary group (type 2), the menu is then
     * cleared again.
     */
    open fun cancelMultiOperate() {
        for (table in chatMsgViewModel.msgList) {
            table.isCheck = false
        }
        chatAdapter.notifyDataSetChanged()
        setMultiSelect(false)
        selectMsg.clear()
        updateHeadMenuByTemporaryGroup()
    }

    /**
     * 聊天设置
     */
    open fun chatSetSingle() {
        // The settings screen opens only when both name and avatar are known. A launch without an
        // avatar extra makes this do nothing.
        val name1 = name
        val avatar1 = avatar
        if (name1 == null || avatar1 == null) return
        ChatSettingNewActivity.startActivity(this, name1, avatar1, chatId, isFromSearch)
    }

    /**
     * Follows the message's own isCheck flag, so the caller must set that flag before calling. The
     * select button's count is refreshed each time.
     */
    fun checkMsg(chatMsgTable: ChatMsgTable) {
        if (chatMsgTable.isCheck) selectMsg.add(chatMsgTable) else selectMsg.remove(
            chatMsgTable
        )
        setSelectText(selectMsg.size)
    }

    /**
     * Deletes one message: it leaves the send queue and the file dispatcher, then on IO the
     * sequence number from maxDeleteChatMsg is marked as seen, the row fetchNewMsgByTime returns
     * is deleted, and the message is deleted. The on-screen list updates at once. The preview
     * changes only when the deleted message was last or the list is now empty. With 5 messages,
     * deleting position 4 leaves size 4 and updates it, while deleting position 2 returns early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(delChatMsgEvent: ChatMsgCursor) {
        MsgSendHelper.removeFromSendQueue(delChatMsgEvent.chatMsg)
        DisPatchChatFileUtils.getInstance().removeTask(delChatMsgEvent.chatMsg)
        lifecycleScope.launch(Dispatchers.IO) {
            delChatMsgEvent.chatMsg?.let { chatMsg ->
                with(ImDb.instance()) {
                    maxDeleteChatMsg()?.let {
                        sequenceNumberDao().markHasLookBySeqNum(
                            it
                        )
                    }
                    msgListDao().fetchNewMsgByTime(
                        chatMsg.time,
                        chatMsg.chatId
                    )?.let { msgListDao().delete(it) }
                    chatMsgDao().delete(
                        chatMsg
                    )
                }
            }
        }

        chatMsgViewModel.msgList.remove(delChatMsgEvent.chatMsg)
        chatAdapter.setDatas(chatMsgViewModel.msgList)
        val size = chatMsgViewModel.msgList.size
        if (delChatMsgEvent.position != size && size != 0) {
            return
        }
        if (size > 0) {
            MainThreadScopes.scope().launch(Dispatchers.IO) {
                val table = chatMsgViewModel.msgList[size - 1]
                ImDb.instance().msgListDao().updateMsgContentByChatId(
                    table.message,
                    table.chatId
                )
            }
        } else {
            chatMsgViewModel.onAllMsgDeleted()
        }
    }

    //获取会话Id
    override fun excludeChatId(): Long {
        // The base class gets this chat's id from here.
        return chatId
    }

    /**
     * Loads the pending symbols. When the owner view model reports an ended chat, ownerQuitGroup
     * runs on IO for this chat.
     */
    override fun getData() {
        setBeHalfSymbolData()

        roleViewModel.relationshipParam.observe(this) {

        }

        ownerViewModel.endChatResult.observe(this) {
            lifecycleScope.launch(Dispatchers.IO) {
                ownerQuitGroup(this@ChatActivity, chatId)
            }
        }
    }

    /**
     * Fills every chat field from the intent, and the rest of setup keys on them. For a single
     * chat, the user is loaded: business type 114 prepares the media sound, 112 and 113 show the
     * bottom bar with their entry, and the title becomes the remark name. A group keeps the
     * intent's name as its title once loaded. A launch from a message alert sets
     * messageNewAlertCountInit to -1.
     */
    override fun getIntentData() {
        super.getIntentData()
        chatId = intent.getLongExtra("extra_user_id", 0L)
        isAssistantUser = chatId.isAssistantUser()
        chatType = intent.getIntExtra("chatType", 2)
        isFromSearch = intent.getBooleanExtra("from_where", false)
        index = intent.getIntExtra("index", 0)
        name = intent.getStringExtra("name")
        avatar = intent.getStringExtra("avatar")
        isBackHome = intent.getBooleanExtra("isBackHome", true)
        val alert = intent.getBooleanExtra("is_from_message_alert", false)
        moveToPendingMessage = intent.getParcelableExtra("extra_move_to_pending_message")
        Logger.logWarn("sgl", "chatId===$chatId,name===$name")

        if (chatType == 2) {
            UserCheckUtils.instance.loadUserOrDefault(chatId) { dbUser ->
                printSUGlMsg("businessType======" + dbUser.businessType)
                name = dbUser.nickName

                val businessType = dbUser.businessType

                if (businessType == 114) {
                    MediaSoundUtil.instance.prepare()
                }

                if (businessType == 112 || businessType == 113) {
                    bottomToolBar?.visible()
                    initBottomBarMenuText(businessType)
                }
                setCurrentHeadTitle(
                    RemarkConfigUtils.getInstance().getShowName(dbUser.id, dbUser.uiShowName)
                )
            }
        } else {
            GroupCheckUtils.instance.loadGroup(chatId) {
                setCurrentHeadTitle(name)
            }
        }
        if (alert) {
            messageNewAlertCountInit = -1
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat
    }

    //临时群的界面
    open fun initByTemporatyGroupUI() {
        // Applies only to temporary groups (type 2). With no call config, the duration view shows.
        // With a config that does not list the user, all three bottom views hide. A user with
        // status 0 gets the invite bar with its three buttons. Any other status shows the input
        // panel.
        if (groupTable?.type != 2) {
            return
        }
        val table = VideoChatManager.instance().getCallConfig(chatId)
        hideSoftInput()
        if (table == null) {
            getDuration()
        } else {
            val myRoomJoinEntity = getMyRoomJoinEntity(table)
            if (myRoomJoinEntity == null) {
                clearEditText()
                b.chatTabsKv.gone()
                b.linearCallDuration.gone()
                b.itemVideoInvite.gone()
            } else if (myRoomJoinEntity.status == 0) {
                clearEditText()
                b.chatTabsKv.gone()
                b.itemVideoInvite.visible()
                b.linearCallDuration.gone()
                singleClickListener.setViews(
                    findViewById<View>(R.id.linear_closeMic),
                    findViewById<View>(R.id.linear_voice),
                    findViewById<View>(R.id.linear_video)
                )
            } else {
                b.chatTabsKv.visible()
                b.itemVideoInvite.gone()
                b.linearCallDuration.gone()
            }
        }
    }

    /**
     * For a Hugou single chat with someone other than the assistant, the menu is cleared, the
     * add-friend check is queued, and chat settings are added without clearing. The add-friend
     * entry is inserted at index 0, so it comes first whichever of the two lands last.
     */
    override fun initToolbar() {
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

    /**
     * Warms the sensitive-word cache on the global scope when it is not loaded yet. The layout
     * manager must exist before setupChat, which receives it together with the intent values. The
     * observers attach last.
     */
    override fun initValue() {
        super.initValue()
        if (!SenWordCache.getInstance().isLoaded) {
            MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
                chatActivityInitValue()
            }
        }
        b.baseRecyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.isSmoothScrollbarEnabled = true
        b.baseRecyclerView.init(chatAdapter, layoutManager)
        chatMsgViewModel.setupChat(chatId, chatType, isFromSearch, index, layoutManager)
        observeModel()
    }

    /**
     * groupTable is still null at this point. setFriendView loads it later, and setGroupInfo
     * passes it to the panel again. The panel's image limit is 10 in one's own chat and 11
     * otherwise. ChatSession.savedCode records the chat type, and releaseOther resets it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(name)
        unReadHeadEntity = HeadEntity(getString(R.string.iconfont_new_msg))
        unReadHeadEntity.topTXColor = R.color.text_color_red
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        b.setVariable(BR.behalfViewModel, behalfVm)
        chatAdapter = adapter()
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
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

        b.chatTabsKv.visibleOrGone(!isAssistantUser)

        if (chatType == 5) {
            toolbar?.b?.i?.viewTreeObserver?.addOnDrawListener {
            }
        }
        // Only a launch that will return home shows the home back title.
        if (isBackHome) {
            setbackName()
        }
        b.pendingMessageLayout.root.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                PendingActivity.startActivity(this@ChatActivity, this@ChatActivity.chatId)
            }
        })
        setFriendView()

        ChatSession.savedCode = chatType
        noSpeakAction()
        CipherUtils.instance().requestCipher(chatType, chatId, userInfo.id)
    }

    /**
     * 持有地图分享的弹窗提示
     */
    fun isMapSharingTip(): Boolean {
        // Returns true while sharing so that callers stop leaving. The dialog's confirm stops the
        // share and finishes everything but home. Dismissing it leaves the user here with the
        // share running.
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
        // Group type 103 gets only the projection entry, and only when hasExternalPermission,
        // which is false here, allows it. Other groups get members first when they have members
        // and are normal, then settings. A single chat gets chat settings unless an equal entry is
        // already in the list, so menuMore(false) does not add it twice.
        if (clear) {
            headMenuList.clear()
        }
        // 默认是单聊右上角选项
        if (chatType == 5) {
            // 群聊右上角选项
            if (groupTable?.type == 103) {
                if (hasExternalPermission()) {
                    headMenuList.add(0, HeadEntity(getString(R.string.iconfont_projection_screen), getString(R.string.settings)))
                }
            } else {
                if ((groupTable?.total ?: 0) > 0 && groupTable?.isNormalGroup() == true) {
                    headMenuList.add(0, HeadEntity(getString(R.string.iconfont_groupmember), getString(R.string.group_member_title)))
                }
                headMenuList.add(HeadEntity(getString(R.string.iconfont_menu_more), getString(R.string.chatgroup_setting_title)))
            }
        } else {
            val chatSetting = HeadEntity(getString(R.string.iconfont_chat), getString(R.string.chat_setting_title))
            if (!headMenuList.contains(chatSetting)) {
                headMenuList.add(chatSetting)
            }
        }
        setRightList()
    }

    /**
     * Jumps to the adapter's last item and hides the new-message button.
     */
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

    /**
     * Only RESULT_OK results are handled. Each passes the send-ban check, and
     * ChatActivityOnActivityResult dispatches on the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            checkIsDisableSendMsg {
                ChatActivityOnActivityResult(requestCode, this@ChatActivity, data)()
            }
        }
    }

    /**
     * An open panel tab swallows back. Otherwise this acts like backClick without leaving
     * multi-select first. super.onBackPressed runs only when neither early return applies.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (b.chatTabsKv.isTabViewShow()) {
            return
        }
        if (isMapSharingTip()) {
            return
        }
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
        // A configuration change finishes this instance and starts a new one with the same intent.
        // The draft that onPause saves is read back by setMsgReEditAction.
        AppManager.instance().finishActivity(this)
        startActivity(intent)
    }

    /**
     * A recreated instance (non-null saved state) finishes and starts a fresh one with its intent
     * instead of restoring state.
     */
    override fun onCreateSuper(savedInstanceState: Bundle?) {
        // 这里判断是否是Activity重建，若是，重新启动当前页面
        if (savedInstanceState != null) {
            val intent = intent
            AppManager.instance().finishActivity(this)
            startActivity(intent)
        }
    }

    /**
     * Hook called after a multi-delete. Subclasses override it, and the base only logs.
     */
    open fun onDeleteMsg() {
        Logger.logWarn("ChatActivity", "onDeleteMsg")
    }

    override fun onDestroy() {
        // ChatSession is cleared here only when isClearChatId returns true.
        releaseOther()
        // The pending model outlives a turned screen: its list lets go of this screen's entry.
        b.pendingMessageLayout.setViewModel(null)
        super.onDestroy()
    }

    /**
     * Does nothing in the assistant chat. Otherwise it hides the keyboard and collapses the
     * panel's layout.
     */
    fun onHideKeyBoard() {
        Logger.logWarn("sgl", "-----------onHideKeyBoard")
        if (chatId.isAssistantUser()) {
            return
        }
        b.chatTabsKv.hideSoftKeyboard(context)
        b.chatTabsKv.hideLayout(false)
    }

    /**
     * savedId is -1 while paused, and onResume sets it back to chatId. The draft is saved on every
     * pause.
     */
    override fun onPause() {
        ChatSession.savedId = -1L
        /**保存草稿**/
        setDraftTask()
        super.onPause()
    }

    /**
     * A delete reloads all pending symbols. Otherwise the icon for the item's pending type is
     * added once.
     */
    open fun onPendingMsgOperateSync(beHalfClearEven: ChatMsgDeletion) {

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

    /**
     * Marks this chat as the open one and clears its unread count each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        ChatSession.savedId = chatId

        chatMsgViewModel.clearUnread(chatId)
    }

    /**
     * Voice playback stops whenever the screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        VoicePlayQueueUtils.getInstance().stop()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (chatType == 5) {
            // 刚输入的单个字符是 @ 时打开选择@成员
            if (count == 1 && s!![start] == '@' && before < 1 && isShowAt) {
                goSelectAt(false)
            }
        }
    }

    /**
     * The EventBus handlers below only receive events after this registration.
     */
    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    /**
     * 释放资源
     */
    open fun releaseOther(isClearChatId: Boolean = true) {
        // Releases the voice queue and the panel's recorder. ChatSession's ids are reset to -1
        // only when isClearChatId() is true, which is the default.
        VoicePlayQueueUtils.getInstance().release()
        if (isClearChatId()) {
            ChatSession.savedId = -1L
            ChatSession.savedCode = -1
        }
        b.chatTabsKv.releaseRecord()
    }

    /**
     * 切换到文字输入并获取焦点
     */
    open fun requestFocusChatTab(isShowVideoToast: Boolean) {
        // Switches the panel to tab 2, focuses the text field, selects the text input and redraws
        // every row.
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
        // Saves the text, the @ list and whether the panel is visible, through the view model.
        val content = b.chatTabsKv.editTextView.text.toString()
        val atList = b.chatTabsKv.editTextView.atList
        chatMsgViewModel.saveDraft(content, b.chatTabsKv.visibility == View.VISIBLE, chatId, chatType, atList)
    }

    /**
     * Entering shows the select button at 0, hides the panel and keyboard, reduces the menu to
     * Cancel and sets a back-to-chat title. Leaving focuses the field with its cursor hidden and
     * rebuilds the menu through initToolbar. The panel reappears only outside the assistant chat.
     */
    open fun setMultiSelect(showMultiSelect: Boolean) {

        // 显示选择按钮
        b.tvBtnSelectText.visibleOrGone(showMultiSelect)
        b.chatTabsKv.visibleOrGone(showMultiSelect.not() && !isAssistantUser) // 是否显示输入框

        isMultiSelectOperate = showMultiSelect
        // 刷新adapter
        chatAdapter.showSelect(showMultiSelect)
        chatAdapter.notifyDataSetChanged()

        // 切换顶部菜单
        if (showMultiSelect) {

            setSelectText(0)
            b.chatTabsKv.hideSoftKeyboard(context)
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
            // Leaving multi-select puts back the chat's own menu entries.
            initToolbar()

        }
    }

    /**
     * The JVM name differs from the property setter, so it does not clash with
     * isMultiSelectOperate's own accessors.
     */
    @JvmName("applyMultiSelectOperate")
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

    /**
     * Matches the entry by icon text. Any icon not listed, including the group-members one, opens
     * the member list. The more menu lists settings, the message log in development builds, and
     * mute for group managers. Its clicks match by label, and the popup closes after each one.
     */
    open fun toolBarClick(headEntity: HeadEntity) {

        when (headEntity.topTX) {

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
                        if (GroupUtils.getInstance().isGroupManager(
                                userInfo.id,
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
                chatMsgViewModel.applyHiddenRows()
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGroupInfo(updateGroupInfoViewEvent: GroupIdHolder) {
        // Only an update for this group reloads the table and runs setGroupInfo.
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
        // Temporary groups (type 2) get an empty header menu. The adapter is redrawn directly, not
        // through setRightList.
        if (groupTable?.type == 2) {
            headMenuList.clear()
            toolbar?.toolbarAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds an outgoing message: sender, chat type, type 2, burn flag, status, server time, a key
     * from the user and that time, and chatId as the receiver. For @ entries, -100 sets atAll.
     * -101 marks the message private when the text has the select_privacy_at prefix, and clears
     * atAll so far without being listed. Ids [-100, 5, -101] with the prefix give atUserIds [-100,
     * 5], atAll false, private true. Any -101 without the prefix stays in the list.
     */
    private fun buildChatMsgTable(content: String?, style: Int, status: Int): ChatMsgTable {

        return ChatMsgTable().also {
            it.chatId = chatId
            it.message = content
            it.from = App.instance.getUserInfo.id //自己的id
            it.chatType = chatType
            it.type = 2
            it.isFire = isFireMsg //是否是阅后即焚消息
            it.msgStatus = status //发送状态
            val imRemarkModel = ImRemarkModel()

            if (isFireMsg) imRemarkModel.realMessage = content
            if (b.chatTabsKv.editTextView.atList.isNotEmpty()) {

                val atList = ArrayList<Long>()
                isAtAll = false
                for (atEntity in b.chatTabsKv.editTextView.atList) {
                    // isAtAll is reset before this loop, so the atAll written to the remark
                    // depends only on this list.
                    if (atEntity.userId == -100L) isAtAll = true //公开@所有人

                    // 是否私密@
                    if (atEntity.userId == -101L) {
                        if (content!!.contains(getString(R.string.select_privacy_at))) {
                            it.isAtPrivate = true
                            isAtAll = false
                            continue
                        }
                    }
                    atList.add(atEntity.userId)
                }
                imRemarkModel.atAll = isAtAll
                imRemarkModel.atUserIds = atList
            }

            it.remark = imRemarkModel //标识符
            it.msgType = style //消息类型
            it.time = App.instance.serverTime//服务器时间

            Logger.logWarn("sgl", "time=========" + it.time)
            it.uniqueKey = MsgSendHelper.buildUserTimeKey(App.instance.getUserInfo, it.time)
            it.to = chatId //接收对象id
        }
    }

    /**
     * 发送输入状态
     */
    private fun setReceiveInputTask(imState: ImState) {
        // The send time is stamped before sending, and that value, turned into a key by
        // toUkLong(9), goes out with the state.
        lastSendStateTime = App.instance.serverTime
        imState.sendStateMsg(lastSendStateTime.toUkLong(9))
    }

    /**
     * 多选消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun event(multiSelect: MultiSelectEvent) {
        // Enters multi-select through the open hook, so a subclass can change what a long-press
        // selection does.
        multiMsgFn()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: ChatMsgWrapper) {
        videoChatViewModel.handleChatMsgEvent(event)
    }

    /**
     * 离线消息获取完成后重新加载消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: GetImOfflineMessageEndEvent) {

        // Reloads from scratch after offline sync: the list is cleared, paging reset to no more
        // pages and zero loaded, the top loaded and the view moved to the bottom. isGetOffLine is
        // true only during this synchronous block.
        Logger.logWarn("sgl", "--------------------GetImOfflineMessageEndEvent")
        isGetOffLine = true
        chatMsgViewModel.msgList.clear()
        chatMsgViewModel.setHasMore(false)
        chatMsgViewModel.setLoadedPages(0)
        chatMsgViewModel.loadMoreTop()
        moveToLatestMessage()
        isGetOffLine = false
    }

    /**选择@返回*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(atUserEvent: AtUserHolder) {
        if (chatType == 5) {
            setSelectAtUserBack(atUserEvent.atUsers, true)
        }
    }

    /**
     * 群禁言时对群内成员禁言
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(v: Violation) {
        noSpeakAction()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(addMsgEvent: AddMsgEvent) {
        if (!isFromSearch) throw NullPointerException()
    }

    /**
     * 定位到指定消息并点击
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(addMsgEvent: ChatMsgLink) {
        // Flags the next moveTopPosition to highlight its row, then locates the message. 500 ms
        // after the view model reports the index, the bubble container is clicked if that row has
        // a view.
        this.isMovingPendingMessage = true
        chatMsgViewModel.locateMsg(addMsgEvent.chatMsgTable) { index ->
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun event(beHalfClearEven: ChatMsgDeletion) {
        // Pending-message changes go through an open hook so subclasses can add their own
        // handling.
        onPendingMsgOperateSync(beHalfClearEven)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun event(event: RoomHolder) {
        updateVideoBottomUi(event.getRoomId())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun event(event: RoomKey) {
        updateVideoBottomUi(event.getRoomId())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun event(event: RoomReference) {
        updateVideoBottomUi(event.getRoomId())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(delFireEvent: ChatMsgBox) {
        // Removes the burnt message from msgList by equality and resets the adapter's data.
        chatMsgViewModel.msgList.remove(delFireEvent.chatMsg)
        chatAdapter.setDatas(chatMsgViewModel.msgList)
    }

    /**
     * Ignored during multi-select. A burn message is edited from remark.realMessage, where
     * buildChatMsgTable keeps its text, and any other message from message. The @ users are loaded
     * one after another from the remark's ids, and their names rebuild the @ list before the input
     * is filled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(chatReEditEvent: ChatMsgHolder) {
        if (isMultiSelectOperate) return
        var content: String = if (chatReEditEvent.chatMsg?.isFire == true) {
            chatReEditEvent.chatMsg?.remark?.realMessage.orEmpty()
        } else {
            chatReEditEvent.chatMsg?.message.orEmpty()
        }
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(socketStateEvent: ImState?) {

        // Only a state sent by this single chat's peer to the current user counts. Status 1
        // restarts the 12-second indicator and shows the typing text with the ellipsis animation.
        // Any other status cancels the timer and restores the back title at once.
        if (socketStateEvent == null) return

        if (socketStateEvent.to == userInfo.id &&
            chatType == 2 &&
            chatId == socketStateEvent.from
        ) {

            if (socketStateEvent.content?.iStatus == 1) {

                run {
                    setReceiveInputTask()
                    val content = getString(R.string.chat_input)
                    setSupportElipsis(content, true)
                    setShowLoadingElipsisView(true)
                    return
                }

            }

            countDownTimerReceive?.cancel()
            setSubTitle(getString(R.string.back_title_format, preTitle))
            setShowLoadingElipsisView(false)
        }
    }

    /**隐藏键盘*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(hideKeyboardEvent: ChatRefreshEvent) {
        onHideKeyBoard()
    }

    /**
     * Checks location permission, then opens the map-share flow as menu type 62.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(goMapShareEvent: LimitConfig) {
        checkPermission(this@ChatActivity, {
            doLocationCallback(62)
        }, Permission.LOCATION)
    }

    /**
     * Messages for other chats are ignored. With location permission, the message is merged into
     * the list before MapShareEventAction runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(chatListState: ChatListState<Boolean>) {
        val chatTable = chatListState.chatMsg
        if (chatTable == null) {
            return
        }
        if (chatTable.chatId != chatId) {
            return
        }
        checkPermission(this@ChatActivity, {
            chatListState.chatMsg?.let { updateChatMsg(it) }
            MapShareEventAction(chatListState, this@ChatActivity)()
        }, Permission.LOCATION
        )
    }

    /**
     * Ignored during the offline reload, when the message is null, or when it belongs to another
     * chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(msgSendActionEvent: ChatMsgItem) {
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(groupDisableSendMsg: ToggleState) {
        // Reloads the group first, so the mute decision uses the fresh speakTime and keep-silence
        // values.
        Logger.logWarn("sgl", "群禁言")
        GroupCheckUtils.getInstance().loadGroup(chatId) {
            groupTable = it
            updateDisableSendMsgView(it, groupDisableSendMsg)
        }
    }

    // 消息重发
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(msgReSendEvent: ChatMsgSlot) {
        // While the panel is visible, the adapter is searched by uniqueKey. On a match, the old
        // copy is removed, and a resend runs only when the event's position equals this activity's
        // hashCode(). No match leaves the list as it is. While the panel is hidden, only a group
        // resends, on IO behind the ban check.
        val f = b.chatTabsKv
        if (f.visibility == View.VISIBLE) {
            val itemCount: Int = chatAdapter.itemCount
            if (itemCount > 0) {
                var i = 0
                do {
                    val i2 = i + 1
                    if (chatAdapter.getDatas()[i].uniqueKey.equals(msgReSendEvent.chatMsgTable.uniqueKey)) {
                        doReSendDelete(msgReSendEvent)
                        if (hashCode() == msgReSendEvent.position) {
                            checkIsDisableSendMsg {
                                ReSendMsgAction(msgReSendEvent)()
                            }
                        }
                        return
                    }
                    i = i2
                } while (i < itemCount)
                return
            }
            return
        }
        checkIsDisableSendMsg {
            if (chatType == 5) {
                lifecycleScope.launch(Dispatchers.IO) {
                    ReSendMsgAction(msgReSendEvent)()
                }
            }
        }
    }

    // 关闭全局搜索进来的界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(closeChatActivityEvent: CloseChatActivityEvent) {
        // Only a chat opened from search closes on this event.
        if (isFromSearch) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(groupUserApply: GroupRef) {
        // Refreshes the verify bar only for this group's applications.
        if (groupUserApply.groupId == chatId) {
            getNotice()
        }
    }

    // 更新group数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(updateGroupInfoEvent: GroupHolder) {
        // Replaces groupTable in the activity and the panel without running setGroupInfo again.
        groupTable = updateGroupInfoEvent.groupTable
        b.chatTabsKv.groupTable = groupTable
    }

    // 用户信息更新，刷新标题名称
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(userUpdateEvent: UserIdHolder) {
        // Only an update for this chat's user reloads it and shows its remark name as the title.
        val userId = userUpdateEvent.userId
        if (chatId == userId) {
            UserCheckUtils.getInstance().loadUserOrDefault(chatId) {
                name =
                    RemarkConfigUtils.getInstance().getShowName(it.id, it.uiShowName)

                setCurrentHeadTitle(name)
            }
        }
    }

    /**
     * Rebuilds the menu through initToolbar, which queries the relation again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(relationshipHolder: RelationshipHolder) {
        initToolbar()
    }

    /**
     * 此处代表接收到通知，改变业主注册状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ownerRegEvent: AuditOwnerRegEvent) {
        // Updates the first row with the event's uniqueKey. Its systemRemark JSON gets the new
        // body and status and is saved on IO, then the row is redrawn. A row without systemRemark
        // ends up with a null systemRemark.
        Logger.logWarn("sgl", "业主注册，更新消息气泡")
        val data = chatAdapter.getDatas()
        for (item in data) {
            if (ownerRegEvent.uniqueKey == item.uniqueKey) {
                var userReg = item.systemRemark?.fromJson(OwnerRegContent::class.java)
                userReg?.ownerRegister = ownerRegEvent.ownerBody
                userReg?.ownerRegister?.applyStatus = ownerRegEvent.applyStatus
                item.systemRemark = userReg?.toJson()
                lifecycleScope.launch(Dispatchers.IO) {
                    saveOwnerRegMsg(item)
                }
                chatAdapter.notifyItemChanged(data.indexOf(item))
                break
            }
        }
    }

    /**
     * A missing or empty model starts fresh. Status 1 gives the approved text, and any other
     * status gives rejected. The updated model is written back only when the row has a remark, but
     * it is saved and redrawn either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(residentRegEvent: ResidentRegEvent) {
        for (item in chatAdapter.getDatas()) {
            if (residentRegEvent.uniqueKey == item.uniqueKey) {
                val yHChatRichMsgModel = item.remark?.publicObjectString?.let {
                    it.fromJson(YHChatRichMsgModel::class.java)
                } ?: YHChatRichMsgModel()

                var resident = yHChatRichMsgModel.objectString?.let {
                    it.fromJson(ResidentEntity::class.java)
                }
                resident?.applyStatus = residentRegEvent.applyStatus
                val applyTitleText = if(residentRegEvent.applyStatus == 1){
                    getString(R.string.approved_text)
                }else{
                    getString(R.string.rejected_text)
                }

                yHChatRichMsgModel.bottomTitleText = applyTitleText

                yHChatRichMsgModel.objectString = resident?.toJson()
                item.remark?.publicObjectString = yHChatRichMsgModel.toJson()
                lifecycleScope.launch(Dispatchers.IO) {
                    saveApplyStatusMsg(item)
                }
                chatAdapter.updateItem(item)
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(applyCommunityEvent: ApplyCommunityEvent) {
        Logger.logWarn("sgl", "物业申请加入小区")
        val data = chatAdapter.getDatas()
        for (item in data) {
            if (applyCommunityEvent.uniqueKey == item.uniqueKey) {
                val applyContent = item.systemRemark?.fromJson(CommunityApplyContent::class.java)
                applyContent?.status = applyCommunityEvent.applyStatus
                item.systemRemark = applyContent?.toJson()
                lifecycleScope.launch(Dispatchers.IO) {
                    saveApplyStatusMsg(item)
                }
                chatAdapter.notifyItemChanged(data.indexOf(item))
                break
            }
        }
    }

    /**
     * 通知分享状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(shareStatusEvent: ShareStatusEvent) {
        // Rows with a null uniqueKey are skipped, and an unmatched event changes nothing. Status 1
        // gives the accepted text, and any other status gives expired.
        val chatMsg =
            chatAdapter.getDatas().firstOrNull { it.uniqueKey != null && it.uniqueKey == shareStatusEvent.uniqueKey }

        if (chatMsg != null) {
            // 找到对应的消息
            val yHChatRichMsgModel = chatMsg.remark?.publicObjectString?.let {
                it.fromJson(YHChatRichMsgModel::class.java)
            } ?: YHChatRichMsgModel()

            val shareEntity = yHChatRichMsgModel.objectString?.let {
                it.fromJson(DeviceShareEntity::class.java)
            }
            shareEntity?.status = shareStatusEvent.status
            val applyTitleText = if(shareStatusEvent.status == 1){
                getString(R.string.already_accept_text)
            }else{
                getString(R.string.expired_text)
            }

            yHChatRichMsgModel.bottomTitleText = applyTitleText
            yHChatRichMsgModel.objectString = shareEntity?.toJson()

            chatMsg.remark?.publicObjectString = yHChatRichMsgModel.toJson()

            lifecycleScope.launch(Dispatchers.IO) {
                saveShareStatusMsg(chatMsg)
            }
            chatAdapter.updateItem(chatMsg)
        }
    }

    /**
     * 业主同意或拒绝访客申请后更新对应消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(chatMsgRef: ChatMsgRef) {
        // Copies only the new remark onto the first matching row, leaving its other fields
        // unchanged.
        Logger.logWarn("sgl", "业主同意或拒绝访客申请更新UI通知")
        val data = chatAdapter.getDatas()
        val chatMsgUnqiueKey = chatMsgRef.chatMsgTable.uniqueKey
        for (item in data) {
            if (chatMsgUnqiueKey == item.uniqueKey) {
                item.remark = chatMsgRef.chatMsgTable.remark
                chatAdapter.notifyItemChanged(data.indexOf(item))
                break
            }
        }
    }

    /**
     * Same as the ChatMsgRef handler: only the remark of the first row with the same uniqueKey is
     * replaced and redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(updateEvent: UpdateChatMsgTableEvent) {
        val data = chatAdapter.getDatas()
        val chatMsgUnqiueKey = updateEvent.chatMsgTable.uniqueKey
        for (item in data) {
            if (chatMsgUnqiueKey == item.uniqueKey) {
                item.remark = updateEvent.chatMsgTable.remark
                chatAdapter.notifyItemChanged(data.indexOf(item))
                break
            }
        }
    }

    /**
     * Redraws every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(remarkRef: RemarkRef) {
        chatAdapter.notifyDataSetChanged()
    }

    /**
     * Reloads the pending symbols for this chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(symbolEvent: BeHalfSymbolEvent) {
        setBeHalfSymbolData()
    }

    override fun showToolbar(): Boolean {
        return true
    }

    /**
     * Returning false keeps the base class from hiding the soft keyboard on this screen.
     */
    override fun isHideSoftInput(): Boolean {
        return false
    }

    /**
     * Subclasses return false to keep ChatSession's ids when releaseOther runs.
     */
    open fun isClearChatId(): Boolean {
        return true

    }

    /**
     * The projection menu entry calls this. The base class does nothing.
     */
    open fun gotoExternal() {
    }

    /**
     * Gates the projection entry in menuMore. The base class never shows it.
     */
    open fun hasExternalPermission(): Boolean {
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
}
