/*
 * Suspend callable that assigns a possibly null group row to the view model's groupTable.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imdb.db.table.GroupTable

internal class PostGroupTableCoroutine(
    private val model: GroupUpdateInfoViewModel,
    private val list: GroupTable?
) {
    suspend operator fun invoke() {
        // A null row is assigned as is, replacing any earlier value.
        model.groupTable.value = list
    }
}
