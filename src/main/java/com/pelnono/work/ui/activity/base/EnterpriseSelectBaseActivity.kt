/*
 * Picks enterprise members and departments on a shared base screen that subclasses fill with
 * EnterpriseSelectBaseModel rows through the add*Model helpers and drive through onItemClick or
 * onItemToggle. The running selection lives in SelectBaseModel.data, which the toggle methods
 * change in place as an ArrayList and then assign back, while the adapter rows carry the
 * isSelected flags drawn on screen. Each selection change ends in updateSelectedCount or
 * updateSelectedCountWithDepartments, which rewrite the bottom label and set isSure, the flag that
 * gates the confirm button. The confirm handlers expand selected departments into staff through
 * BusinessUtil. They then finish with RESULT_OK and a "data" extra, open another screen, or create
 * a group whose result comes back through SelectViewModel.groupLiveData.
 */
package com.pelnono.work.ui.activity.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelLazy

import app.logging.Logger

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.viewmodel.SelectViewModel
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.model.param.AssignedAccountParam
import com.pelnono.work.model.param.TransferPersonnelsParam
import com.pelnono.work.ui.activity.BindMobileActivity
import com.pelnono.work.ui.activity.EnterpriseChatActivity
import com.pelnono.work.ui.activity.EnterpriseSelectDepartmentActivity
import com.pelnono.work.ui.adapter.EnterpriseSelectBaseAdapter
import com.pelnono.work.utils.BusinessUtil

/**
 * 可以选择部门和成员
 */
abstract class EnterpriseSelectBaseActivity : BaseActivity() {

    /**
     * Mirrors the select-all box; updateSelectAllState is the only method here that writes both,
     * so use it to keep the flag and the checkbox in step.
     */
    var isSelectAll = false
    /**
     * setBtnText dereferences this with !!, so initView must have found it before any selection
     * count is shown.
     */
    private var selectPersonText: TextView? = null
    private var selectAllCheckBox: CheckBox? = null
    /**
     * Must be assigned before selectOnlyDepSureFn runs with from 111, which writes the chosen
     * department into it; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var accountParam: AssignedAccountParam
    /**
     * True only while the last count update saw at least one person or department; the bottom-bar
     * listener ignores taps while it is false.
     */
    var isSure = false
    private var searchEditText: ClearEditText? = null

    /**
     * Nullable, but bindEventListener dereferences it with !!, so the layout must contain
     * R.id.linear_all_select.
     */
    var linearAllSelect: LinearLayout? = null

    override fun getLayoutId() = R.layout.activity_enterprise_select_base

