/*
 * Binds users to item_user rows that show nickname and avatar, falling back to the default avatar
 * drawable passed to setImage.
 */
package com.pelnono.imbase.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.User

class MapSharingUserListAdapter : BaseNormalAdapter<User>(R.layout.item_user, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: User, position: Int) {
        holder.setText(R.id.tv_name, item.nickName)
        holder.setImage(R.id.img_avatar, item.avatar, R.drawable.img_default_avatar)
    }
}
