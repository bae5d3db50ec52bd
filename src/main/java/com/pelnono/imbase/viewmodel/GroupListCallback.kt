/*
 * Handles the fetched group list by saving it through GroupCheckUtils. It then asks CipherApi for
 * the session keys of every group id. Keys go to SessionKeyStoreCallback and failures to
 * SessionKeyErrorCallback.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.im.repository.CipherApi
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imdb.db.table.GroupTable
import app.logging.Logger

internal object GroupListCallback : (ArrayList<GroupTable>?) -> Unit {

    override fun invoke(list: ArrayList<GroupTable>?) {
        Logger.logError("dev","数据初始化，群列表true")
        // A null list stops here before anything is saved.
        val groupList = list?:return
        GroupCheckUtils.getInstance().saveGroupList(groupList)
        val ids = groupList.map { it.id }.toList()
        // An empty list is still saved above, but no key request is made for it.
        if (ids.isEmpty()) return
        CipherApi.getSessionKeys(App.instance.getUserInfo.key, ids.getBody())
                .io_main()
                .subscribeBy(SessionKeyStoreCallback(ids), SessionKeyErrorCallback)
    }
}
