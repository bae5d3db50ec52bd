/*
 * Creates groups and adds members through GroupApi, then mirrors each server result into the local
 * Room database and into LiveData. Both public calls run on the io_main scheduler pair, show
 * request failures as a toast, and pass their subscriptions to add. addGroupUser sends the users
 * the server accepted to runAddGroupUsers. That method merges them into the stored group inside a
 * transaction and then runs GroupCheckUtils before the caller's callback. createGroup saves the
 * returned group first and only then hands it to groupLiveData and the callback.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import app.remote.GroupApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.GroupAddGroupUserEntity
import com.pelnono.imbase.model.entity.GroupUserBean
import com.pelnono.imbase.model.param.AddGroupUserParam
import com.pelnono.imbase.model.param.CreateGroupParam
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.table.GroupTable

open class SelectViewModel : BaseViewModel() {
    val groupLiveData = MutableLiveData<GroupTable?>()
    val addGroupUserLiveData = MutableLiveData<GroupAddGroupUserEntity>()
    fun addGroupUser(param: AddGroupUserParam?, onResponse: ((GroupTable?) -> Unit)? = null) {
        // A null param skips the request and publishes an empty entity, so observers still receive
        // a value.
        if (param == null) {
            addGroupUserLiveData.value = GroupAddGroupUserEntity()
        } else {
            val observable = GroupApi.addGroupUser(App.instance.getUserInfo.key, param.getBody())
                    .io_main()
            val disposable = observable
                    .subscribeBy(
                            onResponse = { entity ->
                                if (entity != null) {
                                    // Only the success list drives the local merge. A null or
                                    // empty list leaves the database untouched, and onResponse is
                                    // then never called.
                                    entity.success?.let { success ->
                                        if (!success.isNullOrEmpty()) {
                                            roomIoMain({
                                                runAddGroupUsers(param, success, entity) { group ->
                                                    onResponse?.invoke(group)
                                                }
                                            }, {

                                            })
                                        }
                                    }
                                    // Published for any non-null entity, whether or not any user
                                    // was accepted.
                                    addGroupUserLiveData.value = entity
                                }
                            },
                            onFailure = {
                                ToastUtils.error(it)
                            },
                            false
                    )
            add(disposable)
        }
    }

    /**
     * The callback fires only for a non-null server group. A null body or a failed request leaves
     * both the callback and groupLiveData untouched.
     */
    fun createGroup(param: CreateGroupParam, onResponse: ((GroupTable) -> Unit)) {
        val userInfo = App.instance.getUserInfo
        val observable = GroupApi.createGroup(userInfo.key, param.getBody())
                .io_main()
        val disposable = observable
            .subscribeBy(
                onResponse = { entity ->
                    entity?.let { table ->
                        table.role = 2
                        // The save sits in the first block and the publishing in the second, so
                        // listeners receive the group, with its role already set, after the save
                        // step.
                        roomIoMain({
                            ImDb.instance().groupDao().saveOrInsert(table)
                        }, {
                            groupLiveData.value = table
                            onResponse.invoke(table)
                        })
                    }
                },
                onFailure = {
                    ToastUtils.error(it)
                },
                false
            )
        add(disposable)
    }

    // Merges the added users into the locally stored group inside one transaction.
    private fun runAddGroupUsers(param: AddGroupUserParam, success: ArrayList<GroupUserBean>, entity: GroupAddGroupUserEntity, onResponse: ((GroupTable) -> Unit)?) {
        ImDb.instance().runInTransaction {
            val groupTable = ImDb.instance().groupDao().getGroupById(param.groupId)
            // If the group is not stored locally, nothing is merged and onResponse is never
            // invoked.
            if (groupTable != null) {
                val temp = groupTable.imGroupUsers
                for (groupUserBean in success) {
                    val user = GroupUser()
                    user.userId = groupUserBean.userId
                    user.avatar = groupUserBean.avatar
                    user.nickName = groupUserBean.nickName
                    // Users are matched by userId against temp, which grows during the loop, so
                    // duplicates inside success are caught as well. With stored ids 1 and 2 and
                    // success ids 2, 3, 3, only one user 3 is added.
                    val exUser = temp.firstOrNull { item -> item.userId == user.userId }
                    if (exUser == null) {
                        temp.add(user)
                    } else {
                        printSUGlMsg("groupUser======已存在")
                    }
                }
                groupTable.imGroupUsers = temp
                // onResponse runs only through checkGroup's callback and receives the merged
                // group.
                GroupCheckUtils.instance.checkGroup(groupTable) {
                    onResponse?.invoke(groupTable)
                }
            }
        }
        // Any users listed under apply trigger an error toast, whether or not some users were
        // merged.
        entity.apply?.let {
            if (!it.isNullOrEmpty()) {
                ToastUtils.error(R.string.group_add_err_tip_text)
            }
        }
    }
}
