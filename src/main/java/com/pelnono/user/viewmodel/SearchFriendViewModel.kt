/*
 * Changes address-book classification for the friend-search screen so that every first-seen
 * registered user is listed, with the add flag marking those not yet related instead of dropping
 * them. classifyAccounts calls the private isNewAccount and hasRelation here, which always check
 * relations by friendId regardless of searchFriend.
 */
package com.pelnono.user.viewmodel

import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.AddressBooksAccount
import app.logging.Logger

class SearchFriendViewModel : SearchBaseViewModel() {

    /**
     * Unlike the base version, a registered user who already has a relation still goes into
     * userList, only with add set to false.
     */
    override fun classifyAccounts(
            accounts: ArrayList<AddressBooksAccount>?, searchKeys: HashSet<Long>,
            userList: ArrayList<SearchModel>, noUserList: ArrayList<SearchModel>,
            allRelationList: ArrayList<UserRelationshipTable>
    ) {
        accounts!!.forEach {
            val model = SearchModel()
            model.exist = it.isExist
            model.type = 2
            model.mobile = it.mobile
            model.nickName = it.name
            model.name = it.name
            model.userInfo = it.userInfo
            if (it.isExist && it.userInfo != null) {
                if (searchKeys.add(it.userInfo?.id!!)) {
                    model.userId = it.userInfo?.id ?: 0L
                    model.avatar = it.userInfo?.avatar ?: ""
                    model.nickName = it.userInfo?.nickName ?: ""
                    model.name = it.userInfo?.nickName ?: ""
                    model.nameCode = friendNameCode
                    // add is true when no relation's friendId equals this user's id, e.g. id 7
                    // with relations {3, 7} gives false.
                    model.add = isNewAccount(it, allRelationList)
                    userList.add(model)
                } else {
                    model.nameCode = phoneNameCode
                    noUserList.add(model)
                }
            } else {
                model.nameCode = phoneNameCode
                noUserList.add(model)
            }
        }
    }

    /**
     * Ignores searchFriend, so the relation list is always consulted; an empty list makes every
     * account new.
     */
    private fun isNewAccount(book: AddressBooksAccount, allRelationList: ArrayList<UserRelationshipTable>):
            Boolean {
        Logger.logWtf("if (!isSearchFriend) {\n            return true\n        }")
        return !hasRelation(book, allRelationList)
    }

    private fun hasRelation(book: AddressBooksAccount, allRelationList: ArrayList<UserRelationshipTable>):
            Boolean {
        allRelationList.forEach {
            // Matches on friendId rather than id; the !! is safe only because classifyAccounts
            // checks userInfo for null before calling.
            if (it.friendId == book.userInfo!!.id) {
                return true
            }
        }
        return false
    }

}
