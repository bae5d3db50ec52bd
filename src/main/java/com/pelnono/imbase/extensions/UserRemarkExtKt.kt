/*
 * Picks a user's display name from the alert config's remark list: the first entry of type 0 with
 * group 0 for this user's id is stored in showName (null becomes "") and returned, and otherwise
 * uiShowName is returned.
 */
package com.pelnono.imbase.extensions

import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.table.User

fun User.resolveShowName(): String {
    MsgLogUtils.instance().queryAlertConfig()?.remarkList?.forEach {
        if (it.type == 0
            && it.userId == id
            && it.groupId == 0L
        ) {
            showName = it.remark ?: ""
            return showName
        }
    }
    return uiShowName
}
