package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    BusinessCreateItemType.LOGO,
    BusinessCreateItemType.NAME,
    BusinessCreateItemType.ABBR,
    BusinessCreateItemType.INDUSTRY,
    BusinessCreateItemType.SIZEID,
    BusinessCreateItemType.PASSWORD,
)
/**
 * Int constants 1 to 6, one per item from LOGO through PASSWORD in declaration order; SOURCE
 * retention means only lint checks annotated Ints against this set.
 */
annotation class BusinessCreateItemType {
    companion object {
        const val LOGO = 1
        const val NAME = 2
        const val ABBR = 3
        const val INDUSTRY = 4
        const val SIZEID = 5
        const val PASSWORD = 6
    }
}
