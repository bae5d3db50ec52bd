/*
 * Lists people asking to join a group and lets the user agree to or reject each request. initView
 * builds the adapter, whose agree and reject callbacks pass the user id to the view model.
 * initValue attaches the observers, loads the group row into the adapter, and requests the
 * applications. The view model's agreedId and rejectedId results then go through upViewFn, which
 * drops the matching rows and refreshes the list. The empty view starts hidden and turns to
 * NO_DATA when a fetched list is empty.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.chat.callback.FriendRequestListener

import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.GroupUserApplyAdapter
import com.pelnono.imbase.databinding.ActivityCommonListBaseBinding
import com.pelnono.imbase.model.entity.UserApplyListBean
import com.pelnono.imbase.model.param.GetGroupUserApplyParam
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable

class GroupUserApplyActivity : BaseBindActivity<ActivityCommonListBaseBinding>() {
    /**
     * Read from the "group_id" extra, and used for both the group lookup and the application
     * fetch.
     */
    private var groupId = 0L

    private val viewModel by lazy {
        ViewModelProvider(this).get(GroupUpdateInfoViewModel::class.java)
    }

    private var groupTable = GroupTable()
    /**
     * Assigned in initView. initGroupInfo, the observers and upViewFn all use it, so reaching them
     * before initView runs throws.
     */
    lateinit var adapter: GroupUserApplyAdapter

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.group_applys)

        (findView(R.id.baseEmptyView) as EmptyView?)?.setState(EmptyView.Status.DISMISS)
        (findView(R.id.baseEmptyView) as EmptyView?)?.setEmptyMsg(R.string.no_data)
        // The callbacks only forward the id. The list changes later, when the view model emits
        // agreedId or rejectedId.
        adapter = GroupUserApplyAdapter(object : FriendRequestListener {
            /**
             * 同意
             */
            override fun agreedFn(userId: Int) {
                viewModel.agreeGroupUser(userId)
            }

            /**
             * 拒绝
             */
            override fun rejectFn(userId: Int) {
                viewModel.rejectGroupUser(userId)
            }
        })
        (findView(R.id.baseRecyclerView) as RecyclerView?)?.init(adapter)
    }

    override fun initValue() {
        super.initValue()
        observeData()
        initGroupInfo()
        getViewData()
    }

    override fun getIntentData() {
        super.getIntentData()

        groupId = intent.getLongExtra("group_id", 0L)
    }

    private fun getViewData() {
        val getGroupUserApplyParam = GetGroupUserApplyParam()
        // Asks for status 0 only, as one page of up to 1000 entries, so any applications past the
        // first 1000 are not loaded.
        getGroupUserApplyParam.status = 0
        getGroupUserApplyParam.pageNum = 1
        getGroupUserApplyParam.pageSize = 1000
        viewModel.fetchGroupUserApply(groupId, getGroupUserApplyParam)
    }

    private fun initGroupInfo() {
        roomIoMain({
            ImDb.instance().groupDao().getGroupById(groupId)
        }, {
            // If the group is not found locally, the adapter keeps running without group info.
            it?.let { gt ->
                groupTable = gt
                adapter.setGroupInfo(groupTable)
            }
        })
    }

    private fun observeData() {
        viewModel.applyEntity.observe(this) { its ->
            if (its != null) {
                // The empty view shows NO_DATA for an empty list, and is hidden otherwise.
                val list = its.list
                (findView(R.id.baseEmptyView) as EmptyView?)?.setState(if (list.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
                adapter.setData(list)
            }
        }

        viewModel.agreedId.observe(this) {
            // Status 1 marks an agreed request and status 2 a rejected one before the row is
            // removed.
            if (it != null) upViewFn(it, 1)
        }

        viewModel.rejectedId.observe(this) {
            if (it != null) upViewFn(it, 2)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list_base
    }

    private fun upViewFn(userId: Int, type: Int) {
        run {
            // Removes every entry whose id equals userId. For example, rows with ids [5, 7] and
            // userId 7 leave only row 5.
            adapter.list.removeAll {
                val userApplyListBean = it
                if (userApplyListBean.id == userId) {
                    userApplyListBean.status = type
                    true
                } else {
                    false
                }
            }
            // The same list is handed back to the adapter, and then the whole view is redrawn.
            adapter.setData(adapter.list)
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Started for a result, with from used as the request code.
         */
        fun startActivity(context: Activity, groupId: Long, from: Int) {
            val intent = Intent(context, GroupUserApplyActivity::class.java)
            intent.putExtra("group_id", groupId)
            context.startActivityForResult(intent, from)
        }
    }
}
