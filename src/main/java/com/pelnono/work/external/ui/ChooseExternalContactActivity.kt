/*
 * Runs a screen for picking external contacts from a tree of enterprise groups, in single- or
 * multi-select mode. The selection is read from the launch intent in getIntentData. invalidate
 * rebuilds the visible rows off the main thread: subgroup rows first, then the current group's
 * contacts, each section under a header row. Clicks on rows, group rows and the select-all box
 * change the shared selectedContacts list, then redraw. confirmSelection returns the chosen ids in
 * the result intent and stores a JSON copy of the contacts in MMKV.
 */
package com.pelnono.work.external.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.imbase.model.entity.CustomerInfoData
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.entity.EnterpriseGroup
import java.util.concurrent.CopyOnWriteArrayList

@AndroidEntryPoint
class ChooseExternalContactActivity : Hilt_ChooseExternalContactActivity() {
    /**
     * Ids to mark as selected on the first rebuild; cleared once applied, so later rebuilds do not
     * re-add contacts the user has since deselected.
     */
    private var preselectedIds: ArrayList<String>? = null
    /**
     * When true, preselected ids are matched against customerUserId instead of id; the companion
     * launcher never sets it, so it stays false unless another caller passes "menuType".
     */
    var menuType: Boolean = false
    private var singleSelect: Boolean = false
    /**
     * A copy-on-write list because it is changed both inside the IO coroutine in invalidate and by
     * click handlers on the main thread.
     */
    var selectedContacts: MutableList<EnterpriseCustomerInfo> = CopyOnWriteArrayList()
    private var hideIds: List<String> = arrayListOf()

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(getString(R.string.confirm), true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter.showNextLevel = true
        super.initView(savedInstanceState)
        setHeadTitle(R.string.choose_external_contact_title)
        // The selected-count row only appears in multi-select mode.
        b.linearSelectPerson.visibleOrGone(!singleSelect)
    }

    override fun invalidate(forceUpdate: Boolean) {
        // Cancelling the previous job means only the latest rebuild reaches refreshData.
        invalidateJob?.cancel()
        invalidateJob = lifecycleScope.launch(Dispatchers.IO){
            val mList = arrayListOf<EnterpriseCustomerInfo>()
            // Contacts are reloaded from the database when forced, when the cached list is empty,
            // or when the "external_update" MMKV flag is set; the flag is reset so the reload
            // happens once per flag.
            if(forceUpdate || totalContacts?.isEmpty() == true || App.getInstance().mmkv.decodeBool("external_update")){
                App.getInstance().mmkv.encode("external_update", false)
                totalContacts = EnterpriseDb.instance().externalDao().findByStatus(1) as ArrayList<EnterpriseCustomerInfo>
            }
            totalGroups = EnterpriseDb.instance().externalGroupDao().findAll() as java.util.ArrayList<EnterpriseGroup>

            totalContacts?.let { list ->
                preselectedIds?.let { ids ->
                    if(ids.isNotEmpty()){
                        val customers = arrayListOf<EnterpriseCustomerInfo>()
                        list.forEach {
                            // A contact is preselected when its customerUserId (menuType) or its
                            // id appears in the ids; for example, ids ["12"] with menuType false
                            // picks the contact whose id is "12".
                            if(ids.contains(if(menuType) it.customerUserId.toString() else it.id)){
                                customers.add(it)
                            }
                        }
                        selectedContacts.addAll(customers)
                        preselectedIds?.clear()
                    }
                }
            }
            addSubgroups(mList)
            addCurrentGroupContacts(mList)
            // The short delay runs before the UI update, and gives a newer invalidate call the
            // chance to cancel this job first.
            delay(20L)
            withContext(Dispatchers.Main) {
                refreshData(mList)
            }
        }
    }

