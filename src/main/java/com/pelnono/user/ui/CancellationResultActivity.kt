package com.pelnono.user.ui

import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityCancellationResultBinding

/**
 * Shown once an account has been cancelled; the caller has signed out and closed every other
 * screen before starting it.
 */
class CancellationResultActivity : BaseBindActivity<ActivityCancellationResultBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_cancellation_result
}
