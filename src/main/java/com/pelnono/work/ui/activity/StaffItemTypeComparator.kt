/*
 * Sorts staff rows by ascending itemType; the education item action uses it to reorder rows after
 * entries are removed.
 */
package com.pelnono.work.ui.activity

import com.pelnono.work.model.entity.ItemModel

class StaffItemTypeComparator : java.util.Comparator<ItemModel> {
    override fun compare(o1: ItemModel, o2: ItemModel): Int {
        return compareValues(o1.itemType, o2.itemType)
    }
}
