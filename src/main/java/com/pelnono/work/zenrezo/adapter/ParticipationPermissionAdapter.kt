/*
 * Binds each participation permission row with three texts: the grantee names, the permission
 * labels, and a line naming the creator and the date. The scope container and the tag are hidden.
 * Grantee names and the creator come back through callbacks, and their text is set inside those
 * callbacks.
 */
package com.pelnono.work.zenrezo.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.gone
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel
import com.pelnono.work.zenrezo.utils.WorkZenreZoMenuUtils
import com.pelnono.work.utils.BusinessUtil
import java.text.SimpleDateFormat

class ParticipationPermissionAdapter(private val enterpriseTable: EnterpriseTable) : BaseNormalAdapter<ParticipationPermissionModel>(R.layout.item_manager_privilege_set, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: ParticipationPermissionModel, position: Int) {
        // The staff and department names of the grantees are joined with 、 and set as the title
        // value.
        BusinessUtil.getInstance().getStaffAndDepartmentNames(0, StringBuilder(), item.grantees, enterpriseTable, "、") {
            holder.setText(R.id.tv_value_title, it)
        }

        holder.setVisible(R.id.ll_scope_container, false)

        var permissionName = ""

        // A 、 goes between labels, so permissions [a, b] give "labelA、labelB". If no label text
        // results, the none_text string is shown instead.
        item.permissions.forEach() {
            permissionName += WorkZenreZoMenuUtils.getInstance().getPermissionLabel(it)
            if (it != item.permissions.last()) {
                permissionName += "、"
            }
        }

        if (permissionName.isEmpty()) {
            permissionName = holder.context.getString(R.string.none_text)
        }

        holder.setText(R.id.tv_value_permissions, permissionName)

        gone(holder.getView(R.id.tv_tag))

        holder.setVisible(R.id.tv_operator, true)
        // The callback fills the operator line with the creator's nickname and createDate,
        // formatted as year/month/day with slashes.
        UserCheckUtils.instance.loadUserOrDefault(item.creator) {
            holder.setText(R.id.tv_operator, context.getString(R.string.who_create_participation_format, it.nickName, getFormatTime(SimpleDateFormat("yyyy/MM/dd"), item.createDate)))
        }
    }
}
