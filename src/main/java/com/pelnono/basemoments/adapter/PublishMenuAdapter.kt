/*
 * Binds each PublishMenuModel's icon and title into its cell and, on tap, hands the model's id to
 * the listener from setClickMenuListener. The listener is read when the cell is tapped, so it may
 * be set or replaced after binding; while it is null, taps do nothing.
 */
package com.pelnono.basemoments.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.basemoments.R
import com.pelnono.basemoments.model.PublishMenuModel

/** The publish menu's cells: icon and title; a tap hands the action's id to the menu listener. */
class PublishMenuAdapter(layoutId: Int, list: MutableList<PublishMenuModel>) :
    BaseNormalAdapter<PublishMenuModel>(layoutId, list) {
    private var menuListener: CommonForDataCallBack<Any>? = null

    fun setClickMenuListener(listener: CommonForDataCallBack<Any>?) {
        menuListener = listener
    }

    /**
     * Hands a new ArrayList copy to the other setData overload, so the caller's later edits to its
     * own list don't reach that copy.
     */
    fun setData(data: MutableList<PublishMenuModel>) = setData(ArrayList(data))

    override fun bindViewHolder(holder: ViewHolder, item: PublishMenuModel, position: Int) {
        holder.setText(R.id.tv_menu_icon, item.icon)
        holder.setText(R.id.tv_menu_title, item.title)
        holder.itemView.setOnClickListener { menuListener?.callBack(item.id) }
    }
}
