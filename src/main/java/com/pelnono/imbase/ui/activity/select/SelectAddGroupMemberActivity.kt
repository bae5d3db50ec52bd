/*
 * Picks friends to add to an existing group, identified by the groupId extra. isFilterCondition
 * admits a contact only when it is neither on the black list nor, by id, already in intentList,
 * which holds the existing members. Confirming passes selectList to GroupUtils.addMembers. The
 * screen closes with RESULT_OK only after viewModel.addGroupUserLiveData emits.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.Observer
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.utils.UserRelationshipUtils

/**
 * 群聊添加成员选择 界面
 */
class SelectAddGroupMemberActivity : BaseSelectFriendActivity() {

    companion object {
        fun startActivity(context: Activity, requestCode: Int, groupId: Long) {
            val intent = Intent(context, SelectAddGroupMemberActivity::class.java)
            intent.putExtra("groupId", groupId)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra gives -1, which is passed unchanged to addMembers.
        groupId = intent.getLongExtra("groupId", -1)
    }

    override fun initValue() {
        super.initValue()
        // Group info is fetched only when no member list is already present.
        if (intentList.isEmpty()) {
            getGroupInfo()
        }
        // The observer is registered during setup, so the result of a later addMembers call closes
        // the screen.
        observeData()
    }

    override fun assemblyData() {
        getConstactDataList() // 获取通讯录数据:获取所有好友
    }

    override fun isFilterCondition(contactsTable: UserRelationshipTable): Boolean {
        return !UserRelationshipUtils.getInstance()
            .isInBlackList(contactsTable.id, balckList) && !isContainerMember(contactsTable)
    }

    /**
     * 群组是否已经包含该成员
     */
    private fun isContainerMember(contactsTable: UserRelationshipTable): Boolean {
        if (intentList.size > 0) {
            // Matching is by id alone. For example, a contact with id 42 is excluded if any member
            // in intentList has id 42.
            intentList.forEach { relation ->
                if (contactsTable.id == relation.id) {
                    return true
                }
            }
        }
        return false
    }

    private fun observeData() {
        // Any emission, whatever its value, closes the screen. The result intent carries no data.
        viewModel.addGroupUserLiveData.observe(this, Observer {
            goBack()
        })
    }

    override fun onClickSelectSure() {
        // An empty selection does nothing. Otherwise the screen stays open until the LiveData
        // above emits.
        if (selectList.isNotEmpty()) {
            GroupUtils.getInstance().addMembers(selectList, viewModel, groupId)
        }
    }

    private fun goBack() {
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
