/*
 * Int constants for business contact item types, from BASE at -1 through DIMISSION_STAFF at 6; all
 * eight are listed in the @IntDef, so lint flags any other Int where this annotation is applied.
 */
package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    BusinessContactType.BUSINESS_CONTACT_TYPE_BASE,
    BusinessContactType.BUSINESS_CONTACT_TYPE_DEFAULT,
    BusinessContactType.BUSINESS_CONTACT_TYPE_DEPARTMENT,
    BusinessContactType.BUSINESS_CONTACT_TYPE_STAFF,
    BusinessContactType.BUSINESS_CONTACT_TYPE_SET_MANAGER_TIP,
    BusinessContactType.BUSINESS_CONTACT_TYPE_STAFF_MANAGE,
    BusinessContactType.BUSINESS_CONTACT_TYPE_CLIENT,
    BusinessContactType.BUSINESS_CONTACT_TYPE_DIMISSION_STAFF,
)
annotation class BusinessContactType {
    companion object {
        /**
         * The only negative value, so it stays distinct from DEFAULT at 0.
         */
        const val BUSINESS_CONTACT_TYPE_BASE = -1
        const val BUSINESS_CONTACT_TYPE_DEFAULT = 0 //无
        const val BUSINESS_CONTACT_TYPE_DEPARTMENT = 1 //岗位
        const val BUSINESS_CONTACT_TYPE_STAFF = 2 //员工添加
        const val BUSINESS_CONTACT_TYPE_SET_MANAGER_TIP =
            3
        const val BUSINESS_CONTACT_TYPE_STAFF_MANAGE = 4
        const val BUSINESS_CONTACT_TYPE_CLIENT = 5 //用户
        const val BUSINESS_CONTACT_TYPE_DIMISSION_STAFF = 6
    }
}
