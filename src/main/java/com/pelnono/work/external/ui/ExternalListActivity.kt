/*
 * Shows external contacts and their group tree as one flat list, and handles the actions on its
 * rows. loadData reads contacts and groups from the local EnterpriseDb into totalContacts and
 * totalGroups. invalidate then builds the rows for the current groupId: header rows, subgroup rows
 * and contact rows, told apart by customerStatus. It hands those rows to the adapter on the main
 * thread. Clicks open a group in place, open a chat, or open a sheet of actions filtered by owner
 * status and permission codes; screens opened from those actions come back through
 * onActivityResult, which calls the view model. Started with menuType -999, the same activity
 * lists status-0 contacts instead of status-1 ones, and both onResume and the view model's
 * progress value trigger a forced reload.
 */
package com.pelnono.work.external.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import external.contact.ExternalContactApi as ExternalApi
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.im.extensions.getToIds
import com.pelnono.im.model.ImSendMessage
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.utils.AddressBookPermissionUtils
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityExternalListBinding
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.external.adapter.ExternalListAdapter
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo
import com.pelnono.work.external.model.parm.AddExternalGroupParam
import com.pelnono.work.external.utils.ExternalMsgUtil
import com.pelnono.work.external.viewmodel.ExternalViewModel
import com.pelnono.work.ui.activity.EnterpriseGroupContactActivity
import com.pelnono.work.ui.activity.EnterpriseManageActivity
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.utils.ManagePermissionUtil
import app.model.entity.EnterpriseGroup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * 外部联系人列表
 */
@AndroidEntryPoint
open class ExternalListActivity : Hilt_ExternalListActivity<ActivityExternalListBinding>(){

    /**
     * Lazily obtained from ViewModelProvider, so it is created on first use; hasPermission checks
     * and the permission value copied for the pending-dispatch view both come from it.
     */
    val viewModel: ExternalViewModel by lazy { ViewModelProvider(this)[ExternalViewModel::class.java] }

    private lateinit var recyclerView : RecyclerView

    private lateinit var emptyView : EmptyView

    @Inject
    lateinit var adapter: ExternalListAdapter

    /**
     * Decides which customerStatus is listed (0 when -999, otherwise 1), whether group rows and
     * the pending-dispatch entry are built, and whether the bottom toolbar shows.
     */
    var statueType = 0//0列表视图，-999待分派视图

    /**
     * Cache of every contact row read from the database by loadData; row building, subgroup counts
     * and the reload check all read it.
     */
    var totalContacts: ArrayList<EnterpriseCustomerInfo>? = null

    /**
     * Group whose contents are shown; 0 is the top level, where the pending-dispatch entry is
     * added and back press finishes the activity. Clicking a group row sets it, back press moves
     * it to the parent.
     */
    var groupId : Long = 0

    /**
     * All groups from the database, read together with totalContacts in loadData.
     */
    var totalGroups: ArrayList<EnterpriseGroup>? = null

    /**
     * Looked up by groupId on every rebuild; its name titles the contact section.
     */
    var currentGroup : EnterpriseGroup? = null

    /**
     * Last rebuild started by invalidate, kept so the next rebuild can cancel it.
     */
    var invalidateJob : Job? = null

    val getUserInfo: GetUserInfo = App.instance.getUserInfo
    /**
     * Read once when the activity object is created, so owner status stays fixed for its lifetime.
     */
    val isBoss: Boolean = BusinessUtil.instance.isOwner()

