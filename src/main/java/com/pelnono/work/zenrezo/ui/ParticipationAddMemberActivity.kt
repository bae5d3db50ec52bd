/*
 * Adds grantees to a participation permission or edits an existing one, depending on which intent
 * extra opened the screen: a ParticipationPermissionModel means edit, and a ResourceTable folder
 * means add. Menu rows from WorkZenreZoMenuUtils are shown through ParticipationAddMemberAdapter,
 * and their values are filled in asynchronously from grantee names and the permission title.
 * Picker results replace the grantees or the parent folder on the shared permissionModel. The done
 * button sends that model through ParticipationViewModel, and either LiveData result finishes the
 * screen with the model as the result extra.
 */
package com.pelnono.work.zenrezo.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel0Item
import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.user.model.ContactEntity
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityCommonListBinding
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.adapter.ParticipationAddMemberAdapter
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel
import com.pelnono.work.zenrezo.utils.WorkZenreZoMenuUtils
import com.pelnono.work.zenrezo.viewmodel.ParticipationViewModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.utils.BusinessUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logging.Logger

@AndroidEntryPoint
class ParticipationAddMemberActivity : Hilt_ParticipationAddMemberActivity<ActivityCommonListBinding>() {

    /**
     * Falls back to an empty EnterpriseTable in initValue when BusinessUtil has none; its id is
     * sent with both add and modify requests.
     */
    lateinit var enterpriseTable: EnterpriseTable
    /**
     * Assigned only when the folder_id extra is present, so add-mode code that reads it fails if
     * the screen was opened without a folder.
     */
    lateinit var resourceTable: ResourceTable
    private lateinit var viewModel: ParticipationViewModel
    /**
     * Set to true once extra_data_model is found in the intent; it selects modify instead of add
     * on save and skips the default-folder lookup.
     */
    private var isEdit = false

    @Inject
    lateinit var selectBaseModel: SelectBaseModel


    /**
     * Rows are appended by loadMenuItems and addressed by position in refresh and setMemberValue.
     */
    val menuItems = ArrayList<MultModel>()
    /**
     * Replaced by the intent's model in edit mode and by the model from addedPermission after an
     * add; the adapter keeps the instance it was given in initValue.
     */
    var permissionModel = ParticipationPermissionModel()

