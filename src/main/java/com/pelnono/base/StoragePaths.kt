/*
 * Keeps every server address and local folder path the app uses in one singleton. Property
 * initializers give the defaults, and init then applies the work.server system property.
 * selectEnvironment, which initPaths also reaches, reads the environment type from getEnvType and
 * sets apiBaseUrl. It then runs one apply method that rewrites hosts, ports and page URLs here and
 * in DriveConfig and WebUrls, and finishes with applyServerSetting so that property still wins.
 * Only refreshMediaUrls derives the download URLs from downHost and downPort, so any change to
 * those two must be followed by a call to it.
 */
package com.pelnono.base

import android.os.Environment

import app.config.CacheKeys
import app.config.DriveConfig
import app.config.WebUrls
import app.logging.Logger
import com.pelnono.base.model.entity.IconEntity
import java.io.File

/**
 * 存储与服务器路径管理
 * 统一管理：应用目录、媒体存储、文件服务器地址、各业务目录等
 */
object StoragePaths {


    /**
     * Stays empty until an environment or the server setting fills it; applyDevEnv leaves it as it
     * was.
     */
    var scheduleUrl= ""
        private set

    /**
     * Only applyTikfriendComEnv and applyServerSetting change this, so every other environment
     * keeps the default or an earlier value.
     */
    var fileServerUrl = "https://zenrezo.service-one.example:97"
        private set

    /**
     * Prefix used by getEntranceGuardUrl; it ends with "?" so the token parameter follows
     * directly.
     */
    private var operateUrl = "https://web.service-one.example/menoperate/#/index?"

    var shortLinkUrl = "http://x.service-two.example/t/"
        private set

    var apiBaseUrl = "https://tech.service-two.example/"
        private set

    var fileHost = "zenrezo.service-one.example"
        private set

    var port = "8000"
        private set

    /**
     * Computed once, when the object is first used. It falls back to the files directory when
     * externalCacheDir is null, and it always ends with a separator.
     */
    val rootDir = (App.instance.externalCacheDir?.path ?: App.instance.filesDir.path) + File.separator


    /**
     * rootDir plus the fixed "HuGou" folder; the folder helpers below build on it.
     */
    val appDir = (App.instance.externalCacheDir?.path ?: App.instance.filesDir.path) + File.separator + "HuGou" + File.separator

    /**
     * Unlike the helper methods, this path and the next one have no trailing separator, so callers
     * must add one before a file name.
     */
    val downloadDir = "${appDir}Download"

    val miniAppDownloadDir = "${appDir}UniMiniApp/Download"

    var treatyUrl = "https://web.service-two.example/xieyi/treaty.html?"
        private set

    /**
     * Query fragment naming the platform. "Hugou" and "Monitor" each get their own id, and any
     * other platform value gets the third.
     */
    private val platformParam = "&platformid=" + when (App.instance.platform) {
        "Hugou" -> 1487241075700666368L
        "Monitor" -> 1487241326484326835L
        else -> 1487241117484322816L
    }

    /**
     * Each app URL starts with "&", so it is a fragment for appending to a URL that already has a
     * query. All of them share platformParam and differ only in id.
     */
    var firstAppUrl = platformParam + "&id=6012427974711552"
        private set

    var secondAppUrl = platformParam + "&id=6011937122949376"
        private set

    var thirdAppUrl = platformParam + "&id=6011936283941120"
        private set

    var fourthAppUrl = platformParam + "&id=6012431383828736"
        private set

    var fifthAppUrl = platformParam + "&id=6012431383828736"
        private set

    var sixthAppUrl = platformParam + "&id=6011006193998080"
        private set

    var seventhAppUrl = platformParam + "&id=6011919884851456"
        private set

    var eighthAppUrl = platformParam + "&id=6010938161092864"
        private set

    var uploadUrl = "https://upload.service-two.example/"
        private set


