/*
 * Shows the roles of one permission type in the current enterprise and lets the user return a role
 * to the caller, add a role, or delete one. getIntentData reads permissionType, the preselected
 * role id and parentId from the launching intent. getData then asks PermissionViewModel for the
 * roles. The three observers set up in initValue render the list, append new roles and handle
 * deletions. The shared field clickedItem is set when a row's action is clicked and is read by the
 * action menu, the confirm dialog and the delete callback.
 */
package com.pelnono.work.auth.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.user.model.auth.AppRoleAddEntity
import com.pelnono.user.model.auth.DelRoleParam
import com.pelnono.user.viewmodel.PermissionViewModel
import com.pelnono.work.R
import com.pelnono.work.auth.adapter.MemberRoleAdapter
import com.pelnono.work.utils.BusinessUtil
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * Desc 成员角色列表界面
 */
@AndroidEntryPoint
class MemberRoleActivity : Hilt_MemberRoleActivity<LayoutRecyclerviewBinding, PermissionViewModel>() {

    private lateinit var roleRecyclerView: RecyclerView //recyclerView
    private lateinit var emptyView: EmptyView //表格为空
    /**
     * Compared with each loaded entity's id to mark the preselected row; when null, no row is
     * marked.
     */
    private var extraUserId: String? = null //选中的角色id
    private var parentId: String? = null
    /**
     * Assigned only by roleAdapter.onClickAction, so every menu, confirm and delete step acts on
     * the row whose action was clicked last.
     */
    private lateinit var clickedItem: AppRoleAddEntity
    /**
     * Kept at 601 when the intent carries no "menuType" extra.
     */
    private var permissionType: Int = 601

    @Inject
    lateinit var roleAdapter: MemberRoleAdapter

    companion object {
        const val REQUEST_CODE = 20324

        /**
         * 进入成员角色列表界面
         *
         * @param activity
         * @param roleId 选中的 角色id
         */
        fun startActivity(activity: Activity, permissionType: Int, roleId: String?,permissionId:String? = null) {
            val intent = Intent(activity, MemberRoleActivity::class.java)
            // The keys must match those read in getIntentData: permissionId is stored as
            // "parentId" and roleId as "extra_user_id".
            intent.putExtra("parentId", permissionId)
            intent.putExtra("menuType", permissionType)
            intent.putExtra("extra_user_id", roleId)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menuList: ArrayList<BottomMenuEntity> = ArrayList()
        menuList.add(BottomMenuEntity(R.string.iconfont_add_member, R.string.add_new_role_text))
        bottomToolBar?.setBottomMenus(menuList)
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.member_role_text)
        roleRecyclerView = findViewById(R.id.baseRecyclerView)
        emptyView = this.findViewById(R.id.baseEmptyView)
        setEmptyView(emptyView, false)
        roleRecyclerView.init(roleAdapter)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Every bottom menu entry opens the text editor, because the listener ignores position.
        // Input is limited to 50 characters and must not be empty. The entered name comes back
        // through onActivityResult.
        bottomToolBar?.setItemClickListener { bottomMenuView, bottomMenuEntity, position ->
            val editTextFilter = EditTextFilter()
            editTextFilter.title = getString(R.string.add_new_role_text)
            editTextFilter.hint = getString(R.string.input_edit_format,"角色名称")
            editTextFilter.maxLength = 50
            editTextFilter.canEmpty = false
            CommonEditTextActivity.startActivity(this, editTextFilter)
        }
        roleAdapter.setItemClickListener { view, t: AppRoleAddEntity, position ->
            intent.putExtra("extra_data_model", t)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().finishActivity(this@MemberRoleActivity)
        }
        roleAdapter.onClickAction = {
            clickedItem = it
            showRoleMenu()
        }
    }

    override fun getVModel(): Class<PermissionViewModel> {
        return PermissionViewModel::class.java
    }

    override fun getData() {
        super.getData()
        // With no enterprise table, roles are requested for enterprise id 0.
        viewModel.loadAppRoles(permissionType ,BusinessUtil.getInstance().enterpriseTable?.id ?: 0L)
    }

