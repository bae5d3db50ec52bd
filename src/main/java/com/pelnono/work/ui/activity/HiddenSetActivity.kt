/*
 * Shows and edits the members held in one hidden-member mode, chosen by the "setType" extra: 1
 * lists entries flagged isHide and 6 lists entries flagged isNoSee. Other values get only a title
 * and a no-data message. The list comes from hideConfigs, which shares the same list as the cached
 * enterprise table once that table is loaded. View-model results and returned activity results
 * update that list, then saveEnterpriseTable writes the table through Room and redraws. Each
 * redraw runs refreshHideLists, which filters and sorts the list, and showLists, which fills the
 * adapter.
 */
package com.pelnono.work.ui.activity

import app.logging.Logger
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
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.GetHideListEntity
import com.pelnono.work.model.param.SetHideParam
import com.pelnono.work.ui.adapter.HiddenManageAdapter
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.viewmodel.HiddenSetViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HiddenSetActivity : Hilt_HiddenSetActivity<LayoutRecyclerviewBinding>() {
    /**
     * Scoped to this activity; its LiveData results are observed in getData.
     */
    private val viewModel: HiddenSetViewModel by viewModels()

    // 1: executive mode (hidden members), 6: restricted mode (no-see members)
    @JvmField
    var setType = 0
    /**
     * Stays uninitialized when BusinessUtil has no cached table, and saveEnterpriseTable checks
     * for that before writing.
     */
    lateinit var enterpriseTable: EnterpriseTable
    /**
     * Must be assigned before setupItemClick and any refresh run, or the lateinit access throws.
     */
    lateinit var adapter: HiddenManageAdapter
    /**
     * Toolbar right entries; clicks on them are told apart by comparing bottomTx with the
     * add_member string.
     */
    val list = ArrayList<HeadEntity>()
    /**
     * Starts as an empty local list; loadEnterpriseTable replaces it with the table's own list, so
     * later edits change the table's data directly.
     */
    private var hideConfigs: MutableList<GetHideListEntity> = ArrayList<GetHideListEntity>()
    /**
     * The member last clicked or confirmed for removal; setResult uses it to find which entry to
     * clear.
     */
    private var selectedEntity: GetHideListEntity? = null

    override fun getIntentData() {
        super.getIntentData()
        // Must be read before initView, because headTitleRes and every list choice branch on
        // setType.
        setType = intent.getIntExtra("setType", 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(headTitleRes())
        initToolbarRight()
        adapter = HiddenManageAdapter()
        b.baseRecyclerView.init(adapter)

        // Runs after the adapter exists because a successful load redraws the list at once.
        loadEnterpriseTable()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        toolbar?.setItemClickListener { _, item, _ ->
            if (item.bottomTx == getString(R.string.add_member)) {
                // Request code 99 ties this pick to the 99 branch of onActivityResult.
                EnterpriseSelectStaffActivity.startActivity(
                    context as Activity,
                    0L,
                    null,
                    true,
                    true,
                    99
                )
            }
        }
        setupItemClick()
    }

    override fun getData() {
        super.getData()
        // Both fetched lists feed the same merge, since one GetHideListEntity carries both the
        // isHide and isNoSee flags.
        viewModel.hideList.observe(this) { mergeHideConfigs(it) }
        // A removal result carries no entity, so setResult works from selectedEntity.
        viewModel.removeHideResult.observe(this) { setResult() }
        viewModel.noSeeList.observe(this) { mergeHideConfigs(it) }
        viewModel.removeNoSeeResult.observe(this) { setResult() }
    }

    /**
     * Types 2, 3 and 4 only set a title here; showLists shows no rows for them.
     */
    private fun headTitleRes(): Int = when (setType) {
        1 -> R.string.executive_mode
        2 -> R.string.hide_avatar
        3 -> R.string.hide_nick_name
        4 -> R.string.hide_phone
        6 -> R.string.restricted_mode
        else -> R.string.hide_member
    }

    private fun initToolbarRight() {
        val addMember = getString(R.string.iconfont_add_member)
        val addMemberTx = getString(R.string.add_member)
        list.add(HeadEntity(addMember, addMemberTx))
        toolbar?.setRightList(list)
    }

    /**
     * Upserts by id, for example configs with ids [5, 8] plus incoming [8, 9] become [5, 8
     * (replaced), 9]. An empty response returns early, with no save and no redraw.
     */
    private fun mergeHideConfigs(list: ArrayList<GetHideListEntity>) {
        if (list.isEmpty()) {
            return
        }
        for (inEntity in list) {
            // Linear search, so the cost is length of incoming times length of hideConfigs.
            val index = indexOfConfig(inEntity.id)
            if (index == -1) {
                hideConfigs.add(inEntity)
            } else {
                hideConfigs[index] = inEntity
            }
        }
        saveEnterpriseTable()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child screens leave the state unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            // staff selected for adding
            99 -> {
                @Suppress("UNCHECKED_CAST")
                val outList = data!!.getSerializableExtra("data") as List<ContactEntity>
                // Types other than 1 and 6 ignore the picked staff.
                when (setType) {
                    1 -> {
                        setHide(outList)
                    }

                    6 -> {
                        setNoSeeUsers(outList)
                    }
                }
            }

            // edited hide settings of one member
            107 -> {
                val editEntity = data!!.getSerializableExtra("data") as GetHideListEntity
                // Replaces every entry with a matching id, not only the first.
                for (i in hideConfigs.indices) {
                    if (hideConfigs[i].id == editEntity.id) {
                        hideConfigs[i] = editEntity
                    }
                }
                saveEnterpriseTable()
            }
        }
    }

    /**
     * A null or empty selection still sends a request with an empty userIds list.
     */
    fun setHide(contactEntityList: List<ContactEntity>?) {
        val userIds = ArrayList<Long>()
        val param = SetHideParam()
        if (!contactEntityList.isNullOrEmpty()) {
            for (user in contactEntityList) {
                userIds.add(user.id)
            }
        }
        param.userIds = userIds
        viewModel.setHide(param)
    }

    /**
     * Same as setHide but sent to the no-see endpoint for restricted mode.
     */
    private fun setNoSeeUsers(contactEntityList: List<ContactEntity>?) {
        val userIds = ArrayList<Long>()
        val param = SetHideParam()
        if (!contactEntityList.isNullOrEmpty()) {
            for (user in contactEntityList) {
                userIds.add(user.id)
            }
        }
        param.userIds = userIds
        viewModel.setNoSee(param)
    }

    private fun showLists(
        executiveModeList: ArrayList<GetHideListEntity>,
        restrictedModeList: ArrayList<GetHideListEntity>
    ) {
        when (setType) {
            1 -> {
                // Newest first: updateTime values 100, 300, 200 become 300, 200, 100. Only the
                // freshly built list is reordered, not hideConfigs.
                executiveModeList.sortWith { t1, t2 ->
                    return@sortWith t2.updateTime.compareTo(t1.updateTime)
                }
                adapter.setData(executiveModeList)
                updateEmptyState(executiveModeList.isEmpty())
            }

            6 -> {
                restrictedModeList.sortWith { t1, t2 ->
                    return@sortWith t2.updateTime.compareTo(t1.updateTime)
                }
                adapter.setData(restrictedModeList)
                updateEmptyState(restrictedModeList.isEmpty())
            }

            else -> {
                showEmptyMessage()
            }
        }
    }

    /**
     * Records the entity before the request so the removal result can find it.
     */
    private fun removeHideMember(entity: GetHideListEntity) {
        selectedEntity = entity
        viewModel.removeHide(entity.id)
    }

    private fun removeNoSeeMember(entity: GetHideListEntity) {
        selectedEntity = entity
        viewModel.removeNoSee(entity.id)
    }

    private fun saveEnterpriseTable() {
        // hideConfigs is the list shared with enterpriseTable after loading, so it is attached
        // here as is. With a table loaded, the screen refreshes only in the main-thread callback,
        // after the Room write has finished on the IO side.
        if (!::enterpriseTable.isInitialized) {
            refreshHideLists()
            return
        }
        enterpriseTable.personnelHideConfigs = hideConfigs as ArrayList<GetHideListEntity>
        // The first lambda runs the Room upsert and the second redraws, so the list shown matches
        // what was stored.
        roomIoMain({
            EnterpriseDb.instance()
                .enterpriseDao()
                .saveOrInsert(enterpriseTable)
        }, {
            refreshHideLists()
        })
    }

    private fun loadEnterpriseTable() {
        val table = BusinessUtil.getInstance().enterpriseTable
        if (table != null) {
            enterpriseTable = table
            // From here on the activity and the table share the same list object.
            hideConfigs = enterpriseTable.personnelHideConfigs
            refreshHideLists()
        }
    }

    /**
     * Returns the position of the first entry with this id, or -1 when there is none.
     */
    private fun indexOfConfig(id: Long): Int {
        var index = 0
        for (entity in hideConfigs) {
            if (entity.id == id) {
                return index
            }
            index++
        }
        return -1
    }

    private fun refreshHideLists() {
        val executiveModeList = ArrayList<GetHideListEntity>()
        val restrictedModeList = ArrayList<GetHideListEntity>()
        if (hideConfigs.isNotEmpty()) {
            // One entity can land in both lists when both flags are set; only the one matching
            // setType is shown.
            for (entity in hideConfigs) {
                if (entity.isHide) {
                    executiveModeList.add(entity)
                }
                if (entity.isNoSee) {
                    restrictedModeList.add(entity)
                }
            }
        }
        showLists(executiveModeList, restrictedModeList)
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            // Clears the adapter's own list and notifies it so rows from an earlier redraw do not
            // stay on screen under the no-data message.
            adapter.list.clear()
            adapter.notifyDataSetChanged()
            showEmptyMessage()
        } else {
            // Looked up on each call, and a missing view is skipped through the safe call.
            val emptyView = findView<EmptyView>(R.id.baseEmptyView)
            emptyView?.setNotEmpty()
        }
    }

    private fun showEmptyMessage() {
        val emptyView = findView<EmptyView>(R.id.baseEmptyView)
        emptyView?.setEmptyMsgVisible(R.string.no_data)
    }

    private fun setupItemClick() {
        adapter.setItemClickListener { _, item, _ ->
            selectedEntity = item
            val itemModels: MutableList<BottomActionItemModel> = ArrayList<BottomActionItemModel>()
            itemModels.add(
                BottomActionItemModel(
                    getString(R.string.hidden_set),
                    1,
                    0
                )
            )
            itemModels.add(
                BottomActionItemModel(
                    getString(R.string.remove_group_user),
                    2,
                    1
                )
            )
            // The popup opens in the user callback, so its title uses the loaded display name for
            // the entry's id.
            UserCheckUtils.instance.loadUserOrDefault(item.id) { user ->
                val popup = PopBottomActionDialog(context, user.uiShowName, itemModels) { tag ->
                    when (tag) {
                        // Tag 1 opens that member's detail hide settings, and the edited entity
                        // comes back through the 107 branch.
                        1 -> {
                            EnterpriseModelStaffHideActivity.startActivity(context as Activity, item.id, item)
                        }

                        2 -> {
                            // Removal is offered only for modes 1 and 6; in other modes tag 2 does
                            // nothing.
                            when (setType) {
                                1 -> {
                                    showRemoveHideDialog(item)
                                }

                                6 -> {
                                    showRemoveNoSeeDialog(item)
                                }
                            }
                        }
                    }
                }
                popup.showAtBottom(window.decorView)
            }
        }
    }

    private fun showRemoveHideDialog(entity: GetHideListEntity) {
        val confirmDialog = CommonConfirmDialog(this)
        confirmDialog.setTitle(R.string.pop_title_normal)
        confirmDialog.setData(R.string.hidden_remove_tip)
        confirmDialog.setConfirmText(R.string.confirm)
        // The removal request goes out only after the user confirms.
        confirmDialog.setSureResponse {
            Logger.logWtf("removeFn")
            removeHideMember(entity)
        }
        confirmDialog.show()
    }

    private fun showRemoveNoSeeDialog(entity: GetHideListEntity) {
        val confirmDialog = CommonConfirmDialog(this)
        confirmDialog.setTitle(R.string.pop_title_normal)
        confirmDialog.setData(R.string.hidden_remove_no_see_tip)
        confirmDialog.setConfirmText(R.string.confirm)
        confirmDialog.setSureResponse {
            Logger.logWtf("移除成员接口")
            removeNoSeeMember(entity)
        }
        confirmDialog.show()
    }

    /**
     * Clears only the flag for the current mode instead of deleting the entry, so a member can
     * stay listed in the other mode. Nothing happens if no entity was selected.
     */
    private fun setResult() {
        if (selectedEntity != null) {
            for (entity in hideConfigs) {
                when (setType) {
                    1 -> {
                        if (entity.id == selectedEntity!!.id) {
                            entity.isHide = false
                        }
                    }

                    6 -> {
                        if (entity.id == selectedEntity!!.id) {
                            entity.isNoSee = false
                        }
                    }
                }
            }
            // Saves and redraws, which drops the entry from the list because its flag is now
            // false.
            saveEnterpriseTable()
        }
    }

    override fun getLayoutId(): Int =
        R.layout.layout_recyclerview

    companion object {
        /**
         * The setType passed here is the value read back in getIntentData, and it picks the mode
         * for the whole screen.
         */
        fun startActivity(context: Context, setType: Int) {
            val intent = Intent(context, HiddenSetActivity::class.java)
            intent.putExtra("setType", setType)
            context.startActivity(intent)
        }
    }
}
