/*
 * Shows a read-only sticky-header list of BusinessStaffManageModel cells, each showing title and
 * subTitle. It groups by itemHeadType the same way as the switch list: 1 and 2 get their own
 * header text, and every other type falls back to the department header.
 */
package com.pelnono.work.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.work.R
import com.pelnono.work.model.entity.BusinessStaffManageModel

class HiddenMemberManagementAdapter : BaseNormalAdapter<BusinessStaffManageModel>(
    R.layout.item_cell_simple, ArrayList()
), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    override fun getHeaderId(position: Int): Long {
        return list[position].itemHeadType.toLong()
    }

    /**
     * The holder is force-unwrapped, so a null holder here throws NullPointerException. The root
     * of view_header must be a TextView for the cast.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder!!.itemView as TextView).setText(
            when (list[position].itemHeadType) {
                1 -> R.string.hide_all
                2 -> R.string.hide_independent
                else -> R.string.enterprise_department_member
            }
        )
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }


    /**
     * This binder sets no listener and overwrites both text views on every rebind, so recycled
     * cells never keep old text.
     */
    override fun bindViewHolder(holder: ViewHolder, item: BusinessStaffManageModel, position: Int) {
        holder.setText(R.id.tv_cell_title, item.title)
        holder.setText(R.id.tv_cell_desc, item.subTitle)
    }
}
