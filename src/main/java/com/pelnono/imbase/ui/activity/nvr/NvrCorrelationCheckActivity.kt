/*
 * Shows a confirmation screen for linking, driven by a key passed in the launching intent.
 * getIntentData reads the key, and the bottom button sends it to CommunityViewModel.correlateNvr.
 * When nvrCorrelationResult emits, the screen closes and shows a toast.
 */
package com.pelnono.imbase.ui.activity.nvr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_zalratec.viewmodel.CommunityViewModel
import com.pelnono.imbase.R
import com.pelnono.user.databinding.ActivityPcLoginCheckBinding

class NvrCorrelationCheckActivity : BaseBindActivity<ActivityPcLoginCheckBinding>() {
    companion object {
        private const val KEY = "key"
        /**
         * Uses startActivityForResult, so the caller must be an Activity. The key is stored under
         * the KEY extra, and getIntentData reads it back from there.
         */
        fun startActivity(
            context: Activity,
            key: String
        ) {
            context.startActivityForResult(
                Intent(
                    context,
                    NvrCorrelationCheckActivity::class.java
                ).apply {
                    putExtra(KEY, key)
                }, 1234
            )
        }
    }

    var key: String? = null


    val viewModel by lazy {
        ViewModelProvider(this).get(
            CommunityViewModel::class.java
        )
    }

    override fun getData() {
        super.getData()
        // Every emission closes this screen and shows operate_success, whatever value it carries,
        // because the value is never read.
        viewModel.nvrCorrelationResult().observe(this) {
            AppManager.instance().finishActivity(this)
            ToastUtils.error(R.string.operate_success)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // This is null if the launcher left out the extra, and then the bottom button does
        // nothing.
        this.key = intent.getStringExtra(KEY)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pc_login_check
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        this.bottomToolBar?.setBtnText(R.string.sure_link, true)
        this.bottomToolBar?.setBtnActionListener {
            // With a null key the tap is ignored and no request is made.
            key?.run {
                viewModel.correlateNvr(this)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.sure_link)
        b.tvContent.text = getString(R.string.check_nvr_link_confirm)
    }

    override fun showBottomToolBar(): Boolean {
       return true
    }
}
