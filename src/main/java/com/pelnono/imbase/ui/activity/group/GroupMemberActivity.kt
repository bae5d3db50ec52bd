/*
 * Lists the members of one group, filters them by name as the user types, and offers per-member
 * actions that depend on the viewer's role in the group. The group id comes from the intent and
 * must be set before `initView` fetches details with it. Fetched details arrive through
 * `viewModel.groupTable`, are stored by `GroupCheckUtils` and read back by `getMemberData`.
 * `updateUI` then sorts the members by role, fills in display names and fills `memberList` and the
 * adapter. Member actions go through confirm dialogs to the view model, whose LiveData results
 * trigger a reload, remove a row or close the screen.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.logging.Logger
import chat.state.RemarkRef
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.extensions.init
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.GroupMemberAdapter
import com.pelnono.imbase.databinding.ActivityGroupMemberBinding
import com.pelnono.imbase.model.entity.GroupUserBean
import com.pelnono.imbase.model.param.AddGroupUserParam
import com.pelnono.imbase.model.param.RemoveGroupUserParam
import com.pelnono.imbase.model.param.SetAdminParam
import com.pelnono.imbase.model.param.TransferGroupParam
import com.pelnono.imbase.ui.activity.select.SelectAddGroupMemberActivity
import com.pelnono.imbase.ui.activity.select.SelectTransferGroupActivity
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imbase.ui.activity.addressbook.UserCardRemarkNameActivity
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.widget.ValidationPswDialog
import kotlinx.android.synthetic.main.activity_group_member.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

/**
 * Implements `TextWatcher` itself so the search bar can feed `afterTextChanged` directly into
 * `searchResult`.
 */
class GroupMemberActivity : BaseBindActivity<ActivityGroupMemberBinding>(), TextWatcher {

    companion object {
        const val SHOW_CARD = 1

        const val REMOVE_USER = 2

        /**
         * Puts the id under "group_id", the key `getIntentData` reads. If the extra is missing,
         * `groupId` falls back to 0.
         */
        fun startActivity(context: Activity, groupId: Long) {
            val intent = Intent(context, GroupMemberActivity::class.java)
            intent.putExtra("group_id", groupId)
            context.startActivity(intent)
        }
    }

