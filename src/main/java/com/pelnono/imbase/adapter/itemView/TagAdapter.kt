/*
 * Shows OtherRemarkEntity remarks as tag rows with the avatar hidden. Taps go to one
 * CheckOperateListener: the action view calls operate, and the whole row calls check.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.chat.callback.CheckOperateListener
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.imbase.R
import com.pelnono.imdb.db.entity.OtherRemarkEntity

/** 标记TagAdapter */
class TagAdapter : BaseNormalAdapter<OtherRemarkEntity>(R.layout.item_flex_layout, arrayListOf()) {

    /** 点击监听 */
    private lateinit var clickListener: CheckOperateListener<OtherRemarkEntity>

    /** 初始化监听 */
    fun initListener(clickListener: CheckOperateListener<OtherRemarkEntity>) {
        // Must run before any row is clicked, because the click handlers read this lateinit field.
        this.clickListener = clickListener
    }

    override fun bindViewHolder(holder: ViewHolder, item: OtherRemarkEntity, position: Int) {
        //头像一直隐藏
        holder.gone(R.id.item_avatar)
        //first view
        val view = holder.getView<RelativeLayout>(R.id.item_action)
        val titleView = holder.getView<TextView>(R.id.item_title)
        //Title
        titleView.text = item.remark.toString()
        // bindingAdapterPosition is read when the click happens, so the listener gets the row's
        // current position.
        view.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                clickListener.operate(item, holder.bindingAdapterPosition)
            }
        })

        // Taps on the row outside the action view go to check instead of operate.
        holder.itemView.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                clickListener.check(item, holder.bindingAdapterPosition)
            }
        })
    }
}
