/*
 * Keeps one shared copy of the current enterprise's organisation table (departments, personnel
 * rows, management permissions and hide/see configs) and answers questions about it for selection,
 * counting and settings screens. Reads go through getEnterpriseTable, which falls back from the
 * in-memory field to a JSON copy in mmkv and then to the EnterpriseDb database. Writes go through
 * one of two paths. updateEnterpriseTable sets memory, mmkv and the database together. upTableFn
 * saves to the database and then sets memory on the main thread. Department ancestry is tested by
 * substring search for "/id/" keys inside each department's path, which drives the staff counts
 * and the selection helpers. goEnterpriseInit builds and stores a table from a login result, then
 * refreshes personnel names, avatars and statuses through UserCheckUtils.
 */
package com.pelnono.work.utils

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import app.config.CacheKeys
import app.enterprise.EnterpriseApi
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.user.model.ContactEntity
import com.pelnono.work.model.type.HideCanSeeConfigBeanType
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.EnterpriseLoginBean
import com.pelnono.work.model.entity.BusinessModel
import com.pelnono.work.model.entity.DepartmentAndStaffModel
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.EnterpriseSelectBaseModel
import com.pelnono.work.model.entity.EnterpriseUserOutBean
import com.pelnono.work.model.entity.GetHideListEntity
import com.pelnono.work.model.entity.HideCanSeeConfigBean
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.model.entity.SelectBaseModel
import com.pelnono.work.model.entity.SelectDepartmentEntity
import com.pelnono.work.model.param.TransferPersonnelsParam
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.MainThreadScopes

/**
 * 企业架构统一处理工具类
 * 专指组织架构的数据统一管理与表现
 */
class BusinessUtil {


    var businessTable: BusinessModel? = null
    var onResponse: ((result: EnterpriseTable) -> Unit)? = null

    /**
     * Holder object behind the companion's instance, so every caller shares this one BusinessUtil
     * and its cached table.
     */
    private object Singleton {
        val holder: BusinessUtil = BusinessUtil()
    }

    /**
     * The JVM name is changed because the property's default getter, getEnterpriseTable(), would
     * clash with the function of the same name further down. Java callers therefore see
     * peekEnterpriseTable() for the raw field and getEnterpriseTable() for the loading version.
     */
    @get:JvmName("peekEnterpriseTable")
    var enterpriseTable: EnterpriseTable? = null
        /**
         * Outside this class the field changes only through setEnterpriseTable,
         * updateEnterpriseTable, upTableFn or clean.
         */
        private set

    /**
     * 人员集合
     */
    private var enterprisePersonnels: ArrayList<PersonnelsBean> = ArrayList()

