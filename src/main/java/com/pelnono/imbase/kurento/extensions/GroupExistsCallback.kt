/*
 * Decides, once a check for the temporary group's room finishes, whether to open the call record
 * page or the call page. It goes by the existence result it was built with, not by the list it
 * receives.
 */
package com.pelnono.imbase.kurento.extensions

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.model.entity.ExistRoomEntity
import com.pelnono.imdb.db.table.ChatMsgTable

internal class GroupExistsCallback(
    private val entity: ExistRoomEntity?,
    private val holder: ViewHolder,
    private val config: CallConfigTable,
    private val chatMsg: ChatMsgTable
) : (ArrayList<ChatMsgTable>) -> Unit {
    override fun invoke(list: ArrayList<ChatMsgTable>) {
        if (entity == null || !entity.exists) {
            openRecordPage(holder, chatMsg)
        } else {
            openCallWith(holder.context, config, chatMsg)
        }
    }
}
