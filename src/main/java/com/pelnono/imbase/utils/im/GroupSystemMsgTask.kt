package com.pelnono.imbase.utils.im

import chat.state.GroupHolder
import com.pelnono.base.App
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imdb.db.table.GroupTable
import org.greenrobot.eventbus.EventBus

/** Stores the group of a group system message with this user's role in it, then posts it so an open chat of it redraws. */
internal class GroupSystemMsgTask(private val group: GroupTable) : () -> Unit {
    override fun invoke() {
        group.role = GroupUtils.getInstance().getGroupRole(App.instance.getUserInfo.id, group)
        GroupCheckUtils.getInstance().updateGroup(group) {
            EventBus.getDefault().post(GroupHolder(group))
        }
    }
}
