/*
 * Lists permission groups taken from the cached enterprise table and lets the user add, edit or
 * delete them. Only groups that contain the enterprise owner or carry permission code 3101, 3102,
 * 3103 or 3104 are kept. Tapping a row opens a bottom menu: editing opens the add-member screen
 * with that group, and deleting asks for confirmation. When the add-member screen returns
 * RESULT_OK, the returned group is held in savingModel and sent to the view model. Observers
 * registered in getData then append the group or replace the matching row.
 */
package com.pelnono.work.external.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.work.R
import com.pelnono.work.external.adapter.ExternalMainAuthAdapter
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.ManagerPrivilegeAddViewModel
import androidx.lifecycle.ViewModelProviders
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logging.Logger

/**
 * [外部联系人->主账号权限管理]
 *
 */
@AndroidEntryPoint
class ExternalMainAuthActivity : Hilt_ExternalMainAuthActivity<LayoutRecyclerviewBinding>() {
    @Inject lateinit var mainAuthAdapter: ExternalMainAuthAdapter

    /**
     * Set together with selectedModel only when the user confirms a delete.
     */
    private var selectedPosition = 0
    private var selectedModel: ManagePermissionsModel? = null

    /** Saves the groups the add screen hands back; [savingModel] is the one being saved. */
    private val viewModel by lazy { ViewModelProviders.of(this).get(ManagerPrivilegeAddViewModel::class.java) }
    private var savingModel: ManagePermissionsModel? = null

    override fun bindEventListener() {
        super.bindEventListener()

        // The adapter passes the tapped group and its position so the menu can act on that row.
        mainAuthAdapter.setItemClickListener { _: View, model: ManagePermissionsModel, position: Int ->
            showOperateMenu(model, position)
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        val menus = arrayListOf<BottomMenuEntity>()
        menus.add(BottomMenuEntity(R.string.iconfont_add_member, R.string.add_member))
        bottomToolBar?.setBottomMenus(menus)
        // The index and view are ignored because the toolbar has just one entry, which opens the
        // add screen with no group.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            ExternalAuthAddMemberActivity.startActivity(this)
        }
    }

    override fun getData() {
        super.getData()
        // Copying the new id onto the pending group before appending it lets a later modify find
        // this row by id. If savingModel is null, the result is dropped.
        viewModel.addedId.observe(this) { id -> savingModel?.let { it.id = id; onSaved(1, it) } }
        // The modify result's value is unused; the group that was sent, held in savingModel,
        // replaces the row.
        viewModel.modifyResult.observe(this) { savingModel?.let { onSaved(2, it) } }

        val enterpriseEntity = BusinessUtil.instance.enterpriseTable
        if (enterpriseEntity != null) {
            val owner = enterpriseEntity.enterprise.owner
            val manages = enterpriseEntity.managePermissions
            if (manages != null) {
                // An explicit iterator allows removal during the loop. The removal shrinks the
                // enterprise table's own managePermissions list, not a copy.
                val it = manages.iterator()
                while (it.hasNext()) {
                    val model = it.next()
                    val userIds = model.userIds //包含成员的id集合
                    // A group whose userIds holds the owner is kept even with no codes. A group
                    // without the owner, holding only codes outside 3101–3104, is removed.
                    if (userIds.contains(owner) || model.permissions.contains(3103) || model.permissions.contains(3101) ||
                        model.permissions.contains(3102) || model.permissions.contains(3104)) {
                        Logger.logWtf("外部联系")
                    } else {
                        it.remove()
                    }
                }
                // If the enterprise table or its managePermissions is null, setData is never
                // called.
                mainAuthAdapter.setData(manages)
            }
        }
    }

    override fun initValue() {
        super.initValue()

        b.baseRecyclerView.init(mainAuthAdapter)
    }

    override fun showToolbar() = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setHeadTitle(R.string.main_auth_manage)
        // The empty view is hidden at start, so it stays hidden even when no groups pass the
        // filter.
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
    }

    /**
     * 操作菜单
     */
    private fun showOperateMenu(model: ManagePermissionsModel, position: Int) {
        val actions = mutableListOf<BottomActionItemModel>()
        // Action ids 1 and 2 are the values the callback's when branches test.
        actions.add(BottomActionItemModel(getString(R.string.administration_authority), 1))
        actions.add(
            BottomActionItemModel(
                getString(R.string.del_permission_set),
                2,
                1
            )
        )
        PopBottomActionDialog(
            context,
            context.getString(R.string.operate),
            actions
        ) { id ->
            when (id) {
                1 -> {
                    // Passing the group opens the add screen with this group's data, unlike the
                    // toolbar button.
                    ExternalAuthAddMemberActivity.startActivity(this, model)
                }
                2 -> {
                    showDeleteConfirm(model, position)
                }
            }
        }.showAtBottom((context as Activity).window.decorView)
    }

    /**
     * 显示删除权限组提示框
     */
    private fun showDeleteConfirm(model: ManagePermissionsModel, position: Int) {
        val dialog = CommonConfirmDialog(this@ExternalMainAuthActivity)
        dialog.setTitle(R.string.pop_title_normal)
        dialog.setData(R.string.del_main_auth_tip)
        dialog.setConfirmText(R.string.sure_del, true)
        // Confirming only records the group and its position.
        dialog.setSureResponse {
            selectedModel = model
            selectedPosition = position
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // The add screen hands the group back under "data": it is saved here (1 adds, 2
            // modifies) and the list takes it once the server has it. A null Intent throws here.
            val model = data!!.getSerializableExtra("data") as ManagePermissionsModel
            savingModel = model
            when (requestCode) {
                1 -> viewModel.addManagePermission(model)
                2 -> viewModel.modifyManagePermission(model)
            }
        }
    }

    /**
     * The codes match onActivityResult. With code 1 the group goes at the end: on a list of 3 rows
     * it is notified at index 3. With code 2 every row with the same id is replaced and redrawn.
     * If no row has that id, nothing changes.
     */
    private fun onSaved(requestCode: Int, model: ManagePermissionsModel) {
        when (requestCode) {
            1 -> {
                mainAuthAdapter.list.add(model)
                mainAuthAdapter.notifyItemInserted(mainAuthAdapter.list.size - 1)
            }
            2 -> {
                for (i in mainAuthAdapter.list.indices) {
                    if (mainAuthAdapter.list[i].id == model.id) {
                        mainAuthAdapter.list[i] = model
                        mainAuthAdapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    override fun showBottomToolBar() = true

    override fun getLayoutId() = R.layout.layout_recyclerview

    companion object {
        /**
         * Starts the screen with no extras.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, ExternalMainAuthActivity::class.java)

            context.startActivity(intent)
        }
    }
}
