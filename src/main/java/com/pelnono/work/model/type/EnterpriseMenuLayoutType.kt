/*
 * Two Int constants for menu item layouts, ITEM_NORMAL at 1 and ITEM_SWITCH at 2; 0 is not part of
 * the set.
 */
package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    EnterpriseMenuLayoutType.ITEM_NORMAL,
    EnterpriseMenuLayoutType.ITEM_SWITCH,
)
annotation class EnterpriseMenuLayoutType {
    companion object {
        const val ITEM_NORMAL = 1
        const val ITEM_SWITCH = 2
    }
}
