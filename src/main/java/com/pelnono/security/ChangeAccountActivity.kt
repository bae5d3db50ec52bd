package com.pelnono.security

import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAccountChangeBinding

/**
 * 更换账号 (change of the bound phone), opened by SecurityNavigator; shows its layout.
 */
class ChangeAccountActivity : BaseBindActivity<ActivityAccountChangeBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_account_change
}
