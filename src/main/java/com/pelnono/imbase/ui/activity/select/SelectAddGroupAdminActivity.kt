/*
 * Lets the user pick group administrators from a contact list supplied by the caller, and returns
 * the picks. startActivity puts the list into the intent and getIntentData reads it back into
 * intentList. assemblyData then fills list, preselects the entries already marked isCheck, sorts
 * by pinyin and feeds the adapter. onClickSelectSure returns selectList under "data" with
 * RESULT_OK.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.sort.ContactPinyinComparator
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.user.model.ContactEntity

import java.util.ArrayList
import java.util.Collections

/**
 * 群聊设置管理员选择 界面
 */
class SelectAddGroupAdminActivity : BaseSelectFriendActivity() {

    companion object {
        fun startActivity(
            activity: Activity,
            entities: ArrayList<ContactEntity>,
            requestCode: Int
        ) {
            val intent = Intent(activity, SelectAddGroupAdminActivity::class.java)
            intent.putExtra("extra_data_list", entities)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra falls back to an empty list, so assemblyData works on an empty list
        // rather than a null one.
        intentList =
            intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>? ?: ArrayList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_manager_title)
    }

    override fun assemblyData() {
        list.addAll(intentList)
        // Entries that arrive flagged isCheck start out selected, so the save button count
        // includes them from the start.
        list.forEach {
            if (it.isCheck) selectList.add(it)
        }
        setSaveBtnText(selectList.size)
        // Sorting happens after the selection is collected, so selectList keeps the incoming
        // order.
        Collections.sort(list, ContactPinyinComparator())
        selectFriendAdapter.setData(list) // 适配器设置数据
        assemblySideCode() // 拼装右侧索引
    }

    override fun onClickSelectSure() {
        // With nothing selected the tap is ignored: no result is set and the screen stays open.
        if (selectList.isNotEmpty()) {
            val intent = Intent()
            intent.putExtra("data", selectList)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
