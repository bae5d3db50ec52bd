/*
 * Binds two kinds of work-list rows into one shared flex layout: type 23 shows an application with
 * its permission scope and permission labels, and type 11 shows an education record. For type 23,
 * convert passes the application to bindAppInfo. bindAppInfo looks up the matching permission
 * entry and resolves each permission code through getAuthTextRes and getExtraAuthTextRes into
 * label text. For type 11, convert fills the title, the major lines and three labels from the
 * education data.
 */
package com.pelnono.work.adapter.itemview

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.utils.TimeUtil
import com.pelnono.imbase.extensions.educationTypeText
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.work.R
import com.pelnono.work.model.entity.ItemModel
import app.enterprise2.findOrCreatePermission

class FlexActionItemView : ItemViewDelegate<ItemModel> {

    /**
     * Maps a permission code to a string resource. Codes not listed here fall through to
     * getExtraAuthTextRes, which ends in unset_value, so an unknown code still produces a label
     * instead of an error. For example, 1105 gives open_door_auth_text, 5101 is resolved by the
     * second table as smart_add_device_text, and 9999 gives unset_value.
     */
    private fun getAuthTextRes(permissionType: Int): Int {
        return when (permissionType) {
            1101 -> R.string.transfer_community_auth_text //转交业委会权限
            1102 -> R.string.modify_community_auth_text //修改业委会权限
            1103 -> R.string.create_cell_auth_text //创建小区权限
            1104 -> R.string.del_cell_auth_text //删除小区权限
            1105 -> R.string.open_door_auth_text //开门权限
            1106 -> R.string.see_device_status_auth_text //查看设备状态
            1201 -> R.string.add_access_control_auth_text //添加门禁权限
            1202 -> R.string.delete_access_control_auth_text //删除门禁权限
            1203 -> R.string.assign_key
            1204 -> R.string.del_gurad_key_text
            1206 -> R.string.add_guard_card //添加门禁卡权限
            1207 -> R.string.ban_guard_card_text //禁用门禁卡权限
            1208 -> R.string.del_guard_card_text //删除门禁卡权限
            1209 -> R.string.remote_open_door //远程开门
            1210 -> R.string.visitor_register_auth_text //访客登记权限
            1211 -> R.string.visitor_list_manage_auth_text
            1212 -> R.string.member_access_manage_text //成员权限管理
            1301 -> R.string.add_owner_auth_text
            1302 -> R.string.delete_owner_auth_text //删除业主权限管理
            1303 -> R.string.modify_owner_auth_text //修改业主权限
            else -> getExtraAuthTextRes(permissionType)
        }
    }

    /**
     * Second half of the code table, reached only through getAuthTextRes's else branch. The
     * annotation suppresses lint's WrongConstant check for this method.
     */
    @SuppressLint("WrongConstant")
    private fun getExtraAuthTextRes(permissionType: Int): Int {
        return when (permissionType) {
            1404 -> R.string.audit_estate_join_apply_text //审核入驻申请
            1405 -> R.string.bill_manage_text //账单管理
            1406 -> R.string.work_order_manage_text //工单管理
            //部门
            2101 -> R.string.add_edit_department_permissions
            //成员
            2102 -> R.string.approve_new_employees_to_join_the_application
            2103 -> R.string.staff_manage
            2104 -> R.string.dismissed_member
            2105 -> R.string.manage_accounts_of_departed_members
            //客户
            3101 -> R.string.permission_external_ntact_modify
            3102 -> R.string.permission_external_ntact_remove
            3103 -> R.string.permission_external_contact_add
            3104 -> R.string.permission_external_ntact_manage
            //通讯录
            4101 -> R.string.create_internal_line
            4102 -> R.string.short_numb_management
            4103 -> R.string.del_inner_text
            4104 -> R.string.forbid_to_join_outside

            //智能模块
            5101 -> R.string.smart_add_device_text
            5102 -> R.string.smart_delete_device_text
            5103 -> R.string.smart_modify_device_text
            5104 -> R.string.smart_use_device_text
            5105 -> R.string.smart_share_device_text

            else -> R.string.unset_value
        }
    }

