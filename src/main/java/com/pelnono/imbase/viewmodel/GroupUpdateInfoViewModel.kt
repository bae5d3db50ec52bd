/*
 * Runs the group settings operations for a screen: each public method sends one GroupApi request
 * signed with the current user's key, routes it through io_main, and hands the resulting
 * subscription to the inherited add. On success a method either writes a MutableLiveData directly
 * or launches a task or action object on Dispatchers.IO inside viewModelScope, passing this view
 * model so the task can publish its outcome. Failures go to a per-operation handler, except
 * fetchGroupDetail, which shows an error toast and then falls back to LoadGroupJob. The
 * MutableLiveData fields are the only state the requests share, and the two admin-role helpers
 * edit GroupUser lists in place.
 */
package com.pelnono.imbase.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.remote.GroupApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.model.entity.AdapterSwitchPostModel
import com.pelnono.imbase.model.entity.CodeBase
import com.pelnono.imbase.model.entity.GetGroupUserApplyEntity
import com.pelnono.imbase.model.param.ExitGroupParam
import com.pelnono.imbase.model.param.GetGroupUserApplyParam
import com.pelnono.imbase.model.param.GroupModifyNickParam
import com.pelnono.imbase.model.param.PostEnabledParam
import com.pelnono.imbase.model.param.RemoveGroupUserParam
import com.pelnono.imbase.model.param.SetAdminParam
import com.pelnono.imbase.model.param.SetGroupAvatarParam
import com.pelnono.imbase.model.param.SetGroupNameParam
import com.pelnono.imbase.model.param.SetKeepSilenceParam
import com.pelnono.imbase.model.param.TransferGroupParam
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.entity.ModifyPermissionParam
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.utils.UserCheckUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every request method reads App.instance.getUserInfo.key when it is called, so it uses whichever
 * user is current at that moment. Most of them pass true as the last argument of subscribeBy,
 * while fetchGroupDetail passes false.
 */
class GroupUpdateInfoViewModel: SelectViewModel() {

    val noteName = MutableLiveData<String>()
    val groupName = MutableLiveData<String>()
    val groupAvatar = MutableLiveData<String>()
    val permissionModified = MutableLiveData<Boolean>()
    val transferred = MutableLiveData<Boolean>()
    val groupTable = MutableLiveData<GroupTable>()
    val memberCount = MutableLiveData<Int>()
    val postEnabled = MutableLiveData<Boolean>()
    val silenceEnabled = MutableLiveData<Boolean>()
    val adminEnabled = MutableLiveData<Boolean>()
    val switchPostModel = MutableLiveData<AdapterSwitchPostModel>()
    val inviteSwitchModel = MutableLiveData<AdapterSwitchPostModel>()
    val groupCode = MutableLiveData<String>()
    val keepSilenceParam = MutableLiveData<SetKeepSilenceParam>()
    /**
     * Holds the join-application list returned by fetchGroupUserApply.
     */
    val applyEntity = MutableLiveData<GetGroupUserApplyEntity>()
    /**
     * Holds the application id the caller passed to agreeGroupUser, not a value read from the
     * response, and is set only after the request succeeds.
     */
    val agreedId = MutableLiveData<Int>()
    /**
     * Holds the application id from rejectGroupUser, taken from the argument and set only on
     * success, in the same way as agreedId.
     */
    val rejectedId = MutableLiveData<Int>()
    /**
     * Filled only by addUserByCode with the returned group, separately from groupTable.
     */
    val groupDetail = MutableLiveData<GroupTable>()

    /**
     * Starts a user fetch for every member of the group and discards the outcome. The success
     * branch only logs, and the error branch does nothing, so a failure never reaches the UI.
     */
    @SuppressLint("CheckResult")
    private fun loadMemberIds(table: GroupTable) {
        // Copies ids in member order without removing duplicates, and an empty imGroupUsers still
        // leads to a fetchUsers call with an empty list.
        val ids = arrayListOf<Long>().apply {
            table.imGroupUsers.forEach {
                add(it.userId)
            }
        }
        // This subscription is not passed to add, unlike the requests below.
        UserCheckUtils.getInstance().fetchUsers(ids).subscribe(
                {
                    Logger.logWtf("back")
                },
                {
                    // errors are ignored
                }
        )
    }

    /**
     * Sets role 1 on each member whose userId appears in addList, whatever role that member held
     * before. Ids with no matching member are skipped, and a repeated id only sets the same value
     * again. Example: addList [7] with members 5 and 7 gives member 7 role 1 and leaves member 5
     * unchanged. The cost is addList size times member count.
     */
    internal fun addAdminRoles(addList: ArrayList<Long>, imGroupUsers: ArrayList<GroupUser>) {
        addList.forEach { id ->
            imGroupUsers.forEach {
                if (it.userId == id) {
                    it.role = 1
                }
            }
        }
    }

    /**
     * Mirror of addAdminRoles that sets role 0 on each matching member and changes the caller's
     * list in place.
     */
    internal fun removeAdminRoles(removeList: ArrayList<Long>, imGroupUsers: ArrayList<GroupUser>) {
        removeList.forEach { id ->
            imGroupUsers.forEach {
                if (it.userId == id) {
                    it.role = 0
                }
            }
        }
    }