    /**
     * Resolved against this activity's ViewModelStore, so every read of viewModel returns the same
     * SelectViewModel instance, and the instance outlives configuration changes.
     */
    private val viewModelLazy = ViewModelLazy(SelectViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    override fun showBottomToolBar() = true

    /**
     * Each non-null group emitted opens its chat and closes this picker; null values are ignored.
     */
    private fun observeData() {
        viewModel.groupLiveData.observe(this) {
            it?.also { group ->
                goToChat(group.id, 5, group.name, group.avatar)
            }
        }
    }

    /**
     * Sets RESULT_OK with an empty Intent after starting the chat, so the caller sees a completed
     * pick rather than a cancel, then finishes through AppManager.
     */
    private fun goToChat(chatId: Long, chatType: Int, name: String?, avatar: String?) {
        EnterpriseChatActivity.startActivity(this, chatId, name, avatar, chatType, false)
        setResult(Activity.RESULT_OK, Intent())
        AppManager.instance().finishActivity(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        linearAllSelect = findView(R.id.linear_all_select)

        selectPersonText = findView(R.id.tv_select_person)
        selectAllCheckBox = findView(R.id.checkBox_select_all)
        searchEditText = findView(R.id.edt_search_bar)

        // The shared empty view is hidden; an empty search is shown instead through isSearchEmpty.
        findView<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        searchEditText?.hint = getString(R.string.app_address_book_search_hint)
    }

    /**
     * SingleClickListener filters repeated taps; only linearAllSelect is bound to it, so any other
     * view falls into the empty branch.
     */
    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                linearAllSelect -> {
                    onLinearAllSelectClick()
                }
                else -> {
                }
            }
        }
    }

    /**
     * The default only logs, so the select-all row changes no selection unless a subclass
     * overrides this.
     */
    protected open fun onLinearAllSelectClick() {
        Logger.logWtf("点击全选")
    }

    /**
     * 同步全选状态及全选框
     */
    protected fun updateSelectAllState(selectAll: Boolean) {
        isSelectAll = selectAll
        selectAllCheckBox?.isChecked = selectAll
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Needs initView to have run first, or the !! throws.
        clickListener.setViews(linearAllSelect!!)
    }

    override fun getData() {
        super.getData()
        // Observation starts here, after the base class's getData, so groups created from
        // handleSelectResult reach goToChat.
        observeData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 112 is the request code used for BindMobileActivity in selectOnlyDepSureFn; whatever
        // resultCode comes back, this screen finishes with RESULT_OK and passes its launching
        // intent on.
        if (requestCode == 112) {
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().finishActivity(this)
        }
    }

    val viewModel get() = viewModelLazy.value

    /**
     *  返回数据列表
     */
    fun getSelectList(models: SelectBaseModel, enterpriseTable: EnterpriseTable): ArrayList<ContactEntity> {
        // Each member row becomes one ContactEntity. Department rows go to addDepStaffFn, which
        // appends to the same list. Rows that are neither are dropped.
        val list = ArrayList<ContactEntity>()
        for (item in models.data) {
            when {
                isMemberItem(item) -> {
                    list.add(ContactEntity().also {
                        it.id = item.userId
                        it.name = item.nickName
                        it.avatar = item.avatar
                    })
                }
                isDepartmentItem(item) -> {
                    BusinessUtil.getInstance().addDepStaffFn(models, enterpriseTable, list, item)
                }
            }
        }
        return list
    }

    /**
     * Runs one lookup at a time and starts the next only inside the previous callback, so
     * onResponse runs once after the last lookup. For size 2: load index 0, then index 1, then
     * index 2 equals size and onResponse fires. An empty list fires it at once.
     */
    private fun fillNicknames(index: Int, list: MutableList<ContactEntity>, onResponse: ((MutableList<ContactEntity>) -> Unit)?) {
        if (index < list.size) {
            UserCheckUtils.instance.loadUserOrDefault(list[index].id) {
                list[index].nickName = it.nickName
                fillNicknames(index + 1, list, onResponse)
            }
        } else {
            onResponse?.invoke(list)
        }
    }

    /**
     * Member entries that happen to share the departId do not count, because of the
     * isDepartmentItem check.
     */
    private fun isDepartmentSelected(selectBaseModel: SelectBaseModel, bean: DepartmentsBean): Boolean {
        selectBaseModel.data.run {
            for (i in this.indices) {
                val item = this[i]
                if (isDepartmentItem(item) && item.departId == bean.id) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * The root row always gets departId 0 and shows as selected when any entry in the current
     * selection has departId 0.
     */
    protected open fun addRootDepartmentModel(departmentId: Long, selectBaseModel: SelectBaseModel, selectBaseModelLists: MutableList<EnterpriseSelectBaseModel>) {
        val item = EnterpriseSelectBaseModel().also {
            it.itemType = 0
            it.departId = 0
            it.isSelected = hasRootDepartment(selectBaseModel)
        }

        selectBaseModelLists.add(item)
    }

    /**
     * isSelected comes from the selection entry with the same userId, so a member picked before
     * the list was rebuilt shows as ticked again.
     */
    protected open fun addPersonnelModel(list: MutableList<EnterpriseSelectBaseModel>, bean: PersonnelsBean, itemType: Int,
                                         selectBaseModel: SelectBaseModel, enterpriseTable: EnterpriseTable?, type: Int) {
        val item = EnterpriseSelectBaseModel().also {
            it.itemType = itemType
            it.userId = bean.userId
            it.personnelId = bean.id
            it.nickName = bean.name
            it.avatar = bean.avatar
            it.desc = bean.position
            it.manage = bean.manage
            it.status = bean.status
            it.departId = bean.departmentId
            it.isSelected = isPersonnelSelected(selectBaseModel, bean)
            it.type = type

            // With no table, or no path found, the path is left empty.
            it.path = enterpriseTable?.run {
                BusinessUtil.getInstance().getStaffDepPath(bean, this)
            }?.toString() ?: ""
        }

        list.add(item)
    }

    /**
     * Returns the flag of the first entry whose userId matches, not simply true; later duplicates
     * are not looked at, and no match gives false.
     */
    private fun isPersonnelSelected(selectBaseModel: SelectBaseModel, bean: PersonnelsBean): Boolean {
        selectBaseModel.data.run {
            for (i in this.indices) {
                val model = this[i]
                if (model.userId == bean.userId) {
                    return model.isSelected
                }
            }
        }

        return false
    }

    /**
     * Every membership test in this class, including isSameItem and the confirm handlers, goes
     * through this and isMemberItem, so overriding either changes all of them.
     */
    protected open fun isDepartmentItem(baseModel: EnterpriseSelectBaseModel): Boolean {
        return BusinessUtil.getInstance().isDepItemFn(baseModel)
    }

    protected open fun isMemberItem(baseModel: EnterpriseSelectBaseModel): Boolean {
        return BusinessUtil.getInstance().isMemberItemFn(baseModel)
    }

    /**
     * Makes the select-all row visible; nothing is added to selectBaseModelLists.
     */
    protected open fun showLinearAllSelect(departmentId: Long, selectBaseModelLists: MutableList<EnterpriseSelectBaseModel>) {
        //显示全选
        Logger.logWtf("        val searchItem = EnterpriseSelectBaseModel()\n" +
                "        searchItem.itemType = EnterpriseSelectBaseType.SELECT_ALL\n" +
                "        selectBaseModelLists.add(searchItem)")
        linearAllSelect?.visible()
    }

    private fun hasRootDepartment(selectBaseModel: SelectBaseModel): Boolean {
        return selectBaseModel.data.any {
            it.departId == 0L
        }
    }

    protected open fun addDepartmentModel(list: ArrayList<EnterpriseSelectBaseModel>, bean: DepartmentsBean, itemType: Int, selectBaseModel: SelectBaseModel) {
        val item = EnterpriseSelectBaseModel().also {
            it.itemType = itemType
            it.departId = bean.id
            it.nickName = bean.name
            // A null logo is stored as an empty string rather than null.
            it.avatar = bean.logo?: ""
            it.isSelected = isDepartmentSelected(selectBaseModel, bean)
            it.path = bean.path
        }

        list.add(item)
    }

    /**
     * Disabled rows return before anything changes. Otherwise the flag flips first, and the later
     * branches read that new state.
     */
    protected open fun onItemClick(model: EnterpriseSelectBaseModel, selectBaseAdapter: EnterpriseSelectBaseAdapter, selectBaseModel: SelectBaseModel, enterpriseTable: EnterpriseTable, selectAll: Boolean) {
        if (model.isDisabled) {
            return
        } else {
            model.isSelected = !model.isSelected
        }
        if (selectAll) {
            // The select-all row spreads its new state over every adapter row, while any other row
            // toggles only its own membership.
            if (model.itemType == -1) {
                toggleAllItems(model.isSelected, selectBaseModel, selectBaseAdapter.getDatas())
            } else {
                toggleSelectedModel(model, selectBaseModel)
            }
        } else {
            // Clearing and refilling the same list keeps the object the SelectBaseModel already
            // holds, so the selection ends up holding at most this one row.
            val datas = selectBaseModel.data as ArrayList<EnterpriseSelectBaseModel>
            datas.clear()
            if (model.isSelected) {
                datas.add(model)
            }
            // In single mode, the clicked item keeps its flag, and every other row is cleared.
            selectBaseAdapter.getDatas().forEach {
                if (it !== model) {
                    it.isSelected = false
                }
            }
            selectBaseModel.data = datas
            // After a deselect the count is 0, which also clears isSure.
            updateSelectedCount(datas.size)
        }
        // The whole list is redrawn because a select-all or single-mode tap may change many rows
        // at once.
        selectBaseAdapter.notifyDataSetChanged()

    }

    /**
     * 全选item的逻辑
     *
     * @param isSelected 当前全选状态
     * @param datas 全部item数据
     */
    private fun toggleAllItems(isSelected: Boolean, selectBaseModel: SelectBaseModel, datas: List<EnterpriseSelectBaseModel>) {
        // The select-all row (itemType -1) and disabled rows are skipped. Rows already in the
        // requested state are left alone, because toggleSelectedModel would flip their membership
        // in the selection.
        datas.forEach {
            if (!(it.isDisabled) && it.itemType != -1) {
                if (it.isSelected == isSelected) {
                    //do nothing
                } else {
                    it.isSelected = isSelected
                    toggleSelectedModel(it, selectBaseModel)
                }
            }
        }
    }

    /**
     * 单个item改变选中状态逻辑
     *
     * @param model 改变选中状态的item
     */
    private fun toggleSelectedModel(model: EnterpriseSelectBaseModel, selectBaseModel: SelectBaseModel) {
        // Removes the first matching entry if one exists and appends the model otherwise, so two
        // calls on one row restore the selection. For example, with [A, B] toggling B gives [A]
        // and count 1, and then toggling C gives [A, C] and count 2.
        val datas = selectBaseModel.data as ArrayList<EnterpriseSelectBaseModel>
        var hasSameItem = false
        for (index in datas.indices) {
            val item = datas[index]
            if (isSameItem(model, item)) {
                datas.removeAt(index)
                hasSameItem = true
                // The break matters: indices was taken before removeAt, so going on would shift
                // past the shortened list's end.
                break
            }
        }

        if (!hasSameItem) {
            datas.add(model)
        }

        val selectedCount = datas.size
        selectBaseModel.data = datas
        updateSelectedCount(selectedCount)
    }

    /**
     * The type is checked on both entries: members match by userId, departments by departId.
     */
    private fun isSameItem(model: EnterpriseSelectBaseModel, baseModel: EnterpriseSelectBaseModel) =
            (isMemberItem(baseModel) && isMemberItem(model) && baseModel.userId == model.userId) || (isDepartmentItem(baseModel) && isDepartmentItem(model) && baseModel.departId == model.departId)

    /**
     * A count of 0 clears isSure, so confirm taps do nothing until something is picked again.
     */
    protected open fun updateSelectedCount(num: Int) {
        setBtnText(getString(R.string.selected_person, num))
        setSureBtnBg(num != 0)
    }

    open fun setBtnText(text: String) {
        Logger.logWtf("tvSelectSure!!.text = text")
        // selectPersonText must already be bound; before initView this throws.
        selectPersonText!!.text = text
    }

    /**
     * The base only records the flag; subclasses can override this to restyle the button as well.
     */
    open fun setSureBtnBg(selected: Boolean) {
        isSure = selected
    }

    protected open fun updateSelectedCountWithDepartments(depNum: Int, num: Int) {
        setBtnText(getString(R.string.selected_person_department, num, depNum))
        // Either count alone enables confirm; for example 2 departments with 0 staff still sets
        // isSure.
        setSureBtnBg(depNum != 0 || num != 0)
    }

    /**
     * 当前选中item
     * 人事改变选中状态
     */
    protected open fun toggleWithStaffCount(model: EnterpriseSelectBaseModel, selectBaseModel: SelectBaseModel, enterpriseTable: EnterpriseTable, hasChild: Boolean) {
        // Uses the same remove-or-append step as toggleSelectedModel, but the label counts staff
        // through getStaffSizeBySelected rather than counting selection entries.
        val datas = selectBaseModel.data as ArrayList<EnterpriseSelectBaseModel>
        var isHasSame = false
        //移除处理
        for (index in datas.indices) {
            val item = datas[index]
            if (isSameItem(model, item)) {
                datas.removeAt(index)
                isHasSame = true
                break
            }
        }

        //添加处理
        if (!isHasSame) {
            datas.add(model)
        }

        val staffSize = BusinessUtil.getInstance().getStaffSizeBySelected(datas)

        selectBaseModel.data = datas

        // Without child departments only the staff count is shown. Otherwise department rows are
        // counted too: 2 department entries and 7 staff give the label with 7 and 2.
        if (!hasChild) {
            updateSelectedCount(staffSize)
        } else {
            //带下级
            var depSize = 0
            datas.forEach {
                if (isDepartmentItem(it)) {
                    depSize++
                }
            }

            updateSelectedCountWithDepartments(depSize, staffSize)
        }
    }


    open fun isSearchEmpty(isEmpty: Boolean) {
        // The view may be absent from a subclass layout, in which case the safe call does nothing.
        findView<TextView>(R.id.tv_search_empty)?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    open fun hideSearchBar() {
        findView<LinearLayout>(R.id.ll_search)?.visibility = View.GONE
    }

    /**
     * 判断成员是否有下级
     * 成员改变选中状态
     */
    protected open fun onItemToggle(model: EnterpriseSelectBaseModel, selectBaseAdapter: EnterpriseSelectBaseAdapter, selectBaseModel: SelectBaseModel, enterpriseTable: EnterpriseTable, selectAll: Boolean, hasDepartment: Boolean) {
        // Disabled rows are ignored in both modes.
        if (model.isDisabled) {
            return
        }

        if (selectAll) {
            // The flag flips before toggleWithStaffCount, so the row shows the state the selection
            // is being moved to.
            model.isSelected = !model.isSelected
            //当前选中item
            toggleWithStaffCount(model, selectBaseModel, enterpriseTable, hasDepartment)
        } else {
            // In single mode, rows with itemType 2 or lower fall through unchanged.
            if (model.itemType > 2) {
                selectSingle(model, selectBaseModel, enterpriseTable)
            }
        }
    }

    /**
     * Clears the selection before flipping, so picking a row replaces any earlier pick, and
     * tapping the picked row again leaves the selection empty and the count at 0.
     */
    protected open fun selectSingle(model: EnterpriseSelectBaseModel, selectBaseModel: SelectBaseModel, enterpriseTable: EnterpriseTable) {
        val datas = selectBaseModel.data as ArrayList<EnterpriseSelectBaseModel>
        datas.clear()

        model.isSelected = !model.isSelected
        if (model.isSelected) {
            datas.add(model)
        }

        selectBaseModel.data = datas
        updateSelectedCount(datas.size)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        getBottomToolBar()?.run {
            setBtnText(R.string.confirm, true)
        }

        getBottomToolBar()?.run {
            // isSure is read at tap time, so the listener follows later count changes without
            // being bound again.
            setBtnActionListener {
                if (isSure) {
                    onSureClick()
                }
            }
        }
    }

    /**
     * Subclasses that override this skip the initListeners hook unless they call super.
     */
    protected open fun onSureClick() {
        Logger.logWtf("点击确定")
        initListeners()
    }

    /**
     * A screen's own confirm work, run on each confirmed tap once the base's confirm handling is
     * done (the staff picker sets its result up here).
     */
    protected open fun initListeners() {
    }

    /**
     * from 100 fills in nicknames, then asks GroupUtils to create a group with this viewModel; the
     * created group comes back through groupLiveData to goToChat. from 97 opens the department
     * picker with request code 98 and leaves this screen open. Any other value returns the contact
     * list.
     */
    protected open fun handleSelectResult(activity: Activity, models: SelectBaseModel, userInfo: GetUserInfo, enterpriseTable: EnterpriseTable, from: Int) {
        val selectList = getSelectList(models, enterpriseTable)
        when (from) {
            100 -> {
                //先补全昵称，再交给GroupUtils处理
                fillNicknames(0, selectList) {
                    GroupUtils.getInstance().createGroup(selectList, viewModel)
                }
            }
            97 -> {
                EnterpriseSelectDepartmentActivity.startActivity(activity, false, true, 98)
            }
            else -> {
                // Reuses the launching intent, so any extras the caller passed come back along
                // with "data".
                val intent = intent
                intent.putExtra("data", selectList)
                setResult(Activity.RESULT_OK, intent)
                AppManager.instance().finishActivity(this)
            }
        }
    }

    /**
     * Unlike getSelectList, each department row is also added itself with roleType 1 before its
     * staff, and members get roleType 5. Only the from values accepted by isReturnDataType return
     * the list; for any other value the screen stays open and the list is dropped.
     */
    protected open fun returnSelectedContacts(activity: Activity, models: SelectBaseModel, userInfo: GetUserInfo?, enterpriseTable: EnterpriseTable, from: Int) {
        val list = ArrayList<ContactEntity>()
        models.data.run {
            for (item in this) {
                when {
                    isMemberItem(item) -> {
                        list.add(ContactEntity().also {
                            it.id = item.userId
                            it.name = item.nickName
                            it.avatar = item.avatar
                            it.roleType = 5
                        })
                    }
                    isDepartmentItem(item) -> {
                        list.add(ContactEntity().also {
                            it.id = item.departId
                            it.name = item.nickName
                            it.avatar = item.avatar
                            it.roleType = 1
                        })
                        BusinessUtil.getInstance().addDepStaffFn(models, enterpriseTable, list, item)
                    }
                }
            }
        }

        if (isReturnDataType(from)) {
            val intent = intent
            intent.putExtra("data", list)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().finishActivity(this)
        }
    }

    /**
     * 这些来源直接把选择结果返回给上一页
     */
    private fun isReturnDataType(from: Int): Boolean {
        return from == 93 || from == 105 || from == 106 || from == 113 || from == 1000 || from == 1001
    }

    /**
     * 仅选择部门时的确认处理
     */
    open fun selectOnlyDepSureFn(models: SelectBaseModel, enterpriseTable: EnterpriseTable, from: Int, selectStaff: SelectBaseModel, transferPersonnels: TransferPersonnelsParam) {
        // Department ids are kept in selection order, so departmentIds[0] below is the first
        // department picked.
        val departmentIds = ArrayList<Long>()
        models.data.run {
            for (index in indices) {
                val item = this[index]
                if (isDepartmentItem(item)) {
                    departmentIds.add(item.departId)
                }
            }
        }

        // A confirm with no department selected does nothing and leaves the screen open.
        if (departmentIds.isEmpty()) {
            return
        }

        when (from) {

            92,
            103 -> {
                // newIntent is the same object as the launching intent, so the caller's extras are
                // returned together with the id list.
                val newIntent = intent
                newIntent.putExtra("data", departmentIds)
                setResult(Activity.RESULT_OK, newIntent)
                AppManager.instance().finishActivity(this)
            }

            98 -> {
                // The first selected department becomes the target, while the users moved come
                // from selectStaff, the staff picked earlier, with any departments in it expanded
                // into their members.
                val param = TransferPersonnelsParam().also {
                    //设置新部门ID为选中的
                    it.newDepartmentId = departmentIds[0]
                    it.oldDepartmentId = transferPersonnels.oldDepartmentId
                    //设置被移动的用户ID列表
                    it.userIds = collectUserIds(selectStaff, enterpriseTable)
                }
                // The page finishes only when the transfer succeeded.
                BusinessUtil.getInstance().setMassTransferFn(param) { done ->
                    if (!done) return@setMassTransferFn
                    //设置完成activityResult处理
                    this@EnterpriseSelectBaseActivity.setResult(Activity.RESULT_OK, intent)
                    AppManager.instance().finishActivity(this@EnterpriseSelectBaseActivity)
                }
            }

            111 -> {
                //绑定手机进入
                accountParam.departmentId = departmentIds[0]
                // The department is stored before BindMobileActivity starts; its return with code
                // 112 finishes this screen in onActivityResult. from values matching none of these
                // branches do nothing.
                BindMobileActivity.startActivity(this, 112)
            }
        }
    }

    /**
     * Expands selectStaff the same way getSelectList does, but keeps only the ids; the order
     * follows the selection, and ids repeated across entries stay repeated.
     */
    private fun collectUserIds(selectStaff: SelectBaseModel, enterpriseTable: EnterpriseTable): MutableList<Long> {
        val list = mutableListOf<ContactEntity>()
        selectStaff.data.run {
            for (index in indices) {
                val item = this[index]
                when {
                    isMemberItem(item) -> {
                        list.add(ContactEntity().also {
                            it.id = item.userId
                            it.name = item.nickName
                            it.avatar = item.avatar
                        })
                    }
                    isDepartmentItem(item) -> {
                        BusinessUtil.getInstance().addDepStaffFn(selectStaff, enterpriseTable, list, item)
                    }
                }
            }
        }

        val userIds = mutableListOf<Long>()
        list.forEach {
            userIds.add(it.id)
        }
        return userIds
    }
}
