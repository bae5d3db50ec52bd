/*
 * Runs the video-call screen on top of the inherited chat screen. It reads call parameters from
 * the launching Intent, works out whether the local user is an invitee, and then builds either a
 * waiting layout (a peer caller's own preview) or a paged grid of member renderers with a small
 * preview and an optional full-screen big view. Nearly all call state lives in the
 * VideoChatManager singleton, including members, the local, big and small entities, page start,
 * call config and push state; this activity reads that state, moves renderer views between
 * containers and writes back choices such as the big-view user. EventBus events delivered on the
 * main thread drive refreshes, member departures, speaking dots and swaps. onPause and back
 * presses detach every renderer and post a FloatingVideoChangeEvent so a floating window can take
 * them over, and onResume posts FloatingHideEvent and redraws. initView reads roomId, callChatType
 * and isInvitee, so getIntentData must have filled them first.
 */
package com.pelnono.imbase.kurento

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import chat.state.MultiSelectEvent
import chat.state.ChatMsgDeletion
import com.pelnono.base.App
import com.pelnono.base.adapter.pagegrid.PagerGridLayoutManager
import com.pelnono.base.common.AppManager
import com.pelnono.base.common.WrapContentGridLayoutManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.addView
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isSHowKeyboard
import com.pelnono.base.extensions.removeViewFromParent
import com.pelnono.base.extensions.screenHeightPy
import com.pelnono.base.extensions.screenWidthPx
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.NetworkListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.network.NetworkManager
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatButtonFuncTypeAdapter
import com.pelnono.imbase.kurento.adapter.VideoChatNormalAdapter
import com.pelnono.imbase.kurento.extensions.audioStatusOf
import com.pelnono.imbase.kurento.extensions.hasLocalUserRole
import com.pelnono.imbase.kurento.extensions.passwordOf
import com.pelnono.imbase.kurento.extensions.sendEnterRoom
import com.pelnono.imbase.kurento.extensions.sendHangUp
import com.pelnono.imbase.kurento.extensions.sendMediaStatus
import com.pelnono.imbase.kurento.extensions.sendVoiceChange
import com.pelnono.imbase.kurento.extensions.titleOf
import com.pelnono.imbase.kurento.extensions.videoLogTag
import com.pelnono.imbase.kurento.extensions.videoStatusOf
import com.pelnono.imbase.kurento.model.dto.StatusDto
import com.pelnono.imbase.kurento.model.dto.SubscribeTrackDto
import com.pelnono.imbase.kurento.model.dto.TrackDto
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import com.pelnono.imbase.kurento.model.entity.VideoChatEntity
import com.pelnono.imbase.kurento.service.FloatingVideoService
import com.pelnono.imbase.kurento.utils.VideoAudioManager
import com.pelnono.imbase.kurento.utils.VideoConfigUtils
import com.pelnono.imbase.kurento.utils.VideoRingUtil
import com.pelnono.imbase.kurento.widget.MySurfaceViewRenderer
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.VideoCallSetSettingActivity
import com.pelnono.imbase.utils.ChatMenuUtils
import com.pelnono.imbase.utils.GetUpAndDownloadSpeed
import com.pelnono.imbase.viewmodel.video.VideoChatBaseViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.media.decoration.GridSpaceDecoration
import com.pelnono.user.extensions.showView
import com.pelnono.user.model.ContactEntity
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger
import app.chat.callback.MenuChooseListener as MenuChooseCallback
import app.netcontrol.NetType
import app.netcontrol.NetTypeLimit as NetworkSubscribe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.getGlobalScope as appScope
import landelor.LandeLorApi
import videoevent.CallConfigChangeEvent
import videoevent.ChangeHeadEvent
import app.room.RoomReference
import videoevent.FloatingHideEvent
import videoevent.FloatingMemberLeaveEvent
import videoevent.FloatingRefreshEvent
import videoevent.FloatingVideoChangeEvent
import videoevent.HangUpEvent
import videoevent.LifecycleSyncEvent
import videoevent.MemberLeaveEvent
import videoevent.NetworkPoorEvent
import videoevent.PushPreAnswerTimeEvent
import videoevent.PushVideoEvent
import videoevent.RefreshHeadEvent
import videoevent.RefreshSelfViewEvent
import videoevent.ShowBigViewEvent
import videoevent.SpeakingEvent
import videoevent.SwapVideoEvent
import videoevent.TemporaryGroupConfigEvent
import videoevent.VideoCallbackCommandEvent
import videoevent.VideoChangeEvent
import app.room.RoomHolder
import app.room.RoomKey
import videoevent.VideoStartEvent

/**
 * 视频通话页面
 */
class VideoChatActivity : ChatActivity(), NetworkListener, MenuChooseCallback {

    // 是否通过返回键离开
    private var isBackPressed = false

    // 视频View是否已移交给悬浮窗
    private var isSurfaceReleased = false

    // 待添加的成员
    private var addPersonList: ArrayList<ImGroupUser>? = null

    // 房间Id
    private var roomId: Long = 0

    // 是否为受邀者
    private var isInvitee = false

    // 操作者Id(视频发起人Id)
    private var operationId = 0L

    // 房间成员列表
    private var roomJoinEntities: ArrayList<RoomJoinEntity>? = null

    // 是否从服务过来
    private var isFromService = false

    // 视频页Adapter
    var adapter: VideoChatNormalAdapter? = null

    // 是否在前台
    private var isForeground = false

    // 成员Id
    var videoChatId = 0L

    // 底部按钮间距
    private var buttonDecoration: GridSpaceDecoration? = null

    // 等待界面按钮间距
    private var waitDecoration: GridSpaceDecoration? = null

    // 视频列表是否已构建
    private var isRecyclerViewInit = false

    // 已订阅的视频轨道
    private var subscribedTracks: ArrayList<TrackDto>? = null

    /**
     * Supplies the room-join LiveData observed in getData, plus the add-person, media-status and
     * share/record requests; viewModels() scopes it to this activity instance.
     */
    private val viewModel: VideoChatBaseViewModel by viewModels()

    /**
     * Toolbar action entries. initTopLayout refills the list from scratch each time, and
     * clearRightList empties it. toolBarClick identifies an entry by its bottomTx text, not by its
     * position, so the order of entries can change freely.
     */
    private val rightList = ArrayList<HeadEntity>()

    // 聊天类型：2-单聊
    private var callChatType = 2

    // 本地数据
    private var dataList: ArrayList<RoomJoinSurfaceViewEntity> = arrayListOf()

    // 用户信息
    private var userInfo: GetUserInfo = App.instance.getGetUserInfo()

    // 简介群组类型，默认10001
    private var landeLorType = 10001

    // 定时器
    val staTimer = Timer()

    /**
     * Log tag used only when a push stream is started after a successful room join.
     */
    private val pushTag = "VideoChatActivity推流"

    /**
     * Button bar for the in-call layout, filled with ChatMenuUtils.videoMenus(3, ...). The waiting
     * layout uses the separate waitAdapter, filled with videoMenus(4, ...), so each bar keeps its
     * own menu set and decoration.
     */
    private val buttonAdapter = ChatButtonFuncTypeAdapter(0, 17.dp2px())

    private val waitAdapter = ChatButtonFuncTypeAdapter()

    // 暂停时是否移交悬浮窗
    private var releaseOnPause = true

    // 每页显示个数
    val ROW = 4

    // 点击大图的位置
    private var bigPosition = -1

    /**
     * 事件监听
     */
    private val clickListener = object : SingleClickListener() {
        // Dispatch is by view identity. clickListener.setViews in bindEventListener registers the
        // two views, so any other view passed here does nothing.
        override fun onSingleClick(view: View) {
            when (view) {
                b.ivAdd -> {
                    // 邀请成员
                    VideoChatManager.instance().inviteMember(this@VideoChatActivity)
                }
                b.tvMemberList -> {
                    // 成员列表
                    VideoGroupMemberActivity.startActivity(this@VideoChatActivity)
                }
            }
        }
    }

    /**
     * Read through to the manager on every access. initContent hides the add-member button when
     * the value is 1.
     */
    val scenes: Int
        get() = VideoChatManager.instance().scenes()

    /**
     * Replaced with a log only, and super is not called, so the inherited implementation does not
     * run on this screen; initToolbar, setRightList and updateHeadMenuByTemporaryGroup below
     * follow the same pattern.
     */
    override fun multiMsgFn() {
        Logger.d(TAG, "multiMsgFn")
    }

    /**
     * Once multi-select ends, the toolbar actions are rebuilt from the manager's permission and
     * call config.
     */
    override fun cancelMultiOperate() {
        super.cancelMultiOperate()
        initTopLayout()
    }

    override fun initByTemporatyGroupUI() {
        checkTemporaryGroup()
    }

    override fun initToolbar() {
        Logger.d(TAG, "initToolbar")
    }

    override fun setRightList() {
        Logger.d(TAG, "setRightList")
    }

    /**
     * The observer is registered after super.getData. Every emission of the join result is handled
     * by onRoomJoined, where a null list means the join failed and the call resources are
     * released.
     */
    override fun getData() {
        super.getData()
        setPasswordSubtitle()
        viewModel.roomJoinLiveData().observe(this) {
            onRoomJoined(it)
        }
    }

