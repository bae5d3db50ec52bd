/*
 * Removes one department from the local enterprise data, then runs the UI completion. The deleted
 * id is wrapped in an update message that goes, with the cached enterprise table, to
 * EnterpriseUpdateDepartmentUtil; afterwards DeleteDepartmentFinisher shows the toast and may
 * close the activity.
 */
package com.pelnono.work.ui.activity

import com.pelnono.im.model.ImSendMessage
import com.pelnono.work.model.entity.EnterpriseUpdateDepartmentModel
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.utils.im.EnterpriseUpdateDepartmentUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteDepartmentTask(
    private val deleteDepartmentId: Long,
    private val fragment: EnterpriseDepartmentFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        // When no enterprise table is cached, the update is skipped but the finisher below still
        // runs.
        BusinessUtil.instance.enterpriseTable?.let {
            val imSendMessage = ImSendMessage<EnterpriseUpdateDepartmentModel>()
            val modelImSendMessage = EnterpriseUpdateDepartmentModel()
            modelImSendMessage.deleteDepartmentIds.add(deleteDepartmentId)
            imSendMessage.content = modelImSendMessage
            EnterpriseUpdateDepartmentUtil.instance.update(it, imSendMessage)
        }
        // The finisher shows a toast and may finish the activity, so it is moved to Main whatever
        // dispatcher runs this task.
        withContext(Dispatchers.Main) {
            DeleteDepartmentFinisher(fragment).invoke()
        }
    }
}