    /**
     * Binds one application row. The avatar and name come from item. The permission entry returned
     * by findOrCreatePermission for that item decides the subtitle through its scope and its type,
     * and supplies the codes for the labels.
     */
    private fun bindAppInfo(holder: ViewHolder, item: ApplicationInfo, permissions: ArrayList<AppPermissionEntity>) {
        val permissionLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        holder.getView<ImageView>(R.id.item_avatar).loadAvatar(item.avatar)
        holder.getView<TextView>(R.id.item_title).text = item.name
        val permission = permissions.findOrCreatePermission(item)
        val permissionTv = holder.getView<TextView>(R.id.item_sub_title).apply {
            // The subtitle is hidden when the scope is null, but its text is still set. A null
            // scope is not 0, so it takes the "specified" branch. For example, type 1001 with
            // scope 0 gives scope_of_anagement followed by inline_scope_all. Type 1001 with scope
            // 2 gives inline_scope_specified. Any other type uses the permission_scope_* strings.
            visibleOrGone(permission.appPermissionScope != null)
            text = holder.context.getString(R.string.scope_of_anagement) + holder.context.getString(
                if (permission.permissionType == 1001) {
                    if (permission.appPermissionScope == 0) {
                        R.string.inline_scope_all
                    } else {
                        R.string.inline_scope_specified
                    }
                } else {
                    if (permission.appPermissionScope == 0) {
                        R.string.permission_scope_all
                    } else {
                        R.string.permission_scope_specified
                    }
                }
            )
        }
        // Each permission code becomes one gray label, in the same order as appPermissionTypeList.
        permissionLayout.insertViews(
            getPermissionLabels(
                holder.context,
                permission.appPermissionTypeList
            ).mapTo(ArrayList()) { LabelModel(R.color.text_color_gray, it, null) }
        )
    }

    /**
     * Returns one string per code, with the same size and order as the input. A repeated code
     * produces a repeated label, and an empty list produces no labels.
     */
    private fun getPermissionLabels(context: Context, permissions: ArrayList<Int>): ArrayList<String> {
        return ArrayList<String>().apply {
            permissions.forEach {
                this.add(context.getString(getAuthTextRes(it)))
            }
        }
    }


    /**
     * Each path sets the visibility of every view it uses, so a holder that showed the other row
     * type does not keep its avatar, split or icon. Any accepted type other than 23 (that is, 11)
     * takes the education path.
     */
    override fun convert(holder: ViewHolder, item: ItemModel, position: Int) {
        holder.setBackgroundColor(R.id.rl_item_flex_container, holder.context.getAttrColor(1))
        val educationDescTv = holder.getView<TextView>(R.id.item_sub_title)
        holder.visible(R.id.item_action_right)
        if (item.itemType == 23) {
            educationDescTv.gone()
            holder.visible(R.id.item_avatar)
            holder.gone(R.id.item_action_split)
            holder.gone(R.id.item_action_name)
            holder.setText(R.id.item_action_right, R.string.iconfont_itemRight)
            // A missing appInfo is replaced by a default ApplicationInfo, so the row still binds
            // rather than being skipped.
            bindAppInfo(holder, item.appInfo ?: ApplicationInfo(), item.permissions)
        } else {
            holder.visible(R.id.item_action_name)
            holder.visible(R.id.item_action_split)
            holder.gone(R.id.item_avatar)
            holder.setText(R.id.item_action_right, R.string.iconfont_settings)
            // When education is null, this path leaves the title, subtitle and flex labels as they
            // were.
            item.education?.let { educationInfo ->
                holder.getView<TextView>(R.id.item_title).text = educationInfo.schoolName
                val majorList = educationInfo.majorInfoList
                if (!majorList.isNullOrEmpty()) {
                    educationDescTv.visible()
                    val educationDesc = ArrayList<String>(majorList.size)
                    majorList.forEach {
                        // A null college or major name becomes empty. For example, a null college
                        // with major "Math" gives "-Math". Each pair goes on its own line.
                        educationDesc.add("${it.collegeName ?: ""}-${it.majorName ?: ""}")
                    }
                    educationDescTv.text = educationDesc.joinToString("\n")
                } else {
                    educationDescTv.gone()
                }
                val layout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
                val educationText = holder.context.getString(educationInfo.educationTypeText())
                // A missing admission or graduation time is formatted from 0L rather than left
                // out, so the label is always shown.
                val admissionTimeStr =
                    "入学时间：${TimeUtil.getInstance().getFormatTime3(educationInfo.admissionTime ?: 0L)}"
                val graduateTimeStr =
                    "毕业时间：${TimeUtil.getInstance().getFormatTime3(educationInfo.graduateTime ?: 0L)}"
                layout.insertViews(
                    arrayListOf(
                        LabelModel(educationText),
                        LabelModel(admissionTimeStr),
                        LabelModel(graduateTimeStr)
                    )
                )
            }
        }
    }

    /**
     * Only these two types reach convert. Anything that is not 23 is treated as an education row.
     */
    override fun isForViewType(item: ItemModel, position: Int): Boolean {
        return item.itemType == 23 || item.itemType == 11
    }

    override fun getItemViewLayoutId() = R.layout.item_flex_action
}
