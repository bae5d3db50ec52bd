package com.pelnono.imbase.utils.im

import chat.state.GroupHolder
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imdb.db.table.GroupTable
import org.greenrobot.eventbus.EventBus

/** Stores the group of a group system message, then posts it so an open chat of it redraws. */
internal class GroupSystemMsgTask(private val group: GroupTable) : () -> Unit {
    override fun invoke() {
        GroupCheckUtils.getInstance().updateGroup(group) {
            EventBus.getDefault().post(GroupHolder(group))
        }
    }
}
