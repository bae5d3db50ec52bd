package event

import com.pelnono.work.db.table.EnterpriseTable

/** Posted after an enterprise table was updated; screens take the new table from it. */
class EnterpriseUpdateEvent {
    var table = EnterpriseTable()

    fun setEnterpriseTable(table: EnterpriseTable) {
        this.table = table
    }
}
