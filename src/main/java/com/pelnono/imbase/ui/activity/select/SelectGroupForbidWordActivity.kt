/*
 * Lets the user choose group members to mute from the list the caller passes. initValue preselects
 * every entry whose isCheck is set and falls back to getGroupInfo when the list is empty.
 * assemblyData sorts the entries with ContactPinyinComparator, hands them to the adapter and
 * builds the side index.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.user.model.ContactEntity
import app.sort.ContactPinyinComparator
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

/**
 * 禁言组员的选择
 */
class SelectGroupForbidWordActivity : BaseSelectFriendActivity() {
    companion object {
        fun startActivity(context: Activity, entities: List<ContactEntity>, requestCode: Int, groupId: Long) {
            val intent = Intent(context, SelectGroupForbidWordActivity::class.java)
            intent.putExtra("extra_data_list", entities as Serializable)
            intent.putExtra("groupId", groupId)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun assemblyData() {
        list.addAll(intentList)
        //对list进行排序
        Collections.sort(list, ContactPinyinComparator())
        selectFriendAdapter.setData(list)
        assemblySideCode()
    }

    override fun getIntentData() {
        super.getIntentData()
        intentList = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>
        // groupId is -1 when the extra is missing.
        groupId = intent.getLongExtra("groupId", -1)
    }

    override fun initValue() {
        super.initValue()
        // selectList is cleared first so that only entries flagged isCheck start as selected.
        selectList.clear()
        for (entity in intentList) {
            if (entity.isCheck) {
                selectList.add(entity)
            }
        }
        // An empty member list falls back to getGroupInfo.
        if (intentList.isEmpty()) {
            getGroupInfo()
        }
    }
}
