/*
 * Shows one level of a community's house-number hierarchy as a list, and lets the user drill down,
 * rename or delete entries. getIntentData reads the community and the parent HouseNumEntity.
 * getData then loads either the community's top level or the parent's children, and the view-model
 * observers rewrite houseNumList and push it to the adapter. Tapping a row builds a child
 * HouseNumEntity for the next level and passes it to navigateToChild, or, at the last level of
 * structList, opens the owner manager. The row action menu stores the tapped entity in
 * clickHouseBody, which the delete and update observers later act on.
 */
package com.pelnono.componet_zalratec.activity.base

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.activity.PropertyOwnerManagerActivity
import com.pelnono.componet_zalratec.adapter.HouseNumAdapter
import com.pelnono.componet_zalratec.model.entity.CommunityEntity
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity
import com.pelnono.zalratec.property.viewmodel.PropertyViewModel
import com.pelnono.user.utils.PropertyPermissionUtils

open class BaseHouseNumActivity :
    Hilt_BaseHouseNumActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {

    protected lateinit var emptyView: EmptyView
    private lateinit var recyclerView: RecyclerView

    lateinit var houseNumAdapter: HouseNumAdapter

    /**
     * Index of this level in mCommunityBody.structList, copied from houseNumBody; the next level
     * is this value plus one.
     */
    private var houseNumType = 0

    /**
     * Holds the mode passed to the most recent showEditDialog call, read back through
     * isUpdating().
     */
    private var isUpdate = false

    protected lateinit var houseNumBody: HouseNumEntity

    protected lateinit var mCommunityBody: CommunityEntity

    /**
     * The row last chosen through onClickAction; the delete and update observers act on it, so it
     * must stay the same between the request and its result.
     */
    protected lateinit var clickHouseBody: HouseNumEntity

    protected var communityId: String? = null
        private set

    protected val bottomMenus = arrayListOf<BottomMenuEntity>()

    protected val houseNumList = arrayListOf<HouseNumEntity>()

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }

    /**
     * Needs getIntentData to have set houseNumBody, and houseNumAdapter to be assigned, before it
     * runs; the empty view starts hidden until the first list arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(houseNumBody.num)
        emptyView = findViewById<EmptyView>(R.id.baseEmptyView)
        recyclerView = findViewById<RecyclerView>(R.id.baseRecyclerView)
        emptyView.setState(EmptyView.Status.DISMISS)
        recyclerView.init(houseNumAdapter)
    }

    /**
     * 初始化数据
     */
    override fun initValue() {
        super.initValue()
        observeData()
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        updateEmptyState()
        houseNumAdapter.setData(houseNumList)
    }

    /**
     * 观察数据
     */
    private fun observeData() {
        // An added entity is appended at the end, so it shows last until the list is reloaded.
        viewModel.addHouseNumResult().observe(this) { houseNumEntity ->
            houseNumList.add(houseNumEntity)
            refreshData()
        }

        viewModel.houseNumListResult().observe(this) {
            houseNumList.clear()
            houseNumList.addAll(it)
            refreshData()
        }

        viewModel.deleteHouseNumResult().observe(this) {
            // Removes by equality with the row that opened the menu, then rechecks the empty
            // state.
            houseNumList.remove(clickHouseBody)
            refreshData()
        }
        //编辑
        viewModel.updateHouseNumResult().observe(this) {
            // Renames the clicked entity in place and redraws every row; the list size is
            // unchanged, so the empty state is not rechecked.
            clickHouseBody.num = it
            houseNumAdapter.notifyDataSetChanged()
        }
    }

    override fun getData() {
        super.getData()
        // A missing or empty parentId marks the top level, which is loaded by community; a child
        // built in the click handler carries the tapped row's id as parentId, so it loads that
        // row's children.
        if (houseNumBody.parentId.isNullOrEmpty()) {
            viewModel.loadCommunityHouseNums(communityId)
        } else {
            viewModel.loadChildHouseNums(houseNumBody.parentId)
        }
    }

    /**
     * 获取路由参数
     */
    override fun getIntentData() {
        super.getIntentData()
        // Both extras are cast without a null check, so each must be present with the expected
        // type.
        mCommunityBody = intent.getSerializableExtra("data") as CommunityEntity
        communityId = mCommunityBody.id
        houseNumBody = intent.getSerializableExtra("extra_data_model") as HouseNumEntity
        houseNumType = houseNumBody.houseNumType
    }

    protected fun getHouseNumType(): Int {
        return houseNumType
    }

    private fun getNextHouseNumType(): Int {
        return houseNumType + 1
    }

    protected fun isUpdating(): Boolean {
        return isUpdate
    }

    /**
     * 结构数量
     */
    private fun getStructCount(): Int {
        // A null structList counts as zero levels.
        return mCommunityBody.structList?.size ?: 0
    }

    /**
     * 当前栋层户成员名称
     */
    protected fun getStructName(): String {
        // houseNumType must be a valid index when structList is present; a null list or a null
        // name gives an empty string.
        return mCommunityBody.structList?.get(getHouseNumType())?.structName ?: ""
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // With three entries in structList, levels 0 and 1 open a child list and level 2 opens the
        // owner manager; with no structList the count is 0, the test compares against -1, and
        // every tap goes to navigateToChild.
        houseNumAdapter.setItemClickListener { _, item, _ ->
            if (getHouseNumType() != getStructCount() - 1) {
                //不是最后一层，就进详情
                val andNumModel = HouseNumEntity()
                andNumModel.num = item.num
                andNumModel.communityName = item.communityName
                andNumModel.houseNumType = getNextHouseNumType()
                andNumModel.parentId = item.id
                andNumModel.communityId = item.communityId
                // The child's full number extends this level's, e.g. fullNum "1" and item num "2"
                // give "1 2".
                andNumModel.fullNum = houseNumBody.fullNum + " " + item.num
                navigateToChild(this, communityId, andNumModel)
            } else {
                //最后一层，就直接进住户列表
                openOwnerManager(item)
            }
        }

        // Records the tapped row before the menu opens, because both menu actions read
        // clickHouseBody.
        houseNumAdapter.onClickAction = {
            clickHouseBody = it
            showItemActionMenus()
        }
    }

    /**
     * 点击列表，跳下一层
     */
    protected open fun navigateToChild(
        context: Context,
        communityId: String?,
        houseNumModel: HouseNumEntity
    ) {
    }

    /**
     * The edit entry is always offered; the delete entry is added only when the permission check
     * passes. The callback compares position with 1 to open the name screen prefilled for update,
     * and with 2 to request deletion by id; the deletion result is handled in observeData.
     */
    open fun showItemActionMenus() {
        val bottomMenus = arrayListOf<BottomActionItemModel>()
        bottomMenus.add(BottomActionItemModel(getString(R.string.update_format_text, clickHouseBody.num), 1))
        if (PropertyPermissionUtils.getInstance().hasEditPermission(1104)) {
            bottomMenus.add(
                BottomActionItemModel(
                    getString(R.string.delete_format_text, clickHouseBody.num),
                    2, 1
                )
            )
        }
        PopBottomActionDialog(this, clickHouseBody.num ?: "", bottomMenus) { position ->
            if (position == 1) {
                showEditDialog(true, bottomMenus[0].itemTitle)
            } else if (position == 2) {
                viewModel.deleteHouseNum(this, clickHouseBody.id)
            }
        }.showAtBottom(window.decorView)
    }

    /**
     * Reached only for rows at the last level of structList; subclasses may override the
     * destination.
     */
    protected open fun openOwnerManager(houseNumEntity: HouseNumEntity) {
        PropertyOwnerManagerActivity.startActivity(
            this,
            communityId,
            houseNumEntity
        )
    }

    /**
     * 打开名称输入页面
     */
    protected fun showEditDialog(isUpdate: Boolean, showTitle: String) {
        // Stored so that isUpdating() reports the mode after the name screen opens; in update mode
        // the input is prefilled with the clicked row's num.
        this.isUpdate = isUpdate
        val filter = EditTextFilter()
        filter.title = showTitle
        filter.hint = "输入" + getStructName() + "名称"
        if (isUpdating()) {
            filter.inputText = clickHouseBody.num
        }
        filter.inputFilterTip = getString(R.string.nickname_input_tip)
        filter.canEmpty = false
        CommonEditTextActivity.startActivity(this, filter)
    }

    /**
     * 更新(显示/隐藏)空页面
     */
    protected fun updateEmptyState() {
        // Called before the adapter receives the list, so the empty view matches the new contents.
        if (houseNumList.isEmpty()) {
            emptyView.setState(EmptyView.Status.NO_DATA)
        } else {
            emptyView.setState(EmptyView.Status.DISMISS)
        }
    }

    /**
     * 显示底部工具条
     */
    override fun showBottomToolBar(): Boolean {
        return true
    }
}