    val viewModel: GroupUpdateInfoViewModel by viewModels()
    lateinit var adapter: GroupMemberAdapter
    /**
     * Stays null until the first `updateUI`. Until then the bottom toolbar tap and the per-member
     * action menu do nothing, because both are guarded by `groupTable?.let`.
     */
    private var groupTable: GroupTable? = null
    private var groupId = 0L
    /**
     * Holds the unfiltered, role-sorted member list. A search filters from this list, while
     * `adapter.list` may hold only the filtered subset.
     */
    private val memberList = ArrayList<GroupUser>()
    override fun getLayoutId(): Int {
        return R.layout.activity_group_member
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.group_member_title)
        baseEmptyView?.setState(EmptyView.Status.DISMISS)
        adapter = GroupMemberAdapter()
        baseRecyclerView?.init(adapter!!)
        observeData()
        // Uses `groupId`, so `getIntentData` must already have run.
        getGroupInfoByAPi()
    }

    private fun getGroupInfoByAPi() {
        viewModel.fetchGroupDetail(groupId)
    }

    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0)
    }

    override fun getData() {
        super.getData()
        // Each emitted table is saved first, and the member list is then reloaded from the stored
        // copy rather than from the emitted object.
        viewModel.groupTable.observe(this) {
            GroupCheckUtils.getInstance().saveGroupTable(it) {
                getMemberData()
            }
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list = arrayListOf<BottomMenuEntity>()
        list.add(
                BottomMenuEntity(
                        drawable = R.string.iconfont_add_member,
                        text = R.string.add_member
                )
        )
        bottomToolBar?.setBottomMenus(list)
        // The only menu entry adds members, and it is allowed only when the loaded group's
        // `allowedInvite` flag is set.
        bottomToolBar?.setItemClickListener { view, item, i ->
            groupTable?.let {
                if (it.allowedInvite) {
                    goSelectUserJoinGroup()
                } else {
                    ToastUtils.error(R.string.u_has_no_permission_allow_new_user)
                }
            }
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        adapter.setItemClickListener { view, item, i ->
            if (view.id == R.id.item_action) {
                groupTable?.let { table ->
                    val menus = mutableListOf<BottomActionItemModel>()
                    // Each entry's index is the key `doSelectMenu` switches on. Index 1, edit
                    // remark, is always the first entry, whatever the roles.
                    var tagId = 1
                    menus.add(
                            BottomActionItemModel(
                                    itemTitle = getString(R.string.edit_remark_name),
                                    index = tagId,
                                    styleType = 0
                            )
                    )

                    // The viewer's own role picks the extra entries: 2 goes to the creator menu, 1
                    // to the manager menu, and any other role gets only the remark entry.
                    if (table.role == 2) {//你是超级管理员
                        clickCreatorFn(item, menus)
                    } else if (table.role == 1) {

                        clickManagerFn(item, menus)
                    }
                    // The dialog reports the chosen entry's index. That index, the tapped member
                    // and the row position go to `doSelectMenu`.
                    PopBottomActionDialog(
                            this,
                            title = getString(R.string.operate),
                            items = menus,
                            onClickMenuResponse = {
                                doSelectMenu(item, it, i)
                            }
                    ).showAtBottom(window.decorView)
                }
            } else {
                // Any tap outside the action view opens the member's profile page instead of the
                // menu.
                UserPageActivity.startActivity(
                        this@GroupMemberActivity,
                        userId = item.userId
                )
            }
        }

        edt_search_bar?.addTextChangedListener(this)
    }

    /**
     * Entries depend on the tapped member's role. Role 1 adds remove admin (3) and remove member
     * (6). Role 2 adds transfer (4) and dissolve (5). Any other role adds set admin (2) and remove
     * member (6). The remove and dissolve entries use `styleType` 1.
     */
    private fun clickCreatorFn(item: GroupUser, menus: MutableList<BottomActionItemModel>) {
        var tagName: String?
        var tagId: Int
        when (item.role) {
            1 -> {
                tagName = getString(R.string.remove_administration)
                tagId = 3
                menus.add(
                        BottomActionItemModel(
                                itemTitle = tagName,
                                index = tagId,
                                styleType = 0
                        )
                )

                tagName = getString(R.string.remove_group_user)
                tagId = 6
                menus.add(
                        BottomActionItemModel(
                                itemTitle = tagName,
                                index = tagId,
                                styleType = 1
                        )
                )
            }
            2 -> {
                tagName = getString(R.string.transfer_group)
                tagId = 4
                menus.add(
                        BottomActionItemModel(
                                itemTitle = tagName,
                                index = tagId,
                                styleType = 0
                        )
                )

                tagName = getString(R.string.dissolve_group)
                tagId = 5
                menus.add(
                        BottomActionItemModel(
                                itemTitle = tagName,
                                index = tagId,
                                styleType = 1
                        )
                )
            }
            else -> {
                tagName = getString(R.string.set_administration)
                tagId = 2
                menus.add(
                        BottomActionItemModel(
                                itemTitle = tagName,
                                index = tagId,
                                styleType = 0
                        )
                )

                tagName = getString(R.string.remove_group_user)
                tagId = 6
                menus.add(
                        BottomActionItemModel(
                                itemTitle = tagName,
                                index = tagId,
                                styleType = 1
                        )
                )
            }
        }
    }

    private fun clickManagerFn(item: GroupUser, menus: MutableList<BottomActionItemModel>) {
        // A manager can only remove members whose role is below 1. For example, a role 0 member
        // gets entry 6, while role 1 or 2 members get only the remark entry.
        if (item.role < 1) {
            val tagName = getString(R.string.remove_group_user)
            val tagId = 6
            menus.add(
                    BottomActionItemModel(
                            itemTitle = tagName,
                            index = tagId,
                            styleType = 1
                    )
            )
        }
    }

    /**
     * The `tagId` values match the indices built in `bindEventListener`, `clickCreatorFn` and
     * `clickManagerFn`.
     */
    private fun doSelectMenu(item: GroupUser, tagId: Int, position: Int) {
        when (tagId) {
            1 -> {
                Logger.logWtf("添加备注")
                // The row position is passed along. `event` later refreshes whatever position a
                // `RemarkRef` event carries.
                UserCardRemarkNameActivity.startActivity(
                        context as Activity,
                        item.userId, item.showName, position,
                        item.groupId
                )
            }
            2 -> {
                CommonConfirmDialog(this).apply {
                    setData(R.string.group_admin_data)
                    setConfirmText(R.string.group_admin_set)
                    setSureResponse {
                        val param = SetAdminParam().apply {
                            // Promotion sends the user in `addList`. `removeUserFn` uses the same
                            // `SetAdminParam` with `removeList` to demote.
                            addList = arrayListOf(item.userId)
                            groupId = this@GroupMemberActivity.groupId
                        }
                        viewModel.setAdmin(param)
                    }
                }.show()
            }

            3 -> {
                removeUserFn(item)
            }

            4 -> {
                groupTable?.apply {
                    // The contact array is built from the current group table, and the selection
                    // screen opens only from that callback.
                    GroupUtils.getInstance().getGroupContacts(this) { array ->
                        SelectTransferGroupActivity.startActivity(
                                this@GroupMemberActivity,
                                id, array, 21
                        )
                    }
                }
            }

            5 -> {
                dissolveFn()
            }

            6 -> {
                CommonConfirmDialog(this).apply {
                    setData(R.string.affirm_tip_group_delmember)
                    setConfirmText(R.string.sure_btn_text, true)
                    setSureResponse {
                        val param = RemoveGroupUserParam().apply {
                            groupId = this@GroupMemberActivity.groupId
                            userId = item.userId
                        }
                        // The row position is sent with the removal request along with the group
                        // and user ids.
                        viewModel.removeGroupUser(param, position)
                    }
                }.show()
            }
        }
    }

    private fun dissolveFn() {
        CommonConfirmDialog(this).apply {
            setData(R.string.affirm_tip_group_dissolve)
            setConfirmText(R.string.sure_btn_text, true)
            setSureResponse {
                // Dissolves the whole group by id, only after the user confirms the dialog.
                viewModel.dismissGroup(groupId)
            }
        }.show()
    }

    private fun removeUserFn(item: GroupUser) {
        CommonConfirmDialog(this).apply {
            setData(R.string.affirm_tip_group_delmanage)
            setConfirmText(R.string.sure_btn_text, true)
            setSureResponse {
                val param = SetAdminParam().apply {
                    removeList = arrayListOf(item.userId)
                    groupId = this@GroupMemberActivity.groupId
                }
                viewModel.setAdmin(param)
            }
        }.show()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        searchResult(s)
    }

    private fun searchResult(s: Editable) {
        // An empty query clears the highlight text and shows the full `memberList` again.
        if (TextUtils.isEmpty(s)) {
            adapter.setSearchContent("")
            adapter.setData(memberList, false)
            return
        }
        adapter.setSearchContent(s.toString())
        val result = arrayListOf<GroupUser>()
        for (user in memberList) {
            if (isContain(s, user)) {
                result.add(user)
            }
        }
        // The filtered rows are shown, then `isEmpty` passes `adapter.list` back into `setData`
        // using its default arguments.
        adapter.setData(result, false)

        isEmpty(adapter.list)
    }

    fun isEmpty(dataList: ArrayList<GroupUser>) {
        adapter.setData(dataList)
    }

    private fun isContain(it: Editable, user: GroupUser): Boolean {
        // Members without a display name never match. Otherwise a member matches on a
        // case-sensitive substring or on a lowercase comparison in the default locale. For
        // example, the name "Anna" matches the query "an" only through the lowercase branch.
        return !TextUtils.isEmpty(user.showName)
                && (user.showName!!.contains(it)
                || user.showName!!.lowercase(Locale.getDefault())
                .contains(it.toString().lowercase(Locale.getDefault())))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (RESULT_OK != resultCode) return
        when (requestCode) {
            // Picked contacts already present in `adapter.list` are skipped, so only new ids are
            // sent. When the call returns a non-null table, it is shown through `updateUI`.
            2061 -> {
                data?.let { intent ->
                    intent.getSerializableExtra("data")?.let {
                        val groupUserList = arrayListOf<GroupUserBean>()
                        it as ArrayList<ContactEntity>
                        for (relation in it) {
                            if (isExist(relation.id)) continue
                            val groupUser = GroupUserBean().apply {
                                userId = relation.id
                            }
                            groupUserList.add(groupUser)
                        }
                        // If every picked contact is already a member, no request is made.
                        if (groupUserList.any()) {
                            val param = AddGroupUserParam().apply {
                                groupId = this@GroupMemberActivity.groupId
                                userList = groupUserList
                            }
                            viewModel.addGroupUser(param) {
                                it?.let(::updateUI)
                            }
                        }
                    }
                }
            }
            // This screen handles the member change itself, so the list is simply reloaded from
            // the stored table.
            206 -> {
                getMemberData()
            }

            // Only the first selected contact is used as the new owner. An empty selection returns
            // without doing anything.
            210 -> data!!.apply {
                val selectModel = getSerializableExtra("data") as ArrayList<ContactEntity>
                if (selectModel.isEmpty()) {
                    return
                }
                val newRole = selectModel[0]
                transferFn(newRole.id)
            }
        }
    }

    private fun transferFn(userId: Long) {
        // The entered password is DES-encrypted before it is sent. A null entry returns early, and
        // an encryption exception is logged with no transfer request made.
        ValidationPswDialog(context, object : CommonForDataCallBack<String> {
            override fun callBack(data: String?) {
                var result: String? = null
                try {
                    result = DesUtils.getInstance().encryptForDes(data ?: return, "CHANGEME")
                } catch (e: Exception) {
                    Logger.logWtf(e.message)
                }
                result?.let { setApiFn(userId, it) }
            }
        }).show()
    }

    private fun goSelectUserJoinGroup() {
        // On the matching platform, the ids of the rows currently shown are passed as users to
        // hide. After a search, these are only the filtered rows.
        if (App.instance.platform == "HugouWork") {
            adapter.list.map { it.userId }.let {
                AppRouter.openSelectGroupWithHiddenUsers(this, 2061, ArrayList(it))
            }
        } else SelectAddGroupMemberActivity.startActivity(this, 206, this.groupId)
    }

    private fun isExist(id: Long): Boolean {
        // Runs a linear scan over the rows the adapter currently holds, not over `memberList`.
        if (adapter.list.isEmpty()) return false
        for (item in adapter.list) {
            if (item.userId == id) {
                return true
            }
        }
        return false
    }

    private fun setApiFn(newUserId: Long, desPsw: String) {
        val param = TransferGroupParam().apply {
            groupId = this@GroupMemberActivity.groupId
            userId = newUserId
            securityPassword = desPsw
        }
        viewModel.transferGroup(param)
    }

    private fun observeData() {
        // The emitted value is used as an adapter position. That row is removed, and the rows from
        // that position on are rebound so their positions stay current. `memberList` is not
        // changed here.
        viewModel.memberCount.observe(this) {
            it?.let { i ->
                adapter.list.removeAt(i)
                adapter.notifyItemRemoved(i)
                adapter.notifyItemRangeChanged(i, adapter.itemCount)
            }
        }
        // On a successful transfer, `RESULT_OK` goes back to the caller and the screen closes.
        viewModel.transferred.observe(this) {
            if (it == true) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }

        // Any emission, whatever its value, reloads the member list from the stored group table.
        viewModel.postEnabled.observe(this) {
            getMemberData()
        }
    }

    /**
     * Sorts in place by role, highest first, on the IO dispatcher. For example, roles [0, 2, 1]
     * become [2, 1, 0]. This also reorders the table's own `imGroupUsers` list.
     */
    private fun updateUI(it: GroupTable) {
        memberList.clear()
        groupTable = it
        val imGroupUsers = it.imGroupUsers
        lifecycleScope.launch(Dispatchers.IO) {
            // Highest role first
            if (imGroupUsers.size > 1) {
                imGroupUsers.sortWith { o1, o2 -> o2.role.compareTo(o1.role) }
            }
            // Each member's `showName` is set to the nickname from `loadUserOrDefault` before the
            // sorted list is handed to `sortSuccess`.
            withContext(Dispatchers.Main) {
                for (item in imGroupUsers) {
                    UserCheckUtils.getInstance().loadUserOrDefault(item.userId) { user ->
                        item.showName = user.nickName
                    }
                }
                sortSuccess(imGroupUsers)
            }
        }
    }

    private fun sortSuccess(models: MutableList<GroupUser>) {
        // Copies the sorted list into `memberList` so later searches filter from the full set. The
        // adapter is then given that same list.
        memberList.clear()
        for (model in models) {
            memberList.add(model)
        }
        adapter.setData(memberList)
    }

    fun getMemberData() {
        // Reads the table kept by `GroupCheckUtils` rather than calling the API. `updateUI` runs
        // only from inside the callback.
        GroupCheckUtils.getInstance().getGroupTable(groupId) { table ->
            updateUI(table)
        }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Registration is what lets `event` receive `RemarkRef` posts.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RemarkRef) {
        // A position of -1 means no specific row, so nothing is refreshed.
        event.position.let {
            if (it != -1) {
                runOnUiThread {
                    adapter.notifyItemChanged(it)
                }
            }
        }
    }
}