    /**
     * Builds a row for group g, reusing contact fields: customerStatus 2 marks it as a group,
     * email holds the group path and enterpriseName holds the "selected/total" indicator.
     */
    private fun addGroupEntry(
        mList: ArrayList<EnterpriseCustomerInfo>,
        g: EnterpriseGroup,
        groups: List<EnterpriseGroup?>
    ) {
        val customerInfo = EnterpriseCustomerInfo()
        customerInfo.name = g.name
        customerInfo.customerStatus = 2
        customerInfo.id = g.id.toString()
        customerInfo.addType = R.string.icon_key_departmentavatar
        customerInfo.email = g.path
        // Collects every group whose path has g's id as one of its digit runs; a path like "1/5/9"
        // splits into 1, 5 and 9, so it counts toward groups 1, 5 and 9.
        val ids: List<Long?> = groups.filter {
            it?.path?.split(Regex("\\D+"))?.contains(g.id.toString()) ?: false
        }.map { it?.id ?: -1L }
        val totalContactSize: Int? = totalContacts?.count { ids.contains(it.groupId) }
        val contactSize: Int = selectedContacts.count { ids.contains(it.groupId) }
        customerInfo.enterpriseName = getString(R.string.indicator, contactSize, totalContactSize)
        // Checked only in multi-select mode, when the subtree has at least one contact and all of
        // them are selected; for example, 3 of 3 is checked, while 0 of 0 and 2 of 3 are not.
        customerInfo.isSelected = !singleSelect
                && totalContactSize != null
                && totalContactSize > 0
                && contactSize == totalContactSize
        mList.add(customerInfo)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        adapter.setItemClickListener { v, item, position ->
            onItemClick(v, item, position)
        }
        bottomToolBar?.setBtnActionListener {
            confirmSelection()
        }
        b.checkBoxSelectAll.setOnClickListener(object :SingleClickListener(){
            override fun onSingleClick(v: View) {
                val checkBox = v as CheckBox
                // Groups outside the current subtree map to -1L rather than being dropped, so the
                // list keeps one entry per group.
                val ids: List<Long?> = totalGroups?.map {
                    if(it?.path?.split(Regex("\\D+"))?.contains(groupId.toString()) == true){
                        it.id
                    }else{
                        -1L
                    }
                } ?: arrayListOf()
                // Covers contacts in any subgroup of the current group plus those placed directly
                // in it.
                val customers =
                    totalContacts?.filter { ids.contains(it.groupId) || it.groupId == groupId }
                if (customers != null) {
                    // Removes the current subtree's contacts from the selection first, then adds
                    // them all back only if the box is now checked; this toggles the whole subtree
                    // without duplicates.
                    val contacts = selectedContacts.filter {
                        !ids.contains(it.groupId) && it.groupId != groupId
                    }
                    selectedContacts.clear()
                    selectedContacts.addAll(contacts)
                    if (checkBox.isChecked) {
                        selectedContacts.addAll(customers)
                    }
                }
                invalidate(false)
            }
        })
    }

    private fun confirmSelection(){
        // With nothing selected the button does nothing, and the screen stays open.
        if(selectedContacts.isEmpty()){
            return
        }
        // The ids are put into this activity's own intent, which is then returned as the result.
        intent.putExtra("extra_data_list", selectedContacts.map {
            it.id.toLong()
        }.toCollection(ArrayList()))
        val list = arrayListOf<CustomerInfoData>()
        for(contact in selectedContacts){
            val customer = CustomerInfoData()
            customer.id = contact.id
            customer.name = contact.name
            customer.customerUserId = contact.customerUserId
            customer.avatar = contact.avatar
            customer.mobile = contact.mobile
            list.add(customer)
        }
        val step1Json = list.toJson()
        // The full contact details go through MMKV under "extra_data_model" rather than through
        // the intent.
        App.getInstance().mmkv.encode("extra_data_model", step1Json)
        setResult(RESULT_OK, intent)
        AppManager.instance().finishActivity(this)
    }

