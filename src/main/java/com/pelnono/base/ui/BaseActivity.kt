/*
 * Builds the shared frame for each screen and runs a fixed startup sequence of overridable hooks.
 * Before super.onCreate it applies the stored font-size and theme styles, then puts the subclass
 * layout inside a common layout with a toolbar, where the settings ask for one. Status-bar flags
 * go through an observable mode field, so the window changes only when the mode changes. It also
 * holds one lazily created loading dialog, hides the keyboard on outside touches, and forwards
 * title calls to the toolbar. When the IM database is open, it watches an unread count, shows
 * alert chips in a stubbed list when the count rises, and schedules a 3-second WorkManager task
 * whose success hides the list again.
 */
package com.pelnono.base.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.R
import com.pelnono.base.adapter.MessageNewAlertAdapter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isShouldHideKeyboard
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.VideoDialogListener
import com.pelnono.base.model.LanguageType
import com.pelnono.base.model.MsgAlertVoStyle
import com.pelnono.base.model.MsgNewAlertVo
import com.pelnono.base.task.MessageNewTask
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.LanguageUtil
import com.pelnono.base.utils.ReflectUtils
import com.pelnono.base.utils.Utils
import com.pelnono.base.utils.ViewStubUtils
import com.pelnono.base.utils.YHAnalyticsUtils
import com.pelnono.base.view.BottomToolBarLayout
import com.pelnono.base.view.SnackBar
import com.pelnono.base.view.ToolbarLayout
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.viewmodel.NewMessageAlertViewModel
import com.pelnono.base.widget.LoadingDialog
import app.logging.Logger
import org.greenrobot.eventbus.EventBus
import ui.activityresult.StartActivityLauncher
import unnamed.MainThreadScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * Subclasses must supply getLayoutId and may override the open hooks, which onCreate calls in a
 * set order.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned to this only after super.onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /** The context, for callers that ask getContext(). */
    @JvmName("contextOf")
    fun getContext(): Context = context
    protected var baseContentView: RelativeLayout? = null
    private var baseContentViewParent: LinearLayout? = null

    // 消息模块相关
    var isShowMessageAlert: Int? = null
    /**
     * Read from the previous top activity's title, which setHeadTitle fills. Because toString runs
     * on a nullable value, a missing top activity yields the text "null", not null, and initView
     * checks for that text.
     */
    var preTitle: String? = null

    var toolbar: ToolbarLayout? = null
        protected set
    var bottomToolBar: BottomToolBarLayout? = null

    /** The bottom tool bar, for callers that ask getBottomToolBar(). */
    @JvmName("bottomToolBarOrNull")
    fun getBottomToolBar(): BottomToolBarLayout? = bottomToolBar
    var secondToolBar: BottomToolBarLayout? = null
    var loadingDialog: LoadingDialog? = null

    /**
     * Id of the pending hide task. It is cancelled before a new task is queued and when an alert
     * item is opened.
     */
    var workUUid: UUID? = null
    var messageNewRvStub: ViewStubUtils<RecyclerView>? = null
    private var flexboxLayoutManager: FlexboxLayoutManager? = null
    val newMessageAlertViewModel: NewMessageAlertViewModel by viewModels()
    var messageNewAlertAdapter: MessageNewAlertAdapter? = null
    /**
     * The first count only records a baseline; later counts are compared against the stored value.
     */
    var messageNewAlertCountInit: Int? = null   // 非null，表明已经监听了viewmodel才执行到此
    var videoDialogListener: VideoDialogListener? = null
    var snackBarViewStub: ViewStubUtils<SnackBar>? = null

    /**
     * Initialised only when isUseStartActivityLauncher returns true; touching it otherwise throws.
     */
    protected lateinit var mStartActivityLauncher: StartActivityLauncher

    // 值变化时更新状态栏
    private var statusBarMode: Int by Delegates.observable(STATUS_BAR_NONE) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            statusBar(newValue)
        }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun initToolbar() {
        Logger.logWtf("initToolbar")
    }

    open fun isUseStartActivityLauncher(): Boolean = false

    open fun isFullScreen(): Boolean = false // 是否全屏

    /**是否需要消息提醒*/
    open fun supportNewMessageAlert() = true // 是否显示消息提醒

    open fun transparentStatusBar(): Boolean = false // 是否透明状态栏

    open fun showToolbar(): Boolean = true // 默认显示标题栏,少数情况下不显示标题栏

    open fun showSecondToolbar(): Boolean = false // 默认隐藏第二标题栏

    /**
     * Runs before any theme is set and before super.onCreate, so no views or context field exist
     * yet.
     */
    open fun onCreateSuper(savedInstanceState: Bundle?) {
    }

    open fun setContentView() {}

    fun <T : View> f(id: Int): T? = findViewById(id)

    fun <T : View> findView(id: Int): T? = findViewById(id)

    private fun cancelWorkByUUid() {
        workUUid?.let {
            WorkManager.getInstance(this).cancelWorkById(it)
        }
    }

    /**
     * The order matters: themes are set before super.onCreate so they apply to inflated views,
     * preTitle is read before this activity registers itself as top, and the content view is set
     * before any findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        YHAnalyticsUtils.instance().save("${this.javaClass.name} onCreate", 1)
        onCreateSuper(savedInstanceState)

        // Missing key gives index 1. For example, stored 3 picks the big style, and an
        // out-of-range 7 falls back to default.
        val fontSizeIndex = App.instance.mmkv.decodeInt("fontSize", 1)
        val fontSize = when (fontSizeIndex) {
            0 -> R.style.Hugou_TextSize_small
            1 -> R.style.Hugou_TextSize_default
            2 -> R.style.Hugou_TextSize_middle
            3 -> R.style.Hugou_TextSize_big
            4 -> R.style.Hugou_TextSize_super
            else -> {
                R.style.Hugou_TextSize_default
            }
        }
        setTheme(fontSize)
        // Applied after the font style, so the colour theme is layered on top of it.
        setThemeColor()
        preTitle = AppManager.instance().getTopActivity()?.title.toString()
        Logger.logWtfTagged("dev_b","preTitle=="+preTitle)
        super.onCreate(savedInstanceState)
        if (isUseStartActivityLauncher()) {
            mStartActivityLauncher = StartActivityLauncher(this)
        }
        context = this
        // Requests dark mode (white status-bar text) unless the activity is full screen.
        setStatusBarMode(false)
        AppManager.instance().addActivity(this)
        setUiContentView()
        toolbar = findViewById(R.id.baseToolbar)
        toolbar?.setBackClickListener {
            this.onBackPressed()
        }
        bottomToolBar = f(R.id.base_bottom_tool_bar)
        secondToolBar = f(R.id.base_second_tool_bar)
        snackBarViewStub = ViewStubUtils(f<ViewStub>(R.id.base_snack_bar))
        // Left null when alerts are off, so every later alert UI call through ?. does nothing.
        if (shouldNewMessageAlert()) {
            messageNewRvStub = ViewStubUtils(f<ViewStub>(R.id.rl_message_new))
        }
        registeredEventBus()
        getIntentData()
        initToolbar()
        initSecondToolbar()
        initBottomToolBar()
        initView(savedInstanceState)
        initValue()
        getData()
        bindEventListener()
        initViewModelObser()
        newMessageAlert()
    }

    private fun initViewModelObser() {
        obserViewModelLifeCycle()?.let {
            lifecycle.addObserver(it)
        }
    }

    open fun obserViewModelLifeCycle(): BaseViewModel? {
        return null
    }

    /**
     * The default only removes an existing registration and never registers; subclasses that want
     * events must register themselves.
     */
    open fun registeredEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Three layouts are possible. A zero id defers to setContentView(). Without a toolbar, the raw
     * layout is used. Otherwise the subclass layout is inflated into baseContent inside
     * activity_base, which must contain that id because of the !!.
     */
    open fun setUiContentView() {
        if (getLayoutId() == 0) {
            setContentView()
        } else {
            if (!showToolbar()) {
                setContentView(getLayoutId())
            } else if (transparentStatusBar()) {
                // Transparent status bar: the content keeps its place under the toolbar, and
                // bringToFront lets the toolbar overlay it.
                setContentView(R.layout.activity_base)
                baseContentView = f<RelativeLayout>(R.id.baseContent)!!
                View.inflate(this, getLayoutId(), baseContentView)
                val toolbar = f<ToolbarLayout>(R.id.baseToolbar)
                toolbar?.bringToFront()
            } else {
                setContentView(R.layout.activity_base)
                baseContentView = f<RelativeLayout>(R.id.baseContent)!!
                baseContentViewParent = f(R.id.ll_baseContent_container)
                val toolbar = f<ToolbarLayout>(R.id.baseToolbar)!!
                View.inflate(this, getLayoutId(), baseContentView)

                // The BELOW rule places the content container after the toolbar instead of under
                // it.
                val lp = baseContentViewParent?.layoutParams as RelativeLayout.LayoutParams
                lp.addRule(RelativeLayout.BELOW, R.id.baseToolbar)
                baseContentView?.requestLayout()
                toolbar.bringToFront()
            }
        }
    }

    /**
     * Only the stored value 1 selects light; 0, the default for a missing key, and any other value
     * select dark.
     */
    private fun setThemeColor() {
        val themeColor = App.instance.mmkv.decodeInt("themeColor", 0)
        if (themeColor == 1) {
            setTheme(R.style.hg_theme_light)
        } else {
            setTheme(R.style.hg_theme_dark)
        }
    }

    open fun initValue() {}

    open fun initSecondToolbar() {
        secondToolBar?.run {
            visibleOrGone(showSecondToolbar())
        }
    }

    open fun initBottomToolBar() {
        bottomToolBar?.run {
            visibleOrGone(showBottomToolBar())
        }
    }

    open fun showBottomToolBar(): Boolean {
        return false
    }

    /**
     * When preTitle is missing or the text "null", it falls back to a one-shot SETPRETIELE value,
     * else the app name. Removing the key keeps a stale value from leaking into the next screen.
     */
    open fun initView(savedInstanceState: Bundle?) {
        if (preTitle == null || "null" == preTitle) {
            val str = App.instance.mmkv.decodeString("SETPRETIELE")
            if (str == null) {
                preTitle = getString(R.string.app_name)
            } else {
                preTitle = str
            }
            App.instance.mmkv.remove("SETPRETIELE")
        }
        setSubTitle(getString(R.string.back_title_format,preTitle))
    }

    open fun getData() {}

    open fun getIntentData() {}

    /**
     * screenWidthDp is converted to pixels before being handed to the bottom bar's menu adapter.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.logInfo("dev_a", "newConfig.screenHeightDp:${newConfig.screenHeightDp}, newConfig.screenWidthDp${newConfig.screenWidthDp}")
        if (showBottomToolBar()) bottomToolBar?.notifyMenuAdapterScreenWidthPx(newConfig.screenWidthDp.dp2px())
        videoDialogListener?.onConfigurationChanged(newConfig)
    }

    /**根据返回的内容类型做不同的处理
     * @param subTitle CharSequence 或者 Int
     * */
    fun getStringElseResouceId(subTitle: Any?): CharSequence {
        // An Int is read as a text resource through getText; null and any other type give an empty
        // string.
        return if (subTitle is CharSequence) {
            subTitle
        } else if (subTitle is Int) {
            getText(subTitle)
        } else {
            ""
        }
    }

    fun hideBackIcon() {
        toolbar?.hideBackIcon()
    }

    /**
     * On Lollipop and up, content extends under a transparent status bar with dark icons, and the
     * translucent flags are cleared. KitKat only gets the translucent flag.
     */
    open fun hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window

            //内容延伸到状态栏
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // 把状态栏设置为透明
            window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * Replaces the whole systemUiVisibility. "light" omits the light-status-bar bit, so icons are
     * white; any other string sets it, so icons are dark.
     */
    open fun setStatusBar(string: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ("light" == string) {
                this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    @Synchronized
    fun showDialog(cancelable: Boolean = true, canCancelOnTouch: Boolean = true, mShowMsg: String? = null) {
        // Reuses one dialog and changes the message only when one is given. The isShowing check
        // keeps repeated calls from showing it twice.
        if (loadingDialog == null) {
            initLoadingDialog()
        }
        mShowMsg?.let { loadingDialog?.setMessageText(it) }
        loadingDialog?.setCanceledOnTouchOutside(canCancelOnTouch)
        loadingDialog?.setCancelable(cancelable)

        loadingDialog?.run {
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * 主题 状态栏颜色变化
     * @param light true：状态栏字体颜色 黑色；false：状态栏字体颜色 白色
     */
    fun setStatusBarMode(light: Boolean) {
        // Since statusBarMode is observable, calling this again with the same value touches no
        // flags.
        if (isFullScreen()) {//全屏返回
            return
        }
        statusBarMode = if (light) STATUS_BAR_LIGHT else STATUS_BAR_DARK
    }

    /**
     * 主题 状态栏颜色变化
     * @param mode 0或1
     */
    private fun statusBar(mode: Int) {
        // Works only on API 23 and up. It edits the current flags bit by bit: with
        // LIGHT|LAYOUT_STABLE and mode DARK the result is LAYOUT_STABLE, and the transparent case
        // also adds LAYOUT_FULLSCREEN. Mode NONE leaves the flags unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var originUi = this.window.decorView.systemUiVisibility
            if (transparentStatusBar()) {
                if (mode == STATUS_BAR_DARK) {//传递 statusBarMode 0=false，字眼变白
                    originUi = originUi and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    this.window.decorView.systemUiVisibility = originUi or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //内容延伸到状态栏
                } else if (mode == STATUS_BAR_LIGHT) { //传递 statusBarMode 1=true，字眼变黑
                    originUi = originUi or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR //字眼黑色
                    this.window.decorView.systemUiVisibility = originUi or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //内容延伸到状态栏
                }
            } else {
                //传递 false DARK 字眼变白，传递 true LIGHT 字眼变黑
                this.window.decorView.systemUiVisibility =
                    if (mode == STATUS_BAR_DARK) {
                        originUi and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()//取反
                    } else if (mode == STATUS_BAR_LIGHT) {
                        originUi or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        originUi
                    }
            }
        }
    }

    fun setToolbarVisibleOrGone(visible: Boolean) {
        toolbar?.visibleOrGone(visible)
    }

    /**标题*/
    fun setHeadTitle(title: CharSequence?) {
        // setTitle matters beyond this screen: the next activity reads this title as its preTitle.
        toolbar?.setHeadTitle(title)
        setTitle(title)
    }

    fun setHeadTitle(@StringRes title: Int) {
        toolbar?.setHeadTitle(getString(title))
        setTitle(title)
    }

    /**
     * Replaces the default back listener set in onCreate, which called onBackPressed.
     */
    fun setBackFn(f: () -> Unit) {
        toolbar?.setBackClickListener {
            f()
        }
    }

    /**副标题,添加省略号*/
    fun setShowLoadingElipsisView(supportElipsis: Boolean = false) {
        toolbar?.showLoadingElipsisView(supportElipsis)
    }

    /**副标题,添加省略号*/
    fun setSupportElipsis(subTitle: String, supportElipsis: Boolean = false) {
        toolbar?.initLoadingElipsisView(subTitle, supportElipsis)
    }

    /**副标题
     * @param subTitle 标题
     * */
    fun setSubTitle(subTitle: Any?) {
        toolbar?.setSubTitle(getStringElseResouceId(subTitle))
    }

    fun setSubTitleColor(colorInt: Int) {
        toolbar?.setSubTitleColor(colorInt)
    }

    fun setSubTitleSize(textSize: Float) {
        toolbar?.setSubTitleSize(textSize)
    }

    fun setToolAvatar(avatar: String?) {
        toolbar?.setAppAvatar(avatar)
    }

    //调整明亮度
    fun setBrightness(screenBright: Float) {
        // Per-window brightness from 0 to 1; a negative value makes the window follow the system
        // setting.
        val mWindow = window
        val layoutParams = mWindow.attributes
        layoutParams.screenBrightness = screenBright
        mWindow.attributes = layoutParams
    }

    fun initLoadingDialog() {
        loadingDialog = LoadingDialog(this, R.style.Custom_Progress).apply {
            // Any dismissal, such as back or an outside touch, also drops the reference, unless a
            // newer dialog has replaced this one.
            setOnDismissListener {
                // By the time this runs the dialog is already closed, so dismissDialog mostly just
                // clears the reference.
                if (loadingDialog === this) dismissDialog()
            }
        }
    }

    @Synchronized
    open fun dismissDialog() {
        // Clearing the field makes the next showDialog build a fresh dialog, so an old message
        // text does not carry over.
        loadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
            loadingDialog = null
        }
    }

    /**监听点击事件是否隐藏键盘*/
    open fun isHideSoftInput(): Boolean {
        return true
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Acts only on ACTION_DOWN, and only when the focused view is attached, the touch falls
        // outside it, and the subclass allows it. The event is always passed on.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v?.windowToken != null && isShouldHideKeyboard(v, event) && isHideSoftInput()) {
                Utils.hideSoftInput(this, v)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    open fun bindEventListener() {}

    override fun onDestroy() {
        // Runs before super.onDestroy, so the activity leaves EventBus and AppManager's stack
        // while still valid.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        AppManager.instance().finishActivity(this)
        YHAnalyticsUtils.instance().save("${this.javaClass.name} onDestroy", 1)
        super.onDestroy()
    }

    /////////////////////////////////////////////////////////////
    //
    //   消息提醒模块
    //
    ////////////////////////////////////////////////////////////

    private fun shouldNewMessageAlert(): Boolean {
        // All three must hold. This is checked both when the stub is wrapped and when the observer
        // starts, and both checks must agree for the alert list to work.
        return supportNewMessageAlert() && (CommonUtils.checkIsIm() || CommonUtils.checkIsWork()) && isImDbOpen()
    }

    private fun isImDbOpen(): Boolean {
        try {
            // The IM database is reached by reflection, so the class name text must match. Any
            // failure, such as a missing class, counts as closed.
            val value = ReflectUtils.reflect("com.pelnono.imdb.db.ImDb").field("Companion").method("instance").method("isOpen").get<Boolean>()
            //当前im数据库有打开
            return value
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logWtf("exception:${e.message}")
            return false
        }

    }

    /**
     * 已经监听消息，如果监听到的消息回话是本会话，则不进行显示
     */
    open fun excludeChatId(): Long {
        // 0 by default. The value goes both to the count flow and to the list query, so that
        // chat's messages are left out of both.
        return 0L
    }

    private fun newMessageAlert() {
        if (shouldNewMessageAlert()) {
            // Tapping the action hides the list. Tapping an item with a name opens that chat,
            // removes the item and cancels the pending hide task.
            messageNewAlertAdapter = MessageNewAlertAdapter().apply {
                setOnItemActionClick {
                    messageNewRvStub?.viewStubInflateView?.gone()
                }
                setOnItemClickLisener { data, position ->
                    if (data.name != null) {
                        AppRouter.openChatDetail(data.chatId, data.chatType, data.name, data.avatar, true, true)
                        notifyItemRemoved(position)
                        cancelWorkByUUid()
                    }
                }
            }
        }

        // 监听消息Db变化
        if (shouldNewMessageAlert()) {
            // Tied to the lifecycle scope, so collection stops on destroy. collectLatest drops
            // unfinished handling when a newer count arrives, and null counts are skipped.
            lifecycle.coroutineScope.launch {
                newMessageAlertViewModel.observeMessageCount(excludeChatId()).collectLatest {
                    it?.run {
                        collectMessageAlertVo(it)
                    }
                }
            }
        }
    }

    private fun collectMessageWhenMessageNewCome() {
        // The list is read on the IO dispatcher in a global scope, and the UI is updated back on
        // Main.
        MainThreadScopes.globalScope.launch(Dispatchers.IO) {
            var alertMessageVos: MutableList<MsgNewAlertVo> = ArrayList()
            alertMessageVos.addAll(newMessageAlertViewModel.getMessageAlertList(excludeChatId()))
            var msgAllNum = 0
            alertMessageVos.forEach { msgAllNum += it.num }
            withContext(Dispatchers.Main) {
                // The per-item nums are summed. For example, items with num 2 and 3 give 5 and
                // take the flex layout. A total of 0 also goes the flex way.
                if (msgAllNum == 1) {
                    lineNewMessageStyle()
                } else {
                    alertMessageVos = flexMessageAlertToMaxLarge(alertMessageVos)
                }
                messageNewRvStub?.viewStubInflateView?.visible()
                messageNewAlertAdapter?.submitList(alertMessageVos)
                workRequestTask()
            }
        }
    }

    private fun lineNewMessageStyle() {
        // Dropping the flex manager makes a later flex call build and attach a new one.
        flexboxLayoutManager = null
        messageNewAlertAdapter?.let {
            messageNewRvStub?.viewStubInflateView?.init(it)
        }
    }

    private fun flexMessageAlertToMaxLarge(alertMessageVos: MutableList<MsgNewAlertVo>): MutableList<MsgNewAlertVo> {
        var alertMessageVos = alertMessageVos
        // Every real item is marked FLEX before the list is capped and the DELETE marker is added.
        alertMessageVos.forEach { it.style = MsgAlertVoStyle.FLEX }
        if (flexboxLayoutManager == null) {
            // Built only once: row direction, wrapping, items packed at the start. The stub's list
            // gets this manager together with the adapter.
            flexboxLayoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = 0
                flexWrap = 1
                justifyContent = 0
            }.apply {
                messageNewAlertAdapter?.let {
                    messageNewRvStub?.viewStubInflateView?.init(it, this)
                }
            }
        }
        flexboxLayoutManager?.run {
            // For example, a 1080 px screen at density 3 gives 72dp = 216 px, so 5 chips per row,
            // times 2 lines, minus 2, for at most 8 items. subList keeps a view of the original
            // list.
            val maxColumnSize = (getScreenWidthPx() / 72f.dp2px()).toInt() * MESSAGE_ALERT_MAXLINE - 2
            if (alertMessageVos.size > maxColumnSize) {
                //避免过长导致页面过头
                alertMessageVos = alertMessageVos.subList(0, maxColumnSize)
            }
        }

        var findDelete = alertMessageVos.filter {
            it.style == MsgAlertVoStyle.DELETE
        }
        if (findDelete.isEmpty()) {
            // A single DELETE-style marker is appended unless one is already present.
            alertMessageVos.add(MsgNewAlertVo(0L, 0, null, null, null, null, null, null, 0).apply { this.style = MsgAlertVoStyle.DELETE })
        }

        return alertMessageVos
    }

    private fun workRequestTask() {
        // Cancelling first leaves only the newest 3-second timer running, so each new message
        // restarts the countdown.
        cancelWorkByUUid()
        val request = OneTimeWorkRequest.Builder(MessageNewTask::class.java)
            .setInitialDelay(3000, TimeUnit.MILLISECONDS) // 设置3s后执行
            .build()
        // The observer is attached before enqueueing and uses this activity as lifecycle owner, so
        // the list is hidden only once the task succeeds while the activity is alive.
        WorkManager.getInstance(context)
            .getWorkInfoByIdLiveData(request.id)
            .observe(context as LifecycleOwner) { workInfo -> // 监听任务状态情况
                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    messageNewRvStub?.viewStubInflateView?.gone()
                }
            }
        WorkManager.getInstance(context)
            .enqueue(request)
        workUUid = request.id
    }

    fun collectMessageAlertVo(num: Int) {
        // For example, baseline 3: a count of 5 stores 5 and loads the list; a count of 2 just
        // stores 2; a later 4 beats 2 and shows the list again. A drop never hides the list.
        messageNewAlertCountInit?.let {
            if (it < num) {
                messageNewAlertCountInit = num
                if (num == 0) {
                    messageNewRvStub?.viewStubInflateView?.gone()
                } else {
                    collectMessageWhenMessageNewCome()
                }
                return
            }
        }
        messageNewAlertCountInit = num
    }

    override fun attachBaseContext(newBase: Context?) {
        // Falls back to the follow-system language code when nothing is stored. A null base
        // context is passed on as null.
        val language = App.instance.mmkv.decodeString("language", LanguageType.FOLLOW_SYSTEM.language) ?: ""
        super.attachBaseContext(newBase?.let {
            LanguageUtil.attachBaseContext(it, language)
        })

    }

    companion object {
        private const val MESSAGE_ALERT_MAXLINE = 2
        private const val STATUS_BAR_DARK = 0
        private const val STATUS_BAR_LIGHT = 1
        private const val STATUS_BAR_NONE = -1
    }
}
