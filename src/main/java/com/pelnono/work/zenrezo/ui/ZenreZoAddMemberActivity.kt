/*
 * Lets the user pick members and a permission scope, then submits one permission record through
 * WorkZenreZoViewModel. It adds a new record, or modifies the existing one when a model arrives in
 * the intent. getIntentData fills permissionModel and initValue passes that same instance to the
 * adapter, so the model must be replaced before initValue runs or the adapter keeps the empty
 * default. The picker results for request codes 1000 and 1001 change the model and rewrite menu
 * row 0 or 1. A result emitted by either view-model LiveData hands the model back to the caller
 * with RESULT_OK.
 */
package com.pelnono.work.zenrezo.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel0Item
import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.user.model.ContactEntity
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityCommonListBinding
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.adapter.ZenreZoAddMemberAdapter
import com.pelnono.work.zenrezo.model.entity.ZenreZoPermissionModel
import com.pelnono.work.zenrezo.utils.WorkZenreZoMenuUtils
import com.pelnono.work.zenrezo.viewmodel.WorkZenreZoViewModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.utils.BusinessUtil
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger
import javax.inject.Inject

/**
 * 添加成员并设置权限
 */
@AndroidEntryPoint
class ZenreZoAddMemberActivity : Hilt_ZenreZoAddMemberActivity<ActivityCommonListBinding>() {

    private lateinit var addMemberAdapter: ZenreZoAddMemberAdapter
    private val menuItems: ArrayList<MultModel> = arrayListOf()
    private var isEdit: Boolean = false
    /**
     * Starts empty when adding a record. In edit mode it is replaced by the intent extra. For
     * permissionScope, 0 and 1 map to fixed texts and 2 means an explicit department list.
     */
    private var permissionModel: ZenreZoPermissionModel = ZenreZoPermissionModel()
    private lateinit var workZenreZoViewModel: WorkZenreZoViewModel


     /**
      * Not injected: initValue assigns it, falling back to a new EnterpriseTable when BusinessUtil
      * has none. It is used to turn selected entries into display names.
      */
     lateinit var enterpriseTable: EnterpriseTable

