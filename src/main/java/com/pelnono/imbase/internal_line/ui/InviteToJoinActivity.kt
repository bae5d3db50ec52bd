package com.pelnono.imbase.internal_line.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.model.entity.GetInfoByCodeEntity
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * The internal line an invite message asks the user to join (opened from the invite row once its
 * code was looked up): the line's name, its group and its number ("short-ext").
 */
class InviteToJoinActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_invite_to_join

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val info = intent.getSerializableExtra(EXTRA_INFO) as? GetInfoByCodeEntity ?: return
        findViewById<TextView>(R.id.tv_invite_name).text = info.name
        findViewById<TextView>(R.id.tv_invite_group).text = info.groupName
        findViewById<TextView>(R.id.tv_invite_number).text =
            if (info.extNumb.isNullOrEmpty()) info.shortNumb ?: "" else "${info.shortNumb}-${info.extNumb}"
    }

    companion object {
        private const val EXTRA_INFO = "info"

        fun startActivity(context: Context, info: GetInfoByCodeEntity, chatMsg: ChatMsgTable, type: Int) {
            context.startActivity(
                Intent(context, InviteToJoinActivity::class.java)
                    .putExtra(EXTRA_INFO, info)
                    .putExtra("uniqueKey", chatMsg.uniqueKey)
                    .putExtra("type", type)
            )
        }
    }
}
