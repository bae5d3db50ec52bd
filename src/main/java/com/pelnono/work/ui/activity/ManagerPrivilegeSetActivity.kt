/*
 * Lists the enterprise's manager permission entries and lets the user add, edit or remove a
 * manager. Entries come from the enterprise table held by BusinessUtil. They are copied and
 * filtered on every resume or ManagePermissionUpdateEvent before the adapter gets them. Tapping an
 * entry opens a bottom action sheet whose choices depend on the entry's role. Removal goes through
 * the view model, and its deleteResult observer drops the entry from the table, saves it through
 * roomIoMain and refreshes; removingModel carries the chosen entry between those two steps.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.ui.adapter.ManagerPrivilegeSetAdapter
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.ManagerPrivilegeSetViewModel
import app.logging.Logger
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import event.ManagePermissionUpdateEvent

class ManagerPrivilegeSetActivity : Hilt_ManagerPrivilegeSetActivity<LayoutRecyclerviewBinding>() {
    /**
     * Set in removeFn and read in removeAndSave to pick the entry to drop; while null,
     * removeAndSave matches id 0L.
     */
    private var removingModel: ManagePermissionsModel? = null
    /**
     * Assigned only in refreshPermissions, and only when BusinessUtil has a table; removeAndSave
     * reads and saves it.
     */
    lateinit var enterpriseTable: EnterpriseTable

    private lateinit var adapter: ManagerPrivilegeSetAdapter
    /**
     * Entries for the toolbar's right side; initToolbarMenu appends the single add-member entry.
     */
    val list: ArrayList<HeadEntity> = ArrayList()
    /**
     * A filtered copy, so removeAll below does not change the table's own managePermissions list.
     */
    private var managePermissionsList: java.util.ArrayList<ManagePermissionsModel>? = ArrayList()

    val viewModel: ManagerPrivilegeSetViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_manager_title)
        val emptyView: EmptyView? = findView(R.id.baseEmptyView) as EmptyView?
        emptyView?.setState(EmptyView.Status.DISMISS)
        initToolbarMenu()
        adapter = ManagerPrivilegeSetAdapter()
        b.baseRecyclerView.init(adapter)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Items are matched by their label text, so the label must equal the add_member string
        // used in initToolbarMenu.
        toolbar?.setItemClickListener { v, item, pos ->
            when (item.bottomTx) {
                getString(R.string.add_member) -> {
                    ManagerPrivilegeAddActivity.startActivity(context as Activity, 101)
                }
            }
        }

        adapter.setItemClickListener { v, model, pos ->
            val list: ArrayList<BottomActionItemModel> = ArrayList()
            // Role 99 gets the transfer and dissolve options; every other role gets edit and
            // remove. The dialog callback below handles indices 1 to 4.
            if (model.role == 99) {
                //选项列表
                val transferAgency: String = getString(R.string.chat_menu_organ_transfer_agency)
                list.add(BottomActionItemModel(transferAgency, 1, 0))
                val rmString: String = getString(R.string.enterprise_dissolve)
                list.add(BottomActionItemModel(rmString, 2, 1))
            } else {
                val rmString = getString(R.string.administration_authority)
                list.add(BottomActionItemModel(rmString, 3, 0))
                val exitString = getString(R.string.remove_permission)
                list.add(BottomActionItemModel(exitString, 4, 1))
            }

            PopBottomActionDialog(context, model.titleText, list) { index ->
                when (index) {
                    1 -> {
                        //转让机构
                        transferFn()
                    }
                    2 -> {
                        //解散企业
                        dissolveFn()
                    }
                    3 -> {
                        openEditPage(model)
                    }
                    4 -> {
                        // Removal needs a second confirmation; only the confirm action calls
                        // removeFn.
                        val commonConfirmDialog = CommonConfirmDialog(this)
                        commonConfirmDialog.setTitle(R.string.pop_title_normal)
                        commonConfirmDialog.setData(R.string.remove_permission_tip)
                        commonConfirmDialog.setConfirmText(R.string.confirm)
                        commonConfirmDialog.setSureResponse {
                            removeFn(model)
                        }
                        commonConfirmDialog.show()
                    }
                }

            }.showAtBottom(this.window.decorView)
        }
    }

    override fun getData() {
        super.getData()
        // Every emission of deleteResult triggers removeAndSave, whatever the value, so
        // removingModel must already be set by then.
        viewModel.deleteResult.observe(this) {
            removeAndSave()
        }
    }

    private fun removeFn(model: ManagePermissionsModel) {
        Logger.logWtf("removeFn")
        // Kept before the request so the observer can tell which entry the delete was for.
        removingModel = model
        viewModel.deleteManager(model.id)
    }

    private fun transferFn() {
        Logger.logWtf("transferFn")
    }

    private fun dissolveFn() {
        val commonConfirmDialog = CommonConfirmDialog(this)
        commonConfirmDialog.setTitle(R.string.pop_title_normal)
        commonConfirmDialog.setData(R.string.cancelltion_tip)
        commonConfirmDialog.setConfirmText(R.string.sure_dissolution)
        commonConfirmDialog.setSureResponse {
            Logger.logWtf("cancellation")
            // Runs only after the user confirms dissolution; CancellationActivity is opened with
            // request code 81.
            CancellationActivity.startActivity(context as Activity, 81)
        }
        commonConfirmDialog.show()
    }

    private fun initToolbarMenu() {
        list.add(HeadEntity(getString(R.string.iconfont_add_member), getString(R.string.add_member)))
        toolbar?.setRightList(list)
    }

    private fun openEditPage(model: ManagePermissionsModel) {
        ManagerPrivilegeAddActivity.startActivity(context as Activity, 101, model)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(managePermissionUpdateEvent: ManagePermissionUpdateEvent) {
        refreshPermissions()
    }

    override fun onResume() {
        super.onResume()
        refreshPermissions()
    }

    private fun refreshPermissions() {
        // With no table in BusinessUtil, the method returns at once and the adapter keeps its
        // current rows.
        enterpriseTable = BusinessUtil.getInstance().enterpriseTable ?: return
        adapter.enterpriseTable = enterpriseTable
        // Copies the list, or yields null when the table has none.
        managePermissionsList = enterpriseTable.managePermissions?.let { ArrayList(it) }
        // On a null or empty list the adapter is not given new data.
        if (!managePermissionsList.isNullOrEmpty()) {
            Logger.logWarn("sgl", "--------" + managePermissionsList!!.size)
            // drop models holding permission 3101, 3102, 3103 or 3104
            managePermissionsList?.removeAll {
                // An entry is dropped if any of the four codes appears, for example permissions
                // [3101, 5] is removed while [5, 6] stays.
                it.permissions.contains(3103) || it.permissions.contains(3101)
                        || it.permissions.contains(3102) || it.permissions.contains(3104)
            }
            adapter.setData(managePermissionsList!!)
        }
    }


    private fun removeAndSave() {
        // Edits the table's own list in place through its iterator, then assigns it back before
        // saving.
        enterpriseTable.managePermissions?.let { manageList ->
            val it = manageList.iterator()
            while (it.hasNext()) {
                val manager = it.next()
                // The elvis binds tighter than ==, so each id is compared with removingModel's id,
                // or with 0L when removingModel is null.
                if (manager.id == removingModel?.id ?: 0L) {
                    it.remove()
                }
            }
            enterpriseTable.managePermissions = manageList
        }

        // The first block saves the updated table; the second runs after it and reloads the list
        // from the table.
        roomIoMain({
            EnterpriseDb.instance().enterpriseDao().saveOrInsert(enterpriseTable)
        }, {
            //1 移除后刷新
            refreshPermissions()
        })
    }

    companion object {
        /**
         * Starts the screen with no extras; all data is read from BusinessUtil on resume.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ManagerPrivilegeSetActivity::class.java))
        }
    }
}
