/*
 * Lets a user add or edit one member permission grant of one of five kinds: community management
 * (601), member management (801), external contacts (901), internal line (1001) or smart devices
 * (1101). getIntentData fills permissionType, permissionEntity and isEditMode, and every later
 * step reads these fields. assembleDataList builds the rows for the kind. Each row click opens a
 * picker screen, and onActivityResult writes the picker's reply into permissionEntity and the
 * visible cell. On the done button, clickBtnSureFn validates the form for the kind, and
 * submitPermission either hands the entity back to the caller or sends it through
 * PermissionViewModel, with an approval path when applyId is set. Observers registered in
 * initValue finish the screen when the view models reply.
 */
package com.pelnono.work.auth.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_zalratec.event.ApplyCommunityEvent
import com.pelnono.componet_zalratec.model.entity.PickManageEntity
import com.pelnono.zalratec.property.viewmodel.PropertyViewModel
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.model.auth.AppPermissionScopePk
import com.pelnono.user.model.auth.AppPermissionType
import com.pelnono.user.model.auth.AppRoleAddEntity
import com.pelnono.user.model.auth.DelRoleParam
import com.pelnono.user.model.auth.EnterpriseObjectMap
import com.pelnono.work.model.type.HideCanSeeConfigBeanType
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.PermissionViewModel
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.external.ui.ManagerPrivilegeExternalScopeActivity
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.HideCanSeeConfigBean
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.activity.EnterpriseSelectHybridActivity
import com.pelnono.work.ui.activity.ManagerPrivilegeScopeActivity
import com.pelnono.work.utils.BusinessUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.listitem.ListItem
import app.logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 小区添加或修改授权成员支持功能权限分配和范围权限分配
 */
@AndroidEntryPoint
class PropertyAddOrSetMemberAuthActivity : Hilt_PropertyAddOrSetMemberAuthActivity() {

    // 标注谁在使用
    var permissionType = -1

    /**
     * Given a preselection of department scope entries by resetScopeSelections just before a scope
     * screen opens; cleared in onDestroy.
     */
    @Inject
    lateinit var selectDepartmentBaseModel: SelectBaseModel

    /**
     * Holds the single whole-organization entry that resetScopeSelections builds when the scope is
     * 0; after cleanData it stays empty for any other scope.
     */
    @Inject
    lateinit var selectAllMechanismModel: SelectBaseModel

    /**
     * Filled with the current members from buildSelectedObjects right before the contact picker
     * opens, so the picker gets them as already selected; cleared again in onDestroy.
     */
    @Inject
    lateinit var selectBaseModel: SelectBaseModel

    /**
     * The grant being added or edited. getIntentData replaces it with the entity from the "data"
     * extra, every picker result writes into it, and submitPermission or finishWithResult sends or
     * returns it as a whole.
     */
    private var permissionEntity = AppPermissionEntity()

    /**
     * True only when the passed entity already has an id. It chooses modify over add on submit,
     * makes switches start from the stored types, and stops the member row from opening the
     * picker.
     */
    private var isEditMode: Boolean = false

    /**
     * Set to true only by a validation branch of clickBtnSureFn; submitPermission runs only while
     * it is true.
     */
    private var readyToSubmit: Boolean = false

    /**
     * Community-management sub-types are split into four lists: base info, owner, access control
     * and other. getIntentData fills them, picker results replace them, and validateCommunityForm
     * joins them back into the entity's type list.
     */
    private var baseInfoPermissionTypes: ArrayList<Int> = arrayListOf()

    private var ownerPermissionTypes: ArrayList<Int> = arrayListOf()

    private var accessControlPermissionTypes: ArrayList<Int> = arrayListOf()

    /**
     * Falls back to an empty EnterpriseTable when BusinessUtil has none; getDepartmentPath then
     * finds no department and returns an empty string.
     */
    private val enterpriseTable by lazy {
        BusinessUtil.getInstance().enterpriseTable ?: EnterpriseTable()
    }

    /**
     * Sub-types that AppPermissionType.isEstateOtherManageType accepts in getIntentData, after the
     * prefix checks have failed.
     */
    private var otherManagePermissionTypes: ArrayList<Int> = arrayListOf()

    /**
     * Used for the join-application audit: auditApply is called with 1 after a grant is added, or
     * with 2 when the user rejects. Its applyStatus reply closes the screen.
     */
    private val propertyViewModel by lazy {
        ViewModelProvider(this)[PropertyViewModel::class.java]
    }

    /**
     * Registers this instance so that the DelRoleParam subscriber below receives role deletions.
     */
    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    override fun getBottomBtnText(): Int {
        return R.string.done
    }