    /**
     * Entries are matched by their localized label, so a new toolbar entry needs a branch whose
     * string equals its bottomTx. A peer call hangs up at once. A group call first asks the
     * manager for manage permission; that answer arrives in a callback, so the work is moved to
     * the UI thread, and managers then get the exit/end choice dialog.
     */
    override fun toolBarClick(headEntity: HeadEntity) {
        val tag = headEntity.bottomTx
        when (tag) {
            getString(R.string.hang_up) -> { //挂断
                if (isImPeerType()) {
                    hangUp(callChatType)
                } else {
                    VideoChatManager.instance().hasManagePermission {
                        Logger.d(TAG, "挂断：hasManagePermission---it:$it")
                        runOnUiThread {
                            if (it) {
                                showHangUpDialog()
                            } else {
                                hangUp(callChatType)
                            }
                        }
                    }
                }
                // Runs on every hang-up tap, before and regardless of the dialog choice. It is
                // launched in the appScope() scope on the IO dispatcher rather than in
                // lifecycleScope, so the database write is not tied to this activity's lifecycle.
                appScope().launch(Dispatchers.IO) {
                    // 清除草稿状态
                    ImDb.instance().msgListDao().clearDraftStatusByChatId(roomId)
                }
            }
            getString(R.string.call_settings) -> { //通话设置
                VideoCallSetSettingActivity.startActivity(this)
            }
            getString(R.string.raise_hand) -> {
                RaiseHandListActivity.startActivity(this)
            }
        }
    }

    /**
     * 加入房间结果
     */
    private fun onRoomJoined(list: ArrayList<RoomJoinEntity>?) {
        VideoChatManager.instance().setJoining(false)
        if (list == null) {
            Logger.d(TAG, "加入room")
            release()
        } else {
            prepareToPush()
            VideoChatManager.instance().joinRoom(roomId, list)
            Logger.d(pushTag, "视频受邀者,开始推流")
            if (isImPeerType()) {
                VideoChatManager.instance().startPeerPushStream()
            } else {
                VideoChatManager.instance().startPushStream()
            }
            refreshData()
        }
    }

    /**
     * 重建底部按钮
     */
    private fun refreshButtonLayout() {
        initButtonRecyclerView(false)
        checkTemporaryGroup()
    }

    /**
     * 检查临时群状态
     */
    private fun checkTemporaryGroup() {
        // The manager answers in a callback, and the work then moves to the Main dispatcher. Only
        // a true answer refreshes the button bar; the member count is refreshed in both cases.
        VideoChatManager.instance().checkTemporaryGroup {
            appScope().launch(Dispatchers.Main) {
                if (it) {
                    updateChatButtonAdapter(false)
                }
                updateMemberCount()
            }
        }
    }

    /**
     * 刷新视频列表和成员个数
     */
    private fun refreshVideoList() {
        // Nothing is redrawn while the renderers are handed to the floating window
        // (isSurfaceReleased, which postFloatingEvent sets and onResume clears) or while the
        // invite floating service is running. Exceptions from the service lookup or the adapter
        // are logged and not rethrown.
        appScope().launch(Dispatchers.Main) {
            try {
                if (!AppManager.instance().isServiceRunning(
                        App.instance.baseContext,
                        "com.pelnono.imbase.kurento.service.InviteVideoFloatingService"
                    ) && !isSurfaceReleased
                ) {
                    adapter?.notifyDataSetChanged()
                    updateMemberCount()
                }
            } catch (e: Exception) {
                Logger.e(TAG, e.toString())
            }
        }
    }

    /**
     * 退出视频聊天
     */
    override fun backClick() {
        // Multi-select is cancelled first, and a pending map-sharing tip also stops the back
        // action. Otherwise the keyboard closes before onBackPressed decides between floating and
        // leaving the big view.
        setBackFn {
            if (isMultiSelectOperate) {
                cancelMultiOperate()
                return@setBackFn
            }
            if (isMapSharingTip()) {
                return@setBackFn
            }
            b.chatTabsKv.hideSoftKeyboard(this@VideoChatActivity)
            onBackPressed()
        }
    }

    /**
     * 显示悬浮框 or 退出大图
     */
    override fun onBackPressed() {
        // A back press during multi-select only cancels it, like backClick, so it does not also
        // float the call.
        if (isMultiSelectOperate) {
            cancelMultiOperate()
            return
        }
        // Every renderer is detached before either branch, so none keeps a parent in this
        // activity's layout when it is handed to the floating window or re-added to a container.
        val values = VideoChatManager.instance().surfaceViews.values
        for (value in values) {
            value.removeViewFromParent()
        }
        // && binds tighter than ||, so the condition reads as (peer caller waiting, which is the
        // same test as isWaiting) or (no big view shown). isBackPressed stops onPause from sending
        // the floating event a second time.
        if (isImPeerType() && !isInvitee && !hasLocalUserRole(VideoChatManager.instance().callInfo()) || !hasBigView()) {
            isBackPressed = true
            Logger.d(TAG, "event--FloatingVideoChangeEvent--onBackPressed--sendEvent()")
            sendFloatingEvent()
            // 销毁 VideoChatActivity
            AppManager.instance().finishActivity(this)
        } else {
            showBigView(ShowBigViewEvent(VideoChatManager.instance().bigEntity()))
        }
    }

    /**
     * The name argument is ignored. The title always comes from titleOf on the room's call config,
     * and it is null when no config is stored for roomId.
     */
    override fun setCurrentHeadTitle(name: String?) {
        Logger.d("setHeadTitleTAG", "setCurrentHeadTitle")
        val table = VideoChatManager.instance().getCallConfig(roomId)
        setHeadTitle(table?.let { titleOf(it) })
    }

    override fun updateHeadMenuByTemporaryGroup() {
        Logger.d(TAG, "setCurrentHeadTitle")
    }

    /**
     * 码率选择弹窗
     */
    private fun showBitrateDialog() {
        // Each option's id is its index in bitrateList, and setBitrate receives that index, not
        // the label. By contrast, the frame-rate dialog converts its index back into the
        // frameRates value.
        val list = arrayListOf<BottomActionItemModel>()
        val bitRates = VideoConfigUtils.bitrateList()
        bitRates.indices.forEach {
            list.add(BottomActionItemModel(bitRates[it], it))
        }
        PopBottomActionDialog(
            this,
            getString(R.string.bitrate),
            list
        ) {
            VideoChatManager.instance().setBitrate(it)
        }.showAtBottom(window.decorView)
    }

