/*
 * Eleven Int constants: SELECT_ALL is -1 and the rest run from 0 to 9 without gaps, ENTERPRISE
 * through DEPARTMENT_DEP_SUP; every one is listed in the @IntDef, so lint accepts exactly these
 * values for annotated Ints.
 */
package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    EnterpriseSelectBaseType.SELECT_ALL,
    EnterpriseSelectBaseType.ENTERPRISE,
    EnterpriseSelectBaseType.DEP,
    EnterpriseSelectBaseType.SUB_DEP,
    EnterpriseSelectBaseType.BOSS,
    EnterpriseSelectBaseType.MANAGER,
    EnterpriseSelectBaseType.CONTACT_MEMBER,
    EnterpriseSelectBaseType.DEP_MANAGER,
    EnterpriseSelectBaseType.DEP_MEMBER,
    EnterpriseSelectBaseType.DEPARTMENT_DEP,
    EnterpriseSelectBaseType.DEPARTMENT_DEP_SUP,
)
annotation class EnterpriseSelectBaseType {
    companion object {
        /**
         * The only negative value, kept apart from ENTERPRISE at 0.
         */
        const val SELECT_ALL = -1
        const val ENTERPRISE = 0
        const val DEP = 1
        const val SUB_DEP = 2
        const val BOSS = 3
        const val MANAGER = 4
        const val CONTACT_MEMBER = 5
        const val DEP_MANAGER = 6
        const val DEP_MEMBER = 7
        const val DEPARTMENT_DEP = 8
        const val DEPARTMENT_DEP_SUP = 9
    }
}
