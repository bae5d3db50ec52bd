/*
 * Binds each main permission row in the same item layout as the participation list. It sets the
 * object names, a scope text chosen by permissionScope, and the permission labels joined with 、,
 * and hides the tag.
 */
package com.pelnono.work.zenrezo.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.model.entity.ZenreZoPermissionModel
import com.pelnono.work.zenrezo.utils.WorkZenreZoMenuUtils
import com.pelnono.work.utils.BusinessUtil

class ZenreZoMainAuthAdapter(private val enterpriseTable: EnterpriseTable) : BaseNormalAdapter<ZenreZoPermissionModel>(R.layout.item_manager_privilege_set, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: ZenreZoPermissionModel, position: Int) {
        BusinessUtil.getInstance().getStaffAndDepartmentNames(0, StringBuilder(), item.objectList, enterpriseTable, "、") {
            holder.setText(R.id.tv_value_title, it)
        }

        // Scope 0 shows the all-scope string and scope 1 the department-scope string. Any other
        // value lists the specifiedDepartment names, which come through the same callback as the
        // object names.
        when (item.permissionScope) {
            0 -> {
                holder.setText(R.id.tv_value_scope, R.string.permission_scope_all)
            }
            1 -> {
                holder.setText(R.id.tv_value_scope, R.string.permission_scope_department)
            }
            else -> {
                BusinessUtil.getInstance().getStaffAndDepartmentNames(0, StringBuilder(), item.specifiedDepartment, enterpriseTable, "、") {
                    holder.setText(R.id.tv_value_scope, it)
                }
            }
        }

        var permissionName = ""

        // No fallback text is set here, so an empty permissions list leaves the permissions value
        // blank.
        item.permissions.forEach() {
            permissionName += WorkZenreZoMenuUtils.getInstance().getPermissionLabel(it)
            if (it != item.permissions.last()) {
                permissionName += "、"
            }
        }

        holder.setText(R.id.tv_value_permissions, permissionName)

        gone(holder.getView(R.id.tv_tag))
    }
}
