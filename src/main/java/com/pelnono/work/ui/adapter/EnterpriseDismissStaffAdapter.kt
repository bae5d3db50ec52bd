/*
 * Lists resigned staff, one item_flex_action row per ResignationListUser. The item's own tags
 * become labels first. When UserCheckUtils.loadUserOrDefault hands back a user, the row's title,
 * avatar and position label are filled in. The labels are inserted into the flex layout at that
 * point, and key is passed on when the title is built.
 */
package com.pelnono.work.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.model.entity.ResignationListUser

class EnterpriseDismissStaffAdapter :
    BaseNormalAdapter<ResignationListUser>(R.layout.item_flex_action, arrayListOf()) {

    /**
     * Passed with a highlight colour to KeyWordUtils.matcherSearchTitle on every bind; a caller
     * sets it and rebinds to change the title rendering.
     */
    var key: String? = null

    override fun bindViewHolder(holder: ViewHolder, item: ResignationListUser, position: Int) {
        val itemAvatar = holder.getView(R.id.item_avatar) as ImageView
        val itemTitle = holder.getView(R.id.item_title) as TextView
        val itemFlexLayout = holder.getView(R.id.item_flex_layout) as FlexboxLayout
        // Null or empty tags are skipped, and a null tagList gives no tag labels; the position
        // label, if any, comes last.
        val list = arrayListOf<LabelModel>()
        item.tagList?.forEach {
            if (!TextUtils.isEmpty(it))
                list.add(LabelModel(it))
        }
        // 获取用户信息后显示名称、头像和职务标签
        UserCheckUtils.instance.loadUserOrDefault(item.userId) {
            itemTitle.text = KeyWordUtils.matcherSearchTitle(
                ContextCompat.getColor(
                    holder.context,
                    R.color.color_bg_4e7fff
                ), it.uiShowName, key
            )
            // A null avatar is passed as "".
            itemAvatar.loadAvatar(it.avatar ?: "")
            if (!TextUtils.isEmpty(it.position))
                list.add(LabelModel(it.position ?: ""))
            itemFlexLayout.insertViews(list)
        }
        holder.setClickListener(R.id.item_action) {
            // Forwards the clicked view, the item and the position captured at bind time; nothing
            // happens while itemClickListener is null.
            itemClickListener?.invoke(it, item, position)
        }
    }
}
