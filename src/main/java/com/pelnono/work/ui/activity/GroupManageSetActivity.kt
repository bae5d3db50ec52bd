/*
 * Lists group configurations and handles adding, editing and deleting them through a view model
 * and two child screens started for a result. Adding runs showAddOptions, startCreateConfig, the
 * limit screen under request 109, then staff selection under request 110, and ends in applyUserIds
 * and addConfig. Editing a limit goes through request 108 to updateConfig, and editing members
 * goes through request 110 with isEditing set. currentConfig and isEditing carry the configuration
 * across these screens, so each result handler relies on them being set before the launch. Add and
 * modify results reload the whole list, while a delete result removes one row locally.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import callbacks.GroupConfigListener
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.user.model.ContactEntity
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityGroupManageSetBinding
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.GroupConfigModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.adapter.GroupManageSetAdapter
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.GroupManageSeViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger

/**
 * 群管理配置列表：新增、编辑和删除群配置
 */
@AndroidEntryPoint
class GroupManageSetActivity : Hilt_GroupManageSetActivity<ActivityGroupManageSetBinding>(),
    GroupConfigListener {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, GroupManageSetActivity::class.java))
        }
    }

    /**
     * True when currentConfig is an existing configuration being changed; applyUserIds reads it to
     * choose between updateConfig and addConfig.
     */
    private var isEditing = false
    private lateinit var adapter: GroupManageSetAdapter

    /**
     * Configuration being built or edited while a child screen is open; it is set before each
     * launch and read back in onActivityResult and applyUserIds.
     */
    private var currentConfig: GroupConfigModel? = null
    /**
     * Assigned by loadEnterpriseTable only when BusinessUtil returns a table, so it can stay
     * uninitialized; editMember checks isInitialized before using it.
     */
    lateinit var enterpriseTable: EnterpriseTable
    var userInfo: GetUserInfo = App.instance.getUserInfo
    private lateinit var viewModel: GroupManageSeViewModel
    /**
     * Carries the preselected members for the staff selection screen; editMember fills it and
     * onDestroy empties it.
     */
    lateinit var selectBaseModel: SelectBaseModel
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.enterprise_group_manager)
        loadEnterpriseTable()
        adapter = GroupManageSetAdapter(this)
        b.recyclerView.init(adapter)
    }

    private fun initData() {
        viewModel.loadGroups()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        clickListener.setViews(b.llAddGroupManage, b.cellGroupManageCombine)
    }

    /**
     * Creates the view model and attaches every observer before the first load at the end, so the
     * initial list reaches the adapter through the groupList observer.
     */
    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(GroupManageSeViewModel::class.java);
        viewModel.groupList.observe(this) {
            adapter.setData(it)
        }
        viewModel.modifyResult.observe(this) {
            initData()
        }
        viewModel.addResult.observe(this) {
            initData()
        }
        // Removes only the first row whose id matches; the break right after remove ends the loop,
        // because continuing a for loop over a list that was just changed can throw
        // ConcurrentModificationException.
        viewModel.deleteResult.observe(this) { id ->
            for (groupConfigModel in adapter.list) {
                if (groupConfigModel.id != id) continue
                adapter.list.remove(groupConfigModel)
                break
            }
            adapter.notifyDataSetChanged()

        }
        initData()
    }

    private fun addConfig(param: GroupConfigModel) {
        isEditing = false
        viewModel.addGroup(param)
    }

    private fun updateConfig(param: GroupConfigModel) {
        viewModel.modifyGroup(param)
    }


    /**
     * Asks for confirmation first; a configuration without an id is ignored on confirm, and its
     * row leaves the list only when deleteResult reports the id.
     */
    override fun deleted(groupConfigModel: GroupConfigModel, num: Int) {
        val dialog = CommonConfirmDialog(this)
        dialog.setTitle(R.string.pop_title_normal)
        dialog.setData(R.string.group_create_manage_del_tip)
        dialog.setConfirmText(R.string.confirm)
        dialog.setSureResponse {
            Logger.logWtf("删除配置")
            groupConfigModel.id?.let {
                viewModel.deleteGroup(
                    it
                )
            }
        }
        dialog.show()
    }

    /**
     * Reopens the limit screen in save mode with the current groupLimit preselected; the result
     * returns under request 108 and is written into currentConfig.
     */
    override fun editMaxNum(groupConfigModel: GroupConfigModel, num: Int) {
        isEditing = true
        currentConfig = groupConfigModel
        GroupManageSetLimitActivity.startActivity(
            context as Activity,
            108,
            currentConfig!!.groupLimit,
            isEditing
        )
    }

    /**
     * Retries loading the enterprise table and returns silently if it is still missing; otherwise
     * it maps the configuration's user ids to selection models so the staff screen opens with them
     * checked, replying under request 110.
     */
    override fun editMember(groupConfigModel: GroupConfigModel, num: Int) {
        if (!::enterpriseTable.isInitialized) loadEnterpriseTable()
        if (!::enterpriseTable.isInitialized) return
        isEditing = true
        currentConfig = groupConfigModel
        val selectedModelForUserIds = BusinessUtil.instance.getSelectedModelForUserIds(
            groupConfigModel.userIds,
            enterpriseTable
        )
        selectBaseModel.data = selectedModelForUserIds
        EnterpriseSelectStaffActivity.startActivity(
            context as Activity,
            0L,
            null,
            true,
            true,
            110
        )

    }

    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llAddGroupManage -> {
                    showAddOptions()
                }

                b.cellGroupManageCombine -> {
                    onCombineClick()
                }
            }
        }
    }

    /**
     * Starts a new configuration of the given type and opens the limit screen in next-step mode
     * with that type's default limit; request 109 then leads on to member selection.
     */
    private fun startCreateConfig(type: Int) {
        isEditing = false
        currentConfig = GroupConfigModel().apply { groupType = type }
        GroupManageSetLimitActivity.startActivity(
            context as Activity,
            109,
            limitForType(type),
            isEditing
        )
    }

    /**
     * Default limit for a new configuration: type 100 gives 0, and any other type, such as 101,
     * gives 2000.
     */
    private fun limitForType(type: Int): Int {
        return if (type == 100) 0 else 2000
    }

    private fun onCombineClick() {
        Logger.logWtf("合并TODO")
    }

    /**
     * Offers two choices whose ids 1 and 2 map to types 101 and 100 in the callback; any other id
     * does nothing.
     */
    private fun showAddOptions() {
        val items = arrayListOf<BottomActionItemModel>()
        items.add(
            BottomActionItemModel(
                context.getString(R.string.business_group_internal),
                1,
                0
            )
        )
        items.add(
            BottomActionItemModel(
                context.getString(R.string.business_group_external),
                2,
                0
            )
        )
        val actionDialog = PopBottomActionDialog(
            context,
            context.getString(R.string.group_create_manage_add),
            items
        ) { type ->
            when (type) {
                1 -> startCreateConfig(101)
                2 -> startCreateConfig(100)
                else -> {}
            }
        }
        actionDialog.showAtBottom((context as Activity).window.decorView)

    }

    private fun loadEnterpriseTable() {
        BusinessUtil.instance.getEnterpriseTable()
            ?.let { enterpriseTable = it }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_manage_set
    }

    /**
     * Results other than RESULT_OK, such as a cancelled child screen, are ignored and leave
     * currentConfig and isEditing unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                108 -> {
                    // The limit screen always sets "data", so the 101 fallback applies only when
                    // that extra is missing.
                    val groupLimitModel: Int = data!!.getIntExtra("data", 101)

                    currentConfig!!.groupLimit = groupLimitModel
                    updateConfig(currentConfig!!)
                }

                // For a new configuration the limit is only stored here; nothing is saved until
                // the members come back under request 110.
                109 -> {
                    val groupLimitModel = data!!.getIntExtra("data", 101)

                    currentConfig!!.groupLimit = groupLimitModel
                    EnterpriseSelectStaffActivity.startActivity(
                        context as Activity,
                        0L,
                        null,
                        true,
                        true,
                        110
                    )
                }

                110 -> {
                    handleSelectedContacts(data!!)
                }
            }
        }
    }


    /**
     * Collects the id of each returned contact; an empty selection still reaches applyUserIds and
     * saves the configuration with no members.
     */
    private fun handleSelectedContacts(data: Intent) {
        val list = data.getSerializableExtra("data") as ArrayList<ContactEntity>
        val ids = ArrayList<Long>()
        if (list.isNotEmpty()) {
            for (enterpriseDepartmentModel in list) {
                ids.add(enterpriseDepartmentModel.id)
            }
        }
        applyUserIds(ids)
    }


    /**
     * Removes duplicates, so [5, 3, 5] becomes two ids, and HashSet does not keep the selection
     * order. Then it saves through updateConfig for an existing configuration or addConfig for a
     * new one.
     */
    private fun applyUserIds(userIds: ArrayList<Long>) {
        // 去除重复的成员 id
        val set: MutableSet<Long> = java.util.HashSet(userIds)
        val ids = ArrayList<Long>()
        for (aLong: Long in set) {
            ids.add(aLong)
        }
        currentConfig?.userIds = ids
        when (isEditing) {
            true -> updateConfig(
                currentConfig!!
            )
            false -> addConfig(currentConfig!!)
        }

    }

    /**
     * Clears the preselected members that editMember stored in selectBaseModel.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectBaseModel.data = arrayListOf()
    }
}
