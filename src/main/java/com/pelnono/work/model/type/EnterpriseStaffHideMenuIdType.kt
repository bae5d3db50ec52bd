/*
 * Int menu ids 1 to 7 without gaps, EXECUTIVE_MODE through WHO_CAN_SEE_RESTRICTED; all seven are
 * in the @IntDef, and none is 0, so 0 never matches a listed id.
 */
package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    EnterpriseStaffHideMenuIdType.EXECUTIVE_MODE,
    EnterpriseStaffHideMenuIdType.HIDE_AVATAR,
    EnterpriseStaffHideMenuIdType.HIDE_NICK_NAME,
    EnterpriseStaffHideMenuIdType.HIDE_PHONE,
    EnterpriseStaffHideMenuIdType.WHO_CAN_SEE_EXECUTIVE,
    EnterpriseStaffHideMenuIdType.RESTRICTED_MODE,
    EnterpriseStaffHideMenuIdType.WHO_CAN_SEE_RESTRICTED,
)
annotation class EnterpriseStaffHideMenuIdType {
    companion object {
        const val EXECUTIVE_MODE = 1
        const val HIDE_AVATAR = 2
        const val HIDE_NICK_NAME = 3
        const val HIDE_PHONE = 4
        const val WHO_CAN_SEE_EXECUTIVE = 5
        const val RESTRICTED_MODE = 6
        const val WHO_CAN_SEE_RESTRICTED = 7
    }
}
