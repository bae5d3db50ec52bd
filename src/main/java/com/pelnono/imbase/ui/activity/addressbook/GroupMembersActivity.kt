/*
 * Shows the members of one group in a searchable list with sticky section headers and a side index
 * bar, and opens a chat when a member is tapped. The group id arrives through the intent. getData
 * observes the view model's group table and also asks it to fetch group detail. Each time the
 * table emits, getMemberData rereads the group from GroupCheckUtils and passes its members to
 * sortResultList. sortSuccess then orders them as owners, admins and ordinary members, stores them
 * in memberList and hands them to the adapter.
 */
package com.pelnono.imbase.ui.activity.addressbook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.init
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.SideBar
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.base.BaseGroupUserActivity
import com.pelnono.imbase.ui.activity.select.SelectAddGroupMemberActivity
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import kotlinx.android.synthetic.main.activity_friend_contact.*
import logging.logWtf

class GroupMembersActivity : BaseGroupUserActivity(), SideBar.ISideBarSelectCallBack {

    lateinit var recyclerView: RecyclerView

    // 群组成员信息
    private var memberList = ArrayList<GroupUser>()
    /**
     * Filled from the "group_id" extra; stays 0 when the extra is missing.
     */
    private var groupId: Long = 0
    private lateinit var searchEditText: EditText
    private var roleValue = 0
    /** All members as last sorted; a search filters these afresh. */
    private fun getDataList() = memberList
    /**
     * Created on first access and scoped to this activity, so later reads reuse the same view
     * model.
     */
    private val viewModel: GroupUpdateInfoViewModel by lazy {
        ViewModelProvider(this)[GroupUpdateInfoViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_friend_contact
    }

    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        baseEmptyView?.setState(EmptyView.Status.DISMISS)
        searchEditText = findViewById(R.id.tv_search_hint_text)
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.group_member_title)
        baseEmptyView?.setState(EmptyView.Status.DISMISS)

        // The decoration caches header views, so the observer below invalidates them whenever rows
        // are inserted or removed.
        val headersDecor = StickyRecyclerHeadersDecoration(adapter).apply {
            setForbiddenSticky(false)
        }
        baseEmptyView?.setState(EmptyView.Status.DISMISS)

        // Throws if the base class has not supplied a recycler view by this point.
        recyclerView = baseRecyclerView!!
        recyclerView.run {
            addItemDecoration(headersDecor)
        }
        adapter.run {
            showActionBtn = true
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    headersDecor.invalidateHeaders()
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    headersDecor.invalidateHeaders()
                }
            })
        }
        recyclerView.init(adapter)

        initTopLayout()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        searchEditText.run {
            isFocusable = true
            isFocusableInTouchMode = true

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editor: Editable) {
                    logWtf("afterTextChanged")
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    logWtf("beforeTextChanged")
                }

                // The adapter is reset to the full memberList before each filter, so every query
                // searches all members. Deleting characters therefore widens the results again
                // instead of narrowing an earlier filtered list.
                override fun onTextChanged(editor: CharSequence, start: Int, before: Int, count: Int) {

                    baseEmptyView?.setState(EmptyView.Status.DISMISS)
                    adapter.run {
                        setList(getDataList())
                        filter.filter(editor.toString())
                    }
                }
            })
        }

        // Letter taps on the side bar come back through onSelectStr.
        collect_bar?.setOnStrSelectCallBack(this)

        adapter.run {
            setItemClickListener { view: View, item: GroupUser, position: Int ->
                ChatActivity.startActivity(this@GroupMembersActivity, item.userId, 2, item.showName, item.avatar)
            }
        }
    }

    override fun getData() {
        super.getData()

        viewModel.run {
            // The emitted value is ignored; each emission triggers a fresh read of the group
            // through getMemberData.
            groupTable.observe(this@GroupMembersActivity, Observer {
                getMemberData()
            })
        }

        // Runs after the observer is registered, so any table update this refresh produces is
        // already being observed.
        getGroupInfoByAPi()
    }

    /**
     * 通过API刷新群成员数据
     */
    private fun getGroupInfoByAPi() {
        viewModel.run {
            viewModel.fetchGroupDetail(groupId)
        }
    }

    /**
     * 获取群组成员数据
     */
    private fun getMemberData() {
        // memberList is emptied before the reread members are passed on for sorting.
        GroupCheckUtils.getInstance().queryGroupTable(groupId) { entity: GroupTable ->
            memberList.clear()

            val list = entity.imGroupUsers
            sortResultList(list)
            roleValue = entity.role
        }
    }

    private fun goSelectUserJoinGroup() {
        SelectAddGroupMemberActivity.startActivity(this, 206, groupId)
    }

    override fun afterOperateUpdateSideCodeView(codeList: Array<String>) {
        super.afterOperateUpdateSideCodeView(codeList)

        collect_bar?.setDataResource(codeList)
    }

    /**
     * Splits the members into three lists while keeping their incoming order within each role. For
     * example, roles [0, 2, 1, 0] end up as [2, 1, 0, 0]. Members with any other role are dropped,
     * so they are neither shown nor searchable.
     */
    override fun sortSuccess(models: MutableList<GroupUser>) {
        super.sortSuccess(models)

        val ownerUser = ArrayList<GroupUser>()
        val adminUser = ArrayList<GroupUser>()
        val normalUser = ArrayList<GroupUser>()

        memberList.clear()
        for (it in models) {
            val i = it.role
            // owners (2) first, then admins (1), then ordinary members (0); other roles are skipped
            when (i) {
                2 -> ownerUser.add(it)
                1 -> adminUser.add(it)
                0 -> normalUser.add(it)
            }
        }

        memberList.addAll(ownerUser)
        memberList.addAll(adminUser)
        memberList.addAll(normalUser)

        adapter.setData(memberList)
        adapter.notifyDataSetChanged()
    }

    /**
     * Index 0 scrolls to the top. Any other letter scrolls to the first row whose code matches it,
     * ignoring case, so "b" finds code "B". If no row matches, the list does not move.
     */
    override fun onSelectStr(index: Int, selectStr: String) {
        if (index == 0) {
            recyclerView.scrollToPosition(0)
        } else {
            val count = adapter.list.size - 1
            for (i in 0..count) {
                if (selectStr.equals(adapter.list[i].code, true)) {
                    recyclerView.scrollToPosition(i)

                    return
                }
            }
        }
    }

    /**
     * Request code 206 matches the one goSelectUserJoinGroup uses. On success, the members are
     * reread through getMemberData rather than fetched again from the API.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                206 -> {
                    getMemberData()
                }
            }
        }
    }

    // 顶部区域
    private val list = ArrayList<HeadEntity>()

    /**
     * Each call appends another entry to list. Clicks are matched by the entry's bottomTx text,
     * which must equal the add_member string.
     */
    private fun initTopLayout() {
        list.add(HeadEntity(getString(R.string.iconfont_add_member), getString(R.string.add_member)))

        toolbar?.run {
            setRightList(list)
            setItemClickListener { view, item, position ->
                when (item.bottomTx) {
                    getString(R.string.add_member) ->
                        goSelectUserJoinGroup()
                }
            }
        }
    }

    companion object {

        /**
         * Puts the group id under "group_id", the key that getIntentData reads.
         */
        fun startActivity(context: Activity, groupId: Long) {
            val intent = Intent(context, GroupMembersActivity::class.java)
            intent.run {
                putExtra("group_id", groupId)
            }
            context.startActivity(intent)
        }
    }
}
