/*
 * Applies group mute changes from a packet: it mutes or unmutes the listed members in the cached
 * group, writes one system message row for each non-empty list, and tells the open chat screen
 * when the current user's own state changed. handleDisabledSend loads the group, then builds both
 * rows up front and inserts them unless offline. It then asks for the members' show names
 * asynchronously. When that lookup ends, runGroupMemberChanges fills in the rows' text and sets
 * each GroupUser's silence flag. Once the group check passes, it posts ToggleState events. The
 * text and group travel to that callback in mutable Ref holders.
 */
package com.pelnono.imbase.utils.im

import android.annotation.SuppressLint
import com.pelnono.base.App
import com.pelnono.base.ChatSession
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.model.entity.ImGroupDisabledSendContent
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import kotlin.jvm.internal.Ref
import chat.state.ToggleState
import org.greenrobot.eventbus.EventBus

class DisabledSendUtil : BaseImSystemUtils() {

	private object InstanceHolder {
		val instance = DisabledSendUtil()
	}

	companion object {
		val instance: DisabledSendUtil = InstanceHolder.instance

		private fun runGroupMemberChanges(
			addList: ArrayList<Long>,
			util: DisabledSendUtil,
			imGroupUsers: ArrayList<GroupUser>,
			addMemberName: Ref.ObjectRef<String>,
			addMemberInfos: ArrayList<LinkUserInfo>,
			addMemberExtend: Ref.ObjectRef<String>,
			addChatMsgTable: ChatMsgTable,
			removeList: ArrayList<Long>,
			removeMemberName: Ref.ObjectRef<String>,
			removeMemberExtend: Ref.ObjectRef<String>,
			removeMemberInfos: ArrayList<LinkUserInfo>,
			removeChatMsgTable: ChatMsgTable,
			groupTable: Ref.ObjectRef<GroupTable>,
			it: ArrayList<User>
		) {
			// These flags record whether the current user was among the muted or unmuted ids, and
			// decide which events runAfterGroupCheck posts.
			var addHasIn = false
			var removeHasIn = false
			for (userId in addList) {
				//修改用户的禁言状态
				util.muteMember(userId, imGroupUsers)
				// Reaching the current user replaces the name text with the "you" form, drops the
				// collected link infos and stops the loop. So with addList [7, me, 9], user 7 is
				// muted but not named, and user 9 is neither muted nor named.
				if (userId == App.getInstance().getUserInfo.id) {
					addHasIn = true
					addMemberName.element = util.getYou() + "、"
					addMemberInfos.clear() //清除所有的，只有自己禁言这种情况
					break
				}
				val userShowName = util.findShowName(userId, it)
				addMemberInfos.add(LinkUserInfo(userId, userShowName))
				addMemberExtend.element += util.constructionContentExtend(userId)
				addMemberName.element += util.constructionContent(userShowName)
			}
			// This is the same condition under which buildAddMemberMessage set uniqueKey, so the
			// !! holds here. The message text is built from the show names, while the remark is
			// built from the extend text and the link infos.
			if (addList.isNotEmpty()) {
				util.chatTableUpdateFn(
					addChatMsgTable.uniqueKey!!,
					util.getDisabledSendYesMsg(addMemberName.element)!!,
					addChatMsgTable,
					toJson(
						ImSystemRemarkModel(
							0,
							util.getDisabledSendYesMsg(addMemberExtend.element)!!,
							addMemberInfos
						)
					)
				)
			}
			removeList.forEach { userId ->
				//去除用户的禁言状态
				util.unmuteMember(userId, imGroupUsers)
				// Unlike the add loop, the current user is only marked here and the loop goes on,
				// appending the "you" form after any names already collected.
				if (userId == App.getInstance().getUserInfo.id) {
					removeHasIn = true
					removeMemberName.element += (util.getYou() + "、")
					return@forEach
				}
				val userShowName = util.findShowName(userId, it)
				removeMemberInfos.add(LinkUserInfo(userId, userShowName))
				removeMemberExtend.element += util.constructionContentExtend(userId)
				removeMemberName.element += util.constructionContent(userShowName)
			}
			if (removeList.isNotEmpty()) {
				util.chatTableUpdateFn(
					removeChatMsgTable.uniqueKey!!,
					util.getDisabledSendNoMsg(removeMemberName.element)!!,
					removeChatMsgTable,
					toJson(
						ImSystemRemarkModel(
							0,
							util.getDisabledSendNoMsg(removeMemberExtend.element)!!,
							removeMemberInfos
						)
					)
				)
			}
			// The silence flags were set on these GroupUser objects above; the list is put back on
			// the group before the check runs.
			groupTable.element.imGroupUsers = imGroupUsers
			util.runAfterGroupCheck(groupTable.element, addHasIn, removeHasIn)
		}
	}

	private fun runAfterGroupCheck(
		groupTable: GroupTable,
		addHasIn: Boolean,
		removeHasIn: Boolean
	) {
		// Events are posted only inside the checkGroup callback; if both flags are set, the mute
		// event goes out before the unmute one.
		GroupCheckUtils.getInstance().checkGroup(groupTable) {
			if (addHasIn) {
				postDisabledSendEvent(groupTable, true, true)
			}
			if (removeHasIn) {
				postDisabledSendEvent(groupTable, true, false)
			}
		}
	}

	/**
	 * This is a linear search over the looked-up users; an id not among them, as after a failed
	 * lookup, gets an empty name.
	 */
	private fun findShowName(userId: Long, it: ArrayList<User>): String {
		it.forEach { user ->
			if (user.id == userId) {
				return user.showName
			}
		}
		return ""
	}

