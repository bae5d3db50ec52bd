/*
 * Adds two startup loads to InitialViewModel: the file white list, stored by
 * SaveWhiteListCallback, and the group list, handled by GroupListCallback. Each subscription is
 * passed to add, and both pass false as the last subscribeBy argument.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.user.viewmodel.InitialViewModel
import app.remote.GroupApi

class ImInitialViewModel : InitialViewModel() {

    fun loadFileWhiteList() {
        add(GroupApi.fileWhiteList()
                .io_main()
                .subscribeBy(SaveWhiteListCallback, LogErrorCallback, false))
    }

    fun loadGroupList() {
        add(GroupApi.getGroupList(App.instance.getUserInfo.key)
                .io_main()
                .subscribeBy(GroupListCallback, GroupListErrorCallback, false))
    }
}
