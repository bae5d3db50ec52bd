/*
 * Lists home-tab applications for the settings screen, each with an avatar, a name and a
 * right-hand action label. Items whose addStatus is NO_ADD show the "set home" label in the
 * platform work color and pass taps on the action to clickListener. All other items show the "has
 * add" label in the sub-text color.
 */
package com.pelnono.user.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.imdb.model.ADD_STATUS
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.media.extensions.toLocalPath
import com.pelnono.user.R

/**
 * 首页设置 未添加
 */
class HomeTabSettingAdapter : BaseNormalAdapter<ApplicationInfo>(R.layout.item_flex_home_tab_setting) {

    var clickListener: ((ApplicationInfo) -> Unit)? = null

    override fun bindViewHolder(holder: ViewHolder, item: ApplicationInfo, position: Int) {
        holder.setImage(R.id.item_avatar, item.avatar?.toLocalPath(), R.drawable.image_default_group)
        holder.setText(R.id.item_title, item.name)

        if (item.addStatus== ADD_STATUS.NO_ADD){
            holder.setText(R.id.item_action_right, context.getText(R.string.set_home_text))
            holder.setTextColor(R.id.item_action_right, holder.context.getAttrColor(R.styleable.app_color_attrs_platformWorkColor))
            holder.setClickListener(R.id.item_action){
                clickListener?.invoke(item)
            }
        }else{
            holder.setText(R.id.item_action_right, holder.context.getString(R.string.has_add))
            holder.setTextColor(R.id.item_action_right,holder.context.getAttrColor(R.styleable.app_color_attrs_subTextColor))
            // The empty listener replaces any earlier one, so a reused row for an added item no
            // longer calls clickListener.
            holder.setClickListener(R.id.item_action){
            }
        }

        holder.visible(R.id.item_action_right)
        // The label size is taken from the H4 text-size attribute on every bind.
        holder.setTextSize(R.id.item_action_right,context.getAttrDimension(R.styleable.HugouTextSize_H4).toFloat())
    }
}
