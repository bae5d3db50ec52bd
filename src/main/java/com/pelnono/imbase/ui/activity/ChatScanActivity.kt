/*
 * Provides a scanning screen built on BaseScanActivity that hands each decoded result string, with
 * this activity as context, to the ScanQrCodeUtils instance.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent

import com.pelnono.imbase.utils.ScanQrCodeUtils
import com.pelnono.scan.ui.BaseScanActivity

class ChatScanActivity : BaseScanActivity() {

    override fun scanResultHandle(result: String) {
        ScanQrCodeUtils.getInstance().handleScanResult(this@ChatScanActivity, result)
    }

    companion object {

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ChatScanActivity::class.java))
        }
    }
}
