package com.pelnono.user.model

import com.pelnono.imdb.db.dao.FriendGroupTable

/** A change of this user's friend groups: the group removed (0 or null for none) and the groups added. */
class FriendGroupUpdateModel {
    var removeId: Long? = null
    var addList: ArrayList<FriendGroupTable>? = null
}
