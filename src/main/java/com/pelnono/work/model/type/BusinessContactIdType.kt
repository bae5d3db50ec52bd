/*
 * Long constants for business contact ids; @LongDef with SOURCE retention gives lint-only checking
 * of annotated Long values.
 */
package com.pelnono.work.model.type

import androidx.annotation.LongDef

@Retention(AnnotationRetention.SOURCE)
@LongDef(
    BusinessContactIdType.BUSINESS_CONTACT_ID_SEARCH,
    BusinessContactIdType.BUSINESS_CONTACT_ID_GROUP,
    BusinessContactIdType.BUSINESS_CONTACT_ID_DIMISSION_STAFF
)
annotation class BusinessContactIdType {
    companion object {
        const val BUSINESS_CONTACT_ID_SEARCH = 0L //search
        const val BUSINESS_CONTACT_ID_GROUP = 3L  //groupId
        const val BUSINESS_CONTACT_ID_GROUP_EXTERNAL = 7L  //externalGroupId
        const val BUSINESS_CONTACT_ID_GROUP_INTERNAL = 8L  //internalGroupId
        const val BUSINESS_CONTACT_ID_DIMISSION_STAFF = 6L  //离职员工
    }
}
