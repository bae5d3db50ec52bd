package com.pelnono.componet_zalratec.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

/**
 * 住户列表: residents of a house with sticky group headers (owner, members, expired). A tap on a
 * row hands the resident to onClickAction.
 */
class VisitorMemberAdapter : BaseNormalAdapter<ResidentEntity>(R.layout.item_visitor_member, arrayListOf()),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private var stickyEnabled = true
    private var schoolMode = false

    /** A school class: the headers name the class teacher and the class members. */
    fun setSchoolMode(school: Boolean) {
        schoolMode = school
    }

    fun setStickyEnabled(enabled: Boolean) {
        stickyEnabled = enabled
    }

    override fun bindViewHolder(holder: ViewHolder, item: ResidentEntity, position: Int) {
        holder.setText(R.id.tv_resident_name, item.ownerName)
        holder.setText(R.id.tv_resident_number, item.number)
        holder.getView<View>(R.id.ll_resident).setOnClickListener { onClickAction?.invoke(item) }
    }

    /**
     * -1 (no header) when sticky headers are off; otherwise owner (type 3) 0, expired (type 100) 2,
     * everyone else 1.
     */
    override fun getHeaderId(position: Int): Long {
        if (!stickyEnabled) return -1
        return when (list[position].residentType) {
            3 -> 0
            100 -> 2
            else -> 1
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_resident_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).setText(
            when (getHeaderId(position)) {
                0L -> if (schoolMode) R.string.resident_header_class_teacher else R.string.resident_header_owner
                2L -> R.string.resident_header_expired
                else -> if (schoolMode) R.string.resident_header_class_member else R.string.resident_header_member
            }
        )
    }
}
