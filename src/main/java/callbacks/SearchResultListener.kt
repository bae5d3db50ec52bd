/*
 * Callback receiving the SearchModel item for avatar, invite and add-friend clicks.
 */
package callbacks

import com.pelnono.user.model.SearchModel

interface SearchResultListener {

    fun onClickAvatar(item: SearchModel)

    fun onClickInvite(item: SearchModel)

    fun onClickAddFriend(item: SearchModel)

}