    /**
     * 还原视频列表显示
     */
    private fun restoreVideoList() {
        // A grid item keeps showing video only when its renderer already shows video and it
        // belongs to the local user or to a member with a remote video track. Its Z order is reset
        // with save = false. Every other item falls back to the user's image through showView.
        adapter?.list?.forEach {
            if (it.surfaceView?.isVideoShow == true
                && (it.userId == userInfo.id || VideoChatManager.instance()
                    .hasRemoteVideo(it.userId))
            ) {
                it.surfaceView?.setRemoteViewZOrderOnTop(save = false)
            } else {
                it.userId.showView(it.surfaceView?.getImageView())
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * 帧率选择弹窗
     */
    private fun showFrameRateDialog() {
        val list = arrayListOf<BottomActionItemModel>()
        val frameRates = VideoConfigUtils.frameRateList()
        frameRates.indices.forEach { i ->
            list.add(BottomActionItemModel(frameRates[i].toString() + "fps", i))
        }
        PopBottomActionDialog(this, getString(R.string.distinguishability), list) {
            VideoChatManager.instance().setFrameRate(frameRates[it])
        }.showAtBottom(window.decorView)
    }

    /**
     * 把视频View移交悬浮窗
     */
    private fun sendFloatingEvent() {
        // While waiting, only the big entity (the caller's own preview) is handed over; with no
        // big entity nothing is posted and the renderers stay detached. In a running call, the
        // local user plus the current page go over.
        val list = arrayListOf<RoomJoinSurfaceViewEntity>()
        if (isWaiting()) {
            VideoChatManager.instance().bigEntity()?.let {
                list.add(it)
                postFloatingEvent(list)
            }
        } else {
            sendGroupFloatingEvent(list)
        }
    }

    /**
     * 分辨率选择弹窗
     */
    private fun showResolutionDialog() {
        // Example label: a format with height 720 and width 1280 shows as "720p (720*1280)". The
        // callback passes the chosen CaptureFormat object itself to setCaptureFormat.
        val list = arrayListOf<BottomActionItemModel>()
        val formats = VideoConfigUtils.captureFormats()
        formats.indices.forEach { i ->
            list.add(
                BottomActionItemModel(
                    (formats[i].height).toString() + "p ("
                            + formats[i].height
                            + "*"
                            + formats[i].width
                            + ")", i
                )
            )
        }
        PopBottomActionDialog(
            this,
            getString(R.string.distinguishability),
            list
        ) {
            VideoChatManager.instance().setCaptureFormat(formats[it])
        }.showAtBottom(window.decorView)
    }

    /**
     * 本人加上当前页的成员一起移交悬浮窗
     *
     * @param dataList
     */
    private fun sendGroupFloatingEvent(dataList: ArrayList<RoomJoinSurfaceViewEntity>) {
        // The parameter shadows the dataList field. Nothing is posted when the manager has no
        // local entity.
        VideoChatManager.instance().localEntity()?.let {
            dataList.add(it)
            // Pulls the page start back inside the list before the loop below reads it, for
            // example after members left and the list shrank.
            adjustPageStart()
            // The local entity goes first. Then grid items in [pageStart, pageStart + ROW) are
            // added, except one with the local user's id, and the size check stops at 5 entries.
            // Example: pageStart 4 with 10 items adds items 4 to 7, which gives 5 entries.
            adapter?.list?.let { list ->
                list.forEachIndexed { i, item ->
                    if (dataList.size != 5 && i >= VideoChatManager.instance().pageStart()
                        && i < VideoChatManager.instance().pageStart() + ROW
                        && item.userId != it.userId
                    ) {
                        dataList.add(item)
                    }
                }
            }
            postFloatingEvent(dataList)
        }
    }

    private fun updateStatus(audioStatus: Int, videoStatus: Int) {
        // The server is told only for peer calls or while the manager reports video as on. The
        // signaling message and the manager update in chooseMenu happen in both cases.
        if (isImPeerType() || VideoChatManager.instance().isVideoOn()) {
            viewModel.updateStatus(
                StatusDto(
                    audioStatus, roomId.toString(),
                    userInfo.id.toString(), videoStatus
                )
            )
        }
    }

    /**
     * 移除所有视频View并通知悬浮窗
     */
    private fun postFloatingEvent(dataList: ArrayList<RoomJoinSurfaceViewEntity>) {
        // Click listeners are cleared so that taps on renderers shown elsewhere no longer call
        // this activity's showBigView. isSurfaceReleased keeps refreshVideoList from redrawing
        // until onResume.
        val values = VideoChatManager.instance().surfaceViews.values
        for (value in values) {
            value.setOnClickListener(null)
            value.removeViewFromParent()
        }
        isSurfaceReleased = true
        // The event is stored in the manager and that same stored object is posted, so a later
        // reader of floatingEvent() sees what the floating window got.
        VideoChatManager.instance().setFloatingEvent(FloatingVideoChangeEvent(dataList))
        EventBus.getDefault().post(VideoChatManager.instance().floatingEvent())
    }

    /**
     * 进入或退出大图
     */
    private fun showBigView(showVideoChatEntity: ShowBigViewEvent) {
        // The event is recorded before the toggle, which is decided only by whether the big
        // container currently has a child: empty enters the big view, non-empty exits it.
        VideoChatManager.instance().recordBigViewEvent(showVideoChatEntity)
        if (b.surfaceBigContainer.childCount == 0) {
            enterBigView(showVideoChatEntity)
        } else {
            exitBigView(showVideoChatEntity)
        }
    }

    /**
     * 更新列表数据
     */
    private fun updateAdapterList() {
        // The grid gets a new list built from roomMembers, with the local user filtered out
        // because that user is drawn in the small container.
        dataList = VideoChatManager.instance().roomMembers()

        // When the manager has a local entity, that entity's user is the one filtered out;
        // otherwise the signed-in user's id is used.
        val imUserId = if (VideoChatManager.instance().localEntity() != null) VideoChatManager.instance()
            .localEntity()?.userId else userInfo.id

        // 过滤自己
        val list = arrayListOf<RoomJoinSurfaceViewEntity>()
        dataList.forEach {
            if (imUserId == null || it.userId != imUserId) {
                list.add(it)
            }
        }
        Logger.d(TAG, "dataList:${dataList.size}, list:${list.size}")
        adapter?.list = list
        adapter?.notifyDataSetChanged()
    }

    /**
     * 布局样式选择弹窗
     */
    private fun showLayoutDialog() {
        // Each option's id is its index in layoutList. setLayoutMode receives index + 2, so the
        // first option selects mode 2. Peer calls ignore the choice.
        val list = arrayListOf<BottomActionItemModel>()
        val ms = VideoConfigUtils.layoutList()
        for (i in ms.indices) {
            val string = getString(R.string.view_layout_s, ms[i])
            list.add(BottomActionItemModel(string, i))
        }
        val titleName = getString(R.string.view_layout)
        PopBottomActionDialog(
            this,
            titleName,
            list
        ) {
            if (!isImPeerType()) {
                VideoChatManager.instance().setLayoutMode(it + 2, true)
                refreshData()
            }
        }.showAtBottom(window.decorView)
    }

    /**
     * 更新相关View宽高
     *
     * @param remoteVideoView
     * @param itemWidth
     * @param itemHeight
     */
    private fun updateSurfaceSize(remoteVideoView: MySurfaceViewRenderer?, itemWidth: Int, itemHeight: Int) {
        // Sizes both the renderer's surface and the view's own layout width and height.
        remoteVideoView?.setSurfaceViewWH(itemWidth, itemHeight)
        remoteVideoView.setViewWidth(itemWidth, itemHeight)
    }

    /**
     * 本人替换到列表位置, 显示指定成员
     */
    private fun swapVideo(nextViewEvent: SwapVideoEvent) {
        // The local entity takes grid slot event.position, and the event's entity moves into the
        // small container. The position must be a valid index of the adapter list, because
        // ArrayList.set throws otherwise.
        val localEntity = VideoChatManager.instance().localEntity()
        if (localEntity != null) {
            adapter?.list?.set(nextViewEvent.position, localEntity)
            adapter?.notifyDataSetChanged()
        }
        nextViewEvent.entity?.let {
            addViewToContainer(it, b.surfaceContainer)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: SwapVideoEvent) {
        swapVideo(event)
    }

    /**
     * 挂断选择弹窗
     */
    private fun showHangUpDialog() {
        // The option ids 1 and 2 are what the callback switches on. Exit calls hangUp with no
        // type, and end calls hangUp with type 2.
        val list = arrayListOf<BottomActionItemModel>()
        list.add(BottomActionItemModel(getString(R.string.exit_the_call), 1, 0))
        list.add(BottomActionItemModel(getString(R.string.end_the_call), 2, 1))
        val titleName = getString(R.string.hang_up)
        PopBottomActionDialog(
            this,
            titleName,
            list
        ) {
            when (it) {
                1 -> { // 退出通话
                    hangUp(callChatType)
                }
                2 -> { // 结束通话
                    hangUp(callChatType, 2)
                }
            }
        }.showAtBottom(window.decorView)
    }

    /**
     * 开始/等待视频通话UI显示
     *
     * @param isWait
     */
    private fun showWaitLayout(isWait: Boolean) {
        // The waiting layout and the call layout (the grid and the small-view container) are shown
        // one at a time, never both.
        b.rlWait.visibleOrGone(isWait)
        b.rlContainer.visibleOrGone(!isWait)
        b.container.visibleOrGone(!isWait)
    }

    /**
     * 上行/下行速度显示
     */
    private fun showNetSpeed() {
        // Runs only in develop builds. staTimer fires at once and then every 2000 ms on the
        // Timer's own thread, so the text is set through runOnUiThread. onDestroy cancels the
        // timer.
        if (App.instance.isDevelop()) {
            val tvNet = b.tvNet
            tvNet.visible()
            staTimer.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        b.tvNet.text =
                            "上行速度：${GetUpAndDownloadSpeed.getInstance().uploadSpeed()}\n下行速度：${GetUpAndDownloadSpeed.getInstance().downloadSpeed()}"
                    }
                }
            }, 0, 2000)
        }
    }

    /**
     * 大图显示
     *
     * @param showVideoChatEntity
     */
    private fun enterBigView(showVideoChatEntity: ShowBigViewEvent) {
        // The position may be -1 when the event came without a grid slot, for example from a back
        // press or from a member leaving. exitBigView then puts nothing back into the grid.
        bigPosition = showVideoChatEntity.position // 点击的位置
        val bigEntity = showVideoChatEntity.entity
        if (bigEntity != null) {
            val bigContainer = b.surfaceBigContainer
            bigContainer.visible()
            b.container.gone()
            b.rightLinear.gone()
            // Hides the grid and the right column, and then addViewToContainer records the entity
            // as the manager's big entity and sizes it to the full content area.
            addViewToContainer(bigEntity, bigContainer)
        }

        // Saves the big user in the call config, so that showDefaultView can show the same person
        // in the big view the next time the grid is built.
        val table = VideoChatManager.instance().getCallConfig(roomId)
        table?.let {
            it.bigShowUser = showVideoChatEntity.entity
            VideoChatManager.instance().saveCallConfig(it)
        }

        resetZOrder(showVideoChatEntity)
    }

    /**
     * 挂断
     */
    private fun hangUp(chatType: Int, type: Int? = null) {
        // type is passed through to sendHangUp; it is null for a plain exit and 2 from the
        // end-call option.
        sendHangUp(roomId, chatType, VideoChatManager.instance().callInfo(), type)
    }

    /**
     * 请求接口(添加成员)
     */
    private fun addPerson() {
        Logger.d(videoLogTag(), "加人---addPersonList：${addPersonList?.toJson()}")
        // Passes the inherited chatType field, which getIntentData sets to 5, not callChatType.
        viewModel.addPerson(roomId, chatType, addPersonList)
    }

    /**
     * 改变视频通话菜单按钮栏
     */
    private fun updateChatButtonAdapter(isDefault: Boolean = true) {
        Logger.d(TAG, "updateChatButtonAdapter======================")
        // The bar is rebuilt only after the manager's permission check answers, and on the UI
        // thread. The menus are regenerated, so the mute-all state is re-read each time.
        VideoChatManager.instance().hasManagePermission {
            runOnUiThread {
                buttonAdapter.setData(
                    ChatMenuUtils.videoMenus(3, VideoChatManager.instance().isMutedAll()),
                    isDefault
                )
            }
        }
    }

