/*
 * Applies a department-update message to the enterprise table held in memory, then works out which
 * departments and people the current user may see. `update` deletes and upserts departments first.
 * The owner gets every added department, while anyone else goes through `noBossFn`. `noBossFn`
 * sorts each department into `addModel` or `removeModel` and calls `reCountPerson`.
 * `reCountPerson` rewrites `isShow` flags on the shared `EnterpriseTable` in a fixed order, first
 * marking things shown and then hiding. `updateEnterprise` writes the two lists, saves the table
 * and posts `EnterpriseSavedEvent`.
 */
package com.pelnono.work.utils.im

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.EnterpriseUpdateDepartmentModel
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.utils.BusinessUtil
import org.greenrobot.eventbus.EventBus
import app.logging.Logger
import event.EnterpriseSavedEvent
import app.enterprise2.checkHideConfigAccess
import app.enterprise2.collectHiddenDepartmentIds
import app.enterprise2.collectSubDepartmentIds
import app.enterprise2.findDepartment
import app.enterprise2.getChildDepartmentIds
import app.enterprise2.getDepartmentIdsByUser
import app.enterprise2.getHideCanSeeDepartmentIds
import app.enterprise2.isDepartmentNoSeeForUser
import app.enterprise2.isUserInDepartmentTree
import app.enterprise2.isUserInHideConfigs
import app.enterprise2.removeLongId
import app.enterprise2.upsertDepartment

/**
 * 企业添加部门
 */
class EnterpriseUpdateDepartmentUtil : BaseManagerUtils() {
    companion object {
        val instance: EnterpriseUpdateDepartmentUtil = Singleton.holder
    }

    private object Singleton {
        val holder = EnterpriseUpdateDepartmentUtil()
    }

    /**
     * 保存所有不能看到的人
     */
    private fun checkUserCanNoSee(
        enterpriseLocal: EnterpriseTable,
        userId: Long,
        allList: ArrayList<Long>
    ): ArrayList<Long> {
        //直接屏蔽我的那些人
        val cantSeeUserIds = ArrayList<Long>()
        // Only configs with `isHide` set, and for which `checkHideConfigAccess` fails for `userId`
        // with both 0 and 1, are collected. These are the people hidden from the user.
        enterpriseLocal.personnelHideConfigs.forEach { entity ->
            if (entity.isHide) {
                if (!enterpriseLocal.checkHideConfigAccess(entity.id, userId, 0)) {
                    if (!enterpriseLocal.checkHideConfigAccess(entity.id, userId, 1)) {
                        cantSeeUserIds.add(entity.id)
                    }
                }
            }
        }
        cantSeeUserIds.removeLongId(userId)
        //通过部门的方式过滤信息
        val hideDids = ArrayList<Long>()
        // The hidden department ids are collected first, and then each of the user's own
        // departments is run through `removeLongId` against them.
        enterpriseLocal.collectHiddenDepartmentIds(userId, hideDids)
        allList.forEach { depart ->
            hideDids.removeLongId(depart)
        }
        // The user-id check comes first, and the department check is only reached when it fails.
        // For example, with `cantSeeUserIds` [7] and `hideDids` [30], user 7 in department 10 is
        // hidden, user 8 in department 30 is hidden, and user 9 in department 10 is left as it
        // was. No branch sets `isShow` back to true.
        enterpriseLocal.personnels.forEach { person ->
            if (cantSeeUserIds.contains(person.userId)) {
                person.isShow = false
            } else
                if (hideDids.contains(person.departmentId)) {
                    person.isShow = false
                }
        }
        // Returns the hidden department ids, not user ids. The caller keeps changing this list in
        // place.
        return hideDids
    }


    /**
     * 根据自己已有的部门  来检查应该将哪些家族不显示
     */
    private fun getSuperDepartCanSeeId(
        allList: ArrayList<Long>,
        enterprise: EnterpriseTable,
        hideDids: ArrayList<Long>
    ) {
        // Children of every department the user belongs to are gathered and taken out of
        // `hideDids`. `hideDids` is the same list that `setSubDids` and `resetDepartShow` read
        // later.
        val canSeeDids = ArrayList<Long>()
        allList.forEach { dId ->
            canSeeDids.addAll(enterprise.getChildDepartmentIds(dId))
        }
        canSeeDids.forEach { canId ->
            hideDids.removeLongId(canId)
        }
    }

    /**
     * 非老板的情况
     */
    private fun noBossFn(
        enterpriseLocal: EnterpriseTable, userId: Long,
        depart: DepartmentsBean,
        addModel: ArrayList<DepartmentsBean>,
        removeModel: ArrayList<DepartmentsBean>
    ) {
        // `allList` holds the user's own departments, and `allCanSeeIds` holds the departments
        // opened to the user through hide configs.
        val allList = enterpriseLocal.getDepartmentIdsByUser(userId)
        val allCanSeeIds = enterpriseLocal.getHideCanSeeDepartmentIds(userId, allList)
        // The department is kept when the user sits in its tree, belongs to it directly, or can
        // see it through a hide config. It then goes into `addModel`, which is saved with `isShow`
        // true.
        if (enterpriseLocal.isUserInDepartmentTree(userId, depart.id) ||
            allList.contains(depart.id) || allCanSeeIds.contains(depart.id)
        ) {
            addModel.add(depart)
            reCountPerson(enterpriseLocal, depart, userId, allList)
        } else if (enterpriseLocal.isUserInHideConfigs()) {
            // A department that passes `isDepartmentNoSeeForUser` is added without a recount.
            if (enterpriseLocal.isDepartmentNoSeeForUser(depart.id)) {
                addModel.add(depart)
            } else {
                // A department that is already shown and not hidden goes into neither list. Any
                // other department is queued for removal and saved with `isShow` false, and the
                // recount still runs.
                if (depart.isShow && !depart.isHide) {
                } else {
                    removeModel.add(depart)
                }
                reCountPerson(enterpriseLocal, depart, userId, allList)
            }
        } else {
            // Neither list changes here; only the personnel and department flags are recomputed.
            reCountPerson(enterpriseLocal, depart, userId, allList)
        }
    }

