package com.pelnono.imbase.utils

import android.app.Activity
import android.net.Uri
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.webview.WebActivity
import android.content.Intent
import app.permission.UserApiClient
import app.remote.GroupApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.CommonUtils
import com.pelnono.imbase.model.entity.CodeBase
import com.pelnono.imbase.ui.activity.group.GroupInfoForVerifyActivity

/**
 * Acts on a decoded QR text: a personal card (type=01_<userId>) opens that user, a group's code
 * (type=02_<code>) that group's card with its join request, any other web address opens in the
 * web screen, and plain text is shown.
 */
class ScanQrCodeUtils private constructor() {

    companion object {
        // Kotlin callers read instance, Java-style callers call getInstance().
        @get:JvmName("sharedInstance")
        val instance: ScanQrCodeUtils by lazy { ScanQrCodeUtils() }

        @JvmStatic
        fun getInstance(): ScanQrCodeUtils = instance
    }

    fun handleScanResult(activity: Activity, result: String) {
        val type = runCatching { Uri.parse(result).getQueryParameter("type") }.getOrNull()
        val userId = type?.takeIf { it.startsWith("01_") }?.substring(3)?.toLongOrNull()
        val groupCode = type?.takeIf { it.startsWith("02_") }?.substring(3)
        when {
            groupCode != null -> joinGroupByCode(groupCode, activity)
            // The user screen (UserDetailActivity, extra "ID") is named by class name: the user
            // part builds it.
            userId != null -> activity.startActivity(
                Intent().setClassName(activity, "com.pelnono.user.ui.UserDetailActivity").putExtra("ID", userId)
            )
            result.startsWith("http://") || result.startsWith("https://") ->
                WebActivity.startActivity(activity, null, result, 0, true)
            else -> ToastUtils.success(result)
        }
    }

    /**
     * An enterprise code (type=04_<code>) opens that enterprise's card (EnterpriseCardActivity,
     * extra "enterprise_code"), which loads the enterprise and offers to join it. Named by class
     * name: the work part builds it.
     */
    fun joinEnterpriseByCode(code: String, activity: Activity) {
        activity.startActivity(
            Intent().setClassName(activity, "com.pelnono.work.ui.activity.EnterpriseCardActivity")
                .putExtra("enterprise_code", code)
        )
    }

    /**
     * A group's code (type=02_<code>): the group the server knows by it opens the group's card
     * (GroupInfoForVerifyActivity), whose button asks to join by the code (added as 2, a group
     * code); a failure is shown.
     */
    fun joinGroupByCode(code: String, activity: Activity) {
        GroupApi.getGroupInfoByCode(App.instance.getUserInfo.key, CodeBase(code).getBody()).subscribeBy(onSuccess = { group ->
            if (group != null && !activity.isFinishing) GroupInfoForVerifyActivity.startActivity(activity, group, code, 2)
        }, onError = { ToastUtils.error(it) }, isLoading = true)
    }

    /** A personal card's code (type=01_<code>) gives its user; a failure is shown. */
    fun getUserInfoById(userId: String, onUser: (GetUserInfo) -> Unit) {
        UserApiClient.getUserInfoByQrCode(
            CommonUtils.getSegment(), App.instance.getUserInfo.key, mapOf("code" to userId).getBody()
        ).subscribeBy(onSuccess = { it?.let(onUser) }, onError = { ToastUtils.error(it) }, isLoading = true)
    }
}
