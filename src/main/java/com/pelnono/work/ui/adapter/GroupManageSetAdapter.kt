/*
 * Binds each group-configuration row: the group type title, the member limit, whom the setting
 * applies to, and a delete button. Every tap goes to the GroupConfigListener with the row's item
 * and its bind-time position. Default configurations show no delete button, and their member text
 * cannot be tapped; only the limit stays editable.
 */
package com.pelnono.work.ui.adapter

import android.widget.TextView
import androidx.core.view.isVisible
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.work.R
import com.pelnono.work.model.entity.GroupConfigModel
import callbacks.GroupConfigListener

class GroupManageSetAdapter(private val listener: GroupConfigListener) :
    BaseNormalAdapter<GroupConfigModel>(R.layout.item_group_manage_set, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: GroupConfigModel, position: Int) {
        val tvTitle = holder.getView<TextView>(R.id.tv_group_type_text)
        val tvGroupManageMaxNum = holder.getView<TextView>(R.id.tv_group_create_manage_max_num)
        val tvGroupManageMember = holder.getView<TextView>(R.id.tv_group_create_manage_member)
        val tvGroupManageDel = holder.getView<TextView>(R.id.tv_btn_group_manage_del)

        // A groupType of 101 shows the internal title; any other value shows the external one.
        tvTitle.setText(if (item.groupType == 101) R.string.business_group_internal else R.string.business_group_external)
        // For example, a groupLimit of 50 is formatted into the limit string, while 0 replaces it
        // with the no-limit text.
        var maxNum = context.getString(R.string.group_create_manage_max_num, item.groupLimit)
        if (item.groupLimit == 0) maxNum = context.getString(R.string.group_create_manage_limit_none)
        tvGroupManageMaxNum.text = maxNum
        // Setting isVisible to false makes the view GONE, so default rows take no space for the
        // delete button.
        tvGroupManageDel.isVisible = !item.isDefault
        tvGroupManageDel.setOnClickListener {
            listener.deleted(item, position)
        }
        tvGroupManageMaxNum.setOnClickListener {
            listener.editMaxNum(item, position)
        }

        if (item.isDefault) {
            tvGroupManageMember.text = context.getString(R.string.group_create_manage_designate_member_all)
            // Clearing the listener matters because rows are recycled. Without it, a view last
            // bound to a non-default item would still open the member editor.
            tvGroupManageMember.setOnClickListener(null)
        } else {
            // Null and empty userIds both show the empty-value text. Otherwise the count is shown;
            // for example, three ids format industry_select_num with 3.
            if (item.userIds.isNullOrEmpty()) {
                tvGroupManageMember.text = context.getString(R.string.value_set_empty)
            } else {
                tvGroupManageMember.text = context.getString(
                    R.string.industry_select_num,
                    item.userIds!!.size
                )
            }
            tvGroupManageMember.setOnClickListener {
                listener.editMember(item, position)
            }
        }

    }
}
