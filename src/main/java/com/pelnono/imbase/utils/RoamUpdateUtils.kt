package com.pelnono.imbase.utils

import app.remote.GroupApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imdb.db.table.GroupTable

/**
 * Message roaming of a group: switches it to the other state on the server; the new state goes to
 * onResult once the server took it, a failure only shows its message.
 */
class RoamUpdateUtils private constructor() {

    fun switchRoaming(group: GroupTable, onResult: (Boolean) -> Unit) {
        val roaming = !group.isRoaming
        val param = mapOf("chatId" to group.id, "chatType" to 5, "isRoaming" to roaming)
        GroupApi.setIsRoaming(App.instance.getUserInfo.key, param.getBody())
            .io_main().subscribeBy({ ok: Boolean? ->
                if (ok == true) onResult(roaming)
            }, {
                ToastUtils.error(it)
            }, true)
    }

    companion object {
        private val INSTANCE by lazy { RoamUpdateUtils() }

        val instance: RoamUpdateUtils
            @JvmName("instanceValue") get() = INSTANCE

        @JvmStatic
        fun getInstance(): RoamUpdateUtils = INSTANCE
    }
}
