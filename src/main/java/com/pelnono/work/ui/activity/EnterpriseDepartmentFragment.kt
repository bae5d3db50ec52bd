/*
 * Shows one department of the enterprise address book: its child departments, at most one manager
 * row, its visible staff and, at the root, fixed head menu rows. The list is built from the
 * enterprise table held by BusinessUtil. Staff rows have their users resolved on a background
 * executor before the adapter is refreshed on the main thread. Permission results, EventBus events
 * and the search box each rebuild the list. Bottom-sheet menus launch other screens with request
 * codes, and onActivityResult routes their results to view-model calls.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.executorService
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.imbase.ui.activity.addressbook.UserCardRemarkNameActivity
import com.pelnono.imdb.db.table.User
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.utils.AddressBookPermissionUtils
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.PermissionViewModel
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityEnterpriseDepartmentBinding
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.DepartmentAndStaffModel
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.model.param.DimissionPersonnelsParam
import com.pelnono.work.model.param.TransferPersonnelsParam
import com.pelnono.work.ui.adapter.BusinessDepartmentAndStaffAdapter
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.utils.GetJsonListUtils
import com.pelnono.work.viewmodel.EnterpriseInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger
import org.greenrobot.eventbus.ThreadMode
import unnamed.MainThreadScopes
import chat.state.RemarkRef
import event.EnterpriseRefreshEvent
import event.EnterpriseSavedEvent
import event.EnterpriseUpdateEvent

/**
 * The fragment is also the TextWatcher for its own search bar, and it registers itself on the
 * default EventBus in initView so the three event handlers below receive enterprise and remark
 * updates.
 */
@AndroidEntryPoint
open class EnterpriseDepartmentFragment : Hilt_EnterpriseDepartmentFragment<ActivityEnterpriseDepartmentBinding>(), TextWatcher {

    /**
     * Assigned in initView before loadEnterpriseInfo runs, because that call sets adapter.ownerId
     * and builds the list; bindEventListener also needs it to be assigned already.
     */
    lateinit var adapter: BusinessDepartmentAndStaffAdapter
    lateinit var recyclerView: RecyclerView

    /**
     * Copied from BusinessUtil in loadEnterpriseInfo; while it is null, the department, manager
     * and staff steps of rebuildList add nothing.
     */
    var enterpriseTable: EnterpriseTable? = null

    private var enterpriseId = 0L
    /**
     * Zero means the root address book: head menu rows are added, the enterprise owner can fill
     * the manager row, and root layout types are used.
     */
    var departmentId = 0L
    private var departmentName: String? = null

    private val headEntities = ArrayList<HeadEntity>()
    /**
     * Set once in loadEnterpriseInfo by comparing the enterprise owner with the signed-in user; it
     * gates the add-department icon and is passed to the permission checks.
     */
    private var isEnterpriseBoss = false
    /**
     * Recomputed in updateEditState from canAddDepartment for this department; it controls the
     * add-department icon and the add-manager placeholder row.
     */
    private var isDepartmentManager = false

    /**
     * Must be initialised before clearSelectedItems runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectBaseModel: SelectBaseModel
    /**
     * Must be initialised before handleDepartmentAction actions 2 and 3 and before onDestroy,
     * which all write oldDepartmentId.
     */
    lateinit var transferPersonnels: TransferPersonnelsParam

    /**
     * Rebuilt from scratch by rebuildList; callers outside the class can read it but not replace
     * it.
     */
    var departmentAndStaffList = ArrayList<DepartmentAndStaffModel>()
        private set
    /**
     * Filled by filterByKey and then passed to splitAndLoadItems in place of the full list while
     * the search text is non-empty.
     */
    private var searchResultList = ArrayList<DepartmentAndStaffModel>()

    val enterpriseInfoViewModel by viewModels<EnterpriseInfoViewModel>()
    private val permissionViewModel by viewModels<PermissionViewModel>()

    /**
     * Keyed by model id: false while a user load is pending. A waiting task in loadStaffFutures is
     * released when its entry becomes true or is removed, and the map is cleared after all tasks
     * join.
     */
    val userLoadingMap = ConcurrentHashMap<Long, Boolean>()
    /**
     * Starts at construction time, so a refreshPermissions call within the first second after
     * creation returns early.
     */
    private var lastRefreshTime = System.currentTimeMillis()

    override fun getLayoutId(): Int = R.layout.activity_enterprise_department

    override fun shouldResetCommonHomeTabFragment(): Boolean = true

    override fun showToolbar(): Boolean = true

    override fun showBottomToolBar(): Boolean = false