	private fun buildAddMemberMessage(
		msg: Packet,
		addList: ArrayList<Long>,
		groupTable: GroupTable,
		offline: Boolean
	): ChatMsgTable {
		// With an empty list, an unkeyed blank table is returned and nothing is inserted;
		// runGroupMemberChanges skips it under the same emptiness check.
		var msgTable = ChatMsgTable()
		if (addList.isNotEmpty()) {
			msgTable = setChatMsgTableForGroupSystem(groupTable)
			// The add row's key is the packet's uk plus 1 and the remove row's is uk plus 2. With
			// uk 1000 the keys are "1001" and "1002", so the two rows of one packet do not share a
			// key.
			msgTable.uniqueKey = "${msg.uk + 1}"
			msgTable.time = msg.ukTime
			msgTable.remark = ImRemarkModel()
			msgTable.message = getSystemTemp()
			// For offline packets the row is built but not inserted here.
			if (!offline) {
				MsgSendHelper.insertMsg(msgTable)
			}
		}
		return msgTable
	}

	private fun buildRemoveMemberMessage(
		msg: Packet,
		removeList: ArrayList<Long>,
		groupTable: GroupTable,
		offline: Boolean
	): ChatMsgTable {
		var msgTable = ChatMsgTable()
		if (removeList.isNotEmpty()) {
			msgTable = setChatMsgTableForGroupSystem(groupTable)
			msgTable.uniqueKey = "${msg.uk + 2}"
			msgTable.time = msg.ukTime
			msgTable.remark = ImRemarkModel()
			msgTable.message = getSystemTemp()
			if (!offline) {
				MsgSendHelper.insertMsg(msgTable)
			}
		}
		return msgTable
	}

	private fun postDisabledSendEvent(
		groupTable: GroupTable,
		onlyMe: Boolean,
		onlyMeSilence: Boolean
	) {
		//仅当前打开的会话是该群时通知
		if (ChatSession.savedId == groupTable.id && ChatSession.savedCode == 5) {
			// onlyMe is true in every call shown; onlyMeSilence is true for a mute and false for
			// an unmute.
			EventBus.getDefault().post(
				ToggleState().apply {
					muted = onlyMe
					enabled = onlyMeSilence
				}
			)
		}
	}

	/**
	 * Sets the flag on every entry with that user id; an id with no entry changes nothing.
	 */
	private fun muteMember(userId: Long, imGroupUsers: ArrayList<GroupUser>) {
		imGroupUsers.forEach {
			if (it.userId == userId) {
				it.isKeepSilence = true
			}
		}
	}

	private fun unmuteMember(userId: Long, imGroupUsers: ArrayList<GroupUser>) {
		imGroupUsers.forEach {
			if (it.userId == userId) {
				it.isKeepSilence = false
			}
		}
	}

	@SuppressLint("CheckResult")
	/**
	 * 开启群聊禁言 或 群人员禁言变动
	 */
	fun handleDisabledSend(
		msg: Packet,
		imSend: ImSendMessage<ImGroupDisabledSendContent>,
		offline: Boolean
	) {
		//禁言或去除禁言的人员
		val addList = imSend.content?.addList ?: arrayListOf()
		val removeList = imSend.content?.removeList ?: arrayListOf()
		val groupId = imSend.contentId
		// The added and removed ids go out together in a single name request.
		val idList = arrayListOf<Long>()
		idList.addAll(addList)
		idList.addAll(removeList)
		//人员文案
		val addMemberName = Ref.ObjectRef<String>()//需要替换称呼的
		addMemberName.element = ""
		val addMemberExtend = Ref.ObjectRef<String>()
		addMemberExtend.element = ""
		val addMemberInfos = arrayListOf<LinkUserInfo>()
		val removeMemberName = Ref.ObjectRef<String>() //需要替换称呼
		removeMemberName.element = ""
		val removeMemberExtend = Ref.ObjectRef<String>()
		removeMemberExtend.element = ""
		val removeMemberInfos = arrayListOf<LinkUserInfo>()
		val groupTable = Ref.ObjectRef<GroupTable>()
		// An unknown group id falls back to an empty GroupTable, so the steps below act on a blank
		// group instead of a null one.
		groupTable.element = ImDb.instance().groupDao().getGroupById(groupId) ?: GroupTable()
		val imGroupUsers = groupTable.element.imGroupUsers
		//系统消息
		val addChatMsgTable = buildAddMemberMessage(msg, addList, groupTable.element, offline)
		val removeChatMsgTable =
			buildRemoveMemberMessage(msg, removeList, groupTable.element, offline)
		//获取备注消息
		RemarkConfigUtils.getInstance().getUserShowNameByApi(idList)
			// A failed lookup ends with no names: the changes are still made, with blank names.
			.defaultIfEmpty(arrayListOf())
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe(
				{
					// Runs on the observer scheduler once the lookup ends, whether or not names
					// arrived.
					runGroupMemberChanges(
						addList, this, imGroupUsers, addMemberName,
						addMemberInfos, addMemberExtend, addChatMsgTable,
						removeList, removeMemberName, removeMemberExtend,
						removeMemberInfos, removeChatMsgTable, groupTable, it
					)
				}, {
				}
			)
		// This runs right away on the calling thread, not after the name lookup, whose callback
		// comes later on the main thread.
		ImDb.instance().msgListDao().clearDraftStatusByChatId(groupId)
	}
}
