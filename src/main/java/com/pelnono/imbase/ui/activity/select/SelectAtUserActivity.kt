/*
 * Picks group members to @-mention. One entry point takes a ready list; the other builds the list
 * from the group table, leaving out the signed-in user and optionally adding an @-all entry with
 * id -100. getIntentData reads the extras. assemblyData keeps the -100 entry first and
 * pinyin-sorts the rest. Ticking @-all returns at once. goBack returns AtUserEntity values only
 * when the intent carries isBackData.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.sort.ContactPinyinComparator
import com.pelnono.base.App
import com.pelnono.imbase.R
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imdb.db.entity.AtUserEntity
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.user.model.ContactEntity

import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

/**
 * 群聊@成员选择 界面
 */
class SelectAtUserActivity : BaseSelectFriendActivity() {

    /**
     * Filled from the "from_where" extra and passed to the adapter in assemblyData.
     */
    private var fromWhere = 0

    companion object {
        fun startActivity(context: Activity, entities: List<ContactEntity>, requestCode: Int, groupId: Long, maxSelectNum: Int, isShowAtAll: Boolean) {
            val intent = Intent(context, SelectAtUserActivity::class.java)
            // The List is cast so it can be stored as a Serializable extra. getIntentData reads it
            // back as an ArrayList.
            intent.putExtra("extra_data_list", entities as Serializable)
            intent.putExtra("groupId", groupId)
            intent.putExtra("maxLength", maxSelectNum)
            // The request code is also sent as from_where.
            intent.putExtra("from_where", requestCode)
            intent.putExtra("isShowAtAll", isShowAtAll)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * The chat's @ entry (request 5): the group's other members, under the @-all entry (-100)
         * when isShowAtAll. The picks come back as AtUserEntity under "data", with isAtPrivate
         * under "isBackData".
         */
        fun startActivity(context: Activity, groupId: Long, isShowAtAll: Boolean, isAtPrivate: Boolean) {
            // The intent is built and started inside the callback, so the screen opens only after
            // the group table is delivered.
            GroupCheckUtils.getInstance().getGroupTable(groupId) { group ->
                val members = ArrayList<ContactEntity>()
                if (isShowAtAll) members.add(ContactEntity().also { it.id = -100L; it.name = context.getString(R.string.at_all_members) })
                group.imGroupUsers.filter { it.userId != App.instance.getUserInfo.id }.forEach { user ->
                    members.add(ContactEntity().also {
                        it.id = user.userId
                        it.nickName = user.nickName
                        // The display name falls back from showName to nickName, then to an empty
                        // string.
                        it.showName = user.showName ?: user.nickName ?: ""
                        it.avatar = user.avatar
                    })
                }
                val intent = Intent(context, SelectAtUserActivity::class.java)
                intent.putExtra("extra_data_list", members)
                intent.putExtra("groupId", groupId)
                // This entry puts no maxLength, so getIntentData leaves max at its existing value.
                intent.putExtra("from_where", 5)
                intent.putExtra("isShowAtAll", isShowAtAll)
                intent.putExtra("isBackData", isAtPrivate)
                context.startActivityForResult(intent, 5)
            }
        }
    }

    override fun goBack(code: Int) {
        // Only the group-table entry point puts isBackData, so lists started from the first entry
        // point take the base goBack path.
        if (!intent.hasExtra("isBackData")) return super.goBack(code)
        val atUsers = ArrayList<AtUserEntity>()
        // The @-all entry (-100) is returned under its name and every other pick under its
        // showName.
        selectList.forEach { contact ->
            atUsers.add(AtUserEntity().also { it.userId = contact.id; it.nickName = if (contact.id == -100L) contact.name else contact.showName })
        }
        // The isBackData flag from the launching intent is echoed back, defaulting to false.
        setResult(code, Intent().putExtra("data", atUsers).putExtra("isBackData", intent.getBooleanExtra("isBackData", false)))
        finish()
    }

    override fun getIntentData() {
        intentList =
            intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>
        groupId = intent.getLongExtra("groupId", -1)
        // If maxLength is absent, max keeps its current value.
        max = intent.getIntExtra("maxLength", max)
        fromWhere = intent.getIntExtra("from_where", 0)
        isShowAtAll = intent.getBooleanExtra("isShowAtAll", true) // 默认显示全体成员
    }

    override fun initValue() {
        super.initValue()
        // The group is fetched only when the caller supplied no members.
        if (intentList.isEmpty()) {
            getGroupInfo()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.at_group_user_title)
    }

    override fun onCheckChange(isCheck: Boolean, position: Int) {
        val entity = selectFriendAdapter.list[position]
        if (isCheck && entity.id == -100L) { // @全体成员目标用户ID设置为-100
            // @-all is added to any picks already made, and the screen returns immediately instead
            // of waiting for confirmation.
            selectList.add(entity)
            goBack(Activity.RESULT_OK)
        } else {
            super.onCheckChange(isCheck, position)
        }
    }

    override fun assemblyData() {
        if (intentList.isNotEmpty()) {
            if (intentList[0].id == -100L) { // @全体成员目标用户ID设置为-100，置顶显示

                val all = intentList[0]
                // The entry is removed before sorting so the pinyin order cannot move it, then
                // added back at the top of list.
                intentList.removeAt(0)
                // Any earlier selection is cleared, so the screen opens with nothing picked in
                // either branch.
                selectList.clear()
                Collections.sort(
                    intentList,
                    ContactPinyinComparator()
                )
                list.add(all)
                list.addAll(intentList)
            } else {

                list.addAll(intentList)
                selectList.clear()
                Collections.sort(list, ContactPinyinComparator())
            }
        }

        selectFriendAdapter.setData(list) // 适配器设置数据
        selectFriendAdapter.setFromWhere(fromWhere)
        assemblySideCode()
    }

}
