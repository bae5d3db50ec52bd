package com.pelnono.user.viewmodel

import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.db.UserDb

/**
 * Data the app loads once signed in: the dictionaries (industries, enterprise sizes, complaint
 * reasons…) the screens read from UserDb.
 */
open class InitialViewModel : BaseViewModel() {

    /**
     * Asks only for the entries changed since the time the last load answered (0 the first time),
     * stores them in UserDb, then keeps the new time.
     */
    fun loadInitialData() {
        val time = App.instance.mmkv.decodeLong(StoragePaths.dictionaryKey, 0L)
        add(UserApiClient.getDictionaryList(time).subscribeBy(onResponse = { entity ->
            roomIoMain({
                entity.list?.let { UserDb.instance().dictionarieInfoDao().saveOrInsertAll(it) }
                entity.time
            }) { App.instance.mmkv.encode(StoragePaths.dictionaryKey, it) }
        }))
    }
}
