/*
 * Shows a staff row with name, position and avatar for each HiddenSetModel that is not the
 * hide-all entry. It pairs with HiddenSetAllItemView: its isForViewType negates the same flag, so
 * together the two delegates split the list between them.
 */
package com.pelnono.work.ui.adapter.itemview

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.work.R
import com.pelnono.work.model.entity.HiddenSetModel
import app.logging.Logger

/**
 * item_select_base_staff
 */
class HiddenSetPersonalItemView :ItemViewDelegate<HiddenSetModel>{
    override fun convert(holder: ViewHolder, item: HiddenSetModel, position: Int) {
        val name = holder.getView<TextView>(R.id.tv_name)
        val desc = holder.getView<TextView>(R.id.tv_desc)
        val avatar = holder.getView<ImageView>(R.id.img_avatar)

        name.text = item.name
        // desc is written with position only when position is non-null and non-empty. Otherwise
        // the view is cleared.
        if (!TextUtils.isEmpty(item.position)){
            desc.text = item.position
        } else {
            // Writing an empty string keeps a reused holder from showing the position of a row it
            // displayed before.
            desc.text = ""
        }
        avatar.loadAvatar(item.avatar)
    }

    override fun isForViewType(item: HiddenSetModel, position: Int): Boolean{
        Logger.logWtf("item:::::::::::::${item.isHiddenAllType}")
        // Only an item with isHiddenAllType set to false lands here, for example any ordinary
        // staff entry.
        return !item.isHiddenAllType
    }

    /**
     * This layout is shared with the staff selection rows.
     */
    override fun getItemViewLayoutId(): Int  = R.layout.item_select_base_staff

}