    override fun initValue() {
        super.initValue()
        viewModel.roleList.observe(this) {
            onRoleListLoaded(it)
        }
        viewModel.addRoleResult.observe(this) {
            onRoleAdded(it)
        }
        viewModel.deleteRoleResult.observe(this) {
            onRoleDeleteResult(it)
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun getIntentData() {
        super.getIntentData()
        parentId = intent.getStringExtra("parentId")
        extraUserId = intent.getStringExtra("extra_user_id")
        permissionType = intent.getIntExtra("menuType", permissionType)
    }

    /**
     * 服务端返回的角色列表数据渲染
     *
     * @param list
     */
    private fun onRoleListLoaded(list:ArrayList<AppRoleAddEntity>) {
        // If several entities match extraUserId, the last match sets selectedId. If none match,
        // selectedId keeps its previous value.
        for (entity in list) {
            if (extraUserId != null) {
                if (entity.id == extraUserId) {
                    roleAdapter.selectedId = entity.id
                }
            }
        }
        roleAdapter.setData(list)
        setEmptyView(emptyView, list.isEmpty())
    }

    /**
     * Appends locally without reloading, so the new role shows at the end of the list.
     */
    private fun onRoleAdded(entity:AppRoleAddEntity) {
        roleAdapter.list.add(entity)
        roleAdapter.notifyDataSetChanged()
        setEmptyView(emptyView, roleAdapter.list.isEmpty())
    }

    private fun onRoleDeleteResult(b:Boolean?) {
        // The branch chosen depends only on parentId and not on b. With no parentId, the row is
        // removed in place. With a parentId, the screen closes instead.
        if (parentId.isNullOrEmpty()) {
            if (extraUserId != null) {
                // Posted only when the screen was opened with a preselected role; the event
                // carries just the deleted role id.
                val event = DelRoleParam()
                event.roleId = clickedItem.id
                EventBus.getDefault().post(event)
            }
            // Example: deleting the item at index 2 of 5 notifies removal at 2, drops it from the
            // list, then refreshes from position 2 so the rows that follow rebind to their new
            // positions.
            val index = roleAdapter.list.indexOf(clickedItem)
            roleAdapter.notifyItemRemoved(index)
            roleAdapter.list.removeAt(index)
            roleAdapter.notifyItemRangeChanged(index, roleAdapter.itemCount)
        }else{
            // Tells the caller, through "finish_act", that a role was deleted.
            intent.putExtra("finish_act",true)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().finishActivity(this)
        }
    }

    private fun showRoleMenu() {
        val models = arrayOf(
            BottomActionItemModel(getString(R.string.del_role_text), 0, 1)
        )
        // Holds a single delete action, and the dialog callback ignores position, so any pick
        // leads to the delete confirmation.
        val list: ArrayList<BottomActionItemModel> = arrayListOf(*models)
        // Falls back to the generic operate text when the role has no name.
        val title = clickedItem.roleName ?: getString(R.string.operate)
        PopBottomActionDialog(this@MemberRoleActivity, title, list) { position -> showDeleteConfirm() }.showAtBottom(window.decorView)
    }

    private fun showDeleteConfirm() {
        val dialog = CommonConfirmDialog(this)
        dialog.setData(R.string.del_role_warn_tip)
        dialog.setConfirmText(R.string.sure_delete_text, true)
        dialog.setSureResponse {
            // The outcome arrives through deleteRoleResult, which calls onRoleDeleteResult.
            val param = DelRoleParam()
            param.roleId = clickedItem.id
            param.enterpriseId =  BusinessUtil.getInstance().enterpriseTable?.id ?: 0
            param.permissionType = permissionType
            viewModel.deleteAppRole(param)
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; a cancelled text entry adds nothing.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                2146 -> {
                    // The "extra_content" string becomes the new role's name; if data is null,
                    // roleName is null.
                    val text = data?.getStringExtra("extra_content")
                    val param = AppRoleAddEntity()
                    param.enterpriseId = BusinessUtil.getInstance().enterpriseTable?.id ?: 0
                    param.permissionType = permissionType
                    param.roleName = text
                    viewModel.addAppRole(param)
                }
            }
        }
    }

}
