/*
 * Shows one level of the enterprise department tree as a selectable list. It uses a sticky-header
 * RecyclerView, an optional select-all row and a confirm button that shows how many departments
 * are chosen. getIntentData reads the launch extras: the level (departmentId 0 is the root), the
 * title, and whether the select-all and enterprise root rows appear. initView then builds the
 * adapter from selectBaseModel and enterpriseTable and fills it. Item clicks and the select-all
 * control change isSelected on adapter rows and the entries in selectBaseModel.data, after which
 * refreshSelectionState recounts and resyncs the select-all state. Results from pages opened here
 * are passed on to this page's caller.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.GetUserInfo
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.model.param.TransferPersonnelsParam
import com.pelnono.work.ui.adapter.EnterpriseSelectBaseAdapter
import com.pelnono.work.utils.BusinessUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EnterpriseSelectDepartmentActivity : Hilt_EnterpriseSelectDepartmentActivity() {

    var isShowSelectAll = true
    /**
     * Doubles as the request code in the companion launchers and is also handed to the adapter and
     * to selectOnlyDepSureFn.
     */
    var from = 0
    var getUserInfo: GetUserInfo = App.getInstance().getUserInfo
    /**
     * Falls back to a freshly constructed EnterpriseTable in initView when BusinessUtil has none.
     */
    lateinit var enterpriseTable: EnterpriseTable
    lateinit var headersDecor: StickyRecyclerHeadersDecoration
    lateinit var selectBaseModel: SelectBaseModel
    lateinit var selectStaff: SelectBaseModel
    private lateinit var selectBaseAdapter: EnterpriseSelectBaseAdapter
    lateinit var transferPersonnels: TransferPersonnelsParam
    /**
     * 0 means the root level; any other value lists that department's direct children.
     */
    private var departmentId: Long = 0
    private var departmentName: String? = null
    private var isShowEnterprise: Boolean = false
    override fun getIntentData() {
        super.getIntentData()
        // Missing extras give the root level (0), no name, from 0, select-all shown and the
        // enterprise row hidden.
        departmentId = intent.getLongExtra("departmentId", 0)
        departmentName = intent.getStringExtra("departmentName")
        from = intent.getIntExtra("from", 0)
        isShowSelectAll = intent.getBooleanExtra("isShowSelectAll", true)
        isShowEnterprise = intent.getBooleanExtra(IS_SHOW_ENTERPRISE, false)

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Must exist before loadAdapterData, which appends straight into the adapter's backing
        // list; selectBaseModel must already be assigned here or the lateinit read throws.
        selectBaseAdapter = EnterpriseSelectBaseAdapter(selectBaseModel, false, false,
            getUserInfo)
        enterpriseTable = BusinessUtil.instance.enterpriseTable ?: EnterpriseTable()
        initTitle()
        loadAdapterData()
        selectBaseAdapter.setPageInfo(from, isShowSelectAll)
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(selectBaseAdapter)
        // The decoration caches header views, so the observer below invalidates them on every
        // notifyDataSetChanged to keep headers in step with rebuilt rows.
        headersDecor = StickyRecyclerHeadersDecoration(selectBaseAdapter)
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.addItemDecoration(headersDecor)
        selectBaseAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })
        // Runs after the observer is registered, so its notifyDataSetChanged already refreshes the
        // headers.
        refreshSelectionState()
        hideSearchBar()
        selectBaseAdapter.notifyDataSetChanged()
        linearAllSelect?.visibleOrGone(isShowSelectAll)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        selectBaseAdapter.setItemClickListener { _, data, _ ->
            onItemClick(data, selectBaseAdapter, selectBaseModel, enterpriseTable, isShowSelectAll)
            if (isShowSelectAll) {
                refreshSelectionState()
            }
        }
    }

    /**初始化标题*/
    private fun initTitle() {
        // A passed department name wins and the return skips the generic title.
        departmentName?.let {
            setHeadTitle(it)
            return
        }
        setHeadTitle(R.string.select_department)
    }

    /**
     * 加载数据
     */
    private fun loadAdapterData() {
        if (isShowSelectAll) {
            showLinearAllSelect(departmentId, selectBaseAdapter.getDatas())
        }
        // Root level: an optional enterprise root row, then type 8 rows for departments whose
        // parentId is 0, then already selected type 8 entries; deeper levels get type 9 rows for
        // the direct children only.
        if (departmentId == 0L) {
            if (isShowEnterprise) {
                addRootDepartmentModel(departmentId, selectBaseModel, selectBaseAdapter.getDatas())
            }
            addDepartmentAndStaffItems(selectBaseAdapter.getDatas())
        } else {
            addChildDepartmentItems(selectBaseAdapter.getDatas())
        }
    }

    /**添加当前部门下的部门模型及已选中的部门*/
    private fun addDepartmentAndStaffItems(items: ArrayList<EnterpriseSelectBaseModel>) {
        val departments = enterpriseTable.departments
        for (depart in departments) {
            if (depart.parentId == departmentId) {
                addDepartmentModel(items, depart, 8, selectBaseModel)
            }
        }
        // Re-adds type 8 entries from selectBaseModel.data whose departId equals departmentId
        // (always 0 here, since this runs only at the root), so earlier selections stay listed
        // when the page is rebuilt.
        selectBaseModel.data.forEach {
            if (it.itemType == 8 && it.departId == departmentId) {
                items.add(it)
            }
        }
    }


    /**添加当前部门下的子部门模型*/
    private fun addChildDepartmentItems(items: ArrayList<EnterpriseSelectBaseModel>) {
        val departments = enterpriseTable.departments
        for (depart in departments) {
            if (depart.parentId == departmentId) {
                addDepartmentModel(items, depart, 9, selectBaseModel)
            }
        }
    }

    /**
     * 刷新选择状态
     */
    private fun refreshSelectionState() {
        val dataList = selectBaseAdapter.getDatas()
        var selectItemNum = 0
        var allItemNum = 0
        for (i in dataList.indices) {
            val model = dataList[i]
            // Rows of type -1 are left out of both counts and are the only rows given the
            // all-selected flag below.
            if (model.itemType == -1) {
                continue
            }
            allItemNum++
            if (model.isSelected) selectItemNum++
        }
        // The button count is the size of selectBaseModel.data, not the visible rows, so it can
        // include entries that are not on this page.
        updateCountFromModel()
        applySelectAllState(selectItemNum, allItemNum, dataList)
        selectBaseAdapter.notifyDataSetChanged()
    }

    /**
     * 从模型更新数量
     */
    private fun updateCountFromModel() {
        updateSelectedCount(selectBaseModel.data.size)
    }

    /**
     * 应用全选状态
     */
    private fun applySelectAllState(selectItemNum: Int, allItemNum: Int, dataList: MutableList<EnterpriseSelectBaseModel>) {
        // Example: 3 countable rows with 3 selected gives 3 == 3 and marks type -1 rows selected;
        // 2 of 3, or no countable rows (0 == 0 but zero), leaves them unselected.
        if (selectItemNum == allItemNum && selectItemNum != 0) {
            dataList.forEach {
                if (it.itemType == -1) it.isSelected = true
            }
            updateSelectAllState(true)
        } else {
            dataList.forEach {
                if (it.itemType == -1) it.isSelected = false
            }
            updateSelectAllState(false)
        }
    }

    /**
     * 离开当前页面时
     */
    private fun backFn() {
        // Returns this activity's own launch intent as the result, with whatever extras it already
        // carries.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        // Handler() binds to the calling thread's looper, so the redraw runs there 50 ms after
        // getData returns.
        Handler().postDelayed({
            Logger.logWtf("delay")
            selectBaseAdapter.notifyDataSetChanged()
        }, 50)
    }

    override fun getData() {
        super.getData()
        initAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Recounts on every return to the foreground, so the button matches selectBaseModel.data
        // after another page has been on top.
        refreshSelectedCount()
    }

    /**刷新已选择数量*/
    private fun refreshSelectedCount() {
        updateSelectedCount(selectBaseModel.data.size)
        selectBaseAdapter.notifyDataSetChanged()
    }

    override fun updateSelectedCount(num: Int) {
        setBtnText(getString(R.string.selected_depart, num))
        // A count of zero turns the confirm button's enabled look off.
        val enabled = num != 0
        setSureBtnBg(enabled)
    }


    /**存在未选中项时全部选中，否则全部取消*/
    override fun onLinearAllSelectClick() {
        val dataList = selectBaseAdapter.getDatas()
        // Ends true if any row, type -1 rows included, is unselected, and false when every row is
        // selected or the list is empty. Example: [selected, unselected] selects every row;
        // [selected, selected] clears every row.
        var isSelected = false
        if (dataList.isNotEmpty()) {
            for (i in dataList.indices) {
                val model = dataList[i]
                if (model.isSelected) continue
                isSelected = true
                break
            }
        }
        for (i in dataList.indices) {
            val model = dataList[i]
            model.isSelected = isSelected
        }
        updateSelectAllState(isSelected)
        // Order matters: rows are flagged first, then selectBaseModel.data is rebuilt from those
        // flags, then counts and the select-all state are recomputed.
        rebuildSelectedData(dataList)
        refreshSelectionState()
    }

    /**重建已选数据列表*/
    @Suppress("UNCHECKED_CAST")
    private fun rebuildSelectedData(dataList: MutableList<EnterpriseSelectBaseModel>) {
        // Cleared in place, which also drops entries from other levels. When isSelectAll holds,
        // each adapter row is added unless one with the same departId is already there, keeping
        // the first. Example: rows with departId 5, 5, 7 add two entries. Otherwise the selection
        // stays empty.
        val selectDataList = selectBaseModel.data as ArrayList<EnterpriseSelectBaseModel>
        selectDataList.clear()
        if (isSelectAll) {
            for (i in dataList.indices) {
                val staff = dataList[i]
                var isExist = false
                for (j in selectDataList.indices) {
                    val model = selectDataList[j]
                    if (model.departId == staff.departId) {
                        isExist = true
                        break
                    }
                }
                if (!isExist) {
                    selectDataList.add(staff)
                }
            }
        }
        selectBaseModel.data = selectDataList
    }

    override fun onSureClick() {
        super.onSureClick()
        selectOnlyDepSureFn(selectBaseModel, enterpriseTable, from, selectStaff, transferPersonnels)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 98 returns this page's intent unchanged; 92 and 103 copy the child's "data" extra
            // into it, so a pick made deeper also closes this level.
            when (requestCode) {
                98 -> backFn()
                92, 103 -> {
                    intent.putExtra("data", data!!.getSerializableExtra("data"))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the root instance empties selectBaseModel.data; leaving a child level keeps it as
        // is.
        if (departmentId == 0L) {
            selectBaseModel.data = arrayListOf()
        }
    }

    companion object {

        const val IS_SHOW_ENTERPRISE = "isShowEnterprise"

        /**
         * Starts without a result and with no extras, so every default from getIntentData applies.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, EnterpriseSelectDepartmentActivity::class.java))
        }

        fun startActivity(context: Activity, from: Int, isShowEnterprise: Boolean) {
            val intent = Intent(context, EnterpriseSelectDepartmentActivity::class.java)
            intent.putExtra(IS_SHOW_ENTERPRISE, isShowEnterprise)
            intent.putExtra("from", from)
            // from is both the extra and the request code, so it comes back to the caller as
            // requestCode.
            context.startActivityForResult(intent, from)
        }

        fun startActivity(
            context: Activity,
            isShowSelectAll: Boolean,
            isShowEnterprise: Boolean,
            from: Int
        ) {
            val intent = Intent(context, EnterpriseSelectDepartmentActivity::class.java)
            intent.putExtra("isShowSelectAll", isShowSelectAll)
            intent.putExtra(IS_SHOW_ENTERPRISE, isShowEnterprise)
            intent.putExtra("from", from)
            context.startActivityForResult(intent, from)
        }

        /**
         * The only launcher that sets a department and title; isShowEnterprise is not passed and
         * reads as false.
         */
        fun startActivity(
            context: Activity,
            departmentId: Long,
            departmentName: String,
            isShowSelectAll: Boolean,
            from: Int
        ) {
            val intent = Intent(context, EnterpriseSelectDepartmentActivity::class.java)
            intent.putExtra("departmentId", departmentId)
            intent.putExtra("departmentName", departmentName)
            intent.putExtra("isShowSelectAll", isShowSelectAll)
            intent.putExtra("from", from)
            context.startActivityForResult(intent, from)
        }
    }
}
