package com.pelnono.user.viewmodel

import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.AddressBooksAccount
import app.logging.Logger

/**
 * Overrides classification so that registered contacts are kept even when already related, and are
 * flagged through isAdd instead of being dropped.
 */
class SearchFriendViewModel : SearchBaseViewModel() {

    override fun classifyAccounts(
            accounts: ArrayList<AddressBooksAccount>?, searchKeys: HashSet<Long>,
            userList: ArrayList<SearchModel>, noUserList: ArrayList<SearchModel>,
            allRelationList: ArrayList<UserRelationshipTable>
    ) {
        accounts!!.forEach {
            val model = SearchModel()
            model.setExist(it.isExist())
            model.type = 2
            model.mobile = it.getMobile()
            model.nickName = it.getName()
            model.name = it.getName()
            model.userInfo = it.getUserInfo()
            if (it.isExist() && it.getUserInfo() != null) {
                // Only the first occurrence of a user id is listed as a user. Later duplicates
                // fall to the phone-book list, keyed by the contact name.
                if (searchKeys.add(it.getUserInfo()?.getId()!!)) {
                    model.userId = it.getUserInfo()?.getId() ?: 0L
                    model.avatar = it.getUserInfo()?.getAvatar() ?: ""
                    model.nickName = it.getUserInfo()?.getNickName() ?: ""
                    model.name = it.getUserInfo()?.getNickName() ?: ""
                    model.nameCode = friendNameCode
                    // isAdd is true only when no relation in allRelationList has this friend id;
                    // the searchFriend flag is not consulted here.
                    model.isAdd = isNewAccount(it, allRelationList)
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

    private fun isNewAccount(book: AddressBooksAccount, allRelationList: ArrayList<UserRelationshipTable>):
            Boolean {
        Logger.logWtf("if (!isSearchFriend) {\n            return true\n        }")
        return !hasRelation(book, allRelationList)
    }

    private fun hasRelation(book: AddressBooksAccount, allRelationList: ArrayList<UserRelationshipTable>):
            Boolean {
        allRelationList.forEach {
            // This matches on getFriendId(), not getId() as the base class does. The account must
            // carry userInfo, or the !! throws.
            if (it.getFriendId() == book.getUserInfo()!!.getId()) {
                return true
            }
        }
        return false
    }

}
