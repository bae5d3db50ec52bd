package com.pelnono.imbase.utils.im

import chat.state.RelationshipHolder
import com.pelnono.imdb.db.ImDb
import org.greenrobot.eventbus.EventBus

/** This user deleted the friend [friendId] (on another device): the relation and its chat row go. */
class DelFriendTask(private val friendId: Long) : () -> Unit {
    override fun invoke() {
        ImDb.instance().userRelation().deleteByUserId(friendId)
        ImDb.instance().msgListDao().deleteByChatId(friendId)
        EventBus.getDefault().post(RelationshipHolder())
    }
}