    var downHost = "down.service-two.example"
        private set

    var downPort = "443"
        private set

    private var gatewayHost = "zenrezo.service-two.example"

    /**
     * Initializers run only once, so this value and the three URLs below do not follow later
     * changes to downHost or downPort; refreshMediaUrls rebuilds them.
     */
    var downBaseUrl = "https://${downHost}:${downPort}/"
        private set

    var mediaUrl = "${downBaseUrl}media/"
        private set

    private var viewFileUrl = "${downBaseUrl}File/ViewFile/"

    private var downloadFileUrl = "${downBaseUrl}File/Download/"

    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    var cacheExpireMillis = 7L * 24 * 60 * 60 * 1000
        private set

    /**
     * Reads the template login token from MMKV; a missing key and a null result both give an empty
     * string.
     */
    fun getStoredValue(): String {
        return App.instance.mmkv.getString(CacheKeys.getTemplateLoginTokenKey(), "") ?: ""
    }

    /** This object, for callers that reach the paths through an instance. */
    val instance: StoragePaths
        get() = this

    /** The environment type in force (see getEnvType), kept across logout. */
    val apiType: Int
        get() = getEnvType()

    /** Sets every address for the stored environment. */
    fun initPaths() = selectEnvironment()

    fun getApiUrl(): String = apiBaseUrl

    /** The web app the workbench opens with the user's token. */
    var webHomeUrl = "https://web.service-two.example/webapp/"
        /**
         * Neither the environment methods nor the server setting change this, so every environment
         * opens the same web app.
         */
        private set

    fun webUrl(): String = webHomeUrl

    fun getWebAppUrl(): String = webHomeUrl

    /** The environment type the web app is told about (see getEnvType). */
    fun env(): Int = getEnvType()

    fun getFileBaseUrl(): String = fileServerUrl

    /**
     * Returns the same value as uploadPrefix: the view-file URL, which each refreshMediaUrls call
     * rebuilds.
     */
    fun getFileUrlPrefix(): String = viewFileUrl

    fun rootDir(): String = rootDir

