/*
 * Holds integer group codes as compile-time constants, with the real groups running from 1 through
 * 8.
 */
package com.pelnono.work.auth.model.type

class PermissionGroupType {
    companion object {
        /**
         * Minus one lies outside the positive range of group codes, so it never matches a real
         * group.
         */
        const val UN_GROUP = -1
        const val AUTH_MANAGE = 1

        //门禁权限
        const val ACCESS_CONTROL_MANAGE = 2

        //key管理权限
        const val KEY_MANAGE = 3

        //梯口卡管理
        const val GUARD_CARD_MANAGE = 4

        //住户信息管理
        const val MEMBER_ACCESS_MANAGE = 5

        const val PROPERTY_MEMBER_MANAGE = 6

        //设置权限
        const val CONFIG_PERMISSION = 7

        //成员操作
        const val OPERATE_PERMISSION = 8
    }
}
