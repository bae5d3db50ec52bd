package com.pelnono.imbase.utils

import app.remote.GroupApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.UserRelationshipTable

/**
 * Message roaming of a group or a contact: switches it to the other state on the server; the new state goes to
 * onResult once the server took it, a failure only shows its message.
 */
class RoamUpdateUtils private constructor() {

    fun switchRoaming(group: GroupTable, onResult: (Boolean) -> Unit) =
        switchRoaming(group.id, 5, !group.isRoaming, onResult)

    /** The same for a contact (a single chat). */
    fun switchRoaming(contact: UserRelationshipTable, onResult: (Boolean) -> Unit) =
        switchRoaming(contact.friendId, 2, !contact.isRoaming, onResult)

    private fun switchRoaming(chatId: Long, chatType: Int, roaming: Boolean, onResult: (Boolean) -> Unit) {
        val param = mapOf("chatId" to chatId, "chatType" to chatType, "isRoaming" to roaming)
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
