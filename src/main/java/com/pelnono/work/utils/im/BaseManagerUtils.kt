/*
 * Merges incoming personnel records into an enterprise table's personnel list, saves the table and
 * announces the change over EventBus. The caller passes the table and the new records to
 * addPersonnelByUpdateFn. If the current user is the enterprise boss, each record is merged by id.
 * Otherwise noBossSetFn first decides whether each record is visible to the current user, then
 * setIsCanSeeFn merges it and sets isShow. updateByApiFn is a separate path: it fetches contacts,
 * writes the table to the database and then posts a saved event.
 */
package com.pelnono.work.utils.im

import com.pelnono.base.App
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.utils.BusinessUtil
import event.EnterpriseSavedEvent
import event.EnterpriseUpdateEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

open class BaseManagerUtils : BaseImSystemUtils() {
    companion object {
        /**
         * The shared instance is always a plain BaseManagerUtils, created once when Singleton is
         * first used, never a subclass.
         */
        val instance = Singleton.holder
    }

    private fun checkIsIn(
        bean: PersonnelsBean,
        personnelsBeans: java.util.ArrayList<PersonnelsBean>
    ): Boolean {
        // Only the first entry with a matching id is replaced in place. For example, with ids [1,
        // 2] and an incoming id 2, slot 1 is overwritten and true is returned.
        personnelsBeans.forEachIndexed { index, personnelsBean ->
            if (personnelsBean.id == bean.id) {
                personnelsBeans[index] = bean
                return true
            }
        }
        return false
    }

    //更新非企业创有人时的一些设置
    private fun noBossSetFn(
        enterpriseTable: EnterpriseTable,
        personnelsBeans: ArrayList<PersonnelsBean>,
        getAddList: ArrayList<PersonnelsBean>,
        commonForDataCallBack: CommonForDataCallBack<Boolean>
    ) {
        val myRestrictedMode = BusinessUtil.instance.isMyRestrictedMode(
            App.instance.getUserInfo.id,
            enterpriseTable
        )
        // A non-null restricted mode decides visibility for every record: a record is visible only
        // if it is the user's own or its user is in the can-see config.
        myRestrictedMode?.let {
            val userId = App.instance.getUserInfo.id
            getAddList.forEach { bean ->
                setIsCanSeeFn(
                    personnelsBeans,
                    bean,
                    userId == bean.userId ||
                            BusinessUtil.instance.isInCanSeeConfig(bean.userId, myRestrictedMode),
                    commonForDataCallBack
                )
            }
        } ?: run {
            val userId = App.instance.getUserInfo.id
            getAddList.forEach { bean ->
                val hideMode =
                    BusinessUtil.instance.isHideMode(bean.userId, enterpriseTable)
                // A record is visible when its user has no active hide mode, when it is the user's
                // own, or when the current user is inside that hide mode's exceptions.
                val isMyCanSee =
                    (hideMode == null || !hideMode.isHide) ||
                            userId == bean.userId ||
                            BusinessUtil.instance.isMyInOtherHideMode(
                                App.instance.getUserInfo.id,
                                hideMode,
                                enterpriseTable
                            )
                setIsCanSeeFn(personnelsBeans, bean, isMyCanSee, commonForDataCallBack)
            }
        }
    }

    //设置的人员是否是我可见节点的范围内——节点可见
    private fun setIsCanSeeFn(
        personnelsBeans: ArrayList<PersonnelsBean>,
        bean: PersonnelsBean,
        isMyCanSee: Boolean,
        commonForDataCallBack: CommonForDataCallBack<Boolean>
    ) {
        var isFind = false
        // Every entry with a matching id is updated, not just the first. A new entry is appended
        // only when no entry matches. The callback fires once per record, so the caller may
        // receive several results.
        if (personnelsBeans.isNotEmpty()) {
            personnelsBeans.forEach {
                if (it.id == bean.id) {
                    it.setUpdate(bean)
                    it.isShow = isMyCanSee
                    isFind = true
                }
            }
        }
        if (!isFind) {
            bean.isShow = isMyCanSee
            personnelsBeans.add(bean)
        }
        commonForDataCallBack.callBack(isMyCanSee)
    }

    private fun upTableFn(enterpriseTable: EnterpriseTable) {
        // The update event is posted only from the completion callback, after BusinessUtil has
        // stored the table.
        BusinessUtil.instance.updateEnterpriseTable(enterpriseTable) {
            EventBus.getDefault().post(EnterpriseUpdateEvent().apply {
                setEnterpriseTable(enterpriseTable)
            })
        }
    }

    protected fun addPersonnelByUpdateFn(
        enterpriseTable: EnterpriseTable,
        getAddList: ArrayList<PersonnelsBean>,
        commonForDataCallBack: CommonForDataCallBack<Boolean>
    ) {
        // The table's own list stays untouched until the merged copy is assigned back after either
        // branch.
        val personnelsBeans = arrayListOf<PersonnelsBean>()
        personnelsBeans.addAll(enterpriseTable.personnels)
        if (BusinessUtil.instance.isEnterpriseBoss()) {
            getAddList.forEach {
                if (!checkIsIn(it, personnelsBeans)) {
                    personnelsBeans.add(it)
                }
            }
            // The boss receives a single true result, even when getAddList is empty.
            commonForDataCallBack.callBack(true)
        } else {
            noBossSetFn(enterpriseTable, personnelsBeans, getAddList, commonForDataCallBack)
        }
        enterpriseTable.personnels = personnelsBeans
        upTableFn(enterpriseTable)
    }

    fun initEnterprise(onResponse: (EnterpriseTable?) -> Unit) {
        val enterpriseTable = BusinessUtil.instance.enterpriseTable
        // The callback runs at once on the calling thread with the cached table, which may be
        // null.
        onResponse.invoke(enterpriseTable)
    }

    fun updateByApiFn(enterpriseTable: EnterpriseTable) {
        BusinessUtil.instance.getEnterpriseContactsByUser(enterpriseTable) {
            // The database insert runs in a coroutine after contacts are fetched, and the saved
            // event is posted only after the insert.
            GlobalScope.launch {
                EnterpriseDb.instance().enterpriseDao().insert(enterpriseTable)
                EventBus.getDefault().post(EnterpriseSavedEvent(enterpriseTable))
            }
        }
    }

    private object Singleton {
        val holder = BaseManagerUtils()
    }
}
