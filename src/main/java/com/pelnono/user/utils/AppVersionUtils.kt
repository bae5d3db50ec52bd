/*
 * Drives the in-app update flow. checkLatestVersion asks the server for the newest version, caches
 * it in mmkv under last_version and hands it to promptVersionUpdate, which picks a message and
 * decides whether the dialog is forced. showUpdateDialog either records an ignore for that version
 * code or, on confirm, calls handleVersionUpdate. That method downloads a patch on IO and then
 * installs it or stores its path, or else opens the download address externally. The mmkv keys
 * VERSIONDELETE and VERSIONDELETE_CODE short-circuit later checks, and hasNewVersion answers from
 * the cached last_version without networking.
 */
package com.pelnono.user.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.packageVersionCode
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.webview.WebActivity
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.setting.AboutActivity
import com.pelnono.user.R
import com.pelnono.user.model.entity.VersionInfo
import com.pelnono.user.model.param.LastVersionParam
import app.config.CacheKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger
import app.platform.PlatformRoleChecker
import unnamed.MainThreadScopes
import java.io.File

class AppVersionUtils private constructor() {


    /**
     * 检查更新
     * 灰度发布：不在名单内则不提示更新
     * 忽略版本：已忽略的版本不再提示更新
     */
    fun checkLatestVersion(act: BaseActivity) {
        // The flag is set when the server marks this version deleted. While the installed version
        // is still the one it was set for, every later call skips the network and shows the
        // non-cancellable dialog.
        if (1 == App.instance.mmkv.getInt("VERSIONDELETE", 0)
            && App.instance.mmkv.getInt("VERSIONDELETE_CODE", 0) == packageVersionCode().toInt()
        ) {
            //版本删除

            showUpdateDialog(act, act.getString(R.string.app_version_del_hint),true,null,false)

        } else {
            // Converted to Int once and used both in the request and in the later comparison
            // inside promptVersionUpdate.
            val currentVersion = packageVersionCode().toInt()
            UserApiClient.instance
                .getLastVersion(
                    LastVersionParam(currentVersion, 1, PhoneInfoUtils.phoneInfoUtils.phoneInfo).getBody()
                )
                .io_main().subscribeBy({ versionInfo ->
                    run {
                        // Cached so that hasNewVersion can answer later without a request.
                        App.instance.mmkv.encode("last_version", versionInfo)
                        val versionCode = versionInfo?.code ?: 0
                        // Only the cancel button of a non-forced dialog shown with isShouldIgnore
                        // sets this key to true. Confirming resets it to false.
                        val versionIgnore =
                            App.instance.mmkv.decodeBool(CacheKeys.getVersionIgnoreKey(versionCode),false)
                        // An ignored version code skips promptVersionUpdate entirely, so its
                        // delete and force branches never run either.
                        if (!versionIgnore) {
                            promptVersionUpdate(
                                versionInfo,
                                App.instance.getUserInfo.id.toString(),
                                act,
                                currentVersion,true
                            )
                        }
                    }
                }, { }, false)

        }

    }


    /**
     * 提醒更新版本
     */
    fun promptVersionUpdate(
        versionInfo: VersionInfo?,
        userId: String,
        act: BaseActivity,
        curentVersion: Int,
        isShouldIgnore: Boolean
    ) {
        // A null versionInfo gives code 0, which falls into the last branch, so at most a toast is
        // shown.
        val versionCode = versionInfo?.code ?: 0
        var force = false
        var message: String? = null
        // The gray list is checked first, so a user outside it never sees a delete or force
        // dialog. Example: userIds "12,34" with user "56" only logs a warning, and a toast appears
        // only on AboutActivity. An empty or null list means everyone.
        val userIds = versionInfo?.userIds
        // 判断灰度发布名单
        if (!userIds.isNullOrEmpty() && !userIds.split(",").contains(userId)) {
            Logger.logWarn("你不在灰度发布名单内")
            if (act.javaClass.name == AboutActivity::class.java.name) {
                ToastUtils.success(R.string.no_new_version_hint)
            }
        }else if (versionInfo?.isDel == true) {
            // Stores the installed version code with the flag. checkLatestVersion then replays the
            // delete dialog only while that same build is installed.
            App.instance.mmkv.putInt("VERSIONDELETE", 1)
            App.instance.mmkv.putInt("VERSIONDELETE_CODE", packageVersionCode().toInt())
            message = act.getString(R.string.app_version_del_hint)
            force = true
        } else if (versionInfo?.isForce == true) {
            //强制
            message = act.getString(R.string.app_version_update_hint)

            force = true
        } else if (versionCode > curentVersion) {
            message =
                if (versionInfo != null && !TextUtils.isEmpty(versionInfo.remark)) {
                    versionInfo.remark
                } else {
                    act.getString(R.string.app_version_update_hint2)
                }
        } else  {
            // An equal or lower code shows the no-update toast only on the About screen.
            if (act.javaClass.name == AboutActivity::class.java.name) {
                ToastUtils.success(R.string.no_new_version_hint)
            }
        }
        // message stays null in the gray and no-update branches, so no dialog is shown there.
        message?.let {
            showUpdateDialog(act, message, force, versionInfo, isShouldIgnore)
        }
    }

    /**
     * 是否有新版本
     */
    fun hasNewVersion():Boolean{
        // Reads what the last successful checkLatestVersion cached. Before any such check this
        // returns false.
        val versionInfo =
            App.instance.mmkv.decodeParcelable("last_version", VersionInfo::class.java)
        if(versionInfo==null){
            return false
        }
        // onGray is true when a non-empty list excludes the current user, which hides the newer
        // version.
        val userIds = versionInfo.userIds
        // 不在灰度名单内则不算新版本
        val onGray =
            !userIds.isNullOrEmpty() && !userIds.split(",").contains(App.instance.getUserInfo.id.toString())

        return versionInfo.code > packageVersionCode() && !onGray
    }

