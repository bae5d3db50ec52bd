/*
 * Lets the user pick one or several external customer groups by walking down the group tree, then
 * returns the chosen groups to the caller. invalidate reads the groups from EnterpriseDb on a
 * background dispatcher and flattens the current level into adapter rows: a header, the current
 * group, then its direct subgroups. It then hands those rows to the adapter on the main thread. A
 * click either steps into a subgroup or toggles a row, and each change is kept in selectedIds,
 * which the rebuilt rows read back into isSelected. confirmSelection turns selectedIds into group
 * objects and finishes with RESULT_OK.
 */
package com.pelnono.work.external.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityExternalListBinding
import com.pelnono.work.db.EnterpriseDb
import app.model.entity.EnterpriseGroup as EnterpriseCustomerGroup
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo
import com.pelnono.work.model.entity.SelectBaseModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ChooseExternalGroupActivity : Hilt_ChooseExternalGroupActivity() {
    companion object {
        fun startActivityForResult(
            activity: Activity,
            isSingleChoose: Boolean = true,
            requestCode: Int = REQUEST_CODE
        ) {
            val intent = Intent(activity, ChooseExternalGroupActivity::class.java)
            // The flag travels under the key "isChooseFn" and is read back in getIntentData; true
            // means single choice.
            intent.putExtra("isChooseFn", isSingleChoose)
            activity.startActivityForResult(intent, requestCode)
        }

        const val REQUEST_CODE = 11216
    }

    override fun invalidate(forceUpdate: Boolean) {
        // Cancelling the previous job stops an older rebuild from overwriting the adapter after a
        // newer one.
        invalidateJob?.cancel()
        invalidateJob = lifecycleScope.launch(Dispatchers.IO) {
            val contacts = arrayListOf<EnterpriseCustomerInfo>()
            // The groups are reloaded from the database when forced, when totalContacts is an
            // empty list, or when the "external_update" flag is set. If totalContacts is null or
            // non-empty, the cached totalGroups is kept.
            if (!forceUpdate && totalContacts?.isEmpty() != true && !App.instance.mmkv.decodeBool("external_update")) {

            } else {
                // The flag is cleared first, so the next call reuses the cache unless something
                // sets it again.
                App.instance.mmkv.encode("external_update", false)
                totalGroups =
                    EnterpriseDb.instance().externalGroupDao().findAll() as ArrayList<EnterpriseCustomerGroup>
            }
            // Rows are told apart by customerStatus: 3 is a section header, 4 is the group being
            // viewed, 2 is a subgroup that can be selected. If totalGroups is null, the list ends
            // up empty.
            totalGroups?.let {
                val enterpriseCustomerInfo1 = EnterpriseCustomerInfo()
                enterpriseCustomerInfo1.name = getString(R.string.external_supgroup)
                enterpriseCustomerInfo1.customerStatus = 3
                contacts.add(enterpriseCustomerInfo1)

                // groupId 0 is the root level. It shows a synthetic "ungrouped" row with id "0",
                // which has no database record.
                if (groupId == 0L) {
                    val enterpriseCustomerInfo2 = EnterpriseCustomerInfo()
                    enterpriseCustomerInfo2.name = getString(R.string.un_group_text)
                    enterpriseCustomerInfo2.customerStatus = 4
                    enterpriseCustomerInfo2.id = "0"
                    enterpriseCustomerInfo2.addType = R.string.icon_key_departmentavatar
                    enterpriseCustomerInfo2.email = "/0"
                    enterpriseCustomerInfo2.isSelected = selectedIds.contains(0L)
                    contacts.add(enterpriseCustomerInfo2)
                } else {
                    // This finds the group that is being viewed. A groupId with no match adds no
                    // row, and only the header stays above the subgroups.
                    it.filter { it.id == groupId }.forEach {
                        val customerInfoItem = EnterpriseCustomerInfo()
                        customerInfoItem.name = it.name
                        customerInfoItem.customerStatus = 4
                        customerInfoItem.id = it.id.toString()
                        customerInfoItem.addType = R.string.icon_key_departmentavatar
                        customerInfoItem.email = it.path
                        customerInfoItem.isSelected = selectedIds.contains(it.id)
                        contacts.add(customerInfoItem)
                    }
                }

                // Only direct children are listed. For example, at groupId 5 the list holds every
                // group whose parentGroupId is 5.
                val filter = it.filter { it.parentGroupId == groupId }
                if (filter.isNotEmpty()) {
                    val enterpriseCustomerInfo2 = EnterpriseCustomerInfo()
                    enterpriseCustomerInfo2.name = getString(R.string.external_subgroup)
                    enterpriseCustomerInfo2.customerStatus = 3
                    contacts.add(enterpriseCustomerInfo2)

                    filter.forEach {
                        val customerInfoItem = EnterpriseCustomerInfo()
                        customerInfoItem.name = it.name
                        customerInfoItem.customerStatus = 2
                        customerInfoItem.id = it.id.toString()
                        customerInfoItem.addType = R.string.icon_key_departmentavatar
                        customerInfoItem.email = it.path
                        customerInfoItem.isSelected = selectedIds.contains(it.id)
                        contacts.add(customerInfoItem)
                    }
                }
            }
            // The adapter and the views are touched only on the main thread.
            withContext(Dispatchers.Main) {
                adapter.setData(contacts, false)
                checkList(contacts)
                refreshSelectAllState()
            }
        }
    }

    @Inject
    lateinit var selectDepartmentBaseModel: SelectBaseModel
    /**
     * This list holds the ids that the user has chosen. Row isSelected flags are derived from it
     * on each rebuild.
     */
    var selectedIds: ArrayList<Long> = arrayListOf()
    override fun bindEventListener() {
        super.bindEventListener()
        adapter.setItemClickListener { v, item, position ->
            handleItemClick(v, item, position)
        }

        bottomToolBar?.btnActionListener = {
            confirmSelection()
        }

        b.linearAllSelect.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                var checkBoxAll = v as LinearLayout
                lifecycleScope.launch {
                    // Only subgroup rows (status 2) take part in select-all. The current-group row
                    // is left as it is.
                    val bList =
                        adapter.list.filter { it.customerStatus == 2 }
                    // all() is true on an empty list, so a level with no subgroups changes nothing
                    // here.
                    val allSelected = bList.all { it.isSelected }
                    bList.forEach {
                        it.isSelected = !allSelected
                        // For example, with rows A and B where only A is selected, allSelected is
                        // false. Both become selected and B's id is added, with no duplicate added
                        // for A.
                        if (allSelected) {
                            selectedIds.remove(it.id.toLong())
                        } else {
                            if (!selectedIds.contains(it.id.toLong()))
                                selectedIds.add(it.id.toLong())
                        }
                    }
                    withContext(Dispatchers.Main) {
                        adapter.notifyDataSetChanged()
                        refreshSelectAllState()
                    }
                }

            }
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        // The current field value, true, is the fallback when the extra is absent.
        isSingleChoose =
            intent.getBooleanExtra("isChooseFn", isSingleChoose)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter.showNextLevel = true
        super.initView(savedInstanceState)
        setHeadTitle(R.string.external_select_group)

        b.linearSelectPerson.visibleOrGone(!isSingleChoose)

        // In multi-choice mode, the ids held by the injected model are preselected, and duplicates
        // are skipped.
        if (!isSingleChoose) {
            val ids = selectDepartmentBaseModel.data.map { it.id }
            ids.forEach {
                if (!selectedIds.contains(it))
                    selectedIds.add(it)
            }
        }

        b.externalSearLlyt.root.gone()
    }

    private fun handleItemClick(
        v: View,
        item: EnterpriseCustomerInfo,
        position: Int
    ) {
        // Header rows (status 3) and status -997 rows ignore clicks.
        if (item.customerStatus != 3 && item.customerStatus != -997) {
            when (v.id) {
                R.id.item_action -> {
                    // A selected row cannot be entered, so tapping its action keeps the current
                    // level.
                    if (item.isSelected)
                        return

                    groupId = item.id.toLong()
                    // Positions change at the new level, so the stored single-choice position no
                    // longer applies.
                    lastChooseIndex = -1
                }

                else -> {
                    // The row flag is toggled first. selectSingle and updateSelection then read
                    // the new state.
                    item.isSelected = !item.isSelected
                    if (isSingleChoose) {
                        selectSingle(item, position)
                    } else {
                        updateSelection(item)
                    }

                    if (isSingleChoose)
                        lastChooseIndex = position
                }
            }
            // The rebuild reapplies selectedIds to the fresh rows and refreshes the counter.
            invalidate()
        }
    }

    /**
     * This is the adapter position of the last single-choice pick, and -1 means none.
     */
    private var lastChooseIndex = -1
    private var isSingleChoose = true

    private fun selectSingle(item: EnterpriseCustomerInfo, position: Int) {
        // The old row is cleared only when it is still a valid position and is a different row.
        // For example, picking row 3 and then row 5 unchecks row 3 and leaves selectedIds holding
        // only row 5's id.
        if (lastChooseIndex in adapter.list.indices && lastChooseIndex != position && selectedIds.isNotEmpty()) {
            adapter.list[lastChooseIndex].isSelected = false
            adapter.notifyItemChanged(lastChooseIndex)
        }
        // In single mode at most one id is kept. Tapping the picked row again deselects it and
        // leaves the list empty.
        selectedIds.clear()
        if (item.isSelected) {
            selectedIds.add(item.id.toLong())
        }
    }

    private fun updateSelection(item: EnterpriseCustomerInfo) {
        val selectedId = item.id.toLong()
        if (item.isSelected) {
            if (!selectedIds.contains(selectedId))
                selectedIds.add(selectedId)
        } else {
            selectedIds.remove(selectedId)
        }

        refreshSelectAllState()
    }

    private fun confirmSelection() {
        // Confirming with nothing selected does nothing and keeps the screen open.
        if (selectedIds.isEmpty()) return

        // Only groups loaded into totalGroups can be returned. Selected ids with no loaded group
        // are dropped.
        val aList =
            totalGroups?.filter { selectedIds.contains(it.id) } as ArrayList<EnterpriseCustomerGroup>
        // The "ungrouped" choice has no database row, so a bare group with id 0 stands for it in
        // the result.
        if (selectedIds.contains(0))
            aList.add(EnterpriseCustomerGroup().also { it.id = 0 })
        // The result is sent back in this activity's own intent under "extra_data_list".
        intent.putExtra("extra_data_list", aList)

        setResult(RESULT_OK, intent)
        AppManager.instance().finishActivity(this)
    }

    fun refreshSelectAllState() {
        b.tvSelectPerson.text =
            getString(R.string.selected_count, selectedIds.size)
        // The checkbox is checked only when something is selected and every subgroup row is
        // selected. With no subgroup rows, any selection at all checks it.
        b.checkBoxSelectAll.isChecked =
            selectedIds.size > 0 && adapter.list.filter { it.customerStatus == 2 }
                .all { it.isSelected }
    }
}
