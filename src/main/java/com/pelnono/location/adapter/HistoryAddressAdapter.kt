/*
 * Binds saved LocationTable rows into item_histroy_address list items through BaseNormalAdapter.
 * Each row shows the point and the composed fullAddress, plus contact name and phone lines that
 * are hidden when empty.
 */
package com.pelnono.location.adapter

import android.text.TextUtils
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.location.R
import com.pelnono.location.db.table.LocationTable

class HistoryAddressAdapter(list: ArrayList<LocationTable>) :
    BaseNormalAdapter<LocationTable>(R.layout.item_histroy_address, list) {
    override fun bindViewHolder(holder: ViewHolder, item: LocationTable, position: Int) {
        holder.setText(R.id.tv_item_history_address, item.point)
        holder.setText(R.id.tv_item_history_detail_address, item.fullAddress)
        // Visibility is decided from the raw values, while the texts below always get their label
        // prefix, so a hidden line still holds prefixed text.
        holder.setVisible(R.id.tv_item_history_contact_name, !TextUtils.isEmpty(item.name))
        holder.setVisible(R.id.tv_item_history_contact_tel, !TextUtils.isEmpty(item.mobile))
        holder.setText(
            R.id.tv_item_history_contact_name,
            context.getString(R.string.contact) + item.name
        )
        holder.setText(
            R.id.tv_item_history_contact_tel,
            context.getString(R.string.contact_number) + item.mobile
        )
    }
}
