/*
 * Fills a list of manager entries, each showing a title, a role tag, a visible scope and a
 * permission summary. An entry whose role is 99 is shown as the enterprise owner, using the
 * logged-in user's nickname and an all-permissions label. Every other entry resolves its member
 * nicknames through `UserCheckUtils` and lists its permissions by id. Department names for scope 2
 * come from `enterpriseTable`, which the caller must assign before such an entry is bound.
 */
package com.pelnono.work.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.utils.BusinessUtil

class ManagerPrivilegeSetAdapter : BaseNormalAdapter<ManagePermissionsModel>(R.layout.item_manager_privilege_set, arrayListOf()) {
    /**
     * `lateinit`: reading it before it is assigned throws `UninitializedPropertyAccessException`,
     * which happens when an entry with scope 2 is bound first.
     */
    lateinit var enterpriseTable: EnterpriseTable
    /**
     * Read once, when the adapter is constructed, so every owner row shows that same user object.
     */
    private val getUserInfo = App.getInstance().getUserInfo

    override fun bindViewHolder(holder: ViewHolder, item: ManagePermissionsModel, position: Int) {
        val isAdmin = item.role == 99
        val vTitle = holder.getView(R.id.tv_value_title) as TextView
        val vTag = holder.getView(R.id.tv_tag) as TextView
        val vValueScope = holder.getView(R.id.tv_value_scope) as TextView
        val vValuePermissions = holder.getView(R.id.tv_value_permissions) as TextView
        if (isAdmin) {
            vTitle.text = getUserInfo.nickName
            // Writes the displayed name back into the model as `titleText`, which `bindViewHolder`
            // itself does not read again.
            item.titleText = getUserInfo.nickName.toString()
            vValuePermissions.text = holder.context.getString(R.string.all_permission)
            vTag.setText(R.string.enterprise_boss)
            vTag.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.map_sharer_bg_2))
        } else {
            // The joined names reach `vTitle` only through this callback, which starts at index 0
            // with an empty builder and joins names with "、".
            UserCheckUtils.instance.joinNickNames(0, StringBuilder(), item.userIds, "、") {
                vTitle.text = it
            }
            vValuePermissions.text = getPermissions(item)
            vTag.setText(R.string.manager_member)
            vTag.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.color_green_05c))
        }
        vValueScope.text = getScope(item)
    }

    private fun getScope(model: ManagePermissionsModel): String {
        // Scope 1 maps to the department label, scope 2 lists the chosen departments, and any
        // other value maps to the all-members label.
        val uid = model.permissionScope
        return when (uid) {
            1 -> {
                context.getString(R.string.permission_scope_department)
            }
            2 -> {
                val specifiedDepartment = model.specifiedDepartment
                val value = StringBuilder()
                if (specifiedDepartment.isEmpty().not()) {
                    for (i in specifiedDepartment) {
                        value.append(BusinessUtil.getInstance().getDepartmentName(i, enterpriseTable))
                        value.append("、")
                    }
                    // Every name is followed by "、", so the last character is dropped. For
                    // example, departments [3, 8] named A and B become "A、B、" and then "A、B".
                    value.toString().substring(0, value.toString().length - 1)
                } else {
                    ""
                }
            }
            else -> {
                context.getString(R.string.permission_scope_all)
            }
        }
    }

    private fun getPermissions(model: ManagePermissionsModel): String {
        val permissions = model.permissions
        val value = StringBuilder()
        if (permissions.isEmpty().not()) {
            for (i in permissions) {
                value.append(getPermissionsText(i))
                value.append("；")
            }
        }
        // With no permissions the result stays an empty string. Otherwise the trailing "；" is
        // removed, so [101, 303] yields the two labels joined by a single "；".
        var substring = value.toString()
        if (value.isNotEmpty()) {
            substring = value.toString().substring(0, value.toString().length - 1)
        }
        return substring
    }

    private fun getPermissionsText(permissionId: Int): String {
        // Maps each permission code to its label resource. Any code not listed falls back to the
        // same label as 101.
        val stringId = when (permissionId) {
            101 -> {
                R.string.edit_department_permissions
            }
            102 -> {
                R.string.invite_new_members_permissions
            }
            103 -> {
                R.string.approve_new_members_permissions
            }
            104 -> {
                R.string.hide_members_permissions
            }
            105 -> {
                R.string.dismissed_members_permissions
            }
            106 -> {
                R.string.edit_members_file_permissions
            }
            107 -> {
                R.string.external_contact_permissions
            }
            108 -> {
                R.string.resignation_list_permissions
            }
            201 -> {
                R.string.enterprise_file_permissions
            }
            202 -> {
                R.string.data_report_permissions
            }
            301 -> {
                R.string.workbench_permissions
            }
            302 -> {
                R.string.attendance_permissions
            }
            303 -> {
                R.string.approval_permissions
            }
            304 -> {
                R.string.work_gou_drive_permission
            }
            else -> {
                R.string.edit_department_permissions
            }
        }
        return context.getString(stringId)
    }
}
