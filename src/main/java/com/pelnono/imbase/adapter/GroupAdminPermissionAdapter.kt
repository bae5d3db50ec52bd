/*
 * Binds each model into a row with a title, an optional description and a switch set from value;
 * the class is open for subclasses.
 */
package com.pelnono.imbase.adapter

import android.widget.Switch
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.imbase.R
import com.pelnono.imbase.model.CustomLayoutModel

/**
 * Desc : 群通用管理权限
 */
open class GroupAdminPermissionAdapter : BaseNormalAdapter<CustomLayoutModel>(R.layout.item_custom_layout_switch,mutableListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: CustomLayoutModel, position: Int) {
        val title = holder.getView<TextView>(R.id.tv_custom_layout_title)
        val desc = holder.getView<TextView>(R.id.tv_custom_layout_desc)
        val switch = holder.getView<Switch>(R.id.sw_custom_layout)
        title.text = item.title
        desc.text = item.desc
        // An empty desc hides the view with GONE so the row collapses around the title.
        desc.visibleOrGone(item.desc.isNotEmpty())
        // The switch state is read from value on every bind; this adapter attaches no listener to
        // it.
        switch.isChecked = item.value
    }
}
