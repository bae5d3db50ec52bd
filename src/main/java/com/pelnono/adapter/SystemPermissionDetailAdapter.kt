/*
 * Lists the functions under one permission group, each with a switch. The switch state is read
 * from MMKV storage, and changes are handed to a caller-supplied callback.
 */
package com.pelnono.adapter

import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.model.FunctionEntity
import com.pelnono.base.model.PermissionEntity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.user.R
import app.config.CacheKeys

class SystemPermissionDetailAdapter :
    BaseNormalAdapter<FunctionEntity>(R.layout.item_cell_permission_detail, arrayListOf()) {

    var onSwitchChangResponse: ((funcitonEntity: FunctionEntity, isOpen: Boolean, position: Int) -> Unit)? =
        null

    override fun bindViewHolder(holder: ViewHolder, item: FunctionEntity, position: Int) {
        val cell = holder.getView<CommonCellRowView>(R.id.cell)
        cell.setLabelText(item.name)

        // The key combines the group type and the function type. A missing key reads as true, so
        // functions are shown as enabled until something stores false.
        val mmkv = App.instance.mmkv
        cell.setSwitchCheck(
            mmkv.decodeBool(
                CacheKeys.getPermissionKey(
                    permissionsEntity.type,
                    item.type
                ), true
            )
        )
        // The adapter does not write the new state itself. It passes the item, the new switch
        // value and the position to onSwitchChangResponse, and nothing happens if that callback is
        // null.
        cell.setOnSwitchChangResponse {
            onSwitchChangResponse?.invoke(item, it, position)
        }
    }

    /**
     * Must be assigned before any row binds, because bindViewHolder reads it and an unset lateinit
     * throws.
     */
    lateinit var permissionsEntity: PermissionEntity

}
