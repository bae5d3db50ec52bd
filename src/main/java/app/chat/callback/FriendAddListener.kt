/*
 * Reports which SearchModel, and its list position, the user chose to add.
 */
package app.chat.callback

import com.pelnono.user.model.SearchModel

/**
 * 添加好友
 */
interface FriendAddListener {


    fun addFriend(t: SearchModel, position: Int)
}
