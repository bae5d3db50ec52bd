/*
 * Binds a sticky-header list of BusinessStaffManageModel rows, each a switch with a title and an
 * optional description, grouped under headers picked by itemHeadType. Tapping a row flips
 * item.value and redraws every row, so the switch always shows the model value again on the next
 * bind. Rows of head type 1 also show a sub row while switched on. Tapping that sub row fills the
 * shared selectBaseModel from the row's object and opens EnterpriseSelectHybridActivity. That
 * launch needs the adapter's context to be an Activity.
 */
package com.pelnono.work.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.BusinessStaffManageModel
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.ui.activity.EnterpriseSelectHybridActivity
import com.pelnono.work.utils.BusinessUtil

class HiddenMemberAdapter(
    var selectBaseModel : SelectBaseModel,
    var enterpriseTable: EnterpriseTable
) : BaseNormalAdapter<BusinessStaffManageModel>(R.layout.item_switch_sub_item, ArrayList()),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Rows with the same itemHeadType return the same id. The header's text is keyed on that
     * value: 1 and 2 have their own strings and any other value gets the department-member header.
     */
    override fun getHeaderId(position: Int): Long {
        return list[position].itemHeadType.toLong()
    }

    override fun onBindHeaderViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder.itemView as TextView).setText(
            when (list[position].itemHeadType) {
                1 -> R.string.hide_all
                2 -> R.string.hide_independent
                else -> R.string.enterprise_department_member
            }
        )
    }

    /**
     * onBindHeaderViewHolder casts itemView to TextView, so the root view of view_header must be a
     * TextView.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }


    override fun bindViewHolder(
        holder: ViewHolder,
        item: BusinessStaffManageModel,
        position: Int
    ) {
        // The value is captured at bind time. The click below writes its inverse, and the refresh
        // then rebinds with the new value.
        val isChecked = item.value
        holder.getView<TextView>(R.id.tv_item_title_desc).apply {
            visibility = if (TextUtils.isEmpty(item.desc)) View.GONE else View.VISIBLE
            text = item.desc
        }
        holder.getView<TextView>(R.id.tv_item_title).apply {
            text = item.title
        }
        holder.getView<Switch>(R.id.sw_switch).isChecked = isChecked
        // Holders are recycled and may still show the sub row and keep its listener from a type-1
        // row, so other types hide the sub row and clear the listener.
        if (item.itemHeadType==1){
            subItemView(item, isChecked, holder)
        } else {
            holder.getView<LinearLayout>(R.id.ll_sub_item).apply {
                visibility = View.GONE
                setOnClickListener(null)
            }
        }
        holder.getView<RelativeLayout>(R.id.rl_switch).setOnClickListener {
            item.value = !isChecked
            this.notifyDataSetChanged()
        }
    }

    private fun subItemView(
        item: BusinessStaffManageModel,
        isChecked: Boolean,
        holder: ViewHolder
    ){
        val tvSubItemTitle = holder.getView<TextView>(R.id.tv_sub_item_title)
        val tvSubItemValue = holder.getView<TextView>(R.id.tv_sub_item_value)
        val llSubItem = holder.getView<LinearLayout>(R.id.ll_sub_item)
        if (isChecked) {
            llSubItem.visibility = View.VISIBLE
            tvSubItemTitle.text = item.subTitle
            tvSubItemValue.text = item.subValue
        } else {
            llSubItem.visibility = View.GONE
        }
        // The listener is attached even while the sub row is hidden. A GONE view gets no taps, so
        // it acts only once the switch is on.
        llSubItem.setOnClickListener {
            try {
                // Data is reset to an empty list first. If the lookup throws, the error is only
                // logged and the activity still opens, with an empty list rather than an earlier
                // selection.
                selectBaseModel.data = ArrayList()
                selectBaseModel.data = BusinessUtil.getInstance()
                    .getConfigDataToSelect(item.`object`, enterpriseTable)
            } catch (e: Exception) {
                Logger.logWtf(e.toString())
            }
            if (item.itemId == 1) {
                EnterpriseSelectHybridActivity.startActivity(context as Activity, 105)
            } else {
                EnterpriseSelectHybridActivity.startActivity(context as Activity, 106)
            }
        }
    }
}