    private fun onItemClick(v: View, item: EnterpriseCustomerInfo, position: Int) {
        // Header rows (status 3) and rows with status -997 ignore clicks.
        if (item.customerStatus == 3
            || item.customerStatus == -997
        ) {
            return
        }
        if (item.customerStatus == 2) { //部门
            onGroupItemClick(v, item)
            return
        }else{
            item.isSelected = !item.isSelected
            toggleSelection(item)
            if(singleSelect){
                // In single-select mode the previous choice was unflagged in toggleSelection, so
                // every row is rebuilt instead of just this one.
                invalidate(forceUpdate = false)
            }else{
                adapter.notifyItemChanged(position)
                // Select-all is checked when the selection size equals the number of status-1
                // contacts in the whole loaded list, not just in this group.
                b.checkBoxSelectAll.isChecked = selectedContacts.size == totalContacts?.count {
                    it.customerStatus == 1
                }
            }
        }
    }

    //部门点击
    private fun onGroupItemClick(v: View, item: EnterpriseCustomerInfo) {
        // A click on the item_action view opens the group by making it the current groupId; a
        // click elsewhere on the row toggles the whole group.
        if (v.id == R.id.item_action) {
            groupId = item.id.toLong()
        } else {
            if(singleSelect){
                return
            }
            val ids: List<Long?> = totalGroups?.map {
                if(it?.path?.split(Regex("\\D+"))?.contains(item.id) == true){
                    it.id
                }else{
                    -1L
                }
            } ?: arrayListOf()
            val totalContact = totalContacts?.filter {
                it.customerStatus == 1
                        && ids.contains(it.groupId)
            }
            if (totalContact != null) {
                // The group becomes selected only if it was unselected and at least one of its
                // contacts is unselected; otherwise the click clears the whole group.
                item.isSelected =
                    totalContact.any { !it.isSelected } // 如果有任何一个未被选中，则选中所有，否则全部取消选中
                            && !item.isSelected
                replaceSelection(
                    groups = totalContact, selected = item.isSelected, ids = ids
                )
            }
        }
        // Both branches end in a rebuild, so the indicators and checkboxes reflect the new groupId
        // or selection.
        invalidate(forceUpdate = false)
    }

    override fun getIntentData() {
        super.getIntentData()
        preselectedIds = intent.getStringArrayListExtra("extra_data_list")
        singleSelect = intent.getBooleanExtra("is_single", false)
        menuType = intent.getBooleanExtra("menuType", false)
        hideIds = intent.getStringArrayListExtra("hideList") ?: arrayListOf()
    }

    private fun toggleSelection(item: EnterpriseCustomerInfo) {
        if (item.isSelected) {
            // The contains check relies on EnterpriseCustomerInfo equality, so the same contact is
            // not added twice.
            if (!selectedContacts.contains(item)) {
                if(singleSelect){
                    // In single-select mode the previous contact is unflagged and dropped before
                    // the new one is added, so at most one stays selected.
                    selectedContacts.forEach {
                        it.isSelected = false
                    }
                    selectedContacts.clear()
                }
                selectedContacts.add(item)
            }
        } else {
            selectedContacts.remove(item)
        }
        b.tvSelectPerson.text = getString(R.string.selected_person, selectedContacts.size)
    }

    private fun replaceSelection(groups:List<EnterpriseCustomerInfo>, selected:Boolean, ids:List<Long?>) {
        // Drops every selected contact in the given groups, then adds the group's contacts only
        // when selected is true.
        val contacts = selectedContacts.filter {
            !ids.contains(it.groupId)
        }
        selectedContacts.clear()
        selectedContacts.addAll(contacts)
        if (selected) {
            selectedContacts.addAll(groups)
        }
        b.tvSelectPerson.text = getString(R.string.selected_person, selectedContacts.size)
    }

