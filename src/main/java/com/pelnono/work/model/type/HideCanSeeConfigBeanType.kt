/*
 * Two Int constants, DEPARTMENT at 0 and PERSONNEL at 1, checked by lint on annotated Ints.
 */
package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    HideCanSeeConfigBeanType.DEPARTMENT,
    HideCanSeeConfigBeanType.PERSONNEL,
)
annotation class HideCanSeeConfigBeanType {
    companion object {
        const val DEPARTMENT = 0
        const val PERSONNEL = 1
    }
}
