package com.pelnono.base.utils

import android.content.pm.PackageManager
import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.model.ShareChannelMenuModel

/**
 * Share channels that hand over to another app (2 WeChat, 3 DingTalk, 4 QQ) go on only when that
 * app is installed; the in-app channels (1, copy link 6, QR code 7) always go on.
 */
class ShareToUtils private constructor() {

    fun checkShareChannel(channel: ShareChannelMenuModel, onPass: () -> Unit) {
        val pkg = when (channel.shareMenuType) {
            2 -> "com.tencent.mm"
            3 -> "com.alibaba.android.rimet"
            4 -> "com.tencent.mobileqq"
            else -> null
        }
        if (pkg == null || isInstalled(pkg)) onPass() else ToastUtils.warn(R.string.moment_share_uninstall)
    }

    private fun isInstalled(pkg: String): Boolean = try {
        App.instance.packageManager.getPackageInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        private val instance = ShareToUtils()

        fun getInstance(): ShareToUtils = instance
    }
}
