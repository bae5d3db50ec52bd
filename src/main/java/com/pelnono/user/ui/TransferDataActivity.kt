/*
 * Shows the data transfer page from its layout alone, with a static launcher that needs no extras.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

/**
 * 数据迁移
 */
class TransferDataActivity : BaseActivity() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, TransferDataActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.activity_transfer_data
}