    /**
     * The adapter item click is routed by model type. Type 1 opens a nested instance of this
     * fragment for that department. Types 2 and 4 load the user and hand it to UserChatLauncher.
     * Type 3 is the add-manager row: it opens staff selection with request code 95, which
     * onActivityResult routes to onStaffSelected. Type -1 marks head menu rows.
     */
    override fun bindEventListener() {
        super.bindEventListener()

        adapter.setItemClickListener { _, model, _ ->
            when (model.type) {
                1 -> activity?.let { EnterpriseDepartmentFragment.startActivity(it, model.departId, model.name) }

                2 -> UserCheckUtils.instance.loadUserOrDefault(model.userId, UserChatLauncher(this, model))

                3 -> {
                    // The shared selection is cleared before the picker opens so that earlier
                    // picks do not carry over.
                    clearSelectedItems()
                    val ctx = activity ?: return@setItemClickListener
                    EnterpriseSelectStaffActivity.startActivity(ctx, 0L, null, false, true, 95)
                }

                4 -> UserCheckUtils.instance.loadUserOrDefault(model.userId, UserChatLauncher(this, model))

                -1 -> onHeadItemClick(model)
            }
        }

        // Registering this fragment as the watcher makes each edit of the search bar go through
        // onTextChanged.
        findView<EditText>(R.id.edt_search_bar)?.addTextChangedListener(this)
        findView<EditText>(R.id.edt_search_bar)?.hint = getString(R.string.app_address_book_search_hint)
    }

    override fun getIntentData() {
        // Missing arguments give department 0, so the fragment opens at the root.
        departmentId = arguments?.getLong("extraDepartmentId", 0L) ?: 0L
        departmentName = arguments?.getString("departmentName")
    }

    override fun initData() {
        super.initData()
        // Both observers are tied to this fragment. A permission result rebuilds the list, and a
        // batch of user ids is resolved with NicknameJoiner.
        permissionViewModel.personPermission.observe(this) { onPermissionEntity(it) }
        enterpriseInfoViewModel.batchUserIds.observe(this) { userIds ->
            UserCheckUtils.instance.loadUsers(userIds, NicknameJoiner(this@EnterpriseDepartmentFragment))
        }
    }

