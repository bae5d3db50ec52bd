/*
 * Lists the residents of one house, identified by a subclass through getHouseId, with sticky
 * section headers and delete support. getData asks the view model for the list, and the observers
 * copy results into residentList and call sortDataAndSetView. That method marks the owner, retypes
 * expired entries, sorts by type, moves the owner to the top, lets subclasses reshape the list in
 * assembleData, and then feeds the adapter. A tap stores the resident in clickResidentEntity and
 * calls onResidentClicked, and a confirmed delete removes that same entity when the result
 * arrives.
 */
package com.pelnono.componet_zalratec.activity.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.VisitorMemberAdapter
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.componet_zalratec.viewmodel.CommunityViewModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

abstract class BaseResidentListActivity :
    Hilt_BaseResidentListActivity<LayoutRecyclerviewBinding>() {

    private var emptyView: EmptyView? = null
    protected var recyclerView: RecyclerView? = null
        private set
    protected lateinit var clickResidentEntity: ResidentEntity
    /**
     * Recomputed on each sort; true when any entry has residentType 3.
     */
    private var hasOwner = false
    protected var ownerEntity: ResidentEntity? = null
        private set
    lateinit var visitorMemberAdapter: VisitorMemberAdapter
    protected val residentList = arrayListOf<ResidentEntity>()

    /**
     * Created on first use and scoped to this activity.
     */
    protected val viewModel: CommunityViewModel by lazy {
        ViewModelProvider(this).get(
            CommunityViewModel::class.java
        )
    }

    abstract fun getHouseId(): String

    protected fun isHasOwner(): Boolean {
        return hasOwner
    }

    /**
     * 是否支持粘性头部
     */
    protected open fun isStickyEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    /**
     * 初始化界面
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        emptyView = findViewById<EmptyView>(R.id.baseEmptyView)
        recyclerView = findViewById<RecyclerView>(R.id.baseRecyclerView)
        // The empty view starts hidden; visitorMemberAdapter must be assigned before this runs.
        updateEmptyState(false)
        recyclerView?.init(visitorMemberAdapter)
        emptyView?.setEmptyMsg(R.string.empty_resident_tip)
    }

    /**
     * 更新显示空页面
     */
    private fun updateEmptyState(isShow: Boolean) {
        emptyView?.setState(if (isShow) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }

    /**
     * 初始化值
     */
    override fun initValue() {
        super.initValue()
        visitorMemberAdapter.setStickyEnabled(isStickyEnabled())
        // Needs initView to have set recyclerView; if it is null, the decoration is created but
        // never attached.
        val decoration = StickyRecyclerHeadersDecoration(visitorMemberAdapter)
        recyclerView?.addItemDecoration(decoration)
        //数据变化时刷新粘性头部
        visitorMemberAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only full-change notifications clear the cached headers; item-range notifications do
            // not reach this override.
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
        observeData()
    }

    /**
     * 观察数据
     */
    protected open fun observeData() {
        viewModel.getResidentListLiveData().observe(this) {
            residentList.clear()
            residentList.addAll(it)
            sortDataAndSetView()
        }
        viewModel.getDeleteResidentLiveData().observe(this) {
            // Relies on clickResidentEntity still being the resident confirmed in delResidentFn.
            residentList.remove(clickResidentEntity)
            sortDataAndSetView()
        }
    }

    /**
     * 刷新列表
     */
    protected open fun sortDataAndSetView() {
        // Reset first so that a previous owner does not survive a reload; if several entries have
        // type 3, the last one becomes ownerEntity.
        hasOwner = false
        ownerEntity = null
        residentList.forEach {
            if (it.residentType == 3) {
                hasOwner = true
                ownerEntity = it
            }
            // An endTime of 0 means no end. Any earlier endTime on a non-owner entry, compared
            // with server time, changes the entry's type to 100 in place, which sorts it after
            // lower types.
            if (it.residentType != 3 && it.endTime < App.instance.serverTime && it.endTime != 0L) {
                it.residentType = 100
            }
        }
        if (residentList.size > 1) {
            // The sort is stable, so equal types keep their order. Example: types 1, 3, 2 and an
            // expired 100 sort to 1, 2, 3, 100, and moving the owner below gives 3, 1, 2, 100.
            residentList.sortWith(compareBy { it.residentType })
        }
        if (ownerEntity != null) {
            residentList.remove(ownerEntity)
            residentList.add(0, ownerEntity!!)
        }
        // Runs after sorting and before the adapter receives the list, so subclass changes to
        // residentList are shown.
        assembleData()
        visitorMemberAdapter.setData(residentList)
        updateEmptyState(residentList.isEmpty())
    }

    /**
     * 封装列表数据
     */
    open fun assembleData() {

    }

    override fun getData() {
        super.getData()
        viewModel.getResidentList(getHouseId())
    }

    /**
     * 显示底部工具条
     */
    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        visitorMemberAdapter.onClickAction = {
            clickResidentEntity = it
            onResidentClicked()
        }
    }

    protected open fun onResidentClicked() {

    }

    /**
     * 显示转移成功
     */
    protected fun showTransferSuccess() {
        ToastUtils.success(R.string.transfer_owner)
    }

    /**
     * 删除成员
     */
    open fun delResidentFn() {
        val confirmDialog = CommonConfirmDialog(this)
        confirmDialog.setData(getString(R.string.confirm_del_resident_tip))
        confirmDialog.setConfirmText(R.string.sure_btn_text, true)
        confirmDialog.setSureResponse {
            // Deletes by id; the list changes only when the deletion result arrives in
            // observeData.
            viewModel.deleteResident(clickResidentEntity.id)
        }
        confirmDialog.show()
    }
}
