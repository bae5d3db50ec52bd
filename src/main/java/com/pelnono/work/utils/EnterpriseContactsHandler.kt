/*
 * Applies a fetched enterprise bean to an existing EnterpriseTable, then persists it off the main
 * thread and notifies listeners. Control runs from this handler to BusinessUtil, then to the user
 * fetch, and finally to EnterpriseTableSaveTask and EnterpriseTableSaved through roomIoMain.
 */
package com.pelnono.work.utils

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.EnterpriseInfoBean

class EnterpriseContactsHandler(
    private val enterpriseTable: EnterpriseTable,
    private val util: BusinessUtil,
    private val onResp: ((EnterpriseTable) -> Unit)?,
) : (EnterpriseInfoBean?) -> Unit{
    override fun invoke(bean: EnterpriseInfoBean?) {
        // A null bean does nothing: the table is not updated, nothing is saved and no callback
        // fires.
        bean?.let {
            enterpriseTable.departments = it.departments
            enterpriseTable.personnels = it.personnels
            enterpriseTable.personnelHideConfigs = it.personnelHideConfigs
            enterpriseTable.version = it.version

            // The table's fields must be set before this call, so BusinessUtil receives the new
            // personnel.
            util.setEnterprisePersonnels(enterpriseTable)

            val ids = ArrayList<Long>()
            it.personnels.forEach { person -> ids.add(person.userId) }
            // Each personnel's userId is collected in list order, so a bean with three personnels
            // requests three ids.
            UserCheckUtils.instance.fetchUsers(ids)

            roomIoMain(
                EnterpriseTableSaveTask(enterpriseTable), EnterpriseTableSaved(util, enterpriseTable, onResp))
        }
    }

}
