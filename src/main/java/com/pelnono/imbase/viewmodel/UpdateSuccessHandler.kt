/*
 * Toasts up_group_success, then asynchronously sets the stored group's type to 1 and calls
 * onResponse.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imdb.db.ImDb
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class UpdateSuccessHandler(
    private val groupId: Long,
    private val onResponse: (() -> Unit)?
) : (Boolean?) -> Unit {
    /**
     * success is never read, so false or null still trigger the toast and the update.
     */
    override fun invoke(success: Boolean?) {
        ToastUtils.success(R.string.up_group_success)
        GlobalScope.launch {
            val table = ImDb.instance()
                .groupDao()
                .getGroupById(groupId)
            table?.let {
                table.type = 1
                ImDb.instance()
                    .groupDao()
                    .saveOrInsert(table)
            }
            // Called after the save attempt, off the main thread, even when no group row exists.
            onResponse?.invoke()
        }
    }
}
