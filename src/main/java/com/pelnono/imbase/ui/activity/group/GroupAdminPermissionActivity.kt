/*
 * Shows one member's admin permission switches for a group and sends each change through
 * GroupUpdateInfoViewModel. The group and member ids come from the intent; initValue starts the
 * observer and loads the group from ImDb. The member's entry in groupPermissions is copied into
 * showParam, and the list is built from it. A click rebuilds showParam from the list, flips the
 * clicked flag and calls modifyPermission. The list row changes only when silenceEnabled later
 * emits true. The load callback and the observer both read the lateinit adapter, so initView must
 * have run before they fire.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.GroupAdminPermissionAdapter
import com.pelnono.imbase.databinding.ActivityCommonListBaseBinding
import com.pelnono.imbase.model.CustomLayoutModel
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.ModifyPermissionParam
import com.pelnono.imdb.db.table.GroupTable
import kotlinx.android.synthetic.main.activity_common_list_base.*

class GroupAdminPermissionActivity : BaseBindActivity<ActivityCommonListBaseBinding>() {
    // Position of the last clicked row; the silenceEnabled observer flips the row at this
    // position, so it must still point at the row whose change was sent.
    private var clickIndex = 0
    private var groupId = 0L
    private var userId = 0L
    lateinit var adapter: GroupAdminPermissionAdapter
    private val viewModel by lazy { ViewModelProvider(this).get(GroupUpdateInfoViewModel::class.java) }

    // Stays at its defaults if no permission entry matches userId, so the list then shows default
    // flags.
    private var showParam = ModifyPermissionParam()
    private var groupTable = GroupTable()

    // Each row carries a type from 1 to 4 naming its flag, and row values start from showParam.
    private fun getPermissionData(): ArrayList<CustomLayoutModel> {
        val list = arrayListOf<CustomLayoutModel>()
        list.add(CustomLayoutModel(1, 1, getString(R.string.group_jurisdiction_notice), getString(R.string.group_jurisdiction_notice_tip), showParam.noticePermission))

        // The type 2 row exists only when groupTable.type is 1 or more; for type 0 the list has
        // three rows, so positions differ from types and clicks are routed by type.
        if (groupTable.type >= 1) {
            list.add(CustomLayoutModel(1, 2, getString(R.string.group_jurisdiction_disable_send_msg), getString(R.string.group_jurisdiction_disable_send_msg_tip), showParam.disableSendMsgPermission))
        }
        list.add(CustomLayoutModel(1, 3, getString(R.string.group_jurisdiction_audit), getString(R.string.group_jurisdiction_audit_tip), showParam.addUserPermission))
        list.add(CustomLayoutModel(1, 4, getString(R.string.group_jurisdiction_remove), getString(R.string.group_jurisdiction_remove_tip), showParam.deleteUserPermission))
        return list
    }

    private fun getShowParam() {
        // The database read runs off the main thread and the block below runs on the main thread;
        // a null group leaves the list unfilled.
        roomIoMain<GroupTable?>({
            ImDb.instance().groupDao().getGroupById(groupId)
        }) {
            it?.let { group ->
                groupTable = group
                // If several entries share userId, the last one wins.
                group.groupPermissions.forEach { p ->
                    if (p.userId == userId) {
                        showParam = p
                    }
                }
                adapter.setData(getPermissionData())
            }
        }
    }

    private fun observeData() {
        viewModel.silenceEnabled.observe(this) {
            // Only true flips the row; false or null leaves the shown value, and the next click's
            // syncShowParam discards the unconfirmed flag.
            if (it == true) {
                val item = adapter.list[clickIndex]
                item.value = !item.value
                adapter.notifyItemChanged(clickIndex)
            }
        }
    }

    // Resets showParam to the flags the list shows, so only confirmed values are sent again.
    private fun syncShowParam() {
        adapter.list.forEach { row ->
            val model = row as? CustomLayoutModel ?: return@forEach
            when (model.type) {
                1 -> showParam.noticePermission = model.value
                2 -> showParam.disableSendMsgPermission = model.value
                3 -> showParam.addUserPermission = model.value
                4 -> showParam.deleteUserPermission = model.value
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        adapter.setItemClickListener { view, item, position ->
            clickIndex = position
            syncShowParam()
            // The new flag is the opposite of the shown one; a notice row showing true sends
            // false.
            val value = !item.value
            when (item.type) {
                1 -> {
                    showParam.noticePermission = value
                }
                2 -> {
                    showParam.disableSendMsgPermission = value
                }
                3 -> {
                    showParam.addUserPermission = value
                }
                4 -> {
                    showParam.deleteUserPermission = value
                }
            }
            viewModel.modifyPermission(showParam)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Missing extras default to 0.
        groupId = intent.getLongExtra("group_id", 0)
        userId = intent.getLongExtra("user_id", 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list_base
    }

    override fun initValue() {
        super.initValue()
        observeData()
        getShowParam()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.app_personal_jurisdiction)
        baseEmptyView?.setState(EmptyView.Status.DISMISS)

        adapter = GroupAdminPermissionAdapter()
        baseRecyclerView?.init(adapter)
    }

    companion object {
        fun startActivity(context: Activity, groupId: Long, userId: Long) {
            context.startActivity(Intent(context, GroupAdminPermissionActivity::class.java).apply {
                putExtra("group_id", groupId)
                putExtra("user_id", userId)
            })
        }
    }
}
