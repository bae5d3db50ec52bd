/*
 * Extension functions that keep an EnterpriseTable's departments, personnels and
 * personnelHideConfigs lists current, and answer visibility questions over them. Upserts replace
 * the first entry with the same id in place or append; removals drop every matching entry.
 * filterVisiblePersonnel combines isUserInHideConfigs, isDepartmentNoSeeForUser,
 * getDepartmentIdsByUser and checkHideConfigAccess, all keyed on the user id read from
 * App.instance, so results depend on who is logged in. Department nesting is tested through path
 * strings containing "/id/" segments. A list extension maps an appId to a permissionType code to
 * find or build a permission entry.
 */
package app.enterprise2

import app.chat.util.AppId
import com.pelnono.base.App
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.GetHideListEntity
import com.pelnono.work.model.entity.PersonnelsBean

// ===== EnterpriseTable replaceById 扩展 =====

/**
 * 更新或添加部门
 */
fun EnterpriseTable.upsertDepartment(newDepart: DepartmentsBean) {
    // Linear scan by id; only the first entry with a duplicate id is replaced, and its position in
    // the list is kept.
    for (i in departments.indices) {
        if (departments[i].id == newDepart.id) {
            departments[i] = newDepart
            return
        }
    }
    // Reached only when no existing department has this id.
    departments.add(newDepart)
}

/**
 * 更新或添加隐藏配置
 */
fun EnterpriseTable.upsertHideConfig(newEntity: GetHideListEntity) {
    // Same replace-first-or-append rule as upsertDepartment.
    for (i in personnelHideConfigs.indices) {
        if (personnelHideConfigs[i].id == newEntity.id) {
            personnelHideConfigs[i] = newEntity
            return
        }
    }
    personnelHideConfigs.add(newEntity)
}

/**
 * 更新或添加人员
 */
fun EnterpriseTable.upsertPersonnel(newPersonnel: PersonnelsBean) {
    // Same replace-first-or-append rule as upsertDepartment.
    for (i in personnels.indices) {
        if (personnels[i].id == newPersonnel.id) {
            personnels[i] = newPersonnel
            return
        }
    }
    personnels.add(newPersonnel)
}

/**
 * 对一组新增/更新的人员按权限规则过滤：
 * 1. 若是企业 owner，返回全部
 * 2. 若 isUserInHideConfigs()，只保留 isDepartmentNoSeeForUser 为 true 的人员
 * 3. 否则取 myDeparts，人员 id 既不是自己也不在 myDeparts 中的不显示，
 *    其余用 checkHideConfigAccess 判定是否可见
 * 返回允许显示的 personnelId 列表；同时会将 not-allowed 的 person.show 标记为 false 并写回 personnels
 */
fun EnterpriseTable.filterVisiblePersonnel(addList: ArrayList<PersonnelsBean>): ArrayList<Long> {
    val myId = App.instance.getUserInfo.id
    val isOwner = myId == enterprise.owner
    val showList = ArrayList<PersonnelsBean>()
    val noShowList = ArrayList<PersonnelsBean>()
    val myDeparts = ArrayList<Long>()
    if (isOwner) {
        showList.addAll(addList)
    } else if (isUserInHideConfigs()) {
        for (person in addList) {
            // person.id is passed where isDepartmentNoSeeForUser expects a department id, and is
            // matched against type-0 noSee entries.
            if (isDepartmentNoSeeForUser(person.id)) showList.add(person)
            else noShowList.add(person)
        }
    } else {
        myDeparts.addAll(getDepartmentIdsByUser(myId))
        for (person in addList) {
            // A person whose id is neither the caller's id nor one of the caller's department ids
            // is hidden without any config check.
            if (person.id == myId || myDeparts.contains(person.id)) {
                // checkHideConfigAccess returns true when person.id has no hidden config, so such
                // people are shown. A person who fails both checks goes into neither list: the id
                // is not returned and isShow is left unchanged.
                if (checkHideConfigAccess(person.id, myId, 1) || checkHideConfigAccess(person.id, myId, 0))
                    showList.add(person)
            } else {
                noShowList.add(person)
                continue
            }
        }
    }
    val showIds = ArrayList<Long>()
    // Shown beans are only flagged; hidden beans are also written back through upsertPersonnel,
    // replacing the stored entry with the same id.
    for (bean in showList) { bean.isShow = true; showIds.add(bean.id) }
    for (bean in noShowList) { bean.isShow = false; upsertPersonnel(bean) }
    return showIds
}

