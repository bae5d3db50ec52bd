/*
 * Lets the user pick members of one group and hands the picks back to the caller. initView starts
 * getGroupInfo, which loads the group record and then its users. It builds one ContactEntity per
 * user into intentList, then runs assemblyData on the main thread. assemblyData copies intentList
 * into the shown list, pre-selects checked entries, sorts by pinyin and refreshes the adapter and
 * side index. Confirming returns selectList as "data" with RESULT_OK.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.utils.CommonUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.UserCheckUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sort.ContactPinyinComparator
import java.util.Collections

/**
 * 选择群成员
 */
class SelectGroupUserActivity : BaseSelectFriendActivity() {

    companion object {
        /**
         * Only groupId is passed, so getIntentData finds no maxLength and max keeps its inherited
         * value.
         */
        fun startActivity(activity: Activity, groupId: Long, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, SelectGroupUserActivity::class.java).apply {
                this.putExtra("groupId", groupId)
            }, requestCode)
        }
    }

    override fun assemblyData() {
        // Clearing before the copy stops a repeated call from showing entries twice.
        list.clear()
        list.addAll(intentList)
        for (entity in list) {
            if (entity.isCheck) {
                selectList.add(entity)
            }
        }
        setSaveBtnText(selectList.size)
        // Sorting after the selection pass changes only display order, not which entries sit in
        // selectList.
        Collections.sort(list, ContactPinyinComparator())
        selectFriendAdapter.setData(list)
        assemblySideCode()
    }

    override fun getGroupInfo() {
        // Everything after this happens in nested callbacks, so the list stays empty until both
        // the group and user loads answer.
        GroupCheckUtils.getInstance().getGroupTable(groupId) { groupTable ->
            UserCheckUtils.getInstance().loadUsers(arrayListOf<Long>().apply {
                addAll(groupTable.imGroupUsers.map {
                    it.userId
                })
            }) { users ->
                if (!users.isNullOrEmpty()) {
                    users.forEach {
                        val entity = ContactEntity()
                        entity.id = it.id
                        entity.name = it.nickName
                        entity.showName = it.nickName
                        entity.nickName = it.nickName
                        entity.avatar = it.avatar
                        entity.roleType = 2
                        entity.code = CommonUtils.getCode(it.nickName)
                        // 被禁言的成员默认选中
                        entity.isCheck = groupTable.imGroupUsers.find { groupUser -> it.id == groupUser.userId && groupUser.isKeepSilence } != null
                        entity.isCannotChoose = getIsCannotChoose(it, groupTable)
                        intentList.add(entity)
                    }
                }
                // Moving to Dispatchers.Main runs the rebuild on the UI thread whichever thread
                // the callback used.
                lifecycleScope.launch(Dispatchers.Main) {
                    assemblyData()
                }

            }
        }
    }

    /**
     * True when the user appears among the group users with role 1 or above. For example, role 0
     * stays choosable, while role 1 or 2 is locked.
     */
    fun getIsCannotChoose(it: User, intentData: GroupTable) =
            intentData.imGroupUsers.any { groupUser -> groupUser.userId == it.id && groupUser.role >= 1 }

    override fun getIntentData() {
        super.getIntentData()
        // With no groupId extra this falls back to 0L.
        groupId = intent.getLongExtra("groupId", 0L)
        max = intent.getIntExtra("maxLength", max)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.choose_friends)
        // Confirming with nothing checked is allowed, so the caller can receive an empty list.
        isCanEmptySelect = true
        getGroupInfo()
    }

    override fun onClickSelectSure() {
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("data", selectList) })
        finish()
    }
}
