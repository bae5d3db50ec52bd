/*
 * Lets the user pick several recycle bin entries and either restore them or delete them
 * permanently, then hands the shortened list back to the caller. The list arrives as a
 * serializable intent extra. Selections are tracked in selectedItems through the adapter's check
 * listener and the select-all toolbar, and the chosen action goes to the inherited view model.
 * When a batch result arrives, the processed items are dropped from recycleBinList and the view
 * reloads. Once that list is empty the page closes itself, and every exit goes through
 * finishWithResult.
 */
package com.pelnono.work.zenrezo.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.extensions.gone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityRecycleBinBinding
import com.pelnono.work.zenrezo.model.entity.RecycleBinModel
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import dagger.hilt.android.AndroidEntryPoint
import logging.logWarn

/**
 *<pre>
 *desc: 回收站批量操作页面
 *</pre>
 */
@AndroidEntryPoint
class BatchRecycleBinActivity : Hilt_BatchRecycleBinActivity<ActivityRecycleBinBinding>() {

    /**
     * Drives the label of the single second-toolbar entry: true shows cancel-all, false shows
     * select-all.
     */
    private var isAllSelected = false
    /**
     * Items currently checked; these are the ones the restore and delete actions act on and that
     * are removed from recycleBinList on success.
     */
    private var selectedItems = arrayListOf<RecycleBinModel>()
    private var menuEntities = arrayListOf<BottomMenuEntity>()

    /**
     * 返回页面 刷新上一页数据
     */
    private fun finishWithResult() {
        // Reuses the incoming intent and overwrites the same key with the current list, so the
        // caller sees which entries remain after restores and deletes.
        intent.putExtra("extra_data_list", recycleBinList)
        this.setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    override fun getIntentData() {
        super.getIntentData()
        // The extra comes back as a raw Serializable, so the cast to the typed list cannot be
        // checked at runtime.
        @Suppress("UNCHECKED_CAST")
        recycleBinList =
            intent.getSerializableExtra("extra_data_list") as ArrayList<RecycleBinModel>
        logWarn("sgl", "------------${recycleBinList.size}")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setHeadTitle(R.string.batch_operate)

        b.tvRecycleBinCapacity.gone()
        // Called here because isAutoLoad returns false; an empty incoming list makes this finish
        // the page at once.
        refreshList()
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_batch_select_text, true)
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        // Cleared first because this runs again after every check change, so the list holds one
        // entry at a time.
        menuEntities.clear()
        menuEntities.add(
            BottomMenuEntity(
                R.string.iconfont_mult_choose,
                if (isAllSelected) R.string.all_select_cancel else R.string.all_select
            )
        )
        secondToolBar?.setBottomMenus(menuEntities)
    }

    override fun initValue() {
        super.initValue()
        // The type numbers 3 and 5 are the values matched in onMenuItemSelected.
        bottomActions.add(
            BottomActionItemModel(
                getString(R.string.restore_to_original_location), 3
            )
        )
        bottomActions.add(
            BottomActionItemModel(
                getString(R.string.del_forever),
                5,
                1
            )
        )
    }

    override fun showSecondToolbar(): Boolean {
        return true
    }

    override fun isAutoLoad(): Boolean {
        return false
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The toolbar back button and the system back both return the result, so the caller gets
        // the current list however the page is left.
        toolbar?.setBackClickListener { finishWithResult() }
        bottomToolBar?.setBtnActionListener {
            logWarn("sgl", "selectSize===${selectedItems.size}")
            // The confirm button does nothing while no item is selected.
            if (selectedItems.isNotEmpty()) {
                val title = context.getString(R.string.sure_batch_select_text)
                showOperateMenu(title)
            }
        }
        secondToolBar?.setItemClickListener { _, bottomMenuEntity, _ ->
            when (bottomMenuEntity.text) {
                R.string.all_select -> {
                    // Cleared before addAll so items already checked one by one are not listed
                    // twice.
                    selectedItems.clear()
                    setAllChecked(true)
                    selectedItems.addAll(recycleBinList)
                    logWarn("sgl", "全选")
                }
                R.string.all_select_cancel -> {
                    selectedItems.clear()
                    setAllChecked(false)
                    logWarn("sgl", "全选")
                }
            }
        }

        recycleBinAdapter.setCheckListener {
            if (it.isCheck) {
                selectedItems.add(it)
            } else {
                selectedItems.remove(it)
            }
            // Example: with 4 entries and 3 selected this is false; checking the fourth makes it
            // true and the menu label flips to cancel-all.
            isAllSelected = selectedItems.size == recycleBinList.size

            initSecondToolbar()
        }
    }

    override fun onMenuItemSelected(menuType: Int) {
        when (menuType) {
            5 -> {
                // Permanent deletion waits for the confirmation, while restore is sent straight
                // away.
                showDeleteConfirm {
                    recycleBinVM.batchDelete(selectedItems)
                }
            }

            3 -> {
                recycleBinVM.batchRecover(selectedItems)
            }
        }
    }

    override fun refreshList() {
        // An empty list closes the page instead of reloading, whether it was empty on entry or
        // after the last items were processed.
        if (recycleBinList.isEmpty()) {
            finishWithResult()
        } else {
            super.refreshList()
        }
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun observeData() {
        super.observeData()
        recycleBinVM.batchDeleteResult.observe(this) {
            // The freed bytes are summed before selectedItems is cleared, since the sum reads that
            // list; selected sizes 100 and 250 pass 350 to updateCapacity.
            if (isBoss) {
                var sumSize = 0L
                for (model in selectedItems) {
                    sumSize += model.size
                }
                WorkZenreZoUtils.getInstance().updateCapacity(sumSize, false, false)
                WorkZenreZoUtils.getInstance().isEnabled = true
            }
            // With a set argument, each membership check in removeAll is a set lookup rather than
            // a list scan.
            recycleBinList.removeAll(selectedItems.toSet())
            selectedItems.clear()
            reloadData()
        }
        recycleBinVM.batchRecoverResult.observe(this) {
            recycleBinList.removeAll(selectedItems.toSet())
            selectedItems.clear()
            reloadData()
        }
    }

    /**
     * Sets every entry's flag, refreshes the toolbar label and pushes the whole list to the
     * adapter again so each row redraws.
     */
    private fun setAllChecked(isCheck: Boolean) {
        isAllSelected = isCheck
        for (item in recycleBinList) {
            item.isCheck = isCheck
        }
        initSecondToolbar()
        recycleBinAdapter.setData(recycleBinList)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recycle_bin
    }

    companion object {
        /**
         * Started for a result under REQUEST_CODE, so the caller's onActivityResult receives the
         * remaining list under the same extra key.
         */
        fun startActivity(activity: Activity, recycleBinDataList: ArrayList<RecycleBinModel>) {
            val intent = Intent(activity, BatchRecycleBinActivity::class.java)
            intent.putExtra("extra_data_list", recycleBinDataList)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        const val REQUEST_CODE = 21416
    }
}
