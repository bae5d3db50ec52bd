/*
 * Defines the user account status codes as Int constants inside a source-only annotation, so the
 * annotation is dropped at compile time and callers work with the plain numbers.
 */
package com.pelnono.imbase.model.enumconstants

/**----------------------------------------------------
 * <p>用户状态<p/>
 *USER_STATUS_TYPE_NORMAL 正常状态
 *USER_STATUS_TYPE_WAIRT_CANCEL 注销审核中状态
 *USER_STATUS_TYPE_CANCEL 已注销状态
 *-----------------------------------------------------*/
@Retention(AnnotationRetention.SOURCE)
annotation class UserStatusType {
    /**
     * The cancelled code -99 lies outside the 1..2 run of the other codes, so range checks over
     * these statuses must handle it separately.
     */
    companion object {
        /**
         * 正常状态
         */
        const val USER_STATUS_TYPE_NORMAL = 1

        /**
         * 注销审核中状态
         */
        const val USER_STATUS_TYPE_WAIRT_CANCEL = 2

        /**
         * 已注销状态
         */
        const val USER_STATUS_TYPE_CANCEL = -99
    }
}