    /**
     * Publishes the returned string to groupCode. Nothing is published on failure, so observers
     * keep the previous value.
     */
    fun fetchGroupCode(groupId: Long) {
        add(GroupApi
                .addGroupQRCode(App.instance.getUserInfo.key, groupId)
                .io_main()
                .subscribeBy(
                        onResponse = {
                            groupCode.value = it
                        },
                        onFailure = GroupCodeErrorToastHandler,
                        true
                ))
    }

    /**
     * A null table in the response is ignored and no LiveData changes.
     */
    fun fetchGroupDetail(groupId: Long) {
        add(GroupApi.getGroupDetail(App.instance.getUserInfo.key, groupId)
                .io_main()
                .subscribeBy(
                        onResponse = { table ->
                            table?.let {
                                // The role is computed for the current user and written onto the
                                // same table object before updateGroup gets it, so
                                // PostGroupTableAction sees a table that already carries the role.
                                it.role = GroupUtils.getInstance().getGroupRole(App.instance.getUserInfo.id, it)
                                // Member loading starts without waiting for a result, so
                                // updateGroup runs at once and does not depend on it.
                                loadMemberIds(it)
                                // The table is handed to GroupCheckUtils together with a
                                // PostGroupTableAction that holds this view model and the table.
                                GroupCheckUtils.getInstance().updateGroup(it, PostGroupTableAction(this@GroupUpdateInfoViewModel, it))
                            }
                        },
                        onFailure = {
                            ToastUtils.error(it)
                            viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) { LoadGroupJob(groupId, this@GroupUpdateInfoViewModel)() }
                        },
                        false
                ))
    }

    /**
     * The applications come back as one GetGroupUserApplyEntity and are posted to applyEntity.
     */
    fun fetchGroupUserApply(groupId: Long, param: GetGroupUserApplyParam) {
        add(GroupApi
                .getGroupUserApplys(App.instance.getUserInfo.key, groupId, param.getBody())
                .io_main()
                .subscribeBy(
                        onResponse = {
                            applyEntity.value = it
                        },
                        onFailure = ShowErrorToast,
                        true
                ))
    }

    /**
     * Despite its name, this calls setGroupKeepSilence with a PostEnabledParam and the group id.
     * On success it runs SetKeepSilenceTask on IO with the same param.
     */
    fun setPostEnabled(param: PostEnabledParam, groupId: Long) {
        add(GroupApi
                .setGroupKeepSilence(App.instance.getUserInfo.key, param.getBody(), groupId)
                .io_main()
                .subscribeBy(
                        onResponse = {
                            viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) { SetKeepSilenceTask(groupId, param, this@GroupUpdateInfoViewModel)() }
                        },
                        onFailure = ShowErrorToastAlt,
                        true
                ))
    }

    /**
     * After the server accepts the change, UpdateGroupPermissionsTask gets the same param on an IO
     * coroutine.
     */
    fun modifyPermission(param: ModifyPermissionParam) {
        add(GroupApi
                .modifyGroupPermission(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(
                        onResponse = {
                            viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) { UpdateGroupPermissionsTask(param, this@GroupUpdateInfoViewModel)() }
                        },
                        onFailure = ShowErrorToastThird,
                        true
                ))
    }

    /**
     * Only the id goes to the server, and rejectedId echoes it on success.
     */
    fun rejectGroupUser(id: Int) {
        add(GroupApi
                .rejectGroupUserApply(App.instance.getUserInfo.key, id)
                .io_main()
                .subscribeBy(
                        onResponse = {
                            rejectedId.value = id
                        },
                        onFailure = ShowErrorToastFourth,
                        true
                ))
    }

    /**
     * position is not sent to the server. It is forwarded to RemoveGroupUserTask together with the
     * param.
     */
    fun removeGroupUser(param: RemoveGroupUserParam, position: Int) {
        add(GroupApi
                .removeUser(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(
                        onResponse = {
                            viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) { RemoveGroupUserTask(param, this@GroupUpdateInfoViewModel, position)() }
                        },
                        onFailure = ShowErrorToastFifth,
                        true
                ))
    }

    /**
     * The success callback is an AdminCheckCallback object built with the param and this view
     * model, so no coroutine is launched here.
     */
    fun setAdmin(param: SetAdminParam) {
        add(GroupApi
                .setAdmin(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(
                        onResponse = AdminCheckCallback(param, this@GroupUpdateInfoViewModel),
                        onFailure = ToastErrorCallback,
                        true
                ))
    }

    /**
     * The action object is passed as launch's block parameter, so UpdateGroupAvatarAction must
     * itself be a suspend block on CoroutineScope. Other methods instead wrap their task in a
     * lambda and invoke it.
     */
    fun setGroupAvatar(param: SetGroupAvatarParam, groupId: Long) {
        add(GroupApi
                .setGroupAvatar(App.instance.getUserInfo.key, param.getBody(), groupId)
                .io_main()
                .subscribeBy(
                        onResponse = {
                            viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, UpdateGroupAvatarAction(groupId, param, this@GroupUpdateInfoViewModel))
                        },
                        onFailure = GroupAvatarToastErrorHandler,
                        true
                ))
    }

    /**
     * Same pattern as setGroupAvatar: UpdateGroupNameAction is the coroutine block and receives
     * the group id and param.
     */
    fun setGroupName(param: SetGroupNameParam, groupId: Long) {
        add(GroupApi
                .renameGroup(App.instance.getUserInfo.key, param.getBody(), groupId)
                .io_main()
                .subscribeBy(
                        onResponse = {
                            viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, UpdateGroupNameAction(groupId, param, this@GroupUpdateInfoViewModel))
                        },
                        onFailure = GroupNameToastErrorHandler,
                        true
                ))
    }

    /**
     * The parameters are groupId then param here, while setPostEnabled takes param then groupId.
     * The API call also orders them as key, groupId, body.
     */
    fun setKeepSilence( groupId: Long, param: SetKeepSilenceParam) {
        add(GroupApi
                .setUserKeepSilence(App.instance.getUserInfo.key, groupId, param.getBody())
                .io_main()
                .subscribeBy(
                        onResponse = {
                            viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, UpdateKeepSilenceAction(groupId, param, this@GroupUpdateInfoViewModel))
                        },
                        onFailure = KeepSilenceToastErrorHandler,
                        true
                ))
    }

    /**
     * UpdateNoteNameAction runs on IO after success and gets only the param, not a group id.
     */
    fun setNoteName(param: GroupModifyNickParam) {
        add(GroupApi
                .setNoteName(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(
                        onResponse = {
                            viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) { UpdateNoteNameAction(param, this@GroupUpdateInfoViewModel)() }
                        },
                        onFailure = NoteNameErrorToastHandler,
                        true
                ))
    }

    /**
     * transferred becomes true only on success. On failure the value is left as it was.
     */
    fun transferGroup(param: TransferGroupParam) {
        add(GroupApi
                .transferGroup(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(
                        onResponse = {
                            transferred.value = true
                        },
                        onFailure = TransferGroupErrorToastHandler,
                        true
                ))
    }

    /**
     * The caller's onResponse is not called directly. It is wrapped in UpdateSuccessHandler
     * together with groupId.
     */
    fun upgradeGroupType(groupId: Long, onResponse:() -> Unit) {
        add(GroupApi
                .setGroupType(App.instance.getUserInfo.key, groupId)
                .io_main()
                .subscribeBy(
                        onResponse = UpdateSuccessHandler(groupId, onResponse),
                        onFailure = GroupTypeErrorToastHandler,
                        true
                ))
    }

    /**
     * A null response is skipped, so groupDetail is written only with a non-null group.
     */
    fun addUserByCode(param: CodeBase) {
        add(GroupApi
                .addUserByCode(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(
                        onResponse = {
                            it?.let {
                                groupDetail.value = it
                            }
                        },
                        onFailure = ToastErrorHandler,
                        true
                ))
    }

    /**
     * Counterpart of rejectGroupUser that reports the accepted application id through agreedId.
     */
    fun agreeGroupUser(id: Int) {
        add(GroupApi
                .agreeGroupUserApply(App.instance.getUserInfo.key, id)
                .io_main()
                .subscribeBy(
                        onResponse = {
                            agreedId.value = id
                        },
                        onFailure = AgreeGroupUserToastErrorHandler,
                        true
                ))
    }

    /**
     * inviteSwitchModel receives the caller's own adapterSwitchPostModel unchanged, not data from
     * the response, and only once the server call succeeds.
     */
    fun allowInvite(groupId: Long, param: PostEnabledParam, adapterSwitchPostModel: AdapterSwitchPostModel) {
        add(GroupApi
                .setGroupAllowedInvite(App.instance.getUserInfo.key, groupId, param.getBody())
                .io_main()
                .subscribeBy(
                        onResponse = {
                            inviteSwitchModel.value = adapterSwitchPostModel
                        },
                        onFailure = AllowInviteToastErrorHandler,
                        true
                ))
    }

    /**
     * On success SetGroupTypeJoinedAction runs on IO with the group id.
     */
    fun dismissGroup(groupId: Long) {
        add(GroupApi
                .dismissGroup(App.instance.getUserInfo.key, groupId)
                .io_main()
                .subscribeBy(
                        onResponse = {
                            viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) { SetGroupTypeJoinedAction(groupId, this@GroupUpdateInfoViewModel)() }
                        },
                        onFailure = ErrorToastHandler,
                        true
                ))
    }

    /**
     * On success ExitGroupTypeAction runs on IO with the same ExitGroupParam that was sent to the
     * server.
     */
    fun exitGroup(param: ExitGroupParam) {
        add(GroupApi
                .exitGroup(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(
                        onResponse = {
                            viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) { ExitGroupTypeAction(param, this@GroupUpdateInfoViewModel)() }
                        },
                        onFailure = ExitGroupErrorToastHandler,
                        true
                ))
    }
}
