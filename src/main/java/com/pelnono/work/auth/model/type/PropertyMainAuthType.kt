/*
 * Holds integer codes 1 through 10 as constants. Codes 1 and 2 repeat ContactMainAuthType's names
 * and values, so a code can only be read together with the set it came from.
 */
package com.pelnono.work.auth.model.type

class PropertyMainAuthType {
    companion object {
        const val SELECT_MANAGE_MEMBER = 1
        const val MANAGE_SCOPE = 2
        const val COMMUNITY_BASE_INFO_MANAGE_AUTH = 3

        const val COMMUNITY_OWNER_MANAGE_AUTH = 4

        const val COMMUNITY_ACCESS_CONTROL_MANAGE_AUTH = 5

        const val COMMUNITY_MONITOR_MANAGE_AUTH = 6

        const val COMMUNITY_FEE_MANAGE_AUTH = 7

        const val COMMUNITY_METER_READING_MANAGE_AUTH = 8

        // 角色
        const val MEMBER_ROLE = 9

        const val OTHER_MANAGE_AUTH = 10

    }
}