    /**
     * Builds the action sheet for one row and runs the chosen action. The row is stored in
     * adapter.selectedItem first, because the rename, move and batch-move results in
     * onActivityResult read it after another screen returns. Group rows (status 2) get group
     * actions, all others contact actions; if nothing is allowed, the selection is cleared and an
     * error toast shows.
     */
    private fun showItemActions(item: EnterpriseCustomerInfo){
        adapter.selectedItem = item
        val actions = mutableListOf<BottomActionItemModel>()
        if (item.customerStatus == 2){
            addGroupActions(actions)
        }else{
            addContactActions(actions, item)
        }
        if (actions.isEmpty()){
            ToastUtils.error(getString(R.string.external_list_action_nopermissions))
            adapter.selectedItem = null
        }else{
            // Falls back from name to the user's nickname to an empty string; for example, a null
            // name with nickname set gives the nickname.
            val title = if (item.name.isNullOrEmpty()) item.user?.nickName ?: "" else item.name ?: ""
            PopBottomActionDialog(this, title, actions) {
                // The branch numbers match the second argument each builder below passes to
                // BottomActionItemModel.
                when(it){
                    0 -> {
                            // 添加备注回调
                            Logger.logInfo(context.getString(R.string.external_action_dy_remark))
                        }
                        1 -> {
                            // 查看名片回调
                            Logger.logInfo("查看名片")
                        }
                        2 -> {
                            // 管理
                            ExternalSetManageActivity.startActivity(context, item.id)
                        }
                        // The contact is removed on the server first; only on success does
                        // deleteContact drop the local row and rebuild the list.
                        3 -> {
                            // 删除联系人回调
                            ExternalApi.removeExternalContact(item.id).io_main()
                                .subscribeBy(onNext = {
                                    deleteContact(item)
                                }, onError = {
                                    ToastUtils.error(it)
                                })
                        }
                        // Asks for confirmation before removing the group on the server; on
                        // success deleteContact takes its group branch, which deletes by the
                        // stored group path.
                        4 -> {
                            // 删除分组回调
                            val dialog = CommonConfirmDialog(this@ExternalListActivity)
                            dialog.setData(R.string.external_remove_group)
                            dialog.setConfirmText(R.string.sure_del, true)
                            dialog.setSureResponse {
                                ExternalApi.removeExternalGroup(item.id).io_main()
                                    .subscribeBy(onNext = {
                                        deleteContact(item)
                                    }, onError = {
                                        ToastUtils.error(it)
                                    })
                            }
                            dialog.show()
                        }
                        // Opens the shared text editor filled with the current name and a 1 to 50
                        // character rule; the new name is handled under 10012 in onActivityResult
                        // and applied to adapter.selectedItem.
                        5 -> {
                            // 修改分组回调
                            val editTextFilter = EditTextFilter()
                            editTextFilter.title = getString(R.string.modify_group_name)
                            editTextFilter.hint = getString(R.string.input_group_name)
                            editTextFilter.inputFilter = "^.{1,50}$"
                            editTextFilter.inputText = item.name
                            editTextFilter.maxLength = 50
                            editTextFilter.canEmpty = false
                            editTextFilter.inputFilterTip = getString(R.string.nickname_input_tip)
                            CommonEditTextActivity.startActivity(this, editTextFilter, 10012)
                        }
                        6 -> {
                            // 选择目标分组
                            ChooseExternalGroupActivity.startActivityForResult(this)
                        }
                        7 -> {
                            // 批量迁移
                            ChooseExternalContactActivity.startActivityForResult(this)
                        }

                        // Converts the external contact into an enterprise user on the server;
                        // only a toast follows, the list is not rebuilt here.
                        8 -> {
                            // 流转到企业通讯录
                            ExternalApi.externalContactToEnterpriseUser(item.id).io_main()
                                .subscribeBy(onNext = {
                                    ToastUtils.success(R.string.success_add)
                                }, onError = {
                                    ToastUtils.error(it)
                                })
                        }
                }
            }.showAtBottom(window.decorView)
        }

    }

    /**
     * Adds batch move, rename and delete in that order, each gated by owner status or its own
     * permission code; delete carries the extra argument 1 that the contact delete also passes.
     */
    private fun addGroupActions(actions: MutableList<BottomActionItemModel>) {
        if (isBoss || viewModel.hasPermission(3103)){
            actions.add(BottomActionItemModel(getString(R.string.external_change_group_mul), 7))
        }
        if (isBoss || viewModel.hasPermission(3101)){
            actions.add(BottomActionItemModel(getString(R.string.modify_group_name), 5))
        }
        if (isBoss || viewModel.hasPermission(3102)){
            actions.add(BottomActionItemModel(getString(R.string.delete_group), 4, 1))
        }
    }

