/*
 * Provides the shared behaviour for recycle bin screens: it shows the recycle bin list with sticky
 * headers, opens a bottom action menu for one item, and sends recover or delete requests to the
 * view model. Tapping an item's action stores that item in operateModel, and the menu callback
 * later reads it. The base class hooks initView, bindEventListener and initValue each read the
 * lateinit recycleBinAdapter, so a subclass must assign it before any of them runs. Subclasses
 * fill recycleBinList and bottomActions and call refreshList to show the list.
 */
package com.pelnono.work.zenrezo.ui.base

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.work.R
import com.pelnono.work.zenrezo.adapter.RecycleBinAdapter
import com.pelnono.work.zenrezo.model.entity.RecycleBinModel
import com.pelnono.work.zenrezo.viewmodel.RecycleBinViewModel
import com.pelnono.work.utils.BusinessUtil
import app.logging.Logger

abstract class BaseRecycleBinActivity<V : ViewDataBinding> : BaseBindActivity<V>() {

    /**
     * The view model is scoped to this activity and created on first access.
     */
    val recycleBinVM by viewModels<RecycleBinViewModel>()
    protected var isBoss: Boolean = false
        /**
         * Only this class writes the value, once in initValue, from the enterprise boss check.
         */
        private set

    private var recyclerView: RecyclerView? = null // 列表

    lateinit var recycleBinAdapter: RecycleBinAdapter
    protected var recycleBinList: ArrayList<RecycleBinModel> = arrayListOf()

    protected val bottomActions: ArrayList<BottomActionItemModel> = arrayListOf()
    /**
     * Set by the adapter's action listener before the menu opens; the menu callbacks and the
     * delete confirmation read it later.
     */
    protected lateinit var operateModel: RecycleBinModel

    override fun bindEventListener() {
        super.bindEventListener()

        // adapter 操作列表项 更多
        recycleBinAdapter.setActionListener {
            operateModel = it
            // Falls back to a generic title when the resource has no name.
            val name = operateModel.resourceName ?: context.getString(R.string.operate)
            showOperateMenu(name)
        }
    }

    protected open fun observeData() {
    }

    // 展示弹窗列表
    protected open fun showOperateMenu(title: String) {
        PopBottomActionDialog(context, title, bottomActions) {
            // Ids 2 and 4 are handled here and any other id goes to onMenuItemSelected. This class
            // never adds to bottomActions, so a subclass must supply items using these ids.
            when (it) {
                2 -> { // 还原
                    recycleBinVM.recover(operateModel)
                    Logger.logWarn("sgl", "还原到原位置")
                }
                4 -> { // 删除
                    // Delete runs only after the user confirms in the dialog; cancelling does
                    // nothing.
                    showDeleteConfirm { recycleBinVM.delete(operateModel) }
                }
                else -> {
                    onMenuItemSelected(it)
                }
            }
        }.showAtBottom(window.decorView)
    }

    // 菜单项选中
    protected open fun onMenuItemSelected(menuType: Int) {
    }

    // 展示删除对话框
    protected open fun showDeleteConfirm(onResponse: () -> Unit) {
        CommonConfirmDialog(this).apply {
            this.setConfirmText(R.string.delete, true)
            this.setCancelText(R.string.give_up_text)
            this.setData(R.string.recycle_bin_del_tip)
            this.setSureResponse(onResponse)
        }.show()
    }

    override fun initValue() {
        super.initValue()
        isBoss = BusinessUtil.instance.isEnterpriseBoss()
        recycleBinAdapter.apply {
            // Item action buttons show only when isAutoLoad returns true, which is the default.
            setActionVisible(isAutoLoad())
        }
        observeData()
    }

    protected open fun isAutoLoad(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // If the layout has no baseRecyclerView, recyclerView stays null and the decoration below
        // is never attached.
        recyclerView = findView<RecyclerView>(R.id.baseRecyclerView)?.apply {
            this.init(recycleBinAdapter)
        }

        val decor = StickyRecyclerHeadersDecoration(recycleBinAdapter)
        recyclerView?.addItemDecoration(decor)
        // The decoration caches header views, so a full data change must clear that cache. Only
        // onChanged is overridden, so range notifications leave the cached headers as they are.
        recycleBinAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decor.invalidateHeaders()
            }
        })
    }

    // 展示/隐藏 空视图
    private fun showEmptyState(isEmpty: Boolean) {
        findView<EmptyView>(R.id.baseEmptyView)?.apply {
            this.state = if (isEmpty) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS
        }
    }

    // 刷新列表，展示空状态，刷新列表
    protected open fun refreshList() {
        // An empty list shows the no-data view and hides the bottom toolbar. A non-empty list does
        // not show the toolbar again.
        showEmptyState(recycleBinList.isEmpty())
        recycleBinAdapter.setData(recycleBinList)
        if (recycleBinList.isEmpty()) {
            getBottomToolBar()?.gone()
        }
    }

    protected fun reloadData() {
        refreshList()
    }
}
