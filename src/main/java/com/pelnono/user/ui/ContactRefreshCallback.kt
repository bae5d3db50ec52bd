/*
 * Acts as a function object that copies the nickname and avatar of fetched users onto the matching
 * relationship entries. The entries are changed in place. It then hands a copy of the list to the
 * activity's adapter on the UI thread.
 */
package com.pelnono.user.ui

import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable

internal class ContactRefreshCallback(private val list: List<UserRelationshipTable>,
              private val activity: CancellationGuideActivity) : (ArrayList<User>) -> Unit {
    override  fun invoke(it: ArrayList<User>) {
        for (searchpeson in list) {
            val mutlist:ArrayList<User> = arrayListOf()
            for (friend in it) {
                if (friend.id == searchpeson.id) {
                    mutlist.add(friend)
                }
            }
            if (mutlist.isEmpty()) {
                continue
            }
            // If several fetched users share an id, the last one wins. Entries with no match keep
            // their old values.
            val lastuser = mutlist.last()
            searchpeson.nickName = lastuser.nickName
            searchpeson.avatar = lastuser.avatar
        }
        activity.runOnUiThread {
            val tempList = ArrayList<UserRelationshipTable>()
            // The adapter receives a new list, while the entries in it are the same objects.
            tempList.addAll(list)
            activity.adapter.setData(tempList)
            activity.adapter.notifyDataSetChanged()
        }
    }
}
