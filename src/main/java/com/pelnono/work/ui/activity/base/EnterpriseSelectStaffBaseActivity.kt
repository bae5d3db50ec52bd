/*
 * Builds an abstract staff-selection screen over an enterprise directory. It lists the
 * sub-departments and staff of one department (departmentId, where 0 is the root), offers a name
 * search, and keeps the chosen entries in selectBaseModel.data. initView creates the adapter and,
 * only when BusinessUtil already holds an enterprise table, runs setupRecyclerView, which seeds
 * the selection, fills the adapter through refreshList and wires clicks and sticky headers. A
 * click goes through onItemToggle and then updateSelectionState, which recomputes the select-all
 * flag and the counters. Typing swaps the adapter's list for searchResults, and clearing the text
 * rebuilds the normal list.
 */
package com.pelnono.work.ui.activity.base

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelnono.base.App
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.adapter.EnterpriseSelectBaseAdapter
import com.pelnono.work.utils.BusinessUtil
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger

/**
 * Subclasses provide the layout hooks this class calls (hideSearchBar, isSearchEmpty,
 * updateSelectedCount, onItemToggle and others). They must assign selectBaseModel before initView,
 * because the adapter is built from it there.
 */
@AndroidEntryPoint
abstract class EnterpriseSelectStaffBaseActivity : Hilt_EnterpriseSelectStaffBaseActivity() {

    /**
     * Created in initView. Any method that reaches it earlier, such as refreshList or the search
     * watcher, fails on the uninitialized lateinit property.
     */
    protected lateinit var adapter: EnterpriseSelectBaseAdapter
    /**
     * Re-reads its headers whenever the adapter reports a full data change (see the observer
     * registered in setupRecyclerView).
     */
    protected lateinit var headersDecor: StickyRecyclerHeadersDecoration
    /**
     * The department whose children are listed. A value of 0 selects fillRootLevel, and only that
     * level clears the selection in onDestroy.
     */
    protected var departmentId: Long = 0
    /**
     * When non-null, it replaces the from-based title in updateTitle.
     */
    protected var headTitle: String? = null

    // 数据源
    lateinit var selectBaseModel: SelectBaseModel

    // 页面来源
    protected var from: Int = 0

    // 是否显示部门
    protected var showDepartments: Boolean = false

    /** 控制搜索框的显示(根据from来控制:97、98)  */
    var isSearchBarHidden: Boolean = false

    /**
     * Copied from BusinessUtil in loadEnterpriseTable. While it is null, the list builders, search
     * and item toggling do nothing.
     */
    var enterpriseTable: EnterpriseTable? = null

    // 是否显示全选
    protected var isShowSelectAll: Boolean = true

    // 搜索结果源(搜索时，临时的)
    private val searchResults = ArrayList<EnterpriseSelectBaseModel>()

    // 是否包含自己
    protected var includeSelf: Boolean = true

    // 当前用户信息
    var getUserInfo: GetUserInfo = App.getInstance().getUserInfo

    // 排除人员(userId)
    protected var excludedUserIds: List<Long> = ArrayList()

