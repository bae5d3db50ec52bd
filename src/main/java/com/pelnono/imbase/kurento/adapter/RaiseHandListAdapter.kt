/*
 * Shows raise-hand requests as RoomJoinEntity rows. Each row's avatar and title are filled by a
 * RaiseHandUserCallback that UserCheckUtils gets for the item's userId. Both the reject and agree
 * buttons share one RaiseHandClickListener.
 */
package com.pelnono.imbase.kurento.adapter

import android.widget.ImageView
import android.widget.TextView

import app.call.ItemDecisionListener
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.setViews
import com.pelnono.imbase.R
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.user.utils.UserCheckUtils

class RaiseHandListAdapter(
    val listener: ItemDecisionListener<RoomJoinEntity>
) : BaseNormalAdapter<RoomJoinEntity>(R.layout.item_raise_hand_layout, mutableListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: RoomJoinEntity, position: Int) {
        val avatarIv = holder.getView<ImageView>(R.id.item_avatar)
        val contentTv = holder.getView<TextView>(R.id.item_title)
        val tvReject = holder.getView<TextView>(R.id.tv_reject)
        val tvAgree = holder.getView<TextView>(R.id.tv_agree)
        UserCheckUtils.instance.loadUserOrDefault(item.userId, RaiseHandUserCallback(item, avatarIv, contentTv))
        // The listener captures the position at bind time, and setViews attaches this single
        // instance to both tvReject and tvAgree.
        val clickListener = RaiseHandClickListener(tvReject, this, item, position, tvAgree)
        setViews(clickListener, tvReject, tvAgree)
    }
}
