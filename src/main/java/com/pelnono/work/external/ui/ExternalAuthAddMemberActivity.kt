/*
 * Edits one ManagePermissionsModel: which users it covers, its scope, and its permission flags.
 * These are shown as menu rows in ExternalAddMemberAdapter. getIntentData may swap in an existing
 * model before initValue builds the adapter and menu from it. Results from picker screens (request
 * codes 101 and 201) rewrite userIds or the scope and update rows 0 and 1. The bottom button
 * validates the model and returns it under "data", while the view model observers return it under
 * "extra_data_model". The adapter is handed the same permissionsModel and menuItems instances the
 * activity edits.
 */
package com.pelnono.work.external.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel0Item
import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityCommonListBinding
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.external.adapter.ExternalAddMemberAdapter
import com.pelnono.work.external.utils.ExternalMenuUtils
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.ManagerPrivilegeAddViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint
class ExternalAuthAddMemberActivity :
    Hilt_ExternalAuthAddMemberActivity<ActivityCommonListBinding>() {

    /**
     * The caller can tell an add from a modify by these request codes in its own onActivityResult.
     */
    companion object {
        const val ADD_PERMISSION = 1
        const val MODIFY_PERMISSION = 2

        fun startActivity(activity: Activity) {
            val intent = Intent(activity, ExternalAuthAddMemberActivity::class.java)
            activity.startActivityForResult(intent, ADD_PERMISSION)
        }

        /**
         * The model travels under "extra_data_model", the key getIntentData reads to switch this
         * screen into edit mode.
         */
        fun startActivity(activity: Activity, model: ManagePermissionsModel) {
            val intent = Intent(activity, ExternalAuthAddMemberActivity::class.java)
            intent.putExtra("extra_data_model", model)
            activity.startActivityForResult(intent, MODIFY_PERMISSION)
        }
    }

    /**
     * Set to true only in getIntentData when a model arrives; here it is only logged.
     */
    private var isEdit = false
    /**
     * Assigned in initValue, so buildDepartmentNames, and with it describeScope, must not run
     * before initValue.
     */
    lateinit var enterpriseTable: EnterpriseTable
    @Inject
    lateinit var selectBaseModel: SelectBaseModel
    private lateinit var addMemberAdapter: ExternalAddMemberAdapter
    /**
     * Rows in build order; showItemValue assumes index 0 is the users row and index 1 the scope
     * row.
     */
    private val menuItems = ArrayList<MultModel>()
    /**
     * Replaced in getIntentData before initValue hands this instance to the adapter; reassigning
     * it later would leave the adapter holding the old object.
     */
    private var permissionsModel = ManagePermissionsModel()
    private lateinit var viewModel: ManagerPrivilegeAddViewModel

    /**
     * Expects an ArrayList<ContactEntity> under "data" and a non-null intent (the !! throws
     * otherwise); the whole user list is replaced, and the joined names reach row 0 through the
     * callback.
     */
    private fun handleUserResult(data: Intent?) {
        val list = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>
        permissionsModel.userIds.clear()
        list.forEach { contact ->
            permissionsModel.userIds.add(contact.id)
        }
        UserCheckUtils.instance.joinNickNames(
            0,
            StringBuilder(),
            permissionsModel.userIds,
            "、"
        ) { displayName ->
            showItemValue(displayName, 0)
        }
    }

    /**
     * Scope 2 is the only case that reads department ids; other scopes leave specifiedDepartment
     * untouched until submit clears it.
     */
    private fun handleScopeResult(data: Intent?) {
        val scopeType = data!!.getIntExtra("scopeType", 0)
        permissionsModel.permissionScope = scopeType
        if (scopeType == 2) {
            val selectedDepts = data.getSerializableExtra("data") as ArrayList<Long>
            Logger.logWarn("sgl", "size=====${selectedDepts.size}")
            permissionsModel.specifiedDepartment.clear()
            // clear() empties the old list object before it is replaced by the received one.
            permissionsModel.specifiedDepartment = selectedDepts
        }
        showItemValue(describeScope(permissionsModel), 1)
    }

    /**
     * Reuses the launching intent, so the original extras travel back along with the updated
     * model.
     */
    private fun returnResult() {
        val intent = intent
        intent.putExtra("extra_data_model", permissionsModel)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().finishActivity(this)
    }

    /**
     * Joins names with "、" and trims the trailing separator. For example, ids [10, 11] build
     * "A、B、" and return "A、B". An empty list returns an empty string.
     */
    private fun buildDepartmentNames(specifiedDepartment: ArrayList<Long>) =
        specifiedDepartment.fold(StringBuilder()) { builder, deptId ->
            builder.append(
                BusinessUtil.getInstance().getDepartmentName(
                    deptId,
                    enterpriseTable
                )
            )
                .append("、")
        }.toString().let { it.dropLast(1) }

    /**
     * Scope 2 gives department names, scope 1 gives the department label, and any other value,
     * including the default 0, gives the "all" label.
     */
    private fun describeScope(managePermissionsModel: ManagePermissionsModel): String =
        if (managePermissionsModel.permissionScope == 2) {
            buildDepartmentNames(managePermissionsModel.specifiedDepartment)
        } else {
            getScopeLabel(managePermissionsModel.permissionScope)
        }

    private fun getScopeLabel(permissionScope: Int): String =
        if (permissionScope == 1) {
            getString(R.string.permission_scope_department)
        } else {
            getString(R.string.permission_scope_all)
        }

    /**
     * Row text is set as rows are appended, so a row that is not yet present is caught in
     * showItemValue. Every root item except id 2 gets valueBoolean from whether permissions
     * contains its descType; this includes id 1. Sub-items take their flag from their subId and
     * are re-added to the parent through addModel.
     */
    private fun loadMenu() {
        val rootMenus = ExternalMenuUtils.getInstance().buildMenuItems(this)
        rootMenus.forEach { model ->
            menuItems.add(model)
            if (model.id == 1) {
                UserCheckUtils.instance.joinNickNames(
                    0,
                    StringBuilder(),
                    permissionsModel.userIds,
                    "、"
                ) { displayName ->
                    showItemValue(displayName, 0)
                }
            }
            if (model.id == 2) {
                showItemValue(describeScope(permissionsModel), 1)
            } else {
                model.valueBoolean = permissionsModel.permissions.contains(model.descType)
            }
            model.subItems.forEach { subModel ->
                subModel.subBooleanValue = permissionsModel.permissions.contains(subModel.subId)
                model.addModel(subModel)
            }
        }
        // Pushes the filled rows into the adapter only after all flags and values are set.
        refresh()
    }

    /**
     * Both results end the screen; a new id is stored on the model first.
     */
    private fun observeModel() {
        viewModel.modifyResult.observe(this) { onEntityUpdated(it) }
        viewModel.addedId.observe(this) { onIdReceived(it) }
    }

    /**
     * For example, scope 2 with no departments shows a toast and returns false, while scope 1 with
     * an empty department list passes.
     */
    private fun validateInput(): Boolean {
        if (permissionsModel.userIds.isEmpty()) {
            ToastUtils.error(R.string.select_child_manage)
            return false
        }
        if (permissionsModel.permissionScope == 2) {
            if (permissionsModel.specifiedDepartment.isEmpty()) {
                ToastUtils.error(R.string.set_manage_scope_empty_tip)
                return false
            }
        }
        return true
    }

    private fun onEntityUpdated(entity: AddEnterpriseEntity) {
        returnResult()
    }

    private fun onIdReceived(result: Long) {
        permissionsModel.id = result
        returnResult()
    }

    private fun refresh() {
        // With an empty menuItems the range 0..-1 is empty and nothing is set. Afterwards, rows 2
        // and 3 are expanded by index.
        for (i in 0..menuItems.size - 1) {
            addMemberAdapter.setData(i, menuItems[i])
        }
        addMemberAdapter.notifyDataSetChanged()
        addMemberAdapter.expands(arrayListOf(2, 3))
    }

    /**
     * Only an out-of-range index is caught and logged; a row of another type would still throw on
     * the cast.
     */
    private fun showItemValue(value: String?, notifyIndex: Int) {
        try {
            val item1 = menuItems[notifyIndex] as MultMenuLevel0Item
            item1.value = value
            addMemberAdapter.notifyItemChanged(notifyIndex)
        } catch (e: IndexOutOfBoundsException) {
            Logger.logWarn("sgl", e.localizedMessage)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == b.tvBottomBtn) {
                    if (validateInput()) {
                        // Drops leftover department ids so only scope 2 returns any.
                        if (permissionsModel.permissionScope != 2) {
                            permissionsModel.specifiedDepartment.clear()
                        }
                        // A fresh intent keyed "data", unlike returnResult, which uses the
                        // launching intent and "extra_data_model".
                        val intent = Intent().apply {
                            putExtra("data", permissionsModel)
                        }
                        setResult(Activity.RESULT_OK, intent)
                        AppManager.instance().finishActivity(this@ExternalAuthAddMemberActivity)
                    }
                }
            }
        }.setViews(b.tvBottomBtn)
    }

    /**
     * The extra's presence decides edit mode; without it the default empty model stays.
     */
    override fun getIntentData() {
        super.getIntentData()
        val item = intent.getSerializableExtra("extra_data_model")
        item?.let {
            isEdit = true
            permissionsModel = it as ManagePermissionsModel
        }
    }

    /**
     * Order matters: loadMenu needs both enterpriseTable and the adapter, and the observers need
     * viewModel.
     */
    override fun initValue() {
        super.initValue()
        enterpriseTable = BusinessUtil.getInstance().enterpriseTable ?: EnterpriseTable()
        addMemberAdapter =
            ExternalAddMemberAdapter(this, menuItems, permissionsModel, selectBaseModel)
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(addMemberAdapter)
        viewModel = ViewModelProviders.of(this).get(ManagerPrivilegeAddViewModel::class.java)
        observeModel()
        loadMenu()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_member)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        b.tvBottomBtn.visible()
        b.tvBottomBtn.setText(R.string.done)
        Logger.logWarn("sgl", "isEdit====$isEdit")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

    override fun showToolbar(): Boolean {
        return true
    }

    /**
     * Results other than OK, and request codes other than these two, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> handleUserResult(data)
                201 -> handleScopeResult(data)
            }
        }
    }

    /**
     * The shared injected selection data is cleared before the activity is torn down.
     */
    override fun onDestroy() {
        selectBaseModel.cleanData()
        super.onDestroy()
    }
}
