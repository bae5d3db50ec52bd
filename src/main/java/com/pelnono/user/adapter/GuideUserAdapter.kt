package com.pelnono.user.adapter

import android.content.Context
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.R
import logging.logWtf

class GuideUserAdapter(context: Context) :
    BaseNormalAdapter<UserRelationshipTable>(R.layout.item_avatar_and_name, ArrayList()) {
    override fun bindViewHolder(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        logWtf("bindViewHolder")
        holder.setText(R.id.tv_user_name, item.nickName)
        val avatar = item.avatar
        // With no avatar an empty source is set, so the view does not keep its previous image.
        if (avatar != null) {
            holder.setImage(R.id.img_user_avatar, avatar)
        } else {
            holder.setImage(R.id.img_user_avatar, "")
        }
    }
}
