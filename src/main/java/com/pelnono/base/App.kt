/*
 * Sets up the process-wide application object. attachBaseContext publishes the singleton, opens
 * the default MMKV store, installs multidex and sets the API paths; onCreate then checks the
 * signing certificate, runs startup initialisation and wires the RxJava, crash-guard and
 * activity-lifecycle hooks. Many open methods return fixed defaults that subclasses may override.
 * The lifecycle callbacks count started activities in appCount and flip isRunInBackground, which
 * leaveApp and back2App use to notify appLeaveListeners. Uncaught, RxJava and crash-guard errors
 * all go through reportError, which saves the trace locally and posts it to the bug-report
 * service.
 */
package com.pelnono.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log

import androidx.multidex.MultiDex
import androidx.work.Configuration

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.pelnono.base.cockroach.CrashCallback
import com.pelnono.base.cockroach.CrashGuard
import com.pelnono.base.extensions.executorService
import com.pelnono.base.extensions.genraStackTraceStr
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getSHA1
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.notNullSingleValue
import com.pelnono.base.extensions.printMsg
import com.pelnono.base.extensions.toJson
import com.pelnono.base.hilt.HttpManager
import com.pelnono.base.listener.AppLeaveBack2Listener
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.LanguageType
import com.pelnono.base.model.entity.DeviceInfo
import com.pelnono.base.model.entity.ReportModel
import com.pelnono.base.utils.LanguageUtil
import com.pelnono.base.utils.YHAnalyticsUtils

