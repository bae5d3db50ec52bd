/*
 * Shows the menu for a member who joined an enterprise, with two rows: view the enterprise card
 * and change the security password. Both rows share one click listener that picks the action by
 * view id. The password screen is opened through a Hilt entry point rather than by naming the
 * activity class.
 */
package com.pelnono.work.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.entryPointFromActivity
import com.pelnono.base.extensions.setViews
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityWelcomeJoinBinding
import dagger.hilt.android.AndroidEntryPoint
import app.entrypoint.UserEntryPoint

@AndroidEntryPoint
class WelcomeJoinActivity : Hilt_WelcomeJoinActivity<ActivityWelcomeJoinBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_welcome_join
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.enterprise_manage))
    }

    override fun bindEventListener() {
        val singleClickListener: SingleClickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v.id) {
                    // Opens the card with an empty string and request code 85.
                    R.id.ll_item_see_card -> EnterpriseCardActivity.startActivity(this@WelcomeJoinActivity,"",85)
                    // Gets UserEntryPoint from this activity when the row is clicked and asks its
                    // securityImpl to open the password screen.
                    R.id.ll_item_login_pwd ->this@WelcomeJoinActivity.entryPointFromActivity(UserEntryPoint::class.java).securityImpl.startModifySecurityPsw(this@WelcomeJoinActivity.context)
                }
            }
        }
        // Both rows must be listed here to receive the shared listener.
        setViews(singleClickListener,
            b.llItemSeeCard,
            b.llItemLoginPwd
        )
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, WelcomeJoinActivity::class.java)
            context.startActivity(intent)
        }
    }
}
