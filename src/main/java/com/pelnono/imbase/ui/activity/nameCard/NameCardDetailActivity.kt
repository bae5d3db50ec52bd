package com.pelnono.imbase.ui.activity.nameCard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.itemView.nameCardStyleCallback
import com.pelnono.user.utils.UserCheckUtils

/**
 * The person a shared name card stands for (opened from a card message): avatar, name, enterprise
 * and position, loaded like the card bubble.
 */
class NameCardDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_name_card_detail

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        UserCheckUtils.instance.loadUserOrDefault(
            intent.getLongExtra(EXTRA_USER_ID, 0),
            nameCardStyleCallback(findViewById(R.id.item_avatar), findViewById(R.id.item_title), findViewById(R.id.item_sub_title), findViewById(R.id.item_flex_layout))
        )
    }

    companion object {
        private const val EXTRA_USER_ID = "userId"

        /** A null id is looked up as 0. */
        fun startActivity(context: Activity, userId: Long?) {
            context.startActivity(Intent(context, NameCardDetailActivity::class.java).putExtra(EXTRA_USER_ID, userId ?: 0L))
        }
    }
}
