/*
 * Lets the user select several shared resources and store them in one batch. The list comes in as
 * an intent extra and is shown in the inherited adapter with its row actions turned off. Each row
 * tap toggles that item's isCheck flag and its place in selectedResources, while the select-all
 * toolbar entry checks or clears everything at once. The confirm button opens a bottom dialog
 * whose action stores the selection with its total size, and the page closes when the view model
 * publishes a store result.
 */
package com.pelnono.work.zenrezo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.work.R
import com.pelnono.work.zenrezo.db.table.ResourceTable
import dagger.hilt.android.AndroidEntryPoint

/**
 *<pre>
 *desc: 批量分享操作页面
 *</pre>
 */

@AndroidEntryPoint
class BatchShareOperateActivity : Hilt_BatchShareOperateActivity() {

    /**
     * Chooses between the select-all and cancel-all labels in the second toolbar.
     */
    private var isAllSelected = false
    private var selectedResources = arrayListOf<ResourceTable>()
    /**
     * Full list received from the caller; select-all copies it into selectedResources.
     */
    private var resources = arrayListOf<ResourceTable>()
    /**
     * Actions offered by the confirm dialog, filled once in initValue.
     */
    private val actionItems = arrayListOf<BottomActionItemModel>()

    companion object {
        fun startActivity(context: Context, dataList: ArrayList<ResourceTable>) {
            val intent = Intent(context, BatchShareOperateActivity::class.java)
            intent.putExtra("extra_data_list", dataList)
            // Plain start without a request code, so nothing is returned to the caller.
            context.startActivity(intent)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        shareDetailAdapter.setItemClickListener { _, item, position: Int ->
            item.isCheck = !item.isCheck
            // The flag is flipped on the item itself, and only that row is redrawn.
            shareDetailAdapter.notifyItemChanged(position)
            if (item.isCheck) {
                selectedResources.add(item)
            } else {
                selectedResources.remove(item)
            }
            // Example: with 5 resources and all 5 selected this becomes true, so the toolbar
            // offers cancel-all.
            isAllSelected = selectedResources.size == resources.size
            initSecondToolbar()
        }

        secondToolBar?.setItemClickListener { _, bottomMenuEntity, _ ->
            when (bottomMenuEntity.text) {
                R.string.all_select -> {
                    // Cleared first so resources already tapped are not listed twice after addAll.
                    selectedResources.clear()
                    setAllChecked(true)
                    selectedResources.addAll(resources)
                }
                R.string.all_select_cancel -> {
                    selectedResources.clear()
                    setAllChecked(false)
                }
            }
        }
        bottomToolBar?.setBtnActionListener {
            if (selectedResources.isNotEmpty()) {
                showStoreDialog()
            }
        }
        // Every emission of the store result closes the page.
        storeResViewModel.storeResult.observe(this) {
            this.finish()
        }
    }

    override fun getIntentData() {
        super.getIntentData()

        resources =
            intent.getSerializableExtra("extra_data_list") as ArrayList<ResourceTable>
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setHeadTitle(R.string.batch_operate)
        val emptyView = findView(R.id.baseEmptyView) as EmptyView?
        emptyView?.state = EmptyView.Status.DISMISS
        b.tvShareDetailTitle.gone()
    }

    override fun initBottomToolBar() {
        // Does not call super; visibility follows showBottomToolBar and the button gets the
        // confirm text.
        bottomToolBar?.visibleOrGone(showBottomToolBar())
        bottomToolBar?.setBtnText(R.string.sure_batch_select_text, true)

    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        // A new list on each call, so the single menu entry is replaced rather than appended.
        val menuList = arrayListOf<BottomMenuEntity>()
        menuList.add(
            BottomMenuEntity(
                R.string.iconfont_mult_choose,
                if (isAllSelected) R.string.all_select_cancel else R.string.all_select
            )
        )
        secondToolBar?.setBottomMenus(menuList)
    }

    override fun initValue() {
        super.initValue()
        actionItems.add(
            BottomActionItemModel(
                getString(R.string.store_up), 100
            )
        )
        // With row actions off, taps only toggle selection; setData needs resources to have been
        // read in getIntentData.
        shareDetailAdapter.setActionsEnabled(false)
        shareDetailAdapter.setData(resources)
    }

    override fun showSecondToolbar(): Boolean {
        return true
    }



    private fun setAllChecked(isCheck: Boolean) {
        isAllSelected = isCheck
        for (item in resources) {
            item.isCheck = isCheck
        }
        initSecondToolbar()
        // Resets the whole list in the adapter so every row shows the new check state.
        shareDetailAdapter.setData(resources)
    }

    private fun showStoreDialog() {
        val title = context.getString(R.string.sure_batch_select_text)
        PopBottomActionDialog(
            this, title, actionItems
        ) {
            // The dialog callback does not check which action was picked; with only the store-up
            // entry in actionItems, any pick stores the selection together with its size from
            // getStoreUpFileSize.
            storeResViewModel.storeSelected(
                this,
                selectedResources,
                getStoreUpFileSize(selectedResources)
            )
        }.showAtBottom(window.decorView)
    }
}
