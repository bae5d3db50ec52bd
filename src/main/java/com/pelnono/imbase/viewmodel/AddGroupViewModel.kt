/*
 * Sends friend-group requests (create, rename, assign) and a contact-relationship update to the
 * server for the current user, then publishes each outcome through its own MutableLiveData for the
 * screen to observe. Every request uses App.instance.getUserInfo.key and a body built by getBody,
 * runs through io_main, and hands its subscription to add from BaseViewModel. The create and
 * assign results come from the server, while the rename and relationship results echo back the
 * object that was sent.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import app.permission.UserApiClient
import app.remote.GroupApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.model.param.AddGroupParam
import com.pelnono.imbase.model.param.DistributionGroupParam
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.UserRelationshipTable

class AddGroupViewModel : BaseViewModel() {
    private var friendGroupResult = MutableLiveData<FriendGroupTable>()//添加分组结果
    private var modifiedGroupResult = MutableLiveData<FriendGroupTable>()//修改分组结果
    private var distributionResult = MutableLiveData<Boolean>()//分配分组结果
    private var relationshipResult = MutableLiveData<UserRelationshipTable>()//添加联系人信息结果

    /**
     * 添加好友分组
     */
    fun addFriendGroup(param: AddGroupParam) {
        val observable = GroupApi
            .addFriendGroup(App.instance.getUserInfo.key, param.getBody())
            .io_main()
        add(
            observable.subscribeBy(
                {
                    // The published value is the group object from the server, not the
                    // AddGroupParam that was sent.
                    getAddedGroup().value = it
                },
                {
                    // Empty error messages are skipped, so a failure with no text shows no toast
                    // and leaves the LiveData unchanged.
                    if (it.isNotEmpty()) ToastUtils.error(it)
                },
                true
            )
        )
    }

    /**
     * 添加用户id,备注相关信息
     */
    fun addUserRelation(relationshipBody: UserRelationshipTable) {
        // The trailing isShowLoading = true is the same flag the group calls pass positionally as
        // true. On success the relationshipBody that was sent is published, and every failure
        // message is toasted, even an empty one.
        add(UserApiClient.instance.addUserRelationship(App.instance.getUserInfo.key, relationshipBody.getBody())
            .io_main().subscribeBy(
                onResponse = {
                    getRelationshipResult().value = relationshipBody
                },
                onFailure = {
                    ToastUtils.error(it)
                }, isShowLoading = true
            ))
    }

    /**
     * 分配好友分组
     */
    fun distributeGroup(param: DistributionGroupParam) {
        val observable = GroupApi
            .distributeFriendGroup(App.instance.getUserInfo.key, param.getBody())
            .io_main()
        add(
            observable.subscribeBy(
                {
                    getDistributionResult().value = it
                },
                {
                    if (it.isNotEmpty()) ToastUtils.error(it)
                },
                true
            )
        )
    }

    /**
     * These return the MutableLiveData instances themselves, and the callbacks above write results
     * through these getters.
     */
    fun getAddedGroup() = friendGroupResult
    fun getDistributionResult() = distributionResult
    fun getRelationshipResult() = relationshipResult
    fun getModifiedGroup() = modifiedGroupResult

    /**
     * 修改分组
     */
    fun modifyFriendGroup(param: FriendGroupTable) {
        val observable = GroupApi
            .modifyFriendGroup(App.instance.getUserInfo.key, param.getBody())
            .io_main()
        add(
            observable.subscribeBy(
                {
                    // The server response is ignored, and the FriendGroupTable that was sent is
                    // published as the modified group.
                    getModifiedGroup().value = param
                },
                {
                    if (it.isNotEmpty()) ToastUtils.error(it)
                },
                true
            )
        )
    }
}
