/*
 * Lists hidden users by reusing the staff-selection row layout and filling its avatar and name
 * from each entry's id.
 */
package com.pelnono.work.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.user.extensions.loadUserAvatarAndName as bindUserAvatarAndName
import com.pelnono.work.R
import com.pelnono.work.model.entity.GetHideListEntity

class HiddenManageAdapter :
    BaseNormalAdapter<GetHideListEntity>(R.layout.item_select_base_staff, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: GetHideListEntity, position: Int) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val imgAvatar = holder.getView<ImageView>(R.id.img_avatar)

        // Only the id is passed, so the avatar and name shown come from bindUserAvatarAndName
        // rather than from other fields of item.
        bindUserAvatarAndName(item.id, imgAvatar, tvName)
    }
}
