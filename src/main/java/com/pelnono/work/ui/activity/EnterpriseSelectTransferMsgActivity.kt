/*
 * Builds the pick list of enterprise staff for a message transfer from the enterprise table in
 * BusinessUtil. Staff are reduced to one ContactEntity per userId, and their details are fetched
 * one at a time through UserCheckUtils. Only after the last fetch is the list filtered, sorted
 * with RelationshipComparator on an io thread and shown on the main thread. Entries found in
 * intentList start checked, and confirming returns a result only when something is selected.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import com.pelnono.base.App
import com.pelnono.base.utils.StringUtil
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.model.entity.DepartmentAndStaffModel
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.utils.BusinessUtil
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.sort.RelationshipComparator

class EnterpriseSelectTransferMsgActivity: Hilt_EnterpriseSelectTransferMsgActivity() {
    var dataList = ArrayList<DepartmentAndStaffModel>()
    override fun assemblyData() {
        getConstactDataList()
    }
    private val currentUserInfo = App.getInstance().getUserInfo
    override fun getConstactDataList() {
        val resultList = ArrayList<ContactEntity>()
        // Duplicates are skipped by userId, so staff ids [5, 7, 5] give entries [5, 7]. Both id
        // and userId hold that value, and later checks compare against it.
        BusinessUtil.getInstance().getEnterpriseTable()?.personnels?.forEach {
            if (!personnelsHas(it, resultList)) {
                resultList.add(ContactEntity().apply {
                    id = it.userId
                    userId = it.userId
                })
            }
        }
        // The filter, sort and adapter update run only once loadDetail reaches the end of the
        // list. With no staff, the callback fires at once with an empty list.
        loadDetail(0, resultList){list->
            Flowable.fromIterable(list)
                .filter { f -> isFilterCondition(f) }
                .toSortedList(RelationshipComparator())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { sorted ->
                    addContacts(sorted)
                    selectFriendAdapter.setData(this.list)
                    assemblySideCode()
                }
        }
        resultList.toTypedArray()
    }
    /**
     * 添加联系人列表
     */
    private fun addContacts(data: List<ContactEntity>) {
        data.forEach { e ->
            if (e.id != currentUserInfo.id && e.status != -1) {
                list.add(e)
            }
        }
    }
    private fun personnelsHas(comParams: PersonnelsBean, data: ArrayList<ContactEntity>): Boolean {
        data.forEach { relation ->
            if (comParams.userId == relation.userId) {
                return true
            }
        }
        return false
    }
    /**
     * 加载联系人详情
     */
    private fun loadDetail(index: Int, list: ArrayList<ContactEntity>, onResponse: ((ArrayList<ContactEntity>) -> Unit)?) {
        if (index < list.size) {
            // Each lookup's callback starts the next index, so requests run strictly one at a time
            // and in list order. If a callback never fires, onResponse is never reached.
            UserCheckUtils.instance.loadUserOrDefault(list[index].userId) {
                val reMarkName: String = it.uiShowName
                list[index].status = it.status
                list[index].name = reMarkName
                list[index].showName = reMarkName
                list[index].nickName = it.nickName
                list[index].avatar = it.avatar
                list[index].chatType = 2
                // The index letter comes from the display name, or from an empty string when the
                // name is null.
                list[index].code = StringUtil.getFirstLetter(list[index].name ?: "")
                list[index].isCheck = isCheck(list[index])
                loadDetail(index + 1, list,onResponse)
            }
        }else{
            onResponse?.invoke(list)
        }
    }
    companion object {
        /**
         * Passes the selection limit as maxLength and the preselected contacts as extra_data_list,
         * and the result comes back under the caller's requestCode.
         */
        fun startActivity(
            context: Activity,
            list: ArrayList<ContactEntity>,
            maxSelectNum: Int,
            requestCode: Int,
        ) {
            val intent = Intent(context, EnterpriseSelectTransferMsgActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("extra_data_list", list)
            context.startActivityForResult(intent, requestCode)
        }
    }
    fun isCheck(contactsTable: ContactEntity): Boolean {
        // Matches by id against the preselected contacts, so an empty intentList leaves every
        // entry unchecked.
        if (intentList.isNotEmpty()) {
            for (contactsTables in intentList) {
                if(contactsTable.id==contactsTables.id){
                    return true
                }
            }
        }
        return false
    }
    override fun onClickSelectSure() {
        if (selectList.isNotEmpty()) {
            goBack(RESULT_OK)
        }
    }
    override fun onBackPressed() {
        // goBack(0) runs before the default back handling finishes the activity.
        goBack(0)
        super.onBackPressed()
    }
}
