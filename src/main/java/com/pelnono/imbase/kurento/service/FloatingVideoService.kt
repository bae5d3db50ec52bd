/*
 * Runs a started service that shows the call's participant videos in a draggable overlay window
 * above other apps, and keeps that window in step with EventBus events delivered on the main
 * thread. onCreate must run initLayoutParams before any window is shown, because the lateinit
 * layoutParams is read by every add, resize and drag. Both the EntityList event and the pending
 * list found at startup go through showFloatingView: it tears down the previous window, adds a new
 * FloatingView, sizes it and attaches the click and drag listeners. Later events patch the same
 * view in place (added, removed, speaking or self items) and call updateLayout. onDestroy removes
 * the window and unregisters from EventBus.
 */
package com.pelnono.imbase.kurento.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.extensions.removeViewFromParent
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.VideoChatActivity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.CallRoomUtils
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import com.pelnono.imbase.kurento.widget.FloatingView
import java.util.Timer
import kotlin.math.abs
import app.logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.room.EntityList
import app.room.FloatingClickEvent
import app.room.FloatingRemoveEvent
import app.room.ItemsAddEvent
import app.room.RoomKey
import app.room.RoomUserKey
import app.room.RoomUserPair
import room.SelfEntityChangedEvent
import room.SelfUserChangedEvent
import app.room.UserItem
import app.room.UserSurface
import app.room.VideoReleaseEvent

class FloatingVideoService : Service() {
    var frameLayout: FrameLayout? = null

    /**
     * Gates the EntityList handler: it is true from onCreate until onDestroy.
     */
    private var isStarted = false
    val logTag = "VideoChatActivity"
    private lateinit var windowManager: WindowManager

    private val timer = Timer()

