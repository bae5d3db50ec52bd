/*
 * Base screen for listing permission administrators. It shows a recycler layout with a bottom
 * toolbar holding a single "add member" menu entry. The screen opens in the no-data state, and
 * subclasses call updateEmptyState(false) once they have rows to show. A tap on the toolbar
 * reaches the subclass through addPermissionMemberFn.
 */
package com.pelnono.work.auth.activity.base

import android.os.Bundle

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.work.R

/**
 * 权限管理员基类
 */
abstract class BasePermissionManagerActivity<VM : BaseViewModel> : BaseVmBindActivity<LayoutRecyclerviewBinding, VM>() {

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The position and item arguments are ignored, so any menu tap runs addPermissionMemberFn.
        // Only one entry is set in initBottomToolBar.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            addPermissionMemberFn()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.main_auth_manage2)

        b.emptyView.setEmptyMsg(R.string.empty_no_manager_tip)
        // The list starts empty until a subclass loads data and clears this state.
        updateEmptyState(true)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list = arrayListOf(BottomMenuEntity(R.string.iconfont_add_member, R.string.add_member))
        bottomToolBar?.setBottomMenus(list)
    }

    /**
     * 更新空状态数据
     * @param isEmpty 是否为空
     */
    protected fun updateEmptyState(isEmpty: Boolean) {
        // True shows the no-data message, and false hides the empty view so the list shows
        // through.
        b.emptyView.setState(if (isEmpty) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }

    /**
     * 添加授权人员
     */
    abstract fun addPermissionMemberFn()
}
