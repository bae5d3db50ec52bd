/*
 * Compares items solely by itemType, so a list sorted with it runs in ascending type order.
 */
package com.pelnono.work.ui.activity

import com.pelnono.work.model.entity.ItemModel

class ItemTypeComparator4 : java.util.Comparator<ItemModel> {
    override fun compare(o1: ItemModel, o2: ItemModel): Int {
        return compareValues(o1.itemType, o2.itemType)
    }
}