    private var floatingView: FloatingView? = null
    /**
     * One instance is used for the first addView, every resize and every drag. Because the drag
     * listener edits x and y in place, the window keeps its dragged position across updateLayout
     * calls and across later calls to showFloatingView.
     */
    private lateinit var layoutParams: WindowManager.LayoutParams
    val maxVisibleCount = 4
    private var topY = 0
    private var bottomY = 0


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)

        frameLayout = FrameLayout(this)
        isStarted = true

        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        initLayoutParams()

        Logger.logWarn(logTag, "onCreate============")

        // A non-sticky EntityList posted before register() is not delivered to this service, so
        // any list the manager already holds is shown straight away.
        VideoChatManager.instance().pendingEntityList?.let {
            showFloatingView(it.getEntities())
        }
    }

    /**
     * Removes the old window first, so at most one overlay from this service is attached. An empty
     * list returns after that removal: no window is left and setFloatingShowing is not called.
     */
    private fun showFloatingView(list: ArrayList<RoomJoinSurfaceViewEntity>) {
        VideoChatManager.instance().setFloatingData(null)
        Logger.logWarn(logTag, "addView--addView:" + list.size)

        //首先释放掉上个window
        removeFloatingView()

        // 若是空，则不再走以下方法，直接return
        if (list.isEmpty()) {
            return
        }

        // A View can have only one parent, and Android rejects adding a child that still has one,
        // so each surface is detached before the new FloatingView takes it.
        list.forEach { roomJoinEntity ->
            val surfaceView = roomJoinEntity.surfaceView
            surfaceView?.let { it.removeViewFromParent() }
        }

        //创建新的window
        floatingView = FloatingView(this)
        floatingView!!.setData(list)

        //执行显示
        windowManager.addView(floatingView, layoutParams)

        //更新位置和大小
        updateLayout()

        //设置点击拖动
        setupViewListeners(floatingView)

        VideoChatManager.instance().setFloatingShowing(true)
    }

    //初始化InitLayoutParams
    private fun initLayoutParams() {
        layoutParams = WindowManager.LayoutParams()
        // Overlay windows need TYPE_APPLICATION_OVERLAY from API 26 on; older releases use
        // TYPE_PHONE.
        layoutParams.type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        layoutParams.format = PixelFormat.RGBA_8888
        // LEFT|TOP makes x and y offsets from the top-left corner of the screen, which is what the
        // drag listener adds its deltas to.
        layoutParams.gravity = Gravity.LEFT or Gravity.TOP
        // NOT_FOCUSABLE keeps key and keyboard input with the app behind the window.
        // NOT_TOUCH_MODAL lets touches outside the window's bounds pass through to it.
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        layoutParams.x = baseContext.resources.getDimension(R.dimen.dp_15).toInt()

        // Puts the window's top edge one video height plus a margin above the screen bottom.
        // Example: a screen height of 2000, videoHeight 600 and dp_20 resolving to 60 px give y =
        // 1340.
        bottomY =
            getScreenHeightPy(this) - VideoChatManager.instance().videoHeight - baseContext.resources.getDimension(
                R.dimen.dp_20
            ).toInt()
        layoutParams.y = bottomY
        topY =
            layoutParams.y - baseContext.resources.getDimension(R.dimen.dp_250).toInt()
    }

    /**
     * Puts self first, then the roomJoinEntities whose list index lies in [startIndex, startIndex
     * + maxVisibleCount), skipping self's userId. The window counts positions in the full list, so
     * self's own position uses up a slot. Example: startIndex 4 with self at index 5 adds indexes
     * 4, 6 and 7, so the result holds 4 items.
     */
    private fun buildVideoList(): ArrayList<RoomJoinSurfaceViewEntity> {
        val newData = ArrayList<RoomJoinSurfaceViewEntity>()
        // With no selfEntity, selfId is null and every entity in the index window is added.
        val selfId = VideoChatManager.instance().selfEntity?.userId
        VideoChatManager.instance().selfEntity?.let {
            newData.add(it)
        }

        VideoChatManager.instance().roomJoinEntities.forEachIndexed { index, item ->
            //添加够5个就不加了
            if (newData.size != 5) {
                if (index >= VideoChatManager.instance().startIndex && index < VideoChatManager.instance().startIndex + maxVisibleCount) {
                    val userId = item.userId
                    if (selfId == null || selfId != userId) {//非自己
                        newData.add(item)
                    }
                }
            }
        }
        return newData
    }


    val clickTag = "点击TAG"

    /**
     * A click hides the keyboard of the top activity, posts FloatingClickEvent, then opens
     * VideoChatActivity with the call's room, user, type and operation values and the from-service
     * flag set to true.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewListeners(floatView: FloatingView?) {
        floatView?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                Logger.logWtfTagged(clickTag, "Click=========================")
                Logger.logWtfTagged(
                    logTag,
                    "if (!(VideoChatManager.instance().isVideoTop() || VideoChatManager.instance().isVideoDialogTop())){"
                )
                val activity = AppManager.instance().topActivity
                activity?.apply {
                    hideSoftInput(this)
                }
                EventBus.getDefault().post(FloatingClickEvent())
                // While the app runs in the background, the launch goes through an immutable
                // PendingIntent with request code 0. A failed send is only logged.
                if (App.getInstance().isRunInBackground) {
                    val notificationIntent = Intent(baseContext, VideoChatActivity::class.java)
                    notificationIntent.putExtra("RoomId", VideoChatManager.instance().roomId)
                    notificationIntent.putExtra("userId", VideoChatManager.instance().userId)
                    notificationIntent.putExtra("chatType", VideoChatManager.instance().chatType)
                    notificationIntent.putExtra(
                        "landeLorType",
                        VideoChatManager.instance().landeLorType
                    )
                    notificationIntent.putExtra(
                        "operationId",
                        VideoChatManager.instance().operationId
                    )
                    notificationIntent.putExtra("isFromService", true)

                    try {
                        PendingIntent.getActivity(baseContext, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE).send()
                    } catch (e: Exception) {
                        Logger.logWarn(e.toString())
                    }
                } else {
                    Logger.logWtfTagged(logTag, "Click--startActivity")
                    VideoChatActivity.startActivity(
                        baseContext,
                        VideoChatManager.instance().roomId,
                        VideoChatManager.instance().userId,
                        VideoChatManager.instance().chatType,
                        VideoChatManager.instance().landeLorType,
                        VideoChatManager.instance().operationId,
                        true,
                    )
                }
            }
        })
        // When a gesture is not a drag, the touch listener returns false and calls performClick on
        // ACTION_UP itself, which reaches the click listener above.
        floatView?.setOnTouchListener(DragTouchListener())
    }


    /**
     * Tracks raw screen coordinates. lastX and lastY move only when a step passes the 10 px
     * threshold, so small moves add up until they cross it. Example: a down at (100,200), then a
     * move to (105,204), is ignored. A later move to (112,204) gives deltaX 12: x grows by 12 and
     * lastX becomes 112.
     */
    private inner class DragTouchListener : View.OnTouchListener {
        private var isMoved = false
        private var lastX = 0
        private var lastY = 0
        private var deltaX = 0
        private var deltaY = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isMoved = false
                    lastX = event.rawX.toInt()
                    lastY = event.rawY.toInt()
                }
                MotionEvent.ACTION_UP -> {
                    if (!isMoved) {
                        v.performClick()
                    }

                }

                MotionEvent.ACTION_MOVE -> {
                    val newX = event.rawX.toInt()
                    val newY = event.rawY.toInt()
                    deltaX = newX - lastX
                    deltaY = newY - lastY
                    // 如果移动幅度过小，则判定为抖动，无效滑动
                    if (abs(deltaX) >= 10 || abs(deltaY) >= 10) {
                        isMoved = true
                        lastX = newX
                        lastY = newY
                        layoutParams.x += deltaX
                        layoutParams.y += deltaY
                        try {
                            windowManager.updateViewLayout(v, layoutParams)
                        } catch (e: Exception) {
                            Logger.logWtf(e.toString())
                        }
                    }
                }
            }
            Logger.logWtfTagged(logTag, "isMove:$isMoved")
            // ACTION_DOWN always returns false. Once a drag starts, every later event in that
            // gesture returns true and is consumed.
            return isMoved
        }
    }

    private fun hasItems(): Boolean {
        // A null floatingView gives null == false, which is false, so a missing window counts as
        // having no items.
        return floatingView?.isNullOrEmpty() == false
    }

    /**
     * Looks up self by the logged-in user's id in roomJoinEntities rather than by selfEntity. The
     * found entity may be null, and notifyItemChanged then does nothing.
     */
    private fun updateSelfEntity() {
        val selfId = App.getInstance().getUserInfo.id
        if (hasItems()) {
            val entity = VideoChatManager.instance().roomJoinEntities.find { it.userId == selfId }
            CallRoomUtils.refreshRenderer(
                entity,
                selfId
            )
            notifyItemChanged(
                UserSurface(
                    entity,
                    selfId
                )
            )
        }
    }

    /**
     * removeViewImmediate detaches the window synchronously, so showFloatingView can add the new
     * one right after it. The click listener is cleared before the view is dropped. Exceptions are
     * logged.
     */
    private fun removeFloatingView() {
        try {
            floatingView?.apply {
                this.setOnClickListener(null)
                this.removeView()
                windowManager.removeViewImmediate(this)
                floatingView = null
            }
        } catch (e: Exception) {
            Logger.logWtf(e.toString())
        }
    }

    //更新局部变化的item
    private fun notifyItemChanged(event: UserSurface) {
        val userId = event.getUserId()
        val entity = event.getEntity()
        entity?.let {
            floatingView?.notifyItem(userId, it)
        }
    }

    /**
     * When the removed user is self, clearing selfEntity keeps the next buildVideoList from
     * putting self back at the head. The resize follows because the height depends on the item
     * count.
     */
    private fun handleItemRemoved(event: RoomUserKey) {
        if (VideoChatManager.instance().selfEntity != null && VideoChatManager.instance().selfEntity!!.userId == event.getUserId()) {
            //把自己SelfId清空
            VideoChatManager.instance().selfEntity = null
        }
        floatingView?.removeItem(event.getUserId())
        updateLayout()
    }

    private fun notifyItemsAdded() {
        floatingView?.notifyAdd(buildVideoList())
        updateLayout()
    }

    /**
     * Three or fewer items, or no view, use two thirds of the height with integer division.
     * Example: videoHeight 600 gives 600 - 200 = 400, and 601 gives 601 - 200 = 401. Four or more
     * items use the full 600.
     */
    private fun updateLayoutSize() {
        layoutParams.width = VideoChatManager.instance().videoWidth
        if ((floatingView?.getListSize() ?: 0) <= 3) {
            layoutParams.height =
                VideoChatManager.instance().videoHeight - VideoChatManager.instance().videoHeight / 3
        } else {
            layoutParams.height = VideoChatManager.instance().videoHeight
        }
    }

    private fun updateLayout() {
        updateLayoutSize()
        // Skipped when no view exists, since updateViewLayout needs an attached view.
        floatingView?.let { windowManager.updateViewLayout(it, layoutParams) }
    }

    @Throws(Exception::class)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: EntityList) {
        Logger.logWarn(logTag, "event--FloatingVideoChangeEvent, isStart:${isStarted}")
        if (isStarted) {
            showFloatingView(event.getEntities())
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //横竖屏切换刷新item尺寸
        VideoChatManager.instance().refreshOnConfigChange()
        Logger.logWarn("item尺寸", "onConfigurationChanged==========")
        try {
            floatingView?.apply {
                val imageViewWidth = VideoChatManager.instance().videoWidth
                val imageViewHeight = VideoChatManager.instance().videoHeight
                // Recomputes layoutParams.height before it is handed to setViewWidth for the view
                // and for frameLayout. updateLayout then applies it to the window. Exceptions here
                // are only logged.
                updateLayoutSize()
                Logger.logWarn("item尺寸", "imageViewWidth:$imageViewWidth,imageViewHeight:$imageViewHeight")
                this.setSurfaceViewWH()
                this.setViewWidth(imageViewWidth, layoutParams.height)
                frameLayout.setViewWidth(imageViewWidth, layoutParams.height)
                updateLayout()
            }
        } catch (e: Exception) {
            Logger.logWarn(
                "TAG_KLM",
                "onConfigurationChanged====适配折叠屏手机：悬浮窗更新尺寸$e"
            )
        }
    }

    @Throws(Exception::class)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: UserSurface) {
        notifyItemChanged(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: SelfEntityChangedEvent) {
        updateSelfEntity()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: SelfUserChangedEvent) {
        updateSelfEntity()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: UserItem) {
        if (hasItems()) {
            // Copies the speaking flag onto the entity held by FloatingView. The speaking UI shows
            // only when speaking indicators are enabled in the manager and this user is speaking.
            val entity = floatingView?.getItem(event.getUserId())
            if (entity != null) {
                entity.isSpeaking = event.getItem().isSpeaking
                entity.surfaceView
                    ?.setSpeakingUi(VideoChatManager.instance().isSpeakingEnabled && entity.isSpeaking)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: VideoReleaseEvent) {
        Logger.logWtfTagged(logTag, "stopService--VideoRelease")
        // Stopping the service leads to onDestroy, which removes the window and unregisters.
        this.stopSelf()
    }

    //关闭一个FloatingVideo
    @Throws(Exception::class)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: FloatingRemoveEvent) {
        Logger.logWarn(logTag, "-----------FloatingVideoRemoveEvent")
        removeFloatingView()
    }

    @Throws(Exception::class)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RoomUserKey) {
        // Runs even with no window: handleItemRemoved still clears a matching selfEntity, and its
        // view calls are null-safe.
        handleItemRemoved(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RoomUserPair) {
        if (hasItems()) {
            // Converts the pair into a RoomUserKey so both removal events take the same path, but
            // only while the window has items.
            handleItemRemoved(RoomUserKey(event.getRoomId(), event.getUserId()))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: ItemsAddEvent) {
        // Always rebuilds the list from the manager. The RoomKey handler below does this only when
        // items already exist.
        notifyItemsAdded()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RoomKey) {
        if (hasItems()) {
            notifyItemsAdded()
        }
    }


    ///////////////////////////////////////onDestroy///////////////////////////////////////
    override fun onDestroy() {
        Logger.logWarn("pqr", "-----------onDestroy")
        // The window is removed before unregistering. isStarted and the field resets follow, so no
        // handler works on a stale view.
        removeFloatingView()
        stopSelf()
        EventBus.getDefault().unregister(this)
        isStarted = false
        timer.cancel()
        frameLayout = null
        floatingView = null
        super.onDestroy()
    }

}
