/*
 * Shows the participation permissions of one resource as a list and handles adding, editing and
 * deleting them. The resource comes in as an intent extra and the enterprise comes from
 * BusinessUtil. Their ids go to ParticipationViewModel, whose resourceList and deleteResult live
 * data are observed to fill or trim the adapter. Tapping a row opens a bottom menu. A confirmed
 * delete first stores that row in operateModel, so the later deleteResult callback knows which
 * item to remove. Results returned with request code 1 append a permission, and code 2 replaces
 * the row with the same prId.
 */
package com.pelnono.work.zenrezo.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.adapter.ParticipationPermissionAdapter
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel
import com.pelnono.work.zenrezo.viewmodel.ParticipationViewModel
import com.pelnono.work.utils.BusinessUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Lists the participation permissions of a drive resource and lets them be added, edited or deleted.
 */
@AndroidEntryPoint
class ZenreZoParticipationAuthActivity :
    Hilt_ZenreZoParticipationAuthActivity<LayoutRecyclerviewBinding>() {

    companion object {
        fun startActivity(
            context: Context,
            resourceTable: ResourceTable
        ) {
            val intent = Intent(context, ZenreZoParticipationAuthActivity::class.java)
            // The same key is read back in getIntentData. ResourceTable must be Serializable for
            // the cast there to succeed.
            intent.putExtra("extra_data_model", resourceTable)
            context.startActivity(intent)
        }
    }

    /**
     * Injected by Hilt. Its list is the working copy that onActivityResult and onPermissionDeleted
     * change in place.
     */
    @Inject
    lateinit var prPermissionAdapter: ParticipationPermissionAdapter

    lateinit var enterpriseTable: EnterpriseTable
    lateinit var resourceTable: ResourceTable

    private lateinit var participationViewModel: ParticipationViewModel

    /**
     * Assigned only in the delete confirmation callback. onPermissionDeleted reads it, so it
     * relies on a delete having been confirmed first.
     */
    private lateinit var operateModel: ParticipationPermissionModel
    private var operatePosition = 0

    override fun showToolbar(): Boolean = true

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is absent, so this activity must be started through
        // startActivity.
        resourceTable = intent.getSerializableExtra("extra_data_model") as ResourceTable
    }

    override fun getData() {
        super.getData()
        // Needs enterpriseTable and participationViewModel, which are both assigned in initValue.
        // The loaded list arrives through resourceList, not as a return value.
        participationViewModel.loadParticipationsByResId(enterpriseTable.id, resourceTable.rid)
    }

    override fun initToolbar() {
        super.initToolbar()
        val tradeMark = ArrayList<HeadEntity>()
        tradeMark.add(
            HeadEntity(
                getString(R.string.iconfont_add_member),
                getString(R.string.add_participation_member_text)
            )
        )
        toolbar?.setRightList(tradeMark)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Items are matched by their topTX text, so this branch only fires if it uses the same
        // string resource that initToolbar put on the toolbar.
        toolbar?.setItemClickListener { view, headEntity, pos ->
            when (headEntity.topTX) {
                getString(R.string.iconfont_add_member) -> {
                    ParticipationAddMemberActivity.startActivity(this, resourceTable)
                }
            }
        }

        prPermissionAdapter.setItemClickListener { view, t, pos ->
            showOperateMenu(t, pos)
        }
    }

    override fun initValue() {
        super.initValue()
        // With no cached enterprise, a fresh EnterpriseTable keeps the lateinit field set, and its
        // default id is what gets sent to the view model.
        enterpriseTable = BusinessUtil.instance.enterpriseTable ?: EnterpriseTable()
        b.baseRecyclerView.init(prPermissionAdapter)
        participationViewModel = ViewModelProviders.of(this).get(ParticipationViewModel::class.java)
        // Observers use this activity as lifecycle owner, so callbacks stop when it is destroyed.
        observeModel()
    }

    private fun observeModel() {
        participationViewModel.resourceList.observe(this) {
            onPermissionsLoaded(it)
        }

        participationViewModel.deleteResult.observe(this) {
            onPermissionDeleted(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves the list untouched.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            // a member's permission was added
            1 -> {
                val permission =
                    data!!.getSerializableExtra("extra_data_model") as ParticipationPermissionModel
                prPermissionAdapter.list.add(permission)
                // The new row sits at the end. With 3 rows before the add, size becomes 4 and
                // position 3 is notified.
                prPermissionAdapter.notifyItemInserted(prPermissionAdapter.list.size - 1)
                updateEmptyState()
            }

            // a member's permission was edited
            2 -> {
                val changeModel =
                    data!!.getSerializableExtra("extra_data_model") as ParticipationPermissionModel
                val permissionList = prPermissionAdapter.list
                // Every row whose prId matches is replaced. The row count does not change, so the
                // empty state is not recomputed here.
                for (position in permissionList.indices) {
                    if (permissionList[position].prId == changeModel.prId) {
                        permissionList[position] = changeModel
                        prPermissionAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.real_time_participation_text)

        findView<EmptyView>(R.id.baseEmptyView)?.setEmptyMsg(R.string.participation_list_empty_tip)
        findView<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
    }

    private fun onPermissionsLoaded(list: ArrayList<ParticipationPermissionModel>) {
        prPermissionAdapter.setData(list)
        updateEmptyState()
    }

    private fun onPermissionDeleted(success: Boolean?) {
        // Removes the first element equal to operateModel. The whole list is then refreshed
        // instead of notifying one position.
        prPermissionAdapter.list.remove(operateModel)
        prPermissionAdapter.notifyDataSetChanged()
        updateEmptyState()
    }

    private fun updateEmptyState() {
        findView<EmptyView>(R.id.baseEmptyView)?.setState(
            if (prPermissionAdapter.list.isEmpty()) {
                EmptyView.Status.NO_DATA
            } else {
                EmptyView.Status.DISMISS
            }
        )
    }

    private fun showOperateMenu(model: ParticipationPermissionModel, pos: Int) {

        val operateList = arrayListOf<BottomActionItemModel>()
        // The ids 1 and 2 given here are the values that the dialog callback's when branches on
        // below.
        operateList.add(
            BottomActionItemModel(
                getString(R.string.administration_authority),
                1
            )
        )
        operateList.add(
            BottomActionItemModel(
                getString(R.string.del_permission_set),
                2, 1
            )
        )

        PopBottomActionDialog(
            context, context.getString(R.string.operate),
            operateList,
            {
                when (it) {
                    1 -> {
                        ParticipationAddMemberActivity.startActivity(this, model)
                    }
                    2 -> {
                        showDeleteDialog(model, pos)
                    }
                }
            }
        ).showAtBottom((context as Activity).window.decorView)
    }

    private fun showDeleteDialog(model: ParticipationPermissionModel, pos: Int) {
        val builder = CommonConfirmDialog(this).apply {
            setTitle(R.string.pop_title_normal)
            setData(R.string.del_main_auth_tip)
            setConfirmText(R.string.sure_del, true)
            // The model is stored before the request is sent, so that onPermissionDeleted can find
            // it when deleteResult emits.
            setSureResponse {
                operateModel = model
                operatePosition = pos
                // A null prId is sent as an empty string instead of skipping the call.
                participationViewModel.deleteParticipation(enterpriseTable.id, model.prId ?: "")
            }
        }
        builder.show()
    }
}
