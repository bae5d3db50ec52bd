package com.pelnono.work.auth.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.deepCopy
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.model.auth.AppPermissionEntityExtraFieldVo
import com.pelnono.user.model.auth.AppPermissionScopePk
import com.pelnono.user.model.auth.DelRoleParam
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.PermissionViewModel
import com.pelnono.work.R
import com.pelnono.work.auth.adapter.PermissionManageAdapter
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.ui.activity.EnterpriseSelectHybridActivity
import app.chat.util.WorkActionType
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * Screen that lists the members holding one permission type, loads their user records, and lets
 * the operator remove a member, edit a member's permission, or add members through another screen.
 */
@AndroidEntryPoint
class PropertyPermissionManageActivity : Hilt_PropertyPermissionManageActivity<PermissionViewModel>() {
    @Inject
    lateinit var permissionManageAdapter: PermissionManageAdapter

    /**
     * Stays -1 when the launching intent has no "data" extra, as with the one-argument
     * startActivity; loading, deleting and adding all pass this value on.
     */
    var permissionType = -1

    override fun getVModel(): Class<PermissionViewModel> {
        return PermissionViewModel::class.java
    }
    /**
     * The addPermission calls in onActivityResult go through this delegate rather than through
     * viewModel.
     */
    private val permissionViewModel: PermissionViewModel by viewModels()