/**
 * 将该用户不可见的隐藏部门 id 加入 hideDids
 */
fun EnterpriseTable.collectHiddenDepartmentIds(id: Long, hideDids: ArrayList<Long>) {
    // Each hidden department is appended and then removed again if the user can see it. The net
    // effect is that only invisible hidden departments are added.
    departments.filter { it.isHide }.forEach {
        hideDids.add(it.id)
        if (canSeeHiddenDepartment(id, it)) hideDids.remove(it.id)
    }
}

/**
 * 从 personnelHideConfigs 中移除指定隐藏配置
 */
fun EnterpriseTable.removeHideConfig(hideId: Long) {
    // Iterator removal allows deleting while looping and drops every config with this id, not just
    // the first.
    val iterator = personnelHideConfigs.iterator()
    while (iterator.hasNext()) {
        if (iterator.next().id == hideId) {
            iterator.remove()
        }
    }
}

/**
 * 根据 userId 查找该用户在当前 enterprise 中的所有 PersonnelsBean（一个用户可能多个身份）
 */
fun EnterpriseTable.getPersonnelsByUserId(userId: Long): ArrayList<PersonnelsBean> {
    // Returns an empty list when the user has no personnel record.
    return personnels.filter { it.userId == userId }.toCollection(ArrayList())
}

/**
 * 收集路径中包含该部门的所有子孙部门 ID
 */
fun EnterpriseTable.collectSubDepartmentIds(departId: Long, ids: ArrayList<Long>) {
    // The slashes on both sides keep departId 12 from matching inside "/112/". A path such as
    // "/1/5/9/" matches departId 5, so descendants at every depth are collected. Departments with
    // an empty path are skipped.
    val children = departments.filter { it.path.isNotEmpty() && it.path.contains("/$departId/") }
    for (child in children) {
        ids.add(child.id)
    }
}

/**
 * 查找路径以该部门路径加 "/" 结尾的部门 id
 */
fun EnterpriseTable.getChildDepartmentIds(departId: Long): ArrayList<Long> {
    val out = ArrayList<Long>()
    val depart = findDepartment(departId)
    // Unknown departments and departments with an empty path give an empty list.
    if (depart == null || depart.path.isEmpty()) return out
    // For a path "/1/5", only departments whose path ends exactly in "/1/5/" are returned.
    val fullPath = depart.path + "/"
    for (dep in departments) {
        if (dep.path.endsWith(fullPath)) out.add(dep.id)
    }
    return out
}

/**
 * 获取用户可见的隐藏部门 ID 列表
 */
fun EnterpriseTable.getHideCanSeeDepartmentIds(userId: Long, myDeparts: ArrayList<Long>): ArrayList<Long> {
    val out = ArrayList<Long>()
    for (dep in departments) {
        if (!dep.isHide) continue
        for (config in dep.hideCanSeeConfig) {
            // Type 1 matches the user directly and type 0 matches one of the user's departments.
            // One department can be added once per matching config.
            if (config.type == 1 && config.id == userId) out.add(dep.id)
            else if (config.type == 0 && myDeparts.contains(config.id)) out.add(dep.id)
        }
    }
    return out
}

fun EnterpriseTable.findDepartment(departId: Long): DepartmentsBean? {
    return departments.firstOrNull { it.id == departId }
}

fun EnterpriseTable.getDepartmentIdsByUser(userId: Long): ArrayList<Long> {
    // One id per personnel record, so repeated department ids are possible.
    return personnels.filter { it.userId == userId }.map { it.departmentId }.toCollection(ArrayList())
}

fun EnterpriseTable.getOrCreateHideConfig(userId: Long): GetHideListEntity {
    // A newly built entity is not added to personnelHideConfigs; the caller has to store it, for
    // example with upsertHideConfig.
    return personnelHideConfigs.firstOrNull { it.id == userId } ?: GetHideListEntity().also { it.id = userId }
}

fun EnterpriseTable.canSeeHiddenDepartment(id: Long, d: DepartmentsBean): Boolean {
    for (item in d.hideCanSeeConfig) {
        if (item.type == 1 && item.id == id) return true
        // Recomputes the user's departments for every type-0 item.
        if (item.type == 0 && getDepartmentIdsByUser(id).contains(item.id)) return true
    }
    return false
}

