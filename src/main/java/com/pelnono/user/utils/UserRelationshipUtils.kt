package com.pelnono.user.utils

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.UserRelationshipTable

/**
 * Relation lookups of the signed-in user: the blacklist check of the select screens and a
 * friend's relation row from the chat database.
 */
class UserRelationshipUtils {

    companion object {
        @get:JvmName("instanceHolder")
        val instance: UserRelationshipUtils by lazy { UserRelationshipUtils() }

        @JvmStatic
        fun getInstance(): UserRelationshipUtils = instance
    }

    /** True when [id] is one of the users in [blackList]. */
    fun isInBlackList(id: Long, blackList: List<UserRelationshipTable>?): Boolean =
        blackList?.any { it.id == id } == true

    /** Loads the relation row of [friendId] off the main thread; [onResult] runs only if there is one. */
    fun getRelation(friendId: Long, onResult: (UserRelationshipTable) -> Unit) {
        roomIoMain({ listOfNotNull(ImDb.instance().userRelation().queryEntity(friendId)) }) { found ->
            found.firstOrNull()?.let(onResult)
        }
    }
}
