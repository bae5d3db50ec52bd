/*
 * Shows the user's group chats as a paged list, with a search bar, a bottom toolbar button for
 * starting a new group chat, and a tap on a row to open its chat. Pages come from
 * GroupContactViewModel's LiveData and are handed to GroupContactAdapter. The search text goes to
 * both the view model and the adapter, and then the adapter reloads. The base paging activity
 * calls the overridden hooks.
 */
package com.pelnono.imbase.ui.activity.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.ViewModelDelegate
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.GroupContactAdapter
import com.pelnono.imbase.databinding.ActivityMyGroupBinding
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.select.SelectCreateGroupActivity
import com.pelnono.imbase.viewmodel.GroupContactViewModel
import com.pelnono.imdb.db.table.GroupTable
import cn.leo.paging_ktx.base.BasePagingListBindActivity

/**
 * 我的群聊界面
 */
open class GroupContactActivity : BasePagingListBindActivity<ActivityMyGroupBinding, GroupTable>(),
    TextWatcher {

    /**
     * Returning true asks the base class to show the bottom toolbar that initBottomToolBar fills.
     */
    override fun showBottomToolBar(): Boolean {
        return true
    }

    val list: ArrayList<HeadEntity> = ArrayList()
    /**
     * The default is 101, the same fallback getIntentData uses when the extra is missing.
     */
    private var groupType = 101
    private val groupContactViewModel by ViewModelDelegate(GroupContactViewModel::class.java)
    protected var dataList: ArrayList<GroupTable> = arrayListOf()
    private lateinit var baseEmptyView :EmptyView

    companion object {

        private const val GROUP_TYPE = "groupType"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, GroupContactActivity::class.java))
        }

        fun startActivity(context: Context, groupType: Int) {
            val intent = Intent(context, GroupContactActivity::class.java)
            intent.putExtra(GROUP_TYPE, groupType)
            context.startActivity(intent)
        }
    }

    /**
     * Each edit sends the whole current text, so typing "ab" refreshes twice, first with "a" and
     * then with "ab". Clearing the field refreshes with an empty query.
     */
    override fun afterTextChanged(s: Editable) {
        groupContactViewModel.setSearchContent(s.toString())
        (adapter as GroupContactAdapter).searchContent = s.toString()
        adapter.refresh()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }


    override fun bindEventListener() {
        super.bindEventListener()
        (findView(R.id.edt_search_bar) as EditText?)?.addTextChangedListener(this)
    }

    override fun getIntentData() {
        groupType = intent.getIntExtra(GROUP_TYPE, 101)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_group
    }

    override fun initAdapter() {
        adapter = GroupContactAdapter()
        // The clicked row's GroupTable supplies the id, name and avatar that are passed to
        // ChatActivity.
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getData(position) as GroupTable
            ChatActivity.startActivity(
                this,
                item.id,
                5,
                item.name, item.avatar, false
            )
        }
        recyclerView?.adapter = adapter
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list = arrayListOf<BottomMenuEntity>()
        list.add(
            BottomMenuEntity(
                R.string.iconfont_group_chat,
                R.string.start_a_group_chat
            )
        )
        bottomToolBar?.setBottomMenus(list)
        // The menu holds a single entry, so the listener ignores which item was clicked.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            startAGroupChat()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.my_group))
        baseEmptyView = findViewById<EmptyView>(R.id.baseEmptyView)
        // The empty view starts hidden, and its no_groups message is set ahead of time for when it
        // is shown later.
        baseEmptyView.setState(EmptyView.Status.DISMISS)
        baseEmptyView.setEmptyMsg(R.string.no_groups)

        // Each PagingData the view model emits is submitted on the activity lifecycle and replaces
        // the adapter's previous data.
        groupContactViewModel.getGroupPagingData().observe(this) {
            adapter.submitData(lifecycle,it)
        }
    }

    /**
     * This is open so that subclasses can change what the toolbar button does.
     */
    open fun startAGroupChat() {
        SelectCreateGroupActivity.startActivity(this, null, false)
    }


}
