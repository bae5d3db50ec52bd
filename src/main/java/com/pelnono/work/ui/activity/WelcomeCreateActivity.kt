/*
 * Shows the enterprise-management menu that opens after creating an enterprise. Four rows each
 * open a separate screen: enterprise management, inviting staff, the external contacts list and
 * changing the security password. One click listener serves every row and picks the screen by view
 * id. setViews attaches that listener to the rows.
 */
package com.pelnono.work.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.security.ModifySecurityPswActivity
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityWelcomeCreateBinding
import com.pelnono.work.external.ui.ExternalListActivity

class WelcomeCreateActivity : BaseBindActivity<ActivityWelcomeCreateBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_welcome_create
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.enterprise_manage))
    }

    override fun bindEventListener() {
        // One listener checks the clicked view's id against the row ids below.
        val singleClickListener: SingleClickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v.id) {
                    R.id.ll_item_enterprise_manage -> EnterpriseManageActivity.startActivity(this@WelcomeCreateActivity, 3)
                    // Opens the staff-add menu with department 0L and request code 86.
                    R.id.ll_item_invite_staff -> EnterpriseStaffAddMenuActivity.startActivity(
                        this@WelcomeCreateActivity,
                        0L,
                        86
                    )
                    R.id.ll_item_add_external_contacts -> ExternalListActivity.startActivity(
                        this@WelcomeCreateActivity
                    )
                    R.id.ll_item_login_pwd -> ModifySecurityPswActivity.startActivity(this@WelcomeCreateActivity)
                }
            }
        }
        // Only the views listed here get the listener, so a new row needs a branch in the when
        // above and an entry here.
        setViews(singleClickListener,
            b.llItemEnterpriseManage,
            b.llItemInviteStaff,
            b.llItemAddExternalContacts,
            b.llItemLoginPwd
        )
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, WelcomeCreateActivity::class.java)
            context.startActivity(intent)
        }
    }
}
