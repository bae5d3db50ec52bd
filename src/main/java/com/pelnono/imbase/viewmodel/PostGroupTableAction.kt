/*
 * Callback that publishes a fixed group row into the view model's groupTable holder.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imdb.db.table.GroupTable

internal class PostGroupTableAction(
    private val model: GroupUpdateInfoViewModel,
    private val table: GroupTable
) : () -> Unit {
    /**
     * Runs on whatever thread invokes it, with no dispatcher switch.
     */
    override fun invoke() {
        model.groupTable.value = table
    }
}
