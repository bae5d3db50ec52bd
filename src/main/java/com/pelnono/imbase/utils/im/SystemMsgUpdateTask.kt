package com.pelnono.imbase.utils.im

import com.pelnono.imbase.extensions.insert
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * Writes the final text of a group system message (placed first with a placeholder text) under
 * its uniqueKey and stores it again; an empty systemRemark leaves the stored one.
 */
internal class SystemMsgUpdateTask(
    private val uniqueKey: String,
    private val message: String,
    private val systemRemark: String,
    private val chatMsgTable: ChatMsgTable
) : () -> Unit {
    override fun invoke() {
        chatMsgTable.uniqueKey = uniqueKey
        chatMsgTable.message = message
        if (systemRemark.isNotEmpty()) chatMsgTable.systemRemark = systemRemark
        chatMsgTable.insert()
    }
}
