/*
 * Binds each role entity to a flex-layout row that shows only its name. The row whose id matches
 * selectedId is tinted, and the tapped item is passed to onClickAction.
 */
package com.pelnono.work.auth.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.user.model.auth.AppRoleAddEntity
import com.pelnono.work.R

class MemberRoleAdapter :
    BaseNormalAdapter<AppRoleAddEntity>(R.layout.item_flex_layout, arrayListOf()) {

    var selectedId: String? = null

    override fun bindViewHolder(holder: ViewHolder, item: AppRoleAddEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.roleName)
        // A null selectedId highlights no row, even one whose id is null, because the null check
        // runs before the equality test.
        holder.setBackgroundColor(
            R.id.rl_item_flex_container, getItemCheckBgColor(
                holder.context,
                selectedId != null && selectedId == item.id
            )
        )
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }
}
