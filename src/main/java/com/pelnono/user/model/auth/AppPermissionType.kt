package com.pelnono.user.model.auth

/** Property (estate) permission codes: 11xx base info, 12xx access control, 13xx and 1404 owners. */
object AppPermissionType {
    /** The other estate manage permissions (14xx besides 1404: bills, work orders). */
    fun isEstateOtherManageType(type: Int): Boolean = type / 100 == 14 && type != 1404
}
