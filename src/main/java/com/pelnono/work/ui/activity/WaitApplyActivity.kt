/*
 * Shows a QR code made from the "name" string extra by reusing the personal QR code screen.
 * getData replaces the parent's data loading: it draws the string as a 400×400 bitmap and hands it
 * to setQrcode. Sharing opens a popup whose callback saves the QR code image.
 */
package com.pelnono.work.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.common.AppManager
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.imbase.widget.ShareImPop
import com.pelnono.user.ui.PersonalQrCodeActivity
import com.pelnono.work.R

class WaitApplyActivity : PersonalQrCodeActivity() {

    override fun getData() {
        val codeIdentity = intent.getStringExtra("name")
        val bitmap: Bitmap = CodeUtils.createImage(codeIdentity, 400, 400, null, 0)
        setQrcode(bitmap)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.qrCode_cards))
    }

    override fun toShare() {
        super.toShare()
        //分享图片的pop
        val shareImPop = ShareImPop(this, object : CommonCallBack {
            override fun callBack() {
                // Calls saveQrCode with false when the popup's callback fires.
                saveQrCode(false)
            }
        })
        // The popup is anchored to the top activity's root view, which must exist or the assertion
        // throws.
        shareImPop.showAtBottom(AppManager.instance().topActivity!!.window.decorView)
    }

    companion object {
        fun startActivity(
            context: Context,
            key: String?
        ) {
            val intent = Intent(context, WaitApplyActivity::class.java)
            // The key is stored under "name", the extra that getData reads back.
            intent.putExtra("name", key)
            context.startActivity(intent)
        }
    }
}
