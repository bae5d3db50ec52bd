/*
 * Adapts the shared group contact screen for enterprise use. It reuses the parent's view setup,
 * then replaces the header title and search hint, and sends the start-group-chat action to the
 * enterprise staff picker.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.pelnono.imbase.ui.activity.group.GroupContactActivity
import com.pelnono.work.R

/**
 * 描述: 企业群组和通讯录页
 */
class EnterpriseGroupContactActivity : GroupContactActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, EnterpriseGroupContactActivity::class.java))
        }

        /**
         * The group type is passed as the "groupType" extra. The overload above passes no extra.
         */
        fun startActivity(context: Context, groupType: Int) {
            val intent = Intent(context, EnterpriseGroupContactActivity::class.java)
            intent.putExtra("groupType", groupType)
            context.startActivity(intent)
        }
    }

    override fun startAGroupChat() {
        // Request code 100 marks the staff picker's result when it returns to this screen.
        EnterpriseSelectStaffActivity.startActivity(context as Activity, 100)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Title and hint are set after super.initView, so they replace whatever the parent setup
        // put there.
        setHeadTitle(R.string.business_group_internal)
        (findView(R.id.edt_search_bar) as EditText?)?.hint = getString(R.string.insidegroup_search_hint)
    }
}