    /**
     * Builds the rows for the current kind. Any other permissionType, including the -1 default
     * from a missing extra, gives an empty list.
     */
    override fun assembleDataList(): ArrayList<ListItem> {
        return when (permissionType) {
            601 -> {
                // 小区管理权限
                buildCommunityCells()
            }

            801 -> {
                // 成员管理权限
                handlePermission()
                buildManagerCells()
            }

            // External contacts start with all four types checked when adding, or with the stored
            // types when editing. buildPersonnelCells then reads this set for its switch defaults.
            901 -> {
                // 外部联系人权限
                addUsableCustomPermission()
                buildPersonnelCells()
            }

            1001 -> {
                // 内线权限
                if (isEditMode) {
                    // In edit mode the stored types go into the checked set first, because
                    // buildInternalLineCells reads that set to mark each type row.
                    checkedPermissionTypes().addAll(permissionEntity.appPermissionTypeList)
                }
                buildInternalLineCells()
            }

            1101 -> {
                // 智能设备权限
                if (isEditMode) {
                    // Same seeding as for internal lines, so that buildSmartDeviceCells marks the
                    // stored types.
                    checkedPermissionTypes().addAll(permissionEntity.appPermissionTypeList)
                }
                buildSmartDeviceCells()
            }

            else -> ArrayList()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Row clicks go to the handler for the current kind. Each handler switches on the row's
        // value, not on its position in the list.
        permissionAdapter.setItemClickListener { _, authCellEntity, _ ->
            when (permissionType) {
                601 -> {
                    // 小区管理设置权限
                    onCommunityCellClick(authCellEntity)
                }

                801 -> {
                    // 成员管理权限点击事件处理
                    onManagerCellClick(authCellEntity)
                }

                901 -> {
                    // 外部联系人权限点击事件处理
                    onPersonnelCellClick(authCellEntity)
                }

                1001 -> {
                    // 内线设置权限
                    onInternalLineCellClick(authCellEntity)
                }

                1101 -> {
                    // 智能设备权限
                    onSmartDeviceCellClick(authCellEntity)
                }
            }
        }
        // The bottom menu is set up only in the approval flow (see initBottomToolBar). Tapping it
        // rejects the application with status 2, and the applyStatus observer then posts the
        // result and closes the screen.
        getBottomToolBar()?.setItemClickListener { _, _, _ ->
            // 拒绝申请
            propertyViewModel.auditApply(permissionEntity.applyId, 2)
        }
    }

    /**
     * Value 1 opens the contact picker only while adding, preloaded with the current members.
     * Value 2 rebuilds the scope preselection and opens the organization scope screen with request
     * code 201. onActivityResult turns that screen's reply into scope keys of type 201.
     */
    private fun onManagerCellClick(authCellEntity: ListItem) {
        when (authCellEntity.value) {
            1 -> {
                if (!isEditMode) {
                    // 选择成员
                    val selectPermissions = buildSelectedObjects()
                    selectBaseModel.cleanData()
                    selectBaseModel.data = selectPermissions
                    // 进入联系人选择界面
                    EnterpriseSelectHybridActivity.startActivity((context as Activity), 1000)
                }
            }

            2 -> {
                // 范围
                resetScopeSelections()
                ManagerPrivilegeScopeActivity.startActivity(context as Activity, 201)
            }
        }
    }

    /**
     * Same flow as the member-management handler. Here the scope screen is the external variant,
     * opened with request code 202, so the returned keys get type 202 and the labels use group
     * wording.
     */
    private fun onPersonnelCellClick(authCellEntity: ListItem) {
        when (authCellEntity.value) {
            1 -> {
                if (!isEditMode) {
                    val selectPermissions = buildSelectedObjects()
                    selectBaseModel.cleanData()
                    selectBaseModel.data = selectPermissions
                    // 进入联系人选择界面
                    EnterpriseSelectHybridActivity.startActivity((context as Activity), 1000)
                }
            }

            2 -> {
                // 选择管理范围
                resetScopeSelections()
                ManagerPrivilegeExternalScopeActivity.startActivity(context as Activity, 202)
            }
        }
    }

    /**
     * Community rows work as follows. 1 picks members as in the other kinds. 2 opens the community
     * and building scope screen with the current keys. 3, 4, 5 and 10 open sub-type screens with
     * their current lists. 9 opens role selection with the kind, the current role id and the grant
     * id. The four sub-type lists are replaced only in the 20826/10730/10731/10732 branch of
     * onActivityResult.
     */
    private fun onCommunityCellClick(authCellEntity: ListItem) {
        when (authCellEntity.value) {
            1 -> {
                if (!isEditMode) {
                    // 选择成员
                    val selectPermissions = buildSelectedObjects()
                    selectBaseModel.cleanData()
                    selectBaseModel.data = selectPermissions
                    // 进入联系人选择界面
                    EnterpriseSelectHybridActivity.startActivity((context as Activity), 1000)
                }
            }

            2 -> {
                // 选择管理范围
                PropertyManageScopeActivity.startActivityForResult(this, permissionEntity.appPermissionScopePkList)
            }

            3 -> {
                // 基础信息管理权限
                CommunityBaseInfoAuthManageActivity.startActivityForResult(this, baseInfoPermissionTypes)
            }

            4 -> {
                // 业主信息管理
                CommunityOwenAuthManageActivity.startActivityForResult(this, ownerPermissionTypes)
            }

            5 -> {
                // 门禁信息管理
                CommunityAccessControlAuthManageActivity.startActivityForResult(this, accessControlPermissionTypes)
            }

            9 -> {
                // 小区管理-角色权限设置
                MemberRoleActivity.startActivity(this, permissionType, permissionEntity.roleId, permissionEntity.id)
            }

            10 -> {
                // 资产管理-其他管理权限
                OtherManageAuthActivity.startActivityForResult(this, otherManagePermissionTypes)
            }
        }
    }

    /**
     * Value 1 picks members only while adding. Value 2 opens the internal-line scope screen with
     * the current scope keys.
     */
    private fun onInternalLineCellClick(authCellEntity: ListItem) {
        when (authCellEntity.value) {
            1 -> {
                if (!isEditMode) {
                    val selectPermissions = buildSelectedObjects()
                    selectBaseModel.cleanData()
                    selectBaseModel.data = selectPermissions
                    // 进入联系人选择界面
                    EnterpriseSelectHybridActivity.startActivity((context as Activity), 1000)
                }
            }

            2 -> {
                // 选择管理范围
                InternalLineManageScopeActivity.startActivityForResult(this, permissionEntity.appPermissionScopePkList)
            }
        }
    }

    /**
     * Value 1 picks members only while adding. Value 2 opens the smart-device scope screen with
     * the current scope keys.
     */
    private fun onSmartDeviceCellClick(authCellEntity: ListItem) {
        when (authCellEntity.value) {
            1 -> {
                if (!isEditMode) {
                    val selectPermissions = buildSelectedObjects()
                    selectBaseModel.cleanData()
                    selectBaseModel.data = selectPermissions
                    // 进入联系人选择界面
                    EnterpriseSelectHybridActivity.startActivity((context as Activity), 1000)
                }
            }

            2 -> {
                // 选择智能管理范围
                SmartDeviceManageScopeActivity.startActivityForResult(this, permissionEntity.appPermissionScopePkList)
            }
        }
    }

    /**
     * Writes the kind into the entity and empties its type list, so each branch rebuilds the list
     * from what is on screen. Member management is validated here: a missing member or an unset
     * scope shows an error and stops. Checked switch positions are turned into server types with
     * mapToPermissionType. Positions 1 and 2, which handlePermission always adds, map to null and
     * are skipped by continue. Example: checked {1, 2, 3, 5} gives [2101, 2103].
     */
    override fun clickBtnSureFn() {
        permissionEntity.permissionType = permissionType
        permissionEntity.appPermissionTypeList.clear()
        when (permissionType) {
            801 -> {
                if (permissionEntity.userIds.isEmpty() || permissionEntity.appPermissionScope == null) {
                    ToastUtils.error(R.string.saved_error_toast)
                    return
                }
                for (appPermissionType in checkedPermissionTypes()) {
                    permissionEntity.appPermissionTypeList.add(mapToPermissionType(appPermissionType) ?: continue)
                }
                // A whole-organization scope (0) carries no scope keys.
                if (permissionEntity.appPermissionScope == 0) {
                    permissionEntity.appPermissionScopePkList.clear()
                }
                readyToSubmit = true
            }

            901 -> {
                // 验证外部联系人设置表单
                validatePersonnelForm()
            }

            1001 -> {
                // 验证创建内线设置表单
                validateInternalLineForm()
            }

            1101 -> {
                // 验证智能设备设置表单
                validateDeviceForm()
            }

            601 -> {
                // 验证小区管理设置表单
                validateCommunityForm()
            }
        }
        // The validators for the other kinds return early without setting the flag. The 801 branch
        // returns from this method directly.
        if (readyToSubmit) {
            submitPermission()
        }
    }

    /**
     * External-contact rows are a member row, an avatar row, a scope row and four switches for
     * types 3101 to 3104. Each switch is on when adding. When editing, a switch is on only if the
     * checked set, filled from the stored types by addUsableCustomPermission, contains its type.
     */
    private fun buildPersonnelCells(): ArrayList<ListItem> {
        val dataList = ArrayList<ListItem>()
        dataList.add(
            ListItem(
                1,
                getString(R.string.select_child_manage),
                -1, getString(R.string.unset_value),
                !isEditMode, isShowBottomLine = true
            )
        )
        // 成员头像
        dataList.add(ListItem(3))
        // Scope 0 and 1 get the group-wording labels. A null scope, meaning not chosen, shows the
        // unset text.
        val scope = permissionEntity.appPermissionScope
        val scopeText = when (scope) {
            0 -> getString(R.string.permission_scope_all_group)
            1 -> getString(R.string.permission_scope_specified_group)
            else -> getString(R.string.unset_value)
        }
        // 设置管理范围(全组织版、指定部门)
        dataList.add(
            ListItem(
                2, getString(R.string.select_manageable_range), -1, scopeText,
                true, isShowBottomLine = true
            )
        )
        val modifyItem = ListItem()
        modifyItem.value = 3101
        modifyItem.describe = getString(R.string.permission_external_ntact_modify)
        modifyItem.styleType = 1
        modifyItem.switchStyle = 2
        modifyItem.styleSwitchDefault = !isEditMode || (isEditMode && checkedPermissionTypes().contains(3101))
        dataList.add(modifyItem)
        val removeItem = ListItem()
        removeItem.value = 3102
        removeItem.describe = getString(R.string.permission_external_ntact_remove)
        removeItem.styleType = 1
        removeItem.switchStyle = 2
        removeItem.styleSwitchDefault = !isEditMode || (isEditMode && checkedPermissionTypes().contains(3102))
        dataList.add(removeItem)
        val addItem = ListItem()
        addItem.value = 3103
        addItem.describe = getString(R.string.permission_external_contact_add)
        addItem.styleType = 1
        addItem.switchStyle = 2
        addItem.styleSwitchDefault = !isEditMode || (isEditMode && checkedPermissionTypes().contains(3103))
        dataList.add(addItem)
        val manageItem = ListItem()
        manageItem.value = 3104
        manageItem.describe = getString(R.string.permission_external_ntact_manage)
        manageItem.styleType = 1
        manageItem.switchStyle = 2
        manageItem.styleSwitchDefault = !isEditMode || (isEditMode && checkedPermissionTypes().contains(3104))
        dataList.add(manageItem)
        return dataList
    }

    /**
     * Rows 1 and 2 are always marked. When editing, stored server types 2101 to 2105 are mapped
     * back to switch positions 3 to 7, and types without a mapping are dropped. When adding, all
     * five switches start on. Example: stored [2102, 2105] marks {1, 2, 4, 7}.
     */
    private fun handlePermission() {
        checkedPermissionTypes().add(1)
        checkedPermissionTypes().add(2)
        if (isEditMode) {
            for (appPermissionType in permissionEntity.appPermissionTypeList) {
                checkedPermissionTypes().add(mapFromPermissionType(appPermissionType) ?: continue)
            }
        } else {
            checkedPermissionTypes().add(3)
            checkedPermissionTypes().add(4)
            checkedPermissionTypes().add(5)
            checkedPermissionTypes().add(6)
            checkedPermissionTypes().add(7)
        }
    }

    /**
     * Member-management rows. The five switches sit at positions 3 to 7, which mapToPermissionType
     * turns into 2101 to 2105 on save.
     */
    private fun buildManagerCells(): ArrayList<ListItem> {
        val dataList = ArrayList<ListItem>()
        dataList.add(
            ListItem(
                1,
                getString(R.string.authorized_member), -1,
                getString(R.string.unset_value), !isEditMode, isShowBottomLine = true
            )
        )
        // 成员头像
        dataList.add(ListItem(3))
        val scope = permissionEntity.appPermissionScope
        val scopeText = when (scope) {
            0 -> getString(R.string.permission_scope_all)
            1 -> getString(R.string.permission_scope_specified)
            else -> getString(R.string.unset_value)
        }
        // 设置管理范围(全组织版、指定部门)
        dataList.add(
            ListItem(
                2, getString(R.string.scope_of_control), -1, scopeText,
                isShowBottomLine = true
            )
        )
        dataList.add(createSwitchCell(1, 3, getString(R.string.add_edit_department_permissions)))
        dataList.add(createSwitchCell(1, 4, getString(R.string.approve_new_employees_to_join_the_application)))
        dataList.add(createSwitchCell(1, 5, getString(R.string.staff_manage)))
        dataList.add(createSwitchCell(1, 6, getString(R.string.dismissed_member)))
        dataList.add(createSwitchCell(1, 7, getString(R.string.manage_accounts_of_departed_members)))
        return dataList
    }

    /**
     * initValue calls this only in edit mode for kinds 801 and 901. When a scope is set, it
     * replaces the builder's scope label with the getScopeText wording. It needs a row with value
     * 2, which both builders add.
     */
    private fun initScopeText() {
        val managePermissionsModel = ManagePermissionsModel()
        if (permissionEntity.appPermissionScope != null) {
            managePermissionsModel.permissionScope = permissionEntity.appPermissionScope!!
            val permissionIndex = permissionAdapter.list.indexOfFirst { it.value == 2 }
            updateCellValue(getScopeText(managePermissionsModel), permissionIndex)
        }
    }

    /**
     * Writes the text into the row's default-text field and refreshes only that row. Callers get
     * the index from indexOfFirst, so the row must be in the adapter list; -1 fails on the list
     * access.
     */
    private fun updateCellValue(value: String, notifyIndex: Int){
        val cell = permissionAdapter.list[notifyIndex]
        cell.styleTextDefault = value
        permissionAdapter.notifyItemChanged(notifyIndex)
    }

    /**
     * External contacts use group wording and the other kinds use the general wording. Any scope
     * other than 0 counts as specified. Example: permissionType 901 with scope 1 gives
     * permission_scope_specified_group.
     */
    private fun getScopeText(managePermissionsModel: ManagePermissionsModel): String {
        return if (permissionType == 901) {
            when (managePermissionsModel.permissionScope) {
                0 -> getString(R.string.permission_scope_all_group)
                else -> getString(R.string.permission_scope_specified_group)
            }
        } else {
            when (managePermissionsModel.permissionScope) {
                0 -> getString(R.string.permission_scope_all)
                else -> getString(R.string.specify_scope_text)
            }
        }
    }

    /**
     * Has three outcomes. With the extra_choose_data flag, the entity goes back to the caller and
     * no request is sent. With an applyId, the grant is added for the applicant and the
     * application is approved with status 1. Before sending, userId is cleared, which leaves
     * userIds (seeded from it in getIntentData) as the member list. Otherwise edit mode sends a
     * modify and add mode sends an add. The replies arrive through the observers set in initValue.
     */
    private fun submitPermission() {
        // 如果是全部权限，列表数据置为空
        if (permissionEntity.appPermissionScope == 0) {
            permissionEntity.appPermissionScopePkList = ArrayList()
        }
        // When the caller sets this flag, finishWithResult runs without a toast and
        // permissionViewModel is not called.
        val isSelectData = intent.getBooleanExtra("extra_choose_data", false)
        if (isSelectData) {
            finishWithResult()
            return
        }
        if (permissionEntity.applyId != null) {
            // 处理审批授权回调数据
            permissionEntity.userId = null
            permissionViewModel.addPermission(permissionEntity)
            propertyViewModel.auditApply(permissionEntity.applyId, 1)
        } else {
            if (isEditMode) {
                permissionViewModel.modifyPermission(permissionEntity)
            } else {
                permissionViewModel.addPermission(permissionEntity)
            }
        }
    }

    /**
     * Sends the add and modify requests. Its permissionList and modifyResult LiveData drive
     * finishing in initValue.
     */
    private val permissionViewModel by lazy {
        ViewModelProvider(this)[PermissionViewModel::class.java]
    }

    /**
     * In edit mode for kinds 801 and 901, the scope label is rewritten. A successful add finishes
     * with a toast only outside the approval flow, because there the applyStatus observer finishes
     * the screen instead. A modify always finishes with the edit toast.
     */
    override fun initValue() {
        super.initValue()
        if (isEditMode) {
            if (permissionType == 801 || permissionType == 901) {
                initScopeText()
            }
        }
        permissionViewModel.permissionList.observe(this) {
            if (permissionEntity.applyId == null) {
                finishWithResult(R.string.success_add)
            }
        }
        permissionViewModel.modifyResult.observe(this) {
            finishWithResult(R.string.success_edit)
        }

        propertyViewModel.applyStatus.observe(this) {
            // 审批操作
            postApplyResult(it)
        }
    }

    /**
     * Posts the audit status with the message key, or an empty key when it is null, then closes
     * this screen without setting a result.
     */
    private fun postApplyResult(status: Int) {
        EventBus.getDefault().post(ApplyCommunityEvent(permissionEntity.msgUniqueKey ?: "", status))
        AppManager.instance().finishActivity(this)
    }

    /**
     * Puts the current entity into the launching intent under extra_data_model and returns that
     * intent with RESULT_OK. The optional toast is shown against AppManager's topActivity after
     * this screen has been finished.
     */
    private fun finishWithResult(@StringRes toastMsg: Int? = null) {
        intent.putExtra("extra_data_model", permissionEntity)
        setResult(RESULT_OK, intent)
        AppManager.instance().finishActivity(this)
        if (null != toastMsg) {
            ToastUtils.success(AppManager.instance().topActivity, toastMsg)
        }
    }

    /**
     * Only RESULT_OK replies are handled. A cancelled picker leaves the entity and the rows
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            201, 202 -> {
                // 返回员工工作号管理范围数据
                val scopeType = data?.getIntExtra("scopeType", 0) ?: 0
                // A reply with no data or no scopeType extra gives scope 0.
                permissionEntity.appPermissionScope = scopeType
                val permissionIndex = permissionAdapter.list.indexOfFirst { it.value == 2 }
                permissionEntity.appPermissionScopePkList.clear()
                // Ids arrive as Numbers. They are normalized through Long to strings and tagged
                // with the request code as the key type. Example: request 201 with [5, 9] gives
                // keys "5" and "9" of type 201 and the specified label. An empty list shows the
                // all label.
                val objectData = data?.getSerializableExtra("data") as ArrayList<Number>?
                val scopePkList = objectData?.map {
                    val value = it.toLong()
                    val appPermissionScopePk = AppPermissionScopePk()
                    appPermissionScopePk.id = value.toString()
                    appPermissionScopePk.appPermissionScopePkType = requestCode
                    appPermissionScopePk
                } ?: listOf()
                permissionEntity.appPermissionScopePkList.addAll(scopePkList)
                val scopeText = if (requestCode == 202) {
                    if (permissionEntity.appPermissionScopePkList.isEmpty())
                        getString(R.string.permission_scope_all_group)
                    else
                        getString(R.string.permission_scope_specified_group)
                } else {
                    if (permissionEntity.appPermissionScopePkList.isEmpty())
                        getString(R.string.permission_scope_all)
                    else
                        getString(R.string.specify_scope_text)
                }
                updateCellValue(scopeText, permissionIndex)
            }

            1000 -> {
                // 返回选择的人员信息
                val select = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>
                // The picker returns contacts that may mix people and departments;
                // setSelectToConfigFn turns them into typed config beans.
                val selectConfigList = BusinessUtil.getInstance().setSelectToConfigFn(select)
                val mapList: ArrayList<EnterpriseObjectMap> = arrayListOf()
                val staffList = arrayListOf<Long>()
                // A person adds its own id. A department adds every staff id that
                // getDepSubAllStaffId returns for it. Every bean of either type is also kept in
                // mapList, so buildSelectedObjects can preselect it the next time the picker
                // opens.
                for (hideCanSeeConfigBean in selectConfigList) {
                    if (hideCanSeeConfigBean.type == HideCanSeeConfigBeanType.PERSONNEL) {
                        staffList.add(hideCanSeeConfigBean.id)
                    } else if (hideCanSeeConfigBean.type == HideCanSeeConfigBeanType.DEPARTMENT) {
                        staffList.addAll(
                            BusinessUtil.getInstance().getDepSubAllStaffId(hideCanSeeConfigBean.id, enterpriseTable)
                        )
                    }
                    val staffDepBean = EnterpriseObjectMap()
                    staffDepBean.id = hideCanSeeConfigBean.id
                    staffDepBean.type = hideCanSeeConfigBean.type
                    mapList.add(staffDepBean)
                }
                Logger.logWarn("sgl", "")
                permissionEntity.userIds.clear()
                // The LinkedHashSet removes duplicates and keeps first-seen order. Example: person
                // 7 plus a department holding 7 and 8 gives staffList [7, 7, 8] and userIds [7,
                // 8].
                permissionEntity.userIds.addAll(ArrayList(LinkedHashSet(staffList).toList()))
                permissionEntity.objectList.clear()
                permissionEntity.objectList.addAll(mapList)
                // Refreshes the name text and the avatar row for the new selection.
                loadMemberNames(selectConfigList, staffList)
            }

            20324 -> {
                // The role screen can ask this screen to finish as well. In that case RESULT_OK is
                // returned with the launch intent as it is.
                if (data?.getBooleanExtra("finish_act", false) == true) {
                    setResult(RESULT_OK, intent)
                    AppManager.instance().finishActivity(this)
                } else {
                    // 返回设置的角色信息
                    val model = data?.getSerializableExtra("extra_data_model") as AppRoleAddEntity
                    // Otherwise the chosen role id and name are stored and shown in the row with
                    // value 9. The unset text is shown when the name is null.
                    val permissionIndex = permissionAdapter.list.indexOfFirst { it.value == 9 }
                    permissionEntity.roleId = model.id
                    permissionEntity.roleName = model.roleName
                    updateCellValue(permissionEntity.roleName ?: getString(R.string.unset_value), permissionIndex)
                }
            }

            10824 -> {
                // 返回管理辖区范围请求值
                val scopeType = data?.getIntExtra("scopeType", 0) ?: 0
                permissionEntity.appPermissionScope = scopeType
                val permissionIndex = permissionAdapter.list.indexOfFirst { it.value == 2 }
                // Scope 1 replaces the keys with the communities (type 101) followed by the
                // buildings (type 105); an empty choice shows the unset text. Any other scope
                // shows the all-communities label and leaves the old keys in the entity.
                // submitPermission empties those keys when the scope is 0.
                if (scopeType == 1) {
                    val model = data?.getSerializableExtra("extra_data_model") as PickManageEntity
                    val objectList: MutableList<AppPermissionScopePk> = ArrayList()
                    for (community in model.communityList) {
                        val pk = AppPermissionScopePk()
                        pk.id = community.id
                        pk.appPermissionScopePkType = 101
                        objectList.add(pk)
                    }
                    for (communityBuilding in model.buildingList) {
                        val pk = AppPermissionScopePk()
                        pk.id = communityBuilding.id
                        pk.appPermissionScopePkType = 105
                        objectList.add(pk)
                    }
                    permissionEntity.appPermissionScopePkList.clear()
                    permissionEntity.appPermissionScopePkList.addAll(objectList)
                    val tip = if (permissionEntity.appPermissionScopePkList.isEmpty()) {
                        getString(R.string.unset_value)
                    } else {
                        getString(R.string.specify_scope_text)
                    }
                    updateCellValue(tip, permissionIndex)
                } else {
                    updateCellValue(getString(R.string.all_community_text), permissionIndex)
                }
            }

            20312 -> {
                // 返回内线管理范围
                val scopeType = data?.getIntExtra("scopeType", 0) ?: 0
                permissionEntity.appPermissionScope = scopeType
                val permissionIndex = permissionAdapter.list.indexOfFirst { it.value == 2 }
                // Scope 1 takes the returned key list as it is. Any other scope shows a fixed
                // all-internal-lines label.
                if (scopeType == 1) {
                    permissionEntity.appPermissionScopePkList =
                        data?.getSerializableExtra("extra_data_list") as ArrayList<AppPermissionScopePk>
                    val tip = if (permissionEntity.appPermissionScopePkList.isEmpty()) {
                        getString(R.string.unset_value)
                    } else {
                        getString(R.string.specify_scope_text)
                    }
                    updateCellValue(tip, permissionIndex)
                } else {
                    updateCellValue("全部内线", permissionIndex)
                }
            }

            21212 -> {
                val scopeType = data?.getIntExtra("scopeType", 0) ?: 0
                permissionEntity.appPermissionScope = scopeType
                val permissionIndex = permissionAdapter.list.indexOfFirst { it.value == 2 }
                // Scope 1 turns each returned string id, which may be null, into a key of type
                // 401. Any other scope shows the all label.
                if (scopeType == 1) {
                    val smartDeviceScopes = data?.getSerializableExtra("extra_data_list") as ArrayList<String?>
                    val appPermissionScopePks = ArrayList<AppPermissionScopePk>()
                    smartDeviceScopes.forEach {
                        val appPermissionScopePk = AppPermissionScopePk()
                        appPermissionScopePk.id = it
                        appPermissionScopePk.appPermissionScopePkType = 401
                        appPermissionScopePks.add(appPermissionScopePk)
                    }
                    permissionEntity.appPermissionScopePkList = appPermissionScopePks
                    val tip = if (permissionEntity.appPermissionScopePkList.isEmpty()) {
                        getString(R.string.not_choose_tip)
                    } else {
                        getString(R.string.smart_special_device_text)
                    }
                    updateCellValue(tip, permissionIndex)
                } else {
                    updateCellValue(getString(R.string.all_text), permissionIndex)
                }
            }

            20826, 10730, 10731, 10732 -> {
                // 返回小区各项管理权限
                val objectData = data?.getSerializableExtra("extra_data_list") as ArrayList<Int>
                // Each code replaces one of the four community sub-type lists as a whole.
                // validateCommunityForm later appends them to the entity's type list.
                when (requestCode) {
                    20826 -> otherManagePermissionTypes = objectData
                    10730 -> accessControlPermissionTypes = objectData
                    10731 -> baseInfoPermissionTypes = objectData
                    10732 -> ownerPermissionTypes = objectData
                }
            }
        }
    }

    /**
     * Runs two lookups that update rows through callbacks. The first joins the member and
     * department names with "、" and writes them into row 0, which is the member row in every
     * builder. The second loads the users in userIds, keeps their non-null avatars and fills the
     * avatar row that each builder adds at index 1 as ListItem(3). Both write by index, so they
     * rely on the rows built by assembleDataList.
     */
    private fun loadMemberNames(
        config: List<HideCanSeeConfigBean>,
        userIds: ArrayList<Long>
    ) {
        BusinessUtil.getInstance().getStaffAndDepartmentNames(
            0,
            StringBuilder(), config, enterpriseTable, "、"
        ) {
            updateCellValue(it, 0)
        }
        UserCheckUtils.instance.loadUsersSequentially(
            0,
            ArrayList(), userIds
        ) {
            val avatars = it.mapNotNull { tempUser ->
                tempUser.avatar
            }
            // 加载头像
            val avatarList = avatars.toCollection(ArrayList())
            // If row 1 is not an avatar row, a new avatar item is created and inserted at the top
            // instead of the existing one being updated.
            var item = permissionAdapter.list[1]
            var isCreate = false
            if (item.styleType != 3) {
                item = ListItem(3)
                isCreate = true
            }
            item.gridImageList.clear()
            avatarList.forEach {
                item.gridImageList.add(it)
            }
            if (isCreate) {
                permissionAdapter.list.add(0, item)
            } else {
                val photoIndex = permissionAdapter.list.indexOfFirst { it.styleType == 3 }
                permissionAdapter.notifyItemChanged(photoIndex)
            }
            // For community management the scope label is set from the entity: scope 1 shows the
            // community-and-building label, and anything else shows the all-communities label.
            val permissionIndex = permissionAdapter.list.indexOfFirst { it.value == 2 }
            when (permissionType) {
                601 -> {
                    if (permissionEntity.appPermissionScope == 1) {
                        updateCellValue(getString(R.string.specify_community_floor_text), permissionIndex)
                    } else {
                        updateCellValue(getString(R.string.all_community_text), permissionIndex)
                    }
                }

                801 -> {
                    Logger.logWarn("PermissionType.AddressBookSetPermission")
                }
            }
        }
    }

    /**
     * 构建资产管理权限列表
     */
    private fun buildCommunityCells(): ArrayList<ListItem> {
        // The rows are a member row, an avatar row, a scope row, a role row (value 9) and four
        // rows with values 3, 4, 5 and 10 that open sub-type screens. No switches are built here;
        // the sub-types live in the four lists.
        val dataList = ArrayList<ListItem>()
        dataList.add(
            ListItem(
                1, getString(R.string.select_child_manage),
                -1, getString(R.string.unset_value), !isEditMode, isShowBottomLine = true
            )
        )
        // 成员头像
        dataList.add(ListItem(3))
        val scope = permissionEntity.appPermissionScope
        val scopeText = when (scope) {
            0 -> getString(R.string.permission_scope_all)
            1 -> getString(R.string.permission_scope_specified)
            else -> getString(R.string.unset_value)
        }
        dataList.add(
            ListItem(
                2, getString(R.string.choose_unit_manager_scope),
                -1, scopeText, isShowBottomLine = true
            )
        )
        // A null or empty role name shows the unset text.
        val roleText = permissionEntity.roleName.let {
            if (it.isNullOrEmpty()) {
                getString(R.string.unset_value)
            } else {
                it
            }
        }
        dataList.add(
            ListItem(
                9, getString(R.string.member_role_text),
                -1, roleText
            )
        )
        // 基础信息管理
        dataList.add(
            ListItem(
                3, getString(R.string.community_base_info_auth_text),
                1
            )
        )
        dataList.add(
            ListItem(
                4, getString(R.string.property_manage_auth_text),
                1
            )
        )
        dataList.add(
            ListItem(
                5, getString(R.string.community_access_manage_auth_text),
                1
            )
        )
        dataList.add(
            ListItem(
                10, getString(R.string.other_manage_auth_text),
                1
            )
        )
        return dataList
    }

    /**
     * 构建内线权限列表
     */
    private fun buildInternalLineCells(): ArrayList<ListItem> {
        // The rows are member, avatar and scope, then one row for each of types 4101 to 4104,
        // marked when the checked set seeded in assembleDataList contains that type.
        val dataList = ArrayList<ListItem>()
        dataList.add(
            ListItem(
                1,
                "授权成员", -1, getString(R.string.unset_value),
                !isEditMode, true
            )
        )
        // 成员头像
        dataList.add(ListItem(3))
        val scope = permissionEntity.appPermissionScope
        val scopeText = when (scope) {
            0 -> getString(R.string.inline_scope_all)
            1 -> getString(R.string.inline_scope_specified)
            else -> getString(R.string.unset_value)
        }
        // 设置管理范围(全组织版、指定部门)
        dataList.add(
            ListItem(
                2, getString(R.string.scope_of_control), -1, scopeText, isShowBottomLine = true
            )
        )
        dataList.add(
            ListItem(
                1, 4101, getString(R.string.create_internal_line),
                checkedPermissionTypes().contains(4101)
            )
        )
        dataList.add(
            ListItem(
                1, 4102, getString(R.string.short_numb_management),
                checkedPermissionTypes().contains(4102)
            )
        )
        dataList.add(
            ListItem(
                1, 4103, getString(R.string.del_inner_text),
                checkedPermissionTypes().contains(4103)
            )
        )
        dataList.add(
            ListItem(
                1, 4104, getString(R.string.forbid_to_join_outside),
                checkedPermissionTypes().contains(4104)
            )
        )
        return dataList
    }

    /**
     * 构建智能设备设置列表
     */
    private fun buildSmartDeviceCells(): ArrayList<ListItem> {
        // The rows are member, avatar and scope, then one row for each of types 5101 to 5107,
        // marked when the checked set contains it. The first argument is 7 for 5101 to 5103 and 8
        // for 5104 to 5107.
        val dataList = ArrayList<ListItem>()
        dataList.add(
            ListItem(
                1, getString(R.string.auth_member_text),
                -1, getString(R.string.not_choose_tip), !isEditMode, isShowBottomLine = true
            )
        )
        // 成员头像
        dataList.add(ListItem(3))
        val scope = permissionEntity.appPermissionScope
        val scopeText = when (scope) {
            0 -> getString(R.string.all_text)
            1 -> getString(R.string.smart_special_device_text)
            else -> getString(R.string.unset_value)
        }
        dataList.add(
            ListItem(
                2, getString(R.string.scope_of_control), -1, scopeText, isShowBottomLine = true
            )
        )
        dataList.add(
            ListItem(
                7, 5101, getString(R.string.smart_add_device_text),
                checkedPermissionTypes().contains(5101)
            )
        )
        dataList.add(
            ListItem(
                7, 5102, getString(R.string.smart_delete_device_text),
                checkedPermissionTypes().contains(5102)
            )
        )
        dataList.add(
            ListItem(
                7, 5103, getString(R.string.smart_modify_device_text),
                checkedPermissionTypes().contains(5103)
            )
        )
        dataList.add(
            ListItem(
                8, 5104, getString(R.string.smart_use_device_text),
                checkedPermissionTypes().contains(5104)
            )
        )
        dataList.add(
            ListItem(
                8, 5105, getString(R.string.smart_share_device_text),
                checkedPermissionTypes().contains(5105)
            )
        )
        dataList.add(
            ListItem(
                8, 5106, getString(R.string.tick_out_member),
                checkedPermissionTypes().contains(5106)
            )
        )
        dataList.add(
            ListItem(
                8, 5107, getString(R.string.charge_card_manage_permission_text),
                checkedPermissionTypes().contains(5107)
            )
        )
        return dataList
    }

    /**
     * 验证智能设备设置表单
     */
    private fun validateDeviceForm() {
        // Members are required only when adding, because the member row cannot open the picker in
        // edit mode. The scope must always be set. On success the checked set is copied into the
        // entity as its type list.
        if (permissionEntity.userIds.isEmpty() && !isEditMode) {
            ToastUtils.warn(getString(R.string.auth_member_text) + getString(R.string.not_choose_tip))
            return
        }
        if (permissionEntity.appPermissionScope == null) {
            ToastUtils.warn(getString(R.string.scope_of_control) + getString(R.string.not_choose_tip))
            return
        }
        permissionEntity.appPermissionTypeList = ArrayList(checkedPermissionTypes())
        readyToSubmit = true
    }

    /**
     * 验证小区管理设置表单
     */
    private fun validateCommunityForm() {
        // Uses the same member and scope checks as the other validators. The type list, already
        // emptied by clickBtnSureFn, gets the four sub-type lists appended in this order: base
        // info, owner, access control, other. A stored type that getIntentData put into none of
        // the four lists is not sent again.
        if (permissionEntity.userIds.isEmpty() && !isEditMode) {
            ToastUtils.warn("请先设置管理员")
            return
        }
        if (permissionEntity.appPermissionScope == null) {
            ToastUtils.warn("请先选择单元管理范围")
            return
        }

        // 组装权限类型
        val permissionTypeList = permissionEntity.appPermissionTypeList
        permissionTypeList.addAll(baseInfoPermissionTypes)
        permissionTypeList.addAll(ownerPermissionTypes)
        permissionTypeList.addAll(accessControlPermissionTypes)
        permissionTypeList.addAll(otherManagePermissionTypes)

        readyToSubmit = true
    }

    /**
     * 验证内线设置表单
     */
    private fun validateInternalLineForm() {
        // Uses the same checks as validateDeviceForm but with fixed warning texts. On success the
        // checked set becomes the type list.
        if (permissionEntity.userIds.isEmpty() && !isEditMode) {
            ToastUtils.warn("请先设置管理员")
            return
        }

        if (permissionEntity.appPermissionScope == null) {
            ToastUtils.warn("请先选择单元管理范围")
            return
        }
        permissionEntity.appPermissionTypeList = ArrayList(checkedPermissionTypes())
        readyToSubmit = true
    }

    /**
     * 验证外部联系人设置表单
     */
    private fun validatePersonnelForm() {
        // Uses the same checks for external contacts, warning with the row titles as string
        // resources. On success the checked set becomes the type list.
        if (permissionEntity.userIds.isEmpty() && !isEditMode) {
            ToastUtils.warn(R.string.select_child_manage)
            return
        }
        if (permissionEntity.appPermissionScope == null) {
            ToastUtils.warn(R.string.select_manageable_range)
            return
        }
        permissionEntity.appPermissionTypeList = ArrayList(checkedPermissionTypes())
        readyToSubmit = true
    }

    /**
     * 添加默认权限
     */
    private fun addUsableCustomPermission() {
        // Edit mode restores the stored types. Add mode turns on all four external-contact types,
        // 3101 to 3104.
        if (isEditMode) {
            checkedPermissionTypes().addAll(permissionEntity.appPermissionTypeList)
        } else {
            checkedPermissionTypes().add(3101)
            checkedPermissionTypes().add(3102)
            checkedPermissionTypes().add(3103)
            checkedPermissionTypes().add(3104)
        }
    }

    /**
     * Turns objectList into picker preselections. A person becomes itemType 5 with its userId and
     * an empty path. A department becomes itemType 1 with its departId and its stored path. An
     * empty objectList gives an empty list.
     */
    private fun buildSelectedObjects(): ArrayList<EnterpriseSelectBaseModel> {
        val selectedObjects = permissionEntity.objectList
        return if (selectedObjects.isNotEmpty()) {
            val selectPermissions = ArrayList<EnterpriseSelectBaseModel>()
            for (selectedObject in selectedObjects) {
                val selectBaseModel = EnterpriseSelectBaseModel()
                selectBaseModel.id = selectedObject.id
                selectBaseModel.isSelected = true
                if (selectedObject.type == HideCanSeeConfigBeanType.PERSONNEL) {
                    selectBaseModel.id = selectedObject.id
                    selectBaseModel.userId = selectedObject.id
                    selectBaseModel.itemType = 5
                    selectBaseModel.path = ""
                } else {
                    selectBaseModel.departId = selectedObject.id
                    selectBaseModel.itemType = 1
                    selectBaseModel.path = getDepartmentPath(selectedObject.id)
                }
                selectPermissions.add(selectBaseModel)
            }
            selectPermissions
        } else {
            ArrayList()
        }
    }

    /**
     * Searches the cached departments one by one. An unknown id gives an empty path.
     */
    private fun getDepartmentPath(depId: Long): String {
        for (departmentsBean in enterpriseTable.departments) {
            if (departmentsBean.id == depId) {
                return departmentsBean.path
            }
        }
        return ""
    }

    /**
     * Clears both scope holders and refills one of them. Scope 0 puts a single entry with id -1
     * and itemType -2 into the whole-organization holder. Otherwise each scope key becomes an
     * entry whose string id is parsed to Long, with a null id read as 0. For kind 901, entries
     * carry only the id and are not marked selected or given a department path.
     */
    private fun resetScopeSelections() {
        selectDepartmentBaseModel.cleanData()
        selectAllMechanismModel.cleanData()
        if (permissionEntity.appPermissionScope == 0) {
            // 全部范围时选中整个机构
            val selectPermissions = ArrayList<EnterpriseSelectBaseModel>()
            val selectBaseModel = EnterpriseSelectBaseModel()
            selectBaseModel.id = -1
            selectBaseModel.type = 0
            selectBaseModel.isSelected = true
            selectBaseModel.itemType = -2
            selectPermissions.add(selectBaseModel)
            selectAllMechanismModel.data = selectPermissions
        } else if (permissionEntity.appPermissionScopePkList.isNotEmpty()) {
            val selectPermissions = ArrayList<EnterpriseSelectBaseModel>()
            for (appPermissionScopePk in permissionEntity.appPermissionScopePkList) {
                val selectBaseModel = EnterpriseSelectBaseModel()
                selectBaseModel.id = appPermissionScopePk.id?.toLong() ?: 0
                if (permissionType != 901) {
                    selectBaseModel.isSelected = true
                    selectBaseModel.departId = selectBaseModel.id
                    selectBaseModel.itemType = 1
                    selectBaseModel.path = getDepartmentPath(selectBaseModel.id)
                }
                selectPermissions.add(selectBaseModel)
                selectDepartmentBaseModel.data = selectPermissions
            }
        }
    }

    /**
     * Only the approval flow, where applyId is set, gets a reject menu with action 2 and a
     * different button text.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        if (permissionEntity.applyId != null) {
            val menus = arrayListOf(
                BottomMenuEntity(R.string.iconfont_cancel, R.string.refuse, 2)
            )
            getBottomToolBar()?.setBottomMenus(menus)
            getBottomToolBar()?.setBtnText("确定分配权限", false)
        }
    }

    /**
     * When the entity names a single user, the member row and the avatars are filled for that user
     * as a personnel bean. The title follows add or edit mode, and in the approval flow it is
     * overridden because that title is set last.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (permissionEntity.userId != null) {
            val uid = permissionEntity.userId!!
            val selectConfigList: MutableList<HideCanSeeConfigBean> = arrayListOf()
            val hideCanSeeConfigBean = HideCanSeeConfigBean()
            hideCanSeeConfigBean.id = uid.toLong()
            hideCanSeeConfigBean.type = HideCanSeeConfigBeanType.PERSONNEL
            selectConfigList.add(hideCanSeeConfigBean)
            loadMemberNames(selectConfigList, arrayListOf(uid.toLong()))
        }
        if (isEditMode) {
            setHeadTitle(R.string.set_member)
        } else {
            setHeadTitle(R.string.add_member)
        }
        if (permissionEntity.applyId != null) {
            setHeadTitle(R.string.property_join_title)
        }
    }

    /**
     * Reads the kind from the extras. If the "data" extra holds an entity, the kind is taken from
     * the entity instead, and edit mode is on when the entity has an id. Without an entity the
     * scope defaults to 0, the whole scope.
     */
    override fun getIntentData() {
        super.getIntentData()
        // 从意图中获取传递的对象
        permissionType = intent.getIntExtra("permissionType", -1)
        val objectData = intent.getSerializableExtra("data")
        if (null != objectData) {
            permissionEntity = objectData as AppPermissionEntity
            permissionType = permissionEntity.permissionType
            isEditMode = permissionEntity.id != null
            when (permissionType) {
                601 -> {
                    // 处理子权限
                    permissionEntity.appPermissionTypeList.forEach {
                        // Sub-types are sorted by their decimal prefix, and the first match wins:
                        // "12" goes to access control, "13" or exactly 1404 to owner, "11" to base
                        // info, and then the other-management check applies. A type matching none
                        // of these is not kept in any list. Example: 1205 goes to access control,
                        // 1404 to owner, 1102 to base info.
                        when {
                            it.toString().startsWith("12") -> {
                                accessControlPermissionTypes.add(it)
                            }

                            it.toString().startsWith("13") || it == 1404 -> {
                                ownerPermissionTypes.add(it)
                            }

                            it.toString().startsWith("11") -> {
                                baseInfoPermissionTypes.add(it)
                            }

                            AppPermissionType.isEstateOtherManageType(it) -> {
                                otherManagePermissionTypes.add(it)
                            }
                        }
                    }
                    // 处理审批授权数据
                    if(permissionEntity.applyId!=null){
                        // In the approval flow the applicant's userId becomes the member list; a
                        // null userId adds 0.
                        permissionEntity.userIds.add(permissionEntity.userId?.toLong() ?: 0)
                    }
                }

                801, 901 -> {
                    // Seeds userIds from the single userId. Kind 801 always requires userIds in
                    // clickBtnSureFn, so an existing grant needs this seed to pass validation.
                    if (permissionEntity.userId != null) {
                        permissionEntity.userIds.add(permissionEntity.userId?.toLong() ?: 0)
                    }
                }
            }
        } else {
            // 默认全部权限
            permissionEntity.appPermissionScope = 0
        }
    }

    /**
     * Delivered on the main thread. When the deleted role is the one on this grant, the role is
     * cleared and row 9 shows the unset text. An event with a null roleId is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: DelRoleParam) {
        // 删除的角色等于当前的角色时清空
        if (event.roleId != null && event.roleId == permissionEntity.roleId) {
            val permissionIndex = permissionAdapter.list.indexOfFirst { it.value == 9 }
            permissionEntity.roleId = null
            permissionEntity.roleName = null
            updateCellValue(permissionEntity.roleName ?: getString(R.string.unset_value), permissionIndex)
        }
    }

    /**
     * Empties the injected member and department holders before the activity is destroyed.
     */
    override fun onDestroy() {
        selectBaseModel.cleanData()
        selectDepartmentBaseModel.cleanData()
        super.onDestroy()
    }

    /**
     * Maps a member-management switch position to its server type: positions 3 to 7 become 2101 to
     * 2105. Everything else, including rows 1 and 2, becomes null.
     */
    private fun mapToPermissionType(type: Int): Int? {
        return when (type) {
            3 -> 2101
            4 -> 2102
            5 -> 2103
            6 -> 2104
            7 -> 2105
            else -> null
        }
    }

    /**
     * Reverses mapToPermissionType when a stored grant is loaded; types outside 2101 to 2105 give
     * null.
     */
    private fun mapFromPermissionType(type: Int): Int? {
        return when (type) {
            2101 -> 3
            2102 -> 4
            2103 -> 5
            2104 -> 6
            2105 -> 7
            else -> null
        }
    }

    companion object {

        /**
         * ADD_REQUEST_CODE is the default request code used by startActivityForResult below.
         */
        const val ADD_REQUEST_CODE = 10730
        const val SET_REQUEST_CODE = 10731

        /**
         * 启动Activity并传递权限类型
         */
        fun startActivityForResult(activity: Activity, permissionType: Int, requestCode: Int = ADD_REQUEST_CODE) {
            // Only the kind is passed. getIntentData therefore finds no "data" extra, and the
            // screen opens in add mode with scope 0.
            val intent = Intent(activity, PropertyAddOrSetMemberAuthActivity::class.java)
            intent.putExtra("permissionType", permissionType)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
