/*
 * Edits one ManagePermissionsModel as a list of menu rows and saves it into the cached
 * EnterpriseTable. getIntentData picks the entry to edit, or a new empty one. initView loads the
 * table and builds rows from GetJsonListUtils; when the entry already has user ids, it first joins
 * their nicknames. Picker results (request codes 101 and 102) update the model and one row, then
 * refresh the adapter. The bottom button gathers the checked permissions and calls add or modify
 * on the view model, and its addedId or modifyResult observer writes the list to the database and
 * finishes.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel0Item
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel1Item
import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityListAndBottomBarBinding
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.adapter.ManagerPrivilegeAddAdapter
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.utils.GetJsonListUtils
import com.pelnono.work.viewmodel.ManagerPrivilegeAddViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger

@AndroidEntryPoint
class ManagerPrivilegeAddActivity : Hilt_ManagerPrivilegeAddActivity<ActivityListAndBottomBarBinding>() {

    private lateinit var viewModel: ManagerPrivilegeAddViewModel
    private lateinit var managerPrivilegeAddAdapter: ManagerPrivilegeAddAdapter
    private var from = 0
    /**
     * Working model read by every step; getIntentData swaps null for a new model, so the later !!
     * uses depend on that call having run.
     */
    private var managePermissionsModel: ManagePermissionsModel? = null
    /**
     * True only when a model arrived in the intent; saveFn then calls modify instead of add.
     */
    private var isEditMode = false
    lateinit var enterpriseTable: EnterpriseTable
    lateinit var selectBaseModel: SelectBaseModel
    lateinit var selectDepModel: SelectBaseModel

    private val headEntities = ArrayList<HeadEntity>()
    val list: ArrayList<HeadEntity>
        get() = headEntities
    var multModels: ArrayList<MultModel> = ArrayList()
    /**
     * Group id passed to expands on every refresh, so that group is reopened each time the data is
     * pushed.
     */
    private val expandId = 2

    private fun initAdapter() {
        managerPrivilegeAddAdapter = ManagerPrivilegeAddAdapter(
            context, multModels, selectBaseModel,
            selectDepModel, managePermissionsModel!!, enterpriseTable
        )
        b.rcyList.init(managerPrivilegeAddAdapter)
    }

    private fun observeEntity() {
        // Copies permissions, userIds, specifiedDepartment and permissionScope onto the stored
        // entry with the same id; if no id matches, the list is saved unchanged.
        viewModel.modifyResult.observe(this) {
            val managePermissions = enterpriseTable.managePermissions
            if (managePermissions == null || managePermissionsModel == null) return@observe
            for (permissionsModel in managePermissions) {
                if (permissionsModel.id == managePermissionsModel!!.id) {
                    permissionsModel.permissions = managePermissionsModel!!.permissions
                    permissionsModel.userIds = managePermissionsModel!!.userIds
                    permissionsModel.specifiedDepartment = managePermissionsModel!!.specifiedDepartment
                    permissionsModel.permissionScope = managePermissionsModel!!.permissionScope
                }
            }
            saveEnterpriseTable(managePermissions)
        }
    }

    /**
     * 获取部门名称列表（以“、”分隔）
     */
    private fun getDepartmentNames(specifiedDepartment: ArrayList<Long>): String {
        // Builds "name、" for each id and drops the trailing separator, e.g. ids [7, 9] named A and
        // B give "A、B、" and then "A、B"; an empty list gives "".
        val result = StringBuilder()
        specifiedDepartment.forEach { depId ->
            val deptName = BusinessUtil.getInstance().getDepartmentName(depId, enterpriseTable)
            result.append(deptName).append("、")
        }
        return result.toString().let { if (it.isNotEmpty()) it.substring(0, it.length - 1) else "" }
    }

    /**
     * 判断当前是否拥有指定权限
     */
    private fun hasPermission(permissionType: Int): Boolean {
        val permissions = managePermissionsModel?.permissions
        if (permissions.isNullOrEmpty()) {
            return false
        }
        // A null or empty permission list counts as having no permission at all.
        return permissions.any { it == permissionType }
    }

    /**
     * 获取管理范围显示文本（全公司/部门名称）
     */
    private fun getPermissionScopeText(managePermissionsModel: ManagePermissionsModel): String {
        // Scope 2 lists the chosen departments, scope 1 maps to the department label, and any
        // other value, including 0, shows the whole-company label.
        return if (managePermissionsModel.permissionScope == 2) {
            getDepartmentNames(managePermissionsModel.specifiedDepartment)
        } else {
            getPermissionScopeName(managePermissionsModel.permissionScope)
        }
    }

    /**
     * 获取管理范围名称
     */
    private fun getPermissionScopeName(permissionScope: Int): String {
        return when (permissionScope) {
            1 -> getString(R.string.permission_scope_department)
            else -> getString(R.string.permission_scope_all)
        }
    }

    /**
     * 绑定菜单项数据到multModels，并刷新Adapter
     */
    private fun bindMenuItems(menuItems: List<MultMenuLevel0Item>, managePermissionsName: String?) {
        val level0Items = menuItems

        // 遍历菜单项并赋值
        level0Items.forEach { level0Item ->
            if (level0Item.isHide()) {
                return@forEach
            }
            // Row id 4 gets the joined nicknames passed in; row id 5 gets the scope text.
            if (level0Item.getId() == 4) {
                level0Item.setValue(managePermissionsName)
                Logger.logWtf("""item.value = managePermissionsModel?.let { getSubManageUserName(it) }""")
            }
            if (level0Item.getId() == 5) {
                // 设置管理范围显示
                level0Item.setValue(managePermissionsModel?.let { getPermissionScopeText(it) })
            }
            level0Item.getSubItems().forEach { subItem ->
                if (subItem.isSubHide()) {
                    return@forEach
                }
                // 动态赋值子项权限值
                subItem.setSubBooleanValue(hasPermission(subItem.getSubId()))
                level0Item.addModel(subItem)
            }
            // showView empties multModels before calling this, so rows are not duplicated across
            // one load.
            multModels.add(level0Item)
        }
        // 初始化RecyclerView
        initAdapter()
        refresh()
    }

    /**
     * 刷新CheckBox状态和展开项
     */
    fun refresh() {
        // Pushes every row by index, redraws the whole list, and then reopens the fixed expanded
        // group.
        for (i in multModels.indices) {
            managerPrivilegeAddAdapter.setData(i, multModels[i])
        }
        managerPrivilegeAddAdapter.notifyDataSetChanged()
        val expandIds = ArrayList<Int>()
        expandIds.add(expandId)
        managerPrivilegeAddAdapter.expands(expandIds)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Routes taps on the bottom bar to the single-click listener below.
        clickListener.setViews(b.llBottomBtn)
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(
            ManagerPrivilegeAddViewModel::class.java
        )
        viewModel.addedId.observe(this
        ) {
            // Uses a new list when the table has none yet, so the first added entry still gets
            // stored.
            val managePermissions = enterpriseTable.managePermissions ?: ArrayList()
            // Stores the id returned for the new entry on the working model and appends it to the
            // list before the table is persisted and the screen finishes.
            managePermissionsModel!!.id = it
            managePermissions.add(managePermissionsModel!!)
            saveEnterpriseTable(managePermissions)

        }
        observeEntity()
    }

    override fun getIntentData() {
        super.getIntentData()
        from = intent.getIntExtra("from", 0)
        val data = intent.getSerializableExtra("managePermissionsModels")
        // A serialized model in the extra means edit mode; without one, an empty model is made so
        // later code can dereference it.
        if (data != null) {
            managePermissionsModel = data as ManagePermissionsModel
        }
        if (managePermissionsModel != null) {
            isEditMode = true
        } else {
            managePermissionsModel = ManagePermissionsModel()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val enterpriseTable = BusinessUtil.getInstance().enterpriseTable
        // Falls back to an empty table when none is cached, so saving still has an object to
        // write.
        this.enterpriseTable = enterpriseTable ?: EnterpriseTable()
        setHeadTitle(R.string.add_member)
        setBottomBarVisible(true)
        setBtnText(R.string.btn_save)
        showView()
    }

    private fun handleContactResult(data: Intent?) {
        // Unchecked cast of the picked contacts; an empty pick returns early and keeps the current
        // user ids.
        val list = data!!.getSerializableExtra("data") as List<ContactEntity>
        Logger.logWtf(":::::::::::::::::list" + list.size)
        if (list.isEmpty()) return
        val ids = ArrayList<Long>()
        list.forEach {
            ids.add(it.id)
        }
        managePermissionsModel?.userIds = ids
        // Index 0 receives the names, which arrive through the joinNickNames callback; that
        // callback stores the row again and refreshes.
        val multMenuLevel0Item = multModels[0] as MultMenuLevel0Item
        Logger.logWtf(
            """multMenuLevel0Item.value = getSubManageUserName(managePermissionsModel!!)
            multModels[0] = multMenuLevel0Item
            refresh()"""
        )
        UserCheckUtils.instance.joinNickNames(0, StringBuilder(), managePermissionsModel?.userIds ?: return, "、", { nameStr ->
            multMenuLevel0Item.setValue(nameStr)
            multModels.set(0, multMenuLevel0Item)
            refresh()
        })
    }

    private fun saveFn() {
        // Local copy so the let blocks work on one fixed reference.
        val managePermissionsModel = managePermissionsModel
        if (isEditMode) {
            managePermissionsModel?.let {
                viewModel.modifyManagePermission(it)
            }
        } else {
            managePermissionsModel?.let {
                viewModel.addManagePermission(it)
            }
        }
    }

    private fun showView() {
        multModels = ArrayList()
        // 获取菜单项
        val menuItems = GetJsonListUtils.getManageItemsInfoList(context)
        // With existing users, the rows are built only inside the nickname callback, so the list
        // appears after the names are joined; otherwise it is built at once with an empty name.
        if (managePermissionsModel?.userIds?.isNotEmpty() == true) {
            UserCheckUtils.instance.joinNickNames(0, StringBuilder(),
                managePermissionsModel?.userIds ?: return, "、", { nameStr ->
                    bindMenuItems(menuItems, nameStr)
                })
        } else {
            bindMenuItems(menuItems, "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and unknown request codes are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                101 -> handleContactResult(data)
                102 -> handleScopeResult(data)
                else -> {}
            }
        }
    }

    private fun handleScopeResult(data: Intent?) {
        // A missing extra reads as scope 0; departments are read only for scope 2, and for other
        // scopes the earlier specifiedDepartment stays on the model.
        val scopeType = data!!.getIntExtra("scopeType", 0)
        Logger.logWtf(":::::::::::::::::scopeType$scopeType")
        managePermissionsModel?.permissionScope = scopeType
        if (scopeType == 2) {
            val depList = data.getSerializableExtra("data") as ArrayList<Long>
            Logger.logWtf(":::::::::::::::::depList" + depList.size)
            managePermissionsModel?.specifiedDepartment = depList
        }
        // 刷新列表（更新管理范围显示）
        val multMenuLevel0Item = multModels[1] as MultMenuLevel0Item
        multMenuLevel0Item.setValue(getPermissionScopeText(managePermissionsModel!!))
        multModels.set(1, multMenuLevel0Item)
        refresh()
    }

    private fun setBottomBarVisible(aBoolean: Boolean) {
        b.llBottomBtn.visibility = if (aBoolean) View.VISIBLE else View.GONE
    }

    fun setBtnText(text: Int) {
        b.tvBottomBtnText.setText(text)
    }

    //点击事件
    private val clickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == b.llBottomBtn) {
                // Saving is blocked with an error toast while no user has been chosen.
                if (managePermissionsModel != null && managePermissionsModel!!.userIds.isEmpty()) {
                    ToastUtils.error(R.string.set_permission_user_empty_tip)
                    return
                }
                // Permissions are gathered before saveFn so that the request carries the current
                // checkbox states.
                collectPermissions()
                saveFn()
            }
        }
    }

    /**
     * 收集选中的权限
     */
    private fun collectPermissions() {
        val permissions = ArrayList<Int>()
        for (multModel in multModels) {
            // Only rows of type 1 are cast to level-1 items; the list is rebuilt from scratch, so
            // unchecked ids are dropped from the model.
            if (multModel.getMultType() == 1) {
                val menuItem = multModel as MultMenuLevel1Item
                if (menuItem.getSubBooleanValue()) {
                    permissions.add(menuItem.getSubId())
                }
            }
        }
        managePermissionsModel!!.permissions = permissions
    }

    /**
     * Both the add and modify paths end here: the list is set on the table, saveOrInsert runs
     * through roomIoMain, and the activity finishes in the completion callback.
     */
    private fun saveEnterpriseTable(managePermissions: ArrayList<ManagePermissionsModel>) {
        enterpriseTable.managePermissions = managePermissions
        roomIoMain({
            EnterpriseDb.instance().enterpriseDao().saveOrInsert(enterpriseTable)
        }) {
            finish()
        }
    }

    companion object {
        /**
         * from is sent both as the extra and as the request code, so the caller's onActivityResult
         * sees it as requestCode.
         */
        fun startActivity(context: Activity, from: Int) {
            val intent = Intent(context, ManagerPrivilegeAddActivity::class.java)
            intent.putExtra("from", from)
            context.startActivityForResult(intent, from)
        }

        fun startActivity(
            context: Activity,
            from: Int,
            managePermissionsModel: ManagePermissionsModel?
        ) {
            val intent = Intent(context, ManagerPrivilegeAddActivity::class.java)
            intent.putExtra("from", from)
            // Passing a null model opens the screen in add mode, because getIntentData treats a
            // missing extra as a new entry.
            intent.putExtra("managePermissionsModels", managePermissionsModel)
            context.startActivityForResult(intent, from)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list_and_bottom_bar
    }
}
