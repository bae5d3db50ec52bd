/*
 * Shows the locally stored groups as selectable contacts and returns the chosen ones under "data".
 * assemblyData loads groups on an IO thread through getAllGroupList, keeps those that
 * MsgSendHelper.isNormalGroup accepts, and turns each into a ContactEntity with chatType 5. It
 * then hands them to the adapter on the main thread and restores the caller's preselection into
 * selectList. Confirming returns selectList; when fromWhere is 12 and an "extra_data_model"
 * contact was passed, that contact is appended first.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.model.ContactEntity
import java.util.ArrayList

class SelectGroupActivity : BaseSelectFriendActivity() {
    /**
     * Stays -1 when absent; 8 turns on restoring check marks and 12 appends dataEntity on confirm.
     */
    private var fromWhere: Int = -1
    private var operate: String? = null

    /**
     * 获取所有的群数据
     */
    private fun getAllGroupList(): ArrayList<GroupTable> {
        val list = ImDb.instance().groupDao().getQueryAll() as ArrayList<GroupTable>
        val groupTableArrayList = ArrayList<GroupTable>()
        for (item in list) {
            // Groups whose name is null or empty are collected for renaming.
            if (TextUtils.isEmpty(item.name)) {
                groupTableArrayList.add(item)
            }
        }
        // The renamed objects are the same ones held in list, so returning list carries the
        // placeholder names.
        for (tmpItem in groupTableArrayList) {
            tmpItem.name = getString(R.string.group)
        }
        return list
    }

    companion object {
        fun startActivity(context: Activity, requestCode: Int, maxSelectNum: Int, list: ArrayList<ContactEntity>, operate: String?, fromWhere: Int) {
            val intent = Intent(context, SelectGroupActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("extra_data_list", list)
            intent.putExtra("operate", operate)
            intent.putExtra("from_where", fromWhere)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun assemblyData() {
        roomIoMain({
            getAllGroupList().forEach { item ->
                //过滤频道
                if (MsgSendHelper.isNormalGroup(item)) {
                    val entity = ContactEntity()
                    entity.name = item.name
                    //放真实名称
                    entity.showName = item.name
                    entity.id = item.id
                    entity.avatar = item.avatar ?: ""
                    entity.chatType = 5

                    // Check marks are restored only when fromWhere is 8 and the caller passed
                    // preselected items.
                    if (fromWhere == 8 && intentList.size > 0) {
                        entity.isCheck = isCheck(entity)
                    }
                    // Each entity goes into the activity's list, which the lambda returns so the
                    // UI step receives it.
                    list.add(entity)
                }
            }
            list
        }, { datas ->
            if (intentList.size > 0) {
                // For example, two preselected groups make the confirm button show 2 before the
                // user touches anything.
                selectList.addAll(intentList)
                setSaveBtnText(selectList.size)
            }

            selectFriendAdapter.setData(datas)
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        max = intent.getIntExtra("maxLength", max)
        intentList = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>

        operate = intent.getStringExtra("operate")
        fromWhere = intent.getIntExtra("from_where", -1)
        dataEntity = intent.getSerializableExtra("extra_data_model") as ContactEntity?
    }

    override fun initView(savedInstanceState: Bundle?) {
        setHeadTitle(R.string.choose_groups)
        setSubTitle(preTitle)
    }

    override fun onClickSelectSure() {
        // The string is compared exactly as spelled; this branch returns selectList without the
        // fromWhere 12 append.
        if ("opreate_card" == operate) {
            val intent = Intent()
            intent.putExtra("data", selectList)
            setResult(Activity.RESULT_OK, intent)
        } else {
            if (fromWhere == 12) {
                val dataEntity = dataEntity
                if (dataEntity != null) {
                    // The contact is appended after the user's picks.
                    selectList.add(dataEntity)
                }
            }
            val intent = Intent()
            intent.putExtra("data", selectList)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun onBackPressed() {
        // goBack(0) runs before the default back handling.
        goBack(0)
        super.onBackPressed()
    }
}
