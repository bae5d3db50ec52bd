/*
 * Lists permission entries in a recycler view and lets the user add, edit or delete them. getData
 * asks WorkZenreZoViewModel to load the entries, and the permissionList observer passes each
 * non-null list to the adapter. Tapping an entry opens a bottom action sheet that either opens
 * ZenreZoAddMemberActivity with that entry or leads through a confirm dialog to a delete request.
 * The confirm step stores the entry in operateModel before the request, because the
 * deletePermissionResult observer removes whatever operateModel holds. Returned results with
 * request code 1 append an entry, and code 2 replaces entries by id.
 */
package com.pelnono.work.zenrezo.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.work.R
import com.pelnono.work.zenrezo.adapter.ZenreZoMainAuthAdapter
import com.pelnono.work.zenrezo.model.entity.ZenreZoPermissionModel
import com.pelnono.work.zenrezo.viewmodel.WorkZenreZoViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 狗盘主权限管理二级界面
 */
@AndroidEntryPoint
class ZenreZoMainAuthActivity : Hilt_ZenreZoMainAuthActivity<LayoutRecyclerviewBinding>()
{
    /**
     * 对象
     */
    private lateinit var zenreZoVM: WorkZenreZoViewModel

    /**
     * 主权限成员
     */
    @Inject
    lateinit var mainAuthAdapter: ZenreZoMainAuthAdapter

    /**
     * 正在操作的model
     */
    private lateinit var operateModel: ZenreZoPermissionModel

    /**
     * 正在操作的Position
     */
    private var operatePosition = 0

    companion object
    {
        fun startActivity(context: Context)
        {
            val starter = Intent(context, ZenreZoMainAuthActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int
    {
        return R.layout.layout_recyclerview
    }

    override fun initValue()
    {
        super.initValue()

        // The adapter is attached before the observers are registered, so the first list the view
        // model pushes lands in a bound recycler view.
        b.baseRecyclerView.init(mainAuthAdapter)

        // zenreZoVM is lateinit and only assigned here, so observeModel and getData both depend on
        // this having run first.
        zenreZoVM = ViewModelProviders.of(this).get(WorkZenreZoViewModel::class.java)

        observeModel()
    }

    override fun initView(savedInstanceState: Bundle?)
    {
        super.initView(savedInstanceState)

        setHeadTitle(R.string.main_auth_manage)

        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
    }

    override fun initToolbar()
    {
        super.initToolbar()
        val mutableList = arrayListOf<HeadEntity>()

        mutableList.add(HeadEntity(
                getString(R.string.iconfont_add_member),
                getString(R.string.add_member)
            )
        )
        toolbar?.rightList = mutableList
    }

    override fun bindEventListener()
    {
        super.bindEventListener()

        toolbar?.setItemClickListener { _: View, entity, _: Int ->
            if (entity.topTX == getString(R.string.iconfont_add_member))
            {
                ZenreZoAddMemberActivity.startActivity(this)
            }
        }

        mainAuthAdapter.setItemClickListener { _, model, position ->
            showOperateDialog(model, position)
        }
    }

    override fun getData()
    {
        super.getData()
        zenreZoVM.loadZenreZoPermissions()
    }

    private fun observeModel()
    {
        // A null emission is skipped, and any non-null list replaces the adapter data.
        zenreZoVM.permissionList.observe(this) { list ->
            list?.let {
                mainAuthAdapter.setData(it)
            }
        }

        // The emitted value is not inspected: every emission removes operateModel by equality, and
        // if no equal entry exists the list is unchanged but still fully redrawn.
        zenreZoVM.deletePermissionResult.observe(this) {
            mainAuthAdapter.list.remove(operateModel)
            mainAuthAdapter.notifyDataSetChanged()
        }
    }

    private fun showDeleteConfirm(model: ZenreZoPermissionModel,position: Int)
    {
        CommonConfirmDialog(this).apply {
            setTitle(R.string.pop_title_normal)
            setData(R.string.del_main_auth_tip)
            setConfirmText(R.string.sure_del, true)
            setSureResponse {
                // Recorded before the request so the delete observer knows which entry to drop; a
                // later confirm overwrites it.
                operateModel = model
                operatePosition = position
                zenreZoVM.deleteZenreZoPermission(model.id)
            }

        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK)
        {
            when(requestCode)
            {
                1 ->
                {
                    // Code 1 appends the returned model and notifies its index, e.g. three entries
                    // become four and index 3 is inserted; a null data intent throws.
                    val model = data!!.getSerializableExtra("extra_data_model") as ZenreZoPermissionModel
                    mainAuthAdapter.list.add(model)
                    mainAuthAdapter.notifyItemInserted(mainAuthAdapter.list.size-1)
                }

                2 ->
                {
                    val model = data!!.getSerializableExtra("extra_data_model") as ZenreZoPermissionModel
                    val list = mainAuthAdapter.list
                    // The loop does not stop at the first match, so every entry sharing the
                    // returned id is replaced and redrawn.
                    for (i in 0 until list.size)
                    {
                        if (list[i].id == model.id)
                        {
                            list[i] = model
                            mainAuthAdapter.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    override fun showToolbar(): Boolean
    {
        return true
    }

    private fun showOperateDialog(model: ZenreZoPermissionModel, position: Int)
    {
        val entities = mutableListOf<BottomActionItemModel>()
        // The ids 1 and 2 given here are the values the callback's when maps to edit and delete.
        entities.add(BottomActionItemModel(getString(R.string.administration_authority),1))
        entities.add(BottomActionItemModel(getString(R.string.del_permission_set),2,1))
        PopBottomActionDialog(context,context.getString(R.string.operate),entities) {
            when(it)
            {
                1 ->
                {
                    ZenreZoAddMemberActivity.startActivity(this,model)
                }
                2 ->
                {
                    showDeleteConfirm(model, position)
                }
            }
        }.showAtBottom((context as Activity).window.decorView)
    }
}
