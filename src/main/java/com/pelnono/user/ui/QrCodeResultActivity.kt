/*
 * Shows a text result passed in by another screen and lets the user copy it to the clipboard.
 * startActivity puts the string under a private extra key, getIntentData reads it into result,
 * initValue writes it into the result view, and a tap on the contact label copies it through
 * copyResult. The toolbar is shown, with its title set in initView.
 */
package com.pelnono.user.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityQrcodeResultBinding

class QrCodeResultActivity : BaseBindActivity<ActivityQrcodeResultBinding>() {

    private var result: String? = null

    private fun copyResult() {
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Wraps result in a plain-text clip with a null label; result itself is null when the
        // extra was absent.
        val mClipData = ClipData.newPlainText(null, result)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)

        if (cm.hasPrimaryClip()) {
            val clipData = cm.primaryClip
            val itemAt = clipData?.getItemAt(0)
            itemAt?.text
        }

        // Shown every time this method runs to the end, whatever result holds.
        ToastUtils.success(R.string.copy_success)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        // Only tvContactLabel is registered with this listener, so no other view reaches
        // copyResult.
        val clickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    b.tvContactLabel -> {
                        copyResult()
                    }
                }
            }

        }
        b.run {
            setViews(clickListener, tvContactLabel)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        result = intent.getStringExtra(extraResult)
    }

    override fun getLayoutId(): Int =
        R.layout.activity_qrcode_result

    override fun initValue() {
        super.initValue()
        b.tvResultCode.text = result
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.qrcode_result))
    }

    override fun showToolbar(): Boolean = true

    companion object {
        /**
         * Private, and within this class only startActivity writes this key.
         */
        private const val extraResult = "extra_result"

        fun startActivity(context: Context, result: String?) {
            val intent = Intent(context, QrCodeResultActivity::class.java)
            intent.putExtra(extraResult, result)
            context.startActivity(intent)
        }
    }
}
