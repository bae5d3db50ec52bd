/*
 * Shows a group's admins and lets the user change them, hand the group over or dissolve it.
 * getViewData loads the group table for groupId, and sortResultList fills in each member's display
 * data and sorts the members off the main thread. sortSuccess then splits the members by role,
 * builds the contact list for the admin picker and gives the admins to the adapter. Tapping a row
 * opens a bottom menu, and doSelectMenu routes the chosen action to a screen or to
 * GroupUpdateInfoViewModel. A postEnabled emission reloads the data, and transferred true finishes
 * with RESULT_OK.
 */
package com.pelnono.imbase.ui.activity.group

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.GroupMemberAdapter
import com.pelnono.imbase.databinding.ActivityCommonListBaseBinding
import com.pelnono.imbase.model.param.SetAdminParam
import com.pelnono.imbase.model.param.TransferGroupParam
import com.pelnono.imbase.ui.activity.select.SelectAddGroupAdminActivity
import com.pelnono.imbase.ui.activity.select.SelectTransferGroupActivity
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.widget.ValidationPswDialog
import app.logging.Logger
import app.sort.GroupRoleComparator
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class GroupAdminActivity : BaseBindActivity<ActivityCommonListBaseBinding>() {

    /**
     * These constants are the action values of the bottom menu in doSelectMenu; sortSuccess also
     * compares member roles against SHOW_CARD (1) and SET_PERMISSION (2).
     */
    companion object {
        const val SHOW_CARD= 1
        const val SET_PERMISSION = 2
        const val REMOVE_USER = 3
        const val TRANSFER = 4
        const val DISSOLVE = 5
        /**
         * Only the group id travels as an extra, and `from` becomes the request code of
         * startActivityForResult.
         */
        fun startActivity(context: Activity, groupId: Long, from: Int) {
            Intent(context, GroupAdminActivity::class.java).apply {
                putExtra("group_id", groupId)
            }.also { context.startActivityForResult(it, from) }
        }
    }

    /**
     * Assigned in initView; bindEventListener and sortSuccess both dereference it.
     */
    lateinit var  adapter: GroupMemberAdapter

    internal val viewModel: GroupUpdateInfoViewModel by lazy {
        ViewModelProvider(this).get(GroupUpdateInfoViewModel::class.java)
    }
    /**
     * Replaced on every load; the TRANSFER action builds its contact list from the latest table.
     */
    private var groupTable = GroupTable()

    /**
     * The members as loaded from the group table; getViewData clears and refills it before each
     * sort.
     */
    private val dataList = ArrayList<GroupUser>()
    /**
     * One entry per loaded member, with isCheck set for current admins; it is handed to the admin
     * picker.
     */
    private val contactEntityList = ArrayList<ContactEntity>()
    private val groupMemberList = ArrayList<ContactEntity>()

    @JvmField
    var groupId: Long = 0
    /**
     * Rebuilt in sortSuccess with role-2 members first and then role-1 members; it backs the
     * adapter and the removal diff in onActivityResult.
     */
    private val adminList = ArrayList<GroupUser>()
    private var clickIndex = 0


    /**
     * 判断是否选中
     */
    private fun checkIsChed(userId: Long, models: ArrayList<GroupUser>): Boolean {
        // A match whose role is 2 does not count, so userId 5 with an entry {userId 5, role 1}
        // returns true, but {userId 5, role 2} returns false.
        models.forEach {
            if (userId == it.userId && it.role != 2){
                return true
            }
        }
        return false
    }

    @SuppressLint("CheckResult")
    private fun sortResultList(listData: List<GroupUser>) {
        // 删除掉上一个订阅事件
        if (resultDisposable != null && !resultDisposable!!.isDisposed()) {
            resultDisposable!!.dispose()
            resultDisposable = null
        }
        Flowable.fromIterable(listData)
            .map { model: GroupUser ->
                // 这里对每个用户信息做处理，目前用户名备注处理
                RemarkConfigUtils.getInstance().getUserShowName(model.userId, object: CommonForDataCallBack<User>{
                    // The model's name, avatar and code change only when a non-null User arrives;
                    // otherwise it keeps its earlier values.
                    override fun callBack(data: User?) {
                        data ?: return

                        val showName = data.showName

                        model.showName = data.showName
                        model.nickName = data.nickName
                        model.avatar = data.avatar
                        val code = CommonUtils.getCode(showName)
                        model.code = code
                    }
                })

                model
            }
            .subscribeOn(Schedulers.io())
            // 数据结果排序在这里处理
            .toSortedList(GroupRoleComparator())
            // 数据回调在主线程
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable ->
                resultDisposable = disposable
            }
            .subscribe({ models ->
                sortSuccess(models)
            }, { e ->
                Logger.logWtf("error===${e.message}")
            })
    }

    private var resultDisposable: Disposable? = null

    private fun sortSuccess(models: List<GroupUser>) {
        contactEntityList.clear()
        groupMemberList.clear()
        val otherList = ArrayList<GroupUser>()
        adminList.clear()

        val creatorList = ArrayList<GroupUser>()
        // Members whose role is not 0, 1 or 2 go into no list and are not shown.
        for (at in models) {
            when (at.role) {
                GroupAdminActivity.SHOW_CARD -> {
                    adminList.add(at)
                }
                GroupAdminActivity.SET_PERMISSION -> {
                    creatorList.add(at)
                }
                0 -> {
                    otherList.add(at)
                }
            }
        }
        // Example: sorted roles [1, 2, 0, 1] give adminList [role 2, role 1, role 1] and otherList
        // [role 0].
        adminList.addAll(0, creatorList)
        // This loop reads dataList in its loaded order, not the sorted models. Role-2 members are
        // marked isCannotChoose, so the picker cannot deselect them.
        for (at in dataList) {
            val contactEntity = ContactEntity()
            contactEntity.id = at.userId
            contactEntity.name = at.nickName
            contactEntity.showName = at.nickName
            contactEntity.nickName = at.nickName
            contactEntity.avatar = at.avatar
            contactEntity.code = at.code
            contactEntity.roleType = 2
            contactEntity.isCannotChoose = at.role == 2
            groupMemberList.add(contactEntity)
            contactEntity.isCheck= checkIsChed(at.userId, adminList)
            contactEntityList.add(contactEntity)
        }

        Logger.logWtf("_______________${adminList.size}")

        dataList.addAll(adminList)


        dataList.addAll(otherList)


        // The adapter is given adminList itself, so only role 2 and role 1 members appear as rows.
        adapter.setData(adminList)
        adapter.notifyDataSetChanged()
    }

    override fun initValue() {
        super.initValue()

        observeData()
        getViewData()
    }

    private fun observeData() {
        // Any non-null true value finishes the screen with RESULT_OK, which lets the caller react
        // to the transfer.
        viewModel.transferred.observe(this, Observer {
            if (it != null && it){
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        })
        // Every non-null value, true or false, triggers a full reload of the group.
        viewModel.postEnabled.observe(this, Observer { enabled ->
            if (enabled != null) {
                getViewData()
            }
        })
    }

    private fun getViewData() {
        // The callback replaces groupTable and dataList before sorting, so later actions work on
        // the freshest table.
        GroupCheckUtils.getInstance().getGroupTable(groupId) { it ->
            groupTable = it
            dataList.clear()
            dataList.addAll(it.imGroupUsers)
            sortResultList(dataList)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.group_manager2)
        (findView(com.pelnono.location.R.id.baseEmptyView) as EmptyView?)?.setState(EmptyView.Status.DISMISS)

        // The adapter must exist before bindEventListener registers its click listener.
        adapter = GroupMemberAdapter()

        (findView(R.id.baseRecyclerView) as RecyclerView?)?.init(adapter)
        initBottomBtn()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list_base
    }

    override fun getIntentData() {
        super.getIntentData()
        //获取群id
        groupId = intent.getLongExtra("group_id", 0)
    }

    private fun initBottomBtn() {
        b.tvBottomBtn.visible()
        b.tvBottomBtn.text = getString(R.string.add_member)
    }

    private fun goSelectGroupUser() {
        // Request code 207 is handled in onActivityResult, which rebuilds the admin set from the
        // picker's result.
        SelectAddGroupAdminActivity.startActivity(this, contactEntityList, 207)
    }


    override fun bindEventListener() {
        super.bindEventListener()

        // Rows with role 2 get the card, transfer and dissolve menu, and every other row gets the
        // card, permission and remove menu.
        adapter.setItemClickListener{_, item, position->
            if (item.role == 2){
               clickCreatorFn(item, position)
            }else{
               clickOtherFn(item, position)
            }
        }
        object: SingleClickListener(){
            override fun onSingleClick(v: View) {
                when(v){
                    b.tvBottomBtn->{
                        goSelectGroupUser()
                    }
                }
            }

        }.setViews(b.tvBottomBtn)
    }

    private fun clickOtherFn(item: GroupUser, position: Int) {
        val mDataList =  mutableListOf<BottomActionItemModel>()

        mDataList.add(BottomActionItemModel(this.getString(R.string.see_user_card), SHOW_CARD, 0))
        mDataList.add(BottomActionItemModel(this.getString(R.string.administration_authority), SET_PERMISSION, 0))
        mDataList.add(BottomActionItemModel(this.getString(R.string.remove_administration), REMOVE_USER, 1))
        setShowActionFn(item, mDataList, position)
    }

    private fun clickCreatorFn(item: GroupUser, position: Int) {
        val mDataList =  mutableListOf<BottomActionItemModel>()

        mDataList.add(BottomActionItemModel(this.getString(R.string.see_user_card), SHOW_CARD, 0))
        mDataList.add(BottomActionItemModel(this.getString(R.string.transfer_group), TRANSFER, 0))
        mDataList.add(BottomActionItemModel(this.getString(R.string.dissolve_group), DISSOLVE, 1))

        setShowActionFn(item, mDataList, position)
    }

    private fun setShowActionFn(item: GroupUser, mDataList: List<BottomActionItemModel>, position: Int) {
        // The dialog passes back the action value of the chosen BottomActionItemModel, and
        // doSelectMenu dispatches on it.
        PopBottomActionDialog(this, getString(R.string.operate), mDataList, { value: Int ->
            doSelectMenu(item, value, position)
        }).showAtBottom(this.getWindow().getDecorView())
    }

    private fun doSelectMenu(item: GroupUser, value: Int, position: Int) {
        when (value) {
            GroupAdminActivity.SHOW_CARD -> {
                UserPageActivity.startActivity(this, item.userId)
            }
            GroupAdminActivity.DISSOLVE -> {
                dissolveFn()
            }
            GroupAdminActivity.REMOVE_USER -> {
                clickIndex = position
                removeUserFn(item)
            }
            GroupAdminActivity.TRANSFER -> {
                // The contact list is built asynchronously, and the transfer picker opens only
                // once it is ready.
                GroupUtils.getInstance().getGroupContactList(groupTable) { s ->
                    SelectTransferGroupActivity.startActivity(this, groupTable.id, s, 21)
                }
            }
            GroupAdminActivity.SET_PERMISSION -> {
                GroupAdminPermissionActivity.startActivity(this, groupId, item.userId)
            }
        }
    }

    private fun dissolveFn() {
        CommonConfirmDialog(this).apply {
            setData(R.string.affirm_tip_group_dissolve)
            setConfirmText(R.string.sure_btn_text, true)
            // dismissGroup runs only after the user confirms the dialog.
            setSureResponse {
              viewModel.dismissGroup(groupId)
            }
        }.show()
    }

    private fun removeUserFn(item: GroupUser) {
        CommonConfirmDialog(this).apply {

            setData(R.string.affirm_tip_group_delmanage)
            setConfirmText(R.string.sure_btn_text, true)
            setSureResponse {
                // Only removeList is filled here, holding just this user; addList is left unset.
                val setAdminParam = SetAdminParam().apply {
                    removeList = arrayListOf(item.userId)
                    groupId = this@GroupAdminActivity.groupId
                }
                viewModel.setAdmin(setAdminParam)
            }


        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for both request codes.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                207 -> {
                    // The picker returns the whole selected set, so the code diffs it against the
                    // current admins rather than treating it as additions only.
                    val addDTO = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>
                    var removeList: ArrayList<Long> = ArrayList()

                    var adminList = this.adminList
                    // Example: admins [A (role 2), B (role 1), C (role 1)] and picked [B, D] give
                    // addList [B, D] and removeList [C]. A stays because role 2 is never removed.
                    var setAdminParam = SetAdminParam().apply {
                        addList = addDTO.mapTo(ArrayList()) { it.id }
                        this@GroupAdminActivity.setRemoveList(adminList, addDTO, removeList)
                        this.removeList = removeList
                        groupId = this@GroupAdminActivity.groupId
                    }
                    viewModel.setAdmin(setAdminParam)

                }
                
                210 -> {
                    val addDTO = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>
                    // Only the first selected contact becomes the transfer target, and an empty
                    // selection does nothing.
                    if (!addDTO.isNullOrEmpty()){
                        transferFn(addDTO[0].id)
                    }
                }
            }
        }
    }

    private fun setRemoveList(oldAmdinList: ArrayList<GroupUser>, contactEntityList: ArrayList<ContactEntity>, removeList: ArrayList<Long>) {
        // Each old admin is compared with every picked contact, so the cost is admins times picks.
        oldAmdinList.forEach { au->
            var removeTag = true

            contactEntityList.forEach { contact->
                if (contact.id == au.userId){
                    removeTag = false
                }
            }

            if (removeTag && au.role != 2){
                removeList.add(au.userId)
            }
        }
    }

    /**
     * The entered password is DES-encrypted before it is sent. A null entry returns early, and an
     * encryption exception leaves securityPassword null, so no transfer request is made.
     */
    private fun transferFn(userId: Long) {
        ValidationPswDialog(context, object :
            CommonForDataCallBack<String> {
            override fun callBack(data: String?) {
                var securityPassword: String? = null

                try {
                    securityPassword = DesUtils.getInstance().encryptForDes(data ?: return, "YOUR_KEY")
                } catch (e: Exception) {
                    Logger.logWtf(e.message)
                }
                securityPassword?.let { setApiFn(userId, it) }
            }
        }).show()
    }

    /**
     * Builds the transfer request for this group, and the transferred observer finishes the
     * activity when the view model reports success.
     */
    private fun setApiFn(userId: Long, securityPassword: String) {
        val transferGroupParam =  TransferGroupParam().apply {
            groupId = this@GroupAdminActivity.groupId
            this.userId = userId
            this.securityPassword = securityPassword
        }
        viewModel.transferGroup(transferGroupParam)
    }
}
