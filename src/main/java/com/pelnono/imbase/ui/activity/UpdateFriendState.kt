/*
 * Sets isFriend from the relation and updates the emoji tab to match.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imdb.db.entity.BaseUserRelation

/**
 * @param relation 朋友关系
 */
fun ChatActivity.updateFriendState(relation: BaseUserRelation?) {
        // A null relation counts as not a friend.
        isFriend = relation?.roleType == 0
        val funcType = if (isFriend) 11 else 10
        b.chatTabsKv.setEmojiFuncParam(chatType, funcType)
}
