/*
 * Binds manager permission rows, each with a person name, a role tag, a scope text and a
 * permission text. A model with role 99 counts as the boss: the row shows the current user's
 * nickname, the all-permissions text and the boss tag, and the nickname is also written into
 * model.titleText, so binding changes the model. Other rows load the nicknames for userIds through
 * a callback and list their permissions through ExternalMenuUtils. The scope text comes from
 * getScopeText for every row, which uses the enterpriseTable passed in to look up department
 * names.
 */
package com.pelnono.work.external.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.external.utils.ExternalMenuUtils
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.utils.BusinessUtil

/**
 * 外部人员管理权限 adapter
 */
class ExternalMainAuthAdapter(private val enterpriseTable: EnterpriseTable) : BaseNormalAdapter<ManagePermissionsModel>(R.layout.item_manager_privilege_set, arrayListOf()) {

    /**
     * Read once when the adapter is created and used only by boss rows.
     */
    private val userInfo: GetUserInfo = App.instance.getUserInfo

    override fun bindViewHolder(holder: ViewHolder, model: ManagePermissionsModel, position: Int) {
        // 是否是老板
        val hasBossData = model.role == 99
        // 人员
        val personnel = holder.getView(R.id.tv_value_title) as TextView
        // 标签
        val tag = holder.getView(R.id.tv_tag) as TextView
        // 管辖范围
        val tvValueScope = holder.getView(R.id.tv_value_scope) as TextView
        // 权限
        val tvValuePermissions = holder.getView(R.id.tv_value_permissions) as TextView

        if (hasBossData) {
            personnel.text = userInfo.nickName
            model.titleText = userInfo.nickName.toString()
            tvValuePermissions.text = holder.context.getString(R.string.all_permission)
            tag.setText(R.string.enterprise_boss)
            tag.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.map_sharer_bg_2))
        } else {
            // Joins the nicknames of model.userIds with "、", starting at index 0 with an empty
            // builder; the text is set when the callback returns the joined string.
            UserCheckUtils.instance.joinNickNames(0, StringBuilder(), model.userIds, "、") {
                personnel.text = it
            }
            tvValuePermissions.text = getPermissions(model)
            tag.setText(R.string.manager_member)
            tag.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.color_green_05c))
        }

        tvValueScope.text = getScopeText(model)
    }

    private fun getScopeText(managePermissionsModel: ManagePermissionsModel): String {
        // Scope 2 lists the specified departments by name; any other value goes to getScopeName.
        return if (managePermissionsModel.permissionScope == 2) {
            getDepartmentNames(managePermissionsModel.specifiedDepartment)
        } else {
            getScopeName(managePermissionsModel.permissionScope)
        }
    }

    /**
     * Puts "、" after each department name and then drops the last one, so ids [5, 8] give "A、B";
     * an empty list gives "".
     */
    private fun getDepartmentNames(value: ArrayList<Long>): String {
        return with(StringBuilder()) {
            for (departmentId in value) {
                append(BusinessUtil.instance.getDepartmentName(departmentId, enterpriseTable))
                append("、")
            }

            var name = this.toString()
            if (name.isNotEmpty()) {
                name = name.substring(0, name.length - 1)
            }
            name
        }
    }

    /**
     * 权限范围
     * 1 管辖部门，其他为全部
     */
    private fun getScopeName(permissionScope: Int): String {
        return if (permissionScope == 1) {
            context.getString(R.string.permission_scope_department)
        } else {
            context.getString(R.string.permission_scope_all)
        }
    }

    private fun getPermissions(managePermissionsModel: ManagePermissionsModel): String {
        val stringBuilder = StringBuilder()
        val permissions = managePermissionsModel.permissions

        // Appends each permission name as it is, with no separator added here.
        if (permissions.isNotEmpty()) {
            for (each in permissions) {
                stringBuilder.append(ExternalMenuUtils.instance.getPermissionName(each))
            }
        }

        var result = stringBuilder.toString()
        // Drops the last character of the joined text, whatever it is; an empty permission list
        // gives an empty string.
        if (stringBuilder.isNotEmpty()) {
            result = result.substring(0, result.length - 1)
        }

        return result
    }
}
