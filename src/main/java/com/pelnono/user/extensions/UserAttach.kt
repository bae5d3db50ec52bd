package com.pelnono.user.extensions

import com.pelnono.imdb.db.entity.BaseChatListItem
import com.pelnono.user.utils.UserCheckUtils

/** Attaches the user userId (from the user cache, loaded when missing) to item, then calls onResponse. */
fun loadUser(item: BaseChatListItem, userId: Long, onResponse: () -> Unit) {
    UserCheckUtils.instance.loadUserOrDefault(userId) { user ->
        item.user = user
        onResponse()
    }
}