    // 搜索框监听器
    var addTextChangedListener: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            Logger.logWtf("afterTextChanged")
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            Logger.logWtf("beforeTextChanged")
        }

        // Only this callback does work. It pushes the text to the adapter for highlighting, clears
        // any empty-search state, and then searches or rebuilds the list.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            adapter.setSearchContent(s.toString())
            isSearchEmpty(false)
            onSearchTextChanged(s)
        }
    }

    // 从外界得到的数据
    protected var dataEntity: ContactEntity? = null

    /**
     * Root-level fill. It adds visible departments whose parentId matches as type 1, then the
     * already-selected type 1 entries for this department, then people from addPersonnelItem. It
     * never shows the empty view.
     */
    private fun fillRootLevel(selectBaseModelLists: MutableList<EnterpriseSelectBaseModel>) {
        enterpriseTable?.departments?.forEach { dep ->
            if (dep.isShow && dep.parentId == departmentId) {
                addDepartmentModel(selectBaseModelLists as ArrayList<EnterpriseSelectBaseModel>, dep, 1, selectBaseModel)
            }
        }
        // Reuses the selected models from selectBaseModel.data instead of new ones, so these rows
        // share their selection state with the stored selection.
        addDepartments(selectBaseModelLists, selectBaseModel.data)
        val managers = ArrayList<EnterpriseSelectBaseModel>()
        val members = ArrayList<EnterpriseSelectBaseModel>()
        // Duplicate userIds are collapsed by containsUser inside addPersonnelItem. The managers
        // list above gets no entries, so members alone supply the people.
        enterpriseTable?.personnels?.forEach { bean ->
            addPersonnelItem(members, bean)
        }
        selectBaseModelLists.addAll(managers)
        selectBaseModelLists.addAll(members)
    }

    /**
     * Non-root fill. Departments are added as type 2, people come in managers-then-members order,
     * and the empty view shows when neither a department nor a person matched.
     */
    private fun fillListItems(selectBaseModelLists: MutableList<EnterpriseSelectBaseModel>) {
        // Stays true until a matching department is added or classifyPersonnel finds a person in
        // this department.
        var emptyFlag = true

        // When the search bar is hidden (from 97 or 98), sub-departments are left out and only
        // people are listed.
        if (!isSearchBarHidden) {
            enterpriseTable?.departments?.forEach { dep ->
                if (dep.isShow && dep.parentId == departmentId) {
                    emptyFlag = false
                    addDepartmentModel(selectBaseModelLists as ArrayList<EnterpriseSelectBaseModel>, dep, 2, selectBaseModel)
                }
            }
        }

        val managers = ArrayList<EnterpriseSelectBaseModel>()
        val members = ArrayList<EnterpriseSelectBaseModel>()

        // fillPersonnels receives the current flag and returns it, possibly cleared. This way a
        // department match found above is not lost.
        enterpriseTable?.personnels?.let { personnels ->
            emptyFlag = fillPersonnels(emptyFlag, personnels, managers, members)
        }

        selectBaseModelLists.addAll(managers)
        selectBaseModelLists.addAll(members)

        // An empty result also clears what refreshList already put in the list, including the root
        // model added for select-all.
        showEmptyOrList(selectBaseModelLists, emptyFlag)
    }

    /**
     * Filters applied in order: self when includeSelf is false, excluded ids, userIds already in
     * members, then people who are hidden or in another department. Owners and managers get type 6
     * and subtype 4. Everyone else gets type 5 and subtype 2.
     */
    private fun addPersonnelItem(members: ArrayList<EnterpriseSelectBaseModel>, bean: PersonnelsBean) {
        if ((bean.userId == getUserInfo.id && !includeSelf) || isExcluded(bean.userId)) {
            return
        }
        if (containsUser(members, bean)) {
            return
        }
        if (bean.isShow && bean.departmentId == departmentId) {
            addPersonnelModel(
                members,
                bean,
                getPersonnelItemType(bean),
                selectBaseModel,
                enterpriseTable,
                getPersonnelSubType(bean),
            )
        }
    }

    /**
     * Filters by display name asynchronously. size starts at the list length and drops by one for
     * each hidden person, so it ends up as the number of lookups expected. Each lookup callback
     * bumps searchSize, and the result is shown once the two are equal. Example: 5 people with 2
     * hidden gives size 3, and the third callback shows the result.
     */
    private fun searchPersonnel(key: String, personnelsBeans: List<PersonnelsBean>) {
        val resultPersonnel = ArrayList<PersonnelsBean>()
        var searchSize = 0
        var size = personnelsBeans.size
        enterpriseTable?.let { table ->
            for (bean in personnelsBeans) {
                // A person counts as hidden if their own flag is off or if BusinessUtil hides them
                // by department. Hidden people get no lookup and are not counted.
                if (!bean.isShow || !BusinessUtil.getInstance().getPersonnelIsShowByDep(bean, table)) {
                    size -= 1
                    continue
                }
                // A matching person's name is overwritten with the display name the match was made
                // on. The substring test is case-sensitive.
                UserCheckUtils.instance.loadUserOrDefault(bean.userId) { getUser ->
                    searchSize++
                    if (!TextUtils.isEmpty(getUser.uiShowName) && getUser.uiShowName.contains(key)) {
                        bean.name = getUser.uiShowName
                        resultPersonnel.add(bean)
                    }
                    // 这种情况说明该账号全部处理完成了
                    if (searchSize == size) {
                        showSearchResult(resultPersonnel)
                    }
                }
            }
            // With every person hidden, no callback would ever fire, so the empty result is shown
            // here directly.
            if (size == 0) {
                showSearchResult(resultPersonnel)
            }
        }
    }

    /**
     * Appends to searchResults; it does not replace them. onSearchTextChanged clears the list
     * before each new search. Self and excluded users are skipped, and the remaining people keep
     * their usual item type and subtype.
     */
    private fun showSearchResults(getResult: List<PersonnelsBean>) {
        isSearchEmpty(false)
        val managers = ArrayList<EnterpriseSelectBaseModel>()
        val members = ArrayList<EnterpriseSelectBaseModel>()
        val prefixFilter = ArrayList<EnterpriseSelectBaseModel>()
        for (bean in getResult) {
            if ((bean.userId == getUserInfo.id && !includeSelf) || isExcluded(bean.userId)) {
                continue
            }
            addPersonnelModel(prefixFilter, bean, getPersonnelItemType(bean), selectBaseModel, enterpriseTable, getPersonnelSubType(bean))
        }
        // The managers and members lists stay empty here, so only prefixFilter contributes
        // entries.
        searchResults.addAll(managers)
        searchResults.addAll(members)
        searchResults.addAll(prefixFilter)
    }

    /**
     * 分离管理和成员
     */
    private fun classifyPersonnel(
        isEmpty: Boolean,
        managers: ArrayList<EnterpriseSelectBaseModel>,
        members: ArrayList<EnterpriseSelectBaseModel>,
        bean: PersonnelsBean,
    ): Boolean {
        // Only people in the current department count. Unlike addPersonnelItem, managers are
        // decided by manage > 0 alone and get type 6, while the rest get type 7.
        var empty = isEmpty
        if (bean.departmentId == departmentId) {
            empty = false
            if (bean.manage > 0) {
                addPersonnelModel(managers, bean, 6, selectBaseModel, enterpriseTable, 4)
            } else {
                addPersonnelModel(members, bean, 7, selectBaseModel, enterpriseTable, 2)
            }
        }
        return empty
    }

    /**
     * 初始化item的点击事件
     * */
    private fun initItemClick() {
        // The adapter's click passes the model and its adapter position. The position is later
        // used for a single-row refresh.
        adapter.setItemClickListener { _, enterpriseSelectBaseModel, position ->
            onItemClick(enterpriseSelectBaseModel, position)
        }
    }

    /**
     * 更新全选状态和数量统计
     * */
    private fun updateSelectionState(position: Int?) {
        // 判断是否全选，并修改全选状态
        var selectItemNum = 0
        // Counts every row except type -1. Example: 4 rows, of which one is type -1 and 3 are
        // selected, gives 3 of 3, which turns select-all on.
        var allItemNum = 0
        val selectItems = adapter.getDatas()
        for (selectBaseModel in selectItems) {
            // Rows of type -1 do not count toward the totals. Their selected flag is then set from
            // the totals in updateSelectAllItem.
            if (selectBaseModel.itemType == -1) {
                continue
            }
            allItemNum++
            if (selectBaseModel.isSelected) {
                selectItemNum++
            }
        }
        updateSelectAllItem(selectItemNum, allItemNum, selectItems)
        updateSelectCountAndState()

        // A click refreshes only its own row and the matching department rows, but only when
        // select-all is shown. Otherwise, and after a bulk change (null position), the whole list
        // is redrawn.
        if (position != null && isShowSelectAll) {
            adapter.notifyItemChanged(position)
            selectDepartmentItems(position)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 全选item
     *
     * @param selectItemNum 被选item的数量
     * @param allItemNum    items
     * @param selectItems   items数据源
     */
    private fun updateSelectAllItem(selectItemNum: Int, allItemNum: Int, selectItems: List<EnterpriseSelectBaseModel>) {
        // Select-all turns on only when every counted row is selected and there is at least one.
        // An empty list (0 of 0) leaves it off.
        if (selectItemNum >= allItemNum && selectItemNum != 0) {
            for (s in selectItems) {
                if (s.itemType == -1) {
                    s.isSelected = true
                }
            }
            updateSelectAllState(true)
        } else {
            for (s in selectItems) {
                if (s.itemType == -1) {
                    s.isSelected = false
                }
            }
            updateSelectAllState(false)
        }
    }

    /**
     * 同步选择状态容器
     */
    private fun syncSelectedData(list: ArrayList<EnterpriseSelectBaseModel>) {
        // Writes into the existing data list, and the cast needs it to be an ArrayList.
        // isSelectAll decides whether to merge or to wipe everything.
        val data = selectBaseModel.data as ArrayList<EnterpriseSelectBaseModel>
        if (isSelectAll) {
            for (sbm in list) {
                // A row counts as present when it is a department (type 1) with the same departId,
                // or a person (type above 2) with the same personnelId. Rows of other types are
                // always added.
                if (!data.any { item ->
                        (item.itemType == 1 && sbm.itemType == 1 && item.departId == sbm.departId) ||
                                (item.itemType > 2 && sbm.itemType > 2 && item.personnelId == sbm.personnelId)
                    }) {
                    data.add(sbm)
                }
            }
        } else {
            // Clears the whole stored selection, not only the rows listed on this page.
            data.clear()
        }
        selectBaseModel.data = data
    }

    /**
     * 处理item选择逻辑
     */
    private fun onItemClick(item: EnterpriseSelectBaseModel, position: Int) {
        Logger.logWtf(position.toString() + "")
        // With no enterprise table the toggle is skipped, but the counts and redraw below still
        // run.
        enterpriseTable?.let { table ->
            onItemToggle(item, adapter, selectBaseModel, table, isShowSelectAll, showDepartments)
        }
        updateSelectionState(position)
    }

    /**
     * 构建数据初始选择状态
     * */
    private fun buildDataEntitySelection() {
        // Without an external entity the existing selection is kept. With one, the selection is
        // replaced, and it ends up empty if that user is not among the personnels.
        if (dataEntity == null) {
            return
        }
        val list = ArrayList<EnterpriseSelectBaseModel>()
        enterpriseTable?.let { table ->
            table.personnels.find { dataEntity!!.id == it.userId }?.let { bean ->
                val model = EnterpriseSelectBaseModel()
                model.itemType = 7
                model.id = bean.userId
                model.userId = bean.userId
                model.personnelId = bean.id
                Logger.logWtf("adapter中使用扩展函数setUserUI即可")
                Logger.logWtf(
                    "                    model.nickName = it.NickName\n                    model.avatar = it.Avatar\n                    model.status = it.Status"
                )
                model.desc = bean.position
                // 判断是否为主管或创建者
                model.role = BusinessUtil.getInstance().getStaffRole(bean.userId, table)
                model.departId = bean.departmentId
                // The preselected person enters as a selected type 7 model, so the first count and
                // select-all pass already include them.
                model.isSelected = true
                model.path = BusinessUtil.getInstance().getStaffDepPath(bean, table)
                list.add(model)
            }
        }
        // Replaces any previous selection list with a new instance.
        selectBaseModel.data = list
    }

    // 获取组件类型
    private fun getPersonnelItemType(bean: PersonnelsBean): Int =
        if (isOwnerOrManager(bean)) 6 else 5

    /**
     * Copies entries from the stored selection that are type 1 and whose departId equals the
     * department being shown.
     */
    private fun addDepartments(dataModels: MutableList<EnterpriseSelectBaseModel>, datas: List<EnterpriseSelectBaseModel>) {
        for (baseModel in datas) {
            if (baseModel.itemType == 1 && baseModel.departId == departmentId) {
                dataModels.add(baseModel)
            }
        }
    }

    // 获取组件子类型
    private fun getPersonnelSubType(bean: PersonnelsBean): Int =
        if (isOwnerOrManager(bean)) 4 else 2

    /**
     * 初始化布局
     */
    private fun setupRecyclerView() {
        // Must run before refreshList, so the preselected user is already in selectBaseModel.data
        // when rows are built and counted.
        buildDataEntitySelection()

        // Must be set before refreshList, because fillListItems reads it to decide whether
        // department rows appear.
        isSearchBarHidden = from == 97 || from == 98

        if (isSearchBarHidden) {
            hideSearchBar()
        }

        refreshList()
        // Passes a copy of the excluded ids, so later changes to the adapter's list do not reach
        // excludedUserIds.
        adapter.setPageInfo(from, isShowSelectAll, excludedUserIds.toMutableList())
        // Turning off change animations keeps notifyItemChanged from cross-fading the row on every
        // toggle.
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(adapter)
        (findViewById<RecyclerView>(R.id.baseRecyclerView)?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        headersDecor = StickyRecyclerHeadersDecoration(adapter)
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.addItemDecoration(headersDecor)

        // notifyDataSetChanged triggers onChanged, so sticky headers are rebuilt after every full
        // refresh.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })

        // Sets the initial select-all flag and the counters from the rows just built.
        updateSelectionState(null)

        // Without select-all the whole select-all row is hidden. With it, the count comes from
        // BusinessUtil's department counter, which updateSelectionState's count does not use.
        if (isShowSelectAll) {
            updateSelectCount()
        } else {
            linearAllSelect?.gone()
        }

        initItemClick()
    }

    /**
     * 加载企业数据表
     */
    private fun loadEnterpriseTable() {
        // Nothing is set up when BusinessUtil has no table. The list stays unbuilt, and the
        // adapter has no click listener.
        BusinessUtil.getInstance().enterpriseTable?.let { table ->
            enterpriseTable = table
            setupRecyclerView()
        }
    }

    /**
     * 刷新列表
     */
    private fun refreshList() {
        // Clears whatever list the adapter currently holds. After a search, that list is
        // searchResults.
        val datas = adapter.getDatas()
        datas.clear()

        // The root department model comes first so it heads the list.
        if (isShowSelectAll) {
            addRootDepartmentModel(departmentId, selectBaseModel, datas)
        }

        // A departmentId of 0 means the root page.
        if (departmentId == 0L) {
            fillRootLevel(datas)
        } else {
            fillListItems(datas)
        }

        // The user lookups run on a copy, so the loop does not iterate the adapter's live list
        // while other code changes it.
        val snapshot = ArrayList(datas)
        // Fills nickname, display name and avatar for each row that has a userId, then redraws on
        // the main thread. Department rows have userId 0 and are skipped.
        roomIoMain({
            snapshot.forEach { model ->
                if (model.userId != 0L) {
                    UserCheckUtils.instance.loadUserOrDefault(model.userId) { data ->
                        model.nickName = data.nickName ?: ""
                        model.name = data.uiShowName
                        model.avatar = data.avatar
                    }
                }
            }
        }, {
            adapter.notifyDataSetChanged()
        })
    }

    /**
     * 更新选中数量
     */
    private fun updateSelectCount() {
        if (showDepartments) {
            updateSelectedCountWithDepartments(
                BusinessUtil.getInstance().getDepartNum(selectBaseModel.data),
                BusinessUtil.getInstance().getStaffSizeBySelected(selectBaseModel.data)
            )
        } else {
            updateSelectedCount(BusinessUtil.getInstance().getStaffSizeBySelected(selectBaseModel.data))
        }
    }

    /**
     * 判断是否在排除列表中
     */
    private fun isExcluded(userId: Long): Boolean {
        // Plain linear scan. An empty list excludes no one.
        if (excludedUserIds.isNotEmpty()) {
            for (dataUserId in excludedUserIds) {
                if (dataUserId == userId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 判断是否为拥有者或管理员
     */
    private fun isOwnerOrManager(bean: PersonnelsBean): Boolean {
        // If enterpriseTable or its enterprise is null, the owner test is false, so only manage >
        // 0 counts.
        return enterpriseTable?.enterprise?.owner == bean.userId ||
                bean.manage > 0
    }

    /**
     * 检查成员列表中是否已包含该用户
     */
    private fun containsUser(members: List<EnterpriseSelectBaseModel>, bean: PersonnelsBean): Boolean {
        // Compares by userId only, against the given list only.
        for (member in members) {
            if (member.userId == bean.userId) return true
        }
        return false
    }

    /**
     * 显示搜索结果
     */
    internal fun showSearchResult(getResult: List<PersonnelsBean>) {
        // Even an empty result assigns searchResults to the adapter, so the list empties instead
        // of keeping the earlier rows.
        if (getResult.isEmpty()) {
            isSearchEmpty(true)
        } else {
            showSearchResults(getResult)
        }
        // After this, adapter.mDatas is searchResults, so a later refreshList clears and refills
        // that same list.
        adapter.mDatas = searchResults
        adapter.notifyDataSetChanged()
    }

    /**
     * 搜索文本变化监听
     */
    private fun onSearchTextChanged(charSequence: CharSequence) {
        // Each new non-empty text restarts the search from a cleared result list.
        if (charSequence.isNotEmpty()) {
            searchResults.clear()
            enterpriseTable?.personnels?.let { personnels ->
                searchPersonnel(charSequence.toString(), personnels)
            }
        } else {
            // Clearing the text refills the list the adapter holds at that moment and restores the
            // select-all state and counts.
            refreshList()
            updateSelectionState(null)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 显示空视图
     */
    private fun showEmptyView() {
        findViewById<EmptyView>(R.id.baseEmptyView)?.setEmptyMsgVisible(R.string.no_data)
    }

    /**
     * 通知选中项更新
     */
    private fun notifySelectedItem(
        selectedModelForDepByUserId: List<EnterpriseSelectBaseModel>,
        depart: EnterpriseSelectBaseModel,
        i: Int
    ) {
        // The same row may be notified more than once if several entries share its departId. Only
        // department rows (types 1 and 2) are refreshed.
        for (datum in selectedModelForDepByUserId) {
            if (depart.itemType == 1 || depart.itemType == 2) {
                if (depart.departId == datum.departId) {
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * 更新标题
     */
    private fun updateTitle() {
        // An explicit headTitle wins. Otherwise from 95 and 110 get their own titles, and every
        // other value gets the generic select-user title.
        if (headTitle != null) {
            setHeadTitle(headTitle!!)
        } else {
            when (from) {
                95 ->
                    setHeadTitle(R.string.set_dep_manager)

                110 ->
                    setHeadTitle(R.string.group_create_manage_select_member)

                else ->
                    setHeadTitle(R.string.select_user)
            }
        }
    }

    /**
     * Skips self when includeSelf is false, hidden people, excluded ids, and userIds already in
     * members. It returns false once any remaining person belongs to this department.
     */
    private fun fillPersonnels(
        isEmpty: Boolean,
        personnels: List<PersonnelsBean>,
        managers: ArrayList<EnterpriseSelectBaseModel>,
        members: ArrayList<EnterpriseSelectBaseModel>
    ): Boolean {
        var empty = isEmpty
        for (bean in personnels) {
            if ((bean.userId == getUserInfo.id && !includeSelf) || !bean.isShow ||
                isExcluded(bean.userId) || containsUser(members, bean)
            ) {
                continue
            }
            empty = classifyPersonnel(empty, managers, members, bean)
        }
        return empty
    }

    /**
     * An empty result wipes the list. A non-empty one resets the empty view.
     */
    private fun showEmptyOrList(selectBaseModelLists: MutableList<EnterpriseSelectBaseModel>, isEmpty: Boolean) {
        if (isEmpty) {
            selectBaseModelLists.clear()
            showEmptyView()
        } else {
            findViewById<EmptyView>(R.id.baseEmptyView)?.setNotEmpty()
        }
    }

    /**
     * Staff come from BusinessUtil's count over the stored selection, and departments are counted
     * with isDepartmentItem over the same list.
     */
    private fun updateSelectCountAndState() {
        val list = selectBaseModel.data as ArrayList<EnterpriseSelectBaseModel>
        val staffCount = BusinessUtil.getInstance().getStaffSizeBySelected(list)
        if (showDepartments) {
            // The department count here counts the stored entries that isDepartmentItem accepts.
            updateSelectedCountWithDepartments(list.count { isDepartmentItem(it) }, staffCount)
        } else {
            updateSelectedCount(staffCount)
        }
    }

    /**
     * Runs after a single click. For a person row (type above 2), it redraws the department rows
     * BusinessUtil links to that user, so their shown state follows the choice.
     */
    private fun selectDepartmentItems(position: Int) {
        val mDatas = adapter.mDatas
        val item = mDatas[position]
        if (item.itemType > 2) {
            BusinessUtil.getInstance().enterpriseTable?.let { table ->
                val list = BusinessUtil.getInstance().setSelectedModelForDepByUserId(item.userId, table)
                // Walks the adapter's current rows by index, because notifyItemChanged needs
                // adapter positions.
                for (i in mDatas.indices) {
                    val depart = mDatas[i]
                    notifySelectedItem(list, depart, i)
                }
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The watcher is attached only if the layout has the search field.
        findViewById<ClearEditText>(R.id.edt_search_bar)?.addTextChangedListener(addTextChangedListener)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        updateTitle()
        // Reads showDepartments, includeSelf and selectBaseModel as they are now, so subclasses
        // must set them first.
        adapter = EnterpriseSelectBaseAdapter(selectBaseModel, showDepartments, includeSelf, getUserInfo)
        // Runs last because the table load can call setupRecyclerView, which needs the adapter
        // created above.
        loadEnterpriseTable()
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // 最外层需要清空选中数据
        if (departmentId == 0L) {
            // A non-root page leaves the stored selection in place. Only the root replaces it with
            // a new empty list.
            selectBaseModel.data = ArrayList()
        }
    }

    protected override fun onResume() {
        super.onResume()
        // Rebuilds rows and counts on each resume, so selection changes made elsewhere appear when
        // returning.
        refreshList()
        updateSelectionState(null)
        updateSelectCount()
    }

    protected override fun onLinearAllSelectClick() {
        val datas = adapter.getDatas()
        // 只要有未选中的项就全部选中，否则全部取消
        val newSelected = datas.any { !it.isSelected }

        // Example: with any row unselected, every row including type -1 becomes selected. With all
        // selected, all become unselected.
        datas.forEach { model ->
            model.isSelected = newSelected
        }

        updateSelectAllState(newSelected)
        // Must come before updateSelectionState, so the counters read the merged or cleared stored
        // selection.
        syncSelectedData(datas)
        updateSelectionState(null)
    }
}
