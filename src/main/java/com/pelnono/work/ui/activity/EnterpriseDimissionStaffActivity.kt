/*
 * Lists the members who left the enterprise and lets the user act on a row through a bottom menu.
 * getData wires the view model's LiveData to the adapter before starting the first load. Deleting
 * removes the row locally, while a successful assignment reloads the whole list. Assigning works
 * through state shared with other screens. Here the injected accountParam is reset and given the
 * user id, and onActivityResult submits it once it carries a mobile.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.work.R
import com.pelnono.work.model.entity.ResignationListUser
import com.pelnono.work.model.param.AssignedAccountParam
import com.pelnono.work.ui.adapter.EnterpriseDismissStaffAdapter
import com.pelnono.work.viewmodel.EnterpriseInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 离职员工: the members who left the enterprise. A row's action deletes the member's account, or
 * assigns it to a department and a number: the department picker (from 111) fills the injected
 * accountParam's department, then opens BindMobileActivity, which fills its mobile.
 */
@AndroidEntryPoint
class EnterpriseDimissionStaffActivity : Hilt_EnterpriseDimissionStaffActivity<LayoutRecyclerviewBinding>() {
    @Inject
    lateinit var accountParam: AssignedAccountParam

    private val viewModel: EnterpriseInfoViewModel by viewModels()

    val adapter = EnterpriseDismissStaffAdapter()

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    companion object {
        private const val REQUEST_ASSIGN = 111

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, EnterpriseDimissionStaffActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.staff_on_dimission)
        findViewById<EmptyView>(R.id.baseEmptyView).setState(EmptyView.Status.DISMISS)
        findViewById<RecyclerView>(R.id.baseRecyclerView).init(adapter)
        adapter.setItemClickListener { _, item, _ -> showStaffMenu(item) }
    }

    override fun getData() {
        super.getData()
        // A null list is shown as empty.
        viewModel.resignationList.observe(this) { adapter.setData(it ?: arrayListOf(), false) }
        // Removes only the first row whose userId matches; if none does, for example after a
        // reload, nothing changes.
        viewModel.deletedUserId.observe(this) { userId -> adapter.list.firstOrNull { it.userId == userId }?.let { adapter.deleteItem(it) } }
        // Reloads from the server instead of editing the assigned row locally.
        viewModel.assignSuccess.observe(this) { viewModel.loadResignationList() }
        viewModel.loadResignationList()
    }

    private fun showStaffMenu(item: ResignationListUser) {
        // The menu items carry the numbers 1 and 2 that the when below matches: 1 assigns, 2
        // deletes.
        val menu = arrayListOf(BottomActionItemModel(getString(R.string.assign_account), 1), BottomActionItemModel(getString(R.string.delete_account), 2))
        PopBottomActionDialog(this, item.nickName ?: "", menu) { index ->
            when (index) {
                1 -> {
                    // Mobile and department are cleared from any earlier assignment, so a stale
                    // number can't pass the check in onActivityResult.
                    accountParam.userId = item.userId
                    accountParam.mobile = null
                    accountParam.departmentId = null
                    EnterpriseSelectDepartmentActivity.startActivity(this, REQUEST_ASSIGN, false)
                }
                2 -> viewModel.deleteAccount(item.userId)
            }
        }.showAtBottom(window.decorView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes and a picker that did not return OK, leaving accountParam as
        // it was.
        if (requestCode != REQUEST_ASSIGN || resultCode != Activity.RESULT_OK) return
        // An OK result without a mobile only shows an error; the account is assigned only when
        // accountParam.mobile is set.
        if (accountParam.mobile.isNullOrEmpty()) ToastUtils.error(R.string.mobile_empty_tip) else viewModel.assignAccount(accountParam)
    }
}
