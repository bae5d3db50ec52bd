/*
 * Gates a video call behind a network test and two permission checks. checkVideoChatPermissions
 * leads into checkFloatingWindowPermission, which either goes on directly or first shows a confirm
 * dialog. Both routes end in checkVideoPermission, which nests the
 * VIDEOCHAT_NOT_SYSTEM_ALERT_WINDOW check inside the SYSTEM_ALERT_WINDOW_PEMISSION check.
 */
package com.pelnono.imbase.kurento.utils

import android.os.Looper
import com.hjq.permissions.XXPermissions
import com.pelnono.base.App
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.hasPermission
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imbase.R

/**
 * A thread that never prepared a Looper gets null from myLooper, so this returns false on such a
 * thread.
 */
fun isMainThread(): Boolean {
    return Looper.myLooper() == Looper.getMainLooper()
}

/**
 * This is the shared end of both the already-granted route and the dialog route, and it only ever
 * forwards true.
 */
private fun BaseActivity.onFloatingWindowGranted(onResponse: (Boolean) -> Unit) {
    checkVideoPermission({
        onResponse(true)
    })
}

private fun BaseActivity.checkFloatingWindowPermission(onResponse: (Boolean) -> Unit) {
    if (hasPermission(Permission.SYSTEM_ALERT_WINDOW_PEMISSION))
        onFloatingWindowGranted(onResponse)
    else
        noFloatingWindowDialog(onResponse)
}

/**
 * The inner check starts only from the outer one's callback, so the two permission sets are asked
 * for in that order.
 */
fun BaseActivity.checkVideoPermission(onResponse: (Boolean) -> Unit) {
    this.checkPermission({
        this.checkPermission({
            onResponse(true)
        }, Permission.VIDEOCHAT_NOT_SYSTEM_ALERT_WINDOW)
    }, Permission.SYSTEM_ALERT_WINDOW_PEMISSION)
}

/**
 * This is the same chain, but a refusal at either step reports false, and a refusal of the first
 * skips the second.
 */
fun BaseActivity.checkVideoPermissionError(onResponse: (Boolean) -> Unit) {
    this.checkPermission({
        this.checkPermission({
            onResponse(true)
        }, {
            onResponse(false)
        }, Permission.VIDEOCHAT_NOT_SYSTEM_ALERT_WINDOW)
    }, {
        onResponse(false)
    }, Permission.SYSTEM_ALERT_WINDOW_PEMISSION)
}

/**
 * Without a connection only the error toast shows, and onResponse is never called with false.
 */
fun checkNetworkConnection(onResponse: (Boolean) -> Unit) {
    if (NetworkUtils.isConnected(App.instance.baseContext))
        onResponse(true)
    else
        ToastUtils.error(R.string.current_no_connect_network_tip)
}

fun BaseActivity.lacksVideoChatPermission(): Boolean {
    return !XXPermissions.isHasPermission(this, Permission.VIDEOCHAT)
}

private fun BaseActivity.noFloatingWindowDialog(onResponse: (Boolean) -> Unit) {
    CommonConfirmDialog(context).apply {
        setData(this@noFloatingWindowDialog.context.getString(R.string.floating_window_permission_title,
                this@noFloatingWindowDialog.context.getString(R.string.app_name)))
        setConfirmText(R.string.sure_btn_text)
        // Confirming goes through the same check chain as the granted route.
        setSureResponse {
            onFloatingWindowGranted(onResponse)
        }
    }.show()
}

fun BaseActivity.checkVideoChatPermissions(onResponse: (Boolean) -> Unit) {
    if (NetworkUtils.isConnected(App.instance.baseContext))
        checkFloatingWindowPermission(onResponse)
    else
        ToastUtils.error(R.string.current_no_connect_network_tip)
}
