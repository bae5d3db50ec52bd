package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.ChargePortEntity

/**
 * List adapter of the charge pile detail screen, which holds it in mPortAdapter: each port's
 * number and whether it is free or charging.
 */
class ChargeDetailPortAdapter : BaseNormalAdapter<ChargePortEntity>(R.layout.item_charge_port, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: ChargePortEntity, position: Int) {
        holder.setText(R.id.tv_charge_port_name, holder.context.getString(R.string.charge_port_name, item.port))
        holder.setText(R.id.tv_charge_port_status, if (item.status == 0) R.string.charge_port_free else R.string.charge_port_charging)
    }
}
