/*
 * Shows a two-level list of industries read from the local dictionary table and lets the user pick
 * child entries. Preselected ids come in through an intent extra. Once the rows load on an IO
 * coroutine, back on the main thread they are marked checked, parent rows get a count of selected
 * children, and the rows are grouped by parentId into mMap for the expandable adapter. The adapter
 * owns the live selection and reports count changes through SelectionListener. Confirm returns the
 * adapter's ids under "data", and the header switch selects or clears every child.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.SelectionListener
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.user.db.UserDb
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.user.viewmodel.InitialViewModel
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityIndustryChooseBinding
import com.pelnono.work.ui.adapter.IndustryExpandableAdapter
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BusinessIndustryActivity : BaseVmBindActivity<ActivityIndustryChooseBinding, InitialViewModel>(),
    SelectionListener {

    companion object {
        fun startActivity(context: Activity, selectId: ArrayList<Int>, from: Int) {
            val intent = Intent(context, BusinessIndustryActivity::class.java)
            intent.putExtra("extra_data_list", selectId)
            context.startActivityForResult(intent, from)
        }
    }

    // 选中的数据
    private var selectedIds: MutableList<Int>? = null

    // 展示的数据
    private lateinit var industryAdapter: IndustryExpandableAdapter //Adapter

    private var groupList: List<DictionarieInfo> = ArrayList()

    /**
     * Keyed by parentId. Key 0 holds the top-level rows, and every other key holds the children of
     * that parent.
     */
    private val mMap = HashMap<Int, ArrayList<DictionarieInfo>>()

    override fun showBottomToolBar(): Boolean {
        return true;
    }

    override fun getVModel(): Class<InitialViewModel> {
        return InitialViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_industry_choose
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra becomes an empty list, so selectedIds is non-null from here on.
        selectedIds =
            intent.getIntegerArrayListExtra("extra_data_list") ?: arrayListOf()
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.confirm, true)
        bottomToolBar?.setBtnActionListener {
            val intent = Intent()
            // The result is the adapter's current selection, not selectedIds.
            intent.putExtra("data", industryAdapter.getSelectedIds() as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findView<EmptyView>(R.id.baseEmptyView)?.setNotEmpty()
        setHeadTitle(R.string.enterprise_industry)
        // groupList is still empty at this point, so with two preselected ids the counter reads
        // "2/0" until the rows load.
        setBtnText(selectedIds?.size ?: 0)
        industryAdapter = IndustryExpandableAdapter().apply {
            setSelectListener(this@BusinessIndustryActivity)
        }
        findView<RecyclerView>(R.id.baseRecyclerView)?.init(industryAdapter)
        findView<SwipeRefreshLayout>(R.id.baseRefreshLayout)?.isEnabled = false
        b.tvAllSelect.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                view as TextView
                // Only child rows (parentId != 0) count toward the total.
                val total = groupList.filter {it.parentId != 0}.size
                val selectCount = industryAdapter.getSelectedIds().size
                var isSelectAll = false
                // Only the sizes are compared, so "all selected" means the adapter holds as many
                // ids as there are children.
                if (total == selectCount) {
                    isSelectAll = true
                }
                var tempSetIds: ArrayList<Int>? = null
                // When clearing, no ids are collected, and the adapter gets an empty list below.
                tempSetIds = if (isSelectAll) {
                    null
                } else {
                    ArrayList<Int>()
                }
                for (e in mMap) {
                    val list = e.value
                    list.filter {it.parentId != 0}.forEach {
                        it.isCheck = !isSelectAll
                        tempSetIds?.add(it.id)
                    }
                }
                // After selecting all, the label offers to cancel. After clearing, it offers
                // select-all again.
                view.text = getString(if (isSelectAll) R.string.all_select else R.string.all_select_cancel)
                industryAdapter.setSelectedIds(tempSetIds ?: arrayListOf())
                industryAdapter.notifyDataSetChanged()
                setBtnText(tempSetIds?.size ?: 0)
            }
        })
    }

    override fun initValue() {
        super.initValue()
        lifecycleScope.launch(Dispatchers.IO) {
            // 在 IO 上
            val list = UserDb.instance().dictionarieInfoDao().queryAllInfoByType(6)
            withContext(Dispatchers.Main) {
                updateIndustryList(list)
            }
        }
    }

    private fun updateIndustryList(list: List<DictionarieInfo>) {
        groupList = list
        // Runs before the grouping so the flags set on the row objects are already present in the
        // lists handed to the adapter.
        refreshSelectionState()
        mMap.clear()
        for (dictionarieInfo in groupList) {
            var child = mMap[dictionarieInfo.parentId]
            if (child == null) {
                child = ArrayList()
            }
            child.add(dictionarieInfo)
            mMap[dictionarieInfo.parentId] = child
        }
        selectedIds?.let {
            industryAdapter.setSelectedIds(it)
        }
        industryAdapter.setDictionarieInfoMap(mMap)
        // Shows the preselected count over the number of child rows, for example "2/15".
        b.tvSelectSize.text = getString(R.string.choose_industry_size, "${selectedIds?.size?:0}/${groupList.count { it.parentId!=0 }}")
    }

    // 统计每个一级数据在 it 中出现的次数，作为它的选中数
    private fun updateParentSelectCounts(it: MutableList<Int>) {
        for (dictionarieInfo in groupList) {
            // 外部循环只处理父数据
            if (dictionarieInfo.parentId == 0) {
                var count = 0
                for (id in it) {
                    if (dictionarieInfo.id == id) { // 匹配成功
                        count+=1
                    }
                }
                dictionarieInfo.selectSubNum = count
            }
        }
    }

    // collectParentIds 把选中的数据标记为 check，并把它们的父id收集起来
    private fun collectParentIds(it: MutableList<Int>) {
        for (dictionarieInfo in groupList) {
            for (id in selectedIds!!) {
                if (id == dictionarieInfo.id) {
                    if (dictionarieInfo.parentId!=0)
                        it.add(dictionarieInfo.parentId)
                    dictionarieInfo.isCheck = true
                }
            }
        }
    }
    /**
     * Does nothing when there is no preselection, leaving all flags at their loaded values.
     */
    private fun refreshSelectionState() {
        val gList = ArrayList<Int>()
        selectedIds?.let {
            if (it.isNotEmpty()) {
                // 收集父id
                collectParentIds(gList)
                // 更新一级数据的选中数
                updateParentSelectCounts(gList)
            }
        }
    }

    private fun scrollToPosition(position: Int) {
        findView<RecyclerView>(R.id.baseRecyclerView)?.scrollToPosition(position)
    }

    private fun setBtnText(num: Int) {
        b.tvSelectSize.text = getString(R.string.choose_industry_size, "$num/${groupList.count { it.parentId!=0 }}")
    }

    /**
     * Called by the adapter when its selection count changes.
     */
    override fun select(num: Int) {
        setBtnText(num)
    }

    /**
     * Called by the adapter to bring a row into view.
     */
    override fun smoothPosition(position: Int) {
        scrollToPosition(position)
    }

}