    private lateinit var memberAdapter: ParticipationAddMemberAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == b.tvBottomBtn) {
                    // Nothing is sent without at least one grantee; validateGrantees shows the
                    // error toast.
                    if (!validateGrantees()) return
                    // Edit mode sends the model as received plus the enterprise id; add mode first
                    // copies the owner, resource, scope and directory flag from the opened folder,
                    // which needs resourceTable to be set.
                    if (isEdit) {
                        viewModel.modifyParticipation(permissionModel, enterpriseTable.id)
                    } else {
                        permissionModel.ownerId = enterpriseTable.id
                        permissionModel.resourceId = resourceTable.rid
                        permissionModel.scopeId = resourceTable.scopeId
                        permissionModel.isDir = resourceTable.isDir
                        Logger.logWarn("sgl", "isEdit===$isEdit$permissionModel")
                        viewModel.addParticipation(permissionModel)
                    }
                }
            }
        }.setViews(b.tvBottomBtn)
    }

    override fun getIntentData() {
        super.getIntentData()
        // Both extras are optional; each one that is present is cast to its expected type and
        // throws ClassCastException if another type was stored under that key.
        val intentExtra = intent.getSerializableExtra("extra_data_model")
        val folderSerializable = intent.getSerializableExtra("folder_id")

        if (intentExtra != null) {
            isEdit = true
            permissionModel = intentExtra as ParticipationPermissionModel
        }

        if (folderSerializable != null) {
            resourceTable = folderSerializable as ResourceTable
        }
    }

    override fun initValue() {
        super.initValue()
        enterpriseTable = BusinessUtil.getInstance().enterpriseTable ?: EnterpriseTable()

        // The adapter takes the current permissionModel and menuItems instances, so getIntentData
        // must have run first for edit mode to show the passed model.
        memberAdapter = ParticipationAddMemberAdapter(this, menuItems, permissionModel, selectBaseModel, enterpriseTable)
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(memberAdapter)

        viewModel = ViewModelProviders.of(this).get(ParticipationViewModel::class.java)

        // Observers are attached before loadMenuItems starts filling rows; both results finish the
        // screen.
        observeModel()
        loadMenuItems()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_participation_member_text)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        b.tvBottomBtn.visible()
        b.tvBottomBtn.setText(R.string.done)
        Logger.logWarn("sgl", "isEdit====$isEdit")
        if (!isEdit) {
            // In add mode, the default parent is the user's participation folder (the opened folder
            // when none is stored), and row 1 is filled once the background query returns on the
            // main thread.
            roomIoMain({ DefaultResourceProvider() }, { folder: ResourceTable? ->
                permissionModel.parentId = folder?.rid ?: resourceTable.rid
                permissionModel.title = getString(R.string.personal_participation_text)
                setMemberValue(
                    getString(R.string.personal_participation_text),
                    ADD_PERMISSION
                )
            }) {}
        }
    }

    /**
     * Only RESULT_OK results are handled: request code 100 returns a chosen parent permission and
     * 1000 returns a contact selection; any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                100 -> onPermissionModelResult(data)
                1000 -> onContactsSelected(data)
            }
        }
    }

    private fun onContactsSelected(data: Intent?) {
        // data must be non-null here, and the unchecked cast assumes an ArrayList of ContactEntity
        // was stored under data.
        val contactList = data!!.getSerializableExtra("data") as ArrayList<ContactEntity>
        Logger.logWarn("sgl", "length======" + contactList.size)
        val configList = BusinessUtil.getInstance().setSelectToConfigFn(contactList)
        Logger.logWarn("sgl", "config:length======" + configList.size)
        // Clearing and refilling keeps the same grantees list object instead of assigning a new
        // one, so anything holding permissionModel sees the new selection.
        permissionModel.grantees.clear()
        permissionModel.grantees.addAll(configList)
        // Names are gathered starting at index 0 into an empty builder and joined with 、, then the
        // result is written to row 0.
        BusinessUtil.getInstance().getStaffAndDepartmentNames(
            0,
            StringBuilder(),
            configList,
            enterpriseTable,
            "、"
        ) {
            Logger.logWarn("sgl", "it==========$it")
            setMemberValue(it, 0)
        }
    }

    private fun onPermissionModelResult(data: Intent?) {
        val intentExtra = data!!.getSerializableExtra("extra_data_model")
        val model = intentExtra as ParticipationPermissionModel
        // The chosen model's prId becomes the new parent, and its title, or an empty string when
        // null, is shown in row 1.
        permissionModel.parentId = model.prId
        permissionModel.title = model.title
        setMemberValue(model.title ?: "", ADD_PERMISSION)
    }

    private fun finishWithResult() {
        // The launching intent itself is returned as the result, carrying the current
        // permissionModel, which is the server's copy after an add.
        val intent = getIntent()
        intent.putExtra("extra_data_model", permissionModel)
        setResult(RESULT_OK, intent)
        AppManager.instance().finishActivity(this@ParticipationAddMemberActivity)
    }

    override fun onDestroy() {
        // Clears the injected selection model's data before the base class tears down.
        selectBaseModel.cleanData()
        super.onDestroy()
    }

    private fun loadMenuItems() {
         val menuList: List<MultMenuLevel0Item> = WorkZenreZoMenuUtils.getInstance()
            .buildShareMenu(this)
        BusinessUtil.getInstance().getStaffAndDepartmentNames(
            0,
            StringBuilder(),
            permissionModel.grantees,
            enterpriseTable,
            "、"
        ) {
            //获取被分享人
            Logger.logWarn("sgl", "value=======$it")
            // Item id 1 shows the grantee names and id 3 the permission title; an item is hidden
            // when its id appears in permissions, for example permissions [3] hides the title
            // item.
            for (item in menuList) {
                if (item.id == 1) {
                    item.value = it
                }
                if (item.id == 3) {
                    //                                设置参与方权限
                    item.value = permissionModel.title
                }
                item.isHide = permissionModel.permissions.contains(item.id)
                // Items are appended without clearing menuItems, so each call adds a full set of
                // rows.
                menuItems.add(item)
            }

            refresh()
        }
    }

    fun refresh() {
        // Pushes every row into the adapter by position, then redraws the whole list.
        val size: Int = menuItems.size
        for (i in 0 until size) {
            memberAdapter.setData(i, menuItems[i])
        }
        memberAdapter.notifyDataSetChanged()
    }

    private fun validateGrantees(): Boolean {
        if (permissionModel.grantees.isEmpty()) {
            ToastUtils.error("请选择共享人员")
            return false
        }
        return true
    }

    private fun observeModel() {
        // modifyResult answers a save in edit mode, and addedPermission delivers the model created
        // in add mode.
        viewModel.modifyResult.observe(this) { result -> this.onSaveResult(result) }

        viewModel.addedPermission.observe(this) { onPermissionLoaded(it) }
    }

    private fun onPermissionLoaded(model: ParticipationPermissionModel) {
        // The returned model replaces the local one so the caller receives the saved copy.
        permissionModel = model
        finishWithResult()
    }

    private fun onSaveResult(result: Boolean?) {
        // Finishes only when result is true.
        if (result == true) {
            finishWithResult()
        }
    }

    /**
     * Sets the display value of the row at notifyIndex and redraws only that row; the row must
     * already exist in menuItems and be a MultMenuLevel0Item, or the index or the cast fails.
     */
    private fun setMemberValue(value: String, notifyIndex: Int) {
        (menuItems[notifyIndex] as MultMenuLevel0Item).value = value
        memberAdapter.notifyItemChanged(notifyIndex)
    }

    companion object {
        /**
         * ADD_PERMISSION is both the request code of the add launch and the row index used for the
         * parent-folder title; MODIFY_PERMISSION is the request code of the edit launch.
         */
        const val ADD_PERMISSION = 1
        const val MODIFY_PERMISSION = 2

        /**
         * Opens add mode for the given folder.
         */
        fun startActivity(activity: Activity, resourceTable: ResourceTable) {
            val intent = Intent(activity, ParticipationAddMemberActivity::class.java)
            intent.putExtra("folder_id", resourceTable)
            activity.startActivityForResult(intent, ADD_PERMISSION)
        }

        /**
         * Opens edit mode for an existing permission model.
         */
        fun startActivity(activity: Activity, model: ParticipationPermissionModel) {
            val intent = Intent(activity, ParticipationAddMemberActivity::class.java)
            intent.putExtra("extra_data_model", model)
            activity.startActivityForResult(intent, MODIFY_PERMISSION)
        }
    }
}
