package com.pelnono.work.utils

import com.pelnono.work.db.table.EnterpriseTable
import org.greenrobot.eventbus.EventBus
import event.EnterpriseSavedEvent

internal class BusinessUtilUpTableFn2(private val enterpriseTable: EnterpriseTable) :
    (Long) -> Unit {

    /**
     * The Long argument is unused. Every call builds a fresh EnterpriseSavedEvent for the captured
     * table and hands it to EventBus.getDefault().post.
     */
    override fun invoke(value: Long) {
        val event = EnterpriseSavedEvent()
        event.setEnterpriseTable(enterpriseTable)
        EventBus.getDefault().post(event)
    }
}
