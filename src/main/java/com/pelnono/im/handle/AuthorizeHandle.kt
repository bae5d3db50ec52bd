/*
 * Checks the login reply packet and reacts to its status. businessHandle claims only packets whose
 * cmd is 1 and returns false for anything else. For a cmd 1 packet it logs the status, runs the
 * logout flow on the main scope when the status is 201 and fires authSuccess when it is 200. It
 * returns true for every cmd 1 packet, including other statuses. The two callback fields are set
 * by the owner and are only invoked, never cleared.
 */
package com.pelnono.im.handle

import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getStringTag
import com.pelnono.im.R
import com.pelnono.im.handle.base.IMessageHandle
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger
import unnamed.MainThreadScopes

/**
 * 权限 进行校验
 */
class AuthorizeHandle : IMessageHandle {

    /**
     * Invoked on whatever thread calls businessHandle, unlike the kick-out callback, which runs
     * inside the main-scope coroutine.
     */
    var authSuccess: (() -> Unit?)? = null

    var kickOutResonse: (() -> Unit?)? = null

    override fun businessHandle(msg: Packet): Boolean {
        try {
            val cmd = msg.cmd
            if (cmd != 1) {
                Logger.logInfo(
                    YhMessageManager.TAG,
                    "${msg.id} ${msg.cmd} 登陆失败"
                )
                return false
            }
            // Status is compared as text, so a numeric 201 becomes "201" and matches.
            val status = msg.status.toString()
            Logger.logInfo(
                YhMessageManager.TAG,
                "${msg.id} ${msg.cmd} 登陆开始 status:$status"
            )
            if (status == "201") {
                    // token过期
                    MainThreadScopes.mainScope().launch(Dispatchers.Main) {
                        App.instance.reportError(
                            Throwable("用户被踢,主动上报，code = $status  msg=$msg"),
                            null,
                            10003
                        )
                        kickOutResonse?.invoke()
                        AppManager.instance().finishAll()
                        App.instance.exitAccount()

                        if (App.instance.platform == "Moments") {
                            AppRouter.goMainAfterReset()
                        } else {
                            AppRouter.openCheckUser(R.string.tip_tokenTimeOut)
                        }
                    }
                } else if (status == "200") {
                    Logger.logInfo(YhMessageManager.TAG, "${msg.id} authSuccess:$authSuccess")
                    authSuccess?.invoke()
                }
            return true
        } catch (ex: Exception) {
            Logger.logWtfTagged(getStringTag(this), ex.message)
            return false
        }
    }
}
