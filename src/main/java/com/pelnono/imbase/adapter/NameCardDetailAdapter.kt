/*
 * Shows a name card's contact list in which negative types are section headers (-1 address, -2
 * phone, -3 email) and non-negative types are entries with tag chips. A header button opens the
 * matching editor to add an entry. An entry's action area opens a bottom sheet that either opens
 * its editor with the row position or removes the row from the local list. Passing clickAble false
 * hides both buttons.
 */
package com.pelnono.imbase.adapter

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.nameCard.NameCardAddressEditActivity
import com.pelnono.imbase.ui.activity.nameCard.NameCardContactEditActivity
import com.pelnono.user.model.entity.UserContacts

/**
 * @Des: 个人业务卡片 联系方式
 */
class NameCardDetailAdapter(val act: Activity, val clickAble: Boolean = true) :
    BaseNormalAdapter<UserContacts>(
        R.layout.item_name_card_detail,
        ArrayList()
    ) {

    private fun clickAdd(item: UserContacts) {
        var type = item.type
        // Maps header types to entry types by adding 3: -1 becomes 2, -2 becomes 1, -3 becomes 0,
        // so the address header opens the address editor with type 2, the same type clickEdit
        // treats as an address.
        if (type < 0) type += 3
        if (item.type == -1) {
            //地址
            NameCardAddressEditActivity.startActivity(act, item, type)
        } else {
            NameCardContactEditActivity.startActivity(act, item, type)
        }
    }


    private fun clickEdit(holder: ViewHolder, item: UserContacts, position: Int) {
        val list = ArrayList<BottomActionItemModel>()
        // Items carry id 1 for edit and 0 for delete; the dialog's which is compared only against
        // 1, so any other value deletes.
        list.add(BottomActionItemModel(context.getString(com.pelnono.user.R.string.edit), 1))
        list.add(BottomActionItemModel(context.getString(com.pelnono.user.R.string.delete), 0, 1))
        // holder.context must be an Activity, since the dialog is anchored to that activity
        // window's decor view.
        PopBottomActionDialog(
            context,
            holder.context.getString(com.pelnono.user.R.string.operate),
            list
        ) { which ->
            if (1 == which) {
                //编辑
                if (item.type == 2) {
                    NameCardAddressEditActivity.startActivity(act, item, item.type, position)
                } else {
                    NameCardContactEditActivity.startActivity(act, item, item.type, position)
                }
            } else {
                //删除
                this.list.removeAt(position)
                notifyDataSetChanged()
            }
        }
            .showAtBottom((holder.context as Activity).window.decorView)
    }

    override fun bindViewHolder(holder: ViewHolder, item: UserContacts, position: Int) {
        //有具体的某个地址，才显示列表数据
        holder.setVisible(R.id.rl_item_flex_container, item.type >= 0)
        // -1 地址标题  -2电话标题 -3邮箱标题
        holder.setVisible(R.id.action_rlly, item.type < 0)
        // Clears any background a recycled entry row left behind, since only entries set bg_input
        // below.
        holder.itemView.background = null
        when (item.type) {
            -3 -> {
                //邮箱标题
                holder.setText(R.id.action_name, R.string.email)
                holder.setText(R.id.action_btn, R.string.add_email)
            }
            -2 -> {
                //电话标题
                holder.setText(R.id.action_name, R.string.contact_information)
                holder.setText(R.id.action_btn, R.string.add_phone)
            }
            -1 -> {
                //地址标题
                holder.setText(R.id.action_name, R.string.contact_address)
                holder.setText(R.id.action_btn, R.string.add_address_title)
            }
            else -> {
                holder.itemView.setBackgroundResource(R.color.bg_input)
                holder.gone(R.id.item_avatar)
                holder.setText(R.id.item_title, item.content)
                // Tags are drawn only when non-null; each tag becomes one LabelModel chip in the
                // flexbox.
                item.tags?.let {
                    val flexboxLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
                    val giftsLabel = arrayListOf<LabelModel>()
                    it.forEach { item ->
                        giftsLabel.add(LabelModel(item))
                    }
                    flexboxLayout.insertViews(giftsLabel)
                }
            }
        }
        holder.setVisible(R.id.action_btn, clickAble)
        holder.setVisible(R.id.item_action, clickAble)
        // Listeners are replaced on every bind, so a recycled row acts on the item and position it
        // was last bound with.
        holder.getView<Button>(R.id.action_btn).setOnClickListener(object :
            SingleClickListener() {
            override fun onSingleClick(v: View) {
                clickAdd(item)
            }
        })
        holder.getView<RelativeLayout>(R.id.item_action)
            .setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    clickEdit(holder, item, position)
                }
            })


    }
}