    /**
     * 根据自己的部门Id重新刷新部门的显示
     */
    private fun reCountDepartIds(
        enterpriseLocal: EnterpriseTable,
        depart: DepartmentsBean
    ): ArrayList<Long> {
        val allCanSeeIds = ArrayList<Long>()
        // Every department and person whose department id lands in `allCanSeeIds` is marked shown.
        // The ids are returned so `resetDepartShow` can hide some of them again.
        enterpriseLocal.collectSubDepartmentIds(depart.id, allCanSeeIds)
        enterpriseLocal.departments.forEach {
            if (allCanSeeIds.contains(it.id)) {
                it.isShow = true
            }
        }
        val tempHideList = java.util.ArrayList<PersonnelsBean>()
        enterpriseLocal.personnels.forEach {
            if (allCanSeeIds.contains(it.departmentId)) {
                it.isShow = true
                tempHideList.add(it)
            }
        }
        return allCanSeeIds
    }

    /**
     * 重新计算成员的显示根据一个集合
     */
    private fun reCountPerson(
        enterpriseLocal: EnterpriseTable,
        depart: DepartmentsBean,
        userId: Long,
        allList: ArrayList<Long>
    ) {
        // Flags are set to true before any hiding step. Running the hiding steps first would let
        // `reCountDepartIds` undo them.
        val allCanSeeIds = reCountDepartIds(enterpriseLocal, depart)

        //我在的家族，没有可见部门的要排除成员
        val hideDids = checkUserCanNoSee(enterpriseLocal, userId, allList)
        //父级的部门成员可见
        getSuperDepartCanSeeId(allList, enterpriseLocal, hideDids)
        //隐藏的部门的子级都要排除
        setSubDids(hideDids, enterpriseLocal)
        //可见的部门中属于隐藏部门的要隐藏
        resetDepartShow(allCanSeeIds, hideDids, enterpriseLocal)
    }

    /**
     * Hides only the departments that are both in the visible set and in `hideDids`. If
     * `findDepartment` returns null, that id is skipped.
     */
    private fun resetDepartShow(
        allCanSeeIds: ArrayList<Long>,
        hideDids: ArrayList<Long>,
        enterpriseLocal: EnterpriseTable
    ) {
        allCanSeeIds.forEach { did ->
            if (hideDids.contains(did)) {
                enterpriseLocal.findDepartment(did)?.let {
                    it.isShow = false
                }
            }
        }
    }

    /**
     * Hides only the members of the child departments of each hidden department. Department flags
     * are not touched here.
     */
    private fun setSubDids(hideDids: ArrayList<Long>, enterprise: EnterpriseTable) {
        val tempHideList = java.util.ArrayList<Long>()
        hideDids.forEach {
            tempHideList.addAll(enterprise.getChildDepartmentIds(it))
        }
        enterprise.personnels.forEach {
            if (tempHideList.contains(it.departmentId)) {
                it.isShow = false
            }
        }
    }

    private fun updateEnterprise(
        addModel: ArrayList<DepartmentsBean>,
        enterprise: EnterpriseTable,
        removeModel: ArrayList<DepartmentsBean>
    ) {
        // `isShow` is forced on every queued bean before the upsert, so the list a bean sits in
        // decides its saved flag.
        addModel.forEach {
            it.isShow = true
            enterprise.upsertDepartment(it)
        }
        removeModel.forEach {
            it.isShow = false
            enterprise.upsertDepartment(it)
        }
        BusinessUtil.instance.updateEnterpriseTable(enterprise)
        val event = EnterpriseSavedEvent(enterprise)
        // The event is posted after `updateEnterpriseTable` has been called.
        EventBus.getDefault().post(event)
    }

    /**
     * 处理部门的更新
     */
    @Synchronized
    fun update(
        enterpriseTable: EnterpriseTable,
        getMessage: ImSendMessage<EnterpriseUpdateDepartmentModel>
    ) {
        Logger.logWtf(enterpriseTable.enabledType.toString())
        Logger.logWtf(getMessage.toString())
        // Every entry matching each deleted id is removed, and the table is saved once per id.
        getMessage.content?.deleteDepartmentIds?.forEach {
            val deleteDepartmentIdL = it.toLong()
            val iterator = enterpriseTable.departments.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().id == deleteDepartmentIdL) {
                    iterator.remove()
                }
            }
            BusinessUtil.instance.updateEnterpriseTable(enterpriseTable)
        }
        // Added departments are upserted before the visibility pass, so the table lookups it makes
        // can find them.
        getMessage.content?.addList?.forEach {
            enterpriseTable.upsertDepartment(it)
        }

        val userId: Long = App.instance.getUserInfo.id
        // The user counts as the boss only when their id equals `enterprise.owner`.
        val isBoss = userId == enterpriseTable.enterprise.owner
        val addModel = ArrayList<DepartmentsBean>()
        val removeModel = ArrayList<DepartmentsBean>()

        getMessage.content?.addList?.let { addList ->
            addList.forEach { depart ->
                if (isBoss) {
                    addModel.add(depart)
                } else {
                    noBossFn(
                        enterpriseTable,
                        userId,
                        depart,
                        addModel,
                        removeModel
                    )
                }
            }
            // Runs only when `addList` is not null. A message with deletions only is saved by the
            // call in the delete loop.
            updateEnterprise(addModel, enterpriseTable, removeModel)
        }
    }
}