    /**
     * 获取指定userId的数据
     */
    private fun findEntity(userId: Long): RoomJoinSurfaceViewEntity? {
        // Searches only the grid list. The big and local entities are checked separately by the
        // speaking handler, because they may not be in the grid.
        adapter?.list?.let {
            for (item in it) {
                if (item.userId == userId) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * 更新容器内渲染View的宽高
     *
     * @param myRelativeLayout
     * @param itemWidth
     * @param itemHeight
     */
    private fun updateContainerChildren(myRelativeLayout: RelativeLayout, itemWidth: Int, itemHeight: Int) {
        // Every child is cast to MySurfaceViewRenderer, so the containers passed in must hold only
        // renderers; any other child would throw ClassCastException.
        val childCount = myRelativeLayout.childCount
        for (i in 0 until childCount) {
            val chatRenderView: MySurfaceViewRenderer = myRelativeLayout.getChildAt(i) as MySurfaceViewRenderer
            updateSurfaceSize(chatRenderView, itemWidth, itemHeight)
        }
    }

    /**
     * 更新成员个数数值
     */
    private fun updateMemberCount() {
        // Counts every roomMembers entry, so the local user is included whenever the manager lists
        // that user.
        val memberList = VideoChatManager.instance().roomMembers()
        b.tvMemberList.text = getString(R.string.member_list_format, memberList.size.toString())
    }

    /**
     * 页起始位置超出列表时向前退一页
     */
    private fun adjustPageStart() {
        // Steps back one page until the start lies inside the list, and clamps the result to 0.
        // Example: start 8 with 6 items becomes 4. An empty list with start 0 becomes -4 and is
        // then clamped to 0.
        var top = VideoChatManager.instance().pageStart()
        while (top >= (adapter?.list?.size ?: 0)) {
            top -= ROW
        }
        if (top < 0) {
            top = 0
        }
        VideoChatManager.instance().setPageStart(top)
    }

    /**
     * 退出大图
     *
     * @param showVideoChatEntity
     */
    private fun exitBigView(showVideoChatEntity: ShowBigViewEvent?) {
        // The grid and the right column return first. The big user is looked up in roomMembers, so
        // a big user who already left skips the restore steps and only the clearing at the end
        // runs.
        b.surfaceBigContainer.gone()
        b.container.visible()
        b.rightLinear.visible()
        val bigUserId = VideoChatManager.instance().bigEntity()?.userId

        val findItem =
            VideoChatManager.instance().roomMembers().find { bigUserId != null && it.userId == bigUserId }
        if (findItem != null) {
            // If the big user was the local entity, that user goes back to the small container;
            // otherwise the member goes back into the grid slot recorded by enterBigView.
            if (VideoChatManager.instance().localEntity()?.userId == bigUserId) {
                addViewToContainer(findItem, b.surfaceContainer)
            } else {
                // 放回点击大图时记录的position
                if (showVideoChatEntity != null && bigPosition != -1) {
                    // The slot is restored only if it still exists in the grid, and bigPosition
                    // resets to -1 so that the same slot is not written again.
                    if (bigPosition < (adapter?.list?.size ?: 0)) {
                        adapter?.list?.set(bigPosition, findItem)
                        adapter?.notifyDataSetChanged()
                        bigPosition = -1
                    }
                }
                // When the small container emptied while the big view was open, the local entity
                // is put back into it.
                if (b.surfaceContainer.childCount == 0) {
                    VideoChatManager.instance().localEntity()?.let {
                        addViewToContainer(it)
                    }
                }
            }
        }
        // Clears the manager's big entity and the saved bigShowUser, so showDefaultView will not
        // reopen this big view.
        VideoChatManager.instance().setBigEntity(null)
        VideoChatManager.instance().getCallConfig(roomId)?.run {
            this.bigShowUser = null
            restoreVideoList()
            VideoChatManager.instance().saveCallConfig(this)
        }
    }

    /**
     * 获取在大图显示的UserId
     *
     * @return
     */
    private fun bigShowUserId(): Long? {
        // Read from the saved call config rather than the manager's big entity, so the value comes
        // from a config that outlives this activity instance.
        VideoChatManager.instance().getCallConfig(roomId)?.let {
            return it.bigShowUser?.userId
        }
        return null
    }

    /**
     * 小窗宽高
     *
     * @return
     */
    private fun smallViewSize(): Pair<Int, Int> {
        // Width is two thirds of `width`, and height is the smaller of a 3:4 portrait height and
        // 2/5 of the screen height. Example: width 936 px gives 624 x 832; a 2340 px screen caps
        // the height at 936, so 832 is kept.
        val itemWidth: Int = width * 2 / 3
        val itemHeight = itemWidth * 4 / 3
        val screenPy = screenHeightPy * 2 / 5
        var itemMinimum = screenPy
        if (itemHeight <= screenPy) {
            itemMinimum = itemHeight
        }
        return itemWidth to itemMinimum
    }

    /**
     * 获取相同userId的角标
     *
     * @param userId
     * @return
     */
    private fun indexOfUser(userId: Long?): Int {
        // Returns -1 for a null id or an absent user; the return inside forEachIndexed leaves the
        // function because the lambda is inline.
        adapter?.list?.forEachIndexed { index, item ->
            if (userId != null && item.userId == userId) {
                return index
            }
        }
        return -1
    }

    /**
     * 隐藏软键盘
     */
    private fun hideKeyboard() {
        hideSoftInput()
    }

    /**
     * 清除右边按钮
     */
    private fun clearRightList() {
        // The empty list is also pushed to the toolbar, so its actions disappear right away.
        rightList.clear()
        toolbar?.setRightList(rightList)
    }

    /**
     * 构建底部菜单样式
     */
    private fun initButtonRecyclerView(isDefault: Boolean = true) {
        b.run {
            // The old decoration is removed first; otherwise each rebuild would add another
            // spacing decoration on top of the earlier ones.
            buttonDecoration?.let { buttonRecyclerView.removeItemDecoration(it) }

            // The bar matches the small view's width. The gap is what remains after four 54dp
            // buttons, split into three and clamped to 0 to 15dp. Example at 3x density: width 720
            // px minus 648 px leaves 72, so the gap is 24 px, under the 45 px cap.
            val width = smallViewSize().first
            buttonRecyclerView.setViewWidth(width)
            var gridSpacing = (width - 54.dp2px() * 4) / 3
            if (gridSpacing > 15.dp2px()) {
                gridSpacing = 15.dp2px()
            } else if (gridSpacing < 0) {
                gridSpacing = 0
            }

            buttonAdapter.menuChooseCallback = this@VideoChatActivity

            buttonAdapter.setData(
                ChatMenuUtils.videoMenus(3, VideoChatManager.instance().isMutedAll())
            )

            buttonDecoration = GridSpaceDecoration(4, gridSpacing, false, true)
            buttonRecyclerView.addItemDecoration(buttonDecoration!!)
            buttonRecyclerView.init(buttonAdapter, WrapContentGridLayoutManager(this@VideoChatActivity, 4))

            // Rebuilds the bar once more after the permission check, and passes isDefault on.
            updateChatButtonAdapter(isDefault)
        }
    }

    /**
     * 数据初始化
     */
    private fun refreshData() {
        // roomMembers is re-read here, and the small or big view is placed only while the app is
        // in the foreground. The grid list is updated in both cases.
        dataList = VideoChatManager.instance().roomMembers()
        if (!App.instance.isRunInBackground) {
            showSmallView()
        }
        updateAdapterList()
    }

    private fun getVideoChatEntity(): VideoChatEntity {
        // Bundles the fields taken from the Intent so that initCall can set up the manager's call
        // state.
        return VideoChatEntity(roomId, videoChatId, callChatType, operationId, landeLorType, roomJoinEntities, isInvitee)
    }

    /**
     * 屏幕宽度
     */
    private val width: Int
        get() = screenWidthPx - 48.dp2px()

    /**
     * 来自服务
     */
    private fun initFromService() {
        // Used when the floating service reopens the screen and members already exist, so initCall
        // is not run again. The toolbar is rebuilt except for an invitee whose video is off, who
        // gets an empty toolbar.
        Logger.d(TAG, "initFromService")
        if (!isInvitee) {
            initTopLayout()
            Logger.d(TAG, "initFromService--视频发起者")
        } else if (!VideoChatManager.instance().isVideoOn()) {
            Logger.d(TAG, "initFromService--！isVideoOn")
            // 清除右边按钮
            clearRightList()
        } else {
            Logger.d(TAG, "initFromService--isVideoOn")
            initTopLayout()
        }
        // A peer call that is no longer waiting asks the manager for changeView.
        if (!isWaiting() && isImPeerType()) {
            VideoChatManager.instance().changeView()
            Logger.d(TAG, "changeView()")
        }
    }

    /**
     * 卡片宽高
     *
     * @return
     */
    private fun createLayoutManager(height: Int): Triple<Int, Int, PagerGridLayoutManager> {
        // The item width is a third of `width`, and the item height is the recycler height divided
        // by ROW; for example, 1600 px gives 400 px per item. Auto-measure is turned off on the
        // pager layout manager.
        val itemWidth = width / 3
        val itemHeight = height / ROW
        val layoutManager = PagerGridLayoutManager(ROW, 1, 1)
        layoutManager.setAutoMeasureEnabled(false)
        return Triple(itemWidth, itemHeight, layoutManager)
    }

    private fun init() {
        // Existing members together with a service start mean a call is already running; every
        // other start goes through initCall.
        if (isFromService && !VideoChatManager.instance().roomMembers().isEmpty()) {
            initFromService()
        } else {
            // 发起者 or 受邀者
            initFirst()
        }
    }

    /**
     * 第一次进入时候调用
     */
    private fun initFirst() {
        // initCall runs first so that the manager knows the room before any stream starts. Only
        // the caller starts pushing here; an invitee starts in onRoomJoined once the join
        // succeeds.
        VideoChatManager.instance().initCall(getVideoChatEntity(), isFromService)
        Logger.d(TAG, "initFirst")
        if (!isInvitee) {
            // 开始推流
            Logger.d(TAG, "视频发起者,开始推流")
            initTopLayout()
            VideoChatManager.instance().startPushStream()
        } else {
            initTopLayout()
        }
    }

    /**
     * 构建HeadTop
     */
    private fun initTopLayout() {
        // The hang-up entry is always present. With manage permission, raise-hand is added when
        // the call config has an approval list, followed by call settings. The whole list is
        // rebuilt inside the callback.
        VideoChatManager.instance().hasManagePermission {
            rightList.clear()
            rightList.add(HeadEntity(getString(R.string.phone1), getString(R.string.hang_up), R.color.color_tv_f74))
            val table = VideoChatManager.instance().getCallConfig(roomId)
            if (it) {
                if (table != null && table.hasApprovalList) {
                    // 举手 列表
                    rightList.add(HeadEntity(getString(R.string.iconfont_raise_your_hand), getString(R.string.raise_hand), R.color.text_color_yellow))
                }
                // 通话设置 功能
                rightList.add(HeadEntity(getString(R.string.iconfont_call_settings), getString(R.string.call_settings)))
            }
            toolbar?.setRightList(rightList)
        }
    }

    private fun initRecyclerView(isInit: Boolean) {
        // Posted so that the recycler has been measured; createLayoutManager needs its height.
        b.baseVideoRecyclerView.post {
            b.baseVideoRecyclerView.run {
                itemAnimator = null
                setHasFixedSize(true)

                val (itemWidth, itemHeight, layoutManager) = createLayoutManager(height)
                // Paging re-subscribes tracks from the new page's first index; for example, page 2
                // starts at index 8.
                layoutManager.setPagerChangedListener { pageIndex ->
                    subscribePageTracks(pageIndex * ROW)
                }
                this@VideoChatActivity.adapter = VideoChatNormalAdapter(itemWidth, itemHeight)
                this.layoutManager = layoutManager
                adapter = this@VideoChatActivity.adapter

                // Once this is set, showVideo only refreshes the grid and no longer builds views.
                isRecyclerViewInit = true

                showDefaultView(isInit)
            }
        }
    }

    /**
     * 等待接听时显示本地视频, 否则构建视频列表
     */
    private fun initVideoView() {
        // A waiting caller sees their own member entry in the wait container as the big entity.
        // The grid is not built, and if that entry is missing nothing is shown.
        if (isWaiting()) {
            val current = VideoChatManager.instance().roomMembers().firstOrNull { it.userId == userInfo.id }
            VideoChatManager.instance().setBigEntity(current)
            current?.run {
                showWaitLayout(true)
                // Posted to rlWait so that the wait container is laid out before the renderer is
                // added and sized.
                b.rlWait.post {
                    addViewToContainer(this, b.surfaceWaitContainer)
                    initWaitRecyclerView()
                }
            }
            return
        }
        initRecyclerView(true)
    }

    private fun setRightWidth() {
        b.run {
            // The right column and the add button both take a third of `width`, the same as one
            // grid column.
            rightLinear.setViewWidth(width / 3)
            ivAdd.setViewWidth(width / 3)
        }
    }

    /**
     * 显示密码
     */
    private fun setPasswordSubtitle() {
        // Shows the unset text when there is no call config for the room or when the password is
        // null or empty.
        val result = VideoChatManager.instance()
            .getCallConfig(roomId)?.let { passwordOf(it) }
        setSubTitle(
            getString(
                R.string.pwd_set,
                if (result.isNullOrEmpty()) getString(R.string.unset_value) else result
            )
        )
        setSubTitleColor(getAttrColor(R.styleable.app_color_attrs_titleTextColor))
        setSubTitleSize(14f)
    }

    /**
     * 显示大图或小窗
     *
     * @param userId
     */
    private fun showSmallView(userId: Long = userInfo.id) {
        // A big entity takes priority and is re-attached to the big container. Otherwise the small
        // container gets the local entity, or the member whose id matches userId.
        val bigEntity = VideoChatManager.instance().bigEntity()
        if (bigEntity != null) {
            addViewToContainer(bigEntity, b.surfaceBigContainer)
        } else {
            val localEntity = VideoChatManager.instance().localEntity()
            if (localEntity == null) {
                if (dataList.isEmpty()) {
                    return
                }
                dataList.firstOrNull { it.userId == userId }?.let {
                    addViewToContainer(it)
                }
            } else {
                addViewToContainer(localEntity)
            }
        }
    }

    /**
     * 界面创建默认显示
     */
    private fun showDefaultView(isInit: Boolean) {
        // Runs on Main from inside the recycler's post, after the grid adapter exists.
        appScope().launch(Dispatchers.Main) {
            refreshData()
            if (isInit) {
                // A join result may have been stored before the grid existed. It is replayed once
                // through onRoomJoined and then cleared, so it is not handled twice.
                if (VideoChatManager.instance().hasPendingJoin()) {
                    VideoChatManager.instance().setHasPendingJoin(false)
                    onRoomJoined(VideoChatManager.instance().pendingJoinList())
                    VideoChatManager.instance().setPendingJoinList(null)
                }
            }
            // Opens the saved big view again with the member's grid index, which is -1 when that
            // user is not in the grid. Otherwise the grid is redrawn while in the foreground.
            if (isInit) {
                if (hasBigView()) {
                    val userId = bigShowUserId()
                    val result = dataList.firstOrNull { userId != null && it.userId == userId }
                    // 获取相同userId的角标
                    val index = indexOfUser(userId)
                    enterBigView(ShowBigViewEvent(result, index))
                } else if (!App.instance.isRunInBackground) {
                    refreshVideoList()
                }
            }
        }
    }

    /**
     * 释放相关资源
     */
    private fun release() {
        // Called when the join fails.
        VideoChatManager.instance().release()
    }

    /**
     * 设置显示内容
     */
    private fun initContent() {
        b.run {
            // Each new instance starts paging from the first member.
            VideoChatManager.instance().setPageStart(0)
            chatTabsKv.setShowVideoToast(false)
            chatTabsKv.mIvMsgVoice.gone()
            topContainer.visible()
            rightLinear.visible()
            // The add-member button is shown only for group calls whose scenes value is not 1.
            ivAdd.visibleOrGone(!isImPeerType() && (if (scenes == 1) false else true))
        }
        setRightWidth()

        // 读取上传下载速率
        showNetSpeed()
    }

    /**
     * 等待界面底部功能
     */
    private fun initWaitRecyclerView() {
        b.run {
            // Same rebuild pattern as the in-call bar, with videoMenus(4, ...), a fixed 20dp gap
            // and no width derived from the small view.
            waitDecoration?.let { waitRecyclerView.removeItemDecoration(it) }

            waitAdapter.menuChooseCallback = this@VideoChatActivity
            waitAdapter.setData(
                ChatMenuUtils.videoMenus(4, VideoChatManager.instance().isMutedAll())
            )

            waitDecoration = GridSpaceDecoration(4, 20.dp2px(), false, true)
            waitRecyclerView.addItemDecoration(waitDecoration!!)
            waitRecyclerView.init(waitAdapter, 4)
        }
    }

    /**
     * 是否是本地用户
     */
    private fun isLocalUser(userId: Long): Boolean {
        // True only when the manager has a local entity with this id.
        if (VideoChatManager.instance().localEntity() != null
            && VideoChatManager.instance().localEntity()
                ?.userId == userId
        ) {
            return true
        }
        return false
    }

    /**
     * 设置声波点
     */
    private fun updateSpeakingUi(item: RoomJoinSurfaceViewEntity) {
        // The speaking dot shows only while video is on and the entity is flagged as speaking.
        item.surfaceView?.setSpeakingUi(VideoChatManager.instance().isVideoOn() && item.isSpeaking)
    }

    /**
     * 是否是大图显示的用户
     */
    private fun isBigUser(userId: Long): Boolean {
        // True only when the manager has a big entity with this id.
        if (VideoChatManager.instance().bigEntity() != null
            && VideoChatManager.instance().bigEntity()
                ?.userId == userId
        ) {
            return true
        }
        return false
    }

    /**
     * 单聊发起者是否在等待接听
     */
    private fun isWaiting(): Boolean {
        // True for a peer call that this user started (not an invitee) while hasLocalUserRole
        // reports false for the current call info. It selects the waiting layout and menu set, and
        // makes taps on renderers do nothing.
        return isImPeerType() && !isInvitee && !hasLocalUserRole(VideoChatManager.instance().callInfo())
    }

    /**
     * 是否有大图显示
     *
     * @return
     */
    private fun hasBigView(): Boolean {
        VideoChatManager.instance().bigEntity()?.let {
            return true
        }
        return false
    }

    /**
     * 触摸点是否在输入框之外
     *
     * @param view
     * @param ev
     * @return
     */
    private fun isTouchOutside(view: View?, ev: MotionEvent): Boolean {
        // Only a focused EditText counts; with any other focus this returns false and the keyboard
        // stays. Bounds are exclusive, so a touch exactly on an edge counts as outside.
        if (view != null) {
            if (view is EditText) {
                val boundary = intArrayOf(0, 0)
                view.getLocationInWindow(boundary)
                val top = boundary[1]
                val btm = top + view.height
                val left = boundary[0]
                val right = left + view.width
                return !((ev.x > left && ev.x < right) && (ev.y > top && ev.y < btm))
            }
        }
        return false
    }

    /**
     * 准备推流
     */
    private fun prepareToPush() {
        // Stops the ring and rebuilds the toolbar. Called after a successful join and when the
        // screen opens while a stream is already pushing.
        VideoRingUtil.instance().stop()
        initTopLayout()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checked only on ACTION_DOWN, and the event is always passed on to super.
        if (ev.action == MotionEvent.ACTION_DOWN && isTouchOutside(currentFocus, ev)) {
            hideSoftInput()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns false for every call.
     */
    override fun isClearChatId() = false

    override fun send() {
        onHideKeyBoard()
        // After hiding the keyboard, the inherited chat list scrolls to its last item.
        b.baseRecyclerView.scrollToPosition(chatAdapter.itemCount - 1)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        b.run {
            rightLinear.setOnClickListener {
                hideKeyboard()
            }
            // Clearing first drops the listener the base screen set, and the voice button then
            // toggles mute through chooseMenu(218).
            chatTabsKv.mIvMsgVoice.setOnClickListener(null)
            chatTabsKv.mIvMsgVoice.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    this@VideoChatActivity.chooseMenu(218)
                }
            })

            // Registers the views that clickListener's when branches handle.
            clickListener.setViews(ivAdd, tvMemberList)
        }
    }

    override fun chooseMenu(menuType: Int) {
        // The mute flag is read and then reset before dispatch. Code 218 uses the captured value,
        // and the waiting bar is rebuilt from it at the end.
        val hasMute = VideoChatManager.instance().hasMute() // 静音
        VideoChatManager.instance().setHasMute(false)

        when (menuType) {
            215 -> {
                showLayoutDialog()
            }
            218 -> {
                VideoAudioManager.instance().switchMute(hasMute)
                sendVoiceChange(roomId)
            }
            219 -> {
                viewModel.shareAndRecord(roomId)
            }
            203 -> { // 邀请成员
                VideoChatManager.instance().inviteMember(this)
            }
            204 -> { // 切换音频状态
                // The audio toggle returns the new audio status while the video status is re-read
                // unchanged, and the pair goes to signaling, to the manager and to the server, in
                // that order. Code 205 does the same with the two roles swapped.
                val audioStatus = VideoChatManager.instance().switchAudio()
                val videoStatus = videoStatusOf(VideoChatManager.instance().callInfo(), userInfo.id)
                sendMediaStatus(roomId, userInfo.id, audioStatus, videoStatus)
                VideoChatManager.instance().updateMemberStatus(userInfo.id, videoStatus, audioStatus)
                updateStatus(audioStatus, videoStatus)
            }
            205 -> { // 切换视频状态
                val videoStatus = VideoChatManager.instance().switchVideo()
                val audioStatus = audioStatusOf(VideoChatManager.instance().callInfo(), userInfo.id)
                sendMediaStatus(roomId, userInfo.id, audioStatus, videoStatus)
                VideoChatManager.instance().updateMemberStatus(userInfo.id, videoStatus, audioStatus)
                updateStatus(audioStatus, videoStatus)
            }
            206 -> {
                VideoChatManager.instance().switchCamera()
            }
            207 -> {
                showResolutionDialog()
            }
            208 -> {
                showFrameRateDialog()
            }
            209 -> {
                showBitrateDialog()
            }
            else -> {
                Logger.d(TAG, "else")
            }
        }
        // Whichever bar is on screen is refreshed, so menu states such as mute follow the action
        // just taken, including for unknown codes.
        if (isWaiting()) {
            waitAdapter.setData(ChatMenuUtils.videoMenus(4, hasMute = hasMute))
        } else {
            updateChatButtonAdapter(false)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // chatId is set to roomId so that the inherited chat screen shows the room's messages. The
        // inherited chatType is fixed at 5, while callChatType defaults to 2, a peer call.
        roomId = intent.getLongExtra(ROOMID, 0L)
        videoChatId = intent.getLongExtra(USERID, 0L)
        chatId = roomId
        callChatType = intent.getIntExtra(CHATTYPE, 2)
        chatType = 5
        operationId = intent.getLongExtra(OPERATIONID, 0L)
        roomJoinEntities = intent.getParcelableArrayListExtra(ROOMJOINENTITIES)
        landeLorType = intent.getIntExtra(BRIEFGROUPTYPE, 10001)
        // An explicit group-click flag wins. Otherwise a peer call makes this user an invitee
        // unless they are the operator, and in a group call the operator is an invitee only if the
        // manager says so while everyone else always is. Example: group call, operator 7, user 9
        // gives true.
        var invitee = intent.getBooleanExtra(ISFORMGROUPCLICK, false)
        if (!invitee) {
            invitee = if (isImPeerType()) {
                operationId != userInfo.id
            } else if (operationId == userInfo.id) {
                VideoChatManager.instance().isInvited()
            } else {
                true
            }
        }
        isInvitee = invitee
        isFromService = intent.getBooleanExtra(ISFROMSERVICE, false)
        Logger.d(TAG, "getIntentData--isFromService:$isFromService")
    }

    override fun setBeHalfSymbolData() {
        Logger.d(TAG, "setBeHalfSymbolData")
        // Hides the pending-message layout without calling super.
        b.pendingMessageLayout.root.gone()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 设置显示内容
        initContent()
        // The session and operator are cleared before init, so initCall or initFromService starts
        // from an empty session.
        VideoChatManager.instance().clearSession()
        VideoChatManager.instance().setOperator(null)
        // 注册网络监听
        NetworkManager.getInstance().register(this)
        // Order matters: init prepares the manager's call state, initVideoView reads its members,
        // and the button bar and sendEnterRoom rely on roomId and the peer/group type.
        init()
        initVideoView()
        VideoConfigUtils.initAudioMode()
        VideoChatManager.instance().recordCallLog()
        startFloatingService()
        initButtonRecyclerView()
        sendEnterRoom(roomId)

        // 正在推流
        if (VideoChatManager.instance().isPushing()) {
            EventBus.getDefault().post(VideoStartEvent())
            prepareToPush()
        }
        setCurrentHeadTitle(null)
        updateMemberCount()
    }

    /**
     * 开启悬浮视频服务
     */
    private fun startFloatingService() {
        // Started only when the service is not already running and the manager reports an active
        // call; the start is launched on Main in lifecycleScope.
        if (!AppManager.instance().isServiceRunning(this, "com.pelnono.imbase.kurento.service.FloatingVideoService")
            && VideoChatManager.instance().isInCall()
        ) {
            Logger.d(TAG, "startService")
            lifecycleScope.launch(Dispatchers.Main) {
                startService(Intent(this@VideoChatActivity, FloatingVideoService::class.java))
            }
        }
    }

    override fun onConfigurationChangedBase(newConfig: Configuration) {
        // Logs only, without calling super.
        Logger.d(TAG, "onConfigurationChangedBase")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // 关闭软键盘
        hideKeyboard()
        // Any configuration change delivered here finishes the screen after the keyboard closes,
        // and super still runs afterwards.
        AppManager.instance().finishActivity(this)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 接收 删除消息 后立刻刷新
     */
    override fun onDeleteMsg() {
        super.onDeleteMsg()
        initTopLayout()
    }

    override fun onDestroy() {
        // Unregisters the network listener and cancels the speed timer so that no ticks run after
        // destruction.
        NetworkManager.getInstance().unregister(this)
        Logger.d(TAG123, "onDestroy----视频关闭成功-----")
        staTimer.cancel()
        super.onDestroy()
    }

    override fun onNetChange(isConnected: Boolean) {
        // Forwarded as is to the manager.
        VideoChatManager.instance().onNetChange(isConnected)
    }

    override fun onPause() {
        super.onPause()

        // 隐藏软键盘
        hideKeyboard()
        b.chatTabsKv.hideSoftKeyboard(context)
        // 记录是否前台
        isForeground = false

        // The renderers go to the floating window on pause, unless a back press already sent them;
        // the flag is then reset for the next pause.
        if (releaseOnPause && !isBackPressed) {
            Logger.d(TAG, "event--FloatingVideoChangeEvent--onPause--sendEvent()")
            sendFloatingEvent()
        }
        isBackPressed = false
    }

    @NetworkSubscribe(netType = NetType.AUTO)
    fun network(netType: NetType) {
        // Logs only.
        Logger.d("network---------")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun event(multiSelect: MultiSelectEvent) {
        // Multi-select is switched on only when the current top activity is this class.
        val activity = AppManager.instance().currentActivity
        if (activity?.javaClass?.name.equals(VideoChatActivity::class.java.name)) {
            setMultiSelect(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun event(event: RoomHolder) {
        // In the foreground, a visible waiting layout is swapped for a freshly built grid;
        // otherwise the existing grid is refreshed. In the background, the waiting preview is
        // dropped and the floating window is told to refresh.
        if (isForeground) {
            // 前台
            if (b.rlWait.visibility == View.VISIBLE) {
                showWaitLayout(false)
                initRecyclerView(true)
                refreshVideoList()
            } else {
                refreshData()
                refreshVideoList()
            }
        } else {
            // 后台
            if (b.rlWait.visibility == View.VISIBLE) {
                VideoChatManager.instance().setBigEntity(null)
                showWaitLayout(false)
            }
            EventBus.getDefault().post(FloatingRefreshEvent())
            updateMemberCount()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun event(beHalfClearEven: ChatMsgDeletion) {
        // Logs only, without calling super; the RoomKey handler below does the same.
        Logger.d(TAG, "PendingOperateEvent")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun event(event: RoomKey) {
        Logger.d(TAG, "VideoInviteFloatingEvent")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: MemberLeaveEvent) {
        // 离开的是大图显示的人
        if (VideoChatManager.instance().bigEntity()?.userId == event.userId) {
            showBigView(ShowBigViewEvent(VideoChatManager.instance().bigEntity()))
        }
        if (isForeground) {
            // When the small-view user leaves, swapVideo writes the leaver into grid slot 0 and
            // moves slot 0's member into the small container. removeMember then drops the leaver
            // by id, which removes that slot 0 entry again.
            if (VideoChatManager.instance().localEntity()?.userId == event.userId) {
                val adapter = adapter
                if (adapter?.list?.isNotEmpty() == true) {
                    val roomJoinSurfaceViewEntity = adapter.list!![0]
                    swapVideo(SwapVideoEvent(roomJoinSurfaceViewEntity, 0))
                }
            }
            dataList = VideoChatManager.instance().roomMembers()
            adapter?.list?.removeMember(event)

            // The grid is redrawn only while no big view covers it.
            if (b.surfaceBigContainer.childCount == 0) {
                adapter?.notifyDataSetChanged()
            }
        } else {
            // In the background the floating window is told which member left, because the
            // renderers are there.
            EventBus.getDefault().post(FloatingMemberLeaveEvent(event.roomId, event.userId))
        }
        updateMemberCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: VideoChangeEvent) {
        // While the waiting preview is attached, video changes are ignored.
        if (isWaiting() && b.surfaceWaitContainer.childCount != 0) {
            return
        }
        // In the foreground during an active, non-minimized call, the screen simply redraws.
        if (!App.instance.isRunInBackground && VideoChatManager.instance().isInCall()
            && !VideoChatManager.instance().isMinimized()
        ) {
            showVideo()
            return
        }
        // Otherwise the grid list is rebuilt without the local user and the renderers are handed
        // to the floating window again, so it gets the updated set.
        val imUserId = if (VideoChatManager.instance().localEntity() != null) VideoChatManager.instance()
            .localEntity()?.userId else userInfo.id
        val list = arrayListOf<RoomJoinSurfaceViewEntity>()
        VideoChatManager.instance().roomMembers().forEach {
            if (imUserId == null || it.userId != imUserId) {
                list.add(it)
            }
        }
        adapter?.list = list
        sendFloatingEvent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun event(event: RoomReference) {
        // Closes the screen through AppManager.
        Logger.d(TAG, "关闭视频")
        AppManager.instance().finishActivity(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: ShowBigViewEvent) {
        showBigView(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: NetworkPoorEvent) {
        // Logs the flag only.
        Logger.d("b.linearNet.visibleOrGone(event.isPoor)${event.isPoor}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(stopEvent: HangUpEvent) {
        // Hangs up with no type, the same as the exit option.
        hangUp(callChatType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: VideoCallbackCommandEvent) {
    }

    /**
     * 构建HeadTop
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(headEvent: RefreshHeadEvent) {
        // Rebuilds the toolbar from the manager's permission and call config.
        initTopLayout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(changeHeadEvent: ChangeHeadEvent) {
    }

    /**
     * 临时群成员配置更新 通知更新ui
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: TemporaryGroupConfigEvent) {
        Logger.d(TAG, "临时群成员配置更新 通知更新ui======================")
        // Rebuilds the button bar and re-runs the temporary-group check.
        refreshButtonLayout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: CallConfigChangeEvent) {
        // Both bars read call config or manager state, so both are rebuilt.
        initTopLayout()
        refreshButtonLayout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(pushVideo: PushVideoEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: LifecycleSyncEvent) {
    }

    override fun onResume() {
        // isSurfaceReleased is cleared before anything else so that refreshVideoList can draw
        // again, and the manager learns that the screen is in the foreground.
        VideoChatManager.instance().onActivityResumed()
        isSurfaceReleased = false
        isForeground = true
        VideoChatManager.instance().setInBackground(false)

        // finish() does not stop this method, so the floating-hide event and showVideo still run
        // after it.
        if (!VideoChatManager.instance().isInCall()) {
            // 结束
            finish()
        }
        postFloatingHideEvent()

        // 隐藏软键盘
        if (isSHowKeyboard(b.chatTabsKv)) {
            super.onResume()
            hideKeyboard()
            b.chatTabsKv.hideSoftKeyboard(context)
            requestFocusChatTab(false)
            showVideo()
        } else {
            super.onResume()
            showVideo()
        }
    }

    private fun showVideo() {
        // A built grid is refreshed. A peer caller without a grid either builds the video view
        // once hasLocalUserRole reports true, or re-attaches the big entity to the wait container.
        if (isRecyclerViewInit) {
            //绑定数据
            refreshData()
            refreshVideoList()
        } else if (isImPeerType() && !isInvitee) {
            if (hasLocalUserRole(VideoChatManager.instance().callInfo())) {
                initVideoView()
            } else {
                VideoChatManager.instance().bigEntity()?.let {
                    addViewToContainer(it, b.surfaceWaitContainer)
                }
            }
        }
    }

    private fun postFloatingHideEvent() {
        // Posted on every resume so that the floating window hides while this screen is in the
        // foreground.
        EventBus.getDefault().post(FloatingHideEvent())
    }

    /**
     * 添加本地推流或者添加对方推流
     *
     * @param item
     * @param myRelativeLayout
     */
    private fun addViewToContainer(
        item: RoomJoinSurfaceViewEntity,
        myRelativeLayout: RelativeLayout = b.surfaceContainer
    ) {
        hideKeyboard()
        // True only for the small container; the big and wait containers both take the other path,
        // which makes the item the big entity and sizes it to the full screen.
        val isFullScreenEnter = myRelativeLayout == b.surfaceContainer

        // Entities without a renderer are ignored completely.
        if (item.surfaceView != null) {
            if (isFullScreenEnter) {
                VideoChatManager.instance().setSmallEntity(item)
            } else {
                VideoChatManager.instance().setBigEntity(item)
            }
            val userId = item.userId

            // 1.SurfaceView显示
            item.surfaceView?.uiVisibleOrGone(true)

            val isSelf = userId == userInfo.id
            // A videoStatus of 2 always shows the image. The local user otherwise always shows
            // video. A remote member needs video on, a remote track and video enabled for that
            // item.
            val isShowVideo = when {
                item.videoStatus == 2 -> {
                    false
                }
                isSelf -> {
                    // 本地视频/显示
                    true
                }
                else -> {
                    VideoChatManager.instance().isVideoOn()
                            && VideoChatManager.instance().hasRemoteVideo(userId)
                            && VideoChatManager.instance().isVideoEnabled(item)
                }
            }

            Logger.d(TAG, "item:${item.toJson()}")
            // 2.是否显示SurfaceView/名字/默认图像
            item.surfaceView?.showVideoOrImage(isShowVideo, userId, isSelf)
            // 3.麦克风开闭状态
            item.surfaceView?.setMuteVisible(item.audioStatus == 2)
            Logger.d(TAG, "isMute:${VideoChatManager.instance().isMute(userId)}")
            item.surfaceView?.setName(userId)

            // The old listener is cleared first so that the renderer holds exactly one listener. A
            // tap opens or closes the big view, except while waiting.
            item.surfaceView?.setOnClickListener(null)
            // 设置点击监听
            item.surfaceView?.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    if (isWaiting()) {
                        return
                    }
                    showBigView(ShowBigViewEvent(item))
                }
            })

            // Re-parents only when the renderer is not already the container's sole child; in that
            // case it is detached from its old parent and the container is emptied.
            if (item.surfaceView?.parent != myRelativeLayout ||
                (myRelativeLayout.childCount != 1 || myRelativeLayout.children.first() != item.surfaceView)
            ) {
                item.surfaceView?.removeViewFromParent()
                myRelativeLayout.removeAllViews()
                addView(this, myRelativeLayout, item.surfaceView)
            }
            // The small container uses smallViewSize. Other containers use the screen width and
            // the content height, falling back to contentLayout when baseContentView is null.
            var (itemWidth, itemHeight) = smallViewSize()
            if (!isFullScreenEnter) { // 大图充满全屏
                itemWidth = screenWidthPx
                itemHeight = baseContentView?.height ?: b.contentLayout.height
            }
            // 4.改变渲染View的宽高
            updateContainerChildren(myRelativeLayout, itemWidth, itemHeight)
            // 5.改变父控件宽高
            myRelativeLayout.setViewWidth(itemWidth, itemHeight)

            // 设置声波点UI
            updateSpeakingUi(item)
        }
    }

    /**
     * 订阅当前页成员的视频轨道, 取消订阅其余轨道
     */
    private fun subscribePageTracks(data: Int) {
        // data is the page's first index. Example: 10 items with data 8 gives toIndex 10, so items
        // 8 and 9 get enabled tracks.
        val adapterList = adapter?.list ?: arrayListOf()
        VideoChatManager.instance().setPageStart(data)
        // When nothing is subscribed yet, this seeds the first page so that the disabling pass
        // below has a baseline.
        initSubscribeTracks(adapterList)
        val toIndex = if (ROW + data > adapterList.size) adapterList.size else ROW + data
        val pageTracks = ArrayList(adapterList.subList(data, toIndex).map { item ->
            TrackDto().apply {
                subscribeUserId = item.userId.toString()
                trackId = VideoConfigUtils.newTrackId()
                isEnable = true
            }
        })
        // The small-view user gets an enabled track whenever the local entity is someone other
        // than the signed-in user.
        if (VideoChatManager.instance().localEntity()?.userId != userInfo.id) {
            pageTracks.add(TrackDto().apply {
                subscribeUserId = VideoChatManager.instance().localEntity()?.userId.toString()
                trackId = VideoConfigUtils.newTrackId()
                isEnable = true
            })
        }
        val pageUserIds = pageTracks.map { it.subscribeUserId }
        val disabledTracks = arrayListOf<TrackDto>()
        // Any previously subscribed user not on this page is re-sent with isEnable = false.
        subscribedTracks?.forEach {
            if (!pageUserIds.contains(it.subscribeUserId)) {
                it.isEnable = false
                disabledTracks.add(it)
            }
        }
        val dto = SubscribeTrackDto()
        dto.userId = App.instance.getGetUserInfo().id.toString()
        dto.groupId = roomId.toString()
        dto.subTracks.addAll(pageTracks)
        dto.subTracks.addAll(disabledTracks)
        // The signed-in user's own track is never sent, and a list left empty sends no request at
        // all.
        dto.subTracks.removeSelfTrack()
        if (dto.subTracks.isEmpty()) {
            return
        }
        // Only a successful request replaces subscribedTracks with the sent list, disabled tracks
        // included; errors are ignored and the old list stays.
        LandeLorApi.instance.subscribeTrack(App.instance.getGetUserInfo().key, dto.getBody())
            .subscribeBy({ subscribedTracks = dto.subTracks }, { })
    }

    /**
     * 移除自己的轨道
     */
    private fun ArrayList<TrackDto>.removeSelfTrack() {
        // Removes only the first matching track.
        val indexOfFirst = indexOfFirst { it.subscribeUserId == userInfo.id.toString() }
        if (indexOfFirst != -1) {
            removeAt(indexOfFirst)
        }
    }

    private fun resetZOrder(item: ShowBigViewEvent) {
        // Only an event without a grid slot (position -1) resets the Z order of every grid
        // renderer.
        if (item.position == -1) {
            if (adapter?.list?.isEmpty() != true) {
                adapter?.list?.forEach {
                    it.surfaceView?.setRemoteViewZOrderOnTop(false, false)
                }
            }
        }
    }

    /**
     * 移除离开的成员
     */
    private fun ArrayList<RoomJoinSurfaceViewEntity>.removeMember(event: MemberLeaveEvent) {
        // Removes only the first entry with the leaving user's id.
        val indexOfFirst = indexOfFirst { it.userId == event.userId }
        if (indexOfFirst != -1) {
            removeAt(indexOfFirst)
        }
    }

    /**
     * 初始化订阅轨道
     *
     * @param adapterList
     */
    private fun initSubscribeTracks(adapterList: ArrayList<RoomJoinSurfaceViewEntity>) {
        // Runs only while nothing is subscribed. It takes up to ROW items from the front; for
        // example, 6 items give tracks for items 0 to 3.
        val isNullOrEmpty = subscribedTracks.isNullOrEmpty()
        if (isNullOrEmpty) {
            val genList = adapterList.subList(0, if (adapterList.size >= ROW) ROW else adapterList.size)
            subscribedTracks = ArrayList(genList.map { item ->
                TrackDto().apply {
                    subscribeUserId = item.userId.toString()
                    trackId = VideoConfigUtils.newTrackId()
                    isEnable = true
                }
            })

            // 添加本地用户轨道
            if (VideoChatManager.instance().localEntity() == null || VideoChatManager.instance()
                    .localEntity()
                    ?.userId != userInfo.id
            ) {
                subscribedTracks?.add(TrackDto().apply {
                    subscribeUserId = VideoChatManager.instance()
                        .localEntity()?.userId?.toString() ?: "null"
                    trackId = VideoConfigUtils.newTrackId()
                    isEnable = true
                })
            }
        }
    }

    /**
     * 说话状态更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(speakingEvent: SpeakingEvent) {
        var result: RoomJoinSurfaceViewEntity? = null

        // The lookup order is the big entity, then the local entity, then the grid; the checks
        // just before them guarantee the two non-null assertions. The flag is written on the found
        // entity, so its renderer updates in place.
        if (isBigUser(speakingEvent.userId)) {
            result = VideoChatManager.instance().bigEntity()!!
        } else if (isLocalUser(speakingEvent.userId)) {
            result = VideoChatManager.instance().localEntity()!!
        } else {
            val findIndex = findEntity(speakingEvent.userId)
            findIndex?.let {
                result = it
            }
        }
        result?.let {
            val isSpeaking = speakingEvent.speakingInfo.isSpeaking()
            it.isSpeaking = isSpeaking
            updateSpeakingUi(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(pushPreAnswerTimeEvent: PushPreAnswerTimeEvent) {
    }

    /**
     * 在小窗显示本人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RefreshSelfViewEvent) {
        // Puts the local entity back into the small container, which also makes it the manager's
        // small entity.
        val localEntity = VideoChatManager.instance().localEntity()
        if (localEntity != null) {
            addViewToContainer(localEntity, b.surfaceContainer)
        }
    }

    fun isImPeerType(): Boolean {
        // callChatType 2 is the peer-call value, which getIntentData also uses as the default.
        return callChatType == 2
    }

    companion object {

        /**
         * Intent extra keys; getIntentData reads each with its own default when the extra is
         * missing.
         */
        const val BRIEFGROUPTYPE = "landeLorType"
        const val CHATTYPE = "chatType"
        const val ISFORMGROUPCLICK = "isFromGroupClick"
        const val ISFROMSERVICE = "isFromService"
        const val OPERATIONID = "operationId"
        const val ROOMID = "RoomId"
        const val ROOMJOINENTITIES = "RoomJoinEntities"
        const val TAG = "IM消息"
        const val TAG123 = "IM消息123"
        const val USERID = "userId"

        /**
         * Also sets isFromService, which lets init reuse a running call.
         */
        fun startActivity(
            act: Context,
            roomId: Long,
            userId: Long,
            chatType: Int,
            landeLorType: Int,
            operationId: Long,
            isFromService: Boolean
        ) {
            val intent = Intent(act, VideoChatActivity::class.java)
            intent.putExtra(ROOMID, roomId)
            intent.putExtra(USERID, userId)
            intent.putExtra(CHATTYPE, chatType)
            intent.putExtra(BRIEFGROUPTYPE, landeLorType)
            intent.putExtra(OPERATIONID, operationId)
            intent.putExtra(ISFROMSERVICE, isFromService)
            // The floating window's service starts the page too, so it opens in a task of its own (as VideoChatManager opens it).
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            act.startActivity(intent)
            Logger.d(TAG123, "startActivity--1")
        }

        /**
         * Sets no task flag, so act should be an Activity context.
         */
        fun startActivity(
            act: Context,
            roomId: Long,
            userId: Long,
            chatType: Int,
            landeLorType: Int,
            operationId: Long
        ) {
            val intent = Intent(act, VideoChatActivity::class.java)
            intent.putExtra(ROOMID, roomId)
            intent.putExtra(USERID, userId)
            intent.putExtra(CHATTYPE, chatType)
            intent.putExtra(BRIEFGROUPTYPE, landeLorType)
            intent.putExtra(OPERATIONID, operationId)
            act.startActivity(intent)
            Logger.d(TAG123, "startActivity--2")
        }

        /**
         * The member list is sent along, and the manager is marked as pulled in right after the
         * start.
         */
        fun startActivity(
            act: Context,
            roomId: Long,
            list: ArrayList<RoomJoinEntity>,
            userId: Long,
            chatType: Int,
            operationId: Long,
            landeLorType: Int
        ) {
            Logger.d(TAG123, "startActivity--3====1")
            val intent = Intent(act, VideoChatActivity::class.java)
            intent.putExtra(ROOMID, roomId)
            intent.putParcelableArrayListExtra(ROOMJOINENTITIES, list)
            intent.putExtra(USERID, userId)
            intent.putExtra(CHATTYPE, chatType)
            intent.putExtra(OPERATIONID, operationId)
            intent.putExtra(BRIEFGROUPTYPE, landeLorType)
            act.startActivity(intent)
            VideoChatManager.instance().setPulledIn(true)
            Logger.d(TAG123, "startActivity--3")
        }

        /**
         * roomId is also stored under USERID, so videoChatId equals roomId on this path. The
         * group-click flag makes the user an invitee.
         */
        fun startActivity(
            act: Context,
            roomId: Long,
            list: ArrayList<RoomJoinEntity>,
            chatType: Int,
            operationId: Long,
            landeLorType: Int,
            isFromGroupClick: Boolean = false
        ) {
            val intent = Intent(act, VideoChatActivity::class.java)
            intent.putExtra(ROOMID, roomId)
            intent.putExtra(USERID, roomId)
            intent.putParcelableArrayListExtra(ROOMJOINENTITIES, list)
            intent.putExtra(CHATTYPE, chatType)
            intent.putExtra(OPERATIONID, operationId)
            intent.putExtra(BRIEFGROUPTYPE, landeLorType)
            intent.putExtra(ISFORMGROUPCLICK, isFromGroupClick)
            act.startActivity(intent)
            Logger.d(TAG123, "startActivity--4")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val ok = RESULT_OK == resultCode
        when (requestCode) {
            // A successful member picker returns a Parcelable list that is sent to the server as
            // is.
            212 -> {
                // 邀请成员 选择列表返回
                if (ok) {
                    addPersonList = data?.getParcelableArrayListExtra("addPerson")
                    addPerson()
                }
            }
            213 -> {
                if (ok) {
                    if (data != null)
                        // Missing data gives -1, which falls into chooseMenu's else branch; it
                        // still resets mute and refreshes the bars.
                        chooseMenu(data.getIntExtra("menuType", -1))
                    else
                        chooseMenu(-1)
                }
            }
            2061 -> {
                // The contact list is mapped into ImGroupUser entries, copying only the avatar and
                // id. This branch does not check resultCode, and addPerson runs only when a "data"
                // extra is present.
                addPersonList = arrayListOf()
                data?.getSerializableExtra("data")?.let {
                    (it as ArrayList<ContactEntity>).forEach { item ->
                        addPersonList?.add(ImGroupUser().apply {
                            avatar = item.avatar
                            userId = item.id
                        })
                    }
                    addPerson()
                }
            }
        }
    }
}
