/*
 * Shows the single "hide all" switch row in a list of HiddenSetModel items. isForViewType claims
 * only items whose isHiddenAllType is true, and convert fills fixed title and tip text and sets
 * the switch from isHiddenAll.
 */
package com.pelnono.work.ui.adapter.itemview

import android.widget.Switch
import android.widget.TextView
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.work.R
import com.pelnono.work.model.entity.HiddenSetModel
import app.logging.Logger

class HiddenSetAllItemView:ItemViewDelegate<HiddenSetModel> {
    override fun convert(holder: ViewHolder, item: HiddenSetModel, position: Int) {
        val title = holder.getView<TextView>(R.id.tv_cell_title)
        val desc = holder.getView<TextView>(R.id.tv_cell_desc)
        val switch = holder.getView<Switch>(R.id.sw_cell_value)

        // Both texts come from fixed string resources, not from the item.
        title.setText(R.string.hidden_set_all)
        desc.setText(R.string.hidden_set_all_tip)

        switch.isChecked = item.isHiddenAll
    }

    /**
     * This is the exact opposite of HiddenSetPersonalItemView's check, so every item matches
     * exactly one of the two delegates.
     */
    override fun isForViewType(item: HiddenSetModel, position: Int): Boolean {
        Logger.logWtf("item:::::::::::::${item.isHiddenAllType}")
        return item.isHiddenAllType
    }

    override fun getItemViewLayoutId(): Int = R.layout.item_cell_switch
}
