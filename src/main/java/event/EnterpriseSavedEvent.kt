package event

import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.work.db.table.EnterpriseTable

/**
 * Posted after an enterprise table was saved. Screens showing the enterprise take the table, and
 * the user's permission when it came with it (otherwise they reload the permission).
 */
class EnterpriseSavedEvent(var table: EnterpriseTable? = null, var permission: AppPermissionEntity? = null) {
    fun setEnterpriseTable(table: EnterpriseTable) {
        this.table = table
    }
}