    fun dcimPath(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + File.separator

    // The app's folders, in the call forms other modules use; each path ends with a separator.
    fun rootPath(): String = rootDir

    /** The drive's file server: a file's relative location is downloaded from under it. */
    @JvmName("rootPathOf")
    fun getRootPath(): String = fileServerUrl

    /**
     * The JVM name is needed because the rootDir property already generates a getter named
     * getRootDir.
     */
    @JvmName("rootDirOf")
    fun getRootDir(): String = rootDir

    val basePath: String
        get() = appDir

    fun getBaseDir(): String = appDir

    /**
     * Renamed on the JVM to avoid a clash with the getter that the appDir property generates.
     */
    @JvmName("appDirOf")
    fun getAppDir(): String = appDir

    fun externalRootPath(): String = Environment.getExternalStorageDirectory().path + File.separator

    /**
     * imageDir, cacheDir, audioCacheDir, getMediaDir and getSaveDir only build path strings under
     * appDir; none of them creates the folder.
     */
    fun imageDir(): String = appDir + "image" + File.separator

    @JvmName("imageDirOf")
    fun getImageDir(): String = imageDir()

    fun cacheDir(): String = appDir + "cache" + File.separator

    fun audioCacheDir(): String = appDir + "audio_cache" + File.separator

    fun getMediaDir(): String = appDir + "media" + File.separator

    fun getSaveDir(): String = appDir + "save" + File.separator

    /** The signed-in user's voice messages. */
    fun getVoiceDir(): String = appDir + App.instance.getUserInfo.id + File.separator + "voice" + File.separator

    var volumeMaxKey="DEVICE_AUDIO_VOLUME_MAX"
        private set

    var volumeTypeKey="DEVICE_AUDIO_VOLUME_TYPE"
        private set

    val ratio = 0.4

    /**
     * Prepended to an icon key to form the MMKV key that getIconPath reads; keyPrefix returns the
     * same string.
     */
    val iconKeyPrefix = "ICONLIBRARY_"

    var dictionaryKey =
        "DICTIONARY_KEY"
        private set


    /** 获取当前存储的环境配置 (1:正式网线上, 2:辩论赛线上, 3:测试联调, 4:本地调试) */
    fun getEnvType(): Int {
        // A value saved under "apiType" in MMKV overrides the App's current type, and -1 means
        // nothing is saved. For example, a saved 3 returns 3, while nothing saved returns
        // getCurEvnType's value. Both values are logged.
        val mCurEvnType = App.instance.getCurEvnType()
        val spEvnType = App.instance.mmkv.decodeInt("apiType", -1)
        Logger.logWarn("sgl","spEvnType==="+spEvnType)
        if (spEvnType != -1) {
            return spEvnType
        }
        Logger.logWarn("sgl","mCurEvnType===="+mCurEvnType)
        return mCurEvnType
    }


    fun getIconPath(iconKey: String, isSelect: Boolean = false): String? {
        // Theme 1 picks the light icon paths; any other value, including the default 0 when
        // nothing is saved, picks the normal ones.
        val environmentManage = App.instance.mmkv.decodeInt("themeColor", 0)
        // If no entity is cached under the key, the result is null in every branch.
        val entity = App.instance.mmkv.decodeParcelable(iconKeyPrefix+iconKey,IconEntity::class.java)
        return when (environmentManage) {
            1 -> {
                if (isSelect) entity?.lightSelectPath else entity?.lightPath
            }
            else -> {
                if (isSelect) entity?.selectPath else entity?.path
            }
        }

    }

    /**
     * 环境：测试联调
     */
    private fun applyDevEnv() {
        // Leaves treatyUrl, scheduleUrl, operateUrl, fileServerUrl and the WebUrls pages
        // untouched, so they keep their defaults or the values set by an earlier environment.
        gatewayHost = "zenrezo.service-three.example"
        uploadUrl = "https://upload.service-two.example/"


        downHost = "down.service-two.example"
        downPort = "443"

        DriveConfig.setFileServerHost("zenrezo.service-three.example")
        DriveConfig.setPort7008("7008")
        DriveConfig.setPort8093("8093")
        DriveConfig.setPreviewBaseUrl("https://zenrezo.service-three.example:19001/onlinePreview/")

        shortLinkUrl = "http://x.service-two.example/t/"

        refreshMediaUrls()
    }

    /**
     * 环境：开发调试
     */
    private fun applyTaEnv() {
        gatewayHost = "pan.service-three.example"

        uploadUrl = "https://pan.service-three.example:85/"

        downHost = "pan.service-three.example"
        downPort = "82"

        treatyUrl = "https://ta.service-three.example:89/treaty.html?"

        scheduleUrl = "https://ta.service-three.example:1000/schedule"

        DriveConfig.setFileServerHost("ta.service-three.example")
        DriveConfig.setPort7008("2019")
        DriveConfig.setPort8093("2019")
        DriveConfig.setPreviewBaseUrl("https://pan.service-three.example:19001/onlinePreview/")

        WebUrls.setIdPageUrl("https://ta.service-three.example:1000/menjin/#/index?id=")
        WebUrls.setCodePageUrl("https://ta.service-three.example:1000/menjin/#/index?code=")

        operateUrl = "https://ta.service-three.example:1000/menoperate/ptick.html#/index?"
        shortLinkUrl = "http://link.service-two.example/t/"

        refreshMediaUrls()
    }

    /**
     * 环境：正式网线上
     */
    private fun applyTikfriendCnEnv() {
        gatewayHost = "zenrezo.service-one.example"

        uploadUrl = "https://upload.service-one.example/"

        downHost = "down.service-one.example"
        scheduleUrl="https://web.service-one.example/schedule"
        downPort = "443"

        treatyUrl = "https://web.service-one.example/xieyi/treaty.html?"

        DriveConfig.setFileServerHost("zenrezo.service-one.example")
        DriveConfig.setPort7008("8088")
        DriveConfig.setPort8093("8093")
        DriveConfig.setPreviewBaseUrl("https://down.service-one.example:8095/onlinePreview/")

        WebUrls.setIdPageUrl("https://web.service-one.example/menjin/#/index?id=")
        WebUrls.setCodePageUrl("https://web.service-one.example/menjin/#/index?code=")

        operateUrl = "https://web.service-one.example/menoperate/ptick.html#/index?"

        shortLinkUrl="http://link.service-one.example/t/"

        refreshMediaUrls()
    }



    /**
     * 接主机和端口变化后重新刷新的所有下载/媒体 URL
     */
    private fun refreshMediaUrls() {
        downBaseUrl  = "https://${downHost}:${downPort}/"
        mediaUrl     = "${downBaseUrl}media/"
        viewFileUrl  = "${downBaseUrl}File/ViewFile/"
        downloadFileUrl = "${downBaseUrl}File/Download/"
    }


    /**
     * 环境：辩论赛线上
     */
    private fun applyTikfriendComEnv() {
        gatewayHost = "zenrezo.service-two.example"

        uploadUrl = "https://upload.service-two.example/"

        downHost = "down.service-two.example"
        downPort = "443"

        scheduleUrl="https://web.service-two.example/schedule"

        fileServerUrl="https://zenrezo.service-two.example:97/"

        treatyUrl = "https://web.service-two.example/xieyi/treaty.html?"


        DriveConfig.setFileServerHost("zenrezo.service-two.example")
        DriveConfig.setPort7008("8088")
        DriveConfig.setPort8093("8093")
        DriveConfig.setPreviewBaseUrl("https://zenrezo.service-two.example:8095/onlinePreview/")

        WebUrls.setIdPageUrl("https://web.service-two.example/menjin/#/index?id=")
        WebUrls.setCodePageUrl("https://web.service-two.example/menjin/#/index?code=")

        operateUrl = "https://web.service-two.example/menoperate/ptick.html#/index?"

        shortLinkUrl="http://x.service-two.example/t/"

        refreshMediaUrls()
    }

    fun selectEnvironment() {
        // Each branch sets apiBaseUrl first and then applies that environment's hosts; none of the
        // apply methods touches apiBaseUrl.
        when (getEnvType()) {
            1 -> {  // 正式网线上
                apiBaseUrl = "https://tech.service-one.example/"
                applyTikfriendCnEnv()
            }

            2 -> {
                apiBaseUrl = "https://ta.service-two.example/"
                applyTikfriendComEnv()
            }

            3 -> {
                apiBaseUrl = "https://tech.service-three.example/"
                applyDevEnv()
            }

            4 -> {
                apiBaseUrl = "http://192.168.100.164:2019/"

                // Order matters here. applyTaEnv runs first, and the lines after it override its
                // file host, port, download host and upload URL. refreshMediaUrls runs a second
                // time because downHost and downPort changed after the first rebuild.
                applyTaEnv()

                DriveConfig.setFileServerHost("192.168.100.164")
                DriveConfig.setPort8093("2019")


                downHost="192.168.100.33"
                downPort="8889"
                uploadUrl = "http://192.168.100.33:8889/"
                refreshMediaUrls()
            }

            else -> {
                // Any type outside 1 to 4 gets applyTaEnv's settings without the overrides of
                // branch 4.
                apiBaseUrl = "https://ta.service-three.example:2019/"
                applyTaEnv()
            }
        }
        // Runs last so that a set work.server property overrides whatever the branch chose.
        applyServerSetting()
    }

    init {
        // Runs after the property initializers above it, so the server setting applies even before
        // selectEnvironment is first called.
        applyServerSetting()
    }

    /**
     * The setting "work.server" (a system property holding a base URL such as
     * http://127.0.0.1:8000/): when set, it replaces every server address here and in DriveConfig
     * and WebUrls, whatever the environment. Tests and the start command set it to the in-process
     * stand-in (stubs/server).
     */
    private fun applyServerSetting() {
        // Returns without any change when the property is unset. The URL must end with "/" and
        // carry an explicit port, because paths are appended to it directly and uri.port is -1
        // when no port is given. A malformed value makes URI throw URISyntaxException.
        val url = System.getProperty("work.server") ?: return
        val uri = java.net.URI(url)
        // The API, file, upload and download bases take the URL exactly. The host and port go
        // separately into fileHost, gatewayHost, downHost, port and downPort.
        apiBaseUrl = url; fileServerUrl = url; uploadUrl = url; downBaseUrl = url
        fileHost = uri.host; gatewayHost = uri.host; downHost = uri.host
        port = uri.port.toString(); downPort = port
        mediaUrl = "${url}media/"; viewFileUrl = "${url}File/ViewFile/"; downloadFileUrl = "${url}File/Download/"
        shortLinkUrl = "${url}t/"; treatyUrl = "${url}xieyi/treaty.html?"; scheduleUrl = "${url}schedule"
        operateUrl = "${url}menoperate/ptick.html#/index?"
        DriveConfig.setFileServerHost(uri.host)
        DriveConfig.setPort7008(port)
        DriveConfig.setPort8093(port)
        DriveConfig.setPreviewBaseUrl("${url}onlinePreview/")
        WebUrls.setIdPageUrl("${url}menjin/#/index?id=")
        WebUrls.setCodePageUrl("${url}menjin/#/index?code=")
    }


    /** Host and port of the API server (apiBaseUrl), which the mini-market requests name in their headers. */
    val userHost: String
        get() = java.net.URI(apiBaseUrl).host

    /**
     * An explicit port is used as it is; otherwise http gives 80 and any other scheme gives 443.
     * For example, a base with :2019 gives 2019, and an https base without a port gives 443.
     */
    val userPort: String
        get() = java.net.URI(apiBaseUrl).let { if (it.port != -1) it.port else if (it.scheme == "http") 80 else 443 }.toString()

    /** An uploaded file's address is this prefix followed by the upload id. */
    val uploadPrefix: String
        get() = viewFileUrl

    /** The prefix of the keys the icon library entries are cached under. */
    fun keyPrefix(): String = iconKeyPrefix

    /**
     * Strips the "Bearer " prefix from the user's key and uses the rest as the token, then appends
     * a literal "&&entranceguardid=" and the id. For example, key "Bearer abc" and id 7 give
     * operateUrl + "token=abc&&entranceguardid=7".
     */
    fun getEntranceGuardUrl(entranceGuardId: String): String {
        return operateUrl + "token=" + App.instance.getUserInfo.key.replace("Bearer ","").plus("&&entranceguardid=$entranceGuardId")
    }


    fun getMediaRecordDir() = appDir + App.instance.getUserInfo.id + "/media_record/"

    /** The web server the agreement pages live on: the origin of treatyUrl, with a closing "/". */
    fun getBaseUrl(): String = android.net.Uri.parse(treatyUrl).let { "${it.scheme}://${it.authority}/" }

    /**
     * This path and the two below are relative to getBaseUrl, which takes the scheme and host of
     * treatyUrl, so switching environment moves them too.
     */
    fun getUserAgreementPath() = "xieyi/treaty.html"

    fun getPrivacyPolicyPath() = "xieyi/privacy.html"

    fun getPrivacySummaryPath() = "xieyi/privacy_summary.html"

    /** The agreement shown on the operator's quick-login page. */
    fun agreementBaseUrl() = getBaseUrl()

    fun agreementPath() = getUserAgreementPath()
}
