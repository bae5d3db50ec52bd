/*
 * Codes a resource's status as normal 0, invalid 1 or deleted 2, which lint checks through
 * @IntDef.
 */
package com.pelnono.work.zenrezo.model.type

import androidx.annotation.IntDef

@IntDef(ResStatusType.NORMAL, ResStatusType.INVALID, ResStatusType.DELETE)
@Retention(AnnotationRetention.SOURCE)
annotation class ResStatusType {
    companion object {
        const val NORMAL = 0
        const val INVALID = 1
        const val DELETE = 2
    }
}
