/*
 * Creates a new department, or shows and edits an existing one, against the cached enterprise
 * table; the mode depends on whether a CURRENT_DEP extra arrives. Row clicks start picker
 * activities, and their results come back through onActivityResult, which writes them into
 * departmentParam and the row views. Confirm sends departmentParam through
 * EnterpriseInfoViewModel's add or modify call. observeData then merges the answer into the cached
 * EnterpriseTable, saves it on the IO dispatcher, posts EnterpriseSavedEvent and finishes with
 * RESULT_OK. In viewing mode, row clicks are not bound, the bottom bar is hidden and an edit menu
 * reopens this screen as editable.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.StoragePaths
import com.pelnono.base.adapter.decoration.SpacesItemDecoration
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.user.adapter.AvatarAdapter
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.ui.BaseUploadAvatarActivity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityEnterpriseDepartmentAddBinding
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.HideCanSeeConfigBean
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.model.param.AddDepartmentsParam
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.EnterpriseInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.enterprise2.collectSubDepartmentIds
import event.EnterpriseSavedEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the switch listener so that toggling the hide switch shows or hides the who-can-see
 * row and its avatar list.
 */
@AndroidEntryPoint
class EnterpriseDepartmentAddActivity : Hilt_EnterpriseDepartmentAddActivity<ActivityEnterpriseDepartmentAddBinding>(),
    CommonCellRowView.OnSwitchOnChangeListener {
    /**
     * Taken from BusinessUtil, or a fresh EnterpriseTable when none is cached; names and personnel
     * are read from it, and it is the object saved after a successful submit.
     */
    lateinit var enterpriseTable: EnterpriseTable
    /**
     * Never assigned here, so it must be set before the head or who-can-see rows are clicked; its
     * data is cleared and preloaded before each picker starts.
     */
    lateinit var selectBaseModel: SelectBaseModel
    /**
     * Superior department id, where 0 means the top level, shown with the enterprise name.
     */
    private var parentDepId = 0L

    /**
     * Request body filled in by the pickers and sent on confirm; in edit mode it is the same
     * object as currentDep, so every change also alters currentDep.
     */
    var departmentParam = DepartmentsBean()

    /**
     * initView replaces this with the instance from ViewModelProviders, which is the one
     * observeData subscribes to.
     */
    private var viewModel = EnterpriseInfoViewModel()

    /**
     * True only when a CURRENT_DEP extra was passed.
     */
    private var isEditMode = false
    /**
     * Comes from ISVIEWING and defaults to false when the extra is absent.
     */
    private var isViewing = false

    private var currentDep = DepartmentsBean()

    /**
     * The switch listener is always registered, but row clicks are bound only when not viewing, so
     * a read-only screen has inert rows.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        b.cellDepartmentSwitch.setSwitchChangeListener(this)
        if (!isViewing)
            setViews(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    if (v == b.cellDepartmentAvatar) {
                        showUploadAvatarTypeMenu()
                    } else if (v == b.cellDepartmentName) {
                        openNameEditor()
                    } else if (v == b.cellDepartmentCharge) {
                        openStaffSelector()
                    } else if (v == b.cellDepartmentSuperior) {
                        // Request code 96 is handled by onSuperiorSelected; in edit mode the
                        // department's own id is passed in the list, while add mode passes an
                        // empty list.
                        if (isEditMode) {
                            val departmentIds = ArrayList<String>()
                            departmentIds.add(currentDep.id.toString())
                            EnterpriseSelectSuperiorDepActivity.startActivity(
                                this@EnterpriseDepartmentAddActivity,
                                0,
                                96,
                                departmentParam.parentId,
                                departmentParam.parentId,
                                departmentIds
                            )
                        } else
                            EnterpriseSelectSuperiorDepActivity.startActivity(
                                this@EnterpriseDepartmentAddActivity,
                                0,
                                96,
                                departmentParam.parentId,
                                departmentParam.parentId,
                                ArrayList()
                            )
                    } else if (v == b.cellDepartmentCanSee) {
                        // Clears any earlier selection and seeds it from the current
                        // hideCanSeeConfig; the result for request code 93 goes to
                        // applyCanSeeSelection.
                        BusinessUtil.instance.clearSelectedFn(selectBaseModel)
                        selectBaseModel.data = (
                            BusinessUtil.instance.getConfigDataToSelect(
                                departmentParam.hideCanSeeConfig,
                                enterpriseTable
                            )
                        )
                        EnterpriseSelectHybridActivity.startActivity(
                            this@EnterpriseDepartmentAddActivity,
                            93
                        )
                    } else if (v == b.cellDepartmentTool) {
                        // This row only shows a toast.
                        ToastUtils.success(R.string.department_tool)
                    }
                }
            }, b.cellDepartmentAvatar, b.cellDepartmentName, b.cellDepartmentCharge,
                b.cellDepartmentSuperior, b.cellDepartmentCanSee, b.cellDepartmentTool
            )
    }

    /**
     * The flags set here are what initView and bindEventListener branch on.
     */
    override fun getIntentData() {
        parentDepId = intent.getLongExtra(PARENT_ID, 0L)
        if (intent.getSerializableExtra(CURRENT_DEP) != null) {
            currentDep = intent.getSerializableExtra(CURRENT_DEP) as DepartmentsBean
            isEditMode = true
            // In edit mode the PARENT_ID extra is overridden by the department's own parentId.
            parentDepId = currentDep.parentId
        }
        isViewing = intent.getBooleanExtra(ISVIEWING, false)
    }


    /**
     * The edit menu appears only when an existing department is being viewed.
     */
    override fun showSecondToolbar(): Boolean {
        return isEditMode && isViewing
    }

    /**
     * Confirm is hidden in viewing mode, so no submit can happen there.
     */
    override fun showBottomToolBar(): Boolean {
        return !isViewing
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.confirm, true)
        bottomToolBar?.setBtnActionListener {
            // The switch state is read at submit time, not on each toggle.
            departmentParam.isHide = b.cellDepartmentSwitch.isSwitchCheck()
            if (isEditMode) {
                submitEditedDepartment()
            } else {
                submitNewDepartment()
            }
        }
    }


    /**
     * The edit item starts this screen again with isView false and request code 89; when that copy
     * returns RESULT_OK, onActivityResult finishes this viewing screen as well.
     */
    override fun initSecondToolbar() {
        super.initSecondToolbar()
        val datas = ArrayList<BottomMenuEntity>()
        datas.add(BottomMenuEntity(R.string.iconfont_edit, R.string.edit))
        secondToolBar?.setBottomMenus(datas)
        secondToolBar?.setItemClickListener { view, _, _ ->
            startActivity(
                this,
                currentDep.parentId,
                currentDep,
                89,
                false
            )
        }
    }


    override fun chooseFileSuccess(filePath: String) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Later steps read enterprise.name and personnels from this table, so it cannot be null.
        enterpriseTable = BusinessUtil.instance.enterpriseTable?: EnterpriseTable()
        viewModel = ViewModelProviders.of(this).get(EnterpriseInfoViewModel::class.java)
        observeData()
        if (isEditMode) {
            setHeadTitle(R.string.department_manage)
            // Aliases the incoming department, so pickers mutate currentDep directly.
            departmentParam = currentDep
            loadDepartmentData()
        } else {
            setHeadTitle(R.string.enterprise_add_department)
            refreshParentName()
        }
        // Runs after both branches; in edit mode it writes back the same parentId that
        // getIntentData copied from currentDep.
        departmentParam.parentId = parentDepId
        b.cellDepartmentSwitch.setSwitchClickable(!isViewing)
        b.cellDepartmentCanSeeRecyclerview.addItemDecoration(
            SpacesItemDecoration(0, dp2px(15))
        )
    }


    /**
     * A parentDepId of 0 shows the enterprise name; any other id is resolved to a department name
     * through BusinessUtil.
     */
    private fun refreshParentName() {
        if (parentDepId == 0L) {
            setSuperiorName(enterpriseTable.enterprise.name)
        } else {
            setSuperiorName(BusinessUtil.instance.getDepartmentName(parentDepId, enterpriseTable))
        }
    }

    /**
     * The local parentDepId shadows the field with currentDep.parentId.
     */
    private fun loadDepartmentData() {
        val parentDepId = currentDep.parentId
        setDepartmentLogo(currentDep.logo ?: "")
        setDepartmentName(currentDep.name)
        b.cellDepartmentSwitch.setSwitchCheck(currentDep.isHide)

        // The who-can-see row and its list are visible only when the department is hidden.
        visibleOrGone(
            currentDep.isHide,
            b.cellDepartmentCanSee
        )
        visibleOrGone(
            currentDep.isHide,
            b.cellDepartmentCanSeeRecyclerview
        )
        // Prunes currentDep.hideCanSeeConfig in place, dropping users no longer in personnel.
        showCanSeeAvatars(currentDep.hideCanSeeConfig)

        // Heads are derived from personnel rows of this department with manage above 0, not from
        // manageUserIds; only the first head's avatar is shown.
        val manageUserIds = getManageUserIds()
        if (manageUserIds.isNullOrEmpty()) {
            setChargeLogo(null)
        } else {
            UserCheckUtils.instance.loadUserOrDefault(manageUserIds[0]) {
                setChargeLogo(it.avatar)
            }
        }
        refreshParentNameById(parentDepId)
    }

    /**
     * 根据父节点Id获取节点名称
     */
    private fun refreshParentNameById(parentDepId: Long) {
        // Looked up by currentDep.parentId; when the id is nonzero but the lookup returns null,
        // the superior row keeps its previous text.
        val department = BusinessUtil.instance.getDepartmentInfo(enterpriseTable, currentDep.parentId)
        if (parentDepId == 0L) {
            setSuperiorName(enterpriseTable.enterprise.name)
        } else {
            department?.let {
                setSuperiorName(it.name)
            }
        }
    }

    private fun openNameEditor() {
        val filter = EditTextFilter()
        filter.title = getString(R.string.department_name)
        filter.hint = getString(R.string.error_deparment_name)
        filter.inputFilterTip = getString(R.string.dep_name_tip)
        filter.inputText = departmentParam.name
        // The name must be 2 to 50 characters, and the current name is prefilled.
        filter.maxLength = 50
        filter.minLength = 2
        CommonEditTextActivity.startActivity(this, filter)
    }

    private fun openStaffSelector() {
        BusinessUtil.instance.clearSelectedFn(selectBaseModel)
        // With no head chosen yet, the picker is seeded from BusinessUtil's manage data for
        // currentDep; otherwise only the first chosen id is preselected.
        if (departmentParam.manageUserIds.isNullOrEmpty()) {
            val manageData = BusinessUtil.instance.getDepartmentManageData(currentDep, enterpriseTable)
            selectBaseModel.data = manageData
        } else {
            val selectedData =
                BusinessUtil.instance.getEnterpriseSelectBaseModel(departmentParam.manageUserIds!![0], enterpriseTable)
            val selected: MutableList<EnterpriseSelectBaseModel> = ArrayList()
            // If that id no longer resolves, selectBaseModel.data stays cleared and the picker
            // opens with nothing selected.
            if (selectedData != null) {
                selected.add(selectedData)
                selectBaseModel.data = selected
            }
        }
        // The result for request code 87 is handled by onStaffSelected.
        EnterpriseSelectStaffActivity.startActivity(this, 0, null, false, true, 87)
    }

    private fun submitNewDepartment() {
        // The add call takes a list, so the single department is wrapped in a one-element
        // AddDepartmentsParam.
        val departmentsParam = AddDepartmentsParam()
        val param = ArrayList<DepartmentsBean>()
        param.add(departmentParam)
        departmentsParam.param = param
        viewModel.addDepartment(departmentsParam)
    }

    private fun submitEditedDepartment() {
        viewModel.modifyDepartment(departmentParam)
    }

    /**
     * 获取负责人列表
     */
    private fun getManageUserIds(): ArrayList<Long>? {
        val manageUserIds = ArrayList<Long>()
        for (table in enterpriseTable.personnels) {
            if (table.departmentId == currentDep.id && table.manage > 0) {
                manageUserIds.add(table.userId)
            }
        }
        // Returns null rather than an empty list; loadDepartmentData treats both the same through
        // isNullOrEmpty.
        return if (manageUserIds.isEmpty()) null else manageUserIds
    }

    /**
     * Drops type 1 entries whose id matches no personnel userId, keeping every other type. For
     * example, with entries (type 1, id 5) and (type 0, id 3) and personnel user ids {7}, only
     * (type 0, id 3) remains. The iterator's remove allows deletion during the loop without a
     * ConcurrentModificationException.
     */
    private fun removeDeletedConfigs(list: ArrayList<HideCanSeeConfigBean>) {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.type == 1) {
                var needRemove = true
                for (personal in enterpriseTable.personnels) {
                    if (personal.userId == item.id) {
                        needRemove = false
                    }
                }
                if (needRemove) iterator.remove()
            }
        }
    }

    private fun observeData() {
        viewModel.departments.observe(this){
            // A null or empty answer is ignored and the screen stays open.
            if (!it.isNullOrEmpty()) {
                // The added departments join the cached table, saved off the main thread as an
                // edit is, so the address book lists them once the saved event reaches it
                lifecycleScope.launch(Dispatchers.IO) {
                    enterpriseTable.departments.addAll(it)
                    EnterpriseDb.instance().enterpriseDao().saveOrInsert(enterpriseTable)
                    withContext(Dispatchers.Main) {
                        EventBus.getDefault().post(EnterpriseSavedEvent(enterpriseTable))
                        intent.putExtra("data", it)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
        // Replaces the first cached department with the same id; if none matches, the table is
        // saved unchanged. The screen finishes with RESULT_OK whatever Boolean was emitted.
        viewModel.editSuccess.observe(this){
            // Replace the edited department in the cached table and persist it off the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                var i = 0
                while (i < enterpriseTable.departments.size) {
                    val department = enterpriseTable.departments[i]
                    if (department.id == departmentParam.id) {
                        enterpriseTable.departments[i] = departmentParam
                        break
                    }
                    i++
                }
                EnterpriseDb.instance().enterpriseDao().saveOrInsert(enterpriseTable)
                withContext(Dispatchers.Main){
                    EventBus.getDefault().post(EnterpriseSavedEvent(enterpriseTable))
                    finishWithResult(it)
                }
            }
        }
    }

    /**
     * Returns the Boolean in the "data" extra of the launching intent.
     */
    private fun finishWithResult(result: Boolean) {
        intent.putExtra("data", result)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Stores every picked id, but only the first contact's avatar is shown; an empty pick leaves
     * an empty list rather than null and resets the head cell.
     */
    private fun onStaffSelected(data: Intent) {
        val contacts: List<ContactEntity> = data.getSerializableExtra("data") as List<ContactEntity>
        val manageUserIds = ArrayList<Long>()
        if (contacts.isEmpty()) {
            setChargeLogo(null)
        } else {
            for (entity in contacts) {
                manageUserIds.add(entity.id)
            }
            UserCheckUtils.instance.loadUserOrDefault(
                contacts[0].id
            ) { user -> setChargeLogo(user.avatar) }
        }
        departmentParam.manageUserIds = manageUserIds
    }

    /**
     * A missing "selectedId" extra gives 0, which moves the department to the top level under the
     * enterprise name.
     */
    private fun onSuperiorSelected(data: Intent) {
        val selectId = data.getLongExtra("selectedId", 0L)
        departmentParam.parentId = selectId
        if (selectId == 0L) {
            setSuperiorName(enterpriseTable.enterprise.name)
        } else {
            setSuperiorName(BusinessUtil.instance.getDepartmentName(selectId, enterpriseTable))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; for codes 96, 93 and 87 a null data intent throws.
        if (resultCode == RESULT_OK) {
            if (requestCode == 96) {
                onSuperiorSelected(data!!)
            } else if (requestCode == 93) {
                val getCanSeeData = data!!.getSerializableExtra("data") as List<ContactEntity>
                applyCanSeeSelection(getCanSeeData)
            } else if (requestCode == 87) {
                onStaffSelected(data!!)
            } else if (requestCode == 89) {
                finish()
            } else if (requestCode == 2146) {
                val resultData = data?.getStringExtra("extra_content")
                departmentParam.name = resultData?:""
                setDepartmentName(departmentParam.name)
            }
        }
    }

    private fun applyCanSeeSelection(getCanSeeData: List<ContactEntity>) {
        val setSelectToConfigFn = BusinessUtil.instance.setSelectToConfigFn(getCanSeeData)
        val departmentIds: MutableList<HideCanSeeConfigBean?> = ArrayList()
        // The copy is made before showCanSeeAvatars prunes the converted list, so the stored
        // config still holds entries for users no longer in personnel.
        departmentIds.addAll(setSelectToConfigFn)
        // This visibility is provisional; showCanSeeAvatars recomputes it from the resolved user
        // set.
        visibleOrGone(!setSelectToConfigFn.isNullOrEmpty(), b.cellDepartmentCanSeeRecyclerview)
        showCanSeeAvatars(setSelectToConfigFn as ArrayList<HideCanSeeConfigBean>)
        departmentParam.hideCanSeeConfig = departmentIds as java.util.ArrayList<HideCanSeeConfigBean>
    }

    /**
     * Resolves config entries into distinct user ids. A type 0 entry is expanded to its department
     * ids through collectSubDepartmentIds, and then to the users in those departments; any other
     * type is itself a user id. For example, if collectSubDepartmentIds yields [3, 4], users 1 and
     * 2 sit in those departments and there is an entry (type 1, id 2), the set is {1, 2}.
     */
    private fun showCanSeeAvatars(hideCanSeeConfig: java.util.ArrayList<HideCanSeeConfigBean>) {
        val userIds = HashSet<Long>()
        removeDeletedConfigs(hideCanSeeConfig)
        if (hideCanSeeConfig.isNotEmpty()) {
            for (configBean in hideCanSeeConfig) {
                if (configBean.type == 0) {
                    val childDepartmentIds = ArrayList<Long>()
                    // Reads BusinessUtil's table directly rather than the field; when it is null,
                    // department entries add no users.
                    BusinessUtil.instance.enterpriseTable?.let {
                        it.collectSubDepartmentIds(
                            configBean.id, childDepartmentIds
                        )
                        for (personnel in it.personnels) {
                            if (childDepartmentIds.contains(personnel.departmentId)) {
                                userIds.add(personnel.userId)
                            }
                        }
                    }
                } else {
                    userIds.add(configBean.id)
                }
            }
        }
        // When the set is empty the list is hidden and its adapter is left as it was.
        visibleOrGone(userIds.isNotEmpty(), b.cellDepartmentCanSeeRecyclerview)
        if (userIds.isNotEmpty()) {
            val adapter = AvatarAdapter()
            adapter.setData(userIds.toLongArray().toMutableList() as ArrayList<Long>)
            b.cellDepartmentCanSeeRecyclerview.init(adapter, 6)
        }
    }


    override fun onCheck(isCheck: Boolean) {
        //是否对不可见成员隐藏部门
        visibleOrGone(isCheck, b.cellDepartmentCanSee)
        visibleOrGone(isCheck, b.cellDepartmentCanSeeRecyclerview)
    }

    /**
     * The uploaded id is prefixed with the storage path and also stored in departmentParam.logo.
     */
    override fun onUploadSuccess(uploadId: String?) {
        setDepartmentLogo(StoragePaths.uploadPrefix + uploadId)
    }

    /**
     * A null or empty uri switches the cell to style 0, with no avatar; otherwise style 1 shows
     * the avatar.
     */
    private fun setChargeLogo(logoUri: String?) {
        if (TextUtils.isEmpty(logoUri)) {
            b.cellDepartmentCharge.setShowStyleView(0)
        } else {
            b.cellDepartmentCharge.setShowStyleView(1)
            b.cellDepartmentCharge.setStyleLogo(logoUri)
        }
    }

    /**
     * Keeps the request body and the avatar cell in step.
     */
    private fun setDepartmentLogo(logo: String) {
        departmentParam.logo = logo
        b.cellDepartmentAvatar.setStyleLogo(logo)
    }

    private fun setDepartmentName(name: String?) {
        b.cellDepartmentName.setStyleText(name)
    }

    private fun setSuperiorName(parentName: String?) {
        b.cellDepartmentSuperior.setStyleText(parentName)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_enterprise_department_add
    }

    companion object{
        const val PARENT_ID = "parent_id"
        const val CURRENT_DEP = "current_dep"
        const val ISVIEWING = "is_viewing"
        /**
         * Add mode: no CURRENT_DEP is passed, and the caller gets the result under request code
         * from.
         */
        fun startActivity(context: Activity,parentId:Long,from:Int){
            val intent = Intent(context, EnterpriseDepartmentAddActivity::class.java)
            intent.putExtra(PARENT_ID, parentId)
            context.startActivityForResult(intent, from)
        }
        /**
         * isView defaults to true, so a caller that omits it opens the department read-only.
         */
        fun startActivity(context: Activity,parentId:Long,currentDep:DepartmentsBean,from:Int,isView:Boolean = true){
            val intent = Intent(context, EnterpriseDepartmentAddActivity::class.java)
            intent.putExtra(PARENT_ID, parentId)
            intent.putExtra(CURRENT_DEP, currentDep)
            intent.putExtra(ISVIEWING, isView)
            context.startActivityForResult(intent, from)
        }
    }
}
