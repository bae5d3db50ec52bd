package com.pelnono.location.adapter

import android.text.TextUtils
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.location.R
import com.pelnono.location.model.UserAddresss

/**
 * The user's contact addresses, in the rows of the history list: the place, its area and detail,
 * and the contact's name and number when given.
 */
class PersonalNormalAddressAdapter(list: ArrayList<UserAddresss>) :
    BaseNormalAdapter<UserAddresss>(R.layout.item_histroy_address, list) {
    override fun bindViewHolder(holder: ViewHolder, item: UserAddresss, position: Int) {
        holder.setText(R.id.tv_item_history_address, item.point)
        holder.setText(R.id.tv_item_history_detail_address, item.fullArea + (item.detail ?: ""))
        holder.setVisible(R.id.tv_item_history_contact_name, !TextUtils.isEmpty(item.name))
        holder.setVisible(R.id.tv_item_history_contact_tel, !TextUtils.isEmpty(item.mobile))
        holder.setText(R.id.tv_item_history_contact_name, context.getString(R.string.contact) + item.name)
        holder.setText(R.id.tv_item_history_contact_tel, context.getString(R.string.contact_number) + item.mobile)
    }
}