fun EnterpriseTable.checkHideConfigAccess(
    hideId: Long, targetId: Long, type: Int
): Boolean {
    // 未被隐藏时可见；被隐藏时仅在可见配置中命中 targetId（按部门或按人员）才可见
    for (config in personnelHideConfigs) {
        // Only the first config with this id that has isHide set decides the result. Configs with
        // isHide false are skipped.
        if (config.id == hideId && config.isHide) {
            for (item in config.hideCanSeeConfig) {
                // type picks which items count. For a hidden config whose only item is type 1 with
                // id 7, (hideId, 7, 1) is true and (hideId, 7, 0) is false.
                if (item.type != type) continue
                if (item.type == 0 && getDepartmentIdsByUser(targetId).contains(item.id)) {
                    return true
                }
                if (item.type == 1 && item.id == targetId) {
                    return true
                }
            }
            // Hidden, and no item of this type matched.
            return false
        }
    }
    // No hidden config for hideId means visible.
    return true
}

fun EnterpriseTable.isUserInDepartmentTree(userId: Long, departId: Long): Boolean {
    val deptIds = getDepartmentIdsByUser(userId)
    // True when any department whose path contains "/departId/" is one of the user's departments.
    return departments.any { dep ->
        dep.path.isNotEmpty() && dep.path.contains("/$departId/") &&
        deptIds.contains(dep.id)
    }
}

fun EnterpriseTable.isUserInHideConfigs(): Boolean {
    val myId = App.instance.getUserInfo.id
    // Any config counts, whatever its isHide value.
    return personnelHideConfigs.any { it.id == myId }
}

fun EnterpriseTable.isDepartmentNoSeeForUser(departId: Long): Boolean {
    val myId = App.instance.getUserInfo.id
    val config = personnelHideConfigs.firstOrNull { it.id == myId } ?: return false
    // Only type-0 noSee entries are checked; a user without a config gets false.
    return config.noSeeConfig.any { departId == it.id && it.type == 0 }
}

// ===== AppPermissionEntity 扩展 =====

/**
 * 查找或创建专供模块（appId）的权限条目
 * @param info ApplicationInfo
 * @param userId 可选，非 null 时写入新建条目的 userId / userIds
 */
fun ArrayList<AppPermissionEntity>.findOrCreatePermission(
    info: ApplicationInfo, userId: Long? = null
): AppPermissionEntity {
    // For example, appId WORK_INNER matches an existing entry with permissionType 1001.
    var exist = firstOrNull { existing ->
        (info.appId == AppId.BUSSNISS_CARD.value && existing.permissionType == 801) ||
        (info.appId == AppId.WORK_INNER.value && existing.permissionType == 1001) ||
        (info.appId == AppId.SMART_DEVICE_WORK.value && existing.permissionType == 1101) ||
        (info.appId == AppId.EXTERNAL_CONTACTS.value && existing.permissionType == 901) ||
        (info.appId == AppId.APPLICATION.value && existing.permissionType == 700) ||
        (info.appId == AppId.PROPERTY_MANAGEMENT_PERSONNEL.value && existing.permissionType == 601)
    }
    if (exist == null) {
        // An appId without a mapping gets permissionType 0.
        val type = when {
            info.appId == AppId.BUSSNISS_CARD.value -> 801
            info.appId == AppId.WORK_INNER.value -> 1001
            info.appId == AppId.SMART_DEVICE_WORK.value -> 1101
            info.appId == AppId.EXTERNAL_CONTACTS.value -> 901
            info.appId == AppId.APPLICATION.value -> 700
            info.appId == AppId.PROPERTY_MANAGEMENT_PERSONNEL.value -> 601
            else -> 0
        }
        // The new entry is not added to the receiver list; the caller must add it. Its
        // appPermissionScope starts at 0.
        exist = AppPermissionEntity().also {
            it.permissionType = type
            it.appPermissionScope = 0
            if (userId != null) {
                // The same id is stored both as a string and as a one-element list.
                it.userId = userId.toString()
                it.userIds = arrayListOf(userId)
            }
        }
    }
    // exist is non-null here, either found or newly built.
    return exist!!
}

// ===== 常用工具扩展 =====

/**
 * ArrayList<Long> 移除指定值
 */
fun ArrayList<Long>.removeLongId(id: Long) {
    // Removes every occurrence of id, not just the first.
    val iterator = iterator()
    while (iterator.hasNext()) {
        if (iterator.next() == id) iterator.remove()
    }
}

/**
 * EnterpriseTable 移除人员
 */
fun EnterpriseTable.removePersonnel(id: Long) {
    // Matches the personnel record id, not userId, and removes every entry with it.
    val iterator = personnels.iterator()
    while (iterator.hasNext()) {
        if (iterator.next().id == id) iterator.remove()
    }
}
