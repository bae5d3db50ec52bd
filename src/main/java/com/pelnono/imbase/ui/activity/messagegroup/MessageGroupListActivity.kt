/*
 * Lists the message groups through MessageGroupAdapter from the view model's type-0 paged source
 * and drives the two ways out. A row tap opens UserSessionListActivity with the group's id and
 * name; the bottom bar's add entry asks for a name with askGroupName and hands a new SessionConfig
 * to the view model. loadSessions is called after the page collection has been launched.
 */
package com.pelnono.imbase.ui.activity.messagegroup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.viewmodel.ViewModelDelegate
import com.pelnono.imbase.R
import com.pelnono.imbase.viewmodel.MessageSessionGroupViewModel
import com.pelnono.imdb.db.table.SessionConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The user's message groups (those of the plain type 0, as the server holds them): a tap opens the
 * chats moved into one, a long press its menu (rename, remove); the bottom bar adds one.
 */
class MessageGroupListActivity : Hilt_MessageGroupListActivity<LayoutRecyclerviewBinding, SessionConfig>() {

    private val viewModel by ViewModelDelegate(MessageSessionGroupViewModel::class.java)

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MessageGroupListActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun showBottomToolBar(): Boolean = true

    override fun initAdapter() {
        adapter = MessageGroupAdapter()
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getData(position) ?: return@setOnItemClickListener
            UserSessionListActivity.startActivity(this, item.id, item.name)
        }
        recyclerView?.adapter = adapter
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBottomMenus(arrayListOf(BottomMenuEntity(R.string.iconfont_add_group, R.string.add)))
        // The bar has a single entry, so any click on it is taken as add.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            askGroupName(this, getString(R.string.message_group), null) { name ->
                viewModel.addSession(SessionConfig().also { it.name = name })
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.message_group))
        // collectLatest cancels a submitData that is still suspended when a newer PagingData
        // arrives, so only the latest list ends up shown.
        lifecycleScope.launch { viewModel.getSessionPages(0).collectLatest { adapter.submitData(it) } }
        viewModel.loadSessions()
    }
}