    /**
     * Manage needs owner status or 3104, transfer to the enterprise directory needs
     * canAddDepartment(0), and the card action is always added. Move-to-group is offered only to
     * status-1 contacts, and delete needs owner status or 3102. A contact row therefore always
     * gets at least one action, so the empty-sheet toast can only come from group rows.
     */
    private fun addContactActions(actions: MutableList<BottomActionItemModel>, item: EnterpriseCustomerInfo) {
        if (isBoss || viewModel.hasPermission(3104)){
            actions.add(BottomActionItemModel(getString(R.string.external_action_manage), 2))
        }
        if (AddressBookPermissionUtils.instance.canAddDepartment(0)){
            actions.add(BottomActionItemModel(getString(R.string.external_contacts_to_enterprise_contacts), 8))
        }
        actions.add(BottomActionItemModel(getString(R.string.see_user_card), 1))
        if (item.customerStatus == 1){
            if (isBoss || viewModel.hasPermission(3103)){
                actions.add(BottomActionItemModel(getString(R.string.move_to_group), 6))
            }
        }
        if (isBoss || viewModel.hasPermission(3102)){
            actions.add(BottomActionItemModel(getString(R.string.external_action_delete), 3, 1))
        }
    }

    /**
     * Shown when the enterprise is not certified. Owners and users with permission type 104 on the
     * enterprise table get a button that opens enterprise management; everyone else gets a button
     * that asks the view model to apply for verification. The same isCanAction value picks both
     * the label and the action.
     */
    private fun showCertifyDialog(table : EnterpriseTable) {
            // 未认证不允许投递名片
            val isCanAction = (isBoss || ManagePermissionUtil.instance.checkMeHasPermissionByType(
                table,
                getUserInfo,
                104
            ))
            val msg = if (isCanAction) R.string.certify_enterprise else R.string.certify_enterprise_notify
            val dialog = CommonConfirmDialog(this)
            dialog.setTitle(R.string.uncertified_enterprise)
            dialog.setData(R.string.addextermal_hint)
            dialog.setConfirmText(msg)
            dialog.setSureResponse {
                if (isCanAction){
                    EnterpriseManageActivity.startActivity(context)
                }else{
                    viewModel.applyIdentVerification()
                }
            }
            dialog.show()
        }

    /**
     * A tap on the item_action view opens the action sheet; any other tap is routed by the row's
     * customerStatus.
     */
    override fun bindEventListener() {
        toolbar?.b?.e?.setOnClickListener { onToolbarBack(it) }
        adapter.setItemClickListener { view : View, bean : EnterpriseCustomerInfo , position: Int ->
            if (view.id == R.id.item_action){
                showItemActions(bean)
            }else{
                when(bean.customerStatus){
                    -999 -> {
                        // 待分派
                        App.instance.mmkv.encode("external_permissions",viewModel.permission.value?.toJson()?:"")
                        // The current permissions are first stored as JSON in MMKV so the new
                        // instance, started with statueType -999, can restore them in initView.
                        Companion.startActivity(context, bean.customerStatus)
                    }
                    -997 -> {
                        // 分组
                        EnterpriseGroupContactActivity.startActivity(this, 100)
                    }
                    else -> {
                        // A group row drills down in place: groupId changes and the list is
                        // rebuilt from the cache without a forced reload.
                        if(bean.customerStatus == 2){
                            groupId = bean.id.toLong()
                            invalidate()
                            return@setItemClickListener
                        }
                        // 外部联系人
                        if (!isBoss){
                            // Non-owners may open the chat only when their user id is among the
                            // contact's managers; a null or empty manager list blocks them as
                            // well.
                            if (!bean.customerManages.isNullOrEmpty()){
                                if (bean.customerManages?.firstOrNull { it.userId == App.instance.getUserInfo.id } == null){
                                    ToastUtils.error(R.string.external_list_action_nopermissions)
                                    return@setItemClickListener
                                }
                            }else{
                                ToastUtils.error(R.string.external_list_action_nopermissions)
                                return@setItemClickListener
                            }
                        }
                        // Opens the chat with the contact's user id, using an empty name when the
                        // contact has none.
                        AppRouter.openChatDetail(bean.customerUserId, 5, bean.name?:"")
                    }
                }
            }
        }
    }