import app.config.CacheKeys
import app.identify.IdentifyServiceClient
import app.logging.Logger
import io.reactivex.plugins.RxJavaPlugins
import startup.AppInitializer

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class App : Application(), Configuration.Provider {
    /**
     * Assigned in attachBaseContext, so it is ready before onCreate and everything it starts.
     */
    lateinit var mmkv: MMKV

    /**
     * exitAccount clears this map, so no cached string outlives a logout.
     */
    val cipherCache = ConcurrentHashMap<Long, String>()

    /**
     * leaveApp sets this to true and back2App sets it to false; onActivityStarted reads it to spot
     * a return to the foreground.
     */
    var isRunInBackground = false

    /**
     * Counts activities that have started but not stopped. When A opens B, B starts (2) before A
     * stops (1), so the count never reaches 0 and no leave event fires.
     */
    var appCount = 0

    /**
     * getServerTime subtracts this offset from the device clock: with a local time of 1000 and
     * diffTime 200 it returns 800. At 0 it returns the device time.
     */
    var diffTime = 0L

    companion object {

        private val instanceHolder = notNullSingleValue<App>()

        /**
         * The JvmName renames keep these accessors from clashing on the JVM with the explicit
         * getInstance() below. The value is set in attachBaseContext.
         */
        @get:JvmName("instanceValue") @set:JvmName("instanceValue")
        var instance: App by instanceHolder

        fun getInstance(): App = instance
    }

    /** isDevelop(), as a property for Kotlin callers. */
    val isDevelop: Boolean
        @JvmName("isDevelopValue") get() = isDevelop()

    /**
     * onCreate passes this result to Logger.setLogEnabled, so logging stays on unless a subclass
     * returns false.
     */
    open fun isDevelop(): Boolean {
        return true
    }

    /** Downloads of files the app keeps (update packages). */
    val getVFileUtils: com.pelnono.base.utils.VFileUtils
        get() = com.pelnono.base.utils.VFileUtils

    open fun getLanguage(): String {
        return "zh-CN"
    }

    /**
     * This is lateinit, so getHttpManager throws until something assigns it.
     */
    lateinit var httpManager: HttpManager

    // The members above in the call forms other modules use.
    @JvmName("userInfoOf")
    fun getGetUserInfo(): GetUserInfo = getUserInfo

    /**
     * The function above is renamed to userInfoOf so that this property's generated getter can
     * keep the name getGetUserInfo.
     */
    val getGetUserInfo: GetUserInfo
        get() = getUserInfo

    fun setUserInfo(userInfo: GetUserInfo) {
        getUserInfo = userInfo
    }

    /**
     * The renames on this function and the two below avoid clashing with the getters generated for
     * the lateinit vars httpManager, mmkv and gson.
     */
    @JvmName("httpManagerOf")
    fun getHttpManager(): HttpManager = httpManager

    @JvmName("mmkvOf")
    fun getMmkv(): MMKV = mmkv

    @JvmName("gsonOf")
    fun getGson(): Gson = gson

    val language: String
        @JvmName("languageValue") get() = getLanguage()

    val menus: ArrayList<Any>?
        @JvmName("menusValue") get() = getMenus()

    val homePage: String
        @JvmName("homePageValue") get() = getHomePage()

    lateinit var gson: Gson

    /**
     * onCreate sets this with a trailing separator, so getPlayVideoCache can append to it
     * directly.
     */
    lateinit var BASE_CACHE_DIR: String

    lateinit var getUserInfo: GetUserInfo

    /**
     * Iterated in order by leaveApp and back2App, and a listener is called once for each time it
     * appears.
     */
    var appLeaveListeners = ArrayList<AppLeaveBack2Listener>()

    open fun getCurChannelType(): Int {
        return channelType
    }

    open fun getCurEvnType(): Int {
        return 0
    }

    fun getScreenOrientation(): String {
        return "landscape"
    }

    /**
     * Needs BASE_CACHE_DIR, so this only works after onCreate has run.
     */
    fun getPlayVideoCache(): String {
        return BASE_CACHE_DIR + mmkv.decodeString("bind_phone") + "/video_play"
    }

    var channelType = 0

    /**
     * While true, back2App skips onFrontEvent. onActivityStarted resets it to false right after
     * calling back2App.
     */
    var isJumpOther = false

    open fun initPushSdk() {
        Logger.logWtf("initPushSdk")
    }

    open fun getQuickLoginAppId(): String {
        return "YOUR_QUICK_LOGIN_APP_ID"
    }

    open fun getQuickLoginAppKey(): String {
        return "YOUR_QUICK_LOGIN_APP_KEY"
    }


    /**
     * Called from onActivityStopped when appCount reaches 0. It marks the app as in the background
     * before notifying the listeners.
     */
    open fun leaveApp() {
        isRunInBackground = true
        for (appLeaveListener in appLeaveListeners) {
            appLeaveListener.onLeaveAppEvent()
        }
    }

    /**
     * The flag is cleared before the check, so a listener that reads isRunInBackground already
     * sees the foreground state.
     */
    open fun back2App() {
        isRunInBackground = false
        Logger.logWarn("sgl", "back2App==========")
        // 监听返回前台逻辑
        if (!isJumpOther) {
            //后台退到前台
            for (appLeaveListener in appLeaveListeners) {
                appLeaveListener.onFrontEvent()
            }
        }
    }

    /** The platform name, as a property for Kotlin callers. */
    val platform: String
        @JvmName("platformName") get() = getPlatform()

    open fun getPlatform(): String {
        return "Hugou"
    }

    open fun currentAppId(): String {
        return "com.pelnono.base"
    }

    /**
     * Runs from attachBaseContext, so the paths are set up before onCreate and AppInitializer.
     */
    open fun changeApi() {
        StoragePaths.initPaths()
        Logger.logWtf("changeApi==" + StoragePaths.getApiUrl())
    }

    open fun changeNetOperate(isNetConnected: Boolean) {
        // 改变网络状态回调
        Logger.logWarn("sgl", "改变网络")
    }

    open fun getMenus(): ArrayList<Any>? {
        return null
    }

    /**
     * The first block only loads PackageParser$Package and makes its String constructor
     * accessible. The second sets ActivityThread's mHiddenApiWarningShown to true, so the platform
     * treats its hidden-API warning as already shown. Each block catches its own exceptions, so a
     * failure in the first does not stop the second.
     */
    @SuppressLint("SoonBlockedPrivateApi")
    open fun closeAndroid10Dialog() {
        val aClass: Class<*>
        try {
            aClass = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor = aClass.getDeclaredConstructor(String::class.java)
            declaredConstructor.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val cls = Class.forName("android.app.ActivityThread")
            val declaredMethod = cls.getDeclaredMethod("currentActivityThread")
            declaredMethod.isAccessible = true
            val activityThread = declaredMethod.invoke(null)
            val mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun getHomePage(): String {
        return ""
    }

    open fun isSameEnterprise(userId: Long): Boolean {
        return false
    }

    /**
     * Order matters: the token and cipher cache go first, then the cleared user info is written
     * back over the stored "userinfo", and needInit is flagged for the next start. getUserInfo
     * must already be assigned, or the lateinit access throws.
     */
    open fun exitAccount() {
        Logger.logWarn("sgl", "退出账号")
        mmkv.remove(CacheKeys.getAppTokenKey())
        cipherCache.clear()
        getUserInfo.clean()
        mmkv.encode("userinfo", getUserInfo)
        Logger.logWarn("sgl", "exist,--$getUserInfo")
        mmkv.encode("needInit", true)
        mmkv.encode("apiType", StoragePaths.apiType)
    }


    /**
     * instance and mmkv are assigned here, before onCreate, so code in changeApi and in later
     * startup can use both.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        val timeMillis = System.currentTimeMillis()
        instance = this
        MMKV.initialize(base, MMKVLogLevel.LevelError)
        mmkv = MMKV.defaultMMKV()!!
        MultiDex.install(base)
        changeApi()
        Logger.logWarn(
            "woody",
            "attachBaseContext time:" + (System.currentTimeMillis() - timeMillis)
        )
    }

    fun getServerTime(): Long {
        return System.currentTimeMillis() - diffTime
    }

    /** The server time, as a property for Kotlin callers. */
    val serverTime: Long
        @JvmName("serverTimeValue") get() = getServerTime()

    /**
     * The callbacks run on the main thread, and that is the only place appCount is changed.
     */
    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object :
            ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Logger.logWtf("create")
            }

            override fun onActivityStarted(activity: Activity) {
                // Incrementing before the background check means a return to the foreground counts
                // the activity being shown.
                ++appCount
                if (isRunInBackground) {
                    back2App()
                    isJumpOther = false
                }
            }

            override fun onActivityResumed(activity: Activity) {
                Logger.logWtf("Resumed")
            }

            override fun onActivityPaused(activity: Activity) {
                Logger.logWtf("Paused")
            }

            override fun onActivityStopped(activity: Activity) {
                // When the count reaches 0, no activity of the app is visible any more.
                --appCount
                if (appCount == 0) {
                    Logger.logWarn("sgl", "leaveApp" + "======")
                    leaveApp()
                }
            }


            override fun onActivityDestroyed(activity: Activity) {
                Logger.logWtf("Destroyed")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                Logger.logWtf("SaveInstanceState")
            }

        })
    }


    /**
     * The previous default handler is captured before CrashGuard.install replaces it, so
     * onMayBeBlackScreen can still pass control to it.
     */
    private fun initCrashHandler() {
        val sysExcepHandler = Thread.getDefaultUncaughtExceptionHandler()
        val startIgnoreException: () -> Unit = {

            CrashGuard.install(
                this,
                object : CrashCallback() {

                    override fun onEnterSafeMode(throwable: Throwable) {
                        reportError(throwable)
                    }

                    // Reports against the main thread, then hands a new RuntimeException to the
                    // captured system handler, which normally ends the process.
                    override fun onMayBeBlackScreen(e: Throwable?) {
                        val thread = Looper.getMainLooper().thread
                        reportError(e, thread)

                        Log.e(
                            "AndroidRuntime",
                            "--->onUncaughtExceptionHappened:$thread<---", e
                        )

                        // 交给系统处理
                        sysExcepHandler?.uncaughtException(thread, RuntimeException("black screen"))
                    }

                    override fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable?) {
                        // Posting defers the report to the main looper instead of running it on
                        // the failing thread.
                        Handler(Looper.getMainLooper()).post { reportError(throwable, thread) }
                    }

                    override fun onBandageExceptionHappened(throwable: Throwable) {

                        throwable.printStackTrace()
                        reportError(throwable)

                    }


                })
        }
        startIgnoreException()
    }

    /**
     * getSHA1's result is compared with a fixed expected string. A null result skips the check; a
     * mismatch kills this process at once.
     */
    private fun checkApkSign() {
        val apkSign = getSHA1(this)
        if (apkSign != null && "338F930FA2341C90C98295743E89ECF9BCA3C97F" != apkSign) {
            apkSign.printMsg("apkSign error")
            Process.killProcess(Process.myPid())
        }
    }

    /**
     * Traces that contain InvocationTargetException are dropped before logging. Any other trace is
     * wrapped in a ReportModel with brand, model and OS version, saved through YHAnalyticsUtils
     * and then sent asynchronously. Exceptions thrown while building or sending are caught and
     * only logged.
     */
    open fun reportError(throwable: Throwable?, thread: Thread? = null, sceneTag: Int = 10004) {
        try {
            val serializeThrowable = throwable?.genraStackTraceStr()
            if (serializeThrowable?.contains("java.lang.reflect.InvocationTargetException") == true) {
                return
            }
            Logger.logWarn("errorStack", " $serializeThrowable")

            val data = ReportModel().apply {
                log = serializeThrowable
                type = sceneTag
                deviceInfo = DeviceInfo().apply {
                    title = Build.BRAND + " " + Build.MODEL
                    osType = "Android"
                    osVersion = "Android 版本" + Build.VERSION.RELEASE
                }

            }
            YHAnalyticsUtils.instance().save("errorStack" + " " + data.toJson().toString())

            IdentifyServiceClient.instance.bugReport(data.getBody()).io_main()
                .subscribe({ data ->
                    onReportResult(data)
                }, { e ->
                    onReportError(e)
                })

        } catch (e: Exception) {
            Logger.logWtfTagged("reportError======> ", "onUncaughtExceptionHappened====> ${throwable?.message}  $thread <========")

        }
    }

    /**
     * The report callbacks do nothing, so a failed upload is ignored once it has been saved
     * locally.
     */
    private fun onReportError(e: Throwable) {

    }

    private fun onReportResult(data: HttpResult<Boolean>) {
    }

    /**
     * checkApkSign runs first, so a mismatched signature kills the process before any
     * initialisation. runBlocking holds the main thread until both launched children have
     * finished, including the Dispatchers.IO one. The language launch has no dispatcher, so it
     * runs on runBlocking's own thread, only after the block body reaches its end.
     */
    override fun onCreate() {
        super.onCreate()
        checkApkSign()
        // 初始化运行环境
        runBlocking {
            AppInitializer.initialize(this@App)
            registerActivityCallbacks()
            Logger.setLogEnabled(isDevelop())

            launch {
                Logger.logInfo("woody", "开始执行切换语言")
                //动态更改语言
                val language =
                    mmkv.decodeString("language", LanguageType.FOLLOW_SYSTEM.language)
                // Without a saved choice, the language defaults to the FOLLOW_SYSTEM value. A null
                // value skips the change.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && language != null) {
                    LanguageUtil.changeAppLanguage(this@App, language)
                }
            }
            Logger.logInfo("woody", "开始执行RxJavaPlugins")

            // For instance, a files directory of /x/files gives "/x/files/HuGou/".
            BASE_CACHE_DIR = filesDir.path + File.separator + "HuGou" + File.separator
            //捕获rxjava异常
            RxJavaPlugins.setErrorHandler { throwable ->
                Logger.logWarn(
                    "woody",
                    "RxJavaPlugins thread name:" + Thread.currentThread().name
                )
                Logger.logWtf(throwable.message)
                // Once this handler is installed, every error that reaches RxJavaPlugins is also
                // sent through reportError.
                reportError(throwable)
            }

            // Installing the crash handler here runs it off the main thread, but onCreate still
            // waits for it through runBlocking.
            launch(Dispatchers.IO) {
                Logger.logWarn(
                    "woody",
                    "Cockroach current thread name:" + Thread.currentThread().name
                )
                initCrashHandler()
                closeAndroid10Dialog()
            }


            Logger.logInfo("woody", "laucher 结束")
        }
    }

    /**
     * WorkManager uses this configuration because App implements Configuration.Provider. Its jobs
     * run on executorService() and it logs at INFO level and above.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        // Using the Configuration.Provider interface so we specify our own Executor
        return Configuration.Builder()
            .setDefaultProcessName(packageName)
            .setMinimumLoggingLevel(Log.INFO)
            .setExecutor(executorService())
            .build()
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline to get the process name, falling back to
     * currentAppId() if it is null. The result is false only when the name contains
     * "io.dcloud.unimp", ignoring case.
     */
    suspend fun isMainProcess(): Boolean {
        var reader: BufferedReader? = null
        val processName: String?
        try {
            val file = File("/proc/" + Process.myPid() + "/" + "cmdline")
            reader = BufferedReader(FileReader(file))
            processName = reader.readLine().trim()
        } finally {
            // Closing the reader in finally releases the file even when reading fails.
            reader?.close()
        }
        Logger.logInfo("woody", "processName : $processName")
        return !(processName ?: currentAppId()).contains("io.dcloud.unimp", true)
    }
}
