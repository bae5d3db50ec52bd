/*
 * Binds each share-channel row's name text and icon resource from its model, in a list that starts
 * empty.
 */
package com.pelnono.base.adapter

import com.pelnono.base.R
import com.pelnono.base.model.ShareChannelMenuModel

class ShareChannelMenuAdapter : BaseNormalAdapter<ShareChannelMenuModel>(R.layout.item_share_channel_menu, ArrayList()) {

    override fun bindViewHolder(
        holder: ViewHolder,
        item: ShareChannelMenuModel,
        position: Int
    ) {
        holder.setText(R.id.tv_share_name, item.shareName)
        holder.setImageResource(R.id.iv_share_icon, item.shareIcon)
    }
}
