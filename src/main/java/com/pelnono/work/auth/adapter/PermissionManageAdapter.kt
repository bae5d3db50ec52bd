/*
 * Lists users with their permissions; each row shows an avatar, a nickname and a flex row of two
 * labels. bindViewHolder hands everything to bindItemContent, which builds the labels: first the
 * user's position, then the names of the permission codes. Codes become string resources in two
 * stages: permissionNameRes runs first, and extraPermissionNameRes handles whatever it does not
 * match. The resolved strings are joined into one label. Tapping the action view passes the row's
 * item to onClickAction.
 */
package com.pelnono.work.auth.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.user.model.auth.AppPermissionEntityExtraFieldVo
import com.pelnono.work.R

class PermissionManageAdapter : BaseNormalAdapter<AppPermissionEntityExtraFieldVo>(
    R.layout.item_flex_action, arrayListOf()
) {

    private fun bindItemContent(holder: ViewHolder, item: AppPermissionEntityExtraFieldVo) {
        val flexLayout = holder.getView(R.id.item_flex_layout) as FlexboxLayout
        // When user is null, the avatar falls back to the default and the title is cleared.
        if (item.user != null) {
            (holder.getView(R.id.item_avatar) as ImageView).loadAvatar(item.user.avatar)
            (holder.getView(R.id.item_title) as TextView).text = item.user.nickName
        } else {
            (holder.getView(R.id.item_avatar) as ImageView).loadAvatar(null)
            (holder.getView(R.id.item_title) as TextView).text = ""
        }
        val labelData = arrayListOf<LabelModel>()
        // The first label is the user's position. A null user or a null position both give the
        // unset_position text, so this label is always added.
        labelData.add(LabelModel(item.user?.position ?: holder.context.getString(R.string.unset_position)))
        // For codes [1101, 1105] this gives the two resource strings joined by the ideographic
        // comma. An empty code list gives an empty string, which is still added as a label.
        val operate = joinPermissionNames(item.appPermissionTypeList)
        labelData.add(LabelModel(operate))
        flexLayout.insertViews(labelData)
        // The listener is set on every bind and replaces the one left by the previous item on a
        // recycled view, so a tap reports the item currently shown.
        holder.getView<View>(R.id.item_action_name).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as ImageView
                // onClickAction is optional; when it is null the tap does nothing.
                onClickAction?.invoke(item)
            }
        })
    }

    private fun joinPermissionNames(permissions: ArrayList<Int>): String {
        // Codes are mapped in list order, so the label order matches the order of
        // appPermissionTypeList.
        val labels = permissions.map { context.getString(permissionNameRes(it)) }
        return labels.joinToString("、")
    }

    /**
     * The position argument is not used; all content comes from the item.
     */
    override fun bindViewHolder(holder: ViewHolder, item: AppPermissionEntityExtraFieldVo, position: Int) {
        bindItemContent(holder, item)
    }

    /**
     * Covers the codes listed here and passes any other value to extraPermissionNameRes. For
     * example, 1205 has no branch here and none there, so it resolves to the unknown text.
     */
    private fun permissionNameRes(permissionType: Int): Int {
        return when (permissionType) {
            1101 -> {
                R.string.transfer_community_auth_text
            }

            1102 -> {
                R.string.modify_community_auth_text
            }

            1103 -> {
                R.string.create_cell_auth_text
            }

            1104 -> {
                R.string.del_cell_auth_text
            }

            1105 -> {
                R.string.open_door_auth_text
            }

            1106 -> {
                R.string.see_device_status_auth_text
            }

            1201 -> {
                R.string.add_access_control_auth_text
            }

            1202 -> {
                R.string.delete_access_control_auth_text
            }

            1203 -> {
                R.string.assign_key
            }

            1204 -> {
                R.string.del_gurad_key_text
            }

            1206 -> {
                R.string.add_guard_card
            }

            1207 -> {
                R.string.ban_guard_card_text
            }

            1208 -> {
                R.string.del_guard_card_text
            }

            1209 -> {
                R.string.remote_open_door
            }

            1210 -> {
                R.string.visitor_register_auth_text
            }

            1211 -> {
                R.string.visitor_list_manage_auth_text
            }

            1212 -> {
                R.string.member_access_manage_text
            }

            1301 -> {
                R.string.add_owner_auth_text
            }

            1302 -> {
                R.string.delete_owner_auth_text
            }

            1303 -> {
                R.string.modify_owner_auth_text
            }

            else -> {
                extraPermissionNameRes(permissionType)
            }
        }
    }
    /**
     * Second lookup stage for codes that permissionNameRes did not match. It always returns a
     * resource id and uses R.string.unknown for any unlisted code, so every code in the list
     * yields some label text.
     */
    @SuppressLint("WrongConstant")
    private fun extraPermissionNameRes(permissionType: Int): Int {
        return when (permissionType) {
            1404 -> {
                R.string.audit_estate_join_apply_text
            }
            1405 -> {
                R.string.bill_manage_text
            }
            1406 -> {
                R.string.work_order_manage_text
            }
            2101 -> {
                R.string.add_edit_department_permissions
            }
            2102 -> {
                R.string.approve_new_employees_to_join_the_application
            }
            2103 -> {
                R.string.staff_manage
            }
            2104 -> {
                R.string.dismissed_member
            }
            2105 -> {
                R.string.manage_accounts_of_departed_members
            }
            3101 -> {
                R.string.permission_external_ntact_modify
            }
            3102 -> {
                R.string.permission_external_ntact_remove
            }
            3103 -> {
                R.string.permission_external_contact_add
            }
            3104 -> {
                R.string.permission_external_ntact_manage
            }
            4101 -> {
                R.string.create_internal_line
            }
            4102 -> {
                R.string.short_numb_management
            }
            4103 -> {
                R.string.del_inner_text
            }
            4104 -> {
                R.string.forbid_to_join_outside
            }
            5101 -> {
                R.string.smart_add_device_text
            }
            5102 -> {
                R.string.smart_delete_device_text
            }
            5103 -> {
                R.string.smart_modify_device_text
            }
            5104 -> {
                R.string.smart_use_device_text
            }
            5105 -> {
                R.string.smart_share_device_text
            }
            5106 -> {
                R.string.tick_out_member
            }
            5107 -> {
                R.string.charge_card_manage_permission_text
            }
            else -> {
                R.string.unknown
            }
        }
    }
}
