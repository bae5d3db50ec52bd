/*
 * Serves as a base for mini-app screens built on BaseBindFragment. After the parent's initView, it
 * builds a confirm dialog about location whose confirm button opens the system location settings,
 * then writes a log line. getToken gives subclasses the stored user key with its "Bearer " prefix
 * removed.
 */
package com.pelnono.componet_uniapp.base

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.databinding.ViewDataBinding
import com.pelnono.base.App
import com.pelnono.base.ui.BaseBindFragment
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_uniapp.R
import app.logging.Logger

abstract class BaseMiniAppActivity<T : ViewDataBinding> : BaseBindFragment<T>() {

    private fun showLocationTipDialog() {
        (activity)?.let {
            CommonConfirmDialog(it).apply {
                setData(R.string.loaction_tip)
                setTitle(R.string.pop_title_normal)
                setSureResponse {
                    val intent = Intent()
                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    startActivityForResult(intent, 1315)
                }
            }
        }

    }

    private fun logInit() {
        Logger.logInfo("woody", "initViewModel")
    }

    fun getToken(): String {
        // Every occurrence of "Bearer " is removed, so "Bearer abc" becomes "abc", and a key
        // without the prefix comes back unchanged.
        return App.instance.getUserInfo.key.replace("Bearer ", "")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showLocationTipDialog()
        logInit()
    }
}
