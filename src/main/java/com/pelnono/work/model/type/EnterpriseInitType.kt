/*
 * DEFAULT, CREATE and JOIN_BY_INVITE are 1 to 3, while JOIN_BY_QR_CODE and JOIN_BY_SEARCH are
 * negative at -98 and -99; all five are in the @IntDef.
 */
package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    EnterpriseInitType.DEFAULT,
    EnterpriseInitType.CREATE,
    EnterpriseInitType.JOIN_BY_INVITE,
    EnterpriseInitType.JOIN_BY_QR_CODE,
    EnterpriseInitType.JOIN_BY_SEARCH
)
annotation class EnterpriseInitType {
    companion object {
        const val DEFAULT = 1
        const val CREATE = 2
        const val JOIN_BY_INVITE = 3
        const val JOIN_BY_QR_CODE = -98
        const val JOIN_BY_SEARCH = -99
    }
}
