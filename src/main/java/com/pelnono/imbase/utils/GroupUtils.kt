package com.pelnono.imbase.utils

import android.app.Activity
import android.content.Context
import app.feedback.RefreshEvent
import app.remote.GroupApi
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.GroupUserBean
import com.pelnono.imbase.model.param.AddGroupUserParam
import com.pelnono.imbase.model.param.CreateGroupParam
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imbase.viewmodel.SelectViewModel
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.model.ContactEntity
import org.greenrobot.eventbus.EventBus

/** Group helpers shared by the group screens and view models. */
class GroupUtils private constructor() {

    /** The role (0 member, 1 administrator, 2 owner) of userId in the group; 0 when not a member. */
    fun getGroupRole(userId: Long, group: GroupTable): Int =
        group.imGroupUsers.firstOrNull { it.userId == userId }?.role ?: 0

    /** Administrators and the owner manage the group. */
    fun isGroupManager(userId: Long, group: GroupTable): Boolean = getGroupRole(userId, group) >= 1

    /** A group of type 1 takes messages from its managers only. */
    fun isMsgDisabled(group: GroupTable): Boolean = group.type == 1

    /** Whether this user may not send in the group: a member of a silenced or muted group, or a silenced member. */
    fun isSendDisabled(group: GroupTable?): Boolean {
        if (group == null) return false
        val me = App.instance.getUserInfo.id
        if (isGroupManager(me, group)) return false
        return group.isKeepSilence || isMsgDisabled(group) ||
            group.imGroupUsers.firstOrNull { it.userId == me }?.isKeepSilence == true
    }

    /** The members other than this user, as contacts (for choosing a new owner). */
    fun getGroupContacts(group: GroupTable, onResponse: (ArrayList<ContactEntity>) -> Unit) {
        val me = App.instance.getUserInfo.id
        onResponse(group.imGroupUsers.filter { it.userId != me }.mapTo(ArrayList()) { user ->
            ContactEntity().also {
                it.id = user.userId
                it.userId = user.userId
                it.nickName = user.nickName
                it.showName = user.showName ?: user.noteName ?: user.nickName
                it.avatar = user.avatar
                it.role = user.role
            }
        })
    }

    fun getGroupContactList(group: GroupTable, onResponse: (ArrayList<ContactEntity>) -> Unit) = getGroupContacts(group, onResponse)

    fun getGroupMembers(group: GroupTable, onResponse: (ArrayList<ContactEntity>) -> Unit) = getGroupContacts(group, onResponse)

    /** The name shown for an applicant: the member's name in the group, else "" (the caller falls back). */
    fun getApplyUserName(applyUserId: Long, group: GroupTable?): String {
        val user = group?.imGroupUsers?.firstOrNull { it.userId == applyUserId } ?: return ""
        return user.noteName ?: user.showName ?: user.nickName ?: ""
    }

    /** Creates a group of this user and the chosen contacts; the name is the members' names. */
    fun createGroup(selectList: ArrayList<ContactEntity>, viewModel: SelectViewModel) {
        val param = CreateGroupParam()
        selectList.forEach { contact ->
            param.imGroupUsers.add(GroupUserBean().also {
                it.userId = contact.id
                it.nickName = contact.nickName ?: ""
                it.avatar = contact.avatar
            })
            param.inviteIds.add(contact.id)
        }
        param.name = selectList.take(3).joinToString("、") { it.showName ?: it.nickName ?: "" }
        viewModel.createGroup(param) {}
    }

    /** Adds the chosen contacts to the group. */
    fun addMembers(selectList: ArrayList<ContactEntity>, viewModel: SelectViewModel, groupId: Long) {
        val param = AddGroupUserParam()
        param.groupId = groupId
        selectList.forEach { contact ->
            param.userList.add(GroupUserBean().also {
                it.userId = contact.id
                it.nickName = contact.nickName ?: ""
                it.avatar = contact.avatar
            })
            param.inviteIds.add(contact.id)
        }
        viewModel.addGroupUser(param)
    }

    /** Fetches the group from the server, stores it and hands it on; a failure hands on nothing. */
    fun requestGroupInfo(groupId: Long, onResponse: (GroupTable) -> Unit) {
        GroupApi.getGroupDetail(App.instance.getUserInfo.key, groupId)
            .io_main()
            .subscribeBy({ table: GroupTable? ->
                table?.let {
                    it.role = getGroupRole(App.instance.getUserInfo.id, it)
                    GroupCheckUtils.getInstance().updateGroup(it) { onResponse(it) }
                }
            }, { ToastUtils.error(it) })
    }

    /**
     * Checks that the group still exists with this user in it, as the finished location share asks
     * before sharing again: success with a message to show only when the group's state stops it;
     * resultCode 0 and no success for a group this user is still in, 2 when the group is gone
     * (dismissed or this user removed), 1 on a failed request.
     */
    fun checkGroupState(context: Context, groupId: Long, onResponse: (Boolean, String, Int) -> Unit) {
        GroupApi.getGroupDetail(App.instance.getUserInfo.key, groupId)
            .io_main()
            .subscribeBy({ table: GroupTable? ->
                val me = App.instance.getUserInfo.id
                if (table == null || table.imGroupUsers.none { it.userId == me }) {
                    onResponse(false, context.getString(R.string.group_has_disbanded), 2)
                } else {
                    onResponse(false, "", 0)
                }
            }, { onResponse(false, it, 1) })
    }

    /** Face verification comes before muting for a user not yet certified. */
    fun toFaceVerify(activity: Activity) {
        ARouter.getInstance().build("/user/CertificationFaceActivity").navigation(activity)
    }

    /** Asks, then turns the group into a managers-only group; onResponse runs once the server agreed. */
    fun setGroupMute(activity: Activity, groupId: Long, viewModel: GroupUpdateInfoViewModel, onResponse: () -> Unit) {
        CommonConfirmDialog(activity).apply {
            setData(R.string.group_mute_confirm)
            setSureResponse { viewModel.upgradeGroupType(groupId, onResponse) }
            show()
        }
    }

    /** This user was removed from a group: the list screens are told to reload. */
    fun onRemovedFromGroup() {
        EventBus.getDefault().post(RefreshEvent())
    }

    companion object {
        @get:JvmName("instanceHolder")
        val instance by lazy { GroupUtils() }

        @JvmStatic
        fun getInstance(): GroupUtils = instance
    }
}
