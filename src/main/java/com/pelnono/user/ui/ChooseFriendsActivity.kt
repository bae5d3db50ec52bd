/*
 * Shows a screen for choosing friends, with its layout and header title supplied through the base
 * activity hooks. The companion offers two launchers: a plain one, and one that also passes a
 * maximum selection count and a source code as extras.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent

import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

class ChooseFriendsActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_choose_friends
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.choose_friends)
    }




    companion object {
        const val EXTRA_MAX = "maxNum"
        const val FROMWHERE = "fromwhere"
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ChooseFriendsActivity::class.java))
        }
        /**
         * Puts the count and source under EXTRA_MAX and FROMWHERE; nothing in this class reads
         * them back.
         */
        fun startActivity(context: Context, maxSelectNum: Int ,from:Int) {
            val intent = Intent(context, ChooseFriendsActivity::class.java)
            intent.putExtra(EXTRA_MAX, maxSelectNum)
            intent.putExtra(FROMWHERE, from)
            context.startActivity(intent)
        }

    }
}
