/*
 * Two Int constants, HIDE_ALL at 1 and HIDE_INDEPENDENT at 2, checked by lint wherever this
 * annotation is applied.
 */
package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    EnterpriseManageItemType.HIDE_ALL,
    EnterpriseManageItemType.HIDE_INDEPENDENT,
)
annotation class EnterpriseManageItemType {
    companion object {
        const val HIDE_ALL = 1
        const val HIDE_INDEPENDENT = 2
    }
}
