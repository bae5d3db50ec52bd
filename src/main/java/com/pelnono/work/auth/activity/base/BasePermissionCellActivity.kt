/*
 * Base screen for a list of permission switches under sticky group headers. The set of checked
 * values lives in selectedIds. Subclasses must fill selectedIds before initValue calls
 * assembleDataList, because createPermissionItem reads each item's starting state from it. Switch
 * taps then add or remove values, and submitResult hands the list back to the caller.
 */
package com.pelnono.work.auth.activity.base

import android.app.Activity
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.work.R
import com.pelnono.work.auth.adapter.PermissionCellAdapter

import app.listitem.ListItem

/**
 * 人员权限授权的card基类
 */
abstract class BasePermissionCellActivity : Hilt_BasePermissionCellActivity<LayoutRecyclerviewBinding>() {

    /**
     * This must be set before initView and bindEventListener run, because both use it straight
     * away.
     */
    lateinit var permissionAdapter: PermissionCellAdapter

    /**
     * 已经选取ID
     */
    protected var selectedIds = arrayListOf<Int>()

    /** The checked values (selectedIds). */
    protected fun checkedPermissionTypes() = selectedIds

    protected fun createPermissionItem(groupType: Int, value: Int, describe: String): ListItem {
        // An item starts checked only if its value is already in selectedIds. For example, with
        // selectedIds [2, 7], value 7 starts on and value 3 starts off.
        return ListItem(groupType, value, describe, selectedIds.contains(value))
    }

    protected fun createSwitchCell(groupType: Int, value: Int, describe: String) = createPermissionItem(groupType, value, describe)

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The flag passed with the text is always true here.
        bottomToolBar?.setBtnText(getBottomBtnText(), true)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener { clickBtnSureFn() }
        permissionAdapter.onClickAction = {
            if (it.styleSwitchDefault) {
                selectedIds.add(it.value)
            } else {
                selectedIds.remove(it.value)
            }
        }
    }

    override fun initValue() {
        super.initValue()

        val decoration = StickyRecyclerHeadersDecoration(permissionAdapter)
        b.baseRecyclerView.addItemDecoration(decoration)
        // Sticky header positions are cached, so they are cleared on each full data change to keep
        // them in line with the rows. The observer is registered before setData so that the first
        // load clears them as well.
        permissionAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })

        permissionAdapter.setData(assembleDataList())
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        b.emptyView.setState(EmptyView.Status.DISMISS)
        b.baseRecyclerView.init(permissionAdapter)
    }

    protected fun submitResult() {
        // The checked values are written onto the intent that launched this screen under
        // "extra_data_list". That same intent is then returned as the result. For example,
        // selectedIds [3, 5] sends back [3, 5].
        intent.putExtra("extra_data_list", selectedIds)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 底部按钮文字
     */
    abstract fun getBottomBtnText(): Int

    /**
     * 组装数据源
     */
    abstract fun assembleDataList(): ArrayList<ListItem>

    /**
     * 点击确定按钮
     */
    abstract fun clickBtnSureFn()
}
