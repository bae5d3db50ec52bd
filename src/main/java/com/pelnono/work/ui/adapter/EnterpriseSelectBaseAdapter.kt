/*
 * Drives the enterprise picker list through three row delegates (EnterpriseSelectBaseDepItemView,
 * EnterpriseSelectBaseMemberItemView and EnterpriseSelectBaseDepForDepartmentItemView), shown
 * under sticky section headers keyed by each row's itemType. The adapter owns the delegates and
 * passes shared state on to them. setSearchContent pushes the search text to all three, and
 * setPageInfo pushes the paging flags and then rebinds every row. Rows live in mDatas, which this
 * class only reads when building headers.
 */
package com.pelnono.work.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.model.GetUserInfo
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.work.R
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.adapter.itemview.EnterpriseSelectBaseDepForDepartmentItemView
import com.pelnono.work.ui.adapter.itemview.EnterpriseSelectBaseDepItemView
import com.pelnono.work.ui.adapter.itemview.EnterpriseSelectBaseMemberItemView

class EnterpriseSelectBaseAdapter(
    selectBaseModel: SelectBaseModel,
    isHybrid: Boolean,
    isShowSelf: Boolean,
    getUserInfo: GetUserInfo
) : MultiItemTypeAdapter<EnterpriseSelectBaseModel>(mutableListOf()),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private var from = 0
    private var isShowSelectAll = true
    /**
     * All three delegate fields are assigned in init and never cleared in this class, so the !!
     * reads below depend on that.
     */
    private var depItemView: EnterpriseSelectBaseDepItemView? = null
    private var depForDepartmentItemView: EnterpriseSelectBaseDepForDepartmentItemView? = null
    private var memberItemView: EnterpriseSelectBaseMemberItemView? = null
    private var searchContent: String? = null

    fun getSearchContent(): String? {
        return searchContent
    }

    /**
     * Keeps the adapter's copy and each delegate's copy of the search text in step. No notify call
     * is made here.
     */
    fun setSearchContent(searchContent: String?) {
        this.searchContent = searchContent
        depItemView?.searchContent = searchContent
        depForDepartmentItemView?.searchContent = searchContent
        memberItemView?.searchContent = searchContent
    }

    init {
        Logger.logWtf("selectAllItemView = EnterpriseSelectBaseSelectAllItemView()")
        // getSearchContent() is still null at this point, because searchContent is initialised
        // before this block runs. The delegates therefore start with no search text until
        // setSearchContent is called.
        depItemView = EnterpriseSelectBaseDepItemView(
            selectBaseModel,
            isHybrid,
            isShowSelf,
            getUserInfo, getSearchContent()
        )
        depForDepartmentItemView = EnterpriseSelectBaseDepForDepartmentItemView(selectBaseModel, getSearchContent())
        memberItemView = EnterpriseSelectBaseMemberItemView(selectBaseModel, getSearchContent())
        Logger.logWtf("addItemViewDelegate(selectAllItemView!!)")
        addItemViewDelegate(this.depItemView!!)
        addItemViewDelegate(memberItemView!!)
        addItemViewDelegate(this.depForDepartmentItemView!!)
    }

    /**
     * The header id is the itemType, so a new sticky header starts wherever consecutive rows
     * change type. Types 1, 2, 8 and 9 get separate headers even though they share one title.
     */
    override fun getHeaderId(position: Int): Long {
        val model = mDatas[position]
        return model.itemType.toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val model = mDatas[position]
        // The root of the view_header layout must be a TextView, or this cast throws.
        val textView = holder!!.itemView as TextView
        // For example, itemType 8 shows department_select_junior, while 5, 7 or any other unlisted
        // type falls through to enterprise_department_member.
        @StringRes val title: Int = when (model.itemType) {
            0 -> R.string.enterprise_superior
            1, 2, 8, 9 -> R.string.department_select_junior
            3 -> R.string.enterprise_boss
            4 -> R.string.manager_member
            6 -> R.string.enterprise_department_charge
            else -> R.string.enterprise_department_member
        }
        textView.setText(title)
    }

    /**
     * @param hiddenUserIds 不可显示的id
     */
    fun setPageInfo(from: Int, isShowSelectAll: Boolean, hiddenUserIds: MutableList<Long> = mutableListOf()) {
        // Only the dep delegate receives hiddenUserIds. The default is a new empty list on each
        // call, so leaving it out passes no hidden ids.
        this.from = from
        this.isShowSelectAll = isShowSelectAll
        depItemView!!.setPageInfo(from, isShowSelectAll, hiddenUserIds)
        depForDepartmentItemView!!.setPageInfo(from, isShowSelectAll)
        memberItemView!!.setPageInfo(from, isShowSelectAll)
        // A full rebind, so every visible row picks up the new flags.
        notifyDataSetChanged()
    }
}
