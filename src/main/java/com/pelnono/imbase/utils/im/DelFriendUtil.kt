/*
 * Handles incoming friend-deletion and friend-group-change messages through one lazily created
 * shared instance. A deletion made by someone else updates the stored relationship with that
 * operator. A deletion the current user made is handed to a task run later on the main thread.
 * Group changes by the current user are applied to the local database on the main thread and
 * announced through EventBus.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSendMessageBase
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.FriendGroupUpdateModel
import chat.state.RelationshipHolder
import unnamed.MainThreadScopes

class DelFriendUtil : BaseImSystemUtils() {
	private object InstanceHolder {
		val instance = DelFriendUtil()
	}

	companion object {
		val instance: DelFriendUtil = InstanceHolder.instance
	}

	fun handleDelFriend(sendMessage: ImSendMessageBase, offline: Boolean) {
		// A null operationId also takes this branch; the let then yields null and nothing is
		// updated.
		if (sendMessage.operationId != App.getInstance().getUserInfo.id) {
			//是否有关系表
			val userRelationShip = sendMessage.operationId?.let { MsgLogUtils.instance().getOtherRelationship(it.toLong()) }
            if (userRelationShip != null) {
				//删除需要更新
				MsgLogUtils.instance().updateRelationship(userRelationShip, 2, offline)
			}
		} else {
			MainThreadScopes.runDeferredOnMain(DelFriendTask(sendMessage.contentId))
		}
	}

	//更新好友分组
	fun handleFriendGroupUpdate(sendMessage: ImSendMessage<FriendGroupUpdateModel>) {
		MainThreadScopes.runDeferredOnMain {
			if (sendMessage.operationId == App.getInstance().getUserInfo.id) {
				//删除分组
				val deleteId = sendMessage.content?.removeId
				// A removeId of 0 is treated as absent, so no group or relation rows are deleted
				// for it.
				if (deleteId != null && deleteId.toLong() != 0L) {
					ImDb.instance().friendGroupDao().deleteById(deleteId.toLong())
					ImDb.instance().userRelation().delUserRelationByGroupId(deleteId.toLong())
					org.greenrobot.eventbus.EventBus.getDefault().post(RelationshipHolder(UserRelationshipTable().apply {
						friendGroupId = deleteId.toLong()
					}))
				}
				//添加分组
				sendMessage.content?.addList?.let {
					ImDb.instance().friendGroupDao().insert(it)
					org.greenrobot.eventbus.EventBus.getDefault().post(RelationshipHolder())
				}
			}
		}
	}
}