    /**
     * 提示是否更新
     */
    private fun showUpdateDialog(
        act: BaseActivity,
        tips: String,
        force: Boolean,
        versionInfo: VersionInfo?,
        isShouldIgnore: Boolean
    ) {
        val dialog = CommonConfirmDialog(act)
        dialog.setTitle(R.string.pop_title_normal)
        dialog.setData(tips)
        // A forced dialog cannot be cancelled by back or an outside touch.
        dialog.setCancelable(!force)
        dialog.setConfirmText(R.string.confirm, true)
        // The ignore label is used only when isShouldIgnore is true. Otherwise the dialog keeps
        // its default cancel text.
        if (isShouldIgnore) {
            dialog.setCancelText(R.string.this_version_ignore)
        }
        // With a null versionInfo, the ignore key is built for code 0.
        val versionIgnore = versionInfo?.code ?: 0
        dialog.setSureResponse {
            // Confirming clears any earlier ignore stored for this code.
            App.instance.mmkv.encode(CacheKeys.getVersionIgnoreKey(versionIgnore), false)
            if (versionInfo != null && !versionInfo.apkAddress.isNullOrEmpty()) {
                handleVersionUpdate(versionInfo, act)
            } else {
                // With no apkAddress, a web page is opened instead, and the platform role decides
                // which path it uses.
                val packageName =
                    "https://download.example/" + if (PlatformRoleChecker.instance.isWorkApp()) "work" else "chat"
                WebActivity.start(act, packageName, true)
            }
        }
        if (force) {
            // When forced, cancel records nothing.
            dialog.setCancelResponse { }
        } else {
            dialog.setCancelResponse {
                if (isShouldIgnore) {
                    // Only a non-forced dialog shown with isShouldIgnore stores the ignore.
                    App.instance.mmkv.encode(CacheKeys.getVersionIgnoreKey(versionIgnore), true)
                }
            }
        }
        dialog.show()
    }

    /**
     * 处理啊版本升级
     */
    private fun handleVersionUpdate(
        versionInfo: VersionInfo,
        act: BaseActivity
    ) {
        // Falls back to an empty string, although showUpdateDialog only calls this method after
        // checking that apkAddress is non-empty.
        var apkAddress = versionInfo.apkAddress ?: ""

        // Example: server 121 with installed 120 gives a difference of 1, so the patch is
        // downloaded. With 122, the apkAddress is opened instead.
        if (!versionInfo.patch.isNullOrEmpty() && !versionInfo.apkMd5.isNullOrEmpty()
            &&
            versionInfo.code - packageVersionCode() <= 1
        ) {
            // 存在版本补丁文件， 且md5不为空, 并且不落后2个版本以上才执行升级
            downloadApk(act, versionInfo.apkMd5 ?: "", versionInfo.patch ?: "") {
                // 下载完成处理方式
                if (it == null) { // 下载失败,打开下载地址让用户主动安装
                    openDownloadUrl(act, apkAddress)
                } else {
                    // The callback runs on the IO coroutine from downloadApk. In the background
                    // the path is saved under apkfilepath for a later install; in the foreground
                    // it installs at once.
                    if (App.instance.isRunInBackground) { // 如果是在后台运行
                        // 保存下来,后面安装
                        App.instance
                            .mmkv.encode("apkfilepath", it)
                    } else {
                        CheckApkVersionUtils.installApk(act, File(it))
                    }
                }
            }
        } else {
            openDownloadUrl(act, apkAddress)
        }
    }


    private fun downloadApk(
        act: BaseActivity,
        md5: String,
        url: String,
        callBack: (String?) -> Unit
    ) {
        // Runs on Dispatchers.IO, so callBack is also invoked on that IO thread.
        MainThreadScopes.globalScope.launch(Dispatchers.IO) {
            val params = url.split("/")
            // The file name is the last path segment, for example "x/y/p.apk" gives "p.apk". The
            // file is saved in the app's external downloads directory.
            val fileName = params[params.size - 1]
            val filePath = "${act.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/$fileName"
            val ret = App.instance.getVFileUtils.saveFileFromUrl(act, url, filePath, md5)
            // A true result hands back the path. A false result hands back null, which makes the
            // caller fall back to opening apkAddress.
            if (ret)
                callBack(filePath)
            else
                callBack(null)

        }
    }

    fun openDownloadUrl(act: BaseActivity, url: String) {
        // Runs inside a coroutine on globalScope, so callers on any thread, such as the IO
        // download callback, can call it.
        MainThreadScopes.globalScope.launch {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                val resolveInfo = act.packageManager.resolveActivity(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                // When no activity can handle the VIEW intent, an error toast is shown. Any
                // exception from resolving or starting the intent shows the same toast.
                if (resolveInfo == null) {
                    ToastUtils.error(R.string.open_download_app_hint)
                } else {
                    act.startActivity(intent)
                }
            } catch (ex: Exception) {
                ToastUtils.error(R.string.open_download_app_hint)
            }
        }
    }

    companion object {
        /**
         * Lazily forwards to the holder object, which creates the single instance.
         */
        val instance: AppVersionUtils by lazy { SingletonHolder.instance }
    }

    private object SingletonHolder {
        val instance = AppVersionUtils() // 注意使用私有构造函数
    }
}