    /**
     * Each new progress value from the view model schedules a refresh through onGroupIdChanged.
     */
    override fun getData() {
        super.getData()
        viewModel.progress.observe(this, Observer<Long> {
            onGroupIdChanged(it)
        })
    }

    override fun getIntentData() {
        // Missing extras give the normal view (0) at the top level (0).
        statueType = intent.getIntExtra("menuType", 0)
        groupId = intent.getLongExtra("groupId", 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_external_list
    }

    override fun showBottomToolBar(): Boolean {
        // Any negative statueType, such as -999, hides the bottom toolbar.
        return statueType >= 0
    }

    /**
     * Two buttons, add contact and add group. Unless certifiedStatus is 1 both lead to the
     * certification dialog, and nothing happens when there is no enterprise table.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomMenus = arrayListOf<BottomMenuEntity>()
        bottomMenus.add(BottomMenuEntity(R.string.iconfont_add_member, R.string.add_external_contacts))
        bottomMenus.add(BottomMenuEntity(R.string.iconfont_add_group, R.string.add_group))
        bottomToolBar?.setBottomMenus(bottomMenus)
        bottomToolBar?.setItemClickListener { view, item, position ->
            BusinessUtil.instance.getEnterpriseTable()?.also {
                if (it.enterprise.certifiedStatus != 1){
                    showCertifyDialog(it)
                }else{
                    // The buttons are told apart by comparing their resolved labels, not by
                    // position.
                    if(getString(item.text) == getString(R.string.add_external_contacts)) {
                        // 添加外部联系人
                        ExternalAddRouterActivity.startActivity(this, groupId)
                    }else{
                        // Adding a group needs owner status or 3103; the editor result returns
                        // under 100 and creates the group under the current groupId.
                        if(!isBoss && !viewModel.hasPermission(3103)){
                            ToastUtils.error(getString(R.string.external_list_action_nopermissions))
                        }else {// 添加分组
                            val editTextFilter = EditTextFilter()
                            editTextFilter.title = getString(R.string.add_group)
                            editTextFilter.hint = getString(R.string.input_group_name)
                            editTextFilter.inputFilter = "^.{1,50}$"
                            editTextFilter.maxLength = 50
                            editTextFilter.canEmpty = false
                            editTextFilter.inputFilterTip = getString(R.string.nickname_input_tip)
                            CommonEditTextActivity.startActivity(this, editTextFilter, 100)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a single sort button to the second toolbar.
     */
    override fun initSecondToolbar() {
        super.initSecondToolbar()
        val bottomMenus = arrayListOf<BottomMenuEntity>()
        bottomMenus.add(BottomMenuEntity(R.string.iconfont_sort, R.string.sort))
        secondToolBar?.setBottomMenus(bottomMenus)
        secondToolBar?.setItemClickListener { view, item, position ->

        }
    }

    /**
     * Finds the list, empty view and search field, and attaches the injected adapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.contact_out)
        val editText = findViewById<EditText>(R.id.edt_search_bar)
        editText?.hint = getString(R.string.external_search)
        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView = findViewById(R.id.baseEmptyView)
        recyclerView.init(adapter)
        // Runs only while the adapter has no rows. The normal view asks the view model to fetch
        // the list; the pending-dispatch view restores the permissions saved by the instance that
        // opened it and rebuilds the bottom toolbar with them.
        if (adapter.list.isEmpty()){
            if (statueType == 0){
                viewModel.fetchExternalList()
            }else{
                // 读取权限
                val permission = App.instance.mmkv.decodeString("external_permissions")
                if (permission != null){
                    viewModel.permission.postValue(permission.fromJson<AppPermissionEntity>(AppPermissionEntity::class.java))
                    initBottomToolBar()
                }
            }
        }
        // In develop builds the search bar is hidden.
        if (App.instance.isDevelop()){
            b.externalSearLlyt.root.gone()
        }
    }

    /**
     * Adds a subgroup header (status 3) and one status-2 row per direct child of groupId; deeper
     * groups in the passed list only widen the counts. Each row keeps the group id as a string in
     * id and the group path in email, which deleteContact later reads.
     */
    private fun addSubgroupItems(groups : List<EnterpriseGroup>, mList : ArrayList<EnterpriseCustomerInfo>){
        // 查询子分组
        val currentGroups: MutableList<EnterpriseGroup> = mutableListOf()
        groups.forEach {
            if (it.parentGroupId == groupId){
                currentGroups.add(it)
            }
        }
        if(currentGroups.isNotEmpty()){
            val title = EnterpriseCustomerInfo()
            title.name = getString(R.string.external_subgroup)
            title.customerStatus = 3
            mList.add(title)
            mList.addAll(currentGroups.map { g ->
                EnterpriseCustomerInfo().also {
                    it.name = g.name
                    it.customerStatus = 2
                    it.id = g.id.toString()
                    it.addType = R.string.icon_key_departmentavatar
                    it.email = g.path
                    it.enterpriseName = getString(R.string.num_format,0)
                    // The count starts at 0 and is filled in later. It covers status-1 contacts in
                    // every group whose path holds this group's id as one of its ids: the group
                    // and its children.
                    lifecycleScope.launch(Dispatchers.IO) {
                        // 该分组下的联系人数量
                        val ids = mutableListOf<Long>()
                        // The path is split on every run of non-digits and compared as whole ids:
                        // for g.id 5, paths "1/5" and "1/5/9" match but "1/15" does not, so
                        // contacts in groups 5 and 9 are counted.
                        groups.forEach { group -> if (group.path?.split(Regex("\\D+"))?.contains(g.id.toString())?:false){
                            ids.add(group.id)
                        }
                        }
                        val contactCount = totalContacts?.count { c ->
                            c.customerStatus == 1 && ids.contains(c.groupId)
                        }
                        // The count text replaces the placeholder on the IO thread, and the redraw
                        // is posted to the main thread.
                        it.enterpriseName = getString(R.string.num_format,contactCount)
                        withContext(Dispatchers.Main){
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })
        }
    }

    /**
     * In the pending-dispatch view every passed contact is listed; otherwise only those whose
     * groupId equals the current groupId. A header (status 3) is added only when at least one
     * contact remains, titled with the pending-dispatch label, the current group's name, or the
     * ungrouped label when currentGroup is null.
     */
    private fun addContactItems(contacts : List<EnterpriseCustomerInfo>, mList : ArrayList<EnterpriseCustomerInfo>){
        val currentContacts = if (statueType == -999){
            contacts
        }else{
            contacts.filter { it.groupId == groupId }
        }
        if (currentContacts.isNotEmpty()){
            val title = EnterpriseCustomerInfo()
            val title_text =
                if (statueType == -999)
                    getString(R.string.external_dispatch)
                else currentGroup?.name?:getString(R.string.external_ungroup)
            title.name = title_text
            title.customerStatus = 3
            mList.add(title)
            mList.addAll(currentContacts)
        }
    }

    /**
     * The progress value is used as a delay in milliseconds: 300 waits 300 ms on an IO thread and
     * then forces a reload, while 0 forces it at once. The selection is cleared first so later
     * results do not act on an old row.
     */
    private fun onGroupIdChanged(id : Long?) {
        adapter.selectedItem = null
        if (null == id || 0L != id){
            // 延迟后刷新
            lifecycleScope.launch(Dispatchers.IO) {
                TimeUnit.MILLISECONDS.sleep(id!!)
                invalidate(true)
            }
        }else{
            invalidate(true)
        }
    }

    /**
     * Reloads both caches from the database when forced, when the cached contact list is empty, or
     * when the external_update flag in MMKV is set, and clears the flag before reading. A null
     * cache alone does not trigger a read, so the first load comes from a forced call such as
     * onResume. When nothing is reloaded, back is not called.
     */
    private fun loadData(forceUpdate: Boolean, back : () -> Unit){
        if (forceUpdate || true == totalContacts?.isEmpty() || App.instance.mmkv.decodeBool(
                "external_update"
            )){
            App.instance.mmkv.encode("external_update", false)
            totalContacts = EnterpriseDb.instance().externalDao().findAll() as ArrayList<EnterpriseCustomerInfo>
            totalGroups = EnterpriseDb.instance().externalGroupDao().findAll() as ArrayList<EnterpriseGroup>
            // Extra data is loaded only for contacts of the current view's status: 0 in the
            // pending-dispatch view, 1 otherwise.
            totalContacts?.also { cs ->
                val contacts = cs.filter { it.customerStatus == if (statueType == -999) 0 else 1 }
                // 加载负责人昵称
                contacts.forEach { contact ->
                    contact.customerManages?.filter { it.type == 0 }?.also { mgs ->
                        mgs.find { true }?.also { m ->
                            m.userId?.also { uid ->
                                UserCheckUtils.instance.loadUserOrDefault(uid){
                                    // The nickname of the first manager with type 0 is stored in
                                    // the contact's position field.
                                    contact.position = it.nickName
                                }
                            }
                        }
                    }
                }
                // 补全缺少企业名称的联系人
                contacts.filter { it.enterpriseName.isNullOrEmpty() }.map {
                    // User ids of contacts without an enterprise name are loaded in one batch.
                    it.customerUserId
                }.also {  u ->
                    UserCheckUtils.instance.loadUsers(ArrayList(u)){
                        // The loop covers every listed contact; each takes the enterprise name of
                        // the user with its customerUserId, or null when that user is not in the
                        // batch.
                        contacts.forEach { c ->
                            it.find { it.id == c.customerUserId }.also {
                                c.enterpriseName = it?.enterpriseName
                            }
                        }
                    }
                }
            }
            // back only posts an adapter redraw; the rows themselves are rebuilt by invalidate.
            back()
        }
    }

    /**
     * Removes a row locally after the server delete succeeded. For a group row, the path stored in
     * email is sent as message content to deleteGroupsByName, and the list is rebuilt in its
     * callback. A contact is deleted from the database by id and the list is rebuilt at once.
     */
    fun deleteContact(item : EnterpriseCustomerInfo){
        lifecycleScope.launch(Dispatchers.IO) {
            if (item.customerStatus == 2){
                ExternalMsgUtil.getInstance().deleteGroupsByName(ImSendMessage<String>().also {
                    it.content = item.email
                }){
                    invalidate(true)
                }
            }else{
                // 删除联系人
                EnterpriseDb.instance().externalDao().deleteById(item.id)
                invalidate(true)
            }
        }
    }

    /**
     * Rebuilds all rows for the current groupId and statueType, cancelling any running rebuild so
     * only the newest one calls setData. mList holds the pending-dispatch entry, tempList holds
     * the subgroup and contact sections, and mList is put in front on the main thread. At top
     * level with two child groups and three contacts that gives 8 rows: entry, header, 2 groups,
     * header, 3 contacts.
     */
    open fun invalidate(forceUpdate: Boolean = false){
        invalidateJob?.cancel()
        invalidateJob = lifecycleScope.launch(Dispatchers.IO) {
            val mList = arrayListOf<EnterpriseCustomerInfo>()
            val tempList = ArrayList<EnterpriseCustomerInfo>()

            loadData(forceUpdate){
                launch(Dispatchers.Main) {
                    adapter.notifyDataSetChanged()
                }
            }

            // Group rows and the pending-dispatch entry exist only in the normal view.
            if (statueType != -999){
                if (groupId == 0L){
                    val title1 = EnterpriseCustomerInfo()
                    title1.name = getString(R.string.external_dispatch)
                    title1.addType = R.string.icon_key_tobedistributed
                    title1.customerStatus = -999
                    mList.add(title1)
                }
                // Keeps direct children and every group whose path holds groupId as an id. The
                // deeper groups are not shown as rows; they only feed the subgroup counts.
                val groups = totalGroups?.filter {
                    if (it.parentGroupId == groupId) true
                    else it.path?.split(Regex("\\D+"))?.contains(groupId.toString())?:false
                }
                // Subgroup rows are built only when the filtered list has entries; a null
                // totalGroups skips them.
                if (false == groups?.isNullOrEmpty()){
                    groups?.also {
                        addSubgroupItems(it, tempList)
                    }
                }
            }
            // 当前分组联系人
            currentGroup = EnterpriseDb.instance().externalGroupDao().findById(groupId)
            // Contacts are filtered by status here (0 in the pending-dispatch view, 1 otherwise)
            // before addContactItems narrows them by group.
            totalContacts?.also {
                addContactItems(
                    it.filter { it.customerStatus == if (statueType == -999) 0 else 1 },
                    tempList)
            }
            // Prepending and setData run on the main thread; checkList then reports whether any
            // row was built.
            withContext(Dispatchers.Main) {
                tempList.also {
                    if (mList.isNotEmpty()){tempList.addAll(0,mList)}
                }
                adapter.setData(tempList, false)
                checkList(tempList)
            }
        }
    }

    fun checkList(list: List<EnterpriseCustomerInfo>?) {
        // Passes whether the list is null or empty to the empty view.
        emptyView.setEmptyView(list.isNullOrEmpty())
    }

    private fun onToolbarBack(view: View) {
        onBackPressed()
    }

    /**
     * At top level the activity is finished through AppManager. Inside a group, the group is read
     * from the database on an IO thread and groupId moves to its parent, or to 0 when the group or
     * parent is missing. The list is then rebuilt on the main thread, so each press walks up one
     * level.
     */
    override fun onBackPressed() {
        if (0L == groupId){
            AppManager.instance().finishActivity(this)
        }else{
            lifecycleScope.launch(Dispatchers.IO) {
                // 返回上级分组
                val gp = EnterpriseDb.instance().externalGroupDao().findById(groupId)
                groupId = gp?.parentGroupId?: 0L
                withContext(Dispatchers.Main) {
                    invalidate()
                }
            }
        }
    }

    override fun onDestroy() {
        App.instance.mmkv.decodeString("external_permissions")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen forces a database reload, which is also how the first rows
        // appear.
        invalidate(true)
    }

    /**
     * Only RESULT_OK results are handled. Under 100 a group named by the editor text is created
     * under the current groupId; under 10012 the selected group is renamed, with id 0 when nothing
     * is selected.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK){
            when(requestCode){
                100 -> {
                    val content = data?.getStringExtra("extra_content")
                    viewModel.addExternalGroup(AddExternalGroupParam().also { param ->
                        param.name = content
                        param.parentGroupId = groupId.toString()
                    })
                }
                10012 -> {
                    val content = data?.getStringExtra("extra_content")
                    viewModel.modifyExternalGroup(AddExternalGroupParam().also {
                        it.name = content
                        it.id = adapter.selectedItem?.id?.toLong()?:0
                    })
                }
                // Moves the selected row into the first group of the returned list: that group's
                // id is the target, and the row's id goes through getToIds into addList. An empty
                // list or no selection does nothing.
                11216 -> {
                    // 分组修改
                    (data?.getSerializableExtra("extra_data_list")
                            as ArrayList<EnterpriseGroup>?)?.also { p ->
                        if (p.isNotEmpty()){
                            val userId = p[0]
                            if (adapter.selectedItem != null){
                                viewModel.modifyExternalGroup(AddExternalGroupParam().also {
                                    it.id = userId.id
                                    it.addList = adapter.selectedItem?.id?.toLong()?.getToIds()
                                })
                            }
                        }
                    }
                }
                // Sends the returned id list as addList, with the selected group as the target.
                11217 -> {
                    // 批量迁移
                    data?.getSerializableExtra("extra_data_list")?.also { list ->
                        viewModel.modifyExternalGroup(AddExternalGroupParam().also {
                            it.addList = list as ArrayList<Long>
                            it.id = adapter.selectedItem?.id?.toLong()
                        })
                    }
                }
                11002 -> {
                    // Rebuilds from the cache without forcing a reload.
                    invalidate()
                }

            }
        }
    }



    companion object{
        const val REQUEST_CODE = 11001
        /**
         * 通过groupId 进入
         */
        fun startActivity(context: Context, groupId : Long? = null){
            val intent = Intent(context, ExternalListActivity::class.java)
            intent.putExtra("groupId",groupId)
            context.startActivity(intent)
        }
        /**
         * 通过statusType 进入 是否为待分派视图
         * -999 为待分派视图
         */
        fun startActivity(context: Context, statueType : Int){
            val intent = Intent(context, ExternalListActivity::class.java)
            intent.putExtra("menuType",statueType)
            context.startActivity(intent)
        }
    }
}
