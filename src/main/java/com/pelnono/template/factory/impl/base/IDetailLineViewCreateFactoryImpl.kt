package com.pelnono.template.factory.impl.base

import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel
import template.item.DescribeItemFactory
import template.item.DetailItemFactory
import template.item.SwitchItemFactory
import template.item.TitleColorItemFactory

/**
 * Makes a template detail row of a type (0 title, 1 switch, 2 common view, 3 describe) from its
 * parameters, through the item factory of that type; the "extra" parameter rides along as the
 * row's payload, for the handler to read back when the row is clicked.
 */
class IDetailLineViewCreateFactoryImpl {

    @Suppress("UNCHECKED_CAST")
    fun create(type: Int, param: Map<String, Any?>): ItemCommonDetailViewModel {
        // A null value reads as an absent key in the factories.
        val values = param as Map<String, Any>
        val item = when (type) {
            0 -> TitleColorItemFactory().create(values)
            1 -> SwitchItemFactory().create(values)
            3 -> DescribeItemFactory().create(values)
            else -> DetailItemFactory().create(values)
        }
        item.payload = param["extra"]
        return item
    }

    fun createItem(type: Int, param: Map<String, Any?>): ItemCommonDetailViewModel = create(type, param)
}
