package com.pelnono.user.ui

import android.os.Bundle
import android.view.View
import com.pelnono.base.AppRouter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityCancellationResultBinding

/**
 * Shown once an account has been cancelled; the caller has signed out and closed every other
 * screen before starting it, so its one action leads to the sign-in.
 */
class CancellationResultActivity : BaseBindActivity<ActivityCancellationResultBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_cancellation_result

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.enterprise_dissolve)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                AppRouter.openLogin()
                finish()
            }
        }.setViews(findViewById<View>(R.id.btn_cancellation_login))
    }
}
