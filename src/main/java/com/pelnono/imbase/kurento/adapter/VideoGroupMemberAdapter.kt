/*
 * Binds LandeLorUserEntity group members. User data is loaded per userId into a
 * VideoGroupMemberUserCallback that also gets the holder and adapter. The item_action view gets a
 * VideoGroupMemberClickListener, and the right icon reflects waitApproval. setSearchContent only
 * stores a string on the adapter, and nothing in this class reads it.
 */
package com.pelnono.imbase.kurento.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.model.entity.LandeLorUserEntity
import com.pelnono.user.utils.UserCheckUtils

class VideoGroupMemberAdapter :
    BaseNormalAdapter<LandeLorUserEntity>(R.layout.item_flex_layout, mutableListOf()) {
    // 搜索内容
    private var searchContent: String = ""

    fun setSearchContent(searchContent: String?) {
        // A null argument throws NullPointerException from the !! assertion. Nothing here rebinds
        // rows that are already shown.
        this.searchContent = searchContent!!
    }

    override fun bindViewHolder(holder: ViewHolder, item: LandeLorUserEntity, position: Int) {
        val avatarIv = holder.getView<ImageView>(R.id.item_avatar)
        val contentTv = holder.getView<TextView>(R.id.item_title)
        // 根据 userId 获取用户信息
        UserCheckUtils.instance
            .loadUserOrDefault(item.userId, VideoGroupMemberUserCallback(item, avatarIv, holder, this, contentTv))
        holder.setClickListener(R.id.item_action, VideoGroupMemberClickListener(item, holder, this, position))
        val itemActionV = holder.getView<AppCompatTextView>(R.id.item_action_right)
        // Both branches set the text and the color because recycled holders keep the previous
        // item's styling. For example, a row reused from a waiting member would otherwise stay
        // yellow.
        if (item.waitApproval) {
            holder.setText(R.id.item_action_right, R.string.iconfont_raise_your_hand)
            itemActionV.setTextColor(ContextCompat.getColor(holder.context, R.color.text_color_yellow))
        } else {
            holder.setText(R.id.item_action_right, R.string.iconfont_settings)
            itemActionV.setTextColor(
                holder.context.getAttrColor(com.pelnono.base.R.styleable.app_color_attrs_titleTextColor)
            )
        }
    }
}
