/*
 * Lets the user choose a new parent department for a department and returns the chosen id as
 * selectedId in the activity result. Launch extras give the department being moved, the current
 * choice, the old parent and the ids that may not be picked. initView builds the list from the
 * cached enterprise table and shows path text for the chosen and the old parent. Item taps keep at
 * most one department selected and update selectedId, and the save button or a child result with
 * code 96 ends the screen with that id. initView must run before bindEventListener and the tap
 * callback, since it assigns the adapter and enterpriseTable they use.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.init
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.view.EmptyView
import app.logging.Logger
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivitySelectSuperiorDepBinding
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.model.entity.SelectDepartmentEntity
import com.pelnono.work.ui.adapter.SuperiorDepartmentAdapter
import com.pelnono.work.utils.BusinessUtil

/**
 * 选择父部门
 */
class EnterpriseSelectSuperiorDepActivity : Hilt_EnterpriseSelectSuperiorDepActivity<ActivitySelectSuperiorDepBinding>() {

    /**
     * getPathText shows an id of 0 as the enterprise itself.
     */
    private var departmentId: Long = 0
    private var selectedId: Long = 0
    private var oldSelectedId: Long = 0 //部门原来的上级id
    private var from: Int = 0

    private lateinit var superiorDepartmentAdapter: SuperiorDepartmentAdapter
    lateinit var selectBaseModel: SelectBaseModel
    private var selectDepartments: List<SelectDepartmentEntity> = arrayListOf()

    private var disabledDeps: ArrayList<String> = ArrayList()
    var getUserInfo: GetUserInfo = App.getInstance().getUserInfo
    lateinit var enterpriseTable: EnterpriseTable