    internal fun addCurrentGroupContacts(mList: ArrayList<EnterpriseCustomerInfo>) {
        //当前部门 成员添加
        currentGroup = EnterpriseDb.instance().externalGroupDao().findById(groupId)
        // Which customerStatus value counts as a member depends on statueType: 0 when it is -999,
        // otherwise 1.
        val dataFrom = if (statueType == -999) 0 else 1
        val customers = totalContacts?.filter { it.groupId == groupId && it?.customerStatus == dataFrom } ?: arrayListOf()
        customers.forEach {
            // Each row's checkbox flag is restored from selectedContacts, because the row objects
            // are shared with the cached full list.
            it.isSelected = selectedContacts.contains(it)
            val id = it.customerManages?.firstOrNull { manage ->
                manage.type == 0
            }?.userId
            if (id != null) {
                // The row's position field is filled with the nickname of the manager of type 0,
                // as given by loadUserOrDefault.
                UserCheckUtils.instance.loadUserOrDefault(id){ userinfo ->
                    it.position = userinfo.nickName
                }
            }
        }
        if (customers.isNotEmpty()) {//成员添加
            val customerInfo = EnterpriseCustomerInfo()
            // The section header is titled by statueType, the current group's name, or the
            // ungrouped label when no group matches groupId.
            customerInfo.name = if (statueType == -999) getString(R.string.external_dispatch) else currentGroup?.name ?: getString(R.string.external_ungroup)
            customerInfo.customerStatus = 3
            mList.add(customerInfo)
            mList.addAll(customers)
        }
    }

    /**
     * Lists only direct children of the current group, under a subgroup header; deeper levels show
     * up after opening a child.
     */
    internal fun addSubgroups(mList: ArrayList<EnterpriseCustomerInfo>) {
        //子分组添加
        val allGroups = totalGroups ?: return
        val groups = allGroups.filter {
            it?.parentGroupId == groupId
        }
        if (groups.isNotEmpty()) {
            val customerInfo = EnterpriseCustomerInfo()
            customerInfo.name = getString(R.string.external_subgroup)
            customerInfo.customerStatus = 3
            mList.add(customerInfo)
            groups.forEach { g ->
                addGroupEntry(mList, g!!, allGroups)
            }
        }
    }

    internal fun refreshData(mList: ArrayList<EnterpriseCustomerInfo>) {
        var list = ArrayList<EnterpriseCustomerInfo>(mList)
        // Each hidden id removes every row whose customerUserId text equals it, including group
        // and header rows if their ids happen to match.
        hideIds.forEach {
            list = list.filter {  preselectedIds ->
                preselectedIds.customerUserId.toString() != it
            } as ArrayList<EnterpriseCustomerInfo>
        }
        adapter.setData(list, false)
        checkList(list)
        val ids: List<Long?>? = totalGroups?.map {
            if(it?.path?.split(Regex("\\D+"))?.contains(groupId.toString()) == true) {
                it.id
            }else{
                -1L
            }
        }
        // Select-all compares selected against total contacts in the current subtree; when
        // totalContacts is null the total is null, so the box stays unchecked.
        val groupContactCount = selectedContacts.count { ids?.contains(it.groupId) ?: false || groupId == it.groupId }
        val currentGroupCount: Int? = totalContacts?.count { ids?.contains(it.groupId) ?: false || groupId == it.groupId }
        b.checkBoxSelectAll.isChecked =
            groupContactCount == currentGroupCount
        b.tvSelectPerson.text = getString(R.string.selected_person, selectedContacts.size)
    }

    companion object {
        const val REQUEST_CODE = 0x2bd1

        fun startActivityForResult(
            activity: Activity,
            selectList: ArrayList<String>? = null,
            hideList: ArrayList<String>? = null,
            requestCode: Int = REQUEST_CODE,
            singleSelect: Boolean? = null
        ) {
            val intent = Intent(activity, ChooseExternalContactActivity::class.java)
            // Without a selection list, no "extra_data_list" extra is set, and nothing is
            // preselected.
            if(selectList != null){
                intent.putStringArrayListExtra("extra_data_list", selectList)
            }
            intent.putExtra("hideList", hideList)
            // A null singleSelect is still put; getBooleanExtra then falls back to false, meaning
            // multi-select.
            intent.putExtra("is_single", singleSelect)
            activity.startActivityForResult(intent, requestCode)
        }

    }
}
