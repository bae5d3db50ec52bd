/*
 * Shows a list of share records passed in by the caller and lets the user check them one by one or
 * all at once. Check state is kept in three places that must stay in step: each model's isCheck
 * flag, selectList, and allSelected, which decides the select-all label on the second toolbar.
 * Back, the back arrow or an empty list return the list as RESULT_OK with every check flag
 * cleared, and the bottom button hands the selection to share(true).
 */
package com.pelnono.work.zenrezo.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.listener.OnItemCheckChange
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.work.R
import com.pelnono.work.zenrezo.model.entity.ZenreZoShareModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BatchShareRecordListActivity :
    Hilt_BatchShareRecordListActivity(),
    OnItemCheckChange {

    /**
     * True when every item is checked; initSecondToolbar reads it to pick between the select-all
     * and cancel labels.
     */
    private var allSelected = false

    /**
     * Sets every item's isCheck, rebuilds the toolbar label and then refreshes the adapter so the
     * checkboxes redraw; it leaves selectList alone, so callers fill or clear it themselves.
     */
    private fun setAllChecked(isCheck: Boolean) {
        allSelected = isCheck
        for (item in listData) {
            item.isCheck = isCheck
        }
        initSecondToolbar()
        shareLogAdapter.setData(listData)
    }


    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener {
            share(true)
        }
        toolbar?.setBackClickListener {
            finishWithResult()
        }
        secondToolBar?.setItemClickListener { view, bottomMenuEntity, position ->
            when (bottomMenuEntity.text) {
                R.string.all_select -> {
                    // Clearing before addAll stops duplicates: with 2 of 5 items already checked,
                    // select-all leaves 5 entries in selectList, not 7.
                    selectList.clear()
                    setAllChecked(true)
                    selectList.addAll(listData)
                }
                R.string.all_select_cancel -> {
                    selectList.clear()
                    setAllChecked(false)
                }
            }
        }
    }

    override fun showSecondToolbar(): Boolean {
        return true
    }

    override fun getIntentData() {
        super.getIntentData()
        // Replaces listData with the list that startActivity put under the same key.
        listData = intent.getSerializableExtra(EXTRA_DATA_LIST) as ArrayList<ZenreZoShareModel>
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_batch_select_text, true)
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        val defaultList = ArrayList<BottomMenuEntity>()
        defaultList.add(
            BottomMenuEntity(
                R.string.iconfont_mult_choose,
                if (allSelected) R.string.all_select_cancel else R.string.all_select
            )
        )
        secondToolBar?.setBottomMenus(defaultList)
    }

    override fun onCheckChange(isCheck: Boolean, position: Int) {
        val model: ZenreZoShareModel = listData[position]
        if (isCheck) {
            selectList.add(model)
        } else {
            selectList.remove(model)
        }
        // With 3 items, checking the third after the first two gives 3 == 3, so the toolbar
        // switches to the cancel label.
        allSelected = selectList.size == listData.size
        initSecondToolbar()
    }

    /**
     * An empty list closes the screen and returns the result instead of showing the empty view.
     */
    override fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            finishWithResult()
        } else
            super.updateEmptyState(isEmpty)
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    private fun finishWithResult() {
        // Clears the flags so the caller gets the list back with no selection left on it.
        if (!listData.isNullOrEmpty()) {
            for (model in listData)
                model.isCheck = false
        }

        // Reuses the launching intent; putExtra overwrites the list stored under the same key.
        val intent = intent
        intent.putExtra(EXTRA_DATA_LIST, listData)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().finishActivity(this)
    }

    override fun initValue() {
        super.initValue()
        shareLogAdapter.setData(listData)
        // Passes this activity, which implements OnItemCheckChange, so item toggles reach
        // onCheckChange.
        shareLogAdapter.setCheckConfig(this, true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findView<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        setHeadTitle(R.string.batch_operate)
    }

    companion object {

        /**
         * Request code the launching activity uses to match this screen's result.
         */
        const val REQUEST_CODE = 21425

        private const val EXTRA_DATA_LIST = "extra_data_list"

        fun startActivity(activity: Activity, dataList: java.util.ArrayList<ZenreZoShareModel>) {
            val intent = Intent(activity, BatchShareRecordListActivity::class.java)
            intent.putExtra(EXTRA_DATA_LIST, dataList)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