     @Inject
     lateinit var selectBaseModel: SelectBaseModel


    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Nothing is sent unless validateInput passes, so an empty member list, or scope 2
                // with no departments, only shows an error toast.
                if (v == b.tvBottomBtn && validateInput()) {
                    // The department list only matters for scope 2. Clearing it here stops
                    // departments picked earlier from being submitted after the user switched the
                    // scope to 0 or 1.
                    if (permissionModel.permissionScope != 2) {
                        permissionModel.specifiedDepartment.clear()
                    }
                    if (isEdit) {
                        workZenreZoViewModel.modifyZenreZoPermission(permissionModel)
                    } else {
                        workZenreZoViewModel.addZenreZoPermission(permissionModel)
                    }
                }
            }
        }.setViews(b.tvBottomBtn)
    }

    override fun getIntentData() {
        super.getIntentData()
        // The presence of this extra alone switches the screen to edit mode. The second
        // startActivity overload is the one that puts it.
        val data = intent.getSerializableExtra("extra_data_model")
        if (data != null) {
            isEdit = true
            permissionModel = data as ZenreZoPermissionModel
        }

    }

    override fun initValue() {
        super.initValue()
        enterpriseTable = BusinessUtil.getInstance().enterpriseTable?:EnterpriseTable()
        addMemberAdapter = ZenreZoAddMemberAdapter(
            this,
            menuItems,
            permissionModel, selectBaseModel, enterpriseTable
        )
        findView<RecyclerView>(com.pelnono.work.R.id.baseRecyclerView)?.init(addMemberAdapter)
        workZenreZoViewModel = ViewModelProviders.of(this).get(WorkZenreZoViewModel::class.java)
        // Observers are attached before any submit is possible. buildMenu reads permissionModel,
        // so in edit mode the rows open already showing the existing members, scope and ticked
        // permissions.
        observeModel()
        buildMenu()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_member)
        findView<EmptyView>(com.pelnono.work.R.id.baseEmptyView)
            ?.setState(EmptyView.Status.DISMISS)
        b.tvBottomBtn.visible()
        b.tvBottomBtn.setText(R.string.done)
        Logger.logWarn("sgl", "isEdit====$isEdit")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, and then data is force-unwrapped, so both pickers must return
        // an Intent.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1000 -> {
                    handleObjectResult(data!!)
                }


                1001 -> {
                    handleScopeResult(data!!)
                }
            }
        }
    }

    private fun handleObjectResult(data: Intent) {
        // The member selection replaces objectList wholesale. The callback then writes the names,
        // joined with "、", into row 0.
        val list = data.getSerializableExtra("data") as ArrayList<ContactEntity>
        val setSelectToConfigFn = BusinessUtil.getInstance().setSelectToConfigFn(list)
        permissionModel.objectList.clear()
        permissionModel.objectList.addAll(setSelectToConfigFn)
        BusinessUtil.getInstance().getStaffAndDepartmentNames(0, StringBuilder(), setSelectToConfigFn,enterpriseTable, "、") {
            setMenuValue(it, 0)
        }
        Logger.logWarn("sgl", "permissionModel===$permissionModel")
    }


    private fun handleScopeResult(data: Intent) {
        // A missing scopeType reads as 0, which shows the "all" scope text.
        val permissionScope = data.getIntExtra("scopeType", 0)
        permissionModel.permissionScope = permissionScope
        if (permissionScope == 2) {
            val list = data.getSerializableExtra("extra_data_model") as ArrayList<ContactEntity>
            val setSelectToConfigFn =
                BusinessUtil.getInstance().setSelectToConfigFn(list)
            Logger.logWarn("sgl", "size=====${list.size}")

            permissionModel.specifiedDepartment.clear()
            permissionModel.specifiedDepartment.addAll(setSelectToConfigFn)


            BusinessUtil.getInstance().getStaffAndDepartmentNames(0, StringBuilder(), setSelectToConfigFn,enterpriseTable, "、") {
                setMenuValue(it, 1)
            }

        } else {
            // For example, scope 1 shows the department text. Any value other than 0, 1 or 2
            // leaves row 1 empty.
            setMenuValue(getScopeText(permissionModel), 1)
        }
    }


    override fun onDestroy() {
        // selectBaseModel is injected selection state that the adapter also receives, and it is
        // cleared when this screen goes away.
        selectBaseModel.cleanData()
        super.onDestroy()
    }
    

    


    companion object {
        /**
         * These are the request codes the caller receives in its own onActivityResult.
         */
        const val ADD_PERMISSION = 1
        const val MODIFY_PERMISSION = 2
        fun startActivity(activity: Activity) {
            activity.startActivityForResult(
                Intent(activity, ZenreZoAddMemberActivity::class.java),
                ADD_PERMISSION
            )
        }

        fun startActivity(activity: Activity, model: ZenreZoPermissionModel) {
            val intent = Intent(activity, ZenreZoAddMemberActivity::class.java)
            intent.putExtra("extra_data_model", model)
            activity.startActivityForResult(intent, MODIFY_PERMISSION)
        }

    }

    private fun returnResult() {
        // The model goes back inside the intent that started this screen, under the same key used
        // for input. In edit mode this overwrites the original extra.
        intent.putExtra("extra_data_model", permissionModel)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun buildMenu() {
        val buildMainMenu =
            WorkZenreZoMenuUtils.getInstance().buildMainMenu(this@ZenreZoAddMemberActivity)
        // Rows are matched by id, not by position. setMenuValue later writes by index 0 and 1, so
        // the rows with ids 1 and 2 have to come first in the built menu.
        buildMainMenu.forEach {
            if (it.id == 1) {
                BusinessUtil.getInstance()
                    .getStaffAndDepartmentNames(0, StringBuilder(), permissionModel.objectList,enterpriseTable, "、") { names ->
                        it.value = names
                    }
            }
            if (it.id == 2) {
                if (permissionModel.permissionScope == 2) {
                    BusinessUtil.getInstance()
                        .getStaffAndDepartmentNames(0, StringBuilder(), permissionModel.specifiedDepartment,enterpriseTable, "、") { names ->
                            it.value = names
                        }
                } else {
                    it.value = getScopeText(permissionModel)
                }

            }
            it.subItems.forEach { l ->
                l.subBooleanValue = permissionModel.permissions.contains(l.subId)
                it.addModel(l)
            }
            menuItems.add(it)
        }

        refresh()
    }

    /**
     * Scope 2 has no fixed text here; its row shows department names instead.
     */
    private fun getScopeText(zenreZoPermissionModel: ZenreZoPermissionModel): String {
        var text = ""
        when (zenreZoPermissionModel.permissionScope) {
            0 -> {
                text =
                    this.getString(com.pelnono.work.R.string.permission_scope_all)
            }
            1 -> {
                text = this.getString(com.pelnono.work.R.string.permission_scope_department)
            }
        }
        return text
    }

    /**
     * The member list is checked first, so an empty member list and a missing department list
     * together only report the member error.
     */
    private fun validateInput(): Boolean {
        if (permissionModel.objectList.isEmpty()) {
            ToastUtils.error(com.pelnono.work.R.string.select_member_empty_tip)
            return false
        }
        if (permissionModel.permissionScope == 2) {
            if (permissionModel.specifiedDepartment.isEmpty()) {
                ToastUtils.error(com.pelnono.work.R.string.set_manage_scope_empty_tip)
                return false
            }
        }
        return true
    }

    private fun observeModel() {
        // Both results only close the screen; the emitted value itself is not read.
        workZenreZoViewModel.modifyPermissionResult.observe(this) {
            returnResult()
        }

        workZenreZoViewModel.addPermissionResult.observe(this) {
            returnResult()
        }
    }


    private fun setMenuValue(value: String, notifyIndex: Int) {
        // notifyIndex is both the list position and the adapter position. The cast fails if that
        // row is not a MultMenuLevel0Item.
        val model = menuItems[notifyIndex] as MultMenuLevel0Item
        model.value = value
        addMemberAdapter.notifyItemChanged(notifyIndex)
        Logger.logWarn("sgl", "permissionModel===$permissionModel")
    }


    private fun refresh() {
        // Each row is pushed into the adapter by index before one full redraw. Positions 2 and 3
        // are then expanded so their sub-items show open.
        for (i in 0..menuItems.size - 1) {
            addMemberAdapter.setData(i, menuItems.get(i))
        }
        addMemberAdapter.notifyDataSetChanged()
        val arrayList = arrayListOf<Int>()
        arrayList.add(2)
        arrayList.add(3)
        addMemberAdapter.expands(arrayList)

    }

}