    /**
     * 是否被禁止查看
     */
    private fun checkIsDisabled(item: DepartmentsBean, disabledList: ArrayList<String>): Boolean {
        // Each disabled entry is parsed with toLong, so every string must be a plain number or
        // NumberFormatException is thrown.
        if (disabledList.isNotEmpty()) {
            disabledList.forEach {
                if (item.id == it.toLong()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 检查是不是在管理员列表中
     */
    private fun checkIsInAndGetRole(
        inputList: ArrayList<ManagePermissionsModel>, myUserId: Long, minRole: Int,
    ): Int {
        // Falls back to the caller's minRole when no entry lists the user. getStaffRole passes 0.
        var currentRole = minRole
        for (item in inputList) {
            // The list is ordered highest role first, so the first entry that lists the user
            // decides the role.
            item.userIds.forEach {
                if (it == myUserId) {
                    return item.role
                }
            }
        }
        return currentRole
    }

    /**
     * Used by getPersonnelIsShowByDep. Unlike getStaffDepPath, which returns "", this falls back
     * to the root key "/0/" when the department id is not in the list.
     */
    private fun getDepPathByPersonnel(personnelDepId: Long, depsList: ArrayList<DepartmentsBean>): String {
        for (item in depsList) {
            if (item.id == personnelDepId) {
                return item.path
            }
        }
        return getPathKeyFn(0)
    }

    /**
     * Removes repeats by the model's equals/hashCode while keeping the first occurrence and the
     * original order.
     */
    private fun getDistinctList(list: List<EnterpriseSelectBaseModel>): List<EnterpriseSelectBaseModel> {
        val set = HashSet<EnterpriseSelectBaseModel>()
        val newList = ArrayList<EnterpriseSelectBaseModel>()
        for (item in list) {
            if (set.add(item)) {
                newList.add(item)
            }
        }
        return newList
    }

    /**
     * 单个level
     */
    private fun getPathKeyFn(depId: Long): String {
        // Ancestry checks look for this key inside a path, e.g. depId 4 gives "/4/", which matches
        // the path "/1/4/9/" but not "/14/".
        return "/$depId/"
    }

    /**
     * One user can have several personnel rows, one per department, so this returns every row
     * whose userId matches rather than the first.
     */
    private fun getPersonalInDepartments(
        userId: Long,
        table: EnterpriseTable,
    ): ArrayList<PersonnelsBean> {

        val personnels = ArrayList<PersonnelsBean>()
        val allPersonnel = table.personnels
        //这个是人员基础信息的采集
        for (personnel in allPersonnel) {
            if (personnel.userId == userId) {
                personnels.add(personnel)
            }
        }
        return personnels
    }

    /**
     * 获取所选部门下所有的员工数量
     * 已存在的[members]
     * 部门及其子部门下所有的[userId]
     * 选择的时候给于跳过
     */
    private fun getSelectedDepAllSubStaff(
        selectItem: EnterpriseSelectBaseModel,
        table: EnterpriseTable,
        members: List<EnterpriseSelectBaseModel>,
        showSelf: Boolean,
    ): HashSet<Long> {

        //所选部门及其子部门下所有人
        val allSubStaffUserIds = HashSet<Long>()
        //所选部门下所有的子部门ids
        val allSubDepIds = ArrayList<Long>()
        //已选的部门项列表
        val allStaffList = ArrayList<EnterpriseSelectBaseModel>()

        //结构树的包含他本身开始部门所有的子部门
        members.forEach {
            // Department-type entries are only gathered here. Their staff are added in the second
            // pass.
            if (isDepItemFn(it)) {
                allStaffList.add(it)
            } else if (it.isSelected && showSelf) {
                // With showSelf set, a selected member counts when their path lies under the
                // chosen department or they have a row directly in it.
                if (it.path.contains(getPathKeyFn(selectItem.departId)) ||
                    isUserIdInDep(it.userId, selectItem.departId, table)
                ) {
                    allSubStaffUserIds.add(it.userId)
                }
            }
        }
        //会有包含在子部门下的情况，这个把网状的三角形的美观重叠剔除
        allStaffList.forEach {
            // Skips a selected department that lies under another selected one, so overlapping
            // subtrees are expanded only once.
            if (!isHasInNetSelect(allStaffList, it)
            ) {
                if (it.path.contains(getPathKeyFn(selectItem.departId))) {
                    allSubDepIds.addAll(getSubDepIdsFn(table, it.departId))
                }
            }
        }

        // setStaffSize adds the visible staff of the collected departments, except users already
        // present as member entries in members.
        return setStaffSize(
            table, allSubDepIds, members, allSubStaffUserIds
        )
    }

    /**
     * Collects every visible department whose path contains the key for depItemId. Whether
     * depItemId itself is included depends on whether its own path carries its id. The list is
     * kept free of repeats.
     */
    private fun getSubDepIdsFn(table: EnterpriseTable, depItemId: Long): ArrayList<Long> {
        val childPath = getPathKeyFn(depItemId)
        val subDepIds = ArrayList<Long>()
        for (items in table.departments) {
            if (items.isShow && items.path.contains(childPath)) {
                // Linear scan for a repeat. The list stays small because it holds only this
                // subtree's ids.
                if (!isHasInDep(items.id, subDepIds)) {
                    subDepIds.add(items.id)
                }
            }
        }
        return subDepIds
    }

    /**
     * Closes all activities through AppManager and, once that finishes, opens the work home screen
     * by class name with initType as an extra. The default is -1.
     */
    fun goWorkHome(initType: Int = -1) {
        AppManager.instance().finishAll {
            val intent = Intent().setClassName(App.instance, "com.pelnono.work.WorkHomeTabActivity")
            intent.putExtra("initType", initType)
            // Required because the activity is started from the application context rather than
            // from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.instance.startActivity(intent)
        }
    }

    /**
     * 不仅要判断本体的人，也要判断有没有那些已勾选的部门下所包含的人员
     */
    private fun isHasIn(
        personnelsBean: PersonnelsBean,
        models: List<EnterpriseSelectBaseModel>,
    ): Boolean {

        // Only member-type entries are compared. A user covered solely by a selected department
        // does not count as already present here.
        models.forEach {
            if (isMemberItemFn(it)) {
                if (it.userId == personnelsBean.userId) {
                    return true
                }
            }
        }

        return false
    }

    private fun isHasInDep(depId: Long, subDepIds: ArrayList<Long>): Boolean {
        subDepIds.forEach {
            if (it == depId) {
                return true
            }
        }
        return false
    }

    /**
     * 是否在已选中的部门中的重叠美观
     */
    private fun isHasInNetSelect(
        selectList: List<EnterpriseSelectBaseModel>,
        model: EnterpriseSelectBaseModel,
    ): Boolean {

        // An entry never counts as nested under itself. Any other selected department whose key
        // appears in this entry's path makes it nested, e.g. "/1/4/" is under a selected
        // department 1.
        for (items in selectList) {
            if (model.departId == items.departId) {
                continue
            }
            if (model.path.contains(getPathKeyFn(items.departId))) {
                return true
            }
        }
        return false
    }

    /**
     * Linear membership test used by setDepartInfo to avoid expanding a department already
     * collected.
     */
    private fun isInAllDep(depId: Long, allSubList: ArrayList<Long>): Boolean {
        allSubList.forEach {
            if (it == depId) {
                return true
            }
        }
        return false
    }

    /**
     * Checks direct membership only: the user needs a personnel row whose departmentId equals
     * depId exactly. Rows in sub-departments do not count.
     */
    private fun isUserIdInDep(userId: Long, depId: Long, table: EnterpriseTable): Boolean {
        table.personnels.forEach {
            if (it.userId == userId && it.departmentId == depId) {
                return true
            }
        }
        return false
    }

    private fun isUserInConfig(
        userId: Long,
        table: EnterpriseTable,
        item: HideCanSeeConfigBean,
    ): Boolean {

        // A personnel entry matches on its own id. A department entry matches when the user has a
        // row directly in that department.
        return (item.id == userId && item.type == HideCanSeeConfigBeanType.PERSONNEL) ||
                (item.type == HideCanSeeConfigBeanType.DEPARTMENT && isUserIdInDep(
                    userId,
                    item.id,
                    table
                ))
    }

    private fun setDepartInfo(
        allDepList: ArrayList<DepartmentsBean>, depId: Long, allSubList: ArrayList<Long>,
        table: EnterpriseTable,
    ) {
        // Each visible department under depId that is not yet collected has its whole subtree
        // appended, so allSubList can gain overlapping ids. getDepAllStaffNum removes the repeats
        // through a HashSet.
        allDepList.forEach {
            //查找隶属的部门id[可见]
            if (it.isShow && it.path.contains(getPathKeyFn(depId))) {
                if (!isInAllDep(it.id, allSubList)) {
                    allSubList.addAll(getSubDepIdsFn(table, it.id))
                }
            }
        }
    }

    /**
     * Turns departments into pre-selected department-type entries (itemType 1) carrying name,
     * logo, id and path.
     */
    private fun setSelectedModelForDep(subDepList: ArrayList<DepartmentsBean>)
            : ArrayList<EnterpriseSelectBaseModel> {

        val seeCanDepData = ArrayList<EnterpriseSelectBaseModel>()
        subDepList.forEach {
            val dep = EnterpriseSelectBaseModel()
            dep.nickName = it.name
            // A missing logo becomes an empty string so the avatar field is never null.
            dep.avatar = it.logo ?: ""
            dep.departId = it.id
            dep.isSelected = true
            dep.path = it.path
            dep.itemType = 1
            seeCanDepData.add(dep)
        }
        return seeCanDepData
    }

    /**
     * 最终的终点本体，设置人员个数
     */
    private fun setStaffSize(
        table: EnterpriseTable,
        allSubDepIds: List<Long>,
        model: List<EnterpriseSelectBaseModel>,
        allSubStaffUserIds: HashSet<Long>,
    ): HashSet<Long> {
        val mainList = table.personnels
        // For each collected department, adds visible personnel rows in it. The HashSet keeps each
        // userId once even when a user has rows in several of these departments.
        allSubDepIds.forEach { depId ->
            mainList.forEach {
                val isShow = it.isShow
                if (isShow && it.departmentId == depId && !isHasIn(it, model)) {
                    allSubStaffUserIds.add(it.userId)
                }
            }
        }
        return allSubStaffUserIds
    }

    /**
     * Marks the table 99 when the enterprise owner is the signed-in user and 0 otherwise.
     * getStaffRole returns the same 99 for the owner.
     */
    private fun setTableType(enterprise: BusinessModel, table: EnterpriseTable) {
        if (enterprise.owner == App.instance.getUserInfo.id) {
            table.type = 99
        } else {
            table.type = 0
        }
    }

    /**
     * Copies the login answer into the app-wide user info and persists it to mmkv under
     * "userinfo", with "needInit" set to true.
     */
    private fun setUserInfoBaseFn(data: AddEnterpriseEntity) {
        val loginRsp = data.loginRsp
        val userInfo = App.instance.getUserInfo
        userInfo.account = loginRsp.account
        // Prefers the login answer's avatar and falls back to the user record's avatar when it is
        // null.
        userInfo.avatar = loginRsp.avatar ?: data.user.avatar
        userInfo.id = loginRsp.userId
        // Stored with the "Bearer " prefix, so API calls such as getEnterpriseContactsByUser pass
        // it unchanged.
        userInfo.key = "Bearer " + loginRsp.key
        printWoodyMsg("setUserInfoBaseFn: origin:" + loginRsp.nickname + " toset: " +
                userInfo.nickName)
        // A null nickname in the login answer keeps the nickname already stored.
        loginRsp.nickname?.let { userInfo.nickName = it }
        userInfo.hgNumber = loginRsp.hgNumber
        // regTime arrives as a string and is parsed with toLong, so it must be numeric.
        userInfo.regTime = data.user.regTime.toLong()
        App.instance.mmkv.encode("needInit", true)
        App.instance.mmkv.encode("userinfo", userInfo)
    }

    /**
     * Appends the userId of every visible personnel row in each listed department. Repeats are
     * left in, and callers count distinct ids afterwards.
     */
    private fun setUserInfos(
        allSubDepIds: ArrayList<Long>, userList: ArrayList<PersonnelsBean>, allSub: ArrayList<Long>,
    ) {
        allSubDepIds.forEach {
            userList.forEach { bean ->
                if (bean.isShow && bean.departmentId == it) {
                    allSub.add(bean.userId)
                }
            }
        }
    }

    private fun upAndSaveFn(
        dismissUserIds: ArrayList<Long>,
        table: EnterpriseTable,
        p: ArrayList<PersonnelsBean>,
    ) {
        // Removal goes through the iterator because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        val iterator = p.iterator()
        while (iterator.hasNext()) {
            if (dismissUserIds.contains(iterator.next().userId)) {
                iterator.remove()
            }
        }
        table.personnels = p

        // Persists through the database path, which does not refresh the mmkv copy.
        upTableFn(table)
    }

    private fun upDepartmentSeeConfig(
        item: List<HideCanSeeConfigBean>,
        selectList: MutableList<EnterpriseSelectBaseModel>,
        dp: List<DepartmentsBean>,
    ) {
        // Department config entries become pre-selected department-type entries. Unlike personnel
        // entries, these are not deduplicated.
        dp.forEach { depItem ->
            item.forEach { ite ->
                if (ite.type == HideCanSeeConfigBeanType.DEPARTMENT && ite.id == depItem.id) {
                    val model = EnterpriseSelectBaseModel()
                    model.itemType = 1
                    model.id = depItem.id
                    model.nickName = depItem.name
                    model.avatar = depItem.logo ?: ""
                    model.departId = depItem.id
                    model.isSelected = true
                    model.path = depItem.path
                    selectList.add(model)
                }
            }
        }
    }

    /**
     * 更新数据保存
     */
    private fun upPersonnelDataFn(
        table: EnterpriseTable,
        personnels: ArrayList<PersonnelsBean>,
    ) {
        // The new personnel list is written into the cached table when one exists, even if that is
        // a different object from table. The passed table is used only when nothing is cached.
        val cached = getEnterpriseTable()
        if (cached != null) {
            cached.personnels = personnels
            updateEnterpriseTable(cached)
        } else {
            table.personnels = personnels
            updateEnterpriseTable(table)
        }
    }

    fun upPersonnelFn(
        staffUserIds: ArrayList<Long>,
        userPersonnels: ArrayList<PersonnelsBean>,
        table: EnterpriseTable,
    ) {
        // Looks up the users, then overwrites name, avatar and status on every matching personnel
        // row, including all rows of a user who sits in several departments. An empty result or an
        // error saves nothing.
        UserCheckUtils.instance.fetchUsers(staffUserIds).subscribe({
            if (it.isNotEmpty()) {
                for (user in it) {
                    loop@ for (item in userPersonnels) {
                        if (item.userId == user.id) {
                            // A null nickname is stored as an empty name.
                            item.name = user.nickName ?: ""
                            item.avatar = user.avatar
                            item.status = user.status
                        }
                    }
                }
                upPersonnelDataFn(table, userPersonnels)
            }
        }, {})
    }

    private fun upPersonnelSeeConfigFn(
        item: List<HideCanSeeConfigBean>,
        table: EnterpriseTable,
        selectList: MutableList<EnterpriseSelectBaseModel>,
        personnels: List<PersonnelsBean>,
    ) {
        // Each personnel config entry takes the first personnel row for that user, and the break
        // below stops at that row.
        val seeCanStaff = ArrayList<EnterpriseSelectBaseModel>()

        item.forEach { twoItem ->
            for (subItem in personnels) {
                if (twoItem.type == HideCanSeeConfigBeanType.PERSONNEL &&
                    twoItem.id == subItem.userId
                ) {
                    val model = EnterpriseSelectBaseModel()
                    model.itemType = 7
                    model.id = subItem.userId
                    model.userId = subItem.userId
                    model.personnelId = subItem.id
                    Logger.logWtf(
                        "model.setNickName(UserAndGroupUtils.getInstance().getShowName(bean" +
                                ".userId))\n                    model.setAvatar(UserAndGroupUtils" +
                                ".getInstance().getUserAvatar(bean.userId))"
                    )
                    model.desc = subItem.position

                    // Role comes from getStaffRole, so the owner gets 99 and managers get their
                    // highest listed role.
                    model.role = getStaffRole(subItem.userId, table)

                    Logger.logWtf("model.status = getUserStatus(bean.userId)")

                    model.departId = subItem.departmentId

                    model.isSelected = true

                    // Path is "" when the row's department is missing from the table.
                    model.path = getStaffDepPath(subItem, table)

                    seeCanStaff.add(model)

                    break
                }
            }
        }

        // Personnel entries are added before the department entries that getConfigDataToSelect
        // adds next.
        if (seeCanStaff.isNotEmpty()) {
            selectList.addAll(getDistinctList(seeCanStaff))
        }
    }

    /**
     * The in-memory personnel list is updated at once. The database save runs on the IO side, and
     * the shared table is swapped in only after that save completes, so getEnterpriseTable can
     * return the previous table in the meantime.
     */
    private fun upTableFn(table: EnterpriseTable) {
        setEnterprisePersonnels(table)

        roomIoMain({
            EnterpriseDb.instance().enterpriseDao().saveOrInsert(table)
        }, {
            instance.setEnterpriseTable(table)
        })
    }

    /**
     * 选中添加本部门下所有的员工
     * 【去除被添加的操作】
     */
    fun addDepStaffFn(
        members: SelectBaseModel,
        table: EnterpriseTable,
        result: MutableList<ContactEntity>,
        selectItem: EnterpriseSelectBaseModel,
    ) {
        //所选部门下所有的子部门ids
        val allSubDepIds = ArrayList<Long>()
        //已选的部门项列表
        val allStaffList = ArrayList<EnterpriseSelectBaseModel>()
        //获取被选择的部门信息
        members.data.forEach {
            // Like getSelectedDepAllSubStaff but without the member pass. The ContactEntity
            // results hold only the people to add.
            if (isDepItemFn(it)) {
                allStaffList.add(it)
            }
        }
        allStaffList.forEach {
            // Only departments under selectItem that are not nested in another selected department
            // are expanded.
            if (!isHasInNetSelect(allStaffList, it)) {
                if (it.path.contains(getPathKeyFn(selectItem.departId))) {
                    allSubDepIds.addAll(getSubDepIdsFn(table, it.departId))
                }
            }
        }

        val userList = table.personnels

        allSubDepIds.forEach { depId ->
            userList.forEach {
                // Every personnel row in a collected department counts here, whatever its isShow
                // flag. Users already present as member entries are skipped.
                if (it.departmentId == depId) {
                    if (!isHasIn(it, members.data)) {
                        val person = ContactEntity()
                        person.id = it.userId
                        person.name = it.name
                        person.avatar = it.avatar
                        result.add(person)
                    }
                }
            }
        }
    }

    /**
     * Replaces the first row with the same userId, otherwise appends. Because the match is on
     * userId alone, a user with rows in several departments has only their first row replaced.
     */
    fun addPersonnel(table: EnterpriseTable, personnel: PersonnelsBean) {
        val presetUserId = personnel.userId
        val personnels = table.personnels
        var needAdd = true
        // Nothing happens when the table has no personnel yet.
        if (personnels.isNotEmpty()) {
            loop@ for ((index, items) in personnels.withIndex()) {
                if (items.userId == presetUserId) {
                    personnels[index] = personnel
                    table.personnels = personnels

                    upTableFn(table)

                    needAdd = false
                    break@loop
                }
            }
            if (needAdd) {
                personnels.add(personnel)
                table.personnels = personnels

                upTableFn(table)
            }
        }
    }

    /**
     * Clears only the in-memory state. The mmkv copy and the database rows remain, so the next
     * getEnterpriseTable reloads from mmkv.
     */
    fun clean() {
        enterpriseTable = null
        businessTable = null
        enterprisePersonnels.clear()
    }

    fun clearSelectedFn(selectBaseModel: SelectBaseModel) {
        // Assigns a new list instead of clearing, so anyone still holding the old list keeps its
        // contents.
        selectBaseModel.data = ArrayList()
    }

    fun finishAndGoBack(acFinish: Activity) {
        // Returns RESULT_OK with an empty Intent, so callers can only tell that the screen
        // finished with success.
        acFinish.setResult(Activity.RESULT_OK, Intent())
        acFinish.finish()
    }

    /**
     * 尝试查询到之前记录的选择可见数据
     */
    fun getConfigDataToSelect(
        item: List<HideCanSeeConfigBean>?,
        table: EnterpriseTable,
    ): List<EnterpriseSelectBaseModel> {

        val selectList: MutableList<EnterpriseSelectBaseModel> = ArrayList()

        val personnels = table.personnels

        //所有部门
        val dp = table.departments

        // A null or empty config yields an empty list. Otherwise personnel entries come first,
        // then department entries, in the department order of the table.
        if (item != null && item.isNotEmpty()) {
            upPersonnelSeeConfigFn(item, table, selectList, personnels)

            upDepartmentSeeConfig(item, selectList, dp)
        }

        return selectList
    }

    /**
     * Counts distinct users across the visible subtree under depId. With no table the count is 0.
     */
    fun getDepAllStaffNum(depId: Long, table: EnterpriseTable?): Int {
        val allSubDepIds = ArrayList<Long>()
        val allSub = ArrayList<Long>()
        if (table != null) {
            setDepartInfo(table.departments, depId, allSubDepIds, table)
            setUserInfos(allSubDepIds, table.personnels, allSub)
        }
        // The HashSet removes repeats from overlapping subtrees and from users with rows in
        // several departments, e.g. user 5 in departments 3 and 4 counts once.
        val sets = HashSet(allSub)
        return sets.size
    }

    /**
     * 获取部门内所有员工
     */
    fun getDepAllStaffSize(
        data: EnterpriseSelectBaseModel, isShowSelf: Boolean, myUserId: Long,
    ): HashSet<Long> {
        // Requires a loaded enterprise table. The !! below throws when getEnterpriseTable returns
        // null.
        val departId = data.departId
        //子部门id
        val child = getSubDepIdsFn(getEnterpriseTable()!!, departId)
        //人员
        val personnels: List<PersonnelsBean> = getEnterpriseTable()?.personnels ?: ArrayList()

        val allSubStaffUserIds: HashSet<Long> = HashSet()

        child.forEach { childItem ->

            for (item in personnels) {
                if (item.isShow) {
                    if (item.departmentId == childItem) {
                        // When isShowSelf is false, myUserId is left out of the set, which
                        // getStaffSizeBySelected relies on to exclude the signed-in user.
                        if ((isShowSelf) || item.userId != myUserId) {
                            allSubStaffUserIds.add(item.userId)
                        }
                    }
                }
            }
        }

        return allSubStaffUserIds
    }

    /**
     * 获取选择部门下所有的人员
     */
    fun getDepSelectedStaffSize(
        data: EnterpriseSelectBaseModel,
        models: List<EnterpriseSelectBaseModel>,
        isShowSelf: Boolean,
        myUserId: Long,
    ): HashSet<Long> = if (data.isSelected) {
        // A fully selected department counts all its visible staff. Otherwise only members and
        // selected sub-departments inside it count.
        getDepAllStaffSize(data, isShowSelf, myUserId)
    } else {
        val table = getEnterpriseTable()!!

        // showSelf is always true on this path, so selected members are counted even when one is
        // the signed-in user.
        getSelectedDepAllSubStaff(data, table, models, true)
    }

    /**
     * Returns personnel row ids (it.id), not userIds, for rows directly in depId, regardless of
     * isShow.
     */
    fun getDepSubAllStaffId(depId: Long, table: EnterpriseTable): java.util.ArrayList<Long> {
        val result = java.util.ArrayList<Long>()
        table.personnels.forEach {
            if (it.departmentId == depId) {
                result.add(it.id)
            }
        }
        return result
    }

    /**
     * Counts distinct department ids among department-type entries only. Member entries are
     * ignored.
     */
    fun getDepartNum(models: List<EnterpriseSelectBaseModel>): Int {
        val set = HashSet<Long>()
        models.forEach {
            if (isDepItemFn(it)) {
                set.add(it.departId)
            }
        }
        return set.size
    }

    /**
     * Returns a new empty DepartmentsBean when the id is missing, so callers never get null but
     * must not take the result as a real department.
     */
    fun getDepartment(depId: Long, table: EnterpriseTable): DepartmentsBean {
        table.departments.forEach {
            if (it.id == depId) {
                return it
            }
        }
        return DepartmentsBean()
    }

    /**
     * Joins department names from the config with "、" and then appends allStaffName. For example,
     * departments Sales and Ops give "Sales、Ops" when allStaffName is "", and "Sales、Ops、Ann" when
     * it is "Ann".
     */
    fun getDepartmentAndStaffNamesByConfig(
        canSeeConfigBeans: List<HideCanSeeConfigBean>?,
        table: EnterpriseTable?,
        allStaffName: String,
    ): String {
        return if (canSeeConfigBeans == null || canSeeConfigBeans.isEmpty()) {
            App.instance.getString(R.string.value_set_empty)
        } else {
            val sbDepName = StringBuilder()
            canSeeConfigBeans.forEach {
                if (it.type == HideCanSeeConfigBeanType.DEPARTMENT) {
                    val depId = it.id
                    // A config with any department entry needs a non-null table, or the !! throws.
                    sbDepName.append(getDepartmentName(depId, table!!))
                    sbDepName.append("、")
                }
            }
            // The trailing "、" is trimmed only when no staff names follow. Otherwise it acts as
            // the separator before them.
            val depName: String = if (allStaffName.isEmpty() && sbDepName.isNotEmpty()) {
                //需要去掉尾部的一个
                val temp = sbDepName.toString()
                temp.substring(0, temp.length - 1) + allStaffName
            } else {
                sbDepName.toString() + allStaffName
            }
            // An empty result, e.g. unknown department ids with no staff names, falls back to the
            // same empty-value text as an empty config.
            if (!TextUtils.isEmpty(depName)) {
                return depName
            }
            App.instance.getString(R.string.value_set_empty)
        }
    }

    fun getDepartmentInfo(table: EnterpriseTable, depId: Long): DepartmentsBean? {
        table.departments.forEach {
            if (it.id == depId) {
                return it
            }
        }
        return null
    }

    fun getDepartmentManageData(
        currentDep: DepartmentsBean, table: EnterpriseTable,
    ): List<EnterpriseSelectBaseModel> {

        val admins = ArrayList<EnterpriseSelectBaseModel>()

        //遍历获取本部的管理员列表 只处理本部即可
        val p = table.personnels

        // Only rows directly in currentDep with manage above 0 are returned. Managers of
        // sub-departments are not included.
        p.forEach {
            if (it.departmentId == currentDep.id && it.manage > 0) {
                val model = EnterpriseSelectBaseModel()
                model.itemType = 7
                model.userId = it.userId
                model.personnelId = it.id
                Logger.logWtf(
                    "model.setNickName(UserAndGroupUtils.getInstance().getShowName(model" +
                            ".userId))\n                model.setAvatar(UserAndGroupUtils" +
                            ".getInstance().getShowName(model.userId))"
                )
                model.desc = it.position

                model.role = getStaffRole(it.userId, table)
                Logger.logWtf(
                    "model.setStatus(UserAndGroupUtils.getInstance().getUserStatus(model" +
                            ".userId))"
                )
                model.departId = it.departmentId
                model.isSelected = true

                model.path = getStaffDepPath(it, table)

                admins.add(model)
            }
        }

        return admins
    }

    /**
     * Returns "" for an unknown id, which getStaffAndDepartmentNames then appends as an empty
     * name.
     */
    fun getDepartmentName(depId: Long, table: EnterpriseTable): String {
        table.departments.forEach {
            if (it.id == depId) {
                return it.name
            }
        }
        return ""
    }

    fun getEnterpriseContactsByUser(table: EnterpriseTable, onResp: ((EnterpriseTable) -> Unit)?) {
        // Fetches the contact list with the stored bearer key. The result goes to
        // EnterpriseContactsHandler together with the table, this instance and onResp, and errors
        // are dropped by the empty handler.
        EnterpriseApi.getEnterpriseContactsByUser(App.instance.getUserInfo.key)
            .io_main()
            .subscribeBy(EnterpriseContactsHandler(table, this, onResp), {})
    }

    fun getEnterpriseSelectBaseModel(
        userId: Long,
        table: EnterpriseTable,
    ): EnterpriseSelectBaseModel? {
        val personnels = table.personnels

        // Builds a member-type entry (itemType 7) from the first personnel row for userId. Returns
        // null when the user has no row.
        personnels.forEach {
            if (it.userId == userId) {
                val model = EnterpriseSelectBaseModel()
                model.itemType = 7
                model.userId = it.userId
                model.personnelId = it.id
                Logger.logWtf("model.setNickName(UserAndGroupUtils.getInstance().getShowName(model" +
                        ".userId))\n                model.setAvatar(UserAndGroupUtils.getInstance()" +
                        ".getShowName(model.userId))")
                model.desc = it.position

                val role = getStaffRole(it.userId, table)
                model.role = role
                Logger.logWtf("model.setStatus(UserAndGroupUtils.getInstance().getUserStatus(model" +
                        ".userId))")

                val depId = it.departmentId

                model.departId = depId
                model.isSelected = true

                model.path = getStaffDepPath(it, table)

                return model
            }
        }

        return null
    }

    /**
     * 获取企业的系统人员
     */
    inline fun getEnterpriseSystem(
        table: EnterpriseTable,
        onResponse: (item: PersonnelsBean?) -> Unit,
    ) {
        // The callback runs once for each assistant row and then always once more with null. A
        // caller therefore sees every match followed by a final null.
        val personnels = table.personnels
        personnels.forEach {
            if (it.userId.isAssistantUser()) {
                onResponse(it)
            }
        }
        onResponse(null)
    }

    fun getEnterpriseTable(): EnterpriseTable? {
        // Neither fallback below stores its result back into enterpriseTable, so each call made
        // while the field is empty repeats the read.
        return if (enterpriseTable != null) {
            enterpriseTable
        } else {
            var save = App.instance.mmkv.decodeString(CacheKeys.getEnterpriseKey(), null)
            if (save != null) {
                // The mmkv copy is the JSON written by updateEnterpriseTable and is decoded into a
                // fresh object on each call.
                return save.fromJson<EnterpriseTable>(EnterpriseTable::class.java)
            } else {
                // With no signed-in account there is nothing to load.
                if (App.instance.getUserInfo.account == null) {
                    return null
                }
                //缓存不存在时清除缓存键并从数据库重新读取
                runBlocking {
                    App.instance.mmkv.remove(CacheKeys.getEnterpriseKey())

                    withContext(MainThreadScopes.scope().coroutineContext + Dispatchers.IO) {
                        getEnterpriseTableObj()
                    }
                }
            }
        }
    }

    /**
     * What switching to this entry needs, from what earlier logins stored here: its enterprise's
     * table and its personnel's login answer (userId stays 0 when that account never logged in on
     * this device). Reads the database, so call it off the main thread.
     */
    fun getAddEnterpriseEntity(item: EnterpriseLoginBean): AddEnterpriseEntity {
        val entity = AddEnterpriseEntity()
        val db = EnterpriseDb.instance()
        val table = item.enterprise?.let { db.enterpriseDao().getEnterpriseTableById(it.id) }
        // Uses the stored table when one exists for the enterprise id. Otherwise only the
        // enterprise object is placed on the entity's default info, leaving its personnel and
        // departments as they are by default.
        if (table != null) entity.enterpriseInfo = table else item.enterprise?.let { entity.enterpriseInfo.enterprise = it }
        // The login answer is set only when one is stored for that personnel's userId.
        item.personnel?.let { db.loginRspDao().getLoinRspByUserId(it.userId) }?.let { entity.loginRsp = it }
        entity.user.avatar = item.personnel?.avatar ?: ""
        // regTime is taken from the current user and written as a string, which setUserInfoBaseFn
        // later parses back with toLong.
        entity.user.regTime = App.instance.getUserInfo.regTime.toString()
        return entity
    }

    fun getEnterpriseTableObj(): EnterpriseTable? {
        // Reads by the enterpriseId in the current user info. This is synchronous, so
        // getEnterpriseTable wraps it in an IO context.
        return EnterpriseDb.instance().enterpriseDao()
            .getEnterpriseTableById(App.instance.getUserInfo.enterpriseId)
    }

    /**
     * 获取自定义字体的值
     */
    fun getIconFn(item: DepartmentAndStaffModel): Int {
        // Ids 7, 8 and 6 each map to their own icon string, and every other id maps to the default
        // avatar icon.
        return when (item.id) {
            7L -> R.string.icon_key_p_externalgroup
            8L -> R.string.icon_key_p_internalgroup
            6L -> R.string.icon_key_p_resign
            else -> R.string.icon_key_en_avatar
        }
    }

    /**
     * departIds is an output filled in step with the returned labels, one id per label. A row in
     * department 0 contributes id 0 and the enterprise name.
     */
    fun getInDepartmentNamesByUserId(
        userId: Long, departIds: ArrayList<Long>, table: EnterpriseTable,
    ): ArrayList<LabelModel> {
        val departNames = ArrayList<LabelModel>()

        val departments = table.departments
        val personalInDepartments = getPersonalInDepartments(userId, table)

        if (personalInDepartments.isNotEmpty()) {
            personalInDepartments.forEach { bean ->
                if (bean.departmentId == 0L) {
                    departIds.add(0)
                    departNames.add(LabelModel(table.enterprise.name))
                } else {
                    departments.forEach {
                        if (bean.departmentId == it.id) {
                            departIds.add(it.id)
                            departNames.add(LabelModel(it.name))
                        }
                    }
                }
            }
        }

        return departNames
    }

    /**
     * Builds names in the order of industryId, joined with "、", e.g. ids [2, 5] naming A and B
     * give "A、B". When nothing matches, the no-industry text is returned.
     */
    fun getIndustryText(
        industryId: MutableList<Int>,
        bean: ArrayList<DictionarieInfo>,
    ): String {
        val sbBuilder = StringBuilder()
        industryId.forEach { id ->
            bean.forEach {
                if (it.id == id) {
                    sbBuilder.append(it.name + "、")
                }
            }
        }

        val result = sbBuilder.toString()
        if (TextUtils.isEmpty(result)) {
            return App.instance.getString(R.string.industry_none)
        }
        // Drops the single trailing "、" left by the loop.
        return result.substring(0, result.length - 1)
    }

    fun getPersonnelIsShowByDep(
        personnelsBean: PersonnelsBean, table: EnterpriseTable,
    ): Boolean {
        val depList = table.departments

        // The personnel's department path is checked against every department. Any hidden
        // department whose key appears in it hides the person, e.g. path "/1/4/" with department 1
        // hidden gives false.
        val path = getDepPathByPersonnel(personnelsBean.departmentId, depList)
        for (item in depList) {
            if (path.contains(getPathKeyFn(item.id)) && !item.isShow) {
                return false
            }
        }
        return true
    }

    fun getSelectDepartmentList(
        departments: List<DepartmentsBean>, pid: Long, existId: Long, disabledList: ArrayList<String>,
    ): List<SelectDepartmentEntity> {
        val result = ArrayList<SelectDepartmentEntity>()
        departments.forEach {
            // Lists the direct children of pid, leaving out disabled ids. The entry whose id
            // equals existId is pre-selected.
            if (it.parentId == pid && !checkIsDisabled(it, disabledList)) {
                val department = SelectDepartmentEntity()
                department.name = it.name
                department.id = it.id
                department.parentId = it.parentId
                department.isSelected = it.id == existId
                result.add(department)
            }
        }

        // hasChild is set when any department names this one as parent, including children that
        // are disabled and therefore not listed.
        result.forEach { firstDep ->
            departments.forEach {
                if (it.parentId == firstDep.id) {
                    firstDep.hasChild = true
                }
            }
        }

        return result
    }

    fun getSelectedModelForUserIds(
        userIds: List<Long?>?,
        table: EnterpriseTable,
    ): List<EnterpriseSelectBaseModel> {
        val models = ArrayList<EnterpriseSelectBaseModel>()
        val personnels = table.personnels
        // Entries follow the order of userIds. A duplicate id yields a duplicate entry, a null id
        // never matches, and an id without a personnel row is skipped.
        if (userIds != null && userIds.isNotEmpty()) {
            for (items in userIds) {
                for (person in personnels) {
                    if (items == person.userId) {
                        val model = EnterpriseSelectBaseModel()
                        model.itemType = 7
                        model.userId = person.userId
                        model.personnelId = person.id
                        Logger.logWtf("                    model.nickName = UserAndGroupUtils.getInstance().getShowName(model.userId)\n                    model.avatar = UserAndGroupUtils.getInstance().getShowName(model.userId)")
                        model.desc = person.position

                        val role = getStaffRole(person.userId, table)
                        model.role = role
                        Logger.logWtf(" model.status = UserAndGroupUtils.getInstance().getUserStatus" +
                                "(model.userId)")

                        val depId = person.departmentId

                        model.departId = depId

                        model.isSelected = true


                        model.path = getStaffDepPath(person, table)

                        models.add(model)

                        break
                    }
                }
            }
        }
        return models
    }

    fun getStaffAndDepartmentNames(
        index: Int,
        nickNames: StringBuilder,
        config: List<HideCanSeeConfigBean>,
        table: EnterpriseTable,
        appendEnd: String,
        onResponse: ((allStaffName: String) -> Unit)?,
    ) {
        // Walks the config recursively. A personnel name arrives asynchronously from
        // loadUserOrDefault, and the next step starts inside that callback, so the names keep the
        // config order.
        var index = index
        if (index >= config.size) {
            var names: String
            // Removes one trailing character, which strips the separator only when appendEnd is a
            // single character, e.g. "A、B、" becomes "A、B".
            if (nickNames.isNotEmpty()) {
                names = nickNames.toString()
                names = names.substring(0, names.length - 1)
            } else {
                names = nickNames.toString()
            }
            onResponse?.invoke(names)
        } else {
            if (config[index].type == HideCanSeeConfigBeanType.PERSONNEL) {
                UserCheckUtils.instance.loadUserOrDefault(config[index].id) { user ->
                    nickNames.append(user.nickName)
                    nickNames.append(appendEnd)
                    getStaffAndDepartmentNames(++index, nickNames, config, table, appendEnd, onResponse)
                }
            } else {
                // Department names are looked up synchronously in the table. An unknown id appends
                // "" followed by the separator.
                nickNames.append(instance.getDepartmentName(config[index].id, table))
                nickNames.append(appendEnd)

                getStaffAndDepartmentNames(++index, nickNames, config, table, appendEnd, onResponse)
            }
        }
    }

    fun getStaffDepPath(bean: PersonnelsBean, table: EnterpriseTable): String {
        val depsList = table.departments

        depsList.forEach {
            if (it.id == bean.departmentId) {
                return it.path
            }
        }
        return ""
    }

    /**
     * Returns 99 for the owner. Otherwise it returns the highest role of 1 or above among
     * permission entries that list the user, or 0 when none do or managePermissions is null.
     */
    fun getStaffRole(userId: Long, table: EnterpriseTable): Int {
        var minRole = 0
        if (table.enterprise.owner == userId) {
            return 99
        } else {
            val m = table.managePermissions
            m?.let {
                val manageRoleTypeList: ArrayList<ManagePermissionsModel> =
                    ArrayList<ManagePermissionsModel>()
                m.forEach {
                    if (it.role >= 1) {
                        manageRoleTypeList.add(it)
                    }
                }
                if (manageRoleTypeList.size > 1) {
                    manageRoleTypeList.sortWith(compareBy<ManagePermissionsModel> { it.role })
                }
                // After the ascending sort, reversing puts the highest role first, e.g. roles [1,
                // 3] become [3, 1]. A user listed in both therefore gets 3.
                manageRoleTypeList.reverse()

                minRole = checkIsInAndGetRole(manageRoleTypeList, userId, minRole)
            }
        }
        return minRole
    }

    /**
     * 根据选择的结果列表，获得最固定的仅考虑员工数量
     * 但是需要排除掉 如果已被选择的员工下的人，需要提前先把该部门去掉，否则会有重复数据，需要说明，已存在员工将不会被添加
     */
    fun getStaffSizeBySelected(models: List<EnterpriseSelectBaseModel>): Int {
        // Counts distinct users. Member entries add their userId and department entries add their
        // visible staff without the signed-in user, so a person picked both directly and through a
        // department counts once.
        val set = HashSet<Long>()
        //被加入的数据，不可被改变
        models.forEach {
            if (isMemberItemFn(it)) {
                set.add(it.userId)
            } else if (isDepItemFn(it)) {
                val selectedDepAllStaffSize =
                    getDepAllStaffSize(it, false, App.instance.getUserInfo.id)
                set.addAll(selectedDepAllStaffSize)
            }
        }
        return set.size
    }

    fun getstaffNames(
        index: Int,
        nickNames: StringBuilder,
        config: List<HideCanSeeConfigBean>,
        appendEnd: String,
        onResponse: ((allStaffName: String) -> Unit)?,
    ) {
        // Same walk as getStaffAndDepartmentNames, but department entries are skipped without
        // appending anything, so only personnel names are joined.
        var index = index
        if (index >= config.size) {
            var names: String
            if (nickNames.isNotEmpty()) {
                names = nickNames.toString()
                // One trailing character is dropped, matching a one-character appendEnd.
                names = names.substring(0, names.length - 1)
            } else {
                names = nickNames.toString()
            }
            onResponse?.invoke(names)
        } else {
            if (config[index].type == HideCanSeeConfigBeanType.PERSONNEL) {
                UserCheckUtils.instance.loadUserOrDefault(config[index].id) { user ->
                    nickNames.append(user.nickName)
                    nickNames.append(appendEnd)
                    getstaffNames(++index, nickNames, config, appendEnd, onResponse)
                }
            } else {
                getstaffNames(++index, nickNames, config, appendEnd, onResponse)
            }
        }
    }

    fun goEnterpriseInit(
        bean: AddEnterpriseEntity, initType: Int, isAddMsg: Boolean,
        commonForDataCallBack: CommonForDataCallBack<Boolean>,
    ) {
        val enterpriseDb = bean.enterpriseInfo.enterprise
        Logger.logWtf("$initType$isAddMsg")
        val presetAssistantEntPerList: ArrayList<PersonnelsBean> =
            bean.enterpriseInfo.personnels

        // Runs before the table is built, so the user info, including the id that setTableType
        // compares with, comes from this login answer.
        setUserInfoBaseFn(bean)
        //存mmkv 可以根据一系列程序去解析到用户信息
        val table = EnterpriseTable()

        table.id = enterpriseDb.id
        table.enterprise = enterpriseDb
        table.personnels = presetAssistantEntPerList
        table.departments = bean.enterpriseInfo.departments
        table.managePermissions = bean.enterpriseInfo.managePermissions
        table.personnelHideConfigs = bean.enterpriseInfo.personnelHideConfigs

        setTableType(enterpriseDb, table)

        Logger.logWarn("sgl", "before----department_length====" + table.departments.size)

        // Storage runs in a coroutine, so this method returns before the table is saved.
        GlobalScope.launch {

            // Once stored, the personnel rows are refreshed from the user service. The callback
            // reports true right after that request is started, without waiting for its answer.
            updateEnterpriseTable(table) {
                val userIds = ArrayList<Long>()
                presetAssistantEntPerList.forEach { userIds.add(it.userId) }
                upPersonnelFn(userIds, presetAssistantEntPerList, table)
                commonForDataCallBack.callBack(true)
            }
        }

    }

    /**
     * The callback runs only when a table can be found. When none is found, nothing is called.
     */
    fun init(onResponse: (result: EnterpriseTable) -> Unit) {
        val enterprise = getEnterpriseTable()
        if (enterprise != null) {
            onResponse(enterprise)
        }

    }

    /**
     * Department-type entries are itemType 0, 1, 2, 8 or 9. No value is in both this set and
     * isMemberItemFn's 3 to 7, and any other value is neither.
     */
    fun isDepItemFn(item: EnterpriseSelectBaseModel): Boolean {
        return item.itemType == 1 ||
                item.itemType == 0 ||
                item.itemType == 2 ||
                item.itemType == 9 ||
                item.itemType == 8
    }

    /**
     * 账户主是否是企业老板
     */
    fun isEnterpriseBoss(): Boolean {
        // Same check as isOwner. Both return false when no table can be loaded.
        return getEnterpriseTable()?.enterprise?.owner == App.instance.getUserInfo.id
    }

    /**
     * 获取该员工的隐藏配置
     */
    fun isHideMode(userId: Long, table: EnterpriseTable): GetHideListEntity? {
        // Returns the first hide config for userId whose isHide flag is set, or null.
        val list = table.personnelHideConfigs

        when {
            list.isNotEmpty() -> {
                for (item in list) {
                    if (item.id == userId && item.isHide) {
                        return item
                    }
                }
            }
        }
        return null
    }

    /**
     * 查看是不是在不可看的名单中
     */
    fun isInCanSeeConfig(canSeeUserId: Long, entity: GetHideListEntity): Boolean {
        // True when canSeeUserId appears in the entry's noSeeConfig list.
        if (entity.noSeeConfig.isNotEmpty()) {
            entity.noSeeConfig.forEach {
                if (it.id == canSeeUserId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Member-type entries are itemType 3, 4, 5, 6 or 7.
     */
    fun isMemberItemFn(item: EnterpriseSelectBaseModel): Boolean {
        return item.itemType == 5 ||
                item.itemType == 6 ||
                item.itemType == 7 ||
                item.itemType == 3 ||
                item.itemType == 4
    }


    /**
     * @return 是否有人可见自己
     */
    fun isMyInOtherHideMode(
        userId: Long, entity: GetHideListEntity, table: EnterpriseTable,
    ): Boolean {
        // True when any hideCanSeeConfig entry names the user directly or names a department the
        // user has a row in. Sub-departments are not checked.
        if (entity.hideCanSeeConfig.isNotEmpty()) {
            entity.hideCanSeeConfig.forEach {
                if (isUserInConfig(userId, table, it)) {
                    return true
                }
            }
            return false
        } else {
            return false
        }
    }

    /**
     * @return 是否在限制来源名单中
     */
    fun isMyRestrictedMode(userId: Long, table: EnterpriseTable): GetHideListEntity? {
        // Returns the first config for userId whose isNoSee flag is set, or null.
        val list = table.personnelHideConfigs
        when {
            list.isNotEmpty() -> {
                for (item in list) {
                    if (item.id == userId && item.isNoSee) {
                        return item
                    }
                }
            }
        }
        return null
    }

    /**
     * 是否是老板自己
     *
     */
    fun isOwner(): Boolean {
        val enterprise = getEnterpriseTable() ?: return false
        return enterprise.enterprise.owner == App.instance.getUserInfo.id
    }

    fun setEnterprisePersonnels(table: EnterpriseTable) {
        // Called by upTableFn before the database save, so this list reflects the new personnel
        // first.
        this.enterprisePersonnels = table.personnels
    }

    fun setEnterpriseTable(enterpriseTable1: EnterpriseTable?) {
        this.enterpriseTable = enterpriseTable1
    }

    /**
     * 批量调整员工所在的部门
     */
    fun setMassTransferFn(personnelsParam: TransferPersonnelsParam, onResponse: (b: Boolean) -> Unit) {
        // Sends the transfer request with the bearer key and reports true on success and false on
        // any error. The local table is not changed here.
        EnterpriseApi.transferPersonnels(
            App.instance.getUserInfo.key,
            personnelsParam.getBody()
        ).io_main().subscribeBy(
            { onResponse(true) },
            { onResponse(false) }
        )
    }

    /**
     * 用于客户端调用转换类型用途
     */
    fun setSelectToConfigFn(result: List<ContactEntity>): List<HideCanSeeConfigBean> {
        // ContactEntity roleType 1 becomes a department config and 5 a personnel config. Entries
        // of any other roleType are dropped.
        val configGroup = java.util.ArrayList<HideCanSeeConfigBean>()
        result.forEach { item ->
            val firstConfig = HideCanSeeConfigBean()
            when {
                item.roleType == 1 -> {
                    firstConfig.type = HideCanSeeConfigBeanType.DEPARTMENT
                    firstConfig.id = item.id
                    configGroup.add(firstConfig)
                }
                item.roleType == 5 -> {
                    firstConfig.type = HideCanSeeConfigBeanType.PERSONNEL
                    firstConfig.id = item.id
                    configGroup.add(firstConfig)
                }
            }
        }

        return configGroup
    }

    /**
     * Returns one pre-selected department entry per department the user has a row in. A row in
     * department 0 becomes an entry built from the enterprise's name and logo.
     */
    fun setSelectedModelForDepByUserId(userId: Long, table: EnterpriseTable):
            java.util.ArrayList<EnterpriseSelectBaseModel> {
        val subDepList: ArrayList<DepartmentsBean> = ArrayList<DepartmentsBean>()

        val allDep = table.departments
        val personnels = getPersonalInDepartments(userId, table)
        if (personnels.isNotEmpty()) {
            personnels.forEach { bean ->
                if (bean.departmentId == 0L) {
                    val dep = DepartmentsBean()
                    dep.name = table.enterprise.name
                    dep.logo = table.enterprise.logo
                    subDepList.add(dep)
                } else {
                    allDep.forEach {
                        if (bean.departmentId == it.id) {
                            subDepList.add(it)
                        }
                    }
                }
            }
        }
        return if (subDepList.isNotEmpty()) {
            setSelectedModelForDep(subDepList)
        } else ArrayList()
    }

    fun upPersonnels(bean: EnterpriseUserOutBean, table: EnterpriseTable) {
        // Removes every personnel row whose userId is in the message's list, then saves. With an
        // empty personnel list nothing is saved.
        val dismissUserIds = bean.userIds
        val p: ArrayList<PersonnelsBean> = table.personnels
        if (p.isNotEmpty()) {
            upAndSaveFn(dismissUserIds, table, p)
        }
    }

    fun updateEnterpriseTable(enterpriseTable1: EnterpriseTable,
                              onResponse:(() -> Unit)? = null) {
        this.enterpriseTable = enterpriseTable1
        // The clone, not the live object, is serialised to mmkv and saved to the database, so
        // later edits to the live table are not persisted until it is saved again.
        val temp = enterpriseTable1.clone()
        App.instance.mmkv.encode(CacheKeys.getEnterpriseKey(), temp.toJson())
        EnterpriseDb.instance().enterpriseDao().saveOrInsert(temp)
        // Runs on the caller's thread after both synchronous writes.
        onResponse?.invoke()
    }

    companion object {

        /**
         * Shared instance. Java callers can also reach it through obtain().
         */
        val instance: BusinessUtil = Singleton.holder

        @JvmName("obtain")
        fun getInstance(): BusinessUtil = instance
    }
}
