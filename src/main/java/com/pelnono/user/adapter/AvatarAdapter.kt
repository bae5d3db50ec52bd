/*
 * Shows a list of user avatars whose items are user ids. bindViewHolder delegates to bindAvatar,
 * which loads the avatar for each id into img_avatar through loadUserAvatar.
 */
package com.pelnono.user.adapter

import android.widget.ImageView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.user.R
import com.pelnono.user.extensions.loadUserAvatar

/**
 * 功能描述: 头像
 */
class AvatarAdapter() : BaseNormalAdapter<Long>(R.layout.item_avatar, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: Long, position: Int) {
        bindAvatar(holder, item, position)
    }

    fun bindAvatar(holder: ViewHolder, item: Long, position: Int) {
        item.loadUserAvatar(holder.getView<ImageView>(R.id.img_avatar))
    }


}
