/*
 * Extends the QR code screen so that a contact selection arriving over EventBus starts an avatar
 * upload carrying the chosen data, and so that sharing uses a bottom popup. The activity registers
 * with EventBus in initView, after the parent's setup. The popup's extra share action first
 * requires storage permission and only then starts the bind flow.
 */
package com.pelnono.work.internal_line.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.utils.Permission
import com.pelnono.imbase.ui.activity.personal.ImQrCodeActivity as QrInviteActivity
import com.pelnono.imbase.widget.ShareImPop
import com.pelnono.user.utils.BindAuthUtils
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.ContactListEvent

class WorkQrInviteActivity : QrInviteActivity() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: ContactListEvent) {
        // Proceeds only when saveLlContainer() returns true; the event's data travels in the
        // intent under the key data, alongside fileUrl.
        if (saveLlContainer()) {
            val intent = Intent()
            intent.putExtra("data", event.data)
            uploadAvatar(fileUrl, intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        EventBus.getDefault().register(this)
    }

    override fun toShare() {
        //分享
        val shareImPop = ShareImPop(this, object : CommonCallBack {
            override fun callBack() {
                Log.d("QrInvite", "callBack")
            }
        })

        shareImPop.shareHgFn = {
            checkPermission(

                this,
                {
                    BindAuthUtils.instance.bindAuth(this, 108)
                },
                Permission.STORAGE
            )
        }
        shareImPop.showAtBottom(AppManager.instance().topActivity!!.window.decorView)
    }
}
