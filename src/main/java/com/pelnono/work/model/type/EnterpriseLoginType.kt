/*
 * BY_JOIN, BY_CREATE, BY_CODE and BY_SEARCH are 0 to 3 and DEFAULT is -1, so a value of 0 means
 * BY_JOIN rather than DEFAULT.
 */
package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    EnterpriseLoginType.DEFAULT,
    EnterpriseLoginType.BY_CREATE,
    EnterpriseLoginType.BY_JOIN,
    EnterpriseLoginType.BY_CODE,
    EnterpriseLoginType.BY_SEARCH
)
annotation class EnterpriseLoginType {
    companion object {
        const val BY_JOIN = 0
        const val BY_CREATE = 1
        const val BY_CODE = 2

        const val DEFAULT = -1
        const val BY_SEARCH = 3
    }
}
