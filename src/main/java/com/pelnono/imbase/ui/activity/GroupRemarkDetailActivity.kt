/*
 * Takes an account id from the intent and loads every stored group off the main thread. It keeps
 * the groups whose member list contains that id and shows their names in a RecyclerView added to
 * the layout's root at run time. A tap opens UserCardRemarkNameActivity with the account, the
 * group's name and the group's id. The adapter is attached in initView and filled later, when
 * initValue's IO work posts back to the main thread.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityGroupRemarkDetailBinding
import com.pelnono.imbase.ui.activity.addressbook.UserCardRemarkNameActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Group remarks of an account: lists this account's groups; a tap opens the account's remark card
 * within that group.
 */
class GroupRemarkDetailActivity : BaseBindActivity<ActivityGroupRemarkDetailBinding>() {

    /**
     * Stays -1 when the extra is absent; then only a member whose userId is -1 would match.
     */
    private var userId: Long = -1

    private val adapter = object : BaseNormalAdapter<GroupTable>(R.layout.item_user_card_remark, arrayListOf()) {
        override fun bindViewHolder(holder: ViewHolder, item: GroupTable, position: Int) {
            holder.setText(R.id.tv_remark_title, item.name)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_group_remark_detail

    override fun getIntentData() {
        super.getIntentData()
        userId = intent.getLongExtra(USER_ID, -1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.group_remark))
        val list = RecyclerView(this)
        (b.root as LinearLayout).addView(list)
        list.init(adapter)
        adapter.setItemClickListener { _, group, _ ->
            UserCardRemarkNameActivity.startActivity(this, userId, group.name, -1, group.id)
        }
    }

    override fun initValue() {
        super.initValue()
        lifecycleScope.launch(Dispatchers.IO) {
            // Every group is read and filtered in memory, so a group whose imGroupUsers is empty
            // never matches.
            val groups = ArrayList(ImDb.instance().groupDao().getQueryAll().filter { group -> group.imGroupUsers.any { it.userId == userId } })
            withContext(Dispatchers.Main) {
                // setList is followed by a full notifyDataSetChanged, so the whole list is redrawn
                // at once.
                adapter.setList(groups)
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val USER_ID = "userId"

        fun startActivity(context: Activity, userId: Long) {
            context.startActivity(Intent(context, GroupRemarkDetailActivity::class.java).putExtra(USER_ID, userId))
        }
    }
}