    override fun getIntentData() {
        super.getIntentData()
        permissionType = intent.getIntExtra("data", -1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        b.baseRecyclerView.init(permissionManageAdapter)
    }

    override fun getData() {
        super.getData()
        // The loaded entries arrive through personPermissionList, which is observed in initValue.
        viewModel.loadAppPermissions(permissionType)
    }

    override fun initValue() {
        super.initValue()
        viewModel.personPermissionList.observe(this) {
            if (it == null) {
                return@observe
            }
            //提取userId用来获取用户信息
            val ids = it.mapNotNull { item -> item.userId }.map { i -> i.toLong() }
            val users = arrayListOf<User>()
            try {
                // Users are loaded starting at index 0 into the users list, and the callback
                // receives the loaded list as it2; the rows are built only inside this callback.
                UserCheckUtils.instance.loadUsersSequentially(0, users, ArrayList(ids)) {it2->
                    val addList = arrayListOf<AppPermissionEntityExtraFieldVo>()
                    // Each entry is deep-copied, and the id is set again from the source entry
                    // after copying.
                    it.forEach { item ->
                        val entity = deepCopy<AppPermissionEntityExtraFieldVo>(
                            item,
                            object :
                                TypeToken<AppPermissionEntityExtraFieldVo>() {}.type
                        )
                        if (entity != null) {
                            entity.id = item.id
                            // The match is by User id against the entry's userId as Long; an entry
                            // whose user was not loaded is left out of the adapter list.
                            val user = it2.find { it.id == item.userId?.toLong() }
                            if (user != null) {
                               entity.user = user
                                addList.add(entity)
                            }
                        }
                    }
                    permissionManageAdapter.setData(addList)
                    // The empty state follows the size of the loaded list, not of addList.
                    updateEmptyState(it.isEmpty())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Any delete result, whatever its value, triggers a full reload.
        viewModel.deletePermissionResult.observe(this) {
            getData()
        }

        permissionManageAdapter.onClickAction = { item ->
            showPropertyActionDialog(item)

        }
    }

    /**
     * This flag is set by the DelRoleParam event and read on the next onResume, so the reload
     * happens when this screen is visible again, not while the event is being handled.
     */
    private var needsRefresh = false

    /**
     * The event's contents are ignored; any DelRoleParam posted while registered marks the list as
     * stale.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: DelRoleParam) {
        if (!needsRefresh)
            needsRefresh = true
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared after reloading, so one event causes only one reload.
        if (needsRefresh) {
            getData()
            needsRefresh = false
        }
    }

    private fun showPropertyActionDialog(item: AppPermissionEntityExtraFieldVo) {
        val list = ArrayList<BottomActionItemModel>()
        // When permissionType is 700, only the remove action is offered.
        if (permissionType != 700) list.add(
            BottomActionItemModel(
                getString(R.string.main_auth_manage2),
                WorkActionType.SET_MANAGE_AUTH.value
            )
        )
        list.add(
            BottomActionItemModel(
                getString(R.string.remove_auth_manage),
                WorkActionType.REMOVE_MANAGE_AUTH.value,
                1
            )
        )
        // Removal asks for confirmation first. Setting opens the member screen by route with
        // request code 10731, and onActivityResult reloads the list for that code.
        PopBottomActionDialog(
            context,
            getString(R.string.authority_operator),
            list
        ) { action ->
            if (action == WorkActionType.REMOVE_MANAGE_AUTH.value) {
                // An entry without an id makes the remove action do nothing.
                val id = item.id ?: return@PopBottomActionDialog
                CommonConfirmDialog(context).apply {
                    setData(R.string.should_remove_mananger_permission)
                    setConfirmText(R.string.sure_del, true)
                    // The deletion result reaches the deletePermissionResult observer, which
                    // reloads the list.
                    sureResponse = {
                        viewModel.deletePermission(permissionType, id)
                    }
                }.show()
            } else if (action == WorkActionType.SET_MANAGE_AUTH.value) {
                //设置
                ARouter.getInstance().build("/module/work/propertyAddOrSetMemberAuthActivity")
                    .withSerializable(
                        "data",
                        deepCopy<AppPermissionEntity>(
                            item,
                            object : TypeToken<AppPermissionEntity>() {}.type
                        )
                    )
                    .navigation(this, 10731)


            }
        }.showAtBottom(window.decorView)
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Registration is needed for the DelRoleParam subscriber above to be called.
        EventBus.getDefault().register(this)
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PropertyPermissionManageActivity::class.java))
        }

        fun startActivity(context: Context, permissionType: Int) {
            val intent = Intent(context, PropertyPermissionManageActivity::class.java)
            intent.putExtra("data", permissionType)
            context.startActivity(intent)
        }
    }

    override fun addPermissionMemberFn() {
        // For type 700, members are picked in EnterpriseSelectHybridActivity with request code
        // 113. Other types open PropertyAddOrSetMemberAuthActivity for a result.
        if (permissionType == 700) EnterpriseSelectHybridActivity.startActivity(this, 113)
        else PropertyAddOrSetMemberAuthActivity.startActivityForResult(this, permissionType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent is ignored, including the reload for codes 10730 and 10731.
        data ?: return
        when (requestCode) {
            // Turns the returned ManagePermissionsModel into a new AppPermissionEntity; a result
            // of another type is ignored.
            1 -> {
                (data.getSerializableExtra("data") as? ManagePermissionsModel)
                    ?.let {
                        permissionViewModel.addPermission(AppPermissionEntity().apply {
                            userIds = it.userIds
                            appPermissionScope = it.permissionScope
                            appPermissionTypeList = it.permissions
                            // The label selects the activity's permissionType rather than the
                            // entity's own field being assigned.
                            permissionType = this@PropertyPermissionManageActivity.permissionType
                            // Each department in specifiedDepartment becomes a scope key whose id
                            // is its string form and whose type is 201.
                            appPermissionScopePkList = it.specifiedDepartment.map { d ->
                                AppPermissionScopePk().apply {
                                    id = d.toString()
                                    appPermissionScopePkType = 201
                                }
                            }.toList().toCollection(ArrayList())
                        })
                    }
            }

            10730, 10731 -> {
                getData()
            }

            113 -> {
                // Only permissionType and the picked contacts' ids are set for this addition, with
                // no scope or permission list.
                val addUsers = data.getSerializableExtra("data") as ArrayList<ContactEntity>
                val entity = AppPermissionEntity()
                entity.permissionType = permissionType
                entity.userIds = addUsers.map { u -> u.id }.toCollection(ArrayList())
                permissionViewModel.addPermission(entity)
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Each emission of permissionList is treated as a successful addition: a toast is shown
        // and the list is reloaded.
        viewModel.permissionList.observe(this) {
            ToastUtils.success("添加成功")
            getData()
        }
    }
}
