package com.pelnono.imbase.utils

import com.pelnono.imdb.db.table.GroupTable

/** Group helpers shared by the group screens and view models. */
class GroupUtils private constructor() {

    /** The role (0 member, 1 administrator, 2 owner) of userId in the group; 0 when not a member. */
    fun getGroupRole(userId: Long, group: GroupTable): Int =
        group.imGroupUsers.firstOrNull { it.userId == userId }?.role ?: 0

    companion object {
        @get:JvmName("instanceHolder")
        val instance by lazy { GroupUtils() }

        @JvmStatic
        fun getInstance(): GroupUtils = instance
    }
}