    /**
     * Head rows are told apart by their fixed id. Ids 7 and 8 open the group contact screen with
     * request codes 100 and 101, and id 6 opens the dismissed staff screen; any other id does
     * nothing.
     */
    private fun onHeadItemClick(model: DepartmentAndStaffModel) {
        when (model.id) {
            7L -> activity?.let { EnterpriseGroupContactActivity.startActivity(it, 100) }
            8L -> activity?.let { EnterpriseGroupContactActivity.startActivity(it, 101) }
            6L -> activity?.let { EnterpriseDimissionStaffActivity.startActivity(it) }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventBus.getDefault().register(this)

        // The adapter's constructor callback opens menus rather than screens. Type 1 shows the
        // department menu, types 2 and 4 load the user and then show the staff menu, type 3
        // repeats the add-manager flow, and type -1 is a head row.
        adapter = BusinessDepartmentAndStaffAdapter { model ->
            when (model.type) {
                1 -> showDepartmentMenu(model)
                2, 4 -> loadUserForStaff(model)
                3 -> {
                    clearSelectedItems()
                    val ctx = activity ?: return@BusinessDepartmentAndStaffAdapter
                    EnterpriseSelectStaffActivity.startActivity(ctx, 0L, null, false, true, 95)
                }
                -1 -> onHeadItemClick(model)
            }
        }

        // Runs after the adapter exists and before the title and toolbar are set, so the first
        // rebuild already uses the owner flag.
        loadEnterpriseInfo()
        findView<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        observeLiveData()
        updateTitle(departmentName)

        // The sticky header decoration reads from the same adapter; StickyHeaderObserver receives
        // its data changes together with the decoration.
        val decoration = StickyRecyclerHeadersDecoration(adapter)
        // The !! throws if the layout has no view with this id.
        recyclerView = findView(R.id.baseRecyclerView)!!
        recyclerView.addItemDecoration(decoration)
        adapter.registerAdapterDataObserver(StickyHeaderObserver(decoration))
        recyclerView.init(adapter)

        // Builds the toolbar with the flags known at this point; updateEditState runs it again
        // whenever permissions change.
        setupToolbar()
    }

    /**
     * When BusinessUtil has no table, this returns before the owner flag is set or any list is
     * built, so the screen stays empty until an event calls reloadAll.
     */
    private fun loadEnterpriseInfo() {
        enterpriseId = App.instance.getUserInfo.enterpriseId
        val table = BusinessUtil.instance.enterpriseTable ?: return
        enterpriseTable = table
        // If the table has no enterprise, the left side is null and the flag stays false.
        isEnterpriseBoss = enterpriseTable?.enterprise?.owner == App.instance.getUserInfo.id
        adapter.ownerId = enterpriseTable?.enterprise?.owner
        reloadAll()
    }

    /**
     * Toolbar clicks are matched on the icon text, so each branch compares topTX with the same
     * string resource used to build the entry. The add-member icon is always present. The
     * add-department icon is shown only for the boss or a department manager and starts the add
     * screen with request code 71.
     */
    private fun setupToolbar() {
        val headList = ArrayList<HeadEntity>()
        headList.add(HeadEntity(getString(R.string.iconfont_add_member)))
        if (isEnterpriseBoss || isDepartmentManager) {
            headList.add(HeadEntity(getString(R.string.iconfont_add_department)))
        }
        toolbar?.setRightList(headList)
        toolbar?.setItemClickListener { _, bottomMenuEntity, _ ->
            when (bottomMenuEntity.topTX) {
                getString(R.string.iconfont_add_member) -> showAddMemberMenu()
                getString(R.string.iconfont_add_department) ->
                    activity?.let { EnterpriseDepartmentAddActivity.startActivity(it, departmentId, 71) }
            }
        }
        toolbar?.notifyAdapter()
    }

    private fun observeLiveData() {
        // Each department id the view model reports as deleted runs DeleteDepartmentTask on the IO
        // dispatcher, away from the main thread.
        enterpriseInfoViewModel.deletedDepartmentId.observe(this) { depId ->
            MainThreadScopes.globalScope.launch(Dispatchers.IO) {
                DeleteDepartmentTask(depId, this@EnterpriseDepartmentFragment).invoke()
            }
        }
        enterpriseInfoViewModel.manageSuccess.observe(this) { Logger.logWtf("isDone") }
    }

    /**
     * A non-root department with name Sales shows Sales as its title, while department 0, or a
     * null or empty name, shows the generic address book title.
     */
    private fun updateTitle(name: String?) {
        if (departmentId == 0L || name.isNullOrEmpty()) {
            setHeadTitle(R.string.app_address_book)
        } else {
            setHeadTitle(name)
        }
    }

    /**
     * Synchronized on the fragment. Rows are appended in this order: root head menu, the
     * dismissed-staff head row when deletion is allowed, direct child departments, the manager row
     * or add-manager placeholder, then the remaining staff. The order matters because
     * addPersonnelItems skips anyone whose userId is already in the list, such as the manager.
     */
    @Synchronized
    private fun rebuildList() {
        departmentAndStaffList.clear()
        if (departmentId == 0L) {
            departmentAndStaffList.addAll(GetJsonListUtils.addHeadBaseMenu())
            if (enterpriseTable != null && AddressBookPermissionUtils.instance.canDeleteMember(departmentId)) {
                departmentAndStaffList.add(GetJsonListUtils.addHeadDimissionStaffMenu())
            }
        }
        addChildDepartments()
        addStaffItems()
        addPersonnelItems()
        splitAndLoadItems(departmentAndStaffList)
    }

    /**
     * Only direct children are added, meaning departments whose parentId equals the current id; at
     * the root these are the departments with parentId 0. Hidden departments are dropped in
     * addDepartmentItem.
     */
    private fun addChildDepartments() {
        enterpriseTable?.departments?.let { depts ->
            if (depts.isEmpty()) return
            enterpriseTable?.departments?.forEach { dept ->
                if (departmentId == dept.parentId) addDepartmentItem(dept)
            }
        }
    }

    private fun addDepartmentItem(department: DepartmentsBean) {
        if (!department.isShow) return
        departmentAndStaffList.add(buildDepartmentModel(department))
    }

    /**
     * Adds at most one manager row (type 4). It is the first shown person who is either the
     * enterprise owner while viewing the root, or has manage above 0 in this department. For
     * example, at the root an owner whose own departmentId is 3 still becomes the manager row,
     * with departId 3.
     */
    private fun addStaffItems() {
        var isDepartmentManagerAdded = false

        enterpriseTable?.let { table ->
            val departmentPersons = table.personnels
            val ownerId = table.enterprise.owner

            for (person in departmentPersons) {
                if (!person.isShow) continue
                val isSameDept = departmentId == person.departmentId
                val isOwnerOfEnterprise = ownerId == person.userId && departmentId == 0L
                val isAdminOfDept = isSameDept && person.manage > 0

                if (!isDepartmentManagerAdded && (isOwnerOfEnterprise || isAdminOfDept)) {
                    val model = DepartmentAndStaffModel().apply {
                        userId = person.userId
                        id = person.id
                        personnelId = person.id
                        desc = person.position
                        manage = person.manage
                        type = 4
                        layoutType = 4
                        departId = person.departmentId
                    }
                    departmentAndStaffList.add(model)
                    isDepartmentManagerAdded = true
                }
            }
        }

        // With no manager row, a department whose manageUserIds list is non-empty still counts as
        // managed, which suppresses the placeholder below. At the root no department usually has
        // id 0, so this stays false.
        if (!isDepartmentManagerAdded) {
            val departments = enterpriseTable?.departments
            val curDepartment = departments?.find { it.id == departmentId }
            isDepartmentManagerAdded = curDepartment?.manageUserIds.orEmpty().isNotEmpty()
        }

        // 只在子部门中加入添加部门管理员选项
        if (departmentId != 0L && isDepartmentManager && !isDepartmentManagerAdded) {
            // The placeholder is type 3, so clicking it opens the staff picker that sets a
            // manager.
            departmentAndStaffList.add(
                DepartmentAndStaffModel().apply {
                    name = getString(R.string.add_department_manager)
                    role = 1
                    type = 3
                    layoutType = 4
                    departId = departmentId
                }
            )
        }
    }

    /**
     * Adds a plain staff row for every person in this department, except anyone already listed by
     * userId, anyone hidden, and the owner at the root.
     */
    private fun addPersonnelItems() {
        enterpriseTable?.let { table ->
            table.personnels.forEach { pb ->
                if (departmentId != pb.departmentId) return@forEach
                if (isInCurrentList(pb)) return@forEach
                if (isHiddenPersonnel(pb)) return@forEach

                departmentAndStaffList.add(buildStaffModel(pb, table).apply {
                    // Staff rows use layout 5 at the root and 7 in a sub-department.
                    setLayoutTypeForModel(this)
                })
            }
        }
    }

    // ── Permissions ───────────────────────────────────────────────────────────

    private fun updateEditState() {
        // Permissions are read from AddressBookPermissionUtils only when a table is loaded; the
        // toolbar is then rebuilt so the add-department icon follows the new flag.
        isDepartmentManager = enterpriseTable != null &&
                AddressBookPermissionUtils.instance.canAddDepartment(departmentId)

        if (isDepartmentManager && departmentId != 0L) {
            findDepartment(departmentId)
        }
        setupToolbar()
    }

    private fun clearSelectedItems() {
        // Depends on selectBaseModel having been initialised.
        BusinessUtil.instance.clearSelectedFn(selectBaseModel)
    }

    /**
     * Staff rows (types 2 and 4) are separated from the rest. Their users are resolved in parallel
     * and all tasks are joined on the IO dispatcher. The adapter then receives non-staff rows
     * first and staff rows after, each group keeping its order. For example, [head, manager,
     * department, staff] becomes [head, department, manager, staff].
     */
    private fun splitAndLoadItems(dataList: ArrayList<DepartmentAndStaffModel>) {
        val staffList = dataList.filter { isStaffItem(it) }
        val remainingList = dataList.filter { !isStaffItem(it) }
        // This copy holds the same model objects as staffList, so fields filled in by
        // StaffInfoUpdater show up in the rows that are displayed.
        val currentList = ArrayList(dataList.filter { isStaffItem(it) })
        val resultList = ArrayList<DepartmentAndStaffModel>()

        MainThreadScopes.globalScope.launch(Dispatchers.IO) {
            val futures = loadStaffFutures(currentList)
            futures.forEach { it.join() }
            // Runs only after every future has joined, so no task can still be waiting on an
            // entry.
            userLoadingMap.clear()

            resultList.addAll(remainingList)
            resultList.addAll(staffList)

            withContext(Dispatchers.Main) {
                // The adapter is updated on the main thread with the reordered rows, together with
                // the list that was passed in.
                DepartmentListRefresher(this@EnterpriseDepartmentFragment, resultList, dataList)()
            }
        }
    }

    /**
     * Creates one task per model on executorService(). Each task marks its id as pending, starts
     * the user load with StaffInfoUpdater, and spins until that entry turns true or disappears.
     * The task's result is the same model object it was given. Two models with the same id share
     * one map entry.
     */
    private fun loadStaffFutures(modelList: ArrayList<DepartmentAndStaffModel>): List<CompletableFuture<DepartmentAndStaffModel>> {
        val futures = ArrayList<CompletableFuture<DepartmentAndStaffModel>>(modelList.size)

        for (model in modelList) {
            val future = CompletableFuture.supplyAsync({
                userLoadingMap[model.id] = false
                UserCheckUtils.instance.loadUserOrDefault(model.userId, StaffInfoUpdater(model, this@EnterpriseDepartmentFragment))
                // wait until the callback marks this item as loaded
                while (true) {
                    val loaded = userLoadingMap[model.id]
                    // A null entry means it was removed or cleared; either that or true ends the
                    // wait.
                    if (loaded == null || loaded == true) break
                }
                userLoadingMap.remove(model.id)
                model
            }, executorService())
            futures.add(future)
        }
        return futures
    }

    /**
     * Matching is a case-sensitive substring test: key an matches Dan but not Andy. Rows of the
     * current list are matched on their names first. Shown personnel from every department are
     * then matched on their own names, and any whose id is already in the results is skipped.
     */
    private fun filterByKey(searchKey: String) {
        searchResultList.clear()

        for (model in departmentAndStaffList) {
            if (model.name.contains(searchKey)) searchResultList.add(model)
        }

        enterpriseTable?.personnels?.forEach { person ->
            if (TextUtils.isEmpty(person.name)) {
                // For personnel with no name yet, a user load is started with PersonnelNameUpdater
                // before the name matching below.
                UserCheckUtils.instance.loadUserOrDefault(person.userId, PersonnelNameUpdater(person))
            }
        }

        enterpriseTable?.let { table ->
            for (person in table.personnels) {
                val empName = person.name
                // isInSearchResult compares this personnel id with the ids of rows already in the
                // results.
                if (empName.contains(searchKey) && !isInSearchResult(person.id) && person.isShow) {
                    val model = DepartmentAndStaffModel().apply {
                        userId = person.userId
                        id = person.id
                        personnelId = person.id
                        name = empName
                        desc = person.position
                        role = BusinessUtil.instance.getStaffRole(person.userId, table)
                        type = 2
                        departId = person.departmentId
                        layoutType = 7
                    }
                    searchResultList.add(model)
                }
            }
        }
    }

    /**
     * Calls that come within 1000 ms of the last accepted one are dropped: one at 0 ms runs, one
     * at 600 ms is dropped, and one at 1200 ms runs. The result arrives through the
     * personPermission observer, which calls onPermissionEntity and rebuilds the list.
     */
    @Synchronized
    private fun refreshPermissions() {
        val now = System.currentTimeMillis()
        if (now - lastRefreshTime < 1000) return
        lastRefreshTime = now
        Logger.logWarn("TAG_ZWT_TEXT_1", "通讯录设置管理权限801===========")
        // The allow-all flag is set from boss status before the permission request, so the checks
        // used while rebuilding see it.
        AddressBookPermissionUtils.instance.setAllowAll(BusinessUtil.instance.isEnterpriseBoss())
        permissionViewModel.loadPersonPermission(801)
    }

    /**
     * The changed table is saved with SaveEnterpriseTask through roomIoMain, and the list is
     * rebuilt only in its completion callback.
     */
    private fun onStaffAdded() {
        enterpriseTable?.let { table ->
            roomIoMain(SaveEnterpriseTask(table)) { rebuildList() }
        }
    }

    /**
     * updateEditState must run first, because rebuildList uses isDepartmentManager to decide
     * whether to add the add-manager placeholder.
     */
    private fun reloadAll() {
        updateEditState()
        rebuildList()
    }

    /**
     * Does the same as reloadAll after logging the entity; it is reached from the permission
     * observer and from saved events that carry a permission.
     */
    private fun onPermissionEntity(entity: AppPermissionEntity?) {
        Logger.logWarn("zwtP", entity?.toJson())
        updateEditState()
        rebuildList()
    }

    private fun setLayoutTypeForModel(model: DepartmentAndStaffModel) {
        if (departmentId == 0L) {
            model.layoutType = 5
        } else {
            model.layoutType = 7
        }
    }

    private fun loadUserForStaff(model: DepartmentAndStaffModel) {
        UserCheckUtils.instance.loadUserOrDefault(model.userId) { user -> showStaffMenu(model, user) }
    }

    /**
     * The in-organization option needs canManageMembers for this department, and the
     * outside-contacts option is always offered. AddStaffMenuHandler handles the choice.
     */
    private fun showAddMemberMenu() {
        val menuItemList = ArrayList<BottomActionItemModel>()
        if (AddressBookPermissionUtils.instance.canManageMembers(departmentId, isEnterpriseBoss)) {
            menuItemList.add(BottomActionItemModel(getString(R.string.add_members_within_the_organization), 1))
        }
        menuItemList.add(BottomActionItemModel(getString(R.string.invite_contacts_outside_the_organization), 2))

        val title = getString(R.string.add_member)
        activity?.let { act ->
            PopBottomActionDialog(act, title, menuItemList, AddStaffMenuHandler(act, this@EnterpriseDepartmentFragment))
                .showAtBottom(act.window.decorView)
        }
    }

    /**
     * Each permission is tested on the tapped department and then on its ancestors through
     * checkDepartmentPermission. Batch dismissal and deletion are both gated by canViewDepartment.
     * With no table loaded, the dialog opens with no items.
     */
    private fun showDepartmentMenu(model: DepartmentAndStaffModel) {
        val menuItemList = ArrayList<BottomActionItemModel>()
        if (enterpriseTable != null) {
            val canEdit = checkDepartmentPermission(model.departId) { AddressBookPermissionUtils.instance.canAddDepartment(it) }
            val canViewDept = checkDepartmentPermission(model.departId) { AddressBookPermissionUtils.instance.canViewDepartment(it, isEnterpriseBoss) }
            val canManageMembers = checkDepartmentPermission(model.departId) { AddressBookPermissionUtils.instance.canManageMembers(it, isEnterpriseBoss) }

            if (canEdit) menuItemList.add(BottomActionItemModel(getString(R.string.department_manage), 1, 0))
            if (canManageMembers) menuItemList.add(BottomActionItemModel(getString(R.string.department_manage_mass_transfer), 2, 0))
            if (canViewDept) {
                menuItemList.add(BottomActionItemModel(getString(R.string.department_manage_batch_fired), 3, 0))
                menuItemList.add(BottomActionItemModel(getString(R.string.enterprise_department_del), 4, 1))
            }
        }

        activity?.let { act ->
            PopBottomActionDialog(act, model.name, menuItemList) { type -> handleDepartmentAction(type, model) }
                .showAtBottom(act.window.decorView)
        }
    }

    /**
     * With user status 1 and both permissions, the items end up as [manage 4, remark 2, card 3,
     * delete 5], because manage is inserted at index 0. The owner flag passed to the checks comes
     * from the tapped row's userId.
     */
    private fun showStaffMenu(model: DepartmentAndStaffModel, user: User) {
        val menuItemList = ArrayList<BottomActionItemModel>()

        if (user.status == 1) {
            menuItemList.add(BottomActionItemModel(getString(R.string.edit_remark_name), 2))
            menuItemList.add(BottomActionItemModel(getString(R.string.see_user_card), 3))
        }

        if (enterpriseTable != null) {
            if (AddressBookPermissionUtils.instance.canManageMembers(model.departId, isOwnerStaff(model))) {
                menuItemList.add(0, BottomActionItemModel(getString(R.string.staff_manage), 4))
            }
            if (AddressBookPermissionUtils.instance.canViewDepartment(model.departId, isOwnerStaff(model))) {
                menuItemList.add(BottomActionItemModel(getString(R.string.staff_manage_delete), 5, 1))
            }
        }

        activity?.let { act ->
            PopBottomActionDialog(act, model.nickName, menuItemList) { type -> handleStaffAction(model, type, user) }
                .showAtBottom(act.window.decorView)
        }
    }

    private fun isOwnerStaff(model: DepartmentAndStaffModel): Boolean {
        return enterpriseTable?.enterprise?.owner == model.userId
    }

    // ── Activity Results ──────────────────────────────────────────────────────

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                73 -> {
                    // The returned personnel are appended to the in-memory table, and onStaffAdded
                    // then saves it and rebuilds.
                    val list = data!!.getSerializableExtra("data") as ArrayList<PersonnelsBean>
                    enterpriseTable?.personnels?.addAll(list)
                    onStaffAdded()
                }
                91 -> ToastUtils.success("选择后提交批量辞退接口，待开发")
                95 -> onStaffSelected(data)
                98 -> onDimissionStaffSelected(data)
                101 -> onContactsSelected(data)
            }
        }
    }

    /**
     * The ids of the chosen contacts are batch-added to the current department together with the
     * returned menuType; an empty selection sends nothing.
     */
    private fun onContactsSelected(data: Intent?) {
        activity?.let { act ->
            val list = data?.getSerializableExtra("data") as ArrayList<ContactEntity>
            val menuType = data!!.getIntExtra("menuType", 0)
            if (list.isNotEmpty()) {
                enterpriseInfoViewModel.batchAddPersonnel(act as BaseActivity, ArrayList(list.map { it.id }), departmentId, menuType)
            }
        }
    }

    /**
     * Needs both a loaded enterprise and result data. If any chosen contact is the owner, the
     * method returns and no request is sent for anyone: [A, owner, B] sends nothing.
     */
    private fun onDimissionStaffSelected(data: Intent?) {
        val enterprise = BusinessUtil.instance.enterpriseTable?.enterprise ?: return
        if (data == null) return
        val serializableExtra = data.getSerializableExtra("data") ?: return
        val param = DimissionPersonnelsParam()
        for (contact in serializableExtra as ArrayList<ContactEntity>) {
            // the enterprise owner cannot be dismissed
            if (contact.id == enterprise.owner) return
            param.userIds.add(contact.id)
        }
        activity?.let { enterpriseInfoViewModel.dimissionPersonnels(it as BaseActivity, param) }
    }

    /**
     * Sends one setManager request per chosen contact for the current department.
     */
    private fun onStaffSelected(data: Intent?) {
        activity?.let { act ->
            val list = data!!.getSerializableExtra("data") as List<ContactEntity>
            if (list.isNotEmpty()) {
                for (contact in list) {
                    enterpriseInfoViewModel.setManager(act as BaseActivity, departmentId, contact.id)
                }
            }
        }
    }

    /**
     * Resets the department id that actions 2 and 3 of the department menu wrote.
     */
    override fun onDestroy() {
        super.onDestroy()
        transferPersonnels.oldDepartmentId = 0L
    }

    // ── Text Watcher ──────────────────────────────────────────────────────────

    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        Logger.logWtf("beforeTextChanged")
    }

    /**
     * searchContent is updated before the list changes. Non-empty text filters and resolves the
     * search results, while empty text rebuilds the full department list.
     */
    override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {
        adapter.searchContent = charSequence.toString()
        if (charSequence.isNotEmpty()) {
            filterByKey(charSequence.toString())
            splitAndLoadItems(searchResultList)
        } else {
            rebuildList()
        }
    }

    override fun afterTextChanged(p0: Editable?) {
        Logger.logWtf("afterTextChanged")
    }

    // ── EventBus ──────────────────────────────────────────────────────────────

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RemarkRef) {
        // The position comes from handleStaffAction action 2, where indexOf gives -1 for a row
        // that is not found; such events are ignored.
        val position = event.position
        if (position == -1) return

        UserCheckUtils.instance.loadUserFromAllSources(event.userId) { user ->
            if (user == null) return@loadUserFromAllSources
            val showName = user.uiShowName
            val entity = adapter.list[position]
            // The remark takes precedence; when it is null, the user's display name is used.
            entity.name = event.remarkEntity.remark ?: showName
            adapter.notifyItemChanged(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    open fun event(event: EnterpriseUpdateEvent) {
        // If no table is loaded, the merge is skipped, but the throttled permission refresh still
        // runs.
        enterpriseTable?.update(event.table)
        refreshPermissions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun event(event: EnterpriseSavedEvent) {
        Logger.logWarn("TAG_ZWT_TEXT_1", "更新部门通讯录")
        // Events without a table are ignored. A permission carried by the event is applied at once
        // without throttling; otherwise the throttled refresh fetches one.
        if (event.table != null) {
            enterpriseTable?.update(event.table!!)
            if (event.permission == null) refreshPermissions() else onPermissionEntity(event.permission)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun event(event: EnterpriseRefreshEvent) {
        // Reloads from the current table and flags without requesting permissions.
        reloadAll()
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun isStaffItem(item: DepartmentAndStaffModel): Boolean =
        item.type == 2 || item.type == 4

    /**
     * The argument is compared with each row's id, and callers pass a personnel id.
     */
    private fun isInSearchResult(userId: Long): Boolean =
        searchResultList.any { userId == it.id }

    /**
     * Matches on userId, so a person already shown as the manager row is not added again.
     */
    private fun isInCurrentList(person: PersonnelsBean): Boolean =
        departmentAndStaffList.any { it.userId == person.userId }

    private fun isHiddenPersonnel(person: PersonnelsBean): Boolean {
        val ownerId = enterpriseTable?.enterprise?.owner
        // A person is hidden from the plain staff rows if they are not shown. The enterprise owner
        // at the root is hidden because that manager row is added by addStaffItems. For example,
        // isShow=true with manage=1 gives false unless the person is the owner at the root.
        return !person.isShow ||
                (ownerId != null && ownerId == person.userId && person.departmentId == 0L)
    }
 

    /**
     * The staff count comes from BusinessUtil for this department. A null logo becomes an empty
     * string, and the layout is 1 at the root and 2 in a sub-department.
     */
    fun buildDepartmentModel(departmentsBean: DepartmentsBean): DepartmentAndStaffModel {
        val model = DepartmentAndStaffModel()
        model.departId = departmentsBean.id
        model.parentId = departmentsBean.parentId
        model.name = departmentsBean.name
        model.avatar = departmentsBean.logo ?: ""
        model.staffNum = BusinessUtil.instance.getDepAllStaffNum(departmentsBean.id, enterpriseTable)
        model.type = 1
        model.layoutType = if (departmentId == 0L) 1 else 2
        return model
    }
 
    /**
     * The name is left unset and the layout type is chosen by the caller.
     */
    private fun buildStaffModel(person: PersonnelsBean, table: EnterpriseTable): DepartmentAndStaffModel {
        val model = DepartmentAndStaffModel()
        model.userId = person.userId
        model.id = person.id
        model.personnelId = person.id
        model.desc = person.position
        model.role = BusinessUtil.instance.getStaffRole(person.userId, table)
        model.type = 2
        model.departId = person.departmentId
        return model
    }
 

    /**
     * Never returns null: when there is no table or no match, a new DepartmentsBean is returned.
     */
    private fun findDepartment(dId: Long): DepartmentsBean {
        val list = enterpriseTable?.departments
        if (list != null) {
            for (item in list) {
                if (item.id == dId) return item
            }
        }
        return DepartmentsBean()
    }


    // checks the department, then walks up through its parent departments
    private fun checkDepartmentPermission(currentDeptId: Long, checker: (Long) -> Boolean): Boolean {
        // Returns true as soon as the checker accepts a department; otherwise it moves to the
        // parent of the last department with this id. The search stops with false when that parent
        // is 0 or cannot be found. For department 12 under 5 under root, it checks 12 and then 5,
        // and id 0 is never checked.
        val hasPermission = checker(currentDeptId)

        if (hasPermission) return hasPermission

        val dept = BusinessUtil.instance.enterpriseTable?.departments?.filter {
            it.id == currentDeptId
        } ?: return hasPermission
        if (dept.isEmpty()) return hasPermission
        val find = dept.last()
        val parentDepartment = find.parentId

        if (parentDepartment == 0L) {
            return hasPermission
        }

        val isDepartment = BusinessUtil.instance.enterpriseTable?.departments?.filter {
            it.id == parentDepartment
        } ?: return hasPermission
        if (isDepartment.isEmpty()) return hasPermission
        val session = isDepartment.last()
        val nextDepartId = session.id
        return checkDepartmentPermission(nextDepartId, checker)
    }

    private fun handleDepartmentAction(actionType: Int, model: DepartmentAndStaffModel?) {
        // With no model, the action applies to the current department.
        val targetDeptId = model?.departId ?: departmentId
        when (actionType) {
            1 -> activity?.let { EnterpriseDepartmentAddActivity.startActivity(it, targetDeptId, findDepartment(targetDeptId), 89) }
            2 -> {
                clearSelectedItems()
                // The department id is stored before the picker opens; request code 97 is used for
                // transfer and 98 for dismissal, and 98 returns to onDimissionStaffSelected.
                transferPersonnels.oldDepartmentId = targetDeptId
                EnterpriseSelectStaffActivity.startActivity(requireActivity(), targetDeptId, null, true, true, 97)
            }

            3 -> {
                clearSelectedItems()
                transferPersonnels.oldDepartmentId = targetDeptId
                EnterpriseSelectStaffActivity.startActivity(requireActivity(), targetDeptId, null, true, true, 98)
            }

            // Deletion goes through a confirmation dialog first.
            4 -> confirmDeleteDepartment(targetDeptId)

            }
    }

    private fun handleStaffAction(model: DepartmentAndStaffModel, actionType: Int, user: User) {
        when (actionType) {
            // The adapter index passed here returns later as the position in the RemarkRef event.
            2 -> activity?.let { UserCardRemarkNameActivity.startActivity(it, user.id, user.showName, adapter.list.indexOf(model)) }
            3 -> activity?.let { UserPageActivity.startActivity(it, model.userId) }
            4 -> activity?.let { BusinessStaffManageNewActivity.startActivity(it, model.personnelId) }
            5 -> activity?.let {
                val dialog = CommonConfirmDialog(it)
                dialog.setTitle(R.string.pop_title_normal)
                dialog.setData(R.string.lay_off_employees_tip)
                dialog.setConfirmText(R.string.confirm, true)
                // DepartmentDismissAction runs only when the user confirms the dialog.
                dialog.setSureResponse(DepartmentDismissAction(user, this@EnterpriseDepartmentFragment, it))
                dialog.show()
            }
        }
    }

    /**
     * On confirmation the view model deletes the department, and the deletedDepartmentId observer
     * then runs DeleteDepartmentTask.
     */
    private fun confirmDeleteDepartment(dePid: Long) {
        activity?.let {
            val dialog = CommonConfirmDialog(it)
            dialog.setTitle(R.string.pop_title_normal)
            dialog.setData(R.string.del_department_tip)
            dialog.setConfirmText(R.string.confirm)
            dialog.setSureResponse { enterpriseInfoViewModel.deleteDepartment(dePid) }
            dialog.show()
        }
    }

    /**
     * All three overloads host this fragment in ContainerActivity. getIntentData reads only
     * extraDepartmentId and departmentName, so the first two overloads open the root address book.
     */
    companion object {
        fun startActivity(context: Activity, enterpriseId: Long) {
            val bundle = Bundle().apply { putLong("enterpriseId", enterpriseId) }
            ContainerActivity.startContainerActivity(context, EnterpriseDepartmentFragment::class.java.canonicalName, bundle)
        }

        fun startActivity(context: Activity) {
            ContainerActivity.startContainerActivity(context, EnterpriseDepartmentFragment::class.java.canonicalName, Bundle())
        }

        fun startActivity(context: Activity, departmentId: Long, name: String) {
            val bundle = Bundle().apply {
                putLong("extraDepartmentId", departmentId)
                putString("departmentName", name)
            }
            ContainerActivity.startContainerActivity(context, EnterpriseDepartmentFragment::class.java.canonicalName, bundle)
        }
    }
}