    companion object {
        fun startActivity(context: Activity, departmentId: Long, from: Int, selectedId: Long, oldSelectedId: Long, disabledDeps: ArrayList<String>) {
            val intent = Intent(context, EnterpriseSelectSuperiorDepActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("departmentId", departmentId)//源部门Id
            intent.putExtra("selectedId", selectedId)//选中的部门id，比如目标部门的上级部门
            intent.putExtra("oldSelectedId", oldSelectedId)//原来的上级部门id
            intent.putExtra("disabled", disabledDeps)//不可选的部门
            context.startActivityForResult(intent, from)
        }
    }

    /**
     * Writes the id into the launch intent and returns it with RESULT_OK.
     */
    private fun finishWithSelected(selectedId: Long) {
        val intent = intent
        intent.putExtra("selectedId", selectedId)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getIntentData() {
        super.getIntentData()
        departmentId = intent.getLongExtra("departmentId", 0)
        selectedId = intent.getLongExtra("selectedId", 0)
        oldSelectedId = intent.getLongExtra("oldSelectedId", 0)
        from = intent.getIntExtra("from", 0)
        // A missing disabled list becomes an empty one, so the adapter never gets null.
        disabledDeps = intent.getStringArrayListExtra("disabled") ?: ArrayList()
    }

    override fun bindEventListener() {
        super.bindEventListener()

        superiorDepartmentAdapter.setItemClickListener { _, entity, _ ->

            selectDepartments.forEach { item ->
                if (item.id == entity.id) {
                    item.isSelected = !entity.isSelected
                } else {
                    item.isSelected = false
                }
            }

            // entity.isSelected is read after the loop, so when entity is the list's own item it
            // holds the new state. Tapping department 5 once sets selectedId to 5; tapping it
            // again deselects it and falls back to departmentId.
            selectedId = if (entity.isSelected) entity.id else departmentId

            superiorDepartmentAdapter.selectedId = selectedId

            superiorDepartmentAdapter.setData(selectDepartments as ArrayList<SelectDepartmentEntity>)

            updateSelectedTexts(enterpriseTable, selectedId, oldSelectedId)

        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The save button returns the current selectedId, which is still the starting one when
        // nothing was tapped.
        bottomToolBar?.setBtnText(R.string.btn_save, true)
        bottomToolBar?.setBtnActionListener {
            finishWithSelected(selectedId)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.department_select_superior)

        // A missing cached table is replaced by an empty one, so later lookups have something to
        // read.
        enterpriseTable = BusinessUtil.getInstance().enterpriseTable ?: EnterpriseTable()

        findView<EmptyView>(R.id.baseEmptyView)?.setNotEmpty()

        // With no preselected parent, the department's own id stands as the selection until the
        // user picks one.
        if (selectedId == 0L && departmentId != 0L) {
            selectedId = departmentId
        }
        superiorDepartmentAdapter = SuperiorDepartmentAdapter(selectedId, oldSelectedId, disabledDeps)
        val baseRecyclerView = findView<RecyclerView>(R.id.baseRecyclerView)
        baseRecyclerView?.init(superiorDepartmentAdapter)

        reloadDepartments()

        updateSelectedTexts(enterpriseTable, selectedId, oldSelectedId)
        Logger.logWtf("${getDepartmentName(oldSelectedId, enterpriseTable)}test")

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                96 -> {
                    // A child screen's result is passed straight up; a missing selectedId extra
                    // becomes 0.
                    finishWithSelected(data!!.getLongExtra("selectedId", 0))
                }
                else -> {
                }
            }
        }
    }

    private fun reloadDepartments() {
        // Rebuilds the list from the enterprise table, passing the moved department, the current
        // choice and the disabled ids to BusinessUtil, and hands the list to the adapter.
        selectDepartments = ArrayList()
        val departments = enterpriseTable.departments
        selectDepartments = BusinessUtil.getInstance().getSelectDepartmentList(departments, departmentId, selectedId, disabledDeps)
        superiorDepartmentAdapter.setData(selectDepartments as ArrayList<SelectDepartmentEntity>)
    }

    /**
     * Returns the name of the department with that id, or the enterprise name when the id is 0 or
     * is not found.
     */
    private fun getDepartmentName(oldSelectedId: Long, enterpriseTable: EnterpriseTable): String {

        if (oldSelectedId != 0L) {
            for (bean in enterpriseTable.departments) {
                if (bean.id == oldSelectedId) {
                    return bean.name
                }
            }
        }
        return enterpriseTable.enterprise.name
    }


    /**
     * Maps 0 to the enterprise name, a known id to the name built from its path, and an unknown id
     * to an empty string.
     */
    private fun getPathText(selectedId: Long, enterpriseTable: EnterpriseTable): String {
        if (selectedId != 0L) {
            for (bean in enterpriseTable.departments) {
                if (bean.id == selectedId) {
                    return buildPathName(bean.path, enterpriseTable)
                }
            }
            return ""
        } else {
            return enterpriseTable.enterprise.name
        }
    }


    private fun hasTrailingSlash(curPath: String): Boolean {
        return curPath.isNotEmpty() && curPath.endsWith("/")
    }

    /**
     * Drops one trailing slash, splits on slashes and walks the segments. An empty segment appends
     * the enterprise name, and a segment matching a department clears the text and puts in that
     * department's name, so the last matched department on the path wins. E.g. "/3/7/" gives ["",
     * "3", "7"]: first the enterprise name, then the name of 3, then the name of 7, which is
     * returned. Each non-empty segment must parse as a Long, or toLong throws.
     */
    private fun buildPathName(path: String, enterpriseTable: EnterpriseTable): String {
        val sb = StringBuilder()
        val curPath = if (hasTrailingSlash(path)) path.substring(0, path.length - 1) else path
        val ids = curPath.split("/")
        if (ids.isNotEmpty()) {
            val departments = enterpriseTable.departments
            for (id in ids) {
                if (TextUtils.isEmpty(id)) {
                    sb.append(enterpriseTable.enterprise.name)
                    continue
                }
                for (departmentsBean in departments) {
                    if (id.toLong() == departmentsBean.id) {
                        sb.clear()
                        sb.append(departmentsBean.name)
                        break
                    }
                }
            }
        } else {
            sb.append(enterpriseTable.enterprise.name)
        }
        return sb.toString()
    }

    /**
     * Fills both labels through the view binding; the old-parent label uses the same path logic as
     * the chosen one.
     */
    private fun updateSelectedTexts(enterpriseTable: EnterpriseTable, selectedId: Long, oldSelectedId: Long) {
        b.selectedDep.text = getPathText(selectedId, enterpriseTable)
        b.oldSelectedDep.text = getPathText(oldSelectedId, enterpriseTable)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_superior_dep
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }
}
