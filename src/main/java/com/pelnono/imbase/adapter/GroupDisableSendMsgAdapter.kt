/*
 * Shows the muted members of a group as a plain list built on the item_contact layout, starting
 * from an empty list.
 */
package com.pelnono.imbase.adapter

import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.user.extensions.bindUserView as showUserInfo

/**
 * 禁言群成员列表
 */
open class GroupDisableSendMsgAdapter : BaseNormalAdapter<GroupUser>(R.layout.item_contact, ArrayList()) {

    override fun bindViewHolder(holder: ViewHolder, item: GroupUser, position: Int) {
        holder.getView<ImageView>(R.id.contact_avatar).apply {
            // The avatar and name views are both filled from the member's userId.
            item.userId.showUserInfo(this, holder.getView<TextView>(R.id.contact_name))
        }
    }
}
