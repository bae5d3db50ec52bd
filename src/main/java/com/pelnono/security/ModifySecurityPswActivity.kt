/*
 * Opens the inherited set-password screen in SET mode; startActivity is the entry that puts
 * SetPswType.SET under EXTRA_PSW_TYPE.
 */
package com.pelnono.security

import android.content.Context
import android.content.Intent
import com.pelnono.user.model.enumconstants.SetPswType
import com.pelnono.user.ui.SetSecurityPswActivity

/**
 * 修改安全密码: the set-password screen for the signed-in user (SetPswType.SET).
 */
class ModifySecurityPswActivity : SetSecurityPswActivity() {
    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, ModifySecurityPswActivity::class.java)
            intent.putExtra(EXTRA_PSW_TYPE, SetPswType.SET)
            context.startActivity(intent)
        }
    }
}
