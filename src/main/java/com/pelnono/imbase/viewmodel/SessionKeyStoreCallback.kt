package com.pelnono.imbase.viewmodel

import com.pelnono.im.db.entity.CipherTable
import com.pelnono.im.utils.CipherUtils

internal class SessionKeyStoreCallback(private val ids: List<Long>) : (ArrayList<String>?) -> Unit {

    /**
     * A null response stores nothing. Each key is paired with the chat id at the same index.
     */
    override fun invoke(keys: ArrayList<String>?) {
        // keys come back in the same order as the requested chat ids
        (keys ?: return).forEachIndexed { index, s->
            CipherUtils.instance().add(CipherTable().apply {
                chatId = ids[index]
                encryKey = s
            })
        }
    }
}
