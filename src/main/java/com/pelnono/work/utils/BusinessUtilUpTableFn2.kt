package com.pelnono.work.utils

import com.pelnono.work.db.table.EnterpriseTable
import pe.c_2
import wb.EnterpriseSavedEvent

internal class BusinessUtilUpTableFn2(private val enterpriseTable: EnterpriseTable) :
    (Long) -> Unit {

    /**
     * The Long argument is unused. Every call builds a fresh EnterpriseSavedEvent for the captured
     * table and hands it to c_2.c().m.
     */
    override fun invoke(value: Long) {
        val event = EnterpriseSavedEvent()
        event.setEnterpriseTable(enterpriseTable)
        c_2.c().m(event)
    }
}
